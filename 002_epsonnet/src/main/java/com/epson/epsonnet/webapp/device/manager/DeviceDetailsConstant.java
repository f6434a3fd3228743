/*
 * Holds the shared constants that the device manager classes read. They cover category names for
 * printer category queries, dotted object identifier strings, communication settings, connection
 * state codes, result flags, image and page paths, sort orders and consumable codes. Every field
 * is a public static final literal, so the Java compiler copies these values into the classes that
 * use them, and changing one means recompiling those classes too.
 */
package com.epson.epsonnet.webapp.device.manager;

public final class DeviceDetailsConstant {
    
    public static final String SERIAL = "serial";
    public static final String HDDCAPACITY = "hddCapacity";
    public static final String MEMORY  = "memoryCapacity";
    public static final String DEFAULT_INPUT  = "defaultInputNum";
    public static final String DEFAULT_OUTPUT  = "defaultOutputNum";
    public static final String DEVICE_ADMIN_NAME = "deviceAdminName";
    public static final String SYS_ADMIN_NAME = "sysAdminName";
    
    
    /**
     * Category names. ListConsumablesManager sends CONSUMABLES or INPUT as the single entry of the
     * request list given to Printer.getFunctionalInformations. It then reads the response under
     * the same string, so the request name and the response key must stay equal.
     */
    public static final String GENERAL = "General";
    public static final String INPUT = "Input";
    public static final String OUTPUT = "Output";
    public static final String MODE = "Mode";
    public static final String STANDBY  = "StandBy";
    public static final String FINISHER  = "Finisher";
    public static final String INTERFASE = "Interfase";
    public static final String ETHERNET_INTERFACE = "EthernetInterface";
    public static final String USB_INTERFACE ="USBInterface";
    public static final String PARALLEL_INTERFACE = "ParallelInterface";
    public static final String SERIAL_INTERFACE = "SerialInterface";
    public static final String TOKENRING_INTERFACE = "TokenringInterface";
    public static final String OPTION_INTERFACE = "OptionInterface";
    public static final String MARKER = "Marker";
    public static final String CONSUMABLES = "Consumables";
    public static final String PARTS_EXT = "MarkerPartsExt";
    public static final String CAPABILITY = "Capability";
    public static final String SUBNETMASK = "ipSubNetMask";
    
    
    
    /**
     * Dotted object identifier strings. getPaperSize adds "." and the device's hr index to
     * PAPERSIZE to build the key it passes to Printer.entry; an index of 1 gives PAPERSIZE
     * followed by ".1".
     */
    public static final String NETWORK_ADMINNAME = "1.3.6.1.2.1.1.4.0";
    public static final String PRINTER_ADMINNAME = "1.3.6.1.2.1.43.5.1.1.4";
    public static final String SERIAL_VALUE = "1.3.6.1.4.1.1248.1.2.2.1.1.1.5";
    public static final String PAPERSIZE = "1.3.6.1.4.1.1248.1.2.2.6.1";
    public static final String NIC_NAME = "1.3.6.1.4.1.1248.1.1.3.1.1.1";
    public static final String NETBIOS_NAME = "1.3.6.1.4.1.1248.1.1.3.1.1.33";
    public static final String SYS_NAME = "1.3.6.1.2.1.1.5";
    
   
    /**
     * getCommunicationParams copies these into CommunicationParams. COMMUNICATION_TIME_OUT is
     * passed to setTimeOut unchanged, so its unit is whatever CommunicationParams expects.
     * FUNCTION_TYPE is the function number categoryDetails passes to Device.getFunction.
     */
    public static final int COMMUNICATION_DEVICE_TYPE = 0;
    public static final int COMMUNICATION_TIME_OUT = 10000;
    public static final int COMMUNICATION_RETRY = 5;
    public static final String COMMUNICATION_COMMUNITY = "epson";
    /**
     * The community value that getCommunicationParams actually sets on every query.
     */
    public static final String NON_COMMUNICATION_COMMUNITY = "public";
    public static final int FUNCTION_TYPE = 1; 
    
