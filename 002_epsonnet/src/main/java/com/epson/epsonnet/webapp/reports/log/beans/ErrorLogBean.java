package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.epson.epsonnet.webapp.ui.custom.component.DataPage;
import com.epson.epsonnet.webapp.ui.custom.component.PagedListDataModel;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * Glues the error log selection page to model classes, also puts values for
 * all UI components.
 */
public class ErrorLogBean {
	private List fromYear;
	private List fromMonth;
	private List fromDay;
	private List deviceGroup;
	private List toYear;
	private List toMonth;
	private List toDay;
	private int fromSelectedYear;
	private int fromSelectedMonth;
	private int fromSelectedDay;
	private int toSelectedYear;
	private int toSelectedMonth;
	private int toSelectedDay;
	private String selectedDeviceGroup;
	static Logger logger = Logger.getLogger(ErrorLogBean.class);
	private List[] dateList = null;
	private PaginatedList recordSetList;
	private LocalDataModel uiDataModel;
	private boolean renderErrorLog;
	private int rowsPerPage;
	private HtmlDataScroller scroller1;
	private HtmlDataScroller scroller2;
	private int dataSetSize;
	private boolean ascending;
	private List displayColumn;
	private int paginatorMaxLimit;
	private int paginatorFastStep;
	private int prevPage = -1;
	private DataPage prevDataPage;
	private HttpSession session;

