/*
 * Runs the error-log database work of the log maintenance tool through an iBATIS SqlMapClient:
 * listing and counting rows matched by a parameter map, counting the whole DMC_ERROR_LOGS table,
 * deleting by a parameter map and listing stored dates. Each method calls one named mapped
 * statement, so the map keys and result types are fixed by that mapping. All five methods share
 * one failure path: the SQL error code goes to LogUtil.closeTool, the stack trace and message 9500
 * are logged, and a LogMaintenanceException carrying 9500 is thrown.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class directly interacts with DataBase and performs the DataBase Operations
 */
public class ErrorLogDbWrapper implements ILogDbWrapper {
    /**
     * Fetched once in the constructor from EpsonNetSqlMap; every method runs its mapped statement
     * through it by statement name.
     */
    private SqlMapClient sqlMap = null;

    /**
     * Static and shared by all instances; the first constructor call creates it and later calls
     * reuse it.
     */
    private static Logger log = null;

    public ErrorLogDbWrapper() {
        // Config is loaded before any query so the 9500 message text is available when a catch
        // block asks LogDbConfigLoader for it.
        LogDbConfigLoader.loadData();
        sqlMap = EpsonNetSqlMap.getSqlMap();

        if (log == null)
            log = EpsonNetLogger.getLogger(ErrorLogDbWrapper.class.getName());

    }

    public List getLogInfoByDate(Map map) throws LogMaintenanceException {
        List list = null;
        int errorCode;
        try {
            // The map goes to selectErrorLogInfoByDate unchanged; ErrorLogWriter casts each
            // returned element to ErrorLogBean, so the mapping has to produce that type.
            list = sqlMap.queryForList("selectErrorLogInfoByDate", map);
        } catch (SQLException sqlEx) {
            errorCode = sqlEx.getErrorCode();
            // The driver's vendor error code is handed to LogUtil.closeTool before logging; the
            // SQLException is not attached to the thrown exception, so its stack trace survives
            // only in the log.
            LogUtil.closeTool(errorCode);
            log.error(EpsonNetLogger.getStackTrace(sqlEx));

            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
            log.error(errorMessage);

            throw new LogMaintenanceException(new EpsonNetError(9500, null));

        }
        return list;

    }

    public int getLogRecordsCount(Map map) throws LogMaintenanceException {
        Integer totalNumberOfRecordsInteger = null;
        int totalNumberOfRecords = 0;
        int errorCode;
        try {

            totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject("getErrorLogRecordsCountByDate",
                    map);
            // A null result from the count statement is reported as 0, which ErrorLogWriter treats
            // as an empty range.
            if (totalNumberOfRecordsInteger == null) {
                totalNumberOfRecords = 0;
            } else {
                totalNumberOfRecords = totalNumberOfRecordsInteger.intValue();
            }
        } catch (SQLException sqlEx) {
            errorCode = sqlEx.getErrorCode();
            LogUtil.closeTool(errorCode);
            log.error(EpsonNetLogger.getStackTrace(sqlEx));
            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
            log.error(errorMessage);
            throw new LogMaintenanceException(new EpsonNetError(9500, null));
        }
        return totalNumberOfRecords;
    }

    public int getTotalRecordsCount() throws LogMaintenanceException {
        Integer totalNumberOfRecordsInteger = null;
        int totalNumberOfRecords = 0;
        int errorCode;
        try {

            // The table name is the parameter of the shared getRecordsCount statement; a null
            // result again becomes 0.
            totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject("getRecordsCount",
                    "DMC_ERROR_LOGS");
            if (totalNumberOfRecordsInteger == null) {
                totalNumberOfRecords = 0;
            } else {
                totalNumberOfRecords = totalNumberOfRecordsInteger.intValue();
            }
        } catch (SQLException sqlEx) {
            errorCode = sqlEx.getErrorCode();
            LogUtil.closeTool(errorCode);
            log.error(EpsonNetLogger.getStackTrace(sqlEx));
            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
            log.error(errorMessage);
            throw new LogMaintenanceException(new EpsonNetError(9500, null));
        }
        return totalNumberOfRecords;
    }

    public void deleteRecordsByDate(Map map) throws LogMaintenanceException {
        int errorCode;
        try {
            sqlMap.delete("deleteErrorLogByDate", map);
        } catch (SQLException sqlEx) {
            errorCode = sqlEx.getErrorCode();
            LogUtil.closeTool(errorCode);
            // Unlike the other methods, the message is logged before the stack trace and without
            // passing through MessageFormat.
            log.error(LogDbConfigLoader.getErrorCodeData(9500));
            log.error(EpsonNetLogger.getStackTrace(sqlEx));
            throw new LogMaintenanceException(new EpsonNetError(9500, null));

        }
    }

    public List getDbDates() throws LogMaintenanceException {
        List list = null;
        int errorCode;
        try {
            list = sqlMap.queryForList("getErrorLogDates", "DMC_ERROR_LOGS");
        } catch (SQLException sqlEx) {
            errorCode = sqlEx.getErrorCode();
            LogUtil.closeTool(errorCode);
            log.error(EpsonNetLogger.getStackTrace(sqlEx));

            String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
            log.error(errorMessage);

            throw new LogMaintenanceException(new EpsonNetError(9500, null));

        }
        return list;
    }

}
