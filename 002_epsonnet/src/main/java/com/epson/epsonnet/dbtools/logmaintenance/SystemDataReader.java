/*
 * Restores system data from CSV files named in a map: users first, then devices, then groups,
 * after which ZipUtil deletes the files. The user and device readers each skip the first line as a
 * header, build a bean from every later line and insert it through a new SystemDbWrapper. If
 * building or inserting a row throws LogMaintenanceException, the error is logged and that row is
 * skipped. After inserting each device, restoreDeviceData adds hydro ports for it, then passes the
 * wrapper's registeredDeviceList to DeviceManager.registerDeviceDetails and returns that list's
 * size. An IOException becomes error 9515 carrying the file path.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <p>Class purpose.</p>
 * This class will read the system data from the file
 */

public class SystemDataReader {

	private static Logger log = null;

	public SystemDataReader() {
		if ( log == null ) {
			LogDbConfigLoader.loadData();
			log = EpsonNetLogger.getLogger(PrintLogReader.class.getName());
		}
	}

	/**
	 * filesMap must hold the keys USER.CSV, DEVICE.CSV and GROUP.CSV, and the toString of each
	 * value is used as the file path.
	 */
	public int restoreSystemData(HashMap filesMap)
			throws LogMaintenanceException {

		int deviceCount = 0;

		try {
			String userFile = null;
			String deviceFile = null;
			String groupFile = null;
			GroupDataReader groupReader = null;

			userFile = filesMap.get("USER.CSV").toString();
			restoreUserData(userFile);

			deviceFile = filesMap.get("DEVICE.CSV").toString();
			deviceCount = restoreDeviceData(deviceFile);

			groupFile = filesMap.get("GROUP.CSV").toString();

			groupReader = new GroupDataReader();
			groupReader.restoreGroupData(groupFile);
			
			// The files are deleted both here on success and in the catch below when a
			// LogMaintenanceException propagates.
			ZipUtil.deleteFiles(filesMap);

			return deviceCount;
		}
		catch (LogMaintenanceException lme) {
			log.error(EpsonNetLogger.getStackTrace(lme));
			ZipUtil.deleteFiles(filesMap);
			throw lme;
		}
	}

	public int restoreDeviceData(String filePath) throws LogMaintenanceException {

		BufferedReader inputStreamReader = null;
		String inPutRecord = null;
		boolean headerMarkedFlag = false;
		LogDeviceBean logDeviceBean = null;
		int deviceCount = 0;
		String errorMessage = null;

		try
		{
			FileInputStream inputStream = null;
			// This wrapper instance builds up registeredDeviceList across the inserts, so the
			// count below must read the same instance.
			SystemDbWrapper dbWrapper = new SystemDbWrapper();
			inputStream = new FileInputStream(filePath);

			inputStreamReader = new BufferedReader( new InputStreamReader(inputStream, "UTF-8"));

			while( (inPutRecord  = inputStreamReader.readLine()) != null)
			{
				// The try is inside the loop, so one bad line is logged and reading goes on with
				// the next line.
				try {
					// first line is the column header
					if ( headerMarkedFlag == false )
						headerMarkedFlag = true;
					else {
						logDeviceBean = new LogDeviceBean(inPutRecord);
						dbWrapper.insertDeviceData(logDeviceBean);
						// Hydro ports are added per device right after its insert. Any
						// DMCException there is logged.
						addHydroPorts(logDeviceBean.getDeviceId());
					}
				}
				catch (LogMaintenanceException lme) {
					log.error(lme);
				}
			}

			try {
				// The returned count is the size of the wrapper's registeredDeviceList, not the
				// number of lines read, and it is 0 if nothing was added.
				deviceCount = dbWrapper.registeredDeviceList.size();
				if ( deviceCount > 0 ) {
					DeviceManager deviceMngr = new DeviceManager();
					deviceMngr.registerDeviceDetails(dbWrapper.registeredDeviceList);
					log.info("Total number of newly registered Devices :" + dbWrapper.registeredDeviceList.size());
				}
			}
			catch (DMCException dmcExpection) {
				// A registration failure is only logged, and the count is still returned.
				log.error("DMCException occured while calling registerDeviceDetails API from Platinum " + dmcExpection.getEpsonNetError().getErrorCode());
			}

		}
		catch(IOException ioException)
		{
			Object[] object = new Object[1];
			object[ 0 ] = filePath;
			// The file path fills {0} in the 9515 text, and the same array goes into the thrown
			// error.
			errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData
								( 9515), object);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(ioException));
			throw new LogMaintenanceException(
							new EpsonNetError(
								9515, object));
		}
		finally
		{
			LogUtil.closeInputStream(inputStreamReader);
		}
		return deviceCount;
	}

	/**
	 * Each device gets a new DeviceManager, and a DMCException is logged without stopping the
	 * import.
	 */
	private void addHydroPorts( int registeredDeviceId ) {
		try {
			DeviceManager deviceManager = new DeviceManager();
			Device device = deviceManager.getDevice( registeredDeviceId );
			device.addHydroPorts();
		}
		catch (DMCException dmcException) {
			log.error("DMCException occured while adding hydro ports for device " + registeredDeviceId, dmcException);
		}
	}

	/**
	 * Read the user data from the file and update the DB
	 *
	 * @param filePath The path of the file
	 * @throws LogMaintenanceException If an IOException occurs it throws LogMaintenanceException.
	 */
	public void restoreUserData(String filePath) throws LogMaintenanceException
	{
		BufferedReader inputStreamReader = null;
		String inPutRecord = null;
		boolean headerMarkedFlag = false;
		LogDbUser dbUserBean = null;

		try
		{
			FileInputStream inputStream = null;
			SystemDbWrapper dbWrapper = new SystemDbWrapper();
			inputStream = new FileInputStream(filePath);

			inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

			while( (inPutRecord  = inputStreamReader.readLine()) != null)
			{
				// The first line read is taken as the header and is never inserted.
				if ( headerMarkedFlag == false )
					headerMarkedFlag = true;
				else {
					// Failed user rows are logged and skipped, like device rows.
					try {
						dbUserBean = new LogDbUser(inPutRecord);
						dbWrapper.insertUsersData(dbUserBean);
					}
					catch (LogMaintenanceException lme) {
						log.error(lme);
					}
				}
			}
		}
		catch(IOException ioException)
		{
			Object[] object = new Object[1];
			object[ 0 ] = filePath;
			String errorMessage = MessageFormat.format(LogDbConfigLoader.getErrorCodeData
								( 9515), object);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(ioException));
			throw new LogMaintenanceException(
							new EpsonNetError(
								9515, object));
		}
		finally
		{
			LogUtil.closeInputStream(inputStreamReader);
		}
	}
}
