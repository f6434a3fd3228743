/*
 * Sits between the web layer and the singleton GroupManager: it creates, renames, deletes and
 * reads device groups and copies them into DeviceGroupBean objects. Each method fetches
 * GroupManager.getInstance() again and stores it, with the current Group and bean, in instance
 * fields that later calls overwrite. Failures are turned into EpsonnetAppException codes: a
 * GroupException becomes "DM" followed by its numeric error code, a duplicate group name becomes
 * DM5115, and any other exception becomes DM211.
 */
package com.epson.epsonnet.webapp.device.manager;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceGroupBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * Class DeviceGroupManager handles the device groups.
 * createGroup  : It creates a new device group with the values of the given bean, after checking
 * 				  that the group name is not already used.
 * deleteGroup  : It deletes the selected groups.
 * editGroup    : It will get the group values given by user in the editgroup dialog box and updates
 *  			   the group with them.
 *  groupDetails : It will return all the group details of which include group name,description,icon
 *                 and also the group created date and time.
 *  getGroups    : It will return all the device groups which are stored.
 */


public class DeviceGroupManager {

	
	private static Logger logger = Logger.getLogger(
    		DeviceGroupManager.class.getName());
	
	/**
	 * Overwritten by every method; createGroup and groupDetails also leave their result in group.
	 */
	GroupManager groupManager;			
	Group group;
	
	/**
	 * deleteGroup sets this to the last bean it iterates, and groupDetails sets it to the bean it
	 * resolves from the Faces context.
	 */
	DeviceGroupBean  deviceGroupBean;	
    
    String errorMsg ="";
	
    /**
     * Returns the id the group manager assigns and also writes it back into the given bean. The
     * result stays -1 only when GroupManager.getInstance() returns null.
     */
    public int createGroup(DeviceGroupBean deviceGroupBean) throws EpsonnetAppException
	{
		int newGroupId = -1;
		/**
		 * group elements it should be the list of elements belonging to
		 * corresponding element types.
		 */
		List addList = new ArrayList();
		
		try{
			groupManager = GroupManager.getInstance();
			if(groupManager != null){
				/**
				 * for DMC group type should always be SETGROUP type
				 */
				int groupType = GroupProperties.DMC_SETGROUP;					
				// The name check covers only the same group type and element type, so the same
				// name may exist under another element type. A match raises DM5115.
				if(groupManager.isGroupNameExists(deviceGroupBean.getGroupName(),
								groupType, deviceGroupBean.getElementType()))
				{
					EpsonnetAppException epsonnetEx = new EpsonnetAppException("DM5115");
					throw epsonnetEx;
				}
				
				// New groups are created with the empty addList, so they start with no members.
				group = groupManager.createGroup(deviceGroupBean.getGroupName(), groupType,
						deviceGroupBean.getElementType(), addList, 
						deviceGroupBean.getCreatedBy(), deviceGroupBean.getImageUrl(),
						deviceGroupBean.getDescription());
				deviceGroupBean.setGroupId(group.getId());
				newGroupId = deviceGroupBean.getGroupId();
			}
		}catch(GroupException groupException){
			logger.error(groupException.getMessage());
			// The numeric code becomes the message key; for example, error code 5115 gives
			// "DM5115".
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode ;
			throw new EpsonnetAppException(errorMsg,groupException);
		}catch(EpsonnetAppException epsonnetEx){
			logger.error(epsonnetEx.getMessage());
			throw epsonnetEx;
		}catch(Exception exception){
			logger.error(exception.getMessage());
			throw new EpsonnetAppException("DM211",exception);
		}	
		return newGroupId;
	}
	
