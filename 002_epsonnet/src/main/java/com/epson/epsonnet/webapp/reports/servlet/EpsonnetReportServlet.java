/*
 * Serves report downloads. processRequest reads the reportType and reportCategory request
 * parameters and hands the request to one private generator for each category. Each generator gets
 * a FacesContext from the inherited getFacesContext and resolves a managed bean by name. It fills
 * that bean from request parameters or, for the log exports, from session attributes left by an
 * earlier request, then asks ReportManager for data within a per-report row limit taken from
 * ReportUtil. The data is streamed as PDF, CSV or hand-built HTML, with the content type,
 * Content-Disposition and character encoding set before any byte is written. Every failure becomes
 * the application exception with a code, which processRequest logs, passes to the error-page
 * helper and answers with a redirect to the common error page.
 */
package com.epson.epsonnet.webapp.reports.servlet;

import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.reports.CSVLogGenerator;
import com.epson.epsonnet.webapp.reports.CSVReportGenerator;
import com.epson.epsonnet.webapp.reports.ConditionManager;
import com.epson.epsonnet.webapp.reports.CustomReportGenerator;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.LogGenerator;
import com.epson.epsonnet.webapp.reports.PDFReportGenerator;
import com.epson.epsonnet.webapp.reports.ReportGenerator;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.epson.epsonnet.webapp.reports.custom.beans.ConditionBean;
import com.epson.epsonnet.webapp.reports.custom.beans.TotalBean;
import com.epson.epsonnet.webapp.reports.log.beans.ConsumableLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ErrorLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.PrintLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ScanLogBean;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableMonthlyReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.ErrorMonthlyReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintAnnualDeviceReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintAnnualUserReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintLimitReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintMonthlyDeviceReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintMonthlyUserReportBean;
import com.epson.epsonnet.webapp.servlet.AbstractFacesServlet;
import com.ibatis.common.util.PaginatedList;

import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Overrides processRequest from AbstractFacesServlet. The fields below are set when the instance
 * is built, and no method shown here reassigns them, although every request served by this
 * instance reads them.
 */
public class EpsonnetReportServlet extends AbstractFacesServlet
{
	  /**
	   * Fixed serial version for the servlet class, which is serializable through the servlet API.
	   * Changing it makes earlier serialized forms incompatible.
	   */
	  public static final long serialVersionUID = 1234567L;
	  /**
	   * One log4j logger shared by all instances. Generators log progress at debug and info level,
	   * and processRequest and the catch blocks log failures at error level.
	   */
	  private static Logger logger = Logger.getLogger(EpsonnetReportServlet.class);
	  /**
	   * MIME types for the Content-Type header. The CSV type is used by the log exports and every
	   * CSV branch, the PDF type only by PDF branches, and the HTML type only by the custom
	   * report's in-browser table.
	   */
	  private String contentTypeCsv = "text/csv";
	  private String contentTypePdf = "application/pdf";
	  private String contentTypeHtml = "text/html";

	  /**
	   * Exact, case-sensitive reportType value that makes generateTotalDataReport write HTML. Any
	   * other non-null value produces CSV.
	   */
	  private String HTML_FORMAT = "HTML";
	  private HttpSession session ;
	  
	  /**
	   * Patterns from ReportUtil that are formatted with {report name, period text}, and the
	   * result becomes the whole Content-Disposition value for the standard PDF and CSV reports.
	   * The log exports get their header value from ReportUtil.getLogFileName instead, and the
	   * custom CSV uses a fixed name.
	   */
	  MessageFormat csvFileName = ReportUtil.getCSVReportFileName();
	  MessageFormat pdfFileName = ReportUtil.getPDFReportFileName();
	  
