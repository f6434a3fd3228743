/*
 * Groups constants for the device management code: registration states, bundle names, property
 * keys, event and monitoring names, default settings, status codes, managed flags and fetch
 * levels. All are static final primitives or strings, so the compiler copies their values into the
 * classes that use them; after changing a value, recompile those classes as well.
 */
package com.epson.epsonnet.device.common;

/**
 * Constants required by DMC classes are defined.
 */
public class DeviceConstant 
{
	/**
	 * values for the device registration status
	 */
	public static final String DMC_REGISTERED   = "REGISTER";
	public static final String DMC_UNREGISTERED = "UNREGISTER";
	public static final String DMC_DISCOVERED   = "DISCOVER";
	public static final String DMC_DELETE       = "DELETE";
	/**
	 * Other constants used in DMC 
	 */
	public static final String DMC_FIELDLENGTHS   = "com.epson.epsonnet.device.common.FieldDetails";
	/**
	 * Messages passes this value to ResourceBundle.getBundle, so an ErrorMessages bundle must
	 * exist under this package path on the classpath.
	 */
	public static final String DMC_ERRORMSGS      = "com.epson.epsonnet.device.common.ErrorMessages";
	public static final String DMC_MODELNAME      = "ModelName";
	public static final String DMC_SERIAL         = "Serial";
	public static final String DMC_SYSDESC        = "SysDesc";
	public static final String DMC_MARKERTYPE     = "MarkerType";
	public static final String DMC_COLORMONO      = "ColorMono";
	public static final String DMC_ALLPAPERSIZE   = "AllPaperSize";
	/**
	 * Unlike the keys above, this one starts in lowercase; use the constant rather than retyping
	 * the string.
	 */
	public static final String DMC_MACADDRESS     = "macAddress";
	/**
	 * Constants used in Events
	 */
	public static final String DMC_REGISTEREVENT  			= "REGISTEREVENT";
	public static final String DMC_DISCOVEREVENT  			= "DISCOVEREVENT";
	public static final String DMC_REREGISTEREVENT   		= "REREGISTEREVENT";
	public static final String DMC_DELETEEVENT    			= "DELETEEVENT";
	public static final String DMC_MERGEEVENT     			= "MERGEEVENT";
	public static final String DMC_UNREGISTEREVENT        	= "UNREGISTEREVENT"; 
	public static final String DMC_TRAPEVENT             	= "TRAPEVENT"; 
	public static final String DMC_POLLEREVENT            	= "POLLEREVENT";
	/**
	 * The three monitoring names end in MONITORING rather than EVENT, and the two notification
	 * names end in NOTIFICATIONEVENT.
	 */
	public static final String DMC_ERRORMONITOR	 			= "ERRORMONITORING";
	public static final String DMC_CONSUMABLEMONITOR 		= "CONSUMABLEMONITORING";
	public static final String DMC_PRINTEDPAGESMONITOR 	    = "PRINTEDPAGESMONITORING";
	public static final String DMC_CONSUMABLENOTIFICATION	= "CONSUMABLENOTIFICATIONEVENT";
	public static final String DMC_ERRORNOTIFICATION		= "ERRORNOTIFICATIONEVENT";
	/**
	 * Constants used for setting Values
	 */
	public static final String DMC_COMMUNITY                = "public";
	public static final String DMC_DEVICEINDEX       	    = "1";
	public static final int    DMC_PRINTER_FUNCTION			= 1;
	/**
	 * The type codes 1 and 2 correspond by name to the strings IPV4 and IPV6 defined below.
	 */
	public static final int    DMC_DEVICEIPADDRESSTYPE      = 1;
	public static final int    DMC_DEVICEIPXADDRESSTYPE     = 2;
	public static final String DMC_DEVICEIPADDRESS          = "IPV4";
	public static final String DMC_DEVICEIPXADDRESS         = "IPV6";
	/**
	 * Device uses this status constants.
	 */
	public static final int    DMC_NORMAL					=  1;
	/**
	 * Together with DMC_NOTMANAGED as 0, the status codes run from 0 to 4 with no repeats.
	 */
	public static final int    DMC_BEINGMIGRATED			=  2;
	public static final int    DMC_UNCOMMUNICATION			=  3; 
	public static final int    DMC_NONCOMMUNICATION			=  4; 
	public static final int    DMC_NOTMANAGED				=  0; 
	/**
	 * String flags for the managed state, kept separate from the int status codes above.
	 */
	public static final String DMC_MANAGE_STATE ="Y";
	public static final String DMC_NOTMANAGE_STATE ="N";
	    
	/**
	 *  Constants used for UI defines.
	 */
	public static final int 	DMC_FETCH_OTHER_DETAILS      		=   1;
	/**
	 * The fetch levels run from 1 to 5 and are all distinct, so a switch can tell them apart.
	 */
	public static final int 	DMC_FETCH_MODELNAME_DEVTYPE  		=   2;
	public static final int 	DMC_FETCH_ALL_DETAILS        		=   3;
	public static final int 	DMC_FETCH_BACKGROUND_DETAILS 		=   4;
	public static final int 	DMC_FETCH_IPHOSTNAME         		=   5;
	/**
	 *  Device communication handlers can define these constants;
	 */
	public static final int 	DCC_SNMP_INFO  							= 4;

}
