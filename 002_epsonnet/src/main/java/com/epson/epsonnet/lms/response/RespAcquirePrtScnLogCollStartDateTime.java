/*
 * Carries the reply to a query for when printers and scanners started collecting logs: a status
 * code plus two parallel groups of check flag, date and file name. The unsuffixed group holds the
 * printer side and the Scn group the scanner side. Instances are built whole through the
 * seven-argument constructor, or made empty and filled through setters; the status accessors
 * satisfy IResponse.
 */
package com.epson.epsonnet.lms.response;

import java.util.Date;

/**
 * All properties for Response object
 * for getting printer and scanner 
 * log collection date time
 */
public class RespAcquirePrtScnLogCollStartDateTime implements IResponse {

    private int status;
    private int check;
    private Date date;
    private String file;

    /**
     * Scanner-side copies of check, date and file; each group is set on its own, so one side can
     * be filled while the other keeps its default of 0 or null.
     */
    private int checkScn;
    private Date dateScn;
    private String fileScn;

    public RespAcquirePrtScnLogCollStartDateTime() {
    }

    public RespAcquirePrtScnLogCollStartDateTime(int status_, int check_, Date date_, String file_,
                                                 int checkScn_, Date dateScn_, String fileScn_) {
        status = status_;
        check = check_;
        date = date_;
        file = file_;

        checkScn = checkScn_;
        dateScn = dateScn_;
        fileScn = fileScn_;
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

    public String getFile() {
        return file;
    }

    public void setFile(String file_) {
        file = file_;
    }

    public int getCheckScn() {
        return checkScn;
    }

    public void setCheckScn(int chkScn) {
        checkScn = chkScn;
    }

    public Date getDateScn() {
        return dateScn;
    }

    public void setDateScn(Date dtScn) {
        dateScn = dtScn;
    }

    public String getFileScn() {
        return fileScn;
    }

    public void setFileScn(String fileScn_) {
        fileScn = fileScn_;
    }
}
