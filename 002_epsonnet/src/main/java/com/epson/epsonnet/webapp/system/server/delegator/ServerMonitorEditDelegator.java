package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.data.MonitorServer;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.lms.response.RespLogStoragePeriod;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.mail.MailSettings;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ServerMailSettingBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerMonitorEditBean;
import com.epson.epsonnet.webapp.system.server.manager.ServerSettingManager;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class ServerMonitorEditDelegator {

    LogManagementServer lms;

    ServerMonitorEditBean serverMonitorEditBean;
    FacesContext facesContext;

    ServerMonitorListDelegator serverMonitorListDelegator;

    private static Logger logger=null;
    static{
        logger = EpsonNetLogger.getLogger(ServerMonitorEditDelegator.class.getName());
    }

	public String showMonitorServerDetailsForEdit() throws EpsonnetAppException{
	    return "editserverip";
	}

	/**
	 * Saves the edited monitoring server. In Operating mode it adds the server, its printers, its
	 * notification settings and the backup server; otherwise it unsets the server. Errors gather
	 * in error_msg, and any entry ends on the SrvMonitoring error page.
	 */
	public String saveMonitorServerDetails() throws EpsonnetAppException {
	    logger.debug("saveMonitorServerDetails()");

	    String error_msg = "";

	    VariableResolver vr = null;

	    String newLine = SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
	    String hyfuns = SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
	    String errorMonitor = SystemConfigLoader.getScreenLabelData("ss.error.addmonitoringserver");

		try{
			facesContext = FacesContext.getCurrentInstance();
			vr =  facesContext.getApplication().getVariableResolver();
			serverMonitorListDelegator = (ServerMonitorListDelegator)vr.resolveVariable(facesContext,"serverMonitorListDelegator");

			// This local hides the field of the same name, which is left unassigned.
			ServerMonitorEditBean serverMonitorEditBean = (ServerMonitorEditBean)vr.resolveVariable(facesContext,"serverMonitorEditBean");

			// Create the arrayList which contains printers that to be added to Monitoring Server
			String printerids = "";
			// A null field becomes the text "null" here, which fails parseInt below and ends on
			// the generic error page. StringTokenizer skips empty tokens, so "3,,5" gives [3, 5],
			// but tokens are not trimmed, so " 5" fails.
			printerids = serverMonitorEditBean.getHid_moniterPrinterIDs()+"";
			ArrayList storingMonitorPrinterList = new ArrayList();
			String token = "";
			StringTokenizer strToken = new StringTokenizer(printerids,",");
			while(strToken.hasMoreTokens()){
				token = strToken.nextToken()+"";
				if(!token.equals("")) {
					storingMonitorPrinterList.add(Integer.parseInt(token));
				}
			}

			lms = new LogManagementServer();
			//
			// convert the monitor server ID
			//
			String strPMSserverId = serverMonitorEditBean.getStrPMSServerID();
			 if(strPMSserverId != null)strPMSserverId = strPMSserverId.trim();
			 // A missing or non-numeric server ID throws NumberFormatException, which the generic
			 // catch turns into SS522.
			 Integer pmsServerId = Integer.parseInt(strPMSserverId);

			// Setting (Add/Remove) the PMS only if the user selects Radio button "Operating"
			if(serverMonitorEditBean.getIntOperateType() == 0 ){

				logger.debug("Setting Operating");

				// adding the PMS server IP
				lms.addOperatingMonitorServer(pmsServerId);

			    //adding Monitor printers to Monitoring server
				try {
				    logger.debug("Adding Printers List");
				    // Failing to assign printers stops the save with SS522; error_msg names the
				    // server IP and the LMS error.
				    lms.setPrintersToMonitorServer(pmsServerId,storingMonitorPrinterList);
				} catch (LMSException abcEx) {
				    logger.error(EpsonNetLogger.getStackTrace(abcEx));
					error_msg += newLine+serverMonitorEditBean.getStrPMSServerIP()+hyfuns+abcEx.getError();
					EpsonnetAppException ex= new EpsonnetAppException("SS522",abcEx);
					throw ex;
				}

               logger.debug("start Adding to SMTP notifications");
				MailProperties mailProperties = MailProperties.getInstance();
				MailSettings ms = mailProperties.getMailSettings();
                // Built once and reused for the main server and for any backup server below.
                NotificationSetting notificationSetting = new NotificationSetting();
				String smtpAddress = ms.getSmtpAddress();
				notificationSetting.setFromAddress(ms.getSenderAddress());
				notificationSetting.setReplyAddress(ms.getReplyToAddress());
				ServerSettingManager server = new ServerSettingManager();
				server.readXML();
				//Reading Email Tranmission Values
				ServerMailSettingBean serverMailSettingBean = (ServerMailSettingBean)vr.resolveVariable(facesContext,"serverMailSettingBean");
				notificationSetting.setSend(serverMailSettingBean.getEmailTransmission());
				ServerMailSettingDelegator serverMailSettingDelegator = new ServerMailSettingDelegator();
				String toAddress = serverMailSettingDelegator.getToAddress(serverMailSettingBean);

				notificationSetting.setToAddress(toAddress);
				notificationSetting.setCCAddress(serverMailSettingBean.getCcAddress());
				//Updating PMS with email and email transmission details.
				lms.updatePMSWithNotificationSetting(Integer.parseInt(serverMonitorEditBean.getStrPMSServerID()), notificationSetting, ms.getSmtpAddress());

                String newBackupServerIP = serverMonitorEditBean.getStrNewBackupServerIP();
				 if(newBackupServerIP == null) newBackupServerIP = "";
				 newBackupServerIP = newBackupServerIP.trim();

                String backupServerId = serverMonitorEditBean.getStrBackupServerID();
                if ( backupServerId == null ) backupServerId = "";
                backupServerId = backupServerId.trim();

                RespLogStoragePeriod rsp = null;

 				String oldBackupServerId = serverMonitorEditBean.getStrOldBackupServerID();
				// Unlike the two values above, this one is not null-checked, so the bean must
				// supply at least an empty string.
				oldBackupServerId = oldBackupServerId.trim();

				// Cleared once an existing backup server has taken the main server's log storage
				// period, so the outer LMS catch below no longer removes that server from the
				// available list.
				boolean isServerFromListBoxCanBeDeleted = true;

				try {

				    /* Add a new Monitor Server to be as a "Backup Server" in the Available Server list
				    	for the "Main Server Id" passed to LMS Layer. */
					if ( newBackupServerIP.length() > 0 ) {

					    logger.debug("Adding a monitor server to the avilable servers list");

					    // Adding the Monitor Server IP to Available Monitor Server list in the PMS
					    MonitorServer monitorServer = null;
					    try {
					        monitorServer = lms.addAvailableMonitorServer(newBackupServerIP);
					    } catch (LMSException abcEx) {
					        logger.error(EpsonNetLogger.getStackTrace(abcEx));
						    error_msg += newLine+newBackupServerIP+hyfuns+abcEx.getError();
						    EpsonnetAppException ex= new EpsonnetAppException("SS522",abcEx);
							throw ex;
						}
					    // From here on backupServerId names the newly added server, so every
					    // cleanup below deletes that server rather than the one chosen in the
					    // form.
					    backupServerId = monitorServer.getID()+"";

					    // getting the Current Logstorage period of MonitorServers
						Vector pmsSaveVetor = lms.getLogStoragePeriodForMonitoringServer();


	                	// setting the log Storage period to the new Monitor Server which was got added(above).
						try {
						    // The value at index 1 of the storage-period vector is copied to the
						    // new server. A shorter vector or a non-numeric value lands in the
						    // generic catch below, which removes the new server again.
						    rsp = lms.setLogStoragePeriodToMonitoringServer(monitorServer.getID(),Integer.parseInt(pmsSaveVetor.elementAt(1).toString()));

					    	// Success needs both status 200 and check 1. Otherwise the error is
					    	// only recorded, the new server is removed from the available list,
					    	// and processing goes on until the final error check.
					    	if ( rsp.getStatusCode() == 200 && rsp.getCheck() == 1 ) {

					    	    logger.debug("Now adding New Backup Server");
							    // adding the new Monitor Server IP as Backup Server for PMS
								lms.addBackupMonitorServer((Integer.parseInt(serverMonitorEditBean.getStrPMSServerID())),Integer.parseInt(backupServerId.toString()));

								logger.debug("Now updating Backup Server with Email Notification settings ");
								//updating Backup Server with Email Notification settings
								lms.updatePMSWithNotificationSetting(monitorServer.getID(), notificationSetting, smtpAddress);
								logger.debug("Successfully added Backup Server");

						    } else {
						        error_msg += newLine+newBackupServerIP+hyfuns+SystemConfigLoader.getScreenLabelData("2015");
						        logger.debug("Error while adding Backup Server");
						        if(backupServerId.length()>0){
						            lms.deleteAvailableMonitorServer(Integer.parseInt(backupServerId));
						        }
						    }
						} catch(LMSException abcEx){
						    logger.error(EpsonNetLogger.getStackTrace(abcEx));
						    lms.deleteAvailableMonitorServer(Integer.parseInt(backupServerId));
				        	error_msg += newLine+newBackupServerIP+hyfuns+errorMonitor;
				        	EpsonnetAppException ex= new EpsonnetAppException("SS522",abcEx);
				       		throw ex;
				    	} catch (Exception abcEx) {
				    	    logger.error(EpsonNetLogger.getStackTrace(abcEx));
						    lms.deleteAvailableMonitorServer(Integer.parseInt(backupServerId));
				    		error_msg += newLine+newBackupServerIP+hyfuns+errorMonitor;
				    		EpsonnetAppException ex= new EpsonnetAppException("SS522",abcEx);
				       		throw ex;
						}
				    } else {
					    /*
					     * if there did not exist old backup server and no new server is added
					     * then check this if-loop not to update the old log storage period
					     */
				        if ( backupServerId.length() > 0 ) {
				            try {
                                /*
								 * While updating educate the previous backup server with the main
								 * server log storage period.
								 */

							    logger.debug("Getting Log Storage Period for Backup Monitor Server");
								Vector pmsSaveVetor = lms.getLogStoragePeriodForMonitoringServer();
								logger.debug("Setting Log Storage Period to Backup Monitor Server");
								rsp = lms.setLogStoragePeriodToMonitoringServer(
										Integer.parseInt(backupServerId),
										Integer.parseInt(pmsSaveVetor.elementAt(1).toString())
										);

					    		if ( rsp.getStatusCode() == 200 && rsp.getCheck() == 1 ) {

					    		    isServerFromListBoxCanBeDeleted = false; // server from listbox only should be deleted.

					    		    logger.debug("Now adding New Backup Server");
									// adding the new Monitor Server IP as Backup Server for PMS
									lms.addBackupMonitorServer((Integer.parseInt(serverMonitorEditBean.getStrPMSServerID())),Integer.parseInt(backupServerId.toString()));

									logger.debug("Now updating Backup Server with Email Notification settings ");
									//updating Backup Server with Email Notification settings
									lms.updatePMSWithNotificationSetting(
									        Integer.parseInt(backupServerId),
									        notificationSetting, 
									        smtpAddress);
									logger.debug("Successfully added Backup Server");
							} else {
							    error_msg += newLine+SystemConfigLoader.getScreenLabelData("2015");
							    logger.debug("Error while adding Backup Server");
							}
					    } catch(LMSException abcEx){
					        logger.error(EpsonNetLogger.getStackTrace(abcEx));
					        // The kept backup server stays in the available list when this path
					        // fails.
					        error_msg += newLine+newBackupServerIP+hyfuns+errorMonitor;
					        EpsonnetAppException ex= new EpsonnetAppException("SS522",abcEx);
				       		throw ex;
				    	} catch (Exception abcEx) {
				    	    logger.error(EpsonNetLogger.getStackTrace(abcEx));
						    error_msg += newLine+newBackupServerIP+hyfuns+errorMonitor;
						    EpsonnetAppException ex= new EpsonnetAppException("SS522",abcEx);
						    throw ex;
				    	}
				    }
			    }
				} catch ( LMSException abcEx ) {
				    logger.error(EpsonNetLogger.getStackTrace(abcEx));
				    error_msg += newLine+newBackupServerIP+hyfuns+abcEx.getError();

				    /*
				     * If server is not added to server list then there is no use of deleting
				     * this while adding/setting Log Storage period.
				     */
				    if(isServerFromListBoxCanBeDeleted)
				        if ( backupServerId.length() > 0 )
				            lms.deleteAvailableMonitorServer(Integer.parseInt(backupServerId));
				}


				/*
				 * This block of code will delete the old backup server if and only if the above code
				 * does not throw any exceptions.
				 */
				try {
				    //unsetting the old backup server
					if (
							(oldBackupServerId.length() > 0) &&
							(error_msg.length() <= 0) &&
							(  (!oldBackupServerId.equalsIgnoreCase(backupServerId)) || (newBackupServerIP.length() > 0) )
					   ) {
					    logger.debug("Setting Not-Operating");

					    // Parses the bean value again without trimming, so it must carry no
					    // surrounding spaces.
					    Integer intOldBackupServerId = Integer.parseInt(serverMonitorEditBean.getStrOldBackupServerID());

					    // With no backup server left, the main server's backup link is removed as
					    // well.
					    if(backupServerId.length() <= 0)
						    lms.deleteBackupMonitorServer(pmsServerId);
						// un-setting the Operating Monitor server
						lms.deleteOperatingMonitorServer(intOldBackupServerId);
						// delete NofiticationSetting for Previous BackupServer
						lms.deleteNotificationSettingForPMS(intOldBackupServerId);

					}
				}catch(LMSException abcEx) {
				    logger.error(EpsonNetLogger.getStackTrace(abcEx));
					// Unlike the other entries, this one has no leading newline.
					error_msg += hyfuns+abcEx.getError() ;
				}


			}

			else {

			    // Not-Operating removes the server from the operating servers and drops its
			    // notification settings.
			    logger.debug("Setting Not-Operating");

				// un-setting the Operating Monitor server
				lms.deleteOperatingMonitorServer(pmsServerId);
				// delete NotificationSetting for this monitor server
				lms.deleteNotificationSettingForPMS(pmsServerId);
			    }

		} catch ( LMSException abcEx ) {
		    logger.error(EpsonNetLogger.getStackTrace(abcEx));
			error_msg += newLine+abcEx.getError();
		}catch(EpsonnetAppException epsonnetAppException){

		    EpsonnetAppException ex= new EpsonnetAppException("SS522",null);
		    EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
		    ErrorMessageBean errorMessageBean = (ErrorMessageBean)vr.resolveVariable(facesContext,"errorMessageBean");
		    errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;
		} catch (Exception e) {
		    logger.error(EpsonNetLogger.getStackTrace(e));
		    EpsonnetAppException ex= new EpsonnetAppException("SS522",e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
			throw ex;
		}

		// Recorded but non-fatal LMS errors still end on the error page instead of returning
		// "save".
		if ( error_msg.length() != 0 ) {
		    EpsonnetAppException ex= new EpsonnetAppException("SS522",null);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
			ErrorMessageBean errorMessageBean = (ErrorMessageBean)vr.resolveVariable(facesContext,"errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;
		}

		// Refreshes the list beans so the monitoring page shows the saved state.
		serverMonitorListDelegator.showMonitorServerDetailsForView();
	    return "save";
	}

	/**
	 * Discards the edit by reloading the list view; any failure goes to the error page as SS100.
	 */
	public String cancelServerDetails() throws EpsonnetAppException {
		try {
			facesContext = FacesContext.getCurrentInstance();
			VariableResolver vr = facesContext.getApplication().getVariableResolver();
			ServerMonitorListDelegator serverMonitorListDelegator = (ServerMonitorListDelegator)vr.resolveVariable(facesContext,"serverMonitorListDelegator");
			serverMonitorListDelegator.showMonitorServerDetailsForView();
   	        return "cancel";
		} catch (Exception abcEx) {
		    logger.error(EpsonNetLogger.getStackTrace(abcEx));
		    EpsonnetAppException ex= new EpsonnetAppException("SS100",abcEx);
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMonitoring.jsp");
			throw ex;
		}
		}

	}
