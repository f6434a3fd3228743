package com.epson.epsonnet.webapp.user.beans;

/**
 * Plain holder for mail settings with no validation. The string fields stay null until set, and
 * sysUser and managementUser default to 0.
 */
public class MailInformationBean {

    private int sysUser;
    private int managementUser;
    private String toAddress;
    private String ccAddress;
    private String subject;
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
     * @return Returns the managementUser.
     */
    public int getManagementUser() {
        return managementUser;
    }
    /**
     * @param managementUser The managementUser to set.
     */
    public void setManagementUser(int managementUser) {
        this.managementUser = managementUser;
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
     * @return Returns the sysUser.
     */
    public int getSysUser() {
        return sysUser;
    }
    /**
     * @param sysUser The sysUser to set.
     */
    public void setSysUser(int sysUser) {
        this.sysUser = sysUser;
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

}
