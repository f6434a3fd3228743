/*
 * Plain holder for default restriction settings: three int codes and one boolean flag, each read
 * and written only through its getter and setter, with no range or value checks.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

public class DefaultRestrictionSettingsInfoBean {

	/**
	 * Default Settings information class
	 */
	private  int     restrictionAction;
	/**
	 * PrintLimitationSettingBean.updateUnregisteredUser writes only this value of the bean, while
	 * updateBaseSettings passes the whole bean to the manager.
	 */
	private  int     unRegisteredPrintSetting;
	private  int     printRejectInterval;
	private  boolean rejectPrinting;


	public int getPrintRejectInterval() {
		return printRejectInterval;
	}
	public void setPrintRejectInterval(int printRejectInterval) {
		this.printRejectInterval = printRejectInterval;
	}
	public int getRestrictionAction() {
		return restrictionAction;
	}
	public void setRestrictionAction(int restrictionAction) {
		this.restrictionAction = restrictionAction;
	}
	public int getUnRegisteredPrintSetting() {
		return unRegisteredPrintSetting;
	}
	public void setUnRegisteredPrintSetting(int unRegisteredPrintSetting) {
		this.unRegisteredPrintSetting = unRegisteredPrintSetting;
	}
	public boolean isRejectPrinting() {
		return rejectPrinting;
	}
	public void setRejectPrinting(boolean rejectPrinting) {
		this.rejectPrinting = rejectPrinting;
	}

}
