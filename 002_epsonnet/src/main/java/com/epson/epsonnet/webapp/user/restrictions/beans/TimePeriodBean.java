/*
 * Describes how a restriction period repeats. It holds a period type plus the fields the types
 * use: weekday, day of month, day and month of year, a start date and a day interval. It also
 * supplies the year, month and day choice lists inherited from PeriodPopulationBean. The start
 * month is kept one-based, and getStartedDate turns the three start fields into a formatted date
 * string. setStartYear widens the year list when the stored start year lies before the default
 * range.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.standard.beans.PeriodPopulationBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.faces.model.SelectItem;

public class TimePeriodBean extends PeriodPopulationBean {
    private int restrictionPeriodType;    
    private int week_day;
    private int month_Date;
    private int year_Date;
    private int year_Month;
    private int startYear;
    private int startMonth;
    private int startDate;
        
    /**
     * Defaults to 1. The job handler passes this value as the day interval for the start-date
     * period type.
     */
    private int interval=1;
    
    /**
     * Fills the year, month and day lists from the first three array elements returned by
     * getDateList(2, true), in that order.
     */
    public TimePeriodBean() {
        List[] lists =
            EpsonnetAppUtil.getDateList(2, true);
        setYears(lists[0]);
        setMonths(lists[1]);
        setDays(lists[2]);
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
    
   
    public int getRestrictionPeriodType() {
        return restrictionPeriodType;
    }

    public void setRestrictionPeriodType(int restrictionPeriodType) {
        this.restrictionPeriodType = restrictionPeriodType;
    }   

    public int getMonth_Date() {
        return month_Date;
    }

    public void setMonth_Date(int month_Date) {
        this.month_Date = month_Date;
    }

    public int getWeek_day() {
        return week_day;
    }

    public void setWeek_day(int week_day) {
        this.week_day = week_day;
    }

    public int getYear_Date() {
        return year_Date;
    }

    public void setYear_Date(int year_Date) {
        this.year_Date = year_Date;
    }

    public int getYear_Month() {
        return year_Month;
    }

    public void setYear_Month(int year_Month) {
        this.year_Month = year_Month;
    }

    public String getStartedDate() {
        // Subtracts one from startMonth because Calendar months are zero-based, so month 3, day 15
        // gives March 15. Only year, month and date are set, so the time of day stays that of the
        // current moment.
        Calendar startCal=Calendar.getInstance();
        startCal.set(startYear, startMonth-1, startDate);
        return EpsonnetAppUtil.convertDateToString(startCal.getTime());
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }    

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        // If the year is more than two years before the current one, the year list is replaced
        // with every year from now down to startYear, newest first, so the stored year can still
        // be shown. For example, with startYear equal to the current year minus four, the list
        // holds five years. Otherwise the list built by the constructor is kept.
        Calendar currDate=Calendar.getInstance();
        if (startYear < currDate.get(Calendar.YEAR)-2) {
            List years = new ArrayList();
            for (int i = currDate.get(Calendar.YEAR); i >= startYear; i--) {
                years.add(new SelectItem("" + i, "" + i));
            }
            setYears(years);
        }
        this.startYear = startYear;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public int getStartDate() {
        return startDate;
    }
  
   
}
