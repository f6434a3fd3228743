/*
 * Holds one set of print-restriction settings: integer mode and flag values, five warning message
 * texts, a threshold percent, two collection interval texts, a display limit, mail header fields,
 * the setting date and two admin notification integers. It is built either from a
 * twenty-two-argument constructor whose parameters follow the field order, or empty and then
 * filled through setters. Each getter returns the stored value unchanged. No value is parsed,
 * range-checked or defaulted here, so a percent of 150 or an empty mail title is stored as given.
 */
package com.epson.epsonnet.lms.data;

import java.util.Date;

/**
 * 印刷制限設定用のデータクラス。
 * 
 */
public class PrintRestrictionSettings {
    
    private int mode;                  //動作モード 
    private int printRefusal;          //設定回数を超える印刷制御動作 
    private int copyRefusalInterval;   //設定回数を超える印刷制御を行う間隔 
    private int mailWarning;           //閾値通知の有無 
    private int wmsWarning;            //ウォーニングのWMS通知の有無
    private int nonRegistUser;         //無登録ユーザの印刷稼動記録の集計
    private String warningUnderNumberMessage; //ユーザーの印刷許可される回数を超える場合のメッセージ
    private String warningNumberMessage;      //残り印刷可能回数のメッセージ
    private String warningTimerMessage;       //リミットモードワンタイムメッセージ（タイマー制限）
    private String warningQuantityMessage;    //リミットモードワンタイムメッセージ（枚数制限）
    private String warningRepeatMessage;      //リミットモードワンタイムメッセージ（印刷が繰返えされた）
    
    private int percent;          //閾値[パーセント] 
    /**
     * Both collection interval fields are plain strings, and this class does no conversion of them
     * to a time span.
     */
    private String collectInterval;   //ログ収集周期 
    private String collectIntervalInfo;   //ログ収集周期（分指定） 
    private int maxCountDisplay;  //最大表示件数 
    private String fromAddress;       //From
    private String ccAddress;         //CC
    private String replyAddress;      //Reply-To
    private String mailTitle;         //件名
    /**
     * The constructor and setSettingDay store the caller's Date object itself, so later changes to
     * that object show through getSettingDay.
     */
    private Date settingDay;          //設定日 
    private int mailToSystemAdmin;    //システム管理者へ通知
    private int mailToAdmin;          //管理者へ通知 
 
    /**
     * Leaves every int at 0 and every String and Date null.
     */
    public PrintRestrictionSettings() {
    }


    /**
     * Parameters are positional in the same order as the field declarations, with the blank lines
     * marking the same groups. Many neighbours share a type, such as the first six ints or the
     * five message Strings, so a swapped pair still compiles and fills the wrong fields.
     */
    public PrintRestrictionSettings(
            int mode,
            int printRefusal,
            int copyRefusalInterval,
            int mailWarning,
            int wmsWarning,
            int nonRegistUser,
            String warningUnderNumberMessage,
            String warningNumberMessage,
            String warningTimerMessage,
            String warningQuantityMessage,
            String warningRepeatMessage,

            int percent,
            String collectInterval,
            String collectIntervalInfo,
            int maxCountDisplay,
            String fromAddress,
            String ccAddress,
            String replyAddress,
            String mailTitle,
            Date settingDay,
            
            int mailToSystemAdmin,
            int mailToAdmin
            ) {
    	
    	// Each parameter has the same name as its field, so the this. prefix is required. Without
    	// it, the assignment would set the parameter to itself and leave the field at its default.
    	this.mode = mode;
    	this.printRefusal = printRefusal;
    	this.copyRefusalInterval = copyRefusalInterval;
    	this.mailWarning = mailWarning;
    	this.wmsWarning = wmsWarning;
    	this.nonRegistUser = nonRegistUser;

    	this.warningUnderNumberMessage = warningUnderNumberMessage;    
    	this.warningNumberMessage = warningNumberMessage;
    	this.warningTimerMessage = warningTimerMessage;
    	this.warningQuantityMessage = warningQuantityMessage;
    	this.warningRepeatMessage = warningRepeatMessage;

    	this.percent = percent;
    	this.collectInterval = collectInterval;
    	this.collectIntervalInfo = collectIntervalInfo;
    	this.maxCountDisplay = maxCountDisplay;
    	this.fromAddress = fromAddress;
    	this.ccAddress = ccAddress;
    	this.replyAddress = replyAddress;
    	this.mailTitle = mailTitle;
    	this.settingDay = settingDay;
    	this.mailToSystemAdmin = mailToSystemAdmin;
    	this.mailToAdmin = mailToAdmin;
    }

