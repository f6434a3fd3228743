/*
 * Exports the scan log rows for a date range to a UTF-8 comma-separated file. writeLogData
 * validates the path, gets the scan log DB wrapper from FactoryDbWrapper and opens the file for
 * appending. It writes the header line, counts the matching rows and logs message 9550 with that
 * count, then fetches the rows and writes one line per ScanLogBean. The open writer sits in an
 * instance field that printColumnHeaders and printBeanObject write to, so those helpers work only
 * after writeLogData has opened it. Each helper closes the writer itself before throwing on an
 * IOException, and writeLogData closes it again in its finally block.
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
 * <p>Class purpose.</p>
 * This class will write the Scan Log Data to the file
 */

public class ScanLogWriter extends AbsLogWriter {

	/**
	 * Static logger, created by the first constructor call and reused after that.
	 */
	private static Logger log = null;
	
	static{
		// Loads the configuration once when the class loads; each constructor loads it again
		// before the logger is set.
		LogDbConfigLoader.loadData();
	}
	
	/**
	 * Each writeLogData call overwrites this field, and the print helpers read it, so two exports
	 * running at once on one instance would share one writer.
	 */
	private OutputStreamWriter outputStreamWriter=null;
	
	public ScanLogWriter()
	{
		LogDbConfigLoader.loadData();
		if(log == null)
		{
			log = EpsonNetLogger.getLogger(PrintLogWriter.class.getName());
		}
	}

