package com.epson.epsonnet.dbtools.logmaintenance;

/**
 * This is a Factory class that creates the objects based on the type of Bean
 */

public class FactoryDbWrapper {

    /**
     * Returns null for a name that matches no constant, and a null name throws
     * NullPointerException. The checks are not chained, so the last match would win.
     */
    public static ILogDbWrapper getDbwrapper(String beanName) {

        ILogDbWrapper dbWrapper = null;

        if (beanName.equals(LogDbConstant.printLogDB))
            dbWrapper = new PrintLogDbWrapper();
        if (beanName.equals(LogDbConstant.scanLogDB))
            dbWrapper = new ScanLogDbWrapper();

        if (beanName.equals(LogDbConstant.errorLogDB))
            dbWrapper = new ErrorLogDbWrapper();

        if (beanName.equals(LogDbConstant.consumableLogDB))
            dbWrapper = new ConsumableLogDbWrapper();

        return dbWrapper;
    }

}
