package com.epson.epsonnet.device.management;

import com.epson.epsonnet.communication.core.DeviceDiscovery;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This manager class holds methods , constructors and fields. This class is
 * used to do the following operations: 1. Start the device discovery. 2. Get
 * one or more devices. 3. Stop the device discovery. 4. Start the background
 * Discovery.
 */
public class DeviceManager 
{
	/**
	 * Holds what the delegate returned when discovery started. Its first element is read as the
	 * Integer context id when discovery is terminated.
	 */
	private ArrayList 		startDiscoveryResults 	= new ArrayList();
	private SearchParam 	searchParam 			= null;
	/**
	 * Replaced on each hasMoreDevices call. It starts as an empty Device, so getDevice before any
	 * discovery does not return null.
	 */
	Device device 									= new Device();
	/**
	 * False until a discovery context is obtained, and false again once no further device is
	 * returned. hasMoreDevices only queries the delegate while it is true.
	 */
	boolean 				discoveryStatus 		= false;
	/**
	 * Starts true so terminateDiscovery does nothing before a discovery has started. It also keeps
	 * the same context from being stopped twice.
	 */
	boolean 				terminateStatus 		= true;
	
	/**
	 * Loaded when the class is initialised; if the bundle cannot be found, loading DeviceManager
	 * fails with an error.
	 */
	static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.epson.epsonnet.device.common.FieldDetails");
	private  Logger logger 						= EpsonNetLogger.getLogger(this.getClass().getName());
	
	/**
	 * Starts to Discover the devices on the network based on search parameters.
	 * 
	 * @param searchParams is an object holding the details of the search parameters.
	 * @throws DMCException is thrown when an invalid parameter is passed or Failed to
	 *             initialize search parameters.
	 * @see SearchParam
	 */
	public void startDiscovery(SearchParam searchParams) throws DMCException
	{
		// A null parameter is logged and rejected with 2244 before any state is changed.
		if (searchParams != null)
		{
			this.searchParam = searchParams;
			DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
			// Validation runs before any discovery call, so an invalid parameter leaves the held
			// results and both flags untouched.
			deviceManagerDelegate.validateSearchParam(searchParam);
			deviceManagerDelegate.getDiscoveryInitializeId();
			// A context is requested while no results are held or the previous discovery has
			// ended. Otherwise the discovery is released and the flags stay as they were.
			if (startDiscoveryResults.size() == 0 || !discoveryStatus)
			{
				startDiscoveryResults = deviceManagerDelegate.getDiscoveryContextId(searchParam);
				this.discoveryStatus = true;
				this.terminateStatus = false;
			}
			else
			{
				DeviceDiscovery deviceDiscovery = new DeviceDiscovery();
				deviceDiscovery.ebDiscoveryRelease();
			}
		}
		else
		{
			logger.error(Messages.getString("2244"));
			throw new DMCException(2244, null);
		}
	}
	
	/**
	 * Gets the indication whether there are devices available on the network.
	 * 
	 * @return boolean true when there are more devices on the network and false
	 *         when there are no devices on network or after
	 *         terminateDiscovery() method called.
	 * @throws DMCException is thrown when the discovery is process is initiated
	 *             to perform or when the device management is not operated
	 *             properly.
	 * @see #terminateDiscovery()
	 */
	public boolean hasMoreDevices() throws DMCException
	{
		if (discoveryStatus)
		{
			DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
			// Each call fetches the next device and stores it for getDevice, so read getDevice
			// after every true result before calling this again.
			device = deviceManagerDelegate.discovery(startDiscoveryResults, searchParam);
			// A null device ends the iteration, and later calls return false without querying the
			// delegate unless discovery is started afresh.
			if (device == null)
			{
				discoveryStatus = false;
			}
		}
		return discoveryStatus;
	}

	/**
	 * Returns the object having the information about the device found during
	 * discovery procedure.
	 * 
	 * @return Device object having the information about the device found
	 *         during discovery.
	 * @see Device
	 */
	public Device getDevice()
	{
		// Returns the device fetched by the last hasMoreDevices call, which is null once that call
		// returned false.
		return device;
	}

