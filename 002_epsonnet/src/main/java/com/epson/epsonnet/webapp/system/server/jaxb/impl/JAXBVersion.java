/*
 * Holds the version string that the version fields of the factory and element classes point to.
 */
package com.epson.epsonnet.webapp.system.server.jaxb.impl;

public class JAXBVersion
{

    public static final String version = "1.0.4";
}
