/*
 * Serves the device-map screens by reading device rows from the database through iBATIS SQL maps
 * and dressing each row for display, and by adding or removing device-to-map links. The three list
 * methods share one pass over each DeviceBean: translate the colour code through the Screen_Label
 * bundle, pick an icon from the connect state, then pick the page a click opens. Search criteria
 * from a SearchBean are turned into a parameter map, with '*' wildcards rewritten as SQL '%',
 * before the filtered query runs. Deletion needs a live JSF request, because the map id comes from
 * the "selectedMap" variable.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.MapBean;
import com.epson.epsonnet.webapp.device.beans.MapDeviceBean;
import com.epson.epsonnet.webapp.device.beans.SearchBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * This is a manager class for facilitating Map related operations on DataBase
 * and AP
 *
 *
 */
public class MapListManager {

    /**
     * Instance of SqlMapClient
     */
    private SqlMapClient sqlMap = null;

    /**
     * logger for EpsonNetLogger.
     */
    private static Logger logger = null;

    /**
     * stores the error message cde
     */
    private String errorMsg = null;
    /**
     * Instance scratch field that the list methods overwrite with the image file name for the row
     * being processed; it keeps the value from the last row that went through
     * DeviceImageConfigLoader.
     */
    private String image = null;

    /**
     * private field to hold the configuration property file to read screen label
     */
    private static ResourceBundle screenLabel = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");

    /**
     * The constructor initializes logger and the SQL map client
     */
    public MapListManager() {
        // Failures here are logged and swallowed, so construction always returns an object, but
        // sqlMap may be left null.
        try {
            logger = EpsonNetLogger.getLogger(getClass().getName());
            sqlMap = EpsonNetSqlMap.getSqlMap();
        } catch (Exception expMessage) {
            logger.error(expMessage.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(expMessage));
        }
    }

