/*
 * Restores group rows from a UTF-8 text file into the database. restoreGroupData reads the file
 * line by line, skips the first line, builds a LogDbGroupBean from each remaining line and inserts
 * it through one SystemDbWrapper. A failure on a single line is logged and the loop moves on; only
 * failing to open or read the file aborts the call with an error code.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * This class reads group data from the file and inserts to db.
 */

public class GroupDataReader {

    private static Logger log = null;

    public GroupDataReader() {
        if (log == null)
            log = EpsonNetLogger.getLogger(GroupDataReader.class.getName());
    }

    public void restoreGroupData(String filePath) throws LogMaintenanceException {
        FileInputStream inputStream = null;
        BufferedReader inputStreamReader = null;
        boolean isHeader;
        String dataRecord;
        LogDbGroupBean dbGroupBean = null;
        // One wrapper serves every line of this call.
        SystemDbWrapper dbWrapper = new SystemDbWrapper();
        try {
            inputStream = new FileInputStream(filePath);
            inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            isHeader = false;

            // The first line holds the column headers and is skipped
            while ((dataRecord = inputStreamReader.readLine()) != null) {
                if (!isHeader) {
                    isHeader = true;
                    continue;
                }
                // A bad line, whether its parse or its insert fails, is only logged, so the rest
                // of the file is still restored and the caller gets no exception for it.
                try {
                    dbGroupBean = new LogDbGroupBean(dataRecord);
                    dbWrapper.insertGroupData(dbGroupBean);
                } catch (LogMaintenanceException lmEx) {
                    log.error(EpsonNetLogger.getStackTrace(lmEx));
                }

            }
        } catch (FileNotFoundException fnEx) {
            // FileNotFoundException extends IOException, so it has to be caught first to report
            // 9504 with the path instead of the general read error 9515.
            Object[] object = new Object[1];
            object[0] = filePath;
            log.error(EpsonNetLogger.getStackTrace(fnEx));
            String errorMessage = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader.getErrorCodeData(9504), object);
            log.error(errorMessage);
            throw new LogMaintenanceException(new EpsonNetError(9504, object));
        } catch (IOException ioEx) {
            Object[] object = new Object[1];
            object[0] = filePath;
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            String errorMessage = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader.getErrorCodeData(9515), object);
            log.error(errorMessage);
            throw new LogMaintenanceException(new EpsonNetError(9515, object));
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and FileInputStream it
            // wraps; if opening the file failed, the reader is still null when it is handed over.
            LogUtil.closeInputStream(inputStreamReader);
        }
    }
}
