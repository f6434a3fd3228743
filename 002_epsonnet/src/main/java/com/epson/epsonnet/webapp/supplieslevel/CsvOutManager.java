/*
 * Exports supply levels for every device to a CSV file. A paginated query supplies the device
 * rows, and a separate count query fixes how many pages to read. For each device, the consumables
 * and parts/ext levels are fetched, each list is sorted by its numeric index, and one line is
 * written per non-blank supply entry, prefixed with the device's columns. Database and file
 * failures are rethrown as exceptions whose message is an error code, SL300 or SL301. A run that
 * counts no data rows deletes the file it created.
 */
package com.epson.epsonnet.webapp.supplieslevel;

import com.epson.epsonnet.dbtools.DeviceInfoBean;
import com.epson.epsonnet.dbtools.GroupInfo;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ListConsumablesBean;
import com.epson.epsonnet.webapp.device.beans.ListPartsExtBean;
import com.epson.epsonnet.webapp.device.manager.ListConsumablesManager;
import com.epson.epsonnet.webapp.device.manager.ListPartsExtManager;
import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This class provides method to get supplies level information and output csv file.
 */
public class CsvOutManager {

    // Logger for EpsonNet
    private Logger logger = EpsonNetLogger.getLogger(getClass().getName());

    //sqlMapClient for ibatis access
    private SqlMapClient sqlMapClient = EpsonNetSqlMap.getSqlMap();

    /** The resource bundle. */
    private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.supplieslevel.config.RemainingSuppliesLevelResources");

