package com.epson.epsonnet.webapp.device.beans;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds device operation settings for display. Setters that take a code replace it with its label
 * from the DeviceDetails bundle, so getters return the label, not the code passed in. Offsets,
 * image position, density, paper size, paper size number and index are stored unchanged.
 */
public class DeviceOperationBean {
    
    
    private String powerSave;
     private String sizeIgnore; 
     private String autoErrorRelease; 
     private String tonerError; 
     private String pageError; 
     private String imageCorrection;
     private String printArea; 
     private String whitePaperPage; 
     private String riTech;
     private String tonerSave; 
     private String printDensity; 
     private String paperSize; 
     private String paperType; 
     private String noOfCopies; 
     private String topOffset; 
     private String leftOffset; 
     private String backSideTopOffset; 
     private String backSideLeftOffset; 
     private String imagePosition; 
     private String duplexPrinting;
     private String offsetUnit;
     private String index;
     private String topOffsetUnit;
     private String leftOffsetUnit;
     private String backSideTopOffsetUnit;
     private String backSideLeftOffsetUnit;
     /**
      * Looked up once for each instance as the bean is created. If the bundle cannot be found,
      * construction fails with MissingResourceException.
      */
     private ResourceBundle bundle = ResourceBundle
    .getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    private String paperSizeNum;
      

