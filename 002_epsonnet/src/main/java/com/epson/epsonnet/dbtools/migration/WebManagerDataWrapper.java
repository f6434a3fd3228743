package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.dbtools.migration.VO.DeviceMapSettingsBean;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**  This class acts as a wrapper for WebManagerDataReader. The implementation
 * of the Facade pattern.
 */

class WebManagerDataWrapper implements IDeviceImport {
	WebManagerDataReader webManagerDataReader=null;
	String filePath="";
	private Logger logger=null;

	/** Constructor.
	 * Create an webManagerDataReader object.
	 * @param filePath file path
	 * @exception MigrationException if failed
	 */
	public WebManagerDataWrapper(String filePath) throws MigrationException{
		logger= EpsonNetLogger.getLogger(getClass().getName());
		// If the reader cannot be built, the MigrationException propagates and no wrapper is
		// created.
		webManagerDataReader=new WebManagerDataReader(filePath);
	}

	/*
	 * (Non-javadoc)
	 * @see com.epson.epsonnet.dbtools.migration.IDeviceImport#getDeviceGroups()
	 */
	public List getDeviceGroups() throws MigrationException {
		logger.info("In getDeviceGroups() method ");
		List vecData=new ArrayList();
		vecData=webManagerDataReader.getDeviceGroupData();
		// The whole list is logged through its toString, so log output grows with the number of
		// groups.
		logger.info("List returned from getDeviceGroups() method : "+vecData);
		
		return vecData;
	}

	/*
	 * (Non-javadoc)
	 * @see com.epson.epsonnet.dbtools.migration.IDeviceImport#getDevicesInGroup(java.lang.String)
	 */
	public List getDevicesInGroup(String oldGroupId) throws MigrationException {
		logger.info("In getDevicesInGroup() method : groupId passed :"+oldGroupId);
		List vecData=new ArrayList();
		vecData=webManagerDataReader.getDevicesInGroup(oldGroupId);
		logger.info("List returned from getDevicesInGroup() method : "+vecData);
		return vecData;
	}

	/*
	 * Reads the SMTP server settings from common/conf/common.xml under the given path;
	 * returns null if no path is given.
	 */
	public String getSMTPServerSettings(String filePath) throws MigrationException {
		logger.info("In getSMTPServerSettings() method filePath passed : "+filePath);
		String smtpServerSetting="";	
		{
			// A null, empty or whitespace-only path skips the read and returns null.
			if(filePath!=null && filePath.trim().length()>0){
				// The check trims the path, but it is used untrimmed here. For example, "C:/WM"
				// becomes "C:/WM/common/conf/common.xml".
				smtpServerSetting=webManagerDataReader.getSMTPSettings(filePath+"/common/conf/common.xml");
				logger.info("String returned from the getSMTPServerSettings method : "+smtpServerSetting);
				
				return smtpServerSetting;
			}

			else
			{
				logger.info("SMTP Server settings doesnot exist");
				return null;	  
			}
		}
	}

	/*
	 *  Returns the device map settings read from the given path.
	 */
	public DeviceMapSettingsBean getDeviceMapSettings(String filePath) throws MigrationException {
		// The path is handed to the reader unchanged, with no null or empty check here.
		return webManagerDataReader.getDeviceMapData(filePath);

	}

	/*
	 *  Returns the total number of devices read.
	 */
	public int getTotalNoOfDevices() {
		return webManagerDataReader.getTotalNoOfDevices();
	}
}
