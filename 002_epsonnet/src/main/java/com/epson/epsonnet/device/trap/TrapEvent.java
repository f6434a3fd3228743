/*
 * Holds a trap event's type string and details as a plain mutable value; both start null until
 * their setters run, and getters return whatever was last stored.
 */
package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.commoncore.IEvent;

/**
 * 
 * Class which defines a Trap Event type
 * 
 * 
 */
public class TrapEvent implements IEvent {

    private String eventType;

    private TrapDetails trapDetails;

    /**
     * Package-private with no accessor, so only this package touches it; defaults to 0.
     */
    int deviceId;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTrapDetails(TrapDetails trapDetails) {
        this.trapDetails = trapDetails;
    }

    public TrapDetails getTrapDetails() {
        return trapDetails;
    }

}
