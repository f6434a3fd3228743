package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This is a Singleton class which will be used to schedule a job and to
 * perform operation on the jobs scheduled. For starting the timer "startTimer()"
 * method should be called.
 */
public final class Timer  {
    
    /**
     * Created lazily by getTimer and never reset, so every caller shares this one instance and its
     * job map.
     */
    private static Timer timer = null;
    /**
     * Static and seeded once from the highest stored timer id. All access goes through
     * synchronized instance methods, which lock the single Timer.
     */
    private static int timerCount=0;
    private static Logger logger = null;
    /**
     * Set only after a start succeeds and cleared by stopTimer; startTimer refuses to run twice in
     * a row.
     */
    private static boolean isTimerStarted = false;
    
    // scheduled TimerProcess objects keyed by timerId
    private static Map jobDetailsMap = new HashMap();
    
    /**
     * Private so that getTimer is the only way to obtain an instance.
     */
    private Timer() throws TimerException {
        // do nothing.
    }
    
    /**
     * This method disables creation of another instance of the class.
     * Here Singleton class is implemented so if an attempt is made to clone
     * this class, a CloneNotSupportedException will be thrown.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException(); 
    }
     
     /**
      * This method givs the only method to get the reference of this Singleton.
      * If single instance of this class is not already created this method will create one 
      * and return the reference to subSequent calls.
      *@return The reference of the Singleton class.
      *@exception TimerException if some failure occurs during creation of the object.
      */
    public synchronized static Timer getTimer() throws TimerException {
        // The whole check-and-create runs under the class lock, so concurrent first callers cannot
        // build two instances.
        if (timer == null) {
             // Load the Validation data and ErrorCode Data
             TimerConfigLoader.loadData();
             // Config must be loaded before this point, because the log message below is read from
             // the error-code bundle.
             timer = new Timer(); 
             
             // intialize the current timer id with the maximum existing timer id
             timer.initalizeTimerId();
             
             // The logger is assigned only here, and every instance method logs through it, so
             // instances must be reached through getTimer.
             logger = EpsonNetLogger.getLogger(timer.getClass().getName());
             logger.info(TimerConfigLoader.getErrorCodeData(7701));
        }
        logger.debug("getTimer");
        return timer;
    }
    
    /**
     * This method initializes the timerId value with the maximum existing timer id.
     * @exception TimerException If the value cannot be fetched
     */
    private synchronized void initalizeTimerId() throws TimerException {
        ScheduleTimer scheduleTimer = new ScheduleTimer();
        // The counter continues from the largest id already stored, so ids taken after
        // incrementTimerCount follow on from existing jobs.
        timerCount = scheduleTimer.getMaxTimerIdValue();
    }
    
    /**
     * This method increments the timerCOunt value which is assigned as the next timerId.
     */
    protected synchronized void incrementTimerCount() {
        timerCount ++;
    }
    
    /**
     * This method returns the current value of the timerId.
     * @return current timerId
     */
    protected synchronized int getTimerCount() {
        return timerCount;
    }
    
   /**
    *This method creates a job with all the details required to schedule the job
    @param jobDetails  The Job which is to be created
    @return timerId of the created job
    @exception TimerException If createJob operation fails
    */
    
    public int createJob(TimerJob jobDetails) throws TimerException {
        logger.debug("jobDetails");
        
        // A null job is rejected with code 3504 before anything is stored or scheduled.
        if(jobDetails == null) {
            EpsonNetError epsonNetError = new EpsonNetError(3504, null);
            String errorMessage = TimerConfigLoader.getErrorCodeData(3504);
            logger.error(errorMessage);

            throw new TimerException(epsonNetError);
        }

        // Order matters: the job is stored, then scheduled, and only then is its process recorded
        // in the map. A failure in either step leaves nothing in the map.
        MaintainTimer maintainTimer = new MaintainTimer();
        //createJob operation stores the job
        maintainTimer.createJob(jobDetails);
        ScheduleTimer scheduleTimer = new ScheduleTimer();
        //scheduleTimer schedules a TimerProcess object to execute the Job
        TimerProcess job = scheduleTimer.scheduleJob(jobDetails);
        //Added to the map for later operations on this job like deleting or pausing it
        addJob(jobDetails.getTimerId(), job);
        // The id is read after storing and scheduling, so it is whatever value those steps leave
        // in jobDetails.
        return jobDetails.getTimerId(); 
   }
   
