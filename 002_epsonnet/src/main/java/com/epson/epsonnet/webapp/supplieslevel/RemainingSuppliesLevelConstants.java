package com.epson.epsonnet.webapp.supplieslevel;

/**
 * This class holds constants used in the application.
 */
public class RemainingSuppliesLevelConstants {

    /**
     * The number of rows per page.
     */
    public static final int ROWS_PER_PAGE = 100;

    /**
     * The name of the message resource bundle for the exception and the error code.
     */
    public static final String EXCEPTION_CODES_BUNDLE_NAME = "com.epson.epsonnet.webapp.supplieslevel.config.RemainingSuppliesLevelExceptionCodes";

    /**
     * The name of the resource bundle.
     */
    public final static String RESOURCE_BUNDLE_NAME = "com.epson.epsonnet.webapp.supplieslevel.config.RemainingSuppliesLevelResources";

    /**
     * Wait time in milliseconds between progress checks.
     */
    public static final long WAIT_TIMES = 1000;
}