	/**
	 *This method terminates discovery process before devices on
	 * network have been discovered by EpsonNet DMC or before the process
	 * completed.
	 * 
	 * @throws DMCException is thrown when the discovery is process is initiated to perform
	 *             or if the device management is not operated properly.
	 */
	public void terminateDiscovery() throws DMCException
	{
		if (!terminateStatus){
			DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
			// The context id is the first element returned when discovery started.
			int discoveryContextId = ((Integer) startDiscoveryResults.get(0)).intValue();
			deviceManagerDelegate.stopDiscovery(discoveryContextId);
			discoveryStatus = false;
			terminateStatus = true;
		}
	}

	/**
	 * Starts the Background Discovery.
	 * 
	 * @param searchParams is an object holding the details of the search parameters.
	 * @throws DMCException is thrown when an invalid parameter is passed or Failed to
	 *             initialize search parameters.
	 * @see SearchParam
	 */
	public void startBackgroundDiscovery(SearchParam searchParams) throws DMCException
	{
		if (searchParams != null)
		{
			this.searchParam = searchParams;
			DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
			// Background discovery leaves the flags and held results alone, so hasMoreDevices and
			// terminateDiscovery are unaffected by it.
			deviceManagerDelegate.backgroundDiscovery(searchParam);
		}
		else
		{
			logger.error(Messages.getString("2244"));
			throw new DMCException(2244, null);
		}

	}

	/**
	 *This method register the devices.Devices can be registered explicitly by
	 * calling this method by specifying Device IDs which are to be register.
	 * 
	 * @param listDeviceIds is an list of Ids of devices to register.
	 * @throws DMCException is thrown when the deviceIDs are not valid or the
	 *             database contains no devices or connection problem while
	 *             registering a device.
	 */
	public void registerDevices(Set listDeviceIds) throws DMCException
	{
		// Ids are checked for format first, then for existence. The delegate receives the list of
		// ids that were found to exist.
		ArrayList arrayRegisterDevices = validateDeviceIds(listDeviceIds);
		arrayRegisterDevices = getNonExistingDevices(arrayRegisterDevices);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.setRegisterDevices(arrayRegisterDevices);
	}

	/**
	 *This method register the devices, when the devices are not found during discovery.
	 *
	 * @param uploadRegisterDevices is a list of devices to register.
	 * @return Map Error Status with DeviceIds
	 * @throws DMCException is thrown when the list is null or empty or a
	 *             problem occurs while registering a device.
	 *             @see Device
	 */

	public Map registerDeviceDetails(ArrayList uploadRegisterDevices) throws DMCException
	{
		validateDeviceList(uploadRegisterDevices);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		return deviceManagerDelegate.setRegisterUploadDevices(uploadRegisterDevices);
	}

	/**
	 * This method merges the devices specified in deviceIds using the
	 * parentDeviceId as the master device.
	 * @param listDeviceIds is an list of Ids of devices to merge.
	 * @param parentDeviceId is an Id of device for which merge is to be performed.
	 * @throws DMCException is thrown if the device Ids specified in list are
	 *             not valid or the ParentDeviceId specified is not present in
	 *             the list of device Ids to Merge.
	 */
	public void merge(Set listDeviceIds, int parentDeviceId)
			throws DMCException
	{
		ArrayList arrayListDevices = null;
		// A single id is rejected with 2018 before any other check. A null or empty set falls
		// through to 2014 in validateDeviceIds.
		if (listDeviceIds != null && listDeviceIds.size() == 1)
		{
			throw new DMCException(2018, null);
		}
		arrayListDevices = validateDeviceIds(listDeviceIds);
		arrayListDevices = getNonExistingDevices(arrayListDevices);
		// The parent is checked only after every id is known to exist, so missing ids are reported
		// ahead of a bad parent.
		if (parentDeviceId < 0)
		{
			throw new DMCException(2016, new Object[] { ""	+ parentDeviceId });
		}
		// A positive parent must be one of the ids being merged; zero means the parent is chosen
		// here.
		if (parentDeviceId > 0)
		{
			if (!arrayListDevices.contains(new Integer(parentDeviceId)))
			{
				throw new DMCException(2015, new Object[] { "" + parentDeviceId });
			}
		}
		else
		{
			// no parent given: the lowest device id becomes the parent
			Collections.sort(arrayListDevices);
			// Sorting reorders the list in place, so the delegate also receives the ids in
			// ascending order. For example, ids 7, 3 and 9 give parent 3.
			parentDeviceId = Integer.parseInt(arrayListDevices.get(0).toString());
		}
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.setMergeDevices(arrayListDevices, parentDeviceId);
	}

