package com.epson.epsonnet.communication.core;

/**
 * One wireless LAN status row: channel, data rate, connected address, noise and signal level.
 * Every value stays the string it was given. No numeric checks are made, so a missing or
 * non-numeric level reaches callers unchanged.
 */
public class EpsWLanConfTable {
    String index;
    String dot11ActiveChannel;
    String wirelessDatarate;
    String wirelessConnectAddress;
    String wirelessNoiseLevel;
    String wirelessSignalLevel;

    /**
     * Fields stay null until this package sets them; the getters may return null.
     */
    public EpsWLanConfTable() {
	}
    
    /**
     * @return Returns the dot11ActiveChannel.
     */
    public String getDot11ActiveChannel() {
        return dot11ActiveChannel;
    }
    /**
     * @param dot11ActiveChannel The dot11ActiveChannel to set.
     */
    void setDot11ActiveChannel(String dot11ActiveChannel) {
        this.dot11ActiveChannel = dot11ActiveChannel;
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
    /**
     * @return Returns the wirelessConnectAddress.
     */
    public String getWirelessConnectAddress() {
        return wirelessConnectAddress;
    }
/**
 * @param wirelessConnectAddress The wirelessConnectAddress to set.
 */
void setWirelessConnectAddress(String wirelessConnectAddress) {
    this.wirelessConnectAddress = wirelessConnectAddress;
}
    /**
     * @return Returns the wirelessDatarate.
     */
    public String getWirelessDatarate() {
        return wirelessDatarate;
    }
    /**
     * @param wirelessDatarate The wirelessDatarate to set.
     */
    void setWirelessDatarate(String wirelessDatarate) {
        this.wirelessDatarate = wirelessDatarate;
    }
    /**
     * @return Returns the wirelessNoiseLevel.
     */
    public String getWirelessNoiseLevel() {
        return wirelessNoiseLevel;
    }
    /**
     * @param wirelessNoiseLevel The wirelessNoiseLevel to set.
     */
    void setWirelessNoiseLevel(String wirelessNoiseLevel) {
        this.wirelessNoiseLevel = wirelessNoiseLevel;
    }
    /**
     * @return Returns the wirelessSignalLevel.
     */
    public String getWirelessSignalLevel() {
        return wirelessSignalLevel;
    }
    /**
     * @param wirelessSignalLevel The wirelessSignalLevel to set.
     */
    void setWirelessSignalLevel(String wirelessSignalLevel) {
        this.wirelessSignalLevel = wirelessSignalLevel;
    }
}
