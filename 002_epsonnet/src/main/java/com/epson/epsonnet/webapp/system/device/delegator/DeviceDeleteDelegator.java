/*
 * Backs a device deletion page. The constructor reads paging settings from the SS resource bundle
 * and loads devices that match the criteria in the systemDeviceSearchBean variable into
 * listDevices. The sort override, the selection count and deleteDevices all read that shared list.
 * getDeviceBeanList reloads the list once whenever the session carries refresh="true", then sorts
 * it by the current column. deleteDevices removes the selected ids from their groups and moves
 * them through the UNREGISTER and DELETE states. It then strips them from each log management
 * server's monitored list and reloads the page data.
 */
package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.SearchBean;
import com.epson.epsonnet.webapp.device.util.SortableList;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceSearchBean;
import com.epson.epsonnet.webapp.system.device.manager.SystemDeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

public class DeviceDeleteDelegator extends SortableList {

	/**
	 * Set once in the static block and shared by every instance.
	 */
	private static Logger logger = null;

	static {
		logger = EpsonNetLogger
				.getLogger("com.epson.epsonnet.webapp.system.device.delegator.DeviceDeleteDelegator");
	}

	/**
	 * Runs every device search for this bean, both from populateBeanList and from
	 * deleteSearchActionDelegator.
	 */
	SystemDeviceManager systemDeviceManager = new SystemDeviceManager();

	/**
	 * The list the page shows. It is replaced on each search or reload, and sorting reorders it in
	 * place, so selection flags set by the page live on these same bean objects.
	 */
	List listDevices = null;

	/**
	 * Count of devices in the last loaded list, kept next to it for the page to read.
	 */
	private int listSize;

	private List selectedDevicesList = new ArrayList();

	private List affliatedGroupList;

	DeviceBean deviceBean = new DeviceBean();

	private List deviceBeanList;

	private int recordsPerPage;

