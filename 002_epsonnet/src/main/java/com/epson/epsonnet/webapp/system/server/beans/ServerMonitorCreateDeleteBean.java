/*
 * Backs the monitoring server create/delete dialog, holding the server list with its size and the
 * pms server and single server values. The size is derived when the list is set and can also be
 * set on its own.
 */
package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.util.List;

/**
 * <p>
 * This is the java bean from the file server monitor create/delete dialog.
 * </p>
 */
public class ServerMonitorCreateDeleteBean {

	/**
	 * Its size is cached in serverListSize by the setter, not read again on each call.
	 */
	private List monitorServerList;

	private String strPMSServerIP;
	private String strPMSServerID;
	private String strPMSServerStatus;
	
	/** The Single Server IP **/
	private String strServerIP;
	/**
	 * Kept in step with the list only by setMonitorServerList; a later setServerListSize replaces
	 * it independently.
	 */
	private int serverListSize;

	public List getMonitorServerList() throws EpsonnetAppException {
		return monitorServerList;
	}

	// Also updates the list size
	public void setMonitorServerList(List monitorServerList) {
		this.monitorServerList = monitorServerList;
		// A null list throws NullPointerException here, after the field has already been assigned.
		serverListSize = this.monitorServerList.size();

	}

	public String getStrServerIP() {
		return strServerIP;
	}

	public void setStrServerIP(String strServerIP) {
		this.strServerIP = strServerIP;
	}

	public int getServerListSize() {
		return serverListSize;
	}

	public void setServerListSize(int serverListSize) {
		this.serverListSize = serverListSize;
	}

	public String getStrPMSServerID() {
		return strPMSServerID;
	}

	public void setStrPMSServerID(String strPMSServerID) {
		this.strPMSServerID = strPMSServerID;
	}

	public String getStrPMSServerIP() {
		return strPMSServerIP;
	}

	public void setStrPMSServerIP(String strPMSServerIP) {
		this.strPMSServerIP = strPMSServerIP;
	}

	public String getStrPMSServerStatus() {
		return strPMSServerStatus;
	}

	public void setStrPMSServerStatus(String strPMSServerStatus) {
		this.strPMSServerStatus = strPMSServerStatus;
	}
}
