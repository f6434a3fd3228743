package com.epson.epsonnet.dbtools;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for getting a row of device information in a device table. DeviceInfoBean instance is passed around by the
 * ExportManager, uses a Bean class interface for getting data from the DB
 */
public class DeviceInfoBean implements IImportExportBean {
	//properites of this class correspond to field names in the device table
	private int deviceId = 0;

	private String deviceAddress = "";

	private String macAddress = "";

	/**
	 * This default matches the index setDeviceAddress assigns when the address has no colon.
	 */
	private String deviceIndex = "1";

	private int functionType = 1;

	private int channelInfo = 1;

	private String deviceState = "REGISTER";

	private String managedState = "N";

	private String modelName = "";

	private String serialNumber = "";

	private String nickName = "";

	private String dynamicDescription = "";

	private int connectType = 3;

	private String portName = "";

	private int defaultJobPort = 1;

	/**
	 * This stays null after the default constructor; toCSVString allows for that.
	 */
	private List groupNames = null;

	public List getListJobPorts() {
		return this.listJobPorts;
	}

	public void setListJobPorts(List listJobPorts) {
		this.listJobPorts = listJobPorts;
	}

	private int mergeParentDeviceId = 0;

	private String staticDescription = "";

	private String hrDeviceId = "";

	private String location = "";

	private String assetMgmtNumber = "";

	private String allPaperSize = "";

	private String colorMono = "";

	private String ipHostName = "";
	
	/**
	 * line and errorValue back IImportExportBean; the CSV constructor sets neither.
	 */
	private String line = "";
	
	private int errorValue = 0; 

	/**
	 * This is the field behind getListJobPorts and setListJobPorts; it starts as an empty list.
	 */
	private List listJobPorts = new ArrayList();

	
	// Gets device id
	
	public int getDeviceId() {
		return deviceId;
	}

	// Gets device address(without index)
	
	public String getDeviceAddress() {
		return deviceAddress;
	}

	// Gets Mac address of the Device
	
	public String getMacAddress() {
		return macAddress;
	}

	// Gets device index
	
	public String getDeviceIndex() {
		return deviceIndex;
	}

	// Gets channel info
	
	public int getChannelInfo() {
		return channelInfo;
	}

	// Gets device state
	
	public String getDeviceState() {
		return deviceState;
	}

	// Gets Managed device state
	
	public String getManagedState() {
		return managedState;
	}

	// Gets device modelname
	
	public String getModelName() {
		return modelName;
	}

	// Gets device serial number
	
	public String getSerialNumber() {
		return serialNumber;
	}

	// Gets device nick name
	
	public String getNickName() {
		return nickName;
	}

	// Gets dynamic descriptive character string within the device

	public String getDynamicDescription() {
		return dynamicDescription;
	}

	// Gets connect type

	public int getConnectInfo() {
		return connectType;
	}

	// Gets port name

	public String getPortName() {
		return portName;
	}

	// Gets function type

	public int getFunctionType() {
		return functionType;
	}

	/**
	 * Sets device id
	 * 
	 */
	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Sets device address
	 * @param deviceAddressWithIndex
	 * @throws ImportExportException
	 */
	public void setDeviceAddress(String deviceAddressWithIndex)
			throws ImportExportException {

		if (deviceAddressWithIndex != null) {
			if (deviceAddressWithIndex.indexOf(":") > 0) {
				String[] addressPlusIndex = deviceAddressWithIndex.split(":");
				if (addressPlusIndex.length != 2) {
					throw new ImportExportException("IE02");
				}
				this.deviceAddress = addressPlusIndex[0];
				this.deviceIndex = addressPlusIndex[1];
			} else {
				// Without a colon the index is reset to "1", overwriting any value given earlier
				// through setDeviceIndex.
				this.deviceAddress = deviceAddressWithIndex;
				this.deviceIndex = "1";
			}
		}
	}

	/**
	 * sets Mac Address
	 * @param macAddress
	 */
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * Sets device index
	 * @param deviceIndex
	 */
	public void setDeviceIndex(String deviceIndex) {
		this.deviceIndex = deviceIndex;
	}

	/**
	 * sets function Type
	 * @param functionType
	 */
	public void setFunctionType(int functionType) {
		this.functionType = functionType;
	}

