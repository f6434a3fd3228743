package com.epson.epsonnet.lms.servers;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.MonitorServer;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.log4j.Logger;

/**
 * Builds the URLs and request parameters for one Monitor Server, which is identified by id_. Each
 * URL method reads the server name from the database again through getIPFromId.
 */
public class PrinterMonitoringServer extends LogServer{
	private int id_ = -1;
	private static Logger logger = Logger.getLogger(PrinterMonitoringServer.class);
	private static SqlMapClient sqlMap = null;	
	
	/**
	 * Creates the Monitor Server object for the given Monitor Server ID
	 */
	public PrinterMonitoringServer(int id) {
		id_ = id;
	}
	
	/**
	 * This method will give common URL for the operation on Monitor Server
	 */
	@Override
	public String getCommonURL() throws LMSException{
		logger.debug("getCommonURL");
		String strPath = null;
		String ip_ = getIPFromId();
		if (ip_ != null && !ip_.equals("")) {
			strPath = getPath(LMSConstants.COMMON);
			if (strPath != null && !strPath.equals("")) {
				int indx = strPath.indexOf("$srvname");
				if (indx != -1) {
					// Only the braced form {$srvname} is replaced, although the check above looks
					// for $srvname alone. Every failure in this method is reported as e120.
					strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
					logger.info("path: " + strPath);
					return strPath;
				} else {
					logger.error("$srvname not found in properties");
					throw new LMSException("e120", null);
				}	//indx != -1
			} else {
				logger.error("Path is null or empty");
				throw new LMSException("e120", null);
			}	//strPath == null || strPath.equals("")
		} else {
			logger.error("IP is null or empty");
			throw new LMSException("e120", null);
		}	//ip_ == null || ip_.equals("")
	}	//end getCommonURL()
	
	/**
	 * This method will give Notification Setting URL for Monitor Server
	 */
	public String getNotificationURL() throws LMSException{
		logger.debug("getNotificationURL");
		String strPath = null;
		String ip_ = getIPFromId();
		if (ip_ != null && !ip_.equals("")) {
			strPath = getPath(LMSConstants.NOTIFICATION);
			if (strPath != null && !strPath.equals("")) {
				int indx = strPath.indexOf("$srvname");
				if (indx != -1) {
					strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
					logger.info("path: " + strPath);
					return strPath;
				} else {
					logger.error("$srvname not found in properties");
					throw new LMSException("e120", null);
				}	//indx != -1
			} else {
				logger.error("Path is null or empty");
				throw new LMSException("e120", null);
			}	//strPath == null || strPath.equals("")
		} else {
			logger.error("IP is null or empty");
			throw new LMSException("e120", null);
		}	//ip_ == null || ip_.equals("")
	}	//end getNotificationURL()	
	
	/**
	 * This method will give URL to get the Print Log of the given date from Monitor Server
	 */
	@Override
	public String getURLForGettingPrintLog(Date dtPrintLogDate) throws LMSException{
		
		logger.debug("getURLForGettingPrintLog");
		
		String strPath = null;
		String strPrintLogDate = null;
		String ip_ = null;
		
		// The date is checked before the database lookup, so a null date fails with e120 without
		// any query.
		if (dtPrintLogDate == null) {
			logger.error("Print Log Date is null");
			throw new LMSException("e120", null);
		}	//dtPrintLogDate == null

		strPrintLogDate = LMSUtil.getLogDate(dtPrintLogDate);
		logger.info("Date : " + strPrintLogDate);
		ip_ = getIPFromId();
		if (ip_ != null && !ip_.equals("")) {
			strPath = getPath(LMSConstants.GET_PRINT_LOG);
			if (strPath != null && !strPath.equals("")) {
				int indx = strPath.indexOf("$srvname");
				if (indx != -1) {
					// Both placeholders must be present in the template. If either one is missing,
					// the method throws e120 instead of returning a partly filled URL.
					indx = strPath.indexOf("$YYYYMMDD");
					if (indx != -1) {
						strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
						strPath = strPath.replaceAll("\\{\\$YYYYMMDD\\}", strPrintLogDate);
						logger.info("path: " + strPath);
						return strPath;
					} else {
						logger.error("$YYYYMMDD not found in properties");
						throw new LMSException("e120", null);
					}	//indx != -1					
				} else {
					logger.error("$srvname not found in properties");
					throw new LMSException("e120", null);
				}	//indx != -1
			} else {
				logger.error("Path is null or empty");
				throw new LMSException("e120", null);
			}	//strPath == null || strPath.equals("")
		} else {
			logger.error("IP is null or empty");
			throw new LMSException("e120", null);
		}	//ip_ == null || ip_.equals("")
	}	//end getURLForGettingPrintLog()		
	
