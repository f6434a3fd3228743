package com.epson.epsonnet.webapp.system.device.beans;

/**
 * One device found by device discovery, as sent to the discovery result page.
 */
public class SystemDeviceBean {
	/** Device id */
	private int deviceId;
	/** Device type code */
	private String deviceType;
	/** Model name */
	private String modelName;
	/** IP address (the first one if the device has several) */
	private String ipAddress;
	/** MAC address */
	private String macAddress;
	/** Path of the device image */
	private String imagePath;

	/**
	 * @return Returns the deviceId.
	 */
	public int getDeviceId() {
		return deviceId;
	}

	/**
	 * @param deviceId The deviceId to set.
	 */
	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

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
	 * @return Returns the ipAddress.
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress The ipAddress to set.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @return Returns the macAddress.
	 */
	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * @param macAddress The macAddress to set.
	 */
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * @return Returns the imagePath.
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @param imagePath The imagePath to set.
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
