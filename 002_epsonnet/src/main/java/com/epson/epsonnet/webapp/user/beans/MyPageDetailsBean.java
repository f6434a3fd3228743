package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.PrintRestrictionConstants;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Backs the My Page screen. The constructor loads everything the page shows. Any
 * EpsonnetAppException sends the user to the error page and is rethrown, so the bean is not
 * created.
 */
public class MyPageDetailsBean {
  /**
    * groupList is the list containing the name and id of logged in user's groups and is used
    * to display in mypage details in my page screen.
   */
   private List groupList;
  
  /** contains details for carry forward pages*/  
  private PagesInfoBean carryForwardPages;
   
  /** logged in user's printed Pages information*/
  private PagesInfoBean printedPages;
  
  /** used for storing the List Of time zones*/
  private String[] timeZones;
  
  /** base print function restriction info*/
  private PrintFunctionRestrictionBean baseFunctionRestrictionBean ;
  
  /** current period method restriction information*/
  private PrintFunctionRestrictionBean currentFunctionRestrictionBean;
  
  /** method restriction information*/
  private PrintFunctionRestrictionBean functionRestrictionBean;
  
  /** contains data related to currently logged in user*/
  private UserBean userInfo;
  
  /** contains data related to restriction period (start date to end date*/
  private StartAndEndDateBean restrictionPeriod;
  
  /** reference date used to compute the restriction period*/
  private Date dateFormat;
  
  /** contains data related to restriction time period*/
  private RestrictionTimePeriodBean restrictionTimeZoneBean; 
   
  /**
   * This object contains details related to multiple pages restrictions.
   */
   private PagesInfoBean restrictionPagesInfo;
  /** contains information as what items to be displayed to users */
  private SystemUserItemSettingBean systemUserItemSettingBean;
      
  /**
   * "true" when the user has no current period restrictions, otherwise "false".
   */
  
  private String result;
     
  private String target;
  
  /** Property userRoles is used to store the list of userRoles.*/
  private List userRoles;
  /** Property chosenItem is used to set the chosen item in the ui:selectOneMenu*/
  private String chosenItem = "";
  
  private static Logger logger = Logger.getLogger(MyPageDetailsBean.class);
  /**
   * This object contains details for the group name in which user has base restrictions.
   */
  private String groupNameBase = null;
 /**
  * To specify whether the values to be taken from current list or not.
  * 
  */
  private boolean currentPeriod = false;
 /**
  *This object contains details for the group name in which user has current period restrictions.
  * 
  */
  private String groupNameCurrent = null;
 /**
  *This object contains details for the group name in which user has time period restrictions. 
  */
  private String groupNameTimePeriod = null;
  private String userId = null;
  private int userRole;  
  /**
   * Back page passed to gotoErrorPage for every failure in this bean.
   */
  private static final String PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/user/MyPage.jsp";
  
