/*
 * Builds one ScannerLog record from the string fields of a scanner log entry and inserts it
 * through the iBATIS SqlMapClient. ScannerLogProcessor.processLog first checks the entry's field
 * count, data size and page field. It splits the data size with getDataSize and passes the two
 * parts here as decimal strings. From this call, processLog rethrows only e101 errors and logs any
 * other LMSException before moving to the next entry. storeScannerLogToDB validates its arguments
 * and fetches the next ID. It then copies the trimmed text fields and parses the numeric ones. The
 * record is inserted only when no equal record exists and Pages is positive.
 */
package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.ScannerLog;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ScannerLogStorer {
    private static Logger logger = Logger.getLogger(ScannerLogStorer.class);
    /**
     * Class-wide reference, reassigned from EpsonNetSqlMap.getSqlMap() on each call before the
     * existence query and the insert use it.
     */
    private static SqlMapClient sqlMap = null;

    public ScannerLogStorer() {
    }

    /**
     * This is used to store scanner log data into DB.
     * @param logEntry the String array entry from log file.
     * @param dataSizeUpper the dataSizeUpper from DataSize converted to number.
     * @param dataSizeLower the dataSizeLower from DataSize converted to number.
     * @throws LMSException This is thrown to the calling method if any database related error occurs.
     */
    public static void storeScannerLogToDB(String[] logEntry, String dataSizeUpper, String dataSizeLower) throws LMSException {
        logger.debug("storeScannerLogToDB");
        int nextID = 0;
        ScannerLog scanLog = null;
        // Validation
        if (logEntry == null) {
            // Each null argument is rejected with e120 before any ID is fetched.
            logger.error("logEntry is null");
            throw new LMSException("e120", null);
        }
        if (dataSizeUpper == null) {
            logger.error("dataSizeUpper is null");
            throw new LMSException("e120", null);
        }
        if (dataSizeLower == null) {
            logger.error("dataSizeLower is null");
            throw new LMSException("e120", null);
        }
        // Initialise
        sqlMap = EpsonNetSqlMap.getSqlMap();
        // Obtain next available ID from DB
        nextID = LMSUtil.getNextID("getMaxIDScannerLog");
        // When nextID is 0 the entry is dropped without parsing, inserting or throwing.
        if (nextID != 0) {
            scanLog = new ScannerLog();
            scanLog.setId(nextID);
            try {
                // Storing different elements to the newly created ScannerLog instance
                scanLog.setAccountName(LMSUtil.trimField(logEntry[13], LMSConstants.FIELD_LENGTH_64));
                scanLog.setAddName(LMSUtil.trimField(logEntry[27], LMSConstants.FIELD_LENGTH_255));
                scanLog.setAddress(LMSUtil.trimField(logEntry[28], LMSConstants.FIELD_LENGTH_255));
                try {
                    // The code and the job ID are parsed as base 16, so 1A becomes 26 and ff
                    // becomes 255. The other numeric fields are decimal. A bad value is logged and
                    // its setter is skipped.
                    scanLog.setCode(Integer.parseInt(logEntry[30], 16));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[30] + " to number");
                }
                try {
                    scanLog.setColor(Integer.parseInt(logEntry[16]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[16] + " to number");
                }

                scanLog.setCompID(LMSUtil.trimField(logEntry[7], LMSConstants.FIELD_LENGTH_64));
                try {
                    scanLog.setConNums(Integer.parseInt(logEntry[25]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[25] + " to number");
                }
                try {
                    // getDataSize splits the decimal data size into its last nine digits and the
                    // digits before them. For 12345678901 it gives a lower part of 345678901 and
                    // an upper part of 12.
                    scanLog.setDataSizeLower(Integer.parseInt(dataSizeLower));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + dataSizeLower + " to number");
                }
                try {
                    scanLog.setDataSizeUpper(Integer.parseInt(dataSizeUpper));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + dataSizeUpper + " to number");
                }
                scanLog.setEDate(LMSUtil.convertStringToDate(logEntry[5]));
                try {
                    // The end hour comes from index 5 using the same pattern as the start hour. A
                    // value that does not match falls back to 0.
                    scanLog.setETime(Integer.parseInt(logEntry[5].replaceFirst("\\d{4,4}\\/\\d{2,2}\\/\\d{2,2}\\s*?(\\d{2,2})\\:.*", "$1")));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[5] + " to number");
                    scanLog.setETime(0);
                }
                scanLog.setFileName(LMSUtil.trimField(logEntry[23], LMSConstants.FIELD_LENGTH_255));
                try {
                    scanLog.setFiles(Integer.parseInt(logEntry[22]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[22] + " to number");
                }
                scanLog.setFileType(LMSUtil.trimField(logEntry[24], LMSConstants.FIELD_LENGTH_16));
                scanLog.setFormName(LMSUtil.trimField(logEntry[0], LMSConstants.FIELD_LENGTH_128));
                try {
                    scanLog.setFormVer(Integer.parseInt(logEntry[1]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[1] + " to number");
                }
                scanLog.setIp(LMSUtil.trimField(logEntry[9], LMSConstants.FIELD_LENGTH_32));
                try {
                    scanLog.setJobID(Integer.parseInt(logEntry[6],16));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse "+logEntry[6]+" to number");
                }
                scanLog.setMacAddr(LMSUtil.trimField(logEntry[10], LMSConstants.FIELD_LENGTH_32));
                scanLog.setMail(LMSUtil.trimField(logEntry[26], LMSConstants.FIELD_LENGTH_255));
                scanLog.setModelName(LMSUtil.trimField(logEntry[11], LMSConstants.FIELD_LENGTH_64));
                scanLog.setName(LMSUtil.trimField(logEntry[8], LMSConstants.FIELD_LENGTH_64));
                try {
                    scanLog.setPages(Integer.parseInt(logEntry[15]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[15] + " to number");
                    // Pages is the one numeric field whose parse failure stops the entry, with
                    // e108 and no cause attached. processLog has already rejected a Pages value of
                    // 0.
                    throw new LMSException("e108", null);
                }
                scanLog.setPaperSize(LMSUtil.trimField(logEntry[19], LMSConstants.FIELD_LENGTH_128));
                try {
                    // The horizontal paper size is read from index 21 and the vertical size from
                    // index 20.
                    scanLog.setPaperSizeH(Integer.parseInt(logEntry[21]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[21] + " to number");
                }
                try {
                    scanLog.setPaperSizeV(Integer.parseInt(logEntry[20]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[20] + " to number");
                }
                try {
                    scanLog.setRes(Integer.parseInt(logEntry[17]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[17] + " to number");
                }
                scanLog.setResult(LMSUtil.trimField(logEntry[31], LMSConstants.FIELD_LENGTH_255));

                scanLog.setSDate(LMSUtil.convertStringToDate(logEntry[4]));
                scanLog.setSender(LMSUtil.trimField(logEntry[2], LMSConstants.FIELD_LENGTH_64));
                scanLog.setSerial(LMSUtil.trimField(logEntry[12], LMSConstants.FIELD_LENGTH_32));
                try {
                    scanLog.setSTime(Integer.parseInt(logEntry[4].replaceFirst("\\d{4,4}\\/\\d{2,2}\\/\\d{2,2}\\s*?(\\d{2,2})\\:.*", "$1")));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[4] + " to number");
                    scanLog.setSTime(0);
                }
                scanLog.setTitle(LMSUtil.trimField(logEntry[29], LMSConstants.FIELD_LENGTH_255));
                try {
                    scanLog.setType(Integer.parseInt(logEntry[3]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[3] + " to number");
                }
                scanLog.setUserName(LMSUtil.trimField(logEntry[14], LMSConstants.FIELD_LENGTH_64));

                // Only records that are not yet stored and have at least one page are inserted.
                Integer exist = (Integer) sqlMap.queryForObject("getScanLogExist", scanLog);
                // The existence query gets the fully populated ScannerLog, so every setter must
                // run first. Unlike the print path, a duplicate or zero-page entry is skipped
                // without any log line.
                if ( (0 == exist.intValue()) && (scanLog.getPages() > 0) ) {
                    sqlMap.insert("insertScannerLog", scanLog);
                }

            } catch (NumberFormatException exNF) {
                // Reached only by a NumberFormatException that escapes the per-field handlers; it
                // becomes e108 with the cause kept.
                logger.error("Cannot parse String to Number");
                throw new LMSException("e108", exNF);

            } catch (SQLException sqlEx) {
                // SQL failures become e101, the one code that processLog rethrows from this call
                // instead of logging it and moving to the next entry.
                logger.error("Database related error: " + sqlEx.getMessage());
                throw new LMSException("e101", sqlEx);
            }
        }
    }

}
