/*
 * Collects a device's current error details, reconciles them with the alerts already stored for
 * that device, and passes only the newly appeared errors to the monitoring handler as an 'E'
 * notification. Stored alerts the device no longer reports are closed, and repeated ones are
 * refreshed and dropped from the notification. Which monitors then get console panel text depends
 * on the event given to the constructor: a timer event, a trap event (which also pulls in monitors
 * of the device's groups), or neither. The task runs through MonitorTask.call, which invokes
 * collectLogs once; deviceID, monitorHandler and event are fixed at construction.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.TimerEvent;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Console;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.trap.TrapEvent;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.device.util.Utility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This class for monitoring Error details.
 */
class ErrorMonitorTask extends MonitorTask {
    /** For the error output log object. */
    private Logger logger = null;

    /** device ID. */
    private int deviceID;

    /** Collected logs handling object. */
    private MonitoringHandler monitorHandler;

    /** Event for trap. */
    private IEvent event = null;

    /** error logs type. */
    private ErrorLogs errorLog;

    /**
     * Constructor.
     * 
     * @param deviceID device ID
     * @param monitoringHandler collected logs handling object
     * @param event event
     */
    ErrorMonitorTask(int deviceID, MonitoringHandler monitoringHandler,
            IEvent event) {
        this.logger = EpsonNetLogger.getLogger(this.getClass().getName());
        this.deviceID = deviceID;
        this.monitorHandler = monitoringHandler;
        this.event = event;
    }

