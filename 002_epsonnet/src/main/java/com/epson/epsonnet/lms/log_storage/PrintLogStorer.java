/*
 * Builds one PrintLog record from an array of string fields and inserts it into the database
 * through the iBATIS SqlMapClient. storePrintLogToDB checks its three references and fetches the
 * next ID. It then copies the text fields through trimField and parses each numeric field on its
 * own, so one bad number does not stop the rest. Finally it asks the database whether an equal
 * record exists before inserting. Of the parsing steps, only PageE aborts the record. Other
 * unparsable numbers are logged and left at the value a new PrintLog starts with. The only state
 * kept between calls is the shared SqlMapClient reference.
 */
package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class PrintLogStorer {
    private static Logger logger = Logger.getLogger(PrintLogStorer.class);
    /**
     * Shared by all calls. storePrintLogToDB reassigns it from EpsonNetSqlMap.getSqlMap() on every
     * call before the existence query and the insert use it, so no separate setup call is needed.
     */
    private static SqlMapClient sqlMap = null;

    public PrintLogStorer() {
    }

    /**
     * This method stores the print log data to DB.
     * @param logEntry the String Array entry from log file
     * @param clientUser the Network Client name
     * @param clientType the Network Client Type
     * @param type the type
     * @throws LMSException This is thrown to the calling method if any database related error occurs.
     */
    public static void storePrintLogToDB(String[] logEntry, String clientUser, String clientType, int type) throws LMSException {
        logger.debug("storePrintLogToDB");
        PrintLog prtLog = null;
        int nextID = 0;
        // Validation
        if (logEntry == null) {
            // A null array, user or type is each rejected with error code e120 before any ID is
            // fetched or any row is written.
            logger.error("logEntry is null");
            throw new LMSException("e120", null);
        }
        if (clientUser == null) {
            logger.error("clientUser is null");
            throw new LMSException("e120", null);
        }
        if (clientType == null) {
            logger.error("clientType is null");
            throw new LMSException("e120", null);
        }
        // initialise
        prtLog = new PrintLog();
        // Refreshes the shared client on each call; the existence query and the insert below use
        // this reference.
        sqlMap = EpsonNetSqlMap.getSqlMap();
        // Obtain next available ID from DB
        nextID = LMSUtil.getNextID("getMaxIDPrintLog");
        // A nextID of 0 skips the whole record. Nothing is parsed or inserted, and the method
        // returns normally without an exception, just as it does after a successful insert.
        if (nextID != 0) {
            prtLog.setId(nextID);
            try {
                // Indices 2 through 37 of logEntry are read, and indices 0 and 1 are not, so the
                // array must hold at least 38 elements. A shorter array throws
                // ArrayIndexOutOfBoundsException, which is not caught here. Each text field goes
                // through trimField together with a FIELD_LENGTH constant.
                prtLog.setTitle(LMSUtil.trimField(logEntry[2], LMSConstants.FIELD_LENGTH_254));
                prtLog.setLType(LMSUtil.trimField(logEntry[3], LMSConstants.FIELD_LENGTH_128));
                prtLog.setApp(LMSUtil.trimField(logEntry[4], LMSConstants.FIELD_LENGTH_254));
                prtLog.setOs(LMSUtil.trimField(logEntry[5], LMSConstants.FIELD_LENGTH_64));
                prtLog.setPrinter(LMSUtil.trimField(logEntry[7], LMSConstants.FIELD_LENGTH_128));
                prtLog.setPort(LMSUtil.trimField(logEntry[8], LMSConstants.FIELD_LENGTH_64));
                prtLog.setDoc(LMSUtil.trimField(logEntry[9], LMSConstants.FIELD_LENGTH_254));
                prtLog.setPc(LMSUtil.trimField(logEntry[14], LMSConstants.FIELD_LENGTH_15));
                prtLog.setDrv(LMSUtil.trimField(logEntry[15], LMSConstants.FIELD_LENGTH_254));
                prtLog.setProc(LMSUtil.trimField(logEntry[16], LMSConstants.FIELD_LENGTH_254));
                prtLog.setData(LMSUtil.trimField(logEntry[17], LMSConstants.FIELD_LENGTH_32));
                prtLog.setPType(LMSUtil.trimField(logEntry[18], LMSConstants.FIELD_LENGTH_32));
                try {
                    // The job ID and the numeric fields below follow one pattern. A
                    // NumberFormatException is logged and the setter is skipped, so the field
                    // keeps the value the new PrintLog had and processing goes on.
                    prtLog.setJobID(Integer.parseInt(logEntry[6]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[6] + " to number");
                }
                prtLog.setSDate(LMSUtil.convertStringToDate(logEntry[11]));
                try {
                    // Takes the hour from the start timestamp. replaceFirst matches four digits,
                    // slash, two digits, slash, two digits, optional whitespace, then two digits
                    // and a colon, and keeps only those two digits. A value whose time part is
                    // 09:15:00 therefore yields 09, which parses to 9. When the pattern does not
                    // match, the string comes back unchanged and normally fails parseInt, which
                    // sets STime to 0 explicitly.
                    prtLog.setSTime(Integer.parseInt(logEntry[11].replaceFirst("\\d{4,4}\\/\\d{2,2}\\/\\d{2,2}\\s*?(\\d{2,2})\\:.*", "$1")));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[11] + " to number");
                    prtLog.setSTime(0);
                }
                // The end timestamp is stored only as a date; unlike the start, no hour is taken
                // from it.
                prtLog.setEDate(LMSUtil.convertStringToDate(logEntry[12]));
                try {
                    prtLog.setPages(Integer.parseInt(logEntry[13]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[13] + " to number");
                }
                try {
                    prtLog.setHPages(Integer.parseInt(logEntry[19]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[19] + " to number");
                }
                try {
                    // Duplex, size, color, collate, orientation, faces and SizeE are parsed as
                    // short. A value outside -32768 to 32767 counts as unparsable and is logged
                    // like any other bad number.
                    prtLog.setDuplex(Short.parseShort(logEntry[20]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[20] + " to number");
                }
                try {
                    prtLog.setSize(Short.parseShort(logEntry[21]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[21] + " to number");
                }
                try {
                    prtLog.setSizeX(Integer.parseInt(logEntry[22]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[22] + " to number");
                }
                try {
                    prtLog.setSizeY(Integer.parseInt(logEntry[23]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[23] + " to number");
                }
                try {
                    prtLog.setMedia(Integer.parseInt(logEntry[24]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[24] + " to number");
                }
                try {
                    prtLog.setColor(Short.parseShort(logEntry[25]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[25] + " to number");
                }
                try {
                    prtLog.setRes(Integer.parseInt(logEntry[26]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[26] + " to number");
                }
                try {
                    prtLog.setCollate(Short.parseShort(logEntry[27]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[27] + " to number");
                }
                try {
                    prtLog.setOrient(Short.parseShort(logEntry[28]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[28] + " to number");
                }
                try {
                    prtLog.setFaces(Short.parseShort(logEntry[29]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[29] + " to number");
                }
                try {
                    prtLog.setSizeE(Short.parseShort(logEntry[30]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[30] + " to number");
                }
                try {
                    prtLog.setSizeEX(Integer.parseInt(logEntry[31]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[31] + " to number");
                }
                try {
                    prtLog.setSizeEY(Integer.parseInt(logEntry[32]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[32] + " to number");
                }
                try {
                    prtLog.setPageE(Integer.parseInt(logEntry[33]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[33] + " to number");
                    // PageE is the one numeric field whose parse failure stops the record. It is
                    // thrown as e108, which the SQLException handler below does not catch, so the
                    // method ends without an insert.
                    throw new LMSException("e108", exNF);
                }
                try {
                    // Toner usage for different color may not be available.
                    // In that case available value will be 'NULL' value.
                    prtLog.setTonerK(Integer.parseInt(logEntry[34]));
                } catch (NumberFormatException exNF) {
                    // A literal NULL toner value lands here. The record is still stored, with that
                    // toner field left unset.
                    logger.error("Cannot parse " + logEntry[34] + " to number");
                }
                try {
                    prtLog.setTonerC(Integer.parseInt(logEntry[35]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[35] + " to number");
                }
                try {
                    prtLog.setTonerY(Integer.parseInt(logEntry[36]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[36] + " to number");
                }
                try {
                    prtLog.setTonerM(Integer.parseInt(logEntry[37]));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + logEntry[37] + " to number");
                }
                /**
                 * To make all the user names as Upper case.
                 */
                prtLog.setUser(LMSUtil.trimField(clientUser, LMSConstants.FIELD_LENGTH_40).toUpperCase());
                /**
                 * To make all the user names as Upper case.
                 */
                prtLog.setClientUser(LMSUtil.trimField(logEntry[10], LMSConstants.FIELD_LENGTH_32).toUpperCase());
                // A non-numeric clientType does not fail the record; it falls back to
                // LMSConstants.CLIENTTYPE_PRINT.
                try {
                    prtLog.setClientType(Integer.parseInt(clientType));
                } catch (NumberFormatException exNF) {
                    logger.error("Cannot parse " + clientType + " to number");
                    prtLog.setClientType(LMSConstants.CLIENTTYPE_PRINT);
                }

                // Only records that are not yet stored and have at least one page are inserted.
                Integer exist = (Integer) sqlMap.queryForObject("getPrintLogExist", prtLog);
                // The existence query receives the fully filled PrintLog, so every setter above
                // must run before it. A row is inserted only when the query returns 0 and PageE is
                // positive. A PageE of 0, or a query result of 1, ends at the log line below
                // without an exception.
                if ((0 == exist.intValue()) && (prtLog.getPageE() > 0)) {
                    sqlMap.insert("insertPrintLog", prtLog);
                } else {
                    logger.error("Duplicate or invalid Print Log Record. So, ignoring ");
                }

            } catch (SQLException sqlEx) {
                // SQL failures from the existence query or the insert are wrapped as e101, with
                // the SQLException kept as the cause.
                logger.error("Database related error: " + sqlEx.getMessage());
                throw new LMSException("e101", sqlEx);
            }
        }
    }



}