    /**
     * Connection states compared with Device.getConnectInfo(). Only COMMUNICATION (1) lets the
     * consumables and paper size queries run; every other state makes them return an empty list or
     * empty string.
     */
    public static final int MANAGEMENT_DISABLED = 0;
    public static final int COMMUNICATION = 1;
    public static final int BEING_MIGRATED = 2;
    public static final int COMMUNICATION_NONESTABLISHED = 3;
    public static final int NON_COMMUNICATION = 4;
    
    /**
     * Result strings returned by DeviceGroupManager.deleteGroup and editGroup, so callers must
     * compare against these exact values.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String NOT_SPECIFIED = "Not Specified";
   
    //Constants for searching devices
    public static final String WILDCARD = "*";
    public static final String DEFAULT_OPERATOR = "AND";
    
    //Commmon Variables
    public static final String IMAGE_PATH = "/images/device/";
    /**
     * getGroups prefixes a group's icon name with this path, turning g_01.gif into
     * /images/common/grp/g_01.gif.
     */
    public static final String GROUP_IMAGE_PATH = "/images/common/grp/";
    public static final String ELEMENT_TYPE = "com.epson.epsonnet.device.management.Device";
    public static final String COMMUNICATION_NONESTABLISHED_IMAGE = "i_incommunicable.gif";
    public static final String MANAGEMENT_DISABLED_IMAGE = "i_managementDisabled.gif";
    public static final String DEFAULT_DEVICE_IMAGE = "i_Default.gif";
    public static final String NCDEVICE_STYLE = "ncdevice";
    
      
    //Device status
    public static final String STATUS_NORMAL    = "NORMAL";
    public static final String STATUS_ERROR     = "Error";
    public static final String STATUS_WARNING   = "Warning";
    
    public static final String STATUS_SERVICE_CALL_ERROR = "Service call error";
    public static final String STATUS_COMMUNICATION_ERROR = "UNCOMMUNICATION";
    
    public static final String STATUS_IMAGE_NORMAL    = "green.gif";
    public static final String STATUS_IMAGE_ERROR     = "red.gif";
    public static final String STATUS_IMAGE_WARNING   = "yellow.gif";
    public static final String STATUS_IMAGE_SERVICE_CALL_ERROR = "service.gif";
    public static final String STATUS_IMAGE_COMMUNICATION_ERROR = "connection.gif";
    
    //Group screen names
    public static final String CREATE_GROUP_SCREEN    = "createGroup";
    public static final String DELETE_GROUP_SCREEN    = "deleteGroup";
       
    //Screen Constants
    public static final String INFORMATION_SCREEN   = "/pages/device/Information.jsf";
    public static final String DETAILS_SCREEN       = "/pages/device/Details.jsf";
    public static final String LOAD_DEVICE_SCREEN   = "/pages/device/LoadDevice.jsf";
  
    //Page link names of the device screens
    public static final String PAGE_LINK_LIST       = "/pages/device/List.jsf";
    public static final String PAGE_LINK_MANAGE     = "/pages/device/Manage.jsf";
    public static final String PAGE_LINK_STATUS     = "/pages/device/Status.jsf";
    public static final String PAGE_LINK_USERDEF    = "/pages/device/UserDefined.jsf";
    
    //Constants for Creating Group
    public static final String SORT_ORDER_1st   = "1";
    public static final String SORT_ORDER_2nd   = "2";
    public static final String SORT_ORDER_3rd   = "3";
    public static final String SORT_ORDER_4th   = "4";
    public static final String SORT_ORDER_5th   = "5";
    public static final String DEFAULT_GROUP_ICON = "g_01.gif";
    
    //Constants for Consumable Type
    public static final String CONSUMABLE_TYPE_OPC = "9";
    public static final String CONSUMABLE_TYPE_TONER = "3";
    
    //Constants for Marker Parts Extension
    public static final String MARKER_PARTS_COUNT_UNIT_PERCENT = "8";
    public static final String MARKER_PARTS_COUNTER_DOWN = "1";
    public static final String MARKER_PARTS_COUNTER_UP = "2";
    
    
    /**
     * A double, so arithmetic with it stays in floating point and is not cut down by integer
     * division.
     */
    public static final double PERCENT_100 = 100.0;
    
}
