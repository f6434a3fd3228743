/*
 * Wraps iBATIS SqlMapClient statements for log database maintenance: it reads record counts,
 * inserts or updates users, devices with their job ports, and groups with their element relations,
 * and fetches lists for export. The constructor loads the log DB configuration and then takes the
 * shared SqlMap, so every method depends on it having run. Each SQLException goes to
 * LogUtil.closeTool with the driver's error code, is logged, and is rethrown as a
 * LogMaintenanceException with error 9500. insertDeviceData also fills registeredDeviceList with
 * devices that have just entered the REGISTER state.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetErrorDescriptor;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Log Db Wrapper
 * 
 */

public class SystemDbWrapper {

	/**
	 * Set once in the constructor; every statement in this class runs through this client.
	 */
	private SqlMapClient		sqlMap			= null;
	/**
	 * Static and shared by all instances; the first constructor call creates it, and later
	 * instances reuse it.
	 */
	private static Logger		log				= null;

	/**
	 * Holds a bare DeviceBean carrying only the device id for each newly registered device.
	 * insertDeviceData appends to it, and nothing in this class clears it, so it grows over all
	 * calls made on one instance.
	 */
	ArrayList registeredDeviceList = new ArrayList();

	public SystemDbWrapper() {
		// Loads the configuration before the SqlMap is taken; the catch blocks later read message
		// text for code 9500 through getErrorCodeData.
		LogDbConfigLoader.loadData();
		sqlMap = EpsonNetSqlMap.getSqlMap();
		if (log == null) {
			log = EpsonNetLogger.getLogger(SystemDbWrapper.class.getName());
		}
	}
	
