/*
 * Handles an action event by fetching the current FacesContext, the event's component and the
 * variable resolver, without keeping or changing anything.
 */
package com.epson.epsonnet.webapp.user.listeners;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class UserListener implements ActionListener {
	public void processAction(ActionEvent event) throws AbortProcessingException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		event.getComponent();
		
		facesContext.getApplication().getVariableResolver();
		
	
	}


}
