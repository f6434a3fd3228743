/*
 * Turns device-management and monitoring events into actions: registering devices with error and
 * consumable monitor functions, emailing failure and consumable reports, and updating the device
 * map after devices are unregistered or merged. execute reads the event type and hands the cast
 * event to one private handler. The two notification handlers group log entries into one text
 * block per device, append a link to that device's details page, and pass the combined text to
 * sendMails. sendMails gathers recipients from a stored settings row and from user roles before
 * sending. The urlPath field is shared state: each notification handler refreshes it through
 * getApplicationUrlPath before it builds any links.
 */
package com.epson.epsonnet.webapp.device.util;

import com.epson.epsonnet.commoncore.EmailNotifier;
import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.commoncore.NotificationConstant;
import com.epson.epsonnet.commoncore.NotificationException;
import com.epson.epsonnet.commoncore.NotificationFactory;
import com.epson.epsonnet.commoncore.NotifierData;
import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceDeregisterEvent;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.DeviceMergeEvent;
import com.epson.epsonnet.device.management.DeviceRegisterEvent;
import com.epson.epsonnet.device.monitor.ConsumableLogs;
import com.epson.epsonnet.device.monitor.ConsumableMonitorFunctionData;
import com.epson.epsonnet.device.monitor.ErrorLogs;
import com.epson.epsonnet.device.monitor.ErrorMonitorFunctionData;
import com.epson.epsonnet.device.monitor.MonitorManager;
import com.epson.epsonnet.device.monitor.NotifyEvent;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.mail.MailSettings;
import com.epson.epsonnet.usermanagement.UmcConstant;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UmcSearchCriteria;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.NotificationMailSettingBean;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsConstant;
import com.epson.epsonnet.webapp.device.manager.MapManager;
import com.epson.epsonnet.webapp.reports.ReportUtil;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.log4j.Logger;

/**
 * 
 * 
 * Class Name:NotificationMonitoringHandler
 *
 * <P>
 * <B>Description : </B>
 * This class is used to execute the events.
 * </P>
 *
 */

public class NotificationMonitoringHandler implements IEventHandler {
  /** Logger Object to log errors */
  Logger logger = Logger.getLogger(this.getClass().getName());
  /** Resource bundle Name */
  private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
  /** Consumable type Resource bundle Name */
  private ResourceBundle consumableTypebundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
  
  /**
   * Base of the per-device details link, ending in "deviceId=", so that appending a device id
   * completes it; it is empty when the URL property could not be read.
   */
  private String urlPath ="";

  /**
   * Cloning is not supported.
   */
  public Object clone() throws CloneNotSupportedException {
    // The handler cannot be copied; any clone attempt fails.
    throw new CloneNotSupportedException();
  }

  /**
   * This function is used to execute the events.
   * 
   * @param iEvent
   *            The event object which needs to executed
   */
  public void execute(IEvent iEvent) {
    logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :execute");
    // The event type string picks the handler, and the event is cast to the class that handler
    // expects; a type matching none of the branches is ignored without logging.
    String eventType = iEvent.getEventType();
    logger.info("Event Type :" + eventType);
    if (eventType.equals("REGISTEREVENT")) {
      // Devices are first added to monitor functions that already exist for the current timer
      // jobs; createMonitoringFunction then creates functions only for timers that have none,
      // passing the same devices in the new function's constructor.
      addDeviceToMonitorFunction((DeviceRegisterEvent) iEvent);
      createMonitoringFunction((DeviceRegisterEvent) iEvent);
    } else if (eventType.equals("ERRORNOTIFICATIONEVENT")) {
      sendFailureNotifications((NotifyEvent) iEvent);
    } else if (eventType.equals("CONSUMABLENOTIFICATIONEVENT")) {
      sendConsumableNotifications((NotifyEvent) iEvent);
    } else if (eventType.equals("UNREGISTEREVENT")) {
      deleteUnRegisteredDeviceFromMap((DeviceDeregisterEvent) iEvent);
    }else if(eventType.equals("MERGEEVENT")){
    	updateMergeDevice((DeviceMergeEvent)iEvent);
    }
  }

