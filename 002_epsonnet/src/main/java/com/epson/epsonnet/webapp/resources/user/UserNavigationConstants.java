/*
 * Defines string constants and nothing else, so classes use this interface only to share these
 * exact values. A code that compares against one of these strings depends on its value staying
 * unchanged.
 */
package com.epson.epsonnet.webapp.resources.user;

public interface UserNavigationConstants {

    public static final String LOGIN_PAGE = "loginpage";

    public static final String SUCCESS = "success";

    public static final String FAIL = "failure";

    public static final String CHANGEPASSWORD = "changePassword";

    public static final String CONFIRMPASSWORD = "confirmPassword";

    public static final String DELETE_GROUP = "groupDelete";

    public static final String DELETE_USER = "userDelete";

    public static final String ADD_USER = "userAdd";
    
    public static final String SEARCH_USER = "userSearch";
    
    public static final String INITIALIZEPASSWORD = "initializePassword";

    public static final String GROUP_CREATE = "groupCreation";

	public static final String GROUP_DETAILS = "groupDetails";

	public static final String USER_LIST = "userList";

	public static final String BACK_TO_USERLIST = "backToUserList";

	public static final String ADD_USER_LIST = "addUserList";

	public static final String GROUP_USER_LIST = "groupUserList";

	public static final String USER_MOVE = "groupMove";

	public static final String USER_LIMIT_SETTING = "limitSetting";

	public static final String EDIT_GROUP_DETAILS = "saveEditGroupDetails";

	public static final String EDIT_USER_DETAILS = "saveUserDetails";

	public static final String USER_DETAILS = "userDetails";

	public static final String USER_DETAIL_EDIT_LINK = "editLink";

	public static final String MY_PAGE = "myPage";

	/**
	 * Its value differs from BACK_TO_USERLIST only in the case of one letter, so the two are
	 * distinct strings under a case-sensitive comparison.
	 */
	public static final String BACK_FROM_GROUPDETAILS = "backtoUserList";

	public static final String CANCEL_EDIT_GROUPDETAILS = "cancelEditGroupDetails";
}