    /**
     * This method collects Error details for the specified device and stores it
     * to the collected logs buffer of monitoring handler.
     * 
     * @exception DMCException handle this exception
     */
    void collectLogs() throws DMCException {

        // Stays null unless a type-1 function with a non-blank device index and address is found,
        // and the check after the loop then returns without touching any stored alert.
        ArrayList deviceLogs = null;
        MonitorManager mm = MonitorManager.getInstance();
        try {
            DeviceManager deviceManager = new DeviceManager();
            DeviceCommunication dc = new DeviceCommunication();
            logger.debug("ErrorMonitorTask device ID =" + this.deviceID);
            Device device = deviceManager.getDevice(this.deviceID);
            boolean snmpStatus = device.getChannelStatus();
            logger.debug("ErrorMonitorTask device Obj =" + device);
            ArrayList deviceFunctionList = device.getFunctions();
            logger.debug("ErrorMonitorTask deviceFunctionList ="
                    + deviceFunctionList.size());
            // Functions are scanned in list order and only the first one of type char 1 is used:
            // the break below ends the scan even when that function's index or address was blank.
            for (int i = 0; i < deviceFunctionList.size(); i++) {
                logger.debug("ErrorMonitorTask before DeviceFunction =");
                DeviceFunction df = (DeviceFunction) deviceFunctionList.get(i);
                if (df.getFunctionType() == (char) 1) {
                    logger.debug("ErrorMonitorTask DeviceFunction =" + df);
                    ArrayList deviceIndex = df.getDeviceIndex();
                    logger.debug("ErrorMonitorTask deviceIndex ="
                            + deviceIndex.size());
                    CommunicationPort cp = null;
                    cp = df.getDefaultCommunicationPort();
                    Address add = cp.getAddress();
                    // Only the first DeviceIndex entry is consulted; an empty index list makes
                    // get(0) throw IndexOutOfBoundsException.
                    DeviceIndex di = ((DeviceIndex) deviceIndex.get(0));
                    logger.debug("device Index =" + di.getDeviceIndex()
                            + "-- IpAddress =" + add.getDeviceAddress());
                    if (di.getDeviceIndex() == null
                            || di.getDeviceIndex().equals("")
                            || add.getDeviceAddress() == null
                            || add.getDeviceAddress().equals("")) {
                        logger.error("DeviceIndex for "
                                + add.getDeviceAddress() + " is not present");
                    } else {
                        deviceLogs = dc.getErrorDetails(this.deviceID, add
                                .getDeviceAddress(), di.getDeviceIndex(),
                                snmpStatus);
                    }
                    break;
                }
            }
            // No error details could be collected for this device
            if (deviceLogs == null) {
                return;
            }

            // latestAlerts starts as the keys of all stored alerts for the device; each one
            // matched by the device is removed, so whatever remains afterwards counts as resolved.
            List latestAlerts = new ArrayList();
            List existingAlerts = new ArrayList();
            List errCodes = mm.getLatestAlertsByDeviceID(this.deviceID);
            HashMap errCode;
            for (int i = 0; i < errCodes.size(); i++) {
                errCode = (HashMap) errCodes.get(i);
                // Key layout CODE|ERROR_GROUP|SEVERITY_LEVEL|TRAINING_LEVEL|ERROR_CONTENTS, e.g.
                // "12|5|3|4|Jam"; it must be built the same way as the device-side key below or no
                // stored alert would ever match.
                String code = errCode.get("CODE")
                        + "|" + errCode.get("ERROR_GROUP")
                        + "|" + errCode.get("SEVERITY_LEVEL")
                        + "|" + errCode.get("TRAINING_LEVEL")
                        + "|" + errCode.get("ERROR_CONTENTS");
                latestAlerts.add(code);
                logger.debug("Latest Alerts :" + code);
            }
            
            for (int i = 0; i < deviceLogs.size(); i++) {
                ErrorLogs errorLogs = (ErrorLogs) deviceLogs.get(i);
                // Contents are rounded to 32 characters with "..." before building the key, and
                // matching is exact string equality, so a stored ERROR_CONTENTS counts as the same
                // error only if it equals this rounded text.
                int errorContentsMaxSize = 32;
                String code = Utility.roundContents(errorLogs
                        .getErrorContents(), errorContentsMaxSize, "...");
                String error = errorLogs.getCode()
                        + "|" + errorLogs.getErrorGroup()
                        + "|" + errorLogs.getSeverityLevel()
                        + "|" + errorLogs.getTrainingLevel()
                        + "|" + code;
                
                // Only an error whose rounded contents are exactly "Offline" gets this detailed
                // info log of model, device ID and alert fields.
                if (code.equals("Offline")) {
                    logger.info("オフライン検知。"
                            + "\r\n"
                            + device.getModelName()
                            + "("
                            + " deviceId:"
                            + device.getDeviceId()
                            + " errorLevel:"
                            + errorLogs.getErrorLevel()
                            + " prtAlertCode:"
                            + errorLogs.getCode()
                            + " prtAlertGroup:"
                            + errorLogs.getErrorGroup()
                            + " SEVERITY_LEVEL:"
                            + errorLogs.getSeverityLevel()
                            + " TRAINING_LEVEL:"
                            + errorLogs.getTrainingLevel()
                            + " 発生障害:"
                            + errorLogs.getErrorContents() 
                            + ")");
                }
                
                // 過去と同一のエラーは通知対象から外す
                if (latestAlerts.contains(error)) {
                	// A repeated error is refreshed through updateLogs, queued in existingAlerts
                	// so it is later removed from the notification, and taken out of latestAlerts
                	// so it is not closed; remove drops one occurrence, so two identical stored
                	// keys need two matching device entries.
                	if (code.equals("Offline")) {
                		logger.info("過去同一エラーのため通知対象から外します。");
                	}
                    errorLogs.updateLogs();
                    existingAlerts.add(errorLogs);
                    latestAlerts.remove(error);
                } else {
                	if (code.equals("Offline")) {
            			logger.info("新規エラーのため通知対象とします。");
            		}
                }
            }
            // 過去エラーのうち、復旧してるものについては解消表示にする
            if (latestAlerts.size() > 0) {
            	logger.debug("解消した過去エラーを削除します。");
                for (String latestAlert : (List<String>) latestAlerts) {
                	logger.debug("LatestAlerts = " + latestAlert);
                }
                mm.closeResolvedAlerts(this.deviceID, latestAlerts);
            }
            // removeAll matches by equals on the ErrorLogs objects; what is left in deviceLogs is
            // only the errors not already stored.
            deviceLogs.removeAll(existingAlerts);

            // When every reported error was a repeat, the method returns here, so no monitor
            // lookup or console read happens.
            if (deviceLogs != null && deviceLogs.size() > 0) {
                this.monitorHandler.addToBuffer(this.deviceID, 'E',
                        new Notification(this.deviceID, deviceLogs));
            }else{
            	return;
            }

            ArrayList monitorIDs = null;
            // A timer event selects the monitors bound to that timer; a trap event selects the
            // device's "E" monitors plus those of its groups; any other event yields an empty
            // list, so nothing further is done.
            if (this.event instanceof TimerEvent) {
                monitorIDs = mm.findMonitorFunctionIDsByTimerID(
                        ((TimerEvent) this.event).getTimerId());
            } else if (this.event instanceof TrapEvent) {
                monitorIDs = mm.findMonitorIDsByDeviceID(this.deviceID, "E");
                this.addGrpMonitorLis(mm, monitorIDs);
            } else {
                monitorIDs = new ArrayList();
            }
            for (int j = 0; j < monitorIDs.size(); j++) {
                ErrorMonitorFunctionData errorObj = null;
                // Monitor IDs are parsed from toString, so the list may hold numbers or numeric
                // strings; anything else throws NumberFormatException, which is not caught here.
                errorObj = (ErrorMonitorFunctionData) mm
                        .getMonitorFunctionData(Integer
                                .parseInt(monitorIDs.get(j).toString()));
                for (int i = 0; i < deviceLogs.size(); i++) {
                    ErrorLogs errorLogs = (ErrorLogs) deviceLogs.get(i);
                    // Error group and code are parsed as integers to look up the category; a
                    // non-numeric value throws NumberFormatException out of this method.
                    String errorCategory = mm.getErrorCategory(Integer
                            .parseInt(errorLogs.getErrorGroup()),
                            Integer.parseInt(errorLogs.getCode()));
                    // The break limits each monitor to one console read, but every monitor that
                    // qualifies triggers its own read and panel message.
                    if ((mm.isErrorNotificationRequired(errorObj
                            .getMonitorID(), errorCategory, errorLogs
                            .getErrorLevel()))
                            && (errorObj.isNotification())) {
                        this.getConsoleMsg(device);
                        break;
                    }

                }
            }
        } catch (DCCException e) {
            // On a communication failure every alert of the device is closed and nothing is
            // buffered, since the buffering step comes later in the try block.
            mm.closeAllAlerts(this.deviceID);
            Object[] obj = { Integer.toString(this.deviceID) };
            logger.error(Messages.getString("2563"));
 
            logger.error(EpsonNetLogger.getStackTrace(e));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is handled the same way: all of the device's alerts are closed
            // and the error is logged.
            mm.closeAllAlerts(this.deviceID);
            logger.error(Messages.getString("2580"));
            logger.error(EpsonNetLogger.getStackTrace(e));
        }
    }

