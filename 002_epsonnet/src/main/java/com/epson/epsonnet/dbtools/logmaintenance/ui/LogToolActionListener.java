/*
 * Handles the button commands of the log maintenance screens of a Swing tool. actionPerformed
 * matches the event's command string against LogDbConstant values, then sets a screen title, a
 * status text and, for delete and restore, a file path. It then calls showProcessing, which hands
 * the command to a ProcessData thread and shows a modal ReadingDB progress dialog. Command,
 * current screen and file path are static, so all instances share them.
 */
package com.epson.epsonnet.dbtools.logmaintenance.ui;

import com.epson.epsonnet.dbtools.logmaintenance.FactoryDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.ILogDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.LogDbConfigLoader;
import com.epson.epsonnet.dbtools.logmaintenance.LogDbConstant;
import com.epson.epsonnet.dbtools.logmaintenance.LogMaintenanceException;
import com.epson.epsonnet.dbtools.ui.CsvFileFilter;
import com.epson.epsonnet.dbtools.ui.ExportAction;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This class implements the action event of all buttons from ui in Logtools
 * application.
 * 
 * 
 */

public class LogToolActionListener {
	private static Logger log = null;
	/**
	 * Static, so the last command handled by any instance is the one showProcessing and
	 * loadLogDates read.
	 */
	static String commandName = LogDbConstant.emptyString;
	static String currentLogScreen = LogDbConstant.emptyString;
	/**
	 * Set from the save dialog on delete, after validateFileExtension, or from the open dialog on
	 * restore; left unchanged when either dialog is cancelled.
	 */
	static String filePath = LogDbConstant.emptyString;

	ReadingDB readingDB = null;
	DatabaseMaintananceTool dbMaintainance = null;
	String processingText = LogDbConstant.emptyString;
	JFileChooser fileChooser = new JFileChooser();
	/**
	 * Last of the four log database commands chosen; loadLogDates uses it as the database key when
	 * the current command is a delete or restore.
	 */
	private String prevCommand = null;

	
	public LogToolActionListener(DatabaseMaintananceTool dbMaintainance) {
		if(log == null){
			log = EpsonNetLogger.getLogger(LogToolActionListener.class.getName());
		}
		this.dbMaintainance = dbMaintainance;
		readingDB = new ReadingDB(dbMaintainance);
		fileChooser.setAcceptAllFileFilterUsed(false);
		// With the accept-all filter turned off, a new chooser has no filters, so the CSV filter
		// is added here.
		if (fileChooser.getChoosableFileFilters().length < 1)
			fileChooser.addChoosableFileFilter(new CsvFileFilter(".csv"));
	}
	

