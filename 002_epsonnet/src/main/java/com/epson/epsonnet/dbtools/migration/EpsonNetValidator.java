/*
 * Turns raw EpsonNet export data into the beans the LMS database layer inserts: print and scan log
 * maps become PrintLog and ScannerLog, Properties become periodic report, currency and
 * unregistered-user settings, and restriction and device map beans are filled in place. Almost
 * every string passes through validateFieldLength, which cuts it to a per-key limit read from
 * MigrationConfigLoader, and many also pass through replaceSpecialChars. The restriction methods
 * decode a numeric attribute as bit flags against MigrationConstants and turn each time value,
 * stored as hour*256+minute, into hour and minute strings. Some methods report failure by throwing
 * MigrationException wrapping an EpsonNetError, while others log and return a default or partly
 * filled result. The only state shared between calls is the fieldLength field, which each
 * validateFieldLength call overwrites.
 */
package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.dbtools.migration.VO.ColumnBean;
import com.epson.epsonnet.dbtools.migration.VO.DeviceIdsBean;
import com.epson.epsonnet.dbtools.migration.VO.DeviceMapSettingsBean;
import com.epson.epsonnet.dbtools.migration.VO.OptionSettingBean;
import com.epson.epsonnet.dbtools.migration.VO.PrintUnitPriceBean;
import com.epson.epsonnet.dbtools.migration.VO.RestrictionsBean;
import com.epson.epsonnet.dbtools.migration.VO.TimeZoneRestrictions;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.lms.data.ScannerLog;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.reports.log.beans.PeriodicProcessingBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * This class is used as a utility for validating input EpsonNet Data before
 * inserting it into LMS database
 */
public class EpsonNetValidator {
	/**
	 * Log4j logger named after the runtime class, set once by the constructor and used by most
	 * validation methods for tracing and error reports.
	 */
	private Logger logger = null;

	/**
	 * Empty set created by the constructor. validateDeviceMapSettings reads its HashMap parameter
	 * of the same name, which hides this field inside that method.
	 */
	private Set registeredDevices = null;
	/**
	 * Limit most recently read by validateFieldLength, overwritten on every call that has a
	 * non-null value and key.
	 */
	private int fieldLength = 0;

	/**
	 * Default Constructor of this class.This constructor will be called on
	 * initializing this class
	 * 
	 */
	EpsonNetValidator() {
		// The constructor is package-private, so only classes in this migration package can create
		// a validator.
		this.logger = EpsonNetLogger.getLogger(this.getClass().getName());
		this.registeredDevices = new HashSet();

	}

