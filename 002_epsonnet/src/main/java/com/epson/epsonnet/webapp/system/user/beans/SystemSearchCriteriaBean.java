package com.epson.epsonnet.webapp.system.user.beans;

import com.epson.epsonnet.webapp.system.SystemConfigLoader;

/**
 * SearchCriteria Bean for searching users.
 */
public class SystemSearchCriteriaBean {

	/** Class variables * */

	// holds the name of the user, given by the system administrator
	private String name;

	// holds the userID, given by the system administrator
	private String userId;

	// holds the nick name, given by the system administrator
	private String nickName;

	// holds the mail address, given by the system administrator
	private String mailAddress;

	// combo box search criteria
	private String searchCheck = "0";

	// holds the Id of the group that is currently selected.
	private int selectedGroupId = -1;
	
	//max length
	private int maxLength = Integer.parseInt(SystemConfigLoader.getScreenLabelData("maxLength").trim());
	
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
	 * <p>Description : Getter Name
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
	 * <p>Description : Getter for nic name 	 
	 * </p>
	 *
	 * @return
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * <p>Description :  Setter for nic name
	 * </p>
	 *
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * <p>Description :  Getter for search check 	 
	 * </p>
	 *
	 * @return
	 */
	public String getSearchCheck() {
		// Starts as "0" and is copied unchanged into SearchCriteriaBean on every search, sort and
		// refresh.
		return searchCheck;
	}

	/**
	 * <p>Description : Setter for search check
	 * </p>
	 *
	 * @param searchCheck the searchCheck to set
	 */
	public void setSearchCheck(String searchCheck) {
		this.searchCheck = searchCheck;
	}

	/**
	 * <p>Description : Getter for user id
	 * </p>
	 *
	 * @return
	 */
	public String getUserId() {
		// All text criteria are copied as they are, null included, into SearchCriteriaBean before
		// each search.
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
	 * <p>Description : getter for selected group id 
	 * </p>
	 *
	 * @return
	 */
	public int getSelectedGroupId() {
		// Stays -1 until the form sets it, and the search beans pass this value straight to
		// SystemUserManager.
		return this.selectedGroupId;
	}

	/**
	 * <p>Description : Setter for selected group id
	 * </p>
	 *
	 * @param selectedGroupId
	 */
	public void setSelectedGroupId(int selectedGroupId) {
		this.selectedGroupId = selectedGroupId;
	}
	/**
	 * <p>Description : Getter for max length 	 
	 * </p>
	 *
	 * @return
	 */
	public int getMaxLength() {
		// Set once when the bean is built, from the trimmed "maxLength" screen label. A
		// non-numeric label makes Integer.parseInt throw NumberFormatException, so the bean cannot
		// be created.
		return maxLength;
	}
	/**
	 * <p>Description : Setter for max length 	 
	 * </p>
	 *
	 * @param maxLength
	 */
	public void setMaxLength(int maxLength) {
		// Overrides the configured value for this instance only.
		this.maxLength = maxLength;
	}
}
