package com.epson.epsonnet.webapp.system;

public class SystemSettingConstant {

	public static final int IP_ADDRESS_MAX_LENGTH = 15;

	/** Variables for Network Setting Validation */
	public static final int MAX_ROWS_FOR_NETWORK_SETTING = 5;

	/** Error Message */
	public static final String ACCESS_DENIED = "Access is denied";

	/** Delimiter */
	public static final char FIELD_SEPARATOR = ',';

	/** File Extension */
	public static final String CSV_FILE_EXTENSION = ".csv";

	/** It is used to check the extension of the given file*/
	public static final String PERIOD_SYMBOL = ".";

	public static final String FORWARD_SLASH = "/";

	/**
	 * This is a single backslash; the doubled character is the Java escape.
	 */
	public static final String BACK_WORD_SLASH = "\\" ;

	public static final String SMTP_SEPERATOR = ":" ;

	/** Column indexes of the device data */
	public static final int INT_DEVICEID = 0;
	/**
	 * The indexes continue from INT_DEVICEID at 0, so keep them unique and in column order.
	 */
	public static final int INT_MODELNAME = 1;
	public static final int INT_MACADRESS = 2;
	public static final int INT_IPADRESS = 3;
	public static final int INT_NICKNAME = 4;
	public static final int INT_HOSTNAME = 5;

	/** Device screen paths */
	public static final String DETAILS_SCREEN = "../device/Details.jsf";
	public static final String INFORMATION_SCREEN = "../device/Information.jsf";

	/** Batch registration screen names */
	public static final String BATCH_DEVICE_REG_SCREEN = "BatchDeviceRegistration" ;
	/**
	 * BatchErrorMessageBean compares fromScreen only with the device name, ignoring case, and any
	 * other value, this one included, selects the user labels and outcomes.
	 */
	public static final String BATCH_USER_REG_SCREEN = "BatchUserRegistration" ;

	/* Error code key for SQL errors during batch registration. */
	public static final String BATCH_SQL_ERROR_CODE = "BATCH_SQL_ERROR";

	/** Function type id */
	public static final int FUNCTION_TYPE = 1;

	public static final String IP = "IP";
	public static final String DMC_DEVICEINDEX = "1";
	public static final int ROLE_NORMAL_USER = 4;

	/** Path of the user auto-registration last-run properties file */
	public static final String AUTO_REGIST_LASTRUN_PATH = "data/system/UserAutoRegistLastRun.properties";
}
