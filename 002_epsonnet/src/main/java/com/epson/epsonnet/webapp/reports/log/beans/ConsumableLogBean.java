/*
 * Backs the consumable log page as a JSF bean. The constructor sets both date ranges to today and
 * builds the year, month and day choice lists, the device groups and five column headers.
 * sortDataList loads the first page and total count through ReportManager, passing this bean as
 * the query criteria, then reset rewinds both scrollers to row 0. The nested LocalDataModel gets
 * each page through getDataPage, which moves the shared PaginatedList only when the page number
 * changes and caches the result in prevDataPage and prevPage, then adds colors to item names. Date
 * and device-group setters copy each choice into the session, and getFromSelectedYear uses the
 * fromLogSelect flag set by clear to wipe this state.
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
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * Bean class for consumableInfoLog.jsp
 */
public class ConsumableLogBean
{
    /**
     * The six day, month and year list fields are replaced from dateList by their getters, so a
     * list stored through a setter lasts only until the matching getter runs.
     */
    private List                       fromYear;
    private List                       fromMonth;
    private List                       fromDay;
    private List                       deviceGroup;
    private List                       toYear;
    private List                       toMonth;
    private List                       toDay;
    /**
     * Selected date parts; months are 1-based, since both the constructor and getFromSelectedYear
     * add one to Calendar.MONTH.
     */
    private int                        fromSelectedYear;
    private int                        fromSelectedMonth;
    private int                        fromSelectedDay;
    private int                        toSelectedYear;
    private int                        toSelectedMonth;
    private int                        toSelectedDay;
    private String                     selectedDeviceGroup;
    static Logger                      logger            = Logger.getLogger(PrintLogBean.class);
    /**
     * Filled by EpsonnetAppUtil.getDateList; the getters read index 0 as years, 1 as months and 2
     * as days for both the from and to ranges.
     */
    private List                       dateList[]        = null;
    /**
     * Shared paged result set; getDataPage moves it with gotoPage and wraps it in DataPage
     * objects, so replacing it through setRecordSetList changes every page shown later.
     */
    private PaginatedList              recordSetList;

    private LocalDataModel             uiDataModel;
    private boolean                    renderConsumableLog;
    /**
     * Overwritten from the resource bundle each time getRowsPerPage runs, so a value from
     * setRowsPerPage lasts only until the next such call.
     */
    private int                        rowsPerPage;
    private HtmlDataScroller           scroller1;
    private HtmlDataScroller           scroller2;
    /**
     * Total matching record count from ReportManager; it stays 0 until a sort or scroll loads a
     * count, and is the row count given to every DataPage.
     */
    private int                        dataSetSize;
    private String                     sortColumnName;
    /**
     * Column key handed to ReportUtil.getConsumableLogSortColumnName when no sort column has been
     * chosen yet.
     */
    private String                     defaultColumnName = "header3";
    private boolean                    ascending;
    private List                       displayColumn;
    private int                        paginatorMaxLimit;
    private int                        paginatorFastStep;
    /**
     * Taken with getSession(false), so no session is created here; every date and device-group
     * setter and getFromSelectedYear go through it.
     */
    private HttpSession                session;
    /**
     * -1 means no page is cached; otherwise it is the zero-based page number last fetched by
     * getDataPage, whose DataPage is kept in prevDataPage.
     */
    private int                        prevPage          = -1;
    private DataPage                   prevDataPage;

    public ConsumableLogBean() throws EpsonnetAppException
    {
        session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);

        // Both ranges start as a single day, today, e.g. from and to both set to the current day,
        // month and year.
        Calendar cal = Calendar.getInstance();
        fromSelectedDay = cal.get(Calendar.DATE);
        toSelectedDay = fromSelectedDay;

        fromSelectedMonth = cal.get(Calendar.MONTH) + 1;
        toSelectedMonth = fromSelectedMonth;

        fromSelectedYear = cal.get(Calendar.YEAR);
        toSelectedYear = fromSelectedYear;

