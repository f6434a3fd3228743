package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.group.GroupRestrictionsManager;

import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * This class will be used to provide the Group details like GroupID ,Group Name,
 * Restrictions details to the Jsp Page.
 */
public class GroupDetailsInfoBean {

	/** Top Level Entity - Group Restriction Time Period bean*/
	private RestrictionTimePeriodBean timePeriodRestrictionBean;

	/** Top Level Entity - Group Info bean*/
	private GroupBean groupInfo;

	/** Top Level Entity - Group Restriction Period bean*/
	private StartAndEndDateBean restrictionPeriodBean;

	/** Top Level Entity - Group Printing Restriction bean */
	private PrintFunctionRestrictionBean baseprintFunctionRestBean;

	/** Top Level Entity - Group Printing Restriction bean(Current Period)*/
	private PrintFunctionRestrictionBean currentprintFunctionRestBean;
	
	/** Printing restriction bean currently being displayed and edited*/
	private PrintFunctionRestrictionBean functionRestBean;
	
	/**Current Settings flag.*/
	private boolean currentPeriod;
	
	/** Restriction start date.*/
	private String startDate;
	
	/** Restriction end date.*/
	private String endDate;
	
	/**Date format*/
	private Date dateFormat;

	/**Time period.*/
	private String chosenItem = "";

	/**List of selected time zones.*/
	private String[] timePeriods = new String[0];
	
	/**Total pages restriction. */
	private String totalPages;
	
	/**Color pages restriction. */
	private String colorlPages;
	
	/**Mono pages restriction. */
	private String monoPages;
	
	/** Logger. */
	private static Logger logger = Logger.getLogger(GroupDetailsInfoBean.class);
	
	/**Selected Group ID*/
	private int groupId;
	
	/**Selected Group Name*/
	private String groupName;


	/**
	 * Default Constructor. Obtains the Group Details and Restrictions Details of
	 * the selected group respectively.(The selected Group Details and Restrictions 
	 * Details will be obtained from Group Bean)
	 * 
	 * @throws EpsonnetAppException
	 */
	public GroupDetailsInfoBean() throws EpsonnetAppException {
		// Everything is loaded once, at construction; editGroupDetails and onCancel call loadData
		// again to re-read the stored state.
		loadData();
	}
	
	/**
	 * This method resolves the groupBean object through the VariableResolver
	 * and returns the group id.
	 * 
	 * @return
	 */
	private int getSelectedGroup(){
		// Reads the group chosen elsewhere from the "groupBean" variable. As a side effect, it
		// records that group's name in groupName.
		FacesContext context = FacesContext.getCurrentInstance();     
		GroupBean groupBean = (GroupBean)context.getApplication().getVariableResolver().resolveVariable(context,"groupBean");
		if(groupBean != null ){
			groupName = groupBean.getGroupName();
			return groupBean.getGroupId();
		}else {
			// Returns -1 when nothing is selected. loadData treats any id of 0 or less as "no
			// group" and builds empty restriction beans.
			logger.error("Group is not selected");
			return -1;
		}
	}