	/**
	 * This method will give list of parameters to set printer list for Monitor Server
	 */	
	public NameValuePair[] getParamsForSettingPrintersToMonitorServer(List printersList) throws LMSException {
		
		logger.debug("getParamsForSettingPrintersToMonitorServer");
		int i = 0;
		NameValuePair[] params = (NameValuePair[])null;
		LogManagementServer lms = new LogManagementServer();
		
		// A null list and an empty list are treated alike. Both produce only the two header pairs,
		// with PrinterCount "0".
		if (printersList != null && printersList.size() != 0) {
			try {
				// Two header pairs come before the printers. For example, 3 printer IDs give 5
				// pairs: SetPrinterList, PrinterCount "3", then Printer_0 to Printer_2.
				params = new NameValuePair[printersList.size()+2];
				params[0] = new NameValuePair();
				params[0].setName("SetPrinterList");
				params[0].setValue("");
				params[1] =	new NameValuePair();
				params[1].setName("PrinterCount");
				params[1].setValue(printersList.size()+"");
				for (i = 2; i < printersList.size()+2; i++) {
					params[i] = new NameValuePair();
					params[i].setName("Printer_" + (i-2));
					// Each list element's toString() must parse as an int device ID. A
					// NumberFormatException is rethrown as e108, which discards the whole array.
					params[i].setValue(lms.getDeviceIP(Integer.parseInt(printersList.get(i-2).toString())));
				}	//i = 2; i < printersList.size()+2; i++
			} catch (NumberFormatException exNF) {
				logger.error("Cannot parse String to Number");
				throw new LMSException("e108", exNF);
			}	//end catch (NumberFormatException exNF)
		} else {
			params = new NameValuePair[2];
			params[0] = new NameValuePair();
			params[0].setName("SetPrinterList");
			params[0].setValue("");
			params[1] =	new NameValuePair();
			params[1].setName("PrinterCount");
			params[1].setValue("0");
		}
		return params;
	}	//end getParamsForSettingPrintersToMonitorServer()
	
	/**
	 * This method will return list of parameters for setting Notification Setting at Monitor Server
	 * @param notificationSetting
	 * @param smtpAddress
	 * @return NameValuePair[]
	 * @throws LMSException
	 */
	public NameValuePair[] getParamsForPMSNotificationSetting(NotificationSetting notificationSetting, String smtpAddress) throws LMSException {
		
		logger.debug("getParamsForPMSNotificationSetting");
		NameValuePair[] params = (NameValuePair[])null;
		
		if (notificationSetting == null) {
			logger.error("notificationSetting is null");
			throw new LMSException("e120", null);
		}	//notificationSetting == null
		
		
		// A null SMTP address is sent as an empty value rather than left out, so the SMTPServer
		// pair is always present.
		if (smtpAddress == null) {
			logger.info("smtpAddress is null");
			smtpAddress = "";
		}
		// There are always 7 pairs, in a fixed order: Section, Send, ToAddress, FromAddress,
		// CcAddress, ReplyAddress, SMTPServer.
		params = new NameValuePair[7];
		for (int i = 0; i < 7; i++) {
			params[i] = new NameValuePair();
		}	//i = 0; i < 7; i++

		params[0].setName("Section");
		params[0].setValue("Sendmail");
		params[1].setName("Send");
		params[1].setValue(notificationSetting.getSend() + "");
		params[2].setName("ToAddress");
		// Null addresses are replaced with "" on the caller's notificationSetting itself, not only
		// in the parameters. The caller's object is therefore changed by this call.
		if (notificationSetting.getToAddress() == null) {
			notificationSetting.setToAddress("");
		}
		params[2].setValue(notificationSetting.getToAddress());
		params[3].setName("FromAddress");
		if (notificationSetting.getFromAddress() == null) {
			notificationSetting.setFromAddress("");
		}
		params[3].setValue(notificationSetting.getFromAddress());		
		params[4].setName("CcAddress");
		if (notificationSetting.getCCAddress() == null) {
			notificationSetting.setCCAddress("");
		}
		params[4].setValue(notificationSetting.getCCAddress());
		params[5].setName("ReplyAddress");
		if (notificationSetting.getReplyAddress() == null) {
			notificationSetting.setReplyAddress("");
		}		
		params[5].setValue(notificationSetting.getReplyAddress());
		params[6].setName("SMTPServer");
		params[6].setValue(smtpAddress);
		return params;
	}	//end getParamsForPMSNotificationSetting()

