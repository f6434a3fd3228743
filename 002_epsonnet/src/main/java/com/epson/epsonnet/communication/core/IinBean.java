/*
 * Holds one cached row for a device: the device type and name, an iin with its index and value,
 * the ASN data type, and the time it was cached. ManageCache stamps the cached time on these beans
 * and writes them to the database, then reads them back to build IndividualInformationName
 * objects. The two package-private constructors set every field except the cached time, and both
 * leave asnDataType non-null.
 */
package com.epson.epsonnet.communication.core;

public class IinBean {

	private String iinIndex;
	private int deviceType;
	private String iinValue;
	private String deviceName;
	/**
	 * Milliseconds since the epoch, set by the cache writer just before insert; zero until
	 * setCachedTime is called.
	 */
	private long cachedTime;
	private String iin;
	private String asnDataType;

	public IinBean() {

	}

	IinBean(int deviceType, String deviceName, String iin, String iinIndex, String iinValue) {
		super();
		this.deviceType = deviceType;
		this.deviceName = deviceName;
		this.iin = iin;
		this.iinIndex = iinIndex;
		this.iinValue = iinValue;
		// Uses the empty string rather than null, so toString and database writes always see a
		// value here.
		this.asnDataType = "";
	}

	IinBean(int deviceType, String deviceName, String iin, String iinIndex, String iinValue, String asnDataType) {
		super();
		this.deviceType = deviceType;
		this.deviceName = deviceName;
		this.iin = iin;
		this.iinIndex = iinIndex;
		this.iinValue = iinValue;
		// Null becomes the empty string; any other value, including an empty one, is kept as
		// given.
		if (asnDataType != null) {
			this.asnDataType = asnDataType;
		} else {
			this.asnDataType = "";
		}
	}

	public long getCachedTime() {
		return cachedTime;
	}

	public void setCachedTime(long cachedTime) {
		this.cachedTime = cachedTime;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getIin() {
		return iin;
	}

	public void setIin(String iin) {
		this.iin = iin;
	}

	public String getIinIndex() {
		return iinIndex;
	}

	public void setIinIndex(String iinIndex) {
		this.iinIndex = iinIndex;
	}

	public String getIinValue() {
		return iinValue;
	}

	public void setIinValue(String iinValue) {
		this.iinValue = iinValue;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("{ Device Type:" + getDeviceType() + ", ");
		output.append("Device Name:[" + getDeviceName() + "], ");
		output.append("Individual Information Name:" + getIin() + ", ");
		output.append("Index:" + getIinIndex() + ", ");
		output.append("Value:" + getIinValue() + ", ");
		output.append("Cached Time:" + getCachedTime()+",  ");
		output.append("AsnDataType:" + getAsnDataType() +"}\n ");
		return output.toString();
	}

	public String getAsnDataType() {
		return asnDataType;
	}

	/**
	 * Unlike the constructors, this stores null as given.
	 */
	public void setAsnDataType(String asnDataType) {
		this.asnDataType = asnDataType;
	}
}
