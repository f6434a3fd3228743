/*
 * Builds request paths and form parameters for one log collection server, chosen by a database ID
 * given at construction. Each path method looks up the server name for that ID through
 * EpsonNetSqlMap, reads a path template from LMSProperties by request type, checks that the
 * template holds the expected placeholders, and substitutes the server name and, for log
 * downloads, a date string. Parameter methods return NameValuePair arrays for the HTTP client.
 * Input and template checks raise LMSException e120; an unknown path type raises e106, and
 * database problems e101 or e132.
 */
package com.epson.epsonnet.lms.servers;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.CollectionServer;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.util.EpsonNetSqlMap;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.log4j.Logger;

/**
 * This class extends from Log Server.
 * Is responsible for formulating the paths and
 * request parameters for the Log Collection Server.
 */

public class LogCollectionServer extends LogServer {

    /**
     * Key of the collection server row; the constructor always overwrites the -1 start value, and
     * each path method reads the row again through getIPFromId.
     */
    private int id_ = -1;

    private static Logger logger = Logger.getLogger(LogCollectionServer.class);

    public LogCollectionServer(int id) {
        id_ = id;
    }

    /**
     * Common status path: server name from the database, template from the PrtLogCheck property,
     * then {$srvname} replaced by that name.
     */
    public String getCommonURL() throws LMSException {
        logger.debug("getCommonURL");
        String strPath = null;
        String ip_ = getIPFromId();
        // An empty or null server name is not rejected inside getIPFromId, so each path method
        // repeats this check before building anything.
        if (ip_ == null || ip_.equals("")) {
            logger.error("IP is null or empty");
            throw new LMSException("e120", null);
        }
        strPath = getPath(LMSConstants.COMMON);
        if (strPath == null || strPath.equals("")) {
            logger.error("Path is null");
            throw new LMSException("e120", null);
        }
        // A template without the server placeholder is rejected with e120 instead of being
        // returned unchanged.
        if (strPath.indexOf("$srvname") != -1) {
            // replaceAll takes a regular expression, so the braces and dollar sign are escaped to
            // match the literal text {$srvname}; every occurrence is replaced.
            strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
            logger.info("path: " + strPath);
            return strPath;
        } else {
            logger.error("$srvname not found in properties");
            throw new LMSException("e120", null);
        }
    }

    /**
     * Path for downloading one day's print log: the date is checked first, turned into text by
     * LMSUtil.getLogDate, and put in place of {$YYYYMMDD} in the PrintLogLCS template after
     * {$srvname} is replaced.
     */
    public String getURLForGettingPrintLog(Date dtPrintLogDate) throws LMSException {
        logger.debug("getURLForGettingPrintLog");
        if (dtPrintLogDate == null) {
            logger.error("PrintLogDate object is null");
            throw new LMSException("e120", null);
        }
        String strPath = null;

        String strPrintLogDate = LMSUtil.getLogDate(dtPrintLogDate);
        String ip_ = getIPFromId();
        if (ip_ == null || ip_.equals("")) {
            logger.error("IP is null or empty");
            throw new LMSException("e120", null);
        }
        strPath = getPath(LMSConstants.GET_PRINT_LOG);
        if (strPath == null || strPath.equals("")) {
            logger.error("Path is null");
            throw new LMSException("e120", null);
        }
        // Both placeholders must be present before either is replaced; for a template
        // /{$srvname}/print/{$YYYYMMDD}, server name s1 and date text d, the result is
        // /s1/print/d.
        if (strPath.indexOf("$srvname") != -1) {
            if (strPath.indexOf("$YYYYMMDD") != -1) {
                strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
                strPath = strPath.replaceAll("\\{\\$YYYYMMDD\\}", strPrintLogDate);
                logger.info("path: " + strPath);
                return strPath;
            } else {
                logger.error("$YYYYMMDD not found in properties");
                throw new LMSException("e120", null);
            }
        } else {
            logger.error("$srvname not found in properties");
            throw new LMSException("e120", null);
        }
    }

    /**
     * The refresh request is told apart by the parameter name alone; CheckScn is sent with an
     * empty value in a one-element array.
     */
    public NameValuePair[] getParamsForRefreshScannerLogFinalCollectionDateTime() {
        logger.debug("getParamsForRefreshScannerLogFinalCollectionDateTime");
        NameValuePair[] params = new NameValuePair[1];
        params[0] = new NameValuePair();
        params[0].setName("CheckScn");
        params[0].setValue("");
        return params;
    }

