/*
 * Holds one serial interface's settings as display text. Every setter except setIndex turns a raw
 * code into a label from the DeviceDetails bundle. The setters are package-private.
 * Reflection.transform fills a bean like this by calling "set" plus the capitalized field name
 * with one String argument, so renaming a setter or changing its parameter type stops that field
 * being copied. All translating setters follow one rule: null or blank input is stored unchanged,
 * a known code is replaced by its label, and an unknown code becomes null.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SerialInterfaceBean {
	String index;

	String serialLength;

	String serialDTR;

	String serialBaudrate;

	String serialDSR;

	String serialParity;

	String serialEnqAck;

	String serialStopBit;

	String serialXflow;

	String serialBufferSize;
	
	/**
	 * The bundle is loaded once per bean when the bean is created. If the bundle cannot be found,
	 * getBundle throws MissingResourceException and no bean is built.
	 */
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");

	public String getSerialBaudrate() {
		return serialBaudrate;
	}

	/**
	 * The key is PRT_SRL_BAUD_ plus the raw value, so "3" is looked up as PRT_SRL_BAUD_3. The
	 * blank check trims the value, but the key uses the untrimmed value.
	 */
	void setSerialBaudrate(String serialBaudrate) {
		// A whitespace-only string is stored as it is, not as null, so blank input stays distinct
		// from an unknown code.
		if (serialBaudrate == null || serialBaudrate.trim().equals("")) {
			this.serialBaudrate = serialBaudrate;
		} else {
			try {

				serialBaudrate = bundle.getString("PRT_SRL_BAUD_"
						+ serialBaudrate);
				this.serialBaudrate = serialBaudrate;
			} catch (MissingResourceException ex) {
				// An unknown code gives null rather than the raw value, so the getter never
				// returns a non-blank untranslated code.
				this.serialBaudrate = null;
			}
		}
	}

	public String getSerialBufferSize() {
		return serialBufferSize;
	}

	/**
	 * This setter shares the PRT_BUFFER_ prefix with the token ring and USB beans, so one bundle
	 * entry labels a buffer size for all three.
	 */
	void setSerialBufferSize(String serialBufferSize) {
		if (serialBufferSize == null || serialBufferSize.trim().equals("")) {
			this.serialBufferSize = serialBufferSize;
		} else {
			try {

				serialBufferSize = bundle.getString("PRT_BUFFER_"
						+ serialBufferSize);
				this.serialBufferSize = serialBufferSize;
			} catch (MissingResourceException ex) {
				this.serialBufferSize = null;
			}
		}
	}

	public String getSerialDSR() {
		return serialDSR;
	}

	/**
	 * DSR and DTR both use the PRT_SRL_SIGN_ prefix, so the same raw code gives both the same
	 * label.
	 */
	void setSerialDSR(String serialDSR) {
		if (serialDSR == null || serialDSR.trim().equals("")) {
			this.serialDSR = serialDSR;
		} else {
			try {
				serialDSR = bundle.getString("PRT_SRL_SIGN_" + serialDSR);
				this.serialDSR = serialDSR;
			} catch (MissingResourceException ex) {
				this.serialDSR = null;
			}
		}
	}

	public String getSerialDTR() {
		return serialDTR;
	}

	void setSerialDTR(String serialDTR) {
		if (serialDTR == null || serialDTR.trim().equals("")) {
			this.serialDTR = serialDTR;
		} else {
			try {

				serialDTR = bundle.getString("PRT_SRL_SIGN_" + serialDTR);
				this.serialDTR = serialDTR;
			} catch (MissingResourceException ex) {
				this.serialDTR = null;
			}
		}
	}

	public String getSerialEnqAck() {
		return serialEnqAck;
	}

	/**
	 * This setter uses the PRT_INTERFACE_ prefix, not one of the PRT_SRL_ prefixes.
	 */
	void setSerialEnqAck(String serialEnqAck) {
		if (serialEnqAck == null || serialEnqAck.trim().equals("")) {
			this.serialEnqAck = serialEnqAck;
		} else {
			try {

				serialEnqAck = bundle.getString("PRT_INTERFACE_"
						+ serialEnqAck);
				this.serialEnqAck = serialEnqAck;
			} catch (MissingResourceException ex) {
				this.serialEnqAck = null;
			}
		}
	}

	public String getSerialLength() {
		return serialLength;
	}

	void setSerialLength(String serialLength) {
		if (serialLength == null || serialLength.trim().equals("")) {
			this.serialLength = serialLength;
		} else {
			try {

				serialLength = bundle.getString("PRT_SRL_LEN_" + serialLength);
				this.serialLength = serialLength;
			} catch (MissingResourceException ex) {
				this.serialLength = null;
			}
		}
	}

	public String getSerialParity() {
		return serialParity;
	}

	void setSerialParity(String serialParity) {
		if (serialParity == null || serialParity.trim().equals("")) {
			this.serialParity = serialParity;
		} else {
			try {

				serialParity = bundle.getString("PRT_SRL_PARITY_"
						+ serialParity);
				this.serialParity = serialParity;
			} catch (MissingResourceException ex) {
				this.serialParity = null;
			}
		}
	}

	public String getSerialStopBit() {
		return serialStopBit;
	}

	void setSerialStopBit(String serialStopBit) {
		if (serialStopBit == null || serialStopBit.trim().equals("")) {
			this.serialStopBit = serialStopBit;
		} else {
			try {

				serialStopBit = bundle
						.getString("PRT_SRL_STOP_" + serialStopBit);
				this.serialStopBit = serialStopBit;
			} catch (MissingResourceException ex) {
				this.serialStopBit = null;
			}
		}
	}

	public String getSerialXflow() {
		return serialXflow;
	}

	void setSerialXflow(String serialXflow) {
		if (serialXflow == null || serialXflow.trim().equals("")) {
			this.serialXflow = serialXflow;
		} else {
			try {

				serialXflow = bundle.getString("PRT_SRL_FLOW_" + serialXflow);
				this.serialXflow = serialXflow;
			} catch (MissingResourceException ex) {
				this.serialXflow = null;
			}
		}
	}

	/**
	 * Prints each field through its getter, showing labels or null rather than raw codes.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{index : " + getIndex() + ", ");
		sb.append("serialLength : " + getSerialLength() + ", ");
		sb.append("serialDTR : " + getSerialDTR() + ", ");
		sb.append("serialBaudrate : " + getSerialBaudrate() + ", ");
		sb.append("serialDSR : " + getSerialDSR() + ", ");
		sb.append("serialParity : " + getSerialParity() + ", ");
		sb.append("serialEnqAck : " + getSerialEnqAck() + ", ");
		sb.append("serialStopBit : " + getSerialStopBit() + ", ");
		sb.append("serialXflow : " + getSerialXflow() + ", ");
		sb.append("serialBufferSize : " + getSerialBufferSize() + "}\n");
		return sb.toString();
	}
	public String getIndex() {
		return index;
	}

	/**
	 * The index is the only value stored without a bundle lookup.
	 */
	void setIndex(String index) {
		this.index = index;
	}
}
