/*
 * Holds the reply to a request that refreshes the last-change time of print restriction settings:
 * the IResponse status code, an int restriction value and the Date returned with it. Fields keep 0
 * and null until the three-argument constructor or the setters fill them.
 */
package com.epson.epsonnet.lms.response;

import java.util.Date;

/**
 * All properties for Response object
 * for refreshing the time for print restriction setting
 */
public class RespRefreshPrintRestrictSettings implements IResponse {
    private int status;
    private int restriction;
    private Date date;

    public RespRefreshPrintRestrictSettings() {
    }

    public RespRefreshPrintRestrictSettings(int status_, int restriction_, Date date_) {
        status = status_;
        restriction = restriction_;
        date = date_;
    }

    public int getStatusCode() {
        return status;
    }

    public void setStatusCode(int status_) {
        status = status_;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restrict) {
        restriction = restrict;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date_) {
        date = date_;
    }
}
