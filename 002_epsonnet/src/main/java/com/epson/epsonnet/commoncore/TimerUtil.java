package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * TimerUtil provides functionality required to vaildate the Job attributes 
 * and calle in TimerUtil.validate(jobDetails) method.
 */
class TimerUtil
{

	/** This variable contains the class name */
	private static final String className = "com.epson.epsonnet.commoncore.TimerUtil";

	/** This variable contains logger to log messages */
	private static Logger logger = EpsonNetLogger.getLogger( className );
	
	/**
	 * Validates and normalises a job in place. A bad job type or event type throws. Frequency,
	 * interval and base-time fields that are out of range are clamped instead of rejected.
	 */
	public static void validate( TimerJob jobDetails) throws TimerException
	{
		logger.debug("validate");

		if(jobDetails == null)
		{
			EpsonNetError epsonNetError = new EpsonNetError(3504,null);
			String errorMessage = TimerConfigLoader.getErrorCodeData( 3504 );
			logger.error(errorMessage);
			throw new TimerException( epsonNetError );
		}
		// The job type is checked first because the frequency and interval rules below branch on
		// it and assume a type from 1 to 8.
		validateJobType(jobDetails);			
		validateEventType(jobDetails);			
		validatefrequency(jobDetails);
		validateInterval(jobDetails);
		validateBaseTime(jobDetails);
		
		
	}
	
