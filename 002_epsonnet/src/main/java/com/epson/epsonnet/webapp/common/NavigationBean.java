/*
 * Holds an action value and returns it unchanged from createRule as the navigation outcome.
 */
package com.epson.epsonnet.webapp.common;

public class NavigationBean {

	private String actionValue;

	public String getActionValue() {
		return actionValue;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	/**
	 * @return the outcome
	 */
	public String createRule() {
		return actionValue;
	}

}
