/*
 * Shared constants for print restrictions: properties file paths, the period type codes that
 * RestrictionsUtil.getRestrictionPeriod switches on, numeric codes for restriction scope, validity
 * and periods, allow/reject flags, and date format and separator strings. Classes use them by
 * static reference or by implementing the interface; no state is held here.
 */
package com.epson.epsonnet.webapp.user.restrictions.common;

public interface PrintRestrictionConstants {
	/**
	 * path and RESTRICTION_SETTINGS_FILEPATH hold the same relative path, so either constant
	 * reaches the same file.
	 */
	public static final String path = "data/printrestrictions.properties";
	//Period
	public final static int PERIOD_WEEK = 1;
	public final static int PERIOD_DAY = 2;
	public final static int PERIOD_MONTH_DAY = 3;
	public final static int PERIOD_START_DATE = 4;
	/**
	 * Equal to PERIOD_START_DATE, so a check against either matches the same period type, and a
	 * switch cannot use both as case labels.
	 */
	public final static int PERIOD_INTERVAL = 4;
	
	public static final String RESTRICTION_SETTINGS_FILEPATH = "data/printrestrictions.properties";
	public static final String Month_Data = "1 Month starting from";
	
	public static final String NO_RESTRICTION = "No Restriction";
	public static final String UP_TO = "Upto";
	
	public static final String WARNING_MESSAGES = "data/LogManagementServer.properties";
	
	public static final int DEFAULT_RESTRICTION_ID = -1;
	public static final int GROUP_SPECIFIC_RESTRICTION = 1;
	public static final int UNREGISTERED_RESTRICTION_ID = -2;
	
	/**
	 * DEFAULT_RESTRICTION, DEFAULT_RESTRICTION_ID, NORESTRICTION and SAME_AS_TOTAL all equal -1,
	 * so the value alone does not tell them apart; the field it is read from decides the meaning.
	 */
	public static final int DEFAULT_RESTRICTION = -1;
	public static final int INHERIT_GROUP_RESTRICTION = 0;
	public static final int USER_SPECIFIC_RESTRICTION = 1;
	
	public static final int VALID = 0;
	public static final int INVALID = 1;
	/**
	 * ALLOW and REJECT are one-letter string flags, so they are compared as strings, not as the
	 * int codes above.
	 */
	public static final String ALLOW = "Y";
	public static final String REJECT = "N";
	public static final int NORESTRICTION = -1;
	
	public static final int SAME_AS_TOTAL = -1;
	
	public static final int BASIC_GROUP_RESTRICTIONS = 0;
	public static final int CURRENT_PERIOD_GROUP_RESTRICTIONS = 1;
	
	public static final int BASIC_USER_RESTRICTIONS = 0;
	public static final int CURRENT_PERIOD_USER_RESTRICTIONS = 1;
	
	public static final int DEFAULT_PERIOD_RESTRICTIONS = 0;
	public static final int CURRENT_PERIOD_RESTRICTIONS = 1;
	
	//For Indicating whether to get the function info or timezone info
	public static final int GROUP_FUNCTION_INFO = 0;
	public static final int GROUP_TIME_ZONE_INFO = 1;
	
	//Date Format
	public static final String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	
	//Common constants
	public static final String SLASH_SEPARATOR = "/";
	
	public static final String HYPEN_SEPARATOR = "-";
	
	//TimeZoneRestrictions File
	public final static String TIMEZONE_RESTRICTION_PATH = "data/TimezoneRestrictions.properties";
	
	
	
}
