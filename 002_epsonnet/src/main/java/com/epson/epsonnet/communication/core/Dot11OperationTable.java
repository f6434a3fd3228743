package com.epson.epsonnet.communication.core;

/**
 * This class gives data about different protocol IEEE80211 Wireless LAN. 
 */
public class Dot11OperationTable
{
	/**
	 * Every value is kept as a String and used without parsing. Setters are package-private, so
	 * only this package fills in a row.
	 */
	String index;
	
	/** 
	 * Configured MAC address of this NIC 
	 */
	String dot11MacAdr;
	
	
	/** 
	 * The RTS/CTS mechanism will be used for all directed traffic frames that are greater than or equal to the length in octets 
	 */
	String dot11RTSThreshold;
	
	
	/** 
	 * This attribute specifies the current maximum size, in octets of the MPDU that may be delivered to 801.11 MAC 
	 */
	String dot11FlagmentThreshold;
	
	
	
	
	
	
	/**
	 * @return Returns the dot11FlagmentThreshold.
	 */
	public String getDot11FlagmentThreshold() {
		// Thresholds are text, not numbers. Parse them before comparing, since "100" sorts before
		// "20" as a String.
		return dot11FlagmentThreshold;
	}
	/**
	 * @param flagmentThreshold The dot11FlagmentThreshold to set.
	 */
	void setDot11FlagmentThreshold(String flagmentThreshold) {
		dot11FlagmentThreshold = flagmentThreshold;
	}
	/**
	 * @return Returns the dot11MacAdr.
	 */
	public String getDot11MacAdr() {
		return dot11MacAdr;
	}
	/**
	 * @param macAdr The dot11MacAdr to set.
	 */
	void setDot11MacAdr(String macAdr) {
		dot11MacAdr = macAdr;
	}
	/**
	 * @return Returns the dot11RTSThreshold.
	 */
	public String getDot11RTSThreshold() {
		return dot11RTSThreshold;
	}
	/**
	 * @param threshold The dot11RTSThreshold to set.
	 */
	void setDot11RTSThreshold(String threshold) {
		dot11RTSThreshold = threshold;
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
