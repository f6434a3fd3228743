/*
 * Exception for device code that carries an EpsonNetError, either built here from an error code
 * and an optional argument array or passed in ready-made.
 */
package com.epson.epsonnet.device.common;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

public class DMCException extends EpsonNetException {
	private static final long serialVersionUID = 1L;	
	
	public DMCException(int errorCode,Object[] objectList) {
		super(new EpsonNetError(errorCode, objectList));
	}
	/**
	 * Same as the two-argument form called with a null argument array.
	 */
	public DMCException(int errorCode) {
		super(new EpsonNetError(errorCode, null));
	}
	public DMCException(EpsonNetError err) {
		super(err);
	}
}
