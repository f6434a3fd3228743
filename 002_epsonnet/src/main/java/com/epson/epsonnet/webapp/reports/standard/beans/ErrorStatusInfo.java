package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.reports.IReportBean;
import com.epson.epsonnet.webapp.reports.ReportUtil;

/**
 * This bean represents error status details of the devices
 */
public class ErrorStatusInfo implements IReportBean {

	private String errorTime = null;
	private String errorLevel = null;
	private String errorLocation = null;
	private String deviceStatus = null;
	private String obstacleGroup = null;
	private String groupExplanation = null;
	private String obstacleCode = null;
	private String panelMessage = null;

	/**
	 * Gets the status of the device during error.
	 * 
	 * @return
	 */
	public String getDeviceStatus() {
		// Derived on every read from the obstacle group and obstacle code, so both must be set
		// before the status is read or exported.
		return ReportUtil.getAlertInfoStatus(this.obstacleGroup, this.obstacleCode);
	}

	/**
	 * Sets the status of the device during error
	 * 
	 * @param deviceStatus
	 */
	public void setDeviceStatus(final String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	/**
	 * Gets the level of the error created i.e Warning or Error.
	 * 
	 * @return
	 */
	public String getErrorLevel() {
		// The raw level is stored as given and translated through ReportUtil on each read, so CSV
		// and PDF output get the translated value.
		return ReportUtil.getErrorLevel(this.errorLevel);
	}

	/**
	 * Sets the level of the error created i.e Warning or Error.
	 * 
	 * @param errorLevel
	 */
	public void setErrorLevel(final String errorLevel) {
		this.errorLevel = errorLevel;
	}

	/**
	 * Gets the location of the error
	 * 
	 * @return
	 */
	public String getErrorLocation() {
		// Derived on every read from the obstacle group, so setting the group changes the location
		// reported here and in every export.
		return ReportUtil.getErrorLocation(this.obstacleGroup);
	}

	/**
	 * Sets the location of the error.
	 * 
	 * @param errorLocation
	 */
	public void setErrorLocation(final String errorLocation) {
		this.errorLocation = errorLocation;
	}

	/**
	 * Gets the time stamp of the error detected
	 * 
	 * @return
	 */
	public String getErrorTime() {
		return this.errorTime;
	}

	/**
	 * Sets the time stamp of the error detected
	 * 
	 * @param errorTime
	 */
	public void setErrorTime(final String errorTime) {
		// The formatted form is what gets stored, so getErrorTime, the PDF columns and the CSV
		// date/time split all work on the report format, not the input string.
		this.errorTime = ReportUtil.getFormatedDateforReports(errorTime);
	}

	/**
	 * Gets the description of the group like ,paper jam,cover open,etc
	 * 
	 * @return
	 */
	public String getGroupExplanation() {
		return this.groupExplanation;
	}

	/**
	 * Sets the description of the group like ,paper jam,cover open,etc
	 * 
	 * @param groupExplanation
	 */
	public void setGroupExplanation(final String groupExplanation) {
		this.groupExplanation = groupExplanation;
	}

	/**
	 * Gets the code of the error detected
	 * 
	 * @return
	 */
	public String getObstacleCode() {
		return obstacleCode;
	}

	/**
	 * Sets the code of the error detected
	 * 
	 * @param obstacleCode
	 */
	public void setObstacleCode(final String obstacleCode) {
		this.obstacleCode = obstacleCode;
	}

	/**
	 * Gets the type of the error detected like paper jam ,cover open,etc
	 * 
	 * @return
	 */
	public String getObstacleGroup() {
		return this.obstacleGroup;
	}

	/**
	 * Sets the type of the error detected like paper jam ,cover open,etc
	 * 
	 * @param obstacleGroup
	 */
	public void setObstacleGroup(final String obstacleGroup) {
		this.obstacleGroup = obstacleGroup;
	}

	@Override
	public String toCSVString() {
		// One CSV row ending in a newline: the two parts of the error time, then level, location
		// and device status. The panel message and group explanation are left out.
		final StringBuffer csvData = new StringBuffer(ReportUtil.getDateAndTime(this.errorTime)[0]).append(",")
				.append(ReportUtil.getDateAndTime(this.errorTime)[1]).append(",").append(this.getErrorLevel())
				.append(",").append(this.getErrorLocation()).append(",").append(this.getDeviceStatus()).append("\n");
		return csvData.toString();
	}

	@Override
	public String[] toPDFTableString() {
		// The PDF table depends on this column order: time, level, panel message, location,
		// status, group explanation.
		final String[] pdfData = new String[6];
		pdfData[0] = this.errorTime;
		pdfData[1] = this.getErrorLevel();
		pdfData[2] = this.panelMessage;
		pdfData[3] = this.getErrorLocation();
		pdfData[4] = this.getDeviceStatus();
		pdfData[5] = this.groupExplanation;
		return pdfData;
	}

	@Override
	public String[] toPDFGraphString() {
		// Same six columns in the same order as toPDFTableString.
		final String[] pdfData = new String[6];
		pdfData[0] = this.errorTime;
		pdfData[1] = this.getErrorLevel();
		pdfData[2] = this.panelMessage;
		pdfData[3] = this.getErrorLocation();
		pdfData[4] = this.getDeviceStatus();
		pdfData[5] = this.groupExplanation;
		return pdfData;
	}

	@Override
	public String toXMLString() {
		return null;
	}

	/**
	 * Gets the message displayed on panel during error .
	 * 
	 * @return
	 */
	public String getPanelMessage() {
		return this.panelMessage;
	}

	/**
	 * Sets the message displayed on panel during error .
	 * 
	 * @param panelMessage
	 */
	public void setPanelMessage(final String panelMessage) {
		this.panelMessage = panelMessage;
	}
}
