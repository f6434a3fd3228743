package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.TimeZoneBean;
import com.epson.epsonnet.webapp.reports.custom.beans.ConditionBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class provides methods for manipulating the condition information 
 * at the backend. 
 * 
 *
 */
public class ConditionManager
{
	/**
	 * SQL Map
	 */
	private SqlMapClient client = EpsonNetSqlMap.getSqlMap();
	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(ConditionManager.class);
	
	/**
	 * This method creates condition for custom report
	 * @param condition ConditionBean Condition information of custom report
	 * @exception EpsonnetAppExcepion
	 */
	public void createCondition(ConditionBean condition) throws EpsonnetAppException
	{	
		logger.debug("Creating the condition with name " + condition.getConditionName());
		try
		{
			Integer id = (Integer)client.queryForObject("getSequenceConditionId", null);
			if (id == null)
				id = new Integer(1);
			
			condition.setConditionId(id);
			
			client.startTransaction();
			logger.info("Inserting condition information");
			client.insert("insertCondition", condition);
			
			List timeZoneList = condition.getTimeZones();
			if (timeZoneList != null)
			{
				int size = timeZoneList.size();
				TimeZoneBean timeZoneBean = null;
				logger.info("Inserting condition time period information");
				for(int i=0; i<size; i++)
				{		
					timeZoneBean = (TimeZoneBean)timeZoneList.get(i);
					timeZoneBean.setId(id);
					client.insert("insertConditionPeriod", timeZoneBean);
				}
			}		
			client.commitTransaction();

		}
		catch(SQLException e)
		{		
			logger.error("Error occured while creating the condition" + condition.getConditionName() + "." + e.getMessage());

			throw new EpsonnetAppException("RT131",e);			
		}
		finally
		{
			try
			{
				client.endTransaction();
			}
			catch(SQLException e)
			{
				logger.error("Error occured while closing the transaction");
				throw new EpsonnetAppException("RT122",e);
			}
		}
	}
	
	/**
	 * This method update condition for custom report
	 * @param condition ConditionBean Condition information of custom report
	 * @exception EpsonnetAppExcepion
	 */
	public void updateCondition(ConditionBean condition) throws EpsonnetAppException
	{	
		logger.debug("Updating the condition with name " + condition.getConditionName());
		ConditionBean condExists = getCondition(condition.getConditionId());
		
		if (condExists != null) 
		{
			try
			{
				client.startTransaction();
	
				
				client.update("updateCondition", condition);
				
				// Delete all the schedule periods of this condition.
				client.delete("deleteConditionPeriods" , new Integer(condition.getConditionId()));
				
				// Insert all the schedule periods of the condition.
				List timeZoneList = condition.getTimeZones();
				if (timeZoneList != null)
				{	
					int size = timeZoneList.size();
					TimeZoneBean timeZoneBean = null;
					
					for(int i=0; i<size; i++)
					{						
						timeZoneBean = (TimeZoneBean)timeZoneList.get(i);
						timeZoneBean.setId(condition.getConditionId());
						client.insert("insertConditionPeriod", timeZoneBean);
					}
				}
				client.commitTransaction();
				
			}
			catch(SQLException e)
			{		
				logger.error("Error occured while updating the condition" + condition.getConditionName() + "." + e.getMessage());
				
				throw new EpsonnetAppException("RT132",e);				
			}
			finally
			{
				try
				{
					client.endTransaction();
				}
				catch(SQLException e)
				{
					logger.error("Error occured while closing the transaction");
					throw new EpsonnetAppException("RT122",e);
				}
			}
		}
		else
		{
			createCondition(condition);
		}
	}
	
	/**
	 * This method delete condition for custom report
	 * @param conditionId integer condition identifier
	 * @exception EpsonnetAppExcepion
	 */
	public void deleteCondition(int conditionId) throws EpsonnetAppException
	{		
		logger.debug("deleting the condition with name " + conditionId);
		try
		{
			client.startTransaction();
			
			client.delete("deleteConditionPeriods", new Integer(conditionId));
			client.delete("deleteCondition", new Integer(conditionId));
			
			client.commitTransaction();
		}
		catch(SQLException e)
		{	
			logger.error("Error occured while deleting the condition " + conditionId + "." + e.getMessage());
			
			throw new EpsonnetAppException("RT133",e);			
		}
		finally
		{
			try
			{
				client.endTransaction();
			}
			catch(SQLException e)
			{
				logger.error("Error occured while closing the transaction");
				throw new EpsonnetAppException("RT123",e);
			}
		}
	}
	
	/**
	 * This method retrieves all the condition for the custom report
	 * @return List condition information available in the system 
	 * @exception EpsonnetAppExcepion
	 */
	public List getAllconditions() throws EpsonnetAppException
	{
		logger.debug("Getting all the conditions in the system");
		List conditions = new ArrayList();
		try
		{
			conditions = client.queryForList("getAllConditonInfo",null);
		}
		catch(SQLException e)
		{
			logger.error("Error occured while getting all conditions" + e.getMessage());
			throw new EpsonnetAppException("RT134", e);
		}
		logger.info("Conditions available in the system are returned");
		return conditions;
	}
	
	/**
	 * This method retrieves condition for the condition identifier 
	 * @param conditionId integer condition identifier
	 * @return ConditionBean condition information available in the system 
	 * @exception EpsonnetAppExcepion
	 */	
	public ConditionBean getCondition(int conditionId) throws EpsonnetAppException
	{
		logger.debug("Getting the condition information" + conditionId);
		ConditionBean condition = null;
		try
		{
			condition = (ConditionBean)client.queryForObject("getConditonInfo", new Integer(conditionId));
		}
		catch(SQLException e)
		{
			logger.error("error occured while geting the condition " + conditionId + " information" + e.getMessage());
			throw new EpsonnetAppException("RT135", e);
		}
		logger.info("Conditions information with " + conditionId + " is available");
		return condition;
	}
}
