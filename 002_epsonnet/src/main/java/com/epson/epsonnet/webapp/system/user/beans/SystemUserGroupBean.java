package com.epson.epsonnet.webapp.system.user.beans;

/**
 * One user group row of the group list on the system user screens.
 */
public class SystemUserGroupBean {

	// holds the id of the group
	private int groupId;

	// holds the name of the group
	private String groupName;

	// holds the type of the group
	private int groupType;

	// holds the description of the group
	private String description;

	// holds the id of the user who created the group
	private String createdBy;

	// holds the creation date, formatted for display
	private String createdOn;

	// holds the icon of the group
	private String imageUrl;

	// true if the group is ticked on the screen
	private boolean selected;

	/**
	 * <p>Description : Getter for group id
	 * </p>
	 *
	 * @return
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * <p>Description : Setter for group id
	 * </p>
	 *
	 * @param groupId the groupId to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * <p>Description : Getter for group name
	 * </p>
	 *
	 * @return
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * <p>Description : Setter for group name
	 * </p>
	 *
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * <p>Description : Getter for group type
	 * </p>
	 *
	 * @return
	 */
	public int getGroupType() {
		return groupType;
	}

	/**
	 * <p>Description : Setter for group type
	 * </p>
	 *
	 * @param groupType the groupType to set
	 */
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	/**
	 * <p>Description : Getter for description
	 * </p>
	 *
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <p>Description : Setter for description
	 * </p>
	 *
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * <p>Description : Getter for created by
	 * </p>
	 *
	 * @return
	 */
	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * <p>Description : Setter for created by
	 * </p>
	 *
	 * @param createdBy the createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * <p>Description : Getter for created on
	 * </p>
	 *
	 * @return
	 */
	public String getCreatedOn() {
		return createdOn;
	}

	/**
	 * <p>Description : Setter for created on
	 * </p>
	 *
	 * @param createdOn the createdOn to set
	 */
	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	/**
	 * <p>Description : Getter for image url
	 * </p>
	 *
	 * @return
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * <p>Description : Setter for image url
	 * </p>
	 *
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * <p>Description : Getter for selected
	 * </p>
	 *
	 * @return
	 */
	public boolean getSelected() {
		return selected;
	}

	/**
	 * <p>Description : Setter for selected
	 * </p>
	 *
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
