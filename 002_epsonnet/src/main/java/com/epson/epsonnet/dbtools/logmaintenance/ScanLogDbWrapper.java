/*
 * Runs the iBatis statements for the scan log table: a date-range select, a date-range count, a
 * total count, a date-range delete and a date list. The constructor loads the log DB
 * configuration, takes the shared SqlMapClient from EpsonNetSqlMap and creates the static logger
 * the first time. Every method handles a SQLException the same way. It passes the SQL error code
 * to LogUtil.closeTool, logs the stack trace and the text for code 9500, then throws
 * LogMaintenanceException carrying error 9500. The date-range methods forward the caller's Map
 * unchanged as the statement parameter.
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
 * <p>Class purpose.</p>
 * Wrapper class layer above Ibatis framework. it will have all DB actions above scan log table
 */

public class ScanLogDbWrapper implements ILogDbWrapper {

	/**
	 * Client shared through EpsonNetSqlMap; each method names its mapped statement by id.
	 */
	private SqlMapClient sqlMap = null;

	/**
	 * Static, so all instances share it; the null check builds it only on the first construction.
	 */
	private static Logger log = null;
	
	public ScanLogDbWrapper()
	{
		// Loads the configuration that getErrorCodeData reads in every catch block below.
		LogDbConfigLoader.loadData();
		sqlMap = EpsonNetSqlMap.getSqlMap();
		if(log == null)
		{
			log = EpsonNetLogger.getLogger(ScanLogDbWrapper.class.getName());
		}
	}
	/**
	 * Returns the scan log records between the dates provided as parameter
	 * 
	 * @param sqlParams contains the Map with Start and end date values
	 */
	@Override
	public List getLogInfoByDate(Map sqlParams) throws LogMaintenanceException
	{
		List logList = null;
		try
		{
			logList = sqlMap.queryForList("selectScanLogInfoByDate", sqlParams);
		}
		catch( SQLException e)
		{
			LogUtil.closeTool(e.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(e));
			// The args array is empty, so a placeholder in the 9500 text has no value to fill it.
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
			log.error(errorMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500,null));
		}
		return logList;
	}

	@Override
	public int getLogRecordsCount(Map sqlParams) throws LogMaintenanceException
	{
		try
		{
			// A null result becomes 0, so callers such as ScanLogWriter get a plain zero and take
			// their no-records path.
			Integer totalNumberOfRecordsInteger = (Integer)sqlMap.queryForObject("getScanLogRecordsCountByDate", sqlParams);
			if(totalNumberOfRecordsInteger == null)
				totalNumberOfRecordsInteger = 0;
			return totalNumberOfRecordsInteger;
		}
		catch( SQLException e)
		{
			LogUtil.closeTool(e.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(e));
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
			log.error(errorMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500,null));
		}
	}

	@Override
	public int getTotalRecordsCount() throws LogMaintenanceException {
		try
		{
			// The parameter is the string SCANNERLOG, not a Map, so the generic getRecordsCount
			// statement gets no date range.
			Integer totalNumberOfRecordsInteger = (Integer)sqlMap.queryForObject("getRecordsCount", "SCANNERLOG");
			if(totalNumberOfRecordsInteger == null)
				totalNumberOfRecordsInteger = 0;
			return totalNumberOfRecordsInteger;
		}
		catch( SQLException e)
		{
			LogUtil.closeTool(e.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(e));
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
			log.error(errorMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500,null));
		}
	}

	@Override
	public void deleteRecordsByDate(Map sqlParams) throws LogMaintenanceException {
		try
		{
			// The number of deleted rows returned by delete is not kept.
			sqlMap.delete("deleteScanLogByDate", sqlParams);
		}
		catch( SQLException e)
		{
			LogUtil.closeTool(e.getErrorCode());
			log.error(LogDbConfigLoader.getErrorCodeData(9500));
			log.error(EpsonNetLogger.getStackTrace(e));
			throw new LogMaintenanceException(new EpsonNetError(9500,null));
		}
	}

	@Override
	public List getDbDates() throws LogMaintenanceException {
		List dbDates = null;
		try
		{
			// The string ScannerLog is the parameter here, in the same way as in the total count.
			dbDates = sqlMap.queryForList("getDates", "ScannerLog");
		}
		catch( SQLException e)
		{
			LogUtil.closeTool(e.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(e));
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData(9500), new Object[]{});
			log.error(errorMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500,null));
		}
		return dbDates;
	}
}
