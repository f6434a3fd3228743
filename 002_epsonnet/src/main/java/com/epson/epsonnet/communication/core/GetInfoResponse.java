/*
 * Holds the result of an identifier read: a map from identifier to either IinDetails or the
 * DCCException raised for it, plus the status, error code and requested identifier list, all set
 * by package code. get first checks that the identifier was requested, then finds it in the map
 * ignoring case.
 */
package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class GetInfoResponse {
    private HashMap iinDetailsMap;

    private int status;

    private int errorCode;

    private ArrayList requestedIinList;

    private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

    /**
     * GETTER FOR IIN DETAILS MAP
     *
     * @return
     */
    HashMap getIinDetailsMap() {
        return iinDetailsMap;
    }

    /**
     * SETTER FOR IIN DETAILS MAP
     *
     * @param details
     */
    void setIinDetailsMap(HashMap details) {
        iinDetailsMap = details;
    }

    public int getStatus() {
        return status;
    }

    /**
     * SETTER FOR SNMP OPERATION STATUS
     *
     * @param _status
     */
    void setStatus(int _status) {
        status = _status;
    }

    /**
     * The request check uses ArrayList.contains, so it is case-sensitive even though the map scan
     * is not. For example, with "abc" in the requested list, get("ABC") fails with 1624.
     */
    public IinDetails get(String iin) throws DCCException {
        if (!requestedIinList.contains(iin)) {

            log.error("IIN {" + iin + "} WAS NOT REQUESTED");
            log.error(ConfigLoader.getErrorCodeData(1624));

            EpsonNetError netError = new EpsonNetError(1624, null);
            DCCException dccnetexception = new DCCException(netError);

            throw dccnetexception;
        }

        Iterator itr = iinDetailsMap.keySet().iterator();
        String loopIIN;
        Object response = null;
        while (itr.hasNext()) {
            loopIIN = (String) itr.next();
            if (iin.equalsIgnoreCase(loopIIN)) {
                response = iinDetailsMap.get(loopIIN);

                // An IinDetails value is returned, and a DCCException value is logged with its
                // code and rethrown. Any other value lets the scan keep going.
                if (response instanceof IinDetails) {

                    return (IinDetails) response;
                } else if (response instanceof DCCException) {

                    DCCException exception = (DCCException) response;

                    int errorCode = exception.getEpsonNetError().getErrorCode();

                    log.error("GOT ERROR {"
                            + ConfigLoader.getErrorCodeData(errorCode) + "("
                            + errorCode + ")} WHILE FETCHING IIN {" + loopIIN
                            + "}");

                    throw exception;
                }
            }
        }

        // NO USABLE RESULT FOR THE IIN
        log.error("API COULD NOT ATTEMPT IIN {" + iin
                + "} DUE TO UN-RECOVERABLE  ERRORS");

        // Error 1623 covers both a missing key and a key whose value is neither IinDetails nor
        // DCCException.
        log.error(ConfigLoader.getErrorCodeData(1623));

        EpsonNetError netError = new EpsonNetError(1623, null);
        DCCException dccnetexception = new DCCException(netError);

        throw dccnetexception;
    }

    /**
     * GETTER FOR ERROR CODE
     *
     * @return
     */

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * SETTER FOR ERROR CODE
     *
     * @param errorCode
     */
    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * SETTER FOR REQUESTED IIN LIST
     *
     * @param requestedIinList
     */
    void setRequestedIinList(ArrayList requestedIinList) {
        // Must be set before get is called, since get calls contains on this list first.
        this.requestedIinList = requestedIinList;
    }

}