	  /**
	   * Dispatches the request to the report generator selected by the
	   * reportCategory parameter.
	   *
	   * @param request
	   * @param response
	   *
	   * @throws ServletException
	   * @throws IOException
	   */
	  @Override
	  protected void processRequest(HttpServletRequest request, HttpServletResponse response)
	  throws ServletException, IOException
	  {
		  // Only the standard and custom report generators read this value; the four log exports
		  // ignore it and always write CSV. In those generators a null value fails at the first
		  // equals call inside their try block and surfaces as code RT124.
		  String reportFormat 		= request.getParameter("reportType"); 
		  // A missing or non-numeric category makes Integer.parseInt throw NumberFormatException
		  // here, outside every try block. It therefore leaves processRequest unhandled and never
		  // reaches the error-page redirect.
		  int reportCategory = Integer.parseInt(request.getParameter("reportCategory"));
		  
		  // Each case calls one generator and turns its application exception into a logged error
		  // and a redirect. A category that matches no case falls through to the reset below and
		  // sends an empty response.
		  switch(reportCategory)
		  {
		  	// Monthly per-device print report. The generator reads fromMonth, fromYear and groupId
		  	// from the request, and reportFormat picks PDF or CSV.
		  	case EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE:
		  		try 
		  		{
		  			generateMonthlyPrintDeviceReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						// Same catch pattern in every case: log the exception, pass it to
						// EpsonnetAppUtil.gotoErrorPage with a null second argument, then send the
						// browser to the common error page.
						logger.error("Error in processRequest for Monthly  Print Device Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						// encodeRedirectURL adds the session id when the container relies on URL
						// rewriting. The servlet API throws IllegalStateException from
						// sendRedirect on a committed response, so this redirect only reaches the
						// browser when the generator failed before its output was flushed.
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  		
		  	// Monthly per-user print report. It takes the same request inputs as the device
		  	// variant but uses a different bean and query.
		  	case EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE:
		  		try 
		  		{
		  			generateMonthlyPrintUserReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Monthly  Print User Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  		
		  	// Annual per-device print report. It reads only fromYear and groupId; no month
		  	// parameter is used.
		  	case EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE:
		  		try 
		  		{
		  			generateAnnualPrintDeviceReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Annual Print Device Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  		
		  	// Annual per-user print report, handled the same way as the annual device case.
		  	case EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE:
		  		try 
		  		{
		  			generateAnnualPrintUserReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Annual  Print Device Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  		
		  	// Monthly error-information report, built from the bean resolved as errorBean.
		  	case EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE:
		  		try 
		  		{
		  			generateMonthlyErrorInfoReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Monthly Error information Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  		
		  	// Monthly consumable history. Its generator calls
		  	// ReportManager.getConsumableInformation with a row limit and gets a Map. The
		  	// consumable log export calls a method of the same name with a page size and gets a
		  	// PaginatedList.
		  	case EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE:
		  		try 
		  		{
		  			generateMonthlyConsumableHistoryReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Monthly Consumable Information Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  	
		  	// Print limitation report. It is selected by group and the printLimitPeriod string
		  	// rather than by a month and year pair.
		  	case EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE:
		  		try 
		  		{
		  			generatePrintLimitationReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Print Limitation Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  	
		  	// Custom totals report. A reportType of HTML renders a table in the browser, and any
		  	// other value downloads CSV.
		  	case EpsonnetReportConstants.TOTAL_REPORT_FILETYPE:
		  		try 
		  		{
		  			generateTotalDataReport(request, response, reportFormat);
				} 
		  		catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Custom Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
		  		break;
		  		
		  	// The log exports start here. They take no format argument, always write CSV, and read
		  	// their date range from the session, not from this request.
		  	case EpsonnetReportConstants.PRINTLOG_FILETYPE:
				try
				{
					generatePrintInfoCSVReport(request, response);
				}
				catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Print Information CSV Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
				break;
				
			// Scan log export. Like the print log export, it needs only the six date attributes in
			// the session.
			case EpsonnetReportConstants.SCANLOG_FILETYPE:
				try
				{
					generateScanInfoCSVReport(request, response);
				}
				catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Scan usage Information CSV Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
				break;
				
			// Consumable log export. Besides the date attributes, it needs a DeviceGroup attribute
			// in the session.
			case EpsonnetReportConstants.CONSUMABLELOG_FILETYPE:
				try
				{
					generateConsumableInfoCSVReport(request, response);
				}
				catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Consumable Information CSV Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
				
				break;
			// Error log export. Like the consumable export, it needs DeviceGroup in the session in
			// addition to the dates.
			case EpsonnetReportConstants.ERRORLOG_FILETYPE:
				try
				{
					generateErrorInfoCSVReport(request, response);
				}
				catch (EpsonnetAppException eaEx) 
				{
						logger.error("Error in processRequest for Error Information CSV Report" + eaEx);
						EpsonnetAppUtil.gotoErrorPage(eaEx,null);
						response.sendRedirect(response.encodeRedirectURL(request.getContextPath()+"/pages/common/Error.jsf"));
				}
				break;
		  }
		  
		// reset discards the buffered body, status and headers only while nothing has been sent. A
		// log export that closed its stream, or a successful sendRedirect, leaves the response
		// committed, so this step skips those cases.
		if (!response.isCommitted())
			response.reset();
	  }
	  
	  /**
	   * Generate Print Information CSV Report
	   * @param request
	   * @param response
	   * @throws EpsonnetAppException
	   */
  		private void generatePrintInfoCSVReport(HttpServletRequest 		request, 
				HttpServletResponse 	response)
  		throws EpsonnetAppException 
  		{   
  			// Builds the print log CSV in this order: fill the bean from the session, count the
  			// rows and refuse if the count is over the limit, fetch the rows in pages, set the
  			// headers, then stream and close.
  			try
			{   			
  				FacesContext facesContext = getFacesContext(request, response);
  				logger.debug("GeneratePrintInfoCSV Report is invoked");
  				// getSession(false) returns null instead of creating a session. A request with no
  				// existing session then fails at the first getAttribute with a
  				// NullPointerException, which the generic catch wraps as RT124.
  				HttpSession session = (HttpSession) facesContext.getExternalContext()
				.getSession(false);
				ReportManager reportMgr= new ReportManager();
				// The variable resolver returns the managed bean registered as printLogBean,
				// creating it in its configured scope if needed. Its date fields are overwritten
				// on every call, so values from an earlier request are not reused.
				PrintLogBean printLogBean = (PrintLogBean)facesContext.getApplication()
											.getVariableResolver().resolveVariable(facesContext, "printLogBean");
				// The range comes from the session keys FromDay through ToYear, which an earlier
				// request must have stored. The same six keys feed all four log exports, and a
				// value that is not an Integer makes the cast throw ClassCastException.
				printLogBean.setFromSelectedDay(((Integer) session.getAttribute("FromDay")));
				printLogBean.setFromSelectedMonth(((Integer) session.getAttribute("FromMonth")));
				printLogBean.setFromSelectedYear(((Integer) session.getAttribute("FromYear")));
				printLogBean.setToSelectedDay(((Integer) session.getAttribute("ToDay")));
				printLogBean.setToSelectedMonth(((Integer) session.getAttribute("ToMonth")));
				printLogBean.setToSelectedYear(((Integer)session.getAttribute("ToYear")));
				
				// A negative limit turns the check off. Otherwise the count is compared first, so
				// an oversized export is refused before any row is loaded. For example, with a
				// limit of 1000, 1001 matching rows throw RT146, while exactly 1000 rows go
				// through.
				int maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.PRINTLOG_FILETYPE);
  				int dataSetSize = reportMgr.getPrintInformationLogCount(printLogBean);
  				
  				if(maxDataLimitCount > -1 && dataSetSize > maxDataLimitCount)
  				{
  					logger.error("DataSet size is greater than the permissible file size");
  					throw new EpsonnetAppException("RT146");
  				}
				// Rows come back as an iBATIS PaginatedList, fetched DEFAULT_LOG_PAGE_SIZE at a
				// time rather than loaded into one list up front.
				PaginatedList logList = reportMgr.getPrintInformationLog(printLogBean, ReportManager.DEFAULT_LOG_PAGE_SIZE);
				logger.info("Print information log records are retrieved");

				// CSVLogGenerator is built with the same file-type constant used for the limit and
				// the file name, so limit, layout and name all refer to the print log.
				LogGenerator logGenerator = new CSVLogGenerator(EpsonnetReportConstants.PRINTLOG_FILETYPE);
				logger.info("Invoking the report generator");
				
				// Every header must be set before generateLog writes, because once the buffer
				// flushes the response is committed and later header calls are ignored. Getting
				// the stream first does not block setCharacterEncoding; only getWriter or a commit
				// would.
				ServletOutputStream os = response.getOutputStream();
				response.setContentType(contentTypeCsv);
				// getStartAndEndDate returns the start text at index 0 and the end text at index
				// 1. These fill the two placeholders of the print log file-name pattern.
				String[] date = ReportUtil.getStartAndEndDate(printLogBean, EpsonnetReportConstants.PRINTLOG_FILETYPE);
				Object[] fileNameArgs = {date[0], date[1]};
				// The string returned here becomes the entire Content-Disposition value.
				String fileName = ReportUtil.getLogFileName(EpsonnetReportConstants.PRINTLOG_FILETYPE, fileNameArgs);		
				response.setHeader("Content-Disposition", fileName);
				// The encoding name comes from the key report.char.encoding in the RP_RES bundle.
				// Every CSV and HTML output in this class reads the same key.
				String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
				"report.char.encoding");
				response.setCharacterEncoding(csvcode);
				logGenerator.generateLog(logList, os);
				// Closing the stream commits the response, so the reset at the end of
				// processRequest does not run after a successful export.
				os.close();
				logger.info("CSV report is generated");  
			} 
  			catch (IOException ioEx) 
			{
				// IOException is caught before Exception because it is a subclass of it. Stream
				// failures in this export are reported as RT107.
				logger.error("IOException has occured during creation of CSV report" + ioEx.getMessage());
				throw new EpsonnetAppException("RT107", ioEx);
			}
  			catch(Exception exp)
  			{
  				// Application exceptions, including the RT146 size refusal, are rethrown
  				// unchanged. Anything else, such as a NullPointerException from a missing session,
  				// is wrapped as RT124.
  				logger.error("Exception has occured during creation of Printlog report", exp);
				if(exp instanceof EpsonnetAppException)
				{
					throw (EpsonnetAppException)exp;
				}
				else
				{
					throw new EpsonnetAppException("RT124",exp);
				}
  			}
		}
  	
  	   /**
  	    * Generate Consumable information CSV Report
  	    * @param request
  	    * @param response
  	    * @throws EpsonnetAppException
  	    */
		private void generateConsumableInfoCSVReport(HttpServletRequest 		request, 
				HttpServletResponse 	response)
		throws EpsonnetAppException 
  		{   
  			try
			{   			
  				// Consumable log CSV. It follows the same sequence as the print log export and
  				// adds a device-group filter taken from the session.
  				FacesContext facesContext = getFacesContext(request, response);
				HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
  				logger.debug("GenerateConsumableInfoCSV Report is invoked");
				ReportManager reportMgr= new ReportManager();
				// Resolves the managed bean registered as consumableLogBean. Its group and date
				// fields are overwritten from the session on every call.
				ConsumableLogBean consumableLogBean = (ConsumableLogBean)facesContext.getApplication()
											.getVariableResolver().resolveVariable(facesContext, "consumableLogBean");
				// DeviceGroup is read through toString, so a missing attribute throws
				// NullPointerException, which ends up as RT124. The bean stores the group as text.
				consumableLogBean.setSelectedDeviceGroup(session.getAttribute("DeviceGroup").toString());
				consumableLogBean.setFromSelectedDay(((Integer) session.getAttribute("FromDay")));
				consumableLogBean.setFromSelectedMonth(((Integer) session.getAttribute("FromMonth")));
				consumableLogBean.setFromSelectedYear(((Integer) session.getAttribute("FromYear")));
				consumableLogBean.setToSelectedDay(((Integer) session.getAttribute("ToDay")));
				consumableLogBean.setToSelectedMonth(((Integer) session.getAttribute("ToMonth")));
				consumableLogBean.setToSelectedYear(((Integer)session.getAttribute("ToYear")));
				
				
				// The limit is looked up under CONSUMABLELOG_FILETYPE. The count that follows uses
				// the same filled bean, so it covers the same group and range as the fetch.
				int maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.CONSUMABLELOG_FILETYPE);
  				int dataSetSize = reportMgr.getConsumableLogCount(consumableLogBean);
  				
  				if(maxDataLimitCount > -1 && dataSetSize > maxDataLimitCount)
  				{
  					logger.error("DataSet size is greater than the permissible file size");
  					throw new EpsonnetAppException("RT146");
  				}
				
				// This getConsumableInformation takes a page size and returns a PaginatedList,
				// unlike the monthly consumable report's call, which takes a row limit and returns
				// a Map.
				PaginatedList logList = reportMgr.getConsumableInformation(consumableLogBean, ReportManager.DEFAULT_LOG_PAGE_SIZE);
				logger.info("Consumable log records are retrieved");

				LogGenerator logGenerator = new CSVLogGenerator(EpsonnetReportConstants.CONSUMABLELOG_FILETYPE);
				logger.info("Invoking the report generator");
				
				ServletOutputStream os = response.getOutputStream();
				response.setContentType(contentTypeCsv);
				// Start and end text for the consumable log file name, in the same two-element
				// array layout the print log export uses.
				String[] date = ReportUtil.getStartAndEndDate(consumableLogBean, EpsonnetReportConstants.CONSUMABLELOG_FILETYPE);
				Object[] fileNameArgs = {date[0], date[1]};
				String fileName = ReportUtil.getLogFileName(EpsonnetReportConstants.CONSUMABLELOG_FILETYPE, fileNameArgs);
				response.setHeader("Content-Disposition", fileName);
				String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
				"report.char.encoding");
				response.setCharacterEncoding(csvcode);
				logGenerator.generateLog(logList, os);
				// Closing commits the consumable CSV, so processRequest leaves the response alone
				// afterwards.
				os.close();
				logger.info("CSV report is generated");  
			} 
  			catch (IOException ioEx) 
			{
				logger.error("IOException has occured during creation of CSV report" + ioEx.getMessage());
				// Stream failures are reported as RT107, as in the other log exports.
				throw new EpsonnetAppException("RT107", ioEx);
			}
  			catch(Exception exp)
  			{
  				logger.error("Exception has occured during creation of Consumable report", exp);
				if(exp instanceof EpsonnetAppException)
				{
					throw (EpsonnetAppException)exp;
				}
				else
				{
					throw new EpsonnetAppException("RT124",exp);
				}
  			}
		}
  	
		/**
		 * Generate Error Information CSV Report
		 * @param request
		 * @param response
		 * @throws EpsonnetAppException
		 */
    private void generateErrorInfoCSVReport(HttpServletRequest 		request, 
			HttpServletResponse 	response)
	throws EpsonnetAppException 
	{   
		try
		{   			
			// Error log CSV. It uses the same session-driven sequence as the consumable log
			// export, with its own bean, count and fetch.
			FacesContext facesContext = getFacesContext(request, response);
  			HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
			logger.debug("GenerateErrorInfoCSV Report is invoked");
			ReportManager reportMgr= new ReportManager();
			ErrorLogBean errorLogBean = (ErrorLogBean)facesContext.getApplication()
										.getVariableResolver().resolveVariable(facesContext, "errorLogBean");
			// DeviceGroup must be present in the session; without it, toString throws
			// NullPointerException, which the generic catch turns into RT124.
			errorLogBean.setSelectedDeviceGroup(session.getAttribute("DeviceGroup").toString());
			errorLogBean.setFromSelectedDay(((Integer) session.getAttribute("FromDay")));
			errorLogBean.setFromSelectedMonth(((Integer) session.getAttribute("FromMonth")));
			errorLogBean.setFromSelectedYear(((Integer) session.getAttribute("FromYear")));
			errorLogBean.setToSelectedDay(((Integer) session.getAttribute("ToDay")));
			errorLogBean.setToSelectedMonth(((Integer) session.getAttribute("ToMonth")));
			errorLogBean.setToSelectedYear(((Integer)session.getAttribute("ToYear")));
			// Limit for the error log file type. A negative value skips the size check just below.
			int maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.ERRORLOG_FILETYPE);
  			int dataSetSize = reportMgr.getErrorLogCount(errorLogBean);
  			
  			if(maxDataLimitCount > -1 && dataSetSize > maxDataLimitCount)
  			{
  				logger.error("DataSet size is greater than the permissible file size");
  				throw new EpsonnetAppException("RT146");
  			}
			
			// The fetch is paged with DEFAULT_LOG_PAGE_SIZE and uses the same bean as the count,
			// so the RT146 check and the data always cover the same rows.
			PaginatedList logList = reportMgr.getErrorInformation(errorLogBean, ReportManager.DEFAULT_LOG_PAGE_SIZE);
			logger.info("Error information log records are retrieved");

			LogGenerator logGenerator = new CSVLogGenerator(EpsonnetReportConstants.ERRORLOG_FILETYPE);
			logger.info("Invoking the report generator");
			
			ServletOutputStream os = response.getOutputStream();
			response.setContentType(contentTypeCsv);
			String[] date = ReportUtil.getStartAndEndDate(errorLogBean, EpsonnetReportConstants.ERRORLOG_FILETYPE);
			Object[] fileNameArgs = {date[0], date[1]};
			// File name built from the error log pattern and the start and end text above, then
			// used as the whole Content-Disposition value.
			String fileName = ReportUtil.getLogFileName(EpsonnetReportConstants.ERRORLOG_FILETYPE, fileNameArgs);
			
			response.setHeader("Content-Disposition", fileName);
			String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
			"report.char.encoding");
			response.setCharacterEncoding(csvcode);
			logGenerator.generateLog(logList, os);
			// Closing commits the response once the CSV is written.
			os.close();
			logger.info("CSV report is generated");  
		} 
		catch (IOException ioEx) 
		{
			logger.error("IOException has occured during creation of CSV report" + ioEx.getMessage());
			throw new EpsonnetAppException("RT107", ioEx);
		}
		catch(Exception exp)
		{
			logger.error("Exception has occured during creation of Error log report", exp);
			// Rethrows application exceptions, such as RT146, as they are and wraps everything
			// else as RT124.
			if(exp instanceof EpsonnetAppException)
			{
				throw (EpsonnetAppException)exp;
			}
			else
			{
				throw new EpsonnetAppException("RT124",exp);
			}
		}
	}

	/**
	 * Generate Scan Information CSV Report
	 * @param request
	 * @param response
	 * @throws EpsonnetAppException
	 */
    private void generateScanInfoCSVReport(HttpServletRequest 		request, 
			HttpServletResponse 	response)
	throws EpsonnetAppException 
	{   
		try
		{   			
			// Scan log CSV. It needs no device group; only the six date attributes are read from
			// the session.
			FacesContext facesContext = getFacesContext(request, response);
  			HttpSession session = (HttpSession) facesContext.getExternalContext().getSession(false);
			logger.debug("GenerateScanInfoCSV Report is invoked");
			ReportManager reportMgr= new ReportManager();
			// Resolves the managed bean registered as scanLogBean; its date fields are reset from
			// the session each time.
			ScanLogBean scanLogBean = (ScanLogBean)facesContext.getApplication()
										.getVariableResolver().resolveVariable(facesContext, "scanLogBean");
			scanLogBean.setFromSelectedDay(((Integer) session.getAttribute("FromDay")));
			scanLogBean.setFromSelectedMonth(((Integer) session.getAttribute("FromMonth")));
			scanLogBean.setFromSelectedYear(((Integer) session.getAttribute("FromYear")));
			scanLogBean.setToSelectedDay(((Integer) session.getAttribute("ToDay")));
			scanLogBean.setToSelectedMonth(((Integer) session.getAttribute("ToMonth")));
			scanLogBean.setToSelectedYear(((Integer)session.getAttribute("ToYear")));
			
			// The scan log limit is checked against getScanInformationLogCount before
			// getScannerUsageLog loads anything. Both calls receive the same bean, so they see the
			// same range.
			int maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.SCANLOG_FILETYPE);
  			int dataSetSize = reportMgr.getScanInformationLogCount(scanLogBean);
  			
  			if(maxDataLimitCount > -1 && dataSetSize > maxDataLimitCount)
  			{
  				logger.error("DataSet size is greater than the permissible file size");
  				throw new EpsonnetAppException("RT146");
  			}
			
			// Paged fetch of the scan rows, DEFAULT_LOG_PAGE_SIZE at a time.
			PaginatedList logList = reportMgr.getScannerUsageLog(scanLogBean, ReportManager.DEFAULT_LOG_PAGE_SIZE);
			logger.info("Scan information log records are retrieved");

			LogGenerator logGenerator = new CSVLogGenerator(EpsonnetReportConstants.SCANLOG_FILETYPE);
			logger.info("Invoking the report generator");
			
			ServletOutputStream os = response.getOutputStream();
			response.setContentType(contentTypeCsv);
			// Start and end text for the scan log file name.
			String[] date = ReportUtil.getStartAndEndDate(scanLogBean, EpsonnetReportConstants.SCANLOG_FILETYPE);
			Object[] fileNameArgs = {date[0], date[1]};
			String fileName = ReportUtil.getLogFileName(EpsonnetReportConstants.SCANLOG_FILETYPE, fileNameArgs);
			
			response.setHeader("Content-Disposition", fileName);
			String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
			"report.char.encoding");
			response.setCharacterEncoding(csvcode);
			logGenerator.generateLog(logList, os);
			// Closing commits the scan CSV.
			os.close();
			logger.info("CSV report is generated");  
		} 
		catch (IOException ioEx) 
		{
			logger.error("IOException has occured during creation of CSV report" + ioEx.getMessage());
			// Stream failures are reported as RT107.
			throw new EpsonnetAppException("RT107", ioEx);
		}
		catch(Exception exp)
		{
			logger.error("Exception has occured during creation of Scanlog report", exp);
			if(exp instanceof EpsonnetAppException)
			{
				throw (EpsonnetAppException)exp;
			}
			else
			{
				throw new EpsonnetAppException("RT124",exp);
			}
		}
	}

