package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

/**
 * <p>This class is used to throw the EpsonNetExceptions from the Migration source.
 *
 */
public class MigrationException extends EpsonNetException {

    /**
     * Bump this value if the serialized form of the exception changes.
     */
    private static final long serialVersionUID = 1L;
    
	 /**
	  * instantiates a MigrationException with error code
	  * @param errorCode
	  */
	 public MigrationException(String errorCode)
	 {		
		super(new EpsonNetError(Integer.parseInt(errorCode),null));	
	 }
	
    /**
     * instantiates a MigrationException with message code and arguments
     * @param msgCode
     * @param objectList
     */
    public MigrationException(int msgCode,Object[] objectList) 
    {
        // The message code and its arguments travel together in the EpsonNetError passed to the
        // parent.
        super(new EpsonNetError(msgCode,objectList));
    }
    
    /**
     * instantiates a MigrationException with message code only
     * @param msgCode
     */
    public MigrationException(int msgCode)
    {
    	// With no arguments, the error is built with a null argument array.
    	super(new EpsonNetError(msgCode,null));
    }
    
	/*
	 * instantiates a MigrationException from an EpsonNetError object.
	 */
    public MigrationException(EpsonNetError error) 
    {
        super(error);
    }
    
    
}
