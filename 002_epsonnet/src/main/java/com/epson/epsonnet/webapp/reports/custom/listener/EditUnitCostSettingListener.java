/*
 * JSF ActionListener with an empty processAction body; an action event dispatched to it leaves
 * every state untouched.
 */
package com.epson.epsonnet.webapp.reports.custom.listener;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class EditUnitCostSettingListener implements ActionListener {

	public void processAction(ActionEvent event) throws AbortProcessingException {
	}

}
