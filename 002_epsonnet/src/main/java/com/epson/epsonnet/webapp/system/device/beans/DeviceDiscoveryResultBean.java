package com.epson.epsonnet.webapp.system.device.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the choices made on the discovery result screen: whether to save the search condition,
 * whether to add devices to a group, and which device ids are selected.
 */
public class DeviceDiscoveryResultBean {

	private boolean saveSearchCondition = false;

	/**
	 * Adding to a group starts out selected, while saving the search condition does not.
	 */
	private boolean addToGroup = true;

	private int intDeviceId;

	private String selectedDevices;

	/**
	 * This starts as an empty list and is null only if a caller sets null.
	 */
	private List listDeviceBeanTemp = new ArrayList();

	public boolean isAddToGroup() {
		return addToGroup;

	}

	public void setAddToGroup(boolean addToGroup) {
		this.addToGroup = addToGroup;

	}

	/**
	 * Method to get the list of selected device ids.
	 * @return Returns the selectedDevices.
	 */
	public String getSelectedDevices() {
		return selectedDevices;

	}

	public void setSelectedDevices(String selectedDevices) {
		this.selectedDevices = selectedDevices;
	}

	/**
	 * Method to get the int device id of selected device(in case only one
	 * is selected).
	 * @return Returns the intDeviceId.
	 */
	public int getIntDeviceId() {
		return intDeviceId;
	}

	public void setIntDeviceId(int intDeviceId) {
		this.intDeviceId = intDeviceId;
	}
	public boolean isSaveSearchCondition() {
		return saveSearchCondition;
	}
	public void setSaveSearchCondition(boolean saveSearchCondition) {
		this.saveSearchCondition = saveSearchCondition;
	}

	public List getListDeviceBeanTemp() {
		return listDeviceBeanTemp;
	}

	public void setListDeviceBeanTemp(List listDeviceBeanTemp) {
		this.listDeviceBeanTemp = listDeviceBeanTemp;
	}
}
