/*
 * Loads the error-code and screen-label resource bundles once, when the class is first used, and
 * serves lookups through static methods, so callers never create an instance.
 */
package com.epson.epsonnet.webapp.system;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/*
 * The SystemConfigLoader class loads the resource bundles holding
 * the error codes and the screen labels.
 */
public class SystemConfigLoader {

	private static ResourceBundle systemErrorCodeData = null;
	private static ResourceBundle screenLabelData = null;
	private static SystemConfigLoader systemConfigLoader = null;
	private static Logger logger = null;

	static {
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.SystemConfigLoader");

		// If either bundle cannot be found, getBundle throws during class initialization and later
		// uses of the class fail.
		if(systemConfigLoader == null) {
			systemConfigLoader = new SystemConfigLoader();
			systemConfigLoader.loadErrorCodeData();
			systemConfigLoader.loadScreenLabelData();
		}
	    logger.debug("loadData");
	}

	/* Private constructor; the single instance is created in the static block. */
	private SystemConfigLoader() {
	}

	private void loadErrorCodeData() {
		logger.debug("loadErrorCodeData");
		systemErrorCodeData = ResourceBundle.getBundle("com.epson.epsonnet.webapp.common.EpsonnetExceptionCodes");
	}

	/**
	 * Returns true only when the error-code bundle has a value for key. A missing key gives false
	 * rather than an exception.
	 */
	public static boolean isKeyPresent(String key) {
		Object value;
		try {
			value = systemErrorCodeData.getObject(key);
		} catch (MissingResourceException ex) {
			return false;
		}
		if(value == null)  {
			return false;
		}

		return true;
	}

	private void loadScreenLabelData() {
		logger.debug("loadScreenLabelData");
		screenLabelData = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.system.Screen_Label");
	}

	public static String getScreenLabelData(String key) {
		logger.debug("getScreenLabelData");
		// Throws MissingResourceException for an unknown key; BatchErrorMessageBean turns that
		// into SS100.
		return screenLabelData.getString(key);
	}
}
