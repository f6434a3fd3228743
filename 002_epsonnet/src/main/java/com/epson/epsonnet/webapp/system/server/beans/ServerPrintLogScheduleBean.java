package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.delegator.ServerPrintLogScheduleDelegator;

import java.util.ArrayList;

import javax.faces.model.SelectItem;

/**
 * Bean for the print-log collection schedule. Radio option 0 means "every" and 1 means "everyday".
 */
public class ServerPrintLogScheduleBean {
    
    private String strEveryDay_Every;
    private String intMinutes;
    private String strLastCollectionDateTime;  
    ArrayList hourList = new ArrayList();
    private int selectedHour;
    private int intRadioButtonOption; // 0 for Every ,1 for Everyday
    private int intOnload_RadioButtonOption; // 0 for Every ,1 for Everyday
    private String strCollectionTime;
    
    
    public String getStrLastCollectionDateTime() {
        return strLastCollectionDateTime;
    }

    /**
     * @param strLastCollectionDateTime
     */
    public void setStrLastCollectionDateTime(String strLastCollectionDateTime) {
        this.strLastCollectionDateTime = strLastCollectionDateTime;
    }
    
    /**
     * @return Returns the hourList.
     */
    public ArrayList getHourList() {
        // Rebuilt on every call with 24 entries, "0" to "23", whose value and label are equal. A
        // list passed to the setter does not survive the next read.
        hourList = new ArrayList();
        for(int i =0; i<=23; i++){
            hourList.add(new SelectItem(i+"", i+""));            
        }
        return hourList;
    }
    /**
     * @param hourList The hourList to set.
     */
    public void setHourList(ArrayList hourList) {
        this.hourList = hourList;
    }
    
   
    
    /**
     * @return Returns the intRadioButtonOption.
     * @throws EpsonnetAppException 
     */
    public int getIntRadioButtonOption() throws EpsonnetAppException {
        
        // Every read for the page runs the delegator's view loading before returning the field.
        ServerPrintLogScheduleDelegator serverPrintLogScheduleDelegator = new ServerPrintLogScheduleDelegator();
        serverPrintLogScheduleDelegator.showPrintLogScheduleDetailsForView();
        return intRadioButtonOption;
    }

    /**
     * @return Returns the intRadioButtonOption.
     * @throws EpsonnetAppException 
     */
    public int getIntRadioButtonOptionForSave() throws EpsonnetAppException {
        
        // Returns the field as it stands, with no delegator call. Use this when the submitted
        // value must be kept.
        return intRadioButtonOption;
    }

    /**
     * @param intRadioButtonOption The intRadioButtonOption to set.
     */
    public void setIntRadioButtonOption(int intRadioButtonOption) {
        this.intRadioButtonOption = intRadioButtonOption;
    }
  
    /**
     * @return Returns the strCollectionTime.
     */
    public String getStrCollectionTime() {
        return strCollectionTime;
    }
    /**
     * @param strCollectionTime The strCollectionTime to set.
     */
    public void setStrCollectionTime(String strCollectionTime) {
        this.strCollectionTime = strCollectionTime;
    }
    
    /**
     * @return Returns the selectedHour.
     */
    public int getSelectedHour() {
        return selectedHour;
    }
    /**
     * @param selectedHour The selectedHour to set.
     */
    public void setSelectedHour(int selectedHour) {
        this.selectedHour = selectedHour;
    }
    
    /**
     * @return Returns the intRadioButtonOption.
     */
    public int getIntOnload_RadioButtonOption() {
       
        // Returns intRadioButtonOption. The value stored by the setter for the onload option is
        // never read.
        return intRadioButtonOption;
    }
    /**
     * @param intOnload_RadioButtonOption The intOnload_RadioButtonOption to set.
     */
    public void setIntOnload_RadioButtonOption(int intOnload_RadioButtonOption) {
        this.intOnload_RadioButtonOption = intOnload_RadioButtonOption;
    }
    
    /**
     * @return Returns the intMinutes.
     */
    public String getIntMinutes() {
        return intMinutes;
    }
    /**
     * @param intMinutes The intMinutes to set.
     */
    public void setIntMinutes(String intMinutes) {
        this.intMinutes = intMinutes;
    }
    
    /**
     * @return Returns the "everyday" or "every" label for the selected radio option.
     */
    public String getStrEveryDay_Every() {
        
        // Option 1 gives the "everyday" label and any other value gives "every". The setter's
        // value is ignored.
        if(intRadioButtonOption == 1){
        
            return SystemConfigLoader.getScreenLabelData("ss.srvprintlogschedule.everyday");
        }
        return SystemConfigLoader.getScreenLabelData("ss.srvprintlogschedule.every");
    }
    /**
     * @param strEveryDay_Every The strEveryDay_Every to set.
     */
    public void setStrEveryDay_Every(String strEveryDay_Every) {
        this.strEveryDay_Every = strEveryDay_Every;
    }
}
