/*
 * Stores and reads timer jobs through an iBATIS SqlMapClient by calling named mapped statements.
 * Inserts and full updates wrap the TimerJob in a SqlMapTimerJob, while status, execution and
 * delete calls build a bare TimerJob carrying only the id and the fields to change. Most reads
 * take each returned SqlMapTimerJob, split its base time into second, minute, hour, month and year
 * with a Calendar, and then convert it back with getTimerJob. Each SQLException is logged and
 * rethrown as a TimerException with an EpsonNetError code, and an update or delete of one timer
 * that touches zero rows raises code 3604.
 */
package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetErrorDescriptor;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Database wrapper for Timer
 * 
 */
class TimerDbwrapper {

	// handle for SqlMapClient
	private SqlMapClient sqlMap = null;

	// handle for log
	private static Logger log = null;

	/**
	 * Standard Constructor .
	 * Initializes the logger and obtains the SQL map client.
	 * @throws TimerException
	 */
	public TimerDbwrapper() throws TimerException  {
		// initialize logger
		if(log == null) {
            // The logger is static, so only the first constructed instance creates it and later
            // instances reuse it; every method logs through it, so it must be set before any call.
            log = EpsonNetLogger.getLogger(this.getClass().getName());
        }
		// Each instance takes its client from EpsonNetSqlMap, and every query and update in this
		// class goes through this handle.
		this.sqlMap = EpsonNetSqlMap.getSqlMap();
	}

	/**
	 * Creates a TimerJob instance in the database
	 * Throws exception if a required column is null
	 * or primary key value is repeated
	 * 
	 * @param jobDetails Timer data to be inserted in the database 
	 * @throws TimerException In case of database error
	 */
	public void createJobDetails(TimerJob jobDetails)throws TimerException {
		log.debug("createJobDetails") ;
		try {
			// The insert statement receives the SqlMapTimerJob wrapper, not the TimerJob itself,
			// so the mapped parameter properties are those of the wrapper.
			SqlMapTimerJob sqlMapTimerJob = new SqlMapTimerJob() ;
			sqlMapTimerJob.setTimerJob(jobDetails) ;
			sqlMap.insert("insertTimerJob", sqlMapTimerJob);
			
			String infoMessage ;
			Object[] messageArgs = new Object[1];
			// The timer id fills the {0} slot of message template 7751; for example, id 12 is
			// formatted into that template before it is logged.
			messageArgs[0] = new Integer(jobDetails.getTimerId());
			infoMessage = MessageFormat.format(TimerConfigLoader.getErrorCodeData(7751), messageArgs);  
			log.info(infoMessage) ;
		}catch (SQLException e) {
			// The SQLException is classified into a text label that must match exactly (compareTo
			// returns 0): a primary key clash gives 3601, a missing required column gives 3602,
			// and anything else gives 3651, each carrying the whole job as message argument.
			String errorDescription =  EpsonNetErrorDescriptor.getErrorDescription(e) ;
			if (errorDescription.compareTo("PRIMARY KEY ERROR") == 0 ) {
				Object[] messageArgs = new Object[1] ;
				messageArgs[0] = jobDetails ;
				log.error(TimerConfigLoader.getErrorCodeData(3601)) ;
				log.error(EpsonNetLogger.getStackTrace(e)) ;
				throw new TimerException(new EpsonNetError(3601,messageArgs)) ;
			}
			else if (errorDescription.compareTo("NOT NULL ERROR") == 0 ) {
				Object[] messageArgs = new Object[1] ;
				messageArgs[0] = jobDetails ;
				log.error(TimerConfigLoader.getErrorCodeData(3602)) ;
				log.error(EpsonNetLogger.getStackTrace(e)) ;
				throw new TimerException(new EpsonNetError(3602,messageArgs)) ;
			}else {
				Object[] messageArgs = new Object[1] ;
				messageArgs[0] = jobDetails ;
				log.error(EpsonNetLogger.getStackTrace(e)) ;
				log.error(TimerConfigLoader.getErrorCodeData(3651)) ;
				throw new TimerException(new EpsonNetError(3651,messageArgs)) ;
			}
		} 
	}

	/**
	 * Retrieves details of one TimerJob 
	 * If timer id value is not present in database, a null value is returned
	 * 
	 * @param timerId Timer id of the Timer 
	 * @return TimerJob Timer object
	 * @throws TimerException In case of database error
	 */

