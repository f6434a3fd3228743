/*
 * Lists the page paths used as the "back" target when leaving an error view, for example as the
 * backAction of ErrorMessageBean. Several names point at the same page, so changing one path does
 * not change its duplicates.
 */
package com.epson.epsonnet.webapp.common;

/**
 * Fields of an interface are implicitly public static final, so these need no modifiers.
 */
public interface ErrorNavigationConstants {
	String BACK_USERLIST		= "/pages/user/List.jsp";
	/**
	 * BACK_DEVICEUSERDEFINED and BACK_ACTION use this same path.
	 */
	String BACK_DEVICELIST	= "/pages/device/UserDefined.jsp";
	String BACK_DEVICEMANAGE	= "/pages/device/Manage.jsp";
	String BACK_DEVICESTATUS	= "/pages/device/Status.jsp";
	String BACK_DEVICEUSERDEFINED	= "/pages/device/UserDefined.jsp";
	String BACK_INFORMATIONLIST	= "/pages/device/Information.jsp";
	String BACK_GROUPDETAILS		= "/pages/user/GroupDetails.jsp";
	String BACK_MAPLIST	= "/pages/device/MapDeviceList.jsp";
	String BACK_MAP	= "/pages/device/Map.jsp";
	/**
	 * This is the only entry ending in ".jsf". The others end in ".jsp".
	 */
	String BACK_FAILURE_LOG	= "/pages/reports/ErrorLog.jsf";
	String BACK_CONSUMABLE_LOG	= "/pages/reports/ConsumableLog.jsp";
	String BACK_PRINT_LOG	= "/pages/reports/PrintLog.jsp";
	String BACK_SCAN_LOG	= "/pages/reports/ScanLog.jsp";
	String BACK_LOGIN_PAGE	= "/pages/login.jsp";
	String BACK_CHANGE_PASSWORD	= "/pages/ChangePassword.jsp";
	String BACK_PASSWORD_CHANGE	= "/pages/user/ChangePassword.jsp";
	String BACK_LOG_INDEX_PAGE	= "/pages/reports/LogSelection.jsp";
	String BACK_PERIODICLOG_EDIT_PAGE = "/pages/reports/PeriodicFailureOpSetting.jsp";
	String BACK_REPORTS_INDEX_PAGE	= "/pages/reports/ReportSelection.jsp";
	String BACK_CUSTOM_INDEX_PAGE	= "/pages/reports/Total.jsp";
	String BACK_PRINT_SETTING_PAGE	= "/pages/reports/PrintCostSetting.jsp";
	String BACK_ACTION  	= "/pages/device/UserDefined.jsp";
	/**
	 * BACK_DISCVOERY and BACK_DEVICEMENU share this path.
	 */
	String BACK_DISCVOERY =	"/pages/system/DevMenuSelect.jsp";
	String BACK_DEVICEMENU =	"/pages/system/DevMenuSelect.jsp";	
	String BACK_USERMENU =	"/pages/system/UserMenuSelect.jsp";
	String BACK_SUPPORT =	"/pages/support/SupportSelect.jsp";
	String BACK_FAILUREINFO_PAGE =	"/pages/device/failureInformation.jsp";
	String BACK_CONSUMABLEINFO_PAGE =	"/pages/device/consumableInformation.jsp";
	String BACK_DISPLAY_SETTING = "/pages/system/ViewMenuSelect.jsp";
	/**
	 * This path is the same as BACK_USERMENU.
	 */
	String BACK_USER_REG =	"/pages/system/UserMenuSelect.jsp";    
	String BACK_TRAP_MENU = "/pages/system/SrvMenuSelect.jsp";
	String BACK_TRAP_EDIT_MENU = "/pages/system/NetworkView.jsp";

	String BACK_UNCOMM =	"/pages/system/DevUnComRegist.jsp";

	

}
