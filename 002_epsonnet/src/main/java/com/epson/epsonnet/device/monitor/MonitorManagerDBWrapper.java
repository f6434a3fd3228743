/*
 * Wraps an iBATIS SqlMapClient so the monitor package can read and write monitor records, their
 * error and consumable filters, the device and group ids linked to each monitor, open alerts and
 * logs. Most methods pack their arguments into a HashMap keyed by the column names a named mapped
 * statement expects, run that one statement, and return the rows, a boolean or nothing, while
 * getMFObject assembles a typed data object from several queries. Every SQLException is logged and
 * rethrown as a DMCException with a numeric code and, in many methods, the id involved. Callers
 * drive transactions through startTransaction, commitTransaction and closeTransaction, in that
 * order. The only state shared between instances is the static sequence counter.
 */
package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Package-private, and no method here opens or ends a transaction on its own, so the caller
 * decides which statements are grouped and committed together.
 */
class MonitorManagerDBWrapper {
    /**
     * Client obtained once in the constructor; every statement id used below must exist in its
     * mapping configuration or the call fails with SQLException.
     */
    private SqlMapClient sqlMap = null;

    /**
     * Named after the runtime class, which also prefixes the entry-trace debug lines.
     */
    private Logger logger = null;

    /**
     * Last monitor id handed out; static, so every instance of the wrapper shares it, and it stays
     * 0 until getSequenceMonitorId first runs.
     */
    private static int sequenceId = 0;

