/*
 * Reads a device list from comma-separated text and returns one DeviceBean per data line. The
 * first line is a header and is skipped, and reading stops at the first empty line or at end of
 * input. Rows are deduplicated by device id, and isIp4 decides whether a row's address also gets
 * device index "1". Any read or parse failure routes to the device menu error page and is
 * rethrown, wrapped with code SS510, except an IOException whose close succeeds, which is rethrown
 * unchanged.
 */
package com.epson.epsonnet.webapp.system.device.manager;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemSettingConstant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * 
 *	This class is used to read the Device's CSV file 
 */
public class SystemCsvReader {

	private static Logger logger = null;
	static {
		logger = EpsonNetLogger.getLogger(SystemCsvReader.class.getName());
	}

	/**
	 * Reads the data from the Devices CSV file and returns List of DeviceBeans 
	 * for Devices
	 * 
	 * @param inputStream
	 * @param encodingType
	 * @return List Devices List
	 * @throws EpsonnetAppException 
	 * @throws IOException 
	 * @throws DMCException 
	 */
	public List getDevicesFromCsvFile(InputStream inputStream, String encodingType)
			throws EpsonnetAppException, IOException, DMCException {
		logger.debug("Inside getDevicesFromCsvFile method");  //$NON-NLS-1$

		List devicesList = new ArrayList();
		BufferedReader inputStreamReader = null;
		DeviceBean dbDevice;
		// Holds the ids already accepted, so a later row with the same id is dropped and the first
		// one is kept.
		ArrayList deviceIdList = new ArrayList();
		try {
			if (encodingType == null) {
				inputStreamReader = new BufferedReader(new InputStreamReader(inputStream));
			} else {
				inputStreamReader = new BufferedReader(new InputStreamReader(inputStream, encodingType));
			}		
			boolean dataFound = true;
			boolean isFirstLine = true;
			dbDevice = null;
			while (dataFound) {
				dbDevice = new DeviceBean();
				// On the first pass this reads the header, which is then replaced by the next
				// line.
				String line = inputStreamReader.readLine();

				// The first line is the header and is skipped
				if (isFirstLine) {
					line = null;
					line = inputStreamReader.readLine();
					isFirstLine = false;
				}
				
				// An empty line ends the whole read, so any rows after a blank line are never
				// parsed.
				if ((line == null) || (line.length() == 0)) {
					dataFound = false;
					break;
				}

				Character character = new Character(',');
				// String.split drops trailing empty fields, so "12,M,,," yields 2 fields, not 5,
				// and falls into a shorter branch below.
				String[] properties = line.split(character.toString());

				int propertiesLength = properties.length-1;

				String strDevice = properties[SystemSettingConstant.INT_DEVICEID];

				dbDevice.setFunctionType(SystemSettingConstant.FUNCTION_TYPE);

				if ( strDevice != null && !strDevice.toString().equalsIgnoreCase("")) {
					// A non-numeric id throws NumberFormatException, which the general catch turns
					// into SS510.
					int deviceId = Integer.parseInt(properties[SystemSettingConstant.INT_DEVICEID]);
					if(deviceIdList.contains(new Integer(deviceId))) {
						continue;
					} else {
						dbDevice.setDeviceId(deviceId);
						deviceIdList.add(new Integer(deviceId));
					}					
				}else {
					// Rows with an empty id all get id 0 and are never checked for duplicates.
					dbDevice.setDeviceId(0);
				}
				
				// Each shorter branch fills one property fewer, so missing trailing columns leave
				// those properties unset.
				if (propertiesLength >= 5) {
					dbDevice.setModelName(properties[SystemSettingConstant.INT_MODELNAME]);
					dbDevice.setPhysicalAddress(properties[SystemSettingConstant.INT_MACADRESS]);
					dbDevice.setDeviceAddress(properties[SystemSettingConstant.INT_IPADRESS]);
					if (isIp4(properties[SystemSettingConstant.INT_IPADRESS])) {
						dbDevice.setDeviceIndex("1");
					}
					dbDevice.setNickName(properties[SystemSettingConstant.INT_NICKNAME]);
					dbDevice.setIpHostName(properties[SystemSettingConstant.INT_HOSTNAME]);
				} else if (propertiesLength >= 4) {
					dbDevice.setModelName(properties[SystemSettingConstant.INT_MODELNAME]);
					dbDevice.setPhysicalAddress(properties[SystemSettingConstant.INT_MACADRESS]);
					dbDevice.setDeviceAddress(properties[SystemSettingConstant.INT_IPADRESS]);
					if (isIp4(properties[SystemSettingConstant.INT_IPADRESS])) {
						dbDevice.setDeviceIndex("1");
					}
					dbDevice.setNickName(properties[SystemSettingConstant.INT_NICKNAME]);
				} else if (propertiesLength >= 3) {
					dbDevice.setModelName(properties[SystemSettingConstant.INT_MODELNAME]);
					dbDevice.setPhysicalAddress(properties[SystemSettingConstant.INT_MACADRESS]);
					dbDevice.setDeviceAddress(properties[SystemSettingConstant.INT_IPADRESS]);
					if (isIp4(properties[SystemSettingConstant.INT_IPADRESS])) {
						dbDevice.setDeviceIndex("1");
					}
				} else if (propertiesLength >= 2) {
					dbDevice.setModelName(properties[SystemSettingConstant.INT_MODELNAME]);
					dbDevice.setPhysicalAddress(properties[SystemSettingConstant.INT_MACADRESS]);
				} else if (propertiesLength >= 1) {
					dbDevice.setModelName(properties[SystemSettingConstant.INT_MODELNAME]);
				}				

				devicesList.add(dbDevice);

			}
			inputStreamReader.close();
		} catch (IOException exception) {
			// The original IOException is rethrown after closing; only a failure while closing is
			// wrapped as SS510.
			try {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
			} catch (IOException ioexception) {
				logger.error(EpsonNetLogger.getStackTrace(ioexception));

				EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS510", ioexception);

				EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
						"/pages/system/DevMenuSelect.jsp");

				throw epsonnetEx;
			}
			throw exception;
		} catch (Exception exception) {
			// Covers parse errors and index errors from rows with too few fields, as well as an
			// unsupported encoding name.
			logger.error(EpsonNetLogger.getStackTrace(exception));
			try {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
			} catch (IOException ioexception) {
				logger.error(EpsonNetLogger.getStackTrace(ioexception));
			}

			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS510", exception);

			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/DevMenuSelect.jsp");

			throw epsonnetEx;
		}
		return devicesList;
	}

	/**
	 * Validate the IP Address
	 * 
	 * @param deviceAddress
	 * @return true/false 
	 */
	boolean isIp4(String deviceAddress){
		try	{
			StringTokenizer st	= new StringTokenizer (deviceAddress,".");

			int	count =	0;
			while (st.hasMoreTokens()) { 
				// A fifth token rejects the address at once: "10.0.0.1.5" returns false.
				if ((++count) >	4) return false; 
				String quod	= st.nextToken(); 
				int i =	Integer.parseInt(quod);
				if ((	i <	0 || i > 255)) return false;
			} return (count ==	4);
		} catch	(NumberFormatException ex) {
			// Non-numeric parts such as "host.local" land here and give false.
			return false; 
		}
	}
}
