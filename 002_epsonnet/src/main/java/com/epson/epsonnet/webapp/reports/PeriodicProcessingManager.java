package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.commoncore.EventManagementException;
import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.reports.log.beans.PeriodicProcessingBean;
import com.epson.epsonnet.webapp.reports.log.service.ConsumableLogPeriodicProcessingService;
import com.epson.epsonnet.webapp.reports.log.service.ErrorLogPeriodicProcessingService;
import com.epson.epsonnet.webapp.reports.log.service.GenericProcessingService;
import com.epson.epsonnet.webapp.reports.log.service.PrintLogPeriodicProcessingService;
import com.epson.epsonnet.webapp.reports.log.service.ScanLogPeriodicProcessingService;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This is the backend for Periodic Processing. It will retrieve and save the
 * periodic setting details in the database.It also creates,starts the job
 */

public class PeriodicProcessingManager {

    /**
     * Reference to SqlMap Client object of DbManager client.
     */
    private SqlMapClient client = EpsonNetSqlMap.getSqlMap();

    /**
     * Logger for the periodic processing messages.
     */
    private static Logger logger = Logger.getLogger(
    		PeriodicProcessingManager.class);

    /**
     * This will be used to retrieve the periodic settings for the
     * given category from the database
     *
     * @param fileType whose value is an integer, it identifies the
     * category from which the periodic file settings is to be retrieved
     * For eg '30' for ErrorLog '31' for Consumables and '32' for printLog
     * '33'refers to ScanLog
     *
     * @throws EpsonnetAppException
     * @return PeriodicProcessingBean object which contains the periodic
     * setting details
     *
     */
    public PeriodicProcessingBean getPeriodicSettings(int fileType)throws
            EpsonnetAppException {
    	logger.debug("Retrieving Periodic setting");

        PeriodicProcessingBean processBean = null;
        try {
        	// The settings row is looked up by category (30 to 33). If no row exists, an empty
        	// bean is returned instead of null.
        	processBean = (PeriodicProcessingBean)client.queryForObject(
        			"getPeriodicSetting", new Integer(fileType));

            if (processBean == null) {
            	logger.error(
            			"No periodic setting record found for category "
                        + fileType);
            	processBean = new PeriodicProcessingBean();
            	processBean.setFileType(fileType);

            } else {
                Timer timer = Timer.getTimer();
                // If the stored job id is unknown to the timer and null is returned, the bean is
                // returned with only its database values.
                TimerJob job = timer.getJobDetails(processBean.getJobId());

                if (job != null) {
                	logger.debug(
                			"Job is not null in getPeriodicSettings with job id"
                            + processBean.getJobId());

                	if (job.getJobType() == TimerConstant.MONTH_JOB) {
                		processBean.setMonthDay(job.getDay());
                	}
                	if (job.getJobType() == TimerConstant.DAY_JOB) {
                		processBean.setStartDay(job.getDay());
                		// The timer month is zero-based and the bean month is 1 to 12, which is
                		// the reverse of setJobSchedule. For example, timer month 0 is shown as 1.
                		processBean.setStartMonth(job.getMonth() + 1);
                		processBean.setStartYear(job.getYear());
                		processBean.setInterval(job.getInterval());
                	}
                	processBean.setOutputTime(job.getHour());
                	processBean.setIntervalType(job.getJobType());
                    Calendar calendar = Calendar.getInstance();

                    //The timer job has no getter for the day of the week,
                    //so it is derived from the base time of the job.
                    calendar.setTime(job.getBaseTime());
                    int weekdaySelected = calendar.get(Calendar.DAY_OF_WEEK);
                    if (job.getJobType() == TimerConstant.WEEK_JOB) {

                        processBean.setWeekday(weekdaySelected);
                    }

                    //get the previous execution time from job bean
                    if (job.getExecutionTime() != null) {

                        processBean.setPreviousExecutionTime(ReportUtil.
                                getFormattedDate(job.getExecutionTime()));
                    } else {
                    	logger.debug("Execution time is null");
                    }

                    //get the next execution time
                    List nextExecutionList = timer.getNextExecutionDetails(
                    		processBean.getJobId(), 1);
                    if (nextExecutionList != null &&
                    		nextExecutionList.size() == 1) {
                    	logger.debug(
                    			"next execution list is not null and the value is " +
                            nextExecutionList.get(0));

                        processBean.setNextExecutionTime(ReportUtil.
                                getFormattedDate((Date)
                                nextExecutionList.get(0)));
                    } else {
                    	logger.debug("next execution list is null");
                    }

                }

            }
        } catch (SQLException sqlx) {
        	logger.error("SQL exception in retrieving records" + sqlx);
        	throw new EpsonnetAppException("RT115",
                                           sqlx);
        } catch (TimerException tmx) {
        	logger.error("Timer exception in retrieving records" + tmx);
            throw new EpsonnetAppException("RT114",
                                           tmx);
        }
        logger.info("Periodic settings is retrieved");
        return processBean;
    }

