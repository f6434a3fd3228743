package com.epson.epsonnet.webapp.common;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.DeviceDisplayColumns;
import com.epson.epsonnet.webapp.device.manager.DeviceListManager;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;
import com.epson.epsonnet.webapp.user.beans.DisplayItemSettingsBean;
import com.epson.epsonnet.webapp.user.beans.LoginBean;
import com.epson.epsonnet.webapp.user.beans.UserListDisplayBean;
import com.epson.epsonnet.webapp.user.beans.UserListInfoBean;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * EpsonnetAppUtil utility class
 *
 */
public class EpsonnetAppUtil {
	
	private Vector vecDisplayColumns;
	private Vector VecDispLabels;//For devicelist columns display.
	/**
	 * logger instance
	 */
	private static Logger logger = Logger.getLogger(EpsonnetAppUtil.class);

	public static ResourceBundle rpRes = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.resources.reports.Reports");
	public static ResourceBundle umRes = ResourceBundle
	.getBundle("com.epson.epsonnet.webapp.resources.user.usermanagement");
	public static ResourceBundle dmRes = ResourceBundle
	.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
	public static ResourceBundle ssRes = ResourceBundle
	.getBundle("com.epson.epsonnet.webapp.resources.system.Screen_Label");
	public static ResourceBundle rpGenRes = ResourceBundle.getBundle(
        "com.epson.epsonnet.webapp.resources.reports.ReportGeneratorConfig");
	
	public static String monthVal = "common.month.";
	
	private DeviceListManager devLstManager;
	/**
	 * Redirects the application to the error page
	 * 
	 * @param ctx
	 *            the FacesConext Instance
	 * @param epEx
	 *            the exception to be displayed
	 */
	public static void gotoErrorPage(FacesContext ctx, EpsonnetAppException epEx,
			String backAction) {
		/*
		 * Get reference to bean
		 */
		ErrorMessageBean messageBean = (ErrorMessageBean) ctx.getApplication()
				.getVariableResolver().resolveVariable(ctx, "errorMessageBean");
		messageBean.setException(epEx);
		messageBean.setBackAction(backAction);
		// Navigation happens at once with the outcome "error" and a null action.
		ctx.getApplication().getNavigationHandler().handleNavigation(ctx, null,
				"error");
	}

	/**
	 * Redirects the application to the error page
	 * 
	 * @param epEx
	 *            the exception to be displayed
	 * @param backActionUrl
	 *            the action url of the back button
	 */
	public static void gotoErrorPage(EpsonnetAppException epEx,
			String backActionUrl) {

		FacesContext ctx = FacesContext.getCurrentInstance();
		ErrorMessageBean messageBean = (ErrorMessageBean) ctx.getApplication()
				.getVariableResolver().resolveVariable(ctx, "errorMessageBean");

		messageBean.setException(epEx);
		messageBean.setBackAction(backActionUrl);

		// getSession(false) never creates a session, so this variant needs one to exist already.
		// Unlike the variant above, it does not navigate.
		HttpSession session = (HttpSession) ctx.getExternalContext().getSession(
				false);

		/* Store the bean in the session */
		session.setAttribute("errorMessageBean", messageBean);
	}

	/**
	 * Obtains the device group that the device with the specified IP address
	 * belongs
	 * 
	 * @param ipAddress
	 * @return list of groups
	 * @throws EpsonnetAppException
	 */
	public static List getDeviceGroup(String ipAddress)
			throws EpsonnetAppException {
		ReportManager reportMgr = new ReportManager();
		return reportMgr.getDeviceGroups(ipAddress);
	}

	public static List getAllDeviceGroups() throws EpsonnetAppException {
		List devGroups = new ArrayList();
		String allGroupName = getResourceString(EpsonnetAppConstants.UM_RES, "common.groups.all");
		devGroups.add(new SelectItem("-1", allGroupName));
		GroupManager grpManager = GroupManager.getInstance();
		try {
			/* Get all the Devices */
			List groups = grpManager.getGroups(Device.class.getName());

			Iterator iter = groups.iterator();

			while (iter.hasNext()) {

				Group group = (Group) iter.next();
				devGroups.add(new SelectItem(group.getId()+"", group.getName()));

			}

			
			return devGroups;

		} catch (GroupException grpEx) {
			// Code 5131 is handled as "no groups": the list then holds only the all-groups item
			// with value "-1", and no exception is thrown.
			if (grpEx.getEpsonNetError().getErrorCode() != 5131) {
				logger.error("Error occurred while obtaining groups.", grpEx);
				throw new EpsonnetAppException("RT140", grpEx);
			} else {
				logger.info("No Device groups exist");
			}
		}
		return devGroups;
	}

