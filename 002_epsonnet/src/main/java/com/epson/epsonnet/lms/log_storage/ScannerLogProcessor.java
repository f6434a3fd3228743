package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ScannerLogProcessor {
    private static Logger logger = Logger.getLogger(ScannerLogProcessor.class);

    public ScannerLogProcessor() {
    }

    /**
     * This methods simply delegates the scanner log file data to Scanner Log File Storer.
     * It acts like a facade between LogCollectorService and ScannerLogStorer classes.
     * @param logData the LogData which hold the scanner log text formatted in it.
     * @throws LMSException This is thrown to the calling method if any processing error occurs.
     */
    public static void processLog(LogData logData) throws LMSException {
        logger.debug("processLog");
        Vector vecLog = null;
        // Validation
        if (logData == null) {
            logger.error("No Log Data to process");
            throw new LMSException("e120", null);
        }
        // Obtain the log data
        vecLog = logData.getLogData();
        // Null or empty log data is a no-op.
        if (vecLog != null && vecLog.size() > 0) {
            for (int i = 0; i < vecLog.size(); i++) {
                boolean storing = false;
                try {
                    String[] logEntry = vecLog.elementAt(i).toString().split("\t");
                    Vector vecDataSize = null;
                    // Invalid entry: If the split String length is not equal to 32 then ignore the entry
                    if (logEntry.length != LMSConstants.TOTAL_PRINTLOG_SCN_LENGTH) {
                        logger.error("LCS: Log entry length is not equal to 32");
                        throw new LMSException("e113", null);
                    }
                    // Data size should not be empty
                    if (logEntry[18].equals("") || logEntry[18] == null) {
                        logger.error("Invalid data size: null");
                        throw new LMSException("e120", null);
                    }
                    // Pages should not be zero
                    if (logEntry[15].equals("0")) {
                        logger.error("Pages cannot be Zero");
                        throw new LMSException("e120", null);
                    }
                    // Obtain the dataSizeUpper and dataSizeLower and pass it to be stored in DB.
                    vecDataSize = getDataSize(logEntry[18]);
                    if (vecDataSize == null || vecDataSize.size() == 0) {
                        logger.error("Invalid data size");
                        throw new LMSException("e120", null);
                    }
                    // Element 1 is the upper part and element 0 the lower part, as built in
                    // getDataSize.
                    String dataSizeUpper = vecDataSize.elementAt(1).toString();
                    String dataSizeLower = vecDataSize.elementAt(0).toString();
                    // Delegate the Scanned Log Entry for storage
                    storing = true;
                    ScannerLogStorer.storeScannerLogToDB(logEntry, dataSizeUpper, dataSizeLower);
                } catch (LMSException exLMS) {
                    logger.error(exLMS.getError());
                    if (storing && "e101".equals(exLMS.getErrorCode())) {
                        throw exLMS;
                    }
                }
            }
        }

    }

    /**
     * This is used to retrieve data size in a vector of DataSizeUpper and DataSizeLower
     * @param dataSize the string which contains data size.
     * @throws LMSException This is thrown to the calling method if any error occurs.
     * @return Vector
     */
    public static Vector getDataSize(String dataSize) throws LMSException {
        // Example: "12345678901" gives upper 12 and lower 345678901. The lower part holds at most
        // nine digits, so it always fits an int.
        logger.debug("getDataSize");
        /* The last 9 digits are stored in dataSizeLower and
         * the digits before them are stored in dataSizeUpper.
         * Element 0 of the result holds the lower part, element 1 the upper part. */
        Vector vecDataSize = new Vector();
        // Validation
        if (dataSize == null || dataSize.equals("")) {
            logger.error("Invalid data size");
            throw new LMSException("e120", null);
        }
        long dataSizeUpper = 0;
        long dataSizeLower = 0;
        char[] charArray = dataSize.toCharArray();
        int length = charArray.length;
        for (int i = length - 1, j = 0; i >= 0; i--, j++) {
            // Any non-digit character, including a sign or a space, rejects the whole value.
            if (charArray[j] < '0' || charArray[j] > '9') {
                logger.error("Invalid Data Size: " + dataSize);
                throw new LMSException("e120", null);
            }
            // i is the number of digits to the right of position j. Digits with more than eight
            // after them go to the upper part.
            if (8 < length && 8 < i) {
                // Upper
                dataSizeUpper = dataSizeUpper * 10 + (charArray[j] - '0');
            } else {
                // Lower
                dataSizeLower = dataSizeLower * 10 + (charArray[j] - '0');
            }
        }
        vecDataSize.add(0, new Integer((int) dataSizeLower));
        vecDataSize.add(1, new Integer((int) dataSizeUpper));
        return vecDataSize;
    }
}
