/*
 * Gathers the fixed names, resource paths and default values that the migration code reads. The
 * literal constants are compile-time constants, and the compiler copies them into every class that
 * uses them, so changing one means recompiling those classes. The other values are computed once,
 * in source order, when this class is first initialized. Each comes from a key lookup in
 * MigrationConfigLoader.getDefaultSettings, and some are also prefixed with the MIGR_ROOT system
 * property. Later changes to that property or to the settings do not affect them.
 */
package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;

/**
 * This constants class contains all the variables which are required while migrating data.
 *
 */

public class MigrationConstants {
	
	/**
	 * Used as the prefix when MIGR_ROOT is not set, so the rooted paths below fall back to the
	 * bare configured value.
	 */
	public static final String EMPTY_STRING			="";
	/**
	 * The three migration kinds; each name lines up with one taskLength_ count further down.
	 */
	public static final String MIGR_LOGBROWSER		="LOGBROWSER";
	public static final String MIGR_WEBMANAGER		="WEBMANAGER";
	public static final String MIGR_BOTH			="BOTH";
	
	/**
	 * Dot-separated base names with no extension (this one, the UI messages and the field details)
	 * are the form ResourceBundle.getBundle takes. The slash-separated paths with extensions are
	 * classpath resource paths.
	 */
	public static final String ERROR_CODE_FILE_PATH				="com.epson.epsonnet.dbtools.migration.common.MigrationErrorCodes";
    public static final String	MIGRATION_DEFAULT_SETTINGS 	="com/epson/epsonnet/dbtools/migration/common/MigrationDefaultSettings.properties";
    public static final String	UI_MESSAGES_FILE_PATH		="com.epson.epsonnet.dbtools.migration.epsonNetConfig.MigrationMessages";
    public static final String	FIELD_DETAILS_FILE_PATH		="com.epson.epsonnet.dbtools.migration.common.MigrationFieldDetails";
    
    public static final String	SQLMAP_LOGBROWSER			="com/epson/epsonnet/dbtools/migration/logBrowserConfig/SqlMapConfig.xml";
	public static final String	SQLMAP_EPSONNET				="com/epson/epsonnet/config/EpsonNetSqlMapConfig.xml";
	
    /**
     * Each lookup runs during class initialization. If getDefaultSettings throws, the JVM raises
     * ExceptionInInitializerError on first use, and the class stays unusable for the rest of the
     * run.
     */
    public static final String GROUP_OPTION_FUNCTION 	= MigrationConfigLoader.getDefaultSettings("GROUP_OPTION_FUNCTION");
    public static final String REPETITIVE_PRINTING_NO	= MigrationConfigLoader.getDefaultSettings("REPETITIVE_PRINTING_NO");
    public static final String REPETITIVE_PRINTING_YES  = MigrationConfigLoader.getDefaultSettings("REPETITIVE_PRINTING_YES");
    public static final String COPIES_NO				= MigrationConfigLoader.getDefaultSettings("COPIES_NO");
    public static final String COPIES_YES 				= MigrationConfigLoader.getDefaultSettings("COPIES_YES");
    /**
     * The key text must match the entry in the default settings character for character, including
     * this spelling.
     */
    public static final String CARRY_FARWARD 			= MigrationConfigLoader.getDefaultSettings("CARRY_FARWARD");
    public static final String PERIOD_TYPE 				= MigrationConfigLoader.getDefaultSettings("PERIOD_TYPE");
    public static final String RESTRICTION_TYPE 		= MigrationConfigLoader.getDefaultSettings("RESTRICTION_TYPE");
    public static final String OPTION_TIME_ZONE 		= MigrationConfigLoader.getDefaultSettings("OPTION_TIME_ZONE");
    
    public static final String SMTPSettings_FilePath	= MigrationConfigLoader.getDefaultSettings("SMTPSettings_FilePath");
    public static final String UnitPriceSettings_FilePath	= MigrationConfigLoader.getDefaultSettings("UnitPriceSettings_FilePath");
    public static final String PeriodicSettings_PrintLog_FilePath	= MigrationConfigLoader.getDefaultSettings("PeriodicSettings_PrintLog_FilePath");
    
    /**
     * A literal among looked-up values, so unlike its neighbours it is fixed at compile time.
     */
    public static final String	CONFIG_FILE_PATH	="com.epson.epsonnet.dbtools.migration.common.Configuration";
    public static final String PeriodicSettings_ScanLog_FilePath	= MigrationConfigLoader.getDefaultSettings("PeriodicSettings_ScanLog_FilePath");
    
    public static final String PeriodicSettings_PrintLog_FileType = MigrationConfigLoader.getDefaultSettings("PeriodicSettings_PrintLog_FileType");
    public static final String PeriodicSettings_ScanLog_FileType = MigrationConfigLoader.getDefaultSettings("PeriodicSettings_ScanLog_FileType");
    public static final String PeriodicSettings_TransmissionStatus = MigrationConfigLoader.getDefaultSettings("PeriodicSettings_TransmissionStatus");
    public static final String PeriodicSettings_OutputFile_Folder = MigrationConfigLoader.getDefaultSettings("PeriodicSettings_OutputFile_Folder");
    public static final String	webManager_DeviceMapSettings_FilePath = MigrationConfigLoader.getDefaultSettings("webManager_DeviceMapSettings_FilePath");
    