    public int getMode(){
    	return mode;
    }

    /**
     * Setters named with a trailing underscore, like this one, behave the same as those taking a
     * generic name such as string or i: each replaces its one field with no check.
     */
    public void setMode(int mode_){
    	this.mode = mode_;
    }

    public int getPrintRefusal(){
    	return printRefusal;
    }

    public void setPrintRefusal(int printRefusal_){
    	this.printRefusal = printRefusal_;
    }

    public int getCopyRefusalInterval(){
    	return copyRefusalInterval;
    }

    public void setCopyRefusalInterval(int copyRefusalInterval_){
    	this.copyRefusalInterval = copyRefusalInterval_;
    }

    public int getMailWarning(){
    	return mailWarning;
    }

    public void setMailWarning(int mailWarning_){
    	this.mailWarning = mailWarning_;
    }

    public String getWarningUnderNumberMessage(){
    	return warningUnderNumberMessage;
    }
    /**
     * Each of the five message fields has a getter and a setter that store text as given. Whether
     * null or empty text is allowed is not decided here.
     */
    public String getWarningNumberMessage(){
    	return warningNumberMessage;
    }

    public String getWarningTimerMessage(){
    	return warningTimerMessage;
    }

    public String getWarningQuantityMessage(){
    	return warningQuantityMessage;
    }

    public String getWarningRepeatMessage(){
    	return warningRepeatMessage;
    }

    public int getNonRegistUser(){
    	return nonRegistUser;
    }

    public int getPercent(){
    	return percent;
    }

    public int getWmsWarning(){
    	return wmsWarning;
    }

    public int getMailToSystemAdmin(){
    	return mailToSystemAdmin;
    }

    public int getMailToAdmin(){
    	return mailToAdmin;
    }

    public void setWarningUnderNumberMessage(String string) {
    	warningUnderNumberMessage = string;
    }
    
    public void setWarningNumberMessage(String string) {
    	warningNumberMessage = string;
    }

    public void setWarningTimerMessage(String string) {
    	warningTimerMessage = string;
    }

    public void setWarningQuantityMessage(String string) {
    	warningQuantityMessage = string;
    }

    public void setWarningRepeatMessage(String string) {
    	warningRepeatMessage = string;
    }

    public void setNonRegistUser(int i) {
    	nonRegistUser = i;
    }

    public void setPercent(int i) {
    	percent = i;
    }

    public void setWmsWarning(int i) {
    	wmsWarning = i;
    }

    /**
     * The property here is ccAddress, while NotificationSetting names its accessor getCCAddress
     * and so exposes CCAddress. Code that copies addresses between the two by property name must
     * map one name to the other.
     */
    public String getCcAddress() {
        return ccAddress;
    }

    public String getCollectInterval() {
        return collectInterval;
    }

    public String getCollectIntervalInfo() {
        return collectIntervalInfo;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getMailTitle() {
        return mailTitle;
    }

    /**
     * maxCountDisplay has no lower bound here, so 0 or a negative count is accepted as is.
     */
    public int getMaxCountDisplay() {
        return maxCountDisplay;
    }

    public String getReplyAddress() {
        return replyAddress;
    }

    public Date getSettingDay() {
        return settingDay;
    }

    public void setCcAddress(String string) {
        ccAddress = string;
    }

    public void setCollectInterval(String string) {
        collectInterval = string;
    }

    public void setCollectIntervalInfo(String string) {
        collectIntervalInfo = string;
    }

    public void setFromAddress(String string) {
        fromAddress = string;
    }

    public void setMailTitle(String string) {
        mailTitle = string;
    }

    public void setMaxCountDisplay(int i) {
        maxCountDisplay = i;
    }

    public void setReplyAddress(String string) {
        replyAddress = string;
    }

    public void setSettingDay(Date date) {
        settingDay = date;
    }

    public void setMailToSystemAdmin(int i) {
        mailToSystemAdmin = i;
    }

    public void setMailToAdmin(int i) {
        mailToAdmin = i;
    }
}
