/*
 * Holds a token ring interface's index and its buffer size as display text.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TokenringInterfaceBean {
	String index;

	String tokenringBufferSize;
	
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");

	public String getTokenringBufferSize() {
		return tokenringBufferSize;
	}

	void setTokenringBufferSize(String tokenringBufferSize) {
		// Null or blank input is stored unchanged. Otherwise the PRT_BUFFER_ key in DeviceDetails
		// gives the label, the same key used by the serial and USB beans, and an unknown size
		// becomes null.
		if (tokenringBufferSize == null || tokenringBufferSize.trim().equals("")) {
			this.tokenringBufferSize = tokenringBufferSize;
		} else {
			try {
				tokenringBufferSize = bundle.getString("PRT_BUFFER_"
						+ tokenringBufferSize);
				this.tokenringBufferSize = tokenringBufferSize;
			} catch (MissingResourceException ex) {
				this.tokenringBufferSize = null;
			}
		}
	}

	public String toString() {

		return "{index :" + getIndex()
				+ "tokenringBufferSize : " + getTokenringBufferSize() + "}\n ";
	}
	public String getIndex() {
		return index;
	}

	void setIndex(String index) {
		this.index = index;
	}
}
