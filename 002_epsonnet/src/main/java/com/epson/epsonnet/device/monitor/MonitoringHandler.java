/*
 * Runs printer monitoring passes and handles device change events. For error, consumable and
 * printed-page timer events, it expands each monitor's devices and groups into device IDs and runs
 * one task per device on a fixed thread pool. Results reach the per-event buffers through the
 * synchronized addToBuffer and are read only after invokeAll returns, to send notification events
 * and save logs. A timer ID is marked as executing in MonitorManager before a pass and cleared in
 * a finally, so an event for a timer whose pass is still running is dropped. Deregister and merge
 * events are passed to MonitorManager, and a trap event runs an error check on the one trapping
 * device.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.commoncore.EventManagementException;
import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.commoncore.TimerEvent;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceDeregisterEvent;
import com.epson.epsonnet.device.management.DeviceMergeEvent;
import com.epson.epsonnet.device.trap.TrapDetails;
import com.epson.epsonnet.device.trap.TrapEvent;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutorService;
import edu.emory.mathcs.backport.java.util.concurrent.Executors;
import edu.emory.mathcs.backport.java.util.concurrent.Future;
import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class MonitoringHandler implements IEventHandler {

   /**
    * Each of the three buffers maps an Integer device ID to the Notification holding that device's
    * logs for the current event. They are filled by addToBuffer with type 'P', 'E' or 'C' and
    * replaced at the start of every execute call.
    */
   private Hashtable printedPagesBuffer;
   private Hashtable errorBuffer;
   private Hashtable consumableBuffer;
   /**
    * Device ID to panel message text, filled through addPanelMessageTable and handed unchanged to
    * every error notification event.
    */
   private Hashtable consoleMsg = null;
   private Logger logger = null;
   /**
    * A fresh fixed pool is created at the start of each monitoring pass and shut down at its end;
    * invokeThreadPool submits to whichever pool this field holds at that moment.
    */
   private ExecutorService executor = null;
   private Future[] futures = null;

   /**
    * Read from the monitor resource bundle and must parse as an int. It is both the pool size and
    * the divisor in the timeout formula, so it must be at least one; newFixedThreadPool rejects
    * smaller sizes.
    */
   private int DMC_MONITOR_THREADPOOL_SIZE = Integer.parseInt(MonitorManager.RESOURCE_BUNDLE
      .getString("MF_MONITOR_THREADPOOL_SIZE").toString().trim());
   /**
    * Seconds allowed for one round of tasks, that is, one task per pool thread; invokeThreadPool
    * multiplies it by the number of rounds needed.
    */
   private int DMC_MONITOR_THREAD_MAX_TIME = Integer.parseInt(MonitorManager.RESOURCE_BUNDLE
      .getString("MF_MONITOR_THREAD_MAX_TIME").toString().trim());

   /**
    * Cloning always fails, so the buffers and executor of a handler are never shared by a copy.
    */
   public Object clone() throws CloneNotSupportedException {

      throw new CloneNotSupportedException();
   }

   /**
    * Entry point for every event. It resets the buffers, then dispatches on the event type string.
    * Monitoring types must arrive as TimerEvent, UNREGISTEREVENT as DeviceDeregisterEvent,
    * MERGEEVENT as DeviceMergeEvent and TRAPEVENT as TrapEvent; any other type does nothing.
    */
   public void execute(IEvent iEvent)
   {
      String eventType;
      try {
         logger = EpsonNetLogger.getLogger(this.getClass().getName());
         logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :execute");

         // Recreating the buffers per event keeps one pass's results out of the next pass's
         // notifications and log saves.
         this.errorBuffer = new Hashtable();
          this.consumableBuffer = new Hashtable();
          this.printedPagesBuffer = new Hashtable();
          this.consoleMsg = new Hashtable();
          eventType = iEvent.getEventType();
         logger.info("Event Type :" + eventType);
         if (eventType.equals("ERRORMONITORING") || eventType.equals("CONSUMABLEMONITORING")
            || eventType.equals("PRINTEDPAGESMONITORING")) {
            // The check also marks the timer as executing when it returns false, so this call owns
            // the timer until the finally below releases it.
            if (!isTimerIDExecuting((TimerEvent) iEvent)) {
               try {
                  if (eventType.equals("ERRORMONITORING")) {
                     monitorError((TimerEvent) iEvent);
                  } else if (eventType.equals("CONSUMABLEMONITORING")) {
                     monitorConsumable((TimerEvent) iEvent);
                  } else if (eventType.equals("PRINTEDPAGESMONITORING")) {
                     monitorPrintedPages((TimerEvent) iEvent);
                  }
               } finally {
                  // Runs even when the monitoring method throws, so a failed pass never leaves its
                  // timer marked and blocks every later event for it.
                  removeTimerIDFromExecutingList((TimerEvent) iEvent);
               }
            }
         } else if (eventType.equals("UNREGISTEREVENT")) {
            deleteUnRegisteredDevice((DeviceDeregisterEvent) iEvent);
         }
         else if (eventType.equals("MERGEEVENT")) {
            updateMergeDevice((DeviceMergeEvent) iEvent);
         }
		else if (eventType.equals("TRAPEVENT")){
			monitorTrapDevice((TrapEvent)iEvent);
		}
      } catch (DMCException dmcException) {

         logger.error(Messages.getString(dmcException.getEpsonNetError().getErrorCode() + ""));
         logger.error(EpsonNetLogger.getStackTrace(dmcException));
      }

   }

   /**
    * Check and mark happen under this handler's lock, so two events for the same timer on this
    * instance cannot both get false. For example, if timer 7 is still being processed when its
    * next tick arrives, this returns true and that tick is skipped.
    */
   synchronized boolean isTimerIDExecuting(TimerEvent event) throws DMCException {

      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :isTimerIDExecuting");

      MonitorManager monitorManager = MonitorManager.getInstance();
      logger.info("Event Data Details  :" + event.getTimerId());

      int timerID = event.getTimerId();

      if (!monitorManager.isTimerIDUnderProcess(timerID)) {

         monitorManager.addToExecutingList(timerID);

         logger.info(" Timer ID needs to be started :" + timerID);

         return false;
      } else {
         logger.info(" Timer ID already executing :" + timerID);
         return true;
      }
   }

   /**
    * Undoes the mark made by isTimerIDExecuting; it is only reached on the path where that call
    * returned false.
    */
   private void removeTimerIDFromExecutingList(TimerEvent event) throws DMCException {

      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :isTimerIDExecuting");

      MonitorManager monitorManager = MonitorManager.getInstance();
      logger.info("Event Data Details  :" + event.getTimerId());

      int timerID = event.getTimerId();
      monitorManager.removeFromExecutingList(timerID);

   }

   /**
    * Gathers the error monitors that cover the trapping device, directly or through a Device group
    * it belongs to. For each monitor that has error data, it runs an ErrorMonitorTask for that
    * single device, then sends notifications and saves logs exactly as a timer pass does.
    */
   private void monitorTrapDevice(TrapEvent event) throws DMCException {
	   MonitorManager monitorManager = MonitorManager.getInstance();
	   TrapDetails trapDetails = event.getTrapDetails();
	   ArrayList monitorIDs,monitorObj = new ArrayList();
	   int deviceID = trapDetails.getDeviceId();
		logger.info(" Trap Device ID to monitored : "+deviceID);
		ArrayList deviceList = new ArrayList();
		deviceList.add(new Integer(deviceID));
		// Takes the monitor IDs tied to the device itself, filtered with "E", the same letter
		// addToBuffer uses for the error buffer.
		monitorIDs = monitorManager.findMonitorIDsByDeviceID(deviceID,"E");
		try {
			GroupManager gm = GroupManager.getInstance();
			ArrayList grpList = (ArrayList) gm.getGroupByElementId(deviceID+"", Device.class.getName());
			ArrayList grpIds = new ArrayList();
			for(Iterator it = grpList.iterator();it.hasNext();){
				Group grp  =  (Group)it.next();
				// Only groups whose element type is the Device class name count; their IDs are
				// collected as strings for the group monitor lookup.
				if(grp.getElementType().equals(new Device().getClass().getName())){
					grpIds.add(grp.getId()+"");
				}
			}
			// Adds group-based monitors not already found directly, so a monitor reached both ways
			// is processed once.
			ArrayList grpMonitorList = monitorManager.findMonitorIDsByGroupIDs(grpIds,"E");
			int grpSize = grpMonitorList.size();
			for(int index = 0 ;index<grpSize;index++){
				if(!monitorIDs.contains(grpMonitorList.get(index)))
					monitorIDs.add(grpMonitorList.get(index));
			}
		
		}catch(GroupException grpExp){
			logger.error(grpExp.getEpsonNetError().getErrorCode()+"");
	          logger.error(EpsonNetLogger.getStackTrace(grpExp));
		}
		executor = Executors.newFixedThreadPool(DMC_MONITOR_THREADPOOL_SIZE);
		
		for(int index = 0 ; index < monitorIDs.size() ;index++){
				int threadCount=0;
				ErrorMonitorFunctionData errorObj;
				errorObj = (ErrorMonitorFunctionData) monitorManager.getMonitorFunctionData(Integer.parseInt(monitorIDs.get(index).toString()));
				if(errorObj!=null){
					if (errorObj.getListOfDevices() != null) {
					logger.debug("Current Monitor ID " + Integer.parseInt(monitorIDs.get(index).toString()));
					logger.debug("Device List " + errorObj.getListOfDevices().toString());
					List taskList = new ArrayList();
					int arraySize = deviceList.size();
					// Once a task has put the device into the error buffer, later monitors submit
					// an empty task list. For example, if three monitors cover device 12, only the
					// first runs a task; the others submit nothing with a timeout of zero.
					if(!errorBuffer.containsKey(new Integer(deviceID))){
						taskList.add(new ErrorMonitorTask(deviceID, this, event));
						threadCount++;
					}
					invokeThreadPool(taskList, threadCount);
					logger.debug("Monitor ID " + monitorIDs.get(index));
					// Every monitor with a device list is kept even when it submitted no task, so
					// each can still alert from the shared buffered result.
					monitorObj.add(errorObj);
				}
			}
		}
		// invokeAll has already waited for every submitted batch, so shutdown here only releases
		// the pool threads.
		executor.shutdown();
		errorNotifications(monitorObj,monitorManager);
		errorLogUpdation();
	}
	
   	/**
   	 * The event list carries the old device IDs followed by the new one as its last element, and
   	 * must hold at least one entry. For example, [4, 9, 15] merges devices 4 and 9 into 15: 15 is
   	 * read, removed from the list, and [4, 9] is passed as the old devices.
   	 */
   	private void updateMergeDevice(DeviceMergeEvent event) throws DMCException {
      	MonitorManager monitorManager = MonitorManager.getInstance();
      	ArrayList list = (ArrayList) event.getList();
      	int newDevices = (Integer.parseInt(list.get(list.size() - 1).toString()));
      	logger.info("New Device  :" + newDevices);
      	list.remove(list.size() - 1);
      	logger.info("Old Merge Device  :" + list.toString());
      	monitorManager.updateMergeDevice(list, newDevices);
   }

   /**
    * Passes the deregistered IDs straight to MonitorManager, which removes them from its monitor
    * data.
    */
   private void deleteUnRegisteredDevice(DeviceDeregisterEvent event) throws DMCException {
      logger.info("Delete Un-Registered Device  :" + event.getList().toString());
      MonitorManager monitorManager = MonitorManager.getInstance();
      monitorManager.deleteUnRegisteredDevices(event.getList());
   }

   /**
    * Same forwarding as deleteUnRegisteredDevice, but to the group deletion in MonitorManager.
    */
   private void deleteUnRegisteredgroup(DeviceDeregisterEvent event) throws DMCException {
      logger.info("Delete Un-Registered Group  :" + event.getList().toString());
      MonitorManager monitorManager = MonitorManager.getInstance();
      monitorManager.deleteUnRegisteredGroups(event.getList());
   }

   /**
    * For each monitor on this timer, it expands the directly listed devices and group members and
    * runs one PrintedPagesMonitorTask per device. Unlike the error pass, it does not check the
    * buffer, so a device shared by two monitors is polled twice. No notification is sent; the
    * buffered logs are only saved.
    */
   private void monitorPrintedPages(TimerEvent event) throws DMCException {
      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :printedPagesMonitoring");
      ArrayList deviceList;
      MonitorManager monitorManager = MonitorManager.getInstance();
      logger.info("Event Data Details  :" + event.getTimerId());
      executor = Executors.newFixedThreadPool(DMC_MONITOR_THREADPOOL_SIZE);
      ArrayList monitorIDs = monitorManager.findMonitorFunctionIDsByTimerID(event.getTimerId());

      for (int index = 0; index < monitorIDs.size(); index++) {
	      // Device and group IDs come from separate MonitorManager lookups here, not from the
	      // monitor's function data as in the other passes.
	      deviceList = mergeDeviceGroupIDs(
		      monitorManager.findDeviceIDsByMonitorID(Integer.parseInt(monitorIDs.get(index).toString())),
		      monitorManager.findGroupIDsByMonitorID(Integer.parseInt(monitorIDs.get(index).toString())));
	      List taskList = new ArrayList();
	      int arraySize = deviceList.size();

	      for (int deviceIndex = 0; deviceIndex < arraySize; deviceIndex++) {
		      taskList.add(new PrintedPagesMonitorTask(Integer.parseInt(deviceList.get(deviceIndex).toString()), this));
	      }

	      invokeThreadPool(taskList, arraySize);
          logger.debug("Monitor ID " + monitorIDs.get(index));

      }
      executor.shutdown();
      printedLogUpdation();

   }

   /**
    * Returns the union of the listed device IDs and the elements of every listed group, with
    * duplicates removed through a HashSet. For example, devices [3, 5] plus group 2 holding [5, 8]
    * give 3, 5 and 8, in set iteration order rather than input order. Returns an empty list when
    * both inputs are null; a group that cannot be read is logged and skipped.
    */
   private ArrayList mergeDeviceGroupIDs(ArrayList deviceList,ArrayList groupList){
	   int grpID;
	   Set deviceSet,tmp;
	   if(deviceList == null && groupList ==null)
		   return new ArrayList();
	   
	   deviceSet = getSet(deviceList);
	   if(groupList == null)
		   return getList(deviceSet);
	   Iterator it = groupList.iterator();
	   GroupManager gm = GroupManager.getInstance();
	   while(it.hasNext()){
		  grpID = Integer.parseInt(it.next().toString());
		  try{
			  tmp = getSet(gm.getGroup(grpID).getElements());
			  deviceSet.addAll(tmp);

		  }catch (GroupException exception){
			  logger.error(exception.getEpsonNetError().getErrorCode()+"");
			  logger.error(EpsonNetLogger.getStackTrace(exception));
			  Object[] obj = new Object[]{grpID+""};
			  logger.error(Messages.getString("2570")+">>>>>>: :"+grpID);			  
		  }
	   }
	   return getList(deviceSet);
   }
   /**
    * Copies a possibly null list into a new HashSet, giving an empty set for null so the caller
    * can addAll into it.
    */
   private Set getSet(List tmpList){
	   HashSet tmpSet = new HashSet();
	   if(tmpList == null)
		   return tmpSet;
	   for(Iterator it =tmpList.iterator();it.hasNext();){
		   tmpSet.add(it.next());
	   }
	   return tmpSet;
   } 
   
   /**
    * Copies a possibly null set into a new ArrayList in the set's iteration order.
    */
   private ArrayList getList(Set devSet){
	   ArrayList list = new ArrayList();
	   if(devSet == null)
		   return list;
	   for(Iterator iterator = devSet.iterator();iterator.hasNext();){
		   list.add(iterator.next());
	   }
	   return list;
   }
   /**
    * Runs one ConsumableMonitorTask per device for each monitor on this timer, with no buffer
    * check. It then sends consumable notifications and saves logs. Monitors whose data or direct
    * device list is null are skipped, even if they name groups.
    */
   private void monitorConsumable(TimerEvent event) throws DMCException {
      ArrayList deviceList ;
      int arraySize;
      ArrayList monitorObj = new ArrayList();
      logger.info("Event Data Details  :" + event.getTimerId());
      ConsumableMonitorFunctionData consumableObj;
      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :consumableMonitoring");
      MonitorManager monitorManager = MonitorManager.getInstance();
      ArrayList monitorIDs = monitorManager.findMonitorFunctionIDsByTimerID(event.getTimerId());
      executor = Executors.newFixedThreadPool(DMC_MONITOR_THREADPOOL_SIZE);
      for (int index = 0; index < monitorIDs.size(); index++) {
	      int threadCount = 0;
	      consumableObj = (ConsumableMonitorFunctionData) monitorManager.getMonitorFunctionData(
		      Integer.parseInt(monitorIDs.get(index).toString()));
	      
	      if (consumableObj != null && consumableObj.getListOfDevices() != null) {
		      deviceList = mergeDeviceGroupIDs((ArrayList)consumableObj.getListOfDevices(),(ArrayList)consumableObj.getGroupID());
		      logger.debug("Current Monitor ID " + Integer.parseInt(monitorIDs.get(index).toString()));
		      logger.debug("Device List " + deviceList.toString());
		      List taskList = new ArrayList();
		      arraySize = deviceList.size();

		      for (int deviceIndex = 0; deviceIndex < arraySize; deviceIndex++) {
			      taskList.add(new ConsumableMonitorTask(Integer.parseInt(deviceList.get(deviceIndex).toString()), this));
		      }

		      invokeThreadPool(taskList, arraySize);
		      logger.debug("Monitor ID " + monitorIDs.get(index));
		      // Only monitors that actually ran are passed on for notification.
		      monitorObj.add(consumableObj);

	      }
      }
      executor.shutdown();
      consumableNotification(monitorObj,monitorManager);
      // Log saving comes after notification and uses the same consumableBuffer.
      consumableLogUpdation(monitorManager);
   }

   /**
    * For each monitor with notification switched on, it collects the buffered consumable logs of
    * the monitor's devices whose level is within the error or warning threshold. For example, with
    * error level 5 and warning level 20, levels 3 and 12 are alerted and 25 is not. One
    * CONSUMABLENOTIFICATIONEVENT is raised per monitor that has alerts.
    */
   private void consumableNotification(ArrayList monitorObj,MonitorManager monitorManager) throws DMCException {

      try {

         logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :consumableNotification");
         ConsumableMonitorFunctionData consumableObj;
         ArrayList deviceList;
         for (int index = 0; index < monitorObj.size(); index++) {
            ArrayList alertDeviceList = new ArrayList();
            consumableObj = (ConsumableMonitorFunctionData) monitorObj.get(index);
		    if (consumableObj.isNotification()) {
		    	 deviceList = mergeDeviceGroupIDs((ArrayList)consumableObj.getListOfDevices(),(ArrayList)consumableObj.getGroupID());
		         for (int deviceIndex = 0; deviceIndex < deviceList.size(); deviceIndex++) {
		            logger.debug("String = " + this.consumableBuffer.toString());
		            // Devices with no buffered result, such as those whose task timed out or
		            // failed, contribute nothing.
		            if (this.consumableBuffer.containsKey(new Integer(deviceList.get(deviceIndex).toString()))) {
		               Notification notificationObj = (Notification) this.consumableBuffer.get(new Integer(deviceList.get(deviceIndex).toString()));
		               ArrayList deviceLogs = notificationObj.getLogs();

		               for (int logIndex = 0; logIndex < deviceLogs.size(); logIndex++) {   
		                  ConsumableLogs consumableLogs = (ConsumableLogs) (deviceLogs.get(logIndex));
		                  int level = consumableLogs.getLevel();
		                  if (level <= consumableObj.getErrorLevel()) { 
		                     alertDeviceList.add(consumableLogs);
		                  } else if (level > consumableObj.getErrorLevel() && level <= consumableObj.getWarningLevel()) {  
		                	  alertDeviceList.add(consumableLogs);
		                  }
		               }
		            }
		         }
		       
		       
				// No event is raised for a monitor when none of its devices crossed a threshold.
				if(alertDeviceList.size()>0){
					
		         NotifyEvent notifyEvent = new NotifyEvent(consumableObj.getMonitorID(), alertDeviceList);
		         notifyEvent.setEventType("CONSUMABLENOTIFICATIONEVENT");
		         try {
		            // A new EventManager handles each event. A failure is logged and the loop
		            // continues with the next monitor.
		            EventManager eventManager = new EventManager();
		            eventManager.processEvent(notifyEvent);
			    } catch (EventManagementException exp) {
				    logger.error(EpsonNetLogger.getStackTrace(exp));
				    logger.error(
                     "Event Manager Exception :" + exp.getEpsonNetError().getErrorCode());
			    }
            }
         }

      }
      } catch (ClassCastException e) {

         logger.error(Messages.getString("2557"));
         logger.error(EpsonNetLogger.getStackTrace(e));
         throw new DMCException(2557, null);
      }

   }

   /**
    * Same task and notification flow as the consumable pass, but it runs ErrorMonitorTask, passing
    * the timer event. It skips devices already in the error buffer, so a device covered by several
    * monitors is polled once per event.
    */
   private void monitorError(TimerEvent event) throws DMCException {
      ErrorMonitorFunctionData errorObj;
      ArrayList monitorObj = new ArrayList();
      ArrayList monitorIDs;
	  ArrayList deviceList;
      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :errorMonitoring");

      MonitorManager monitorManager = MonitorManager.getInstance();
      logger.info("Event Data Details  :" + event.getTimerId());
      executor = Executors.newFixedThreadPool(DMC_MONITOR_THREADPOOL_SIZE);
      monitorIDs = monitorManager.findMonitorFunctionIDsByTimerID(event.getTimerId());
      logger.debug("Monitor ID List : " + monitorIDs.toString());
      for (int index = 0; index < monitorIDs.size(); index++) {
	      int threadCount = 0;
	      errorObj = (ErrorMonitorFunctionData) monitorManager.getMonitorFunctionData(
		      Integer.parseInt(monitorIDs.get(index).toString()));
	      if (errorObj != null && errorObj.getListOfDevices() != null) {
		      deviceList = mergeDeviceGroupIDs((ArrayList)errorObj.getListOfDevices(),(ArrayList)errorObj.getGroupID());
		      logger.debug("Current Monitor ID " + Integer.parseInt(monitorIDs.get(index).toString()));
		      logger.debug("Device List " + deviceList.toString());
		      List taskList = new ArrayList();
		      int arraySize = deviceList.size();

		      for (int deviceIndex = 0; deviceIndex < arraySize; deviceIndex++) {
			        // threadCount counts only the tasks actually submitted, so the timeout is
			        // sized to the real batch rather than the whole device list.
			        if(!errorBuffer.containsKey(new Integer(deviceList.get(deviceIndex).toString()))){
			      	taskList.add(new ErrorMonitorTask(Integer.parseInt(deviceList.get(deviceIndex).toString()), this, event));
			      	threadCount++;
			        }
		      }
		      invokeThreadPool(taskList, threadCount);
		      logger.debug("Monitor ID " + monitorIDs.get(index));
		      monitorObj.add(errorObj);

	      }
      }
      executor.shutdown();
      errorNotifications(monitorObj,monitorManager);
      errorLogUpdation();

   }

   /**
    * Saves every printed-page log of every device buffered during this pass, with no further
    * filtering.
    */
   private void printedLogUpdation() throws DMCException {
      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :printedLogUpdation");
	   Enumeration e = this.printedPagesBuffer.elements();
	   while (e.hasMoreElements()){
	         Notification notificationObj = (Notification)e.nextElement();
	         logger.debug("Device Id = " + notificationObj);
	         ArrayList deviceLogs = notificationObj.getLogs();
	         for (int logIndex = 0; logIndex < deviceLogs.size(); logIndex++)
	         {
	            PrintedPagesLogs printedLogs = (PrintedPagesLogs) deviceLogs.get(logIndex);
	            printedLogs.saveLogs();
	         }
      }
   } 
   
   /**
    * Saves a device's consumable logs only when MonitorManager reports at least one consumable
    * monitor with logging enabled for that device or for one of the groups containing it.
    */
   private void consumableLogUpdation(MonitorManager monitorManager) throws DMCException {
      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :consumableLogUpdation");
      GroupManager gm = GroupManager.getInstance();
      
      Enumeration e = this.consumableBuffer.elements();
      while (e.hasMoreElements())
      {
	         Notification notificationObj = (Notification)e.nextElement();
	         logger.debug("Device Id = " + notificationObj);
	         ArrayList deviceLogs = notificationObj.getLogs();
	         ArrayList grpObjList = null,grpList;
		     grpList = new ArrayList();
	         try{	 
		      // Any lookup failure, or a device in no group, leaves the group list null, so the
		      // count then depends on the device ID alone.
		      grpObjList = (ArrayList) gm.getGroupByElementId(notificationObj.getDeviceID()+"", Device.class.getName());
			  if(grpObjList!=null && grpObjList.size()>0){
		      	      for(int grpIndex =0;grpIndex<grpObjList.size();grpIndex++)
	              		grpList.add(new Integer((((Group)grpObjList.get(grpIndex)).getId())));
				}else{
					grpList = null;
				}
	         }catch(Exception exp){
	        	 logger.error("GroupList is null");
	        	 grpList = null;
	         }
	         int count = monitorManager.getConsumableMonitorIDsByDeviceIDAndLogON(notificationObj.getDeviceID(),grpList);
	         // With a count of zero, the device's buffered logs are dropped without saving.
	         if(count >0){
	        	 for (int logIndex = 0; logIndex < deviceLogs.size(); logIndex++)
		         {
		        	 ConsumableLogs consumableLogs = (ConsumableLogs) deviceLogs.get(logIndex);
		        	 consumableLogs.saveLogs();
		         }
	         }
      }
   }

   /**
    * Writes each buffered error log by its status: 'S' inserts, 'U' updates, and any other status
    * is not written. It runs after errorNotifications, which sets every log of a device covered by
    * a listed monitor to 'S'.
    */
   private void errorLogUpdation() throws DMCException {
      logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :logUpdation");
      Enumeration e = this.errorBuffer.elements();
      while (e.hasMoreElements())
      {
         Notification notificationObj = (Notification)e.nextElement();
         logger.debug("Device Id = " + notificationObj);
         ArrayList deviceLogs = notificationObj.getLogs();
         for (int logIndex = 0; logIndex < deviceLogs.size(); logIndex++)
         {
            ErrorLogs errorLogs = (ErrorLogs) deviceLogs.get(logIndex);
            if (errorLogs.getLogStatus() == 'S') {
               errorLogs.saveLogs();
            } else if (errorLogs.getLogStatus() == 'U') {
               errorLogs.updateLogs();
            }
         }

      }

   }

   /**
    * For each monitor of the pass, it walks the monitor's buffered devices and marks every log
    * 'S'. It looks up each log's category from its numeric error group and code, and keeps the
    * logs MonitorManager says need notification for that monitor, category and level. If the
    * monitor has notification on and something was kept, one ERRORNOTIFICATIONEVENT is raised with
    * the console messages.
    */
   private void errorNotifications(ArrayList monitorObj,MonitorManager monitorManager) throws DMCException {

      try {
         logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :errorNotifications");
         ErrorMonitorFunctionData errorObj;
	 String category;
         ArrayList deviceList;
         for (int index = 0; index < monitorObj.size(); index++) {
            ArrayList alertDeviceList = new ArrayList();
            errorObj = (ErrorMonitorFunctionData) monitorObj.get(index);
            deviceList = mergeDeviceGroupIDs((ArrayList)errorObj.getListOfDevices(),(ArrayList)errorObj.getGroupID());
            for (int deviceIndex = 0, deviceListCount = deviceList.size(); deviceIndex < deviceListCount; deviceIndex++) {
               if (this.errorBuffer.containsKey(new Integer(deviceList.get(deviceIndex).toString()))) {
                  Notification notificationObj = (Notification) this.errorBuffer.get(
                        new Integer(deviceList.get(deviceIndex).toString()));
                  ArrayList deviceLogs = notificationObj.getLogs();
                  for (int logIndex = 0; logIndex < deviceLogs.size(); logIndex++) {
                     ErrorLogs errorLogs = (ErrorLogs) deviceLogs.get(logIndex);
                     // This status decides errorLogUpdation's action, so every log reached here is
                     // inserted rather than updated.
                     errorLogs.setLogStatus('S');
		     // Error group and code are stored as strings and must parse as integers for the
		     // category lookup.
		     category = monitorManager.getErrorCategory(Integer.parseInt(errorLogs.getErrorGroup()),
			Integer.parseInt(errorLogs.getCode()));
		     if(monitorManager.isErrorNotificationRequired(errorObj.getMonitorID(),category,errorLogs.getErrorLevel())){
						alertDeviceList.add(errorLogs);
		     }
                     deviceLogs.set(logIndex, errorLogs);
                  }
                  // The buffer entry is replaced by a new Notification for the same device ID
                  // holding the same log list.
                  this.errorBuffer.put(new Integer(deviceList.get(deviceIndex).toString()), new Notification(Integer.parseInt(deviceList.get(deviceIndex).toString()), deviceLogs));

               }

            }
            if (errorObj.isNotification() && alertDeviceList.size() > 0)
            {
               NotifyEvent notifyEvent = new NotifyEvent(errorObj.getMonitorID(), alertDeviceList,this.consoleMsg);
               notifyEvent.setEventType("ERRORNOTIFICATIONEVENT");
               try
               {
                  EventManager eventManager = new EventManager();
                  eventManager.processEvent(notifyEvent);
               }
               catch (EventManagementException exp)
               {
                  logger.error(EpsonNetLogger.getStackTrace(exp));
                  logger.error("Event Manager Exception :" + exp.getEpsonNetError().getErrorCode());
               }
            }
         }
      } catch (ClassCastException e) {
         logger.error(Messages.getString("2557"));
         logger.error(EpsonNetLogger.getStackTrace(e));
         throw new DMCException(2557, null);
      }
   }

   /**
    * The monitor type letter picks the buffer: 'E' error, 'C' consumable, 'P' printed pages; any
    * other letter is ignored. A second call for the same device and type replaces the first entry.
    * It is synchronized because task threads of one pass may report at the same time.
    */
   synchronized void addToBuffer(int deviceID, char monitorType, Notification notificationObj) throws DMCException {

      if (monitorType == 'E') {
         this.errorBuffer.put(new Integer(deviceID), notificationObj);
         logger.debug("Buffer size After adding device " + deviceID + " is = " + this.errorBuffer.size());
      } else if (monitorType == 'C') {
         this.consumableBuffer.put(new Integer(deviceID), notificationObj);
         logger.debug("Buffer size After adding device " + deviceID + " is = " + this.consumableBuffer.size());
      } else if (monitorType == 'P') {
         this.printedPagesBuffer.put(new Integer(deviceID), notificationObj);
         logger.debug("Buffer size After adding device " + deviceID + " is = " + this.printedPagesBuffer.size());
      }
   }

   /**
    * Blocks until every task in the list finishes or the timeout expires; invokeAll cancels tasks
    * still running at that point. Task results and task exceptions are not examined here, so a
    * device whose task fails simply has no buffer entry. Interruption, rejection by the pool and
    * any other failure are reported as DMCException 2565, 2566 and 2567.
    */
   private void invokeThreadPool(List taskList, int threadCount) throws DMCException {

      try {
    	 
	     // Timeout scales with the number of tasks per pool thread
	     int timeOut = DMC_MONITOR_THREAD_MAX_TIME
	        * ((threadCount + DMC_MONITOR_THREADPOOL_SIZE - 1) / DMC_MONITOR_THREADPOOL_SIZE);
		 // For example, with a pool of 5, a round time of 30 and 12 tasks, (12 + 4) / 5 = 3 rounds
		 // give 90 seconds; with no tasks the timeout is zero and the call returns at once.
		 executor.invokeAll(taskList, timeOut, TimeUnit.SECONDS);

      } catch (InterruptedException e) {
         logger.error(Messages.getString("2565"));
         logger.error(EpsonNetLogger.getStackTrace(e));
         throw new DMCException(2565, null);
      } catch (RejectedExecutionException e) {
         logger.error(Messages.getString("2566"));
         logger.error(EpsonNetLogger.getStackTrace(e));
         throw new DMCException(2566, null);
      } catch (Exception e) {
         logger.error(Messages.getString("2567"));
         logger.error(EpsonNetLogger.getStackTrace(e));
         throw new DMCException(2567, null);
      }

   }
   /**
    * The device ID is boxed as the key, and a later message for the same device replaces the
    * earlier one. Hashtable does not accept a null value, so the message must not be null.
    */
   synchronized void addPanelMessageTable(int deviceID,String panelMessage){
      this.consoleMsg.put(deviceID,panelMessage);
   }
}
