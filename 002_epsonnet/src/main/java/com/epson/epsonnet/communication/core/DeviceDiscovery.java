package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;

/**
 * This class provides methods for discovering miniprint printer in a network.
 *
 */
public class DeviceDiscovery
{
		
	
	/** # Logging Facility */
	private static Logger logger = EpsonNetLogger.getLogger("DeviceDiscovery");
	
	/**
	 * Static Block to load the library 
	 */
	static {
		try {
			// Same library as DeviceAccess. Either class may be loaded first, and the other then
			// finds the library already loaded.
			System.loadLibrary("EBAPIWrapper");
		} catch (UnsatisfiedLinkError ue) {
			// Like DeviceAccess, this turns a load failure into ExceptionInInitializerError on
			// first use and NoClassDefFoundError afterwards. The native methods can never run
			// without the library.
			throw new RuntimeException(
					"EBAPIWrapper.dll may be corrupted or not available in classpath");
		}
	}
	
	/**
	 * This function starts DCC execution process. 
	 * @param versionId
	 * @return errorcode  
	 */
	public native int ebDiscoveryInitialize(int versionId);
	
	/**
	 * This method discovers Epson printer connected to a miniprint server 
	 * and getting the printer information available in a network 
	 * @param ipaddress
	 * @param communityname
	 * @param servarMode
	 * @param version
	 * @param deviceperser
	 * @return errorcode
	 */
	public native int ebStartDiscovery(String ipaddress,
										  String communityname,
										  int servarMode,
										  int version,
										  IntegerResponse deviceperser);
	
	
	
	/**
	 * This method discovers Epson printer connected to a miniprint server 
	 * and getting the printer information available in a network 
	 * @param ipaddress
	 * @param communityname
	 * @param servarMode
	 * @param version
	 * @param DiscoveryTime
	 * @param DeviceInfo
	 * @param deviceperser
	 * @return errorcode
	 */
	public native int ebStartDiscoveryEx(String ipaddress,
										   String communityname,
										   int servarMode,
										   int version,
										   int DiscoveryTime,
										   String DeviceInfo,
										   IntegerResponse deviceperser);

	/**
	 * This method Retrives the discovered printer information 
	 * @param socHandle
	 * @param index
	 * @param IPAddr
	 * @param DeviceInfo
	 * @param Version
	 * @return errorcode  
	 */

	public native int ebGetDiscoveryResult(int socHandle,
											 int index,
											 IntegerResponse IPAddr,
											 StringBuffer DeviceInfo,
											 int Version);
	
	
	/**
	 * This function stops DCC execution.
	 * @param socHandle
	 * @return errorcode
	 */
	public native int ebTerminateDiscovery(int socHandle);
	
	/**
	 * Releasing the network if discovery process is over.
	 * @return errorcode
	 */
	public native int ebDiscoveryRelease();

}
