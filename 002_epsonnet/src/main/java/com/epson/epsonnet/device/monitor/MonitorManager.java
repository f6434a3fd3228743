package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Monitor Manager is the business class that exposes monitor handling functions. 
 * All the external calls to Monitor is made through an instance of this class. 
 * <code>MonitorManager</code>'s method of instantiation is through a
 * singleton class pattern.
 */
public class MonitorManager {

    /**
     * single instance of this class </code>MonitorManager</code>
     */
    private static MonitorManager _instance = null;

    /**
     * a collection of all notification categories (paper, supply, etc.)
     * i.e all trouble areas of the printer that can trigger an error alert
     */
     static HashMap errorNotificationCategories = null;

    /**
     * a collection of all notification severities (warning, ready, error, etc.)
     * i.e all potential levels of change in printer status that can trigger 
     * and error alert
     */
     static HashMap errorNotificationSeverityLevel = null;
   
    /**
     * list of exeuting timer ids used to track the timer request which are still executing. This list is used
     * to block the consecutive timer requests of the same timer id. 
     */
    private static Set executingTimerID = new HashSet(); 
    
     //Load message keys into ResourceBundle
     static ResourceBundle RESOURCE_BUNDLE =
          ResourceBundle.getBundle("com.epson.epsonnet.device.common.FieldDetails");



    /**
      * initialized logger
      */
    private Logger logger =
          EpsonNetLogger.getLogger(getClass().getName());

    /**
     * The severity used whenever a training/severity pair has no mapping, and always listed by
     * getErrorSeverityLevels.
     */
    private static String severity_info = "Information";


    /** Returns the single instance, loading the notification mappings on first call
	  */
    public static MonitorManager getInstance() throws DMCException
	  {		
		// The notification mappings are loaded only here, on first creation. Later changes in the
		// database are not seen by this instance.
		if(_instance ==null )
		  {
             MonitorManager instance = new MonitorManager();
               getNotificationErrorCategories();
               getNotificationSeverityLevel();
             _instance = instance;
          }
          return _instance;
    }  

  /**
   * @see <code>MonitorManager</code>'s getInstance() for instantiation method
   */
	private MonitorManager()
	{
		
	}


    /**
     * adds timer id on executionList. This method is called while timer is running 
     * @param timerID  
     */
   void addToExecutingList(int timerID)
   {
     // Timer IDs are stored as strings. Adding, removing and checking must all use the same
     // timerID+"" form.
     executingTimerID.add(timerID+"");
     logger.info("addToExecutingList List "+executingTimerID.toString());
   }
    
    /**
     * removes timer id on executionList. This method is called when timer stops it execution.
     * @param timerID  
     */
   void removeFromExecutingList(int timerID)
   {
     executingTimerID.remove(timerID+"");
     logger.info("removeFromExecutingList List "+executingTimerID.toString());
   } 
    
    /**
     * checks  if the timer with specific ID is already under execution. 
     *  ecxecutingList
     * @param timerID  
     */
   boolean isTimerIDUnderProcess(int timerID)
   {
     logger.info("isTimerIDUnderProcess List "+executingTimerID.toString());
     // Lets a caller skip a timer run while a run with the same ID is still in progress.
     return executingTimerID.contains(timerID+"");
   }
		  
 
 	/**
     * this method gets the mapping between the expected notification errors, and the (fixed) device group 
     * their notification categories must be associated with 
     */
      private static void getNotificationErrorCategories() throws DMCException
 	  {
		MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();	
 		errorNotificationCategories= dbWrapper.getNotificationErrorCategories();  		 		
 	  }
 	  
 
  /**
     * retrieves a list of the  device group notification categories 
     * @return Set List of available notification categories 
     */       
      public Set getErrorCategories() throws DMCException
      {
          HashSet categories = new HashSet();
          // Relies on getInstance having loaded the mapping. Duplicate category names collapse
          // into one entry.
          Object[] list = MonitorManager.errorNotificationCategories.values().toArray();
          for(int i=0;i<list.length;i++)
          {
            categories.add(list[i].toString());
          }
          return categories;
      }

      
     /**
     * this method gets the mapping between the possible notification severity levels, and the (fixed) device group 
     * levels their notification categories must be associated with 
     */
      private static void getNotificationSeverityLevel() throws DMCException
       {
              MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();    
              errorNotificationSeverityLevel = dbWrapper.getErrorSeverityNotifications();                
              
       }
      
      /**
     * retrieve the level of severity of a device group notification on a given category 
     * @return Set List of available notification severity levels
     */       
     public Set getErrorSeverityLevels() throws DMCException
   	 {
		 	HashSet level = new HashSet();
   		 	// Relies on getInstance having loaded the mapping. Duplicate level names collapse into
   		 	// one entry.
   		 	Object[] list = errorNotificationSeverityLevel.values().toArray();
 		 	for(int i=0;i<list.length;i++)
		 	{
			   level.add(list[i].toString()); 
		    }
		    // "Information" is always offered, even when absent from the mapping, because
		    // getErrorSeverityLevel returns it for every unmapped pair.
		    level.add(MonitorManager.severity_info);          
   		 	return level;
   	 }
   	 
      
      
