package com.epson.epsonnet.lms.servers;

import com.epson.epsonnet.lms.common.LMSException;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

/**
 * Base of the Log Collection Server and the Printer Monitoring Server.
 * Each server builds its own URLs; the request parameters that both
 * servers accept on their common URL are formulated here.
 */

public abstract class LogServer {

    /**
     * Gives the URL for the common operations on the server.
     */
    public abstract String getCommonURL() throws LMSException;

    /**
     * Gives the URL to get the print log of the given date from the server.
     */
    public abstract String getURLForGettingPrintLog(Date dtPrintLogDate) throws LMSException;

    /**
     * Sends the single field SetPreservationPeriod with the period in days, the key under which
     * the server answers the period it keeps.
     */
    public NameValuePair[] getParamsForLogStorage(int period) {
        NameValuePair[] params = new NameValuePair[1];
        params[0] = new NameValuePair();
        params[0].setName("SetPreservationPeriod");
        params[0].setValue(period + "");
        return params;
    }

    /**
     * Sends the single field Date with an empty value. The server answers the date from which
     * its print log (and, on a collection server, its scanner log) can be collected.
     */
    public NameValuePair[] getParamsForPrintLogCollectionStartDateTime() {
        NameValuePair[] params = new NameValuePair[1];
        params[0] = new NameValuePair();
        params[0].setName("Date");
        params[0].setValue("");
        return params;
    }

    /**
     * Sends the single field Check with an empty value, the print log counterpart of CheckScn.
     */
    public NameValuePair[] getParamsForRefreshPrintLogFinalCollectionDateTime() {
        NameValuePair[] params = new NameValuePair[1];
        params[0] = new NameValuePair();
        params[0].setName("Check");
        params[0].setValue("");
        return params;
    }
}
