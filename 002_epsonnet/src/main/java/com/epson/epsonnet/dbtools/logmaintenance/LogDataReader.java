/*
 * Writes print, scan, error and consumable log beans into the database through named iBATIS SqlMap
 * statements. The constructor first makes LogDbConfigLoader load its bundles, because
 * throwException reads error text from them, and then takes the shared SqlMapClient. Print and
 * scan beans are inserted directly, while error and consumable beans are inserted only when a
 * count query finds no matching record. Each SQLException caught here goes to throwException,
 * which logs it and raises LogMaintenanceException unless the error is a primary key error.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetErrorDescriptor;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * @file LogDataReader.java
 *
 * This class represents the Database operations :
 * Inserting Print, Scan, Error and Consumable log records
 */
public class LogDataReader
{

    public LogDataReader()
    {
        LogDbConfigLoader.loadData();
        // Load the SqlMap Configuration
        sqlMap = EpsonNetSqlMap.getSqlMap();

        // The logger is static and shared by all instances, so only the first constructor call
        // creates it.
        if (log == null)
        {
            log = EpsonNetLogger.getLogger(ErrorLogDbWrapper.class.getName());
        }

    }
    /**
     * Set by the constructor; each insert and query in this class goes through it.
     */
    private SqlMapClient sqlMap = null;

    private static Logger log   = null;

    /**
     * There is no existence check, so duplicates are left to the database: a primary key violation
     * is logged but not rethrown.
     */
    public void insertPrintLogBean(PrintLogBean printLogBean)
            throws LogMaintenanceException
    {
        try
        {
            sqlMap.insert("insertPrintLogProperties", printLogBean);

        }
        catch (SQLException sqlException)
        {
            throwException(sqlException);
        }
    }

    /**
     * Same as print: a direct insert with no existence check.
     */
    public void insertScanLogBean(ScanLogBean scanLogBean)
            throws LogMaintenanceException
    {
        try
        {
            sqlMap.insert("insertScanLogProperties", scanLogBean);
        }
        catch (SQLException sqlException)
        {
            throwException(sqlException);
        }
    }

    public void insertErrorLogBean(ErrorLogBean errorLogBean)
            throws LogMaintenanceException
    {
        try
        {
            // If the count query fails with a primary key error, throwException returns without
            // throwing, the check reads as no match and the insert still runs.
            if (!isErrorLogRecordsExists(errorLogBean))
            {
                sqlMap.insert("insertErrorLogProperties", errorLogBean);
            }
        }
        catch (SQLException sqlException)
        {
            throwException(sqlException);
        }
    }

    /**
     * Public, so callers can run the check before their own insert; when the query fails without
     * an exception being thrown, the count keeps its start value 0 and the method returns false.
     */
    public boolean isErrorLogRecordsExists(ErrorLogBean errorLogBean)
            throws LogMaintenanceException
    {
        Integer totalNumberOfRecordsInteger = new Integer(0);
        try
        {
            totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject("isErrorLogRecordExists",
                                                                          errorLogBean);
        }
        catch (SQLException sqlException)
        {
            throwException(sqlException);
        }
        // Only a non-null, nonzero count counts as a match: 0 or null returns false, and 2 returns
        // true.
        if ((totalNumberOfRecordsInteger == null)
                || (totalNumberOfRecordsInteger.intValue() == 0))
        {
            return false;
        }
        else
        {

            return true;
        }
    }

    public void insertConsumableLogBean(ConsumableLogBean consumableLogBean)
            throws LogMaintenanceException
    {

        try
        {
            // Same check-then-insert order as for error beans, but the check here is private.
            if (!isConsumableRecordsExists(consumableLogBean))
            {
                sqlMap.insert("insertConsumableLogProperties",
                              consumableLogBean);
            }
        }
        catch (SQLException sqlException)
        {
            throwException(sqlException);
        }
    }

    private boolean isConsumableRecordsExists(
            ConsumableLogBean consumableLogBean)
            throws LogMaintenanceException
    {
        Integer totalNumberOfRecordsInteger = new Integer(0);
        try
        {
            totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject("isConsumableLogRecordExists",
                                                                          consumableLogBean);
        }
        catch (SQLException sqlException)
        {
            throwException(sqlException);
        }

        if ((totalNumberOfRecordsInteger == null)
                || (totalNumberOfRecordsInteger.intValue() == 0))
        {
            return false;
        }
        else
        {

            return true;
        }
    }

    /*
     * Writes the SQL error to the log and throws a corresponding exception,
     * unless the error is a primary key violation
     */
    public void throwException(SQLException sqlException)
            throws LogMaintenanceException
    {
        log.error(EpsonNetLogger.getStackTrace(sqlException));
        String actualMessage = "";

        // Error code 9500 becomes the bundle key "9500", and that text is formatted with no
        // arguments.
        actualMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500),
                                             new Object[] {});
        log.error(actualMessage);
        String errorMessage = EpsonNetErrorDescriptor.getErrorDescription(sqlException);
        // compareTo returns 0 only for an exact match, so only that exact description skips the
        // throw; the SQL error has already been logged in both cases.
        if (errorMessage.compareTo("PRIMARY KEY ERROR") != 0)
        {
            throw new LogMaintenanceException(new EpsonNetError(9500, null));
        }
    }
}
