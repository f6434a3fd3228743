/*
 * Exports the error-log rows selected by a parameter map to a UTF-8, comma-separated text file.
 * writeLogData validates the path, opens the writer in append mode, writes one header line, asks
 * ErrorLogDbWrapper for the matching count and, only when it is above zero, fetches the rows and
 * writes one line per row through printBeanObject. printColumnHeaders and printBeanObject write to
 * the writer field that writeLogData opens, so they only work inside that call, and their column
 * orders have to stay aligned. Path and I/O failures are logged and turned into a
 * LogMaintenanceException with a configured error code.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.dbtools.FileUtil;
import com.epson.epsonnet.dbtools.ImportExportException;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is a class that is used to write the formatted file  for the error Log Data.
 * 
 */
public class ErrorLogWriter extends AbsLogWriter {

    private static Logger log = null;

    private OutputStreamWriter outputStreamWriter = null;

    static {
        // Runs once when the class is initialised, so the error-code texts are loaded before any
        // instance logs a message.
        LogDbConfigLoader.loadData();
    }

    public ErrorLogWriter() {
        if (log == null) {
            log = EpsonNetLogger.getLogger(ErrorLogWriter.class.getName());
        }
    }
    
    /**
     * This method writes the log data by  extending from AbsLogWriter
     * 
     * @param outputFilePath
     * @param map
     *            Map
     * @exception LogMaintenanceException
     * 
     * @return void
     * 
     */
    public void writeLogData(String outputFilePath, Map map) throws LogMaintenanceException {
        int totalNumberOfRecords = 0;

        try {

            //Validate the File Name
            FileUtil.validateFilePath(outputFilePath);
            
            //Creates the instance of DBWrapper.
            ILogDbWrapper dbWrapper = FactoryDbWrapper.getDbwrapper(LogDbConstant.errorLogDB);
            
            //Creates the OutputStreamWriter.
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(outputFilePath, true), "UTF-8");
            // The header is written before the count is checked, so an empty range still leaves
            // the header line; because the stream appends, an existing file keeps its content and
            // the new lines follow it.
            printColumnHeaders();

            totalNumberOfRecords = dbWrapper.getLogRecordsCount(map);

            // Zero matches logs message 9550 with the count 0 and returns early; the finally block
            // still closes the file.
            if (totalNumberOfRecords == 0) {
                String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550), new Object[] { totalNumberOfRecords });
                log.info(errorMessage);
                return;
            }

            Object[] obj = new Object[1];
            obj[0] = totalNumberOfRecords;
            // The same 9550 message is logged with the real count, so 42 matching rows gives 42 as
            // its argument.
            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550), obj);
            log.info(errorMessage);

            List records = dbWrapper.getLogInfoByDate(map);
            Iterator mapIterator = records.iterator();
            ErrorLogBean errorLogBean = null;
            while (mapIterator.hasNext()) {
                // Each element has to be an ErrorLogBean; any other type raises
                // ClassCastException, which no catch block here handles.
                errorLogBean = (ErrorLogBean) mapIterator.next();
                printBeanObject(errorLogBean);
            }
        } catch (IOException ioEx) {
            // An IOException here comes from opening the file or the UTF-8 writer, because the
            // helper methods convert their own write errors; message 9511 gets the path as
            // argument 0.
            Object[] object = new Object[2];
            object[0] = outputFilePath;
            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9511), object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            throw new LogMaintenanceException(new EpsonNetError(9511, object));
        } catch (ImportExportException iExpEx) {
            // ImportExportException comes from FileUtil.validateFilePath, before any file is
            // opened, and becomes error 9515 with the path.
            Object[] object = new Object[2];
            object[0] = outputFilePath;
            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9515), object);
            log.error(errorMessage);
            log.error(EpsonNetLogger.getStackTrace(iExpEx));
            throw new LogMaintenanceException(new EpsonNetError(9515, object));
        } finally {
            LogUtil.closeOutputStream(outputStreamWriter);
        }

    }

    /**
     * Writes the fourteen column names in the order printBeanObject writes its fields, ending with
     * a single '\n' rather than the platform line separator.
     */
    protected void printColumnHeaders() throws LogMaintenanceException {
    
        try {
            outputStreamWriter.write("FK_DEVICE_ID");
            outputStreamWriter.write(",");
            outputStreamWriter.write("RECORD_DATE");
            outputStreamWriter.write(",");
            outputStreamWriter.write("RELEASE_DETECTION_DATE");
            outputStreamWriter.write(",");
            outputStreamWriter.write("ERROR_LEVEL");
            outputStreamWriter.write(",");
            outputStreamWriter.write("CODE");
            outputStreamWriter.write(",");
            outputStreamWriter.write("ERROR_GROUP");
            outputStreamWriter.write(",");
            outputStreamWriter.write("GROUP_INDEX");
            outputStreamWriter.write(",");
            outputStreamWriter.write("GROUP_DESCRIPTION");
            outputStreamWriter.write(",");
            outputStreamWriter.write("SEVERITY_LEVEL");
            outputStreamWriter.write(",");
            outputStreamWriter.write("TRAINING_LEVEL");
            outputStreamWriter.write(",");
            outputStreamWriter.write("LOCATION");
            outputStreamWriter.write(",");
            outputStreamWriter.write("ERROR_CONTENTS");
            outputStreamWriter.write(",");
            outputStreamWriter.write("GENERATING_TIME");
            outputStreamWriter.write(",");
            outputStreamWriter.write("ALERT_INDEX");
            // Created a newLine
            outputStreamWriter.write('\n');
        } catch (IOException ioEx) {
            // The writer is closed here before rethrowing, and writeLogData's finally block then
            // passes the same writer to LogUtil.closeOutputStream again.
            LogUtil.closeOutputStream(outputStreamWriter);
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            log.error(LogDbConfigLoader.getErrorCodeData(9511));
            throw new LogMaintenanceException(new EpsonNetError(9511, null));
        }
    }

    /**
     * Writes one bean as a line of fourteen comma-separated fields; a null date, code or other
     * nullable object leaves an empty field between commas, so the column count stays fixed.
     */
    protected void printBeanObject(ErrorLogBean errorLogBean) throws LogMaintenanceException {
        try {
            
            outputStreamWriter.write(Integer.valueOf(errorLogBean.getFK_DEVICE_ID()).toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getRecord_Date() != null)
                outputStreamWriter.write(errorLogBean.getRecord_Date().toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getRelease_Detection_Date() != null)
                outputStreamWriter.write(errorLogBean.getRelease_Detection_Date().toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getError_level() != null)
                outputStreamWriter.write(errorLogBean.getError_level().toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getCode() != null)
                outputStreamWriter.write(errorLogBean.getCode().toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getError_group() != null)
                outputStreamWriter.write(errorLogBean.getError_group().toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getGroup_index() != null)
                outputStreamWriter.write(errorLogBean.getGroup_index().toString());
            outputStreamWriter.write(",");
            if (errorLogBean.getGroup_description() != null) {
                // Description and contents are always wrapped in double quotes, with every inner
                // double quote replaced by a tab so the field holds no quote of its own; for
                // example say "hi" is written quoted with tabs where the two inner quotes were,
                // and null becomes an empty quoted pair.
                outputStreamWriter.write("\"" + (errorLogBean.getGroup_description()).replace('"', '\t') + "\"");
            } else
                outputStreamWriter.write("\"\"");
            outputStreamWriter.write(",");
            outputStreamWriter.write(errorLogBean.getSeverity_level());
            outputStreamWriter.write(",");
            outputStreamWriter.write(errorLogBean.getTraining_level());
            outputStreamWriter.write(",");
            outputStreamWriter.write(errorLogBean.getLocation());
            outputStreamWriter.write(",");
            
            if (errorLogBean.getError_contents() != null) {
                outputStreamWriter.write("\"" + errorLogBean.getError_contents().replace('"', '\t') + "\"");
            } else
                outputStreamWriter.write("\"\"");

            outputStreamWriter.write(",");
            if (errorLogBean.getGenerating_time() != null)
                outputStreamWriter.write(errorLogBean.getGenerating_time().toString());
            outputStreamWriter.write(",");
            outputStreamWriter.write(errorLogBean.getAlert_index());
           
            outputStreamWriter.write('\n');

        } catch (IOException ioEx) {
            // Same close-then-throw handling as printColumnHeaders, with error 9511 and no
            // arguments.
            LogUtil.closeOutputStream(outputStreamWriter);
            log.error(EpsonNetLogger.getStackTrace(ioEx));
            log.error(LogDbConfigLoader.getErrorCodeData(9511));
            throw new LogMaintenanceException(new EpsonNetError(9511, null));
        }
    }

}
