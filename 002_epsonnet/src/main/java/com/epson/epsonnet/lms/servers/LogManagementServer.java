/*
 * Connects the management console to the log collection servers and printer monitoring servers.
 * Remote operations build a LogCollectionServer or PrinterMonitoringServer from an ID and send it
 * through the shared LogServerCommunicator. A ResponseSetter then turns the raw reply into a typed
 * response object. Registry operations work straight on the database through the iBATIS
 * SqlMapClient from EpsonNetSqlMap; they register servers, link backup mirrors, mark servers
 * operating and record which printers each monitoring server watches. Storage periods and print
 * restriction settings are read from and written to the LMSProperties singleton. The batch methods
 * loop over every registered collection server, reusing the single-server calls.
 */
package com.epson.epsonnet.lms.servers;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.trap.NetworkSettingBean;
import com.epson.epsonnet.device.trap.TrapManager;
import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.CollectionServer;
import com.epson.epsonnet.lms.data.MonitorServer;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.data.PrtMonitor;
import com.epson.epsonnet.lms.http_request.LogServerCommunicator;
import com.epson.epsonnet.lms.log_storage.LogData;
import com.epson.epsonnet.lms.response.RespAcquirePrtScnLogCollStartDateTime;
import com.epson.epsonnet.lms.response.RespLogStoragePeriod;
import com.epson.epsonnet.lms.response.RespManServerSettings;
import com.epson.epsonnet.lms.response.RespNotificationSetting;
import com.epson.epsonnet.lms.response.RespPrintRestrictSettings;
import com.epson.epsonnet.lms.response.RespRefPrtScnLogFinalCollDateTime;
import com.epson.epsonnet.lms.response.RespRefreshPrintRestrictSettings;
import com.epson.epsonnet.lms.response.RespSetPrintersToMonitorServer;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * One instance owns one communicator; the database client is a static shared by all instances, and
 * most methods throw LMSException carrying an error code such as e101 (database), e120 (missing
 * input) or e126 (unknown monitoring server).
 */
public class LogManagementServer {

    /**
     * Created once in the constructor and used by every remote call of this instance, so
     * construction fails with LMSException if the communicator cannot be built.
     */
    private LogServerCommunicator lsc = null;
    /**
     * Replaced on every remote call by a new ResponseSetter wrapping that call's raw reply, so it
     * holds only the most recent reply; setPrintersToMonitorServer uses a local variable of the
     * same name instead.
     */
    private ResponseSetter responseSetter = null;
    private static Logger logger = Logger.getLogger(LogManagementServer.class);
    /**
     * Static and shared by all instances; each database method reassigns it from
     * EpsonNetSqlMap.getSqlMap() before its first query.
     */
    private static SqlMapClient sqlMap = null;

    public LogManagementServer()
            throws LMSException {

        lsc = new LogServerCommunicator();
    }

    /**
     * Sets the log storage period to the Log collection server
     * 
     * @param lcsID
     *            Log collection server ID
     * @param period
     *            log storage period
     * @return RespLogStoragePeriod
     * @throws LMSException
     */
    public RespLogStoragePeriod setLogStoragePeriodToCollectionServer(int lcsID, int period)
            throws LMSException {

        // Routes to the shared helper with the collection-server type so the right LogServer
        // subclass is built.
        return setLogStoragePeriod(lcsID, LMSConstants.LCS,
                period);
    }

    /**
     * Sets the log storage period to the Monitoring server
     * 
     * @param pmsID
     *            Monitoring server ID
     * @param period
     *            log storage period
     * @return RespLogStoragePeriod
     * @throws LMSException
     */
    public RespLogStoragePeriod setLogStoragePeriodToMonitoringServer(int pmsID, int period)
            throws LMSException {

        // Same helper as the collection-server variant, only with the monitoring-server type.
        return setLogStoragePeriod(pmsID, LMSConstants.PMS,
                period);
    }

    /**
     * 
     * @param id
     *            Collection server ID or Monitoring sever ID
     * @param serverType
     *            type of server (1 - Log collection server, 2 - Printer
     *            monitoring server)
     * @param period
     *            log storage period
     * @return RespLogStoragePeriod
     * @throws LMSException
     */
    private RespLogStoragePeriod setLogStoragePeriod(int id, int serverType,
            int period)
            throws LMSException {

        // The server type chooses which LogServer subclass wraps the ID; the communicator receives
        // the subclass and addresses the matching server.
        LogServer ls = null;
        if (serverType == LMSConstants.LCS) {
            ls = new LogCollectionServer(id);
            logger.debug("Setting Log storage period to Log collection server");
        } else if (serverType == LMSConstants.PMS) {
            ls = new PrinterMonitoringServer(id);
            logger.debug("Setting Log storage period to Printer monitoring server");
        }

        // The communicator sends the period to the chosen server, and the reply is parsed into a
        // RespLogStoragePeriod by the new ResponseSetter.
        responseSetter = new ResponseSetter(lsc.setLogStoragePeriod(ls,
                period));
        return responseSetter.setResponseForLogStoragePeriod();
    }

