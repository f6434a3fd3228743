package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * DeviceBean Class for storing all the device details.
 *
 */
public class DeviceBean {

   
    /**
     * Fields that getColumn(String) must find by name have to stay public, since Class.getField
     * only sees public members. Making one private makes that column name throw.
     */
    public String modelName;
    public String ipAddress;
    public String nickName;
    public String color;
    public String paperSize;
    public String imageURL;
    public String deviceType;
    public String deviceTypeValue;
    private String netAdminName;
    private String printAdminName;
    public String description;
    public String controlNumber;
    public String serialNumber;
    private String memory;
    private String hddCapacity;
    public String groupName;
    private int groupId;
    private String trapSet;
    private String portName;
    private String identifyPort;
    public String macAddress;
    private String subNetMask;
    public String ipHostName;
    private int connectInfo;
    private int deviceId;
    private int mapId;
    public String status;
    private String rowId;
    private boolean selected;
    private String imageBgColor;
    private boolean nonCommDevice;
    private String elementId;
    private ArrayList listConsumablesBean;
    private String toPage;
    /**
     * The bundle is loaded on every construction. If it is missing from the classpath,
     * ResourceBundle.getBundle throws and no DeviceBean can be created.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    private Logger logger = Logger.getLogger(DeviceBean.class);
    private String serialCheck;

    /**
     * Checks wether device is selected or not.
     * @return boolean Returns selected.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * sets the selected for device.
     * @param value The selected to set.
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Returns color for the device
     * @return Returns the color.
     */
    public String getColor() {
        // A null color is shown as an empty string. getColumn("color") reads the field directly
        // and can still return null.
        if(this.color == null) {
            return "";
        }
        return color;
    }
    /**
     * sets color for the device
     * @param value
     *            The color to set.
     */
    public void setColor(String value) {
        this.color = value;
    }

    /**
     * gets the imageURL for the device
     * 
     * @return The imageURL to get.
     */
    public String getImageURL() {
        // A null image URL is shown as an empty string. getColumn("imageURL") bypasses this and
        // can return null.
        if(this.imageURL == null) {
            return "";
        }
        return imageURL;
    }

    /**
     * Sets the imageURL for the device
     * 
     * @param value
     *            The imageURL to set.
     */
    public void setImageURL(String value) {
        this.imageURL = value;
    }

    /**
     * Returns ipAddress for the device
     * 
     * @return Returns the ipAddress.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets ipAddress for the device
     * @param value
     *            The ipAddress to set.
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * gets modelName of the device
     * @return Returns the modelName.
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * sets the modelName for the device
     * @param value
     *            The modelName to set.
     */
    public void setModelName(String value) {
        this.modelName = value;
    }

    /**
     * Returns nickName for the device
     * @return Returns the nickName.
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * sets nickName for the device
     * @param value
     *            The nickName to set.
     */
    public void setNickName(String value) {
        this.nickName = value;
    }

    /**
     * Returns the paper size of the device
     * @return Returns the paperSize.
     */
    public String getPaperSize() {
        return paperSize;
    }

    /**
     * sets the paper size of the device
     * @param value
     *            The paperSize to set.
     */
    public void setPaperSize(String value) {
        this.paperSize = value;
    }

    /**
     * Returns the control number of a device
     * @return Returns the controlNumber.
     */
    public String getControlNumber() {
        return controlNumber;
    }

    /**
     * sets the control number of a device
     * @param value
     *            The controlNumber to set.
     */
    public void setControlNumber(String value) {
        this.controlNumber = value;
    }

    /**
     * gets the description of the device
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * sets the description of the device
     * @param value
     *            The description to set.
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * gets the groupName of the device
     * @return Returns the groupName.
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * sets the groupName of the device
     * @param value
     *            The groupName to set.
     */
    public void setGroupName(String value) {
        this.groupName = value;
    }

    /**
     * gets the hddCapacity of the device
     * @return Returns the hddCapacity.
     */
    public String getHddCapacity() {
        return hddCapacity;
    }

    /**
     * sets the hddCapacity of the device
     * @param value
     *            The hddCapacity to set.
     */
    public void setHddCapacity(String value) {
        this.hddCapacity = value;
    }

    /**
     * gets memory of the device
     * @return Returns the memory.
     */
    public String getMemory() {
        return memory;
    }

    /**
     * sets the memory of the device
     * @param value
     *            The memory to set.
     */
    public void setMemory(String value) {
        this.memory = value;
    }

    /**
     * gets network administrator name of the device
     * @return Returns the netAdminName.
     */
    public String getNetAdminName() {
        return netAdminName;
    }

    /**
     * sets network administrator name of the device
     * @param value
     *            The netAdminName to set.
     */
    public void setNetAdminName(String value) {
        this.netAdminName = value;
    }

    /**
     * gets printer administrator name of the device
     * @return Returns the printAdminName.
     */
    public String getPrintAdminName() {
        return printAdminName;
    }

