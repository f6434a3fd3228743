/*
 * Handles a JSF action event by resolving navigationBean and annualUserBean through the
 * application's variable resolver. Only for the component with id AnnualPrintReportUserLink does
 * it set the annual user print file type on the report bean and store AnnualPrintReportUserPage as
 * the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintAnnualUserReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class PrintAnnualUserReportListener implements ActionListener {

    private Logger logger = Logger.getLogger(PrintAnnualUserReportListener.class);
    private PrintAnnualUserReportBean reportBean;
    private NavigationBean navigation;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "navigationBean");
	// If annualUserBean resolves to null, nothing fails until setFileType is called in the branch
	// below; a different type fails here with ClassCastException.
	reportBean = (PrintAnnualUserReportBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "annualUserBean");
        	
	if (event.getComponent().getId().toString().
		equals("AnnualPrintReportUserLink")) {
	    // This message is logged before either setter runs, so it appears even if setFileType then
	    // throws.
	    logger.debug("file type and action value are set");
	    reportBean.setFileType(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    navigation.setActionValue("AnnualPrintReportUserPage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
