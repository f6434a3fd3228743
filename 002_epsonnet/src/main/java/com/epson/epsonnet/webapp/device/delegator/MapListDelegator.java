/*
 * Backs the map device table. The constructor loads the selected map's devices through
 * MapListManager into listDevices. Each getDeviceBeanList call may reload them, then sorts them in
 * place by the current column and direction and returns that same list. populateMapBeanList is the
 * only loader; it also sets listSize, tableMessage and deviceBeanList, so deviceBeanList and
 * listDevices refer to one list after each load. deleteMap sends the beans whose selected flag is
 * set to MapListManager for removal, and getSelectedListSize counts those same flags. Failures are
 * logged, routed to the error page with Map.jsp as the return page and rethrown as
 * EpsonnetAppException, with other exceptions wrapped under code DM211.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.MapBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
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
 * This delegator displays all the devices added to the map
 * and deletes the selected devices from the map.
 * 
 */
public class MapListDelegator extends SortableList {

	private FacesContext facesContext;

	private VariableResolver vr;

	MapListManager mapManager;

	MapBean mapBean;

	/**
	 * Stays "false" until a deleteMap call succeeds; after that it keeps "success" for the life of
	 * this instance because nothing resets it.
	 */
	private String status = "false";

	/**
	 * Points at the same list as listDevices after each populateMapBeanList call; deleteMap reads
	 * selection flags from it.
	 */
	private List deviceBeanList;

	private String backPage;

	private String tableMessage;

	public HtmlDataScroller scroller1;

	public HtmlDataScroller scroller2;
	
	/**
	 * Set true once the constructor has loaded the list and cleared by the next getDeviceBeanList
	 * call, so a "refresh" request parameter on that first call does not load the just-fetched
	 * data a second time.
	 */
	private boolean alreadyPopulateBeanListCalled;

	private static Logger logger = Logger.getLogger(MapListDelegator.class
			.getName());

	/**
	 * @return Returns the maxPage.
	 */
	public int getMaxPage() {
		return maxPage;
	}

