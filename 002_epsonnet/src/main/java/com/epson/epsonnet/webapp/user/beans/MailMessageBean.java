package com.epson.epsonnet.webapp.user.beans;

/**
 * Plain holder for mail message texts. percentagePrint defaults to 0 and every message stays null
 * until its setter is called.
 */
public class MailMessageBean {

	private int percentagePrint;
	private String timePeriodMsg;
	private String printPagesRestMsg;
	private String printPagesUpperLimitMsg;
	private String copiesRestMsg;
	private String repetitiveRestMsg;
	/**
	 * @return Returns the copiesRestMsg.
	 */
	public String getCopiesRestMsg() {
		return copiesRestMsg;
	}
	/**
	 * @param copiesRestMsg The copiesRestMsg to set.
	 */
	public void setCopiesRestMsg(String copiesRestMsg) {
		this.copiesRestMsg = copiesRestMsg;
	}
	/**
	 * @return Returns the percentagePrint.
	 */
	public int getPercentagePrint() {
		return percentagePrint;
	}
	/**
	 * @param percentagePrint The percentagePrint to set.
	 */
	public void setPercentagePrint(int percentagePrint) {
		this.percentagePrint = percentagePrint;
	}
	/**
	 * @return Returns the printPagesRestMsg.
	 */
	public String getPrintPagesRestMsg() {
		return printPagesRestMsg;
	}
	/**
	 * @param printPagesRestMsg The printPagesRestMsg to set.
	 */
	public void setPrintPagesRestMsg(String printPagesRestMsg) {
		this.printPagesRestMsg = printPagesRestMsg;
	}
	/**
	 * @return Returns the printPagesUpperLimitMsg.
	 */
	public String getPrintPagesUpperLimitMsg() {
		return printPagesUpperLimitMsg;
	}
	/**
	 * @param printPagesUpperLimitMsg The printPagesUpperLimitMsg to set.
	 */
	public void setPrintPagesUpperLimitMsg(String printPagesUpperLimitMsg) {
		this.printPagesUpperLimitMsg = printPagesUpperLimitMsg;
	}
	/**
	 * @return Returns the repetitiveRestMsg.
	 */
	public String getRepetitiveRestMsg() {
		return repetitiveRestMsg;
	}
	/**
	 * @param repetitiveRestMsg The repetitiveRestMsg to set.
	 */
	public void setRepetitiveRestMsg(String repetitiveRestMsg) {
		this.repetitiveRestMsg = repetitiveRestMsg;
	}
	/**
	 * @return Returns the timePeriodMsg.
	 */
	public String getTimePeriodMsg() {
		return timePeriodMsg;
	}
	/**
	 * @param timePeriodMsg The timePeriodMsg to set.
	 */
	public void setTimePeriodMsg(String timePeriodMsg) {
		this.timePeriodMsg = timePeriodMsg;
	}
	
	
}
