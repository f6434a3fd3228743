/*
 * Backs a JSF page where the user picks a from/to date range and pages through print log records.
 * The constructor sets both dates to today and builds the year, month and day option lists, and
 * each selected-date setter also copies its value into the HTTP session. getUiDataModel and the
 * inner LocalDataModel get their rows through getDataPage, which moves the PaginatedList
 * recordSetList to the requested page and caches the result in prevDataPage under prevPage, where
 * -1 means nothing is cached. clear() sets a session flag that the next getFromSelectedYear call
 * uses to wipe results and dates, and scrollDataList recounts the records and resets paging when
 * the count changes.
 */
package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.epson.epsonnet.webapp.ui.custom.component.DataPage;
import com.epson.epsonnet.webapp.ui.custom.component.PagedListDataModel;
import com.ibatis.common.util.PaginatedList;

import java.util.Calendar;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

public class PrintLogBean {

	private List fromYear;
	private List fromMonth;
	private List fromDay;
	private List toYear;
	private List toMonth;
	private List toDay;

	private int fromSelectedYear;
	private int fromSelectedMonth;
	private int fromSelectedDay;
	private int toSelectedYear;
	private int toSelectedMonth;
	private int toSelectedDay;

	static Logger logger =
		Logger.getLogger(PrintLogBean.class);

	/**
	 * Option lists from EpsonnetAppUtil.getDateList: index 0 holds years, 1 months and 2 days,
	 * read by the from and to list getters.
	 */
	private List[] dateList = null;

	private PrintLogDisplayRecordBean recordSet;

	private PaginatedList recordSetList;

	private LocalDataModel uiDataModel;

	private boolean renderPrintLog;

	private List displayColumn;

	private int rowsPerPage;

	private int dataSetSize;

	private HtmlDataScroller scroller1; //First paginator

	private HtmlDataScroller scroller2; //second paginator

	private int paginatorMaxLimit;
	
	private int paginatorFastStep;

	/**
	 * Zero-based index of the page held in prevDataPage; -1 makes getUiDataModel rebuild from
	 * recordSetList instead of reusing the cache.
	 */
	private int prevPage = -1;

	private DataPage prevDataPage;

	private HttpSession session;

	public PrintLogBean() throws EpsonnetAppException {
		logger.debug("PrintInfoBean is invoked");
		// getSession(false) does not create a session, so the bean relies on one existing, since
		// the date setters and getFromSelectedYear use it.
		session =
			(HttpSession) FacesContext
				.getCurrentInstance()
				.getExternalContext()
				.getSession(false);

		Calendar cal = Calendar.getInstance();
		fromSelectedDay = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 range used by the month
		// list.
		fromSelectedMonth = cal.get(Calendar.MONTH) + 1;
		fromSelectedYear = cal.get(Calendar.YEAR);
		toSelectedDay = fromSelectedDay;
		toSelectedMonth = fromSelectedMonth;
		toSelectedYear = fromSelectedYear;

		try {
			// Number of years from the oldest log year up to the current year, inclusive; e.g.
			// with current year Y and getLastYear returning Y-3 this is 4, and the smaller of this
			// and getYearLimit sizes the year list.
			int maxYear = toSelectedYear - ReportUtil.getLastYear(EpsonnetReportConstants.PRINTLOG_FILETYPE) + 1;
			int limitYear = ReportUtil.getYearLimit();
			dateList =
				EpsonnetAppUtil.getDateList(
					(maxYear < limitYear) ? maxYear : limitYear,
				    true
				    );
		} catch (EpsonnetAppException e) {
			logger.error("Failed to initialise Consumable log information", e);
			// Sends the user to the error page and then rethrows, so the bean is not created with
			// an unset dateList.
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/LogSelection.jsp");
            throw e;
		}
		displayColumn = ReportUtil.getPrintLogColumnHeader();

	}

