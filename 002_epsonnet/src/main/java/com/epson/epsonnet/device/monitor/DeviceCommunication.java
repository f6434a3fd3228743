/*
 * Translates monitoring requests into SNMP reads through the communication-layer
 * DeviceCommunication singleton and turns the returned values into ErrorLogs, ConsumableLogs or
 * PrintedPagesLogs. Each public get method points the shared params at "address,index" and fetches
 * a fixed list of information names in one getInformations call. Every returned value then goes
 * through setDataToObject. Alert and consumable values are grouped into one object per table
 * index, while printed-page values all land in a single object. getGroupDescription makes a
 * follow-up read per alert and relies on the params that getErrorDetails has just set. Every read
 * requires the SNMP flag to be true, otherwise DMCException 2267 is thrown.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.GetInfoResponse;
import com.epson.epsonnet.communication.core.IndividualInformationName;
import com.epson.epsonnet.communication.core.SNMPResponse;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class <code>DeviceCommunication</code> acts as interface between DMC and
 * DCC. This will call the respective SNMP methods in DCC layer to collect the
 * information from the device.
 */

public class DeviceCommunication {

	/**
	 * Communication-layer singleton. It stays null if getInstance failed in the constructor.
	 */
	com.epson.epsonnet.communication.core.DeviceCommunication dc = null;

	/**
	 * Shared by all calls on this instance. The device name and index are overwritten at the start
	 * of each get method, and the other settings keep the constructor defaults.
	 */
	CommunicationParams params = null;

	/**
	 * Maps an alert group value either to an OID prefix (digits and dots only) that
	 * getGroupDescription extends and reads, or to a text that is returned as the description
	 * directly.
	 */
	static final Hashtable groupOIDs;

	private Logger logger = null;

	static {
		groupOIDs = new Hashtable();
		// Alert group -> OID of the group's description column, or a fixed description
		groupOIDs.put("1", new String(""));
		groupOIDs.put("3", new String("1.3.6.1.2.1.25.2.3.1.3"));
		groupOIDs.put("4", new String("Device module name"));
		groupOIDs.put("5", new String(""));
		groupOIDs.put("6", new String("1.3.6.1.2.1.43.6.1.1.2"));
		groupOIDs.put("7", new String("1.3.6.1.2.1.43.7.1.1.2"));
		groupOIDs.put("8", new String("1.3.6.1.2.1.43.8.2.1.13"));
		groupOIDs.put("9", new String("1.3.6.1.2.1.43.9.2.1.7"));
		groupOIDs.put("10", new String(""));
		groupOIDs.put("11", new String("1.3.6.1.2.1.43.11.1.1.6"));
		groupOIDs.put("12", new String("1.3.6.1.2.1.43.12.1.1.4"));
		groupOIDs.put("13", new String("1.3.6.1.2.1.43.13.4.1.10"));
		groupOIDs.put("14", new String("1.3.6.1.2.1.43.14.1.1.3"));
		groupOIDs.put("15", new String("1.3.6.1.2.1.43.15.1.1.5"));
		groupOIDs.put("16", new String(""));
		groupOIDs.put("17", new String("1.3.6.1.2.1.43.17.6.1.5"));
	}

	public DeviceCommunication() {
		logger = EpsonNetLogger.getLogger(this.getClass().getName());
		params = new CommunicationParams();
		//Initialization with default values
		params.setDeviceType(0);
		params.setTimeOut(100000000L);
		params.setRetry(5);
		params.setCommunity("public");
		try {
			//Getting the instance of DCC
			dc = com.epson.epsonnet.communication.core.DeviceCommunication.getInstance();

		} catch (DCCException e) {
			// Construction does not fail here. The error is only logged, and dc remains null.
			logger.error(Messages.getString(e.getEpsonNetError()
					.getErrorCode()
					+ ""));
			logger.error(EpsonNetLogger.getStackTrace(e));
			logger.debug(e.getEpsonNetError().getErrorCode() + "");
		}
	}

