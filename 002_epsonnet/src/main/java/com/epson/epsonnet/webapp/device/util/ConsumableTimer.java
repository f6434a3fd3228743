/*
 * Builds the timer job that drives consumable monitoring, registers it with the shared Timer, and
 * later refreshes that job and copies its last and next run times into a MonitoringScheduleBean.
 * getDefaultTimerID fills a TimerJob with hourly values, lets setJobSchedule rewrite them
 * according to the bean's interval type, then keeps the id returned by createJob.
 * saveMonitoringScheduleData loads an existing job by id and reapplies setJobSchedule only when
 * the bean's change flag is on. It then formats the execution dates through getFormattedDate.
 * TimerException from either path is rethrown as EpsonnetAppException with code DM176 or DM174.
 */
package com.epson.epsonnet.webapp.device.util;

import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.MonitoringScheduleBean;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * This class provides methods to set the Timer Id in DB for Consumable
 * monitoring.
 * 
 * 
 */
public class ConsumableTimer {

    /**
     * {@link Logger} object for logging
     */
    private static final Logger logger = Logger.getLogger(ConsumableTimer.class);

    /**
     * Id of the job created by getDefaultTimerID or given to setTimerID; it lives only in this
     * instance and is what getDefaultTimerID returns.
     */
    private int timerID;

    /**
     * This method returns a unique Consumable timer ID.
     * 
     * @return timerId Timer ID
     * @throws EpsonnetAppException exception
     */
    public int getDefaultTimerID() throws EpsonnetAppException {
        TimerJob consumableTimerjob = null;
        logger.info("Creating default timerId for Consumable Monitoring");

        // Get current date object
        Calendar currentDate = Calendar.getInstance();
        // A freshly constructed bean, so every schedule value used below is whatever its
        // constructor leaves set.
        MonitoringScheduleBean monitorscheduledefaultbean = new MonitoringScheduleBean();
        consumableTimerjob = new TimerJob();

        // These fields form an hourly baseline; setJobSchedule rewrites them for whichever
        // interval type the bean reports, and if that type matches no case they are kept as set
        // here.
        consumableTimerjob.setInterval(monitorscheduledefaultbean
                .getHourDay());
        // Hourly once job type
        consumableTimerjob.setJobType(TimerConstant.HOUR_JOB);
        consumableTimerjob
                .setHour(monitorscheduledefaultbean.getSelectedhour());
        consumableTimerjob.setMinute(monitorscheduledefaultbean
                .getSelectedMinutes());
        consumableTimerjob.setDay(currentDate
                .get(Calendar.DAY_OF_MONTH));
        // Since the Month scale from epson epsonnet-common api is 0-11 based
        // scale
        consumableTimerjob.setMonth(currentDate
                .get(Calendar.MONTH));
        consumableTimerjob.setYear(currentDate.get(Calendar.YEAR));
        consumableTimerjob
                .setEventType("CONSUMABLEMONITORING");
        try {
            Timer timer = Timer.getTimer();

            consumableTimerjob = setJobSchedule(consumableTimerjob,
                    monitorscheduledefaultbean);
            // createJob returns the new job's id, which is stored before returning; if it throws,
            // timerID is not updated and the error surfaces as DM176.
            setTimerID(timer.createJob(consumableTimerjob));
        }

        catch (TimerException etime) {
            logger.error("Error while creating the default Consumable TimerID");
            throw new EpsonnetAppException("DM176", etime);
        }

        return timerID;
    }

    /**
     * This method sets the timer id to timerId
     * 
     * @param timerId
     *            timer Id
     */
    public void setTimerID(int timerId) {
        this.timerID = timerId;

    }

