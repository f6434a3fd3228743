/*
 * Runs a migration started from the Swing tool window. The user picks a folder, which is checked
 * for path length, for the expected product entries and for readable default settings, and then a
 * MigrationProcess is started and its processing screen shown. For any migration type other than
 * "WebManager Migration", setConfiguration first reads a settings file under the folder to find
 * the active database name. writeURL then rewrites the JDBC URL in SqlMapConfig.xml to point at
 * that database's .ELD file, and the name read is kept in the public static dbName.
 */
package com.epson.epsonnet.dbtools.migration.ui;

import com.epson.epsonnet.dbtools.migration.EpsonNetValidator;
import com.epson.epsonnet.dbtools.migration.MigrationConstants;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MigrateAction {
	JFileChooser fileChooser = null;
	MigrationProcess process = null;
	String filePath = null;	
	MigrationTool migrationTool = null;
    Logger logger = null;
    
		
	public MigrateAction(MigrationTool migrationTool) {
		this.logger = EpsonNetLogger.getLogger(this.getClass().getName());
		this.migrationTool = migrationTool;
		this.fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	}
	
	/**
	 * migrationOf chooses the folder check: "Both", "WebManager Migration", or any other value,
	 * which needs only the LogManagement Server folder. Nothing happens if the dialog is
	 * cancelled.
	 */
	public void doMigrate(String migrationOf) {
		logger.info("Inside doMigrate()");
		if(fileChooser.showOpenDialog(this.migrationTool) == JFileChooser.APPROVE_OPTION) {
			filePath = fileChooser.getSelectedFile().getPath();
			// Backslashes become forward slashes so later joins with "/" stay consistent; they are
			// switched back only to show the path in the error message.
			filePath = EpsonNetValidator.replace(filePath, "\\", "/");	
			logger.info("Selected folder path "+ filePath);
			// A path longer than 208 characters is rejected before any folder check.
			if(filePath.length() > 208) {
				JOptionPane.showMessageDialog(this.migrationTool, MigrationConfigLoader.getUIData("UI_LENGTH_EXCEEDED"));
				return;
			}
			if(!validateSelectedFolder(filePath, migrationOf)) {
				filePath = EpsonNetValidator.replace(filePath, "/", "\\");	
				Object[] obj = new Object[1];			
				obj[0] = filePath;
				String actualMessage = MessageFormat.format(MigrationConfigLoader.getUIData("UI_FOLDER_NOTVALID"), obj);
				JOptionPane.showMessageDialog(this.migrationTool, actualMessage);
				return;
			}
			if(!validateDefaultSettings()) {
				JOptionPane.showMessageDialog(this.migrationTool, MigrationConfigLoader.getUIData("UI_DEFAULT_SETTINGS"),
						MigrationConfigLoader.getUIData("UI_DIALOG_TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The WebManager folder check does not require the LogManagement Server folder, and
			// setConfiguration builds its database path from that folder.
			if(!migrationOf.equals("WebManager Migration"))
			setConfiguration(filePath);			
			// A new MigrationProcess is created on each run, and its processing screen is shown
			// after start is called.
			process = new MigrationProcess(this.migrationTool);
			process.setValues(migrationOf, filePath);
			process.start();
			process.showProcessingScreen(true);
			this.migrationTool.repaint();
		}
	}
				
	/**
	 * Returns false on any exception, including MissingResourceException for an absent key or
	 * NumberFormatException from a setting wrapped in Integer.valueOf. The values that are read
	 * are thrown away.
	 */
	private boolean validateDefaultSettings() {
		try{
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("GROUP_OPTION_FUNCTION"));
			MigrationConfigLoader.getDefaultSettings("REPETITIVE_PRINTING_NO");
		
			MigrationConfigLoader.getDefaultSettings("COPIES_NO");
			MigrationConfigLoader.getDefaultSettings("CARRY_FARWARD");
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("PERIOD_TYPE"));
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("RESTRICTION_TYPE"));
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("OPTION_TIME_ZONE"));
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("PeriodicSettings_PrintLog_FileType"));
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("PeriodicSettings_ScanLog_FileType"));
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("PeriodicSettings_TransmissionStatus"));
			MigrationConfigLoader.getDefaultSettings("PeriodicSettings_OutputFile_Folder");
			MigrationConfigLoader.getDefaultSettings("EPSONNET_ADMINISTRATOR_NAME");
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("CHANNEL_INFO_I"));
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("FUNCTION_TYPE_I"));
			MigrationConfigLoader.getDefaultSettings("MANAGED_STATE");
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("USER_DEFAULT_ROLE_I"));
			MigrationConfigLoader.getDefaultSettings("USER_GROUP_DEFAULT_ICON");
			MigrationConfigLoader.getDefaultSettings("DEVICE_GROUP_DEFAULT_ICON");
			Integer.valueOf(MigrationConfigLoader.getDefaultSettings("LOGBROWSER_DEFAULT_DEVICE_INDEX"));
		} catch (MissingResourceException mre){
			return false;
		}catch (Exception exec){
			return false;
		}
		return true;
	}
	
	
	/**
	 * list() returns null when the path is not a readable directory, which gives false. "Both"
	 * needs all four entries, and "WebManager Migration" needs every entry except the
	 * LogManagement Server folder. For example, a folder that holds only "EpsonNet LogManagement
	 * Server" passes for any other value but fails for "Both".
	 */
	private boolean validateSelectedFolder(String directoryPath, String migrationFrom){
		logger.info("Inside validateSelectedFolder()");
		File directory = new File(directoryPath); 
		String fileList[] = directory.list();
		if (fileList == null) 
			return false; 
		int size = fileList.length; 
		File subDirectory = null;		
		boolean common = false;
		boolean epsonNetHTTP = false;
		boolean epsonNetLogManagement = false;
		boolean epsonNetWebPages = false;
		boolean wmBackup = false;
		
		try{
			for(int count=0; count<size;count++){
				// Only the entry name is compared, so a plain file with one of these names counts
				// the same as a folder.
				subDirectory = new File(directoryPath+"/"+fileList[count]);
				String folderName = subDirectory.getName();
				if(folderName.equals("EpsonNet HTTP Server"))
					epsonNetHTTP = true;
				else if(folderName.equals("EpsonNet LogManagement Server"))
					epsonNetLogManagement = true;
				else if (folderName.equals("EpsonNet Web Pages Service"))
					epsonNetWebPages = true;
				else if(folderName.equals("WMBackup.xml"))
					wmBackup = true;
			}
			
			if (migrationFrom.equals("Both")) {
				if(epsonNetHTTP && epsonNetLogManagement && epsonNetWebPages && wmBackup)
					return true;
				else
					return false;
			}
			else if (migrationFrom.equals("WebManager Migration")) {
				if(epsonNetHTTP && epsonNetWebPages && wmBackup)
					return true;
				else
					return false;
			}
			else {
				if(epsonNetLogManagement)
					return true;
				else
					return false;
			}
		}catch (Exception exception){
			return false;
		}		
	}
	
		
	/**
	 * Stays "" until setConfiguration runs. It becomes null when the Active key or the matching
	 * DBName key is missing from the settings file.
	 */
	public static String dbName = "";
	/**
	 * If reading fails, filePath stays "" and writeURL still runs with that empty path.
	 */
	private void setConfiguration(String dirPath)
	{		
		logger.info("Inside setConfiguration()");		
		String filePath = "";
		
		String keyLog =dirPath;
		String dbFile_Path =keyLog + MigrationConstants.SMTPSettings_FilePath ;
		
		BufferedReader br = null;
		String line = null;
		String[] tokens = (String[]) null;
		Properties properties = new Properties();


		try {
			String encodingType = "UTF-8";
			// Under a Japanese default locale the file is read as Shift-JIS; otherwise it is read
			// as UTF-8.
			if ((Locale.getDefault()).getLanguage().equals("ja")){			
				encodingType = "Shift-JIS";
				
			} 
			
br = new BufferedReader(new InputStreamReader(new FileInputStream(dbFile_Path),encodingType));
			
			while ((line = br.readLine()) != null) {
				String temp = "";
				// split drops every '=' from the value, because the tokens after the first are
				// joined directly: "Pass=a=b" stores Pass as "ab". A line such as "Key=" or "Key"
				// stores an empty value, and an empty line stores the key "".
				tokens = line.split("=");
				if (tokens != null) {
					if (tokens.length == 1) {
						properties.setProperty(tokens[0], "");
					} else {
						String token1 = new String(tokens[0].getBytes(encodingType));
						for (int count = 1; count < tokens.length; count++) {
							String token2 = new String(tokens[count]
									.getBytes(encodingType));
							temp += token2;
						}						
						properties.setProperty(token1, temp);
					}
				}
			}
			
			
			String activeDB = (String)properties.get("Active");
			// For example, Active=2 selects the key DBName2, and DBName2=LogDB gives
			// <dir>/EpsonNet LogManagement Server/database/LogDB.ELD.
			dbName = (String)properties.get("DBName" + activeDB);
			
			filePath = dirPath + "/EpsonNet LogManagement Server" +
						"/database/" + dbName + ".ELD";
			// The path goes into an XML attribute value, so XML special characters are escaped
			// here. '&' is replaced first so the entities added later are not escaped again.
			filePath = EpsonNetValidator.replace(filePath, "&", "&amp;");
			filePath = EpsonNetValidator.replace(filePath, "'", "&apos;");
			filePath = EpsonNetValidator.replace(filePath, "\"", "&quot;");
			filePath = EpsonNetValidator.replace(filePath, "<", "&lt;");
			filePath = EpsonNetValidator.replace(filePath, ">", "&gt;");

		} catch (IOException e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		writeURL(filePath);
	}
	
	// Rewrites the JDBC connection URL in SqlMapConfig.xml to point at the given database file
	private void writeURL(String filePath)
	{
		BufferedReader br = null;
		PrintWriter pw = null;
		// This relative path is resolved against the working directory, and the file is both read
		// from and written back to it.
		String fileName ="com/epson/epsonnet/dbtools/migration/logBrowserConfig/SqlMapConfig.xml";
		String reqdText ="<property name=\"JDBC.ConnectionURL\"";
		Vector vec = new Vector();
		try {
			br = new BufferedReader (new FileReader("com/epson/epsonnet/dbtools/migration/logBrowserConfig/SqlMapConfig.xml"));
			String line = null;
			while((line=br.readLine())!=null)
			{
				// Lines are written back trimmed. Any line that starts with the ConnectionURL
				// property tag is replaced whole by one holding the jdbc:ucanaccess URL for
				// filePath.
				line = line.trim();
				if(line.startsWith(reqdText))
					vec.add(reqdText + " value=\"jdbc:ucanaccess://"+filePath+"\"/>");
				else
					vec.add(line);
			}
			// The whole file is held in vec before the writer opens, because FileWriter empties
			// the same file that was just read.
			pw = new PrintWriter(new BufferedWriter
					(new FileWriter(fileName)));
			Iterator it = vec.iterator();
			while(it.hasNext())
				pw.println(it.next());
			pw.flush();
		} catch (FileNotFoundException e) {
			logger.error("SqlMapConfig.xml File Not Found");
		} catch (IOException e) {
			logger.error("SqlMapConfig.xml File Not Found or Read Only");
		} finally
		{
			// Both streams are closed here whether the rewrite succeeded or not.
			try
			{
				if(br != null)
				br.close();
				if(pw != null)
				pw.close();
			}catch(IOException ie) {
				logger.error("IOException while closing bufferedReader");
			}
		}
	}
}
