/*
 * Runs one database-tool job (user or device export, user or device import) on a background thread
 * so the Swing windows stay responsive. A caller first passes the progress frame, the main tool
 * window and either an export path or the chosen import files through one of the setValues
 * overloads, then starts the thread. run disables the main window, shows a wait cursor and
 * dispatches on the type text. Each job, whether it succeeds or fails, disposes the progress
 * frame, re-enables and shows the main window, and reports through a message or the Summary
 * dialog. Imports merge their per-file results with getSummaryResult before logging errors and
 * showing the summary.
 */
package com.epson.epsonnet.dbtools.ui;

import com.epson.epsonnet.dbtools.DeviceInfoBean;
import com.epson.epsonnet.dbtools.ExportManager;
import com.epson.epsonnet.dbtools.ExportResult;
import com.epson.epsonnet.dbtools.IImportExportBean;
import com.epson.epsonnet.dbtools.ImportExportException;
import com.epson.epsonnet.dbtools.ImportManager;
import com.epson.epsonnet.dbtools.ImportResult;
import com.epson.epsonnet.dbtools.UserInfoBean;
import com.epson.epsonnet.dbtools.logmaintenance.LogMaintenanceException;
import com.epson.epsonnet.dbtools.logmaintenance.SystemDbWrapper;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileSystemUtils;
import org.apache.log4j.Logger;

class Processing extends Thread implements DbToolConstants{
	
	/**
	 * Shared by every instance and created by the first constructor call, so nothing static here
	 * can log before a Processing exists.
	 */
	private static Logger log=null;
	Processing(){
		if(log == null){
			log=EpsonNetLogger.getLogger(Processing.class.getName());
		}
	}
	
	/*
	 * Variable to decide to run the thread
	 */
	private boolean keepRunning = true;
	
	/*
	 * Variable to hold form instance
	 */
	private ExportAction frmAction = null;
	
	/*
	 * Variable to hold the export file path
	 */
	private String path = null;	
	
	/*
	 * Variable to store User export/import & Device export/import text
	 */
	private String type = null;
	
	/**
	 * Main tool window; the job disables it while running, and each finishing path re-enables and
	 * shows it again.
	 */
	private DBTool parentForm = null;
	
	/**
	 * Files chosen for an import, set only by the File[] overload; the import methods loop over
	 * its length, so they need that overload before the thread starts.
	 */
	private File[] selectedFiles = null;

	/*
	 * To store User Export / User Import / Device Export and Device Import
	 * values
	 */
	public void setValues(ExportAction frame, String path, String type,
			DBTool parentForm) {
		// Path-based overload used for exports; it leaves selectedFiles as it was.
		frmAction = frame;
		this.path = path;
		this.type = type;
		this.parentForm = parentForm;
	}
	
	public void setValues(ExportAction frame, File[] selectedFiles, String type,
			DBTool parentForm) {
		frmAction = frame;
		this.type = type;
		this.parentForm = parentForm;
		this.selectedFiles = selectedFiles;
	}	

	/*
	 * Method to do process in thread when the thread is run.
	 */
	public void run() {
		try {
			// The loop body runs once, because keepRunning is cleared at its end and nothing sets
			// it back.
			while (keepRunning) {
				// Disabling the main window first keeps the user from starting a second job while
				// this one runs.
				parentForm.setEnabled(false);
				frmAction.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				// The type text must match one of these four literals exactly; any other value
				// runs no job.
				if (type.equals("User Export")) {
					processUserExport();
				} else if (type.equals("User Import")) {
					processUserImport();
				} else if (type.equals("Device Export")) {
					processDeviceExport();
				} else if (type.equals("Device Import")) {
					processDeviceImport();
				}
				keepRunning = false;
				// Reached only when the job returns normally; an exception jumps to a catch, which
				// disposes the frame instead.
				frmAction.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

		}
		catch (ImportExportException e) {
			log.error(EpsonNetLogger.getStackTrace(e));
			if (frmAction.isShowing())
				frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
		}

		catch (Exception e) {
			// Catches any other failure raised inside a job, such as a runtime exception, and
			// picks the message from the same type text that chose the job.
			log.error(EpsonNetLogger.getStackTrace(e));
			if (type.equals("User Import")) {
				JOptionPane.showMessageDialog(frmAction,
						DBToolsConfigLoader.getData("User_Import_Error1"));
			}			
			else if (type.equals("Device Import")) {
				JOptionPane.showMessageDialog(frmAction,
						DBToolsConfigLoader.getData("Device_Import_Error1"));
			} 
			
			else if (type.equals("User Export")) {
				JOptionPane.showMessageDialog(frmAction,
						DBToolsConfigLoader.getData("User_Export_Error1"));
			}
			
			else if (type.equals("Device Export")) {
				JOptionPane.showMessageDialog(frmAction,
						DBToolsConfigLoader.getData("Device_Export_Error1"));
			} 
			else {
				JOptionPane.showMessageDialog(frmAction,
						DBToolsConfigLoader.getData("IMPORT_EXPORT_EXCEPTION"));
			}
			if (frmAction.isShowing())
				frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);

		}
	}// end of run method	
	
