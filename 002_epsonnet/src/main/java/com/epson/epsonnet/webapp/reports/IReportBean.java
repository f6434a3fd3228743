package com.epson.epsonnet.webapp.reports;

/**
 * An interface which declares methods for getting the data of the ReportBean as
 * Strings.
 * 
 */
public interface IReportBean {
	/**
	 * @return String
	 */
	public String toCSVString();

	/**
	 * @return String[]
	 */
	public String[] toPDFTableString();

	/**
	 * @return String[]
	 */
	public String[] toPDFGraphString();

	/**
	 * Returning the xml string for the sub-elements of each bean object
	 * 
	 * @return String
	 */
	public String toXMLString();

}
