/*
 * Shared constants for the user-management pages: resource bundle names, the "All" group marker,
 * display-item indexes and their column limits, property-key prefixes, and the column-name arrays
 * for the user, device and database lists. Several int and string constants here are positions in
 * the arrays declared alongside them, so reordering an array changes what those positions mean.
 */
package com.epson.epsonnet.webapp.user.common;

public interface UserManagementConstants {

	//Directory Error resources
	public static final String ERROR_CODE_FILE_NAME = "com.epson.epsonnet.webapp.common.EpsonnetExceptionCodes";
	public static final String BASE_FILE_NAME = "com.epson.epsonnet.webapp.resources.user.usermanagement" ; // Application directory / user / resources / usermanagement.properties

	//ALL_Group
	public static final int ALL_GROUP_ID = -1;
	public static final String ALL_GROUP_NAME= "All";

	//Display Items index constants
	public static final int PRINT_LOG_ITEM = 0;
	public static final int SCAN_LOG_ITEM = 1;
	public static final int USER_LIST_ITEM = 2;
	public static final int DEVICE_LIST_ITEM = 3;
	public static final int[] MAX_COLS = {30,29,13,15};

	//Display Items Prker Keys
	public static final String PRINT_LOG = "printlog_item_";
	public static final String SCAN_LOG = "scanlog_item_";
	public static final String USER_LIST = "userlist_item_";
	public static final String DEVICE_LIST = "devicelist_item_";


	//Spread sheet user list sort order and spread sheet columns
	public static final String USERLIST_SORT_COLS = "userlist_sorting";
	public static final String USERLIST_SPL_COLS  = "userlist_spcolumns";

	/**
	 * Thirteen names, the same count as MAX_COLS[USER_LIST_ITEM]; their order fixes the positions
	 * that SPL_COLS_USERLIST refers to.
	 */
	public static final String[] USER_LIST_COLUMNS = {"userId","name","nickName","mailAddress","fieldOne","fieldTwo",
		"fieldThree","fieldFour","affiliatedGroup","roleName","printSheetsInfo","printRestrictions","printTimePeriods"};


	//USER LIST Column numbers which rquired spreadsheet
	public static final int[] SPL_COLS_USERLIST={10,11,12};

	//All user list size constant
	public static final int    ALL_USER_SIZE = 5000;
	public static final int    ALL_GROUP_SIZE = 500;

	//Ascending or descending
	public static final String ASCENDING_ORDER = "ASC";
	public static final String DESCENDING_ORDER = "DESC";


	//Date format for user & device list
	public static final String FORMAT_DATE = "M/d/yyyy";

	//Constants for columns default display.
  public static final String PRINTLOG_DEFAULT_ITEMS = "printlog_defaultdisplay_items";
  public static final String SCAN_DEFAULT_ITEMS = "scanlog_defaultdisplay_items";
  public static final String USERLIST_DEFAULT_ITEMS = "userlist_defaultdisplay_items";
  public static final String DEVICELIST_DEFAULT_ITEMS = "devicelist_defaultdisplay_items";

  //Constants for Userlist-userList.jsp
  public static final String DB_COLUMNS[] = {"basicInfo.USR_ID","basicInfo.USR_NAME","basicInfo.USR_NICKNAME","basicInfo.EMAIL_ID",
		  "basicInfo.USR_CODE","basicInfo.DESIGNATION","basicInfo.PHONE_NUMBER","basicInfo.ROLE_ID"};

  public static final int DBCOL_USER_ID = 0;
  public static final int DBCOL_USER_NAME = 1;
  public static final int DBCOL_USER_NICKNAME = 2;
  public static final int DBCOL_EMAIL_ID = 3;
  public static final int DBCOL_USER_CODE = 4;
  public static final int DBCOL_DESIGNATION = 5;
  public static final int DBCOL_PHONE_NUMBER = 6;
  public static final int DBCOL_ROLE_ID = 7;

  //Style Key
  public static final String USERLIST_STYLE_KEY = "um.style.userlist.column.";

  //Constants for deviceList
  public static final String COMMA_SEPARATOR="," ;
  public static final String YES="Y";
  /**
   * Comma-separated positions in DEVICE_LIST_COLUMNS: status, modelName, ipAddress, nickName,
   * color, macAddress, ipHostName, deviceType, serialNumber and controlNumber.
   */
  public static final String DEVLIST_SORT_COLS="1,2,3,4,5,8,9,10,11,13";

  /**
   * Single positions in DEVICE_LIST_COLUMNS: 14 is consumables, 2 modelName, 1 status and 0
   * imageURL.
   */
  public static final String DEVLIST_CONSBLE_COLS="14";
  public static final String DEVLIST_LINK_COLS="2";
  public static final String DEVLIST_STATUS_COLS="1";
  public static final String DEVLIST_IMAGE_COLS="0";

  /**
   * Position 6 in DEVICE_LIST_COLUMNS is paperSize.
   */
  public static final String DEVLIST_PAPER_COLS="6";

  /**
   * Sixteen names; the last, partsExt at position 15, is the entry that DEVLIST_PARTSEXT and
   * DEVICE_LIST_UNMOUNTED_ITEMS refer to.
   */
  public static final String[] DEVICE_LIST_COLUMNS={"imageURL","status","modelName","ipAddress","nickName",
		"color","paperSize","groupName","macAddress","ipHostName","deviceType","serialNumber",
    "description" ,"controlNumber","consumables","partsExt"};

  public static final String DEVLIST_PARTSEXT="15";

  public static final int[] DEVICE_LIST_UNMOUNTED_ITEMS = {15};

}
