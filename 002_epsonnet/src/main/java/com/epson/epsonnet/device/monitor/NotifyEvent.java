package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.commoncore.IEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Class has the monitor ID collected logs details.
 */
public class NotifyEvent implements IEvent {

    /** Holds monitor ID. */
    private int monitorID = 0;

    /** Collected logs details. */
    private ArrayList logs = null;

    /** Type of the notification. */
    private String eventType = "";

    /** Type of the console notification Log. */
    private Hashtable consoleMsg = null;

    /**
     * This method sets the type of the event notification.
     * 
     * @param eventType event type, String.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Constructor. Generate notification of error, instance type and
     * notification log.
     * 
     * @param monitorID monitor ID, int
     * @param logs Collected logs details
     */
    NotifyEvent(int monitorID, ArrayList logs) {
        // This constructor leaves consoleMsg null, so getConsoleMsg callers must handle null.
        this.monitorID = monitorID;
        this.logs = logs;
    }

    /**
     * Constructor. Generate the status monitor notification log.
     * 
     * @param monitorID monitor ID, int
     * @param logs Collected logs details
     * @param consoleMsg Console message(notification)
     */
    NotifyEvent(int monitorID, ArrayList logs, Hashtable consoleMsg) {
        this.monitorID = monitorID;
        this.logs = logs;
        this.consoleMsg = consoleMsg;
    }

    /**
     * This method retrieves monitor final notification type.
     * 
     * @return : event type, String.
     */
    public String getEventType() {
        // Returns "" until setEventType is called.
        return this.eventType;
    }

    /**
     * This method retrieves the monitor ID.
     * 
     * @return : monitor ID, int
     */
    public int getMonitorID() {
        return this.monitorID;
    }

    /**
     * This method retrieves the notification log details.
     * 
     * @return : notification log detail, List.
     */
    public List getLogs() {
        // Returns the stored list itself, so changes by the caller alter this event's logs.
        return logs;
    }

    /**
     * This method retrieves the console message.
     * 
     * @return : console message, Hashtable.
     */
    public Hashtable getConsoleMsg() {
        // Null unless the three-argument constructor was used.
        return consoleMsg;
    }
}