    //Public Methods
    /**
     * API to add a new device alert monitor function.Check Inputs
     * before adding monitorfunction 
     * Errormsgs<br>i) 2500 MONITOR_ERROR_CREATE <br>ii) 2505 MONITOR_INVALID_PARAMETER
     * <br>iii) 2506 MONITOR_ILLEGAL_TYPE <br>iv)2545  DEVICE_NOT_APPROPRIATE_STATE 
     * @param IMonitorFunctionData
     * @returns monitorID
     * @throws DMCException
     */
    public int addMonitorFunction(IMonitorFunctionData monitorFunction)
                                           throws DMCException {
         int monitorID = 0;
         HashMap dbMFMap;
         MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
         
         try {  
           logger.debug("INSIDE METHOD: " + this.getClass().getName() + ": addMonitorFunction");       
           if(monitorFunction == null)
            {   
                 logger.error(Messages.getString("2505"));
                 throw new DMCException(2505, null);
            }
           
           // A sequence value of 0 is treated as failure to obtain a new monitor ID.
           monitorID = dbWrapper.getSequenceMonitorId();                                
           if(monitorID==0)
             throw new DMCException(2500, null);    
           
           //HashMap dbMFMap - commom columns values for any monitortype are put into this map.
          
           dbMFMap = new HashMap();          
           dbMFMap.put("monitorID" , new Integer(monitorID));
           dbMFMap.put("timerID",new Integer(monitorFunction.getTimerID()));           
           
           // A missing or empty name defaults to the new ID as text, e.g. monitor 42 is named
           // "42".
           if(monitorFunction.getMonitorName()==null || monitorFunction.getMonitorName().equals(""))
            monitorFunction.setMonitorName(monitorID+"");
           dbMFMap.put("monitorName",monitorFunction.getMonitorName());
           dbMFMap.put("description",monitorFunction.getDescription());
           dbMFMap.put("monitorType",monitorFunction.getMonitorType()+"");  
           dbMFMap.put("log",monitorFunction.isLogOn()+"");
           // Nothing is committed unless every type-specific step below succeeds. The commit comes
           // only after all inserts.
           dbWrapper.startTransaction();
                      
           // The type character selects the data class to cast to. An object whose class does not
           // match its type ends in the ClassCastException handler.
           if(monitorFunction.getMonitorType() == 'E')
     	   {
				HashMap dbFilterMap;
				dbFilterMap = new HashMap();
				ErrorMonitorFunctionData emf = (ErrorMonitorFunctionData) monitorFunction;	
				//add elements in dbMFMap specific to Error monitor function
				
				dbMFMap.put("notification",emf.isNotification()+"");
				emf.setMonitorID(monitorID);
				// Devices and groups are checked before any insert, so an invalid or unregistered
				// ID aborts before the monitor row is created.
				isRegistered(emf.getListOfDevices());
				isGroupRegistered(emf.getGroupID());
                // The monitor row is created before its filters and device/group links.
                dbWrapper.createMFObject(dbMFMap);
				dbWrapper.createErrorFilters(emf);
				dbWrapper.createDeviceGroupIDs(monitorID,
                                emf.getListOfDevices(),emf.getGroupID());
			}
		    else if(monitorFunction.getMonitorType() == 'C')
		    {
				HashMap dbFilterMap;
				dbFilterMap = new HashMap();
				ConsumableMonitorFunctionData cmf = (ConsumableMonitorFunctionData) monitorFunction;			
				dbMFMap.put("notification",cmf.isNotification()+"");				
				cmf.setMonitorID(monitorID);
				isRegistered(cmf.getListOfDevices());
				isGroupRegistered(cmf.getGroupID());
                dbWrapper.createMFObject(dbMFMap);
                dbWrapper.createConsumableFilters(cmf);
				dbWrapper.createDeviceGroupIDs(monitorID, 
                                cmf.getListOfDevices(),cmf.getGroupID());         
           	}
		    else if(monitorFunction.getMonitorType() == 'P')
      	    {
			     PrintedPagesMonitorFunctionData pmf = (PrintedPagesMonitorFunctionData) monitorFunction;			
                            
                 // Printed-pages monitors have no notification setting, so "false" is stored.
                 dbMFMap.put("notification","false");
			     pmf.setMonitorID(monitorID);				 
			     isRegistered(pmf.getListOfDevices());
			     isGroupRegistered(pmf.getGroupID());                
                 dbWrapper.createMFObject(dbMFMap);			    
			     dbWrapper.createDeviceGroupIDs(monitorID,
                                          pmf.getListOfDevices(),pmf.getGroupID());
      	     }
		     else
		     {
			     // An unknown type is reported with the type character as the message parameter.
			     Object obj[] = {monitorFunction.getMonitorType()+""};
			     logger.error(Messages.getString("2506"));
			     throw new DMCException(2506, obj);
		     }       
             dbWrapper.commitTransaction();
             dbWrapper.closeTransaction();
         }
         catch(DMCException dmcExp){
           dbWrapper.closeTransaction();       
           logger.error(Messages.getString("2506"));
           logger.error(EpsonNetLogger.getStackTrace(dmcExp));
           throw dmcExp;
         }
         catch(ClassCastException classExp){
           logger.error(Messages.getString("2506"));
           logger.error(EpsonNetLogger.getStackTrace(classExp));
           // A type character that does not match the object's class is reported as an illegal
           // type.
           throw new DMCException(2506, null);  
         }
         finally {
	      dbWrapper.closeTransaction();  
         }
         
         return monitorID;              
    }    


