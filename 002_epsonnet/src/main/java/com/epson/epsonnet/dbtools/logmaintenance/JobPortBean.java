/*
 * Holds one job port of a device for SqlMap statements: the id of its device, that device's
 * function type, the port name and a default-port flag, each with a getter and setter.
 * LogDeviceBean builds these from the name and flag pairs at the end of a device CSV line.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

/**
 * @file JobPortBean.java
 * 
 * Bean Class 
 * This class is used as bean with SqlMap.
 * This encapsulates JobPort  related Properties 
 */
public class JobPortBean
{
    private int    fk_deviceid    = 0;

    private int    functionType   = 0;

    private String portName       = "";

    /**
     * Stays 0 when a device line gives a port name with no flag after it.
     */
    private int    defaultJobport = 0;

    public int getDefaultJobport()
    {
        return defaultJobport;
    }

    public void setDefaultJobport(int defaultJobport)
    {
        this.defaultJobport = defaultJobport;
    }

    public int getFk_deviceid()
    {
        return fk_deviceid;
    }

    public void setFk_deviceid(int fk_deviceid)
    {
        this.fk_deviceid = fk_deviceid;
    }

    public int getFunctionType()
    {
        return functionType;
    }

    public void setFunctionType(int functionType)
    {
        this.functionType = functionType;
    }

    public String getPortName()
    {
        return portName;
    }

    public void setPortName(String portName)
    {
        this.portName = portName;
    }
}
