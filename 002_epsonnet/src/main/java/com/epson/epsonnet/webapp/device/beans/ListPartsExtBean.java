/*
 * Holds one row of extended parts information, an index with its text, stored and returned as set
 * without conversion or checks.
 */
package com.epson.epsonnet.webapp.device.beans;

public class ListPartsExtBean {
    
    private String index;
    private String partsExtInfo;
    
    public ListPartsExtBean() {
    }

    public String getPartsExtInfo() {
        return partsExtInfo;
    }

    public void setPartsExtInfo(String partsExtInfo) {
        this.partsExtInfo = partsExtInfo;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

}