    /**
     * This will create job and start depending upon the combobox
     * selected for activating automatic file output
     *
     * @param processBean is the bean object that contains the form details
     *
     * @return integer indicating the jobId
     *
     * @throws EpsonnetAppException
     */
    private int createJob(PeriodicProcessingBean processBean)throws
            EpsonnetAppException {
    	logger.debug("Create job is invoked");
        int jobId = 0;

        try {
            Timer timer = Timer.getTimer();
            TimerJob job = new TimerJob();

            //...below method will set the interval details
            setJobSchedule(job, processBean);

            //...below method will set the service detils
            savePeriodicSettingService(processBean, job);

            //register the job with the timer
            jobId = timer.createJob(job);

            // A value other than 1 for createAutoOutput leaves the new job paused. The job is
            // registered first, because pausing needs its id.
            if (processBean.getCreateAutoOutput() != EpsonnetReportConstants.CREATEOUTPUT_AUTO) {
                timer.pauseJob(jobId);
            }

            //periodic bean job id is set to the given timer job id
            //on successful operation
            processBean.setJobId(jobId);
            logger.debug("New job is created:id:" + jobId);
            client.insert("createPeriodicSetting", processBean);

            // calculating the next execution time
            List nextExecutionList = timer.getNextExecutionDetails(
            		processBean.getJobId(), 1);
            if (nextExecutionList != null &&
            		nextExecutionList.size() == 1) {
            	logger.debug(
            			"next execution list is not null and the value is " +
                        nextExecutionList.get(0));

                processBean.setNextExecutionTime(ReportUtil.getFormattedDate(
                        (Date)
                        nextExecutionList.get(0)));
            } else {
            	logger.debug("next execution list is null");
            }

        } catch (TimerException tmx) {
        	logger.error("unable to create job" + tmx);
            throw new EpsonnetAppException("RT114", 
            		tmx);

        } catch (SQLException sqlx) {
        	logger.error("unable to create job" + sqlx);
            throw new EpsonnetAppException("RT115", 
            		sqlx);
        }
        logger.info("Safely exiting from create Job");
        return jobId;
    }

    /**
     * This will set the interval schedule to job appropriately i.e.
     * DAY,MON,YEAR,Interval,start day,start month,startyear,output time,execution
     * day,execution month, execution year
     *
     *
     * @param job which is the timer job
     * @param bean PeriodicProcess bean which is plain java bean that contains
     * the desired interval to be set in the job
     *
     * @return TimerJob job object which has the intervals set
     */
    private TimerJob setJobSchedule(TimerJob job,
                                           PeriodicProcessingBean bean) {
    	logger.info("Inside setJobSchedule method");

        switch (bean.getIntervalType()) {

            // The interval type also becomes the timer job type: 4 is every n days from a start
            // date, 5 is weekly and 6 is monthly. For any other type the job is left unchanged.
            case EpsonnetReportConstants.PERIODIC_LOG_INTERVAL: {
            	logger.debug("No of imterval days selected");

                job.setInterval(bean.getInterval());
                job.setJobType(bean.getIntervalType());
                job.setHour(bean.getOutputTime());
                job.setDay(bean.getStartDay());

                //the bean's month runs from 1 to 12 while the timer
                //expects a zero based month, so it is decremented by 1
                job.setMonth(bean.getStartMonth() - 1);
                job.setYear(bean.getStartYear());
            }
            break;

            case EpsonnetReportConstants.PERIODIC_LOG_WEEKLY_ONCE: {
            	logger.debug("weekly once selected");

                // For weekly jobs the interval field holds the weekday, not a day count.
                job.setInterval(bean.getWeekday());
                job.setJobType(bean.getIntervalType());

                Calendar runDate =
                        getWeekDayDate(new Date(), bean.getWeekday(),
                                       bean.getOutputTime());
                job.setHour(bean.getOutputTime());
                job.setDay(runDate.get(Calendar.DAY_OF_MONTH));
                job.setMonth(runDate.get(Calendar.MONTH));
                job.setYear(runDate.get(Calendar.YEAR));

            }
            break;

            case EpsonnetReportConstants.PERIODIC_LOG_MONTHLY_ONCE: {
            	logger.debug("monthly once selected ");

                Calendar calendar = Calendar.getInstance();

                // A monthly job always uses an interval of 1, starting in the current month and
                // year on the chosen day of the month.
                job.setInterval(1);
                job.setJobType(bean.getIntervalType());
                job.setHour(bean.getOutputTime());
                job.setDay(bean.getMonthDay());

                job.setMonth(calendar.get(Calendar.MONTH));
                job.setYear(calendar.get(Calendar.YEAR));
            }
            break;

        }
        logger.info("Job schedule is set");
        return job;
    }

