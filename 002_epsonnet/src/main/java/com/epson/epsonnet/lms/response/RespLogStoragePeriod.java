/*
 * Holds the reply to a query for how long printer and scanner logs are kept: the status code
 * required by IResponse, a check flag and the storage period as a plain int. Fields stay 0 after
 * the no-argument constructor until the setters fill them.
 */
package com.epson.epsonnet.lms.response;

/**
 * All properties for Response object
 * for getting printer and scanner log storage period
 */
public class RespLogStoragePeriod implements IResponse {

    private int status;
    private int check;
    private int preservationPeriod;

    public RespLogStoragePeriod() {
    }

    public RespLogStoragePeriod(int status_, int check_, int preservationPeriod_) {
        status = status_;
        check = check_;
        preservationPeriod = preservationPeriod_;
    }

    public int getStatusCode() {
        return status;
    }

    public void setStatusCode(int status_) {
        status = status_;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check_) {
        check = check_;
    }

    public int getPreservationPeriod() {
        return preservationPeriod;
    }

    public void setPreservationPeriod(int period) {
        preservationPeriod = period;
    }
}
