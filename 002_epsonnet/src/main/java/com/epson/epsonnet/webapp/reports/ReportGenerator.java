package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.io.OutputStream;
import java.util.Map;

/**
 * This base class contains required methods to generate a report.
 */
public abstract class ReportGenerator {
    /**
     * The report type chooses the data limit, the header rows, the titles, the formatter file and
     * the resource file. It can be changed after construction with setReportType.
     */
    private int reportType;

    public ReportGenerator(int reportType) {
        this.reportType = reportType;
    }

    /**
     * Returns the max data limit for the respective report type
     * @return int max data limit
     */
    public abstract int getMaxDataLimit();

    /**
     * Writes the report to the output stream provided by the user. It writes
     * report only if it finds any specific condition has been satisfied.
     * Otherwise, it will throw the appropriate exception.
     *
     * @param dataMap The Map object containing the report data and it's associated key.
     * @param ostream <code>OutputStream</code> containing the generated report.
     * @throws EpsonnetAppException if error occurrs while writing the report.
     */
    public abstract void generateReport(Map dataMap, OutputStream ostream)
            throws EpsonnetAppException;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
