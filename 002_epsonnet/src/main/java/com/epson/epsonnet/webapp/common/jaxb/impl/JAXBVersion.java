package com.epson.epsonnet.webapp.common.jaxb.impl;

/**
 * JAXB Object Model Implementation Version
 *
 */
public class JAXBVersion {

    /**
     * The version string
     */
    public static final String version = "@@JAXB_VERSION@@";

}