    /**
     * Updates the log storage period in the properties
     * 
     * @param serverType
     *            1 - Log Collection Server, 2-Printer Monitoring Server
     * @param period
     *            log storage period
     * @throws LMSException
     */
    public void updateLogStoragePeriod(int serverType, int period)
            throws LMSException {

        // Stores the period locally for the given server type; types other than LCS and PMS change
        // nothing.
        if (serverType == LMSConstants.LCS) {
            // A positive period is stored as given with third argument 1, for example 30 is stored
            // as (type, 30, 1); zero or a negative value is stored as (type, 365, 0) instead.
            if (period > 0) {
                LMSProperties.getInstance().setStoragePeriod(serverType,
                        period, 1);
            } else {
                LMSProperties.getInstance().setStoragePeriod(serverType, 365,
                        0);
            }

        } else if (serverType == LMSConstants.PMS) {
            if (period > 0) {
                LMSProperties.getInstance().setStoragePeriod(serverType,
                        period, 1);
            } else {
                LMSProperties.getInstance().setStoragePeriod(serverType, 365,
                        0);
            }
        }
    }

    /**
     * It will read log storage period values from properties file
     */
    public Vector getLogStoragePeriodForMonitoringServer()
            throws LMSException {

        // Returns the Vector that LMSProperties keeps for the monitoring-server type; its contents
        // are defined by LMSProperties.
        return LMSProperties.getInstance().getStoragePeriod(
                LMSConstants.PMS);
    }

    /**
     * It will read log storage period values from properties file
     */
    public Vector getLogStoragePeriodForCollectionServer()
            throws LMSException {

        // Same lookup as the monitoring-server variant, keyed by the collection-server type.
        return LMSProperties.getInstance().getStoragePeriod(
                LMSConstants.LCS);
    }

    /**
     * Acquires Log collection start Date from the Collection server
     * 
     * @param id
     *            Collection server id
     * @throws LMSException
     */
    public RespAcquirePrtScnLogCollStartDateTime acquirePrtLogCollStartDateTimeFromCollSvr(
            int id)
            throws LMSException {

        // Delegates with the collection-server type; the reply is parsed into a start date-time
        // response.
        return acquirePrintLogCollectionStartDateTime(id,
                LMSConstants.LCS);
    }

    /**
     * Acquire the log collection start date from the Printer monitoring server
     * 
     * @param id
     *            Printer monitoring server id
     * @throws LMSException
     */
    public RespAcquirePrtScnLogCollStartDateTime acquirePrtLogCollStartDateTimeFromMonSvr(
            int id)
            throws LMSException {

        // Delegates with the monitoring-server type to the same private helper.
        return acquirePrintLogCollectionStartDateTime(id,
                LMSConstants.PMS);
    };

    /**
     * 
     * @param id
     *            Collection server ID or Monitoring sever ID
     * @param serverType
     *            Type of Server (1 - Log collection server, 2 - printer
     *            monitoring server)
     * @throws LMSException
     */
    private RespAcquirePrtScnLogCollStartDateTime acquirePrintLogCollectionStartDateTime(
            int id, int serverType)
            throws LMSException {

        // Same type dispatch as setLogStoragePeriod, followed by one remote request for the
        // collection start date-time.
        LogServer ls = null;
        if (serverType == LMSConstants.LCS) {
            ls = new LogCollectionServer(id);
            logger.debug("Acquiring print log collection start date and time for Log collection server");
        } else if (serverType == LMSConstants.PMS) {
            ls = new PrinterMonitoringServer(id);
            logger.debug("Acquiring print log collection start date and time for Printer monitoring server");
        }

        // The raw reply from the communicator is wrapped and parsed into a
        // RespAcquirePrtScnLogCollStartDateTime.
        responseSetter = new ResponseSetter(
                lsc.acquirePrintLogCollectionStartDateTime(ls));
        return responseSetter.setResponseToAcquirePrtScnLogColStartDateTime();
    }

    /**
     * Refreshes the log collection end date from the collection server
     * 
     * @param id
     *            Collection server id
     * @throws LMSException
     */
    public RespRefPrtScnLogFinalCollDateTime refreshPrtLogFinalCollDateTimeFromCollSvr(
            int id)
            throws LMSException {

        // Delegates with the collection-server type; the helper returns the parsed final
        // collection date-time.
        return refreshPrintLogFinalCollectionDateTime(
                id, LMSConstants.LCS);
    }

    /**
     * Refreshes the log collection end date from the Printer Monitoring server
     * 
     * @param id
     *            Printer Monitoring server id
     * @throws LMSException
     */
    public RespRefPrtScnLogFinalCollDateTime refreshPrtLogCollFinalDateTimeFromMonSvr(
            int id)
            throws LMSException {

        // Delegates with the monitoring-server type to the same helper.
        return refreshPrintLogFinalCollectionDateTime(
                id, LMSConstants.PMS);
    };

    /**
     * 
     * @param id
     *            Collection server ID or Monitoring sever ID
     * @param serverType
     *            1 - Log collection server, 2 - Printer monitoring server
     * @return RespRefPrtScnLogFinalCollDateTime
     * @throws LMSException
     */
    private RespRefPrtScnLogFinalCollDateTime refreshPrintLogFinalCollectionDateTime(
            int id, int serverType)
            throws LMSException {

        // Picks the server subclass by type, then asks the communicator for the latest print log
        // collection date-time on that server.
        LogServer ls = null;
        if (serverType == LMSConstants.LCS) {
            ls = new LogCollectionServer(id);
            logger.debug("Refreshing print log final collection date and time for Log collection server");
        } else if (serverType == LMSConstants.PMS) {
            ls = new PrinterMonitoringServer(id);
            logger.debug("Refreshing print log final collection date and time for Printer monitoring server");
        }

        // The reply is parsed by the same ResponseSetter method that the scanner-log refresh also
        // uses.
        responseSetter = new ResponseSetter(
                lsc.refreshPrintLogFinalCollectionDateTime(ls));
        return responseSetter.setResponseToRefreshPrtScnLogColFinalDateTime();
    }

