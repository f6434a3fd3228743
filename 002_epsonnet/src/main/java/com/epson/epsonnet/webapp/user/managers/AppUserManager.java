package com.epson.epsonnet.webapp.user.managers;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;
import com.epson.epsonnet.webapp.user.beans.DisplayItemSettingsBean;
import com.epson.epsonnet.webapp.user.beans.UserBean;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * This manager class is used for providing various services like Getting the
 * user details for a user name retrieving the user role list,updating the user
 * information,retrieving the display items,setting the display items and
 * getting the roles.
 */

public class AppUserManager {
	private SqlMapClient sqlMapClient = null;

	private static Logger logger = Logger.getLogger(AppUserManager.class);

	private static Map rolesMap = null;

	/**
	 * Constructor used to initialize the SqlMapClient.
	 */
	public AppUserManager() {
		// Every instance uses the SqlMapClient supplied by EpsonNetSqlMap. No client is created
		// per instance.
		sqlMapClient = EpsonNetSqlMap.getSqlMap();
	}

	/**
	 * This method returns the roles available for a valid user. It returns the
	 * map object containing the roles.
	 * 
	 * @return Map.
	 * @throws EpsonnetAppException
	 */
	public Map getRoles() throws EpsonnetAppException {
		logger.debug("Entry of getRoles Method");
		Map rolemap = null;

		try {

			// Builds a map from ROLE_ID to ROLE_DESCRIPTION, with one entry per returned row.
			rolemap = sqlMapClient.queryForMap("getUserRoles", null,
					"ROLE_ID", "ROLE_DESCRIPTION");

		} catch (SQLException sqlEx) {
			logger.error("Failed to get the sqlMapClient Connection"
					+ sqlEx);
			throw new EpsonnetAppException("UM50");

		}
		logger.debug("Exit of getRoles Method");

		return rolemap;

	}

	/**
	 * This method returns the user details for a user id. It returns the user
	 * Bean containing the details about the given user id
	 * 
	 * @param userId
	 * @return UserBean userBean
	 * @throws EpsonnetAppException
	 */
	public UserBean getUser(String userId) throws EpsonnetAppException {

		logger.debug("Entry of getUser Method");

		logger.debug("Obtaining the details of '" + userId + "'");

		UserBean userBean = new UserBean();

		List groupNamesList = null;
		String grpNamesStr = null;

		try {

			UserManager userManager = new UserManager();
			// The null check sits inside the try, but EpsonnetAppException is not a UmcException,
			// so it propagates directly.
			if (userId == null) {
				throw new EpsonnetAppException("UM50");
			}

			User user = userManager.getUserProperties(userId);

			int roleId = user.getRole();

			String roleDesc = getRoleDescription(roleId);

			userBean.setUserId(user.getUserid());
			userBean.setName(user.getUsername());
			userBean.setMailAddress(user.getEmail());
			userBean.setRoleName(roleDesc);
			userBean.setRoleId(user.getRole());
			userBean.setNickName(user.getNickname());

			userBean.setFieldOne(user.getCode());

			userBean.setFieldTwo(user.getDesignation());

			userBean.setFieldThree(user.getDescription());
			userBean.setFieldFour(user.getPhonenumber());
			// getGroupNames returns null when the groups cannot be read. In that case, as with no
			// groups, the affiliated group stays null.
			groupNamesList = getGroupNames(userId);
			if (groupNamesList != null && groupNamesList.size() > 0) {
				String grpSeparator = EpsonnetAppUtil
						.getResourceString(EpsonnetAppConstants.UM_RES,
								"um.common.user.group.seperator");

				// Group names are joined with the separator from the resource bundle.
				grpNamesStr = EpsonnetAppUtil.getConcatinatedString(
						groupNamesList, grpSeparator);
				userBean.setAffiliatedGroup(grpNamesStr);
			} else {
				userBean.setAffiliatedGroup(grpNamesStr);

			}

		} catch (UmcException umcExc) {
			logger.error("Error occurred while ?c.." + umcExc);
			throw new EpsonnetAppException("UM50", umcExc);
		}
		logger.debug("Exit of getUser Method");

		return userBean;
	}

