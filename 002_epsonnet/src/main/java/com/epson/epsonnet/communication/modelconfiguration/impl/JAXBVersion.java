package com.epson.epsonnet.communication.modelconfiguration.impl;

public class JAXBVersion {

    /**
     * Version number of JAXB reference implementation.
     */
    public final static String version = "@@JAXB_VERSION@@";
}
