package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.custom.beans.ConditionBean;
import com.epson.epsonnet.webapp.reports.custom.beans.TotalBean;
import com.epson.epsonnet.webapp.reports.log.beans.ConsumableInfoBean;
import com.epson.epsonnet.webapp.reports.log.beans.ConsumableLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ErrorLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.PrintInfoLog;
import com.epson.epsonnet.webapp.reports.log.beans.PrintLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.PrintLogDisplayRecordBean;
import com.epson.epsonnet.webapp.reports.log.beans.ScanInfoLog;
import com.epson.epsonnet.webapp.reports.log.beans.ScanLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ScanLogDisplayRecordBean;
import com.epson.epsonnet.webapp.reports.standard.beans.ClosingSettingsBean;
import com.epson.epsonnet.webapp.reports.standard.beans.DeviceIdentifier;
import com.epson.epsonnet.webapp.reports.standard.beans.StandardPrintReport;
import com.epson.epsonnet.webapp.reports.standard.beans.UserIdentifier;
import com.epson.epsonnet.webapp.user.beans.LoginBean;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Report Util class.
 *  
 */
public class ReportUtil {

    /**
     * Resource bundle reference.
     */
    static ResourceBundle bundle = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.reports.ReportGeneratorConfig");

    /**
     * Like bundle, this is loaded when the class initializes. A missing bundle makes class loading
     * fail, so every method here needs all six bundles present.
     */
    static ResourceBundle logBundle = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.reports.Reports");

    /**
     * Holds the printlog_item_<id> and scanlog_item_<id> labels used by the column header methods.
     */
    static ResourceBundle displaySettingBundle = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.user.usermanagement");

    /**
     * Bundle holding the display names of paper sizes
     */
    static ResourceBundle paperSizes = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.reports.PaperSizes");
    
    /**
     * Bundle holding the display names of paper types
     */
    static ResourceBundle paperTypes = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.reports.PaperTypes");
    
    /**
     * Holds the error code, location and level texts, including the -1 fallback entries used by
     * the alert lookups.
     */
    static ResourceBundle alertInfo = ResourceBundle
            .getBundle("com.epson.epsonnet.webapp.resources.reports.AlertInfoMap");

    /**
     * Logger for reporting purpose
     */
    private static Logger logger = Logger.getLogger(ReportUtil.class);

    /**
     * For getting the Header1 info on pdf File for Monthly/ Annual Log Reports. FOR ALL OTHER REPORT
     * TYPES, IT RETURNS NULL.
     * 
     * @param type
     *            int type of report
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values representing
     *      types of corresponding logs.
     * @return String[] of headers.
     */
    public static String[] getPDFReportHeader1(int type) {

        // Types 1 to 7 return an array; any other type returns null. For types 1 to 4 the 12 slots
        // line up with getPDFReportHeader2. Slots 0 and 1 are single columns, Header3 at slot 2
        // spans sub-columns 2-6, and Header4 at slot 7 spans 7-11. Empty strings fill the spanned
        // slots.
        String[] headerStringArray = null;

        if (type == EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE) {
            headerStringArray = new String[3];
            headerStringArray[0] = bundle
                    .getString("report.ConsumableInfo.pdf.Header1");
            headerStringArray[1] = bundle
                    .getString("report.ConsumableInfo.pdf.Header2");
            headerStringArray[2] = bundle
                    .getString("report.ConsumableInfo.pdf.Header3");
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header1");
            headerStringArray[1] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header2");
            headerStringArray[2] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header3");
            headerStringArray[3] = "";
            headerStringArray[4] = "";
            headerStringArray[5] = "";
            headerStringArray[6] = "";
            headerStringArray[7] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header4");
            headerStringArray[8] = "";
            headerStringArray[9] = "";
            headerStringArray[10] = "";
            headerStringArray[11] = "";
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header1");
            headerStringArray[1] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header2");
            headerStringArray[2] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header3");
            headerStringArray[3] = "";
            headerStringArray[4] = "";
            headerStringArray[5] = "";
            headerStringArray[6] = "";
            headerStringArray[7] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header4");
            headerStringArray[8] = "";
            headerStringArray[9] = "";
            headerStringArray[10] = "";
            headerStringArray[11] = "";
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header1");
            headerStringArray[1] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header2");
            headerStringArray[2] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header3");
            headerStringArray[3] = "";
            headerStringArray[4] = "";
            headerStringArray[5] = "";
            headerStringArray[6] = "";
            headerStringArray[7] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header4");
            headerStringArray[8] = "";
            headerStringArray[9] = "";
            headerStringArray[10] = "";
            headerStringArray[11] = "";
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header1");
            headerStringArray[1] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header2");
            headerStringArray[2] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header3");
            headerStringArray[3] = "";
            headerStringArray[4] = "";
            headerStringArray[5] = "";
            headerStringArray[6] = "";
            headerStringArray[7] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header4");
            headerStringArray[8] = "";
            headerStringArray[9] = "";
            headerStringArray[10] = "";
            headerStringArray[11] = "";
        }else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE){
            // Type 7 has 8 slots. The titles at 2 and 4 each cover a Header5/Header6 pair in row
            // 2, while slots 0, 1, 6 and 7 are single columns.
            headerStringArray = new String[8];
            headerStringArray[0] = bundle
                .getString("report.PrintLimitation.pdf.Header1");
            headerStringArray[1] = bundle
                .getString("report.PrintLimitation.pdf.Header2");
            headerStringArray[2] = bundle
                .getString("report.PrintLimitation.pdf.Header3");
            headerStringArray[3] = "";
            headerStringArray[4] = bundle
                .getString("report.PrintLimitation.pdf.Header4");                
            headerStringArray[5] = "";
            headerStringArray[6] = bundle
                .getString("report.PrintLimitation.pdf.Header7");
            headerStringArray[7] = bundle
                .getString("report.PrintLimitation.pdf.Header8");
        }else if (type == EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE) {
            // Types 5 and 6 have only this row; getPDFReportHeader2 returns null for them.
            headerStringArray = new String[6];
            headerStringArray[0] = bundle
                    .getString("report.FailureInformation.pdf.Header1");
            headerStringArray[1] = bundle
                    .getString("report.FailureInformation.pdf.Header2");
            headerStringArray[2] = bundle
                    .getString("report.FailureInformation.pdf.Header3");
            headerStringArray[3] = bundle
                    .getString("report.FailureInformation.pdf.Header4");
            headerStringArray[4] = bundle
                    .getString("report.FailureInformation.pdf.Header5");
            headerStringArray[5] = bundle
                    .getString("report.FailureInformation.pdf.Header6");

        }

