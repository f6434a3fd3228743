package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ArrangementBean;
import com.epson.epsonnet.webapp.device.beans.MapBean;
import com.epson.epsonnet.webapp.device.beans.MapDeviceBean;
import com.epson.epsonnet.webapp.device.beans.MapDeviceDetailsBean;
import com.epson.epsonnet.webapp.device.beans.TableColumnBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 *	<P> The <code>MapManager</code> component persists and retrieves the
 *	the data related to the map to and from the persistant media. In simple
 *	operations like creating map and its agnification level, this
 *	class directly performs the operations. For complex operations like
 *	getting information (devices arrangement, agnification level, background
 *	image and table configuration) about the map, this class delegates the job to
 *	other function, gathers the information from them and makes a string
 *	representation of all of them in a format that is required by the UI.
 *	</p>
 *
 *	<P> Another responsibilty of the <code>MapManager</code> is
 *	to perform transaction support which acts as a cushion between DAO and
 *	WebUI.
 *	</p>
 */

public class MapManager {

    /**
     * iBatisMapping Layer Object
     */
    private SqlMapClient sqlMap = null;
    /**
     * Object to records all debug/error messages in the log file.
     */
    private Logger logger = EpsonNetLogger.getLogger(getClass().getName());
    /**
     * Object to records all debug/error messages in the log file.
     */
    private static Logger slogger = EpsonNetLogger.getLogger("MapManager");
    /**
     * Next available database sequence id for map.
     */
    private static int sequenceId;
    /**
     * Map properties bundle
     */
    static private ResourceBundle mapBundle = null;
    /**
     * The values are retrieved from a property file. These values
     * contains the map to device type mapping
     */
    static private ResourceBundle deviceTypeMapBundle = null;

    /**
     * Loads the property files used by the class.
     */

    static {
        // Both bundles load in one try, so if the map bundle is missing the device type bundle is
        // not loaded either. A bundle that fails to load stays null, and later lookups on it throw
        // NullPointerException, which getProperty does not catch.
        try {
            slogger.debug("Map properties are going to be loaded");
            mapBundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.map");
            slogger.debug("Map properties got loaded successfully");

            slogger.debug("deviceTypeMapBundle is going to be loaded");
            deviceTypeMapBundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
            slogger.debug("deviceTypeMapBundle got loaded successfully");

        } catch (MissingResourceException mre) {
            slogger.error(EpsonNetLogger.getStackTrace(mre));
        }
    }

    /**
     * Constructor which inializes the SqlMap
     */
    public MapManager() {
        logger.debug("SqlMap is going to be created");
        try {
            // An Error from creating the SqlMap is printed and rethrown, so no instance is left
            // without a SqlMap.
            sqlMap = EpsonNetSqlMap.getSqlMap();
        } catch (Error e) {
            e.printStackTrace();
            throw e;
        }
        logger.debug("SqlMap got created");
    }

    /**
     * Gets the requested property.
     *
     * @return String  returns the property if exists else null.
     * @param String property -property needs to be retrieved
     */
    public static String getProperty(String property) {
        String value = null;
        try {
            // A missing key gives null. Callers that build paths from the result then embed the
            // text "null".
            value = mapBundle.getString(property);
        } catch (MissingResourceException e) {
            slogger.error(EpsonNetLogger.getStackTrace(e));
        } catch (ClassCastException e) {
            slogger.error(EpsonNetLogger.getStackTrace(e));
        }
        return value;
    }

    /**
     * Generates unique ID needed for every map created.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return int - sequenceid
     * @param none
     */
    synchronized int getNextMapId() throws EpsonnetAppException {
        try {
            // Both branches take the id from the "getNextMapId" query whenever that query returns
            // a value. Only when it returns null is the static counter incremented, so with no
            // database value the first id handed out is 1, and later ones follow on from the last
            // id used.
            if (sequenceId == 0) {
                // Use the id from the database when available, otherwise increment locally
                if (sqlMap.queryForObject("getNextMapId", null) != null) {
                    // The query runs a second time here, and this second result is the one parsed.
                    // A non-numeric value throws NumberFormatException, which is not wrapped as
                    // DM400.
                    int seqMapId = Integer.parseInt(sqlMap.queryForObject("getNextMapId", null).toString());
                    sequenceId = seqMapId;
                } else {
                    sequenceId++;
                }
            } else {
                // Use the id from the database when available, otherwise increment locally
                if (sqlMap.queryForObject("getNextMapId", null) != null) {
                    int seqMapId = Integer.parseInt(sqlMap.queryForObject("getNextMapId", null).toString());
                    sequenceId = seqMapId;
                } else {
                    sequenceId++;
                }
            }
        } catch (SQLException e) {
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM400", e);
        }
        return sequenceId;
    }

