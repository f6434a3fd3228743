package com.epson.epsonnet.dbtools;

import java.util.ResourceBundle;

/**
 * An exception class for all the import and export operations. A bundle object
 * is used for geting the error code details from a properties file, the search
 * is done using user provided error code.
 * <P>
 * The error message and code is used for displaying and logging purposes
 */
public class ImportExportException extends Exception {

    /**
     * Code associated with the exception
     */
    private String code = null;

    /**
     * Message associated with a code
     */
    private String message = null;

    /**
     * Bundle instance for getting error details
     */
    private static ResourceBundle bundle = ResourceBundle
            .getBundle("com.epson.epsonnet.dbtools.config.ImportExportErrorCodes");

    /**
     * c'tor setting the code and error message for an exception
     * 
     * @param code
     *            Exception code for finding the error message
     */
    public ImportExportException(String code) {
        this.code = code;
        // The code must be a key in the error bundle. Otherwise the constructor throws
        // MissingResourceException instead of yielding this exception, and a null code throws
        // NullPointerException. The bundle is loaded at class initialization, separately from
        // ImportExportConfigLoader.
        message = bundle.getString(code);
    }

    /**
     * gets error code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * gets error message against the key
     */
    public String getMessage() {
        // This returns the bundle text for the code, not a message passed to Exception.
        return this.message;
    }
}