        return headerStringArray;
    }

    /**
     * For getting the Header2 info on pdf File for Monthly/ Annual Log Reports. FOR ALL OTHER REPORT
     * TYPES, IT RETURNS NULL.
     * 
     * @param type
     *            int type of report
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values representing
     *      types of corresponding logs.
     * @return String[] of headers.
     */
    public static String[] getPDFReportHeader2(int type) {

        String[] headerStringArray = null;
        if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE) {
            headerStringArray = new String[12];
            // Slots 0 and 1 stay empty because the row 1 titles above them cover both rows. Slots
            // 2-6 and 7-11 repeat the same five sub-headers under the two group titles.
            headerStringArray[0] = "";
            headerStringArray[1] = "";
            headerStringArray[2] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header5");
            headerStringArray[3] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header6");
            headerStringArray[4] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header7");
            headerStringArray[5] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header8");
            headerStringArray[6] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header9");
            headerStringArray[7] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header5");
            headerStringArray[8] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header6");
            headerStringArray[9] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header7");
            headerStringArray[10] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header8");
            headerStringArray[11] = bundle
                    .getString("report.MonthlyPrintDevice.pdf.Header9");
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = "";
            headerStringArray[1] = "";
            headerStringArray[2] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header5");
            headerStringArray[3] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header6");
            headerStringArray[4] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header7");
            headerStringArray[5] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header8");
            headerStringArray[6] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header9");
            headerStringArray[7] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header5");
            headerStringArray[8] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header6");
            headerStringArray[9] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header7");
            headerStringArray[10] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header8");
            headerStringArray[11] = bundle
                    .getString("report.AnnualPrintDevice.pdf.Header9");
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = "";
            headerStringArray[1] = "";
            headerStringArray[2] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header5");
            headerStringArray[3] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header6");
            headerStringArray[4] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header7");
            headerStringArray[5] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header8");
            headerStringArray[6] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header9");
            headerStringArray[7] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header5");
            headerStringArray[8] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header6");
            headerStringArray[9] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header7");
            headerStringArray[10] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header8");
            headerStringArray[11] = bundle
                    .getString("report.MonthlyPrintUser.pdf.Header9");
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE) {
            headerStringArray = new String[12];
            headerStringArray[0] = "";
            headerStringArray[1] = "";
            headerStringArray[2] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header5");
            headerStringArray[3] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header6");
            headerStringArray[4] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header7");
            headerStringArray[5] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header8");
            headerStringArray[6] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header9");
            headerStringArray[7] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header5");
            headerStringArray[8] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header6");
            headerStringArray[9] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header7");
            headerStringArray[10] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header8");
            headerStringArray[11] = bundle
                    .getString("report.AnnualPrintUser.pdf.Header9");
        } else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE){
            headerStringArray = new String[8];
            headerStringArray[0] = "";
            headerStringArray[1] = "";
            headerStringArray[2] = bundle
                .getString("report.PrintLimitation.pdf.Header5");
            headerStringArray[3] = bundle
                .getString("report.PrintLimitation.pdf.Header6");                
            headerStringArray[4] = bundle
                .getString("report.PrintLimitation.pdf.Header5");                
            headerStringArray[5] = bundle
                .getString("report.PrintLimitation.pdf.Header6");
            headerStringArray[6] = "";
            headerStringArray[7] = "";
        }
        

        return headerStringArray;
    }

    /**
     * For getting the FileName of formatter used for creating report on pdf File for Monthly/
     * Annual Log Reports. FOR ALL OTHER REPORT TYPES, IT RETURNS NULL.
     * 
     * @param type
     *            int type of report
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values representing
     *      types of corresponding logs.
     * @return String that points to a FO file on filesystem relative to LMS_HOME.
     */
    public static String getFormatterFile(int type) {
        // Types 1 to 7 resolve a bundle path through LMSUtil.getAbsolutePath; other types return
        // null. Only type 6 uses a key containing ".pdf.", so the keys do not follow one pattern.
        String formatterFilePath = null;
        if (type == EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE) {
            formatterFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.ConsumableInfo.pdf.Formatter"));
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE) {
            formatterFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.AnnualPrintDevice.Formatter"));
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE) {
            formatterFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.MonthlyPrintUser.Formatter"));
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE) {
            formatterFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.AnnualPrintUser.Formatter"));
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE) {
            formatterFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.MonthlyPrintDevice.Formatter"));
        } else if (type == EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE) {
            formatterFilePath = LMSUtil
        .getAbsolutePath(bundle
                .getString("report.FailureInformation.Formatter"));
        } else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE){
            formatterFilePath = LMSUtil
                .getAbsolutePath(bundle
                        .getString("report.PrintLimitation.Formatter"));
        }

        return formatterFilePath;
    }

    /**
     * For getting the FileName of Resources used for creating report on pdf File for Monthly/
     * Annual Log Reports. FOR ALL OTHER REPORT TYPES, IT RETURNS NULL.
     * 
     * @param type
     *            int type of report
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values representing
     *      types of corresponding logs.
     * @return String that points to a resource file on filesystem relative to LMS_HOME.
     */
    public static String getResourceFile(int type) {
        // The type mapping and null result match getFormatterFile. Again only type 6 uses a
        // ".pdf." key.
        String resourceFilePath = null;
        if (type == EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE) {
            resourceFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.ConsumableInfo.pdf.Resource"));
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE) {
            resourceFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.AnnualPrintDevice.Resource"));
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE) {
            resourceFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.MonthlyPrintUser.Resource"));
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE) {
            resourceFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.AnnualPrintUser.Resource"));
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE) {
            resourceFilePath = LMSUtil
                    .getAbsolutePath(bundle
                            .getString("report.MonthlyPrintDevice.Resource"));
        } else if (type == EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE) {
            resourceFilePath = LMSUtil
        .getAbsolutePath(bundle
                .getString("report.FailureInformation.Resource"));
        } else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE){
            resourceFilePath = LMSUtil
                .getAbsolutePath(bundle
                        .getString("report.PrintLimitation.Resource"));
        }

        return resourceFilePath;
    }

    /**
     * For getting the column header names for CSV Reports.
     * 
     * @param type
     *            int type of report
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values.
     * @return String containing the column names in comma separated format.
     */
    public static String getCSVTableHeader1(int type) {
        // Each branch builds one comma-joined line ending in "\n". A type not listed leaves header
        // null, and the final toString() throws NullPointerException.
        StringBuffer header = null;

        if (type == EpsonnetReportConstants.CONSUMABLELOG_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.ConsumableLog.csv.Header0"))
                    .append(",").append(
                            bundle.getString("report.ConsumableLog.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.ConsumableLog.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.ConsumableLog.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.ConsumableLog.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.ConsumableLog.csv.Header5"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE){
            header = new StringBuffer(bundle
                    .getString("report.PrintLimitation.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header6"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header7"))
                    .append(",").append(
                            bundle.getString("report.PrintLimitation.csv.Header8"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.ConsumableInfo.csv.Header1")).append(
                    ",").append(
                    bundle.getString("report.ConsumableInfo.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.ConsumableInfo.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.ConsumableInfo.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.ConsumableInfo.csv.Header5"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.MonthlyPrintDevice.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header6"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header7"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header8"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header9"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header10"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header11"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintDevice.csv.Header12"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.MonthlyPrintUser.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header6"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header7"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header8"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header9"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header10"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header11"))
                    .append(",").append(
                            bundle.getString("report.MonthlyPrintUser.csv.Header12"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.AnnualPrintDevice.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header6"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header7"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header8"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header9"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header10"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header11"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintDevice.csv.Header12"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.AnnualPrintUser.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header6"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header7"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header8"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header9"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header10"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header11"))
                    .append(",").append(
                            bundle.getString("report.AnnualPrintUser.csv.Header12"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.ERRORLOG_FILETYPE) {
            header = new StringBuffer(bundle
                    .getString("report.ErrorLog.csv.Header0"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header2"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header3"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header6"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE) {
            // Type 5 reuses the error log headers 0, 1, 4, 5 and 6, leaving out 2 and 3.
            header = new StringBuffer(bundle
                    .getString("report.ErrorLog.csv.Header0"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header1"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header4"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header5"))
                    .append(",").append(
                            bundle.getString("report.ErrorLog.csv.Header6"))
                    .append("\n");
        } else if (type == EpsonnetReportConstants.SCANLOG_FILETYPE) {
            // Scan and print log headers come from the Reports bundle as one ready-joined line
            // rather than from per-column keys.
            header = new StringBuffer("");
            header.append(logBundle.getString("scanLog.CSV"));
            header.append("\n");
        } else if (type == EpsonnetReportConstants.PRINTLOG_FILETYPE) {
            header = new StringBuffer("");	
            header.append(logBundle.getString("printLog.CSV"));
            header.append("\n");
        }
        return header.toString();
    }

    /**
     * For getting the second column header line for CSV Reports.
     * 
     * @param type
     *            int type of report
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values.
     * @return an empty String.
     */
    public static String getCSVTableHeader2(int type) {
        StringBuffer header = new StringBuffer();

        return header.toString();
    }

    /**
     * Method used to format the date and time for Japan.
     * 
     * Used the date format MEDIUM.
     * 
     * @param date
     *            Date to be converted
     * @return Formatted date string
     */
    public static String getFormattedDate(Date date) {
        // get the default date format for Japan
    	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.JAPAN);
        
        //// use the java date formatting	
        String dateValue = df.format(date);

        // The text uses Locale.JAPAN's medium date and time pattern whatever the user's locale, in
        // the JVM's default time zone.
        return dateValue;
    }

    /**
     * Method to set the first header into the monthly print report per user.
     * 
     * @param uid
     *            User identifier shown in report
     * @return Header string
     */
    public static String getMonthlyPrintReport_User_FirstHeader(
            UserIdentifier uid) {

        // The month is passed as its display name from report.Month.<month>. A month without such
        // a key throws MissingResourceException, and the other year-and-month headers work the
        // same way.
        Object formatArray[] = { uid.getSelectedYear(),
                bundle.getString("report.Month."
                        + uid.getSelectedMonth()) };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.MonthlyPrintUser.PageHeader1"));

        return format.format(formatArray);
    }

    

    /**
     * Method to set the second header into the monthly print report per user.
     * 
     * @param uid
     *            User identifier shown in report
     * @return Header string
     */
    public static String getMonthlyPrintReport_User_SecondHeader(
            UserIdentifier uid) {

        Object formatArray[] = { uid.getUserName(), uid.getUserId() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.MonthlyPrintUser.PageHeader2"));

        return format.format(formatArray);
    }

    /**
     * Method to set the first header into the annual print report per user.
     * 
     * @param uid
     *            User identifier shown in report
     * @return Header string
     */
    public static String getAnnualPrintReport_User_FirstHeader(
            UserIdentifier uid) {

        Object formatArray[] = { uid.getSelectedYear() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.AnnualPrintUser.PageHeader1"));

        return format.format(formatArray);
    }

    /**
     * Method to set the second header into the annual print report per user.
     * 
     * @param uid
     *            User identifier shown in report
     * @return Header string
     */
    public static String getAnnualPrintReport_User_SecondHeader(
            UserIdentifier uid) {

        Object formatArray[] = { uid.getUserName(), uid.getUserId() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.AnnualPrintUser.PageHeader2"));

        return format.format(formatArray);
    }

    /**
     * Method to set the first header into the consumable report.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getConsumableReportFirstHeader(DeviceIdentifier did) {
        Object formatArray[] = { did.getSelectedYear(),
                bundle.getString("report.Month."
                        + did.getSelectedMonth()) };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.ConsumableInfo.PageHeader1"));
        return format.format(formatArray);
    }

    /**
     * Method to set the second header into the consumable report.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getConsumableReportSecondHeader(DeviceIdentifier did) {
        Object formatArray[] = { did.getModelName(), did.getIpAddress(),
                did.getDeviceGroup(), did.getDeviceType() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.ConsumableInfo.PageHeader2"));
        return format.format(formatArray);
    }

    /**
     * Method to set the first header into the monthly print report per device.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getMonthlyPrintReport_Device_FirstHeader(
            DeviceIdentifier did) {
        Object formatArray[] = { did.getSelectedYear(),
                bundle.getString("report.Month."
                        + did.getSelectedMonth()) };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.MonthlyPrintDevice.PageHeader1"));
        return format.format(formatArray);
    }

    /**
     * Method to set the second header into the monthly print report per device.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getMonthlyPrintReport_Device_SecondHeader(
            DeviceIdentifier did) {

        Object formatArray[] = { did.getModelName(), did.getIpAddress(),
                did.getDeviceGroup(), did.getDeviceType() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.MonthlyPrintDevice.PageHeader2"));
        return format.format(formatArray);
    }

    /**
     * Method to set the first header into the annual print report per device.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getAnnualPrintReport_Device_FirstHeader(
            DeviceIdentifier did) {

        Object formatArray[] = { did.getSelectedYear() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.AnnualPrintDevice.PageHeader1"));

        return format.format(formatArray);
    }

    /**
     * Method to set the second header into the annual print report per device.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getAnnualPrintReport_Device_SecondHeader(
            DeviceIdentifier did) {

        Object formatArray[] = { did.getModelName(), did.getIpAddress(),
                did.getDeviceGroup(), did.getDeviceType() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.AnnualPrintDevice.PageHeader2"));

        return format.format(formatArray);
    }

    /**
     * Method to set the first header into the error report.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getMonthlyErrorReportFirstHeader(
            DeviceIdentifier did) {

        Object formatArray[] = { did.getSelectedYear(),
                bundle.getString("report.Month."
                        + did.getSelectedMonth()) };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.FailureInformation.PageHeader1"));

        return format.format(formatArray);
    }

    /**
     * Method to set the second header into the error report.
     * 
     * @param did
     *            Device identifier shown in report
     * @return Header string
     */
    public static String getMonthlyErrorReportSecondHeader(
            DeviceIdentifier did) {

        Object formatArray[] = { did.getModelName(), did.getIpAddress(),
                did.getDeviceGroup(), did.getDeviceType() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.FailureInformation.PageHeader2"));

        return format.format(formatArray);
    }
    
    /**
     * Method to set the first header into the print limitation report.
     * 
     * @param uid
     *            User identifier shown in report
     * @return Header string
     */
    public static String getMonthlyPrintRestrictionReportFirstHeader(
            UserIdentifier uid) {

        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        fromDate.setTime(uid.getStartRepDate());
        toDate.setTime(uid.getEndRepDate());
        String fromMonth;
        // Calendar.MONTH is 0-based, so one is added. Month and day are padded to two digits.
        if( (fromDate.get(Calendar.MONTH)+1) < 10 ){
            fromMonth = "0"+(fromDate.get(Calendar.MONTH)+1);
        }else{
            fromMonth = (fromDate.get(Calendar.MONTH)+1)+"";        
        }
        String fromDay;
        if(fromDate.get(Calendar.DAY_OF_MONTH) < 10 ){
            fromDay = "0"+(fromDate.get(Calendar.DAY_OF_MONTH));
        }else{
            fromDay = fromDate.get(Calendar.DAY_OF_MONTH)+"";        
        }   
        String toMonth;
        if( (toDate.get(Calendar.MONTH)+1) < 10){
            toMonth = "0"+(toDate.get(Calendar.MONTH) + 1);
        }else{
            toMonth = (toDate.get(Calendar.MONTH) + 1)+"";        
        }
        String toDay;
        if(toDate.get(Calendar.DAY_OF_MONTH) < 10 ){
            toDay = "0"+(toDate.get(Calendar.DAY_OF_MONTH));
        }else{
            toDay = toDate.get(Calendar.DAY_OF_MONTH)+"";        
        }   
        // All six values are passed as Strings so MessageFormat prints them unchanged. An Integer
        // year would get a locale grouping separator.
        String formatArray[] = { fromDate.get(Calendar.YEAR)+"",
                                 fromMonth,
                                 fromDay,                                                                                       
                                 toDate.get(Calendar.YEAR)+"",
                                 toMonth,
                                 toDay
              };
        

        
        MessageFormat format = new MessageFormat(bundle
                .getString("report.PrintLimitation.PageHeader1"));

        return format.format(formatArray);
    }

    /**
     * Method to set the second header into the Print Limitation report.
     * 
     * @param uid
     *            User identifier shown in report
     * @return Header string
     */
    public static String getMonthlyPrintRestrictionReportSecondHeader(
            UserIdentifier uid) {

        Object formatArray[] = { uid.getUserName() };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.PrintLimitation.PageHeader2"));

        return format.format(formatArray);
    }

    /**
     * Returns the first header of the print log report.
     * 
     * @param printBean
     *            object
     * @return a fixed header string
     */
    public static String getPrintLogFirstHeader(PrintLogBean printBean) {

        return "Print log report demo header";
    }

    /**
     * Returns the second header of the print log report.
     * 
     * @param printBean
     *            object
     * @return a fixed header string
     */
    public static String getPrintLogSecondHeader(PrintLogBean printBean) {

        return "Print log report demo hreader";
    }

    /**
     * Returns the first header of the scan log report.
     * 
     * @param scanBean
     *            object
     * @return null
     */
    public static String getScanLogFirstHeader(ScanLogBean scanBean) {

        return null;
    }

    /**
     * Returns the second header of the scan log report.
     * 
     * @param scanBean
     *            object
     * @return null
     */
    public static String getScanLogSecondHeader(ScanLogBean scanBean) {

        return null;
    }

    /**
     * Coverts the PrintInfo into PrintInfo class which will be used to vendor print log
     * display and PDF/CSV file generation.
     * 
     * @param PrintLogs print logs extracted from LMS database
     * @return list of PrintInfoDisplay class. 
     **/ 
    public static List convertPrintLog(List printLogs){
        List printDisplayLogs = new ArrayList();
        // Column names follow the logged-in user's display settings for print logs (item type 0).
        // This needs a JSF request, because the user id is read through FacesContext.
        String[] columnNames = getPrintInfoLogFieldName(getDisplayItemSettings(getLoggedInUserId(), UserManagementConstants.PRINT_LOG_ITEM));
        Iterator iter = printLogs.iterator();
        while(iter.hasNext()){
            PrintInfoLog dbLog = (PrintInfoLog)iter.next();
            PrintLogDisplayRecordBean displayLog = new PrintLogDisplayRecordBean();
            // Value i goes into public field "column" + i of the display bean. The position in the
            // user's selection picks the field, not the item id. Example: selected items 5 and 2
            // put item 5's value in column0 and item 2's value in column1.
            for (int i = 0; i < columnNames.length; i++) {

                Class displayLogClass = (Class) displayLog.getClass();
                // If a field is missing or inaccessible, the error is only logged. That column
                // stays unset and the loop carries on with the next one.
                try {
                    String val = dbLog.get(columnNames[i]);
                    Field field = displayLogClass.getField("column" +i );
                    field.set(displayLog, val);
                } catch (NoSuchFieldException nsfEx) {
                    logger.error("Error to convert print log:" + nsfEx.getMessage());
                }
                catch (IllegalAccessException iaEx){
                    logger.error("Error to convert print log:" + iaEx.getMessage());
                }
            }
            // Every input log yields exactly one display record, even when some of its columns
            // failed to convert.
            printDisplayLogs.add(displayLog);
        }
        return printDisplayLogs;
    }
    
    /**
     * Coverts the ScanInfo into ScanInfo class which will be used to vendor scan log
     * display and PDF/CSV file generation.
     * 
     * @param ScanLogs scan logs extracted from LMS database
     * @return list of ScanInfoDispplay class. 
     **/ 
    public static List convertScanLog(List scanLogs){
        List scanDisplayLogs = new ArrayList();
        
        // This uses the same scheme as convertPrintLog, with item type 1 and field names from
        // report.scanUsageLog.<id>.
        String[] columnNames = getScanInfoLogFieldName(getDisplayItemSettings(getLoggedInUserId(), UserManagementConstants.SCAN_LOG_ITEM));
        Iterator iter = scanLogs.iterator();
        while(iter.hasNext()){
            ScanInfoLog dbLog = (ScanInfoLog)iter.next();
            ScanLogDisplayRecordBean displayLog = new ScanLogDisplayRecordBean();
            for (int i = 0; i < columnNames.length; i++) {

                Class displayLogClass = (Class) displayLog.getClass();
                try {
                    String val = dbLog.get(columnNames[i]);
                    Field field = displayLogClass.getField("column" +i );
                    field.set(displayLog, val);
                } catch (NoSuchFieldException nsfEx) {
                    logger.error("No such field exists in scan log " + nsfEx);
                }
                catch (IllegalAccessException iaEx){
                    logger.error("Illegal argument in scan log " + iaEx);
                }
            }
            scanDisplayLogs.add(displayLog);
        }
        return scanDisplayLogs;
    }
    
    /**
     * Returns the list of print log header names which are shown in the UI.
     * 
     * @return List of header names defined in usermanagement.properties file 
     * according to user selection.
     */
    public static List getPrintLogColumnHeader(){
        
        int[] columnHeaderArrayIndex;
        // Labels come from the same per-user settings, in the same order, as convertPrintLog, so
        // label i belongs to field columni. An id without a printlog_item_ key throws
        // MissingResourceException.
        columnHeaderArrayIndex = getDisplayItemSettings(getLoggedInUserId(), UserManagementConstants.PRINT_LOG_ITEM);
        List header = new ArrayList();
        
        for( int i = 0; i < columnHeaderArrayIndex.length; i++){
            String key = "printlog_item_"+columnHeaderArrayIndex[i];
            String value = displaySettingBundle.getString(key);
            header.add(value);
        }
        return header;    
    }
    
    /**
     * Returns the list of scan log header names which are shown in the UI.
     * 
     * @return List of header names defined in usermanagement.properties file 
     * according to user selection.
     */
    public static List getScanLogColumnHeader(){
        
        int[] columnHeaderArrayIndex;
        // Labels are in the same order as the fields filled by convertScanLog. An id without a
        // scanlog_item_ key throws MissingResourceException.
        columnHeaderArrayIndex = getDisplayItemSettings(getLoggedInUserId(), UserManagementConstants.SCAN_LOG_ITEM);
        
        List header = new ArrayList();
        
        for( int i = 0; i < columnHeaderArrayIndex.length; i++){
            String key = "scanlog_item_"+columnHeaderArrayIndex[i];
            String value = displaySettingBundle.getString(key);
            header.add(value);
        }
        return header;    
    }
    
    /**
     * Get the report period for monthly reports based on the closing day.
     *
     * @param month
     *            Selected Month for which data is to be displayed.
     * @param year
     *            Selected Year for which data is to be displayed.
     * @param from
     *            Calendar receiving the start of the period.
     * @param to
     *            Calendar receiving the end of the period.
     */
    public static void getMonthlyReportPeriod(int month, int year, Calendar from, Calendar to) {
        ReportManager rm = new ReportManager();

        int cutoffDay = 0;

        // Nos of days in Jan, Feb, Mar etc..
        final int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        try {
            ClosingSettingsBean closingSettings = rm.getClosingSettings();
            cutoffDay = closingSettings.getClosingDay();         
        } catch (EpsonnetAppException appEx) {
            // If the closing settings cannot be read, the closing day is 31. Through the day
            // adjustments below, this turns the period into a whole calendar month.
            cutoffDay = EpsonnetReportConstants.DEFAULT_CLOSING_DAY;
        }

        // Both months are Calendar indexes (0 = January), taken as month - 2 and month - 1. The
        // period therefore starts the day after the closing day of one month and ends on the
        // closing day of the next. Example: argument 5 with closing day 20 gives from = index 3,
        // day 21 and to = index 4, day 20.
        int fromMonth = month - 2;
        int toMonth = month - 1;
        int fromDay = cutoffDay + 1;
        int toDay = cutoffDay;
        int fromYear = year;
        int toYear = year;
        
        // Change the months and year if month is Jan or month is Dec.
        if (fromMonth < 0) {
            // An argument of 1 puts fromMonth at -1. It wraps to December (11) of the previous
            // year, while the end of the period stays in the given year.
            fromMonth = 11;
            fromYear--;
        }
        if (toMonth > 12) {
            toMonth = 0;
        }
        // If days given from month doesn't contain days which are needed. change the month and set first day.
        if (days[fromMonth] < cutoffDay + 1) {
            // Sometimes the start month has no day after the closing day, such as closing day 31,
            // or 30 in a 30-day month. The period then starts on day 1 of the following month.
            // Example: closing day 31 and argument 5 give from = index 4, day 1 and to = index 4,
            // day 31.
            fromDay = 1;
            fromMonth++;
        }
        // If days given in the last date is less than cutoffday. set to end day of that month.
        if (days[toMonth] < cutoffDay) {
            // A closing day past the end month's length is lowered to that month's last day from
            // the fixed table. Example: closing day 30 with end month index 1 gives day 28. The
            // table counts February as 28 days in every year.
            toDay = days[toMonth];
        }

        // Only year, month and day are set here. Hour, minute, second and millisecond keep
        // whatever the passed Calendars already held.
        from.set(fromYear, fromMonth, fromDay);
        to.set(toYear, toMonth, toDay);
    }

    /**
     * Get the report period for Annual reports based on the closing settings.
     *
     * The To date is set to the closing day at 23:59:59 and the From date
     * to the day after the same date one year earlier.
     */
    public static void getYearlyReportPeriod(int year, Calendar from, Calendar to) {
        ReportManager rm = new ReportManager();
        
        int cutoffDay = 0;
        int cutoffMonth = 0;

        // Nos of days in Jan, Feb, Mar etc..
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        try {
            ClosingSettingsBean closingSettings = rm.getClosingSettings();
            cutoffDay = closingSettings.getClosingDay();         
            cutoffMonth = closingSettings.getClosingMonth();         
        } catch (EpsonnetAppException appEx) {
            cutoffDay = EpsonnetReportConstants.DEFAULT_CLOSING_DAY;
            // The fallback is closing month 11 with day 31, which the length check below lowers to
            // day 30.
            cutoffMonth = 11;          
        }
        
        
        // Limit the cutoff day to the number of days of the closing month.
        if (cutoffDay > days[cutoffMonth-1]) {
            // cutoffMonth is taken as 1 to 12, hence the minus one when indexing the table and
            // when setting the Calendar month. A closing day beyond the month's length is lowered
            // to its last day.
            cutoffDay = days[cutoffMonth-1];
        }
        
        String cutoffFlag = EpsonnetAppUtil
            .getResourceString(EpsonnetAppConstants.RP_RES,
                    "reports.annual.cutOffFlag");
        // A flag value of "2" moves the whole period one year forward, so it ends in the year
        // after the selected one.
        if (cutoffFlag.equals("2")) {
            year++;
        }
        // The period ends on the closing day at 23:59:59. Example: closing month 3 and day 31 end
        // it at month index 2, day 31, 23:59:59.
        to.set(year, cutoffMonth-1, cutoffDay, 23, 59, 59);       
        
        // The start is derived from the end: one year back, plus one day, at 00:00:00. This keeps
        // the span at exactly one year. Continuing the example, it starts at month index 3, day 1
        // of the previous year.
        from.setTime(to.getTime());
        from.add(Calendar.YEAR, -1);  
        from.add(Calendar.DATE, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0); 
        from.set(Calendar.SECOND, 0);
    }
    
    /**
     * This method returns the last year for which the log report data is available.
     * 
     * @param fileType int representation of the type of log.
     * @see com.epson.epsonnet.lms.logging.corporate.javabeans.LogQueryTO for int values representing
     *      types of corresponding logs.
     * @return int representing the year.
     */
    public static int getLastYear(int fileType) throws EpsonnetAppException {
        String log = null;
        int lastYear = 0;

        // Log.properties is read from disk on every call. An unreadable file becomes
        // EpsonnetAppException RT138.
        Properties prop = getLogSettings();

        // Only log types 34 (print), 37 (error), 36 (consumable) and 35 (scan) are mapped. For any
        // other type, or a missing key, log stays null and the tokenizer below throws
        // NullPointerException.
        if (fileType == EpsonnetReportConstants.PRINTLOG_FILETYPE){
            log = prop.getProperty("PRINT_LOG");
            
        }else if (fileType == EpsonnetReportConstants.ERRORLOG_FILETYPE){
            log = prop.getProperty("ERROR_LOG");
            
        }else if (fileType == EpsonnetReportConstants.CONSUMABLELOG_FILETYPE){
            log = prop.getProperty("CONSUMABLE_LOG");
            
        }else if (fileType == EpsonnetReportConstants.SCANLOG_FILETYPE){
            log = prop.getProperty("SCAN_LOG");
            
        }
        
        // The value is split on "/", and the first trimmed token of exactly four characters
        // becomes the year. If no token has four characters, the result is 0. A four-character
        // token that is not numeric throws NumberFormatException.
        StringTokenizer tokenizer = new StringTokenizer(log,"/");

        String tempStr="";
        while(tokenizer.hasMoreTokens()){
            tempStr = tokenizer.nextToken().trim();
            
            if (tempStr.length() == 4){
                lastYear = Integer.parseInt(tempStr);
                break;
            }
        }

        return lastYear;
    }

    /**
     * This method returns the time limit for which the log report data is available.
     * 
     * @return int representing the year.
     */
    public static int getYearLimit() throws EpsonnetAppException {
        Properties prop = getLogSettings();
        // LIMIT_YEARS defaults to 0 when absent. A non-numeric value throws
        // NumberFormatException, which is not wrapped.
        return Integer.parseInt(prop.getProperty("LIMIT_YEARS", "0"));
    }

    /**
     * Reads data/reports/Log.properties at the path LMSUtil resolves. An unreadable file becomes
     * EpsonnetAppException RT138.
     */
    private static Properties getLogSettings() throws EpsonnetAppException {
        Properties prop = new Properties();
        try {
            InputStream in = new FileInputStream(LMSUtil
                    .getAbsolutePath("data/reports/Log.properties"));
            try {
                prop.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            logger.error("Error occured while getting the Log settings "
                    + e.getMessage());
            throw new EpsonnetAppException("RT138", e);
        }
        return prop;
    }
    
    /**
     * This method returns the maximum limit of data rows report can produce.
     * 
     * @param fileType integer representation of report type.
     * @return int maximum number of data rows, -1 implies there is no maximum limit.
     */
    public static int getCSVMaxDataLimit(int fileType) {
        int maxDataLimit = 0;
        
        try {
            // The limit comes from report.CSVReport.maxdatalimt.<fileType>, and the key spelling
            // must match the bundle exactly. A missing key or a non-integer value gives -1,
            // meaning no limit.
            maxDataLimit= (new Integer(bundle.getString("report.CSVReport.maxdatalimt." + fileType))).intValue();
        } catch (NumberFormatException e) {
            maxDataLimit = -1;  //When exceution fails, we simply return -1 which implies there is no limit on the number of data rows.
        } catch (MissingResourceException ex) {
            maxDataLimit = -1;
        }
    
        return maxDataLimit;
    }
    
    /**
     * This method returns the maximum limit of data rows report can produce.
     * 
     * @param fileType integer representation of report type.
     * @return int maximum number of data rows, -1 implies there is no maximum limit.
     */    
    public static int getPDFMaxDataLimit(int fileType) {
        int maxDataLimit = 0;

        try {
            // The limit comes from report.PDFReport.maxdatalimt.<fileType>, with the same -1
            // result for a missing or non-integer entry.
            maxDataLimit= (new Integer(bundle.getString("report.PDFReport.maxdatalimt." + fileType))).intValue();
        } catch (NumberFormatException e) {
            maxDataLimit = -1;  //When exceution fails, we simply return -1 which implies there is no limit on the number of data rows.
        } catch (MissingResourceException ex) {
            maxDataLimit = -1;
        }

        return maxDataLimit;
    }
    
    /**
     * Retrieves the column name from resource bundles for consumable log.
     * 
     * @param columnId the col name as in the database values.
     * @return columnName the user understandable column name.
     */
    public static String getConsumableLogSortColumnName(String columnId){
       return logBundle.getString("report.consumableLog." + columnId);
    }
    
    /**
     * Retrieves the column name from resource bundles for print log.
     * 
     * @param columnId the col name as in the database values.
     * @return columnName the user understandable column name.
     */
    public static String getPrintLogSortColumnName(String columnId){
        return logBundle.getString("report.printLog." + columnId);
    }
    
    /**
     * Retrieves the column name from resource bundles for error log.
     * 
     * @param columnId the col name as in the database values.
     * @return columnName the user understandable column name.
     */
    public static String getErrorLogSortColumnName(String columnId){
        return logBundle.getString("report.errorLog." + columnId);
    }
    
    /**
     * Retrieves the number of rows that must be presented in log report
     * page.
     * 
     * @param fileType integer value of the report type. 
     * @return always 0.
     */
    public static int getRowsPerPage(int fileType) {
        return 0;
    }
    

    /**
     * This method returns the field name of PrintInfoLog to be used in PrintLogRecordBean.
     * 
     * @param displaySettings selected print log settings by logged in user.
     * @return the field names of PrintInfoLog
     */
    private static String[] getPrintInfoLogFieldName(int[] displaySettings) {
        // Each selected item id maps to the field name stored under report.printInfoLog.<id>. The
        // output keeps the input order and length.
        String[] printInfoLogFieldName = new String[displaySettings.length];
        for (int i = 0; i < displaySettings.length; i++){
            printInfoLogFieldName[i] = logBundle.getString("report.printInfoLog." + displaySettings[i]); 
        }
        return printInfoLogFieldName;
    }
    
    /**
     * This method returns the field name of ScanInfoLog to be used in ScanLogRecordBean.
     * 
     * @param displaySettings selected scan log settings by logged in user.
     * @return the field names of ScanInfoLog
     */
    private static String[] getScanInfoLogFieldName(int[] displaySettings) {
        // Each selected item id maps to the field name under report.scanUsageLog.<id>, keeping
        // order and length.
        String[] scanInfoLogFieldName = new String[displaySettings.length];
        for (int i = 0; i < displaySettings.length; i++){
            scanInfoLogFieldName[i] = logBundle.getString("report.scanUsageLog." + displaySettings[i]); 
        }
        return scanInfoLogFieldName;
    }
    
    /**
     * This method returns the list of selected items by user which are to be 
     * shown in the UI/PDF/CSV for given log type.
     * < type ENUM >
     * 0 - PRINT LOG
     * 1 - SCAN LOG
     * 
     * @param userId logged in user.
     * @param itemType 0 for Print Log, 1 for Scan Log. 
     * @return array of selected item 
     */
    private static int[] getDisplayItemSettings(String userId, int itemType){
        
        int[] displayItemSettings = null;

        Integer[] displaySettings = EpsonnetAppUtil.getDisplayedHeaderColumns(userId, itemType);
        
        // The result has the same length and order as the Integer array returned for this user and
        // item type.
        displayItemSettings = new int[displaySettings.length];
        
        for (int i = 0; i < displayItemSettings.length; i++){
            displayItemSettings[i] = displaySettings[i].intValue();
        }
        return displayItemSettings;
    }
    
    /**
     * This method returns the user id of the logged in user.
     * 
     * @return user id
     */
    private static String getLoggedInUserId(){
        // Outside a JSF request, getCurrentInstance() returns null. The user id comes from the
        // loginBean resolved in the current context.
        FacesContext context = FacesContext.getCurrentInstance();
        LoginBean bean = (LoginBean)context.getApplication().getVariableResolver().resolveVariable(context, "loginBean");
        return bean.getUserId();
    }
    
    /**
     * Method to trim the time part from the date argument passed.
     * @param date the time of day is set to 00:00:00
     * @return calendar object with time set only to start of day.
     */
    public static Calendar trimTime(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        Calendar trimmedCalendar = Calendar.getInstance();
        // This builds a new Calendar from the date's year, month and day, with hour, minute and
        // second set to 0, in the default time zone.
        trimmedCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 
                calendar.get(Calendar.DATE), 0,0,0);
        return trimmedCalendar;
    }
    
    /**
     * Method to get the total number of items in all lists held by the map.
     * 
     * @param map The data map.
     * @return The size.
     */
    public static int getDataSize(Map map) {
        
        Set keySet = map.keySet();
        Iterator iterator = keySet.iterator();
        
        int size = 0;
        
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object data = map.get(key);
            // Only List values count, and their sizes are added. Other values and nulls are
            // ignored, so an empty map gives 0.
            if ( data instanceof List) {
                List dataList = (List)data;
                size += dataList.size();
            }
        }
        
        return size;
    }
    
    /**
     * Prepare the data for pagination.
     * 
     * @param data StandardPrintReport list.
     * @param category Report category.
     * @param month Monthly select month.
     * @param year Annual select year.
     * @return list.      
     * @throws EpsonnetAppException 
     */
    public static List prepareStandardPrintReport(List data, int category, int month, int year) throws EpsonnetAppException {

        List dataList = new ArrayList();
        ListIterator iterator = data.listIterator();

        ReportManager manager = new ReportManager();
        // Here a failure to read the closing settings propagates as EpsonnetAppException. The
        // period helpers called below fall back to defaults on the same failure instead.
        ClosingSettingsBean closingBean = manager.getClosingSettings();
        int closingMonth = closingBean.getClosingMonth();
        int closingDay = closingBean.getClosingDay();
        
        StandardPrintReport report  = null;
        StandardPrintReport blankReport  = null;
        
        HashMap map = new HashMap(); 

        Calendar fromCal = Calendar.getInstance();
        Calendar toCal = Calendar.getInstance();
        
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

        // Annual categories (3, 4) key the rows by month; the other categories key them by day. A
        // later row with the same key replaces an earlier one in the map.
        if( category == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE || category == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE){
            // Changes the input data as month<->data. 
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof StandardPrintReport) {
                 report = (StandardPrintReport) obj;
                }  
                map.put(new Integer(report.getMonth()), report);  
            }    
        } else {
            // Changes the input data as day<->data. 
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if (obj instanceof StandardPrintReport) {
                 report = (StandardPrintReport) obj;
                }  
                map.put(new Integer(report.getDay()), report);  
            } 
        }
          
        
        if (category == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE || category == EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE) {
            // Only 12months, from the closing month is retrieved.
            getYearlyReportPeriod(year, fromCal, toCal);
            int startMonth = fromCal.get(Calendar.MONTH); 
            
            Calendar target = Calendar.getInstance();
            // This produces twelve rows in period order. Each key is the 1-based month of the day
            // before fromCal + (i + 1) months, which is the month in which that slice of the
            // period ends. Example: a start at month index 3, day 21 gives keys 5, 6 ... 12, 1 ...
            // 4. A start at day 1 gives keys 4 ... 12, 1 ... 3.
            for( int i = 0; i < 12; i++ ){
                target.setTime(fromCal.getTime());
                target.add(Calendar.MONTH, i+1);
                target.add(Calendar.DATE, -1);
                int targetMonth = target.get(Calendar.MONTH)+1;
                if (map.containsKey(new Integer(targetMonth))) {
                    dataList.add(map.get(new Integer(targetMonth)));
                } else {
                    // Months with no data still get a row holding only the month number, so this
                    // branch always yields twelve entries.
                    blankReport = new StandardPrintReport();
                    blankReport.setMonth(targetMonth);
                    dataList.add(blankReport);
                }
            }
            
        } else if (category == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE || category == EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE){
            // Check the next month because, it has to retrieve from closing day.
            getMonthlyReportPeriod(month+1, year, fromCal, toCal);
            // month + 1 was passed above because getMonthlyReportPeriod subtracts one for the end
            // month and two for the start month. The period therefore ends in Calendar month index
            // month.
            int startDay = fromCal.get(Calendar.DATE);
            
            int startMonth = fromCal.get(Calendar.MONTH); 
            int endMonth = toCal.get(Calendar.MONTH);
            int endDay = toCal.get(Calendar.DATE);

            int now = 0;
            
            // January's get Month returned 0
            if(startMonth >= 11){
               startMonth = -1;
            }
            // The loop walks day numbers from the start day up to, but not including, the end day.
            // It wraps to 1 after the start month's length. Example: start day 21 and end day 20
            // in a 30-day start month give rows for days 21..30 and 1..19 here, then 20 below. If
            // the start and end day are equal, the loop adds nothing and only the final row is
            // produced.
            while(( startMonth <= endMonth) && (startDay != endDay)){
                if (map.containsKey(new Integer(startDay))) {
                     dataList.add(map.get(new Integer(startDay)));
                } else {
                     blankReport = new StandardPrintReport();
                     blankReport.setDay(startDay);
                     dataList.add(blankReport);
                }
                
                startDay++;
                now++;
                if(now == 31){
                    startMonth++;
                    now = 0;
                }
                
                // Wrapping uses the start month's length from the fixed table, so a February start
                // wraps after day 28.
                if(startDay > days[fromCal.get(Calendar.MONTH)]){
                    startDay = 1;
                }
                
            }
            
            // This adds the end day, which the loop condition excludes. Blank rows carry only
            // their day number.
            if(map.containsKey(new Integer(startDay))){
                dataList.add(map.get(new Integer(startDay)));    
            } else {
                  blankReport = new StandardPrintReport();
                  blankReport.setDay(startDay);
                  dataList.add(blankReport);    
            }
        }

        return dataList;
    }

    /**
     * Method to map the status of paper type with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getPaperType(String paperType) {
        String retVal = null;
        try {
            retVal = paperTypes.getString(paperType);
        } catch (MissingResourceException e) {
            // Unknown paper types are shown through the report.papertype.unknown pattern, with the
            // raw value as {0}.
            MessageFormat format = new MessageFormat(bundle.getString("report.papertype.unknown"));
            retVal = format.format(new Object [] {paperType});
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }

    /**
     * Method to map the status of paper size with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getPaperSize(String paperSize) {
        String retVal = null;
        try {
            retVal = paperSizes.getString(paperSize);
        } catch (MissingResourceException e) {
            MessageFormat format = new MessageFormat(bundle.getString("report.papersize.unknown"));
            retVal = format.format(new Object[] {paperSize});
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
        
    }

    /**
     * Method to map the status of color type with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getColorType(int color) {
        String retVal = null;
        try {
            retVal = bundle.getString("report.ColorCode." + color);
        } catch (MissingResourceException e) {
            // Color, duplex and resolution codes fall back the same way, to the pattern under
            // their -1 key filled with the raw value.
            MessageFormat format = new MessageFormat(bundle.getString("report.ColorCode.-1"));
            retVal = format.format(new Object[] {color + ""});
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }

    /**
     * Method to map the status of color type with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getDeviceColorType(String color) {
        String retVal = null;
        try {
            retVal = bundle.getString("report.ColorCode." + color);
        } catch (MissingResourceException e) {
            // Unlike getColorType, an unknown color here gives a single space.
            retVal = " ";
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }
    
    /**
     * Method to map the status of print type with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getPrintType(int simplex) {
        String retVal = null;
        try {
            retVal = bundle.getString("report.SingleDuplexCode." + simplex);
        } catch (MissingResourceException e) {
            MessageFormat format = new MessageFormat(bundle.getString("report.SingleDuplexCode.-1"));
            retVal = format.format(new Object[] {simplex + ""});
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }

    /**
     * Method to map the status of print orientation with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getPrintOrientation(int orientation) {
        String retVal = null;
        try {
            retVal = bundle.getString("report.OrientationCode." + orientation);
        } catch (MissingResourceException e) {
            // Here the -1 entry is used as plain text, not as a pattern. If it is missing too,
            // MissingResourceException propagates.
            retVal = bundle.getString("report.OrientationCode.-1");
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }
    
    /**
     * Method to map the print resolution with its corresponding name that needs to be 
     * displayed on the pdf
     * 
     * @return String
     */
    public static String getPrintAccuracy(String accuracy) {
        String retVal = null;
        try {
            retVal = bundle.getString("report.ResoultionCode." + accuracy);
        } catch (MissingResourceException e) {
            MessageFormat format = new MessageFormat(bundle.getString("report.ResoultionCode.-1"));
            retVal = format.format(new Object[] {accuracy});
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }
    
    /**
     * Builds an hour range such as 9 → "9:00<separator>10:00". Hours are not padded, and 23 gives
     * "23:00<separator>24:00".
     */
    public static String getTimeSlotString(int time) {
        String retVal = time + ":00" + logBundle.getString("report.period.separator") + (time+1) + ":00" ;
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }
    
    /**
     * A null port gives a single space. A value without a comma, or with the comma first, comes
     * back unchanged.
     */
    public static String getTrimmedPort(String port) {
        if(port == null){
            return " "; 
        } else {
            int commaSep = port.indexOf(",");
            if( commaSep > 0 ){
                return port.substring(0, commaSep);
            } else {
                return port;
            }
        }
    }
    
    /**
     * Returns the MessageFormat of the report file name to be persisted in filesystem.
     * 
     * @return the MessageFormat of the CSV report file name 
     */
    public static MessageFormat getCSVReportFileName(){
        return new MessageFormat(bundle.getString("report.Standard.csv.filename"));
    }
    /**
     * Returns the MessageFormat of the report file name to be persisted in filesystem.
     * 
     * @return the MessageFormat of the PDF report file name 
     */
    public static MessageFormat getPDFReportFileName(){
        return new MessageFormat(bundle.getString("report.Standard.pdf.filename"));
    }
    
    /**
     * Converts the integer value of report category to the resource property file values.
     * 
     * @return the string of report category 
     */
    public static String getReportName(int reportCategory) {
        String reportName = null;
        // Categories 1 to 7 map to file-name entries; any other category gives an empty string.
        switch (reportCategory) {
            case EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE:
                reportName = bundle.getString("report.MonthlyPrintReport.filename.device");
                break;
            case EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE:
                reportName = bundle.getString("report.MonthlyPrintReport.filename.user");
                break;
            case EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE:
                reportName = bundle.getString("report.AnnualPrintReport.filename.device");
                break;
            case EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE:
                reportName = bundle.getString("report.AnnualPrintReport.filename.user");
                break;
            case EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE:
                reportName = bundle.getString("report.FailureInfo.filename");
                break;
            case EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE:
                reportName = bundle.getString("report.ConsumableInfo.filename");
                break;
            case EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE:
                reportName = bundle.getString("report.PrintLimit.filename");                
                break;
            default:
                reportName = "";
                break;
        }
        return reportName;
    }
    /**
     * @param timeStamp non-null string representing 'date time' sepeated with space.
     * @return string returns the date and time in a string array
     */
    public static String[] getDateAndTime(String timeStamp){
        String[] dateAndTime = new String[2];
        
        // Dashes become slashes, and the text is split on single spaces, so "a-b c" gives {"a/b",
        // "c"}. Input without a space gives a one-element array, and repeated spaces produce empty
        // elements.
        dateAndTime = timeStamp.trim().replace('-','/').split(" ");
      
        return dateAndTime;
    }
    
    /**
     * Returns all the group name from the reports property bundle.
     * 
     * @return A String value containing 'All group names' readed from property bundle.
     */
    public static String getAllGroupName() {
        return bundle.getString("report.Title.allGroupName");
    }
    
    /**
     * Returs a string seperated by comma of all the device group names to which this device belongs to.
     * @param deviceId the unique id to which the group association is made.
     * @return A concatenated String value containing all the device group names having 
     *   deviceId as target, "" if not found.
     */
    public static String getAllDeviceGroupNames(int deviceId) {
        GroupManager grpManager = GroupManager.getInstance();
        
        try {
            // Groups are looked up by the device id as a string plus the Device class name. Names
            // are joined with ", " in list order. No groups, a null list or a GroupException all
            // give "".
            List groups = grpManager.getGroupByElementId(deviceId + "", Device.class.getName());
            
            if(groups != null && groups.size() > 0) {
                String groupNames = "";
                
                for(int i = 0; i < groups.size(); i++) {
                    Group group = (Group) groups.get(i);
                    groupNames += group.getName();
                    
                    if(i != groups.size() - 1) {
                        groupNames += ", ";
                    }
                }
                
                return groupNames;
            }
            return "";
        } catch(GroupException grpEx) {
            logger.error("Error Occurred while obtaining Device Groups for device " + deviceId, grpEx);
            return "";
        }
    }
    
    /**
     * Returns a string value associated with the given deviceType from property bundle.
     * @param type integer value of type of device.
     * @return string representing the device type in user readable format.
     */
    public static String getDeviceType(int type) {
        String retVal = null;
        try {
            retVal = bundle.getString("report.Title.deviceType_" + type);
        } catch (MissingResourceException e) {
            // An unknown type uses the report.Title.deviceType_1 entry as a pattern, with the type
            // number as {0}.
            MessageFormat format = new MessageFormat(bundle.getString("report.Title.deviceType_1"));
            retVal = format.format(new Object [] {type+""});
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }
    
    /**
     * Returns the filename of log report file.
     * 
     * @param category the category of log report.
     * @param param the parameters used to generate the filename such as device name, start date and end date in correct order.
     * @return String filename combined with the given parameters.
     */
    public static String getLogFileName(int category, Object [] param){
        // Each category has its own pattern key. param must follow the order of the pattern's
        // placeholders. A category without a pattern throws MissingResourceException.
        MessageFormat formatter = new MessageFormat(bundle.getString("report.Log.csv.fileName_" + category));

        return formatter.format(param);
    }
    
    /**
     * Retrieves the start and end date based on log report category 
     * 
     * @param bean Bean use to display report 
     * @param category only use this select which bean should be use
     * @return String[] return array of string with index 0 as start date and 1 end date
     **/
    public static String[] getStartAndEndDate(Object bean, int category){
       
        StringBuffer startDate = new StringBuffer();
        StringBuffer endDate = new StringBuffer();
        String[] startEndDate = new String[2];
        // Only categories 34 to 37 are handled; any other leaves both entries null. The bean is
        // cast to the type the category names, so a mismatch throws ClassCastException. Each date
        // is year, separator, two-digit month, separator, two-digit day.
        switch(category){
            case EpsonnetReportConstants.PRINTLOG_FILETYPE:
                PrintLogBean printLog = (PrintLogBean)bean;
                startDate.append(printLog.getFromSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((printLog.getFromSelectedMonth()<10 ? "0" + printLog.getFromSelectedMonth() : printLog.getFromSelectedMonth())).append(bundle.getString("report.Title.dateSeparator")) 
                .append ((printLog.getFromSelectedDay()<10 ? "0" + printLog.getFromSelectedDay() : printLog.getFromSelectedDay() ));
                endDate.append(printLog.getToSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((printLog.getToSelectedMonth()<10 ? "0" + printLog.getToSelectedMonth() : printLog.getToSelectedMonth())).append(bundle.getString("report.Title.dateSeparator"))
                .append((printLog.getToSelectedDay()<10 ? "0" +  printLog.getToSelectedDay() : printLog.getToSelectedDay()));
                startEndDate[0] = startDate.toString();
                startEndDate[1] = endDate.toString();
                break;
                
            case EpsonnetReportConstants.SCANLOG_FILETYPE:
                ScanLogBean scanLog = (ScanLogBean)bean;
                startDate.append(scanLog.getFromSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((scanLog.getFromSelectedMonth()<10 ? "0" + scanLog.getFromSelectedMonth() : scanLog.getFromSelectedMonth())).append(bundle.getString("report.Title.dateSeparator")) 
                .append (scanLog.getFromSelectedDay()<10 ? "0" + scanLog.getFromSelectedDay() : scanLog.getFromSelectedDay() );
                endDate.append(scanLog.getToSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((scanLog.getToSelectedMonth()<10 ? "0" + scanLog.getToSelectedMonth() : scanLog.getToSelectedMonth())).append(bundle.getString("report.Title.dateSeparator"))
                .append((scanLog.getToSelectedDay()<10 ? "0" +  scanLog.getToSelectedDay() : scanLog.getToSelectedDay()));
                startEndDate[0] = startDate.toString();
                startEndDate[1] = endDate.toString();
                break;
                
            case EpsonnetReportConstants.CONSUMABLELOG_FILETYPE:
                ConsumableLogBean consumableLog = (ConsumableLogBean)bean;
                startEndDate = new String[2];
                startDate.append(consumableLog.getFromSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((consumableLog.getFromSelectedMonth()<10 ? "0" + consumableLog.getFromSelectedMonth() : consumableLog.getFromSelectedMonth())).append(bundle.getString("report.Title.dateSeparator")) 
                .append ((consumableLog.getFromSelectedDay()<10 ? "0" + consumableLog.getFromSelectedDay() : consumableLog.getFromSelectedDay() ));
                endDate.append(consumableLog.getToSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((consumableLog.getToSelectedMonth()<10 ? "0" + consumableLog.getToSelectedMonth() : consumableLog.getToSelectedMonth())).append(bundle.getString("report.Title.dateSeparator"))
                .append((consumableLog.getToSelectedDay()<10 ? "0" +  consumableLog.getToSelectedDay() : consumableLog.getToSelectedDay()));
                startEndDate[0] = startDate.toString();
                startEndDate[1] = endDate.toString();
                break;
                
            case EpsonnetReportConstants.ERRORLOG_FILETYPE:
                ErrorLogBean errorLog = (ErrorLogBean)bean;
                startEndDate = new String[2];
                startDate.append(errorLog.getFromSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((errorLog.getFromSelectedMonth()<10 ? "0" + errorLog.getFromSelectedMonth() : errorLog.getFromSelectedMonth())).append(bundle.getString("report.Title.dateSeparator")) 
                .append ((errorLog.getFromSelectedDay()<10 ? "0" + errorLog.getFromSelectedDay() : errorLog.getFromSelectedDay() ));
                endDate.append(errorLog.getToSelectedYear()).append(bundle.getString("report.Title.dateSeparator"))
                .append((errorLog.getToSelectedMonth()<10 ? "0" + errorLog.getToSelectedMonth() : errorLog.getToSelectedMonth())).append(bundle.getString("report.Title.dateSeparator"))
                .append((errorLog.getToSelectedDay()<10 ? "0" +  errorLog.getToSelectedDay() : errorLog.getToSelectedDay()));
                startEndDate[0] = startDate.toString();
                startEndDate[1] = endDate.toString();
                break;
        }
        
        return startEndDate;
    }
    
    /**
     * Method to set the first header into the custom report.
     * 
     * @param total
     *            Bean need to be shown in report
     * @return Header string
     */
    public static String getCustomReportFirstHeader(TotalBean total) {

        // Values are turned into Strings so the year gets no number grouping. Unlike the print
        // limitation header, month and day are not zero-padded here.
        String formatArray[] = { total.getFromYear()+"", total.getFromMonth()+"", total.getFromDay()+"",
        		total.getToYear()+"", total.getToMonth()+"", total.getToDay()+"" };
        MessageFormat format = new MessageFormat(bundle
                .getString("report.custom.pageHeader1"));

        return format.format(formatArray);
    }
    
    /**
     * Method to set the second header into the custom report.
     * 
     * @param total
     *            Bean need to be shown in report
     * @return Header string
     */
    public static String getCustomReportSecondHeader(TotalBean total) 
    throws EpsonnetAppException {

        ConditionManager conMgr = new ConditionManager();
        GroupManager grpMgr = GroupManager.getInstance();
        String deviceType = "";
        String userGroup = "";
        String deviceGroup = "";
        
        ConditionBean condition = null;
        try {
             condition = conMgr.getCondition(total.getSelectedCondition());
             
             // With no stored condition, user group, device group and device type all stay empty
             // in the header.
             if (condition != null) {
                 deviceType = logBundle.getString("report.custom.deviceType_" + condition.getDeviceType());

                 userGroup = condition.getUsergroupId().trim();
                 deviceGroup = condition.getDeviceGroupId().trim();
                 
                 // "-1" stands for all groups and shows report.custom.allgroup. Any other value
                 // must parse as an Integer group id.
                 if (userGroup.equals("-1")){
                     userGroup = bundle.getString("report.custom.allgroup");
                 } else {
                     userGroup = grpMgr.getGroup(new Integer(condition.getUsergroupId())).getName();
                 }
                 
                 if (deviceGroup.equals("-1")){
                     deviceGroup = bundle.getString("report.custom.allgroup");
                 } else {
                     deviceGroup = grpMgr.getGroup(new Integer(condition.getDeviceGroupId())).getName();
                 }
                 
             }
            
        } catch (NumberFormatException e) {
            // A non-numeric group id becomes RT143, and a group lookup failure becomes RT142.
            logger.error("Id is not a number" + e.getMessage());
            throw new EpsonnetAppException("RT143", e);
        } catch (GroupException e) {
            logger.error("Failed to get group information" + e.getMessage());
            throw new EpsonnetAppException("RT142", e);
        }
        
        String formatArray[] = { userGroup, deviceGroup, deviceType, total.getSelectedFormat()+""};
        MessageFormat format = new MessageFormat(bundle
                .getString("report.custom.pageHeader2"));

        return format.format(formatArray);
    }
    
    /**
     * Method to set the date format into the Log reports.
     * 
     * @param timeStamp
     *            String containing the timestamp obtained from db
     * @return formatted date string
     */
    
    public static String getFormatedDateforLogs(String timeStamp){
    	
    	// check if given timestamp is null. Return same string incase if it is null
    	if(timeStamp != null){
    		
    		// Everything from the first "." is cut, which drops fractional seconds such as ".0"
    		// before parsing.
    		int index = timeStamp.indexOf(".");
    		if (index >= 0) {
	    		timeStamp = timeStamp.substring(0,index); // remove the decimal part of time stamp
    		}
	    	String strDate = timeStamp;
	    	String pattern = "yyyy-MM-dd HH:mm:ss";
	    	SimpleDateFormat sdtfrmt = new SimpleDateFormat(logBundle.getString("Report.date.logformat"));
	    	SimpleDateFormat sdtfrmt1 = new SimpleDateFormat(pattern);
	    	
	    	try {
	    		// The input must match yyyy-MM-dd HH:mm:ss, or the truncated string is returned
	    		// unformatted. The output pattern comes from Report.date.logformat.
	    		strDate = sdtfrmt.format(sdtfrmt1.parse(timeStamp));
		    	
	    	}catch (ParseException e) {
	    		return timeStamp;
	    	}
			
	    	return strDate;
    	}
    	return timeStamp;
    }
    
    /**
     * Method to set the date format into the reports.
     * 
     * @param timeStamp
     *            String containing the timestamp obtained from db
     * @return formatted date string
     */
    
    public static String getFormatedDateforReports(String timeStamp){
    	
    	// check if given timestamp is null. Return same string incase if it is null
    	if(timeStamp != null){
    		
    		int index = timeStamp.indexOf(".");
    		if (index >= 0) {
	    		timeStamp = timeStamp.substring(0,index); // remove the decimal part of time stamp
    		}
	    	String strDate = timeStamp;
	    	String pattern = "yyyy-MM-dd HH:mm:ss";
	    	// This behaves like getFormatedDateforLogs, except the output pattern comes from
	    	// Report.date.reportformat.
	    	SimpleDateFormat sdtfrmt = new SimpleDateFormat(logBundle.getString("Report.date.reportformat"));
	    	SimpleDateFormat sdtfrmt1 = new SimpleDateFormat(pattern);
	    	
	    	try {
	    		strDate = sdtfrmt.format(sdtfrmt1.parse(timeStamp));
		    	
	    	}catch (ParseException e) {
	    		return timeStamp;
	    	}
			
	    	return strDate;
    	}
    	return timeStamp;
    }

    /**
     * Returns the Alert Code Description for the given error group and alert code
     * @param errorGroup
     *            String
     * @param alertCode
     *            String       
     * @return AlertCode
     */
	
	public static String getAlertInfoStatus(String errorGroup, String alertCode){
	    // The lookup falls back in three steps: the group and code entry, then the group's -1
	    // entry, then -1.-1. Only the last lookup is not caught, so a missing -1.-1 entry throws
	    // MissingResourceException.
	    String alertKey = "report.error." + errorGroup +"." + alertCode;
        String retVal = null;
        try {
            retVal = alertInfo.getString(alertKey);
        } catch (MissingResourceException e) {
        	alertCode="-1";
        	alertKey = "report.error." + errorGroup +"." + alertCode;
        	try{
        		retVal = alertInfo.getString(alertKey);
        	}catch (MissingResourceException ex) {
        		alertCode="-1";
            	errorGroup="-1";
            	alertKey = "report.error." + errorGroup +"." + alertCode;
                retVal = alertInfo.getString(alertKey);
        	}
        }
        if (retVal!=null)
            return retVal;
        else
            return " ";    	
	}
	
	 /**
     * Get the Alert Location Code Description from the Alert Info Map
     * 
     * @param location
     *            String        
     * @return locationRet
     */
 public static String getErrorLocation(String location) {
        
        String retVal = null;
        
        try {
        	retVal = alertInfo.getString("report.error.location." + location);
        } catch (MissingResourceException e) {
        	// An unknown location uses the report.error.location.-1 entry as a pattern, with the
        	// raw location as {0}.
        	MessageFormat format = new MessageFormat(alertInfo.getString("report.error.location.-1"));
        	retVal = format.format(new Object[] {location});
		}
    
        if (retVal!=null)
            return retVal;
        else
            return " ";
    }
 
 /**
  * Get the Error Level Code Description from the Alert Info Map
  * 
  * @param level
  *            String        
  * @return errorLevelRet
  */
	public static String getErrorLevel(String level) {
	String retVal = null;
	
	// Spaces become underscores because an unescaped space ends a key in a .properties file. A
	// null level looks up "report.errorlevel.null". An unknown level gives a single space.
	if(level != null)
		level = level.replace(' ', '_');
	try {
		retVal =  alertInfo.getString("report.errorlevel." + level);
	} catch(MissingResourceException e) {
		retVal = " ";
	}
	if (retVal!=null)
	    return retVal;
	else
	    return " ";
}

/**
 * Method to get the restriction period setting from the log settings.
 *
 * @return String 
 *         
 */
public static String getRestrictionPeriodYearLimit() throws EpsonnetAppException {
    // This returns null when RESTRICTION_PERIOD is absent.
    // getMonthlyPrintLimitReportDateFormat parses the value as yyyy/MM/dd.
    return getLogSettings().getProperty("RESTRICTION_PERIOD");
}


/**
 * Returns NO_OF_PERIODS from Log.properties, or 4 when the key is absent. A non-numeric value
 * throws NumberFormatException, and an unreadable file becomes EpsonnetAppException RT138.
 */
public static int getNumberOfPeriodsLimit() throws EpsonnetAppException{
    return Integer.parseInt(getLogSettings().getProperty("NO_OF_PERIODS", "4"));
}
/**
 * Formats the given year and month as year, separator and two-digit month.
 * 
 * @param month
 *            Selected month.
 * @param year
 *            Selected year.
 * @return String formatted year and month
 */
public static String getMonthlyReportDateFormat(int month, int year) {
    
    StringBuffer dateFormat = new StringBuffer();
    // The month is used as given, as 1 to 12, and padded to two digits, so month 3 gives year,
    // separator, "03".
    dateFormat.append(year).append(bundle.getString("report.Title.dateSeparator"))
    .append((month < 10 ? "0" + month : month));
    
    return dateFormat.toString();
}

/**
 * Generates the report file name start and end date string for Print Limit Report
 * 
 * @param period the index of the period selected by user.
 * @return String start and end date string sepereated by underscore. 
 * @throws EpsonnetAppException 
 */
public static String getMonthlyPrintLimitReportDateFormat(String period) throws EpsonnetAppException{
    
    String strDate = getRestrictionPeriodYearLimit();
    int num = getNumberOfPeriodsLimit();
    
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    
    Date date = null;
    
    try {
        // RESTRICTION_PERIOD must be in yyyy/MM/dd form. An unparsable value becomes
        // EpsonnetAppException RT123.
        date = dateFormat.parse(strDate);
    } catch (ParseException pEx) {
        logger.error("specified string cannot be parsed."+pEx.getMessage());
        throw new EpsonnetAppException("RT123", pEx);
    }

    List dateRanges = RestrictionsUtil.getRestrictionPeriods(num, date);
    // period is a 0-based index into the generated list, given as a decimal string. A non-numeric
    // value or an index outside the list throws an unchecked exception.
    StartAndEndDateBean dateBean = (StartAndEndDateBean)dateRanges.get(Integer.parseInt(period));
    Calendar fromDate = Calendar.getInstance();
    Calendar toDate = Calendar.getInstance();
    fromDate.setTime(dateBean.getStartDate());
    toDate.setTime(dateBean.getEndDate());
    
    StringBuffer startDate = new StringBuffer();
    StringBuffer endDate = new StringBuffer();
    // Calendar months are 0-based, so one is added before padding. Month and day are padded to two
    // digits.
    startDate.append(fromDate.get(Calendar.YEAR)).append(bundle.getString("report.Title.dateSeparator"))
    .append((fromDate.get(Calendar.MONTH)+1<10 ? "0" + (fromDate.get(Calendar.MONTH)+1) : fromDate.get(Calendar.MONTH)+1)).append(bundle.getString("report.Title.dateSeparator")) 
    .append ((fromDate.get(Calendar.DAY_OF_MONTH)<10 ? "0" + fromDate.get(Calendar.DAY_OF_MONTH) : fromDate.get(Calendar.DAY_OF_MONTH) ));
    endDate.append(toDate.get(Calendar.YEAR)).append(bundle.getString("report.Title.dateSeparator"))
    .append((toDate.get(Calendar.MONTH)+1<10 ? "0" + (toDate.get(Calendar.MONTH)+1) : toDate.get(Calendar.MONTH)+1)).append(bundle.getString("report.Title.dateSeparator"))
    .append((toDate.get(Calendar.DAY_OF_MONTH)<10 ? "0" +  toDate.get(Calendar.DAY_OF_MONTH) : toDate.get(Calendar.DAY_OF_MONTH)));
    
    // The result is the start and end dates joined by "_". Each date is year, separator, two-digit
    // month, separator, two-digit day.
    return startDate.toString()+"_"+endDate.toString();
}

/**
 * Collects and updates the Photorecptor name based on the deviceIP address, Photorecptor name and Color variation
 * 
 * @param consumableList Photorecptor name no added device IP address
 */
public static void updatePhotorecptorNameForConsumableInfoBean(List consumableList) {	

	// Beans are changed in place. An item name gets "(color)" appended only when the same item on
	// the same IP address appears with more than one non-empty color. Example: item X with colors
	// c1 and c2 on one device becomes "X(c1)" and "X(c2)", while an item seen with one color keeps
	// its name.
	HashMap deviceMap = makeUpdatePhotorecptorNameListForConsumableInfoBean(consumableList);
	
	// A second call changes nothing more. After renaming, each name carries a single color, so no
	// group has more than one variation.
	Iterator itDevice = deviceMap.keySet().iterator();
	
	// Loop for all devices
	while(itDevice.hasNext()){
		HashMap photorecptorNameMap = (HashMap) deviceMap.get(itDevice.next());
		
		if(photorecptorNameMap != null){
			
			Iterator itPhotorecptor = photorecptorNameMap.keySet().iterator();
			// Loop for all "Photorecptor family name" in a device 
			while(itPhotorecptor.hasNext()){
				HashMap colorVariationMap = (HashMap) photorecptorNameMap.get(itPhotorecptor.next());
				
				// check if the photorecptor is having multiple color variation. If so then update name 
				if( (colorVariationMap.size()) > 1 && colorVariationMap != null){
					
					Iterator itColorVariation = colorVariationMap.keySet().iterator();			
					// Loop for all color variation of a "Photorecptor family name" in a device 
					while(itColorVariation.hasNext()){
						ArrayList objList = (ArrayList) colorVariationMap.get(itColorVariation.next());
						
						// Loop through ArrayList to add color type to consumable item name
						if(objList != null){
							Iterator itObjList = objList.iterator();
							while(itObjList.hasNext()){
								ConsumableInfoBean consumableInfoBean = (ConsumableInfoBean) itObjList.next();
								consumableInfoBean.setConsumableItem(consumableInfoBean.getConsumableItem()+"("+consumableInfoBean.getColor()+")");
							}
						}
					}
				}
			}
		}
	}
}

/**
 * Make a hash map (4 times imbricated) based on the Consumable item name items
 * Devices met with Color variation in Photorecptor - add to list
 * 
 * @param consumableList ArrayList holding Consumable bean items for different devices 
 * @return HashMap Devices containing list of PhotorecptorName as items for which color variations are avaliable
 */
private static HashMap makeUpdatePhotorecptorNameListForConsumableInfoBean(List consumableList){
	
	// This builds IP address → consumable item name → color → list of beans, taking only entries
	// whose classification is "9".
	HashMap deviceMap = new HashMap();
	for(int index = 0; index < consumableList.size(); index++){
		ConsumableInfoBean consumableInfoBean = (ConsumableInfoBean)consumableList.get(index);
		
		// Check only for Photorecptor - Classification is '9'
		if("9".equals(consumableInfoBean.getClassification())){
			
			// Check if the device has different entry in map already. If so then obtain the map to add Photorecptor name
			HashMap photorecptorNameMap = (HashMap) deviceMap.get(consumableInfoBean.getIpAddress());
			if(photorecptorNameMap == null){
				photorecptorNameMap = new HashMap();
			}
			
			// Check if the colorVariation(Photorecptor name) has different entry in map already. If so then obtain the map to add color variation name
			HashMap colorVariationMap = (HashMap) photorecptorNameMap.get(consumableInfoBean.getConsumableItem());
			if(colorVariationMap == null){
				colorVariationMap = new HashMap();
			}
			
			// Beans with an empty color are left out, so they neither count as a variation nor get
			// renamed. Maps are stored only when a bean is added, so no empty inner maps appear.
			if(!"".equals(consumableInfoBean.getColor())){
				
				// Check if the colorVariation has different entry in map already. If so then obtain the Arraylist to add ConsumableInfoBeann element
				ArrayList objList = (ArrayList) colorVariationMap.get(consumableInfoBean.getColor());
				if(objList == null){
					objList = new ArrayList();
				}
				
				// Beans sharing IP, item name and color go into one list and are all renamed
				// together.
				objList.add(consumableInfoBean);			
				colorVariationMap.put(consumableInfoBean.getColor(), objList);
				photorecptorNameMap.put(consumableInfoBean.getConsumableItem(),colorVariationMap);
				deviceMap.put(consumableInfoBean.getIpAddress(),photorecptorNameMap);
			}
		}
	}
	return deviceMap;
}
}