	public static List getAllUserGroups() throws EpsonnetAppException {
		List userGroups = new ArrayList();
		String allGroupName = getResourceString(EpsonnetAppConstants.UM_RES, "common.groups.all");
		userGroups.add(new SelectItem("-1", allGroupName));
		GroupManager grpManager = GroupManager.getInstance();
		try {
			/* Get all the user groups */
			List groups = grpManager.getGroups(User.class.getName());

			Iterator iter = groups.iterator();

			while (iter.hasNext()) {

				Group group = (Group) iter.next();
				userGroups.add(new SelectItem(group.getId()+"", group.getName()));

			}

			return userGroups;

		} catch (GroupException grpEx) {
			if (grpEx.getEpsonNetError().getErrorCode() != 5131) {
				logger.error("Error occurred while obtaining groups.", grpEx);
				throw new EpsonnetAppException("RT140", grpEx);
			} else {
				logger.info("No user groups exist");
			}
		}
		return userGroups;
	}
	
	/**
	 * Obtains all user groups sorted by name, with the all-groups item first
	 * @return
	 * @throws EpsonnetAppException
	 */
	public static List getAllSortedUserGroups() throws EpsonnetAppException {
		List userGroups = new ArrayList();
		String allGroupName = getResourceString(EpsonnetAppConstants.UM_RES, "common.groups.all");
		
		GroupManager grpManager = GroupManager.getInstance();
		try {
			/* Get all the user groups */
			List groups = grpManager.getGroups(User.class.getName());

			Iterator iter = groups.iterator();

			while (iter.hasNext()) {

				Group group = (Group) iter.next();
				userGroups.add(new SelectItem(group.getId()+"", group.getName()));

			}

			sort(userGroups);
			

		} catch (GroupException grpEx) {
			if (grpEx.getEpsonNetError().getErrorCode() != 5131) {
				logger.error("Error occurred while obtaining groups.", grpEx);
				throw new EpsonnetAppException("RT140", grpEx);
			} else {
				logger.info("No user groups exist");
			}
		}
		// The all-groups item is inserted only after sorting, so it stays first whatever its
		// label. It is also added when code 5131 reports that no groups exist.
		userGroups.add(0, new SelectItem("-1", allGroupName));
		return userGroups;
	}
	
