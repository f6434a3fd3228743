package com.epson.epsonnet.communication.core;

/**
 * This class gives the details of the Channel supported.
 *
 */
public class ChannelInfo 
{

	/** Channel Supported by the Device */
	int suppChannel;
	
	
	/** Channel Mode Supported by the Device */
	int suppChlMode;
	
	
	/** Channel Card Information */
	int suppChlCardInfo;
	
	
	/**
	 * @param suppChannel
	 * @param suppChlMode
	 * @param suppChlCardInfo
	 */
	ChannelInfo(int suppChannel, int suppChlMode, int suppChlCardInfo) {
		// The constructor is package-private, so only this package creates a ChannelInfo. The
		// three ints are stored as given, without range checks.
		this.suppChannel =suppChannel;
		this.suppChlMode = suppChlMode;
		this.suppChlCardInfo = suppChlCardInfo;
	}
	


	/**
	 * @return Returns the suppChannel.
	 */
	public int getSuppChannel() {
		return suppChannel;
	}
	
	/**
	 * @return Returns the suppChlCardInfo.
	 */
	public int getSuppChlCardInfo() {
		return suppChlCardInfo;
	}
	/**
	 * @return Returns the suppChlMode.
	 */
	public int getSuppChlMode() {
		return suppChlMode;
	}
	/**
	 * @param suppChannel The suppChannel to set.
	 */
	void setSuppChannel(int suppChannel) {
		// Setters are package-private as well, so outside code can read a ChannelInfo but not
		// change it.
		this.suppChannel = suppChannel;
	}
	/**
	 * @param suppChlCardInfo The suppChlCardInfo to set.
	 */
	void setSuppChlCardInfo(int suppChlCardInfo) {
		this.suppChlCardInfo = suppChlCardInfo;
	}
	/**
	 * @param suppChlMode The suppChlMode to set.
	 */
	void setSuppChlMode(int suppChlMode) {
		this.suppChlMode = suppChlMode;
	}


}
