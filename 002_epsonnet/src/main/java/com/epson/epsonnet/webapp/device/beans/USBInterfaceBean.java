/*
 * Holds a USB interface's index, speed mode and buffer size, storing the two settings as labels
 * from the DeviceDetails bundle rather than as raw codes.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class USBInterfaceBean {
	String index;

	String usbSpeedMode;

	String usbBufferSize;
	
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");

	public String getUsbBufferSize() {
		return usbBufferSize;
	}

	/**
	 * Uses the PRT_BUFFER_ prefix shared with the serial and token ring beans. An unknown size is
	 * stored as null, and blank input is stored as given.
	 */
	void setUsbBufferSize(String usbBufferSize) {
		if (usbBufferSize == null || usbBufferSize.trim().equals("")) {
			this.usbBufferSize = usbBufferSize;
		} else {
			try {
				usbBufferSize = bundle.getString("PRT_BUFFER_" + usbBufferSize);
				this.usbBufferSize = usbBufferSize;
			} catch (MissingResourceException ex) {
				this.usbBufferSize = null;
			}
		}
	}

	public String getUsbSpeedMode() {
		return usbSpeedMode;
	}

	void setUsbSpeedMode(String usbSpeedMode) {
		if (usbSpeedMode == null || usbSpeedMode.trim().equals("")) {
			this.usbSpeedMode = usbSpeedMode;
		} else {
			try {
				// The key is PRT_USB_SPEED_ plus the raw value, so "1" looks up PRT_USB_SPEED_1.
				// If no key matches, usbSpeedMode is left null.
				usbSpeedMode = bundle.getString("PRT_USB_SPEED_" + usbSpeedMode);
				this.usbSpeedMode = usbSpeedMode;
			} catch (MissingResourceException ex) {
				this.usbSpeedMode = null;
			}
		}
	}

	public String toString() {

		return "{index: " + getIndex() + ", usbBufferSize : "
				+ getUsbBufferSize() + ", usbSpeedMode : " + getUsbSpeedMode()
				+ "}\n";
	}
	public String getIndex() {
		return index;
	}

	void setIndex(String index) {
		this.index = index;
	}
}
