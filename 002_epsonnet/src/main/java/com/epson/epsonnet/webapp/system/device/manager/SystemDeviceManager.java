/*
 * Stores and restores a user's device-search conditions, reads device lists from CSV, reads size
 * limits and group names from configuration, and searches registered devices. saveSearch writes
 * search conditions as rows under a user key and replaces them all in one transaction;
 * getSearchCreteria reads them back with the same key. The three device searches pick an SQL map
 * statement from the SearchBean criteria, with checkSearchProperty turning the criteria into a
 * parameter map. Each of them then fills in every returned DeviceBean the same way: group name,
 * localized color label, image URL and target page by connection state. Failures are logged, sent
 * to an error page through EpsonnetAppUtil and rethrown as EpsonnetAppException with code SS100.
 */
package com.epson.epsonnet.webapp.system.device.manager;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.SearchBean;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsConstant;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.device.beans.DeviceDiscoveryBean;
import com.epson.epsonnet.webapp.system.device.beans.DeviceSearhData;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * This class takes care of save, searching and retriving the search
 * information, restores it.
 */
public class SystemDeviceManager {
	/**
	 * Shared SQL map client, set by the constructor; every query and the transaction in saveSearch
	 * go through it.
	 */
	private SqlMapClient sqlMap = null;

	private static Logger logger = Logger.getLogger(SystemDeviceManager.class);

	/**
	 * Screen labels for each device's color/mono value, looked up as "ss.devicelist." plus the
	 * stored value; the bundle is loaded when the class is initialised, so a missing bundle makes
	 * the class fail to load.
	 */
	private static ResourceBundle screenLabel = ResourceBundle
	.getBundle("com.epson.epsonnet.webapp.resources.system.Screen_Label");

	public SystemDeviceManager() {
		// Each instance takes its client from EpsonNetSqlMap once, at construction.
		sqlMap = EpsonNetSqlMap.getSqlMap();

	}

