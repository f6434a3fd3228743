package com.epson.epsonnet.dbtools;

import java.util.List;

/**
 * interface class for getting a row of user and device information
 */
public interface IImportExportBean {

    /**
     * get CSV string
     * 
     */

    public String toCSVString();

    /**
     * gets group info list
     * 
     * @return list of group info
     */

    public List getGroupNames();

    /**
     * get column headers
     * 
     */

    public String toCSVColumnHeaders();

	/**
	 *   gets the line 
	 */
	
	public String getLine();
	
	/**
	 *  gets error value for the line
	 */
	
	public int getErrorValue();

}
