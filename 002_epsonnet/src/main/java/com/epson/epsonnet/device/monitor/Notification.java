package com.epson.epsonnet.device.monitor;

import java.util.ArrayList;

/**
 * Class used to deliver error and notification logs.
 */
class Notification {

    /** device ID. */
    private int deviceID;

    /** Log details. */
    private ArrayList logObj;

    /**
     * Constructor.
     * 
     * @param deviceID device ID
     * @param logObjs Logs details
     */
    Notification(int deviceID, ArrayList logObjs) {
        this.deviceID = deviceID;
        // The list is kept by reference, not copied, so later changes by the caller show through
        // getLogs.
        this.logObj = logObjs;
    }

    /**
     * This method retrieves the error/notification logs.
     * 
     * @return error/notification logs
     */
    ArrayList getLogs() {
        return this.logObj;
    }

    /**
     * This method retrieves the device ID.
     * 
     * @return device ID
     */
    int getDeviceID() {
        return this.deviceID;
    }
}