	 /**
	  * Generate Monthly Print Device Report
	  * @param request
	  * @param response
	  * @param reportFormat
	  * @throws EpsonnetAppException
	  */
	 private void generateMonthlyPrintDeviceReport(HttpServletRequest request,
				HttpServletResponse response,
				String reportFormat)
		throws EpsonnetAppException	
		{
			// Standard report flow, repeated with small changes by the other standard generators:
			// fill the bean from the request, compute the period, pick the PDF or CSV row limit,
			// fetch a Map, then stream it through the generator for that format.
			try
			{		
				FacesContext facesContext = getFacesContext(request, response);	
				logger.debug("generateMonthlyPrintDeviceReport  is invoked");
				ReportManager reportMgr= new ReportManager();
				// Starts at 0, but one of the two branches below always overwrites it before it is
				// used.
				int maxDataLimitCount = 0;
				
				// Resolves the managed bean registered as monthlyDeviceBean. Month, year and group
				// are overwritten from this request's parameters on every call.
				PrintMonthlyDeviceReportBean monthlyPrintDevice = (PrintMonthlyDeviceReportBean)facesContext.getApplication()
				.getVariableResolver().resolveVariable(facesContext, "monthlyDeviceBean");
				// Non-numeric or missing fromMonth or fromYear values throw NumberFormatException,
				// which the generic catch wraps as RT124.
				monthlyPrintDevice.setSelectedMonth(Integer.parseInt(request.getParameter("fromMonth")));
				monthlyPrintDevice.setSelectedYear(Integer.parseInt(request.getParameter("fromYear")));
				// groupId is passed as the raw parameter string, or null when the parameter is
				// absent.
				monthlyPrintDevice.setSelectedGroup(request.getParameter("groupId"));
				
				// No result is kept from this call. What it works on are the from and to objects
				// held by the bean, which the query below reads.
				ReportUtil.getMonthlyReportPeriod(monthlyPrintDevice.getSelectedMonth(), monthlyPrintDevice.getSelectedYear(),
												monthlyPrintDevice.getFrom(),monthlyPrintDevice.getTo());
				
				// The comparison is exact and case-sensitive. Any value other than "PDF",
				// including "pdf", takes the CSV limit, and the later branch uses the same test,
				// so the limit always matches the format written.
				if(reportFormat.equals("PDF"))
				{
					maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
				}
				else
				{
					maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
				}
				// The limit is handed to the manager rather than checked here against a count, as
				// the log exports do. The returned Map is the generator's only input.
				Map monthlyPrintMap = reportMgr.getMonthlyPrintSheetsForDevice(monthlyPrintDevice,maxDataLimitCount);
				
				// The stream is obtained once for both branches and is not closed in this method,
				// unlike in the log exports.
				ServletOutputStream os = response.getOutputStream();
					
				if(reportFormat.equals("PDF"))
				{
					logger.debug("PDF Report ");
					ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
					logger.info("Invoking the PDF generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
					// Period text from the selected month and year becomes the second placeholder
					// of the PDF name pattern, with the report name as the first.
					String printDate= ReportUtil.getMonthlyReportDateFormat(monthlyPrintDevice.getSelectedMonth(), monthlyPrintDevice.getSelectedYear());
					Object[] fileNameArgs = {fileName,printDate};				
					
					response.setContentType(contentTypePdf);
					// pdfFileName turns {report name, period text} into the complete
					// Content-Disposition value.
					response.setHeader("Content-Disposition", pdfFileName.format(fileNameArgs));					
					reportGenerator.generateReport(monthlyPrintMap, os);
					logger.info("PDF report is generated");
				}
				else
				{
					logger.debug("CSV Report ");
					ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
					logger.info("Invoking the CSV generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
					String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyPrintDevice.getSelectedMonth(), monthlyPrintDevice.getSelectedYear());
					Object[] fileNameArgs = {fileName,printDate};				
					response.setContentType(contentTypeCsv);
					// Only the CSV branch sets a character encoding, read from
					// report.char.encoding; the PDF branch sends binary data and leaves the
					// encoding unset.
					response.setHeader("Content-Disposition", csvFileName.format(fileNameArgs));
					String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
					"report.char.encoding");
					response.setCharacterEncoding(csvcode);	
					reportGenerator.generateReport(monthlyPrintMap, os);
					logger.info("CSV report is generated");					 
				}
			}	
			catch (IOException ioEx) 
			{
				// Stream failures in this report are reported as RT107.
				logger.error("IOException has occured during creation of MonthlyPrintDeviceReport report",ioEx);
				throw new EpsonnetAppException("RT107", ioEx);
			}
			catch(Exception exp)
			{
				logger.error("Exception has occured during creation of MonthlyPrintDeviceReport report", exp);
				// Application exceptions are rethrown as they are; others, such as
				// NumberFormatException from the month or year, become RT124.
				if(exp instanceof EpsonnetAppException)
				{
					throw (EpsonnetAppException)exp;
				}
				else
				{
					throw new EpsonnetAppException("RT124",exp);
				}
			}
		}
	 
