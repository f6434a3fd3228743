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
 * This is the class to hold setting information of the monitor of consumable function.
 * 
 */
public class ConsumableMonitorFunctionData implements IMonitorFunctionData {
    // Default warning level
    private static final int DMC_DEF_WAR_LVL = 20;

    // Default error level
    private static final int DMC_DEF_ERR_LVL = 0;

    // Maximum warning level
    private static final int DMC_MAX_WAR_LVL = 99;

    // Maximum error level
    private static final int DMC_MAX_ERR_LVL = 99;

    // Minimum warning level
    private static final int DMC_MIN_WAR_LVL = 1;

    // Minimum error level
    private static final int DMC_MIN_ERR_LVL = 0;

    // Monitor Type
    private static final char CONSUMABLE_MONITOR = 'C';

    /**********************************Non DB item******************************************/
    private Logger logger = null;

    /**
     * Logging stays off unless the public constructor or setLog turns it on. The DB constructor
     * leaves it false.
     */
    private boolean log = false;

    /*****************************************************************************/
    /**
     * the name of the monitor
     * 
     */
    private String monitorName = "";

    /**
     * the description of the monitor
     */
    private String description = "";

    /**
     * the ID of the monitor
     */
    private int monitorID = 0;

    /**
     * the ID of the timer
     */
    private int timerID = 0;

    /**
     * warning level
     */
    private int warningLevel = 0;

    /**
     * error level
     */
    private int errorLevel = 0;

    /**
     * List containing group IDs for the monitor
     */
    private ArrayList groupList = new ArrayList();

    /**
     * List containing device IDs for the monitor
     */
    private ArrayList deviceList = new ArrayList();

    /**
     * Notification flag
     */
    private boolean notification = false;

    /**
     * Constructor to create the object of this type using parameters
     * 
     * @param p_timerID
     *        ID of timer
     * @param p_monitorName
     *        name of the new monitor
     * @param p_description
     *        description of the new monitor
     * @param p_deviceSet
     *        Set of Device IDs
     * @param p_groupSet
     *        Set of Group IDs
     * @param p_log
     *        whether the monitoring results are logged
     * @param p_bclNotification
     *        notification status
     * @throws DMCException
     */
    public ConsumableMonitorFunctionData(int p_timerID, String p_monitorName, String p_description, Set p_deviceSet,
            Set p_groupSet, boolean p_log, boolean p_bclNotification) throws DMCException {

        // log4j setup
        this.logger = EpsonNetLogger.getLogger(this.getClass().getName());

        // validate either returns true or throws, so the fields below are assigned only after
        // every check has passed.
        if (validate(p_timerID, p_monitorName, p_description, p_deviceSet, p_groupSet)) {
            this.timerID = p_timerID;
            this.monitorName = p_monitorName;

            // A null description keeps the default "".
            if (p_description != null) {
                this.description = p_description;
            }

            // The sets are copied into new lists in iteration order, so later changes to the
            // caller's sets do not reach this monitor.
            if (p_deviceSet != null) {
                this.deviceList = change(p_deviceSet);
            }
            if (p_groupSet != null) {
                this.groupList = change(p_groupSet);
            }
        }
        // The defaults, error 0 and warning 20, lie within both ranges and keep warning above
        // error, so this call does not throw.
        setErrorWarningLevel(DMC_DEF_ERR_LVL, DMC_DEF_WAR_LVL);
        this.log = p_log;
        this.notification = p_bclNotification;
    }

