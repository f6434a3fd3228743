package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.Date;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * This class process the data at the time of expiration of the schedule
 * 
 */
class OneTimeJobTimerProcess extends TimerProcess {
    
	/**Log the error*/
	private static Logger logger = null;

	/** One time job*/
	private boolean isOneTimeJob = false;
	    
	/** Property for event type*/
	private String eventType;

	/** Timer id */
	private int timerId;	

	/**
     * Constructor for OnetimeJobTimerProcess class.
     * 
     * It sets the one time job execution
     * 
     * @param jobDetails The DTO containing the timer job details. 
     * @param isOneTimeJob This will be set based on the type of job whether it is one time
     * @throws TimerException In case of any corresponding error.
     */	
	public OneTimeJobTimerProcess(TimerJob jobDetails, boolean isOneTimeJob) throws TimerException {
		
		// The logger is static and is created by the first instance only; later instances reuse
		// it.
		if (logger==null){
			logger = EpsonNetLogger.getLogger(this.getClass().getName());
		}
		
		// Throws Exception if the given input is NULL
		if(jobDetails==null) {					
			// A null job is rejected before any of its fields are read, so callers get a
			// TimerException rather than a NullPointerException.
			EpsonNetError error = new EpsonNetError(3504,null);
			String errorMsg	= TimerConfigLoader.getErrorCodeData(3504);
			logger.error(errorMsg);
			throw new TimerException(error);  
		}
		
		//Sets the timer id, event type and one time job execution
		this.timerId 		= jobDetails.getTimerId();
		this.eventType 		= jobDetails.getEventType();
		// These fields are set before scheduleJob runs because the scheduled task reads them when
		// it calls processJob.
		this.isOneTimeJob 	= isOneTimeJob;
		
		// Schedules the job
		scheduleJob(jobDetails.getBaseTime());
		
	}

	/**
	 * Sets the eventType 
	 * @param eventType
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * TimerTask of one time job
	 * @see java.util.TimerTask
	 */
	class JobTimerTask	extends TimerTask {
	    
		/**
		 * Schedule to run the process Job of timer process in timer 
		 * @see java.util.TimerTask#run()
		 */
		public void run() {
			// processJob catches TimerException itself, so run() needs no handler of its own.
			processJob();
		}
	}
	
	/**
	 * Schedule the job
	 * @param scheduledDate base execution time
	 * @throws TimerException
	 */
	private void scheduleJob (Date scheduledDate) throws TimerException {
	    
		logger.debug("scheduleFirstTime");

		try {
			// An IllegalStateException from scheduling becomes a TimerException that carries the
			// timer id.
			super.schedule(new JobTimerTask(), scheduledDate);
		} catch (IllegalStateException e) {
			Object[] params = {new Integer(timerId)};
			String errorCode = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3524), params);
			logger.error(errorCode);
			EpsonNetError error = new EpsonNetError(3524, params);
			throw new TimerException(error);  
		}
	}

	/**
	 * Send event to Event manager
	 */
	public void sendEvent() { 
	    
	    logger.debug("sendEvent");
	    
		try	{
			//Send event of eventType to Event Manager
			EventManager eventManager = new EventManager();
			TimerEvent timerEvent = new TimerEvent(timerId);
			timerEvent.setEventType(eventType);
			eventManager.processEvent(timerEvent);
		} catch (EventManagementException e) {
			// A failed event is only logged, so processJob still cancels the job as though the
			// event had been sent.
			Object[] params = {new Integer(timerId)};
			String errorCode = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3673), params);
			logger.error(errorCode);
		}		
	}

	/**
	 * Remove the one time job from the Timer
	 * @throws TimerException
	 */
	public void cancelJob () throws TimerException {
	    
	    Timer timer = null;
	    
	    logger.debug("cancelJob");
	    
        timer = Timer.getTimer();        
        // Removes the job from the Timer
        timer.removeJob(timerId);
        
        // The job is removed from the Timer registry before its task is cancelled.
        super.cancel();	    
	}

	/**
	 * One time Job is process and removes the job from the schedule
	 */
	public void processJob(){
	    
		TimerDbwrapper timerDbwrapper = null;	
		
		logger.debug("processJob");
		
		try	{
			// The event is sent before the job is cancelled, so the single run fires even though
			// cancellation follows at once.
			sendEvent();
			cancelJob();
			
			// Update in DB only for one time jobs
			if(isOneTimeJob) {
				// Jobs built with false, such as those from scheduleRestartJob, are only cancelled
				// here and leave their stored execution details unchanged.
				timerDbwrapper = new TimerDbwrapper();
				timerDbwrapper.updateExecutionDetails(timerId, TimerConstant.EXECUTION_TIME_JOB_COUNT_JOB_STATUS_UPDATE);
			}
		} catch (TimerException e) {
			Object[] params1 = {new Integer(timerId)};
			String errorCode1 = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3516), params1);
			logger.error(errorCode1);
		}
	}

	/**
	 * Not used for one time jobs
	 */	
	public void setFrequency(int frequncy) {
	    
	}
	
	/**
	 * Not used for one time jobs
	 */
	public void setNumberOfTimesTobeExecuted(int numberOfTimes) {
	    
	}
}
