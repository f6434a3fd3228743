/*
 * Lists the users of the group held in the "groupBean" managed bean that match the
 * "searchCriteria" bean, through AppGroupManager, which is asked first for the match count and
 * then for the record set. The constructor, onSearch and refreshList repeat the same fetch sorted
 * ascending by USR_ID, while sortDataList fetches again with the clicked column and order. onMove
 * and onLimitSet gather user ids into the inherited users collection and return a navigation
 * outcome. Failures in the constructor, onSearch and sortDataList are logged, sent to the error
 * page with List.jsp as the back page, and rethrown.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.user.beans.SystemSearchCriteriaBean;
import com.epson.epsonnet.webapp.user.managers.AppGroupManager;

import java.util.Iterator;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * <p>Description: This class provides action methods for the Search Users jsp </p>
 */

public class SearchUserBean extends AbstractSearchUserBean {
  /**
   * Navigation outcome returned by onSearch; it starts as an empty string.
   */
  String target = "";
  Logger logger = Logger.getLogger(SearchUserBean.class);

  protected SystemSearchCriteriaBean searchCriteria;
 
  private boolean allUsers;
  
  protected String order = "ASC";
  protected String dbCol = "USR_ID";

  /**
   * Runs the first search when the bean is created, so the list is filled before any action fires.
   */
  public SearchUserBean() throws EpsonnetAppException {
    FacesContext context = FacesContext.getCurrentInstance();
    VariableResolver resolver = context.getApplication().
        getVariableResolver();
    searchCriteria = (SystemSearchCriteriaBean) resolver.resolveVariable(context,
        "searchCriteria");
    GroupBean groupInfo = (GroupBean)
        resolver.resolveVariable(context, "groupBean");
    AppGroupManager manager = new AppGroupManager();
    try {
          // The count and the record set are two separate queries with the same group id and
          // criteria.
          dataSetSize = manager.searchUsersSize(groupInfo.getGroupId(),
              searchCriteria);
      recordSetList = manager.searchUsers(groupInfo.getGroupId(),
                                        searchCriteria, "ASC", "USR_ID");
      // A null or empty result skips initializeUsers and leaves the inherited user state
      // untouched.
      if(recordSetList != null && !recordSetList.isEmpty()){
         initializeUsers();
      }
    }
    catch (EpsonnetAppException Ex) {
      logger.error(
          "Error occurred while obtainig users from DB",
          Ex);
      EpsonnetAppUtil.gotoErrorPage(Ex, "/pages/user/List.jsp");
      throw Ex;
    }
  }

  public String onSearch() throws EpsonnetAppException {
    FacesContext facescontext = FacesContext.getCurrentInstance();
    VariableResolver vr = facescontext.getApplication().getVariableResolver();
    GroupBean groupInfo = (GroupBean) vr.resolveVariable(facescontext,
      "groupBean");
    // searchCriteria is resolved again here, so criteria entered since the constructor ran are
    // used.
    searchCriteria = (SystemSearchCriteriaBean) vr.resolveVariable(facescontext,
      "searchCriteria");
    AppGroupManager manager = new AppGroupManager();
    try {
      this.dataSetSize = manager.searchUsersSize(groupInfo.getGroupId(),
          this.searchCriteria);
     recordSetList = manager.searchUsers(groupInfo.getGroupId(),
                                                  this.searchCriteria,
                                                  "ASC", "USR_ID");
      // reset runs after the new record set is assigned and before the users are built from it,
      // the same order refreshList uses.
      reset();
       if(recordSetList!=null && !recordSetList.isEmpty()){
                initializeUsers();
                populateAffiliatedGroups(recordSetList);
        }

    }
    catch (EpsonnetAppException Ex) {
      logger.error(
          "Error occurured while searching the users from the datbase", Ex);
      EpsonnetAppUtil.gotoErrorPage(Ex, "/pages/user/List.jsp");
      throw Ex;
    }
    return this.target;
  }

  /**
  * This method returns the action "groupMove" after collecting the selected users.
  *
  * @return String - Action outcome, which is "groupMove"
  */
  public String onMove() {
      //Need to setup the users in Collection when Select All users Option is choosed.
     if(allUsers) {
        // With the select-all option every user on every page is collected, not just the checked
        // rows.
        setAllUsersSelected();
     } else {
        setSelectedUsers();
     }
     
    return "groupMove";
  }

