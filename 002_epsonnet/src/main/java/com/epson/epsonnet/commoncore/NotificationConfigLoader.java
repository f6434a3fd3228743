package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * @see NotificationConfigLoader This class will load Notification Configuration
 *      Data i.e notification config file and notificaation error code file
 * 
 */
class NotificationConfigLoader {
	/**
	 * validationData will contain notification config data
	 */
	private static ResourceBundle validationData = null;

	/**
	 * errorCodeData will contain notification error code data
	 */
	private static ResourceBundle errorCodeData = null;

	/**
	 * commomCoreLoader is a singleton core class for this
	 */
	private static NotificationConfigLoader commomCoreLoader = null;

	/**
	 * authProperties will contain SMTP Authentication properties
	 */
	private static Properties authProperties = null;

	/**
	 * log is a Logger
	 */
	private static Logger log = EpsonNetLogger
			.getLogger("com.epson.epsonnet.commoncore.NotificationConfigLoader");

	/**
	 * Singleton Class so prevent from being instantiated
	 */
	private NotificationConfigLoader() {
	}

	/**
	 * loadData will load core class instance and will succefully load config
	 * files. This is a one stop method to load all the common config files
	 * 
	 * @throws NotificationException
	 */
	public static void loadData() throws NotificationException {
		// All three sources load on each call until one call loads them all. Error codes load before the
		// authentication data, whose failures look up messages.
		if (commomCoreLoader == null) {
			// to load config files
			NotificationConfigLoader loader = new NotificationConfigLoader();
			log.debug("loadData");
			loader.loadValidationData();
			loader.loadErrorCodeData();
			loader.loadAuthenticationData();
			commomCoreLoader = loader;
		}
	}

	/**
	 * Loads the SMTP authentication properties file below EPSON_ROOT.
	 * 
	 * @throws NotificationException
	 * 
	 */
	private void loadAuthenticationData() throws NotificationException {
		// The file path is EPSON_ROOT with AUTH_CONFIG_PATH appended directly, so the property
		// must end with a separator.
		String authFilePath = System.getProperty("EPSON_ROOT");
		FileInputStream fin = null;
		String error = null;
		try {

			if (authFilePath == null) {
				error = getErrorCodeData(3737);
				log.error(error);
				throw new NotificationException(new EpsonNetError(
						3737, null));
			}

			authFilePath = authFilePath
					+ NotificationConstant.AUTH_CONFIG_PATH;
			fin = new FileInputStream(authFilePath);
			authProperties = new Properties();
			authProperties.load(fin);
			fin.close();

		} catch (FileNotFoundException fnfe) {
			// FileNotFoundException is a subclass of IOException, so it must be caught first to
			// report 3727 instead of 3726.
			error = getErrorCodeData(
					3727)
					.toString();
			log.error(error);
			log.error(EpsonNetLogger.getStackTrace(fnfe));
			throw new NotificationException(new EpsonNetError(
					3727,
					null));

		} catch (IOException ioe) {
			error = getErrorCodeData(3726)
					.toString();
			log.error(error);
			log.error(EpsonNetLogger.getStackTrace(ioe));
			throw new NotificationException(new EpsonNetError(
					3726, null));
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					log.error(EpsonNetLogger.getStackTrace(e));
				}
			}
		}
	}

	/**
	 * This is a public method. return the value for the key specified.
	 * 
	 * @param key
	 * @throws NotificationException
	 * @return authentication data
	 */
	public static String getAuthenticationData(String key)
			throws NotificationException {
		String value = null;

		// loadData must have run first. A missing key fails with 3740, with the key as the message
		// parameter.
		value = authProperties.getProperty(key);
		if (value == null) {
			Object[] params = new Object[] { null };
			params[0] = key;
			log.error(EpsonNetLogger.getFormatedMessage(
					getErrorCodeData(3740),
					params));
			throw new NotificationException(new EpsonNetError(
					3740, params));
		}

		return value;
	}

	/**
	 * Loads the notification config data from the properties file.
	 * 
	 * @throws NotificationException
	 * 
	 */
	private void loadValidationData() throws NotificationException {

		validationData = ResourceBundle
				.getBundle(NotificationConstant.CONFIG_DATA_FILE);

	}

	/**
	 * This is a public method. return the value for the key specified.
	 * 
	 * @param key
	 * @throws NotificationException
	 */
	public static String getValidationData(String key)
			throws NotificationException {
		// ResourceBundle.getString throws MissingResourceException for an absent key.
		return validationData.getString(key);
	}

	/**
	 * Loads the error code from the properties file.
	 * 
	 * @throws NotificationException
	 * 
	 */
	private void loadErrorCodeData() throws NotificationException {

		errorCodeData = ResourceBundle
				.getBundle(NotificationConstant.ERROR_CODE_FILE);

	}

	/**
	 * This is a public method. return the value for the key specified.
	 * 
	 * @param key
	 * @throws NotificationException
	 */
	public static String getErrorCodeData(int key)
			throws NotificationException {
		Integer k = new Integer(key);
		// Codes are looked up by their decimal text; for example, 3740 becomes the key "3740".
		return errorCodeData.getString(k.toString());
	}

	/**
	 * Prevent clone by overriding the clone method
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Refusing clone keeps the loader a single instance.
		throw new CloneNotSupportedException();
	}

}
