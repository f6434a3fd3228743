package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.servers.LogManagementServer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Holds the exclusion, media and resolution settings read once from data/Excluded.properties when
 * the class loads. Every getter except getExcludedPorts only returns what was built then.
 */
public class LogStoreProperties
{
//	Declaring private variables
	//	To store/retrieve the configuration properties of the application
	private static String configFile = "data/Excluded.properties";
	
	//	To get the properties from the configuration file
  private static Properties properties = null;
  
  private static Logger logger = Logger.getLogger(LogStoreProperties.class);
  
	//	To store the list of Excluded Documents
	private static Vector vecExcludedDocuments = null;
	
//	To store the list of Excluded Drivers
	private static Vector vecExcludedDrivers = null;
	
	//	To store the list of Excluded Ports
	private static Vector vecExcludedPorts = null;
	
//	To store the list of PMSPorts
	private static Vector vecPMSPorts = null;
	
	//	To store the list of Excluded Applications
	private static Vector vecExcludedApplications = null;
	
	//	To store the list of Supported resolutions
	private static Vector vecResolution = null;
	
//	To store the list of Supported medias
	private static Vector vecMedia = null;
	
	//	To store the list of Excluded characters
	private static Vector vecExcludedChar = null;
  
	/**
	 * A missing or unreadable file is only logged. The lists not built by then stay null, and
	 * their getters return null.
	 */
	static
	{
		try
		{
			FileInputStream fis =
      new FileInputStream(LMSUtil.getAbsolutePath(configFile));
			properties = new Properties();
			try {
				properties.load(fis);
			} finally {
				fis.close();
			}
			
			// Built before any property is read, so this list exists whenever the file opened. It
			// does not depend on any key.
			vecExcludedChar = new Vector();
			vecExcludedChar.add("<");
			vecExcludedChar.add(">");
			vecExcludedChar.add("\"");
			vecExcludedChar.add("'");
			vecExcludedChar.add(",");
			
			try {
//				Fetching the Excluded Documents
				int documentCount = 0;
				// Created before the count is parsed, so a missing or non-numeric count leaves an
				// empty list rather than null. Integer.parseInt throws NumberFormatException on a
				// null string too.
				vecExcludedDocuments = new Vector();
				
				documentCount = Integer.parseInt(properties.getProperty
				("EXCLUDE.DocumentCount"));
				
//				Fetching the number of Excluded documents
				if(documentCount != 0){
					// Entries are read as Document_0 up to Document_(count-1). A zero or negative
					// count adds nothing. An absent entry is added as null.
					for(int i = 0; i < documentCount; i++)
						vecExcludedDocuments.add(properties.getProperty
						("EXCLUDE.Document_" + i ));
				}
				else{
          logger.debug("No Excluded documents");
				}
			}
			catch(NumberFormatException exNF){
        logger.error("Cannot parse String " + properties.getProperty
        ("EXCLUDE.DocumentCount"));
			}
			
			try {
//				Fetching the Excluded Applications
				int applicationCount = 0;
				vecExcludedApplications = new Vector();
				
				applicationCount = Integer.parseInt(properties.getProperty
				("EXCLUDE.ApplicationCount"));
				
//				Fetching the number of Excluded Applications
				if(applicationCount != 0){
					for(int i = 0; i < applicationCount; i++)
						vecExcludedApplications.add(properties.getProperty
						("EXCLUDE.Application_" + i ));
				}
				else{
          logger.debug("No Excluded Applications");
				}
			}
			catch(NumberFormatException exNF){
        logger.error("Cannot parse String " + properties.getProperty
        ("EXCLUDE.ApplicationCount"));
			}
			
			try {
//				Fetching the Excluded Drivers
				int driverCount = 0;
				vecExcludedDrivers = new Vector();
				
				driverCount = Integer.parseInt(properties.getProperty
				("EXCLUDE.DriverCount"));
				
//				Fetching the number of Excluded Drivers
				if(driverCount != 0){
					for(int i = 0; i < driverCount; i++)
						vecExcludedDrivers.add(properties.getProperty
						("EXCLUDE.Driver_" + i ));
				}
				else{
          logger.debug("No Excluded Drivers");
				}
			}
			catch(NumberFormatException exNF){
        logger.error("Cannot parse String " + properties.getProperty
        ("EXCLUDE.DriverCount"));
			}
			
			try {
//				Fetching the paper type
				int paperTypeCount = 0;
				int nType = 0;
        int value = 0;
				vecMedia = new Vector();
				
				paperTypeCount = Integer.parseInt(properties.getProperty
				("PAPER_TYPE.PaperTypeCount"));
				
//				Fetching the number of paper types
				int i = 0;
				// Scans keys PAPER_TYPE.10000, PAPER_TYPE.10001, ... until PaperTypeCount positive
				// entries are found. Entries that are zero or negative are skipped and not
				// counted.
				while (paperTypeCount > 0)
				{
					value = LMSConstants.ORIGINAL_PAPER_TYPE_VIUS + i;
					if(properties.getProperty("PAPER_TYPE." + value) != null){
							// A non-numeric entry ends the whole scan through the catch below.
							// Entries already added are kept.
							nType = Integer.parseInt(properties.getProperty("PAPER_TYPE." +
								value));
							if(nType > 0){
								// Packs the key number into the low 16 bits and the type into the
								// high bits. For example, PAPER_TYPE.10003=2 gives 10003 | (2 <<
								// 16) = 141075. Keys stay at 20000 or below, so they fit in 16
								// bits.
								vecMedia.add(new Integer(value | (nType << 16)));
								paperTypeCount--;	
							}
							else{
								// Stops the scan once the index reaches 10000 on an absent or
								// non-positive key, so too large a count cannot loop forever.
								if(i >= 10000) break;
							}
					}
					else if(i >= 10000) break;
					i++;
				}
			}
			catch(NumberFormatException exNF){
        logger.error("Cannot parse String " + properties.getProperty
        ("PAPER_TYPE.PaperTypeCount"));
			}
			
//			Fetching the resolution type
			vecResolution = new Vector();
			String monoLaser = properties.getProperty("RESOLUTION.MonoLaser");
			String colorLaser = properties.getProperty("RESOLUTION.ColorLaser");
			String inkJet = properties.getProperty("RESOLUTION.Inkjet");
			String dotImpact = properties.getProperty("RESOLUTION.DotImpact");
			
			// Positions are fixed: 0 mono laser, 1 color laser, 2 inkjet, 3 dot impact. A missing
			// key is stored as null so the other positions do not shift.
			vecResolution.add(0, monoLaser);
			vecResolution.add(1, colorLaser);
			vecResolution.add(2, inkJet);
			vecResolution.add(3, dotImpact);
		}
		catch (FileNotFoundException exFNF)
		{
      logger.fatal(configFile + " file not found");
		}
		catch (IOException exIO)
		{
      logger.fatal("Error in opening the '" + configFile + "' file");
		}
	}
	
