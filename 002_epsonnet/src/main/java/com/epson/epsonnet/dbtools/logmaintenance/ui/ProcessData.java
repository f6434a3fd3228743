/*
 * Runs one log-maintenance command on its own thread, picked by the command string given to the
 * constructor. The commands are: load drive information for the main screen, back up or restore
 * system data as a zip, back up and then delete a month of log records, import log records from a
 * CSV file, or show a month's record count. The log type (print, error, scan or consumable) and
 * the target file come from the static fields LogToolActionListener.currentLogScreen and
 * LogToolActionListener.filePath. Methods hide the readingdb progress dialog before they show a
 * result or error message on dbMaintainance.dialog.
 */
package com.epson.epsonnet.dbtools.logmaintenance.ui;

import com.epson.epsonnet.dbtools.FileUtil;
import com.epson.epsonnet.dbtools.ImportExportException;
import com.epson.epsonnet.dbtools.logmaintenance.AbsLogWriter;
import com.epson.epsonnet.dbtools.logmaintenance.ConsumableLogReader;
import com.epson.epsonnet.dbtools.logmaintenance.ConsumableLogWriter;
import com.epson.epsonnet.dbtools.logmaintenance.ErrorLogReader;
import com.epson.epsonnet.dbtools.logmaintenance.ErrorLogWriter;
import com.epson.epsonnet.dbtools.logmaintenance.FactoryDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.ILogDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.LogDbConfigLoader;
import com.epson.epsonnet.dbtools.logmaintenance.LogDbConstant;
import com.epson.epsonnet.dbtools.logmaintenance.LogMaintenanceException;
import com.epson.epsonnet.dbtools.logmaintenance.PrintLogReader;
import com.epson.epsonnet.dbtools.logmaintenance.PrintLogWriter;
import com.epson.epsonnet.dbtools.logmaintenance.ScanLogReader;
import com.epson.epsonnet.dbtools.logmaintenance.ScanLogWriter;
import com.epson.epsonnet.dbtools.logmaintenance.SystemDataReader;
import com.epson.epsonnet.dbtools.logmaintenance.SystemDataWriter;
import com.epson.epsonnet.dbtools.logmaintenance.SystemDbWrapper;
import com.epson.epsonnet.dbtools.logmaintenance.ZipUtil;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileSystemUtils;
import org.apache.log4j.Logger;

public class ProcessData extends Thread {
	ReadingDB readingdb = null;
	DatabaseMaintananceTool dbMaintainance = null;
	String commandName = LogDbConstant.emptyString;
	/**
	 * Shared by all instances and created lazily by whichever constructor runs first.
	 */
	private static Logger log = null;
	/**
	 * Sizes in gigabytes, filled by setDriveInfo from the DISKINFO output; usedSpace is derived as
	 * total minus free.
	 */
	BigDecimal totalSpace;
	BigDecimal availableSpace ;
	BigDecimal usedSpace;
	/**
	 * commandName should equal one of the LogDbConstant command keys. Any other value runs no
	 * command, but run() still hides the progress dialog, re-enables the log tool and refreshes
	 * the count.
	 */
	public ProcessData(DatabaseMaintananceTool dbMaintainance,
			ReadingDB readingdb, String commandName) {
		if (null == log) {
			log = EpsonNetLogger.getLogger(ProcessData.class.getName());
		}
		this.readingdb = readingdb;
		this.commandName = commandName;
		this.dbMaintainance = dbMaintainance;
	}

	/**
	 * Only sets up the logger. The dialog references stay null and commandName keeps the empty
	 * constant, so run() matches no command.
	 */
	public ProcessData() {
		if (null == log) {
			log = EpsonNetLogger.getLogger(ProcessData.class.getName());
		}
	}

