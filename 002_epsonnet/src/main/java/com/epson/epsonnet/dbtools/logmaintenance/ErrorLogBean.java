/*
 * Holds one row of the error log, filled through setters or parsed from one CSV line by the String
 * constructor. The line must carry two double-quoted columns, the group description and the error
 * contents, so splitting on quotes gives five pieces. The unquoted pieces are then split on commas
 * and mapped by position. Tabs inside the quoted columns are turned back into double quotes, and
 * any failure becomes a LogMaintenanceException with code 9511.
 */
package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;

import java.sql.Timestamp;

public class ErrorLogBean {

	private int fK_DEVICE_ID;
	/**
	 * The three Timestamp fields stay null when their CSV column is empty, while the string fields
	 * start as empty strings.
	 */
	private Timestamp record_Date;
	private Timestamp release_Detection_Date;
	private String error_level = "";
	private String code = "";
	private String error_group = "";
	private String group_index = "";
	private String group_description = "";
	private String severity_level = "";
	private String training_level = "";
	private String location = "";
	private String error_contents = "";
	private Timestamp generating_time;
	private String alert_index = "";
	
	
	
	public String getAlert_index() {
		return alert_index;
	}

	public String getCode() {
		return code;
	}
	
	public int getFK_DEVICE_ID() {
		return fK_DEVICE_ID;
	}

	public String getError_contents() {
		return error_contents;
	}

	public String getError_group() {
		return error_group;
	}

	public String getError_level() {
		return error_level;
	}

	public Timestamp getGenerating_time() {
		return generating_time;
	}

	public String getGroup_description() {
		return group_description;
	}

	public String getGroup_index() {
		return group_index;
	}

	public String getLocation() {
		return location;
	}

	public Timestamp getRecord_Date() {
		return record_Date;
	}

	public Timestamp getRelease_Detection_Date() {
		return release_Detection_Date;
	}

	public String getSeverity_level() {
		return severity_level;
	}

	public String getTraining_level() {
		return training_level;
	}

	public void setAlert_index(String alert_index) {
		this.alert_index = alert_index;
	}


	public void setCode(String code) {
		this.code = code;
	}
	
	public void setFK_DEVICE_ID(int device_id) {
		fK_DEVICE_ID = device_id;
	}

	public void setError_contents(String error_contents) {
		this.error_contents = error_contents;
	}

	public void setError_group(String error_group) {
		this.error_group = error_group;
	}

	public void setError_level(String error_level) {
		this.error_level = error_level;
	}

	public void setGenerating_time(Timestamp generating_time) {
		this.generating_time = generating_time;
	}

	public void setGroup_description(String group_description) {
		this.group_description = group_description;
	}

	public void setGroup_index(String group_index) {
		this.group_index = group_index;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setRecord_Date(Timestamp record_Date) {
		this.record_Date = record_Date;
	}

	public void setRelease_Detection_Date(Timestamp release_Detection_Date) {
		this.release_Detection_Date = release_Detection_Date;
	}

	public void setSeverity_level(String severity_level) {
		this.severity_level = severity_level;
	}

	public void setTraining_level(String training_level) {
		this.training_level = training_level;
	}
	
       
        /*Default constructor*/
        public ErrorLogBean(){
        }
	public ErrorLogBean(String line) throws LogMaintenanceException{
	try{	
        /**
		 * We get one line from error log CSV file as a parameter;
		 * the group description and the error contents are enclosed in double quotes
		 */
        	
	String quoteProperties [] =  line.split("\"", -1);
	if(quoteProperties[1] !=null){
		this.group_description = (quoteProperties[1]).replace('\t','"');
	}
	if(quoteProperties[3] !=null){
		this.error_contents = (quoteProperties[3]).replace('\t','"');
	}
        // Each piece between or after the quotes begins with a comma, so its index 0 is empty. In
        // the example, severity is S at index 1 of the middle piece; in the last piece, generating
        // time is empty and stays null, and alert index is A9.
        String preQuoteCommaProperties[] = quoteProperties[0].split(",", -1);
        String postQuotePropertiesOne[] = quoteProperties[2].split(",",-1);
    	String postQuotePropertiesTwo[] = quoteProperties[4].split(",",-1);
	// A non-numeric device id throws NumberFormatException, which is reported as 9511.
	this.fK_DEVICE_ID = Integer.valueOf(preQuoteCommaProperties[0]);
	if(preQuoteCommaProperties[1] != null && preQuoteCommaProperties[1].length() !=0) {
		// Timestamp.valueOf accepts only JDBC escape format; any other text throws and is reported
		// as 9511.
		this.record_Date = Timestamp.valueOf(preQuoteCommaProperties[1]);
	}
	if(preQuoteCommaProperties[2] != null && preQuoteCommaProperties[2].length() !=0) {
		this.release_Detection_Date = Timestamp.valueOf(preQuoteCommaProperties[2]);
	}
	this.error_level = preQuoteCommaProperties[3];
	this.code = preQuoteCommaProperties[4];
	this.error_group = preQuoteCommaProperties[5];
	this.group_index = preQuoteCommaProperties[6];
	this.severity_level = postQuotePropertiesOne[1];
	this.training_level = postQuotePropertiesOne[2];
	this.location = postQuotePropertiesOne[3];
	if(postQuotePropertiesTwo[1] != null && postQuotePropertiesTwo[1].length() !=0) {
		this.generating_time = Timestamp.valueOf(postQuotePropertiesTwo[1]);
	}
	this.alert_index = postQuotePropertiesTwo[2];

	}catch(Exception e){
		throw new LogMaintenanceException(
						new EpsonNetError(
							9511,
								null));
}
	}
}
