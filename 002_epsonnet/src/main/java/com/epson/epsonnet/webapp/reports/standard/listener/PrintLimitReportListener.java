/*
 * Handles a JSF action event by resolving navigationBean and limitBean through the application's
 * variable resolver. When the event comes from the component with id PrintLimitationReportLink, it
 * sets the print limitation file type on the report bean and stores PrintLimitatoinReportPage as
 * the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintLimitReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class PrintLimitReportListener implements ActionListener {
    
    private Logger logger = Logger.getLogger(PrintLimitReportListener.class);
    private PrintLimitReportBean reportBean;
    /**
     * Both fields are overwritten on every event, so they only ever reflect the latest lookup.
     */
    private NavigationBean navigation;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().getVariableResolver().resolveVariable(context, "navigationBean");
	reportBean = (PrintLimitReportBean) context.getApplication().getVariableResolver().resolveVariable(context, "limitBean");
        	
	// Events from any other component resolve both beans but change nothing.
	if (event.getComponent().getId().toString().equals("PrintLimitationReportLink")) {
	    logger.debug("file type and action value are set");
	    reportBean.setFileType(EpsonnetReportConstants.PRINT_LIMITATION_REPORT_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    // Whatever reads this action value from the navigation bean must match this string
	    // character for character.
	    navigation.setActionValue("PrintLimitatoinReportPage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
