package com.epson.epsonnet.dbtools.migration.VO;

import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;

/**
 * This class contains Job port information
 * 
 *
 */
public class JobPortBean {
	
	private String deviceId;
	private String portName;
	/**
	 * The default is read from the default settings each time a bean is created. setFunction_Type
	 * overrides it, including with null.
	 */
	private String function_Type = MigrationConfigLoader.getDefaultSettings("FUNCTION_TYPE_I");
	private String default_JobPort;

	
	public String getDefault_JobPort() {
		return default_JobPort;
	}
	public void setDefault_JobPort(String default_JobPort) {
		this.default_JobPort = default_JobPort;
	}
	/**
	 * @return Returns the deviceId.
	 */
	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * @param deviceId The deviceId to set.
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	/**
	 * @return Returns the function_Type.
	 */
	public String getFunction_Type() {
		return this.function_Type;
	}
	/**
	 * @param function_Type The function_Type to set.
	 */
	public void setFunction_Type(String function_Type) {
		this.function_Type = function_Type;
	}
	/**
	 * @return Returns the portName.
	 */
	public String getPortName() {
		return portName;
	}
	/**
	 * @param portName The portName to set.
	 */
	public void setPortName(String portName) {
		this.portName = portName;
	}
}
