/*
 * Holds a list of settings and a single text value; both setters are public, and nothing is copied
 * or checked.
 */
package com.epson.epsonnet.communication.core;

import java.util.ArrayList;

public class Mode {

	ArrayList GeneralSettings;

	String tonerError;

	/**
	 * The list is printed through its own toString, so its elements print however their classes
	 * print themselves, and a null list prints as "null".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{tonerError : "+getTonerError()+", ");
		sb.append("GeneralSettings : "+getGeneralSettings()+"}\n");
		return sb.toString();
	}

	public ArrayList getGeneralSettings() {
		return GeneralSettings;
	}

	public void setGeneralSettings(ArrayList generalSettings) {
		GeneralSettings = generalSettings;
	}

	public String getTonerError() {
		return tonerError;
	}

	public void setTonerError(String tonerError) {
		this.tonerError = tonerError;
	}

}