    /**
     * Converts the week day selected from the combo box to appropriate date
     * which would be near to the current date
     *
     * @param date of type java.util.Date
     * @param weekDay of type int which is obtained from the calendar class
     * @param hour of type int
     *
     * @return Calendar object which indicates that day
     */

    private Calendar getWeekDayDate(Date date, int weekDay, int hour) {
    	logger.debug("Converting weekdays to corresponding date ");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Example: today is Wednesday (4) and the chosen day is Monday (2). The date moves 7 - (4
        // - 2) = 5 days ahead, to next Monday. If Monday is chosen on a Monday after the output
        // hour, the date moves 7 days ahead. At or before that hour, today is kept.
        int todayDayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK));

        if (todayDayOfWeek == weekDay) {
            // i.e todays day so check for the hour
            if (calendar.get(Calendar.HOUR_OF_DAY) > hour)
                // If current hour exceeds the hour then add 7
            {
                calendar.add(Calendar.DATE, 7);
            } else // set todays date
            {
                calendar.add(Calendar.DATE, 0);
            }

        } else if (todayDayOfWeek < weekDay) {
            calendar.add(Calendar.DATE, weekDay - todayDayOfWeek);
        } else { //current day is greater than the selected day
            calendar.add(Calendar.DATE, 7 - (todayDayOfWeek - weekDay));
        }

