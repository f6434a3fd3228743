/*
 * Reads and changes users and groups through iBATIS SQL map statements, turning each SQLException
 * into an EpsonnetAppException with code UM50. Queries come as plain lists or as lists paged by
 * rowsPerPage, and most have a matching size query that returns a count. The search methods build
 * their parameters with prepareSearchMap, which turns '*' into the SQL wildcard '%', and then add
 * the group id and, for the paged searches, the sort column and order. Group deletion runs several
 * delete statements in one transaction.
 */
package com.epson.epsonnet.webapp.user.managers;

import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.beans.GroupDeleteBean;
import com.epson.epsonnet.webapp.user.beans.GroupDetailsInfoBean;
import com.epson.epsonnet.webapp.system.user.beans.SystemSearchCriteriaBean;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AppGroupManager {
	/**
	 * Static, yet every constructor sets it, so all instances share whichever client the latest
	 * construction fetched.
	 */
	private static SqlMapClient sqlMapClient = null;
	private int rowsPerPage;
	Logger logger=Logger.getLogger(AppGroupManager.class);

	public AppGroupManager(){
		this.sqlMapClient = EpsonNetSqlMap.getSqlMap();
		// The resource value must be a numeric string; otherwise parseInt throws
		// NumberFormatException and no manager is created.
		rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,
		"common.list.size"));
	}
	
	public List getAllUsers() throws EpsonnetAppException{
		logger.debug("Enter of getAllUsers method");
		List usersList = null;
		try {
			usersList = this.sqlMapClient.queryForList("getAllUsers",null);
			// An empty result is treated as an error with code UM2 rather than returned; because
			// that exception is not an SQLException, it passes the catch unchanged.
			if(usersList.isEmpty()){
				logger.info("User List is empty");
				throw new EpsonnetAppException("UM2");

			}
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getAllUsers method");
		return usersList;
	}
	public int getAllUsersSize() throws EpsonnetAppException{
		Integer userssize=null;
		try {
			userssize=(Integer)this.sqlMapClient.queryForObject("getAllUsersSize",null);
		} catch (SQLException e) {
			logger.error("Error occurred while executin query", e);
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getAllUsers method");
		// The Integer is unboxed on return, so a null count from the query would throw
		// NullPointerException.
		return userssize;
	}
	/**
	 * This method returns all user details and will be used for pagination
	 * @return PaginatedList
	 * @param column, order of type String
	 * @throws EpsonnetAppException
	 */

	public PaginatedList getAllUsers(String column,String order) throws EpsonnetAppException{
		logger.debug("Enter of getAllUsers method");
		Map sortMap = new HashMap();
		sortMap.put("column",column);
		sortMap.put("order",order);
		PaginatedList usersList = null;
		try {
			// The column and order keys carry the sort into the getAllUsers statement; the
			// unsorted overload uses the same statement id with a null parameter.
			usersList = sqlMapClient.queryForPaginatedList("getAllUsers",sortMap,rowsPerPage);

		} catch (SQLException e) {
			logger.error("Error occurred while executin query", e);
			e.printStackTrace();			
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getAllUsers method");
		return usersList;
	}
	/**
	 * This method returns the users which are assigned to the given group
	 * @param dbColumn
	 * @param sortOrder
	 * @param groupId
	 * @return usersLIst PaginatedList
	 * @throws EpsonnetAppException
	 */
	public PaginatedList getUsers(String dbColumn, String sortOrder,int groupId) 
    	throws EpsonnetAppException
    {
		logger.debug("Enter of getUsers method");
		PaginatedList usersLIst = null;
		Map sortMap = new HashMap();
		sortMap.put("groupId",groupId);
		sortMap.put("column",dbColumn);
		sortMap.put("order",sortOrder);
		try {
	    	usersLIst = this.sqlMapClient.queryForPaginatedList("getGroupUsers",sortMap,rowsPerPage);
			 
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}
    	logger.debug("Exit of getUsers method");
		return usersLIst;
    }
	
	/*
	 *This method returns the size of all the users in the group 
	 *@param goupId
	 * */
	public int getGroupUsersSize(int groupId) throws EpsonnetAppException{
		Integer groupUsersSize=null;
		try {
			groupUsersSize=(Integer)this.sqlMapClient.queryForObject("getGroupUsersSize",Integer.valueOf(groupId));
		} catch (SQLException sqle) {
			logger.error("Error occurred while executin query", sqle);
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getAllUsers method");
		return groupUsersSize;
	}

	public List getGroupUsers(int groupId) 
	throws EpsonnetAppException
	{
		logger.debug("Enter of getUsers method");
		List usersList = null;
		try {
			usersList = this.sqlMapClient.queryForList("getUsersFromgroup",new Integer(groupId));
			// Same empty-means-UM2 rule as getAllUsers, applied to one group's members.
			if(usersList.isEmpty()){
				logger.info("User List is empty for a given groupId"+groupId);
				throw new EpsonnetAppException("UM2");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getUsers method");
		return usersList;
	}
	
	public String getUser(int groupId,String userId) 
		throws EpsonnetAppException,GroupException
	{
			logger.debug("Enter of getAllGroups method");
			HashMap map=new HashMap();
			map.put("userId",userId);
			map.put("groupId",new Integer(groupId));
			String userID;
			try {
				// The user id comes back only when the statement finds it for that group; a null
				// result becomes UM2.
				userID = (String)sqlMapClient.queryForObject("getUser",map);
				if(userID==null){
					logger.info("There is no user for a given groupId"+groupId+"and a user id"+userId);
					throw new EpsonnetAppException("UM2");
				}
			} catch (SQLException e) {
				e.printStackTrace();
				logger.error(e.getMessage());
				throw new EpsonnetAppException("UM50");
			}
			logger.debug("Exit of getAllGroups method");
			return userID;
	}

	/**
	 * This method returns list of all groups
	 * @return List<GroupDetailsBean>
	 * @throws GroupException, EpsonnetAppException
	 */	
	public List getAllGroups() throws EpsonnetAppException,GroupException{
		logger.debug("Enter of getAllGroups method");
		List groupsList = null;
		try {
			groupsList = sqlMapClient.queryForList("getAllGroups",null);
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getAllGroups method");
		return groupsList;
	}
	
	/***
	 * This method returns PaginatedList of Users which are in the search criteria 
	 * @param searchCriteria
	 * @return PaginatedList
	 * @throws EpsonnetAppException
	 */
	public PaginatedList searchUsers(int groupId,SystemSearchCriteriaBean searchCriteria,String order,String dbCol) 
	throws EpsonnetAppException
	{
		logger.debug("Enter of searchUsers method");
		String queryString="";
		PaginatedList searchedUsersLIst = null;
		Map searchMap = null;
		// A missing criteria bean is rejected up front with UM50.
		if(searchCriteria==null){
			throw new EpsonnetAppException("UM50");
		}
		try{
			/*Replace the  "*" with  sql wild card "%"*/
			searchMap = prepareSearchMap(searchCriteria);
			searchMap.put("groupId", new Integer(groupId));
			searchMap.put("orderBy",dbCol);
			searchMap.put("order",order);
			// Example: groupId -1 (ALL_GROUP_ID) runs searchAllUsers; any other id, say 7, runs
			// searchUsers with 7 in the map.
			if(groupId != UserManagementConstants.ALL_GROUP_ID){
				queryString = "searchUsers";
			}
			else{
				queryString = "searchAllUsers";
			}
			searchedUsersLIst = sqlMapClient.queryForPaginatedList(queryString, searchMap,rowsPerPage);
		}catch (NullPointerException ee) {
			this.logger.error(ee.getMessage());
			throw new EpsonnetAppException("UM50");
		}catch (SQLException e) {
			e.printStackTrace();
			this.logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}catch(Exception e) {
			e.printStackTrace();
			this.logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit into searchUsers method");
		return searchedUsersLIst;
	}
	/***
	 * Builds the query parameter map from the search criteria
	 * @param searchCriteria
	 * @return Map of search parameters
	 */
	private Map prepareSearchMap(SystemSearchCriteriaBean searchCriteria){
		 Map searchMap= new HashMap();
		 // The text fields pass through checkField; searchCheck is copied unchanged.
		 searchMap.put("userId",checkField(searchCriteria.getUserId()));
		 searchMap.put("name",checkField(searchCriteria.getName()));
		 searchMap.put("nickName",checkField(searchCriteria.getNickName()));
		 searchMap.put("mailAddress",checkField(searchCriteria.getMailAddress()));
		 searchMap.put("searchCheck",searchCriteria.getSearchCheck());
		return searchMap;
	}
	//Method to check the string for null then convert the '*' to '%'.  
	 public String checkField(String field){
		if(field==null || field.equals("")){ 
			field=null;
		}else{
			if(field.startsWith("*")){
				field=field.replace('*','%').trim();
			}
			if(field.endsWith("*")){
				field=field.replace('*','%').trim();
			}
		}
		return field;
	}
	/***
	 * This method returns size of searched users 
	 * @param groupId
	 * @param searchCriteria
	 * @return number of matching users
	 * @throws EpsonnetAppException
	 */
		public int searchUsersSize(int groupId, SystemSearchCriteriaBean searchCriteria) 
	throws EpsonnetAppException
	{
		logger.debug("Enter of searchUsers method");
		String queryString="";
		int searchedUsersListSize = 0;
		Map searchMap = null;
		
		if(searchCriteria==null){
			throw new EpsonnetAppException("UM50");
		}
		try{
			/*Replace the  "*" with  sql wild card "%"*/
			searchMap = prepareSearchMap(searchCriteria);
			searchMap.put("groupId", new Integer(groupId));
			// Picks the count statement that matches searchUsers, with the same -1 rule for the
			// all-users case.
			if(groupId != UserManagementConstants.ALL_GROUP_ID){
				queryString = "searchUsersSize";
			}
			else{
				queryString = "searchAllUsersSize";
			}			
			// The result is cast to Integer and unboxed, so a null count throws
			// NullPointerException, which this method does not catch.
			searchedUsersListSize = (Integer)this.sqlMapClient.queryForObject(queryString, searchMap,Integer.valueOf(rowsPerPage));			
		}catch (SQLException sqlEx) {
			this.logger.error("Errro occurred while getting the size of search users",sqlEx);
			throw new EpsonnetAppException("UM50",sqlEx);
		}
		logger.debug("Exit into searchUsers method");
		return searchedUsersListSize;
	}
	/***
	 * This method returns the users except the given group(groupId) 
	 * @param groupId
	 * @param searchCriteria
	 * @return PaginatedList
	 * @throws EpsonnetAppException
	 */
	public PaginatedList addSearchUsers(int groupId, SystemSearchCriteriaBean searchCriteria,String sortOrder,String dbColumn) 
	throws EpsonnetAppException
	{
		logger.debug("Enter of searchUsers method");
		String queryString="";
		PaginatedList searchedUsersLIst = null;
		Map searchMap = null;
		if(searchCriteria==null){
			throw new EpsonnetAppException("UM50");
		}
		try{
			/*Replace the  "*" with  sql wild card "%"*/
			searchMap = prepareSearchMap(searchCriteria);
			searchMap.put("groupId", new Integer(groupId));
			searchMap.put("orderBy",dbColumn);
			searchMap.put("order",sortOrder);
			// Unlike searchUsers there is no all-groups branch; this one statement id is used for
			// every groupId, including -1.
			queryString = "searchUsersExceptThisGroup";
			searchedUsersLIst = sqlMapClient.queryForPaginatedList(queryString, searchMap,rowsPerPage);			
		}catch (SQLException sqlEx) {
			this.logger.error("Errro occurred while getting the search users",sqlEx);
			throw new EpsonnetAppException("UM50",sqlEx);
		}
		logger.debug("Exit into searchUsers method");
		return searchedUsersLIst;
	}
	/***
	 * This method returns size user except the given group
	 * @param groupId
	 * @param searchCriteria
	 * @return number of matching users
	 * @throws EpsonnetAppException
	 */
	public int addSearchUsersSize(int groupId, SystemSearchCriteriaBean searchCriteria) 
	throws EpsonnetAppException
	{
		logger.debug("Enter of searchUsers method");
		String queryString="";
		int searchedUsersListSize = 0;
		Map searchMap = new HashMap();
		
		if(searchCriteria==null){
			throw new EpsonnetAppException("UM50");
		}
		try{
			/*Replace the  "*" with  sql wild card "%"*/
			searchMap = prepareSearchMap(searchCriteria);
			searchMap.put("groupId", new Integer(groupId));
			queryString = "searchUsersSizeExceptThisGroup";
			// Unboxed the same way as in searchUsersSize, so a null count throws
			// NullPointerException here too.
			searchedUsersListSize = (Integer) this.sqlMapClient.queryForObject(queryString, searchMap,Integer.valueOf(rowsPerPage));			
		}catch (SQLException sqlEx) {
			this.logger.error("Errro occurred while getting the search users",sqlEx);
			throw new EpsonnetAppException("UM50",sqlEx);
		}
		logger.debug("Exit into searchUsers method");
		return searchedUsersListSize;
	}
	 /**
	 * This method updates group and groupext details given by the user  
	 * @return int(updated) or nothing
	 * @param groupId,GroupDetailsInfoBean(update)
	 * @throws EpsonnetAppException
	 */		
	public int updateGroup(GroupDetailsInfoBean groupDetails,int groupId) throws EpsonnetAppException{
		logger.debug("Enter of updateGroup method");
		int groupUpdate = 0;
		if(groupDetails==null){
			throw new EpsonnetAppException("UM50");
		}
		// groupId is only checked for zero here; the update statement receives just groupDetails.
		if(groupId==0){
			throw new EpsonnetAppException("UM50");
		}
		try {
			// Returns the row count reported by the update.
			groupUpdate = this.sqlMapClient.update("updateGroup",groupDetails); 	
		}catch (SQLException e) {
			logger.error(e.getMessage());
			throw new EpsonnetAppException("UM50");
		}	
		logger.debug("Exit of updateGroup method");
		return groupUpdate;
	}
	 /**
	 * This method deletes totaldata of the users associated with the groups and the groups  
	 * @return deletedGroups
	 * @param groupList GroupDeleteBean with the selected groups
	 * @throws EpsonnetAppException
	 */
	public int deleteGroups(GroupDeleteBean groupList) throws EpsonnetAppException {
		logger.debug("Enter of deleteGroups method");
		if (groupList == null) {
			throw new EpsonnetAppException("UM50");
		}
		GroupDeleteBean gb = new GroupDeleteBean();
		gb.setSelectedGroupList(groupList.getSelectedGroupList());
		int deletedGroups = 0;
		try {
			// All five deletes share one transaction; if any of them throws, commit is skipped and
			// endTransaction in the finally block ends the transaction without committing, so the
			// earlier deletes in this call are not kept.
			this.sqlMapClient.startTransaction();
			deletedGroups = this.sqlMapClient.delete("deleteFromGroupExtra",groupList);
			deletedGroups = this.sqlMapClient.delete("deleteFromUsrGroup",groupList);
			deletedGroups = this.sqlMapClient.delete("deleteGroupDetailsExten",groupList);
			deletedGroups = this.sqlMapClient.delete("deleteGroupEle",groupList);
			// Each statement overwrites deletedGroups, so the method returns only the row count of
			// this last delete.
			deletedGroups = this.sqlMapClient.delete("deleteGroupDetails",groupList);
			this.sqlMapClient.commitTransaction();
		}catch (SQLException sqlEx) {
			this.logger.error("Errro occurred while getting the search users",sqlEx);
			throw new EpsonnetAppException("UM50",sqlEx);
		}finally {
			try {
				// A failure while ending the transaction is only logged, so it does not replace
				// the exception already being thrown or the value being returned.
				this.sqlMapClient.endTransaction();
			} catch (SQLException endEx) {
				this.logger.error("Error occurred while ending the transaction",endEx);
			}
		}
		logger.debug("Exit of deleteGroups method");
		return deletedGroups;
	}

}