    /**
     * Modify monitor function with the given input
     * <br>Errormsgs<br>i) 2503 MONITOR_NOT_FOUND <br>ii)2506 MONITOR_ILLEGAL_TYPE
     * <br>iii)2539   MONITOR_ILLEGAL_CHANGE_IN_MONITOR_TYPE <br>iv)2545  DEVICE_NOT_APPROPRIATE_STATE 
     * 
     * @param IMonitorFunctionData
     * @return boolean
     * @throws DMCException
     */
    public boolean modifyMonitorFunction(IMonitorFunctionData monitorFunction)
                                          throws DMCException {   
       MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
       // Loads the stored version. This throws 2535 for an ID of zero or less and 2503 if the
       // monitor does not exist.
       IMonitorFunctionData imf = getMonitorFunctionData(monitorFunction.getMonitorID());
       char type = imf.getMonitorType();
       // The monitor type cannot be changed by a modification.
       if(type!=monitorFunction.getMonitorType())
	   {
			   Object[] obj = {imf.getMonitorType()+""};
			   throw new DMCException(2539,obj);
	   }
       // Only columns whose value differs from the stored one go into this map. An empty map skips
       // the update.
       HashMap dbMFMap = new HashMap();
       if(monitorFunction.getMonitorName()==null || monitorFunction.getMonitorName().equals(""))
         monitorFunction.setMonitorName(imf.getMonitorID()+"");  
       if((imf.getMonitorName()).compareTo(monitorFunction.getMonitorName())!=0)
       {
           dbMFMap.put("monitorName", monitorFunction.getMonitorName());
       }
       if((imf.getDescription()).compareTo(monitorFunction.getDescription())!=0)
       {
           dbMFMap.put("description", monitorFunction.getDescription());
       }
       if(imf.getTimerID()!= monitorFunction.getTimerID())
       {
            dbMFMap.put("timerID",new Integer(
                        monitorFunction.getTimerID()));
       }
       if(imf.isLogOn() != monitorFunction.isLogOn())
       {
		    dbMFMap.put("log", monitorFunction.isLogOn()+"");
       }
				   		
       
       HashMap consuFilterMap = new HashMap();
       if(type ==  'E')
       {
           ErrorMonitorFunctionData _imf =
                     (ErrorMonitorFunctionData)imf;
           ErrorMonitorFunctionData _monitorFunction =
                     (ErrorMonitorFunctionData)monitorFunction;

           boolean notification = (_monitorFunction).isNotification();
           logger.debug("MOD"+(_monitorFunction).getNotificationCategories());
           if((((ErrorMonitorFunctionData)imf).isNotification())
                      !=(notification))
           {
                dbMFMap.put("notification",notification+"");
           }
           java.util.List categories = (_monitorFunction).getNotificationCategories();
           java.util.List categoriesChanged = (_imf).getNotificationCategories();

           //For removed Filters..
           Object o;
           // categoriesChanged holds the stored categories and categories the requested ones.
           // Stored categories that are no longer requested have their filter rows deleted.
           Iterator itCh = categoriesChanged.iterator();
           while(itCh.hasNext())
           {
               o =itCh.next();
               if(categories.contains(o))
                 logger.debug(o.toString()+" Already there");
               else
               {
                 logger.debug(o.toString()+" delete it from db");
                 HashMap delFilter = new HashMap();
                 delFilter.put("FK_MONITOR_ID",
                              new Integer(_imf.getMonitorID()));
                 ArrayList l = new ArrayList();
                 l.add(o);
                 delFilter.put("CATEGORY",l);
                 dbWrapper.deleteErrorFilter(delFilter);
               }
           }


           //For Added Filters.
           Set s;
           Iterator ite;
           // Only categories that are new get rows. A category present in both lists is left as
           // stored, even if its severity levels differ.
           for(Iterator it = categories.iterator();it.hasNext();)
           {
             o = it.next();
             if(categoriesChanged.contains(o))
               logger.debug(o.toString()+ " Already there");
             else
             {
               logger.debug(o.toString()+ " add it to db");
               // A new category is stored as one filter row per severity level requested for it.
               s = (_monitorFunction).getNotificationLevel(o.toString());
               for(ite = s.iterator();ite.hasNext();)
               {
                    HashMap addFilter = new HashMap();
                    addFilter.put("CATEGORY",o.toString());
                   addFilter.put("SEVERITY_LEVEL",ite.next());
                    addFilter.put("FK_MONITOR_ID", 
                            new Integer((_monitorFunction).getMonitorID()));
                    dbWrapper.insertErrorFilters(addFilter);
               }
               
            }

          }
          logger.debug(categoriesChanged);
       }
       else if(type ==  'C')
       {
          ConsumableMonitorFunctionData _imf =
                      (ConsumableMonitorFunctionData)imf;
          ConsumableMonitorFunctionData _monitorFunction =
                      (ConsumableMonitorFunctionData)monitorFunction;
          boolean notification = _monitorFunction.isNotification();
          if((_imf.isNotification())!=(notification))
          {
              dbMFMap.put("notification",notification+"");
          }

          // Error and warning levels are compared separately, and only the changed one is sent.
          if(_imf.getErrorLevel()!=_monitorFunction.getErrorLevel())
            consuFilterMap.put("ERROR_LEVEL", new Integer(
                       _monitorFunction.getErrorLevel()));
          if( _imf.getWarningLevel() !=  _monitorFunction.getWarningLevel())
            consuFilterMap.put("WARNING_LEVEL", new Integer(
                       _monitorFunction.getWarningLevel()));

       }
       
       if(!dbMFMap.isEmpty())
       {
           // The key is added after the emptiness check, so it never causes an update by itself.
           dbMFMap.put("PK_MONITOR_ID",new Integer(imf.getMonitorID()));
           dbWrapper.modifyMFObject(dbMFMap);
       }
       else
       {
          logger.debug("...........MFData untouched........Updation not required......."); 
       }
       
       if(!consuFilterMap.isEmpty())
       {
           // The key is added after the emptiness check, so it never causes an update by itself.
           consuFilterMap.put("FK_MONITOR_ID", 
                     new Integer(imf.getMonitorID()));
           logger.debug(consuFilterMap);
           dbWrapper.updateConsumableFilters(consuFilterMap);
       }
       else
       {
          logger.debug("...........Consumable filter Untouched........Updation not required.......");
       }
       // Always true. Every failure is reported by exception.
       return true;
    }


