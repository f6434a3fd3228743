package com.epson.epsonnet.webapp.system.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.user.manager.SystemUserManager;
import com.epson.epsonnet.webapp.user.managers.AppGroupManager;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * SystemDeleteUsersBean class. Calls <code>UserManager</code> to do the actual
 * remove operation.
 */
public class SystemDeleteUsersBean extends SystemSearchUserBean {

	// initialize the logger
	private static Logger logger = null;

	/*
	 * static block for initializing the logger. The logger is used for logging
	 * the messages from this class to a writeable location.
	 */
	static {
		logger = EpsonNetLogger
				.getLogger("com.epson.epsonnet.webapp.system.user.beans.SystemDeleteUsersBean");
	}

	/**
	 * Constructor of SystemDeleteUsersBean. The user list is loaded by the
	 * superclass constructor.
	 * 
	 * @throws EpsonnetAppException
	 */
	public SystemDeleteUsersBean() throws EpsonnetAppException {
	
	}

	/**
	 * The method definition for the action bindings. Delete the specified user
	 * and populate the userlist values with updated values from DB.
	 * 
	 * return returns the next jsp page to load
	 */
	public String onDelete() throws EpsonnetAppException {

		logger.debug("Inside onDelete method");

		// Must run before the loop, which deletes exactly the ids collected into this.users.
		this.setSelectedUsers();

		try {

			UserManager userManager = new UserManager();
			SystemUserManager systemUserManager = new SystemUserManager();
			GroupManager groupManager = GroupManager.getInstance();

			Iterator iteratorUserList = this.users.iterator();
			Group groupObject = null;
			while (iteratorUserList.hasNext()) {
				String userId = iteratorUserList.next().toString();
				// Memberships are removed before the user record is deleted. A user in no group
				// (GroupException 5134) has none to remove; any other GroupException ends the
				// deletion as SS100.
				try {
					List listGroups = groupManager.getGroupByElementId(userId,
							User.class.getName());
					Iterator itrgroupsList = listGroups.iterator();
					while (itrgroupsList.hasNext()) {

						groupObject = (Group) itrgroupsList.next();
						groupObject.deleteElement(userId);
					}

				} catch (GroupException ge) {
					logger.debug("Group Exception occured");
					if (ge.getEpsonNetError().getErrorCode() != 5134) {
						throw ge;
					}
				}

				// A failed delete is logged and the loop moves on, so one bad id does not stop the
				// others.
				try {
					logger.debug("Deleting UserId is .." + userId);
					userManager.deleteUser(userId);
					systemUserManager.deleteUserInformation(userId);
				} catch (UmcException umcException) {
					logger.error(EpsonNetLogger.getStackTrace(umcException));
					umcException.printStackTrace();
				}
			}

			// Reloads the count and the list, sorted ascending by USR_ID, with the same criteria
			// so deleted users disappear from the page.
			AppGroupManager amanager = new AppGroupManager();
			dataSetSize = amanager.searchUsersSize(this.systemSearchCriteriaBean
					.getSelectedGroupId(), searchCriteriaBean);

			recordSetList = amanager.searchUsers(this.systemSearchCriteriaBean
					.getSelectedGroupId(), searchCriteriaBean, "ASC", "USR_ID");
			// Runs once after the whole batch, even when nothing was selected.
			LogManagementServer lms = new LogManagementServer();
			lms.refreshAllLCSWithPRStartDate(true);
			return "userMenu";
		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}

	}

}