    /**
     * This method is to select the job interval
     * 
     * @param consumableTimerjob
     *            timerjob object to be scheduled
     * @param monitorschedulebean
     *            MonitoringScheduleBean object which contains the job scheduling
     *            information.
     * @return TimerJob object with its schedule information
     */
    private TimerJob setJobSchedule(TimerJob consumableTimerjob,
            MonitoringScheduleBean monitorschedulebean) {
        logger.info("Inside setJobSchedule method");
        Calendar currentDate = Calendar.getInstance();

        // Each case sets interval, job type, hour, minute, start date and event type. The cases
        // differ in what the interval holds and where the start day, month and year come from.
        switch (monitorschedulebean.getMonitoringIntervelType()) {
            // hourly once
            case TimerConstant.HOUR_JOB:
                logger.debug("Hourly Once selected");
                // Hourly: the interval comes from getHourDay and the job starts today.
                consumableTimerjob.setInterval(monitorschedulebean
                        .getHourDay());
                consumableTimerjob.setJobType(monitorschedulebean
                        .getMonitoringIntervelType());

                consumableTimerjob.setHour(monitorschedulebean
                        .getSelectedhour());
                consumableTimerjob.setMinute(monitorschedulebean
                        .getSelectedMinutes());
                consumableTimerjob.setDay(currentDate
                        .get(Calendar.DAY_OF_MONTH));
                // Since the Month scale from epson epsonnet-common api is 0-11
                // based scale
                consumableTimerjob.setMonth(currentDate
                        .get(Calendar.MONTH));
                consumableTimerjob.setYear(currentDate
                        .get(Calendar.YEAR));

                consumableTimerjob
                        .setEventType("CONSUMABLEMONITORING");
                break;
            // every given number of days
            case TimerConstant.DAY_JOB:
                logger.debug("No of interval days selected");
                // Every N days: the interval is the day count and the start date comes from the
                // bean's start fields rather than from today.
                consumableTimerjob
                        .setInterval(monitorschedulebean
                                .getInterval());
                consumableTimerjob.setJobType(monitorschedulebean
                        .getMonitoringIntervelType());

                consumableTimerjob.setHour(monitorschedulebean
                        .getSelectedhour());
                consumableTimerjob.setMinute(monitorschedulebean
                        .getSelectedMinutes());
                consumableTimerjob.setDay(monitorschedulebean
                        .getStartDate());
                // Subtracting one puts the bean's start month on the same 0-11 scale the other
                // cases take from Calendar.MONTH, e.g. 4 becomes 3.
                consumableTimerjob.setMonth(monitorschedulebean
                        .getStartMonth() - 1);
                consumableTimerjob.setYear(monitorschedulebean
                        .getStartYear());
                consumableTimerjob
                        .setEventType("CONSUMABLEMONITORING");
                break;
            // weekly once
            case TimerConstant.WEEK_JOB:
                logger.debug("weekly once selected");
                // Weekly: the interval carries the chosen weekday itself, and the start date is
                // that weekday's next occurrence.
                consumableTimerjob
                        .setInterval(monitorschedulebean
                                .getWeekDay());
                consumableTimerjob.setJobType(monitorschedulebean
                        .getMonitoringIntervelType());
                // Counting from new Date() makes the start date relative to the moment this method
                // runs.
                Calendar calender = getWeekDayDate(new Date(),
                        monitorschedulebean.getWeekDay(),
                        monitorschedulebean.getSelectedhour());

                consumableTimerjob.setHour(monitorschedulebean
                        .getSelectedhour());
                consumableTimerjob.setMinute(monitorschedulebean
                        .getSelectedMinutes());
                consumableTimerjob.setDay(calender
                        .get(Calendar.DAY_OF_MONTH));
                // Since the Month scale from epson epsonnet-common api is 0-11
                // based scale
                consumableTimerjob.setMonth(calender
                        .get(Calendar.MONTH));
                consumableTimerjob.setYear(calender
                        .get(Calendar.YEAR));
                consumableTimerjob
                        .setEventType("CONSUMABLEMONITORING");
                break;
            // monthly once
            case TimerConstant.MONTH_JOB:
                logger.debug("monthly once selected ");
                // Monthly: getMonthDay serves both as the interval and as the start day, paired
                // with the current month and year.
                consumableTimerjob
                        .setInterval(monitorschedulebean
                                .getMonthDay());
                consumableTimerjob.setJobType(monitorschedulebean
                        .getMonitoringIntervelType());

                consumableTimerjob.setHour(monitorschedulebean
                        .getSelectedhour());
                consumableTimerjob.setMinute(monitorschedulebean
                        .getSelectedMinutes());
                consumableTimerjob.setDay(monitorschedulebean
                        .getMonthDay());
                // Since the Month scale from epson epsonnet-common api is 0-11
                // based scale
                consumableTimerjob.setMonth(currentDate
                        .get(Calendar.MONTH));

                consumableTimerjob.setYear(currentDate
                        .get(Calendar.YEAR));
                consumableTimerjob
                        .setEventType("CONSUMABLEMONITORING");
                break;
            // An unknown interval type leaves the job exactly as it was passed in.
            default:
                break;
        }
        logger.info("Job schedule is set");
        return consumableTimerjob;
    }

