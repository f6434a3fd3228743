/*
 * Holds the monitoring schedule that a form edits: the interval type, a start date, a weekday, a
 * month day, an hour day, the time of day and a consumable notification flag, along with the
 * option lists for the form's drop-downs. The constructor seeds defaults from the current calendar
 * date and fills the year, month and day lists from EpsonnetAppUtil.getDateList. The schedule
 * setters raise changeFlag only when the value really changes. For most fields they also require
 * the current interval type to be the type that field belongs to, so the order in which the type
 * and the other fields are set decides whether the flag goes on. Labels come from the Screen_Label
 * resource bundle, which each instance loads.
 */
package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.util.MonitorConstants;

import java.util.Calendar;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * MonitoringScheduleBean is a value object for storing monitoring schedule related properties.
 * 
 */
public class MonitoringScheduleBean 
{
    /**
     * Monitoring Type.
     */
    private int monitoringIntervelType;

    /**
     * Monitoring Execution Interval.
     */
    private int interval;

    /**
     * Date.
     */
    private int startDate;

    /**
     * Month.
     */
    private int startMonth;

    /**
     * Year.
     */
    private int startYear;

    /**
     * Weekday.
     */
    private int weekDay;

    /**
     * Hour Day.
     */
    private int hourDay;

    /**
     * Month Day.
     */
    private int monthDay;

    /**
     * Change Flag.
     */
    private int changeFlag;

    /**
     * Previous Execution Date.
     */
    private String previousExecutionDate;

    /**
     * Next Execution Date.
     */
    private String nextExecutionDate;

    /**
     * Days.
     */
    private List days = null;

    /**
     * Months.
     */
    private List months = null;

    /**
     * Years.
     */
    private List years = null;

    /**
     * week days.
     */
    private SelectItem[] weekDays = null;

    /**
     * selected hour.
     */
    private int selectedhour;

    /**
     * Hours.
     */
    private SelectItem[] hours = null;

    /**
     * Selected minutes.
     */
    private int selectedMinutes;

    /**
     * Selected minutes.
     */
    private String selected_minutes;

    /**
     * Notification Remaining level.
     */
    private int notificationRemainingLevel;

    /**
     * Instance of PropertyResourceBundle.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle(
            "com.epson.epsonnet.webapp.resources.device.Screen_Label");

    /**
     * Holds the status of the consumable notification.
     */
    public boolean isConsumableNotificationStatus;

    /**
     * Logger.
     */
    private Logger logger = Logger.getLogger(MonitoringScheduleBean.class);

    /**
     *  for week in resource bundle.
     */
    private String WEEK = "week_";

    /**
     * String object to parse.
     */
    private String yearAsString;

    /**
     * MonitoringScheduleBean default constructor.
     * Retrieve the list of dates
     */
    public MonitoringScheduleBean()
    {
        // Fields are assigned directly rather than through their setters, so construction never
        // raises the change flag. The defaults are an hour job, weekday 2, month day 1, hour day
        // 12 and a time of 12:00.
        changeFlag = MonitorConstants.INTERVAL_CHANGEFLAG_OFF;
        monitoringIntervelType = TimerConstant.HOUR_JOB;
        weekDay = 2;
        monthDay = 1;
        hourDay = 12;
        selectedhour = 12;
        selectedMinutes = 0;
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so adding one stores 1 to 12; for example, March comes
        // back as 2 and is stored as 3.
        month = month + 1;
        int year = cal.get(Calendar.YEAR);
        startYear = year;
        startMonth = month;
        int date = cal.get(Calendar.DAY_OF_MONTH);
        startDate = date;
        // The returned array is taken positionally: element 0 becomes the years list, element 1
        // the months list and element 2 the days list.
        List[] dateList = EpsonnetAppUtil.getDateList(3, false);
        setYears(dateList[0]);
        setMonths(dateList[1]);
        setDays(dateList[2]);
    }

    /**
     * getChangeConsumableNotification method Returns the status of the button.
     * @return String
     */
    public String getChangeConsumableNotification()
    {
        // This label names the action that would flip the status, so a true status yields the "do
        // not notify" label; getConsumableNotification returns the opposite label, which describes
        // the current status. ResourceBundle.getString throws MissingResourceException if a key is
        // absent.
        if (isConsumableNotificationStatus)
        {
            return bundle.getString("DoNotNotifyLabel");
        }
        else
        {
            return bundle.getString("NotifyLabel");
        }
    }

