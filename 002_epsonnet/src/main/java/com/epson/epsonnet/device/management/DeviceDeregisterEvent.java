package com.epson.epsonnet.device.management;

import com.epson.epsonnet.commoncore.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has getters and setters for Deregister Event
 * 
 *  
 */
public class DeviceDeregisterEvent implements IEvent{

  private String notifyType;
  private List deregisteredeviceids = new ArrayList();
  

  /**
   * To set List of deregistered deviceIds
   * 
   * @param list List
   */
  void setList(List list){
		// The given list is stored itself, not copied, so later changes by the caller show through
		// getList. null is accepted as is.
		deregisteredeviceids = list;
  }

  /**
   * To get List of deregistered deviceIds
   * 
   * @return List - list of deregistered deviceIds
   */
  public List getList(){
		return deregisteredeviceids;
  }

  /**
   * To get Deregiter Event Type
   * 
   * @see com.epson.epsonnet.commoncore.IEvent#getEventType()
   */
  public String getEventType() {
		// The event type stays null until setEventType is called.
		return notifyType;
  }

  /**
   * To set Deregister Event Type
   * 
   * @see com.epson.epsonnet.commoncore.IEvent#setEventType(java.lang.String)
   */
  public void setEventType(String eventTypeValue){
		this.notifyType = eventTypeValue;
  }
}
