/*
 * Backs the print log collection schedule screens: it reads the collection job from the shared
 * Timer into a ServerPrintLogScheduleBean, saves a changed schedule through a
 * LogStoreServiceJobHandler, and runs an immediate collection with LogProcessor. The view loader
 * is the hub; the edit, save, collect and cancel actions all call it, after their own work where
 * they have any, so on success the bean shows the stored schedule and last run time before the
 * page renders. Beans come from the current FacesContext's variable resolver on each call.
 * Failures become an EpsonnetAppException after the error page is set up, with the return page
 * differing by action.
 */
package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.log_storage.LogProcessor;
import com.epson.epsonnet.lms.log_storage.LogStoreServiceJobHandler;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ListBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerPrintLogScheduleBean;

import java.util.Date;
import java.util.HashMap;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class ServerPrintLogScheduleDelegator {

	
	/**
	 * Replaced by a new handler in each load and save call; it supplies the collection job's ID
	 * and last run date and applies schedule changes.
	 */
	LogStoreServiceJobHandler logStoreServiceJobHandler;
	/**
	 * Resolved from the faces context in load and save, so both work on the instance the page
	 * binds to.
	 */
	ServerPrintLogScheduleBean serverPrintLogScheduleBean;
	HashMap monitorServerMap;

	/**
	 * FacesContext of the last load or save call.
	 */
	FacesContext facesContext;
	/**
	 * Logger instance
	 */
	private static Logger logger = null;

	 static {
		 logger = EpsonNetLogger .getLogger("com.epson.epsonnet.webapp.system.server.delegator.ServerPrintLogScheduleDelegator");
	    }



	/**
	 * This method is used to get the details from LMS
	 * and set it to the UIComponents to be displayed in
	 * Edit the Print Log Collection Schedule screen
	 *
	 */
	public String showPrintLogScheduleDetailsForView() throws EpsonnetAppException{
		logger.debug("showPrintLogScheduleDetailsForView()");
		try{
			facesContext = FacesContext.getCurrentInstance();
			VariableResolver vr = facesContext.getApplication()
				.getVariableResolver();
			serverPrintLogScheduleBean = (ServerPrintLogScheduleBean) vr
				.resolveVariable(facesContext, "serverPrintLogScheduleBean");
			logStoreServiceJobHandler = new LogStoreServiceJobHandler();
			Date lastRunDate=logStoreServiceJobHandler.getLastRunDate();
			// A null last run date leaves the bean's earlier collection date text unchanged.
			if(null!=lastRunDate){
				serverPrintLogScheduleBean.setStrLastCollectionDateTime(
						LMSUtil.convertDateToString(lastRunDate));
			}
			Timer timer = Timer.getTimer();
			int jobId =logStoreServiceJobHandler.getJobId();
			// The job is looked up by ID in the shared Timer and may be null, which the checks
			// below allow for.
			TimerJob job = timer.getJobDetails(jobId);
			// 1 = collect at a fixed hour, 2 = collect at an interval in minutes
			int schedule=2;	
			// A null job or any job type other than DAY_JOB is shown as the interval option.
			if(job!=null&&job.getJobType()==TimerConstant.DAY_JOB){
				schedule=1;
			}
					
			serverPrintLogScheduleBean.setIntRadioButtonOption(schedule);
			String hours = SystemConfigLoader
	    		.getScreenLabelData("ss.srvprintlogschedule.hours");
			String min = SystemConfigLoader
	    		.getScreenLabelData("ss.srvprintlogschedule.min");
			
			// Schedule 1 implies job is non-null here; a day job at hour 3 yields " 3 " followed
			// by the hours label.
			if(schedule==1){
				serverPrintLogScheduleBean.setSelectedHour(job.getHour());
				serverPrintLogScheduleBean.setStrCollectionTime(new StringBuilder(" ")
					.append(job.getHour()).append(" ")
					.append(hours).toString());
			}else if(job!=null){
				// Interval jobs fill the minutes field and the text " <interval> " plus the
				// minutes label; when job is null neither branch runs, leaving both fields as they
				// were.
				serverPrintLogScheduleBean.setIntMinutes(job.getInterval()+"");
				serverPrintLogScheduleBean.setStrCollectionTime(new StringBuilder(" ")
					.append(job.getInterval()).append(" ")
					.append(min).toString());
			}
			

		} catch(LMSException abcEx){
			// Maps the LMS error code to a message key by replacing "e" with "SS7", falling back
			// to SS524 when the config lacks that key.
			String error_code = ListBean.replace(abcEx.getErrorCode(), "e", "SS7");
			EpsonnetAppException ex ;
				if(SystemConfigLoader.isKeyPresent(error_code)){
						ex = new EpsonnetAppException(error_code,abcEx);
				}else{
						ex = new EpsonnetAppException("SS524",abcEx);
				}
			// Errors while loading return to the menu selection page rather than the schedule
			// page.
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMenuSelect.jsp");
			throw ex;
		}
		catch (TimerException abcEx){
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			EpsonnetAppException ex = new EpsonnetAppException("SS524",abcEx);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMenuSelect.jsp");
			throw ex;
		}
		catch(Exception e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS524", e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMenuSelect.jsp");
			throw ex;
		}
		// Navigation outcome for the view screen; the edit loader returns "edittime" instead.
		return "collectionschedule";
	}

	/**
	 * This method is used to get the details from LMS
	 * and set it to the UIComponents to be displayed in
	 * Edit the Print Log Collection Schedule screen
	 *
	 */
	public String showPrintLogScheduleDetailsForEdit() throws EpsonnetAppException, LMSException{
		logger.debug("showPrintLogScheduleDetailsForEdit()");
		// Loads the same data as the view so the edit form starts from the stored schedule.
		this.showPrintLogScheduleDetailsForView();
			 return "edittime";
		}

	/**
	 * This method is used to set Collection schedule
	 * of the print log to LMS.
	 *
	 */
	public String savePrintLogScheduleDetails()
			throws EpsonnetAppException{
		logger.debug("savePrintLogScheduleDetails()");
		try{
			facesContext = FacesContext.getCurrentInstance();
			VariableResolver vr = facesContext.getApplication()
					.getVariableResolver();
			logStoreServiceJobHandler=new LogStoreServiceJobHandler();
			serverPrintLogScheduleBean = (ServerPrintLogScheduleBean) vr
				.resolveVariable(facesContext, "serverPrintLogScheduleBean");
			// Failures here, including a non-numeric minutes value, go to the error page below.
			// Option 1 passes the selected hour; any other option passes the minutes text
			// parsed as an int.
			if(serverPrintLogScheduleBean.getIntRadioButtonOptionForSave()==1){
				logStoreServiceJobHandler.changeSechdule(serverPrintLogScheduleBean.
						getIntRadioButtonOptionForSave(), 
					serverPrintLogScheduleBean.getSelectedHour());
			}else{
				logStoreServiceJobHandler.changeSechdule(serverPrintLogScheduleBean.
						getIntRadioButtonOptionForSave(), 
					Integer.parseInt(serverPrintLogScheduleBean.getIntMinutes()));
			}
			

		}catch(LMSException abcEx){
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			String error_code = ListBean.replace(abcEx.getErrorCode(), "e", "SS7");
			EpsonnetAppException ex ;
			if(SystemConfigLoader.isKeyPresent(error_code)){
				ex = new EpsonnetAppException(error_code,abcEx);
			}else{
				ex = new EpsonnetAppException("SS525",abcEx);
			}
				// Save errors return to the schedule page, with SS525 as the fallback code.
				EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvPrintLogSchedule.jsp");
				throw ex;
		}catch(Exception e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS525", e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvPrintLogSchedule.jsp");
			throw ex;
		}
		// Reloads after saving so the bean shows the schedule as now stored; a failure in this
		// reload goes to the menu page with SS524 rather than SS525.
		showPrintLogScheduleDetailsForView();
		return "set";
	}

	public String collectNow() throws EpsonnetAppException {
		logger.debug("Collect Now");
		try{
			LogProcessor logProcessor = new LogProcessor();
			// The action waits for processAllLogs to return before reloading; any failure becomes
			// SS100 on the schedule page.
			logProcessor.processAllLogs();
		}catch(Exception abcEx){
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			EpsonnetAppException ex = new EpsonnetAppException("SS100",abcEx);
				EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvPrintLogSchedule.jsp");
			throw ex;
		}
		// Reloading after collection shows the last run date as stored once processing ends.
		showPrintLogScheduleDetailsForView();
		return "collectNow";
	}

	public String collectNowForEdit() throws EpsonnetAppException {
		logger.debug("Collect Now For Edit");
		try{
			LogProcessor logProcessor = new LogProcessor();
			// Same as collectNow, except failures return to the edit page and the outcome keeps
			// the user in the edit flow.
			logProcessor.processAllLogs();
		}catch(Exception abcEx){
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			EpsonnetAppException ex = new EpsonnetAppException("SS100",abcEx);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvPrintLogScheduleEdit.jsp");
			throw ex;
		}
		showPrintLogScheduleDetailsForView();
		return "collectNowForEdit";
	}

	/**
	 * Reloads the collection schedule details and navigates back.
	 */

	public String printScheduleEditcancel() throws EpsonnetAppException,LMSException{
		// Overwrites the bean's radio option and the active schedule's fields with stored values,
		// dropping unsaved edits before leaving.
		showPrintLogScheduleDetailsForView();
		return "cancel";
	}
}
