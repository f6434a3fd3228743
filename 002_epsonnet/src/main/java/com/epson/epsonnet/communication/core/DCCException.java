package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

/**
 * DccException. 		
 *
 */
public class DCCException extends EpsonNetException {
	/**
	 * Declared because the superclass is serializable. Keep it fixed unless the serialized form
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Instantiates a new dCC exception.
	 *
	 * @param enError the EpsonNetError
	 */
	public DCCException(EpsonNetError enError) {
		super(enError);
	}
	
	
	/**
	 * Instantiates a new dCC exception.
	 *
	 * @param ecode the integer  representing error code
	 * @param extrainfo the Object array representing extra info
	 */
	public DCCException(int ecode,Object[] extrainfo) {
		// Wraps the code and extra info in an EpsonNetError, so callers need not build one.
		// extrainfo is handed over as given.
		super(new EpsonNetError(ecode,extrainfo));
	}


}