	/**
	 * To get the list of Excluded Ports
	 */
	public static Vector getExcludedPorts()
	{
		// Rebuilds the list from the loaded properties on every call. Names are upper-cased. Lists
		// returned by earlier calls are not updated.
		if(properties == null) return vecExcludedPorts;
		try {
			//	Fetching the Excluded Ports
			int portCount = 0;
			vecExcludedPorts = new Vector();
			
			portCount = Integer.parseInt(properties.getProperty
			("EXCLUDE.PortCount"));
			
//			Fetching the number of Excluded Ports
			if(portCount != 0){
				for(int i = 0; i < portCount; i++) {
					String port = properties.getProperty("EXCLUDE.Port_" + i );
					if(port != null) vecExcludedPorts.add(port.toUpperCase());
				}
			}
			else{
        logger.debug("No Excluded Ports");
			}
		}
		catch(NumberFormatException exNF){
      logger.error("Cannot parse String "
      + properties.getProperty("EXCLUDE.PortCount"));
		}
		
		return vecExcludedPorts;
	}
	
	/**
	 * To load the list of PMS Ports
	 */
	public static void loadPMSPorts() throws LMSException
	{
    logger.debug("loadPMSPorts");
    List monitoredPrinters = null;
		//			Fetching the PMS Ports
    monitoredPrinters = LogManagementServer.getAllMonitoredPrinters();
    if(monitoredPrinters == null || monitoredPrinters.isEmpty()){
      // Emptied in place, so callers holding the list see no ports. If it was never built it stays
      // null.
      if(vecPMSPorts != null) vecPMSPorts.clear();
      logger.info("There are no Monitored printers");
      return;
    }
    
    try
    {
      Iterator iter = monitoredPrinters.iterator();
      
      // A fresh list per load. References taken from getPMSPorts before this point keep the old
      // contents.
      vecPMSPorts = new Vector();
      while(iter.hasNext())
      {
        Integer deviceId = (Integer)iter.next();
        String deviceIp = (new LogManagementServer()).getDeviceIP
        (deviceId);
        
        //  Extract only the IP Addr or the Name
        if(deviceIp.indexOf(",") >= 0){
          String[] arrayDevice = deviceIp.split(",");
          vecPMSPorts.add(arrayDevice[0]);
        }
        else vecPMSPorts.add(deviceIp);
      }

    }
    catch(NumberFormatException exNF) {
      logger.error("Cannot parse Device ID");
    }
	}
	
	/**
	 * To get the list of Excluded Documents
	 */
	public static Vector getExcludedDocuments(){
		return vecExcludedDocuments;
	}
	
	/**
	 * To get the list of Excluded Drivers
	 */
	public static Vector getExcludedDrivers(){
		return vecExcludedDrivers;
	}
	
	/**
	 * To get the list of Excluded Applications
	 */
	public static Vector getExcludedApplications(){
		return vecExcludedApplications;
	}
	
	/**
	 * To get the list of PMS Ports
	 */
	public static Vector getPMSPorts(){
		return vecPMSPorts;
	}
	
	/**
	 * To get the list of paper type
	 */
	public static Vector getMedia(){
		return vecMedia;
	}
	
	/**
	 * To get the list of Supported resolutions
	 */
	public static Vector getResolution(){
		return vecResolution;
	}
	
	/**
	 * To get the list of Excluded Characters
	 */
	public static Vector getExcludedChar(){
		return vecExcludedChar;
	}
}
