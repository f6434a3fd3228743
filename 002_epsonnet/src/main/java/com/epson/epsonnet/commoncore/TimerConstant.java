/*
 * Holds the integer codes and limits the timer code shares: job types 1 to 8, job statuses 1 to 3,
 * month and weekday numbers, validation bounds, execution-update modes and search operators. Every
 * field is static and the class declares no methods, so it serves only as a holder of values.
 */
package com.epson.epsonnet.commoncore;

/**
 * This will cointain all the constants used by the Timer class.
 */

public final class TimerConstant {
    
    // Job Types
    public static final int SECOND_JOB = 1;
    public static final int MINUTE_JOB = 2;
    public static final int HOUR_JOB =3;
    public static final int DAY_JOB = 4;
    public static final int WEEK_JOB = 5;
    public static final int MONTH_JOB = 6;
    public static final int YEAR_JOB = 7;
    public static final int ONE_TIME_JOB = 8;
  
    /**
     * Status codes reuse the numbers 1 to 3 that the job type codes also use, so a status and a
     * type can't be told apart by value alone.
     */
    public static final int JOB_STATUS_START = 1;
    public static final int JOB_STATUS_PAUSE = 2;
    public static final int JOB_STATUS_COMPLETE = 3;
    
    // Event Types
    public static final String KEY_EVNT_TYPE_MAX_LENGTH = "maxLengthEventType";
    
    // Months
    public static final int JAN = 0;
    /**
     * Months run 0 to 11 and weekdays 1 (Sunday) to 7, the same numbering as java.util.Calendar.
     */
    public static final int FEB = 1;
    public static final int MAR = 2;
    public static final int APR = 3;
    public static final int MAY = 4;
    public static final int JUN = 5;
    public static final int JUL = 6;
    public static final int AUG = 7;
    public static final int SEP = 8;
    public static final int OCT = 9;
    public static final int NOV = 10;
    public static final int DEC = 11;   
    
    //Days of Week
    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;
    public static final int TUESDAY = 3;
    public static final int WEDNESDAY = 4;
    public static final int THURSDAY = 5;
    public static final int FRIDAY = 6;
    public static final int SATERDAY = 7;
    
    public static final int DAYS_28 = 28;
    public static final int DAYS_30 = 30;
    
    //valaidation-related values.
     
    public static final int MIN_VALUE = 0;
    public static int YEAR_MIN_VALUE = 1900;
    /**
     * Zero matches JAN, so a month is in range from 0 up to MAX_MONTHS_YEAR.
     */
    public static final int MONTH_MIN_VALUE = 0;
    public static final int DAY_MIN_VALUE = 1;
    public static final int HOUR_MIN_SEC_MIN_VALUE = 0;
    public static final int INTERVAL_MIN_VALUE = 1;

    //for each job type interval can not be greter than this
    public static final int MAX_SEC_INTERVAL = 24*60*60;
    /**
     * Each of these caps an interval at one day in its own unit: 24*60*60 = 86400 seconds, 24*60 =
     * 1440 minutes, 24 hours.
     */
    public static final int MAX_MINUTE_INTERVAL = 24*60;
    public static final int MAX_HRS_INTERVAL = 24;
    public static final int MAX_YEAR_INTERVAL = 10;                
    public static final int MIN_DAY_VALUE_RISK_VALUE = 20;
    public static final int MAX_YEAR = 2999;
    public static final int MAX_FREQ = 999999; 
    public static final int MAX_SECOND_MINUTE = 59;
    public static final int MAX_HRS_DAY = 23;
    public static final int MAX_DAYS_IN_WEEK = 7;
    public static final int MAX_DAYS_IN_MONTH = 31;
    public static final int MAX_DAYS_IN_YEAR = 365;
    /**
     * 11 rather than 12 because months are zero-based, DEC being 11.
     */
    public static final int MAX_MONTHS_YEAR = 11;
    
    /**
     * These three update modes have no public modifier, so only classes in this package can use
     * them.
     */
    static final int EXECUTION_TIME_UPDATE = 1;
    static final int EXECUTION_TIME_JOB_COUNT_UPDATE = 2;
    static final int EXECUTION_TIME_JOB_COUNT_JOB_STATUS_UPDATE = 3;

    // Operator type constants for SearchTimerJob object
    
    public static final int OPERATOR_OR = 1;
    public static final int OPERATOR_AND = 2;
 }
