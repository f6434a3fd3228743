package com.epson.epsonnet.device.management;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;
import com.epson.epsonnet.device.monitor.DeviceCommunication;
import com.epson.epsonnet.device.monitor.ErrorLogs;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.device.util.HydroPorts;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Device deals with the device and the  device functions managed by the
 * Device Management Component.
 * 
 * The following methods are used to get the details of a device and
 * its device functions with respect to the device id.
 *
 * The method <code>getFunctionType()</code> returns an integer containing
 * the device function type. The method <code>getParentMergeDeviceId()</code>
 * returns an integer containing the Parent Merge Device Id. The other methods
 * like <code>getManagedState()</code>, <code>getDeviceState()</code>,
 * <code>getDynamicDescription()</code>, <code>getLocation()</code>,
 * <code>getNickName()</code>, <code>getSerialNumber()</code>,
 * <code>getHrDeviceId()</code>, <code>getStaticDescription()</code>
 * <code>getAllPaperSize()</code> and <code>getColorMono()</code> return a
 * String containing the Managed State value, Device State, 
 * Dynamic Description, Location, NickName, 
 * SerialNumber, HrDeviceId, StaticDescription, AllPaperSize and Color 
 * Mono respectively of a device.
 *
 * The method <code>reloadCache(int optionInt)</code>, updates the
 * stored device information as per the parameter option.
 *
 * The method <code>getDefaultCommunicationPort()</code> returns an object
 * containing the device address, IP Host name and Physical address.
 * 
 * The method <code>getCommunicationPorts()</code> returns an array list
 * of objects containing the device address, IP Host name and Physical 
 * address of all communication ports of a device.
 *
 * The method <code>getFunction(int deviceFunctionId)</code> returns an object of
 * Printer based on the device function type.
 * 
 * The method <code>getMergeDevices()</code> returns an
 * array list of all merging child devices related to the device Id provided.
 *
 * The method <code>getDyanamicProperties()</code> returns an object of Dynamic Property 
 * with respect to a device. The Dynamic Property deals with the properties added to the 
 * Device.
 *
 * The method <code>getFunctions()</code> returns an array list
 * of objects deal with the use of various functions of a device.
 *
 * The method <code>getConsoleInfo()</code> returns an object of console based
 * on the device address.
 *
 * The method <code>getAlertInformations()</code> returns an array list of Error Log
 * objects which deal with the error logs of a device.
 */

public class Device 
{

	/**
	 * Only deviceId drives the lookup methods. The other string and int fields are filled through
	 * the package setters and are not refreshed by reloadCache.
	 */
	private int deviceId  = 0;

	private ArrayList communicationPort;

	private CommunicationPort defaultCommunicationPort;

	private int functionType = 0;

	private String deviceState = "";

	private String modelName = "";

	private String serialNumber = "";

	private String staticDescription = "";

	private String nickName = "";

	private String location = "";

	private String assetMgmtNumber = "";

	private String dynamicDescription = "";

	private int parentMergeDeviceId = 0;

	private ArrayList deviceFunctions;

	private String managedState = "";

	private String hrDeviceId = "";

	private String value = "";

	private Console console;

	private DeviceFunction deviceFunction;

	/**
	 * This is kept on the instance between reloadCache calls; reloadCache writes it into the
	 * device bean as connect information.
	 */
	private int connectType = 0; 

	private ArrayList alertInformations; 

	private DynamicProperties dynamicProperties; 

	private String allPaperSize = "";

	private String colorMono = "";

	private String MONITOR_UNCOMMUNICATION_STATUS = "UNCOMMUNICATION";
	
	private String MONITOR_NORMAL_STATUS = "NORMAL";

	private static final String DMC_SERVICECALLERROR = "Service call error";

	private static final String DMC_WARNING = "Warning";

 	private static final String DMC_ERROR = "Error";

	private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

	private boolean channelStatus;
	
    /* Default Job Port value */
	private final int defaultJobPort = 1;
    
    /* Non-default Job Port value */
	private final int jobPortValue = 0;


	/*
	*   Constructors
	*/
	
	/**
	*	Constructs a new device class
	*/
	
	public Device()
	{
	
	}
	
	////////////   GETTER METHODS ////////////
	
	
	/**
	* This method describes Asset Mangement Number which is used
	* for this device.
	* This method can obtain Asset Management Number of Device.
	*
	* @return                   String     
	*/
	public String getAssetMgmtNumber()
	{
		return assetMgmtNumber;
	}
	
	/**
	* This method returns a Device Id.
	* This method can used to obtain Device Id.
	*
	* @return           Integer           
	*/
	public int getDeviceId()
	{
		return deviceId;
	}
	
	/**
	* This method returns a Device State.
	* You can see such state as Registered and Non-Registered.
	*
	* @return                   String     
	*/
	public String getDeviceState()
	{
		return deviceState;
	}
	
	/**
	* This method returns a Function Type.
	*
	* @return           Integer           
	*/
	public int getFunctionType()
	{
		return functionType;
	}
	
	/**
	* This method returns a Dynamic Description.
	*
	* @return                   String     
	*/
	public String getDynamicDescription()
	{
		return dynamicDescription;
	}
	
	/**
	* This method returns a Location.
	*
	* @return                   String     
	*/
	
	public String getLocation()
	{
		return location;
	}
	
	/**
	* This method returns a ParentMergeDeviceId 
	* used with MergeDevices functionality.
	* Based on Parent Merge DeviceId you can obtain list of
	* Devices that are merged.	
	*
	* @return           Integer     
	*/	
	public int getParentMergeDeviceId()
	{
		return parentMergeDeviceId;
	}
	
	/**
	* This method returns a Model Name.
	* This method returns Model Name of a device such as
	* LQ-670B.
	*
	* @return                   String     
	*/
	public String getModelName()
	{
		return modelName;
	}
	