   /**
    * This method deletes the scheduled job from the JobQueue based on the timerId passed 
    @param timerId  unique identifier of the jon to be deleted
    @exception TimerException If the deleteJob Operation fails
    */
    public void deleteJob(int timerId) throws TimerException {
        logger.debug("deleteJob");
        MaintainTimer maintainTimer = new MaintainTimer();
        // The stored job is deleted first; the running process is cancelled and dropped from the
        // map only if that succeeds.
        maintainTimer.deleteJob(timerId);
        removeJob(timerId);
    }

    /**
    * This method restarts the job from the JobQueue based on the timerId passed 
    @param timerId  unique identifier of the jon to be restarted
    @exception TimerException If the restartJob operation fails
    */
    public void restartJob(int timerId) throws TimerException {
      logger.debug("restartJob");
      MaintainTimer restartTimer = new MaintainTimer();
      // Only the stored job is changed here. No process is created or added to the map.
      restartTimer.restartJob(timerId);
    }

    /**
    * This method pauses the job from the JobQueue based on the timerId passed 
    @param timerId  unique identifier of the jon to be paused
    @exception TimerException If the pauseJob operation fails
    */
    public void pauseJob(int timerId) throws TimerException {
        logger.debug("pauseJob");
        MaintainTimer maintainTimer = new MaintainTimer();
        maintainTimer.pauseJob(timerId);
        // Pausing cancels the running process and drops it from the map, the same as deleteJob,
        // but does not delete the stored job.
        removeJob(timerId);
    }
    
    /**
    * This method get the job details of the job scheduled previous  to the time specified and from the timer identifier passed
    * @param timerId  unique identifier of the jon whose execution details to be fetched
    * @param logSize number of execution details to be fetched before than current time
    * @return List of execution history information of the time includes TimerId, Date and time of execution
    * @exception TimerException If getPreviousExecutionDetails operation fails
    */
    public List getPreviousExecutionDetails(int timerId, int logSize) throws TimerException {
        logger.debug("getPreviousExecutionDetails");
        ScheduleTimer scheduleTimer = new ScheduleTimer();
        return scheduleTimer.getPreviousExecutionDetails(timerId, logSize);
    }
    
    /**
    * This method get the job details of the job whose execution is scheduled after than the time specified and from the timer identifier passed
    * @param timerId  unique identifier of the jon whose execution details to be fetched
    * @param logSize number of execution details to be fetched after than current time
    * @return List of execution history information of the time includes TimerId, Date and time of execution
    * @exception TimerException If getNextExecutionDetails operation fails
    */
    
    public List getNextExecutionDetails(int timerId, int logSize) throws TimerException {
        logger.debug("getNextExecutionDetails");
        ScheduleTimer scheduleTimer = new ScheduleTimer();
        return scheduleTimer.getNextExecutionDetails(timerId, logSize);
    }

   /**
    * This method adds the job into the map
    @param timerId  unique identifier of the jon to be added
    @param job TimerProcess Obkect of that particular job that scheduled the job 
    */
   protected synchronized void addJob (int timerId, TimerProcess job) {
    logger.debug("addJob");
    // Keys are boxed ids. A second put for the same id replaces the entry, and the earlier process
    // is not cancelled here.
    jobDetailsMap.put(new Integer(timerId), job);
   }
   
    /**
    * This method cancels the job and removes it from the map if present
    * @param timerId  unique identifier of the job to be removed
    */
   protected synchronized void removeJob (int timerId) {
    logger.debug("removeJob");
    // An unknown id is a no-op. A known one is cancelled before its entry is removed.
    TimerProcess job = (TimerProcess )jobDetailsMap.get(new Integer(timerId));
    if(job != null){
    job.cancel();
    jobDetailsMap.remove(new Integer(timerId));
    
    }
   } 
   
   /**
    *This metod returns the job from the map based on the timerId passed
    @param timerId unique identifier of the job to be retrieved
    @return TimerProcess of the job, or null if it is not in the map
    */
   
   protected synchronized TimerProcess getJob(int timerId) {
       logger.debug("getJob");
       return (TimerProcess) jobDetailsMap.get(new Integer(timerId));
   }
    /**
     * This method modifies the job details of the job
     * @param jobDetails  The job whose details have to modified
     * @exception TimerException If the modifyJob operation fails
     */
   public void modifyJob(TimerJob jobDetails) throws TimerException {
       logger.debug("modifyJob");
    MaintainTimer maintainTimer = new MaintainTimer();
    // Only the stored details change. Any process already in the map is left as it is.
    maintainTimer.modifyJob(jobDetails);
   }
   
