package com.epson.epsonnet.device.management;

import java.util.HashMap;

/**
 * This class has getters and setters for Device.
 *
 *
 */
public class DeviceBean {

	//Device Params
	private int deviceId;
	/**
	 * String fields start as "" and the string getters turn null into "". Callers therefore get ""
	 * and never null from these getters.
	 */
	private String deviceAddress = "";
	private String physicalAddress = "";
	private String deviceIndex = "";
	/**
	 * The int fields default to 0 until set. No range is checked on any int setter.
	 */
	private int deviceType;
	private int functionType;
	private int channelInfo;
	private String deviceState = "";
	/**
	 * 0, the default, is read in DeviceFunction.getDeviceIndex as "no merge parent". A positive
	 * value is looked up as the parent device id.
	 */
	private int mergeParentDeviceId;
	private String  managedState= "";

	//DeviceFunction Params
	private String modelName = "";
	private String serialNumber = "";
	private String staticDescription = "";
	private String hrDeviceId = "";
	private String nickName = "";
	private String location = "";
	private String assetMgmtNumber = "";
	private String dynamicDescription = "";

	//Admin Params
	private int connectType;
	/**
	 * This field has no default, and its setter stores whatever map it is given, null included. So
	 * getDynamicProperties can return null. The map is shared with the caller, not copied.
	 */
	private HashMap dynamicProperties;
	private String keyType = "";
	private String keyValue = "";

	//Port name of the device
	private String portName = "";

	// all paper size supported by printer
	private String allPaperSize = "";

	//Colour Printer or Mono chrome Printer
	private String colorMono = "";

	//DNS sername or Host Name
	private String ipHostName = "";

	private int defaultJobPort;

	/**
	 * Method to get DeviceId
	 *
	 * @return int - device Id
	 */
	public int getDeviceId(){
		// deviceId defaults to 0 until setDeviceId is called.
		return deviceId;
	}

	/**
	 * Method to get DeviceAddress
	 *
	 * @reserved
	 * @return deviceAddress
	 */
	public String getDeviceAddress(){
		if(deviceAddress == null) {
			deviceAddress = "";
		}
		return deviceAddress;
	}

	/**
	 * Method to get AllPaperSize
	 */
	public String getAllPaperSize(){
		if(allPaperSize == null) {
			allPaperSize = "";
		}
		return allPaperSize;
	}

	/**
	 * Method to get ColorMono
	 */
	public String getColorMono(){
		if(colorMono == null) {
			colorMono = "";
		}
		return colorMono;
	}

	/**
	 * Method to get PhysicalAddress
	 *
	 * @reserved
	 * @return String - physical address
	 */
	public String getPhysicalAddress(){
		if(physicalAddress == null) {
			physicalAddress = "";
		}
		return physicalAddress;
	}

	/**
	 * Method to get DeviceIndex
	 *
	 * @reserved
	 * @return String - device index
	 */
	public String getDeviceIndex(){
		if(deviceIndex == null) {
			deviceIndex = "";
		}
		return deviceIndex;
	}

	/**
	 * Method to get ChannelInfo
	 *
	 * @reserved
	 * @return int - channel info
	 */
	public int getChannelInfo(){
		return channelInfo;
	}

	/**
	 * Method to get DeviceType
	 *
	 * @reserved
	 * @return int - device type
	 */
	public int getDeviceType(){
		return deviceType;
	}

	/**
	 * Method to get DeviceState
	 *
	 * @reserved
	 * @return String - device state
	 */
	public String getDeviceState(){
		if(deviceState == null) {
			deviceState = "";
		}
		return deviceState;
	}

	/**
	 * Method to get MergeParentDeviceId
	 *
	 * @reserved
	 * @return int - merge parent device id
	 */
	public int getMergeParentDeviceId(){
		return mergeParentDeviceId;
	}

	/**
	 * Method to get ManagedState
	 *
	 * @reserved
	 * @return String - Device managed state type
	 */
	public String getManagedState(){
		if(managedState == null) {
			managedState = "";
		}
		return managedState;
	}

	/**
	 * Method to get ModelName
	 *
	 * @return String - model name
	 */
	public String getModelName(){
		if(modelName == null) {
			modelName = "";
		}
		return modelName;
	}

	/**
	 * Method to get SerialNumber
	 *
	 * @return String - serial number
	 */
	public String getSerialNumber(){
		if(serialNumber == null) {
			serialNumber = "";
		}
		return serialNumber;
	}

	/**
	 * Method to get StaticDescription
	 *
	 * @return String - static description
	 */
	public String getStaticDescription(){
		if(staticDescription == null) {
			staticDescription = "";
		}
		return staticDescription;
	}

	/**
	 * Method to get HrDeviceId
	 *
	 * @return String - host resource device id
	 */
	public String getHrDeviceId(){
		if(hrDeviceId == null) {
			hrDeviceId = "";
		}
		return hrDeviceId;
	}

	/**
	 * Method to get NickName
	 *
	 * @return  String - nick name
	 */
	public String getNickName(){
		if(nickName == null) {
			nickName = "";
		}
		return nickName;
	}

	/**
	 * Method to get Location
	 *
	 * @return String - location
	 */
	public String getLocation(){
		if(location == null) {
			location = "";
		}
		return location;
	}

