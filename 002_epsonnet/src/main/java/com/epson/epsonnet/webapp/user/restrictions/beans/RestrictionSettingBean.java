/*
 * Holds one restriction setting as a plain bean: an int setting that starts at -1 until a setter
 * is called, and an optional group id that stays null until assigned.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

public class RestrictionSettingBean {
    private int restrictionSetting = -1;
    private Integer groupId;

    public int getRestrictionSetting() {
        return restrictionSetting;
    }

    public void setRestrictionSetting(int restrictionSetting) {
        this.restrictionSetting = restrictionSetting;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
