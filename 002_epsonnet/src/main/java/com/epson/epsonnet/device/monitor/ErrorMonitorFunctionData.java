/*
 * Holds the settings of one error monitor: its timer, name, description, target devices and
 * groups, log and notification flags, and per-category severity filters. The public constructor
 * validates its arguments and then copies the device and group sets into lists. The package
 * constructor, used when a monitor ID is already known, goes through the checking setters and
 * leaves both lists empty. Name and description length limits are read from
 * MonitorManager.RESOURCE_BUNDLE on each check. Notification categories and severity levels are
 * checked against the MonitorManager singleton before being stored in errorFilters.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class ErrorMonitorFunctionData implements IMonitorFunctionData{
		
	private boolean log = false;
	private String monitorName = "";
	private String description = "";
	private int monitorID = 0;
	private int timerID = 0;
	/**
	 * Stays an empty list unless a group set or list is supplied.
	 */
	private ArrayList groupList = new ArrayList();  
	private boolean notification = false;
	private ArrayList deviceList = new ArrayList();
	/**
	 * Maps a notification category string to the Set of severity levels that trigger it.
	 */
	private HashMap errorFilters = new HashMap();
	private Logger logger = null;
	private static final char ERROR_MONITOR = 'E';
	 
	 public ErrorMonitorFunctionData(int timerID,
										String monitorName,
										String description,										
										Set deviceSet,
										Set groupSet,
										boolean log,
										boolean notification) throws DMCException {
		 // The logger must be set before validate runs, because validate logs before it throws.
		 logger = EpsonNetLogger.getLogger(getClass().getName());
		 // validate either returns true or throws, so the assignments below run only for valid
		 // input. The monitor ID stays 0 with this constructor.
		 if (this.validate(
						  timerID,
						  monitorName,
						  description,						  					   					   					   						   						   
						  deviceSet,
						  groupSet)) {
			 this.timerID = timerID;
			 this.monitorName = monitorName;
			 
			 if (description != null) {
				 this.description = description;
			 }
			 
			 // At least one of the two sets is non-null and non-empty here, because validate
			 // checks that. Either set may still be null.
			 if(deviceSet != null){
				deviceList = this.change(deviceSet);
			 }
		 
			if (groupSet != null) {
				groupList = this.change(groupSet);
			}
		 }
		 
		// Both flags are stored as given; they are not validated.
		this.log = log;
		this.notification = notification;    
		 
	}
	 
	 ErrorMonitorFunctionData(int monitorID,										 
										int timerID,
										String monitorName,
										String description) throws DMCException {
		 // Set first, because the setters below log when they reject a value.
		 logger = EpsonNetLogger.getLogger(getClass().getName());
		 setMonitorID(monitorID);		
		 setTimerID(timerID);
		 setMonitorName(monitorName);		
		 setDescription(description);		

	 }
  
     /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#getMonitorName()
     */
     public String getMonitorName() {
	return monitorName;
    }

    
    /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#setMonitorName(java.lang.String)
     */     
    public void setMonitorName(String monitorName) throws DMCException {
		if (monitorName == null) {
			monitorName = "";
		}
       // The limit is the trimmed "MF_MonitorName" bundle entry parsed as an int. A non-numeric
       // entry makes Integer.parseInt throw NumberFormatException, and a name longer than the
       // limit throws DMCException 2541. A null name is stored as "".
       if(monitorName.length()>Integer.parseInt(MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorName").toString().trim())) {
       	logger.error(Messages.getString("2541"));
       	throw new DMCException(2541, null);
       }   
	
		this.monitorName = monitorName;
	 }
	 
    /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#getDescription()
     */
    public String getDescription() {
		return description;
   }

    /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#setDescription(java.lang.String)
     */
    public void setDescription(String description) throws DMCException {
	  if (description == null) {
		  description = "";			 
	  }
		
      // Same check as for the name, using the "MF_MonitorDescription" entry and error 2542.
      if(description.length()>Integer.parseInt(MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorDescription").toString().trim())) {
      	logger.error(Messages.getString("2542"));
      	throw new DMCException(2542, null);					
      }   
		this.description = description;			
  }

    /**
     * Returns the internal list itself, so changes made by the caller also change this monitor's
     * device list.
     */
    List getListOfDevices() {
		return deviceList;
   }  

    /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#isLogOn()
     */
	 public boolean isLogOn() {
		 return log;
	 } 

	 public void setLog(boolean log) {
		 this.log = log;
	 }
	 
	 public char getMonitorType() {
		 return ERROR_MONITOR;
	 }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#getGroupID()
	 */
	public List getGroupID() {
		return groupList;
	}

	   /* (non-Javadoc)
	     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#getTimerID()
	     */                     
	    public int getTimerID() {
			return timerID;
	   }

	    /* (non-Javadoc)
	     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#setTimerID(int)
	     */
	    public void setTimerID(int timerID) throws DMCException {
    	   // Only positive IDs are accepted; 0 or -5, for example, throws 2540 and keeps the old
    	   // value.
    	   if (timerID > 0) {
    		 this.timerID =  timerID;
    	   } else {

	    	logger.error(Messages.getString("2540"));
	    	throw new DMCException(2540, null);
	    	}
	   }   
	    
	 // Copies the set's elements into a new list.
	 private ArrayList change(Set devSet) {
		 // Elements are added in the set's iteration order.
		 Iterator iterator = devSet.iterator();
		 
		 ArrayList list = new ArrayList();
		 while (iterator.hasNext()) {
			list.add(iterator.next());
		 }		
		 return list;
	 }      
  
 
    public boolean isNotification() {
		return notification;
	}
  
    public void setNotification(boolean notification) {
	    this.notification = notification;
   }		
  

    /* (non-Javadoc)
     * @see com.epson.epsonnet.device.monitor.IMonitorFunctionData#getMonitorID()
     */
	public int getMonitorID() {
		return monitorID;
	}

	/**
	 * @param monitorID Monitor ID.
	 */
	void setMonitorID(int monitorID) {
		this.monitorID = monitorID;
	}
	   
	/**
	 * Stored as given, without validation or copying, and null is accepted.
	 */
	void setListOfDevices(ArrayList deviceList) throws DMCException {
		this.deviceList = deviceList;
	}

	void setGroupID(ArrayList groupList) throws DMCException {
		this.groupList = groupList;
	}
   
	boolean validate( 
		int timerID,
		String monitorName,
		String description,
		Set deviceSet,
		Set groupSet)	
		throws DMCException {
			
		int devSize = 0;
		
		if (deviceSet != null) {
			devSize = deviceSet.size();			
		}

		int grpSize = 0;
		
		if (groupSet != null) {
			grpSize = groupSet.size();			
		}
					
		// These local replacements only affect the checks below; the caller's values are not
		// changed.
		if (monitorName == null) {
			monitorName = "";
				
		}
		
		if (description == null) {
			description = "";
				
		}
		
        if (timerID <= 0) {
			
			logger.error(Messages.getString("2540"));
			throw new DMCException(2540, null);
		}	   
	   
        if (monitorName != null) {

          	String maxLength = 
            	MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorName").toString().trim();
       
          	if(monitorName.length() > Integer.parseInt(maxLength)) {
          		logger.error(Messages.getString("2541"));
          		throw new DMCException(2541, null);
          	}
        }
        
        if (description != null) {

          	String maxLength = 
            	MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorDescription").toString().trim();
       
          	if(description.length() > Integer.parseInt(maxLength)) {
          		logger.error(Messages.getString("2542"));
          		throw new DMCException(2542, null);
          	} 	           	
        } 
		 
        // Rejects a monitor with no targets. For example, an empty device set with a one-element
        // group set passes, but two empty sets, or two nulls, throw 2546.
        if ((deviceSet == null) && (groupSet == null)) {			 
        	logger.error(Messages.getString("2546"));
        	throw new DMCException(2546, null);
        } 
	   
        if ((devSize == 0) && (grpSize == 0)) {        	
        	logger.error(Messages.getString("2546"));
        	throw new DMCException(2546, null);
        }        
		
		return true;
	}
	
	private boolean isRegistered(Set deviceSet) throws DMCException {

		boolean res = true;
		DeviceManager deviceManager = new DeviceManager();		

		Iterator iterator = deviceSet.iterator();
		while(iterator.hasNext()) {
			
			// Each element is parsed from its toString form, so a non-numeric element throws
			// NumberFormatException.
			int deviceID = Integer.parseInt(iterator.next().toString());
			// A non-positive ID stops the scan, and the method then throws 2536 below.
			if (deviceID <= 0) {
				res = false;
				break;
			}
			
			Device device = deviceManager.getDevice(deviceID);

			// Unknown devices and devices that are not registered are rejected.
			if ((device == null) || device.getDeviceState().equals("UNREGISTER") || device.getDeviceState().equals("DISCOVER") || device.getDeviceState().equals("DELETE")) {
				
				// The offending device ID is passed as the message argument for error 2545.
				Object[] obj = {new Integer(deviceID)};
				
				logger.error(Messages.getString("2545"));
				throw new DMCException(2545, obj);
			}
		  							
		}
		
		if (!res) {
			
			logger.error(Messages.getString("2536"));
			throw new DMCException(2536, null);
		}
		// Reached only when every ID is positive and its device is known and not in one of the
		// rejected states.
		return res;
	}      
 
   public List getNotificationCategories() {
   		// The keys are copied into a new list, so changing the result does not change the filters.
   		ArrayList listOfKeys = new ArrayList();
  		Set setMap = errorFilters.keySet(); 	 
   		Object[] obj = setMap.toArray();
   	 
   		for( int index = 0; index < obj.length; index++) {
   			listOfKeys.add( obj[index] );
   		}
 
		return listOfKeys;        
   } 

	public Set getNotificationLevel(String notificationCategory) throws DMCException {
		Set res = null;
        if (errorFilters.containsKey(notificationCategory)) {
        	// The stored set itself is returned, not a copy; an unknown category throws 2554.
        	res = (Set)errorFilters.get(notificationCategory);        	
        } else {        	
        	logger.error(Messages.getString("2554"));
        	throw new DMCException(2554, null);
        }
		
		return res;
	}

	public void addNotificationLevel(String notificationCategory, Set severityLevel) throws DMCException {

		logger.debug("list " + errorFilters.toString());
		
		if (notificationCategory == null) {			
			logger.error(Messages.getString("2555"));
			throw new DMCException(2555, null);
		}
		
		if (severityLevel == null) {	 

			logger.error(Messages.getString("2556"));
			throw new DMCException(2556, null);
		}

		// Both validators either return true or throw, so this branch runs only for valid input.
		if (validateCategory(notificationCategory) && validateSeverityLevel(severityLevel)) {
			
			if (errorFilters.containsKey(notificationCategory)) {		
				Set sLevel = (Set)(errorFilters.get(notificationCategory));	
				// Levels are merged into the set already stored for the category. Because a first
				// insert stores the caller's set object directly, that object is the one modified
				// here.
				sLevel.addAll(severityLevel);
				errorFilters.put(notificationCategory, sLevel); //this could probably be removed
			
			} else {
		    	// The caller's set object is stored directly, not copied.
		    	errorFilters.put(notificationCategory, severityLevel);	
			}
		}
    }

	private boolean validateSeverityLevel(Set severityLevel) throws DMCException {
		MonitorManager mManager = MonitorManager.getInstance();
		Iterator i = severityLevel.iterator();
	
		// Every requested level must be in this set; the first one that is not throws 2556. An
		// empty set passes.
		Set temp = mManager.getErrorSeverityLevels();
		while(i.hasNext()) {
 
			if (temp.contains(i.next())){				
				continue;				
			} else {
				logger.error(Messages.getString("2556"));
				throw new DMCException(2556, null);								   
			}
  		}
	
		return true;
	}

	private boolean validateCategory(String category) throws DMCException {

		MonitorManager mManager = MonitorManager.getInstance();
		// The category has to match one of the map's values, not one of its keys.
		if (mManager.errorNotificationCategories.containsValue(category)) {					
			return true;
			
		} else {	
				logger.error(Messages.getString("2555"));
				throw new DMCException(2555, null);
		}
	}

    public boolean removeNotificationLevel(String notificationCategory) throws DMCException {
        // An unknown category throws 2555 rather than returning false, so the method only ever
        // returns true.
        if (errorFilters.containsKey(notificationCategory)) {	  		 			
			errorFilters.remove(notificationCategory);
			return true;
		} else {
			
			logger.error(Messages.getString("2555"));
			throw new DMCException(2555, null);
		}
	}
}
