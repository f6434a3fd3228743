package com.epson.epsonnet.lms.common;

/**
 * This interface contains all the constants used in the LMS.
 * 
  */
public interface LMSConstants {

	/**
	 * Log source types
	 */
	public static final int LCS = 1;
	/**
	 * LCS and PMS also select the LOGSERVER or MONSERVER keys in Storage.properties; any other
	 * value matches neither branch there.
	 */
	public static final int PMS = 2;
	public static final int SCAN = 3;

	// General

	public static final int ORIGINAL_PAPER_TYPE_VIUS = 10000;

	/** Constants for TCPIP and LPR printers */

	public static final String TCPIP_PRINTER = "\\\\EPSON_TCPIP_PRINTERS\\";
	/**
	 * Each doubled backslash in Java source is one character, so these read
	 * \\EPSON_TCPIP_PRINTERS\ and \\EPSON_LPR\ at run time.
	 */
	public static final String LPR_PRINTER = "\\\\EPSON_LPR\\";

	// Port monitor SPECIFICATION

	public static final String PORT_FILE = "FILE:";
	public static final String PORT_USB = "USB";

	public static final String PTYPE_MLASER = "PAGE";
	public static final String PTYPE_CLASER = "CPAGE";
	public static final String PTYPE_INKJ = "INKJ";
	public static final String PTYPE_SIDM = "SIDM";

	// Operating System
	public static final String OS_WIN2K = "WIN2K";
	public static final String OS_WINXP = "WINXP";
	public static final String OS_WINS2003 = "WINS2003";
	
	public static final int LOGTYPE_BIT_PRINT = 29;
	/**
	 * As shift counts, 46 needs a long: on an int the count is taken mod 32, so 1 << 46 equals 1
	 * << 14, while 1L << 46 keeps bit 46.
	 */
	public static final int LOGTYPE_BIT_EX_PRINT = 46;
	public static final int LOGTYPE_BIT_COPY = 28;
	public static final int LOGTYPE_BIT_FAX = 27;

	public static final int CLIENTTYPE_PRINT = 1;
	public static final int CLIENTTYPE_COPY = 2;
	public static final int CLIENTTYPE_FAX = 3;
	
	/** Definitions for field lengths. */
	public static final int FIELD_LENGTH_254 = 254;
	public static final int FIELD_LENGTH_255 = 255;
	public static final int FIELD_LENGTH_128 = 128;
	public static final int FIELD_LENGTH_64 = 64;
	public static final int FIELD_LENGTH_30 = 30;
	public static final int FIELD_LENGTH_32 = 32;
	public static final int FIELD_LENGTH_40 = 40;
	public static final int FIELD_LENGTH_16 = 16;
	public static final int FIELD_LENGTH_15 = 15;
	
	/** Request types. */
	public static final int COMMON = 1;
	
	public static final int GET_PRINT_LOG = 2;
	public static final int GET_SCANNER_LOG = 3;
	public static final int GET_PRINT_RESTRICT = 4;
	public static final int PRINTERS_TO_MONITOR_SERVER = 5;
	public static final int NOTIFICATION = 6;

	
	/** File containing properties of the LMS. */
	public static final String LMS_PROP_FILE = "data/LogManagementServer.properties";
	
	/** Resource bundle containing the error messages. */
	public static final String ERROR_PROP_FILE = "com.epson.epsonnet.lms.data.ErrorMessages";
	
	/** File containing properties of the storage policies LCS and PMS. */
	public static final String STORAGE_PROP_FILE = "data/Storage.properties";
	
	/** File containing properties of the LOG4J. */
	public static final String LOG4J_PROP_FILE = "data/Log4j.properties";
	
	/** File containing properties of the Print Restrictions policies. */
	public static final String RESTRICTIONS_FILE = "data/Restrictions.properties";
	
	/** File containing properties of the e-mail. */
	public static final String MAIL_SETTINGS = "data/Mail.properties";
	
