/*
 * Holds the version string referenced through other classes' version fields.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl;

public class JAXBVersion {

    public final static String version = "1.0.4";

}
