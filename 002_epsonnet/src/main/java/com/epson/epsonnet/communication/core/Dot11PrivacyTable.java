package com.epson.epsonnet.communication.core;

/**
 * One row of WEP privacy values, all held as strings. Setters are package-private, so only this
 * package fills a row; other callers can only read it.
 */
public class Dot11PrivacyTable {
    String index;
    String dot11WepUse;
    String dot11WepkeyId;

    public Dot11PrivacyTable() {
    }
    
    public String getDot11WepkeyId() {
        return dot11WepkeyId;
    }

    void setDot11WepkeyId(String dot11WepkeyId) {
        this.dot11WepkeyId = dot11WepkeyId;
    }
    /**
     * @return Returns the dot11WepUse.
     */
    public String getDot11WepUse() {
        return dot11WepUse;
    }
    /**
     * @param dot11WepUse The dot11WepUse to set.
     */
    void setDot11WepUse(String dot11WepUse) {
        this.dot11WepUse = dot11WepUse;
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
