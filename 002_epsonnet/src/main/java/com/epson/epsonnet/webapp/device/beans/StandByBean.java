/*
 * Holds standby settings as display text, translating raw values in its package-private setters;
 * null or blank input is stored unchanged.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StandByBean {
	String standbyOnOff;

	String standbyTimeout;
	
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");

	public String getStandbyOnOff() {
		return standbyOnOff;
	}

	void setStandbyOnOff(String standbyOnOff) {
		if (standbyOnOff == null || standbyOnOff.trim().equals("")) {
			this.standbyOnOff = standbyOnOff;
		} else {
			try {
				// A trailing space is appended to the looked-up label, so the getter returns the
				// PRT_PWR_ text followed by " ".
				standbyOnOff = bundle.getString("PRT_PWR_" + standbyOnOff)
						+ " ";
				this.standbyOnOff = standbyOnOff;
			} catch (MissingResourceException ex) {
				this.standbyOnOff = null;
			}
		}
	}

	public String getStandbyTimeout() {
		return standbyTimeout;
	}

	void setStandbyTimeout(String standbyTimeout) {
		if (standbyTimeout == null || standbyTimeout.trim().equals("")) {
			this.standbyTimeout = standbyTimeout;
		} else {
			// "-1" and "0" are matched after trimming and replaced by the fixed words "Off" and
			// "On", with no bundle lookup.
			if (standbyTimeout.trim().equalsIgnoreCase("-1")) {
				this.standbyTimeout = "Off";
			} else if (standbyTimeout.trim().equalsIgnoreCase("0")) {
				this.standbyTimeout = "On";
			} else {

				try {
					// Any other value keeps its raw, untrimmed form with the PRT_DO_TIME text
					// appended, so "30" becomes "30" followed by that text. If the key is missing,
					// the timeout becomes null.
					String timeout = bundle.getString("PRT_DO_TIME");
					this.standbyTimeout = standbyTimeout + timeout;
				} catch (MissingResourceException ex) {
					this.standbyTimeout = null;
				}
			}
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{StandbyOnOff : " + getStandbyOnOff() + ", ");
		sb.append("StandbyTimeout : " + getStandbyTimeout() + "}\n");
		return sb.toString();
	}
}