    /**
     * 
     * @param id
     *            Collection server id
     * @param lastDateAcquired
     *            last date acquired from the log with which the next acquisition
     *            has to start
     * @param logData
     *            LogData object to be updated with the logs acquired
     * @return LogData object that has been updated with the logs acquired from
     *         Collection server
     * @throws LMSException
     */
    public LogData getPrintLogFromCollectionServer(int id,
            Date lastDateAcquired, LogData logData)
            throws LMSException {

        // Both arguments are checked before any network traffic, so a null input fails with e120
        // and no request is sent.
        logger.debug("Getting print log from Log Collection server");
        if (logData == null) {
            logger.error("logData object is null");
            throw new LMSException(
                    "e120", null);
        }
        if (lastDateAcquired == null) {
            logger.error("date object is null");
            throw new LMSException(
                    "e120", null);
        }

        // The communicator receives a fresh LogCollectionServer for the ID and the start date; its
        // return value is passed back unchanged.
        return lsc.getPrintLog(new LogCollectionServer(id),
                lastDateAcquired, logData);

    }

    /**
     * Gets the print logs from Printer monitoring server
     * 
     * @param id
     *            Printer monitoring server id
     * @param lastDateAcquired
     *            last date acquired from the log with which the next acquisition
     *            has to start
     * @param logData
     *            LogData object to be updated with the logs acquired
     * @return LogData object that has been updated with the logs acquired from
     *         Printer monitoring server
     * @throws LMSException
     */
    public LogData getPrintLogFromMonitoringServer(int id,
            Date lastDateAcquired, LogData logData)
            throws LMSException {

        // Identical to the collection-server version except that a PrinterMonitoringServer is
        // addressed.
        logger.debug("Getting print log from Printer monitoring server");
        if (logData == null) {
            logger.error("logData object is null");
            throw new LMSException(
                    "e120", null);
        }
        if (lastDateAcquired == null) {
            logger.error("date object is null");
            throw new LMSException(
                    "e120", null);
        }

        // Passes the monitoring server, start date and LogData to the communicator and returns its
        // result.
        return lsc.getPrintLog(new PrinterMonitoringServer(id),
                lastDateAcquired, logData);
    }

    /**
     * 
     * @param id
     *            Collection server id
     * @param lastDateAcquired
     *            last date acquired from the log with which the next acquisition
     *            has to start
     * @param logData
     *            LogData object to be updated with the logs acquired
     * @return LogData object that has been updated with the logs acquired from
     *         Collection server
     * @throws LMSException
     */
    public LogData getScannerLogFromCollectionServer(int id,
            Date lastDateAcquired, LogData logData)
            throws LMSException {

        // Same null checks as the print log methods; only collection servers are asked for scanner
        // logs.
        logger.debug("Getting scanner log from Log Collection server");
        if (logData == null) {
            logger.error("logData object is null");
            throw new LMSException(
                    "e120", null);
        }
        if (lastDateAcquired == null) {
            logger.error("date object is null");
            throw new LMSException(
                    "e120", null);
        }

        // Uses the communicator's scanner-log request instead of the print-log one, with the same
        // arguments.
        return lsc.getScannerLog(new LogCollectionServer(id),
                lastDateAcquired, logData);

    }

    /**
     * Refreshes the scanner log collection end date from the Log collection
     * server
     * 
     * @param id
     *            Collection server id
     * @throws LMSException
     */
    public RespRefPrtScnLogFinalCollDateTime refreshScannerLogFinalCollectionDateTime(
            int id)
            throws LMSException {

        // Scanner logs exist only on collection servers here, so there is no monitoring-server
        // variant or type dispatch.
        logger.debug("Refreshing scanner log final collection date and time for Log collection server");

        // The reply is parsed with the same response method as the print-log refresh, so both
        // return RespRefPrtScnLogFinalCollDateTime.
        responseSetter = new ResponseSetter(
                lsc.refreshScannerLogFinalCollectionDateTime(new LogCollectionServer(
                        id)));
        return responseSetter.setResponseToRefreshPrtScnLogColFinalDateTime();
    };

    /**
     * 
     * @param id
     *            Collection server id
     * @throws LMSException
     */
    public RespRefreshPrintRestrictSettings refreshPrtRestrictSettingsFinalChangeDateTime(
            int id)
            throws LMSException {

        // Asks a collection server for the date-time of its last print restriction change; also
        // called for every server by refreshAllLCSWithPRStartDate.
        logger.debug("Refreshing print restriction setting final change date and time for Log collection server");

        // The raw reply is wrapped and parsed into a RespRefreshPrintRestrictSettings.
        responseSetter = new ResponseSetter(
                lsc.refreshPrintRestrictFinalChangeDateTime(new LogCollectionServer(
                        id)));
        return responseSetter.setResponseToRefreshPrtRestrictSettingFinalChangeDateTime();

    }

    /**
     * 
     * @param id
     *            Collection server id
     * @param prtRestSettings
     *            PrintRestrictionSettings object which has the print
     *            restriction settings
     * @throws LMSException
     */
    public RespPrintRestrictSettings setPrintRestrictionSettings(int id,
            PrintRestrictionSettings prtRestSettings)
            throws LMSException {

        logger.debug("Set print restriction settings to Log collection server");
        RespPrintRestrictSettings objResponse = null;

        // Unlike the other input checks, this one throws with a plain message rather than an error
        // code.
        if (prtRestSettings == null) {
            logger.error("Print restricion setting object is null");
            throw new LMSException(
                    "Print restricion setting object is null");
        }

        // Sends the whole settings object to the collection server; also called once per server by
        // setPrintRestrictionSettingsToAllLCS.
        responseSetter = new ResponseSetter(
                lsc.setPrintRestrictionSettings(new LogCollectionServer(id),
                        prtRestSettings));

        return (objResponse = responseSetter.setResponseToPrintRestrictionSettings());

    }