    /**
     * Creates the map with default data.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return the newly creaeted mapId
     * @param MapBean mapBean - the default data of the map.
     */
    public int createMap(MapBean mapBean) throws EpsonnetAppException {
        logger.debug("Enter createMap");
        int mapId = 0;
        try {
            mapId = getNextMapId();
//          Set the new map id in the bean
            mapBean.setMapId(mapId);
            logger.debug("Map " + mapBean + "is going to be created");
            sqlMap.insert("insertMap", mapBean);
            logger.debug("Map " + mapBean + "got created");
        } catch (SQLException e) {
            logger.error("Abnormal exit: createMap");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM401", e);
        }
        logger.debug("Exit createMap");
        return mapId;
    }

    /**
     * Deletes the complete map data.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param int mapId - The id by which the map information is retrieved
     */
    public void deleteMap(int mapId) throws EpsonnetAppException {
        logger.debug("Enter deleteMap");
        try {
            logger.debug("Map with id {" + mapId + " } is going to be deleted");
            // The map id is boxed because iBATIS takes the parameter as an object.
            sqlMap.delete("deleteMap", new Integer(mapId));
            logger.debug("Map with id {" + mapId + " } got deleted");
        } catch (SQLException e) {
            logger.error("Abnormal exit: deleteMap");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM402", e);
        }
        logger.debug("Exit deleteMap");
    }

    /**
     * Updates the map.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param MapBean mapBean - map data which needs to saved.
     */
    public void updateMap(MapBean mapBean) throws EpsonnetAppException {
        logger.debug("Enter updateMap");
        int rowsEffected = -1;
        try {
            logger.debug("Map with id {" + mapBean.getMapId() + " } is going to be updated");
            rowsEffected = sqlMap.update("updateMap", mapBean);
            // No row updated means the map was deleted. The DM419 exception thrown inside the try
            // passes the SQLException catch unchanged.
            if (rowsEffected == 0) {
                logger.error("Abnormal exit: updateMap - Current map has been deleted");
                throw new EpsonnetAppException("DM419");
            }
            logger.debug("Map with id {" + mapBean.getMapId() + " } got updated");
        } catch (SQLException e) {
            logger.error("Abnormal exit: updateMap");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM403", e);
        }
        logger.debug("Exit updateMap");
    }

    /**
     * Updates the background image of map.
     * The map id is taken from the image name, between the first "_"
     * and the first ".".
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param String bgImage - background image of the map.
     */
    public void updateMapBgImage(String bgImage) throws EpsonnetAppException {
        logger.debug("Enter updateMapBgImage");
        int rowsEffected = -1;
        // The map id is the text between the first "_" and the first "." of the image name. For
        // "map_12.png" that is substring(4, 6), which gives 12. With no "_" the text is taken from
        // index 0. A missing "." or non-numeric text throws a runtime exception here, before the
        // try, so it is not wrapped as DM404.
        Integer mapId = Integer.parseInt(bgImage.substring(bgImage.indexOf("_") + 1, bgImage.indexOf(".")));
        try {
            logger.debug("Map with id {" + mapId + " } is going to be updated");
            HashMap map = new HashMap();
            map.put("mapId", mapId);
            map.put("bgImage", bgImage);

            rowsEffected = sqlMap.update("updateMapBgImage", map);
            // As in updateMap, no row updated means the map is gone, and DM419 is not rewrapped as
            // DM404.
            if (rowsEffected == 0) {
                logger.error("Abnormal exit: updateMapBgImage - Current map has been deleted");
                throw new EpsonnetAppException("DM419");
            }
            logger.debug("Map with id {" + mapId + " } got updated");
        } catch (SQLException e) {
            logger.error("Abnormal exit: updateMapBgImage");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM404", e);
        }
        logger.debug("Exit updateMapBgImage");
    }

    /**
     * Fetches the Map information for a specific Map.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return MapBean - containing all the attributes of queried map.
     * @param int mapId - The id by which the map information is retrieved
     */
    public MapBean getMap(int mapId) throws EpsonnetAppException {
        logger.debug("Enter getMap");
        MapBean mapBean;
        try {
            logger.debug("Details of map with id {" + mapId + " } are going to be fetched");
            mapBean = (MapBean) sqlMap.queryForObject("getMap", new Integer(mapId));

            // A null result means the map was deleted, reported as DM419 rather than DM405.
            if (mapBean == null) {
                logger.error("Abnormal exit: getMap - Current map has been deleted");
                throw new EpsonnetAppException("DM419");
            }
            logger.debug("Details of map with id {" + mapId + " } were fetched");
        } catch (SQLException e) {
            logger.error("Abnormal exit: getMap");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM405", e);
        }
        logger.debug("Exit getMap");
        return mapBean;
    }

