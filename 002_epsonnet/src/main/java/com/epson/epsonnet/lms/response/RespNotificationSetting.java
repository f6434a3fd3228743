/*
 * Holds the reply for mail notification settings: a status code, a send flag and five address
 * strings for recipient, sender, copy recipient, reply-to and SMTP server. The class has the same
 * getStatusCode and setStatusCode pair as the IResponse types but is not declared to implement
 * that interface, so it cannot be passed where an IResponse is required. Values arrive all at once
 * through the seven-argument constructor or one at a time through setters.
 */
package com.epson.epsonnet.lms.response;

/**
 * All properties for Response object
 * for setting mail notification settings
 */
public class RespNotificationSetting {

    private int status;
    private int send;
    private String toAddress;
    private String fromAddress;
    private String cCAddress;
    private String replyAddress;
    private String smtpAddress;

    public RespNotificationSetting() {
    }

    /**
     * Arguments are assigned strictly by position, and all five addresses are Strings, so swapping
     * two of them at a call site compiles and stores each address in the other's field.
     */
    public RespNotificationSetting(int status_, int send_, String toAddress_,
                                   String fromAddress_, String cCAddress_,
                                   String replyAddress_, String smtpAddress_) {
        status = status_;
        send = send_;
        toAddress = toAddress_;
        fromAddress = fromAddress_;
        cCAddress = cCAddress_;
        replyAddress = replyAddress_;
        smtpAddress = smtpAddress_;
    }

    public int getStatusCode() {
        return status;
    }

    public void setStatusCode(int status_) {
        status = status_;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send_) {
        send = send_;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress_) {
        toAddress = toAddress_;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress_) {
        fromAddress = fromAddress_;
    }

    public String getCCAddress() {
        return cCAddress;
    }

    public void setCCAddress(String cCAddress_) {
        cCAddress = cCAddress_;
    }

    public String getReplyAddress() {
        return replyAddress;
    }

    public void setReplyAddress(String replyAddress_) {
        replyAddress = replyAddress_;
    }

    public String getSMTPAddress() {
        return smtpAddress;
    }

    public void setSMTPAddress(String smtpAddress_) {
        smtpAddress = smtpAddress_;
    }
}
