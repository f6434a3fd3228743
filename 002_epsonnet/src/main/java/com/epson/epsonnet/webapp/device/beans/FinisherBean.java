package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * All setters except setIndex are package-private. finisherMode and finisherType are replaced by
 * bundle labels; finisherName, finisherCutMode and finishingModeType are kept as given.
 */
public class FinisherBean {
    String index;
    String finisherName;
    String finisherType;
    String finisherCutMode;
    String finisherMode;
    String finishingModeType;
    private ResourceBundle bundle = ResourceBundle
    .getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    
    /**
     * @return Returns the finisherCutMode.
     */
    public String getFinisherCutMode() {
        return finisherCutMode;
    }
    /**
     * @param finisherCutMode The finisherCutMode to set.
     */
    void setFinisherCutMode(String finisherCutMode) {
        this.finisherCutMode = finisherCutMode;
    }
    /**
     * @return Returns the finisherMode.
     */
    public String getFinisherMode() {
        return finisherMode;
    }
    /**
     * @param finisherMode The finisherMode to set.
     */
    void setFinisherMode(String finisherMode) {
        if (finisherMode != null && !finisherMode.trim().equals("")) {
            try{
                // For example, mode "1" looks up "PRT_FINISH_MODE_1". A code with no entry leaves
                // the field null; null or blank skips the lookup and is stored unchanged.
                String PRT_FINISH_MODE = bundle.getString("PRT_FINISH_MODE_" +finisherMode);
                this.finisherMode = PRT_FINISH_MODE;
            } catch(MissingResourceException e){
                this.finisherMode = null;
            } 
        }
        else{
            this.finisherMode = finisherMode;
        }
    }
    /**
     * @return Returns the finisherName.
     */
    public String getFinisherName() {
        return finisherName;
    }
    /**
     * @param finisherName The finisherName to set.
     */
    void setFinisherName(String finisherName) {
        this.finisherName = finisherName;
    }
    /**
     * @return Returns the finisherType.
     */
    public String getFinisherType() {
        return finisherType;
    }
    /**
     * @param finisherType The finisherType to set.
     */
    void setFinisherType(String finisherType) {
        if (finisherType != null && !finisherType.trim().equals("")) {
            try{
                // Type codes use the separate PRT_FINISH_TYPE_ table, so the same code can map to
                // different labels here and in finisherMode.
                String PRT_FINISH_TYPE = bundle.getString("PRT_FINISH_TYPE_" +finisherType);
                this.finisherType = PRT_FINISH_TYPE;
            } catch(MissingResourceException e){
                this.finisherType = null;
            } 
        }
        else{
            this.finisherType = finisherType;
        }
    }
    /**
     * @return Returns the finishingModeType.
     */
    public String getFinishingModeType() {
        return finishingModeType;
    }
    /**
     * @param finishingModeType The finishingModeType to set.
     */
    void setFinishingModeType(String finishingModeType) {
        this.finishingModeType = finishingModeType;
    }
    
    /**
     * To print object to a string
     * 
     * @return String
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{" + "Index"+ " : ");
        sb.append(this.getIndex() + ", ");
        sb.append("FinisherName"+ " : ");
        sb.append(this.getFinisherName() + ", ");
        sb.append("FinisherType"+ " : ");
        sb.append(this.getFinisherType() + ", ");
        sb.append("FinisherCutMode"+ " : ");
        sb.append(this.getFinisherCutMode() + ", ");
        sb.append("FinisherMode"+ " : ");
        sb.append(this.getFinisherMode() + ", ");
        sb.append("FinishingModeType"+ " : ");
        // Unset fields print as "null". The record ends with "}\n" and no trailing space.
        sb.append(this.getFinishingModeType() + "}\n");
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
    public void setIndex(String index) {
        this.index = index;
    }
}