	/**
	 * The Group Details and Group Restrictions details will be loaded into the
	 * respective managed objects from data base.If the Biz Entity is null
	 * Error Page will be shown.
	 * 
	 * @throws EpsonnetAppException
	 */
	private void loadData() throws EpsonnetAppException {
		// getSelectedGroup also sets groupName, so it must run before anything reads that field.
		groupId = getSelectedGroup();//obtain the group id  from VariableResolver object

		logger.debug("Obtaining GroupDetails for GroupId.."+groupId);
		try {
			if(groupId >0) { //Get the Group Details
				GroupManager grpManager = GroupManager.getInstance();
				Group group = grpManager.getGroup(groupId);
				// A missing group is reported as UM23. The error page is set up first, then the
				// exception is thrown so the caller still fails.
				if(group ==null) { //If the Group is not Exists in data base.
					logger.error("Group Details are not exists for Group Id"+ groupId);
					EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM23");
				    EpsonnetAppUtil.gotoErrorPage(epsonnetEx ,"/pages/user/List.jsp");
				    throw epsonnetEx;
				}
				// A new GroupBean is built here. The shared "groupBean" variable is left
				// untouched, and edits on this page go into groupInfo only.
				GroupBean groupBean = new GroupBean();//craete new group bean object
				groupBean.setGroupId(groupId); //Set the Group details get from Group Manager
				groupBean.setGroupName(group.getName());
				logger.debug("Obtaining GroupDetails for GroupName...."+group.getName());

				groupBean.setDescription(group.getDescription());
				groupBean.setGroupIcon(group.getIconName());
				groupBean.setCreatedBy(group.getCreatedBy());
				// Created date should be in the specified date format
				Date createdDated = EpsonnetAppUtil.convertStringToDate(group.getCreatedOn());
				// The stored creation date is parsed and formatted again, so it is shown in the
				// application's date format.
				logger.debug("Date Format" + createdDated);	
				groupBean.setCreatedOn(EpsonnetAppUtil.convertDateToString(createdDated));
				
				setGroupInfo(groupBean);//set Group info to Group Info Bean

				//obtain the Group Restrictions Details
				GroupRestrictionsManager grpRestrMgr = new GroupRestrictionsManager();
				// Three separate reads: the base limits, the limits for the current period (this
				// may be null), and the base time-zone restrictions.
				baseprintFunctionRestBean = grpRestrMgr.getBaseFunctionRestrictions(groupId);
				currentprintFunctionRestBean = grpRestrMgr.getCurrentPeriodFunctionRestrictions(groupId);
				timePeriodRestrictionBean = grpRestrMgr.getBaseTimeZoneRestrictions(groupId);

				// Set function restriction bean based on current or base settings
				if (currentprintFunctionRestBean != null) {
					// currentPeriod records which limits are being edited. editGroupDetails uses
					// it to pick the matching update call, so it must always agree with
					// functionRestBean.
					currentPeriod = true;
					functionRestBean = currentprintFunctionRestBean;
				} else {
					currentPeriod = false;
					functionRestBean = baseprintFunctionRestBean;
				}
			} else {
				 baseprintFunctionRestBean = new PrintFunctionRestrictionBean();
				 timePeriodRestrictionBean = new RestrictionTimePeriodBean();
				 currentPeriod = false;
				 functionRestBean = baseprintFunctionRestBean;
			}	
		} catch(GroupException grpEx) {
			 // Any GroupException, including one raised by the restriction reads, becomes UM50
			 // with a return to the user list.
			 logger.error("Error occurred while getting group details for groupId"+ groupId , grpEx);
		     EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50",grpEx );
		     EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/user/List.jsp");
		     throw epsonnetEx;
		 } catch(EpsonnetAppException epsonnetEx) {
	    	 logger.error("Error occurred while getting group restrictions for groupId"+groupId, epsonnetEx);
		     EpsonnetAppUtil.gotoErrorPage(epsonnetEx , "/pages/user/List.jsp");
		     throw epsonnetEx;
	     }
		 
	     // Sets the page limit flags used by the UI
	     functionRestBean = setPages(functionRestBean);
	     
	     //Set the restriction period with respect to the current date.
	     dateFormat = new Date();
	     // The restriction period is derived from the moment of loading. getStartDate and
	     // getEndDate show this period, not values passed to their setters.
	     restrictionPeriodBean = RestrictionsUtil.getRestrictionPeriod(new Date());
	}

	/**
	 * @return Returns the groupInfo.
	 */
	public GroupBean getGroupInfo() {
		return groupInfo;
	}

	/**
	 * @param groupInfo The groupInfo to set.
	 */
	public void setGroupInfo(GroupBean groupInfo) {
		this.groupInfo = groupInfo;
	}

	/**
	 * @return Returns the restrictionPeriodBean.
	 */
	public StartAndEndDateBean getRestrictionPeriodBean() {
		return restrictionPeriodBean;
	}
	/**
	 * @param restrictionPeriodBean The restrictionPeriodBean to set.
	 */
	public void setRestrictionPeriodBean(StartAndEndDateBean restrictionPeriodBean) {
		this.restrictionPeriodBean = restrictionPeriodBean;
	}
	
	/**
	 * @return Returns the baseprintFunctionRestBean.
	 */
	public PrintFunctionRestrictionBean getBaseprintFunctionRestBean() {
		return baseprintFunctionRestBean;
	}
	