    /**
     * 
     * @param id
     *            Collection server id
     * @param serverIP
     *            server ip to be set to the LCS
     * @return RespManServerSettings
     * @throws LMSException
     */
    public RespManServerSettings setManServerSettings(int id,
            String serverIP)
            throws LMSException {

        // Sends the collection server the IP address of this machine on the network that can reach
        // it.
        logger.debug("Set man server settings");
        String ip = "";
        String serverAddr = "";
        // getting host ip if host name is specified
        if (LMSUtil.isIPAddress(serverIP)) {
            serverAddr = serverIP;
        } else {
            try {
                InetAddress add = InetAddress.getByName(serverIP);
                serverAddr = add.getHostAddress();
            } catch (UnknownHostException ue) {
                logger.error("Cannot get LCS IP from hostname");
            }
        }

        try {
            // The local host's name is resolved to all of its addresses to see whether this
            // machine has more than one.
            InetAddress address = InetAddress.getLocalHost();
            String host = address.getHostName();
            InetAddress[] addr = InetAddress.getAllByName(host);
            if (addr.length > 1) {
                TrapManager tm = TrapManager.getInstance();
                try {

                    List networks = tm.getNetworkSettings();
                    for (int i = 0; i < networks.size(); i++) {
                        NetworkSettingBean networkSetting = (NetworkSettingBean) networks.get(i);
                        boolean result = isInSameNetwork(
                                networkSetting.getNetworkAddress(),
                                networkSetting.getSubnetMask(), serverAddr);
                        if (result) {
                            ip = networkSetting.getTrapIp();
                            break;
                        }
                    }
                } catch (DMCException dmcEx) {
                    // If the network settings cannot be read, the first local address is used
                    // instead.
                    logger.error(
                            "Error occurred while getting Network settings",
                            dmcEx);
                    ip = addr[0].getHostAddress();
                }
            } else {
                // With a single local address there is nothing to choose, so that address is sent.
                ip = addr[0].getHostAddress();
            }
        } catch (UnknownHostException uhEx) {
            // Failure to resolve the local host is fatal here, unlike failure to resolve the
            // server name above.
            logger.error("Failure in getting lms IP");
            throw new LMSException(
                    "Failure in getting lms IP");
        }

        // The chosen local IP is sent to the collection server and the reply is parsed into a
        // RespManServerSettings.
        responseSetter = new ResponseSetter(
                lsc.setManServerSettings(new LogCollectionServer(id), ip));
        return responseSetter.setResponseToManServerSettings();

    }

    /**
     * 
     * @param id
     *            Printer monitoring server id
     * @param printersList
     *            IDs of the printers to be monitored
     * @throws LMSException
     */
    public synchronized RespSetPrintersToMonitorServer[] setPrintersToMonitorServer(
            int id, List printersList)
            throws LMSException {

        // Synchronized on this instance, so two calls through the same object cannot interleave
        // their remote request and database rewrite; deleteOperatingMonitorServer calls it with a
        // null list.
        logger.debug("Set printers to monitor server");
        Vector vecResponse = null;
        ResponseSetter responseSetter = null;
        RespSetPrintersToMonitorServer objResponse = null;
        RespSetPrintersToMonitorServer objResponseBackup = null;

        // 1) Setting printers to the monitoring server
        // if setting is success then delete this monsvr's printers from
        // database
        // and insert new list
        vecResponse = lsc.setPrintersToMonitorServer(
                new PrinterMonitoringServer(id), printersList);
        // Without at least one reply there is nothing to parse, so the call fails with e120 before
        // any database change.
        if (vecResponse == null || vecResponse.size() == 0) {
            logger.error("Response object is null");
            throw new LMSException(
                    "e120", null);
        }

        // Only the first reply decides whether the database is updated.
        responseSetter = new ResponseSetter(vecResponse.elementAt(0).toString());
        objResponse = responseSetter.setResponseForSettingPrintersToMonitorServer();
        // The database is rewritten only when the primary reply has HTTP OK status and result 1;
        // otherwise the stored printer list stays as it was.
        if (objResponse.getStatusCode() == LMSConstants.HTTP_STATUS_OK && objResponse.getResult() == 1) {
            // Inserting into database
            try {
                sqlMap = EpsonNetSqlMap.getSqlMap();

                // All existing printer rows for this server are removed first, so the stored list
                // becomes exactly the list just sent.
                sqlMap.delete("deletePrtMonitor", new Integer(id));

                // A null or empty list leaves the server with no monitored printers after the
                // delete.
                if (printersList != null && printersList.size() != 0) {

                    for (int i = 0; i < printersList.size(); i++) {
                        int nextID = 0;
                        PrtMonitor prtMonitor = null;
                        // A new ID is fetched for each printer, after the previous row has been
                        // inserted.
                        nextID = LMSUtil.getNextID("getMaxIDPrtMonitor");
                        prtMonitor = new PrtMonitor();
                        prtMonitor.setId(nextID);
                        prtMonitor.setServerID(id);
                        // Each element is converted through toString, so Integer and numeric
                        // String entries both work; anything else raises NumberFormatException,
                        // reported as e108.
                        prtMonitor.setPrinterID(Integer.parseInt(printersList.get(
                                i).toString()));
                        sqlMap.insert("insertPrtMonitor", prtMonitor);
                    }
                } else {
                    // if null passed to remove printers from db
                    logger.info("No Printers set for monitoring");
                }
            } catch (SQLException sqlEx) {
                logger.error("Database related error: "
                        + sqlEx.getMessage());
                throw new LMSException(
                        "e101", sqlEx);
            } catch (NumberFormatException exNF) {
                logger.error("Cannot parse String to Number");
                throw new LMSException(
                        "e108", exNF);
            }
        }

        // The returned array mirrors the replies received: one element for the primary only, two
        // when a backup reply follows; any other count returns null.
        if (vecResponse.size() == 1) {
            RespSetPrintersToMonitorServer[] objArray = { objResponse };
            return objArray;
        } else if (vecResponse.size() == 2) {
            // The backup's reply is parsed but not checked, and it never triggers a database
            // change.
            responseSetter = new ResponseSetter(vecResponse.elementAt(1).toString());
            objResponseBackup = responseSetter.setResponseForSettingPrintersToMonitorServer();

            RespSetPrintersToMonitorServer[] objArray = { objResponse,
                    objResponseBackup };

            return objArray;

        }
        return null;
    }

