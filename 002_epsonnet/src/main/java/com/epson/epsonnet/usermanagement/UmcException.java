package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

/**
 * This class is the Exception class for the UserManagement Component. It will take the EpsonNetError
 * Object and pass it to the parent class.
 *
 */
public class UmcException extends EpsonNetException {

	public UmcException(EpsonNetError object) {
		super(object);
	}

}
