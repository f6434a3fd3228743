package com.epson.epsonnet.communication.core;

/**
 * One station configuration row, kept as raw strings with no parsing or range checks. Only classes
 * in this package can set the values, through the package-private setters.
 */
public class Dot11StationConfigTable {
    String index;
    String dot11SSID;
    String dot11WepOption;
    String dot11PowerManagement;

    /**
     * Every field starts as null until the package fills it.
     */
    public Dot11StationConfigTable() {
	}
    /**
     * @return Returns the dot11PowerManagement.
     */
    public String getDot11PowerManagement() {
        return dot11PowerManagement;
    }
    /**
     * @param dot11PowerManagement The dot11PowerManagement to set.
     */
    void setDot11PowerManagement(String dot11PowerManagement) {
        this.dot11PowerManagement = dot11PowerManagement;
    }
    /**
     * @return Returns the dot11SSID.
     */
    public String getDot11SSID() {
        return dot11SSID;
    }
    /**
     * @param dot11SSID The dot11SSID to set.
     */
    void setDot11SSID(String dot11SSID) {
        this.dot11SSID = dot11SSID;
    }
    /**
     * @return Returns the dot11WepOption.
     */
    public String getDot11WepOption() {
        return dot11WepOption;
    }
    /**
     * @param dot11WepOption The dot11WepOption to set.
     */
    void setDot11WepOption(String dot11WepOption) {
        this.dot11WepOption = dot11WepOption;
    }
    /**
     * @return Returns the index.
     */
    public String getIndex() {
        return index;
    }
    /**
     * @param index The index to set.
     */
    void setIndex(String index) {
        this.index = index;
    }
}
