/*
 * Turns a map of report headers to bean lists into a PDF written to the given stream.
 * generateReport passes the map to generatePDFReport, which builds one ReportSourceSet per header
 * key. Each set holds a graph source and a table source: both start with heading rows that
 * ReportUtil gives for the report type, and then take the rows each bean renders. For consumable
 * status data, the table rows and the graph colours come from the device identifier key's current
 * status list instead. The collected sets, the type's format set and its resource go to
 * ReportCreater, which writes the report; any missing or mistyped input ends in an
 * EpsonnetAppException with an RT code.
 */
package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.report.ReportCreater;
import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportResource;
import com.epson.epsonnet.report.ReportSource;
import com.epson.epsonnet.report.ReportSourceSet;
import com.epson.epsonnet.report.ReportTitleSource;
import com.epson.epsonnet.report.format.ReportFormatSet;
import com.epson.epsonnet.report.format.ReportPropertyUtil;
import com.epson.epsonnet.report.util.ReportResourceUtil;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableDeviceIdentifier;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableStatusInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * PDFReportGenerator creates PDF for a given data.
 * The data should be a <code>Map</code> containing the report header as key and report data
 * as value. If no data is available to generate this report, then EpsonnetAppException
 * with error 'RT105' will be thrown.
 */
public class PDFReportGenerator extends ReportGenerator {

    /**
     * Title source for the key being processed. A new one is made for each header key and receives
     * both titles and, on the consumable path, the graph colours.
     */
    private ReportTitleSource title = null;
    /**
     * Bean most recently read from the current key's list. After the row loop it holds the list's
     * last element, and its type alone decides whether the consumable branch runs.
     */
    private IReportBean reportGenerator = null;
    /**
     * Loaded only once, after every key is processed, from the formatter file chosen by report
     * type.
     */
    private ReportFormatSet formatSet = null;
    /**
     * Reads the format set from the formatter file path that ReportUtil returns for the report
     * type.
     */
    private ReportPropertyUtil propUtil = new ReportPropertyUtil();
    /**
     * Set being built for the current key. A fresh one is created on every iteration, even for
     * keys later skipped because their list is empty.
     */
    private ReportSourceSet sourceSet = null;
    /**
     * Keys of the data map. Iteration order decides the order of the sets in the finished report.
     */
    Set keySet = null;
    /**
     * Resource and creator are assigned in the final try block and used only there.
     */
    ReportResource resource = null;
    ReportCreater creator = null;
    /**
     * Titles read from the header for the current report type. Only the first must be non-null.
     */
    String firstTitle = null;
    String secondTitle = null;
    /**
     * Bean list stored under the current key.
     */
    private List details;
    private Logger logger = Logger.getLogger(PDFReportGenerator.class);
    /**
     * Colour names compared against each consumable status colour to pick a graph colour code.
     */
    private static final String BLACK = "black";
    private static final String CYAN = "cyan";
    private static final String MAGENTA = "magenta";
    private static final String YELLOW = "yellow";
    private static final int BLACK_INK = 1;

    /**
     * Constructor for creating PDF report file.
     * @param reportType corresponds to one of the reporting category.
     */
    public PDFReportGenerator(int reportType) {
        // The stored type drives every ReportUtil lookup: limits, headings, formatter and resource
        // files.
        super(reportType);
    }

    /**
     * Returns the maximum data limit for generating the PDF report.
     *
     * @return maxDataLimit by type delegate to the ReportUtil.
     */
    @Override
    public int getMaxDataLimit() {
        // The limit depends only on the report type given at construction.
        return ReportUtil.getPDFMaxDataLimit(getReportType());
    }

    /**
     * Creates a PDF report based on the given data map.
     *
     * @throws EpsonnetAppException if EPSON reporting API throws any exception
     * and in case the data map doesn't contain any data for PDF writing.
     */
    @Override
    public final void generateReport(Map dataMap, OutputStream ostream)
            throws EpsonnetAppException {
        logger.debug("Starting Report Generation");
        // All work is delegated. The method is final, so subclasses cannot change this entry
        // point.
        generatePDFReport(dataMap, ostream);
    }

