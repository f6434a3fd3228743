package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.webapp.device.manager.DeviceGroupManager;

import org.apache.log4j.Logger;

public class DeviceGroupBean {

    private static final Logger logger = Logger.getLogger(DeviceGroupBean.class);

    /**
     * This field indicates the groupId.
     */
    private int groupId;

    private int groupType;

    /**
     * This field indicates the group name.
     */
    private String groupName;

    /**
     * This field indicates the description about the group.
     */
    private String description;

    /**
     * This field indicates the element type of the group.
     */
    private String elementType;

    /**
     * The field that indicates the creator of this group.
     */
    private String createdBy;

    /**
     * This field indicates the group creation date
     */
    private String createdOn;

    /**
     * This field indicates the group image url
     */
    private String imageUrl;

    /**
     * The field that indicates the selected check box value
     */
    private boolean selected;
    
    /**
     * Group id used by getGroupDetails. Only a value above 0 triggers a lookup.
     */
    private int selectGroup;

    /**
     * 
     * @return Value returns the selectGroup.
     */
    public int getSelectGroup() {
        return selectGroup;
    }

/**
 * 
 * @param selectGroup The selectGroup to set.
 */
    public void setSelectGroup(int selectGroup) {
        this.selectGroup = selectGroup;

    }
/**
 * method is used to check whether the group is selected or not
 * @return The value selected to get.
 */
    public boolean isSelected() {
        return selected;
    }

    /**
     * method is used to set whether the group is selected or not.
     * param value
     *            The value isSelected to set.
     */
    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * returns group id .
     * 
     * @return int returns group id.
     * 
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * set group id .
     * 
     * @param groupId
     *            set the Group id.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Thie method returns the sting value of the userName
     * 
     * @return Returns the createdBy.
     */
    public String getCreatedBy() {
        // A null creator is shown as "". Because copyBean reads through this getter, a copied bean
        // never holds null here.
        if(this.createdBy == null) {
            return "";
        }
        return createdBy;
    }

    /**
     * Thie method sets the user name.
     * 
     * @param createdBy
     *            The createdBy to set.
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Thie method returns the createdOn.
     * 
     * @return Returns the createdOn.
     */
    public String getCreatedOn() {
        // A null creation date is shown as "", and copyBean carries that "" into the target bean.
        if(this.createdOn == null) {
            return "";
        }
        return createdOn;
    }

    /**
     * set created on.
     * 
     * @param createdOn
     *            The createdOn to set.
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * returns description .
     * 
     * @return String description .
     */
    public String getDescription() {
        return description;
    }

    /**
     * set description .
     * 
     * @param description
     *            set the description .
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * returns group name.
     * 
     * @return String group name.
     */
    public String getGroupName() {
        // A null group name is shown as "". copyBean stores "" in the target in that case.
        if(this.groupName == null) {
            return "";
        }
        return groupName;
    }

    /**
     * set group name.
     * @param groupName
     *            set the group name.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * returns group type.
     * 
     * @return int group type.
     */
    public int getGroupType() {
        // This always returns 1 and overwrites any value set through setGroupType. copyBean
        // therefore always gives the target a group type of 1.
        groupType = 1;

        return groupType;
    }

    /**
     * set group type.
     * 
     * @param groupType
     *            set the group type.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * returns element type.
     * 
     * @return String the element type.
     */
    
    public String getElementType() {
        // This always returns the Device class name and overwrites any value set through
        // setElementType, matching the element type used in DeviceBean.groupNameList.
        elementType = "com.epson.epsonnet.device.management.Device";
        return elementType;
    }

    /**
     * set element type.
     * 
     * @param elementType
     *            set the element type.
     */
    public void setElementType(String elementType) {
        this.elementType = elementType;
    }
    /**
     * get image url.
     * @return the image url of the group.
     */
    public String getImageUrl() {
        // With no image URL set, "g_01.gif" is used as the group image, and copyBean stores that
        // default in the target.
        if(this.imageUrl == null) {
            return "g_01.gif";
        }
        return imageUrl;
    }
    
    /**
     * @param imageUrl
     *            set the image url to group.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
   
    /**
     * Method to get group details of the selected group.
     */
    private void getGroupDetails() {
        try {

            DeviceGroupManager deviceGroupManager = null;

            int grpId = getSelectGroup();
            if (grpId > 0) {
                deviceGroupManager = new DeviceGroupManager();
                if (deviceGroupManager != null) {
                    DeviceGroupBean temp = deviceGroupManager
                            .groupDetails(grpId);
                    // If groupDetails returns null, copyBean throws on its first line before
                    // copying anything, so this bean stays unchanged.
                    copyBean(temp, this);
                }
            }
        } catch (Exception e) {
            logger.debug(e.getMessage());
        }
    }

    /**
     * @param sourceBean
     * @param destBean
     */
    public  void copyBean(DeviceGroupBean sourceBean, DeviceGroupBean destBean) {

        destBean.setCreatedBy(sourceBean.getCreatedBy());
        destBean.setCreatedOn(sourceBean.getCreatedOn());
        destBean.setDescription(sourceBean.getDescription());
        destBean.setElementType(sourceBean.getElementType());
        destBean.setGroupId(sourceBean.getGroupId());
        destBean.setGroupName(sourceBean.getGroupName());
        destBean.setGroupType(sourceBean.getGroupType());
        destBean.setImageUrl(sourceBean.getImageUrl());
    }

}