	/**
	 * This method updates the user information of a userId. It updates the
	 * user's name,mail address,phone number,nick name,field1,field2,field3,
	 * field4 and role for the given user id.
	 * 
	 * @param userBean
	 * @return always 0
	 * @throws EpsonnetAppException
	 */
	public int updateUser(UserBean userBean) throws EpsonnetAppException {

		logger.debug("Exit of updateUser Method");

		int updateuser = 0;

		try {

			UserManager userManager = new UserManager();

			// The stored user is loaded first and only the fields below are overwritten, so any
			// other properties keep their stored values.
			User user = userManager.getUserProperties(userBean.getUserId());

			user.setUsername(userBean.getName());

			user.setEmail(userBean.getMailAddress());

			user.setNickname(userBean.getNickName());

			user.setCode(userBean.getFieldOne());

			user.setDesignation(userBean.getFieldTwo());

			user.setDescription(userBean.getFieldThree());
			user.setPhonenumber(userBean.getFieldFour());

			user.setRole(userBean.getRoleId());

			userManager.updateUserProperties(user);

		} catch (UmcException umcExe) {
			logger.error("Error occurred while ?c.." + umcExe);
			throw new EpsonnetAppException("UM50", umcExe);
		}
		logger.debug("Exit of updateUser Method");

		// The result stays 0 whatever the update does. Callers cannot use it to detect success.
		return updateuser;
	}

	/**
	 * This method fills the given bean with the items displayed and the items
	 * not displayed for the given user id and item type.
	 * 
	 * @param userId
	 * @param itemType
	 * @param displayItemsBean
	 * @throws EpsonnetAppException
	 */
	public void getDisplayItems(String userId, int itemType,
			DisplayItemSettingsBean displayItemsBean)
			throws EpsonnetAppException {

		logger.debug("Eentry of getDisplayItems Method");

		List displayItems = null;
		List notDisplayItems = null;

		List itemsList = null;
		List notDispItemsList = null;
		String dispItems = null;

		if (userId == null) {
			throw new EpsonnetAppException("UM50");
		}
		dispItems = getDisplayedItems(userId, itemType);
		// A null result means the user has no stored setting for this item type, so the defaults
		// are used instead.
		if (dispItems == null) {
			getDefaultDisplayItems(itemType, displayItemsBean);
		} else {
			// The displayed list and the not-displayed list are both derived from the same parsed
			// item numbers, so together they cover each column at most once.
			itemsList = EpsonnetAppUtil.convertItemsToList(dispItems);
			if (itemsList != null) {
				displayItems = getItemsList(itemsList, itemType);
				notDispItemsList = getNotDisplayItems(itemsList, itemType);
			}

			displayItemsBean.setItemsDisplayed(displayItems);

			// Labels for the not-displayed items are resolved in the same way as the displayed
			// ones.
			notDisplayItems = getItemsList(notDispItemsList, itemType);

			displayItemsBean.setItemsNotDisplayed(notDisplayItems);

		}

	}

	/**
	 * This method returns the display items available for the given user and
	 * item type.
	 * 
	 * @param userId
	 * @param itemType
	 * @return String
	 * @throws EpsonnetAppException
	 *             -Throws exception only if there is SQLException.
	 */
	public String getDisplayedItems(String userId, int itemType)
			throws EpsonnetAppException {
		logger.debug("Eentry of DisplayedItems Method");

		HashMap ItemsMap = new HashMap();

		String displayItems;

		try {

			ItemsMap.put("userId", userId);
			ItemsMap.put("item", itemType);

			displayItems = (String) sqlMapClient.queryForObject(
					"getDisplayItems", ItemsMap);

		} catch (SQLException sqlEx) {
			logger.error("Error occurred while ?c.." + sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);

		}
		logger.debug("Exit of DisplayedItems Method");

		return displayItems;
	}

