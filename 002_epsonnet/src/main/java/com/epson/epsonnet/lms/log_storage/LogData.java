package com.epson.epsonnet.lms.log_storage;

import java.util.Vector;

/**
 *
 * LogData.java
 *
 * This class contains the logs received from a server together with the read offset.
 *
 *
 * log4j usage:
 *
 * Log Levels
 *
 * Error : Display all critical errors that stops the operations.
 * Info  : Display all other errors and processing statistics.
 * Debug : Display all the above and internal processing statistics.
 * Trace : Display all the above and decision flow information.
 *
 */

public class LogData {
    /**
     * Read position within one day's logs. It is handed to the server fetch and later saved on the
     * server record, so the next run can resume there.
     */
    private int offset;
    /**
     * Untyped Vector that the processor empties and refills for every day it fetches.
     */
    private Vector logData;

    public LogData() {}

    public LogData(int offset_, Vector log_data) {
        offset = offset_;
        logData = log_data;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public  Vector getLogData() {
        return logData;
    }

    public void setLogData(Vector logData_) {
        logData = logData_;
    }
}