	/*
	 * This method has been created to return the true if the year passed in parameter is leap year 
	 * otherwise return false
	 */
	public static boolean isLeapYear(int year)
	{
		logger.debug("isLeapYear");
		// Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
		if( (year % 4) == 0 )
		{
			if( (year % 100) == 0 )
			{
				if( (year % 400) == 0)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}

	}
	
	/**
	 * Months are zero-based as in Calendar.MONTH, so 3, 5, 8 and 10 are April, June, September and
	 * November. February (1) is handled separately in setBaseDate.
	 */
	public static boolean is30DayMonth(int month)
	{
		logger.debug("is30DayMonth");
		if ( (month == TimerConstant.APR) || (month == TimerConstant.JUN) || (month == TimerConstant.SEP) || (month == TimerConstant.NOV) )
			return true;
		else
			return false;
	}
	
	/*
	 * This method has been created to validate the interval passed in parameter accoring to the jobtype
	 */
	private static void validateInterval( TimerJob jobDetails )
	{
		logger.debug("validateInterval");
		// Type 8 always gets interval 1, whatever was supplied.
		if ( jobDetails.getJobType() == TimerConstant.ONE_TIME_JOB )
		{
			jobDetails.setInterval( 1 );
			return;
		}
		
		if( jobDetails.getInterval() < TimerConstant.INTERVAL_MIN_VALUE )
		{
			jobDetails.setInterval( TimerConstant.INTERVAL_MIN_VALUE );
			return;
		}
		
		// These are upper limits per type. With the units used in getIntervalValueTillNow (1
		// seconds, 2 minutes, 3 hours, 4 days), the caps for types 1 to 3 each equal one day.
		// Unknown types never reach here because validateJobType throws first.
		switch ( jobDetails.getJobType() )
		{
			case TimerConstant.SECOND_JOB: 
				
				if( jobDetails.getInterval() > TimerConstant.MAX_SEC_INTERVAL )
				{
					jobDetails.setInterval( TimerConstant.MAX_SEC_INTERVAL );
				}
				break;
				
			case TimerConstant.MINUTE_JOB:
			
				if( jobDetails.getInterval() > TimerConstant.MAX_MINUTE_INTERVAL )
				{
					jobDetails.setInterval( TimerConstant.MAX_MINUTE_INTERVAL );
				}
				break;
				
			case TimerConstant.HOUR_JOB:
				
				if( jobDetails.getInterval() > TimerConstant.MAX_HRS_INTERVAL )
				{
					jobDetails.setInterval( TimerConstant.MAX_HRS_INTERVAL );
				}
				break;
				
			case TimerConstant.DAY_JOB:
				
				if( jobDetails.getInterval() > TimerConstant.MAX_DAYS_IN_YEAR )
				{
					jobDetails.setInterval( TimerConstant.MAX_DAYS_IN_YEAR );
				}
				break;
				
			case TimerConstant.WEEK_JOB:
				
				if( jobDetails.getInterval() > TimerConstant.MAX_DAYS_IN_WEEK )
				{
					jobDetails.setInterval( TimerConstant.MAX_DAYS_IN_WEEK );
				}
				break;		
			
			case TimerConstant.MONTH_JOB :
					
				if( jobDetails.getInterval() > 12 )
				{
					jobDetails.setInterval( 12 );
				}
				break;
				
			case TimerConstant.YEAR_JOB:
					
				if( jobDetails.getInterval() > TimerConstant.MAX_YEAR_INTERVAL )
				{
					jobDetails.setInterval( TimerConstant.MAX_YEAR_INTERVAL );
				}
				break;
				
			default:
				// No validation for any other job
				break;
		}

	}
	
	/*
	 * this method has been created to validate the base time attributes of timer job  
	 */
	private static void validateBaseTime( TimerJob jobDetails )
	{

		// Each field is clamped on its own: year to TimerConstant.YEAR_MIN_VALUE..2999, month
		// 0..11, day 1..31, hour 0..23, minute and second 0..59. Day is only bounded by 31 here,
		// and setBaseDate trims it to the month's length.
		if( jobDetails.getYear() < TimerConstant.YEAR_MIN_VALUE )
		{
			// Set the Year to its minimum value
			jobDetails.setYear( TimerConstant.YEAR_MIN_VALUE );
		}
		if( jobDetails.getMonth() < TimerConstant.MONTH_MIN_VALUE )
		{
			jobDetails.setMonth( TimerConstant.MONTH_MIN_VALUE );
		}
		if( jobDetails.getDay() < TimerConstant.DAY_MIN_VALUE )
		{
			jobDetails.setDay( TimerConstant.DAY_MIN_VALUE );
		}
		if( jobDetails.getHour() < TimerConstant.HOUR_MIN_SEC_MIN_VALUE )
		{
			jobDetails.setHour( TimerConstant.HOUR_MIN_SEC_MIN_VALUE );
		}
		if( jobDetails.getMinute() < TimerConstant.HOUR_MIN_SEC_MIN_VALUE )
		{
			jobDetails.setMinute( TimerConstant.HOUR_MIN_SEC_MIN_VALUE );
		}
		if( jobDetails.getSecond() < TimerConstant.HOUR_MIN_SEC_MIN_VALUE )
		{
			jobDetails.setSecond( TimerConstant.HOUR_MIN_SEC_MIN_VALUE );
		}
		
		//to set the Year to its maximum value
		if( jobDetails.getYear() > TimerConstant.MAX_YEAR )
		{
			jobDetails.setYear( TimerConstant.MAX_YEAR );
		}
		if( jobDetails.getMonth() > TimerConstant.MAX_MONTHS_YEAR )
		{
			jobDetails.setMonth( TimerConstant.MAX_MONTHS_YEAR );
		}
		if( jobDetails.getDay() > TimerConstant.MAX_DAYS_IN_MONTH )
		{
			jobDetails.setDay( TimerConstant.MAX_DAYS_IN_MONTH );
		}
		if( jobDetails.getHour() > TimerConstant.MAX_HRS_DAY )
		{
			jobDetails.setHour( TimerConstant.MAX_HRS_DAY );
		}
		if( jobDetails.getMinute() > TimerConstant.MAX_SECOND_MINUTE )
		{
			jobDetails.setMinute( TimerConstant.MAX_SECOND_MINUTE );
		}
		if( jobDetails.getSecond() > TimerConstant.MAX_SECOND_MINUTE )
		{
			jobDetails.setSecond( TimerConstant.MAX_SECOND_MINUTE );
		}
	}
	
	/**
	 * This method has been created to set the default values in timer job
	 * @param jobDetails
	 */
	public static void setDefaultValues( TimerJob jobDetails )
	{
		logger.debug("setDefaultValues");
		// A null execution time makes the next and previous lookups start from the job's base time
		// again.
		jobDetails.setJobCount( 0 );
		jobDetails.setStatus( TimerConstant.JOB_STATUS_START );
		jobDetails.setExecutionTime( null );
		
	}
	
	/**
	 * This method has been created to validate the timerId passed in parameter 
	 * @param timerId
	 * @throws TimerException
	 */
	public static void validateTimerId(int timerId) throws TimerException
	{
		logger.debug("validateTimerId");
		// Timer ids start at 1, so zero and negative ids are rejected with 3511.
		if( timerId < 1 )
		{
			logger.error(TimerConfigLoader.getErrorCodeData( 3511 ));
			EpsonNetError epsonNetError = new EpsonNetError(3511,null);
			throw new TimerException( epsonNetError );
		}
	}
	
	/**
	 * This method has been created to get the Previous execution details for the job passed in parameter 
	 * @param jobDetails
	 * @param number
	 * @throws TimerException
	 */
	public static List getPreviousExecutionDetails(TimerJob jobDetails, int number) throws TimerException
	{
		// Returns up to number dates and stops at the first one earlier than the original base
		// time. The list can be shorter than number, and it is empty when number <= 0.
		logger.debug("getPreviousExecutionDetails");
		// This is captured before the base time is replaced below, so the lower bound stays the
		// original base time.
		Date baseTime = jobDetails.getBaseTime();
		Calendar tempCalendar = Calendar.getInstance();
		tempCalendar.setTime(baseTime);
		// The base time's milliseconds are copied onto every iterated date, so the comparison with
		// baseTime ignores differences below one second.
		int milliSeconds = tempCalendar.get(Calendar.MILLISECOND);
		// Setting the execution time as base time to get the previous execution details
		if( jobDetails.getExecutionTime() != null )
		{
			// This changes the job itself, so callers see the execution time as its new base time.
			jobDetails.setBaseTime( jobDetails.getExecutionTime() );
		}
		DateIterator dateIterator = new DateIterator( jobDetails );
		Date preScheduledDate = null;
		List previousExecutionDateList = new ArrayList();
		while (number > 0)
		{
			// The execution details should not be less than base time
			preScheduledDate = dateIterator.getPreviousScheduledDate();
			tempCalendar.setTime(preScheduledDate);
			tempCalendar.set(Calendar.MILLISECOND, milliSeconds);
			//getting the previous scheduled date
			preScheduledDate = tempCalendar.getTime();
			if ( preScheduledDate.compareTo( baseTime ) < 0 )
			{
				// Returning back the previous execution details
				return previousExecutionDateList;
			}
			number--;
			previousExecutionDateList.add(preScheduledDate);
		}
		
		return previousExecutionDateList;
	}
	
	/**
	 * This method has been created to get the next execution details for the job passed in parameter
	 * @param jobDetails
	 * @param number
	 * @throws TimerException
	 */
	public static List getNextExecutionDetails(TimerJob jobDetails, int number) throws TimerException
	{
		// Returns null once a finite frequency is used up, e.g. frequency 5 with jobCount 5.
		// Frequency 0 means unlimited. Otherwise returns up to number dates not earlier than now.
		logger.debug("getNextExecutionDetails");
		/*if the job is completed then returning the null from here*/
		int actualfrequency = jobDetails.getFrequency();
		int frequency = 0 ; 

		if( actualfrequency != 0 ) 
		{
			frequency = actualfrequency - jobDetails.getJobCount();
		}
		if(frequency <= 0 && actualfrequency != 0 )
		{
			return null;
		}
		
		
		// Setting the execution time as base time to get the next execution details
		if( jobDetails.getExecutionTime() != null )
		{
			jobDetails.setBaseTime( jobDetails.getExecutionTime() );
		
		}
		
		int jobType = jobDetails.getJobType();
		int interval = jobDetails.getInterval();
		if ( (jobType == TimerConstant.SECOND_JOB ) || 
				 ( jobType == TimerConstant.MINUTE_JOB ) ||
				 ( jobType == TimerConstant.HOUR_JOB ) ||
				 ( jobType == TimerConstant.DAY_JOB ) ||
				 ( jobType == TimerConstant.WEEK_JOB ) )
		{
			Date baseTime = jobDetails.getBaseTime();
			// For types 1 to 5 the base time is first moved forward by whole missed intervals, so
			// the iterator does not step through every past occurrence.
			long value = getIntervalValueTillNow( baseTime, interval, jobType );
			Long longValue = new Long(value);
			if ( value != 0 )
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime( baseTime );
				calendar.setTimeInMillis(calendar.getTimeInMillis() + longValue.longValue() * 1000);
				jobDetails.setBaseTime(calendar.getTime());
			}
		}	
		DateIterator dateIterator = new DateIterator( jobDetails );
		List nextExecutionDateList = new ArrayList();
		Calendar nextScheduleCalendar = Calendar.getInstance();
		Calendar currentCalendar = Calendar.getInstance();
		// The current milliseconds are copied onto the candidate, so a date in the same second as
		// now counts as not past.
		int milliSeconds = currentCalendar.get(Calendar.MILLISECOND);
		Date nextScheduledDate = null;
		nextScheduledDate = jobDetails.getBaseTime();
		nextScheduleCalendar.setTime(nextScheduledDate);
		nextScheduleCalendar.set(Calendar.MILLISECOND, milliSeconds);
		// The base time itself can be the first result, and it counts toward number.
		if ( nextScheduleCalendar.getTimeInMillis() >= currentCalendar.getTimeInMillis() )
		{
			//the next scheduled date is greater than the current time
			nextExecutionDateList.add(nextScheduledDate);
			number--;
			if( actualfrequency != 0)
			{
				frequency --;
			}
		}
		while( (number > 0) && ( ( actualfrequency == 0 ) || ( frequency > 0 ) ) )
		{
			nextScheduledDate = dateIterator.getNextScheduledDate();
			// The current time is read again on every pass, so dates that fall into the past while
			// looping are skipped.
			currentCalendar = Calendar.getInstance();
			milliSeconds = currentCalendar.get(Calendar.MILLISECOND);
			nextScheduleCalendar.setTime(nextScheduledDate);
			nextScheduleCalendar.set(Calendar.MILLISECOND, milliSeconds);
			if ( nextScheduleCalendar.getTimeInMillis() >= currentCalendar.getTimeInMillis() )
			{
				//the next scheduled date is greater than the current time
				nextExecutionDateList.add(nextScheduledDate);
				number--;
				if( actualfrequency != 0)
				{
					frequency --;
				}
			}
		}	
		return nextExecutionDateList;	
	}
	