	private void processUserExport() {
		// Created before the try so each catch can read an exported count even when the export
		// failed before returning; in that case the count comes from this empty result.
		ExportResult result = new ExportResult();
		// Object to hold export values
		ExportManager exportManager = new ExportManager();
		SystemDbWrapper dbWrapper = new SystemDbWrapper();
		Object[] exportedUsers = new Object[1];
		try {

			// Free space, in kilobytes, of the directory that will hold the export file; the
			// absolute form makes a bare file name resolve against the working directory.
			long space = FileSystemUtils.freeSpaceKb(new File(path).getAbsoluteFile().getParent());
			// The export runs only when the free kilobytes exceed the current user count;
			// otherwise the window is restored and a space error is shown instead.
			if (space > (dbWrapper.getUsersCount())) {
				File file = new File(path);

				/*
				 * Export users
				 */
				result = exportManager.exportUsers(file);
				// The count goes into a one-element array because MessageFormat.format fills {0}
				// from the first element.
				exportedUsers[0] = (result.getExportedItems());
				String message = MessageFormat.format(DBToolsConfigLoader
						.getData("UserExportMsgWithCount"), exportedUsers);
				log.info(message);
				// The progress frame is closed and the main window restored before the completion
				// message, which blocks this thread until it is dismissed.
				frmAction.dispose();
				parentForm.setEnabled(true);
				parentForm.setVisible(true);

				/*
				 * Message to user after export is done.
				 */
				JOptionPane.showMessageDialog(null, message);

			} else {
				frmAction.dispose();
				parentForm.setEnabled(true);
				parentForm.setVisible(true);
				JOptionPane.showMessageDialog(null, DBToolsConfigLoader
						.getData("spaceError"));
			}

		} catch (IOException ioException) {
			// Each failure kind picks its own message key but follows the same restore-then-report
			// steps as the success path.
			log.error(ioException);
			exportedUsers[0] = (result.getExportedItems());
			String message = MessageFormat.format(DBToolsConfigLoader
					.getData("User_Export_Error1"), exportedUsers);
			log.error(message);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
			JOptionPane.showMessageDialog(frmAction, message);

		} catch (LogMaintenanceException logException) {
			log.error(logException);
			exportedUsers[0] = (result.getExportedItems());
			String message = MessageFormat.format(DBToolsConfigLoader
					.getData("User_Export_Error"), exportedUsers);
			log.error(message);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
			JOptionPane.showMessageDialog(frmAction, message);
		} catch (ImportExportException importExportexception) {
			log.error(importExportexception);
			exportedUsers[0] = (result.getExportedItems());
			String message = MessageFormat.format(DBToolsConfigLoader
					.getData("User_Export_Error"), exportedUsers);
			log.error(message);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
			JOptionPane.showMessageDialog(frmAction, message);
		}

	}
	
