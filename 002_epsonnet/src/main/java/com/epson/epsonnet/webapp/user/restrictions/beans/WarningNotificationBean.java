/*
 * Carries the warning notification choices. It holds two int flags, one for message notification
 * and one for mail notification, plus the mail message and mail information beans. It is a plain
 * holder: the flags default to 0 and both beans stay null until set.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

import com.epson.epsonnet.webapp.user.beans.MailInformationBean;
import com.epson.epsonnet.webapp.user.beans.MailMessageBean;

public class WarningNotificationBean {    
    private int messageNotify;
    private int mailNotify;
    private MailMessageBean mailMessageBean;
    private MailInformationBean mailInformationBean;
    
    public MailInformationBean getMailInformationBean() {
        return mailInformationBean;
    }
    
    public void setMailInformationBean(MailInformationBean mailInformationBean) {
        this.mailInformationBean = mailInformationBean;
    }
    
    public MailMessageBean getMailMessageBean() {
        return mailMessageBean;
    }

    public void setMailMessageBean(MailMessageBean mailMessageBean) {
        this.mailMessageBean = mailMessageBean;
    }

    public int getMailNotify() {
        return mailNotify;
    }

    public void setMailNotify(int mailNotify) {
        this.mailNotify = mailNotify;
    }

    public int getMessageNotify() {
        return messageNotify;
    }

    public void setMessageNotify(int messageNotify) {
        this.messageNotify = messageNotify;
    }   
}
