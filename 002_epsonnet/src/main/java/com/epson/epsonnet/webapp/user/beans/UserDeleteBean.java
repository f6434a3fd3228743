package com.epson.epsonnet.webapp.user.beans;

import java.util.List;

/**
 * <p>Description: This class is used to show the list of Deleted Users</p>
 */

public class UserDeleteBean {
    /**
     * SearchUserBean Object
     */
    private SearchUserBean searchInfo;
    /**
     * List object
     */
    private List deletedUserList = null;
    /**
     * String Array of Users
     */
    private String[] deletedUsers;
    
    /**
     * UserDeleteBean Constructor
     */
    public UserDeleteBean() {
    }
    
    /**
     * 
     * @return list
     */
    public List getDeletedUserList() {
        // The constructor sets nothing, so this list, deletedUsers and searchInfo are all null
        // until their setters run.
        return deletedUserList;
    }
    /**
     * 
     * @param deletedUserList
     */
    public void setDeletedUserList(List deletedUserList) {
        this.deletedUserList = deletedUserList;
    }
    /**
     * 
     * @return String array
     */
    public String[] getDeletedUsers() {
        return deletedUsers;
    }
    /**
     * 
     * @param deletedUsers
     */
    public void setDeletedUsers(String[] deletedUsers) {
        this.deletedUsers = deletedUsers;
    }
    /**
     * 
     * @return SearchUserBean
     */
    public SearchUserBean getSearchInfo() {
        // Returns whatever bean was last set; nothing here resolves or creates one.
        return searchInfo;
    }
    /**
     * 
     * @param searchInfo
     */
    public void setSearchInfo(SearchUserBean searchInfo) {
        this.searchInfo = searchInfo;
    }
}
