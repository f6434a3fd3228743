/*
 * Serves the user screens with data access: group choices for a drop-down, a paginated user search
 * with its result count, insertion and removal of per-user rows, configured limits, and user lists
 * for automatic registration. The constructor loads the SqlMapClient and the page size that the
 * search methods rely on, so an instance exists only if both load. Search criteria pass through
 * prepareSearchMap and checkField, which turn '*' wildcards into '%'. The same map then feeds
 * either a count statement or a paginated statement, chosen by the group id. Failures are logged,
 * wrapped as an EpsonnetAppException, sent to an error page and thrown.
 */
package com.epson.epsonnet.webapp.system.user.manager;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.user.beans.SystemSearchCriteriaBean;
import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * SystemUserManager acts as the Bussiness Manager for User screens
 * 
 */

public class SystemUserManager {

	/**
	 * Set once in the constructor and used by every database method here.
	 */
	private SqlMapClient sqlMapClient = null;

	/**
	 * Page size read from the "common.list.size" resource. searchUsers uses it as the page size,
	 * and searchUsersSize passes it along to the count query.
	 */
	private int rowsPerPage;
	
	private static Logger logger=null;
	
	static
	{		
		logger= EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.user.manager.SystemUserManager"); 
	}
	
	/**
	 * method to initialise the sqlMapClient
	 * @throws EpsonnetAppException 
	 */
	public SystemUserManager() throws EpsonnetAppException 
	{
		try
		{
		    // A non-numeric list size makes parseInt throw, which the catch below reports as
		    // SS100. Construction then fails instead of leaving a zero page size.
		    sqlMapClient = EpsonNetSqlMap.getSqlMap();
		    rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,
			    "common.list.size"));
		}
		catch(Exception ex)
		{
		    logger.error(EpsonNetLogger.getStackTrace(ex));
		    EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100", ex);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
	}
	/**
	 * Method to get all the groupNames
	 * @return
	 * @throws EpsonnetAppException
	 */

	public  List getUserGroupNames() throws EpsonnetAppException
	{
		logger.debug("In getUserGroupNames method");
		List listGroups = new ArrayList();
		List listGroupNames = new ArrayList();
		try
		{
            Group group=null;
			GroupManager groupManager=GroupManager.getInstance();
			try{
				// Groups are looked up by the User class name. A GroupException is swallowed,
				// leaving the empty list so the screen still gets the default entry.
				listGroups = groupManager.getGroups((new User()).getClass().getName());
			}
			catch(GroupException e)
			{
				//do nothing		
			}
			String defaultGroupName =SystemConfigLoader.getScreenLabelData("defaultGroupName");
			if(listGroups!=null){
				for(Iterator groupsIterator = listGroups.iterator();groupsIterator.hasNext();)
				{
				    group = (Group)groupsIterator.next();
		            // Each choice carries the group id as its value and the group name as its
		            // label.
		            listGroupNames.add(new SelectItem(new Integer(group.getId()),group.getName()));
		         }
				// Sorting happens before the default entry is inserted, so the default always
				// stays first whatever its label.
				sort(listGroupNames);
			}
            // Added even when no groups came back or getGroups returned null; in that case it is
            // the only choice. Its value is 0.
            listGroupNames.add(0, new SelectItem(new Integer(0),defaultGroupName)); //hardcoding 0 as default group
			return listGroupNames;
			
		}
		catch (EpsonnetAppException ex) {
		    logger.error(EpsonNetLogger.getStackTrace(ex));
		    EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100", ex);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
		    throw epsonnetEx;
		}

	}
	
	/**
	 * Method to sort the Group names
	 * @param listGroupNames
	 * @throws EpsonnetAppException
	 */
	private void sort( List listGroupNames) throws EpsonnetAppException{
		logger.debug("Inside sort Method");
		try{				
				// Orders by label ignoring case, so "beta" and "Alpha" become "Alpha", "beta". A
				// null label throws inside compare and is reported as SS100 through the device
				// menu page.
				Comparator comparator=new Comparator(){
					public int compare(Object o1, Object o2){

					SelectItem dgb1=(SelectItem)o1;
					SelectItem dgb2=(SelectItem)o2;
					return  dgb1.getLabel().compareToIgnoreCase(dgb2.getLabel()); 
				 }
			  } ;
		      
			
			Collections.sort(listGroupNames,comparator);
			
		}
		
		
		catch(Exception exception)
		{			
		    logger.error(EpsonNetLogger.getStackTrace(exception));
		    EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100", exception);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}	
		
	}
	
	
	public void insertUserExtraInformation(String userId) throws EpsonnetAppException
	{
		logger.debug("insertUserExtraInformation");
		try
		{
			// The user id is the only parameter passed to the mapped statement.
			sqlMapClient.insert("insertUserExtraInformation",userId);
			
		} 
 
		catch (SQLException ex)
		{
		    logger.error(EpsonNetLogger.getStackTrace(ex));
		    EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}		
	}
	
	/**
	 * Deletes the rows a deleted user leaves: state, bookmark, list columns and restrictions.
	 */
	public void deleteUserInformation(String userId) throws EpsonnetAppException
	{
		logger.debug("deleteUserInformation");
		String[] statements = {"deleteUserExtraInformation", "deleteBookmarkUrl", "deleteUserDisplayItems",
				"deleteUserOwnFunctionRestrictions", "deleteUserFunctionRestrictionInfo", "deleteUserRestrictions",
				"deleteUserGroupInfo", "deleteUserTimeZoneInfo"};
		try
		{
			// Statements run in array order. The first SQLException stops the loop: statements
			// before it have already been issued and the rest are skipped.
			for (int i = 0; i < statements.length; i++) {
				sqlMapClient.delete(statements[i], userId);
			}
		}
		catch (SQLException ex)
		{
		    logger.error(EpsonNetLogger.getStackTrace(ex));
		    EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	/**
	 * Method to find the list size for the matching users for a given input
	 * @param groupId
	 * @param searchCriteria
	 * @return
	 * @throws EpsonnetAppException
	 */
	  public int searchUsersSize(int groupId,SystemSearchCriteriaBean searchCriteria) throws EpsonnetAppException {
	    logger.debug("Enter of searchUsers method");

	    String queryString = "";
	    int searchedUsersListSize = 0;
	    Map searchMap = null;
	    // A null criteria bean throws UM50 directly, without logging or the error page.
	    if (searchCriteria == null) {
	      throw new EpsonnetAppException("UM50");
	    }
	    try {
	      searchMap = prepareSearchMap(searchCriteria);
	      searchMap.put("groupId", new Integer(groupId));
	     
	      // Any group id other than -1 selects searchUsersSizeByGroup, whatever searchCheck is;
	      // for example, 7 does. With -1, searchCheck "1" selects fetchAllUsersSize and anything
	      // else selects searchAllUsersSize. With -1, a null searchCheck throws
	      // NullPointerException, which this method does not catch.
	      if (groupId == -1 && searchCriteria.getSearchCheck().equals("1")) {
	        queryString = "fetchAllUsersSize";
	      }
	      else if(groupId !=-1){
	          queryString = "searchUsersSizeByGroup";        
	      }
	      else {
	        queryString = "searchAllUsersSize";
	      }
	      
	      // The mapped statement's result is cast to Integer before being unboxed.
	      searchedUsersListSize = ((Integer)sqlMapClient.queryForObject(queryString, searchMap,new Integer(rowsPerPage))).intValue();
	      
	    }
	    catch (SQLException sqlEx) {
	    	logger.error(EpsonNetLogger.getStackTrace(sqlEx));
	    	EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100", sqlEx);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
	    }
	    logger.debug("Exit into searchUsers method");
	    return searchedUsersListSize;
	  }
	
	  /**
	   * Method to find the list of users matching for a given input
	   * @param groupId
	   * @param searchCriteria
	   * @param order
	   * @param dbCol
	   * @return
	   * @throws EpsonnetAppException
	   */
	  public PaginatedList searchUsers(int groupId, SystemSearchCriteriaBean searchCriteria, String order, String dbCol)
	      throws EpsonnetAppException {
	    logger.debug("Enter of searchUsers method");

	    String queryString = "";
	    PaginatedList searchedUsersLIst = null;
	    Map searchMap = null;
	    if (searchCriteria == null) {
	      throw new EpsonnetAppException("UM50");
	    }
	    try {
	      searchMap = prepareSearchMap(searchCriteria);
	      searchMap.put("groupId", new Integer(groupId));
	      // dbCol and order go into the map unchanged under orderBy and order.
	      searchMap.put("orderBy", dbCol);
	      searchMap.put("order", order);

	      // Same choice as in searchUsersSize, so a count and its pages use matching statements.
	      // Here a null searchCheck is caught below and reported as SS100.
	      if (groupId == -1 && searchCriteria.getSearchCheck().equals("1")) {
	        queryString = "fetchAllUsers";
	      }
	      else if(groupId !=-1){
	          queryString = "searchUsersByGroup";        
	      }
	      else {
	        queryString = "searchAllUsers";
	      } 
	      
	      // Rows come back a page at a time, rowsPerPage rows per page.
	      searchedUsersLIst = sqlMapClient.queryForPaginatedList(queryString, searchMap, rowsPerPage);
	      
	    }
	    catch (SQLException sqlException) {
	    	logger.error(EpsonNetLogger.getStackTrace(sqlException));
	    	EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100", sqlException);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
	    }
	    catch(Exception exception)
		{	
	    	logger.error(EpsonNetLogger.getStackTrace(exception));
	    	EpsonnetAppException epsonnetEx=new EpsonnetAppException("SS100", exception);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}	
	    logger.debug("Exit into searchUsers method");
	    return searchedUsersLIst;
	  }
	  /**
	   * Both searches share this map, so the four text fields are normalized the same way;
	   * searchCheck is passed through as is.
	   */
	  private Map prepareSearchMap(SystemSearchCriteriaBean searchCriteria){
		  Map searchMap = new HashMap();
		  searchMap.put("userId", checkField(searchCriteria.getUserId()));
		  searchMap.put("name", checkField(searchCriteria.getName()));
		  searchMap.put("nickName", checkField(searchCriteria.getNickName()));
		  searchMap.put("mailAddress", checkField(searchCriteria.getMailAddress()));
		  searchMap.put("searchCheck", searchCriteria.getSearchCheck());
		  return searchMap;
	  }
	  public String checkField(String field) {
	    // Null or empty input becomes null. If the value starts or ends with '*', every '*'
	    // becomes '%' and the result is trimmed: "*abc*" gives "%abc%" and "ab*" gives "ab%". A
	    // '*' only in the middle, as in "a*b", is left alone and nothing is trimmed. The second
	    // check matters only when the first did not apply, since after the first no '*' remains.
	    if (field != null && !field.equals("")) {
	      if (field.startsWith("*")) {
	        field = field.replace('*', '%').trim();
	      }
	      if (field.endsWith("*")) {
	        field = field.replace('*', '%').trim();
	      }
	      return field;
	    }
	    return null;
	  }
	  
		/**
		 * This method retrieve the maxFileSize parameter from the
		 * configuration file
		 * 
		 * @throws EpsonnetAppException
		 *  
		 */
		public int getMaxFileSize() throws EpsonnetAppException
		{
			logger.debug("Inside getMaxFileSize Method");
			int maxFileSize=0;
			try
			{
				// A missing or non-numeric setting makes parseInt throw; it is reported as SS100
				// through the device menu page.
				maxFileSize = Integer.parseInt(SystemConfigLoader.getScreenLabelData("maxFileSize")); 
				logger.debug("max File Size is ..."+maxFileSize); //max file size 
			}
			catch (Exception ex)
			{
			  logger.error(EpsonNetLogger.getStackTrace(ex));
			  EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			  EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
			  throw epsonnetEx;
			} 
			return maxFileSize;
		}
		public List userAutoRegist() throws EpsonnetAppException{
			List usersIdsList = new ArrayList();
			try {
				// Runs the statement with no parameter, and its list replaces the empty default.
				usersIdsList = sqlMapClient.queryForList("getUsersForAutoRegist",null);
			} catch (SQLException ex) {
			    logger.error(EpsonNetLogger.getStackTrace(ex));
			    EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
				throw epsonnetEx;
			}
			return usersIdsList;
			
		}
		
		public List userAutoRegistFromLastRun(Date lastRunDate) throws EpsonnetAppException{
			List usersIdsList = new ArrayList();
			HashMap map = new HashMap();

			// The date is passed under the key "lastRunDate" for the mapped statement.
			map.put("lastRunDate", lastRunDate);		
			try {
				usersIdsList = sqlMapClient.queryForList("getUsersForAutoRegistFromLastRunDate",map);
			} catch (SQLException ex) {
				ex.printStackTrace();
			    logger.error(EpsonNetLogger.getStackTrace(ex));
			    EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			    EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/UserMenuSelect.jsp");
				throw epsonnetEx;
			}
			return usersIdsList;
			
		}
	
}