    /**
     * getConsumableNotification.
     * Returns 'NOTIFY' or 'DO NOT NOTIFY' text based on its status of consumable notification
     * @return String.
     */
    public String getConsumableNotification()
    {

        // This mirrors getChangeConsumableNotification and gives the label for the status as it
        // stands now.
        if (isConsumableNotificationStatus)
        {
            return bundle.getString("NotifyLabel");
        }
        else
        {
            return bundle.getString("DoNotNotifyLabel");
        }
    }

    /**
     * getChangeFlag.
     * @return int.
     */
    public int getChangeFlag()
    {
        return changeFlag;
    }

    /**
     * setChangeFlag.
     * @param inChangeFlag int.
     */
    public void setChangeFlag(final int inChangeFlag)
    {
        changeFlag = inChangeFlag;

        // An info line is logged on every call, including when the value is unchanged or the flag
        // is already in that state.
        if (changeFlag == MonitorConstants.INTERVAL_CHANGEFLAG_ON)
        {
            logger.info("changeFlag is turned on");
        }
        else
        {
            logger.info("changeFlag is turned off");
        }
    }

    /**
     * getInterval.
     * @return int.
     */
    public int getInterval()
    {
        return interval;
    }

    /**
     * setInterval.
     * @param inInterval int.
     */
    public void setInterval(final int inInterval)
    {
        // The old value is compared before it is overwritten. Only a day job counts an interval
        // change; for example, with the type at HOUR_JOB, setInterval(5) from 0 stores 5 but
        // leaves the flag off.
        if ((getMonitoringIntervelType() == TimerConstant.DAY_JOB)
                && (interval != inInterval))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.interval = inInterval;
    }

    /**
     * getPeriodInterval.
     * @return String.
     */
    public String getPeriodInterval()
    {
        // Zero is shown as an empty string so that an empty field round-trips:
        // setPeriodInterval("") stores 0 and this returns "", while 7 returns "7".
        if (getInterval() == 0)
        {
            return "";
        }
        else
        {
            return "" + getInterval();
        }
    }

    /**
     * setPeriodInterval.
     * @param inPeriodInterval String.
     */
    public void setPeriodInterval(final String inPeriodInterval)
    {
        // Null and empty text both become 0 through setInterval, which can still raise the flag
        // under a day job if the interval was non-zero.
        if ((inPeriodInterval != null) && !"".equals(inPeriodInterval))
        {
            // new Integer(String) throws NumberFormatException for text such as "abc" or " 5",
            // because no trimming is done here.
            setInterval(new Integer(inPeriodInterval).intValue());
        }
        else
        {
            setInterval(0);
        }
    }

    /**
     * getMonitoringIntervelType.
     * @return int.
     */
    public int getMonitoringIntervelType()
    {
        return monitoringIntervelType;
    }

    /**
     * setMonitoringIntervelType.
     * @param inMonitoringIntervelType int.
     */
    public void setMonitoringIntervelType(final int inMonitoringIntervelType)
    {
        // Any change of type raises the flag whatever the current type is. The test reads the old
        // type, so it must run before the assignment.
        if (monitoringIntervelType != inMonitoringIntervelType)
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.monitoringIntervelType = inMonitoringIntervelType;
    }

    /**
     * getNextExecutionDate.
     * @return String.
     */
    public String getNextExecutionDate()
    {
        return nextExecutionDate;
    }

    /**
     * setNextExecutionDate.
     * @param inNextExecutionDate String.
     */
    public void setNextExecutionDate(final String inNextExecutionDate)
    {
        this.nextExecutionDate = inNextExecutionDate;
    }

    /**
     * getPreviousExecutionDate.
     * @return String.
     */
    public String getPreviousExecutionDate()
    {
        return previousExecutionDate;
    }

    /**
     * setPreviousExecutionDate.
     * @param inPreviousExecutionDate String.
     */
    public void setPreviousExecutionDate(final String inPreviousExecutionDate)
    {
        this.previousExecutionDate = inPreviousExecutionDate;
    }

    /**
     * getStartDate.
     * @return int.
     */
    public int getStartDate()
    {
        return startDate;
    }

    /**
     * setStartDate.
     * @param inStartDate int.
     */
    public void setStartDate(final int inStartDate)
    {
        // Like the other start-date setters, this flags a change only while the type is DAY_JOB.
        // If the type is switched to a day job after the dates are set, the flag still goes on
        // through setMonitoringIntervelType.
        if ((getMonitoringIntervelType() == TimerConstant.DAY_JOB)
                && (startDate != inStartDate))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.startDate = inStartDate;
    }

    /**
     * getWeekDay.
     * @return int.
     */
    public int getWeekDay()
    {
        return weekDay;
    }

