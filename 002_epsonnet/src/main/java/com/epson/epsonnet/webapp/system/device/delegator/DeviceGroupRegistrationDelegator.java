/*
 * Adds the device ids held in the registration bean to each group the user ticked in the sort
 * bean. addDeviceToGroup, a JSF action listener, resolves both managed beans through the variable
 * resolver and first collects the group beans whose selected flag is set. For each of those it
 * looks up the Group by id in the GroupManager singleton and appends every id not already among
 * the group's elements. Any exception is logged, routed to the error page with code SS100 and
 * rethrown as EpsonnetAppException.
 */
package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.manager.DeviceGroupManager;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupRegistrationBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupSortBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * This class is used for adding selected device to the selected group.
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DeviceGroupRegistrationDelegator {

	/**
	 * log4j is used for log purpose.
	 */
	private static Logger logger =
		Logger.getLogger(NonCommunicationDeviceDelegator.class);

	/**
	 * Constructor for DeviceGroupRegistrationDelegator 
	 */
	public DeviceGroupRegistrationDelegator(){}

	/**
	 * This method retrive selected device information from 
	 * <code>systemDeviceGroupRegistrationBean</code> and 
	 * selected Group information from <code>systemDeviceGroupSortBean</code>
	 * and append all the devices with selected groupis <code>group</code>
	 * object.
	 *
	 * @param event current ActionEvent
	 * 
	 * @throws EpsonnetAppException If an error is occured during 
	 * 	device append.
	 */
	public void addDeviceToGroup(final ActionEvent event) throws EpsonnetAppException  {
		
		logger.debug("Inside addDeviceToGroup method");
		
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr =
				facesContext.getApplication().getVariableResolver();
		SystemDeviceGroupSortBean systemDeviceGroupSortBean;
		SystemDeviceGroupRegistrationBean systemDeviceGroupRegistrationBean;
		DeviceGroupManager deviceGroupManager = null;
		// Starts empty, so when no group is ticked the loop below never runs and no group is
		// changed.
		List listSelectedGroups =  new ArrayList();
		try {
			deviceGroupManager = new DeviceGroupManager();

			if(null !=deviceGroupManager) {
				facesContext = FacesContext.getCurrentInstance();
				vr =facesContext.getApplication().getVariableResolver();
		
				systemDeviceGroupSortBean = 
					(SystemDeviceGroupSortBean) vr.resolveVariable(facesContext,
					"systemDeviceGroupSortBean");
				systemDeviceGroupRegistrationBean = 
					(SystemDeviceGroupRegistrationBean) vr.resolveVariable(
					facesContext,"systemDeviceGroupRegistrationBean");
				
				// Reads the bean's listGroupBeans field directly; a null list throws here and ends
				// in the SS100 error handling below.
				List allGroups = 
						systemDeviceGroupSortBean.listGroupBeans;
				SystemDeviceGroupBean deviceGroupBeanTemp = null;
				Iterator allGroupsIterator = allGroups.iterator();
				
				while(allGroupsIterator.hasNext()) {
					
					deviceGroupBeanTemp = 
						(SystemDeviceGroupBean) allGroupsIterator.next();
					
					if(deviceGroupBeanTemp.getSelected()) {
						listSelectedGroups.add(deviceGroupBeanTemp);
					}// end if
				}// end while
				
				// The id list from the registration bean is read again for every selected group,
				// so each group receives the same ids.
				if(listSelectedGroups != null && listSelectedGroups.size() > 0) {
			
					for(int i =0; i<listSelectedGroups.size();i++) {
			
						SystemDeviceGroupBean selectedGroup = 
							(SystemDeviceGroupBean)listSelectedGroups.get(i);
						int grpId = selectedGroup.getGroupId();
						GroupManager groupManager = GroupManager.getInstance();
						// If getGroup returns null for this id, the getElements call throws and
						// the whole action ends in the catch block.
						Group group = groupManager.getGroup(grpId);
						List groupElements = group.getElements();
			
						List deviceIds = 
							systemDeviceGroupRegistrationBean.getDeviceIds();
						Iterator deviceIdIterator = deviceIds.iterator();
						while(deviceIdIterator.hasNext()) {
							String deviceId = (String)deviceIdIterator.next();
							// When the group's element list is null, no ids are added to that
							// group. The contains check prevents duplicates: a group holding "3"
							// and ids ["3", "5"] gains only "5".
							if(groupElements!=null) {
								if(!groupElements.contains(deviceId)) {
									group.addElement(deviceId);
								}
							}// end if
						}// end while	
					}// end for
				}// end if
			}// end if
		}catch (Exception ex) {
			// Covers every failure in the block, including class-cast and null-pointer errors from
			// the bean lookups.
			logger.error("Error Occurred ",ex);
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException("SS100",ex);
			// The error page is set before the exception is thrown, so the caller sees both the
			// navigation target and the exception.
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
										  "/pages/system/DevMenuSelect.jsp");	
			throw epsonnetEx;
		}
	}
}