  /**
   * Constructor that loads the user information.
   */ 
  public MyPageDetailsBean() throws EpsonnetAppException{    
    logger.debug("MyPageDetailsBean Constructor called");
    UserRestrictionManager userRestricManager = new UserRestrictionManager();
    AppUserManager appUserManager = new AppUserManager();
    // Holds the time the bean was built; the restriction period is computed from it, so the page
    // shows the period that contained that moment.
    this.dateFormat = new Date();
    this.userRoles = new ArrayList();
    this.groupList = new ArrayList();
    
    try {
      logger.debug("Enter the try black");
      userId = EpsonnetAppUtil.getLoggedinUserId();
      // Validate the UserID
      validateUser(userId);        
      userInfo = appUserManager.getUser(userId);
      logger.error("User Groups :"+userInfo.getAffiliatedGroup());
      //Getting the system setting items.
      SystemDisplayManager systemDisplayManager = new SystemDisplayManager();
      systemUserItemSettingBean = systemDisplayManager.getUserItemSettings();
      userRole = userInfo.getRoleId();
      this.userRoles=EpsonnetAppUtil.getUserRoles();
      // Must be filled before the getGroupName calls below, because group names are looked up only
      // in this list; loading it later leaves every group name null.
      groupList = EpsonnetAppUtil.getUserGroups(userId);
      // Restriction details are loaded only for roles above 1.
      if(userRole>1){
        // For role 1 or lower, every restriction field and result stay null, so the page must not
        // read them for such users.
        carryForwardPages= appUserManager.getUserCarryForwardInfo(userId);
        // Set first because the next statement reads its start and end dates; printed pages are
        // counted only within this period.
        restrictionPeriod = RestrictionsUtil.getRestrictionPeriod(dateFormat);
        printedPages = appUserManager.getPrintedPagesForUser(userId,
                                            getRestrictionPeriod().getStartDate(),getRestrictionPeriod().getEndDate());
        baseFunctionRestrictionBean = userRestricManager.getBaseFunctionRestrictions(userId);
        
        // Only a setting value of 0 resolves the group id to a name; a missing setting or any
        // other value leaves groupNameBase null.
        if((baseFunctionRestrictionBean.getFunctionRestSettingBean()!=null)&&
          ((baseFunctionRestrictionBean.getFunctionRestSettingBean()).getRestrictionSetting()==PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION)){
          groupNameBase = this.getGroupName(baseFunctionRestrictionBean.getFunctionRestSettingBean().getGroupId());
        }                       
        // A null here means no current-period restriction: the base restrictions are shown and
        // result becomes "true".
        currentFunctionRestrictionBean = userRestricManager.getCurrentPeriodFunctionRestrictions(userId);
        
        if(currentFunctionRestrictionBean != null) {
          
          // currentPeriod is true only when the bean exists and enables the current period; an
          // existing but disabled bean is still shown, with currentPeriod false.
          if(currentFunctionRestrictionBean.isEnableCurrentPeriod()){
          
            if(currentFunctionRestrictionBean.getFunctionRestSettingBean()!=null &&
            currentFunctionRestrictionBean.getFunctionRestSettingBean().getRestrictionSetting()== PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION){
              
              groupNameCurrent = getGroupName(currentFunctionRestrictionBean.getFunctionRestSettingBean().getGroupId());
            }
            currentPeriod = true;
          }
          currentFunctionRestrictionBean = setPagesInfo(currentFunctionRestrictionBean);
          // Same object as currentFunctionRestrictionBean, so changes to one appear in the other.
          functionRestrictionBean = currentFunctionRestrictionBean;
        } else {
          currentPeriod = false;
          functionRestrictionBean = baseFunctionRestrictionBean;          
        }
        // setPagesInfo only rewrites the info strings from the counts, so running it again on the
        // current bean gives the same result; for the base bean this is the only call.
        functionRestrictionBean= setPagesInfo(functionRestrictionBean);
        // Decided after the beans are chosen: "true" only when no current-period bean came back.
        if(this.getCurrentFunctionRestrictionBean() == null){
            this.setResult("true");
        } else {
          this.setResult("false");
        }        
        restrictionTimeZoneBean = userRestricManager.getBaseTimeZoneRestrictions(userId);
        
        // Each null check guards the next call; any miss, or a setting other than 0, leaves
        // groupNameTimePeriod null.
        if((restrictionTimeZoneBean!=null)&&
            (restrictionTimeZoneBean.getTimeZoneRestrictionSetting()!=null) &&
            ((restrictionTimeZoneBean.getTimeZoneRestrictionSetting()).
                getRestrictionSetting()== PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION)){
          groupNameTimePeriod = 
            getGroupName(restrictionTimeZoneBean.getTimeZoneRestrictionSetting().getGroupId());
        }
      }
    } catch(EpsonnetAppException epsonAppExcep) {      
      // The error page is set before rethrowing so the navigation happens even though construction
      // fails.
      logger.error("EpsonnetAppException occurred ", epsonAppExcep);
      EpsonnetAppUtil.gotoErrorPage(epsonAppExcep, PAGE_TO_BE_DIPLAYED_ONBACK);
      throw epsonAppExcep;
    }
  }
  /* Method to set the page info. If the page count is -1, then "-1" is set,
  * else "0" is set.
  */  
  public PrintFunctionRestrictionBean setPagesInfo(PrintFunctionRestrictionBean prnt){
    // For each of the total, colour and mono counts, -1 maps to "-1" and every other value, 0
    // included, maps to "0". Example: total 500, colour -1, mono 0 gives "0", "-1", "0". The bean
    // and its pages info must be non-null. The same bean is changed and returned.
    if(prnt.getPagesInfo().getTotalPages()==-1){
      prnt.setTotalPagesInfo("-1");
    }else{
      prnt.setTotalPagesInfo("0");
    }
    if(prnt.getPagesInfo().getColorPages()==-1){
      prnt.setColorPagesInfo("-1");
    }else{
      prnt.setColorPagesInfo("0");
    }
    if(prnt.getPagesInfo().getMonoPages()==-1){
      prnt.setMonoPagesInfo("-1");
    }else{
      prnt.setMonoPagesInfo("0");
    }
    return prnt;
  }
  