    /**
     * sets printer administrator name of the device
     * @param value
     *            The printAdminName to set.
     */
    public void setPrintAdminName(String value) {
        this.printAdminName = value;
    }

    /**
     * gets serial number of the device
     * @return Returns the serialNumber.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * sets serial number of the device
     * @param value
     *            The serialNumber to set.
     */
    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    /**
     * gets identify port of the device
     * @return Returns the identifyPort.
     */
    public String getIdentifyPort() {
        return identifyPort;
    }

    /**
     * sets identification port of the device
     * @param value
     *            The identifyPort to set.
     */
    public void setIdentifyPort(String value) {
        this.identifyPort = value;
    }

    /**
     * gets port name of the device
     * @return Returns the portName.
     */
    public String getPortName() {
        return portName;
    }

    /**
     * sets port name of the device
     * @param value
     *            The portName to set.
     */
    public void setPortName(String value) {
        this.portName = value;
    }

    /**
     * gets ip host name of the device
     * @return Returns the ipHostName.
     */
    public String getIpHostName() {
        return ipHostName;
    }

    /**
     * sets ip host name of the device
     * @param value
     *            The ipHostName to set.
     */
    public void setIpHostName(String value) {
        this.ipHostName = value;
    }

    /**
     * gets MAC address of the device
     * @return Returns the macAddress.
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * sets MAC address of the device
     * @param value
     *            The macAddress to set.
     */
    public void setMacAddress(String value) {
        this.macAddress = value;
    }

    /**
     * gets subnet mask of the device
     * @return Returns the subNetMask.
     */
    public String getSubNetMask() {
        return subNetMask;
    }

    /**
     * sets subnet mask of the device
     * @param value
     *            The subNetMask to set.
     */
    public void setSubNetMask(String value) {
        this.subNetMask = value;
    }

    /**
     * gets connect info of the device
     * @return Returns the connectInfo.
     */
    public int getConnectInfo() {
        return connectInfo;
    }

    /**
     * sets connect info of the device
     * @param value
     *            The connectInfo to set.
     */
    public void setConnectInfo(int value) {
        this.connectInfo = value;
    }

    /**
     * gets deviceId of the device
     * @return Returns the deviceId.
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * sets deviceId of the device
     * @param value
     *            The deviceId to set.
     */
    public void setDeviceId(int value) {
        this.deviceId = value;
    }

    /**
     * gets device type of the device
     * @return Returns the deviceType.
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * sets device type of the device
     * @param value
     *            The deviceType to set.
     */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    /**
     * gets status of the device
     * @return Returns the status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * sets status of the device
     * @param status
     *            The status to set.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * gets group id of the device
     * @return Returns the groupId.
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * sets group id of the device
     * @param groupId
     *            The groupId to set.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * gets row id of the device displayed on the tab
     * @return Returns the rowId.
     */
    public String getRowId() {
        return rowId;
    }

    /**
     * sets row id of the device
     * @param rowId
     *            The rowId to set.
     */
    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    /**
     * The method returns group names corresponding to the elementId
     * param int elementId
     * 
     * @return Returns the group names separated by ", ".
     * @exception EpsonnetAppException
     * 
     */
    public String groupName(int elementId) throws EpsonnetAppException {

        // groupNameList returns an empty list, not null, when the element has no groups, so this
        // normally yields "".
        List grpList = groupNameList(elementId);
        String grpName = "";
        String groupName = "";
        // Each name gets ", " appended and the last two characters are then cut. For example,
        // ["A", "B"] gives "A, B, " and then "A, B".
        if (grpList != null && grpList.size() > 0) {
            for (int grpId = 0; grpId < grpList.size(); grpId++) {
                grpName = grpName + (String) grpList.get(grpId) + ", ";
            }
            // displays Group List with comma "," removed from the last group
            // name
            groupName = grpName.substring(0, grpName.length() - 2);

            return groupName;

        }

        return groupName;
    }
    /**
     * This method returns groupNameList for device
     * @return the names of the groups the element belongs to
     */
    public List groupNameList(int elementId) throws  EpsonnetAppException {

        List groupList = new ArrayList();
        String errorMsg = "";

        int errorCode = 0;
        List groupIdList = null;
        GroupManager groupMgr = null;
        try {
            groupMgr = GroupManager.getInstance();

            try {
                // The element id is passed as a decimal string, with the Device class name as the
                // element type.
                groupIdList = groupMgr.getGroupByElementId(String
                        .valueOf(elementId), Device.class.getName());
            } catch (GroupException groupEx) {
                // groupIdList starts out null and stays null after error 5133 or 5134 (no groups),
                // which ends in an empty list; any other error code is rethrown. If getEpsonNetError()
                // returns null, the outer NullPointerException handler turns it into
                // EpsonnetAppException.
                errorCode = groupEx.getEpsonNetError().getErrorCode();

                if (errorCode == 5133 || errorCode == 5134) {
                    groupIdList = null;
                } else {
                    throw groupEx;
                }
            }
            if (groupIdList != null && groupIdList.size() > 0) {
                Iterator grpIterate = groupIdList.iterator();
                while (grpIterate.hasNext()) {
                    // Every entry must be a Group. Anything else throws ClassCastException, which
                    // the generic handler below rethrows as EpsonnetAppException.
                    Group grp = (Group) grpIterate.next();
                    String groupName = grp.getName();
                    groupList.add(groupName);
                }

                return groupList;
            }
          
        } catch (NullPointerException npEx) {
            // The original exception is only logged. The thrown EpsonnetAppException carries an
            // empty message and no cause.
            logger.error(npEx.getMessage());
            errorMsg = "";
            throw new EpsonnetAppException(
                    errorMsg);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            errorMsg = "";
            throw new EpsonnetAppException(
                    errorMsg);
        }

        return groupList;
    }