	/**
	 * Returns the alerts of the device as a list of <code>ErrorLogs</code>.
	 */
	public ArrayList getErrorDetails(int deviceID, String ipAddress,
			String deviceIndex, boolean snmpSupport) throws DCCException, DMCException {
		ArrayList objList = new ArrayList();
		HashMap map = new HashMap();

		// The communication layer receives the target as the address and index joined by a comma.
		String deviceName = ipAddress + "," + deviceIndex;
		params.setDeviceName(deviceName);
		logger.info("deviceID=======" + deviceID + "--------IPADDRESS=============="
				+ ipAddress);
		// deviceIndex must be a decimal integer, otherwise NumberFormatException is thrown before
		// any read.
		params.setHrDeviceIndex(Integer.parseInt(deviceIndex));
		ArrayList list = new ArrayList();
		list.add("prtAlertCode");
		list.add("prtAlertGroup");
		list.add("prtAlertGroupIndex");
		list.add("prtAlertSeverityLevel");
		list.add("prtAlertTrainingLevel");
		list.add("prtAlertLocation");
		list.add("prtAlertDescription");
		list.add("prtAlertTime");
		GetInfoResponse response = null;
		try {
if (snmpSupport) {
			// All eight names are requested together. The loop below then reads each name's values
			// from this one response.
			response = dc.getInformations(list, params, 4);
			for (int i = 0; i < list.size(); i++) {
				try {
					//If a value could not be read, the DCC layer throws an
					//exception, which is caught here.
					if (response.get(list.get(i).toString()) != null) {
						ArrayList iinList = response.get(list.get(i).toString()).getValues();
						if (iinList != null) {
							for (int j = 0; j < iinList.size(); j++) {
								ErrorLogs log = null;
								IndividualInformationName iin = (IndividualInformationName) iinList.get(j);
								logger
										.debug("INDEX = " + iin.getIinIndex()
												+ "\n" + "VALUE = "
												+ iin.getIinValue() + "\n"
												+ "NAME = " + iin.getIinName()
												+ "\n");

								// Rows are matched by table index across names. For example, if
								// prtAlertCode returns indexes 1 and 2, two ErrorLogs are created,
								// and the prtAlertGroup value for index 1 is later set on the
								// first of them.
								if (map.containsKey(iin.getIinIndex())) {
									log = (ErrorLogs) map.get(iin
											.getIinIndex());
								} else {
									log = new ErrorLogs();
									log.setDeviceID(deviceID);
								}
								// Severity and training level are parsed as ints here. A
								// non-numeric value throws NumberFormatException, which neither
								// DCCException handler catches, so it leaves this method.
								log = (ErrorLogs) setDataToObject(log, list
										.get(i).toString(), iin.getIinValue());
								map.put(iin.getIinIndex(), log);
							}
						}
					}
				} catch (DCCException e) {
					logger
							.error(Messages.getString(e.getEpsonNetError()
									.getErrorCode()
									+ ""));
					logger.error(EpsonNetLogger.getStackTrace(e));
					logger.debug("status === " + response.getStatus()
							+ "===error Code ===" + list.get(i).toString()
							+ "======" + e.getEpsonNetError().getErrorCode());
					// With response status 0, a failed name is skipped and the remaining names are
					// still processed. Any other status aborts the whole call through the outer
					// handler.
					if (response.getStatus() != 0) {
						throw e;
					}
				}
			}
			Set setMap = map.entrySet();
			Iterator it = setMap.iterator();
			// Any exception while finishing the alerts is logged and swallowed. A failed
			// group-description or severity read leaves out that alert only; the others are still
			// returned.
			try {
				MonitorManager monitorManager = MonitorManager.getInstance();
				while (it.hasNext()) {
					Map.Entry me = (Map.Entry) it.next();
					try {
					String key = (String) me.getKey();
					ErrorLogs value = (ErrorLogs) me.getValue();
					// Group description and error level need the group, group index, training and
					// severity values, so they are filled only after every name has been merged.
					value.setGroupDescription(getGroupDescription(deviceIndex, value,snmpSupport));
					value.setErrorLevel(monitorManager.getErrorSeverityLevel(value
							.getTrainingLevel(), value.getSeverityLevel()));
					// The table index becomes the alert index. HashMap defines no iteration order,
					// so the returned list need not follow the device's order.
					value.setAlertIndex(key);
					objList.add(value);
					} catch (Exception e) {
						logger.error(EpsonNetLogger.getStackTrace(e));
					}
				}
			} catch (Exception e) {
				logger.error(EpsonNetLogger.getStackTrace(e));
			}
} else {
			// Thrown outside the DCCException handler, so it reaches the caller without being
			// logged here.
			throw new DMCException(2267,null);
		}
		} catch (DCCException e) {
			logger.error(Messages.getString(e.getEpsonNetError().getErrorCode()
					+ ""));
			logger.error(EpsonNetLogger.getStackTrace(e));
			logger.debug(e.getEpsonNetError().getErrorCode() + "");
			// Logged here and rethrown unchanged to the caller.
			throw e;
		}
		return objList;
	}

