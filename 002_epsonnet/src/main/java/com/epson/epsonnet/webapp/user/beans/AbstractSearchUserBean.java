package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.user.beans.SystemSearchCriteriaBean;
import com.epson.epsonnet.webapp.ui.custom.component.DataPage;
import com.epson.epsonnet.webapp.ui.custom.component.PagedListDataModel;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.ibatis.common.util.PaginatedList;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.datascroller.HtmlDataScroller;

/**
 * @brief
 * 		Abstract base class implementation for bean holding data and processing for user search
 */


public abstract class AbstractSearchUserBean {

	
	/**
     * @brief variable to maintain the ids of the selected users in the datatable
     */
    protected Set users;

    
    // Set the current page of datatable
    // with default value as -1 so that doesn't match for the first page
    protected int prevPage ;
    
    /** Sort order of the list **/
    protected String order;
    
    private String sortOrder;
 
    /** Name of the column in DB Table */
    private String prevCol;
    
	/** Data Set Size */
	protected int dataSetSize;
	
	/** record set list of **/
	protected PaginatedList recordSetList = null;
	
    /** UI Data Table **/
    private LocalDataModel uiDataModel;
    
    /** UI Data Table rows Per Page Property **/
    protected int rowsPerPage;

    /**
	 * @brief Selected Size according to the data table
	 */
    protected int selectedSize;
    
    /**
	 * String target to identify the action to be performed 
	 */ 
    String target = "";
    
    /**
	 * Data scroller for scrolling in the data table
	 */ 
	 
    public HtmlDataScroller scroller1;
    public HtmlDataScroller scroller2;

	private Logger logger = Logger.getLogger(AbstractSearchUserBean.class);

	/**
	 * @brief Search Criteria information for user searching
	 */
	protected SystemSearchCriteriaBean searchCriteria;
	
	/**
	 * @brief	State of the all users check box
	 */
	protected Boolean allUsersCheck;
	
	/**
     * @brief    scroller level MaxLimit 
     */
    
    private int paginatorMaxLimit;

    private int paginatorFastStep;
    
    
    public AbstractSearchUserBean() {
        users = new HashSet();
        prevPage = -1;
        order = "ASC";
        sortOrder = "ASC";
        prevCol = "USR_ID";
        rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(
                EpsonnetAppConstants.UM_RES, "common.list.size"));
        selectedSize = 0;
        paginatorMaxLimit = Integer.parseInt(
                EpsonnetAppUtil.getResourceString(
                        EpsonnetAppConstants.UM_RES,
                        "common.list.maxPages"));