	/**
	 * This method has been created to set the base time of the job from its date and time fields
	 * @param jobDetails
	 */
	public static void setBaseDate(TimerJob jobDetails)
	{
		logger.debug("getBaseDate");
		// Calendar.getInstance starts at the current time and MILLISECOND is never set. The base
		// time therefore carries the milliseconds of the moment this ran, which is why other
		// methods copy or ignore milliseconds when comparing.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, jobDetails.getYear());
		calendar.set(Calendar.MONTH, jobDetails.getMonth());
		// Day is trimmed to the month's length: month 1 with day 31 gives 29 in 2024 and 28 in
		// 2023. The 30-day months cap at 30. Other months take the day as is, relying on the cap
		// of 31 in validateBaseTime.
		if(jobDetails.getMonth() == TimerConstant.FEB)
		{
			if(jobDetails.getDay() <= 28)
			{
				calendar.set( Calendar.DAY_OF_MONTH, jobDetails.getDay() );
			}
			else 
			{
				if(isLeapYear(jobDetails.getYear()))
				{
					calendar.set( Calendar.DAY_OF_MONTH, 29 );
				}
				else
				{
					calendar.set( Calendar.DAY_OF_MONTH, 28 );
				}
			}
		}
		else if(is30DayMonth(jobDetails.getMonth()))
		{
			if(jobDetails.getDay() <= 30)
			{
				calendar.set( Calendar.DAY_OF_MONTH, jobDetails.getDay() );
			}
			else
			{
				calendar.set( Calendar.DAY_OF_MONTH, 30 );
			}
		}
		else
		{
			calendar.set( Calendar.DAY_OF_MONTH, jobDetails.getDay() );
		}
		
		calendar.set( Calendar.HOUR_OF_DAY, jobDetails.getHour() );
		calendar.set( Calendar.MINUTE, jobDetails.getMinute() );
		calendar.set( Calendar.SECOND, jobDetails.getSecond() );
		
		jobDetails.setBaseTime( calendar.getTime() );
	}
	
