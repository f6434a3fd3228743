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
     * @param strMsgCode
     *            error code
     * @param objectList
     *            message arguments
     */
    public GroupException(int strMsgCode, Object[] objectList) {
        // objectList supplies the arguments for the message of the given code and may be null.
        super(new EpsonNetError(strMsgCode, objectList));
    }

    /**
     * constructor
     * @param strMsgCode
     *            error code
     */
    public GroupException(int strMsgCode) {
        // Equivalent to passing a null argument list.
        super(new EpsonNetError(strMsgCode, null));
    }
}
