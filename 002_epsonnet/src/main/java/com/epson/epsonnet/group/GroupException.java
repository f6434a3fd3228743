package com.epson.epsonnet.group;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetException;

/**
 * 
 * Group exception class
 */
public class GroupException extends EpsonNetException
{
    /**
     * constructor
     * @param errorCode
     *            error code
     * @param objectList
     *            message arguments
     */
    public GroupException(int errorCode, Object[] objectList) {
        // objectList supplies the arguments for the message of the given code and may be null.
        super(new EpsonNetError(errorCode, objectList));
    }

    /**
     * constructor
     * @param errorCode
     *            error code
     */
    public GroupException(int errorCode) {
        // Equivalent to passing a null argument list.
        super(new EpsonNetError(errorCode, null));
    }
}
