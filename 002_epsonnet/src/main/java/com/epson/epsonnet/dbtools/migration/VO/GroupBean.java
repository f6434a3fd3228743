/*
 * Holds one group's fields for migration. Every String field starts as an empty string. The
 * setters for id, name, element type, creator and description ignore null and keep the previous
 * value, and their getters turn a null field into an empty string. parentId has neither guard:
 * setParentId(null) stores null, and getParentId returns it.
 */
package com.epson.epsonnet.dbtools.migration.VO;

import com.epson.epsonnet.group.common.GroupProperties;

/**
 * <p> This is the helper class to hold the Group information
 * used during migration.
 *
 */
public class GroupBean {

	private String parentId="";
	private String groupId="";
	private String groupName="";
	/**
	 * Stays GroupProperties.DMC_SETGROUP unless setGroupType is called.
	 */
	private int groupType=GroupProperties.DMC_SETGROUP;
	private String elementType="";
	private String createdBy="";
	private String description="";

	public String getGroupId() {
		if (groupId == null)
			this.groupId = "";
		return groupId;
	}
	public String getGroupName() {
		
		if (groupName == null)
			this.groupName = "";
		return groupName;
	}
	
	public String getElementType() {
		if (elementType == null)
			this.elementType = "";
		return elementType;
	}
	public String getCreatedBy() {
		if (createdBy == null)
			this.createdBy = "";
		return createdBy;
	}
	public String getDescription() {
		if (description == null)
			this.description = "";
		return description;
	}
	public int getGroupType(){
		return groupType;
	}
	public void setGroupId(String groupId) {
		// A null argument keeps the current value instead of clearing it, so setGroupId("7")
		// followed by setGroupId(null) leaves "7".
		if (groupId == null) {
			return;
		}
		this.groupId = groupId;
	}
	public void setGroupName(String groupName) {
		if (groupName == null) {
			return;
		}
		this.groupName = groupName;
	}
	
	public void setElementType(String elementType) {
		if (elementType == null) {
			return;
		}
		this.elementType = elementType;
	}
	public void setCreatedBy(String createdBy) {
		if (createdBy == null) {
			return;
		}
		this.createdBy = createdBy;
	}
	public void setDescription(String description) {
		if (description == null) {
			return;
		}
		this.description = description;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	public void setGroupType(int groupType){
		this.groupType=groupType;
	}
}
