/*
 * Handles a JSF action event by resolving navigationBean and errorBean through the application's
 * variable resolver. When the event comes from the component with id
 * MonthlyErrorInformationReportLink, it sets the monthly error information file type on the report
 * bean and stores MonthlyErrorInformationReportPage as the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.ErrorMonthlyReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class ErrorMonthlyReportListener implements ActionListener {
    
    private Logger logger = Logger.getLogger(ErrorMonthlyReportListener.class);
    private ErrorMonthlyReportBean reportBean;
    private NavigationBean navigation;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().getVariableResolver().resolveVariable(context, "navigationBean");
	reportBean = (ErrorMonthlyReportBean) context.getApplication().getVariableResolver().resolveVariable(context, "errorBean");
	// Both lookups run for every event, because they come before this check, but the beans are
	// changed only for the MonthlyErrorInformationReportLink component.
	if (event.getComponent().getId().toString().equals("MonthlyErrorInformationReportLink")) {
	    reportBean.setFileType(EpsonnetReportConstants.MONTHLY_ERROR_INFORMATION_REPORT_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    // This runs after setFileType, so if that call throws, the navigation bean keeps its
	    // previous action value.
	    navigation.setActionValue("MonthlyErrorInformationReportPage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