	/**
	 * Writes the Scan log data to the file provided by the user
	 * @param filePath The path of the file.
	 * @param exportMap The map contains the Date and Time details
	 * @throws LogMaintenanceException
	 */
	@Override
	public void writeLogData(String filePath, Map exportMap) throws LogMaintenanceException 
	{
		try 
		{
			// A path that fails validation arrives as ImportExportException and is reported below
			// as error 9515.
			FileUtil.validateFilePath(filePath);
			ILogDbWrapper dbWrapper = FactoryDbWrapper.getDbwrapper(LogDbConstant.scanLogDB);
			// The second argument true opens the file in append mode, so an existing file keeps
			// its content and the new header and rows go after it.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8");
			// The header is written before the count, so the file gets a header line even when no
			// rows match.
			printColumnHeaders();
			// The count uses the same exportMap as the later fetch.
			int totalNumberOfRecords = dbWrapper.getLogRecordsCount(exportMap);
			if(totalNumberOfRecords == 0)
			{
				// The zero case passes a one-element array holding 0, so MessageFormat renders
				// {0} as "0".
				String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550), new Object[]{0});
				log.info(errorMessage);
				// This return still runs the finally block, which closes the file holding only the
				// header.
				return;
			}
			Object[] obj = new Object[1];
			// For example, 42 matching rows make MessageFormat render {0} as "42" in message 9550.
			obj[0] = totalNumberOfRecords;
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9550), obj);
			log.info(errorMessage);
			// Each element is cast to ScanLogBean, so the mapped select must return that type.
			List logList = dbWrapper.getLogInfoByDate(exportMap);
			Iterator scanLogIterator = logList.iterator();
			ScanLogBean scanLogBean = null;
			while (scanLogIterator.hasNext()) 
			{
				scanLogBean = (ScanLogBean) scanLogIterator.next();
				 printBeanObject(scanLogBean);
			}
		}
		catch(IOException ioException)
		{
			// Index 0 holds the file path for {0} in the 9511 text, and the same array is passed
			// on in the EpsonNetError.
			Object[] object = new Object[2];
			object[0] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9511), object);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(ioException));
			throw new LogMaintenanceException(new EpsonNetError(9511, object));
		}
		catch (ImportExportException e) 
		{
			// Raised by FileUtil.validateFilePath; it is reported as 9515 with the path in the
			// same way.
			Object[] object = new Object[2];
			object[0] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9515), object);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(e));
			throw new LogMaintenanceException(new EpsonNetError(9515, object));
		}
		finally 
		{
			// Runs after a normal end, the early zero-row return or either exception; the helpers
			// may already have closed the writer.
			LogUtil.closeOutputStream(outputStreamWriter);
		}
	}
	/**
	 * This function prints the column headers in the file
	 * @throws LogMaintenanceException  LogMaintenanceException will be thrown if an IOException occur. In this IOException occur OutputWriter will close before throwing the Exception to the calling function.
	 */
	@Override
	protected void printColumnHeaders() throws LogMaintenanceException
	{
		try
		{
			// The 36 column names here must keep the same order as the 36 fields written in
			// printBeanObject, because rows are matched to headers only by position.
			outputStreamWriter.write("ID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FORMNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FORMVER");
			outputStreamWriter.write(",");
			outputStreamWriter.write("LOGTYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SENDER");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SDATE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("STIME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("EDATE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ETIME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("JOBID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("COMPID");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SCANNERNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("IP");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MACADDR");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MODELNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("SERIAL");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ACCOUNTNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("USERNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAGECOUNT");
			outputStreamWriter.write(",");
			outputStreamWriter.write("COLOR");
			outputStreamWriter.write(",");
			outputStreamWriter.write("RES");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DATASIZEUPPER");
			outputStreamWriter.write(",");
			outputStreamWriter.write("DATASIZELOWER");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAPERSIZE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAPERSIZEV");
			outputStreamWriter.write(",");
			outputStreamWriter.write("PAPERSIZEH");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FILES");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FILENAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("FILETYPE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("CONNUMS");
			outputStreamWriter.write(",");
			outputStreamWriter.write("MAIL");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ADDNAME");
			outputStreamWriter.write(",");
			outputStreamWriter.write("ADDRESS");
			outputStreamWriter.write(",");
			outputStreamWriter.write("TITLE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("CODE");
			outputStreamWriter.write(",");
			outputStreamWriter.write("RESULT");
			// Lines end with a single '\n' and no carriage return, both here and after each row.
			outputStreamWriter.write('\n');
		}
		catch(IOException ioException)
		{
	  		// The writer is closed before the exception, and error 9511 is raised without the file
	  		// path as an argument.
	  		LogUtil.closeOutputStream( outputStreamWriter );
	  		log.error(EpsonNetLogger.getStackTrace(ioException));
			log.error(LogDbConfigLoader.getErrorCodeData(9511));
			throw new LogMaintenanceException(new EpsonNetError(9511, null));
		}
	}
	/**
	 * Write the data in the ScanLogBean data object to the file
	 * @param scanLogBean  The ScanLogBean object that contains the data.
	 * @throws LogMaintenanceException 
	 */
	protected void printBeanObject(ScanLogBean scanLogBean) throws LogMaintenanceException
	{
		try 
		{
			// Numeric fields are boxed and turned into their decimal text, e.g. an id of 7 is
			// written as 7.
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getId()).toString());
			outputStreamWriter.write(",");
			// Plain string fields such as this one are written as they are, with no quotes.
			outputStreamWriter.write(scanLogBean.getFormName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getFormVer()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getLogType()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getSender());
			outputStreamWriter.write(",");
			// A null date writes nothing, but the comma after it still goes out, so the column
			// count stays at 36.
			if(scanLogBean.getSdate() != null) {
				outputStreamWriter.write(scanLogBean.getSdate().toString());
			}
			outputStreamWriter.write(",");
			// getStime returns an object and its shortValue is printed, while getEtime below gives
			// a primitive short.
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getStime().shortValue()).toString());
			outputStreamWriter.write(",");
			if(scanLogBean.getEdate() != null) {
				outputStreamWriter.write(scanLogBean.getEdate().toString());
			}
			outputStreamWriter.write(",");
			outputStreamWriter.write(Short.valueOf(scanLogBean.getEtime()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getJobID()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getCompID());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getScannerName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getIp());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getMacAddr());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getModelName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getSerial());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getAccountName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getUserName());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getPageCount()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getColor()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getRes()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getDataSizeUpper()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getDataSizeLower()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getPaperSize());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getPaperSizeV()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getPaperSizeH()).toString());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getFiles()).toString());
			outputStreamWriter.write(",");
			if(scanLogBean.getFileName()!=null) {
				// Quoted fields have each double quote replaced by a tab, so the value cannot end
				// the quotes early; for example a"b is written as "a<tab>b". A null value is
				// written as a pair of quotes.
				outputStreamWriter.write("\""+scanLogBean.getFileName().replace('"', '\t')+"\"");
			} else {
				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write(",");
			outputStreamWriter.write(scanLogBean.getFileType());
			outputStreamWriter.write(",");
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getConNums()).toString());
			outputStreamWriter.write(",");
			if(scanLogBean.getMail()!=null) {
				outputStreamWriter.write("\""+scanLogBean.getMail().replace('"', '\t')+"\"");
			} else {
				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write(",");
			if(scanLogBean.getAddName()!=null) {
				outputStreamWriter.write("\""+scanLogBean.getAddName().replace('"', '\t')+"\"");
			} else {
				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write(",");
			if(scanLogBean.getAddress()!=null) {
				outputStreamWriter.write("\""+scanLogBean.getAddress().replace('"', '\t')+"\"");
			} else {
				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write(",");
			if(scanLogBean.getTitle()!=null) {
				outputStreamWriter.write("\""+scanLogBean.getTitle().replace('"', '\t')+"\"");
			} else {
				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write(",");
			// CODE is numeric and unquoted; the RESULT field after it uses the quoted form.
			outputStreamWriter.write(Integer.valueOf(scanLogBean.getCode()).toString());
			outputStreamWriter.write(",");
			if(scanLogBean.getResult()!=null) {
				outputStreamWriter.write("\""+scanLogBean.getResult().replace('"', '\t')+"\"");
			} else {
				outputStreamWriter.write("\"\"");
			}
			outputStreamWriter.write('\n');
		}
		catch(IOException ioException)
		{
	  		// This is the same close-then-throw handling as in printColumnHeaders, so a failed row
	  		// stops the export.
	  		LogUtil.closeOutputStream( outputStreamWriter );
	  		log.error(EpsonNetLogger.getStackTrace(ioException));
			log.error(LogDbConfigLoader.getErrorCodeData(9511));
			throw new LogMaintenanceException(new EpsonNetError(9511, null));
		}
	}
}
