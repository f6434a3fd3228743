package com.epson.epsonnet.commoncore;

import java.util.Date;

/**
 * The Data Transform Object that facilitates the job details
 * It contains the job details required for sql mapping
 * 
 */

public class SqlMapTimerJob {
    
	/**Timer job*/
	private TimerJob timerJob 	= null;
	
	/**
	 * Default constructor for SqlMapTimerJob class
	 */
	public SqlMapTimerJob() {
		// Each instance wraps its own TimerJob, and every accessor delegates to it, so no value is
		// held here apart from that object.
		timerJob = new TimerJob();
	}
	
    
	/**
	 * To get the frequency of the job
	 * @return To get the frequency of the job
	 */
	public int getFrequency() {
		// In SimpleJobTimerProcess, frequency 0 means the job repeats without limit.
		return timerJob.getFrequency();
	}

	/**
	 * To set the frequency of the job
	 * @param frequency - For set the frequency of the job
	 */
	public void setFrequency(int frequency) {
		timerJob.setFrequency(frequency);
	}

	
	/**
	 * To get the type of the job
	 * @return To get the type of the job
	 */
	public int getJobType() {
		return timerJob.getJobType();
	}

	/**
	 * To get the recovery flag
	 * @return To get the recovery flag
	 */
	public int getRecoveryFlag() {
		// The getter returns 1 or 0 while the setter takes a boolean, so reading and writing this
		// property use different types.
		if( timerJob.getRecoveryFlag()){
			return 1;
		}
		return 0;
	}
	
	/**
	 * To set the recovery flag
	 * @param recoveryFlag - For set the recovery flag
	 */
	public void setRecoveryFlag(boolean recoveryFlag) {
		timerJob.setRecoveryFlag(recoveryFlag);
	}

	/**
	 * To set the evenType
	 * @param eventType - For set the eventType
	 */
	public void setEventType(String eventType){
		timerJob.setEventType(eventType);
	}	
	
	/**
	 * To set the jobType
	 * @param jobType - For set the jobType
	 */
	public void setJobType(int jobType) {
		timerJob.setJobType(jobType);
	}

	/**
	 * To get the eventType
	 * @return String To get the eventType
	 */
	public String getEventType() {
		return timerJob.getEventType();
	}	
	
	/**
	 * To get the timeId
	 * @return int To get the timeId
	 */
	public int getTimerId() {
		return timerJob.getTimerId();
	}
	
	/**
	 * To set the timeId
	 * @param timerId - For set the timeId
	 */
	public void setTimerId(int timerId) {
		timerJob.setTimerId(timerId);
	}
	
	/**
	 * To get the day of the month
	 * @return int To get the day of the month
	 */
	public int getDay() {
		return timerJob.getDay();
	}
	
	/**
	 * To set the day of the month
	 * @param day - For set the day of the month
	 */
	public void setDay(int day) {
		timerJob.setDay(day);
	}
	
	/**
	 * To get the hour of the job
	 * @return int To get the hour of the job
	 */
	public int getHour() {
		return timerJob.getHour();
	}
	
	/**
	 * To set the hour of the job
	 * @param hour - For set the hour of the job
	 */
	public void setHour(int hour) {
		timerJob.setHour(hour);
	}
	
	/**
	 * To get the interval between the two job
	 * @return int To get the interval between the two job
	 */
	public int getInterval() {
		return timerJob.getInterval();
	}
	
	/**
	 * To set the interval between the two job
	 * @param interval - For set the interval between the two job
	 */
	public void setInterval(int interval) {
		timerJob.setInterval(interval);
	}
	
	/**
	 * To get the minute of the job
	 * @return int To get the minute of the job
	 */
	public int getMinute() {
		return timerJob.getMinute();
	}
	
	/**
	 * To set the minute of the job
	 * @param minute - For set the minute of the job
	 */
	public void setMinute(int minute) {
		timerJob.setMinute(minute);
	}
	
	/**
	 * To get the month of the job
	 * @return To get the month of the job
	 */
	public int getMonth() {
		return timerJob.getMonth();
	}
	
	/**
	 * To set the month of the job
	 * @param month - For set the month of the job
	 */
	public void setMonth(int month) {
		timerJob.setMonth(month);
	}
	
	/**
	 * To get the second of the job
	 * @return To get the second of the job
	 */
	public int getSecond() {
		return timerJob.getSecond();
	}
	
	/**
	 * To set the second of the job
	 * @param second - For set the second of the job
	 */
	public void setSecond(int second) {
		timerJob.setSecond(second);
	}
	
	/**
	 * To get the year of the job
	 * @return int To get the year of the job
	 */
	public int getYear() {
		return timerJob.getYear();
	}
	
	/**
	 * To set the year of the job
	 * @param year - For set the year of the job
	 */
	public void setYear(int year) {
		timerJob.setYear(year);
	}
	
	/**
	 * To get the job execution time
	 * @return To get the job execution time
	 */
	public Date getExecutionTime() {				
		// When jobs are loaded, ScheduleTimer replaces the base time with a non-null execution
		// time.
		return timerJob.getExecutionTime();
	}	
		
	/**
	 * To set the job execution time
	 * @param executionTime - For set the job execution time
	 */
	public void setExecutionTime(Date executionTime) {
		timerJob.setExecutionTime(executionTime);
	}

	/**
	 * To get the job status
	 * @return To get the status of the job
	 */	
	public int getStatus() {
		return timerJob.getStatus();
	}

	/**
	 * To set the job status
	 * @param status - For set the status of the job
	 */
	public void setStatus(int status) {
		timerJob.setStatus(status);
	} 

	/**
	 * To get the base time of the job
	 * @return Get the base time of the job
	 */
	 public Date getBaseTime() {
		return timerJob.getBaseTime();
	 }
		
	/**
	 * To set the base time of the job
	 * @param baseTime - For set the base time of the job
	 */
	public void setBaseTime(Date baseTime) {
		timerJob.setBaseTime(baseTime);
	}

	/**
	 * To get the jobCount
	 * @return To get the jobCount
	 */
	public int getJobCount() {
		// SimpleJobTimerProcess subtracts this value from the frequency to get the remaining runs,
		// and rejects it when negative.
		return timerJob.getJobCount();
	}
	
	/**
	 * To set the jobCount
	 * @param jobCount - For set the jobCount
	 */
	public void setJobCount(int jobCount) {
		timerJob.setJobCount(jobCount);
	}

	/**
	 * To get the TimerJob
	 * @return TimerJob, To get the TimerJob
	 */
	protected TimerJob getTimerJob() {
		// This returns the wrapped instance itself, so changes made through it show in this
		// object's getters.
		return timerJob;
	}

	/**
	 * To set the TimerJob
	 * @param timerJob - For set the TimerJob
	 */
	protected void setTimerJob(TimerJob timerJob) {
		// This replaces the wrapped job. After a null argument, every delegating accessor throws
		// NullPointerException.
		this.timerJob = timerJob;
	}
}
