package com.epson.epsonnet.device.management;

import com.epson.epsonnet.commoncore.IEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the information about Server Notifications for RegisteredDevices.
 */
public class DeviceRegisterEvent implements IEvent
{    
    /**
     * Null until setEventType is called.
     */
    private String notifyType;
    
    private List registerDeviceIds=new ArrayList();
    
    /**
     * Stores the given list itself, not a copy. getList hands out that same object, so changes
     * made by either side are shared.
     */
    void setList(List inlist)
    {
        registerDeviceIds=inlist;        
    }

    /**
     * This method returns the DeviceIds based on a Server Notification.
     * 
     * @return a list of Device Ids
     */
    public List getList()
    {
	   return registerDeviceIds;        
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
