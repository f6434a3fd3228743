package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * The Class UmcConfigLoader. It acts as a config to hold all the validation and
 * error code related data of UMC.
 * 
 */
class UmcConfigLoader {
	/** The validation data. */
	private static ResourceBundle validationData = null;

	/** The error code data. */
	private static ResourceBundle errorCodeData = null;

	/** The config loader. */
	private static UmcConfigLoader configLoader = null;

	/**
	 * Created when the class loads, so logging works even before loadData runs.
	 */
	private static Logger logger = EpsonNetLogger
			.getLogger("com.epson.epsonnet.usermanagement.UmcConfigLoader");

	/**
	 * Load all the data of UMC by creating an instance of UmcConfigLoader. This
	 * method will load data for validation and error code.
	 */
	public static void loadData() {

		// Loads both bundles only once; later calls just log. getValidationData and
		// getErrorCodeData depend on this, because both bundles stay null until loadData has run.
		if (configLoader == null) {
			configLoader = new UmcConfigLoader();
			// to load validation data
			configLoader.loadValidationData();
			// to load error code data
			configLoader.loadErrorCodeData();
		}
		logger.debug("loadData");
	}

	/**
	 * Fetches the value of the specified <code>key</code> from the UMC
	 * validation data. The value for the <code>key</code> is stored in the
	 * UmcConfig.properties file in the package
	 * com.epson.epsonnet.usermanagement.config.
	 * 
	 * @param key
	 *            The key for which the value has to be returned
	 * @return String The value of the specified <code>key</code>
	 */
	public static String getValidationData(String key) {
		logger.debug("getValidationData");
		// ResourceBundle.getString throws MissingResourceException when the key is not in the
		// UmcConfig bundle.
		return validationData.getString(key);
	}

	/**
	 * Instantiates a new umc config loader.
	 */
	private UmcConfigLoader() {
	}

	/** Loads all the validation data into a ResourceBundle. */
	private void loadValidationData() {
		logger.debug("loadValidationData");
		validationData = ResourceBundle
				.getBundle("com.epson.epsonnet.usermanagement.config.UmcConfig");
	}

	/**
	 * Loads all the error code from the UmcErrorCodes.properties to the
	 * ResourseBundle errorCodeData
	 */
	private void loadErrorCodeData() {
		logger.debug("loadErrorCodeData");
		errorCodeData = ResourceBundle
				.getBundle("com.epson.epsonnet.usermanagement.config.UmcErrorCodes");
	}

	/**
	 * Fetches the value of the specified <code>errorcode</code> from the UMC
	 * errorcode data. The value for the <code>errorcode</code> is stored in the
	 * UmcErrorCodes.properties file in the package
	 * com.epson.epsonnet.usermanagement.config.
	 * 
	 * @param errorcode
	 *            The errorcode for which the value has to be returned
	 * @return String The value of the specified <code>errorcode</code>
	 */
	public static String getErrorCodeData(int errorcode) {
		logger.debug("getErrorCodeData");
		Integer key = new Integer(errorcode);
		// Bundle keys are the decimal text of the code, so code 3204 is looked up as "3204". A
		// missing key throws MissingResourceException.
		return errorCodeData.getString(key.toString());
	}
}