    /**
     * This method returns the job details of all the jobs passed as input
     * @param timerIdList A set which contains the list of all the jobs whose details are required.
     * @exception TimerException If the method fails to fetch the details.
     * @return List of all the job details.
     */
   public List getMultipleJobDetails(Set timerIdList) throws TimerException {
       logger.debug("getMultipleJobDetails");
       ScheduleTimer scheduleTimer = new ScheduleTimer();
       return scheduleTimer.getMultipleJobDetails(timerIdList);
   
   }
   
    /**
     * This method returns details of the job with the timerId passed as input.
     * @param timerId Unique key for the job whose details is required.
     * @return TimerJob having the details for the input tiemrId value.
     * @exception TimerException If the method fails to fetch the details.
     */
  
   public TimerJob getJobDetails(int timerId) throws TimerException {
       logger.debug("getJobDetails");
       ScheduleTimer scheduleTimer = new ScheduleTimer();
       return scheduleTimer.getJobDetails(timerId);
   }
   
   /**
    * This method returns list of jobs which matched the search criterias passed in Search Timer Job object.
    * @param searchTimerJob Search Criterias in the form of Search Timer Job Object.
    * @returns List of jobs.
    * @exception TimerException If the operation fails
    */
   
   public List searchTimerJobs(SearchTimerJob searchTimerJob) throws TimerException {
       logger.debug("searchTimerJobs");
       ScheduleTimer scheduleTimer = new ScheduleTimer();
       return scheduleTimer.searchTimerJobs(searchTimerJob);
   }
   
    /**
    * This method cancels all the jobs in the map
    * @exception Throwable If the finalie the job fails
    */
   @Override
   protected synchronized void finalize()throws Throwable {
       logger.debug("finalize");
       TimerProcess timerProcess = null;
       // Any processes still in the map are cancelled when the instance is collected; null entries
       // are skipped.
       if(jobDetailsMap!=null && jobDetailsMap.size()>0){
       for(Iterator timerIter=jobDetailsMap.values().iterator(); timerIter.hasNext();)
       {
            timerProcess = (TimerProcess)timerIter.next();
            if(timerProcess != null){
            timerProcess.cancel();
           }
       }
       }
   }
   
   /**
    * this method starts the timer.
    * It updates the status of all jobs and then loads and executes the jobs.
    * @exception TImerException If the timer is already running or the start fails.
    */
    public synchronized void startTimer() throws TimerException {
        logger.debug("startTimer");
        // A second start without an intervening stopTimer fails with code 3674.
        if(isTimerStarted) {
            EpsonNetError epsonNetError = new EpsonNetError(3674, null);
            String errorMessage = TimerConfigLoader.getErrorCodeData(3674);
            logger.error(errorMessage);

            throw new TimerException(epsonNetError);
        }
        else {
            ScheduleTimer scheduleTimer = new ScheduleTimer();
            // Statuses are updated before jobs are loaded. The flag is set only after both
            // succeed, so a failed start can be retried.
            scheduleTimer.updateAllJobStatus();
            scheduleTimer.loadAndExecuteJobs();
            isTimerStarted = true;
        }
    }

    /**
     * Returns true exactly when the id has an entry in the map, that is, it was created or
     * scheduled and not yet deleted or paused. The scan is equivalent to a key lookup.
     */
    protected synchronized boolean isJobStarted(int timerId) {
      logger.debug("isJobStarted");
      Integer integerTimerId = null;
      if (jobDetailsMap != null && jobDetailsMap.size() > 0) {
          Set keySet = jobDetailsMap.keySet();
          for(Iterator timerIter = keySet.iterator(); timerIter.hasNext();) {
              integerTimerId = (Integer)timerIter.next();
              if(integerTimerId.intValue() == timerId) {
                  return true;
              }
          }
      }
      return false;
    }
    /**
     * This method stops the timer.
     * Stoping the Timer involves stoppping all the scheduled jobs.
     */
  
   public synchronized void stopTimer() {
       logger.debug("stopTimer");
       TimerProcess timerProcess = null;
       
       // Processes are cancelled, but their entries stay in the map, so isJobStarted still reports
       // true for them afterwards.
       if(isTimerStarted) {
           if(jobDetailsMap!=null && jobDetailsMap.size()>0){
             for(Iterator timerIter=jobDetailsMap.values().iterator(); timerIter.hasNext();)
              {
                    timerProcess = (TimerProcess)timerIter.next();
                    if(timerProcess != null){
                         timerProcess.cancel();
                     } 
              }
            }
       }
       // Cleared even when the timer was not started, so calling stopTimer repeatedly has no
       // further effect.
       isTimerStarted = false;
   }
    
}
