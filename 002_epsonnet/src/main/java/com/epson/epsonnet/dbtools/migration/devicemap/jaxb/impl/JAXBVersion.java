package com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl;

/**
 * This class contains the JAXB version information.
 * 
 */
public class JAXBVersion {
    
    /** Let's advertise the JAXB RI version. */
    public static final String version = "1.0.4";

}