    public String getImageBgColor() {
        return imageBgColor;
    }
    public void setImageBgColor(String imageBgColor) {
        this.imageBgColor = imageBgColor;
    }
    /**
     * gets column from the device
     * @param col
     * @return Returns the value of the column.
     * @throws EpsonnetAppException 
     *            .
     */
    public String getColumn(String col)throws EpsonnetAppException {

        Class thisClass = this.getClass();
        Field field;

        String column = null;

        // These two column names have no field here and always yield null without a lookup.
        if (col.equals("consumables") || col.equals("partsExt")) {

            column = null;
        } else {
            try {
                field = thisClass.getField(col);
                // The cast holds because every public field of this class is a String. Adding a
                // public field of another type would make this throw ClassCastException for that
                // name.
                column = (String) field.get(this);
            } catch (NoSuchFieldException nsfEx) {
                logger.error(nsfEx.getMessage());
                String errorMsg = nsfEx.getMessage();
                throw new EpsonnetAppException(errorMsg, nsfEx);
            } catch (IllegalAccessException iaEx) {
                logger.error(iaEx.getMessage());
                String errorMsg = iaEx.getMessage();
                throw new EpsonnetAppException(errorMsg, iaEx);
            }

        }
        return column;

    }
    /**
     * 
     * @return Returns the elementId present in the device.
     */
    public String getElementId() {
        return elementId;
    }
    /**
     * 
     * @param elementId 
     * The element id which is stored in the device.
     */
    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    /**
     * Returns the traps set for a device
     * @return Returns the trapSet.
     */
    public String getTrapSet() {
        return trapSet;
    }

    /**
     * sets the traps set for the device
     * @param string
     *            The trapSet to set.
     */
    public void setTrapSet(String string) {
        trapSet = string;
    }

    /**
     * 
     * @return Returns the listConsumablesBean.
     */
    public ArrayList getListConsumablesBean() {
        return listConsumablesBean;
    }
    /**
     * sets the list of consumables present in the device.
     * @param listConsumablesBean The listConsumablesBean to set.
     */
    public void setListConsumablesBean(ArrayList listConsumablesBean) {
        this.listConsumablesBean = listConsumablesBean;
    }

    /**
     * The page  to navigate from the tab in the store device page.
     * @return Returns the toPage.
     */
    public String getToPage() {
        return toPage;
    }
    /**
     * 
     * @param toPage
     *            The toPage to set.
     */
    public void setToPage(String toPage) {
        this.toPage = toPage;
    }

    /**
     * gets map id of the device.
     * @return Returns the mapId.
     */
    public int getMapId() {
        return mapId;
    }
    /**
     * 
     * @param mapId
     *            The mapId to set.
     */
    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    /**
     * checks whether communicable or non-communicable device 
     * @return boolean Returns nonCommDevice.
     */
    public boolean isNonCommDevice() {
        return nonCommDevice;
    }

    /**
     * sets the communication type of the device
     * @param nonCommDevice
     *            The nonCommDevice to set.
     */
    public void setNonCommDevice(boolean nonCommDevice) {
        this.nonCommDevice = nonCommDevice;
    }

/**
 * 
 * @return Returns the serialCheck.
 */
    public String getSerialCheck() {
        return serialCheck;
    }
/**
 * 
 * @param serialCheck The serialCheck to set.
 */
    public void setSerialCheck(String serialCheck) {
        this.serialCheck = serialCheck;
    }
    /**
     *  Some details of a device
     * @return Returns the deviceTypeValue.
     */
    public String getDeviceTypeValue() {
        return deviceTypeValue;
    }
    /**
     *  Some details of a device
     * @param deviceTypeValue The deviceTypeValue to set.
     */
    public void setDeviceTypeValue(String deviceTypeValue) {
        this.deviceTypeValue = deviceTypeValue;
    }

}
