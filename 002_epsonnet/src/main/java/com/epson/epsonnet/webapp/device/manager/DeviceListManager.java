/*
 * Builds the device lists, group drop-down items and column layout for the device management web
 * pages, and changes group membership for devices. The three search methods and
 * getDevicesByGroupId read DeviceBean rows through the shared SqlMapClient. They then decorate
 * each row in place with a localized color label, an icon URL, a target page and non-communication
 * flags. The membership methods go through GroupManager and DeviceManager and turn their errors
 * into EpsonnetAppException codes: "DM" plus the library error code, or DM211, DM221 or DM5007.
 * Each call also overwrites the instance fields deviceBean, image, device and deviceStatus, so
 * they hold whatever the most recent call left.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.SearchBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class DeviceListManager {
	/**
	 * One logger for the class; entry messages go out at debug level and caught failures at error
	 * level before they are rethrown.
	 */
	private static Logger logger = Logger.getLogger(DeviceListManager.class);

	/**
	 * Every query in this class runs through this client, which the constructor fills; the other
	 * methods assume it is set.
	 */
	private SqlMapClient sqlMap = null;

	/**
	 * Scratch field that the three search methods overwrite with the model image file name for
	 * each row; getDevicesByGroupId uses its own local of the same name instead.
	 */
	private String image = null;
	//Resource bundle loading
	private static ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
	/**
	 * Both bundles load when the class is initialized, so a missing bundle makes the class itself
	 * fail to load rather than one method failing. The first maps DEVICE_TYPE_ keys to display
	 * names, and this one maps dm.devicelist. keys to color labels.
	 */
	private static ResourceBundle screenLabel = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");

	/**
	 * These fields are reassigned by statusImage and by the list loops on each call; they carry no
	 * state that later calls rely on.
	 */
	DeviceManager deviceManager;
	Device device;
	DeviceBean deviceBean;
	// variables for customize/user defined screen
	private List devDispList;
	/**
	 * columnNames, columnHeaderLengthStyle and columnWidth are parallel lists that setColumnNames
	 * rebuilds together, so index i in each refers to the same column.
	 */
	private List columnNames;
	private List columnHeaderLengthStyle;
	private List columnWidth;
	/**
	 * Fixed at 16 slots; setSortableColumn writes "1" at an index, and slots that were never set
	 * stay null.
	 */
	private String[] sortableColumn = new String[16];

	/**
	 * Values written by statusImage: 1 NORMAL, 2 Warning, 3 Error, 4 Service call error, 5
	 * UNCOMMUNICATION or any failure while reading the device.
	 */
	private int deviceStatus; //status of the device, set in the statusImage method; determines the color of the device in the table.
	/**
	 * Constructor When creating an instance of DeviceListManager, DeviceListManager loads the SqlMapClient object.
	 * @param none
	 * @return none
	 * @throws none
	 */
	public DeviceListManager() {
		// The client comes from the shared EpsonNetSqlMap holder, so each instance uses the same
		// configured mapping rather than building its own.
		sqlMap = EpsonNetSqlMap.getSqlMap();
	}

	/**
	 * method searchAllDevices.
	 * @param searchBean
	 *            to know whether the search is made
	 * @return deviceList list of devices
	 * @throws EpsonnetAppException
	 */
	public List searchAllDevices(SearchBean searchBean) throws EpsonnetAppException {
		// Chooses a filtered or an unfiltered query, then walks the returned DeviceBean rows and
		// sets their display fields in place before collecting them into the returned list.
		logger.debug("Enter of searchAllDevices method");

		List searchedDevicesList = new ArrayList();
		List deviceList = new ArrayList();
		HashMap validatedSearchMap = new HashMap();
		deviceBean = new DeviceBean();

		// The filtered query runs only when at least one field is non-empty, or when color is set
		// to something other than "Not Specified". For example, a bean with only nickName "lab*"
		// takes the searchAllDevices branch, while an all-empty bean with color "Not Specified"
		// lists every registered device.
		try {
			//Search performed when any of the fields have non null values(ie when searchBean members have non null values)
			if ((searchBean.getModelName() != null && !(searchBean.getModelName().equals("")))
					|| (searchBean.getNickName() != null && !(searchBean.getNickName().equals("")))
					|| (searchBean.getIpAddress() != null && !(searchBean.getIpAddress().equals("")))
					|| (searchBean.getColorMonochrome() != null && !(searchBean.getColorMonochrome().equals("Not Specified")))
					|| (searchBean.getAvailablePaper() != null && !(searchBean.getAvailablePaper().equals("")))) {
				// checkSearchProperty turns * wildcards into SQL % and normalizes the empty fields
				// to null, giving the statement a map with all six keys present.
				validatedSearchMap = checkSearchProperty(searchBean);

				searchedDevicesList = sqlMap.queryForList("searchAllDevices", validatedSearchMap);
			} else {
				// Search is not performed but need to fetch all devices if the fields are blank
				searchedDevicesList = sqlMap.queryForList("getAllRegisteredDevices", null);
			}

			// A null or empty query result returns an empty list, never null, so callers can
			// iterate without checking.
			if (searchedDevicesList == null || searchedDevicesList.size() <= 0)
				return deviceList;
			else {
				for (Iterator iterSearchDevices = searchedDevicesList.iterator(); iterSearchDevices.hasNext();) {
					deviceBean = (DeviceBean) iterSearchDevices.next();
					// Resets the flag on every row so that only rows with NON_COMMUNICATION end up
					// marked as non-communicating.
					deviceBean.setNonCommDevice(false);
					// The group name comes from the bean's own groupName lookup for its device id.
					deviceBean.setGroupName(deviceBean.groupName(deviceBean.getDeviceId()));

					String Color_Mono = deviceBean.getColor();
					if (Color_Mono == null || Color_Mono.trim() == "") {
						//do nothing, return the actual value;
					} else {
						try {
							// A stored color value X is shown as the label under key
							// dm.devicelist.X; if the key is missing, the Throwable catch keeps
							// the raw value.
							String strLabel = screenLabel.getString("dm.devicelist." + Color_Mono);

							deviceBean.setColor(strLabel);
						} catch (Throwable e) {
							logger.debug("Value for Color/Mono not available");
							//do nothing, just return the value;
						}
					}

					// The icon is chosen by connection state: fixed icons for management-disabled
					// and not-yet-established devices, otherwise the per-model image that
					// DeviceImageConfigLoader resolves from model name and device type.
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						deviceBean.setImageURL("/images/device/i_managementDisabled.gif");
					} 
					 else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setImageURL("/images/device/i_incommunicable.gif");
					} 
					else {
						image = DeviceImageConfigLoader.getImageName(deviceBean.getModelName(), deviceBean.getDeviceType());
						deviceBean.setImageURL("/images/device/" + image);
					}

					// The target page is also chosen by connection state, and a state that none of
					// the three constants match leaves toPage null. A non-communicating row
					// additionally gets the "ncdevice" background and a blanked IP address.
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {
						deviceBean.setToPage("/pages/device/Details.jsf");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {
						deviceBean.setToPage("/pages/device/Information.jsf");
						deviceBean.setImageBgColor("ncdevice");
						deviceBean.setNonCommDevice(true);
						deviceBean.setIpAddress("");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setToPage("/pages/device/LoadDevice.jsf");
					} else {
						deviceBean.setToPage(null);
					}
					deviceList.add(deviceBean);
				}
			}

		} catch (SQLException sqlex) {
			// SQLException is caught before the general Exception, so database failures surface as
			// DM221 while every other failure surfaces as DM211.
			logger.error(sqlex.getMessage());
			throw new EpsonnetAppException("DM221", sqlex);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
		return deviceList;
	}

	/**
	 * for searching devices from a group.
	 * @param groupID
	 * @return deviceList (list of devices)
	 * @throws EpsonnetAppException
	 */
	public List searchDevicesFromGroup(int groupID, SearchBean searchBean) throws EpsonnetAppException {
		logger.debug("Enter of searchDevicesFromGroup method");

		List searchedDevicesList = new ArrayList();
		List deviceList = new ArrayList();
		HashMap validatedSearchMap = new HashMap();
		deviceBean = new DeviceBean();
		try {
			Group group = null;
			// The group is fetched before any query runs, so a GroupException from getGroup stops
			// the method and is reported as DM5007.
			GroupManager groupManager = GroupManager.getInstance();
			group = groupManager.getGroup(groupID);
			//Search performed when any of the fields have non null values(ie when searchBean members have non null values)
			if ((searchBean.getModelName() != null && !(searchBean.getModelName().equals("")))
					|| (searchBean.getNickName() != null && !(searchBean.getNickName().equals("")))
					|| (searchBean.getIpAddress() != null && !(searchBean.getIpAddress().equals("")))
					|| (searchBean.getColorMonochrome() != null && !(searchBean.getColorMonochrome().equals("Not Specified")))
					|| (searchBean.getAvailablePaper() != null && !(searchBean.getAvailablePaper().equals("")))) {
				validatedSearchMap = checkSearchProperty(searchBean);
				// The group id is added to the already-validated map, so the statement receives
				// the search fields together with groupId.
				validatedSearchMap.put("groupId", new Integer(groupID));
				searchedDevicesList = sqlMap.queryForList("searchDeviceFromGroup", validatedSearchMap);
			} else {
				/*
				 * no search is performed, so need to fetch all devices for the given group even if no fields have values
				 */
				searchedDevicesList = sqlMap.queryForList("getRegisteredDevicesFromGroup", new Integer(groupID));
			}
			// Same row decoration as searchAllDevices; only the source queries differ.
			if (searchedDevicesList == null || searchedDevicesList.size() <= 0)
				return deviceList;
			else {
				for (Iterator iterSearchDevices = searchedDevicesList.iterator(); iterSearchDevices.hasNext();) {
					deviceBean = (DeviceBean) iterSearchDevices.next();
					deviceBean.setNonCommDevice(false);
					deviceBean.setGroupName(deviceBean.groupName(deviceBean.getDeviceId()));

					String Color_Mono = deviceBean.getColor();
					if (Color_Mono == null || Color_Mono.trim() == "") {
						//do nothing, return the actual value;
					} else {
						try {
							String strLabel = screenLabel.getString("dm.devicelist." + Color_Mono);

							deviceBean.setColor(strLabel);
						} catch (Throwable e) {
							logger.debug("Value for Color/Mono not available");
							//do nothing, just return the value;
						}
					}

					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						deviceBean.setImageURL("/images/device/i_managementDisabled.gif");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setImageURL("/images/device/i_incommunicable.gif");
					} else {
						image = DeviceImageConfigLoader.getImageName(deviceBean.getModelName(), deviceBean.getDeviceType());
						deviceBean.setImageURL("/images/device/" + image);
					}
					
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {
						deviceBean.setToPage("/pages/device/Details.jsf");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {
						deviceBean.setToPage("/pages/device/Information.jsf");
						deviceBean.setImageBgColor("ncdevice");
						deviceBean.setNonCommDevice(true);
						deviceBean.setIpAddress("");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setToPage("/pages/device/LoadDevice.jsf");
					} else {
						deviceBean.setToPage(null);
					}

					deviceList.add(deviceBean);
				}

			}
		} catch (GroupException groupException) {
			// Catch order matters: GroupException and SQLException must come before Exception, or
			// they would fall into DM211.
			logger.error(groupException.getMessage());
			String errorMsg = "DM5007";
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (SQLException sqlex) {
			logger.error(sqlex.getMessage());
			throw new EpsonnetAppException("DM221", sqlex);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
		return deviceList;
	}

	/**
	 * for searching devices that are not in this group.
	 * @param groupID
	 * @return deviceList (list of devices)
	 * @throws EpsonnetAppException
	 */
	public List SearchDevicesOutOfGroup(int groupID, SearchBean searchBean) throws EpsonnetAppException {
		logger.debug("Enter of SearchDevicesOutOfGroup method");

		List searchedDevicesList = new ArrayList();
		List deviceList = new ArrayList();
		HashMap validatedSearchMap = new HashMap();
		deviceBean = new DeviceBean();

		try {

			Group group = null;
			GroupManager groupManager = GroupManager.getInstance();
			// As in searchDevicesFromGroup, a GroupException from getGroup is reported as DM5007
			// before any query runs.
			group = groupManager.getGroup(groupID);
			//Search performed when any of the fields have non null values(ie when searchBean members have non null values)
			if ((searchBean.getModelName() != null && !(searchBean.getModelName().equals("")))
					|| (searchBean.getNickName() != null && !(searchBean.getNickName().equals("")))
					|| (searchBean.getIpAddress() != null && !(searchBean.getIpAddress().equals("")))
					|| (searchBean.getColorMonochrome() != null && !(searchBean.getColorMonochrome().equals("Not Specified")))
					|| (searchBean.getAvailablePaper() != null && !(searchBean.getAvailablePaper().equals("")))) {
				validatedSearchMap = checkSearchProperty(searchBean);
				validatedSearchMap.put("groupId", new Integer(groupID));

				// Uses the statement for devices outside the given group; the unfiltered branch
				// passes the bare Integer id instead of a map.
				searchedDevicesList = sqlMap.queryForList("searchDevicesExceptThisGroup", validatedSearchMap);
			} else {
				/*
				 * no search is performed, so need to fetch the list of devices except the given group even if no fields have values
				 */
				searchedDevicesList = sqlMap.queryForList("getRegisteredDevicesExceptThisGroup", new Integer(groupID));
			}
			if (searchedDevicesList == null || searchedDevicesList.size() <= 0)
				return deviceList;
			else {
				for (Iterator iterSearchDevices = searchedDevicesList.iterator(); iterSearchDevices.hasNext();) {
					deviceBean = (DeviceBean) iterSearchDevices.next();
					deviceBean.setNonCommDevice(false);
					deviceBean.setGroupName(deviceBean.groupName(deviceBean.getDeviceId()));

					String Color_Mono = deviceBean.getColor();
					if (Color_Mono == null || Color_Mono.trim() == "") {
						//do nothing, return the actual value;
					} else {
						try {
							String strLabel = screenLabel.getString("dm.devicelist." + Color_Mono);

							deviceBean.setColor(strLabel);
						} catch (Throwable e) {
							logger.debug("Value for Color/Mono not available");
							//do nothing, just return the value;
						}
					}

					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						deviceBean.setImageURL("/images/device/i_managementDisabled.gif");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setImageURL("/images/device/i_incommunicable.gif");
					} else {
						image = DeviceImageConfigLoader.getImageName(deviceBean.getModelName(), deviceBean.getDeviceType());
						deviceBean.setImageURL("/images/device/" + image);
					}
					
					if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION) {

						deviceBean.setToPage("/pages/device/Details.jsf");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.NON_COMMUNICATION) {
						deviceBean.setToPage("/pages/device/Information.jsf");
						deviceBean.setImageBgColor("ncdevice");
						deviceBean.setNonCommDevice(true);
						deviceBean.setIpAddress("");
					} else if (deviceBean.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setToPage("/pages/device/LoadDevice.jsf");
					} else {
						deviceBean.setToPage(null);
					}
					deviceList.add(deviceBean);
				}

			}

		} catch (GroupException groupException) {
			logger.error(groupException.getMessage());
			String errorMsg = "DM5007";
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (SQLException sqlex) {
			logger.error(sqlex.getMessage());
			throw new EpsonnetAppException("DM221", sqlex);
		}catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
		return deviceList;
	}

	/**
	 * method checkSearchProperty
	 * @param searchBean
	 * @return searchMap
	 */
	private HashMap checkSearchProperty(SearchBean searchBean) {
		// Builds the parameter map for the search statements. Each text field is either a LIKE
		// pattern or null, color is null when unset, and searchCheck is passed through unchanged.
		String strModelName = searchBean.getModelName();
		String strColorMonochrome = searchBean.getColorMonochrome();
		String strNickName = searchBean.getNickName();
		String strIpAddress = searchBean.getIpAddress();
		String strAvailablePaper = searchBean.getAvailablePaper();

		HashMap searchMap = new HashMap();
		if (strModelName != null && !strModelName.equals("")) {
			// replace swaps every '*' in the string, not only the leading one. For example,
			// "*ab*c" becomes "%ab%c", while "ab*c" does not start or end with '*' and stays
			// unchanged. The endsWith check finds nothing left to replace after the startsWith
			// branch has run.
			if (strModelName.startsWith("*")) {
				strModelName = strModelName.replace('*', '%');
			}
			if (strModelName.endsWith("*")) {
				strModelName = strModelName.replace('*', '%');
			}
		} else {
			strModelName = null;
		}

		if (strNickName != null && !strNickName.equals("")) {
			if (strNickName.startsWith("*")) {
				strNickName = strNickName.replace('*', '%');
			}
			if (strNickName.endsWith("*")) {
				strNickName = strNickName.replace('*', '%');
			}
		} else {
			strNickName = null;
		}

		if (strIpAddress != null && !strIpAddress.equals("")) {
			if (strIpAddress.startsWith("*")) {
				strIpAddress = strIpAddress.replace('*', '%');
			}
			if (strIpAddress.endsWith("*")) {
				strIpAddress = strIpAddress.replace('*', '%');
			}
		} else {
			strIpAddress = null;
		}

		if (strAvailablePaper != null && !strAvailablePaper.equals("")) {
			if (strAvailablePaper.startsWith("*")) {
				strAvailablePaper = strAvailablePaper.replace('*', '%');
			}
			if (strAvailablePaper.endsWith("*")) {
				strAvailablePaper = strAvailablePaper.replace('*', '%');
			}
		} else {
			strAvailablePaper = null;
		}
		// The null test on the getter comes first, so compareTo never runs on a null string. An
		// empty color string is not equal to "Not Specified" and passes through as "".
		if (searchBean.getColorMonochrome() == null || strColorMonochrome.compareTo("Not Specified") == 0) {
			strColorMonochrome = null;
		}
		// Every key is put even when its value is null, so the statements always see all five
		// field keys.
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
		// searchCheck is copied as given, without validation.
		searchMap.put("searchCheck", searchBean.getSearchCheck());
		return searchMap;

	}

	/**
	 * method to add Devices to the group.
	 * @param listDeviceId
	 * @param intGroupId
	 * @return void
	 * @throws EpsonnetAppException
	 */
	public void addDevice(List listDeviceId, int intGroupId) throws EpsonnetAppException {

		logger.debug("Inside addDevice");

		try {
			GroupManager groupManager = GroupManager.getInstance();
			Group group = null;

			// A null or empty id list makes the method return without touching any group.
			if (listDeviceId != null && listDeviceId.size() > 0) {
				for (Iterator listIterator = listDeviceId.iterator(); listIterator.hasNext();) {
					Integer intDeviceId = (Integer) listIterator.next();
					String strDeviceId = intDeviceId.toString();
					// The group is fetched again for each id. A failure partway through leaves the
					// earlier devices already added, because there is no rollback.
					group = groupManager.getGroup(intGroupId);
					group.addElement(strDeviceId);
				}
			}
		} catch (GroupException groupException) {
			logger.error(groupException.getMessage());
			// The library's numeric error code is turned into the page message key; for example,
			// code 5007 becomes "DM5007".
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode;
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
	}

	/**
	 * method deleteDevice for deleting Devices from group.
	 * @param listDeviceId
	 * @param intGroupId
	 * @return void
	 * @throws EpsonnetAppException
	 */
	public void deleteDevice(List listDeviceId, int intGroupId) throws EpsonnetAppException {

		logger.debug("Inside deleteDevice");
		try {
			GroupManager groupManager = GroupManager.getInstance();
			Group group = null;

			// Mirrors addDevice: the ids must be Integers, and a non-Integer element raises
			// ClassCastException, which is reported as DM211.
			if (listDeviceId != null && listDeviceId.size() > 0) {
				for (Iterator listIterator = listDeviceId.iterator(); listIterator.hasNext();) {
					Integer intDeviceId = (Integer) listIterator.next();
					String strDeviceId = String.valueOf(intDeviceId);
					group = groupManager.getGroup(intGroupId);
					group.deleteElement(strDeviceId);
				}
			}
		} catch (GroupException groupException) {
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode;
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
	}

	/**
	 * Moves devices from a Source group to a Destination group.
	 *  Devices that do not belong to a group are added to the destination group.
	 * @param listDeviceId
	 * @param destinationGroupName
	 * @param sourceGroupId
	 * @return void
	 * @throws EpsonnetAppException
	 */
	public void moveDevice(List listDeviceId, String destinationGroupName, int sourceGroupId) throws EpsonnetAppException {
		logger.debug("Inside moveDevice");
		try {
			GroupManager groupManager = GroupManager.getInstance();
			Group sourceGroup = null;
			Group destinationGroup = null;
			// The destination arrives as a group id in text form, such as the value of a
			// getGroupNames SelectItem. A non-numeric string throws NumberFormatException,
			// reported as DM211. The destination is fetched first, so a bad destination fails
			// before any device is moved.
			int destinationGrpId = Integer.parseInt(destinationGroupName);
			destinationGroup = groupManager.getGroup(destinationGrpId);

			// A source id of -1 means the devices have no source group, so they are only added to
			// the destination.
			if ((new Integer(sourceGroupId)).intValue() != -1) {
				sourceGroup = groupManager.getGroup(sourceGroupId);
				Integer deviceId;
				for (Iterator iterator = listDeviceId.iterator(); iterator.hasNext();) {
					deviceId = (Integer) iterator.next();
					try {
						// Delete runs before add. If delete throws, the add for that device is
						// skipped, and the per-device catch lets the loop continue with the next
						// id.
						sourceGroup.deleteElement("" + deviceId);
						destinationGroup.addElement("" + deviceId);
						logger.debug("Moving device " + deviceId + " to " + destinationGroup.getName());
					} catch (GroupException grpEx) {
						logger.debug("Moving device " + deviceId + " to " + destinationGroup.getName());
						//suppress exception, just log
					}
				}
			} else {
				Integer deviceId;
				for (Iterator iterator = listDeviceId.iterator(); iterator.hasNext();) {
					deviceId = (Integer) iterator.next();
					try {
						// A GroupException here, such as a device that already belongs to the
						// group, is logged and skipped so the remaining ids are still added.
						destinationGroup.addElement("" + deviceId);
						logger.debug("Adding device " + deviceId + " to " + destinationGroup.getName());
					} catch (GroupException grpEx) {
						logger.debug("Device " + deviceId + "  already belongs to the group");
						//suppress exception, just log
					}
				}

			}
		} catch (GroupException groupException) {
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode;
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
	}

	/**
	 * method mergeDevice for merging devices, assigning the nickname and description to the merged parent device
	 * and adding the merged parent device to every group that holds one of the merged devices.
	 * @param setDeviceId
	 * @param deviceBeanObj
	 * @return void
	 * @throws EpsonnetAppException
	 */
	public void mergeDevice(Set setDeviceId, DeviceBean deviceBeanObj) throws EpsonnetAppException {
		logger.debug("Inside mergeDevice");

		try {
			DeviceManager deviceManager = new DeviceManager();
			GroupManager groupManager = GroupManager.getInstance();
			Group group = null;
			List groupList = null;
			// A groupId of -1 skips the lookup. Otherwise getGroup runs before the merge, so a
			// GroupException stops the method before any device is merged. The fetched group is
			// not used afterwards.
			int groupId = deviceBeanObj.getGroupId();

			if (groupId != -1) {
				group = groupManager.getGroup(groupId);

			}
			// Merges the given device ids with the bean's device id through DeviceManager; a
			// failure there arrives as DMCException and becomes "DM" plus its code.
			deviceManager.merge(setDeviceId, deviceBeanObj.getDeviceId());

			// The merged parent id is read back from the device after the merge, because the
			// parent only exists once merge has run.
			Device device = deviceManager.getDevice(deviceBeanObj.getDeviceId());
			int intMergedParentId = device.getParentMergeDeviceId();

			ArrayList listUpdatedDeviceDetails = new ArrayList();
			// A management-layer DeviceBean, a different class from the web bean, carries the new
			// nickname and description for the parent id into registerDeviceDetails.
			com.epson.epsonnet.device.management.DeviceBean deviceBean = new com.epson.epsonnet.device.management.DeviceBean();
			deviceBean.setDeviceId(intMergedParentId);
			deviceBean.setNickName(deviceBeanObj.getNickName());
			deviceBean.setDynamicDescription(deviceBeanObj.getDescription());
			listUpdatedDeviceDetails.add(deviceBean);
			deviceManager.registerDeviceDetails(listUpdatedDeviceDetails);

			group = null;
			groupList = new ArrayList();

			try {
				// If no device groups exist, getGroups throws GroupException; it is ignored,
				// groupList stays the empty list created above, and the method returns with
				// nothing else to update.
				groupList = groupManager.getGroups("com.epson.epsonnet.device.management.Device");
			} catch (GroupException e) {
				//no groups available, nothing to update
			}
			List elementsList = new ArrayList();
			boolean flag = false;

			// Group elements are compared as strings, because ids are stored in groups as text.
			if (groupList == null || groupList.size() == 0) {
				return;
			} else {
				Integer elementId;
				for (Iterator groupIterator = groupList.iterator(); groupIterator.hasNext();) {
					group = (Group) groupIterator.next();
					elementsList = group.getElements();
					if (elementsList != null && elementsList.size() > 0) {
						// the merged parent is added at most once per group
						flag = false;
						// The flag ends the inner loop at the first match. For example, merging
						// {3, 7} into a group holding ["7", "9"] adds the parent id once, even if
						// both ids were in the group.
						for (Iterator setIterator = setDeviceId.iterator(); setIterator.hasNext() && !flag;) {
							elementId = (Integer) setIterator.next();
							if (elementsList.contains(elementId + "")) {
								// Adds the parent id in text form, the same form the element
								// comparison above uses.
								group.addElement(new StringBuilder(String.valueOf(intMergedParentId)).toString());
								flag = true;
							}
						}
					}
				}
			}

		} catch (DMCException dmcException) {
			logger.error(dmcException.getMessage());
			int errorCode = dmcException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode;
			throw new EpsonnetAppException(errorMsg, dmcException);
		} catch (GroupException groupException) {
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode;
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
	}

	/** 
	 * for populating the destination group drop down.
	 * @param none
	 * @return groupName List
	 * @throws EpsonnetAppException
	 */
	public List getGroupNames() throws EpsonnetAppException {

		logger.debug("Entered into getGroupNames method");

		List listGroupId = new ArrayList();
		List listGroupName = new ArrayList();
		try {
			Group group = null;
			GroupManager groupManager = GroupManager.getInstance();

			// Only groups of the device class are listed; a GroupException, such as one thrown
			// when there are no groups, becomes "DM" plus its error code.
			listGroupId = groupManager.getGroups("com.epson.epsonnet.device.management.Device");

			if (listGroupId != null && listGroupId.size() > 0) {
				for (Iterator groupIdIterator = listGroupId.iterator(); groupIdIterator.hasNext();) {
					group = (Group) groupIdIterator.next();

					// Each SelectItem has the group id as text for its value and the group name as
					// its label; moveDevice can parse that value back to an int.
					listGroupName.add(new SelectItem(new StringBuilder(String.valueOf(group.getId())).toString(), group.getName()));
				}
			}
		} catch (GroupException groupException) {
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode;
			throw new EpsonnetAppException(errorMsg, groupException);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
		return listGroupName;
	}

	/**
	 * list of devices are fetched for the given group ID, or all devices when the group ID is -1.
	 * @param selectedGroupId
	 * @return deviceList (list of devices)
	 * @throws EpsonnetAppException
	 */
	public List getDevicesByGroupId(int selectedGroupId, String pageName) throws EpsonnetAppException {
		logger.debug("getDevicesByGroupId");

		List allDevices = new ArrayList();
		List deviceList = new ArrayList();
		String deviceType = "";

		try {
			// -1 selects every registered device; any other value is autoboxed and passed as the
			// group id parameter.
			if (selectedGroupId == -1)
				allDevices = sqlMap.queryForList("getRegisteredDevicesForAll", null);
			else
				allDevices = sqlMap.queryForList("getRegisteredDevicesByGroupId", selectedGroupId);

			if (allDevices != null && allDevices.size() > 0) {
				Iterator iterator = allDevices.iterator();
				while (iterator.hasNext()) {
					deviceBean = (DeviceBean) iterator.next();

					// The raw type code is stored in deviceTypeValue and kept in deviceType,
					// because the image lookup below needs the code and not the localized name.
					String devType = deviceBean.getDeviceType();
					deviceBean.setDeviceTypeValue(devType);
					deviceType = devType;
					if (devType == null || devType.equals("")) {

						devType = "";
						deviceBean.setDeviceType(devType);
					} else {

						try {
							// The type code is shown as its DEVICE_TYPE_ bundle text. A missing
							// key or any other error blanks the displayed type instead of failing
							// the whole list.
							devType = bundle.getString("DEVICE_TYPE_" + devType);
							deviceBean.setDeviceType(devType);
						} catch (MissingResourceException mex) {

							devType = "";
							deviceBean.setDeviceType(devType);
						} catch (Exception ex) {
							devType = "";
							deviceBean.setDeviceType(devType);
						}
					}

					deviceBean.setGroupName(deviceBean.groupName(deviceBean.getDeviceId()));

					String Color_Mono = deviceBean.getColor();
					if (Color_Mono == null || Color_Mono.trim() == "") {
						//do nothing, return the actual value;
					} else {
						try {
							String strLabel = screenLabel.getString("dm.devicelist." + Color_Mono);

							deviceBean.setColor(strLabel);
						} catch (Throwable e) {
							logger.debug("Value for Color/Mono not available");
							//do nothing, just return the value;
						}
					}

					int connectInfo = deviceBean.getConnectInfo();
					deviceBean.setNonCommDevice(false);
					// This local string shadows the image field, so this method leaves that field
					// as it was.
					String image = "/images/device/";
					if (connectInfo == DeviceDetailsConstant.MANAGEMENT_DISABLED) {
						image += "i_managementDisabled.gif";
					} else if (connectInfo == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						image += "i_incommunicable.gif";
					} else {
						// Uses the raw type code saved earlier, since setDeviceType has by now
						// replaced the bean's type with the display text.
						image += DeviceImageConfigLoader.getImageName(deviceBean.getModelName(), deviceType);
					}
					deviceBean.setImageURL(image);
					if (connectInfo == DeviceDetailsConstant.COMMUNICATION) {

						deviceBean.setToPage("/pages/device/Details.jsf");

					} else if (connectInfo == DeviceDetailsConstant.NON_COMMUNICATION) {
						deviceBean.setToPage("/pages/device/Information.jsf");
						deviceBean.setNonCommDevice(true);
						deviceBean.setImageBgColor("ncdevice");
						deviceBean.setIpAddress("");
					} else if (connectInfo == DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED) {
						deviceBean.setToPage("/pages/device/LoadDevice.jsf");
					} else {
						deviceBean.setToPage(null);
					}
					deviceList.add(deviceBean);
				}
			}

			/*
			 for the user defined page, the device list is rebuilt through EpsonnetAppUtil.
			 */
			if (pageName.equalsIgnoreCase("UserDefined") || pageName.equalsIgnoreCase("usrdef")) {
				EpsonnetAppUtil epNetAppUtl = new EpsonnetAppUtil();
				deviceList = epNetAppUtl.getDeviceList(deviceList, this);
			}

		} catch (SQLException sqlEx) {
			logger.error(sqlEx.getMessage());
			throw new EpsonnetAppException("DM211", sqlEx);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}

		return deviceList;
	}

	// status info is taken from DeviceManager
	/**
	 * for getting the status of a particular device with that deviceId.
	 * @param deviceId
	 * @return status image path
	 * @throws EpsonnetAppException
	 */
	public String statusImage(int deviceId) throws EpsonnetAppException {
		String status = "";
		// Creates a new DeviceManager on each call and returns the status icon path for one
		// device, recording a matching code in deviceStatus for getDeviceStatus.
		deviceManager = new DeviceManager();
		try {
			device = deviceManager.getDevice(deviceId);
			String devStatus = device.getStatus();

			// The status strings match exactly, with mixed case. A status that matches none of
			// them returns "" and leaves deviceStatus at its previous value. A null status throws
			// NullPointerException, which the general catch turns into code 5 and DM211.
			if (devStatus.equals("NORMAL")) {
				status = "/images/device/green.gif";
				deviceStatus=1;
			} else if (devStatus.equals("Warning")) {
				status = "/images/device/yellow.gif";
				deviceStatus=2;
			} else if (devStatus.equals("Error")) {
				status = "/images/device/red.gif";
				deviceStatus=3;
			} else if (devStatus.equals("Service call error")) {
				status = "/images/device/service.gif";
				deviceStatus=4;
			} else if (devStatus.equals("UNCOMMUNICATION")) {
				status = "/images/device/connection.gif";
				deviceStatus=5;
			}
		} catch (DMCException ex) {
			// deviceStatus is set to 5 before the error code is checked, so it reads 5 even when
			// the exception is rethrown.
			deviceStatus=5;
			// Only error code 2267 is turned into the connection icon; any other DMCException is
			// rethrown as DM211.
			if (ex.getEpsonNetError().getErrorCode() == 2267) {
				
				status = "/images/device/connection.gif";
			} else
				throw new EpsonnetAppException("DM211", ex);
		} catch (Exception ex) {
			deviceStatus=5;
			logger.error(ex.getMessage());
			throw new EpsonnetAppException("DM211", ex);
		}
		return status;
	}

	/**
	 * method to get the user selected columns in the device list page.
	 * @param none
	 * @return devDispList
	 * @throws EpsonnetAppException
	 */
	public List getDevDispList() throws EpsonnetAppException {

		EpsonnetAppUtil epNetAppUtl = new EpsonnetAppUtil();
		// The selected columns come from EpsonnetAppUtil on each call, and that result replaces
		// whatever setDevDispList stored earlier.
		devDispList = epNetAppUtl.getDevDispColumns();
		return devDispList;
	}

	/**
	 * method to set the user selected columns in the device list page.
	 * @param devDispList
	 * @return none
	 * @throws none
	 */
	public void setDevDispList(List devDispList) {
		this.devDispList = devDispList;
	}

	/**
	 * sets the column names and builds the header style class and width for each column.
	 * @param colNames
	 * @return none
	 * @exception none
	 */
	public void setColumnNames(List colNames) {

		// Keeps the given list itself; a null list throws NullPointerException at the loop below.
		this.columnNames = colNames;
		columnHeaderLengthStyle = new ArrayList();
		columnWidth = new ArrayList();
		// Name matching ignores case. For example, "IPADDRESS" gets log_tbl_title and
		// "width:110px".
		for (Iterator iterator = columnNames.iterator(); iterator.hasNext();) {
			String strColumnName = (String) iterator.next();
			String strStyleClassName = "";
			String width = "";

			// Only the image column uses tbl_title and has no width.
			if (strColumnName.equalsIgnoreCase("imageURL")) {
				strStyleClassName = "tbl_title";
				width = "";
			} else if (strColumnName.equalsIgnoreCase("status")) {
				strStyleClassName = "log_tbl_title";
				width = "width:100%;height:100%;";
			} else if (strColumnName.equalsIgnoreCase("modelName")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("ipAddress")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("nickName")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("color")) {
				strStyleClassName = "log_tbl_title";
				width = "width:100px";
			} else if (strColumnName.equalsIgnoreCase("paperSize")) {
				strStyleClassName = "log_tbl_title";
				width = "width:390px";
			} else if (strColumnName.equalsIgnoreCase("groupName")) {
				strStyleClassName = "log_tbl_title";
				width = "width:220px";
			} else if (strColumnName.equalsIgnoreCase("macAddress")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("ipHostName")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("deviceType")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("serialNumber")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("description")) {
				strStyleClassName = "log_tbl_title";
				width = "width:220px";
			} else if (strColumnName.equalsIgnoreCase("controlNumber")) {
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			} else if (strColumnName.equalsIgnoreCase("consumables")) {
				strStyleClassName = "log_tbl_title";
				width = "width:390px";
			} else if (strColumnName.equalsIgnoreCase("partsExt")) {
				strStyleClassName = "log_tbl_title";
				width = "width:200px";
			} else {
				// A name that is not listed gets the default log_tbl_title style and a width of
				// 110px, so both lists always grow by one entry per name.
				strStyleClassName = "log_tbl_title";
				width = "width:110px";
			}
			// Both lists are appended in the same order as the names, which keeps the three lists
			// aligned by index.
			columnHeaderLengthStyle.add(strStyleClassName);
			columnWidth.add(width);
		}

	}

	/**
	 * method to return the columns list to be displayed in the device list page.
	 * @param none
	 * @return columnName
	 * @throws none
	 */
	public List getColumnNames() {
		// Returns the list stored by setColumnNames, which is null until that setter has been
		// called.
		return columnNames;
	}

	/**
	 * method to return the header style classes of the user selected columns in the device list page.
	 * @param none
	 * @return columnHeaderLengthStyle
	 */
	public List getColumnHeaderLengthStyle() {

		return columnHeaderLengthStyle;

	}

	/**
	 * @return the columnWidth
	 */
	public List getColumnWidth() {
		return columnWidth;
	}

	/**
	 * to mark a column as sortable.
	 * @param i index of the column
	 * @return none
	 * @throws none
	 */
	public void setSortableColumn(int i) {

		// The index must be from 0 to 15, or ArrayIndexOutOfBoundsException is thrown. The slot is
		// marked "1" and never cleared again by this class.
		sortableColumn[i] = "1";
	}

	/**
	 * to get the sortableColumn.
	 * @param none
	 * @return sortableColumn
	 * @throws none
	 */
	public String[] getSortableColumn() {

		return sortableColumn;
	}

	/**
	 * to get the status of the device,the status will be determined by the color assigned to
	 * it.
	 * @param none
	 * @return deviceStatus
	 * @throws none
	 */
	public int getDeviceStatus() {
		// Reflects only the most recent statusImage call on this instance, so statusImage must run
		// first; before any call it is 0.
		return deviceStatus;
	}

}