  public PagesInfoBean getCarryForwardPages() {
    return carryForwardPages;
  }
  public void setCarryForwardPages(PagesInfoBean carryForwardPages) {
    this.carryForwardPages = carryForwardPages;
  }
  
  public PagesInfoBean getPrintedPages() {
    return printedPages;
  }
  
  public void setPrintedPages(PagesInfoBean printedPages) {
    this.printedPages = printedPages;
  }
  
  public PagesInfoBean getRestrictionPagesInfo() {
      return restrictionPagesInfo;
  }
  
  public void setRestrictionPagesInfo(PagesInfoBean restrictionPagesInfo) {
      this.restrictionPagesInfo = restrictionPagesInfo;
  }
  
  public StartAndEndDateBean getRestrictionPeriod() {
    return restrictionPeriod;
  }
  public void setRestrictionPeriod(StartAndEndDateBean restrictionPeriod) {
    this.restrictionPeriod = restrictionPeriod;
  }
  public RestrictionTimePeriodBean getRestrictionTimeZoneBean() {
    return restrictionTimeZoneBean;
  }
  public void setRestrictionTimeZoneBean(
      RestrictionTimePeriodBean restrictionTimeZoneBean) {
    this.restrictionTimeZoneBean = restrictionTimeZoneBean;
  }  
    
  public UserBean getUserInfo() {
    return userInfo;
  }
    
  public void setUserInfo(UserBean userInfo) {
    this.userInfo = userInfo;
  }
    
  public PrintFunctionRestrictionBean getBaseFunctionRestrictionBean() {
    return baseFunctionRestrictionBean;
  }
  public void setBaseFunctionRestrictionBean(
      PrintFunctionRestrictionBean baseFunctionRestrictionBean) {
    this.baseFunctionRestrictionBean = baseFunctionRestrictionBean;
  }
 
  public PrintFunctionRestrictionBean getCurrentFunctionRestrictionBean() {
    return currentFunctionRestrictionBean;
  }

  public void setCurrentFunctionRestrictionBean(
    PrintFunctionRestrictionBean currentFunctionRestrictionBean) {
    this.currentFunctionRestrictionBean = currentFunctionRestrictionBean;
  }
    
  
  public SystemUserItemSettingBean getSystemUserItemSettingBean()
  {
    return systemUserItemSettingBean;
  }
  
  public void setSystemUserItemSettingBean(
            SystemUserItemSettingBean systemUserItemSettingBean)
  {
    this.systemUserItemSettingBean = systemUserItemSettingBean;
  }
  
  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  public String getEndDate(){
      // restrictionPeriod is set only for roles above 1, so this and getStartDate need such a
      // user.
      return convertDate(restrictionPeriod .getEndDate());
    }
      
   public String getStartDate(){
      return convertDate(restrictionPeriod .getStartDate());
    }
  
  private String convertDate(Date date){
     return EpsonnetAppUtil.convertDateToString(date);
  }

    public List getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(List userRoles) {
        this.userRoles = userRoles;
    }

    public List getGroupList() {
        return groupList;
    }

    public void setGroupList(List groupList) {
        this.groupList = groupList;
    }

    public String getChosenItem() {
        return chosenItem;
    }

    public void setChosenItem(String chosenItem) {
        this.chosenItem = chosenItem;
    }
  
    public String[] getTimeZones() {
      return timeZones;
    }