	/**
	 * This method has been created to validate the executio details nuber 
	 * @param number
	 */
	public static void validateExecutionDetailsNumber( int number )
	throws TimerException
	{
		logger.debug("validateExecutionDetailsNumber");
		String strValue = TimerConfigLoader.getValidationData("maxNumForExeDetails");
		// parseInt throws NumberFormatException if the configured value is not a whole number.
		int intValue = Integer.parseInt(strValue);
		
		// The accepted range is 1 to maxNumForExeDetails, inclusive.
		if( (number < 1) || (number > intValue) )
		{
			Object[] object = new Object[1];
			object[0] = new Integer(number);
			String message = TimerConfigLoader.getErrorCodeData( 3514 );
			String errorMessage = EpsonNetLogger.getFormatedMessage(message, object);
			logger.error(errorMessage);
			EpsonNetError epsonNetError = new EpsonNetError( 3514, object );
			throw new TimerException( epsonNetError );
		}
	}
	
	private static void validateEventType( TimerJob jobDetails )
			throws TimerException
	{
		logger.debug("validateEventType");
		Object[] object;
		String message;
		String errorMessage;
		// A null event type and an empty one are both rejected with 3506.
		if( jobDetails.getEventType() == null || jobDetails.getEventType().length() == 0 )
		{
			object = new Object[1];
			object[0] = jobDetails.getEventType();
			logger.error(TimerConfigLoader.getErrorCodeData( 3506 ));
			EpsonNetError epsonNetError = new EpsonNetError( 3506, object );
			throw new TimerException( epsonNetError );
		}
		
		String maxLength = TimerConfigLoader.getValidationData("maxLengthEventType");
		int intMaxLength = Integer.parseInt(maxLength);
		if( jobDetails.getEventType().length() > intMaxLength )
		{
			object = new Object[1];
			object[0] = jobDetails.getEventType();
			message = TimerConfigLoader.getErrorCodeData( 3507 );
			errorMessage = EpsonNetLogger.getFormatedMessage(message, object);
			logger.error(errorMessage);
			// The log message is formatted with the event type first, then the slot is replaced so
			// the error carries the whole job.
			object[0] = jobDetails;
			EpsonNetError epsonNetError = new EpsonNetError( 3507, object );
			throw new TimerException( epsonNetError );
		}

	}
	
