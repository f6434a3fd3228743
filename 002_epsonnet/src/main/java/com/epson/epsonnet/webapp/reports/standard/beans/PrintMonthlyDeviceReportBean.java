/*
 * Builds, in the constructor, the year, month and device-group lists used to pick a report period
 * and group. The year count runs from the oldest year ReportUtil reports up to the current year,
 * capped by its year limit. EpsonnetAppUtil turns that count into the lists passed to the
 * inherited setYears and setMonths. Any loading failure is logged, sent to the report-selection
 * error page and thrown as an EpsonnetAppException, so a constructed bean holds non-null year,
 * month and group lists.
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

public class PrintMonthlyDeviceReportBean extends PeriodPopulationBean{
	
	private List              deviceGroups        = null;
    private String            selectedGroup       = "-1";
    private int               fileType            = 0;
    /**
     * The constructor sets from and to to the current moment and no setter exists, so both hold
     * the construction time; the getters return these same Calendar objects, which callers can
     * change.
     */
    private java.util.Calendar from               = null;
    private java.util.Calendar to                 = null;
	
    private static Logger logger                      = Logger.getLogger(PrintMonthlyDeviceReportBean.class);
    private EpsonnetAppException appEx                = null;
	
	/*
	 * Constructor
	 */
	public PrintMonthlyDeviceReportBean() throws EpsonnetAppException{
		try {
    		to   = Calendar.getInstance(); 
    		from = Calendar.getInstance();
    			
    		int monthlyYearsRetrieved = 0;
    		try {
    			// 34: report type whose oldest year bounds the year list
    			monthlyYearsRetrieved = ReportUtil.getLastYear(EpsonnetReportConstants.PRINTLOG_FILETYPE);
        		int yearsRetrieved = 0;
        		// Counts both end years: an oldest year two years back gives 3.
        		yearsRetrieved = Calendar.getInstance().get(Calendar.YEAR) - monthlyYearsRetrieved + 1;
        		int yearLimit = ReportUtil.getYearLimit();
        		// Caps at the year limit, e.g. 3 years found with a limit of 2 gives 2.
        		yearsRetrieved =  (yearsRetrieved < yearLimit) ? yearsRetrieved : yearLimit;
        		// index 0: years, index 1: months
        		List[] result = EpsonnetAppUtil.getDateList(yearsRetrieved, true);
        		logger.debug("The size of the list of years" + result[0].size());
    		    logger.debug("The size of the list of months" + result[1].size());
        		setYears (result[0]);
        		setMonths(result[1]);
        		
        		// Get all device groups
        		deviceGroups = EpsonnetAppUtil.getAllDeviceGroups();
        		// A null group list throws here, before setDeviceGroups runs, and the inner
        		// handler reports it as RT149.
        		logger.debug("The size of the list of device groups" + deviceGroups.size());
        		setDeviceGroups(deviceGroups);
        	
    		} 
    		catch(NullPointerException ex){
    			logger.error("object is null.", ex);
    			appEx = new EpsonnetAppException("RT149", ex);
    			// The exception is still thrown after the error page is requested, so construction
    			// fails for the caller too.
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    		catch(MissingResourceException ex){
    			logger.error("resource is missing.", ex);
    			appEx = new EpsonnetAppException("RT149", ex);
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    		catch(ArrayIndexOutOfBoundsException ex){
    			logger.error("array index out of bound.", ex);
    			appEx = new EpsonnetAppException("RT149", ex);
    			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    			throw appEx;
    		}
    	}catch(EpsonnetAppException ex){
        	logger.error("Error while retrieving the details of Monthly Device Report.", ex);
        	EpsonnetAppUtil.gotoErrorPage(ex, "/pages/reports/ReportSelection.jsp");
    		throw ex;
        }catch(Exception ex){
    		logger.error("Error while retrieving the details.", ex);
			appEx = new EpsonnetAppException("RT149", ex);
			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
    		throw appEx;
		}
	}

	public List getDeviceGroups() {
		return deviceGroups;
	}

	private void setDeviceGroups(List deviceGroups) {
		this.deviceGroups = deviceGroups;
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

    public java.util.Calendar getFrom()
    {
        return from;
    }


    public java.util.Calendar getTo()
    {
        return to;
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

}
