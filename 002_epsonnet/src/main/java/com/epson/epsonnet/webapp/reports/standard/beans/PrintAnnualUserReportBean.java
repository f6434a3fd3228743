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
 * This is the bean class which holds the data for Annual User Report
 */
public class PrintAnnualUserReportBean extends PeriodPopulationBean {
	private List userGroups = null;
	private String selectedGroup = "-1";
	private Calendar from = null; // Holds the from date and time of the
									// Calendar object
	private Calendar to = null; // Holds the to date and time of the Calendar
								// object
	private int fileType = 0;

	private static Logger logger = Logger.getLogger(PrintAnnualUserReportBean.class);
	private EpsonnetAppException appEx = null;

	/**
	 * Constructor. Populates the list of years and the list of user groups
	 * @throws EpsonnetAppException 
	 */
	public PrintAnnualUserReportBean() throws EpsonnetAppException {
		try {
			// Both start as the moment of construction. No setter exists here, so they change only
			// through the returned Calendar objects.
			to = Calendar.getInstance();
			from = Calendar.getInstance();
			int lastYear = 0;
			try {
				// years
				lastYear = ReportUtil.getLastYear(EpsonnetReportConstants.PRINTLOG_FILETYPE);
				// Inclusive count of years from the last year to the current one. If the last year
				// is four years back, this gives 5.
				final int maxYears = Calendar.getInstance().get(Calendar.YEAR) - lastYear + 1;

				final int limitYears = ReportUtil.getYearLimit();
				// The list offers the smaller of that count and the configured limit, for example
				// 5 and 3 give 3. Element 0 of the returned lists holds the years.
				final List[] lists = EpsonnetAppUtil.getDateList(maxYears < limitYears ? maxYears : limitYears, true);
				logger.debug("The size of the list of years" + lists[0].size());
				this.setYears(lists[0]);

				// User Groups
				userGroups = EpsonnetAppUtil.getAllUserGroups();
				logger.debug("The size of the list of user groups" + userGroups.size());
				this.setUserGroups(userGroups);
			}
			catch (NullPointerException nullEx) {
				logger.error("object is null.", nullEx);
				appEx = new EpsonnetAppException("RT152", nullEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");				
				throw appEx;
			}
			catch (MissingResourceException missingEx) {
				logger.error("resource is missing.", missingEx);
				appEx = new EpsonnetAppException("RT152", missingEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");				
				throw appEx;
			}
			catch (ArrayIndexOutOfBoundsException arrEx) {
				logger.error("array index out of bound.", arrEx);
				appEx = new EpsonnetAppException("RT152", arrEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");				
				throw appEx;
			}
			catch (ClassCastException ccEx) {
				logger.error("object found for the given key is not a string.", ccEx);
				appEx = new EpsonnetAppException("RT152", ccEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");				
				throw appEx;
			}
		}
		catch (EpsonnetAppException e) {
				logger.error("Error while retrieving the details of Annual User Report.", e);
				EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/ReportSelection.jsp");
				throw e;
		}
		catch (Exception e) {
				logger.error("Error while retrieving the details.", e);				
				appEx = new EpsonnetAppException("RT152", e); // Other error						
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");				
				throw appEx;
		}
	}

	/**
	 * This method returns All user groups
	 * 
	 * @return List
	 */
	public List getUserGroups() {
		return this.userGroups;
	}

	/**
	 * This method sets All user groups
	 * 
	 * @param userGroups
	 */
	private void setUserGroups(final List userGroups) {
		this.userGroups = userGroups;
	}

	/**
	 * This method returns the selected group
	 * 
	 * @return String
	 */
	public String getSelectedGroup() {
		return this.selectedGroup;
	}

	/**
	 * This method sets the selected group
	 * 
	 * @param selectedGroup
	 */
	public void setSelectedGroup(final String selectedGroup) {
		this.selectedGroup = selectedGroup;
	}

	/**
	 * This method returns 'from' Calendar object
	 * 
	 * @return Calendar from
	 */
	public Calendar getFrom() {
		return this.from;
	}

	/**
	 * This method returns 'to' Calendar object
	 * 
	 * @return Calendar to
	 */
	public Calendar getTo() {
		return this.to;
	}

	/**
	 * @return int
	 */
	public int getFileType() {
		return this.fileType;
	}

	/**
	 * @param fileType
	 */
	public void setFileType(final int fileType) {
		this.fileType = fileType;
	}
}