    /**
     * Returns the date of the next occurrence of the given day of week,
     * counted from the given date.
     */
    private Calendar getWeekDayDate(Date date, int dayOfWeek, int hour) {
        logger.debug("Converting weekdays to corresponding date ");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // today is on Calendar's DAY_OF_WEEK scale, 1 for Sunday to 7 for Saturday, so dayOfWeek
        // must use the same numbering.
        int today = cal.get(Calendar.DAY_OF_WEEK);
        if (today == dayOfWeek) {
            int jobHour = hour;
            // Only hours are compared: if the job hour is still ahead or equal, today is kept even
            // when its minute has passed; otherwise the date jumps a week.
            if (cal.get(Calendar.HOUR_OF_DAY) > jobHour) {
                cal.add(Calendar.DATE, 7);
            }
            else
                cal.add(Calendar.DATE, 0);
        }
        else if (today < dayOfWeek) {
            // Target later in the week, e.g. today Monday (2) and target Wednesday (4), adds 2
            // days.
            cal.add(Calendar.DATE, dayOfWeek - today);
        }
        else
            cal.add(Calendar.DATE, 7 - (today - dayOfWeek));
        // The time of day is left as it was; callers read only the date fields.
        return cal;
    }

    /**
     * This method saves the timer ID for the Monitoring Schedule DB
     * 
     * @param scheduleSettingbean
     *            MonitoringScheduleBean object holding the schedule settings
     * @param jobID
     *            timer Id
     * @throws EpsonnetAppException
     *             Thrown it when there is any failure
     */

    public void saveMonitoringScheduleData(
            MonitoringScheduleBean scheduleSettingbean, int jobID)
            throws EpsonnetAppException {
        logger.info("Saving the timerID of Consumable Monitoring in Db");
        try {
            Timer timer = Timer.getTimer();
            // Starting from the stored job keeps every field that setJobSchedule does not rewrite
            // at its saved value.
            TimerJob timerJob = timer.getJobDetails(jobID);
            logger.debug("Value of change flag is "
                    + scheduleSettingbean.getChangeFlag());
            // The schedule is rewritten and saved only when the flag is on. Resetting it to OFF
            // afterwards stops a later call with the same bean from modifying the job again.
            if (scheduleSettingbean.getChangeFlag() == MonitorConstants.INTERVAL_CHANGEFLAG_ON) {
                timerJob = setJobSchedule(timerJob, scheduleSettingbean);
                timer.modifyJob(timerJob);
                scheduleSettingbean.setChangeFlag(MonitorConstants.INTERVAL_CHANGEFLAG_OFF);
            }
            // A null execution time means the job has not run yet, so any earlier previous-date
            // value on the bean is cleared.
            if (timerJob.getExecutionTime() != null) {
                logger.debug("Previous execution time :  "
                        + timerJob.getExecutionTime().toString());
                scheduleSettingbean.setPreviousExecutionDate(getFormattedDate(timerJob
                        .getExecutionTime()));

            }
            else {
                scheduleSettingbean.setPreviousExecutionDate(null);
                logger.debug("Previous execution  list is null");
            }
            // Asks for just the next upcoming run. A list of any other size, or null, leaves the
            // bean's next date untouched rather than cleared.
            List nextExecution = timer.getNextExecutionDetails(jobID,
                    1);
            if (nextExecution != null
                    && nextExecution.size() == 1) {
                logger.debug("next execution list is not null and the value is "
                        + nextExecution.get(0));
                // The element is cast to Date, so the list is expected to hold Date values.
                scheduleSettingbean.setNextExecutionDate((getFormattedDate((Date) nextExecution.get(0))));

            }
            else {
                logger.debug("next execution list is null");
            }
        }
        catch (TimerException te) {
            logger.error("Error occured while getting the schedule data from database");
            // Any timer failure while loading, modifying or querying the job is reported as DM174.
            throw new EpsonnetAppException("DM174", te);
        }
    }

    /**
     * Formats with medium date and time styles for Locale.JAPAN, creating a new DateFormat on each
     * call, and is used for both the previous and the next execution dates.
     */
    public static String getFormattedDate(Date date) {

        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.MEDIUM, Locale.JAPAN);
        String dateStr = df.format(date);

        return dateStr;
    }

}
