/*
 * Holds the settings of a printed-pages monitor: timer ID, name, description, and lists of device
 * and group entries, with the fixed type code 'P'. The public constructor runs validate first.
 * Validate throws a DMCException for a non-positive timer ID, for a name or description longer
 * than the limits parsed from MonitorManager.RESOURCE_BUNDLE, or when there are no devices and no
 * groups. Only after that are the fields filled, with the sets copied into lists by change. The
 * package-private constructor goes through the setters instead, and both lists stay empty until
 * setListOfDevices and setGroupID are called.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Monitor stragegy for Printed pages  (class implements the IMonitorFunctionData) 
 * 
 *
 */
public class PrintedPagesMonitorFunctionData implements IMonitorFunctionData
{
	private static final char PRINTED_SHEETS = 'P';

	private boolean log = true;

	private String monitorName = "";

	private String description = "";

	/**
	 * Stays 0 after the public constructor; only setMonitorID changes it.
	 */
	private int monitorID = 0;

	private int timerID = 0;

	private ArrayList groupList = new ArrayList();

	private boolean notification = false;

	private ArrayList deviceList = new ArrayList();

	private Logger logger = null;

	/**
	 * Constructs a new PrintedPagesMonitorFunctionData object with the specified parameters.
	 * @param timerID
	 * @param monitorName
	 * @param description
	 * @param devices
	 * @param groups
	 */
	public PrintedPagesMonitorFunctionData(int timerID, String monitorName, String description, Set devices, Set groups)
		throws DMCException
	{
		logger = EpsonNetLogger.getLogger(getClass().getName());

		if (!validate(timerID, monitorName, description, devices, groups))
		{
			return;
		}

		this.timerID = timerID;
		this.monitorName = monitorName;

		if (description != null)
		{
			this.description = description;
		}

		if (devices != null)
		{
			this.deviceList = change(devices);
		}

		if (groups != null)
		{
			this.groupList = change(groups);
		}

	}

	/**
	 * Skips validate, so no device or group check is done here; each setter enforces its own rule,
	 * so a timerID of 0 throws 2540 from setTimerID after the monitor ID has already been stored.
	 */
	PrintedPagesMonitorFunctionData(int monitorID,
									int timerID,
									String monitorName,
									String description)throws DMCException
	{
		logger = EpsonNetLogger.getLogger(getClass().getName());
		
		setMonitorID(monitorID);
		setTimerID(timerID);
		setMonitorName(monitorName);
		setDescription(description);

	}

	public String getMonitorName()
	{

		return monitorName;

	}

