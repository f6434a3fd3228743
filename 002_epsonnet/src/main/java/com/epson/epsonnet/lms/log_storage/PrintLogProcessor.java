/*
 * Turns each tab-separated entry of a LogData into a fixed-width field array, normalises and
 * validates it, and hands it to PrintLogStorer.storePrintLogToDB. The steps for one entry run in
 * order: pad or reject by field count, upper-case selected fields, check and rewrite the port
 * through PrintLogChecker, run the exclusion checks, map media and resolution codes, and split the
 * user name into a client user and client type. The expected width depends on logType, and logType
 * is also passed to every checker call that consults port exclusions.
 */
package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The PrintLogProcessor object checks and converts the parsed log entries
 * and sends them to the PrintLogStorer object.
 *
 */
public class PrintLogProcessor {

    private static Logger logger = Logger.getLogger(PrintLogProcessor.class);

    /**
     * A LMSException in one entry is logged, and that entry is skipped while the rest continue;
     * a database error (e101) ends the run.
     */
    public static void processLog(LogData logData, int logType) throws LMSException {

        logger.debug("processLog");
        int maxLogDataLength = 0;
        Vector vecLog = null;

        if (logData == null) {
            logger.error("No Log Data to process");
            throw new LMSException("e120", null);
        }

        // Determine the maximum number of strings expected in the log entry
        // This depends on the logType
        if (logType == LMSConstants.PMS) {
            maxLogDataLength = LMSConstants.TOTAL_PRINTLOG_LENGTH;
        } else if (logType == LMSConstants.LCS) {
            // Any other logType leaves the width at 0; every split array has at least one element,
            // so each entry then fails with e113 and is skipped.
            maxLogDataLength = LMSConstants.TOTAL_PRINTLOG_COL_LENGTH;
        }

        vecLog = logData.getLogData();
        String[] logEntry = null;

        if (vecLog != null && vecLog.size() > 0) {
            for (int i = 0; i < vecLog.size(); i++) {
                try {
                    logEntry = vecLog.elementAt(i).toString().split("\t");

                    String clientType = null;
                    String clientUser = "";
                    // Later steps read fixed positions such as 10, 14, 33 and 38, so short entries
                    // are padded with empty strings to keep every index in range.
                    if (logEntry.length < maxLogDataLength) {
                        // Pad the missing fields with empty strings
                        String[] temp = new String[maxLogDataLength];
                        logger.error("Log entry length is less than" + maxLogDataLength + ", " + "There are " + logEntry.length + " entries only");
                        for (int j = 0; j < logEntry.length; j++) {
                            temp[j] = logEntry[j];
                        }
                        for (int j = logEntry.length; j < maxLogDataLength; j++) {
                            temp[j] = "";
                        }
                        logEntry = temp;
                    } else if (logEntry.length > maxLogDataLength) {
                        logger.error("Log entry length is greater than " + maxLogDataLength);
                        throw new LMSException("e113", null);
                    }

                    // Port (8) and host (14) are upper-cased before checkPort because it matches
                    // the host prefix with a case-sensitive indexOf.
                    if (logEntry[7] != null && !logEntry[7].equals("")) {
                        logEntry[7] = logEntry[7].toUpperCase();
                    }

                    if (logEntry[8] != null && !logEntry[8].equals("")) {
                        logEntry[8] = logEntry[8].toUpperCase();
                    }

                    if (logEntry[10] == null || logEntry[10].equals("")) {
                        logger.error("Invalid user " + logEntry[10]);
                        throw new LMSException("e133", null);
                    }
                    logEntry[10] = logEntry[10].toUpperCase();

                    if (logEntry[14] != null && !logEntry[14].equals("")) {
                        logEntry[14] = logEntry[14].toUpperCase();
                    }

                    // For host "pc01" this builds the prefix \\PC01\; checkPort turns port
                    // "\\PC01\USB001" into "\\PC01\USB001" through its USB branch, then applies
                    // the port exclusions.
                    String pcName = "\\\\" + logEntry[14] + "\\";
                    // Check the port information contained and store the port info
                    //after performing all checks (like excluding port, etc.)
                    logEntry[8] = PrintLogChecker.checkPort(logEntry[8], pcName, logType);

                    if (logEntry[8] == null || logEntry[8].equals("")) {
                        logger.error("Invalid Port " + logEntry[8]);
                        throw new LMSException("e115", null);
                    }

                    // Field 33 is compared directly; padding guarantees it is at least an empty
                    // string rather than null.
                    if (logEntry[33].equals("0")) {
                        logger.error("PageE cannot be Zero");
                        throw new LMSException("e120", null);
                    }

                    if (!logEntry[8].equals("") && logEntry[8] != null) {
                        // Field 5 is the OS name; on WIN2K, WINXP or WINS2003 a port such as "IP_"
                        // followed by an IP address is reduced to the bare address and checked
                        // against the port exclusions again.
                        logEntry[8] = PrintLogChecker.convertPortName(logEntry[8], logEntry[5], logType);

                        logEntry[8] = PrintLogChecker.checkExcludeChar(logEntry[8]);
                    }

                    // A match in any of these exclusion lists throws e123, which drops the whole
                    // entry through the catch below.
                    if (!logEntry[4].equals("") && logEntry[4] != null) {
                        logEntry[4] = PrintLogChecker.checkExcludeItems(LMSConstants.EXCLUDE_APPLICATION, logEntry[4], logType);
                    }
                    if (!logEntry[9].equals("") && logEntry[9] != null) {
                        logEntry[9] = PrintLogChecker.checkExcludeItems(LMSConstants.EXCLUDE_DOCUMENT, logEntry[9], logType);
                    }
                    if (!logEntry[15].equals("") && logEntry[15] != null) {
                        logEntry[15] = PrintLogChecker.checkExcludeItems(LMSConstants.EXCLUDE_DRIVER, logEntry[15], logType);
                    }

                    if (!logEntry[24].equals("") && logEntry[24] != null) {
                        try {
                            // convertMedia returns the high 16 bits of the configured media value
                            // whose low 16 bits match the input, for example 0x20005 maps 5 to 2
                            // when 5 lies above ORIGINAL_PAPER_TYPE_VIUS; a result of 0, an empty
                            // field or an unparseable field is stored as 1.
                            int media = PrintLogChecker.convertMedia(Long.parseLong(logEntry[24]));

                            if (media == 0) {
                                logEntry[24] = 1 + "";
                            } else {
                                logEntry[24] = media + "";
                            }

                        } catch (NumberFormatException exNF) {
                            logger.error("Cannot parse " + logEntry[24]);
                            logEntry[24] = 1 + "";
                        }
                    } else {
                        logEntry[24] = 1 + "";
                    }

                    if (logEntry[26] != null && logEntry[18] != null) {
                        try {
                            // Field 18 selects the printer type's low-resolution limit; values 0,
                            // 1 and 99 pass unchanged, others become 1 above the limit and 0 at or
                            // below it, and an unparseable value is stored as 0.
                            logEntry[26] = PrintLogChecker.convertResolution(Integer.parseInt(logEntry[26]), logEntry[18]) + "";
                        } catch (NumberFormatException exNF) {
                            logger.error("Cannot parse " + logEntry[26]);
                            logEntry[26] = 0 + "";

                        }
                    }

                    // Remove excluded characters from the user name and
                    // split it into the client user and client type
                    if (!logEntry[10].equals("") && logEntry[10] != null) {
                        logEntry[10] = PrintLogChecker.checkExcludeChar(logEntry[10]);

                        // Excluded characters are removed first. parseUsername gets the upper-cased
                        // field, as its COPY and FAX tokens are upper-case.
                        ArrayList arrList = PrintLogChecker.parseUsername(logEntry[10], clientUser);

                        // parseUsername returns the client type as a string at index 0 and the
                        // user at index 1; for "DOMAIN:USER" these are the print type and
                        // "DOMAIN:USER".
                        clientUser = (String) arrList.get(1);
                        clientType = (String) arrList.get(0);
                    }

                    if (logType == LMSConstants.PMS && logEntry[38] != null && !logEntry[38].equals("")) {

                        // For PMS logs, the hexadecimal bit flags in field 38 override the type
                        // taken from the user name; without the print bit the type becomes 0.
                        clientType = PrintLogChecker.getClientType(logEntry[38]) + "";
                    }
                    logger.info("Storing the Job with Job ID: " + logEntry[6]);
                    PrintLogStorer.storePrintLogToDB(logEntry, clientUser, clientType, logType);
                } catch (LMSException exLMS) {
                    logger.error(exLMS.getError());
                    if ("e101".equals(exLMS.getErrorCode())) {
                        throw exLMS;
                    }
                }
            }
        }
    }
}