	/**
	 * @param baseprintFunctionRestBean The baseprintFunctionRestBean to set.
	 */
	public void setBaseprintFunctionRestBean(
			PrintFunctionRestrictionBean baseprintFunctionRestBean) {
		this.baseprintFunctionRestBean = baseprintFunctionRestBean;
	}

	/**
	 * @return the currentprintFunctionRestBean
	 */
	public PrintFunctionRestrictionBean getCurrentprintFunctionRestBean() {
		return currentprintFunctionRestBean;
	}
	
	/**
	 * @param currentprintFunctionRestBean the currentprintFunctionRestBean to set
	 */
	public void setCurrentprintFunctionRestBean(
			PrintFunctionRestrictionBean currentprintFunctionRestBean) {
		this.currentprintFunctionRestBean = currentprintFunctionRestBean;
	}

	/**
	 * Converts the Date to String and returns.
	 * 
	 * @param date
	 * @return
	 */
	private String convertDate(Date date) {
		 return EpsonnetAppUtil.convertDateToString(date); 
	}

	/**
	 * @return Returns the endDate.
	 */
	public String getEndDate() {
		// Formats the end of the period computed in loadData. The endDate field is not read here.
		return convertDate(restrictionPeriodBean.getEndDate());
	}

	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return Returns the startDate.
	 */
	public String getStartDate() {
		return convertDate(restrictionPeriodBean.getStartDate());
	}

	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return Returns the chosenItem.
	 */
	public String getChosenItem() {
		return chosenItem;
	}

	/**
	 * @param chosenItem The chosenItem to set.
	 */
	public void setChosenItem(String chosenItem) {
		this.chosenItem = chosenItem;
	}

	/**
	 * @return Returns the timePeriods.
	 */
	public String[] getTimePeriods() {
		return timePeriods;
	}

	/**
	 * @param timePeriods The timePeriods to set.
	 */
	public void setTimePeriods(String[] timePeriods) {
		this.timePeriods = timePeriods;
	}

	/**
	 * Checks that a changed group name is not already used.
	 * Submits the new values to the data base.
	 * 
	 * @return
	 */
    public String editGroupDetails() throws EpsonnetAppException {
    	//update grouop information
    	GroupManager grpMgr = GroupManager.getInstance();
    	// The selected time periods are taken from chosenItem before any update, so they are the
    	// values submitted with this request.
    	String timePeriods = getChosenItem();
    	try {
    		Group group = grpMgr.getGroup(groupInfo.getGroupId());
    		// If the group name has been changed, the new name must not be used by another group
    		if(!group.getName().equalsIgnoreCase(groupInfo.getGroupName()))
    		{
    			// The name must be unique only among groups of the same type that hold User
    			// members.
    			if(grpMgr.isGroupNameExists(groupInfo.getGroupName(),group.getGroupType(),User.class.getName())) {
    				EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM58");
    				// UM58 is caught by the EpsonnetAppException handler below. There it is logged
    				// and sent to the error page for this details page.
    				throw epsonnetEx;

    			} else {
    			    grpMgr.updateGroup(groupInfo.getGroupId(),groupInfo.getGroupName(),groupInfo.getCreatedBy(),groupInfo.getGroupIcon(),groupInfo.getDescription());
    			    }
    		//If the group name has not been changed
    		}else{
    			grpMgr.updateGroup(groupInfo.getGroupId(),groupInfo.getGroupName(),groupInfo.getCreatedBy(),groupInfo.getGroupIcon(),groupInfo.getDescription());
    		}
    	} catch(GroupException grpEx) {
    		logger.error("Error occurred while updating group " + groupInfo.getGroupName(), grpEx);
    		EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50",grpEx);
    		EpsonnetAppUtil.gotoErrorPage(epsonnetEx , "/pages/user/GroupDetails.jsp");
    		throw epsonnetEx;
    	 } catch(EpsonnetAppException epsonEx) {
    		 logger.error("Error occurred while updating Group Name " + groupInfo.getGroupName(), epsonEx);
    		 EpsonnetAppUtil.gotoErrorPage(epsonEx , "/pages/user/GroupDetails.jsp");
    		 throw epsonEx;
    	 }

    	// update restrictions
    	try {	        
    		List TimeZoneList = EpsonnetAppUtil.getTimePeriods(timePeriods);//get selected time zones.
    		getTimePeriodRestrictionBean().setTimeZones(TimeZoneList);//set time zones
    		GroupRestrictionsManager grpRestrMgr = new GroupRestrictionsManager();
    		// Saves to the same set of limits that loadData picked for editing: the current period
    		// if one existed, otherwise the base settings.
    		if (!currentPeriod) {
    			grpRestrMgr.updateBaseFunctionRestrictions(functionRestBean, groupInfo.getGroupId());
    		} else {
    			grpRestrMgr.updateCurrentPeriodFunctionRestrictions(functionRestBean, groupInfo.getGroupId());
    		}
    		grpRestrMgr.updateBaseTimeZoneRestrictions(timePeriodRestrictionBean, groupInfo.getGroupId());
    		
    		//Refresh applicable LCS with new print refresh date.
			try {
				// A failure to refresh the log collection servers is only logged. The save still
				// counts as successful.
				LogManagementServer lms = new LogManagementServer();
				lms.refreshAllLCSWithPRStartDate(true);
			} catch (LMSException lmsEx) {
				logger.error("All Log Collection servers could not be updated with Refresh time", lmsEx);
			}
    	 } catch(EpsonnetAppException epsonEx) {
    		 logger.error("Error occurred while updating Rstriction settings of Group " + groupInfo.getGroupName(), epsonEx);
    		 EpsonnetAppUtil.gotoErrorPage(epsonEx , "/pages/user/GroupDetails.jsp");
    		 throw epsonEx;
    	 }
    	 //reload the group's details
    	 loadData();
    	 return "saveEditGroupDetails";
    }
    