	/**
	 * This method is used for getting valid String value
	 * 
	 * @param value
	 * @return String
	 */
	// This method is used for getting valid String value
	String validateStringSetter(Object value) {
		// A null value gives "", and a non-String value gives "" through the ClassCastException
		// caught below, so callers never get null back.
		String str = "";
		try {
			if (value == null)
				return "";
			else
				str = (String) value;

		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	/**
	 * This method is used for getting valid Integer value
	 * 
	 * @param value
	 * @return Integer
	 */
	int validateIntSetter(Object value) {
		// Returns 0 for null and also for any value that is not an Integer (for example a Long or
		// a String "5"), through the caught ClassCastException.
		try {
			if (value == null)
				return 0;
			else
				return ((Integer) value);
		} catch (Exception e) {
			return 0;
		}

	}

	/**
	 * This method is used for converting epsonNet time to LMS time
	 * 
	 * @param time
	 * @param startTime
	 * @param timeZoneRestrictions
	 */
	void validateEpsonNetTime(String time, boolean startTime,
			TimeZoneRestrictions timeZoneRestrictions) {
		// Writes the decoded hour and minute back into timeZoneRestrictions. A null time leaves
		// the bean unchanged, and a time that does not parse as an integer is swallowed by the
		// empty catch, also leaving it unchanged.
		try {
			if (time != null) {
				int int_time = -1;
				double dbl_value = 0;
				double remainder = 0;
				// The EpsonNet value packs a time as hour*256+minute. Example: "2590" gives
				// 2590/256 = 10.1171875, so the hour is 10 and the fraction 0.1171875*256 gives
				// minute 30.
				int_time = Integer.parseInt(time);

				// A negative value skips the split, so its number is written as the hour and the
				// minute stays 0 (for example "-1" gives hour "-1", minute "0").
				if (int_time >= 0) {
					dbl_value = (double) int_time / (double) 256;
					remainder = dbl_value - (int) dbl_value;
					remainder = remainder * 256;
					int_time = (int) dbl_value;

				}
				// The same decoding serves both ends of a time range, and the flag picks which
				// pair of setters receives the result.
				if (startTime) {
					timeZoneRestrictions.setSt_Hour(String.valueOf(int_time));
					timeZoneRestrictions.setSt_Minute(String
							.valueOf((int) remainder));
				} else {
					timeZoneRestrictions.setEnd_Hour(String.valueOf(int_time));
					timeZoneRestrictions.setEnd_Minute(String
							.valueOf((int) remainder));
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * This method is used for getting periodic report settings
	 * 
	 * @param periodicSettings
	 * @param fileType
	 * @return PeriodicProcessingBean
	 * @throws MigrationException
	 */
	PeriodicProcessingBean validatePeriodicReportSettings(
			Properties periodicSettings, int fileType)
			throws MigrationException {
		logger
				.info("Inside validatePeriodicReportSettings method Parameters Passed :"
						+ periodicSettings);
		PeriodicProcessingBean periodicBean = new PeriodicProcessingBean();
		String intervalSub = "";
		String outputInterval = "";
		String outputTime = "";
		try {
			// Keys that are absent keep the "" defaults, so the interval comparisons further down
			// simply fall through when OutputInterval is missing.
			if (periodicSettings.get("IntervalSub") != null)
				intervalSub = periodicSettings.get("IntervalSub").toString();
			if (periodicSettings.get("OutputInterval") != null)
				outputInterval = periodicSettings.get("OutputInterval")
						.toString();
			if (periodicSettings.get("OutputTime") != null)
				outputTime = periodicSettings.get("OutputTime").toString();

			periodicBean.setFileType(fileType);
			// Fixed values (transmission status, output folder) come from MigrationConstants
			// rather than from the input properties.
			periodicBean
					.setMailTransmissionStatus(Integer
							.parseInt(MigrationConstants.PeriodicSettings_TransmissionStatus));

			// Boolean flags are stored as 1 for the exact string "true" and 2 for anything else,
			// including a missing key or "TRUE".
			if (periodicSettings.get("OutputFile") != null
					&& periodicSettings.get("OutputFile").toString().equals(
							"true")) {
				periodicBean.setCreateAutoOutput(1);
			} else {
				periodicBean.setCreateAutoOutput(2);
			}
			periodicBean
					.setOutputFolder(MigrationConstants.PeriodicSettings_OutputFile_Folder);
			// The exact string "add" maps to output method 2, and every other value or a missing
			// key maps to 1.
			if (periodicSettings.get("OutputMode") != null
					&& periodicSettings.get("OutputMode").toString().equals(
							"add")) {
				periodicBean.setOutputMethod(2);
			} else {
				periodicBean.setOutputMethod(1);
			}

			// Only the exact, case-sensitive "CSV" selects format 1; all other values select
			// format 2.
			if (periodicSettings.get("OutputType") != null
					&& periodicSettings.get("OutputType").toString().equals(
							"CSV")) {
				periodicBean.setOutputFormat(1);
			} else {
				periodicBean.setOutputFormat(2);
			}

			// A non-numeric OutputTime makes parseInt throw, which the catch below turns into a
			// MigrationException.
			if (periodicSettings.get("OutputTime") != null)
				periodicBean.setOutputTime(Integer.parseInt(periodicSettings
						.get("OutputTime").toString()));

			if (periodicSettings.get("FileAppend") != null
					&& periodicSettings.get("FileAppend").toString().equals(
							"true")) {
				periodicBean.setAttachFile(1);
			} else {
				periodicBean.setAttachFile(2);
			}

			if (periodicSettings.get("DeleteFile") != null
					&& periodicSettings.get("DeleteFile").toString().equals(
							"true")) {
				periodicBean.setDeleteOutputFile(1);
			} else {
				periodicBean.setDeleteOutputFile(2);
			}
			// The To list is held to 50 characters and the Cc list to 500 inside
			// validateMailAddress. An over-long list becomes "" rather than being shortened.
			if (periodicSettings.get("MailTo") != null) {
				periodicBean.setToAddress(validateMailAddress(periodicSettings
						.get("MailTo").toString(), true));
			}
			if (periodicSettings.get("MailCc") != null) {
				periodicBean.setCcAddress(validateMailAddress(periodicSettings
						.get("MailCc").toString(), false));
			}
			if (periodicSettings.get("Title") != null) {
				// Truncation runs before the character replacement. Each replacement swaps one
				// character for one character and trim can only shorten the text, so the subject
				// stays within the PERIODIC_SUBJECT limit.
				periodicBean.setMailSubject(replaceSpecialChars(validateFieldLength(
						periodicSettings.get("Title").toString(),
						"PERIODIC_SUBJECT")));
			}

			// Interval codes: month gives 6 with IntervalSub as the day of the month, week gives 5
			// with the weekday number from getIntervalSub, and day gives 4 with IntervalSub as the
			// step in days. Any other interval leaves the interval type unset.
			if (outputInterval.equals("month")) {
				periodicBean.setIntervalType(6);
				periodicBean.setMonthDay(Integer.parseInt(intervalSub));
			} else if (outputInterval.equals("week")) {
				// getIntervalSub follows Calendar.DAY_OF_WEEK numbering, so "monday" gives 2 and
				// an unknown name gives 1.
				periodicBean.setIntervalType(5);
				periodicBean.setWeekday(getIntervalSub(intervalSub));
			} else if (outputInterval.equals("day")) {
				// For daily reports the start date is the day this method runs, taken from the
				// default-zone Calendar.
				periodicBean.setIntervalType(4);
				periodicBean.setInterval(Integer.parseInt(intervalSub));
				Calendar calendar = Calendar.getInstance();
				periodicBean.setStartDay(calendar.get(Calendar.DAY_OF_MONTH));
				// Calendar.MONTH counts from 0, so 1 is added to store January as 1.
				periodicBean.setStartMonth(calendar.get(Calendar.MONTH) + 1);
				periodicBean.setStartYear(calendar.get(Calendar.YEAR));
			}

		} catch (Exception exec) {
			logger
					.info("Exception occured in validatePeriodicReportSettings method");
			Object[] obj = { "validatePeriodicReportSettings" };
			// Any failure above, such as a non-numeric IntervalSub or OutputTime, reaches the
			// caller only as this one EpsonNetError; the original exception is not attached.
			throw new MigrationException(new EpsonNetError(9209, obj));
		}
		logger
				.info("Validation completed successfully for Periodic Report Settings: the return value :"
						+ periodicBean);
		return periodicBean;

	}

	/**
	 * @param bean
	 * @param registeredDevices
	 * @return DeviceMapSettingsBean
	 * @throws MigrationException
	 */
	// This method validates the DeviceMapSettingsBean object.
	DeviceMapSettingsBean validateDeviceMapSettings(
			DeviceMapSettingsBean bean, final HashMap registeredDevices)
			throws MigrationException {
		// Entries are changed in place. Device entries are rebuilt into a new list, while column
		// entries stay in the bean's existing list.
		ArrayList arrDevices = bean.getArrDeviceIds();
		Iterator itr = arrDevices.iterator();
		DeviceIdsBean deviceIdBean;
		ArrayList midifiedList = new ArrayList();

		// The map header fields are truncated and then have special characters replaced, except
		// BgImage, which is only truncated.
		bean
				.setAgnification(replaceSpecialChars(validateFieldLength(bean.getAgnification(),
						"DM_AGNIFICATION")));
		bean.setBgImage(validateFieldLength(bean.getBgImage(), "DM_BGIMAGE"));
		bean
				.setMapDescription(replaceSpecialChars(validateFieldLength(bean
						.getMapDescription(), "DM_MAPDESCRIPTION")));
		bean.setMapId(replaceSpecialChars(validateFieldLength(bean.getMapId(),
				"DM_MAPID")));
		bean.setMapName(replaceSpecialChars(validateFieldLength(bean.getMapName(),
				"DM_MAPNAME")));

		// Each device id is looked up in registeredDevices. A hit replaces the id with the mapped
		// value and keeps the entry; a miss drops the entry from the result.
		while (itr.hasNext()) {
			deviceIdBean = (DeviceIdsBean) itr.next();
			// The lookup uses equals/hashCode on the bean's id, so the map keys must be the same
			// kind of object as getDeviceId returns.
			Object deviceId = registeredDevices.get(deviceIdBean.getDeviceId());
			if (deviceId != null) {
				deviceIdBean.setDeviceId(deviceId.toString());
				deviceIdBean.setMapId(validateFieldLength(deviceIdBean.getMapId(),
						"DM_MAPID"));
				deviceIdBean.setXcord(validateFieldLength(deviceIdBean.getXcord(),
						"DM_XCOORD"));
				deviceIdBean.setYcord(validateFieldLength(deviceIdBean.getYcord(),
						"DM_YCOORD"));
				midifiedList.add(deviceIdBean);
			}
		}

		ArrayList arrColumns = bean.getArrColumns();
		Iterator itrColumns = arrColumns.iterator();
		ColumnBean columnBean;
		// Null column entries are skipped and stay in the list unchanged. The other entries are
		// truncated, and the name and table type also have special characters replaced.
		while (itrColumns.hasNext()) {
			columnBean = (ColumnBean) itrColumns.next();
			if (columnBean != null) {
				columnBean.setColumnName(replaceSpecialChars(validateFieldLength(
						columnBean.getColumnName(), "DM_COLUMNNAME")));
				columnBean.setDisplayOrder(validateFieldLength(columnBean
						.getDisplayOrder(), "DM_DISPLAYORDER"));
				columnBean.setDisplayWidth(validateFieldLength(columnBean
						.getDisplayWidth(), "DM_DISPLAYWIDTH"));
				columnBean.setMapId(validateFieldLength(columnBean.getMapId(),
						"DM_MAPID"));
				columnBean.setTableType(replaceSpecialChars(validateFieldLength(columnBean
						.getTableType(), "DM_TABLETYPE")));
			}
		}
		// Only devices found in registeredDevices remain. Example: three devices of which one is
		// unknown leaves a list of two.
		bean.setArrDeviceIds(midifiedList);
		return bean;

	}

	/**
	 * This method is used for getting valid field length
	 * 
	 * @param fieldName
	 * @param key
	 * @return String
	 */
	String validateFieldLength(String fieldName, String key) {
		// Null input gives "", and a null key returns the text uncut. Otherwise the text is cut to
		// the configured limit, e.g. "abcdefgh" with a limit of 5 gives "abcde".
		if (fieldName == null)
			return "";
		else if (key == null)
			return fieldName;
		// Integer fields are also passed through here as strings and parsed back by the callers,
		// so a limit of 3 turns 12345 into 123.
		fieldLength = MigrationConfigLoader.getFieldLength(key);
		if (fieldName.length() > fieldLength)
			return fieldName.substring(0, fieldLength);
		return fieldName;

	}

	/**
	 * This method is used for replacing special characters in input string
	 * 
	 * @param fieldName
	 * @return String
	 */
	String replaceSpecialChars(String fieldName) {
		// Null gives "". Otherwise the text is trimmed and then backslash becomes "-", comma
		// becomes ";" and double quote becomes a single quote. Example: ` a,b"c\ ` becomes
		// `a;b'c-`.
		if (fieldName == null)
			return "";
		fieldName = fieldName.trim();
		// The literal replace helper is used, so the backslash and quote are matched as plain
		// characters and are not read as regular-expression syntax.
		fieldName = replace(fieldName, "\\", "-");
		fieldName = replace(fieldName, ",", ";");
		fieldName = replace(fieldName, "\"", "'");

		return fieldName;

	}

	/**
	 * This method is used for validating user restrictions
	 * 
	 * @param userRestrictionsBean
	 * @param func_RID
	 * @param epsonNetUserId
	 * @return RestrictionsBean
	 * @throws MigrationException
	 */
	// This method is used for validating user restrictions
	RestrictionsBean validateUserRestrictions(
			RestrictionsBean userRestrictionsBean, int func_RID,
			String epsonNetUserId) throws MigrationException {
		logger
				.info("Inside validateUserRestrictions(RestrictionsBean userRestrictionsBean,int func_RID)Parameters Passed :"
						+ userRestrictionsBean + " : " + func_RID);
		ArrayList timeList;
		try {

			// The user id must be non-empty. A MigrationException raised here and in the constant
			// checks below is itself an Exception, so it also passes through the catch at the end
			// of this method.
			if (isEmpty(epsonNetUserId)) {
				logger.error("epsonNet user id is null");
				Object[] obj = { "User Id" };
				throw new MigrationException(new EpsonNetError(9204, obj));
			}

			// The three MigrationConstants values must be non-empty before any field is written.
			// The first empty one names itself in the error.
			if (isEmpty(MigrationConstants.GROUP_OPTION_FUNCTION)) {
				Object[] obj = { "OPTION_FUNCTION" };
				throw new MigrationException(new EpsonNetError(9210, obj));
			} else if (isEmpty(MigrationConstants.OPTION_TIME_ZONE)) {
				Object[] obj = { "OPTION_TIME_ZONE" };
				throw new MigrationException(new EpsonNetError(9210, obj));
			} else if (isEmpty(MigrationConstants.RESTRICTION_TYPE)) {
				Object[] obj = { "RESTRICTION_TYPE" };
				throw new MigrationException(new EpsonNetError(9210, obj));
			}

			// An attribute of exactly "1" pre-sets Option_Function to "0", otherwise to the group
			// default. The final value is decided by the inheritance check at the end.
			if (userRestrictionsBean.getAttribute_UserRestrictions().equals("1")) {
				userRestrictionsBean.setOption_Function("0");
			} else {
				userRestrictionsBean
						.setOption_Function(MigrationConstants.GROUP_OPTION_FUNCTION);
			}
			// The attribute must be a decimal integer. It is tested as a bit mask against the
			// ATR_* constants, and a set bit turns the matching permission to NO.
			int attr_UserRestrict = Integer.parseInt(userRestrictionsBean
					.getAttribute_UserRestrictions());

			userRestrictionsBean.setFunc_RID(String.valueOf(func_RID));
			// Example: if ATR_CPREF_REPEAT were 4 and the attribute 6, then 6 & 4 = 4 > 0, so
			// repetitive printing becomes REPETITIVE_PRINTING_NO.
			if ((attr_UserRestrict & MigrationConstants.ATR_CPREF_REPEAT) > 0) {
				userRestrictionsBean
						.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_NO);
			} else {
				userRestrictionsBean
						.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_YES);
			}
			if ((attr_UserRestrict & MigrationConstants.ATR_CPREF_QUANTITY) > 0) {
				userRestrictionsBean.setCopies(MigrationConstants.COPIES_NO);
			} else {
				userRestrictionsBean.setCopies(MigrationConstants.COPIES_YES);
			}
			userRestrictionsBean.setCarry_Farward(MigrationConstants.CARRY_FARWARD);
			userRestrictionsBean.setPeriod_Type(MigrationConstants.PERIOD_TYPE);
			userRestrictionsBean
					.setRestriction_Type(MigrationConstants.RESTRICTION_TYPE);
			userRestrictionsBean.setId(validateFieldLength(epsonNetUserId,
					"RESTRICT_USER_ID"));
			// Every time range is decoded in place. Only the attribute of the last range survives
			// the loop, and an empty list leaves it "", which selects Option_Timezone "1".
			timeList = userRestrictionsBean.getTimeRestrictions();
			Iterator itr = timeList.iterator();
			TimeZoneRestrictions timeZoneRestrictions;
			String attribute = "";
			while (itr.hasNext()) {
				timeZoneRestrictions = (TimeZoneRestrictions) itr.next();

				validateEpsonNetTime(timeZoneRestrictions.getSt_Hour(), true,
						timeZoneRestrictions);
				validateEpsonNetTime(timeZoneRestrictions.getEnd_Hour(), false,
						timeZoneRestrictions);

				attribute = timeZoneRestrictions.getAttribute();
			}
			// A last-range attribute of "1" gives timezone option "0", and any other value gives
			// "1". A null attribute throws here and is reported as error 9209.
			if (attribute.equals("1")) {
				userRestrictionsBean.setOption_Timezone("0");
			} else {
				userRestrictionsBean.setOption_Timezone("1");
			}

			// With the inheritance bit set, a group id of "0" gives Option_Function "-1" and any
			// other group gives "0". Without the bit it becomes "1", replacing the value chosen
			// from the attribute above.
			if ((attr_UserRestrict & MigrationConstants.ATR_INHERITANCE) > 0) {
				if (userRestrictionsBean.getGroupId().equals("0")) {
					userRestrictionsBean.setOption_Function("-1");
				} else
					userRestrictionsBean.setOption_Function("0");

			} else {
				userRestrictionsBean.setOption_Function("1");
			}

		} catch (Exception exec) {
			logger.error("Exception occured in validateUserRestrictions method");
			Object[] obj = { "validateUserRestrictions" };
			throw new MigrationException(new EpsonNetError(9209, obj));
		}
		return userRestrictionsBean;

	}

	/**
	 * This method used for validate unregistered user data
	 * 
	 * @param restrictBean
	 * @param prop
	 * @return RestrictionsBean
	 * @throws MigrationException
	 */
	RestrictionsBean validateUnregisteredUserData(RestrictionsBean restrictBean,
			Properties prop) throws MigrationException {
		// Returns null when no unregistered-user record applies: null prop, a missing or empty
		// un_regist_user, "0", any value other than "1" or "2", or a parse failure.
		RestrictionsBean unregUserBean = null;
		if (prop != null) {
			try {

				String un_regist_user = prop
						.getProperty("un_regist_user");
				// Only "1" and "2" produce a bean, and both reuse and change the caller's
				// restrictBean instead of making a copy.
				if (un_regist_user != null && un_regist_user.length() > 0) {
					if (un_regist_user.equals("0"))
						return unregUserBean;
					// Parsed before either branch, so a non-numeric attribute lands in the catch
					// while unregUserBean is still null, and null is returned.
					int attr_UserRestrict = Integer.parseInt(restrictBean
							.getAttribute_UserRestrictions());

					// Mode "1" zeroes all three limits, sets every permission flag to "N" and
					// marks the record with Func_RID "-2".
					if (un_regist_user.equals("1")) {
						unregUserBean = restrictBean;
						unregUserBean.setPrintLimit("0");
						unregUserBean.setColorLimit("0");
						unregUserBean.setMonoLimit("0");
						unregUserBean.setRepetitive_Printing("N");
						unregUserBean.setCopies("N");
						unregUserBean.setCarry_Farward("N");
						unregUserBean.setFunc_RID("-2");

						return unregUserBean;
					} else if (un_regist_user.equals("2")) {
						unregUserBean = restrictBean;
						if ((attr_UserRestrict & MigrationConstants.ATR_INHERITANCE) > 0) {
							if (restrictBean.getGroupId().equals("0")) {
								unregUserBean.setOption_Function("-1");
							} else {
								unregUserBean.setOption_Function("0");
							}
						} else {
							unregUserBean.setOption_Function("1");
						}

						if ((attr_UserRestrict & MigrationConstants.ATR_CPREF_REPEAT) > 0) {
							unregUserBean
									.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_NO);
						} else {
							unregUserBean
									.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_YES);
						}
						if ((attr_UserRestrict & MigrationConstants.ATR_CPREF_QUANTITY) > 0) {
							unregUserBean.setCopies(MigrationConstants.COPIES_NO);
						} else {
							unregUserBean
									.setCopies(MigrationConstants.COPIES_YES);
						}
						unregUserBean
								.setPeriod_Type(MigrationConstants.PERIOD_TYPE);
						unregUserBean
								.setRestriction_Type(MigrationConstants.RESTRICTION_TYPE);
						unregUserBean
								.setCarry_Farward(MigrationConstants.CARRY_FARWARD);

						// Func_RID "-2" marks the record as the unregistered user in both modes.
						unregUserBean.setFunc_RID("-2");

						return unregUserBean;
					}
				}

			} catch (Exception e) {

				logger.error("Exception while validateUnregisteredUserData");
				// An exception in mode "2" after the assignment returns the caller's bean with
				// only the fields set so far.
				return unregUserBean;
			}
		}
		return unregUserBean;
	}

	/**
	 * This method is used for validating baseSettings
	 * 
	 * @param restrictBean
	 * @return RestrictionsBean
	 */
	RestrictionsBean validateBaseSettings(RestrictionsBean restrictBean) {
		try {
			int attr_UserRestrict = Integer.parseInt(restrictBean
					.getAttribute_UserRestrictions());
			// Base settings always use Option_Function "-1"; the permission flags come from the
			// attribute bits as in the other restriction methods.
			restrictBean.setOption_Function("-1");
			if ((attr_UserRestrict & MigrationConstants.ATR_CPREF_REPEAT) > 0) {
				restrictBean
						.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_NO);
			} else {
				restrictBean
						.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_YES);
			}

			if ((attr_UserRestrict & MigrationConstants.ATR_CPREF_QUANTITY) > 0) {
				restrictBean.setCopies(MigrationConstants.COPIES_NO);
			} else {
				restrictBean.setCopies(MigrationConstants.COPIES_YES);
			}
			restrictBean.setPeriod_Type(MigrationConstants.PERIOD_TYPE);
			restrictBean.setRestriction_Type(MigrationConstants.RESTRICTION_TYPE);
			restrictBean.setCarry_Farward(MigrationConstants.CARRY_FARWARD);
			ArrayList timeList = restrictBean.getTimeRestrictions();
			// Unlike the user and group methods, a null time list is allowed here and simply
			// skipped.
			if (timeList != null) {
				Iterator itr = timeList.iterator();
				TimeZoneRestrictions timeZoneRestrictions;
				while (itr.hasNext()) {
					timeZoneRestrictions = (TimeZoneRestrictions) itr.next();

					validateEpsonNetTime(timeZoneRestrictions.getSt_Hour(),
							true, timeZoneRestrictions);
					validateEpsonNetTime(timeZoneRestrictions.getEnd_Hour(),
							false, timeZoneRestrictions);

				}
			}
		} catch (Exception e) {
			// Errors are only logged, so the caller gets the bean with whatever fields were set
			// before the failure.
			logger.error("Exception occured in validateBaseSettings");
		}
		return restrictBean;
	}

