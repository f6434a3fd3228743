package com.epson.epsonnet.communication.core;

/**
 * One finisher row with name, type, cut mode, mode and finishing mode type, all as strings.
 */
public class Finisher {
    String index;
    String finisherName;
    String finisherType;
    String finisherCutMode;
    String finisherMode;
    String finishingModeType;

    public Finisher() {
	}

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
        this.finisherMode = finisherMode;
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
        this.finisherType = finisherType;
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
	 * to String
	 */
	public String toString(){
        // The output is one line in braces ending in a newline, e.g. "{Index : 1, FinisherName :
        // null, ... FinishingModeType : null}\n". Unset fields print as "null".
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder("{Index : ").append(
            getIndex()).append(", ").toString());
        sb.append(new StringBuilder("FinisherName : ").append(
            getFinisherName()).append(", ").toString());
        sb.append(new StringBuilder("FinisherType : ").append(
            getFinisherType()).append(", ").toString());
        sb.append(new StringBuilder("FinisherCutMode : ").append(
            getFinisherCutMode()).append(", ").toString());
        sb.append(new StringBuilder("FinisherMode : ").append(
            getFinisherMode()).append(", ").toString());
        sb.append(new StringBuilder("FinishingModeType : ").append(
            getFinishingModeType()).append("}\n").toString());
        return sb.toString();
	}

    public String getIndex() {
        return index;
    }

    /**
     * Unlike the other setters here, this one is public, so code outside the package can change
     * the index.
     */
    public void setIndex(String index) {
        this.index = index;
    }
}
