/*
 * Computes the restriction period that contains a date from the settings RestrictionsManager
 * returns, and lists earlier periods by walking backwards. getRestrictionPeriod picks one of four
 * schemes by period type: weekly from a weekday, monthly from a day of the month, yearly from a
 * month and day, or fixed intervals from a start date. It then sets the start to 00:00:00.000 and
 * the end to 23:59:59 of the day before the next period begins. getRestrictionPeriods calls it
 * again and again, each time with the day before the previous start.
 */
package com.epson.epsonnet.webapp.user.restrictions.common;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.TimePeriodBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class RestrictionsUtil {
	private static final Logger logger = Logger.getLogger(RestrictionsUtil.class);

	public static StartAndEndDateBean getRestrictionPeriod(Date date) {
		StartAndEndDateBean period = new StartAndEndDateBean();
		RestrictionsManager rm = null;
		TimePeriodBean timePeriod = null;
		// Month lengths for a common year, indexed by Calendar.MONTH (0 = January); February gets
		// a separate leap-year check.
		int[] days = new int[12];
		days[0] = 31;

		days[1] = 28;
		days[2] = 31;
		days[3] = 30;
		days[4] = 31;
		days[5] = 30;
		days[6] = 31;
		days[7] = 31;
		days[8] = 30;
		days[9] = 31;
		days[10] = 30;
		days[11] = 31;
		
		try {
			rm = new RestrictionsManager();
			timePeriod = rm.getRestrictionTimePeriod();
		} catch (EpsonnetAppException ex) {
			logger.error("Error occurred while getting restriction time period", ex);
			// Returns null when the settings can't be read, so callers must check for it.
			return null;
		}
		
		Date startDate = null;
		Date endDate = null;
		
		int type = timePeriod.getRestrictionPeriodType();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		boolean flag = false;
		
		switch (type) {
		
		case PrintRestrictionConstants.PERIOD_WEEK:
			int weekDay = timePeriod.getWeek_day();
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK);
			
			// Moves back to the most recent configured weekday. For example, with weekDay 2
			// (Monday): Wednesday (4) adds -2, and Sunday (1) adds 2-8 = -6, the Monday before.
			if(currentWeekDay > weekDay) {
				cal.add(Calendar.DAY_OF_MONTH, weekDay - currentWeekDay);
			}
			else if(currentWeekDay != weekDay) {
				cal.add(Calendar.DAY_OF_MONTH, weekDay - (7+currentWeekDay));
			}
			startDate = cal.getTime();
			// End is the next period's start; the normalization below steps it back one day.
			cal.add(Calendar.DAY_OF_MONTH, 7);
			endDate = cal.getTime();
			
			break;
		case PrintRestrictionConstants.PERIOD_DAY:
			int day = timePeriod.getMonth_Date();
			int currentDay = cal.get(Calendar.DAY_OF_MONTH);
			
			flag = false;
			
			int month = cal.get(Calendar.MONTH);
			int year = cal.get(Calendar.YEAR);
			
			// If this month's start day hasn't come yet, the period began last month; January
			// rolls back to December of the previous year.
			if(day > currentDay) {
				month = month - 1;
				
				if(month < 0) {
					month = 11;
					year = year - 1;
				}
			}
			
			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			
			int correctedDay = day;
			
			// If the start month lacks that day, the period starts on the 1st of the following
			// month and flag records it. For example, day 31 seen on May 10: April has 30 days, so
			// the start is May 1.
			if(day > days[month] && month != 1) {
				correctedDay = 1;
				month = month + 1;
				flag = true;
			}
			else if(day > days[month] && month == 1) {
				if(isLeapYear(cal.get(Calendar.YEAR))) {
					if(day > 29) {
						correctedDay = 1;
						month = month + 1;
						flag = true;
					}
				}
				else {
					if(day > 28) {
						correctedDay = 1;
						month = month + 1;
						flag = true;
					}
				}
			}
			
			if(month > 11) {
				month = 0;
				year = year + 1;
			}
			
			start.set(Calendar.DAY_OF_MONTH, correctedDay);
			start.set(Calendar.MONTH, month);
			start.set(Calendar.YEAR, year);
			
			startDate = start.getTime();
			
			// Steps back into the short month so correctEndDate finds the month after it.
			// Continuing the example: April 30 becomes May 31, which is normalized below to May 30
			// 23:59:59.
			if(flag) {
				start.add(Calendar.DAY_OF_MONTH, -1);
			}
			
			correctEndDate(start, day);
			
			endDate = start.getTime();
			
			break;
		case PrintRestrictionConstants.PERIOD_MONTH_DAY:
			int month1 = timePeriod.getYear_Month() - 1;
			int day1 = timePeriod.getYear_Date();
			
			int currentDay1 = cal.get( Calendar.DAY_OF_MONTH);
			int currentMonth1 = cal.get( Calendar.MONTH);
			int year1 = cal.get( Calendar.YEAR);
			
			// Uses last year's month and day while this year's is still ahead.
			if(month1 > currentMonth1 ||( month1 == currentMonth1 && day1 > currentDay1)) {
				year1 = year1 - 1;
			}
			
			cal.set( Calendar.DAY_OF_MONTH, day1);
			cal.set( Calendar.MONTH, month1);
			cal.set( Calendar.YEAR, year1);
			
			startDate = cal.getTime();
			cal.add( Calendar.YEAR, 1);
			endDate = cal.getTime();
			break;
		case PrintRestrictionConstants.PERIOD_START_DATE:
			int interval2 = timePeriod.getInterval();
			
			cal.set( timePeriod.getStartYear(), timePeriod.getStartMonth() - 1, timePeriod.getStartDate());
			startDate = cal.getTime();
			
			// No period exists before the configured start date, so null is returned.
			if(startDate.after( date)) return null;
			
			// Steps forward interval2 days until date is before endDate. For example, start Jan 1,
			// interval 10, date Jan 25 gives Jan 21 to Jan 31 before normalization.
			do {
				startDate = cal.getTime();
				cal.add( Calendar.DATE, interval2);
				endDate = cal.getTime();		
			} while(!date.before( endDate));
			
			break;
		}
		
		cal.setTime(startDate);
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startDate = cal.getTime();
		
		cal.get(Calendar.DAY_OF_MONTH);
		
		cal.setTime(endDate);
		// End becomes 23:59:59 of the day before the next start, so both the first and last days
		// fall inside the period.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
		cal.add(Calendar.DATE, -1);
		endDate = cal.getTime();
		
		period.setStartDate(startDate);
		period.setEndDate(endDate);
		
		return period;
	}
	
	/**
	 * Moves cal to the start of the next period: day in the month after cal's month, or the 1st
	 * of the month after that when that month has no such day.
	 */
	private static void correctEndDate(Calendar cal, int day) {
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, 1);
		if(day > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			cal.add(Calendar.MONTH, 1);
		}
		else {
			cal.set(Calendar.DAY_OF_MONTH, day);
		}
	}
	
	private static boolean isLeapYear(int year) {
		if(year%4 == 0) {
			if(year%100 == 0) {
				if(year%400 == 0) {
					return true;
				}
				return false;
			}
			else return true;
		}
		else return false;
	}
	
	/**
	 * Returns the current period, cut off at now, then up to num earlier periods. Each earlier
	 * period comes from getRestrictionPeriod called with the day before the previous start. The
	 * loop stops after it adds a period that starts before upto, or when a lookup returns null.
	 * Returns null if the settings can't be read, and an empty list if there is no current period.
	 */
	public static List getRestrictionPeriods(int num, Date upto) {
		RestrictionsManager rm = null;
		TimePeriodBean timePeriod = null;
		
		try {
			rm = new RestrictionsManager();
			timePeriod = rm.getRestrictionTimePeriod();
		} catch (EpsonnetAppException ex) {
			logger.error("Error occurred while getting restriction time period", ex);
			return null;
		}
		
		List restrictionPeriods = new ArrayList();
		
		StartAndEndDateBean currPeriod = getRestrictionPeriod(new Date());
		if(currPeriod == null) return restrictionPeriods;
		// The end is cut off at now, so the current period reports no future days.
		currPeriod.setEndDate(new Date());
		
		int type = timePeriod.getRestrictionPeriodType();
		restrictionPeriods.add(currPeriod);
		
		for(int count = 1;count <= num && !currPeriod.getStartDate().before(upto);count++) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(currPeriod.getStartDate());
			cal.add(Calendar.DAY_OF_MONTH, -1);
			
			currPeriod = RestrictionsUtil.getRestrictionPeriod(cal.getTime());
			if(currPeriod == null) break;
			restrictionPeriods.add(currPeriod);
		}
		
		return restrictionPeriods;
	}
}
