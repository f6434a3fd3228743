package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

/**
 * @see TimerException
 * 			This is a public class. This is the exception thrown by all timer operations.
 * 
 */

public class TimerException extends EpsonNetException {

	 /**
	   * A constant to denote the class version.
	   */
	 private static final long serialVersionUID = 1L;
	/**
	 * Default constructor to use common EpsonNetException thrown.
	 * 
	 * @param error EpsonNetError
	 */
	public TimerException(EpsonNetError error){
		// The error code and its parameters travel in the EpsonNetError given to the base class.
		super(error);
	}
}