    /**
     * Api to get monitor function details
     * Error messages<br><code>MONITOR_INVALID_PARAMETER</code><br>
     * <code>MONITOR_NOT_FOUND</code>
     * @param int - monitorid
     * @return IMonitorFunctionData - based on the monitor id
     * @throws DMCException
     */
    public IMonitorFunctionData getMonitorFunctionData(int monitorID)
                              throws DMCException   {
         // IDs of zero or less are rejected with 2535 before any database access.
         if(monitorID>0)
         {
              MonitorManagerDBWrapper dbWrapper = 
                              new MonitorManagerDBWrapper();
              List list = dbWrapper.getMFDetails(new Integer(monitorID));
                                                                
              // Device and group links are read before the existence check. For a missing monitor
              // they are discarded with the exception.
              ArrayList deviceIDs = dbWrapper.getDeviceIDs(new Integer(monitorID));
              ArrayList groupIDs = dbWrapper.getGroupIDs (new Integer(monitorID));
         
              if (list == null || list.size() == 0)
		      {
                   Object[] obj = {new Integer(monitorID)};
                   logger.error(Messages.getString("2503"));
                   throw new DMCException(2503, obj);
    	      }
			  	      
              // Only the first row is used. A monitor ID identifies one row.
              HashMap dataMap = (HashMap)list.get(0);                                              
              if(dataMap.get("MONITOR_TYPE").equals("E"))
              {
                 // A null description is read back as "", so later compareTo calls in
                 // modifyMonitorFunction have a value.
                 String desc = "";              
                 if(dataMap.get("MONITOR_DESCRIPTION")!=null) 
                   desc = dataMap.get("MONITOR_DESCRIPTION").toString();
                 ErrorMonitorFunctionData emf 
                            = new ErrorMonitorFunctionData(
                             monitorID, 
                             Integer.parseInt(
                         dataMap.get("TIMER_ID").toString()),
                             (String)(dataMap.get("MONITOR_NAME")),
                             desc);
                 // Boolean parsing gives true only for "true" in any letter case. Anything else
                 // gives false.
                 emf.setLog(new Boolean(dataMap.get("LOG_FLAG").toString()).booleanValue());
	             emf.setNotification(new Boolean(dataMap.get("NOTIFICATION_FLAG").toString()).booleanValue());
                 emf = dbWrapper.getErrorFilters(monitorID,emf);                 
                 emf.setListOfDevices(deviceIDs);
                 emf.setGroupID(groupIDs);
	             return emf;
             }
    	     else if(dataMap.get("MONITOR_TYPE").equals("C"))
	         {
                 String desc = "";
                 if(dataMap.get("MONITOR_DESCRIPTION")!=null)
                   desc = dataMap.get("MONITOR_DESCRIPTION").toString();
                 ConsumableMonitorFunctionData cmf
                       = new ConsumableMonitorFunctionData(
                                 monitorID,
                                 Integer.parseInt(dataMap.get(
                                     "TIMER_ID").toString()),
                                 (String)(dataMap.get("MONITOR_NAME")),
                                 desc);
		         cmf.setLog(new Boolean(dataMap.get("LOG_FLAG").toString()).booleanValue());
		         cmf.setNotification(new Boolean(dataMap.get(
                                 "NOTIFICATION_FLAG").toString()).booleanValue());
                 HashMap filters = dbWrapper.getConsumableFilters(
                                                 monitorID,cmf);
                 // The levels are trimmed before parsing so surrounding whitespace does not cause
                 // NumberFormatException.
                 cmf.setErrorWarningLevel(Integer.parseInt(filters.get(
                                       "ERROR_LEVEL").toString().trim()),
                  Integer.parseInt(filters.get("WARNING_LEVEL").toString().trim()));
                  cmf.setListOfDevices(deviceIDs);
                  cmf.setGroupID(groupIDs);
  		          return cmf;
             }
    		 else if(dataMap.get("MONITOR_TYPE").equals("P"))
             {
                 String desc = "";
                 if(dataMap.get("MONITOR_DESCRIPTION")!=null) 
                   desc = dataMap.get("MONITOR_DESCRIPTION").toString();
                 PrintedPagesMonitorFunctionData ppf
                       = new PrintedPagesMonitorFunctionData(
                                 monitorID,
                                 Integer.parseInt(
                            dataMap.get("TIMER_ID").toString()),
                                 (String)(dataMap.get("MONITOR_NAME")),
                                 desc);
                 ppf.setLog(new Boolean(dataMap.get("LOG_FLAG").toString()).booleanValue());
                 ppf.setListOfDevices(deviceIDs);
                 ppf.setGroupID(groupIDs);
		         return ppf;
     	   }
           else
           {
              // A stored type other than E, C or P is reported with the same code as an invalid
              // ID.
              logger.error(Messages.getString("2535"));
              throw new DMCException(2535, null);     
           }       
                                                            
       }
       else
       {
           logger.error(Messages.getString("2535"));
           throw new DMCException(2535, null);  
       }
               
    }
    
