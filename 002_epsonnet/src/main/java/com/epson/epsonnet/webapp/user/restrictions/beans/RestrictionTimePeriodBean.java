/*
 * Keeps a list of time-zone entries and renders it in two ways: as an array of select items for a
 * list control, or as one string joined by a separator read from the resource bundle. Both
 * renderings cast each element to TimeZoneBean, so the list may hold only that type. The bean also
 * carries the chosen item text and a nested RestrictionSettingBean for the time-zone restriction.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.TimeZoneBean;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class RestrictionTimePeriodBean {
    private List timeZones = new ArrayList();
    private SelectItem[] siTimeZones;
    private String strTimeZones;
    private String chosenItem;
    RestrictionSettingBean timeZoneRestrictionSetting = new RestrictionSettingBean();

    /**
     * Rebuilds the array on every call, using each entry's getString(true) as the item value. A
     * null or empty list gives an empty array rather than null.
     */
    public SelectItem[] getSiTimeZones() {
        if (timeZones != null && timeZones.size() > 0) {
            siTimeZones = new SelectItem[timeZones.size()];
            for (int i = 0; i < timeZones.size(); i++) {
                siTimeZones[i] =
                    new SelectItem(((TimeZoneBean) (timeZones.get(i))).
                                   getString(true));
            }
            return siTimeZones;
        }
        return new SelectItem[0];
    }

    /**
     * Places the separator plus a space only between entries, never after the last one. If the
     * separator were ',' then zones A, B and C give "A, B, C". A null or empty list gives an empty
     * string.
     */
    public String getStrTimeZones() {
        String timeprdSeparator =
            EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,
                                              "common.time.periodSepeartor") +
            " ";
        strTimeZones = "";
        StringBuffer timeZonesList = new StringBuffer();
        for (int i = 0; timeZones != null && i < timeZones.size(); i++) {
            timeZonesList.append(((TimeZoneBean) timeZones.get(i)).
                                 getString(true));
            if (i != timeZones.size() - 1) {
                timeZonesList.append(timeprdSeparator);
            }
        }
        strTimeZones = timeZonesList.toString();
        return strTimeZones;
    }

    public List getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(List timeZones) {
        this.timeZones = timeZones;
    }

    public RestrictionSettingBean getTimeZoneRestrictionSetting() {
        return timeZoneRestrictionSetting;
    }

    public void setTimeZoneRestrictionSetting(RestrictionSettingBean timeZoneRestrictionSetting) {
        this.timeZoneRestrictionSetting = timeZoneRestrictionSetting;
    }

    public String getChosenItem() {
        return chosenItem;
    }

    public void setChosenItem(String chosenItem) {
        this.chosenItem = chosenItem;
    }
}