	/**
	 * Constructor
	 * 
	 * @throws EpsonnetAppException -
	 *             if an Application exception occurs.
	 */
	public ErrorLogBean() throws EpsonnetAppException {
		// getSession(false) never creates a session. Every date and device group setter below
		// writes into this one, so a session must already exist when the bean is built.
		FacesContext context = FacesContext.getCurrentInstance();
		session = (HttpSession) context.getExternalContext().getSession(false);
		logger.debug("ErrorLogBean is invoked");
		Calendar cal = Calendar.getInstance();
		// Both ends of the range start at today. Calendar.MONTH is zero-based, so the +1 gives 1
		// to 12 to match the month drop-downs.
		toSelectedDay = fromSelectedDay = cal.get(Calendar.DAY_OF_MONTH);
		toSelectedMonth = fromSelectedMonth = (cal.get(Calendar.MONTH)) + 1;
		toSelectedYear = fromSelectedYear = cal.get(Calendar.YEAR);
		try {

			// This counts the years from the one returned by getLastYear through the current year,
			// inclusive. For example, a year three before the current one gives 4.
			int maxYear = toSelectedYear
					- ReportUtil.getLastYear(EpsonnetReportConstants.ERRORLOG_FILETYPE) + 1;
			int limitYear = ReportUtil.getYearLimit();
			// The year count is capped at getYearLimit(), whichever is smaller.
			maxYear = maxYear < limitYear ? maxYear : limitYear;
			this.dateList = EpsonnetAppUtil.getDateList(maxYear, true);
			this.deviceGroup = EpsonnetAppUtil.getAllDeviceGroups();
		} catch (EpsonnetAppException e) {
			logger.error("Failed to intialise Error log information", e);

			// The error page is prepared first and the exception is then rethrown, so the bean is
			// not created with empty drop-downs.
			EpsonnetAppUtil
					.gotoErrorPage(
							e,
							"/pages/reports/LogSelection.jsp");
			throw e;
		}
		displayColumn = new ArrayList();

		// The six column headings come from the resource keys report.errorInfoLog.Header1 to
		// Header6, in that order.
		for (int i = 1; i <= 6; i++) {
			displayColumn.add(EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.RP_RES,
					"report.errorInfoLog.Header" + i));
		}
		// dataSetSize is still 0 at this point, so this list is created with a page size of 0.
		if (this.recordSetList == null) {
			this.recordSetList = new PaginatedArrayList(getDataSetSize());
		}
	}

	/**
	 * @return scroller1 -top scrollar to show rows per page.
	 */
	public HtmlDataScroller getScroller1() {
		return scroller1;
	}

	/**
	 * @param scroller
	 *            -top scrollar to show rows per page.
	 */
	public void setScroller1(HtmlDataScroller scroller) {
		this.scroller1 = scroller;
	}

	/**
	 * @return scroller2 - bottom scrollar to show rows per page.
	 */
	public HtmlDataScroller getScroller2() {
		return scroller2;
	}

	/**
	 * @param scroller
	 *            -bottom scrollar to show rows per page.
	 */
	public void setScroller2(HtmlDataScroller scroller) {
		this.scroller2 = scroller;
	}

	/**
	 * Resets the attributes
	 */
	public void reset() {
		// Setting prevPage to -1 makes the next getDataPage or getUiDataModel call rebuild the
		// page instead of reusing prevDataPage.
		prevPage = -1;
		if (scroller1 != null) {
			if (uiDataModel != null) {
				this.uiDataModel
						.setDataPage(new DataPage(this.dataSetSize, 0,
								this.recordSetList));
			}
			// Both scrollers are moved back to row 0 so the table shows the first page of the new
			// result.
			scroller1.getUIData().setFirst(0);
		}
		scroller2.getUIData().setFirst(0);

	}

	/**
	 * @return paginatorMaxLimit
	 */
	public int getPaginatorMaxLimit() {

		// This is read from the resource bundle on every call, which overwrites anything passed to
		// the setter. A value that is not an integer throws NumberFormatException.
		paginatorMaxLimit = Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES,
				"report.errorLog.paginator_max_limit"));
		return paginatorMaxLimit;
	}

	/**
	 * @param paginatorMaxLimit -
	 *            int to set
	 */
	public void setPaginatorMaxLimit(int paginatorMaxLimit) {
		this.paginatorMaxLimit = paginatorMaxLimit;
	}

	/**
	 * @return firstRowIndex -the first row index
	 */
	public int getFirstRowIndex() {
		// Converts the scroller's zero-based first row to the one-based number shown to the user.
		return scroller1.getFirstRow() + 1;
	}

	/**
	 * @param firstRowIndex -the first row index
	 */
	public void setFirstRowIndex(int firstRowIndex) {
	}

	/**
	 * @return lastRowIndex -the last row index
	 */
	public int getLastRowIndex() {
		// lastRow is an offset from the first row. For example, with 10 rows per page and 25
		// records, page one gives 1 + 9 = 10. On the last page the first row is 21, and 25 - 21 =
		// 4 is less than 10, so the result is 21 + 4 = 25.
		int lastRow = rowsPerPage > dataSetSize ? dataSetSize - 1
				: rowsPerPage - 1;
		if ((dataSetSize - getFirstRowIndex()) < rowsPerPage) {
			lastRow = dataSetSize - getFirstRowIndex();
		}

		return getFirstRowIndex() + lastRow;
	}

	/**
	 * @param lastRowIndex -the last row index
	 */
	public void setLastRowIndex(int lastRowIndex) {
	}

	/**
	 * @return totalRow -the total number of rows.
	 */
	public int getTotalRow() {

		return dataSetSize;
	}

	/**
	 * @param totalRow -the total is set to total rows.
	 */
	public void setTotalRow(int totalRow) {
	}

	/**
	 * @return displayColumn
	 */
	public List getDisplayColumn() {
		return this.displayColumn;
	}

	/**
	 * @param displayColumn
	 */
	public void setDisplayColumn(List displayColumn) {
		this.displayColumn = displayColumn;
	}

	/**
	 * @param rowsPerPage
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	/**
	 * @return dateList
	 */
	public List[] getDateList() {
		return dateList;
	}

	/**
	 * @param dateList
	 */
	public void setDateList(List[] dateList) {
		this.dateList = dateList;
	}

	/**
	 * @return deviceGroup
	 */
	public List getDeviceGroup() {
		return deviceGroup;
	}

	/**
	 * @param deviceGroup
	 */
	public void setDeviceGroup(List deviceGroup) {
		this.deviceGroup = deviceGroup;
	}

	/**
	 * @return fromDay
	 */
	public List getFromDay() {
		// The field is reassigned from dateList on every read, so a value passed to setFromDay
		// does not last. Index 0, 1 and 2 hold years, months and days.
		fromDay = dateList[2];
		return fromDay;
	}

	/**
	 * @param fromDay
	 */
	public void setFromDay(List fromDay) {
		this.fromDay = fromDay;
	}

	/**
	 * @return fromMonth
	 */
	public List getFromMonth() {
		fromMonth = dateList[1];
		return fromMonth;
	}

	/**
	 * @param fromMonth
	 */
	public void setFromMonth(List fromMonth) {
		this.fromMonth = fromMonth;
	}

	/**
	 * @return fromSelectedDay
	 */
	public int getFromSelectedDay() {
		return fromSelectedDay;
	}

	/**
	 * @param fromSelectedDay
	 */
	public void setFromSelectedDay(int fromSelectedDay) {
		// Each selected date part is mirrored into the session under
		// FromYear/FromMonth/FromDay/ToYear/ToMonth/ToDay. getFromSelectedYear removes the same
		// keys, so the names must stay in step.
		session.setAttribute("FromDay", new Integer(fromSelectedDay));
		this.fromSelectedDay = fromSelectedDay;
	}

	/**
	 * @return fromSelectedMonth
	 */
	public int getFromSelectedMonth() {
		return fromSelectedMonth;
	}

	/**
	 * @param fromSelectedMonth
	 */
	public void setFromSelectedMonth(int fromSelectedMonth) {
		session.setAttribute("FromMonth", new Integer(fromSelectedMonth));
		this.fromSelectedMonth = fromSelectedMonth;
	}

	/**
	 * @return fromSelectedYear
	 */
	public int getFromSelectedYear() {
		// This getter also performs the reset requested by clear(). The first read after
		// "fromLogSelect" is set to "true" drops the result set and the session mirrors, and sets
		// both dates back to today. Removing the attribute makes this happen only once per clear.
		String attr = (String) session.getAttribute("fromLogSelect");
		if (attr != null) {
			if (attr.equals("true")) {
				this.uiDataModel = null;
				prevPage = -1;
				this.dataSetSize = 0;
				this.recordSetList = null;
				session.removeAttribute("fromLogSelect");
				renderErrorLog = false;

				session.removeAttribute("FromYear");
				session.removeAttribute("FromMonth");
				session.removeAttribute("FromDay");
				session.removeAttribute("ToYear");
				session.removeAttribute("ToMonth");
				session.removeAttribute("ToDay");

				Calendar cal = Calendar.getInstance();
				toSelectedDay = fromSelectedDay = cal
						.get(Calendar.DAY_OF_MONTH);
				toSelectedMonth = fromSelectedMonth = (cal.get(Calendar.MONTH)) + 1;
				toSelectedYear = fromSelectedYear = cal.get(Calendar.YEAR);
			}
		}
		return fromSelectedYear;
	}

	/**
	 * @param fromSelectedYear
	 */
	public void setFromSelectedYear(int fromSelectedYear) {
		session.setAttribute("FromYear", new Integer(fromSelectedYear));
		this.fromSelectedYear = fromSelectedYear;
	}

	/**
	 * @return fromYear -A list of years available.
	 */
	public List getFromYear() {

		fromYear = dateList[0];
		return fromYear;
	}

	/**
	 * @param fromYear
	 */
	public void setFromYear(List fromYear) {
		this.fromYear = fromYear;
	}

	/**
	 * @return recordSetList
	 */
	public PaginatedList getRecordSetList() {
		return recordSetList;
	}

	/**
	 * @param recordSetList
	 */
	public void setRecordSetList(PaginatedList recordSetList) {
		this.recordSetList = recordSetList;
	}

	/**
	 * @return renderErrorLog
	 */
	public boolean isRenderErrorLog() {
		return renderErrorLog;
	}

	/**
	 * @param renderErrorLog
	 */
	public void setRenderErrorLog(boolean renderErrorLog) {
		this.renderErrorLog = renderErrorLog;
	}

	/**
	 * @return selectedDeviceGroup the name of the selected device group.
	 */
	public String getSelectedDeviceGroup() {
		return selectedDeviceGroup;
	}

	/**
	 * @param selectedDeviceGroup
	 */
	public void setSelectedDeviceGroup(String selectedDeviceGroup) {
		// The device group is mirrored into the session under "DeviceGroup". getFromSelectedYear
		// does not remove this key, so it survives a clear().
		session.setAttribute("DeviceGroup", selectedDeviceGroup);
		this.selectedDeviceGroup = selectedDeviceGroup;
	}

	/**
	 * @return toDay
	 */
	public List getToDay() {
		toDay = dateList[2];
		return toDay;
	}

	/**
	 * @param toDay
	 */
	public void setToDay(List toDay) {
		this.toDay = toDay;
	}

	/**
	 * @return toMonth
	 */
	public List getToMonth() {
		toMonth = dateList[1];
		return toMonth;
	}

	/**
	 * @param toMonth
	 */
	public void setToMonth(List toMonth) {
		this.toMonth = toMonth;
	}

	/**
	 * @return toSelectedDay
	 */
	public int getToSelectedDay() {
		return toSelectedDay;
	}

	/**
	 * @param toSelectedDay
	 */
	public void setToSelectedDay(int toSelectedDay) {
		session.setAttribute("ToDay", new Integer(toSelectedDay));
		this.toSelectedDay = toSelectedDay;
	}

	/**
	 * @return toSelectedMonth
	 */
	public int getToSelectedMonth() {
		return toSelectedMonth;
	}

	/**
	 * @param toSelectedMonth
	 */
	public void setToSelectedMonth(int toSelectedMonth) {
		session.setAttribute("ToMonth", new Integer(toSelectedMonth));
		this.toSelectedMonth = toSelectedMonth;
	}

	/**
	 * @return toSelectedYear -returns the selected year.
	 */
	public int getToSelectedYear() {
		return toSelectedYear;
	}

	/**
	 * @param toSelectedYear -the selected year is set.
	 */
	public void setToSelectedYear(int toSelectedYear) {
		session.setAttribute("ToYear", new Integer(toSelectedYear));
		this.toSelectedYear = toSelectedYear;
	}

	/**
	 * @return toYear -list of years available.
	 */
	public List getToYear() {
		toYear = dateList[0];
		return toYear;
	}

	/**
	 * @param toYear -
	 *            list of years to set
	 */
	public void setToYear(List toYear) {
		this.toYear = toYear;
	}

	/**
	 * @return uiDataModel -object of LocalDataModel
	 */
	public LocalDataModel getUiDataModel() {
		// The first call only creates the model, using the configured page size. After that,
		// prevPage -1 yields a page from row 0 of the current list. Otherwise the cached page is
		// reused so a re-render does not move the list.
		if (uiDataModel == null) {
			uiDataModel = new LocalDataModel(getRowsPerPage());
		} else if (prevPage == -1) {
			this.uiDataModel
					.setDataPage(new DataPage(this.dataSetSize, 0,
							this.getRecordSetList()));
		} else {
			this.uiDataModel.setDataPage(prevDataPage);
		}
		return uiDataModel;
	}

	/**
	 * @param uiDataModel -object of LocaldataModel is set
	 */
	public void setUiDataModel(LocalDataModel uiDataModel) {
		this.uiDataModel = uiDataModel;
	}

	/**
	 * inner class extends PagedListDataModel & is used to Iterate through the
	 * list
	 */
	public class LocalDataModel extends PagedListDataModel {

		/**
		 * @param pageSize -
		 *            size of page
		 */
		public LocalDataModel(int pageSize) {
			super(pageSize);
		}

		/**
		 * Return the current list of objects being represented by this
		 * PagedListDataModel.
		 * 
		 * @param startRow -
		 *            starting row to be fatched
		 * @param pageSize -
		 *            size of page
		 * @return DataPage the current page of data
		 */
		public DataPage fetchPage(int startRow, int pageSize) {

			DataPage page = null;

			// Paging is delegated to the outer bean so that the page cache in
			// prevPage/prevDataPage is shared with reset().
			page = getDataPage(startRow, pageSize);
			return page;
		}

	}

	/**
	 * @param startRow -
	 *            starting row to be fatched
	 * @param pageSize -
	 *            size of page
	 * @return DataPage the current page of data
	 */
	public DataPage getDataPage(int startRow, int pageSize) {
		// The page index is startRow / pageSize. For example, startRow 20 with pageSize 10 gives
		// page 2. pageSize must not be 0. The list is moved and a new DataPage built only when the
		// index differs from the cached one.
		if (prevPage != (startRow / pageSize)) {
			this.recordSetList.gotoPage(startRow / pageSize);

			prevDataPage = new DataPage(this.dataSetSize, startRow, this
					.getRecordSetList());
			prevPage = startRow / pageSize;
			return prevDataPage;
		}
		return prevDataPage;
	}

	/**
	 * @return rowsPerPage
	 */
	public int getRowsPerPage() {
		// The configured value replaces whatever setRowsPerPage stored, on every call.
		rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES,
				"report.errorLog.rows_per_page"));
		return rowsPerPage;
	}

	/**
	 * Getter for the data set size attribute
	 * 
	 * @return an int representing the size of the data set
	 */
	public int getDataSetSize() {
		return dataSetSize;
	}

	/**
	 * Setter for the data set size attribute
	 * 
	 * @param dataSetSize
	 *            a int representing the size of the current result set
	 */
	public void setDataSetSize(int dataSetSize) {
		this.dataSetSize = dataSetSize;
	}

	/**
	 * Used to scroll the result set
	 * 
	 * @param ae
	 *            - action event
	 */
	public void scrollDataList(ActionEvent ae) {

		ReportManager manager = new ReportManager();
		try {

			// The count is taken from the current selections held in this bean.
			int dataSize = manager.getErrorLogCount(this);

			if (dataSize == 0) {

				setRenderErrorLog(false);
				return;
			} else {
				// A changed count means the old paging is stale, so the scrollers and the page
				// cache are reset. An unchanged count leaves the current page in place.
				if (dataSize != getDataSetSize()) {
					setDataSetSize(dataSize);
					this.reset();
				} else {
					setDataSetSize(dataSize);
				}
			}

		} catch (EpsonnetAppException e) {
			// The failure is only logged and not rethrown, so the page keeps its previous data.
			logger.error("Error occured while scrolling the data list"
					+ e.getMessage());

		}

	}

	/**
	 * a getter method for a boolean attribute.
	 * 
	 * @return the negated value of instance variable 'ascending'
	 */
	public boolean isAscending() {
		// Callers see the opposite of what setAscending stored. A set followed by a get returns
		// the inverse value.
		return !ascending;
	}

	/**
	 * a setter for the the boolean instance variable 'ascending'
	 * 
	 * @param ascending
	 *            variable to set, represents the ascending/descending order of
	 *            columns in search result
	 */
	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * the method used for clearing the error log information
	 * 
	 * @return the string for outcome to navigate to error information page
	 */
	public String clear() {
		// This flag is consumed by getFromSelectedYear on the next render of the selection page,
		// which then performs the actual reset.
		session.setAttribute("fromLogSelect", "true");
		prevPage = -1;
		this.setRenderErrorLog(false);
		return "errorInfoLog";
	}

	/**
	 * @return int paginatorFastStep
	 */
	public int getPaginatorFastStep() {
		// Unlike the other two paginator values, this one is trimmed before parsing, so
		// surrounding whitespace in the resource is accepted.
		paginatorFastStep = Integer.parseInt(
				EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.RP_RES,
						"report.common.log.fastStep").trim());
		return paginatorFastStep;
	}

	/**
	 * @param paginatorFastStep -
	 *            an int to set
	 */
	public void setPaginatorFastStep(int paginatorFastStep) {
		this.paginatorFastStep = paginatorFastStep;
	}

}
