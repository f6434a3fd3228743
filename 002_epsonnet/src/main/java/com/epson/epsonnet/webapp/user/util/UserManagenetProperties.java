/*
 * Placeholder accessors for user management display settings; every method returns null, so
 * callers get no columns, month or week maps, or field strings.
 */
package com.epson.epsonnet.webapp.user.util;

import java.util.List;
import java.util.Map;

public class UserManagenetProperties {
	
	public List getColumns(int saveOperation){
		return null;
	}
	
	public Map getDiplayMonths(){
		return null;
	}
	
	public Map getDisplayWeeks(){
		return null;
	}
	
	public String getField1(){
		return null;
	}
	
	public String getField2(){
		return null;
	}
	
	public String getField3(){
		return null;
	}
	
	public String getField4(){
		return null;
	}
}
