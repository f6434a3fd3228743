package com.epson.epsonnet.dbtools;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * loads the configuration for import and export operations, such as get the
 * validation data and error code data
 */

public class ImportExportConfigLoader {

	private static ResourceBundle validationData = null;

	private static ResourceBundle errorCodeData = null;

	private static ImportExportConfigLoader configLoader = null;

	private static Logger logger = null;

	/**
	 * loads the validation data and error code data for import export
	 */
	public static void loadData() {
		// Bundles load only on the first call; later calls do nothing. The check is not
		// synchronized.
		if (configLoader == null) {
			configLoader = new ImportExportConfigLoader();
			configLoader.loadValidationData();
			configLoader.loadErrorCodeData();
		}
	}

	/**
	 * gets the validation data for the given key
	 * 
	 * @param key
	 *            to search with
	 * @return validation data matching the key
	 */
	public static String getValidationData(String key) {
		// This throws NullPointerException if loadData has not run. A null key returns "". An
		// absent key throws MissingResourceException.
		if (key != null) {
			return validationData.getString(key);
		} else {
			return "";
		}
	}

	/**
	 * c'tor for getting the logger instance
	 */
	private ImportExportConfigLoader() {
		// The logger is static, so it is set when the single instance is built.
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.dbtools."
				+ "ImportExportConfigLoader");
	}

	/**
	 * loads validation data for import and export
	 */
	private void loadValidationData() {
		ImportExportConfigLoader.validationData = ResourceBundle
				.getBundle("com.epson.epsonnet.dbtools.config.ImportExportConfig");

	}

	/**
	 * loads the error code data for import and export
	 */
	private void loadErrorCodeData() {

		ImportExportConfigLoader.errorCodeData = ResourceBundle
				.getBundle("com.epson.epsonnet.dbtools.config.ImportExportErrorCodes");

	}

	/**
	 * gets the error code data for given key
	 * 
	 * @param key
	 *            for searching
	 * @return configuration value matching the given key
	 */
	public static String getErrorCodeData(int key) {
		// toString on an Integer never returns null, so the lookup always runs with the decimal
		// text, e.g. 51 looks up "51".
		if (Integer.valueOf(key).toString() == null) {
			return "";
		} else {
			return ImportExportConfigLoader.errorCodeData.getString(Integer
					.valueOf(key).toString());
		}
	}

	/**
	 * gets the error code data for given key
	 * 
	 * @param key
	 *            for searching
	 * @return configuration value matching the given key
	 */
	public static String getErrorCodeData(String key) {
		if (key != null) {
			// An absent key throws MissingResourceException.
			return ImportExportConfigLoader.errorCodeData.getString(key);
		} else {
			return "";
		}
	}

}
