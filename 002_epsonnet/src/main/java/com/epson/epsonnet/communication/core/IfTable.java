package com.epson.epsonnet.communication.core;

/**
 * One interface row with description, speed and MAC address as strings.
 */
public class IfTable {
    String index;
    String ifDescription;
    String ifSpeed;
    String macAddress;

    public IfTable() {
	}
    /**
     * @return Returns the ifDescription.
     */
    public String getIfDescription() {
        return ifDescription;
    }
    /**
     * @param ifDescription The ifDescription to set.
     */
    void setIfDescription(String ifDescription) {
        this.ifDescription = ifDescription;
    }
    /**
     * @return Returns the ifSpeed.
     */
    public String getIfSpeed() {
        return ifSpeed;
    }
    /**
     * @param ifSpeed The ifSpeed to set.
     */
    void setIfSpeed(String ifSpeed) {
        this.ifSpeed = ifSpeed;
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
    void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
	/**
	 * to String
	 */
	public String toString(){
        // Prints braces with a newline and a space after the closing brace, e.g. "{index : 1,
        // IfDescription : null, IfSpeed : null, MacAddress : null}\n ".
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder("{index : ").append(
            getIndex()).append(", ").toString());
        sb.append(new StringBuilder("IfDescription : ").append(
            getIfDescription()).append(", ").toString());
        sb.append(new StringBuilder("IfSpeed : ").append(
            getIfSpeed()).append(", ").toString());
        sb.append(new StringBuilder("MacAddress : ").append(
            getMacAddress()).append("}\n ").toString());
        return sb.toString();
	}

    public String getIndex() {
        return index;
    }

    void setIndex(String index) {
        this.index = index;
    }
}