    /**
     * Find all monitor types for a group ID (print monitor,alert monitor, 
     *  consumable, monitor etc)
     * @param GroupID
     * @return arraylist of monitor types
     * @throws DMCException
     */
    public ArrayList findMonitorTypesByGroupID(int groupID) 
                                        throws DMCException{    
      // Only positive group IDs are accepted.
      if(groupID>0)
      {
         MonitorManagerDBWrapper dbWrapper = 
                         new MonitorManagerDBWrapper();
         return dbWrapper.getMonitorTypeByGroupID(groupID); 
      }
      else
      {
           logger.error(Messages.getString("2537"));
           throw new DMCException(2537, null);
      }     
     
    }

    /**
     * Find all monitor types for a device 
     * @param DeviceID
     * @return arraylist of monitor types - E, C, P 
     * @throws DMCException
     */
    public ArrayList findMonitorTypesByDeviceID(int deviceID) 
                                        throws DMCException {     
      // Only positive device IDs are accepted.
      if(deviceID>0)
      {
         MonitorManagerDBWrapper dbWrapper = 
                         new MonitorManagerDBWrapper();
         return dbWrapper.getMonitorTypeByDeviceID(deviceID); 
      }
      else
      {
           logger.error(Messages.getString("2536"));
           throw new DMCException(2536, null);
      }                                
    }
    
    /**
     * Find all monitor ids associated with a device for a specific monitor type.
     * 
     * @param deviceID
     * @param monitor type (E, P, C)
     * @return arraylist of monitor ids of the type monitorType
     * @throws DMCException
     */
    ArrayList findMonitorIDsByDeviceID(int deviceID,String monitorType) 
                                        throws DMCException {     
      // The single device is wrapped in a list to reuse the multi-device lookup.
      if(deviceID>0)
      {
         ArrayList deviceList = new ArrayList ();
         deviceList.add(new Integer(deviceID));
         MonitorManagerDBWrapper dbWrapper = 
                         new MonitorManagerDBWrapper();
         return dbWrapper.getMonitorIDsByDeviceIDs(deviceList,monitorType);
      }
      else
      {
           logger.error(Messages.getString("2536"));
           throw new DMCException(2536, null);
      }                                
    }

    /**
      * Find all monitor ids associated with list of group ids for a specific monitor type.
      * 
      * @param list of group IDs
      * @param monitor type (E, P, C)
      * @return arraylist of monitor ids of the type monitorType
      * @throws DMCException
      */
      ArrayList findMonitorIDsByGroupIDs(ArrayList groupList,String monitorType) 
                                         throws DMCException {     
      
        // A null list is rejected. An empty list is passed through to the lookup.
        if(groupList!=null)
        {
         MonitorManagerDBWrapper dbWrapper = 
                         new MonitorManagerDBWrapper();
          return dbWrapper.getMonitorIDsByGroupIDs(groupList,monitorType);
        }
        else
        {
         logger.error(Messages.getString("2569"));
         throw new DMCException(2569, null);
        }                                
      }
    
