package com.epson.epsonnet.commoncore;

import java.util.Date;

/**
 * The Data Transform Object that holds the details of a timer job:
 * its id, schedule, event type and execution state
 */

public class TimerJob {

	/**Unique id of the job*/
	private int timerId = 0;
	/**Event type sent to the Event Manager when the job runs*/
	private String eventType = null;
	/**Type of the job (see TimerConstant)*/
	private int jobType = 0;
	/**Number of times the job runs, 0 for no limit*/
	private int frequency = 0;
	/**Interval between two runs, in units of the job type*/
	private int interval = 0;
	/**Recovery flag*/
	private boolean recoveryFlag = false;
	/**Day of the schedule*/
	private int day = 0;
	/**Hour of the schedule*/
	private int hour = 0;
	/**Minute of the schedule*/
	private int minute = 0;
	/**Second of the schedule*/
	private int second = 0;
	/**Month of the schedule, January is 0*/
	private int month = 0;
	/**Year of the schedule*/
	private int year = 0;
	/**Time of the last run, null before the first run*/
	private Date executionTime = null;
	/**Time of the first scheduled run*/
	private Date baseTime = null;
	/**Status of the job: 1 started, 2 paused, 3 completed*/
	private int status = 0;
	/**Number of runs done so far*/
	private int jobCount = 0;

	/**
	 * To get the timerId
	 * @return To get the timerId
	 */
	public int getTimerId() {
		return timerId;
	}

	/**
	 * To set the timerId
	 * @param timerId - For set the timerId
	 */
	public void setTimerId(int timerId) {
		this.timerId = timerId;
	}

	/**
	 * To get the event type
	 * @return To get the event type
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * To set the event type
	 * @param eventType - For set the event type
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * To get the type of the job
	 * @return To get the type of the job
	 */
	public int getJobType() {
		return jobType;
	}

	/**
	 * To set the type of the job
	 * @param jobType - For set the type of the job
	 */
	public void setJobType(int jobType) {
		this.jobType = jobType;
	}

	/**
	 * To get the frequency of the job
	 * @return To get the frequency of the job
	 */
	public int getFrequency() {
		return frequency;
	}

	/**
	 * To set the frequency of the job
	 * @param frequency - For set the frequency of the job
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	/**
	 * To get the interval between the two job
	 * @return To get the interval between the two job
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * To set the interval between the two job
	 * @param interval - For set the interval between the two job
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * To get the recovery flag
	 * @return To get the recovery flag
	 */
	public boolean getRecoveryFlag() {
		return recoveryFlag;
	}

	/**
	 * To set the recovery flag
	 * @param recoveryFlag - For set the recovery flag
	 */
	public void setRecoveryFlag(boolean recoveryFlag) {
		this.recoveryFlag = recoveryFlag;
	}

	/**
	 * To get the day of the job
	 * @return To get the day of the job
	 */
	public int getDay() {
		return day;
	}

	/**
	 * To set the day of the job
	 * @param day - For set the day of the job
	 */
	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * To get the hour of the job
	 * @return To get the hour of the job
	 */
	public int getHour() {
		return hour;
	}

	/**
	 * To set the hour of the job
	 * @param hour - For set the hour of the job
	 */
	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * To get the minute of the job
	 * @return To get the minute of the job
	 */
	public int getMinute() {
		return minute;
	}

	/**
	 * To set the minute of the job
	 * @param minute - For set the minute of the job
	 */
	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * To get the second of the job
	 * @return To get the second of the job
	 */
	public int getSecond() {
		return second;
	}

	/**
	 * To set the second of the job
	 * @param second - For set the second of the job
	 */
	public void setSecond(int second) {
		this.second = second;
	}

	/**
	 * To get the month of the job
	 * @return To get the month of the job
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * To set the month of the job
	 * @param month - For set the month of the job
	 */
	public void setMonth(int month) {
		this.month = month;
	}

	/**
	 * To get the year of the job
	 * @return To get the year of the job
	 */
	public int getYear() {
		return year;
	}

	/**
	 * To set the year of the job
	 * @param year - For set the year of the job
	 */
	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * To get the job execution time
	 * @return To get the job execution time
	 */
	public Date getExecutionTime() {
		return executionTime;
	}

	/**
	 * To set the job execution time
	 * @param executionTime - For set the job execution time
	 */
	public void setExecutionTime(Date executionTime) {
		this.executionTime = executionTime;
	}

	/**
	 * To get the base time of the job
	 * @return To get the base time of the job
	 */
	public Date getBaseTime() {
		return baseTime;
	}

	/**
	 * To set the base time of the job
	 * @param baseTime - For set the base time of the job
	 */
	public void setBaseTime(Date baseTime) {
		this.baseTime = baseTime;
	}

	/**
	 * To get the status of the job
	 * @return To get the status of the job
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * To set the status of the job
	 * @param status - For set the status of the job
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * To get the jobCount
	 * @return To get the jobCount
	 */
	public int getJobCount() {
		return jobCount;
	}

	/**
	 * To set the jobCount
	 * @param jobCount - For set the jobCount
	 */
	public void setJobCount(int jobCount) {
		this.jobCount = jobCount;
	}
}