    /**
     * setWeekDay.
     * @param inWeekDay int.
     */
    public void setWeekDay(final int inWeekDay)
    {
        // A weekday change counts only for a week job; under any other type the new weekday is
        // stored without raising the flag.
        if ((getMonitoringIntervelType() == TimerConstant.WEEK_JOB)
                && (weekDay != inWeekDay))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.weekDay = inWeekDay;
    }

    /**
     * getDays.
     * @return List
     */
    public List getDays()
    {
        return days;
    }

    /**
     * setDays.
     * @param inDays List.
     */
    public void setDays(final List inDays)
    {
        this.days = inDays;
    }

    /**
     * getMonths.
     * @return List.
     */
    public List getMonths()
    {
        return months;
    }

    /**
     * setMonths.
     * @param inMonths List.
     */
    public void setMonths(final List inMonths)
    {
        this.months = inMonths;
    }

    /**
     * getSelectedhour.
     * @return int.
     */
    public int getSelectedhour()
    {
        return selectedhour;
    }

    /**
     * setSelectedhour.
     * @param inSelectedhour int.
     */
    public void setSelectedhour(final int inSelectedhour)
    {
        // Unlike the date and day setters, a change of hour raises the flag under every interval
        // type.
        if (selectedhour != inSelectedhour)
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.selectedhour = inSelectedhour;
    }

    /**
     * getStartMonth.
     * @return int.
     */
    public int getStartMonth()
    {
        return startMonth;
    }

    /**
     * setStartMonth.
     * @param inStartMonth int.
     */
    public void setStartMonth(final int inStartMonth)
    {
        if ((getMonitoringIntervelType() == TimerConstant.DAY_JOB)
                && (startMonth != inStartMonth))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.startMonth = inStartMonth;
    }

    /**
     * getStartYear.
     * @return int.
     */
    public int getStartYear()
    {
        return startYear;
    }

    /**
     * setStartYear.
     * @param inStartYear int.
     */
    public void setStartYear(final int inStartYear)
    {
        if ((getMonitoringIntervelType() == TimerConstant.DAY_JOB)
                && (startYear != inStartYear))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.startYear = inStartYear;
    }

    /**
     * getWeekDays.
     * @return SelectItem[].
     */
    public SelectItem[] getWeekDays()
    {
        return weekDays;
    }

    /**
     * setWeekDays.
     * @param inWeekDays SelectItem[].
     */
    public void setWeekDays(final SelectItem[] inWeekDays)
    {
        this.weekDays = inWeekDays;
    }

    /**
     * getYears.
     * @return List.
     */
    public List getYears()
    {
        return years;
    }

    /**
     * setYears.
     * @param inYears List.
     */
    public void setYears(final List inYears)
    {
        this.years = inYears;
    }

    /**
     * setHours.
     * @param inHours SelectItem[].
     */
    public void setHours(final SelectItem[] inHours)
    {
        this.hours = inHours;
    }

    /**
     * getHourItems.
     * @return SelectItem[].
     */
    public SelectItem[] getHourItems()
    {
        // The array is built lazily once and then cached. An array supplied through setHours is
        // returned as is, because the array is only built while the field is null. Values and
        // labels are both the strings "0" to "23".
        if (hours == null)
        {
            hours = new SelectItem[24];
            for (int i = 0; i < 24; i++)
            {
                hours[i] = new SelectItem(String.valueOf(i), String.valueOf(i));
            }
        }
        return hours;
    }

    /**
     * getWeekItems.
     * @return SelectItem[].
     * @throws EpsonnetAppException - EpsonnetAppException.
     */
    public SelectItem[] getWeekItems() throws EpsonnetAppException
    {
        try
        {
        // The array is built only while weekDays is null, from the keys week_1 to week_7 with the
        // values "1" to "7". The outer catch logs the wrapped EpsonnetAppException and does not
        // rethrow it, so the method returns weekDays in whatever state it was left.
        if (weekDays == null){
            weekDays = new SelectItem[7];
            // The loop starts at 1 so that the weekday value i is stored at slot i - 1; for
            // example, week_1 fills index 0 and week_7 fills index 6.
            int i = 1;
            try
            {
                for (i = 1; i < 8; i++)
                {
                    weekDays[i - 1]
                          = new SelectItem(String.valueOf(i),
                           bundle.getString(WEEK + i));
                }

            }
            catch (NullPointerException e)
            {
                logger.error("bundle object is null."
                       + e.getMessage());
                throw new EpsonnetAppException(
                        "DMC151", e);
            }
            catch (MissingResourceException mre)
            {
                logger.error("resource is missing."
                        + mre.getMessage());
                throw new EpsonnetAppException(
                        "DMC151", mre);
            }
            catch (ClassCastException cce)
            {
                logger.error("object found for the given key is not a string."
                        + cce.getMessage());
                throw new EpsonnetAppException(
                        "DMC151", cce);
            }
        }
        }
        catch (EpsonnetAppException e)
        {
            logger.error("MonitoringScheduleBean.getWeekItems: "
                    + "Error while retrieving the details."
                    + e.getMessage());
        }
        return weekDays;
    }

