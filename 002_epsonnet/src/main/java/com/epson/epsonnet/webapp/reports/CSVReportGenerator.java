/*
 * Writes a map of report data to an output stream as CSV. generateReport hands off to
 * generateCSVReport, which first rejects a null or empty map, then fetches the column header rows
 * for the report type. It then walks each key in turn: a key that is an IReportHeader writes two
 * title lines, then the header rows follow, then each IReportBean in that key's list writes its
 * own CSV row. A missing data set, missing header or wrongly typed entry ends the run with an
 * EpsonnetAppException code, and the stream is closed once every key is written.
 */
package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * CSVReportGenerator will generate report for CSV report
 * 
 *
 */
public class CSVReportGenerator extends ReportGenerator
{
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(CSVReportGenerator.class);
	
	/**
	 * Constructor
	 * @param reportType
	 */
	public CSVReportGenerator(int reportType)
	{
		// The superclass keeps the report type; getReportType reads it back here for the limit,
		// headers and titles.
		super(reportType);
	}

	/**
	 * This method returns maximum data limit applicable for the report
	 * @return int
	 */
	public final int getMaxDataLimit()
	{
		logger.debug("getting Max datalimit for CSV report:");
		// The limit is looked up per report type in ReportUtil.
		return ReportUtil.getCSVMaxDataLimit(getReportType());
	}
	/**
	 * This method generates the report.
	 * @param dataMap Map report data source
	 * @param ostream OutputStream output stream for the CSV report
	 * @exception EpsonnetAppException
	 */	
	public final void generateReport(Map dataMap, OutputStream ostream) throws EpsonnetAppException 
	{
		logger.info("Starting CSV report generation");
		generateCSVReport(dataMap, ostream);
	}
	/**
	 * This method generates the CSV report
	 * checks the validity of the report data and header information 
	 * @param dataMap Map report data source
	 * @param ostream OutputStream output stream for the CSV report
	 * @exception EpsonnetAppException
	 */
	private void generateCSVReport(Map dataMap, OutputStream ostream) throws EpsonnetAppException 
	{
		logger.debug("Generating CSV report for map data source for category "+ getReportType());
		Set keySet = null;
		IReportBean iReport = null;
		List details = null;
		if(dataMap != null)
		{
			logger.debug("Inside generateCSV report");
			// A zero size stops the run before any byte is written.
			int dataSize = ReportUtil.getDataSize(dataMap);
			if(dataSize == 0)
			{
				logger.error("No data available to create report");
				throw new EpsonnetAppException("RT101");
			}
			keySet = dataMap.keySet();
			if(keySet == null || keySet.size() == 0)
			{
				logger.error("No data available to generate CSV report");
				throw new EpsonnetAppException("RT101");
			}
			// The first header row is required; the second is optional and written only when
			// present.
			String tableHeader1 = ReportUtil.getCSVTableHeader1(getReportType());
			String tableHeader2 = ReportUtil.getCSVTableHeader2(getReportType());
			if(tableHeader1 == null)
			{
				logger.error("No table header available");
				throw new EpsonnetAppException("RT102");
			}
			logger.info("Table header retrieved");
			try
			{
				logger.debug("Iterating the data source to create report");
				Iterator iterator = keySet.iterator();
				while(iterator.hasNext())
				{
					// Each key opens a new section, so a map with two keys yields two header
					// blocks, even when one of the lists is empty.
					Object key = iterator.next();
					if(key instanceof IReportHeader)
					{
						IReportHeader header = (IReportHeader)key;
						String title1 =  header.getTitle1(getReportType()) + "\n";
						// The second title is wrapped in double quotes so a comma inside it stays
						// one CSV field, and a blank line follows it.
						String title2 = "\"" + header.getTitle2(getReportType()) +"\"\n\n";
						
						if(title1 == null)
						{
							logger.error("Title is not available for the CSV report");
							throw new EpsonnetAppException("RT112");						
						}
						
						ostream.write(title1.getBytes());
						ostream.write(title2.getBytes());
					}					
					ostream.write( tableHeader1.getBytes());
					if(tableHeader2 != null)
					{
						ostream.write(tableHeader2.getBytes());
					}
					logger.debug("Iterating the map of size:" + keySet.size());
					if(!(dataMap.get(key) instanceof List))
					{
						logger.error("Report data is not type safe: Error in typecasting");
						throw new EpsonnetAppException("RT103");
					}
					details = (List)dataMap.get(key);
					// An empty list leaves the section as titles and header rows with no data
					// rows.
					if(details.size() == 0)
					{
						continue;
					}
					else
					{
						ListIterator lIterator = details.listIterator();
						while(lIterator.hasNext())
						{
							Object obj = lIterator.next();
							if(!(obj instanceof IReportBean))
							{
								logger.error("Report data is not type safe: Typecasting failed");
								throw new EpsonnetAppException("RT103");
							}
							iReport = (IReportBean)obj;
							// Each bean supplies its whole row; getBytes encodes it with the
							// platform default charset.
							ostream.write(iReport.toCSVString().getBytes());
						}
					}
				}
				// Closes the caller's stream, and only on the success path, so nothing more can be
				// written to it afterwards.
				ostream.close();
				logger.info("CSV Report generation completed successfully");
			}
			catch(IOException iox)
			{
				logger.error("Failed to create CSV Report: "+ iox);
				// The IOException is kept as the cause so the underlying failure is not lost.
				throw new EpsonnetAppException("RT107",iox);
			}
		}
		else
		{
			logger.error("No data available to generate CSV report");
			throw new EpsonnetAppException("RT101");
		}
	}
}
