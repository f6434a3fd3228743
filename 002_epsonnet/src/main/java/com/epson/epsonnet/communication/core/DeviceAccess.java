package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;

/** 
 * This class is the implementation of functions in Device Access Model.  EBeApi.c .
 * This implementation will help in invoking ebeAPI  to get the compatible  channels. 
 *
 */
public class DeviceAccess
{
	
	/** # Logging Facility */
	private static Logger logger = EpsonNetLogger.getLogger("DeviceAccess");
	
	/**
	 * Static Block to load the library 
	 */
	static {
		try {
			// loadLibrary maps EBAPIWrapper to the platform file name and searches
			// java.library.path. DeviceDiscovery loads the same library, and a second load in the
			// same class loader has no effect.
			System.loadLibrary("EBAPIWrapper");
		} catch (UnsatisfiedLinkError ue) {
			// Thrown from a static initializer, this reaches the caller as
			// ExceptionInInitializerError on first use. Every later use of the class then fails
			// with NoClassDefFoundError.
			throw new RuntimeException(
					"EBAPIWrapper.dll may be corrupted or not available in PATH");
		}
	}
	
	/**
	 * This function starts DCC execution process 
	 * @param baudrate
	 * @return errorcode
	 */
	native int ebInitialize(int baudrate);
	
		
	/** This method returns an list of compatible api channels that a selected device can connect to. 
	 * @param callsType 
	 * @param strIPAddress 
	 * @param returnVal 
	 * @return value 
	 */
	public native Object[] ebGetAvailableChannels(int callsType,String strIPAddress,IntegerResponse returnVal);
	
	
	/**
	 * Standard open function.
	 * @param channel
	 * @param ipAddress
	 * @param port
	 * @return filedescriptor
	 */
	native int ebOpenChannel(int channel,String ipAddress,int port);
	
	
	/**
	 * standard send function.
	 * @param channel
	 * @param comm
	 * @param commLen
	 * @return integer
	 */
	native int ebSend(int channel,byte[] comm,int commLen);
	
	
	/**
	 * standard receive function.
	 * @param channel
	 * @param tempBuf
	 * @param len
	 * @param timeout
	 * @return promerror
	 */
	native int ebReceive(int channel,ByteBufferResponse tempBuf,int len,long timeout);

	
	/**
	 * Standard close function.
	 * @param channel
	 * @return errorcode
	 */
	native int ebCloseChannel(int channel);
	/**
	 *This function stops DCC execution . 
	 *@return errorcode
	 */
	native int ebRelease();
}