	/**
	 * This method merges all devices in the database.
	 * 
	 * @throws DMCException is thrown if invalid devices are to be merged upon or if
	 *             database contains no devices to merge.
	 */
	public void autoMerge() throws DMCException {

		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.setAutoMergeDevices();
	}

	/**
	 * Returns list of all devices from the database.
	 * 
	 * @return list of all devices having details of devices found during
	 *         discovery process.
	 * @throws DMCException is thrown if the list is null or contains no devices.
	 */
	public List getAllDevices() throws DMCException
	{

		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		ArrayList allDevices = deviceManagerDelegate.getAllDevices();
		// An empty result is thrown as 2058 rather than returned, so callers never receive an
		// empty list.
		validateDeviceList(allDevices);
		return allDevices;
	}
	
	/**
	 * Returns list of all connect type devices from the database.
	 * 
	 * @return list of all connect type device details of devices found during
	 *         discovery process.
	 * @throws DMCException is thrown if the list is null or contains no devices.
	 */
	public List getAllDeviceWithConnectType(int connectType) throws DMCException
	{

		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		ArrayList allDevices = deviceManagerDelegate.getAllDeviceWithConnectType(connectType);
		validateDeviceList(allDevices);
		return allDevices;
	}

	/**
	 * Returns list of all devices from the database by their current state.
	 * 
	 * @param strDeviceState is a state of the device to search.
	 * @return list of all devices having a state as filter condition. during the
	 *         discovery process.
	 * @throws DMCException is thrown if a device state is not specified or if a device
	 *             state is not valid or if a device state is DELETE.
	 */
	public List getAllDevices(String strDeviceState) throws DMCException
	{

		// The state is matched case-insensitively but not trimmed, so a value with surrounding
		// spaces fails with 2020.
		if (strDeviceState != null && !"".equalsIgnoreCase(strDeviceState))
		{
			if (!strDeviceState.equalsIgnoreCase("DELETE")
					&& !strDeviceState.equalsIgnoreCase("DISCOVER")
					&& !strDeviceState.equalsIgnoreCase("REGISTER")
					&& !strDeviceState.equalsIgnoreCase("UNREGISTER"))
			{
				throw new DMCException(2020, new Object[] { strDeviceState });
			}
			// DELETE passes the first check and is then refused separately with 2236, so deleted
			// devices cannot be listed here.
			if (strDeviceState.equalsIgnoreCase("DELETE"))
			{
				throw new DMCException(2236, null);
			}
		}
		else
		{
			throw new DMCException(2019, null);
		}
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		// The delegate gets the upper-case form, so "register" is passed as "REGISTER".
		ArrayList allDevices = deviceManagerDelegate.getAllDevices(strDeviceState.toUpperCase());
		validateDeviceList(allDevices);
		return allDevices;

	}

	/**
	 * Returns the detailed information of discovered device as a whole by any
	 * device ID of the devices merged.
	 * 
	 * @param deviceId is an Id of the device for which the details are to be get.
	 * @return Device object having the information of corresponding deviceId.
	 * @throws DMCException is thrown if the device details could not be read.
	 */
	public Device getDevice(int deviceId) throws DMCException
	{

		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		return deviceManagerDelegate.getDevice(deviceId);
	}

