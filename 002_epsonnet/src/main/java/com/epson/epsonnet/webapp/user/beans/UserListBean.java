/*
 * Backs a paged user list that shows either one group's users or all users. The constructor works
 * out the group id, loads the column headers and runs the first query through getAllUsers.
 * getAllUsers stores a PaginatedList, the total size and two column flags, then clears the page
 * cache. getDataPage moves that list to the requested page and fills each row through
 * populateOtherFields. It keeps the resulting DataPage until the page index changes. sortList
 * reloads the headers and queries again, ordered by the clicked column.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.display.beans.SystemUserItemSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;
import com.epson.epsonnet.webapp.ui.custom.component.DataPage;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.managers.AppGroupManager;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;
import com.ibatis.common.util.PaginatedList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Bean Class for the user list page, optionally filtered by group.
 */
public class UserListBean extends AbstractSearchUserBean {

	/**
	 * Selected user ids.
	 */
	private String[] userIds;

	/**
	 * Creation time of the bean; populateOtherFields passes it to
	 * RestrictionsUtil.getRestrictionPeriod to get the start and end dates used for printed-page
	 * counts.
	 */
	private Date dateFormat;
	private StartAndEndDateBean restrictionPeriod;

	/**
	 * Column headers displayed in the user list.
	 */
	List userBeanList = null;

	/**
	 * To enable user to see the list of the User entered information
	 */
	private boolean renderUserList = false;

	private List displayColumn;
	private List sortColumns;
	private List spColumns;
	/**
	 * Only getAllUsers assigns this, and only to true, when any entry of the special-column list
	 * is the string "true"; it makes populateOtherFields load restriction and page data.
	 */
	private boolean splCol = false;
	/**
	 * Set by getAllUsers when the display headers contain the userlist_item_9 label; it makes
	 * populateOtherFields fill each row's group names.
	 */
	private boolean populateGroups = false;
	private static final Logger logger = Logger.getLogger(UserListBean.class);
	/**
	 * Holds "ASC" or "DESC"; sortList flips it when the same column is clicked again.
	 */
	private String order = "";
	String groupId = null;
	String loginUserId;
	private List colStyleClass;
	/**
	 * Starts as the userlist_item_1 label because the constructor already sorts by DB_COLUMNS[0]
	 * ascending, so a first click on that header sorts it descending.
	 */
	private String prevCol = "";
	/**
	 * Zero-based index of the page held in prevDataPage; -1 means nothing is cached, so the next
	 * getDataPage call rebuilds.
	 */
	private int prevPage = -1;
	private DataPage prevDataPage;
	private int prevGroupId = -2;
	private SystemUserItemSettingBean userItemSettingBean;

	/**
	 * Loads the column settings and the users of the requested group.
	 */
	public UserListBean() throws EpsonnetAppException {
		this.order = "ASC";

		prevCol = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES,
				"userlist_item_1");

		dateFormat = new Date();
		loginUserId = EpsonnetAppUtil.getLoggedinUserId();

		FacesContext facescontext = FacesContext.getCurrentInstance();
		Map paramMap = facescontext.getExternalContext()
				.getRequestParameterMap();
		// The request parameter wins; groupBean is asked only when the request has no groupId.
		groupId = (String) paramMap.get("groupId");

		if (groupId == null) {
			GroupBean groupBean = (GroupBean) facescontext.getApplication()
					.getVariableResolver().resolveVariable(facescontext,
							"groupBean");
			if (groupBean.getGroupId() > 0) {
				groupId = groupBean.getGroupId() + "";
			} else {
				// "-1" is the value getAllUsers treats as all users, as is null.
				groupId = "-1";
			}
		}

		// Fall back to all users when the group does not exist
		try {
			GroupManager gpManager = GroupManager.getInstance();
			// The returned group is not used; the call only serves to raise GroupException for an
			// unknown id. A non-numeric groupId makes parseInt throw NumberFormatException, which
			// this catch does not handle.
			gpManager.getGroup(Integer.parseInt(groupId));
		} catch (GroupException grpEx) {
			logger.info("GroupId is not Exist");
			groupId = "-1";
		}

