/*
 * Turns the user groups that GroupManager returns for the User class into SystemUserGroupBean rows
 * and keeps them sortable by name, description, creator or creation date. The constructor loads
 * the rows. sort(ActionEvent) records which rows are checked by group id, reloads fresh rows and
 * then hands the event to SortableList. getListGroupBeans re-sorts the rows by the current column
 * and direction on every call and re-checks the rows whose ids were recorded. These steps share
 * listGroupBeans and selectedList.
 */
package com.epson.epsonnet.webapp.system.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.util.SortableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

public class SystemUserGroupSortBean extends SortableList {

	private List listGroupBeans = null;
	private int listSize;
	/**
	 * Group ids, as Integer, of the rows that were checked when sort(ActionEvent) last ran. It
	 * stays null until then and is read only by getListGroupBeans.
	 */
	private List selectedList = null;

	private static Logger logger = null;
	
	static {
        logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.user.beans.SystemUserGroupSortBean");
    }
	
	public SystemUserGroupSortBean() throws EpsonnetAppException {
		// The same "groupName" key is one of the four columns that the comparator in sort(String,
		// boolean) recognises.
		super("groupName");
		setGroups();
	}

	/**
	 * Always builds a new list, so no selected flag on the earlier beans is carried over;
	 * selections survive only through selectedList.
	 */
	private void setGroups() throws EpsonnetAppException {

		SystemUserGroupBean systemUserGroupBean = null;
		List listPlatinumGroups = new ArrayList();
		GroupManager groupManager = GroupManager.getInstance();
		listGroupBeans = new ArrayList();

		try {
			// Groups are requested by the fully qualified class name of User, taken from a fresh
			// instance.
			listPlatinumGroups = groupManager.getGroups(new User().getClass()
					.getName());

			Iterator itr = listPlatinumGroups.iterator();
			while (itr.hasNext()) {
				Group group = (Group) itr.next();
				systemUserGroupBean = new SystemUserGroupBean();
				systemUserGroupBean.setGroupId(group.getId());
				systemUserGroupBean.setGroupName(group.getName());
				systemUserGroupBean.setGroupType(group.getGroupType());
				systemUserGroupBean.setDescription(group.getDescription());
				systemUserGroupBean.setCreatedBy(group.getCreatedBy());
				
				// Parsing and reformatting the creation date fixes the text the bean holds, and
				// that text is what the createdOn sort compares.
				Date createdDated = EpsonnetAppUtil.convertStringToDate(group.getCreatedOn());
				systemUserGroupBean.setCreatedOn(EpsonnetAppUtil.convertDateToString(createdDated));
				systemUserGroupBean.setImageUrl(group.getIconName());
				listGroupBeans.add(systemUserGroupBean);
			}
		} catch (GroupException e) {
			// Code 5131 means no user groups exist and shows an empty list. Any other failure sets
			// the error page and throws SS100.
			if (e.getEpsonNetError().getErrorCode() != 5131) {
				EpsonnetAppException epsonnetEx = new EpsonnetAppException(
						"SS100", e);
				EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
						"/pages/system/UserMenuSelect.jsp");
				throw epsonnetEx;
			}
		} catch (Exception ex) {
			logger.error(EpsonNetLogger.getStackTrace(ex));
			EpsonnetAppException epsonnetEx =	new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	
	public List getGroupBeans() {
		return listGroupBeans;
	}

	/**
	 * Sorts in place first, then for each recorded id scans the rows and marks the first one with
	 * that group id. For example, selectedList [4, 9] over rows with ids 2, 4 and 9 marks rows 4
	 * and 9 and leaves row 2 as it was.
	 */
	public List getListGroupBeans() throws EpsonnetAppException {
		logger.debug("Inside getListGroupBeans method");
		this.sort(getSort(),isAscending());
		SystemUserGroupBean systemBatchUserRegisterBeanValue = null;
		if (selectedList != null && selectedList.size() > 0
				&& listGroupBeans != null && listGroupBeans.size() > 0) {
			Iterator selectedListIter = selectedList.iterator();
			while (selectedListIter.hasNext()) {
				Integer selectedIndex = (Integer) selectedListIter.next();
				int selectedValue = selectedIndex.intValue();
				Iterator iter = listGroupBeans.iterator();
				while (iter.hasNext()) {
					systemBatchUserRegisterBeanValue = (SystemUserGroupBean) iter
							.next();
					if (systemBatchUserRegisterBeanValue.getGroupId() == selectedValue) {
						systemBatchUserRegisterBeanValue.setSelected(true);
						// Because the scan stops at the first match, a duplicate group id would
						// mark only its first row.
						break;
					}
				}
			}
		}
		return listGroupBeans;
	}
	
	 protected boolean isDefaultAscending(String sortColumn) 
	 { 
		 logger.debug("Inside isDefaultAscending method");
         return true; 
     } 

     /**
      * A null or unrecognised column makes every pair compare equal, so the stable
      * Collections.sort keeps the current order. For descending order the operands are swapped.
      * For example, ascending on groupName puts "alpha" before "Beta" because case is ignored, and
      * descending puts "Beta" first.
      */
     protected void sort(final String column, final boolean ascending ) { 
    	logger.debug("Inside sort method");
      try { 
         Comparator comparator = new Comparator() { 
             public int compare(Object o1, Object o2) { 
            	 SystemUserGroupBean dgb1 = (SystemUserGroupBean)o1;
            	 SystemUserGroupBean dgb2 = (SystemUserGroupBean)o2; 
                 if (column == null) { 
                     return 0; 
                 } 
                 if (column.equals("groupName")) { 
                     int groupNameResult = 
                       ascending ? dgb1.getGroupName().compareToIgnoreCase(dgb2.getGroupName())
                 		  : dgb2.getGroupName().compareToIgnoreCase(dgb1.getGroupName() ); 
                         return groupNameResult;
                 } 
                 else if(column.equals("description")) { 
                     int descriptionResult = 
                         ascending ? dgb1.getDescription().compareToIgnoreCase(dgb2.getDescription())
                       		  : dgb2.getDescription().compareToIgnoreCase(dgb1.getDescription() ); 
                            return descriptionResult;
                 }
                 else if(column.equals("createdBy")) { 
                     int createdByResult = 
                         ascending ? dgb1.getCreatedBy().compareToIgnoreCase(dgb2.getCreatedBy())
                       		  : dgb2.getCreatedBy().compareToIgnoreCase(dgb1.getCreatedBy() ); 
                            return createdByResult;
                 }
                 else if(column.equals("createdOn")) { 
                     // Creation dates are compared as text, case-insensitively, using the string
                     // that setGroups wrote.
                     int createdOnResult = 
                         ascending ? dgb1.getCreatedOn().compareToIgnoreCase(dgb2.getCreatedOn())
                       		  : dgb2.getCreatedOn().compareToIgnoreCase(dgb1.getCreatedOn() ); 
                            return createdOnResult;
                 }
                 else {
                     return 0; 
                  }
             }
         }; 
         Collections.sort(listGroupBeans, comparator ); 
       } 
       catch (Throwable ex) { 
    	   ex.printStackTrace();
       } 
    }
	
    public void setListGroupBeans(List listGroupBeans) {
            this.listGroupBeans = listGroupBeans;
    }
	/**
	 * Selections are captured before setGroups runs, because setGroups replaces every bean and the
	 * checked state would otherwise be lost. When listGroupBeans is null, the previous
	 * selectedList is kept.
	 */
	public void sort(ActionEvent e) throws EpsonnetAppException{
				
		if (listGroupBeans != null) 
		{
			Iterator iter = listGroupBeans.iterator();
			SystemUserGroupBean systemUserGroupBean = null;
			selectedList = null;
			// A fresh list on each call keeps ids from earlier sorts from piling up.
			selectedList = new ArrayList();
			while (iter.hasNext()) 
			{
				systemUserGroupBean = (SystemUserGroupBean) iter.next();
				if (systemUserGroupBean.getSelected()) 
				{
					selectedList.add(Integer.valueOf(systemUserGroupBean.getGroupId()));
				}
			}
		}
		setGroups();
		super.sort(e);
	}
	
	/**
	 * @return Returns the size of the group list.
	 */
	public int getListSize() 
	{
		// The count comes from listGroupBeans itself, not from the listSize field that setListSize
		// writes.
		if(listGroupBeans==null)
		{
			return 0;
		}
		else
		{
			return (listGroupBeans.size());
		}
	}
	
	/**
	 * @param listSize The listSize to set.
	 */
	public void setListSize(int listSize) {
		this.listSize = listSize;
	}
}
