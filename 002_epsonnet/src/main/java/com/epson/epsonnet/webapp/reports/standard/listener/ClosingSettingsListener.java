/*
 * Handles a JSF action event for the closing-settings link. It looks up closingSettingsBean and
 * navigationBean by name through the application's variable resolver. Only when the firing
 * component's id is exactly ClosingSettingsLink does it set the closing-setting file type on the
 * settings bean and store ClosingSettingsPage as the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.ClosingSettingsBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * Listener for closing settings. 
 *
 */
public class ClosingSettingsListener implements ActionListener {

    /**
     * The context and both beans live in fields that every call overwrites, so between events they
     * hold whatever the most recent event resolved.
     */
    private FacesContext context = null;
    private Logger logger = Logger.getLogger(ReportSelectionListener.class);
    private ClosingSettingsBean bean = null;
    private NavigationBean navigation = null;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        context = FacesContext.getCurrentInstance();

        logger.debug("Processing Periodic setting action from" + 
			event.getSource().toString());

	bean = (ClosingSettingsBean) context.getApplication()
	    .getVariableResolver().resolveVariable(context, "closingSettingsBean");
	navigation = (NavigationBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "navigationBean");
	// The id match is exact and case-sensitive, so events from any other component leave both
	// beans unchanged even though both were already resolved.
	if (event.getComponent().getId().toString().equals("ClosingSettingsLink")) {
	    bean.setFileType(EpsonnetReportConstants.CLOSING_SETTING_FILETYPE);
	    logger.debug("file type set is" + bean.getFileType());
	    navigation.setActionValue("ClosingSettingsPage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
