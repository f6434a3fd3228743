/*
 * Holds the on/off settings for each interface kind as text: parallel, serial, option, Ethernet,
 * USB, token ring and USB host. It also holds an interface timeout period. Public getters and
 * package-private setters mean only this package fills an instance. Values are stored exactly as
 * given, with no parsing or range checks.
 */
package com.epson.epsonnet.communication.core;

public class Interfase {
	/**
	 * Kept as text; no unit or numeric range is enforced here.
	 */
	String ifTimeoutPeriod;
	String parallelOnOff;
	String serialOnOff;
	String optionOnOff;
	String etherNetOnOff;
	String usbOnOff;
	String tokenringOnOff;
	String usbHostOnOff;

	public String getEtherNetOnOff() {
		return etherNetOnOff;
	}

	void setEtherNetOnOff(String etherNetOnOff) {
		this.etherNetOnOff = etherNetOnOff;
	}

	public String getOptionOnOff() {
		return optionOnOff;
	}

	void setOptionOnOff(String optionOnOff) {
		this.optionOnOff = optionOnOff;
	}

	public String getParallelOnOff() {
		return parallelOnOff;
	}

	void setParallelOnOff(String parallelOnOff) {
		this.parallelOnOff = parallelOnOff;
	}

	public String getSerialOnOff() {
		return serialOnOff;
	}

	void setSerialOnOff(String serialOnOff) {
		this.serialOnOff = serialOnOff;
	}

	public String getTokenringOnOff() {
		return tokenringOnOff;
	}

	void setTokenringOnOff(String tokenringOnOff) {
		this.tokenringOnOff = tokenringOnOff;
	}

	public String getUsbHostOnOff() {
		return usbHostOnOff;
	}

	void setUsbHostOnOff(String usbHostOnOff) {
		this.usbHostOnOff = usbHostOnOff;
	}

	public String getUsbOnOff() {
		return usbOnOff;
	}

	void setUsbOnOff(String usbOnOff) {
		this.usbOnOff = usbOnOff;
	}

	/**
	 * The appends fix the output order: timeout first, then parallel and serial in a single
	 * append, then the remaining switches. Unset fields print as "null".
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("{ifTimeoutPeriod : " + getIfTimeoutPeriod() + ", ");
		output.append("parallelOnOff : " + getParallelOnOff() + ", "
				+ "serialOnOff : " + getSerialOnOff() + ", ");
		output.append("optionOnOff : " + getOptionOnOff() + ", ");
		output.append("etherNetOnOff : " + getEtherNetOnOff() + ", ");
		output.append("usbOnOff : " + getUsbOnOff() + ", ");
		output.append("tokenringOnOff : " + getTokenringOnOff() + ", ");
		output.append("usbHostOnOff : " + getUsbHostOnOff() + "}\n ");

		return output.toString();
	}

	public String getIfTimeoutPeriod() {
		return ifTimeoutPeriod;
	}

	void setIfTimeoutPeriod(String ifTimeoutPeriod) {
		this.ifTimeoutPeriod = ifTimeoutPeriod;
	}
}