	private static void sort(List listGroupNames) throws EpsonnetAppException {
		logger.debug("Inside sort Method");

		Comparator comparator;
		try {

			comparator = new Comparator() {

				public int compare(Object o1, Object o2) {
					SelectItem dgb1 = (SelectItem) o1;
					SelectItem dgb2 = (SelectItem) o2;
					
					// The comparison ignores case, so "alpha" sorts before "Beta". A null label
					// throws NullPointerException, which the catch below turns into SS100.
					return dgb1.getLabel().compareToIgnoreCase(dgb2.getLabel());				

				}
			};

			// Sorting the List by using the comparator
			Collections.sort(listGroupNames, comparator);

		} catch (Exception exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100",
					exception);
			// The error bean is put in the session before the exception is rethrown, so the caller
			// only has to navigate.
			gotoErrorPage(epsonnetEx,
					"/pages/system/UserMenuSelect.jsp");
			throw epsonnetEx;
		}
	}

	public static List getUserGroups(String userId) {

		List userGroups = new ArrayList();

		GroupManager grpManager = GroupManager.getInstance();
		try {
			/* Get the groups the user belongs to */
			List groups = grpManager.getGroupByElementId(userId, User.class
					.getName());

			Iterator iter = groups.iterator();

			while (iter.hasNext()) {

				Group group = (Group) iter.next();
				userGroups.add(new SelectItem(group.getId()+"", group.getName()));

			}

			return userGroups;

		} catch (GroupException grpEx) {
			// Code 5133 is logged as "the user has no group". All other errors are only logged as
			// well, so this method never throws and may return an empty list.
			if (grpEx.getEpsonNetError().getErrorCode() == 5133) {
				logger.info("User " + userId + " does not belong to any group");
			} else {
				logger.error("Error occurred while obtaining groups.", grpEx);
			}
		}
		return userGroups;
	}

	public static String displayItems() {

		FacesContext facescontext = FacesContext.getCurrentInstance();

		// Get the Variable Resolver from the Application
		VariableResolver vr = facescontext.getApplication()
				.getVariableResolver();

		// get the Bean
		DisplayItemSettingsBean dispitems = (DisplayItemSettingsBean) vr
				.resolveVariable(facescontext, "displayItemSettingsBean");

		List itemsDisplayed = dispitems.getItemsDisplayed();

		StringBuffer buffresult = new StringBuffer();

		for (int i = 0; i < itemsDisplayed.size(); i++) {

			if (i == itemsDisplayed.size() - 1) {
				SelectItem item = (SelectItem) itemsDisplayed.get(i);
				// The last value gets no trailing comma. Values 1, 3, 5 give "1,3,5", the format
				// that convertItemsToList reads back.
				buffresult.append(item.getValue().toString());
				
			} else {
				SelectItem item = (SelectItem) itemsDisplayed.get(i);
				String itemval = item.getValue().toString()+',';
				buffresult.append(itemval);
			}

		}
		
		return buffresult.toString();

	}

	/**
	 * Gets the Id of the currently logged in user
	 * 
	 * @return
	 */
	public static String getLoggedinUserId() {

		FacesContext facescontext = FacesContext.getCurrentInstance();

		/* Get the Facens Context */
		if (facescontext != null) {
			// Get the Variable Resolver from the Application
			VariableResolver vr = facescontext.getApplication()
					.getVariableResolver();

			// get the Bean
			LoginBean loginBean = (LoginBean) vr.resolveVariable(facescontext,
					"loginBean");

			// Returns null when there is no Faces context or the login bean is not available.
			if (loginBean != null) {
				return loginBean.getUserId();
			} else {
				logger.error(" Login Bean not created yet.");
			}
		} else {
			logger.error("Faces Context Not available");

		}

		return null;
	}

	public static List getUserRoles() {

		List rolesList = new ArrayList();

		String roleDescDetails = SystemConfigLoader
				.getScreenLabelData("ss.user.role.details");

		String roleIdDetails = SystemConfigLoader
				.getScreenLabelData("ss.user.role.ids");

		String[] roleDesc = roleDescDetails.split(",");

		String[] roleId = roleIdDetails.split(",");

		// Both properties need at least three comma-separated entries, paired by position. Extra
		// entries are ignored, and fewer throw ArrayIndexOutOfBoundsException.
		rolesList.add(new SelectItem(roleId[0], roleDesc[0]));
		rolesList.add(new SelectItem(roleId[1], roleDesc[1]));
		rolesList.add(new SelectItem(roleId[2], roleDesc[2]));

		return rolesList;
	}

	public static List[] getDateList(int maxYears, boolean forward) {

		/* Java Calendar always returns the current date and time */
		Calendar fromDate = Calendar.getInstance();
		int fromYear = fromDate.get(Calendar.YEAR);

		/* Years. When forward is set, the years count down from the current year. */
		List years = new ArrayList();

		for (int i = 0; i < maxYears; i++) {
			int year = 0;

			if (forward) {
				// With forward set, the years count down. For current year Y and maxYears 3 the
				// list is Y, Y-1, Y-2; without forward it is Y, Y+1, Y+2.
				year = fromYear - i;
			} else {

				year = fromYear + i;
			}
			years.add(new SelectItem(year + "", year + ""));
		}

		/* Months */
		List months = new ArrayList();

		for (int i = 1; i <= 12; i++) {
			// Month labels come from the keys common.month.1 to common.month.12.
			months.add(new SelectItem(i + "", umRes
					.getString(monthVal + i)));
		}

		/* Days */
		List days = new ArrayList();

		// Days always run from 1 to 31, whatever the month.
		for (int i = 1; i <=31 ; i++) {
			days.add(new SelectItem(i + "", i +""));
		}

		/* Add the selectList[] to an array */
		List[] lists = new List[3];
		lists[0] = years;
		lists[1] = months;
		lists[2] = days;

		return lists;
	}

	/**
	 * @param items
	 * @return
	 */
	public static List convertItemsToList(String items) {
		
		List defaultItems = new ArrayList();

		String[] itemsarr = null;

		// Items must be bare integers separated by commas, for example "3,1,2" gives [3, 1, 2] in
		// that order. Spaces are not trimmed, so "1, 2" fails. An empty string gives one empty
		// token, which parseInt rejects with NumberFormatException, and a null string throws
		// NullPointerException.
		itemsarr = items.split(",");

		for (int item = 0; item < itemsarr.length; item++) {

			// select the column name
			int itemval = Integer.parseInt(itemsarr[item]);
			defaultItems.add(new Integer(itemval));

		}

		return defaultItems;

	}

	/**
	 * Joins the strings of the list, putting the separator and a space
	 * between them
	 * 
	 * @param infoList
	 * @param separator
	 * @return
	 */
	public static String getConcatinatedString(List infoList, String separator) {

		StringBuffer result = new StringBuffer();

		if (infoList.size() != 0) {

			for (int i = 0; i < infoList.size(); i++) {

				if (i == infoList.size() - 1) {
					String strToken = (String) infoList.get(i);
					result.append(strToken);
				} else {
					// Each entry except the last is followed by the separator and a space.
					// ["a","b","c"] with ";" gives "a; b; c", and an empty list gives "".
					String strToken = (String) infoList.get(i) + separator + " ";
					result.append(strToken);
				}
			}
		}

		return result.toString();
	}

	/**
	 * @param stDate
	 * @return
	 */
	public static String convertDateToString(Date stDate) {
		// SimpleDateFormat is not thread-safe, so a new instance is built on every call.
		SimpleDateFormat sdtfrmt = new SimpleDateFormat(umRes
				.getString("um.common.date.format"));
		String dateStr = sdtfrmt.format(stDate);
		return dateStr;
	}

	/**
	 * Converts the given string into a date
	 * 
	 * @param strDate
	 * @return
	 */
	public static Date convertStringToDate(final String strDate) throws EpsonnetAppException {
		logger.debug("convertStringToDate: " + strDate);
		String strPattern = null;
		SimpleDateFormat sdfFormat = null;
		Date dtDate = null;

		if (strDate == null) {
			logger.error("Date string is null");
		}
		strPattern = "yyyy-MM-dd HH:mm:ss.S"; 
		try {
			// Build the format object using the supplied date pattern
			sdfFormat = new SimpleDateFormat(strPattern);

			if (sdfFormat == null) {
				logger.error("Cannot format the date format");
			}

			// Parse the Date using the constructed format
			dtDate = sdfFormat.parse(strDate);

			if (dtDate == null) {
				logger.error("Cannot parse string to date");
			}

		} catch (ParseException exParse) {
			logger.error("Cannot parse String to Date");
			// Any string that does not match the pattern ends as UM50.
			EpsonnetAppException epsonnetAppException = new EpsonnetAppException("UM50",exParse);
			throw epsonnetAppException;
		}
		return dtDate;
	}

	/**
	 * This method is used to convert the list the userDBBean and converts it
	 * into another list of UserListDisplayBean - which is used for the user
	 * list display
	 * 
	 * The itemType could be either for the sub items or list items
	 * 
	 * Loop up to the maximum fields and add the strings into the identified
	 * field In the userListDisplayBean
	 * 
	 * @param userListInfo
	 * @param userId
	 * @param itemType
	 * @return List - of UserListDisplayBean
	 */
	public static List convertUserListInfo(List userListInfo, String userId,
			int itemType) {

		List userInfoDisplay = new ArrayList();

		String[] columnNameList = UserManagementConstants.USER_LIST_COLUMNS;

		/* Special Processing for the special columns */
		String[] splColumns = new String[UserManagementConstants.SPL_COLS_USERLIST.length];

		for (int i = 0; i < UserManagementConstants.SPL_COLS_USERLIST.length; i++) {
			splColumns[i] = columnNameList[UserManagementConstants.SPL_COLS_USERLIST[i]];
		}

		Integer[] headerCols = null;

		headerCols = getDisplayedHeaderColumns(userId, itemType);

		String[] columnNames = new String[headerCols.length];

		/*
		 * The columns names , hold the values of the actual Keys Will be used
		 * to identify the fields and to add information
		 */
		for (int col = 0; col < headerCols.length; col++) {

			/*
			 * The column Header index starts for zero and the Display columns
			 * starts from 1
			 */
			int index = headerCols[col].intValue();

			// Header column numbers start at 1, so column 1 maps to USER_LIST_COLUMNS[0].
			columnNames[col] = columnNameList[index - 1];
		}

		/*
		 * Process the userListInfo, into User list Display Bean - using Java
		 * Reflection API
		 */
		Iterator iter = userListInfo.iterator();

		while (iter.hasNext()) {

			UserListInfoBean userInfo = (UserListInfoBean) iter.next();

			UserListDisplayBean userInfoDisp = new UserListDisplayBean();

			Class userInfoDispClass = null;

			/* Loop and add information */
			for (int i = 0; i < columnNames.length; i++) {

				userInfoDispClass = userInfoDisp.getClass();

				try {

					boolean special = false;

					/* Does the column contain special information */
					for (int j = 0; j < splColumns.length; j++) {

						if (columnNames[i].equals(splColumns[j])) {
							special = true;
						}
					}

					Field field = null;
					if (special) {

						// need to add special column information
						/*
						 * The parameter value is a list Create a list and add
						 * it to the parameter and set to the Bean Field
						 */
						List val = userInfo.getList(columnNames[i]);

						/* Get the reference to the name of the field */
						field = userInfoDispClass.getField("column" + i);

						/*
						 * Set the value to the column. Will assign the value
						 * to the object of UserListDisplay
						 */
						field.set(userInfoDisp, val);

					} else {
						// Regular column
						String val = userInfo.get(columnNames[i]);

						// Regular values are wrapped in a one-element list, so every columnN field
						// holds a list whether or not the column is special.
						List listVal = new ArrayList();
						listVal.add(val);

						/* Get the reference to the name of the field */
						field = userInfoDispClass.getField("column" + i);

						/*
						 * Set the value to the column. Will assign the value
						 * to the object of UserListDisplay
						 */
						field.set(userInfoDisp, listVal);

					}
				} catch (NoSuchFieldException nsfEx) {
					logger.error("Error occurred while populating Display Record ",nsfEx);
				} catch (IllegalAccessException iaEx) {
					logger.error("Error occurred while populating Display Record ",iaEx);
				}
			}

			userInfoDisplay.add(userInfoDisp);
		}

		return userInfoDisplay;

	}

	public static List getColumnHeader(String userId, int itemType,
			List sortColumns, List splColumns) throws EpsonnetAppException {

		List header = new ArrayList();

		
		String key =null;
		String value = null;
		boolean custom = false;
		
		Integer[] columnHeaderArrayIndex = getDisplayedHeaderColumns(userId, 							itemType);

		// Get the list of sortable columns
		String userlistsortColumns = "userlist_sorting";
		String userlistSpcolumns = "userlist_spcolumns";

		Integer[] sortableColumns = getColumns(itemType,
				userlistsortColumns);
		Integer[] spcolumn = getColumns(itemType,
				userlistSpcolumns);
		
		//Get the Custom user labels
		SystemDisplayManager displayMgr = new SystemDisplayManager();
		SystemUserItemSettingBean userItemSettingBean = displayMgr.getUserItemSettings();

		// Set all the columns in sortColumnsa as unsortable by default
		for (int j = 0; j < UserManagementConstants.MAX_COLS[itemType]; j++) {
			// Both output lists are first filled to MAX_COLS[itemType] so that set(i, ...) below
			// can address every displayed position. A user with more displayed columns than
			// MAX_COLS would make set throw IndexOutOfBoundsException.
			sortColumns.add("0");
			splColumns.add("false");
		}
		
		int colHeaderIndex = columnHeaderArrayIndex.length;
		
		for (int i = 0; i < colHeaderIndex; i++) {
			for (int j = 0; j < sortableColumns.length; j++) {
				if (sortableColumns[j].intValue() ==							columnHeaderArrayIndex[i].intValue()) {
					// sortColumns marks "1" for sortable and "0" otherwise, indexed by header
					// position.
					sortColumns.set(i, "1");
				}
			}

			int customCol = columnHeaderArrayIndex[i].intValue();
			
			// Columns 5 to 8 show the custom labels from the user item settings. All other columns
			// take their label from the resource key userlist_item_N.
			switch(customCol) {
				case 5:
					custom = true;
					value = userItemSettingBean.getField1();
					break;
				case 6:
					custom = true;
					value = userItemSettingBean.getField2();
					break;
				case 7:
					custom = true;
					value = userItemSettingBean.getField3();
					break;
				case 8:
					custom = true;
					value = userItemSettingBean.getField4();
					break;
				default:
					custom = false;
					key = "userlist_item_"	+ columnHeaderArrayIndex[i];
					break;
					
			}
			
			if(!custom)
				value = getResourceString(EpsonnetAppConstants.UM_RES,key);
			
			header.add(value);	
			
		}
		
		for(int colIndex = 0; colIndex < colHeaderIndex; colIndex++){
			
			for (int spcolIndex = 0; spcolIndex < spcolumn.length; spcolIndex++) {
				// A displayed column is flagged special by its position in the header, matching
				// the positions in sortColumns.
				if (spcolumn[spcolIndex].intValue() ==					columnHeaderArrayIndex[colIndex].intValue()) {
					splColumns.set(colIndex, "true");
				}
			}
		}
		
		return header;

	}

	/**
	 * 
	 * @param itemType
	 * @param clumnsStr
	 * @return
	 */
	private static Integer[] getColumns(int itemType, String clumnsStr){
		String sortableColumns = getResourceString(EpsonnetAppConstants.UM_RES,
				clumnsStr);
		Integer[] sotrtcolumns = null; 

		List sortblecolsList = convertItemsToList(sortableColumns);

		sotrtcolumns = (Integer[]) sortblecolsList
				.toArray(new Integer[sortblecolsList.size()]);

		return sotrtcolumns;
	}

	/**
	 * Returns the header columns that shall be displayed for the given user.
	 * The returned array holds the column numbers.
	 * 
	 * @param userId
	 * @param itemType
	 * @return
	 */
	public static Integer[] getDisplayedHeaderColumns(String userId, int itemType) {
		String dispColumns = null;
		Integer[] headercolumns = null;

		try {
			/*
			 * Obtain from the DB - the columns
			 */
			AppUserManager appUserMgr = new AppUserManager();

			dispColumns = appUserMgr.getDisplayedItems(userId, itemType);

			// Fallback order: the user's own columns, then the defaults for itemType. Only an
			// EpsonnetAppException leads to the fixed columns 1 to 4.
			if (dispColumns == null) {
				/* There are no columns defined for the user */
				dispColumns = appUserMgr.getDefaultItems(itemType);

			}
			List columnsList = convertItemsToList(dispColumns);

			headercolumns = (Integer[]) columnsList
					.toArray(new Integer[columnsList.size()]);

		} catch (EpsonnetAppException enEx) {
			logger.info("Failed to get the Header Columns for user " + userId);
			logger.info("Setting default columns");

			// Set the default columns
			headercolumns = new Integer[] { new Integer(1), new Integer(2),
					new Integer(3), new Integer(4) };

		}

		return headercolumns;

	}

	/**
	 * 
	 * Converts a string of time zones into a list of TimeZoneBean
	 * 
	 * @param timeZones
	 * @return
	 */
	public static List getTimePeriods(String timeZones) {
		List timeZonesList = new ArrayList();

		// A null string gives an empty list.
		if (timeZones != null) {
			/* Seperated with commas */
			String[] timePeriods = timeZones.split(",");

			/* Get the start time and end time */
			for (int i = 0; i < timePeriods.length; i++) {

				TimeZoneBean timezoneBean = new TimeZoneBean();

				String timeZone = timePeriods[i];

				// Entries without the separator, or starting with it, are skipped. The separator
				// is passed to split as a regular expression.
				if (timeZone.indexOf(umRes.getString("common.time.seperator")) > 0) {

					String[] timeZoness = timeZone.split(umRes.getString("common.time.seperator"));

					String strStartTime = timeZoness[0].trim();

					String strEndTime = timeZoness[1].trim();

					/*
					 * The start time and end time is split with a colon
					 * seperating the hour and then minute
					 */
					int colon = 0;

					// Each time must be hour:minute, for example "09:30" gives hour 9 and minute
					// 30. A time without ":" throws ArrayIndexOutOfBoundsException.
					String[] stHourMins = strStartTime.split(":");

					String[] endHourMins = strEndTime.split(":");

					timezoneBean.setStartTimeHour(Integer
							.parseInt(stHourMins[0]));

					timezoneBean.setStartTimeMin(Integer
							.parseInt(stHourMins[1]));

					timezoneBean.setEndTimeHour(Integer.parseInt(endHourMins[0]));

					timezoneBean.setEndTimeMin(Integer.parseInt(endHourMins[1]));

					timeZonesList.add(timezoneBean);
				}

			}

			return timeZonesList;

		}

		return timeZonesList;
	}
	
	/**
	 * Area Wise Resource key value retrieval
	 * @param module
	 * @param key
	 * 
	 */
	public static String getResourceString(int module, String key){
		
		String val ="";
		
		// Module numbers: 1 user management, 2 reports, 3 device, 4 system, 5 report generator.
		// Any other number returns an empty string.
		switch(module)
		{
			case EpsonnetAppConstants.UM_RES:
				val = umRes.getString(key);
				break;
			case EpsonnetAppConstants.RP_RES:
				val = rpRes.getString(key);
				break;
			case EpsonnetAppConstants.DM_RES:
				val = dmRes.getString(key);
				break;
			case EpsonnetAppConstants.SS_RES:
				val = ssRes.getString(key);
				break;
			case EpsonnetAppConstants.RP_RES_REPGEN:
				val = rpGenRes.getString(key);
				break;
			default:
				break;
		}
		if(val == null){
			val = "MISSING_RESOURCE"+key;
		}
		
		return val;
		
	}
	
	
	/**
	 * Direct URL Navigation
	 * @param ctx
	 * @param path
	 */
	public static void gotoPage(FacesContext ctx, String path) {
	
		HttpServletRequest req 
			= (HttpServletRequest)ctx.getExternalContext().getRequest();
	
		// The context path is used as a regular expression, and the part after its first match is
		// kept. For example, with context "/app", "/app/pages/a.jsf?x=1" becomes "/pages/a.jsp".
		// Everything from the last "jsf" onward is dropped, including any query string.
		String resourcePath = path.split(req.getContextPath())[1];
				
		resourcePath 
			= resourcePath.substring(0, resourcePath.lastIndexOf("jsf"))
											.concat("jsp");
		UIViewRoot newView 
			= ctx.getApplication().getViewHandler()
								  .createView(ctx, resourcePath);
		ctx.setViewRoot(newView);
	
	}

	public static List getColumnStyleClass(String userId, int itemType) {
	
		List colsList = new ArrayList();
		String key = null;
		String value = null;
		Integer[] columnNumbers = getDisplayedHeaderColumns(userId, itemType);
		
		int colNums = columnNumbers.length;
		
		for(int i=0; i<colNums; i++) {
			
			// Style keys follow the same column numbers and order as getColumnHeader, so each
			// style lines up with its header.
			key = "um.style.userlist.column." + columnNumbers[i];
			value = getResourceString(EpsonnetAppConstants.UM_RES, key);
			colsList.add(value);
			
		}
		
		return colsList;
	}
	
	
	/**
	 * Obtains the attribute values of the given device list and populates them into a list of DeviceDisplayColumns objects
	 * that is returned
	 * @param dvcLstMgr
	 * @param deviceList the list of bean objects
 	 *
	 * @throws EpsonnetAppException
	 * 
	 */
	public List getDeviceList(List deviceList ,DeviceListManager dvcLstMgr)  throws EpsonnetAppException{
		

			List deviceInfoDisplay = new ArrayList();
			
			try{
		
		
			devLstManager = dvcLstMgr;
			/*
			 * Get the current columns displayed in the device
			 * list
			 */
		
			vecDisplayColumns = getColumns("devicelist_item_");
			/* Set the current columns in the device list page */
			devLstManager.setColumnNames(vecDisplayColumns.subList(0, vecDisplayColumns.size()));
			// This must run before the getColumns calls below, because every getColumns call
			// replaces VecDispLabels with a new vector holding only the labels of the columns it
			// was given.
			devLstManager.setDevDispList(VecDispLabels.subList(0, VecDispLabels.size()));	
			
			Vector vecSortColumns = getColumns("1,2,3,4,5,8,9,10,11,13");
			Vector vecConsumablesColumns = getColumns("14");
			Vector vecImageColumns = getColumns("0");
			Vector vecLinkColumns = getColumns("2");
			Vector vecStatusColumns = getColumns("1");
			Vector vecPaperColumns = getColumns("6");   	 // Paper Details Column
    	    Vector vecPartsExtColumns = getColumns("15");
			
			//if Device List is null or size of list is zero which means no devices are groupwise or admingroup.
			//Then Only column will be set and Sortable column will be set in Device Manager.
			//And no further processing will be done.
			if ((deviceList == null) || (deviceList.size()==0)){
				 for(int i=0; i<vecDisplayColumns.size();i++) {
					 String col = (String) vecDisplayColumns.elementAt(i);
					 if (vecSortColumns.contains(col)) {
						 devLstManager.setSortableColumn(i);
					}
				 }
			}

			else{

				Iterator iter= deviceList.iterator();

				while (iter.hasNext()) {

					DeviceDisplayColumns deviceDispColmn=null;
					deviceDispColmn=new DeviceDisplayColumns();

					DeviceBean  device=(DeviceBean) iter.next();

					/*
					 * Add the values to all parameter
					 */
					for(int i=0; i<vecDisplayColumns.size(); i++) {
						String col = (String) vecDisplayColumns.elementAt(i);

						/*
						 * This is set every time, which means that we will
						 * have lots of trace statements
						 */

						deviceDispColmn.setColumnName(i,col);

						int deviceId = device.getDeviceId();
						String devId = Integer.toString(deviceId);


						if (vecSortColumns.contains(col)) {
							deviceDispColmn.setSortColumn(i);
							devLstManager.setSortableColumn(i); //set the Sortable column for Ascending/Descending.
						}
						
						if (vecConsumablesColumns.contains(col))
							deviceDispColmn.setConsumableCol(i);

						if (vecImageColumns.contains(col))
							deviceDispColmn.setImageCol(i);

						if (vecLinkColumns.contains(col))
							deviceDispColmn.setLinkCol(i);

						if (vecStatusColumns.contains(col))
							deviceDispColmn.setStatusCol(i);

						// Paper Details 

						if (vecPaperColumns.contains(col))
							deviceDispColmn.setPaperCol(i);
						
						if (vecPartsExtColumns.contains(col))
							deviceDispColmn.setPartsExtCol(i);

						

						String val = device.getColumn(col);		
						deviceDispColmn.setColumnValue(i,val);

						// Every cell also carries the device id, which lets any column of a row
						// refer back to its device.
						deviceDispColmn.setIdCol(i,devId);

					}

					deviceDispColmn.setToPage(device.getToPage());
					deviceDispColmn.setImageBgColor(device.getImageBgColor());
					deviceDispColmn.setNonCommDevice(device.isNonCommDevice());
					deviceDispColmn.setIpForLoadDevice(device.getIpAddress());
					deviceDispColmn.setDeviceBean(device);
					deviceInfoDisplay.add(deviceDispColmn);}

			}
			return deviceInfoDisplay;

			}catch (ClassCastException classCastException) {
				logger.error(classCastException.getMessage());
				throw new EpsonnetAppException("DM229", classCastException);
		
			} catch (NullPointerException nullPointerException) {
				logger.error(nullPointerException.getMessage());
				throw new EpsonnetAppException("DM228", nullPointerException);

			} catch (Exception exception) {
				logger.error(exception.getMessage());
				throw new EpsonnetAppException("DM211", exception);
			}
	
	}
	
	/**
	 * Obtains the device list column names for the given column type and
	 * fills the matching display labels
	 */
	private Vector getColumns(String colType)  throws EpsonnetAppException{
		// Display names go into v and labels into VecDispLabels in the same step, so index i of
		// one always matches index i of the other. Callers rely on this pairing, and every call
		// starts VecDispLabels afresh.
		Vector v = new Vector();	
		try{
			
							
		VecDispLabels = new Vector();	
		Integer[] columnHeaderArrayIndex = null;
		String[] strDispList = UserManagementConstants.DEVICE_LIST_COLUMNS;
		
		
		// This marker string selects the logged-in user's own column choice for item type 3; any
		// other value is read as a comma-separated list of column numbers.
		if (colType.equals("devicelist_item_")) {
			/*
			 * The columns chosen by the logged in user, always preceded
			 * by column 0
			 */
			columnHeaderArrayIndex = getDisplayedHeaderColumns(getLoggedinUserId(), UserManagementConstants.DEVICE_LIST_ITEM);
			
			

			// Column 0 always comes first in the user's device list, whatever columns were chosen.
			String key = "devicelist_item_0";
			String value = umRes.getString(key);
			String dispName = strDispList[0];
			
			VecDispLabels.add(value);

			v.add(dispName);
			
		} else {
			List colsList = convertItemsToList(colType);
			columnHeaderArrayIndex = (Integer[]) colsList.toArray(new Integer[colsList.size()]);
		}
		
		int colHeaderIndex = columnHeaderArrayIndex.length;

	
		for (int i = 0; i < colHeaderIndex; i++) {

			// Column 0 is skipped here, so in the user's list it appears only once, as the first
			// entry added above.
			if (columnHeaderArrayIndex[i].intValue() != 0){
				String key = "devicelist_item_" + columnHeaderArrayIndex[i];
				String value = umRes.getString(key);
				// Device column numbers index DEVICE_LIST_COLUMNS directly from 0, unlike the user
				// list, which subtracts 1.
				String dispName = strDispList[columnHeaderArrayIndex[i].intValue()];
				
				VecDispLabels.add(value);

				v.add(dispName);
								
			}
						 	
		}
			} catch (ClassCastException classCastException) {
				logger.error(classCastException.getMessage());
				throw new EpsonnetAppException("DM229", classCastException);
		
			} catch (NullPointerException nullPointerException) {
				logger.error(nullPointerException.getMessage());
				throw new EpsonnetAppException("DM228", nullPointerException);

			} catch (Exception exception) {
				logger.error(exception.getMessage());
				throw new EpsonnetAppException("DM211", exception);
			}
		
		return v;
		
	}
	
	public List getDevDispColumns()  throws EpsonnetAppException {
		try {
			
			vecDisplayColumns = getColumns("devicelist_item_");
			int size = vecDisplayColumns.size();
			String strLabel;
			for(int i=0 ; i <size ; i++)
			{
				strLabel =  (String) vecDisplayColumns.get(i);
				if(strLabel.equalsIgnoreCase("status"))
				{
					// The status column gets an empty header, and the color column gets the
					// dm.colorMono label in place of its list label.
					VecDispLabels.set(i, "");
					
				}
				else if(strLabel.equalsIgnoreCase("color"))
				{
					VecDispLabels.set(i,dmRes.getString("dm.colorMono"));
				}
			}
			
		} catch (ClassCastException classCastException) {
			logger.error(classCastException.getMessage());
			throw new EpsonnetAppException("DM229", classCastException);
	
		} catch (NullPointerException nullPointerException) {
			logger.error(nullPointerException.getMessage());
			throw new EpsonnetAppException("DM228", nullPointerException);

		} catch (Exception exception) {
			logger.error(exception.getMessage());
			throw new EpsonnetAppException("DM211", exception);
		}
		// The sub list is a view of the vector held at this moment; a later getColumns call
		// assigns a new vector to the field and leaves this view as it was.
		return VecDispLabels.subList(0, VecDispLabels.size());
	
	}
	
}
