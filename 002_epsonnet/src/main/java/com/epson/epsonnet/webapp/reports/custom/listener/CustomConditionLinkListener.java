/*
 * JSF ActionListener whose processAction body is empty, so any action event routed here changes no
 * state.
 */
package com.epson.epsonnet.webapp.reports.custom.listener;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class CustomConditionLinkListener implements ActionListener {

	public void processAction(ActionEvent event) throws AbortProcessingException {
	}

}
