package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.server.delegator.ServerCollectionDelegator;

import java.util.List;

import javax.faces.model.SelectItem;

/**
 * <p>
 * This is the java bean from the file server collection tab.
 * </p>
 */
public class ServerCollectionBean {

	private List serverList;
	/**
	 * Starts as an empty string, not null.
	 */
	private String errorMsg="";
	private String strLogSavePeriod;
	private String str_hid_ips; // The server ips shown on the page
	private int serverSize = 0;

	private SelectItem selectedIP; // The server selected in the list box in edit mode

	/**
	 * Loads the server collections for view and returns their number
	 * @return
	 */
	public int getServerSize()
		throws EpsonnetAppException{
		// Every read of the size reloads the view data through a new delegator and then reads
		// serverList. A null list throws NullPointerException.
		ServerCollectionDelegator serverCollectionDelegator = 	new ServerCollectionDelegator();
		serverCollectionDelegator.showCollectionServerDetailsForView();
		return serverList.size() ;
	}
	/**
	 * Sets the Server Size
	 * @param serverSize
	 */
	public void setServerSize (int serverSize) {
		this.serverSize = serverSize;
	}

	/**
	 * Loads the server collection for the edit page and returns its ips
	 * @return
	 */
	public String getStr_hid_ips () throws EpsonnetAppException
	{
		// Every read of this property reloads the edit data, so saving must use
		// getStr_hid_ipsForSave to keep the posted value.
		ServerCollectionDelegator serverCollectionDelegator = 	new ServerCollectionDelegator();
		serverCollectionDelegator.showCollectionServerDetailsForEdit();
		return str_hid_ips;
	}

	/**
	 * Returns the server ips as they are, without loading them, for saving
	 * @return
	 */
	public String getStr_hid_ipsForSave() 
	{
		return str_hid_ips;
	}

	/**
	 * Sets the server ips from the edit page
	 * @param str_hid_ips
	 */
	public void setStr_hid_ips(String str_hid_ips) {
		this.str_hid_ips = str_hid_ips;
	}

	/**
	 * Return the actual list of Servers
	 * @return
	 */
	public List getServerList() {
		return serverList;
	}

	/**
	 * Sets the list of servers
	 * @param serverList
	 */
	public void setServerList(List serverList) {
		this.serverList = serverList;
	}

	/**
	 * Returns the log saving period
	 * @return
	 */
	public String getStrLogSavePeriod() {
		return strLogSavePeriod;
	}

	
	/**
	 * Sets the log saving period
	 * @param strLogSavePeriod
	 */
	public void setStrLogSavePeriod(String strLogSavePeriod) {
		this.strLogSavePeriod = strLogSavePeriod;
	}

	/**
	 * Returns the selected Item in the listbox in edit mode
	 * @return
	 */
	public SelectItem getSelectedIP() {
		return selectedIP;
	}

	/**
	 * Sets the selected Item in the listbox in edit mode
	 * @param selectedIP
	 */
	public void setSelectedIP(SelectItem selectedIP) {
		this.selectedIP = selectedIP;
	}

	/**
	 * Returns the error message generated that is to be shown to user
	 * @return String tha contains the error message
	 */
	public String getErrorMsg(){
		return errorMsg;
	}
	
	/**
	 * Sets the error message generated that is to be shown to user
	 * @param emsg String tha contains the error message
	 */
	public void setErrorMsg(String emsg){
		this.errorMsg = emsg;
	}

}
