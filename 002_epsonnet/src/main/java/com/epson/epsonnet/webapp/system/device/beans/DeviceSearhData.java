/*
 * Holds one stored device search row: the local-search choice, the unregistered-device flag as an
 * int, and an IP address, with the network address and subnet mask read through inherited getters.
 */
package com.epson.epsonnet.webapp.system.device.beans;

public class DeviceSearhData extends SystemNetworkSettingBean {

	private int searchLocal;

	/**
	 * DeviceDiscoveryBean treats 1 as true and any other value as false.
	 */
	private int serachUnReg;

	private String ipAddress;

	private int key;

	/**
	 * @return Returns the key.
	 */
	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public int getSearchLocal() {
		return searchLocal;
	}

	public void setSearchLocal(int local) {
		searchLocal = local;
	}

	public int getSerachUnReg() {
		return serachUnReg;
	}

	public void setSerachUnReg(int serachUnReg) {
		this.serachUnReg = serachUnReg;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
