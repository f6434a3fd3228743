package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.lms.common.LMSException;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * LogStorageService.java
 * <p/>
 * Handles the LMS Log process when scheduled by the Event Scheduler
 * <p/>
 * log4j usage:
 * <p/>
 * Log Levels
 * <p/>
 * Error : Display all critical errors that stops the operations.
 * Info  : Display all other errors and processing statistics.
 * Debug : Display all the above and internal processing statistics.
 * Trace : Display all the above and decision flow information.
 */

public class LogStorageService implements IEventHandler {

    private static Logger logger = Logger.getLogger(LogStorageService.class);

    /**
     * Called by the event scheduler. A new LogProcessor is built on every run. An LMSException
     * from construction or processing is logged, so the call returns normally.
     */
    public void execute(IEvent event) {
        logger.info("Processing All Logs @ " + new Date());
        // Timing is recorded only when debug logging is enabled. Otherwise start stays 0 and no
        // elapsed time is logged.
        long start = 0;
        if (logger.isDebugEnabled()) {
            start = System.currentTimeMillis();
        }
        try {
            LogProcessor logProcessor = new LogProcessor();
            logProcessor.processAllLogs();
        } catch (LMSException lmsEx) {
            logger.error("Failed to process Logs :" + lmsEx.getMessage());
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Total Time taken to process all logs :" + (System.currentTimeMillis() - start));
        }
        logger.info("Completed Processing logs @" + new Date());
    }

    /**
     * Instances cannot be copied; every clone call throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
