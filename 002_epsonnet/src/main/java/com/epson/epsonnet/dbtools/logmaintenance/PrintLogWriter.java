/*
 * Exports print-log records from the log database to a comma-separated text file. writeLogData
 * validates the target path, opens the file for appending as UTF-8, writes a fixed header row,
 * counts the matching records and, if there are any, writes one row per record. The writer is kept
 * in an instance field that all three methods share, so printColumnHeaders and printBeanObject
 * only work after writeLogData has opened it. Failures are logged with message texts from
 * LogDbConfigLoader and rethrown as LogMaintenanceException carrying a numeric error code.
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

public class PrintLogWriter extends AbsLogWriter{

	/**
	 * Shared by all instances and assigned by the first constructor call. writeLogData is an
	 * instance method, so log is always set before it uses it.
	 */
	private static Logger log = null;
	/**
	 * writeLogData opens a new writer on each call and closes it in its finally block. The two
	 * print methods write through this field and close it themselves on an I/O error.
	 */
	private OutputStreamWriter outputStreamWriter = null;

	static {
		// Runs once when the class is initialized, before any constructor. This makes the
		// error-code texts read through getErrorCodeData available to every method.
		LogDbConfigLoader.loadData();
	}

	public PrintLogWriter(){

		if (log == null) {
			log = EpsonNetLogger.getLogger(PrintLogWriter.class.getName());
		}
	}

	public void writeLogData(String filePath, Map param)
			throws LogMaintenanceException {

		try {

			// Runs before the file is opened, so if it throws, the target file is neither created
			// nor changed.
			FileUtil.validateFilePath(filePath);
			// creating a database wrapper instance from factory class

			ILogDbWrapper dbWrapper = FactoryDbWrapper
					.getDbwrapper(LogDbConstant.printLogDB);

			// The second argument opens the file in append mode. Existing content is kept, and
			// each call adds its own header and rows after it.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(
					filePath, true), "UTF-8");

			// writing a header to the file containing the column header
			printColumnHeaders();

			// The count and the later getLogInfoByDate call are separate queries using the same
			// filter map. Because the header is written first, an export with no matches still
			// leaves a header-only file.
			int totalNumberOfRecords = dbWrapper.getLogRecordsCount(param);

            // With no records, message 9550 is formatted with the count 0 and the method returns;
            // the finally block still closes the writer.
            if(totalNumberOfRecords == 0) {
            	String errMessage = MessageFormat.format(LogDbConfigLoader
    					.getErrorCodeData(9550),
    					new Object[] { totalNumberOfRecords });
    			log.info(errMessage);
    			return;
            }
            else {
            	// The count fills placeholder {0} of message 9550. With no format type,
            	// MessageFormat formats the number using the locale's grouping, so 1500 appears as
            	// "1,500" in an English locale.
            	Object[] object=new Object[1];
            	object[0]=Integer.valueOf(totalNumberOfRecords);
    			String errMessage =MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550),object);
    			log.info(errMessage);
            }
			
			PrintLogBean printLogBean = null;
			// Rows are written in the order the wrapper returns them.
			List retList = dbWrapper.getLogInfoByDate(param);
			Iterator mapIterator = retList.iterator();

			while (mapIterator.hasNext()) {

				// Each element must be a PrintLogBean. Any other type raises ClassCastException,
				// which neither catch clause below handles.
				printLogBean = (PrintLogBean) mapIterator.next();
				printBeanObject(printLogBean);

			}

		} catch (IOException e) {
			// The path fills placeholder {0} of message 9511. The same array is passed to
			// EpsonNetError, so the thrown exception carries the same arguments as the logged
			// text.
			Object[] object=new Object[2];
			object[0]=filePath;
			String errMessage =MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9511),object);
			log.error(errMessage);
			log.error(EpsonNetLogger.getStackTrace(e));
			throw new LogMaintenanceException(new EpsonNetError(9511, object));

		}catch (ImportExportException e) {
            
			// Same reporting pattern as the IOException branch, but with code 9515.
			Object[] object=new Object[2];
			object[0]=filePath;
			String errMessage =MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9515),object);
			log.error(errMessage);
			log.error(EpsonNetLogger.getStackTrace(e));
			throw new LogMaintenanceException(new EpsonNetError(9515, object));

		} finally {
			// Runs on every exit, including the early return when there are no records, so the
			// file handle is released.
			LogUtil.closeOutputStream(outputStreamWriter);
		}

	}

	/**
	 * Writes 40 column names separated by commas. printBeanObject writes its values in exactly
	 * this order, so adding or moving a column means changing both methods together.
	 */
	protected void printColumnHeaders() throws LogMaintenanceException{

		try {

			outputStreamWriter.write("ID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("TITLE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("LTYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("APP");
			outputStreamWriter.write(",");
			outputStreamWriter.write("OS");
			outputStreamWriter.write(",");
			outputStreamWriter.write("JOBID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PRINTER");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PORT");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DOC");
			outputStreamWriter.write(",");
			outputStreamWriter.write("USERID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SDATE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("STIME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("EDATE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAGECOUNT");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PC");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DRV");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PROCESS");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DATA");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PTYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("HPAGES");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DUPLEX");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAPERSIZE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SIZEX");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SIZEY");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MEDIA");
			outputStreamWriter.write(",");
			outputStreamWriter.write("COLOR");
			outputStreamWriter.write(",");
			outputStreamWriter.write("RES");
			outputStreamWriter.write(",");
			outputStreamWriter.write("COLLATESETWISE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ORIENT");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FACES");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SIZEE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SIZEEX");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SIZEEY");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAGEE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("TONERK");
			outputStreamWriter.write(",");
			outputStreamWriter.write("TONERC");
			outputStreamWriter.write(",");
			outputStreamWriter.write("TONERY");
			outputStreamWriter.write(",");
			outputStreamWriter.write("TONERM");
			outputStreamWriter.write(",");
			outputStreamWriter.write("CLIENTTYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("CLIENTUSER");
			// Rows end with a single line feed character, not the platform line separator.
			outputStreamWriter.write('\n');

		} catch (IOException e) {

			// The writer is closed here before the exception propagates. writeLogData's finally
			// block then calls closeOutputStream on it again.
			LogUtil.closeOutputStream(outputStreamWriter);

			log.error(EpsonNetLogger.getStackTrace(e));
			log.error(LogDbConfigLoader
					.getErrorCodeData(9511));
			throw new LogMaintenanceException(new EpsonNetError(
					9511, null));

		}
	}

	/**
	 * Writes one record as a single line of 40 comma-separated values in header order. Numeric
	 * fields are written as plain decimal text, for example a page count of 12 becomes "12".
	 */
	protected void printBeanObject(PrintLogBean printLogBean)
			throws LogMaintenanceException {

		try {

			outputStreamWriter.write(Integer.valueOf(printLogBean.getId())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getTitle());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getLtype());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getApp());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getOs());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getJobId())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getPrinter());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getPort());
			outputStreamWriter.write(",");

			// DOC is the only field wrapped in double quotes. Any quote characters inside it are
			// replaced by tab characters, so the line holds exactly two quotes for this field. For
			// example, a"b is written as "a<TAB>b", and a null doc is written as "".
			if (printLogBean.getDoc() != null) {

				outputStreamWriter.write("\"" + printLogBean.getDoc().replace('"', '\t')
						+ "\"");
			} else {

				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write(",");

			outputStreamWriter.write(printLogBean.getUserId());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getSdate().toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Short.valueOf(printLogBean.getStime())
					.toString());
			outputStreamWriter.write(",");

			// A null end date leaves this field empty, giving two adjacent commas. The column
			// count therefore stays at 40.
			if (printLogBean.getEdate() != null) {

				outputStreamWriter.write(printLogBean.getEdate().toString());
			}
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getPageCount())
					.toString());
			outputStreamWriter.write(",");

			outputStreamWriter.write(printLogBean.getPc());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getDrv());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getProcess());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getData());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getPtype());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getHpages())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getDuplex())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getPaperSize())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getSizeX())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getSizeY())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getMedia())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getColor())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getRes())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getCollateSetwise())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getOrient())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getFaces())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getSizeE())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getSizeEx())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getSizeEy())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getPageE())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getTonerK())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getTonerC())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getTonerY())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getTonerM())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(printLogBean.getClientType())
					.toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(printLogBean.getClientUser());
			outputStreamWriter.write('\n');

		} catch (IOException e) {

			// Same handling as in printColumnHeaders: close, log the stack trace and message 9511,
			// then throw with no message arguments.
			LogUtil.closeOutputStream(outputStreamWriter);

			log.error(EpsonNetLogger.getStackTrace(e));
			log.error(LogDbConfigLoader
					.getErrorCodeData(9511));
			throw new LogMaintenanceException(new EpsonNetError(
					9511, null));

		}
	}

}
