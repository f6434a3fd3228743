/*
 * Handles a JSF action event by resolving navigationBean and monthlyUserBean through the
 * application's variable resolver. Only for the component with id MonthlyPrintReportUserLink does
 * it set the monthly user print file type on the report bean and store MonthlyPrintReportUserPage
 * as the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintMonthlyUserReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class PrintMonthlyUserReportListener implements ActionListener {

    private Logger logger = Logger.getLogger(PrintMonthlyUserReportListener.class);
    private PrintMonthlyUserReportBean reportBean;
    private NavigationBean navigation;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().getVariableResolver().resolveVariable(context, "navigationBean");
	// A null result passes this cast and fails only at setFileType below; a bean of another type
	// throws ClassCastException here.
	reportBean = (PrintMonthlyUserReportBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "monthlyUserBean");
   	
	if (event.getComponent().getId().toString().equals("MonthlyPrintReportUserLink")) {
	    // Logged before the setters run, so this message appears even if setFileType then throws.
	    logger.debug("file type and action value are set");
	    reportBean.setFileType(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    navigation.setActionValue("MonthlyPrintReportUserPage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