	/**
	* This method returns a Nick Name.
	* 
	* @return           String     
	*/
	public String getNickName()
	{
		return nickName;
	}
	
	/**
	* This method returns a Serial Number.
	*
	* @return          String      
	*/
	public String getSerialNumber()
	{
		return serialNumber;
	}
	
	/**
	* This method returns a HrDeviceId.
	*
	* @return          String     
	*/

	public String getHrDeviceId()
	{
		return hrDeviceId;
	}
	
	/**
	* This method returns a Static Description.
	*
	* @return                   String     
	*/
	public String getStaticDescription()
	{
		return staticDescription;
	}
	
	/**
	* This method returns a All papersize that device supports.
	*
	* @return                   String      
	*/

	public String getAllPaperSize()
	{
		return allPaperSize;
	}
	
	/**
	* This method returns a Color/Monochrome functionality of device.
	*
	* @return                   String     
	*/

	public String getColorMono()
	{
		return colorMono;
	}


	////////////   SETTER METHODS ////////////
	
	/**
	* This method set value for Asset Mangement Number which is used
	* for this device.
	*
	* @param assetMgmtNumber    String     
	*/
	void setAssetMgmtNumber(String assetMgmtNumber)
	{
		this.assetMgmtNumber = assetMgmtNumber;
	}
	
	/**
	* This method sets a Device Id.
	* To set a Device Id.
	*
	* @param deviceId    Integer           
	*/
	void setDeviceId(int deviceId)
	{
		this.deviceId = deviceId;
	}
	
	/**
	* This method sets a Device State.
	* You can see such state as Registered and Non-Registered.
	*
	* @param deviceState                   String     
	*/
	void setDeviceState(String deviceState)
	{
		this.deviceState = deviceState;
	}
	
	/**
	* This method sets a Function Type.
	*
	* @param functionType            Integer           
	*/
	void setFunctionType(int functionType)
	{
		this.functionType = functionType;
	}
	
	/**
	* This method sets a Dynamic Description.
	*
	* @param dynamicDescription                   String     
	*/
	void setDynamicDescription(String dynamicDescription)
	{
		this.dynamicDescription = dynamicDescription;
	}
	
	/**
	* This method sets a Location.
	*
	* @param location                   String     
	*/
	
	void setLocation(String location)
	{
		this.location = location;
	}
	
	/**
	* This method sets a ParentMergeDeviceId 
	* used with MergeDevices functionality.
	* Based on Parent Merge DeviceId you can obtain list of
	* Devices that are merged.	
	*
	* @param parentMergeDeviceId           Integer     
	*/	
	void setParentMergeDeviceId(int parentMergeDeviceId)
	{
		this.parentMergeDeviceId = parentMergeDeviceId;
	}
	
	/**
	* This method sets a Model Name.
	* This method sets Model Name of a device such as
	* LQ-670B.
	*
	* @param modelName                   String     
	*/
	void setModelName(String modelName)
	{
		this.modelName = modelName;
	}
	
	/**
	* This method sets a Nick Name.
	* 
	* @param nickName           String     
	*/
	void setNickName(String nickName)
	{
		this.nickName = nickName;
	}
	
