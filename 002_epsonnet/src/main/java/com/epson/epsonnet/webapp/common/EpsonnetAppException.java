package com.epson.epsonnet.webapp.common;

import java.util.ResourceBundle;

import javax.servlet.ServletException;

/**
 * Exception class for the EpsonnetAppMonitor.
 * getMessage(String) resolves an error code to the
 * readable error message.
 */

public class EpsonnetAppException extends Exception {
	private static final long serialVersionUID = 1L;

	/** Error Code used to look up the error Message. See rb for details */
	private String errorCode;
	
	/** linked Exception */
	private Exception linkedEx;

	/** Resource Bundle that stores all the code messages */
	private static ResourceBundle rb = null;
	
	/**
	 * Generate the default resource bundle using value fetched from the 
	 * Constants file
	 */
	static {
		// Loaded once at class initialisation; a missing bundle makes initialisation fail, so no
		// instance can be created.
		rb = ResourceBundle.getBundle(EpsonnetAppConstants.ERROR_CODE_FILE_NAME);
	}
    
	/**
	 * Construct an exception with only the error code given as parameter
	 * @param errorcode_p		Error Code to be used
	 */
	public EpsonnetAppException(String errorcode_p) {
		// The error code also serves as the exception message.
		super(errorcode_p);
		// save the error code
		errorCode = errorcode_p;
	}

	/**
	 * Construct an exception with the error code given as the parameter,
	 * and some regular exception linked to this error
	 * @param errorcode_p		Error Code to be used
	 * @param exception_p		Linked/failure exception that occurred previously
	 */
	public EpsonnetAppException(String errorcode_p, Exception exception_p) {
		super(errorcode_p, exception_p);
		// save the error code
		errorCode = errorcode_p;
		linkedEx = exception_p;
	}

	/**
	 * @return	error code that was used
	 */
	public String getErrorCode() {
		return errorCode;
	}

    /**
     * @param code_p
     */
	public void setErrorCode(String code_p) {
		errorCode = code_p;
	}

    /**
     * @return		linked exception
     */
	public Exception getLinkedEx() {
		return linkedEx;
	}

    /**
     * @param ex_p			Linked Exception
     */
	public void setLinkedEx(Exception ex_p) {
		linkedEx = ex_p;
	}

    /** 
     * Return the message associated with the given error code
     * @param code_p		error code
     * @return				error message, as String
     */
    public String getMessage(String code_p) {
    	// A null or empty code returns placeholder text without touching the bundle. Any other
    	// code missing from the bundle makes getString throw MissingResourceException.
    	if((code_p == null) || (code_p.equals("")))
    		// no error code provided
    		return "Error Message not defined for '" + code_p + "'";
    	
    	return rb.getString(code_p);
    }
	
    
    /** Return error details */
    public String getDetails(){
    	// Frames are appended without separators. The result is an empty string when no exception
    	// is linked.
    	String details = new String();
    	StringBuffer sb = new StringBuffer();
    	if(linkedEx != null)
    	{
    		StackTraceElement [] element = linkedEx.getStackTrace();

			for(int i=0; i<element.length; i++){
				details = element[i].toString();
				sb.append(details);
			}
			
			//in case of nested exception, added the actual exception 
			//to the error detail string
			Throwable rootCause = null;
			// A root cause is followed only for a ServletException; its whole getCause chain is
			// appended under "Root Cause".
			if(linkedEx instanceof ServletException){
				ServletException ex = (ServletException)linkedEx;
				rootCause = ex.getRootCause();
			}
			
			while (rootCause != null){
				sb.append("\nRoot Cause ... \n");
				element = rootCause.getStackTrace();
				if(element!= null)
				{
					for(int i=0; i<element.length; i++){
						details = element[i].toString();
						sb.append(details);
					}
				}
				rootCause = rootCause.getCause();
			}
			
			Throwable cause = null;
			// The linked exception's own cause chain is appended last, under "Caused By".
			cause = linkedEx.getCause();
			while (cause != null){
				sb.append("\nCaused By ... \n");
				element = cause.getStackTrace();
				if(element!= null)
				{
					for(int i=0; i<element.length; i++){
						details = element[i].toString();
						sb.append(details);
					}
				}
				cause = cause.getCause();
			}
			
    	}	
    	return sb.toString();
    }
    
}
