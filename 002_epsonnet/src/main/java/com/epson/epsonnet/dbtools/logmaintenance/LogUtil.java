package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.dbtools.logmaintenance.ui.DatabaseMaintananceTool;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

public class LogUtil
{
    /**
     * Logger Object
     */
    private static Logger log = EpsonNetLogger.getLogger(LogUtil.class.getName());

    /**
     * Closes the received OutputStreamWriter
     * 
     * @param outputWriter -
     *            OutputStreamWriter which has to be closed.
     * @throws LogMaintenanceException -
     *             Exception which is thrown during any error condition
     */
    public static void closeOutputStream(OutputStreamWriter outputWriter) throws LogMaintenanceException
    {
        try
        {
            if (outputWriter != null)
            {
                // Flushing before close pushes buffered text out first. A null writer is ignored,
                // and any IOException becomes code 9511.
                outputWriter.flush();
                outputWriter.close();
            }
        }
        catch (IOException ioException)
        {
            log.error(LogDbConfigLoader.getErrorCodeData(9511));
            log.error(EpsonNetLogger.getStackTrace(ioException));
            throw new LogMaintenanceException(new EpsonNetError(9511, null));
        }

    }

    /**
     * Closes the received BufferedReader
     * 
     * @param inputStream -
     *            BufferedReader which has to be closed.
     * @throws LogMaintenanceException -
     *             Exception which is thrown during any error condition
     */
    public static void closeInputStream(BufferedReader inputStream) throws LogMaintenanceException
    {
        try
        {
            // A null reader is ignored, and a failing close becomes code 9534.
            if (inputStream != null)
            {
                inputStream.close();
            }
        }
        catch (IOException e)
        {
            log.error(EpsonNetLogger.getStackTrace(e));
            String actualMessage = "";
            actualMessage = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader.getErrorCodeData(9534),
                                                              new Object[] {});
            log.error(actualMessage);
            throw new LogMaintenanceException(new EpsonNetError(9534,
                                                                new Object[] {}));
        }
    }

    /**
     * Closes the DatabaseMaintananceTool when the error code is 335544721
     */
    public static void closeTool(int errorCode)
    {
        // Only this exact code closes the tool; any other code returns without doing anything.
        if (errorCode == 335544721)
            DatabaseMaintananceTool.getTool().closeTool();
    }

}
