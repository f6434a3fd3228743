package com.epson.epsonnet.webapp.support;

/**
 * Shared constants for the support page; JAXB_CONTEXT_PATH names the package JAXB unmarshals from.
 */
public class SupportConstant {
	
	/**
	 * path of data script file location in which support info is stored .
	 */
	public static final String SUPPORT_INFO_FILE_PATH = "WEB-INF/classes/com/epson/epsonnet/webapp/support/config/SupportInfo.xml";

	/**
	 * Context path used in jaxb context. 
	 */
	public static final String JAXB_CONTEXT_PATH = "com.epson.epsonnet.webapp.support.jaxb";
}
