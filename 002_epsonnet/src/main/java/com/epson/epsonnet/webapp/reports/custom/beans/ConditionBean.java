package com.epson.epsonnet.webapp.reports.custom.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.ConditionManager;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/** Bean for the condition UI component
 */
public class ConditionBean
{
   /**
    * Null until the user picks a name.
    */
   private String conditionName = null;

   private int    conditionId = 0;

   private String deviceGroupId = null;

   private String usergroupId = null;

   /**
    * Default "1" matches the value of one of the three device type options, so that option starts
    * selected.
    */
   private String deviceType = "1";

   private List   deviceGrps = null;

   private List   usrGrps = null;

   private List   deviceTypes = null;

   private List   timeZonesList = null;

   private List   timeZones = null;

   /**
    * Default "Y" makes isChkEnabled return true until the user clears the checkbox.
    */
   private           String  timeZoneConsidered = "Y";

   private           boolean chkEnabled = false;

   /*
    * Item selected in the time zone drop down list
    */
   private  String chosenItem = null;

   private static Logger logger = Logger.getLogger(ConditionBean.class);

    /**
    * Accessor method for Condition ID
    *
    * @return the condition id of the currently
    *                 selected condition from the UI component
    */
   public int getConditionId() {
      return this.conditionId;
   }

   /**
    * Accessor method for Condition ID
    *
    * @param conditionId    the condition id of the currently
    *                 selected condition from the UI component
    */
   public void setConditionId(int conditionId) {
      this.conditionId = conditionId;
   }

      /**
    * Accessor method for Condition Name
    *
    * @return the condition name of the currently
    *                 selected condition from the UI component
    */
   public String getConditionName() {
      return this.conditionName;
   }

   /**
    * Accessor method for Condition name
    *
    * @param conditionName    the condition name of the currently
    *                 selected condition from the UI component
    */
   public void setConditionName(String conditionName) {
      this.conditionName = conditionName;
   }

   /**
    * Accessor method for Device Type
    *
    * @return the device type to which the condition
    *                    is defined
    */
   public String getDeviceType() {
      return this.deviceType;
   }

   /**
    * Accessor method for Device Type
    *
    * @param deviceType    the device type to which the condition
    *                    is defined
    */
   public void setDeviceType(String deviceType) {
      this.deviceType = deviceType;
   }

   /**
    * Accessor method for group ID of the device
    *
    * @return the device group id of the selected device
    */
   public String getDeviceGroupId() {
      return this.deviceGroupId;
   }

   /**
    * Accessor method for group ID of the device
    *
    * @param deviceGroupId    the device group id of the selected device
    */
   public void setDeviceGroupId(String deviceGroupId) {
      this.deviceGroupId = deviceGroupId;
   }

   /**
    * Accessor method for group ID of the user
    *
    * @return the user group id of the selected user
    */
   public String getUsergroupId() {
      return this.usergroupId;
   }

   /**
    * Accessor method for group ID of the user
    *
    * @param usergroupId    the user group id of the selected user
    */
   public void setUsergroupId(String usergroupId) {
      this.usergroupId = usergroupId;
   }

   /**
    * Accessor method for TimeZone Considered
    *
    * @return whether to consider the time aspects as a part of
    *                           the condition
    */
   public String getTimeZoneConsidered() {
      return this.timeZoneConsidered;
   }

   /**
    * Accessor method for TimeZone Considered
    *
    * @param timeZoneConsidered    whether to consider the time aspects as a part of
    *                          the condition
    */
   public void setTimeZoneConsidered(String timeZoneConsidered) {
     this.timeZoneConsidered = timeZoneConsidered;
   }

   /**
    * Accessor method to get the time aspects considered
    * specific to the current condition.
    *
    * @return the time periods
    */
   public List getTimeZones() {
      return this.timeZones;
   }

   /**
    * Accessor method for time aspects as a part of the condition.
    *
    * @param timeZones     the time aspects to be used for the condition.
    */
    public void setTimeZones(List timeZones) {
      this.timeZones = timeZones;
    }

   /**
    * Creates the new condition according to the data filled in the UI.
    *
    * @return     returns the navigation string to confirm or error page
    */
   public String create() throws EpsonnetAppException {
      ConditionManager condMgr = new ConditionManager();

      try {
         // Time periods are rebuilt from the current drop-down selection before the manager reads
         // this bean. The saved condition therefore follows chosenItem, not any list stored
         // earlier through setTimeZones.
         this.timeZones = EpsonnetAppUtil.getTimePeriods(chosenItem);
         condMgr.createCondition(this);
         return "TotalPage";
      }
      catch (EpsonnetAppException epsoe) {
         // The error page is prepared and the exception is still rethrown, so this action returns
         // no navigation outcome on failure.
         logger.info("Error occured while creating the condition");
         EpsonnetAppUtil.gotoErrorPage(epsoe, "/pages/reports/Total.jsp");
         throw epsoe;
      }
   }

