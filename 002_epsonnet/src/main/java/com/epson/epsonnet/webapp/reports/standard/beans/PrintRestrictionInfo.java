/*
 * Represents one user's row in a print-restriction report: the user's id and name, plus color,
 * mono and overall printed pages, each paired with a restriction value. The three IReportBean
 * outputs all list the eight values in the same order: id, name, color pages, color restriction,
 * mono pages, mono restriction, printed pages, restriction. Each output replaces a restriction of
 * -1 with the report.PrintLimitation.asterix text. toCSVString joins the values into one
 * comma-separated line, while the two PDF methods return identical eight-element arrays.
 */
package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.IReportBean;

public class PrintRestrictionInfo implements IReportBean {
		
		private String userId;
		private String userName;
		private int totalColorPages;
		private int totalColorRestriction;
		private int totalMonoPages;
		private int totalMonoRestriction;
		private int totalPrintedPages;
		/**
		 * All counts are int, so a restriction that is never set reads as 0 and is printed as 0,
		 * not as the asterisk text.
		 */
		private int totalRestriction;
	
	// A restriction of -1 is shown as the asterisk text from resource bundle 5
	public String toCSVString(){
		// StringBuffer rejects a null String in its constructor, so userId must be set before
		// calling this; a null userName is appended as the text null.
		StringBuffer data = new StringBuffer(getUserId());
		// Values are appended without quoting or escaping, so a comma inside the user name adds an
		// extra column.
		data
				.append(",")
				.append(getUserName())
				.append(",")
				.append(getTotalColorPages())
				.append(",");				
		// Example: color pages 12 with restriction -1 gives 12 followed by the asterisk text,
		// while restriction 50 gives 12,50.
		if(totalColorRestriction == -1)
			data.append(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix")).append(",");
		else
			data.append(getTotalColorRestriction()).append(",");
		data		
				.append(getTotalMonoPages()).append(",");
		if(getTotalMonoRestriction() == -1)
			data.append(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix")).append(",");
		else
				data.append(getTotalMonoRestriction()).append(",");		
		data
				.append(getTotalPrintedPages()).append(",");
		// The last column ends the line with a newline instead of a comma.
		if(getTotalRestriction() == -1)
			data.append(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix")).append("\n");
		else
			data.append(getTotalRestriction()).append("\n");						

		return data.toString();
	}

	public String[] toPDFTableString(){
		// Unlike toCSVString, a null id or name is stored as null in slots 0 and 1 rather than
		// failing or becoming text.
		String[] tData = new String[8];
		
		tData[0] = getUserId();
		tData[1] = getUserName();
		tData[2] = new Integer(getTotalColorPages()).toString();
		if(getTotalColorRestriction() == -1)
			tData[3] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix");
		else
			tData[3] = new Integer(getTotalColorRestriction()).toString();
		tData[4] = new Integer(getTotalMonoPages()).toString();
		if(getTotalMonoRestriction() == -1)
			tData[5] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix");
		else
			tData[5] = new Integer(getTotalMonoRestriction()).toString();
		tData[6] = new Integer(getTotalPrintedPages()).toString();
		if(getTotalRestriction() == -1)
			tData[7] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix");
		else
			tData[7] = new Integer(getTotalRestriction()).toString();
		return tData;
	}
	
	/**
	 * Produces the same eight values in the same order as toPDFTableString.
	 */
	public String[] toPDFGraphString(){
		String[] gData = new String[8];
		
		gData[0] = getUserId();
		gData[1] = getUserName();
		gData[2] = new Integer(getTotalColorPages()).toString();
		if(getTotalColorRestriction() == -1)
			gData[3] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix");
		else
			gData[3] = new Integer(getTotalColorRestriction()).toString();
		gData[4] = new Integer(getTotalMonoPages()).toString();
		if(getTotalMonoRestriction() == -1)
			gData[5] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix");
		else
			gData[5] = new Integer(getTotalMonoRestriction()).toString();
		gData[6] = new Integer(getTotalPrintedPages()).toString();
		if(getTotalRestriction() == -1)
			gData[7] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, "report.PrintLimitation.asterix");
		else
			gData[7] = new Integer(getTotalRestriction()).toString();
		return gData;
	}
	
	public String toXMLString(){
		// Always null; this bean gives no XML form.
		return null;
	}

	
	public int getTotalColorPages() {
		return totalColorPages;
	}

	
	public void setTotalColorPages(int totalColorPages) {
		this.totalColorPages = totalColorPages;
	}

	
	public int getTotalColorRestriction() {
		return totalColorRestriction;
	}

	
	public void setTotalColorRestriction(int totalColorRestriction) {
		this.totalColorRestriction = totalColorRestriction;
	}

	
	public int getTotalMonoPages() {
		return totalMonoPages;
	}

	
	public void setTotalMonoPages(int totalMonoPages) {
		this.totalMonoPages = totalMonoPages;
	}

	
	public int getTotalMonoRestriction() {
		return totalMonoRestriction;
	}

	
	public void setTotalMonoRestriction(int totalMonoRestriction) {
		this.totalMonoRestriction = totalMonoRestriction;
	}

	
	public int getTotalPrintedPages() {
		return totalPrintedPages;
	}

	
	public void setTotalPrintedPages(int totalPrintedPages) {
		this.totalPrintedPages = totalPrintedPages;
	}

	
	public int getTotalRestriction() {
		return totalRestriction;
	}

	
	public void setTotalRestriction(int totalRestriction) {
		this.totalRestriction = totalRestriction;
	}

	
	public String getUserId() {
		return userId;
	}

	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	public String getUserName() {
		return userName;
	}

	
	public void setUserName(String userName) {
		this.userName = userName;
	}
			
}