    /**
     * Fetches the Map information for all the Maps.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return ArrayList - containing all the attributes of queried map.
     */
    public ArrayList getMaps() throws EpsonnetAppException {
        logger.debug("Enter getMaps");
        ArrayList mapBeanList;
        try {
            logger.debug("All maps are going to be fetched");
            mapBeanList = (ArrayList) sqlMap.queryForList("getMaps", null);
            logger.debug("All maps  were fetched");
        } catch (SQLException e) {
            logger.error("Abnormal exit: getMaps");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM406", e);
        }
        logger.debug("Exit getMaps");
        return mapBeanList;
    }

    /**
     * Fetches list of MapDeviceDetailsBean objects under a specific Map.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return ArrayList - containing all the MapDeviceDetailsBean objects
     * of devices under map with Id=mapId.
     * @param int mapId
     */
    public ArrayList getAllDevicesUnderMap(int mapId) throws EpsonnetAppException {
        logger.debug("Enter getDevicesUnderMap");
        ArrayList deviceArrangementList;
        ArrayList deviceList = new ArrayList();
        MapDeviceDetailsBean deviceDetails;
        try {
            logger.debug("All devices under map {" + mapId + "} are going to be fetched");
            deviceArrangementList = (ArrayList) sqlMap.queryForList("getDevicesUnderMap", new Integer(mapId));
            logger.debug("All devices under map {" + mapId + "} were fetched");

            DeviceManager deviceManager = new DeviceManager();
            for (int i = 0; i < deviceArrangementList.size(); i++) {
                deviceDetails = new MapDeviceDetailsBean();
                deviceDetails.setArrangement((ArrangementBean) deviceArrangementList.get(i));
                try {
                    logger.debug("deviceDetails :: " + deviceDetails);
                    deviceDetails.setDevice(deviceManager.getDevice(deviceDetails.getArrangement().getDeviceId()));
                    deviceList.add(deviceDetails);
                } catch (DMCException e) {
                    // Error 2013 means the device is gone, so it is left out and the returned list
                    // can be shorter than the arrangement list. Any other DMCException falls to
                    // the outer catch and becomes DM407.
                    int errorCode = e.getEpsonNetError().getErrorCode();
                    switch (errorCode) {
                        case 2013: {
                            logger.error("{" + deviceDetails.getArrangement().getDeviceId()
                                    + "} is no longer a valid device. So ignore");
                            break;
                        }
                        default: {
                            throw e;
                        }
                    }
                }

            }
        } catch (SQLException e) {
            logger.error("Abnormal exit: getDevicesUnderMap -SQLException");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM407", e);
        } catch (DMCException e) {
            logger.error("Abnormal exit: getDevicesUnderMap -DMCException");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM407", e);
        }
        logger.debug("Exit getDevicesUnderMap");
        return deviceList;
    }

    /**
     * Formats all the MapDeviceDetailsBean objects and device columns as expected by the UI.
     *
     * @throws EpsonnetAppException
     * @return StringBuffer
     * @param ArrayList deviceList
     * @param ArrayList colList
     * @param String contextName - applicaton name
     */
    public StringBuffer formatAllDevicesUnderMap(ArrayList deviceList, ArrayList colList, String contextName)
            throws EpsonnetAppException {
        StringBuffer formattedDevices = new StringBuffer();
        // Default columns used when the caller passes none. "status" is not among them.
        if (colList == null) {
            colList = new ArrayList();
            colList.add("did");
            colList.add("icons");
            colList.add("model");
            colList.add("description");
            colList.add("ip");
            colList.add("macaddress");
            colList.add("iphost");
            colList.add("typeno");
            colList.add("connectinfo");
        }

        for (int i = 0; i < deviceList.size(); i++) {
            MapDeviceDetailsBean deviceDetails = (MapDeviceDetailsBean) deviceList.get(i);
            ArrangementBean arrangement = deviceDetails.getArrangement();
            StringBuffer sb = new StringBuffer();
            // Each device yields two lines: a "1" record with id, x and y, then a "7" record
            // followed by the device columns. Example: "1","5","10","20" then
            // "7","did=5","model=...".
            sb.append("\"1\",");
            sb.append("\"" + arrangement.getDeviceId() + "\",");
            sb.append("\"" + arrangement.getXcoord() + "\",");
            sb.append("\"" + arrangement.getYcoord() + "\"\n");
            sb.append("\"7\",");

            try {
                String deviceInfo = formatDevice(deviceDetails.getDevice(), colList, contextName).toString();
                // formatDevice returns an empty buffer only for a device that is no longer valid
                // (error 2013). Every other result ends in "\n", and toString never gives null.
                // Skipping here drops the whole entry, including the "1" position record already
                // built in sb.
                if (deviceInfo == null || deviceInfo.equals("")) {
                    continue;
                }
                sb.append(deviceInfo);
                logger.debug("Device {" + arrangement.getDeviceId() + "} => sb.toString()");
                formattedDevices.append(sb.toString());
            } catch (DMCException e) {
                logger.error("Abnormal exit: getDevicesUnderMap -DMCException");
                logger.error(EpsonNetLogger.getStackTrace(e));
                throw new EpsonnetAppException("DM407", e);
            }
        }
        return formattedDevices;

    }

