/*
 * Holds one user's color, mono and total printed-page counts, each beside a restriction value, as
 * plain get/set pairs with no checks or formatting. It carries no user name and implements no
 * output methods, and nothing here treats -1 or any other restriction value specially.
 */
package com.epson.epsonnet.webapp.reports.standard.beans;

public class StandardPrintLimitationReport{
	
	private String userId;
	private int totalColorPrint;
	/**
	 * Like every int field here, it starts at 0, so an unset restriction cannot be told apart from
	 * a restriction of 0.
	 */
	private int totalColorRestriction;
	private int totalMonoPrint;
	private int totalMonoRestriction;
	private int totalPrinted;
	private int totalRestriction;
	
	public int getTotalColorPrint() {
		return totalColorPrint;
	}
	public void setTotalColorPrint(int totalColorPrint) {
		this.totalColorPrint = totalColorPrint;
	}
	public int getTotalColorRestriction() {
		return totalColorRestriction;
	}
	public void setTotalColorRestriction(int totalColorRestriction) {
		this.totalColorRestriction = totalColorRestriction;
	}
	public int getTotalMonoPrint() {
		return totalMonoPrint;
	}
	public void setTotalMonoPrint(int totalMonoPrint) {
		this.totalMonoPrint = totalMonoPrint;
	}
	public int getTotalMonoRestriction() {
		return totalMonoRestriction;
	}
	public void setTotalMonoRestriction(int totalMonoRestriction) {
		this.totalMonoRestriction = totalMonoRestriction;
	}
	public int getTotalPrinted() {
		return totalPrinted;
	}
	public void setTotalPrinted(int totalPrinted) {
		this.totalPrinted = totalPrinted;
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
	

}
