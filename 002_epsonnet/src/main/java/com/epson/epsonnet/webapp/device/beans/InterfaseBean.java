/*
 * Holds a device's interface settings for the details page, converting raw on/off codes into
 * labels from the DeviceDetails resource bundle as they are set. Six of the on/off setters share
 * one rule: a non-blank code is looked up under PRT_INTERFACE_ plus the code, an unknown code
 * becomes null, and null or blank is stored as given. The USB host value is kept raw and the
 * timeout gets a seconds label appended. The setters are package-private, so values come from code
 * in this package, while the getters are public.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Interfaces bean class
 * Interfaces tab in the device details page can be accessed through this
 *
 */
public class InterfaseBean {
    
    /**
     * Stored already formatted with the TIME_IN_SEC suffix, not as a bare number.
     */
    String ifTimeoutPeriod;
    String parallelOnOff;
    String serialOnOff;
    String optionOnOff;
    String etherNetOnOff;
    String usbOnOff;
    String tokenringOnOff;
    String usbHostOnOff;    
    
    /**
     * Loaded per instance with the default locale; a missing bundle makes the constructor fail
     * with MissingResourceException.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    
    public InterfaseBean() {
    }
    public String getEtherNetOnOff() {
        return etherNetOnOff;
    }
    void setEtherNetOnOff(String etherNetOnOff) {
        
        if(etherNetOnOff !=null && !etherNetOnOff.trim().equals("")){           
            try{
            // Example: code "1" reads key PRT_INTERFACE_1; the same PRT_INTERFACE_ keys serve
            // every interface, so a code gets the same label for Ethernet, parallel, serial,
            // option, USB and token ring.
            etherNetOnOff = bundle.getString("PRT_INTERFACE_"+etherNetOnOff);
            this.etherNetOnOff = etherNetOnOff;            
            }catch (MissingResourceException ex) {
                // An unknown code yields null rather than the raw code or "-".
                this.etherNetOnOff = null;
            }
        }else{
            this.etherNetOnOff = etherNetOnOff;
        }
    }
    public String getOptionOnOff() {
        return optionOnOff;
    }
    void setOptionOnOff(String optionOnOff) {
        // setting params if value is null or blank 
        if(optionOnOff !=null && !optionOnOff.trim().equals("")){            
            try{
            optionOnOff = bundle.getString("PRT_INTERFACE_"+optionOnOff);
            this.optionOnOff = optionOnOff;            
            }catch (MissingResourceException ex) {
                this.optionOnOff = null;
            }
        }else{
            this.optionOnOff = optionOnOff;
        }        
    }
    public String getParallelOnOff() {
        return parallelOnOff;
    }
    void setParallelOnOff(String parallelOnOff) {
        // setting params if value is null or blank 
        if(parallelOnOff!=null && !parallelOnOff.trim().equals("")){
            
            try{
            parallelOnOff = bundle.getString("PRT_INTERFACE_"+parallelOnOff);
            this.parallelOnOff = parallelOnOff;            
            }catch (MissingResourceException ex) {
                this.parallelOnOff = null;
            }
        }else{
            this.parallelOnOff = parallelOnOff;
        }        
    }
    public String getSerialOnOff() {
        return serialOnOff;
    }
    void setSerialOnOff(String serialOnOff) {
        // setting params if value is null or blank 
        if(serialOnOff!=null && !serialOnOff.trim().equals("")){            
            try{
            serialOnOff = bundle.getString("PRT_INTERFACE_"+serialOnOff);
            this.serialOnOff = serialOnOff;            
            }catch (MissingResourceException ex) {
                this.serialOnOff = null;
            }
        }else{
            this.serialOnOff = serialOnOff;
        }        
    }
    public String getTokenringOnOff() {
        return tokenringOnOff;
    }
    void setTokenringOnOff(String tokenringOnOff) {
        // setting params if value is null or blank 
        if( tokenringOnOff!=null && !tokenringOnOff.trim().equals("")){            
            try{
            tokenringOnOff = bundle.getString("PRT_INTERFACE_"+tokenringOnOff);
            this.tokenringOnOff = tokenringOnOff;            
            }catch (MissingResourceException ex) {
                this.tokenringOnOff = null;
            }
        }else{
            this.tokenringOnOff = tokenringOnOff;
        }        
    }
    public String getUsbHostOnOff() {
        return usbHostOnOff;
    }
    /**
     * Stored exactly as given with no bundle lookup, unlike the other on/off fields.
     */
    void setUsbHostOnOff(String usbHostOnOff) {
        this.usbHostOnOff = usbHostOnOff;
    }
    public String getUsbOnOff() {
        return usbOnOff;
    }
    void setUsbOnOff(String usbOnOff) {
        // setting params if value is null or blank 
        if(usbOnOff!=null && !usbOnOff.trim().equals("")){            
            try{
            usbOnOff = bundle.getString("PRT_INTERFACE_"+usbOnOff);
            this.usbOnOff = usbOnOff;            
            }catch (MissingResourceException ex) {
                this.usbOnOff = null;
            }
        }else{
            this.usbOnOff = usbOnOff;
        }        
    }
    
    /**
     * Prints all eight fields in declaration order, with parallel and serial joined in one append.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder("{ifTimeoutPeriod : ").append(this.getIfTimeoutPeriod()).append(", ").toString());
        sb.append(new StringBuilder("parallelOnOff : ").append(this.getParallelOnOff()).append(", serialOnOff : ").append(this.getSerialOnOff()).append(", ").toString());
        sb.append(new StringBuilder("optionOnOff : ").append(this.getOptionOnOff()).append(", ").toString());
        sb.append(new StringBuilder("etherNetOnOff : ").append(this.getEtherNetOnOff()).append(", ").toString());
        sb.append(new StringBuilder("usbOnOff : ").append(this.getUsbOnOff()).append(", ").toString());        
        sb.append(new StringBuilder("tokenringOnOff : ").append(this.getTokenringOnOff()).append(", ").toString());
        sb.append(new StringBuilder("usbHostOnOff : ").append(this.getUsbHostOnOff()).append("}\n ").toString());
        
        return sb.toString();
    }
    public String getIfTimeoutPeriod() {
        return ifTimeoutPeriod;
    }
    void setIfTimeoutPeriod(String ifTimeoutPeriod) {
        if( ifTimeoutPeriod!=null && !ifTimeoutPeriod.trim().equals("")){
            
            try{
                // Keeps the caller's text and appends the TIME_IN_SEC label, e.g. "60" becomes
                // "60" followed by that label; the text is not parsed, so non-numeric input is
                // kept too. A missing label makes the whole value null.
                this.ifTimeoutPeriod = new StringBuilder(String.valueOf(ifTimeoutPeriod)).append(bundle.getString("TIME_IN_SEC")).toString();
            }catch(MissingResourceException ex){
                this.ifTimeoutPeriod = null;
            }
        }else{
            this.ifTimeoutPeriod = ifTimeoutPeriod;
        }        
    }
}
