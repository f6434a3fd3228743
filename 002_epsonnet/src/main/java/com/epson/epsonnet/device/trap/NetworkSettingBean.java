package com.epson.epsonnet.device.trap;

/**
 * Holds one network setting: a network, its subnet mask and the local
 * address on that network to which the devices send their traps
 */

public class NetworkSettingBean {

	private String networkAddress = null;
	private String subnetMask = null;
	private String trapIp = null;

	/**
	 * Default Constructor
	 */
	public NetworkSettingBean() {
	}

	/**
	 * Gets the network address
	 * 
	 * @return networkAddress network address
	 */
	public String getNetworkAddress() {
		return networkAddress;
	}

	/**
	 * Sets the network address
	 * 
	 * @param networkAddress network address
	 */
	public void setNetworkAddress(String networkAddress) {
		this.networkAddress = networkAddress;
	}

	/**
	 * Gets the subnet mask
	 * 
	 * @return subnetMask subnet mask
	 */
	public String getSubnetMask() {
		return subnetMask;
	}

	/**
	 * Sets the subnet mask
	 * 
	 * @param subnetMask subnet mask
	 */
	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	/**
	 * Gets the trap ip address
	 * 
	 * @return trapIp trap ip address
	 */
	public String getTrapIp() {
		return trapIp;
	}

	/**
	 * Sets the trap ip address
	 * 
	 * @param trapIp trap ip address
	 */
	public void setTrapIp(String trapIp) {
		this.trapIp = trapIp;
	}
}
