package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.delegator.ServerMailSettingDelegator;

import java.util.ArrayList;

import javax.faces.model.SelectItem;

/**
 * <p>
 * This is the java bean from the file server mail setting tab.
 * </p>
 */

public class ServerMailSettingBean {

	/**
	 * 1 means send; any other value is shown as not send.
	 */
	private int emailTransmission = 0;
	private String strEmailTransmission;
	private int sendMU = 0;
	private int sendSMU = 0;
	private String strManagerUser;
	private String strSystemManagerUser;
	private ArrayList sendRadioButtonList;
	private String ccAddress;
	private String sendToAddress;
	

	/**
	 * Returns the status of the Email to be send.
	 * @return
	 */
	public String getStrEmailTransmission()
		throws EpsonnetAppException, LMSException {
		// Calls getEmailTransmission, so every read of this label also reloads the mail setting
		// details.
		if (getEmailTransmission() == 1)
		{
			return SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailsend");
		}
		return SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailnotsend");
	}

	/**
	 * The getter derives its label from the flag and never returns the value set here.
	 */
	public void setStrEmailTransmission(String strEmailTransmission){
		this.strEmailTransmission = strEmailTransmission;
	}

	
	public String getStrManagerUser() {
		// Uses the stored flag without reloading, unlike the transmission label.
		if (getSendMU() == 1)
		{
			return SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailsend");
		}
		return SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailnotsend");
		
	}

	public void setStrManagerUser(String strManagerUser){
		this.strManagerUser = strManagerUser;
	}

	public String getStrSystemManagerUser(){
		if (getSendSMU() == 1)
		{
			return SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailsend");
		}
		return SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailnotsend");
		
	}

	public void setStrSystemManagerUser(String strSystemManagerUser){
		this.strSystemManagerUser = strSystemManagerUser;
	}

	/**
	 * Returns the ArrayList of SelectItem objects
	 * containing the options for send and not send
	 * @return Options for sending mails from the server
	 */
	public ArrayList getSendRadioButtonList() {
		// Builds a new list on every call, so a value passed to the setter is replaced on the next
		// read.
		sendRadioButtonList = new ArrayList();
		// The item values "1" and "0" match the emailTransmission flag.
		sendRadioButtonList.add(new SelectItem("1", SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailsend")));
		sendRadioButtonList.add(new SelectItem("0", SystemConfigLoader.getScreenLabelData("ss.srvmonitor.emailnotsend")));
		return sendRadioButtonList;
	}

	public void setSendRadioButtonList(ArrayList sendRadioButtonList) {
		this.sendRadioButtonList = sendRadioButtonList;
	}


	public String getCcAddress() {
		return ccAddress;
	}

	public void setCcAddress(String ccAddress) {
		this.ccAddress = ccAddress;
	}

	/**
	 * Loads the mail setting details and returns the value
	 * for sending mails on the server
	 * @return 1 if emails to be send else 0
	 */
	public int getEmailTransmission()
		throws EpsonnetAppException, LMSException {

		// Every read reloads the details through a new delegator before returning the flag.
		ServerMailSettingDelegator serverMailSettingDelegator = new ServerMailSettingDelegator();
		serverMailSettingDelegator.viewMailSettingDetails();

		return emailTransmission;
	}

	// Returns the current value without reloading the mail setting details
	public int getEmailTransmissionForSave()
			throws EpsonnetAppException, LMSException {

			// Used when saving, so the posted value is not overwritten by a reload.
			return emailTransmission;
		}

	/**
	 * Sets the email transmission to 1 if mails to be send
	 * else 0 for no mails need to be send
	 * @param emailTransmission
	 */
	public void setEmailTransmission(int emailTransmission) {
		this.emailTransmission = emailTransmission;
	}

	public int getSendMU() {
		return sendMU;
	}

	public void setSendMU(int sendMU) {
		this.sendMU = sendMU;
	}

	public int getSendSMU() {
		return sendSMU;
	}

	public void setSendSMU(int sendSMU) {
		this.sendSMU = sendSMU;
	}

	/**
	 * The TO MAIL ADDRESSES loaded FROM SERVER
	 * @return
	 */
	public String getSendToAddress() {
		return sendToAddress;
	}

	/**
	 * Sets the To Address
	 * @param sendToAddress
	 */
	public void setSendToAddress(String sendToAddress) {
		this.sendToAddress = sendToAddress;
	}

	
}