    /**
     * Find all device ids for a monitor id
     * @param MonitorID
     * @return arraylist of device ids
     * @throws DMCException
     */
    public ArrayList findDeviceIDsByMonitorID(int monitorID) 
                                    throws DMCException {     
        if(monitorID>0)
        {
           MonitorManagerDBWrapper dbWrapper = 
                           new MonitorManagerDBWrapper();
           return dbWrapper.getDeviceIDs(new Integer(monitorID));
        }
        else
        {
           logger.error(Messages.getString("2535"));
           throw new DMCException(2535, null);
        }                                
    }
     /**
	   * Find all group ids for a monitor id
	   * @param MonitorID
	   * @return arraylist of group ids
	   * @throws DMCException
	   */
	   public ArrayList findGroupIDsByMonitorID(int monitorID) 
									   throws DMCException {     
		   if(monitorID>0)
		   {
			  MonitorManagerDBWrapper dbWrapper = 
							  new MonitorManagerDBWrapper();
			  return dbWrapper.getGroupIDs (new Integer(monitorID));
		   }
		   else
		   {
			  logger.error(Messages.getString("2535"));
			  throw new DMCException(2535, null);
		   }                                
	   }

     /**
    * Called from the DeviceManager mergeDevice.  Requires List of associated monitors for the master & dup and the new deviceId 
	  * Returns nothing, simply does necessary arrangements in the database to re-associate the monitor function id's from the 
	  * primary to the new device id.
	  * @param ArrayList deviceList - list of dupdeviice + master device
    * @param int newDevice - the new device id that association will transfer to
	  * @throws DMCException
	  */
      void updateMergeDevice(ArrayList deviceList, int newDevice)
	  throws DMCException {
		  MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();	
		  // Monitor IDs are collected before the device links are removed, so the lookup still
		  // finds them. A null type means monitors of every type.
		  ArrayList list = dbWrapper.getMonitorIDsByDeviceIDs(deviceList,null);
		  deleteUnRegisteredDevices(deviceList);
		  for (int index = 0; index < list.size(); index++)
		  {
		   dbWrapper.updateMergeDevice(Integer.parseInt(list.get(index).toString()), newDevice);
		  }   
	  }
                    
      /**
      * returns a list of all deviceids associated with a monitorType
      * @return java.util.ArrayList String array of deviceIds.
      * @param monitorType
      * @throws DMCException
      */
      public ArrayList findDeviceIDsByMonitorType(char monitorType)
                                 throws DMCException{
          // Only the types E, C and P are accepted. Anything else is reported with code 2539 and
          // the character.
          if((monitorType!='E')&&(monitorType!='C')&&(monitorType!='P'))
          {
               Object[] obj = {monitorType+""};
               logger.error(Messages.getString("2539"));
               throw new DMCException(2539, obj);
          }
          MonitorManagerDBWrapper dbWrapper = 
                                      new MonitorManagerDBWrapper();                         
         
          return dbWrapper.getDeviceIDsByMonitorType(monitorType); 
      }   

      /**
     * Find all monitor function ids for a particular timer id
     * 
     * @param timerID
     * @return arraylist of monitor function ids
     * @throws DMCException
     */
    public ArrayList findMonitorFunctionIDsByTimerID(int timerID) 
                                        throws DMCException {     
      // Only positive timer IDs are accepted.
      if(timerID>0)
      {
         MonitorManagerDBWrapper dbWrapper = 
                         new MonitorManagerDBWrapper();
         return dbWrapper.getMFIDsByTimerID(timerID); 
      }
      else
      {
           logger.error(Messages.getString("2540"));
           throw new DMCException(2540, null);
      }                                
    }	
    
	/**
	* Delete a monitor function from the database
	* @param int monitorID - the id of whose associated monitor function is to be deleted
	* @return boolean - True if performed, throws exception if not 
	* @throws DMCException
	*/
     public boolean deleteMonitorFunction(int monitorID) throws
                                            DMCException {
	        // Only positive monitor IDs are accepted. The rejected ID is passed as the message
	        // parameter.
	        if(monitorID>0)
            {
		        MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();	
		        return dbWrapper.deleteMonitorFunction(new Integer(monitorID));
            }
        	else{
		      Object[] obj = {new Integer(monitorID)};
	          logger.error(Messages.getString("2535"));
	          throw new DMCException(2535,obj);
    	    }
    
    }

    /**
     * Returns true is new msg should be sent as per monitor configuration.
     * @param monitorID, category, severityLevel
     * @return boolean
     * @throws DMCException
     */
    boolean isErrorNotificationRequired(int monitorID, String category,
                                        String severityLevel) throws DMCException
    {
        MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
        return dbWrapper.errorNotificationRequired(monitorID,
                                       category,severityLevel);
    }

        /**
     * Returns list of Open Alerts
     * @param deviceID
     * @returns List of open alerts.
     * @throw DMCException
     */
    List getLatestAlertsByDeviceID(int deviceID)
                       throws DMCException
    {
       MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
       return dbWrapper.getOpenAlerts(deviceID);
    }

    /**
     * Returns the corrosponding category fields.
     * @param group, alert
     * @return category
     * @throw DMCException
     */
 
    String getErrorCategory(int group, int alert)
                       throws DMCException
    {
        // The lookup key joins group and alert as decimal text with no separator, e.g. group 8 and
        // alert 2 give "82". The keys in errorNotificationCategories must be built the same way.
        Object categoryObject = errorNotificationCategories.get(group+""+alert);
        String category = null;

        if(categoryObject == null)
        {
         // When no mapping exists, the category is chosen by group number alone. Groups other than
         // 5, 8, 9, 10, 11, 16 and 17 return null.
         if(group == 11) 
          category = "supplies";
         else if(group == 16 || group == 17) 
          category = "panel";
         else if(group == 10) 
          category = "printParts";
         else if(group == 8 || group == 9) 
          category = "paper";
         else if(group == 5) 
          category = "other";
        }
        else
        {
         category = (String)categoryObject;
        }

        return category;
    }


