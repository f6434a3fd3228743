/*
 * Builds the consumable-information variant of a periodic log report. It fetches consumable
 * records for the inherited fromCal to toCal window through ReportManager and frames XML output
 * with a header, which names the category and period, and a matching footer. It then writes every
 * record, page by page, as CSV or XML. The calendars, the date format and ppInfo are inherited
 * state, so they must be set before getLogs, the header method or outputLogFile runs.
 */
package com.epson.epsonnet.webapp.reports.log.service;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.ibatis.common.util.PaginatedList;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ConsumableLogPeriodicProcessingService
		extends
			GenericProcessingService {

	private Logger logger = Logger
			.getLogger(ConsumableLogPeriodicProcessingService.class);

	public ConsumableLogPeriodicProcessingService() {
		super(EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE);
	}

	@Override
	public PaginatedList getLogs() {
		logger.debug("Retrieving consumable logs from " + fromCal.getTime()
				+ " to " + toCal.getTime());
		PaginatedList consumableLogs = null;
		// A failure is only logged, so callers get null rather than an EpsonnetAppException and
		// must check for it.
		try {
			ReportManager rpManager = new ReportManager();
			consumableLogs = rpManager
					.getConsumableInformation(fromCal, toCal,
							-1,
							ReportManager.DEFAULT_LOG_PAGE_SIZE);
			logger.info("Successfully retrieved consumable logs");
		} catch (EpsonnetAppException e) {
			logger.error("Consumable log retrieval is aborted due to"
					+ e.getMessage());
		}
		return consumableLogs;
	}

	@Override
	public String getXMLHeader() {
		// The header leaves PeriodicReport and LogRecords open; only getXMLFooter closes them, so
		// record XML must be written between the two.
		StringBuffer xmlHeader = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<PeriodicReport>")
				.append("<Category>")
				.append("Consumable Information Log")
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

	@Override
	protected void outputLogFile(PaginatedList logs, RandomAccessFile os)
			throws IOException, UnsupportedEncodingException {

		String encodeString = null;
		String encodeXmlString = null;

		// CSV and XML read separate encoding keys from the RP_RES resource, so the bytes written
		// for each format can use a different charset.
		encodeString = EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES, "report.char.encoding");
		encodeXmlString = EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.RP_RES, "report.char.xmlencoding");

		// A do-while writes the current page before nextPage is asked for the next one, so the
		// first page is always processed and the loop stops once nextPage returns false.
		do {
			// Photoreceptor names are adjusted on each page before any bean on it is serialised.
			ReportUtil.updatePhotorecptorNameForConsumableInfoBean(logs);
			// Loop through the list of valid records from database
			Iterator iter = logs.iterator();
			while (iter.hasNext()) {
				IReportBean logBean = (IReportBean) iter.next();
				String info = null;
				// Write to the output file in csv (1) or xml format
				if (ppInfo.getOutputFormat() == 1) {
					info = logBean.toCSVString();
				} else {
					// The bean escapes XML special characters in its element text
					info = logBean.toXMLString();
				}
				// A bean that yields null or an empty string writes no bytes.
				if (info != null && !(info.equals(""))) {
					if (ppInfo.getOutputFormat() == 1) {
						os.write(info.getBytes(encodeString));
					} else {
						os.write(info.getBytes(encodeXmlString));
					}
				}
			}
		} while (logs.nextPage());
	}
}