  /**
   * Deletes a particular condition depending on the data selected at the UI.
   *
   * @return     returns the navigation string to confirm or error page
   */
   public String delete() throws EpsonnetAppException {
      ConditionManager condMgr = new ConditionManager();

      try {
         // Only conditionId is used here; if it was never set it is 0.
         condMgr.deleteCondition(conditionId);

         return "TotalPage";
      }
      catch (EpsonnetAppException epsoe) {

         logger.info("Error occured while deleting the condition");
         EpsonnetAppUtil.gotoErrorPage(epsoe, "/pages/reports/Total.jsp");
         throw epsoe;
      }
   }

  /**
   * Updates the new condition according to the data filled in the UI.
   *
   * @return     returns the navigation string to confirm or error page
   */
   public String update()  throws EpsonnetAppException {

      ConditionManager condMgr = new ConditionManager();

      try {
         // As in create, the periods are rebuilt from chosenItem before updateCondition reads the
         // bean.
         this.timeZones = EpsonnetAppUtil.getTimePeriods(chosenItem);
         condMgr.updateCondition(this);

         return "TotalPage";
      }
      catch (EpsonnetAppException epsoe) {
         logger.info("Error occured while updating the condition");
         EpsonnetAppUtil.gotoErrorPage(epsoe, "/pages/reports/Total.jsp");
         throw epsoe;
      }
   }

   public List getDeviceGrps() throws EpsonnetAppException {
       try
       {
           // The groups are fetched again on every read. A list passed to setDeviceGrps is
           // replaced at the next read, and a page that reads the property twice queries twice.
           deviceGrps = EpsonnetAppUtil.getAllDeviceGroups();
       }
       catch (EpsonnetAppException epsoe) {
          EpsonnetAppUtil.gotoErrorPage(epsoe, "/pages/reports/Total.jsp");
          throw epsoe;
       }
       return deviceGrps;
    }//End of getDeviceGrps

    public void setDeviceGrps(List deviceGrps) {
        this.deviceGrps = deviceGrps;
    }

    public List getDeviceTypes() {
        // A fresh option list is built on each read, so a value passed to setDeviceTypes never
        // reaches the page.
        deviceTypes = getAllDeviceTypes();
        return deviceTypes;
    }

    public void setDeviceTypes(List deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public List getUsrGrps() throws EpsonnetAppException {
       try
       {
           // Fetched again on every read, as with the device groups.
           usrGrps = EpsonnetAppUtil.getAllUserGroups();
       }
       catch (EpsonnetAppException epsoe) {
          EpsonnetAppUtil.gotoErrorPage(epsoe, "/pages/reports/Total.jsp");
          throw epsoe;
       }
       return usrGrps;
    }//End of getUsrGrps

    public void setUsrGrps(List usrGrps) {
        this.usrGrps = usrGrps;
    }

   /*
    * Builds the items of the time zone drop down list
    */
    public List getTimeZoneList(){

      // A new list is built per call; with null timeZones the result is an empty list, never null.
      this.timeZonesList = new ArrayList();
      com.epson.epsonnet.webapp.common.TimeZoneBean timeZoneBean = null;
      SelectItem optionItem = null;
      int timeSize = 0;

      if (this.timeZones != null)
      {
        timeSize = this.timeZones.size();
      }
      else
      {
         logger.info("No time zones are defined for the condition");
      }

      for(int counter=0; counter < timeSize; counter++)
      {
          timeZoneBean = (com.epson.epsonnet.webapp.common.TimeZoneBean)this.timeZones.get(counter);
          // The same text serves as both value and label, so the selected item carries the display
          // string of the period.
          optionItem = new SelectItem(timeZoneBean.getString(true), timeZoneBean.getString(true));
          timeZonesList.add(optionItem);
      }

      return timeZonesList;
   }

   public String cancel(){
      return "TotalPage";
   }

    public boolean isChkEnabled() {

        // The string is the source of truth. Null counts as unchecked, and any value whose first
        // non-blank character is Y or y counts as checked, e.g. " yes".
        if(timeZoneConsidered == null){
            chkEnabled = false;
        }
        else if((timeZoneConsidered.trim().startsWith("Y"))||(timeZoneConsidered.trim().startsWith("y"))){
            chkEnabled=true;
        }
        else {
            chkEnabled = false;
        }
        return chkEnabled;
    }

     public void setChkEnabled(boolean chkEnabled) {
      this.chkEnabled = chkEnabled;
      // Keeps timeZoneConsidered in step with the checkbox, so the next isChkEnabled call returns
      // the same answer.
      if(this.chkEnabled)
          this.timeZoneConsidered="Y";
        else
           this.timeZoneConsidered="N";

   }

    private List getAllDeviceTypes()
    {
        List deviceTypes = new ArrayList();

        // Option values are the strings "-1", "1" and "2"; each label comes from the resource key
        // built from its value.
        deviceTypes.add(new SelectItem("-1",(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES,"report.custom.deviceType_-1"))));
        deviceTypes.add(new SelectItem("1",(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.deviceType_1"))));
        deviceTypes.add(new SelectItem("2",(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.custom.deviceType_2"))));

        return deviceTypes;

    }//getAllDeviceTypes ends

        public String getChosenItem(){

            return chosenItem;
        }

        public void setChosenItem(String chosenItem){
            this.chosenItem = chosenItem;
        }
}//end of ConditionBean
