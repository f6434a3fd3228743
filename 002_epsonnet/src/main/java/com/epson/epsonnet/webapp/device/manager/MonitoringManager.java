/*
 * Connects the settings pages to the device monitor layer. It finds or creates the error and
 * consumable monitor functions, turns notification-condition beans into per-category level sets
 * and back again, reports the consumable monitoring schedule from its timer job, and reads and
 * writes notification mail settings through iBATIS. Both monitor lookups follow one pattern: build
 * a candidate function bound to a timer ID and the registered device IDs, then reuse the first
 * function already stored for that timer or else add the candidate. Conditions are saved by
 * passing the result of getMonitorFunctionData to updateEMData and read back with
 * getDefaultNotificationConditionValues; the two directions agree only because each level expands
 * to a set of a different size. Failures surface as EpsonnetAppException carrying a code such as
 * DM150 or DM151.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.monitor.ConsumableMonitorFunctionData;
import com.epson.epsonnet.device.monitor.ErrorMonitorFunctionData;
import com.epson.epsonnet.device.monitor.IMonitorFunctionData;
import com.epson.epsonnet.device.monitor.MonitorManager;
import com.epson.epsonnet.util.EpsonNetException;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.MonitoringScheduleBean;
import com.epson.epsonnet.webapp.device.beans.NotificationConditionSettingBean;
import com.epson.epsonnet.webapp.device.beans.NotificationMailSettingBean;
import com.epson.epsonnet.webapp.device.util.ConsumableTimer;
import com.epson.epsonnet.webapp.device.util.FailureInfoTimer;
import com.epson.epsonnet.webapp.device.util.MonitorConstants;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds no monitor state of its own; each call fetches MonitorManager.getInstance() or
 * Timer.getTimer() afresh, so instances share only the SQL map client.
 */
public class MonitoringManager {


	private static final Logger logger = Logger.getLogger(MonitoringManager.class);
	/**
	 * Set once by the constructor and used only by the two mail-settings methods.
	 */
	private SqlMapClient sqlMap = null;
	
