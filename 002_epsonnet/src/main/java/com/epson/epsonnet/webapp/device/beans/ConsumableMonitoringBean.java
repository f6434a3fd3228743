/*
 * The constructor loads the monitoring schedule and the mail settings (fetched with argument 1)
 * from a new MonitoringManager, and getters and setters expose both. If either load throws
 * EpsonnetAppException, the error is logged, handed to EpsonnetAppUtil.gotoErrorPage and rethrown,
 * so the caller gets no bean.
 */
package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.manager.MonitoringManager;

import org.apache.log4j.Logger;

public class ConsumableMonitoringBean {
	private NotificationMailSettingBean mailSettings;
	private MonitoringScheduleBean scheduleSettings;

	private static final Logger logger= Logger.getLogger(MonitoringBean.class);
	
	public ConsumableMonitoringBean()throws EpsonnetAppException{
		logger.debug("Calling the ConsumableMonitoringBean ***");
		try{
			MonitoringManager manager = new MonitoringManager();
			// The schedule loads first, so if it throws, the mail settings are never fetched.
			setScheduleSettings(manager.getMonitoringSchedulingSettings());
			setMailSettings(manager.getMailSettings(1));
			
		}catch(EpsonnetAppException epExp){
			logger.error("Error while getting the data from manager");
			EpsonnetAppUtil.gotoErrorPage(epExp, "");
			// Rethrowing after gotoErrorPage lets the caller also see the failure.
			throw epExp;
		}
	}
	/**
	 * @return Returns the mailSettings.
	 */
	public NotificationMailSettingBean getMailSettings() {
		return mailSettings;
	}
	/**
	 * @param mailSettings The mailSettings to set.
	 */
	public void setMailSettings(NotificationMailSettingBean mailSettings) {
		this.mailSettings = mailSettings;
	}
	/**
	 * @return Returns the scheduleSettings.
	 */
	public MonitoringScheduleBean getScheduleSettings() {
		return scheduleSettings;
	}
	/**
	 * @param scheduleSettings The scheduleSettings to set.
	 */
	public void setScheduleSettings(MonitoringScheduleBean scheduleSettings) {
		this.scheduleSettings = scheduleSettings;
	}
}
