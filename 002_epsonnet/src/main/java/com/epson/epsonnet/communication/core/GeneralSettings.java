package com.epson.epsonnet.communication.core;

/**
 * One row of general print settings: paper handling flags, density, paper size and type, copies,
 * offsets, back shift and start page. Every value is kept as the string it was given, and nothing
 * checks or converts numbers, so "copies" or the offsets may hold any text. Values are set only
 * from inside this package; outside callers can read them but not change them.
 */
public class GeneralSettings {
    String index;
    String sizeIgnore;
    String autoContinue;
    String pageProtect;
    String imageOptimum;
    String wideA4;
    String skipBlankPage;
    String ritech;
    String tonerSave;
    String density;
    String selectedPaperSize;
    String selectedPaperType;
    String copies;
    String offsetUnit;
    String topOffset;
    String leftOffset;
    String topOffsetBack;
    String leftOffsetBack;
    String backShift;
    String startPage;

    /**
     * All twenty fields stay null until set, so callers must handle null from any getter.
     */
    public GeneralSettings() {
	}
    /**
     * @return Returns the autoContinue.
     */
    public String getAutoContinue() {
        return autoContinue;
    }
    /**
     * @param autoContinue The autoContinue to set.
     */
    void setAutoContinue(String autoContinue) {
        this.autoContinue = autoContinue;
    }
    /**
     * @return Returns the backShift.
     */
    public String getBackShift() {
        return backShift;
    }
    /**
     * @param backShift The backShift to set.
     */
    void setBackShift(String backShift) {
        this.backShift = backShift;
    }
    /**
     * @return Returns the copies.
     */
    public String getCopies() {
        return copies;
    }
    /**
     * @param copies The copies to set.
     */
    void setCopies(String copies) {
        this.copies = copies;
    }
    /**
     * @return Returns the density.
     */
    public String getDensity() {
        return density;
    }
    /**
     * @param density The density to set.
     */
    void setDensity(String density) {
        this.density = density;
    }
    /**
     * @return Returns the imageOptimum.
     */
    public String getImageOptimum() {
        return imageOptimum;
    }
    /**
     * @param imageOptimum The imageOptimum to set.
     */
    void setImageOptimum(String imageOptimum) {
        this.imageOptimum = imageOptimum;
    }
    /**
     * @return Returns the leftOffset.
     */
    public String getLeftOffset() {
        return leftOffset;
    }
    /**
     * @param leftOffset The leftOffset to set.
     */
    void setLeftOffset(String leftOffset) {
        this.leftOffset = leftOffset;
    }
    /**
     * @return Returns the leftOffsetBack.
     */
    public String getLeftOffsetBack() {
        return leftOffsetBack;
    }
    /**
     * @param leftOffsetBack The leftOffsetBack to set.
     */
    void setLeftOffsetBack(String leftOffsetBack) {
        this.leftOffsetBack = leftOffsetBack;
    }
    /**
     * @return Returns the offsetUnit.
     */
    public String getOffsetUnit() {
        return offsetUnit;
    }
    /**
     * @param offsetUnit The offsetUnit to set.
     */
    void setOffsetUnit(String offsetUnit) {
        this.offsetUnit = offsetUnit;
    }
    /**
     * @return Returns the pageProtect.
     */
    public String getPageProtect() {
        return pageProtect;
    }
    /**
     * @param pageProtect The pageProtect to set.
     */
    void setPageProtect(String pageProtect) {
        this.pageProtect = pageProtect;
    }
    /**
     * @return Returns the ritech.
     */
    public String getRitech() {
        return ritech;
    }
    /**
     * @param ritech The ritech to set.
     */
    void setRitech(String ritech) {
        this.ritech = ritech;
    }
    /**
     * @return Returns the selectedPaperSize.
     */
    public String getSelectedPaperSize() {
        return selectedPaperSize;
    }
    /**
     * @param selectedPaperSize The selectedPaperSize to set.
     */
    void setSelectedPaperSize(String selectedPaperSize) {
        this.selectedPaperSize = selectedPaperSize;
    }
    /**
     * @return Returns the selectedPaperType.
     */
    public String getSelectedPaperType() {
        return selectedPaperType;
    }
    /**
     * @param selectedPaperType The selectedPaperType to set.
     */
    void setSelectedPaperType(String selectedPaperType) {
        this.selectedPaperType = selectedPaperType;
    }
    /**
     * @return Returns the sizeIgnore.
     */
    public String getSizeIgnore() {
        return sizeIgnore;
    }
    /**
     * @param sizeIgnore The sizeIgnore to set.
     */
    void setSizeIgnore(String sizeIgnore) {
        this.sizeIgnore = sizeIgnore;
    }
    /**
     * @return Returns the skipBlankPage.
     */
    public String getSkipBlankPage() {
        return skipBlankPage;
    }
    /**
     * @param skipBlankPage The skipBlankPage to set.
     */
    void setSkipBlankPage(String skipBlankPage) {
        this.skipBlankPage = skipBlankPage;
    }
    /**
     * @return Returns the startPage.
     */
    public String getStartPage() {
        return startPage;
    }
    /**
     * @param startPage The startPage to set.
     */
    void setStartPage(String startPage) {
        this.startPage = startPage;
    }
    /**
     * @return Returns the tonerSave.
     */
    public String getTonerSave() {
        return tonerSave;
    }
    /**
     * @param tonerSave The tonerSave to set.
     */
    void setTonerSave(String tonerSave) {
        this.tonerSave = tonerSave;
    }
    /**
     * @return Returns the topOffset.
     */
    public String getTopOffset() {
        return topOffset;
    }
    /**
     * @param topOffset The topOffset to set.
     */
    void setTopOffset(String topOffset) {
        this.topOffset = topOffset;
    }
    /**
     * @return Returns the topOffsetBack.
     */
    public String getTopOffsetBack() {
        return topOffsetBack;
    }
    /**
     * @param topOffsetBack The topOffsetBack to set.
     */
    void setTopOffsetBack(String topOffsetBack) {
        this.topOffsetBack = topOffsetBack;
    }
    /**
     * @return Returns the wideA4.
     */
    public String getWideA4() {
        return wideA4;
    }
    /**
     * @param wideA4 The wideA4 to set.
     */
    void setWideA4(String wideA4) {
        this.wideA4 = wideA4;
    }
	/**
	 * to String
	 */
	public String toString(){
        // Builds a single line in braces that ends in a newline. It lists index first, then the
        // fields in declaration order, each as "name : value". An unset field shows as "null",
        // e.g. "{index : 2, sizeIgnore : null, ... startPage : null}\n". If a field is added, it
        // has to be added here by hand, or it will not appear in the output.
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder("{index : ").append(
            getIndex()).append(", ").toString());
        sb.append(new StringBuilder("sizeIgnore : ").append(
            getSizeIgnore()).append(", ").toString());
        sb.append(new StringBuilder("autoContinue : ").append(
            getAutoContinue()).append(", ").toString());
        sb.append(new StringBuilder("pageProtect : ").append(
            getPageProtect()).append(", ").toString());
        sb.append(new StringBuilder("imageOptimum : ").append(
            getImageOptimum()).append(", ").toString());
        sb.append(new StringBuilder("wideA4 : ").append(
            getWideA4()).append(", ").toString());
        sb.append(new StringBuilder("skipBlankPage : ").append(
            getSkipBlankPage()).append(", ").toString());
        sb.append(new StringBuilder("ritech : ").append(
            getRitech()).append(", ").toString());
        sb.append(new StringBuilder("tonerSave : ").append(
            getTonerSave()).append(", ").toString());
        sb.append(new StringBuilder("density : ").append(
            getDensity()).append(", ").toString());
        sb.append(new StringBuilder("selectedPaperSize : ").append(
            getSelectedPaperSize()).append(", ").toString());
        sb.append(new StringBuilder("selectedPaperType : ").append(
            getSelectedPaperType()).append(", ").toString());
        sb.append(new StringBuilder("copies : ").append(
            getCopies()).append(", ").toString());
        sb.append(new StringBuilder("offsetUnit : ").append(
            getOffsetUnit()).append(", ").toString());
        sb.append(new StringBuilder("topOffset : ").append(
            getTopOffset()).append(", ").toString());
        sb.append(new StringBuilder("leftOffset : ").append(
            getLeftOffset()).append(", ").toString());
        sb.append(new StringBuilder("topOffsetBack : ").append(
            getTopOffsetBack()).append(", ").toString());
        sb.append(new StringBuilder("leftOffsetBack : ").append(
            getLeftOffsetBack()).append(", ").toString());
        sb.append(new StringBuilder("backShift : ").append(
            getBackShift()).append(", ").toString());
        sb.append(new StringBuilder("startPage : ").append(
            getStartPage()).append("}\n").toString());
        return sb.toString();
	}
    /**
     * The index is kept at the end of the class but printed first by toString.
     */
    public String getIndex() {
        return index;
    }

    void setIndex(String index) {
        this.index = index;
    }
}