	/**
	 * Returns the description of the alert's group, read from the device
	 * when the group maps to an OID.
	 */
	String getGroupDescription(String deviceIndex, ErrorLogs log, boolean snmpSupport)
			throws DCCException, DMCException {
		// An unknown group gives an empty string. Like any entry that is not purely digits and
		// dots, it is returned as the description, so group 4 gives "Device module name" with no
		// device read.
		String oid = groupOIDs.containsKey(log.getErrorGroup()) ? groupOIDs.get(log.getErrorGroup()).toString() : "";
		if (!oid.matches("[0-9.]+")) {
			return oid;
		}
		
		// A non-numeric group index throws NumberFormatException. In getErrorDetails this drops
		// only that alert.
		if(Integer.parseInt(log.getGroupIndex()) < 0){
			return "";
		}
		
		// For example, group 6 with device index 1 and group index 2 gives the group 6 prefix
		// followed by ".1.2".
		oid = groupOIDs.get(log.getErrorGroup()) + "." + deviceIndex + "."
				+ log.getGroupIndex();
		ArrayList arr = new ArrayList();
		arr.add(oid);
		if (snmpSupport) {
			// Uses params as last set by the caller, so it must run after getErrorDetails has set
			// the device name and index. Returns whatever value the response holds for the full
			// OID.
			SNMPResponse resp = dc.get(arr, params, 4);
			return resp.get(oid);
		} else {
			throw new DMCException(2267,null);
		}
	}

	/**
	 * This will return the array list of the all consumable information. if
	 * consumable not present in the device this will return empty arraylist.
	 * 
	 */
	public ArrayList getConsumableDetails(int deviceID, String ipAddress,
			String deviceIndex, boolean snmpStatus) throws DCCException, DMCException {
		ArrayList objList = new ArrayList();
		HashMap map = new HashMap();

		String deviceName = ipAddress + "," + deviceIndex;

		logger.info("deviceID=======" + deviceID + "--------IPADDRESS=============="
				+ ipAddress);
		params.setDeviceName(deviceName);
		// Same target format and integer index rule as for alerts.
		params.setHrDeviceIndex(Integer.parseInt(deviceIndex));
		ArrayList list = new ArrayList();
		list.add("consumableType");
		list.add("consumableDesc");
		list.add("consumableUseDesc");
		list.add("consumableLevel");
		list.add("consumableCapacity");
		list
				.add("consumableColor");
		list.add("prtMarkerSuppliesSupplyUnit");
		GetInfoResponse response = null;
		try {
			if (snmpStatus) {
				response = dc.getInformations(list, params, 4);
				for (int i = 0; i < list.size(); i++) {
					try {
						//If a value could not be read, the DCC layer throws an
						//exception, which is caught here.
						if (response.get(list.get(i).toString()) != null) {
							ArrayList iinList = response.get(
									list.get(i).toString()).getValues();
							if (iinList != null) {
								for (int j = 0; j < iinList.size(); j++) {
									ConsumableLogs log = null;
									IndividualInformationName iin = (IndividualInformationName) iinList
											.get(j);
									logger.debug("INDEX = " + iin.getIinIndex()
											+ "\n" + "VALUE = "
											+ iin.getIinValue() + "\n"
											+ "NAME = " + iin.getIinName()
											+ "\n");
		
									// Values with the same table index are merged into one
									// ConsumableLogs, so each consumable appears once with all its
									// fields.
									if (map.containsKey(iin.getIinIndex())) {
										log = (ConsumableLogs) map.get(iin
												.getIinIndex());
									} else {
										log = new ConsumableLogs();
										log.setDeviceID(deviceID);
									}
									// consumableLevel is parsed as an int, so a non-numeric level
									// throws NumberFormatException out of this method.
									log = (ConsumableLogs) setDataToObject(log, list
											.get(i).toString(), iin.getIinValue());
		
									map.put(iin.getIinIndex(), log);
								}
							}
						}
					} catch (DCCException e) {
						logger
								.error(Messages.getString(e.getEpsonNetError()
										.getErrorCode()
										+ ""));
						logger.error(EpsonNetLogger.getStackTrace(e));
						logger.debug("status === " + response.getStatus()
								+ "===error Code ===" + list.get(i).toString()
								+ "======" + e.getEpsonNetError().getErrorCode());
						// Same rule as for alerts: status 0 skips the failed name, and any other
						// status aborts the call.
						if (response.getStatus() != 0) {
							throw e;
						}
					}
				}
				Set setMap = map.entrySet();
				Iterator it = setMap.iterator();

				while (it.hasNext()) {
					Map.Entry me = (Map.Entry) it.next();
					String key = (String) me.getKey();
					ConsumableLogs value = (ConsumableLogs) me.getValue();
					// There is no alert-style post-processing, and the table index is stored as
					// the consumable's index. When no values come back, the list is empty rather
					// than null.
					value.setIndex(key);
					objList.add(value);
				}
			} else {
				throw new DMCException(2267,null);
			}
		} catch (DCCException e) {
			logger.error(Messages.getString(e.getEpsonNetError().getErrorCode()
					+ ""));
			logger.error(EpsonNetLogger.getStackTrace(e));
			logger.debug(e.getEpsonNetError().getErrorCode() + "");
			throw e;
		}
		return objList;
	}

