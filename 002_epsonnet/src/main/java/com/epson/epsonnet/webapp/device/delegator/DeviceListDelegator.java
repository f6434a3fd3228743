package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.DeviceDisplayColumns;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.beans.StatusSortBean;
import com.epson.epsonnet.webapp.device.manager.DeviceListManager;
import com.epson.epsonnet.webapp.device.util.SortableList;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;
import org.apache.myfaces.custom.datascroller.ScrollerActionEvent;

/**
 * Class to set/get the Device List details with group id
 * 
 */
public class DeviceListDelegator extends SortableList
{
	private static Logger logger = Logger.getLogger(DeviceListDelegator.class.getName());

	/**
	 * The facesContext variable declaration of type javax.faces.context.FacesContext.
	 */
	FacesContext facesContext;

	/**
	 * The vr variable declaration of type javax.faces.el.VariableResolver.
	 */
	VariableResolver vr;

	/** 'deviceListForDisplay' of type java.util.list. */
	private List deviceListForDisplay;

	/** 'deviceListDisplayColumns' of type java.util.List. */
	public List deviceListDisplayColumn;

	/**
	 * Property - Reference of type com.epson.epsonnet.webapp.device.manager.DeviceListManager. Manager for getting
	 * display and sort column names and adding them to the List
	 * 
	 */
	DeviceListManager deviceListManager;

	/** The errorMsg variable declaration of type java.lang.String. */
	String errorMsg = "";

	/** 'deviceList' of type java.util.List. */
	List deviceList;

	/** 'grpId' of type java.lang.String. */
	private String grpId;

	/** 'pageLink' of type java.lang.String. */
	private String pageLink;

	/** 'pageName' of type java.lang.String. */
	private String pageName;

	/** 'tableMessage' of type java.lang.String. */
	private String tableMessage;

	/** 'isDeviceListforDisplayAlreadyCalled' of type boolean. */
	private boolean isDeviceListforDisplayAlreadyCalled;

	/** 'listSize' of type int. */
	private int listSize;

	private boolean bscroll = false;

	/**
	 * Column header names of the device table.
	 */
	public List deviceListSortColumn;

	// Column header sorting property starts
	public String[] sortAllowedColumn;

	public List columnStyle;

	public List columnWidth;

	// Column header sorting property ends

	/**
	 * The numOfDevices variable declaration of type int - used to get count of number of devices available
	 */
	private int numOfDevices;

	public HtmlDataScroller scroller1;

	public HtmlDataScroller scroller2;

	/**
	 * Constructor; calls the super class - SortableList constructor with column name "deviceId".
	 * 
	 * @throws EpsonnetAppException
	 */
	public DeviceListDelegator() throws EpsonnetAppException
	{
		// deviceId is the initial sort column. The list is loaded during construction, after the
		// field initialisers below have read the paging properties.
		super("deviceId");
		deviceListManager = new DeviceListManager();
		getDeviceListForDisplay1();
		// Marks the list as freshly loaded for the first getNumOfDevices call. That call clears
		// the flag again.
		isDeviceListforDisplayAlreadyCalled = true;
	}

	/**
	 * Method to get the Request parameters.
	 */
	private Map getParams() {
		/*
		 * Gets the current faces context.
		 */
		FacesContext context = FacesContext.getCurrentInstance();
		/*
		 * Gets the external request parameters.
		 */
		Map paramMap = context.getExternalContext().getRequestParameterMap();

		return paramMap;
	}

	/**
	 * Method that Gets device list details. Used as a value binding for the Status, List, UserDefined and Manage table
	 * <h:datatable> tag tag.
	 * <p>
	 * Method that returns device list as java.util.List.
	 * 
	 * @return java.util.List deviceListForDisplay - returns Device list.
	 */
	public List getDeviceListForDisplay() {
		// Returns the list held by the bean without reloading. Only getDeviceListForDisplay1
		// replaces it.
		return deviceListForDisplay;
	}

