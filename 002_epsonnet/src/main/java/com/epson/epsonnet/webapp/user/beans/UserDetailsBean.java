/*
 * Backs a JSF page that shows and edits one user's details, base and current-period print function
 * restrictions, and time-zone restrictions. The constructor calls populateParams to pick up the
 * user and group, either from request parameters or from the session-held UserInfo bean, and then
 * calls loadData to fetch everything the page shows. updateDetails validates the user and any
 * inherited group, saves restrictions and user data, refreshes the log collection servers, and
 * reloads. The page-count getters and setters turn the -1 stored in PagesInfoBean into an empty
 * field, using the string flags that setPagesInfo prepares. On any failure the bean logs the
 * error, sends the request to the error page with fromPage as the return target, and rethrows.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.PrintRestrictionConstants;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class UserDetailsBean {

	/**
	 * Pages printed by the user between the start and end dates of the current restriction period,
	 * filled by loadData.
	 */
	private PagesInfoBean printedPages;
	
	private PagesInfoBean carryForwardPages;

	private PagesInfoBean restrictionPagesInfo;

	private RestrictionTimePeriodBean restrictionTimeZoneBean;

	private StartAndEndDateBean restrictionPeriod;

	private PrintFunctionRestrictionBean baseFunctionRestrictionBean;

	private PrintFunctionRestrictionBean currentFunctionRestrictionBean;
	
	/**
	 * The restriction set the page edits: the current-period set when one exists, otherwise the
	 * base set. All page-count and restriction-setting accessors read and write through it, so
	 * they need loadData to have run first.
	 */
	private PrintFunctionRestrictionBean functionRestrictionBean;

	private UserBean userInfo;

	private SystemUserItemSettingBean systemUserItemSettingBean;

	private Date dateFormat;

	private List userRoles;

	private List groupList;

	private String result;

	private String target;

	/**
	 * Labels of the groups whose restrictions are inherited, taken from groupList by getGroupName;
	 * they stay null when the setting is not inherit-group or no matching item exists.
	 */
	private String groupNameBase = null;

	private String groupNameCurrent = null;
	
	private String groupNameTimePeriod = null;
	
	private String[] timeZones;

	/**
	 * Raw selection from the page; updateDetails turns it into time periods with
	 * EpsonnetAppUtil.getTimePeriods before saving time-zone restrictions.
	 */
	private String chosenItem = "";

	private static Logger logger = Logger.getLogger(UserDetailsBean.class);

	/**
	 * Picks which restriction set updateDetails saves. loadData sets it true only when an enabled
	 * current-period set exists.
	 */
	private boolean currentPeriod = false;

	/**
	 * Navigation outcome for onBack and the return target passed to the error page. It defaults to
	 * "userList", can be replaced by the "from" request parameter, and error paths overwrite it
	 * with a JSP path.
	 */
	private String fromPage = "userList";
	
	private String userId=null;
	
	   private static final String systemAdminRole = "1";
	   
	   private GroupBean groupInfo;

	/**
	 * Runs populateParams first, so userId is known, and loads data only when a user id was found.
	 * Otherwise the bean stays empty and the property getters that dereference
	 * functionRestrictionBean or restrictionPeriod would fail.
	 */
	public UserDetailsBean() throws EpsonnetAppException {

		logger.debug("UserDetails Constructor called");
		
		populateParams();
			
		if (userId != null) {
			loadData();
		}

	}
	
	private String userName = null;
	private String groupName = null;

	public String totalPages;
	public String colorPages;
	public String monoPages;

	/**
	 * True when the user id came from the session UserInfo instead of the request. loadData then
	 * reuses grpList instead of querying the user's groups again.
	 */
	private boolean flag = false;
	private List grpList;

	/**
	 * Fills userId, fromPage and the group context for this request. When the request carries
	 * userId, the session UserInfo and GroupBean are overwritten from the parameters. Otherwise
	 * both are read back from UserInfo, so a later request without parameters shows the same user
	 * and group.
	 */
	private void populateParams() throws EpsonnetAppException{
		
    	FacesContext context = FacesContext.getCurrentInstance();
		Map paramMap = context.getExternalContext().getRequestParameterMap();
    	// This local UserInfo is the session-level bean; it hides the userInfo field, which holds
    	// a UserBean.
    	UserInfo userInfo = (UserInfo)context.getApplication().getVariableResolver().resolveVariable(context, "userInfo");
    	
    	userId = (String) paramMap.get("userId");
		
		if(userId != null){
			
			groupList = EpsonnetAppUtil.getUserGroups(userId);
			
			String from = (String)paramMap.get("from");
			
			// Localised label used as the group name whenever the all-groups id is chosen or the
			// requested group cannot be loaded.
			String allGroupName = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, "common.groups.all");
    		
    		//Reset the value of bean, as it maintains the same value in between requests
    		userInfo.setUserId(userId);
    		
			AppUserManager appUserManager = new AppUserManager();
			if(from != null)
				fromPage = from;	
			
			
			try {
				
				//Validation for User Id
				validateUser(userId);
				// Stores the user's display name in the session bean, so requests without
				// parameters can show it.
				UserBean userBean = appUserManager.getUser(userId);
				userInfo.setUserName(userBean.getName());
			} catch (EpsonnetAppException epsonnetAppException) {
				logger.error("exception in populateParams method :: ");
				
				// Redirects to the error page first and then rethrows, so the constructor aborts
				// and no data is loaded.
				EpsonnetAppUtil.gotoErrorPage(epsonnetAppException,fromPage);
				
				throw epsonnetAppException;
			}
			userInfo.setFromPage(fromPage);
			
			String groupId = paramMap.get("groupId").toString();
			
			//Resolve the bean every time, as it maintains older values
	    	groupInfo = (GroupBean)context.getApplication().getVariableResolver().resolveVariable(context, "groupBean");
			
	    	// The groupId parameter must be a decimal integer; parseInt throws
	    	// NumberFormatException otherwise.
	    	int gid = Integer.parseInt(groupId);
	    	groupInfo.setGroupId(gid);
    		userInfo.setGroupId(gid);
    		
    		// A specific group's name is looked up. If GroupManager reports a GroupException, both
    		// beans fall back to the all-groups id and label instead of failing the page.
    		if(gid != UserManagementConstants.ALL_GROUP_ID){
	    		
	    		GroupManager gm= GroupManager.getInstance();
	    		try{
	    			Group group = gm.getGroup(gid);
	    			groupInfo.setGroupName(group.getName());
	    			userInfo.setGroupName(group.getName());
	    		}catch(GroupException grpEx){
	    			groupInfo.setGroupId(UserManagementConstants.ALL_GROUP_ID);
	    			groupInfo.setGroupName(allGroupName);
	    			userInfo.setGroupName(allGroupName);
	    			userInfo.setGroupId(UserManagementConstants.ALL_GROUP_ID);
	    		}
    		}
			else{
				groupInfo.setGroupId(UserManagementConstants.ALL_GROUP_ID);
    			groupInfo.setGroupName(allGroupName);
    			userInfo.setGroupName(allGroupName);
    			userInfo.setGroupId(UserManagementConstants.ALL_GROUP_ID);
			}
			
			userInfo.setGroupList(groupList);
		}
		else{
			
			//Resolve the bean everytime, as it maintains older values
			groupInfo = (GroupBean)context.getApplication().getVariableResolver().resolveVariable(context, "groupBean");
			// GroupBean is re-filled from the stored UserInfo values, so it matches the group
			// chosen on the first request.
			groupInfo.setGroupName(userInfo.getGroupName());
			groupInfo.setGroupId(userInfo.getGroupId());
			
			userId = userInfo.getUserId();
			fromPage = userInfo.getFromPage();
			userName = userInfo.getUserName();
			groupName = userInfo.getGroupName();
			grpList = userInfo.getGroupList();
			//loadData reuses the stored group list
			flag = true;
		}
	}
	
	/**
	 * Sets each of the three string flags to "-1" when the matching page count is -1 and to "0"
	 * for any other value, then returns the same bean. Example: total -1, color 500, mono 0 gives
	 * flags "-1", "0", "0". The page-count setters read these flags to decide whether submitted
	 * text is parsed.
	 */
	private PrintFunctionRestrictionBean setPagesInfo(PrintFunctionRestrictionBean prnt){
		
		if(prnt.getPagesInfo().getTotalPages() == -1)
			prnt.setTotalPagesInfo("-1");
		else
			prnt.setTotalPagesInfo("0");
		
		if(prnt.getPagesInfo().getColorPages() == -1)
			prnt.setColorPagesInfo("-1");
		else
			prnt.setColorPagesInfo("0");
		
		if(prnt.getPagesInfo().getMonoPages() == -1)
			prnt.setMonoPagesInfo("-1");
		else
			prnt.setMonoPagesInfo("0");
		
		return prnt;
		
		
	}
	
	
	
	/**
	 * @return the groupInfo
	 */
	public GroupBean getGroupInfo() {
		return groupInfo;
	}

	/**
	 * @param groupInfo the groupInfo to set
	 */
	public void setGroupInfo(GroupBean groupInfo) {
		this.groupInfo = groupInfo;
	}

	public PagesInfoBean getCarryForwardPages() {
		return carryForwardPages;
	}

	public void setCarryForwardPages(PagesInfoBean carryForwardPages) {
		this.carryForwardPages = carryForwardPages;
	}



	public PagesInfoBean getPrintedPages() {
		return printedPages;
	}



	public void setPrintedPages(PagesInfoBean printedPages) {
		this.printedPages = printedPages;
	}



	public PagesInfoBean getRestrictionPagesInfo() {
		return restrictionPagesInfo;
	}

	public void setRestrictionPagesInfo(PagesInfoBean restrictionPagesInfo) {
		this.restrictionPagesInfo = restrictionPagesInfo;
	}

	public StartAndEndDateBean getRestrictionPeriod() {
		return restrictionPeriod;
	}

	public void setRestrictionPeriod(StartAndEndDateBean restrictionPeriod) {
		this.restrictionPeriod = restrictionPeriod;
	}

	public RestrictionTimePeriodBean getRestrictionTimeZoneBean() {
		return restrictionTimeZoneBean;
	}

	public void setRestrictionTimeZoneBean(
			RestrictionTimePeriodBean restrictionTimeZoneBean) {
		this.restrictionTimeZoneBean = restrictionTimeZoneBean;
	}

	public UserBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserBean userInfo) {
		this.userInfo = userInfo;
	}

	public PrintFunctionRestrictionBean getBaseFunctionRestrictionBean() {
		return baseFunctionRestrictionBean;
	}

	public void setBaseFunctionRestrictionBean(
			PrintFunctionRestrictionBean baseFunctionRestrictionBean) {
		this.baseFunctionRestrictionBean = baseFunctionRestrictionBean;
	}

	public PrintFunctionRestrictionBean getCurrentFunctionRestrictionBean() {
		return currentFunctionRestrictionBean;
	}

	public void setCurrentFunctionRestrictionBean(
			PrintFunctionRestrictionBean currentFunctionRestrictionBean) {
		this.currentFunctionRestrictionBean = currentFunctionRestrictionBean;
	}

	public SystemUserItemSettingBean getSystemUserItemSettingBean() {
		return systemUserItemSettingBean;
	}

	public void setSystemUserItemSettingBean(
			SystemUserItemSettingBean systemUserItemSettingBean) {
		this.systemUserItemSettingBean = systemUserItemSettingBean;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Returns the stored fromPage as the navigation outcome; no data is reloaded.
	 */
	public String onBack() {
		return fromPage;
	}

	/**
	 * Saves the edits. It validates the user, saves the restriction set chosen by currentPeriod,
	 * saves the time-zone restrictions, updates the user record, and then reloads so the page
	 * shows stored values. Every inherited group id is checked with validateGroup before anything
	 * is written for it. A group id of null or 0 skips that check.
	 */
	public void updateDetails(ActionEvent e) throws EpsonnetAppException {

		logger.info("Saving Details of user " + userId);

		try {
			
			UserRestrictionManager userRestrMgr = new UserRestrictionManager();
			AppUserManager userMgr = new AppUserManager();
			Integer groupIdValue = 0;
			
			//Validate User Id
			validateUser(userId);
			
			if (currentPeriod) {
				logger.info("Updating Current Period Restrictions of "
						+ userId);
				//Validate Group
				if(functionRestrictionBean.getFunctionRestSettingBean().getRestrictionSetting() == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION){
					groupIdValue = functionRestrictionBean.getFunctionRestSettingBean().getGroupId();
					if(groupIdValue != null && groupIdValue != 0)
						validateGroup(groupIdValue);
				}
				userRestrMgr.setCurrentPeriodFunctionRestrictions(
						functionRestrictionBean, userId);
			} else {
				logger.info("Updating Base Function Restrictions of " + userId);
				//Validate Group
				if(functionRestrictionBean.getFunctionRestSettingBean().getRestrictionSetting() == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION){
					groupIdValue = functionRestrictionBean.getFunctionRestSettingBean().getGroupId();
					if(groupIdValue != null && groupIdValue != 0)
						validateGroup(groupIdValue);
				}
				userRestrMgr.setBaseFunctionRestrictions(functionRestrictionBean,
						userId);
			}

			// The time-zone group is validated before anything is logged or saved for the time
			// periods; a failure here aborts after the function restrictions were already written.
			RestrictionTimePeriodBean restrTime = getRestrictionTimeZoneBean();
			
			//Validate Group
			if(restrTime!=null && restrTime.getTimeZoneRestrictionSetting()!= null && restrTime.getTimeZoneRestrictionSetting().getRestrictionSetting() == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION){
				groupIdValue = restrTime.getTimeZoneRestrictionSetting().getGroupId();
				if(groupIdValue != null && groupIdValue != 0)
					validateGroup(groupIdValue);
			}
			
			logger.info("Updating Restriction Time Periods of User " + userId);

			if (restrTime != null) {
				List timePeriods = EpsonnetAppUtil.getTimePeriods(chosenItem);
				restrTime.setTimeZones(timePeriods);
				userRestrMgr.setTimeZoneRestrictions(restrTime, userId);
			}

			// Delete the bookmarked URL when user role changes
			int oldUserRoleId = (userMgr.getUser(userId)).getRoleId();
			int newUserRoleId = getUserInfo().getRoleId();

			if (oldUserRoleId != newUserRoleId)
				userMgr.deleteBookmarkUrl(userId);
			
			userMgr.updateUser(getUserInfo());
			
			// A failed refresh of the log collection servers is only logged. The save still counts
			// as successful and target is still set.
			try {
				LogManagementServer lms = new LogManagementServer();
				lms.refreshAllLCSWithPRStartDate(true);
			} catch (LMSException lmsEx) {
				logger.error("All Log Collection servers could not be updated with Refresh time", lmsEx);
			}
			
			loadData();

			target = "saveUserDetails";

			logger.debug("Successfully updated the user details");

		} catch (EpsonnetAppException epnEx) {
			logger.error("error occurred while updating details of user "
					+ userId, epnEx);
			
			
			EpsonnetAppUtil.gotoErrorPage(epnEx,fromPage);
			
			throw epnEx;
		}
	}

	/**
	 * Formats the restriction period's end date for display; restrictionPeriod must have been
	 * loaded by loadData.
	 */
	public String getEndDate() {
		return convertDate(this.restrictionPeriod.getEndDate());
	}

	public void setEndDate(String endDate) {

	}

	public String getStartDate() {
		return convertDate(this.restrictionPeriod.getStartDate());
	}

	public void setStartDate(String startDate) {

	}

	private String convertDate(java.util.Date date) {
		return EpsonnetAppUtil.convertDateToString(date);
	}

	public List getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List userRoles) {
		this.userRoles = userRoles;
	}

	public List getGroupList() {
		return groupList;
	}

	public void setGroupList(List groupList) {
		this.groupList = groupList;
	}

	public String getChosenItem() {
		return chosenItem;
	}

	public void setChosenItem(String chosenItem) {
		this.chosenItem = chosenItem;
	}

	public String[] getTimeZones() {
		return timeZones;
	}

	public void setTimeZones(String[] timeZones) {
		this.timeZones = timeZones;
	}

	public boolean isCurrentPeriod() {
		return currentPeriod;
	}

	public void setCurrentPeriod(boolean isCurrentPeriod) {
		currentPeriod = isCurrentPeriod;
	}

	public PrintFunctionRestrictionBean getFunctionRestrictionBean() {
		return functionRestrictionBean;
	}

	public void setFunctionRestrictionBean(
			PrintFunctionRestrictionBean functionRestrictionBean) {
		this.functionRestrictionBean = functionRestrictionBean;
	}

	public String getGroupNameBase() {
		return groupNameBase;
	}

	public void setGroupNameBase(String groupNameBase) {
		this.groupNameBase = groupNameBase;
	}

	public String getGroupNameCurrent() {
		return groupNameCurrent;
	}

	public void setGroupNameCurrent(String groupNameCurrent) {
		this.groupNameCurrent = groupNameCurrent;
	}

	public String getGroupNameTimePeriod() {
		return groupNameTimePeriod;
	}

	public void setGroupNameTimePeriod(String groupNameTimePeriod) {
		this.groupNameTimePeriod = groupNameTimePeriod;
	}
	
	/**
	 * Searches the SelectItem group list for an item whose value equals the decimal text of
	 * groupId and returns its label. Example: groupId 7 matches an item with value "7". It returns
	 * null when the list is null, empty, or has no match.
	 */
	private String getGroupName(int groupId) {
		if (groupList != null && groupList.size() > 0) {
			for (int i = 0; i < groupList.size(); i++) {
				SelectItem item = (SelectItem) groupList.get(i);
				if (item.getValue().equals("" + groupId)) {
					return item.getLabel();
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Discards unsaved edits by reloading everything from the managers, then stays on the user
	 * details page.
	 */
	public String onCancel() throws EpsonnetAppException {
		loadData();
		return "userDetails";
	}

	/**
	 * Reloads all page data for userId. Roles, groups, carry-forward pages, the restriction period
	 * and the pages printed in it come first, then the base and current function restrictions and
	 * the time-zone restrictions. Each restriction set that inherits from a group has its group
	 * validated and its label looked up. Any EpsonnetAppException sets fromPage to the user list
	 * page, shows the error page and is rethrown.
	 */
	public void loadData() throws EpsonnetAppException {

		UserRestrictionManager userRestricManager = new UserRestrictionManager();
		AppUserManager appUserManager = new AppUserManager();
		// The restriction period is computed relative to this moment, so printedPages covers the
		// period that contains the time of loading.
		dateFormat = new Date();
		userRoles = new ArrayList();
		groupList = new ArrayList();
		
		try {
			
			Integer groupIdValue = 0;
			//Validate User
			validateUser(userId);
			
			userInfo = appUserManager.getUser(userId);
			userRoles = EpsonnetAppUtil.getUserRoles();
			
			// On requests that restored the user from UserInfo, the group list saved there is
			// reused instead of being fetched again.
			if(!flag)
				groupList = EpsonnetAppUtil.getUserGroups(userId);
			else
				groupList = grpList;
			
			carryForwardPages = appUserManager.getUserCarryForwardInfo(userId);
			restrictionPeriod = RestrictionsUtil.getRestrictionPeriod(dateFormat);
			printedPages = appUserManager.getPrintedPagesForUser(userId,
					getRestrictionPeriod().getStartDate(),
					getRestrictionPeriod().getEndDate());
			SystemDisplayManager sysDisplayMgr = new SystemDisplayManager();
			systemUserItemSettingBean = sysDisplayMgr.getUserItemSettings();
			baseFunctionRestrictionBean = userRestricManager
					.getBaseFunctionRestrictions(userId);
			
			if (baseFunctionRestrictionBean.getFunctionRestSettingBean() != null && baseFunctionRestrictionBean
					.getFunctionRestSettingBean().getRestrictionSetting() == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION) {
				groupIdValue = baseFunctionRestrictionBean.getFunctionRestSettingBean().getGroupId();
				
				//validate group
				validateGroup(groupIdValue);
				
				groupNameBase = getGroupName(baseFunctionRestrictionBean
						.getFunctionRestSettingBean().getGroupId());
			}
			
			

			currentFunctionRestrictionBean = userRestricManager
					.getCurrentPeriodFunctionRestrictions(userId);

			// When a current-period set exists, it becomes the edited set whatever its enable
			// state. currentPeriod becomes true only if that set is enabled; otherwise
			// currentPeriod keeps its earlier value.
			if (currentFunctionRestrictionBean != null) {

				if (currentFunctionRestrictionBean.isEnableCurrentPeriod()) {
					
					if (currentFunctionRestrictionBean.getFunctionRestSettingBean() != null && currentFunctionRestrictionBean.getFunctionRestSettingBean()
							.getRestrictionSetting() == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION) {
						
						groupIdValue = currentFunctionRestrictionBean.getFunctionRestSettingBean().getGroupId();
						
						//Validate Group
						validateGroup(groupIdValue);
						
						groupNameCurrent = getGroupName(currentFunctionRestrictionBean
								.getFunctionRestSettingBean().getGroupId());
					}
					currentPeriod = true;
				}
				currentFunctionRestrictionBean = this.setPagesInfo(currentFunctionRestrictionBean);
				functionRestrictionBean = currentFunctionRestrictionBean;
				
			} else {
				currentPeriod = false;
				functionRestrictionBean = baseFunctionRestrictionBean;
			}
			// Applies the flags again to whichever set is now edited, so the base set also gets
			// its flags when no current-period set exists.
			functionRestrictionBean = this.setPagesInfo(functionRestrictionBean);
			
			// result is "true" exactly when there are no current-period restrictions.
			if (getCurrentFunctionRestrictionBean() == null)
				setResult("true");
			else
				setResult("false");

			restrictionTimeZoneBean = userRestricManager
					.getBaseTimeZoneRestrictions(userId);
			
			if (restrictionTimeZoneBean != null && restrictionTimeZoneBean.getTimeZoneRestrictionSetting() != null && restrictionTimeZoneBean
					.getTimeZoneRestrictionSetting().getRestrictionSetting() == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION) {
				
				groupIdValue = restrictionTimeZoneBean.getTimeZoneRestrictionSetting().getGroupId();
				
				//Validate group
				validateGroup(groupIdValue);
				
				groupNameTimePeriod = getGroupName(restrictionTimeZoneBean
						.getTimeZoneRestrictionSetting().getGroupId());
			}
		} catch (EpsonnetAppException ex) {
			logger.error("Exception occurred ", ex);
			
			fromPage = "/pages/user/List.jsp";
			EpsonnetAppUtil.gotoErrorPage(ex,fromPage);
			throw ex;
		}

	}

	public String getFromPage() {
		return fromPage;
	}

	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}

	/**
	 * Re-reads the parameters or the session UserInfo and reloads, so returning to this page
	 * rebuilds the beans as a fresh request would.
	 */
	public String goBack() throws EpsonnetAppException {
	
		populateParams();
		
		if(userId != null)
			loadData();
		
		return "userDetails";		
	}
	
	/**
	 * A stored color limit of -1 is shown as an empty field; any other value is shown as its
	 * decimal text.
	 */
	public String getColorPages() {
		
		if (functionRestrictionBean.getPagesInfo().getColorPages() == -1)
			return "";
		else
			return functionRestrictionBean.getPagesInfo().getColorPages() + "";
		
	}

	/**
	 * When setPagesInfo marked the color count as "-1", the submitted text is ignored and -1 is
	 * kept. Otherwise the text is parsed, and text that is not a number also stores -1. Example:
	 * flag "0" with "250" stores 250; with "abc" it stores -1.
	 */
	public void setColorPages(String  colorlPages) {
			
		if(functionRestrictionBean.getColorPagesInfo().equals("-1")){
			functionRestrictionBean.getPagesInfo().setColorPages(-1);
		}else{
			try{
				int colorlPagesValue = Integer.parseInt(colorlPages);
				functionRestrictionBean.getPagesInfo().setColorPages(colorlPagesValue);
			}catch(NumberFormatException nfe){
				functionRestrictionBean.getPagesInfo().setColorPages(-1);
			}
		}
	}

	public String getMonoPages() {
		
		if (functionRestrictionBean.getPagesInfo().getMonoPages() == -1)
			return "";
		else
			return functionRestrictionBean.getPagesInfo().getMonoPages() + "";
		
	}

	/**
	 * Same rule as setColorPages for the mono count: flag "-1" or text that is not a number stores
	 * -1, otherwise the parsed value is stored.
	 */
	public void setMonoPages(String monoPages) {

		if(functionRestrictionBean.getMonoPagesInfo().equals("-1")){
			functionRestrictionBean.getPagesInfo().setMonoPages(-1);
		}else{
			try{
				int monoPagesValue = Integer.parseInt(monoPages);
				functionRestrictionBean.getPagesInfo().setMonoPages(monoPagesValue);
			}catch(NumberFormatException nfe){
				functionRestrictionBean.getPagesInfo().setMonoPages(-1);
			}
		}
	}

	public String getTotalPages() {
		
		if (functionRestrictionBean.getPagesInfo().getTotalPages() == -1)
			return "";
		else
			return functionRestrictionBean.getPagesInfo().getTotalPages() + "";
		
	}

	/**
	 * Same rule for the total count. Example: flag "-1" with input "100" still stores -1.
	 */
	public void setTotalPages(String totalPages) {

		if(functionRestrictionBean.getTotalPagesInfo().equals("-1")){
			functionRestrictionBean.getPagesInfo().setTotalPages(-1);
		}else{		
			try{
				int totalPagesValue = Integer.parseInt(totalPages);
				functionRestrictionBean.getPagesInfo().setTotalPages(totalPagesValue);
			}catch(NumberFormatException nfe){
				functionRestrictionBean.getPagesInfo().setTotalPages(-1);
			}
		}
	}
	 
	/**
	 * Loads the properties of the bean's current userId through UserManager. A null result raises
	 * UM54, and a UmcException raises UM50. Both set fromPage to the user list page and show the
	 * error page before throwing.
	 */
	private void validateUser(String strUserId) throws EpsonnetAppException{

		
		try {
			
			UserManager um = new UserManager();
			User user = um.getUserProperties(userId);

			if(user == null){
				
				EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM54");
				
				//Set the from page towards the list page
				fromPage = "/pages/user/List.jsp";
				EpsonnetAppUtil.gotoErrorPage(epsonnetEx, fromPage);
				throw epsonnetEx;
			}
		} catch (UmcException umcException) {
			logger.error("Sql Connection fail ", umcException);
			
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50",umcException);
			
			//Set the from page towards the list page
			fromPage = "/pages/user/List.jsp";
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, fromPage);
			
			throw epsonnetEx;
		}
	}
	
	/**
	 * Checks that a non-zero group id can still be loaded. Error codes 5010, 5007 and 5117 are
	 * mapped to UM53, UM50 and UM50 respectively, and each sends the request back to the details
	 * page through the error page. A GroupException with any other code is swallowed, so
	 * validation passes.
	 */
	private void validateGroup(Integer groupIdValue) throws EpsonnetAppException{
		
		if(groupIdValue != null && groupIdValue != 0){
			
			try{
				GroupManager grpManager = GroupManager.getInstance();
				grpManager.getGroup(groupIdValue);
			}catch(GroupException groupException){
				
				if(groupException.getEpsonNetError().getErrorCode() == 5010){
					
					logger.error("Invalid Group Id ", groupException);
					
					EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM53", groupException);
					
					//Set the from page towards the details page
					this.fromPage = "/pages/user/UserDetails.jsp";
					
					EpsonnetAppUtil.gotoErrorPage(epsonnetEx, fromPage);
					
					throw epsonnetEx;
				}else if(groupException.getEpsonNetError().getErrorCode() == 5007){
					
					logger.error("Sql Connection fail ", groupException);
					
					EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50",groupException);
					
					//Set the from page towards the details page
					this.fromPage = "/pages/user/UserDetails.jsp";
					
					EpsonnetAppUtil.gotoErrorPage(epsonnetEx, fromPage);
					
					throw epsonnetEx;
				}else if(groupException.getEpsonNetError().getErrorCode() == 5117){
					
					logger.error("Group type un-supported ", groupException);
					
					EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50",groupException);
					
					//Set the from page towards the details page
					this.fromPage = "/pages/user/UserDetails.jsp";
					
					EpsonnetAppUtil.gotoErrorPage(epsonnetEx, fromPage);
					
					throw epsonnetEx;
				}
			}
		}
	}
	
	/**
	 * Exposes the edited set's restriction setting as text for the page; setRestrSetting parses it
	 * back and throws NumberFormatException on text that is not a number.
	 */
	public String getRestrSetting() {
		return functionRestrictionBean.getFunctionRestSettingBean().getRestrictionSetting() + "";

	}
	public void setRestrSetting(String restrSetting) {
		
		int temp = Integer.parseInt(restrSetting);
		functionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(temp);

	}
	
	/**
	 * Same text round trip for the time-zone restriction setting; both methods need
	 * restrictionTimeZoneBean and its setting to be non-null.
	 */
	public String getRestrTimeSetting() {
		return restrictionTimeZoneBean.getTimeZoneRestrictionSetting().getRestrictionSetting() + "";

	}
	public void setRestrTimeSetting(String restrTimeSetting) {
	 
		int temp = Integer.parseInt(restrTimeSetting);
		restrictionTimeZoneBean.getTimeZoneRestrictionSetting().setRestrictionSetting(temp);	}
	
	
	
}
