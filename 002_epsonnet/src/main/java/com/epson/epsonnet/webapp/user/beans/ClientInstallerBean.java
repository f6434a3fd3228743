/*
 * Backs the client installer page: it offers the log collection servers as choices, keeps the
 * installer options as bean fields, and saves them in a properties file. The constructor fills the
 * server list, then loadProperties reads the file (or defaults) and setSettings copies its strings
 * into the fields. When create runs, storeProperties calls getSettings to copy the fields back
 * into the same Properties object and writes the file, and only then is InstallerCreator given
 * this bean. The Properties object is the state shared by the two mapping steps, so each key
 * written in getSettings has to be the one read in setSettings.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.installer.InstallerCreator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class ClientInstallerBean
{
	private static final Logger logger = Logger.getLogger(ClientInstallerBean.class);
	/**
	 * SelectItem entries whose value and label are both the server name, in ascending server id
	 * order; the first one is preselected.
	 */
	private List serversList;
	private boolean printRestriction;
	private String transmissionSetting;
	private String interval;
	private int outputFileformat;
	private boolean userOperation;
	private String filePath;
	private String selectedServer;
	private boolean outputLog;
	private boolean resident;
	private boolean epsonOnly;
	private boolean permitUser;
	private String status;	
	/**
	 * Shared by setSettings and getSettings; once the constructor finishes it is not null, because
	 * loadProperties replaces a failed load with a default set.
	 */
	private Properties installerProps;
	/**
	 * Relative path, resolved by LMSUtil.getAbsolutePath on each load and each store.
	 */
	private String CONFIG_FILE_PATH = "data/InstallerSettings.properties";
	
	/**
	 * Integer codes for outputFileformat; in the file they are written as "EXE", "INI" and "ENIM".
	 */
	private static final int EXE = 0;
	private static final int INI = 1;
	private static final int EN_INSTALLMGR =2;
	
	/**
	 * Values of transmissionSetting; they match the "0" and "1" kept under the transmissionSetting
	 * key in the file.
	 */
	private static final String AFTER_PRINT_COMPLETION = "0";
	private static final String REGULAR_INTERVAL = "1";
    
	public  ClientInstallerBean() throws EpsonnetAppException
	{
		this.serversList = new ArrayList();
		Map lcsMap=null;
		try
		{
			 // The TreeMap sorts the servers by their Integer id, so with ids 3 and 1 the server
			 // with id 1 is listed and preselected first.
			 lcsMap = new TreeMap(LogManagementServer.getAllLogCollectionServers());
	         Iterator iter = lcsMap.keySet().iterator();
	         while(iter.hasNext())
	         {
	        	 Integer id = (Integer)iter.next();
	        	 String serverName = (String) lcsMap.get(id);
	        	 SelectItem item = new SelectItem(serverName,serverName);
	        	 this.serversList.add(item);	        	 
	        }
		}
		catch (LMSException lmsEx)
		{
			logger.error("Error Occurred  while obtaining Log Collection Servers", lmsEx);
			// The failure goes to the error page with code UM50 and is rethrown, so the
			// constructor does not return without a server list.
			EpsonnetAppException ex = new EpsonnetAppException("UM50",lmsEx);
			EpsonnetAppUtil.gotoErrorPage(ex,null);
			throw ex;
		}
		// With no servers, selectedServer stays null.
		if (this.serversList.size() > 0)
			this.selectedServer = (String) ((SelectItem) this.serversList.get(0)).getValue();
		
        this.filePath = "";
        installerProps = new Properties();
        // Must run after installerProps is created, since loadProperties loads into that object.
        loadProperties();
	}
	
	/**
	 * Any read failure discards what was read and falls back to the full default set. A file that
	 * exists but lacks a key leaves that key absent, and setSettings then treats it as not "0".
	 */
	private void loadProperties()
	{
		String configFile = LMSUtil.getAbsolutePath(CONFIG_FILE_PATH);		
		try (FileInputStream fis = new FileInputStream(configFile))
		{
			this.installerProps.load(fis);
		}
		catch (FileNotFoundException fnfEx)
		{
			// Setting null marks the load as failed for the default block below, even if some keys
			// were read before an IOException.
			this.installerProps = null;
			logger.error("Installer Configuration file not found. Setting default values",fnfEx);
		}
		catch (IOException ioEx)
		{
			this.installerProps = null;
			logger.error("ERror occurred while reading Installer Properties file. Setting default values", ioEx);
		}
		if (this.installerProps == null)
		{
			this.installerProps =  new Properties();
			this.installerProps.setProperty("ClientInstaller.outputFileformat","EXE");
			this.installerProps.setProperty("ClientInstaller.printRestriction","0");
			this.installerProps.setProperty("ClientInstaller.transmissionSetting","0");
			this.installerProps.setProperty("ClientInstaller.interval","");
			this.installerProps.setProperty("ClientInstaller.userOperation","0");
			this.installerProps.setProperty("ClientInstaller.outputLog","1");
			this.installerProps.setProperty("ClientInstaller.resident","1");
			this.installerProps.setProperty("ClientInstaller.epsonOnly","1");
			this.installerProps.setProperty("ClientInstaller.permitUser","0");
		}
		// The fields are derived here, so after construction they reflect either the file or these
		// defaults.
		setSettings();
	}
	/**
	 * Fields are copied into installerProps first so the file holds the user's last choices; write
	 * errors are only logged and create still goes on.
	 */
	private void storeProperties()
	{
		getSettings();
		String configFile = LMSUtil.getAbsolutePath(CONFIG_FILE_PATH);		
		try (FileOutputStream fos = new FileOutputStream(configFile))
		{
			this.installerProps.store(fos,"Saved Settings");
		}
		catch (FileNotFoundException fnfEx)
		{
			logger.error("Installer Configuration file not found.", fnfEx);
		}
		catch (IOException ioEx)
		{
			logger.error("Eeror occurred while writingInstaller Properties file.", ioEx);
		}
	}

	/**
	 * Maps stored strings to fields. Each flag is false only for exactly "0"; any other value,
	 * including a missing key (null), gives true, so outputLog "yes" becomes true. An unknown
	 * format such as "MSI" becomes EXE.
	 */
	private void setSettings()
	{
		String strOPFile = this.installerProps.getProperty("ClientInstaller.outputFileformat");
		if ("EXE".equals(strOPFile))
		{
			this.outputFileformat = EXE;
		}
		else if ("INI".equals(strOPFile))
		{
			this.outputFileformat = INI;
		}
		else if ("ENIM".equals(strOPFile))
		{
			this.outputFileformat = EN_INSTALLMGR;
		}
		else
			this.outputFileformat = EXE;
		
		String strRestriction = this.installerProps.getProperty("ClientInstaller.printRestriction");
		if("0".equals(strRestriction))
		{
			this.printRestriction = false;
		}
		else
		{
			this.printRestriction = true;
		}
		
		String strTrans = this.installerProps.getProperty("ClientInstaller.transmissionSetting");
		if("0".equals(strTrans))
		{
			this.transmissionSetting = AFTER_PRINT_COMPLETION;
		}
		else
		{
			this.transmissionSetting = REGULAR_INTERVAL;
			// The interval is read only in regular-interval mode; in after-print mode the field
			// keeps its previous value, which is null on the first load.
			this.interval = this.installerProps.getProperty("ClientInstaller.interval");
			if(this.interval == null)
			{
				this.interval = "";
			}
		}
		
		
		String strUserOperation = this.installerProps.getProperty("ClientInstaller.userOperation");
		if("0".equals(strUserOperation))
		{
			this.userOperation = false;
		}
		else
		{
			this.userOperation = true;
		}
		
		String strOutputLog = this.installerProps.getProperty("ClientInstaller.outputLog");
		if("0".equals(strOutputLog))
		{
			this.outputLog = false;
		}
		else
		{
			this.outputLog = true;
		}		
		
		String strResident = this.installerProps.getProperty("ClientInstaller.resident");
		if("0".equals(strResident))
		{
			this.resident = false;
		}
		else
		{
			this.resident = true;
		}
		
		
		String strEpsonOnly = this.installerProps.getProperty("ClientInstaller.epsonOnly");
		if("0".equals(strEpsonOnly))
		{
			this.epsonOnly = false;
		}
		else
		{
			this.epsonOnly = true;
		}
		
		String strPermitUser = this.installerProps.getProperty("ClientInstaller.permitUser");
		if("0".equals(strPermitUser))
		{
			this.permitUser = false;
		}
		else
		{
			this.permitUser = true;
		}
		
		
	}
	/**
	 * Reverse of setSettings: booleans become "0" or "1" and the format code becomes its name.
	 * transmissionSetting must not be null here, since equals is called on it.
	 */
	private void getSettings()
	{
		String strOPFile = "";
		if(this.outputFileformat == EXE)
		{
			strOPFile ="EXE";
		}
		else if(this.outputFileformat == INI)
		{
			strOPFile ="INI";
		}
		else if(this.outputFileformat == EN_INSTALLMGR)
		{
			strOPFile ="ENIM";
		}
		else
			strOPFile ="EXE";
		this.installerProps.setProperty("ClientInstaller.outputFileformat",strOPFile);
		
		String strRestriction = "";		
		if(this.printRestriction == false)
		{
			strRestriction = "0";
		}
		else
		{
			strRestriction = "1";			
		}
		this.installerProps.setProperty("ClientInstaller.printRestriction",strRestriction);
		String strTrans = "";
		if(this.transmissionSetting.equals(AFTER_PRINT_COMPLETION))
		{
			strTrans = "0";
			// After-print mode clears the interval, so the file stores an empty interval as the
			// defaults do.
			this.interval = "";
		}
		else
		{
			strTrans = "1";
		}
		this.installerProps.setProperty("ClientInstaller.interval",this.interval);
		this.installerProps.setProperty("ClientInstaller.transmissionSetting",strTrans);
		String strUserOperation = "";
		if(this.userOperation== false)
		{
			strUserOperation = "0";
		}
		else
		{
			strUserOperation = "1";
		}
		this.installerProps.setProperty("ClientInstaller.userOperation",strUserOperation);
		
		String strOutputLog = "";
		if(this.outputLog == false)
		{
			strOutputLog = "0";
		}
		else
		{
			strOutputLog = "1";			
		}
		this.installerProps.setProperty("ClientInstaller.outputLog",strOutputLog);
		
		String strResident = "";
		if(this.resident == false)
		{
			strResident = "0";
		}
		else
		{
			strResident = "1";
		}
		this.installerProps.setProperty("ClientInstaller.resident",strResident);
		String strEpsonOnly = "";
		
		if(this.epsonOnly == false)
		{
			strEpsonOnly = "0";
		}
		else
		{
			strEpsonOnly = "1";
		}
		this.installerProps.setProperty("ClientInstaller.epsonOnly",strEpsonOnly);
		
		if(this.permitUser == true)
		{
			this.installerProps.setProperty("ClientInstaller.permitUser","1");
		}
		else
		{
			this.installerProps.setProperty("ClientInstaller.permitUser","0");
		}
	}
	
	public String getFilePath()
	{
		return this.filePath;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public int getOutputFileformat()
	{
		return this.outputFileformat;
	}

	/**
	 * Expects EXE (0), INI (1) or EN_INSTALLMGR (2); getSettings saves any other code, such as 5,
	 * as "EXE".
	 */
	public void setOutputFileformat(int outputFileformat)
	{
		this.outputFileformat = outputFileformat;
	}

	public boolean getPrintRestriction()
	{
		return this.printRestriction;
	}

	public void setPrintRestriction(boolean printRestriction)
	{
		this.printRestriction = printRestriction;
	}

	public List getServersList()
	{
		return serversList;
	}
	

	public String getTransmissionSetting()
	{
		return this.transmissionSetting;
	}

	public void setTransmissionSetting(String transmissionSetting)
	{
		this.transmissionSetting = transmissionSetting;
	}

	public boolean getUserOperation()
	{
		return this.userOperation;
	}

	public void setUserOperation(boolean userOperation)
	{
		this.userOperation = userOperation;
	}
	public String getInterval()
	{
		return this.interval;
	}

	public void setInterval(String interval)
	{
		this.interval = interval;
	}
	
	public String getSelectedServer()
	{
		return this.selectedServer;
	}

	public void setSelectedServer(String selectedServer)
	{
		this.selectedServer=selectedServer;
	}

	/**
	 * The boolean options have both isX and getX accessors, which return the same fields.
	 */
	public boolean isEpsonOnly()
	{
		return this.epsonOnly;
	}

	public void setEpsonOnly(boolean epsonOnly)
	{
		this.epsonOnly = epsonOnly;
	}

	public boolean isOutputLog()
	{
		return this.outputLog;
	}

	public void setOutputLog(boolean outputLog)
	{
		this.outputLog = outputLog;
	}
	
	public boolean isResident()
	{
		return this.resident;
	}

	public void setResident(boolean resident)
	{
		this.resident = resident;
	}	
	
	public boolean isPermitUser()
	{
		return this.permitUser;
	}

	public void setPermitUser(boolean permitUser)
	{
		this.permitUser = permitUser;
	}	
	
	public boolean getEpsonOnly()
	{
		return this.epsonOnly;
	}
	
	public boolean getOutputLog()
	{
		return this.outputLog;
	}
	public boolean getPermitUser()
	{
		return this.permitUser;
	}
	
	public boolean getResident()
	{
		return this.resident;
	}


	public void setServersList(List serversList)
	{
		this.serversList = serversList;
	}
	
	
	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * The settings are stored first, so the file matches what InstallerCreator receives. A null or
	 * empty path sends the user to the error page.
	 */
	public String create() throws EpsonnetAppException
	{	
		logger.debug("Creating Installer");
		storeProperties();
		InstallerCreator creator = new InstallerCreator();
		// InstallerCreator is given this bean, and the path it returns is kept in filePath, where
		// getFilePath can read it.
		this.filePath	= creator.createInstaller(this);
		
		if ((this.filePath == null) || (this.filePath.equals(""))) {
			EpsonnetAppException ex = new EpsonnetAppException("UM55");
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/user/CreateInstaller.jsp");
			throw ex;
		}
		// Navigation outcome used when an installer path came back.
		return "success";
	}

}   // End of class
