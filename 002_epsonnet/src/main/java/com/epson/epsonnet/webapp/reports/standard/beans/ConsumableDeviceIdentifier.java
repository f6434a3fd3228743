/*
 * Adds a current-status list to the device header fields and report titles inherited from
 * DeviceIdentifier, with a plain getter and setter.
 */
package com.epson.epsonnet.webapp.reports.standard.beans;

import java.util.List;

public class ConsumableDeviceIdentifier extends DeviceIdentifier {

	/**
	 * Null until setCurrentStatus is called; the setter keeps the caller's own list, not a copy.
	 */
	private List currentStatus;

	public List getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(List currentStatus) {
		this.currentStatus = currentStatus;
	}

}
