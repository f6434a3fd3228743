/*
 * Handles a JSF action event by resolving navigationBean and reportBean through the application's
 * variable resolver. When the firing component's id is ReportSelectionLink, it sets the report
 * selection file type on the report bean and stores ReportSelectionPage as the navigation action
 * value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.ReportSelectionFormBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class ReportSelectionListener implements ActionListener {

    /** Reference to the report selection bean. */
    ReportSelectionFormBean reportBean;
    
    /** Reference to the navigation bean. */
    NavigationBean navigation;
    

    /**
     * ClosingSettingsListener also obtains its logger for this class, so messages from both
     * listeners appear under this logger name.
     */
    Logger logger = Logger.getLogger(ReportSelectionListener.class);
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
	FacesContext context = FacesContext.getCurrentInstance();
	logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "navigationBean");
	reportBean = (ReportSelectionFormBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "reportBean");
	// The id comparison is exact and case-sensitive. Any other component resolves both beans but
	// leaves them unchanged.
	if (event.getComponent().getId().toString().
		equals("ReportSelectionLink")) {
	    reportBean.setFileType(EpsonnetReportConstants.REPORT_SELECTION_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    navigation.setActionValue("ReportSelectionPage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
