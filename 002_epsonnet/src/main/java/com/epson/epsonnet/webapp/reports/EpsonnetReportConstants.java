/*
 * Holds the shared constants of the report screens in one non-instantiable class: integer
 * file-type codes, default closing values, resource and file paths, navigation outcome strings,
 * page paths and property-key fragments. Callers read the static fields directly and never create
 * or copy the class.
 */
package com.epson.epsonnet.webapp.reports;

public class EpsonnetReportConstants {

	/**
	 * A private constructor means code outside this class cannot create an instance, so members
	 * are only reached statically.
	 */
	private EpsonnetReportConstants() {
		super();
	}
	/**
	 * Always throws, so even an inherited clone path cannot produce a copy of this holder.
	 */
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * The report file-type codes are 0 to 9, then 21; the periodic codes further down sit apart at
	 * 30 to 37.
	 */
	public static final int CLOSING_SETTING_FILETYPE = 0;

	public static final int MONTHLY_PRINT_REPORT_DEVICE_FILETYPE = 1;
	
	public static final int MONTHLY_PRINT_REPORT_USER_FILETYPE = 2;
	
	public static final int ANNUAL_PRINT_REPORT_DEVICE_FILETYPE = 3;
	
	public static final int ANNUAL_PRINT_REPORT_USER_FILETYPE = 4;
	
	public static final int MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE = 5;
	
	public static final int MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE = 6;
	
	public static final int PRINT_LIMITATION_REPORT_FILETYPE = 7;
	
	public static final int REPORT_SELECTION_FILETYPE = 8;
	
	public static final int PRINT_COST_SETTING_FILETYPE = 9; 
	
	public static final int CUSTOM_REPORT_FILETYPE = 21;
	
	/**
	 * Together with DEFAULT_CLOSING_MONTH of 12, the default closing point is day 31 of month 12,
	 * the last day of the year.
	 */
	public static final int DEFAULT_CLOSING_DAY = 31;
	
	public static final int DEFAULT_CLOSING_MONTH = 12;
	
	public static final int NO_OF_HOURS = 24;

	public static final int MAX_YEARS = 1;
	
	/**
	 * A SimpleDateFormat pattern with a four-digit year and two-digit month and day joined by
	 * slashes; capital MM is the month, while lowercase mm would be minutes.
	 */
	public static final String DEFAULT_DATE_FORMAT = "yyyy/MM/dd";
	
	/**
	 * These names are dotted package-style names, unlike the slash-separated file paths such as
	 * LOG_PROPERTIES_PATH, so the two kinds are not interchangeable.
	 */
	public static final String REPORTS_PROPERTIES_PATH = "com.epson.epsonnet.webapp.resources.reports.Reports";
	
	public static final String LOG_PROPERTIES_PATH = "data/reports/Log.properties";
	
	public static final String PAPER_SIZES_PROPERTIES_PATH = "com.epson.epsonnet.webapp.resources.reports.PaperSizes";
	
	public static final String PAPER_TYPES_PROPERTIES_PATH = "com.epson.epsonnet.webapp.resources.reports.PaperTypes";
	
	public static final String FORMATS_PROPERTIES_PATH = "com.epson.epsonnet.webapp.resources.reports.Formats";
	
	public static final String ALERTS_PROPERTIES_PATH="com.epson.epsonnet.webapp.resources.reports.AlertInfoMap";

    public static final String MEDIA_MAP_PATH = "com.epson.epsonnet.webapp.resources.reports.MediaMap";
	
	/**
	 * A string, not an int, so it compares only against string values such as request parameters,
	 * never against the integer codes here.
	 */
	public static final String ALL = "-1";
	
	public static final int PERIODIC_FAILUREINFO_FILETYPE = 30;
	
	public static final int PERIODIC_CONSUMABLEINFO_FILETYPE = 31;
	
	public static final int PERIODIC_PRINTINFO_FILETYPE = 32;
	
	public static final int PERIODIC_SCANINFO_FILETYPE = 33;
	
	public static final int PRINTLOG_FILETYPE = 34;
	
	public static final int SCANLOG_FILETYPE = 35;
	
	public static final int CONSUMABLELOG_FILETYPE = 36;
	
	public static final int ERRORLOG_FILETYPE = 37;
	
	/**
	 * Neither choice is 0, so an unset int field holding 0 matches neither CREATEOUTPUT_AUTO nor
	 * NOT_CREATEOUTPUT_AUTO.
	 */
	public static final int CREATEOUTPUT_AUTO = 1;
	
	public static final int NOT_CREATEOUTPUT_AUTO = 2;
	
	public static final int INTERVAL_CHANGEFLAG_ON = 1;
	
	public static final int INTERVAL_CHANGEFLAG_OFF = 0;
	
	public static final String PERIODIC_FAILURE_INFO_LOG = "periodicFailureInfoLog";
	