    /**
     * Constructor to get the object of this type from DB data
     * 
     * @param p_monitorID
     *        ID of the monitor
     * @param p_timerID
     *        ID of timer
     * @param p_monitorName
     *        name of the new monitor
     * @param p_description
     *        description of the new monitor
     * @throws DMCException
     */
    ConsumableMonitorFunctionData(int p_monitorID, int p_timerID, String p_monitorName, String p_description)
            throws DMCException {

        // log4j setup
        this.logger = EpsonNetLogger.getLogger(this.getClass().getName());

        // Here the values go through the setters. The timer ID must be positive and the name and
        // description lengths are checked. No device or group is required: the lists start empty
        // and are set with setListOfDevices and setGroupID. Log and notification stay false.
        setMonitorID(p_monitorID);
        setTimerID(p_timerID);
        setMonitorName(p_monitorName);
        setDescription(p_description);
        setErrorWarningLevel(DMC_DEF_ERR_LVL, DMC_DEF_WAR_LVL);
    }

    /**
     * This method returns the name of the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public String getMonitorName()</dd>
     * </dl>
     * 
     * @return name of the monitor
     */
    @Override
    public String getMonitorName() {
        return this.monitorName;
    }

    /**
     * This method sets the name of the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public void setMonitorName( String p_monitorName )</dd>
     * </dl>
     * 
     * @param p_monitorName
     *        name of the monitor
     * @throws DMCException
     */
    @Override
    public void setMonitorName(String p_monitorName) throws DMCException {

        // A null name is stored as "".
        if (p_monitorName == null) {
            p_monitorName = "";
        }

        // The limit comes from the MF_MonitorName bundle entry, read and parsed on every call.
        // With a limit of 10, a 10-character name is kept and an 11-character one throws 2541.
        if (!(p_monitorName.length() > Integer.parseInt(MonitorManager.RESOURCE_BUNDLE.getString(
                "MF_MonitorName").toString().trim()))) {
            this.monitorName = p_monitorName;
        } else {
            this.logger.error(Messages.getString("2541"));
            throw new DMCException(2541, null);
        }
    }

    /**
     * This method return the description of the monitor.
     * 
     * @return description of the monitor
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * This method sets the description of the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public void setDescription( String p_description )</dd>
     * </dl>
     * 
     * @param p_description
     *        description of the monitor
     * @throws DMCException
     */
    @Override
    public void setDescription(String p_description) throws DMCException {

        if (p_description == null) {
            p_description = "";
        }

        // The limit comes from the MF_MonitorDescription entry, with the same rule: a description
        // of exactly the limit length is accepted, and a longer one throws 2542.
        if (!(p_description.length() > Integer.parseInt(MonitorManager.RESOURCE_BUNDLE.getString(
                "MF_MonitorDescription").toString().trim()))) {
            this.description = p_description;
        } else {
            this.logger.error(Messages.getString("2542"));
            throw new DMCException(2542, null);
        }
    }

    /**
     * This method returns the collection of device IDs for the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>List getListOfDevices()</dd>
     * </dl>
     * 
     * @return List containing the device IDs
     */
    List getListOfDevices() {
        // The internal list itself is returned, so changes made by the caller alter the monitor's
        // device list.
        return this.deviceList;
    }

    /**
     * This method returns the status of whether log collection is on.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public boolean isLogOn()</dd>
     * </dl>
     * 
     * @return <code>true</code> if the monitoring results are logged, <code>false</code> otherwise
     */
    @Override
    public boolean isLogOn() {
        return this.log;
    }

    /**
     * This method sets whether log collection can be executed. <code>true</code> means that log collection is possible and vice versa.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public void setLog( boolean p_log)</dd>
     * </dl>
     * 
     * @param p_log
     *        <code>true</code> if the monitoring results are logged, <code>false</code> otherwise
     * 
     */
    public void setLog(boolean p_log) {
        this.log = p_log;
    }

    /**
     * This method returns the type of the monitor. In this case C will be returned.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public char getMonitorType()</dd>
     * </dl>
     * 
     * @return type of the monitor
     */
    @Override
    public char getMonitorType() {
        // 'C' is the same code that ConsumableLogs.saveLogs passes to insertLogs.
        return CONSUMABLE_MONITOR;
    }

