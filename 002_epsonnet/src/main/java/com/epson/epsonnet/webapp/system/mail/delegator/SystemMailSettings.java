/*
 * Shows and saves the mail settings held by MailProperties for the mail management page, and
 * pushes the sender and reply-to addresses to every operating monitoring server.
 * showMailSettingsForView copies the stored settings into the three page fields, joining host and
 * port into one "host:port" string. saveMailSettings splits that string again and stores the
 * result. It then builds a NotificationSetting from the page fields and the session
 * serverMailSettingBean and sends it to each server in key order, stopping at the first failure.
 * Every failure is mapped to an EpsonnetAppException, sent to the error page, and thrown on.
 */
package com.epson.epsonnet.webapp.system.mail.delegator;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.mail.MailSettings;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ListBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerMailSettingBean;
import com.epson.epsonnet.webapp.system.server.delegator.ServerMailSettingDelegator;
import com.epson.epsonnet.webapp.system.server.manager.ServerSettingManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * <p>
 * The java server face class from the system mail manager sub tab.
 * </p>
 *
 */
public class SystemMailSettings {

	/**
	 * Bound to the page; holds host and port joined as "host:port", which saveMailSettings splits
	 * again on its last colon.
	 */
	private String smtpAddress = null;
	private String senderAddress = null;
	private String replyToAddress = null;
	/**
	 * Static, so all instances share one logger, and setLogger replaces it for all of them.
	 */
	private static Logger logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.server.delegator.SystemMailSettings");
	/**
	 * Loads the stored settings at creation, so a new bean already shows them; a load failure is
	 * thrown out of the constructor.
	 */
	public SystemMailSettings()
			throws EpsonnetAppException {
		logger.info("SmtpServerAddressDelegator()");
		showMailSettingsForView();
	}

	public String showMailSettingsForView() throws EpsonnetAppException {
		logger.info("showMailSettingsForView()");
		try
		{
			MailProperties        mailProperties     = MailProperties.getInstance();
			MailSettings          ms                 = mailProperties.getMailSettings();

			// The port is appended as shown, so host h with port 25 is displayed as "h:25".
			setSmtpAddress (ms.getSmtpAddress() + ":" + ms.getPortNo());
			setReplyToAddress(ms.getReplyToAddress());
			setSenderAddress(ms.getSenderAddress());
			
		} 
		catch (LMSException abcEx) 
		{
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			
			EpsonnetAppException ex;
			// Each letter "e" in the LMS error code becomes "SS7"; the result is used only if the
			// config holds that key, otherwise the generic SS100 is used.
			String error_code = ListBean.replace(abcEx.getErrorCode(), "e", "SS7");
			if (SystemConfigLoader.isKeyPresent(error_code))
			{
				ex = new EpsonnetAppException(error_code, abcEx);
			}
			else
			{
				ex = new EpsonnetAppException("SS100", abcEx);
			}
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp");
			throw ex;
		} 
		catch (Exception e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			
			EpsonnetAppException ex = new EpsonnetAppException("SS100", e);
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp");
			throw ex;
		}

		return "view";
	}
	
	/**
	 * Reuses the view load; any exception from it, including an EpsonnetAppException already
	 * mapped there, is rewrapped as SS100.
	 */
	public String showMailSettingsForEdit() throws EpsonnetAppException {
		logger.info("showMailSettingsForEdit()");
		try
		{
			showMailSettingsForView();
			return "edit";
		} 
		catch (Exception e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			
			EpsonnetAppException ex = new EpsonnetAppException("SS100", e);
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp");
			throw ex;
		}
	}

