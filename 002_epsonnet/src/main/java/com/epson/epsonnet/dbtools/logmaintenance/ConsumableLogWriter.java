/*
 * Exports the consumable log rows selected by the map to a UTF-8 CSV file. writeLogData checks the
 * path, gets the database wrapper from the factory, opens the file for appending and writes the
 * header line. It then asks for the record count and, when that is not zero, fetches the rows and
 * writes each one with printBeanObject. The writer lives in an instance field shared by both print
 * methods, so they work only while writeLogData has the file open; its finally block closes the
 * file on every exit. Errors are logged and rethrown as LogMaintenanceException with code 9511 or
 * 9515.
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

public class ConsumableLogWriter extends AbsLogWriter {

	/**
	 * Shared by all instances and set by the first constructor call.
	 */
	private static Logger log = null;
	private OutputStreamWriter outputStreamWriter = null;

	static {
		LogDbConfigLoader.loadData();// load database error codes
	}

	public ConsumableLogWriter() {
		if (log == null) {
			log = EpsonNetLogger.getLogger(ConsumableLogWriter.class.getName());
		}

	}

	/**
	 * This method read data from consumable log table and export it into a csv
	 * file
	 * 
	 * @param filePath --
	 *            path of the csv file to which data has to be exported
	 * @param map --
	 *            contains the from date and to date between which data has to
	 *            be exported into a csv file
	 * @throws LogMaintenanceException
	 */
	@Override
	public void writeLogData(String filePath, Map map) throws LogMaintenanceException {
		try {
			FileUtil.validateFilePath(filePath);
			ILogDbWrapper dbWrapper = FactoryDbWrapper
					.getDbwrapper(LogDbConstant.consumableLogDB);

			// Append mode: exporting twice to the same path adds a second header and another set
			// of rows after the existing content.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(
					filePath, true), "UTF-8");
			// The header is written before the count, so an export with no records still leaves a
			// header-only file.
			printColumnHeaders();

			int totalNumberOfRecords = dbWrapper.getLogRecordsCount(map);

			// With no records, message 9550 is logged with 0 and the method returns; the finally
			// block still closes the file.
			if (totalNumberOfRecords == 0) {

				String errorMessage = MessageFormat.format(LogDbConfigLoader
						.getErrorCodeData(9550),
						new Object[] { totalNumberOfRecords });
				log.info(errorMessage);
				return;
			}

			Object obj[] = new Object[1];
			obj[0] = totalNumberOfRecords;
			String errorMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9550),
					obj);
			log.info(errorMessage);

			/**
			 * For each consumable information from DB make one row in
			 * CSV file.
			 */

			List<ConsumableLogBean> list = dbWrapper.getLogInfoByDate(map);

			// Each element is cast to ConsumableLogBean and written as one line, in the order the
			// query returned them.
			Iterator mapIterator = list.iterator();
			ConsumableLogBean consumableLogBean = null;
			while (mapIterator.hasNext()) {
				consumableLogBean = (ConsumableLogBean) mapIterator.next();
				printBeanObject(consumableLogBean);
			}

		} catch (IOException _ioex) {
			// The file path becomes the first message argument, and the second slot stays null.
			Object obj[] = new Object[2];
			obj[0] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9511),
					obj);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(_ioex));
			throw new LogMaintenanceException(
					new EpsonNetError(
							9511,
							obj));
		} catch (ImportExportException _ex) {
			// Any ImportExportException thrown inside the try is reported as code 9515, with the
			// path as its argument.
			Object obj[] = new Object[2];
			obj[0] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9515),
					obj);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(_ex));
			throw new LogMaintenanceException(
					new EpsonNetError(
							9515, obj));
		} finally {
			LogUtil.closeOutputStream(outputStreamWriter);
		}
	}

	/** This method print first header line in a csv file */

	@Override
	protected void printColumnHeaders() throws LogMaintenanceException {
		try {

			outputStreamWriter.write("FK_DEVICE_ID");
			outputStreamWriter.write(',');
			outputStreamWriter.write("RECORD_DATE");
			outputStreamWriter.write(',');
			outputStreamWriter.write("SUPPLIER_INDEX");
			outputStreamWriter.write(',');

			outputStreamWriter.write("CLASSIFICATION");
			outputStreamWriter.write(',');
			outputStreamWriter.write("EXPLANATION");
			outputStreamWriter.write(',');
			outputStreamWriter.write("GOODS_LOADING");
			outputStreamWriter.write(',');
			outputStreamWriter.write("COLOR");
			outputStreamWriter.write(',');

			outputStreamWriter.write("DEVICE_LEVEL");
			outputStreamWriter.write(',');
			outputStreamWriter.write("MAXIMUM_CAPACITY");
			outputStreamWriter.write(',');
			outputStreamWriter.write("UNIT");
			outputStreamWriter.write(',');
			outputStreamWriter.write("RESIDUAL_QUANTITY");
			outputStreamWriter.write(',');
			outputStreamWriter.write("BEFORE_FLAG");

			// Writes character 10, a bare line feed, which ends the header line.
			outputStreamWriter.write(10);

		} catch (IOException _ioex) {
			// The IOException becomes a LogMaintenanceException, which writeLogData does not
			// catch, so it goes on to the caller.
			LogUtil.closeOutputStream(outputStreamWriter);
			log.error(EpsonNetLogger.getStackTrace(_ioex));
			log
					.error(LogDbConfigLoader
							.getErrorCodeData(9511));
			throw new LogMaintenanceException(
					new EpsonNetError(
							9511,
							null));
		}
	}

	/**
	 * This method print a row of the csv file for a consumable log object
	 * 
	 * @param consumableLogBean
	 *            --consumable log object for which row of the csv file has to
	 *            be exported
	 * @throws LogMaintenanceException,Importexport exception
	 */

	protected void printBeanObject(ConsumableLogBean consumableLogBean) throws LogMaintenanceException, ImportExportException {
		try {

			// Columns follow the header order, which is also the order ConsumableLogBean's String
			// constructor parses.
			outputStreamWriter.write(Integer.valueOf(
					consumableLogBean.getFK_DEVICE_ID()).toString());
			outputStreamWriter.write(',');

			// Timestamp.toString gives JDBC escape format, which Timestamp.valueOf in the bean
			// reads back.
			outputStreamWriter.write((consumableLogBean.getRecord_Date())
					.toString());
			outputStreamWriter.write(',');

			outputStreamWriter.write(consumableLogBean.getSupplier_index());
			outputStreamWriter.write(',');

			outputStreamWriter.write((consumableLogBean.getClassification()));
			outputStreamWriter.write(',');
			// The explanation is the only quoted column. Its own double quotes become tabs so that
			// the reader's split on quotes stays aligned: the text say "hi" is written inside one
			// pair of quotes, with tabs where its two quotes were.
			outputStreamWriter.write('"');
			// A null explanation leaves an empty pair of quotes.
			if (consumableLogBean.getExplanation() != null) {
				outputStreamWriter
						.write((consumableLogBean.getExplanation()).replace(
								'"', '\t'));
			}
			outputStreamWriter.write('"');
			outputStreamWriter.write(',');

			outputStreamWriter.write(consumableLogBean.getGoods_loading());
			outputStreamWriter.write(',');
			outputStreamWriter.write(consumableLogBean.getColor());
			outputStreamWriter.write(',');

			outputStreamWriter.write(consumableLogBean.getDevice_level());
			outputStreamWriter.write(',');
			outputStreamWriter.write(consumableLogBean.getMaximum_capacity());
			outputStreamWriter.write(',');

			outputStreamWriter.write(consumableLogBean.getUnit());
			outputStreamWriter.write(',');

			outputStreamWriter.write(consumableLogBean.getResidual_quantity());

			outputStreamWriter.write(',');
			outputStreamWriter.write(consumableLogBean.getBefore_flag());

			outputStreamWriter.write(10);
		} catch (IOException _ioex) {
			LogUtil.closeOutputStream(outputStreamWriter);
			log.error(EpsonNetLogger.getStackTrace(_ioex));
			log
					.error(LogDbConfigLoader
							.getErrorCodeData(9511));
			throw new LogMaintenanceException(
					new EpsonNetError(
 9511,
							null));
		}
	}

}