	/**
	 * Dispatches on commandName, then updates the screen. Any LogMaintenanceException that escapes
	 * a command is turned into a dialog here, and so is any other Throwable.
	 */
	public void run() {
		try {
			if (commandName.equals(LogDbConstant.loadMainData)) {
				loadMainScreenData();
			} else if (commandName.equals(LogDbConstant.backUp)) {
				systemDataBackup();
			} else if (commandName.equals(LogDbConstant.restore)) {
				systemDataRestore();
			} else if (commandName.equals(LogDbConstant.execute_Delete)) {
				// Deletion is attempted only while one of the four log screens is current. The log
				// date list is reloaded afterwards in every case.
				if (LogToolActionListener.currentLogScreen.equals(LogDbConstant.printLogDB)
						|| LogToolActionListener.currentLogScreen.equals(LogDbConstant.errorLogDB)
						|| LogToolActionListener.currentLogScreen.equals(LogDbConstant.scanLogDB)
						|| LogToolActionListener.currentLogScreen.equals(LogDbConstant.consumableLogDB)) {
					// When the user asked for a backup before deleting, a false result from
					// backupLogFile aborts the delete. That happens on a declined overwrite, too
					// little disk space or a write error.
					if (dbMaintainance.backUpDeleteFiles()) {
						if (backupLogFile()) {
							executeLogDelete();
						}
					}
					else{						
						executeLogDelete();
					}
				} 
				// Reloaded so the date list no longer offers months whose records were just
				// removed.
				dbMaintainance.actionListener.loadLogDates();
			} else if (commandName.equals(LogDbConstant.execute_Restore)) {
				restoreLogs();
				dbMaintainance.actionListener.loadLogDates();
			} else if (commandName.equals(LogDbConstant.noOfRecords)) {
				displayLogRecordCount();
			}
			readingdb.setVisible(false);
			// Commands that stay on the main or system screens leave the log tool's checkbox and
			// panel alone. The log commands re-enable them.
			if (commandName.equals(LogDbConstant.back)
					|| commandName.equals(LogDbConstant.backUp)
					|| commandName.equals(LogDbConstant.restore)
					|| commandName.equals(LogDbConstant.loadMainData)) {
				;
			} else {
				dbMaintainance.selectCheckBox(true);
				dbMaintainance.showPrintLogTool(true);
			}
			dbMaintainance.refreshRecordCount();
		} catch (LogMaintenanceException logMaintenanceException) {
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9529), new Object[]{});
			log.error(actualMessage);
			// Error code 9515 is reported as a file I/O problem; every other code gets the
			// select-date prompt.
			if(logMaintenanceException.getEpsonNetError().getErrorCode() == 9515)
			{
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("FileIO_Exception"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
			}
			else{
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("Select_Date"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
			}			
		} catch (Throwable throwable) {
			log.error(throwable.getMessage());
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Error_Occured"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Imports a CSV file into the log database of the current screen, using the reader class that
	 * matches the screen.
	 */
	private void restoreLogs() {

		try {
			String filePath = LogToolActionListener.filePath;
			// The suffix test ignores case: "logs" becomes "logs.csv", while "LOGS.CSV" is left as
			// it is.
			if (!isCSVFile(filePath)) {
				filePath = filePath.concat(".csv");
			}
			// Throws ImportExportException for an unusable path, which the second catch reports as
			// an invalid file path.
			FileUtil.checkFile(filePath);
				if (LogToolActionListener.currentLogScreen
						.equals(LogDbConstant.printLogDB)) {
					PrintLogReader logReader = new PrintLogReader();
					logReader.readLogData(filePath);
				} else if (LogToolActionListener.currentLogScreen
						.equals(LogDbConstant.errorLogDB)) {
					ErrorLogReader logReader = new ErrorLogReader();
					logReader.readLogData(filePath);
				} else if (LogToolActionListener.currentLogScreen
						.equals(LogDbConstant.scanLogDB)) {
					ScanLogReader logReader = new ScanLogReader();
					logReader.readLogData(filePath);
				} else if (LogToolActionListener.currentLogScreen
						.equals(LogDbConstant.consumableLogDB)) {
					ConsumableLogReader logReader = new ConsumableLogReader();
					logReader.readLogData(filePath);
				}
			// Reached even when no screen constant matched and nothing was read, so "Finished" is
			// shown in that case too.
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Finished"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (LogMaintenanceException logMaintenanceException) {
			readingdb.setVisible(false);
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9530), new Object[]{});
			log.error(actualMessage);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("InvalidFileData"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (ImportExportException importExportException) {
			readingdb.setVisible(false);
			log.error(EpsonNetLogger.getStackTrace(importExportException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9530), new Object[]{});
			log.error(actualMessage);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Invalid_Filepath"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		} 
	}

	/**
	 * Drive information is gathered before the main window is made visible, so the window opens
	 * with the figures already set.
	 */
	private void loadMainScreenData() {
		/* Disk information about application server PC */
		setDriveInfo();
		dbMaintainance.setVisible(true);
	}

	/**
	 * Picks the CSV writer for the current log screen. It returns null when no screen matches, so
	 * callers must first check that one of the four log screens is active.
	 */
	private AbsLogWriter getLogWriter() {
		AbsLogWriter logWriter = null;
		if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.printLogDB)) {
			logWriter = new PrintLogWriter();
		} else if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.scanLogDB)) {
			logWriter = new ScanLogWriter();
		} else if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.errorLogDB)) {
			logWriter = new ErrorLogWriter();
		} else if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.consumableLogDB)) {
			logWriter = new ConsumableLogWriter();
		}
		return logWriter;
	}

	/**
	 * Writes the selected month's records to LogToolActionListener.filePath before they are
	 * deleted. true means the delete may go ahead; false means it must not.
	 */
	private boolean backupLogFile() throws LogMaintenanceException {
		try {
			Map map = new HashMap();
			String selectedDate = null;
			selectedDate = getSelectedDate();
			// With no date selected this returns true, so executeLogDelete runs next and shows its
			// own select-date prompt as well.
			if (null == selectedDate || selectedDate.length() == 0) {
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("Select_Date"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
				return true;
			}
			map = getMonthYearMap(selectedDate);			
			File file = new File(LogToolActionListener.filePath);
			ILogDbWrapper iLogDbWrapper = getLogDBWrapper();
			// Space check at about 80 bytes per record, in kilobytes. For example, 10240 records
			// need 10240*80/1024 = 800 KB, and the free space in the target's parent directory
			// must exceed that.
			if ((FileSystemUtils.freeSpaceKb(file.getAbsoluteFile().getParent())) > ((iLogDbWrapper
					.getLogRecordsCount(map)) * 80 / 1024)) {
				if (file.exists()) {
					int option = JOptionPane.showConfirmDialog(
							dbMaintainance.dialog,
							LogToolsConfigLoader.getData("FileOverwrite"),
							LogToolsConfigLoader.getData("Processing"),
							JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						// The existing file is replaced rather than appended to, once the user
						// confirms the overwrite.
						file.delete();
						file.createNewFile();
						String newFile = file.getAbsolutePath();
						AbsLogWriter logWriter = getLogWriter();
						logWriter.writeLogData(newFile, map);
					} else {
						return false;
					}
				} else {
					file.createNewFile();
					String newFile = file.getAbsolutePath();
					getLogWriter().writeLogData(newFile, map);
				}
				return true;
			} else {
				log.error((LogToolsConfigLoader.getData("spaceError")));
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("spaceError"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

		} catch (LogMaintenanceException logMaintenanceException) {
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceException));
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Log_Backup"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		} catch (IOException ioException) {
			log.error(EpsonNetLogger.getStackTrace(ioException));
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("FileIO_Exception"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
	}

	/**
	 * Returns the selected month as "year-month". Outside a Japanese default locale the combo text
	 * looks like "MAR-2010" and is rewritten to "2010-3", with no zero padding. A Japanese locale
	 * returns the text unchanged.
	 */
	private String getSelectedDate() {
		String selectedDate = dbMaintainance.getSelectedDate();
		if (Locale.getDefault().getLanguage().compareTo("ja") != 0) {
			if ((null != selectedDate) && selectedDate.length() > 0) {
				// The month is the text before the last '-', and the year is the text after it.
				int month = replaceMonth(selectedDate.substring(0,
						selectedDate.lastIndexOf("-")));
				int year = Integer.valueOf(selectedDate.substring(
						selectedDate.lastIndexOf("-") + 1, selectedDate
								.length()));
				String newDate = "" + year + "-" + month;
				selectedDate = newDate;
			}
		}
		return selectedDate;
	}

	/**
	 * Shows the selected month's record count for the current log type, appended to the
	 * RecordsCount message text.
	 */
	private void displayLogRecordCount() {
		try {
			String selectedDate = getSelectedDate();
			if (null == selectedDate || selectedDate.length() == 0) {
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("Select_Date"));
			} else {
				readingdb.setVisible(false);
				ILogDbWrapper iLogDbWrapper = getLogDBWrapper();
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("RecordsCount")
								+ iLogDbWrapper
										.getLogRecordsCount(getMonthYearMap(selectedDate)));
			}
		} catch (LogMaintenanceException logMaintenanceException) {
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9531), new Object[]{});
			log.error(actualMessage);
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog, LogToolsConfigLoader
					.getData("RecordCount_Exception"));
		}
	}

	/**
	 * Gets the database wrapper from FactoryDbWrapper, keyed by the same constant as the current
	 * screen. It returns null when no screen matches.
	 */
	private ILogDbWrapper getLogDBWrapper() {
		ILogDbWrapper logDbWrapper = null;
		if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.printLogDB)) {
			logDbWrapper = FactoryDbWrapper
					.getDbwrapper(LogDbConstant.printLogDB);
		} else if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.scanLogDB)) {
			logDbWrapper = FactoryDbWrapper
					.getDbwrapper(LogDbConstant.scanLogDB);
		} else if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.errorLogDB)) {
			logDbWrapper = FactoryDbWrapper
					.getDbwrapper(LogDbConstant.errorLogDB);
		} else if (LogToolActionListener.currentLogScreen
				.equals(LogDbConstant.consumableLogDB)) {
			logDbWrapper = FactoryDbWrapper
					.getDbwrapper(LogDbConstant.consumableLogDB);
		}
		return logDbWrapper;
	}

	/**
	 * Deletes every record of the selected month and year through the current screen's wrapper,
	 * then reports completion.
	 */
	private void executeLogDelete() {
		try {
			String selectedDate = getSelectedDate();
			if (null == selectedDate || selectedDate.length() == 0) {
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("Select_Date"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				getLogDBWrapper().deleteRecordsByDate(
						getMonthYearMap(selectedDate));
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("Finished"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (LogMaintenanceException logMaintenanceExceptione) {
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceExceptione));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9532), new Object[]{});
			log.error(actualMessage);
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Delete_Exception"));
		} 

	}

	/**
	 * Runs DISKINFO.exe from the EPSONNET_ROOT install directory and parses its output lines for
	 * the total and free disk space. The drive letter shown is the first character of
	 * EPSONNET_ROOT.
	 */
	private void setDriveInfo() {

			final String totalDiskSpace = "Total Disk Space";
			final String freeDiskSpace = "Free Disk Space";
			final String equals = "=";
			final String GB = "GB";
		try {
		String driveName;
		driveName = System.getenv().get("EPSONNET_ROOT").toString().substring(0, 1);
		// The root value is joined directly to the subpath, so EPSONNET_ROOT must end with a path
		// separator.
		String exeFileLocation = System.getenv().get("EPSONNET_ROOT").toString().concat("EpsonNet Application Server\\DISKINFO.exe");
		Runtime rt = Runtime.getRuntime();
		
			Process p = rt.exec(exeFileLocation);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					p.getInputStream()));
			String test = "";

			try {
			// A line such as "Free Disk Space = 12.5 GB" is cut between '=' and "GB" to " 12.5 ",
			// then the spaces are removed, giving 12.5. The value goes through float parsing
			// first, so it carries float precision. The free-space test comes first.
			while (((test = in.readLine()) != null)) {

				if (test.contains(freeDiskSpace)) {
					availableSpace = 
										new BigDecimal(Float.toString(Float.parseFloat(test.substring(
													test.indexOf(equals) + 1,
													test.indexOf(GB)).replaceAll(" ", ""))));
				} else if (test.contains(totalDiskSpace)) {
					totalSpace = 
										new BigDecimal(	Float.toString(Float.parseFloat(test.substring(
														test.indexOf(equals) + 1,
														test.indexOf(GB)).replaceAll(" ", ""))));
				}
			}
			} finally {
				// Ends the child process and closes its three streams, whether or not parsing
				// succeeded.
				p.destroy();
				p.getErrorStream().close();
				p.getOutputStream().close();
				in.close();
			}
			// Only the total is checked. For example, total 100 and free 37.5 give used 62.5. Each
			// figure is shown to two decimals, rounded up, so 12.341 becomes 12.35.
			if (null != totalSpace) {
				usedSpace = totalSpace.subtract(availableSpace);
				dbMaintainance.setDriveInfo(driveName.toUpperCase() + ":/",
						totalSpace.setScale(2, BigDecimal.ROUND_CEILING)+
						"",
						availableSpace.setScale(2, BigDecimal.ROUND_CEILING)+
						"",
						usedSpace.setScale(2, BigDecimal.ROUND_CEILING)+
						"");
			} else {
				
				// No "Total Disk Space" line was read, so the drive is reported as unreadable and
				// no figures are set.
				readingdb.setVisible(false);
				JOptionPane.showMessageDialog(dbMaintainance.dialog,
						LogToolsConfigLoader.getData("Drive_Currupted_Exception"),
						LogToolsConfigLoader.getData("Log"),
						JOptionPane.INFORMATION_MESSAGE);
			}	
		} catch (IOException ioException) {
			log.error(EpsonNetLogger.getStackTrace(ioException));
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("FileIO_Exception"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Maps an upper-case three-letter English month to 1-12, comparing exactly. Any other text
	 * leaves newMonth null, and Integer.valueOf then throws NumberFormatException.
	 */
	private int replaceMonth(String month) {
		String newMonth = null;
		if (month.compareTo("JAN") == 0) {
			newMonth = "1";
		} else if (month.compareTo("FEB") == 0) {
			newMonth = "2";
		} else if (month.compareTo("MAR") == 0) {
			newMonth = "3";
		} else if (month.compareTo("APR") == 0) {
			newMonth = "4";
		} else if (month.compareTo("MAY") == 0) {
			newMonth = "5";
		} else if (month.compareTo("JUN") == 0) {
			newMonth = "6";
		} else if (month.compareTo("JUL") == 0) {
			newMonth = "7";
		} else if (month.compareTo("AUG") == 0) {
			newMonth = "8";
		} else if (month.compareTo("SEP") == 0) {
			newMonth = "9";
		} else if (month.compareTo("OCT") == 0) {
			newMonth = "10";
		} else if (month.compareTo("NOV") == 0) {
			newMonth = "11";
		} else if (month.compareTo("DEC") == 0) {
			newMonth = "12";
		} 
		return Integer.valueOf(newMonth);
	}

	/**
	 * Asks for a save location and writes the system data to a zip file through SystemDataWriter.
	 * Cancelling the chooser only hides the progress dialog.
	 */
	private void systemDataBackup() throws LogMaintenanceException	{
		try {
						String newFilePath = null;
					       SystemDbWrapper systemDbWrapper = new SystemDbWrapper();
						int retVal = 0;
						int systemDataRecordsCount = 0;
						final JFileChooser fc = new JFileChooser();
						fc.setAcceptAllFileFilterUsed(true);
					       retVal = fc.showSaveDialog(dbMaintainance.dialog);
						if (retVal == javax.swing.JFileChooser.APPROVE_OPTION) {
							String filePath = fc
									.getSelectedFile().getPath();

							// ".zip" is appended unless the name already ends with it, ignoring
							// case.
							if (isZipFile(filePath)) {
								newFilePath = filePath;
							} else {
								newFilePath = filePath.concat(".").concat("zip");
							}

							File file = new File(newFilePath);						
							// The space estimate covers users, user groups, devices and device
							// groups at about 70 bytes each. For example, 2048 records need
							// 2048*70/1024 = 140 KB free.
							systemDataRecordsCount = systemDbWrapper.getUsersCount() + systemDbWrapper.getUserGroupCount()
									+ systemDbWrapper.getDeviceCount() + systemDbWrapper.getDeviceGroupCount();
							if ((FileSystemUtils.freeSpaceKb(file.getAbsoluteFile().getParent())) >
									((systemDataRecordsCount * 70)/1024)) {							

							SystemDataWriter writer = new SystemDataWriter();
							if (file.exists()) {
								int option = JOptionPane.showConfirmDialog(dbMaintainance.dialog,
										LogToolsConfigLoader.getData("FileOverwrite"),
										LogToolsConfigLoader.getData("Processing"),
										JOptionPane.YES_NO_OPTION);
								if (option == JOptionPane.YES_OPTION) {
									// An I/O failure while recreating or writing the file is
									// reported here. The progress dialog is then hidden later by
									// run().
									try {
										file.delete();
										file.createNewFile();
										
										writer.backupSystemData(newFilePath);
										readingdb.setVisible(false);
										JOptionPane.showMessageDialog(
												dbMaintainance.dialog,
												LogToolsConfigLoader
														.getData("Finished"),
												LogToolsConfigLoader
														.getData("Log"),
												JOptionPane.INFORMATION_MESSAGE);
									} catch (IOException ioException) {
										JOptionPane.showMessageDialog(
												dbMaintainance.dialog,
												LogToolsConfigLoader
														.getData("FileIO_Exception"),
												LogToolsConfigLoader
														.getData("Log"),
												JOptionPane.INFORMATION_MESSAGE);
									}
								} else {
									readingdb.setVisible(false);
								}
							} else {
								writer.backupSystemData(newFilePath);
								readingdb.setVisible(false);
								JOptionPane.showMessageDialog(dbMaintainance.dialog,
										LogToolsConfigLoader.getData("Finished"),
										LogToolsConfigLoader.getData("Log"),
										JOptionPane.INFORMATION_MESSAGE);
									
								}
							}else{
								log.error((LogToolsConfigLoader.getData("spaceError")));
								readingdb.setVisible(false);
								JOptionPane.showMessageDialog(dbMaintainance.dialog,
										LogToolsConfigLoader.getData("spaceError"),
										LogToolsConfigLoader.getData("Log"),
										JOptionPane.INFORMATION_MESSAGE);						}
						} else {
							readingdb.setVisible(false);
						}					
		} catch (LogMaintenanceException logMaintenanceException) {
			readingdb.setVisible(false);
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9526), new Object[]{});
			log.error(actualMessage);
			JOptionPane.showMessageDialog(dbMaintainance.dialog, LogToolsConfigLoader
					.getData("BackUp_Error"), LogToolsConfigLoader
					.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException ioException) {
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("FileIO_Exception"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		}

		
		}

	/**
	 * Asks for a zip file, unpacks it with ZipUtil and restores the system data through
	 * SystemDataReader.
	 */
	private void systemDataRestore() {
		String newFilePath = null;
		HashMap mapFiles = new HashMap();
		try {
			final JFileChooser fc = new JFileChooser();
			fc.setAcceptAllFileFilterUsed(true);
			int retVal = fc.showOpenDialog(dbMaintainance.dialog);
			if (retVal == javax.swing.JFileChooser.APPROVE_OPTION) {
				String filePath = fc.getSelectedFile().getPath();
				if (isZipFile(filePath)) {
					newFilePath = filePath;
				} else {
					newFilePath = filePath.concat(".").concat("zip");
				}
				// Throws ImportExportException for a bad path; this is reported as an invalid file
				// path.
				FileUtil.checkFile(newFilePath);
				ZipUtil zipUtil = new ZipUtil();
				mapFiles = zipUtil.readZipFile(newFilePath);
				int numberOfFiles = (Integer) mapFiles
						.get("TOTAL_NUMFILES");
				// The archive must hold exactly three files, going by the TOTAL_NUMFILES entry of
				// the map. Any other count logs error 9527, hands the map to ZipUtil.deleteFiles
				// and stops before anything is restored.
				if (numberOfFiles != 3) {
					String actualMessage = MessageFormat.format(
							LogDbConfigLoader.getErrorCodeData(9527), new Object[]{});
					log.error(actualMessage);					
					readingdb.setVisible(false);
					JOptionPane.showMessageDialog(dbMaintainance.dialog,
							LogToolsConfigLoader.getData("File_Exception"),
							LogToolsConfigLoader.getData("Log"),
							JOptionPane.INFORMATION_MESSAGE);
					ZipUtil.deleteFiles(mapFiles);
					return;
				}
				SystemDataReader reader = new SystemDataReader();
				int newDeviceCount = reader.restoreSystemData(mapFiles);
				readingdb.setVisible(false);
				// A positive count of newly added devices shows the restart message instead of
				// "Finished".
				if (newDeviceCount > 0) {
					JOptionPane.showMessageDialog(dbMaintainance.dialog,
							LogToolsConfigLoader.getData("RestartMessage"),
							LogToolsConfigLoader.getData("Log"),
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					JOptionPane.showMessageDialog(dbMaintainance.dialog,
							LogToolsConfigLoader.getData("Finished"),
							LogToolsConfigLoader.getData("Log"),
							JOptionPane.INFORMATION_MESSAGE);
				}
			} else {
				readingdb.setVisible(false);
			}

		} catch (LogMaintenanceException logMaintenanceException) {
			// The unpacked files in mapFiles are handed to ZipUtil.deleteFiles when the restore
			// fails.
			ZipUtil.deleteFiles(mapFiles);
			log.error(EpsonNetLogger.getStackTrace(logMaintenanceException));
			String actualMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9527), new Object[]{});
			log.error(actualMessage);
			readingdb.setVisible(false);
			JOptionPane.showMessageDialog(dbMaintainance.dialog, LogToolsConfigLoader
					.getData("Restore_Error"), LogToolsConfigLoader
					.getData("Log"), JOptionPane.INFORMATION_MESSAGE);
		} catch (ImportExportException importExportException) {
			readingdb.setVisible(false);
			log.error(EpsonNetLogger.getStackTrace(importExportException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9530), new Object[]{});
			log.error(actualMessage);
			JOptionPane.showMessageDialog(dbMaintainance.dialog,
					LogToolsConfigLoader.getData("Invalid_Filepath"),
					LogToolsConfigLoader.getData("Log"),
					JOptionPane.INFORMATION_MESSAGE);
		} 

	}

	/**
	 * Splits a "year-month" string at its last '-' into the "year" and "month" keys that the
	 * wrappers and writers read. For example, "2010-3" gives year "2010" and month "3". A string
	 * with no '-' makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	private Map getMonthYearMap(String selectedDate) {
		String month = null;
		String year = null;
		Map<String,String> map  = new HashMap<String,String>();
		month = selectedDate.substring(selectedDate.lastIndexOf("-") + 1,
				selectedDate.length());
		year = selectedDate.substring(0, selectedDate.lastIndexOf("-"));
		map.put("month", month);
		map.put("year", year);
		return map;
	}

	/**
	 * Suffix test that ignores case, so "a.Zip" counts as a zip file.
	 */
	private boolean isZipFile(String filePath) {		
		if (filePath.toUpperCase().endsWith(".ZIP")) {
			return true;
		}
		return false;
	}
	
	private boolean isCSVFile(String filePath) {		
		if (filePath.toUpperCase().endsWith(".CSV")) {
			return true;
		}
		return false;
	}	
}