    /**
     * Returns the corrosponding severity level fields.
     * @param prtTrainingLevel, prtSeverityLevel
     * @return severity level
     * @throw DMCException
     */

    String getErrorSeverityLevel(int prtTrainingLevel,
                                 int prtSeverityLevel)
                       throws DMCException
    {
        // The key joins both levels as text, e.g. training level 3 and severity 4 give "34". Any
        // pair without a mapping falls back to "Information".
        Object levelObject = errorNotificationSeverityLevel.get(
                           prtTrainingLevel+""+prtSeverityLevel);
        String level;
        if(levelObject == null)
            level = MonitorManager.severity_info;
        else
            level = levelObject.toString();
        return level;
    }

    void closeResolvedAlerts(int deviceID, List<String> latestAlerts)
                                     throws DMCException
    {
        MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
        GroupManager gm = GroupManager.getInstance();
        if(latestAlerts != null)
        {
          ArrayList list = null;
          for(String tmp:latestAlerts)
          {
             int log_flag = 0;
             list = null;
             ArrayList grpIds = null;
             try
             {
                 // Group membership is looked up again for every alert entry. Only groups whose
                 // element type is Device count.
                 list = (ArrayList) gm.getGroupByElementId(deviceID+"",
                                                     Device.class.getName());
                 grpIds = new ArrayList();
                 for (Iterator it = list.iterator();it.hasNext();)
                 {
                     Group grp = (Group) it.next();
                     if(grp.getElementType().equals((new Device()).getClass().getName())) 
                        grpIds.add(grp.getId()+"");
                 }
                 // A count above zero means at least one logging error monitor covers the device,
                 // directly or through one of its device groups. It decides below whether alerts
                 // are closed or deleted.
                 log_flag = dbWrapper.getErrorMonitorIDsByDeviceIDAndLogON(deviceID,grpIds);
 
             }catch(GroupException grpExp)
             {
                 list = new ArrayList();
                 // Without group membership only the monitors that list the device itself count.
                 log_flag = dbWrapper.getErrorMonitorIDsByDeviceIDAndLogON(deviceID,new ArrayList());
                 logger.info(grpExp.getEpsonNetError().getErrorCode()+"");
                 logger.info(EpsonNetLogger.getStackTrace(grpExp));
             }
            
             // Each entry holds several alert fields separated by '|'. The separator is escaped
             // because split takes a regular expression, e.g. "a|b" gives {"a", "b"}.
             String alerts[] = tmp.split("\\|");
             if(log_flag > 0)
             { 
               logger.debug("closeOpenAlerts :" + tmp);
               // With logging on, resolved alerts are closed rather than deleted.
               dbWrapper.closeOpenAlerts(deviceID,alerts);
             }
             else
             {
               logger.debug("deleteOpenAlerts :" + tmp);
               dbWrapper.deleteOpenAlerts(deviceID,alerts);
             }
          }
        }
    }

    int getConsumableMonitorIDsByDeviceIDAndLogON(int deviceID, ArrayList grpList) throws DMCException
    {
        MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
        return dbWrapper.getConsumableMonitorIDsByDeviceIDAndLogON(deviceID,grpList);
    }

     /**
      * Closes every open alert of the device, whatever the monitor logging settings.
      */
     void closeAllAlerts(int deviceID) throws DMCException
     {
     MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
     dbWrapper.closeAllOpenAlerts(deviceID);
     }

    /**
    * Called from the DeviceManager deleteDevice when a list of (deleted) devices
    * (originally registered in monitors), no longer exists, and those device id's
    * will be deleted from those monitors in which they were originally registered.
    * @param ArrayList deviceList - list of devices being deleted from the database.
    * @returns nothing - simly delete expiring devices from the monitor function table
    * @throws DMCException
    */
    void  deleteUnRegisteredDevices(List deviceList)
                            throws DMCException
    {
         MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
         dbWrapper.deleteUnRegisteredDevices(deviceList);
    }

    /**
    * Called from the GroupManager deleteGroup when a list of (deleted) groups
    * (originally registered in monitors), no longer exists, and those group id's
    * will be deleted from those monitors in which they were originally registered.
    * @param ArrayList groupList - list of groups being deleted from the database.
    * @returns nothing - simly delete expiring groups from the monitor function table
    * @throws DMCException
    */
    void  deleteUnRegisteredGroups(List groupList)
                            throws DMCException
    {
         MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
         dbWrapper.deleteUnRegisteredGroups(groupList);
    }

    /**
     * A null list gives an empty set. Duplicate elements collapse into one.
     */
    private Set getSet(List tmpList)
    {
        HashSet tmpSet = new HashSet();
        if(tmpList == null)
            return tmpSet;
        Iterator it = tmpList.iterator();
        while(it.hasNext())
             tmpSet.add(it.next());
        return tmpSet;
    }

