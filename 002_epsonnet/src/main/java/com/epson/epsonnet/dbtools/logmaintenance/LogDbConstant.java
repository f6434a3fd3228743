/*
 * Collects the shared constants of the log maintenance code: CSV and ZIP file names and
 * extensions, separators for fields, records, dates, paths and drives, the text encoding, fixed
 * texts and one font. The class has no behaviour and is used only through its static fields.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import java.awt.Font;

public class LogDbConstant
{
    public static final String  FILE_EXTENSION               = ".";

    public static final String  FIELD_SEPARATOR              = ",";

    /**
     * This is the text NULL, not a null reference.
     */
    public static final String  EMPTY_FIELD                  = "NULL";

    public static final char    RECORD_SEPARATOR             = '\n';

    /**
     * A single backslash, the Windows path separator.
     */
    public static final char    DIRECTORY_SEPARATOR          = '\\';

    public static final String  DATE_SEPARATOR               = "-";

    /**
     * Day, month and four-digit year joined by DATE_SEPARATOR, written in SimpleDateFormat pattern
     * letters.
     */
    public static final String  DATE_FORMAT = "dd-MM-yyyy";

    public static final String  CSV_FILE_EXTENSION           = ".csv";

    public static final String  CSV_FILE_EXTENSION_UPPER     = ".CSV";

    /**
     * This constant and the three after it are package-private, so only classes in this package
     * can see them.
     */
    final static String         ALGORITHM_EXCEPTION          = "MD5 MessageDigest not available";

    final static String         CALLBACK_EXCEPTION           = "Unrecognized Callback";

    final static String         ACCESS_DENIED                = "Access is denied";

    final static String         UNSUPPORTED_ENCODING_ERROR   = "unsupported encoding: ";

    /**
     * This text and the other fields without final can be reassigned by any class, and every
     * reader then sees the new value.
     */
    public static String        printLogDB                   = "Print Log DB";

    public static String        errorLogDB                   = "Error Log DB";

    public static String        scanLogDB                    = "Scan Log DB";

    public static String        consumableLogDB              = "Consumable Log DB";

    public static String        groupDB                      = "Group DB";

    public static String        backUp                       = "Backup";
    
    public static String restore="Restore";

    public static String        finish                       = "Finish";

    public static String        emptyString                  = "";
    
    public static String back="Back";
    
    public static String execute_Delete = "Execute Delete";
    
    public static String execute_Restore = "Execute Restore";
    
    public static String noOfRecords = "Record Count";
    
    public static String CSVExtension = "csv";
    
    public static String loadMainData = "Load Main Screen Data";
    
    /**
     * A single Font instance shared by every user of this field.
     */
    public static Font plainFont=new Font("Arial", Font.PLAIN, 11);
    
    public static final String ENCODING_TYPE = "UTF-8";
    
    public static final String USER = "USER.CSV";
    
    public static final String DEVICE = "DEVICE.CSV";
    
    public static final String GROUP = "GROUP.CSV";
    
    public static final String ZIP_FILE_EXTENSION = "zip";
    
    public static final String ZIP_FILE_EXTEN = ".ZIP";
    
    /**
     * A relative path; the escaped backslash puts one backslash in the actual string.
     */
    public static final String FREE_DISKSPACE_EXE_LOCATION = "EpsonNet Application Server\\DISKINFO.exe";
    
    public static final String DRIVE_SEPATATOR = ":";
    
    public static final String JAPAN_DEFAULT_LANGUAGE = "ja";
    
    /**
     * A one-character string holding a double quote.
     */
    public static final String DOUBLE_QUOTES = "\"";
}
