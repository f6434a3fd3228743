/*
 * Checked exception carrying an EpsonNetError; the code is passed as the super message, yet
 * getMessage returns empty.
 */
package com.epson.epsonnet.util;

public abstract class EpsonNetException extends Exception {
	
	private EpsonNetError epsonNetError;

	public EpsonNetException(EpsonNetError epsonNetError){
		super(new Integer(epsonNetError.getErrorCode()).toString());
		this.epsonNetError = epsonNetError;
	}

	public EpsonNetError getEpsonNetError() {
		return epsonNetError;
	}
	
	public String getMessage() {
		return "";
	}
	

}
