package com.epson.epsonnet.webapp.user.beans;

/**
 * Bean holding the details of one user as shown and edited in the user management screens, and
 * one row of the user lists. The String fields are public because the user list reads its
 * columns by field name (see UserListInfoBean.get and UserManagementConstants.USER_LIST_COLUMNS).
 */
public class UserBean {
	/** Holds the user id. */
	public String userId;

	/** Holds the user name. */
	public String name;

	/** Holds the nick name. */
	public String nickName;

	/** Holds the mail address. */
	public String mailAddress;

	/** Holds the code (user item 1). */
	public String fieldOne;

	/** Holds the designation (user item 2). */
	public String fieldTwo;

	/** Holds the description (user item 3). */
	public String fieldThree;

	/** Holds the phone number (user item 4). */
	public String fieldFour;

	/** Holds the names of the groups the user belongs to. */
	public String affiliatedGroup;

	/** Holds the description of the role. */
	public String roleName;

	/** Holds the role id. */
	private int roleId;

	/** True if the user is ticked in a list. */
	private boolean selected;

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
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the nickName.
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @param nickName The nickName to set.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @return Returns the mailAddress.
	 */
	public String getMailAddress() {
		return mailAddress;
	}

	/**
	 * @param mailAddress The mailAddress to set.
	 */
	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	/**
	 * @return Returns the fieldOne.
	 */
	public String getFieldOne() {
		return fieldOne;
	}

	/**
	 * @param fieldOne The fieldOne to set.
	 */
	public void setFieldOne(String fieldOne) {
		this.fieldOne = fieldOne;
	}

	/**
	 * @return Returns the fieldTwo.
	 */
	public String getFieldTwo() {
		return fieldTwo;
	}

	/**
	 * @param fieldTwo The fieldTwo to set.
	 */
	public void setFieldTwo(String fieldTwo) {
		this.fieldTwo = fieldTwo;
	}

	/**
	 * @return Returns the fieldThree.
	 */
	public String getFieldThree() {
		return fieldThree;
	}

	/**
	 * @param fieldThree The fieldThree to set.
	 */
	public void setFieldThree(String fieldThree) {
		this.fieldThree = fieldThree;
	}

	/**
	 * @return Returns the fieldFour.
	 */
	public String getFieldFour() {
		return fieldFour;
	}

	/**
	 * @param fieldFour The fieldFour to set.
	 */
	public void setFieldFour(String fieldFour) {
		this.fieldFour = fieldFour;
	}

	/**
	 * @return Returns the roleId.
	 */
	public int getRoleId() {
		return roleId;
	}

	/**
	 * @param roleId The roleId to set.
	 */
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	/**
	 * @return Returns the roleName.
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * @param roleName The roleName to set.
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * @return Returns the affiliatedGroup.
	 */
	public String getAffiliatedGroup() {
		return affiliatedGroup;
	}

	/**
	 * @param affiliatedGroup The affiliatedGroup to set.
	 */
	public void setAffiliatedGroup(String affiliatedGroup) {
		this.affiliatedGroup = affiliatedGroup;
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
