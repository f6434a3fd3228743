package com.epson.epsonnet.device.management;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class provides implementation to wrapper all the data base operations in Device and sequence tables.
 */
public class DeviceWrapper {

    /**
     * Data member - sqlmap instance
     */
    private SqlMapClient            sqlMap      = null;

    /**
     * Stores the reference to the object of <code>org.apache.log4j.Logger</code>, providing methods to log
     * messages
     */
    private Logger                  logger;

    /**
     * To maintain last generated devicId in memory
     */
    private static int              sequenceId;

    /**
     * Default constructor creates an instance to <code>EpsonNetLogger</code> and
     * <code>EpsonNetSqlMap</code>
     * 
     * @throws    DMCException  if the logger or the sql map cannot be obtained
     */
    public DeviceWrapper() throws DMCException {
        try {
            logger = EpsonNetLogger.getLogger(getClass().getName());
            // One sql map is obtained per instance and used by every method of this wrapper.
            sqlMap = EpsonNetSqlMap.getSqlMap();
        } catch (Exception e) {
            logger.error(Messages.getString("2055"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2055, null);
        }
    }

    /**
     * This method is used to get a unique sequence device id for each device. The id is read
     * from the sequence query; if that returns nothing, the last in-memory id is incremented.
     * 
     * @return 						the DeviceId
     * @throws                      DMCException,exception generated when connecting to the database
     */
    synchronized int getSequenceDeviceId() throws DMCException {
        // Reads the next id from the sequence query when it yields a value and caches it in the
        // static sequenceId, which every instance shares. When the query yields null, the cached
        // id is incremented instead: a cached 41 becomes 42, and a cached 0 becomes 1.
        int seqDeviceId;
        try {
            // Both branches apply the same rule, so a non-null query result always replaces
            // whatever id was cached before.
            if (sequenceId == 0) {
                if (null != sqlMap.queryForObject("dm_getSequenceDeviceId", null)) {
                    // The result is parsed from its string form. A non-numeric value raises
                    // NumberFormatException, which this method does not catch and does not turn
                    // into a DMCException.
                    seqDeviceId = Integer.parseInt(sqlMap.queryForObject("dm_getSequenceDeviceId",
                            null).toString());
                    sequenceId = seqDeviceId;
                } else {
                    sequenceId++;
                }
            } else {
                if (null != sqlMap.queryForObject("dm_getSequenceDeviceId", null)) {
                    seqDeviceId = Integer.parseInt(sqlMap.queryForObject("dm_getSequenceDeviceId",
                            null).toString());
                    sequenceId = seqDeviceId;
                } else {
                    sequenceId++;
                }
            }
        } catch (SQLException e) {
            // Every SQLException is logged with its stack trace and replaced by a DMCException
            // carrying only the code; the original exception is not attached.
            logger.error(Messages.getString("2202"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2202, null);
        }
        return sequenceId;
    }

    /**
     * This method is used to create a new device with a new sequence device id.
     * 
     * @param    deviceBean             a record of type DeviceBean
     * @return                          the device id assigned to the new device
     * @throws   DMCException	        generated for insert failed.
     */
    int createDevice(DeviceBean deviceBean) throws DMCException {
        int deviceId = 0;

        try {
            // The id is taken and stored on the bean before the insert so that the row is written
            // with it. If the insert fails, the bean still carries that id and the cached sequence
            // value stays advanced.
            deviceId = getSequenceDeviceId();
            deviceBean.setDeviceId(deviceId);
            sqlMap.insert("dm_insertDevice", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2235"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2235, null);
        }
        return deviceId;
    }

    /**
     * This method is used to update exsting device by deviceId.
     * 
     * @param    deviceBean             a record of type DeviceBean
     * @throws   DMCException	        generated for update failed.
     */
    void updateDevice(DeviceBean deviceBean) throws DMCException {
        try {
            // Throws unless the id is positive and stored, so the update only touches an existing
            // device.
            isDeviceIdExists(deviceBean.getDeviceId());
            sqlMap.update("dm_updateDevice", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2203"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2203, null);
        }
    }

    /**
     * This method is to change the state of a device
     * 
     * @param     deviceBean - DeviceBean bean 
     * @throws  DMCException
     */
    void changeDeviceState(DeviceBean deviceBean) throws DMCException {
        try {
            // No id check precedes this update, so an unknown id reaches the database as it is.
            sqlMap.update("dm_changeDeviceState", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2206"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2206, null);
        }
    }

    /**
     * This method is to check whether the given IP address already exists 
     * 
     * @param	deviceAddress : 	The string is IPAddress of device
     * @return	boolean : 		True if given IP address exists, false otherwise
     * @throws  				DMCException
     */
    boolean isIPAddressExists(String deviceAddress) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            // The count query's result is parsed from its string form. Any count above zero means
            // the address is already in use.
            count = Integer.parseInt(sqlMap.queryForObject("dm_isIPAddressExists", deviceAddress)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2209"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2209, null);
        }
        return flag;
    }

    /**
     * This method is to retrieve all the devices from device table.
     * 
     * @return ArrayList   Arraylist of DeviceBean
     * @throws DMCException
     */
    ArrayList getAllDevices() throws DMCException {
        // Starts as an empty list so that a null query result still returns an empty list and
        // never null. The other list lookups follow the same rule.
        ArrayList list = new ArrayList();
        try {
            if (sqlMap.queryForList("dm_getAllDevices", null) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getAllDevices", null);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2210"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2210, null);
        }
        return list;
    }

    /**
     * This method is to check whether address corresponding deviceId already exists 
     * 
     * @param	deviceAddress    The string is IPAddress of device
     * @return	true if given IPaddress exists,false otherwise
     * @throws  DMCException
     */
    boolean isDeviceExists(String deviceAddress) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            count = Integer.parseInt(sqlMap.queryForObject("dm_isDeviceExists", deviceAddress)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2213"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2213, null);
        }
        return flag;
    }

    /**
     * This method is to get List dets of merge devices corresponding to deviceId 
     * 
     * @param   deviceId 
     * @return  Arraylist 
     * @throws  DMCException
     */
    ArrayList getMergeDevices(int deviceId) throws DMCException {

        // The id check runs first, so an unknown or non-positive id throws instead of returning an
        // empty list.
        ArrayList list = new ArrayList();
        try {
            isDeviceIdExists(deviceId);
            if (sqlMap.queryForList("dm_getMergeDevices", new Integer(deviceId)) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getMergeDevices", new Integer(deviceId));
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2215"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2215, null);
        }
        return list;
    }

    /**
     * This method is to get List dets of all merge devices
     * 
     * @return  Arraylist 
     * @throws  DMCException
     */
    ArrayList getAllMergeDevices() throws DMCException {
        ArrayList list = new ArrayList();
        try {
            if (sqlMap.queryForList("dm_getAllMergeDevices", null) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getAllMergeDevices", null);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2216"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2216, null);
        }
        return list;
    }

    /**
     * This method is to selectDynamicProperites from table .
     * 
     * @param   deviceId 
     * @return  Arraylist 
     * @throws  DMCException
     */
    ArrayList selectDynamicProperites(int deviceId) throws DMCException {

        ArrayList list = new ArrayList();
        try {
            isDeviceIdExists(deviceId);
            if (sqlMap.queryForList("dm_getDynamicProperties", new Integer(deviceId)) != null) {
                list = (ArrayList) sqlMap
                        .queryForList("dm_getDynamicProperties", new Integer(deviceId));
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2217"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2217, null);
        }
        return list;
    }

    /**
     * This method is to insertDynamicProperties from table .
     * 
     * @param   deviceBean.
     * @throws  DMCException
     */
    void insertDynamicProperties(DeviceBean deviceBean) throws DMCException {

        Integer listTransactionCode = null;

        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // A key that already exists for this device is rejected with 2059, carrying the key
            // type and the device id as a string.
            if (isDynamicKeyExits(deviceBean)) {
                String key = deviceBean.getKeyType();
                // Message arguments are passed as strings, so the numeric id is converted first.
                Object[] objList = new Object[] { key, deviceBean.getDeviceId() + "" };
                throw new DMCException(2059, objList);
            }
            listTransactionCode = (Integer) sqlMap.insert("dm_insertDynamicProperties",
                    deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2218"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2218, null);
        }
    }

    /**
     * This method is to removeDynamicProperties from table .
     * 
     * @param deviceId
     * @throws DMCException
     */
    void removeDynamicProperties(int deviceId) throws DMCException {
        try {
            isDeviceIdExists(deviceId);
            // Deletes every dynamic property of the device. The DeviceBean overload instead
            // removes one key and checks that it exists first.
            sqlMap.delete("dm_deleteDynamicProperties", new Integer(deviceId));
        } catch (SQLException e) {
            logger.error(Messages.getString("2219"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2219, null);
        }
    }

    /**
     * This method is to updateDynamicProperties from table .
     * 
     * @param   deviceBean 
     * @throws DMCException
     */
    void updateDynamicProperties(DeviceBean deviceBean) throws DMCException {

        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // An update requires the key to exist already; otherwise 2035 is thrown with the key
            // type.
            if (!isDynamicKeyExits(deviceBean)) {
                Object[] objList = new Object[] { deviceBean.getKeyType() };
                throw new DMCException(2035, objList);
            }
            sqlMap.update("dm_updateDynamicProperties", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2220"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2220, null);
        }
    }

    /**
     * This method is to getDuplicateSerialNumberDevices from table .
     * 
     * @param   serialNumber
     * @return  Arraylist 
     * @throws DMCException
     */
    ArrayList getDuplicateSerialNumberDevices(String serialNumber) throws DMCException {

        ArrayList list = new ArrayList();

        try {
            if (sqlMap.queryForList("dm_getDuplicateSerialNumberDevices", serialNumber) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getDuplicateSerialNumberDevices",
                        serialNumber);
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2222"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2222, null);
        }
        return list;
    }

    /**
     * This method is to getDevice details from table .
     * 
     * @param   deviceId
     * @return  deviceBean 
     * @throws DMCException
     */
    public DeviceBean getDevice(int deviceId) throws DMCException {

        // If the detail query yields null even though the id check passed, an empty DeviceBean is
        // returned rather than null.
        DeviceBean deviceBean = new DeviceBean();

        try {
            // The detail query only runs for an id that passed the existence check.
            isDeviceIdExists(deviceId);
            if (sqlMap.queryForObject("dm_getDevice", new Integer(deviceId)) != null) {
                deviceBean = (DeviceBean) sqlMap.queryForObject("dm_getDevice", new Integer(
                        deviceId));
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return deviceBean;
    }

    /**
     * This method is to get all devices with the given state from table .
     *
     * @param   deviceState
     * @return  arraylist 
     * @throws DMCException
     */
    ArrayList getAllDevicesByState(String deviceState) throws DMCException {

        ArrayList list = new ArrayList();

        try {
            if (sqlMap.queryForList("dm_getAllDevicesByState", deviceState) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getAllDevicesByState", deviceState);
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2224"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2224, null);
        }
        return list;
    }

    /**
     * This method is to removeDynamicProperies from table .
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void removeDynamicProperties(DeviceBean deviceBean) throws DMCException {

        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // The same rule as the update applies: a key absent for this device is rejected with
            // 2035 before anything is deleted.
            if (!isDynamicKeyExits(deviceBean)) {

                Object[] objList = new Object[] { deviceBean.getKeyType() };
                throw new DMCException(2035, objList);
            }
            sqlMap.delete("dm_removeDynamicProperties", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2225"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2225, null);
        }
    }

    /**
     * This method is to updateDeviceMergeDefaultCommunication .
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void updateDeviceMergeDefaultCommunication(DeviceBean deviceBean) throws DMCException {
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            sqlMap.update("dm_updateDeviceMergeDefaultCommunication", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2226"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2226, null);
        }
    }

    /**
     * This method is to getAllDeviceWithConnectType .
     *
     * @param   connectType
     * @return  arraylist 
     * @throws DMCException
     */
    ArrayList getAllDeviceWithConnectType(int connectType) throws DMCException {
        ArrayList list = new ArrayList();
        try {
            if (sqlMap.queryForList("dm_getAllDeviceWithConnectType", new Integer(connectType)) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getAllDeviceWithConnectType",
                        new Integer(connectType));
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2227"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2227, null);
        }
        return list;
    }

    /**
     * This method is to setDeviceConnectInfo .
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void setDeviceConnectInfo(DeviceBean deviceBean) throws DMCException {

        try {
            sqlMap.update("dm_updateDeviceConnectInfo", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2228"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2228, null);
        }
    }

    /**
     * This method is to getJobPorts.
     *
     * @param   deviceBean 
     * @return  arraylist 
     * @throws DMCException
     */
    ArrayList getJobPorts(DeviceBean deviceBean) throws DMCException {

        ArrayList list = new ArrayList();

        try {
            // The id check runs first, so an unknown device throws instead of returning an empty
            // list of ports.
            isDeviceIdExists(deviceBean.getDeviceId());
            if (sqlMap.queryForList("dm_getJobPorts", deviceBean) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getJobPorts", deviceBean);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2229"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2229, null);
        }
        return list;
    }

    /**
     * This method is to removeJobPort .
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void removeJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            sqlMap.delete("dm_deleteJobPort", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2230"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2230, null);
        }
    }

    /**
     * This method is to removeAllJobPort .
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void removeAllJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // Removes every job port of the device, but only after the id check passes.
            sqlMap.delete("dm_deleteAllJobPorts", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2231"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2231, null);
        }

    }

    /**
     * This method is to setJobPort.
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void setJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // A port that already exists for the device is rejected with 2048 carrying the port
            // name, so this insert never adds a duplicate port.
            if (isJobPortExist(deviceBean)) {
                String strPortName = deviceBean.getPortName();
                deviceBean.getFunctionType();
                Object[] objList = new Object[] { strPortName };
                throw new DMCException(2048, objList);
            }
            sqlMap.insert("dm_insertJobPort", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2232"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2232, null);
        }
    }

    /**
     * This method is to setDeviceAddress.
     *
     * @param   deviceBean 
     * @throws DMCException
     */
    void setDeviceAddress(DeviceBean deviceBean) throws DMCException {
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // Null and empty addresses are rejected with 2053 after the id check and before the
            // update.
            if (deviceBean.getDeviceAddress() == null
                    || "".equalsIgnoreCase(deviceBean.getDeviceAddress())) {
                throw new DMCException(2053, null);
            }
            sqlMap.update("dm_updateDeviceAddress", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2233"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2233, null);
        }

    }

    /**
     * This method is to isDeviceExist.
     *
     * @param   deviceBean
     * @return  boolean 
     * @throws DMCException
     */
    boolean isDeviceExist(DeviceBean deviceBean) throws DMCException {

        boolean flag = false;
        int count = 0;
        try {
            // This count is keyed on the whole bean rather than on a single id, and any count
            // above zero means the device exists.
            count = Integer.parseInt(sqlMap.queryForObject("dm_isDeviceExist", deviceBean)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return flag;
    }

    /**
     * This method is to getDevice.
     *
     * @param   deviceBean 
     * @return  deviceBean 
     * @throws DMCException
     */
    DeviceBean getDevice(DeviceBean deviceBean) throws DMCException {
        try {
            // When no row matches, the bean passed in is returned unchanged, so a miss cannot be
            // told from a hit by checking for null.
            if (sqlMap.queryForObject("dm_getDeviceDetails", deviceBean) != null) {
                deviceBean = (DeviceBean) sqlMap.queryForObject("dm_getDeviceDetails", deviceBean);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return deviceBean;
    }

    /**
     * This method is to isDeviceIdExists.
     *
     * @param   deviceId
     * @return  boolean 
     * @throws DMCException
     */
    boolean isDeviceIdExists(int deviceId) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            // Ids of zero or below are rejected with 2054 before any database call is made.
            if (deviceId <= 0) {
                Object[] objList = new Object[] { deviceId + "" };
                throw new DMCException(2054, objList);
            }

            count = Integer.parseInt(sqlMap.queryForObject("dm_isDeviceIdExists",
                    new Integer(deviceId)).toString());
            if (count == 0) {
                flag = false;
            } else {
                flag = true;
            }
            // This method never returns false, because a missing id throws 2013 carrying the id as
            // a string. Callers use it as a guard and ignore its return value.
            if (!flag) {
                Object[] objList = new Object[] { deviceId + "" };
                throw new DMCException(2013, objList);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return flag;
    }

    /**
     * This method is to commitTransaction .
     *
     * @throws DMCException
     */
    void commitTransaction() throws DMCException {
        try {
            sqlMap.commitTransaction();
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
    }

    /**
     * This method is to endTransaction .
     *
     * @throws DMCException
     */
    void endTransaction() throws DMCException {
        try {
            // In iBATIS, ending a transaction that was not committed rolls it back. A successful
            // sequence is therefore startTransaction, commitTransaction, then endTransaction.
            sqlMap.endTransaction();
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
    }

    /**
     * This method is to startTransaction .
     *
     * @throws DMCException
     */
    void startTransaction() throws DMCException {
        try {
            // iBATIS binds the transaction to the calling thread, so only statements run on this
            // thread before endTransaction take part in it.
            sqlMap.startTransaction();
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
    }

    /**
     * This method is to getDeviceIdState .
     *
     * @param  deviceId 
     * @return   state 
     * @throws DMCException
     */
    String getDeviceIdState(int deviceId) throws DMCException {
        // Returns an empty string when the state query yields null.
        String deviceState = "";

        try {
            isDeviceIdExists(deviceId);
            if (sqlMap.queryForObject("dm_getDeviceIdState", new Integer(deviceId)) != null) {
                deviceState = sqlMap.queryForObject("dm_getDeviceIdState", new Integer(deviceId))
                        .toString();
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return deviceState;
    }

    /**
     * This method is to isParent .
     *
     * @param  deviceId 
     * @return boolean
     * @throws DMCException
     */
    boolean isParent(int deviceId) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            // Any nonzero count marks the device as a parent. Unlike most lookups here, the id is
            // not validated first, so an unknown id simply yields false.
            count = Integer.parseInt(sqlMap.queryForObject("dm_isParentDeviceExists",
                    new Integer(deviceId)).toString());
            if (count == 0) {
                flag = false;
            } else {
                flag = true;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return flag;
    }

    /**
     * This method is to isDynamicKeyExits .
     *
     * @param  deviceBean 
     * @return boolean
     * @throws DMCException
     */
    boolean isDynamicKeyExits(DeviceBean deviceBean) throws DMCException {
        boolean flag = false;
        int count = 0;

        try {
            // The count is keyed on both the device and the key type held in the bean, and any
            // count above zero means the key is present.
            count = Integer.parseInt(sqlMap.queryForObject("dm_isDynamicKeyExits", deviceBean)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return flag;
    }

    /**
     * This method is to getAllDuplicateSerialNumbers.
     *
     * @return arrayList
     * @throws DMCException
     */
    ArrayList getAllDuplicateSerialNumbers() throws DMCException {
        ArrayList list = new ArrayList();
        try {
            if (sqlMap.queryForList("dm_getAllDuplicateSerialNumbers", null) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getAllDuplicateSerialNumbers", null);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return list;
    }

    /**
     * This method is to changeUploadRegisterDevice .
     *
     * @param deviceBean 
     * @throws DMCException
     */
    void changeUploadRegisterDevice(DeviceBean deviceBean) throws DMCException {
        try {
            sqlMap.update("dm_changeUploadRegisterDevice", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
    }

    /**
     * This method is to getAddressDeviceId.
     *
     * @param deviceAddress 
     * @return arrayList
     * @throws DMCException
     */
    ArrayList getAddressDeviceId(String deviceAddress) throws DMCException {
        ArrayList list = new ArrayList();
        try {
            // An address that is not registered is reported as 2027 instead of returning an empty
            // list.
            if (!isIPAddressExists(deviceAddress)) {
                Object[] objList = new Object[] { deviceAddress };
                throw new DMCException(2027, objList);
            }
            if (sqlMap.queryForList("dm_getAddressDeviceId", deviceAddress) != null) {
                list = (ArrayList) sqlMap.queryForList("dm_getAddressDeviceId", deviceAddress);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return list;
    }

    /**
     * This method is to isChildDeviceIdExist.
     *
     * @param deviceBean 
     * @return boolean 
     * @throws DMCException
     */
    boolean isChildDeviceIdExist(DeviceBean deviceBean) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            count = Integer.parseInt(sqlMap.queryForObject("dm_isChildDeviceIdExist", deviceBean)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return flag;
    }

    /**
     * This method is to isJobPortExist.
     *
     * @param deviceBean 
     * @return boolean 
     * @throws DMCException
     */
    boolean isJobPortExist(DeviceBean deviceBean) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            // Any count above zero means this port already exists for the device, which is what
            // setJobPort rejects.
            count = Integer.parseInt(sqlMap.queryForObject("dm_isJobPortExist", deviceBean)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2229"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2229, null);
        }
        return flag;
    }

    /**
     * This method is to isAddressExist. Throws if the address is empty or not registered.
     *
     * @param deviceAddress 
     * @throws DMCException
     */
    private void isAddressExist(String deviceAddress) throws DMCException {
        Object[] objList = null;

        // Null and empty addresses fail with 2001 before the database is asked. An address that is
        // not registered fails with 2027.
        if (deviceAddress == null || "".equalsIgnoreCase(deviceAddress)) {
            objList = new Object[] { deviceAddress };
            throw new DMCException(2001, objList);
        }
        if (!isIPAddressExists(deviceAddress)) {
            objList = new Object[] { deviceAddress };
            throw new DMCException(2027, objList);
        }

    }

    /**
     * This method is to isDiscoverDeviceIdExist.
     *
     * @param deviceBean 
     * @return boolean 
     * @throws DMCException
     */
    boolean isDiscoverDeviceIdExist(DeviceBean deviceBean) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            count = Integer.parseInt(sqlMap.queryForObject("dm_isDiscoverDeviceIdExist",
                    deviceBean).toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            // This is the only method that ends the transaction when its query fails. If ending it
            // fails as well, endTransaction throws 2223 itself and this line is not reached.
            endTransaction();
            throw new DMCException(2223, null);
        }
        return flag;
    }

    /**
     * This method is to updateDeviceDCCDetails of a device in device table.
     *
     * @param deviceBean
     * @throws DMCException
     */

    void updateDeviceDCCDetails(DeviceBean deviceBean) throws DMCException {
        int deviceId = 0;
        try {
            // Like changeDeviceState, this update runs without checking that the device id exists.
            sqlMap.update("dm_updateDeviceDCCDetails", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2203"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2203, null);
        }
    }

    /**
     * This method is to getLowestRegisterDevice details from table .
     * 
     * @param    serialNumber to identify dulication devices for printers 
     * @return   DeviceId of lowest device regiested.
     * @throws   DMCException
     */
    int getLowestRegisterDevice(String serialNumber) throws DMCException {
        // Returns 0 when no device matches the serial number. 0 never names a stored device here,
        // since isDeviceIdExists rejects ids of zero or below.
        int deviceId = 0;

        try {
            if (sqlMap.queryForObject("dm_getLowestRegisterDevice", serialNumber) != null) {
                deviceId = Integer.parseInt(sqlMap.queryForObject("dm_getLowestRegisterDevice",
                        serialNumber).toString());
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2209"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2209, null);
        }
        return deviceId;
    }

    /**
     * This method is to check whether the devices exist or not in devices table.
     * 
     * @param   listDeviceIds  list contains devices list.
     * @return  ArrayList   list of existing devices.
     * @throws  DMCException
     */
    ArrayList getExistDevices(List listDeviceIds) throws DMCException {
        ArrayList listExistDeviceIds = new ArrayList();

        try {
            // The whole list of ids is passed as one query parameter. The returned list holds only
            // those ids found in the device table.
            if (sqlMap.queryForList("dm_existsDevices", listDeviceIds) != null) {
                listExistDeviceIds = (ArrayList) sqlMap.queryForList("dm_existsDevices",
                        listDeviceIds);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2209"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2209, null);
        }
        return listExistDeviceIds;
    }

    /**
     * This method is to changeMergeDefaultCommunication status  from table .
     * 
     * @param    deviceBean. 
     * @throws   DMCException
     */
    void changeMergeDefaultCommunication(DeviceBean deviceBean) throws DMCException {

        try {

            sqlMap.update("dm_changeDefaultCommunicationPort", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2203"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2203, null);
        }
    }

    /**
     * This method is to get device information  from table .
     * 
     * @param    deviceBean. 
     * @return   DeviceBean information.
     * @throws   DMCException
     */
    DeviceBean getDeviceInformation(DeviceBean deviceBean) throws DMCException {
        try {

            // As in getDevice, a null query result leaves the caller's own bean as the return
            // value.
            if (sqlMap.queryForObject("dm_getDeviceInformation", deviceBean) != null) {
                deviceBean = (DeviceBean) sqlMap.queryForObject("dm_getDeviceInformation",
                        deviceBean);
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return deviceBean;
    }

    /**
     * This method is to get jobport details of devices from table .
     * 
     * @param    listDeviceIds  contains devices list. 
     * @return   ArrayList list of jobport details of devices.
     * @throws   DMCException
     */
    ArrayList getJobPortsByDevice(List listDeviceIds) throws DMCException {
        ArrayList listJobPorts = new ArrayList();

        try {
            // The whole list of ids is passed as one parameter, so the job ports of all listed
            // devices come back in a single list.
            if (sqlMap.queryForList("dm_getJobPortsByDevice", listDeviceIds) != null) {
                listJobPorts = (ArrayList) sqlMap.queryForList("dm_getJobPortsByDevice",
                        listDeviceIds);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2223"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2223, null);
        }
        return listJobPorts;
    }

    /**
     * This method is to insert a job port for a merged device without checking for an existing one.
     * 
     * @param    deviceBean 
     * @throws   DMCException
     */
    void setMergeJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            // Unlike setJobPort, no existing-port check is made here; the insert runs whenever the
            // device id exists.
            sqlMap.insert("dm_insertJobPort", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2232"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2232, null);
        }
    }

    /**
     * This method is to delete all job ports matching the given device bean from table .
     * 
     * @param    deviceBean 
     * @throws   DMCException
     */
    void deleteAllJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            // Unlike removeAllJobPort, this delete runs without an id check and uses a different
            // statement.
            sqlMap.delete("dm_removeAllJobPorts", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2231"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2231, null);
        }
    }

    /**
     * This method is to get default job port details of a device from table .
     * 
     * @param    deviceBean contains device Id 
     * @return   the default job port, or null if none is found
     * @throws   DMCException
     */
    DeviceBean getDefaultJobPort(DeviceBean deviceBean) throws DMCException {
        // Unlike the getDevice methods, this returns null when the device has no default job port.
        DeviceBean deviceBeanObj = null;
        try {
            isDeviceIdExists(deviceBean.getDeviceId());
            if (sqlMap.queryForObject("dm_getDefaultJobPort", deviceBean) != null) {
                deviceBeanObj = (DeviceBean) sqlMap.queryForObject("dm_getDefaultJobPort",
                        deviceBean);
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("2229"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2229, null);
        }
        return deviceBeanObj;
    }

    /**
     * This method is to check default job port of a corresponding device from table .
     * 
     * @param    deviceBean contains device Id 
     * @return   boolean 
     * @throws   DMCException
     */
    boolean isDefaultJobPort(DeviceBean deviceBean) throws DMCException {

        boolean flag = false;
        int count = 0;
        try {

            // A count above zero means the device already has a default job port.
            count = Integer.parseInt(sqlMap.queryForObject("dm_isDefaultJobPortExists", deviceBean)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2229"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2229, null);
        }
        return flag;
    }

    /**
     * This method is to update default jobport from table .
     * 
     * @param    deviceBean contains device Id 
     * @throws   DMCException
     */
    void updateDefaultJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            // The id check guards the update, so an unknown id throws before the default port is
            // changed.
            isDeviceIdExists(deviceBean.getDeviceId());

            sqlMap.update("dm_updateDefaultJobPort", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2232"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2232, null);
        }
    }

    /**
     * This method is to update all jobports of a device from table .
     * 
     * @param    deviceBean contains device Id 
     * @throws   DMCException
     */
    void updateAllJobPort(DeviceBean deviceBean) throws DMCException {
        try {
            // Changes every job port row of the device in one statement once the id is confirmed.
            isDeviceIdExists(deviceBean.getDeviceId());
            sqlMap.update("dm_updateAllJobPort", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2232"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2232, null);
        }
    }

    /**
     * This method is to check jobport details of a corresponding device from table .
     * 
     * @param    deviceBean contains device Id and jobPort information 
     * @return   boolean 
     * @throws   DMCException
     */
    boolean isJobPortExists(DeviceBean deviceBean) throws DMCException {
        boolean flag = false;
        int count = 0;
        try {
            count = Integer.parseInt(sqlMap.queryForObject("dm_isJobPortExists", deviceBean)
                    .toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2229"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2229, null);
        }
        return flag;
    }
    
    /**
     * This method is to update the background communication details of a device.
     * 
     * @param    deviceBean 
     * @throws   DMCException
     */
    void updateBackgroundCommunicationDeviceDetails(DeviceBean deviceBean) throws DMCException {
        try {
            sqlMap.update("dm_updateBackgroundCommunicationDeviceDetails", deviceBean);
        } catch (SQLException e) {
            logger.error(Messages.getString("2203"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2203, null);
        }
    }
}
