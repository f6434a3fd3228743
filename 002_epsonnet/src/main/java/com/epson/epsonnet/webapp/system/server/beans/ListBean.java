/*
 * Holds one row of data for server list screens, with three constructors filling separate groups
 * of fields: a plain list item, a pms server row, or a selectable monitoring server entry. Fields
 * a constructor does not set stay null or false. The static replace helper does plain substring
 * replacement and is also used to turn LMS error codes into config keys.
 */
package com.epson.epsonnet.webapp.system.server.beans;

public class ListBean
{
	private String listItem;
	private String pmsStatus;
	private String pmsServerName;
	private String pmsServerID;
	private String pmsBackupServer;
	private String pmsMonitorPrinters;
	private boolean monitorServerselected;
	private String monitorServerName;
	private String monitorServerID;
	
	/**
	 * Only listItem is set; all pms and monitor fields stay unset.
	 */
	public ListBean(String str)
	{
		listItem = str ;
	}

	/**
	 * Fills only the pms fields, in the order status, name, backup server, monitored printers, id.
	 */
	public ListBean(String strStatus, String strServerName, String strBackupServer, String strMonitorPrinters, String strPmsServerID)
	{
		pmsStatus = strStatus;
		pmsServerName = strServerName;
		pmsBackupServer = strBackupServer;
		pmsMonitorPrinters = strMonitorPrinters;
		pmsServerID = strPmsServerID;
	}
	
	/**
	 * The Boolean is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public ListBean(Boolean monitorServerselected,String monitorServerID,String monitorServerName)
	{
		this.monitorServerselected = monitorServerselected;
		this.monitorServerName = monitorServerName;
		this.monitorServerID = monitorServerID;
	}
	
	public String getListItem()
	{
		return listItem;
	}

	public void setListItem(String listItem)
	{
		this.listItem = listItem;
	}
	public String getPmsBackupServer()
	{
		return pmsBackupServer;
	}
	public void setPmsBackupServer(String pmsBackupServer)
	{
		this.pmsBackupServer = pmsBackupServer;
	}
	public String getPmsServerName()
	{
		return pmsServerName;
	}
	public void setPmsServerName(String pmsServerName)
	{
		this.pmsServerName = pmsServerName;
	}
	public String getPmsStatus()
	{
		return pmsStatus;
	}
	public void setPmsStatus(String pmsStatus)
	{
		this.pmsStatus = pmsStatus;
	}

	public String getPmsMonitorPrinters()
	{
		return pmsMonitorPrinters;
	}

	public void setPmsMonitorPrinters(String pmsMonitorPrinters)
	{
		this.pmsMonitorPrinters = pmsMonitorPrinters;
	}

	public String getMonitorServerName() {
		return monitorServerName;
	}

	public void setMonitorServerName(String monitorServerName) {
		this.monitorServerName = monitorServerName;
	}

	public boolean isMonitorServerselected() {
		return monitorServerselected;
	}

	public void setMonitorServerselected(boolean monitorServerselected) {
		this.monitorServerselected = monitorServerselected;
	}

	public String getMonitorServerID() {
		return monitorServerID;
	}

	public void setMonitorServerID(String monitorServerID) {
		this.monitorServerID = monitorServerID;
	}

	public String getPmsServerID() {
		return pmsServerID;
	}

	public void setPmsServerID(String pmsServerID) {
		this.pmsServerID = pmsServerID;
	}
	// Replaces every occurrence of oldString in line with newString
	public static String replace(String line, String oldString, String newString) 
	{
		   // i is where the next search starts; a null line throws NullPointerException.
		   int i = 0;
		   while ((i = line.indexOf(oldString, i)) >= 0) 
		   {
		      line = line.substring(0, i) + newString + line.substring(i + oldString.length());
		      // Skipping past the inserted text keeps it from being searched again. Trace:
		      // replace("abab","a","x") gives "xbab" with i=1, then "xbxb" with i=3, then stops.
		      i += newString.length();
		   }
		   return line;
	}


}
