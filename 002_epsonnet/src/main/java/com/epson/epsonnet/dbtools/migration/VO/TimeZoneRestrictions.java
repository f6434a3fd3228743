package com.epson.epsonnet.dbtools.migration.VO;

/**
 * Holds one time window as separate hour and minute strings. No range or order check is made, so
 * an end before the start, or out-of-range text, is stored as given.
 */
public class TimeZoneRestrictions {

    private String id;
    private String st_Hour;
    private String st_Minute;
    private String end_Hour;
    private String end_Minute;
    /**
     * All fields stay null until set, and are kept as unparsed text.
     */
    private String attribute;

	/**
	 * @return Returns the attribute.
	 */
	public String getAttribute() {
		return attribute;
	}
	/**
	 * @param attribute The attribute to set.
	 */
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Returns the end_Hour.
	 */
	public String getEnd_Hour() {
		return end_Hour;
	}
	/**
	 * @param end_Hour The end_Hour to set.
	 */
	public void setEnd_Hour(String end_Hour) {
		this.end_Hour = end_Hour;
	}
	/**
	 * @return Returns the end_Minute.
	 */
	public String getEnd_Minute() {
		return end_Minute;
	}
	/**
	 * @param end_Minute The end_Minute to set.
	 */
	public void setEnd_Minute(String end_Minute) {
		this.end_Minute = end_Minute;
	}
	/**
	 * @return Returns the st_Hour.
	 */
	public String getSt_Hour() {
		return st_Hour;
	}
	/**
	 * @param st_Hour The st_Hour to set.
	 */
	public void setSt_Hour(String st_Hour) {
		this.st_Hour = st_Hour;
	}
	/**
	 * @return Returns the st_Minute.
	 */
	public String getSt_Minute() {
		return st_Minute;
	}
	/**
	 * @param st_Minute The st_Minute to set.
	 */
	public void setSt_Minute(String st_Minute) {
		this.st_Minute = st_Minute;
	}
}
