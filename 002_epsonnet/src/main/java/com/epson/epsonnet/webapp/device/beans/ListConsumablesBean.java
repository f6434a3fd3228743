/*
 * Holds one consumables row, an index with photoconductor and toner text, stored and returned
 * exactly as set with no conversion or checks; unlike the other device beans its setters are
 * public.
 */
package com.epson.epsonnet.webapp.device.beans;

/**
 * Bean class for consumables information
 * 
 */
public class ListConsumablesBean {
    
    private String index;
    private String photoConductor;
    private String tonerInfo;
    
    public ListConsumablesBean() {
    }
        
    public String getPhotoConductor() {
        return photoConductor;
    }
    public void setPhotoConductor(String photoConductor) {
        this.photoConductor = photoConductor;
    }
    public String getTonerInfo() {
        return tonerInfo;
    }
    public void setTonerInfo(String tonerInfo) {
        this.tonerInfo = tonerInfo;
    }
    public String getIndex() {
        return index;
    }
    public void setIndex(String index) {
        this.index = index;
    }

}
