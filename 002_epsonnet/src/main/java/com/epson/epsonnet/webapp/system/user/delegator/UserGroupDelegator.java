package com.epson.epsonnet.webapp.system.user.delegator;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.user.beans.SystemBatchUserRegisterBean;
import com.epson.epsonnet.webapp.system.user.beans.SystemUserGroupBean;
import com.epson.epsonnet.webapp.system.user.beans.SystemUserGroupSortBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * 
 * This class contains the methods related to the forward actions for user group screens
 * 
 */

public class UserGroupDelegator {

	
	private static Logger logger = null;
	
	
	static
	{		
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.user.delegator.UserGroupDelegator");
	
	}

	/**
	 * It is a controller method to associate selected users to selected groups
	 * Controller method takes care of invoking flow methods and sequencing them
	 * 
	 * @param ActionEvent - Event interface
	 * @return - no return type (void)
	 * @throws EpsonnetAppException 
	 */
	public void addUserToGroup(ActionEvent event) throws EpsonnetAppException
	{
		
		logger.debug("Inside addUserToGroup method");
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		SystemBatchUserRegisterBean systemBatchUserRegisterBean =  (SystemBatchUserRegisterBean)vr.resolveVariable(facesContext,"systemBatchUserRegisterBean");
		SystemUserGroupSortBean systemUserGroupSortBean = (SystemUserGroupSortBean) vr.resolveVariable(facesContext,"systemUserGroupSortBean");
		List listSelectedGroups = new ArrayList();
		
		try 
		{
			// Group ids are collected first from the rows ticked on the group screen. Each becomes
			// an Integer and is passed to getGroup as an int below.
			List allGroups = systemUserGroupSortBean.getGroupBeans();
			Iterator itr = allGroups.iterator();
			while(itr.hasNext())
			{
				SystemUserGroupBean temp = (SystemUserGroupBean) itr.next();
				if(temp.getSelected())
				{
					listSelectedGroups.add(new Integer(temp.getGroupId()));
				}
			}
			
			// With no group ticked the loop is skipped and the method returns without error or
			// change.
			if(listSelectedGroups != null && listSelectedGroups.size() > 0)
			{
				for(int i=0; i < listSelectedGroups.size(); i++)
				{
					Integer grpId = (Integer)listSelectedGroups.get(i);
					// get the group object
					GroupManager gm = GroupManager.getInstance();
					// Groups are updated one after another, so if a later group fails, users
					// already added to earlier groups stay added.
					Group group = gm.getGroup(grpId.intValue());
					// find the existing elements for a group
					List exsistingElementIds = group.getElements();
					//check to add only new elements to the group
					List userIds = systemBatchUserRegisterBean.getUserIds();
					//loop through all the users and add them to the group
					Iterator userIdIterator = userIds.iterator();
					while(userIdIterator.hasNext())
					{
						// Ids are compared in their String form, so a user already among the
						// group's elements is skipped rather than added twice.
						String userId = userIdIterator.next().toString();
						if(!exsistingElementIds.contains(userId))
						{
							// add  each user to group.
							group.addElement(userId.toString());
						}
					}
				}
			}
		}
		catch (GroupException ge) 
		{
			// GroupException and any other failure end the same way: the error page is set with
			// code SS100 and the exception is rethrown.
			logger.error(EpsonNetLogger.getStackTrace(ge));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(facesContext,epsonnetAppException,"/pages/system/UserMenuSelect.jsp");
			throw (epsonnetAppException);
		}
		catch( Exception exeption)
		{
			logger.error(EpsonNetLogger.getStackTrace(exeption));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(facesContext,epsonnetAppException,"/pages/system/UserMenuSelect.jsp");
			throw (epsonnetAppException);
		}
		
	}
}
