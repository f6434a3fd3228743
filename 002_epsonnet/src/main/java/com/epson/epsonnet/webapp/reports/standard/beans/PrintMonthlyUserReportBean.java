/*
 * Builds, in the constructor, the year, month and user-group lists used to pick a report period
 * and group, following the same steps and limits as the device-group bean beside it. The year
 * count spans the oldest year ReportUtil reports through the current year, no more than
 * ReportUtil's year limit, and the resulting lists go to the inherited setYears and setMonths.
 * Failures are logged, routed to the report-selection error page and rethrown as an
 * EpsonnetAppException coded RT150. A bean that constructs holds non-null year, month and
 * user-group lists.
 */
package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportUtil;

import java.util.Calendar;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

public class PrintMonthlyUserReportBean extends PeriodPopulationBean{
	
	private List              userGroups          = null;
    private String            selectedGroup       = "-1";
    private int               fileType            = 0;
    /**
     * Both are set to Calendar.getInstance() in the constructor and never reassigned, so from and
     * to hold the same moment; getFrom and getTo return these same objects.
     */
    private java.util.Calendar from               = null;
    private java.util.Calendar to                 = null;
    
    private static Logger logger          = Logger.getLogger(PrintMonthlyUserReportBean.class);
    private EpsonnetAppException appEx    = null;
	
	/*
	 * Constructor
	 */
	public PrintMonthlyUserReportBean() throws EpsonnetAppException {
		
		try {
    		to   = Calendar.getInstance(); 
    		from = Calendar.getInstance();
    			
    		int monthlyYearsRetrieved = 0;
    		try {
    			// 34: report type whose oldest year bounds the year list
    			monthlyYearsRetrieved = ReportUtil.getLastYear(EpsonnetReportConstants.PRINTLOG_FILETYPE);
        		int yearsRetrieved = 0;
        		// Inclusive span: an oldest year equal to the current year gives 1, one year back
        		// gives 2.
        		yearsRetrieved = Calendar.getInstance().get(Calendar.YEAR) - monthlyYearsRetrieved + 1;
        		int yearLimit = ReportUtil.getYearLimit();
        		// Keeps the smaller of the span and the limit, e.g. a span of 5 with a limit of 3
        		// yields 3 years.
        		yearsRetrieved =  (yearsRetrieved < yearLimit) ? yearsRetrieved : yearLimit;
        		// index 0: years, index 1: months
        		List[] result = EpsonnetAppUtil.getDateList(yearsRetrieved, true);
    		    logger.debug("The size of the list of years" + result[0].size());
    		    logger.debug("The size of the list of months" + result[1].size());
        		setYears (result[0]);
        		setMonths(result[1]);
        		
        		// Get all user groups
        		userGroups = EpsonnetAppUtil.getAllUserGroups();
        		// If getAllUserGroups returns null, size() throws and the field stays null while
        		// the inner handler reports RT150.
        		logger.debug("The size of the list of user groups" + userGroups.size());
        		setUserGroups(userGroups);
    		} 
    		catch(NullPointerException ex){
    			logger.error("object is null.", ex);
    			appEx = new EpsonnetAppException("RT150", ex);
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    		catch(MissingResourceException ex){
    			logger.error("resource is missing.", ex);
    			appEx = new EpsonnetAppException("RT150", ex);
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    		catch(ArrayIndexOutOfBoundsException ex){
    			logger.error("array index out of bound.", ex);
    			appEx = new EpsonnetAppException("RT150", ex);
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    		catch(ClassCastException ex){
    			logger.error("object found for the given key is not a string.", ex);
    			appEx = new EpsonnetAppException("RT150", ex);
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    	}catch(EpsonnetAppException ex){
        	logger.error("Error while retrieving the details of Monthly User Report.", ex);
        	EpsonnetAppUtil.gotoErrorPage(ex, "/pages/reports/ReportSelection.jsp");
    		throw ex;
        }catch(Exception ex){
    		logger.error("Error while retrieving the details.", ex);
			appEx = new EpsonnetAppException("RT150", ex);
			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    		throw appEx;
		}
	}

	public List getUserGroups() 
	{
		return userGroups;		
	}
	
	private void setUserGroups(List userGroups) 
	{
		this.userGroups = userGroups;
	}

	/**
	 * @return Returns the selectedGroup.
	 */
	public String getSelectedGroup() {
		return selectedGroup;
	}

	/**
	 * @param selectedGroup The selectedGroup to set.
	 */
	public void setSelectedGroup(String selectedGroup) {
		this.selectedGroup = selectedGroup;
	}

	/**
	 * @return Returns the fileType.
	 */
	public int getFileType() {
		return fileType;
	}

	/**
	 * @param fileType The fileType to set.
	 */
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

    public java.util.Calendar getFrom()
    {
        return from;
    }

    public java.util.Calendar getTo()
    {
        return to;
    }

}
