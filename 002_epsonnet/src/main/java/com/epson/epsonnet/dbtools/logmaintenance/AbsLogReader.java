package com.epson.epsonnet.dbtools.logmaintenance;

import java.util.List;

/**
 * This is an abstract class which read data from the csv file.
 *
 */
public abstract class AbsLogReader {

	/**
	 * This method is responsible for reading data from the csv file and insert
	 * data into the table.
	 * 
	 * @param filePath --
	 *            path of the csv file from where data has to be read
	 * @throws LogMaintenanceException
	 */
	protected abstract void readLogData(String filePath) throws LogMaintenanceException;

	/**
	 * Returns the parsed records of the csv file at filePath; it is package-private, so only
	 * classes in this package implement or call it.
	 */
	abstract List getRecordsFromCsvFile(String filePath) throws LogMaintenanceException;

}