	/**
	 * Method to get AssetMgmtNumber
	 *
	 * @return String - asset management number
	 */
	public String getAssetMgmtNumber(){
		if(assetMgmtNumber == null) {
			assetMgmtNumber = "";
		}
		return assetMgmtNumber;
	}

	/**
	 * Method to get DynamicDescription
	 *
	 * @return String - dynamic description
	 */
	public String getDynamicDescription(){
		if(dynamicDescription == null) {
			dynamicDescription = "";
		}
		return dynamicDescription;
	}

	/**
	 * Method to get DynamicProperties
	 *
	 * @return HashMap - dynamic properties
	 */
	public HashMap getDynamicProperties(){
		return dynamicProperties;
	}

	/**
	 * Method to get KeyType
	 *
	 * @return String - key type
	 */
	public String getKeyType(){
		if(keyType == null) {
			keyType = "";
		}
		return keyType;
	}

	/**
	 * Method to get KeyValue
	 *
	 * @return String - key value
	 */
	public String getKeyValue(){
		if(keyValue == null) {
			keyValue = "";
		}
		return keyValue;
	}

	/**
	 * Method to get ConnectInfo
	 *
	 * @reserved
	 * @return int - connect type
	 */
	public int getConnectInfo(){
		return connectType;
	}

	/**
	 * Method to get PortName
	 *
	 * @reserved
	 * @return String - port name
	 */
	public String getPortName(){
		if(portName == null) {
			portName = "";
		}
		return portName;
	}

	/**
	 * Method to get FunctionType
	 *
	 * @reserved
	 * @return int - function type
	 */
	public int getFunctionType(){
		return functionType;
	}

	/**
	 * Method to be used for setting DeviceId
	 * @param integer i
	 * @reserved
	 */
	public void setDeviceId(int i){
		deviceId = i;
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setAllPaperSize(String s){
		// Like most string setters here, this one ignores null, so a stored value cannot be
		// cleared with null. Pass "" to clear it.
		if(s != null) {
			allPaperSize = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setColorMono(String s){
		if(s != null) {
			colorMono = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setDeviceAddress(String s){
		if(s != null) {
			deviceAddress = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setPhysicalAddress(String s){
		if(s != null) {
			physicalAddress = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setDeviceIndex(String s){
		// Unlike the other string setters, this one stores null. getDeviceIndex turns it back into
		// "" on the next read.
		deviceIndex = s;
	}

	/**
	 *
	 * @param integer i
	 * @reserved
	 */
	public void setDeviceType(int i){
		deviceType = i;
	}

	/**
	 *
	 * @param integer i
	 * @reserved
	 */
	public void setFunctionType(int i){
		functionType = i;
	}
	/**
	 *
	 * @param integer i
	 * @reserved
	 */
	public void setChannelInfo(int i){
		channelInfo = i;
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setDeviceState(String s){
		if(s != null) {
			deviceState = s;
		}
	}

	/**
	 *
	 * @param integer i
	 * @reserved
	 */
	public void setMergeParentDeviceId(int i){
		mergeParentDeviceId = i;
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setManagedState(String s){
		if(s != null) {
			managedState = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setModelName(String s){
		if(s != null) {
			modelName = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setSerialNumber(String s){
		if(s!= null) {
			serialNumber = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setStaticDescription(String s){
		if(s!= null) {
			staticDescription = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setHrDeviceId(String s){
		if(s!= null) {
			hrDeviceId= s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setNickName(String s){
		if(s!= null) {
			nickName = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setLocation(String s){
		if(s!= null) {
			location = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setAssetMgmtNumber(String s){
		if(s!= null) {
			assetMgmtNumber = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setDynamicDescription(String s){
		if(s!= null) {
			dynamicDescription = s;
		}
	}

	/**
	 *
	 * @param integer i
	 * @reserved
	 */
	public void setConnectInfo(int i){
		// connectType is read and written through the ConnectInfo accessor names, not ConnectType.
		connectType = i;
	}

	/**
	 *
	 * @param HashMap h
	 * @reserved
	 */
	public void setDynamicProperties(HashMap h){
		dynamicProperties = h;
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setKeyType(String s){
		if(s!= null) {
			keyType = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setKeyValue(String s){
		if(s!= null) {
			keyValue = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setPortName(String s){
		if(s!= null) {
			portName = s;
		}
	}

	/**
	 *
	 * @param string s
	 * @reserved
	 */
	public void setIpHostName(String s){
		if(s != null) {
			ipHostName = s;
		}
	}

	/**
	 *
	 * @reserved
	 * @return String dns server name
	 */
	public String getIpHostName(){
		// Same rule as the other getters: null is stored back as "" before returning.
		if(ipHostName == null) {
			this.ipHostName = "";
		}
		return ipHostName;
	}

	/**
	 *
	 * @reserved
	 * @return int default port
	 */
	public int getDefaultJobPort() {
		return defaultJobPort;
	}

	/**
	 *
	 * @param defaultJobPort
	 * @reserved
	 */
	public void setDefaultJobPort(int defaultJobPort) {
		// No range is checked, and 0 is the default until set.
		this.defaultJobPort = defaultJobPort;
	}
}
