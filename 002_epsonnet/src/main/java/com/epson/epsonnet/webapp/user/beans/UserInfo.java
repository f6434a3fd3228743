package com.epson.epsonnet.webapp.user.beans;

import java.util.List;

/**
 * Session bean ("userInfo") holding the user chosen for the user details screen, the group it
 * was chosen from and the page to return to, so that later requests without a userId parameter
 * show the same user.
 */
public class UserInfo {
	private String userId;
	private String userName;
	private int groupId;
	private String groupName;
	private List groupList;
	private String fromPage;

	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return Returns the groupId; -1 stands for all groups.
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
	 * @return Returns the groups of the user.
	 */
	public List getGroupList() {
		return groupList;
	}

	/**
	 * @param groupList The groupList to set.
	 */
	public void setGroupList(List groupList) {
		this.groupList = groupList;
	}

	/**
	 * @return Returns the page the user details were opened from.
	 */
	public String getFromPage() {
		return fromPage;
	}

	/**
	 * @param fromPage The fromPage to set.
	 */
	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}
}