	/**
	 * The maximum name length is read from the monitor resource bundle.
	 * 
	 */
	public void setMonitorName(String monitorName) throws DMCException
	{

		if (monitorName == null)
		{
			monitorName = "";
		}


		// The limit is the bundle's MF_MonitorName value, trimmed and parsed as an int, and a
		// non-numeric value makes parseInt throw NumberFormatException. A name exactly at the
		// limit is accepted; a longer one throws 2541.
		if (monitorName.length() > Integer.parseInt(
				MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorName").toLowerCase().trim()))
		{

			logger.error(Messages.getString("2541"));
			throw new DMCException(2541, null);

		}

		this.monitorName = monitorName;

	}

	public String getDescription()
	{

		return description;

	}

	/**
	 * The maximum description length is read from the monitor resource bundle.
	 * 
	 */
	public void setDescription(String description) throws DMCException
	{

		if (description == null)
		{
			description = "";
		}

		if (description.length() > Integer.parseInt(
				MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorDescription").toString().trim()))
		{

			logger.error(Messages.getString("2542"));
			throw new DMCException(2542, null);

		}

		this.description = description;

	}

	/**
	 * Returns the held list itself, not a copy, so changes a caller makes show up in this object.
	 */
	List getListOfDevices()
	{

		return deviceList;

	}

	public boolean isLogOn()
	{

		return log;
	}

	public void setLog(boolean log)
	{

		this.log = log;
	}

	public char getMonitorType()
	{

		return PRINTED_SHEETS;

	}

	public List getGroupID()
	{
		return groupList;
	}

	/**
	 * Copies the set's elements into a new list in the set's iteration order, so later changes to
	 * the set do not reach the list.
	 */
	private ArrayList change(Set devSet)
	{

		Iterator iterator = devSet.iterator();
		ArrayList list = new ArrayList();

		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			list.add(obj);
		}

		return list;

	}

	public int getMonitorID()
	{

		return monitorID;

	}

	void setMonitorID(int monitorID)
	{

		this.monitorID = monitorID;

	}

	void setListOfDevices(ArrayList deviceList) throws DMCException

	{

		// Stores the given list reference as is, with no check; a null list is kept as null.
		this.deviceList = deviceList;

	}

	void setGroupID(ArrayList groupList) throws DMCException
	{

		this.groupList = groupList;

	}

	/**
	 * Checks the timer ID, the name and description lengths against the resource bundle
	 * limits, and that at least one device or group is given.
	 *
	 */
	boolean validate(int timerID, String monitorName, String description, Set devices, Set groups)
		throws DMCException
	{

		int devSize = 0;
		int grpSize = 0;

		if (devices != null)
		{
			devSize = devices.size();
		}

		if (groups != null)
		{
			grpSize = groups.size();
		}

		if (monitorName == null)
		{
			monitorName = "";

		}

		if (description == null)
		{
			description = "";
		}

		if (timerID <= 0)
		{
			Object[] obj =
			{
				new Integer(timerID)
			};
			logger.error(Messages.getString("2540"));
			throw new DMCException(2540, obj);

		}

		if (monitorName.length() > Integer.parseInt(
				MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorName").toString().trim()))
		{

			logger.error(Messages.getString("2541"));
			throw new DMCException(2541, null);
		}


		if (description.length() > Integer.parseInt(
				MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorDescription").toString().trim()))
		{

			logger.error(Messages.getString("2542"));
			throw new DMCException(2542, null);
		}


		// Null sets count as size 0, so the size test alone covers both cases: an empty device set
		// with null groups gives sizes 0 and 0 and throws 2546, while one device with null groups
		// passes.
		if ((devices == null && groups == null) || (devSize == 0 && grpSize == 0))
		{

			// devices and groups cannot be null or empty simultaneously
			logger.error(Messages.getString("2546"));
			throw new DMCException(2546, null);

		}


		return true;

	}

	/**
	 * Each entry's toString is parsed as an int device ID, and a non-numeric entry makes parseInt
	 * throw. A non-positive ID stops the loop and ends in 2536. A device that DeviceManager does
	 * not return, or whose state is UNREGISTER, DISCOVER or DELETE, throws 2545 with its ID at
	 * once. True is returned only when every ID passes.
	 */
	private boolean isRegistered(List deviceList) throws DMCException
	{

		boolean result = true;

		DeviceManager dm = new DeviceManager();

		Device device;

		for (Iterator iter = deviceList.iterator(); iter.hasNext();)
		{
			int deviceID = Integer.parseInt(iter.next().toString());

			if (deviceID <= 0)
			{
				result = false;
				break;
			}

			else
			{


				device = dm.getDevice(deviceID);

				if (device == null ||
					(device.getDeviceState().equals("UNREGISTER") ||
					 device.getDeviceState().equals("DISCOVER") ||
					 (device.getDeviceState()).equals("DELETE")))
				{
					Object[] obj =
					{
						new Integer(deviceID)
					};
					logger.error(Messages.getString("2545"));
					throw new DMCException(2545, obj);

				}

			}

		}

		if (!result)
		{
			logger.error(Messages.getString("2536"));
			throw new DMCException(2536, null);
		}

		return result;
	}

	/**
	 * @return Returns the timerID.
	 */
	public int getTimerID()
	{
		return timerID;
	}

	/**
	 * @param timerID The timerID to set.
	 */
	public void setTimerID(int timerID) throws DMCException
	{
		// Zero and negative values are rejected with 2540 and leave the old timer ID; unlike
		// validate, no value is attached to the exception.
		if (timerID > 0)
		{
			this.timerID = timerID;
		}
		else
		{
			logger.error(Messages.getString("2540"));
			throw new DMCException(2540, null);
		}
	}





}
