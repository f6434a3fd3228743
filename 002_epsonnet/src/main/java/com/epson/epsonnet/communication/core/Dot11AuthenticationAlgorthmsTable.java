package com.epson.epsonnet.communication.core;

/**
 * This class gives all the Authentication Algorithms about OpenSystem and SharedKey of the IEEE 80211 Wireless LAN.
 *  
 */
public class Dot11AuthenticationAlgorthmsTable
{
	/**
	 * index is a String like the other table rows. Setters are package-private, so values are
	 * filled in only within this package.
	 */
	String index;
	
	/** 
	 * Supported Authentication Algorithms for dot11PrivacyOptionImplemented 
	 */
	 String dot11BSSType;

	
	
	
	/**
	 * @return Returns the dot11BSSType.
	 */
	 
	public String getDot11BSSType() {
		return dot11BSSType;
	}
	/**
	 * @param type The dot11BSSType to set.
	 */
	void setDot11BSSType(String type) {
		dot11BSSType = type;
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
