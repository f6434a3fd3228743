/*
 * Looks up and registers one timer job per job name, using the name as the timer event type. The
 * constructor adopts the id of an existing job with that name. createJob either returns an
 * existing job's id or builds a new job: it asks the subclass for the schedule through
 * setJobSchedule, registers the handler for the event, and then creates the job. changeSchedule
 * reloads the job by the stored jobId and applies setJobSchedule again, so it relies on jobId
 * being set first. Timer and event-management failures are rethrown as EpsonnetAppException with
 * code "UM50".
 */
package com.epson.epsonnet.webapp.common;

import com.epson.epsonnet.commoncore.EventManagementException;
import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;

import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AbstractJobHandler {
	private static Logger logger = Logger.getLogger(AbstractJobHandler.class);
	
	/**
	 * Holds 0 until an existing job is found or createJob stores a new timer id.
	 */
	private int jobId;
	private String jobName = null;
	

	protected AbstractJobHandler(String jobName) throws EpsonnetAppException {
    	try {
			Timer timer = Timer.getTimer();
			this.jobName = jobName;
	    	SearchTimerJob jobSearch = new SearchTimerJob();
	    	jobSearch.setEventType(this.jobName);
	    	List jobs = timer.searchTimerJobs(jobSearch);
	    	// An existing job is adopted only when exactly one matches. None or several matches
	    	// leave jobId at 0.
	    	if (jobs.size() == 1) {
	    		logger.info("Job already exists");
	        	TimerJob existingJob = (TimerJob)jobs.get(0);
	        	this.jobId = existingJob.getTimerId();
	    	} else {
	    		this.jobId = 0;
	    	}
    	} catch (TimerException timerEx) {
    		throw new EpsonnetAppException("UM50", timerEx);
    	}
		
	}
	
	public int getJobId() {
		return jobId;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	
	public int createJob(IEventHandler handler) throws EpsonnetAppException {
		logger.debug("createJob");
		try {
	    	Timer timer = Timer.getTimer();
	    	TimerJob job = new TimerJob();
	
	    	SearchTimerJob jobSearch = new SearchTimerJob();
	    	jobSearch.setEventType(jobName);
	    	
	    	List jobs = timer.searchTimerJobs(jobSearch);
	    	// Unlike the constructor, any match counts here. The first match's id is returned and
	    	// this.jobId is left unchanged.
	    	if (jobs.size() > 0) {
	    		logger.info("Job already exists");
	        	TimerJob existingJob = (TimerJob)jobs.get(0);
	        	return existingJob.getTimerId();
	    	}

	    	setJobSchedule(job);
	    	job.setEventType(jobName);
	    	
	    	EventManager em = new EventManager();
	    	HashSet handlerSet = new HashSet();
	    	handlerSet.add(handler);
	    	// addHandler fails when the event is not registered yet; the event is then added
	    	// together with the handler set. A handler that is already registered (3810) is kept.
	    	try {
	    		em.addHandler(jobName, handlerSet);
	    	} catch (EventManagementException eventEx) {
	    		if (eventEx.getEpsonNetError().getErrorCode() != 3810)
	    			em.addEvent(jobName, handlerSet);
	    	}
	
	    	// Only the new-job path stores the id that the timer returns, so getJobId reflects it
	    	// afterwards.
	    	this.jobId = timer.createJob(job);
		} catch (TimerException timerEx) {
			logger.error("Timer Error", timerEx);
			throw new EpsonnetAppException("UM50" , timerEx);
    	}catch (EventManagementException eventEx) {
    		logger.error("EventManagemer Error", eventEx);
			throw new EpsonnetAppException("UM50" , eventEx);
    	}
		return jobId;
	}
	
	/**
	 * Subclasses set the schedule fields on the job. The same hook serves both creation and
	 * schedule changes.
	 */
	public abstract void setJobSchedule(TimerJob job) throws EpsonnetAppException;
	
	public void changeSchedule() throws EpsonnetAppException {
		try {
	    	Timer timer = Timer.getTimer();
	    	TimerJob job = timer.getJobDetails(jobId);
			setJobSchedule(job);
	    	
			timer.modifyJob(job);
    	} catch (TimerException timerEx) {
    		// A TimerException with code 3670 is swallowed, so the method returns normally without
    		// modifying the job.
    		if (timerEx.getEpsonNetError().getErrorCode() != 3670) {
	    		logger.error("Error occurred while modifying the job ", timerEx);
	    		throw new EpsonnetAppException("UM50", timerEx);
    		}
    	}
	}
	
}
