package com.epson.epsonnet.webapp.system.server.beans;

import java.util.ArrayList;

/**
 * <p>
 * This is the java bean from the file server monitor tab.
 * </p>
 */
public class ServerMonitorBean {

	private ArrayList listServerMonitorListBean;
	private String strLogSavingPeriod;


	/**
	 * Returns the list as set; null until set.
	 */
	public ArrayList getListServerMonitorListBean() {
		return listServerMonitorListBean;
	}

	public void setListServerMonitorListBean(ArrayList listServerMonitorListBean) {
		this.listServerMonitorListBean = listServerMonitorListBean;
	}

	public String getStrLogSavingPeriod() {
		return strLogSavingPeriod;
	}

	public void setStrLogSavingPeriod(String strLogSavingPeriod) {
		this.strLogSavingPeriod = strLogSavingPeriod;
	}
}
