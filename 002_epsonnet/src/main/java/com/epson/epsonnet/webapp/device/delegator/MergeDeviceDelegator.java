/*
 * Runs a two-step device merge. toBeMergedDevices copies the selected rows from the
 * searchMoveDeviceDelegator managed bean into deviceBeanList, gives each an element id equal to
 * its device id and defaults mergeSelect to the first selected id; mergeDevices needs that list on
 * the same instance. mergeDevices picks the surviving bean whose element id equals mergeSelect and
 * gives it the parent nickname, description and current group id. It then passes that bean with
 * the set of all listed device ids to DeviceListManager.mergeDevice and detaches each of those ids
 * from every group it belongs to. Failures go to the error page at the back-page URL and are
 * rethrown as EpsonnetAppException.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.manager.DeviceListManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * <P>
 * This delegator is used for merging devices.
 * 
 */
public class MergeDeviceDelegator {

	private static Logger logger = Logger.getLogger(DeviceListManager.class);

	/**
	 * One DeviceListManager per delegator instance, used by mergeDevices.
	 */
	DeviceListManager objDeviceListManager = new DeviceListManager();

	private String target = "";

	private String backPage;

	/**
	 * Starts as an empty string, as parentDescription does, so a merge run with nothing entered
	 * writes empty nickname and description onto the surviving device.
	 */
	private String parentNickName = "";

	private String parentDescription = "";

	DeviceBean deviceBean = new DeviceBean();

	/**
	 * @return Returns the deviceBeanList.
	 */
	public List getDeviceBeanList() {
		return deviceBeanList;
	}

	/**
	 * @param deviceBeanList
	 *            The deviceBeanList to set.
	 */
	public void setDeviceBeanList(List deviceBeanList) {
		this.deviceBeanList = deviceBeanList;
	}

	private List deviceBeanList;

