package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;

import java.util.List;

/**
 * This interface defines the type of monitor function data. This interface is
 * implemented by all classes representing different monitor function data.
 */
public interface IMonitorFunctionData {

    /**
     * This method retrieves the monitor function name.
     * 
     * @return monitor function name in string format
     */
    public String getMonitorName();

    /**
     * This method sets the monitor function name.
     * 
     * @param name monitor function name in string format
     * @exception DMCException handle this exception
     */
    public void setMonitorName(String name) throws DMCException;

    /**
     * This method retrieves the monitor description.
     * 
     * @return monitor function description in string format
     */
    String getDescription();

    /**
     * This method sets the monitor function description.
     * 
     * @param description monitor function description in string format
     * @exception DMCException handle this exception
     */
    void setDescription(String description) throws DMCException;

    /**
     * This method checks whether the logging is enabled or not.
     * 
     * @return true if logging is enabled else false
     */
    boolean isLogOn();

    /**
     * This method retrieves the type of monitor function. It specifies whether
     * the monitor is a error,notification or status monitor.
     * 
     * @return type of monitor function
     */
    char getMonitorType();

    /**
     * This method retrieves all group IDs to which this monitor belongs.
     * 
     * @return group ID
     */
    List getGroupID();

    /**
     * This method retrieves timer ID associated with this monitor.
     * 
     * @return timer ID
     */
    int getTimerID();

    /**
     * This method associates a timer ID with the monitor.
     * 
     * @param timerId timer ID
     * @exception DMCException handle this exception
     */
    void setTimerID(int timerId) throws DMCException;

    /**
     * This method retrieves monitor function ID.
     * 
     * @return monitor function ID
     */
    int getMonitorID();
}
