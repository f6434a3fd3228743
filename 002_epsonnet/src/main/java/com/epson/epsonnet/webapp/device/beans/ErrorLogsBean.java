package com.epson.epsonnet.webapp.device.beans;

/**
 * <p>
 * Title:ErrorLogsBean
 * </p>
 * <p>
 * Description: A bean Class for holding the Error Logs Details
 * </p>
 */
public class ErrorLogsBean
{

    /**
     * Date and Time Error recorded
     */
    private String recordDate = null;

    /**
     * Error Level
     */
    private String errorLevel = null;

    /**
     * Location of the device
     */
    private String location = null;

    /**
     * Error Content
     */
    private String errorContents = null;

    /**
     * Error Model Name
     */
    private String modelName = null;

    /**
     * IP Address of the device
     */
    private String ipAddress = null;

    /**
     * Error Group Code
     */
    private String groupCode = null;

    /**
     * Error Code
     */
    private String errorCode = null;

    /**
     * Error Group Index
     */
    private String groupIndex = null;

    /**
     * This method returns the Error Contents
     * 
     * @return errorContents String containing the Error Contents
     */
    public String getErrorContents()
    {
        // Unlike the other beans in this package, nothing is translated through a bundle. Every
        // getter returns exactly what was set, or null before any setter runs.
        return errorContents;
    }

    /**
     * This method returns the Error Level
     * 
     * @return errorLevel String containing the Error Level
     */
    public String getErrorLevel()
    {
        return errorLevel;
    }

    /**
     * This method returns the Location of the Device
     * 
     * @return location String containing the Device's Location
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * This method returns the date and time an Error was recorded
     * 
     * @return recordDate String giving the date and time the Error was recorded
     */
    public String getRecordDate()
    {
        // The date is kept as an unparsed String, so its format is whatever the caller supplied.
        return recordDate;
    }

    /**
     * This method sets the Error Content
     * 
     * @param errorContents String containing the Error Content
     */
    public void setErrorContents(String errorContents)
    {
        // Setters accept null and blank values and store them as given, with no trimming or
        // validation.
        this.errorContents = errorContents;
    }

    /**
     * This method sets the Error Level
     * 
     * @param errorLevel String containing the Error Level
     */
    public void setErrorLevel(String errorLevel)
    {
        this.errorLevel = errorLevel;
    }

    /**
     * This method sets the Device Location
     * 
     * @param location String containing the Device Location
     */
    public void setLocation(String location)
    {
        this.location = location;
    }

    /**
     * This method sets the date and Time when the Error was recorded
     * 
     * @param recordDate String containing the date and Time when the Error was recorded
     */
    public void setRecordDate(String recordDate)
    {
        this.recordDate = recordDate;
    }

    /**
     * This method gets the IP Address of the Device
     * 
     * @return String IP Address containing the IP Address of the device
     */
    public String getIpAddress()
    {
        // Not checked as an address; any string is kept and returned unchanged.
        return ipAddress;
    }

    /**
     * This method sets the IP Address of the device
     * 
     * @param ipAddress String containing the IP Address
     */
    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }

    /**
     * This method gets the Error Model Name
     * 
     * @return String containing the Error Model Name
     */
    public String getModelName()
    {
        return modelName;
    }

    /**
     * This method sets the Error Model Name
     * 
     * @param modelName String containing the Error Model Name
     */
    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    /**
     * This method gets the Error Code
     * 
     * @return String containing the Error Code
     */
    public String getErrorCode()
    {
        // Error code, group code and group index are independent fields. Nothing here keeps them
        // consistent with each other.
        return errorCode;
    }

    /**
     * This method sets the Error Code
     * 
     * @param errorCode String containing the Error Code
     */
    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    /**
     * This method gets the Error Group Code
     * 
     * @return String containing the Error Group Code
     */
    public String getGroupCode()
    {
        return groupCode;
    }

    /**
     * This method sets the Error Group Code
     * 
     * @param groupCode String containing the Error Group Code
     */
    public void setGroupCode(String groupCode)
    {
        this.groupCode = groupCode;
    }

    /**
     * This method gets the Error Group Index
     * 
     * @return String containing the Error Group Index
     */
    public String getGroupIndex()
    {
        return groupIndex;
    }

    /**
     * This method sets the Error Group Index
     * 
     * @param groupIndex String containing the Error Group Index
     */
    public void setGroupIndex(String groupIndex)
    {
        this.groupIndex = groupIndex;
    }
}
