/*
 * Handles a JSF action event by resolving navigationBean and monthlyDeviceBean through the
 * application's variable resolver. When the source component's id is MonthlyPrintReportDeviceLink,
 * it sets the monthly device print file type on the report bean and stores
 * MonthlyPrintReportDevicePage as the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintMonthlyDeviceReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class PrintMonthlyDeviceReportListener implements ActionListener {
    
    private Logger logger = Logger.getLogger(PrintMonthlyDeviceReportListener.class);
    private PrintMonthlyDeviceReportBean reportBean;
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
	// The cast fails with ClassCastException if monthlyDeviceBean is bound to another type. A null
	// value passes the cast and fails only at setFileType.
	reportBean = (PrintMonthlyDeviceReportBean) context.getApplication().
	    getVariableResolver().resolveVariable(context, "monthlyDeviceBean");
	// The match is exact and case-sensitive. Both beans are resolved before this test, but only
	// this component's events change them.
	if (event.getComponent().getId().toString().
		equals("MonthlyPrintReportDeviceLink")) {
	    reportBean.setFileType(EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    navigation.setActionValue("MonthlyPrintReportDevicePage");
	    logger.debug("action value set is" + navigation.getActionValue());
	}
    }
}
