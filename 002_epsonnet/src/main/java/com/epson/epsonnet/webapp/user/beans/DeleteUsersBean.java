/*
 * Removes the users selected in the inherited search list from the group whose id the
 * application's "groupBean" holds, then asks all log collection servers to refresh. Group errors
 * go to the error page as UM18; a refresh error is only logged.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;

import java.util.Iterator;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class DeleteUsersBean extends SearchUserBean
{
	private Logger logger = Logger.getLogger(DeleteUsersBean.class);
	public DeleteUsersBean() throws EpsonnetAppException
	{
		super();	
	}
	
	public String onDelete() throws EpsonnetAppException
	{
		String target="";
		// Runs before the inherited users collection is iterated; each element is cast to a String
		// user id.
		setSelectedUsers();
		Iterator iter = users.iterator();
    	FacesContext facescontext =FacesContext.getCurrentInstance() ;
    	VariableResolver vr = facescontext.getApplication().getVariableResolver();
    	GroupBean groupInfo =(GroupBean) vr.resolveVariable(facescontext, "groupBean");
    	Group selectedGroup = null;
    	try
		{
    		GroupManager groupManager = GroupManager.getInstance();
    		selectedGroup = groupManager.getGroup(groupInfo.getGroupId());
    		while(iter.hasNext())
			{
    			String userId = (String) iter.next();
    			logger.info("Deleting user " + userId + " from Group " + selectedGroup.getName());
    			selectedGroup.deleteElement(userId);
			}
    		// The refresh runs only after every deletion has gone through. If it fails, the error
    		// is only logged and target stays "", although the users are already removed.
    		LogManagementServer lms = new LogManagementServer();
    		lms.refreshAllLCSWithPRStartDate(true);
    		target = "backToUserList";
		}
    	catch (GroupException grpExec)
		{
    		// the group may not have been loaded yet when the exception occurred
    		logger.error("Error occurred while deleting uses from group "
    				+ (selectedGroup != null ? selectedGroup.getName() : null),grpExec);
    		// Group errors become UM18 and lead back to the user list.
    		EpsonnetAppException epExce = new EpsonnetAppException("UM18",grpExec);
    		EpsonnetAppUtil.gotoErrorPage(epExce,"/pages/user/List.jsp");
    		throw epExce;
		} 
    	catch (LMSException lmsEx)
		{
    		logger.error("Error occurred while updating LCSes with Print Restriction Change Date",lmsEx);
		}    		   		
    	return target;
	}
}