    /**
     * Sets the group IDs of the monitor.
     * 
     * @param p_groupList
     *        object keeping the group ID
     */
    void setGroupID(ArrayList p_groupList) throws DMCException {
        // The caller's list is stored as is, without validation. Later changes by the caller show
        // through, and null is accepted.
        this.groupList = p_groupList;
    }

    /**
     * This method returns the group IDs for the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public List getGroupID()</dd>
     * </dl>
     * 
     * @return ArrayList containing the group IDs
     */
    @Override
    public List getGroupID() {
        return this.groupList;
    }

    /**
     * This method returns the timer ID for the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public int getTimerID()</dd>
     * </dl>
     * 
     * @return ID of the timer
     */
    @Override
    public int getTimerID() {
        return this.timerID;
    }

    /**
     * This method sets the ID of the timer to the monitor.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public void setTimerID(int timerID)</dd>
     * </dl>
     * 
     * @param p_timerID
     *        ID of the timer
     * @throw DMCException
     */
    @Override
    public void setTimerID(int p_timerID) throws DMCException {

        // Zero and negative IDs are rejected, and the previous timer ID is kept.
        if (p_timerID > 0) {
            this.timerID = p_timerID;
        } else {
            this.logger.error(Messages.getString("2540"));
            throw new DMCException(2540, null);
        }
    }

    /**
     * This method returns the notification status.<br>
     * <code>true</code> means the notification is enabled,<br>
     * and <code>false</code> means the notification is disabled.
     * 
     * @return notification status
     */
    public boolean isNotification() {
        return this.notification;
    }

    /**
     * This method sets the notification status.<br>
     * <code>true</code> means the notification is enabled,<br>
     * and <code>false</code> means the notification is disabled.
     * 
     * @param p_bclNotification
     *        notification status
     */
    public void setNotification(boolean p_bclNotification) {
        this.notification = p_bclNotification;
    }

    /**
     * This method returns the monitor ID.<br>
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public int getMonitorID()</dd>
     * </dl>
     * 
     * @return monitor ID
     */
    @Override
    public int getMonitorID() {
        return this.monitorID;
    }

    /**
     * This method is used by this class to set the monitor ID.
     * 
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>void setMonitorID( int p_monitorID )</dd>
     * </dl>
     * 
     * @param p_monitorID
     *        monitor ID
     */
    void setMonitorID(int p_monitorID) {
        this.monitorID = p_monitorID;
    }

    /**
     * Sets the device IDs of the monitor.
     * 
     * @param p_deviceList
     */
    void setListOfDevices(ArrayList p_deviceList) throws DMCException {
        // The caller's list is stored as is, without validation. Later changes by the caller show
        // through, and null is accepted.
        this.deviceList = (p_deviceList);
    }

    /**
     * This method validates the parameters.
     * 
     * @param p_timerID
     * @param p_monitorName
     * @param p_description
     * @param p_deviceSet
     * @param p_groupSet
     * @return
     * @throws DMCException
     */
    boolean validate(int p_timerID, String p_monitorName, String p_description, Set p_deviceSet, Set p_groupSet)
            throws DMCException {

        int devSize = 0;
        int grpSize = 0;

        if (p_deviceSet != null) {
            devSize = p_deviceSet.size();
        }

        if (p_groupSet != null) {
            grpSize = p_groupSet.size();
        }

        // A null name or description counts as empty, matching how the setters store them.
        if (p_monitorName == null) {
            p_monitorName = "";
        }

        if (p_description == null) {
            p_description = "";
        }

        // Parameter validation
        if (p_timerID <= 0) {
            // Unlike setTimerID, this check passes the rejected value as a message argument.
            Object[] obj = { new Integer(p_timerID) };
            this.logger.error(Messages.getString("2540"));
            throw new DMCException(2540, obj);
        }

        // These are the same bundle limits the setters use, so a value accepted here also passes
        // setMonitorName and setDescription.
        if (p_monitorName.length() > Integer.parseInt(MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorName").toString()
                .trim())) {
            this.logger.error(Messages.getString("2541"));
            throw new DMCException(2541, null);
        }

        if (p_description.length() > Integer.parseInt(MonitorManager.RESOURCE_BUNDLE.getString("MF_MonitorDescription")
                .toString().trim())) {
            this.logger.error(Messages.getString("2542"));
            throw new DMCException(2542, null);
        }

        // At least one device or group is required
        if (devSize == 0 && grpSize == 0) {
            // Null and empty sets both count as zero, so at least one device or group must be
            // given.
            this.logger.error(Messages.getString("2546"));
            throw new DMCException(2546, null);
        }

        return true;
    }

