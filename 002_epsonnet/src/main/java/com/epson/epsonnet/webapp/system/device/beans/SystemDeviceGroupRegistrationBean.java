/*
 * Holds the form state for registering devices into a group: an uploaded file, a flag for adding
 * to a group, and three untyped lists. Every field is exposed through plain getters and setters
 * with no checks, so each value stays null, or false for the flag, until a caller sets it.
 */
package com.epson.epsonnet.webapp.system.device.beans;

import java.util.List;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class SystemDeviceGroupRegistrationBean {
	
	public UploadedFile getUpFile() {
		return upFile;
	}
	public void setUpFile(UploadedFile upFile) {
		this.upFile = upFile;
	}
	
	public boolean isAddToGroup() {
		return addToGroup;
	}
	public void setAddToGroup(boolean addToGroup) {
		this.addToGroup = addToGroup;
	}
	public List getDeviceIds() {
		return deviceIds;
	}
	public void setDeviceIds(List deviceIds) {
		this.deviceIds = deviceIds;
	}
	public List getGroupDeviceId() {
		return groupDeviceId;
	}
	public void setGroupDeviceId(List groupDeviceId) {
		this.groupDeviceId = groupDeviceId;
	}
	public List getRegisterDevicesList() {
		return registerDevicesList;
	}
	public void setRegisterDevicesList(List registerDevicesList) {
		this.registerDevicesList = registerDevicesList;
	}
	private   boolean addToGroup;
	private   UploadedFile upFile;
	private   List deviceIds;
	private   List groupDeviceId;
	private   List registerDevicesList;

}
