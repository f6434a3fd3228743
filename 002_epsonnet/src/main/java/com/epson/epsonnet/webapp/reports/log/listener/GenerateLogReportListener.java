package com.epson.epsonnet.webapp.reports.log.listener;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.reports.log.beans.ConsumableLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ErrorLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.PrintLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ScanLogBean;
import com.ibatis.common.util.PaginatedList;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Listener for Processing the Log Report Event
 * 
 */
public class GenerateLogReportListener implements ActionListener {
	/**
	 * Logger
	 */
	public static Logger logger = Logger
			.getLogger(GenerateLogReportListener.class);

	public void processAction(ActionEvent event)
			throws AbortProcessingException {
		logger.debug("Processing the log report event");
		FacesContext context = FacesContext.getCurrentInstance();

		HttpServletRequest request = (HttpServletRequest) context
				.getExternalContext().getRequest();
		String path = null;

		/**
		 * Action methods of the print log displays the records in the datagrid
		 * in UI
		 */
		if (event.getComponent().getId().toString().equals(
				"DisplayPrintLogReport")) {

			try {
				logger.info("Displaying the print log records in data grid");
				displayPrintLogReport(context);
			}
			/**
			 * If any exception is encountered, error page along with
			 * corresponding message will be rendered
			 */
			catch (EpsonnetAppException eaEx) {
				// The failure is not rethrown. After the error page is requested, processAction
				// returns normally, and the render flag keeps its earlier value because the
				// display method stopped before setting it.
				logger.error("Failed to generate the Print Log Report Display "
						+ eaEx);
				// The last argument names the page that the error page leads back to.
				EpsonnetAppUtil.gotoErrorPage(context, eaEx,
						"/pages/reports/PrintLog.jsp");
			}
		}
		/**
		 * Action methods of the consumable log displays the records in the
		 * datagrid in UI
		 */
		else if (event.getComponent().getId().toString().equals(
				"DisplayConsumableLogReport")) {
			try {
				logger.info("Displaying the consumable log records in data grid");
				displayConsumableLogReport(context);
			}
			/**
			 * If any exception is encountered, error page along with
			 * corresponding message will be rendered
			 */
			catch (EpsonnetAppException eaEx) {
				logger
						.error("Failed to generate the Consumable Log Report Display "
								+ eaEx);
				EpsonnetAppUtil.gotoErrorPage(context, eaEx,
						"/pages/reports/ConsumableLog.jsp");
			}
		}
		/**
		 * Action methods of the scan usage log displays the records in the
		 * datagrid in UI
		 */
		else if (event.getComponent().getId().toString().equals(
				"DisplayScanLogReport")) {

			try {
				logger.info("Displaying the scan usage log records in data grid");
				displayScanLogReport(context);
			}
			/**
			 * If any exception is encountered, error page along with
			 * corresponding message will be rendered
			 */
			catch (EpsonnetAppException eaEx) {
				logger
						.error("Failed to generate the Scan Usage Log Report Display "
								+ eaEx);
				EpsonnetAppUtil.gotoErrorPage(context, eaEx,
						"/pages/reports/ScanLog.jsp");
			}
		}
		/**
		 * Action methods of the error log displays the records in the datagrid
		 * in UI
		 */
		else if (event.getComponent().getId().toString().equals(
				"DisplayErrorLogReport")) {

			try {
				logger.info("Displaying the error log records in data grid");
				displayErrorLogReport(context);
			}
			/**
			 * If any exception is encountered, error page along with
			 * corresponding message will be rendered
			 */
			catch (EpsonnetAppException eaEx) {
				logger
						.error("Failed to generate the Error Log Report Display "
								+ eaEx);
				EpsonnetAppUtil.gotoErrorPage(context, eaEx,
						"/pages/reports/ErrorLog.jsf");
			}
		}
	}

	/**
	 * Action information method when the print log is clicked
	 * 
	 * @param context
	 *            FacesContext object
	 * @throws EpsonnetAppException
	 */
	private void displayPrintLogReport(FacesContext context)
			throws EpsonnetAppException {
		// The page size comes from the bean's rowsPerPage. The total is a separate count query
		// that takes the same bean. If either call throws, nothing after it runs, so the list may
		// already be replaced while the count and render flag are not.
		logger.debug("Display Print Log record is invoked");

		// Reference to the PrintLogBean object resolved
		PrintLogBean printLog = (PrintLogBean) context.getApplication()
				.getVariableResolver().resolveVariable(context, "printLogBean");

		// Creating the instance of the report manager
		ReportManager manager = new ReportManager();

		// Read the paginated print information log
		PaginatedList paginatedList = manager
				.getPrintInformationLog(printLog, printLog.getRowsPerPage());

		// Set the paginated list to the printlog
		printLog.setRecordSetList(paginatedList);

		// Get the record count from the ReportManager and set it to the
		// PrintLogBean
		printLog.setDataSetSize(manager.getPrintInformationLogCount(printLog));

		// reset the log bean
		printLog.reset();

		// Set the renderprintlog variable to true
		printLog.setRenderPrintLog(true);
		logger.info("Rendering the table");
	}