	/**
	 * 
	 * 
	 * This method is used for search new devices by /unregistered devices by
	 * network address/subnet mask. The user inputs all the search criteria and
	 * the same are stored in the Database. And the next time user launches
	 * search page, this search information is restored.
	 * @param searchUnReg 
	 * @param searchLocal 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public void saveSearch(int searchLocal, int searchUnReg ,
			List listNetworkAddress, List listSubnetMask, Set setIPAddress,
			int key)
	throws EpsonnetAppException {
		logger.debug(" Inside Savesearch Method");
		DeviceSearhData deviceSearhData = null;
		Iterator networkAddressIterator = null;
		Iterator ipAddressIterator = null;
		Iterator subnetmaskIterator = null;
		// The rows to write are built in full before the transaction starts, so no database work
		// happens while the input lists are read.
		List listDeviceSearchCondition = new ArrayList();
		try {
			// One row is made per network address, IP addresses are paired with those rows in
			// order, and any IPs left over get rows of their own. Example: networks [A, B], masks
			// [M1, M2] and IPs {X, Y, Z} give rows (A, M1, X), (B, M2, Y) and (Z), each with the
			// key and both flags; which IP pairs with which network follows the Set's iteration
			// order.
			if ((listNetworkAddress != null && listNetworkAddress.size() > 0)
					|| (listSubnetMask != null && listSubnetMask.size() > 0)
					|| (setIPAddress != null && setIPAddress.size() > 0)) {
				if (listNetworkAddress != null
						&& listNetworkAddress.size() > 0) {
					networkAddressIterator = listNetworkAddress
					.iterator();
				}
				if (listSubnetMask != null && listSubnetMask.size() > 0) {
					subnetmaskIterator = listSubnetMask.iterator();
				}
				if (setIPAddress != null && setIPAddress.size() > 0) {
					ipAddressIterator = setIPAddress.iterator();
				}
				while (networkAddressIterator != null
						&& networkAddressIterator.hasNext()) {
					deviceSearhData = new DeviceSearhData();
					String networkAddress = (String) networkAddressIterator
					.next();
					// The subnet list is walked in step with the network list, so the i-th mask is
					// stored with the i-th network address.
					String subnetMask = (String) subnetmaskIterator.next();

					deviceSearhData.setKey(key);
					deviceSearhData.setSearchLocal(searchLocal);
					deviceSearhData.setSerachUnReg(searchUnReg);
					deviceSearhData.setNetworkAddress(networkAddress);
					deviceSearhData.setSubnetMask(subnetMask);
					// Attaches one IP to this network row while any remain, so IPs are used up
					// here before the second loop runs.
					if (ipAddressIterator != null
							&& ipAddressIterator.hasNext()) {
						String ipAddress = (String) ipAddressIterator.next();
						deviceSearhData.setIpAddress(ipAddress);
					}

					listDeviceSearchCondition.add(deviceSearhData);
				}
				// IPs left after the network rows, or all of them when no network address was
				// given, each become a row holding only the key, the flags and the IP.
				while (ipAddressIterator != null
						&& ipAddressIterator.hasNext()) {

					deviceSearhData = new DeviceSearhData();
					String ipAddress = (String) ipAddressIterator.next();

					deviceSearhData.setKey(key);
					deviceSearhData.setSearchLocal(searchLocal);
					deviceSearhData.setSerachUnReg(searchUnReg);
					deviceSearhData.setIpAddress(ipAddress);
					listDeviceSearchCondition.add(deviceSearhData);
				}
			} else {
				// With no addresses at all, one row still stores the key and both flags, so those
				// choices can be restored next time.
				deviceSearhData = new DeviceSearhData();
				deviceSearhData.setKey(key);
				deviceSearhData.setSearchLocal(searchLocal);
				deviceSearhData.setSerachUnReg(searchUnReg);
				listDeviceSearchCondition.add(deviceSearhData);
			}

			// The delete and the inserts run in one transaction, so the user's old conditions are
			// replaced as a whole; if an insert fails, nothing is committed.
			sqlMap.startTransaction();
			// delete all the Search data which is having the user key
			sqlMap.delete("deleteSearchCondition", key);
			// insert the Search data which is having the user key
			Iterator iterator = listDeviceSearchCondition.iterator();
			while (iterator.hasNext()) {
				DeviceSearhData searhData = (DeviceSearhData) iterator.next();
				sqlMap.insert("insertSearchCondition", searhData);
			}

			// Commit comes first; ending the transaction without it would roll the delete and
			// inserts back.
			sqlMap.commitTransaction();
			sqlMap.endTransaction();
		} catch (SQLException ex) {
			logger.error("SQLException Occurred ", ex);

			// Ends the open transaction and discards the uncommitted changes; if that fails, the
			// helper's own exception and error page replace the ones below.
			endTransaction();
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * Ends the current transaction on error paths; a failure here is logged and rethrown as SS100,
	 * with the network view page as the error page.
	 */
	private void endTransaction() throws EpsonnetAppException {
		try {
			sqlMap.endTransaction();
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,"/pages/system/NetworkView.jsp");
			throw epsonnetAppException;
		}
	}

	/**
	 * 
	 * This method returns the first ip address set in the
	 * DeviceDiscoveryBean and clears it in the bean.
	 * 
	 * 
	 * @return the first non-null ip address, or null if none is set
	 */
	public String setIpaddres(DeviceSearhData deviceSearhData,
			DeviceDiscoveryBean deviceSearchBean) {
		// Checks slots 1 to 5 in order and clears the slot it returns, so repeated calls drain the
		// slots one at a time. For example, with only slots 2 and 4 set, the first call returns
		// slot 2, the second slot 4 and the third null. Only null counts as unset, so an empty
		// string is returned like any other address.
		logger.debug(" Inside setIpaddres Method");
		String ipAddress = null;
		if (deviceSearchBean.getIpAddress1() != null) {
			ipAddress = deviceSearchBean.getIpAddress1();
			deviceSearchBean.setIpAddress1(null);
			return ipAddress;
		}
		if (deviceSearchBean.getIpAddress2() != null) {
			ipAddress = deviceSearchBean.getIpAddress2();
			deviceSearchBean.setIpAddress2(null);
			return ipAddress;
		}
		if (deviceSearchBean.getIpAddress3() != null) {
			ipAddress = deviceSearchBean.getIpAddress3();
			deviceSearchBean.setIpAddress3(null);
			return ipAddress;
		}
		if (deviceSearchBean.getIpAddress4() != null) {
			ipAddress = deviceSearchBean.getIpAddress4();
			deviceSearchBean.setIpAddress4(null);
			return ipAddress;

		}
		if (deviceSearchBean.getIpAddress5() != null) {
			ipAddress = deviceSearchBean.getIpAddress5();
			deviceSearchBean.setIpAddress5(null);
			return ipAddress;

		}
		return ipAddress;
	}

	/**
	 * Returns an empty list of devices.
	 * @return ArrayList 
	 */
	public ArrayList csvReader() {
		// Each call returns a new, empty list; no file is read.
		ArrayList arrayList_device_modelName = new ArrayList();
		return arrayList_device_modelName;
	}

	/**
	 * This method gets the last user saved search conditions.
	 * @return
	 * @throws EpsonnetAppException 
	 */
	public List getSearchCreteria(int searchKey) throws EpsonnetAppException {

		logger.debug(" Inside getSearchCreteria Method");
		List searchConditionList = null;
		DeviceSearhData deviceSearhData = null;
		try {

			// Reads back the conditions that saveSearch stored under this key.
			searchConditionList = sqlMap.queryForList(
					"selectSearchCondition", searchKey);

		} catch (SQLException ex) {
			logger.error("SQLException Occurred ", ex);

			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		// queryForList gives an empty list, not null, when nothing was saved under the key.
		return searchConditionList;

	}

	/**
	 * Get the Device List which is from the CSV File.
	 * @throws EpsonnetAppException 
	 */
	public List getDeviceList(InputStream inputStream, String encodingType) throws EpsonnetAppException {
		logger.debug("Inside getDeviceList Method");
		List devicesList = null;
		try {
			// Parsing is delegated to SystemCsvReader; its I/O errors and device errors are both
			// turned into SS100, with the cause kept.
			SystemCsvReader systemCsvReader = new SystemCsvReader();
			devicesList = systemCsvReader.getDevicesFromCsvFile(inputStream,
					encodingType);
		} catch (IOException ioException) {
			logger.error(EpsonNetLogger.getStackTrace(ioException));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ioException);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}catch (DMCException dmcException) {
			logger.error(EpsonNetLogger.getStackTrace(dmcException));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", dmcException);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return devicesList;

	}

	/**
	 * Get the Maximum Batch Size that is retrieved from Properties File.
	 * @return
	 * @throws EpsonnetAppException 
	 */
	public int getMaxBatchSize() throws EpsonnetAppException {
		logger.debug("Inside getMaxBatchSize Method");
		int maxBatchSize = 0;
		try {
			// Any failure is turned into SS100. This includes a missing or non-numeric
			// maxBatchSize value, since Integer.parseInt throws NumberFormatException for those
			// and also for null.
			maxBatchSize = Integer.parseInt(SystemConfigLoader
					.getScreenLabelData("maxBatchSize"));
			logger.debug("max Batch Size is ..." + maxBatchSize);

		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return maxBatchSize;
	}

	/**
	 * Get the MaxFileSize returns as int.
	 * @return
	 * @throws EpsonnetAppException 
	 */
	public int getMaxFileSize() throws EpsonnetAppException {
		logger.debug("Inside getMaxFileSize Method");
		int maxFileSize = 0;
		try {
			// Handled the same way as getMaxBatchSize, for the maxFileSize entry.
			maxFileSize = Integer.parseInt(SystemConfigLoader
					.getScreenLabelData("maxFileSize"));
			logger.debug("max File Size is ..." + maxFileSize);
		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return maxFileSize;
	}

	/**
	 * Get the current GroupNames.
	 * @return
	 * @throws EpsonnetAppException 
	 */
	public List getGroupNamesList()throws EpsonnetAppException {
		logger.debug("Inside getGroupNamesList Method");
		List listGroups = new ArrayList();
		List listGroupNames = new ArrayList();
		try {
			Group group = null;
			Iterator groupsIterator = null;
			GroupManager groupManager = GroupManager.getInstance();
			// A GroupException is ignored and listGroups stays the empty list created above, so
			// the result then holds only the default entry.
			try {
				// Groups are fetched by the Device class name, so only groups of that type are
				// listed.
				listGroups = groupManager.getGroups((new Device()).getClass()
						.getName());
			} catch (GroupException e) {
			}
			String defaultGroupName = SystemConfigLoader
			.getScreenLabelData("defaultGroupName");
			if (listGroups != null) {
				groupsIterator = listGroups.iterator();
				while (groupsIterator.hasNext()) {
					group = (Group) groupsIterator.next();
					// Each item's value is the group id as an Integer and its label is the group
					// name.
					listGroupNames.add(new SelectItem(Integer.valueOf(group.getId()), group.getName()));
				}
				// Sorting runs before the default entry is inserted, so the default stays first
				// whatever its label.
				sort(listGroupNames);
			}
			// Value 0 matches searchDevicesFromGroup, where group id 0 searches all registered
			// devices when the search check is "1".
			listGroupNames.add(0, new SelectItem(Integer.valueOf(0), defaultGroupName));
		}catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		// On success the list has the default entry at index 0, followed by the sorted groups.
		return listGroupNames;
	}

	/**
	 * Sort method is to sort the GroupNames.
	 * @throws EpsonnetAppException 
	 */
	private void sort(List listGroupNames)throws EpsonnetAppException {
		logger.debug("Inside sort Method");
		try {
			// Orders items by label, ignoring case: for example alpha, Beta, gamma.
			// Collections.sort is stable, so equal labels keep their order. A null label throws
			// and becomes SS100.
			Comparator comparator = new Comparator() {
				public int compare(Object o1, Object o2) {
					SelectItem dgb1 = (SelectItem) o1;
					SelectItem dgb2 = (SelectItem) o2;

					return dgb1
					.getLabel()
					.compareToIgnoreCase(dgb2.getLabel());

				}

			};
			Collections.sort(listGroupNames, comparator);
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * Search all Devices having same ColorMono,AvailablePaper,IpAddress and other searched properties
	 	* @return
	 */
	public List searchAllDevices(SearchBean searchBean)throws EpsonnetAppException {
		logger.debug("Inside searchAllDevices Method");

		List searchedDevicesList = new ArrayList();
		List deviceList = new ArrayList();
		HashMap validatedSearchMap = new HashMap();
		DeviceBean deviceBean = null;
		String image = null;
		try {
			// A criterion counts as set when a text field is non-empty or the color is anything
			// other than "Not Specified". Only then is the filtered statement used; otherwise
			// every registered device is listed. searchCheck plays no part in this test and is
			// only passed along in the map.
			if ((searchBean.getModelName() != null && !searchBean.getModelName()
					.equals(""))
					|| (searchBean.getNickName() != null && !searchBean
							.getNickName().equals(""))
							|| (searchBean.getIpAddress() != null && !searchBean
									.getIpAddress().equals(""))
									|| (searchBean.getColorMonochrome() != null && (!searchBean
											.getColorMonochrome()
											.equals("Not Specified")))
											|| (searchBean.getAvailablePaper() != null && !searchBean
													.getAvailablePaper().equals(
											"")))

			{
				validatedSearchMap = checkSearchProperty(searchBean);

				searchedDevicesList = sqlMap.queryForList(
						"searchAllDevices", validatedSearchMap);
			} else {
				searchedDevicesList = sqlMap.queryForList(
						"getAllRegisteredDevices", null);
			}
			logger.debug("size of list is : " + searchedDevicesList.size());

			if (searchedDevicesList != null && searchedDevicesList.size() > 0) {
				Iterator iterator = searchedDevicesList.iterator();
				while (iterator.hasNext()) {
					deviceBean = (DeviceBean) iterator.next();
					// The group name is resolved by the bean itself for each device, one call per
					// row.
					deviceBean.setGroupName(deviceBean.groupName(deviceBean
							.getDeviceId()));
					String Color_Mono = deviceBean.getColor();
					// The color is replaced by its screen label; when the bundle has no such key,
					// getString throws MissingResourceException, which is caught, and the stored
					// value is kept.
					if (Color_Mono != null && Color_Mono.trim() != "") {
						try {
							deviceBean.setColor(screenLabel
									.getString("ss.devicelist." + Color_Mono));
						} catch (Throwable throwable) {
							logger
							.debug("Value for Color/Mono not available");
						}
					}
					// Devices with management disabled, and those whose communication is not
					// established, get fixed icons; all others get the model-specific image from
					// DeviceImageConfigLoader, chosen by model name and device type.
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						deviceBean
						.setImageURL("/images/device/i_managementDisabled.gif");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean
						.setImageURL("/images/device/i_incommunicable.gif");
					} else {	
						image = DeviceImageConfigLoader
						.getImageName(
								deviceBean.getModelName(),
								deviceBean.getDeviceType());
						deviceBean.setImageURL("/images/device/"
								+ image);
					}
					// Target page by connection state: non-communicating devices go to the
					// information page, are flagged, get the "ncdevice" background and have their
					// IP blanked. Communicating devices go to details, non-established ones go to
					// the load page, and any other state gets no page.
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {
						deviceBean.setImageBgColor("ncdevice");
						deviceBean
						.setToPage("/pages/device/Information.jsf");
						deviceBean.setNonCommDevice(true);
						deviceBean.setIpAddress("");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {
						deviceBean
						.setToPage("/pages/device/Details.jsf");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean
						.setToPage("/pages/device/LoadDevice.jsf");
					} else {
						deviceBean.setToPage(null);
					}
					deviceList.add(deviceBean);
				}
			}
		} catch (SQLException sqlException) {
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", sqlException);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		// Only the processed beans are returned; an empty result gives an empty list, never null.
		return deviceList;
	}

	/**
	 * Get all the Registered Devices that are stored in the database.
	 * @return
	 */
	public List getAllRegisteredDevices()throws EpsonnetAppException {
		logger.debug("Inside getAllRegisteredDevices Method");
		List deviceListObj = new ArrayList();
		List deviceList = new ArrayList();
		DeviceBean deviceBean = null;
		String image = null;
		try {
			// Unfiltered statement; its rows are processed as in searchAllDevices.
			deviceListObj = sqlMap.queryForList("getAllRegisteredDevices",
					null);
			if (deviceListObj != null && deviceListObj.size() > 0) {
				Iterator iterator = deviceListObj.iterator();
				while (iterator.hasNext()) {
					deviceBean = (DeviceBean) iterator.next();
					deviceBean.setGroupName(deviceBean.groupName(deviceBean
							.getDeviceId()));
					String Color_Mono = deviceBean.getColor();
					if (Color_Mono != null && Color_Mono.trim() != "") {
						try {
							deviceBean.setColor(screenLabel
									.getString("ss.devicelist." + Color_Mono));
						} catch (Throwable throwable) {
							logger
							.debug("Value for Color/Mono not available");
						}
					}
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						deviceBean

						.setImageURL("/images/device/i_managementDisabled.gif");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean
						.setImageURL("/images/device/i_incommunicable.gif");
					} else {						
						image = DeviceImageConfigLoader
						.getImageName(
								deviceBean.getModelName(),
								deviceBean.getDeviceType());
						deviceBean.setImageURL("/images/device/"
								+ image);
					}

					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {

						deviceBean.setImageBgColor("ncdevice");
						deviceBean
						.setToPage("/pages/device/Information.jsf");
						deviceBean.setNonCommDevice(true);
						deviceBean.setIpAddress("");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {

						deviceBean
						.setToPage("/pages/device/Details.jsf");

						// Only this method resets the flag to false for communicating devices; the
						// two search methods leave it as loaded.
						deviceBean.setNonCommDevice(false);
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean
						.setToPage("/pages/device/LoadDevice.jsf");

					} else {
						deviceBean.setToPage(null);
					}
					deviceList.add(deviceBean);
				}
			}

		} catch (SQLException sqlException) {
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", sqlException);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return deviceList;
	}

	/**
	 * Get the Search Properties.
	 * @param searchBean
	 * @return
	 */
	private HashMap checkSearchProperty(SearchBean searchBean) {
		logger.debug("Inside checkSearchProperty Method");
		// Builds the parameter map for the searchAllDevices and searchDevicesByGroup statements:
		// empty text fields become null, and '*' becomes '%', the SQL LIKE wildcard.
		String strModelName = searchBean.getModelName();
		String strColorMonochrome = searchBean.getColorMonochrome();
		String strNickName = searchBean.getNickName();
		String strIpAddress = searchBean.getIpAddress();
		String strAvailablePaper = searchBean.getAvailablePaper();
		HashMap searchMap = new HashMap();
		if (strModelName == null || strModelName.equals("")) {
			strModelName = null;
		} else {
			// replace changes every '*', not only the leading one, so once a value starts or ends
			// with '*' all its stars become '%'. For example, "*abc" gives "%abc" and "a*b*" gives
			// "a%b%", while "a*b" stays as it is.
			if (strModelName.startsWith("*")) {
				strModelName = strModelName.replace('*', '%');
			}
			if (strModelName.endsWith("*")) {
				strModelName = strModelName.replace('*', '%');
			}
		}
		if (strNickName == null || strNickName.equals("")) {
			strNickName = null;
		} else {
			if (strNickName.startsWith("*")) {
				strNickName = strNickName.replace('*', '%');
			}
			if (strNickName.endsWith("*")) {
				strNickName = strNickName.replace('*', '%');
			}
		}
		if (strIpAddress == null || strIpAddress.equals("")) {
			strIpAddress = null;
		} else {
			if (strIpAddress.startsWith("*")) {
				strIpAddress = strIpAddress.replace('*', '%');
			}
			if (strIpAddress.endsWith("*")) {
				strIpAddress = strIpAddress.replace('*', '%');
			}
		}
		if (strAvailablePaper == null || strAvailablePaper.equals("")) {
			strAvailablePaper = null;
		} else {
			if (strAvailablePaper.startsWith("*")) {
				strAvailablePaper = strAvailablePaper.replace('*', '%');
			}
			if (strAvailablePaper.endsWith("*")) {
				strAvailablePaper = strAvailablePaper.replace('*', '%');
			}
		}
		// "Not Specified" means no color filter, so it maps to null like an unset field.
		if (searchBean.getColorMonochrome() == null
				|| strColorMonochrome.compareTo("Not Specified") == 0) {
			strColorMonochrome = null;
		}
		// Every key is put even when its value is null, so the map always holds all five criteria
		// plus searchCheck.
		if (strModelName != null) {
			searchMap.put("modelName", strModelName);
		} else {
			searchMap.put("modelName", null);
		}
		if (strNickName != null) {
			searchMap.put("nickName", strNickName);
		} else {
			searchMap.put("nickName", null);
		}
		if (strIpAddress != null) {
			searchMap.put("ipAddress", strIpAddress);
		} else {
			searchMap.put("ipAddress", null);
		}
		if (strAvailablePaper != null) {
			searchMap.put("availablePaper", strAvailablePaper);
		} else {
			searchMap.put("availablePaper", null);
		}
		if (strColorMonochrome != null) {
			searchMap.put("colorMonochrome", strColorMonochrome);
		} else {
			searchMap.put("colorMonochrome", null);
		}
		// searchCheck is copied unchanged, including when it is null.
		searchMap.put("searchCheck", searchBean.getSearchCheck());
		return (searchMap);
	}

	/**
	 * Seach Devices from a specified Group that is Given.
	 * @throws EpsonnetAppException 
	 */
	public List searchDevicesFromGroup(int groupId, SearchBean searchBean) throws EpsonnetAppException {
		logger.debug("Inside searchDevicesFromGroup Method");
		String image = null;
		List searchedDevicesList = new ArrayList();
		List deviceList = new ArrayList();
		HashMap validatedSearchMap = new HashMap();
		try {
			// Group id 0 always takes the criteria branch, even with no criteria set, while a
			// non-zero group without criteria lists all of that group's devices.
			if (((searchBean.getModelName() != null && !searchBean
					.getModelName().equals(""))
					|| (searchBean.getNickName() != null && !searchBean
							.getNickName().equals(""))
							|| (searchBean.getIpAddress() != null && !searchBean
									.getIpAddress().equals(""))
									|| (searchBean.getColorMonochrome() != null && !searchBean
											.getColorMonochrome()
											.equals("Not Specified"))
											|| (searchBean.getAvailablePaper() != null && !searchBean
													.getAvailablePaper().equals(
											"")) || groupId==0)) {
				// A group id of 0 with search check "1" (any condition) searches every registered
				// device by the criteria. With group id 0, the search check must not be null.
				// Otherwise the NullPointerException is caught below and reported as SS100.
				if (groupId==0 && searchBean.getSearchCheck().equals("1")) {
					searchedDevicesList = sqlMap.queryForList(
							"searchAllDevices", checkSearchProperty(searchBean));
				} else {
					// For a real group, or for group 0 with a search check other than "1", the
					// group id is added to the criteria map before the group statement runs.
					validatedSearchMap = checkSearchProperty(searchBean);
					logger.debug("groupId is ...." + groupId);
					validatedSearchMap.put("groupId", new Integer(groupId));
					searchedDevicesList = sqlMap.queryForList(
							"searchDevicesByGroup", validatedSearchMap);
				}
			} else {
				// The group id is the only parameter, passed as an Integer.
				searchedDevicesList = sqlMap.queryForList(
						"getRegisteredDevicesFromGroup", new Integer(groupId));
			}
			// Each row gets its group name, color label, image and target page as in
			// searchAllDevices.
			if (searchedDevicesList != null && searchedDevicesList.size() > 0) {
				Iterator iterator = searchedDevicesList.iterator();
				while (iterator.hasNext()) {
					DeviceBean deviceBean = (DeviceBean) iterator.next();
					deviceBean.setGroupName(deviceBean.groupName(deviceBean
							.getDeviceId()));
					String Color_Mono = deviceBean.getColor();
					if (Color_Mono != null && Color_Mono.trim() != "") {
						try {
							deviceBean.setColor(screenLabel
									.getString("ss.devicelist." + Color_Mono));
						} catch (Throwable throwable) {
							logger
							.debug("Value for Color/Mono not available");
						}
					}
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						deviceBean
						.setImageURL("/images/device/i_managementDisabled.gif");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean
						.setImageURL("/images/device/i_incommunicable.gif");
					} else {
						image = DeviceImageConfigLoader
						.getImageName(
								deviceBean.getModelName(),
								deviceBean.getDeviceType());
						deviceBean.setImageURL("/images/device/"
								+ image);
					}

					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {
						deviceBean.setImageBgColor("ncdevice");
						deviceBean
						.setToPage("/pages/device/Information.jsf");
						deviceBean.setNonCommDevice(true);
						deviceBean.setIpAddress("");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {
						deviceBean
						.setToPage("/pages/device/Details.jsf");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean
						.setToPage("/pages/device/LoadDevice.jsf");
					} else {
						deviceBean.setToPage(null);
					}
					deviceList.add(deviceBean);
				}
			}
		} catch (SQLException sqlException) { sqlException.printStackTrace();
		// SQL errors are printed to standard error as well as logged before being rethrown as
		// SS100.
		logger.error(EpsonNetLogger.getStackTrace(sqlException));
		EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", sqlException);
		EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
		throw epsonnetEx;
		}catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		return deviceList;
	}
}
