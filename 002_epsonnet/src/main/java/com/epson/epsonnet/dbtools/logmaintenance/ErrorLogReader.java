package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 *
 * This class reads data from an input file and saves each line in
 * the file as individual tuple in the database.
 *
 */
public class ErrorLogReader {

    /**
     * The null check makes loadData run only on the first construction in the process.
     */
    private static Logger log = null;
    public ErrorLogReader() {
        if (log == null) {
            LogDbConfigLoader.loadData();
            log = EpsonNetLogger.getLogger(PrintLogReader.class.getName());
        }

    }

    /**
     * Creates the BufferedReader, skips the header line, reads the rest
     * line by line and inserts each into the database as an ErrorLogBean
     *
     * @param inputFilePath
     * @throws LogMaintenanceException
     */
    public void readLogData(String inputFilePath) throws LogMaintenanceException {
        BufferedReader inputStreamReader = null;
        try {
            inputStreamReader = new BufferedReader(new InputStreamReader(new FileInputStream(inputFilePath), "UTF-8"));
            // The first line is the header and is discarded. An empty file returns null here and
            // nothing is inserted.
            String dataRecord = inputStreamReader.readLine();
            ErrorLogBean errorLogBean = null;
            LogDataReader dataReader = new LogDataReader();

            // Every later line, including a blank one, becomes one bean and one insert.
            while ((dataRecord = inputStreamReader.readLine()) != null) {
                errorLogBean = new ErrorLogBean(dataRecord);
                dataReader.insertErrorLogBean(errorLogBean);
            }
        } catch (IOException ioEx) {
            // FileNotFoundException is an IOException, so a missing file also ends here with code
            // 9511.
            Object[] object = new Object[1];
            object[0] = inputFilePath;
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            String errorMessage = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader.getErrorCodeData(9511), object);
            log.error(errorMessage);
            throw new LogMaintenanceException(new EpsonNetError(9511, object));
        } finally {
            LogUtil.closeInputStream(inputStreamReader);
        }
    }

}