	/**
	 * This method will return list of parameters to delete the Notification Setting from Monitor Server
	 * (It will only disable the operation)
	 * @return NameValuePair[]
	 */
	public NameValuePair[] getParamsForDeletingPMSNotificationSetting() {
		logger.debug("getParamsForDeletingPMSNotificationSetting");
		NameValuePair[] params = (NameValuePair[])null;
		// Only Section and Send=0 are sent. The address and SMTP values already held by the
		// Monitor Server are left as they were.
		params = new NameValuePair[2];
		for (int i = 0; i < 2; i++) {
			params[i] = new NameValuePair();
		}	//i = 0; i < 2; i++
		params[0].setName("Section");
		params[0].setValue("Sendmail");
		params[1].setName("Send");
		params[1].setValue("0");
		return params;		
		
	}	//end getParamsForDeletingPMSNotificationSetting()

	/**
	 * This method will give list of parameters for updating SMTP Address for Monitor Server
	 * @param smtpAddress
	 * @return NameValuePair[]
	 */
	public NameValuePair[] getParamsForUpdatingSMTPAddressForPMS(String smtpAddress) {
		
		logger.debug("getParamsForUpdatingSMTPAddressForPMS");
		NameValuePair[] params = (NameValuePair[])null;
		
		// A null address is sent as an empty SMTPServer value.
		if (smtpAddress == null) {
			logger.info("smtpAddress is null");
			smtpAddress = "";
		}	//smtpAddress == null
		
		params = new NameValuePair[2];
		for (int i = 0; i < 2; i++) {
			params[i] = new NameValuePair();
		}	//i = 0; i < 2; i++
		
		params[0].setName("Section");
		params[0].setValue("Sendmail");
		params[1].setName("SMTPServer");
		params[1].setValue(smtpAddress);		
		return params;		
		
	}	//end getParamsForUpdatingSMTPAddressForPMS()	
	
	
	/**
	 * This method will give URLs to set the printer list at Monitor Server and its backup server
	 */
	public Vector getURLForSetPrintersToMonitorServer() throws LMSException{
		
		logger.debug("getURLForSetPrintersToMonitorServer");
		
		String strPath = null;
		String strBackupPath = null;
		String ip_ = null;
		String backupIP = null;		
		Vector vecPath = new Vector();
		ip_ = getIPFromId();
		LogManagementServer lm = new LogManagementServer();
		// The backup server is looked up before the primary IP is checked, so this lookup runs
		// even when the method later throws e120.
		backupIP = lm.getBackupMonitorServer(id_);
		if (ip_ != null && !ip_.equals("")) {
			strPath = getPath(LMSConstants.PRINTERS_TO_MONITOR_SERVER);
			if (strPath != null && !strPath.equals("")) {
				// The template is copied before substitution, so the backup URL is built from the
				// raw template and not from the primary URL.
				strBackupPath = strPath;
				int indx = strPath.indexOf("$srvname");
				if (indx != -1) {
					strPath = strPath.replaceAll("\\{\\$srvname\\}", ip_);
					logger.info("path: " + strPath);
					// The primary URL is always element 0. A backup URL, when present, is element
					// 1, so the Vector holds one or two entries.
					vecPath.add(strPath);								
					if (backupIP != null && !backupIP.equals("")) {
						indx = strBackupPath.indexOf("$srvname");
						if (indx != -1) {					
							strBackupPath = strBackupPath.replaceAll("\\{\\$srvname\\}", backupIP);
							logger.info("BackupPath: " + strBackupPath);	
							vecPath.add(strBackupPath);
						} else {
							logger.error("$srvname not found in properties");
							throw new LMSException("e120", null);
						}	//indx != -1
					} else {
						// A missing backup is not an error. Only the primary URL is returned.
						logger.info("backupIP is null or empty");
					}	//end if	
					return vecPath;
				} else {
					logger.error("$srvname not found in properties");
					throw new LMSException("e120", null);
				}							
			} else {
				logger.error("Path is null or empty");
				throw new LMSException("e120", null);
			}	//strPath == null || strPath.equals("")
		} else {
			logger.error("IP is null or empty");
			throw new LMSException("e120", null);
		}	//ip_ == null || ip_.equals("")
	}	//end getURLForSetPrintersToMonitorServer()	
	
	/**
	 * This method will give IP address of Monitor Server from database
	 * @return - String: IP Address of Monitor Server
	 */
	public String getIPFromId() throws LMSException{
		
		logger.debug("getIPFromId");
		MonitorServer monSvr = null; 
		
		try {
			// A missing row gives e126 and a database failure gives e101. These two cases can be
			// told apart from the e120 raised by the URL builders.
			monSvr = (MonitorServer)EpsonNetSqlMap.getSqlMap().queryForObject("getMonitorServer", new Integer(id_));
			if (monSvr == null) {
				logger.error("Failure in getting Monitor server for ID: " + id_);
				throw new LMSException("e126", null);
			} else {

				// The stored server name is what gets substituted into the URL templates as the
				// host.
				return monSvr.getServerName();
			}	//monSvr == null
		} catch (SQLException sqlEx) {
			logger.error("Database related error: " + sqlEx.getMessage());
			throw new LMSException("e101", sqlEx);
		}	//end catch (SQLException sqlEx)
	}	//end getIPFromId()
	