    /**
     * This method adds the error monitor IDs of the groups the device belongs
     * to, to the given monitor ID list.
     * 
     * @param monitorManager monitor manager
     * @param monitorIDs monitor IDs to extend
     * @exception DMCException handle this exception
     */
    private void addGrpMonitorLis(MonitorManager monitorManager,
            ArrayList monitorIDs) throws DMCException {
        try {
            GroupManager gm = GroupManager.getInstance();
            // Looks up the groups that contain this device, passing its ID as a string together
            // with the Device class name as the element type.
            ArrayList grpList = (ArrayList) gm.getGroupByElementId(
                    new StringBuilder(String.valueOf(this.deviceID)).toString(),
                    Device.class.getName());
            ArrayList grpIds = new ArrayList();
            Iterator it = grpList.iterator();
            Group grp;
            while (it.hasNext()) {
                grp = (Group) it.next();
                // Only groups whose element type is Device contribute their IDs, which are
                // collected as strings.
                if (grp.getElementType().equals(new Device().getClass()
                        .getName())) {
                    grpIds.add(new StringBuilder(String.valueOf(
                            grp.getId())).toString());
                }
            }

            ArrayList grpMonitorList = monitorManager.findMonitorIDsByGroupIDs(
                    grpIds, "E");
            int grpSize = grpMonitorList.size();
            for (int index = 0; index < grpSize; index++) {
                // A group monitor already present from the device-level lookup is not added twice,
                // so each monitor is processed once.
                if (!monitorIDs.contains(grpMonitorList.get(index))) {
                    monitorIDs.add(grpMonitorList.get(index));
                }
            }
        } catch (GroupException grpExp) {
            // A group lookup failure is logged and swallowed, so the caller goes on with only the
            // device-level monitor IDs.
            logger.error(new StringBuilder(String.valueOf(
                    grpExp.getEpsonNetError().getErrorCode())).toString());
            logger.error(EpsonNetLogger.getStackTrace(grpExp));
        }

    }

    /**
     * This method collects the console panel text of the device and adds it
     * to the panel message table of the monitoring handler.
     * 
     * @param device device to read the console text from
     */
    private void getConsoleMsg(Device device) {
        Console cnsl = null;
        new Hashtable();
        String panelMessage = "";
        HashMap consoleInfo = null;
        ResourceBundle bundle = ResourceBundle
                .getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
        try {
            cnsl = device.getConsoleInfo();
            consoleInfo = cnsl.getConsoleText();
            Collection consoleSet = consoleInfo.keySet();
            ArrayList consoleList = new ArrayList();
            consoleList.addAll(consoleSet);
            // Keys are sorted into natural order so the panel lines are joined in key order; this
            // requires the keys to be mutually comparable.
            Collections.sort(consoleList);
            for (int i = 0; i < consoleList.size(); i++) {
                String info = (String) consoleInfo.get(consoleList.get(i));
                if (info != null) {
                    // Blank or whitespace-only lines are skipped, and each kept line is followed
                    // by a comma.
                    if (!info.trim().equals("")) {
                        panelMessage = new StringBuilder(String
                                .valueOf(panelMessage)).append(info).toString();
                        panelMessage = new StringBuilder(String
                                .valueOf(panelMessage)).append(",").toString();
                    }
                }
            }
            // Strips the trailing comma. Example: {1:"PAPER OUT", 2:" ", 3:"LOAD A4"} gives "PAPER
            // OUT,LOAD A4".
            if (panelMessage.length() > 1) {
                panelMessage = panelMessage.substring(0, panelMessage.length()
                        - 1);
                logger.debug("console Text : " + panelMessage);
            }
        } catch (DMCException e) {
            logger.error(Messages.getString("2563"));
            logger.error(EpsonNetLogger.getStackTrace(e));
        }

        // Runs even after a failed console read, so the handler may receive the label followed by
        // " : " and an empty or partial message.
        this.monitorHandler.addPanelMessageTable(this.deviceID, new StringBuilder(String
                .valueOf(bundle.getString("PanelMessage"))).append(" : ")
                .append(panelMessage).toString());

    }
}
