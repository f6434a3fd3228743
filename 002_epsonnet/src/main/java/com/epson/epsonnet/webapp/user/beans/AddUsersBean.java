/*
 * Lists users who match the search criteria and can be added to a group, and adds the ticked ones
 * to it. The constructor, onSearch, sortDataList and refreshList each look up "groupBean" and
 * "searchCriteria" through the JSF variable resolver. Each then reloads both the match count and
 * the paged list from AppGroupManager. Ticks are kept in the inherited users set, which
 * setSelectedUsers updates from the shown page. onAdd then adds every id in that set to the group
 * and refreshes the LCSes.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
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
 * @brief
 * 		This bean class is used to hold the data
 * 		and processing required add users to a group.
 */


public class AddUsersBean extends AbstractSearchUserBean {
	
	private static Logger logger = Logger.getLogger(AddUsersBean.class);
	
	/**
	 * @brief 
	 * 	Constructor for this bean class initializes managers
	 * 	required for this bean class and also ,
	 *  gets data for datatable
	 * @throws EpsonnetAppException
	 */
	public AddUsersBean() throws EpsonnetAppException
	{
		// The base constructor reads the page size and paginator limits from the resource bundle
		// and sets the default sort to USR_ID ascending.
		super();
		FacesContext context = FacesContext.getCurrentInstance();
		searchCriteria =  (SystemSearchCriteriaBean)context.getApplication().getVariableResolver().resolveVariable(context,"searchCriteria");
		GroupBean groupInfo = (GroupBean) context.getApplication().getVariableResolver().resolveVariable(context, "groupBean");	
		AppGroupManager manager = new AppGroupManager();
		
		try {
			// The count is fetched apart from the list because dataSetSize bounds the selection
			// loops and the row-index getters.
			dataSetSize = manager.addSearchUsersSize(groupInfo.getGroupId(), searchCriteria);
			recordSetList = manager.addSearchUsers(groupInfo.getGroupId(), searchCriteria, "ASC", "USR_ID");		
			initializeUsers();		
			if(  recordSetList !=null ){
				if(!recordSetList.isEmpty())
				initializeUsers();
		 	}
		} catch (EpsonnetAppException epExce) {
			// The error code and error page are set before rethrowing. Other exceptions are only
			// printed, leaving whatever fields were already assigned.
			epExce.setErrorCode("UM12");
			EpsonnetAppUtil.gotoErrorPage(epExce,"/pages/user/List.jsp");
			throw epExce;
		}catch (Exception e) {
			e.printStackTrace();
		}	
	}

   /**
	* @brief 
	* 		 Method is used to add the users to a group 
	* @return target
    * @throws EpsonnetAppException 
	*/
	public String onAdd() throws EpsonnetAppException {
		
		FacesContext facescontext = FacesContext.getCurrentInstance();
        VariableResolver vr = facescontext.getApplication().getVariableResolver();		
		GroupBean groupInfo =(GroupBean) vr.resolveVariable(facescontext,"groupBean");
		
		// Copies the current page's checkbox states into users first, so ticks made since the last
		// page change are included.
		setSelectedUsers();
		
        GroupManager grpMgr;
		try {
			
			logger.debug("Enter of User List Method");
		
			grpMgr = GroupManager.getInstance();
			Group group = grpMgr.getGroup(groupInfo.getGroupId());
			if( users != null &&  users.size() > 0){
				Iterator itrator = users.iterator();
				while(itrator.hasNext()){
					String uid = (String) itrator.next();
					logger.info("Adding "+uid+" to Group "+group.getName());
					group.addElement(uid);
				}
			}
					
			// If this step throws LMSException, it is only logged and the assignment below is
			// skipped. The method then returns target's earlier value, which is "" on a new bean.
			LogManagementServer lms = new LogManagementServer(); 			
			// Update PrintRestrictionChangeDate for all the LCSes.
			lms.refreshAllLCSWithPRStartDate(true);

			
			target = "backToUserList";		
		}
		catch(GroupException grpExec)
		{
			logger.error("Error Occurred while creating group",grpExec);
			EpsonnetAppException epExce = new EpsonnetAppException("UM12",
					grpExec);
			EpsonnetAppUtil.gotoErrorPage(epExce,"/pages/user/List.jsp");
			throw epExce;
		} catch (LMSException lmsEx) {
			logger.error("Error occurred while updating LCSes with Print Restriction Change Date",lmsEx);
		}	

		logger.debug("Exit of User List Method");		
		return target;
	}
	