	/**
	 * This method has been created to validate the frequency of job
	 * @param jobDetails
	 */
	private static void validatefrequency( TimerJob jobDetails )
	{
		logger.debug("validatefrequency");
		
		// Values are clamped to 0..999999. A value of 0 means unlimited repetitions in
		// getNextExecutionDetails.
		if( jobDetails.getFrequency() < 0 )
		{
			jobDetails.setFrequency(0);
		}
		else if( jobDetails.getFrequency() > TimerConstant.MAX_FREQ)
		{
			jobDetails.setFrequency(TimerConstant.MAX_FREQ);
		}
		// This runs after the clamp, so type 8 always ends with frequency 1.
		if ( jobDetails.getJobType() == TimerConstant.ONE_TIME_JOB )
		{
			jobDetails.setFrequency(1);
		}
	}
	
	/**
	 * This method has been created to validate the job type of JobDetails JobTYpe 
	 * @param jobDetails
	 */
	private static void validateJobType( TimerJob jobDetails ) 
	throws TimerException
	{
		Object[] object;
		// Valid job types are 1 to 8 inclusive.
		if(jobDetails.getJobType() < 1 ||  jobDetails.getJobType() > 8 )
		{
			object = new Object[1];
			object[0] = new Integer(jobDetails.getJobType());
			String message = TimerConfigLoader.getErrorCodeData( 3505);
			String errorMessage = EpsonNetLogger.getFormatedMessage(message, object);
			logger.error(errorMessage);
			object[0] = jobDetails;
			EpsonNetError epsonNetError = new EpsonNetError( 3505, object);
			throw new TimerException( epsonNetError );
		}
	}
	