	/**
	 * @return the timePeriodRestrictionBean
	 */
	public RestrictionTimePeriodBean getTimePeriodRestrictionBean() {
		return timePeriodRestrictionBean;
	}
	
	/**
	 * @param timePeriodRestrictionBean the timePeriodRestrictionBean to set
	 */
	public void setTimePeriodRestrictionBean(RestrictionTimePeriodBean timePeriodRestrictionBean) {
		this.timePeriodRestrictionBean = timePeriodRestrictionBean;
	}
	
	/**
	 * @return the currentPeriod
	 */
	public boolean isCurrentPeriod() {
		return currentPeriod;
	}
	
	/**
	 * @param currentPeriod the currentPeriod to set
	 */
	public void setCurrentPeriod(boolean currentPeriod) {
		this.currentPeriod = currentPeriod;
	}
	
	/**
	 * @return the functionRestBean
	 */
	public PrintFunctionRestrictionBean getFunctionRestBean() {
		return functionRestBean;
	}
	
	/**
	 * @param functionRestBean the functionRestBean to set
	 */
	public void setFunctionRestBean(PrintFunctionRestrictionBean functionRestBean) {
		this.functionRestBean = functionRestBean;
	}
	
	/**
	 * Initializes the total, color and mono pages flags ("-1" when no limit is set, otherwise "0")
	 * 
	 * @param restrictionBean
	 * @return
	 */
	private PrintFunctionRestrictionBean setPages(PrintFunctionRestrictionBean restrictionBean) {
		// Converts each stored limit into a UI flag. -1 (no limit) becomes "-1", and any other
		// value, including 0, becomes "0". The page setters below read these flags.
		if(restrictionBean.getPagesInfo().getTotalPages() == - 1) {
			restrictionBean.setTotalPagesInfo("-1");
		} else {
			restrictionBean.setTotalPagesInfo("0");
		}
		if(restrictionBean.getPagesInfo().getColorPages() == - 1) {
			restrictionBean.setColorPagesInfo("-1");
		} else {
			restrictionBean.setColorPagesInfo("0");
		}
		if(restrictionBean.getPagesInfo().getMonoPages() == - 1) {
			restrictionBean.setMonoPagesInfo("-1");
		} else {
			restrictionBean.setMonoPagesInfo("0");
		}
	    return restrictionBean;
	}
	
