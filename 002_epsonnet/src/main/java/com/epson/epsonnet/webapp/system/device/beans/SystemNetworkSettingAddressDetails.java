/*
 * Moves network trap settings between TrapManager and SystemNetworkSettingBean rows held in
 * listNetworkSettingAddress. The view getter loads the stored settings, up to
 * MAX_ROWS_FOR_NETWORK_SETTING of them. The edit getter loads the same rows, pads them with empty
 * rows up to that limit and gives every row the server addresses as select options.
 * saveNetworkSettingDetails turns the rows that have an address back into NetworkSettingBeans and
 * replaces all stored settings inside an SqlMap transaction. Both getters overwrite the shared
 * list, so save works on whatever list was last loaded or bound.
 */
package com.epson.epsonnet.webapp.system.device.beans;

import com.epson.epsonnet.device.trap.NetworkSettingBean;
import com.epson.epsonnet.device.trap.TrapManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemSettingConstant;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class SystemNetworkSettingAddressDetails
{

	/**
	 * @return Returns the listNetworkSettingAddress.
	 * @throws EpsonnetAppException 
	 */
	public List getListNetworkSettingAddress() throws EpsonnetAppException
	{
		// Each read reloads from TrapManager, replacing whatever the list held before.
		setNetworkSettingDetailsForEdit();
		return listNetworkSettingAddress;
	}

	/**
	 * @param listNetworkSettingAddress
	 *            The listNetworkSettingAddress to set.
	 */
	public void setListNetworkSettingAddress(List listNetworkSettingAddress)
	{
		this.listNetworkSettingAddress = listNetworkSettingAddress;
	}
	
	public List getDataList() throws EpsonnetAppException
	{
		// Shares the field with the edit getter, so whichever getter ran last decides what a later
		// save iterates.
		setNetworkSettingDetailsForView();
		return listNetworkSettingAddress;
	}

	private void setNetworkSettingDetailsForView() throws EpsonnetAppException
	{
		logger.debug("setNetworkSettingDetailsForView");
		TrapManager trapManager = TrapManager.getInstance();
		try
		{			
			List networkSettings = trapManager.getNetworkSettings();
			Iterator iterator = networkSettings.iterator();
			SystemNetworkSettingBean systemNetworkSettingBean = null;
			NetworkSettingBean networkSettingBean = null;
			List listNetworkSettingDetails = new ArrayList();
			int tempCount = 1;
			// tempCount starts at 1, so at most MAX_ROWS_FOR_NETWORK_SETTING rows are taken; any
			// further stored settings are not shown.
			while (iterator.hasNext() && (tempCount <= SystemSettingConstant.MAX_ROWS_FOR_NETWORK_SETTING))
			{
				networkSettingBean = (NetworkSettingBean) iterator.next();
				systemNetworkSettingBean = new SystemNetworkSettingBean();
				systemNetworkSettingBean.setNetworkAddress(networkSettingBean.getNetworkAddress());
				systemNetworkSettingBean.setSubnetMask(networkSettingBean.getSubnetMask());
				systemNetworkSettingBean.setTrapAddress(networkSettingBean.getTrapIp());
				listNetworkSettingDetails.add(systemNetworkSettingBean);
				tempCount++;
			}
			setListNetworkSettingAddress(listNetworkSettingDetails);
		}
		catch (Exception exception)
		{
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/SrvMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}
	
	private void setNetworkSettingDetailsForEdit() throws EpsonnetAppException
	{
		logger.debug("setNetworkSettingDetailsForEdit");
		try
		{
			TrapManager trapManager = TrapManager.getInstance();
			List networkSettings = trapManager.getNetworkSettings();
			Iterator iterator = networkSettings.iterator();
			SystemNetworkSettingBean systemNetworkSettingBean = null;
			NetworkSettingBean networkSettingBean = null;
			List listNetworkSettingDetails = new ArrayList();
			int tempCount = 1;
			// The server addresses are fetched once and wrapped as SelectItems with the address as
			// value; the same option list is handed to every row.
			String[] arrayAddress = trapManager.getServerIpAddress();
			// A null array counts as length 0, which leaves the option list empty.
			int length = (arrayAddress != null) ? arrayAddress.length : 0;
			List listAddress = new ArrayList();
			if (arrayAddress != null && length > 0)
			{
				for (int i = 0; i < arrayAddress.length; i++)
				{
					listAddress.add(new SelectItem(arrayAddress[i]));
				}
			}
			// If the limit were 5 and two settings were stored, rows 1 and 2 are filled here,
			// tempCount ends at 3, and the loop below adds rows 3 to 5.
			while (iterator.hasNext() && (tempCount <= SystemSettingConstant.MAX_ROWS_FOR_NETWORK_SETTING))
			{
				systemNetworkSettingBean = new SystemNetworkSettingBean();
				networkSettingBean = (NetworkSettingBean) iterator.next();
				systemNetworkSettingBean.setNetworkAddress(networkSettingBean.getNetworkAddress());
				systemNetworkSettingBean.setSubnetMask(networkSettingBean.getSubnetMask());
				systemNetworkSettingBean.setListServerAddresses(listAddress);
				systemNetworkSettingBean.setTrapAddress(networkSettingBean.getTrapIp());
				listNetworkSettingDetails.add(systemNetworkSettingBean);
				tempCount++;
			}
			// Fill the remaining rows with empty entries for editing
			while (tempCount <= SystemSettingConstant.MAX_ROWS_FOR_NETWORK_SETTING)
			{
				systemNetworkSettingBean = new SystemNetworkSettingBean();
				// Padding rows carry options but no network address, so save skips them unless the
				// user fills one in.
				systemNetworkSettingBean.setListServerAddresses(listAddress);
				listNetworkSettingDetails.add(systemNetworkSettingBean);
				tempCount++;
			}
			setListNetworkSettingAddress(listNetworkSettingDetails);
		}
		catch (Exception exception)
		{
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/SrvMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}
	
	public void saveNetworkSettingDetails(ActionEvent event) throws EpsonnetAppException
	{
		logger.debug("saveNetworkSettingDetails");
        
		SqlMapClient sqlMap = null;
		NetworkSettingBean networkSettingBean = null;
		SystemNetworkSettingBean systemNetworkSettingBean = null;
		List listAddress = new ArrayList();
		
        // Needs a prior getter call or form binding; a null list throws here, before the try
        // block.
        Iterator iterator = listNetworkSettingAddress.iterator();
        while (iterator.hasNext())
        {
            systemNetworkSettingBean = (SystemNetworkSettingBean) iterator.next();
            // Rows with a null or empty network address are dropped; subnet mask and trap address
            // are copied without checks.
            if(systemNetworkSettingBean.getNetworkAddress() != null 
                    && systemNetworkSettingBean.getNetworkAddress().length() > 0)
            {
                networkSettingBean = new NetworkSettingBean();
                networkSettingBean.setNetworkAddress(systemNetworkSettingBean.getNetworkAddress());
                networkSettingBean.setSubnetMask(systemNetworkSettingBean.getSubnetMask());
                networkSettingBean.setTrapIp(systemNetworkSettingBean.getTrapAddress());
                listAddress.add(networkSettingBean);                
            }
        }
        TrapManager trapManager=TrapManager.getInstance();
		try
		{
			sqlMap = EpsonNetSqlMap.getSqlMap();
			sqlMap.startTransaction();
            // The delete and the insert run between start and commit, and when no row has an
            // address the result is that every stored setting is removed.
            trapManager.deleteNetworkSettings();
            if(listAddress.size() > 0)
            {
                trapManager.setNetworkSettings(listAddress);
            }
			sqlMap.commitTransaction();
			sqlMap.endTransaction();
		}
		catch (Exception exception)
		{
			logger.error(EpsonNetLogger.getStackTrace(exception));
			// Ending without a commit rolls the SqlMap transaction back; if getSqlMap itself
			// failed, sqlMap is null and the helper raises its own SS100 exception in place of
			// this one.
			endTransaction(sqlMap);
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/NetworkView.jsp");
			throw epsonnetAppException;
		}
	}
	
	/**
	 * <br>
	 * Description: <li> Ends the transaction
	 * 
	 * @param sqlMap
	 * 			
	 * @return None
	 * @throws EpsonnetAppException
	 */
	private void endTransaction(SqlMapClient sqlMap) throws EpsonnetAppException
	{
		// Used only on the failure path, so any error while ending the transaction is logged and
		// turned into an SS100 exception with the same error page.
		try
		{
			sqlMap.endTransaction();
		}
		catch (Exception exception)
		{
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/NetworkView.jsp");
			throw epsonnetAppException;
		}
	}
	/**
	 * Rows shared by both getters and the save action; null until one of them runs.
	 */
	private List listNetworkSettingAddress;
	

	private static Logger logger=EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.device.beans.SystemNetworkSettingAddressDetails");

}