    /**
     * Same shape as the scanner refresh parameters, with the single name Restrict and an empty
     * value.
     */
    public NameValuePair[] getParamsForRefreshPrintRestrictFinalChangeDateTime() {
        logger.debug("getParamsForRefreshPrintRestrictFinalChangeDateTime");
        NameValuePair[] params = new NameValuePair[1];
        params[0] = new NameValuePair();
        params[0].setName("Restrict");
        params[0].setValue("");
        return params;
    }

    /**
     * Mirrors getURLForGettingPrintLog with the ScannerLogLCS template, so any change to
     * placeholder handling has to be made in both methods.
     */
    public String getURLForGettingScannerLog(Date dtScanLogDate) throws LMSException {
        logger.debug("getURLForGettingScannerLog");
        String strPath = null;
        String strScanLogDate = null;
        String ip_ = null;
        if (dtScanLogDate == null) {
            logger.error("ScanLogDate object is null");
            throw new LMSException("e120", null);
        }

        strScanLogDate = LMSUtil.getLogDate(dtScanLogDate);
        ip_ = getIPFromId();

        if (ip_ == null || ip_.equals("")) {
            logger.error("IP is null or empty");
            throw new LMSException("e120", null);
        }
        strPath = getPath(LMSConstants.GET_SCANNER_LOG);
        if (strPath == null || strPath.equals("")) {
            logger.error("Path is null");
            throw new LMSException("e120", null);
        }
        if (strPath.indexOf("$srvname") != -1) {
            if (strPath.indexOf("$YYYYMMDD") != -1) {
                strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
                strPath = strPath.replaceAll("\\{\\$YYYYMMDD\\}", strScanLogDate);
                logger.info("path: " + strPath);
                return strPath;
            } else {
                logger.error("$YYYYMMDD not found in properties");
                throw new LMSException("e120", null);
            }
        } else {
            logger.error("$srvname not found in properties");
            throw new LMSException("e120", null);
        }
    }

    /**
     * Path for sending print restriction settings, from the PrtLogConfig template with only
     * {$srvname} replaced; no date placeholder is needed.
     */
    public String getURLForSetPrintRestrictSettings() throws LMSException {
        logger.debug("getURLForSetPrintRestrictSettings");

        String strPath = null;

        String ip_ = getIPFromId();

        if (ip_ == null || ip_.equals("")) {
            logger.error("IP is null or empty");
            throw new LMSException("e120", null);
        }
        strPath = getPath(LMSConstants.GET_PRINT_RESTRICT);
        if (strPath == null || strPath.equals("")) {
            logger.error("Path is null");
            throw new LMSException("e120", null);
        }
        if (strPath.indexOf("$srvname") != -1) {
            strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
            logger.info("path: " + strPath);
            return strPath;
        } else {
            logger.error("$srvname not found in properties");
            throw new LMSException("e120", null);
        }

    }

    /**
     * Turns a PrintRestrictionSettings object into the thirteen form fields of the Restrict
     * section, in a fixed order that RespPrintRestrictSettings follows.
     */
    public NameValuePair[] getParamsForSetPrintRestrictSettings(PrintRestrictionSettings prtRestSettings) throws LMSException {
        logger.debug("getParamsForSetPrintRestrictSettings");
        NameValuePair[] params = null;
        if (prtRestSettings == null) {
            logger.error("prtRestSettings is null");
            throw new LMSException("e120", null);
        }

        // Every slot is created first so the indexed setName and setValue calls below never meet a
        // null element; the array size and the highest index used must change together.
        params = new NameValuePair[13];
        for (int i = 0; i < 13; i++) {
            params[i] = new NameValuePair();
        }

        params[0].setName("Section");
        params[0].setValue("Restrict");
        params[1].setName("Mode");
        // Int settings are sent as their decimal text through string concatenation, so a mode of 2
        // is sent as "2".
        params[1].setValue(prtRestSettings.getMode() + "");
        params[2].setName("PrintRefusal");
        params[2].setValue(prtRestSettings.getPrintRefusal() + "");
        params[3].setName("CopyRefusalInterval");
        params[3].setValue(prtRestSettings.getCopyRefusalInterval() + "");
        params[4].setName("MailWarning");
        params[4].setValue(prtRestSettings.getMailWarning() + "");
        params[5].setName("WMSWarning");
        params[5].setValue(prtRestSettings.getWmsWarning() + "");
        params[6].setName("NonRegistUser");
        params[6].setValue(prtRestSettings.getNonRegistUser() + "");
        params[7].setName("Message_0");
        // Each warning message goes through formatForNewLine, so any CR or LF inside it is
        // replaced and only the trailing CRLF remains.
        params[7].setValue(formatForNewLine(prtRestSettings.getWarningUnderNumberMessage()));
        params[8].setName("Message_1");
        params[8].setValue(formatForNewLine(prtRestSettings.getWarningNumberMessage()));
        params[9].setName("Message_2");
        params[9].setValue(formatForNewLine(prtRestSettings.getWarningTimerMessage()));
        params[10].setName("Message_3");
        params[10].setValue(formatForNewLine(prtRestSettings.getWarningQuantityMessage()));
        params[11].setName("Message_4");
        params[11].setValue(formatForNewLine(prtRestSettings.getWarningRepeatMessage()));
        params[12].setName("Percent");
        params[12].setValue(prtRestSettings.getPercent() + "");
        return params;
    }

