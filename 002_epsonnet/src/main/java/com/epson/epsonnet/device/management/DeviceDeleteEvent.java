package com.epson.epsonnet.device.management;

import com.epson.epsonnet.commoncore.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has getters and setters of Event Type and list of deleted deviceIds
 * 
 *  
 */
public class DeviceDeleteEvent implements IEvent{

  private String notifyType;
  private List  deletedDeviceIds = new ArrayList();
  

  /**
   * Sets list of deleted deviceIds
   * 
   * @param list List of deviceIds
   */
  void setList(List list) {
    // The given list is stored itself, not copied, so later changes by the caller show through
    // getList. null is accepted as is.
    deletedDeviceIds = list;
  }

  /**
   * Returns list of deleted deviceIds
   * 
   * @return List - of deleted deviceIds
   */
  public List getList(){
		return deletedDeviceIds;
  }

  /**
   * Returns the Event Type
   * 
   * @return type Event Type of the event
   * @see com.epson.epsonnet.commoncore.IEvent#getEventType()
   */
  public String getEventType() {
		// The event type stays null until setEventType is called.
		return notifyType;
  }

  /**
   * 
   * @see com.epson.epsonnet.commoncore.IEvent#setEventType(java.lang.String)
   */
  public void setEventType(String eventTypeValue){
		this.notifyType = eventTypeValue;
  }
}
