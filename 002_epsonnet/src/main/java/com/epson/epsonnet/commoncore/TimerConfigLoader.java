package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This class loads the validation data resource bundle for future references of its data members.
 * This also loads the error codes resource bundle.
 */
class TimerConfigLoader {
 
    private static ResourceBundle validationData = null;
    private static ResourceBundle errorCodeData = null;
    /**
     * Non-null once loadData has run; this makes later calls to loadData skip reloading.
     */
    private static TimerConfigLoader timerConfigDataLoader = null;
    
    /**
     * Initialized when the class loads, so logging works even before loadData is called.
     */
    private static Logger logger = EpsonNetLogger.getLogger("com.epson.epsonnet.commoncore.TimerConfigLoader");
    
    private TimerConfigLoader() {}
         
    /**
     * This is the main method to load all the data used by Timer.java
     * It loads the validation data and the error code data once.
     */
    public static void loadData() throws TimerException {
        
        
        // Not synchronized itself. Timer calls it from getTimer, which holds the Timer class lock.
        if(timerConfigDataLoader == null) {
            timerConfigDataLoader = new TimerConfigLoader();
            
            timerConfigDataLoader.loadValidationData();
            timerConfigDataLoader.loadErrorCodeData();
        }
 
        logger.debug("loadData");
    }
               
    /**
     * This method loads the "TimerConfig" resource bundle.
     */
    private  void loadValidationData() throws TimerException {
        logger.debug("loadValidationData");
        validationData = ResourceBundle.getBundle("com.epson.epsonnet.commoncore.config.TimerConfig");  
    }

    /**
     * This method gets the validation data from the resource bundle
     *@param key the key string
     *@return validation data for the given key.
     */
    public static String getValidationData(String key){
        logger.debug("getValidationData");
        // Fails if loadData has not run yet. ResourceBundle.getString throws
        // MissingResourceException for an absent key.
        return validationData.getString(key);
    }
    
     /**
     * This method loads the "TimerErrorCodes" resource bundle.
     */
    private void loadErrorCodeData() throws TimerException {
        logger.debug("loadErrorCodeData");
        errorCodeData = ResourceBundle.getBundle("com.epson.epsonnet.commoncore.config.TimerErrorCodes"); 
    }
    
    /**
     *This method returns the message for a particular error code.
     *@param key The numeric error code
     *@return The error message string
     */
    
    public static String getErrorCodeData(int key) {
        logger.debug("getErrorCodeData");
        Integer intValue = new Integer(key);
        // Codes are looked up by their decimal text, for example 3504 becomes the key "3504".
        return errorCodeData.getString(intValue.toString());
    }
    
}
