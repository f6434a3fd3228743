/*
 * Holds one error alert reported for a device and writes it to storage through
 * MonitorManagerDBWrapper. Code in the same package fills the fields through the package-private
 * setters. Each String setter ignores null, so every String field stays at least "". saveLogs
 * sends every field as a column map tagged with log type 'E', while updateLogs sends only the
 * device ID, code, group, both levels and description. Both pass the description through
 * getErrorContents first, so either call can fail if shortening it fails.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.device.util.Utility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class represents the Error logs.
 *
 */
public class ErrorLogs implements ILog {

  	private String prtAlertCode = "";
  	private String prtAlertGroupIndex ="";
  	private String groupDescription = "";
  	private int prtAlertSeverityLevel;
  	private int prtAlertTrainingLevel;
  	private String prtAlertLocation = "";
  	private String prtAlertDescription  = "";
  	private String prtAlertTime = "";
  	private String alertIndex = "";
  	private String errorLevel = "";
  	private String prtAlertGroup = "";
  	private int deviceID;
  	private char logStatus;
  	private Logger logger = null;
  	/**
  	 * Sets the same defaults as the field initializers and gives each instance a logger named
  	 * after its class. The constructor is package-private, so only code in this package can create
  	 * records.
  	 */
  	ErrorLogs() {
      	 prtAlertCode = "";
     	 prtAlertGroupIndex ="";
     	 groupDescription = "";
     	 prtAlertSeverityLevel = 0;
	     prtAlertTrainingLevel = 0;
	     prtAlertLocation = "";
	     prtAlertDescription  = "";
	     prtAlertTime = "";
	     alertIndex = "";
	     errorLevel = "";
	     prtAlertGroup = "";
      logger = EpsonNetLogger.getLogger(getClass().getName()); 
  	}
    public String getCode() {
	  return prtAlertCode;
	}
     public String getGroupDescription() {
	  return groupDescription;
    }
    public String getGroupIndex() {
	  return prtAlertGroupIndex;
    }
    public String getLocation() {
	  return prtAlertLocation;
    }
    public int getSeverityLevel() {
	  return prtAlertSeverityLevel;
    }
    public int getTrainingLevel() {
	  return prtAlertTrainingLevel;
    }
    public String getAlertIndex() {
	  return alertIndex;
    }
    public int getDeviceID() {
	  return deviceID;
    }
    /**
     * Returns the error description shortened to the database field size.
     */
	public String getErrorContents() throws DMCException  {

		String result = "";

		// 32 is passed as the field size and "..." as the marker to Utility.roundContents. The
		// result is what saveLogs and updateLogs store as the description.
		int fdbAlertDescriptionFieldSize = 32;
		int errMsgCode = 2580;
		try {
			result = Utility.roundContents(prtAlertDescription, 			   
										   fdbAlertDescriptionFieldSize,
										   "...");
		}
		catch (UnsupportedEncodingException e) {
			// An encoding failure is logged as message 2580 with its stack trace and then raised
			// as DMCException 2580. No partial result is returned.
			logger.error(Messages.getString(
									String.valueOf(errMsgCode)));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(errMsgCode, null);	
		}

		return result;
    }
	public String getErrorLevel() {
	  return errorLevel;
    }
	public String getErrorGroup() {
	  return prtAlertGroup;
    }
    public String getGeneratingTime() {
	  return prtAlertTime;
    }
    /**
     * Package-private status flag with no default set here. It is not part of either column set
     * sent to the database wrapper.
     */
    char getLogStatus() {
      return logStatus;
    }
    void setLogStatus(char status) {
      logStatus = status;
    }
    void setCode(String prtAlertCode){
       if(prtAlertCode != null){
    	   this.prtAlertCode = prtAlertCode;
       }
   }
	void setErrorGroup(String prtAlertGroup){
	       if(prtAlertGroup != null){
		   this.prtAlertGroup = prtAlertGroup;
	       }
	   }
    void setGroupDescription(String groupDescription){
       if(groupDescription != null){
    	   this.groupDescription = groupDescription;
       }
   }
    void setGroupIndex(String prtAlertGroupIndex){
       if(prtAlertGroupIndex != null){
    	   this.prtAlertGroupIndex = prtAlertGroupIndex;
       }
   }
    void setLocation(String prtAlertLocation){
       if(prtAlertLocation != null){
    	   this.prtAlertLocation = prtAlertLocation;
       }

   }
    /**
     * The two int levels have no null guard and no range check; any value is kept.
     */
    void setSeverityLevel(int prtAlertSeverityLevel){
    	  this.prtAlertSeverityLevel = prtAlertSeverityLevel;

   }
    void setTrainingLevel(int prtAlertTrainingLevel){

    	  this.prtAlertTrainingLevel = prtAlertTrainingLevel;
   }
    void setAlertIndex(String alertIndex){
       	 if(alertIndex != null){
    	this.alertIndex = alertIndex;
       }
    }
    void setDeviceID(int deviceID) {
    	this.deviceID = deviceID;
    }
    void setErrorContents(String prtAlertDescription) {
       if (prtAlertDescription != null) {
    	this.prtAlertDescription = prtAlertDescription;
       }
   }
    void setErrorLevel(String errorLevel) {
       if (errorLevel != null) {
        this.errorLevel = errorLevel;
       }
    }
    void setGeneratingTime(String prtAlertTime) {
       if (prtAlertTime != null) {
        this.prtAlertTime = prtAlertTime;
       }
    }

    /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.ILog#updateLogs()
     */
    public boolean updateLogs() throws DMCException {
       // The two int levels are sent as decimal strings, for example severity 3 becomes "3".
       // Location, time, alert index, error level and group details are not part of this update.
       MonitorManagerDBWrapper manager = new MonitorManagerDBWrapper();
       manager.updateLogs(getDeviceID(), getCode(),getErrorGroup(),Integer.toString(getSeverityLevel()),Integer.toString(getTrainingLevel()),getErrorContents());
       // The result is true whenever no exception was thrown.
       return true;
   }

	/* (non-Javadoc)
	 * @see com.epson.epsonnet.device.monitor.ILog#saveLogs()
	 */
    public boolean saveLogs() throws DMCException {
	  	// Keys are database column names. The ints are boxed as Integer, and deviceID is 0 if
	  	// setDeviceID was never called.
	  	HashMap map = new HashMap();
	  	map.put("FK_DEVICE_ID", new Integer(getDeviceID()));
	  	map.put("ERROR_LEVEL", getErrorLevel());
	  	map.put("CODE", getCode());
	  	map.put("ERROR_GROUP", getErrorGroup());
	  	map.put("GROUP_INDEX", getGroupIndex());
	  	map.put("GROUP_DESCRIPTION", getGroupDescription());
	  	map.put("SEVERITY_LEVEL", new Integer(getSeverityLevel()));
	  	map.put("TRAINING_LEVEL", new Integer(getTrainingLevel()));
	  	map.put("LOCATION", getLocation());
	  	map.put("ERROR_CONTENTS", getErrorContents());
	  	map.put("GENERATING_TIME", getGeneratingTime());
	  	map.put("ALERT_INDEX", getAlertIndex());
	  	MonitorManagerDBWrapper manager = new MonitorManagerDBWrapper();
	  	// 'E' tags the inserted row as an error log.
	  	manager.insertLogs('E',map);	  	
	   return true;
    }

	/* (non-Javadoc)
	 * @see com.epson.epsonnet.device.monitor.ILog#deleteLogs()
	 */
    public boolean deleteLogs() throws DMCException {
      // Nothing is deleted here; the call only reports success.
      return true;
    }
}