		try {
			logger.debug("Selected Group Id is::::" + groupId);

			SystemDisplayManager displayMgr = new SystemDisplayManager();
			userItemSettingBean = displayMgr.getUserItemSettings();

			List sortableColumns = new ArrayList();
			List splColumns = new ArrayList();
			userBeanList = new ArrayList();
			// getColumnHeader fills sortableColumns and splColumns as out-parameters and returns
			// the display headers, so all three lists must be read after this call.
			userBeanList = EpsonnetAppUtil.getColumnHeader(loginUserId,
					2, sortableColumns, splColumns);

			setDisplayColumn(userBeanList);
			setSortColumns(sortableColumns);
			setSpColumns(splColumns);

			setColStyleClass(EpsonnetAppUtil.getColumnStyleClass(loginUserId,
					2));

			// The first load sorts by the first database column in ascending order, which matches
			// the starting values of order and prevCol.
			getAllUsers(splColumns,
					UserManagementConstants.DB_COLUMNS[0],
					order, groupId);

		} catch (EpsonnetAppException epsonnetEx) {
			logger.error("Error occurred while obtaining Users List ",
					epsonnetEx);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, null);
			// Sends the user to the error page and then rethrows, so the bean is never created
			// half-loaded.
			throw epsonnetEx;
		}
	}

	/**
	 * Returns the names of the groups the user belongs to, joined by the
	 * configured separator.
	 */
	private String getUserAffiliatedGroups(String userId)
			throws EpsonnetAppException {

		String grpNamesStr = null;
		List grpList = null;
		AppUserManager appMgr = new AppUserManager();
		grpList = appMgr.getGroupNames(userId);

		if (grpList != null && grpList.size() > 0) {
			String grpSeparator = EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES,
					"um.common.userlist.group.seperator");
			grpNamesStr = EpsonnetAppUtil.getConcatinatedString(
					grpList, grpSeparator);
			logger.debug("Associated groups for this user Id::"
					+ userId + grpNamesStr);
		} else {
			// Users with no groups get an empty string rather than null, so the row always has a
			// value.
			grpNamesStr = "";
		}
		return grpNamesStr;
	}

	/**
	 * To enable user to see the list of the User entered information
	 * 
	 * @return Returns the renderUserList.
	 */
	public boolean isRenderUserList() {
		return renderUserList;
	}

	/**
	 * @param renderUserList
	 *            The renderUserList to set.
	 */
	public void setRenderUserList(boolean renderUserList) {
		// A non-empty record list forces true whatever the caller passes; false is kept only when
		// the list is empty.
		if (recordSetList.size() != 0) {
			renderUserList = true;
		}
		this.renderUserList = renderUserList;
	}

	/**
	 * @return Returns the userIds.
	 */
	public String[] getUserIds() {
		return userIds;
	}

	/**
	 * @param userIds
	 *            The userIds to set.
	 */
	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}

	public List getDisplayColumn() {
		return displayColumn;
	}

	public void setDisplayColumn(List displayColumn) {
		this.displayColumn = displayColumn;
	}

	@Override
	public DataPage getDataPage(int startRow, int pageSize) {

		logger.debug("Getting DataPage for Start Row: " + startRow
				+ " Page Size: " + pageSize);
		// The page index is startRow / pageSize, so pageSize must be positive. For example,
		// startRow 20 with pageSize 10 gives page 2; a second request for page 2 returns the
		// cached DataPage without querying again.
		if (this.prevPage != startRow / pageSize) {

			if (recordSetList != null) {
				recordSetList.gotoPage((startRow / pageSize));
			}

			// This must run before convertUserListInfo so that the converted rows already carry
			// restriction, page and group data.
			populateOtherFields(recordSetList);

			prevPage = startRow / pageSize;

			// The DataPage gets the total size from getAllUsers and only the rows of the current
			// page.
			prevDataPage = new DataPage(this.dataSetSize, startRow,
					EpsonnetAppUtil.convertUserListInfo(recordSetList,
							loginUserId, 2));
			return prevDataPage;

		} else {
			return prevDataPage;
		}
	}

	/**
	 * Enriches each UserListInfoBean of the current page in place with data from
	 * UserRestrictionManager, AppUserManager and the user's groups.
	 */
	private void populateOtherFields(List users) {

		UserRestrictionManager restrMgr;
		AppUserManager usrMgr;
		UserListInfoBean userBean;
		String userId = "";
		try {
			restrMgr = new UserRestrictionManager();
			usrMgr = new AppUserManager();

			// This is worked out again on every page change, always from the construction-time
			// date.
			this.restrictionPeriod = RestrictionsUtil
					.getRestrictionPeriod(dateFormat);

			for (int i = 0; i < users.size(); i++) {

				userBean = (UserListInfoBean) users.get(i);
				userId = userBean.getUserId();

				if (splCol) {

					logger.debug("Start Date::"
							+ this.getRestrictionPeriod().getStartDate()
							+ "\nEnd Date:::"
							+ this.getRestrictionPeriod().getEndDate());

					// The order matters: setPrintedPages rebuilds the sheet lines from
					// printFunctRest and carryForward, so both must be set before it.
					userBean.setPrintFunctRest(restrMgr
							.getEffectiveUserRestrictions(userId));
					userBean.setCarryForward(usrMgr
							.getUserCarryForwardInfo(userId));
					userBean.setPrintedPages(usrMgr.getPrintedPagesForUser(
							userId, this.getRestrictionPeriod()
									.getStartDate(), this
									.getRestrictionPeriod().getEndDate()));
					userBean.setPrintingTimePeriod(restrMgr
							.getBaseTimeZoneRestrictions(userId)
							.getTimeZones());
				}
				if (populateGroups) {
					userBean.setAffiliatedGroup(getUserAffiliatedGroups(userId));
				}

			}
		} catch (EpsonnetAppException epsonnetEx) {
			logger.error("Error occured while obtaining restctions Information for userId"
					+ userId, epsonnetEx);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, null);
		}
	}

	/**
	 * The rows of the list are the display rows that getDataPage builds, on the first page too.
	 */
	@Override
	public LocalDataModel getUiDataModel() throws EpsonnetAppException {
		LocalDataModel model = super.getUiDataModel();
		// Always asks for page 0. If page 0 is already cached, the cached rows are reused.
		model.setDataPage(getDataPage(0, rowsPerPage));
		return model;
	}

	@Override
	protected void refreshList() throws EpsonnetAppException {

	}

	public List getSortColumns() {
		return sortColumns;
	}

	public void setSortColumns(List sortColumns) {
		this.sortColumns = sortColumns;
	}

	public List getSpColumns() {
		return spColumns;
	}

	public void setSpColumns(List spColumns) {
		this.spColumns = spColumns;
	}

	public StartAndEndDateBean getRestrictionPeriod() {
		return restrictionPeriod;
	}

	public void setRestrictionPeriod(StartAndEndDateBean restrictionPeriod) {
		this.restrictionPeriod = restrictionPeriod;
	}

	public void sortList(ActionEvent event) throws EpsonnetAppException {

		String col = "";
		UIParameter param = null;
		List children = event.getComponent().getChildren();

		// The sort parameter is either the first or the second child of the clicked component; in
		// the second case the child is cast without a type check.
		Object comp = children.get(0);
		if (comp instanceof UIParameter) {
			param = (UIParameter) comp;
		} else {
			param = (UIParameter) children.get(1);
		}
		if (param != null) {
			col = (String) param.getValue();
		}

		List sortableColumns = new ArrayList();
		List splColumns = new ArrayList();
		userBeanList = new ArrayList();
		try {
			userBeanList = EpsonnetAppUtil.getColumnHeader(loginUserId,
					2, sortableColumns, splColumns);

			setDisplayColumn(userBeanList);
			setSortColumns(sortableColumns);
			setSpColumns(splColumns);

			// Clicking the same column again toggles the sort order
			if (!col.equals(prevCol)) {
				prevCol = col;
				this.order = "ASC";
			} else {
				if (this.order.equals("ASC")) {
					prevCol = col;
					this.order = "DESC";
				} else {
					prevCol = col;
					this.order = "ASC";
				}
			}

			String dbCol = "";

			// Matches the clicked label to DB_COLUMNS indexes 0 to 7. The first four are fixed
			// resource labels, the next three are the custom field labels field1, field2 and
			// field4, and the last is the userlist_item_10 label. If no label matches, nothing is
			// queried again, but order and prevCol have already changed.
			if (col.equals(EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "userlist_item_1"))) {
				dbCol = UserManagementConstants.DB_COLUMNS[0];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			} else if (col.equals(EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "userlist_item_2"))) {

				dbCol = UserManagementConstants.DB_COLUMNS[1];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			} else if (col.equals(EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "userlist_item_3"))) {
				dbCol = UserManagementConstants.DB_COLUMNS[2];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			} else if (col.equals(EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "userlist_item_4"))) {
				dbCol = UserManagementConstants.DB_COLUMNS[3];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			}
			else if (col.equals(userItemSettingBean.getField1())) {
				dbCol = UserManagementConstants.DB_COLUMNS[4];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			} else if (col.equals(userItemSettingBean.getField2())) {
				dbCol = UserManagementConstants.DB_COLUMNS[5];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			} else if (col.equals(userItemSettingBean.getField4())) {
				dbCol = UserManagementConstants.DB_COLUMNS[6];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			} else if (col.equals(EpsonnetAppUtil.getResourceString(
					EpsonnetAppConstants.UM_RES, "userlist_item_10"))) {
				dbCol = UserManagementConstants.DB_COLUMNS[7];
				getAllUsers(splColumns, dbCol, this.order, groupId);
			}
		} catch (EpsonnetAppException epsonnetEx) {
			logger.error("Error in Query ", epsonnetEx.getLinkedEx());
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, null);
			throw epsonnetEx;
		}
	}

	public void getAllUsers(List splColumns, String dbColumn,
			String sortOrder, String groupID) throws EpsonnetAppException {
		AppGroupManager groupMgr = new AppGroupManager();
		PaginatedList usersList = null;
		int listSize;

		// A group filter applies only when groupID is neither null nor "-1"; otherwise every user
		// is counted and listed.
		if (groupID != null && !groupID.equals("-1")) {
			logger.debug("Selected Group Id::" + groupID);
			listSize = groupMgr.getGroupUsersSize(Integer
					.parseInt(groupID));
			usersList = groupMgr.getUsers(dbColumn, sortOrder,
					Integer.parseInt(groupID));
		} else {
			logger.debug("Selected Group Id::" + groupID);
			listSize = groupMgr.getAllUsersSize();
			usersList = groupMgr.getAllUsers(dbColumn, sortOrder);
		}

		// The size comes from a separate count query rather than from usersList, and getDataPage
		// reports it as the total.
		setDataSetSize(listSize);

		if (userBeanList
				.contains(EpsonnetAppUtil.getResourceString(
						EpsonnetAppConstants.UM_RES, "userlist_item_9"))) {
			populateGroups = true;
		}

		for (int i = 0; i < splColumns.size(); i++) {
			String flag = (String) splColumns.get(i);
			if (flag.equals("true")) {
				splCol = true;
				break;
			}
		}
		setRecordSetList(usersList);
		// Clears the page cache so the next getDataPage rebuilds from the new list, even for the
		// same page index.
		this.prevPage = -1;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public List getColStyleClass() {
		return colStyleClass;
	}

	public void setColStyleClass(List colStyleClass) {
		this.colStyleClass = colStyleClass;
	}

	public int getPrevPage() {
		return prevPage;
	}

	public void setPrevPage(int prevPage) {
		this.prevPage = prevPage;
	}

}