	/**
	 * This constructor obtains the EpsonNetSqlMap client
	 */
	public MonitoringManager() throws EpsonnetAppException{
		
		// Any failure to obtain the client, checked or unchecked, is rethrown as DM151, so
		// construction fails instead of leaving the field unset after an exception.
		try{
			sqlMap = EpsonNetSqlMap.getSqlMap();			
		} catch(Exception sqlExp){
			throw new EpsonnetAppException("DM151",sqlExp);
		}
}
	
			
	/**
	 * Returns the error monitor function tied to the failure-info timer and creates and stores it
	 * on first use. The FailureInfoTimer's timer ID is the lookup key. When functions already
	 * exist for that timer, only the first ID in the list is used and the candidate built here is
	 * discarded, so an existing function keeps whatever device set it was stored with.
	 */
	public ErrorMonitorFunctionData getMonitorFunctionData() throws EpsonnetAppException{
		
		logger.debug("Creating the ErrorMonitorfunction Object");
		
		MonitorManager manager=null;
		IMonitorFunctionData monitorFunction=null;
		ErrorMonitorFunctionData emf=null;
		ErrorMonitorFunctionData _monitorFunction=null;
		FailureInfoTimer fTimer=new FailureInfoTimer();
		int timerID=fTimer.getTimerId();
		 // Gathered before the lookup because a newly added function is stored with exactly these
		 // registered device IDs.
		 HashSet deviceSet=getDeviceSet();
		 if(deviceSet==null){
			 logger.error("device set is null");
			 throw new EpsonnetAppException("DM150",null); 
		 }		 
	  	try{
	         manager=MonitorManager.getInstance();
		  	 ArrayList monitorIdList=null;
		  	 
		  	 // Candidate only: its timer ID drives the lookup, and it is persisted only when
		  	 // nothing is found.
		  	 _monitorFunction =new ErrorMonitorFunctionData(
						timerID,"ErrorMonitorFunction", "This is Error Monitoring Function",
						deviceSet, null,true,true);
		  	 
				monitorIdList = manager.findMonitorFunctionIDsByTimerID(_monitorFunction.getTimerID());
				int monitorID = 0;
				
				if(monitorIdList.size() == 0){
					logger.debug("creating ErrorMonitorFucntion Object if monitorID is zero");
					// The record is read back by its new ID instead of returning the candidate, so
					// the caller gets the function as the manager holds it.
					monitorID = manager.addMonitorFunction(_monitorFunction);
					monitorFunction = manager.getMonitorFunctionData(monitorID);
					emf = (ErrorMonitorFunctionData)monitorFunction;
				} else if(monitorIdList.size() > 0){
						logger.debug("getting the ErrorMonitorFucntion Object");
						Object o = monitorIdList.get(0);
						 // IDs come back untyped; going through toString and Integer accepts a
						 // numeric object or its string form, e.g. "12" becomes 12, while a
						 // non-numeric value throws NumberFormatException, which is not caught
						 // here.
						 monitorID = new Integer(o.toString());
						monitorFunction = manager.getMonitorFunctionData(monitorID);
						emf = (ErrorMonitorFunctionData)monitorFunction;
				}
	  	} 
	  	catch (EpsonNetException enx) {
	  		logger.error("Failed to create or get  the ErrorMonitorFunction Object");
	  		throw new EpsonnetAppException("DM151",enx);
		}
	 	return emf;
		
	}
	/**
	 * Writes each category of the condition bean to the error monitor function, with one persisted
	 * update per category. A null bean field leaves that category untouched, "Do Not Notify"
	 * (matched case-sensitively) removes the category, and any other value is expanded by
	 * addErrorLevels into that level plus the more severe ones. For example, a cover value of
	 * "warning" saves cover as {warning, error, service call error}.
	 */
	public void updateEMData(NotificationConditionSettingBean conditionBean,ErrorMonitorFunctionData monitorFunction) throws EpsonnetAppException{
			logger.debug("Updating the ErrorMonitorFunction Object");
			if(conditionBean==null){
				logger.error("conditionBean is null");
				throw new EpsonnetAppException("DM151",null);	
			}
			if(monitorFunction==null){
				logger.error("monitorFunction is null");
				throw new EpsonnetAppException("DM151",null);	
			}			
			// One set is reused for every category and emptied after each call; removeAll of
			// itself clears it.
			Set newNotificationLevel=new HashSet();
			String category=null;
		
			// Communication is not expanded: its raw value becomes a one-element set. A value of
			// "Do Not Notify" still reaches updateEMFData, which then removes the category.
			if(conditionBean.getNotificationError()!= null){
				newNotificationLevel.add(conditionBean.getNotificationError());
				updateEMFData(monitorFunction, "communication",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			// The same pattern repeats for every later category, and only the bean getter and the
			// category key change; paper jam is stored under "jam" and printing unit under
			// "printParts".
			if(conditionBean.getCover()!= null && (!conditionBean.getCover().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getCover(), newNotificationLevel);
				updateEMFData(monitorFunction, "cover",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getCover())){
				newNotificationLevel.add(conditionBean.getCover());
				updateEMFData(monitorFunction, "cover",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			if(conditionBean.getPaperJam()!= null && (!conditionBean.getPaperJam().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getPaperJam(), newNotificationLevel);
				updateEMFData(monitorFunction, "jam",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getPaperJam())){
				newNotificationLevel.add(conditionBean.getPaperJam());
				updateEMFData(monitorFunction, "jam",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			if(conditionBean.getPrintingUnit()!= null && (!conditionBean.getPrintingUnit().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getPrintingUnit(), newNotificationLevel);
				updateEMFData(monitorFunction, "printParts",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getPrintingUnit())){
				newNotificationLevel.add(conditionBean.getPrintingUnit());
				updateEMFData(monitorFunction, "printParts",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			
			// Consumables life is keyed "suppliesVolume" while other consumables use "supplies";
			// these keys must match the ones read back in getDefaultNotificationConditionValues.
			if(conditionBean.getConsumablesLife()!= null && (!conditionBean.getConsumablesLife().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getConsumablesLife(), newNotificationLevel);
				updateEMFData(monitorFunction, "suppliesVolume",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getConsumablesLife())){
				newNotificationLevel.add(conditionBean.getConsumablesLife());
				updateEMFData(monitorFunction, "suppliesVolume",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			if(conditionBean.getConsumablesOthers()!= null && (!conditionBean.getConsumablesOthers().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getConsumablesOthers(), newNotificationLevel);
				updateEMFData(monitorFunction, "supplies",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getConsumablesOthers())){
				newNotificationLevel.add(conditionBean.getConsumablesOthers());
				updateEMFData(monitorFunction, "supplies",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
		
			if(conditionBean.getOperationPanel()!= null && (!conditionBean.getOperationPanel().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getOperationPanel(), newNotificationLevel);
				updateEMFData(monitorFunction, "panel",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getOperationPanel())){
				newNotificationLevel.add(conditionBean.getOperationPanel());
				updateEMFData(monitorFunction, "panel",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			
			// Remaining paper is keyed "paperVolume", separate from paper delivery, which is keyed
			// "paper".
			if(conditionBean.getRemainingPaper()!= null && (!conditionBean.getRemainingPaper().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getRemainingPaper(), newNotificationLevel);
				updateEMFData(monitorFunction, "paperVolume",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getRemainingPaper())){
				newNotificationLevel.add(conditionBean.getRemainingPaper());
				updateEMFData(monitorFunction, "paperVolume",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			if(conditionBean.getPaperDelivery()!= null && (!conditionBean.getPaperDelivery().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getPaperDelivery(), newNotificationLevel);
				updateEMFData(monitorFunction, "paper",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getPaperDelivery())){
				newNotificationLevel.add(conditionBean.getPaperDelivery());
				updateEMFData(monitorFunction, "paper",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			// Configuration change is keyed "configurationChange" and the catch-all setting below
			// is keyed "other".
			if(conditionBean.getSettingConfigurationChange()!= null && (!conditionBean.getSettingConfigurationChange().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getSettingConfigurationChange(), newNotificationLevel);
				updateEMFData(monitorFunction, "configurationChange",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getSettingConfigurationChange())){
				newNotificationLevel.add(conditionBean.getSettingConfigurationChange());
				updateEMFData(monitorFunction, "configurationChange",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}
			if(conditionBean.getOthers()!= null && (!conditionBean.getOthers().equals("Do Not Notify"))){
				addErrorLevels(conditionBean.getOthers(), newNotificationLevel);
				updateEMFData(monitorFunction, "other",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}else if("Do Not Notify".equals(conditionBean.getOthers())){
				newNotificationLevel.add(conditionBean.getOthers());
				updateEMFData(monitorFunction, "other",newNotificationLevel);
				newNotificationLevel.removeAll(newNotificationLevel);
			}

	}
	
	/**
	 * Adds the given error level and the more severe levels it implies to the set.
	 */
	void addErrorLevels(String errorLevel,Set errorSet){

		// Matching ignores case but the strings added are fixed, so "ERROR" still stores "error".
		// Each level gives a set of a different size, from 1 for service call error to 4 for
		// Information, and getSelectedNotificationLevel relies on that size to read the choice
		// back. An unrecognized value adds nothing and leaves the set empty.
		if(errorLevel.equalsIgnoreCase("service call error")){
			errorSet.add("service call error");
		}else if(errorLevel.equalsIgnoreCase("error")){
			errorSet.add("error");
			errorSet.add("service call error");
		}else if(errorLevel.equalsIgnoreCase("warning")){
			errorSet.add("warning");
			errorSet.add("error");
			errorSet.add("service call error");
		}else if(errorLevel.equalsIgnoreCase("Information")){
			errorSet.add("error");
			errorSet.add("warning");
			errorSet.add("Information");
			errorSet.add("service call error");
		}
	}
	
	/**
	 * Applies one category's level set to the function, persists it and returns the manager's
	 * result from the first save. A set holding "Do Not Notify" drops the category; any other set,
	 * even an empty one, is written as that category's levels.
	 */
	private boolean updateEMFData(ErrorMonitorFunctionData monitorFunction, String category,Set newNotificationLevel)throws EpsonnetAppException {
		logger.debug("Updating the ErrorMonitorFunction in Db");
		MonitorManager manager=null;
		boolean update = false; 
		if(monitorFunction==null){
			logger.error("ErrorMonitorFunction object is null");
			throw new EpsonnetAppException("DM151",null);
		}
		if(category==null){
			logger.error("category is null");
			throw new EpsonnetAppException("DM151",null);
		}
		if(newNotificationLevel==null){
			logger.error("newNotificationLevel is null");
			throw new EpsonnetAppException("DM151",null);
		}
		// The category list is read before any change and is consulted only on the removal path; a
		// null list is reported as DM1151, not DM151.
		List catList = monitorFunction.getNotificationCategories();
		if(catList==null){
			logger.error("category list is null");
			throw new EpsonnetAppException("DM1151",null);
		}
		try{
		   manager = MonitorManager.getInstance();
		  boolean remove=false;
		 
		   // The save runs even when the category was absent, so the function is written once
		   // either way.
		   if (newNotificationLevel.contains("Do Not Notify")){
		    if(catList.contains(category))
		    monitorFunction.removeNotificationLevel(category);
		    update = manager.modifyMonitorFunction(monitorFunction);
		   }
		   if (!newNotificationLevel.contains("Do Not Notify")){
		    monitorFunction.addNotificationLevel(category, newNotificationLevel);		
		    update = manager.modifyMonitorFunction(monitorFunction);
		    // When removal reports success, the function is saved once without the category, then
		    // the levels are added again and saved, so the stored record ends up holding the new
		    // set. The results of these later saves are not returned.
		    remove =monitorFunction.removeNotificationLevel(category);
		    if(remove==true){		     
		     manager.modifyMonitorFunction(monitorFunction);
		     monitorFunction.addNotificationLevel(category, newNotificationLevel);
		     manager.modifyMonitorFunction(monitorFunction);
		    }

		   }
		}catch(EpsonNetException enx){
			logger.error("Error while updating NotificationCondition data in the Db");
			throw new EpsonnetAppException("DM154",enx);
		}
		return update;
	}
	
	/**
	 * Returns the consumable monitor function for the consumable-monitoring timer and creates it
	 * on first use. Among the searched timer jobs, one whose event type equals
	 * CONSUMABLEMONITORING (ignoring case) supplies the timer ID. With no match, or with no jobs
	 * at all, ConsumableTimer's default ID is used, and the find-or-add step then mirrors
	 * getMonitorFunctionData.
	 */
	public ConsumableMonitorFunctionData getConsumableData() throws EpsonnetAppException{
		logger.debug("creating the ConsumableMonitorFunction Object");
		ConsumableMonitorFunctionData consumableData=null;
		ConsumableMonitorFunctionData cmf=null;
		IMonitorFunctionData monitorFunction=null;
		int timerID=0;
  	try{
  		TimerJob timerJob = new TimerJob();
  		SearchTimerJob searchTimerJob = new SearchTimerJob();
  		Timer timer= Timer.getTimer();
  		List timerList=timer.searchTimerJobs(searchTimerJob);
  		logger.debug("getting the existing timerID from the timerJob ");
  		
  		if(timerList.size()>0){
  			for(int timerIndex=0;timerIndex<timerList.size();timerIndex++){
  				timerJob = (TimerJob)timerList.get(timerIndex);
  				// There is no break, so with several matching jobs the last one in list order
  				// wins.
  				if(timerJob.getEventType().equalsIgnoreCase("CONSUMABLEMONITORING")){
  					timerID = timerJob.getTimerId();
  				}
  			}
  			// Zero also means "not found", so a matching job whose timer ID really is 0 falls back
  			// to the default as well.
  			if(timerID==0){
  				logger.debug("Creating the default timerID for Consumable Monitoring if timerID is zero");
  				ConsumableTimer cTimer=new ConsumableTimer();
  				timerID=cTimer.getDefaultTimerID();
  			}
  			
  		}else if(timerList.size()==0){
				logger.debug("Creating the default timerID for Consumable Monitoring if timerID is zero");
				ConsumableTimer cTimer=new ConsumableTimer();
				timerID=cTimer.getDefaultTimerID();
			}
  		HashSet deviceSet=getDeviceSet();		  	
  		 ArrayList monitorIdList=null;
  		 MonitorManager manager=null;
		 manager = MonitorManager.getInstance();  		 
		 consumableData = new ConsumableMonitorFunctionData(
		 		timerID,"ConsumableMonitorFunction", "This is Consumable Monitoring Function",
				deviceSet, null,true,true);
		 // Only the first stored function for the timer is reused; the candidate's current device
		 // set is kept only when the candidate is newly added.
		 monitorIdList = manager.findMonitorFunctionIDsByTimerID(consumableData.getTimerID());
		 int monitorID = 0;
		  if(monitorIdList.size() == 0)
		   {
		    monitorID = manager.addMonitorFunction(consumableData);
		    monitorFunction = manager.getMonitorFunctionData(monitorID);
		    cmf = (ConsumableMonitorFunctionData)monitorFunction;		   
		   }else if(monitorIdList.size() > 0){		   		
		    Object o = monitorIdList.get(0);
		    monitorID = new Integer(o.toString());
		    monitorFunction = manager.getMonitorFunctionData(monitorID);	   
		    cmf = (ConsumableMonitorFunctionData)monitorFunction;	  	   
		   }
  	} 
  	catch (EpsonNetException dmc) {
  		logger.error("Failed to create or get the consumable monitor object");
  		throw new EpsonnetAppException("DM151",dmc);
	}
  	return cmf;
	}
 /**
  * Saves a caller-modified consumable function as it is and returns the manager's result; null
  * input is reported as DM157.
  */
 public boolean updateConsumableMonitorFunctionData(ConsumableMonitorFunctionData cmf) throws EpsonnetAppException{
  MonitorManager manager=null;
  logger.debug("updating the ConsumableMonitorFunction");
  boolean update = false;
  if(cmf==null){
   logger.error("consumable monitorfunction object is null");
   throw new EpsonnetAppException("DM157",null);
  }
  try{
   manager = MonitorManager.getInstance();  
   update = manager.modifyMonitorFunction(cmf);
  }catch(EpsonNetException enx){
   logger.error("Error while updating the ConsumableMonitor data in the Db");
   throw new EpsonnetAppException("DM151",enx);
  }
  
  return update;
 }
	
	/**
	 * Builds the schedule page bean from the consumable function and its timer job. The warning
	 * level and notification flag come from the function. When the timer has job details, the
	 * previous and next run dates, hour, minute and the type-specific interval fields are filled
	 * in; without them, only the two function fields and the change flag are set.
	 */
	public MonitoringScheduleBean getMonitoringSchedulingSettings() throws EpsonnetAppException {
		MonitoringScheduleBean scheduleBean = new MonitoringScheduleBean();
		
		ConsumableMonitorFunctionData cmf = null;
		try {
			Timer timer= Timer.getTimer();
			cmf = getConsumableData();
			scheduleBean.setNotificationRemainingLevel(cmf.getWarningLevel());
			scheduleBean.setConsumableNotificationStatus(cmf.isNotification());
			TimerJob job = timer.getJobDetails(cmf.getTimerID());
			if(job!=null){
				int jobType = job.getJobType();
				// The previous run date is set only when the job has run at least once; otherwise
				// the field stays unset.
				if(job.getExecutionTime() != null){
					logger.debug("Previous execution  time is "+job.getExecutionTime());
					scheduleBean.setPreviousExecutionDate(ConsumableTimer.getFormattedDate(job.getExecutionTime()));
					
				}else{
					logger.debug("Previous execution  list is null");
				}
				// Asks for one upcoming run and uses it only if exactly one date comes back;
				// otherwise the next date stays unset.
				List nextExecutionList = timer.getNextExecutionDetails(cmf.getTimerID(),1);
				if(nextExecutionList != null && nextExecutionList.size()==1){
					logger.debug("next execution list is not null and the value is "+nextExecutionList.get(0));
					scheduleBean.setNextExecutionDate(ConsumableTimer.getFormattedDate((Date)nextExecutionList.get(0)));
				}else{
					logger.debug("next execution list is null");
				}
				
				scheduleBean.setSelectedhour(job.getHour());
				scheduleBean.setSelectedMinutes(job.getMinute());
				// Each job type reads different job fields. Hourly stores the interval as hourDay,
				// monthly stores the day as monthDay, daily stores the start date plus the
				// interval, and weekly stores the interval as weekDay. An unknown type leaves the
				// interval type unset.
				if(jobType==TimerConstant.HOUR_JOB){
					scheduleBean.setMonitoringIntervelType(jobType);
					scheduleBean.setHourDay(job.getInterval());
				}else if(jobType==TimerConstant.MONTH_JOB){
					scheduleBean.setMonitoringIntervelType(jobType);
					scheduleBean.setMonthDay(job.getDay());
				}else if(jobType==TimerConstant.DAY_JOB){
					scheduleBean.setMonitoringIntervelType(jobType);
					scheduleBean.setStartYear(job.getYear());
					// The month is shifted up by one for display, so a stored 0 shows as 1.
					scheduleBean.setStartMonth(job.getMonth()+1);
					scheduleBean.setStartDate(job.getDay());
					scheduleBean.setInterval(job.getInterval());
				}else if(jobType==TimerConstant.WEEK_JOB){
					scheduleBean.setMonitoringIntervelType(jobType);
					scheduleBean.setWeekDay(job.getInterval());
				}
				
			}
			// Reset on every successful read, whether or not job details were found.
			scheduleBean.setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_OFF);
		} catch (EpsonNetException enx) {
			logger.error("Failed to get the ConsumableSchedule data from the Db");
			throw new EpsonnetAppException("DM151", enx);
		}
		return scheduleBean;
	}
	
	
	/**
	 * Despite the "default" in its name, reads the currently stored conditions from the error
	 * monitor function (creating it if missing) and turns them into the bean that updateEMData
	 * consumes. A category absent from the list shows as "Do Not Notify"; a present category shows
	 * the label that matches the size of its level set.
	 */
	public NotificationConditionSettingBean getDefaultNotificationConditionValues() throws EpsonnetAppException{
	   logger.debug("Getting the notification condition data");
     NotificationConditionSettingBean conditionBean= new NotificationConditionSettingBean();
     ErrorMonitorFunctionData monitorFunction = null;
     monitorFunction=getMonitorFunctionData();
	    
	    if(monitorFunction==null){
	     logger.error("ErrorMonitorFunction object is null");
	     throw new EpsonnetAppException("DM151",null);
	    }
	    List categoryList=monitorFunction.getNotificationCategories();
	    if(categoryList==null){
	     logger.error("Category list is null");
	     throw new EpsonnetAppException("DM1151",null);
	    }
	    try{
	     // Communication reads back as "error" whenever it is present, whatever value updateEMData
	     // stored for it.
	     if(categoryList.contains("communication")){
	      conditionBean.setNotificationError("error");
	     }else{
	      conditionBean.setNotificationError("Do Not Notify");
	     }
	     if(categoryList.contains("cover")){
		      // For example, a cover set with three levels shows as "warning"; the same size-based
		      // mapping applies to every category below.
		      Set selectedLevel=monitorFunction.getNotificationLevel("cover");
		      conditionBean.setCover(getSelectedNotificationLevel(selectedLevel));
		      selectedLevel.remove(selectedLevel);
		     }else{
		      conditionBean.setCover("Do Not Notify");
		     }
	     if(categoryList.contains("jam")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("jam");
	      conditionBean.setPaperJam(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setPaperJam("Do Not Notify");
	     }
	     if(categoryList.contains("printParts")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("printParts");
	      conditionBean.setPrintingUnit(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setPrintingUnit("Do Not Notify");
	     }
	     if(categoryList.contains("suppliesVolume")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("suppliesVolume");
	      conditionBean.setConsumablesLife(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setConsumablesLife("Do Not Notify");
	     }
	     if(categoryList.contains("supplies")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("supplies");
	      conditionBean.setConsumablesOthers(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setConsumablesOthers("Do Not Notify");
	     }
	    
	     if(categoryList.contains("panel")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("panel");
	      conditionBean.setOperationPanel(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setOperationPanel("Do Not Notify");
	     } 
	     if(categoryList.contains("paperVolume")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("paperVolume");
	      conditionBean.setRemainingPaper(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setRemainingPaper("Do Not Notify");
	     }
	     if(categoryList.contains("paper")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("paper");
	      conditionBean.setPaperDelivery(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setPaperDelivery("Do Not Notify");
	     }
	     if(categoryList.contains("configurationChange")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("configurationChange");
	      conditionBean.setSettingConfigurationChange(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setSettingConfigurationChange("Do Not Notify");
	     }
	     if(categoryList.contains("other")){
	      Set selectedLevel=monitorFunction.getNotificationLevel("other");
	      conditionBean.setOthers(getSelectedNotificationLevel(selectedLevel));
	      selectedLevel.remove(selectedLevel);
	     }else{
	      conditionBean.setOthers("Do Not Notify");
	     }
	     // The notification on/off status comes from the function itself, not from any category.
	     conditionBean.setNotificationStatus(monitorFunction.isNotification());
	    }catch(DMCException enx){
	     logger.error("Error occured to while getting notification condition values from database"+enx.getMessage());
	     throw new EpsonnetAppException("DM151",enx);
	    }
	   
	    return conditionBean;
	}

	/**
	 * Inverts addErrorLevels by size alone: 1 gives service call error, 2 error, 3 warning and 4
	 * Information. The contents are never checked, and any other size, including an empty set,
	 * gives an empty string, so a category saved with an unrecognized level reads back blank.
	 */
	String getSelectedNotificationLevel(Set errorLevels)
	  {   
	      String selectedLevel = "";
	      if(errorLevels.size()==2)
	      {
	       selectedLevel = "error";
	      }else if(errorLevels.size()==3)
	      {
	       selectedLevel = "warning";
	      }else if(errorLevels.size()==4)
	      {
	       selectedLevel = "Information";
	      }else if(errorLevels.size()==1)
	      {
	    	  selectedLevel = "service call error";
	      }
	     return selectedLevel;
	  }
	  
	/**
	 * Writes the bean through the "updateNotification" statement. Zero affected rows counts as
	 * failure and is raised as DM165, so this method never creates a missing row.
	 */
	public void updateNotificationMailSettings(NotificationMailSettingBean mailSettingBean) throws EpsonnetAppException{
		try{
			int update = sqlMap.update("updateNotification", mailSettingBean);
			if(update == 0){
	    		logger.error("Error while updating the notification data");
	    		throw new EpsonnetAppException("DM165",null);
			}
			logger.info("updated the database successfully");
			
		}catch(SQLException sqlexp){
	    	logger.error("Error while updating the notification data");
	    	throw new EpsonnetAppException("DM1151",sqlexp);
		}
		catch (ClassCastException e) {
			logger.error("class cast exception");
    		throw new EpsonnetAppException("DM177",e);
		}
	}
		
	/**
	 * Looks up mail settings for one notification type through "selectNotificationDetails". When
	 * no row exists, it returns a fresh bean carrying only that type, so callers never receive
	 * null.
	 */
	public NotificationMailSettingBean getMailSettings(int notificationType) throws EpsonnetAppException{
		NotificationMailSettingBean mailSettings=null;
		try{
			mailSettings = (NotificationMailSettingBean)sqlMap.queryForObject("selectNotificationDetails", new Integer(notificationType));
			if(mailSettings == null){
				mailSettings = new NotificationMailSettingBean();
				mailSettings.setNotificationType(notificationType);
							
			}
		}catch(SQLException sqlexp){
	    	logger.error("Failed to retrive notification data from  Db");
        	throw new EpsonnetAppException("DM151",sqlexp);
	   }
		catch(ClassCastException e){
			logger.error("class cast exception");
			throw new EpsonnetAppException("DM177",e);
		}

		return mailSettings;
	}
	  
	/**
	 * Collects the IDs of devices returned for "REGISTER" as decimal strings, so device 7 becomes
	 * "7". Duplicate IDs collapse into one entry and no devices gives an empty set; a device
	 * lookup failure is reported as DM150.
	 */
	private HashSet getDeviceSet() throws EpsonnetAppException{
		
		DeviceManager dm = new DeviceManager();
		 List deviceList=new ArrayList();
		 HashSet deviceSet=new HashSet();
		 try{
     	deviceList=dm.getAllDevices("REGISTER");
       Iterator it = deviceList.iterator();
       int deviceID=0;
        while(it.hasNext()){
      		Device device=(Device)it.next();
      		deviceID=device.getDeviceId();    	    
      	    String  deID=Integer.toString(deviceID);  
      	    deviceSet.add(deID);    	    
     	    } 
		 	}catch(DMCException dmc){
		 		logger.error("Unable to get the devices");
		 		throw new EpsonnetAppException("DM150",dmc);		 		
		 	}
     		return deviceSet;
			}
	
		}
