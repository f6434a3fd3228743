package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;

import java.util.Calendar;
import java.util.List;
import java.util.MissingResourceException;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * This bean holds the list of the days,months,years,week days and hours
 */
public class PeriodPopulationBean {

	private List days = null;

	private List months = null;

	private List years = null;

	private SelectItem[] weekDays = null;

	private SelectItem[] hours = null;

	private int selectedMonth = 0;

	private int selectedYear = 0;

	private int selectedDay = 0;

	private Logger logger = Logger.getLogger(PeriodPopulationBean.class);

	private EpsonnetAppException appEx = null;

	/**
	 * Constructor. Sets the selected day, month and year to the current date
	 */
	public PeriodPopulationBean() {
		final Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so March comes back as 2 and is stored as 3 to give a
		// month in the range 1 to 12.
		int monthIndex = calendar.get(Calendar.MONTH);
		monthIndex++;
		this.selectedMonth = monthIndex;
		this.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		this.selectedYear = calendar.get(Calendar.YEAR);
	}

	/**
	 * This method returns the selected Day
	 * 
	 * @return int
	 */
	public int getSelectedDay() {
		return this.selectedDay;
	}

	/**
	 * This method sets the selected Day
	 * 
	 * @param selectedDay
	 */
	public void setSelectedDay(final int selectedDay) {
		this.selectedDay = selectedDay;
	}

	/**
	 * This method returns the selected Month
	 * 
	 * @return int
	 */
	public int getSelectedMonth() {
		return this.selectedMonth;
	}

	/**
	 * This method sets the selected Month
	 * 
	 * @param selectedMonth
	 */
	public void setSelectedMonth(final int selectedMonth) {
		this.selectedMonth = selectedMonth;
	}

	/**
	 * This method returns the selected Year
	 * 
	 * @return int
	 */
	public int getSelectedYear() {
		return this.selectedYear;
	}

	/**
	 * This method sets the selected Year
	 * 
	 * @param selectedYear
	 */
	public void setSelectedYear(final int selectedYear) {
		this.selectedYear = selectedYear;
	}

	/**
	 * This method returns the hours
	 * 
	 * @return SelectItem[]
	 */
	public SelectItem[] getHours() {
		return this.hours;
	}

	/**
	 * This method sets the hours
	 * 
	 * @param hours
	 */
	public void setHours(final SelectItem[] hours) {
		this.hours = hours;
	}

	/**
	 * Method to get Week List
	 * 
	 * @return
	 * @throws EpsonnetAppException
	 */
	public SelectItem[] getWeekItems() throws EpsonnetAppException {
		try {
			// Built once and cached. Later calls return the same array, and only a null passed to
			// setWeekDays forces a rebuild.
			if (weekDays == null) {
				weekDays = new SelectItem[7];
				int weekIndex = 1;
				try {
					// Item values are "1" to "7" and labels come from the resource keys week_1 to
					// week_7, so each key must exist.
					for (weekIndex = 1; weekIndex < 8; weekIndex++) {
						weekDays[weekIndex - 1] = new SelectItem(String.valueOf(weekIndex), EpsonnetAppUtil
										.getResourceString(EpsonnetAppConstants.RP_RES, "week_"
												+ weekIndex));
					}
					logger.debug("The number of the week days obtained" + weekDays.length);
				}
				catch (NullPointerException nullEx) {
					logger.error("object is null.", nullEx);
					appEx = new EpsonnetAppException("RT148", nullEx);
					EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
					throw appEx;
				}
				catch (MissingResourceException missingEx) {
					logger.error("resource is missing.", missingEx);
					appEx = new EpsonnetAppException("RT148", missingEx);
					EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
					throw appEx;
				}
				catch (ClassCastException ccEx) {
					logger.error("object found for the given key is not a string.", ccEx);
					appEx = new EpsonnetAppException("RT148", ccEx);
					EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
					throw appEx;
				}
			}
		}
		catch (EpsonnetAppException e) {
			logger.error("Error while getting the week days", e);
			EpsonnetAppUtil.gotoErrorPage(e, "/pages/reports/ReportSelection.jsp");
			throw e;
		}
		catch (Exception e) {
			logger.error("Error while getting the week days", e);
			appEx = new EpsonnetAppException("RT148", e);
			EpsonnetAppUtil.gotoErrorPage(appEx, "/pages/reports/ReportSelection.jsp");
			throw appEx;
		}
		return weekDays;
	}

	/**
	 * This method returns the weekDays
	 * 
	 * @return SelectItem[]
	 */
	public SelectItem[] getWeekDays() {
		return this.weekDays;
	}

	/**
	 * This method sets the weekDays
	 * 
	 * @param weekDays
	 */
	public void setWeekDays(final SelectItem[] weekDays) {
		this.weekDays = weekDays;
	}

	/**
	 * This method returns the days
	 * 
	 * @return List
	 */
	public List getDays() {
		return this.days;
	}

	/**
	 * This method sets the days
	 * 
	 * @param days
	 */
	public void setDays(final List days) {
		this.days = days;
	}

	/**
	 * This method returns the months
	 * 
	 * @return List
	 */
	public List getMonths() {
		return this.months;
	}

	/**
	 * This method sets the months
	 * 
	 * @param months
	 */
	public void setMonths(final List months) {
		this.months = months;
	}

	/**
	 * This method returns the years
	 * 
	 * @return List
	 */
	public List getYears() {
		return this.years;
	}

	/**
	 * This method sets the years
	 * 
	 * @param years
	 */
	public void setYears(final List years) {
		this.years = years;
	}

	/**
	 * Method to get Hour List for Health report
	 * 
	 * @return SelectItem[]
	 */
	public SelectItem[] getHourItems() {
		// Rebuilt on every call and written to the same field as getToHourItems, so getHours
		// returns whichever list was built last. Values and labels are "0" to "23".
		hours = new SelectItem[EpsonnetReportConstants.NO_OF_HOURS];
		for (int hourIndex = 0; hourIndex < EpsonnetReportConstants.NO_OF_HOURS; hourIndex++) {
			hours[hourIndex] = new SelectItem(String.valueOf(hourIndex), String.valueOf(hourIndex));
		}
		logger.debug("The number of the hours obtained" + hours.length);
		return hours;
	}

	/**
	 * Method to get To Hour List for Health report
	 * 
	 * @return SelectItem[]
	 */
	public SelectItem[] getToHourItems() {
		// Values and labels are "1" to "24", one hour later than getHourItems. This overwrites the
		// shared hours field.
		hours = new SelectItem[EpsonnetReportConstants.NO_OF_HOURS];
		for (int hourIndex = 1; hourIndex <= EpsonnetReportConstants.NO_OF_HOURS; hourIndex++) {
			hours[hourIndex - 1] = new SelectItem(String.valueOf(hourIndex), String.valueOf(hourIndex));
		}
		logger.debug("The number of the hours obtained" + hours.length);
		return hours;
	}

}