	/**
	 * Action information method when the Consumable log is clicked
	 * 
	 * @param context
	 *            FacesContext Object
	 * @throws EpsonnetAppException
	 */
	private void displayConsumableLogReport(FacesContext context)
			throws EpsonnetAppException {
		// Unlike print and scan, the total here is read with getDatasetSize from the same
		// ReportManager instance. It is read only after getConsumableInformation has run on that
		// instance. Keep that order and keep the single instance.
		logger.debug("Display Consumable Log record is invoked");

		// Reference to the ConsumableLogBean object resolved
		ConsumableLogBean consumableLog = (ConsumableLogBean) context
				.getApplication().getVariableResolver().resolveVariable(
						context, "consumableLogBean");

		// Creating instance of the report manager
		ReportManager manager = new ReportManager();

		// Reads the paginated consumable information
		PaginatedList consumableLogDataList = manager
				.getConsumableInformation(consumableLog, consumableLog
						.getRowsPerPage());

		// Set the consumable log information as the UI Data Table List
		consumableLog.setRecordSetList(consumableLogDataList);

		// Get the datasetsize from the ReportManager and set it to the
		// ConsumableLogBean
		consumableLog.setDataSetSize(manager.getDatasetSize());
		logger.info("Data for Consumable Log UI Data grid is set");

		// reset the log bean
		consumableLog.reset();

		// Set the renderconsumablelog variable to true
		consumableLog.setRenderConsumableLog(true);
		logger.info("Rendering the table");
	}

	/**
	 * Action information method when the Error log is clicked
	 * 
	 * @param context
	 *            FacesContext object
	 * @throws EpsonnetAppException
	 */
	private void displayErrorLogReport(FacesContext context)
			throws EpsonnetAppException {
		logger.debug("Display Error Log record is invoked");

		// Reference to the ErrorLogBean object resolved
		ErrorLogBean errorLog = (ErrorLogBean) context.getApplication()
				.getVariableResolver().resolveVariable(context, "errorLogBean");

		// Creating instance of the report manager
		ReportManager manager = new ReportManager();

		// Reading the paginated error information
		PaginatedList errorLogDataList = null;

		// getDatasetSize below is read from this same manager after this call. Both the call order
		// and the shared instance must be kept.
		errorLogDataList = manager.getErrorInformation(errorLog,
				errorLog.getRowsPerPage());

		// Set the error log information as the UI Data Table List
		errorLog.setRecordSetList(errorLogDataList);

		// Get the datasetsize from the ReportManager and set it to the
		// ErrorLogBean
		errorLog.setDataSetSize(manager.getDatasetSize());
		logger.info("Data for Error Log UI Data grid is set");

		// reset the log bean
		errorLog.reset();

		// Set the rendererrorlog variable to true
		errorLog.setRenderErrorLog(true);
		// The render flag is set last, so the grid is switched on only after the list, the total
		// and the reset have all completed.
		logger.info("Rendering the table");
	}

	/**
	 * Action information method when the Scan usage log is clicked
	 * 
	 * @param context
	 *            FacesContext object
	 * @throws EpsonnetAppException
	 */
	private void displayScanLogReport(FacesContext context)
			throws EpsonnetAppException {
		// This works like the print log: the rows come from getScannerUsageLog with rowsPerPage as
		// the page size. The total comes from its own count query rather than from the manager's
		// dataset size.
		logger.debug("Display Scan Log record is invoked");

		// Reference to the ScanLogBean object resolved
		ScanLogBean scanLog = (ScanLogBean) context.getApplication()
				.getVariableResolver().resolveVariable(context, "scanLogBean");

		// Creating instance of the report manager
		ReportManager manager = new ReportManager();

		// Read the paginated scanner usage log
		PaginatedList paginatedList = manager.getScannerUsageLog(
				scanLog, scanLog.getRowsPerPage());
		// Set the paginated list to the scanlog
		scanLog.setRecordSetList(paginatedList);

		// Get the record count from the ReportManager and set it to the
		// ScanLogBean
		scanLog.setDataSetSize(manager.getScanInformationLogCount(scanLog));

		// reset the log bean
		scanLog.reset();

		// Set the renderscanlog variable to true
		scanLog.setRenderScanLog(true);
		logger.info("Rendering the table");
	}

}
