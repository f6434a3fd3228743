package com.epson.epsonnet.commoncore;

/**
 * Provides search timer job details for search
 */

public class SearchTimerJob {

	/**TimerId,the job details*/
	private int timerId			= 0;
	/**Event type*/
	private String eventType	= null;	
	/**Type of the job*/
	private int jobType			= 0;
	/**Specified operation*/
	private int operator;
	
	/**
	 * To get the event type
	 * @return Get the event type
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
	 * To get the jobType of the job
	 * @return To get the jobType of the job
	 */
	public int getJobType() {
		// searchTimerJobs accepts only values from 0 to 8. The default 0 is in that range.
		return jobType;
	}
	
	/**
	 * To set the jobType of the job
	 * @param jobType - For set the jobType of the job
	 */
	public void setJobType(int jobType) {
		this.jobType = jobType;
	}
	
	/**
	 * To get the logical operator ID
	 * @return To get the logical operator ID
	 */
	public final int getOperator() {
		// Unlike the other accessors this one is final, so subclasses cannot override it. The
		// operator defaults to 0.
		return operator;
	}
	
	/**
	 * To set the logical operator ID
	 * @param operator - For set the logical operator ID
	 */
	public void setOperator(int operator) {
		this.operator = operator;
	}
	
	/**
	 * To get the timerId
	 * @return int To get the timerId
	 */
	public int getTimerId() {
		// searchTimerJobs rejects a negative value. The default 0 passes.
		return timerId;
	}
	
	/**
	 * To set the timerId
	 * @param timerId - For set the timerId
	 */
	public void setTimerId(int timerId) {
		this.timerId = timerId;
	}
}
