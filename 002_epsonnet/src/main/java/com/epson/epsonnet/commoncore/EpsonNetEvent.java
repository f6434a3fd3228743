package com.epson.epsonnet.commoncore;

import java.util.HashMap;

/**
 * This is the implementation class of the interface IEvent
 * @see com.epson.epsonnet.commoncore.IEvent
 */
 
public class EpsonNetEvent implements IEvent {

 /**
 * Event Type.
 */
	private String strEventType;

 /**
 * Data map that holds the properties which will be sent as part of the event
 */
 
 private HashMap mapData;

 /**
   * This method sets the event type of the event
   * @param eventType specifies the type of the event.
   */	
  public void  setEventType(String eventType) {
		// Null until set; no default event type is supplied.
		strEventType = eventType;
  }
	
	/**
	* This method returns the event type of the event
	* @return String indicates the type of the event.
	*/
  public String  getEventType() {
		return strEventType;
  }

 /**
   * This method sets the data that will be sent as part of the event.
   * @param data specifies the collection of properties sent as part of the event.
   */ 
	public void setData(HashMap data) 
	{
		// The map is kept by reference, so the caller's later changes to it show up in getData;
		// getData returns null until this is called.
		mapData=data;
	}
	/**
	* This method returns the data sent as part of the event
	* @return HashMap holds the collection of set of properties.
	*/
   public HashMap getData()
	{
	  return mapData;
	}
 
}
