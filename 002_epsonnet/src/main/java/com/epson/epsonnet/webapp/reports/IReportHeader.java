package com.epson.epsonnet.webapp.reports;

/**
 * Implementations return the two header lines for the given reportType.
 */
public interface IReportHeader {

	/**
	 * Returns the first header object of the report
	 * @return String
	 */
	
	public String getTitle1(int reportType);
	
	/**
	 * Returns the second header object of the report
	 * @return String
	 */
	public String getTitle2(int reportType);
	
}
