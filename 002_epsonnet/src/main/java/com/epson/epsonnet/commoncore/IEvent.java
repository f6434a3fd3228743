/*
 * Event contract: its type string selects which configured handlers run.
 */
package com.epson.epsonnet.commoncore;

public interface IEvent{
	public String getEventType();
	public void setEventType(String  eventType);
}