	/**
	 * This method will give path of the Monitor Server operation file from properties file	
	 * @param int type - type of the required operation
	 * @return String - path of requested operation; LMSException for an unknown type
	 */
	private String getPath(int type) throws LMSException{
		logger.debug("getPath");
		// Only types 1, 2, 5 and 6 are mapped to property keys. A null or empty property value is
		// passed back to the caller, which then throws e120.
		switch (type) {
			case LMSConstants.COMMON: //Common check for Monitor Server
				return LMSProperties.getInstance().getProperty("PrtMonCheck");
			case LMSConstants.GET_PRINT_LOG: //Get Print Log of particular date from Monitor Server
				return LMSProperties.getInstance().getProperty("PrintLogPMS");
			case LMSConstants.PRINTERS_TO_MONITOR_SERVER: //Set printer list at Monitor Server
				return LMSProperties.getInstance().getProperty("PrtMonCGI");								
			case LMSConstants.NOTIFICATION: //Set Notification Setting at Monitor Server
				return LMSProperties.getInstance().getProperty("PrtMonConfig");				
			// Any other type ends in e106, not in a null path.
			default:
				throw new LMSException("e106", null);
		}	//end switch (type)					
	}	//end getPath()

	/**
	 * This method will give list of all available monitoring servers from database
	 * @return - HashMap
	 */
	
	public static HashMap getAllAvailableMonitoringServers() throws LMSException {
		
		logger.debug("getAllAvailableMonitoringServers");
		
		try {
			// The map is keyed by the ID column, and each value is that row's ServerName.
			return (HashMap)EpsonNetSqlMap.getSqlMap().queryForMap("getAllAvailableMonitorServers", null, "ID", "ServerName");
		} catch (SQLException sqlEx) {
			logger.error("Database related error: " + sqlEx.getMessage());
			throw new LMSException("e101", sqlEx);
		}	//end catch (SQLException sqlEx)	
	}	//end getAllAvailableMonitoringServers()	
	
	/**
	 * This method will give all operating monitoring servers from database
	 * @return HashMap - <ID, ServerName> of Monitoring Server
	 * @throws LMSException
	 */
	public static HashMap getAllOperatingMonitoringServers() throws LMSException {
		logger.debug("getAllOperatingMonitoringServers");
		
		try {
			return (HashMap)EpsonNetSqlMap.getSqlMap().queryForMap("getAllOperatingMonitorServers", null, "ID", "ServerName");
		} catch (SQLException sqlEx) {
			logger.error("Database related error: " + sqlEx.getMessage());
			throw new LMSException("e101", sqlEx);
		}	//end catch (SQLException sqlEx)			
	}	//end getAllOperatingMonitoringServers()
	
	/**
	 * This method will give list of monitored printers
	 * @param monServerID
	 * @return List
	 */
	public static List getMonitoredPrinters(int monServerID) throws LMSException {
		logger.debug("getMonitoredPrinters");
		try {
			sqlMap = EpsonNetSqlMap.getSqlMap();
			// When this lookup finds a server ID for monServerID, the printer list is read for
			// that ID instead of monServerID. Otherwise monServerID is used directly.
			Integer svrID = (Integer) sqlMap.queryForObject("getServerIDForBackup", new Integer(monServerID));
			if (svrID != null) {
				return sqlMap.queryForList("getPrtMonitor", svrID);	
			} else {
				return sqlMap.queryForList("getPrtMonitor", new Integer(monServerID));
			}	//svrID != null
		} catch (SQLException sqlEx) {
			logger.error("Database related error: " + sqlEx.getMessage());
			throw new LMSException("e101", sqlEx);
		}	//end catch (SQLException sqlEx)				
	}	//end getMonitoredPrinters
	
	/**
	 * This method will give all monitored printers
	 * @return List
	 * @throws LMSException
	 */
	public static List getAllMonitoredPrinters() throws LMSException {
		logger.debug("getAllMonitoredPrinters");
		try {
			return EpsonNetSqlMap.getSqlMap().queryForList("getAllMonitoredPrinters", null);
		} catch (SQLException sqlEx) {
			logger.error("Database related error: " + sqlEx.getMessage());
			throw new LMSException("e101", sqlEx);
		}	//end catch (SQLException sqlEx)				
	}	//end getAllMonitoredPrinters()

}
