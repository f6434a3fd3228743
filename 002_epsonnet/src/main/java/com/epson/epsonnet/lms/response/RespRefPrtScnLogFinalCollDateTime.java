package com.epson.epsonnet.lms.response;

import java.util.Date;

/**
 * All properties for Response object
 * for getting the date and time when last 
 * printer and scanner log is collected
 */
public class RespRefPrtScnLogFinalCollDateTime implements IResponse {

    private int status;
    private int check;
    private Date date;

    /**
     * Status and check start at 0 and the date is null until set.
     */
    public RespRefPrtScnLogFinalCollDateTime() {
    }

    /**
     * The Date is kept by reference, so changing the caller's object afterwards also changes what
     * getDate returns.
     */
    public RespRefPrtScnLogFinalCollDateTime(int status_, int check_, Date date_) {
        status = status_;
        check = check_;
        date = date_;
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

    public Date getDate() {
        return date;
    }

    public void setDate(Date date_) {
        date = date_;
    }
}