    /**
     * Creates <code>ReportSource</code> object and set the data to it. Once the
     * ReportSource object is created, creates the report using <code>ReportCreater</code>
     * object.
     *
     * @throws EpsonnetAppException if no data is available to create this report.
     */
    private void generatePDFReport(Map dataMap, OutputStream os)
            throws EpsonnetAppException {

        logger.info("Starting PDF Report creation for category "
                + getReportType());
        // Counts the filled slots of sourceSetArray. It advances only when a key yields a set, so
        // filled entries are packed at the front and the rest stay null. Example: with three keys
        // where the second has an empty list, the first and third keys fill slots 0 and 1, and
        // slot 2 stays null.
        int dataLimitCounter = 0;
        ReportSourceSet[] sourceSetArray = null;

        if (dataMap != null) {
            // Measured over the whole map, so a map whose lists hold nothing fails with RT105
            // before any source is built.
            int dataSize = ReportUtil.getDataSize(dataMap);
            if (dataSize == 0) {
                logger.error("No data available to create report");
                throw new EpsonnetAppException("RT105");
            }

            // One slot per key, sized before any key is checked or skipped.
            sourceSetArray = new ReportSourceSet[dataMap.size()];
            keySet = dataMap.keySet();
            logger.info("Keyset for the map retrieved");
            // A null key set falls to the else branch further below and also yields RT105.
            if (keySet != null) {

                for (Iterator iterator = keySet.iterator();
                    iterator.hasNext();) {
                    logger.info(
                            "Iterating the map of size:" + keySet.size());
                    Object key = iterator.next();
                    sourceSet = new ReportSourceSet();
                    // A key that is not an IReportHeader ends generation with RT106, even if
                    // earlier keys were fine.
                    if (key instanceof IReportHeader) {
                        IReportHeader header = (IReportHeader) key;

                        title = new ReportTitleSource();

                        // The second title may be null. It is passed unchanged to setTitle2 later.
                        firstTitle = header.getTitle1(getReportType());
                        secondTitle = header.getTitle2(getReportType());
                        if (firstTitle == null) {
                            logger.error("No header is available for PDF report");
                            throw new EpsonnetAppException(
                                    "RT109");
                        } else {
                            logger.debug("Generating PDF report");
                            // A value that is not a List, including a null value, fails with
                            // RT103.
                            if (dataMap.get(key) instanceof List) {
                                details = (List) dataMap.get(key);

                                if (details == null) {
                                    logger.error(
                                    "List is empty for a given key");
                                    throw new EpsonnetAppException(
                                    "RT105");
                                } else if (details.size() == 0) {
                                    // An empty list is skipped without storing a set, so it leaves
                                    // no gap in sourceSetArray and does not advance the counter.
                                    continue;

                                } else {

                                    ReportSource gData = null;
                                    ReportSource tData = null;

                                    // the same header rows are used for the graph and the table
                                    String[] graphHeading =
                                            ReportUtil.getPDFReportHeader1(
                                            getReportType());
                                    // The second heading row is optional. Where it is null, only
                                    // the first heading row is added to each source.
                                    String[] graphSeconHeading =
                                            ReportUtil.getPDFReportHeader2(
                                            getReportType());

                                    String[] tableHeading =
                                            ReportUtil.getPDFReportHeader1(
                                            getReportType());
                                    String[] tableSecondHeading =
                                            ReportUtil.getPDFReportHeader2(
                                            getReportType());

                                    // Only the first heading row is validated. Both arrays come
                                    // from the same call, so the graph and table checks always
                                    // agree.
                                    if (graphHeading == null
                                            || tableHeading == null
                                            || graphHeading.length == 0
                                            || tableHeading.length == 0) {
                                        logger.error(
                                        "Table or graph header data is unavailable");
                                        throw new EpsonnetAppException(
                                        "RT110");
                                    } else {
                                        // The column count of each source is the length of the
                                        // first heading row.
                                        gData = new ReportSource(
                                                graphHeading.length);
                                        // The graph and table sources differ only in the type code
                                        // given to ReportSource: 1 for the graph and 2 for the
                                        // table.
                                        gData.setType(1);

                                        tData =
                                                new ReportSource(
                                                tableHeading.length);
                                        tData.setType(2);

                                        // Each heading row is followed by nextRecord. The bean
                                        // rows added below are added with addRecord alone.
                                        tData.addRecord(tableHeading);
                                        tData.nextRecord();

                                        if (tableSecondHeading != null) {
                                            tData.addRecord(
                                                    tableSecondHeading);
                                            tData.nextRecord();
                                        }

                                        if (graphHeading != null) {
                                            gData.addRecord(graphHeading);
                                            gData.nextRecord();
                                        }

                                        if (graphSeconHeading != null) {
                                            gData.addRecord(graphSeconHeading);
                                            gData.nextRecord();
                                        }

                                        // Walks every bean in order. For non-consumable beans this
                                        // adds a graph row and a table row per bean, when each is
                                        // non-null.
                                        for (int listSizeCount = 0;
                                            listSizeCount < details.size();
                                            listSizeCount++) {
                                            logger.info(
                                                "Iterating the datalist "
                                                + listSizeCount
                                                + "no of times");
                                            // Any element that is not an IReportBean stops
                                            // generation with RT106. Sources built so far for this
                                            // key are dropped.
                                            if (details.get(listSizeCount)
                                                    instanceof IReportBean) {
                                                reportGenerator =
                                                        (IReportBean) details.
                                                        get(listSizeCount);
                                                String[] gDataSet =
                                                        reportGenerator.
                                                        toPDFGraphString();

                                                // A null graph row is skipped, so a bean can
                                                // contribute to the table only, or to neither
                                                // source.
                                                if (gDataSet != null) {
                                                    gData.addRecord(gDataSet);
                                                }

                                                // table rows of consumable status are added
                                                // from the device identifier further below
                                                if (!(reportGenerator instanceof ConsumableStatusInfo)) {
                                                    String[] tDataSet =
                                                            reportGenerator.
                                                            toPDFTableString();

                                                    // handover any table data generated

                                                    if (tDataSet != null) {
                                                        tData.addRecord(
                                                                tDataSet);
                                                    }
                                                }
                                            } else {
                                                logger.error(
                                                "Data in map is not type safe");
                                                throw new EpsonnetAppException(
                                                "RT106");
                                            }

                                        }
                                        // The graph source is added before the table source, so
                                        // within each set the graph comes first.
                                        if (gData.rowSize() > 0) {
                                            sourceSet.addSource(gData);
                                        }

                                        // For consumables, the table rows and the graph colours
                                        // are taken from the current status of the device.
                                        if (reportGenerator instanceof ConsumableStatusInfo) {

                                            // Assumes the key is a ConsumableDeviceIdentifier
                                            // whenever the list's last bean is a
                                            // ConsumableStatusInfo. Any other key type raises a
                                            // ClassCastException here.
                                            ConsumableDeviceIdentifier consId = (ConsumableDeviceIdentifier) key;
                                            List currentStatus = consId.
                                                    getCurrentStatus();
                                            // One colour per current status entry, index-aligned
                                            // with the table rows added in the same loop.
                                            String[] colors = new String[currentStatus.
                                                    size()];
                                            ConsumableStatusInfo status = null;
                                            for (int consRecords = 0;
                                                consRecords < currentStatus.
                                                    size();
                                                consRecords++) {
                                                status = (ConsumableStatusInfo) currentStatus.
                                                        get(consRecords);
                                                tData.addRecord(status.
                                                        toPDFTableString());
                                                // Classifications "3" and "9" map black, cyan,
                                                // magenta and yellow to their hex colour codes and
                                                // any other colour to grey 808080. Example:
                                                // classification "9" with colour "magenta" gives
                                                // "FF00FF".
                                                if (status.getClassification().
                                                        equals("3")) {
                                                    if (status.getColor().
                                                            equals(BLACK)) {
                                                        colors[consRecords] =
                                                                "000000";
                                                    } else if (status.
                                                            getColor().
                                                            equals(CYAN)) {
                                                        colors[consRecords] =
                                                                "00FFFF";
                                                    } else if (status.
                                                            getColor().
                                                            equals(MAGENTA)) {
                                                        colors[consRecords] =
                                                                "FF00FF";
                                                    } else if (status.
                                                            getColor().
                                                            equals(YELLOW)) {
                                                        colors[consRecords] =
                                                                "FFFF00";
                                                    } else {
                                                        colors[consRecords] =
                                                                "808080";
                                                    }
                                                } else if (status.
                                                        getClassification().
                                                        equals("6")) {
                                                    // Classification "6" distinguishes only black.
                                                    // Example: colour "cyan" here gives "FF0000", not
                                                    // "00FFFF".
                                                    if (status.getColor().
                                                            equals(BLACK)) {
                                                        colors[consRecords] =
                                                                "000000";
                                                    } else {
                                                        colors[consRecords] =
                                                                "FF0000";
                                                    }
                                                } else if (status.
                                                        getClassification().
                                                        equals("9")) {
                                                    if (status.getColor().
                                                            equals(BLACK)) {
                                                        colors[consRecords] =
                                                                "000000";
                                                    } else if (status.
                                                            getColor().
                                                            equals(CYAN)) {
                                                        colors[consRecords] =
                                                                "00FFFF";
                                                    } else if (status.
                                                            getColor().
                                                            equals(MAGENTA)) {
                                                        colors[consRecords] =
                                                                "FF00FF";
                                                    } else if (status.
                                                            getColor().
                                                            equals(YELLOW)) {
                                                        colors[consRecords] =
                                                                "FFFF00";
                                                    } else {
                                                        colors[consRecords] =
                                                                "808080";
                                                    }
                                                } else {
                                                    // Any other classification is drawn in grey,
                                                    // whatever its colour.
                                                    colors[consRecords] =
                                                            "808080";
                                                }

                                            }
                                            // The colours are attached to the title source, not to
                                            // the graph source.
                                            title.setGraphColor(colors);
                                            // The consumable table source is added after the graph
                                            // source, keeping the graph-then-table order.
                                            if (tData.rowSize() > 0) {
                                                sourceSet.addSource(
                                                        tData);
                                            }
                                        } else if (tData.rowSize() > 0) {
                                            // The non-consumable path adds the table whenever it
                                            // has rows.
                                            sourceSet.addSource(tData);
                                        }
                                    }
                                    // Titles are set on every processed key, whichever branch
                                    // filled the sources. The second argument is 14 for the first
                                    // title and 12 for the second.
                                    title.setTitle1(firstTitle, 14);
                                    title.setTitle2(secondTitle, 12);
                                    sourceSet.setTitleSource(title);

                                    // Stores the finished set in the next free slot and moves the
                                    // counter on.
                                    sourceSetArray[dataLimitCounter++] =
                                            sourceSet;

                                }
                            } else {
                                logger.error("Report data is not type safe: Error in typecasting");
                                throw new EpsonnetAppException(
                                        "RT103");
                            }
                        }
                    } else {
                        logger.error("Data in map is not type safe");
                        throw new EpsonnetAppException("RT106");
                    }

                }
                try {
                    // Formatter and resource files are chosen by report type only, so every set in
                    // one report shares the same formatting.
                    formatSet = propUtil.getReportFormatSet(ReportUtil.
                            getFormatterFile(getReportType()));
                    resource = ReportResourceUtil.getReportResource(
                            ReportUtil.getResourceFile(getReportType()));
                    // The whole array is passed, including any trailing null slots left by skipped
                    // keys.
                    creator = new ReportCreater(sourceSetArray, formatSet,
                                                resource, os);
                    creator.createReport();
                    // The caller's stream is closed here after a successful write, so the caller
                    // cannot write to it afterwards.
                    os.close();
                    logger.info("PDF Report is created successfully");
                } catch (IOException fnfx) {
                    logger.error(
                            "IO Exception occured while preparing PDF report"
                            + fnfx);
                    // Covers failures while loading the formatter and resource files, while
                    // writing, and while closing. All of them are reported as RT108.
                    throw new EpsonnetAppException("RT108", fnfx);
                } catch (ReportException rx) {
                    logger.error(
                            "Report component has thrown exception while preparing PDF report "
                            + rx);
                    // Errors from the reporting library are wrapped as RT111 with the original
                    // exception as the cause.
                    throw new EpsonnetAppException("RT111", rx);
                }
            } else {
                logger.error("No data available to create report");
                throw new EpsonnetAppException("RT105");
            }
        } else {
            logger.error("No data available to create report");
            // A null map is treated the same way as a map holding no data.
            throw new EpsonnetAppException("RT105");
        }

    }
}
