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
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * This class is used for displaying the default values in the scan information log
 * It also contains the logic for setting the default values in the output bean
 */

public class ScanLogBean {
	/**
	 * It contains the year component of from date
	 */
	private List fromYear;
	/**
	 * It contains the month component of from date
	 */
	private List fromMonth;
	/**
	 * It contains the date component of from date
	 */
	private List fromDay;
	/**
	 * It contains the year component of to date
	 */
	private List toYear;
	/**
	 * It contains the month component of to date
	 */
	private List toMonth;
	/**
	 * It contains the date component of to date
	 */
	private List toDay;
	/**
	 * It holds the  year which is selected by the user from the dropdown 
	 * It has the default value which is the the current system year 
	 */
	private int fromSelectedYear; 
	/**
	 * It holds the month which is selected by the user from the dropdown
	 * It has the default value which is the the current system month 
	 */
	private int fromSelectedMonth;
	/**
	 * It holds the date which is selected by the user from the dropdown 
	 * It has the default value which is the the current system date 
	 */
	private int fromSelectedDay;
	/**
	 * It holds the  year which is selected by the user from the dropdown 
	 * It has the default value which is the the current system year 
	 */
	private int toSelectedYear;
	/**
	 * It holds the month which is selected by the user from the dropdown
	 * It has the default value which is the the current system month 
	 */
	private int toSelectedMonth;
	/**
	 * It holds the date which is selected by the user from the dropdown 
	 * It has the default value which is the the current system date 
	 */
	private int toSelectedDay;
	/**
	 * The Logger instance
	 */
	static Logger logger = Logger.getLogger(ScanLogBean.class);
	/**
	 * Contains the year, month and day lists displayed in the date dropdowns
	 */
	List dateList[] = null;
	List dataList = null;
	/**
	 * It stores the datas which is retrieved from the database based on from date, to date
	 * It holds each record through object
	 */
	private ScanLogDisplayRecordBean recordSet;
	/**
	 * It stores the list of datas which is retrieved from the database based on from date, to date
	 */
	private PaginatedList recordSetList;	
	/**
	 *	Holds the current page data for displaying 
	 */
	private LocalDataModel uiDataModel;
	/**
	 * Used for rendering TabPanel disabled in Scan Informationlog
	 */
	private boolean renderScanLog;
	/**
	 * Holds the column which is to be displayed in the Scan Log table
	 */
	private List displayColumn;
	/**
	 * Holds the rows per page for displaying the data
	 */
	private int rowsPerPage;
	/**
	 * Represents whether the data is changed in FromDate, ToDate 
	 * False indicates data is not changed and True indicates the data is changed 
	 */	
	private boolean changeFlagOn;

	/**
	 * Represents the total no of rows
	 */
	int dataSetSize;
	
	/**
	 * holds the scroller bindings
	 */
	private HtmlDataScroller scroller1;
    /**
     * This is the second scroller for the same table. reset() moves both back to the first row
     * together.
     */
    private HtmlDataScroller scroller2;
    
    /**
	 * Stores the PaginatorMaxLimit
	 */
	private int paginatorMaxLimit;
    /**
	 * Stores the PaginatorFastStep
	 */
	private int paginatorFastStep;

	
	/**
	 * Stores the resource bundle name,here ResourceBundle contains the localised values
	 */
	ResourceBundle bundle=ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.reports.Reports");
	/**
	 * Holds the javax.servlet.http.httpsession object
	 */
	private HttpSession session;
  
	/**
	 * Used in paging functionality for storing necessary information 
	 */
	private int prevPage=-1;
	/**
	 * This holds the page built for prevPage. It is returned unchanged while the requested page
	 * index stays the same.
	 */
	private DataPage prevDataPage;
	
