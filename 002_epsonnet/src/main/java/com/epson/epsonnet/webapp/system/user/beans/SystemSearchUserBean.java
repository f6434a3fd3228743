package com.epson.epsonnet.webapp.system.user.beans;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.user.manager.SystemUserManager;
import com.epson.epsonnet.webapp.user.beans.AbstractSearchUserBean;
import com.epson.epsonnet.webapp.user.beans.UserBean;

import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * SystemSearchUserBean class. Makes calls to <code>SystemUserManager</code> to
 * accomplish the requested task.
 */
public class SystemSearchUserBean extends AbstractSearchUserBean {

	/**
	 * Never reassigned, so onSearch always returns this empty string as its outcome.
	 */
	String target = "";

	// initialize the logger
	private static Logger logger = null;

	/**
	 * Holds the search criteria passed to the user manager.
	 */
	protected SystemSearchCriteriaBean searchCriteriaBean;

	/**
	 * Holds the object instance which has the input search criterias from GUI
	 * for module System Management.
	 */
	protected SystemSearchCriteriaBean systemSearchCriteriaBean;

	/**
	 * true if all users on all pages are to be selected
	 */
	private boolean allUsers;

	/**
	 * Default sort. The searches here pass "ASC" and "USR_ID" as literals, and sortDataList
	 * declares locals with these names, so these fields are not what it sorts by.
	 */
	protected String order = "ASC";

	protected String dbCol = "USR_ID";

	List userGroups;

	/*
	 * static block for initializing the logger. The logger is used for logging
	 * the messages from this class to a writeable location.
	 */
	static {
		logger = EpsonNetLogger
				.getLogger("com.epson.epsonnet.webapp.system.user.beans.SystemSearchUserBean");
	}

