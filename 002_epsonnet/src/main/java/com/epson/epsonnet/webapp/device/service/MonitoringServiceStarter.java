/*
 * Runs once when the web application starts. It builds a MonitoringManager and asks it first for
 * monitor-function data and then for consumable data. An EpsonnetAppException is logged, not
 * rethrown, so startup goes on. A failure in the first call skips the second. Shutdown only logs.
 */
package com.epson.epsonnet.webapp.device.service;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.manager.MonitoringManager;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

public class MonitoringServiceStarter implements ServletContextListener {

	/** Instance of the Logger */
	private static Logger logger = Logger.getLogger(MonitoringServiceStarter.class);
	
	public void contextInitialized(ServletContextEvent event) {
		logger.info("Monitoring Service is starting");
		try {
			MonitoringManager manager = new MonitoringManager();
			manager.getMonitorFunctionData();
			manager.getConsumableData();
		} catch (EpsonnetAppException e) {
			logger.error(" Error while getting the MonitorFunction Object", e);
		}
	}
	
	public void contextDestroyed(ServletContextEvent event) {
		logger.info("Context is destroyed");
	}

}
