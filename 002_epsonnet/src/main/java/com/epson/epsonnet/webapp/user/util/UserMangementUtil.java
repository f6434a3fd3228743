/*
 * Static user management helpers with fixed results: null for the group icon and the roles list,
 * and 0 for both size limits.
 */
package com.epson.epsonnet.webapp.user.util;

import java.util.List;

public class UserMangementUtil {
	
	public static String getGroupIcon(int groupId){
		return null;
	}
	
	public static List getAuthorizationRoles(){
		return null;
	}
	
	public static int getMaxUserSize(){
		return 0;
	}
	
	public static int getMaxGroupsSize(){
		return 0;
	}
}
