package com.epson.epsonnet.dbtools.logmaintenance;

import java.util.List;
import java.util.Map;

/**
 * This interface is implemented by the classes ConsumableLogDbWrapper,
 * PrintLogDbWrapper, ErrorLogDbWrapper and ScanLogDbWrapper.
 */

public interface ILogDbWrapper {

    /**
     * The same filter map is given to the count, fetch and delete, so all three select the same
     * rows.
     */
    public List getLogInfoByDate(Map map) throws LogMaintenanceException;

    public int getLogRecordsCount(Map map) throws LogMaintenanceException;

    /**
     * Counts every row in the table, with no filter.
     */
    public int getTotalRecordsCount() throws LogMaintenanceException;

    public void deleteRecordsByDate(Map map) throws LogMaintenanceException;

    public List getDbDates() throws LogMaintenanceException;
}