    /**
     * The registration information of the device is checked.<br>
     * A device which is missing or whose state is UNREGISTER, DISCOVER or DELETE<br>
     * is regarded as unregistered and illegal.
     * 
     * @param p_targetDevices
     * @throws DMCException
     */
    private boolean isRegistered(Set p_targetDevices) throws DMCException {

        boolean validityFlg = true;
        int intDeviceID = 0;
        Device dev = null;
        DeviceManager dManager = new DeviceManager();

        // The loop in the device-id collection
        Iterator deviceIds = p_targetDevices.iterator();

        while (deviceIds.hasNext()) {

            intDeviceID = Integer.parseInt(deviceIds.next().toString());

            if (intDeviceID > 0) {

                // The registration information of the device is gotten.
                dev = dManager.getDevice(intDeviceID);

                if (dev == null || dev.getDeviceState().equals("UNREGISTER")
                        || dev.getDeviceState().equals("DISCOVER") || dev.getDeviceState().equals("DELETE")) {

                    Object[] obj = { new Integer(intDeviceID) };
                    this.logger.error(Messages.getString("2545"));
                    throw new DMCException(2545, obj);
                }

            } else {
                // Device IDs must be positive
                validityFlg = false;
                this.logger.error(Messages.getString("2536"));
                throw new DMCException(2536, null);
            }

        }
        return validityFlg;
    }

    /**
     * {@inheritDoc}
     * <dl>
     * <dt><b>Syntax:</b></dt>
     * <dd>public void setErrorWarningLevel( int p_errorLevel, int p_warningLevel )</dd>
     * </dl>
     */
    public void setErrorWarningLevel(int p_errorLevel, int p_warningLevel) throws DMCException {

        // Error must be 0 to 99 and warning 1 to 99. The range check runs first, so a pair such as
        // (-1, -1) reports 2547, not 2548.
        if (p_errorLevel < DMC_MIN_ERR_LVL || p_warningLevel < DMC_MIN_WAR_LVL || p_errorLevel > DMC_MAX_ERR_LVL
                || p_warningLevel > DMC_MAX_WAR_LVL) {
            this.logger.error(Messages.getString("2547"));
            throw new DMCException(2547, null);
        }

        // Warning must be strictly above error. (0, 20) passes, while (20, 20) and (30, 20) throw
        // 2548.
        if (p_warningLevel <= p_errorLevel) {
            this.logger.error(new StringBuilder(Messages.getString("2548")).append(" :").append(p_errorLevel).append(" : ").append(p_warningLevel).toString());
            throw new DMCException(2548, null);
        }

        // Both levels are assigned only after both checks pass, so a rejected pair leaves the
        // previous levels unchanged.
        this.errorLevel = p_errorLevel;
        this.warningLevel = p_warningLevel;

    }

    public int getWarningLevel() {

        return this.warningLevel;
    }

    public int getErrorLevel() {

        return this.errorLevel;
    }

    /**
     * A new ArrayList is created which contains the elements of the Set.
     * 
     * @param p_param Set object
     */
    private ArrayList change(Set p_param) {
        // A new list is built in the set's iteration order. Duplicates cannot occur, because the
        // source is a Set.
        Iterator obj = p_param.iterator();
        ArrayList arr = new ArrayList();
        while (obj.hasNext()) {
            arr.add(obj.next());
        }
        return arr;
    }
}
