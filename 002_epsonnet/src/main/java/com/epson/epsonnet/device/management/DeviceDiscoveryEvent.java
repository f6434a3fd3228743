package com.epson.epsonnet.device.management;

import com.epson.epsonnet.commoncore.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has getters and setters for Discovery Event
 * 
 *  
 */
public class DeviceDiscoveryEvent implements IEvent{

  private String notifyType;
  private List discovereddeviceids = new ArrayList();
  

  /**
   * To set List of deviceIds which are discovered
   * 
   * @param list List
   */
  protected void setList(List list){
		// The setter is protected, unlike the package-private setters of the other event classes.
		// The list is stored without copying, and null is accepted.
		discovereddeviceids = list;
  }

  /**
   * To get List of deviceIds which are discovered
   * 
   * @return List - of deviceIds
   */
  public List getList(){
		return discovereddeviceids;
  }

  /**
   * To get Discovery Event Type
   * 
   * @return type - Discovery Event type
   * @see com.epson.epsonnet.commoncore.IEvent#getEventType()
   */
  public String getEventType() {
		// The event type stays null until setEventType is called.
		return notifyType;
  }

  /**
   * To set Discovery Event Type
   * 
   * @see com.epson.epsonnet.commoncore.IEvent#setEventType(java.lang.String)
   */
  public void setEventType(String eventTypeValue){
		this.notifyType = eventTypeValue;

  }

}
