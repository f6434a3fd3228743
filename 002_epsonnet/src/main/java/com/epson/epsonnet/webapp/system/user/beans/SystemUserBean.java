package com.epson.epsonnet.webapp.system.user.beans;

/**
 * Form bean of the user registration screen of the system administrator.
 */
public class SystemUserBean {

	// holds the userID, given by the system administrator
	private String userId;

	// holds the password; empty for no password
	private String password;

	// holds the name of the user
	private String name;

	// holds the nick name
	private String nickName;

	// holds the mail address
	private String mailAddress;

	// holds the telephone number
	private String telNo;

	// holds the code
	private String code;

	// holds the designation
	private String designation;

	// holds the description
	private String description;

	// holds the role of the user
	private int roleId;

	// true if the new user is to be added to groups next
	private boolean addToGroupSelected;

	/**
	 * <p>Description : Getter for user id
	 * </p>
	 *
	 * @return
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * <p>Description : Setter for user id
	 * </p>
	 *
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * <p>Description : Getter for password
	 * </p>
	 *
	 * @return
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * <p>Description : Setter for password
	 * </p>
	 *
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * <p>Description : Getter for name
	 * </p>
	 *
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * <p>Description : Setter for name
	 * </p>
	 *
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * <p>Description : Getter for nick name
	 * </p>
	 *
	 * @return
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * <p>Description : Setter for nick name
	 * </p>
	 *
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * <p>Description : Getter for mail address
	 * </p>
	 *
	 * @return
	 */
	public String getMailAddress() {
		return mailAddress;
	}

	/**
	 * <p>Description : Setter for mail address
	 * </p>
	 *
	 * @param mailAddress the mailAddress to set
	 */
	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	/**
	 * <p>Description : Getter for telephone number
	 * </p>
	 *
	 * @return
	 */
	public String getTelNo() {
		return telNo;
	}

	/**
	 * <p>Description : Setter for telephone number
	 * </p>
	 *
	 * @param telNo the telNo to set
	 */
	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	/**
	 * <p>Description : Getter for code
	 * </p>
	 *
	 * @return
	 */
	public String getCode() {
		return code;
	}

	/**
	 * <p>Description : Setter for code
	 * </p>
	 *
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * <p>Description : Getter for designation
	 * </p>
	 *
	 * @return
	 */
	public String getDesignation() {
		return designation;
	}

	/**
	 * <p>Description : Setter for designation
	 * </p>
	 *
	 * @param designation the designation to set
	 */
	public void setDesignation(String designation) {
		this.designation = designation;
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
	 * <p>Description : Getter for role id
	 * </p>
	 *
	 * @return
	 */
	public int getRoleId() {
		return roleId;
	}

	/**
	 * <p>Description : Setter for role id
	 * </p>
	 *
	 * @param roleId the roleId to set
	 */
	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	/**
	 * <p>Description : Getter for add to group selected
	 * </p>
	 *
	 * @return
	 */
	public boolean isAddToGroupSelected() {
		return addToGroupSelected;
	}

	/**
	 * <p>Description : Setter for add to group selected
	 * </p>
	 *
	 * @param addToGroupSelected the addToGroupSelected to set
	 */
	public void setAddToGroupSelected(boolean addToGroupSelected) {
		this.addToGroupSelected = addToGroupSelected;
	}
}
