/*
 * Maps device ids to integer status codes and carries a separate request-tracking string.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.Hashtable;

public class StatusSortBean {

    /**
     * Keys and values are autoboxed Integers, and setting a repeated device id replaces its
     * earlier status.
     */
    private Hashtable statusHolder = new Hashtable();
    private String reqTracker = "";

    public StatusSortBean() {
    }

    public void setStatus(int DevId, int Status) {
        statusHolder.put(DevId,Status);
    }

    public int getStatus(int DevId) {
        try {
            // For an absent id, unboxing null throws a NullPointerException that is caught to
            // return -1. A stored -1 therefore looks the same as no entry.
            return ((Integer)statusHolder.get(DevId)).intValue();    
        } catch (NullPointerException ex) {
            return -1;
        }
    }

    public void setReqTracker(String reqTrack) {
        reqTracker = reqTrack;
    }

    public String getReqTracker() {
        return reqTracker;
    }

    /**
     * Only the statuses are removed; reqTracker keeps its value.
     */
    public void clear() {
        statusHolder.clear();
    }



}//end StatusSortBean
