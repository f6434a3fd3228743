package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.ScrollerActionEvent;

/**
 * This class contains all the actions related to Group Deletion
 */

public class GroupDeleteBean implements Serializable{
	/** Logger */
	Logger logger = Logger.getLogger(GroupDeleteBean.class);
	/** Navigation rule returned after deleting groups */
	
	private String target = "";
	private List groupList;
	private List selectedGroupList;
	private String message;
	/** Number of elements in Group list page */
	private int rowsPerPage;
	private String _sort = "name";
	private boolean _ascending = true;
	private int size = 0;
	 
	/** 
	 * Constructor to retrive groups
	 * throws EpsonnetAppException
	 */
	public GroupDeleteBean() throws EpsonnetAppException {
		GroupManager groupManager = GroupManager.getInstance();
		groupList = new ArrayList();
		/** get the rowcount size for all the list pages */
		rowsPerPage=Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,"common.list.size"));
		List userGroups = null;
		try {
			userGroups = groupManager.getGroups(User.class.getName());
		} catch (GroupException grpEx) {
			logger.info("There are no user groups");
		}
		if (!(userGroups == null || userGroups.isEmpty())) {
			for (int i = 0; i < userGroups.size(); i++) {
				Group group = (Group) userGroups.get(i);
				GroupBean groupBean = new GroupBean();
				groupBean.setGroupId(group.getId());
				groupBean.setGroupIcon(group.getIconName());
				groupBean.setCreatedBy(group.getCreatedBy());
				groupBean.setDescription(group.getDescription());
				// Parses the stored creation date and formats it again, so the list shows the
				// application's date format.
				Date createdDated=EpsonnetAppUtil.convertStringToDate(group.getCreatedOn());
				groupBean.setCreatedOn(EpsonnetAppUtil.convertDateToString(createdDated));
				groupBean.setGroupName(group.getName());
				groupList.add(groupBean);
			}
		}
		logger.debug("Exit of groupsList  Method");
	}
	
	/**
	 * Method used for getting logger.
	 * @return Logger
	 */
	public Logger getLogger() {
		return logger;
	}
	
	/**
	 * Method used for updating logger.
	 * @param logger
	 */
	public void setLogger(Logger logger) {
		this.logger = logger;
	}
	
	/**
	 * Method used for getting navigation rule
	 * @return String
	 */
	public String getTarget() {
		return target;
	}
	
	/**
	 * Method used for updating navigation rule.
	 * @param target
	 */
	public void setTarget(String target) {
		this.target = target;
	}
	
	/** 
	 * method to delete selected group from database
	 * @return page to be displayed after delete
	 * @throws EpsonnetAppException
	 */
	public String deleteSelectedGroups() throws EpsonnetAppException {
		// Groups are deleted one at a time. If one deletion fails, the loop stops, and groups
		// deleted before it stay deleted.
		logger.debug("Enter of deleteSelectedGroups  Method");
		GroupManager grpMgr = GroupManager.getInstance();
		try {
			Iterator iter=groupList.iterator();
			while(iter.hasNext()){
				GroupBean grpBean=(GroupBean)iter.next();
				if(grpBean.getSelected()== Boolean.TRUE){
					Integer grpId = new Integer(grpBean.getGroupId());
					if (grpId != null) {
						grpMgr.deleteGroup(grpId);
					}
				}
			}
			// Navigation target is set only after every selected group has been processed.
			target = "backToUserList";
		} catch (GroupException exc) {
			logger.error("Unable to delete the seleted groups", exc);
			// Wraps the failure as "UM18" and sends the user to the error page with the user list
			// as its back target.
			EpsonnetAppException exception = new EpsonnetAppException("UM18",
					exc);
			EpsonnetAppUtil.gotoErrorPage(exception, "/pages/user/List.jsp");
			throw exception;
		}
		logger.debug("Exit of deleteSelectedGroups  Method");
		return target;
	}
	
	/**
	 * Method used for getting groupList.
	 * @return List
	 */
	public List getGroupList() throws EpsonnetAppException{
				// Sorts the list in place on every read, so the rows always follow the current
				// column and direction.
				sort(getSort(), isAscending());
		return groupList;
		
	}
	
	/**
	 * Method used for getting selectedGroupList.
	 * @return List
	 */
	public List getSelectedGroupList() {
		return selectedGroupList;
	}
	
	/**
	 * Method used for getting message.
	 * @return String
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * Method used for updating message.
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Method used for updating selectedGroupList.
	 * @return void
	 */
	public void setSelectedGroupList(List selectedGroupList) {
		this.selectedGroupList = selectedGroupList;
	}
	
	/**
	 * Method used for getting details of scrollerAction.
	 * @return void
	 */
	public void scrollerAction(ActionEvent event) {
		// Only ScrollerActionEvent is expected here; any other event type throws
		// ClassCastException.
		ScrollerActionEvent scrollerEvent = (ScrollerActionEvent) event;
		FacesContext.getCurrentInstance().getExternalContext().log(
				"scrollerAction: facet: " + scrollerEvent.getScrollerfacet()
				+ ", pageindex: ");
	}
	
	/**
	 * Method used for getting RowsPerPage.
	 * @return int
	 */
	public int getRowsPerPage() {
		return rowsPerPage;
	}

	/**
	 * Method used for updating RowsPerPage.
	 * @return void
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	
	/**
	 * Method used for updating groupList.
	 * @return void
	 */
	public void setGroupList(List groupList) {
		this.groupList=groupList;
	}
	
	/**
	 * Method used for sorting the columns
	 * @return void
	 */
	protected void sort(final String column , final boolean ascending) {
		// Name and creator compare case-insensitively. A missing description counts as an empty
		// string, so it sorts first when ascending. An unknown or null column compares equal, and
		// because Collections.sort is stable the current order is kept.
		Comparator comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
			GroupBean group1 = (GroupBean)o1;
			GroupBean group2 = (GroupBean)o2;

			if (column == null) return 0;
			if (column.equals("name")) {
				return (ascending) ? group1.getGroupName().compareToIgnoreCase(
						group2.getGroupName()) : group2.getGroupName()
						.compareToIgnoreCase(group1.getGroupName());
			} else if (column.equals("descr")) {
				String desc1 = group1.getDescription();
				String desc2 = group2.getDescription();
				desc1 = (desc1 == null) ? "" : desc1;
				desc2 = (desc2 == null) ? "" : desc2;
				return (ascending) ? desc1.compareToIgnoreCase(desc2) : desc2
						.compareToIgnoreCase(desc1);
			} else if (column.equals("createdBy")) {
				return (ascending) ? group1.getCreatedBy().compareToIgnoreCase(
						group2.getCreatedBy()) : group2.getCreatedBy()
						.compareToIgnoreCase(group1.getCreatedBy());
			} else if (column.equals("createdOn")) {
				// group ids grow with creation time
				int id1 = group1.getGroupId();
				int id2 = group2.getGroupId();
				// Explicit comparison instead of id1 - id2 avoids int overflow with ids of
				// opposite sign or large magnitude.
				int result = (id1 < id2) ? -1 : ((id1 > id2) ? 1 : 0);
				return (ascending) ? result : -result;
			} 
			else {
				return 0;
			}
			}
		};
		Collections.sort(groupList, comparator);
	}
	
	/**
	 * Method used for updating sort column 
	 * @return void
	 */
	public void sort(ActionEvent e) {
		// Takes the column key from the clicked component's second child, which must be a
		// UIParameter.
		String sortColumn = (String) ((UIParameter) e.getComponent().getChildren().get(1))
				.getValue();
				if (sortColumn == null) {
					throw new IllegalArgumentException(
							"Argument sortColumn must not be null.");
				}
				// Clicking the current column reverses its direction. A new column starts in its
				// default direction.
				if (_sort.equals(sortColumn)) {
					_ascending = !_ascending;
				} else {
					_sort = sortColumn;
					_ascending = isDefaultAscending(_sort);
				}
				sort(_sort, _ascending);
	}
	
	/**
	 * Always ascending here; subclasses can override this per column.
	 */
	protected boolean isDefaultAscending(String sortColumn) {
		return true;
	}
	
	
	/**
	 * Method used for getting current sort column 
	 * @return String
	 */
	public String getSort() {
		return _sort;
	}
	
	/**
	 * Method used for updating sort column 
	 * @return void
	 */
	public void setSort(String sort) {
		_sort = sort;
	}
	
	
	/**
	 * Method used for getting state(ascending/descending) of the column while sorting 
	 * @return boolean
	 */
	public boolean isAscending() {
		return _ascending;
	}

	public void setAscending(boolean ascending) {
		_ascending = ascending;
	}

	
	/**
	 * Method used for getting groupList size  
	 * @return int
	 */
	public int getSize() {
		// Always the live list length, not the size field.
		return groupList.size();
	}
	
	/**
	 * Accepts the binding but discards the value.
	 */
	public void setSize(int size) {
	}
}
