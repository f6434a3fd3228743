package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.Date;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * This class process the data when simpleJobTimerProcess is called
 */

class SimpleJobTimerProcess extends TimerProcess {
    
	/**Number of times the Job has to be executed*/
	private int numberOfTimesTobeExecuted				= 0;
	/**Frequency of the job*/
	private int frequncey;
	/**A job with particular eventType*/
	private String eventType;
	/**Log the error*/
	private static Logger logger = null;
	/**The id of the scheduled Job*/
    private int timerId;

	/**
     * Constructor for SimpleJobTimerProcess class.
     * 
     * It sets the simple job process
     * 
     * @param jobDetails The DTO containing the timer job details
     * @throws TimerException In case of any corresponding error.
     */	
	public SimpleJobTimerProcess(TimerJob jobDetails) throws TimerException {
		
		DateIterator dateIterator			= null;
		
		// Only the first instance creates the shared static logger.
		if (logger==null){
			logger= EpsonNetLogger.getLogger(this.getClass().getName());
		}
		
		// Throws Exception if the given input is NULL
		if(jobDetails==null) {					
			EpsonNetError error = new EpsonNetError(3504,null);
			String errorMsg	= TimerConfigLoader.getErrorCodeData(3504);
			logger.error(errorMsg);
			throw new TimerException(error);  
		}		
		
		// Frequency and job count are both checked before either is used to work out the remaining
		// runs.
		if (jobDetails.getFrequency() < 0) {
			Object[] params = {new Integer(jobDetails.getTimerId())};
			String errorMsg = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3522), params);
			logger.error(errorMsg);
			EpsonNetError error = new EpsonNetError(3522, params);
			throw new TimerException(error);
		}
		// Remaining runs are frequency minus jobCount. For example, frequency 5 and jobCount 2
		// leave 3 runs. If jobCount exceeds frequency the result is zero or less, and the job is
		// cancelled after its first run.
		if (jobDetails.getJobCount() < 0) {
			Object[] params = {new Integer(jobDetails.getTimerId())};
			String errorMsg = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3523), params);
			logger.error(errorMsg);
			EpsonNetError error = new EpsonNetError(3523, params);
			throw new TimerException(error);
		}
		//Number of times Job has to be execute is set
		numberOfTimesTobeExecuted	= jobDetails.getFrequency() - jobDetails.getJobCount();
		//Set the global values
		this.timerId 				= jobDetails.getTimerId();
		this.eventType				= jobDetails.getEventType();
		this.frequncey 				= jobDetails.getFrequency();
		// DateIterator container is initialized 
		dateIterator 				= new DateIterator(jobDetails);
		
		// Job is scheduled
		scheduleJob(dateIterator.getFirstScheduledDate(),dateIterator.getInterval());		
	}

	/**
	 * sets the frequency
	 * @param frequncy
	 */
	public void setFrequency(int frequncy) {
		// Only the frequency changes here. The remaining-run count set in the constructor is kept
		// as it was.
		this.frequncey = frequncy;			
	}

	/**
	 * sets the number times the job should be executed if frequence is mentioned
	 * @param numberOfTimes
	 */
	public void setNumberOfTimesTobeExecuted(int numberOfTimes) {
		this.numberOfTimesTobeExecuted = numberOfTimes;
	}
	
	/**
	 * sets the event type
	 * @param eventType
	 */
	public void setEventType(String eventType) {     
	    this.eventType = eventType;
	}

	/**
	 * TimerTask that processes the job
	 */
	class JobTimerTask	extends TimerTask {
		/**
		 * Schedule the job by running the Timertask
		 */
		public void run()	{    
		    // processJob catches TimerException itself, so run() needs no handler of its own.
		    processJob();
		}
	}
	
	/**
	 * Schedules the job to repeat at the given interval
	 * @param firstTime scheduled date
	 * @param interval interval date
	 * @throws TimerException
	 */
	private void scheduleJob (Date firstTime, long interval) throws TimerException {
		logger.debug("scheduleFirstTime");

		Object[] params;
		String errorMsg;
		
		try {
			//Creates a new task and schedule it 
			super.schedule(new JobTimerTask(), firstTime, interval);
		} catch (IllegalStateException e) {
			params	= new Object[] {new Integer(timerId)};
			errorMsg 	= EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3524), params);
			logger.error(errorMsg);
			EpsonNetError error = new EpsonNetError(3524, params);
			throw new TimerException(error);  
		}
	}

	/**
	 * The matched job is sent to Event Manager to execute
	 */
	public void sendEvent() {
		Object[] params;
		String errorMsg;
		
		logger.debug("sendEvent");

		try {
			EventManager eventManager = new EventManager();
			TimerEvent timerEvent = new TimerEvent(timerId);
			//Set the eventType of job and send the event.
			timerEvent.setEventType(eventType);
			eventManager.processEvent(timerEvent);
		} catch (EventManagementException e) {
			//If the event executed is not successful, the error is logged
			params = new Object[] {new Integer(timerId)};
			// A failed event is only logged, so processJob still counts the run.
			errorMsg = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3673), params);
			logger.error(errorMsg);
		}		
	}

	/**
	 * Cancels the job and deletes it from the schedule
	 * @throws TimerException
	 */
	public void cancelJob() throws TimerException {	    
		logger.debug("cancelJob");
	    
		Timer timer = Timer.getTimer();
		// Removes the job from the timer
		timer.removeJob(timerId);
		//Calls the default time task cancel method.
         super.cancel();
    }

	/**
	 * To process the schedule
	 */
	public void processJob(){	
		logger.debug("processJob");
		Object[] params;
		String errorMsg;
		TimerDbwrapper	timerDbwrapper	= null;
		try	{
			sendEvent();
			timerDbwrapper	= new TimerDbwrapper();
			// Frequency 0 means no limit: the count is never decremented and the job is never
			// cancelled here.
			if (frequncey == 0) {
				timerDbwrapper.updateExecutionDetails(timerId, TimerConstant.EXECUTION_TIME_UPDATE);
			}else {
				// For example, frequency 3 and jobCount 0 give two runs that write 2. The third
				// run reaches 0, cancels the job and writes 3.
				numberOfTimesTobeExecuted--;

				if ( numberOfTimesTobeExecuted	<= 0) {
					// The job is cancelled before the final update. If cancelJob throws, the
					// update is skipped and only the error is logged.
					cancelJob();
					timerDbwrapper.updateExecutionDetails(timerId, TimerConstant.EXECUTION_TIME_JOB_COUNT_JOB_STATUS_UPDATE);
				} else {
					timerDbwrapper.updateExecutionDetails(timerId, TimerConstant.EXECUTION_TIME_JOB_COUNT_UPDATE);
				}			
			}		
		} catch (TimerException e) {
			params	= new Object[] {new Integer(timerId)};
			errorMsg 	= EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3516), params);
			logger.error(errorMsg);
		}	
	}
}
