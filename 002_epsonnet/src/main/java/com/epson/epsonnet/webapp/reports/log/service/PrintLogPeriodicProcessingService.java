/*
 * Supplies the print-log form of the periodic export: the base class runs the schedule, file
 * writing and mailing, while this class fetches print usage records between the base's fromCal and
 * toCal and provides the XML wrapper. getLogs and getXMLHeader both read that window, which
 * prepareLogFile computes before calling them.
 */
package com.epson.epsonnet.webapp.reports.log.service;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.ibatis.common.util.PaginatedList;

import org.apache.log4j.Logger;

public class PrintLogPeriodicProcessingService extends
GenericProcessingService{
	/**
	 * Separate from the base class's private logger, so messages carry this class name.
	 */
	private Logger logger = Logger.getLogger(PrintLogPeriodicProcessingService.class);
	
	public PrintLogPeriodicProcessingService(){
		super(EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE);
		
	}

	@Override
	public PaginatedList getLogs() {
		PaginatedList  printLogs = null;
		try{
			ReportManager rpManager = new ReportManager();
			logger.debug("Retrieving print logs from "+fromCal.getTime()+ " to "+toCal.getTime());
			// Returns a paginated list using the report manager's default page size; the base
			// writes it page by page.
			printLogs = rpManager.getPrintInformationLog(fromCal,toCal,ReportManager.DEFAULT_LOG_PAGE_SIZE);
			logger.info("Successfully retrieved print logs");

    	}
    	catch(EpsonnetAppException e){
    		// On failure null is returned, and the base then writes a file with no records instead
    		// of aborting.
    		logger.error("Print log retrieval is aborted due to"+e.getMessage());
    	}
		return printLogs;
		
	}

	@Override
	public String getXMLHeader() {
		StringBuffer xmlHeader = new StringBuffer();
		xmlHeader.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlHeader.append("<PeriodicReport>");
		xmlHeader.append("<Category>");
		xmlHeader.append("Print Information Log");
		xmlHeader.append("</Category>");
		xmlHeader.append("<Period>");
		xmlHeader.append("<FromDate>");
		// Dates use the base's Japanese medium format, so the period shown is the window the
		// records were queried for.
		xmlHeader.append(format.format(fromCal.getTime()));
		xmlHeader.append("</FromDate>");
		xmlHeader.append("<ToDate>");
		xmlHeader.append(format.format(toCal.getTime()));
		xmlHeader.append("</ToDate>");
		xmlHeader.append("</Period>");
		// LogRecords is left open; the base writes the records after it and then the footer.
		xmlHeader.append("<LogRecords>");
		return xmlHeader.toString();
	}

	@Override
	public String getXMLFooter() {
		// These 30 characters are what the base compares against the file tail when appending XML.
		String xmlFooter  = new String("</LogRecords></PeriodicReport>");
	    return xmlFooter;
	}
	
}
