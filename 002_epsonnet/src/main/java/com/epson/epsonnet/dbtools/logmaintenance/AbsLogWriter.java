package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.dbtools.ImportExportException;

import java.util.Map;

/**
 * This is an abstract class which write data to a csv file
 *
 */
public abstract class AbsLogWriter {

	/**
	 * This method write data read from a table to the csv file.
	 * 
	 * @param filePath --
	 *            path of the csv file to which data has to be exported
	 * @param map --
	 *            contains the from date and to date between which data has to
	 *            be exported into a csv file
	 * @throws LogMaintenanceException
	 */
	public abstract void writeLogData(String filePath, Map map) throws LogMaintenanceException;

	/**
	 * This method prints header lines of the csv file.
	 * 
	 * @throws LogMaintenanceException
	 * @throws ImportExportException.
	 */
	protected abstract void printColumnHeaders() throws LogMaintenanceException, ImportExportException;

}