    /**
     * Any exception while getting the logger or the client is turned into DMCException code 2500,
     * so a caller either gets a wrapper with both set or an exception.
     */
    MonitorManagerDBWrapper() throws DMCException {
        try {
            logger = EpsonNetLogger.getLogger(this.getClass().getName());
            sqlMap = EpsonNetSqlMap.getSqlMap();
        } catch (Exception e) {
            logger.error(Messages.getString("2500"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2500, null);
        }
    }

    /**
     * Produces the next monitor id: when mf_getSequenceMonitorId yields a value, that value parsed
     * as an int becomes the counter; when it yields null, the counter is incremented instead. For
     * example, a null on the first call returns 1, and a later result of 42 sets and returns 42.
     * Synchronized so two callers on the same instance cannot interleave the read and the update.
     */
    synchronized int getSequenceMonitorId() throws DMCException {
        try {
            if (sequenceId == 0) {
                if (sqlMap.queryForObject("mf_getSequenceMonitorId", null) != null) {
                    // The statement runs a second time to fetch the value, so the number parsed is
                    // from this second run; a result whose string form is not an integer throws
                    // NumberFormatException, which the SQLException handler does not catch.
                    sequenceId = Integer.parseInt(sqlMap.queryForObject("mf_getSequenceMonitorId", null).toString());
                } else
                    sequenceId++;
            } else {
                if (sqlMap.queryForObject("mf_getSequenceMonitorId", null) != null) {
                    sequenceId = Integer.parseInt(sqlMap.queryForObject("mf_getSequenceMonitorId", null).toString());
                } else
                    sequenceId++;
            }
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("2501"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2501, null);
        }
        return sequenceId;
    }

    /**
     * This method used for create the MF
     *
     * @param dbMFMap
     *            HashMap
     * @throws DMCException
     * return boolean
     */
    boolean createMFObject(HashMap dbMFMap) throws DMCException {
        boolean result = false;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "createMFObject");
            // The method returns true only once the insert has run; a failed insert never yields
            // false but throws code 2506.
            sqlMap.insert("mf_CreateMFData", dbMFMap);
            result = true;
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("2506"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2506, null);
        }
        return result;
    }

    /**
     *
     * @param monitorID
     *            int
     * @return IMonitorFunctionData
     * @throws DMCException
     */
    IMonitorFunctionData getMFObject(int monitorID) throws DMCException {

        ErrorMonitorFunctionData errorMFObj = null;
        ConsumableMonitorFunctionData consumableMFObj = null;
        PrintedPagesMonitorFunctionData printedPagesMFObj = null;
        HashMap dataMap = null;

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getMFObject");

            // Only the first returned row is used; an empty or null result is reported as code
            // 2503 carrying the monitor id.
            List list = sqlMap.queryForList("mf_GetMFData", new Integer(monitorID));
            if (list == null || list.size() == 0) {
                Object[] obj = { new Integer(monitorID) };
                logger.error(Messages.getString("2503"));
                throw new DMCException(2503, obj);
            }
            dataMap = (HashMap) list.get(0);

            // Both id lists are queried for the same monitor and written to the info log; the
            // object returned below does not receive them.
            ArrayList deviceIDs = (ArrayList) sqlMap.queryForList("mf_GetDeviceIDs", new Integer(monitorID));
            logger.info("Device List =" + deviceIDs.toString());
            ArrayList groupIDs = (ArrayList) sqlMap.queryForList("mf_GetGroupIDs", new Integer(monitorID));
            logger.info("Device List =" + groupIDs.toString());
            // MONITOR_TYPE picks the data class: "E" builds an error monitor and loads its error
            // filters, "C" a consumable monitor after querying its filters, "P" a printed pages
            // monitor with only the log flag set; any other value returns null.
            if (dataMap.get("MONITOR_TYPE").equals("E")) {
                // TIMER_ID must come back as an Integer and the name and description as Strings;
                // any other type raises ClassCastException, which the second handler below reports
                // as code 2504 without the id.
                errorMFObj = new ErrorMonitorFunctionData(monitorID, ((Integer) dataMap.get("TIMER_ID")).intValue(),
                        (String) dataMap.get("MONITOR_NAME"), (String) dataMap.get("MONITOR_DESCRIPTION"));
                // new Boolean(String) is true only for "true" in any letter case, so a stored
                // value such as 1 or Y reads as false.
                errorMFObj.setLog(new Boolean(dataMap.get("LOG_FLAG").toString()));
                errorMFObj.setNotification(new Boolean(dataMap.get("NOTIFICATION_FLAG").toString()));
                // Fills errorMFObj in place with its category to severity-level sets before it is
                // returned.
                getErrorFilters(monitorID, errorMFObj);
                return errorMFObj;
            } else if (dataMap.get("MONITOR_TYPE").equals("C")) {
                consumableMFObj = new ConsumableMonitorFunctionData(monitorID, ((Integer) dataMap.get("TIMER_ID"))
                        .intValue(), (String) dataMap.get("MONITOR_NAME"), (String) dataMap.get("MONITOR_DESCRIPTION"));
                consumableMFObj.setLog(new Boolean(dataMap.get("LOG_FLAG").toString()));
                consumableMFObj.setNotification(new Boolean(dataMap.get("NOTIFICATION_FLAG").toString()));
                getConsumableFilters(monitorID, consumableMFObj);
                return consumableMFObj;
            } else if (dataMap.get("MONITOR_TYPE").equals("P")) {
                printedPagesMFObj = new PrintedPagesMonitorFunctionData(monitorID, ((Integer) dataMap.get("TIMER_ID"))
                        .intValue(), (String) dataMap.get("MONITOR_NAME"), (String) dataMap.get("MONITOR_DESCRIPTION"));
                printedPagesMFObj.setLog(new Boolean(dataMap.get("LOG_FLAG").toString()));
                return printedPagesMFObj;
            } else
                return null;
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            Object[] obj = { new Integer(monitorID) };
            logger.error(Messages.getString("2504"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2504, obj);
        } catch (ClassCastException e) {
            logger.error(Messages.getString("2504"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2504, null);
        }
    }

    /**
     * Same lookup as the start of getMFObject, but returns the raw rows instead of a typed object,
     * with the same codes: 2503 when nothing is found and 2504 on a database error.
     */
    List getMFDetails(Integer monitorID) throws DMCException {
        try {
            List list = sqlMap.queryForList("mf_GetMFData", monitorID);
            if (list == null || list.size() == 0) {
                Object[] obj = { monitorID };
                logger.error(Messages.getString("2503"));
                throw new DMCException(2503, obj);
            }
            return list;
        } catch (SQLException e) {
            Object[] obj = { monitorID };
            logger.error(Messages.getString("2504"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2504, obj);
        }
    }

    /**
     *
     * @param errorMFObj
     *            ErrorMonitorFunctionData
     * @throws DMCException
     */
    void createErrorFilters(ErrorMonitorFunctionData errorMFObj) throws DMCException {

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "createErrorFilters");
            HashMap map = null;

            // Writes one filter row per category and severity-level pair; for example categories
            // [A, B], with A mapped to {1, 2} and B to {3}, give three inserts. A null category
            // list writes nothing, and a list that is not an ArrayList fails the cast and becomes
            // code 2507.
            ArrayList categories = (ArrayList) errorMFObj.getNotificationCategories();
            logger.debug("Categories List=" + categories);
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    // The level set for each listed category is iterated directly, so it must not
                    // be null; the category is looked up by its string form.
                    Set severityLevels = errorMFObj.getNotificationLevel(categories.get(i).toString());
                    Iterator it = severityLevels.iterator();
                    while (it.hasNext()) {
                        map = new HashMap();
                        map.put("CATEGORY", categories.get(i));
                        map.put("SEVERITY_LEVEL", it.next());
                        // Each row carries the monitor id as its foreign key, so the monitor row
                        // should already exist when this runs inside the same transaction.
                        map.put("FK_MONITOR_ID", new Integer(errorMFObj.getMonitorID()));
                        logger.debug("...................." + map);
                        sqlMap.insert("mf_CreateErrorFilter", map);
                    }
                }
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2507"));
            logger.debug(e.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2507, null);
        } catch (ClassCastException e) {
            logger.error(Messages.getString("2507"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2507, null);
        }
    }

    /**
     * Inserts a single row that the caller built; the map must hold the same CATEGORY,
     * SEVERITY_LEVEL and FK_MONITOR_ID keys createErrorFilters uses, and failures share its code
     * 2507.
     */
    void insertErrorFilters(HashMap map) throws DMCException {

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "createErrorFilters");
            logger.debug("........................" + map);
            sqlMap.insert("mf_CreateErrorFilter", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2507"));
            logger.debug(e.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2507, null);
        } catch (ClassCastException e) {
            logger.error(Messages.getString("2507"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2507, null);
        }

    }

    /**
     * Inserts one row for the monitor with its warning and error thresholds, taken from the data
     * object's int getters and boxed as Integers for the statement.
     */
    void createConsumableFilters(ConsumableMonitorFunctionData consumableMFObj) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "createConsumableFilters");
            HashMap map = new HashMap();
            map.put("FK_MONITOR_ID", new Integer(consumableMFObj.getMonitorID()));
            map.put("WARNING_LEVEL", new Integer(consumableMFObj.getWarningLevel()));
            map.put("ERROR_LEVEL", new Integer(consumableMFObj.getErrorLevel()));
            logger.debug("................." + map);
            sqlMap.insert("mf_CreateConsumableFilter", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2508"));
            logger.debug(e.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2508, null);
        } catch (ClassCastException e) {
            logger.error(Messages.getString("2508"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2508, null);
        }
    }

    /**
     * Runs mf_UpdateConsumableNotification with the caller's map unchanged; failures share code
     * 2508 with createConsumableFilters.
     */
    void updateConsumableFilters(HashMap map) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "createConsumableFilters");
            sqlMap.update("mf_UpdateConsumableNotification", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2508"));
            logger.debug(e.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2508, null);
        } catch (ClassCastException e) {
            logger.error(Messages.getString("2508"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2508, null);
        }
    }

    /**
     * Links a monitor first to devices, then to groups, inserting one mf_CreateDeviceGroupID row
     * per id with TYPE "D" or "G"; a null list is skipped.
     */
    void createDeviceGroupIDs(int monitorID, List deviceList, List groupList) throws DMCException {
        logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "createDeviceGroupIDs");
        HashMap map;
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                // Only entries whose string form is all digits are inserted: 12 and "12" pass,
                // while null, "", "12a" or "-3" are skipped without error.
                if (deviceList.get(i) != null && (deviceList.get(i).toString()).matches("\\d+")) {
                    map = new HashMap();
                    map.put("DEVICEID", deviceList.get(i));
                    map.put("MONITOR_ID", new Integer(monitorID));
                    map.put("TYPE", "D");
                    // The first failing insert throws code 2564 for devices (2573 for groups
                    // below) with the monitor id and the whole list; rows inserted before it stay
                    // unless the caller ends the transaction without committing.
                    try {
                        sqlMap.insert("mf_CreateDeviceGroupID", map);
                    } catch (SQLException e) {
                        logger.debug("" + e.getErrorCode());
                        Object[] obj = { new Integer(monitorID), deviceList };
                        logger.error(Messages.getString("2564"));
                        logger.error(EpsonNetLogger.getStackTrace(e));
                        throw new DMCException(2564, obj);
                    }
                }
            }
        }
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                if (groupList.get(i) != null && (groupList.get(i).toString()).matches("\\d+")) {
                    map = new HashMap();
                    map.put("DEVICEID", groupList.get(i));
                    map.put("MONITOR_ID", new Integer(monitorID));
                    map.put("TYPE", "G");
                    try {
                        sqlMap.insert("mf_CreateDeviceGroupID", map);
                    } catch (SQLException e) {
                        logger.debug("" + e.getErrorCode());
                        Object[] obj = { new Integer(monitorID), groupList };
                        logger.error(Messages.getString("2573"));
                        logger.error(EpsonNetLogger.getStackTrace(e));
                        throw new DMCException(2573, obj);
                    }
                }
            }
        }
    }

    /**
     * Returns true once the update has run; the updated row count is not checked, so an id that
     * matches nothing also returns true.
     */
    boolean modifyMFObject(HashMap MFDataObj) throws DMCException {
        try {
            logger.debug("Updated deta : " + MFDataObj);
            sqlMap.update("mf_UpdateMonitorFunctionData", MFDataObj);
            return true;
        } catch (SQLException e) {
            logger.error(Messages.getString("2510"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            System.out.println(e.getMessage());
            throw new DMCException(2510, null);
        }
    }

    /**
     * Deletes the error categories selected by the caller's map; a database error becomes code
     * 2513.
     */
    void deleteErrorFilter(HashMap map) throws DMCException {
        try {
            sqlMap.delete("mf_deleteErrorNotificationCategoriesFromMF", map);

        } catch (SQLException e) {
            logger.error(Messages.getString("2513"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2513, null);
        }
    }

    /**
     * The result is cast to ArrayList and its size is logged, so the client has to return a
     * non-null ArrayList here.
     */
    ArrayList getDeviceIDs(Integer monitorID) throws DMCException {
        ArrayList deviceIDs = null;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getDeviceIDs");
            deviceIDs = (ArrayList) sqlMap.queryForList("mf_GetDeviceIDs", monitorID);
            logger.debug("deviceIDs :" + deviceIDs.size());

        } catch (SQLException e) {
            Object[] obj = { monitorID };
            logger.error(Messages.getString("2514"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2514, obj);
        }
        return deviceIDs;
    }

    /**
     * Group counterpart of getDeviceIDs; the id is attached to the code 2515 exception.
     */
    ArrayList getGroupIDs(Integer monitorID) throws DMCException {
        ArrayList groupIDs = null;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getGroupIDs");
            groupIDs = (ArrayList) sqlMap.queryForList("mf_GetGroupIDs", monitorID);

        } catch (SQLException e) {
            Object[] obj = { monitorID };
            logger.error(Messages.getString("2515"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2515, obj);
        }
        return groupIDs;
    }

    /**
     * Groups the filter rows by CATEGORY into lists of SEVERITY_LEVEL, then adds each category
     * with its levels, turned into a set, to errorMFObj and returns that same object.
     */
    ErrorMonitorFunctionData getErrorFilters(int monitorID, ErrorMonitorFunctionData errorMFObj) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getErrorFilters");
            List filters = sqlMap.queryForList("mf_GetErrorFilters", new Integer(monitorID));
            HashMap dataMap = new HashMap();
            for (int i = 0; i < filters.size(); i++) {
                HashMap map = (HashMap) filters.get(i);
                // Rows (X,1), (X,2), (Y,1) build X to [1, 2] and Y to [1]; a repeated (X,1) is
                // kept in the list but collapses to one entry in getSet.
                if (dataMap.containsKey(map.get("CATEGORY"))) {
                    ArrayList values = (ArrayList) dataMap.get(map.get("CATEGORY"));
                    values.add(map.get("SEVERITY_LEVEL"));
                    dataMap.put(map.get("CATEGORY"), values);
                } else {
                    ArrayList values = new ArrayList();
                    values.add(map.get("SEVERITY_LEVEL"));
                    dataMap.put(map.get("CATEGORY"), values);
                }
            }
            Set setMap = dataMap.entrySet();
            Iterator it = setMap.iterator();
            while (it.hasNext()) {
                Map.Entry me = (Map.Entry) it.next();
                // Category keys must be Strings; another type throws ClassCastException, which
                // this method does not catch but getMFObject does.
                String category = (String) me.getKey();
                ArrayList severityLevel = (ArrayList) me.getValue();
                errorMFObj.addNotificationLevel(category, getSet(severityLevel));
            }
            return errorMFObj;
        } catch (SQLException e) {
            Object[] obj = { new Integer(monitorID) };
            logger.error(Messages.getString("2516"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2516, obj);
        }
    }

    /**
     * Returns the first consumable filter row of the monitor as a map, or null when it has none;
     * only monitorID feeds the query.
     */
    public HashMap getConsumableFilters(int monitorID, ConsumableMonitorFunctionData consumableMFObj)
            throws DMCException {
        HashMap map = null;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getConsumableFilters");
            List filters = sqlMap.queryForList("mf_GetConsumableFilters", new Integer(monitorID));
            logger.info("consumable filter = " + filters.toString());
            if (filters != null && filters.size() > 0) {
                map = (HashMap) filters.get(0);
            }
            return map;
        } catch (SQLException e) {
            Object[] obj = { new Integer(monitorID) };
            logger.error(Messages.getString("2517"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2517, null);
        }
    }

    /**
     * Loads every row of mf_GetErrorNotification into a lookup from group code plus alert code to
     * category.
     */
    HashMap getNotificationErrorCategories() throws DMCException {
        HashMap eobj;
        eobj = new HashMap();
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getErrorNotifications");
            List eNotification = sqlMap.queryForList("mf_GetErrorNotification", null);
            for (int i = 0; i < eNotification.size(); i++) {
                HashMap map = (HashMap) eNotification.get(i);
                StringBuilder key = new StringBuilder();
                // The key joins the two codes' strings with no separator, for example group "10"
                // and alert "5" give "105"; lookups must build keys the same way, and a later row
                // with the same key replaces an earlier one.
                key.append(map.get("CK_GROUP_CODE").toString()).append(map.get("CK_ALERT_CODE").toString());
                eobj.put(key.toString(), map.get("CK_CATEGORY"));
            }
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("2518"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2518, null);
        }
        return eobj;
    }

    /**
     * Loads a lookup from printer training level plus printer severity level to the stored
     * severity level.
     */
    HashMap getErrorSeverityNotifications() throws DMCException {
        HashMap eobj;
        eobj = new HashMap();
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getErrorSeverityNotifications");
            List cNotification = sqlMap.queryForList("mf_GetErrorSeverityNotification", null);
            for (int i = 0; i < cNotification.size(); i++) {
                HashMap map = (HashMap) cNotification.get(i);
                StringBuilder keyBuffer = new StringBuilder();
                // Training level comes first in the key, so training "2" with severity "3" is
                // stored under "23"; a later row with the same key overwrites.
                keyBuffer.append(map.get("CK_PRT_ALERT_TRAINING_LEVEL").toString()).append(
                        map.get("CK_PRT_ALERT_SEVERITY_LEVEL").toString());
                eobj.put(keyBuffer.toString(), map.get("CK_SEVERITY_LEVEL"));
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2519"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2519, null);
        }
        return eobj;
    }

    /**
     * Returns true whenever the delete runs, however many rows it removes; a database error
     * becomes code 2520 with the id.
     */
    boolean deleteMonitorFunction(Integer monitorID) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "deleteMonitorFunction");
            sqlMap.delete("mf_deleteMF", monitorID);
        } catch (SQLException e) {
            Object[] obj = { monitorID };
            logger.error(Messages.getString("2520"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2520, obj);
        }
        return true;
    }

    /**
     * The char is sent as a one-letter String, so 'E' becomes "E"; the empty list created first is
     * replaced by the query result.
     */
    ArrayList getDeviceIDsByMonitorType(char monitorType) throws DMCException {

        ArrayList deviceIDs = new ArrayList();

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getDeviceIDsByMonitorType");
            deviceIDs = (ArrayList) sqlMap.queryForList("mf_GetDeviceIDsByMonitorType", monitorType + "");
        } catch (SQLException e) {
            Object[] obj = { monitorType + "" };
            logger.error(Messages.getString("2521"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2521, obj);
        }
        return deviceIDs;
    }

    /**
     * Returns the query rows for the monitor; on error the id is attached to code 2522.
     */
    ArrayList getDeviceIDsByMonitorID(int monitorID) throws DMCException {

        ArrayList deviceIDs = new ArrayList();

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getDeviceIDsByMonitorID");
            deviceIDs = (ArrayList) sqlMap.queryForList("mf_GetDeviceIDsByMonitorID", new Integer(monitorID));
        } catch (SQLException e) {
            Object[] obj = { new Integer(monitorID) };
            logger.error(Messages.getString("2522"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2522, obj);
        }
        return deviceIDs;

    }

    /**
     * Returns the monitor type rows for a device; code 2523 carries no id.
     */
    ArrayList getMonitorTypeByDeviceID(int deviceID) throws DMCException {

        ArrayList monitorType = new ArrayList();

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getMonitorTypeByDeviceID");
            monitorType = (ArrayList) sqlMap.queryForList("mf_GetMonitorTypeByDeviceID", new Integer(deviceID));
        } catch (SQLException e) {
            logger.error(Messages.getString("2523"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2523, null);
        }
        return monitorType;
    }

    /**
     * Group counterpart of getMonitorTypeByDeviceID, reporting code 2524.
     */
    ArrayList getMonitorTypeByGroupID(int groupID) throws DMCException {

        ArrayList monitorType = new ArrayList();

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getMonitorTypeByGroupID");
            monitorType = (ArrayList) sqlMap.queryForList("mf_GetMonitorTypeByGroupID", new Integer(groupID));
        } catch (SQLException e) {
            logger.error(Messages.getString("2524"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2524, null);
        }
        return monitorType;
    }

    /**
     * Runs mf_GetLatestCode for the device and returns its rows unchanged; code 2525 is thrown
     * without the id.
     */
    List getOpenAlerts(int deviceID) throws DMCException {

        List errCodes;

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getLatestAlerts");
            errCodes = sqlMap.queryForList("mf_GetLatestCode", new Integer(deviceID));
        } catch (SQLException e) {
            Object[] obj = { new Integer(deviceID) };
            logger.error(Messages.getString("2525"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2525, null);
        }

        return errCodes;

    }

    /**
     *
     * @param deviceID
     *            int
     * @param alerts
     *            String[]
     * @throws DMCException
     */
    void closeOpenAlerts(int deviceID, String[] alerts) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "closeOpenAlerts");
            // alerts must hold at least four entries in the order code, group, severity level,
            // training level; fewer raises ArrayIndexOutOfBoundsException, which is not caught
            // here.
            String alertCode = alerts[0];
            String alertGroup = alerts[1];
            String severityLevel = alerts[2];
            String traningLevel = alerts[3];
            String errorContents = "";
            // Error contents are read only when the array has exactly five entries; with four, or
            // with six or more, an empty string is stored.
            if (alerts.length == 5) {
                errorContents = alerts[4];
            }
            logger.debug("[closeOpenAlerts]" + " alertCode:" + alertCode + " alertGroup:" + alertGroup
                    + " severityLevel:" + severityLevel + " traningLevel:" + traningLevel + " errorContents:"
                    + errorContents);
            HashMap map = new HashMap();
            map.put("FK_DEVICE_ID", new Integer(deviceID));
            map.put("CODE", alertCode);
            map.put("ERROR_GROUP", alertGroup);
            map.put("SEVERITY_LEVEL", severityLevel);
            map.put("TRAINING_LEVEL", traningLevel);
            map.put("ERROR_CONTENTS", errorContents);
            // The device id and the five alert fields packed above form the parameter map of
            // mf_UpdateCloseResolvedAlerts.
            sqlMap.update("mf_UpdateCloseResolvedAlerts", map);
        } catch (SQLException e) {
            Object[] obj = { new Integer(deviceID) };
            logger.error(Messages.getString("2526"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2526, obj);
        }
    }

    /**
     * @param deviceID
     *            int
     * @param alerts
     *            String[]
     * @throws DMCException
     */
    void deleteOpenAlerts(int deviceID, String[] alerts) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "closeOpenAlerts");
            // Same array layout and five-entry rule for error contents as closeOpenAlerts.
            String alertCode = alerts[0];
            String alertGroup = alerts[1];
            String severityLevel = alerts[2];
            String traningLevel = alerts[3];
            String errorContents = "";
            if (alerts.length == 5) {
                errorContents = alerts[4];
            }
            logger.debug("[deleteOpenAlerts]" + "alertCode:" + alertCode + " alertGroup:" + alertGroup
                    + " severityLevel:" + severityLevel + " traningLevel:" + traningLevel + " errorContents:"
                    + errorContents);
            HashMap map = new HashMap();
            map.put("FK_DEVICE_ID", new Integer(deviceID));
            map.put("CODE", alertCode);
            map.put("ERROR_GROUP", alertGroup);
            map.put("SEVERITY_LEVEL", severityLevel);
            map.put("TRAINING_LEVEL", traningLevel);
            map.put("ERROR_CONTENTS", errorContents);
            // The statement is issued through update, which in iBATIS runs any mapped statement by
            // its id, so mf_deleteResolvedAlerts executes as named.
            sqlMap.update("mf_deleteResolvedAlerts", map);
        } catch (SQLException e) {
            Object[] obj = { new Integer(deviceID) };
            logger.error(Messages.getString("2526"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2526, obj);
        }
    }

    /**
     * Runs mf_CloseAllAlerts with only the device id as parameter; it shares code 2526 with the
     * single-alert methods above.
     */
    void closeAllOpenAlerts(int deviceID) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "closeOpenAlerts");
            HashMap map = new HashMap();
            map.put("FK_DEVICE_ID", new Integer(deviceID));
            sqlMap.update("mf_CloseAllAlerts", map);
        } catch (SQLException e) {
            Object[] obj = { new Integer(deviceID) };
            logger.error(Messages.getString("2526"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2526, obj);
        }
    }

    /**
     * Returns the monitor ids tied to a timer; the timer id is attached to code 2527.
     */
    ArrayList getMFIDsByTimerID(int timerID) throws DMCException {

        ArrayList mFIDs = new ArrayList();

        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getMFIDsByTimerID");
            mFIDs = (ArrayList) sqlMap.queryForList("mf_GetMFIDsByTimerID", new Integer(timerID));
        } catch (SQLException e) {
            Object[] obj = { new Integer(timerID) };
            logger.error(Messages.getString("2527"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2527, obj);
        }
        return mFIDs;

    }

    /**
     * Returns true when the integer from mf_isErrorNotificationRequired for this monitor, category
     * and severity level is above zero, for example 2 gives true and 0 gives false.
     */
    boolean errorNotificationRequired(int monitorID, String category, String severityLevel) throws DMCException {
        boolean errorStatus = false;
        HashMap map = new HashMap();
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "errorNotificationRequired");
            map.put("FK_MONITOR_ID", new Integer(monitorID));
            map.put("CATEGORY", category);
            map.put("SEVERITY_LEVEL", severityLevel);
            // The result is unboxed from Integer, so the statement must return a single integer
            // value.
            int status = (Integer) sqlMap.queryForObject("mf_isErrorNotificationRequired", map);
            if (status > 0)
                errorStatus = true;
        } catch (SQLException e) {
            logger.error(Messages.getString("2528"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2528, null);
        }
        return errorStatus;

    }

    /**
     *
     * @param deviceID
     *            int
     * @param alertCode
     *            String
     * @param severityLevel
     *            String
     * @throws DMCException
     */
    void updateLogs(int deviceID, String alertCode, String errorGroup, String severityLevel, String traningLevel,
            String errorContents) throws DMCException {
        HashMap map = new HashMap();
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "updateLogs");
            logger.debug("[updateLogs]" + "alertCode:" + alertCode + " alertGroup:" + errorGroup + " severityLevel:"
                    + severityLevel + " traningLevel:" + traningLevel + " errorContents:" + errorContents);
            // With a null alert code nothing is written and no error is raised.
            if (alertCode != null) {
                map.put("FK_DEVICE_ID", new Integer(deviceID));
                map.put("CODE", alertCode);
                map.put("ERROR_GROUP", errorGroup);
                map.put("SEVERITY_LEVEL", severityLevel);
                map.put("TRAINING_LEVEL", traningLevel);
                map.put("ERROR_CONTENTS", errorContents);
                sqlMap.update("mf_UpdateLogs", map);
            }
        } catch (SQLException e) {
            logger.error(Messages.getString("2529"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2529, null);
        }
    }

    /**
     * 'E', 'C' and 'P' pick the error, consumable or printed pages log insert; any other char
     * writes nothing and raises no error.
     */
    void insertLogs(char type, HashMap map) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "insertLogs");
            if (type == 'E')
                sqlMap.insert("mf_InsertErrorLogs", map);
            else if (type == 'C')
                sqlMap.insert("mf_InsertConsumableLogs", map);
            else if (type == 'P')
                sqlMap.insert("mf_InsertPrintedPagesLogs", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2530"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2530, null);
        }
    }

    /**
     * Ends the current transaction; in iBATIS, ending one that was not committed rolls it back, so
     * call this after commitTransaction, usually in a finally block.
     */
    void closeTransaction() throws DMCException {
        try {
            sqlMap.endTransaction();
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("2502"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2502, null);
        }
    }

    /**
     * Commits the work done since startTransaction; closeTransaction must still be called
     * afterwards to end it.
     */
    void commitTransaction() throws DMCException {
        try {
            sqlMap.commitTransaction();
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("2502"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2502, null);
        }
    }

    /**
     * Copies a list into a HashSet, dropping duplicates and order; null gives an empty set rather
     * than null.
     */
    private Set getSet(List tmpList) {
        Set tmpSet = new HashSet();
        if (tmpList == null)
            return tmpSet;
        Iterator it = tmpList.iterator();
        while (it.hasNext())
            tmpSet.add(it.next());
        return tmpSet;
    }

    /**
     * Passes the whole list under DEVICE_LIST so one statement handles every id; failure becomes
     * code 2531.
     */
    void deleteUnRegisteredDevices(List deviceList) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "deleteUnRegisteredDevices");
            HashMap map = new HashMap();
            map.put("DEVICE_LIST", deviceList);
            sqlMap.delete("mf_UnRegisteredDevices", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2531"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2531, null);
        }
    }

    /**
     * Wraps the single id in a list because mf_deleteDeviceGroupIDsFromMF takes a DEVICE_ID list,
     * and ID_TYPE "D" selects device links; deleteGroup reuses the statement with "G".
     */
    void deleteDevice(Integer monitorID, Integer deviceID) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "deleteDevice");
            ArrayList devList = new ArrayList();
            devList.add(deviceID);
            HashMap map = new HashMap();
            map.put("FK_MONITOR_ID", monitorID);
            map.put("DEVICE_ID", devList);
            map.put("ID_TYPE", "D");
            logger.debug(map);
            sqlMap.delete("mf_deleteDeviceGroupIDsFromMF", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2531"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            logger.debug(e.getMessage());
            throw new DMCException(2531, null);
        }
    }

    /**
     * Group counterpart of deleteDevice: the group id also goes under DEVICE_ID, with ID_TYPE "G".
     */
    void deleteGroup(Integer monitorID, Integer groupID) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "deleteDevice");
            ArrayList grpList = new ArrayList();
            grpList.add(groupID);
            HashMap map = new HashMap();
            map.put("FK_MONITOR_ID", monitorID);
            map.put("DEVICE_ID", grpList);
            map.put("ID_TYPE", "G");
            logger.debug(map.get("FK_MONITOR_ID"));
            logger.debug(map.get("DEVICE_ID"));
            sqlMap.delete("mf_deleteDeviceGroupIDsFromMF", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2531"));
            logger.debug(e.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2531, null);
        }
    }

    /**
     * Sends the device list and the monitor type letter as one map and returns the matching rows;
     * failure becomes code 2532.
     */
    ArrayList getMonitorIDsByDeviceIDs(ArrayList deviceList, String monitorType) throws DMCException {
        ArrayList list = null;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getMonitorIDsByDeviceIDs");
            HashMap map = new HashMap();
            map.put("DEVICE_LIST", deviceList);
            map.put("MONITOR_TYPE", monitorType);
            list = (ArrayList) sqlMap.queryForList("mf_getMonitorIDsByDeviceIDs", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2532"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2532, null);
        }
        return list;
    }

    /**
     * The group list travels under the key DEVICE_LIST, the same key the device variant uses.
     */
    ArrayList getMonitorIDsByGroupIDs(ArrayList groupList, String monitorType) throws DMCException {
        ArrayList list = null;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getMonitorIDsByGroupIDs");
            HashMap map = new HashMap();
            map.put("DEVICE_LIST", groupList);
            map.put("MONITOR_TYPE", monitorType);
            list = (ArrayList) sqlMap.queryForList("mf_getMonitorIDsByGroupIDs", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2568"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2568, null);
        }
        return list;
    }

    /**
     * Sends the device id as a String under DEVICE_GROUP_ID together with the caller's group list
     * and returns the single Integer the statement yields; a null result fails when unboxed.
     */
    int getErrorMonitorIDsByDeviceIDAndLogON(int deviceID, ArrayList grpList) throws DMCException {
        int status = 0;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "getErrorMonitorIDsByDeviceIDAndLogON");
            HashMap map = new HashMap();
            map.put("DEVICE_GROUP_ID", deviceID + "");
            map.put("GROUP_LIST", grpList);
            status = (Integer) sqlMap.queryForObject("mf_GetErrorMonitorIDsByDeviceIDAndLogOn", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2532"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2532, null);
        }
        return status;
    }

    /**
     * Consumable counterpart of getErrorMonitorIDsByDeviceIDAndLogON, with the same parameter map
     * and error code 2532.
     */
    int getConsumableMonitorIDsByDeviceIDAndLogON(int deviceID, ArrayList grpList) throws DMCException {
        int status = 0;
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :"
                    + "getConsumableMonitorIDsByDeviceIDAndLogON");
            HashMap map = new HashMap();
            map.put("DEVICE_GROUP_ID", deviceID + "");
            map.put("GROUP_LIST", grpList);
            status = (Integer) sqlMap.queryForObject("mf_GetConsumableMonitorIDsByDeviceIDAndLogOn", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2532"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2532, null);
        }
        return status;
    }

    /**
     * Adds one device link with TYPE "D", the same row createDeviceGroupIDs writes, but without
     * its digits-only check; failure becomes code 2533.
     */
    void updateMergeDevice(int monitorID, int deviceID) throws DMCException {
        HashMap map;
        try {
            map = new HashMap();
            map.put("DEVICEID", new Integer(deviceID));
            map.put("MONITOR_ID", new Integer(monitorID));
            map.put("TYPE", "D");
            sqlMap.insert("mf_CreateDeviceGroupID", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2533"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2533, null);
        }
    }

    /**
     * Group counterpart of deleteUnRegisteredDevices, again passing the list under DEVICE_LIST;
     * failure becomes code 2534.
     */
    void deleteUnRegisteredGroups(List groupList) throws DMCException {
        try {
            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :" + "deleteUnRegisteredGroups");
            HashMap map = new HashMap();
            map.put("DEVICE_LIST", groupList);
            sqlMap.delete("mf_UnRegisteredGroups", map);
        } catch (SQLException e) {
            logger.error(Messages.getString("2534"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2534, null);
        }
    }

    /**
     * Must run before the writes that are to be committed together; failure reuses code 2500, the
     * constructor's code.
     */
    void startTransaction() throws DMCException {
        try {
            sqlMap.startTransaction();
        } catch (SQLException e) {
            logger.error(Messages.getString("2500"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new DMCException(2500, null);
        }
    }
}
