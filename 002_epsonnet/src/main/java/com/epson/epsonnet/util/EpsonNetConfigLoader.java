/*
 * Holds two resource bundles in static fields, the main config and the error-code messages, and
 * loads both once through loadData. The getters read those fields directly, so loadData must run
 * first or they throw NullPointerException.
 */
package com.epson.epsonnet.util;

import java.util.ResourceBundle;

public class EpsonNetConfigLoader {
	private static volatile ResourceBundle configData = null;
	private static volatile ResourceBundle errorCodeData =  null;
	private static EpsonNetConfigLoader configDataLoader = null;
	
    private EpsonNetConfigLoader()
    {

    }
    
    /**
     * Both bundles are loaded, and only on the first call.
     */
    public static synchronized void loadData(){
    	if (configDataLoader == null){
    		EpsonNetConfigLoader loader = new EpsonNetConfigLoader();
    		loader.loadConfigData();
    		loader.loadErrorCodeData();
    		// Assigned last, so a failed bundle load leaves this null and the next loadData call
    		// tries again.
    		configDataLoader = loader;
    	}
    }
    
    private void loadConfigData(){
    	configData = ResourceBundle.getBundle(EpsonNetConstant.CONFIG_FILE_PATH);
    }
    private void loadErrorCodeData(){
    	errorCodeData = ResourceBundle.getBundle(EpsonNetConstant.ERROR_CODE_FILE_PATH);
    }
    public static String getErrorCodeData(int key){
    	Integer intValue = new Integer(key);
    	return errorCodeData.getString(intValue.toString());
    }
    public static String getConfigData(String key){
    	return configData.getString(key);
    }


}