	/**
	 * Deletes each bean's group id in list order, and the returned flag reflects only the last
	 * deletion. If the first group is deleted and the second is not, the result is FAILURE. An
	 * empty list also returns FAILURE. A GroupException stops the loop, and groups deleted before
	 * it stay deleted.
	 */
	public String deleteGroup(List listSelectedGroups) throws EpsonnetAppException{
		
		
		String flag = DeviceDetailsConstant.FAILURE;
		boolean isGroupDeleted = false;
		// The iterator is created before the try, so a null list throws a NullPointerException
		// that no catch below wraps.
		Iterator itr = listSelectedGroups.iterator();
		try{
			groupManager = GroupManager.getInstance();

			if(groupManager != null){
				
				while(itr.hasNext()){
					
					deviceGroupBean =(DeviceGroupBean)  itr.next();
					isGroupDeleted = groupManager.deleteGroup(deviceGroupBean.getGroupId());
					
					if(isGroupDeleted){
						flag = DeviceDetailsConstant.SUCCESS;
					}else{
						flag = DeviceDetailsConstant.FAILURE;
					}
				}
			}
		}catch(GroupException groupException){
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode ;
			throw new EpsonnetAppException(errorMsg,groupException);
		}catch(Exception exception){
			logger.error(exception.getMessage());
			throw new EpsonnetAppException("DM211",exception);
		}
		return flag;
	}
	
	/**
	 * Returns SUCCESS when updateGroup returns a group. It returns FAILURE when updateGroup
	 * returns null or GroupManager.getInstance() is null.
	 */
	public String editGroup(int grpId,String groupName,
			String createdBy, String imageUrl, String description) throws EpsonnetAppException
	{
		String flag = DeviceDetailsConstant.FAILURE;
		logger.debug("Edit Group");
		try{
			groupManager = GroupManager.getInstance();

			if(groupManager != null){
				// This local variable shadows the group field, so editGroup leaves the field
				// untouched.
				Group group = groupManager.getGroup(grpId);
				/**
				 * check for the duplicated group name
				 */				
				if(!group.getName().equalsIgnoreCase(groupName))
				{
					// The duplicate check runs only when the name changes other than in letter
					// case. Renaming "Lab" to "LAB" skips it, so the group is not reported as
					// clashing with itself.
					if(groupManager.isGroupNameExists(groupName, 
							group.getGroupType(), group.getElementType()))
					{
						EpsonnetAppException epsonnetEx = new EpsonnetAppException("DM5115");
						throw epsonnetEx;
					}
				}	
				group = groupManager.updateGroup(grpId, groupName, createdBy, imageUrl, description);
				if(group != null){
					flag = DeviceDetailsConstant.SUCCESS;
				}
			}
		}catch(GroupException groupException){
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode ;
			throw new EpsonnetAppException(errorMsg,groupException);
		}catch(EpsonnetAppException epsonnetEx){
			logger.error(epsonnetEx.getMessage());
			throw epsonnetEx;
		}
		catch(Exception exception)
	    {
			logger.error(exception.getMessage());
	    	throw new EpsonnetAppException("DM211",exception);
	    }
		return flag;
	}	  
	
	
	/**
	 * Fills the deviceGroupBean resolved through the Faces VariableResolver rather than creating a
	 * new object, so it must run inside a Faces request. Outside one,
	 * FacesContext.getCurrentInstance() is null and the call fails as DM211.
	 */
	public DeviceGroupBean groupDetails( int grpId )throws EpsonnetAppException{
		try{
			
			 logger.debug("groupDetails");
             
			 groupManager = GroupManager.getInstance();
			 if(groupManager != null)
			 {
				 group = groupManager.getGroup(grpId);
				 FacesContext facesContext = FacesContext.getCurrentInstance();			 
			     VariableResolver vr = facesContext.getApplication().getVariableResolver();
				
			     deviceGroupBean = (DeviceGroupBean)vr.resolveVariable(facesContext, "deviceGroupBean");	
				 deviceGroupBean.setGroupId(group.getId());
				 deviceGroupBean.setGroupName(group.getName());
				 deviceGroupBean.setGroupType(group.getGroupType());
				 deviceGroupBean.setElementType(group.getElementType());
		 
				
				 deviceGroupBean.setDescription(group.getDescription());
				 deviceGroupBean.setCreatedBy(group.getCreatedBy());
				 // The stored creation date string is parsed and formatted again through
				 // EpsonnetAppUtil, so the bean holds that utility's output format.
				 Date createdDated = EpsonnetAppUtil.convertStringToDate(group.getCreatedOn());
				 deviceGroupBean.setCreatedOn(EpsonnetAppUtil.convertDateToString(createdDated));
				
				 // Stores the bare icon name, without the GROUP_IMAGE_PATH prefix that getGroups
				 // adds.
				 deviceGroupBean.setImageUrl(group.getIconName());
				
				 logger.debug("deviceGroupBean   " + deviceGroupBean);
			 }
		}catch(GroupException groupException){
			logger.error(groupException.getMessage());
			int errorCode = groupException.getEpsonNetError().getErrorCode();
			String errorMsg = "DM" + errorCode ;
			throw new EpsonnetAppException(errorMsg,groupException);
		}catch(Exception exception){
			logger.error(exception.getMessage());
			throw new EpsonnetAppException("DM211",exception);
		}
		
		// When GroupManager.getInstance() is null, this returns whatever bean the field held from
		// an earlier call, which may be null.
		return deviceGroupBean;
	}

