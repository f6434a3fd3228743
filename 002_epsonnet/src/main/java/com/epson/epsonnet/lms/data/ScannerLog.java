/*
 * Holds one scanner job log record as a plain mutable bean: 36 private fields, a no-argument
 * constructor, a constructor that fills every field, and one getter and one setter per field. No
 * method validates or converts anything. Each setter stores its argument and each getter returns
 * the stored value, so whatever a caller supplies, including null strings or dates, is kept
 * exactly as given.
 */
package com.epson.epsonnet.lms.data;

import java.util.Date;

/**
 * Defines no equals, hashCode or toString, so two records holding identical values are still
 * distinct objects, and logging one shows only the default identity text.
 */
public class ScannerLog {
   
	private int id;
	private String formName;
	private int formVer;
	private int type;
	private String sender;
	/**
	 * The job start is split between this Date and the int sTime. Nothing here combines them or
	 * checks that they agree, so a caller that changes one must keep the other in step.
	 */
	private Date sDate;
	private int sTime;
	/**
	 * The job end is split the same way, between eDate and eTime, and is likewise never combined
	 * or compared with the start.
	 */
	private Date eDate;
	private int eTime;
	/**
	 * The job identifier is a double rather than an int or String. It is passed through unchanged,
	 * with no rounding or formatting.
	 */
	private double jobID;
	private String compID;
	private String name;
	private String ip;
	private String macAddr;
	private String modelName;
	private String serial;
	private String accountName;
	private String userName;
	private int pages;
	private int color;
	private int res;
	/**
	 * The data size is spread over two int fields. This class never joins them, so any code
	 * needing a single size value must combine dataSizeUpper and dataSizeLower itself.
	 */
	private int dataSizeUpper;
	private int dataSizeLower;
	private String paperSize;
	/**
	 * paperSize and the two int dimensions are independent fields. Setting one never updates the
	 * others, so they can disagree.
	 */
	private int paperSizeV;
	private int paperSizeH;
	private int files;
	private String fileName;
	private String fileType;
	private int conNums;
	private String mail;
	private String addName;
	private String address;
	private String title;
	private int code;
	private String result;
	
	/**
	 * Leaves every int at 0, jobID at 0.0, and every String and Date null until setters are
	 * called.
	 */
	public ScannerLog(){}
	
	/**
	 * Takes all 36 values by position, in the order the fields are declared. Long runs of
	 * same-typed neighbours, such as pages_, color_, res_, dataSizeUpper_ and dataSizeLower_, mean
	 * a swapped argument still compiles.
	 */
	public ScannerLog(int id_, String formName_, int formVer_, int type_, String sender_, Date sDate_, int sTime_,
			Date eDate_, int eTime_, double jobID_, String compID_, String name_, String ip_, String macAddr_,
			String modelName_, String serial_, String accountName_, String userName_, int pages_, int color_, int res_,
			int dataSizeUpper_, int dataSizeLower_, String paperSize_, int paperSizeV_, int paperSizeH_, int files_,
			String fileName_, String fileType_, int conNums_, String mail_, String addName_, String address_, String title_,
			int code_, String result_) {
		id = id_;
		formName = formName_;
		formVer = formVer_;
		type = type_;
		sender = sender_;
		// The Date reference is stored, not copied. Later changes to the passed-in Date object
		// therefore show up in this record, and the same holds for eDate and for both date
		// setters.
		sDate = sDate_;
		sTime = sTime_;
		eDate = eDate_;
		eTime = eTime_;
		jobID = jobID_;
		compID = compID_;
		name = name_;
		ip = ip_;
		macAddr = macAddr_;
		modelName = modelName_;
		serial = serial_;
		accountName = accountName_;
		userName = userName_;
		pages = pages_;
		color = color_;
		res = res_;
		dataSizeUpper = dataSizeUpper_;
		dataSizeLower = dataSizeLower_;
		paperSize = paperSize_;
		paperSizeV = paperSizeV_;
		paperSizeH = paperSizeH_;
		files = files_;
		fileName = fileName_;
		fileType = fileType_;
		conNums = conNums_;
		mail = mail_;
		addName = addName_;
		address = address_;
		title = title_;
		code = code_;
		result = result_;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id_) {
		this.id = id_;
	}
	
