package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * This is the bean class which holds the data for Limit Report
 */
public class PrintLimitReportBean extends PeriodPopulationBean {

	private List userGroups = null;

	private String selectedGroup = "-1";

	private List restrictionPeriod = null;

	private List dateRanges = null;

	private String selectedPeriod = null;

	private int selectedItem = 0;

	private Calendar from = null; // Holds the from date and time of the
									// Calendar object

	private Calendar to = null; // Holds the to date and time of the Calendar
								// object

	private int fileType = 0;

	private Logger logger = Logger.getLogger(PrintLimitReportBean.class);

	private EpsonnetAppException appEx = null;

	/**
	 * Constructor. Populates the list of years, the list of restriction
	 * periods and the list of user groups
	 * 
	 * @throws EpsonnetAppException 
	 */
	public PrintLimitReportBean() throws EpsonnetAppException {
		try {
			to = Calendar.getInstance();
			from = Calendar.getInstance();
			int lastYear = 0;
			try {
				// years
				lastYear = ReportUtil.getLastYear(EpsonnetReportConstants.PRINTLOG_FILETYPE);
				final int maxYears = Calendar.getInstance().get(Calendar.YEAR) - lastYear + 1;
				final int limitYears = ReportUtil.getYearLimit();
				// The list offers the smaller of the inclusive year count and the configured
				// limit, for example 5 and 3 give 3.
				final List[] lists = EpsonnetAppUtil.getDateList(maxYears < limitYears ? maxYears : limitYears, true);
				this.setYears(lists[0]);

				// limit Period
				String strDate = ReportUtil.getRestrictionPeriodYearLimit();
				String pattern = null;
				SimpleDateFormat dateFormat = null;
				Date date = null;
				pattern = "yyyy/MM/dd";
				dateFormat = new SimpleDateFormat(pattern);

				try {
					// The default lenient parse rolls an out-of-range day over instead of failing,
					// and it ignores text after a valid prefix.
					date = dateFormat.parse(strDate);
				}
				catch (ParseException pEx) {
					logger.error("specified string cannot be parsed.", pEx);
					appEx = new EpsonnetAppException("RT155", pEx);
					EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
					throw appEx;
				}
				int num = ReportUtil.getNumberOfPeriodsLimit();
				// Every element must be a StartAndEndDateBean. Any other type fails the cast below
				// and is reported as RT155.
				dateRanges = RestrictionsUtil.getRestrictionPeriods(num, date);

				logger.debug("The size of the list of date ranges obtained" + dateRanges.size());
				final Iterator iter = dateRanges.iterator();
				int index = 0;
				restrictionPeriod = new ArrayList();
				// the first period ends today
				boolean first = true;
				while (iter.hasNext()) {
					final StartAndEndDateBean range = (StartAndEndDateBean) iter.next();
					final Date stDate = range.getStartDate();
					final Date endDate = range.getEndDate();
					dateFormat = new SimpleDateFormat("yyyy/MM/dd");
					final String strStDate = dateFormat.format(stDate);
					String strEndDate = dateFormat.format(endDate);
					// The list is assumed to start with the current period, so only the first
					// range has its end date replaced by the "today" label.
					if (first) {
						strEndDate = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
								"report.printLimitReport.list.today");
						first = false;
					}
					// The value is the zero-based position as a string, so the third range gets
					// "2". A selected period therefore indexes the order of dateRanges. The label
					// is start, dash text, then end.
					final SelectItem item = new SelectItem(String.valueOf(index).toString(), strStDate
							+ EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
									"report.printLimitReport.list.dash") + strEndDate);
					restrictionPeriod.add(item);
					index++;
				}
				logger.debug("The size of the list of restriction periods" + restrictionPeriod.size());
				this.setRestrictionPeriod(restrictionPeriod);

				// User Groups
				userGroups = EpsonnetAppUtil.getAllUserGroups();
				logger.debug("The size of the list of user groups" + userGroups.size());
				this.setUserGroups(userGroups);

				// Preselects the first period, value "0". An empty range list makes get(0) throw,
				// and that ends up wrapped as RT155 by the handlers below.
				this.selectedPeriod = ((SelectItem) restrictionPeriod.get(0)).getValue().toString();
			}
			catch (NullPointerException nullEx) {
				logger.error("object is null.", nullEx);
				appEx = new EpsonnetAppException("RT155", nullEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch (MissingResourceException missingEx) {
				logger.error("resource is missing.", missingEx);
				appEx = new EpsonnetAppException("RT155", missingEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch (ClassCastException ccEx) {
				logger.error("object found for the given key is not a string.", ccEx);
				appEx = new EpsonnetAppException("RT155", ccEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch (ArrayIndexOutOfBoundsException arrEx) {
				logger.error("field is out of range.", arrEx);
				appEx = new EpsonnetAppException("RT155", arrEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch (IllegalArgumentException iaEx) {
				logger.error("pattern is invalid.", iaEx);
				appEx = new EpsonnetAppException("RT155", iaEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
			catch (NoSuchElementException nseEx) {
				logger.error("iteration has no more elements.", nseEx);
				appEx = new EpsonnetAppException("RT155", nseEx);
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
			}
		}
		catch (EpsonnetAppException e) {
				logger.error("Error while retrieving the details of Print Limit Report.", e);
				EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/ReportSelection.jsp");
				throw e;
		}
		catch (Exception e) {
				logger.error("Error while retrieving the details of Print Limit Report.", e);
				appEx = new EpsonnetAppException("RT155", e); // Other error
				EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
				throw appEx;
		}
	}

	/**
	 * This method returns list of restriction periods
	 * 
	 * @return List
	 */
	public List getRestrictionPeriod() {
		return this.restrictionPeriod;
	}

	/**
	 * This method sets list of restriction periods
	 * 
	 * @param List
	 *            restrictionPeriod
	 * @return void
	 */
	private void setRestrictionPeriod(final List restrictionPeriod) {
		this.restrictionPeriod = restrictionPeriod;
	}

	/**
	 * This method returns selected period
	 * 
	 * @return String
	 */
	public String getSelectedPeriod() {
		return this.selectedPeriod;
	}

	/**
	 * This method sets the selected period
	 * 
	 * @param String
	 *            selectedPeriod
	 * @return void
	 */
	public void setSelectedPeriod(final String selectedPeriod) {
		this.selectedPeriod = selectedPeriod;
	}

	/**
	 * This method returns List of user groups
	 * 
	 * @return List
	 */
	public List getUserGroups() {
		return this.userGroups;
	}

	/**
	 * This method sets List of user groups
	 * 
	 * @param List
	 *            userGroups
	 * @return void
	 */
	public void setUserGroups(final List userGroups) {
		this.userGroups = userGroups;
	}

	/**
	 * This method returns selected group
	 * 
	 * @return String
	 */
	public String getSelectedGroup() {
		return this.selectedGroup;
	}

	/**
	 * This method sets selected group
	 * 
	 * @param String
	 *            selectedGroup
	 * @return void
	 */
	public void setSelectedGroup(final String selectedGroup) {
		this.selectedGroup = selectedGroup;
	}

	/**
	 * This method returns 'From date' Calendar object
	 * 
	 * @return Calendar
	 */
	public Calendar getFrom() {
		return this.from;
	}

	/**
	 * This method returns 'To date' Calendar object
	 * 
	 * @return Calendar
	 */
	public Calendar getTo() {
		return this.to;
	}

	/**
	 * @return int
	 */
	public int getSelectedItem() {
		return this.selectedItem;
	}

	/**
	 * @param selectedItem
	 */
	public void setSelectedItem(final int selectedItem) {
		this.selectedItem = selectedItem;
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
