package com.epson.epsonnet.webapp.support.beans;

/**
 * One row of the support page: a link (also the row of the links table), or an administrator
 * with the mail link and the separator shown before it.
 */
public class SupportLinkBean {
	/** Link id */
	private int linkId;
	/** Link name */
	private String linkName;
	/** Link URL */
	private String linkURL;
	/** Whether the link is checked for deletion */
	private boolean selected;
	/** Administrator id and name as shown */
	private String adminInfo;
	/** mailto: link of the administrator */
	private String email;
	/** Separator shown before the administrator, empty for the first */
	private String fieldSeperator;

	/**
	 * @return Returns the linkId.
	 */
	public int getLinkId() {
		return linkId;
	}

	/**
	 * @param linkId The linkId to set.
	 */
	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}

	/**
	 * @return Returns the linkName.
	 */
	public String getLinkName() {
		return linkName;
	}

	/**
	 * @param linkName The linkName to set.
	 */
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	/**
	 * @return Returns the linkURL.
	 */
	public String getLinkURL() {
		return linkURL;
	}

	/**
	 * @param linkURL The linkURL to set.
	 */
	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}

	/**
	 * @return Returns the selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected The selected to set.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return Returns the adminInfo.
	 */
	public String getAdminInfo() {
		return adminInfo;
	}

	/**
	 * @param adminInfo The adminInfo to set.
	 */
	public void setAdminInfo(String adminInfo) {
		this.adminInfo = adminInfo;
	}

	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email The email to set.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return Returns the fieldSeperator.
	 */
	public String getFieldSeperator() {
		return fieldSeperator;
	}

	/**
	 * @param fieldSeperator The fieldSeperator to set.
	 */
	public void setFieldSeperator(String fieldSeperator) {
		this.fieldSeperator = fieldSeperator;
	}
}