    /**
     * getMonthDay.
     * @return int.
     */
    public int getMonthDay()
    {
        return monthDay;
    }

    /**
     * setMonthDay.
     * @param inMonthDay int.
     */
    public void setMonthDay(final int inMonthDay)
    {
        // A month-day change counts only for a month job.
        if ((getMonitoringIntervelType() == TimerConstant.MONTH_JOB)
                && (monthDay != inMonthDay))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.monthDay = inMonthDay;
    }

    /**
     * getHourDay.
     * @return int.
     */
    public int getHourDay()
    {
        return hourDay;
    }

    /**
     * setHourDay.
     * @param inHourDay int.
     */
    public void setHourDay(final int inHourDay)
    {
        // An hour-day change counts only for an hour job; since that is the constructor's default
        // type, this setter flags changes on a fresh bean.
        if ((getMonitoringIntervelType() == TimerConstant.HOUR_JOB)
                && (hourDay != inHourDay))
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.hourDay = inHourDay;
    }

    /**
     * getSelectedMinutes.
     * @return int.
     */
    public int getSelectedMinutes()
    {
        return selectedMinutes;
    }

    /**
     * setSelectedMinutes.
     * @param inSelectedMinutes int.
     */
    public void setSelectedMinutes(final int inSelectedMinutes)
    {
        // A change of minutes raises the flag under every interval type, the same as
        // setSelectedhour.
        if (selectedMinutes != inSelectedMinutes)
        {
            setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_ON);
        }
        this.selectedMinutes = inSelectedMinutes;
    }

    /**
     * getSelected_minutes.
     * @return String.
     */
    public String getSelected_minutes()
    {        
        // Only zero is padded: 0 gives "00", while 5 gives "5" and 30 gives "30". The text is
        // always derived from selectedMinutes.
        if (selectedMinutes == 0)
        {
            return "00";
        }
        else
        {
        return selectedMinutes + "";
        }
    }

    /**
     * setSelected_minutes.
     * @param inSelected_minutes String.
     */
    public void setSelected_minutes(final String inSelected_minutes)
    {
        this.selected_minutes = inSelected_minutes;
    }


    /**
     * getNotificationRemainingLevel.
     * @return int.
     */
    public int getNotificationRemainingLevel()
    {
        return notificationRemainingLevel;
    }

    /**
     * setNotificationRemainingLevel.
     * @param inNotificationRemainingLevel int.
     */
    public void setNotificationRemainingLevel(
            final int inNotificationRemainingLevel)
    {
        this.notificationRemainingLevel = inNotificationRemainingLevel;
    }

    /**
     * isConsumableNotificationStatus.
     * @return boolean.
     */
    public boolean isConsumableNotificationStatus()
    {
        return isConsumableNotificationStatus;
    }

    /**
     * setConsumableNotificationStatus.
     * @param inIsConsumableNotificationStatus boolean.
     */
    public void setConsumableNotificationStatus(
            final boolean inIsConsumableNotificationStatus)
    {
        this.isConsumableNotificationStatus = inIsConsumableNotificationStatus;
    }

    /**
     * getSelectedWeek.
     * Retrieves the name of the day based on the week selected.
     * @return String.
     */
    public String getSelectedWeek()
    {
        String key = null;
        // The key is built the same way as in getWeekItems, so the label matches the drop-down
        // entry; for example, the default weekDay of 2 reads week_2. A missing key throws
        // MissingResourceException to the caller.
        key = WEEK + this.getWeekDay();
        return bundle.getString(key);
    }

    /**
     * This method retrieves the selected year.
     * @return String.
     */
    public String getYearAsString()
    {
        // The text is derived from startYear each time, so the year drop-down and startYear always
        // agree.
        return getStartYear() + "";
    }

    /**
     * This method sets the selected year.
     * @param inYearAsString String object to parse the string value.
     */
    public void setYearAsString(final String inYearAsString)
    {
        // Parsing throws NumberFormatException for null or non-numeric text. The value is passed
        // through setStartYear, so a changed year raises the flag only under a day job.
        setStartYear(new Integer(inYearAsString).intValue());
    }
}
