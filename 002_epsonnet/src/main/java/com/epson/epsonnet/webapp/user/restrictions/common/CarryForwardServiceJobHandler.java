/*
 * Schedules the carry forward run on the shared Timer. createJob fills a TimerJob through
 * setJobSchedule, registers a new CarryForwardService as the handler for the "CarryForwardService"
 * event, and then hands the job to the timer. Timer and event errors are wrapped in
 * EpsonnetAppException. setJobSchedule reads the restriction period and sets the job's date fields
 * to the day before the configured period boundary, at an hour taken from the resource bundle.
 * isJobExists finds the job by the same event type string that createJob assigns, so the two
 * strings must stay identical.
 */
package com.epson.epsonnet.webapp.user.restrictions.common;

import com.epson.epsonnet.commoncore.EventManagementException;
import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.webapp.common.AbstractJobHandler;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.restrictions.beans.TimePeriodBean;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class CarryForwardServiceJobHandler extends AbstractJobHandler {
    private static Logger logger =
        Logger.getLogger(CarryForwardServiceJobHandler.class);

    public CarryForwardServiceJobHandler() throws EpsonnetAppException {
        // Passes the event name "CarryForwardService" to AbstractJobHandler.
        super("CarryForwardService");
    }
        
    /**
     * This method sets the job schedule properties for the CarryForwardService
     * @param job
     */
    @Override
    public void setJobSchedule(TimerJob job) throws EpsonnetAppException {
        TimePeriodBean timePeriod = null;
        // Lengths of the months in a non-leap year, indexed by zero-based month. Only the yearly
        // case uses this table, when the period starts on the first of a month.
        int[] days =
        { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        try {
            RestrictionsManager restrMgr = null;
            restrMgr = new RestrictionsManager();
            timePeriod = restrMgr.getRestrictionTimePeriod();            
        } catch (EpsonnetAppException ex) {
            // If the period cannot be read, the error is passed to the caller.
            logger.error("Could not read the restriction time period", ex);
            throw ex;
        }
        
        // getRestrictionTimePeriod must not return null, because the switch reads from it
        // directly.
        switch (timePeriod.getRestrictionPeriodType()) {
        case PrintRestrictionConstants.PERIOD_WEEK:
        {                              
            logger.debug("weekly once selected");
            // Uses the weekday before the configured one, with values of 1 or less wrapping to 7;
            // for example, day 3 gives 2 and day 1 gives 7. Weekly jobs carry this weekday in the
            // interval field, and the date fields get today's date.
            int jobWeekDay = timePeriod.getWeek_day() - 1;            
            if (jobWeekDay < 1) {
                jobWeekDay = 7;
            }        
            job.setInterval(jobWeekDay);            
            job.setJobType(TimerConstant.WEEK_JOB);
            Calendar calendar = Calendar.getInstance();            
            job.setDay(calendar.get(Calendar.DATE));
            job.setMonth(calendar.get(Calendar.MONTH));
            job.setYear(calendar.get(Calendar.YEAR));            
            break;
        }
        case PrintRestrictionConstants.PERIOD_DAY:
        {
            logger.debug("monthly once selected ");
            Calendar calendar = Calendar.getInstance();    
            job.setInterval(1); //one month
            job.setJobType(TimerConstant.MONTH_JOB);  
            
            // Uses the day before the period's day of month, with 1 or less wrapping to 31; for
            // example, day 10 gives 9.
            int jobMonthDate = timePeriod.getMonth_Date() - 1;
            if (jobMonthDate < 1) {
                jobMonthDate = 31;
            }
            job.setDay(jobMonthDate);
            // Calendar's zero-based current month minus one, so the start lies in the month before
            // the current one.
            job.setMonth(calendar.get(Calendar.MONTH)-1);
            job.setYear(calendar.get(Calendar.YEAR));
            break;
        }
        case PrintRestrictionConstants.PERIOD_MONTH_DAY:
        {
            logger.debug("Yearly once");
            job.setInterval(1); //one year
            job.setJobType(TimerConstant.YEAR_JOB);
            // Converts the stored one-based day and month into the zero-based month and the day
            // before. For example, month 4 and day 10 give month 3 (April) and day 9.
            int jobYearDay = timePeriod.getYear_Date() - 1;
            int jobYearMonth = timePeriod.getYear_Month() - 1;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // A stored month of 0 or less wraps to December of the previous year.
            if (jobYearMonth < 0) {
                jobYearMonth = 11; //december
                year --;
            }
            // Day 1 moves to the last day of the previous month, taken from the days table, and
            // stepping back from January also steps back a year. For example, month 3 and day 1
            // give month 1 (February) and day 28.
            if (jobYearDay < 1) {
                jobYearMonth --;
                if(jobYearMonth < 0 ){
                    jobYearMonth = 11;
                    year --;
                }
                jobYearDay = days[jobYearMonth];
            }  
            job.setDay(jobYearDay);
            job.setMonth(jobYearMonth);
            job.setYear(year);
            break;
        }
        case PrintRestrictionConstants.PERIOD_START_DATE:           
        {
            logger.debug("No of interval days selected");
            job.setInterval(timePeriod.getInterval());  
            job.setJobType(TimerConstant.DAY_JOB);
            Calendar cal = Calendar.getInstance();
            // Builds the configured start date with a zero-based month, then steps back one day
            // with Calendar.add so that month and year roll over; the first of a month becomes the
            // last day of the previous month. The day job then repeats every interval days.
            cal.set(timePeriod.getStartYear(), timePeriod.getStartMonth() - 1,
                    timePeriod.getStartDate());
            //for previous day
            cal.add(Calendar.DATE, -1);            
            job.setDay(cal.get(Calendar.DATE));
            job.setMonth(cal.get(Calendar.MONTH));
            job.setYear(cal.get(Calendar.YEAR));
            break;
        }
        // Unknown period types leave the date fields untouched; only the start time below is
        // applied.
        default:
            break;
        }
        //now set the start time. This is in the properties file
        
        String strStartTime = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,
                                 "restriction.carryForward.startTime");
        // When the start hour is missing or empty, the job's hour, minute and second are not set.
        // A non-numeric value throws NumberFormatException.
        if(strStartTime != null && !strStartTime.equals("")) {
            int startTime = Integer.parseInt(strStartTime);
            job.setHour(startTime);
            job.setMinute(0);
            job.setSecond(0);
        }
    }
        
    /**
     * Returns true if exactly one CarryForwardService job exists, false otherwise
     * @return whether the job exists
     * @throws EpsonnetAppException if the timer jobs could not be searched
     */
    public boolean isJobExists() throws EpsonnetAppException {
        try {
            Timer timer = Timer.getTimer();
            SearchTimerJob searchTimerJob = new SearchTimerJob();
            searchTimerJob.setEventType("CarryForwardService");
            List jobs = timer.searchTimerJobs(searchTimerJob);
            // Zero matching jobs and more than one matching job both give false.
            return jobs.size() == 1 ? true : false;
        } catch (TimerException timerEx) {
            logger.error("Error occurred while searching for "+"CarryForwardService",
                         timerEx);
            throw new EpsonnetAppException("UM50", timerEx);
        }
    }

    /**
     * This method will be called to create a job for CarryForwardService.
     * @return 0 on success
     * @throws EpsonnetAppException
     */
    public int createJob() throws EpsonnetAppException {
        logger.debug("createJob");

        try {
            Timer timer = Timer.getTimer();
            TimerJob job = new TimerJob();

            // Any EpsonnetAppException from reading the period propagates unwrapped, before the
            // event type is set on the job.
            setJobSchedule(job);
            
            job.setEventType("CarryForwardService");
            EventManager em = new EventManager();
            HashSet handler = new HashSet();
            // Each call creates a new CarryForwardService as the only member of the handler set.
            handler.add(new CarryForwardService());            
            try{
                // If adding the handler throws EventManagementException, the code falls back to
                // addEvent with the same handler set. A failure of that call reaches the outer
                // catch and is reported as e130.
                em.addHandler("CarryForwardService",
                              handler);
            }catch(EventManagementException eventEx){
                    em.addEvent("CarryForwardService",
                                handler);
            }
            // The handler registration above completes before the job is given to the timer.
            timer.createJob(job);
        } catch (TimerException timerEx) {
            logger.error("Timer Error :", timerEx);
            throw new EpsonnetAppException("e129", timerEx);
        } catch (EventManagementException eventEx) {
            logger.error("EventManagement Error", eventEx);
            throw new EpsonnetAppException("e130", eventEx);
        }
        // Returns 0 on every normal path; failures are reported only by exception.
        return 0;
    }
}
