package com.epson.epsonnet.communication.core;

/**
 * The mapping class for the USB Interface MIB.
 * This object has the data available for the OID
 */
public class USBInterface {
	/*
	 * Character strings which act as the getter and setter for the variable
	 * bindings in the SNMP PDU.
	 */
	String index;

	/**
	 * Values are kept as raw strings from the bindings; setters are package-private, so only this
	 * package fills them.
	 */
	String usbBufferSize;

	String usbSpeedMode;

	public String getUsbBufferSize() {
		return this.usbBufferSize;
	}

	/**
	 * Method for setting the USBBufferSize
	 * 
	 * @param usbBufferSize
	 */
	void setUsbBufferSize(String usbBufferSize) {
		this.usbBufferSize = usbBufferSize;
	}

	public String getUsbSpeedMode() {
		return this.usbSpeedMode;
	}

	/**
	 * Method for setting the USBSpeedMode
	 * 
	 * @param usbSpeedMode
	 */
	void setUsbSpeedMode(String usbSpeedMode) {
		this.usbSpeedMode = usbSpeedMode;
	}

	/**
	 * toString implentation
	 */
	public String toString() {
		// A null field prints as "null"; the text ends with a newline.
		return "{index: " + this.getIndex() + ", usbBufferSize : "
				+ this.getUsbBufferSize() + ", usbSpeedMode : "
				+ this.getUsbSpeedMode() + "}\n";
	}

	public String getIndex() {
		return this.index;
	}

	void setIndex(String index) {
		this.index = index;
	}

}