	/**
	 * sets Channel Info
	 * @param channelInfo
	 */
	public void setChannelInfo(int channelInfo) {
		this.channelInfo = channelInfo;
	}

	/**
	 * sets device state
	 * @param deviceState
	 */
	public void setDeviceState(String deviceState) {
		this.deviceState = deviceState;
	}

	/**
	 * sets Managed state
	 * @param managedState
	 */
	public void setManagedState(String managedState) {
		this.managedState = managedState;
	}

	/**
	 * sets Model Name
	 * @param modelName
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * sets serial number
	 * @param serialNumber
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * sets nick name
	 * @param nickName
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * sets dynamic description
	 * @param dynamicDescription
	 */
	public void setDynamicDescription(String dynamicDescription) {
		this.dynamicDescription = dynamicDescription;
	}

	/**
	 * gets merge Parent Device Id
	 * @return
	 */
	public int getMergeParentDeviceId() {
		return mergeParentDeviceId;
	}

	/**
	 * sets merge parent Device Id
	 * @param mergeParentDeviceId
	 */
	public void setMergeParentDeviceId(int mergeParentDeviceId) {
		this.mergeParentDeviceId = mergeParentDeviceId;
	}

	/**
	 * set connect Info
	 * @param connectType
	 */
	public void setConnectInfo(int connectType) {
		this.connectType = connectType;
	}

	/**
	 * sets port name
	 * @param portName
	 */
	public void setPortName(String portName) {
		this.portName = portName;
	}

	/**
	 * gets default job port
	 * @return
	 */
	public int getDefaultJobPort() {
		return defaultJobPort;
	}

	/**
	 * sets default job port
	 * @param defaultJobPort
	 */
	public void setDefaultJobPort(int defaultJobPort) {
		this.defaultJobPort = defaultJobPort;
	}

	/**
	 * gets paper size
	 * @return
	 */
	public String getAllPaperSize() {
		return allPaperSize;
	}

	/**
	 * gets Color Mono info
	 * @return
	 */
	public String getColorMono() {
		return colorMono;
	}

	/**
	 * gets static description
	 * @return
	 */
	public String getStaticDescription() {
		return staticDescription;
	}

	/**
	 * gets hr Device Id
	 * @return
	 */
	public String getHrDeviceId() {
		return hrDeviceId;
	}

	/**
	 * gets location
	 * @return
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * gets assest Management number
	 * @return
	 */
	public String getAssetMgmtNumber() {
		return assetMgmtNumber;
	}

	/**
	 * sets all paper size
	 * @param allPaperSize
	 */
	public void setAllPaperSize(String allPaperSize) {
		this.allPaperSize = allPaperSize;
	}

	/**
	 * sets Color mono
	 * @param colorMono
	 */
	public void setColorMono(String colorMono) {
		this.colorMono = colorMono;
	}

	/**
	 * sets static description
	 * @param staticDescription
	 */
	public void setStaticDescription(String staticDescription) {
		this.staticDescription = staticDescription;
	}

	/**
	 * sets hr device id
	 * @param hrDeviceId
	 */
	public void setHrDeviceId(String hrDeviceId) {
		this.hrDeviceId = hrDeviceId;
	}

	/**
	 * sets location
	 * @param location
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * sets asset management number
	 * @param assetMgmtNumber
	 */
	public void setAssetMgmtNumber(String assetMgmtNumber) {
		this.assetMgmtNumber = assetMgmtNumber;
	}

	/**
	 * sets Ip host name
	 * @param ipHostName
	 */
	public void setIpHostName(String ipHostName) {
		this.ipHostName = ipHostName;
	}

	/**
	 * gets Ip host name
	 * @return
	 */
	public String getIpHostName() {
		return ipHostName;
	}

	/**
	 * gets group info list
	 * @return list of group info
	 */
	public List getGroupNames() {
		return groupNames;
	}

	/**
	 * set group Names
	 * @param groupNames
	 */
	public void setGroupNames(List groupNames) {
		this.groupNames = groupNames;
	}

	/**
	 * set line 
	 * @param line
	 */
	public void setLine(String line){
		this.line = line;
	}
	
	/**
	 * gets line
	 * @return line
	 */
	public String getLine(){
		return line;
	}
	
