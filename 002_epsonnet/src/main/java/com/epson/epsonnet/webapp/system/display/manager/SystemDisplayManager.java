package com.epson.epsonnet.webapp.system.display.manager;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.display.beans.SystemOptionSettingBean;
import com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 *
 *	This class is used to deal with the data base
 **/
public class SystemDisplayManager {
	// Global Variable
	private SqlMapClient client = null;
	
	private static Logger logger = null;
	static {
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager"); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 * 
	 * @throws EpsonnetAppException
	 */
	public SystemDisplayManager() throws EpsonnetAppException {
		// Each manager obtains its SqlMapClient once, and every query and transaction below goes
		// through it.
		client = EpsonNetSqlMap.getSqlMap();
	}

	/**
	 * 
	 * @param sessionOptionSettingBean
	 * Set the Option Setting values for Edit screen
	 */
	public void setOptionSettingsForEdit(SystemOptionSettingBean sessionOptionSettingBean) throws EpsonnetAppException {
		// Builds the three drop-down lists from configuration and copies the stored or default
		// values into the session bean. The bean's lists are replaced on each call.
		logger.debug("setOptionSettingsForEdit"); //$NON-NLS-1$
		try {
			// get the values which are come from the DB.
			SystemOptionSettingBean systemOptionSettingBean = (SystemOptionSettingBean)client.queryForObject("selectOptionSettings", null); //$NON-NLS-1$
			// If there is no information from the DB then data should read from the configuration
			if (systemOptionSettingBean == null) {
				systemOptionSettingBean = new SystemOptionSettingBean();
				String defaultInterval = SystemConfigLoader.getScreenLabelData("ss.default.reloadinterval");
				String defaultCurrencySymbol = SystemConfigLoader.getScreenLabelData("ss.default.currencysymbol");
				String defaultDigits = SystemConfigLoader.getScreenLabelData("ss.default.digits");
				systemOptionSettingBean.setReloadInterval(defaultInterval);
				systemOptionSettingBean.setCurrencySymbol(defaultCurrencySymbol);
				systemOptionSettingBean.setNoOfDigits(defaultDigits);
			}
			// Configured values are comma-separated, so "10,30,60" yields three items in that
			// order. A null value makes split throw, which is reported as SS100.
			String comboValues = SystemConfigLoader.getScreenLabelData("ss.reloadinterval.values");
			// An empty configured string still splits into one empty entry, giving a single blank
			// item.
			String[] strComboValues = comboValues.split(","); //$NON-NLS-1$
			int size = strComboValues.length;
			int noElements = 0;
			List<SelectItem> newlistCurrency = new ArrayList<SelectItem>();
			List<SelectItem> newlistDigits = new ArrayList<SelectItem>();
			List<SelectItem> newlistReloadInterval = new ArrayList<SelectItem>();
			// To populate the reloadinterval combo values
			while (noElements < size){
				newlistReloadInterval.add(new SelectItem(strComboValues[noElements]));
				noElements++;
			}
			// To populate the Currencysymbol combo values
			comboValues = SystemConfigLoader.getScreenLabelData("ss.currencysymbol.values");
			strComboValues = comboValues.split(",");
			size = strComboValues.length;
			noElements = 0;
			while (noElements < size){
				newlistCurrency.add(new SelectItem(strComboValues[noElements]));
				noElements++;
			}
			// To populate the digits combo values
			comboValues = SystemConfigLoader.getScreenLabelData("ss.digits.values");
			strComboValues = comboValues.split(",");
			size = strComboValues.length;
			noElements = 0;
			while (noElements < size){
				newlistDigits.add(new SelectItem(strComboValues[noElements]));
				noElements++;
			}
			
			// Last value stored in DB is selected in Combo
			sessionOptionSettingBean.setNoOfDigitsList(newlistDigits);
			sessionOptionSettingBean.setCurrencySymbolList(newlistCurrency);
			sessionOptionSettingBean.setReloadIntervalList(newlistReloadInterval);
			sessionOptionSettingBean.setCurrencySymbol(systemOptionSettingBean.getCurrencySymbol());
			sessionOptionSettingBean.setNoOfDigits(systemOptionSettingBean.getNoOfDigits());
			sessionOptionSettingBean.setReloadInterval(systemOptionSettingBean.getReloadInterval());
			String newCurrencySymbol = systemOptionSettingBean.getNewCurrencySymbol();
			// Only a non-empty stored custom symbol switches the radio to "2". Otherwise
			// selectedRadio keeps its current value, which is "1" on a new bean.
			if (newCurrencySymbol != null && newCurrencySymbol.length()>0) {
				sessionOptionSettingBean.setNewCurrencySymbol(newCurrencySymbol);
				sessionOptionSettingBean.setSelectedRadio("2");				
			}
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/ViewMenuSelect.jsp");
			throw epsonnetAppException;
		}

	}

	
	/**
	 * 
	 * @param sessionOptionSettingBean
	 * Set the Option Setting values for View screen
	 */
	public void setOptionsSettingsForView(SystemOptionSettingBean sessionOptionSettingBean)	throws EpsonnetAppException {
		// Unlike the edit load, this builds no lists and never changes selectedRadio.
		logger.debug("setOptionsSettingsForView"); //$NON-NLS-1$
		SystemOptionSettingBean systemOptionSettingBean = null ;
		try {
			// get the values which are come from the DB
			systemOptionSettingBean = (SystemOptionSettingBean)client.queryForObject("selectOptionSettings", null); //$NON-NLS-1$
			// If there is no information from the DB then data should read from the configuration
			if (systemOptionSettingBean == null) {
				systemOptionSettingBean = new SystemOptionSettingBean();
				String defaultInterval = SystemConfigLoader.getScreenLabelData("ss.default.reloadinterval");
				String defaultCurrencySymbol = SystemConfigLoader.getScreenLabelData("ss.default.currencysymbol");
				String defaultDigits = SystemConfigLoader.getScreenLabelData("ss.default.digits");
				systemOptionSettingBean.setReloadInterval(defaultInterval);
				systemOptionSettingBean.setCurrencySymbol(defaultCurrencySymbol);
				systemOptionSettingBean.setNoOfDigits(defaultDigits);
			}
			sessionOptionSettingBean.setNoOfDigits(systemOptionSettingBean.getNoOfDigits());
			sessionOptionSettingBean.setReloadInterval(systemOptionSettingBean.getReloadInterval());
			// Currency symbol should be set.
			sessionOptionSettingBean.setCurrencySymbol(systemOptionSettingBean.getCurrencySymbol());
			// For display, a stored custom symbol takes precedence over the list symbol.
			String currencySymbol = systemOptionSettingBean.getNewCurrencySymbol();					
			if (currencySymbol != null && currencySymbol.length()>0) {
				sessionOptionSettingBean.setCurrencySymbol(currencySymbol);
			}				
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/ViewMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}

	/**
	 * 
	 * @param optionSettingBean
	 * To save the Option setting values
	 */
	public void saveOptionSettings(SystemOptionSettingBean optionSettingBean)	throws EpsonnetAppException {
		logger.debug("saveOptionSettings"); //$NON-NLS-1$
		try {
			// Removing the newCurrencySymbol if not selected
			String currencySymbol = optionSettingBean.getCurrencySymbol();
			// Only one of the two symbols is kept. A chosen list symbol clears the custom one;
			// otherwise the list symbol is blanked so only the custom one is stored. This changes
			// the caller's bean.
			if((currencySymbol != null) && (currencySymbol.length()!=0)) {
				optionSettingBean.setNewCurrencySymbol("");
			}else {
				optionSettingBean.setCurrencySymbol("");
			}
			// Deleting the Existing values in DB.
			client.startTransaction();
			// Delete and insert run in one transaction so the table keeps a single settings row,
			// and the delete is undone if the insert fails.
			client.delete("deleteOptionSettings", null); //$NON-NLS-1$			
			// Inserting the values into DB.
			client.insert("insertOptionSettings",optionSettingBean); //$NON-NLS-1$
			// Commit must come before endTransaction, or iBATIS rolls the work back.
			client.commitTransaction();
			client.endTransaction();
		} catch (Exception exception) {
			// The endTransaction below runs without a commit, so iBATIS rolls back the delete.
			logger.error(EpsonNetLogger.getStackTrace(exception));
			// Ending the transaction if any exception occures
			endTransaction();
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/ViewMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}

	
	/**
	 * @return systemUserItemSettingBean
	 * Get the values for the UserItemSetting.
	 */
	public SystemUserItemSettingBean getUserItemSettings() throws EpsonnetAppException{
		logger.debug("getUserItemSettings"); //$NON-NLS-1$
		SystemUserItemSettingBean systemUserItemSettingBean = null;
		try {
			// get the values which are come from the DB
			systemUserItemSettingBean = (SystemUserItemSettingBean)client.queryForObject("selectUserSettings", null); //$NON-NLS-1$
			// If there is no information from the DB then data should read from the configuration
			if (systemUserItemSettingBean == null) {
				// With no stored row, the four labels come from configuration instead.
				systemUserItemSettingBean = new SystemUserItemSettingBean();
				String label1 = SystemConfigLoader.getScreenLabelData("ss.field.label1");
				String label2 = SystemConfigLoader.getScreenLabelData("ss.field.label2");
				String label3 = SystemConfigLoader.getScreenLabelData("ss.field.label3");
				String label4 = SystemConfigLoader.getScreenLabelData("ss.field.label4");
				systemUserItemSettingBean.setField1(label1);
				systemUserItemSettingBean.setField2(label2);
				systemUserItemSettingBean.setField3(label3);
				systemUserItemSettingBean.setField4(label4);
			}
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/ViewMenuSelect.jsp");
			throw epsonnetAppException;
		}
		return systemUserItemSettingBean;
	}

	/**
	 * @param systemUserItemSettingBean
	 * Save the UserItemSetting
	 */
	public void saveUserItemSettings(SystemUserItemSettingBean systemUserItemSettingBean) throws EpsonnetAppException {
		logger.debug("saveUserItemSettings"); //$NON-NLS-1$
		try {
			// Deleting the Existing values.
			client.startTransaction();
			// Uses the same delete-then-insert transaction as saveOptionSettings; a failure is
			// rolled back through endTransaction.
			client.delete("deleteUserItemSettings", null);  //$NON-NLS-1$
			// Inserting the values into DB.
			client.insert("insertUserItemSettings", systemUserItemSettingBean); //$NON-NLS-1$
			client.commitTransaction();
			client.endTransaction();
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			// Ending the transaction if any exception occures
			endTransaction();
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/ViewMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}

	/**
	 * Ends the transaction
	 * 
	 */
	private void endTransaction() throws EpsonnetAppException {
		logger.debug("endTransaction"); //$NON-NLS-1$
		try {
			// If ending the transaction also fails, this SS100 is thrown in place of the error
			// that led here.
			client.endTransaction();
		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException =	new EpsonnetAppException("SS100",	exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/ViewMenuSelect.jsp");
			throw epsonnetAppException;
		}
	}
}
