package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.standard.beans.PeriodPopulationBean;

import java.util.List;

/**
 * Fetches the drop-down dates for the periodic log settings.
 */
public class PeriodicLogBean extends PeriodPopulationBean {

	/**
	 * A Default constructor
	 */
	public PeriodicLogBean() {

		// Index 0, 1 and 2 of the returned array hold years, months and days.
		List[] dateList = EpsonnetAppUtil.getDateList(3, false);
		this.setYears(dateList[0]);
		this.setMonths(dateList[1]);
		this.setDays(dateList[2]);
	}

}
