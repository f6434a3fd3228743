/*
 * Loads the tool's localized UI messages and its import/export error descriptions from two
 * resource bundles once, when the class is first used, and serves string lookups from them.
 */
package com.epson.epsonnet.dbtools.ui;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class DBToolsConfigLoader { 
        
    private static ResourceBundle dbToolData=null;
    private static ResourceBundle errorCodeData=null;
    private static Logger logger = EpsonNetLogger.getLogger("com.epson.epsonnet.dbtools.ui.DBToolsConfigLoader");
    /**
     * Captured when the class loads, so a later change of the default locale does not reload the
     * messages.
     */
    private static Locale currentLocale=Locale.getDefault();
    
    static {
	dbToolData=ResourceBundle.getBundle("com.epson.epsonnet.dbtools.config.DBToolsMessages", currentLocale);  
        errorCodeData=ResourceBundle.getBundle("com.epson.epsonnet.dbtools.config.ImportExportErrorCodes");
    }
      
    public static String getData(String key) {
        logger.debug("getData : ");
        // A null key yields null; a key missing from the bundle makes ResourceBundle throw
        // MissingResourceException.
        if(key!=null)
            return dbToolData.getString(key);
        else
            return null;
    }
    
    public static String getErrorDescription(int key) {
	
        logger.debug("getErrorDescription : ");
        // Error codes are looked up by their decimal text, so code 12 reads the key "12".
        Integer errorKey = new Integer(key);
        return errorCodeData.getString(errorKey.toString());
    }

     public static String getErrorDescription(String key) {
	
        logger.debug("getErrorDescription : ");
        if(key!=null)
            return errorCodeData.getString(key);
        else
            return null;
    }      
        
}
