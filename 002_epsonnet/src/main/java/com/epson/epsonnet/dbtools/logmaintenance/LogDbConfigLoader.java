/*
 * Loads two resource bundles, one of validation data and one of error-code messages, once per
 * class loader, and answers key lookups from them. loadData must run before either getter, because
 * both read static fields that stay null until it runs; LogDataReader's constructor calls it.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This Class loads the ResourceBundle and provides methods to retrieve data
 * from it
 */
public class LogDbConfigLoader
{

    private static ResourceBundle validationData  = null;

    private static ResourceBundle errorCodeData   = null;

    private static LogDbConfigLoader        configLoader = null;

    private static Logger          logger        = EpsonNetLogger.getLogger("com.epson.epsonnet.dbtools.logmaintenance.LogDbConfigLoader");

    static public void loadData()
    {
        // The configLoader instance records that loading has happened, so later calls return at
        // once.
        if (configLoader == null)
        {
            configLoader = new LogDbConfigLoader();
            configLoader.loadValidationData();
            configLoader.loadErrorCodeData();

        }
    }

    public static String getValidationData(String key)
    {
        logger.debug("getValidationData");
        return validationData.getString(key);
    }

    private LogDbConfigLoader()
    {

    }

    private void loadValidationData()
    {

        validationData = ResourceBundle.getBundle("com.epson.epsonnet.dbtools.logmaintenance.config.LogDbConfig");
    }

    private void loadErrorCodeData()
    {

        errorCodeData = ResourceBundle.getBundle("com.epson.epsonnet.dbtools.logmaintenance.config.LogDbErrorCodes");
    }

    /**
     * This returns the Error Message corresponding the error Code from the
     * properties file
     * 
     * @param key
     * @return
     */
    public static String getErrorCodeData(int key)
    {
        // The int key becomes its decimal text, so 9525 looks up "9525"; ResourceBundle.getString
        // throws MissingResourceException if the bundle has no such key.
        Integer keyInt = new Integer(key);
        return errorCodeData.getString(keyInt.toString());
    }
}