    /**
     * Adds a device to the monitor function if it is not already associated.
     */ 
   public void addDevice(int monitorID, int deviceId)
               throws DMCException
   {
       List devList = new ArrayList();
       devList.add(new Integer(deviceId));
       MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
       // Throws unless the device exists and is in a usable state, so only registered devices are
       // linked.
       isRegistered(devList);
       ArrayList deviceList = dbWrapper.getDeviceIDs(
                                   new Integer(monitorID));
       // Stored device IDs come back as strings, so the ID is compared as text to avoid a
       // duplicate link.
       if(!deviceList.contains(deviceId+""))
           dbWrapper.createDeviceGroupIDs(monitorID, devList,null);
   }

    /**
     * Adds a group to the monitor function if it is not already associated.
     */
   public void addGroup(int monitorID, int groupId)
               throws DMCException
   {
       List grpList = new ArrayList();
       grpList.add(new Integer(groupId));
       MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
       isGroupRegistered(grpList);
       ArrayList groupList = dbWrapper.getGroupIDs(
                                   new Integer(monitorID));
       // Stored group IDs come back as strings, so the ID is compared as text to avoid a duplicate
       // link.
       if(!groupList.contains(groupId+""))
           dbWrapper.createDeviceGroupIDs(monitorID, null,grpList);
   }

   /**
    * No check is made here that the device is linked to the monitor.
    */
   public void removeDevice(int monitorID, int deviceId)
                throws DMCException
   {
         MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
         dbWrapper.deleteDevice(new Integer(monitorID), new Integer(deviceId));
   }

   /**
    * No check is made here that the group is linked to the monitor.
    */
   public void removeGroup(int monitorID, int groupId)
                throws DMCException
   {
		 logger.debug("monitorID "+monitorID +" groupId"+groupId);
         MonitorManagerDBWrapper dbWrapper = new MonitorManagerDBWrapper();
         dbWrapper.deleteGroup(new Integer(monitorID), new Integer(groupId));
   }

   /**
    * Each entry must be a positive integer naming an existing device not in state UNREGISTER,
    * DISCOVER or DELETE. Any failure throws, so a returned value is always true. An empty list
    * passes.
    */
   private boolean isRegistered(List deviceList) throws DMCException
   {
          boolean result = true;
          DeviceManager dm = new DeviceManager();
          int deviceID = 0;
      	  Device device;
           for(Iterator iterator = deviceList.iterator();iterator.hasNext();)
    	   {
				try
				{
					Object o = iterator.next();
					// A null entry is rejected with the same code as a non-numeric one.
					if(o==null) throw new DMCException(2536, null);
					deviceID = (new Integer (o.toString())).intValue();
				}
    	        catch (NumberFormatException ne) {
    			  result = false;
                  logger.error(Messages.getString("2536"));
                  throw new DMCException(2536, null);
    	        }
    
            	// Zero or negative IDs are rejected with 2536.
            	if (deviceID > 0)
    			  {
				device = dm.getDevice(deviceID);
                 if (device == null||
    				device.getDeviceState().equals("UNREGISTER") ||
                    device.getDeviceState().equals("DISCOVER") ||
                    device.getDeviceState().equals("DELETE")) 
                 {
                   Object[] obj = {new Integer(deviceID)};
                   logger.error(Messages.getString("2545"));
                   throw new DMCException(2545,obj);
                 }
			}
             else
    		 {
			  result = false;
              logger.error(Messages.getString("2536"));
              throw new DMCException(2536, null);
    		 }
           }
    	  return result;
   }
   
   /**
    * Each entry must be a positive integer naming an existing group whose elements are devices.
    * Any failure throws 2570, so a returned value is always true. An empty list passes.
    */
   private boolean isGroupRegistered(List groupList) throws DMCException
   {   
     boolean result = true;
     GroupManager gm = GroupManager.getInstance();     
     int groupId = 0;
     for(Iterator iterator = groupList.iterator();iterator.hasNext();)
     {
        try
        {
           Object o = iterator.next();
           if(o==null) throw new DMCException(2570, null);
           groupId = (new Integer(o.toString())).intValue();
        }
        catch (NumberFormatException ne) {
          result = false;
          Object[] obj = {groupId+""};
          logger.error(Messages.getString("2570"));
          throw new DMCException(2570,obj);
        }
        if(groupId > 0)
        {
          try
          {
              Group grp = gm.getGroup(groupId);
              Device d = new Device();
              // Only device groups can be attached to a monitor. Groups of other element types are
              // rejected.
              if(grp == null ||!grp.getElementType().equals(d.getClass().getName()))
              {
                Object[] obj = {new Integer(groupId)};
                logger.error(Messages.getString("2570"));
                throw new DMCException(2570,obj);
              }
          
          }
          catch(GroupException exception)
          {
              Object[] obj = {groupId+""};
              logger.error(Messages.getString("2570"));
              throw new DMCException(2570,obj);
          }
        }
        else
        {
          result = false;
          Object[] obj = {groupId+""};
          logger.error(Messages.getString("2570"));
          throw new DMCException(2570,obj);
        }
     }
     return result;
   }
}