	public List getDeviceListForDisplay1() throws EpsonnetAppException
	{
		logger.debug("getDeviceListForDisplay");

		try
		{
			if (deviceListManager != null)
			{
				// Accesses current request variable values.
				facesContext = FacesContext.getCurrentInstance();
				vr = facesContext.getApplication().getVariableResolver();

				// backing bean to get the page-scoped value
				PageNavigationBean pgNavBean =
						(PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
				setPageName(pgNavBean.toPage());
				// toPage() must return a non-null name. Otherwise trim throws, and the error is
				// reported as DM211.
				setPageLink(pageName.trim());

				// put pageName in the backing bean on the request to track
				pgNavBean.setPageName(pageName);
				int groupId = pgNavBean.getGroupId();
				// String form of the group id. getNumOfDevices compares it with the navigation
				// bean's group id to detect a group change.
				grpId = groupId + "";
				deviceListForDisplay = deviceListManager.getDevicesByGroupId(groupId, pageName);

				/*
				 * If no devices found assigns error message to tableMessage, if devices found displays them.
				 */
				if (deviceListForDisplay.isEmpty()) {
					// The exception is only used to look up the DM100 message text and is never
					// thrown.
					setTableMessage(new EpsonnetAppException("DM100").getMessage("DM100"));
				}
				else {
					setTableMessage("");

					// Sorted by the current sort column and order.
					sort(getSort(), isAscending());

					// Only updated for a non-empty list. getNumOfDevices sets the size again in
					// every case.
					setListSize(deviceListForDisplay.size());

				}
			}
		}
		catch (EpsonnetAppException epsonnetAppException)
		{
			epsonnetAppException.printStackTrace();
			logger.error(epsonnetAppException.getMessage(), epsonnetAppException);
			// Sends the user to the error page with a way back, then rethrows so the caller also
			// sees the failure.
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;
		}
		catch (Exception exception)
		{
			// Any other failure, such as a missing navigation bean or a null list from the
			// manager, is wrapped as DM211.
			EpsonnetAppException e = new EpsonnetAppException("DM211", exception);
			logger.error(exception.getMessage(), exception);
			EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
			throw e;
		}

		return deviceListForDisplay;
	}

	/**
	 * Setter for the device list; only logs the call, the list is not replaced.
	 * 
	 * @param deviceListForDisplay
	 *            of type java.util.List.
	 */
	public void setDeviceListForDisplay(List deviceListForDisplay) {
		logger.debug("setDeviceListForDisplay");
	}

	/**
	 * Method to get list of display characteristics of the device table header for display tables. Used as a value
	 * binding for the Status, List, UserDefined and Manage table <h:datatable> tag tag.
	 * <p>
	 * The list is loaded once per request.
	 * 
	 * @return java.util.List deviceListDisplayColumn - returns Device list column names.
	 */
	public List getDeviceListDisplayColumn() {
		try {
			logger.debug("getDeviceListDisplayColumn");
			facesContext = FacesContext.getCurrentInstance();
			HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
			// "DLG" on the request marks that the display columns were already fetched during this
			// request. Later calls in the same request return the stored field, and the first call
			// of each new request fetches again.
			String requestAttribute = (String) request.getAttribute("DLG");
			
			if(requestAttribute == null) {
				deviceListDisplayColumn = deviceListManager.getDevDispList();
				request.setAttribute("DLG", "DLG");
				return deviceListDisplayColumn;
			} else {
				return deviceListDisplayColumn;
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		// Callers get null if fetching the display columns fails. The error is only logged.
		return null;
	}

	/**
	 * Method to set list of display characteristics of the device table header for display tables.
	 * <p>
	 * Used as a property that assigns deviceListDisplayColumn to deviceListDisplayColumn.
	 * 
	 * @param java.util.List
	 *            deviceListDisplayColumn.
	 */
	public void setDeviceListDisplayColumn(List deviceListDisplayColumn) {
		logger.debug("setDeviceListDisplayColumn");
		this.deviceListDisplayColumn = deviceListDisplayColumn;
	}

	/**
	 * Method to display column header names of Device Table.
	 * <p>
	 * Returns header names
	 * 
	 * @return java.util.List deviceListSortColumn - returns Device list column header names.
	 */
	public List getdeviceListSortColumn() {
		try {
			logger.debug("getdeviceListSortColumn");
			// Fetched from the manager on every call, unlike the display columns, which are cached
			// per request.
			deviceListSortColumn = deviceListManager.getColumnNames();
			return deviceListSortColumn;
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Method to set list of column sort.
	 * <p>
	 * Used as a property that assigns deviceListSortColumn to deviceListSortColumn.
	 * 
	 * @param java.util.List
	 *            deviceListSortColumn.
	 */
	public void setdeviceListSortColumn(List deviceListSortColumn) {
		logger.debug("setdeviceListSortColumn");
		this.deviceListSortColumn = deviceListSortColumn;
	}

	// Method implementation of column header sorting starts
	// Allow only the columns that are approved in property file to be sorting enabled.

	/**
	 * Method returns a String array of sortable column names of device table.
	 * <p>
	 * Used as a property that returns sortAllowedColumn.
	 * 
	 * @return String[].
	 */
	public String[] getSortAllowedColumn() {
		// Re-read from the manager on every get, so a value given to the setter is replaced at the
		// next read.
		sortAllowedColumn = deviceListManager.getSortableColumn();
		return sortAllowedColumn;
	}

	/**
	 * Method to set sortable Column.
	 * <p>
	 * Used as a property that assigns sortAllowedColumn to sortAllowedColumn.
	 * 
	 * @param String[]
	 *            sortAllowedColumn.
	 */
	public void setSortAllowedColumn(String[] sortAllowedColumn) {
		this.sortAllowedColumn = sortAllowedColumn;
	}

	/**
	 * Method to get Column min. Header length style.
	 * <p>
	 * Used as a property that assigns style column.
	 * 
	 * @return java.util.List.
	 */
	public List getColumnStyle() {
		// Re-read on every get, so setColumnStyle only lasts until the next read.
		columnStyle = deviceListManager.getColumnHeaderLengthStyle();
		return columnStyle;
	}

	/**
	 * Method to set Column min. Header length style.
	 * <p>
	 * Used as a property that sets style column.
	 * 
	 * @param java.util.List
	 *            columnStyle.
	 */
	public void setColumnStyle(List columnStyle) {
		logger.debug("setdeviceListSortColumn");
		this.columnStyle = columnStyle;
	}

	/**
	 * Method to get Column fixed width style properties.
	 * <p>
	 * Used as a property that assigns style column.
	 * 
	 * @return java.util.List.
	 */
	public List getColumnWidth() {
		// Re-read on every get, so setColumnWidth only lasts until the next read.
		columnWidth = deviceListManager.getColumnWidth();
		return columnWidth;
	}

	/**
	 * Method to set Column fixed width style properties.
	 * <p>
	 * Used as a property that sets width column.
	 * 
	 * @param java.util.List
	 *            columnWidth.
	 */
	public void setColumnWidth(List columnWidth) {
		this.columnWidth = columnWidth;
	}

	/**
	 * Method returns page name "Status/Manage/List/User Defined".
	 * <p>
	 * Used as a property that returns page name.
	 * 
	 * @return String name.
	 */
	public String getPageName() {
		logger.debug("getPageName");
		return pageName;
	}

	/**
	 * Method to set page name.
	 * <p>
	 * Used as a property that assigns page name to value.
	 * 
	 * @param String
	 *            name.
	 */
	public void setPageName(String name) {
		this.pageName = name;
	}

	public String getGrpId() {
		return grpId;
	}

	public void setGrpId(String grpId) {
		this.grpId = grpId;
	}

	/**
	 * Method returns location of jsf page on basis of pageName.
	 * <p>
	 * Used as a property that returns page link for corresponding page name.
	 * 
	 * @return String link.
	 */
	public String getPageLink() {
		logger.debug("getPageLink");
		// Any name other than manage, status or list maps to the UserDefined page. pageName must
		// be non-null here.
		if (pageName.trim().equals("manage")) {
			pageLink = "/pages/device/Manage.jsf";
		}
		else if (pageName.trim().equals("status")) {
			pageLink = "/pages/device/Status.jsf";
		}
		else if (pageName.trim().equals("list")) {
			pageLink = "/pages/device/List.jsf";
		}
		else {
			pageLink = "/pages/device/UserDefined.jsf";
		}
		return pageLink;
	}

	/**
	 * Method to set link to navigate to device page status.
	 * <p>
	 * Used as a property that assigns link to value.
	 * 
	 * @param String
	 *            value.
	 */
	public void setPageLink(String value) {
		this.pageLink = value;
	}

	/**
	 * Method returns message to display when device table is empty.
	 * <p>
	 * Used as a property that returns error message.
	 * 
	 * @return String message.
	 */
	public String getTableMessage() {
		return tableMessage;
	}

	/**
	 * Method to set message to display when device table is empty.
	 * <p>
	 * Used as a property that assigns message to value.
	 * 
	 * @param String
	 *            value.
	 */
	public void setTableMessage(String value) {
		this.tableMessage = value;
	}

	/**
	 * Method to check if sorting is ascending by default; always true.
	 * 
	 * @return boolean.
	 */
	@Override
	protected boolean isDefaultAscending(String sortColumn) {
		return true;
	}

	/**
	 * Method to list device table in a sorted order.
	 * <p>
	 * Takes two parameters column to sort on and order as whether ascending or descending.
	 * 
	 * @param String
	 *            column.
	 * @param boolean ascending.
	 */
	@Override
	protected void sort(final String column, final boolean ascending) {

		Comparator comparator = new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				// Compare two DeviceBean objects from the list and get the order based on ascending or descending and
				// the column.
				// Runtime exceptions are treated as equal elements.
				try {
					DeviceBean deviceBean1 = null;
					DeviceBean deviceBean2 = null;

					// On the UserDefined tab, matched case-insensitively as "userdefined" or
					// "usrdef", the list holds DeviceDisplayColumns wrapping a DeviceBean. On the
					// other tabs it holds DeviceBean directly, so pageName must match the list
					// that was loaded.
					if (pageName.equalsIgnoreCase("userdefined") || pageName.equalsIgnoreCase("usrdef")) {
						// If it is UserDefined tab, then list contains type parameter.
						DeviceDisplayColumns deviceDisplayColumns1 = (DeviceDisplayColumns) o1;
						DeviceDisplayColumns deviceDisplayColumns2 = (DeviceDisplayColumns) o2;

						deviceBean1 = deviceDisplayColumns1.getDeviceBean();
						deviceBean2 = deviceDisplayColumns2.getDeviceBean();
					}
					else {
						// For Status, List and Manage tabs, list contains only devices
						deviceBean1 = (DeviceBean) o1;
						deviceBean2 = (DeviceBean) o2;
					}

					if (column == null) {
						return 0;
					}
					// if device type column need to be sort
					if (column.equals("deviceImage") || column.equals("deviceType") || column.equals("imageURL")) {
						// Type values are compared as text after string conversion. Numbers of
						// different widths therefore sort lexically, e.g. "10" before "9".
						String type1 = deviceBean1.getDeviceTypeValue() + "";
						String type2 = deviceBean2.getDeviceTypeValue() + "";
						int methodReturn;
						if (ascending) {
							methodReturn = type1.compareTo(type2);

						}
						else {
							methodReturn = type2.compareTo(type1);
						}
						return methodReturn;
					}
					// if device id column need to be sort
					else if (column.equals("deviceId")) {
						// Explicit comparisons give -1, 0 or 1 for any pair of ids.
						int id1 = deviceBean1.getDeviceId();
						int id2 = deviceBean2.getDeviceId();
						int methodReturn = 0;
						if (ascending) {
							if (id1 == id2) {
								methodReturn = 0;
							}
							else if (id1 > id2) {
								methodReturn = 1;
							}
							else {
								methodReturn = -1;
							}
						}
						else {
							if (id2 == id1) {
								methodReturn = 0;
							}
							else if (id2 > id1) {
								methodReturn = 1;
							}
							else {
								methodReturn = -1;
							}
						}
						return methodReturn;
					}
					// if model name column need to be sort
					else if (column.contains("model")) {
						int methodReturn;
						if (ascending) {
							methodReturn = deviceBean1.getModelName().compareToIgnoreCase(deviceBean2.getModelName());
						}
						else {
							methodReturn = deviceBean2.getModelName().compareToIgnoreCase(deviceBean1.getModelName());
						}
						return methodReturn;
					}
					// if ipaddress column need to be sort
					else if (column.equals("ipAddress")) {
						// Addresses are split on dots and the long values from toDecimal are
						// compared, not the address strings.
						String bytesIp1[] = deviceBean1.getIpAddress().split("\\.");
						long decimalIp1 = toDecimal(bytesIp1);
						String bytesIp2[] = deviceBean2.getIpAddress().split("\\.");
						long decimalIp2 = toDecimal(bytesIp2);
						int methodReturn;
						if (ascending) {
							methodReturn = decimalIp1 > decimalIp2 ? 1 : (decimalIp1 < decimalIp2 ? -1 : 0);
						}
						else {
							methodReturn = decimalIp2 > decimalIp1 ? 1 : (decimalIp2 < decimalIp1 ? -1 : 0);
						}
						return methodReturn;
					}
					// if nick name column need to be sort
					else if (column.equals("nickName")) {
						int methodReturn;
						if (ascending) {
							methodReturn = (deviceBean1.getNickName().compareToIgnoreCase(deviceBean2.getNickName()));
						}
						else {
							methodReturn = (deviceBean2.getNickName().compareToIgnoreCase(deviceBean1.getNickName()));
						}
						return methodReturn;
					}
					// if status column need to be sort
					else if (column.equals("status")) {
						// Status sorting refreshes each compared bean's status from the session's
						// StatusSortBean, so the beans are changed as a side effect of sorting. A
						// status of -1 means none is recorded and keeps the bean's own value.
						// getSession() creates a session if there is none.
						facesContext = FacesContext.getCurrentInstance();
						HttpServletRequest req =
								(HttpServletRequest) facesContext.getExternalContext().getRequest();
						StatusSortBean statusSortBean = (StatusSortBean) req.getSession().getAttribute("statusSortBean");
						// if a status sort bean is in the session, take the current status from it
						if (statusSortBean != null) {
							int devid = deviceBean1.getDeviceId();
							int status = statusSortBean.getStatus(devid);
							if (status != -1) {
								deviceBean1.setStatus(String.valueOf(status));
							}
							devid = deviceBean2.getDeviceId();
							status = statusSortBean.getStatus(devid);
							if (status != -1) {
								deviceBean2.setStatus(String.valueOf(status));
							}
						}

						int methodReturn;
						if (ascending) {
							methodReturn = (deviceBean1.getStatus().compareToIgnoreCase(deviceBean2.getStatus()));
						}
						else {
							methodReturn = (deviceBean2.getStatus().compareToIgnoreCase(deviceBean1.getStatus()));
						}
						return methodReturn;
					}
					// if serial number column need to be sort
					else if (column.equals("serialNumber")) {
						int methodReturn;
						if (ascending) {
							methodReturn =
									(deviceBean1.getSerialNumber().compareToIgnoreCase(deviceBean2.getSerialNumber()));
						}
						else {
							methodReturn =
									(deviceBean2.getSerialNumber().compareToIgnoreCase(deviceBean1.getSerialNumber()));
						}
						return methodReturn;
					}
					// if control number column need to be sort
					else if (column.equals("controlNumber")) {
						int methodReturn;
						if (ascending) {
							methodReturn = (deviceBean1.getControlNumber()
									.compareToIgnoreCase(deviceBean2.getControlNumber()));
						}
						else {
							methodReturn = (deviceBean2.getControlNumber()
									.compareToIgnoreCase(deviceBean1.getControlNumber()));
						}
						return methodReturn;
					}
					// if color column need to be sort
					else if (column.equals("color")) {
						int methodReturn;
						if (ascending) {
							methodReturn = (deviceBean1.getColor().compareToIgnoreCase(deviceBean2.getColor()));
						}
						else {
							methodReturn = (deviceBean2.getColor().compareToIgnoreCase(deviceBean1.getColor()));
						}
						return methodReturn;
					}
					// if mac address column need to be sort
					else if (column.equals("macAddress")) {
						int methodReturn;
						if (ascending) {
							methodReturn = (deviceBean1.getMacAddress()
									.compareToIgnoreCase(deviceBean2.getMacAddress()));
						}
						else {
							methodReturn = (deviceBean2.getMacAddress()
									.compareToIgnoreCase(deviceBean1.getMacAddress()));
						}
						return methodReturn;
					}
					// if hostname column need to be sort
					else if (column.equals("ipHostName")) {
						int methodReturn;
						if (ascending) {
							methodReturn = (deviceBean1.getIpHostName().compareToIgnoreCase(deviceBean2.getIpHostName()));
						}
						else {
							methodReturn = (deviceBean2.getIpHostName().compareToIgnoreCase(deviceBean1.getIpHostName()));
						}
						return methodReturn;
					}
					// if description column need to be sort
					else if (column.equals("description") == true) {
						int methodReturn;
						if (ascending) {
							methodReturn =
									(deviceBean1.getDescription().compareToIgnoreCase(deviceBean2.getDescription()));
						}
						else {
							methodReturn =
									(deviceBean2.getDescription().compareToIgnoreCase(deviceBean1.getDescription()));
						}
						return methodReturn;
					}
					else {
						return 0;
					}
				}
				catch (Exception e) {
					// Any failure, such as a null field, a wrong cast or an unparsable address,
					// makes the pair compare as equal rather than stopping the sort.
					return 0;
				}
			}
		};
		// Sorts in place. Collections.sort is stable, so elements that compare equal keep their
		// previous relative order. This includes every element when column is null or not
		// recognised.
		Collections.sort(deviceListForDisplay, comparator);
	}

	public int getListSize() {
		return listSize;
	}

	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public void scrollerAction(ActionEvent event) throws AbortProcessingException {
		try {
			this.bscroll = true;
			ScrollerActionEvent sAE = (ScrollerActionEvent) event;
			int ispos = sAE.getPageIndex();
			facesContext = FacesContext.getCurrentInstance();
			Map map = facesContext.getExternalContext().getRequestParameterMap();
			String scrollerId = (String) map.get("pageIndex");
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * rowsPerPageInList property to display page in rows/page for List tab
	 */
	protected int rowsPerPageInList = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
			"dm.list.recordsPerPage"));

	/**
	 * Used as a property that returns the rowsPerPageInList variable.
	 */
	public int getRowsPerPageInList() {
		return rowsPerPageInList;
	}

	/**
	 * Used as a property that sets the rowsPerPageInList variable.
	 */
	public void setRowsPerPageInList(int rowsPerPage) {
		this.rowsPerPageInList = rowsPerPage;
	}

	/**
	 * rowsPerPageInManage property to display page in rows/page
	 */
	protected int rowsPerPageInManage = Integer.parseInt(EpsonnetAppUtil.getResourceString(
			EpsonnetAppConstants.DM_RES, "dm.manage.recordsPerPage"));

	/**
	 * Used as a property that returns the rowsPerPageInManage variable.
	 */
	public int getRowsPerPageInManage() {
		return rowsPerPageInManage;
	}

	/**
	 * Used as a property that sets the rowsPerPageInManage variable.
	 */
	public void setRowsPerPageInManage(int rowsPerPage) {
		this.rowsPerPageInManage = rowsPerPage;
	}

	/**
	 * rowsPerPageInStatus property to display page in rows/page for Status tab
	 */
	protected int rowsPerPageInStatus = Integer.parseInt(EpsonnetAppUtil.getResourceString(
			EpsonnetAppConstants.DM_RES, "dm.status.recordsPerPage"));

	/**
	 * Used as a property that returns the rowsPerPageInStatus variable.
	 */
	public int getRowsPerPageInStatus() {
		return rowsPerPageInStatus;
	}

	/**
	 * Used as a property that sets the rowsPerPageInStatus variable.
	 */
	public void setRowsPerPageInStatus(int rowsPerPage) {
		this.rowsPerPageInStatus = rowsPerPage;
	}

	/**
	 * rowsPerPageInUserDefined property to display page in rows/page for UserDefined tab
	 */
	protected int rowsPerPageInUserDefined = Integer.parseInt(EpsonnetAppUtil.getResourceString(
			EpsonnetAppConstants.DM_RES, "dm.userDefined.recordsPerPage"));

	/**
	 * Used as a property that returns the rowsPerPageInUserDefined variable.
	 */
	public int getRowsPerPageInUserDefined() {
		return rowsPerPageInUserDefined;
	}

	/**
	 * Used as a property that sets the rowsPerPageInUserDefined variable.
	 */
	public void setRowsPerPageInUserDefined(int rowsPerPage) {
		this.rowsPerPageInUserDefined = rowsPerPage;
	}

	/**
	 * Parsed when the bean is created, like the rows-per-page values above. A missing or
	 * non-numeric property throws NumberFormatException, and the bean is not created.
	 */
	protected int maxPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
			"dm.scroll.maxPages"));

	public int getMaxPage() {
		return maxPage;
	}

	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}