	/**
	 * This method returns all the merged-devices stored in the database.
	 * 
	 * @return List of Merge Device Ids
	 * @throws DMCException is thrown if no merged devices are present in the database.
	 */
	public List getAllMergedDevices() throws DMCException
	{
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		ArrayList allDevices = deviceManagerDelegate.getAllMergeDevices();
		validateDeviceList(allDevices);
		return allDevices;
	}

	/**
	 * This method returns all merged-devices by device Id
	 * 
	 * @param deviceId is an Id of device for which  corresponding mergedDevices are to be get.
	 * @return List of merge device ids
	 * @throws DMCException is thrown if no merge devices for a particular device Id.
	 *             
	 */
	public List getMergedDevices(int deviceId) throws DMCException
	{
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		ArrayList allDevices = deviceManagerDelegate.getMergeDevices(deviceId);
		validateDeviceList(allDevices);
		return allDevices;
	}

	/**
	 * Change the state of one or more devices and
	 * <code>deviceState</code> specifies the new device state.
	 * 
	 * @param listDeviceIds is a list of IDs of the devices.
	 * @param strDeviceState is a string representation of device state to change.
	 * @throws DMCException is thrown when the device IDs are not valid or a problem
	 *             while updating the database.
	 * 
	 */
	public void setState(Set listDeviceIds, String strDeviceState) throws DMCException
	{
		ArrayList arrayDeviceIds = new ArrayList();
		// Unlike getAllDevices, the state is trimmed before checking, and DELETE is accepted here.
		if (strDeviceState != null && !"".equalsIgnoreCase(strDeviceState.trim()))
		{
			if (!strDeviceState.trim().equalsIgnoreCase("DELETE")
					&& !strDeviceState.trim().equalsIgnoreCase("DISCOVER")
					&& !strDeviceState.trim().equalsIgnoreCase("REGISTER")
					&& !strDeviceState.trim().equalsIgnoreCase("UNREGISTER"))
			{
				throw new DMCException(2020, new Object[] { strDeviceState });
			}
		}
		else
		{
			throw new DMCException(2019, null);
		}
		// The state is checked before the ids, so an invalid state is reported even when the ids
		// are also bad.
		arrayDeviceIds = validateDeviceIds(listDeviceIds);
		arrayDeviceIds = getNonExistingDevices(arrayDeviceIds);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.changeDeviceState(arrayDeviceIds, strDeviceState.trim().toUpperCase());

	}

	/**
	 * Inserts the specified dynamic properties.
	 * 
	 * @param listDeviceIds is an Id of the discovered device.
	 * @param dynamicProperties is a hash map holding the dynamic property information.
	 * @throws DMCException is thrown when a dynamic property hash parameter is null or
	 *             when the connection to the database could not be established.
	 *             
	 */
	public void insertDynamicProperties(Set listDeviceIds, HashMap dynamicProperties)
			throws DMCException
	{
		ArrayList arrayDeviceIds = null;
		// Ids are validated and checked for existence before the properties, so id errors are
		// reported first.
		arrayDeviceIds = validateDeviceIds(listDeviceIds);
		arrayDeviceIds = getNonExistingDevices(arrayDeviceIds);
		validateDynamicProperties(dynamicProperties);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.insertDynamicProperties(arrayDeviceIds, dynamicProperties);
	}

	/**
	 * Removes specified dynamic properties.
	 * 
	 * @param listDeviceIds is an Id of the discovered devices.
	 * @param keyList is  list of keys for the dynamic properties.
	 * @throws DMCException is thrown if the connection to the database is not established or keyList is null.
	 * 
	 */
	public void removeDynamicProperties(Set listDeviceIds, Set keyList)
			throws DMCException
	{
		ArrayList arrayDeviceIds = null;
		arrayDeviceIds = validateDeviceIds(listDeviceIds);
		arrayDeviceIds = getNonExistingDevices(arrayDeviceIds);
		// Keys are checked only after the ids are known to exist.
		ArrayList arrayKeyList = validateDynamicPropertyKey(keyList);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.removeDynamicProperties(arrayDeviceIds, arrayKeyList);
	}

