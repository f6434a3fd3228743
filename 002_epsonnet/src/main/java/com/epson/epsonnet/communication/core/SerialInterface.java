package com.epson.epsonnet.communication.core;

/**
 * The mapping class for the Serial Interface MIB.
 */
public class SerialInterface {
	/*
	 * Character strings which act as the getter and setter for the variable
	 * bindings in the SNMP PDU.
	 */
	String index;

	/**
	 * All MIB values are kept as the strings taken from the variable bindings; nothing is parsed
	 * or range-checked here.
	 */
	String serialBaudrate;

	String serialDSR;

	String serialDTR;

	String serialEnqAck;

	String serialLength;

	String serialParity;

	String serialStopBit;

	String serialXflow;

	String serialBufferSize;

	/**
	 * Getters are public, setters package-private, so only classes in this package fill the
	 * object.
	 */
	public String getSerialBaudrate() {
		return this.serialBaudrate;
	}

	/**
	 * Method for setting the Baudrate
	 * 
	 * @param serialBaudrate
	 */
	void setSerialBaudrate(String serialBaudrate) {
		this.serialBaudrate = serialBaudrate;
	}

	public String getSerialBufferSize() {
		return this.serialBufferSize;
	}

	/**
	 * Method for setting the SerialBufferSize
	 * 
	 * @param serialBufferSize
	 */
	void setSerialBufferSize(String serialBufferSize) {
		this.serialBufferSize = serialBufferSize;
	}

	public String getSerialDSR() {
		return this.serialDSR;
	}

	/**
	 * Method for setting the SerialDSR
	 * 
	 * @param serialDSR
	 */
	void setSerialDSR(String serialDSR) {
		this.serialDSR = serialDSR;
	}

	public String getSerialDTR() {
		return this.serialDTR;
	}

	/**
	 * Method for setting the SerialDTR
	 * 
	 * @param serialDTR
	 */
	void setSerialDTR(String serialDTR) {
		this.serialDTR = serialDTR;
	}

	public String getSerialEnqAck() {
		return this.serialEnqAck;
	}

	/**
	 * Method for setting the SerialEnqAck
	 * 
	 * @param serialEnqAck
	 */
	void setSerialEnqAck(String serialEnqAck) {
		this.serialEnqAck = serialEnqAck;
	}

	public String getSerialLength() {
		return this.serialLength;
	}

	/**
	 * Method for setting the SerialLength
	 * 
	 * @param serialLength
	 */
	void setSerialLength(String serialLength) {
		this.serialLength = serialLength;
	}

	public String getSerialParity() {
		return this.serialParity;
	}

	/**
	 * Method for setting the SerialParity
	 * 
	 * @param serialParity
	 */
	void setSerialParity(String serialParity) {
		this.serialParity = serialParity;
	}

	public String getSerialStopBit() {
		return this.serialStopBit;
	}

	/**
	 * Method for setting the SerialStopBit
	 * 
	 * @param serialStopBit
	 */
	void setSerialStopBit(String serialStopBit) {
		this.serialStopBit = serialStopBit;
	}

	public String getSerialXflow() {
		return this.serialXflow;
	}

	/**
	 * Method for setting the SerialXflow
	 * 
	 * @param serialXflow
	 */
	void setSerialXflow(String serialXflow) {
		this.serialXflow = serialXflow;
	}

	/**
	 * toString implentation
	 */
	public String toString() {
		// Fields are printed in a fixed order that differs from the declaration order; a null
		// field prints as "null".
		StringBuffer sb = new StringBuffer();
		sb.append("{index : " + this.getIndex() + ", ");
		sb.append("serialLength : " + this.getSerialLength() + ", ");
		sb.append("serialDTR : " + this.getSerialDTR() + ", ");
		sb.append("serialBaudrate : " + this.getSerialBaudrate() + ", ");
		sb.append("serialDSR : " + this.getSerialDSR() + ", ");
		sb.append("serialParity : " + this.getSerialParity() + ", ");
		sb.append("serialEnqAck : " + this.getSerialEnqAck() + ", ");
		sb.append("serialStopBit : " + this.getSerialStopBit() + ", ");
		sb.append("serialXflow : " + this.getSerialXflow() + ", ");
		// The buffer-size entry closes the brace and ends the text with a newline.
		sb
				.append("serialBufferSize : " + this.getSerialBufferSize()
						+ "}\n");
		return sb.toString();
	}

	public String getIndex() {
		return this.index;
	}

	/**
	 * The index identifies which interface row the values belong to and is printed first by
	 * toString.
	 */
	void setIndex(String index) {
		this.index = index;
	}
}