    /**
     * Fetches a device and formats it as expected by the UI.
     *
     * @throws EpsonnetAppException
     * @return String
     * @param int deviceId
     * @param ArrayList colList
     * @param String contextName - application name
     */
    public String getDevice(int deviceId, ArrayList colList, String contextName) throws EpsonnetAppException {
        logger.debug("Enter getDevice");
        DeviceManager deviceManager = new DeviceManager();
        StringBuffer sb;
        try {
            sb = formatDevice(deviceManager.getDevice(deviceId), colList, contextName);
            // An empty buffer means the device became invalid while its details were read. It gets
            // the same DM2013 code as a 2013 error from the device lookup.
            if (sb.toString().equals("")) {
                logger.error("{" + deviceId + "} is no longer a valid device. So ignore");
                throw new EpsonnetAppException("DM2013");
            }

        } catch (DMCException e) {
            logger.error("Abnormal exit: getDevice");
            int errorCode = e.getEpsonNetError().getErrorCode();
            logger.error(EpsonNetLogger.getStackTrace(e));
            // Only 2013 keeps its own code. Every other device error is reported as DM408.
            if (errorCode == 2013) {
                logger.error("{" + deviceId + "} is no longer a valid device. So ignore");
                throw new EpsonnetAppException("DM2013", e);
            } else {
                throw new EpsonnetAppException("DM408", e);
            }
        }
        logger.debug("Exit getDevice");
        return sb.toString();
    }

