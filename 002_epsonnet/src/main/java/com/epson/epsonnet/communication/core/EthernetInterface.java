/*
 * Holds one Ethernet interface's index and buffer size as strings. Package code fills them through
 * the package-private setters, and toString renders both fields on one brace-wrapped line.
 */
package com.epson.epsonnet.communication.core;

public class EthernetInterface {
    String index;
    String ethernetBufferSize;

    public EthernetInterface() {
	}
    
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
        this.ethernetBufferSize = ethernetBufferSize;
    }
	/**
	 * to String
	 */
	public String toString(){
        // The output ends with "}\n " including a trailing space. A null field prints as the text
        // "null", because StringBuilder.append writes that for a null String.
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder("{ index : ").append(
            getIndex()).append(",").toString());
        sb.append(new StringBuilder("ethernetBufferSize : ").append(
            getEthernetBufferSize()).append("}\n ").toString());
        return sb.toString();
	}

    public String getIndex() {
        return index;
    }

    void setIndex(String index) {
        this.index = index;
    }
}
