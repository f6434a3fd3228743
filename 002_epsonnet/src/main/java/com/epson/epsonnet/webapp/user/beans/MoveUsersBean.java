/*
 * Backs a page that moves users picked on the search page from the current group to another group,
 * or adds them to a group. The constructor fills the group drop-down with every user group except
 * the one held by the groupBean bean, and fails with an error page when none remain. onMove reads
 * the chosen group id and the selected users from the userSearch bean, updates group membership
 * through GroupManager and refreshes every log collection server. Errors from group lookup are
 * wrapped in EpsonnetAppException, sent to the user list error page and rethrown.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 
 *	Managed bean class for Move Users page and Add Users page.
 */
public class MoveUsersBean 
{
	private static Logger logger = Logger.getLogger(MoveUsersBean.class);
	
	/**
	 * SelectItem entries for the target group choice, each with the group id as a string for its
	 * value and the group name for its label.
	 */
	private List groupsList;
	/**
	 * Id of the target group; onMove fetches that group before touching any membership.
	 */
	private int selectedGroupId;
	
////////Constructor
    public  MoveUsersBean() throws EpsonnetAppException {
		 groupsList = new ArrayList();
		 try
		 {
			GroupManager groupMgr = GroupManager.getInstance();
			List groups = groupMgr.getGroups(User.class.getName());
			
			FacesContext facesContext = FacesContext.getCurrentInstance();
			GroupBean groupBean = (GroupBean)
			facesContext.getApplication().getVariableResolver().resolveVariable(facesContext,"groupBean");
			
			if(groups != null && groups.size() > 0 )
			{
				for(int i=0; i < groups.size(); i++)
				{
					Group group = (Group)groups.get(i);
					// The current group is left out, so it cannot be picked as the target.
					// Example: groups 1, 2 and 3 with group 2 current give options 1 and 3.
					if(!(groupBean.getGroupId() == group.getId() ))
					{
					 groupsList.add(new SelectItem(group.getId()+"",group.getName()));
					}
				}
						
			}
		 }
		 catch(GroupException grpEx)
		 {
		 	// Error code 5131 is reported as UM57 with an info log; any other group error becomes
		 	// UM50.
		 	if(grpEx.getEpsonNetError().getErrorCode() == 5131)
            {
                logger.info("There are no user Groups", grpEx);
                EpsonnetAppException umEx = new EpsonnetAppException("UM57",grpEx);
            
                EpsonnetAppUtil.gotoErrorPage(umEx,"/pages/user/List.jsp");
                throw umEx;	
            }
            logger.error("Error occurred while obtaining groups", grpEx);
            EpsonnetAppException umEx = new EpsonnetAppException("UM50",grpEx);
            
            EpsonnetAppUtil.gotoErrorPage(umEx,"/pages/user/List.jsp");
            throw umEx;	
		 }
		 // Also raised when the only user group is the current one: filtering leaves the list
		 // empty and the page is not built.
		 if(groupsList == null || groupsList.size() <= 0 )
            {
			 	logger.info("There are no user Groups");
                EpsonnetAppException umEx = new EpsonnetAppException("UM57");
            
                EpsonnetAppUtil.gotoErrorPage(umEx,"/pages/user/List.jsp");
                throw umEx;            
            }
    }
//// Propeties
	/**
	 * @return Returns the groupsList.
	 */
	public List getGroupsList() {
		return groupsList;
	}
	/**
	 * @param groupsList The groupsList to set.
	 */
	public void setGroupsList(List groupsList) {
		this.groupsList = groupsList;
	}
/////////////////////////////////////////////
/////Event Handlers///////
/**
 * Moves the selected users to the selected group, or adds them to it when no source group is set.
 */
public String onMove() throws EpsonnetAppException
	{
		String target = "";
		FacesContext facesContext = FacesContext.getCurrentInstance();
		SearchUserBean searchUserBean = (SearchUserBean)
		facesContext.getApplication().getVariableResolver().resolveVariable(facesContext,"userSearch");
		GroupBean groupBean = (GroupBean)
		facesContext.getApplication().getVariableResolver().resolveVariable(facesContext,"groupBean");
		Set selectedUsers = searchUserBean.getSelectedUsers();
		Group selectedGroup = null;
		Group sourceGroup = null;
		try
		{
			GroupManager groupManager = GroupManager.getInstance();
			selectedGroup = groupManager.getGroup(selectedGroupId);
			//A group id of -1 means there is no source group: the users are only added to the selected group
			if(groupBean.getGroupId() != UserManagementConstants.ALL_GROUP_ID )
			{
					sourceGroup = groupManager.getGroup(groupBean.getGroupId());
					// Each user is deleted from the source group and then added to the target; a
					// GroupException for one user is logged and the loop goes on with the next.
					Iterator iter = selectedUsers.iterator();
					
						while(iter.hasNext())
						{
							String userId = (String)iter.next();
							try
							{
								sourceGroup.deleteElement(userId);
								selectedGroup.addElement(userId);
								logger.info("Moving user " + userId + " to " + selectedGroup.getName());
							}
							catch(GroupException grpEx)
							{
								logger.error("User " + userId +"  already belongs to the group");
							}
						}
				}//if moving
					else //Add User
					{	
						Iterator iter = selectedUsers.iterator();
						
						while(iter.hasNext())
						{
							String userId = (String)iter.next();
							try
							{
								selectedGroup.addElement(userId);
								logger.info("Adding user " + userId + " to " + selectedGroup.getName());
							}
							catch(GroupException grpEx)
							{
								logger.error("User " + userId +"  already belongs to the group");
							}
						}
					}//else adding user
		}
		catch(GroupException grpEx)
		{
			// Per-user errors are caught inside the loops, so this handles failures getting the
			// manager or the groups; either group may still be null at that point, hence the
			// guarded names.
			logger.error("Error occurred while moving users from " + (sourceGroup == null ? null : sourceGroup.getName())
					+ " to " + (selectedGroup == null ? null : selectedGroup.getName()), grpEx);
            
            EpsonnetAppException umEx = new EpsonnetAppException("UM50",grpEx);
            
            EpsonnetAppUtil.gotoErrorPage(umEx,"/pages/user/List.jsp");
            
            throw umEx;
		}
	//inform LCS that the user details have been moved
		try
		{
		// The target is set first so that an LMSException is only logged and the page still
		// returns to the user list, with the membership changes kept.
		target = "backToUserList";
		
		LogManagementServer lms = new LogManagementServer();
		lms.refreshAllLCSWithPRStartDate(true);	
		lms.setPrintRestrictionSettingsToAllLCS(true);	
		}
		catch(LMSException le)
		{
			logger.error("Not all Log Collection Servers could be updated with changes",le);
		}
		return target;

	}
	/**
	 * @return Returns the selectedGroupId.
	 */
	public int getSelectedGroupId() {
		return selectedGroupId;
	}
	/**
	 * @param selectedGroupId The selectedGroupId to set.
	 */
	public void setSelectedGroupId(int selectedGroupId) {
		this.selectedGroupId = selectedGroupId;
	}
}
