/*
 * Gathers consumable readings for one monitored device and hands them to the monitoring handler.
 * collectLogs looks up the device through DeviceManager and takes its first printer function. It
 * reads that function's first device index and default port address, then asks DeviceCommunication
 * for the consumable list. A non-null result is wrapped in a Notification and buffered under type
 * 'C' for the device ID given at construction.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * This class <code>ConsumableMonitorTask</code> is acts as the task to get
 * consumable information from the device. This call inturn call the Device
 * Communication Layer to get the consumables information .
 */
class ConsumableMonitorTask extends MonitorTask {

	private ConsumableLogs consumableLogs;

	//Reference to the Monitoring Handler
	private MonitoringHandler monitorHandler;
	
	//device ID of the monitored device
	private int deviceID;

	private Logger logger = null;

	/**
	 * Both arguments are kept for every later collectLogs call, and the handler receives each
	 * result.
	 */
	ConsumableMonitorTask(int deviceID,MonitoringHandler monitorHandler) {
		logger = EpsonNetLogger.getLogger(this.getClass().getName());
		this.deviceID=deviceID;
		this.monitorHandler=monitorHandler;
	}
	
	/**
	 * Collects the consumable logs of the first printer function of the device
	 */
	void collectLogs() throws DMCException {
		ArrayList deviceLogs = null;
		try {
			DeviceManager deviceManager = new DeviceManager();
			MonitorManager.getInstance();
			com.epson.epsonnet.device.monitor.DeviceCommunication dc = new com.epson.epsonnet.device.monitor.DeviceCommunication();
			logger.debug("ConsumableMonitorTask device ID ="
					+ deviceID);
			Device device = deviceManager.getDevice(deviceID);
			// When this channel status is false, getConsumableDetails throws DMCException, which
			// collectLogs passes on to its caller.
			boolean snmpStatus = device.getChannelStatus();
			logger.debug("ConsumableMonitorTask device Obj ="
					+ device);
			ArrayList deviceFunctionList = device.getFunctions();
			logger.debug("ConsumableMonitorTask deviceFunctionList ="
					+ deviceFunctionList.size());

			for (int i = 0; i < deviceFunctionList.size(); i++) {
				logger.debug("ConsumableMonitorTask before DeviceFunction =");
				DeviceFunction df = (DeviceFunction) deviceFunctionList.get(i);
				if (df.getFunctionType() == DeviceConstant.DMC_PRINTER_FUNCTION) {
					logger.debug("ConsumableMonitorTask DeviceFunction ="
							+ df);
					ArrayList deviceIndex = df.getDeviceIndex();
					logger
							.debug("ConsumableMonitorTask deviceIndex ="
									+ deviceIndex.size());
					CommunicationPort cp = df
							.getDefaultCommunicationPort();
					Address add = cp.getAddress();
					// Only the first index is used. The function must hold at least one, otherwise
					// get(0) throws IndexOutOfBoundsException.
					DeviceIndex di = (DeviceIndex) deviceIndex.get(0);
					logger.debug("device Index =" + di.getDeviceIndex()
							+ "-- IpAddress =" + add.getDeviceAddress());
					// A null or empty index or address skips the query, so deviceLogs stays null
					// and no notification is buffered.
					if (di.getDeviceIndex() != null
							&& !di.getDeviceIndex().equals("")
							&& add.getDeviceAddress() != null
							&& !add.getDeviceAddress().equals("")) {

						deviceLogs = dc.getConsumableDetails(this.deviceID, add
								.getDeviceAddress(), di.getDeviceIndex(),
								snmpStatus);
					} else {
						logger.error("DeviceIndex for "
								+ add.getDeviceAddress()
								+ " is not present");
					}
					// Stops at the first printer function even when its query was skipped, so
					// later printer functions are never tried.
					break;
				}
			}
		
			// An empty list is still non-null, so a device with no consumables still yields a
			// notification carrying an empty list.
			if (deviceLogs != null) {
				this.monitorHandler.addToBuffer(this.deviceID,'C',new Notification(this.deviceID,deviceLogs));
			}
		} catch (DCCException e) {
			Object obj[] = { this.deviceID + "" };
			// A DCCException is logged and swallowed here, so the caller sees no failure and
			// nothing is buffered for this run.
			logger.error(Messages.getString("2563"));
			logger.error(EpsonNetLogger.getStackTrace(e));
		}

	}

}
