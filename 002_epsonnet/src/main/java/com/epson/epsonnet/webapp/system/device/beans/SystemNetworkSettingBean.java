package com.epson.epsonnet.webapp.system.device.beans;

import java.util.List;

/**
 * One network setting row for display and editing. In edit rows listServerAddresses holds
 * SelectItem choices and is one list shared by every row, so a change made through one row shows
 * in all.
 */
public class SystemNetworkSettingBean
{	
	/**
	 * @return Returns the networkAddress.
	 */
	public String getNetworkAddress()
	{
		return networkAddress;
	}
	/**
	 * @param networkAddress The networkAddress to set.
	 */
	public void setNetworkAddress(String networkAddress)
	{
		this.networkAddress = networkAddress;
	}
	/**
	 * @return Returns the listServerAddresses.
	 */
	public List getListServerAddresses()
	{
		return listServerAddresses;
	}
	/**
	 * @param listServerAddresses The listServerAddresses to set.
	 */
	public void setListServerAddresses(List listServerAddresses)
	{
		this.listServerAddresses = listServerAddresses;
	}
	/**
	 * @return Returns the subnetMask.
	 */
	public String getSubnetMask()
	{
		return subnetMask;
	}
	/**
	 * @param subnetMask The subnetMask to set.
	 */
	public void setSubnetMask(String subnetMask)
	{
		this.subnetMask = subnetMask;
	}
	/**
	 * @return Returns the trapAddress.
	 */
	public String getTrapAddress()
	{
		return trapAddress;
	}
	/**
	 * @param trapAddress The trapAddress to set.
	 */
	public void setTrapAddress(String trapAddress)
	{
		this.trapAddress = trapAddress;
	}
	private String networkAddress;
	private String subnetMask;
	private String trapAddress;
	private List listServerAddresses;
}
