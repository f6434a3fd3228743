package com.epson.epsonnet.communication.core;

/**
 * The mapping class for the Tokenring Interface MIB.
 */
public class TokenringInterface {
	/*
	 * Character strings which act as the getter and setter for the variable
	 * bindings in the SNMP PDU.
	 */
	String index;

	/**
	 * The buffer size is kept as the raw string from the binding; the setter is package-private.
	 */
	String tokenringBufferSize;

	public String getTokenringBufferSize() {
		return this.tokenringBufferSize;
	}

	/**
	 * Method to setting the TokenringBufferSize
	 * 
	 * @param tokenringBufferSize
	 */
	void setTokenringBufferSize(String tokenringBufferSize) {
		this.tokenringBufferSize = tokenringBufferSize;
	}

	/**
	 * toString implentation
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{index :" + this.getIndex() + "");
		sb.append("tokenringBufferSize : " + this.getTokenringBufferSize());
		// The text ends with a newline followed by a space.
		sb.append("}\n ");
		return sb.toString();
	}

	public String getIndex() {
		return this.index;
	}

	void setIndex(String index) {
		this.index = index;
	}
}
