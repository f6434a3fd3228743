package com.epson.epsonnet.webapp.support.jaxb.impl;

/**
 * Holds the version of the JAXB implementation.
 */

public class JAXBVersion {

    public static final String version = "1.0.4";

}