    public static final String webManager_ImagePath_Source =MigrationConfigLoader.getDefaultSettings("webManager_ImagePath_Source");
    /**
     * MIGR_ROOT is trimmed and joined straight to the looked-up value, with no separator added.
     * With MIGR_ROOT set to " /opt/migr ", a setting of "/images" gives "/opt/migr/images", but a
     * setting of "images" gives "/opt/migrimages".
     */
    public static final String webManager_ImagePath_Destination =(System.getProperty("MIGR_ROOT") != null? System.getProperty("MIGR_ROOT").trim():EMPTY_STRING) + MigrationConfigLoader.getDefaultSettings("webManager_ImagePath_Destination") ;
    public static final String mailProperties_FilePath = (System.getProperty("MIGR_ROOT") != null? System.getProperty("MIGR_ROOT").trim():EMPTY_STRING) + MigrationConfigLoader.getDefaultSettings("mailProperties_FilePath");
    public static final String restrictions_FilePath= MigrationConfigLoader.getDefaultSettings("restrictions_FilePath");
    
    /**
     * MIGR_ROOT has to be set before this class first loads, because the prefixed value is
     * computed only once.
     */
    public static final String log_FilePath =(System.getProperty("MIGR_ROOT") != null? System.getProperty("MIGR_ROOT").trim():EMPTY_STRING) + MigrationConfigLoader.getDefaultSettings("log_FilePath") ;
    /* The taskLength_X variables defines the number of migration tasks involved in each migration type */
    public static final int taskLength_LogBrowser = 18;
    /**
     * Fixed literal counts, not derived from any task list here, so adding or removing a task
     * means updating the matching number by hand.
     */
    public static final int taskLength_WebManager = 5;
    public static final int taskLength_Both = 30;

  	/* Configuration priority character */
	public static final int ATR_INHERITANCE =1;
	/* Configuration Print restrictions */
	public static final int ATR_CPREF_QUANTITY =16;
	/**
	 * The values 1, 16 and 32 are distinct single bits, so each can be tested alone with a bitwise
	 * AND. For example, 49 & 32 gives 32 and 49 & 16 gives 16.
	 */
	public static final int ATR_CPREF_REPEAT   =32;
		
	//WebManagement	
	public static final String root_WMBackup = " xmlns=\"http://www.epsonnet.epson.com/dbtools/migration/jaxb\">";
	
	/**
	 * Both pairs are start-tag tails that begin with a space and end with ">". The root_ strings
	 * declare a specific default namespace, while the nameSpace_ strings declare the empty one.
	 */
	public static final String nameSpace_WMBackup= " xmlns=\"\">";
	
    public static final String temp_WMBackup_Path=MigrationConfigLoader.getDefaultSettings("temp_WMBackup_Path") ;
    
    //Device Map
	public static final String root_DeviceMap = " xmlns=\"http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb\">";
	
	public static final String nameSpace_DeviceMap= " xmlns=\"\">";
	
    public static final String temp_DeviceMap_Path=MigrationConfigLoader.getDefaultSettings("temp_DeviceMap_Path") ;
	
    //time Restrictions
    public static final String default_timeRestrictions_FilePath=(System.getProperty("MIGR_ROOT") != null? System.getProperty("MIGR_ROOT").trim():EMPTY_STRING) + MigrationConfigLoader.getDefaultSettings("default_timeRestrictions_FilePath");
    public static final String JAPAN_DEF_LANG="ja";
    /**
     * The doubled backslash is a string escape, so this holds six characters (backslash, u, F, F,
     * 5, E), not one code point. java.util.regex reads that text as a Unicode escape, but
     * String.equals or indexOf would look for the six characters.
     */
    public static final String TIME_SEPERATOR="\\uFF5E";
    //current Period restrictions
    public static final String default_Restrictions_FilePath=(System.getProperty("MIGR_ROOT") != null? System.getProperty("MIGR_ROOT").trim():EMPTY_STRING) + MigrationConfigLoader.getDefaultSettings("default_Restrictions_FilePath");
    //print Restrictions
    public static final String default_printrestrictions_FilePath=(System.getProperty("MIGR_ROOT") != null? System.getProperty("MIGR_ROOT").trim():EMPTY_STRING) + MigrationConfigLoader.getDefaultSettings("default_printrestrictions_FilePath");   
    //time periods
    public static final String day="day";
    public static final String week="week";
    public static final String month="month";
    //CSV writer
    public static final String encodingType="UTF-8";
		
    //currency symbols file
    public static final String  currencySymbol_FilePath=MigrationConfigLoader.getDefaultSettings("currencySymbol_FilePath") ;
    //Jaxb ID map
    public static final String  MediaIDMap_FilePath=MigrationConfigLoader.getDefaultSettings("MediaIDMap_FilePath") ;
}
