package com.epson.epsonnet.webapp.system.device.beans;

/**
 * One device group row of the system device group list.
 */
public class SystemDeviceGroupBean {
	/** Group id */
	private int groupId;
	/** Group name */
	private String groupName;
	/** Group type */
	private int groupType;
	/** Group description */
	private String description;
	/** User who created the group */
	private String createdBy;
	/** Creation date as display text */
	private String createdOn;
	/** Group icon */
	private String imageUrl;
	/** Whether the row is checked */
	private boolean selected;

	/**
	 * @return Returns the groupId.
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId The groupId to set.
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return Returns the groupName.
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName The groupName to set.
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return Returns the groupType.
	 */
	public int getGroupType() {
		return groupType;
	}

	/**
	 * @param groupType The groupType to set.
	 */
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the createdBy.
	 */
	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy The createdBy to set.
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @return Returns the createdOn.
	 */
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * @param createdOn The createdOn to set.
	 */
	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	/**
	 * @return Returns the imageUrl.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl The imageUrl to set.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return Returns the selected.
	 */
	public boolean getSelected() {
		return selected;
	}

	/**
	 * @param selected The selected to set.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