	/**
	 * This method is used to get the total number of user
	 * 
	 * @return : Integer : total number of user.
	 * 
	 * @throws LogMaintenanceException
	 */
	public int getUsersCount() throws LogMaintenanceException {
		
		// The table name is passed as the parameter of the shared getRecordsCount statement. A
		// null result, with no row returned, is reported as 0.
		try {
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject(
					"getRecordsCount", "USR_BASIC_INFO");
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
			return totalNumberOfRecordsInteger.intValue();
		} 		catch (SQLException sqlException) {
			// The vendor error code goes to closeTool before anything is logged. The caller then
			// gets only code 9500 with no arguments, so the SQL detail survives only in the log.
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
	}

	/**
	 * This method is used get the Device count
	 * 
	 * @return int: the number of devices.
	 * 
	 * @throws LogMaintenanceException
	 */
	public int getDeviceCount() throws LogMaintenanceException {
		
		try {
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject(
					"ldb_getDeviceCount", null);
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
			return totalNumberOfRecordsInteger.intValue();
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
	}
	
	/**
	 * This method is used to insert Users Data in to Database.
	 * 
	 * @param logDbUser :Contains user basic information.
	 * 
	 * @throws LogMaintenanceException
	 * 
	 */
	void insertUsersData(LogDbUser logDbUser) throws LogMaintenanceException {
		
		String errorMessage;
		try {
			// Chooses between insert and update by user id. A LogMaintenanceException from
			// isUserExists is not caught by the SQLException handler below and reaches the caller
			// unchanged.
			if(!isUserExists(logDbUser.getUserid()))
			{
				sqlMap.insert("ldb_insertUsers", logDbUser);
			}
			else
			{
				sqlMap.update("ldb_updateUserStaticProperties",logDbUser);
			}
			// Runs in its own try so that a duplicate extra-information row can be tolerated. That
			// is the normal case when an existing user is updated, because the row was created on
			// the first insert.
			try {
				sqlMap.insert("ldb_insertUserextrainformation",	logDbUser.getUserid());
			} 
			catch (SQLException sqlException) {
				// closeTool runs before the error is classified, so it is called even for the
				// duplicate key case that is then ignored.
				LogUtil.closeTool(sqlException.getErrorCode());
				errorMessage = EpsonNetErrorDescriptor.getErrorDescription(sqlException);
				// Only an error whose description is exactly "PRIMARY KEY ERROR" is swallowed. Any
				// other failure is reported as 9500.
				if(errorMessage.compareTo("PRIMARY KEY ERROR") != 0)
				{
					log.error(EpsonNetLogger.getStackTrace(sqlException));
					String actualMessage = MessageFormat.format(
							LogDbConfigLoader.getErrorCodeData(9500),
							new Object[0]);
					log.error(actualMessage);
					throw new LogMaintenanceException(new EpsonNetError(9500, null));
				}
			}
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
	}
	
	/**
	 * This method is used for get the user Group count
	 * 
	 * @return int: the number of user groups.
	 * 
	 * @throws LogMaintenanceException
	 */
	public int getUserGroupCount() throws LogMaintenanceException {
		
		try {
			// The fully qualified class name of User is the element-type parameter of
			// getGroupCount. getDeviceGroupCount passes Device's class name to the same statement,
			// so the two counts differ only in this value.
			String eleType = new User().getClass().getName();
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject(
					"getGroupCount", eleType);
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
			return totalNumberOfRecordsInteger.intValue();
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9500),
					new Object[0]);
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
	}
	
	/**
	 * This method is used for get the device Group count
	 * 
	 * @return int: the number of device groups.
	 * 
	 * @throws LogMaintenanceException
	 */
	public int getDeviceGroupCount() throws LogMaintenanceException {
		
		try {
			// The same getGroupCount statement as for users, filtered here by Device's class name.
			String eleType = new Device().getClass().getName();
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject(
					"getGroupCount", eleType);
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
			return totalNumberOfRecordsInteger.intValue();
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader
					.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(
					9500, null));
		} 
	}
	
	/**
	 * Inserts or updates the device and its job ports. Devices that become
	 * registered are collected in registeredDeviceList.
	 * 
	 * @param csvDeviceBean
	 * @throws LogMaintenanceException
	 */
	void insertDeviceData(LogDeviceBean csvDeviceBean) throws LogMaintenanceException {
		DeviceBean deviceBean = null;
		Iterator jobportListIterator = null;
		JobPortBean jobPortBean = null;
		try {
			int deviceId = csvDeviceBean.getDeviceId();
		
			// A null or empty stored state marks a device that is not yet in the database. The
			// state string therefore decides between insert and update, and no separate existence
			// query is made.
			String dbDeviceState = (String) sqlMap.queryForObject("ldb_getDeviceState", new Integer(deviceId));
			String csvDeviceState = csvDeviceBean.getDeviceState();

			if (dbDeviceState == null || dbDeviceState.length() == 0) {
				sqlMap.insert("insertLogDbDeviceBean", csvDeviceBean);

				// csvDeviceState must not be null, because equals is called on it directly. A
				// device inserted already in REGISTER state counts as newly registered.
				if (csvDeviceState.equals("REGISTER")) {
					deviceBean = new DeviceBean();
					deviceBean.setDeviceId(deviceId);
					registeredDeviceList.add(deviceBean);
				}
			}
			else {
					updateDevice(csvDeviceBean);

					// Records only a change into REGISTER. If both the stored state and the CSV
					// state are REGISTER, nothing is added, so repeated imports of the same device
					// do not duplicate list entries.
					if (csvDeviceState.equals("REGISTER") && !dbDeviceState.equals("REGISTER")) {
						deviceBean = new DeviceBean();
						deviceBean.setDeviceId(deviceId);
						registeredDeviceList.add(deviceBean);
					}
			}
			
			// getListJobPorts must return a non-null list. Job ports already present are skipped,
			// not updated, so this import only ever adds ports.
			List jobportList = csvDeviceBean.getListJobPorts();
			if(jobportList.size() > 0)
			{
				jobportListIterator = jobportList.iterator();
				while(jobportListIterator.hasNext())
				{
					jobPortBean = (JobPortBean )jobportListIterator.next();
					if(isJobportExists(jobPortBean) == false)
					{
						addJobportDetails(jobPortBean);
					}//if
				}//while
			}//if
		}
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
	}
	
	/**
	 * This method is used to check if the device already exists or not.
	 * 
	 * @param deviceId :the id of the device.
	 * 
	 * @return :boolean-true/false based on the existence
	 * 
	 * @throws LogMaintenanceException
	 */
	boolean isDeviceExists(int deviceId) throws LogMaintenanceException {
		
		int count = 0;
		
		try {
			// The result is turned into a string and parsed, so any numeric type the statement
			// returns works. For example, Long 2 becomes "2", then 2, then true.
			count = Integer.parseInt(sqlMap.queryForObject(
					"ldb_isDeviceIdExists", new Integer(deviceId)).toString());
			if (count == 0) {
				return false;
			}

			return true;
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader
					.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(
					9500, null));
		}
	}
	
	
	