	private int fastStep = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
			"dm.scroll.fastStep"));

	public int getFastStep() {
		return fastStep;
	}

	public void setFastStep(int fastStep) {
		this.fastStep = fastStep;
	}

	public HtmlDataScroller getScroller1() {
		return scroller1;
	}

	public void setScroller1(HtmlDataScroller scroller1) {
		this.scroller1 = scroller1;
	}

	public HtmlDataScroller getScroller2() {
		return scroller2;
	}

	public void setScroller2(HtmlDataScroller scroller2) {
		this.scroller2 = scroller2;
	}

	/**
	 * Method to reset the scrollers to the first page.
	 */
	public void reset() {
		if (scroller1 != null) {
			// Moves the bound table back to its first row. Each scroller is checked separately
			// because a page may bind only one of them.
			scroller1.getUIData().setFirst(0);
		}
		if (scroller2 != null) {
			scroller2.getUIData().setFirst(0);
		}
	}

	/**
	 * Reloads or re-sorts the device list as the request requires and returns its size.
	 * 
	 * @return the numOfDevices
	 * @throws EpsonnetAppException
	 */
	public int getNumOfDevices() throws EpsonnetAppException {

		// Reload rules, tested in order: a one-shot session flag wins, then the refresh request
		// parameter, then a page change, then the groupId parameter, then a group change in the
		// navigation bean. Only the first branch forces deviceId ascending. Every branch re-sorts,
		// so the list returned by the getter always follows the current sort column and order.
		boolean refreshAfterDelete = false;
		/*
		 * Accesses current request variable values.
		 */
		facesContext = FacesContext.getCurrentInstance();
		vr = facesContext.getApplication().getVariableResolver();

		/*
		 * Gets page-scoped value of backing bean.
		 */
		PageNavigationBean pgNavBean =
				(PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
		Map paramMap = getParams();

		String refresh = (String) paramMap.get("refresh");
		String gId = (String) paramMap.get("groupId");

		/*
		 * Reads and clears the refresh flag stored in the session.
		 */
		HttpSession session =
				(HttpSession) facesContext.getExternalContext().getSession(false);
		// A session must already exist, because getSession(false) does not create one. A "true"
		// flag is removed right after it is read, so the forced reload happens once per flag set.
		String refreshAttribute = (String) session.getAttribute("refresh");

		if (refreshAttribute != null && refreshAttribute.equals("true")) {
			refreshAfterDelete = true;
			session.removeAttribute("refresh");
		}

		if (refreshAfterDelete) {
			getDeviceListForDisplay1();
			// reset the page to the first page and sort by device id.
			setSort("deviceId");
			// After a delete the order is forced to deviceId ascending, whatever order was chosen
			// before.
			setAscending(true);
			reset();
			sort(getSort(), isAscending());
		}
		/*
		 * Refreshes the devicelist if the refresh parameter is set and the list was not just loaded.
		 */
		else if (refresh != null && refresh.equalsIgnoreCase("refresh")
				&& isDeviceListforDisplayAlreadyCalled == false) {
			getDeviceListForDisplay1();
			setSort("deviceId");
			reset(); // reset the page to the first page.
			sort(getSort(), isAscending());
		}
		/*
		 * Reloads the devicelist if it was read for another page: a view restored before the page
		 * named itself in the navigation bean.
		 */
		else if (!pageName.equals(pgNavBean.toPage())) {
			getDeviceListForDisplay1();
			sort(getSort(), isAscending());
		}
		/*
		 * Without a group parameter only re-sorts the current list.
		 */
		else if (gId == null && grpId != null) {
			sort(getSort(), isAscending());
		}
		/*
		 * Reloads the devicelist if another group is selected.
		 */
		else if (!grpId.equals(pgNavBean.getGroupId() + "")) {
			getDeviceListForDisplay1();
			sort(getSort(), isAscending());
		}

		else {
			sort(getSort(), isAscending());
		}

		// Cleared so that the refresh parameter reloads the list on any later call, not just the
		// one after construction.
		isDeviceListforDisplayAlreadyCalled = false;
		// Both the list size and the device count are taken from the list as it stands after any
		// reload above.
		setListSize(deviceListForDisplay.size());
		numOfDevices = deviceListForDisplay.size();
		return numOfDevices;
	}

	/**
	 * Method that sets the number of devices.
	 * 
	 * @param numOfDevices
	 *            of type int.
	 */
	public void setNumOfDevices(int numOfDevices) {

		this.numOfDevices = numOfDevices;
	}

	/**
	 * Method returns the back page URL from the page navigation bean.
	 * 
	 * @return String URL of back page.
	 */
	private String backPageURL() {

		/*
		 * Accesses current request variable values.
		 */
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();

		/*
		 * Gets page-scoped value of backing bean.
		 */
		PageNavigationBean pageNavigationBean =
				(PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");

		return pageNavigationBean.getBackPageURL();
	}
}