    /**
     * @return Returns the autoErrorRelease.
     */
    public String getAutoErrorRelease() {
        return autoErrorRelease;
    }
    /**
     * @param autoErrorRelease The autoErrorRelease to set.
     */
    public void setAutoErrorRelease(String autoErrorRelease) {
        if (autoErrorRelease != null && !autoErrorRelease.trim().equals("")) {
            try{
                // The code becomes a key suffix, e.g. "1" looks up "PRT_SRL_SIGN_1". The same
                // PRT_SRL_SIGN_ table also serves sizeIgnore, tonerError, printArea,
                // whitePaperPage, powerSave, riTech and tonerSave. Only the blank check trims; the
                // key is built from the untrimmed value, so " 1" looks up "PRT_SRL_SIGN_ 1".
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + autoErrorRelease);
                this.autoErrorRelease = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                // A code with no entry leaves the field null rather than keeping the raw code. A
                // null from the getter can mean either "never set" or "no label found".
                this.autoErrorRelease = null;
            } 
        }
        else{
            // Null and blank values skip the lookup and are stored as given, so a blank string
            // stays blank rather than becoming null.
            this.autoErrorRelease = autoErrorRelease;
        }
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
    public void setSizeIgnore(String sizeIgnore) {
        if (sizeIgnore != null && !sizeIgnore.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + sizeIgnore );
                this.sizeIgnore = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.sizeIgnore = null;
            } 
        }
        else{
            this.sizeIgnore = sizeIgnore;
        }
    }
    /**
     * @return Returns the backSideLeftOffset.
     */
    public String getBackSideLeftOffset() {
        return backSideLeftOffset;
    }
    /**
     * @param backSideLeftOffset The backSideLeftOffset to set.
     */
    public void setBackSideLeftOffset(String backSideLeftOffset) {
        this.backSideLeftOffset = backSideLeftOffset;
    }
    /**
     * @return Returns the backSideTopOffset.
     */
    public String getBackSideTopOffset() {
        return backSideTopOffset;
    }
    /**
     * @param backSideTopOffset The backSideTopOffset to set.
     */
    public void setBackSideTopOffset(String backSideTopOffset) {
        this.backSideTopOffset = backSideTopOffset;
    }
    /**
     * @return Returns the duplexPrinting.
     */
    public String getDuplexPrinting() {
        return duplexPrinting;
    }
    /**
     * @param duplexPrinting The duplexPrinting to set.
     */
    public void setDuplexPrinting(String duplexPrinting) {
        if (duplexPrinting != null && !duplexPrinting.trim().equals("")) {
            try{
                // Duplex codes use their own PRT_DUPLEX_ table, e.g. "2" looks up "PRT_DUPLEX_2";
                // the missing-key and blank rules match setAutoErrorRelease.
                String PRT_DUPLEX = bundle.getString("PRT_DUPLEX_" + duplexPrinting);
                this.duplexPrinting = PRT_DUPLEX;
            } catch(MissingResourceException e){
                this.duplexPrinting = null;
            } 
        }
        else{
            this.duplexPrinting = duplexPrinting;
        }
    }
    /**
     * @return Returns the imageCorrection.
     */
    public String getImageCorrection() {
        return imageCorrection;
    }
    /**
     * @param imageCorrection The imageCorrection to set.
     */
    public void setImageCorrection(String imageCorrection) {
        if (imageCorrection != null && !imageCorrection.trim().equals("")) {
            try{
                // Image correction codes use the separate PRT_IMG_ table.
                String PRT_IMG = bundle.getString("PRT_IMG_" + imageCorrection);
                this.imageCorrection = PRT_IMG;
            } catch(MissingResourceException e){
                this.imageCorrection = null;
            } 
        }
        else{
            this.imageCorrection = imageCorrection;
        }
    }
    /**
     * @return Returns the imagePosition.
     */
    public String getImagePosition() {
        return imagePosition;
    }
    /**
     * @param imagePosition The imagePosition to set.
     */
    public void setImagePosition(String imagePosition) {
        this.imagePosition = imagePosition;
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
    public void setLeftOffset(String leftOffset) {
        this.leftOffset = leftOffset;
    }
    /**
     * @return Returns the noOfCopies.
     */
    public String getNoOfCopies() {
        return noOfCopies;
    }
    /**
     * @param noOfCopies The noOfCopies to set.
     */
    public void setNoOfCopies(String noOfCopies) {
        if (noOfCopies != null && !noOfCopies.trim().equals("")) {
            try{
                // The count itself is never looked up, and it is not checked to be numeric. Only
                // the shared PRT_SHEETS suffix is read, e.g. "3" becomes "3" followed by that
                // label.
                String PRT_SHEETS = bundle.getString("PRT_SHEETS");
                this.noOfCopies = noOfCopies + PRT_SHEETS ;
            } catch(MissingResourceException e){
                // If PRT_SHEETS is missing, the whole value is dropped, not just the suffix.
                this.noOfCopies = null;
            } 
        }
        else{
            this.noOfCopies = noOfCopies;
        }
    }
    /**
     * @return Returns the pageError.
     */
    public String getPageError() {
        return pageError;
    }
    /**
     * @param pageError The pageError to set.
     */
    public void setPageError(String pageError) {
        if (pageError != null && !pageError.trim().equals("")) {
            try{
                // Page error codes use the PRT_PAGE_PROTECT_ table.
                String PRT_PAGE_PROTECT = bundle.getString("PRT_PAGE_PROTECT_" + pageError);
                this.pageError = PRT_PAGE_PROTECT;
            } catch(MissingResourceException e){
                this.pageError = null;
            } 
        }
        else{
            this.pageError = pageError;
        }
        
       
    }
    /**
     * @return Returns the paperSize.
     */
    public String getPaperSize() {
        return paperSize;
    }
    /**
     * @param paperSize The paperSize to set.
     */
    public void setPaperSize(String paperSize) {
        this.paperSize = paperSize;
    }
    /**
     * @return Returns the paperType.
     */
    public String getPaperType() {
        return paperType;
    }
    /**
     * @param paperType The paperType to set.
     */
    public void setPaperType(String paperType) {
        if (paperType != null && !paperType.trim().equals("")) {
            try{
                // Paper type is translated through PRT_PAPER_TYPE_, while paperSize is stored
                // unchanged.
                String PRT_PAPER_TYPE = bundle.getString("PRT_PAPER_TYPE_" + paperType);
                this.paperType = PRT_PAPER_TYPE;
            } catch(MissingResourceException e){
                this.paperType = null;
            } 
        }
        else{
            this.paperType = paperType;
        }
    }
    /**
     * @return Returns the printArea.
     */
    public String getPrintArea() {
        return printArea;
    }
    /**
     * @param printArea The printArea to set.
     */
    public void setPrintArea(String printArea) {
        if (printArea != null && !printArea.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + printArea);
                this.printArea = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.printArea = null;
            } 
        }
        else{
            this.printArea = printArea;
        }
    }
    /**
     * @return Returns the printDensity.
     */
    public String getPrintDensity() {
        return printDensity;
    }
    /**
     * @param printDensity The printDensity to set.
     */
    public void setPrintDensity(String printDensity) {
        this.printDensity = printDensity;
    }
    /**
     * @return Returns the tonerError.
     */
    public String getTonerError() {
        return tonerError;
    }
    /**
     * @param tonerError The tonerError to set.
     */
    public void setTonerError(String tonerError) {
        if (tonerError != null && !tonerError.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" +tonerError);
                this.tonerError = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.tonerError = null;
            } 
        }
        else{
            this.tonerError = tonerError;
        }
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
    public void setTonerSave(String tonerSave) {
        if (tonerSave != null && !tonerSave.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + tonerSave);
                this.tonerSave = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.tonerSave = null;
            } 
        }
        else{
            this.tonerSave = tonerSave;
        }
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
    public void setTopOffset(String topOffset) {
        this.topOffset = topOffset;
    }
    /**
     * @return Returns the whitePaperPage.
     */
    public String getWhitePaperPage() {
        return whitePaperPage;
    }
    /**
     * @param whitePaperPage The whitePaperPage to set.
     */
    public void setWhitePaperPage(String whitePaperPage) {
        if (whitePaperPage != null && !whitePaperPage.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + whitePaperPage);
                this.whitePaperPage = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.whitePaperPage = null;
            } 
        }
        else{
            this.whitePaperPage = whitePaperPage;
        }
    }
    /**
     * @return Returns the powerSave.
     */
    public String getPowerSave() {
        return powerSave;
    }
    /**
     * @param powerSave The powerSave to set.
     */
    public void setPowerSave(String powerSave) {
        if (powerSave != null && !powerSave.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + powerSave);
                this.powerSave = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.powerSave = null;
            } 
        }
        else{
            this.powerSave = powerSave;
        }
    }
    /**
     * @return Returns the riTech.
     */
    public String getRiTech() {
        return riTech;
    }
    /**
     * @param riTech The riTech to set.
     */
    public void setRiTech(String riTech) {
        if (riTech != null && !riTech.trim().equals("")) {
            try{
                String PRT_SRL_SIGN_S = bundle.getString("PRT_SRL_SIGN_" + riTech);
                this.riTech = PRT_SRL_SIGN_S;
            } catch(MissingResourceException e){
                this.riTech = null;
            } 
        }
        else{
            this.riTech = riTech;
        }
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
    public void setOffsetUnit(String offsetUnit) {
        // There is no blank check here, so the key is always built. A null argument looks up
        // "PRT_TOP_OFFSET_null", and the field ends up null unless the bundle holds that key. This
        // one label is what all four offset unit getters return.
        try{
            String PRT_TOP_OFFSET = bundle.getString("PRT_TOP_OFFSET_"+ offsetUnit);
            this.offsetUnit = PRT_TOP_OFFSET;
        } catch(MissingResourceException e){
            this.offsetUnit = null;
        } 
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
    /**
     * @return Returns the paperSizeNum.
     */
    public String getPaperSizeNum() {
        return paperSizeNum;
    }
    /**
     * @param paperSizeNum The paperSizeNum to set.
     */
    public void setPaperSizeNum(String paperSizeNum) {
        this.paperSizeNum = paperSizeNum;
    }
    /**
     * @return Returns the topOffsetUnit.
     */
    public String getTopOffsetUnit() {
        // Requires topOffset to be set first; a null topOffset throws NullPointerException here.
        // The field is recomputed from offsetUnit on every call, so a value stored by
        // setTopOffsetUnit is overwritten. A blank offset reports no unit.
        if (this.topOffset.trim().equals(""))
            this.topOffsetUnit = null;
        else
        this.topOffsetUnit = this.offsetUnit;
        return topOffsetUnit;
    }
    /**
     * @param topOffsetUnit The topOffsetUnit to set.
     */
    public void setTopOffsetUnit(String topOffsetUnit) {
        // Whatever is stored here is replaced the next time getTopOffsetUnit runs.
        this.topOffsetUnit = topOffsetUnit;
    }
    /**
     * @return Returns the backSideLeftOffsetUnit.
     */
    public String getBackSideLeftOffsetUnit() {
        // Same rule as getTopOffsetUnit, based on backSideLeftOffset, which must not be null.
        if (this.backSideLeftOffset.trim().equals(""))
            this.backSideLeftOffsetUnit = null;
        else
            this.backSideLeftOffsetUnit = this.offsetUnit;
        return backSideLeftOffsetUnit;
    }
    /**
     * @param backSideLeftOffsetUnit The backSideLeftOffsetUnit to set.
     */
    public void setBackSideLeftOffsetUnit(String backSideLeftOffsetUnit) {
        this.backSideLeftOffsetUnit = backSideLeftOffsetUnit;
    }
    /**
     * @return Returns the backSideTopOffsetUnit.
     */
    public String getBackSideTopOffsetUnit() {
        // Same rule as getTopOffsetUnit, based on backSideTopOffset, which must not be null.
        if (this.backSideTopOffset.trim().equals(""))
            this.backSideTopOffsetUnit = null;
        else
            this.backSideTopOffsetUnit = this.offsetUnit;
        return backSideTopOffsetUnit;
    }
    /**
     * @param backSideTopOffsetUnit The backSideTopOffsetUnit to set.
     */
    public void setBackSideTopOffsetUnit(String backSideTopOffsetUnit) {
        this.backSideTopOffsetUnit = backSideTopOffsetUnit;
    }
    /**
     * @return Returns the leftOffsetUnit.
     */
    public String getLeftOffsetUnit() {
        // Same rule as getTopOffsetUnit, based on leftOffset, which must not be null.
        if (this.leftOffset.trim().equals(""))
            this.leftOffsetUnit = null;
        else
            this.leftOffsetUnit = this.offsetUnit;
        return leftOffsetUnit;
    }
    /**
     * @param leftOffsetUnit The leftOffsetUnit to set.
     */
    public void setLeftOffsetUnit(String leftOffsetUnit) {
        this.leftOffsetUnit = leftOffsetUnit;
    }
}
