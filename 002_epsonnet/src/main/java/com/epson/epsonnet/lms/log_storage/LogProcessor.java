package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.data.CollectionServer;
import com.epson.epsonnet.lms.data.MonitorServer;
import com.epson.epsonnet.lms.response.RespAcquirePrtScnLogCollStartDateTime;
import com.epson.epsonnet.lms.response.RespRefPrtScnLogFinalCollDateTime;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.CustomFunctionFlags;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * LogProcessor.java
 * The purpose of this class is to perform the operations involved in collecting Log from
 * the Print Monitoring Server / Log Collection Server and storing this data, given a list of such Servers.
 *
 * log4j usage:
 *
 * Log Levels
 *
 * Error : Display all the critical error which stops the operations.
 * Info  : Display all other errors and processing statistics.
 * Debug : Display all the above and internal processing statistics.
 * Trace : Display all the above and decision flow information.
 *
 */

public class LogProcessor{

    private static Logger logger = Logger.getLogger(LogProcessor.class);

    /*
    This variable is used as a status flag to indicate the status of Log Collection Service
    = 0 : Not Running
    = 1 : Running
    */
    private static volatile int LMS_RUNNING = 0;

    private LogManagementServer logManagementServer = null;
    private SqlMapClient sqlMap = null;

    private final String PROCESSING_LOG_PREFIX =
        "\r\n\r\n******************************* ";

    private final String PROCESSING_LOG_SUFFIX =
        " *******************************\r\n\r\n";

    public LogProcessor() throws LMSException{
        logManagementServer = new LogManagementServer();
    }

    /**
     * Process All the print Logs from print Monitoring servers, log collection servers and
     * store the processed data in the database.
     *
     * Flow  : This method Obtains All the logs from Print Monitoring Servers and Log Collection Servers,
     *         and processes them.
     *
     * @throws LMSException Thrown when any error occurs while processing the logs.
     */
    public void processAllLogs() throws LMSException {
        logger.debug("processAllLogs");
        // The flag is static, so it is shared by all LogProcessor instances, including the new one
        // built for each scheduled run. A second call made while the flag is 1 returns without
        // doing anything.
        synchronized(LogProcessor.class){
            if(LMS_RUNNING == 1){
                logger.error("Log collection service is already running");
                return;
            }
            LMS_RUNNING = 1;
        }
        // Each source type runs in its own try block, so a failure with the monitoring servers
        // does not stop collection from the collection servers.
        try{
            processLogsFromPrintMonitoringServers();
        }catch(LMSException exLMS){
            logger.error("Error occurred while getting printlog from monitoring servers ",exLMS);
        }catch(Exception exp){
            logger.error("Error occurred while getting printlog from monitoring servers ",exp);
        }
        try{
            processLogsFromLogCollectionServers();
        }catch(LMSException lmsEx){
            logger.error("Error occurred while getting printlog from collection servers ",lmsEx);
        }catch(Exception expt){
            logger.error("Error occurred while getting printlog from collection servers ",expt);
        }
        // The last run date is set even when both collection steps failed, because their
        // exceptions are caught above. The finally block resets the flag on every path, including
        // the early return.
        try{
            LogStoreServiceJobHandler servicehandler = new LogStoreServiceJobHandler();    
            servicehandler.setLastRunDate();
        }catch (EpsonnetAppException eaEx){
            logger.error("Error occurred while creating the LogStoreServiceJobHandler :" , eaEx);
            return;
        }finally{
            LMS_RUNNING = 0;
        }
    }

