/*
 * Loads a Web Manager backup export into in-memory maps and turns its rows into device, group and
 * device-map beans for migration. The constructor reads WMBackup.xml from the given folder. It
 * adds namespaces to a temporary copy, unmarshals that copy with JAXB and indexes each exported
 * file entry by name. It then fills device property maps, group descriptions, DeviceBean entries,
 * group memberships and a "0" group for ungrouped devices, in an order where each step reads maps
 * filled by an earlier one. Callers then ask for groups with path-style names, the devices of a
 * group, SMTP address text, or per-group map layouts read from each group folder's applet.xml and
 * bg.xml, all served from instance maps shared by these methods.
 */
package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.dbtools.migration.VO.ColumnBean;
import com.epson.epsonnet.dbtools.migration.VO.DeviceIdsBean;
import com.epson.epsonnet.dbtools.migration.VO.DeviceMapSettingsBean;
import com.epson.epsonnet.dbtools.migration.VO.GroupBean;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.WmType;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmImpl;
import com.epson.epsonnet.dbtools.migration.devicemap.jaxb.impl.WmTypeImpl;
import com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataImpl;
import com.epson.epsonnet.dbtools.migration.jaxb.impl.ExportdataTypeImpl;
import com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

/**
 * This class is used to parse the input Web Manager XML file using JAXB API
 */
public class WebManagerDataReader {
	/**
	 * Assigned first in the constructor, because setDeviceMapContext and every reader called after
	 * it log through this logger.
	 */
	private Logger logger = null;
	/** Instance variable for Device Map XML Parser : **/
	Unmarshaller unmarshaller_DeviceMap = null;
	/**
	 * Instance variable for storing the unmarshalled object of Web Manager
	 * XML(WMBackup.xml)
	 */
	private HashMap webManagerDataMap = null;

	/**
	 * Instance variable for storing the list of Devices. The key for this Map
	 * is device Id and the value is the Device bean
	 */
	private HashMap deviceMap = null;
	/**
	 * Instance variable for storing the list of groups. This is a HashMap with
	 * the Group Id as the key and the List of device Ids belonging to that
	 * group as the value
	 */
	private HashMap deviceGroupMap = null;
	/**
	 * This HashSet stores list of all devices in all groups. It is used to find
	 * the list of devices which doesnt belong to any group.
	 */
	private Set devicesInAllGroups = null;
	/**
	 * This map stores the deviceId and Model Name
	 */
	private HashMap modelNameMap = null;
	/**
	 * This map stores the Groupid and its corresponding description
	 */
	private HashMap grpDescriptionMap = null;

	/**
	 * This map stores the deviceid and its description
	 */
	private HashMap deviceDescrMap = null;
	/**
	 * This map stores the groupId and Group Name
	 */
	private HashMap groupNameMap = null;
	/**
	 * This map stores the deviceId and ipHostName
	 */
	private HashMap ipHostNameMap = null;

	/**
	 * This map stores the deviceId and Assit management number
	 */
	private HashMap managementNoMap = null;
	/**
	 * This map stores the deviceId and Serial Number
	 */
	private HashMap serialNoMap = null;

	/**
	 * This map stores the sub group Ids which appear under more than one
	 * parent, with the additional parent group Id as the value.
	 */
	private HashMap duplicatedGroups = null;
	/**
	 * This integer value stores no of original Groups in webmanager
	 */
	private int original_Groups = 0;
	/**
	 * This map stores list of modified Group names. If a group name exceeds 20
	 * chars the group name is trimmed to twenty chars and the group name will
	 * differ from the original one
	 */
	private HashMap modifiedGroupNames = null;
	/**
	 * This is an instance of EpsonNetValidator class used for validating the
	 * migration process data
	 */
	private EpsonNetValidator epsonNetValidator = null;

	/**
	 * Recomputed from deviceMap.size() at the end of each readDeviceData call, so it reflects the
	 * most recent read, including the ones triggered by getDevicesInGroup.
	 */
	private int totalNoOfDevices = 0;

	/**
	 * Constructor This method creates the HashMaps for storing the data and
	 * calls the method to parse the input XML file.
	 * 
	 * @param filePath
	 *            , the path of data files
	 * @throws MigrationException
	 */
	public WebManagerDataReader(String filePath) throws MigrationException {
		logger = EpsonNetLogger.getLogger(this.getClass().getName());
		logger.info("In WebManagerDataReader constructor : "
				+ "Parameter Passed :");
		// Every map is created before any reader runs, because the readers fill these fields in
		// place rather than returning fresh maps (grpDescriptionMap is the one exception and is
		// reassigned below).
		epsonNetValidator = new EpsonNetValidator();
		webManagerDataMap = new HashMap();
		deviceMap = new HashMap();
		deviceGroupMap = new HashMap();
		devicesInAllGroups = new HashSet();
		modelNameMap = new HashMap();
		grpDescriptionMap = new HashMap();
		deviceDescrMap = new HashMap();
		groupNameMap = new HashMap();
		ipHostNameMap = new HashMap();
		managementNoMap = new HashMap();
		serialNoMap = new HashMap();
		duplicatedGroups = new HashMap();
		modifiedGroupNames = new HashMap();
		// Prepares the applet.xml unmarshaller that only getDeviceMapData uses. A JAXB failure
		// here is logged, not thrown, so construction continues with unmarshaller_DeviceMap left
		// null.
		setDeviceMapContext();// For applet.xml
		// Must run before every other reader: it fills webManagerDataMap, which all later steps
		// look up by file name. The argument is a folder, and the backup file name is appended to
		// it.
		readWebManagerData(filePath + "/" + "WMBackup.xml");
		// Runs before readDeviceData because readDeviceData reads the model name, description,
		// host name, serial and management number maps that this call fills from the devpty
		// entries.
		getDeviceProperties();
		// The returned map replaces the empty one created above; getDeviceGroupData and
		// validateDuplicateGroups read group descriptions from it later.
		grpDescriptionMap = getGrpDesription();
		// Builds deviceMap; zeroGroupDevices below iterates its keys, so this must come first.
		readDeviceData();
		// Fills deviceGroupMap and devicesInAllGroups from the gpdev entries; zeroGroupDevices
		// needs devicesInAllGroups complete.
		readGpDevData();
		// Last step: every device id in deviceMap that no gpdev record mentioned is listed under
		// group key "0".
		zeroGroupDevices();

	}

