package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.IReportHeader;
import com.epson.epsonnet.webapp.reports.ReportUtil;

/**
 * Supplies report header data. The group, type, year and month fields start as "", while the IP
 * address and model name start as null.
 */
public class DeviceIdentifier implements IReportHeader
{
	private String ipAddress;
	private String modelName;
	private String deviceGroup="";
	private String deviceType="";
	private String selectedYear="";
	private String selectedMonth="";
	
	
	/**
	 * Returns the ipAddress
	 * @return String
	 */
	public String getIpAddress()
	{
		return ipAddress;
	}

	/**
	 * Sets the ipAddress
	 * @param ipAddress The ipAddress to set
	 */
	public void setIpAddress(String ipAddress)
	{
		this.ipAddress=ipAddress;
	}

	/**
	 * Returns the modelName
	 * @return String
	 */
	public String getModelName()
	{
		return modelName;
	}

	/**
	 * Sets the modelName
	 * @param modelName The modelName to set
	 */
	public void setModelName(String modelName)
	{
		this.modelName=modelName ;
	}

	/**
	 * Returns the deviceGroup
	 * @return String
	 */
	public String getDeviceGroup()
	{
		return deviceGroup;
	}

	/**
	 * Sets the deviceGroup
	 * @param deviceGroup The deviceGroup to set
	 */
	public void setDeviceGroup(String deviceGroup)
	{
		this.deviceGroup=deviceGroup ;
	}

	/**
	 * Returns the deviceType
	 * @return String
	 */
	public String getDeviceType()
	{
		return deviceType;
	}

	/**
	 * Sets the deviceType
	 * @param deviceType The deviceType to set
	 */
	public void setDeviceType(String deviceType)
	{
		this.deviceType=deviceType ;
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
	 * Type 6 uses the consumable header, 1 the monthly print device header, 3 the annual print
	 * device header and 5 the monthly error header. Any other type returns null. The leading
	 * newline puts the first header on a new line.
	 */
	@Override
	public String getTitle1(int type)
	{
	    String result = null;
	    if (type == EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE)
	    {
			result = "\n" + ReportUtil.getConsumableReportFirstHeader(this);
	    }
	    else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE)
		{
			result =  "\n" + ReportUtil.getMonthlyPrintReport_Device_FirstHeader(this);
		}
		else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE)
		{
			result = "\n" + ReportUtil.getAnnualPrintReport_Device_FirstHeader(this);
		}	
		else if (type == EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE)
		{
			result = "\n" + ReportUtil.getMonthlyErrorReportFirstHeader(this);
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
	    if (type == EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE)
	    {
			result = ReportUtil.getConsumableReportSecondHeader(this);
	    } 
		else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE)
		{
			result = ReportUtil.getMonthlyPrintReport_Device_SecondHeader(this);
		}
		else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE)
		{
			result = ReportUtil.getAnnualPrintReport_Device_SecondHeader(this);
		}
		else if (type == EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE)
		{
			result = ReportUtil.getMonthlyErrorReportSecondHeader(this);
		}
		return result;
	}
}
