/*
 * Handles JSF action events and action methods for the failure and consumable monitoring pages. It
 * looks up the beans "monitoringBean", "consumableBean" and "navigationBean" by name and passes
 * their settings to a MonitoringManager or to the MonitorManager singleton. When a handler fails,
 * it logs, passes the exception to EpsonnetAppUtil.gotoErrorPage with the page to show, and
 * rethrows. The Faces context is cached on first use, but the variable resolver is fetched again
 * on every lookup. Action methods return "SUCCESS" as the navigation outcome when nothing throws.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.monitor.ConsumableMonitorFunctionData;
import com.epson.epsonnet.device.monitor.ErrorMonitorFunctionData;
import com.epson.epsonnet.device.monitor.MonitorManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.device.beans.ConsumableMonitoringBean;
import com.epson.epsonnet.webapp.device.beans.MonitoringBean;
import com.epson.epsonnet.webapp.device.manager.MonitoringManager;
import com.epson.epsonnet.webapp.device.util.ConsumableTimer;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

public class MonitoringDelegator {

	private static final Logger logger = Logger.getLogger(MonitoringDelegator.class );
	/**
	 * Filled lazily by getFacesContext and kept for the life of this object, so later calls reuse
	 * the context captured on the first call.
	 */
	FacesContext facesContext = null;
	VariableResolver vr;
	
	/**
	 * Calls FacesContext.getCurrentInstance() only while the field is still null; after that it
	 * returns the cached value.
	 */
	private FacesContext getFacesContext() throws EpsonnetAppException {
		if (facesContext == null) {
			facesContext = FacesContext.getCurrentInstance();
			logger.info("Faces Context created ");
		}
		return facesContext;
	}

	/**
	 * Asks the application for its VariableResolver through the cached context on each call, and
	 * also stores the result in vr.
	 */
	private VariableResolver getVariableResolver() throws EpsonnetAppException {
		vr = getFacesContext().getApplication().getVariableResolver();
		return vr;
	}
	
	/**
	 * Created by the constructor; every handler reads monitor data or writes settings through this
	 * object.
	 */
	MonitoringManager manager = null;
	MonitoringBean monitoringBean = null;
	ConsumableMonitoringBean consumableBean = null;
	/**
	 * On the null branch it sends the error page an empty page path and then throws the same
	 * exception.
	 */
	public MonitoringDelegator() throws EpsonnetAppException {
		manager = new MonitoringManager();
		if (manager == null) {
			logger.error("error while getting the manager object");
			EpsonnetAppException epExp = new EpsonnetAppException("DM244",
					null);
			EpsonnetAppUtil.gotoErrorPage(epExp, "");
			throw epExp;
		}
	}
    /**
     * Toggles the failure or consumable notification status, depending on
     * the component that fired the event, and stores it in the monitor function.
     */
	public void changeNotificationStatus(ActionEvent event) throws EpsonnetAppException {
		logger.debug("In Change Notification Status");
		ErrorMonitorFunctionData emf = null;
		ConsumableMonitorFunctionData cmf = null;
		// The component ID picks the branch and is compared case-insensitively. An ID matching
		// neither name leaves the beans and the stored data unchanged.
		UIComponent component = event.getComponent();
		logger.debug("Notification Status value is set to the Bean.");
		if (component.getId().equalsIgnoreCase("FailureNotification")) {
			logger.debug("Calling the Failure Notification Status");
			MonitoringBean monitoringBean = (MonitoringBean) getVariableResolver()
					.resolveVariable(getFacesContext(), "monitoringBean");
			// If the manager returns no error-monitor data, the bean's flag is not toggled and
			// nothing is stored.
			emf = manager.getMonitorFunctionData();
			if (emf != null) {
				// Flips the bean's flag before copying it, so the bean and the function data end
				// with the same value; for example, true becomes false in both.
				monitoringBean.getConditionSetting().isNotificationStatus = !(monitoringBean
						.getConditionSetting().isNotificationStatus());
				emf
						.setNotification(monitoringBean.getConditionSetting().isNotificationStatus);
				try {
					// A DMCException from this store is wrapped in an EpsonnetAppException,
					// reported on the failure information page, and rethrown. By then the bean's
					// flag has already been flipped.
					MonitorManager pManager = MonitorManager.getInstance();
					pManager.modifyMonitorFunction(emf);

				} catch (DMCException e) {
					logger.error("error while updating notification status");
					EpsonnetAppException ex = new EpsonnetAppException(
							"DM151", e);
					EpsonnetAppUtil.gotoErrorPage(ex,
							"/pages/device/failureInformation.jsp");
					throw ex;
				}
			}
		} else if (component.getId().equalsIgnoreCase("ConsumableNotification")) {

			ConsumableMonitoringBean consumableBean = (ConsumableMonitoringBean) getVariableResolver()
			.resolveVariable(getFacesContext(), "consumableBean");
			logger.debug("Calling the ConsumableNotification Status");
			// As in the failure branch, null consumable data skips both the toggle and the store.
			cmf = manager.getConsumableData();
			if (cmf != null) {
				// Toggles the schedule settings' consumable flag and copies the new value into the
				// consumable function data before storing it.
				consumableBean.getScheduleSettings().isConsumableNotificationStatus = !(consumableBean
						.getScheduleSettings().isConsumableNotificationStatus());
				cmf
						.setNotification(consumableBean.getScheduleSettings().isConsumableNotificationStatus);
				try {
					MonitorManager pManager = MonitorManager.getInstance();
					pManager.modifyMonitorFunction(cmf);

				} catch (DMCException e) {
					// Errors here go to the consumable information page instead of the failure
					// page.
					logger.error("error while updating notification status");
					EpsonnetAppException ex = new EpsonnetAppException(
							"DM1151", e);
					EpsonnetAppUtil.gotoErrorPage(ex,
							"/pages/device/consumableInformation.jsp");
					throw ex;
				}

			}
		}
	}
    /**
     * Sets the navigation action according to the link that was clicked.
     */
	public void gotoSelectedPage(ActionEvent event) throws EpsonnetAppException {

		UIComponent component = event.getComponent();
		// Unlike changeNotificationStatus, these ID comparisons are case-sensitive. An
		// unrecognised ID leaves the navigation bean's earlier action value in place.
		NavigationBean navBean = (NavigationBean) getVariableResolver()
				.resolveVariable(getFacesContext(), "navigationBean");
		if (component.getId().toString().equals("FailureConditionLink")) {

			navBean.setActionValue("editCondition");
		} else if (component.getId().toString().equals(
				"FailureNotificationLink")) {

			navBean.setActionValue("editNotification");
		} else if (component.getId().toString().equals(
				"ConsumableScheduleLink")) {

			navBean.setActionValue("editMonitorSchedule");
		} else if (component.getId().toString().equals(
				"ConsumableConditionLink")) {

			navBean.setActionValue("editConsumableCondition");
		} else if (component.getId().toString().equals(
				"ConsumableNotificationLink")) {

			navBean.setActionValue("editConsumableNotification");
		}
	}
	
	public String updateNotificationCondtion() throws EpsonnetAppException {
		logger.debug("In the editconditionsetting page.");
		ErrorMonitorFunctionData emf = null;
		logger.debug("Getting the MonitorFunction Object from manager");
		MonitoringBean monitoringBean = (MonitoringBean) getVariableResolver()
				.resolveVariable(getFacesContext(), "monitoringBean");
		try {
			// Fetches the current error-monitor data, then has the manager merge the bean's
			// condition setting into it with updateEMData.
			emf = manager.getMonitorFunctionData();
			manager.updateEMData(monitoringBean.getConditionSetting(), emf);

			return "SUCCESS";
		} catch (EpsonnetAppException epExp) {
			logger.error("error while updating the notification condition settings");
			EpsonnetAppUtil.gotoErrorPage(epExp, "/pages/device/failureInformation.jsp");
			throw epExp;
		}

	}

	public String updateNotificationMailSettings()
			throws EpsonnetAppException {
		logger.debug("Updating the Notification Mail Settings");
		MonitoringBean monitoringBean = (MonitoringBean) getVariableResolver()
				.resolveVariable(getFacesContext(), "monitoringBean");

		try {
			// Passes the failure bean's mail settings to the manager. Any EpsonnetAppException is
			// reported on the failure information page.
			manager.updateNotificationMailSettings(monitoringBean
					.getMailSettings());
			return "SUCCESS";

		} catch (EpsonnetAppException eaExp) {
			logger.error("error while updating the failure notification settings");
			EpsonnetAppUtil.gotoErrorPage(eaExp,"/pages/device/failureInformation.jsp");
			throw eaExp;
		}

	}

	public String updateConsumableNotificationMailSettings()
			throws EpsonnetAppException {
		logger.debug("Updating the Notification Mail Settings");
		
		try {
			// The bean lookup sits inside the try, so an EpsonnetAppException from
			// getVariableResolver also reaches the consumable error page.
			ConsumableMonitoringBean consumableBean = (ConsumableMonitoringBean) getVariableResolver()
					.resolveVariable(getFacesContext(), "consumableBean");
			manager.updateNotificationMailSettings(consumableBean
					.getMailSettings());
		

			return "SUCCESS";

		} catch (EpsonnetAppException eaExp) {
			logger.error("Error while updating the consumable notification settings");
			EpsonnetAppUtil.gotoErrorPage(eaExp,"/pages/device/consumableInformation.jsp");
			throw eaExp;
		} 

	}

	public String updateMonitoringScheduleSetting()
			throws EpsonnetAppException {

		// A new timer helper is created for each call. It saves the bean's schedule settings under
		// the timer ID taken from the current consumable monitor data.
		ConsumableTimer consumableTimer = new ConsumableTimer();
		try {
			ConsumableMonitorFunctionData cmf = null;
			cmf = manager.getConsumableData();
			ConsumableMonitoringBean consumableBean = (ConsumableMonitoringBean) getVariableResolver()
					.resolveVariable(getFacesContext(), "consumableBean");
			consumableTimer.saveMonitoringScheduleData(consumableBean
					.getScheduleSettings(),cmf.getTimerID());

			return "SUCCESS";

		} catch (EpsonnetAppException eax) {
			logger.error("Failed to update the monitoring schedule data in the database");
			EpsonnetAppUtil.gotoErrorPage(eax,"/pages/device/consumableInformation.jsp");
			throw eax;
		} 

	}

	public String updateConsumableConditionSetting()
			throws EpsonnetAppException {
		try {
			// Two kinds of failure are handled below: a DMCException from the data is wrapped,
			// while an EpsonnetAppException is passed through unchanged.
			ConsumableMonitoringBean consumableBean = (ConsumableMonitoringBean) getVariableResolver()
					.resolveVariable(getFacesContext(), "consumableBean");
			ConsumableMonitorFunctionData cmf = null;
			cmf = manager.getConsumableData();
			// Get the value from the bean
			int warningLevel = consumableBean.getScheduleSettings()
					.getNotificationRemainingLevel();
			// Copies the bean's remaining level into the function data with 0 as the first
			// argument. updateConsumableMonitorFunctionData then stores the whole object.
			cmf.setErrorWarningLevel(0, warningLevel);
			manager.updateConsumableMonitorFunctionData(cmf);
			return "SUCCESS";

		} catch (DMCException dmc) {
			// The DMCException is wrapped with a message code before being shown on the consumable
			// information page and rethrown.
			logger
					.error("Failed to update the consumable data in the database");
			EpsonnetAppException exp = new EpsonnetAppException("DM151", dmc);
			EpsonnetAppUtil.gotoErrorPage(exp,"/pages/device/consumableInformation.jsp");
			throw exp;
		} catch (EpsonnetAppException eax) {
			// An EpsonnetAppException from the lookup or the manager is shown on the same page and
			// rethrown unchanged.
			logger
					.error("Failed to update the consumable data in the database");
			EpsonnetAppUtil.gotoErrorPage(eax,"/pages/device/consumableInformation.jsp");
			throw eax;
		} 

	}
}
