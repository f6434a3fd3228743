package com.epson.epsonnet.device.management;

import java.util.HashMap;

/**
 * This class represents the information about Dynamic Properties.
 */
public class DynamicProperties
{
    /**
     * Null until the package-private setter is called. The getter hands out this same map, so
     * changes made through it are shared.
     */
    private HashMap dynamicProperties;    
        
    /**
     * This method gives the DynamicProperties Information.
     * 
     * @return HashMap with DynamicProperty details
     */    
    public HashMap getDyanamicProperties()
    {
        return dynamicProperties;
    }   
    
    /**
     * This method sets DynamicProperties Information.
     * 
     * @param dyanamicProperties
     */
    void setDyanamicProperties(HashMap dyanamicProperties)
    {
        this.dynamicProperties=dyanamicProperties;
    }
            
}