    /**
     * 
     * @return HashMap
     * @throws LMSException
     */
    public static HashMap getAllAvailableMonitoringServers()
            throws LMSException {

        // Static pass-through to PrinterMonitoringServer; no instance state is used.
        return PrinterMonitoringServer.getAllAvailableMonitoringServers();
    }

    /**
     * 
     * @throws LMSException
     */
    public static HashMap getAllOperatingMonitoringServers()
            throws LMSException {

        // Static pass-through to PrinterMonitoringServer for the servers marked operating.
        return PrinterMonitoringServer.getAllOperatingMonitoringServers();
    }

    /**
     * 
     * @throws LMSException
     */
    public List getMonitoredPrinters(int monServerID)
            throws LMSException {

        // Reads the printers recorded for one monitoring server through PrinterMonitoringServer.
        return PrinterMonitoringServer.getMonitoredPrinters(monServerID);
    }

    public static List getAllMonitoredPrinters()
            throws LMSException {

        // Static pass-through returning the printers recorded for every monitoring server.
        return PrinterMonitoringServer.getAllMonitoredPrinters();

    }

    /**
     * 
     * @throws LMSException
     */
    public static HashMap getAllLogCollectionServers()
            throws LMSException {

        // The returned map is keyed by collection server ID as Integer; the batch methods below
        // depend on that when they cast each key.
        return LogCollectionServer.getAllLogCollectionServers();
    }

