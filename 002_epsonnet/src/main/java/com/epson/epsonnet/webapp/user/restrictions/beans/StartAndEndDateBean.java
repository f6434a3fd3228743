package com.epson.epsonnet.webapp.user.restrictions.beans;

import java.util.Date;

/**
 * Holds the first and the last moment of a restriction period.
 */
public class StartAndEndDateBean {
	private Date startDate;
	private Date endDate;

	/**
	 * @return Returns the startDate.
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return Returns the endDate.
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
