/*
 * Holds shared constants: the error and navigation paths, date formats, data-file paths relative
 * to the application root, JAXB context packages and integer resource ids. The private constructor
 * and the failing clone keep it from being instantiated or copied.
 */
package com.epson.epsonnet.webapp.common;

public class EpsonnetAppConstants {
	
	private EpsonnetAppConstants() {
		super();
	}	
	
	 /**
	  * Always throws, so no copy of this holder can be made.
	  */
	 public Object clone() throws CloneNotSupportedException 
	    {
	         throw new CloneNotSupportedException(); 
	    }
	
	public static final String ERROR_OUTCOME = "error";
	
    /** Base name for the resource bundle containing error code messages */
	public static final String ERROR_CODE_FILE_NAME = "com.epson.epsonnet.webapp.common.EpsonnetExceptionCodes";

	/**
	 * the file having names of the job classes
	 */
    public static final String JOBS_FILE = "data/appjobs.properties";

    /**
     * With this format, 5 March at 14:07:09 prints as the year, then "-03-05 14:07:09".
     */
    public static final String DEFAULT_DATE_FORMAT			= "yyyy-MM-dd HH:mm:ss";
    /**
     * In SimpleDateFormat the trailing "SSS" is the milliseconds field, so 7 milliseconds prints as
     * "007".
     */
    public static final String YYYY_MM_DD_DATE_FORMAT			= "yyyy-MM-dd HH:mm:ss.SSS";
    
    public static final int UM_RES = 1;
    public static final int RP_RES = 2;
    public static final int DM_RES = 3;
    public static final int SS_RES = 4;
    public static final int RP_RES_REPGEN = 5;
    
    public static final String ERROR_PAGE_PATH		= "/pages/common/Error.jsf";
    
    /**
     * DeviceImageConfigLoader appends this to the EPSONNET_ROOT value to find the image XML.
     */
    public static final String DEVICE_IMAGE_FILE_PATH = "data/ImagePaths.xml";
    
    /**
     * This package is passed to JAXBContext.newInstance to unmarshal the image file.
     */
    public static final String DEV_IMAGE_JAXB_CONTEXT_PATH = "com.epson.epsonnet.webapp.common.jaxb";
    
    public static final String JAXB_CONTEXT_PATH = "com.epson.epsonnet.webapp.support.jaxb";

    public static final String SUPPORT_INFO_FILE_PATH_JA = "data/system/SupportInfo_ja.xml";
    
    public static final String SUPPORT_INFO_FILE_PATH = "data/system/SupportInfo.xml";
    
    public static final String SERVER_MAIL_FILE_PATH = "data/system/emailtransmission.xml";
}
