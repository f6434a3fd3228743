/*
 * Applies a group's restrictions to users picked on the search page, then pushes the change to the
 * log collection servers. Two "0"/"1" flags, bound through the getters and setters, choose whether
 * function restrictions, time zone restrictions, both or neither inherit the group's. onSave reads
 * the selected users from the userSearch bean and the group from the groupBean bean. It calls
 * GroupRestrictionsManager for each flag set to "1", then refreshes every LCS through
 * LogManagementServer.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.restrictions.group.GroupRestrictionsManager;

import java.util.Set;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * 
 *Managed bean for the users' limit settings.
 */

public class LimitSettingBean {

	private static Logger logger = Logger.getLogger(MoveUsersBean.class);
	
	/**
	 * Only the exact value "1" triggers the function restriction update in onSave; the default "0"
	 * and any other value skip it.
	 */
	private String functionSetting= "0";
	/**
	 * Same rule as functionSetting, for time zone restrictions; the two flags are checked
	 * independently, so both updates can run in one save.
	 */
	private String timeZoneSetting= "0";
////////Properties
	
	
	/**
	 * @return Returns the functionSetting.
	 */
	public String getFunctionSetting() {
		return functionSetting;
	}
	/**
	 * @param functionSetting The functionSetting to set.
	 */
	public void setFunctionSetting(String functionSetting) {
		this.functionSetting = functionSetting;
	}
	
	//////////////////////////////////////
//	Event Handlers////////
	/**
	 * Makes the selected users inherit the group's function and/or time zone restrictions.
	 */
	public String onSave() throws EpsonnetAppException
	{
		
		String target = "";
		FacesContext facesContext = FacesContext.getCurrentInstance();
		SearchUserBean searchUserBean = (SearchUserBean)
		facesContext.getApplication().getVariableResolver().resolveVariable(facesContext,"userSearch");
		GroupBean groupBean = (GroupBean)
		facesContext.getApplication().getVariableResolver().resolveVariable(facesContext,"groupBean");
		// The same selected user set is passed to both restriction updates, and its size is what
		// the log messages report.
		Set selectedUsers = searchUserBean.getSelectedUsers();
		try
		{
			if(functionSetting.equals("1"))
			{
			GroupRestrictionsManager grpRestrMgr = new GroupRestrictionsManager();
			grpRestrMgr.setGroupFunctionRestrictions(groupBean.getGroupId(),
					selectedUsers);
			
			logger.info("Setting Function Restrictions for " + selectedUsers.size() + " to inherit group " + groupBean.getGroupName());
			
			}
			if(timeZoneSetting.equals("1"))
			{
			GroupRestrictionsManager grpRestrMgr = new GroupRestrictionsManager();
			grpRestrMgr.setGroupTimeZoneRestrictions(groupBean.getGroupId(), selectedUsers);
			logger.info("Setting Timezone Restrictions for " + selectedUsers.size() + " to inherit group " + groupBean.getGroupName());
			}
			
		}
		catch(EpsonnetAppException umExcep)
		{
			logger.error("Error occurred while updating the Limit settings of users ", umExcep);
            
            // A restriction failure sends the user to the error page for the user list and
            // rethrows, so the LCS refresh below is skipped.
            EpsonnetAppUtil.gotoErrorPage(umExcep,
            "/pages/user/List.jsp");
            
            throw umExcep;
		}
	//inform LCS that the user details have been changed
		try
		{
		// The target is set before the LCS calls so that an LMSException, which is only logged,
		// still returns backToUserList; the restriction changes made above are not undone.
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
	 * @return Returns the timeZoneSetting.
	 */
	public String getTimeZoneSetting() {
		return timeZoneSetting;
	}
	/**
	 * @param timeZoneSetting The timeZoneSetting to set.
	 */
	public void setTimeZoneSetting(String timeZoneSetting) {
		this.timeZoneSetting = timeZoneSetting;
	}
}