    /**
     * process the Printer logs from all the Printer Monitoring Servers available.
     *
     * @throws LMSException Thrown when any error occurs while obtaining a Print Monitoring server details.
     */
    private void processLogsFromPrintMonitoringServers() throws LMSException{
        logger.debug("processLogsFromPrintMonitoringServers");
        Iterator iter = null;
        HashMap hashMap = null;
        int pmsID = 0;
        sqlMap = EpsonNetSqlMap.getSqlMap();
        hashMap = LogManagementServer.getAllOperatingMonitoringServers();
        // A missing or empty server map throws e112. processAllLogs catches it and still goes on
        // to the collection servers.
        if(hashMap == null || hashMap.isEmpty()){
            logger.error("There are no Printer Monitoring Servers for getting Log");
            throw new LMSException("e112",null);
        }
        Set set = hashMap.keySet();
        iter = set.iterator();
        MonitorServer monSvr;
        // Each server is handled in its own try block, so a failure on one server is logged and
        // the loop moves on to the next. That server's stored date and offset are then left
        // unchanged for the next run.
        while(iter.hasNext()){
            RespAcquirePrtScnLogCollStartDateTime oldStartDateTimeResponse = null;
            RespRefPrtScnLogFinalCollDateTime lastAccessDateTimeResponse = null;
            LogData logData = null;
            pmsID = 0;
            String pmsIP = null;
            Object pms_id = null;
            try{
                pms_id = iter.next();
                logData = new LogData();
                Vector vector = new Vector();
                logData.setLogData(vector);
                // The key is converted through toString(). A non-numeric key ends up in the
                // NumberFormatException handler below.
                pmsID = Integer.parseInt(pms_id.toString());
                monSvr = (MonitorServer) sqlMap.queryForObject("getMonitorServer",new Integer(pmsID));
                if (monSvr == null) {
                    logger.error("Failure in getting Monitor Server for ID: " + pmsID);
                    throw new LMSException("e126",null);
                }
                Date currentDate = null;
                pmsIP = monSvr.getServerName();
                // A stored last access date means an earlier run saved a position for this server,
                // so reading resumes at the stored offset.
                if (monSvr.getLastAccessDate() != null){
                    logData.setOffset(monSvr.getOffset());//offset from the previous run
                }else{
                    // With no stored date, this is the first collection from this server. The
                    // start date is requested from the server itself, and the offset starts at 0.
                    oldStartDateTimeResponse = logManagementServer.acquirePrtLogCollStartDateTimeFromMonSvr(pmsID);
                    if (oldStartDateTimeResponse == null ){
                        logger.error("failure while Acquiring PrintLogCollection start date and time for PMS: " + pmsIP);
                        throw new LMSException("e105",null);
                    }
                    if (oldStartDateTimeResponse.getStatusCode() != LMSConstants.HTTP_STATUS_OK){
                        logger.error("HTTP response failure while Acquiring PrintLogCollection start date and time for PMS, Status: " + oldStartDateTimeResponse.getStatusCode());
                        throw new LMSException("e105",null);
                    }
                    if((oldStartDateTimeResponse.getDate() != null ) && oldStartDateTimeResponse.getCheck() == 1){
                        monSvr.setLastAccessDate(oldStartDateTimeResponse.getDate());
                        monSvr.setOffset(0);
                        logData.setOffset(0);
                    }else{
                        // Without a usable start date, collection starts from today, so older logs
                        // on that server are not read.
                        monSvr.setLastAccessDate(new Date()); //current system date and time
                        monSvr.setOffset(0);
                        logData.setOffset(0);
                        logger.error("PMS returned Check=0. So, considering current date.");
                    }
                }//end else
                // Taken before fetching. It becomes the stored date, so the next run starts again
                // from this day at the saved offset.
                currentDate = new Date();
                // type 2: Print Monitoring Server
                getLog(monSvr.getLastAccessDate(),currentDate,LMSConstants.PMS,pmsID,pmsIP,logData);
                // Sent only after every day up to today has been fetched and processed. The record
                // is written after this call.
                lastAccessDateTimeResponse = logManagementServer.refreshPrtLogCollFinalDateTimeFromMonSvr(pmsID);
                if ((lastAccessDateTimeResponse.getStatusCode() != LMSConstants.HTTP_STATUS_OK) && (lastAccessDateTimeResponse.getCheck() != 1)){
                    logger.error("HTTP response failure while refreshing Print Log Collection final date and time for PMS: " + pmsIP);
                    throw new LMSException("e105",null);
                }
                // Saving today's date together with the offset left by getLog lets the next run
                // continue within the same day instead of rereading it from the start.
                monSvr.setLastAccessDate(currentDate);
                monSvr.setOffset(logData.getOffset());
                //update the monitoring server offset
                sqlMap.update("updateMonitorServer",monSvr);
            }catch(LMSException exLMS){
                logger.error(exLMS.getError());
            }catch(SQLException exSQL){
                logger.error(exSQL.getMessage());
            }catch(NumberFormatException exNF){
                logger.error("Cannot parse monitoring server ID:"+pms_id);
            }
        }
    }