  /**
   * Create MonitorFunction registered first time devices and create timer to
   * the consumable monitoring and error monitoring in timerjob table.
   * 
   * @param event
   *            registered devices
   */
  private void createMonitoringFunction(DeviceRegisterEvent event) {
    logger.debug("INSIDE METHOD: " + this.getClass().getName()
        + " :Creating MonitorFunction first time");
    List diviceList = event.getList();
    logger.info("Registered devices size " + diviceList.size());
    try {
      MonitorManager monitorManager = MonitorManager.getInstance();
      Iterator it = diviceList.iterator();
      // Collects the registered ids into a set, so an id listed twice is stored once in any new
      // monitor function.
      HashSet deviceSet = new HashSet();
      int deviceID = 0;
      while (it.hasNext()) {
        deviceID = ((Integer) it.next()).intValue();
        deviceSet.add(deviceID);
      }
      // The error monitor function is keyed by the FailureInfoTimer's timer id; one is created
      // holding the whole device set only when no function is tied to that id yet.
      FailureInfoTimer fTimer = new FailureInfoTimer();
      ArrayList monitorIDs = monitorManager.findMonitorFunctionIDsByTimerID(fTimer.getTimerId());
      if (monitorIDs.size() == 0) {
        ErrorMonitorFunctionData emfObj = new ErrorMonitorFunctionData(fTimer.getTimerId(),
            "ErrorMonitorFunction", "This is Error Monitoring Function", deviceSet, null, true, true);
        monitorManager.addMonitorFunction(emfObj);
      }
      TimerJob timerJob = new TimerJob();
      SearchTimerJob searchTimerJob = new SearchTimerJob();
      Timer timer = Timer.getTimer();
      // Searches timer jobs with default SearchTimerJob criteria to find the consumable-monitoring
      // job's timer id.
      List timerList = timer.searchTimerJobs(searchTimerJob);
      int timerID = 0;
      logger.debug("getting the existing timerID from the timerJob ");
      if (timerList.size() > 0) {
        // Keeps the id of the last job whose event type matches CONSUMABLEMONITORING, ignoring
        // case; for jobs [ERRORMONITORING id 3, CONSUMABLEMONITORING id 7] the result is 7.
        for (int timerIndex = 0; timerIndex < timerList.size(); timerIndex++) {
          timerJob = (TimerJob) timerList.get(timerIndex);
          if (timerJob.getEventType().equalsIgnoreCase("CONSUMABLEMONITORING")) {
            timerID = timerJob.getTimerId();
          }
        }
        // No matching job leaves timerID at 0, so ConsumableTimer's default id is used instead;
        // the empty-list branch below falls back in the same way.
        if (timerID == 0) {
          logger.debug("Creating the default timerID for Consumable Monitoring if timerID is zero");
          ConsumableTimer cTimer = new ConsumableTimer();
          timerID = cTimer.getDefaultTimerID();
        }
      } else if (timerList.size() == 0) {
        logger.debug("Creating the default timerID for Consumable Monitoring if timerID is zero");
        ConsumableTimer cTimer = new ConsumableTimer();
        timerID = cTimer.getDefaultTimerID();
      }
      // As with error monitoring, a consumable monitor function is created only when none is tied
      // to the chosen timer id.
      ArrayList consumableIDs = monitorManager.findMonitorFunctionIDsByTimerID(timerID);
      if (consumableIDs.size() == 0) {
        ConsumableMonitorFunctionData cmfObj = new ConsumableMonitorFunctionData(timerID,
            "ConsumableMonitorFunction", "This is Consumable Monitoring Function", deviceSet, null,
            true, true);
        monitorManager.addMonitorFunction(cmfObj);
      }
    } catch (DMCException e) {
      logger.error("Error occured while creating the monitoring function");
    } catch (EpsonnetAppException e1) {
      logger.error("Error occured while creating consumable timer");
    } catch (TimerException e2) {
      logger.error("Error occured while creating the timer");
    }
  }