	/**
	 * @param maxPage
	 *            The maxPage to set.
	 */
	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}

	private int listSize;

	/**
	 * Holds the DeviceBean rows shown in the table; sort reorders it in place and
	 * getDeviceBeanList returns this same list object.
	 */
	private List listDevices = new ArrayList();

	public HtmlDataScroller scroller;

	private int selectedListSize;

	/**
	 * Read as an integer from the DM_RES resource bundle while the instance is built, after the
	 * superclass constructor runs; a value that is not an integer makes construction fail with
	 * NumberFormatException. rowsPerPage and maxPage below are read the same way.
	 */
	private int fastStep = Integer.parseInt(EpsonnetAppUtil.getResourceString(
			EpsonnetAppConstants.DM_RES,
			"dm.scroll.fastStep"));

	/**
	 * No of Devices per page
	 */
	protected int rowsPerPage = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES,
					"dm.deviceListMap.recordsPerPage"));

	/**
	 * maximum number of pages that will be allowed
	 */
	protected int maxPage = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES,
					"dm.scroll.maxPages"));

	/**
	 * @return Returns the rowsPerPage.
	 */
	public int getRowsPerPage() {
		return rowsPerPage;
	}

	/**
	 * @param rowsPerPage
	 *            The rowsPerPage to set.
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	/**
	 * @return Returns the fastStep.
	 */
	public int getFastStep() {
		return fastStep;
	}

	/**
	 * @param fastStep
	 *            The fastStep to set.
	 */
	public void setFastStep(int fastStep) {
		this.fastStep = fastStep;
	}

	/**
	 * @return Returns the scroller1.
	 */
	public HtmlDataScroller getScroller1() {
		return scroller1;
	}

	/**
	 * @param scroller1
	 *            The scroller1 to set.
	 */
	public void setScroller1(HtmlDataScroller scroller1) {
		this.scroller1 = scroller1;
	}

	/**
	 * @return Returns the scroller2.
	 */
	public HtmlDataScroller getScroller2() {
		return scroller2;
	}

	/**
	 * @param scroller2
	 *            The scroller2 to set.
	 */
	public void setScroller2(HtmlDataScroller scroller2) {
		this.scroller2 = scroller2;
	}

	/**
	 * Constructor which loads the devices of the selected map.
	 * 
	 * @throws EpsonnetAppException
	 */
	public MapListDelegator() throws EpsonnetAppException {
		// Passes "deviceId", one of the column names the sort comparator handles, to SortableList.
		super("deviceId");
		listDevices = new ArrayList();

		try {
			// Errors thrown by populateMapBeanList arrive here already logged, sent to the error
			// page and wrapped, so this catch logs and redirects them again before rethrowing.
			populateMapBeanList();
			alreadyPopulateBeanListCalled = true;
		} catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/device/Map.jsp");
			throw epsonnetAppException;
		} catch (Exception ex) {
			logger.error(new StringBuilder("Failed to retrieve the device details ").append(ex.getMessage()).toString());
			
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Map.jsp");
			throw eaEx;
		}
	}

	/**
	 * @return Returns the selectedListSize.
	 */
	public int getSelectedListSize() {
		// Recounts on every call from the selected flags in listDevices and stores the result
		// through the setter, so the value follows checkbox changes; for example five rows with
		// two checked give 2, and a null or empty list gives 0.
		List listSelectedDeviceId = new ArrayList();

		if (listDevices != null && listDevices.size() > 0) {

			for (Iterator iterator = listDevices.iterator(); iterator.hasNext();) {
				DeviceBean tempDeviceBean = (DeviceBean) iterator.next();
				if (tempDeviceBean.isSelected()) {

					listSelectedDeviceId.add(new Integer(tempDeviceBean
							.getDeviceId()));
				}
			}

		}

		setSelectedListSize(listSelectedDeviceId.size());
		return selectedListSize;
	}

	/**
	 * @param selectedListSize
	 *            The selectedListSize to set.
	 */
	public void setSelectedListSize(int selectedListSize) {
		this.selectedListSize = selectedListSize;
	}

	/**
	 * This method retrieves all the devices added to the map.
	 * 
	 * @return List List of DeviceBean objects
	 * @throws EpsonnetAppException
	 */
	public List getDeviceBeanList() throws EpsonnetAppException {

		// Reloads when the session holds "refresh" set to "true". That attribute is removed here,
		// so it forces only one reload, and that reload also resets the sort to deviceId
		// ascending. Otherwise a "refresh" request parameter (case-insensitive) reloads unless the
		// constructor has just loaded the list.
		boolean refresh = false;
		try {
			FacesContext context = FacesContext.getCurrentInstance();
			Map paramMap = context.getExternalContext()
					.getRequestParameterMap();
			String refresh1 = (String) paramMap.get("refresh");
			HttpSession session = (HttpSession) context.getExternalContext()
					.getSession(false);

			String refreshAttribute = (String) session.getAttribute("refresh");
			if (refreshAttribute != null && refreshAttribute.equals("true")) {
				refresh = true;
				session.removeAttribute("refresh");
			}

			if (refresh) {
				setSort("deviceId");
				setAscending(true);
				populateMapBeanList();
			} else if (refresh1 != null && refresh1.equalsIgnoreCase("refresh") && !alreadyPopulateBeanListCalled)
				populateMapBeanList();

			// Cleared on every call, so only the first call after construction skips the
			// parameter-driven reload.
			alreadyPopulateBeanListCalled = false;
			// Sorting on each call keeps the returned order matching the current sort column and
			// direction, even after a reload has replaced the list.
			sort(getSort(), isAscending());

		} catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/device/Map.jsp");
			throw epsonnetAppException;
		} catch (Exception ex) {
			logger.error(new StringBuilder("Failed to retrieve the device details ").append(ex.getMessage()).toString());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Map.jsp");
			throw eaEx;
		}
		return listDevices;

	}

	/**
	 * @param deviceBeanList
	 *            The deviceBeanList to set.
	 */
	public void setDeviceBeanList(List deviceBeanList) {
		this.deviceBeanList = deviceBeanList;
	}

	/**
	 * Invokes a method to retrieve the devices associated with map.
	 * 
	 * @throws EpsonnetAppException
	 */
	private void populateMapBeanList() throws EpsonnetAppException {
		try {

			// A fresh MapListManager is built for each load, so nothing carries over between loads
			// but the fields set below.
			mapManager = new MapListManager();

			facesContext = FacesContext.getCurrentInstance();
			vr = facesContext.getApplication().getVariableResolver();
			// The map comes from the "selectedMap" managed bean; a map id of 0 is rejected with
			// code DM188 before any device lookup.
			mapBean = (MapBean) vr.resolveVariable(facesContext, "selectedMap");
			int mapId = mapBean.getMapId();
			if (mapId == 0) {
				throw new EpsonnetAppException("DM188");
			}
			listDevices = mapManager.displayDevicesInMap(mapId);

			// An empty result sets the table message to the text for code DM200; a non-empty one
			// clears it to an empty string so a message from an earlier load is not shown.
			if ((null == listDevices) || (listDevices.isEmpty())) {
				setTableMessage(new EpsonnetAppException("DM200")
				.getMessage("DM200"));
			} else
				setTableMessage("");

			// listSize is the row count from this load and is not updated again until the next
			// load, even after deleteMap.
			setListSize(listDevices.size());
			setDeviceBeanList(listDevices);

		} catch (EpsonnetAppException ex) {
			logger.error(new StringBuilder("Failed to retrieve the device details").append(ex.getMessage()).toString());
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/Map.jsp");
			throw ex;
		} catch (Exception ex) {
			logger.error(new StringBuilder("Failed to retrieve the device details ").append(ex.getMessage()).toString());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Map.jsp");
			throw eaEx;
		}

	}

	/**
	 * Invokes a method to delete the devices associated with the map.
	 * 
	 * @return Sting returns "success" string
	 * @throws EpsonnetAppException
	 */
	public String deleteMap() throws EpsonnetAppException {
		// Only beans with the selected flag set are collected; with none selected,
		// deleteDevicesFromMap still receives an empty list.
		List mapDeviceBeanList = new ArrayList();
		String errorMsg = "";
		try {
			mapManager = new MapListManager();
			if (mapManager != null) {

				facesContext = FacesContext.getCurrentInstance();
				vr = facesContext.getApplication().getVariableResolver();
				PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
						.resolveVariable(facesContext, "pageNavigationBean");
				// backPage only updates the field here; the value returned for navigation is
				// status, which is "success" after the manager call.
				backPage = pageNavigationBean.toPage();
				if (backPage == null || backPage.trim().equals("")) {
					backPage = "usrdef";
				}
				List mapList = deviceBeanList;

				for (Iterator iterate = mapList.iterator(); iterate.hasNext();) {
					DeviceBean deviceBeanObj = (DeviceBean) iterate.next();
					if (deviceBeanObj.isSelected()) {
						mapDeviceBeanList.add(deviceBeanObj);
					}

				}
				mapManager.deleteDevicesFromMap(mapDeviceBeanList);

				status = "success";

			}
		} catch (EpsonnetAppException ex) {
			logger.error(new StringBuilder("Failed to delete the device").append(ex.getMessage()).toString());
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/Map.jsp");
			throw ex;
		} catch (Exception ex) {
			logger.error(new StringBuilder("Failed to delete the device").append(ex.getMessage()).toString());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Map.jsp");
			throw eaEx;
		}
		return status;
	}

	/**
	 * Every column sorts ascending by default.
	 */
	@Override
	protected boolean isDefaultAscending(String sortColumn) {
		return true;
	}

	/**
	 * A helper method to sort the data in the grid.
	 */
	@Override
	protected void sort(final String column, final boolean ascending) {
		// Compares two DeviceBeans by the given column; descending order swaps the operands rather
		// than negating the result. A null or unrecognised column makes every pair equal, and
		// because Collections.sort is stable the list then keeps its current order.
		Comparator comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				DeviceBean deviceBean1 = (DeviceBean) o1;
				DeviceBean deviceBean2 = (DeviceBean) o2;
				// Device types are compared as decimal strings, so the ordering is textual: a type
				// of 10 sorts before 9 because "1" precedes "9".
				String devType1 = new StringBuilder(String.valueOf(deviceBean1
						.getDeviceType())).toString();
				String devType2 = new StringBuilder(String.valueOf(deviceBean2
						.getDeviceType())).toString();
				int result = 0;
				if (column == null) {
					return result;
				}

				if (column.equals("deviceImage")) {
					result = ascending ? devType1.compareToIgnoreCase(devType2)
							: devType2.compareToIgnoreCase(devType1);
				} else if (column.equals("modelName")) {
					result = ascending ? deviceBean1.getModelName()
							.compareToIgnoreCase(deviceBean2.getModelName())
							: deviceBean2.getModelName().compareToIgnoreCase(
									deviceBean1.getModelName());

				} else if (column.equals("ipAddress")) {
					// IP addresses are split on literal dots, and the regex escape is needed
					// because a bare dot matches any character. The two addresses are then
					// compared by the long values toDecimal gives for their parts.
					String bytesIp1[] = deviceBean1.getIpAddress()
							.split("\\.");
					long decimalIp1 = toDecimal(bytesIp1);
					String bytesIp2[] = deviceBean2.getIpAddress()
							.split("\\.");
					long decimalIp2 = toDecimal(bytesIp2);
					result = ascending ? Long.compare(decimalIp1, decimalIp2)
							: Long.compare(decimalIp2, decimalIp1);

				} else if (column.equals("nickName")) {
					result = ascending ? deviceBean1.getNickName()
							.compareToIgnoreCase(deviceBean2.getNickName())
							: deviceBean2.getNickName().compareToIgnoreCase(
									deviceBean1.getNickName());

				} else if (column.equals("color")) {
					result = ascending ? deviceBean1.getColor()
							.compareToIgnoreCase(deviceBean2.getColor())
							: deviceBean2.getColor().compareToIgnoreCase(
									deviceBean1.getColor());
				} else if (column.equals("deviceId")) {
					// Device ids use an explicit three-way comparison giving -1, 0 or 1, and
					// descending swaps the roles; for ids 3 and 7 the result is -1 ascending and 1
					// descending.
					int devid1 = deviceBean1.getDeviceId();
					int devid2 = deviceBean2.getDeviceId();
					result = 0;
					if (ascending) {
						if (devid1 == devid2) {
							result = 0;
						} else if (devid1 > devid2) {
							result = 1;
						} else {
							result = -1;
						}
					} else {
						if (devid2 == devid1) {
							result = 0;
						} else if (devid2 > devid1) {
							result = 1;
						} else{
							result = -1;
						}
					}
				}
				return result;
			}
		};

		// Sorts listDevices in place, so the list already handed to the page changes order too.
		Collections.sort(listDevices, comparator);

	}

	/**
	 * Invokes the appropriate page based on the link clicked in breadcrum
	 * 
	 * @return String
	 */
	public String goTo() {
		logger.debug("goTo");
		// Returns the outcome named by the pageNavigationBean managed bean, falling back to
		// "usrdef" when that outcome is null or blank, and keeps it in backPage.
		facesContext = FacesContext.getCurrentInstance();
		vr = facesContext.getApplication().getVariableResolver();
		PageNavigationBean pgNav = (PageNavigationBean) vr.resolveVariable(
				facesContext, "pageNavigationBean");
		this.backPage = pgNav.toPage();
		if (backPage == null || backPage.trim().equals("")) {
			backPage = "usrdef";
		}
		return backPage;
	}

	/**
	 * @return Returns the tableMessage.
	 */
	public String getTableMessage() {
		return tableMessage;
	}

	/**
	 * @param tableMessage
	 *            The tableMessage to set.
	 */
	public void setTableMessage(String tableMessage) {
		this.tableMessage = tableMessage;
	}

	/**
	 * @return Returns the listSize.
	 */
	public int getListSize() {
		return listSize;
	}

	/**
	 * @param listSize
	 *            The listSize to set.
	 */
	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	/**
	 * @return Returns the scroller.
	 */
	public HtmlDataScroller getScroller() {
		return scroller;
	}

	/**
	 * @param scroller
	 *            The scroller to set.
	 */
	public void setScroller(HtmlDataScroller scroller) {
		this.scroller = scroller;
	}

}