	/**
	 * Removes all dynamic properties for the specified Device.
	 * 
	 * @param listDeviceIds is an list of discovered devices.
	 * @throws DMCException is thrown if any connection problem while accessing the
	 *             database.
	 * 
	 */
	public void removeDynamicProperties(Set listDeviceIds) throws DMCException
	{
		ArrayList arrayDeviceIds = null;
		arrayDeviceIds = validateDeviceIds(listDeviceIds);
		arrayDeviceIds = getNonExistingDevices(arrayDeviceIds);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.removeDynamicProperties(arrayDeviceIds);
	}

	/**
	 * Updates given dynamic properties.Adds the dynamic properties if it not
	 * already exists
	 * 
	 * @param listDeviceIds is an list of IDs of discovered devices.
	 * @param dynamicProperties is a hash map used for holding dynamic properties.
	 * @throws DMCException is thrown if the dyanamicPropertyes hash is null or the
	 *             connection to the database is not established.
	 */
	public void updateDynamicProperties(Set listDeviceIds, HashMap dynamicProperties)
			throws DMCException
	{
		ArrayList arrayDeviceIds = null;
		arrayDeviceIds = validateDeviceIds(listDeviceIds);
		arrayDeviceIds = getNonExistingDevices(arrayDeviceIds);
		validateDynamicProperties(dynamicProperties);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.updateDynamicProperties(arrayDeviceIds, dynamicProperties);
	}
	
	/**
	 * Sets the given Device connection type
	 * 
	 * @param listDeviceIds is an list of IDs of discovered devices.
	 * @param connectType is a connect type for device.
	 * @throws DMCException is thrown if the device IDs are not valid or do not exist.
	 */
	public void setDeviceConnectInfo(Set listDeviceIds, int connectType)
		throws DMCException
	{
		ArrayList listOfDeviceIds = null;
		listOfDeviceIds = validateDeviceIds(listDeviceIds);		
		listOfDeviceIds = getNonExistingDevices(listOfDeviceIds);
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		deviceManagerDelegate.setDeviceConnectInfo(listOfDeviceIds,connectType);
	}
	
	
	/**
	 * Converts each element's string form to an Integer. Null, non-numeric and non-positive
	 * entries are collected and reported together with 2063, and a null or empty set raises 2014.
	 */
	private ArrayList validateDeviceIds(Set listDeviceIds) throws DMCException
	{
		ArrayList list = new ArrayList();
		String strDeviceId 			= "";
		String invalidDeviceId 		= "";
		ArrayList 	invalidList 	= new ArrayList();
		if (listDeviceIds != null && listDeviceIds.size() > 0)
		{
			Iterator iterator = listDeviceIds.iterator();
			Object value;
			boolean flag;
			while (iterator.hasNext())
			{
				flag = true;
				value = iterator.next();

				if (value != null)
				{
					strDeviceId = value.toString();
					try
					{
						// Strings such as "12" and Integer values are both accepted, since only
						// the toString form is parsed.
						list.add(new Integer(Integer.parseInt(strDeviceId)));
					}
					catch (NumberFormatException nfe)
					{
						invalidList.add(value);
						flag = false;
					}
					if (flag == true)
					{
						// Zero and negative ids parse but are still collected as invalid. For
						// example, entries 5, "x" and -2 fail with "x,-2", in set iteration order.
						if (Integer.parseInt(strDeviceId) <= 0)
						{
							invalidList.add(value);
						}
					}
				}
				else
				{
					// A null entry appears in the message as the text "null".
					invalidList.add(value + "");
				}
			}

			// collect all invalid ids into one comma separated message
			int length = invalidList.size();
			if (length > 0)
			{
				for (int i = 0; i < length; i++)
				{
					if (i == length - 1)
					{
						invalidDeviceId = invalidDeviceId
								+ invalidList.get(i);
					}
					else
					{
						invalidDeviceId = invalidDeviceId
								+ invalidList.get(i) + ",";
					}
				}
				if(!invalidDeviceId.equalsIgnoreCase(""))
				{
					throw new DMCException(2063, new Object[] { invalidDeviceId });
				}
				else
				{
					return list;
				}
			}
		}
		else
		{
			throw new DMCException(2014, null);
		}
		return list;
	}

