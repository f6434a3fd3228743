package com.epson.epsonnet.dbtools.migration.VO;

/**
 * This class contains data which has been used for
 * migrating Periodic output - Output File Settings data
 * 
 *
 */
public class PeriodicProcessingBean {
	
	/**
	 * Every field is a string that starts null and is stored without validation.
	 */
	private String fileType;
	private String jobId;
	/**
	 * The start date is split into separate day, month and year strings that are never checked
	 * against each other. For example, day 31 with month 2 is stored as given.
	 */
	private String outputInterval_StartDate;
	private String outputInterval_StartMonth;
	private String outputInterval_StartYear;
	private String attachFile	;
	private String autoCreateOutputFile;
	/**
	 * Addresses are stored exactly as given, with no parsing, splitting or format check.
	 */
	private String ccAddress;
	private String fileDeletion;
	private String output_Method;
	/**
	 * Format and file type are independent strings, and nothing here keeps them consistent.
	 */
	private String outputFile_Format;
	private String subject;
	private String toAddress;
	/**
	 * This field and outputFile_Folder have configured defaults in MigrationConstants, but this
	 * bean does not apply them, so the caller must.
	 */
	private String transmissionStatus;
	private String outputFile_Folder;
	
	
	
	/**  
	 * @return Returns the attachFile.
	 */
	public String getAttachFile() {
		return attachFile;
	}
	/**
	 * @param attachFile The attachFile to set.
	 */
	public void setAttachFile(String attachFile) {
		this.attachFile = attachFile;
	}  
	/**
	 * @return Returns the autoCreateOutputFile.
	 */
	public String getAutoCreateOutputFile() {
		return autoCreateOutputFile;
	}
	/**
	 * @param autoCreateOutputFile The autoCreateOutputFile to set.
	 */
	public void setAutoCreateOutputFile(String autoCreateOutputFile) {
		this.autoCreateOutputFile = autoCreateOutputFile;
	}
	/**
	 * @return Returns the ccAddress.
	 */
	public String getCcAddress() {
		return ccAddress;
	}
	/**
	 * @param ccAddress The ccAddress to set.
	 */
	public void setCcAddress(String ccAddress) {
		this.ccAddress = ccAddress;
	}
	/**
	 * @return Returns the fileDeletion.
	 */
	public String getFileDeletion() {
		return fileDeletion;
	}
	/**
	 * @param fileDeletion The fileDeletion to set.
	 */
	public void setFileDeletion(String fileDeletion) {
		this.fileDeletion = fileDeletion;
	}
	/**
	 * @return Returns the output_Method.
	 */
	public String getOutput_Method() {
		return output_Method;
	}
	/**
	 * @param output_Method The output_Method to set.
	 */
	public void setOutput_Method(String output_Method) {
		this.output_Method = output_Method;
	}
	/**
	 * @return Returns the outputFile_Format.
	 */
	public String getOutputFile_Format() {
		return outputFile_Format;
	}
	/**
	 * @param outputFile_Format The outputFile_Format to set.
	 */
	public void setOutputFile_Format(String outputFile_Format) {
		this.outputFile_Format = outputFile_Format;
	}
	/**
	 * @return Returns the subject.
	 */
	public String getSubject() {
		return subject;
	}
	/**
	 * @param subject The subject to set.
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}
	/**
	 * @return Returns the toAddress.
	 */
	public String getToAddress() {
		return toAddress;
	}
	/**
	 * @param toAddress The toAddress to set.
	 */
	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}  
	/**
	 * @return Returns the fileType.
	 */
	public String getFileType() {
		return fileType;
	}
	/**
	 * @param fileType The fileType to set.
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	/**
	 * @return Returns the jobId.
	 */
	public String getJobId() {
		return jobId;
	}
	/**
	 * @param jobId The jobId to set.
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	/**
	 * @return Returns the outputInterval_StartDate.
	 */
	public String getOutputInterval_StartDate() {
		return outputInterval_StartDate;
	}
	/**
	 * @param outputInterval_StartDate The outputInterval_StartDate to set.
	 */
	public void setOutputInterval_StartDate(String outputInterval_StartDate) {
		this.outputInterval_StartDate = outputInterval_StartDate;
	}
	/**
	 * @return Returns the outputInterval_StartMonth.
	 */
	public String getOutputInterval_StartMonth() {
		return outputInterval_StartMonth;
	}
	/**
	 * @param outputInterval_StartMonth The outputInterval_StartMonth to set.
	 */
	public void setOutputInterval_StartMonth(String outputInterval_StartMonth) {
		this.outputInterval_StartMonth = outputInterval_StartMonth;
	}
	/**
	 * @return Returns the outputInterval_StartYear.
	 */
	public String getOutputInterval_StartYear() {
		return outputInterval_StartYear;
	}
	/**
	 * @param outputInterval_StartYear The outputInterval_StartYear to set.
	 */
	public void setOutputInterval_StartYear(String outputInterval_StartYear) {
		this.outputInterval_StartYear = outputInterval_StartYear;
	}
	/**
	 * @return Returns the transmissionStatus.
	 */
	public String getTransmissionStatus() {
		return transmissionStatus;
	}
	/**
	 * @param transmissionStatus The transmissionStatus to set.
	 */
	public void setTransmissionStatus(String transmissionStatus) {
		this.transmissionStatus = transmissionStatus;
	}
	/**
	 * @return Returns the outputFile_Folder.
	 */
	public String getOutputFile_Folder() {
		return outputFile_Folder;
	}
	/**
	 * @param outputFile_Folder The outputFile_Folder to set.
	 */
	public void setOutputFile_Folder(String outputFile_Folder) {
		this.outputFile_Folder = outputFile_Folder;
	}
		
}