    /**
     * Formats a device as expected by the UI.
     *
     * @throws DMCException
     * @return StringBuffer - empty if the device is no longer valid
     * @param Device device
     * @param ArrayList colList
     * @param String contextName - application name
     */
    StringBuffer formatDevice(Device device, ArrayList colList, String contextName) throws DMCException {
        StringBuffer sb = new StringBuffer();
        String ip = "";
        String macaddress = "";
        // iphost starts as a single quote character. It keeps that value when no address column is
        // requested or when the address lookup fails with 2012 or 2040.
        String iphost = "\'";
        String deviceType = "";

        // GET THE COMMUNICATIONPORT ADDRESS ONLY IF NECESSARY
        try {
            // The port is read only when an address column is wanted. A failure part way leaves
            // earlier fields set, so ip may hold a value while macaddress and iphost keep their
            // defaults.
            if (colList.contains("ip") || colList.contains("macaddress") || colList.contains("iphost")) {
                CommunicationPort port = device.getDefaultCommunicationPort();
                ip = port.getAddress().getDeviceAddress();
                macaddress = port.getPhysicalAddress();
                iphost = port.getAddress().getAddressName();
            }
        } catch (DMCException e) {
            logger.error(EpsonNetLogger.getStackTrace(e));
            int errorCode = e.getEpsonNetError().getErrorCode();
            switch (errorCode) {
                // 2013 drops the whole device by returning an empty buffer, which callers treat as
                // skip. 2012 and 2040 keep the device with default address fields. Anything else
                // is rethrown.
                case 2013: {
                    logger.error("{" + device.getDeviceId() + "} is no longer a valid device. So ignore");
                    return new StringBuffer();
                }
                case 2012: {
                    logger.error("Encountered unsupported(other than ip address) address type for {"
                            + device.getDeviceId() + "}. So ignore");
                    break;
                }
                case 2040: {
                    logger.error("Encountered invalid device address(null or empty string) for {"
                            + device.getDeviceId() + "}. So ignore");
                    break;
                }
                default: {
                    throw e;
                }
            }
        }
        // GET THE FUNCTION ONLY IF NECESSARY
        try {
            if (colList.contains("icons") || colList.contains("typeno")) {
                // deviceType stays "" when neither column needs it or when the lookup fails with
                // 2042 or 2051. The icon lookup and the "DEVICE_TYPE_" key then use the empty
                // type.
                deviceType = String.valueOf(device.getFunction(device.getFunctionType()).getDeviceType());
            }
        } catch (DMCException e) {
            logger.error(EpsonNetLogger.getStackTrace(e));
            int errorCode = e.getEpsonNetError().getErrorCode();
            switch (errorCode) {
                case 2013: {
                    logger.error("{" + device.getDeviceId() + "} is no longer a valid device. So ignore");
                    return new StringBuffer();
                }
                case 2042: {
                    logger.error("Function type of device with id{" + device.getDeviceId() + "} is not printer.");
                    break;
                }
                case 2051: {
                    logger.error("Device with id{" + device.getDeviceId() + "} does not have any function type support.");
                    break;
                }
                default: {
                    throw e;
                }
            }
        }

        // Columns are written in this fixed order whatever the order of colList. Names in colList
        // that are not handled here are ignored.
        if (colList.contains("did")) {
            updateBuffer(sb, "did", new Integer(device.getDeviceId()).toString());
        }

        if (colList.contains("icons")) {
            updateBuffer(sb, "icons", contextName + "/" + getProperty("deviceIconsLocation") + "/"
                    + getDeviceSmallIcon(device.getModelName(), deviceType));
        }

        if (colList.contains("model")) {
            updateBuffer(sb, "model", device.getModelName());
        }
        if (colList.contains("description")) {
            updateBuffer(sb, "description", device.getDynamicDescription());
        }
        if (colList.contains("ip")) {
            updateBuffer(sb, "ip", ip);
        }
        if (colList.contains("macaddress")) {
            updateBuffer(sb, "macaddress", macaddress);
        }
        if (colList.contains("iphost")) {
            updateBuffer(sb, "iphost", iphost);
        }

        if (colList.contains("typeno")) {
            String typeNo = "";
            try {
                // A type with no "DEVICE_TYPE_<type>" entry falls back to the "Unknown" entry. If
                // that key is also missing, its MissingResourceException is not caught here.
                typeNo = deviceTypeMapBundle.getString("DEVICE_TYPE_" + deviceType);
            } catch (Exception e) {
                typeNo = deviceTypeMapBundle.getString("Unknown");
            }
            updateBuffer(sb, "typeno", typeNo);
        }
        if (colList.contains("connectinfo")) {
            updateBuffer(sb, "connectinfo", new Integer(device.getConnectInfo()).toString());
        }
        if (colList.contains("status")) {
            // Status defaults to "3", the same code getStatusCode gives for "UNCOMMUNICATION", and
            // stays so when the device reports 2267. "status" is not among the default columns, so
            // it is written only when the caller lists it.
            String status = "3";
            try {
                status = getStatusCode(device.getStatus());
            } catch (DMCException e) {
                logger.error(EpsonNetLogger.getStackTrace(e));
                int errorCode = e.getEpsonNetError().getErrorCode();
                switch (errorCode) {
                    case 2013: {
                        logger.error("{" + device.getDeviceId() + "} is no longer a valid device. So ignore");
                        return new StringBuffer();
                    }
                    case 2267: {
                        logger.error("{" + device.getDeviceId() + "} does not support SNMP channel. So ignore");
                        break;
                    }
                    default: {
                        throw e;
                    }
                }
            }
            updateBuffer(sb, "status", status);
        }

        // The trailing newline ends the device record, so a still-valid device always yields a
        // non-empty buffer.
        sb.append("\n");
        return sb;

    }

    /**
     * Maps a status text to the UI code, ignoring case: NORMAL 0, Warning 1, Error 2,
     * UNCOMMUNICATION 3, Service call error 4. Any other text gives "UNKNOWN", and a null status
     * throws NullPointerException.
     */
    String getStatusCode(String status) {
        if (status.equalsIgnoreCase("UNCOMMUNICATION")) {
            return "3";
        }
        if (status.equalsIgnoreCase("NORMAL")) {
            return "0";
        }
        if (status.equalsIgnoreCase("Service call error")) {
            return "4";
        }
        if (status.equalsIgnoreCase("Warning")) {
            return "1";
        }
        if (status.equalsIgnoreCase("Error")) {
            return "2";
        }
        return "UNKNOWN";

    }

    /**
     * Appends a "key=value" entry to the string buffer.
     *
     * @param StringBuffer sb
     * @param String key
     * @param String value
     */
    void updateBuffer(StringBuffer sb, String key, String value) {
        // A comma goes only between entries, so the first has none. Appending did=5 and then
        // model=X gives "did=5","model=X".
        if (sb.length() > 0) {
            sb.append(",");
        }
        sb.append("\"" + key + "=" + value + "\"");
    }

