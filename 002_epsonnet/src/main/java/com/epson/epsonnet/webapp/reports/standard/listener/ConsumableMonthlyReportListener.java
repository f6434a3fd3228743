/*
 * Handles a JSF action event by resolving navigationBean and monthlyConsumableBean through the
 * application's variable resolver. When the source component's id is
 * MonthlyConsumableHistoryReportLink, it sets the monthly consumable history file type on the
 * report bean and stores MonthlyConsumableHistoryReportPage as the navigation action value.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableMonthlyReportBean;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class ConsumableMonthlyReportListener implements ActionListener {

    private Logger logger = Logger.getLogger(ConsumableMonthlyReportListener.class);
    /**
     * Both bean fields are re-resolved and overwritten on every event, and processAction is the
     * only code in the class that reads them.
     */
    private ConsumableMonthlyReportBean reportBean;
    private NavigationBean navigation;
    
    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
        FacesContext context = FacesContext.getCurrentInstance();
        logger.debug("Processing Periodic setting action from" + 
		event.getSource().toString());

	navigation = (NavigationBean) context.getApplication().getVariableResolver().resolveVariable(context, "navigationBean");
	// The cast throws ClassCastException if monthlyConsumableBean resolves to another type. A null
	// result fails only later, at setFileType inside the id branch.
	reportBean = (ConsumableMonthlyReportBean) context.getApplication().getVariableResolver().resolveVariable(context, "monthlyConsumableBean");
	if (event.getComponent().getId().toString().equals("MonthlyConsumableHistoryReportLink")) {
	    reportBean.setFileType(EpsonnetReportConstants.MONTHLY_CONSUMABLE_HISTORY_REPORT_FILETYPE);
	    logger.debug("file type set is" + reportBean.getFileType());
	    navigation.setActionValue("MonthlyConsumableHistoryReportPage");
	    logger.debug("file type set is" + navigation.getActionValue());
	}
    }
}
