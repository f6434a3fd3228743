package com.epson.epsonnet.webapp.system.user.beans;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.user.delegator.UserAutoRegistDelegator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Backs the Automatic User Registration screen: it reads and writes the last run date kept in
 * UserAutoRegistLastRun.properties.
 */
public class SystemUserAutoRegistBean {

	/** Class Variable **/

	private static Logger logger = Logger.getLogger(UserAutoRegistDelegator.class);

	/** Property Object. */
	private Properties props = null;

	/**
	 * An holder for substituting the value for the selected radio button in
	 * Auto User Registration screen. If the value of registFromLastRun is one
	 * then "All Log" radio button will be selected and if the value is zero then
	 * "Addition from last time" radio button will be selected.
	 */
	private String registFromLastRun = "1";

	/**
	 * The date when automatic registration was last run, formatted for display
	 * in the Automatic User Registration screen.
	 */
	private String lastRunDateDisplay;

	/**
	 * Get the last run date for automatic user registration process. This is used by
	 * "Display" method.
	 * 
	 * @return last run date
	 * @throws EpsonnetAppException
	 */

	public String getLastRunDateFromFile() throws EpsonnetAppException {
		// Each call rereads the files; nothing is cached apart from the props object.
		logger.debug("getLastRunDateFromFile");
		/** Variable Declaration. */
		String strDate = "";
		try {
			/** Variable Declaration. */
			String logFilePath = LMSUtil
					.getAbsolutePath("data/reports/Log.properties");
			String lastRunFilePath = LMSUtil
					.getAbsolutePath("data/system/UserAutoRegistLastRun.properties");

			// The loaded Properties object is kept in a field because setLastRunDate clears and
			// writes the same object. That method therefore relies on this one having run first on
			// the instance, or props is still null.
			FileInputStream fis = new FileInputStream(lastRunFilePath);
			props = new Properties();

			/** Load the properties object with input stream. */
			try {
				props.load(fis);
			} finally {
				fis.close();
			}
			// Get the property value of "LastRunDate" key
			strDate = props.getProperty("LastRunDate");

			/**
			 * If the "LastRunDate" key is missing or has got empty value then
			 * fall back to the "PRINT_LOG" value of Log.properties. Else,
			 * directly return the value to caller.
			 */
			if (strDate == null || strDate.equals("")) {
				// Load the input stream with log.properties
				fis = new FileInputStream(logFilePath);

				// Log.properties is loaded into the same object, adding its keys, and PRINT_LOG is
				// read from the merged set. If PRINT_LOG is also absent, the result is null.
				try {
					props.load(fis);
				} finally {
					fis.close();
				}
				strDate = props.getProperty("PRINT_LOG");
			}

		} catch (FileNotFoundException exception) {
			// A missing file, whether the last-run file or Log.properties in the fallback, maps to
			// SS7102; other read failures map to SS7103.
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = null;
			epsonnetAppException = new EpsonnetAppException("SS7102", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;

		} catch (IOException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = null;
			epsonnetAppException = new EpsonnetAppException("SS7103", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;

		}

		/** Returns the date string. */
		return strDate;
	}

	/**
	 * Sets the last run date into "UserAutoRegistLastRun.properties" file. This
	 * method is used by 'Persist' method. This is setter method for lastRunDate
	 * variable.
	 * 
	 * @param date
	 * @throws EpsonnetAppException
	 */

	public void setLastRunDate(Date date) throws EpsonnetAppException {

		logger.debug("setLastRunDate");

		EpsonnetAppException epsonnetAppException = null;

		try {
			String strDate = LMSUtil.convertDateToString(date);
			// Clearing drops every key loaded earlier, including any merged from Log.properties,
			// so the file is rewritten with LastRunDate only.
			props.clear();
			props.setProperty("LastRunDate", strDate);

			/** Write the properties to the last run file. */
			String lastRunFilePath = LMSUtil
					.getAbsolutePath("data/system/UserAutoRegistLastRun.properties");
			FileOutputStream fos = new FileOutputStream(lastRunFilePath);
			// The file is overwritten whole. Properties.store also writes a timestamp comment line
			// above the key.
			try {
				props.store(fos, "");
			} finally {
				fos.close();
			}

		} catch (LMSException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			// SS7104 marks a failure to turn the date into text, as distinct from the file errors
			// below.
			epsonnetAppException = new EpsonnetAppException("SS7104", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;
		} catch (FileNotFoundException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			epsonnetAppException = new EpsonnetAppException("SS7102", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;
		} catch (IOException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			epsonnetAppException = new EpsonnetAppException("SS7103", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}

	/**
	 * This is getter method for registFromLastRun variable.
	 * 
	 * @return An holder for substituting the value for which radio button in
	 *         Automatic User Registration screen will be selected. If the value of
	 *         registFromLastRun is one then "All Logs" radio will be selected and
	 *         for the value zero "Additions from last registration" will be
	 *         selected.
	 */

	public String getRegistFromLastRun() {
		// The default "1" selects the "All Log" option until the form posts another value.
		return registFromLastRun;
	}

	/**
	 * This is the setter method for registFromLastRun variable.
	 * 
	 * @param registFromLastRun An holder which contains the value for which
	 *            selected radio button in Automatic User Registration has to be
	 *            hightlighted
	 */
	public void setRegistFromLastRun(String registFromLastRun) {
		this.registFromLastRun = registFromLastRun;
	}

	/**
	 * Convert a string to a date instance
	 * 
	 * @return Date An instance of the Date
	 * @throws EpsonnetAppException
	 */

	public Date convertStringToDate(String strDate) throws EpsonnetAppException {
		logger.debug("convertStringToDate");

		/** Variable Declaration. */
		String pattern = "yyyy/MM/dd";
		SimpleDateFormat dateFormat = null;
		Date date = null;

		try {
			/**
			 * If the "strDate" instance has a value then follow the below statement, to
			 * set the pattern of the output format and perform parse the date.
			 */

			if (strDate != null) {
				// A null input returns null without parsing or raising an error.
				dateFormat = new SimpleDateFormat(pattern);
				// The pattern is year/month/day. SimpleDateFormat.parse stops after the matched
				// date, so a stored value with a time part gives midnight of that day. It is
				// lenient by default, so out-of-range fields roll over instead of failing.
				date = dateFormat.parse(strDate);
			}
		} catch (ParseException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = null;
			epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;
		}

		/** Returns a Date object. */
		return date;
	}

	/**
	 * This is getter method for lastRunDateDisplay variable. It will take the date
	 * from properties file and if there is a time part in that date it returns the
	 * date as it is. Else, the date returned from file will be suffixed with the
	 * "no time" label.
	 * 
	 * @return If there is a time part in the date taken from properties file, it
	 *         returns the date as it is. Else, the date returned from file will be
	 *         suffixed with the "no time" label
	 * @throws EpsonnetAppException
	 */

	public String getLastRunDateDisplay() throws EpsonnetAppException {
		logger.debug("getLastRunDateDisplay");

		/** Variable Declaration. */
		String noTime = SystemConfigLoader.getScreenLabelData("ss.autoregist.ifnotime");
		String space = SystemConfigLoader.getScreenLabelData("ss.unicode.space");
		// Goes through getLastRunDateFromFile, so its error pages and codes apply here too.
		String date = this.getLastRunDateFromFile();

		/** Checks the date from properties file is contain time part. */
		if (date != null && !date.contains(":")) {
			// If the date does not contain the time part, append the space
			// label and the "no time" label to it.
			lastRunDateDisplay = date + space + noTime;
		} else {
			// Any colon counts as a time part, and the stored string is shown unchanged.
			lastRunDateDisplay = date;
		}

		/** Returns a String object. */
		return lastRunDateDisplay;
	}

	/**
	 * This is setter method for lastRunDateDisplay variable.
	 * 
	 * @param lastRunDateDisplay the last run date to display
	 */
	public void setLastRunDateDisplay(String lastRunDateDisplay) {
		this.lastRunDateDisplay = lastRunDateDisplay;
	}

}
