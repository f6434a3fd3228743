/*
 * Runs the CSV export on its own thread and reports the outcome to a RemainingSuppliesLevel. On
 * success it passes the row count; on failure it passes an error code as a string. set must be
 * called before start, because run reads both fields it stores.
 */
package com.epson.epsonnet.webapp.supplieslevel;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This class provides method to get supplies level information and output csv file.
 */
public class CsvOutProcessing extends Thread {

    // Logger for EpsonNet
    private Logger logger = null;

    private RemainingSuppliesLevel remainingSuppliesLevel;

    private String csvPath = null;

    private int outputData = 0;

    private static final ResourceBundle EXCEPTION_RESOURCE_BUNDLE = ResourceBundle
            .getBundle(RemainingSuppliesLevelConstants.EXCEPTION_CODES_BUNDLE_NAME);

    /**
     * Constructor
     */
    public CsvOutProcessing() {
        logger = EpsonNetLogger.getLogger(getClass().getName());
    }

    public void set(RemainingSuppliesLevel remainingSuppliesLevel, String csvPath) {
        this.remainingSuppliesLevel = remainingSuppliesLevel;
        this.csvPath = csvPath;
    }

    /**
     * run Thread
     */
    public void run() {
        try {
            CsvOutManager manager = new CsvOutManager();
            // The count is kept in a field, although only the complete call below uses it.
            outputData = manager.outputRemainingSuppliesLevel(csvPath);
            remainingSuppliesLevel.complete(outputData);
        }
        catch (Exception epnetEx) {
            // CsvOutManager's rethrown exceptions carry SL300 or SL301 as their message and are
            // already logged there. An exception with no message, such as many runtime exceptions,
            // is reported as SL200 and logged here.
            String code = epnetEx.getMessage();
            if (code == null) {
                code = "SL200";
                logger.error(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), code), epnetEx);
            }
            remainingSuppliesLevel.complete(code);
        }
        catch (Throwable trowable) {
            remainingSuppliesLevel.complete("SL200");
            logger.error(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), "SL200"), trowable);
        }
    }
}