    /**
     * process the Printer and Scanner logs from all the log collection server(s) available.
     *
     * @throws LMSException Thrown when any error occurs while obtaining a Print Collection server details.
     */
    private void processLogsFromLogCollectionServers() throws LMSException {
        logger.debug("processLogsFromLogCollectionServers");
        Iterator iter = null;
        HashMap hashMap = null;
        int lcsID = 0;
        sqlMap = EpsonNetSqlMap.getSqlMap();
        CollectionServer colSvr;
        LogStoreProperties.loadPMSPorts();
        hashMap = LogManagementServer.getAllLogCollectionServers();
        if(hashMap == null || hashMap.isEmpty()){
            logger.error("There are no log collection Servers for getting Log");
            throw new LMSException("e119",null);
        }
        Set set = hashMap.keySet();
        iter = set.iterator();
        while(iter.hasNext()){
            RespAcquirePrtScnLogCollStartDateTime oldStartDateTimeResponse = null;
            RespRefPrtScnLogFinalCollDateTime lastAccessDateTimeResponse = null;
            RespRefPrtScnLogFinalCollDateTime lastScanAccessDateTimeResponse = null;
            LogData logData = null;
            LogData logDataScan = null;
            lcsID = 0;
            String lcsIP = null;
            Object lcs_id = null;
            // Print and scanner logs each have their own date, offset, try block and update
            // statement. A failure in one neither stops the other nor undoes its update.
            try{
                lcs_id = iter.next();
                logData = new LogData();
                logDataScan = new LogData();
                Vector vector = new Vector();
                Vector vectorScan = new Vector();
                logData.setLogData(vector);
                logDataScan.setLogData(vectorScan);
                lcsID = Integer.parseInt(lcs_id.toString());
                colSvr = (CollectionServer) sqlMap.queryForObject("getCollectionServer",new Integer(lcsID));
                if (colSvr == null) {
                    logger.error("Failure in getting collection Server for ID: " + lcsID);
                    throw new LMSException("e132",null);
                }
                Date currentDate = null;
                lcsIP = colSvr.getServerName();
                /**
                 * process print logs.
                 */
                try {
                    // Same resume rule as for monitoring servers, using the print date and offset.
                    if (colSvr.getLastAccessDate()!= null){
                        logData.setOffset(colSvr.getOffset());//offset from the previous run
                    }else{
                        oldStartDateTimeResponse = logManagementServer.acquirePrtLogCollStartDateTimeFromCollSvr(lcsID);
                        if ( oldStartDateTimeResponse == null ){
                            logger.error("failure while Acquiring PrintLogCollection start date and time for LCS: " + lcsIP);
                            throw new LMSException("e105",null);
                        }
                        if (oldStartDateTimeResponse.getStatusCode() != LMSConstants.HTTP_STATUS_OK){
                            logger.error("HTTP response failure while Acquiring PrintLogCollection start date and time for LCS, Status: " + oldStartDateTimeResponse.getStatusCode());
                            throw new LMSException("e105",null);
                        }
                        if((oldStartDateTimeResponse.getDate() != null) && oldStartDateTimeResponse.getCheck() == 1){
                            Date startDate = oldStartDateTimeResponse.getDate();
                            colSvr.setLastAccessDate(startDate);
                            logger.debug("Last Access Date from Collection server :"  + startDate);
                            colSvr.setOffset(0);
                            logData.setOffset(0);
                            logger.debug("Offset has been set to '0'");
                        }else{
                            colSvr.setLastAccessDate(new Date()); //current system date
                            colSvr.setOffset(0);
                            logData.setOffset(0);
                            logger.error("LCS returned Check=0. So, considering current date.");
                        }
                    }//end if get last access date
                    currentDate = new Date();
                    // type 1: Log Collection Server print logs
                    getLog(colSvr.getLastAccessDate(),currentDate,LMSConstants.LCS,
                            lcsID,lcsIP,logData);
                    lastAccessDateTimeResponse = logManagementServer.refreshPrtLogFinalCollDateTimeFromCollSvr(lcsID);
                    if ((lastAccessDateTimeResponse.getStatusCode() != LMSConstants.HTTP_STATUS_OK) && (lastAccessDateTimeResponse.getCheck() != 1)){
                        logger.error("HTTP response failure while refreshing Print Log Collection final date and time for LCS: " + lcsIP);
                        throw new LMSException("e105",null);
                    }
                    colSvr.setLastAccessDate(currentDate);
                    colSvr.setOffset(logData.getOffset());
                    sqlMap.update("updateCollectionServer",colSvr);
                }catch(LMSException exLMS){
                    logger.error(exLMS.getError());
                }catch(SQLException exSQL){
                    logger.error(exSQL.getMessage());
                }
                /**** process Scanner Logs.  */
                try {
                    // Scanner progress is tracked separately from print progress on the same
                    // record, through the Scan fields.
                    if (colSvr.getLastAccessDateScan()!= null){
                        logDataScan.setOffset(colSvr.getOffsetScan());//offset from the previous run
                    }else{
                        // The same start date request is sent again. This time only its scanner
                        // fields, getDateScn and getCheckScn, decide where collection starts.
                        oldStartDateTimeResponse = logManagementServer.acquirePrtLogCollStartDateTimeFromCollSvr(lcsID);
                        if ( oldStartDateTimeResponse == null ){
                            logger.error("failure while Acquiring PrintLogCollection start date and time for LCS: " + lcsIP);
                            throw new LMSException("e105",null);
                        }
                        if (oldStartDateTimeResponse.getStatusCode() != LMSConstants.HTTP_STATUS_OK){
                            logger.error("HTTP response failure while Acquiring PrintLogCollection start date and time for LCS, Status: " + oldStartDateTimeResponse.getStatusCode());
                            throw new LMSException("e105",null);
                        }
                        if((oldStartDateTimeResponse.getDateScn() != null) && oldStartDateTimeResponse.getCheckScn() == 1){
                            colSvr.setLastAccessDateScan(oldStartDateTimeResponse.getDateScn());
                            colSvr.setOffsetScan(0);
                            logDataScan.setOffset(0);
                        }else{
                            colSvr.setLastAccessDateScan(new Date()); //current system date
                            colSvr.setOffsetScan(0);
                            logDataScan.setOffset(0);
                            logger.error("LCS returned CheckScan=0. So, considering current date.");
                        }
                    }//end if get last access date
                    currentDate = new Date();
                    // type 3: Log Collection Server scanner logs
                        getLog(colSvr.getLastAccessDateScan(),currentDate,LMSConstants.SCAN,
                            lcsID,lcsIP,logDataScan);
                    lastScanAccessDateTimeResponse = logManagementServer.refreshScannerLogFinalCollectionDateTime(lcsID);
                    if ((lastScanAccessDateTimeResponse.getStatusCode() != LMSConstants.HTTP_STATUS_OK) && (lastScanAccessDateTimeResponse.getCheck() != 1)){
                        logger.error("HTTP response failure while refreshing Scan Log Collection final date and time for LCS: " + lcsIP);
                        throw new LMSException("e105",null);
                    }
                    // Stored only after the scanner refresh call, through its own update
                    // statement, so the print fields saved above are not affected.
                    colSvr.setLastAccessDateScan(currentDate);
                    colSvr.setOffsetScan(logDataScan.getOffset());
                    sqlMap.update("updateCollectionServerScan",colSvr);
                }catch(LMSException exLMS){
                    logger.error(exLMS.getError());
                }catch(SQLException exSQL){
                    logger.error(exSQL.getMessage());
                }
            }catch(LMSException exLMS){
                logger.error(exLMS.getError());
            }catch(SQLException exSQL){
                logger.error("Failure in getting CollectionServer details");
            }catch(NumberFormatException exNF){
                logger.error("Cannot parse collection server ID:"+lcs_id);
            }
        }//end while
    }

