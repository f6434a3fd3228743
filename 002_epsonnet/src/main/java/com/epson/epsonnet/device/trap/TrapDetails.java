package com.epson.epsonnet.device.trap;

import java.util.Vector;

/**
 * Holds data related to trap
 */

public class TrapDetails {

	private int deviceId = 0;
	private int trapId = 0;
	private boolean currentStatusOnDevice = false;
	/**
	 * A new instance treats the user-required status as on until it is set otherwise.
	 */
	private boolean currentUserRequiredStatus = true;
	private int trapPort = 0;
	/**
	 * Unlike the normalised string fields, the device address and time stamp start as null and
	 * keep null if set so.
	 */
	private String deviceIPAddress = null;
	private String deviceIndex = "";
	private int version = 0;
	private String timeStamp = null;
	private String hostAddress = "";
	private int trapStatus = 0;
	private String communityName = "";
	private Vector varBindList;

	/**
	 * Default Constructor
	 */
	public TrapDetails() {
	}

	/**
	 * Gets the community name
	 * 
	 * @return communityName community name
	 */
	public String getCommunityName() {
		return communityName;
	}

	/**
	 * Gets the device Ip address
	 * 
	 * @return deviceIPAddress device IP Address
	 */
	public String getDeviceIPAddress() {
		return deviceIPAddress;
	}

	/**
	 * Gets the device id
	 * 
	 * @return deviceId device id
	 */
	public int getDeviceId() {
		return deviceId;
	}

	/**
	 * Gets the device index
	 * 
	 * @return deviceIndex index of device
	 */
	public String getDeviceIndex() {
		return deviceIndex;
	}

	/**
	 * Gets the trap port
	 * 
	 * @return trapPort trap port associated
	 */
	public int getTrapPort() {
		return trapPort;
	}

	/**
	 * Gets the host address
	 * 
	 * @return hostAddress IP Address of the host
	 */
	public String getHostAddress() {
		return hostAddress;
	}

	/**
	 * Gets the TimeStamp
	 * 
	 * @return timeStamp time stamp
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Gets the trap status
	 * 
	 * @return trapStatus status of trap
	 */
	public int getTrapStatus() {
		return trapStatus;
	}

	/**
	 * Gets the version
	 * 
	 * @return version version of snmp
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Gets the VariableBindings
	 * 
	 * @return varBindList the variable bindings list
	 */
	public Vector getVarBindList() {
		return varBindList;
	}

	/**
	 * Sets the host address
	 * 
	 * @param hostIpAddress IP Address of the host
	 */
	public void setHostAddress(String hostIpAddress) {
		if (hostIpAddress == null) {
			this.hostAddress = "";
		} else {
			this.hostAddress = hostIpAddress;
		}
	}

	/**
	 * Sets the community name
	 * 
	 * @param community name
	 */
	public void setCommunityName(String community) {
		if (community == null) {
			this.communityName = "";
		} else {
			this.communityName = community;
		}
	}

	/**
	 * Sets the device IP address
	 * 
	 * @param deviceAddress Ip address of device
	 */
	public void setDeviceIPAddress(String deviceAddress) {
		this.deviceIPAddress = deviceAddress;
	}

	/**
	 * Sets the device id
	 * 
	 * @param deviceID device id
	 */
	public void setDeviceId(int deviceID) {
		this.deviceId = deviceID;
	}

	/**
	 * Sets the device index
	 * 
	 * @param index device index
	 */
	public void setDeviceIndex(String index) {
		if (index == null) {
			this.deviceIndex = "";
		} else {
			this.deviceIndex = index;
		}
	}

	/**
	 * Sets the trap port
	 * 
	 * @param port trap port
	 */
	public void setTrapPort(int port) {
		this.trapPort = port;
	}

	/**
	 * Sets the time stamp
	 * 
	 * @param time current time
	 */
	public void setTimeStamp(String time) {
		this.timeStamp = time;
	}

	/**
	 * Sets the trap status
	 * 
	 * @param status status the trap
	 */
	public void setTrapStatus(int status) {
		this.trapStatus = status;
	}

	/**
	 * Sets the version of snmp
	 * 
	 * @param snmpVersion version of snmp
	 */
	public void setVersion(int snmpVersion) {
		this.version = snmpVersion;
	}

	/**
	 * Sets VariableBinding list
	 * 
	 * @param varbindList variable bindings
	 */
	public void setVarbindList(Vector varbindList) {
		this.varBindList = varbindList;
	}

	/**
	 * Checks whether the current status on the device is true
	 *
	 * @return true if current status on device is true, else false
	 */
	public boolean isCurrentStatusOnDevice() {
		return currentStatusOnDevice;
	}

	/**
	 * Checks whether the current user status is true
	 *
	 * @return true if current status is true, else false
	 */
	public boolean isCurrentUserRequiredStatus() {
		return currentUserRequiredStatus;
	}

	/**
	 * Sets the current status on device
	 *
	 * @param newStatus current status on device
	 */
	public void setCurrentStatusOnDevice(boolean newStatus) {
		currentStatusOnDevice = newStatus;
	}

	/**
	 * Sets the current user required status
	 *
	 * @param newStatus current user required status
	 */
	public void setCurrentUserRequiredStatus(boolean newStatus) {
		currentUserRequiredStatus = newStatus;
	}

	/**
	 * Gets the trap id
	 * 
	 * @return trapId trap id
	 */
	public int getTrapId() {
		return trapId;
	}

	/**
	 * Sets the trapID
	 * 
	 * @param trapId trap id
	 */
	public void setTrapId(int trapId) {
		this.trapId = trapId;
	}

}
