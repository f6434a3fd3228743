/*
 * Handles the action events of the periodic output settings screens. It resolves the
 * periodicProcessingBean and navigationBean, then branches on the id of the clicked component. The
 * four report links and the edit link load the stored settings for one file type through
 * PeriodicProcessingManager and copy them field by field into the resolved bean. The save button
 * writes that bean back, and the cancel button reloads the stored settings for the bean's current
 * file type. The context, manager and bean fields are refilled on each call before the helpers
 * read them.
 */
package com.epson.epsonnet.webapp.reports.log.listener;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.PeriodicProcessingManager;
import com.epson.epsonnet.webapp.reports.log.beans.PeriodicProcessingBean;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * Listener for the periodic processing setting actions
 * 
 */
public class EditPeriodicProcessingListener implements ActionListener {

	/**
	 * Set at the start of each processAction call. getPeriodicSettings reads it to reach the error
	 * page, so the helpers must run only after it is assigned.
	 */
	FacesContext context;

	/**
	 * Replaced with a new PeriodicProcessingManager by each save and by each settings lookup.
	 */
	PeriodicProcessingManager manager;

	Logger logger = Logger.getLogger(EditPeriodicProcessingListener.class);

	/**
	 * The managed bean behind the settings view. Each branch reads or overwrites this one object
	 * rather than replacing it, so the view sees the copied values.
	 */
	private PeriodicProcessingBean processBean;

	public void processAction(ActionEvent event)
			throws AbortProcessingException {
		logger.debug("Processing Periodic setting action from"
				+ event.getSource().toString());

		context = FacesContext.getCurrentInstance();

		// Resolved by managed-bean name on every event, so the helpers write into the instance the
		// current view binds to.
		processBean = (PeriodicProcessingBean) context.getApplication()
				.getVariableResolver().resolveVariable(context,
						"periodicProcessingBean");
		NavigationBean navigation = (NavigationBean) context.getApplication()
				.getVariableResolver().resolveVariable(context,
						"navigationBean");
		// The component id selects the branch. An id that matches none of them falls through with
		// no change to the beans or the navigation value.
		if (event.getComponent().getId().toString().equals(
				"FailureInfoProcessLink")) {
			logger.info("Periodic Failure Information Link clicked");

			// get Information for the failure Information report
			PeriodicProcessingBean newBean = getPeriodicSettings(EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE);

			// A null result means either that no settings are stored or that the lookup failed and
			// has already requested the error page.
			if (newBean != null) {
				logger.debug("Bean not null after executing getPeriodicSettings");

				setPeriodicSettingInformation(newBean);
			}
			else {
				logger
						.debug("Bean is null after executing getPeriodicSettings()");
				// Copying from a fresh bean overwrites every copied field with that bean's initial
				// values, which clears values left from a previously edited file type.
				newBean = new PeriodicProcessingBean();
				setPeriodicSettingInformation(newBean);

				// Needed because the copy above took the file type from the fresh bean. Without
				// it, a save would go out under that bean's initial file type instead of the
				// failure information type.
				processBean.setFileType(EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE);
			}
			logger
					.debug("Action value  set in navigation bean is periodicFailureInfoLog");

			// All four report links navigate with this same action value. Only the file type held
			// in the bean differs between them.
			navigation.setActionValue("periodicFailureInfoLog");
		}
		else if (event.getComponent().getId().toString().equals(
				"ConsumableInfoProcessLink")) {
			logger.info("Periodic Consumable Information Link clicked");

			// get Information for the Consumable Information report
			PeriodicProcessingBean newBean = getPeriodicSettings(EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE);

			if (newBean != null) {
				logger.debug("Bean not null after executing getPeriodicSettings()");

				setPeriodicSettingInformation(newBean);
			}
			else {
				logger
						.debug("Bean is null after executing getPeriodicSettings()");
				newBean = new PeriodicProcessingBean();
				setPeriodicSettingInformation(newBean);

				processBean.setFileType(EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE);
			}
			logger
					.debug("Action value  set in navigation bean is periodicFailureInfoLog");

			navigation.setActionValue("periodicFailureInfoLog");
		}
		else if (event.getComponent().getId().toString().equals(
				"PrintInfoProcessLink")) {
			logger.info("Periodic Print Information Log Link clicked");

			// get Information for the Print Information report
			PeriodicProcessingBean newBean = getPeriodicSettings(EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE);

			if (newBean != null) {
				logger.debug("Bean not null after executing getPeriodicSettings()");

				setPeriodicSettingInformation(newBean);
			}
			else {
				logger
						.debug("Bean is null after executing getPeriodicSettings()");
				newBean = new PeriodicProcessingBean();
				setPeriodicSettingInformation(newBean);

				processBean.setFileType(EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE);
			}
			logger
					.debug("Action value  set in navigation bean is periodicFailureInfoLog");

			navigation.setActionValue("periodicFailureInfoLog");
		}
		else if (event.getComponent().getId().toString().equals(
				"ScanInfoProcessLink")) {
			logger.info("Periodic Scan Usage Log Link clicked");

			// get Information for the Scan Usage report
			PeriodicProcessingBean newBean = getPeriodicSettings(EpsonnetReportConstants.PERIODIC_SCANINFO_FILETYPE);

			if (newBean != null) {
				logger.debug("Bean not null after executing getPeriodicSettings()");

				setPeriodicSettingInformation(newBean);
			}
			else {
				logger
						.debug("Bean is null after executing getPeriodicSettings()");
				newBean = new PeriodicProcessingBean();
				setPeriodicSettingInformation(newBean);

				processBean.setFileType(EpsonnetReportConstants.PERIODIC_SCANINFO_FILETYPE);
			}
			logger
					.debug("Action value  set in navigation bean is periodicFailureInfoLog");

			navigation.setActionValue("periodicFailureInfoLog");
		}
		else if (event.getComponent().getId().toString().equals(
				"SaveOutputSetting")) {
			logger.info("Save button clicked");
			try {
				manager = new PeriodicProcessingManager();
				// Saves whatever the form has bound into processBean, including the file type set
				// when the view was opened.
				manager.savePeriodicSettings(processBean);
			}
			catch (EpsonnetAppException epnx) {
				logger
						.error("Error in updating periodic setting"
								+ epnx.getMessage());
				String backActionURL = "/pages/reports/LogSelection.jsf";
				EpsonnetAppUtil.gotoErrorPage(epnx, backActionURL);
				// The throw skips the navigation value below and tells JSF to stop processing this
				// event after the error page has been requested.
				throw new AbortProcessingException(epnx);
			}
			// Reached only when the save succeeded.
			navigation.setActionValue("PeriodicOpSettingCancel");
		} else if (event.getComponent().getId().toString().equals(
				"EditOutputFileLink")){
			logger.info("Edit Link clicked");
			
			// get the request parameter map
			Map paramMap = context.getExternalContext()
					.getRequestParameterMap();
			
			//get the settings for the file type passed as request parameter
			PeriodicProcessingBean newBean = getPeriodicSettings(Integer.parseInt(paramMap
					.get("fileType").toString()));

			// With fileType=3 in the request, the settings stored for type 3 are loaded. If none
			// come back, the bean keeps its earlier values apart from the file type, which is set
			// just after.
			if (newBean != null) {
				setPeriodicSettingInformation(newBean);
			}

			//set the value of the file type
			processBean.setFileType(Integer.parseInt(paramMap.get("fileType")
					.toString()));
			logger.debug("File type passed through edit link"
					+ processBean.getFileType());
			// Unlike the four report links, the edit link leads to the output settings page.
			navigation.setActionValue("periodicOutputSetting");
		}else if(event.getComponent().getId().toString().equals("Cancelbttn")){
									
			//get the saved periodic settings again
			PeriodicProcessingBean newBean = getPeriodicSettings(processBean.getFileType());

			// Cancel discards unsaved edits by copying the stored settings back over them. With no
			// stored settings the edits remain, and the navigation value is left as it was.
			if (newBean != null) {
				setPeriodicSettingInformation(newBean);
			}
									
			logger.debug("File type passed through Cancel link"
					+ processBean.getFileType());
		}
		
	}


