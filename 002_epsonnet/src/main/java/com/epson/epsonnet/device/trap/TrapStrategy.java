package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.device.common.DMCException;

/**
 * Base class for the strategies that set and remove traps on a device.
 */
abstract class TrapStrategy{

  	// Provides the OID value for trapIPCommunityName1
    static final String trapIPCommunityName1 = "1.3.6.1.4.1.1248.1.1.3.1.2.5.0";
    
    // Provides the OID value for trapIPCommunityName2
    static final String trapIPCommunityName2 = "1.3.6.1.4.1.1248.1.1.3.1.2.6.0";
    
    // Provides the OID value for trapIpAddress1
    static final String trapIpAddress1 = "1.3.6.1.4.1.1248.1.1.3.1.2.7.0"; 
	
	// Provides the OID value for trapIpAddress2
	static final String trapIpAddress2 = "1.3.6.1.4.1.1248.1.1.3.1.2.8.0";
	
	// Provides the OID value for trapIpEnable1
    static final String trapIpEnable1 = "1.3.6.1.4.1.1248.1.1.3.1.2.9.0";
     
   	// Provides the OID value for trapIpEnable2
	static final String trapIpEnable2 = "1.3.6.1.4.1.1248.1.1.3.1.2.10.0";

  	// Provides the OID value for trapIPCommunityName
    static final String trapIPCommunityName = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.2.{0}";
    
    // Provides the OID value for trapIPEnable
    static final String trapIPEnable = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3.{0}";
    
	  	// Provides the OID value for trapIPAddress
    static final String trapIPAddress = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.{0}";
    
    // Provides the OID value for trapIPCondition
    static final String trapIPCondition = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.5.1";
    
    // Provides the OID value for the strIpEnable
    static final String strIpEnable = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3";
    
    // Provides the OID value for epsIPTrapPort
    static final String epsIPTrapPort = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.8.{0}";
    
    // Provides the OID value for subnet mask
    static final String subnetMask = "1.3.6.1.4.1.1248.1.1.3.1.1.23.0";

    // Provides the OID value for prtAlertLevel
    static final String prtAlertLevel = "1.3.6.1.2.1.43.18.1.1.2";
    
    // Provides the OID value for oldTrapIpAddress
    static final String oldTrapIpAddress = "1.3.6.1.4.1.1248.1.1.3.1.2.7";
    
    // Provides the OID value for oldTrapIpEnable
    static final String oldTrapIpEnable = "1.3.6.1.4.1.1248.1.1.3.1.2.9";

  
  	//SNMP version 
	public static final int version1 = 0;	
	public static final int version2c = 1;
	public static final int version3 = 3;
  
	/**
	 * This abstract method is used to set the trap on the trapdetails specified
	 * @param trapDeviceDetails details of the device on which the trap is to be set ON 
	 * @return int result	
	 * @throws DCCException
	 * @throws DMCException
	 */  
    abstract int setTrap(TrapDetails trapDeviceDetails) 
     		throws DMCException, DCCException;
    
	/**
	 * This abstract method is used to remove the trap on 
	 * the trapdetails specified
	 * @param trapDeviceDetails details of the device on which the trap is to be set OFF 
	 * @return int result	 
	 * @throws DCCException
	 * @throws DMCException
	 */      
    abstract int removeTrap(TrapDetails trapDeviceDetails) 
     		throws DMCException, DCCException;
    

 
	  
}
