/*
 * Backs the device discovery form. On construction it loads stored search rows and spreads up to
 * five of them over numbered network address, subnet mask and IP fields, and the first row also
 * sets the local-search choice and the unregistered-device flag. The "search" request parameter
 * picks previous or saved conditions, and any failure reaches the caller as SS100 after the error
 * page is set to the device menu. The unregistered-device flag is kept both as a boolean and as an
 * int, and each setter updates the other.
 */
package com.epson.epsonnet.webapp.system.device.beans;

import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.SearchParam;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.device.manager.SystemDeviceManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

public class DeviceDiscoveryBean {

	/**
	 * Starts at 1 and is replaced by the first stored row's value when there is one.
	 */
	private int searchLocal = 1;

	private boolean boolSearchUnRegDevice = false;

	private int intSearchUnRegDevice = 0;

	/**
	 * The fields numbered 1 to 5 each hold one search row, in list order; slots with no matching
	 * row stay null.
	 */
	private String networkAddress1;
	private String networkAddress2;
	private String networkAddress3;
	private String networkAddress4;
	private String networkAddress5;

	private String subnetMask1;
	private String subnetMask2;
	private String subnetMask3;
	private String subnetMask4;
	private String subnetMask5;

	private String ipAddress1;
	private String ipAddress2;
	private String ipAddress3;
	private String ipAddress4;
	private String ipAddress5;

	private SearchParam searchParam;

	private DeviceManager deviceManager;

	/** Logger instance for this class */
	private static Logger logger =
		Logger.getLogger(DeviceDiscoveryBean.class);