	/**
	 * This method fills the given bean with the default display items for the
	 * given item type.
	 * 
	 * @param itemType
	 * @param displayItemSettings
	 * @throws EpsonnetAppException
	 */
	public void getDefaultDisplayItems(int itemType,
			DisplayItemSettingsBean displayItemSettings)
			throws EpsonnetAppException {

		logger.debug("Entry of getDefaultDisplayItems Method");

		List defaultDisplayItems = null;
		List defaultnotDisplayItems = null;
		List itemsList = null;
		List notDispItemsList = null;

		String defaultItems = getDefaultItems(itemType);

		itemsList = EpsonnetAppUtil.convertItemsToList(defaultItems);
		if (itemsList != null) {
			defaultDisplayItems = getItemsList(itemsList, itemType);
			notDispItemsList = getNotDisplayItems(itemsList, itemType);
		}

		displayItemSettings.setItemsDisplayed(defaultDisplayItems);

		defaultnotDisplayItems = getItemsList(notDispItemsList, itemType);

		displayItemSettings.setItemsNotDisplayed(defaultnotDisplayItems);

		logger.debug("Exit of getDefaultDisplayItems Method");

	}

	/**
	 * This method get the default display items depending upon the type of item
	 * and the default display items available for that type.
	 * 
	 * @param itemType
	 * @return String
	 */
	public String getDefaultItems(int itemType) {

		String defaultDisplayItems = null;

		// Only item types 0 to 3 have defaults. Any other type returns null.
		switch (itemType) {
		case UserManagementConstants.PRINT_LOG_ITEM:
			defaultDisplayItems = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "printlog_defaultdisplay_items");
			break;
		case UserManagementConstants.SCAN_LOG_ITEM:
			defaultDisplayItems = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "scanlog_defaultdisplay_items");
			break;
		case UserManagementConstants.USER_LIST_ITEM:
			defaultDisplayItems = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "userlist_defaultdisplay_items");
			break;
		case UserManagementConstants.DEVICE_LIST_ITEM:
			defaultDisplayItems = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "devicelist_defaultdisplay_items");
			break;
		}
		return defaultDisplayItems;

	}

	/**
	 * This method sets the user display items for the given user,item type and
	 * display items. It returns the number of items updated.
	 * 
	 * @param userId
	 * @param item
	 * @param displayItems
	 * @return int
	 * @throws EpsonnetAppException
	 */
	public int setDisplayItems(String userId, int item, String displayItems)
			throws EpsonnetAppException {

		logger.debug("Entry of setDisplayItems Method");

		int items = 0; // for checking successful database updation

		HashMap displayItemsMap = new HashMap();

		try {

			if (userId == null) {
				throw new EpsonnetAppException("UM50");
			}

			// These keys must match the parameter names used by the update and insert statements.
			// They differ in case from the keys used when reading.
			displayItemsMap.put("UserId", userId);
			displayItemsMap.put("ItemType", item);
			displayItemsMap.put("DisplayItems", displayItems);

			// Update first and insert only when no row matched, so a user has at most one stored
			// row per item type from this path. After an insert the count is reported as 1.
			items = sqlMapClient.update("updateDisplayItems", displayItemsMap);

			logger.debug("Items Updated" + items);

			if (items == 0) {
				createDisplayItems(displayItemsMap);
				items = 1;

			}

		} catch (SQLException sqle) {
			logger.error("Error occurred while ?c.." + sqle);
			throw new EpsonnetAppException("UM50", sqle);
		}

		logger.debug("Exit of setDisplayItems Method");

		return items;
	}

	/**
	 * This method inserts the display items when the update found no row for
	 * the given user id.
	 * 
	 * @param itemsMap
	 *            should not be null.
	 * @throws EpsonnetAppException
	 */

	private void createDisplayItems(HashMap itemsMap)
			throws EpsonnetAppException {

		logger.debug("Entry of createDisplayItems Method");

		try {
			sqlMapClient.insert("insertDisplayItems", itemsMap);

		} catch (SQLException sqle) {
			logger.error("Error occurred while ?c.." + sqle);
			throw new EpsonnetAppException("UM50", sqle);
		}

	}

	/**
	 * This method retrieves the login status of the user.
	 * 
	 * @param userId
	 *            UserId
	 * @return String
	 * @throws EpsonnetAppException
	 */
	public String getLoginStatus(String userId) throws EpsonnetAppException {

		logger.debug("Entry of LoginStatus Method");

		try {
			if (userId == null) {
				throw new EpsonnetAppException("UM50");
			}
			// Returns null when no login status row exists for the user.
			return (String) sqlMapClient.queryForObject("getUserLoginStatus",
					userId);
		} catch (SQLException sqlExe) {
			logger.error("Error occurred while getting login status ", sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
	}

	/**
	 * This method updates the Login status of the user.
	 * 
	 * @param userId
	 *            UserId
	 * @param status
	 *            Login status
	 * @throws EpsonnetAppException
	 */
	public void updateLoginStatus(String userId, String status)
			throws EpsonnetAppException {

		logger.debug("Enter of updateLoginStatus Method");

		HashMap map = new HashMap();

		try {

			if ((userId == null) || (status == null)) {
				throw new EpsonnetAppException("UM50");
			}

			map.put("userId", userId);
			map.put("status", status);
			sqlMapClient.update("updateLoginStatus", map);
		} catch (SQLException sqlExe) {
			logger.error("Error occurred while ?c.." + sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.debug("Exit of updateLoginStatus Method");

	}

	/**
	 * This method returns the role Description.
	 * 
	 * @param roleId
	 *            The role Identifier.
	 * @return The description of the role.
	 * @throws EpsonnetAppException
	 */
	public String getRoleDescription(int roleId) throws EpsonnetAppException {

		logger.debug("Entry of getRoleDescription Method");

		String roleDescription = "";

		// The description is a resource entry keyed by role number, for example role 2 uses
		// "um.user.role2".
		roleDescription = EpsonnetAppUtil.getResourceString(
				EpsonnetAppConstants.UM_RES, "um.user.role" + roleId);

		return roleDescription;
	}

	/**
	 * This method is used to return the items list depending on the type of
	 * the item and the given item numbers.
	 * 
	 * @param itemsList
	 * @param itemType
	 * @return List
	 * @throws EpsonnetAppException
	 */
	private List getItemsList(List itemsList, int itemType)
			throws EpsonnetAppException {

		logger.debug("Entry of getDefaultItemsList Method");

		List displayItemsList = new ArrayList();
		String key = null;
		String value = null;
		boolean custom = false;
		SystemDisplayManager displayMgr = new SystemDisplayManager();

		SystemUserItemSettingBean userItemSettingBean = displayMgr
				.getUserItemSettings();

		// Each number in itemsList must be an Integer. It becomes a SelectItem whose value is the
		// number as a string and whose label is the resolved text. For example, type 0 with item 3
		// looks up "printlog_item_3".
		for (int item = 0; item < itemsList.size(); item++) {

			switch (itemType) {
			case UserManagementConstants.PRINT_LOG_ITEM:
				key = "printlog_item_" + (Integer) itemsList.get(item);

				break;

			case UserManagementConstants.SCAN_LOG_ITEM:
				key = "scanlog_item_" + (Integer) itemsList.get(item);
				break;

			case UserManagementConstants.USER_LIST_ITEM:
				int customItem = (Integer) itemsList.get(item);
				// items 5 to 8 are the user defined fields
				switch (customItem) {
				case 5:

					custom = true;
					value = userItemSettingBean.getField1();

					// A blank system label for a user defined field falls back to the built-in
					// resource label.
					if ((value == null) || (value.trim().equals(""))) {
						value = EpsonnetAppUtil.getResourceString(
								EpsonnetAppConstants.UM_RES, "um.field1");
					}

					break;

				case 6:
					custom = true;
					value = userItemSettingBean.getField2();

					if ((value == null) || (value.trim().equals(""))) {
						value = EpsonnetAppUtil.getResourceString(
								EpsonnetAppConstants.UM_RES, "um.field2");

					}
					break;

				case 7:
					custom = true;
					value = userItemSettingBean.getField3();

					if ((value == null) || (value.trim().equals(""))) {
						value = EpsonnetAppUtil.getResourceString(
								EpsonnetAppConstants.UM_RES, "um.field3");

					}
					break;

				case 8:
					custom = true;

					value = userItemSettingBean.getField4();

					if ((value == null) || (value.trim().equals(""))) {
						value = EpsonnetAppUtil.getResourceString(
								EpsonnetAppConstants.UM_RES, "um.field4");

					}
					break;

				default:
					custom = false;
					key = "userlist_item_" + (Integer) itemsList.get(item);
					break;

				}

				break;

			case UserManagementConstants.DEVICE_LIST_ITEM:
				key = "devicelist_item_" + (Integer) itemsList.get(item);
				break;

			default:
				key = null;
				break;

			}

			// An item type outside 0 to 3 leaves no key, which is reported as UM24. Custom fields
			// skip this check because their label comes from the system settings, not a resource
			// key.
			if ((!custom) && (key == null)) {
				logger.error("Key is null");
				throw new EpsonnetAppException("UM24");
			}

			if (!custom) {

				value = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,
						key);

			}
			// Items whose label resolves to null or empty are left out of the list, so the result
			// can be shorter than itemsList.
			if ((value == null) || (value.equals(""))) {
				continue;
			}

			displayItemsList.add(new SelectItem(itemsList.get(item).toString(),
					value));

		}

		logger.debug("Exit of getDefaultItemsList Method");

		return displayItemsList;

	}

	/**
	 * This method return the items not to be displayed depending upon the
	 * options selected.
	 * 
	 * @param displayItems
	 * @param itemType
	 * @return List
	 */
	private List getNotDisplayItems(List displayItems, int itemType) {

		int[] unmountedItems = UserManagementConstants.DEVICE_LIST_UNMOUNTED_ITEMS;

		List notDisplayItems = new ArrayList();

		// Every column number from 1 to MAX_COLS[itemType] starts as not displayed, and each
		// displayed number is then removed. For example, with MAX_COLS of 5 and displayed items
		// [2, 4], the result is [1, 3, 5]. Displayed numbers outside that range are ignored.
		// itemType must be a valid index into MAX_COLS.
		for (int i = 1; i <= UserManagementConstants.MAX_COLS[itemType]; i++) {
			notDisplayItems.add(new Integer(i));
		}
		for (int i = 1; i <= UserManagementConstants.MAX_COLS[itemType]; i++) {

			for (Iterator it = displayItems.iterator(); it.hasNext();) {

				int val = ((Integer) it.next()).intValue();
				if (val == i) {
					// The value is boxed so that remove(Object) is chosen; passing the plain int
					// would call remove(int) and drop the element at that index instead of the
					// item number.
					notDisplayItems.remove(new Integer(val));
				}
			}
		}

		// For the device list (type 3), the unmounted items are also removed, so they never appear
		// as selectable columns.
		if ((itemType == UserManagementConstants.DEVICE_LIST_ITEM) && (unmountedItems != null)) {
			for (int i = 0; i < unmountedItems.length; i++) {

				notDisplayItems.remove(new Integer(unmountedItems[i]));
			}
			return notDisplayItems;
		} else {

			return notDisplayItems;
		}

	}

	/**
	 * This method retrieves the group names of a given user.
	 * 
	 * @param userId
	 * @return the group names, or null if the groups could not be read
	 */
	public List getGroupNames(String userId) throws EpsonnetAppException {
		logger.debug("Entry of getGroupNames Method");
		GroupManager grpManager = GroupManager.getInstance();
		List groupsList = null;
		List grpNamesList = new ArrayList();
		// An empty id is rejected in the same way as null.
		if (userId != null && !"".equals(userId)) {

			try {
				// Groups are looked up by user id, with the User class name as the element type.
				groupsList = grpManager.getGroupByElementId(userId, User.class
						.getName());
			} catch (GroupException grpEx) {
				// A group read failure is not thrown. The null return lets the caller show no
				// groups.
				return null;

			}
			if (groupsList != null) {
				for (Iterator grpit = groupsList.iterator(); grpit.hasNext();) {

					Group group = (Group) grpit.next();
					grpNamesList.add(group.getName());
				}
			}
		} else {
			logger.error("User ID is null or empty");
			throw new EpsonnetAppException("UM50");
		}
		logger.debug("Exit of getGroupNames Method");
		return grpNamesList;

	}

	/**
	 * This method retrieves the color and Mono printed pages info along with
	 * total pages for the given user id between the given start and end
	 * times.
	 * 
	 * @param userID
	 *            user Id
	 * @param startDate
	 *            StartTime
	 * @param endDate
	 *            EndTime
	 * @return PagesInfoBean bean
	 * @throws EpsonnetAppException
	 */
	public PagesInfoBean getPrintedPagesForUser(String userID, Date startDate,
			Date endDate) throws EpsonnetAppException {

		logger.debug("Entry of getPrintedPagesForUser Method");

		PrintLog printLog = null;
		PagesInfoBean resultPages = null;

		try {

			if (userID == null) {
				throw new EpsonnetAppException("UM50");
			}
			resultPages = new PagesInfoBean();

			resultPages.setColorPages(0);
			resultPages.setMonoPages(0);
			printLog = new PrintLog();
			printLog.setUser(userID);
			printLog.setSDate(startDate);
			printLog.setEDate(endDate);

			// The query result replaces the zero-filled bean. When no row matches, a new zero bean
			// is built so callers never get null.
			resultPages = (PagesInfoBean) sqlMapClient.queryForObject(
					"getPagesForUser", printLog);

			if (resultPages != null) {
				// The total is computed here from the two counts, for example 12 color + 30 mono =
				// 42.
				int totalpages = resultPages.getColorPages()
						+ resultPages.getMonoPages();
				resultPages.setTotalPages(totalpages);
			} else {

				resultPages = new PagesInfoBean();
				resultPages.setColorPages(0);
				resultPages.setMonoPages(0);
				resultPages.setTotalPages(0);

			}

		} catch (SQLException sqlExc) {
			logger.error("Error occurred while ?c.." + sqlExc);
			throw new EpsonnetAppException("UM50", sqlExc);

		}

		logger.debug("Exit of getPrintedPagesForUser Method");

		return resultPages;
	}

	/**
	 * This method getUserCarryForwardInfo retrieves the color mono and total
	 * pages left to be used by the user from the carry forward information.
	 * 
	 * @param userId
	 * @return the carry forward pages, all 0 when the change period flag is
	 *         set
	 * @throws EpsonnetAppException
	 */
	public PagesInfoBean getUserCarryForwardInfo(String userId)
			throws EpsonnetAppException {

		logger.debug("Entry of getUserCarryForwardInfo Method");
		PagesInfoBean pagesInfo = new PagesInfoBean();
		RestrictionsManager restMng = new RestrictionsManager();

		try {
			if (userId == null) {
				throw new EpsonnetAppException("UM50");
			}

			int changePrd = restMng.getChangePeriodFlag();

			// When the change period flag is 1, zero pages are reported without querying the carry
			// forward table.
			if (changePrd == 1) {

				pagesInfo.setTotalPages(0);
				pagesInfo.setColorPages(0);
				pagesInfo.setMonoPages(0);

			} else {
				// The result is null when the statement returns no row for this user.
				pagesInfo = (PagesInfoBean) sqlMapClient.queryForObject(
						"getCarryForwardPagesInfo", userId);

			}

		} catch (SQLException sqlExe) {
			logger.error("Error occurred while ?c.." + sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.debug("Exit of getUserCarryForwardInfo Method");

		return pagesInfo;
	}

	/**
	 * This method setUserCarryForwardInfo sets the color mono and total pages
	 * left to be used by the user from the carry forward information.
	 * 
	 * @param pagesInfo
	 * @param userId
	 * @throws EpsonnetAppException
	 */
	public void setUserCarryForwardInfo(PagesInfoBean pagesInfo, String userId)
			throws EpsonnetAppException {

		logger.debug("Entry of setUserCarryForwardInfo Method");

		Map pagesMap = new HashMap();
		try {
			if (userId == null) {
				throw new EpsonnetAppException("UM50");
			}
			pagesMap.put("userId", userId);
			pagesMap.put("totalPages", pagesInfo.getTotalPages());
			pagesMap.put("colorPages", pagesInfo.getColorPages());
			pagesMap.put("monoPages", pagesInfo.getMonoPages());
			sqlMapClient.update("updateCarryForwardPagesInfo", pagesMap);
		} catch (SQLException sqlExe) {
			logger.error("Error occurred while ?c.." + sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}

		logger.debug("Exit of setUserCarryForwardInfo Method");

	}

	/**
	 * This method UpdateBookMarkUrl is to update the BookMark Url for the
	 * User into DB.
	 * 
	 * @param urlMap
	 * @return the number of rows updated
	 */

	private int updateBookmarkUrl(Map urlMap) throws EpsonnetAppException {
		try {
			return sqlMapClient.update("updateBookmarkUrl", urlMap);
		} catch (SQLException sqlExe) {
			logger.error("Error occurred while udating the BookMark Url into DB",
					sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
	}

	/**
	 * This is to be used to set the Bookmark Url for the user into DB.
	 * 
	 * @param bookmarkUrl
	 * @param userId
	 */
	public void setBookmarkUrl(String bookmarkUrl, String userId)
			throws EpsonnetAppException {
		Map urlMap = new HashMap();
		urlMap.put("bookmarkUrl", bookmarkUrl);
		urlMap.put("UserId", userId);
		try {
			// updateBookmarkUrl already converts its own SQLException, so the catch below only
			// covers the insert. The insert happens only when no existing row was updated.
			int setBookmark = updateBookmarkUrl(urlMap);
			if (setBookmark == 0) {
				sqlMapClient.insert("insertBookmarkUrl", urlMap);
			}
		} catch (SQLException sqlExe) {
			logger.error("Error occurred while inserting the BookMark Url into DB",
					sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);

		}
	}

	/**
	 * This is to get the Bookmark Url for the user from the DB.
	 * 
	 * @param userId
	 * 
	 */
	public String getBookmarkUrl(String userId) throws EpsonnetAppException {

		String bookmarkUrl = "";
		try {
			bookmarkUrl = (String) sqlMapClient.queryForObject(
					"getBookmarkUrl", userId);
			return bookmarkUrl;
		} catch (SQLException sqlExe) {
			logger.error("Error occurred while getting BookMark Url for UserId"
					+ userId, sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}

	}

	/**
	 * This is to delete the BookMark Url for the User.
	 * 
	 * @param userId
	 */
	public int deleteBookmarkUrl(String userId) throws EpsonnetAppException {
		try {
			return sqlMapClient.delete("deleteBookmarkUrl", userId);
		} catch (SQLException sqlExe) {
			logger
					.error(
							"Error occurred while Deleting the BookMark Url of the User"
									+ userId, sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}

	}

}