	/**
	 * Constructor of SystemSearchUserBean. Loads the user list for the current
	 * search criteria and populates the list of affiliated groups.
	 * 
	 * @throws EpsonnetAppException
	 */
	public SystemSearchUserBean() throws EpsonnetAppException {
		logger.debug("SystemSearchUserBean Constructor");
		// Criteria are read from the managed bean named systemSearchCriteriaBean and copied into a
		// new SystemSearchCriteriaBean, which every later action reuses and overwrites.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		this.systemSearchCriteriaBean = (SystemSearchCriteriaBean) vr.resolveVariable(
				facesContext, "systemSearchCriteriaBean");
		searchCriteriaBean = new SystemSearchCriteriaBean();
		int selectedGroupId = -1;
		// get a reference to system user manager
		SystemUserManager systemUserManager = new SystemUserManager();
		try {

			searchCriteriaBean.setUserId(systemSearchCriteriaBean.getUserId());
			searchCriteriaBean.setName(systemSearchCriteriaBean.getName());
			searchCriteriaBean.setNickName(systemSearchCriteriaBean.getNickName());
			searchCriteriaBean.setMailAddress(systemSearchCriteriaBean.getMailAddress());
			searchCriteriaBean.setSearchCheck(systemSearchCriteriaBean.getSearchCheck());
			selectedGroupId = systemSearchCriteriaBean.getSelectedGroupId();
			// calls SystemUserManager to get total number of records in the list
			dataSetSize = systemUserManager.searchUsersSize(selectedGroupId,
					searchCriteriaBean);
			// calls SystemUserManager to get paginated list of records
			recordSetList = systemUserManager.searchUsers(selectedGroupId,
					searchCriteriaBean, "ASC", "USR_ID");
			// The group list is loaded only here; onSearch, refreshList and sortDataList leave it
			// as it is.
			userGroups = EpsonnetAppUtil.getAllSortedUserGroups();
			//put the users in the map, to avoid iterating the huge list while setting selections
			if (recordSetList != null && !recordSetList.isEmpty()) {
				// The user map is built only when there are records. populateAffiliatedGroups
				// below runs whatever the result.
				initializeUsers();
			}

			// get all the affiliated groups for each user
			populateAffiliatedGroups(recordSetList);

		} catch (EpsonnetAppException ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			// Rethrowing after setting the error page makes construction fail, so no half-loaded
			// bean is created.
			throw epsonnetEx;
		}

	}

	/**
	 * The method definition for the action bindings. This method gets the
	 * modified list of users, based on the search criteria values, the user
	 * enters in the Search Web Page
	 * 
	 * return returns the next jsp page to load
	 */
	public String onSearch() throws EpsonnetAppException {
		logger.debug("Inside onSearch method");

		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		// Resolved again on every action because the form may have changed the criteria since
		// construction.
		this.systemSearchCriteriaBean = (SystemSearchCriteriaBean) vr.resolveVariable(
				facesContext, "systemSearchCriteriaBean");
		int selectedGroupId = -1;
		// get a reference to system user manager
		SystemUserManager systemUserManager = new SystemUserManager();

		try {

			searchCriteriaBean.setUserId(systemSearchCriteriaBean.getUserId());
			searchCriteriaBean.setName(systemSearchCriteriaBean.getName());
			searchCriteriaBean.setNickName(systemSearchCriteriaBean.getNickName());
			searchCriteriaBean.setMailAddress(systemSearchCriteriaBean.getMailAddress());
			searchCriteriaBean.setSearchCheck(systemSearchCriteriaBean.getSearchCheck());
			selectedGroupId = systemSearchCriteriaBean.getSelectedGroupId();
			// calls SystemUserManager to get total number of records in the list
			dataSetSize = systemUserManager.searchUsersSize(selectedGroupId,
					searchCriteriaBean);
			// calls SystemUserManager to get paginated list of records
			recordSetList = systemUserManager.searchUsers(selectedGroupId,
					searchCriteriaBean, "ASC", "USR_ID");
			// to reset previous page
			reset();

			// get all the affiliated groups for each user
			if (recordSetList != null && !recordSetList.isEmpty()) {
				//put the users in the map, to avoid iterating the huge list while setting selections
				initializeUsers();

				// Unlike the constructor, group population is skipped when the result is null or
				// empty.
				populateAffiliatedGroups(recordSetList);
			}

		} catch (EpsonnetAppException ex) {
			ex.printStackTrace();
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
		// return the next page to load.
		return target;
	}

	/**
	 * Same reload as onSearch with the fixed ASC/USR_ID order, but without a navigation result.
	 */
	@Override
	protected void refreshList() throws EpsonnetAppException {
		FacesContext context = FacesContext.getCurrentInstance();
		VariableResolver vr = context.getApplication().getVariableResolver();
		this.systemSearchCriteriaBean = (SystemSearchCriteriaBean) vr.resolveVariable(
				context, "systemSearchCriteriaBean");
		int selectedGroupId = -1;
		try {
			searchCriteriaBean.setUserId(systemSearchCriteriaBean.getUserId());
			searchCriteriaBean.setName(systemSearchCriteriaBean.getName());
			searchCriteriaBean.setNickName(systemSearchCriteriaBean.getNickName());
			searchCriteriaBean.setMailAddress(systemSearchCriteriaBean.getMailAddress());
			searchCriteriaBean.setSearchCheck(systemSearchCriteriaBean.getSearchCheck());
			selectedGroupId = systemSearchCriteriaBean.getSelectedGroupId();
			SystemUserManager systemUserManager = new SystemUserManager();
			// calls SystemUserManager to get total number of records in the list
			dataSetSize = systemUserManager.searchUsersSize(selectedGroupId,
					searchCriteriaBean);
			// calls SystemUserManager to get paginated list of records
			recordSetList = systemUserManager.searchUsers(selectedGroupId,
					searchCriteriaBean, "ASC", "USR_ID");
			// to reset previous page
			reset();
			if (recordSetList != null && !recordSetList.isEmpty()) {
				//put the users in the map, to avoid iterating the huge list while setting selections
				initializeUsers();
				// get all the affiliated groups for each user
				populateAffiliatedGroups(recordSetList);

			}

		} catch (EpsonnetAppException ex) {
			ex.printStackTrace();
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}

	}

	/**
	 * The method definition for the action bindings. This method loads the
	 * Groups Edting Page.
	 * 
	 * @return returns the next jsp page to load
	 */
	public String onMove() {

		logger.debug("Inside onMove method");

		// allUsers picks between gathering every user on every page and only the rows ticked on
		// the current page.
		if (this.allUsers) {

			this.setAllUsersSelected();

		} else {

			this.setSelectedUsers();
		}

		// return the next page to load.
		return "groupMove";
	}

	/**
	 * This method not only sets all selected users but also sets users on all
	 * the pages.
	 */
	private void setAllUsersSelected() {
		logger.debug("Inside setAllUsersSelected method");
		// Always starts from page 0 so no page is skipped. Ids are added page by page until a page
		// is empty or nextPage returns false.
		if (!recordSetList.isFirstPage())
			recordSetList.gotoPage(0);

		while (true) {
			// An empty result ends the loop at once, adding nothing.
			if (!(recordSetList.size() > 0))
				break;

			Iterator iterUsers = recordSetList.iterator();
			while (iterUsers.hasNext()) {
				UserBean user = (UserBean) iterUsers.next();
				users.add(user.getUserId());

			}

			// The list stays on the last page read; nothing moves it back.
			if (!(recordSetList.nextPage()))
				break;
		}
	}

	/**
	 * The method definition for the action bindings. This method loads the
	 * Licence Selection Page to set license limit.
	 * 
	 * @return returns the next jsp page to load
	 */
	public String onLimitSet() {
		logger.debug("Inside onLimitSet method");

		this.setSelectedUsers();

		// return the next page to load.
		return "limitSetting";
	}

	/**
	 * This method is responsible to make a database call to sort the records
	 * using data in ActionEvent.
	 * 
	 * @param ae The action event for data sorting.
	 */
	public void sortDataList(ActionEvent ae) throws EpsonnetAppException {
		logger.debug("Inside sortDataList method");
		int selectedGroupId = -1;

		// Sort column and order come from the event. These locals shadow the order and dbCol
		// fields.
		String dbCol = getDBColumn(ae);
		String order = getSortOrder(dbCol);

		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		this.systemSearchCriteriaBean = (SystemSearchCriteriaBean) vr.resolveVariable(
				facesContext, "systemSearchCriteriaBean");
		selectedGroupId = this.systemSearchCriteriaBean.getSelectedGroupId();

		searchCriteriaBean.setUserId(systemSearchCriteriaBean.getUserId());
		searchCriteriaBean.setName(systemSearchCriteriaBean.getName());
		searchCriteriaBean.setNickName(systemSearchCriteriaBean.getNickName());
		searchCriteriaBean.setMailAddress(systemSearchCriteriaBean.getMailAddress());
		searchCriteriaBean.setSearchCheck(systemSearchCriteriaBean.getSearchCheck());

		// Ticks on the current page are saved before the list is replaced, and setUsersSelected
		// reapplies them to the newly sorted list.
		setSelectedUsers();

		try {
			SystemUserManager systemUserManager = new SystemUserManager();
			// calls SystemUserManager to get total number of records in the list
			dataSetSize = systemUserManager.searchUsersSize(selectedGroupId,
					this.searchCriteriaBean);

			// calls SystemUserManager to get paginated list of records
			recordSetList = systemUserManager.searchUsers(selectedGroupId,
					this.searchCriteriaBean, order, dbCol);
			// Resets prevPage to -1 before reapplying selections to the new list.
			prevPage = -1;
			setUsersSelected();
			logger.debug("recordSetList Size...." + recordSetList.size());

			// get all the affiliated groups for each user
			populateAffiliatedGroups(recordSetList);
		} catch (EpsonnetAppException ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * Returns the selection type
	 * 
	 * @return boolean
	 */
	public boolean isAllUsers() {
		return allUsers;
	}

	/**
	 * Sets the selection type
	 * 
	 * @param allUsers
	 */
	public void setAllUsers(boolean allUsers) {
		this.allUsers = allUsers;
	}

	/**
	 * get search criteria bean object
	 * 
	 * @return searchCriteriaBean
	 */
	public SystemSearchCriteriaBean getSearchCriteriaBean() {
		return searchCriteriaBean;
	}

	/**
	 * sets search criteria bean object
	 * 
	 * @param searchCriteriaBean
	 */
	public void setSearchCriteriaBean(SystemSearchCriteriaBean searchCriteriaBean) {
		this.searchCriteriaBean = searchCriteriaBean;
	}

	/**
	 * get user groups
	 * 
	 * @return userGroups
	 */
	public List getUserGroups() {

		return userGroups;
	}

	/**
	 * set user groups
	 * 
	 * @param userGroups
	 */
	public void setUserGroups(List userGroups) {
		this.userGroups = userGroups;
	}

}