	/**
	 * Turns a null result into 2025 and an empty one into 2058, so the list getters only return
	 * lists with at least one entry.
	 */
	private void validateDeviceList(ArrayList list) throws DMCException
	{
		if (list == null)
		{
			throw new DMCException(2025, null);
		}
		if (list.size() == 0)
		{
			throw new DMCException(2058, null);
		}
		
	}
	
	/**
	 * Requires a non-empty map whose keys are non-null, not blank after trimming, and mapped to a
	 * non-null value. Failures raise 2021, 2023 or 2024.
	 */
	private void validateDynamicProperties(HashMap dynamicProperties) throws DMCException
	{
		
		Set keys;
		Iterator iteratorKey;
		Object key;
		Object value;
		if (dynamicProperties == null || dynamicProperties.size() < 1)
		{
			
			throw new DMCException(2021, null);
		}
		else
		{
			keys = dynamicProperties.keySet();
			iteratorKey = keys.iterator();
			while (iteratorKey.hasNext())
			{
				key = iteratorKey.next();
				if (key == null)
				{
					throw new DMCException(2023, null);
				}
				else
				{
					if (key.toString().trim().equalsIgnoreCase(""))
					{
						throw new DMCException(2023, null);
					}
					else
					{
						// The value is read by the key's string form, so a key that is not a
						// String usually finds nothing here and fails with 2024.
						value = dynamicProperties.get(key.toString());
						if (value == null)
						{
							throw new DMCException(2024, new Object[] { key });
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the keys' untrimmed string forms in set iteration order. A null or empty set raises
	 * 2021, and a null or blank key raises 2023.
	 */
	private  ArrayList validateDynamicPropertyKey(Set keyList) throws DMCException
	{
		Iterator iteratorKeys;
		Object value;
		String key 						= null;
		ArrayList arrayKeyList 			= new ArrayList();
			if (keyList == null || keyList.size() < 1)
			{
				throw new DMCException(2021, null);
			}
			else
			{
				iteratorKeys = keyList.iterator();
				while(iteratorKeys.hasNext())
				{
					value = iteratorKeys.next();
					if(value==null)
					{
						throw new DMCException(2023, null);
					}
					else
					{
						key = value.toString();
						if (key.trim().equalsIgnoreCase(""))
						{
							throw new DMCException(2023, null);
						}
					}
					arrayKeyList.add(key);
				}
			}
		
		return arrayKeyList;
	}

	/**
	 * Removes every existing id from the passed list in place, so that list holds only the missing
	 * ids afterwards. Any missing id raises 2062 listing them; for example, ids 4, 5 and 6 with 4
	 * and 6 existing fail with "5". Otherwise the delegate's list of existing ids is returned, not
	 * the argument.
	 */
	private ArrayList getNonExistingDevices(ArrayList listDeviceIds) throws DMCException
	{
		String nonExists = "";
		DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
		ArrayList existDeviceIds = deviceManagerDelegate.getExistingDevices(listDeviceIds);
		
		// whatever remains in listDeviceIds afterwards does not exist
		int length = existDeviceIds.size();
		for(int i=0;i<length;i++)
		{
			if (listDeviceIds.contains(existDeviceIds.get(i)))
			{
				// The raw list yields an Object, so this removes the matching id rather than the
				// element at an index.
				listDeviceIds.remove(existDeviceIds.get(i));
			}
		}
		
		int leng = listDeviceIds.size();
		if (leng>0)
		{
			for (int i=0;i<leng;i++)
			{
				if (i==leng-1)
				{
					nonExists = nonExists+listDeviceIds.get(i).toString();
				}
				else
				{
					nonExists = nonExists+listDeviceIds.get(i).toString()+",";
				}
			}
			
			if(!nonExists.equalsIgnoreCase(""))
			{
				throw new DMCException(2062, new Object[] { nonExists });
			}
			else
			{
				return existDeviceIds;
			}
		}
		else
		{
			return existDeviceIds;
		}	
	}
	
}
