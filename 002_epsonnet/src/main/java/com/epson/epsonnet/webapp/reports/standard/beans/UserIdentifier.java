package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.IReportHeader;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.util.Date;

/**
 * Supplies report header data for the user reports. The year and month fields start as "", while
 * the user id, user name and the report dates start as null.
 */
public class UserIdentifier implements IReportHeader
{
	private String userId;
	private String userName;
	private String selectedYear="";
	private String selectedMonth="";
	private Date startRepDate;
	private Date endRepDate;

	/**
	 * Returns the userId
	 * @return String
	 */
	public String getUserId()
	{
		return userId;
	}

	/**
	 * Sets the userId
	 * @param userId The userId to set
	 */
	public void setUserId(String userId)
	{
		this.userId=userId;
	}

	/**
	 * Returns the userName
	 * @return String
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * Sets the userName
	 * @param userName The userName to set
	 */
	public void setUserName(String userName)
	{
		this.userName=userName;
	}

	/**
	 * Gets the selectedMonth
	 * @return Returns a String
	 */
	public String getSelectedMonth()
	{
		return selectedMonth;
	}
	/**
	 * Sets the selectedMonth
	 * @param selectedMonth The selectedMonth to set
	 */
	public void setSelectedMonth(String selectedMonth)
	{
		this.selectedMonth=selectedMonth;
	}
	/**
	 * Gets the selectedYear
	 * @return Returns a String
	 */
	public String getSelectedYear()
	{
		return selectedYear;
	}
	/**
	 * Sets the selectedYear
	 * @param selectedYear The selectedYear to set
	 */
	public void setSelectedYear(String selectedYear)
	{
		this.selectedYear=selectedYear;
	}

	/**
	 * Gets the start date of the print limitation period
	 * @return Returns a Date
	 */
	public Date getStartRepDate()
	{
		return startRepDate;
	}
	/**
	 * Sets the start date of the print limitation period
	 * @param startRepDate The startRepDate to set
	 */
	public void setStartRepDate(Date startRepDate)
	{
		this.startRepDate=startRepDate;
	}
	/**
	 * Gets the end date of the print limitation period
	 * @return Returns a Date
	 */
	public Date getEndRepDate()
	{
		return endRepDate;
	}
	/**
	 * Sets the end date of the print limitation period
	 * @param endRepDate The endRepDate to set
	 */
	public void setEndRepDate(Date endRepDate)
	{
		this.endRepDate=endRepDate;
	}

	/**
	 * Type 2 uses the monthly print user header, 4 the annual print user header and 7 the print
	 * limitation header. Any other type returns null. The leading newline puts the first header
	 * on a new line.
	 */
	@Override
	public String getTitle1(int type)
	{
		String result = null;
		if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE)
		{
			result = "\n" + ReportUtil.getMonthlyPrintReport_User_FirstHeader(this);
		}
		else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE)
		{
			result = "\n" + ReportUtil.getAnnualPrintReport_User_FirstHeader(this);
		}
		else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE)
		{
			result = "\n" + ReportUtil.getMonthlyPrintRestrictionReportFirstHeader(this);
		}
		return result;
	}

	/**
	 * This uses the same type codes as getTitle1 and must be kept in step with it. There is no
	 * leading newline, and an unknown type gives null.
	 */
	@Override
	public String getTitle2(int type)
	{
		String result = null;
		if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE)
		{
			result = ReportUtil.getMonthlyPrintReport_User_SecondHeader(this);
		}
		else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE)
		{
			result = ReportUtil.getAnnualPrintReport_User_SecondHeader(this);
		}
		else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE)
		{
			result = ReportUtil.getMonthlyPrintRestrictionReportSecondHeader(this);
		}
		return result;
	}
}