        // Only the date fields of the result are used by the caller. The time of day is the
        // current time.
        return calendar;
    }

    /**
     * This will check whether there exists a record in the database for
     * given fileType.If no record is found then it will create a job i.e.
     * call create job which will in turn invoke setJobSchedule .If a record
     * is found then job will be retrieved with the help of jobId and
     * appropriate details will be modified depending upon the input from the
     * form
     *
     *
     *
     * @throws EpsonnetAppException
     */

    public void savePeriodicSettings(PeriodicProcessingBean processBean) throws
            EpsonnetAppException {

    	logger.debug("Inside save periodic settings");
        try {

            // The output folder is created before any database or timer change, so a failure
            // (RT157) changes nothing else.
            File file = new File(processBean.getOutputFolder());

            if (!file.exists()) {
                if (!file.mkdirs()) {
                	logger.error(
                			"Failed to create the output Folder for periodic processing ");
                    throw new EpsonnetAppException("RT157");
                }
            }

            PeriodicProcessingBean tempBean = null;

            // The row found here only decides between create and update. The update below uses the
            // job id and all other values carried by the caller's bean, not those of the stored
            // row.
            tempBean =
                    (PeriodicProcessingBean) client.queryForObject(
                    "getPeriodicSetting", new Integer(processBean.
                    getFileType()));
            if (tempBean == null) {
            	logger.debug(
            			"PeriodicProcessBean is null in savePeriodicSettings");
                //create periodic processing
                createJob(processBean);

            } else {

            	logger.debug(
            			"PeriodicProcessBean is not null in savePeriodicSettings");

                //get the job details from the timer Service
                Timer timer = Timer.getTimer();
                TimerJob job = timer.getJobDetails(processBean.getJobId());
                if (job == null) {
                	logger.error("No timer job found for job id "
                            + processBean.getJobId());
                    throw new EpsonnetAppException("RT114");
                }

                savePeriodicSettingService(processBean, job);
                logger.debug("Value of change flag is " +
                		 processBean.getChangeFlag());

                //reschedule the job only when the settings were changed
                if (processBean.getChangeFlag() == EpsonnetReportConstants.INTERVAL_CHANGEFLAG_ON) {
                    // The changed schedule is applied to the job fetched from the timer, so fields
                    // not set by setJobSchedule keep their timer values.
                    setJobSchedule(job, processBean);
                    timer.modifyJob(job);
                    processBean.setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_OFF);
                }
                int jobStatus = job.getStatus();
                logger.debug("job status is " + jobStatus);

                // createAutoOutput 2 means paused and 1 means running, and these are compared with
                // the timer job status. The pause or restart call is made only when the two
                // differ.
                if (processBean.getCreateAutoOutput() == EpsonnetReportConstants.NOT_CREATEOUTPUT_AUTO && jobStatus != TimerConstant.JOB_STATUS_PAUSE) {
                    timer.pauseJob(processBean.getJobId());
                } else if (processBean.getCreateAutoOutput() == EpsonnetReportConstants.CREATEOUTPUT_AUTO && jobStatus != TimerConstant.JOB_STATUS_START) {
                    //restart the job only when its status differs
                    timer.restartJob(processBean.getJobId());
                }

                int rowsAffected = client.update("savePeriodicSetting",
                        processBean);
                // Zero updated rows is treated as an error (RT116), even though the timer job may
                // already have been modified or paused above.
                if (rowsAffected == 0) {
                	logger.error("No rows are updated by the query");
                    throw new EpsonnetAppException("RT116");
                }
                // The job is read again after it was modified, paused or restarted, so that the
                // execution times shown come from the updated job.
                job = timer.getJobDetails(processBean.getJobId());
                //get the previous execution time from job bean
                if (job.getExecutionTime() != null) {
                	logger.debug(
                			"time is " + job.getExecutionTime().toString());
                    processBean.setPreviousExecutionTime(ReportUtil.
                            getFormattedDate(
                            job.getExecutionTime()));
                } else {
                    processBean.setPreviousExecutionTime(null);
                    logger.debug("Execution time is null");
                }

                //get the next execution time
                List nextExecutionList = timer.getNextExecutionDetails(
                		processBean.getJobId(), 1);
                if (nextExecutionList != null &&
                		nextExecutionList.size() == 1) {
                	logger.debug(
                			"next execution list is not null and the value is " +
                            nextExecutionList.get(0));

                    processBean.setNextExecutionTime(ReportUtil.
                            getFormattedDate((Date)
                            nextExecutionList.get(0)));
                } else {
                	logger.debug("next execution list is null");
                }
                logger.info("Record is updated");
            }
        } catch (SQLException sqlx) {
        	logger.error(
        			"Unable to save periodic settings" + sqlx.getMessage());
            throw new EpsonnetAppException("RT115", sqlx);

        } catch (TimerException tmx) {
        	logger.error("Unable to save periodic settings"
                    + tmx.getEpsonNetError().getErrorCode());
            throw new EpsonnetAppException("RT114",
                                           tmx);
        }
    }

    /**
     * This will handle the assiciating of the particular service with the
     * corresponding job.
     * Here the particular service to be handled must be registered with
     * the EventManager who will in turn register the handler or service to
     * execute appropriately in future
     *
     *
     * @param job represents the api Timerjob object
     *
     * @param processBean represents the PeriodicProcessingBean which is plain
     * javabean
     *
     * @throws EpsonnetAppException
     */
    private void savePeriodicSettingService(PeriodicProcessingBean
                                            processBean,
                                            TimerJob job) throws
            EpsonnetAppException {

        EventManager manager = null;
        HashSet<GenericProcessingService> handler = null;

        //This will provide a base service type so that given generic code
        //can be implemented
        GenericProcessingService service = null;
        String serviceType = null;
        try {

            handler = new HashSet<GenericProcessingService> ();
            manager = new EventManager();

            // Only categories 30 to 33 set an event type and a service. Any other value leaves the
            // event type unset and both the service and the type null.
            switch (processBean.getFileType()) {
                case EpsonnetReportConstants.PERIODIC_FAILUREINFO_FILETYPE: {
                    job.setEventType("ErrorLog");
                    service = new ErrorLogPeriodicProcessingService();
                    serviceType = "ErrorLog";

                }
                break;

                case EpsonnetReportConstants.PERIODIC_CONSUMABLEINFO_FILETYPE: {
                    job.setEventType("ConsumableLog");
                    service = new ConsumableLogPeriodicProcessingService();
                    serviceType = "ConsumableLog";

                }
                break;

                case EpsonnetReportConstants.PERIODIC_PRINTINFO_FILETYPE: {
                    job.setEventType("PrintLog");
                    service = new PrintLogPeriodicProcessingService();
                    serviceType = "PrintLog";
                }
                break;

                case EpsonnetReportConstants.PERIODIC_SCANINFO_FILETYPE: {
                    job.setEventType("ScanLog");
                    service = new ScanLogPeriodicProcessingService();
                    serviceType = "ScanLog";
                }
                break;
            }

            // The handler is first added to an existing event. If that fails, the event is created
            // together with the handler. Error code 3816 from addEvent is ignored, and any other
            // error is reported as RT118.
            try {
                // register the handlers that are to be executed
                handler.add(service);
                manager.addHandler(serviceType, handler);
                logger.info("Handler of the job is registered");

            } catch (EventManagementException emx) {
                //event not added so add them

                try {
                    manager.addEvent(serviceType, handler);

                } catch (EventManagementException e) {

                    if (e.getEpsonNetError().getErrorCode() == 3816) {
                        //do nothing since this exception is thrown when the event is
                        //already added
                    } else {
                        throw e;
                    }
                }
                logger.info(
                		"Handler and event associated with job is registered");
            }
        } catch (EventManagementException emx) {
            emx.printStackTrace();
            logger.error("unable to create job" + emx);
            throw new EpsonnetAppException("RT118",
                                           emx);
        }
    }

}
