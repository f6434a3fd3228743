/*
 * Wraps the scheduler job that runs log collection. The constructor registers under the name
 * "LogCollectionService", takes the job ID from the base class and loads
 * data/LogStoreJob.properties into props. The schedule and time fields feed setJobSchedule, which
 * maps them onto the TimerJob's type and interval. changeSechdule rewrites that existing timer
 * job, while the last-run date is read from props and written back to the same file.
 */
package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.webapp.common.AbstractJobHandler;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
* This class performs the following functions
* <B>1.</B>	Add the job to the scheduler/Queue
* <B>2.</B>	Update the configuration file for the same
*/

public class LogStoreServiceJobHandler extends AbstractJobHandler {
	
	//  To save the JobID.
	private int jobId = 0;
	/**
	 * The schedule of a first-time job: every 60 minutes, until changeSechdule sets another.
	 */
	private int schedule = 2;
	private int time = 60;
	String strJobId = null;

  /**
   * Loaded once in the constructor; getLastRunDate reads from it, and setLastRunDate changes it in
   * memory before updateProps saves the whole set.
   */
  private Properties props = null;

	private static Logger logger = Logger.getLogger(
      LogStoreServiceJobHandler.class);
  
	public LogStoreServiceJobHandler() throws LMSException, EpsonnetAppException{

		super("LogCollectionService");
		logger.info("Creating LogStoreServiceJobHandler object");

//		Get the job ID from the super class for CommonCore
		jobId = super.getJobId();
  		
    try {
      // Both failures are rethrown as LMSException (e102 or e103), so a handler never exists with
      // props left null.
      FileInputStream fis = new FileInputStream(LMSUtil.getAbsolutePath("data/LogStoreJob.properties"));
      try {
        props = new Properties();
        props.load(fis);
      }
      finally {
        fis.close();
      }
    }
    catch(FileNotFoundException fnfEx) {
      logger.error("File Not found :" + "data/LogStoreJob.properties");
      throw new LMSException("e102", fnfEx);
    }
    catch(IOException ioEx) {
      logger.error("Error in opening file :" + "data/LogStoreJob.properties");
      throw new LMSException("e103", ioEx);
    }
	}

  @Override
  public int getJobId() {
    return jobId;
  }

  public boolean isFirstTime() {
    logger.debug("isFirstTime");

	// A job ID of zero or less means the base class supplied no job for this handler.
	if(jobId <= 0)
		return true;

	return false;
  }

  /**
* Updates the properties file. The fileName and the properties must be
* set properly
*
* @exception LMSException
*/
private void updateProps() throws LMSException
{
	logger.debug("updateProps");
	try{

		FileOutputStream fos = new FileOutputStream(LMSUtil.getAbsolutePath("data/LogStoreJob.properties"));
		try {
			// store writes out every key that was loaded plus any changes, so only LastRunDate
			// changes in the file.
			props.store(fos, "");
		}
		finally {
			fos.close();
		}
	}
	catch(FileNotFoundException fnfEx){
    logger.error("File Not found :" + "data/LogStoreJob.properties");
		throw new LMSException("e102", fnfEx);
	}
	catch(IOException ioEx){
    logger.error("Error in opening file:" + "data/LogStoreJob.properties");
		throw new LMSException("e103", ioEx);
	}

}

  public int getSchedule() throws LMSException {
    logger.debug("getSchedule");
    return schedule;
  }

  public int getTime() throws LMSException {
    logger.debug("getTime");
       return time;
  }

  public void changeSechdule(int schedule, int time) throws LMSException {
    logger.debug("changeSechdule");
    // The fields are set before the timer lookup because setJobSchedule reads them through the
    // getters; if the timer call then fails, the new values stay in place.
    this.schedule = schedule;
    this.time = time;
    try
    {
      Timer timer = Timer.getTimer();
      TimerJob job = timer.getJobDetails(getJobId());
      setJobSchedule(job);
      timer.modifyJob(job);
    }
    catch(TimerException timerEx)
    {
      logger.error("Timer Error :", timerEx);
      throw new LMSException("e129", timerEx);
    }
  }

  @Override
  public void setJobSchedule(TimerJob job) {
    logger.debug("setJobSchedule");
    try{
      // For example, schedule 1 with time 9 gives job type 4, interval 1 and 09:00:00, while the
      // default of schedule 2 with time 60 gives job type 2 with interval 60.
      int schedule = getSchedule();
      int time = getTime();
      if(schedule == 1){ //Daily
        job.setJobType(4);
        job.setInterval(1);
        job.setHour(time);
        job.setMinute(0);
        job.setSecond(0);
      }
      else if(schedule == 2){//Hourly
        job.setJobType(2);
        job.setInterval(time);
      }
      else if(schedule == 3 ){//Minute
        job.setJobType(1);
        job.setInterval(time);
      }
      else{
        logger.error("Invalid schedule type");
        throw new LMSException("e128", null);
      }
    }catch(LMSException lmsEx){
      logger.error("Cannot set Job schedule:" + lmsEx.getError());
    }
  }
  
  public Date getLastRunDate() throws LMSException {
    logger.debug("getLastRunDate");
    Date date = null;
    String strDate = props.getProperty("LastRunDate");
    // A missing or empty entry raises e117 instead of returning null to the caller.
    if((strDate == null) || (strDate.equals("")))
    {
        logger.error("Failure in getting Last Run Date");
        throw new LMSException("e117",null);
    }
    date = LMSUtil.convertStringToDate(strDate);
    return date;
  }

  public void setLastRunDate() throws LMSException {
    logger.debug("setLastRunDate");
    // The current time is saved to the file straight away, so the next getLastRunDate returns this
    // value even after a restart.
    String strDate = LMSUtil.convertDateToString(new Date());
    props.setProperty("LastRunDate", strDate);
    updateProps();
  }
}