	/**
	 * this will return arraylist of printedPageslogs object
	 * 
	 */
	public ArrayList getPrintedPages(int deviceID, String ipAddress,
			String deviceIndex, boolean snmpStatus) throws DCCException, DMCException {
		ArrayList objList = new ArrayList();
		int index = 0;
		String deviceName = ipAddress + "," + deviceIndex;
		// One object collects every printed-page value. It is created before the read, so it
		// exists even if no value comes back.
		PrintedPagesLogs log = new PrintedPagesLogs();
		log.setDeviceID(deviceID);
		logger.info("deviceID=======" + deviceID + "--------IPADDRESS=============="
				+ ipAddress);
		params.setDeviceName(deviceName);
		params.setHrDeviceIndex(Integer.parseInt(deviceIndex));
		ArrayList list = new ArrayList();
		list.add("markerType");
		list.add("markerCountUnit");
		list.add("markerLifeCount");
		list.add("epPrtMarkerTotalColorPrinted");
		list.add("epPrtMarkerTotalPrinted");
		list.add("epPrtMarkerTotalPlane");
		list.add("epPrtMarkerTotalProcessColorPrintedForMono");
		list.add("epPrtMarkerTotalSpotColorPrintedForMono");
		GetInfoResponse response = null;
		try {
			if (snmpStatus) {
				response = dc.getInformations(list, params, 4);
				for (int i = 0; i < list.size(); i++) {
					try {
						//If a value could not be read, the DCC layer throws an
						//exception, which is caught here.
						if (response.get(list.get(i).toString()) != null) {
							ArrayList iinList = response.get(
									list.get(i).toString()).getValues();
							if (iinList != null) {
								for (int j = 0; j < iinList.size(); j++) {
									IndividualInformationName iin = (IndividualInformationName) iinList
											.get(j);
									logger.debug("INDEX = " + iin.getIinIndex()
											+ "\n" + "VALUE = "
											+ iin.getIinValue() + "\n"
											+ "NAME = " + iin.getIinName()
											+ "\n");
									// All indexes write into the same object, so with several
									// markers the last index in the response wins for each field.
									log = (PrintedPagesLogs) setDataToObject(log, list
											.get(i).toString(), iin.getIinValue());
								}
							}
						}
					} catch (DCCException e) {
						logger
								.error(Messages.getString(e.getEpsonNetError()
										.getErrorCode()
										+ ""));
						logger.error(EpsonNetLogger.getStackTrace(e));
						logger.debug("status === " + response.getStatus()
								+ "===error Code ===" + list.get(i).toString()
								+ "======" + e.getEpsonNetError().getErrorCode());
						// Status 0 skips the failed name, and any other status aborts the call.
						if (response.getStatus() != 0) {
							throw e;
						}
					}
				}
				// When the call returns normally, the list holds exactly one PrintedPagesLogs.
				objList.add(index, log);
			} else {
				throw new DMCException(2267,null);
			}
		} catch (DCCException e) {
			logger.error(Messages.getString(e.getEpsonNetError().getErrorCode()
					+ ""));
			logger.error(EpsonNetLogger.getStackTrace(e));
			logger.debug(e.getEpsonNetError().getErrorCode() + "");
			throw e;
		}
		return objList;
	}

