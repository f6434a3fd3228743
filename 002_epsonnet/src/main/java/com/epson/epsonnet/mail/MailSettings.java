/*
 * Holds the SMTP host, sender, reply-to address, encoding and port that MailProperties reads and
 * writes, plus an error message string.
 */
package com.epson.epsonnet.mail;

public class MailSettings
{
	private String smtpAddress=null;
	private String senderAddress=null;
	private String replyToAddress=null;
	private String encoding=null;
	private int portNo = 0;

	/**
	 * Starts as an empty string, unlike the other string fields, which start as null.
	 */
	private String errorMsg = "";

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String string) {
		errorMsg = string;
	}

	/**
	 * Leaves the strings null and the port 0; MailProperties.getMailSettings then fills in every
	 * field.
	 */
	public MailSettings()
	{
		smtpAddress=null;
		senderAddress=null;
		replyToAddress=null;
		encoding =null;
		portNo = 0;
	}

	/**
	 * Arguments are taken in this order: SMTP host, sender, reply-to, encoding, port.
	 */
	public MailSettings(String smtp,String sender,String replyTo,String encoding,int portNo)
	{
		smtpAddress=smtp;
		senderAddress=sender;
		replyToAddress=replyTo;
		this.encoding = encoding;
		this.portNo = portNo;
	}



	public String getReplyToAddress() {
		return replyToAddress;
	}

	public void setReplyToAddress(String replyToAddress) {
		this.replyToAddress = replyToAddress;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String string) {
		senderAddress = string;
	}

	public String getSmtpAddress() {
		return smtpAddress;
	}

	public void setSmtpAddress(String string) {
		smtpAddress = string;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String string) {
		encoding = string;
	}

	public int getPortNo() {
		return portNo;
	}

	public void setPortNo(int i) {
		portNo = i;
	}

}