    /**
     * Replaces line feeds with 0x14 and carriage returns with spaces,
     * then terminates the message with CRLF.
     */
    private String formatForNewLine(String message) {
        // Null and empty messages come back untouched and get no CRLF terminator.
        if (message == null || message.equals("")) {
            return message;
        } else {
            char ch1 = 20;
            // The replacements run before the terminator is appended, so the final CRLF survives;
            // for "a\r\nb" the LF becomes 0x14 and the CR a space, giving "a " then 0x14 then "b",
            // followed by CRLF.
            message = message.replace('\n', ch1);
            char ch2 = 32;
            message = message.replace('\r', ch2);
            return message.concat("\r\n");
        }
    }

    /**
     * Builds the two fields that point the collection server at a monitoring server: Section fixed
     * to ManServer and Address holding the given IP.
     */
    public NameValuePair[] getParamsForManServerSettings(String lmsIP) throws LMSException {

        logger.debug("getParamsForManServerSettings");
        NameValuePair[] params = null;
        if (lmsIP == null || lmsIP.equals("")) {
            logger.error("IP is null or empty");
            throw new LMSException("e120", null);
        }
        // The value returned by LMSUtil.checkIP, not the caller's string, is what gets sent as
        // Address.
        lmsIP = LMSUtil.checkIP(lmsIP);
        params = new NameValuePair[2];
        params[0] = new NameValuePair();
        params[0].setName("Section");
        params[0].setValue("ManServer");
        params[1] = new NameValuePair();
        params[1].setName("Address");
        params[1].setValue(lmsIP);
        return params;
    }

    /**
     * Fetches the CollectionServer row for id_ with the getCollectionServer statement and returns
     * its server name, which the path methods put in place of {$srvname}; no row gives e132 and an
     * SQLException gives e101 with the cause attached.
     */
    private String getIPFromId() throws LMSException {
        logger.debug("getIPFromId");
        CollectionServer colSvr = null;
        try {
            colSvr = (CollectionServer) EpsonNetSqlMap.getSqlMap().queryForObject("getCollectionServer", new Integer(id_));
            if (colSvr == null) {
                logger.error("Failure in getting Collection server for ID: " + id_);
                throw new LMSException("e132", null);
            }
        } catch (SQLException sqlEx) {
            logger.error("Database related error: " + sqlEx.getMessage());
            throw new LMSException("e101", sqlEx);
        }
        return colSvr.getServerName();
    }

    /**
     * Maps a request type constant to its property key; only COMMON, GET_PRINT_LOG,
     * GET_SCANNER_LOG and GET_PRINT_RESTRICT are known, and any other value raises e106. A missing
     * property comes back null, which callers turn into e120.
     */
    private String getPath(int type) throws LMSException {
        logger.debug("getPath");
        switch (type) {
            case LMSConstants.COMMON:
                return LMSProperties.getInstance().getProperty("PrtLogCheck");
            case LMSConstants.GET_PRINT_LOG:
                return LMSProperties.getInstance().getProperty("PrintLogLCS");
            case LMSConstants.GET_SCANNER_LOG:
                return LMSProperties.getInstance().getProperty("ScannerLogLCS");
            case LMSConstants.GET_PRINT_RESTRICT:
                return LMSProperties.getInstance().getProperty("PrtLogConfig");
            default:
                throw new LMSException("e106", null);
        }
    }

    /**
     * Runs the getAllCollectionServers statement once, with no instance needed, and returns its
     * rows as a map keyed by the ID column with ServerName values; an SQLException becomes e101.
     */
    public static HashMap getAllLogCollectionServers() throws LMSException {
        logger.debug("getAllLogCollectionServers");
        try {
            return (HashMap) EpsonNetSqlMap.getSqlMap().queryForMap("getAllCollectionServers", null, "ID", "ServerName");
        } catch (SQLException sqlEx) {
            logger.error("Database related error: " + sqlEx.getMessage());
            throw new LMSException("e101", sqlEx);
        }
    }
}
