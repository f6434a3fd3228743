/*
 * Shared constants: the action command strings that link DBTool's buttons to its dispatch, fixed
 * window sizes, the CSV extension, status strings and the window title.
 */
package com.epson.epsonnet.dbtools.ui;

public interface DbToolConstants {

    public static final String user_Export = "User Export";
    public static final String user_Import = "User Import";
    public static final String device_Import = "Device Import"; 
    public static final String device_Export = "Device Export";
    public static final String close = "Close";
    public static final String dot = ".";
    public static final int dbTool_Screen_width = 415;
    public static final int dbTool_Screen_height = 330; 
    public static final int process_Screen_Width = 300;
    public static final int process_Screen_Height = 80; 
    
    public static final String CSVExtension = "csv";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL="FAIL";
    /**
     * Computed when this interface is initialized, which loads DBToolsConfigLoader and its
     * bundles; a missing Export or Import key makes that initialization fail.
     */
    public static final String title =   DBToolsConfigLoader.getData("Export")+ " / "+DBToolsConfigLoader.getData("Import");
}
