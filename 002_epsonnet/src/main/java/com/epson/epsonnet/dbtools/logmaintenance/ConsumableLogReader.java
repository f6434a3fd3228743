package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Imports a consumable csv file line by line. Each row goes to insertConsumableLogBean as soon as
 * it is parsed, so a bad line stops the import after earlier rows were already passed on.
 */
public class ConsumableLogReader{
 
	private static Logger log = null;
	public ConsumableLogReader(){
		// The error texts are loaded only with the first instance, together with the static
		// logger.
		if (log == null) {
			LogDbConfigLoader.loadData();// load database error codes
			log = EpsonNetLogger.getLogger(ConsumableLogReader.class.getName());
		}

	}
	/**
	 * This method read the records from csv log file & insert it into consumable log table
	 * 
	 * @param filePath
	 *            --path of the csv file from where data has to be read --
	 * @throws LogMaintenanceException
	 */
public void readLogData(String filePath) throws LogMaintenanceException {
	BufferedReader inputStreamReader = null;
	try {
		// The file is read as UTF-8, the encoding ConsumableLogWriter writes.
		inputStreamReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
		// the first line holds the column headers
		String line = inputStreamReader.readLine();
		ConsumableLogBean consumableLogBean = null;
		LogDataReader dataReader = new LogDataReader();
		while ((line = inputStreamReader.readLine()) != null) {
			// A malformed line throws LogMaintenanceException from the bean constructor. It is not
			// caught here and ends the loop.
			consumableLogBean = new ConsumableLogBean(line);
			dataReader.insertConsumableLogBean(consumableLogBean);
		}
	} catch (IOException _ioex) {
		Object obj[] = new Object[1];
		obj[0] = filePath;
		log.error(EpsonNetLogger.getStackTrace(_ioex));
		String actualMessage = EpsonNetLogger.getFormatedMessage(LogDbConfigLoader
				.getErrorCodeData(9511),
				obj);
		log.error(actualMessage);
		throw new LogMaintenanceException(
				new EpsonNetError(
						9511,
						obj));
	}finally{
		// The reader is handed to closeInputStream on every path, including when opening failed
		// and it is still null.
		LogUtil.closeInputStream(inputStreamReader);
	}
}
}
