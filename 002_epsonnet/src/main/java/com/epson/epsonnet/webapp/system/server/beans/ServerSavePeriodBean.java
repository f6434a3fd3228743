/*
 * Backs the log save period screen for two server kinds, PMS and LCS, each with a radio option (0
 * keep logs, 1 delete logs older than a number of days) and a day count. Each plain radio getter
 * creates its delegator and calls showLogSavingPeriodDetailsForView before returning the field.
 * The ForSave getters return the field without that call. The message and onload getters go
 * through the plain getters, so each read of them repeats the delegator call.
 */
package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.delegator.ServerCollectionDelegator;
import com.epson.epsonnet.webapp.system.server.delegator.ServerMonitorSavePeriodDelegator;

import java.util.ArrayList;

import javax.faces.model.SelectItem;

public class ServerSavePeriodBean {

    
    //PMS     
    private String noofDaysPMS;
    private int intRadioOptionPMS;
    private String strMessagePMS;
    private int intOnload_RadioOptionPMS;
    
    
    //LCS
    private String noofDaysLCS;
    private int intRadioOptionLCS;
    private String strMessageLCS;
    private int intOnload_RadioOptionLCS;
    
    /**
     * Rebuilt by every getter call, so a list given to the setter is replaced on the next read.
     */
    private ArrayList saveOptionsList = new ArrayList();
                
    /**
     * To get Server saving options list.
     * @return Server saving options list.
     */
    public ArrayList getSaveOptionsList() {
        
        // The option values are the strings "0" and "1", matching radio options 0 (keep) and 1
        // (delete after N days).
        saveOptionsList = new ArrayList();
        saveOptionsList.add(new SelectItem("0",
                                            SystemConfigLoader.getScreenLabelData(
                                                "ss.server.donotdelete")));
        
        saveOptionsList.add(new SelectItem("1",
                                            SystemConfigLoader.getScreenLabelData(
                                                "ss.srvcollectsaveedit.deletelogexceedingthennofdays")));
        return saveOptionsList;
    }
    /**
     * @param saveOptionsList The saveOptionsList to set.
     */
    public void setSaveOptionsList(ArrayList saveOptionsList) {
        this.saveOptionsList = saveOptionsList;
    }
    
    
    /**
     * To get the LCS intRadioOptionLCS.
     * @return Returns the intRadioOptionLCS.
     * 
     */
    public int getIntRadioOptionLCS() throws EpsonnetAppException {
        
        // A new delegator is made on every read, so each page reference to this property, to
        // getStrMessageLCS or to getIntOnload_RadioOptionLCS repeats the view load.
        ServerCollectionDelegator serverCollectionDelegator = new ServerCollectionDelegator();
        serverCollectionDelegator.showLogSavingPeriodDetailsForView();
        return intRadioOptionLCS;
    }
    
    /**
     * @return Returns the intRadioOptionLCS.
     * 
     */
    public int getIntRadioOptionLCSForSave() throws EpsonnetAppException {
        
        // Returns the field as it stands, with no delegator call.
        return intRadioOptionLCS;
    }
    
    /**
     * @param intRadioOptionLCS The intRadioOptionLCS to set.
     */
    public void setIntRadioOptionLCS(int intRadioOptionLCS) {
        this.intRadioOptionLCS = intRadioOptionLCS;
    }
    
      
    /**
     * To get the PMS intRadioOptionPMS.
     * @return Returns the intRadioOptionPMS.
     * @throws EpsonnetAppException 
     */
    public int getIntRadioOptionPMS() throws EpsonnetAppException {
        
        // Same pattern as the LCS getter, using the monitoring server delegator.
        ServerMonitorSavePeriodDelegator serverMonitorSavePeriodDelegator = new ServerMonitorSavePeriodDelegator();
        serverMonitorSavePeriodDelegator.showLogSavingPeriodDetailsForView();
        return intRadioOptionPMS;
    }
  
    
    /**
     * To get the PMS intRadioOptionPMS for PMS.
     * @return Returns the intRadioOptionPMS.
     * @throws EpsonnetAppException 
     */
    public int getIntRadioOptionPMSForSave() throws EpsonnetAppException {
           
       return intRadioOptionPMS;
    }
    /**
     * @param intRadioOption The intRadioOptionPMS to set.
     */
    public void setIntRadioOptionPMS(int intRadioOption) {
        this.intRadioOptionPMS = intRadioOption;
    }
        
    /**
     * @return
     * @throws EpsonnetAppException 
     */
    public String getStrMessageLCS() throws EpsonnetAppException 
    {
            
            
        // Option 0 gives a null message. Any other option gives the day count text, so option 1
        // with noofDaysLCS "30" returns "30".
        if(getIntRadioOptionLCS() == 0)
           {
               strMessageLCS = null;
           }
            else
            {
                strMessageLCS =  getNoofDaysLCS();    
             }
            
        return strMessageLCS;
    }
    
    /**
     * The stored value is overwritten by the next getStrMessageLCS call.
     */
    public void setStrMessageLCS(String strMessage) {
        this.strMessageLCS = strMessage;
    }
    
    
    /**
     * @return
     * @throws EpsonnetAppException 
     */
    public String getStrMessagePMS() throws EpsonnetAppException 
    {
            
        // Option 0 gives null. Any other option returns noofDaysPMS as it is, which may itself be
        // null.
        if(getIntRadioOptionPMS() == 0)
        {
            strMessagePMS = null;
        }
        else
        {
            strMessagePMS =  getNoofDaysPMS();    
        }
        return strMessagePMS;
    }
    
    public void setStrMessagePMS(String strMessage) {
        this.strMessagePMS = strMessage;
    }
        
    public int getIntOnload_RadioOptionLCS() throws EpsonnetAppException {

        // The onload value always equals the LCS radio option just loaded, and the matching setter
        // discards its argument.
        return getIntRadioOptionLCS();
    }
    /**
     * @param intOnload_RadioOptionLCS Ignored.
     */
    public void setIntOnload_RadioOptionLCS(int intOnload_RadioOptionLCS) {
    }
    
    //PMS
    public int getIntOnload_RadioOptionPMS() throws EpsonnetAppException 
    {
        // Mirrors the LCS onload getter for PMS, which also triggers the PMS delegator call.
        return getIntRadioOptionPMS();
    }
    /**
     * @param intOnload_RadioOptionLCS Ignored.
     */
    public void setIntOnload_RadioOptionPMS(int intOnload_RadioOptionLCS) {
    }
    
    
    /**
     * @return Returns the noofDaysLCS.
     */
    public String getNoofDaysLCS() {
        return noofDaysLCS;
    }
    /**
     * @param strNoonDaysLCS The noofDaysLCS to set.
     */
    public void setNoofDaysLCS(String strNoonDaysLCS) {
        this.noofDaysLCS = strNoonDaysLCS;
    }
    
    
    /**
     * @return Returns the noofDaysPMS.
     */
    public String getNoofDaysPMS() {
        return noofDaysPMS;
    }
    /**
     * @param noofDaysPMS The noofDaysPMS to set.
     */
    public void setNoofDaysPMS(String noofDaysPMS) {
        this.noofDaysPMS = noofDaysPMS;
    }
    
}
