package com.epson.epsonnet.device.management;

import com.epson.epsonnet.commoncore.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the information about Server Notifications for Reregistered Devices.
 */
public class DeviceReregisterEvent implements IEvent
{    
    /**
     * Null until setEventType is called.
     */
    private String notifyType;
    private List reRegisteredDeviceids=new ArrayList();
    
    /**
     * Keeps the caller's list rather than a copy. getList returns that same object, so later
     * changes by either holder are seen by the other.
     */
    void setList(List inlist)
    {
        reRegisteredDeviceids=inlist;        
    }

    /**
     * This method returns the DeviceIds based on a Server Notification.
     * 
     * @return a list of Device Ids
     */
    public List getList()
    {
        return reRegisteredDeviceids;        		
    }                  
    /**
     * This method returns the Event Type.
     * 
     * @return String an Event Type
     */
    public String getEventType() {
        return notifyType;
    }

    /**
     * This method sets the Event Type.
     * 
     * @param eventTypeValue
     */
    public void setEventType(String eventTypeValue) {
        this.notifyType = eventTypeValue;
    }
}