  /**
   * Builds one new DeviceGroupBean per stored group whose element type is the Device class name.
   * Because each bean is new, the list entries share no state with each other or with
   * groupDetails.
   */
  public List getGroups() throws EpsonnetAppException {
	    logger.debug("getGroups");
		
		List listGroupIds = new  ArrayList();
		List listGroupBeans = new ArrayList();
		
		try{
			groupManager = GroupManager.getInstance();
			
			try{
				// The class name built here equals DeviceDetailsConstant.ELEMENT_TYPE.
				listGroupIds = groupManager.getGroups(new Device().getClass().getName());	
			}catch(GroupException groupException){				
 				int errorCode = groupException.getEpsonNetError().getErrorCode();
				// The no-group codes are logged at info level and the method carries on with an
				// empty list; any other GroupException is raised as "DM" plus its code.
				if(errorCode == 5132 || errorCode == 5131)
				{
					logger.info("There are no device groups to be displayed");
				}else{
					logger.error(groupException.getMessage(),groupException);
					String errorMsg = "DM" + errorCode ;
					throw new EpsonnetAppException(errorMsg,groupException);
				}
			}
			
		    // After the no-group codes, listGroupIds is still the empty list created above, so the
		    // loop is skipped and an empty list is returned.
		    Iterator itr = listGroupIds.iterator();
		    while(itr.hasNext()){
		    	Group group = (Group) itr.next();
		    	DeviceGroupBean deviceGroupBean = new DeviceGroupBean();
		    	
		    	deviceGroupBean.setGroupId(group.getId());
		    	deviceGroupBean.setGroupName(group.getName());
		    	deviceGroupBean.setGroupType(group.getGroupType());
		    	deviceGroupBean.setElementType(group.getElementType());
		    	
		    	deviceGroupBean.setDescription(group.getDescription());
		    	deviceGroupBean.setCreatedBy(group.getCreatedBy());

		    	Date createdDated = EpsonnetAppUtil.convertStringToDate(group.getCreatedOn());
				deviceGroupBean.setCreatedOn(EpsonnetAppUtil.convertDateToString(createdDated));
				
				
		    	deviceGroupBean.setImageUrl(DeviceDetailsConstant.GROUP_IMAGE_PATH + group.getIconName());	
		    	listGroupBeans.add(deviceGroupBean);		    	
		    }
		    /**
			 * Even though there are no device groups to be found we 
			 * should return an empty list.
			 */
		    return listGroupBeans;
		}catch(EpsonnetAppException epsonnetEx){
			// Rethrown unchanged so the "DM" codes built above are not rewrapped as DM211.
			throw epsonnetEx;
		}catch(Exception exception)
		{
			exception.printStackTrace();
			logger.error(exception.getMessage());
			throw new EpsonnetAppException("DM211",exception);
		}
	}

	/**
	 * Reads the name straight from the singleton. If getInstance() returns null, the resulting
	 * NullPointerException is wrapped as DM211.
	 */
	public String getGroupName(int grpId) throws EpsonnetAppException {
		String groupName="";
		try{
		         groupName = GroupManager.getInstance().getGroup(grpId).getName();	
		         return groupName;  	         
		}catch(GroupException groupException){
			  logger.error(groupException.getMessage());
	          int errorCode = groupException.getEpsonNetError().getErrorCode();
	          String errorMsg = "DM" + errorCode ;
	          throw new EpsonnetAppException(errorMsg,groupException);
		}catch(Exception exception){
			logger.error(exception.getMessage());
			throw new EpsonnetAppException("DM211",exception);
		}
	}


}