	/**
     * Reload data model. 
     */
	@Override
	protected void refreshList() throws EpsonnetAppException {
		
		// Called from getUiDataModel when the session attribute "refresh" is "true". It re-queries
		// sorted by USR_ID ascending.
		FacesContext context = FacesContext.getCurrentInstance();
		searchCriteria =  (SystemSearchCriteriaBean)context.getApplication().getVariableResolver().resolveVariable(context,"searchCriteria");
		GroupBean groupInfo = (GroupBean) context.getApplication().getVariableResolver().resolveVariable(context, "groupBean");	
		
        AppGroupManager manager = new AppGroupManager();
		
		dataSetSize = manager.addSearchUsersSize(groupInfo.getGroupId(), searchCriteria);
		recordSetList = manager.addSearchUsers(groupInfo.getGroupId(), searchCriteria, "ASC", "USR_ID");		
		
		if (recordSetList !=null) {
			if (!recordSetList.isEmpty()) {
				// The selection is cleared only when the new list has rows; an empty or null
				// result keeps the old ticks.
				initializeUsers();
			}
		}	
	}

	/**
    * @brief Method is used to search the users in the group 
    * 
    * @return target
	 * @throws EpsonnetAppException 
    */
	
	public String onSearch() throws EpsonnetAppException{
	
		FacesContext facescontext = FacesContext.getCurrentInstance();
        VariableResolver vr = facescontext.getApplication().getVariableResolver();		
		GroupBean groupInfo =(GroupBean) vr.resolveVariable(facescontext,"groupBean");
		searchCriteria = (SystemSearchCriteriaBean)vr.resolveVariable(facescontext, "searchCriteria");
		
		AppGroupManager manager = new AppGroupManager();
		try {
			dataSetSize = manager.addSearchUsersSize(groupInfo.getGroupId(), searchCriteria);
			recordSetList = manager.addSearchUsers(groupInfo.getGroupId(), searchCriteria, "ASC", "USR_ID");
			// A new search drops all ticks, and reset() moves both scrollers back to the first
			// row.
			initializeUsers();
			reset();
			if(!recordSetList.isEmpty())
				populateAffiliatedGroups(recordSetList);
			} catch(EpsonnetAppException epsonExcep){
				logger.error("Error occurred while searching for users",epsonExcep);
				EpsonnetAppUtil.gotoErrorPage(epsonExcep,"/pages/user/List.jsp");	
				throw epsonExcep;
			}
			// target is not changed by a search, so it returns the value already held.
			return target;
	}
	
	/**
	 * @brief 
	 * 	Used to sort the UIdataList based on the clicked column
	 * 	sorting can be done in the ascending or desending order
	 * 	for the alternate clicks
	 * @param ae
	 * @throws EpsonnetAppException 
	 */
	
	public void sortDataList(ActionEvent ae) throws EpsonnetAppException{
	
		// Clicking the same column toggles the order, while a new column starts at ASC. Because
		// prevCol starts as "USR_ID" with ASC, a first click on "userId" yields DESC.
		String dbCol = getDBColumn(ae);
		String order = getSortOrder(dbCol);		
		FacesContext facescontext = FacesContext.getCurrentInstance();
        VariableResolver vr = facescontext.getApplication().getVariableResolver();		
		GroupBean groupInfo =(GroupBean) vr.resolveVariable(facescontext,"groupBean");
		// Ticks must be captured before recordSetList is replaced by the re-sorted list.
		setSelectedUsers();
		
		try {
			AppGroupManager manager = new AppGroupManager();
			// Uses the criteria held from the last search or load rather than resolving them
			// again.
			dataSetSize = manager.addSearchUsersSize(groupInfo.getGroupId(), searchCriteria);
			recordSetList = manager.addSearchUsers(groupInfo.getGroupId(), searchCriteria, order, dbCol);
			if( recordSetList != null &&
					recordSetList.size() >0){
				// -1 never equals a page number, so the next getDataPage call runs the full
				// page-change path instead of returning the list as is.
				prevPage = -1;
				populateAffiliatedGroups(recordSetList);
				setUsersSelected();
			}
		} catch (EpsonnetAppException epsonnetAppExce) {
			logger.error("Error occured while sorting the data list",epsonnetAppExce);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppExce,"/pages/user/List.jsp");		
			throw epsonnetAppExce;
		}
		
	}
	

}
