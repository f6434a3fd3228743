package com.epson.epsonnet.webapp.device.util;

/**
 * This file is a constant file for any constants for the Device module
 * 
 */
public class MonitorConstants  {
	
	/** User notification state for NOTIFY. */
	public static final String MONITOR_NOTIFY = "Notify";

	/** User notification state for DO NOT NOTIFY. */
	public static final String MONITOR_DONOTNOTIFY = "Do Not Notify";
	
	/** Device Monitor property path. */
	public static final String DEVICE_MONITOR_PROP_PATH = "com.epson.epsonnet.webapp.resources.device.Screen_Label";
	
	/** Device Consumable Type map property path. */
	public static final String DEVICE_CONSUMABLE_TYPE_PATH = "com.epson.epsonnet.webapp.device.config.DeviceDetails";
	 
	/** Device notification url path. */
	public static final String URL_FILE_PATH = "data/applicationUrl.properties";
	
	/** Device details page url path. */
	public static final String DEVICE_DETAILS_PAGE_PATH = "epsonnet/pages/device/Details.jsf?deviceId=";
	
	/** tab bar - item index for the failure info 'tab view'. */
	public static final int FAILUREINFO_PAGE = 0;
	
	/** tab bar - item index for the consumable info 'tab view'. */
	public static final int CONSUMABLEINFO_PAGE = 1;
	
	/** Error status Cover. */
	public static final String COVER = "cover";

	/** Error status Error. */
	public static final String ERROR = "communication";

	/** Error status Jam. */
	public static final String JAM = "jam";

	/** Error status Printingunit. */
	public static final String PRINTINGUNIT = "printParts";

	/** Error status Panel. */
	public static final String PANEL = "panel";

	/** Error status Paper. */
	public static final String PAPER = "paper";

	/** Error status Configuration Change. */
	public static final String CONFIGCHANGE = "configurationChange";

	/** Error status Other. */
	public static final String OTHERS = "other";	

	/** Error status Supplies. */
	public static final String SUPPLIES = "supplies";	

	/** Error status Supplies volume. */
	public static final String SUPPLIESVOLUME = "suppliesVolume";	

	/** Error status Paper volume. */
	public static final String PAPERVOLUME = "paperVolume";	

	/** Failure notification status. */
	public static final String FAILURESTATUS = "FailureNotification";
	
	/** Consumable notification status. */
	public static final String CONSUMABLESTATUS = "ConsumableNotification";

	/** Success status. */
	public static final String SUCCESS = "SUCCESS";

	/** Failure/Consumable condition edit link. */
	public static final String FAILURECONDITION = "editCondition";

	/** Failure notification edit link. */
	public static final String FAILURENOTIFICATION = "editNotification";

	/** Failure/Consumablemonitoring schedule link. */
	public static final String MONITORINGSCHEDULE = "editMonitorSchedule";
	
	/**Consumable condition link. */
	public static final String CONSUMABLCONDITION = "editConsumableCondition";
	
	/** Consumable notification edit link. */
	public static final String CONSUMABLNOTIFICATION = "editConsumableNotification";

	/**Property interval change flag on. */
    public static final int INTERVAL_CHANGEFLAG_ON = 1;
    
	/**Property interval change flag off. */
    public static final int INTERVAL_CHANGEFLAG_OFF = 0;
    
	/** Failure interval property key. */
	public static final String FAILUREINTERVAL = "FailureInterval";
	
	/** Error monitor function name. */
	public static final String ERRORMONITORNAME = "ErrorMonitorFunction";
	
	/** Error monitor function description. */
	public static final String ERRORMONITORDESC = "This is Error Monitoring Function";
	
	/** Consumable monitor function name. */
	public static final String CONSUMABLEMONITORNAME = "ConsumableMonitorFunction";
	
	/** Consumable monitor function description. */
	public static final String CONSUMABLEMONITORDESC = "This is Consumable Monitoring Function";
	
    /** Notification status  true. */
    public static final boolean NOTIFICATIONSTATUS = true;
	
    /** Notification logging true. */
    public static final boolean NOTIFICATIONLOG = true;
	
    /** Error level. */
    public static final String ERRORLEVEL = "error";
    
    /** service call error. */
    public static final String SERVICELEVEL = "service call error";
    
    /** Warning level. */
    public static final String WARNINGLEVEL = "warning";
    
    /** Information level. */
    public static final String INFORMATIONLEVEL = "Information";
    
    /** Notify label. */
    public static final String NOTIFYLABEL = "error_1";
    
    /** Information label. */
    public static final String INFORMATIONLABEL = "error_2";
    
    /** Warning label. */
    public static final String WARNINGLABEL = "error_3";
    
    /** Error label. */
    public static final String ERRORLABEL = "error_4";
    
    /** Service call error label. */
    public static final String SERVICELABEL = "error_5";
    
    /** Notify button label. */
    public static final String BUTTONLABELONE = "NotifyLabel";
    
    /** Do not notify button label. */
    public static final String BUTTONLABELTWO = "DoNotNotifyLabel";
    
  
}