	/**
	 * Parsed while the field is initialised, before the constructor body runs. A missing or
	 * non-numeric resource value makes construction fail with NumberFormatException.
	 */
	private int paginatorMaxLimit = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.SS_RES,
					"ss.deviceDelete.paginatorMaxLimit"));

	private int fastStep;
	
	/**
	 * Both scrollers may be unbound when reset runs, which is why reset checks each one for null.
	 */
	public HtmlDataScroller scroller1;
	public HtmlDataScroller scroller2;
	/**
	 * stores the size of selected devices list
	 */
	private int selectedListSize;

	/**
	 * Paging values come from the resource bundle, so changing them there changes every new
	 * instance. The list is loaded here, so a search bean must already be resolvable when this
	 * bean is created.
	 */
	public DeviceDeleteDelegator() throws EpsonnetAppException {
		// deviceId is the same column that getDeviceBeanList falls back to on a refresh.
		super("deviceId");
		recordsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.SS_RES,
				"ss.deviceDelete.recordsPerPage"));
		fastStep = Integer.parseInt(EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.SS_RES,
				"ss.deviceDelete.fastStep"));
		populateBeanList();
	}

	/**
	 * To get the size of selected devices list
	 * 
	 * @return selectedListSize an integer variable representing the size of
	 *         devices list
	 */
	public int getSelectedListSize() {
		// Counts rather than caches. Each call rescans listDevices, so the count follows whatever
		// checkboxes the page last bound. For example, 5 beans with 2 selected give 2, and a null
		// or empty list gives 0.
		List listSelectedDeviceId = new ArrayList();

		if (listDevices != null && listDevices.size() > 0) {
			Iterator iterator = listDevices.iterator();
			while (iterator.hasNext()) {
				DeviceBean tempDeviceBean = (DeviceBean) iterator.next();
				if (tempDeviceBean.isSelected()) {
					listSelectedDeviceId.add(new Integer(tempDeviceBean
							.getDeviceId()));
				}
			}
		}
		// Stores the fresh count before returning it, so the field and the returned value always
		// agree.
		setSelectedListSize(listSelectedDeviceId.size());
		return selectedListSize;
	}

	public int getFastStep() {
		return fastStep;
	}

	public void setFastStep(int fastStep) {
		this.fastStep = fastStep;
	}

	public int getPaginatorMaxLimit() {
		return paginatorMaxLimit;
	}

	public void setPaginatorMaxLimit(int paginatorMaxLimit) {
		this.paginatorMaxLimit = paginatorMaxLimit;
	}

	public int getRecordsPerPage() {
		return recordsPerPage;
	}

	public void setRecordsPerPage(int recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}

	/**
	 * To set the size of selected devices list
	 * 
	 * @param selectedListSize,
	 *            an integer variable representing the size of devices list
	 */
	public void setSelectedListSize(int selectedListSize) {
		this.selectedListSize = selectedListSize;
	}

	public HtmlDataScroller getScroller1() {
		return scroller1;
	}

	public void setScroller1(HtmlDataScroller scroller) {
		scroller1 = scroller;
	}

	public HtmlDataScroller getScroller2() {
		return scroller2;
	}

	public void setScroller2(HtmlDataScroller scroller) {
		scroller2 = scroller;
	}

	public int getListSize() {
		logger.debug("getListSize");
		return listSize;
	}

	public void setListSize(int listSize) {
		logger.debug("setListSize");
		this.listSize = listSize;
	}

	public List getAffliatedGroupList() {
		logger.debug("getAffliatedGroupList");
		return affliatedGroupList;
	}

	public void setAffliatedGroupList(List affliatedGroupList) {
		logger.debug("setAffliatedGroupList");
		this.affliatedGroupList = affliatedGroupList;
	}

	public List getSelectedDevicesList() {
		logger.debug("getSelectedDevicesList");
		return selectedDevicesList;
	}

	public void setSelectedDevicesList(List selectedDevicesList) {
		logger.debug("setSelectedDevicesList");
		this.selectedDevicesList = selectedDevicesList;
	}

	/**
	 * Returns listDevices; the deviceBeanList field is not what this getter hands back.
	 */
	public List getDeviceBeanList() throws EpsonnetAppException {

		try {

			boolean flag = false;
			FacesContext context = FacesContext.getCurrentInstance();
			HttpSession session = (HttpSession) context.getExternalContext()
					.getSession(false);
			String refreshAttribute = (String) session
					.getAttribute("refresh");
			// The refresh flag is honoured only when it is exactly the string "true"; any other
			// value leaves the current list and sort column in place.
			if (refreshAttribute != null
					&& refreshAttribute
							.equals("true")) {
				flag = true;
				// Removing the attribute makes the reload happen only once, so later getter calls
				// during the same page render do not search again.
				session
						.removeAttribute("refresh");
				// A refresh always returns to device id ascending, because flag is true at this
				// point.
				setSort("deviceId");
				setAscending(flag);
				populateBeanList();

			}
			// Runs on every call, refreshed or not, so the list always reflects the current sort
			// column and direction.
			sort(getSort(), isAscending());

		} catch (EpsonnetAppException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			// The cause is wrapped as SS100, the error page is set, and the exception is still
			// thrown, so callers see the failure too.
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
					"SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return listDevices;
	}

	/**
	 * Loads the list of device beans matching the current search criteria
	 */
	private void populateBeanList() throws EpsonnetAppException {
		logger.debug("getDeviceBeanList");
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication()
				.getVariableResolver();
		SearchBean searchBeanObj = new SearchBean();

		// The search criteria are read from this resolved bean; the local SearchBean only carries
		// copies of its fields.
		SystemDeviceSearchBean systemDeviceSearchBean = (SystemDeviceSearchBean) vr
				.resolveVariable(facesContext, "systemDeviceSearchBean");

		try {
			searchBeanObj.setModelName(systemDeviceSearchBean.getModelName());
			logger.debug("model name is : " + searchBeanObj.getModelName());
			searchBeanObj.setIpAddress(systemDeviceSearchBean.getIpAddress());
			searchBeanObj.setAvailablePaper(systemDeviceSearchBean
					.getAvailablePaper());
			searchBeanObj.setNickName(systemDeviceSearchBean.getNickname());
			searchBeanObj.setColorMonochrome(systemDeviceSearchBean
					.getColorMonochrome());
			// The numeric search condition is turned into text by concatenating it with an empty
			// string.
			searchBeanObj.setSearchCheck(""
					+ systemDeviceSearchBean.getSearchCondition());

			// An affiliated group of 0 means search across all devices; any other value limits the
			// search to that group.
			if (systemDeviceSearchBean.getAffliatedGroup() == 0) {
				listDevices = systemDeviceManager
						.searchAllDevices(searchBeanObj);
			} else {
				listDevices = systemDeviceManager.searchDevicesFromGroup(
						systemDeviceSearchBean.getAffliatedGroup(),
						searchBeanObj);
			}
			// sort by the current sort column (device id by default)
			if (!listDevices.isEmpty()) {
				// An empty result is skipped, so nothing is sorted when the search finds no
				// devices.
				sort(getSort(), isAscending());
			}
			setListSize(listDevices.size());
			setDeviceBeanList(listDevices);
		} catch (EpsonnetAppException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
					"SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	public void setDeviceBeanList(List deviceBeanList) {
		logger.debug("setDeviceBeanList");
		this.deviceBeanList = deviceBeanList;
	}

	// Method called for deleting the selected devices
	public String deleteDevices() throws EpsonnetAppException {
		logger.debug("deleteDevices");
		try {
			// A set, so each selected id is processed once in the steps below.
			Set listSelectedDeviceId = new HashSet();
			Iterator iterator = listDevices.iterator();
			while (iterator.hasNext()) {
				DeviceBean tempDeviceBean = (DeviceBean) iterator.next();
				if (tempDeviceBean.isSelected()) {
					listSelectedDeviceId.add(new Integer(tempDeviceBean
							.getDeviceId()));
				}
			}

			Iterator iteratorDeviceList = listSelectedDeviceId.iterator();

			GroupManager groupManager = GroupManager.getInstance();
			DeviceManager deviceManager = new DeviceManager();

			String deviceId = null;
			List groupsList = null;
			Group groupObject;
			Iterator itrgroupsList;

			while (iteratorDeviceList.hasNext()) {
				// Group and state calls take the id as a String, made from the Integer stored in
				// the set.
				deviceId = (iteratorDeviceList.next()).toString();

				// A null result from getGroups (the device is in no group) skips group removal for
				// this device only; a failed lookup ends the deletion before any device state is
				// changed.
				groupsList = this.getGroups(groupManager, deviceId);

				if (groupsList != null && groupsList.size() > 0) {

					itrgroupsList = groupsList.iterator();

					while (itrgroupsList.hasNext()) {
						groupObject = (Group) itrgroupsList.next();
						// Every group returned for the device drops it as an element before its
						// state changes.
						groupObject.deleteElement(deviceId);
					}

				}
			}

			// UNREGISTER is applied to the whole set before DELETE, so each device passes through
			// both states in that order.
			deviceManager.setState(listSelectedDeviceId, "UNREGISTER");
			deviceManager.setState(listSelectedDeviceId, "DELETE");

			// Remove the selected devices(in listSelectedDeviceId) from the lms
			// servers if they are registered there.
			LogManagementServer logManagementServer = new LogManagementServer();
			// Copying into a TreeMap visits the servers in ascending key order.
			Map operatindMontorServers = new TreeMap(LogManagementServer
					.getAllOperatingMonitoringServers());
			List moniterdPrintersList = null;
			Iterator opMonitorServerIterator;
			Object selectedDeviceId = null;
			Iterator deviceIdsIterator = null;
			int serverId = 0;
			boolean isMonitoredListModified = false;
			
			if (operatindMontorServers != null
					&& operatindMontorServers.size() > 0) {
				opMonitorServerIterator = operatindMontorServers.keySet()
						.iterator();

				while (opMonitorServerIterator.hasNext()) {
					// Cleared for each server so that only servers whose list actually changed are
					// written back.
					isMonitoredListModified=false;
					// The key is turned back into an int through its string form.
					serverId = Integer.parseInt(opMonitorServerIterator.next()
							.toString());
					moniterdPrintersList = logManagementServer
							.getMonitoredPrinters(serverId);
					deviceIdsIterator = listSelectedDeviceId.iterator();
					while (deviceIdsIterator.hasNext()) {
						selectedDeviceId = deviceIdsIterator.next();
						// remove(Object) matches by equals, so it removes only entries equal to
						// the Integer id. For example, a server monitoring ids 3, 7 and 9 with 7
						// selected keeps 3 and 9 and is marked modified.
						if(moniterdPrintersList.remove(selectedDeviceId)) {
						isMonitoredListModified = true;
					}
					}
					// Servers that monitored none of the deleted devices are not written to.
					if (isMonitoredListModified)
						logManagementServer.setPrintersToMonitorServer(
								serverId, moniterdPrintersList);
			}
			}


			// Reloads with the same search criteria so the page no longer lists the deleted
			// devices.
			populateBeanList();
			return "deviceMenu";

		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
					"SS202", e);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * Only navigates to the deleteDevice outcome; it changes no state.
	 */
	public String groupRegisteredDevicesList() throws EpsonnetAppException {
		return "deleteDevice";
	}

	// Method called in search button
	public String deleteSearchActionDelegator() throws EpsonnetAppException {

		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication()
				.getVariableResolver();
		SearchBean searchBeanObj = new SearchBean();
		SystemDeviceSearchBean systemDeviceSearchBean = (SystemDeviceSearchBean) vr
				.resolveVariable(facesContext, "systemDeviceSearchBean");
		// Records that a search was run before the criteria are copied.
		systemDeviceSearchBean.setSearchSelected(true);
		searchBeanObj.setModelName(systemDeviceSearchBean.getModelName());
		searchBeanObj.setIpAddress(systemDeviceSearchBean.getIpAddress());
		searchBeanObj.setAvailablePaper(systemDeviceSearchBean
				.getAvailablePaper());
		searchBeanObj.setNickName(systemDeviceSearchBean.getNickname());
		searchBeanObj.setColorMonochrome(systemDeviceSearchBean
				.getColorMonochrome());
		searchBeanObj.setSearchCheck(""
				+ systemDeviceSearchBean.getSearchCondition());
		 
		
		// Both scrollers go back to the first page before the new results arrive, so the page
		// never points past the end of a shorter list.
		reset();
		
		try {
			// The rule differs from populateBeanList. The full search runs only when both the
			// group and the search condition are 0; group 0 with a non-zero condition goes through
			// searchDevicesFromGroup.
			if (systemDeviceSearchBean.getAffliatedGroup() == 0
					&& systemDeviceSearchBean.getSearchCondition() == 0) {

				listDevices = systemDeviceManager
						.searchAllDevices(searchBeanObj);
			} else {
				listDevices = systemDeviceManager.searchDevicesFromGroup(
						systemDeviceSearchBean.getAffliatedGroup(),
						searchBeanObj);
			}
			// The new list is not sorted here, unlike in populateBeanList.
			setListSize(listDevices.size());
			setDeviceBeanList(listDevices);
		} catch (EpsonnetAppException epsonnetAppException) {
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
					"SS100", epsonnetAppException);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return "devDelete";
	}

	/**
	 * Returns null when the device is in no group (GroupException 5134), and the caller then
	 * treats the device as having no groups. Any other GroupException is rethrown.
	 */
	private List getGroups(GroupManager groupManager, String deviceId) throws GroupException {

		List listGroupId = null;
		try {
			listGroupId = groupManager.getGroupByElementId(deviceId, Device.class.getName());
		} catch (GroupException gp) {
			logger.debug("Here in Group Exception.....");
			// Only error code 5134 is swallowed, leaving listGroupId null.
			if (gp.getEpsonNetError().getErrorCode() != 5134) {
				throw gp;
			}
		}
		return listGroupId;
	}

	/**
	 * This function is to check whether the default sort order is
	 * ascending or descending.
	 * 
	 * @param sortColumn
	 *            default sort column.
	 * @return true return true for ascending
	 */
	@Override
	protected boolean isDefaultAscending(String sortColumn) {
		logger.debug("isDefaultAscending called.....");
		// Every column, whatever its name, starts out ascending.
		return true;
	}

	/**
	 * This method sorts the device list based on column
	 * 
	 * @param column
	 *            of the list that is being sorted.
	 * @param ascending1
	 *            if true, value is sorted from lowest to highest
	 */
	@Override
	protected void sort(String column, boolean ascending1) {
		logger.debug("sort called.....");

		// Copied into a final local so the anonymous comparator can read it.
		final boolean ascending = ascending1;

		Comparator comparator = new Comparator() {

			@Override
			public int compare(Object deviceImage1, Object deviceImage2) {

				DeviceBean deviceBean1 = (DeviceBean) deviceImage1;
				DeviceBean deviceBean2 = (DeviceBean) deviceImage2;

				int b;
				// The device type is compared as text after string concatenation. For a numeric
				// type, 10 sorts before 9.
				String devType1 = "" + deviceBean1.getDeviceType();
				String devType2 = "" + deviceBean2.getDeviceType();

				// With no column every pair compares equal. Collections.sort is stable, so the
				// list keeps its order.
				if (column == null) {
					return 0;
				}

				if (column.equals("deviceImage")) {
					if (ascending) {
						b = devType1.compareToIgnoreCase(devType2);
					} else {
						b = devType2.compareToIgnoreCase(devType1);
					}
					logger.debug("sort column : " + column
							+ " and return value is :" + b);
					return b;

				}

				else if (column.equals("modelName")) {
					if (ascending) {
						b = deviceBean1.getModelName().compareToIgnoreCase(
								deviceBean2.getModelName());
					} else {
						b = deviceBean2.getModelName().compareToIgnoreCase(
								deviceBean1.getModelName());
					}
					logger.debug("sort column : " + column
							+ " and return value is :" + b);
					return b;

				}

				else if (column.equals("ipAddress")) {
					// Each address is split at its dots, and the parts go to toDecimal. The two
					// resulting longs are compared with Long.compare, so the order follows that
					// value and not the text.
					String[] bytesIp1 = deviceBean1.getIpAddress().split("\\.");
					long decimalIp1 = toDecimal(bytesIp1);

					String[] bytesIp2 = deviceBean2.getIpAddress().split("\\.");
					long decimalIp2 = toDecimal(bytesIp2);

					int c;

					if (ascending) {
						c = Long.compare(decimalIp1, decimalIp2);
					} else {
						c = Long.compare(decimalIp2, decimalIp1);
					}
					return c;

				}

				else if (column.equals("nickname")) {
					if (ascending) {
						b = deviceBean1.getNickName().compareToIgnoreCase(
								deviceBean2.getNickName());
					} else {
						b = deviceBean2.getNickName().compareToIgnoreCase(
								deviceBean1.getNickName());
					}
					logger.debug("sort column : " + column
							+ " and return value is :" + b);
					return b;

				}

				else if (column.equals("color")) {
					if (ascending) {
						b = deviceBean1.getColor().compareToIgnoreCase(
								deviceBean2.getColor());
					} else {
						b = deviceBean2.getColor().compareToIgnoreCase(
								deviceBean1.getColor());
					}
					logger.debug("sort column : " + column
							+ " and return value is :" + b);
					return b;
				}

				else if (column.equals("deviceId")) {

					// Ids are compared with an explicit three-way test rather than by subtraction,
					// which avoids int overflow for ids far apart. Descending order swaps the
					// operands.
					int devid1 = deviceBean1.getDeviceId();
					int devid2 = deviceBean2.getDeviceId();

					if (ascending) {
						if (devid1 == devid2)
							b = 0;
						else if (devid1 > devid2)
							b = 1;
						else
							b = -1;
					} else {
						if (devid2 == devid1)
							b = 0;
						else if (devid2 > devid1)
							b = 1;
						else
							b = -1;
					}
					logger.debug("sort column : " + column
							+ " and return value is :" + b);
					return b;
				}

				logger.debug("sort column : " + column
						+ " and return value is : 0");

				// Unknown column names also compare equal, so sorting by them leaves the order
				// unchanged.
				return 0;
			}
		};

		// Sorts listDevices in place, so the page sees the new order through the same list
		// reference.
		Collections.sort(listDevices, comparator);

	}
	
	/**
	 * Puts both data scrollers back on row 0. Null scrollers are skipped.
	 */
	public void reset(){
		if (null != scroller1)
		scroller1.getUIData().setFirst(0);
		
		if (null != scroller2)
		scroller2.getUIData().setFirst(0);

	}

}