	/**
	 * Routes one value to the setter chosen by the information name and casts log to the type that
	 * name belongs to. A name must be paired with its matching log type, or a ClassCastException
	 * follows. Unlisted names leave log unchanged, and numeric fields go through Integer.parseInt.
	 */
	private ILog setDataToObject(ILog log, String oidName, String oidValue) {
		if (oidName
				.equals("consumableType")) {
			((ConsumableLogs) log).setClassification(oidValue);
		} else if (oidName
				.equals("consumableDesc")) {
			((ConsumableLogs) log).setExplanation(oidValue);
		} else if (oidName
				.equals("consumableUseDesc")) {
			((ConsumableLogs) log).setConsumableGoodsLoading(oidValue);
		} else if (oidName
				.equals("consumableLevel")) {
			((ConsumableLogs) log).setLevel(Integer.parseInt(oidValue));
		} else if (oidName
				.equals("consumableCapacity")) {
			((ConsumableLogs) log).setMaximumCapacity(oidValue);
		} else if (oidName
				.equals("prtMarkerSuppliesSupplyUnit")) {
			((ConsumableLogs) log).setUnit(oidValue);
		} else if (oidName
				.equals("consumableColor")) {
			((ConsumableLogs) log).setColor(oidValue);
		} else if (oidName
				.equals("markerType")) {
			((PrintedPagesLogs) log).setPrintType(oidValue);
		} else if (oidName
				.equals("markerCountUnit")) {
			((PrintedPagesLogs) log).setUnit(oidValue);
		} else if (oidName
				.equals("markerLifeCount")) {
			((PrintedPagesLogs) log).setTotalPrintedPages(Integer
					.parseInt(oidValue));
		} else if (oidName
				.equals("epPrtMarkerTotalColorPrinted")) {
			((PrintedPagesLogs) log).setTotalColorPrintedPages(Integer
					.parseInt(oidValue));
		} else if (oidName
				.equals("epPrtMarkerTotalPrinted")) {
			((PrintedPagesLogs) log).setTotalMonochromePages(Integer
					.parseInt(oidValue));
		} else if (oidName
				.equals("epPrtMarkerTotalPlane")) {
			((PrintedPagesLogs) log).setTotalPrintedPlainPages(Integer
					.parseInt(oidValue));
		} else if (oidName
				.equals("epPrtMarkerTotalProcessColorPrintedForMono")) {
			((PrintedPagesLogs) log).setMonochromePrintedProcessedPages(Integer
					.parseInt(oidValue));
		} else if (oidName
				.equals("epPrtMarkerTotalSpotColorPrintedForMono")) {
			((PrintedPagesLogs) log).setMonochromePrintedSpotPages(Integer
					.parseInt(oidValue));
		} else if (oidName.equals("prtAlertCode")) {
			((ErrorLogs) log).setCode(oidValue);
		} else if (oidName.equals("prtAlertGroup")) {
			((ErrorLogs) log).setErrorGroup(oidValue);
		} else if (oidName.equals("prtAlertGroupIndex")) {
			((ErrorLogs) log).setGroupIndex(oidValue);
		} else if (oidName.equals("prtAlertSeverityLevel")) {
			((ErrorLogs) log).setSeverityLevel(Integer.parseInt(oidValue));
		} else if (oidName.equals("prtAlertTrainingLevel")) {
			((ErrorLogs) log).setTrainingLevel(Integer.parseInt(oidValue));
		} else if (oidName.equals("prtAlertLocation")) {
			((ErrorLogs) log).setLocation(oidValue);
		} else if (oidName.equals("prtAlertDescription")) {
			((ErrorLogs) log).setErrorContents(oidValue);
		} else if (oidName.equals("prtAlertTime")) {
			((ErrorLogs) log).setGeneratingTime(oidValue);
		}
		// Returns the same object it was given, so callers can reassign it without losing fields
		// set earlier.
		return log;
	}

}
