package com.epson.epsonnet.webapp.device.beans;

public class AlertInformationBean
{

	private String englishMessage = null;
	private String localeMessage = null;
	private String errorCode = null;
	private String groupCode = null;

	/**
	 * @return Returns the englishMessage.
	 */
	public String getEnglishMessage() {
		return englishMessage;
	}
	/**
	 * @return Returns the errorCode.
	 */
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * @return Returns the groupCode.
	 */
	public String getGroupCode() {
		return groupCode;
	}
	/**
	 * @return Returns the localeMessage.
	 */
	public String getLocaleMessage() {
		return localeMessage;
	}
	/**
	 * @param englishMessage The englishMessage to set.
	 */
	public void setEnglishMessage(String englishMessage) {
		this.englishMessage = englishMessage;
	}
	/**
	 * @param errorCode The errorCode to set.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * @param groupCode The groupCode to set.
	 */
	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}
	/**
	 * @param localeMessage The localeMessage to set.
	 */
	public void setLocaleMessage(String localeMessage) {
		this.localeMessage = localeMessage;
	}
}