        try
        {
            // Number of years to offer: the current year minus ReportUtil.getLastYear for
            // consumable log files, plus one, so a result two below the current year gives 3; the
            // smaller of this and the configured year limit goes to getDateList.
            int year = toSelectedYear - ReportUtil.getLastYear(EpsonnetReportConstants.CONSUMABLELOG_FILETYPE) + 1;

            int yearLimit = ReportUtil.getYearLimit();
            (dateList) = EpsonnetAppUtil.getDateList(year < yearLimit ? year : yearLimit, true);

            // Choices for the device group selector; the picked value arrives through
            // setSelectedDeviceGroup.
            deviceGroup = EpsonnetAppUtil.getAllDeviceGroups();
        }
        catch (EpsonnetAppException e)
        {
            // Logs, sends the user to the error page with LogSelection.jsp as the return target,
            // then rethrows so building the bean fails.
            logger.error("Failed to initialise Consumable log information", e);
            EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/LogSelection.jsp");
            throw e;
        }

        // Five header labels read from keys report.consumableInfoLog.Header.1 to .5, in column
        // order.
        displayColumn = new ArrayList();
        for (int columnNameIndex = 1; columnNameIndex <= 5; columnNameIndex++)
        {
            displayColumn.add(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
                    "report.consumableInfoLog.Header." + columnNameIndex));
        }
        // Starts with an empty PaginatedArrayList whose page size is dataSetSize, still 0 here, so
        // reset and getUiDataModel have a list to wrap before data is loaded.
        if (recordSetList == null)
        {
            recordSetList = new PaginatedArrayList(getDataSetSize());

        }
    }

    public HtmlDataScroller getScroller1()
    {
        return scroller1;
    }

    public void setScroller1(HtmlDataScroller scroller1)
    {
        this.scroller1 = scroller1;
    }

    public HtmlDataScroller getScroller2()
    {
        return scroller2;
    }

    public void setScroller2(HtmlDataScroller scroller2)
    {
        this.scroller2 = scroller2;
    }

    /**
     * Clears the page cache and rewinds both scrollers to row 0; when a model exists it is given a
     * fresh first page built from recordSetList, so the view shows page one of newly loaded data.
     */
    public void reset()
    {
        this.prevPage = -1;
        if (scroller1 != null)
        {
            if (uiDataModel != null)
            {

                uiDataModel.setDataPage(new DataPage(dataSetSize, 0, this.recordSetList));
            }
            scroller1.getUIData().setFirst(0);
        }
        scroller2.getUIData().setFirst(0);
    }

    public int getPaginatorMaxLimit()
    {
        // Read from the bundle on every call; a value that is not a number throws
        // NumberFormatException.
        paginatorMaxLimit = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
                "report.consumableLog.paginator_max_limit"));
        return paginatorMaxLimit;
    }

    public void setPaginatorMaxLimit(int paginatorMaxLimit)
    {
        this.paginatorMaxLimit = paginatorMaxLimit;
    }

    /**
     * One-based index of the first row on screen, taken from scroller1, e.g. first row 20 gives
     * 21.
     */
    public int getFirstRowIndex()
    {
        return scroller1.getFirstRow() + 1;
    }

    /**
     * Ignores its argument; the value is always derived from scroller1.
     */
    public void setFirstRowIndex(int firstRowIndex)
    {
    }

    public int getLastRowIndex()
    {

        // Starts from one page less one row, or the whole set less one when a page is larger; when
        // fewer than a page of rows remain from the first row, the remainder is used. E.g.
        // rowsPerPage 10 and dataSetSize 25: the first page gives 1+9=10, and at first row 21,
        // 25-21=4 is below 10, so the result is 21+4=25.
        int totalRow = rowsPerPage > dataSetSize ? dataSetSize - 1 : rowsPerPage - 1;
        if ((dataSetSize - getFirstRowIndex()) < rowsPerPage)
        {
            totalRow = dataSetSize - getFirstRowIndex();
        }

        return getFirstRowIndex() + totalRow;
    }

    public void setLastRowIndex(int lastRowIndex)
    {
    }

    public int getTotalRow()
    {

        return dataSetSize;
    }

    /**
     * Ignores its argument; the total always comes from dataSetSize.
     */
    public void setTotalRow(int totalRow)
    {

    }

    public List getDisplayColumn()
    {
        return displayColumn;
    }

    public void setDisplayColumn(List displayColumn)
    {
        this.displayColumn = displayColumn;
    }

    public void setRowsPerPage(int rowsPerPage)
    {
        this.rowsPerPage = rowsPerPage;
    }

    public List[] getDateList()
    {
        return dateList;
    }

    public void setDateList(List[] dateList)
    {
        this.dateList = dateList;
    }

    public List getDeviceGroup()
    {
        return deviceGroup;
    }

    public void setDeviceGroup(List deviceGroup)
    {
        this.deviceGroup = deviceGroup;
    }

    public List getFromDay()
    {
        // The from and to day getters both return dateList[2], so the two ranges share one list
        // object; months and years are shared the same way.
        fromDay = dateList[2];
        return fromDay;
    }

    public void setFromDay(List fromDay)
    {
        this.fromDay = fromDay;
    }

    public List getFromMonth()
    {
        fromMonth = dateList[1];
        return fromMonth;
    }

    public void setFromMonth(List fromMonth)
    {
        this.fromMonth = fromMonth;
    }

    public int getFromSelectedDay()
    {
        return fromSelectedDay;
    }

    public void setFromSelectedDay(int fromSelectedDay)
    {
        // Each selected-date setter also stores its value in the session under its own key, here
        // FromDay; getFromSelectedYear removes all six keys.
        session.setAttribute("FromDay", new Integer(fromSelectedDay));
        this.fromSelectedDay = fromSelectedDay;
    }

    public int getFromSelectedMonth()
    {
        return fromSelectedMonth;
    }

    public void setFromSelectedMonth(int fromSelectedMonth)
    {
        session.setAttribute("FromMonth", new Integer(fromSelectedMonth));
        this.fromSelectedMonth = fromSelectedMonth;
    }

    /**
     * Works as the reset hook on page entry: when the session flag fromLogSelect is "true", as
     * clear sets it, reading this property drops the model, page cache, count and result list,
     * hides the log, removes the flag and the six date keys, and sets both ranges back to today.
     */
    public int getFromSelectedYear()
    {
        String fromLogSelect = (String) session.getAttribute("fromLogSelect");
        if (fromLogSelect != null && fromLogSelect.equals("true"))
        {
            // Null makes the next getUiDataModel call build a new model with the current rows per
            // page.
            this.uiDataModel = null; // Re initialize uiDataModel for new
            // pagination
            this.prevPage = -1;
            this.dataSetSize = 0;
            this.recordSetList = null;

            // Removing the flag here means only the first read after each clear does the reset.
            session.removeAttribute("fromLogSelect");
            this.renderConsumableLog = false;

            // Reset the stored date selection.
            session.removeAttribute("FromYear");
            session.removeAttribute("FromMonth");
            session.removeAttribute("FromDay");
            session.removeAttribute("ToYear");
            session.removeAttribute("ToMonth");
            session.removeAttribute("ToDay");

            Calendar cal = Calendar.getInstance();
            this.toSelectedDay = cal.get(Calendar.DATE);
            this.fromSelectedDay = this.toSelectedDay;

            this.toSelectedMonth = cal.get(Calendar.MONTH) + 1;
            this.fromSelectedMonth = this.toSelectedMonth;

            this.toSelectedYear = cal.get(Calendar.YEAR);
            this.fromSelectedYear = this.toSelectedYear;

        }

        return fromSelectedYear;
    }

    public void setFromSelectedYear(int fromSelectedYear)
    {
        session.setAttribute("FromYear", new Integer(fromSelectedYear));

        this.fromSelectedYear = fromSelectedYear;
    }

    public List getFromYear()
    {
        fromYear = dateList[0];
        return fromYear;
    }

    public void setFromYear(List fromYear)
    {
        this.fromYear = fromYear;
    }

    public PaginatedList getRecordSetList()
    {
        return recordSetList;
    }

    public void setRecordSetList(PaginatedList recordSetList)
    {
        this.recordSetList = recordSetList;
    }

    public boolean isRenderConsumableLog()
    {
        return renderConsumableLog;
    }

    public void setRenderConsumableLog(boolean renderConsumableLog)
    {
        this.renderConsumableLog = renderConsumableLog;
    }

    public String getSelectedDeviceGroup()
    {
        return selectedDeviceGroup;
    }

    public void setSelectedDeviceGroup(String selectedDeviceGroup)
    {
        // Stored under the session key DeviceGroup alongside the date keys.
        session.setAttribute("DeviceGroup", selectedDeviceGroup);
        this.selectedDeviceGroup = selectedDeviceGroup;
    }

    public List getToDay()
    {
        toDay = dateList[2];
        return toDay;
    }

    public void setToDay(List toDay)
    {
        this.toDay = toDay;
    }

    public List getToMonth()
    {
        toMonth = dateList[1];
        return toMonth;
    }

    public void setToMonth(List toMonth)
    {
        this.toMonth = toMonth;
    }

    public int getToSelectedDay()
    {
        return toSelectedDay;
    }

    public void setToSelectedDay(int toSelectedDay)
    {
        session.setAttribute("ToDay", new Integer(toSelectedDay));
        this.toSelectedDay = toSelectedDay;
    }

    public int getToSelectedMonth()
    {
        return toSelectedMonth;
    }

    public void setToSelectedMonth(int toSelectedMonth)
    {
        session.setAttribute("ToMonth", new Integer(toSelectedMonth));
        this.toSelectedMonth = toSelectedMonth;
    }

    public int getToSelectedYear()
    {
        return toSelectedYear;
    }

    public void setToSelectedYear(int toSelectedYear)
    {
        session.setAttribute("ToYear", new Integer(toSelectedYear));
        this.toSelectedYear = toSelectedYear;
    }

    public List getToYear()
    {
        toYear = dateList[0];
        return toYear;
    }

    public void setToYear(List toYear)
    {
        this.toYear = toYear;
    }

    /**
     * Builds the model on first call; later calls push the current page into it: a fresh first
     * page from recordSetList when no page is cached (prevPage -1), otherwise the cached
     * prevDataPage, so re-rendering does not move the list.
     */
    public LocalDataModel getUiDataModel()
    {
        if (uiDataModel == null)
        {
            uiDataModel = new LocalDataModel(getRowsPerPage());
        }
        else
        {
            if (this.prevPage == -1)
            {
                uiDataModel.setDataPage(new DataPage(dataSetSize, 0, this.getRecordSetList()));
            }
            else
            {
                uiDataModel.setDataPage(this.prevDataPage);
            }
        }

        return uiDataModel;
    }

    public void setUiDataModel(LocalDataModel uiDataModel)
    {
        this.uiDataModel = uiDataModel;
    }

    /**
     * Paged model whose pages come from the enclosing bean's getDataPage, with the page size given
     * at construction, which getUiDataModel takes from the bundle.
     */
    public class LocalDataModel extends PagedListDataModel
    {
        public LocalDataModel(int pageSize)
        {
            super(pageSize);
        }

        /**
         * Gets the page through the enclosing bean, then appends colors to names of classification
         * "9" items that occur in several colors on one device.
         */
        public DataPage fetchPage(int startRow, int pageSize)
        {
            DataPage dataPage = null;

            dataPage = getDataPage(startRow, pageSize);
            updatePhotorecptorName(dataPage.getData());

            return dataPage;
        }
    }

    /**
     * Update name of photorecptor with color 
     *
     */
    private void updatePhotorecptorName(List consumableList)
    {
        // Walks device, then item name, then color, then beans; only names with more than one
        // color on a device change, e.g. two entries for one IP with the same name in colors A and
        // B become name(A) and name(B), while a name seen in one color stays as is.
        HashMap deviceMap = makeUpdatePhotorecptorNameList(consumableList);
        Iterator itDevice = deviceMap.keySet().iterator();
        while (itDevice.hasNext())
        {
            // get photorecptor object list of target IP address of the device.
            HashMap photorecptorNameMap = (HashMap) deviceMap.get(itDevice.next());
            if (photorecptorNameMap != null)
            {
                Iterator itPhotorecptor = photorecptorNameMap.keySet().iterator();
                while (itPhotorecptor.hasNext())
                {
                    // get photorecptor object list target.
                    HashMap colorVariationMap = (HashMap) photorecptorNameMap.get(itPhotorecptor.next());

                    // only if it is a color variation.
                    if (colorVariationMap.size() > 1)
                    {
                        if (colorVariationMap != null)
                        {
                            Iterator itColorVariation = colorVariationMap.keySet().iterator();
                            while (itColorVariation.hasNext())
                            {
                                // get target color object list.
                                ArrayList objList = (ArrayList) colorVariationMap.get(itColorVariation.next());
                                if (objList != null)
                                {
                                    Iterator itObjList = objList.iterator();
                                    while (itObjList.hasNext())
                                    {
                                        // Create target name as <consumable name>(<color>).
                                        ConsumableInfoBean consumableInfoBean = (ConsumableInfoBean) itObjList.next();
                                        // Changes the bean in place, so the list inside the
                                        // returned DataPage shows the new name.
                                        consumableInfoBean.setConsumableItem(consumableInfoBean.getConsumableItem()
                                                + "(" + consumableInfoBean.getColor() + ")");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Group photoreceptor entries with a color by device IP address,
     * consumable name and color.
     *
     */
    private HashMap makeUpdatePhotorecptorNameList(List consumableList)
    {
        // Builds IP to (item name to (color to beans)) for classification "9" entries only;
        // entries with an empty color are skipped, so a device or name gets an entry only once one
        // of its entries has a color.
        HashMap deviceMap = new HashMap();
        for (int index = 0; index < consumableList.size(); index++)
        {
            ConsumableInfoBean consumableInfoBean = (ConsumableInfoBean) consumableList.get(index);
            // The constant is compared against the value, so a null classification is simply
            // skipped.
            if ("9".equals(consumableInfoBean.getClassification()))
            {
                HashMap photorecptorNameMap = (HashMap) deviceMap.get(consumableInfoBean.getIpAddress());
                if (photorecptorNameMap == null)
                {
                    photorecptorNameMap = new HashMap();
                }
                HashMap colorVariationMap = (HashMap) photorecptorNameMap.get(consumableInfoBean.getConsumableItem());
                if (colorVariationMap == null)
                {
                    colorVariationMap = new HashMap();
                }
                if (!"".equals(consumableInfoBean.getColor()))
                {
                    ArrayList objList = (ArrayList) colorVariationMap.get(consumableInfoBean.getColor());
                    if (objList == null)
                    {
                        objList = new ArrayList();
                    }
                    objList.add(consumableInfoBean);
                    // The lists and maps are put back after each add, which is how new ones
                    // created above become part of deviceMap.
                    colorVariationMap.put(consumableInfoBean.getColor(), objList);
                    photorecptorNameMap.put(consumableInfoBean.getConsumableItem(), colorVariationMap);
                    deviceMap.put(consumableInfoBean.getIpAddress(), photorecptorNameMap);
                }
            }
        }
        return deviceMap;
    }

    public DataPage getDataPage(int startRow, int pageSize)
    {
        // Retrieve the page of data
        if (prevPage != startRow / pageSize)
        {
            recordSetList.gotoPage(startRow / pageSize);

            // The DataPage carries dataSetSize as the total, the requested startRow and the whole
            // list after gotoPage.
            prevDataPage = new DataPage(dataSetSize, startRow, this.getRecordSetList());
            prevPage = startRow / pageSize;
            return prevDataPage;
        }
        else
        {
            return prevDataPage;
        }

    }

    /**
     * @return the rowsPerPage
     */
    public int getRowsPerPage()
    {
        // Read from the bundle on every call and stored, so the field always holds the last value
        // read.
        rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
                "report.consumableLog.rows_per_page"));
        return rowsPerPage;
    }

    /**
     * @return the dataSetSize
     */
    public int getDataSetSize()
    {
        return dataSetSize;
    }

    /**
     * @param dataSetSize the dataSetSize to set
     */
    public void setDataSetSize(int dataSetSize)
    {
        this.dataSetSize = dataSetSize;
    }

    /**
     * @return the sortColumnName
     */
    public String getSortColumnName()
    {
        // Falls back to the column mapped from defaultColumnName until a sort sets one.
        if (sortColumnName == null)
        {
            sortColumnName = ReportUtil.getConsumableLogSortColumnName(defaultColumnName);
        }
        return sortColumnName;
    }

    /**
     * @param sortColumnName the sortColumnName to set
     */
    public void setSortColumnName(String sortColumnName)
    {
        this.sortColumnName = sortColumnName;
    }

    /**
     * To scroll consumable log list
     */
    public void scrollDataList(ActionEvent ae)
    {

        ReportManager manager = new ReportManager();
        try
        {
            // Recounts with this bean's current criteria; a count of zero hides the log without
            // touching the list.
            int dataSize = manager.getConsumableLogCount(this);
            if (dataSize == 0)
            {
                setRenderConsumableLog(false);
                return;
            }
            // Only a changed count calls reset, which rewinds to page one; an unchanged count
            // keeps the current page.
            if (dataSize != getDataSetSize())
            {
                setDataSetSize(dataSize);
                reset();
            }
            else
            {
                setDataSetSize(dataSize);
            }

        }
        catch (EpsonnetAppException e)
        {
            // Errors are only logged; the current page and count stay as they were.
            logger.error("Error occured while scrolling the data list" + e.getMessage());
            return;

        }
    }

    /**
     * To sort consumable log list
     */
    public void sortDataList(ActionEvent ae)
    {
        // Maps the clicked component's id to a sort column before querying, so the query uses the
        // new order.
        setSortColumnName(ReportUtil.getConsumableLogSortColumnName(ae.getComponent().getId().toString()));
        ReportManager manager = new ReportManager();
        try
        {
            // Reloads the first page with the bundle's rows per page; a null or empty result hides
            // the log and leaves the old list in place.
            PaginatedList data = manager.getConsumableInformation(this, getRowsPerPage());
            if (data == null || data.size() <= 0)
            {
                setRenderConsumableLog(false);
                return;
            }
            else
            {
                setRecordSetList(data);
                // The total count is fetched in a second call after the data, then reset rewinds
                // the scrollers to the new first page.
                setDataSetSize(manager.getConsumableLogCount(this));
                setRenderConsumableLog(true);
                reset();
            }

        }
        catch (EpsonnetAppException e)
        {
            logger.error("Error occured while sorting the data list" + e.getMessage());
            return;

        }
    }

    /**
     * @return the ascending
     */
    public boolean isAscending()
    {
        return !this.ascending;
    }

    /**
     * @param ascending the ascending to set
     */
    public void setAscending(boolean ascending)
    {
        this.ascending = ascending;
    }

    /**
     * @return the defaultColumnName
     */
    public String getDefaultColumnName()
    {
        return defaultColumnName;
    }

    /**
     * @param defaultColumnName the defaultColumnName to set
     */
    public void setDefaultColumnName(String defaultColumnName)
    {
        this.defaultColumnName = defaultColumnName;
    }

    public int getPrevPage()
    {
        return prevPage;
    }

    public void setPrevPage(int prevPage)
    {
        this.prevPage = prevPage;
    }

    public String clear()
    {
        // Sets the flag that makes the next getFromSelectedYear read wipe the stored state, hides
        // the log and returns the navigation outcome consumableInfoLog.
        session.setAttribute("fromLogSelect", "true");
        prevPage = -1;
        setRenderConsumableLog(false);
        return "consumableInfoLog";
    }

    /**
     * @return the paginatorFastStep
     */
    public int getPaginatorFastStep()
    {
        // Read from the bundle on every call; unlike the other bundle numbers, the text is trimmed
        // before parsing.
        paginatorFastStep = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
                "report.common.log.fastStep").trim());

        return paginatorFastStep;
    }

    /**
     * @param paginatorFastStep the paginatorFastStep to set
     */
    public void setPaginatorFastStep(int paginatorFastStep)
    {
        this.paginatorFastStep = paginatorFastStep;
    }

}