	public static final String PERIODIC_FAILURE_OP_SETTINGS = "periodicOutputSetting";
	
	public static final String PERIODIC_OP_SETTINGS_SAVE = "PeriodicOpSettingCancel";
	
	public static final String PERIODIC_MAIL_SETTINGS = "periodicMailSetting";
	
	public static final String CONSUMABLEINFO_FORMAT_FILE = "InputFile/ConsReport.properties";
	
	public static final String CONSUMABLEINFO_RESOURCE_FILE = "InputFile/ReportConsResourceList.txt";
	
	public static final String REPORT_SELECTION = "ReportSelectionPage";
	
	public static final String CLOSING_SETTINGS = "ClosingSettingsPage";

	public static final String MONTHLY_PRINT_REPORT_DEVICE = "MonthlyPrintReportDevicePage";
	
	public static final String MONTHLY_PRINT_REPORT_USER = "MonthlyPrintReportUserPage";
	
	public static final String ANNUAL_PRINT_REPORT_DEVICE = "AnnualPrintReportDevicePage";
	
	public static final String ANNUAL_PRINT_REPORT_USER = "AnnualPrintReportUserPage";
	
	public static final String MONTHLY_ERROR_INFORMATION_REPORT = "MonthlyErrorInformationReportPage";
	
	public static final String MONTHLY_CONSUMABLE_HISTORY_REPORT = "MonthlyConsumableHistoryReportPage";
	
	public static final String PRINT_LIMITATION_REPORT = "PrintLimitatoinReportPage";
	
	public static final String PRINT_COST_CREATE = "PrintCostCreatePage";

	public static final String PRINT_COST_SETTING = "PrintCostSettingPage";

	/**
	 * These periodic log codes (4, 5, 6) share a number range with the file-type codes, so a value
	 * alone does not tell which set it belongs to.
	 */
	public static final int PERIODIC_LOG_WEEKLY_ONCE = 5;
	
	public static final int PERIODIC_LOG_MONTHLY_ONCE = 6;
	
	public static final int PERIODIC_LOG_INTERVAL = 4;
	
	/**
	 * Shares the value 8 with REPORT_SELECTION_FILETYPE, so the two cannot be told apart by value
	 * and cannot both be separate case labels in one switch.
	 */
	public static final int TOTAL_REPORT_FILETYPE = 8;

	public static final String CLOSING_SETTING_FILE_PATH = 
		"data/reports/Closing_Setting.properties";
	
	public static final String CUSTOM_SELECTION = "TotalPage";
	
	public static final String CONDITION_CREATE = "ConditionCreate";
	
	public static final String CONDITION_EDIT = "ConditionEdit";
	
	public static final String PDF_FORMAT = "PDF";
	
	public static final String CUSTOM_FORMAT = "format";

	/**
	 * These suffixes start with a dot so they append straight onto a key prefix, e.g. "x" +
	 * HORIZONTAL_ITEM_COUNT gives "x.horizontal.item.count"; HORIZONTAL_ITEM is itself a leading
	 * part of that string, so prefix matching would catch both.
	 */
	public static final String HORIZONTAL_ITEM_COUNT = ".horizontal.item.count";
	
	public static final String VERTICAL_ITEM_COUNT = ".vertical.item.count";
	
	public static final String VERTICAL_ITEM_INTERNAL_COUNT = ".vertical.item.internal.count";

	public static final String HORIZONTAL_ITEM = ".horizontal.item";

	public static final String VERTICAL_ITEM = ".vertical.item";
	
	public static final String RP_GEN_RESOURCE_PATH = 
		"com.epson.epsonnet.webapp.resources.reports.ReportGeneratorConfig";

    public static final String UM_RESOURCE_PATH = "com.epson.epsonnet.webapp.resources.user.usermanagement";
    
	public static final String RP_CHAR_ENCODING = "UTF-8";
	
	public static final String ALL_GROUPS = "All Groups";
	
	/**
	 * Page paths begin with a slash and end in .jsf.
	 */
	public static final String FAILURE_LOG_PATH = "/pages/reports/ErrorLog.jsf";
	
	public static final String CONSUMABLE_LOG_PATH = "/pages/reports/ConsumableLog.jsf";
    
	public static final String PRINT_LOG_PATH = "/pages/reports/PrintLog.jsf";
	
	public static final String SCAN_LOG_PATH = "/pages/reports/ScanLog.jsf";

	public static final String LOGIN_PAGE_PATH = "/pages/login.jsf";

	public static final String LOG_INDEX_PAGE_PATH = "/pages/reports/LogSelection.jsf";
	
	/**
	 * The limit is counted in megabytes, not bytes.
	 */
	public static final int FILE_SIZE_IN_MB = 5;
	
	/**
	 * Ends with a dot so an appended item name forms a full key, e.g. "report.error.x".
	 */
	public static final String ALERT_ITEM = "report.error.";
}
