package com.epson.epsonnet.commoncore;

/**
 * Event for one timer. The id is fixed at construction, and the event type stays null until
 * setEventType is called.
 */
public class TimerEvent implements IEvent {

	private String eventType ;
	private int timerId ;
	
	/**
	 * @param timerId
	 */
	public TimerEvent(int timerId) {
		this.timerId = timerId ;
	}
	
	/**
	 * @return Retrieves type of event
	 */
	public String getEventType() {
		return eventType;
	}
	
	/**
	 * @return Retrieves timer id of the timer event
	 */
	public int getTimerId() {
		return timerId;
	}
	
	/**
	 * @param eventType
	 * Sets type of event
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

}
