/*
 * Keeps print-restriction settings in four places: a period-schedule properties file, a time-zone
 * properties file, database rows reached through the iBATIS SqlMapClient, and the LMSProperties
 * singleton. The period file is loaded once into prop by the constructor, and every change to it
 * rewrites the whole file from prop. The time-zone file is reloaded into timeZoneprop before each
 * time-zone read or write, so an update keeps keys that another method wrote. Function
 * restrictions are rows keyed by a restriction ID: -1 for the defaults and -2 for unregistered
 * users. Group time zones are inserted per group. Mode, refusal, interval and unregistered-user
 * settings go through LMSProperties. Failures are logged and raised as EpsonnetAppException with
 * code UM50, most of them with the original exception as cause.
 */
package com.epson.epsonnet.webapp.user.restrictions.common;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.TimeZoneBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.DefaultRestrictionSettingsInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.TimePeriodBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Each instance reads printrestrictions.properties only in its constructor. A change made to the
 * file afterwards, by hand or by another instance, is not seen here, and this instance's next
 * write replaces it with its own copy.
 */
public class RestrictionsManager {

	/**
	 * The config file used to store settings
	 * */
	private static final String configFile = "data/printrestrictions.properties";

	/**
	 * Resolved through LMSUtil.getAbsolutePath on every load and store, like configFile. The file
	 * is reread before each time-zone get and update.
	 */
	private static final String timezonesFile = "data/TimezoneRestrictions.properties";

	/**
	 * logger variable
	 */
	private static Logger logger = Logger.getLogger(RestrictionsManager.class);

	/**
	 * Obtained once in the constructor. It is used by the function-restriction queries and updates
	 * and by the group time-zone inserts.
	 */
	private SqlMapClient sqlMapClient = null;

	/**
	 * In-memory copy of printrestrictions.properties. It holds period_Type, the per-period keys
	 * and periodChanged, and updateProperties writes all of it back.
	 */
	private java.util.Properties prop = null;

	/**
	 * Stays empty until loadTimezoneProperties runs. Properties.load adds and overwrites keys but
	 * never removes them, so a key deleted from the file stays here after an earlier load.
	 */
	private java.util.Properties timeZoneprop = null;

	/**
	 * Both Properties objects are created before loadProperties, which loads into prop. Any
	 * failure, including getting the SqlMap, is logged and rethrown as UM50, so a caller never
	 * holds a manager whose properties failed to load.
	 */
	public RestrictionsManager() throws EpsonnetAppException {
		try {
			prop = new java.util.Properties();
			timeZoneprop = new java.util.Properties();
			sqlMapClient = EpsonNetSqlMap.getSqlMap();

			loadProperties(); // loading the data from the properties file
		} catch (Exception exe) {
			logger.error("Error in the Constructuor");
			throw new EpsonnetAppException(
					"UM50", exe);
		}
		// Reached only when the SqlMap and the properties file were both obtained.
		logger.debug(" Got SqlMapClient Handler ");

	}

