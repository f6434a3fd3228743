package com.epson.epsonnet.dbtools;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the collection of import/export results of the imported Csv file
 * 
 */
public class ImportResult {

    /**
     * Total number of items initially imported
     */
    private int totalItems;

    /**
     * Total number of items successfully imported
     */
    private int importedItems;

    /**
     * Total number of items failed while importing
     */
    private int errorItems;

    /**
     * Number of new items imported
     */
    private int importedNewItems;

    /** The error details. */
    private Map<IImportExportBean, ImportExportException> errorDetails =
        new HashMap<IImportExportBean, ImportExportException>();

    /**
     * returns errorItems
     * 
     * @return int
     */
    public int getErrorItems() {
        return errorItems;
    }

    /**
     * Sets error items
     * 
     * @param errorItems int
     */
    public void setErrorItems(int errorItems) {
        this.errorItems = errorItems;
    }

    /**
     * returns importedItems
     * 
     * @return int
     */
    public int getImportedItems() {
        return importedItems;
    }

    /**
     * Sets imported items
     * 
     * @param importedItems int
     */
    public void setImportedItems(int importedItems) {
        this.importedItems = importedItems;
    }

    /**
     * returns totalItems
     * 
     * @return int
     */
    public int getTotalItems() {
        return totalItems;
    }

    /**
     * sets total items
     * 
     * @param totalItems int
     */
    public void setTotalItems(int totalItems) {
        // The counts are independent setters. Nothing here keeps totalItems equal to importedItems
        // plus errorItems.
        this.totalItems = totalItems;
    }

    /**
     * Adds the error.
     * 
     * @param data the data
     * @param exception the exception
     */
    public void addError(IImportExportBean data, ImportExportException exception) {
        // Errors are keyed by bean, so a second error for an equal bean replaces the first.
        // UserInfoBean does not override equals, so its keys compare by identity.
        errorDetails.put(data, exception);
    }

    /**
     * gets the error details
     * 
     * @return error details
     */
    public Map getErrorDetails() {
        // The live map is returned, so caller changes show here. Entries follow HashMap order, not
        // the order they were added.
        return errorDetails;
    }

    /**
     * returns importednewItems
     * 
     * @return int
     */
    public int getImportedNewItems() {
        return importedNewItems;
    }

    /**
     * sets imported new items
     * 
     * @param importedNewItems int
     */
    public void setImportedNewItems(int importedNewItems) {
        this.importedNewItems = importedNewItems;
    }
}