  /**
   * Rewinds the record set to page 0 unless it is already on the first page, then adds each user's
   * id from each page to users. For three pages, ids from pages 0, 1 and 2 are added, and nextPage
   * returns false after page 2, which ends the method. The record set is left on the last page it
   * visited.
   */
  private void setAllUsersSelected() {
   
    int page = 0;
    if(!recordSetList.isFirstPage()) {
       recordSetList.gotoPage(page);
      }
    // The loop also stops when a page holds no rows.
    while(recordSetList.size() >0) {   
        Iterator iterUsers = recordSetList.iterator();
        while(iterUsers.hasNext()) {
           UserBean user = (UserBean)iterUsers.next();
           users.add(user.getUserId());
         }
         // Returning here leaves both loops at once.
         if(!recordSetList.nextPage()) {
           return;
         }
    }
  }


  /**
  * This method returns the action "limitSetting" after collecting the selected users.
  *
  * @return String - Action outcome, which is "limitSetting"
  */
  public String onLimitSet() {
      //Need to setup the users in Collection when Select All users Option is choosed.
     if(allUsers) {
        setAllUsersSelected();
     } else {
        setSelectedUsers();
     }     
    return "limitSetting";
  }

   /**
    * Same fetch as onSearch, but exceptions are not caught here; they propagate to the caller
    * without the error-page redirect.
    */
   @Override
   protected void refreshList() throws EpsonnetAppException{
    FacesContext context = FacesContext.getCurrentInstance();
    VariableResolver resolver = context.getApplication().
        getVariableResolver();
    searchCriteria = (SystemSearchCriteriaBean) resolver.resolveVariable(context,
        "searchCriteria");
     VariableResolver vr = context.getApplication().getVariableResolver();
     GroupBean groupInfo = (GroupBean) vr.resolveVariable(context,
      "groupBean");
    AppGroupManager manager = new AppGroupManager();
    this.dataSetSize = manager.searchUsersSize(groupInfo.getGroupId(),
        this.searchCriteria);
    recordSetList = manager.searchUsers(groupInfo.getGroupId(),
                                              this.searchCriteria,
                                              "ASC", "USR_ID");
    reset();
    if(recordSetList!=null && !recordSetList.isEmpty()){
            initializeUsers();
            populateAffiliatedGroups(recordSetList);
    }

   }
    
    
    /**
    * This method sorts the data list according to the column header clicked
    * @param ae ActionEvent
    */
    public void sortDataList(ActionEvent ae) throws EpsonnetAppException{
        // These locals shadow the order and dbCol fields; the column comes from the clicked header
        // and the order is derived from that column.
        String dbCol = this.getDBColumn(ae);
        String order = this.getSortOrder(dbCol);
        FacesContext facescontext = FacesContext.getCurrentInstance();
        VariableResolver vr = facescontext.getApplication().getVariableResolver();
        GroupBean groupInfo = (GroupBean) vr.resolveVariable(facescontext,"groupBean");
        // The current selection is taken before the record set is replaced; setUsersSelected
        // applies it to the new list afterwards.
        setSelectedUsers();
        try
        {
            AppGroupManager manager = new AppGroupManager();
            // Uses the searchCriteria field as last set by the constructor, onSearch or
            // refreshList; it is not resolved again here.
            dataSetSize = manager.searchUsersSize(groupInfo.getGroupId(), searchCriteria);
            recordSetList = manager.searchUsers(groupInfo.getGroupId(), searchCriteria,
                                                order, dbCol);
            // prevPage is set to -1 before setUsersSelected runs on the new record set.
            prevPage = -1;
            setUsersSelected();
            populateAffiliatedGroups(recordSetList);
        }
        catch(EpsonnetAppException epsonnetAppExce){
         logger.error("Error occured while sorting the data list",epsonnetAppExce);
          EpsonnetAppUtil.gotoErrorPage(epsonnetAppExce, "/pages/user/List.jsp");
          throw epsonnetAppExce;
        }
    }

    /**
     * When true, onMove and onLimitSet collect users from all pages instead of the checked rows.
     */
    public boolean isAllUsers() {
        return allUsers;
    }

    public void setAllUsers(boolean allUsers) {
        this.allUsers = allUsers;
    }

 
}
