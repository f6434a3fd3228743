package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.ibatis.common.util.PaginatedList;

import java.io.OutputStream;

/**
 * This base class contains required methods to generate a log report.
 */
public abstract class LogGenerator {
    /**
     * The log type (34 print, 35 scan, 36 consumable, 37 error) chooses the data limit and the
     * header rows.
     */
    private int logType;

    public LogGenerator(int logType) {
        this.logType = logType;
    }

    /**
     * Returns the max data limit for the respective log type
     * @return int max data limit
     */
    public abstract int getMaxDataLimit();

    /**
     * Writes every page of the log data to the output stream provided by the user.
     *
     * @param dataList The paginated list holding the log records.
     * @param ostream <code>OutputStream</code> receiving the generated log.
     * @throws EpsonnetAppException if error occurrs while writing the log.
     */
    public abstract void generateLog(PaginatedList dataList, OutputStream ostream)
            throws EpsonnetAppException;

    public int getLogType() {
        return logType;
    }
}