    /**
     * 
     * @param serverIP
     * @throws LMSException
     */
    public MonitorServer addAvailableMonitorServer(String serverIP)
            throws LMSException {

        // Registers a new monitoring server and returns it with its assigned ID.
        logger.debug("addAvailableMonitorServer");
        MonitorServer monSvr = null;

        // A null or empty address is rejected with e120 before any ID is allocated.
        if (serverIP == null || serverIP.equals("")) {
            logger.error("Server IP does not exist");
            throw new LMSException(
                    "e120", null);
        }
        try {
            monSvr = new MonitorServer();
            int nextID = LMSUtil.getNextID("getMaxIDMonitorServer");
            monSvr.setID(nextID);
            // The name passes through LMSUtil.checkIP and is then cut to FIELD_LENGTH_30, so the
            // duplicate check below compares the trimmed name.
            monSvr.setServerName(LMSUtil.checkIP(serverIP));
            monSvr.setServerName(LMSUtil.trimField(
                    monSvr.getServerName(), LMSConstants.FIELD_LENGTH_30));

            sqlMap = EpsonNetSqlMap.getSqlMap();
            Integer exist = (Integer) sqlMap.queryForObject(
                    "getMonitorServerExist", monSvr.getServerName());
            // A count of one or more means the trimmed name is already registered, reported as
            // e124; this LMSException is not caught by the SQLException handler and reaches the
            // caller.
            if (exist.intValue() >= 1) {
                logger.error(monSvr.getServerName()
                        + " already exists");
                throw new LMSException(
                        "e124", null);
            }
            // Only after the uniqueness check is the row inserted with the ID fetched above.
            sqlMap.insert("insertMonitorServer", monSvr);

            return monSvr;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * @throws LMSException
     */
    public int addOperatingMonitorServer(int serverID)
            throws LMSException {

        // Marks an already registered monitoring server as operating and returns its ID unchanged.
        logger.debug("addOperatingMonitorServer");
        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            Integer exist = (Integer) sqlMap.queryForObject(
                    "getMonitorServerIDExist", new Integer(serverID));
            // A count of zero means no row for the ID, reported as e126 before the update runs.
            if (exist.intValue() == 0) {
                logger.error("MonitorServer ID " + serverID
                        + " does not exist");
                throw new LMSException(
                        "e126", null);
            }
            sqlMap.update("addOperatingMonitorServer", new Integer(serverID));
            return serverID;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * @return ServerID of the server that has been removed from the operating
     *         monitoring servers table. Throws an exception if no entry found
     *         for the passed serverID
     * @throws LMSException
     */
    public int deleteOperatingMonitorServer(int serverID)
            throws LMSException {

        // Takes a monitoring server out of operation along with its backup, after clearing its
        // printers on the server and in the database.
        logger.debug("deleteOperatingMonitorServer");
        MonitorServer monitorServer = null;
        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            // The full row is loaded rather than just counted, because its mirror field is needed
            // below.
            monitorServer = (MonitorServer) sqlMap.queryForObject(
                    "getMonitorServer", new Integer(serverID));
            if (monitorServer == null) {
                logger.error("MonitorServer ID " + serverID
                        + " does not exist");
                throw new LMSException(
                        "e126", null);
            }
            // A mirror of 0 means no backup is linked, matching how deleteBackupMonitorServer
            // clears the link.
            int backupServerID = monitorServer.getMirror();
            // Sends an empty printer list; if the server accepts it, its printer rows are deleted,
            // and if the call throws, the operating flags below stay unchanged.
            setPrintersToMonitorServer(serverID, null);
            sqlMap.update("deleteOperatingMonitorServer", new Integer(serverID));
            if (backupServerID != 0) {
                // The backup leaves operation together with its primary, but the primary's mirror
                // link itself is not cleared here.
                sqlMap.update("deleteOperatingMonitorServer", new Integer(
                        backupServerID));
            }

            return serverID;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * 
     * @throws LMSException
     */
    public void deleteBackupMonitorServer(int serverID)
            throws LMSException {

        // Unlinks the backup of the given server by writing mirror 0.
        logger.debug("deleteBackupMonitorServer");

        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            MonitorServer monitorServer = new MonitorServer();
            // The update statement named for adding a backup is reused with mirror 0, which
            // getBackupMonitorServer and deleteOperatingMonitorServer read as no backup.
            monitorServer.setMirror(0);
            monitorServer.setID(serverID);

            // No existence check is made first, and the former backup's operating flag is not
            // changed.
            sqlMap.update("addBackupMonitorServer", monitorServer);
            return;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * @param backupServerID
     * @throws LMSException
     */
    public MonitorServer addBackupMonitorServer(int serverID, int backupServerID)
            throws LMSException {

        // Links a backup monitoring server to a primary and marks the backup operating.
        logger.debug("addBackupMonitorServer");
        MonitorServer monSvr = null;
        Integer exist = null;

        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            monSvr = new MonitorServer();
            monSvr.setID(serverID);
            monSvr.setMirror(backupServerID);

            exist = (Integer) sqlMap.queryForObject("getMonitorServerIDExist",
                    new Integer(serverID));
            // Both IDs must already be registered; either missing one fails with e126 before
            // anything is written.
            if (exist.intValue() == 0) {
                logger.error("Monitor Server does not exist");
                throw new LMSException(
                        "e126", null);
            }
            exist = (Integer) sqlMap.queryForObject("getMonitorServerIDExist",
                    new Integer(backupServerID));
            if (exist.intValue() == 0) {
                logger.error("Backup Monitor Server does not exist");
                throw new LMSException(
                        "e126", null);
            }

            // The mirror link is written first, then the backup is marked operating; the returned
            // object holds only the two IDs.
            sqlMap.update("addBackupMonitorServer", monSvr);
            sqlMap.update("addOperatingMonitorServer", new Integer(backupServerID));
            return monSvr;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * @throws LMSException
     */
    public void deleteAvailableMonitorServer(int serverID)
            throws LMSException {

        // Removes a registered monitoring server along with the printer assignments recorded for
        // it.
        logger.debug("deleteAvailableMonitorServer");
        Integer exist = null;

        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            exist = (Integer) sqlMap.queryForObject("getMonitorServerIDExist",
                    new Integer(serverID));
            if (exist.intValue() == 0) {
                logger.error("MonitorServer ID " + serverID
                        + " does not exist");
                throw new LMSException(
                        "e126", null);
            }
            // The delete returns the number of rows removed; zero after a successful existence
            // check is reported as e134.
            int i = sqlMap.delete("deleteAvailableMonitoringServer",
                    new Integer(serverID));
            if (i == 0) {
                logger.error("Cannot delete the server : "
                        + serverID);
                throw new LMSException(
                        "e134", null);
            }
            // its printers are monitored no more, so their logs are collected again
            sqlMap.delete("deletePrtMonitor", new Integer(serverID));
            return;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * @throws LMSException
     */
    public String getBackupMonitorServer(int serverID)
            throws LMSException {

        // Returns the backup server's name, or null when none is linked.
        logger.debug("getBackupMonitorServer");
        Integer exist = null;
        MonitorServer monSvr = null;
        MonitorServer backupMonSvr = null;

        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            exist = (Integer) sqlMap.queryForObject("getMonitorServerIDExist",
                    new Integer(serverID));
            // The count query and the row fetch below both verify the primary, each failing with
            // e126.
            if (exist.intValue() == 0) {
                logger.error("MonitorServer ID " + serverID
                        + " does not exist");
                throw new LMSException(
                        "e126", null);
            }
            monSvr = (MonitorServer) sqlMap.queryForObject("getMonitorServer",
                    new Integer(serverID));
            if (monSvr == null) {
                logger.error("Monitor Server does not exist");
                throw new LMSException(
                        "e126", null);
            }
            // A mirror of 0 means no backup; this is the only case that returns null rather than a
            // name or an exception.
            if (monSvr.getMirror() == 0) {
                logger.info("Backup Monitor Server does not exist");
                return null;
            }
            // The linked backup ID is checked the same way, so a link to a removed server fails
            // with e126 instead of returning a name.
            exist = (Integer) sqlMap.queryForObject("getMonitorServerIDExist",
                    new Integer(monSvr.getMirror()));
            if (exist.intValue() == 0) {
                logger.error("MonitorServer ID " + monSvr.getMirror()
                        + " does not exist");
                throw new LMSException(
                        "e126", null);
            }
            backupMonSvr = (MonitorServer) sqlMap.queryForObject(
                    "getMonitorServer", new Integer(monSvr.getMirror()));
            if (backupMonSvr == null) {
                logger.error("Backup Monitor Server does not exist");
                throw new LMSException(
                        "e126", null);
            }
            return backupMonSvr.getServerName();
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverIP
     * @throws LMSException
     */
    public CollectionServer addCollectionServer(String serverIP)
            throws LMSException {

        // Registers a new log collection server; mirrors addAvailableMonitorServer but uses the
        // collection-server tables and e125 for a duplicate.
        logger.debug("addCollectionServer");
        CollectionServer colSvr = null;
        Integer exist = null;

        // A null or empty address is rejected with e120 before any ID is allocated.
        if (serverIP == null || serverIP.equals("")) {
            logger.error("server IP is empty or null");
            throw new LMSException(
                    "e120", null);
        }
        try {
            colSvr = new CollectionServer();
            int nextID = LMSUtil.getNextID("getMaxIDCollectionServer");
            colSvr.setID(nextID);
            // The address is normalized by checkIP and cut to FIELD_LENGTH_30 before the duplicate
            // check and the insert.
            colSvr.setServerName(LMSUtil.checkIP(serverIP));
            colSvr.setServerName(LMSUtil.trimField(
                    colSvr.getServerName(), LMSConstants.FIELD_LENGTH_30));

            sqlMap = EpsonNetSqlMap.getSqlMap();
            exist = (Integer) sqlMap.queryForObject(
                    "getCollectionServerExist", colSvr.getServerName());
            // One or more rows with the trimmed name count as a duplicate.
            if (exist.intValue() >= 1) {
                logger.error(colSvr.getServerName()
                        + " already exists");
                throw new LMSException(
                        "e125", null);
            }
            sqlMap.insert("insertCollectionServer", colSvr);

            return colSvr;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * 
     * @param serverID
     * @throws LMSException
     */
    public void deleteCollectionServer(int serverID)
            throws LMSException {

        // Removes a registered collection server by ID; unlike deleteAvailableMonitorServer, the
        // delete's row count is not checked.
        logger.debug("deleteCollectionServer");
        Integer exist = null;

        try {
            sqlMap = EpsonNetSqlMap.getSqlMap();
            exist = (Integer) sqlMap.queryForObject(
                    "getCollectionServerIDExist", new Integer(serverID));
            // An unknown ID fails with e132 before the delete runs.
            if (exist.intValue() == 0) {
                logger.error("CollectionServer ID " + serverID
                        + " does not exist");
                throw new LMSException(
                        "e132", null);
            }
            sqlMap.delete("deleteCollectionServer", new Integer(serverID));
            return;
        }
        catch (SQLException sqlEx) {
            logger.error("Database related error: "
                    + sqlEx.getMessage());
            throw new LMSException("e101",
                    sqlEx);
        }
    }

    /**
     * Looks up a device's address through its default communication port, using a new
     * DeviceManager on each call.
     */
    public String getDeviceIP(int deviceID)
            throws LMSException {

        logger.debug("getDeviceIP");
        DeviceManager devManager = null;
        Device device = null;
        CommunicationPort comPort = null;
        Address ip = null;

        try {
            devManager = new DeviceManager();
            device = devManager.getDevice(deviceID);
            // Each link in the chain (device, port, address) is checked, and a missing one fails
            // with e120.
            if (device == null) {
                logger.error("device is null");
                throw new LMSException(
                        "e120", null);
            }
            comPort = device.getDefaultCommunicationPort();
            if (comPort == null) {
                logger.error("CommunicationPort is null");
                throw new LMSException(
                        "e120", null);
            }
            ip = comPort.getAddress();
            if (ip == null) {
                logger.error("IP Address is null");
                throw new LMSException(
                        "e120", null);
            }
            return ip.getDeviceAddress();
        }
        catch (DMCException exDMC) {
            logger.error(exDMC.getMessage());
            throw new LMSException(
                    "e116", exDMC);
        }
    }

    /**
     * 
     * @param continueOnError
     * @return error count if continueOnError flag is true, else exception is
     *         thrown for the first error happened
     * @throws LMSException
     */
    public int refreshAllLCSWithPRStartDate(boolean continueOnError)
            throws LMSException {

        // Refreshes every registered collection server and returns how many failed when
        // continueOnError is true.
        int count = 0;
        HashMap lcsAll = getAllLogCollectionServers();
        Set lcsSet = lcsAll.keySet();
        // Servers are visited in HashMap key order, which is not defined, so the point at which a
        // failure stops the loop can vary between runs.
        Iterator iter = lcsSet.iterator();
        while (iter.hasNext()) {
            Integer id = (Integer) iter.next();
            try {
                refreshPrtRestrictSettingsFinalChangeDateTime(id.intValue());
            } catch (LMSException lmsEx) {
                logger.error("Error occurred while refreshing LCS with ID="
                        + id.intValue());
                // With continueOnError the failure is counted and the loop goes on, so three
                // servers with one failing return 1; without it the first exception is rethrown
                // and servers already refreshed stay refreshed.
                if (continueOnError) {
                    count++;
                    continue;
                }
                logger.error("Error:" + lmsEx.getError());
                throw lmsEx;
            }
        }
        return count;
    }

    public int setPrintRestrictionSettingsToAllLCS(boolean continueOnError)
            throws LMSException {

        // Pushes the locally stored print restriction settings to every registered collection
        // server.
        int count = 0;
        HashMap lcsAll = getAllLogCollectionServers();
        // The settings are read once before the loop, so every server receives the same object.
        PrintRestrictionSettings prtRestSettings = LMSProperties.getInstance().getPrintRestrictSettings();
        Set lcsSet = lcsAll.keySet();
        Iterator iter = lcsSet.iterator();
        while (iter.hasNext()) {
            Integer id = (Integer) iter.next();
            try {
                setPrintRestrictionSettings(id.intValue(), prtRestSettings);
            } catch (LMSException lmsEx) {
                logger.error("Error occurred while setting print restrict settings for LCS with ID="
                        + id.intValue());
                // Failures are counted or rethrown under the same rules as
                // refreshAllLCSWithPRStartDate, including the undefined visiting order.
                if (continueOnError) {
                    count++;
                    continue;
                }
                throw lmsEx;
            }
        }
        return count;
    }

    /**
     * @param pmsID
     * @param notificationSetting
     * @param smtpAddress
     * @throws LMSException
     */
    public RespNotificationSetting updatePMSWithNotificationSetting(
            int pmsID, NotificationSetting notificationSetting,
            String smtpAddress)
            throws LMSException {

        // Sends notification settings and an SMTP address to one monitoring server.
        logger.debug("updatePMSWithNotificationSetting");
        // The notification settings are required and fail with e120 when null.
        if (notificationSetting == null) {
            logger.error("notificationSetting is null");
            throw new LMSException(
                    "e120", null);
        }
        // A null SMTP address is not an error; it is replaced by an empty string before sending.
        if (smtpAddress == null) {
            logger.info("smtpAddress is null");
            smtpAddress = "";
        }
        responseSetter = new ResponseSetter(
                lsc.updatePMSWithNotificationSetting(new PrinterMonitoringServer(
                        pmsID), notificationSetting, smtpAddress));
        return responseSetter.setResponseToNotificationSettingForPMS();
    }

    /**
     * @param pmsID
     * @throws LMSException
     */
    public RespNotificationSetting deleteNotificationSettingForPMS(
            int pmsID)
            throws LMSException {

        // Asks the monitoring server to drop its notification settings; the reply uses the same
        // parser as the update.
        logger.debug("deleteNotificationSettingForPMS");
        responseSetter = new ResponseSetter(
                lsc.deleteNotificationSettingForPMS(new PrinterMonitoringServer(
                        pmsID)));

        return responseSetter.setResponseToNotificationSettingForPMS();
    }

    /**
     * @param pmsID
     * @param smtpAddress
     * @throws LMSException
     */
    public RespNotificationSetting updateSMTPAddressForPMS(int pmsID,
            String smtpAddress)
            throws LMSException {

        // Sends only the SMTP address; the reply is parsed into the same RespNotificationSetting
        // type as the other notification calls.
        logger.debug("updateSMTPAddressForPMS");

        // A null address is replaced by an empty string, as in updatePMSWithNotificationSetting.
        if (smtpAddress == null) {
            logger.info("smtpAddress is null");
            smtpAddress = "";
        }
        responseSetter = new ResponseSetter(
                lsc.updateSMTPAddressForPMS(new PrinterMonitoringServer(pmsID),
                        smtpAddress));
        return responseSetter.setResponseToNotificationSettingForPMS();

    }

    // Checks whether lcsAddress lies in the network given by address and mask
    private boolean isInSameNetwork(String networkAddress,
            String networkSubnetMask, String lcsAddress)
            throws LMSException {

        // Each dotted string is split into up to four octets; octets missing from a shorter string
        // stay 0.
        int sourceInt[] = new int[4];
        int destinationInt[] = new int[4];
        int sourceNetmaskInt[] = new int[4];

        int result[] = new int[4];
        StringTokenizer sourceTokens = new StringTokenizer(networkAddress, ".");
        StringTokenizer destinationTokens = new StringTokenizer(lcsAddress,
                ".");
        StringTokenizer sourceNetmaskTokens = new StringTokenizer(
                networkSubnetMask, ".");
        int i = 0;
        // A non-numeric octet is logged and becomes an LMSException without an error code.
        try {
            while (sourceTokens.hasMoreTokens()) {
                sourceInt[i] = Integer.parseInt(sourceTokens.nextToken());
                i++;
            }
            i = 0;
            while (destinationTokens.hasMoreTokens()) {
                destinationInt[i] = Integer.parseInt(destinationTokens.nextToken());
                i++;
            }
            i = 0;
            while (sourceNetmaskTokens.hasMoreTokens()) {
                sourceNetmaskInt[i] = Integer.parseInt(sourceNetmaskTokens.nextToken());
                i++;
            }
            i = 0;
        } catch (NumberFormatException ne) {
            logger.error("Error occurred while parsing Internet Address", ne);
            throw new LMSException();
        }
        int count = 0;
        // Per octet, each address is masked and the two results are XORed, so a zero means that
        // octet of the network part matches.
        for (i = 0; i < 4; i++) {

            result[i] = (sourceInt[i] & sourceNetmaskInt[i])
                    ^ (destinationInt[i] & sourceNetmaskInt[i]);
            if (result[i] != 0) {
                count++;
            }

        }
        if (result[0] == 0 && result[1] == 0 && result[2] == 0
                && result[3] == 0) {
            return true;
        } else {
            return false;
        }
    }

}