	public String saveMailSettings() throws EpsonnetAppException, LMSException {
		logger.info("saveMailSettings()");
		try
		{
			MailProperties        mailProperties     = MailProperties.getInstance();
			MailSettings          ms                 = mailProperties.getMailSettings();
			MailSettings          mailSettings       = new MailSettings();

			mailSettings.setEncoding      (ms.getEncoding());
			mailSettings.setPortNo        (ms.getPortNo());
			mailSettings.setSenderAddress (getSenderAddress());
			mailSettings.setReplyToAddress(getReplyToAddress());


			// Split "host:port"; without a port the default 25 is used
			String smtpAddress = getSmtpAddress();
			String actualSmtpAddress = "";
			String portNumber = null;
			if (smtpAddress != null && smtpAddress.length() >0)
			{
				int length = smtpAddress.length();
				int lastIndex = smtpAddress.lastIndexOf(":");
				if ((lastIndex >=0) && (lastIndex + 1 != length))
				{
					actualSmtpAddress = smtpAddress.substring(0, lastIndex);
					portNumber = smtpAddress.substring(lastIndex+1, length);
				}
				else
				{
					actualSmtpAddress = smtpAddress;
				}
			}
			mailSettings.setSmtpAddress(actualSmtpAddress);
			if (portNumber != null && portNumber.length() > 0)
			{
				mailSettings.setPortNo(Integer.parseInt(portNumber));
			}
			else
			{
				mailSettings.setPortNo(25);
			}

			// The new settings are handed to MailProperties before any server is contacted, and
			// nothing below reverts them if a server update fails.
			mailProperties.setMailSettings(mailSettings);
			
			FacesContext facesContext = null;
			VariableResolver variableResolver = null;
			ServerSettingManager server = new ServerSettingManager();
			server.readXML();
			ServerMailSettingBean serverMailSettingBean = null;
			NotificationSetting notificationSetting = new NotificationSetting();
			ServerMailSettingDelegator serverMailSettingDelegator = new ServerMailSettingDelegator();
			facesContext = FacesContext.getCurrentInstance();
			ErrorMessageBean errorMessageBean;
			variableResolver = facesContext.getApplication().getVariableResolver();
			// The bean is resolved from the JSF context, so this method needs a current
			// FacesContext. Its getEmailTransmission reloads the mail setting details through the
			// delegator before returning.
			serverMailSettingBean = (ServerMailSettingBean) variableResolver.resolveVariable(facesContext, "serverMailSettingBean");
			notificationSetting.setFromAddress(getSenderAddress());
			notificationSetting.setReplyAddress(getReplyToAddress());
			notificationSetting.setSend(serverMailSettingBean.getEmailTransmission());
			String toAddress = serverMailSettingDelegator.getToAddress(serverMailSettingBean);
			notificationSetting.setToAddress(toAddress);
			notificationSetting.setCCAddress(serverMailSettingBean.getCcAddress());
			
			LogManagementServer lms = new LogManagementServer();

			//Get All PMS servers
			Map monitorServerMap = new TreeMap(LogManagementServer.getAllOperatingMonitoringServers());
			Set keys = monitorServerMap.keySet();
			Iterator iterator = keys.iterator();
			Object pmsId = null;
			String error_msg = "";
			String newLine = SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
			String hyfuns = SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
			
			while (iterator.hasNext())
			{
				pmsId = iterator.next();
				try
				{
					// A key that is not numeric throws NumberFormatException here, which the inner
					// Exception catch records like any other failure.
					lms.updatePMSWithNotificationSetting(Integer.parseInt(pmsId.toString()),notificationSetting,actualSmtpAddress);

				}
				catch (LMSException abcEx) 
				{
					logger.error(EpsonNetLogger.getStackTrace(abcEx));
					// Each entry is a newline label, the server name, a separator label and the
					// error text, all labels coming from the screen config.
					error_msg += newLine + monitorServerMap.get(pmsId) + hyfuns + abcEx.getError() ;
				}catch (Exception e) 
				{
					logger.error(EpsonNetLogger.getStackTrace(e));
					error_msg += newLine + monitorServerMap.get(pmsId) + hyfuns + e.getMessage() ;
				}
				// Stop at the first server that failed to update
				if(error_msg.length() != 0)
				{
					// No cause is attached because the failure text reaches the page through
					// errorMessageBean instead.
					EpsonnetAppException ex = new EpsonnetAppException("SS100", null);
					EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp" + "?showpage=yes?");

					errorMessageBean = (ErrorMessageBean) variableResolver.resolveVariable(facesContext, "errorMessageBean");
					errorMessageBean.setDetailedErrorMessage(error_msg);
					throw ex;
				}
			}
			// Reloads the page fields from the saved settings, so a host saved without a port now
			// shows ":25".
			showMailSettingsForView();
		}
		catch (NumberFormatException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			
			EpsonnetAppException ex = new EpsonnetAppException("SS526", e);
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp" + "?showpage=yes?");
			throw ex;
		}
		catch (EpsonnetAppException e)
		{
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/system/MailManagement.jsp" + "?showpage=yes?");
			throw e;
		}
		catch (LMSException abcEx) 
		{
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			
			EpsonnetAppException ex;
			String error_code = ListBean.replace(abcEx.getErrorCode(), "e", "SS7");
			if (SystemConfigLoader.isKeyPresent(error_code))
			{
				ex = new EpsonnetAppException(error_code, abcEx);
			}
			else
			{
				ex = new EpsonnetAppException("SS100", abcEx);
			}
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp" + "?showpage=yes?");
			throw ex;
		} 
		catch (Exception e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			
			EpsonnetAppException ex = new EpsonnetAppException("SS100", e);
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/MailManagement.jsp" + "?showpage=yes?");
			throw ex;
		}

		return "save";
	}
	
	/**
	 * Drops any edits by reloading the stored values into the fields.
	 */
	public String cancelMailSettings() throws EpsonnetAppException, LMSException 
	{
		showMailSettingsForView();
		return "cancel";
	}

	public static Logger getLogger() {
		return logger;
	}

	public static void setLogger(Logger logger) {
		SystemMailSettings.logger = logger;
	}

	public String getReplyToAddress() {
		return replyToAddress;
	}

	public void setReplyToAddress(String replyToAddress) {
		this.replyToAddress = replyToAddress;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getSmtpAddress() {
		return smtpAddress;
	}

	public void setSmtpAddress(String smtpAddress) {
		this.smtpAddress = smtpAddress;
	}


}
