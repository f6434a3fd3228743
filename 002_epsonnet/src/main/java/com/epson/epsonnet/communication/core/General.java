package com.epson.epsonnet.communication.core;

/**
 * General device values, such as model name, admin names, description, serial, uptime and default
 * input and output numbers, all held as strings. Unlike the table rows there is no index field, so
 * one instance stands for the whole device.
 */
public class General {
    String modelName;
    String sysAdminName;
    String deviceAdminName;
    String sysDesc;
    String serial;
    String sysUptime;
    String defaultInputNum;
    String defaultOutputNum;

    public General() {
	}
    
    /**
     * @return Returns the defaultInputNum.
     */
    public String getDefaultInputNum() {
        return defaultInputNum;
    }
    /**
     * @param defaultInputNum The defaultInputNum to set.
     */
    void setDefaultInputNum(String defaultInputNum) {
        this.defaultInputNum = defaultInputNum;
    }
    /**
     * @return Returns the defaultOutputNum.
     */
    public String getDefaultOutputNum() {
        return defaultOutputNum;
    }
    /**
     * @param defaultOutputNum The defaultOutputNum to set.
     */
    void setDefaultOutputNum(String defaultOutputNum) {
        this.defaultOutputNum = defaultOutputNum;
    }
	/**
	 * @return Returns the deviceAdminName.
	 */
	public String getDeviceAdminName() {
		return deviceAdminName;
	}
	/**
	 * @param deviceAdminName The deviceAdminName to set.
	 */
	void setDeviceAdminName(String deviceAdminName) {
		this.deviceAdminName = deviceAdminName;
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
	void setModelName(String modelName) {
		this.modelName = modelName;
	}
	/**
	 * @return Returns the sysAdminName.
	 */
	public String getSysAdminName() {
		return sysAdminName;
	}
	/**
	 * @param sysAdminName The sysAdminName to set.
	 */
	void setSysAdminName(String sysAdminName) {
		this.sysAdminName = sysAdminName;
	}
	/**
	 * @return Returns the sysDesc.
	 */
	public String getSysDesc() {
		return sysDesc;
	}
	/**
	 * @param sysDesc The sysDesc to set.
	 */
	void setSysDesc(String sysDesc) {
		this.sysDesc = sysDesc;
	}
	/**
	 * @return Returns the serial.
	 */
	public String getSerial() {
		return serial;
	}
	/**
	 * @param serial The serial to set.
	 */
	void setSerial(String serial) {
		this.serial = serial;
	}
	/**
	 * @return Returns the sysUptime.
	 */
	public String getSysUptime() {
		return sysUptime;
	}
	/**
	 * @param sysUptime The sysUptime to set.
	 */
	void setSysUptime(String sysUptime) {
		this.sysUptime = sysUptime;
	}
    /**
     * to String
     */
    public String toString() {
        // Unlike the other toString methods, this one adds no braces and no trailing newline.
        // Fields print in a different order from their declaration: serial comes after sysUptime,
        // and deviceAdminName comes last. Unset values print as "null".
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder("modelName : ").append(
            getModelName()).append(", ").toString());
        sb.append(new StringBuilder("sysAdminName : ").append(
            getSysAdminName()).append(", ").toString());
        sb.append(new StringBuilder("sysDesc : ").append(
            getSysDesc()).append(", ").toString());
        sb.append(new StringBuilder("sysUptime : ").append(
            getSysUptime()).append(", ").toString());
        sb.append(new StringBuilder("serial : ").append(
            getSerial()).append(", ").toString());
        sb.append(new StringBuilder("defaultInputNum : ").append(
            getDefaultInputNum()).append(", ").toString());
        sb.append(new StringBuilder("defaultOutputNum : ").append(
            getDefaultOutputNum()).append(", ").toString());
        sb.append(new StringBuilder("deviceAdminName : ").append(
            getDeviceAdminName()).toString());
        return sb.toString();
    }
}
