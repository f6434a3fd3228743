package com.epson.epsonnet.webapp.system.device.beans;

/**
 * Form of the registration of a device that cannot be communicated with.
 */
public class NonCommunicationDeviceBean {
	/** Device type code */
	private String deviceType;
	/** Model name */
	private String modelName;
	/** Nick name */
	private String nickName;
	/** Name of the job port */
	private String portName;
	/** Whether the device is added to a group after registration */
	private boolean addToGroup;

	/**
	 * @return Returns the deviceType.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @param deviceType The deviceType to set.
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return Returns the modelName.
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * @param modelName The modelName to set.
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * @return Returns the nickName.
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @param nickName The nickName to set.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	/**
	 * @return Returns the addToGroup.
	 */
	public boolean isAddToGroup() {
		return addToGroup;
	}

	/**
	 * @param addToGroup The addToGroup to set.
	 */
	public void setAddToGroup(boolean addToGroup) {
		this.addToGroup = addToGroup;
	}
}
