package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.util.Calendar;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 *This is the data bean which is used to store the purpose of the Error Monthly report.
 */
public class ErrorMonthlyReportBean extends PeriodPopulationBean
{
	/**
	 * Stores all the device groups which will be listed in the selection box.
	 * Addition of deviceGroups is handled in EpsonnetAppUtil.getAllDeviceGroups() method.
	 */
	private List deviceGroups=null;

	/**
	 *The selected group in the deviceGroups list.
	 */
	private String selectedGroup="-1";

	/**
	 *The start (from) Calendar of the report range.
	 */
	private Calendar from=null;

	/**
	 *The end (to) Calendar of the report range.
	 */
	private Calendar to=null;

	/**
	 *The file type in which the output is generated.
	 */
	private int fileType=0;

	
	private static Logger logger=Logger.getLogger(ErrorMonthlyReportBean.class);

	private EpsonnetAppException appEx=null;

	/**
	 *Constructor for this bean. <br>
	 *This method gets the last year from ReportUtil.getLastYear() and the year limit from
	 *ReportUtil.getYearLimit(). Then we determine the value of yearSpan which is the number of
	 *years that are to be displayed in the selection box for the year. We compute the years and
	 *months list by invoking getDateList() method from EpsonnetAppUtil, we set the same using
	 *setYears() and setMonths(). We retrieve all the device groups by invoking getAllDeviceGroups()
	 *method from EpsonnetAppUtil and set them using setDeviceGroups() method. Finally if any
	 *exception is thrown by the invoked methods it is caught and an appropriate
	 *EpsonnetAppException is thrown, after invoking gotoErrorPage() method of EpsonnetAppUtil.
	 *@exception EpsonnetAppException
	 */
	public ErrorMonthlyReportBean() throws EpsonnetAppException
	{
		// This constructor mirrors the consumable monthly bean but uses getLastYear(37) and error
		// code RT153 throughout.
		try
		{
			// Both ends start at the current time and have no setter. The getters return these
			// instances themselves, so a caller that changes one changes the bean.
			to=Calendar.getInstance();
			from=Calendar.getInstance();
			int lastYearSpanValue=0;

			try
			{
				// Worked example: if the earliest year is three years before the current year,
				// yearSpan is 4, and the smaller of 4 and getYearLimit() years is listed.
				lastYearSpanValue=ReportUtil.getLastYear(EpsonnetReportConstants.ERRORLOG_FILETYPE);
				int yearSpan=(Calendar.getInstance().get(Calendar.YEAR)-lastYearSpanValue)+1;
				int maxYearSpanValue=ReportUtil.getYearLimit();
				List[] lists=EpsonnetAppUtil.getDateList(yearSpan < maxYearSpanValue ? yearSpan : maxYearSpanValue,true);

				logger.debug("The size of the list of years"+lists[0].size());
				logger.debug("The size of the list of months"+lists[1].size());
				//Storing years and months list.
				setYears(lists[0]);		
				setMonths(lists[1]);
				// A null group list fails on size() below with NullPointerException, which is
				// reported as RT153.
				deviceGroups=EpsonnetAppUtil.getAllDeviceGroups();

				logger.debug("The size of the list of device groups"+deviceGroups.size());
				setDeviceGroups(deviceGroups);
			}
			catch(NullPointerException nex)
			{
				logger.error("object is null.",nex);
				appEx=new EpsonnetAppException("RT153",nex);
				EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch(MissingResourceException mrex)
			{
				logger.error("resource is missing.",mrex);
				appEx=new EpsonnetAppException("RT153",mrex);
				EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch(ArrayIndexOutOfBoundsException aex)
			{
				logger.error("array index out of bound.",aex);
				appEx=new EpsonnetAppException("RT153",aex);
				EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch(ClassCastException cex)
			{
				logger.error("object found for the given key is not a string.",cex);
				appEx=new EpsonnetAppException("RT153",cex);
				EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
		}
		catch(EpsonnetAppException eex)
		{
			logger.error("Error while retrieving the details of Error Monthly Report.", eex);
			//Returning failure.
			EpsonnetAppUtil.gotoErrorPage(eex,"/pages/reports/ReportSelection.jsp");
			throw eex;
		}
		catch(Exception ex)
		{
			//Returning failure.
			logger.error("Error while retrieving the details.",ex);
			appEx=new EpsonnetAppException("RT153",ex);
			EpsonnetAppUtil.gotoErrorPage(appEx,"/pages/reports/ReportSelection.jsp");
			throw appEx;
		}
	}

	/**
	 *Returns the device groups List.
	 *@return List The device groups list.
	 */
	public List getDeviceGroups()
	{
		return deviceGroups;
	}

	/**
	 *Sets the device groups List. This is private because the list is retrieved and set
	 *in the class itself.
	 */
	private void setDeviceGroups(List deviceGroups)
	{
		this.deviceGroups=deviceGroups;
	}

	/**
	 *Returns the selected Group.
	 *@return String The selected group.
	 */
	public String getSelectedGroup()
	{
		return selectedGroup;
	}

	/**
	 *Sets the selected Group.
	 */
	public void setSelectedGroup(String selectedGroup)
	{
		this.selectedGroup=selectedGroup;
	}

	/**
	 *Returns the 'from' date Calendar of the report range.
	 *@return Calendar The 'from' Calendar.
	 */
	public Calendar getFrom()
	{
		return from;
	}
	/**
	 *Returns  the 'to' date Calendar of the report range.
	 *@return Calendar The 'to' Calendar.
	 */
	public Calendar getTo()
	{
		return to;
	}

	/**
	 *Returns the selected file type in which the output is generated. 
	 *@return int The selected file type.
	 */
	public int getFileType()
	{
		return fileType;
	}

	/**
	 *Sets the selected file type in which the output is generated. 
	 **/
	public void setFileType(int fileType)
	{
		this.fileType=fileType;
	}

}