    /**
     * Formats TableColumnData object.
     *
     * @return StringBuffer
     * @param ArrayList tableColumnDataList
     */
    public StringBuffer formatTableColumnData(ArrayList tableColumnDataList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tableColumnDataList.size(); i++) {
            TableColumnBean columnData = (TableColumnBean) tableColumnDataList.get(i);
            sb.append("\"");
            sb.append(columnData.getTableType() + "");
            sb.append("\",");
            // Each column row starts with the table type, and the second field is always "1".
            sb.append("\"" + 1 + "\",");
            sb.append("\"" + columnData.getColumnName() + "\",");
            sb.append("\"" + columnData.getDisplayOrder() + "\",");
            sb.append("\"" + columnData.getDisplayWidth() + "\"\n");
        }

        return sb;

    }

    /**
     * Fetches the small icon for the device identified by model name and device type.
     *
     * @return String - image name of the small icon.
     * @param String modelName
     * @param String deviceType
     */
    public String getDeviceSmallIcon(String modelName, String deviceType) {
        String icons = DeviceImageConfigLoader.getImageName(modelName, deviceType);
        logger.debug("Small Icon of device with modelName {" + modelName + " } is {" + icons + "}");
        return icons;
    }

    /**
     * Updates the coordinates of the devices.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param ArrayList deviceArrangementList - ArrangementBean objects which need to be saved.
     */
    public void updateDeviceArrangement(ArrayList deviceArrangementList) throws EpsonnetAppException {
        logger.debug("Enter updateDeviceArrangement");
        try {
            for (int i = 0; i < deviceArrangementList.size(); i++) {
                ArrangementBean arrangementBean = (ArrangementBean) deviceArrangementList.get(i);
                logger.debug("*Arrangement of device with id {" + arrangementBean.getDeviceId()
                        + "} is going to be updated =>" + arrangementBean);
                sqlMap.update("updateDeviceArrangement", arrangementBean);
                logger.debug("Arrangement  of device with id {" + arrangementBean.getDeviceId()
                        + "} got updated");
            }
        } catch (SQLException e) {
            logger.error("Abnormal exit: updateDeviceArrangement");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM409", e);
        }
        logger.debug("Exit updateDeviceArrangement");
    }

    /**
     * Saves the tablecolumndata.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param ArrayList tableColumnList.
     */
    void insertTableColumnData(ArrayList tableColumnList) throws EpsonnetAppException {
        logger.debug("Enter insertTableColumnData");
        try {
            for (int i = 0; i < tableColumnList.size(); i++) {
                TableColumnBean tableColumnData = (TableColumnBean) tableColumnList.get(i);
                logger.debug("Table column with data {" + tableColumnData + "} going to be inserted");
                sqlMap.insert("insertTableColumnData", tableColumnData);
                logger.debug("Table column with data {" + tableColumnData + "} got inserted");
            }
        } catch (SQLException e) {
            logger.error("Abnormal exit: insertTableColumnData");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM410", e);
        }
        logger.debug("Exit insertTableColumnData");
    }

    /**
     * Deletes the tablecolumndata.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param int mapId
     */
    void deleteTableColumnData(int mapId) throws EpsonnetAppException {
        logger.debug("Enter deleteTableColumnData");
        try {
            logger.debug("TableColumnData of map with id {" + mapId + " } is going to be deleted");
            sqlMap.delete("deleteTableColumnData", new Integer(mapId));
            logger.debug("TableColumnData of map with id {" + mapId + " } got deleted");
        } catch (SQLException e) {
            logger.error("Abnormal exit: deleteTableColumnData");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM411", e);
        }
        logger.debug("Exit deleteTableColumnData");
    }

    /**
     * Gets the tablecolumndata.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return ArrayList
     * @param int mapId
     */
    ArrayList getTableColumnData(int mapId) throws EpsonnetAppException {
        logger.debug("Enter getTableColumnData");
        ArrayList tableColumnDataList;
        try {
            logger.debug("TableColumnData of map with id {" + mapId + " } is going to be fetched");
            tableColumnDataList = (ArrayList) sqlMap.queryForList("getTableColumnData", new Integer(mapId));
            logger.debug("TableColumnData of map with id {" + mapId + " } was fetched");
        } catch (SQLException e) {
            logger.error("Abnormal exit: getTableColumnData");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM412", e);
        }
        logger.debug("Exit getTableColumnData");
        return tableColumnDataList;
    }

    /**
     * Updates the tablecolumndata by deleting the existing data of the map
     * and inserting the given data.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param int mapId, ArrayList tableColumnDataList
     */
    public void updateTableColumnData(int mapId, ArrayList tableColumnDataList) throws EpsonnetAppException {
        logger.debug("Enter updateTableColumnData");
        // Delete then insert is not atomic by itself. If an insert fails, the old rows are already
        // gone unless the caller wraps this in startTransaction, commitTransaction and
        // endTransaction. Only the delete uses mapId, and inserted rows carry whatever map id the
        // beans hold.
        deleteTableColumnData(mapId);
        insertTableColumnData(tableColumnDataList);
        logger.debug("Exit updateTableColumnData");
    }

    /**
     * Gets the map info: the devices under the map, the table column data,
     * the agnification and the background image.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return String
     * @param int mapId, String contextName - application name
     */
    public String getMapInfo(int mapId, String contextName) throws EpsonnetAppException {
        logger.debug("Enter getMapInfo");
        StringBuffer sb = new StringBuffer();
        // Output order is device records, then column records, then the "4" magnification line and
        // the "5" background line. Passing null for colList selects the default column set.
        sb.append(formatAllDevicesUnderMap(getAllDevicesUnderMap(mapId), null, contextName).toString());
        ArrayList tableColumnDataList = getTableColumnData(mapId);
        sb.append(formatTableColumnData(tableColumnDataList).toString());
        // A map with no row here gives null, which means the map was deleted and is reported as
        // DM419.
        HashMap mapDetails = getAgnificationAndBgImage(mapId);
        if (mapDetails == null) {
            logger.error("Abnormal exit: getMapInfo - Current map has been deleted");
            throw new EpsonnetAppException("DM419");
        }
        sb.append("\"4\",");
        sb.append("\"" + mapDetails.get("AGNIFICATION") + "\"\n");
        sb.append("\"5\",");
        sb.append("\"background=" + contextName + "/" + getProperty("mapBgImageLocation") + "/"
                + mapDetails.get("BGIMAGE") + "\"\n");
        logger.debug("Exit getMapInfo");
        return sb.toString();
    }

    /**
     * Gets the agnification and the background image.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return HashMap
     * @param int mapId
     */
    HashMap getAgnificationAndBgImage(int mapId) throws EpsonnetAppException {
        logger.debug("Enter getAgnificationAndBgImage");
        HashMap mapDetails;
        try {
            logger.debug("Agnification and bg image of map with id {" + mapId + " } is going to be fetched");
            mapDetails = (HashMap) sqlMap.queryForObject("getAgnificationAndBgImage", new Integer(mapId));
            logger.debug("Agnification and bg image of map with id {" + mapId + " } was fetched");
        } catch (SQLException e) {
            logger.error("Abnormal exit: getAgnificationAndBgImage");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM405", e);
        }
        logger.debug("Exit getAgnificationAndBgImage");
        return mapDetails;
    }

    /*
     * Update the agnification.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return void
     * @param int mapId, String agnification
     */
    public void updateAgnification(int mapId, String agnification) throws EpsonnetAppException {
        int rowsEffected = -1;
        logger.debug("Enter updateAgnification");
        HashMap parameterMap = new HashMap();
        parameterMap.put("mapId", new Integer(mapId));
        parameterMap.put("agnification", agnification);
        try {
            logger.debug("Agnification of map with id {" + mapId + " } is going to be updated");
            rowsEffected = sqlMap.update("updateAgnification", parameterMap);
            // No row updated means the map is gone. DM419 is not rewrapped as DM414.
            if (rowsEffected == 0) {
                logger.error("Abnormal exit: updateAgnification - Current map has been deleted");
                throw new EpsonnetAppException("DM419");
            }
            logger.debug("Agnification of map with id {" + mapId + " } got updated");
        } catch (SQLException e) {
            logger.error("Abnormal exit: updateAgnification");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM414", e);
        }
        logger.debug("Exit updateAgnification");
    }

    /**
     * Gets the no. of devices under the given map.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return int
     * @param int mapId
     */
    public int getMapSize(int mapId) throws EpsonnetAppException {
        logger.debug("Enter getMapSize");
        int noOfDevices;
        try {
            // The count comes back as an object and is parsed from its text. A null result throws
            // NullPointerException rather than DM405.
            noOfDevices = Integer.parseInt(sqlMap.queryForObject("getMapSize", new Integer(mapId)).toString());
            logger.debug("There are {" + noOfDevices + "} under map {" + mapId + " }");
        } catch (SQLException e) {
            logger.error("Abnormal exit: getMapSize");
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new EpsonnetAppException("DM405", e);
        }
        logger.debug("Exit getMapSize");
        return noOfDevices;
    }

    /**
     * Starts new transaction.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return None
     * @param None.
     */
    public void startTransaction() throws EpsonnetAppException {
        try {
            sqlMap.startTransaction();
        } catch (SQLException e) {
            logger.error(EpsonNetLogger.getStackTrace(e));
            logger.error("Error in startTransaction");
            throw new EpsonnetAppException("DM413", e);
        }
    }

    /**
     * Commits the transaction initiated by the <code>startTransaction</code> method.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return None
     * @param None.
     */
    public void commitTransaction() throws EpsonnetAppException {
        try {
            sqlMap.commitTransaction();
        } catch (SQLException e) {
            logger.error(EpsonNetLogger.getStackTrace(e));
            logger.error("Error in commitTransaction");
            throw new EpsonnetAppException("DM413", e);
        }
    }

    /**
     * Ends the transaction initiated by the <code>startTransaction</code> method.
     *
     * @throws EpsonnetAppException wraps iBATIS related SQLExceptions.
     * @return None
     * @param None.
     */
    public void endTransaction() throws EpsonnetAppException {
        try {
            // Under iBATIS, ending a transaction that was not committed rolls it back. So this
            // belongs after commitTransaction and on failure paths too.
            sqlMap.endTransaction();
        } catch (SQLException e) {
            logger.error(EpsonNetLogger.getStackTrace(e));
            logger.error("Error in endTransaction");
            throw new EpsonnetAppException("DM413", e);
        }
    }

    /**
     *  Deletes all the unregistered devices from the existing maps.
     *  This method is used by the merge device operation.
     *
     * @throws EpsonnetAppException<br>
     *	  DM187<br>
     * 	  description           =   Runtime exception occurred while deleting<br>
     *                                from map For unregistered device<br>
     *
     * @return None
     */
    public void deleteUnRegisteredDevices(List deviceList) throws EpsonnetAppException {

        try {

            logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :deleteUnRegisteredDevices");
            HashMap deviceMap = new HashMap();
            deviceMap.put("DEVICE_LIST", deviceList);
            sqlMap.delete("deleteUnRegisteredDevices", deviceMap);

        } catch (SQLException e) {
            logger.error("Error while deleting the unregistered devices");
            throw new EpsonnetAppException("DM187", e);
        }

    }

    /**
     * Updates the map and the deviceIDs on the map and assigns the newly created
     * deviceID to all the maps which have any one of the device as in the list
     * passed to the method.
     *
     * @return void
     * @param deviceList ArrayList
     * @param newDevice int
     * @throws EpsonnetAppException<br>
     * 	DM188<br>
     *      description             = 	Runtime exception occurred while
     *                                  getting the MapIDs.<br>
     *	  DM189<br>
     *           description	    =       Runtime exception occurred while Creating<br>
     *                                   new DeviceID after device merge.<br>
     */

    public void updateMergeDeviceMap(ArrayList deviceList, int newDevice) throws EpsonnetAppException {

        HashMap deviceMap = new HashMap();
        deviceMap.put("DEVICE_LIST", deviceList);

        List list = null;

        try {
            // Map ids are read while the old devices are still recorded on the maps. The delete
            // that follows uses the same device list.
            list = (ArrayList) sqlMap.queryForList("map_getMapIDsByDeviceIDs", deviceMap);
        } catch (SQLException e) {
            logger.error("Error while getting the MapIDs from Database");
            throw new EpsonnetAppException("DM188", e);
        }

        //Here we are deleting all the Unregistered devices from existing maps.
        deleteUnRegisteredDevices(deviceList);

        for (int index = 0; index < list.size(); index++) {
            // Each map that held any of the listed devices gets one row for the new device.
            updateMergeDevice(Integer.parseInt((list.get(index)).toString()), newDevice);
        }

    }

    /**
     * Gets the mapId and newly created deviceID and inserts into the map
     * device table.This method is just an helper method for the method called
     * updateMergeDeviceMap
     *
     * @return void
     *
     * @param mapID int
     * @param deviceID int
     *
     * @throws EpsonnetAppException <br>
     * 	      DM189<br>
     *           description	    =       Runtime exception occurred while Creating<br>
     *                                   new DeviceID after device merge.<br>
     */
    void updateMergeDevice(int mapID, int deviceID) throws EpsonnetAppException {
        try {
            logger.info("Map and DeviceIds after merging" + mapID + "DeviceId" + deviceID);
            MapDeviceBean mergedMapbean = new MapDeviceBean();
            mergedMapbean.setMapID(mapID);
            mergedMapbean.setDeviceIDinMap(deviceID);
            // The merged device is placed at coordinates -1 and -1 instead of at the position of
            // any old device.
            mergedMapbean.setDeviceXCoord(-1);
            mergedMapbean.setDeviceYCoord(-1);
            sqlMap.insert("map_CreateDeviceID", mergedMapbean);
        } catch (SQLException e) {
            logger.error("Error Occured while  creating the new deviceID after merging " + e.getMessage());
            throw new EpsonnetAppException("DM189", e);
        }

    }
}