	private void processUserImport() throws ImportExportException {
		try {
			ImportManager manager = new ImportManager();
			ImportResult result =new ImportResult();
			ArrayList listResults=new ArrayList();
			/*attempting to import the user files selected by the user*/
			for(int fileCount=0;fileCount<selectedFiles.length;fileCount++){
				File file=new File(selectedFiles[fileCount].getPath());
				ImportResult fileResult=new ImportResult();
				// The checkbox state on the main window is passed through to the import of every
				// file.
				fileResult = manager.importUsers(file, parentForm.usrChkBox.isSelected(),true);
				listResults.add(fileResult);
			}
			
			// Per-file results are merged so the error log and the summary cover all files at
			// once.
			result=getSummaryResult(listResults);
			manager.writeLogInformation(result.getErrorDetails());
			
			// The dialog is modal and showSummaryInfo makes it visible, so this thread waits here
			// until the user closes it; only then is the progress frame disposed.
			Summary s=new Summary(parentForm,true);
			s.showSummaryInfo(result,UserInfoBean.class.getName());
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
		}
		catch(ImportExportException e){
			// The message text is looked up from the exception's code.
			JOptionPane.showMessageDialog(frmAction, DBToolsConfigLoader.getErrorDescription(e.getCode()), title,JOptionPane.INFORMATION_MESSAGE);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);		
			
		}
	}
	
	/*
	 *This method is used to create a summary of the import results obtained as a result of importing multiple sel files
	 */
	private ImportResult getSummaryResult(ArrayList listResults) {
		// Adds up the four counters of every result and copies every error entry into one new
		// result. For example, files with total 10, imported 8, errors 2 and total 5, imported 5,
		// errors 0 give total 15, imported 13, errors 2; an empty list yields all zeros and no
		// errors.
		ImportResult importResult=new ImportResult();
		int errorItems=0;
		int importedItems=0;
		int totalItems=0;
		int importedNewItems=0;
		for(int i=0;i<listResults.size();i++){
			ImportResult importResultObject=(ImportResult)listResults.get(i);
			errorItems=importResultObject.getErrorItems()+errorItems;
			importedItems=importResultObject.getImportedItems()+importedItems;
			totalItems=importResultObject.getTotalItems()+totalItems;
			importedNewItems=importResultObject.getImportedNewItems()+importedNewItems;
			Map<IImportExportBean,ImportExportException> errorDetails=new HashMap<IImportExportBean, ImportExportException >();
			errorDetails=importResultObject.getErrorDetails();
			Set setKeys=errorDetails.keySet();
			Iterator iterator=setKeys.iterator();
			// Each error entry is carried across with addError, keeping the bean that failed
			// paired with its exception.
			while(iterator.hasNext()){
				IImportExportBean iImportExportBean=(IImportExportBean)iterator.next();
				ImportExportException importExportException=errorDetails.get(iImportExportBean);
				importResult.addError(iImportExportBean, importExportException);
			}			
		}		
		importResult.setErrorItems(errorItems);
		importResult.setImportedItems(importedItems);
		importResult.setImportedNewItems(importedNewItems);
		importResult.setTotalItems(totalItems);
		return importResult;
	}
	
	
	private void processDeviceImport(){
		try{
			// Same flow as the user import, but each file goes through importDevices with the
			// device checkbox state, and the summary gets the device bean's class name so Summary
			// builds the device labels.
			ImportManager manager = new ImportManager();
			ImportResult result =new ImportResult();
			ArrayList listResults=new ArrayList();
			for(int fileCount=0;fileCount<selectedFiles.length;fileCount++){
				File file=new File(selectedFiles[fileCount].getPath());
				ImportResult fileResult=new ImportResult();
				fileResult = manager.importDevices(file, parentForm.deviceChkBox.isSelected());
				listResults.add(fileResult);
			}
			result=getSummaryResult(listResults);
			manager.writeLogInformation(result.getErrorDetails());
			
			Summary s=new Summary(parentForm,true);
			s.showSummaryInfo(result,DeviceInfoBean.class.getName());
			
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
			
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
		}
		catch(ImportExportException e){
			JOptionPane.showMessageDialog(frmAction, DBToolsConfigLoader.getErrorDescription(e.getCode()), title,JOptionPane.INFORMATION_MESSAGE);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
		}		
	}
	
	/*
	 * To export device information
	 */
	private void processDeviceExport() throws ImportExportException {
		// Same flow as the user export, with the free-space test made against the device count
		// instead.
		ExportResult result = new ExportResult();
		/*
		 * object to hold export values
		 */
		ExportManager exportManager = new ExportManager();
		SystemDbWrapper dbWrapper = new SystemDbWrapper();
		Object[] exportedDevices = new Object[1];

		try {
			long space = FileSystemUtils.freeSpaceKb(new File(path).getAbsoluteFile().getParent());
			if (space > (dbWrapper.getDeviceCount())) {
				/*
				 * Calling device export method
				 */
				File file = new File(path);
				result = exportManager.exportDevices(file);
				exportedDevices[0] = (result.getExportedItems());
				String message = MessageFormat.format(DBToolsConfigLoader
						.getData("DeviceExportMsgWithCount"), exportedDevices);
				log.info(message);
				frmAction.dispose();
				parentForm.setEnabled(true);
				parentForm.setVisible(true);
				JOptionPane.showMessageDialog(null, message);

			} else {
				frmAction.dispose();
				parentForm.setEnabled(true);
				parentForm.setVisible(true);

				JOptionPane.showMessageDialog(null, DBToolsConfigLoader
						.getData("spaceError"));
			}

		} catch (ImportExportException importExportexception) {
				// These handlers log only the formatted message and show it with no parent window.
				exportedDevices[0] = (result.getExportedItems());
				String message = MessageFormat.format(DBToolsConfigLoader
						.getData("Device_Export_Error"), exportedDevices);
				log.error(message);
				frmAction.dispose();
				parentForm.setEnabled(true);
				parentForm.setVisible(true);
				JOptionPane.showMessageDialog(null, message);
		}catch(IOException ioException){			
			exportedDevices[0] = (result.getExportedItems());
			String message = MessageFormat.format(DBToolsConfigLoader
					.getData("Device_Export_Error1"), exportedDevices);
			log.error(message);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
			JOptionPane.showMessageDialog(null, message);			
		} catch (LogMaintenanceException logException) {
			exportedDevices[0] = (result.getExportedItems());
			String message = MessageFormat.format(DBToolsConfigLoader
					.getData("Device_Export_Error"), exportedDevices);
			log.error(message);
			frmAction.dispose();
			parentForm.setEnabled(true);
			parentForm.setVisible(true);
			JOptionPane.showMessageDialog(null, message);
		}

	}
	
}