    /**
     * To get the list of devices not added in a Map from EpsonnetDB
     *
     * @param mapID ID of the Map for which the Devices needs to be searched
     * @return devicesList List of Devices
     *
     * @throws EpsonnetAppException
     */
    public List displayDevicesToAddInMap(int mapID) throws EpsonnetAppException {
        List searchedDeviceList = null;
        List deviceIDsList = new ArrayList();
        try {

            // Same statement that SearchDevicesOutOfMap uses when all of its search fields are
            // blank, so both paths list the same devices for an unfiltered view.
            searchedDeviceList = sqlMap.queryForList(
                    "dm_getOtherDevicesToAddInMap", new Integer(mapID));

            DeviceManager deviceManager = new DeviceManager();

            for (Iterator iterate = searchedDeviceList.iterator(); iterate
                    .hasNext();) {
                // The SQL map must return DeviceBean rows; any other type throws
                // ClassCastException, which the general catch reports as DM211.
                DeviceBean deviceBean = (DeviceBean) iterate.next();
                String Color_Mono = deviceBean.getColor();
                // A blank or null colour is left as it is. Otherwise the raw value X is looked up
                // under the key "dm.devicelist.X", and a missing key only logs at debug level,
                // keeping the raw value.
                if (null != Color_Mono && !Color_Mono.trim().equals("")) {
                    try {
                        deviceBean.setColor(screenLabel
                                .getString("dm.devicelist." + Color_Mono));
                    } catch (Throwable e1) {
                        logger.debug("Value for Color/Mono not available");
                    }
                }

                // Icon choice is checked in this order: management disabled, then no communication
                // established, then a per-model image. Only the third branch asks
                // DeviceImageConfigLoader for a file name.
                if (DeviceDetailsConstant.MANAGEMENT_DISABLED == deviceBean.getConnectInfo()) {
                    deviceBean
                            .setImageURL("/images/device/i_managementDisabled.gif");
                } else if (DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED == deviceBean.getConnectInfo()) {
                    deviceBean
                            .setImageURL("/images/device/i_incommunicable.gif");
                } else {
                    image = DeviceImageConfigLoader.getImageName(deviceBean
                            .getModelName(), deviceBean.getDeviceType());
                    deviceBean.setImageURL("/images/device/" + image);
                }

                // Unlike displayDevicesInMap, this path marks non-communicating devices only by
                // background colour, and leaves the IP address and the nonCommDevice flag as the
                // query returned them.
                if (DeviceDetailsConstant.NON_COMMUNICATION == deviceBean.getConnectInfo()) {
                    deviceBean.setImageBgColor("ncdevice");
                }

                // The target page depends only on connectInfo. Any value other than these three
                // gets a null page.
                if (DeviceDetailsConstant.COMMUNICATION == deviceBean.getConnectInfo()) {
                    deviceBean.setToPage("/pages/device/Details.jsf");
                } else if (DeviceDetailsConstant.NON_COMMUNICATION == deviceBean.getConnectInfo()) {
                    deviceBean.setToPage("/pages/device/Information.jsf");
                } else if (DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED == deviceBean.getConnectInfo()) {
                    deviceBean.setToPage("/pages/device/LoadDevice.jsf");
                } else {
                    deviceBean.setToPage(null);
                }
                deviceIDsList.add(deviceBean);
            }
        } catch (SQLException sqlEx) {
            logger.error(sqlEx.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(sqlEx));
            errorMsg = "DM216";
            throw new EpsonnetAppException(errorMsg, sqlEx);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(ex));
            errorMsg = "DM211";
            throw new EpsonnetAppException(errorMsg, ex);
        }
        return deviceIDsList;
    }

    /**
     * To get the list of devices in a Map from EpsonnetDB
     *
     * @param mapID ID of the Map for which the Devices needs to be searched
     * @return devicesList List of Devices
     *
     * @throws EpsonnetAppException
     */
    public List displayDevicesInMap(int mapID) throws EpsonnetAppException {
        List searchedDeviceList = null;
        List deviceIDsList = new ArrayList();

        try {

            // Returns the devices already linked to mapID, in the order the SQL map gives them; an
            // empty result yields an empty list, not null.
            searchedDeviceList = sqlMap.queryForList("dm_getDevicesInMap",
                    new Integer(mapID));

            DeviceManager deviceManager = new DeviceManager();

            for (Iterator iterate = searchedDeviceList.iterator(); iterate
                    .hasNext();) {

                DeviceBean deviceBean = (DeviceBean) iterate.next();
                String Color_Mono = deviceBean.getColor();

                if (null != Color_Mono && !Color_Mono.trim().equals("")) {
                    try {
                        deviceBean.setColor(screenLabel
                                .getString("dm.devicelist." + Color_Mono));
                    } catch (Throwable e1) {
                        logger.debug("Value for Color/Mono not available");
                    }
                }
                // Reset first so that only the NON_COMMUNICATION branch below can turn the flag on
                // for this bean.
                deviceBean.setNonCommDevice(false);

                if (DeviceDetailsConstant.MANAGEMENT_DISABLED == deviceBean.getConnectInfo()) {
                    deviceBean
                            .setImageURL("/images/device/i_managementDisabled.gif");
                } else if (DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED == deviceBean.getConnectInfo()) {
                    deviceBean
                            .setImageURL("/images/device/i_incommunicable.gif");
                } else {
                    image = DeviceImageConfigLoader.getImageName(deviceBean
                            .getModelName(), deviceBean.getDeviceType());
                    deviceBean.setImageURL("/images/device/" + image);
                }
                if (DeviceDetailsConstant.COMMUNICATION == deviceBean.getConnectInfo()) {
                    deviceBean.setToPage("/pages/device/Details.jsf");
                } else if (DeviceDetailsConstant.NON_COMMUNICATION == deviceBean.getConnectInfo()) {
                    // For a non-communicating device the IP address is blanked, the background
                    // class is set and the bean is flagged, so the page shows it as offline and
                    // sends clicks to the information page.
                    deviceBean.setImageBgColor("ncdevice");
                    deviceBean.setToPage("/pages/device/Information.jsf");
                    deviceBean.setNonCommDevice(true);
                    deviceBean.setIpAddress("");
                } else if (DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED == deviceBean.getConnectInfo()) {
                    deviceBean.setToPage("/pages/device/LoadDevice.jsf");
                } else {
                    deviceBean.setToPage(null);
                }

                deviceIDsList.add(deviceBean);
            }
        } catch (SQLException sqlEx) {
            logger.error(sqlEx.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(sqlEx));
            errorMsg = "DM216";
            throw new EpsonnetAppException(errorMsg, sqlEx);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(ex));
            errorMsg = "DM211";
            throw new EpsonnetAppException(errorMsg, ex);
        }
        return deviceIDsList;
    }

    /**
     * Method to get Device Informations
     *
     * @param deviceID ID of the Device for which the information is to be
     *        extracted
     * @return deviceBean Device Bean object
     *
     * @throws EpsonnetAppException
     */
    public DeviceBean getDeviceInformation(int deviceID)
            throws EpsonnetAppException {

        List devicesList = new ArrayList();
        DeviceBean curDeviceBean = null;
        String deviceAddress = "";
        try {

            DeviceManager deviceManager = new DeviceManager();

            // The device is loaded through DeviceManager rather than from the SQL map, so the
            // values come from the device-management layer.
            Device device = deviceManager.getDevice(deviceID);

            // Any failure in getDevice or on this object, including a null device, reaches the
            // outer catch and becomes DM211; only the message is logged, not the stack trace.
            int curDeviceId = device.getDeviceId();

            // the address stays empty when it cannot be read
            try {
                // Every exception from the port or address chain is swallowed here, so a device
                // whose address cannot be read still yields a bean with an empty IP address.
                deviceAddress = device.getDefaultCommunicationPort().
                            getAddress().getDeviceAddress();
            } catch (DMCException dmcEx) {
            } catch (Exception e) {
            }

            curDeviceBean = new DeviceBean();
            curDeviceBean.setDeviceId(curDeviceId);
            curDeviceBean.setModelName(device.getModelName());
            curDeviceBean.setNickName(device.getNickName());
            curDeviceBean.setIpAddress(deviceAddress);
            // Unlike the list methods, the colour value is copied raw, without a lookup in
            // Screen_Label.
            curDeviceBean.setColor(device.getColorMono());

            curDeviceBean.setPaperSize(device.getAllPaperSize());

        } catch (Exception expMessage) {
            logger.error(expMessage.getMessage());
            errorMsg = "DM211";
            throw new EpsonnetAppException(errorMsg, expMessage);
        }
        return curDeviceBean;
    }

    /**
     * Method to add selected Devices in a Map. The Information needs to be
     * added to Epsonnet DataBase
     *
     * @param mapDeviceBeans List of MapDeviceBean objects
     * @return status Returns the boolean value indicating success or failure of
     *         the operation
     * @throws EpsonnetAppException
     */
    public boolean addDevicesToMap(List mapDeviceBeans)
            throws EpsonnetAppException {

        // A null or empty list returns false without touching the database.
        boolean status = false;

        if (null != mapDeviceBeans) {
            for (Iterator iterate = mapDeviceBeans.iterator(); iterate
                    .hasNext();) {

                MapDeviceBean mapDeviceBean = (MapDeviceBean) iterate.next();
                // insertIntoMapDeviceTable either returns true or throws, so a failed insert ends
                // the loop with an EpsonnetAppException, and rows inserted before it are not
                // undone here.
                status = insertIntoMapDeviceTable(mapDeviceBean);
                if (!status) {
                    break;
                }
            }
        }
        return status;
    }

    /**
     * This is a utility method to insert all devices selected into the required
     * Map.
     *
     * @param curMapDevBean MapDeviceBean object
     * @return status Status of the operation
     *
     * @throws EpsonnetAppException
     */
    private boolean insertIntoMapDeviceTable(MapDeviceBean curMapDevBean)
            throws EpsonnetAppException {
        boolean status = false;

        try {

            // Inserts one map-device link from the bean as given; no duplicate check is made here.
            sqlMap.insert("dm_addDevicesToMap", curMapDevBean);
            status = true;

        } catch (SQLException sqlEx) {
            logger.error(sqlEx.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(sqlEx));
            // Insert failures get their own code, DM217, which keeps them apart from the read
            // errors (DM216) and the delete errors (DM218).
            errorMsg = "DM217";
            throw new EpsonnetAppException(errorMsg, sqlEx);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(ex));
            errorMsg = "DM211";
            throw new EpsonnetAppException(errorMsg, ex);
        }

        return status;
    }

    /**
     * Method to delete selected Devices from the Map. The Information needs to
     * be deleted from Epsonet DataBase
     *
     * @param mapDeviceBeans List of DeviceBean objects
     * @return status Status of the operation
     *
     * @throws EpsonnetAppException
     */
    public boolean deleteDevicesFromMap(List mapDeviceBeans)
            throws EpsonnetAppException {

        // Same contract as addDevicesToMap: false for a null or empty list, otherwise true or an
        // exception.
        boolean status = false;

        if (null != mapDeviceBeans) {
            for (Iterator iterate = mapDeviceBeans.iterator(); iterate
                    .hasNext();) {

                DeviceBean deviceBean = (DeviceBean) iterate.next();
                int deviceID = deviceBean.getDeviceId();

                // FacesContext.getCurrentInstance() is null outside a JSF request, so this method
                // can only run while a faces request is being handled; a missing "selectedMap"
                // makes mapObj null and the next call throws.
                FacesContext facesContext = FacesContext.getCurrentInstance();
                VariableResolver vr = facesContext.getApplication()
                        .getVariableResolver();
                MapBean mapObj = (MapBean) vr.resolveVariable(facesContext,
                        "selectedMap");
                // Builds the delete key from the selected map's id and the device id taken from
                // each DeviceBean in the list.
                MapDeviceBean mapDevObj = new MapDeviceBean();
                mapDevObj.setMapID(mapObj.getMapId());
                mapDevObj.setDeviceIDinMap(deviceID);

                status = deleteFromMapDeviceTable(mapDevObj);
                if (!status) {
                    break;
                }
            }
        }
        return status;
    }

    /**
     * This is a utility method to delete selected devices from the Map.
     *
     * @param curMapDevBean MapDeviceBean object
     * @return status Status of the operation
     *
     * @throws EpsonnetAppException
     */

    private boolean deleteFromMapDeviceTable(MapDeviceBean curMapDevBean)
            throws EpsonnetAppException {
        boolean status = false;
        try {
            // Deletes by the map id and device id pair that deleteDevicesFromMap put into the
            // bean.
            sqlMap.delete("dm_deleteDevicesFromMap", curMapDevBean);
            status = true;
        } catch (SQLException sqlEx) {
            logger.error(sqlEx.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(sqlEx));
            errorMsg = "DM218";
            throw new EpsonnetAppException(errorMsg, sqlEx);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            logger.error(EpsonNetLogger.getStackTrace(ex));
            errorMsg = "DM211";
            throw new EpsonnetAppException(errorMsg, ex);
        }
        return status;
    }

    /**
     * This method searches devices outside given Map.
     *
     * @param mapId and SearchBean
     * @return List of devices not ptresent in the given Map
     * @throws EpsonnetAppException
     */
    public List SearchDevicesOutOfMap(int mapId, SearchBean searchBean)
            throws EpsonnetAppException {

        logger.debug("Enter of SearchDevicesOutOfGroup method");

        List searchedDevicesList = new ArrayList();
        List deviceList = new ArrayList();
        HashMap validatedSearchMap = new HashMap();

        try {

            // A search counts as unfiltered when model, nick name, IP address and paper are null
            // or empty and colour is null or "Not Specified"; searchCheck plays no part in this
            // test. A null searchBean throws NullPointerException here, reported as DM228.
            if ((null == searchBean.getModelName() || searchBean.getModelName()
                    .equals(""))
                && (null == searchBean.getNickName() || searchBean
                        .getNickName().equals(""))
                && (null == searchBean.getIpAddress() || searchBean
                        .getIpAddress().equals(""))
                && (null == searchBean.getColorMonochrome() || searchBean
                        .getColorMonochrome().equals("Not Specified"))
                && (null == searchBean.getAvailablePaper() || searchBean
                        .getAvailablePaper().equals(""))) {

                //get all devices not in the map
                searchedDevicesList = sqlMap.queryForList(
                        "dm_getOtherDevicesToAddInMap", new Integer(mapId));

            } else {

                // Filtered search: the criteria map gets the map id added so that the query can
                // exclude devices already in that map.
                validatedSearchMap = checkSearchProperty(searchBean);

                validatedSearchMap.put("mapId", new Integer(mapId));

                searchedDevicesList = sqlMap.queryForList(
                        "searchDevicesExceptThisMap", validatedSearchMap);

            }

            // A null or empty result skips the loop and returns an empty list.
            if (null != searchedDevicesList && searchedDevicesList.size() > 0) {

                for (Iterator iterate = searchedDevicesList.iterator(); iterate
                        .hasNext();) {
                    DeviceBean deviceBean = (DeviceBean) iterate.next();

                    String Color_Mono = deviceBean.getColor();

                    if (null != Color_Mono && !Color_Mono.trim().equals("")) {
                        try {
                            deviceBean.setColor(screenLabel
                                    .getString("dm.devicelist." + Color_Mono));
                        } catch (Throwable e1) {
                            logger.debug("Value for Color/Mono not available");
                        }
                    }
                    // Decoration matches displayDevicesInMap, so search results and the map's own
                    // list show non-communicating devices in the same way.
                    deviceBean.setNonCommDevice(false);

                    if (DeviceDetailsConstant.MANAGEMENT_DISABLED == deviceBean.getConnectInfo()) {
                        deviceBean
                                .setImageURL("/images/device/i_managementDisabled.gif");
                    } else if (DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED == deviceBean.getConnectInfo()) {
                        deviceBean
                                .setImageURL("/images/device/i_incommunicable.gif");
                    } else {
                        image = DeviceImageConfigLoader.getImageName(deviceBean
                                .getModelName(), deviceBean.getDeviceType());
                        deviceBean.setImageURL("/images/device/" + image);
                    }

                    if (DeviceDetailsConstant.COMMUNICATION == deviceBean.getConnectInfo()) {
                        deviceBean.setToPage("/pages/device/Details.jsf");
                    } else if (DeviceDetailsConstant.NON_COMMUNICATION == deviceBean.getConnectInfo()) {
                        deviceBean.setImageBgColor("ncdevice");
                        deviceBean.setToPage("/pages/device/Information.jsf");
                        deviceBean.setNonCommDevice(true);
                        deviceBean.setIpAddress("");
                    } else if (DeviceDetailsConstant.COMMUNICATION_NONESTABLISHED == deviceBean.getConnectInfo()) {
                        deviceBean.setToPage("/pages/device/LoadDevice.jsf");
                    } else {
                        deviceBean.setToPage(null);
                    }
                    deviceList.add(deviceBean);
                }
            }
        } catch (SQLException sqlException) {
            // Each failure type gets its own code: SQL errors DM221, null values DM228, unexpected
            // row types DM229, and anything else DM211. The specific catches must stay ahead of
            // the general one.
            logger.error(sqlException.getMessage());
            throw new EpsonnetAppException("DM221", sqlException);
        } catch (NullPointerException nullException) {
            logger.error(nullException.getMessage());
            throw new EpsonnetAppException("DM228", nullException);
        } catch (ClassCastException classException) {
            logger.error(classException.getMessage());
            throw new EpsonnetAppException("DM229", classException);
        } catch (Exception exception) {
            logger.error(exception.getMessage());
            throw new EpsonnetAppException("DM211", exception);
        }
        return deviceList;
    }

    /**
     * Turns the search fields into the query's parameter map. Empty text becomes null, and a
     * leading or trailing '*' turns every '*' in the value into '%' and trims it. For example,
     * "*PX*" becomes "%PX%", "ab*c" stays as it is because no star sits at either end, and " *PX"
     * stays unchanged because the start check runs before any trim. Every key is always present,
     * possibly with a null value.
     */
    private HashMap checkSearchProperty(SearchBean searchBean) {

        String strModelName = searchBean.getModelName();
        String strColorMonochrome = searchBean.getColorMonochrome();
        String strNickName = searchBean.getNickName();
        String strIpAddress = searchBean.getIpAddress();
        String strAvailablePaper = searchBean.getAvailablePaper();

        HashMap searchMap = new HashMap();

        if (strModelName == null || strModelName.equals("")) {

            strModelName = null;
        } else {
            if (strModelName.startsWith("*")) {
                strModelName = strModelName.replace('*', '%').trim();
            }
            // After the first replacement no '*' is left, so this second test only acts when the
            // value had a star at the end but not at the start; for example, "PX*" becomes "PX%".
            if (strModelName.endsWith("*")) {
                strModelName = strModelName.replace('*', '%').trim();
            }
        }
        if (strNickName == null || strNickName.equals("")) {

            strNickName = null;
        } else {
            if (strNickName.startsWith("*")) {
                strNickName = strNickName.replace('*', '%').trim();
            }
            if (strNickName.endsWith("*")) {
                strNickName = strNickName.replace('*', '%').trim();
            }
        }

        if (strIpAddress == null || strIpAddress.equals("")) {

            strIpAddress = null;
        } else {
            if (strIpAddress.startsWith("*")) {
                strIpAddress = strIpAddress.replace('*', '%').trim();
            }
            if (strIpAddress.endsWith("*")) {
                strIpAddress = strIpAddress.replace('*', '%').trim();
            }
        }

        if (strAvailablePaper == null || strAvailablePaper.equals("")) {

            strAvailablePaper = null;
        } else {
            if (strAvailablePaper.startsWith("*")) {
                strAvailablePaper = strAvailablePaper.replace('*', '%').trim();
            }
            if (strAvailablePaper.endsWith("*")) {
                strAvailablePaper = strAvailablePaper.replace('*', '%').trim();
            }
        }

        // Colour is not wildcard-processed; only the exact text "Not Specified" becomes null, and
        // any other value passes through unchanged.
        if (strColorMonochrome != null
                && strColorMonochrome.compareTo("Not Specified") == 0) {
            strColorMonochrome = null;
        }

        // Both branches store the same value, since the variable is either the text or null; the
        // map always ends up with all five criteria keys.
        if (null != strModelName) {
            searchMap.put("modelName", strModelName);
        } else {
            searchMap.put("modelName", null);
        }

        if (null != strNickName) {
            searchMap.put("nickName", strNickName);
        } else {
            searchMap.put("nickName", null);
        }

        if (null != strIpAddress) {
            searchMap.put("ipAddress", strIpAddress);
        } else {
            searchMap.put("ipAddress", null);
        }

        if (null != strAvailablePaper) {
            searchMap.put("availablePaper", strAvailablePaper);
        } else {
            searchMap.put("availablePaper", null);
        }

        if (null != strColorMonochrome) {
            searchMap.put("colorMonochrome", strColorMonochrome);
        } else {
            searchMap.put("colorMonochrome", null);
        }
        // searchCheck is copied unchanged from the bean for the query to use; it is not validated
        // here.
        searchMap.put("searchCheck", searchBean.getSearchCheck());

        return searchMap;
    }
}
