package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.MapBean;
import com.epson.epsonnet.webapp.device.beans.MapDeviceBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.beans.SearchBean;
import com.epson.epsonnet.webapp.device.manager.MapListManager;
import com.epson.epsonnet.webapp.device.util.SortableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * Backing bean for the page that lists the devices not yet on the selected map. The user picks
 * devices here and adds them to that map. The list, the selection flags and the sort state live in
 * the instance between requests.
 */
public class AddDeviceMapDelegator extends SortableList {

	private FacesContext					facesContext;
	private VariableResolver				vr;
	MapListManager							mapManager;
	MapBean									mapBean;
	/**
	 * Returned as the navigation outcome of addMap.
	 */
	private String							status = "false";
	private List							addDeviceBeanList;
	private String							backPage;
	private String							tableMessage;
	private static Logger					logger					= Logger.getLogger(AddDeviceMapDelegator.class.getName());
	private int								listSize;
	private List							listDevices;
	private boolean							isSearchSelected;

	/**
	 * This attribute refers the scrollable component of the device list page.
	 */
	public HtmlDataScroller					scroller;

	private int								selectedListSize;										// This
																									// attribute
																									// will
																									// hold
																									// the
																									// Size
																									// of
																									// selected
																									// list.

	private boolean							alreadyPopulateBeanListCalled;
	/**
	 * The four settings below are parsed from resource group 3 when the bean is built. A value
	 * that is not an integer fails construction with NumberFormatException.
	 */
	private int								fastStep				= Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES, "dm.scroll.fastStep"));

	/**
	 * Number of device to display per page
	 * 
	 * @uml.property name="rowsPerPage"
	 */
	protected int							rowsPerPage				= Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES, "dm.deviceListMap.recordsPerPage"));

	/**
	 * Maximum page shown on Scroller
	 * 
	 * @uml.property name="maxPage"
	 */
	protected int							maxPage					= Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES, "dm.scroll.maxPages"));
	private int								validLength				= Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES, "dm.search.validLength"));

	public int getValidLength() {

		return validLength;
	}

	public void setValidLength(int validLength) {

		this.validLength = validLength;
	}

	public int getFastStep() {

		return fastStep;
	}

	public void setFastStep(int fastStep) {

		this.fastStep = fastStep;
	}

	/**
	 * This method is used to get scroller 1 component from MapDeviceList.jsp.
	 * 
	 * @return
	 */
	public HtmlDataScroller getScroller1() {

		return scroller1;
	}

	/**
	 * This method is used to set scroller 1 component from MapDeviceList.jsp.
	 * 
	 * @param scroller
	 */
	public void setScroller1(HtmlDataScroller scroller) {

		this.scroller1 = scroller;
	}

	/**
	 * This method is used to get scroller 2 component from MapDeviceList.jsp.
	 * 
	 * @return
	 */
	public HtmlDataScroller getScroller2() {

		return scroller2;
	}

	/**
	 * This method is used to set scroller2 component from MapDeviceList.jsp.
	 * 
	 * @param scroller
	 */
	public void setScroller2(HtmlDataScroller scroller) {

		this.scroller2 = scroller;
	}

	/**
	 * This method returns the Rows per page
	 * 
	 * @return
	 * @uml.property name="rowsPerPage"
	 */
	public int getRowsPerPage() {

		return rowsPerPage;
	}

	/**
	 * This method is used to set the Rows per page for the number of devices
	 * displayed in a page.
	 * 
	 * @param rowsPerPage
	 * @uml.property name="rowsPerPage"
	 */

	public void setRowsPerPage(int rowsPerPage) {

		this.rowsPerPage = rowsPerPage;
	}

	/**
	 * This method is used to get Maximum pages to show on Scroller for the data
	 * table.
	 * 
	 * @return
	 * @uml.property name="maxPage"
	 */
	public int getMaxPage() {

		return maxPage;
	}

	/**
	 * This method is used to set Maximum pages to show on Scroller for the data
	 * table.
	 * 
	 * @param maxPage
	 * @uml.property name="maxPage"
	 */
	public void setMaxPage(int maxPage) {

		this.maxPage = maxPage;
	}

	/**
	 * First scrollable component of the device list page.
	 */
	public HtmlDataScroller	scroller1;

	/**
	 * Second scrollable component of the device list page.
	 */
	public HtmlDataScroller	scroller2;

	/**
	 * Default constructor for the AddDeviceMapDelegator class.
	 * 
	 * @throws EpsonnetAppException
	 */
	public AddDeviceMapDelegator() throws EpsonnetAppException {

		// The default sort column is deviceId, which is also the column the session refresh falls
		// back to.
		super("deviceId");

		listDevices = new ArrayList();
		try {
			populateAddBeanList();
			// Marks that the constructor already loaded the list, so the first
			// getAddDeviceBeanList call with a refresh parameter does not query a second time.
			alreadyPopulateBeanListCalled = true;
		}
		catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			// The user is routed to the error page, and the exception is still rethrown to the
			// caller.
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/MapDeviceList.jsp");
			throw epsonnetAppException;
		}
		catch (Exception ex) {
			logger.error("Failed to retrieve the device details " + ex.getMessage());
			// Any other failure is wrapped as DM211 so callers only see EpsonnetAppException.
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/MapDeviceList.jsp");
			throw eaEx;
		}
	}

	/**
	 * return selectedList Size.
	 * 
	 * @return selectedListSize
	 */
	public int getSelectedListSize() {

		// The count is recomputed from the selection flags on every call. It is 0 when the list is
		// null or empty.
		if (listDevices != null && listDevices.size() > 0) {
			Iterator ite = null;
			ite = listDevices.iterator();
			List listSelectedDeviceId = new ArrayList();
			DeviceBean tempDeviceBean = null;
			while (ite.hasNext()) {
				tempDeviceBean = (DeviceBean) ite.next();
				if (tempDeviceBean.isSelected()) {
					listSelectedDeviceId.add(new Integer(tempDeviceBean.getDeviceId()));
				}
			}
			setSelectedListSize(listSelectedDeviceId.size());
		}
		else {
			List listSelectedDeviceId = new ArrayList();
			setSelectedListSize(listSelectedDeviceId.size());
		}
		return selectedListSize;
	}

	/**
	 * Set selectedListSize.
	 */

	public void setSelectedListSize(int selectedListSize) {

		this.selectedListSize = selectedListSize;
	}

	/**
	 * This method is used to return the addDeviceBeanList List.
	 * 
	 * @return
	 */
	public List getAddDeviceBeanList() throws EpsonnetAppException {
		// set when the session asks for a reload with the default sort order
		boolean flag = false;
		try {
			FacesContext context = FacesContext.getCurrentInstance();
			Map paramMap = context.getExternalContext().getRequestParameterMap();
			String refresh = (String)paramMap.get("refresh");
			HttpSession session = (HttpSession)context.getExternalContext().getSession(false);
			// A session attribute "refresh" of "true" forces a reload with the sort reset to
			// deviceId ascending. It is removed at once so the reset happens only on this call.
			String refreshAttribute = (String)session.getAttribute("refresh");
			if (refreshAttribute != null && refreshAttribute.equals("true")) {
				flag = true;
				session.removeAttribute("refresh");
			}
			if (flag) {
				setSort("deviceId");
				setAscending(true);
				populateAddBeanList();
			}
			else {
				// A request parameter refresh reloads only when the constructor has not just
				// loaded the list.
				if (refresh != null && refresh.equalsIgnoreCase("refresh") && alreadyPopulateBeanListCalled == false) {
					populateAddBeanList();
				}
			}
			// Cleared on every call, so only the first call after construction skips the
			// request-parameter reload.
			alreadyPopulateBeanListCalled = false;
			// The sort is applied on every read, so a reload or a column change shows up in the
			// returned order.
			sort(getSort(), isAscending());
		}
		catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/MapDeviceList.jsp");
			throw epsonnetAppException;
		}
		catch (Exception ex) {
			logger.error("Failed to retrieve the device details " + ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/MapDeviceList.jsp");
			throw eaEx;
		}
		// This is the list the table binds to. After a load it is the same reference stored in
		// addDeviceBeanList.
		return listDevices;
	}

	/**
	 * This method is used to set the AddDeviceList
	 * 
	 * @param addDeviceBeanList
	 */
	public void setAddDeviceBeanList(List addDeviceBeanList) {

		this.addDeviceBeanList = addDeviceBeanList;
	}

	/**
	 * Loads the devices that are not yet on the selected map.
	 * 
	 * @throws EpsonnetAppException
	 */
	private void populateAddBeanList() throws EpsonnetAppException {
		try {
			mapManager = new MapListManager();
			facesContext = FacesContext.getCurrentInstance();
			vr = facesContext.getApplication().getVariableResolver();
			SearchBean searchBeanObj = (SearchBean) vr.resolveVariable(facesContext, "searchBean");
			mapBean = (MapBean) vr.resolveVariable(facesContext, "selectedMap");
			int mapId = mapBean.getMapId();
			// A map id of 0 is refused with DM188 before any search runs.
			if (mapId != 0) {
				listDevices = mapManager.SearchDevicesOutOfMap(mapId, searchBeanObj);
			}
			else {
				throw new EpsonnetAppException("DM188");
			}
			// An empty result is not an error. It only sets the DM200 text as the table message,
			// and a non-empty result clears that text.
			if (listDevices == null || listDevices.isEmpty()) {
				EpsonnetAppException ex = new EpsonnetAppException("DM200");
				setTableMessage(ex.getMessage("DM200"));
			}
			else {
				setTableMessage("");
			}
			setListSize(listDevices.size());
			// Both fields point at the same list, so sorting or selecting through one shows in the
			// other.
			setAddDeviceBeanList(listDevices);

		}
		catch (EpsonnetAppException ex) {
			logger.error("Failed to retrieve the device details" + ex.getMessage());
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/MapDeviceList.jsp");
			throw ex;
		}
		catch (Exception ex) {
			logger.error("Failed to retrieve the device details " + ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/MapDeviceList.jsp");
			throw eaEx;
		}
	}

	public String addMap() throws EpsonnetAppException {
		List mapDeviceBeanList = new ArrayList();

		try {
			mapManager = new MapListManager();
			facesContext = FacesContext.getCurrentInstance();
			vr = facesContext.getApplication().getVariableResolver();
			mapBean = (MapBean) vr.resolveVariable(facesContext, "selectedMap");
			// When the list is null or empty, nothing is written and the previous status is
			// returned. That is "false" until a first successful add.
			if (mapManager != null && listDevices != null) {
				if (listDevices.size() > 0) {
					List mapList = listDevices;
					Iterator iterate = mapList.iterator();
					while (iterate.hasNext()) {
						DeviceBean deviceBeanObj = (DeviceBean) iterate.next();
						if (deviceBeanObj.isSelected()) {
							int deviceID = deviceBeanObj.getDeviceId();
							int mapID = mapBean.getMapId();
							MapDeviceBean mapDeviceBeanObj = new MapDeviceBean();
							mapDeviceBeanObj.setDeviceIDinMap(deviceID);
							mapDeviceBeanObj.setMapID(mapID);
							mapDeviceBeanList.add(mapDeviceBeanObj);
						}
					}
					// Called even when no device is selected, in which case the list passed in is
					// empty.
					mapManager.addDevicesToMap(mapDeviceBeanList);
					// Status is never reset to "false", so after one add every later call on this
					// instance returns "success".
					status = "success";
				}
			}

		}
		catch (EpsonnetAppException ex) {
			logger.error("Failed to add the device to the map" + ex.getMessage());
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/MapDeviceList.jsp");
			throw ex;
		}
		catch (Exception ex) {
			logger.error("Failed to add the device to the map" + ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/MapDeviceList.jsp");
			throw eaEx;
		}
		return status;
	}

	/**
	 * Every column starts in ascending order when first chosen.
	 */
	@Override
	protected boolean isDefaultAscending(String sortColumn) {

		return true;
	}

	/**
	 * This method sorts the datalist. The sorting column name is passed
	 * 
	 * @param column
	 * @param ascending
	 */
	@Override
	protected void sort(String column, boolean ascending) {

		Comparator comparator = new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {

				DeviceBean deviceBean1 = (DeviceBean) o1;
				DeviceBean deviceBean2 = (DeviceBean) o2;
				// Concatenating with "" turns the type into a string, so types compare as text and
				// ignore case.
				String devType1 = "" + deviceBean1.getDeviceType();
				String devType2 = "" + deviceBean2.getDeviceType();

				// Returning 0 leaves the order unchanged, because Collections.sort is stable.
				if (column == null) {
					return 0;
				}
				if (column.equals("deviceImage")) {
					return ascending ? devType1.compareToIgnoreCase(devType2) : devType2.compareToIgnoreCase(devType1);
				}
				else if (column.equals("modelName")) {
					return ascending ? deviceBean1.getModelName().compareToIgnoreCase(deviceBean2.getModelName()) : deviceBean2.getModelName().compareToIgnoreCase(deviceBean1.getModelName());
				}
				else if (column.equals("ipAddress")) {
					String[] bytesIp1 = deviceBean1.getIpAddress().split("\\.");
					long decimalIp1 = toDecimal(bytesIp1);
					String[] bytesIp2 = deviceBean2.getIpAddress().split("\\.");
					long decimalIp2 = toDecimal(bytesIp2);
					return ascending ? Long.compare(decimalIp1, decimalIp2) : Long.compare(decimalIp2, decimalIp1);
				}
				else if (column.equals("nickName")) {
					return ascending ? deviceBean1.getNickName().compareToIgnoreCase(deviceBean2.getNickName()) : deviceBean2.getNickName().compareToIgnoreCase(deviceBean1.getNickName());
				}
				else if (column.equals("color")) {
					return ascending ? deviceBean1.getColor().compareToIgnoreCase(deviceBean2.getColor()) : deviceBean2.getColor().compareToIgnoreCase(deviceBean1.getColor());
				}
				else if (column.equals("deviceId")) {
					// An explicit three-way compare gives -1, 0 or 1 without subtracting the ids.
					int result = 0;
					int devid1 = deviceBean1.getDeviceId();
					int devid2 = deviceBean2.getDeviceId();
					if (ascending) {
						if (devid1 == devid2) {
							result = 0;
						}
						else if (devid1 > devid2) {
							result = 1;
						}
						else {
							result = -1;
						}
					}
					else {
						if (devid2 == devid1) {
							result = 0;
						}
						else if (devid2 > devid1) {
							result = 1;
						}
						else {
							result = -1;
						}
					}
					return result;
				}
				else {
					return 0;
				}
			}

		};
		// Sorts listDevices in place and does not build a copy.
		Collections.sort(listDevices, comparator);
	}

	/**
	 * Returns the page to navigate back to.
	 * 
	 * @return
	 */
	public String goTo() {

		logger.debug("goTo");
		facesContext = FacesContext.getCurrentInstance();
		vr = facesContext.getApplication().getVariableResolver();
		PageNavigationBean pgNav = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
		backPage = pgNav.toPage();
		// A null or blank target falls back to the "usrdef" navigation outcome.
		if (backPage == null || backPage.trim().equals("")) {
			backPage = "usrdef";
		}
		return backPage;
	}

	/**
	 * Gets table data message
	 * 
	 * @return <B><code>getTableMessage</code></B>, gets the tableData in
	 *         String.
	 */
	public String getTableMessage() {

		return tableMessage;
	}

	/**
	 * Sets table data message.
	 * 
	 * @param tableMessage
	 *            <B><code>setTableMessage</code></B>, sets the string of
	 *            tableData passed to the Method.
	 */
	public void setTableMessage(String tableMessage) {

		this.tableMessage = tableMessage;
	}

	/**
	 * This method is used to get the size of device list.
	 * 
	 * @return
	 */
	public int getListSize() {

		return listSize;
	}

	/**
	 * This method is used to set the size of device list.
	 * 
	 * @param listSize
	 */
	public void setListSize(int listSize) {

		this.listSize = listSize;
	}

	/**
	 * This method is used to get scroller component from MapDeviceList.jsp.
	 * 
	 * @return
	 */
	public HtmlDataScroller getScroller() {

		return scroller;
	}

	/**
	 * This method is used to set scroller component from MapDeviceList.jsp.
	 * 
	 * @param scroller
	 */
	public void setScroller(HtmlDataScroller scroller) {

		this.scroller = scroller;
	}

	/**
	 * This method is used to execute the populateAddBeanList method when a
	 * search is requested.
	 * 
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String addSearchActionDelegator() throws EpsonnetAppException {
		String target = "Success";
		try {
			// Reloads using the current searchBean criteria. Sorting is applied later, when the
			// table reads the list.
			populateAddBeanList();
		}
		catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/MapDeviceList.jsp");
			throw epsonnetAppException;
		}
		catch (Exception exception) {
			EpsonnetAppException eaException = new EpsonnetAppException("DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, "/pages/device/MapDeviceList.jsp");
			throw eaException;
		}
		return target;
	}

}