	/**
	 * No of Devices per page
	 */
	protected int rowsPerPage = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES,
					"dm.merge.recordsPerPage"));

	/**
	 * Element id of the device that survives the merge; toBeMergedDevices sets it to the first
	 * selected device id, and the setter can replace it before mergeDevices reads it.
	 */
	private String mergeSelect;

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
	 * @return Returns the parentDescription.
	 */
	public String getParentDescription() {
		return parentDescription;
	}

	/**
	 * @param parentDescription
	 *            The parentDescription to set.
	 */
	public void setParentDescription(String parentDescription) {
		this.parentDescription = parentDescription;
	}

	/**
	 * @return Returns the parentNickName.
	 */
	public String getParentNickName() {
		return parentNickName;
	}

	/**
	 * @param parentNickName
	 *            The parentNickName to set.
	 */
	public void setParentNickName(String parentNickName) {
		this.parentNickName = parentNickName;
	}

	/**
	 * @return Returns the mergeSelect.
	 */
	public String getMergeSelect() {
		return mergeSelect;
	}

	/**
	 * @param mergeSelect
	 *            The mergeSelect to set.
	 */
	public void setMergeSelect(String mergeSelect) {
		this.mergeSelect = mergeSelect;
	}

	/**
	 * Invokes the appropriate page once the devices are selected for merging
	 * 
	 * @return Returns the next page target
	 * @throws EpsonnetAppException
	 */
	public String toBeMergedDevices() throws EpsonnetAppException {

		// With nothing selected, the list stays empty and mergeSelect keeps whatever value it had
		// before.
		List listDeviceBean = new ArrayList();
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			VariableResolver vr = facesContext.getApplication()
					.getVariableResolver();
			SearchMoveDeviceDelegator searchMoveDeviceDelegator = (SearchMoveDeviceDelegator) vr
					.resolveVariable(facesContext, "searchMoveDeviceDelegator");

			List listDeviceObj = searchMoveDeviceDelegator.getDeviceBeanList();
			DeviceBean tempDeviceBean;
			// flag lets only the first selected row set mergeSelect, so with ids 12, 5 and 30
			// selected in list order the default survivor is "12".
			boolean flag = true;
			if (listDeviceObj != null && listDeviceObj.size() > 0) {
				for (Iterator iterator = listDeviceObj.iterator(); iterator
						.hasNext();) {
					tempDeviceBean = (DeviceBean) iterator.next();
					if (tempDeviceBean.isSelected()) {
						if(flag)
							mergeSelect = new StringBuilder(String.valueOf(tempDeviceBean.getDeviceId())).toString();
						flag = false;
						// The element id is the device id as a string, the same form mergeSelect
						// holds, so mergeDevices can match the two with compareTo.
						tempDeviceBean
								.setElementId(new StringBuilder(String.valueOf(tempDeviceBean.getDeviceId())).toString());
						listDeviceBean.add(tempDeviceBean);
					}

				}
			}

			setDeviceBeanList(listDeviceBean);

			// Navigation outcome for the merge selection page.
			target = "searchMerge";
		} catch (Exception exception) {
			logger.info(exception.getMessage());
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException(
					"DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;
		}

		return target;

	}

	/**
	 * Invokes a method to merge the selected devices
	 * 
	 * @return Returns the next page target
	 * @throws EpsonnetAppException
	 */
	public String mergeDevices() throws EpsonnetAppException {

		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			VariableResolver vr = facesContext.getApplication()
					.getVariableResolver();

			// mergeSelect and the parent fields are read from the "mergeDeviceDelegator" managed
			// bean, while the device list comes from this instance.
			MergeDeviceDelegator mergeDeviceDelegator = (MergeDeviceDelegator) vr
					.resolveVariable(facesContext, "mergeDeviceDelegator");

			PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
					.resolveVariable(facesContext, "pageNavigationBean");
			
			backPage = pageNavigationBean.toPage();
			if (backPage == null || backPage.trim().equals("")) {
				backPage = "usrdef";
			}
						

			DeviceBean tempDeviceBean = (DeviceBean) vr.resolveVariable(
					facesContext, "deviceBean");
			DeviceBean objDeviceBean = tempDeviceBean;
			// Collects the ids of every listed device, the survivor's included; the HashSet drops
			// duplicates.
			Set setDeviceId = new HashSet();

			Iterator iterateBean = getDeviceBeanList().iterator();

			while (iterateBean.hasNext()) {
				tempDeviceBean = (DeviceBean) iterateBean.next();
				setDeviceId.add(new Integer(tempDeviceBean.getDeviceId()));
			}

			for (Iterator iterator = getDeviceBeanList().iterator(); iterator
					.hasNext();) {

				objDeviceBean = (DeviceBean) iterator.next();
				// Stops at the first bean whose element id equals mergeSelect, leaving
				// objDeviceBean holding that bean.
				if (mergeDeviceDelegator.getMergeSelect().compareTo(
						objDeviceBean.getElementId()) == 0) {
					break;
				}
			}

			objDeviceBean.setNickName(mergeDeviceDelegator.getParentNickName());
            
			objDeviceBean.setDescription(mergeDeviceDelegator
					.getParentDescription());

			// The surviving device is assigned the group id held by pageNavigationBean.
			objDeviceBean.setGroupId(pageNavigationBean.getGroupId());
			// Group cleanup runs only after mergeDevice returns, so an exception from the merge
			// skips it.
			objDeviceListManager.mergeDevice(setDeviceId, objDeviceBean);

			// Remove each merged device from the groups it belonged to
			GroupManager groupManager = GroupManager.getInstance();
			List groupsList = null;
			String deviceId = null;

			for (Iterator iteratorDeviceList = setDeviceId.iterator(); iteratorDeviceList
					.hasNext();) {
				// Each Integer id becomes its decimal string, e.g. 42 becomes "42", which is the
				// element id form used by the group lookup and by deleteElement.
				deviceId = new StringBuilder().append(((Integer) iteratorDeviceList.next()).intValue()).toString();
				groupsList = getGroups(groupManager, deviceId);
				// A null list from getGroups means the device is in no group; a failed lookup
				// throws and is reported as DM151.
				if (null != groupsList && groupsList.size() > 0) {
					for (Iterator itrgroupsList = groupsList.iterator(); itrgroupsList
							.hasNext();) {
						Group groupObject = (Group) itrgroupsList.next();
						groupObject.deleteElement(deviceId);
					}
				}
			}

		} catch (GroupException e) {
			// GroupExceptions from either the group lookup or deleteElement become code DM151;
			// this path does not log.
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException(
					"DM151", e);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;
		} catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;
		} catch (Exception exception) {
			// Any other exception is wrapped under DM211 without logging.
			EpsonnetAppException eaException = new EpsonnetAppException("DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
		return backPage;

	}

	/**
	 * Returns null when the device is in no group (GroupException 5134); any other GroupException
	 * from the lookup is rethrown.
	 */
	private List getGroups(GroupManager groupManager, String deviceId) throws GroupException {
		List listGroupId = null;
		try {
			// Looks up groups by the device's element id together with the Device class name.
			listGroupId = groupManager.getGroupByElementId(deviceId, Device.class
					.getName());
		} catch (GroupException gp) {
			logger.debug("Group Exception occured");
			if (gp.getEpsonNetError().getErrorCode() != 5134) {
				throw gp;
			}
		}
		return listGroupId;
	}

	/**
	 * Invoked when user clicks the breadcrumb.
	 * 
	 * @return String
	 */
	public String goTo() {
		logger.debug("goTo");
		// Resolves the target the same way mergeDevices does, but keeps it in a local variable, so
		// the backPage field is not changed.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication()
				.getVariableResolver();

		PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
				.resolveVariable(facesContext, "pageNavigationBean");

		String backPage = pageNavigationBean.toPage();
		if (backPage == null || backPage.trim().equals("")) {
			backPage = "usrdef";
		}
		return backPage;
	}

	/**
	 * To get the backpage URL
	 * 
	 * @return String
	 */

	private String backPageURL() {
		// Used by the error paths; unlike goTo, it returns the URL from getBackPageURL rather than
		// a navigation outcome, with no fallback value.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication()
				.getVariableResolver();
		PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
				.resolveVariable(facesContext, "pageNavigationBean");

		return pageNavigationBean.getBackPageURL();

	}

}