	public void actionPerformed(ActionEvent ae) {

		// Stored before any branch runs, because showProcessing builds the worker from this static
		// value.
		commandName = ae.getActionCommand();
		if (readingDB == null)
			readingDB = new ReadingDB(dbMaintainance);
		if (commandName.equals(LogDbConstant.finish)) { /*
														 * Perform Finish opertion
														 * which exit aplication
														 */
			System.exit(0);
		} else if (commandName.equals(LogDbConstant.back)) { /*
															 * perform Back
															 * Action
															 */
			dbMaintainance.showPrintLogTool(false);
			// Back hides the print log view and reruns reading with the back command; the record
			// count is refreshed only after the modal progress dialog returns.
			processingText = LogToolsConfigLoader
					.getData("ReadingStatus");
			showProcessing();
			dbMaintainance.refreshRecordCount();
			return;
		} else if (commandName.equals(LogDbConstant.printLogDB)) {
			dbMaintainance.setLogScreenTitle(LogToolsConfigLoader
			                             .getData("Print_Log_DB")
			                             + LogToolsConfigLoader
			                             .getData("Maintenance"));
			currentLogScreen = commandName;
			processingText = LogToolsConfigLoader
					.getData("ProcessingStatus");
			// Dates are loaded first, so the combo box is filled before the modal progress dialog
			// blocks this thread.
			loadLogDates();
			showProcessing();
		} else if (commandName.equals(LogDbConstant.errorLogDB)) {
			dbMaintainance.setLogScreenTitle(LogToolsConfigLoader
			                             .getData("Error_Log_DB")
			                             + LogToolsConfigLoader
			                             .getData("Maintenance"));
			currentLogScreen = commandName;
			processingText = LogToolsConfigLoader
					.getData("ProcessingStatus");
			loadLogDates();
			showProcessing();
		} else if (commandName.equals(LogDbConstant.consumableLogDB)) {
			dbMaintainance.setLogScreenTitle(LogToolsConfigLoader
			                             .getData("Consumable_Log_DB")
			                             + LogToolsConfigLoader
			                             .getData("Maintenance"));
			currentLogScreen = commandName;
			processingText = LogToolsConfigLoader
					.getData("ProcessingStatus");
			loadLogDates();
			showProcessing();
		} else if (commandName.equals(LogDbConstant.scanLogDB)) {
			dbMaintainance.setLogScreenTitle(LogToolsConfigLoader
			                             .getData("Scan_Log_DB")
			                             + LogToolsConfigLoader
			                             .getData("Maintenance"));
			currentLogScreen = commandName;
			processingText = LogToolsConfigLoader
					.getData("ProcessingStatus");
			loadLogDates();
			showProcessing();
		} else if (commandName.equals(LogDbConstant.execute_Delete)) {
			// When deleted rows are to be backed up, a date must be chosen and a target file
			// picked; a missing date or a cancelled dialog ends the command without starting any
			// work.
			if (dbMaintainance.backUpDeleteFiles()) {
				if (dbMaintainance.getSelectedDate() == null
						|| dbMaintainance.getSelectedDate().length() == 0) {
					JOptionPane.showMessageDialog(dbMaintainance.dialog,
							LogToolsConfigLoader
									.getData("Select_Date"),
							LogToolsConfigLoader.getData("Log"),
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				if (fileChooser.showSaveDialog(dbMaintainance.dialog) != JFileChooser.APPROVE_OPTION)
					return;
				filePath = new ExportAction().validateFileExtension(fileChooser.getSelectedFile()
						.getPath());
				processingText = LogToolsConfigLoader
						.getData("SaveAndDelete");
			} else {
				processingText = LogToolsConfigLoader
						.getData("Deleting");
			}
			readingDB = new ReadingDB(dbMaintainance.dialog);
			showProcessing();

		} else if (commandName.equals(LogDbConstant.noOfRecords)) {
			processingText = LogToolsConfigLoader
					.getData("Counting");
			showProcessing();
		} else if (commandName.equals(LogDbConstant.execute_Restore)) {
			// Cancelling the open dialog ends the command; the chosen path is stored as is,
			// without the extension check the delete branch applies.
			if (fileChooser.showOpenDialog(dbMaintainance.dialog) != JFileChooser.APPROVE_OPTION)
				return;
			filePath = fileChooser.getSelectedFile().getPath();
			processingText = LogToolsConfigLoader
					.getData("RestoringProgress");
			showProcessing();
		} else if (commandName.equals(LogDbConstant.backUp)) {
			currentLogScreen = commandName;
			processingText = LogToolsConfigLoader
					.getData("ProcessingStatus");
			showProcessing();
		} else if (commandName.equals(LogDbConstant.restore)) {
			currentLogScreen = commandName;
			processingText = LogToolsConfigLoader
					.getData("ProcessingStatus");
			showProcessing();
		}

		if (commandName.equals(LogDbConstant.printLogDB)
				|| commandName.equals(LogDbConstant.scanLogDB)
				|| commandName.equals(LogDbConstant.errorLogDB)
				|| commandName.equals(LogDbConstant.consumableLogDB)) {
			prevCommand = commandName;
		}
	}

	/**
	 * Sets the label, starts a ProcessData thread for the current command, then shows the dialog;
	 * the thread must start first, because setVisible(true) on a modal dialog blocks until the
	 * dialog is hidden or disposed.
	 */
	private void showProcessing() {
		readingDB.setProcessingText(processingText);
		ProcessData processData = new ProcessData(dbMaintainance, readingDB,
				commandName);
		processData.start();
		readingDB.setVisible(true);
	}

	public void loadMainScreenData(String cmdName) {
		commandName = cmdName;
		processingText = LogToolsConfigLoader
				.getData("ReadingStatus");
		showProcessing();
	}

	public void loadLogDates() {
		try {
			ILogDbWrapper dbWrapper = null;
			if (commandName.equals(LogDbConstant.execute_Restore)
					|| commandName.equals(LogDbConstant.execute_Delete)) {
				// For example, after choosing the error log database and then deleting,
				// prevCommand still holds the error log command, so that database's wrapper is
				// used.
				dbWrapper = FactoryDbWrapper.getDbwrapper(prevCommand);
			} else
				dbWrapper = FactoryDbWrapper.getDbwrapper(commandName);

			dbMaintainance.addDatesToComboBox(dbWrapper.getDbDates());
		} catch (LogMaintenanceException exception) {
			log.error(EpsonNetLogger.getStackTrace(exception));
			String actualMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9526), new Object[0]);
			log.error(actualMessage);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Loading_Dates"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception exception) {
			log.error(EpsonNetLogger.getStackTrace(exception));
			String actualMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9526), new Object[0]);
			log.error(actualMessage);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Loading_Dates"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
