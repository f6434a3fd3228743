package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.ibatis.common.util.PaginatedList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.ListIterator;

import org.apache.log4j.Logger;

/**
 * This class generates the CSV report for log category
 * 
 *
 */
public class CSVLogGenerator extends LogGenerator
{	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(CSVLogGenerator.class);

	/**
	 * Constructor
	 * @param logType
	 */
	public CSVLogGenerator(int logType)
	{
		super(logType);
	}
	/**
	 * This method returns maximum data limit applicable for the report
	 * @return int
	 */
	public final int getMaxDataLimit()
	{
		logger.debug("getting Max datalimit for CSV report:");
		return ReportUtil.getCSVMaxDataLimit(getLogType());
	}
	/**
	 * This method generates CSV report for the log category
	 * @param dataList PaginatedList data list for creating CSV report
	 * @param ostream OutputStream output stream for the CSV report
	 * @exception EpsonnetAppException
	 */	
	public final void generateLog(PaginatedList dataList, OutputStream ostream) throws EpsonnetAppException
	{
		logger.info("Starting CSV log generation");
		logger.debug("Preparing CSV report with list data source for category "+ getLogType());
		if(dataList == null || dataList.size() == 0)
		{		
			logger.error("No data available to create report");
			throw new EpsonnetAppException("RT101");
		}
		try
		{
			generateCSVLogHeader(ostream);
			boolean hasNext = false;
			do
			{
				generateCSVLogRecord(dataList, ostream);
				hasNext = dataList.nextPage();
			}
			while (hasNext);
			
			logger.info("CSV report is generated successfully");
		}
		catch(IOException iox)
		{
			logger.error("Failed to create CSV Report: "+ iox);
			throw new EpsonnetAppException("RT107",iox);
		}
	}
	/**
	 * This method generates the header information for CSV report
	 * @param ostream OutputStream output stream for the CSV report
	 * @exception IOException
	 * @exception EpsonnetAppException
	 */
	private void generateCSVLogHeader(OutputStream ostream) throws IOException, EpsonnetAppException
	{
		logger.debug("Retrieving the table headers from properties file");
		String tableHeader1 = ReportUtil.getCSVTableHeader1(getLogType());
		String tableHeader2 = ReportUtil.getCSVTableHeader2(getLogType());
				
		if(tableHeader1 == null)
		{
			logger.error("No table header available");
			throw new EpsonnetAppException("RT102");
		}
			ostream.write(tableHeader1.getBytes());
			logger.debug("Header is written to file");
			if(tableHeader2 != null)
			{
				
				ostream.write(tableHeader2.getBytes());
			}
	}
	/**
	 * This method generates the report data for CSV report
	 * @param dataList List report data source
	 * @param ostream OutputStream output stream for the CSV report
	 * @exception IOException
	 * @exception EpsonnetAppException
	 */
	private void generateCSVLogRecord(List dataList, OutputStream ostream) throws IOException, EpsonnetAppException
	{
		IReportBean iReport = null;
		
		// Log type 36 carries consumable information
		if(36 == getLogType() && dataList != null &&  dataList.size() > 0){
			ReportUtil.updatePhotorecptorNameForConsumableInfoBean(dataList);
		}
   		
		ListIterator itearator = dataList.listIterator();
		while(itearator.hasNext())
		{
			Object obj = itearator.next();
			if(!(obj instanceof IReportBean))
			{
				logger.error("Report data is not type safe: Typecasting failed");
				throw new EpsonnetAppException("RT103");
			}
			iReport = (IReportBean)obj;
			ostream.write(iReport.toCSVString().getBytes());
		}
	}
}