	/**
	 * Called only from the constructor. The stream is closed in the finally block whether or not
	 * load succeeded, and a failure to close is also raised as UM50.
	 */
	private void loadProperties() throws EpsonnetAppException {
		String path = null;
		FileInputStream fin = null;

		logger.debug(" Loading the Properties File ");
		try {
			logger.debug("Reading the Input File");
			path = LMSUtil.getAbsolutePath(configFile);
			fin = new FileInputStream(path);
			prop.load(fin);
		} catch (FileNotFoundException fnfExe) {
			logger.error("Properties File" + path + "Not Found", fnfExe);
			throw new EpsonnetAppException(
					"UM50", fnfExe);
		} catch (IOException ioExe) {
			logger.error("Unable to load the Properties File", ioExe);
			throw new EpsonnetAppException(
					"UM50", ioExe);
		} finally {
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException ioExe) {
				logger
						.error(
								"Error occurred while closing the Input filedata/printrestrictions.properties",
								ioExe);
				throw new EpsonnetAppException(
						"UM50",
						ioExe);
			}

			logger.debug("Properties are loaded successfully ");
		}

	}// end of the method loadProperties();

	/**
	 * Same pattern as loadProperties, but for timeZoneprop. It runs before every time-zone read
	 * and update, so values written to the file by earlier updates are picked up.
	 */
	private void loadTimezoneProperties() throws EpsonnetAppException {
		String timeZonepath = null;
		FileInputStream finTimezones = null;

		logger.debug(" Loading the Properties File ");
		try {
			logger.debug("Reading the Input File");
			timeZonepath = LMSUtil.getAbsolutePath(timezonesFile);
			finTimezones = new FileInputStream(timeZonepath);
			timeZoneprop.load(finTimezones);
		} catch (FileNotFoundException fnfExe) {
			logger.error("Properties File" + timeZonepath + "Not Found", fnfExe);
			throw new EpsonnetAppException(
					"UM50", fnfExe);
		} catch (IOException ioExe) {
			logger.error("Unable to load the Properties File", ioExe);
			throw new EpsonnetAppException(
					"UM50", ioExe);
		} finally {
			try {
				if (finTimezones != null) {
					finTimezones.close();
				}
			} catch (IOException ioExe) {
				logger
						.error(
								"Error while closing the filedata/TimezoneRestrictions.properties",
								ioExe);
				throw new EpsonnetAppException(
						"UM50",
						ioExe);
			}

			logger.debug("Properties are loaded successfully ");
		}

	}// end of the method loadTimezoneProperties() ;

	/**
	 * FileOutputStream truncates the file, and Properties.store then writes every entry of prop
	 * with updatedName as the header comment. Anything written to the file on disk since this
	 * instance loaded it is lost, and the order of keys and any comments in the file are not kept.
	 */
	private void updateProperties(String updatedName)
			throws EpsonnetAppException {
		String path = null;
		FileOutputStream fout = null;

		try {
			path = LMSUtil.getAbsolutePath(configFile);
			fout = new FileOutputStream(path);
			prop.store(fout, updatedName);
		} catch (FileNotFoundException fnfExe) {
			logger.error("Properties File" + path + "Not Found", fnfExe);
			throw new EpsonnetAppException(
					"UM50", fnfExe);
		} catch (IOException ioExe) {
			logger.error("Unable to store data into file");
			throw new EpsonnetAppException(
					"UM50", ioExe);
		} finally {
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException ioExe) {
				logger
						.error(
								"Error occurred while closing the Input filedata/printrestrictions.properties",
								ioExe);
				throw new EpsonnetAppException(
						"UM50",
						ioExe);
			}

			logger.info(" Properties are loaded successfully ");
		}

	}// end of the method updateProperties();

	/**
	 * Writes all of timeZoneprop back to the time-zone file. Callers reload just before they set
	 * their key, so that default_TimeZones and unreg_Timezones both survive an update of either
	 * one.
	 */
	private void updateTimezoneProperties(String updatedName)
			throws EpsonnetAppException {
		String timeZonepath = null;
		FileOutputStream foutTimezones = null;

		try {
			timeZonepath = LMSUtil.getAbsolutePath(timezonesFile);
			foutTimezones = new FileOutputStream(timeZonepath);
			timeZoneprop.store(foutTimezones, updatedName);
		} catch (FileNotFoundException fnfExe) {
			logger.error("Properties File" + timeZonepath + "Not Found", fnfExe);
			throw new EpsonnetAppException(
					"UM50", fnfExe);
		} catch (IOException ioExe) {
			logger.error("Unable to store data into file");
			throw new EpsonnetAppException(
					"UM50", ioExe);
		} finally {
			try {
				if (foutTimezones != null) {
					foutTimezones.close();
				}
			} catch (IOException ioExe) {
				logger
						.error(
								"Error occurred while closing the Input File data/TimezoneRestrictions.properties",
								ioExe);
				throw new EpsonnetAppException(
						"UM50",
						ioExe);
			}

			logger.info(" Properties are loaded successfully ");
		}

	}// end of the method updateTimezoneProperties();


	/**
	 * This method is used to get the Default Information Bean information
	 * @return -> DefaultRestrictionSettingsInfoBean
	 * @throws EpsonnetAppException
	 */
	public DefaultRestrictionSettingsInfoBean getDefaultRestrictionsInfo()
			throws EpsonnetAppException {
		logger.debug("************** INSIDE DefaultRestrictionsInfo method **********");
		DefaultRestrictionSettingsInfoBean defaultInfoBean = new DefaultRestrictionSettingsInfoBean();
		PrintRestrictionSettings prntRestrBean = null;

		// These values come from the LMSProperties singleton, not from prop or
		// printrestrictions.properties.
		try {
			prntRestrBean = LMSProperties.getInstance()
					.getPrintRestrictSettings();

			boolean flag = false;

			logger.debug("restriction_Action is" + prntRestrBean.getMode());
			logger.debug("printRestriction_Target is"
					+ prntRestrBean.getPrintRefusal());
			logger.debug("rejection_Interval is"
					+ prntRestrBean.getCopyRefusalInterval());
			logger.debug("nonRegistered_Users_Printing is "
					+ prntRestrBean.getNonRegistUser());

			// Only a print-refusal value of exactly 1 maps to true. 0, 2 or any other value gives
			// false; updateDefaultRestrictionsInfo maps the other way, true to 1 and false to 0.
			if (prntRestrBean.getPrintRefusal() == 1) {
				flag = true;
			}

			defaultInfoBean.setRestrictionAction(prntRestrBean.getMode());
			defaultInfoBean.setRejectPrinting(flag);
			defaultInfoBean.setPrintRejectInterval(prntRestrBean
					.getCopyRefusalInterval());
			defaultInfoBean.setUnRegisteredPrintSetting(prntRestrBean
					.getNonRegistUser());

		} catch (NumberFormatException nfExe) {
			logger.error("Error occured while TypeCasting", nfExe);
			throw new EpsonnetAppException(
					"UM50", nfExe);
		} catch (Exception exe) {
			logger
					.error(
							"Error while setting the data into the defaultInfoBean",
							exe);
			throw new EpsonnetAppException(
					"UM50", exe);
		}
		return defaultInfoBean;
	}// end of method getDefaultRestrictionsInfo();


	/**
	 * This method is used to get the Restriction Time Period information
	 * @return -> TimePeriodBean information
	 * @throws EpsonnetAppException
	 */
	public TimePeriodBean getRestrictionTimePeriod()
			throws EpsonnetAppException {
		logger.debug(" Inside getRestrictionTimePeriod method ");
		TimePeriodBean timePeriodBean = new TimePeriodBean();

		try {
			// trim tolerates spaces around the value. A missing period_Type key makes getProperty
			// return null, and the resulting exception is caught below and raised as UM50.
			timePeriodBean.setRestrictionPeriodType(Integer.parseInt(prop
					.getProperty("period_Type").trim()));

			int periodType = timePeriodBean.getRestrictionPeriodType();

			logger.debug("Period Type" + periodType);

			// Only the fields of the selected period are filled from prop; the other fields of the
			// bean keep their initial values.
			switch (periodType) {
			case PrintRestrictionConstants.PERIOD_WEEK: // the retrictions period is week
				int week = Integer.parseInt(prop.getProperty("week_day")
						.trim());
				timePeriodBean.setWeek_day(week);

				logger.debug("Week Day" + timePeriodBean.getWeek_day());
				break;
			case PrintRestrictionConstants.PERIOD_DAY: // the restrictions period is Month
				int date = Integer.parseInt(prop.getProperty("month_Date")
						.trim());
				timePeriodBean.setMonth_Date(date);

				logger.debug(" Date is " + timePeriodBean.getMonth_Date());
				break;
			case PrintRestrictionConstants.PERIOD_MONTH_DAY: // the restrictions period is year
				// Unlike period_Type, week_day and month_Date, these two values are parsed without
				// trim. A value such as " 5" throws NumberFormatException, which is then raised as
				// UM50.
				int month = new Integer(prop.getProperty("year_Month"))
						.intValue();
				int day = new Integer(prop.getProperty("year_Date")).intValue();

				timePeriodBean.setYear_Month(month);
				timePeriodBean.setYear_Date(day);

				logger.debug("year_month is" + timePeriodBean.getYear_Month());
				logger.debug("year_day is" + timePeriodBean.getYear_Date());
				break;
			// The interval case needs four keys: interval_days plus start_Date_year,
			// start_Date_month and start_Date_day.
			case PrintRestrictionConstants.PERIOD_START_DATE: // the restrictions period is interval
				int intervalDays = new Integer(prop.getProperty("interval_days"))
						.intValue();
				logger.debug("IntervalPeriod is" + intervalDays);
				timePeriodBean.setInterval(intervalDays);

				String strStartYear = prop.getProperty("start_Date_year");
				if (strStartYear == null || strStartYear.equals("")) {
				} else {
				}
				// Integer.parseInt throws NumberFormatException for null or "", so a missing or
				// empty start key fails the whole read with UM50.
				timePeriodBean.setStartYear(Integer.parseInt(strStartYear));

				String strStartYearMonth = prop.getProperty("start_Date_month");
				if (strStartYearMonth == null || strStartYearMonth.equals("")) {
				} else {
				}
				timePeriodBean
						.setStartMonth(Integer.parseInt(strStartYearMonth));

				String strStartYearDay = prop.getProperty("start_Date_day");
				if (strStartYearDay == null || strStartYearDay.equals("")) {
				} else {
				}
				timePeriodBean
						.setStartDate(Integer.parseInt(strStartYearDay));

				break;
			default:
				// This exception is caught by the catch block below and wrapped again, so callers
				// see UM50 with the invalid-type exception as its cause.
				throw new EpsonnetAppException("Invalid Period Type "
						+ periodType);
			}

		} catch (Exception exe) {
			logger.error("Could not set Data into the timePeriodBean", exe);
			throw new EpsonnetAppException(
					"UM50", exe);
		}

		logger.debug("End of getRestrictionTimePeriod");

		return timePeriodBean;
	}// end of the method getRestrictionTimePeriod();


	/**
	 * This method is used to update the time period
	 * @param timePeriod
	 * @return -> a boolean vlaue to know the status
	 * @throws EpsonnetAppException
	 */
	public boolean updateRestrictionTimePeriod(TimePeriodBean timePeriod)
			throws EpsonnetAppException {
		// result becomes true only when the period type matches one of the four cases. flag
		// records whether any stored value differs from the new one.
		boolean result = false, flag = false;
		logger.debug(" Inside updateRestrictionTimePeriod ");
		try {
			// The throw is inside the try, so the caller receives it wrapped again as UM50.
			if (timePeriod == null) {
				logger.error("time Period Bean cannot be null");
				throw new EpsonnetAppException(
						"UM50");
			}

			int restrictionType = timePeriod.getRestrictionPeriodType();

			// The comparison is between strings. A stored value of " 2" differs from a new value
			// of 2 (written "2"), so flag is set even though the numbers match. A missing key
			// throws here, before prop is changed.
			if (!prop.getProperty("period_Type").equals(
					String.valueOf(timePeriod.getRestrictionPeriodType()))) {
				flag = true;
			}

			prop.setProperty("period_Type", String.valueOf(timePeriod
					.getRestrictionPeriodType()));

			logger.debug("Restriction Type is " + restrictionType);

			// Each case compares and overwrites only the keys of its own period. Keys of the other
			// periods stay in prop and in the file, and getRestrictionTimePeriod reads them back
			// if the type is switched again.
			switch (restrictionType) {

			case PrintRestrictionConstants.PERIOD_WEEK: // week day information is stored
				logger.debug("Week Day is " + timePeriod.getWeek_day());
				if (!prop.getProperty("week_day").equals(
						String.valueOf(timePeriod.getWeek_day()))) {
					flag = true;
				}
				prop.setProperty("week_day", String.valueOf(timePeriod
						.getWeek_day()));
				result = true;
				break;

			case PrintRestrictionConstants.PERIOD_DAY: // date of the month information is stored
				logger.debug("Date of the Month is "
						+ timePeriod.getMonth_Date());
				if (!prop.getProperty("month_Date").equals(
						String.valueOf(timePeriod.getMonth_Date()))) {
					flag = true;
				}
				prop.setProperty("month_Date", String.valueOf(timePeriod
						.getMonth_Date()));
				result = true;
				break;

			case PrintRestrictionConstants.PERIOD_MONTH_DAY: // month of the year information is stored
				logger.debug("Month of the Year is "
						+ timePeriod.getYear_Month());
				logger
						.debug("Date of the month is "
								+ timePeriod.getYear_Date());
				// Either the month or the date differing is enough to set flag. For example,
				// year_Month 4 to 4 with year_Date 1 to 15 sets it.
				if (!prop.getProperty("year_Month").equals(
						String.valueOf(timePeriod.getYear_Month()))
						|| !prop.getProperty("year_Date").equals(
								String.valueOf(timePeriod.getYear_Date()))) {
					flag = true;
				}
				prop.setProperty("year_Month", String.valueOf(timePeriod
						.getYear_Month()));
				prop.setProperty("year_Date", String.valueOf(timePeriod
						.getYear_Date()));
				result = true;
				break;

			case PrintRestrictionConstants.PERIOD_START_DATE: // interval days are stored
				logger.debug("Interval Days " + timePeriod.getInterval());
				// Any one of the four interval keys differing sets flag.
				if (!prop.getProperty("interval_days").equals(
						String.valueOf(timePeriod.getInterval()))
						|| !prop.getProperty("start_Date_year").equals(
								String.valueOf(timePeriod.getStartYear()))
						|| !prop.getProperty("start_Date_month").equals(
								String.valueOf(timePeriod.getStartMonth()))
						|| !prop.getProperty("start_Date_day").equals(
								String.valueOf(timePeriod.getStartDate()))) {
					flag = true;
				}
				prop.setProperty("interval_days", String.valueOf(timePeriod
						.getInterval()));
				// Appending "" produces the same decimal string as String.valueOf, so the format
				// matches what the comparisons above expect.
				prop.setProperty("start_Date_year", timePeriod.getStartYear()
						+ "");
				prop.setProperty("start_Date_month", timePeriod.getStartMonth()
						+ "");
				prop.setProperty("start_Date_day", timePeriod.getStartDate()
						+ "");
				result = true;
				break;

			default:
				throw new EpsonnetAppException(
						"Error Occurred while updating properties file");
			}

			// record whether the period settings have changed
			setChangePeriodFlag(flag);

			// setChangePeriodFlag has already stored all of prop, including the new period keys,
			// and this call writes the same contents again under the header updateData. When
			// nothing differed, periodChanged is reset to 0 even if an earlier update had set it
			// to 1. For example, changing week_day from 3 to 5 leaves week_day=5 and
			// periodChanged=1 in the file.
			updateProperties("updateData");
			logger.info("case" + restrictionType
					+ "has updated Succesfully");

		} catch (Exception exe) {
			logger.error("Could not update the proerties file", exe);
			throw new EpsonnetAppException(
					"UM50", exe);
		}

		logger.debug(" End of updateRestrictionTimePeriod ");
		return result;
	}// end of the method updateRestrictionTimePeriod();





	/**
	 * this method is used to get the Default Function Restrictions
	 * @return PrintFunctionRestrictionBean
	 * @throws EpsonnetAppException
	 */
	public PrintFunctionRestrictionBean getDefaultPrintFunctionRestrictions()
			throws EpsonnetAppException {

		logger.debug("Inside getDefaultPrintFunctionRestrictions Method ");

		// This bean is replaced by the query result. In iBATIS, queryForObject returns null when
		// no row matches, so the caller can receive null.
		PrintFunctionRestrictionBean printFunctionRestrictions = new PrintFunctionRestrictionBean();

		try {
			// Restriction ID -1 selects the default settings row.
			// updateDefaultPrintFunctionRestrictions writes to the same ID.
			printFunctionRestrictions = (PrintFunctionRestrictionBean) sqlMapClient
					.queryForObject("getRestrictionSetting", Integer.valueOf(-1));
		} catch (SQLException sqlExe) {
			logger
					.error(
							"SQL Query failed while Retrieving the Default Restrictions Information",
							sqlExe);
			throw new EpsonnetAppException(
					"UM50", sqlExe);
		}

		logger.info(" DefaultPrintFunctionRestrictions are fetched Succesfully");
		return printFunctionRestrictions;
	}// end of the method

	/**
	 * This method updates the Default Print function information
	 * @param functionRestriction
	 * @return
	 * @throws EpsonnetAppException
	 */

	public boolean updateDefaultPrintFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestriction)
			throws EpsonnetAppException {
		boolean result = false;
		logger.debug(" Inside DefaultPrintFunctionRestriction ");

		// saveRestSetting takes its parameters from this map by name: the bean under prntFuncInfo
		// and the restriction ID under rid.
		HashMap hm = new HashMap();
		if (functionRestriction != null) {
			hm.put("prntFuncInfo", functionRestriction);
			hm.put("rid", -1);
			try {
				// The row count returned by update is ignored, so the method returns true even if
				// no row with rid -1 was changed.
				sqlMapClient.update("saveRestSetting", hm);
				result = true;
				logger
						.info("PrintFunctionRestrictionBean has updated Succesfully");
				return result;
			} catch (SQLException sqlExe) {
				logger
						.error(
								"SQL query failed while updating the RestrictionSettings for Restriction ID -1",
								sqlExe);
				throw new EpsonnetAppException(
						"UM50",
						sqlExe);
			}
		} else {
			// A null bean is rejected before any database access.
			logger.error("PrintFunctionRestrictionBean cannot be null");
			throw new EpsonnetAppException(
					"UM50");
		}

	}// end of the method updateDefaultPrintFunctionRestrictions();

	/**
	 * this method is used to fetch the Information about TimeZones Information
	 * from the time zone properties file
	 * @return
	 * @throws EpsonnetAppException
	 */
	public RestrictionTimePeriodBean getDefaultTimeZoneRestrictions()
			throws EpsonnetAppException {

		logger.debug("********** Inside getDefaultTimeZoneRestrictions ********");
		RestrictionTimePeriodBean timeZoneInfo = new RestrictionTimePeriodBean();

		String choosenTimeZones = null;
		try {

			// The file is reloaded so that values written by updateDefaultTimeZoneRestrictions, or
			// edits made outside this instance, are used.
			loadTimezoneProperties();
			// If default_TimeZones is absent, the bean is returned without setTimeZones being
			// called.
			choosenTimeZones = timeZoneprop.getProperty("default_TimeZones");

			if (choosenTimeZones != null) {

				// The stored string is converted by EpsonnetAppUtil.getTimePeriods. Its elements
				// are cast to TimeZoneBean below.
				List restrictionTimeBean = EpsonnetAppUtil
						.getTimePeriods(choosenTimeZones);

				// A null list raises UM50. The throw is inside the try, so it is wrapped again by
				// the catch below.
				if (restrictionTimeBean == null) {
					logger.error("Input Values cannot be null");
					throw new EpsonnetAppException(
							"UM50");
				}

				List timeZonesList = new ArrayList();

				// The initial TimeZoneBean is overwritten on the first iteration. The loop copies
				// the parsed references into a new ArrayList, and an element that is not a
				// TimeZoneBean throws ClassCastException, which is raised as UM50.
				TimeZoneBean timeZonesInfo = new TimeZoneBean();
				// setting the data into the bean
				Iterator itr = restrictionTimeBean.iterator();
				while (itr.hasNext()) {
					timeZonesInfo = (TimeZoneBean) itr.next();
					timeZonesList.add(timeZonesInfo);

				}
				timeZoneInfo.setTimeZones(timeZonesList);
				logger
						.debug("List size iss"
								+ timeZoneInfo.getTimeZones().size());
			}

		} catch (Exception exe) {
			logger.error("Error while setting the data into the TimePeriodBean",
					exe);
			throw new EpsonnetAppException(
					"UM50", exe);
		}

		return timeZoneInfo;
	}// end of getDefaultTimeZoneRestrictions();

	/**
	 * this method is used to update the timeZone information
	 * @param choosenTimeZones
	 * @return
	 * @throws EpsonnetAppException
	 */
	public boolean updateDefaultTimeZoneRestrictions(String choosenTimeZones)
			throws EpsonnetAppException {
		boolean result = false;

		// The string is stored as given and is parsed only when it is read back through
		// getTimePeriods. This method has no try block; the load and store helpers already throw
		// EpsonnetAppException.
		if (choosenTimeZones != null) {

			// Reloading before setting the key means the store below keeps unreg_Timezones and any
			// other key currently in the file.
			loadTimezoneProperties();
			timeZoneprop.setProperty("default_TimeZones", choosenTimeZones);
			updateTimezoneProperties("TimeZones");
			result = true;
		} else {
			logger.error("Input Values cannot be null");
			throw new EpsonnetAppException(
					"UM50");
		}
		return result;
	}// end of updateDefaultTimeZoneRestrictions() method;

	/**
	 * this method is used to store the time zone information of a group
	 * @param timeZoneData
	 * @param rid
	 * @throws EpsonnetAppException
	 */
	public void createTimeZoneRestrictionInfo(
			RestrictionTimePeriodBean timeZoneData, int rid)
			throws EpsonnetAppException {

		TimeZoneBean restTimeInfo = null;
		HashMap hm = new HashMap();

		// A rid of 0 or a null bean is rejected with UM50 before any insert.
		if (rid != 0 && timeZoneData != null) {// start of if statement

			int size = timeZoneData.getTimeZones().size();

			// An empty list is rejected before the first insert, so no row is written for it.
			if (size == 0) {
				logger.error("Time Zones list for rid" + rid + "is empty");
				throw new EpsonnetAppException(
						"UM50");
			}// end of inner if statement

			// One insertGroupTimeZoneInfo row is written per non-null entry, with the rid passed
			// under the key gid. The single map is overwritten on each pass. This method starts no
			// transaction, so rows inserted before a failing insert are not removed here.
			for (int i = 0; i < size; i++) {

				restTimeInfo = (TimeZoneBean) timeZoneData.getTimeZones()
						.get(i);

				// Null entries are skipped and produce no row.
				if (restTimeInfo != null) {
					hm.put("gid", rid);
					hm.put("startTimeHour", restTimeInfo.getStartTimeHour());
					hm.put("endTimeHour", restTimeInfo.getEndTimeHour());
					hm.put("startTimeMin", restTimeInfo.getStartTimeMin());
					hm.put("endTimeMin", restTimeInfo.getEndTimeMin());

					try {
						sqlMapClient.insert("insertGroupTimeZoneInfo", hm);
					} catch (SQLException sqlEx) {
						logger.error("Error while inserting the TimeZone Info",
								sqlEx);
						throw new EpsonnetAppException(
								"UM50",
								sqlEx);
					}
				}// end of if statement
			}// end of for loop
		} else {
			logger.error("Input values cannot be null");
			throw new EpsonnetAppException(
					"UM50");

		}

	}// end of createTimeZoneRestrictionInfo();

	/**
	 * This method is used to update the information for unregistered people
	 * @param printSetting
	 * @return
	 * @throws EpsonnetAppException
	 */
	public boolean updateUnregisteredPrintSetting(int printSetting)
			throws EpsonnetAppException {
		boolean result = false;
		PrintRestrictionSettings prntRestrBean = null;
		try {

			// This is a read-modify-write on the LMSProperties settings. Only nonRegistUser is
			// changed, and the whole settings object is then set back.
			prntRestrBean = LMSProperties.getInstance()
					.getPrintRestrictSettings();
			prntRestrBean.setNonRegistUser(printSetting);
			LMSProperties.getInstance()
					.setPrintRestrictSettings(prntRestrBean);

			logger
					.info("Property nonRegistered_Users_Printing is updated with value "
							+ printSetting);
			result = true;

		} catch (Exception ex) {
			result = false;
			logger
					.error(
							"Eoor while updating the non_Registered users info into Properties file",
							ex);
			throw new EpsonnetAppException(
					"UM50", ex);

		}
		return result;
	}

	/**
	 * This method is used to get the Information of the UnRegistered users
	 * @return
	 * @throws EpsonnetAppException
	 */
	public PrintFunctionRestrictionBean getUnregisteredPrintFunctionRestrictions()
			throws EpsonnetAppException {

		PrintFunctionRestrictionBean printFunctionRestrictions = new PrintFunctionRestrictionBean();

		try {
			// Restriction ID -2 selects the unregistered-user row written by
			// updateUnregisteredPrintFunctionRestrictions. The result is null when no row matches.
			printFunctionRestrictions = (PrintFunctionRestrictionBean) sqlMapClient
					.queryForObject("getRestrictionSetting", Integer.valueOf(-2));

		} catch (SQLException sqlEx) {
			logger
					.error("Error while getting the Restrcitions for UN_Registered Users");
			throw new EpsonnetAppException(
					"UM50", sqlEx);
		}

		return printFunctionRestrictions;
	}// end of the method getUnregisteredPrintFunctionRestrictions()

	/**
	 * This method is used to update the Un Registered Users Information in the
	 * Data Base
	 * @param functionRestriction
	 * @return
	 * @throws EpsonnetAppException
	 */
	public boolean updateUnregisteredPrintFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestriction)
			throws EpsonnetAppException {

		boolean status = false;
		HashMap hm = new HashMap();

		if (functionRestriction != null) {

			try {
				// The map has the same shape as in updateDefaultPrintFunctionRestrictions, but
				// with rid -2. The row count returned by the update is ignored.
				hm.put("prntFuncInfo", functionRestriction);
				hm.put("rid", -2);
				sqlMapClient.update("saveRestSetting", hm);
				status = true;
				logger.info("Updated the UnRegsteres settings Succesfully");
				return status;
			} catch (SQLException sqlEx) {
				sqlEx.printStackTrace();
				logger.debug("****** SQL Query processing error****");
				logger
						.error("Error while updating the UnRegisterd settings into the DB");
				throw new EpsonnetAppException(
						"UM50",
						sqlEx);

			}

		} else {
			logger.error("PrintFunctionRestrictionBean cannot be null");
			throw new EpsonnetAppException(
					"UM50");
		}

	}// end of updateUnregisteredPrintFunctionRestrictions() method;

	/**
	 * This method is used to get the Un Registerd user Restrcitions information
	 * from the time zone properties file
	 * @return
	 * @throws EpsonnetAppException
	 */
	public RestrictionTimePeriodBean getUnregisteredTimeZoneRestrictions()
			throws EpsonnetAppException {

		RestrictionTimePeriodBean timeZoneInfo = new RestrictionTimePeriodBean();
		String choosenTimeZones = null;

		try {

			// This is the same flow as getDefaultTimeZoneRestrictions, but it reads the
			// unreg_Timezones key. An absent key leaves the time zones unset.
			loadTimezoneProperties();

			choosenTimeZones = timeZoneprop.getProperty("unreg_Timezones");

			if (choosenTimeZones != null) {

				List restrictionTimeBean = EpsonnetAppUtil
						.getTimePeriods(choosenTimeZones);
				// A null list throws without its own log line. The catch below logs it and wraps
				// it as UM50.
				if (restrictionTimeBean == null) {

					throw new EpsonnetAppException(
							"UM50");
				}

				List timeZonesList = new ArrayList();

				TimeZoneBean restrTimeInfo = new TimeZoneBean();
				// setting the data into the bean
				Iterator itr = restrictionTimeBean.iterator();
				while (itr.hasNext()) {
					restrTimeInfo = (TimeZoneBean) itr.next();
					timeZonesList.add(restrTimeInfo);

				}
				timeZoneInfo.setTimeZones(timeZonesList);

			}

		} catch (Exception exe) {
			logger.error("Error while setting the data into the TimePeriodBean",
					exe);
			throw new EpsonnetAppException(
					"UM50", exe);
		}

		return timeZoneInfo;
	}// end of the method getUnregisteredTimeZoneRestrictions();

	/**
	 * this method is used to update the information UnRegistered user's Time
	 * Zone Information
	 * @param choosenTimeZones
	 * @return
	 * @throws EpsonnetAppException
	 */
	public boolean updateUnregisteredTimeZoneRestrictions(
			String choosenTimeZones) throws EpsonnetAppException {

		logger.debug("Inside updateUnregisteredTimeZoneRestrictions");
		boolean result = false;

		if (choosenTimeZones != null) {

			// The file is reloaded first so that default_TimeZones survives the rewrite. The
			// string is stored without any parsing.
			loadTimezoneProperties();
			timeZoneprop.setProperty("unreg_Timezones", choosenTimeZones);
			updateTimezoneProperties("UnregTimeZones");
			result = true;
		} else {
			logger.error("Input Values cannot be null");
			throw new EpsonnetAppException(
					"UM50");
		}
		return result;
	}// end of updateUnregisteredTimeZoneRestrictions() method;



	/**
	 * This method is used to get the Notification Settings
	 * @return PrintRestrictionSettings
	 * @throws EpsonnetAppException
	 */
	public PrintRestrictionSettings getNotificationSettings()
			throws EpsonnetAppException {

		logger.debug("Inside getNotificationSettings");

		PrintRestrictionSettings prntRestrBean = null;
		try {

			// Returns the same settings object from LMSProperties that getDefaultRestrictionsInfo
			// reads. Only LMSException is converted; other runtime exceptions pass through
			// unwrapped.
			prntRestrBean = LMSProperties.getInstance()
					.getPrintRestrictSettings();

		} catch (LMSException lmsExe) {
			logger.error("Unable to read the PrintRestrictSettings", lmsExe);
			throw new EpsonnetAppException(
					"UM50", lmsExe);
		}
		logger.debug("End of getNotificationSettings");
		return prntRestrBean;
	}// end of the method getNotificationSettings();

	/**
	 * This method is used to update the Notification Settings in the Persitance
	 * Layer
	 * @param settings
	 * @return
	 * @throws EpsonnetAppException
	 */
	public boolean updateNotificationSettings(PrintRestrictionSettings settings)
			throws EpsonnetAppException {

		logger.debug("Inside updateNotificationSettings");

		boolean result = false;

		if (settings != null) {

			try {
				// The whole settings object is replaced with the caller's bean, so mode, print
				// refusal, interval and nonRegistUser all take the caller's values.
				LMSProperties.getInstance().setPrintRestrictSettings(settings);
				result = true;
			} catch (LMSException lmsEx) {
				logger.error("Unable to update  the PrintRestrictSettings");
				throw new EpsonnetAppException(
						"UM50",
						lmsEx);
			}

			logger.debug("End of updateNotificationSettings");
			return result;

		} else {
			logger
					.error("Input parameter PrintRestrictionSettings bean cannot be null");
			throw new EpsonnetAppException(
					"UM50");
		}

	}// end of updateNotificationSettings() method;


	/**
	 * This method is used to update the DefaultRestrictionsInfo in the
	 * permanant storage (Property Files)
	 * @param defaultRestInfo
	 * @return
	 * @throws EpsonnetAppException
	 */
	public boolean updateDefaultRestrictionsInfo(
			DefaultRestrictionSettingsInfoBean defaultRestInfo)
			throws EpsonnetAppException {

		logger.debug("Inside updateDefaultRestrictionsInfo");

		PrintRestrictionSettings prntRestrBean = null;
		boolean result = false;

		if (defaultRestInfo != null) {

			try {
				prntRestrBean = LMSProperties.getInstance()
						.getPrintRestrictSettings();

				// This is the reverse of the mapping in getDefaultRestrictionsInfo: true is stored
				// as 1 and false as 0.
				int printRefusal;
				if (defaultRestInfo.isRejectPrinting() == false)
					printRefusal = 0;
				else
					printRefusal = 1;

				prntRestrBean.setMode(defaultRestInfo.getRestrictionAction());
				prntRestrBean.setPrintRefusal(printRefusal);
				prntRestrBean.setNonRegistUser(defaultRestInfo
						.getUnRegisteredPrintSetting());
				prntRestrBean.setCopyRefusalInterval(new Integer(defaultRestInfo
						.getPrintRejectInterval()));

				// The restriction fields are saved through LMSProperties. The updateProperties
				// call that follows rewrites printrestrictions.properties from prop, which this
				// method does not change.
				LMSProperties.getInstance()
						.setPrintRestrictSettings(prntRestrBean);
				updateProperties("DefaultProperties");
				result = true;
				logger
						.info("DefaultRestrictionSettingsInfoBean has been updated");

			} catch (Exception exe) {
				logger.error("Error while updating the default Restrcition Info",
						exe);
				throw new EpsonnetAppException(
						"UM50",
						exe);
			}

		} else {
			logger.error("Input parameter is null");
			throw new EpsonnetAppException(
					"UM50");
		}

		return result;
	}// end of method updateDefaultRestrictionsInfo();

	/**
	 * This method returns the periodChanged flag stored in the properties
	 * file.
	 * @return
	 * @throws EpsonnetAppException
	 */

	public int getChangePeriodFlag() throws EpsonnetAppException {
		try {
			// setChangePeriodFlag writes this value as "1" or "0". It is read from the in-memory
			// prop, so it reflects this instance's last set or what the constructor loaded. A
			// missing key makes parseInt throw NumberFormatException, which is raised as UM50.
			int changePeriodFlag = Integer.parseInt(prop
					.getProperty("periodChanged"));
			return changePeriodFlag;

		} catch (NumberFormatException nfExe) {
			logger
					.error("Error occurred while type casting periodChanged value of"
							+ prop.getProperty("periodChanged")
							+ "to Integer");
			throw new EpsonnetAppException(
					"UM50", nfExe);
		}

	}

	/**
	 * Public, and writes the whole of prop to the file straight away: true is stored as "1" and
	 * false as "0". updateRestrictionTimePeriod calls it with its own change flag.
	 */
	public void setChangePeriodFlag(boolean changeFlag)
			throws EpsonnetAppException {

		if (changeFlag == true) {
			prop.setProperty("periodChanged", "1");
		} else {
			prop.setProperty("periodChanged", "0");
		}

		updateProperties("PeriodChanged");

	}

	/**
	 * Constructs a manager and calls getDefaultRestrictionsInfo, discarding the result. It needs
	 * the properties file and the SqlMap that the constructor loads.
	 */
	public static void main(String as[]) throws EpsonnetAppException {
		RestrictionsManager restMgr = new RestrictionsManager();
		restMgr.getDefaultRestrictionsInfo();
	}// end of main function

}// end of class RestrictionsManager();
