/*
 * Loads the device groups from GroupManager, turns each into a SystemDeviceGroupBean row and keeps
 * the rows sorted by a column tracked in SortableList. The sort action first records the ids of
 * the checked rows, then rebuilds the list through setGroups, which drops every selected flag, and
 * then hands the event to SortableList. Each later read of getListGroupBeans re-sorts the rows and
 * sets the flag again on the recorded ids. listGroupBeans and selectedList are the state shared
 * across these calls.
 */
package com.epson.epsonnet.webapp.system.device.beans;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.util.SortableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

public class SystemDeviceGroupSortBean extends SortableList {

	private static Logger logger=Logger.getLogger(SystemDeviceGroupSortBean.class);

	public SystemDeviceGroupSortBean() throws EpsonnetAppException {
		// groupName becomes the starting sort column, and setGroups runs here so the list is
		// filled before the page first reads it.
		super("groupName");
		setGroups();
	}

	
	public void setGroups() throws EpsonnetAppException{
		logger.debug("Inside getListGroupBeans method");		
		// Finds the groups for Devices from Group Management.
		List listPlatinumGroups = new ArrayList();
		// A fresh list replaces the old one on every call, which loses each bean's selected flag;
		// sort(ActionEvent) saves the selections before calling this.
		listGroupBeans = new ArrayList();
		SystemDeviceGroupBean deviceGroupBean=null;
		GroupManager groupManager=GroupManager.getInstance(); 

		try{
			// Groups are looked up by the Device class name as the group kind.
			listPlatinumGroups=groupManager.getGroups(new Device().getClass().getName());	

			//Populate the Group Name,Group Type,CretatedBy and CreatedOn from the platinum group 
			for(Iterator itr=listPlatinumGroups.iterator();itr.hasNext();){
				Group group=(Group)itr.next();
				deviceGroupBean=new SystemDeviceGroupBean();
				deviceGroupBean.setGroupId(group.getId());
				deviceGroupBean.setGroupName(group.getName());
				deviceGroupBean.setGroupType(group.getGroupType());
				deviceGroupBean.setDescription(group.getDescription());
				deviceGroupBean.setCreatedBy(group.getCreatedBy());

				//Created On is re-formatted for display
				Date createdDated=EpsonnetAppUtil.convertStringToDate(group.getCreatedOn());
				// The date is parsed and formatted again for display; the createdOn sort later
				// compares this formatted text, not the Date.
				deviceGroupBean.setCreatedOn(EpsonnetAppUtil.convertDateToString(createdDated));
				deviceGroupBean.setImageUrl(group.getIconName());

				listGroupBeans.add(deviceGroupBean);	
			}
			sort(super.getSort(),super.isAscending());

		} catch (GroupException ex) {
			// Code 5131 means no device groups exist and shows an empty list. Any other failure is
			// logged, sent to the error page and rethrown.
			if(ex.getEpsonNetError().getErrorCode()!=5131){
				logger.error("Error Occurred ",ex);
				EpsonnetAppException epsonnetEx= new EpsonnetAppException("SS100",ex);
				EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
				throw epsonnetEx;
			}
		}catch (Exception ex) {			
			logger.error("Error Occurred ",ex);
			EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	public List listGroupBeans = null;
	/**
	 * Integer group ids captured by the sort action; null until that action first runs.
	 */
	private List selectedList = null;
	private int listSize;
	
	public List getListGroupBeans() throws EpsonnetAppException {
		logger.debug("Inside getListGroupBeans method");
		// Every read re-sorts the rows and then sets the selected flag on each row whose id was
		// recorded, for example with recorded ids [3, 7] and rows 7, 3, 5, rows 7 and 3 are
		// flagged; flags are only set here, never cleared.
		sort(super.getSort(),super.isAscending());
		if(selectedList != null && selectedList.size() > 0) {
			if (listGroupBeans != null && listGroupBeans.size() > 0) {
				ListIterator iterator = selectedList.listIterator();
				while(iterator.hasNext()) {
					int selectedValue = ((Integer)iterator.next()).intValue();
					ListIterator iterator1 = listGroupBeans.listIterator();
					while(iterator1.hasNext()) {
						SystemDeviceGroupBean systemDeviceGroupBean = (SystemDeviceGroupBean) iterator1.next(); 
						if (systemDeviceGroupBean.getGroupId() == selectedValue) {
							systemDeviceGroupBean.setSelected(true);
							// Group ids are taken as unique, so the search stops at the first
							// match.
							break;
						}
					}
				}
			}
		}
		return listGroupBeans;
	}

	protected boolean isDefaultAscending(String sortColumn) {
		// Every column starts out ascending.
		return true;
	}

	protected void sort(final String column, final boolean ascending) {
		logger.debug("Inside sort method");
		try {
			Comparator comparator = new Comparator() {
				public int compare(Object o1, Object o2) {
					SystemDeviceGroupBean dgb1 = (SystemDeviceGroupBean)o1;
					SystemDeviceGroupBean dgb2 = (SystemDeviceGroupBean)o2;
					// A null column or an unknown one makes all rows compare equal, and since
					// Collections.sort is stable the order stays as it was.
					if (column == null) {
						return 0;
					} else if (column.equals("groupName")) {
						// A null field value throws here; the catch below logs it and routes to
						// the error page but does not rethrow, so callers go on with the list.
						return ascending ? dgb1.getGroupName().compareToIgnoreCase(dgb2.getGroupName())
								: dgb2.getGroupName().compareToIgnoreCase(dgb1.getGroupName());
					} else if (column.equals("description")) {
						return ascending ? dgb1.getDescription().compareToIgnoreCase(dgb2.getDescription())
								: dgb2.getDescription().compareToIgnoreCase(dgb1.getDescription());
					} else if (column.equals("createdBy")) {
						return ascending ? dgb1.getCreatedBy().compareToIgnoreCase(dgb2.getCreatedBy())
								: dgb2.getCreatedBy().compareToIgnoreCase(dgb1.getCreatedBy());
					} else if(column.equals("createdOn")) {
						return ascending ? dgb1.getCreatedOn().compareToIgnoreCase(dgb2.getCreatedOn())
								: dgb2.getCreatedOn().compareToIgnoreCase(dgb1.getCreatedOn());
					} else {
						return 0;
					}
				}
			};
			Collections.sort(listGroupBeans, comparator);
		}catch (Exception ex) {			
			logger.error("Error Occurred ",ex);
			EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
		}

	}
	/**
	 * @param listGroupBeans The listGroupBeans to set.
	 */
	public void setListGroupBeans(List listGroupBeans) {
		this.listGroupBeans = listGroupBeans;
	}

	/**
	 * @return Returns the listSize.
	 */
	public int getListSize() {
		// Counts the beans in listGroupBeans at the time of the call.
		return listGroupBeans.size();
	}

	/**
	 * @param listSize The listSize to set.
	 */
	public void setListSize(int listSize) {
		this.listSize = listSize;
	}

	public void sort(ActionEvent e) throws EpsonnetAppException {
		logger.debug("Inside sort action method");
		if(listGroupBeans != null) {
			Iterator iter=listGroupBeans.iterator();
			SystemDeviceGroupBean systemDeviceGroupBean = null;
			// Only rows flagged at this moment are recorded, replacing any earlier selection.
			selectedList = null;
			selectedList = new ArrayList();
			while(iter.hasNext())
			{
				systemDeviceGroupBean = (SystemDeviceGroupBean)iter.next();
				if (systemDeviceGroupBean.getSelected() == true){
					selectedList.add(new Integer(systemDeviceGroupBean.getGroupId()));
				}
			}
		}
		// Rebuilds from GroupManager so the sort also picks up groups changed since the last load.
		setGroups();
		super.sort(e);
	}
}