	public TimerJob retrieveJobDetails(int timerId) throws TimerException {

		log.debug("retrieveJobDetails");
		SqlMapTimerJob sqlMapTimer = null;
		try {
			// The id is boxed as the statement parameter, and a null result means no row matched,
			// so the method returns null instead of throwing.
			sqlMapTimer = (SqlMapTimerJob) sqlMap.queryForObject("selectTimerJob", new Integer(timerId));
			if(sqlMapTimer == null){
				return null;
			}
			// The Calendar uses the default time zone, so the split fields reflect local time for
			// the stored base time.
			Calendar cal = Calendar.getInstance();
			cal.setTime(sqlMapTimer.getBaseTime());
			sqlMapTimer.setSecond(cal.get(cal.SECOND));
			sqlMapTimer.setMinute(cal.get(cal.MINUTE));
			sqlMapTimer.setHour(cal.get(cal.HOUR_OF_DAY));
			// Month is zero-based, so a base time in March stores 2.
			sqlMapTimer.setMonth(cal.get(cal.MONTH));   // January is 0
			sqlMapTimer.setYear(cal.get(cal.YEAR));
			
		}catch (SQLException e){
			Object[] messageArgs = new Object[1];
			messageArgs[0] = new Integer(timerId);
			log.error(TimerConfigLoader.getErrorCodeData(3603));
			log.error(EpsonNetLogger.getStackTrace(e));
			throw new TimerException(new EpsonNetError(3603, messageArgs));
		}
		// The split time fields are set on the wrapper before this conversion so they are
		// available to getTimerJob.
		return sqlMapTimer.getTimerJob() ;
	}