	/***********************************************************************************************
	 * Function	:	Loads the previous or saved search conditions chosen by the
	 * 				"search" request parameter.
	 ***********************************************************************************************/
	public DeviceDiscoveryBean() throws EpsonnetAppException {
		logger.debug("Inside DeviceDiscoveryBean Constructor");
		FacesContext facesContext =
					 FacesContext.getCurrentInstance();

		Map paramMap =
					facesContext.getExternalContext().getRequestParameterMap();
		List searchList = null;
		SystemDeviceManager systemDeviceManager =
							new SystemDeviceManager();

		try {
			// compareTo is an exact, case-sensitive match. "previous" and a missing parameter both
			// read criteria 0, and "saved" reads 1. Any other value leaves searchList null, and
			// setSearchListData then takes its SS100 path.
			if(paramMap.containsKey("search")) {
				String value =paramMap.get("search").toString();
				if(value.compareTo("previous")==0) {
					logger.info("previous search::::::::::");
					searchList = systemDeviceManager.getSearchCreteria(0);
				}
				if(value.compareTo("saved")==0) {
					logger.info("saved search::::::::::");
					searchList = systemDeviceManager.getSearchCreteria(1);
				}
			} else {
				searchList = systemDeviceManager.getSearchCreteria(0);
			}


			// The catch wraps any failure, including the SS100 thrown by setSearchListData, as a
			// new SS100 with the failure attached as its cause.
			setSearchListData(searchList);
		} catch(Exception ex) {
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
					"SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	public String getIpAddress1() {
		return ipAddress1;
	}
	public void setIpAddress1(String ipAddress1) {
		this.ipAddress1 = ipAddress1;
	}
	public String getIpAddress2() {
		return ipAddress2;
	}
	public void setIpAddress2(String ipAddress2) {
		this.ipAddress2 = ipAddress2;
	}
	public String getIpAddress3() {
		return ipAddress3;
	}
	public void setIpAddress3(String ipAddress3) {
		this.ipAddress3 = ipAddress3;
	}
	public String getIpAddress4() {
		return ipAddress4;
	}
	public void setIpAddress4(String ipAddress4) {
		this.ipAddress4 = ipAddress4;
	}
	public String getIpAddress5() {
		return ipAddress5;
	}
	public void setIpAddress5(String ipAddress5) {
		this.ipAddress5 = ipAddress5;
	}
	public String getNetworkAddress1() {
		return networkAddress1;
	}
	public void setNetworkAddress1(String networkAddress1) {
		this.networkAddress1 = networkAddress1;
	}
	public String getNetworkAddress2() {
		return networkAddress2;
	}
	public void setNetworkAddress2(String networkAddress2) {
		this.networkAddress2 = networkAddress2;
	}
	public String getNetworkAddress3() {
		return networkAddress3;
	}
	public void setNetworkAddress3(String networkAddress3) {
		this.networkAddress3 = networkAddress3;
	}
	public String getNetworkAddress4() {
		return networkAddress4;
	}
	public void setNetworkAddress4(String networkAddress4) {
		this.networkAddress4 = networkAddress4;
	}
	public String getNetworkAddress5() {
		return networkAddress5;
	}
	public void setNetworkAddress5(String networkAddress5) {
		this.networkAddress5 = networkAddress5;
	}
	public String getSubnetMask1() {
		return subnetMask1;
	}
	public void setSubnetMask1(String subnetMask1) {
		this.subnetMask1 = subnetMask1;
	}
	public String getSubnetMask2() {
		return subnetMask2;
	}
	public void setSubnetMask2(String subnetMask2) {
		this.subnetMask2 = subnetMask2;
	}
	public String getSubnetMask3() {
		return subnetMask3;
	}
	public void setSubnetMask3(String subnetMask3) {
		this.subnetMask3 = subnetMask3;
	}
	public String getSubnetMask4() {
		return subnetMask4;
	}
	public void setSubnetMask4(String subnetMask4) {
		this.subnetMask4 = subnetMask4;
	}
	public String getSubnetMask5() {
		return subnetMask5;
	}
	public void setSubnetMask5(String subnetMask5) {
		this.subnetMask5 = subnetMask5;
	}

	/**
	 * Method to get value of the searchLocal
	 * @return Returns the searchLocal.
	 */
	public int getSearchLocal() {
		return searchLocal;
	}

	public void setSearchLocal(int searchLocal) {
		this.searchLocal = searchLocal;
	}

	/**
	 * Method to get value of the boolSearchUnRegDevice
	 * @return Returns the boolSearchUnRegDevice.
	 */
	public boolean getBoolSearchUnRegDevice() {
		return boolSearchUnRegDevice;
	}

	public void setBoolSearchUnRegDevice(boolean boolSearchUnRegDevice) {
		this.boolSearchUnRegDevice = boolSearchUnRegDevice;
		// Mirrors the flag into intSearchUnRegDevice as 1 or 0, so the stored form and the
		// displayed form agree.
		if(boolSearchUnRegDevice) {
			intSearchUnRegDevice = 1;
		} else {
			intSearchUnRegDevice = 0;
		}
	}

	public int getIntSearchUnRegDevice() {
		return intSearchUnRegDevice;
	}

	public void setIntSearchUnRegDevice(int intSearchUnRegDevice) {
		this.intSearchUnRegDevice = intSearchUnRegDevice;
		// Only exactly 1 means true. A stored 2 sets the boolean to false, while
		// intSearchUnRegDevice keeps 2.
		if(this.intSearchUnRegDevice == 1) {
			this.boolSearchUnRegDevice = true;
		} else {
			this.boolSearchUnRegDevice = false;
		}
	}

	public SearchParam getSearchParam() {
		return searchParam;
	}

	public void setSearchParam(SearchParam searchParam) {
		this.searchParam = searchParam;
	}

	public void test() {
		// Tells JSF to go straight to rendering after the current phase, skipping the phases in
		// between.
		FacesContext.getCurrentInstance().renderResponse();
	}

	/**
	 * Method to get DeviceManager.
	 * @return Returns the deviceManager.
	 */
	public DeviceManager getDeviceManager() {
		return deviceManager;
	}

	/**
	 * Method to set DeviceManager.
	 * @param deviceManager
	 */
	public void setDeviceManager(DeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}

	/**
	 * Copies rows into slots by position. Rows after the fifth are counted but ignored, and an
	 * empty list changes nothing.
	 */
	private void setSearchListData(List searchConditionList)
								throws EpsonnetAppException {

		logger.debug("Inside setSearchListData method");

		try {

			Iterator iterator = searchConditionList.iterator();
			int resultCount = 1;

			while(iterator.hasNext()) {

				DeviceSearhData deviceSearhData =
						 (DeviceSearhData)iterator.next();

				// A null element is only logged here; the next getter call on it throws and lands
				// in the catch.
				if (deviceSearhData == null) {
					logger.info(":::::::NULL::::::::");
				}

				// Only the first row supplies the local-search choice and the unregistered flag;
				// later rows supply just the address, mask and IP.
				if(resultCount == 1) {
					setSearchLocal(deviceSearhData.getSearchLocal());
					setIntSearchUnRegDevice(deviceSearhData.getSerachUnReg());
					setNetworkAddress1(deviceSearhData.getNetworkAddress());
					setSubnetMask1(deviceSearhData.getSubnetMask());
					setIpAddress1(deviceSearhData.getIpAddress());
				}

				if(resultCount == 2) {
					setNetworkAddress2(deviceSearhData.getNetworkAddress());
					setSubnetMask2(deviceSearhData.getSubnetMask());
					setIpAddress2(deviceSearhData.getIpAddress());
				}

				if(resultCount == 3) {
					setNetworkAddress3(deviceSearhData.getNetworkAddress());
					setSubnetMask3(deviceSearhData.getSubnetMask());
					setIpAddress3(deviceSearhData.getIpAddress());
				}

				if(resultCount == 4) {
					setNetworkAddress4(deviceSearhData.getNetworkAddress());
					setSubnetMask4(deviceSearhData.getSubnetMask());
					setIpAddress4(deviceSearhData.getIpAddress());
				}

				if(resultCount==5) {
					setNetworkAddress5(deviceSearhData.getNetworkAddress());
					setSubnetMask5(deviceSearhData.getSubnetMask());
					setIpAddress5(deviceSearhData.getIpAddress());
				}

				resultCount++;
			}
		} catch (Exception ex) {
			// No cause is attached here; the constructor's catch wraps this exception again as the
			// cause of its own SS100.
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
									"SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
								"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}
}
