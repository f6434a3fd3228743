package com.epson.epsonnet.dbtools.logmaintenance.ui;

import java.util.ResourceBundle;

/**
 * This class loads all properties which are needed to ui of LogTools
 * application from LogTools.properties file.
 * 
 * 
 */
public class LogToolsConfigLoader {
	/**
	 * Loaded once when the class initialises, and shared by all callers.
	 */
	private static ResourceBundle logTool_ui_properties = ResourceBundle
			.getBundle("com.epson.epsonnet.dbtools.logmaintenance.config.LogTools");

	/**
	 * @param key
	 * @return
	 */
	public static String getData(String key) {
		// A null key returns null; a key absent from the bundle throws MissingResourceException.
		if (key != null)
			return logTool_ui_properties.getString(key);
		else
			return null;
	}
}
