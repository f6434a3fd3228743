package com.epson.epsonnet.device.management;

import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;

/**
 * This class represents the information about a Job Port.
 */
public class JobPort
{
    private String portName = "";
    private int functionType = 0;
    private  Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

    /**
     * This method gives the PortName Information.
     * 
     * @return String a port name
     */
    public String getPortName()
    {
        return portName;
    }

    /**
     * This method sets PortName Information.
     * 
     * @param portName
     */
    public void setPortName(String portName)
    {
        this.portName = portName;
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

    /**
     * This method sets Function type.
     * 
     * @param functionType
     */
    public void setFunctionType(int functionType)
    {
        this.functionType = functionType;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Because instanceof is used, a subclass instance compares equal when its port name and
        // function type match.
        if (null == obj || !(obj instanceof JobPort))
            return false;
        JobPort jp = (JobPort) obj;
        // portName must not be null here, since equals is called on it, and setPortName accepts
        // null.
        if (this.portName.equals(jp.getPortName()) && this.functionType == jp.getFunctionType())
            return true;
        else
            return false;
            
           
    }
    
    
    public int hashCode(){
        // Must use the same two fields as equals. An Integer hashes to its own value, so this is
        // the function type plus the port name's hash, wrapping on overflow.
        Integer fType = new Integer(this.functionType);
        return fType.hashCode() + this.portName.hashCode();
    }
    
}
