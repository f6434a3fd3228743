/*
 * Produces the error-information variant of a periodic log report. It fetches error records for
 * the inherited fromCal to toCal window through ReportManager and wraps them in an XML header and
 * footer. The calendars and the date format come from GenericProcessingService. A main method lets
 * the service run on its own through the inherited execute.
 */
package com.epson.epsonnet.webapp.reports.log.service;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.ibatis.common.util.PaginatedList;

import org.apache.log4j.Logger;

public class ErrorLogPeriodicProcessingService
		extends
			GenericProcessingService {

	private Logger logger = Logger
			.getLogger(ErrorLogPeriodicProcessingService.class);

	public ErrorLogPeriodicProcessingService() {
		super(EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE);
	}

	@Override
	public PaginatedList getLogs() {
		logger.debug("Retrieving error logs from " + fromCal.getTime()
				+ " to " + toCal.getTime());
		PaginatedList errorLogs = null;
		// On EpsonnetAppException the message is logged and null is returned instead of a list.
		try {
			ReportManager rpManager = new ReportManager();
			errorLogs = rpManager.getErrorInformation(fromCal, toCal,
					-1,
					ReportManager.DEFAULT_LOG_PAGE_SIZE);
			logger.info("Successfully retrieved error logs");
		} catch (EpsonnetAppException e) {
			logger.error("Error log retrieval is aborted due to"
					+ e.getMessage());
		}
		return errorLogs;
	}

	@Override
	public String getXMLHeader() {
		// Logs both period bounds at info level each time a header is built.
		logger.info("IN XML HEADER " + fromCal.getTime() + "&&&"
				+ toCal.getTime());
		// LogRecords is left open here and closed by getXMLFooter, so written records land inside
		// it.
		StringBuffer xmlHeader = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<PeriodicReport>")
				.append("<Category>")
				.append("Error Information Log")
				.append("</Category>")
				.append("<Period>")
				.append("<FromDate>")
				.append(format.format(fromCal.getTime()))
				.append("</FromDate>")
				.append("<ToDate>")
				.append(format.format(toCal.getTime()))
				.append("</ToDate>").append("</Period>")
				.append("<LogRecords>");
		return xmlHeader.toString();
	}

	@Override
	public String getXMLFooter() {
		String xmlFooter = new String("</LogRecords>"
				+ "</PeriodicReport>");
		return xmlFooter;
	}
	/**
	 * Runs the service outside any caller by invoking the inherited execute with a null argument.
	 */
	public static void main(String args[]) {
		ErrorLogPeriodicProcessingService err = new ErrorLogPeriodicProcessingService();
		err.execute(null);
	}
}
