package com.epson.epsonnet.webapp.user.beans;

/**
 * Class to save the warning notification related information.
 */
public class WarningNotificationBean {
	
	/**
	 * Specifies "Display setup message" for warning notification.
	 */
	private int messageNotify;
	
	/**
	 * Specifies "Notify warning by e-mail" for warning notification.
	 */
	private int mailNotify;
	
	/**
	 * Saves the information related to warning mail message.
	 */
	private MailMessageBean mailMessageBean;
	
	/**
	 * Saves the information related to warning mail notification.
	 */
	private MailInformationBean mailInformationBean;
	
	/**
	 * @return the mailInformationBean related to mail information.
	 */
	public MailInformationBean getMailInformationBean() {
		// This bean only holds values. Nothing here checks or defaults them, so the two flags
		// start at 0 and the mail beans at null until set.
		return mailInformationBean;
	}

	/**
	 * @param mailInformationBean the mailInformationBean to set
	 */
	public void setMailInformationBean(MailInformationBean mailInformationBean) {
		this.mailInformationBean = mailInformationBean;
	}
	
	/**
	 * @return the mailMessageBean
	 */
	public MailMessageBean getMailMessageBean() {
		return mailMessageBean;
	}

	/**
	 * @param mailMessageBean the mailMessageBean to set
	 */
	public void setMailMessageBean(MailMessageBean mailMessageBean) {
		this.mailMessageBean = mailMessageBean;
	}

	/**
	 * @return the mailNotify (Notify warning by e-mail).
	 */
	public int getMailNotify() {
		// Stored as a plain int; this bean puts no limit on its range.
		return mailNotify;
	}

	/**
	 * @param mailNotify the mailNotify to set
	 */
	public void setMailNotify(int mailNotify) {
		this.mailNotify = mailNotify;
	}

	/**
	 * @return the messageNotify (Display setup message).
	 */
	public int getMessageNotify() {
		return messageNotify;
	}

	/**
	 * @param messageNotify the messageNotify to set
	 */
	public void setMessageNotify(int messageNotify) {
		// Stored as given, with no range check here.
		this.messageNotify = messageNotify;
	}

}
