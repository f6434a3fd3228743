/*
 * Command-line entry point for the supply-level CSV export; it takes exactly one argument, the
 * output file path. After silencing log4j output, it starts a CsvOutProcessing thread, prints a
 * dot for every wait period in which that thread is still running, and returns once the thread
 * ends. The worker calls back one of the two complete methods, which print the localized result
 * message. Bad argument counts exit with -1; every other path exits with 0, including a failed
 * export.
 */
package com.epson.epsonnet.webapp.supplieslevel;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.varia.NullAppender;

public class RemainingSuppliesLevel {

    private Logger logger = EpsonNetLogger.getLogger(getClass().getName());

    private static final ResourceBundle EXCEPTION_RESOURCE_BUNDLE = ResourceBundle
            .getBundle(RemainingSuppliesLevelConstants.EXCEPTION_CODES_BUNDLE_NAME);

    public static void main(String[] args) {
        RemainingSuppliesLevel resl = new RemainingSuppliesLevel();
        // After this call, log4j messages from the export go nowhere, so the console shows only
        // the System.out messages.
        disableRootLogger();

        if (args.length == 1) {
            resl.csvOut(args[0]);
        }
        else if (args.length == 0) {
            System.out.println(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_03"));
            System.exit(-1);
        }
        else {
            // More than one argument is reported as SL102.
            System.out.println(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), "SL102"));
            System.exit(-1);
        }
        // This status is reached after both success and export failure, so the result must be read
        // from the printed message.
        System.exit(0);
    }

    private static void disableRootLogger() {
        if (Logger.getRootLogger().getAllAppenders().hasMoreElements()) {
            Logger.getRootLogger().removeAllAppenders();
        }
        Logger.getRootLogger().addAppender(new NullAppender());
    }

    private void csvOut(String csvPath) {
        boolean loop = true;
        CsvOutProcessing thread = new CsvOutProcessing();
        thread.set(this, csvPath);
        thread.start();

        try {
            while (loop) {
                // The join returns as soon as the worker ends, or after WAIT_TIMES (1000 ms),
                // whichever comes first. A ten-second export therefore prints about ten dots.
                thread.join(RemainingSuppliesLevelConstants.WAIT_TIMES);
                if (thread.isAlive() == false) {
                    // The loop has no other exit; an interrupt while waiting leaves through the
                    // catch below.
                    return;
                }
                System.out.print(".");
            }
        }
        catch (InterruptedException e) {
            logger.error(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), "SL100"), e);
            System.out.println(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), "SL100"));
        }
    }

    public void complete(int outputData) {
        // The empty println ends the line of progress dots before the result message is printed.
        System.out.println();
        if (outputData > 0) {
            String msg = String
                    .format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_01"), Integer.valueOf(outputData));
            System.out.println(msg);
        }
        else if (outputData == 0) {
            System.out.println(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_02"));
        }
        else {
            // Negative counts are reported as SL101.
            logger.error(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), "SL101"));
            System.out.println(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), "SL101"));
        }
    }

    public void complete(String errCD) {
        System.out.println();

        // SL301, a file create or write failure, has its own message. Every other code is inserted
        // into the generic SL_MESSAGE_05 format.
        if ("SL301".equals(errCD)) {
            System.out.println(EXCEPTION_RESOURCE_BUNDLE
                    .getString("SL_MESSAGE_04"));
        }
        else {
            System.out.println(String.format(EXCEPTION_RESOURCE_BUNDLE.getString("SL_MESSAGE_05"), errCD));
        }
    }
}
