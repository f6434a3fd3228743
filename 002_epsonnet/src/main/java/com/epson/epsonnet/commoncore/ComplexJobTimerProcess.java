package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
* This class represents a complex timer job that is scheduled at a fixed intervals of 
* time starting from theBase Time, interval is a fixed amount of time such as 1 day,2 weeks or 12 hours, etc.
* @see java.util.TimerTask
*/

 class ComplexJobTimerProcess extends TimerProcess {
	 
	 /**
	 * Indicates the number of times a job has to be executed.
	 */
	private int numberOfTimesTobeExecuted=0;
	
	/** this member variable represents an object of DateIterator
	 */
	private DateIterator dateIterator;
	
	/**
	 * Indicates the frequncey with which a job should be repeated
	 */	
	private int frequncey;
	
	/** this variable represents an object of Log4j Logger
	 */
     private static Logger logger = null;
	 
	/**
	 * Indicates the timerId of a job.
	 */
	private int timerId;
	
	/**
	 * Indicates the event Type.
	 */
	private String eventType;

	
	/**
	 * Constructor to ComplexJobTimerProcess
      * @param jobDetails indicates the job details
	 * @throws TimerException indicates the error occurred while creating an instance of this class.	 
	 */
     public ComplexJobTimerProcess(TimerJob jobDetails)throws TimerException{
          
           // The logger is static and shared by every instance; the first construction creates it,
           // later ones reuse it.
           if (logger == null)
           logger = EpsonNetLogger.getLogger(this.getClass().getName());
		   
          if (jobDetails == null){
               EpsonNetError eneObj=new EpsonNetError(3504,null);  
               String logObj = TimerConfigLoader.getErrorCodeData(3504);
               logger.error(logObj);  
               throw new TimerException(eneObj);
          }    
		 
	       // The iterator is built before the frequency and count checks, so a missing base time
	       // is reported first, as a DateIterator error.
	       dateIterator=new DateIterator(jobDetails);  
	  
	       // Only negative values are rejected; a frequency of 0 is accepted and means the job
	       // repeats with no limit (see processJob).
	       if(jobDetails.getFrequency()<0){
	            Object []messageArguments = new Object[1];
                  messageArguments[0] =new Integer(jobDetails.getTimerId());

                  String logObj = TimerConfigLoader.getErrorCodeData(3522);
 		    String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
		    logger.error(logEvent);
 		    EpsonNetError eneObj= new EpsonNetError(3522, messageArguments);
 		    throw new TimerException(eneObj);
	        }
		 
	       if(jobDetails.getJobCount()<0){
	             Object []messageArguments = new Object[1];
                    messageArguments[0] =new Integer(jobDetails.getTimerId());

                    String logObj = TimerConfigLoader.getErrorCodeData(3523);
 		      String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
		      logger.error(logEvent);
 		      EpsonNetError eneObj= new EpsonNetError(3523, messageArguments);
 		      throw new TimerException(eneObj);
	        }
	  
	       // Runs still owed. For example, frequency 10 with jobCount 3 leaves 7. If jobCount is
	       // not below a non-zero frequency, the result is 0 or less, and the job is cancelled
	       // after its first run.
	       numberOfTimesTobeExecuted=jobDetails.getFrequency()-jobDetails.getJobCount();
	       timerId=jobDetails.getTimerId();
	       eventType=jobDetails.getEventType();
	       frequncey=jobDetails.getFrequency();
	       // Scheduling comes last because the timer task reads timerId, eventType and frequncey
	       // when it fires, so they must already be set.
	       this.scheduleFirstTime(); 

}
    /**
     * This method sets the frequency value.
     * @param frequency specifies the frequency value.
      */ 
	  public void setFrequency(int frequency) {
		frequncey=frequency;
    	}
	
		
	/**
		 * This method sets the number of times the job has to be executed.
		 * @param numberOfTimesTobeExecuted specifies the number of times the job has to be executed.
		 */	  
	  public void setNumberOfTimesTobeExecuted(int numberOfTimesTobeExecuted) {
    		this.numberOfTimesTobeExecuted=numberOfTimesTobeExecuted;
     	}
	  
	  /**
		 * This method sets the event Type.
		 * @param eventType specifies the event Type.
		 */
	  
	  public void setEventType(String eventType) {
    		this.eventType=eventType;
    	}	
	  
	 
    /**
	 * This class represents a JobTimerClass
	 * @see java.util.TimerTask
	 */
     class  JobTimerTask extends TimerTask{
	
		 /**
		* This method is responsible for causing the actual job execution
		*/ 
		public void run(){
			// Each firing runs processJob, which schedules the following run with a new
			// JobTimerTask rather than reusing this one.
			processJob();
	      }
	
	}
 
	/**
	 * Used for scheduling the timer.
	 * @throws TimerException if error occurs while scheduling.	 
	 */
	     private void scheduleFirstTime()throws TimerException{
		   logger.debug("scheduleFirstTime");
 		   try{
			   if(dateIterator==null){
					  
					  Object []messageArguments = new Object[1];
					  messageArguments[0] =new Integer(timerId);
 
 					 String logObj = TimerConfigLoader.getErrorCodeData(3526);
 					 String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
					 logger.error(logEvent);
 					 EpsonNetError eneObj=new EpsonNetError(3526,messageArguments);
 					 throw new TimerException(eneObj);
			   }
		       // getFirstScheduledDate moves the iterator's calendar forward to the first date not
		       // before now. Later getNextScheduledDate calls continue from that date.
		       super.schedule(new JobTimerTask(), (dateIterator.getFirstScheduledDate()));
		 }catch (IllegalStateException ise ) {
		           Object []messageArguments = new Object[1];
  		           messageArguments[0] =new Integer(timerId);

                    String logObj = TimerConfigLoader.getErrorCodeData(3524);
 		    String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
		    logger.error(logEvent);
 		    EpsonNetError eneObj=new EpsonNetError(3524,messageArguments);
 		     throw new TimerException(eneObj);
		}
	
      }
		 /**
		 * Used for scheduling the next run.
		 * @throws TimerException if error occurs while scheduling next time.
		 */
    	private void scheduleNextTime()throws TimerException{
		 logger.debug("scheduleNextTime");
    	   try{
		       // The iterator's calendar advances on every call, so each call yields the date
		       // after the one last scheduled.
		       super.schedule(new JobTimerTask(), dateIterator.getNextScheduledDate());
    	   }catch (IllegalStateException ise ) {
			     Object []messageArguments = new Object[1];
  		           messageArguments[0] =new Integer(timerId);

                    String logObj = TimerConfigLoader.getErrorCodeData(3524);
 		       String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
		       logger.error(logEvent);
 		       EpsonNetError eneObj=new EpsonNetError(3524,messageArguments);
 		       throw new TimerException(eneObj);
   		}
	
     }
		  /**
      	* This method calls the EventManager's
	     * function processEvent(IEvent)..
		 */
		
		public  void sendEvent(){
		logger.debug("sendEvent");
   	    try{
	 		// A failure here is only logged, not rethrown, so processJob still reschedules or
	 		// cancels the job.
	 		EventManager eventmanager=new EventManager();
     	 		TimerEvent timerEvent= new TimerEvent(timerId);
	 		timerEvent.setEventType(eventType);
	 		eventmanager.processEvent(timerEvent);
	 }catch(EventManagementException eme){
  	 		Object []messageArguments = new Object[1];
    			messageArguments[0] =new Integer(timerId);

     		 String logObj = TimerConfigLoader.getErrorCodeData(3673);
 			String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
		      logger.error(logEvent);

	 }
	
  }
		/**
		* This method is responsible for cancelling the job.
		* @throws TimerException if error occurs while cancelling job
		*/ 
		public void cancelJob() throws TimerException{
		
		logger.debug("cancelJob");
   	   Timer timer=Timer.getTimer();
		//cancels the job
 		timer.removeJob(timerId);
 	    super.cancel();
		
     }
		
		 
		/**
		* This method is responsible for causing the actual job execution
		*/ 
		public void processJob(){
	   	logger.debug("processJob");
		try{
			sendEvent();	
			
			TimerDbwrapper dbwrapper=new TimerDbwrapper();
		    // Frequency 0 means unlimited runs, so the remaining count is never consulted. The job
		    // is always rescheduled with execution status 1.
		    if(frequncey==0)
		    {
				// If scheduling throws, the database update below is skipped and the failure is
				// only logged.
				scheduleNextTime();
				dbwrapper.updateExecutionDetails(timerId,TimerConstant.EXECUTION_TIME_UPDATE); 
			}
     		else
			{
				// The count is decremented before the test, so a job with 1 run remaining ends
				// after this run with status 3. Otherwise it is rescheduled with status 2.
				numberOfTimesTobeExecuted--;	
		    		if(numberOfTimesTobeExecuted<=0){
					//cancel the task
			            	cancelJob();
					dbwrapper.updateExecutionDetails(timerId,TimerConstant.EXECUTION_TIME_JOB_COUNT_JOB_STATUS_UPDATE); 
				}
		    		else
		    		{
					scheduleNextTime();
					dbwrapper.updateExecutionDetails(timerId,TimerConstant.EXECUTION_TIME_JOB_COUNT_UPDATE); 
		       }  
			}
		}catch(TimerException te){
		
	    // Errors are logged and not rethrown, because this runs on the timer's thread and nothing
	    // there can handle them.
	    Object []messageArguments = new Object[1];
     	    messageArguments[0] =new Integer(timerId);

            String logObj = TimerConfigLoader.getErrorCodeData(3516);
 	    String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
	    logger.error(logEvent);

       }
	
     }
 
    
 }
