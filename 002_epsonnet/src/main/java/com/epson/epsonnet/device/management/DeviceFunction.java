package com.epson.epsonnet.device.management;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;

import java.util.ArrayList;

/**
 * This class has methods to get chanel information for a device
 * 
 *  
 */
public abstract class DeviceFunction {
	 
	private String deviceIndex = "";
	private  DeviceFunction deviceFunction;
	private  ArrayList objDeviceIndex = new ArrayList();
	/**
	 * These fields are package-private. The default constructor leaves deviceId and functionType
	 * at 0, which getDeviceFuntion and getFunction reject with 2042.
	 */
	int deviceId;
	int functionType;
	boolean availChannelStatus;
	/**
	 * Default Constructor
	 *  
	 */
	public DeviceFunction(){
		
	}
  
	/**
	 * Constructor
	 * 
	 * @param intFunctionType -int Function Type
	 */
	public DeviceFunction(int intFunctionType){
		functionType = intFunctionType;
	}
  
	/**
	 * Constructor
	 * 
	 * @param intDeviceId -int Device Id
	 * @param intFunctionType -int Function Type
	 * @param channelStatus -boolean channel availability
	 */
	public DeviceFunction(int intDeviceId, int intFunctionType,boolean channelStatus){
		deviceId = intDeviceId;
		functionType = intFunctionType;
		availChannelStatus = channelStatus;
	} 
	/**
	 * To get FunctionType of the device
	 *  
	 * @return FunctionType of the managed device
	 */
	 public int getFunctionType(){
		return functionType;
	}

	/**
	 * To set FunctionType for the device
	 * 
	 * @param intFunctionType -FunctionType of the device
	 */
	void setFunctionType(int intFunctionType){
		functionType = intFunctionType;	
	}

	/**
	 * Method to get a device function from a DeviceFunction object
	 * 
	 */
    public DeviceFunction getDeviceFuntion() throws DMCException {
	  boolean snmpStatus =  false;
	  // Only function type 1 is supported, and every other type ends in DMCException 2042.
	  if(functionType == DeviceConstant.DMC_PRINTER_FUNCTION){
  			DeviceWrapper deviceWrapper = new DeviceWrapper();
  			DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
  			DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
  			// SNMP status comes from the channel info stored for the device, not from this
  			// object's availChannelStatus.
  			snmpStatus = deviceManagerDelegate.isSNMPChannel(deviceBean.getChannelInfo());
  			deviceFunction = new Printer(deviceBean.getDeviceId(),
  			deviceBean.getFunctionType(),snmpStatus);
  			if(deviceFunction == null){
  				throw new DMCException(2051,null);
  			}
  			return deviceFunction;
		}
	  	
	  	throw new DMCException(2042,null);
		  
	}
	  
	/**
	 * To get device index of the device
	 * 
	 * @return ArrayList - of DeviceIndex
	 */
    public ArrayList getDeviceIndex() throws DMCException {
		// Each call starts the objDeviceIndex field as a new list, so earlier entries are not
		// returned again.
		objDeviceIndex = new ArrayList();
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		String strDeviceAddress = deviceBean.getDeviceAddress();
		int parentDeviceId = deviceBean.getMergeParentDeviceId();
		// An empty device address adds nothing, so the list comes back as it stands.
		if(strDeviceAddress != null && !"".equalsIgnoreCase(strDeviceAddress)){
			ArrayList deviceList = new ArrayList();
			// Parent 0 collects an index for every device sharing this address. The first one
			// whose function type is not 1 aborts with 2042, and entries added before it stay in
			// the field.
			if(parentDeviceId == 0){
				deviceList = deviceWrapper.getAddressDeviceId(strDeviceAddress);
				if(deviceList != null && deviceList.size() > 0){
					for(int i=0; i< deviceList.size(); i++){
						DeviceBean deviceBeanObj = (DeviceBean)deviceList.get(i);
						int deviceFunctionType = deviceBeanObj.getFunctionType();
						if(deviceFunctionType != DeviceConstant.DMC_PRINTER_FUNCTION){
							throw new DMCException(2042,null);
						}
						DeviceIndex deviceIndex = new DeviceIndex(deviceBeanObj.getDeviceIndex(), deviceFunctionType);
						objDeviceIndex.add(deviceIndex);
					}
				}
			}else if(parentDeviceId > 0){
				DeviceBean deviceBeanObj = deviceWrapper.getDevice(parentDeviceId);
				int deviceFunctionType = deviceBeanObj.getFunctionType();
				if(deviceFunctionType != DeviceConstant.DMC_PRINTER_FUNCTION){
					throw new DMCException(2042,null);
				}
				DeviceIndex deviceIndex = new DeviceIndex(deviceBeanObj.getDeviceIndex(), deviceFunctionType);                       
				objDeviceIndex.add(deviceIndex);
			}
		}
		return objDeviceIndex;
    }
 
	/**
	 * To get the list of communication ports
	 * 
	 * @return ArrayList - of CommunicationPort objects
	 */
	public ArrayList getCommunicationPorts() throws DMCException {
		// This looks up by deviceId only, so it uses whatever id this object was built or loaded
		// with.
		Device device = new Device();
		device.setDeviceId(deviceId);
		return device.getCommunicationPorts();
	}

	/**
	 * To get the default communication port
	 * 
	 * @return CommunicationPort object - by which communication should be established with the device
	 * 
	 */
	public CommunicationPort getDefaultCommunicationPort() throws DMCException {
	  	Device device = new Device();
	  	device.setDeviceId(deviceId);
	  	return device.getDefaultCommunicationPort();
	}
  
	/**
	 * @param int type
	 */
	abstract void setDeviceType(int i);
  
	/**
	 * @return int type
	 */
	public abstract int getDeviceType();
  
  /**
 	 * @return String address
 	 */
	public abstract String getDeviceAddress() ;
	/**
	   * @param String address
	   */
	abstract void setDeviceAddress(String s);
	/**
	 * To get the function object of the managed device
	 * 
	 * @return DeviceFunction object - functions available with the device. In this case it is a Printer
	 */
	public DeviceFunction getFunction(int intFunctionType) throws DMCException  {
		// Only function type 1 is accepted. The result is also kept in the deviceFunction field,
		// replacing any earlier one.
		if(intFunctionType != DeviceConstant.DMC_PRINTER_FUNCTION){
			throw new DMCException(2042,null);
		}
		Device device = new Device();
		device.setDeviceId(deviceId);
		deviceFunction = device.getFunction(intFunctionType);
    return deviceFunction;
	}
}
