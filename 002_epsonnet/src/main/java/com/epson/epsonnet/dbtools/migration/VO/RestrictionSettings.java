/*
 * Plain holder of seven int fields for restrictions tied to a group. Each field starts at 0, and
 * each setter stores its argument unchanged, with no range checks.
 */
package com.epson.epsonnet.dbtools.migration.VO;

/*Object for storing Restrictions*/
public class RestrictionSettings {    
    private int setting;
    /**
     * An int here, unlike the String group ids in GroupBean, so such ids need converting, for
     * example with Integer.parseInt, before they fit.
     */
    private int groupId;
    private int total;
    private int color;
    private int mono;
    private int copies;
    private int currentPeriod;

    public int getColor() {
        return color;
    }
    public void setColor(int color) {
        this.color = color;
    }
    public int getCopies() {
        return copies;
    }
    public void setCopies(int copies) {
        this.copies = copies;
    }
    public int getGroupId() {
        return groupId;
    }
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    public int getMono() {
        return mono;
    }
    public void setMono(int mono) {
        this.mono = mono;
    }
    public int getSetting() {
        return setting;
    }
    /**
     * The parameter name differs, but it sets the setting field that getSetting returns.
     */
    public void setSetting(int restrictionSetting) {
        this.setting = restrictionSetting;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public int getCurrentPeriod() {
        return currentPeriod;
    }
    public void setCurrentPeriod(int currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

}
