/*
 * Handles a JSF action event by resolving navigationBean and annualDeviceBean through the
 * application's variable resolver. When the source component's id is AnnualPrintReportDeviceLink,
 * it sets the annual device print file type on the report bean and stores
 * AnnualPrintReportDevicePage as the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintAnnualDeviceReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class PrintAnnualDeviceReportListener implements ActionListener {
    
    private Logger logger = Logger.getLogger(PrintAnnualDeviceReportListener.class);
    private PrintAnnualDeviceReportBean reportBean;
    private NavigationBean navigation;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        // The string concatenation, including event.getSource().toString(), is evaluated before
        // debug is called, so it runs even when debug logging is off.
        logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().getVariableResolver().
	    resolveVariable(context, "navigationBean");
	reportBean = (PrintAnnualDeviceReportBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "annualDeviceBean");
	// This is an exact, case-sensitive id comparison. Any other component id leaves both beans as
	// they were.
	if (event.getComponent().getId().toString().
		equals("AnnualPrintReportDeviceLink")) {
	    reportBean.setFileType(EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    navigation.setActionValue("AnnualPrintReportDevicePage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