	/**
	 * @return value of paginatorMaxLimit
	 */
	public int getPaginatorMaxLimit() {
		// Read from the resource bundle on every call, so setPaginatorMaxLimit has no lasting
		// effect; a non-numeric value throws NumberFormatException.
		paginatorMaxLimit =
			Integer.parseInt(
				EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.RP_RES,
					"report.printLog.paginator_max_limit"));
		return paginatorMaxLimit;
	}

	/**
	 * @param paginatorMaxLimit
	 */
	public void setPaginatorMaxLimit(int paginatorMaxLimit) {
		this.paginatorMaxLimit = paginatorMaxLimit;
	}

	/**
	 * @return value of scroller1
	 */
	public HtmlDataScroller getScroller1() {
		return scroller1;
	}

	/**
	 * @param scroller1
	 */
	public void setScroller1(HtmlDataScroller scroller1) {
		this.scroller1 = scroller1;
	}

	/**
	 * @return value of scroller2
	 */
	public HtmlDataScroller getScroller2() {
		return scroller2;
	}

	/**
	 * @param scroller2
	 */
	public void setScroller2(HtmlDataScroller scroller2) {
		this.scroller2 = scroller2;
	}

	public void reset() {
		prevPage = -1;
		if (scroller1 != null) {
			if (uiDataModel != null) {
				// Puts the model back on a page starting at row 0, built from recordSetList's
				// current page, and moves the first scroller back to the first row.
				uiDataModel.setDataPage(new DataPage(dataSetSize, 0, ReportUtil.convertPrintLog(recordSetList)));
			}
			scroller1.getUIData().setFirst(0);
		}
		scroller2.getUIData().setFirst(0);
	}

	/**
	 * @return value of firstRowIndex
	 */
	public int getFirstRowIndex() {
		// The scroller's row is zero-based, and this returns the one-based number shown to the
		// user.
		return scroller1.getFirstRow() + 1;
	}

	/**
	 * @param firstRowIndex
	 */
	public void setFirstRowIndex(int firstRowIndex) {

	}

	/**
	 * @return value of lastRowIndex
	 */
	public int getLastRowIndex() {
		// Offset of the last shown row from the first; e.g. 10 rows per page and 25 records on the
		// third page gives first index 21, 25-21=4 is below 10, so lastRow is 4 and the result is
		// 25; on the first page it is 9 and the result is 10.
		int lastRow = (rowsPerPage > dataSetSize) ? (dataSetSize -1) : (rowsPerPage -1);
		if (dataSetSize - getFirstRowIndex() < rowsPerPage) {
			lastRow = dataSetSize - getFirstRowIndex();
		}
		return getFirstRowIndex() + lastRow;
	}

	/**
	 * @param lastRowIndex
	 */
	public void setLastRowIndex(int lastRowIndex) {

	}

	/**
	 * @return value of totalRow
	 */
	public int getTotalRow() {
		return dataSetSize;
	}

	/**
	 * @param totalRow
	 */
	public void setTotalRow(int totalRow) {

	}

	/**
	 * @return value of dataSize
	 */
	public int getDataSetSize() {
		return dataSetSize;
	}

	/**
	 * @param dataSize
	 */
	public void setDataSetSize(int dataSize) {
		this.dataSetSize = dataSize;
	}

	/**
	 * @param rowsPerPage
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	/**
	 * @return boolean value of renderPrintLog
	 */
	public boolean isRenderPrintLog() {
		return renderPrintLog;
	}

	/**
	 * @param b
	 */
	public void setRenderPrintLog(boolean b) {
		renderPrintLog = b;
	}

	public List getDisplayColumn() {
		return displayColumn;
	}

	public void setDisplayColumn(List displayColumn) {
		this.displayColumn = displayColumn;
	}

	public List getFromDay() {
		// Each list getter overwrites its field with the shared dateList entry, so from and to
		// offer the same options and the list setters have no lasting effect.
		fromDay = dateList[2];
		return fromDay;
	}

	public void setFromDay(List fromDay) {
		this.fromDay = fromDay;
	}

	public List getFromMonth() {
		fromMonth = dateList[1];
		return fromMonth;
	}

	public void setFromMonth(List fromMonth) {
		this.fromMonth = fromMonth;
	}

	public int getFromSelectedDay() {
		return fromSelectedDay;
	}

	public void setFromSelectedDay(int fromSelectedDay) {
		// The session copy keeps the picked value outside this bean; getFromSelectedYear removes
		// all six of these keys when it resets.
		session.setAttribute("FromDay", new Integer(fromSelectedDay));
		this.fromSelectedDay = fromSelectedDay;
	}

	public int getFromSelectedMonth() {
		return fromSelectedMonth;
	}

	public void setFromSelectedMonth(int fromSelectedMonth) {
		session.setAttribute("FromMonth", new Integer(fromSelectedMonth));
		this.fromSelectedMonth = fromSelectedMonth;
	}

	public int getFromSelectedYear() {
		// The flag set by clear() is consumed here, so rendering the from-year value is what
		// clears the results, the paging state and the session dates and sets both dates back to
		// today.
		String fromPrintLog =
			(String) session.getAttribute("fromLogSelect");
		if (fromPrintLog != null && fromPrintLog.equals("true")) {
			uiDataModel = null;
			prevPage = -1;
			dataSetSize = 0;
			recordSetList = null;
			session.removeAttribute("fromLogSelect");
			renderPrintLog = false;
			session.removeAttribute("FromYear");
			session.removeAttribute("FromMonth");
			session.removeAttribute("FromDay");
			session.removeAttribute("ToYear");
			session.removeAttribute("ToMonth");
			session.removeAttribute("ToDay");

			Calendar cal = Calendar.getInstance();
			fromSelectedDay = cal.get(Calendar.DAY_OF_MONTH);
			fromSelectedMonth = cal.get(Calendar.MONTH) + 1;
			fromSelectedYear = cal.get(Calendar.YEAR);
			toSelectedDay = fromSelectedDay;
			toSelectedMonth = fromSelectedMonth;
			toSelectedYear = fromSelectedYear;
			displayColumn = ReportUtil.getPrintLogColumnHeader();
		}
		return fromSelectedYear;
	}

	public void setFromSelectedYear(int fromSelectedYear) {
		session.setAttribute("FromYear", new Integer(fromSelectedYear));
		this.fromSelectedYear = fromSelectedYear;
	}

	public List getFromYear() {
		fromYear = dateList[0];
		return fromYear;
	}

	public void setFromYear(List fromYear) {
		// The first assignment is replaced at once by the argument.
		this.fromYear = dateList[0];
		this.fromYear = fromYear;
	}

	public List getToDay() {
		toDay = dateList[2];
		return toDay;
	}

	public void setToDay(List toDay) {
		this.toDay = toDay;
	}

	public List getToMonth() {
		toMonth = dateList[1];
		return toMonth;
	}
	public void setToMonth(List toMonth) {
		this.toMonth = toMonth;
	}

	public int getToSelectedDay() {
		return toSelectedDay;
	}

	public void setToSelectedDay(int toSelectedDay) {
		session.setAttribute("ToDay", new Integer(toSelectedDay));
		this.toSelectedDay = toSelectedDay;
	}

	public int getToSelectedMonth() {
		return toSelectedMonth;
	}

	public void setToSelectedMonth(int toSelectedMonth) {
		session.setAttribute("ToMonth", new Integer(toSelectedMonth));
		this.toSelectedMonth = toSelectedMonth;
	}

	public int getToSelectedYear() {
		return toSelectedYear;
	}

	public void setToSelectedYear(int toSelectedYear) {
		session.setAttribute("ToYear", new Integer(toSelectedYear));
		this.toSelectedYear = toSelectedYear;
	}

	public List getToYear() {
		toYear = dateList[0];
		return toYear;
	}

	public void setToYear(List toYear) {
		this.toYear = toYear;
	}

	public PrintLogDisplayRecordBean getRecordSet() {
		return recordSet;
	}

	public void setRecordSet(PrintLogDisplayRecordBean recordSet) {
		this.recordSet = recordSet;
	}

	public List getRecordSetList() {
		return recordSetList;
	}

	public void setRecordSetList(PaginatedList recordSetList) {
		this.recordSetList = recordSetList;
		// Rewinds the list to its first page so paging starts at the top.
		this.recordSetList.gotoPage(0);
	}

	public LocalDataModel getUiDataModel() {
		// The first call only creates the model with the configured page size. Later calls either
		// rebuild a page at row 0 when prevPage is -1 or reuse the cached prevDataPage.
		if (uiDataModel == null) {
			uiDataModel = new LocalDataModel(getRowsPerPage());
		} else {
			if (prevPage == -1) {
				uiDataModel.setDataPage(
					new DataPage(
						dataSetSize,
						0,
						ReportUtil.convertPrintLog(recordSetList)));
			}else{
				uiDataModel.setDataPage(prevDataPage);
			}
		}
		return uiDataModel;
	}

	public void setUiDataModel(LocalDataModel uiDataModel) {
		this.uiDataModel = uiDataModel;
	}

	/**
	 * @return value of renderPrintLog
	 */
	public boolean getRenderPrintLog() {
		return renderPrintLog;
	}

	/**
	 * fetchPage hands off to the outer bean, so the model and getUiDataModel share prevPage and
	 * prevDataPage.
	 */
	public class LocalDataModel extends PagedListDataModel {

		/** Creates a new instance of LocalDataModel */
		public LocalDataModel(int pageSize) {
			super(pageSize);
		}

		public DataPage fetchPage(int startRow, int pageSize) {
			DataPage page= null;
			page = PrintLogBean.this.getDataPage(startRow, pageSize);
			return page;
		}
	}

	public DataPage getDataPage(int startRow, int pageSize) {
		// The page index is startRow / pageSize; e.g. startRow 25 with pageSize 10 is page 2. The
		// list moves only when that differs from prevPage, otherwise the cached page is returned.
		if (prevPage != startRow / pageSize) {
			recordSetList.gotoPage(startRow / pageSize);
			prevDataPage = new DataPage(dataSetSize, startRow, ReportUtil.convertPrintLog(recordSetList));
			prevPage = startRow / pageSize;
			return prevDataPage;
		}
		return prevDataPage;
	}

	public int getRowsPerPage() {
		// Reloaded from the resource bundle on every call, replacing any value given through
		// setRowsPerPage.
		rowsPerPage =
			Integer.parseInt(
				EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.RP_RES,
					"report.printLog.rows_per_page"));
		return rowsPerPage;
	}


	public void scrollDataList(ActionEvent ae) {
		logger.debug("scrolling the datalist");
		ReportManager manager =
			new ReportManager();

		try {
			// The count uses the criteria held in this bean. Zero hides the log, a changed count
			// is stored and resets paging, and an unchanged count leaves the current page alone;
			// failures are only logged.
			int recordSize = manager.getPrintInformationLogCount(this);
			if (recordSize == 0) {
				setRenderPrintLog(false);
			} else if (recordSize != dataSetSize) {
				setDataSetSize(recordSize);
				reset();
			}
		} catch (EpsonnetAppException eaEx) {
			logger.error(eaEx.getMessage());
		}

	}

	/**
	 * @return prev page visited
	 */
	public int getPrevPage() {
		return prevPage;
	}

	/**
	 * @param i
	 */
	public void setPrevPage(int i) {
		prevPage = i;
	}

	/**
	 * Clears the resources on 'clear' button click
	 */
	public String clear() {
		// Clearing itself is left to the next getFromSelectedYear call; this only sets the flag,
		// drops the cached page, hides the log and returns the "printInfoLog" outcome.
		session.setAttribute("fromLogSelect", "true");
		prevPage = -1;
		this.setRenderPrintLog(false);
		return "printInfoLog";
	}
	/**
	 * @return int value of paginatorFastStep
	 */
	public int getPaginatorFastStep() {
		// Unlike the other numeric resources, this value is trimmed before parsing, so surrounding
		// spaces are allowed.
		paginatorFastStep = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.common.log.fastStep").trim());
		return(paginatorFastStep);
	}

	/**
	 * PaginatorFastStep
	 * @param paginatorFastStep
	 */
	public void setPaginatorFastStep(int paginatorFastStep) {
		this.paginatorFastStep =  paginatorFastStep;
	}

}
