/*
 * Resolves the ReportSelectionFormBean variable and reads the event source on each action, but
 * keeps neither result. The only lasting effect is what resolution itself does, which for a
 * managed bean can mean creating it in its scope.
 */
package com.epson.epsonnet.webapp.reports.standard.listener;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class GenerateStandardReportListener implements ActionListener {

    /* (non-Javadoc)
     * @see javax.faces.event.ActionListener#processAction(javax.faces.event.ActionEvent)
     */
    public void processAction(ActionEvent event) throws AbortProcessingException {
	FacesContext context = FacesContext.getCurrentInstance();
	context.getApplication().getVariableResolver().resolveVariable(context, "ReportSelectionFormBean");
	event.getSource();
    }

}
