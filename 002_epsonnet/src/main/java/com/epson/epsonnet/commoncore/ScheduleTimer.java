package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The job which creates a timer and schedule a job 
 */
class ScheduleTimer {
    
	/**Log the error*/
	private static Logger logger = null;
		
	/**
	 * Create the logger
	 */
	public ScheduleTimer(){
		// Only the first instance creates the shared static logger.
		if (logger==null){
			logger = EpsonNetLogger.getLogger(this.getClass().getName());
		}
	}

	/**
	 * Get the Maximum value of timer id from database
	 * @return Maximum value of timer id
	 * @throws TimerException
	 */
	public int getMaxTimerIdValue() throws TimerException {
	    
	    TimerDbwrapper timerDbwrapper = null;
	    
		timerDbwrapper	= new TimerDbwrapper();
		return timerDbwrapper.getMaxTimerIdValue();
	}

	/**
	 * Get all jobs from database and schedule the job in Timer
	 * @throws TimerException
	 */
	public void loadAndExecuteJobs() throws TimerException {
	    
		TimerDbwrapper	timerDbwrapper	= null;
		List	List				= null;
		Iterator listIterator			= null;
		TimerJob	jobDetails			= null;
		Timer 	timer				= null;
		
		logger.debug("loadAndExecuteJobs");
		
		timerDbwrapper	= new TimerDbwrapper();
		//Get all jobs from database
		List = timerDbwrapper.loadJobs();
		
		// A null or empty job list is not an error; it is only logged at info level.
		if (List == null || List.size()==0) {
			//Logs the no job exist in database
			logger.info(TimerConfigLoader.getErrorCodeData(7703));
			
		}else {
			listIterator = List.iterator(); 
			// Jobs the Timer already reports as started are skipped, so calling this method again
			// does not schedule them twice.
			timer = Timer.getTimer();
			
			while (listIterator.hasNext()) {
				//Get the job details from List
				jobDetails = (TimerJob)listIterator.next();
				
				// A null entry aborts the whole load. Jobs scheduled earlier in this loop stay
				// scheduled and registered.
				if(jobDetails == null) {					
					EpsonNetError error = new EpsonNetError(3504,null);
					String errorMsg	= TimerConfigLoader.getErrorCodeData(3504);
					logger.error(errorMsg);
					throw new TimerException(error);  
				}
				
				// If Execution Time is not null then we will set BaseTime=ExecutionTime
				if (jobDetails.getExecutionTime() != null) {					
					// The loaded job is changed in place, so it resumes from its stored execution
					// time rather than its original base time.
					jobDetails.setBaseTime(jobDetails.getExecutionTime());
				}
				
				// This check runs after the override, so a job fails here only when both its
				// execution time and its base time are null.
				if (jobDetails.getBaseTime() == null) {
					Object[] params = {new Integer(jobDetails.getTimerId())};
					String errorMsg=EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3527), params);
					EpsonNetError error = new EpsonNetError(3527,null);
					logger.error(errorMsg);
					throw new TimerException(error);  
				}
				//Checks the existing of job in timer
				if (!timer.isJobStarted(jobDetails.getTimerId())) {
					//schedule the job
					TimerProcess timerProcess = scheduleJob(jobDetails);
					//add the job in timer 
					timer.addJob(jobDetails.getTimerId(), timerProcess);
				}
			}
		}
	}
	
	/**
	 * It creates a timer process depending on the type of job and schedule it
	 * @param jobDetails Job details
	 * @return The timer process 
	 * @throws TimerException
	 */
	public TimerProcess  scheduleJob (TimerJob jobDetails) throws TimerException {
	    
		TimerProcess	timerProcess = null;
		
		logger.debug("scheduleJob");
		
		// creates the timer process by checking the type of job
		if (jobDetails.getJobType()==TimerConstant.ONE_TIME_JOB) {
			// Job type 8 is tested before isComplexJob, so such jobs always become one-time
			// processes with the database update enabled.
			timerProcess	= new OneTimeJobTimerProcess(jobDetails,true);
		} else if (TimerUtil.isComplexJob(jobDetails)) {
			timerProcess	= new ComplexJobTimerProcess(jobDetails);
		} else {
			timerProcess	= new SimpleJobTimerProcess(jobDetails);
		}
		if (timerProcess == null) {
			Object[] params1 = {new Integer(jobDetails.getTimerId())};
			String errorCode1 = EpsonNetLogger.getFormatedMessage(TimerConfigLoader.getErrorCodeData(3528), params1);
			EpsonNetError error = new EpsonNetError(3528, null);
			logger.error(errorCode1);
			throw new TimerException(error);  
		}
		
		return timerProcess;
	}
	
	/**
	 * Reschedules the job as a one time job with the current time as base time
	 * @param jobDetails job details
	 * @throws TimerException 
	 */
	public void scheduleRestartJob (TimerJob jobDetails) throws TimerException {
	    
		logger.debug("scheduleRestartJob");
		
		// Assign the current time as Base time. Not Execution Time.
		jobDetails.setBaseTime(new Date());
		// Sets the Base Time,Execution time and Interval time.
		new DateIterator(jobDetails);
		// Passing false means the run cancels the job without updating its stored execution
		// details.
		new OneTimeJobTimerProcess (jobDetails,false);	
	}	

	/**
	 * To get the details about  next scheduled execution 
	 * @param timerId Id of the scheduled job
	 * @param executionDetailsNo Number of execution details to get
	 * @return the execution detail about particular job
	 * @throws TimerException
	 */
	public List getNextExecutionDetails(int timerId, int executionDetailsNo) throws TimerException{
	    
	    TimerDbwrapper 	timerDbwrapper	= null;
		TimerJob 			jobDetails		= null;
		
		logger.debug("getNextExecutionDetails");
			
		// Both arguments are validated before the database is accessed.
		TimerUtil.validateTimerId(timerId);
		TimerUtil.validateExecutionDetailsNumber(executionDetailsNo);
		
		timerDbwrapper	= new TimerDbwrapper();
		//Get job details from database
		jobDetails = timerDbwrapper.retrieveJobDetails(timerId);
		//If job not found , throws the exception
		if (jobDetails == null) {
			EpsonNetError error = new EpsonNetError(3503,null);
			String errorMsg	= TimerConfigLoader.getErrorCodeData(3503);
			logger.error(errorMsg);
			throw new TimerException(error);  
		}
		// Status 3 and job type 8 return null rather than an empty list, so callers must handle
		// null.
		if (jobDetails.getStatus() == TimerConstant.JOB_STATUS_COMPLETE) {
			return null;
		} 
		if (jobDetails.getJobType()	==TimerConstant.ONE_TIME_JOB) {
			return null;
		}	
		if (jobDetails.getBaseTime() == null) {
			EpsonNetError error = new EpsonNetError(3521,null);
			String errorMsg	= TimerConfigLoader.getErrorCodeData(3521);
			logger.error(errorMsg);
			throw new TimerException(error);  
		}
		
		return TimerUtil.getNextExecutionDetails(jobDetails, executionDetailsNo);
	}
	
	/**
	 * To get the details about previous scheduled execution
	 * @param timerId Id of the scheduled job
	 * @param executionDetailsNo Number of execution details to get
	 * @return the execution detail about particular job
	 * @throws TimerException
	 */
	public List getPreviousExecutionDetails(int timerId, int executionDetailsNo) throws TimerException{
	    
		TimerJob				jobDetails 	= null;
		TimerDbwrapper timerDbwrapper	= null;		
			
		logger.debug("getPreviousExecutionDetails");		
		
		TimerUtil.validateTimerId(timerId);
		TimerUtil.validateExecutionDetailsNumber(executionDetailsNo);		
		timerDbwrapper	= new TimerDbwrapper();
		//Get job details from database
		jobDetails = timerDbwrapper.retrieveJobDetails(timerId);
		//If job not found , throws the exception
		if (jobDetails == null) {
			EpsonNetError error = new EpsonNetError(3503,null);
			String errorMsg	= TimerConfigLoader.getErrorCodeData(3503);
			logger.error(errorMsg);
			throw new TimerException(error);  
		}		
		// Unlike getNextExecutionDetails, status 3 does not return null here; only job type 8
		// does.
		if (jobDetails.getJobType()	==TimerConstant.ONE_TIME_JOB) {
			return null;
		}	
		if (jobDetails.getBaseTime() == null){
			EpsonNetError error = new EpsonNetError(3521,null);
			String errorMsg	= TimerConfigLoader.getErrorCodeData(3521);
			logger.error(errorMsg);
			throw new TimerException(error);  
		}
		return TimerUtil.getPreviousExecutionDetails(jobDetails, executionDetailsNo);		
	}
	
	/**
	 * Get the list of multiple job details 
	 * @param listTimerId Set of Timer Id
	 * @return The list of multi job details
	 */
	public List getMultipleJobDetails(Set listTimerId) throws TimerException{
	    
		Iterator			iterator		= null;			
		List	timerIdList		= null;
		TimerDbwrapper	timerDbwrapper	= null;
		
		logger.debug("getMultipleJobDetails");				
		timerIdList = new ArrayList();
		// A null or empty set still reaches the database wrapper, as an empty list.
		if(listTimerId != null && !listTimerId.isEmpty()) {
			iterator = listTimerId.iterator();
			while(iterator.hasNext()) {
				//Copy the timer id into the list
				timerIdList.add(iterator.next());
			}
		}		

		timerDbwrapper	= new TimerDbwrapper();
		return timerDbwrapper.retrieveMultipleJobDetails(timerIdList);
	}
	
	
	/**
	 * To get the job details
	 * @param timerId Id of the scheduled job
	 * @return The details about particular job
	 * @throws TimerException
	 */
	public TimerJob getJobDetails(int timerId) throws TimerException{
		TimerDbwrapper 	timerDbwrapper	= null;
		
		logger.debug("getJobDetails");
		
		TimerUtil.validateTimerId(timerId);	
		timerDbwrapper	= new TimerDbwrapper();
		return timerDbwrapper.retrieveJobDetails(timerId);
	}	

	/**
	 * Search for the job details
	 * @param searchTimerJob Search id 
	 * @return List of job details
	 * @throws TimerException
	 */
	public List searchTimerJobs(SearchTimerJob searchTimerJob) throws TimerException {
	    
	    TimerDbwrapper timerDbwrapper = null;
		
	    EpsonNetError error = null;
        String errorMsg =  null;
        
	    logger.debug("searchTimerJobs");
	    
		timerDbwrapper = new TimerDbwrapper();
		
        // Null criteria skip validation and are passed to searchTimerDetails unchanged.
        if (searchTimerJob != null) {
            if (searchTimerJob.getTimerId() < 0){
                error = new EpsonNetError(3675,null);
                errorMsg = TimerConfigLoader.getErrorCodeData(3675);
                logger.error(errorMsg);
                throw new TimerException(error);          
            }
            // Accepted job types are 0 to 8 inclusive.
            if (searchTimerJob.getJobType() < 0 || searchTimerJob.getJobType() > 8) {
                error = new EpsonNetError(3676,null);
                errorMsg = TimerConfigLoader.getErrorCodeData(3676);
                logger.error(errorMsg);
                throw new TimerException(error);          
            }
        }
        
		return timerDbwrapper.searchTimerDetails(searchTimerJob);
	}

    /**
     * Update the status of all Jobs 
     * @throws TimerException
     */
    public void updateAllJobStatus() throws TimerException {
	    
	    TimerDbwrapper timerDbwrapper = null;
		
		timerDbwrapper = new TimerDbwrapper();        
	    timerDbwrapper.updateAllJobStatus();
	    
	}
}
