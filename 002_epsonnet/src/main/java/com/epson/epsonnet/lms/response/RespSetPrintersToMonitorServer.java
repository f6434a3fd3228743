/*
 * Holds the reply after printer data is sent to a monitoring server: the IResponse status code, a
 * separate int result and a print count. Status and result are distinct fields, so a caller has to
 * read both rather than take one for the other.
 */
package com.epson.epsonnet.lms.response;

/**
 * All properties for Response object for
 * setting printers data to monitor server.
 */
public class RespSetPrintersToMonitorServer implements IResponse {

    private int status;
    private int result;
    private int printCount;

    public RespSetPrintersToMonitorServer() {
    }

    public RespSetPrintersToMonitorServer(int status_, int result_, int printCount_) {
        status = status_;
        result = result_;
        printCount = printCount_;
    }

    public int getStatusCode() {
        return status;
    }

    public void setStatusCode(int status_) {
        status = status_;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result_) {
        result = result_;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int prtCnt_) {
        printCount = prtCnt_;
    }
}