	/**
	 * This method is used to check if the user already exists or not.
	 * 
	 * @param userId :the user id of the user.
	 * 
	 * @return :boolean-true/false based on the existence
	 * 
	 * @throws LogMaintenanceException
	 */
	boolean isUserExists(String userId) throws LogMaintenanceException {
		
		int count = 0;
		try {
			// Follows the same count-to-boolean conversion as isDeviceExists, keyed by the user id
			// string. A count of 0 means the user is absent.
			count = Integer.parseInt(sqlMap.queryForObject(
					"ldb_isUserIdExists", userId).toString());
			if (count == 0) {
				return false;
			}
			return true;
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader
					.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(
					9500, null));
		}
	}
	
	private void updateDevice(LogDeviceBean devicebean) throws LogMaintenanceException
	{
		try
		{
			// Called only from insertDeviceData, after the device was found to have a stored
			// state.
			sqlMap.update("ldb_updateDevice", devicebean);
		}
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
	}
	
	List getDeviceDetails() throws LogMaintenanceException
	{
		List list = new ArrayList();
		
		try {
			// On failure an exception is thrown, so the empty list set up above is returned only
			// if the query never runs. On success, the list the query returns is handed back
			// directly.
			list = sqlMap.queryForList("getDevicePropertiesForExport",null);
		}
		catch (SQLException sqlException) {	
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9500),
					new Object());
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
		
		return list;
	}
		
	List getGroupsWithEleRelations() throws LogMaintenanceException
	{
		List list = new ArrayList();
		
		try {
			// Same pattern as getDeviceDetails: the query's list is returned as-is, and a failure
			// becomes error 9500.
			list = sqlMap.queryForList("selectGroupsWithEleRelations",null);
		}
		catch (SQLException sqlException) {	
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			String actualMessage = MessageFormat.format(
					LogDbConfigLoader.getErrorCodeData(9500),
					new Object());
			log.error(actualMessage);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		} 
		
		return list;
	}//getGroupsWithEleRelations

	
	private boolean isJobportExists(JobPortBean jobPortBean) throws LogMaintenanceException
	{
		try
		{
			Integer count = (Integer)sqlMap.queryForObject("ldb_isJobportExists", jobPortBean);
			// A null count counts as existing, so the caller skips the insert. Only an explicit
			// count of 0 leads to a new job port row.
			if(count == null || count.intValue() > 0)
			{
				return true;
			}//if
		}//try
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}//catch
		
		return false;
	}//isJobportExists
	
	/**
	 * Inserts the job port details.
	 * 
	 * @param jobPortBean
	 */
	private void addJobportDetails(JobPortBean jobPortBean) throws LogMaintenanceException
	{
		try
		{
			// Runs only after isJobportExists has returned false for the same bean.
			sqlMap.insert("ldb_insertJobportBean",jobPortBean );
		}
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}//catch
	}
	
	
	/**
	 * Returns the maximum number of job ports of a device.
	 * 
	 * @throws LogMaintenanceException
	 */
	int getMaxJobPortCount() throws LogMaintenanceException {
		
		try {
			// Returns 0 when the query yields no value, for example when no job ports are stored.
			Integer maxJobPortCount = (Integer) sqlMap.queryForObject("getMaxJobportCount", null);
			if (maxJobPortCount == null) {
				return 0;
			}
			return maxJobPortCount.intValue();
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
	}
	
	
	public int getMaxElementCount() throws LogMaintenanceException {
		
		try {
			// Follows the same null-to-0 rule as getMaxJobPortCount, applied to the getMaxEleCount
			// statement.
			Integer maxJobPortCount = (Integer) sqlMap.queryForObject("getMaxEleCount", null);
			if (maxJobPortCount == null) {
				return 0;
			}
			return maxJobPortCount.intValue();
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
	}
	
	public List getGroupDetails(int fromRecord,int numberOfRecords) throws LogMaintenanceException
	{
		List list = new ArrayList();
		
		try {
			// Uses iBATIS paging: skips fromRecord rows and returns at most numberOfRecords. With
			// fromRecord 100 and numberOfRecords 50, the result is the 101st to 150th rows of the
			// statement's order.
			list = sqlMap.queryForList("ldb_getGroupInfo",null,fromRecord,numberOfRecords);
		}
		catch (SQLException sqlException) {	
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
		
		return list;
	}
	
	
	public int getGroupCount() throws LogMaintenanceException {
		
		try {
			// Counts with ldb_getGroupCount and no element-type filter, unlike getUserGroupCount
			// and getDeviceGroupCount.
			Integer totalNumberOfRecordsInteger = (Integer) sqlMap.queryForObject(
					"ldb_getGroupCount", null);
			if (totalNumberOfRecordsInteger == null) {
				return 0;
			}
			return totalNumberOfRecordsInteger.intValue();
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
	}
	
	
	
	public void insertGroupData(LogDbGroupBean dbGroupBean) throws LogMaintenanceException {
		
		try {
			// Updates when isGroupNameExists reports a match, otherwise inserts. Elements are
			// added afterwards in both cases, so the group row exists before its relations are
			// written.
			if(isGroupNameExists(dbGroupBean))
			{
				sqlMap.update("ldb_updateGroupBean", dbGroupBean);
			}
			else
			{
				sqlMap.insert("ldb_insertGroupBean", dbGroupBean);
			}
			addGroupElements(dbGroupBean);
		} 
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
	}
	
	
	private void addGroupElements(LogDbGroupBean dbGroupBean) throws LogMaintenanceException
	{
		try
		{
			// A null or empty element list leaves the group without any new relations and causes
			// no error.
			if(dbGroupBean.getListElements() == null || dbGroupBean.getListElements().size() == 0)
			{
				return;
			}
			
			Iterator elementsListIterator = dbGroupBean.getListElements().iterator();
			ElementBean elementBean = null;
			while(elementsListIterator.hasNext())
			{
				elementBean = (ElementBean)elementsListIterator.next();
				// Inserts only relations that are missing. Relations already stored are kept, and
				// none are removed, so existing links are never removed here.
				if(isRelationExists(elementBean) == false)
				{
					sqlMap.insert("ldb_insertEleRelation",elementBean );
				}//if
			}//while
		}//try
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}
	}//addGroupElements
	
	private boolean isGroupNameExists(LogDbGroupBean dbGroupBean) throws LogMaintenanceException
	{
		try
		{
			Integer count = (Integer)sqlMap.queryForObject("ldb_isGroupExists", dbGroupBean);
			// A null count counts as existing, so insertGroupData updates rather than inserts.
			// Only an explicit 0 leads to an insert.
			if(count == null || count.intValue() > 0)
			{
				return true;
			}//if
		}//try
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}//catch
		
		return false;
	}//isGroupNameExists
	
	private boolean isRelationExists(ElementBean elementBean) throws LogMaintenanceException
	{
		try
		{
			Integer count = (Integer)sqlMap.queryForObject("ldb_isGroupRelationExists", elementBean);
			// A null count also counts as existing here, so addGroupElements inserts a relation
			// only when the count is exactly 0.
			if(count == null || count.intValue() > 0)
			{
				return true;
			}//if
		}//try
		catch (SQLException sqlException) {
			LogUtil.closeTool(sqlException.getErrorCode());
			log.error(EpsonNetLogger.getStackTrace(sqlException));
			LogDbConfigLoader.getErrorCodeData(9500);
			throw new LogMaintenanceException(new EpsonNetError(9500, null));
		}//catch
		
		return false;
	}//isRelationExists


}