	/**
	 * This method has been created to return true if the base date has been modified otherwise return false
	 * @param currentBaseTime
	 * @param newBaseTime
	 */
	public static boolean isBaseDateModified(Date currentBaseTime, Date newBaseTime)
	{
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(currentBaseTime);
		cal2.setTime(newBaseTime);	
		// Milliseconds are made equal first, so two times that differ only below one second count
		// as unchanged.
		cal2.set(Calendar.MILLISECOND, cal1.get(Calendar.MILLISECOND));
		
		if( cal1.getTimeInMillis() != cal2.getTimeInMillis() ) 
		{
			return true;
		}
		return false;
	}
	
	public static boolean isComplexJob(TimerJob jobDetails)
	{
		if ( (jobDetails.getJobType() == TimerConstant.MONTH_JOB ) || 
			 (jobDetails.getJobType() == TimerConstant.YEAR_JOB ) ||
			 (jobDetails.getJobType() == TimerConstant.WEEK_JOB) )
			return true;
		else
		return false;
		
	}
	
	/**
	 * Returns the seconds to add to baseTime to skip whole intervals already elapsed. Example:
	 * type 2, interval 5, base 10:00:00, now 10:07:30. One interval is 300 s and 450 s have
	 * elapsed, 450 / 300 = 1, so 300 is returned and the base moves to 10:05:00. Returns 0 when
	 * the elapsed time does not exceed one interval, including when the base time is in the
	 * future.
	 */
	public static long getIntervalValueTillNow( Date baseTime, int interval, int jobType )
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime( baseTime );
		long oneIntervalValue = 0;
		if ( jobType == TimerConstant.SECOND_JOB )
		{
			oneIntervalValue = interval;
		}
		else if ( jobType == TimerConstant.MINUTE_JOB )
		{
			oneIntervalValue = interval * 60;
		}
		else if ( jobType == TimerConstant.HOUR_JOB )
		{
			oneIntervalValue = interval * 3600;
		}
		else if ( jobType == TimerConstant.DAY_JOB )
		{
			// With the cap of 365 from validateInterval, 365 * 86400 = 31,536,000 still fits in an
			// int.
			oneIntervalValue = interval * 86400;
		}
		else if ( jobType == TimerConstant.WEEK_JOB )
		{
			// Type 5 always uses one week and ignores interval.
			oneIntervalValue = 7 * 86400;
		}
		
		Calendar currentCalendar = Calendar.getInstance();
		long timeDiffInSeconds = currentCalendar.getTimeInMillis() - calendar.getTimeInMillis();
		timeDiffInSeconds = timeDiffInSeconds / 1000;
		if ( ( timeDiffInSeconds != 0 ) && ( timeDiffInSeconds > oneIntervalValue ) )
		{
			long numberOfIntervalsMissed = timeDiffInSeconds / oneIntervalValue;
			long elapsedTimeInSeconds =  numberOfIntervalsMissed * oneIntervalValue;
			return elapsedTimeInSeconds;
		}
		else
			return 0;
	}
}
