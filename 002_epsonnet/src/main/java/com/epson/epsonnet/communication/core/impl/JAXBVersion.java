/*
 * Holds a version string that IINOIDMappingImpl refers to through its version field.
 */
package com.epson.epsonnet.communication.core.impl;

public class JAXBVersion {
    public static final String version = "@@JAXB_VERSION@@";
}