	/**
	 * Get the saved periodic settings for the file type, or null if they
	 * could not be retrieved
	 * 
	 */
	private PeriodicProcessingBean getPeriodicSettings(int fileType) {
		// Stays null when the lookup throws, so callers treat a failed read the same as missing
		// settings.
		PeriodicProcessingBean bean = null;
		manager = new PeriodicProcessingManager();

		try {
			bean = manager.getPeriodicSettings(fileType);
		}
		catch (EpsonnetAppException epnx) {
			logger
					.error("Error in retrieving Periodic setting"
							+ epnx.getMessage());
			// Uses the context field, so this must run after processAction has set it. The error
			// page is requested, but null is still returned to the caller.
			EpsonnetAppUtil.gotoErrorPage(context, epnx,
					"/pages/reports/LogSelection.jsp");
		}
		return bean;
	}


	/**
	 * sets the values for the periodic setting view
	 * 
	 */
	private void setPeriodicSettingInformation(PeriodicProcessingBean bean) {
		// Copies field by field into the existing managed bean instead of replacing it, so the
		// bean the view holds picks up the new values.
		processBean.setCreateAutoOutput(bean.getCreateAutoOutput());
		processBean.setAttachFile(bean.getAttachFile());
		// The file type comes from the source bean as well, which is why callers that pass a fresh
		// bean set it again afterwards.
		processBean.setFileType(bean.getFileType());
		processBean.setJobId(bean.getJobId());
		processBean.setOutputFolder(bean.getOutputFolder());
		processBean.setOutputFormat(bean.getOutputFormat());
		processBean.setOutputMethod(bean.getOutputMethod());
		processBean.setOutputTime(bean.getOutputTime());
		processBean.setIntervalType(bean.getIntervalType());
		processBean.setInterval(bean.getInterval());
		processBean.setMonthDay(bean.getMonthDay());
		processBean.setWeekday(bean.getWeekday());
		processBean.setStartYear(bean.getStartYear());
		processBean.setStartMonth(bean.getStartMonth());
		processBean.setStartDay(bean.getStartDay());
		processBean.setMailTransmissionStatus(bean.getMailTransmissionStatus());
		processBean.setMailSubject(bean.getMailSubject());
		processBean.setDeleteOutputFile(bean.getDeleteOutputFile());
		processBean.setPreviousExecutionTime(bean.getPreviousExecutionTime());
		processBean.setNextExecutionTime(bean.getNextExecutionTime());
		processBean.setToAddress(bean.getToAddress());
		processBean.setCcAddress(bean.getCcAddress());
		// Forced off on every load, whatever value the source bean held.
		processBean.setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_OFF);
	}
}
