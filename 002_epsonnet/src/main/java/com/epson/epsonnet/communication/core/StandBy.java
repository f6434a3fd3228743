package com.epson.epsonnet.communication.core;

/**
 * The mapping class for the STAND BY MIB.
 */
public class StandBy {
	/*
	 * Character strings which act as the getter and setter for the variable
	 * bindings in the SNMP PDU.
	 */
	String standbyOnOff;

	/**
	 * Both values are kept as raw strings; setters are package-private, so only this package fills
	 * them.
	 */
	String standbyTimeout;

	public String getStandbyOnOff() {
		return this.standbyOnOff;
	}

	/**
	 * Method to set standbyOnOff
	 * 
	 * @param standbyOnOff
	 */
	void setStandbyOnOff(String standbyOnOff) {
		this.standbyOnOff = standbyOnOff;
	}

	public String getStandbyTimeout() {
		return this.standbyTimeout;
	}

	/**
	 * Method to set standbyTimeout
	 * 
	 * @param standbyTimeout
	 */
	void setStandbyTimeout(String standbyTimeout) {
		this.standbyTimeout = standbyTimeout;
	}

	/**
	 * toString implentation
	 */
	public String toString() {
		// A null field prints as "null"; the text ends with a newline.
		StringBuffer sb = new StringBuffer();
		sb.append("{StandbyOnOff : " + this.getStandbyOnOff() + ", ");
		sb.append("StandbyTimeout : " + this.getStandbyTimeout() + "}\n");
		return sb.toString();
	}
}
