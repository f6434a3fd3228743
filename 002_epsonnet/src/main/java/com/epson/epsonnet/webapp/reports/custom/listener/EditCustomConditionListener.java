/*
 * Implements the JSF ActionListener contract with an empty processAction, so handling an event has
 * no effect and throws nothing.
 */
package com.epson.epsonnet.webapp.reports.custom.listener;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class EditCustomConditionListener implements ActionListener {

	public void processAction(ActionEvent event) throws AbortProcessingException {
	}

}