	/** File containing properties of the Log store job. */
	public static final String LOG_STORE_JOB_PROPS = "data/LogStoreJob.properties";
	
	/** File containing properties of excluded. */
	public static final String EXCLUDED = "data/Excluded.properties";
	
	/** Is the default value for default port for mail. */
	public static final int MAIL_DEFAULT_PORT = 25;
	/**
	 * Must be a charset name that Java recognises, or any encoding lookup by this name fails.
	 */
	public static final String MAIL_DEFAULT_ENCODING="Shift_JIS";
	
	
	public static final String PRT_LOG_CHECK = "PrtLogCheck";
	public static final String PRT_LOG_LCS = "PrintLogLCS";
	public static final String SCN_LOG_LCS = "ScannerLogLCS";
	public static final String PRT_LOG_CONFIG = "PrtLogConfig";
	public static final String PRT_MON_CHECK = "PrtMonCheck";
	public static final String PRT_MON_CONFIG = "PrtMonConfig";
	public static final String PRT_LOG_PMS = "PrintLogPMS";
	public static final String PRT_MON_CGI = "PrtMonCGI";
	
	public static final int HTTP_STATUS_OK = 200;
	
	public static final int HTTP_RETRY_NUM = 3;
	
	public static final int TOTAL_PRINTLOG_LENGTH = 39;
	public static final int TOTAL_PRINTLOG_COL_LENGTH = 38;
	public static final int TOTAL_PRINTLOG_SCN_LENGTH = 32;

	/**
	 * One day in milliseconds
	 */
	public static final long ONE_DAY_SECONDS = 24l*60l*60l*1000l;
	
	/**
	 * Constants representing exclude patterns to each other.
	 */
	public static final int EXCLUDE_DRIVER = 1;
	public static final int EXCLUDE_DOCUMENT = 2;
	public static final int EXCLUDE_APPLICATION = 3;
	public static final int EXCLUDE_PORT = 4;

	/**
	 * Job's to do
	 */
	public static final int MINUTE_JOB = 2;
	/**
	 * These numbers do not follow the length of the period (minute is 2, hour 0, day 1), so
	 * compare them for equality rather than by size.
	 */
	public static final int HOUR_JOB = 0;
	public static final int DAY_JOB = 1;
	
	public static final String LCS_REQ_GET_PR = "SVR0100";
	public static final String LCS_REQ_SEND_MAIL = "SVR0101";
	public static final String LCS_REQ_REGISTER = "SVR0201";
	public static final String PMS_REQ_REGISTER = "SVR0202";
	
	/**
	 * Type of warning messages
	 */
	public static final int WARNING_MESSAGE_ID_PERCENT = 0;
	public static final int WARNING_MESSAGE_ID_REFUSE = 1;
	public static final int WARNING_MESSAGE_ID_TIME = 2;
	public static final int WARNING_MESSAGE_ID_1QUANTITY = 3;
	public static final int WARNING_MESSAGE_ID_REPEAT = 4;
	
	/** Response values. */
	public static final String RESP_OK= "OK";
	public static final String RESP_NG= "NG";
	
	/**
	 * The lazy .*? stops at the first closing bracket, so replacing matches of "<b>x</b>" with ""
	 * leaves "x"; a greedy .* would remove the whole text. Dot does not match line breaks, so a
	 * tag split over lines is left in place.
	 */
	public static final String STRIP_HTML_TAG = "\\<.*?\\>";
	/**
	 * The string holds backslash, r, backslash, n; only as a regular expression does it match a
	 * carriage return followed by a line feed.
	 */
	public static final String LINE_TERMINATOR = "\\r\\n";
	
	public static final String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Zero-padded year, month, day with no separators, so these strings sort as text in date
	 * order.
	 */
	public static final String LOG_DATE_FORMAT = "yyyyMMdd";
	
	
	public static final String CONFIG_SERVER_PORT = "8090";
	
}
