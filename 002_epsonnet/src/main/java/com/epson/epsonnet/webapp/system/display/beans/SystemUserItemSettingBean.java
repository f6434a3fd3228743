package com.epson.epsonnet.webapp.system.display.beans;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;

import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * 
 * Bean for holding the User item setting screens
 *
 */
public class SystemUserItemSettingBean {
	
	private static Logger logger = null;
	static {
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean"); //$NON-NLS-1$
	}

	private String field1;
	private String field2;
	private String field3;
	private String field4;

	/**
	 * get Field1
	 * @return
	 */
	public String getField1() {
		return field1;
	}
	
	/**
	 * get Field1 For View
	 * @return
	 */
	public String getField1ForView() throws EpsonnetAppException {
		// Reloads all four fields from the database, or from the configured labels when nothing is
		// stored, so unsaved values in any field are lost. getField2 to getField4 then return the
		// loaded values.
		setUserItemSettings();
		return field1;
	}
	
	/**
	 * Set the Field1
	 * @param field1
	 */
	public void setField1(String field1) {
		this.field1 = field1;
	}

	/**
	 * Gets the field2
	 * @return
	 */
	public String getField2() {
		return field2;
	}

	/**
	 * Sets the field2
	 * @param field2
	 */	
	public void setField2(String field2) {
		this.field2 = field2;		
	}

	/**
	 * Gets the field3
	 * @return
	 */	
	public String getField3() {
		return field3;
	}

	/**
	 * Sets the field3
	 * @param field3
	 */
	public void setField3(String field3) {
		this.field3 = field3;
	}

	/**
	 * Gets the field4
	 * @return
	 */
	public String getField4() {
		return field4;
	}

	/**
	 * Sets the field4
	 * @param field4
	 */	
	public void setField4(String field4) {
		this.field4 = field4;	
	}

	/**
	 * setUserItemSettings
	 * @param none
	 */
	private void setUserItemSettings() throws EpsonnetAppException{
		logger.debug("setUserItemSettings"); //$NON-NLS-1$
		
		SystemDisplayManager systemDisplayManager = null;
		systemDisplayManager = new SystemDisplayManager();
		// The manager either throws or returns a bean, falling back to one holding the configured
		// labels, so no null check is needed here.
		SystemUserItemSettingBean systemUserItemSettingBean = systemDisplayManager.getUserItemSettings();

		this.setField1(systemUserItemSettingBean.getField1());
		this.setField2(systemUserItemSettingBean.getField2());
		this.setField3(systemUserItemSettingBean.getField3());
		this.setField4(systemUserItemSettingBean.getField4());
	}		

	/**
	 * For Saving the UserItemSettings
	 * @param event
	 */
	public void saveUserItemSettings(ActionEvent event) throws EpsonnetAppException {
		// Replaces the stored user item settings with all four fields of this bean.
		logger.debug("saveUserItemSettings"); //$NON-NLS-1$
		SystemDisplayManager systemDisplayManager = null;
		systemDisplayManager = new SystemDisplayManager();
		systemDisplayManager.saveUserItemSettings(this);
	}
}