		 /**
		  * Generate Monthly Print User Report
		  * @param request
		  * @param response
		  * @param reportFormat
		  * @throws EpsonnetAppException
		  */
		 private void generateMonthlyPrintUserReport(HttpServletRequest request, 
				HttpServletResponse response,
				String reportFormat)
		throws EpsonnetAppException	
		{			 
			try
			{		
				FacesContext facesContext = getFacesContext(request, response);	
				logger.debug("generateMonthlyPrintUserReport  is invoked");
				ReportManager reportMgr= new ReportManager();
				int maxDataLimitCount = 0;	
				// Resolves the managed bean registered as monthlyUserBean and fills it from
				// fromMonth, fromYear and groupId, as the device report does.
				PrintMonthlyUserReportBean monthlyPrintUser = (PrintMonthlyUserReportBean)facesContext.getApplication()
				.getVariableResolver().resolveVariable(facesContext, "monthlyUserBean");
				monthlyPrintUser.setSelectedMonth(Integer.parseInt(request.getParameter("fromMonth")));
				monthlyPrintUser.setSelectedYear(Integer.parseInt(request.getParameter("fromYear")));
				monthlyPrintUser.setSelectedGroup(request.getParameter("groupId"));

				// The period is worked out on the bean's from and to objects before the per-user
				// query reads them.
				ReportUtil.getMonthlyReportPeriod(monthlyPrintUser.getSelectedMonth(), monthlyPrintUser.getSelectedYear(),
												monthlyPrintUser.getFrom(),monthlyPrintUser.getTo());
				
				// Picks the PDF or CSV limit with the same exact "PDF" test that later picks the
				// output branch.
				if(reportFormat.equals("PDF"))
				{
					maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
				}
				else
				{
					maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
				}
				// Per-user monthly data as a Map, limited by the count chosen above.
				Map monthlyPrintMap = reportMgr.getMonthlyPrintSheetsForUser(monthlyPrintUser,maxDataLimitCount);
				if(reportFormat.equals("PDF"))
				{
					// In this report each branch gets the output stream itself; neither branch
					// closes it.
					ServletOutputStream os = response.getOutputStream();
					ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
					logger.info("Invoking the PDF generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
					String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyPrintUser.getSelectedMonth(), monthlyPrintUser.getSelectedYear());
					Object[] fileNameArgs = {fileName,printDate};				
					response.setContentType(contentTypePdf);
					// PDF name is {report name, month and year text} run through pdfFileName.
					response.setHeader("Content-Disposition", pdfFileName.format(fileNameArgs));
					reportGenerator.generateReport(monthlyPrintMap, os);
					logger.info("PDF report is generated");
				}	
				else
				{
					ServletOutputStream os = response.getOutputStream();
					ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
					logger.info("Invoking the CSV generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
					String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyPrintUser.getSelectedMonth(), monthlyPrintUser.getSelectedYear());
					Object[] fileNameArgs = {fileName,printDate};				
					response.setContentType(contentTypeCsv);
					// CSV name uses csvFileName with the same two arguments, and the CSV branch
					// sets the configured encoding before writing.
					response.setHeader("Content-Disposition", csvFileName.format(fileNameArgs));
					String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
					"report.char.encoding");
					response.setCharacterEncoding(csvcode);	
					reportGenerator.generateReport(monthlyPrintMap, os);
					logger.info("CSV report is generated");
				}
            }	
			catch (IOException ioEx) 
			{
				logger.error("IOException has occured during creation of MonthlyPrintUserReport report" + ioEx.getMessage());
				// Stream failures here are reported as RT108, not the RT107 used by the monthly
				// device report.
				throw new EpsonnetAppException("RT108", ioEx);
			}
			catch(Exception exp)
			{
				// Logged with the full stack trace before the exception is rethrown or wrapped as
				// RT124.
				logger.error("Exception has occured during creation of MonthlyPrintUserReport report", exp);
				if(exp instanceof EpsonnetAppException)
				{
					throw (EpsonnetAppException)exp;
				}
				else
				{
					throw new EpsonnetAppException("RT124",exp);
				}
			}
		}
		 
		 /**
		  * Generate  Annual Print Device Report
		  * @param request
		  * @param response
		  * @param reportFormat
		  * @throws EpsonnetAppException
		  */
		 private void generateAnnualPrintDeviceReport(HttpServletRequest request, 
				HttpServletResponse response,String reportFormat)
		throws EpsonnetAppException
		{		
			try
			{		
				FacesContext facesContext = getFacesContext(request, response);	
				logger.debug("generateAnnualPrintDeviceReport  is invoked");
				ReportManager reportMgr= new ReportManager();
				int maxDataLimitCount = 0;
				
				// Resolves the managed bean registered as annualDeviceBean. Only the year and
				// group come from the request.
				PrintAnnualDeviceReportBean annualPrintDevice = (PrintAnnualDeviceReportBean)facesContext.getApplication().
				getVariableResolver().resolveVariable(facesContext, "annualDeviceBean");
				annualPrintDevice.setSelectedYear(Integer.parseInt(request.getParameter("fromYear")));
				annualPrintDevice.setSelectedGroup(request.getParameter("groupId"));
				
				// Year-based counterpart of the monthly period call. It works on the bean's own
				// from and to objects, and nothing is assigned from it.
				ReportUtil.getYearlyReportPeriod(annualPrintDevice.getSelectedYear(), annualPrintDevice.getFrom(), annualPrintDevice.getTo());
				
				// PDF or CSV limit under the annual device file type, using the same "PDF" test as
				// the output branch below.
				if(reportFormat.equals("PDF"))
				{
					maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
				}
				else
				{
					maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
				}
				// Annual per-device data as a Map bounded by the chosen limit.
				Map annualPrintSheetMap = reportMgr.getAnnualPrintSheetsForDevice(annualPrintDevice,maxDataLimitCount);
				
				if(reportFormat.equals("PDF"))
				{
					ServletOutputStream os = response.getOutputStream();
					ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
					logger.info("Invoking the PDF generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
					// The year is turned into a string before formatting, because MessageFormat
					// would print a bare Integer with locale grouping; for example, 12345 would
					// come out as 12,345 in the file name.
					Object[] fileNameArgs = {fileName,""+annualPrintDevice.getSelectedYear()};				
				  
					response.setContentType(contentTypePdf);
					response.setHeader("Content-Disposition", pdfFileName.format(fileNameArgs));	
					
					// The whole map goes to the PDF generator on the response stream, and the
					// stream is left open.
					reportGenerator.generateReport(annualPrintSheetMap, os);
					logger.info("PDF report is generated");
				}	
				else
				{
					ServletOutputStream os = response.getOutputStream();
					ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
					logger.info("Invoking the CSV generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
					Object[] fileNameArgs = {fileName,""+annualPrintDevice.getSelectedYear()};				
					response.setContentType(contentTypeCsv);
					// CSV header uses the same {report name, year string} arguments with the CSV
					// pattern.
					response.setHeader("Content-Disposition", csvFileName.format(fileNameArgs));
					String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
					"report.char.encoding");
					response.setCharacterEncoding(csvcode);						
					reportGenerator.generateReport(annualPrintSheetMap, os);
					logger.info("CSV report is generated");
				}
			}	
			catch (IOException ioEx) 
			{
				logger.error("IOException has occured during creation of AnnualPrintDeviceReport report" + ioEx.getMessage());
				// Stream failures are reported as RT108.
				throw new EpsonnetAppException("RT108", ioEx);
			}
			catch(Exception exp)
			{
				logger.error("Exception has occured during creation of AnnualPrintDeviceReport report", exp);
				if(exp instanceof EpsonnetAppException)
				{
					throw (EpsonnetAppException)exp;
				}
				else
				{
					throw new EpsonnetAppException("RT124",exp);
				}
			}
		}
		
		 /**
		  * Generate Annual Print User Report
		  * @param request
		  * @param response
		  * @param reportFormat
		  * @throws EpsonnetAppException
		  */
		 private void generateAnnualPrintUserReport(HttpServletRequest request, 
				HttpServletResponse response,
				String reportFormat)
		throws EpsonnetAppException
		{		
			try
			{		
				FacesContext facesContext = getFacesContext(request, response);	
				logger.debug("generateAnnualPrintUserReport  is invoked");
				ReportManager reportMgr= new ReportManager();
				int maxDataLimitCount = 0;
				
				// Resolves the managed bean registered as annualUserBean and sets the year and
				// group from the request.
				PrintAnnualUserReportBean annualPrintUser = (PrintAnnualUserReportBean)facesContext.getApplication()
				.getVariableResolver().resolveVariable(facesContext, "annualUserBean");
				annualPrintUser.setSelectedYear(Integer.parseInt(request.getParameter("fromYear")));
				annualPrintUser.setSelectedGroup(request.getParameter("groupId"));
				
				// Year period for the per-user query, set up on the bean's from and to objects.
				ReportUtil.getYearlyReportPeriod(annualPrintUser.getSelectedYear(), annualPrintUser.getFrom(), annualPrintUser.getTo());
				if(reportFormat.equals("PDF"))
				{
					maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
				}
				else
				{
					maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
				}
				// Annual per-user data as a Map within the format's limit.
				Map annualPrintSheetMap = reportMgr.getAnnualPrintSheetsForUser(annualPrintUser,maxDataLimitCount);
				
				if(reportFormat.equals("PDF"))
				{
					ServletOutputStream os = response.getOutputStream();
					ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
					logger.info("Invoking the PDF generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
					// The year is again made a string so that MessageFormat applies no number
					// grouping in the file name.
					Object[] fileNameArgs = {fileName,""+annualPrintUser.getSelectedYear() };				
				  
					response.setContentType(contentTypePdf);
					response.setHeader("Content-Disposition", pdfFileName.format(fileNameArgs));	
					
					reportGenerator.generateReport(annualPrintSheetMap, os);
					logger.info("PDF report is generated");
				}	
				else
				{
					ServletOutputStream os = response.getOutputStream();
					ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
					logger.info("Invoking the CSV generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
					Object[] fileNameArgs = {fileName,""+annualPrintUser.getSelectedYear()};				
					response.setContentType(contentTypeCsv);
					// CSV branch: content type, file name and encoding are all set before
					// generateReport writes the first byte.
					response.setHeader("Content-Disposition", csvFileName.format(fileNameArgs));
					String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
					"report.char.encoding");
					response.setCharacterEncoding(csvcode);						
					reportGenerator.generateReport(annualPrintSheetMap, os);
					logger.info("CSV report is generated");
				}
			}	
			catch (IOException ioEx) 
			{
				logger.error("IOException has occured during creation of AnnualPrintUserReport report" + ioEx.getMessage());
				// Stream failures are reported as RT108.
				throw new EpsonnetAppException("RT108", ioEx);
			}
			catch(Exception exp)
			{
				logger.error("Exception has occured during creation of AnnualPrintUserReport report", exp);
				if(exp instanceof EpsonnetAppException)
				{
					throw (EpsonnetAppException)exp;
				}
				else
				{
					throw new EpsonnetAppException("RT124",exp);
				}
			}
		}
		
		 /**
		  * Generate Consumable Monthly Report
		  * @param request
		  * @param response
		  * @param reportFormat
		  * @throws EpsonnetAppException
		  */
		 private void generateMonthlyConsumableHistoryReport(HttpServletRequest request, 
				HttpServletResponse response,
				String reportFormat)
		throws EpsonnetAppException	
		{
			try
			{		
				FacesContext facesContext = getFacesContext(request, response);	
				logger.debug("generateMonthlyConsumableHistoryReport  is invoked");
				ReportManager reportMgr= new ReportManager();
				int maxDataLimitCount = 0;
				// Resolves the managed bean registered as monthlyConsumableBean and fills its
				// month, year and group from the request.
				ConsumableMonthlyReportBean monthlyConsumableInfo = (ConsumableMonthlyReportBean)facesContext.getApplication()
					.getVariableResolver().resolveVariable(facesContext, "monthlyConsumableBean");
					monthlyConsumableInfo.setSelectedMonth(Integer.parseInt(request.getParameter("fromMonth")));
					monthlyConsumableInfo.setSelectedYear(Integer.parseInt(request.getParameter("fromYear")));
					monthlyConsumableInfo.setSelectedGroup(request.getParameter("groupId"));
					
				// Month period set up on the bean's from and to objects before the consumable
				// query.
				ReportUtil.getMonthlyReportPeriod(monthlyConsumableInfo.getSelectedMonth(), monthlyConsumableInfo.getSelectedYear(),
												monthlyConsumableInfo.getFrom(),monthlyConsumableInfo.getTo());
				if(reportFormat.equals("PDF"))
				{
					maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
				}
				else
				{
					maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
				}
				// This getConsumableInformation takes the bean and a row limit and returns a Map
				// for the report generators, unlike the log export's paged variant.
				Map consumableMap = reportMgr.getConsumableInformation(monthlyConsumableInfo, maxDataLimitCount);
				// The stream is obtained before branching and is not closed in this method.
				ServletOutputStream os = response.getOutputStream();
				if(reportFormat.equals("PDF"))
				{
					ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
					logger.info("Invoking the PDF generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
					String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyConsumableInfo.getSelectedMonth(), monthlyConsumableInfo.getSelectedYear());
					Object[] fileNameArgs = {fileName,printDate};				
					response.setContentType(contentTypePdf);
					// PDF name formed from the report name and the month and year text.
					response.setHeader("Content-Disposition", pdfFileName.format(fileNameArgs));					
					reportGenerator.generateReport(consumableMap, os);
					logger.info("PDF report is generated");
				}
				else
				{			
					ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
					logger.info("Invoking the CSV generator");
					String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
					String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyConsumableInfo.getSelectedMonth(), monthlyConsumableInfo.getSelectedYear());
					Object[] fileNameArgs = {fileName,printDate};				
					response.setContentType(contentTypeCsv);
					response.setHeader("Content-Disposition", csvFileName.format(fileNameArgs));
					String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
					"report.char.encoding");
					// The CSV branch applies the configured encoding before writing.
					response.setCharacterEncoding(csvcode);	
					reportGenerator.generateReport(consumableMap, os);
					logger.info("CSV report is generated");
				}
		  }	
		  catch (IOException ioEx) 
		  {
			logger.error("IOException has occured during creation of MonthlyConsumableHistory report" + ioEx.getMessage());
			// Stream failures in this report are reported as RT107.
			throw new EpsonnetAppException("RT107", ioEx);
		  } 
		  catch(Exception exp)
		  {
			logger.error("Exception has occured during creation of MonthlyConsumableHistory report", exp);
			if(exp instanceof EpsonnetAppException)
			{
					throw (EpsonnetAppException)exp;
			}
			else
			{
					throw new EpsonnetAppException("RT124",exp);
			}
		}
	}	
		 
	/**
	 * Generate Monthly Error Information Report
	 * @param request
	 * @param response
	 * @param reportFormat
	 * @throws EpsonnetAppException
	 * 
	 */
	private void generateMonthlyErrorInfoReport(HttpServletRequest request, 
			HttpServletResponse response,
			String reportFormat)
	throws EpsonnetAppException
	{
		try
		{		
			FacesContext facesContext = getFacesContext(request, response);	
			logger.debug("generateMonthlyErrorInfoReport  is invoked");
			
			ReportManager reportMgr= new ReportManager();
			int maxDataLimitCount = 0;
			// Resolves the managed bean registered as errorBean and fills its month, year and
			// group from the request.
			ErrorMonthlyReportBean monthlyErrorInfo = (ErrorMonthlyReportBean)facesContext.getApplication()
				.getVariableResolver().resolveVariable(facesContext, "errorBean");
				monthlyErrorInfo.setSelectedMonth(Integer.parseInt(request.getParameter("fromMonth")));
				monthlyErrorInfo.setSelectedYear(Integer.parseInt(request.getParameter("fromYear")));
				monthlyErrorInfo.setSelectedGroup(request.getParameter("groupId"));
				
			// Month period prepared on the bean's from and to objects.
			ReportUtil.getMonthlyReportPeriod(monthlyErrorInfo.getSelectedMonth(), monthlyErrorInfo.getSelectedYear(),
												monthlyErrorInfo.getFrom(),monthlyErrorInfo.getTo());
			if(reportFormat.equals("PDF"))
			{
				maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
			}
			else
			{
				maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
			}
			// Monthly error information as a Map, bounded by the limit for the chosen format.
			Map monthlyErrorMap = reportMgr.getErrorInformation(monthlyErrorInfo,maxDataLimitCount);
			if(reportFormat.equals("PDF"))
			{
				ServletOutputStream os = response.getOutputStream();
				ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
				logger.info("Invoking the PDF generator");
				String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
				String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyErrorInfo.getSelectedMonth(), monthlyErrorInfo.getSelectedYear());
				Object[] fileNameArgs = {fileName,printDate};				
			  
				response.setContentType(contentTypePdf);
				// PDF download name is {report name, month and year text}.
				response.setHeader("Content-Disposition", pdfFileName.format(fileNameArgs));	
				
				reportGenerator.generateReport(monthlyErrorMap, os);
				logger.info("PDF report is generated");
			}	
			else
			{
				ServletOutputStream os = response.getOutputStream();
				ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
				logger.info("Invoking the CSV generator");
				String fileName = ReportUtil.getReportName(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
				String printDate = ReportUtil.getMonthlyReportDateFormat(monthlyErrorInfo.getSelectedMonth(), monthlyErrorInfo.getSelectedYear());
				Object[] fileNameArgs = {fileName,printDate};				
				response.setContentType(contentTypeCsv);
				// CSV download name comes from the same arguments with the CSV pattern, and the
				// encoding is set next.
				response.setHeader("Content-Disposition", csvFileName.format(fileNameArgs));
				String csvcode = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,
				"report.char.encoding");
				response.setCharacterEncoding(csvcode);	
				reportGenerator.generateReport(monthlyErrorMap, os);
				logger.info("CSV report is generated");
			}
		}	
		catch (IOException ioEx) 
		{
			logger.error("IOException has occured during creation of MonthlyErrorInfo report" + ioEx.getMessage());
			// Stream failures are reported as RT108.
			throw new EpsonnetAppException("RT108", ioEx);
		} 
		catch(Exception exp)
		{
			logger.error("Exception has occured during creation of MonthlyErrorInfo report", exp);
			if(exp instanceof EpsonnetAppException)
			{
				throw (EpsonnetAppException)exp;
			}
			else
			{
				throw new EpsonnetAppException("RT124",exp);
			}
		}
    }
	
    /**
     * Generate Print Limitation Report
     * @param request
     * @param response
     * @param reportFormat
     * @throws EpsonnetAppException
     */
	private void generatePrintLimitationReport(HttpServletRequest request,
			HttpServletResponse response, String reportFormat)
			throws EpsonnetAppException 
	{
		try 
		{
			FacesContext facesContext = getFacesContext(request, response);
			logger.debug("generatePrintLimitationReport  is invoked");

			ReportManager reportMgr = new ReportManager();
			int maxDataLimitCount = 0;
			// Resolves the managed bean registered as limitBean. Group and period come from the
			// request, and no dates are parsed here.
			PrintLimitReportBean printRestrictionInfo = (PrintLimitReportBean) facesContext
					.getApplication().getVariableResolver().resolveVariable(
							facesContext, "limitBean");

			printRestrictionInfo.setSelectedGroup(request
					.getParameter("groupId"));
			// printLimitPeriod is stored as the raw string and later both drives the query and
			// produces the period text for the file name.
			printRestrictionInfo.setSelectedPeriod(request
					.getParameter("printLimitPeriod"));

			// Limit chosen with the same exact "PDF" test used for the output branch.
			if (reportFormat.equals("PDF")) {
				maxDataLimitCount = ReportUtil.getPDFMaxDataLimit(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
			} else 
			{
				maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
			}
			// Print limitation data as a Map within the limit.
			Map printRestrictionMap = reportMgr.getPrintLimitationReport(
					printRestrictionInfo, maxDataLimitCount);

			if (reportFormat.equals("PDF")) 
			{
				ServletOutputStream os = response.getOutputStream();
				ReportGenerator reportGenerator = new PDFReportGenerator(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
				logger.info("Invoking the PDF generator");
				String fileName = ReportUtil.getReportName(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
				// The period text is derived from the selected period string, not from a month and
				// year pair.
				String printDate = ReportUtil
						.getMonthlyPrintLimitReportDateFormat(printRestrictionInfo
								.getSelectedPeriod());
				Object[] fileNameArgs = { fileName, printDate };

				response.setContentType(contentTypePdf);
				response.setHeader("Content-Disposition", pdfFileName
						.format(fileNameArgs));

				reportGenerator.generateReport(printRestrictionMap, os);
				logger.info("PDF report is generated");
			} else 
			{
				ServletOutputStream os = response.getOutputStream();
				ReportGenerator reportGenerator = new CSVReportGenerator(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
				logger.info("Invoking the CSV generator");
				String fileName = ReportUtil.getReportName(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
				String printDate = ReportUtil
						.getMonthlyPrintLimitReportDateFormat(printRestrictionInfo
								.getSelectedPeriod());
				Object[] fileNameArgs = { fileName, printDate };
				response.setContentType(contentTypeCsv);
				// CSV download name from {report name, period text}, followed by the configured
				// encoding.
				response.setHeader("Content-Disposition", csvFileName
						.format(fileNameArgs));
				String csvcode = EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.RP_RES,
						"report.char.encoding");
				response.setCharacterEncoding(csvcode);
				reportGenerator.generateReport(printRestrictionMap, os);
				logger.info("CSV report is generated");
			}
		} 
		catch (IOException ioEx) 
		{
			logger.error("IOException has occured during creation of Print limitaion report"
							+ ioEx.getMessage());
			// Stream failures are reported as RT108.
			throw new EpsonnetAppException("RT108", ioEx);
		} catch (Exception exp) 
		{
			// Other application exceptions pass through unchanged; everything else is wrapped as
			// RT124.
			logger.error("Exception has occured during creation of Print limitaion report", exp);
			if (exp instanceof EpsonnetAppException) 
			{
				throw (EpsonnetAppException) exp;
			} else {
				throw new EpsonnetAppException("RT124", exp);
			}
		}
	}
	
	/**
	 * Generate Custom Report
	 * @param request
	 * @param response
	 * @param reportFormat
	 * @throws EpsonnetAppException
	 */

	private void generateTotalDataReport(HttpServletRequest request,
			HttpServletResponse response, String reportFormat)
			throws EpsonnetAppException 
	{
		// Custom totals report. It parses every input from the request, fetches the whole data
		// list, applies the CSV row limit, and then writes either an HTML page or CSV text by hand
		// through a PrintStream.
		try {
			FacesContext facesContext = getFacesContext(request, response);
			logger.debug("generateCustomReport  is invoked");

			ReportManager reportMgr = new ReportManager();
			
			// Resolves the managed bean registered as totalBean. Condition, format and both dates
			// are overwritten from the request.
			TotalBean totalDataInfo = (TotalBean) facesContext
					.getApplication().getVariableResolver().resolveVariable(
							facesContext, "totalBean");

			// A condition of -1 means no saved condition. Further down this makes the labels fall
			// back to "all groups" and the -1 device type.
			totalDataInfo.setSelectedCondition((Integer.parseInt(request.
					getParameter("condition"))));
			totalDataInfo.setSelectedFormat(Integer.parseInt(request.
					getParameter("format")));

			// Any non-numeric or missing date part throws NumberFormatException inside the try,
			// which is reported as RT143.
			totalDataInfo.setFromDay(Integer.parseInt(request
					.getParameter("fromDay")));
			totalDataInfo.setFromMonth(Integer.parseInt(request
					.getParameter("fromMonth")));
			totalDataInfo.setFromYear(Integer.parseInt(request
					.getParameter("fromYear")));
			totalDataInfo.setToDay(Integer.parseInt(request
					.getParameter("toDay")));
			totalDataInfo.setToMonth(Integer.parseInt(request
					.getParameter("toMonth")));
			totalDataInfo.setToYear(Integer.parseInt(request
					.getParameter("toYear")));
			// A missing includeCost parameter makes trim throw NullPointerException, which becomes
			// RT124. parseBoolean accepts "true" in any letter case, and every other text, such as
			// "yes", gives false.
			boolean includeCost = Boolean.parseBoolean(request
					.getParameter("includeCost").trim());

			// The whole result is loaded as one List before the size check; nothing here is paged.
			List totalDataList = reportMgr.getDataForCustomReport(totalDataInfo);
			
			// The CSV limit for the custom report file type applies to both the HTML and the CSV
			// output. For example, a limit of 500 refuses 501 rows with RT146.
			int maxDataLimitCount = ReportUtil.getCSVMaxDataLimit(EpsonnetReportConstants.CUSTOM_REPORT_FILETYPE);
  			
  			if(maxDataLimitCount > -1 && totalDataList.size() > maxDataLimitCount)
  			{
  				logger.error("DataSet size is greater than the permissible file size");
  				throw new EpsonnetAppException("RT146");
  			}
			
			// HTML is chosen only for the exact text "HTML"; every other non-null value goes to
			// the CSV branch.
			if (reportFormat.equals(HTML_FORMAT)) 
			{
				ConditionManager conMgr=new ConditionManager();
				GroupManager grpMgr=GroupManager.getInstance();
				ConditionBean con=null;
				// The date pattern from report.custom.date is formatted with day, month and year
				// strings in that order. Passing strings rather than numbers keeps MessageFormat
				// from inserting number grouping.
				MessageFormat mf = new MessageFormat((EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.RP_RES, "report.custom.date")));
				// con stays null when no condition is selected, and every later use of con is
				// guarded by the same test.
				if(totalDataInfo.getSelectedCondition()!=-1){
				con=conMgr.getCondition(totalDataInfo.getSelectedCondition());
				}
				response.setContentType(contentTypeHtml);
				String csvcode = EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.RP_RES, "report.char.encoding");
				response.setCharacterEncoding(csvcode);
				// The PrintStream has autoflush off and encodes with the same encoding declared in
				// the header and the meta tag. PrintStream does not throw IOException on write
				// failure; it only records an error flag.
				final PrintStream out = new PrintStream(response.getOutputStream(), false, csvcode);
				out.println("<html>");
				out.println("<head>");				
				out.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + 
					EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.char.encoding") + 
					"\" />");								
				// Stylesheet and image paths are prefixed with the context path so they resolve
				// under the application's root.
				out.println("<link href=" + request.getContextPath() + "/css/style.css "+
						  "rel=\"stylesheet\" type=\"text/css\" />");
				out.println("<script type=\"text/javascript\">");
				out.println("</script>");
				out.println("</head>");
				// The page title is set by script on load from report.custom.title plus a fixed
				// suffix.
				out.println("<body onload=\"document.title='"+
						  EpsonnetAppUtil.getResourceString(
									EpsonnetAppConstants.RP_RES, "report.custom.title") + 
									" [ PrintDirector ]" + "'\">");
				out.println("<div class=\"information_frame\">");
				out.println("<table border='0' bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\" class=\"table_width\">");

				out.println("<tr>");
				out.println("<td height=\"0\" bgcolor=\"#000099\">");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"5\" height=\"3\" /></td>");
				out.println("</tr>");
				out.println("<tr><td bgcolor=\"#FFFFFF\" > <div class=\"page_name\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.title"));
				out.println("</div></td></tr>");
				out.println("<tr align=\"left\" valign=\"top\"><td bgcolor=\"#FFFFFF\">");
				out.println("<table border='0' bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\" class=\"table_width\">");
				out.println("<tr>");
				out.println("<td>");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"4\" height=\"4\" /></td>");
				out.println("<td width=\"100%\" align=\"left\" valign=\"top\">");
				out.println("<table border='1' bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\" class=\"table_width\">");
				out.println("<tr><td class=\"tbl_title\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.condition.label.user"));
				out.println("</td>");
				out.println("<td class=\"tbl_body\">");
				if(totalDataInfo.getSelectedCondition()!=-1){	
				// A user group id of "-1" prints the "all" label. Any other id is parsed with new
				// Integer, which gives RT143 on bad text, and looked up through GroupManager,
				// which gives RT142 on GroupException.
				if(con.getUsergroupId().trim().equals("-1")){
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.standard.group.all"));
				}else{
					out.println(grpMgr.getGroup(new Integer(con.getUsergroupId()).intValue()).
							getName());
				}
				}else{
					out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.standard.group.all"));
				}
				out.println("</td></tr>");
				out.println("<tr><td class=\"tbl_title\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.condition.label.device"));
				out.println("</td>");
				out.println("<td class=\"tbl_body\">");
				if(totalDataInfo.getSelectedCondition()!=-1){	
				// Same rule for the device group: "-1" prints "all", and any other id is parsed
				// and resolved to a group name.
				if(con.getDeviceGroupId().trim().equals("-1")){
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.standard.group.all"));
				}else{
					out.println(grpMgr.getGroup(new Integer(con.getDeviceGroupId()).intValue()).
							getName());
				}
				}else{
					out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.standard.group.all"));
				}
				out.println("</td></tr>");
				out.println("<tr><td class=\"tbl_title\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.condition.label.deviceType"));
				out.println("</td>");
				out.println("<td class=\"tbl_body\">");
				if(totalDataInfo.getSelectedCondition()!=-1){	
				// The label key is built from the device type, so a device type of 2 reads
				// report.custom.deviceType_2. With no condition, the key
				// report.custom.deviceType_-1 is used.
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.deviceType_"+con.getDeviceType()));
				}else{
					out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.deviceType_"+"-1"));	
				}
				out.println("</td></tr>");
				out.println("<tr><td class=\"tbl_title\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.startdate"));
				out.println("</td>");
				out.println("<td class=\"tbl_body\">");
				// Start date shown through the date pattern, for example day 3, month 7 and year
				// 12 become the pattern's {0}, {1} and {2}.
				out.println(mf.format(new Object[] { (totalDataInfo.getFromDay()+ "")
						, (totalDataInfo.getFromMonth()+ ""),
						(totalDataInfo.getFromYear() + "") }));
				out.println("</td></tr>");
				out.println("<tr><td class=\"tbl_title\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.enddate"));
				out.println("</td>");
				out.println("<td class=\"tbl_body\">");
				out.println(mf.format(new Object[] { (totalDataInfo.getToDay()+ "")
						, (totalDataInfo.getToMonth()+ ""),
						(totalDataInfo.getToYear() + "") }));
				out.println("</td></tr>");
				out.println("<tr><td class=\"tbl_title\">");
				out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.format"));
				out.println("</td>");
				out.println("<td class=\"tbl_body\">");
				// The format row prints the report.custom.format text followed directly by the
				// selected format number.
				out.println(EpsonnetAppUtil
						.getResourceString(EpsonnetAppConstants.RP_RES,
								"report.custom.format")
								+ totalDataInfo.getSelectedFormat());
				out.println("</td></tr></table>");
				out.println("</td>");
				out.println("<td>");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"4\" height=\"4\" /></td>");
				out.println("</tr>");
				
				out.println("<tr>");
				out.println("<td colspan='3'>");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"5\" height=\"3\" /></td>");
				out.println("</td>");
				out.println("</tr>");
				
				out.println("<tr>");
				out.println("<td>");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"4\" height=\"4\" /></td>");
				out.println("<td width=\"100%\" align=\"left\" valign=\"top\">");
				out.println("<table border='1' bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\" class=\"table_width\">");
				// A null or empty list prints one row with the report.nodata text instead of the
				// data table.
				if(totalDataList != null  && totalDataList.size() > 0)
				{
					CustomReportGenerator reportGenerator = new CustomReportGenerator();
					HashMap paperSize= reportMgr.getPaperSizeMap();
					int selectedFormat = totalDataInfo.getSelectedFormat();
					// A format above 4 uses the vertical layout built from a TreeMap; 4 or below
					// uses the row layout from a List. For example, 5 is vertical and 4 is
					// row-based.
					if(selectedFormat > 4)
					{
						// getVerticalData returns a TreeMap, so its keys are iterated in sorted
						// order when rendered.
						TreeMap vertiData=reportGenerator.getVerticalData(totalDataList,selectedFormat);
						// Both layouts build a tree over the raw list with the paper-size map from
						// ReportManager. The header and the data are both rendered from that tree.
						DefaultMutableTreeNode root = reportGenerator.buildTree(totalDataList, vertiData, selectedFormat,paperSize);
						// The header must be rendered before the data because both append to the
						// same stream in order.
						reportGenerator.renderHeader(root, out,selectedFormat,includeCost);
						reportGenerator.renderData(vertiData, root, out,includeCost,selectedFormat);
					}
					else
					{
						List rowData=reportGenerator.getRowData(totalDataList, selectedFormat);
						DefaultMutableTreeNode root = reportGenerator.buildTree(totalDataList, rowData, selectedFormat,paperSize);
						reportGenerator.renderHeader(root, out,selectedFormat,includeCost);
						// Row layout: the same header-then-data order, with the List from
						// getRowData as the data source.
						reportGenerator.renderData(rowData, root, out,includeCost,selectedFormat);
					}					
				}
				else
				{
					// Single centred cell holding the report.nodata text, closing the empty
					// table's only row.
					out.println("<tr>");
					out.println("<td align='center' class=\"tbl_body\">" +
							EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.nodata") + "</td></tr>");
				}
				out.println("</table>");
				out.println("</td>");
				out.println("<td>");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"4\" height=\"4\" /></td>");
				out.println("</tr>");
						
				out.println("</table>");

				out.println("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
				out.println("<tr>");
				out.println("<td><img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"3\" height=\"12\" /></td>");
				out.println("</tr>");
				out.println("</table>");

				out.println("</td></tr>");

				out.println("<tr>");
				out.println("<td height=\"0\" bgcolor=\"#000099\">");
				out.println("<img src=\"" + request.getContextPath() + "/images/common/spacer.gif" + "\" width=\"5\" height=\"3\" /></td>");
				out.println("</tr>");
				out.println("</table>");

				out.println("</div>");
				
				out.println("</body>");
				out.println("</html>");
				// Closing flushes the PrintStream and closes the response stream beneath it, which
				// commits the page.
				out.close();
			} else //CSV Report
			{
				logger.info("Invoking the CSV generator");
				response.setContentType(contentTypeCsv);
				// Fixed download name for the CSV; the header is sent as filename= with no
				// disposition type in front.
				String fileName = "CustomInformation.csv";
				response.setHeader("Content-Disposition", "filename="
						+ fileName);
				String csvcode = EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.RP_RES,
						"report.char.encoding");
				response.setCharacterEncoding(csvcode);
				final PrintStream out = new PrintStream(response
						.getOutputStream(), false, csvcode);
				// CSV layout: a blank line, the two summary headers built by ReportUtil from the
				// bean, another blank line, then the table.
				out.println();
				out.println(ReportUtil.getCustomReportFirstHeader(totalDataInfo));
				out.println(ReportUtil.getCustomReportSecondHeader(totalDataInfo));
				out.println();

				if(totalDataList != null  && totalDataList.size() > 0)
				{
					CustomReportGenerator reportGenerator = new CustomReportGenerator();
					HashMap paperSize= reportMgr.getPaperSizeMap();
					int selectedFormat = totalDataInfo.getSelectedFormat();
					// Same format threshold as the HTML branch: above 4 is vertical, otherwise
					// row-based. Here it is rendered through the CSV methods.
					if(selectedFormat > 4)
					{
						TreeMap vertiData=reportGenerator.getVerticalData(totalDataList,selectedFormat);
						DefaultMutableTreeNode root = reportGenerator.buildTree(totalDataList, vertiData, selectedFormat,paperSize);
						reportGenerator.renderCSVHeader(root, out,selectedFormat,includeCost);
						reportGenerator.renderCSVData(vertiData, root, out,includeCost,selectedFormat);
					}
					else
					{
						List rowData=reportGenerator.getRowData(totalDataList, selectedFormat);
						DefaultMutableTreeNode root = reportGenerator.buildTree(totalDataList, rowData, selectedFormat,paperSize);
						reportGenerator.renderCSVHeader(root, out,selectedFormat,includeCost);
						reportGenerator.renderCSVData(rowData, root, out,includeCost,selectedFormat);
					}						
				}
				else
				{
					// With no data, the CSV holds the report.nodata text followed by a trailing
					// comma.
					out.println(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.nodata") 
								+ ",");	
				}
				// Flushes the encoded text and closes the response stream.
				out.close();
			}
		} 
		catch (IOException ioEx) 
		{
			logger.error("IOException has occured during creation of custom report"+ioEx.getMessage());
			// Stream failures in the custom report are reported as RT107.
			throw new EpsonnetAppException("RT107", ioEx);
		}
		catch (NumberFormatException e) 
		{
			logger.error("Id is not a number"+e.getMessage());
			// NumberFormatException must be caught before Exception, because it is a
			// RuntimeException. It covers the request numbers and the group ids and is reported as
			// RT143.
			throw new EpsonnetAppException("RT143", e);
		}
		catch (GroupException e) 
		{
			logger.error("Failed to get group information"+e.getMessage());
			// GroupException from a group lookup during the HTML header is reported as RT142.
			throw new EpsonnetAppException("RT142", e);
		}
		catch (Exception exp) 
		{
			// Application exceptions, such as RT146, are rethrown unchanged; anything else becomes
			// RT124.
			logger.error("Exception has occured during creation of custom report", exp);
			if (exp instanceof EpsonnetAppException) 
			{
				throw (EpsonnetAppException) exp;
			} else {
				throw new EpsonnetAppException("RT124", exp);
			}
		}
	}
 	/**
	 * Stores the exception in the error message bean and switches the view
	 * to the report exception page.
	 * 
	 * @param e
	 * 
	 * @throws ServletException
	 * @throws IOException
	 */
	private void displayErrorMessage(EpsonnetAppException e)
			throws ServletException, IOException {
		// getCurrentInstance returns the FacesContext bound to the current thread and returns null
		// when none has been set up.
		FacesContext context = FacesContext.getCurrentInstance();
		// The exception is stored on the managed bean registered as errorMessageBean, from which
		// the error page can read it.
		ErrorMessageBean errBean = (ErrorMessageBean) context.getApplication()
				.getVariableResolver().resolveVariable(context,
						"errorMessageBean");
		errBean.setException(e);
		// Creates a view for ReportException.jsp and installs it as the view root, so the rest of
		// the current Faces request renders that page instead of the original one.
		ViewHandler lViewHandler = context.getApplication().getViewHandler();
		UIViewRoot lView = lViewHandler
				.createView(context, "/pages/common/ReportException.jsp");
		context.setViewRoot(lView);
	}
}
