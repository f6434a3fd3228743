/*
 * Holds one public string constant that names a version.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl;

public class JAXBVersion {

    public final static String version = "1.0.4";

}
