package com.epson.epsonnet.dbtools.migration.VO;

/**
 * This class contains general settings of LogBrowser
 * at the time of migration
 * 
 *
 */
public class OptionSettingBean {
	
	private String reloadInterval;
	private String currencySymbol;
	/**
	 * Kept beside currencySymbol so that the old symbol and the new one are both available.
	 */
	private String newCurrencySymbol;
	/**
	 * The digit count stays a string, so any parsing is left to the user.
	 */
	private String noOfDigits;

	
	/**
	 * @return Returns the currencySymbol.
	 */
	public String getCurrencySymbol() {
		return currencySymbol;
	}
	/**
	 * @param currencySymbol The currencySymbol to set.
	 */
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
	public String getNewCurrencySymbol() {
		return newCurrencySymbol;
	}
	public void setNewCurrencySymbol(String newCurrencySymbol) {
		this.newCurrencySymbol = newCurrencySymbol;
	}
	
	/**
	 * @return Returns the noOfDigits.
	 */
	public String getNoOfDigits() {
		return noOfDigits;
	}
	/**
	 * @param noOfDigits The noOfDigits to set.
	 */
	public void setNoOfDigits(String noOfDigits) {
		this.noOfDigits = noOfDigits;
	}
	/**
	 * @return Returns the reloadInterval.
	 */
	public String getReloadInterval() {
		return reloadInterval;
	}
	/**
	 * @param reloadInterval The reloadInterval to set.
	 */
	public void setReloadInterval(String reloadInterval) {
		this.reloadInterval = reloadInterval;
	}

}