    /**
     * This method connects to a Print Monitoring Server/Collection Server, retrieves
     * the logs day by day and processes them.
     *
     * @param fromDate The date from which the logs have to be obtained.
     * @param toDate The date upto which the logs have to be obtained.
     * @param type  Printer Monitoring server or Collection server.
     *              =1 - print logs from a Log Collection Server
     *              =2 - print logs from a Printer Monitoring Server
     *              =3 - scanner logs from a Log Collection Server
     * @param serverID ID of the monitoring/collection server from which log has to be obtained.
     * @param serverIP IP Address of the server/IP address alias in case of Edge PMS server
     * @param logData Object of LogData. This object is used to give the Offset and holds the logs obtained
     * @throws LMSException Thrown when any error occurs while obtaining the logs.
     */

    private void getLog(Date fromDate, Date toDate, int type,int serverID, String serverIP,LogData logData) throws LMSException{
        // Walks from fromDate through toDate one calendar day at a time, with both ends included.
        // When both fall on the same day, exactly one day is fetched.
        logger.debug("getLog");
        // All four inputs must be non-null. Any null ends with e120 before anything is fetched.
        if(fromDate == null){
            logger.error("fromDate object is null");
            throw new LMSException("e120",null);
        }
        if(toDate == null){
            logger.error("toDate object is null");
            throw new LMSException("e120",null);
        }
        if(logData == null){
            logger.error("logData object is null");
            throw new LMSException("e120",null);
        }
        if (serverIP == null){
            logger.error("serverIP is null");
            throw new LMSException("e120",null);
        }
        long newTime = 0;
        // Both dates are reduced with PrintLogChecker.getOnlyDate, so the loop compares and steps
        // whole days.
        fromDate = PrintLogChecker.getOnlyDate(fromDate);
        toDate = PrintLogChecker.getOnlyDate(toDate);
        while (toDate.compareTo(fromDate) >= 0) {
            //repeat until last log collection date is less than the current system date.
            logData.getLogData().clear();
            if (type == LMSConstants.PMS ){
                // The fetch may return a different LogData object, and the following steps use the
                // returned one. A null return stops the walk with e105, leaving the remaining days
                // for a later run.
                logData = logManagementServer.getPrintLogFromMonitoringServer(serverID,fromDate,logData) ;
            }else if (type == LMSConstants.LCS){
                logData = logManagementServer.getPrintLogFromCollectionServer(serverID,fromDate,logData) ;
            }else{
                logData = logManagementServer.getScannerLogFromCollectionServer(serverID,fromDate,logData) ;
            }
            if(logData == null){
                logger.error("cannot get log from: " +serverIP);
                throw new LMSException("e105",null);
            }
            // A day with no records is skipped. The offset goes back to 0 only when the day is
            // before toDate, so the next day is read from its start; on the last day the offset is
            // kept for the next run.
            if(logData.getLogData().size() == 0) {
                logger.info("Obtained Log " + logData.getLogData().size() + " records from " + serverIP);
                if(toDate.compareTo(fromDate) > 0){
                    logData.setOffset(0);
                }
                // Example: 24*60*60*1000 = 86,400,000 ms added to fromDate moves it to the next
                // day.
                long mSecInDay = LMSConstants.ONE_DAY_SECONDS;
                newTime = fromDate.getTime() + mSecInDay;
                fromDate.setTime(newTime);
                continue;
            }//end if
            String processingDate = DateFormat.getDateInstance().format(fromDate);
            String processingLogInfo = type + " : " + processingDate;
            // Logged at error level so the start and end markers appear even when only errors are
            // enabled.
            logger.error(PROCESSING_LOG_PREFIX + "START\t" + processingLogInfo + PROCESSING_LOG_SUFFIX);
            boolean usingIDPrint = false;
            try {
                // The flag is read for every day that has records. If it cannot be read, logs are
                // processed as usual.
                CustomFunctionFlags cff = CustomFunctionFlags.getInstance();
                usingIDPrint = cff.isUsedFunction("Refuse_print_logs_from_LCS");
            } catch (Exception e)   { usingIDPrint = false; }
            // When the function is enabled, collection server print logs (type 1) are still
            // fetched and the date and offset still advance, but nothing is processed. Those logs
            // are therefore not requested again later.
            if( ( usingIDPrint ) && (type == LMSConstants.LCS) ){
                // print logs from a Log Collection Server are refused
            } else {
                // Types 1 and 2 go to the print processor along with their type. Any other value,
                // here 3, goes to the scanner processor.
                if(type == LMSConstants.PMS || type == LMSConstants.LCS){
                    PrintLogProcessor.processLog(logData,type);
                }else{
                    ScannerLogProcessor.processLog(logData);
                }//end if type == printer
            }
            logger.error(PROCESSING_LOG_PREFIX + "END\t" + processingLogInfo + PROCESSING_LOG_SUFFIX);
            // Same rule as for empty days: only days before toDate reset the offset, so the final
            // day's offset survives for the next run.
            if(toDate.compareTo(fromDate) > 0){
                //on the assumption that this will happen only when the offset value is not 0.
                logData.setOffset(0);
            }
            long mSecInDay = LMSConstants.ONE_DAY_SECONDS;
            newTime = fromDate.getTime() + mSecInDay;
            fromDate.setTime(newTime);
        }//end while
    }
}