	/**
	 * If users presses Back button,existing Group details will be retrained and user will be taken to user list page to list all users.
	 * 
	 * 
	 */
	public String onBack() {
		FacesContext context = FacesContext.getCurrentInstance();     
		GroupBean groupBeanInfo = (GroupBean)context.getApplication().getVariableResolver().resolveVariable(context,"groupBean");
		logger.debug("Calling on Back Method Group Id ++++++++"+groupId);
		// Copies this group's id and name back into the shared "groupBean", so the user list opens
		// on the same group.
		groupBeanInfo.setGroupId(groupInfo.getGroupId());
		groupBeanInfo.setGroupName(groupInfo.getGroupName());
		return "backtoUserList";
	}
	/**
	 * Get color pages details 
	 * 
	 * @return colorlpages
	 */
	public String getColorlPages() {
		 // -1 means no limit and is shown as an empty field. A limit of 50 is shown as "50".
		 if(functionRestBean.getPagesInfo().getColorPages() == -1)
	  	{
			return "" ;
		}
		
		else {
			return functionRestBean.getPagesInfo().getColorPages()+ "";
		}
	}
	/**
	 * Set the color pages details 
	 * 
	 * @param colorlPages
	 */
	public void setColorlPages(String colorlPages) {
	
		// When the flag is "-1", the typed value is ignored and the limit is cleared. The flag is
		// read at the moment this setter runs.
		if (functionRestBean.getColorPagesInfo().equals("-1")) {
			functionRestBean.getPagesInfo().setColorPages(-1);
		} else {
			try {
				// Input that is empty or not a number (e.g. "" or "abc") raises
				// NumberFormatException and is stored as -1, meaning no limit.
				int colorlPagesValue = Integer.parseInt(colorlPages);
				functionRestBean.getPagesInfo().setColorPages(colorlPagesValue);
			} catch (NumberFormatException nfe) {
				functionRestBean.getPagesInfo().setColorPages(-1);
			}
		}	
	}
	/**
	 * Get the Mono pages details 
	 * 
	 * @return monoPages
	 */
	 public String getMonoPages() {
		 // Same mapping as the color pages: -1 is shown as "", any other value as its number.
		 if(functionRestBean.getPagesInfo().getMonoPages() == -1)
		 {
			 return "";
		 }
			
		 else
		 {
			 return functionRestBean.getPagesInfo().getMonoPages()+ "";
		 }
		 
	}
	/**
	 * Sets the Mono pages details 
	 * 
	 * @param monoPages
	 */
	public void setMonoPages(String monoPages) {
		// Same rule as the color pages: a "-1" flag, or input that cannot be parsed, stores -1.
		if(functionRestBean.getMonoPagesInfo().equals("-1"))
		{
			functionRestBean.getPagesInfo().setMonoPages(-1);
		}
		else
		{
			try{
			int monoPagesValue = Integer.parseInt(monoPages);
			
			   functionRestBean.getPagesInfo().setMonoPages(monoPagesValue);
			}catch(NumberFormatException nfe){
				functionRestBean.getPagesInfo().setMonoPages(-1);
			}
		}
		
	}
	/**
	 * Get output pages details 
	 * 
	 * @return outputpages
	 */
	public String getTotalPages() {
		// Same mapping as the color pages: -1 is shown as "", any other value as its number.
		if(functionRestBean.getPagesInfo().getTotalPages() == -1)
		{
			return "";
		}
		
		else
		{
			return functionRestBean.getPagesInfo().getTotalPages()+ "";
		}
		
	}
	
	
	/**
	 * Set output pages details
	 * 
	 * @param totalPages
	 */
	public void setTotalPages(String totalPages) {
		// Same rule as the color pages: a "-1" flag, or input that cannot be parsed, stores -1.
		if(functionRestBean.getTotalPagesInfo().equals("-1"))
		{
			functionRestBean.getPagesInfo().setTotalPages(-1);
		}
		else
		{
			try{
			int totalPagesValue = Integer.parseInt(totalPages);
			
			   functionRestBean.getPagesInfo().setTotalPages(totalPagesValue);
			}catch(NumberFormatException nfe){
				functionRestBean.getPagesInfo().setTotalPages(-1);
			}
		}
	}
	/**
	 * It reload the original data
	 * 
	 */
	public String onCancel() throws EpsonnetAppException {
		 // Re-reading from the database discards unsaved edits in this bean.
		 loadData();
		 return "cancelEditGroupDetails";
	}
}
