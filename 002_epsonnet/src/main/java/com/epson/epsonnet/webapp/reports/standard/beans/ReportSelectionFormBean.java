package com.epson.epsonnet.webapp.reports.standard.beans;

/**
 *This is the data bean of the report selection page (managed bean reportBean).
 */
public class ReportSelectionFormBean
{
	/**
	 *The report file type chosen through the selection link; 8 is the report selection page.
	 */
	private int fileType = 0;

	public int getFileType() {
		return fileType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
}