	/**
	* This method sets a Serial Number.
	*
	* @param serialNumber          String      
	*/
	void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}
	
	/**
	* This method sets a HrDeviceId.
	*
	* @param hrDeviceId          String     
	*/

	void setHrDeviceId(String hrDeviceId)
	{
		this.hrDeviceId = hrDeviceId;
	}
	
	/**
	* This method sets a Static Description.
	*
	* @param staticDescription                   String     
	*/
	void setStaticDescription(String staticDescription)
	{
		this.staticDescription = staticDescription;
	}
	
	/**
	* This method sets a All papersize that device supports.
	*
	* @param allPaperSize                   String      
	*/

	void setAllPaperSize(String allPaperSize)
	{
		this.allPaperSize = allPaperSize;
	}
	
	/**
	* This method sets a Color/Monochrome functionality of device.
	*
	* @param colorMono                   String     
	*/

	void setColorMono(String colorMono)
	{
		this.colorMono = colorMono;
	}
	
	/**
	* This method returns a Managed State.
	*
	* @return          String     
	*/	
	public String getManagedState()
	{
		return managedState;
	}
	
	/**
	* This method sets a Managed State.
	*
	* @param managedState          String     
	*/	
	void setManagedState(String managedState)
	{
		this.managedState = managedState;
	}
	
	
	/**
	* This method reloads the stored information of the device.
	* option value is supplied to to differentiate the method calling. 
	* Value for different options are as follows,
	* 1 value makes to get only SNMP values from device.
	* 3 value makes to get SNMP communication status and all SNMP values 
	*    if device is communicated 
	* 5 value makes to get all SNMP values in case of SNMP Version 1/ 2c in case of SNMP Version 3 only Values from Console information.
	* Any other value is rejected.
	*
	* @param optionInt              int Value.   
	* @throws DMCException
	* @throws DCCException
	*/
	public void reloadCache(int optionInt) throws DMCException, DCCException
	{
		int intSnmpChannelValue =  0;
		boolean boolSetSnmpChannel = false;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		StringBuffer sbuffer = null;

		// Channel Information 
		if(optionInt == 3)
		{
			if(isValid(deviceBean.getDeviceAddress()))
			{
				
				 int intChannelValue = deviceBean.getChannelInfo();
				 //Append the values in Stringbuffer
				 String strBFromInt = Integer.toBinaryString(intChannelValue);
				
				 sbuffer = new StringBuffer(strBFromInt);
			
					if(deviceManagerDelegate.getSNMPChannel(deviceBean.getDeviceAddress(),deviceBean.getDeviceIndex()))
					{
							//Later we put it to integer to check if SNMP is in the channels
							sbuffer.replace(sbuffer.length()-1 ,sbuffer.length(),String.valueOf("1"));
					}
					else
					{
						sbuffer.replace(sbuffer.length()-1 ,sbuffer.length(),String.valueOf("0"));
					}
					
				if(sbuffer != null)
				{
					try
					{
						// The digit string is parsed as a decimal number, not as binary, so "111"
						// yields one hundred eleven. The result is 1 only when the string is
						// exactly "1", that is, when the stored channel value was 0 or 1 and SNMP
						// answered. A channel value of 1024 or more gives eleven or more digits,
						// and a negative one gives 32 digits; both exceed int range, so the
						// NumberFormatException is logged and the SNMP check below is skipped.
						intSnmpChannelValue =  Integer.parseInt(sbuffer.toString());
						boolSetSnmpChannel = true;
						//To set the default channel reflecting SNMP
						if(Integer.parseInt(sbuffer.toString()) == 1)
						{
							//Set channel Information
							deviceBean.setChannelInfo(Integer.parseInt(sbuffer.toString()));
						}
					}	
					catch(NumberFormatException nfe)
					{
						logger.error("Channel information is not valid");
					}
				}
			}
		}
		
		
		// Both address and index must be non-blank. Otherwise the device is marked N with connect
		// type 4, whatever the option, before the option itself is checked.
		if(isValid(deviceBean.getDeviceAddress()) && isValid(deviceBean.getDeviceIndex()))
		{

					// An option other than 1, 3 or 5 skips the communication check. connectType
					// keeps the value from the previous call on this instance, and the option is
					// rejected with 2077 below without calling changeMergeDefaultCommunication.
					if(optionInt == 1 || optionInt == 3 || optionInt == 5)
					{

						if(deviceManagerDelegate.getCommunicationStatus(deviceBean.getDeviceAddress(),deviceBean.getDeviceIndex())){
						//add channel information
							deviceBean = deviceManagerDelegate.getDeviceOtherInformation(deviceBean,optionInt,channelStatus);  
							deviceBean.setManagedState("Y");
							// device communicated
							connectType = 1;
						}
						else
						{
							deviceBean.setManagedState("N");
							// device not communicated
							connectType = 3;
						}
					}
		}
		else
	   		{
				deviceBean.setManagedState("N");
				// no device address or device index
				connectType = 4;
			}

		 // This runs after the communication check so that any function type other than 1
		 // overrides its result. Managed state becomes N and connect type 0 even for a device that
		 // answered.
		 if(deviceBean.getFunctionType() != DeviceConstant.DMC_PRINTER_FUNCTION)
		 {
			deviceBean.setManagedState("N");
		   // not a printer function
		    connectType = 0;
		 }

		// set Connect Information 
		 deviceBean.setConnectInfo(connectType);
		if(optionInt == 1 || optionInt == 5 || optionInt ==3)
		{
			deviceWrapper.changeMergeDefaultCommunication(deviceBean);
			if(boolSetSnmpChannel)
			{
				// This check runs after changeMergeDefaultCommunication has already been called
				// with the bean. DMCException 2267 is therefore thrown after the new managed state
				// and connect information were handed over. It fires whenever the option-3 channel
				// string parsed to anything other than 1.
				if(intSnmpChannelValue != 1)
				{
					throw new DMCException(2267,null);
				}
			}
		}
		else
		{
			throw new DMCException(2077,null);
		}


		
	}


	/**
	* This returns true if two devices are equal, otherwise false. 
	* Two devices are equal if they have same deviceId.
	*
	* @param obj    Object
	*/
	public boolean equals( Object obj )
	{
		if (obj != null ) 
		{
			Device dev = (Device)obj;
			if (this.deviceId == dev.getDeviceId()) 
			{
				return true;
			}
				return false;
		}
		return false;
	}

		/**
	* This method returns getConnectInfo.
	*
	* @return ConnectInfo int     
	*/
	public int getConnectInfo()throws DMCException 
	{
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		// This reads the connect information kept for the device, not this instance's connectType
		// field.
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		return deviceBean.getConnectInfo();
	}


	/**
	* This method set value for setConnectInfo.
	*
	*/
	void setConnectInfo(int intConnInfo)
	{
		this.connectType = intConnInfo;
	}

	/**
	* This method returns Status of a specific Device.
	* It is the most severe error level of the device alerts,
	* UNCOMMUNICATION if the alerts cannot be read, otherwise NORMAL.
	*
	*/
	public String getStatus() throws DMCException 
	{
		ArrayList status =  getAlertInformations();
		if(status!=null && status.size()>0)
        {
			ArrayList errorListStatus = new ArrayList();
            for(int i=0; i<status.size();i++)
			{

				 ErrorLogs logs = (ErrorLogs)status.get(i);
				 // getErrorLevel must not return null here, or toLowerCase throws.
				 errorListStatus.add(logs.getErrorLevel().toLowerCase());	
				 
			}
			
			if(errorListStatus != null && errorListStatus.size() > 0)
			{
				// Severity order is service call error, then error, then warning. Levels are
				// compared lowercased, so "ERROR" and "error" match alike, and a list holding none
				// of these levels falls through to NORMAL.
				if(errorListStatus.contains(DMC_SERVICECALLERROR.toLowerCase()))
				{
					return DMC_SERVICECALLERROR;
				}
				else if(errorListStatus.contains(DMC_ERROR.toLowerCase()))
				{
					return DMC_ERROR;
				}
				else if(errorListStatus.contains(DMC_WARNING.toLowerCase()))
				{
					return DMC_WARNING;
				}
			}
		}

		// Only a null list, from a communication failure or a device never read, means
		// UNCOMMUNICATION; an empty list means NORMAL.
		if(status==null)
		{
			return MONITOR_UNCOMMUNICATION_STATUS;
		}
		
			
		return MONITOR_NORMAL_STATUS;

	}

	
	/**
	* This method gives all the Error Logs of a Device
	* It returns null, if device is not communicated to through SNMP
	*
	* @return ArrayList Object containing contents of ErrorLogs Object.
	*
	*/
	public ArrayList getAlertInformations() throws DMCException 
	{
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceCommunication deviceCommunication = new DeviceCommunication();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		// Without a device address nothing is fetched, and the list from an earlier call on this
		// instance is returned, or null if there was none.
		if(isValid(deviceBean.getDeviceAddress())){
			if(!isValid(deviceBean.getDeviceIndex())){
				// A missing index defaults to "1" on the fetched bean for this request only; this
				// method does not pass the bean on for storing.
				deviceBean.setDeviceIndex("1");
			}
			try 
			{
				alertInformations = new ArrayList();
				alertInformations  = deviceCommunication.getErrorDetails(deviceId, deviceBean.getDeviceAddress(), deviceBean.getDeviceIndex(), getChannelStatus());
			} 
			catch (DCCException dcc)
			{
				// A DCCException is reported as null, which getStatus maps to UNCOMMUNICATION.
				alertInformations  = null;
			} 
		}
		return alertInformations;
	}


	/**
	* This method gives all the Error Logs of a Device
	* It returns null, if device is not communicated to through SNMP
	*
	* @return ArrayList Object containing contents of ErrorLogs Object.
	*
	*/
	public ArrayList getErrorList() throws DMCException 
	{
		return getAlertInformations();
	}

	/**
	* This method gives Default Communication port
	* The return Object of Type CommunicationPort
	*
	* @return Object containing contents of CommunicationPort Object.
	*
	*/

	public CommunicationPort getDefaultCommunicationPort() throws DMCException
	{
		String strAddressName = "";
		String strAddress = "";
		DeviceBean deviceBean;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceBean =  deviceWrapper.getDevice(deviceId);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		int parentDeviceId = getMergeParentDevice(deviceId);  
		deviceBean =  deviceWrapper.getDevice(parentDeviceId);

		// The port is built from the root of the merge chain. If that device has no address, the
		// port from an earlier call on this instance is returned, and 2040 is thrown only when
		// none was ever built.
		if(isValid(deviceBean.getDeviceAddress())){
			int addressType = 0;
			strAddress = deviceBean.getDeviceAddress();
			
			// Any address the delegate does not accept as IPv4 is given type 2; IPv4 is type 1.
			if(!deviceManagerDelegate.isIp4(strAddress))
			{
				addressType = DeviceConstant.DMC_DEVICEIPXADDRESSTYPE;
				strAddressName = "IPV6";
			}else{
				addressType = DeviceConstant.DMC_DEVICEIPADDRESSTYPE;
				strAddressName = "IPV4";
			}
			defaultCommunicationPort = new CommunicationPort(addressType,strAddress, deviceBean.getIpHostName());
			defaultCommunicationPort.setPhysicalAddress(deviceBean.getPhysicalAddress());
		}

		if(defaultCommunicationPort == null){
			Object[] objList = new Object[1];
			objList[0] = deviceId +"";
			throw new DMCException(2040, objList);
		}	

		return defaultCommunicationPort;
	}

	/**
	* This method gives all communication port.
	* The return  object of CommunicationPort
	*
	* @return ArrayList Object containing contents of CommunicationPort Object.
	*
	*/
	public ArrayList getCommunicationPorts() throws DMCException
	{
		String strDeviceIndex = "";
		String strDeviceIpHostName = "";
		String strPhysicalAddress = "";
		DeviceBean deviceBeanObj = null;
		DeviceBean deviceBean;
		String strAddress = "";
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceBean =  deviceWrapper.getDevice(deviceId);
		int parentDeviceId = deviceBean.getMergeParentDeviceId();
		boolean flagCheck = true;
		// With a serial number and no merge parent, the ports are those of every device sharing
		// that serial number. This branch is taken even when that list is empty; getPorts then
		// receives blank strings and throws 2043.
		if(isValid(deviceBean.getSerialNumber()) && parentDeviceId == 0)
		{
			ArrayList listOfPorts =  deviceWrapper.getDuplicateSerialNumberDevices(deviceBean.getSerialNumber());
			if(listOfPorts != null && listOfPorts.size() > 0)
			{
				int len = listOfPorts.size();
				for(int i=0; i<len; i++)
				{
					deviceBeanObj = new DeviceBean();
					deviceBeanObj = (DeviceBean)listOfPorts.get(i);
					int deviceIdValue = deviceBeanObj.getDeviceId();
					DeviceBean	deviceBeanObject = new DeviceBean();
					deviceBeanObject =  deviceWrapper.getDevice(deviceIdValue);
					strAddress += deviceBeanObject.getDeviceAddress()+",";
					String strDeviceIndexValue = deviceBeanObject.getDeviceIndex();
					if(strDeviceIndexValue.trim().equalsIgnoreCase("")){
						strDeviceIndexValue = " ";
					}
					strDeviceIndex += strDeviceIndexValue+",";
					String strDeviceIpHostNameValue = deviceBeanObject.getIpHostName();
					if(strDeviceIpHostNameValue.trim().equalsIgnoreCase("")){
						strDeviceIpHostNameValue = " ";
					}
					strDeviceIpHostName +=  strDeviceIpHostNameValue+",";
					String strPhysicalAddressValue = deviceBeanObject.getPhysicalAddress();
					if(strPhysicalAddressValue.trim().equalsIgnoreCase("")){
						strPhysicalAddressValue = " ";
					}
					strPhysicalAddress += strPhysicalAddressValue+",";
				}
			}
			flagCheck = false;
		}

		if(flagCheck)
		{
			// Only the direct merge parent is used here, one level up, while most other methods
			// resolve the whole chain with getMergeParentDevice.
			if(parentDeviceId > 0){
				deviceBean = deviceWrapper.getDevice(parentDeviceId);
			}

			strAddress = deviceBean.getDeviceAddress();
			if(strAddress.trim().equalsIgnoreCase("")){
				strAddress = " ";
			}
			strPhysicalAddress = deviceBean.getPhysicalAddress();
			if(strPhysicalAddress.trim().equalsIgnoreCase("")){
				strPhysicalAddress = " ";
			}
			strDeviceIndex = deviceBean.getDeviceIndex();
			if(strDeviceIndex.trim().equalsIgnoreCase("")){
				strDeviceIndex = " ";
			}
			strDeviceIpHostName = deviceBean.getIpHostName();
			if(strDeviceIpHostName.trim().equalsIgnoreCase("")){
				strDeviceIpHostName = " ";
			}
		}
		return getPorts(strAddress, strDeviceIndex, strPhysicalAddress, strDeviceIpHostName);

	}


	/**
	* This method gives DeviceFunction information.
	* The return object of DeviceFunction.
	*
	* @return Object containing contents of DeviceFunction.
	*
	*/
	public DeviceFunction getFunction(int deviceFunctionId) throws DMCException
	{
		DeviceBean deviceBean;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		int functionTypeValue = 0;
		int parentDeviceId  = 0;
		// Only function id 1 is accepted; any other id fails with 2042.
		if(deviceFunctionId == 1)
		{
				deviceBean =  deviceWrapper.getDevice(deviceId);
				parentDeviceId  = getMergeParentDevice(deviceId);
				functionTypeValue = deviceBean.getFunctionType();
				
				
				// For a function type other than 1, the Printer from an earlier call on this
				// instance is returned if there is one. 2051 is thrown only when none exists.
				if(functionTypeValue == DeviceConstant.DMC_PRINTER_FUNCTION)
				{
					// The Printer is built for the root of the merge chain, not for this device.
					deviceBean =  deviceWrapper.getDevice(parentDeviceId);
					deviceFunction = new Printer(deviceBean.getDeviceId(),functionTypeValue,channelStatus);
					deviceFunction.deviceId = deviceBean.getDeviceId();
					deviceFunction.functionType = functionTypeValue;
					deviceFunction.setDeviceType(deviceBean.getDeviceType());
					deviceFunction.setDeviceAddress(deviceBean.getDeviceAddress());
				}
				
				if(deviceFunction == null){
					Object[] objList = new Object[1];
					objList[0] = deviceId +"";
					throw new DMCException(2051,objList);
				}
	
		}
		else{
			throw new DMCException(2042,null);
		}
		return deviceFunction;
	}

	/**
	* This method gives merge devices.
	* The return Object of merged DeviceBean.
	*
	* @return Object containing contents of Merged DeviceBean.
	*
	*/
	public ArrayList getMergeDevices() throws DMCException
	{
		ArrayList arrayMergeDevices =  new ArrayList();
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		Device mergeDevice = null;
		deviceWrapper.getDevice(deviceId);
		DeviceBean deviceBeanObj = null;
		ArrayList arrayChildDevices = deviceWrapper.getMergeDevices(deviceId);
		if(arrayChildDevices != null && arrayChildDevices.size() > 0)
		{
			int len = arrayChildDevices.size();
			for(int i=0; i<len; i++)
			{
				deviceBeanObj = (DeviceBean)arrayChildDevices.get(i);
				mergeDevice = deviceManagerDelegate.getDevice(deviceBeanObj);
				arrayMergeDevices.add(mergeDevice);
			}
		}

		// No merged children is an error (2044), not an empty list.
		if(arrayMergeDevices.size()==0)
		{
			Object[] objList = new Object[1];
			objList[0] = deviceId +"";
			throw new DMCException(2044,objList);
		}

		return arrayMergeDevices;
	}


	
	/**
	* This method gives dynamic properties.
	* The return Object of DynamicProperties.
	*
	* @return Object containing contents of DynamicProperties.
	*
	*/
	public DynamicProperties getDyanamicProperties() throws DMCException
	{

		String strType = null,strValue = null;
		dynamicProperties = new DynamicProperties();
		DeviceBean deviceBeanObj = null;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		ArrayList dynamicPropertyList =  deviceWrapper.selectDynamicProperites(deviceId);
		if(dynamicPropertyList != null && dynamicPropertyList.size() > 0)
		{
			HashMap hashDynamicMap = new HashMap();
			int len = dynamicPropertyList.size(); 
			for(int i=0;i<len; i++)
			{
				deviceBeanObj = (DeviceBean)dynamicPropertyList.get(i);
				strType = deviceBeanObj.getKeyType();
				strValue = deviceBeanObj.getKeyValue();
				// When two properties share a key type, the later one in the list wins.
				hashDynamicMap.put(strType,strValue);

			}

			if(hashDynamicMap!=null && hashDynamicMap.size()>0)
			{
				dynamicProperties.setDyanamicProperties(hashDynamicMap);
			}else{
				throw new DMCException(2045,null);
			}
		}else
		{
			Object[] objList = new Object[1];
			objList[0] = deviceId +"";
			throw new DMCException(2045,objList);
		}
		
		return dynamicProperties;
	}


	/**
	* This method gives the console information.
	* The return Object of console.
	*
	* @return Object containing contents of console.
	*
	*/
	public Console getConsoleInfo() throws DMCException
	{
		 DeviceWrapper deviceWrapper = new DeviceWrapper();
		 DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		if(isValid(deviceBean.getDeviceAddress())){
			if(!isValid(deviceBean.getDeviceIndex())){
				// The index defaults to "1" as in getAlertInformations. Without an address, the
				// console from an earlier call is returned, and 2052 is thrown only when none
				// exists.
				deviceBean.setDeviceIndex("1");
			}
			console = new Console(deviceBean.getDeviceAddress(),deviceBean.getDeviceIndex(),getChannelStatus());
		}

		if(console == null){
			Object[] objList = new Object[1];
			objList[0] = deviceId +"";
			throw new DMCException(2052,objList);
		}	
		

		return console;
	}


	
	/**
	* This method gives information about different device function.
	* The return object of DeviceFunction.
	*
	* @return Object containing contents of DeviceFunction.
	*
	*/
	public ArrayList getFunctions() throws DMCException
	{
		deviceFunctions = new ArrayList();
		int deviceFunctionType = 0;
		DeviceBean deviceBeanObj = null;
		DeviceBean deviceBean;
		int mergeParentId = 0;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceBean =  deviceWrapper.getDevice(deviceId);

		if(isValid(deviceBean.getDeviceAddress())){
			ArrayList deviceList = new ArrayList();
			// An unmerged device lists a Printer for every device row at the same address with
			// function type 1; a merged child lists only its chain root. Each Printer receives
			// this device's id in its constructor, and then deviceId is overwritten with the row's
			// id.
			if(deviceBean.getMergeParentDeviceId() == 0){
				deviceList = deviceWrapper.getAddressDeviceId(deviceBean.getDeviceAddress());
				if(deviceList!= null && deviceList.size() > 0)
				{
					int len = deviceList.size();
					for(int i=0; i<len; i++)
					{
						deviceBeanObj = (DeviceBean)deviceList.get(i);
						deviceFunctionType = deviceBeanObj.getFunctionType();
						if(deviceFunctionType == DeviceConstant.DMC_PRINTER_FUNCTION)
						{
							deviceFunction = new Printer(deviceBean.getDeviceId(), deviceFunctionType , channelStatus);
							deviceFunction.deviceId = deviceBeanObj.getDeviceId();
							deviceFunction.functionType = deviceFunctionType;
							deviceFunction.setDeviceType(deviceBeanObj.getDeviceType());
							deviceFunction.setDeviceAddress(deviceBeanObj.getDeviceAddress());
							deviceFunctions.add(deviceFunction);
						}
					}
				}		
			}else if(deviceBean.getMergeParentDeviceId() > 0){
				mergeParentId= getMergeParentDevice(deviceId);
				deviceBeanObj =  deviceWrapper.getDevice(mergeParentId);
				if(deviceBeanObj.getFunctionType() == DeviceConstant.DMC_PRINTER_FUNCTION)
				{
					deviceFunction = new Printer(deviceBean.getDeviceId(), deviceBeanObj.getFunctionType() ,channelStatus);
					deviceFunction.deviceId = deviceBeanObj.getDeviceId();
					deviceFunction.functionType = deviceBeanObj.getFunctionType();
					deviceFunction.setDeviceType(deviceBeanObj.getDeviceType());
					deviceFunction.setDeviceAddress(deviceBeanObj.getDeviceAddress());
					deviceFunctions.add(deviceFunction);
				}
			}
		}
		// An empty result is an error (2041) rather than an empty list.
		if(deviceFunctions.size() == 0){
           Object[] objList = new Object[1];
		   objList[0] = deviceId +"";
           throw new DMCException(2041, objList);
		}
		return deviceFunctions;
	}

	/**
	* This method validates string.
	* The return Value is boolean.
	*
	* @return boolean true if the value is valid.
	*
	*/
	private boolean isValid(String validString)
	{
		// Null, empty and whitespace-only strings are invalid.
		if(validString != null && !validString.trim().equalsIgnoreCase("")){
			return true;
		}
			return false;

	}

	private ArrayList getPorts(String strAddress, String strDeviceIndex, String strPhysicalAddress, String strDeviceIpHostName) throws DMCException
	{
		communicationPort = new ArrayList();
		if(isValid(strAddress))
		{
			StringTokenizer tokens = new StringTokenizer(strAddress,",");
			StringTokenizer tokenDeviceIndex = new StringTokenizer(strDeviceIndex,",");
			StringTokenizer tokenPhysicalAddress = new StringTokenizer(strPhysicalAddress,",");
			StringTokenizer tokenIpHostName = new StringTokenizer(strDeviceIpHostName,",");
			// The four tokenizers advance together, one token per address. The other three strings
			// must hold at least as many tokens as the address string, or nextElement throws
			// NoSuchElementException. A single address that is not IPv4 fails the whole call with
			// 2012, and every port built here has address type 1.
			while(tokens.hasMoreElements())
			{
				String strAddressName = tokenIpHostName.nextElement().toString();
				String strDeviceAddressValue = tokens.nextElement().toString();
				// the device index is not used for the port
				tokenDeviceIndex.nextElement().toString();
				String strPhysicalAddressValue = tokenPhysicalAddress.nextElement().toString();
				DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
				if(!deviceManagerDelegate.isIp4(strDeviceAddressValue))
				{
					throw new DMCException(2012,null);
				}
				int addressType = DeviceConstant.DMC_DEVICEIPADDRESSTYPE;
				CommunicationPort commPort = new CommunicationPort(addressType,strDeviceAddressValue, strAddressName);
				// Trimming turns the one-space placeholder back into an empty physical address.
				commPort.setPhysicalAddress(strPhysicalAddressValue.trim());
				communicationPort.add(commPort);
			}
		}

		if(communicationPort.size() == 0){
			Object[] objList = new Object[1];
			objList[0] = deviceId +"";
			throw new DMCException(2043, objList);
		}
			
		return communicationPort;
	}

	/**
	* This method set the default communication port based on device id
	* passed.
	*
	* @exception DMCException
	* @param defaultCommunicationId is a current default communication 
	*                               id.
	*
	*/
	public void changeDefaultCommunicationPort(int defaultCommunicationId) throws DMCException
	{
		JobPort jobPort = null;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean =  deviceWrapper.getDevice(deviceId);
		DeviceBean deviceBeanChild = deviceWrapper.getDevice(defaultCommunicationId);
		// This call is made only for its exception: a device with no merged children fails with
		// 2044 before any state check or change.
		getMergeDevices();

		if(!deviceBean.getDeviceState().equalsIgnoreCase("REGISTER"))
		{
			 Object[] objList = new Object[1];
			 objList[0] = deviceId +"";
			 throw new DMCException(2064, objList);
		}else if(!deviceBeanChild.getDeviceState().equalsIgnoreCase("REGISTER"))
		{
			Object[] objList = new Object[1];
			objList[0] = defaultCommunicationId +"";
			throw new DMCException(2065, objList);
		}else if(deviceBeanChild.getMergeParentDeviceId() > 0){
  
			// The new default must be a direct merged child of this device. A deeper descendant
			// fails with 2066, and an unmerged device with 2067.
			if(deviceBean.getDeviceId() == deviceBeanChild.getMergeParentDeviceId()){
				// The child's bean is re-keyed to this device with no merge parent before it is
				// passed on. The job-port updates made below through deviceBeanChild therefore
				// apply to this device id.
				deviceBeanChild.setDeviceId(deviceBean.getDeviceId());
				deviceBeanChild.setMergeParentDeviceId(0);
				deviceWrapper.changeMergeDefaultCommunication(deviceBeanChild);
			}else{
				Object[] objList = new Object[2];
				objList[0] = defaultCommunicationId +"";
				objList[1] = deviceId +"";
				throw new DMCException(2066, objList);
			}
		}else{
			Object[] objList = new Object[1];
			objList[0] = defaultCommunicationId +"";
			throw new DMCException(2067, objList); 
		}

		// This is read after changeMergeDefaultCommunication has run. If no default job port
		// exists, 2078 is thrown after that change.
		jobPort =  getDefaultJobPort();
		String defaultJobPortName = jobPort.getPortName();
		deviceWrapper.removeDynamicProperties(deviceId);
		// All job ports are first cleared to non-default (0). Then the previously default port
		// name, if non-blank, is marked default (1) again.
		deviceBeanChild.setDefaultJobPort(jobPortValue);
		deviceWrapper.updateAllJobPort(deviceBeanChild);
		if(!defaultJobPortName.trim().equalsIgnoreCase("")){
			deviceBeanChild.setDefaultJobPort(defaultJobPort);
			deviceBeanChild.setPortName(defaultJobPortName);
			deviceWrapper.updateDefaultJobPort(deviceBeanChild);
		}

		// This device's dynamic properties were removed above. They are replaced by copies of the
		// new child's properties, re-keyed to this device id.
		ArrayList listDynamicProp = deviceWrapper.selectDynamicProperites(defaultCommunicationId);
		if(listDynamicProp !=null && listDynamicProp.size() > 0){
			int length = listDynamicProp.size();
			for(int k=0; k<length; k++)
			{
				deviceBean = (DeviceBean)listDynamicProp.get(k);
				deviceBean.setDeviceId(deviceId);
				deviceWrapper.insertDynamicProperties(deviceBean);

			}
		}
	}

	
	/**
	* This method add jobport for various functions.
	* The job port is stored to the jobPort table in database
	*
	* @exception DMCException
	* @param jobPortName is a job port name.
	* @param deviceFunctionType is an type of device function.
	*
	*/

	public void addJobPort(int deviceFunctionType, String jobPortName) throws DMCException
	{
		// Only null and the empty string are rejected; a name made of spaces passes on to
		// validate.
		if(jobPortName == null || "".equalsIgnoreCase(jobPortName))
		{
			throw new DMCException(2049,null);
		}
		
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		// Job ports are always read and written on the root of the merge chain, not on this
		// device. removeJobPort, removeAllJobPort, getJobPort and getDefaultJobPort re-key their
		// bean the same way.
		int parentDeviceId = getMergeParentDevice(deviceId);
		DeviceBean deviceBean = deviceWrapper.getDevice(parentDeviceId);
		deviceBean.setFunctionType(deviceFunctionType);
		deviceBean.setPortName(jobPortName);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.validate(deviceBean);

		if(deviceBean.getDeviceState().equalsIgnoreCase("REGISTER")){
			deviceBean.setDefaultJobPort(defaultJobPort);
			// When isDefaultJobPort reports true, the new port is stored as non-default (0);
			// otherwise it keeps the flag 1 set just above.
			if(deviceWrapper.isDefaultJobPort(deviceBean)){
				deviceBean.setDefaultJobPort(jobPortValue);
				deviceWrapper.setJobPort(deviceBean);
			}else{
				deviceWrapper.setJobPort(deviceBean);
			}
		
		}else{
			Object[] objList = new Object[2];
			objList[0] = deviceId +"";
			objList[1] = deviceId +"";
			throw new DMCException(2079,objList);
		}
	
	}

	/**
	* This method removes a jobport for various functions from 
	database.
	* Based on jobPortName value from jobPort table deletion occurs.
	*
	* @exception DMCException
	* @param jobPortName is a job port name.
	* 
	*/

	public void removeJobPort(String jobPortName) throws DMCException
	{

		if(jobPortName == null || "".equalsIgnoreCase(jobPortName))
		{
			throw new DMCException(2049,null);
		}
		
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		int deviceIdValue = getMergeParentDevice(deviceId);
		deviceBean.setDeviceId(deviceIdValue);
		deviceBean.setPortName(jobPortName);
		deviceWrapper.removeJobPort(deviceBean);
	
	
	}

	/**
	* This method removes a jobport for various functions from 
	database.
	* Based on Device ID value from jobPort table deletion occurs.
	*
	* @exception DMCException
	* @param deviceFunctionType is an type of device function.
	*
	*/
	public void removeAllJobPort(int deviceFunctionType) throws DMCException
	{
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		int deviceIdValue = getMergeParentDevice(deviceId);
		deviceBean.setDeviceId(deviceIdValue);
		deviceBean.setFunctionType(deviceFunctionType);
		deviceWrapper.removeAllJobPort(deviceBean);
	}


	/**
	* The method checks whether the job port is available for the 
	   particular function.
	* It returns the list of job port objects from database based on the 
	   device id. 
	* Based on the device function it returns job port name.
	*
	* @exception DMCException
	* @param deviceFunctionType is an type of device function.
	* @return List job port object
	*/

	public List getJobPort(int deviceFunctionType) throws DMCException
	{
		String portName;
		int typeValue;
		ArrayList listJobPorts = new ArrayList();
		List listOfPortNames = new ArrayList();
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		int deviceIdValue = getMergeParentDevice(deviceId);
		deviceBean.setDeviceId(deviceIdValue);
		deviceBean.setFunctionType(deviceFunctionType);
		listJobPorts = deviceWrapper.getJobPorts(deviceBean);
		if(listJobPorts != null && listJobPorts.size() > 0)
		{
			for(int i=0;i<listJobPorts.size();i++)
			{
				deviceBean = (DeviceBean)listJobPorts.get(i);
				portName = deviceBean.getPortName();
				typeValue = deviceBean.getFunctionType();
				JobPort jobPort = new JobPort();
				jobPort.setPortName(portName);
				jobPort.setFunctionType(typeValue);
				listOfPortNames.add(jobPort);
			}
			
		}else{
			Object[] objList = new Object[2];
			objList[0] = deviceFunctionType +"";
			objList[1] = deviceId +"";
			// No job ports for the function is an error (2047), not an empty list.
			throw new DMCException(2047, objList); 
		}
		return listOfPortNames;
	}

	/**
	* The method finds out the snmp channel status and sets its value
	* @param channelValue Channel information for the device
	* @return true or false based on the channel information passed
	*/
	
	boolean setChannelStatus(int channelValue)
	{
		 DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		 // The stored flag is read by reloadCache, getFunction, getFunctions, getConsoleInfo and
		 // getAlertInformations, and stays false until this is called.
		 channelStatus =  deviceManagerDelegate.isSNMPChannel(channelValue);
		 return channelStatus;
	}

	
	/**
	* The method returns the snmp channel status last set for the device.
	*
	* @return true or false based on the channel information
	*/
	public boolean getChannelStatus()
	{
		return channelStatus;
	}

	 /**
    * The method returns the defaultJobPort
    * assigned to a corresponding device.
    * 
    * @return JobPort object
    * @throws DMCException
    */
    public JobPort getDefaultJobPort() throws DMCException
    { 
		String portName = null;
		int typeValue = 0;
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		int deviceIdValue = getMergeParentDevice(deviceId);
		deviceBean.setDeviceId(deviceIdValue);
		DeviceBean deviceBeanObj = deviceWrapper.getDefaultJobPort(deviceBean);
		JobPort jobPort = new JobPort();
		if(deviceBeanObj != null)
		{
			portName  = deviceBeanObj.getPortName();
			typeValue = deviceBeanObj.getFunctionType();
			jobPort.setPortName(portName);
			jobPort.setFunctionType(typeValue);
		}
		else
		{
				Object[] objList = new Object[1];
				objList[0] = deviceId +"";
				throw new DMCException(2078,objList);
		}
		return jobPort;
    }

    /**
     * Local utility method to get the parent merge device Id for
     * the specified device.
     *
     * @param deviceId the device id for which parent is required.
     * @return the parent merge device id.
     */
	private int getMergeParentDevice(int deviceId) throws DMCException
	{
		// This follows merge parent links until it reaches a device whose parent id is 0 or less,
		// and returns that device's id. Example: 7 with parent 4, 4 with parent 2, and 2 with
		// parent 0 gives 2. Each link costs one lookup and one stack frame, so the links must come
		// to an end.
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
		int mergeParentDeviceId = deviceBean.getMergeParentDeviceId();
		if(mergeParentDeviceId > 0){
			return getMergeParentDevice(mergeParentDeviceId);
		}else{
			return deviceBean.getDeviceId();
		}
	}
	
        /**
        * This method returns a Standard deviceId.
        * The method checks wheather the device id is Optional means Alternate device id for any Standard Supported Device.
        * If so then returns the parent (standard/secondary) device Id, otherwise an exception is thrown.
        *
        * @return int         containing the deviceId of Standard / Secondary Device Id.
        */	
	public int getStandardDevice() throws DMCException
	{
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		int deviceId = deviceManagerDelegate.getStandardDevice(this.deviceId);
		// A result of 0 means there is no standard device and becomes 2080. The local deviceId
		// shadows the field.
		if(deviceId == 0)
		{
			Object[] objList = new Object[1];
			objList[0] = this.deviceId +"";
			throw new DMCException(2080,objList);
		}
		return deviceId;
	}
	
	/**
	 * adds Hydro ports to the device indicated by getDeviceId
	 */
	public int addHydroPorts() {
		int addCount = 0;
		try {
			// A failure for one port name is logged and skipped, so the count is the number of
			// names actually added. An UnknownHostException or DMCException outside the loop can
			// only arise before any port is added, so the method then returns 0.
			HydroPorts hp = new HydroPorts(this);
			Set<String> portNames = hp.getHydroPortNames();
			// This uses this instance's functionType field, which is 0 unless setFunctionType was
			// called.
			int funcType = getFunctionType();
			for (String name : portNames) {
				try {
					this.addJobPort(funcType, name);
					addCount++;
				} catch (DMCException e) {
					logger.warn(e.getMessage());
				}
			}
		} catch (UnknownHostException e) {
			logger.warn(e.getMessage());
		} catch (DMCException e) {
			logger.warn(e.getMessage());
		}
		return addCount;
	}

}
