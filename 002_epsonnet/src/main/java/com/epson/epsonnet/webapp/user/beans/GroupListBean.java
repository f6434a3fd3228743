package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.managers.AppGroupManager;
import com.ibatis.common.util.PaginatedList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * A class that provides a Group Managed Object. It takes care of both user and group info
 * to display users of a group in a table. It also provides method to list group names and
 * their icons along with "All Users" option
 */
public class GroupListBean {

	/**
	 * Holds GroupBean entries built from every User group, used for the group names and icons.
	 */
	private List groupBeanList;//value bound to list of group names
	
	private String selectedGroupName;//Selected Group Name

	/** Logger */
	private static final Logger logger = Logger.getLogger(GroupListBean.class);
	/**
	 * Group id held by the group bean when no group has been selected
	 * */
	private static final String grpID = "0";
	/**
	 * Whether the user list has to be reloaded
	 * */
	private boolean flag = false;
	List userBeanList = null;	
	String loginUserId;


	/**
	 *Default Constructor
	 *
	 */
	public GroupListBean() throws EpsonnetAppException {		
		logger.debug("Creating Group List Bean");
		List allGroupsIds = null;
		 FacesContext facescontext = FacesContext.getCurrentInstance();
		 VariableResolver vr = facescontext.getApplication().getVariableResolver();
		 GroupBean groupbeanInfo = (GroupBean)vr.resolveVariable(facescontext,"groupBean");
		 Map paramMap = facescontext.getExternalContext().getRequestParameterMap();
		 // A groupId sent with the request takes priority over the one held in "groupBean".
		 String groupId = (String)paramMap.get("groupId");
		 UserListBean userList = (UserListBean)facescontext.getApplication().getVariableResolver().resolveVariable(facescontext, "userListBean");
		 
		 //Obtain the login user ID
	     loginUserId = EpsonnetAppUtil.getLoggedinUserId();
			 
		 List sortableColumns = new ArrayList();//create new sortableColumn object
		 List splColumns = new ArrayList();
		 userBeanList = new ArrayList();//create new user bean list
		 
		 //obtain the column headers for the login user
		 userBeanList = EpsonnetAppUtil.getColumnHeader(loginUserId,UserManagementConstants.USER_LIST_ITEM,sortableColumns,splColumns);			
		 	
		 //set column details
		 userList.setDisplayColumn(userBeanList);
		 userList.setSortColumns(sortableColumns);
		 userList.setSpColumns(splColumns);		 
		  
		 GroupManager gpManager = GroupManager.getInstance();
		 
		 // if the request does not send with the groupId
		 if(groupId == null) {
			groupId = groupbeanInfo.getGroupId() + "";
			// "0" means no group has been chosen yet. It is replaced by -1, which stands for all
			// users.
			if(groupId.equals(grpID)) {
				 groupId = "-1";
				 groupbeanInfo.setGroupId(UserManagementConstants.ALL_GROUP_ID);
				groupbeanInfo.setGroupName(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,"common.groups.all"));
				 selectedGroupName = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,"common.groups.all");
				 userList.setGroupId(groupId);
				 flag = true;
			}	
		 } else {
			 // A group passed in the request always forces the user list to be reloaded.
			 flag = true;
			 groupbeanInfo.setGroupId(Integer.parseInt(groupId));
			 userList.setGroupId(groupId);
			 selectedGroupName = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,"common.groups.all");			
		  }
		 try {
			 // Checks that the group exists and records its name. An unknown id falls back to -1,
			 // meaning all users.
			 selectedGroupName = gpManager.getGroup(Integer.parseInt(groupId)).getName();
		 }catch(GroupException grpEx) {
			 logger.info("GroupId is not Exist");
			 groupId = "-1";
			 groupbeanInfo.setGroupId(Integer.parseInt(groupId));
			 selectedGroupName = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,"common.groups.all");
		 } 
		 
		try {
		 AppGroupManager groupMgr = new AppGroupManager(); 
		 int listSize = 0;
		 PaginatedList usersList = null;
		 
		//Check that value of refresh variable from user session
		 HttpSession session = (HttpSession)facescontext.getExternalContext().getSession(false);
		 // "refresh" is a one-time signal. It is removed after use so that later constructions
		 // reuse the cached list.
		 String refresh = (String)session.getAttribute("refresh");
		 if(refresh != null) {
		 	if(refresh.equals("true")) {
		 		flag = true;
		 		session.removeAttribute("refresh");
		 	}
		 }
		 
		//Obtaining the users list if already does not obtain that information.
		 if(flag == true || userList.getRecordSetList() ==null) {
			logger.debug("Data does not exist in USer List. Obtaining Data from DB"); 
             try {
            	 Group selectedGroup = gpManager.getGroup(Integer.parseInt(groupId));
            	 groupbeanInfo.setGroupName(selectedGroup.getName());
            	 selectedGroupName = selectedGroup.getName();
             } catch(GroupException ex) {
            	 // For -1 there may be no group. A failure here is only logged, and the name set
            	 // earlier remains.
            	 logger.error("Error occurred while obtaining details of group "+groupId);
             }
             if(Integer.parseInt(groupId) == UserManagementConstants.ALL_GROUP_ID) {
            	  listSize = groupMgr.getAllUsersSize();
            	  // Both lists are sorted ascending on the first column in
            	  // UserManagementConstants.DB_COLUMNS.
            	  usersList = groupMgr.getAllUsers(UserManagementConstants.DB_COLUMNS[0],"ASC");
             } else {
            	 listSize = groupMgr.getGroupUsersSize(Integer.parseInt(groupId));
            	 usersList  = groupMgr.getUsers(UserManagementConstants.DB_COLUMNS[0],"ASC",Integer.parseInt(groupId));
             }
             userList.setRecordSetList(usersList);
			 userList.setDataSetSize(listSize);
			 userList.setPrevPage(-1);
			 userList.reset();
		  }

		try {
        	 allGroupsIds = gpManager.getGroups(com.epson.epsonnet.usermanagement.User.class.getName());
         } catch(GroupException grpEx) {
          	logger.info("There are no user groups.");
          	// With no groups, an empty list is stored, not null.
          	allGroupsIds = null;
         }
         List grpList = new ArrayList();
         
         if(allGroupsIds  != null) {
			 GroupBean grpBean;
			 for(int grpIds = 0 ; grpIds < allGroupsIds.size() ; grpIds++) {
				 Group grouDetails = (Group) allGroupsIds.get(grpIds);
				 grpBean = new GroupBean();
				 grpBean.setGroupId(grouDetails.getId());
				 grpBean.setGroupName(grouDetails.getName());
				 grpBean.setGroupIcon(grouDetails.getIconName());
				 grpList.add(grpBean);
			 }
         }
         setGroupBeanList(grpList);
		} catch(EpsonnetAppException epsonnetEx) {
			logger.error("Error occurred while getting All Users of the Group" + epsonnetEx);
            EpsonnetAppUtil.gotoErrorPage(epsonnetEx, null); 
            throw epsonnetEx;
		}
	}

	/**
	 * @return Returns the groupBeanList.
	 */
	public List getGroupBeanList() {
		return groupBeanList;
	}

	/**
	 * @param groupBeanList The groupBeanList to set.
	*/
	public void setGroupBeanList(List groupBeanList) {
		this.groupBeanList = groupBeanList;
	}
	
	/**
	 * @return Returns the selectedGroupName.
	 */
	public String getSelectedGroupName() {
		return selectedGroupName;
	}
	
	/**
	 * @param selectedGroupName The selectedGroupName to set.
	 */
	public void setSelectedGroupName(String selectedGroupName) {
		this.selectedGroupName = selectedGroupName;
	}

}
