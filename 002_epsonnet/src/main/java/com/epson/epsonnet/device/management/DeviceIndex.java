package com.epson.epsonnet.device.management;

/**
 * This class represents the information about Device Index.
 */
public class DeviceIndex
{
    /**
     * Both constructors overwrite this default, so it holds whatever the caller passed, including
     * null.
     */
    private String deviceIndex = "";
    private int functionType = 0;

    /**
     * This method gives the Device Index Information.
     * 
     * @return Device Index in string.
     */
    public String getDeviceIndex()
    {
        return deviceIndex;
    }

    /**
     * Constructs a new DeviceIndex with specified device index.
     * 
     * @param deviceIndex
     */
    public DeviceIndex(String deviceIndex)
    {
        // With this constructor the function type keeps its default of 0.
        this.deviceIndex = deviceIndex;
    }

    /**
     * Constructs a new DeviceIndex with specified device index and function
     * type.
     * 
     * @param deviceIndex
     * @param functionType
     */
    public DeviceIndex(String deviceIndex, int functionType)
    {
        this.deviceIndex = deviceIndex;
        this.functionType = functionType;
    }

    /**
     * This method gives the function type information.
     * 
     * @return int a function type
     */
    public int getFunctionType()
    {
        return functionType;
    }
}
