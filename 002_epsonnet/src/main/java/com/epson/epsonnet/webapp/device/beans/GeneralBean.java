package com.epson.epsonnet.webapp.device.beans;

/**
 * Plain holder with no bundle lookups; values are kept exactly as set. Setters are package-private
 * except setExistInputName and setExistOutputName, which any class can call.
 */
public class GeneralBean {
    String modelName;
    String sysAdminName;
    String deviceAdminName;
    String sysDesc;
    String serial;
    String sysUptime;
    String  defaultInputNum;
    String defaultOutputNum;
    private String existInputName;
    private String existOutputName;
    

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
     * Builds a single-line record without braces, e.g. "modelName : X, sysAdminName : null, ...,
     * deviceAdminName : Y". Unset fields print "null". existInputName and existOutputName are not
     * included.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("modelName" + " : ");
        // Appending "" adds nothing; the output is the same as without it.
        sb.append(this.getModelName() + "" + ", ");
        sb.append("sysAdminName" + " : ");
        sb.append(this.getSysAdminName() + ", ");
        sb.append("sysDesc" + " : ");
        sb.append(this.getSysDesc() + ", ");
        sb.append("sysUptime" + " : ");
        sb.append(this.getSysUptime() + ", ");
        sb.append("serial" + " : ");
        sb.append(this.getSerial() + ", ");
        sb.append("defaultInputNum" + " : ");
        sb.append(this.getDefaultInputNum() + ", ");
        sb.append("defaultOutputNum" + " : ");
        sb.append(this.getDefaultOutputNum() + ", ");
        sb.append("deviceAdminName" + " : ");
        // The last field has no trailing separator, so the record ends right after the value.
        sb.append(this.getDeviceAdminName() + "");
        return sb.toString();
    }
	/**
	 * @return the existInputName
	 */
	public String getExistInputName() {
		return existInputName;
	}
	/**
	 * @param existInputName the existInputName to set
	 */
	public void setExistInputName(String existInputName) {
		this.existInputName = existInputName;
	}
	/**
	 * @return the existOutputName
	 */
	public String getExistOutputName() {
		return existOutputName;
	}
	/**
	 * @param existOutputName the existOutputName to set
	 */
	public void setExistOutputName(String existOutputName) {
		this.existOutputName = existOutputName;
	}
}
