package com.epson.epsonnet.webapp.user.beans;

/**
 * Bean holding the details of one user group. As the session bean "groupBean" it holds the group
 * currently chosen in the user management screens; a group id of -1 (or 0 before any choice)
 * stands for all users.
 */
public class GroupBean {
	private int groupId;
	private String groupName;
	private String description;
	private String createdBy;
	private String createdOn;
	private String groupIcon;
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
	 * @return Returns the id of the user who created the group.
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
	 * @return Returns the creation date, formatted for display.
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
	 * @return Returns the name of the group's icon.
	 */
	public String getGroupIcon() {
		return groupIcon;
	}

	/**
	 * @param groupIcon The groupIcon to set.
	 */
	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	/**
	 * @return Returns true if the group is ticked on the screen.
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