	public String getFormName () {
		return formName;
	}
	
	public void setFormName (String form_Name) {
		this.formName = form_Name;
	}
	
	public int getFormVer () {
		return formVer;
	}
	
	public void setFormVer (int form_Ver) {
		this.formVer = form_Ver;
	}
	
	public int getType () {
		return type;
	}
	
	public void setType (int type_) {
		this.type = type_;
	}
	
	public String getSender () {
		return sender;
	}
	
	public void setSender (String sender_) {
		this.sender = sender_;
	}
	
	/**
	 * Returns the stored Date object itself, so a caller that modifies it also modifies this
	 * record.
	 */
	public Date getSDate () {
		return sDate;
	}
	
	public void setSDate (Date date_) {
		this.sDate = date_;
	}
	
	public int getSTime() {
		return sTime;
	}
	
	/**
	 * Changes only the int part of the start; sDate is left as it was.
	 */
	public void setSTime(int time) {
		this.sTime = time;
	}
	
	public int getETime() {
		return eTime;
	}
	
	public void setETime(int time) {
		this.eTime = time;
	}
	
	public Date getEDate () {
		return eDate;
	}
	
	public void setEDate (Date date) {
		this.eDate = date;
	}
	
	public double getJobID () {
		return jobID;
	}
	
	public void setJobID (double jobID_) {
		this.jobID = jobID_;
	}

	public String getCompID() {
		return compID;
	}

	public void setCompID(String compID_) {
		this.compID = compID_;
	}

	public String getName() {
		return name;
	}

	public void setName(String name_) {
		this.name = name_;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip_) {
		this.ip = ip_;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr_) {
		this.macAddr = macAddr_;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName_) {
		this.modelName = modelName_;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial_) {
		this.serial = serial_;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName_) {
		this.accountName = accountName_;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName_) {
		this.userName = userName_;
	}
	
	public int getPages() {
		return pages;
	}
	
	public void setPages(int pages_) {
		this.pages = pages_;
	}
	
	public int getColor() {
		return color;
	}
	
	public void setColor(int color_) {
		this.color = color_;
	}
	
	public int getRes() {
		return res;
	}
	
	public void setRes(int res_) {
		this.res = res_;
	}
	
	public int getDataSizeUpper() {
		return dataSizeUpper;
	}
	
	public void setDataSizeUpper(int dataSizeUpper_) {
		this.dataSizeUpper = dataSizeUpper_;
	}
	
	public int getDataSizeLower() {
		return dataSizeLower;
	}
	
	public void setDataSizeLower(int dataSizeLower_) {
		this.dataSizeLower = dataSizeLower_;
	}
	
	public String getPaperSize() {
		return paperSize;
	}
	
	public void setPaperSize(String paperSize_) {
		this.paperSize = paperSize_;
	}
	
	public int getPaperSizeV() {
		return paperSizeV;
	}
	
	public void setPaperSizeV(int paperSizeV_) {
		this.paperSizeV = paperSizeV_;
	}
	
	public int getPaperSizeH() {
		return paperSizeH;
	}
	
	public void setPaperSizeH(int paperSizeH_) {
		this.paperSizeH = paperSizeH_;
	}
	
	public int getFiles() {
		return files;
	}
	
	public void setFiles(int files_) {
		this.files = files_;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName_) {
		this.fileName = fileName_;
	}
	
	public String getFileType() {
		return fileType;
	}
	
	public void setFileType(String fileType_) {
		this.fileType = fileType_;
	}
	
	public int getConNums() {
		return conNums;
	}
	
	public void setConNums(int conNums_) {
		this.conNums = conNums_;
	}
	
	public String getMail() {
		return mail;
	}
	
	public void setMail(String mail_) {
		this.mail = mail_;
	}
	
	public String getAddName() {
		return addName;
	}
	
	public void setAddName(String addName_) {
		this.addName = addName_;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address_) {
		this.address = address_;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title_) {
		this.title = title_;
	}
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code_) {
		this.code = code_;
	}
	
	public String getResult() {
		return result;
	}
	
	public void setResult(String result_) {
		this.result = result_;
	}
}
