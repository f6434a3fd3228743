package com.epson.epsonnet.lms.common;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Signals that an error of Printing Monitor Server application has occurred.
 * 
  */
public class LMSException extends Exception {
	
	/** Error message, or error code looked up in ErrorMessages.properties */
	private String err_ = null;
	private String errCode = null;
	private Exception linkedException;
	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(LMSException.class);

	/** Auxiliar variable to obtain error description */
	private static ResourceBundle messages = null;

	/**
	 * Initializes the auxiliar variable to obtain error description taking as
	 * reference the file ErrorMessages.properties
	 */
	static {
		// getBundle throws MissingResourceException if the bundle is absent, which fails class
		// initialisation, and LMSException then cannot be created at all.
		messages = ResourceBundle.getBundle(LMSConstants.ERROR_PROP_FILE, Locale
				.getDefault());
	}

	/** Constructor for the LMS Error class. */
	public LMSException() {
		err_ = "Unknown";
	}

	/**
	 * Constructor for the LMS Error class.
	 * 
	 * @param error_
	 *            error message
	 */
	public LMSException(String error_) {
		err_ = error_;
	}

	/** Constructor for the error exception. */
	public LMSException(String error_, Exception ex) {
		// The two-argument form stores a code, not text; err_ stays null so that getError resolves
		// the code through the bundle.
		errCode = error_;
		linkedException = ex;
	}

	/**
	 * To get error code
	 * 
	 * @return errCode
	 */
	public String getErrorCode() {
		logger.debug("getErrorCode");
		return errCode;
	}

	/**
	 * To get error description of a error code
	 * 
	 * @return String error message
	 */
	public String getError() {
		logger.debug("getError");
		// Text given to the one-argument constructor wins; otherwise the code is looked up, and
		// getString throws MissingResourceException for a code with no entry.
		if(err_!=null)
			return err_;
		else
		return messages.getString(errCode);
	}

	/** To get the exception. */
	public Exception getLinkedException() {
		logger.debug("getLinkedException");
		return linkedException;
	}
}
