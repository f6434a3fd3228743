package com.epson.epsonnet.webapp.system.display.beans;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;

import java.util.List;

import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * 
 * Bean for holding the system option settings
 *
 */
public class SystemOptionSettingBean {
	private static Logger logger = null;
	static {
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.display.beans.SystemOptionSettingBean"); //$NON-NLS-1$
	}

	// Properties.
	private String reloadInterval;
	private String currencySymbol;
	private String newCurrencySymbol;
	private String noOfDigits;
	/**
	 * Stays "1" until an edit load finds a stored custom currency symbol, which switches it to
	 * "2".
	 */
	private String selectedRadio = "1";
	// DropDown List.
	private List reloadIntervalList;
	private List currencySymbolList;
	private List noOfDigitsList;

	/**
	 * Gets the currency Symbol
	 * @return
	 */
	public String getCurrencySymbol() {
		return currencySymbol;
	}

	/**
	 * Sets the currencySymbol
	 * @param currencySymbol
	 */
	public void setCurrencySymbol(String currencySymbol) {	
		this.currencySymbol = currencySymbol;
	}

	/**
	 * Gets the no of Digits
	 * @return
	 */	
	public String getNoOfDigits() {
		return noOfDigits;
	}

	/**
	 * Sets the noOfDigits
	 * @param noOfDigits
	 */
	public void setNoOfDigits(String noOfDigits) {	
		this.noOfDigits = noOfDigits;
	}

	/**
	 * Gets the reload Interval
	 * @return
	 */	
	public String getReloadInterval() {
		return reloadInterval;
	}

	/**
	 * Gets the reload Interval for View
	 * @return
	 */
	public String getReloadIntervalForView() throws EpsonnetAppException {
		// Each call reloads the settings from the database, or from the configured defaults when
		// none are stored, and also refreshes noOfDigits and currencySymbol. A stored custom
		// symbol replaces currencySymbol here.
		logger.debug("getReloadIntervalForView"); //$NON-NLS-1$
		SystemDisplayManager systemDisplayManager = null;
		systemDisplayManager = new SystemDisplayManager();
		systemDisplayManager.setOptionsSettingsForView(this);
		
		return reloadInterval;
	}	

	/**
	 * Sets the reloadInterval
	 * @param reloadInterval
	 */
	public void setReloadInterval(String reloadInterval) {	
		this.reloadInterval = reloadInterval;
	}

	/**
	 * Gets the Currency Symbol List
	 * @return
	 */	
	public List getCurrencySymbolList() {
		return currencySymbolList;
	}

	/**
	 * Sets the Currency Symbol List
	 * @param currencySymbolList
	 */
	public void setCurrencySymbolList(List currencySymbolList) {
		this.currencySymbolList = currencySymbolList;
	}

	/**
	 * Gets the no Of Digits List
	 * @return
	 */	
	public List getNoOfDigitsList() {
		return noOfDigitsList;
	}

	/**
	 * Sets the no Of Digits List
	 * @param noOfDigitsList
	 */
	public void setNoOfDigitsList(List noOfDigitsList) {
		this.noOfDigitsList = noOfDigitsList;
	}

	/**
	 * Gets the reloadIntervalList
	 * @return
	 */	
	public List getReloadIntervalList() throws EpsonnetAppException {
		// Each call rebuilds all three drop-down lists from configuration and reloads the stored
		// values into this bean, so values set on this bean before the call are overwritten.
		logger.debug("getReloadIntervalList"); //$NON-NLS-1$
		SystemDisplayManager systemDisplayManager = null;
		systemDisplayManager = new SystemDisplayManager();
		systemDisplayManager.setOptionSettingsForEdit(this);

		return reloadIntervalList;
	}

	/**
	 * Sets the reloadIntervalList
	 * @param reloadIntervalList
	 */
	public void setReloadIntervalList(List reloadIntervalList) {
		this.reloadIntervalList = reloadIntervalList;
	}

	/**
	 * Gets the newCurrencySymbol
	 * @return
	 */	
	public String getNewCurrencySymbol() {
		return newCurrencySymbol;
	}

	/**
	 * Sets the newCurrencySymbol
	 * @param newCurrencySymbol
	 */
	public void setNewCurrencySymbol(String newCurrencySymbol) {	
		this.newCurrencySymbol = newCurrencySymbol;
	}

	/**
	 * Gets the selectedRadio
	 * @return
	 */	
	public String getSelectedRadio() {
		return selectedRadio;
	}

	/**
	 * Sets the selectedRadio
	 * @param selectedRadio
	 */
	public void setSelectedRadio(String selectedRadio) {	
		this.selectedRadio = selectedRadio;
	}

	/**
	 * For saving Option Settings
	 * @param event
	 */
	public void saveOptionSettings(ActionEvent event) throws EpsonnetAppException {  
		// Saving may blank currencySymbol or newCurrencySymbol on this bean before it is stored.
		// The stored settings are replaced as a whole, not merged.
		logger.debug("saveOptionSettings"); //$NON-NLS-1$
		SystemDisplayManager systemDisplayManager = null;
		systemDisplayManager = new SystemDisplayManager();
		systemDisplayManager.saveOptionSettings(this);
	}
}
