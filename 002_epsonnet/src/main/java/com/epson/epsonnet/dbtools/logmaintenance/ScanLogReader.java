package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * <p>Class purpose.</p>
 * This class will read the scan log from the file
 */

public class ScanLogReader {

	private static Logger log = null;
	
	public ScanLogReader()
	{
		// Config loading and logger creation happen only on the first construction, because log is
		// static.
		if(log == null)
		{
			LogDbConfigLoader.loadData();
			log = EpsonNetLogger.getLogger(PrintLogReader.class.getName());
		}
	}
	/**
	 * Read the scanlog data from the file and update the DB
	 * @param filePath The path of the file
	 * @throws LogMaintenanceException If an IOException occurs it throws LogMaintenanceException.
	 */
	public void readLogData(String filePath) throws LogMaintenanceException
	{
		BufferedReader inputStreamReader = null;
		String inPutRecord = null;
		ScanLogBean scanLogBean = null;
		LogDataReader datareader = null;
		try
		{
			inputStreamReader = new BufferedReader(
									new InputStreamReader(
										new FileInputStream(filePath), "UTF-8"));
			// first line is the column header
			inPutRecord  = inputStreamReader.readLine();
			datareader = new LogDataReader();
			// Each line after the header becomes one ScanLogBean and is inserted immediately. An
			// empty or header-only file inserts nothing.
			while( (inPutRecord  = inputStreamReader.readLine()) != null)
			{
				scanLogBean = new ScanLogBean(inPutRecord);
				datareader.insertScanLogBean(scanLogBean);
			}
		}
		catch(IOException ioException)
		{
			// Only IOException is wrapped, as 9511 with the file path as {0}. A
			// LogMaintenanceException from an insert propagates unchanged and stops the read at
			// that line. Rows already inserted are not undone here.
			Object[] object = new Object[1];
			object[ 0 ] = filePath;
			log.error(EpsonNetLogger.getStackTrace(ioException));
			String errorMessage = EpsonNetLogger.getFormatedMessage(
										LogDbConfigLoader.getErrorCodeData
										( 9511), object);
			log.error(errorMessage);
			throw new LogMaintenanceException(
							new EpsonNetError(
								9511, object));
		}
		finally
		{
			// Runs on every path. The reader is still null if opening the file failed.
			LogUtil.closeInputStream(inputStreamReader);
		}
	}
}