	/**
	 * Constructor for the ScanLogBean class.It sets the default values for the scanInfoLog.jsp
	 * to and from the datas and to date fields
	 * 
	 */
	
	
	public ScanLogBean()throws EpsonnetAppException{
		// Passing false does not create a session and returns null if none exists. The setters and
		// getFromSelectedYear use session directly, so a session must exist when this bean is
		// built.
		session=(HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		logger.debug("ScanInfoBean is invoked");
		Calendar cal = Calendar.getInstance();
		toSelectedDay = fromSelectedDay = cal.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, so adding 1 gives the values 1 to 12 used by the month
		// dropdown.
		toSelectedMonth = fromSelectedMonth = cal.get(Calendar.MONTH) + 1;
		toSelectedYear = fromSelectedYear = cal.get(Calendar.YEAR);	
		try {
			// The year count is the smaller of this value and ReportUtil.getYearLimit(). For
			// example, if getLastYear(35) returned 2000 in 2024, maxYear would be 25, and it is
			// then capped by the limit.
			int maxYear = toSelectedYear - ReportUtil.getLastYear(EpsonnetReportConstants.SCANLOG_FILETYPE) + 1;
			int limitYear = ReportUtil.getYearLimit();
			dateList = EpsonnetAppUtil.getDateList(maxYear < limitYear ? maxYear : limitYear, true);
		} catch (EpsonnetAppException e) {
			logger.error("Failed to initialise Consumable log information", e);
			// The error page is shown and the exception is still rethrown, so the bean is not
			// created with no date lists.
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/LogSelection.jsp");
			throw e;
		}
		displayColumn=ReportUtil.getScanLogColumnHeader();
	}
	/**
	 * Fetches the paginator max limit value from the properties file
	 * @return paginatorMaxLimit
	 */
	public int getPaginatorMaxLimit() {
		
		// The property is trimmed before parsing. A missing or non-numeric value throws
		// NumberFormatException to the caller.
		paginatorMaxLimit= Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES,"report.scanLog.paginator_max_limit").trim());
		return paginatorMaxLimit;
	}
	/**
	 * Sets the paginator Max Limit
	 */
	public void setPaginatorMaxLimit(int paginatorMaxLimit) {
		this.paginatorMaxLimit = paginatorMaxLimit;
	}
	/**
	 * gets the first scroller binding
	 * @return HtmlDataScroller
	 */
    public HtmlDataScroller getScroller1() {
        return this.scroller1;
    }
    /**
     * sets the first scroller binding
     * 
     */
    public void setScroller1(HtmlDataScroller scroller) {
        this.scroller1 = scroller;
    }
	/**
	 * gets the second scroller binding
	 * @return HtmlDataScroller
	 */
    public HtmlDataScroller getScroller2() {
        return this.scroller2;
    }
    /**
     * sets the second scroller binding
     * 
     */
    public void setScroller2(HtmlDataScroller scroller) {
        this.scroller2 = scroller;
    }
    /**
	 * resets the scroller indexes
	 * @return void
	 */
    public void reset() {
    	// Setting prevPage to -1 makes the next getDataPage call reload instead of returning the
    	// cached page. Both scrollers go back to the first row. scroller2 must already be bound
    	// when this is called.
    	prevPage=-1;
        if (scroller1 != null) {
        	if (uiDataModel != null) {
        		// The model is reset to row 0 of the current record list so that it matches the
        		// scrollers going back to the first row.
        		uiDataModel.setDataPage(new DataPage(dataSetSize,0,ReportUtil.convertScanLog(recordSetList)));
        	}
            scroller1.getUIData().setFirst(0);
        }
        scroller2.getUIData().setFirst(0);
    }
   
	/**
	 * Get the first row of the current page. Index starts with "1"
	 * @return int
	 */
    public int getFirstRowIndex(){
	// The scroller's first row is zero-based. Adding 1 gives the one-based index shown to the
	// user.
	return scroller1.getFirstRow()+1;
    }
    /**
     * set the first row of the current page. 
     * 
     */
    public void setFirstRowIndex(int firstRowIndex){

    }
    /**
	 * Get the last row of the current page. Index starts with "1"
	 * @return int
	 */
    
    public int getLastRowIndex(){
	
	// Gives the offset of the last row on the page from the first one. With 45 rows, 20 per page
	// and scroller first row 40, the first index is 41. The offset starts at 19, becomes 45 - 41 =
	// 4 and the result is 45. On the first page, 45 - 1 = 44 is not below 20, so the result is 1 +
	// 19 = 20. This relies on the rowsPerPage field having already been filled by getRowsPerPage
	// or setRowsPerPage.
	int lastRow=(rowsPerPage > dataSetSize ? dataSetSize - 1 : rowsPerPage - 1);
	if(dataSetSize - getFirstRowIndex() < rowsPerPage){
	    lastRow=(dataSetSize - getFirstRowIndex());
	}
	return getFirstRowIndex() + lastRow;
    }
    
    /**
     * set the last row of the current page. 
     * 
     */
    public void setLastRowIndex(int LastRowIndex){

    }
    
    /**
	 * Get the total number of rows
	 * @return int
	 */
    public int getTotalRow(){
    	return dataSetSize;
    }
    /**
     * set the total number of rows. 
     * 
     */
    public void setTotalRow(int totalRow){
    	
    }
    public int getDataSetSize() {
		return dataSetSize;
	}
	public void setDataSetSize(int dataSetSize) {
		this.dataSetSize = dataSetSize;
	}
	/**
	 * Used for checking the change in dates
	 * @return boolean
	 */
	public boolean isChangeFlagOn() {
		return changeFlagOn;
	}
	/**
	 * Used for changing the change Flag in dates
	 * @return void
	 */
	public void setChangeFlagOn(boolean changeFlagOn) {
		this.changeFlagOn = changeFlagOn;
	}
	/**
	 * It is used to set the rowsPerPage
	 * @param rowsPerPage
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	/** 
	 * Used to get the status of the TabPanel
	 * @return boolean
	 */
	public boolean isRenderScanLog() {
		return renderScanLog;
	}
	/** 
	 * Used to set the status of the TabPanel
	 * @return void
	 */
	public void setRenderScanLog(boolean renderScanLog) {
		this.renderScanLog = renderScanLog;
	}
	
	/**
	 * @return the displayColumn
	 */
	public List getDisplayColumn() {
		return displayColumn;
	}
	/**
	 * @param displayColumn the displayColumn to set
	 */
	public void setDisplayColumn(List displayColumn) {
		this.displayColumn = displayColumn;
	}
	/**
	 * Used to fetch the Scan Information log from date
	 * Date will be displayed in a dropdown 
	 * @return a List 
	 */
	public List getFromDay() {
		fromDay = dateList[2];
		return fromDay;
	}
	/**
	 * Used to set the Scan Information log from date
	 * @return void
	 */
	public void setFromDay(List fromDay) {
		
		this.fromDay = fromDay;
	}
	/**
	 * Used to fetch the Scan Information log from month
	 * Month will be displayed in a dropdown 
	 * @return a List 
	 */
	public List getFromMonth() {
		fromMonth = dateList[1];
		return fromMonth;
	}
	/**
	 * Used to set the Scan Information log from month
	 * @return void
	 */
	public void setFromMonth(List fromMonth) {
		this.fromMonth=fromMonth;
		
	}
	/**
	 * Used to fetch the Scan Information log from selected date
	 * selected date will be displayed in a dropdown 
	 * @return a int
	 */
	public int getFromSelectedDay() {
		return fromSelectedDay;
	}
	/**
	 * Used to set the Scan Information log from selected date
	 * @return void
	 */
	public void setFromSelectedDay(int fromSelectedDay) {
		  // Each selected date part is also kept in the session. changeFlagOn is only raised here,
		  // never cleared, when a value differs from the current one.
		  session.setAttribute("FromDay",new Integer(fromSelectedDay));
		if(this.fromSelectedDay!=fromSelectedDay){
				setChangeFlagOn(true);
					
		   }
		this.fromSelectedDay = fromSelectedDay;
	}
	/**
	 * Used to fetch the Scan Information log from selected month
	 * selected month will be displayed in a dropdown 
	 * @return a int
	 */
	public int getFromSelectedMonth() {
		return fromSelectedMonth;
	}
	/**
	 * Used to set the Scan Information log from selected month
	 * @return void
	 */
	public void setFromSelectedMonth(int fromSelectedMonth) {
		 session.setAttribute("FromMonth",new Integer(fromSelectedMonth));
		if(this.fromSelectedMonth!=fromSelectedMonth){
			setChangeFlagOn(true);
				
	   }
		this.fromSelectedMonth = fromSelectedMonth;
	}
	/**
	 * Used to fetch the Scan Information log from selected year
	 * selected year will be displayed in a dropdown 
	 * @return a int
	 */
	public int getFromSelectedYear() {
		// The reset requested by clear() happens here, during rendering, because this getter is
		// read when the page is drawn. Removing the flag makes the reset run once per clear. It
		// sets the paging state, the stored session dates and the selected dates back to today.
		String fromLogSelect = (String) session.getAttribute("fromLogSelect");
	    if (fromLogSelect!=null && fromLogSelect.equals("true")) {
	    	uiDataModel=null;
	    	prevPage=-1;
	    	dataSetSize=0;
	    	recordSetList=null;
	    	session.removeAttribute("fromLogSelect");
	    	renderScanLog=false;
	    	session.removeAttribute("FromYear");
	    	session.removeAttribute("FromMonth");
	    	session.removeAttribute("FromDay");
	    	session.removeAttribute("ToYear");
	    	session.removeAttribute("ToMonth");
	    	session.removeAttribute("ToDay");
	    	Calendar cal = Calendar.getInstance();
	    	toSelectedDay = fromSelectedDay = cal.get(Calendar.DATE);
			toSelectedMonth = fromSelectedMonth = cal.get(Calendar.MONTH) + 1;
			toSelectedYear = fromSelectedYear = cal.get(Calendar.YEAR);
			displayColumn=ReportUtil.getScanLogColumnHeader();
		}
		return fromSelectedYear;
	}
	/**
	 * Used to set the Scan Information log from selected year
	 * @return void
	 */
	public void setFromSelectedYear(int fromSelectedYear) {
		    session.setAttribute("FromYear",new Integer(fromSelectedYear));
			if(this.fromSelectedYear!=fromSelectedYear){
				setChangeFlagOn(true);
					
			}
		this.fromSelectedYear = fromSelectedYear;
	}
	/**
	 * Used to fetch the Scan Information log from year
	 * Year will be displayed in a dropdown 
	 * @return a List 
	 */
	public List getFromYear() {
		fromYear = dateList[0];
		return fromYear;
	}
	/**
	 * Used to set the Scan Information log from year
	 * Year will be displayed in a dropdown 
	 * @return a void
	 */
	public void setFromYear(List fromYear) {
		this.fromYear = dateList[0];
		this.fromYear = fromYear;
	}
	/**
	 * Used to fetch the Scan Information log to date
	 * Date will be displayed in a dropdown 
	 * @return a List 
	 */
	public List getToDay() {
		
		toDay = dateList[2];
		return toDay;
	}
	/**
	 * Used to set the Scan Information log to date
	 * @return void
	 */
	public void setToDay(List toDay) {
		this.toDay = toDay;
	}
	/**
	 * Used to fetch the Scan Information log to month
	 * Month will be displayed in a dropdown 
	 * @return a List 
	 */
	public List getToMonth() {
		toMonth=dateList[1];
			
	
		return toMonth;
	}
	/**
	 * Used to set the Scan Information log to month
	 * @return void
	 */
	public void setToMonth(List toMonth) {
		this.toMonth = toMonth;
	}
	/**
	 * Used to fetch the Scan Information log to selected date
	 * selcted date will be displayed in a dropdown 
	 * @return a int
	 */
	public int getToSelectedDay() {
		// The ToDay session value is stored both when the value is read and in the setter.
		session.setAttribute("ToDay",new Integer(toSelectedDay));
		if(this.toSelectedDay!=toSelectedDay){
				setChangeFlagOn(true);
				
			}
		return toSelectedDay;
	}
	/**
	 * Used to set the Scan Information log to selected date
	 * @return void
	 */
	public void setToSelectedDay(int toSelectedDay) {
		session.setAttribute("ToDay",new Integer(toSelectedDay));
		if(this.toSelectedDay!=toSelectedDay){
				setChangeFlagOn(true);
			}
		this.toSelectedDay = toSelectedDay;
	}
	/**
	 * Used to fetch the Scan Information log to selected month
	 * selected month will be displayed in a dropdown 
	 * @return a int
	 */
	public int getToSelectedMonth() {
		return toSelectedMonth;
	}
	/**
	 * Used to set the Scan Information log to selected month
	 * @return void
	 */
	public void setToSelectedMonth(int toSelectedMonth) {
		 session.setAttribute("ToMonth",new Integer(toSelectedMonth));
		if(this.toSelectedMonth!=toSelectedMonth){
				setChangeFlagOn(true);
				
			}
		this.toSelectedMonth = toSelectedMonth;
	}
	/**
	 * Used to fetch the Scan Information log to selected year
	 * selected year will be displayed in a dropdown 
	 * @return a int
	 */
	public int getToSelectedYear() {
		return toSelectedYear;
	}
	/**
	 * Used to set the Scan Information log to selected year
	 * @return void
	 */
	public void setToSelectedYear(int toSelectedYear) {
		session.setAttribute("ToYear",new Integer(toSelectedYear));
		if(this.toSelectedYear!=toSelectedYear){
				setChangeFlagOn(true);
				
			}
		this.toSelectedYear = toSelectedYear;
	}
	/**
	 * Used to fetch the Scan log to year
	 * Year will be displayed in a dropdown 
	 * @return a List 
	 */
	public List getToYear() {
		toYear = dateList[0];
		return toYear;
	}
	/**
	 * Used to set the Scan Information log to year
	 * Year will be displayed in a dropdown 
	 * @return a void
	 */
	public void setToYear(List toYear) {
		this.toYear = toYear;
	}

	/**
	 * @return the recordSet
	 */
	public ScanLogDisplayRecordBean getRecordSet() {
		
		return recordSet;
	}
	/**
	 * @param recordSet the recordSet to set
	 */
	public void setRecordSet(ScanLogDisplayRecordBean recordSet) {
		this.recordSet = recordSet;
	}
	/**
	 * @return the recordSetList
	 */
	public List getRecordSetList() {
		return recordSetList;
	}
	/**
	 * It is used for setting the record set into scan info log.
	 * 
	 * @param recordSetList
	 */
	public void setRecordSetList(PaginatedList recordSetList) {
		this.recordSetList = recordSetList;
		// The list always starts at its first page. recordSetList must not be null.
		this.recordSetList.gotoPage(0);
	}
	/**
	 * Get the LocalDataModel reference
	 * 
	 */ 
	public LocalDataModel getUiDataModel(){
		// On the first call only an empty model is built. When prevPage is -1 the model is reset
		// to row 0 from the current record list. Otherwise the cached page from getDataPage is
		// reused, so the table does not convert the list again.
		if(uiDataModel == null){
			uiDataModel = new LocalDataModel(getRowsPerPage());
		}else if (prevPage == -1) {
				    uiDataModel.setDataPage(new DataPage(dataSetSize,0,ReportUtil.convertScanLog(recordSetList)));
				 }
		  else {
		    	  uiDataModel.setDataPage(prevDataPage);
		  }
		return uiDataModel;
	}
	/**
	 * Sets the LocalDataModel reference
	 * 
	 */ 
	public void setUiDataModel(LocalDataModel uiDataModel){
		this.uiDataModel = uiDataModel;
	}
	/** 
	 * Used to get the status of the TabPanel
	 * @return boolean
	 */
	public boolean getRenderScanLog() {
		return renderScanLog;
	}
	/**
	 * Extend PagedListDataModel class and override its fetchPage method
	 */   
	public class LocalDataModel extends PagedListDataModel{
		public LocalDataModel(int pageSize) {
		    super(pageSize);
		}  
		/**
		 * Fetch the current page of Scan Info Log
		 */   
		@Override
		public DataPage fetchPage(int startRow, int rowsPerPage){
		    DataPage page=null;
		    page=getDataPage(startRow,rowsPerPage);
			    return page;
		}
	}
	/**
	 * Gets the data which is to be displayed in page 
	 * @param startRow
	 * @param rowsPerPage
	 * @return dataPage
	 */
	public DataPage getDataPage(int startRow, int rowsPerPage){
		
		// Pages are cached by page index, not by row. With startRow 40 and rowsPerPage 20 the
		// index is 2, so the list is moved to page 2 and converted once. Later calls for any row
		// on that page return prevDataPage. A prevPage of -1 never matches, which forces a reload.
		// rowsPerPage must be non-zero and recordSetList must be set before this runs.
		if(prevPage!=startRow/rowsPerPage){
				recordSetList.gotoPage(startRow/rowsPerPage);
				prevDataPage=new DataPage(dataSetSize,startRow,ReportUtil.convertScanLog(recordSetList));
				prevPage=startRow/rowsPerPage;
				return prevDataPage;
			}
		else {
		    	   return prevDataPage;
		    }
	}
	
	/**
	 * This method is to get the rows per page value from the properties file
	 * 
	 * @return
	 */
	public int getRowsPerPage() {
		// This value is parsed without trimming, so the property must hold digits only. The parsed
		// value is also stored in the field, which getLastRowIndex reads.
		rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES,
				"report.scanLog.rows_per_page"));
		return rowsPerPage;
	}
	/**
	 * It is used for scrolling the datalist.
	 * 
	 * @param ae
	 */
	public void scrollDataList(ActionEvent ae) {
	    logger.debug("scrolling the datalist");
	    ReportManager manager=new ReportManager();
	    try {
			// A count of zero hides the log table. A changed count stores the new total and goes
			// back to the first page. An unchanged count keeps the current page. Errors are only
			// logged, and the previous state stays.
			int recordSize=manager.getScanInformationLogCount(this);
			if(recordSize==0){
				this.setRenderScanLog(false);
				return;
			}
			else if(recordSize!=dataSetSize){
				   this.setDataSetSize(recordSize);
				   reset();
			 }
		} catch (EpsonnetAppException eaEx) {
			logger.error(eaEx.getMessage());
		}
	}
	public int getPrevPage() {
		return prevPage;
	}
	public void setPrevPage(int prevPage) {
		this.prevPage = prevPage;
	}
	/**
	 * It is used for clearing the scan information Log
	 * @return
	 */
	public String clear(){
		// This flag is read and removed by getFromSelectedYear on the next render of scanInfoLog,
		// which then resets the dates and the data.
		session.setAttribute("fromLogSelect", "true");
		prevPage=-1;
    	this.setRenderScanLog(false);
    	return "scanInfoLog";
	}
	public int getPaginatorFastStep() {
		paginatorFastStep= Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES,"report.common.log.fastStep").trim());
		return paginatorFastStep;
	}
	public void setPaginatorFastStep(int paginatorFastStep) {
		this.paginatorFastStep = paginatorFastStep;
	}
	
	
	
}