	/**
	 * Retrieves TimerJobs according to the list of timer ids given
	 * If the list is null or empty, the query without id condition is used
	 * 
	 * @param jobIdList List of timer ids
	 * @return List of Timer objects
	 * @throws TimerException In case of database error
	 */
	public List retrieveMultipleJobDetails(List jobIdList) throws TimerException {

		log.debug("retrieveJobDetails");
		List sqlMapListTimer = null;
	
		List timerFinalList =new ArrayList();
		try {
			// A null or empty id list selects the statement without an id condition and passes the
			// list itself, possibly null, as the parameter; any other list is passed to the
			// id-filtered statement.
			if(jobIdList == null || jobIdList.size() == 0){
				sqlMapListTimer = sqlMap.queryForList("retrieveJobDetailsWithNull", jobIdList);

			}else{
				sqlMapListTimer = sqlMap.queryForList("retrieveJobDetails", jobIdList);

			}
			
			Iterator listIterator = sqlMapListTimer.iterator();
			// One Calendar serves every row; setTime overwrites it for each row, so values from an
			// earlier row do not carry over.
			Calendar cal = Calendar.getInstance();
			SqlMapTimerJob sqlMapTimer = null;
			while(listIterator.hasNext()){
				sqlMapTimer =(SqlMapTimerJob) listIterator.next();
				// Null rows are skipped, so the result can hold fewer entries than the query
				// returned.
				if (sqlMapTimer != null) {
					cal.setTime(sqlMapTimer.getBaseTime());
					sqlMapTimer.setSecond(cal.get(Calendar.SECOND));
					sqlMapTimer.setMinute(cal.get(Calendar.MINUTE));
					sqlMapTimer.setHour(cal.get(Calendar.HOUR_OF_DAY));
					sqlMapTimer.setMonth(cal.get(Calendar.MONTH));
					sqlMapTimer.setYear(cal.get(Calendar.YEAR));
					
					timerFinalList.add(sqlMapTimer.getTimerJob());
				}
			}
		} catch (SQLException e){
			Object[] messageArgs = new Object[1];
			// The whole id list, not a single id, becomes the message argument for error 3603.
			messageArgs[0] = jobIdList;
			log.error(TimerConfigLoader.getErrorCodeData(3603));
			String errorMessage = EpsonNetLogger.getStackTrace(e);

			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3603, messageArgs);
			throw new TimerException(en);
		}
		return timerFinalList ;
	}

	/**
	 *  Updates Timer status
	 * @param timerId 
	 * @param status
	 * @throws TimerException
	 */
	public void updateStatus(int timerId, int status)throws TimerException{
		log.debug("updateStatus");
		int noOfRecordsUpdated = 0;
		
		
		try{
			TimerJob job = new TimerJob();
			job.setTimerId(timerId);
			job.setStatus(status);
			// The returned count is the number of affected rows; zero means no timer has this id,
			// which is reported as 3604 instead of passing silently.
			noOfRecordsUpdated = sqlMap.update("updateTimerStatus", job);
			if(noOfRecordsUpdated == 0){
				Object[] messageArgs = new Object[1];
				messageArgs[0] = new Integer(timerId);
				// The 3604 template is formatted with the id for the log, while the raw arguments
				// also go into the EpsonNetError.
				String errorMessage = MessageFormat.format(TimerConfigLoader.getErrorCodeData(3604).toString(), messageArgs); 
				log.error(errorMessage);
				EpsonNetError en = new EpsonNetError(3604, messageArgs);			
				throw new TimerException(en );
			}
			else{
				log.info(TimerConfigLoader.getErrorCodeData(7752));
			}		
		}catch (SQLException e){
			Object[] messageArgs = new Object[1];
			messageArgs[0] = new Integer(timerId);
			log.error(TimerConfigLoader.getErrorCodeData(3609));
			String errorMessage = EpsonNetLogger.getStackTrace(e);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3609, messageArgs);			
			throw new TimerException(en );
		}
	}

	/**
	 *  Updates the execution details of a Timer.
	 *  updationType selects the statement: 1 execution time, 2 execution details,
	 *  3 status and execution details.
	 * @param timerId
	 * @param updationType
	 * @throws TimerException
	 */
	public void updateExecutionDetails(int timerId,int updationType)throws TimerException{
		log.debug("updateExecutionDetails");
		int noOfRecordsUpdated = 0;
		
		
		try{
			TimerJob job = new TimerJob();
			job.setTimerId(timerId);
			// The execution time is always the current moment, whichever statement is chosen
			// below.
			job.setExecutionTime(new Date());
			// An updationType matching none of the three constants runs no statement, leaves the
			// count at 0, and so raises 3604 as if the timer were missing.
			if(updationType == TimerConstant.EXECUTION_TIME_UPDATE) {
				noOfRecordsUpdated = sqlMap.update("updateExecutionTime", job);
			} else if(updationType == TimerConstant.EXECUTION_TIME_JOB_COUNT_UPDATE) {
				noOfRecordsUpdated = sqlMap.update("updateExecutionDetails", job);
			} else if(updationType == TimerConstant.EXECUTION_TIME_JOB_COUNT_JOB_STATUS_UPDATE) {
			    noOfRecordsUpdated = sqlMap.update("updateStatusAndExecutionDetails", job);
			}
			if(noOfRecordsUpdated == 0) {
				Object[] messageArgs = new Object[1];
				messageArgs[0] = new Integer(timerId);
				String errorMessage = MessageFormat.format(TimerConfigLoader.getErrorCodeData(3604).toString(), messageArgs); 
				log.error(errorMessage);
				EpsonNetError en = new EpsonNetError(3604, messageArgs);			
				throw new TimerException(en );
			}
			else{
				log.info(TimerConfigLoader.getErrorCodeData(7752));
			}		
		}catch (SQLException e){
			Object[] messageArgs = new Object[1];
			messageArgs[0] = new Integer(timerId);
			log.error(TimerConfigLoader.getErrorCodeData(3609));
			String errorMessage = EpsonNetLogger.getStackTrace(e);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3609, messageArgs);			
			throw new TimerException(en );
		}
	}
	/**
	 *  Loads all Timer Jobs from the database
	 * @return list of TimerJobs
	 * @throws TimerException
	 */
	public List loadJobs() throws TimerException{
		log.debug("loadJobs");
		List timerList = null;
		List sqlMapListTimer=new ArrayList();
		try {
			// The statement takes no parameter; a null list makes this method return null, not an
			// empty list.
			timerList = sqlMap.queryForList("loadJobs", null); 
				if (timerList == null) {
				return null;
			}else {
				Calendar cal = Calendar.getInstance();
				SqlMapTimerJob sqlMapTimerJob = null;
				Iterator listIterator = timerList.iterator();
				while(listIterator.hasNext()){
					sqlMapTimerJob =(SqlMapTimerJob) listIterator.next();
					if(sqlMapTimerJob != null){
						// Unlike the other reads, rows are converted directly without splitting
						// the base time into separate fields.
						sqlMapListTimer.add(sqlMapTimerJob.getTimerJob());
					}
				}
			}
		} catch (SQLException e) {
			Object[] messageArgs = new Object[1];
			// Here the exception text, not a timer id, becomes the message argument.
			messageArgs[0] = e.getMessage() ;
			log.error(TimerConfigLoader.getErrorCodeData(3603));
			String errorMessage = EpsonNetLogger.getStackTrace(e);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3603, messageArgs);
			throw new TimerException(en);
		}

		return sqlMapListTimer;
	
	}
	
	/**
	 *  Reterives Maximum of Timer Id value from the database
	 * @return Max value
	 * @throws TimerException
	 */
	public int getMaxTimerIdValue() throws TimerException{
		log.debug("getMaxTimerIdValue");
		int intMax = 0;
		Integer maxTimerId = 0;
		try{
			 // A null result, which is what an aggregate yields when no row exists, is mapped to
			 // 0, so callers always get an int.
			 maxTimerId =(Integer)sqlMap.queryForObject ("selectMaxTimerId",null) ;
			 if(maxTimerId!=null)
				 intMax = maxTimerId;
			 else
				 intMax = 0;
		}catch(SQLException se){
			Object[] messageArgs = new Object[1];
			messageArgs[0] = se.getMessage() ;
			log.error(TimerConfigLoader.getErrorCodeData(3651));
			String errorMessage = EpsonNetLogger.getStackTrace(se);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3651, messageArgs);
			throw new TimerException(en) ;

		}
		return intMax;
	}
	/**
	 * Updates every job with one parameterless statement; the affected row count is ignored, so
	 * zero rows still counts as success.
	 */
	public void updateAllJobStatus() throws TimerException {
		log.debug("updateAllJobStatus");
		
		try{
			sqlMap.update("updateAllJobStatus", null);
			log.info(TimerConfigLoader.getErrorCodeData(7752));
		}catch (SQLException e){
			Object[] messageArgs = new Object[1];
			messageArgs[0] = e.getMessage();
			log.error(TimerConfigLoader.getErrorCodeData(3609));
			String errorMessage = EpsonNetLogger.getStackTrace(e);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3609, messageArgs);			
			throw new TimerException(en );
		}
	}
	
	/** deletes  details of TimerJob
	 * 
	 * @param timerId Id of the timer 
	 * @throws TimerException In case of database error
	 */
	public void deleteJobDetails(int timerId)throws TimerException {
		log.debug("deleteJobDetails") ;
		int deletedRecords = 0 ;
		
		
		try {
			TimerJob timerJob = new TimerJob() ;
			timerJob.setTimerId(timerId) ;
			// Only the id is set on the TimerJob, so the delete statement can match on nothing
			// else.
			deletedRecords = sqlMap.delete("deleteTimerJob", timerJob);
			if (deletedRecords == 0 ) {
				Object[] messageArgs = new Object[1];
				messageArgs[0] = new Integer(timerId);
				String errorMessage = MessageFormat.format(TimerConfigLoader.getErrorCodeData(3604).toString(), messageArgs); 
				log.error(errorMessage);
				EpsonNetError en = new EpsonNetError(3604, messageArgs);			
				throw new TimerException(en) ;
			}
			else{
			log.info(TimerConfigLoader.getErrorCodeData(7752));
			}
		}catch (SQLException e) {
			Object[] messageArgs = new Object[1];
			messageArgs[0] = e.getMessage() ;
			log.error(TimerConfigLoader.getErrorCodeData(3608));
			String errorMessage = EpsonNetLogger.getStackTrace(e);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3608, messageArgs);		
			throw new TimerException(en) ;	
		}
	}

	/** Modifies  details of TimerJob
	 * 
	 * @param jobDetails Timer data to be modified in the database 
	 * @throws TimerException In case of database error
	 */
	public void modifyJobDetails(TimerJob jobDetails)throws TimerException {
		log.debug("modifyJobDetails") ;
		int updatedRecords = 0 ;
		
		
		try {
			SqlMapTimerJob sqlMapTimerJob = new SqlMapTimerJob() ;
			sqlMapTimerJob.setTimerJob(jobDetails) ;
			// The update receives the SqlMapTimerJob wrapper like the insert, and zero affected
			// rows means the timer id was not found.
			updatedRecords = sqlMap.update("updateJobDetails", sqlMapTimerJob);
			if (updatedRecords == 0 ) {
				Object[] messageArgs = new Object[1];
				messageArgs[0] = new Integer(jobDetails.getTimerId());
				String errorMessage = MessageFormat.format(TimerConfigLoader.getErrorCodeData(3604).toString(), messageArgs); 
				log.error(errorMessage);
				EpsonNetError en = new EpsonNetError(3604, messageArgs);			
				throw new TimerException(en) ;
			}
			else{
				log.info(TimerConfigLoader.getErrorCodeData(7752));
			}
		}catch (SQLException e) {
			// Failures are classified the same way as in createJobDetails, giving 3601, 3602 or
			// 3651 with the whole job as argument.
			String errorDescription =  EpsonNetErrorDescriptor.getErrorDescription(e) ;
			if (errorDescription.compareTo("PRIMARY KEY ERROR") == 0 ) {
				Object[] messageArgs = new Object[1] ;
				messageArgs[0] = jobDetails ;
				log.error(TimerConfigLoader.getErrorCodeData(3601)) ;
				log.error(EpsonNetLogger.getStackTrace(e)) ;
				throw new TimerException(new EpsonNetError(3601,messageArgs)) ;
			}
			else if (errorDescription.compareTo("NOT NULL ERROR") == 0 ) {
				Object[] messageArgs = new Object[1] ;
				messageArgs[0] = jobDetails ;
				log.error(TimerConfigLoader.getErrorCodeData(3602)) ;
				log.error(EpsonNetLogger.getStackTrace(e)) ;
				throw new TimerException(new EpsonNetError(3602,messageArgs)) ;
			}else {
				Object[] messageArgs = new Object[1] ;
				messageArgs[0] = jobDetails ;
				log.error(EpsonNetLogger.getStackTrace(e)) ;
				log.error(TimerConfigLoader.getErrorCodeData(3651)) ;
				throw new TimerException(new EpsonNetError(3651,messageArgs)) ;
			}
		} 
	}


	/** 
	 * Searches TimerJobs matching the given criteria
	 * @param searchTimerJob SearchTimerJob
	 * @return list of matching TimerJobs
	 */
	public List searchTimerDetails(SearchTimerJob searchTimerJob) throws TimerException{
		log.debug("searchTimerDetails");
		
		List searchedList = null;
		List timerFinalList = new ArrayList();
		
		try{
			// Counts the criteria that are set: a non-empty event type, a positive job type and a
			// positive timer id. For example, event type set and timer id 5 gives 2, and a job
			// type of 0 is ignored.
			int fields = 0;
			
			if(searchTimerJob != null){
				if(searchTimerJob.getEventType() != null && searchTimerJob.getEventType().length() > 0){
					fields++;
				}
				if(searchTimerJob.getJobType() > 0 ){
					fields++;
				}
				if(searchTimerJob.getTimerId() > 0 ){
					fields++;
				}
			}
			// more than one criterion requires a valid operator (1 or 2)
			if(fields > 1){
				// With two or more criteria the operator must equal OPERATOR_OR or OPERATOR_AND,
				// otherwise error 3671 is thrown with no arguments. This TimerException is not an
				// SQLException, so it leaves the method directly; with one criterion or none the
				// operator is not checked.
				if(searchTimerJob.getOperator() != TimerConstant.OPERATOR_OR && searchTimerJob.getOperator() != TimerConstant.OPERATOR_AND){				
					log.error(TimerConfigLoader.getErrorCodeData(3671));
					EpsonNetError en = new EpsonNetError(3671, null);
					throw new TimerException(en);
				}
			}
			if(fields == 0){
				// No criteria, including a null search object, returns the unfiltered list from
				// retrieveMultipleJobDetails, which already has its time fields split.
				return retrieveMultipleJobDetails(null);
			}
			else{
				if(fields == 1){
					// Exactly one criterion uses the single-condition statement, which receives
					// the whole search object and matches on whichever field is set.
					searchedList = sqlMap.queryForList("searchTimerJobWithOneCondition", searchTimerJob);
				}
				else if(fields > 1){
					searchedList = sqlMap.queryForList("searchTimerJobWithMoreThanOneCondition", searchTimerJob);
				}
				
			}
			SqlMapTimerJob sqlMapTimerJob = null;
			Calendar cal = Calendar.getInstance();
			// The null guard keeps a null result from the query as an empty result list.
			if(searchedList != null){
				Iterator listIterator = searchedList.iterator();
				while(listIterator.hasNext()){
					sqlMapTimerJob =(SqlMapTimerJob) listIterator.next();
					if(sqlMapTimerJob != null){
						cal.setTime(sqlMapTimerJob.getBaseTime());
						sqlMapTimerJob.setSecond(cal.get(Calendar.SECOND));
						sqlMapTimerJob.setMinute(cal.get(Calendar.MINUTE));
						sqlMapTimerJob.setHour(cal.get(Calendar.HOUR_OF_DAY));
						sqlMapTimerJob.setMonth(cal.get(Calendar.MONTH));
						sqlMapTimerJob.setYear(cal.get(Calendar.YEAR));
						timerFinalList.add(sqlMapTimerJob.getTimerJob());
					}
				}
			}
		}catch (SQLException e){
			Object[] messageArgs = new Object[1];
			// The search object itself becomes the message argument for error 3603.
			messageArgs[0] = searchTimerJob;
			log.error(TimerConfigLoader.getErrorCodeData(3603));
			String errorMessage = EpsonNetLogger.getStackTrace(e);
			log.error(errorMessage);
			EpsonNetError en = new EpsonNetError(3603, messageArgs);
			throw new TimerException(en);
		}

		return timerFinalList;
	}
}
