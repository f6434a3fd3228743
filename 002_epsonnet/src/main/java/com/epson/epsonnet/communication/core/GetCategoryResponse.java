/*
 * Holds the result of a category read: a map from category name to either an ArrayList of results
 * or the DCCException raised while fetching it, plus write details keyed by identifier. It also
 * holds the status, the error code and the list of requested categories. Package code must fill
 * the maps and list through the setters before get or getWriteDetails is called. Both lookups
 * match keys ignoring case and turn a miss into a DCCException carrying a numbered error.
 */
package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GetCategoryResponse {
    private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

    private Map categoryMap;

    private Map writeDetailsMap;

    private int status;

    private int errorCode;

    private ArrayList requestedCategoryList;

    /**
     * GETTER FOR CATEGORY MAP
     *
     *
     */
    Map getCategoryMap() {
        return categoryMap;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Scans the keys one by one instead of calling Map.get, so an iin that differs only in case
     * still matches; the first match wins. No match throws DCCException with code 1626, while a
     * matching key mapped to null returns null.
     */
    public WriteDetails getWriteDetails(String iin) throws DCCException {
        WriteDetails writeDetails = null;

        boolean isIINFound = false;
        Iterator itr = writeDetailsMap.keySet().iterator();
        String loopIIN;
        while (itr.hasNext()) {
            loopIIN = (String) itr.next();
            if (iin.equalsIgnoreCase(loopIIN)) {
                isIINFound = true;

                writeDetails = (WriteDetails) writeDetailsMap.get(loopIIN);
                break;
            }
        }

        if (!isIINFound) {
            log.error("{" + iin + "} " + "{"
                    + ConfigLoader.getErrorCodeData(1626) + "(1626" + ")}");

            EpsonNetError netError = new EpsonNetError(1626, null);

            DCCException dccnetexception = new DCCException(netError);

            throw dccnetexception;

        }

        return writeDetails;
    }

    /**
     * GETTER FOR WRITE DETAILS MAP
     *
     *
     */
    Map getWriteDetailsMap() {
        return writeDetailsMap;
    }

    /**
     * SETTER FOR COMMON CATEGORY MAP
     *
     * @param map
     */
    void setCategoryMap(Map map) {
        categoryMap = map;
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
     * SETTER FOR WRITE DETAILS MAP
     *
     * @param map
     */
    void setWriteDetailsMap(Map map) {
        writeDetailsMap = map;
    }

    /**
     * The category must be in requestedCategoryList by exact, case-sensitive equals, or 1624 is
     * thrown before the map is read. The map scan that follows ignores case, so the two checks can
     * disagree.
     */
    public List get(String category) throws DCCException {
        if (!requestedCategoryList.contains(category)) {

            log.error(ConfigLoader.getErrorCodeData(1624));

            EpsonNetError netError = new EpsonNetError(1624, null);
            DCCException dccnetexception = new DCCException(netError);

            throw dccnetexception;
        }

        Iterator itr = categoryMap.keySet().iterator();
        String loopCategory;
        Object response = null;
        while (itr.hasNext()) {
            loopCategory = (String) itr.next();
            if (category.equalsIgnoreCase(loopCategory)) {
                response = categoryMap.get(loopCategory);

                // A stored ArrayList is returned and a stored DCCException is logged with its code
                // and rethrown. Any other value, including null, is passed over and the scan
                // continues.
                if (response instanceof ArrayList) {
                    return (ArrayList) response;
                } else if (response instanceof DCCException) {

                    DCCException exception = (DCCException) response;

                    int errorCode = exception.getEpsonNetError().getErrorCode();

                    log.error("GOT ERROR {"
                            + ConfigLoader.getErrorCodeData(errorCode) + "("
                            + errorCode + ")} WHILE FETCHING CATEGORY {"
                            + loopCategory + "}");

                    throw exception;
                }

            }
        }

        // NO USABLE RESULT FOR THE CATEGORY
        log.error(ConfigLoader.getErrorCodeData(1623));

        // Reached when no key matches, or when the matching value is neither a list nor an
        // exception; both cases are reported as error 1623.
        EpsonNetError netError = new EpsonNetError(1623, null);

        DCCException dccnetexception = new DCCException(netError);

        throw dccnetexception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList getRequestedCategoryList() {
        return requestedCategoryList;
    }

    public void setRequestedCategoryList(ArrayList requestedCategoryList) {
        this.requestedCategoryList = requestedCategoryList;
    }
}