    public void setTimeZones(String[] timeZones) {
      this.timeZones = timeZones;
    } 
  /**
   * Gives the information whether to display the information from current list or not.
   * @return this.currentPeriod
   */
  public boolean isCurrentPeriod() {
    return currentPeriod;
  }
  /**
   * Sets the property value.
   * @param isCurrentPeriod
   */
  public void setCurrentPeriod(boolean isCurrentPeriod) {
    this.currentPeriod = isCurrentPeriod;
  }  
  /**
   * 
   * @return functionRestrictionBean
   */
  public PrintFunctionRestrictionBean getFunctionRestrictionBean() {
    return functionRestrictionBean;
  }
  /**
   * Sets the property value.
   * @param functionRestrictionBean
   */
  public void setFunctionRestrictionBean(
      PrintFunctionRestrictionBean functionRestrictionBean) {
    this.functionRestrictionBean = functionRestrictionBean;
  }  
  
  /**
   * Gets the GroupNameBase
   * @return groupNameBase
   */
  public String getGroupNameBase() {
    return groupNameBase;
  }
  /**
   * Sets the property value.
   * @param groupNameBase
   */
  public void setGroupNameBase(String groupNameBase) {
    this.groupNameBase = groupNameBase;
  }  
  /**
   * 
   * @return groupNameCurrent
   */
  public String getGroupNameCurrent() {
    return groupNameCurrent;
  }
  /**
   * Sets the property value.
   * @param groupNameCurrent
   */
  public void setGroupNameCurrent(String groupNameCurrent) {
    this.groupNameCurrent = groupNameCurrent;
  }  
  /**
   * 
   * @return groupNameTimePeriod
   */
  public String getGroupNameTimePeriod() {
    return groupNameTimePeriod;
  }
  /**
   * Sets the property value.
   * @param groupNameTimePeriod
   */
  public void setGroupNameTimePeriod(String groupNameTimePeriod) {
    this.groupNameTimePeriod = groupNameTimePeriod;
  }  
  /**
   *This method will return a groupName corresponding to a group id
   * @param groupId
   * @return String groupName
   */
  private String getGroupName(int groupId) {
    // Group list items are SelectItems whose values are strings, so the id is compared as its
    // decimal text; for example, 12 matches "12". Returns the label of the first match, or null
    // when nothing matches or the list is empty.
    String groupName = null;
    if(groupList!=null && groupList.size()>0){
      for(int i=0;i<groupList.size();i++){
        SelectItem item = (SelectItem)groupList.get(i);
        if((item.getValue()).equals(groupId+"")){
          groupName = item.getLabel();
          break;
        }else{
          groupName = null;
        }
      }
    }
    return groupName;
  }
  public int getUserRole() {
    return userRole;
  }
  public void setUserRole(int userRole) {
    this.userRole = userRole;
  }
  /**
   * This method validates the logged in user and saves the user details
   * shown on the screen.
   * @param ActionEvent e
   * @throws EpsonnetAppException
   */
  public void updateDetails(ActionEvent e) throws EpsonnetAppException{
    // Saves userInfo as bound from the screen. The user is checked again first, so a user removed
    // since the page loaded gets UM54 instead of an update.
    logger.info("Saving Details of user "+userId);
    try{
      AppUserManager userMgr = new AppUserManager();
      //Validate the UserID
      this.validateUser(this.userId);
      userMgr.updateUser(getUserInfo());
      logger.debug("Successfully updated the My Page Details");
    }catch(EpsonnetAppException epnEx){
      logger.error("error occurred while updating details of user "+userId, epnEx);      
      EpsonnetAppUtil.gotoErrorPage(epnEx, PAGE_TO_BE_DIPLAYED_ONBACK);
      throw epnEx;
    }
  }
  /**
   * Method to validate the user.
   */ 
  private void validateUser(String strUserId) throws EpsonnetAppException{
    // Looks up userId. A missing user raises UM54. A UmcException is wrapped as UM50 with its
    // cause. Both cases set the error page before throwing.
    try {
      UserManager um = new UserManager();
      User user = um.getUserProperties(userId);
      
      if (user == null) {
        EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM54");
        EpsonnetAppUtil.gotoErrorPage(epsonnetEx, PAGE_TO_BE_DIPLAYED_ONBACK);
        throw epsonnetEx;
      }
    } catch(UmcException umcException) {
      logger.error("Sql Connection fail " , umcException);
      EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50", umcException);
      EpsonnetAppUtil.gotoErrorPage(epsonnetEx, PAGE_TO_BE_DIPLAYED_ONBACK);
      throw epsonnetEx;
    }
  }
}
