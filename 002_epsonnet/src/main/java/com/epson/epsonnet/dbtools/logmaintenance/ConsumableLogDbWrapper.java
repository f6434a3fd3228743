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
 * Database access for the consumable log table. Every SQLException is logged and rethrown as
 * LogMaintenanceException with code 9500.
 */
public class ConsumableLogDbWrapper implements ILogDbWrapper {

	private SqlMapClient sqlMap = null;
	private static Logger log = null;

	public ConsumableLogDbWrapper() {
		// The error texts must be loaded before any catch block looks them up through
		// getErrorCodeData.
		LogDbConfigLoader.loadData();// load database error codes
		sqlMap = EpsonNetSqlMap.getSqlMap();
		// The logger is static and is created by the first instance only.
		if (log == null) {
			log = EpsonNetLogger.getLogger(ConsumableLogDbWrapper.class
					.getName());
		}
	}

	/**
	 * This method calculate total number of records in the consumable log table
	 * between supplied fromDate and toDate
	 * 
	 * @param map --
	 *            contains the from date and to date between which data has to
	 *            be exported into a csv file
	 * @return total number of records in the consumable log table between
	 *         supplied fromDate and toDate
	 * @throws LogMaintenanceException
	 */
	@Override
	public int getLogRecordsCount(Map map) throws LogMaintenanceException {

		try {
			// The map carries the date range, and its keys must match those used by the named SQL
			// map statement.
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap
					.queryForObject(
							"getConsumableLogRecordsCountByMap",
							map);
			if (totalNumberOfRecordsInteger == null)
				return 0;
			else {
				return totalNumberOfRecordsInteger.intValue();
			}
		} catch (SQLException sqlException) {
			// The vendor error code goes to LogUtil.closeTool before anything is logged or thrown.
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(
					new EpsonNetError(
							9500, null));
		}
	}

	/**
	 * This method read list of consumable log object from consumable log table
	 * between fromDate and toDate supplied.
	 * 
	 * @param map --
	 *            contains the from date and to date between which data has to
	 *            be exported into a csv file
	 * @return list of consumable log object from consumable log table between
	 *         fromDate and toDate supplied.
	 * @throws LogMaintenanceException
	 */
	@Override
	public List getLogInfoByDate(Map map) throws LogMaintenanceException {
		List list = null;
		try {
			// The SQL map builds the rows, and ConsumableLogWriter casts each element to
			// ConsumableLogBean, so the mapping must produce that type.
			list = sqlMap.queryForList(
					"selectConsumableLogInfoByDate", map);
		} catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(
					new EpsonNetError(
							9500, null));
		}
		return list;
	}

	/**
	 * This method delete all the consumable logs from consumable log table
	 * between fromDate and toDate supplied
	 * 
	 * @param map --
	 *            contains the from date and to date between which data has to
	 *            be deleted
	 * @throws LogMaintenanceException
	 */
	@Override
	public void deleteRecordsByDate(Map map) throws LogMaintenanceException {
		try {
			// Deletes every row in the map's date range; the count of deleted rows is not
			// returned.
			sqlMap.delete(
					"deleteConsumableLogByDate", map);
		} catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log
					.error(LogDbConfigLoader
							.getErrorCodeData(9500));
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			throw new LogMaintenanceException(
					new EpsonNetError(
							9500, null));
		}
	}
	
	/** This method return the list of log dates from Consumable Log Table*/
	
	@Override
	public List getDbDates() throws LogMaintenanceException {
		List list = null;
		try {
			// No parameter object is passed, so the statement is not limited to a date range.
			list = sqlMap.queryForList(
					"getConsumableLogDates", null);

		} catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(
					new EpsonNetError(
							9500, null));		
		}
		return list;
		
	}
	
	
	/** This method return the total record count from Consumable Log Table*/
	
	@Override
	public int getTotalRecordsCount() throws LogMaintenanceException {
		
		try {
			// The table name is passed to the shared getRecordsCount statement, so this counts the
			// whole table with no date range.
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap
					.queryForObject("getRecordsCount",
							"DMC_CONSUMABLE_LOGS");
			if (totalNumberOfRecordsInteger == null)
				return 0;
			else {
				return totalNumberOfRecordsInteger.intValue();
			}
		} catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(LogDbConfigLoader
					.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(
					new EpsonNetError(
							9500, null));
		}
	}
		
	
}