  /**
   * This will add the newly registered devices to the existing error and
   * consumable monitor functions
   * 
   * @param event
   *            devices which are newly registered
   */
  private void addDeviceToMonitorFunction(DeviceRegisterEvent event) {
    logger.debug("INSIDE METHOD: " + this.getClass().getName() + " :addDeviceToMonitorFunction");
    List diviceList = event.getList();
    try {
      MonitorManager monitorManager = MonitorManager.getInstance();
      int deviceID = 0;
      int timerID = 0;
      TimerJob timerJob = new TimerJob();
      SearchTimerJob searchTimerJob = new SearchTimerJob();
      Timer timer = Timer.getTimer();
      List timerList = timer.searchTimerJobs(searchTimerJob);
      logger.debug("Getting the timerID from the timerJob ");
      // Walks every timer job. For each error- or consumable-monitoring job, the first monitor
      // function tied to its timer receives every registered device; a job with no function gets
      // nothing here.
      for (int timerIndex = 0; timerIndex < timerList.size(); timerIndex++) {
        timerJob = (TimerJob) timerList.get(timerIndex);
        if (timerJob.getEventType().equalsIgnoreCase("ERRORMONITORING")) {
          logger.info("Getting the Error TimerID" + timerJob.getTimerId());
          // A fresh iterator is made for each matching job, so the device list is walked again for
          // every job of either type.
          Iterator it = diviceList.iterator();
          timerID = timerJob.getTimerId();
          ArrayList monitorIDs = monitorManager.findMonitorFunctionIDsByTimerID(timerID);
          if (monitorIDs.size() > 0) {
            logger.info("Getting the Error MonitorId  " + monitorIDs.get(0));
            // The first monitor id is read through toString and parsed, then the stored function
            // is cast to the error type; only its monitor id is used.
            ErrorMonitorFunctionData emfObj = (ErrorMonitorFunctionData) monitorManager.getMonitorFunctionData(Integer
                .parseInt(monitorIDs.get(0).toString()));
            while (it.hasNext()) {
              deviceID = ((Integer) it.next()).intValue();
              monitorManager.addDevice(emfObj.getMonitorID(), deviceID);
            }
          }
        } else if (timerJob.getEventType().equalsIgnoreCase("CONSUMABLEMONITORING")) {
          logger.info("Getting the Consumable TimerID" + timerJob.getTimerId());
          Iterator it = diviceList.iterator();
          timerID = timerJob.getTimerId();
          ArrayList monitorIDs = monitorManager.findMonitorFunctionIDsByTimerID(timerID);
          if (monitorIDs.size() > 0) {
            logger.info("Getting the Consumable MonitorId  " + monitorIDs.get(0));
            // Same lookup as the error branch, but the function is cast to the consumable type.
            ConsumableMonitorFunctionData cmfObj = (ConsumableMonitorFunctionData) monitorManager.getMonitorFunctionData(Integer
                .parseInt(monitorIDs.get(0).toString()));
            while (it.hasNext()) {
              deviceID = ((Integer) it.next()).intValue();
              monitorManager.addDevice(cmfObj.getMonitorID(), deviceID);

            }
          }
        }
      }
    } catch (DMCException dmcExp) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM178", dmcExp);
      String errorMessage = epsonnetException.getMessage("DM178");
      logger.error(errorMessage);
    } catch (TimerException tmExp) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM179", tmExp);
      String errorMessage = epsonnetException.getMessage("DM179");
      logger.error(errorMessage);
    }
    logger.debug("Added DeviceIds to the monitor fucntion");
  }

  /**
   * This will send mail if any failure occurs in device
   * 
   * @param event
   *            failure logs
   */
  private void sendFailureNotifications(NotifyEvent event) {
	logger.debug("Failure NotifyEvent Called" + event.getEventType());
	// Reloads the link base for this event, so a change to the properties file takes effect on the
	// next notification.
	urlPath =getApplicationUrlPath();
	Date logDate = new Date();
    Calendar currentDate = Calendar.getInstance();
    // Medium date and time in the Japanese locale; one timestamp, taken once, heads every device
    // block in this mail.
    DateFormat format = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.JAPAN);
    logDate = currentDate.getTime();
    
    DeviceManager dm = new DeviceManager();
    CommunicationPort cPort = new CommunicationPort();
    List logs = event.getLogs();
    ErrorLogs eLog = null;
    logger.info("error log size"+(logs == null ? 0 : logs.size()));
    try {
      if (logs != null) {
    	// Both tables are keyed by device id, boxed from int: errorLogData holds each device's
    	// growing text and statusURL holds its details link.
    	Hashtable errorLogData = new Hashtable();
    	Hashtable statusURL = new Hashtable();
    	Hashtable consoleMsg = event.getConsoleMsg();
        for (int logIndex = 0; logIndex < logs.size(); logIndex++) {
          try {
            eLog = (ErrorLogs) logs.get(logIndex);
            int deviceId = eLog.getDeviceID();
            // Only a device's first log writes the header (time, model and address, nickname,
            // description); later logs for the same device append just level and location. Two
            // logs for device 5 give one header followed by two level/location pairs.
            if(errorLogData.containsKey(deviceId)){
            	StringBuffer logText = (StringBuffer)errorLogData.get(deviceId);
            	logText.append("\n");
            	// The level label key is "error_" plus the suffix from getLocaleString; level
            	// "Warning" gives key "error_3".
            	logText.append(bundle.getString("FailureStatuslevel")).append(" : ").append(bundle.getString("error_"+getLocaleString(eLog.getErrorLevel()))).append("\n");
                logText.append(bundle.getString("LocationOfFailureOccurrence")).append(" : ").append(ReportUtil.getErrorLocation(eLog.getErrorGroup())).append("\n");
                errorLogData.remove(deviceId);
                errorLogData.put(deviceId, logText);
            }else{
            	StringBuffer failureInfoText = new StringBuffer();
            	Device device = dm.getDevice(deviceId);    			
                cPort = device.getDefaultCommunicationPort();
                Address address = cPort.getAddress();
            	failureInfoText.append(format.format(logDate));
            	failureInfoText.append("\n");
            	failureInfoText.append(device.getModelName()).append(" ").append(address.getDeviceAddress()).append("\n");
                failureInfoText.append(bundle.getString("NickName")).append(" : ").append(device.getNickName()).append("\n");
                failureInfoText.append(bundle.getString("DeviceDescription")).append(" : ").append(device.getDynamicDescription()).append("\n");
                failureInfoText.append(bundle.getString("FailureStatuslevel")).append(" : ").append(bundle.getString("error_"+getLocaleString(eLog.getErrorLevel()))).append("\n");
                failureInfoText.append(bundle.getString("LocationOfFailureOccurrence")).append(" : ").append(ReportUtil.getErrorLocation(eLog.getErrorGroup())).append("\n");
                // Link text is a newline, the "refer to details" label, then urlPath followed by
                // the device id and a newline.
                statusURL.put(deviceId,("\n").concat(bundle.getString("RefertoDeviceDetails")+" \n").concat(urlPath).concat(String.valueOf(deviceId)).concat("\n"));
                errorLogData.put(deviceId,failureInfoText);
            }
          } catch (Exception ex) {
            EpsonnetAppException epsonnetException = new EpsonnetAppException("DM180", ex);
            String errorMessage = epsonnetException.getMessage("DM180");
            logger.error(errorMessage);
          }
        }// for()
        // Sends a mail only when at least one device block was built. Each block gets the device's
        // console message from the event and its link, then all blocks are joined in Hashtable
        // enumeration order, which is not sorted by id.
        if(errorLogData.size() >0) {
            Enumeration enKeys = errorLogData.keys();
            StringBuffer errorText = new StringBuffer();
            while(enKeys.hasMoreElements()){
            	int iKey = ((Integer)enKeys.nextElement()).intValue();
            	StringBuffer errorKeys = (StringBuffer)errorLogData.get(iKey);
            	String consoleString = (String)consoleMsg.get(iKey);
            	String errorUrl = (String)statusURL.get(iKey);
            	errorKeys.append(consoleString.toString());
            	errorKeys.append("\n").append(errorUrl.toString()).append("\n");
            	errorText.append(errorKeys.toString());
            }
            // Type 0 selects the failure-notification settings row in sendMails.
            sendMails(errorText.toString(), 0);
        }
      }
    } catch (Exception ex) {
      // Catches failures while joining the blocks or sending; these are logged with the same DM180
      // code used for per-entry failures.
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM180", ex);
      String errorMessage = epsonnetException.getMessage("DM180");
      logger.error(errorMessage);
    }
    logger.debug("Successfully send the FailureNotification mail");
  }//sendFailureNotifications();
  

	/**
	 * Maps an error level name to the suffix of its "error_" label key.
	 */
	private String getLocaleString(String errLvl){
		// Matches the level name case-insensitively to a key suffix: information 2, warning 3,
		// error 4, service call error 5. Any other name returns null, and errLvl itself must be
		// non-null.
		Hashtable ht = new Hashtable();
		ht.put("information","2");
		ht.put("warning","3");
		ht.put("error","4");
		ht.put("service call error","5");
		return (String)ht.get(errLvl.toLowerCase());
	}
  
  /**
   * This will send mail if any consumable goes below the threshold of each
   * consumables
   * 
   * @param event
   *            consumable event
   */
  private void sendConsumableNotifications(NotifyEvent event) {
    logger.info("Consumable Notification Event Called " + event.getEventType());
    Date logDate = new Date();
    // Reloads the link base, as in the failure handler.
    urlPath =getApplicationUrlPath();
    Calendar currentDate = Calendar.getInstance();
    DateFormat format = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.JAPAN);
    logDate = currentDate.getTime();
    
    CommunicationPort cPort = new CommunicationPort();
    List logs = event.getLogs();
    ConsumableLogs consumableLog = null;
    DeviceManager dm = new DeviceManager();
    
    try {
      if (logs != null) {
    	Hashtable consumableData = new Hashtable();
    	Hashtable statusURL = new Hashtable();
        for (int logIndex = 0; logIndex < logs.size(); logIndex++) {
          try {
            consumableLog = (ConsumableLogs) logs.get(logIndex);
            int deviceId = consumableLog.getDeviceID();
            String qtyLevel ;
			// A negative level is shown as the "unknown" label; otherwise the level is shown as a
			// percentage, so 35 becomes "35%".
			if(consumableLog.getLevel()<0){
				qtyLevel = consumableTypebundle.getString("Qty_Unknown");
			}else{
				qtyLevel = consumableLog.getLevel() + "%";
			}
            // As in the failure handler, the first log for a device writes the header, and later
            // logs append only type, description, optional color and remaining quantity.
            if(consumableData.containsKey(deviceId)){
            	StringBuffer commonText = (StringBuffer)consumableData.get(deviceId);
            	// The consumable type label key is "CONSUMABLE_TYPE_" followed by the log's
            	// classification.
            	String cosumableTypeText = consumableTypebundle.getString("CONSUMABLE_TYPE_"+consumableLog.getClassification());
            	commonText.append("\n");
            	commonText.append(bundle.getString("ConsumablesType")).append(" : ").append(cosumableTypeText).append("\n");
            	commonText.append(bundle.getString("ConsumablesDescription")).append(" : ").append(consumableLog.getExplanation()).append("\n");
            	// Color is printed only for OPC and toner classifications.
            	if(DeviceDetailsConstant.CONSUMABLE_TYPE_OPC.equals(consumableLog.getClassification()) || DeviceDetailsConstant.CONSUMABLE_TYPE_TONER.equals(consumableLog.getClassification())){
            		commonText.append(bundle.getString("ConsumablesColor")).append(" : ").append(consumableLog.getColor()).append("\n");
                }
            	commonText.append(bundle.getString("ConsumablesRemainingQuantity")).append(" : ").append(qtyLevel);
            	consumableData.remove(deviceId);
            	consumableData.put(deviceId, commonText);
            }else{
                StringBuffer consumableText = new StringBuffer();
                Device device = dm.getDevice(deviceId);
                cPort = device.getDefaultCommunicationPort();
                Address address = cPort.getAddress();
            	consumableText.append(format.format(logDate)).append("\n");
            	consumableText.append(device.getModelName()).append(" ").append(address.getDeviceAddress()).append("\n");
            	consumableText.append(bundle.getString("NickName")).append(" : ").append(device.getNickName()).append("\n");
            	consumableText.append(bundle.getString("DeviceDescription")).append(" : ").append(device.getDynamicDescription()).append("\n");
            	consumableText.append(bundle.getString("ConsumablesType")).append(" : ").append(consumableTypebundle.getString("CONSUMABLE_TYPE_"+consumableLog.getClassification())).append("\n");
            	consumableText.append(bundle.getString("ConsumablesDescription")).append(" : ").append(consumableLog.getExplanation()).append("\n");
            	if(DeviceDetailsConstant.CONSUMABLE_TYPE_OPC.equals(consumableLog.getClassification()) || DeviceDetailsConstant.CONSUMABLE_TYPE_TONER.equals(consumableLog.getClassification())){
            		consumableText.append(bundle.getString("ConsumablesColor")).append(" : ").append(consumableLog.getColor()).append("\n");
                }
                consumableText.append(bundle.getString("ConsumablesRemainingQuantity")).append(" : ").append(qtyLevel).append("\n");
                // The link starts with a newline and a space, then the label, urlPath and the
                // device id.
                statusURL.put(deviceId,("\n ").concat(bundle.getString("RefertoDeviceDetails")+" \n").concat(urlPath).concat(String.valueOf(deviceId)).concat("\n"));
            	consumableData.put(deviceId, consumableText);
            }
          } catch (Exception e) {
            EpsonnetAppException epsonnetException = new EpsonnetAppException("DM186", e);
            String errorMessage = epsonnetException.getMessage("DM186");
            logger.error(errorMessage);
          }
        }// for close
        // No console message is added here; each block gets only its link before the blocks are
        // joined. Type 1 selects the consumable-notification settings row.
        if(consumableData.size() > 0){
            Enumeration consumableKeys = consumableData.keys();
            StringBuffer notifyText = new StringBuffer();
            while(consumableKeys.hasMoreElements()){
            	int iKey = ((Integer)consumableKeys.nextElement()).intValue();
            	StringBuffer logText = (StringBuffer)consumableData.get(iKey);
            	String deviceURL = (String)statusURL.get(iKey);
            	logText.append("\n").append(deviceURL.toString()).append("\n");
            	notifyText.append(logText.toString());
            }
            sendMails(notifyText.toString(),1);
        }
      }
    } catch (Exception e) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM186", e);
      String errorMessage = epsonnetException.getMessage("DM186");
      logger.error(errorMessage);
    }
    logger.info("Successfully send the Consumable Notification mail");
  }//sendConsumableNotifications()

  /**
   * This is used to send the E-mails to respected users
   * according to the Event
   * 
   * @param notficationText
   *            Email body
   * @param notifyType
   *            type of E-mail send 
   *            0-Failure Email 
   *            1-Consumable Email 
   */
  private void sendMails(String notficationText, int notifyType) {
    logger.info("SendMails method Called");
    String errorMessage = null;
    try {
    	SqlMapClient sqlMap = null;
        sqlMap = EpsonNetSqlMap.getSqlMap();
        MailProperties mailProp = MailProperties.getInstance();        
        MailSettings mailSettings = mailProp.getMailSettings();
        NotificationMailSettingBean mailSettingBean = null;
        // Loads the settings row for the notification type (0 failure, 1 consumable); it provides
        // the flags, addresses, subject and the text placed before the generated body.
        mailSettingBean = (NotificationMailSettingBean) sqlMap.queryForObject("selectNotificationDetails",new Integer(notifyType));
        NotifierData data = null;
        String nText = mailSettingBean.getNotificationText();
        int count = 0;
        UmcSearchCriteria umcSearchCriteria = new UmcSearchCriteria();
        UserManager userManager = new UserManager();
        // An email-type notifier payload whose sender comes from the mail settings.
        data = new NotifierData(NotificationConstant.NOT_EMAIL);
        data.setFromAddress(new InternetAddress(mailSettings.getSenderAddress()));
        
        
        // A stored flag of 0 adds every administrator-role user that has an email address.
        if(mailSettingBean.getMailToSystemManagementUser()==0){
        	umcSearchCriteria.setRole(UmcConstant.ADM_ROLE);
        	List sysAdminList =userManager.searchUser(umcSearchCriteria);
        	String adminMailIds ="";
        	if(sysAdminList !=null){
        		for(int i=0;i<sysAdminList.size();i++){
	        		User user =(User)sysAdminList.get(i);
	        		adminMailIds =user.getEmail();
	        		// Users with a null or empty email are skipped.
	        		if(adminMailIds !=null && !adminMailIds.equals("")){
	        			data.addToAddress(new InternetAddress(adminMailIds));
	        			count++;
	        		}
        		}
        	}
        }
    	if(mailSettingBean.getMailToManagementUser()==0){
    		// The same criteria object is reused with its role switched, so this search returns
    		// special-role users.
    		umcSearchCriteria.setRole(UmcConstant.SPECIAL_USR_ROLE);
        	List sysUserList =userManager.searchUser(umcSearchCriteria);
        	String userMailIds="";
        	if(sysUserList != null){
        		for(int i=0;i<sysUserList.size();i++){
	        		User user =(User)sysUserList.get(i);
	        		userMailIds = user.getEmail();
					if(userMailIds !=null && !userMailIds.equals("")){
						data.addToAddress(new InternetAddress(userMailIds));
						count++;
					}	        		
	        	}
        	}
        }
    	String toAddress = mailSettingBean.getToAddress();
        if(toAddress != null && !toAddress.equals("")){
			// Extra To addresses are stored as one comma-separated string; "a@x,b@y" adds two
			// recipients. An address that cannot be parsed throws AddressException, which ends the
			// whole send.
			StringTokenizer strTkn = new StringTokenizer(toAddress,",");
	        while(strTkn.hasMoreElements()){
	        	data.addToAddress(new InternetAddress(strTkn.nextToken()));
	        	count++;
	        }
        }	
        
    	String ccAddress = mailSettingBean.getCcAddress();
        // CC addresses follow the same comma-separated rule as To addresses.
        if(ccAddress != null && !ccAddress.equals("")){
			StringTokenizer strTkn = new StringTokenizer(ccAddress,",");
	        while(strTkn.hasMoreElements()){
	        	data.addCcAddress(new InternetAddress(strTkn.nextToken()));
	        	count++;
	        }
        }
        
    	data.setSubject(mailSettingBean.getMailSubject(), mailSettings.getEncoding());
    	data.setSubject(mailSettingBean.getMailSubject(), mailSettings.getEncoding());
        // The body is the stored notification text, a newline, then the generated text; subject
        // and body use the configured encoding.
        data.setBody(nText+"\n"+notficationText,mailSettings.getEncoding());

        // SMTP host and port come from the mail settings; the factory's email notifier then sends
        // the payload.
        data.setSMTPData(mailSettings.getSmtpAddress(), mailSettings.getPortNo());
        EmailNotifier notifier = (EmailNotifier) NotificationFactory.getNotifier(NotificationConstant.NOT_EMAIL);
        notifier.sendMessage(data);
    } catch (SQLException sqlExp) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM182", sqlExp);
      errorMessage = epsonnetException.getMessage("DM182");
      logger.error(errorMessage);
    } catch (NotificationException notificationExp) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM183",notificationExp);
      errorMessage = epsonnetException.getMessage("DM183");
      logger.error(errorMessage);
      logger.error(notificationExp.getMessage());
    } catch (AddressException addressExp) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM184", addressExp);
      errorMessage = epsonnetException.getMessage("DM184");
      logger.error(errorMessage);
      logger.error(epsonnetException.getDetails());
    } catch (UmcException umcExp) {
      EpsonnetAppException epsonnetException = new EpsonnetAppException("DM185", umcExp);
      errorMessage = epsonnetException.getMessage("DM185");
      logger.error(errorMessage);
    }catch (LMSException e) {
    	logger.error("Error while getting the mail properties");
	}
    logger.debug("Successfully sent the mails");
  }//sendMails()

  /**
   * This is used to delete any devices from the device map which is
   * un-registered.
   * 
   * @param event - Eventobject
   * 
   */
  private void deleteUnRegisteredDeviceFromMap(DeviceDeregisterEvent event) {
    logger.info("Delete Un-Registered Device  :" + event.getList().toString());
    MapManager mapManager = new MapManager();
    try {
      // Passes the event's id list unchanged to MapManager, which removes those devices from the
      // map; errors are logged by their own error code.
      mapManager.deleteUnRegisteredDevices(event.getList());
    } catch (EpsonnetAppException e) {
      String errorMessage = e.getMessage(e.getErrorCode());
      logger.error(errorMessage);
    }
  }//deleteUnRegisteredDeviceFromMap()

  /**
   * This is used to update the new device to the device map after merging
   * the same devices which are registered with old Device Id's.
   * The last entry of the event list is the new device id.
   * 
   * @param event - Eventobject
   * 
   */
  private void updateMergeDevice(DeviceMergeEvent event) {
	logger.info("DeviceMergeEvent is Called to update Map :"+event.getList().toString());
	// The list must be an ArrayList holding at least one id, since the cast and the last-index
	// read depend on it.
	ArrayList list = (ArrayList) event.getList();
	// The last entry is the surviving device id: for [4, 9, 12] the new id is 12 and the old ids
	// are [4, 9].
	int newDevices = Integer.parseInt(list.get(list.size() - 1).toString());
	logger.info("-----MAP New Device  :" + newDevices);
	// Removes the new id from the list obtained from the event, so only old ids are passed as the
	// devices to merge.
	list.remove(list.size() -1);
	logger.info("Map : Old Merge Device  :" + list.toString());
	try{
	MapManager mapManager =new MapManager();
	mapManager.updateMergeDeviceMap(list,newDevices);	
	}catch(EpsonnetAppException e){
		String errorMessage = e.getMessage(e.getErrorCode());
        logger.error(errorMessage);
	}
}
  
    
	/**
	 * Reads the application URL from the properties file and builds the
	 * device details page path; returns an empty string if it is not set.
	 */
	private String getApplicationUrlPath() {
		logger.info("IN loading the ApplicationUrl Properties file");
		FileInputStream fin = null;
		Properties prop = null;
		String urlString = "";
		String rootPath = "data/applicationUrl.properties";
		// The relative properties path is resolved to an absolute one by LMSUtil before opening.
		String filePath = LMSUtil.getAbsolutePath(rootPath);
		prop = new Properties();
		try {
			fin = new FileInputStream(filePath);
			prop.load(fin);
			// The URL property is used as the prefix of the details page path, so it must end with
			// a slash for the joined link to be well formed.
			urlString = prop.getProperty("URL");
			logger.info("URL path : "+ urlString);
			if(urlString != null){
				urlString = urlString+"epsonnet/pages/device/Details.jsf?deviceId=";
				logger.info("complete device details page path : "+ urlString);
			}else {
				// A missing URL property yields an empty base, so mails then show only the device
				// id after the label.
				urlString = "";
				logger.error("Properties file is empty  : " + prop.getProperty("URL"));
			}
		} catch (FileNotFoundException fnfExp) {
			logger.error("Properties File " + filePath + "  Not Found", fnfExp);
		} catch (IOException ioExp) {
			logger.error("Error while loading the file", ioExp);			
		} finally {
			// Closes the stream in finally so it is released whether loading succeeded or not; a
			// close failure is only logged.
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException closeExp) {
					logger.error("Error while closing the file", closeExp);
				}
			}
		}

		return urlString;
	}

}// Class
