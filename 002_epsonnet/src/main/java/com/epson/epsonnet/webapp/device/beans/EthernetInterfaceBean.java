/*
 * Holds the index and buffer size of one Ethernet interface, and turns the raw buffer-size code
 * into display text from the DeviceDetails resource bundle as it is set. Both setters are
 * package-private, so only classes in this package can fill the bean; toString prints both values.
 */
package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EthernetInterfaceBean {
    String index;
    String ethernetBufferSize;
    private ResourceBundle bundle = ResourceBundle
    .getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    
    /**
     * @return Returns the ethernetBufferSize.
     */
    public String getEthernetBufferSize() {
        return ethernetBufferSize;
    }
    /**
     * @param ethernetBufferSize The ethernetBufferSize to set.
     */
    void setEthernetBufferSize(String ethernetBufferSize) {
        // Null or blank input is stored as given; any other code is looked up under the key
        // "PRT_BUFFER_" plus the code, so "2" reads PRT_BUFFER_2.
        if (ethernetBufferSize != null && !ethernetBufferSize.trim().equals("")) {
            try{
                String PRT_BUFFER = bundle.getString("PRT_BUFFER_" +ethernetBufferSize);
                this.ethernetBufferSize = PRT_BUFFER;
            } catch(MissingResourceException e){
                // A code with no bundle entry leaves the field null rather than keeping the raw
                // code.
                this.ethernetBufferSize = null;
            } 
        }
        else{
            this.ethernetBufferSize = ethernetBufferSize;
        }
    }
    
    /**
     * To print object to a string
     * 
     * @return String
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Output looks like "{ index : 1,ethernetBufferSize : <text>}\n ", and null fields print
        // as "null".
        sb.append("{ index" + " : ");
        sb.append(this.getIndex() + ",");
        sb.append("ethernetBufferSize" + " : ");
        sb.append(this.getEthernetBufferSize() + "}\n ");
        return sb.toString();
    }
    
    /**
     * @return Returns the index.
     */
    public String getIndex() {
        return index;
    }
    /**
     * @param index The index to set.
     */
    void setIndex(String index) {
        this.index = index;
    }
}