	/**
	 * This method holds the unmarshalled Web Manager XML classes in HashMap
	 * depending on the fields
	 * 
	 * @param filePath
	 *            absolute path of the input XML file
	 * @throws MigrationException
	 */
	private void readWebManagerData(String filePath) throws MigrationException {
		// Works in two passes: validateXMLFile writes a namespaced copy of the input to a fixed
		// temporary path, and the JAXB unmarshaller then reads that copy rather than the original
		// file.
		logger.info("In readWebManagerData() method ");

		FileInputStream inputStream = null;
		try {
			JAXBContext context = JAXBContext
					.newInstance("com.epson.epsonnet.dbtools.migration.jaxb");
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// The input path is only read here; from this point on the code reads the temporary
			// copy, so both calls must use the same MigrationConstants path.
			validateXMLFile(filePath);
			inputStream = new FileInputStream(
					MigrationConstants.temp_WMBackup_Path);

			ExportdataImpl exportData = (ExportdataImpl) unmarshaller
					.unmarshal(inputStream);
			// Each exported file entry is stored under its name attribute. A later entry with the
			// same name replaces the earlier one, and the readers below look up "device", "group",
			// "subgrp", "gpdev", "grppty" and "devpty". A missing name gives null, and the reader
			// that needs it then fails inside its own try block.
			List fileList = exportData.getFile();
			Iterator fileIterator = fileList.iterator();
			String fileName = "";
			while (fileIterator.hasNext()) {
				ExportdataTypeImpl.FileImpl fileImpl = (ExportdataTypeImpl.FileImpl) fileIterator.next();
				fileName = fileImpl.getName();
				webManagerDataMap.put(fileName, fileImpl);
			}

			logger.info("In readWebManagerData() method webManagerDataMap :"
					+ webManagerDataMap);
		} catch (JAXBException e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9211);
			logger.error(message);
			logger.error("JAXB Exception occured in readWebManagerData() method");
			throw new MigrationException(new EpsonNetError(9211, null));
		} catch (FileNotFoundException e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9207);
			logger.error(message);
			logger
					.error("FileNotFound Exception occured in readWebManagerData() method");
			throw new MigrationException(new EpsonNetError(9207, null));
		} finally {
			// Runs on success and on failure: the stream is closed before the temporary copy is
			// deleted, so the next read starts from a freshly written file. File.delete reports
			// failure by its return value, which is ignored here.
			try {
				if (inputStream != null)
					inputStream.close();
				File tempFile = new File(MigrationConstants.temp_WMBackup_Path);
				tempFile.delete();

			} catch (IOException e) {

				logger
						.error("Exception occured while closing the temporary file");
			} catch (Exception e) {
				logger
						.error("Exception occured while closing the temporary file");
			}

		}

	}

	/**
	 * Helper function For converting the IpAddress
	 * 
	 * @param ipAddress
	 * @return calculated IP Address
	 */
	String convertFromHexadecimal(String ipAddress) {
		String ip = "";
		String letter = "";
		String ipPart = "";
		int no = 0;

		try {
			if (ipAddress != null && ipAddress.length() == 8) {

				// The index i steps 6, 4, 2, 0, so the rightmost pair becomes the first octet of
				// the result.
				for (int i = 6; i >= 0; i = i - 2) {
					no = 0;

					ipPart = ipAddress.substring(i, i + 2);
					int len = ipPart.length() - 1;

					// Each digit is weighted by 16 to the power of its distance from the end of
					// the pair: the first digit counts sixteen times and the second once. For
					// example "A8" gives 10*16 + 8 = 168.
					for (int j = 0; j <= len; j++) {

						letter = ipPart.substring(j, j + 1);

						// The digit tests are independent ifs rather than an else chain. A
						// character outside 0-9, a-f and A-F matches none of them and adds
						// nothing, so "G0" counts as 0.
						if (letter.equals("0"))
							no += 0 * ((int) Math.pow(16, len - j));

						if (letter.equals("1"))
							no += 1 * ((int) Math.pow(16, len - j));

						if (letter.equals("2"))
							no += 2 * ((int) Math.pow(16, len - j));

						if (letter.equals("3"))
							no += 3 * ((int) Math.pow(16, len - j));

						if (letter.equals("4"))
							no += 4 * ((int) Math.pow(16, len - j));

						if (letter.equals("5"))
							no += 5 * ((int) Math.pow(16, len - j));

						if (letter.equals("6"))
							no += 6 * ((int) Math.pow(16, len - j));

						if (letter.equals("7"))
							no += 7 * ((int) Math.pow(16, len - j));

						if (letter.equals("8"))
							no += 8 * ((int) Math.pow(16, len - j));

						if (letter.equals("9"))
							no += 9 * ((int) Math.pow(16, len - j));

						if (letter.equals("A") || letter.equals("a"))
							no += 10 * ((int) Math.pow(16, len - j));

						if (letter.equals("B") || letter.equals("b"))
							no += 11 * ((int) Math.pow(16, len - j));

						if (letter.equals("C") || letter.equals("c"))
							no += 12 * ((int) Math.pow(16, len - j));

						if (letter.equals("D") || letter.equals("d"))
							no += 13 * ((int) Math.pow(16, len - j));

						if (letter.equals("E") || letter.equals("e"))
							no += 14 * ((int) Math.pow(16, len - j));

						if (letter.equals("F") || letter.equals("f"))
							no += 15 * ((int) Math.pow(16, len - j));
					}
					// The octet is appended as decimal text, and a dot follows every octet except
					// the one taken from index 0, which is the last one written.
					ip += no;
					if (i != 0) {
						ip += ".";
					}
				}
				return ip;
			}
			return ipAddress;
		} catch (Exception e) {
			logger.info(ip + " IP Address Not in proper format");
			return ipAddress;
		}

	}

	/**
	 * This method iterates through the webManagerDataMap for the records in
	 * DEVICE table and stores in the deviceMap
	 * 
	 * @return, the deviceMap
	 */
	private HashMap readDeviceData() throws MigrationException {

		/* Instantiate the device map */
		deviceMap = new HashMap();
		// Walks the "device" records, reads each record's named fields, and builds one DeviceBean
		// per record. The bean is enriched from the devpty maps that getDeviceProperties filled
		// earlier and stored in deviceMap under the DeviceId string. Every call rebuilds deviceMap
		// from scratch.
		try {
			logger.info("In readDeviceData() method ");
			ExportdataTypeImpl.FileImpl fileImpl = (ExportdataTypeImpl.FileImpl) webManagerDataMap.get("device");
			List recordList = fileImpl.getRecord();
			Iterator recordItr = recordList.iterator();
			String fieldName = "";
			/* Fields to be retrieved from input XML */
			String deviceId = "";
			String ipAddress = "";
			String deviceType = "";
			String ipxAddress = "";
			String macAddress = "";
			String deviceIndex = "";
			while (recordItr.hasNext()) {
				RecordsImpl.RecordTypeImpl recImpl = (RecordsImpl.RecordTypeImpl) recordItr.next();
				List fieldList = recImpl.getField();
				Iterator itrField = fieldList.iterator();
				while (itrField.hasNext()) {
					RecordsImpl.RecordTypeImpl.FieldTypeImpl field = (RecordsImpl.RecordTypeImpl.FieldTypeImpl) itrField.next();
					fieldName = field.getName();
					// Fields are matched by exact name. DeleteFlag is skipped and names not listed
					// below are ignored.
					if (fieldName.equals("DeleteFlag")) {
						continue;
					}

					GroupBean gb = new GroupBean();

					if (fieldName.equals("DeviceId")) {
						deviceId = field.getValue();
						continue;
					}
					if (fieldName.equals("IpAddress")) {
						ipAddress = field.getValue();
						continue;
					}
					if (fieldName.equals("DeviceType")) {
						deviceType = field.getValue();
						continue;
					}
					if (fieldName.equals("IpxAddress")) {
						ipxAddress = field.getValue();
						continue;
					}
					if (fieldName.equals("MacAddress")) {
						macAddress = field.getValue();
						continue;
					}
					if (fieldName.equals("DeviceIndex")) {
						deviceIndex = field.getValue();
						continue;
					}

				}
				
				DeviceBean dev = new DeviceBean();
				/* Setting the deviceId */
				dev.setDeviceId(Integer.parseInt(deviceId));
				// The exported address is hex-encoded and is converted to dotted decimal before
				// being stored.
				ipAddress = convertFromHexadecimal(ipAddress);
				dev.setDeviceAddress(ipAddress);
				// The property maps are keyed by the same DeviceId string as the record. The model
				// name has special characters replaced and is then cut to the "DM_MODELNAME" field
				// length; when no model name was exported, an empty string is stored.
				Object modelName = modelNameMap.get(deviceId);
				if (modelName != null) {
					String model = modelName.toString();
					model = epsonNetValidator.replaceSpecialChars(model);
					dev.setModelName(epsonNetValidator.validateFieldLength(
							model, "DM_MODELNAME"));

				} else {
					dev.setModelName("");
				}
				// The exported device type is mapped through the default-settings key
				// "DEVICETYPE_WM_" followed by the raw type. An unmapped type is only logged, and
				// the bean keeps whatever device type it had by default.
				try {
					dev
							.setDeviceType(Integer
									.parseInt(MigrationConfigLoader
											.getDefaultSettings("DEVICETYPE_WM_"
													+ deviceType)));
				} catch (MissingResourceException resourceException) {
					logger
							.error("DeviceType not found for key :DEVICETYPE_WM_"
									+ deviceType);
				}
				// Description and host name are length-limited first and then have special
				// characters replaced. Both fall back to an empty string when the devpty data had
				// no entry.
				Object deviceDescr = deviceDescrMap.get(deviceId);
				if (deviceDescr != null) {
					dev.setDynamicDescription(epsonNetValidator
							.validateFieldLength(deviceDescr.toString(),
									"DM_DYNAMICDESCRIPTION"));
					dev.setDynamicDescription(epsonNetValidator
							.replaceSpecialChars(dev.getDynamicDescription()));
				} else {
					dev.setDynamicDescription("");
				}
				Object ipHostName = ipHostNameMap.get(deviceId);
				if (ipHostName != null) {
					dev.setIpHostName(epsonNetValidator.validateFieldLength(
							ipHostName.toString(), "DM_IPHOSTNAME"));
					dev.setIpHostName(epsonNetValidator
							.replaceSpecialChars(dev.getIpHostName()));
				} else {
					dev.setIpHostName("");
				}
				// Asset management number and serial number are only set when present, so for
				// devices without them the bean's own defaults remain.
				Object mgmtNo = managementNoMap.get(deviceId);
				if (mgmtNo != null) {
					dev.setAssetMgmtNumber(epsonNetValidator
							.validateFieldLength(mgmtNo.toString(),
									"DM_ASSETMGMTNO"));
					dev.setAssetMgmtNumber(epsonNetValidator
							.replaceSpecialChars(dev.getAssetMgmtNumber()));
				}
				Object serialNo = serialNoMap.get(deviceId);
				if (serialNo != null) {
					dev.setSerialNumber(epsonNetValidator.validateFieldLength(
							serialNo.toString(), "DM_SERIALNUMBER"));
					dev.setSerialNumber(epsonNetValidator
							.replaceSpecialChars(dev.getSerialNumber()));
				}

				// The MAC address from the record is set on every bean, length-limited to
				// "DM_PHYSICALADDRESS" and then cleaned.
				dev.setPhysicalAddress(epsonNetValidator.validateFieldLength(
						macAddress, "DM_PHYSICALADDRESS"));
				dev.setPhysicalAddress(epsonNetValidator
						.replaceSpecialChars(dev.getPhysicalAddress()));
				dev.setDeviceIndex(deviceIndex);
				// Function type, managed state and channel info are not in the export. They come
				// from default settings and are the same for every device, and a non-numeric
				// setting value throws into the outer catch.
				dev.setFunctionType(Integer
						.parseInt(MigrationConfigLoader
								.getDefaultSettings("FUNCTION_TYPE_I")));
				dev.setManagedState(MigrationConfigLoader
						.getDefaultSettings("MANAGED_STATE"));
				dev.setChannelInfo(Integer.parseInt(MigrationConfigLoader
						.getDefaultSettings("CHANNEL_INFO_I")));

				// Stored under the string id, so a second record with the same DeviceId replaces
				// the first bean.
				deviceMap.put(deviceId, dev);
			}
		} catch (Exception e) {
			Object[] obj = { "WMBackup.xml" };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
		}
		logger.info("List of the Devices : " + deviceMap);
		totalNoOfDevices = deviceMap.size();
		return deviceMap;

	}

	/**
	 * Returns the device count from the most recent readDeviceData call.
	 */
	public int getTotalNoOfDevices() {
		return totalNoOfDevices;
	}

	/**
	 * This method iterates through the webManagerDataMap for the records in
	 * GROUP table and stores in the List
	 * 
	 * @return list of groups
	 */
	public List getDeviceGroupData() throws MigrationException {
		/* Instantiate the list */
		List list = new ArrayList();
		// Builds one GroupBean per "group" record and records each group's name in groupNameMap.
		// It then loads the subgroup hierarchy, appends extra beans for subgroups listed under
		// more than one parent, and rewrites names into parent-prefixed, length-limited form.
		try {
			logger.info("In getDeviceGroupData() method ");
			ExportdataTypeImpl.FileImpl file_Group = (ExportdataTypeImpl.FileImpl) webManagerDataMap.get("group");
			List recordList = file_Group.getRecord();
			Iterator recordItr = recordList.iterator();
			String fieldName = "";

			String groupId = "";
			String groupName = "";

			while (recordItr.hasNext()) {
				RecordsImpl.RecordTypeImpl recImpl = (RecordsImpl.RecordTypeImpl) recordItr.next();
				List fieldList = recImpl.getField();
				Iterator itrField = fieldList.iterator();
				while (itrField.hasNext()) {
					RecordsImpl.RecordTypeImpl.FieldTypeImpl field = (RecordsImpl.RecordTypeImpl.FieldTypeImpl) itrField.next();
					fieldName = field.getName();
					if (fieldName.equals("DeleteFlag")) {
						continue;
					}

					GroupBean gb = new GroupBean();

					if (fieldName.equals("GroupId")) {
						groupId = field.getValue();
						continue;
					}
					if (fieldName.equals("GroupName")) {
						groupName = field.getValue();
						continue;
					}

				}
				// The name is cut to the "GRP_NAME" length and then cleaned of special characters.
				// Element type is fixed to the Device class name, and the creator comes from the
				// administrator-name default setting.
				GroupBean gb = new GroupBean();
				gb.setGroupId(groupId);
				groupName = epsonNetValidator.validateFieldLength(groupName,
						"GRP_NAME");
				groupName = epsonNetValidator
						.replaceSpecialChars(groupName);
				gb.setGroupName(groupName);
				gb.setElementType("com.epson.epsonnet.device.management.Device");
				gb.setCreatedBy(MigrationConfigLoader
						.getDefaultSettings("EPSONNET_ADMINISTRATOR_NAME"));
				// The description comes from the grppty data read in the constructor. An empty
				// string is stored when the group had none.
				Object grpDescr = grpDescriptionMap.get(groupId);
				if (grpDescr != null) {
					gb.setDescription(epsonNetValidator.validateFieldLength(
							grpDescr.toString(), "GRP_DESCRIPTION"));
					gb.setDescription(epsonNetValidator
							.replaceSpecialChars(gb.getDescription()));
				} else {
					gb.setDescription("");
				}

				list.add(gb);
				// Holds the cleaned but unprefixed name. validateGroupNames later reads parent
				// names from this map while building path names, and getDeviceMapData treats an id
				// absent from it as not a group.
				groupNameMap.put(groupId, groupName);
			}

			// The order is required. getParentGroupMap fills duplicatedGroups, which
			// validateDuplicateGroups reads. validateDuplicateGroups sets original_Groups before
			// appending copies, and validateGroupNames uses that count to tell original beans from
			// copies.
			if (list != null && list.size() > 0) {

				HashMap parentGroupMap = getParentGroupMap();
				validateDuplicateGroups(list);
				validateGroupNames(list, parentGroupMap, groupNameMap);
			}
		} catch (Exception e) {
			Object[] obj = { "WMBackup.xml" };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);

		}
		logger.info("List of the DeviceGroups : " + list);
		return list;

	}

	/**
	 * This method validates webmanager groups .If same group Ids are repeating
	 * with different parents, the duplicated Id will be added to the GroupList.
	 * 
	 * @param groupList
	 */
	private void validateDuplicateGroups(List groupList) {
		// Taken before any copies are appended, so list positions at or after this count identify
		// the duplicate beans added below.
		original_Groups = groupList.size();
		if (duplicatedGroups.size() > 0) {
			Set s = duplicatedGroups.keySet();
			Iterator itr = s.iterator();
			String groupId = "";
			String parentId = "";
			String groupName = "";
			while (itr.hasNext()) {
				// Each subgroup id that had a second parent gets one more bean with the same id,
				// name and description. Ids without a name in groupNameMap are skipped, and
				// HashMap key order decides the order of the appended copies.
				groupId = itr.next().toString();
				groupName = groupNameMap.get(groupId) != null ? groupNameMap
						.get(groupId).toString() : null;
				if (groupName == null)
					continue;
				GroupBean gb = new GroupBean();
				gb.setGroupId(groupId);
				gb.setGroupName(groupName);
				gb.setElementType("com.epson.epsonnet.device.management.Device");
				gb.setCreatedBy(MigrationConfigLoader
						.getDefaultSettings("EPSONNET_ADMINISTRATOR_NAME"));
				Object grpDescr = grpDescriptionMap.get(groupId);
				if (grpDescr != null) {
					gb.setDescription(grpDescr.toString());
				} else {
					gb.setDescription("");
				}
				groupList.add(gb);

			}

		}

	}

	/**
	 * This method validates group names whose length exceeds 20 chars. The
	 * group names are trimmed and unique group names are formed for the sub
	 * groups.
	 * 
	 * @param groupList
	 * @param groupNameMap
	 * @param parentGroupMap
	 */
	private void validateGroupNames(List groupList, HashMap parentGroupMap,
			HashMap groupNameMap) {

		// The size is taken after the duplicate copies were appended, so the loop renames
		// originals and copies alike.
		int listSize = groupList.size();
		GroupBean gb = null;
		String groupId = "";
		String originalGroup = "";
		String groupName = "";
		String rootParent = "";
		boolean isParent = true;
		try {
			for (int count = 0; count < listSize; count++) {
				isParent = true;
				gb = (GroupBean) groupList.get(count);
				groupId = gb.getGroupId();
				Object parentId = null;
				// An original bean starts its walk from its first parent in parentGroupMap. A copy
				// (position at or after original_Groups) starts from the second parent kept in
				// duplicatedGroups. A bean with neither has no parent and keeps its plain name
				// unless it is too long.
				if (count < original_Groups && parentGroupMap.get(groupId) != null) {
					parentId = parentGroupMap.get(groupId).toString();
				} else if (count >= original_Groups
						&& duplicatedGroups.get(groupId) != null) {
					parentId = duplicatedGroups.get(groupId).toString();
				}
				groupName = gb.getGroupName();
				originalGroup = groupName;
				// Climbs the ancestor chain and prepends each ancestor's name and the configured
				// separator until a lookup returns null. Example: group 3 "Printers" under 2
				// "Floor1" under 1 "HQ", with 1 having no parent, becomes "HQ", separator,
				// "Floor1", separator, "Printers".
				while (parentId != null) {
					isParent = false;
					groupName = groupNameMap.get(parentId.toString()).toString()
							+ MigrationConfigLoader
									.getDefaultSettings("GROUPNAME_SEPERATOR")
							+ groupName;
					// Remembers the topmost ancestor id reached other than "0". That name is what
					// the shortened form below keeps.
					if (!parentId.equals("0")) {
						rootParent = parentId.toString();
					}

					// The map is chosen by the group's own id, not by the current parent. An
					// original with a parent follows parentGroupMap for every hop, and every other
					// bean follows duplicatedGroups.
					if (count < original_Groups && parentGroupMap.get(groupId) != null) {
						parentId = parentGroupMap.get(parentId.toString());
					} else {
						parentId = duplicatedGroups.get(parentId.toString());
					}

				}
				// Names over 20 characters are shortened. A subgroup becomes root name, separator,
				// own name and the tilde setting, and is cut again to its first 19 characters plus
				// the tilde setting if still too long. A top-level group is cut to 19 characters
				// plus the tilde setting directly. Example: root "Headquarters" (12) with
				// "Printers" (8) already exceeds 20 with any separator, so the second cut applies.
				if (groupName.length() > 20) {
					if (!isParent) {
						groupName = groupNameMap.get(rootParent).toString()
								+ MigrationConfigLoader
										.getDefaultSettings("GROUPNAME_SEPERATOR")
								+ originalGroup
								+ MigrationConfigLoader
										.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");
						if (groupName.length() > 20) {
							groupName = groupName.substring(0, 19)
									+ MigrationConfigLoader
											.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");

						}
					} else {
						groupName = groupName.substring(0, 19)
								+ MigrationConfigLoader
										.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");
					}
				}
				// Only original beans are recorded. The copy of a duplicated subgroup shares its
				// id and would otherwise overwrite the original's name, which getDeviceMapData
				// uses as the map name.
				if (count < original_Groups)
					modifiedGroupNames.put(groupId, groupName);
				gb.setGroupName(groupName);
			}
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
		}

	}

	/**
	 * This method iterates through the webManagerDataMap for the records in
	 * SUBGROUP table and stores in the HashMap
	 * 
	 * @return, the parentGroupIds and GroupIds
	 */
	private HashMap getParentGroupMap() {
		// Reads the "subgrp" records into a map from SubGroupId to its parent GroupId, and records
		// additional parents in duplicatedGroups as a side effect.
		HashMap parentGroupMap = new HashMap();
		try {
			logger.info("In getDeviceGroupData() method ");
			ExportdataTypeImpl.FileImpl file_subGroup = (ExportdataTypeImpl.FileImpl) webManagerDataMap.get("subgrp");
			List recordList = file_subGroup.getRecord();
			Iterator recordItr = recordList.iterator();
			String fieldName = "";

			String groupId = "";
			String subGroup = "";

			while (recordItr.hasNext()) {
				RecordsImpl.RecordTypeImpl recImpl = (RecordsImpl.RecordTypeImpl) recordItr.next();
				List fieldList = recImpl.getField();
				Iterator itrField = fieldList.iterator();
				while (itrField.hasNext()) {
					RecordsImpl.RecordTypeImpl.FieldTypeImpl field = (RecordsImpl.RecordTypeImpl.FieldTypeImpl) itrField.next();
					fieldName = field.getName();
					if (fieldName.equals("DeleteFlag")) {

						continue;
					}

					if (fieldName.equals("GroupId")) {
						groupId = field.getValue();
						continue;
					}
					if (fieldName.equals("SubGroupId")) {
						subGroup = field.getValue();
						continue;
					}

				}
				// The first parent seen for a subgroup stays here and any later one goes to
				// duplicatedGroups, where a third parent would overwrite the second. Example:
				// records (1, 5) then (2, 5) give 5 maps to 1 here and 5 maps to 2 in
				// duplicatedGroups.
				if (parentGroupMap.containsKey(subGroup)) {
					duplicatedGroups.put(subGroup, groupId);
				} else {
					parentGroupMap.put(subGroup, groupId);
				}

			}

			return parentGroupMap;
		} catch (Exception e) {

			// Errors are logged only, so the caller receives the map as filled up to that record.
			logger.error(EpsonNetLogger.getStackTrace(e));

		}
		return parentGroupMap;
	}

	/**
	 * This method reads the GPDEV table and stores the devices Ids belonging to
	 * a particular group
	 */
	private void readGpDevData() throws MigrationException {
		new ArrayList();
		try {
			// Each "gpdev" record links one group to device ids. The ids are collected per group
			// and also added to devicesInAllGroups, which marks them as grouped for
			// zeroGroupDevices.
			logger.info("Entered into readGpDevData() method :");
			ExportdataTypeImpl.FileImpl file_Gpdev = (ExportdataTypeImpl.FileImpl) webManagerDataMap.get("gpdev");
			List recordList = file_Gpdev.getRecord();
			Iterator recordItr = recordList.iterator();
			String fieldName = "";

			String grpDevId = "";
			String groupId = "";
			String deviceId = "";
			List device = null;

			while (recordItr.hasNext()) {
				// A fresh list per record. It becomes the group's list only when the record
				// introduces a new group.
				device = new ArrayList();
				RecordsImpl.RecordTypeImpl recImpl = (RecordsImpl.RecordTypeImpl) recordItr.next();
				List fieldList = recImpl.getField();
				Iterator itrField = fieldList.iterator();
				while (itrField.hasNext()) {
					RecordsImpl.RecordTypeImpl.FieldTypeImpl field = (RecordsImpl.RecordTypeImpl.FieldTypeImpl) itrField.next();
					fieldName = field.getName();
					if (fieldName.equals("DeleteFlag")) {

						continue;
					}

					if (fieldName.equals("GrpDevId")) {
						grpDevId = field.getValue();
						continue;
					}
					if (fieldName.equals("GroupId")) {
						groupId = field.getValue();
						continue;
					}
					if (fieldName.equals("DeviceId")) {
						deviceId = field.getValue();
						device.add(deviceId);
						devicesInAllGroups.add(deviceId);
						continue;
					}

				}
				// The first record for a group stores its own list. Later records for the same
				// group append their last DeviceId to that stored list. Example: records (7, A)
				// then (7, B) leave group 7 with [A, B].
				if (deviceGroupMap.get(groupId) == null) {
					deviceGroupMap.put(groupId, device);
				} else {
					List temp = (ArrayList) deviceGroupMap.get(groupId);
					temp.add(deviceId);
				}

			}
		} catch (Exception e) {
			Object[] obj = { "WMBackup.xml" };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9201, obj));

		}

		logger.info("In readGpDevData() method  the value of deviceGroupMap : "
				+ deviceGroupMap);
	}

	/**
	 * This method reads the grppty table and stores the groupids and their
	 * descriptions
	 * 
	 * @return HashMap containing groupIds and descriptions
	 * @throws MigrationException
	 */
	private HashMap getGrpDesription() throws MigrationException {

		// Reads "grppty" property records and keeps only those whose Key is "description", mapping
		// GroupId to that value.
		HashMap descrMap = new HashMap();
		try {
			ExportdataTypeImpl.FileImpl fileImpl = (ExportdataTypeImpl.FileImpl) webManagerDataMap.get("grppty");
			List recordList = fileImpl.getRecord();
			Iterator recordItr = recordList.iterator();
			String fieldName = "";

			String groupId = "";
			String owner = "";
			String key = "";
			String description = "";
			while (recordItr.hasNext()) {
				RecordsImpl.RecordTypeImpl recImpl = (RecordsImpl.RecordTypeImpl) recordItr.next();
				List fieldList = recImpl.getField();
				Iterator itrField = fieldList.iterator();
				while (itrField.hasNext()) {
					RecordsImpl.RecordTypeImpl.FieldTypeImpl field = (RecordsImpl.RecordTypeImpl.FieldTypeImpl) itrField.next();
					fieldName = field.getName();
					if (fieldName.equals("DeleteFlag")) {
						continue;
					}

					if (fieldName.equals("GroupId")) {
						groupId = field.getValue();
						continue;
					}

					if (fieldName.equals("Key")) {
						key = field.getValue();
						continue;
					}

					// The Value is stored only when the Key seen before it in the same record is
					// "description". This relies on GroupId and Key preceding Value in each
					// record's field order. A later description for the same group replaces the
					// earlier one.
					if (fieldName.equals("Value") && key.equals("description")) {
						description = field.getValue();
						descrMap.put(groupId, description);
					}

				}

			}

			return descrMap;
		} catch (Exception e) {
			Object[] obj = { "WMBackup.xml" };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9201, obj));
		}

	}

	/**
	 * This method reads the devpty table and stores the Ip Host names and
	 * device description
	 * 
	 * @return -not in use
	 * @throws MigrationException
	 */
	private List getDeviceProperties() throws MigrationException {

		/* Instantiate the list */
		List list = new ArrayList();
		// Reads "devpty" property records and files each Value into one of five maps keyed by
		// DeviceId, chosen by the record's Key. The returned list stays empty; the maps are the
		// result.
		try {

			ExportdataTypeImpl.FileImpl fileImpl = (ExportdataTypeImpl.FileImpl) webManagerDataMap.get("devpty");
			List recordList = fileImpl.getRecord();
			Iterator recordItr = recordList.iterator();
			String fieldName = "";

			String deviceId = "";
			String owner = "";
			String key = "";
			String modelName = "";
			while (recordItr.hasNext()) {
				RecordsImpl.RecordTypeImpl recImpl = (RecordsImpl.RecordTypeImpl) recordItr.next();
				List fieldList = recImpl.getField();
				Iterator itrField = fieldList.iterator();
				while (itrField.hasNext()) {
					RecordsImpl.RecordTypeImpl.FieldTypeImpl field = (RecordsImpl.RecordTypeImpl.FieldTypeImpl) itrField.next();
					fieldName = field.getName();
					if (fieldName.equals("DeleteFlag")) {
						continue;
					}

					if (fieldName.equals("DeviceId")) {
						deviceId = field.getValue();
						continue;
					}

					if (fieldName.equals("Owner")) {
						owner = field.getValue();
						continue;
					}

					if (fieldName.equals("Key")) {
						key = field.getValue();
						continue;
					}
					// Keys are compared case-sensitively: ModelName, description, IpHostName,
					// serial and admSerial each select one map, and any other key is ignored. A
					// repeated key for the same device replaces the earlier value.
					if (fieldName.equals("Value") && key.equals("ModelName")) {
						modelName = field.getValue();
						modelNameMap.put(deviceId, modelName);
						continue;
					}
					if (fieldName.equals("Value") && key.equals("description")) {
						deviceDescrMap.put(deviceId, field.getValue());
						continue;
					}
					if (fieldName.equals("Value") && key.equals("IpHostName")) {
						ipHostNameMap.put(deviceId, field.getValue());
						continue;
					}
					if (fieldName.equals("Value") && key.equals("serial")) {
						serialNoMap.put(deviceId, field.getValue());
						continue;
					}
					if (fieldName.equals("Value") && key.equals("admSerial")) {
						managementNoMap.put(deviceId, field.getValue());
						continue;
					}

				}

			}
		} catch (Exception e) {
			// Failures, including a missing "devpty" entry, are rethrown with code 9201, aborting
			// construction.
			Object[] obj = { "WMBackup.xml" };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9201, obj));
		}
		logger.info("List of the DeviceGroups : " + list);
		return list;

	}

	/**
	 * This method groups the devices which doesnt belong to groups into a
	 * single Group with group as "0"
	 * 
	 * @throws MigrationException
	 *             , any exception occurred during processing
	 */
	private void zeroGroupDevices() throws MigrationException {
		// Collects every device id in deviceMap that no gpdev record listed and stores them as
		// group "0". This replaces any list that gpdev records may have stored under "0".
		logger.info("Entered into method  zeroGroupDevices(): ");
		List zeroGroupList = new ArrayList();
		Set keySet = deviceMap.keySet();
		Iterator itr = keySet.iterator();
		while (itr.hasNext()) {
			Object device = itr.next();
			// Both sets hold the raw DeviceId strings from the export, so membership matches
			// without conversion.
			if (!(devicesInAllGroups.contains(device))) {
				zeroGroupList.add(device);
			}
		}
		logger.info("List of the zero group devices : " + zeroGroupList);
		deviceGroupMap.put("0", zeroGroupList);
	}

	/**
	 * This method is invoked by the migration manager to get the list of
	 * devices for a particular group.
	 * 
	 * @param groupId
	 *            ,the unique id for a group
	 * @return list of devices
	 */
	public List getDevicesInGroup(String groupId) throws MigrationException {
		logger.info("Entered into getDevicesInGroup() method : ");
		// Rebuilds every DeviceBean from the stored device records on each call, so the beans
		// returned are new objects and totalNoOfDevices is recomputed.
		deviceMap = readDeviceData();
		List devicesInGroup = (List) deviceGroupMap.get(groupId);
		// An unknown group id returns null, not an empty list. Group "0" always exists after
		// construction.
		if (devicesInGroup == null)
			return null;
		Iterator itr = devicesInGroup.iterator();
		List deviceList = new ArrayList();
		while (itr.hasNext()) {
			String deviceId = (itr.next()).toString();
			// An id listed for the group but absent from deviceMap adds a null element, because
			// HashMap.get returns null.
			deviceList.add(deviceMap.get(deviceId));
		}

		logger.info("List of the devices for groupId : " + groupId + "are "
				+ deviceList);
		return deviceList;
	}

	/**
	 * This method parses the given file and retrieves the SMTP server
	 * settings if any.
	 * 
	 * @return SMTP address if found else null
	 * @throws MigrationException 
	 */
	public String getSMTPSettings(String filePath) throws MigrationException {

		// Reads the whole file as one string and returns the text between the first "<addr>" and
		// the first "</addr>", or null when the closing tag is absent.
		try {
			logger.info("Entered into getSMTP Settings.");

			// This MigrationException is thrown inside the try but passes straight to the caller,
			// since the catch below only handles string index errors.
			if (filePath == null || filePath.trim().length() == 0) {
				String message = MigrationConfigLoader.getErrorCodeData(9002);
				logger.error(message);
				logger
						.error("in getSMTPSettings method the specified path of the File is null");
				throw new MigrationException(new EpsonNetError(9002, null));
			}

			String document = getXMLData(filePath);
			String startTag = "<addr>";
			String endTag = "</addr>";
			int start = document.indexOf(startTag) + startTag.length();
			int end = document.indexOf(endTag);
			// indexOf gives -1 for a missing closing tag, which is the case that returns null
			// here.
			if (start == -1 || end == -1) {
				logger.info("SMTP settings not available for WEBMANAGER : ");
				return null;
			} else {
				String result = document.substring(start, end);
				logger.info("SMTP settings of WEBMANAGER : " + result);
				return result;
			}
		} 
		catch (StringIndexOutOfBoundsException exce) {
			logger.error(EpsonNetLogger.getStackTrace(exce));
			String message = MigrationConfigLoader.getErrorCodeData(9212);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9212, null));
	}
	}

	/**
	 * This method returns the whole xml file as a string
	 */
	private String getXMLData(String filePath) throws MigrationException {
		// Joins the file's lines with no separator between them. For example, the lines "<addr>"
		// and "host" become "<addr>host", so tag searches work across line breaks.
		logger.info("Entered into getXMLData() .");

		if (filePath == null || filePath.trim().length() == 0) {
			String message = MigrationConfigLoader.getErrorCodeData(9002);
			logger.error(message);
			logger
					.error("in getXMLData method the specified path of the File is null");
			throw new MigrationException(new EpsonNetError(9002, null));
		}
		BufferedReader bufferReader = null;
		StringBuffer sb = null;
		try {
			// FileReader decodes with the platform default charset. A missing file is an
			// IOException and is reported with code 9202.
			bufferReader = new BufferedReader(new FileReader(filePath));
			sb = new StringBuffer();
			String line;
			while ((line = bufferReader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException exec) {
			logger.error(EpsonNetLogger.getStackTrace(exec));
			String message = MigrationConfigLoader.getErrorCodeData(9202);
			logger.error(message);
			logger.error("IOException occured in getXMLData() "
					+ exec.getCause());
			throw new MigrationException(new EpsonNetError(9202, null));
		} finally {
			// A close failure is reported with the same code 9202 and replaces any result.
			try {
				if (bufferReader != null) {
					bufferReader.close();
				}
			} catch (IOException exec) {
				logger.error(EpsonNetLogger.getStackTrace(exec));
				String message = MigrationConfigLoader.getErrorCodeData(9202);
				logger.error(message);
				logger.error("IOException occured in getXMLData() "
						+ exec.getCause());
				throw new MigrationException(new EpsonNetError(9202, null));
			}
		}
		return sb.toString();
	}

	/*
	 * The below part is for parsing the xml file 'applet.xml' present in each
	 * group folder.
	 */

	/**
	 * This method sets the context for unmarshalling the applet.xml file
	 */
	private void setDeviceMapContext() {

		// Builds the JAXB context for the device-map package once per reader. On failure only a
		// log line is written and unmarshaller_DeviceMap stays null, so getDeviceMapData would
		// later throw when it tries to unmarshal.
		logger.info("In setDeviceMapContext() method ");
		try {
			JAXBContext context = JAXBContext
					.newInstance("com.epson.epsonnet.dbtools.migration.devicemap.jaxb");
			unmarshaller_DeviceMap = context.createUnmarshaller();
		} catch (JAXBException e) {
			logger
					.error("JAXB Exception occured in readWebManagerData() method");
		}

	}

	/**
	 * This method validates the applet.xml file for the
	 * imporper namespace in the tags. The improper namespace is removed and 
	 * saved to a temporary file path.
	 * 
	 * @param filePath
	 *            ,the absolute path of the applet.xml
	 * @throws MigrationException
	 */
	private void validateXMLFile_DeviceMap(String filePath)
			throws MigrationException {

		// Copies applet.xml line by line to a fixed temporary path, giving the root element the
		// device-map namespace and its listed child elements an empty namespace so the JAXB
		// classes bind them.
		logger
				.info("In validateXMLFile_DeviceMap() method parameter passed : "
						+ filePath);

		// Reported with code 9002 and the offending path as the message argument.
		if (filePath == null || filePath.trim().length() <= 0) {
			logger.info("File Path passed as null in validateXMLFile_DeviceMap()");
			Object[] obj = { filePath };
			throw new MigrationException(new EpsonNetError(9002, obj));
		}
		String root = " xmlns=\"http://www.epsonnet.epson.com/dbtools/migration/devicemap/jaxb\">";
		String nameSpace = " xmlns=\"\">";
		String strWM = "<wm";
		String strIcon = "<iconPosition";
		String strDetaile = "<detaileSettings";
		String strList = "<listSettings";
		String strZoom = "<zoom";

		Vector vec = new Vector();
		BufferedReader br = null;
		OutputStreamWriter outputStreamWriter = null;
		FileOutputStream fileOutPut = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					filePath),
					"UTF-8"));

			String line = null;
			boolean found = false;
			// Lines are trimmed. A line starting with "<wm" is replaced by the bare root tag with
			// the namespace, dropping anything else on it. For the three section tags every ">"
			// gets an empty xmlns first, so "<listSettings>" becomes "<listSettings xmlns=\"\">".
			// A "<zoom" line has its "/>" rewritten the same way.
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.startsWith(strWM)) {
					vec.add(strWM + root);
				} else if (line.startsWith(strIcon)
						|| line.startsWith(strDetaile)
						|| line.startsWith(strList)) {
					line = line.replaceAll(">", nameSpace);
					vec.add(line);
				} else if (line.startsWith(strZoom)) {
					line = line.replaceAll("/>", " xmlns = \"\"/>");
					vec.add(line);

				} else {
					vec.add(line);

				}
			}
			// The input is closed before the temporary file is opened. The repeated close in the
			// finally block then has no further effect.
			br.close();
			// false overwrites any earlier copy. Lines are written with no separators, so the copy
			// is one long line.
			fileOutPut = new FileOutputStream(
					MigrationConstants.temp_DeviceMap_Path, false);
			outputStreamWriter = new OutputStreamWriter(fileOutPut, "UTF-8");
			Iterator it = vec.iterator();
			while (it.hasNext()) {
				outputStreamWriter.write(it.next().toString());

			}
		} catch (FileNotFoundException e) {
			Object[] obj = { filePath };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9207), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9207, obj));
		} catch (IOException e) {
			Object[] obj = { filePath };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9201, obj));
		} finally {
			try {
				if (br != null)
					br.close();
				// Closing the writer flushes its buffered text to the temporary file. Without it
				// the unmarshaller could read an incomplete copy.
				if (outputStreamWriter != null)
					outputStreamWriter.close();
				if (fileOutPut != null)
					fileOutPut.close();
			} catch (IOException e) {
				Object[] obj = { filePath };
				logger.error(EpsonNetLogger.getStackTrace(e));
				String message = EpsonNetLogger.getFormatedMessage(
						MigrationConfigLoader.getErrorCodeData(9201), obj);
				logger.error(message);
				throw new MigrationException(new EpsonNetError(9201, obj));
			}

		}

	}

	/**
	 * This method iterates through the groups folder for the applet.xml file
	 * 
	 * @param filePath
	 *            , absolute path of groups folder
	 * @return DeviceMapSettingsBean
	 * @throws MigrationException
	 */
	public DeviceMapSettingsBean getDeviceMapData(String filePath)
			throws MigrationException {

		// Reads one group folder's applet.xml and bg.xml into a DeviceMapSettingsBean holding
		// zoom, map name, background image, icon positions and column layouts. It returns null for
		// folders that are not group folders or that name an unknown group.
		if (filePath == null || filePath.trim().length() == 0) {
			String message = MigrationConfigLoader.getErrorCodeData(9002);
			logger.error(message);
			logger
					.error("in getDeviceMapData method the specified path of the File is null");
			throw new MigrationException(new EpsonNetError(9002, null));
		}
		FileInputStream inputStream = null;
		DeviceMapSettingsBean deviceMapSettings = new DeviceMapSettingsBean();
		try {
			File groupFile = new File(filePath);
			String groupName = groupFile.getName();
			// The id is the text after the first underscore, so "grp_12" gives "12". A name
			// without an underscore makes indexOf return -1, and the whole name is used.
			String groupId = groupName.substring(groupName.indexOf("_") + 1);

			// Checked before any file is touched, so non-group folders cost nothing.
			if (!isInt(groupId))
				return null; // this is not a group folder
			// getDeviceMapData depends on groupNameMap and modifiedGroupNames, which only
			// getDeviceGroupData fills, so they are built here if the caller has not asked for
			// groups yet.
			if (groupNameMap.size() < 1)
				getDeviceGroupData();// group data may not have been read
			// before this method is called.

			validateXMLFile_DeviceMap(filePath + "/" + "applet.xml");

			// Reads the namespaced temporary copy written just above, not the folder's own
			// applet.xml.
			inputStream = new FileInputStream(
					MigrationConstants.temp_DeviceMap_Path);

			WmImpl wmImpl = (WmImpl) unmarshaller_DeviceMap
					.unmarshal(inputStream);
			WmType.IconPositionType icon = wmImpl.getIconPosition();
			WmType.ZoomType zoomType = wmImpl.getZoom();
			// A map without a zoom element is given "100%".
			if (zoomType != null) {
				deviceMapSettings.setAgnification(zoomType.getValue());
			} else {
				deviceMapSettings.setAgnification("100%");
			}
			deviceMapSettings.setMapId(groupId);

			// A group missing from either map yields null. The finally block still closes the
			// stream and deletes the temporary copy on this early return.
			if (modifiedGroupNames.get(groupId) == null
					|| groupNameMap.get(groupId) == null)
				return null; // this is not a valid group id.

			if (modifiedGroupNames.get(groupId) != null) {

				deviceMapSettings.setMapName(modifiedGroupNames.get(groupId)
						.toString());
			} else {
				deviceMapSettings.setMapName(groupNameMap.get(groupId)
						.toString());
			}
			deviceMapSettings.setMapDescription("");
			// The background image name comes from bg.xml in the same folder. Any problem reading
			// it gives an empty name instead of an error.
			deviceMapSettings.setBgImage(getBGImageName(filePath + "/"
					+ "bg.xml", groupId));
			// Each device icon becomes a DeviceIdsBean carrying the map id, the device id and its
			// x and y position, in file order.
			WmType.IconPositionType.DevicesType devices = icon.getDevices();
			List deviceList = devices.getDevice();
			Iterator itrDevices = deviceList.iterator();
			ArrayList arrDeviceIds = new ArrayList();
			DeviceIdsBean deviceIdBean = null;
			while (itrDevices.hasNext()) {
				WmType.IconPositionType.DevicesType.Device device = (WmType.IconPositionType.DevicesType.Device) itrDevices.next();
				deviceIdBean = new DeviceIdsBean();
				deviceIdBean.setMapId(groupId);
				deviceIdBean.setDeviceId(device.getDid());
				deviceIdBean.setXcord(device.getX());
				deviceIdBean.setYcord(device.getY());
				arrDeviceIds.add(deviceIdBean);

			}

			deviceMapSettings.setArrDeviceIds(arrDeviceIds);
			/* Reading the details setting table values */
			WmType.DetaileSettingsType detaileSettings = wmImpl.getDetaileSettings();
			WmType.DetaileSettingsType.DeviceTableType deviceTable = detaileSettings.getDeviceTable();
			List arrColumns = deviceTable.getColumn();
			Iterator itrColumns = arrColumns.iterator();
			WmTypeImpl.DetaileSettingsTypeImpl.DeviceTableTypeImpl.ColumnImpl column = null;
			ColumnBean columnBean = null;
			ArrayList columnsList = new ArrayList();
			while (itrColumns.hasNext()) {
				columnBean = new ColumnBean();
				column = (WmTypeImpl.DetaileSettingsTypeImpl.DeviceTableTypeImpl.ColumnImpl) itrColumns.next();
				columnBean.setColumnName(column.getKey());
				columnBean.setDisplayOrder(column.getPosition());
				columnBean.setDisplayWidth(column.getWidth());
				// Detail-view columns are tagged "2" and list-view columns "3". Both go into the
				// same list, detail columns first.
				columnBean.setTableType("2"); //detail view
				columnBean.setMapId(groupId);
				columnsList.add(columnBean);
			}

			/* Reading the list settings table values */
			WmType.ListSettingsType listSettings = wmImpl.getListSettings();
			WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl listTable = (WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl) listSettings
					.getDeviceTable();
			List arrCols = listTable.getColumn();
			itrColumns = arrCols.iterator();

			while (itrColumns.hasNext()) {
				columnBean = new ColumnBean();
				WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl.ColumnImpl colm = (WmTypeImpl.ListSettingsTypeImpl.DeviceTableTypeImpl.ColumnImpl) itrColumns
						.next();
				columnBean.setColumnName(colm.getKey());
				columnBean.setDisplayOrder(colm.getPosition());
				columnBean.setDisplayWidth(colm.getWidth());
				columnBean.setTableType("3"); //list view
				columnBean.setMapId(groupId);
				columnsList.add(columnBean);

			}
			deviceMapSettings.setArrColumns(columnsList);
			return deviceMapSettings;
		} catch (JAXBException e) {
			Object[] obj = { filePath };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9211), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9211, obj));

		} catch (FileNotFoundException e) {
			Object[] obj = { filePath };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9201, obj));

		} finally {
			// Deletes the shared temporary copy after every call, so each group folder starts from
			// its own file. Because the path is fixed, two calls must not run at the same time.
			try {
				if (inputStream != null)
					inputStream.close();
				File tempFile = new File(
						MigrationConstants.temp_DeviceMap_Path);
				tempFile.delete();
			} catch (IOException e) {

				logger
						.error("Exception occured while deleting applet.xml file");
			}
		}

	}

	/**
	 * Returns an empty string when bg_flg is "false". Otherwise it returns "mapImage_" plus the
	 * group id and the img-type text, so group 12 with type "png" gives "mapImage_12.png". Any
	 * exception gives an empty string, including a missing bg.xml or a missing closing tag, where
	 * indexOf returns -1 and substring throws.
	 */
	private String getBGImageName(String filePath, String groupId)
			throws MigrationException {
		try {

			String data = getXMLData(filePath);
			String startTag = "<bg_flg>";
			String endTag = "</bg_flg>";
			int start = data.indexOf(startTag) + startTag.length();
			int end = data.indexOf(endTag);
			String result = data.substring(start, end);
			if (result.equals("false")) {
				return "";
			} else {
				startTag = "<img-type>";
				endTag = "</img-type>";

				start = data.indexOf(startTag) + startTag.length();
				end = data.indexOf(endTag);
				result = data.substring(start, end);
				return "mapImage_" + groupId + "." + result;

			}

		} catch (Exception e) {

			return "";
		}

	}

	/**
	 * True only when Integer.parseInt accepts the whole string. "12" passes, while "x12", an empty
	 * string, null and values outside the int range such as "3000000000" all return false.
	 */
	private boolean isInt(String str) {

		try {
			Integer.parseInt(str);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Copies the backup file line by line to the fixed temporary WMBackup path, giving the root
	 * element the migration namespace and each file element an empty namespace so the generated
	 * JAXB classes bind them.
	 */
	private void validateXMLFile(String filePath) throws MigrationException {

		logger.info("In validateXMLFile() method parameter passed : "
				+ filePath);

		// Rejected before any file access with code 9002.
		if (filePath == null || filePath.trim().length() <= 0) {
			String message = MigrationConfigLoader.getErrorCodeData(9002);
			logger.error(message);
			logger
					.info("Exception occured While Validating the XML File "
							+ filePath);
			throw new MigrationException(new EpsonNetError(9002, null));
		}

		String root = " xmlns=\"http://www.epsonnet.epson.com/dbtools/migration/jaxb\">";
		String nameSpace = " xmlns=\"\">";
		String strExport = "<exportdata";
		String reqdText1 = "<file";
		Vector vec = new Vector();
		BufferedReader br = null;
		OutputStreamWriter outputStreamWriter = null;
		FileOutputStream outputStream = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(
					filePath),
					"UTF-8"));
			String line = null;
			while ((line = br.readLine()) != null) {
				line = line.trim();
				if (line.startsWith(strExport)) {
					vec.add(strExport + root);
				} else if (line.startsWith(reqdText1)) {
					line = line.replaceAll(">", nameSpace);
					vec.add(line);
				} else {
					vec.add(line);
				}
			}
			// The input is closed before the temporary file is written, so the finally block's
			// second close has no further effect.
			br.close();
			// false overwrites the previous copy. Lines are written with no separators, which is
			// harmless for markup but joins the text of values that span lines.
			outputStream = new FileOutputStream(
					MigrationConstants.temp_WMBackup_Path, false);
			outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
			Iterator it = vec.iterator();
			while (it.hasNext()) {
				outputStreamWriter.write(it.next().toString());

			}

		} catch (FileNotFoundException e) {
			Object[] obj = { filePath };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9207), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9207, obj));
		} catch (IOException e) {
			Object[] obj = { filePath };
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(
					MigrationConfigLoader.getErrorCodeData(9201), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9201, obj));
		} finally {
			// Closing the writer flushes its buffer into the temporary file before
			// readWebManagerData opens it. A close failure is reported with code 9201.
			try {
				if (br != null)
					br.close();
				if (outputStreamWriter != null)
					outputStreamWriter.close();
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				Object[] obj = { filePath };
				logger.error(EpsonNetLogger.getStackTrace(e));
				String message = EpsonNetLogger.getFormatedMessage(
						MigrationConfigLoader.getErrorCodeData(9201), obj);
				logger.error(message);
				throw new MigrationException(new EpsonNetError(9201, obj));
			}

		}

	}
}