	/**
	 * This method is used for validating group restrictions
	 * 
	 * @param groupRestrictions
	 * @param func_RID
	 * @param epsonNetGroupId
	 * @param parentId
	 * @return RestrictionsBean
	 * @throws MigrationException
	 */
	RestrictionsBean validateGroupRestrictions(
			RestrictionsBean groupRestrictions, int func_RID,
			String epsonNetGroupId, Object parentId) throws MigrationException {
		logger
				.info("Inside validateGroupRestrictions(RestrictionsBean groupRestrictions,int func_RID,String epsonNetGroupId)Parameters Passed "
						+ groupRestrictions
						+ " : "
						+ func_RID
						+ " : "
						+ epsonNetGroupId);
		ArrayList timeList;
		try {

			// The group id must be non-empty and must parse as a decimal int (e.g. "007" passes,
			// "12a" fails), each with its own error code.
			if (isEmpty(epsonNetGroupId)) {
				Object[] obj = { "GROUP ID" };
				throw new MigrationException(new EpsonNetError(9204, obj));
			} else if (!isInt(epsonNetGroupId)) {
				Object[] obj = { "GROUP ID" };
				throw new MigrationException(new EpsonNetError(9205, obj));
			}

			if (isEmpty(MigrationConstants.GROUP_OPTION_FUNCTION)) {
				Object[] obj = { "OPTION_FUNCTION" };
				throw new MigrationException(new EpsonNetError(9210, obj));
			} else if (isEmpty(MigrationConstants.OPTION_TIME_ZONE)) {
				Object[] obj = { "OPTION_TIME_ZONE" };
				throw new MigrationException(new EpsonNetError(9210, obj));
			} else if (isEmpty(MigrationConstants.RESTRICTION_TYPE)) {
				Object[] obj = { "RESTRICTION_TYPE" };
				throw new MigrationException(new EpsonNetError(9210, obj));
			}

			// The attribute must parse as an integer; otherwise the catch below reports the
			// failure as 9209.
			int attr_GrpRestrict = Integer.parseInt(groupRestrictions
					.getAttribute_UserRestrictions());
			groupRestrictions
					.setOption_Function(MigrationConstants.GROUP_OPTION_FUNCTION);
			groupRestrictions.setFunc_RID(String.valueOf(func_RID));
			if ((attr_GrpRestrict & MigrationConstants.ATR_CPREF_REPEAT) > 0) {
				groupRestrictions
						.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_NO);
			} else {
				groupRestrictions
						.setRepetitive_Printing(MigrationConstants.REPETITIVE_PRINTING_YES);
			}
			if ((attr_GrpRestrict & MigrationConstants.ATR_CPREF_QUANTITY) > 0) {
				groupRestrictions.setCopies(MigrationConstants.COPIES_NO);
			} else {
				groupRestrictions.setCopies(MigrationConstants.COPIES_YES);
			}
			groupRestrictions.setCarry_Farward(MigrationConstants.CARRY_FARWARD);

			groupRestrictions.setPeriod_Type(MigrationConstants.PERIOD_TYPE);
			groupRestrictions
					.setRestriction_Type(MigrationConstants.RESTRICTION_TYPE);
			// This default is always replaced by the timezone decision after the loop.
			groupRestrictions
					.setOption_Timezone(MigrationConstants.OPTION_TIME_ZONE);
			// The id is checked as an integer before it is truncated, so a value cut to the
			// RESTRICT_GROUP_ID limit is still a numeric prefix.
			epsonNetGroupId = validateFieldLength(epsonNetGroupId,
					"RESTRICT_GROUP_ID");
			groupRestrictions.setId(epsonNetGroupId);
			timeList = groupRestrictions.getTimeRestrictions();
			Iterator itr = timeList.iterator();
			TimeZoneRestrictions timeZoneRestrictions;
			String st_Time = "";
			String end_Time = "";
			String attribute = "";
			// As for users, only the attribute of the last time range is kept for the timezone
			// decision.
			while (itr.hasNext()) {
				timeZoneRestrictions = (TimeZoneRestrictions) itr.next();

				validateEpsonNetTime(timeZoneRestrictions.getSt_Hour(), true,
						timeZoneRestrictions);
				validateEpsonNetTime(timeZoneRestrictions.getEnd_Hour(), false,
						timeZoneRestrictions);
				attribute = timeZoneRestrictions.getAttribute();
			}
			// Option_Timezone is "-1" only when the last range has attribute "1" and parentId
			// equals "0"; in every other case it is "1".
			if (attribute.equals("1")) {
				// parentId.equals("0") is true only when parentId is the String "0"; an Integer 0
				// does not match.
				if (parentId != null && parentId.equals("0")) {
					groupRestrictions.setOption_Timezone("-1");
				} else {
					groupRestrictions.setOption_Timezone("1");
				}

			} else {
				groupRestrictions.setOption_Timezone("1");
			}

			// For groups the inheritance bit yields "-1" only under a top-level parent "0", and
			// otherwise "1", so a group never gets "0" here.
			if ((attr_GrpRestrict & MigrationConstants.ATR_INHERITANCE) > 0) {
				if (parentId != null && parentId.equals("0")) {
					groupRestrictions.setOption_Function("-1");
				} else
					groupRestrictions.setOption_Function("1");
			} else {
				groupRestrictions.setOption_Function("1");
			}

		} catch (Exception exec) {
			logger.error("Exception occured in validateGroupRestrictions method");
			Object[] obj = { "validateUserRestrictions" };
			throw new MigrationException(new EpsonNetError(9209, obj));
		}
		return groupRestrictions;

	}

	/**
	 * @param value
	 * @return boolean
	 */
	// This method is used for validate, given string is int or not
	private boolean isInt(String value) {
		// Null or empty input fails without parsing. Otherwise the result depends only on whether
		// Integer.parseInt accepts the text, and values outside the int range fail.
		if (value == null || value.length() <= 0)
			return false;
		else {
			try {
				Integer.parseInt(value);
			} catch (Exception exception) {
				logger.error("Not an Integer");
				return false;
			}
			return true;
		}
	}

	/**
	 * @param str
	 * @return boolean
	 */
	// This method is used for validate, given string is null or not
	private boolean isEmpty(String str) {
		// Only null and "" count as empty, so a string of spaces passes.
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	// PrintLog Field Validation
	/**
	 * This method is used for validating print logs
	 * 
	 * @param hm
	 * @param id
	 * @return PrintLog
	 */
	// This method is used for validating print logs
	PrintLog validatePrintLog(HashMap hm, int id) {
		// Each map key is read through the setters above, so a missing or wrongly typed value
		// becomes "" or 0. Nothing in this method catches exceptions.
		PrintLog pl = new PrintLog();
		String tempStr = validateStringSetter(hm.get("App"));
		pl.setApp(validateFieldLength(tempStr, "PL_APP"));
		// Integer fields go to a string, get truncated, and are parsed back, so a field limit
		// shorter than the digit count keeps only the leading digits.
		int tempInt = validateIntSetter(hm.get("ClientType"));
		tempInt = Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_CLIENTTYPE"));
		pl.setClientType(tempInt);
		tempStr = validateStringSetter(hm.get("ClientUser"));
		pl.setClientUser(validateFieldLength(tempStr, "PL_CLIENTUSER"));
		tempInt = validateIntSetter(hm.get("Collate"));
		pl
				.setCollate(Integer.parseInt(validateFieldLength(
						String.valueOf(tempInt), "PL_COLLATESETWISE")));
		tempInt = validateIntSetter(hm.get("Color"));
		pl.setColor(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_COLOR")));
		tempStr = validateStringSetter(hm.get("Data"));
		pl.setData(validateFieldLength(tempStr, "PL_DATA"));
		tempStr = validateStringSetter(hm.get("Doc"));
		pl.setDoc(validateFieldLength(tempStr, "PL_DOC"));
		tempStr = validateStringSetter(hm.get("Drv"));
		pl.setDrv(validateFieldLength(tempStr, "PL_DRV"));
		tempInt = validateIntSetter(hm.get("Duplex"));
		pl.setDuplex(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_DUPLEX")));
		// Dates are cast directly, so the map must hold java.util.Date values here. A missing date
		// leaves PrintLog's default in place.
		if (hm.get("EDate") != null)
			pl.setEDate((Date) hm.get("EDate"));
		tempInt = validateIntSetter(hm.get("Faces"));
		pl
				.setFaces(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_FACES")));
		tempInt = validateIntSetter(hm.get("HPages"));
		pl.setHPages(Integer.parseInt(validateFieldLength(
				String.valueOf(tempInt), "PL_HPAGES")));
		// The record id comes from the caller, not from the map, and is truncated under PL_ID like
		// the other numbers.
		tempInt = Integer.parseInt(validateFieldLength(String
				.valueOf(id), "PL_ID"));
		pl.setId(tempInt);
		tempInt = validateIntSetter(hm.get("JobID"));
		pl.setJobID(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_JOBID")));
		tempStr = validateStringSetter(hm.get("LType"));
		pl.setLType(validateFieldLength(tempStr, "PL_LTYPE"));
		tempInt = validateIntSetter(hm.get("Media"));
		pl
				.setMedia(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_MEDIA")));
		tempInt = validateIntSetter(hm.get("Orient"));
		pl.setOrient(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_ORIENT")));
		tempStr = validateStringSetter(hm.get("OS"));
		pl.setOs(validateFieldLength(tempStr, "PL_OS"));
		tempInt = validateIntSetter(hm.get("PageE"));
		pl
				.setPageE(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_PAGEE")));
		tempInt = validateIntSetter(hm.get("Pages"));
		pl.setPages(Integer.parseInt(validateFieldLength(
				String.valueOf(tempInt), "PL_PAGECOUNT")));

		tempStr = validateStringSetter(hm.get("PC"));
		pl.setPc(validateFieldLength(tempStr, "PL_PC"));
		tempStr = validateStringSetter(hm.get("Port"));
		pl.setPort(validateFieldLength(tempStr, "PL_PORT"));
		tempStr = validateStringSetter(hm.get("Printer"));
		pl.setPrinter(validateFieldLength(tempStr, "PL_PRINTER"));
		tempStr = validateStringSetter(hm.get("Proc"));
		pl.setProc(validateFieldLength(tempStr, "PL_PROCESS"));
		tempStr = validateStringSetter(hm.get("PType"));
		pl.setPType(validateFieldLength(tempStr, "PL_PTYPE"));
		tempInt = validateIntSetter(hm.get("Res"));
		pl.setRes(Integer.parseInt(validateFieldLength(
				String.valueOf(tempInt), "PL_RES")));
		if (hm.get("SDate") != null)
			pl.setSDate((Date) hm.get("SDate"));
		tempInt = validateIntSetter(hm.get("Size"));
		pl
				.setSize(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_PAPERSIZE")));
		tempInt = validateIntSetter(hm.get("SizeE"));
		pl.setSizeE(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_SIZEE")));
		tempInt = validateIntSetter(hm.get("SizeEX"));
		pl.setSizeEX(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_SIZEEX")));
		tempInt = validateIntSetter(hm.get("SizeEY"));
		pl.setSizeEY(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_SIZEEY")));
		tempInt = validateIntSetter(hm.get("SizeX"));
		pl
				.setSizeX(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_SIZEX")));
		tempInt = validateIntSetter(hm.get("SizeY"));
		pl
				.setSizeY(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_SIZEY")));
		tempInt = validateIntSetter(hm.get("STime"));
		pl
				.setSTime(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "PL_STIME")));
		tempStr = validateStringSetter(hm.get("Title"));
		pl.setTitle(validateFieldLength(tempStr, "PL_TITLE"));
		tempInt = validateIntSetter(hm.get("TonerC"));

		pl.setTonerC(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_TONERC")));
		tempInt = validateIntSetter(hm.get("TonerK"));

		pl.setTonerK(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_TONERK")));
		tempInt = validateIntSetter(hm.get("TonerM"));

		pl.setTonerM(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_TONERM")));
		tempInt = validateIntSetter(hm.get("TonerY"));

		pl.setTonerY(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "PL_TONERY")));
		tempStr = validateStringSetter(hm.get("User"));
		pl.setUser(validateFieldLength(tempStr, "PL_USERID"));

		return pl;
	}

	//ScannerLog Field Validation
	/**
	 * This method is used for validating scanner log
	 * 
	 * @param hm
	 * @param id
	 * @return ScannerLog
	 */
	// This method is used for validating scanner log
	ScannerLog validateScannerLog(HashMap hm, int id) {
		ScannerLog sl = new ScannerLog();
		// Same pattern as validatePrintLog, using the SL_ limit keys: missing or wrongly typed
		// values default to "" or 0 before truncation.
		String tempStr = validateStringSetter(hm.get("AccountName"));
		sl.setAccountName(validateFieldLength(tempStr, "SL_ACCOUNTNAME"));

		tempStr = validateStringSetter(hm.get("AddName"));
		sl.setAddName(validateFieldLength(tempStr, "SL_ADDNAME"));
		tempStr = validateStringSetter(hm.get("Address"));
		sl.setAddress(validateFieldLength(tempStr, "SL_ADDRESS"));
		// The map key EndCode fills the code field.
		int tempInt = validateIntSetter(hm.get("EndCode"));
		sl.setCode(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "SL_CODE")));
		tempInt = validateIntSetter(hm.get("Color"));
		sl.setColor(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "SL_COLOR")));
		tempStr = validateStringSetter(hm.get("CompID"));
		sl.setCompID(validateFieldLength(tempStr, "SL_COMPID"));
		tempInt = validateIntSetter(hm.get("ConNums"));
		sl.setConNums(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "SL_CONNUMS")));
		tempInt = validateIntSetter(hm.get("DataSizeLower"));
		sl
				.setDataSizeLower(Integer
						.parseInt(validateFieldLength(String
								.valueOf(tempInt), "SL_DATASIZELOWER")));
		tempInt = validateIntSetter(hm.get("DataSizeUpper"));
		sl
				.setDataSizeUpper(Integer
						.parseInt(validateFieldLength(String
								.valueOf(tempInt), "SL_DATASIZEUPPER")));

		if (hm.get("EDate") != null)
			sl.setEDate((Date) hm.get("EDate"));
		tempInt = validateIntSetter(hm.get("ETime"));
		sl
				.setETime(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "SL_ETIME")));
		tempStr = validateStringSetter(hm.get("FileName"));
		sl.setFileName(validateFieldLength(tempStr, "SL_FILENAME"));
		tempInt = validateIntSetter(hm.get("Files"));
		sl
				.setFiles(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "SL_FILES")));
		tempStr = validateStringSetter(hm.get("FileType"));
		sl.setFileType(validateFieldLength(tempStr, "SL_FILETYPE"));
		tempStr = validateStringSetter(hm.get("FormName"));
		sl.setFormName(validateFieldLength(tempStr, "SL_FORMNAME"));
		tempInt = validateIntSetter(hm.get("FormVer"));
		sl
				.setFormVer(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "SL_FORMVER")));
		// As for print logs, the id comes from the caller and not from the map.
		sl.setId(Integer.parseInt(validateFieldLength(String
				.valueOf(id), "SL_ID")));
		tempStr = validateStringSetter(hm.get("IP"));
		sl.setIp(validateFieldLength(tempStr, "SL_IP"));
		// JobID must be a Double in the map; it is stored as a double with no length check.
		if (hm.get("JobID") != null)
			sl.setJobID(((Double) hm.get("JobID")).doubleValue());
		tempStr = validateStringSetter(hm.get("MacAddr"));
		sl.setMacAddr(validateFieldLength(tempStr, "SL_MACADDR"));
		tempStr = validateStringSetter(hm.get("Mail"));
		sl.setMail(validateFieldLength(tempStr, "SL_MAIL"));
		tempStr = validateStringSetter(hm.get("ModelName"));
		sl.setModelName(validateFieldLength(tempStr, "SL_MODELNAME"));
		tempStr = validateStringSetter(hm.get("Name"));
		sl.setName(validateFieldLength(tempStr, "SL_SCANNERNAME"));
		tempInt = validateIntSetter(hm.get("Pages"));
		sl.setPages(Integer.parseInt(validateFieldLength(
				String.valueOf(tempInt), "SL_PAGECOUNT")));

		tempStr = validateStringSetter(hm.get("PaperSize"));
		sl.setPaperSize(validateFieldLength(tempStr, "SL_PAPERSIZE"));
		tempInt = validateIntSetter(hm.get("PaperSizeH"));
		sl.setPaperSizeH(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "SL_PAPERSIZEH")));
		tempInt = validateIntSetter(hm.get("PaperSizeV"));
		sl.setPaperSizeV(Integer.parseInt(validateFieldLength(String
				.valueOf(tempInt), "SL_PAPERSIZEV")));
		tempInt = validateIntSetter(hm.get("Res"));
		sl.setRes(Integer.parseInt(validateFieldLength(
				String.valueOf(tempInt), "SL_RES")));
		tempStr = validateStringSetter(hm.get("Result"));
		sl.setResult(validateFieldLength(tempStr, "SL_RESULT"));
		if (hm.get("SDate") != null)
			sl.setSDate((Date) hm.get("SDate"));
		tempStr = validateStringSetter(hm.get("Sender"));
		sl.setSender(validateFieldLength(tempStr, "SL_SENDER"));
		tempStr = validateStringSetter(hm.get("Serial"));
		sl.setSerial(validateFieldLength(tempStr, "SL_SERIAL"));
		tempInt = validateIntSetter(hm.get("STime"));
		sl
				.setSTime(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "SL_STIME")));
		tempStr = validateStringSetter(hm.get("Title"));
		sl.setTitle(validateFieldLength(tempStr, "SL_TITLE"));
		// The numeric Type is truncated under SL_FILETYPE, the same key used for the FileType
		// string above.
		tempInt = validateIntSetter(hm.get("Type"));
		sl
				.setType(Integer.parseInt(validateFieldLength(String
						.valueOf(tempInt), "SL_FILETYPE")));
		tempStr = validateStringSetter(hm.get("UserName"));
		sl.setUserName(validateFieldLength(tempStr, "SL_USERNAME"));

		return sl;

	}

	/**
	 * This method is used for validating unit price settings
	 * 
	 * @param settingsList
	 * @param mediaIdMap
	 * @return List
	 * @throws MigrationException
	 */
	// This method validates the UnitPrice Settings for the EpsonNet
	List validateUnitPriceSettings(ArrayList settingsList, HashMap mediaIdMap)
			throws MigrationException {
		logger
				.info("Inside validateUnitPriceSettings(ArrayList settingsList): Parameters Passed "
						+ settingsList);
		PrintUnitPriceBean printUnitPriceBean = null;
		List priceSettingsList = new ArrayList();
		String strSettings = "";
		int index_UnderScore = -1;
		int index_equal = -1;
		// Entries are processed independently, so one bad entry is logged and skipped while the
		// rest still produce beans.
		int arrSize = settingsList.size();
		for (int count = 0; count < arrSize; count++) {
			try {
				printUnitPriceBean = new PrintUnitPriceBean();
				strSettings = (String) settingsList.get(count);
				// An entry has a five-character prefix, a paper type, "_", a paper size, "=" and a
				// quoted list of seven values. Example: "XXXXXplain_A4=\"1 2 3 4 5 Y N\"" gives
				// type "plain" and size "A4".
				index_UnderScore = strSettings.indexOf("_");
				index_equal = strSettings.indexOf("=");
				// The first "_" ends the paper type, so an underscore placed before index 5 or a
				// missing "_" or "=" makes substring throw, and the entry is skipped.
				String paperType = strSettings.substring(5, index_UnderScore);
				// When mediaIdMap has the name as a key, the name is replaced by the mapped
				// value's toString form; otherwise the raw name is kept.
				if (mediaIdMap.get(paperType) != null) {
					paperType = mediaIdMap.get(paperType).toString();
				}
				printUnitPriceBean.setPaperType(validateFieldLength(paperType,
						"UNITPRICE_PAPERTYPE"));
				String paperSize = strSettings
						.substring(index_UnderScore + 1, index_equal);
				if (mediaIdMap.get(paperSize) != null) {
					paperSize = mediaIdMap.get(paperSize).toString();
				}
				printUnitPriceBean.setPaperSize(validateFieldLength(paperSize,
						"UNITPRICE_PAPERSIZE"));
				String propertyValue = strSettings.substring(strSettings
						.indexOf("=") + 1);
				// Quotes are stripped and the rest split on single spaces, so doubled spaces
				// create empty tokens that change the token count or fail Double parsing.
				propertyValue = propertyValue.replaceAll("\"", "");
				String[] tokens = getTokens(propertyValue, " ");
				// Entries that do not yield exactly seven tokens are dropped with no log message.
				if (tokens != null && tokens.length == 7) {
					printUnitPriceBean
							.setPaperCost(new Double(tokens[0]).doubleValue());
					printUnitPriceBean.setMonoSimplexCost(new Double(tokens[1])
							.doubleValue());
					printUnitPriceBean.setMonoDuplexCost(new Double(tokens[2])
							.doubleValue());
					printUnitPriceBean.setColorSimplexCost(new Double(tokens[3])
							.doubleValue());
					printUnitPriceBean.setColorDuplexCost(new Double(tokens[4])
							.doubleValue());
					printUnitPriceBean
							.setSameForMonoReverse(validateFieldLength(tokens[5],
									"UNITPRICE_SAMEFORMONOREVERSE"));
					printUnitPriceBean
							.setSameForColorReverse(validateFieldLength(tokens[6],
									"UNITPRICE_SAMEFORCOLORREVERSE"));
					priceSettingsList.add(printUnitPriceBean);
				}
			} catch (Exception exec) {
				// The failure is logged without the entry text, and the loop goes on to the next
				// entry.
				logger
						.error("Exception occured in validateUnitPriceSettings method");
			}
		}
		return priceSettingsList;

	}

	/**
	 * @param str
	 * @param delim
	 * @return String[]
	 */
	// This method is used for tokenizing a string using the given delimiter
	private String[] getTokens(String str, String delim) {
		logger
				.info("inside getTokens(String str,String delim) : Parameters Passed"
						+ str + " : " + delim);
		// String.split takes a regular expression; the delimiters used here, " " and "=", have no
		// special meaning there. Trailing empty tokens are dropped.
		return str.split(delim);
	}

	/**
	 * @param originalStr
	 * @param first
	 * @param second
	 * @return String
	 */
	// This method gets the text from index 5 up to the last occurrence of second
	private String getValueBetweenStrings(String originalStr, String first,
			String second) {
		logger
				.info("Inside getValueBetweenStrings(String originalStr,String first,String second): Parameters Passed"
						+ originalStr + " : " + first + " : " + second);
		// Example: ("abcdefgh=x", any, "=") finds the last "=" at index 8 and returns "fgh". If
		// second is absent, index is -1 and substring throws.
		int index = originalStr.lastIndexOf(second);
		return originalStr.substring(5, index);

	}

	/**
	 * This method is used for validating SMTP settings
	 * 
	 * @param arrSettings
	 * @return String
	 */
	// Returns the value after "=" of the first SMTP setting entry
	String validateSMTPSettings(ArrayList arrSettings) {
		try {

			logger
					.info("Inside validateSMTPSettings() method parameters passed "
							+ arrSettings);
			// Returns null for a null or empty list, for a first entry without text after "=", and
			// on any exception, such as a non-String entry.
			if (arrSettings != null
					&& arrSettings.size() > 0) {
				String[] str = getTokens((String) arrSettings
						.get(0), "=");

				// "key=" splits to one token because trailing empties are dropped, so it yields
				// null. "a=b=c" yields only "b".
				if (str == null
						|| str.length < 2) {
					return null;
				}
				return str[1];
			}
		} catch (Exception e) {
			return null;
		}
		return null;

	}

	/**
	 * @param outPutTime
	 * @param outputInterval
	 * @param intervalSub
	 * @param eventType
	 * @return int
	 */
	@SuppressWarnings("deprecation")
	//To get the job Id to schedule periodic report job.
	private int getJobId(String outPutTime, String outputInterval,
			String intervalSub, String eventType) {
		// Returns 0 when the Timer rejects the job, since the TimerException is only logged.
		int jobId = 0;
		TimerJob timerJob = new TimerJob();
		Calendar calendar = Calendar.getInstance();
		// Only an exact match with the print-log file type constant gives "PrintLog"; every other
		// value is scheduled as "ScanLog".
		if (eventType.equals(MigrationConstants.PeriodicSettings_PrintLog_FileType)) {
			timerJob.setEventType("PrintLog");
		} else {
			timerJob.setEventType("ScanLog");
		}
		timerJob.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		// The month is stored as Calendar gives it, counting January as 0.
		timerJob.setMonth(calendar.get(Calendar.MONTH));
		timerJob.setYear(calendar.get(Calendar.YEAR));
		// Weekly jobs move the start date forward to the next matching weekday, counting today as
		// a match.
		if (outputInterval.equals("week")) {
			timerJob.setJobType(TimerConstant.WEEK_JOB);
			timerJob.setInterval(getIntervalSub(intervalSub));
			int current_day = calendar.get(Calendar.DAY_OF_WEEK);
			int required_day = getIntervalSub(intervalSub);
			// Example: today Thursday (5) and Monday wanted (2) gives 5-2 = 3 > 0, so 7-3 = 4 days
			// are added. Today Monday and Thursday wanted adds 5-2 = 3 days. The same day adds 0.
			if ((current_day - required_day) > 0) {
				calendar.add(Calendar.DAY_OF_MONTH, 7
						- (current_day - required_day));
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, required_day - current_day);
			}
			timerJob.setDay(calendar.get(Calendar.DAY_OF_MONTH));
			timerJob.setMonth(calendar.get(Calendar.MONTH));
			timerJob.setYear(calendar.get(Calendar.YEAR));
		} else if (outputInterval.equals("month")) {
			timerJob.setJobType(TimerConstant.MONTH_JOB);
			// Monthly jobs keep today's month and year but take the day of the month from
			// intervalSub.
			timerJob.setDay(Integer.parseInt(intervalSub));
		} else {
			// Any interval other than "week" or "month", including "day", becomes a daily job
			// whose step in days is intervalSub.
			timerJob.setJobType(TimerConstant.DAY_JOB);
			timerJob.setInterval(Integer.parseInt(intervalSub));
		}
		// The output time is read as a whole hour. Every parseInt here throws
		// NumberFormatException on non-numeric input, and this method does not catch it.
		timerJob.setHour(Integer.parseInt(outPutTime));

		try {

			// Creation goes through the shared Timer instance, and the id it returns is handed
			// back to the caller.
			Timer timer = Timer.getTimer();
			jobId = timer.createJob(timerJob);
		} catch (TimerException exec) {
			logger.error(EpsonNetLogger.getStackTrace(exec));
		}

		return jobId;

	}

	/**
	 * @param dayOfWeek
	 * @return int
	 */
	//Gets the week values based on the day of week.
	private int getIntervalSub(String dayOfWeek) {
		// Matching is exact and case-sensitive. Example: "Monday" falls through to 1, the same
		// value as "sunday" or any unknown text. Null input throws.
		if (dayOfWeek.equals("monday")) {
			return 2;
		} else if (dayOfWeek.equals("tuesday")) {
			return 3;
		} else if (dayOfWeek.equals("wednesday")) {
			return 4;
		} else if (dayOfWeek.equals("thursday")) {
			return 5;
		} else if (dayOfWeek.equals("friday")) {
			return 6;
		} else if (dayOfWeek.equals("saturday")) {
			return 7;
		}
		return 1;
	}

	/**
	 * @param currencySymbol_properties
	 * @return OptionSettingBean
	 */
	//Validate the currency symbol Settings
	OptionSettingBean validateCurrencySymbolSettings(
			Properties currencySymbol_properties) {
		// CurrencySymbolList and CurrencySymbol must both be present, because String.contains
		// throws on a null receiver or argument.
		OptionSettingBean properties_CurrencySymbol = new OptionSettingBean();
		String currencySymbolList = currencySymbol_properties
				.getProperty("CurrencySymbolList");
		String currencySymbol = currencySymbol_properties
				.getProperty("CurrencySymbol");
		boolean notInList = false;
		// Checks are substring tests on the list text, so a symbol counts as listed if it appears
		// anywhere in the string, even inside a longer entry.
		String removed_CurrencySymbolList = MigrationConfigLoader
				.getDefaultSettings("RemovedList_CurrencySymbol");
		// A symbol found in the removed list is replaced by the configured default before the
		// remaining checks.
		if (removed_CurrencySymbolList.contains(currencySymbol)) {
			currencySymbol = MigrationConfigLoader.getDefaultSettings("default_currencySymbol");
		}
		// The list check runs before any "&#" decoding, so it compares the encoded form of the
		// symbol.
		if (!currencySymbolList.contains(currencySymbol)) {
			notInList = true;
		}
		if (currencySymbol.contains("&#")) {
			currencySymbol= getCurrencySymbol(currencySymbol);
		}
		properties_CurrencySymbol.setCurrencySymbol(currencySymbol);
		properties_CurrencySymbol
				.setNoOfDigits(currencySymbol_properties
						.getProperty("NoOfDigitsAfterDecimal"));
		// The reload interval is fixed at "10" whatever the input holds.
		properties_CurrencySymbol
				.setReloadInterval("10");
		// NewCurrencySymbol carries the symbol only when it is absent from CurrencySymbolList; a
		// listed symbol leaves it "".
		if (notInList) {
			properties_CurrencySymbol.setNewCurrencySymbol(currencySymbol);
		} else {
			properties_CurrencySymbol.setNewCurrencySymbol("");
		}
		return properties_CurrencySymbol;
	}

	// Decodes "&#NNN;" character references into the characters they denote
	private String getCurrencySymbol(String currencySymbol) {
		String originalSymbol = "";
		// Each ";"-separated piece is read as a decimal code and cast to char. Example:
		// "&#65;&#66;" becomes "AB".
		String []str = currencySymbol.split(";");
		int tempInt=0;
		String temp;
		char c;
		for(int count=0;count<str.length;count++){
			temp = str[count];
			temp= temp.replaceAll("&#","");
			try{
				tempInt= Integer.parseInt(temp);
			}catch(Exception e){
				// Text before the reference in the same piece, e.g. "R&#36", is kept and the
				// reference decoded; any other piece is kept as it is.
				int refIndex = str[count].indexOf("&#");
				try{
					originalSymbol=originalSymbol+ str[count].substring(0, refIndex)+ (char) Integer.parseInt(str[count].substring(refIndex+2));
				}catch(Exception ex){
					originalSymbol=originalSymbol+ str[count];
				}
				continue;
			}
			// The code is narrowed to a 16-bit char, so values above 65535 wrap; e.g. 65601
			// becomes 'A' (65601 - 65536 = 65). Plain text such as "xyz" in "&#65;xyz" fails both
			// parses and is kept, giving "Axyz".
			c=(char) tempInt;
			originalSymbol=originalSymbol+ c;								
		}
		return originalSymbol;
	}
	
	/**
	 * This method is used for validating Ip address
	 * 
	 * @param ipAddress
	 * @return boolean
	 */
	// This method is used for validating Ip address
	boolean validateIpAddress(String ipAddress) {

		// Blank or null input fails at once. Otherwise the text needs three dots and four decimal
		// segments, each from 0 to 255.
		if (ipAddress == null || ipAddress.trim().length() == 0)
			return false;

		try {
			// Each search starts just past the previous dot, so a missing dot gives -1 and is
			// caught by the check below.
			int firstIndex = ipAddress.indexOf('.');
			int secondIndex = ipAddress.indexOf('.',
					firstIndex + 1);
			int thirdIndex = ipAddress.indexOf('.',
					secondIndex + 1);

			if (firstIndex < 0 || secondIndex < 0 || thirdIndex < 0) {
				return false;
			}

			Integer firstSeg = Integer.parseInt(ipAddress.substring(0,
					firstIndex));
			Integer secondSeg = Integer.parseInt(ipAddress.substring(
					firstIndex + 1, secondIndex));
			Integer thirdSeg = Integer.parseInt(ipAddress.substring(
					secondIndex + 1, thirdIndex));
			Integer fourthSeg = Integer.parseInt(ipAddress
					.substring(thirdIndex + 1));

			if (firstSeg > 255 || firstSeg < 0 || secondSeg > 255
					|| secondSeg < 0 || thirdSeg > 255 || thirdSeg < 0
					|| fourthSeg > 255 || fourthSeg < 0) {

				return false;
			}
			return true;
		} catch (Exception ex) {

			return false;
		}
	}

	/**
	 * @param str
	 * @param pattern
	 * @param replace
	 * @return String
	 */
	//this method is used for string replace operation
	public static String replace(String str, String pattern, String replace) {
		// Null input gives "". The pattern is matched literally, not as a regular expression, and
		// must be non-empty, because indexOf with "" keeps returning s and the loop would not end.
		if (str == null)
			return "";
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();

		// Each match copies the text before it plus the replacement, then moves past the match.
		// Example: replace("a,b,c", ",", ";") gives "a;b;c".
		while ((e = str.indexOf(pattern, s)) >= 0) {
			result.append(str.substring(s, e));
			result.append(replace);
			s = e + pattern.length();
		}
		// Copies whatever follows the last match; with no match this is the whole input.
		result.append(str.substring(s));
		return result.toString();
	}

	/**
	 * @param mailAddress
	 * @param toAddress
	 * @return String
	 */
	//Validates the mail address.
	static String validateMailAddress(String mailAddress, boolean toAddress) {
		// Null gives "". Otherwise each comma-separated address is checked on its own, failing
		// ones are dropped, and the rest are joined with commas.
		if (mailAddress == null)
			return "";
		else {
			String[] mails = mailAddress.split(",");
			String tempMailAddress = "";
			boolean isValidMailId = false;
			if (mails != null) {
				for (int i = 0; i < mails.length; i++) {
					String mailId = mails[i];
					if (mailId != null && !mailId.trim().equals("")) {
						// The pattern allows surrounding whitespace, requires a local part of
						// letters and digits joined by single "-", "_" or ".", and requires a
						// final domain label of 2 to 4 letters.
						Pattern p = Pattern
								.compile("^\\s*[a-zA-Z0-9]+([-_\\.][a-zA-Z0-9]+)*@[a-zA-Z0-9_-]+([\\.][a-zA-Z0-9_-]+)*[\\.][a-zA-Z]{2,4}\\s*$");
						Matcher m = p.matcher(mailId);
						if (m.matches()) {
							isValidMailId = true;
							// The trim check keeps a leading comma off the first accepted address.
							if (tempMailAddress.trim().length() > 0) {
								tempMailAddress = tempMailAddress + ","
										+ mailId;
							} else {
								tempMailAddress = mailId;
							}
						}
					}
				}
				// The length limit applies to the whole joined list, and a list over the limit
				// gives "" rather than being shortened.
				if (toAddress) {
					if (tempMailAddress.length() > 50)
						return "";
					else
						return tempMailAddress;
				} else {
					// Non-To lists, as used for Cc, are allowed up to 500 characters before being
					// dropped.
					if (tempMailAddress.length() > 500)
						return "";
					else
						return tempMailAddress;
				}
			} else {
				return "";
			}
		}
	}
}