    /**
     * Get every supplies level information and output csv file
     * 
     * @param csvFileName - csv file path
     * @return output data row count
     * @throws Exception RemainingSuppliesLevel exception
     */
    public int outputRemainingSuppliesLevel(String csvFileName) throws Exception {
        PaginatedList paginatedList = null;
        int pages = 0;
        FileOutputStream out = null;
        int dataCount = 0;

        try {
            // The paginated list holds ROWS_PER_PAGE (100) rows per page, and its pages are
            // reached only through gotoPage below.
            paginatedList = sqlMapClient.queryForPaginatedList("getDeviceInfo", null,
                    RemainingSuppliesLevelConstants.ROWS_PER_PAGE);
            // The page count comes from the count query, not from the list, so both queries must
            // select the same device set.
            pages = getPageCount();

            String deviceCsvHeader = RESOURCE_BUNDLE.getString("CSV_DEVICE_HEADER")
            + "\n";

            // Opening the stream creates or truncates the file, and the header is written before
            // any device is read. An unopenable path raises FileNotFoundException, which becomes
            // SL301.
            out = new FileOutputStream(csvFileName);
            out.write(deviceCsvHeader.getBytes());

            for (int i = 0; i < pages; i++) {
                // Page numbers are zero-based, so pages 0 to pages-1 cover every device row.
                paginatedList.gotoPage(i);
                Iterator iterator = paginatedList.iterator();
                while (iterator.hasNext()) {
                    DeviceInfoBean deviceInfo = (DeviceInfoBean) iterator.next();
                    String deviceCsvString = toCSVString(deviceInfo);
                    // An EpsonnetAppException from either manager is logged and the export moves
                    // on to the next device. If the parts/ext lookup fails, that device's
                    // consumable lines are already written but are not added to dataCount.
                    try {
                        int deviceId = deviceInfo.getDeviceId();
                        ListConsumablesManager manager = new ListConsumablesManager();
                        List consumablesList = manager.getConsumablesLevelDisplay(deviceId);
                        outputConsumablesInfo(consumablesList, out, deviceCsvString);

                        ListPartsExtManager manager2 = new ListPartsExtManager();
                        List partsExtList = manager2.getPartsExtLevelDisplay(deviceId);
                        outputPartsExtInfo(partsExtList, out, deviceCsvString);

                        // The count is the number of list entries, not lines written. Entries with
                        // blank text are counted too, and a toner and photo-conductor value in one
                        // bean still count as one.
                        dataCount = dataCount + consumablesList.size() + partsExtList.size();
                    }
                    catch (EpsonnetAppException epnetEx) {
                        logger.error("Error occured while getting consumablesList or partsExtList", epnetEx);
                    }
                }
            }
        }
        catch (SQLException trowable) {
            logger.error("Error occured while getting device data", trowable);
            // The code travels as the exception message; CsvOutProcessing reads it back with
            // getMessage.
            throw new Exception("SL300", trowable);
        }
        catch (FileNotFoundException e) {
            logger.error("Error occured while creating FileOutputStream", e);
            throw new Exception("SL301", e);
        }
        catch (IOException e) {
            logger.error("Error occured while writting supplies level", e);
            throw new Exception("SL301", e);
        }
        finally {
            // The stream is closed before the zero-count check, so the file can be deleted after
            // it is released.
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            }
            catch (IOException e) {
                logger.error("Error occured while closing ", e);
            }

            // This check also runs while an exception is propagating. Any failure before a device
            // is counted, or an empty device table, removes the file.
            if (dataCount == 0) {
                File f = new File(csvFileName);
                if (f.exists() && f.canWrite()) {
                    f.delete();
                }
            }
        }
        return dataCount;
    }

    /**
     * Output supplies level information to csv file
     * 
     * @param consumablesList - Consumables Level
     * @param out - csv FileOutputStream
     * @param deviceCsvString - csv File String
     * @throws IOException IO Exception
     */
    private void outputConsumablesInfo(List consumablesList, FileOutputStream out, String deviceCsvString)
        throws IOException {
        // Sorting consumables list
        try {
            // A sort failure, such as a non-numeric index, is only logged, and the list is then
            // written in the order it arrived.
            consumablesListSort(consumablesList);
        }
        catch (Throwable e) {
            logger.error("Error occured while sorting consumablesList", e);
        }

        //Remaining Toner output
        for (int i = 0; i < consumablesList.size(); i++) {
            ListConsumablesBean consumablesBean = (ListConsumablesBean) consumablesList.get(i);
            String supplies = consumablesBean.getTonerInfo();
            if (supplies == null || supplies.trim().length() == 0) {
                continue;
            }
            else {
                String tmpCsvString = addSuppliesLevelInfo(deviceCsvString, supplies);
                out.write(tmpCsvString.getBytes());
            }
        }

        //Photo Conductor Cartridge output
        for (int i = 0; i < consumablesList.size(); i++) {
            ListConsumablesBean selectedConsumables = (ListConsumablesBean) consumablesList.get(i);
            String supplies = selectedConsumables.getPhotoConductor();
            if (supplies == null || supplies.trim().length() == 0) {
                continue;
            }
            else {
                String tmpCsvString = addSuppliesLevelInfo(deviceCsvString, supplies);
                out.write(tmpCsvString.getBytes());
            }
        }
    }

    /**
     * Output supplies level information to csv file
     * 
     * @param partsExtList - Parts/Ext Level
     * @param out - csv FileOutputStream
     * @param deviceCsvString - csv File String
     * @throws IOException IO Exception
     */
    private void outputPartsExtInfo(List partsExtList, FileOutputStream out, String deviceCsvString)
        throws IOException {
        // Sorting Parts/Ext list
        try {
            partsExtListSort(partsExtList);
        }
        catch (Throwable e) {
            logger.error("Error occured while sorting partsExtList", e);
        }

        //Parts/Ext information output
        for (int i = 0; i < partsExtList.size(); i++) {
            ListPartsExtBean partsExtBean = (ListPartsExtBean) partsExtList.get(i);
            String supplies = partsExtBean.getPartsExtInfo();
            if (supplies == null || supplies.trim().length() == 0) {
                continue;
            }
            else {
                String tmpCsvString = addSuppliesLevelInfo(deviceCsvString, supplies);
                out.write(tmpCsvString.getBytes());
            }
        }
    }

    /**
     * Format supplies level output information
     * 
     * @param deviceCsvString - csv File String
     * @param supplies - supplies Level information
     * @return format supplies level output information
     */
    private String addSuppliesLevelInfo(String deviceCsvString, String supplies) {
        String consumablesCsvString = "";
        // The text before the last '[' becomes the supply column, and the text between the last
        // '[' and the last ']' becomes the level column. For example, "Black[45]" appends
        // "Black,45" and a newline. Text with no '[' makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        consumablesCsvString = deviceCsvString + supplies.substring(0, supplies.lastIndexOf("["));
        consumablesCsvString = consumablesCsvString + ",";
        consumablesCsvString = consumablesCsvString
        + supplies.substring(supplies.lastIndexOf("[") + 1, supplies.lastIndexOf("]"));
        consumablesCsvString = consumablesCsvString + "\n";
        return consumablesCsvString;
    }

    /**
     * get page count
     * 
     * @return page count
     * @throws SQLException SQL Exception
     */
    private int getPageCount() throws SQLException {
        int pages = 0;
        // The count query returns the total number of device rows as an Integer.
        pages = ((Integer) sqlMapClient.queryForObject("getDeviceInfoCount", null, null)).intValue();
        // This is ceiling division by ROWS_PER_PAGE. For example, 250 rows gives 2 full pages plus
        // 1, so 3 pages; 200 rows gives 2; and 0 rows gives 0, so no device is read.
        if (pages % RemainingSuppliesLevelConstants.ROWS_PER_PAGE == 0) {
            pages = pages / RemainingSuppliesLevelConstants.ROWS_PER_PAGE;
        }
        else {
            pages = pages / RemainingSuppliesLevelConstants.ROWS_PER_PAGE + 1;
        }
        return pages;
    }

    /**
     * Format device information
     * 
     * @param deviceInfo - device information
     * @return device information as csv string
     */
    private String toCSVString(DeviceInfoBean deviceInfo) {
        // The columns are ID, address, model, nickname, MAC address, serial number and dynamic
        // description, followed by an opening quote. Null values appear as "null" through string
        // concatenation, and none of these values is quoted or escaped.
        String devicecsvString = deviceInfo.getDeviceId() + "," + deviceInfo.getDeviceAddress() + ","
        + deviceInfo.getModelName() + "," + deviceInfo.getNickName() + "," + deviceInfo.getMacAddress()
        + "," + deviceInfo.getSerialNumber() + "," + deviceInfo.getDynamicDescription() + ",\"";

        List groups = deviceInfo.getGroupNames();
        if (groups != null) {
            // Blank or null group names are skipped, but a comma is added after every non-blank
            // name that is not at the last index. For example, groups "A","" give "A," inside the
            // quotes.
            for (int i = 0; i < groups.size(); i++) {
                if (((GroupInfo) groups.get(i)).getGroupName() != null
                        && !((GroupInfo) groups.get(i)).getGroupName().trim().equals("")) {
                    devicecsvString = devicecsvString + ((GroupInfo) groups.get(i)).getGroupName();
                    if (i != groups.size() - 1) {
                        devicecsvString = devicecsvString + ",";
                    }
                }
            }
        }
        // The closing quote and trailing comma let addSuppliesLevelInfo append the supply name as
        // the next column.
        devicecsvString = devicecsvString + "\",";

        return devicecsvString;
    }

    /**
     * Sorting consumables list method
     * 
     * @param consumablesList Consumables list
     * @throws Exception Exception
     */
    private static void consumablesListSort(List consumablesList) throws Exception {
        Comparator comparator = null;
        try {
            // Sort is ascending list
            comparator = new Comparator() {
                public int compare(Object obj1, Object obj2) {
                    ListConsumablesBean dgb1 = (ListConsumablesBean) obj1;
                    ListConsumablesBean dgb2 = (ListConsumablesBean) obj2;
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // index, which ends the sort. The caller catches it as a Throwable.
                    return Integer.parseInt(dgb1.getIndex()) - Integer.parseInt(dgb2.getIndex());
                }
            };
            Collections.sort(consumablesList, comparator);
        }
        catch (Exception exp) {
            throw exp;
        }
    }

    /**
     * Sorting Parts/Ext list method
     * 
     * @param partsExtList Parts/Ext list
     * @throws Exception Exception
     */
    private static void partsExtListSort(List partsExtList) throws Exception {
        Comparator comparator = null;
        try {
            // Sort is ascending list
            comparator = new Comparator() {
                public int compare(Object obj1, Object obj2) {
                    ListPartsExtBean dgb1 = (ListPartsExtBean) obj1;
                    ListPartsExtBean dgb2 = (ListPartsExtBean) obj2;
                    // Like the consumables comparator, a null or non-numeric index throws, and
                    // outputPartsExtInfo logs it and keeps the unsorted order.
                    return Integer.parseInt(dgb1.getIndex()) - Integer.parseInt(dgb2.getIndex());
                }
            };
            Collections.sort(partsExtList, comparator);
        }
        catch (Exception exp) {
            throw exp;
        }
    }
}