        paginatorFastStep = Integer.parseInt(
                EpsonnetAppUtil.getResourceString(
                        EpsonnetAppConstants.UM_RES,
                        "common.list.fastStep"));
    }

    /**
	 * @brief 
	 * 		Method is Used to Populate Affiliates groups where user is a member
	 * @param usersList
	 */
	protected void populateAffiliatedGroups(List usersList) throws EpsonnetAppException {
		
		AppUserManager userManager = new AppUserManager();
		if(usersList != null ){
			Iterator it = usersList.iterator();
			while(it.hasNext()){
				String strAffiliatedGroups = "";
				UserBean usrBean = (UserBean) it.next();
		    	List affiliatedGroups = userManager.getGroupNames(usrBean.getUserId());
		    	if(affiliatedGroups != null){
		    		String grpSeparator = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, "um.common.userlist.group.seperator");
		    		strAffiliatedGroups = EpsonnetAppUtil.getConcatinatedString(affiliatedGroups, grpSeparator);
		    		if(strAffiliatedGroups.trim().equalsIgnoreCase("")){
		    			strAffiliatedGroups = "";
		    		}
		    	}	
		    	usrBean.setAffiliatedGroup(strAffiliatedGroups);
			}		
		    
		}
	}

	
	/**
	 * Used to get the selected column for sorting
	 * @param ae
	 * @return the DB column name
	 */
	protected String getDBColumn(ActionEvent ae){
		
		String sortColumn = (String)((UIParameter)ae.getComponent()
                .getChildren().get(1)).getValue();
	
		String dbCol = "";

		if (sortColumn.equals("userId")){
			dbCol = "USR_ID";
		} 
		
		if (sortColumn.equals("name")) {
			dbCol = "USR_NAME";
		}
		
		if (sortColumn.equals("nickName")) {
			dbCol = "USR_NICKNAME";
		}

		if(sortColumn.equals("mailAddress")){
			dbCol = "EMAIL_ID";
		}
		
		return dbCol;	
	}
	
	
	/**
	 * Returns the sort order clicked last time in the data table
	 * Toggle the ASC and DESC set for every click in that column
	 * @param dbCol 
	 */	
	
	protected String getSortOrder(String dbCol){
	
		   if (prevCol.equals(dbCol)) {
	    	   if (sortOrder.equals("ASC")) {
		           sortOrder = "DESC";
		       } else {
		    	   sortOrder = "ASC";
		       }
	       } else {
	    	   sortOrder = "ASC";
	       }
	       prevCol = dbCol;
	       return sortOrder;
	  
	}

	/**
	 * @brief Method retrieves the current state of the allUsersCheck property
	 * @return Boolean
	 */
	public Boolean getAllUsersCheck() {
		return allUsersCheck;
	}
	
	/**
	 * @brief Method updates the state of the allUsersCheck property
	 * @param Boolean allUsersCheck - new state of the property
	 */
	public void setAllUsersCheck(Boolean allUsersCheck) {
		this.allUsersCheck = allUsersCheck;
	}

	/**
	 * @brief 
	 * 	Used to get the data set size
	 * @return
	 */
	public int getDataSetSize() {
		return dataSetSize;
	}

	/**
	 * @brief 
	 * 	Used to set the data set size
	 * @param dataSetSize
	 */
	public void setDataSetSize(int dataSetSize) {
		this.dataSetSize = dataSetSize;
	}


	
	/**
	 * @brief 
	 * 	Used to get the data scroller1
	 * @return
	 */
	public HtmlDataScroller getScroller1(){

		return	scroller1;			
	}
	
	/**
	 * @brief 
	 * 	Used to set the data scroller1
	 * @param scroller
	 */
	public void setScroller1(HtmlDataScroller scroller){
			
			scroller1 = scroller;
			  		
	}

	/**
	 * @brief 
	 * 	Used to get the data scroller2
	 * @return
	 */
	public HtmlDataScroller getScroller2(){
		
		return	scroller2;			
	}

	/**
	 * @brief 
	 * 	Used to set the data scroller2
	 * @param scroller
	 */
	public void setScroller2(HtmlDataScroller scroller){
			scroller2 = scroller;  
	}

	/** Reseting the cur pointer of data scroller to starting */
	public void reset() {
		if( scroller1 != null){
			uiDataModel.setDataPage( new DataPage(dataSetSize, 0, recordSetList ));
			scroller1.getUIData().setFirst(0);
		}
		
		if ( scroller2 !=null){
				scroller2.getUIData().setFirst(0);
			
		}
	
	}

	/**
	 * @brief 
	 * 	Used to get the paginator MaxLimit 
	 * @return
	 */
	public int getPaginatorMaxLimit() {
		return paginatorMaxLimit;
	}

	/**
	 * @brief 
	 * 	Used to set the paginator MaxLimit 
	 * @param paginatorMaxLimit
	 */
	public void setPaginatorMaxLimit(int paginatorMaxLimit) {
		this.paginatorMaxLimit = paginatorMaxLimit;
	}

	/** Returns the starting row index */
	public int getFirstRowIndex() {

		return scroller1.getFirstRow() +1;
		
	}

	/** Setter to demonstrate the firstRowIndex can be set implicit  */
	public void setFirstRowIndex(int firstRowIndex) {
	}

	/** Returns the total row in the list */
	public int getTotalRow() {

		return  dataSetSize;
	}

	/** Setter to demonstrate the total row can be set implicit  */
	public void setTotalRow(int totalRow) {
		
	}

	/** Returns the last row index */
	public int getLastRowIndex() {

		int lastRow = rowsPerPage;
		
		if (rowsPerPage > dataSetSize) {
			lastRow = dataSetSize -1;
		} else {
			lastRow = rowsPerPage -1; 
		} 
		
		if (dataSetSize - getFirstRowIndex() < rowsPerPage) {
			lastRow = dataSetSize - getFirstRowIndex();
		}
		
		
		return getFirstRowIndex() + lastRow;
	}
	

	/** Setter to demonstrate the last RowIndex can be set implicit  */
	public void setLastRowIndex(int lastRowIndex) {
	
	}
	
    /**
	 * @brief 
	 * 		Method is used get the current <code>uiDataModel</code> which is
	 * 		return the DataPage Property
	 * @return
	 */
	public LocalDataModel getUiDataModel() throws EpsonnetAppException {
			
	    if(uiDataModel == null) {
			uiDataModel =
	            new LocalDataModel(getRowsPerPage());
	    }
	    
	    FacesContext context = FacesContext.getCurrentInstance();
		HttpSession session = 
			(HttpSession) (context.getExternalContext().getSession(false));
		String refresh =
			(String) session.getAttribute("refresh");
		
		if( refresh != null && refresh.equals("true")){
			prevPage = -1;
			try {
				refreshList();
			} catch (EpsonnetAppException ex) {
				logger.error("Error occurred while refreshing User List",ex);				
				throw ex;
			}
			session.removeAttribute("refresh");		
		}
		
	    uiDataModel.setDataPage(new DataPage(dataSetSize,0, recordSetList));			
		return uiDataModel;
		
	}

    /**
	 * @brief 
	 * 	Method is used set the <code>uiDataModel</code>
	 * 	object
	 * @param uiDataModel
	 */
	public void setUiDataModel(LocalDataModel uiDataModel) {
		this.uiDataModel = uiDataModel;
	}

	/**
	 * @brief 
	 * 	Method is used to get the DataPage form the 'UIData' componenet
	 * 	of the jsf page
	 */
	
	public class LocalDataModel extends PagedListDataModel {

		public LocalDataModel(int pageSize) {
            super(pageSize);
            
        }

		@Override
        public DataPage fetchPage(int startRow, int pageSize) {
			
			DataPage page = null;
			try {
				page = getDataPage(startRow, pageSize);
			} catch (EpsonnetAppException ex) {
				logger.error("Error occurred while getting Data Page",ex);
			}
            return page;
         
        }
    }

	/**
	 * @brief
	 * 		Method is used to get the DatPage for the UIData 
	 * @param startRow
	 * @param pageSize
	 * @return
	 */
	public DataPage getDataPage(int startRow, int pageSize) throws EpsonnetAppException {
        
		logger.debug("Getting DataPage for Start Row: " + startRow + " Page Size: " + pageSize);
		
		 // Updating current pointer of the list based on pagination
		 if ( prevPage == startRow/pageSize){
				return new DataPage(dataSetSize, startRow, recordSetList);
		 } else {
			 
			 if (recordSetList != null) {
				    
				    setSelectedUsers();
				    
				    recordSetList.gotoPage(startRow/pageSize);
					prevPage = startRow/pageSize;
					setUsersSelected();
				    try {
						populateAffiliatedGroups(recordSetList);
					} catch (EpsonnetAppException ex) {
						logger.error("Error occurred while obtaining affiliated groups",ex);
					}
			 }
		}
		
		return new DataPage(dataSetSize, startRow, recordSetList);
	}
	
	 /**
     * Reload data model. 
     */
    protected abstract void refreshList() throws EpsonnetAppException;

	
	/**
	 * @brief 
	 * 	Method is used to get the rows per page for 
	 * 	the UIDatatable
	 * @return
	 */
	public int getRowsPerPage() {
		return rowsPerPage;
	}

	/**
	 * @brief
	 * 	Method is used to set the rows per page for the
	 * 	UIDatatable
	 * @param rowsPerPage
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	

	/**
	 * @brief 
	 * 		Method is used to get the recordSetList
	 * @return
	 */
	public PaginatedList getRecordSetList() {
		return recordSetList;
	}

	/**
	 * @brief 
	 * 		Method to Sets the recordSetList
	 * @param recordSetList
	 */
	public void setRecordSetList(PaginatedList recordSetList) {
		this.recordSetList = recordSetList;
	}
	
	
	/**
	 * @brief 
	 * 	Clear the users list
	 *
	 */
	public void initializeUsers() {
		users.clear();			
	}
	
	/**
	 * @brief 
	 * 	Method is used to set the users existing in the users list
	 * 	to true
	 *
	 */
	public void setUsersSelected() {
        
		int page = recordSetList.getPageIndex();
		
		List currentPageUsers = recordSetList;
		
		int i = page * rowsPerPage;
		
		for (int j = 0; j < currentPageUsers.size(); j++) {
			
			if( i + j >= getDataSetSize()) return;
			
		    UserBean userBean = (UserBean) (currentPageUsers.get( j ));
		    
			if ( users.contains(userBean.getUserId())) {
				
				userBean.setSelected(Boolean.TRUE);
			} else{
				
				userBean.setSelected(Boolean.FALSE);
			}
	
		}
		
	}

	/**
	 * @brief 
	 * 	This method is used to identify the unique users selected from the UIData
	 * 	component on the client page
	 *
	 */
	public void setSelectedUsers() {
		
		int page = recordSetList.getPageIndex();
		
		List currentPageUsers = getRecordSetList();
		
		int i = page * rowsPerPage;
		
		for (int j = 0; j < currentPageUsers.size(); j++) {
			
			if( i + j >= getDataSetSize()) return;
			
		    UserBean userBean = (UserBean) (currentPageUsers.get( j ));
		    if ( userBean.getSelected()) {
				if ( !users.contains(userBean.getUserId())) {
					users.add(userBean.getUserId());
				}
						
			} else{
				
				if ( users.contains(userBean.getUserId())){
					users.remove(userBean.getUserId());
						
				}
					
			}
	
		}

	}
	     
    /** Action handler on scroller */
    public void onScroll(ActionEvent e) {
     
    }
	
	/**
     * @brief 
     * 	Method is used to get the user selected in the UIDatatable
     * @return
     */
	public Set getSelectedUsers() {
		return users;
	}
	
	/**
     * @brief 
     * 	Method is used to get the Selected Size
     * @return selectedSize
     */
	public int getSelectedSize() {
		return users.size();
	}

	/**
	 * @brief 
	 * 	Setter to demonstrate the Selected Size can be set implicit
	 * @param selectedSize
	 */
	public void setSelectedSize(int selectedSize) {
	
	}


	/**
	 * @brief 
	 * 	Method is used to get the paginator fast step
	 * @return paginatorFastStep
	 */
	public int getPaginatorFastStep() {
	
		return paginatorFastStep;
	}

	/**
	 * @param paginatorFastStep
	 * @brief 
	 * 		Method is used to set the paginator fast step
	 */
	public void setPaginatorFastStep(int paginatorFastStep) {
		this.paginatorFastStep = paginatorFastStep;
	}

	
} // AbstractSearchUserBean
