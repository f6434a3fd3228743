/*
 * Carries the total, color and mono page limits, where -1 means the limit is unset;
 * PrintLimitationSettingBean shows -1 as an empty form field and turns an empty field back into
 * -1.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

public class PagesInfoBean {
	private int totalPages;
	private int colorPages  ;
	private int monoPages   ;
	
	/**
	 * Starts all three at -1, so a new bean reads as having no limits.
	 */
	public PagesInfoBean(){
		totalPages = -1;
		colorPages = -1;
		monoPages = -1;
	}

	public int getColorPages() {
		return colorPages;
	}

	public void setColorPages(int colorPages) {
		this.colorPages = colorPages;
	}

	public int getMonoPages() {
		return monoPages;
	}

	public void setMonoPages(int monoPages) {
		this.monoPages = monoPages;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
}