	/**
	 * sets the error value for the line
	 * @param errorValue
	 */
	public void setErrorValue(int errorValue){
		this.errorValue = errorValue;
	}
	
	/**
	 * gets error value for the line
	 * @return the error value
	 */
	public int getErrorValue(){
		return errorValue;
	}
	
	/**
	 * default C'tor
	 */
	public DeviceInfoBean() {
	}

	/**
	 * C'tor with arg where a CSV string is passed. The values of the CSV
	 * line are set to the fields of this DeviceInfoBean.
	 * 
	 * @param csv
	 * @throws ImportExportException
	 */
	public DeviceInfoBean(String csv) throws ImportExportException {
		//splitting the input string with comma, outside quotes
		String[] tokens = ImportExportUtil.split(csv);
		// Trailing empty columns are kept, so "5,a,b,c,d,e," still yields 7 tokens. The
		// first seven columns, id through dynamic description, are required. A null csv throws
		// NullPointerException before this check.
		if (tokens.length < 7) {
			throw new ImportExportException("IE07");
		}
		// A blank or whitespace-only id maps to 0. Any other value is parsed untrimmed, so " 5" or
		// "x" raises IE01.
		if (tokens[0] == null || tokens[0].trim().equals("")) {
			this.deviceId = 0;
		} else {
			try {
				deviceId = Integer.parseInt(tokens[0]);
			} catch (NumberFormatException nfEx) {
				throw new ImportExportException("IE01");
			}
		}
		//validation for Ipaddress with index
		this.setDeviceAddress(tokens[1]);
		// These columns are copied verbatim, without trimming. The address column has already been
		// split, and an IE02 there stops construction before these fields are set.
		this.modelName = tokens[2];
		this.nickName = tokens[3];
		this.macAddress = tokens[4];
		this.serialNumber = tokens[5];
		this.dynamicDescription = tokens[6];

		// After this constructor groupNames is never null. Columns 7 and later each become a
		// GroupInfo. Empty tokens are skipped, so the trailing comma that toCSVString writes adds
		// no group. Whitespace-only tokens are kept.
		groupNames = new ArrayList();
		for (int i = 7; i < tokens.length; i++) {
			if (tokens[i] != null && !tokens[i].toString().equals("")) {
				groupNames.add(new GroupInfo(tokens[i]));
			}
		}
	}

	/**
	 * Returning CSV String for export
	 */
	public String toCSVString() {
		//creating the device CSV String from device values
		String csvString = this.deviceId + "," + this.deviceAddress
				+ (deviceIndex != null && deviceIndex.length() > 0
						&& !deviceIndex.equals("1") ? ":" + deviceIndex : "")
				+ "," + ImportExportUtil.toCSVValue(this.modelName) + "," + ImportExportUtil.toCSVValue(this.nickName) + ","
				+ ImportExportUtil.toCSVValue(this.macAddress) + "," + ImportExportUtil.toCSVValue(this.serialNumber) + ","
				+ ImportExportUtil.toCSVValue(this.dynamicDescription) + ",";

		// A device index other than "1" is written after the address as "address:index", so a
		// re-imported row keeps it. A value with a comma is quoted, so it stays one column when the line
		// is parsed back. With id 5 and no groups the output is
		// "5,addr,model,nick,mac,serial,desc,\n".
		if (groupNames != null) {
			for (int i = 0; i < groupNames.size(); i++) {

				// Each element must be a GroupInfo, or the cast throws ClassCastException. Names
				// that are blank after trimming are left out.
				if (((GroupInfo) groupNames.get(i)).getGroupName() != null
						&& !((GroupInfo) groupNames.get(i)).getGroupName()
								.trim().equals("")) {

					csvString = csvString
							+ ImportExportUtil.toCSVValue(((GroupInfo) groupNames.get(i)).getGroupName())
							+ ",";
				}
			}
		}
		// exportItems writes rows back to back, so each row carries its own line break.
		return csvString + "\n";
	}

	/**
	 * gives the column header for Device
	 */
	public String toCSVColumnHeaders() {
		// The header row comes from configuration, not from the field order used in toCSVString.
		String csvColumnHeaders = ImportExportUtil.getKeyValue("csvDeviceHeader");
		return csvColumnHeaders + "\n";
	}
}
