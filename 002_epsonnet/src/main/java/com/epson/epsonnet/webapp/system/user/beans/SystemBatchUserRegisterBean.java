package com.epson.epsonnet.webapp.system.user.beans;

import java.util.List;

import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * Form state for batch user registration: the uploaded file, the add-to-group check box and three
 * id lists. The lists are raw, so their element types are decided by whoever fills them.
 */
public class SystemBatchUserRegisterBean {

	private UploadedFile upFile;

	/**
	 * Starts as true, so the add-to-group box shows checked until the form posts a value.
	 */
	private boolean addToGrpCheckStatus = true;

	private List userIds;

	private List groupUserId;

	private List registerUsersList;

	/**
	 * Returns Add to group check box status
	 * @return boolean add to group or not check option
	 */
	public boolean isAddToGrpCheckStatus() {
		return addToGrpCheckStatus;
	}

	/**
	 * Set check status of Add to Group checkBox.
	 * @param addToGrpCheckStatus
	 */
	public void setAddToGrpCheckStatus(boolean addToGrpCheckStatus) {
		this.addToGrpCheckStatus = addToGrpCheckStatus;
	}

	/**
	 * @return Returns the uploaded file.
	 */
	public UploadedFile getUpFile() {
		return upFile;
	}

	/**
	 * @param upFile The uploaded file to set.
	 */
	public void setUpFile(UploadedFile upFile) {
		this.upFile = upFile;
	}

	public List getGroupUserId() {
		return groupUserId;
	}

	public void setGroupUserId(List groupUserId) {
		this.groupUserId = groupUserId;
	}

	public List getRegisterUsersList() {
		return registerUsersList;
	}

	public void setRegisterUsersList(List registerUsersList) {
		this.registerUsersList = registerUsersList;
	}

	public List getUserIds() {
		return userIds;
	}

	public void setUserIds(List userIds) {
		this.userIds = userIds;
	}

}
