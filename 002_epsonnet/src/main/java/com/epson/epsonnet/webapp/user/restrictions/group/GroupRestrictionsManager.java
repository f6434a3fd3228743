package com.epson.epsonnet.webapp.user.restrictions.group;

import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.TimeZoneBean;
import com.epson.epsonnet.webapp.user.beans.GroupBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionSettingBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class acts a manager class which is used to help in doing the CRUD operations on Group Restrictions

 */
public class GroupRestrictionsManager {
	private SqlMapClient sqlMapClient = null;
	private Logger logger = Logger.getLogger(GroupRestrictionsManager.class);
	private LogManagementServer logMgmtServer = null;

	// default constructor
	public GroupRestrictionsManager() throws EpsonnetAppException {
		super();
		try {
			sqlMapClient = EpsonNetSqlMap.getSqlMap();
		} catch (Exception exe) {
			logger.error("Unable to fetch the SQLMap connection", exe);
			// Construction fails when no SqlMapClient is available, so every method can use it
			// without a null check.
			throw new EpsonnetAppException("UM50", exe);
		}
	}

	/*
	 * This method is responsible to fetch the base Function restrictions of a
	 * group which is internally calling the getFunctionRestrictions(int,int) method
	 * 
	 * @param int
	 * 
	 * @return PrintFunctionRestrictionBean parameter
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public PrintFunctionRestrictionBean getBaseFunctionRestrictions(int groupId)
			throws EpsonnetAppException {
		logger.debug("Inside getBaseFunctionRestrictions ");
		// Restriction type 0 selects the base rows.
		return getFunctionRestrictions(groupId, 0);
	}

	/*
	 * This method is responsible to fetch the current period Function
	 * restrictions of a group which is internally calling the
	 * getFunctionRestrictions(int,int) method
	 * 
	 * @param int
	 * 
	 * @return PrintFunctionRestrictionBean parameter, null when the current
	 * period is not valid
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public PrintFunctionRestrictionBean getCurrentPeriodFunctionRestrictions(
			int groupId) throws EpsonnetAppException {
		logger.debug("Inside getCurrentPeriodFunctionRestrictions");

		// validates the current period if the current period is
		// mismatched then returns null
		int result = validateCurrentPeriod(groupId);
		// 0 means no stored period for this group covers today. A nonzero value is the matching
		// group id.
		if (result == 0)
			return null;
		else
			return getFunctionRestrictions(groupId, 1);

	}

	/*
	 * This method is responsible for  validating the CurrentDate i.e. the current date should lie in between the time period mentioned while updating the 
	 * Restrictions of the User	
	 * @return integer 
	 * 
	 */
	
	public int validateCurrentPeriod(int groupId) throws EpsonnetAppException {
		logger.debug("Inside validateCurrentPeriod");
		RestrictionsUtil restrictionsUtil = new RestrictionsUtil();
		StartAndEndDateBean dates = null;
		Date sysDate = new Date();
		Integer gid = 0;
		int optionType = 1;

		HashMap hm = new HashMap();
		try {
			// The period bounds come from today's date, and only rows for the group within them
			// with option type 1 match.
			dates = RestrictionsUtil.getRestrictionPeriod(sysDate);
			Date strDate = dates.getStartDate();
			Date endDate = dates.getEndDate();
			hm.put("stDate", strDate);
			hm.put("endDate", endDate);
			hm.put("optionType", optionType);
			hm.put("gid", groupId);

			gid = (Integer) sqlMapClient.queryForObject(
					"validateGroupCurrentDate", hm);
			// No matching row gives null. It is mapped to 0, which callers treat as "no group
			// restriction in the current period".
			if(gid == null) 
				gid = 0;
		} catch (SQLException sqlExe) {
			logger.error("Validation of Current period failed", sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.debug("End of validateCurrentPeriod");
		return gid;
	}

	/*
	 * This method is responsible to fetch the Function restrictions of a group
	 * for the given restriction type, falling back to the default restrictions
	 * 
	 * @param int,int
	 * 
	 * @return PrintFunctionRestrictionBean parameter
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public PrintFunctionRestrictionBean getFunctionRestrictions(int groupId,
			int restrType) throws EpsonnetAppException {
		PrintFunctionRestrictionBean prntFuncRestInfo = null;
		RestrictionSettingBean restSettingInfo = null;
		RestrictionsManager restMgr = new RestrictionsManager();
		HashMap hm = new HashMap();
		logger.debug("Inside getBaseFunctionRestrictions() method");
		// fetch the OptionFunc from the GROUP_RESTRICTIONS table
		restSettingInfo = getFunctionRestrictionSettings(groupId, restrType);

		int optionFunc = restSettingInfo.getRestrictionSetting();
		logger.debug("Restriction Type Value is " + optionFunc);
		// -1 means default restrictions and 1 means group-specific ones. For any other value
		// neither branch runs, and null is returned.
		if (optionFunc == -1) {
			logger.debug(" Group is having Default Restrictions ");
			prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();
			// setting the default values to PrintFunctioninfoBean
			prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
		} else if (optionFunc == 1) {
			logger.debug(" Group has Specific  Restrictions ");
			hm.put("gid", groupId);
			hm.put("optionType", restrType);
			// fetch existing function Records from GROUP_FUNCTION_RESTRICTIONS
			// table
			try {
				prntFuncRestInfo = (PrintFunctionRestrictionBean) sqlMapClient
						.queryForObject("getGroupRestrictionInfo", hm);
				if (prntFuncRestInfo != null)
					prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
				else {
					logger.info("Function Restrction Record does not exists for groupId"
							+ groupId + "hence return Default Function Restrictions");
					prntFuncRestInfo = restMgr
							.getDefaultPrintFunctionRestrictions();
					// The setting is stored as specific but no detail record exists. The setting
					// is reported as -1, so the bean and its defaults describe the same state.
					restSettingInfo.setRestrictionSetting(-1);
					prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
				}
			} catch (SQLException sqlEx) {
				logger.error("DataBase Query failed to retrieve the PrintFunctionInformation for the group id"
								+ groupId);
				throw new EpsonnetAppException("UM50", sqlEx);
			}
		}
		logger.debug("End of getBaseFunctionRestrictions() method ");
		return prntFuncRestInfo;
	}

	/*
	 * This method is responsible to update the base Function restrictions of a
	 * group which is internally calling the
	 * updateFunctionRestrictions(PrintFunctionRestrictionBean,int,int) method
	 * 
	 * @param PrintFunctionRestrictionBean,int
	 * 
	 * @return boolean
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public boolean updateBaseFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestrictions, int groupId)
			throws EpsonnetAppException {
		// 0 writes the base restriction rows.
		return updateFunctionRestrictions(functionRestrictions, groupId,0);
	}

	/*
	 * This method is responsible to update the current period Function
	 * restrictions of a group which is internally calling the
	 * updateFunctionRestrictions(PrintFunctionRestrictionBean,int,int) method
	 * 
	 * @param PrintFunctionRestrictionBean,int
	 * 
	 * @return boolean
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public boolean updateCurrentPeriodFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestrictions, int groupId)
			throws EpsonnetAppException {
		// 1 writes the current-period restriction rows.
		return updateFunctionRestrictions(functionRestrictions, groupId,1);
	}

	/*
	 * This method is responsible to update the option function setting and the
	 * Function restriction record of a group for the given restriction type
	 * 
	 * @param PrintFunctionRestrictionBean,int,int
	 * 
	 * @return boolean
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public boolean updateFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestrictions, int groupId,
			int restType) throws EpsonnetAppException {
		boolean result = false;
		Integer restID = -1;
		logger.debug("******** sql Transacction Started********");
		HashMap hm = new HashMap();
		// A null bean is rejected before any write.
		if (functionRestrictions == null) {
			logger.error("PrintFunction info bean cannot be null");
			throw new EpsonnetAppException("UM50");
		}

		// This setting decides whether a detail record is also written. Only 1 writes one.
		int optionType = functionRestrictions.getFunctionRestSettingBean()
				.getRestrictionSetting();

		logger.info("option type val is " + optionType);

		hm.put("optionFunc", optionType);
		hm.put("gid", groupId);
		hm.put("restType", restType);
		// update the OptionFunc into GROUP_RESTRICTIONS table
		result = updateFunctionRestrictionSettings(hm);
		if (result) {
			// Only the specific setting stores a function detail record. Other values update the
			// setting alone.
			if (optionType == 1) {
				try {
					// fetchs the RestrictionID from the group_Restriction table
					// using GroupId and RestrictionType
					restID = (Integer) sqlMapClient.queryForObject("getRestID",
							hm);
					// A null result means no restriction id is linked to this group and type yet.
					// It is mapped to -1, which sends the flow to the create branch below.
					if(restID == null)
						restID = -1;
					logger.debug("rid is" + restID);
				} catch (SQLException sqlExe) {
					logger.error("Error while retrieving the RestrcitionID for Group"
									+ groupId);
					throw new EpsonnetAppException("UM50", sqlExe);
				}
				// No linked record exists, so the detail record is inserted first. Its new id is
				// then linked to the group, because the link insert needs that id.
				if (restID == -1) {
					HashMap restInfo = new HashMap();
					// creates the record in the group_function_info table
					int restrictionID = createFunctionRestrictionInfo(functionRestrictions);

					restInfo.put("gid", groupId);
					restInfo.put("rid", restrictionID);
					restInfo.put("restType", restType);

					result = createGroupFunctionRestriction(restInfo);
					if (result) {
						logger.info("The print function Restrcition information for GroupId"
								+ groupId + "Have updated inserted Succesfully");
					}
				} else if (restID != -1) {
					// inside if when a function restriction record exists in
					// the table for a particular group id

					// updates the existing Functionrestrictionrecord
					Map funcInfoMap = new HashMap();
					funcInfoMap.put("prntFuncInfo", functionRestrictions);
					funcInfoMap.put("rid",restID );
						
					try {
						// When the count is 1, result is set to true. For any other count, result
						// keeps the value from the settings update above.
						int x = sqlMapClient.update("saveRestSetting", funcInfoMap);
						if (x == 1)
							result = true;
						else {
							logger.info("The print function Restrcition information for GroupId"
									+ groupId + "Have updated Succesfully");
						}
					} catch (SQLException sqlExe) {
						result = false;
						logger.error(
								"Error occurred while updating the UserFunction Restrictions",
								sqlExe);
						throw new EpsonnetAppException("UM50", sqlExe);
					}

				}

			}// end if -optionType=1

		}// end if:result true
		
		return result;
	}

	/*
	 * This method is responsible to insert the Function restriction
	 * information under the next restriction id
	 * 
	 * @param PrintFunctionRestrictionBean
	 * 
	 * @return int the new restriction id
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */

	private int createFunctionRestrictionInfo(
			PrintFunctionRestrictionBean prntFuncInfo)
			throws EpsonnetAppException {
		logger.debug("Inside createFunctionRestrictionInfo");

		HashMap hm = new HashMap();
		Integer rid = 0;
		if (prntFuncInfo == null) {
			logger.error("Function Restrictions info is null");
			throw new EpsonnetAppException("UM50");
		}

		// The same lock as the user restrictions, which take their ids from the same table.
		synchronized (UserRestrictionManager.class) {
		try {
			// The stored maximum id is read and the new record uses the next one; an empty result
			// counts as 0, so the first id is 1. Example: a result of 7 inserts the record under 8
			// and returns 8. The insert and the return value must both use rid+1, or the link row
			// would point at a different id.
			rid = (Integer) sqlMapClient.queryForObject("getSequencer", null);
			if(rid == null)
				rid = 0;
			logger.info("The new Restriction Id is "+rid );
		} catch (SQLException sqlExe) {
			logger.error("Error occured while Quering the DataBase", sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		
		if (prntFuncInfo != null) {
			hm.put("prntFuncInfo", prntFuncInfo);
			hm.put("rid", rid+1);

			try {
				// inserts the PrintFunctionrestriction information of the group
				// into the GROUP_FUNCTION_RESTRICTIONS table
				sqlMapClient.insert("insertRestBasicInfo", hm);
			} catch (SQLException sqlExe) {
				logger.error("Error occured while Quering the DataBase", sqlExe);
				throw new EpsonnetAppException("UM50", sqlExe);
			}
		} else {
			logger.error("FunctionRestrictionInfo is null");
			throw new EpsonnetAppException("UM50");
		}
		}
		return rid+1;
	}

	/*
	 * This method is responsible to fetch the Function based restrictions
	 * settings of a group from the GROUP_RESTRICTIONS table
	 * 
	 * @param int,int
	 * 
	 * @return RestrictionSettingBean parameter
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */

	private RestrictionSettingBean getFunctionRestrictionSettings(int groupId,
			int restType) throws EpsonnetAppException {
		logger.debug("Inside getFunctionRestrictionSettings");
		RestrictionSettingBean restSettingInfo = null;
		HashMap hm = new HashMap();
		hm.put("restType", restType);
		hm.put("gid", groupId);
		try {
			// fetch the OptionFunction Value from the GROUP_RESTRICTIONS table
			// for the given group id
			restSettingInfo = (RestrictionSettingBean) sqlMapClient
					.queryForObject("getGroupRestrictionSetting", hm);
			if (restSettingInfo != null) {
				logger.debug("Option Function for the user "
						+ restSettingInfo.getRestrictionSetting());
				restSettingInfo.setGroupId(groupId);
			} else {
				restSettingInfo = new RestrictionSettingBean();

				logger.info("Record does not exists with GroupId" + groupId
						+ "and restrictionSetting " + restType
						+ "hence return the Default Restriction Setting Values");
				// when record does not exists assign with default value
				restSettingInfo.setRestrictionSetting(-1);
				// Group id -1 marks a setting that was built here because no row was stored.
				restSettingInfo.setGroupId(-1);
			}
		} catch (SQLException sqlExe) {
			logger.error(
					"Failed to retrieve the Option_Function for the GroupID"
							+ groupId, sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.info("The Group with id " + groupId
				+ "is having the Option_Function Value as"
				+ restSettingInfo.getRestrictionSetting());
		logger.debug("End of getFunctionRestrictionSettings");
		return restSettingInfo;
	}

	/*
	 * This method is responsible to update the Function based restrictions
	 * settings which is internally calling the sqlMap.update method
	 * 
	 * @param HashMap
	 * 
	 * @return boolean
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */

	private boolean updateFunctionRestrictionSettings(HashMap hm)
			throws EpsonnetAppException {
		logger.debug("Inside updateFunctionRestrictionSettings");

		boolean result = false;
		// An empty map is rejected, because the update needs gid, restType and the option value.
		if (hm.size() == 0) {
			logger.error("The size of HashMap is 0");
			throw new EpsonnetAppException("UM50");
		}

		int update;
		try {
			update = sqlMapClient.update("saveOptFuncInfo", hm);
			if (update == 1) {
				logger.info("OptionFunction updated successfully in GROUP_RESTRCITIONS for groupId"
						+ hm.get("gid"));
			} else {
				// when no records are present in the table Inserts the new
				// record
				hm.put("optTime", -1);
				createGroupsRestrcitionsInfo(hm);
			}
		} catch (SQLException sqlEx) {
			logger.error("DataBase error while updating the Option_Func information ",sqlEx);
			throw new EpsonnetAppException("UM50", sqlEx);
		}
		result = true;
		logger.debug("End of updateFunctionRestrictionSettings");
		return result;
	}

	/*
	 * This method is responsible to get the base timezone Restrictions of a
	 * group by calling the getTimeZoneRestrictionSettings(int,int) method
	 * 
	 * @param int
	 * 
	 * @return RestrictionTimePeriodBean
	 * 
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public RestrictionTimePeriodBean getBaseTimeZoneRestrictions(int groupId)
			throws EpsonnetAppException {
		RestrictionTimePeriodBean timeZoneInfo = null;
		int optionType = 0;
		HashMap hm = new HashMap();
		logger.debug("Inside getTimeZoneRestrictions() method ");
		try {
			// retrieve the option time zone value from the GROUP_RESTRCITIONS
			// table for the given GROUPId
			RestrictionSettingBean restSettingInfo = getTimeZoneRestrictionSettings(groupId, optionType);

			// Only -1 means default. Any other stored value is treated as specific and read from
			// the time zone list.
			int restType = restSettingInfo.getRestrictionSetting();
			logger.debug("Restriction Type Value is " + restType);
			// if group is having the default restrictions
			if (restType == -1) {
				logger.debug(" Group is having Default Restrictions  ");
				// Gets the default values from the default restriction manager
				RestrictionsManager restMgr = new RestrictionsManager();
				timeZoneInfo = restMgr.getDefaultTimeZoneRestrictions();
				// setting the RestrictionsSettings into the RestrictionTimeZone
				// bean
				timeZoneInfo.setTimeZoneRestrictionSetting(restSettingInfo);
			}
			// inside else when group is having the specific restrictions
			else {
				logger.debug("Group has Specific  Restrictions ");
				timeZoneInfo = new RestrictionTimePeriodBean();
				List restrictionTimeBean = sqlMapClient.queryForList(
						"getGroupTimeZoneList", groupId);

				// A null list leaves an empty bean. The setting bean is attached below in either
				// case.
				if (restrictionTimeBean != null) {
					List timeZonesList = new ArrayList();
					TimeZoneBean timeZonesInfo = new TimeZoneBean();

					// iterate through the records in the list and add into one
					// list and then finally sets the list into the
					// RestrictionTimePeriodBean
					for (Iterator itr = restrictionTimeBean.iterator(); itr
							.hasNext();) {
						// Each element must be a TimeZoneBean, or the cast throws
						// ClassCastException.
						timeZonesInfo = (TimeZoneBean) itr.next();
						timeZonesList.add(timeZonesInfo);
					}
					timeZoneInfo.setTimeZones(timeZonesList);
				} else {
					logger.error("TimeZoneBean size is 0 or null");
					timeZoneInfo = new RestrictionTimePeriodBean();
				}
			}
			// setting the RestrictionSetting bean into the
			// RestrictionTimeBean
			timeZoneInfo.setTimeZoneRestrictionSetting(restSettingInfo);
			logger.debug("End of getTimeZoneRestrictions() method ");
		} catch (SQLException sqlExe) {
			logger.error("Error while querying the dataBase", sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.info("Time Zones for the Group Id" + groupId + "are"
				+ timeZoneInfo.getStrTimeZones());
		return timeZoneInfo;
	}

	/*
	 * This method is responsible to fetch the timezone Restrictions settings of a
	 * group for the given option type from the GROUP_RESTRICTIONS table
	 * @param int,int
	 * @return RestrictionSettingBean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	public RestrictionSettingBean getTimeZoneRestrictionSettings(int groupId,
			int optionType) throws EpsonnetAppException {
		logger.debug("Inside getTimeZoneRestrictionSettings");
		RestrictionSettingBean restSettingInfo = null;
		HashMap hm = new HashMap();
		hm.put("gid", groupId);
		hm.put("restType", optionType);
		try {
			// inside try we fetch the OptionTimeZone value from teh
			// GROUP_RESTRICTIONS table
			restSettingInfo = (RestrictionSettingBean) sqlMapClient
					.queryForObject("getTimeZoneRestrictionSetting", hm);
			if (restSettingInfo != null) {
				logger.debug("Option Time Zone  for the user "
						+ restSettingInfo.getRestrictionSetting());
				restSettingInfo.setGroupId(groupId);
			} else {
				restSettingInfo = new RestrictionSettingBean();
				// No records has been foind in the table
				logger.info("Record does not exists with GroupId" + groupId
						+ "and restrictionSetting " + optionType
						+ "hence return the Default Restriction Setting Values");
				// creates a default RestrictionSettingBean with default values
				restSettingInfo.setRestrictionSetting(-1);
			}
		} catch (SQLException sqlExe) {
			logger.error("Error while retrieving the Option_Time_Zone info");
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		return restSettingInfo;
	}

	/*
	 * This method is responsible to update the timezone Restrictions by calling the
	 * updateTimeZoneRestrictionSettings(int,hm) and createTimeZoneRestrictionInfo(restrBean,int) methods
	 * @param RestrictionTImePeriodBean,int
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	public boolean updateBaseTimeZoneRestrictions(
			RestrictionTimePeriodBean timezoneRestrictions, int groupId)
			throws EpsonnetAppException {
		boolean result = false;
		RestrictionSettingBean restSettingInfo = null;
		int restType = 0;

		logger.debug("******** sql Transacction Started********");
		HashMap hm = new HashMap();
		hm.put("gid", groupId);
		hm.put("restType", restType);

		// A null bean is rejected before any write.
		if (timezoneRestrictions == null) {
			logger.error("RestrictionTimePeriodBean cannot be null");
			throw new EpsonnetAppException("UM50");
		}

		int optionType = timezoneRestrictions.getTimeZoneRestrictionSetting()
				.getRestrictionSetting();

		hm.put("optionType", optionType);

		logger.debug("option type val is " + optionType);
		// update the Option_Time_zone
		result = updateTimeZoneRestrictionSettings(groupId, hm);

		// inside if timezone is updated and option time is not -1
		if (result) {
			if (optionType != -1) {

				List timeZonesInfo = new ArrayList();
				try {
					timeZonesInfo = sqlMapClient.queryForList(
							"getGroupTimeZoneList", groupId);

					// The group's existing time zone rows are deleted before the new list is
					// inserted. Without the delete, the stored periods would pile up instead of
					// being replaced. Both branches end by inserting the bean's list.
					if (timeZonesInfo != null && timeZonesInfo.size() != 0) {
						// first delete all the records for a give group id
						sqlMapClient.delete("deleteGroupTimeZoneInfo", groupId);

						// inserts records into the table
						result = createTimeZoneRestrictionInfo(
								timezoneRestrictions, groupId);
					} else {
						result = createTimeZoneRestrictionInfo(
								timezoneRestrictions, groupId);

					}
				} catch (SQLException sqlExe) {
					logger.info("Record does not Exist", sqlExe);
					throw new EpsonnetAppException("UM50", sqlExe);
				}
			}// end if-optionType not equal to -1

		}// end if: result is true
		
		return result;
	}

	/*
	 * This method is responsible to update the timezone Restrictions settings by calling the
	 * sqlMapClient.update("saveTimeZoneFuncInfo",hm) 
	 * @param int,HashMap
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	public boolean updateTimeZoneRestrictionSettings(int groupId, HashMap hm)
			throws EpsonnetAppException {
		logger.debug("Inside updateTimeZoneRestrictionSettings");

		boolean result = false;
		// An empty map is rejected before the update runs.
		if (hm.size() == 0) {
			logger.error("Input Value cannot be null");
			throw new EpsonnetAppException("UM50");
		}
		int res;
		try {
			res = sqlMapClient.update("saveTimeZoneFuncInfo", hm);
			// Exactly one updated row counts as success. Zero rows insert a new settings row, and
			// several rows return false.
			if (res == 1) {
				logger.info("Time_ZOne info have been updated");
				result = true;
			} else if (res == 0) {
				// when no records are present in the table Inserts the new
				// record
				hm.put("optionFunc", -1);
				hm.put("optTime", hm.get("optionType"));
				result = createGroupsRestrcitionsInfo(hm);
			}
		} catch (SQLException sqlEx) {
			logger.info("Faield to update the Option_Timezone");
			throw new EpsonnetAppException("UM50", sqlEx);
		}

		logger.debug("End of updateTimeZoneRestrictionSettings");
		return result;
	}

	/*
	 * This method is responsible to insert the timezone Restrictions by calling the
	 * sqlMapClient.insert("insertGroupTimeZoneInfo",hm) 
	 * @param RestrictionTimePeriodBean,int
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	private boolean createTimeZoneRestrictionInfo(
			RestrictionTimePeriodBean timeZoneInfo, int groupId)
			throws EpsonnetAppException {
		logger.debug("Inside createTimeZoneRestrictionInfo");
		boolean result = false;
		HashMap hm = new HashMap();
		List timePeriodList = timeZoneInfo.getTimeZones();

		if (timeZoneInfo == null) {
			logger.error("There is no TimeZone data avaialble");
			throw new EpsonnetAppException("UM50");
		}
		// An empty list writes nothing and returns false.
		if (timePeriodList.size() != 0) {
			
			// One map is reused for every row. Each pass overwrites the four time fields, and gid
			// stays the same.
			hm.put("gid", groupId);
			// iterate through the total size of the list
			for (int i = 0; i < timePeriodList.size(); i++) {
				// get the individual records from the list
				TimeZoneBean restTimeInfo = (TimeZoneBean) timeZoneInfo
						.getTimeZones().get(i);
				// sets the information into the haspmap
				hm.put("startTimeHour", restTimeInfo.getStartTimeHour());
				hm.put("endTimeHour", restTimeInfo.getEndTimeHour());
				hm.put("startTimeMin", restTimeInfo.getStartTimeMin());
				hm.put("endTimeMin", restTimeInfo.getEndTimeMin());
				try {
					// Inserting the group time zone into the
					// GROUP_TIMEZONE_INFO table
					sqlMapClient.insert("insertGroupTimeZoneInfo", hm);
					result = true;
				} catch (SQLException sqlExe) {
					logger.error("Error occured while inserting data into ",
							sqlExe);
					throw new EpsonnetAppException("UM50", sqlExe);
				}
			}
			return result;
		}
		
		return result;

	}

	public boolean setGroupFunctionRestrictions(int groupId, Set userIds)
			throws EpsonnetAppException {
		logger.debug("Inside setGroupFunctionRestrictions");
		HashMap hm = new HashMap();

		int type = 0;
		boolean result = false;
		int rid = 0;
		int updatedRecord = 0;
		// checks weather the input values are null
		if (groupId == 0 || userIds.size() == 0) {
			logger
					.error("Input values are null");
			throw new EpsonnetAppException("UM50");
		} else {

			hm.put("gid", groupId);
			// iterates through the list of userids
			for (Iterator itr = userIds.iterator(); itr.hasNext();) {
				// Elements must be Strings, or the cast throws ClassCastException.
				String uid = (String) itr.next();
				hm.put("uid", uid);
				// For -1 the users get default function settings (-1). For a real group the option
				// is 0.
				if (groupId == -1) {
					hm.put("optionFunc", -1);
				} else {
					hm.put("optionFunc", 0);
				}

				// One map feeds both the update and the fallback insert, so it carries every
				// column a new user row needs.
				hm.put("optionTimeZone", -1);
				hm.put("restType", 0);
				hm.put("restriction", type);
				try {
					updatedRecord = sqlMapClient.update(
							"updateOptFuncSettings", hm);
					// Zero rows updated means the user has no restriction row yet, so one is
					// inserted. This makes the call an update-or-insert.
					if (updatedRecord == 0) {
						logger.info("User" + uid + "does not have "
								+ "any restrictions set yet.");
						sqlMapClient.insert("createUserRestrictions", hm);
					}

					// Group -1 stands for defaults and gets no user-group link.
					if (groupId != -1) {
						int userGroupRecord = updateUserGroupInfo(hm);
						if (userGroupRecord == 0) {
							logger.info("User" + uid + "does not have "
									+ "User Group Info set yet.");
							// Runs only when the link update changed no row.
							createUserGroupInfo(hm);	
						}
						
					}
					
					result = true;
				} catch (SQLException sqlExe) {
					logger
							.error(
									"ERror occurred while setting "
											+ "Group Restrictions to Users",
									sqlExe);
					throw new EpsonnetAppException("UM50", sqlExe);
				}
				
			}
			
			return result;
		}
	}

	/*
	 * This method is responsible to fetch the group id of a user for the
	 * function (0) or time zone (1) restriction type
	 * @param String,int
	 * @return int
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public int getUserGroupID(String uid, int type) throws EpsonnetAppException {
		logger.debug("Inside getUserGroupID");
		Integer groupID = 0;
		HashMap hm = new HashMap();
		try {
			hm.put("uid", uid);
			hm.put("optType", type);
			// Type 0 reads the function group and type 1 reads the time zone group. groupID starts
			// at 0, not null, so for type 1 the first null check falls through to the time zone
			// query. Any other type returns 0.
			if (type == 0) {
				groupID = (Integer) sqlMapClient.queryForObject(
						"getUserFuncGroupID", hm);
			}
			if(groupID == null)
			{
				groupID = 0;
			}
			else if (type == 1) {
				groupID = (Integer) sqlMapClient.queryForObject(
						"getUserTimeZoneGroupID", hm);
				}
			if(groupID == null)
			{
				groupID = 0;
			}

		} catch (SQLException sqlExe) {
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.debug("End of  getUserGroupID");
		return groupID;
	}

	/*
	 * This method is responsible to insert the user group information
	 * @param HashMap
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	private boolean createUserGroupInfo(HashMap hm) throws EpsonnetAppException {
		logger.debug("Inside getUserGroupID");
		// inside if when the record does not exists in the table
		boolean result = false;

		if (hm.size() != 0 && hm != null) {
			try {

				// The user-group insert always records option type 0.
				hm.put("usroptType", 0);
				sqlMapClient.insert("insertUserGroupInfo", hm);
				result = true;
			} catch (SQLException sqlExe) {
				logger.error("Error while querying DataBase", sqlExe);
				throw new EpsonnetAppException("UM50", sqlExe);
			}
			logger.debug("End of getUserGroupID");
			return result;
		} else {
			throw new EpsonnetAppException("UM50");
		}
	}

	/*
	 * This method is responsible to update the user group information
	 * @param HashMap
	 * @return int the number of updated records
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	private int updateUserGroupInfo(HashMap hm) throws EpsonnetAppException {
		logger.debug("Inside updateUserGroupInfo");
		int result = 0;
		if (hm.size() != 0 && hm != null) {
			try {
				// Forces restriction type 0 into the shared map before the update.
				hm.put("restType", 0);
				result = sqlMapClient.update("updateUserGroupInfo", hm);
			} catch (SQLException sqlExe) {
				logger.error("Error while querying DataBase", sqlExe);
				throw new EpsonnetAppException("UM50", sqlExe);
			}
		}

		logger.debug("End of updateUserGroupInfo");
		return result;
	}

	public boolean setDefaultFunctionRestrictions(List userIds)
			throws EpsonnetAppException {
		logger.debug("Inside setDefaultFunctionRestrictions");
		int type = 0;
		return updateDefaultRestrictionInfo(userIds, type);

	}

		
	/*
	 * This method is responsible to set the default function (0) or time zone (1)
	 * restrictions for the given users
	 * @param List, int
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	public boolean updateDefaultRestrictionInfo(List userIds, int restType)
			throws EpsonnetAppException {
		logger.debug("Inside updateDefaultRestrictionInfo");
		HashMap hm = new HashMap();
		// -1 marks default restrictions for each listed user.
		hm.put("optfunc", -1);
		hm.put("optType", 0);
		if (userIds.size() == 0) {
			logger.error("List is Empty ");
			throw new EpsonnetAppException("UM50");
		}
		// iterating through each records of the list
		for (Iterator itr = userIds.iterator(); itr.hasNext();) {
			// Elements must be Integers here, unlike the String user ids in the Set-based methods.
			int uid = (Integer) itr.next();
			hm.put("uid", uid);
			try {
				// 0 resets the function option and 1 the time zone option. Any other value updates
				// nothing.
				if (restType == 0) {
					sqlMapClient.update("updateUserRestrictionInfo", hm);
				} else if (restType == 1) {
					sqlMapClient.update("updateUserTimeZoneRestrictionInfo", hm);
				}

			} catch (SQLException sqlExe) {
				logger.error("Error while querying DataBase");
				throw new EpsonnetAppException("UM50", sqlExe);
			}
		}
		logger.debug("End of  updateDefaultRestrictionInfo");
		// Returns true when every update ran. Failures are reported by an exception.
		return true;
	}

	/*
	 * This method is responsible to assign the time zone restrictions of a group
	 * to the given users
	 * @param int,Set
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	public boolean setGroupTimeZoneRestrictions(int groupId, Set userIds)
			throws EpsonnetAppException {
		logger.debug("Inside setGroupTimeZoneRestrictions");
		HashMap hm = new HashMap();
		int type = 1;
		int optionType = -1;
		int restType = 0;
		boolean result = false;
		int rid = 0;
		int updated = 0;
		// checks weather the input values are null
		if (groupId == 0 || userIds.size() == 0) {
			logger.error("Input values cannot be null");
			throw new EpsonnetAppException("UM50");
		} else {
			hm.put("gid", groupId);
			// iterate through the list of input values
			for (Iterator itr = userIds.iterator(); itr.hasNext();) {
				String uid = (String) itr.next();
				hm.put("uid", uid);
				hm.put("restType", restType);
				hm.put("restriction", type);
				// The function option is -1 on a newly inserted row. For time zones, -1 means
				// default and 0 means the group's own.
				hm.put("optionFunc", -1);
				if (groupId == -1) {
					hm.put("optionTimeZone", -1);
				} else {
					hm.put("optionTimeZone", 0);
				}

				try {
					// Check weather the record exists for a user in the table
					// if has then updated the record
					// else inserts a new record into the table for that user
					updated = sqlMapClient.update(
							"updateOptTimeZoneSettings", hm);
					if (updated == 0) {
						logger.info("User" + uid + "does not have "
								+ "Group TimeZone restrictions set yet.");
						sqlMapClient.insert("createUserRestrictions", hm);
					}
						 
					// Users reset to defaults get no user-group link.
					if (groupId != -1) {

						int updatedUserGroup = updateUserGroupInfo(hm);

						if (updatedUserGroup == 0) {
							logger.info("User" + uid + "does not have "
									+ "UserGroup restrictions set yet.");
							createUserGroupInfo(hm);

						}
					}

					result = true;

				} catch (SQLException sqlExe) {
					logger.error("Error while updating TimeZone info for user "
							+ uid + sqlExe);
					throw new EpsonnetAppException("UM50", sqlExe);
				}

			}
			logger.debug("End of setGroupTimeZoneRestrictions");
			return result;
		}

	}

	public boolean setDefaultTimeZoneRestrictions(List userIds)
			throws EpsonnetAppException {
		logger.debug("Inside setDefaultTimeZoneRestrictions");
		int type = 1;
		return updateDefaultRestrictionInfo(userIds, type);

	}

	/*
	 * This method is responsible to create the group restrictions together with
	 * the function and time zone restriction records of the group
	 * @param PrintFunctionRestrictionBean,RestrictionTimePeriodBean,GroupBean
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	public boolean createGroupRestrictions(
			PrintFunctionRestrictionBean prntFuncInfo,
			RestrictionTimePeriodBean timeZoneInfo, GroupBean groupInfo)
			throws EpsonnetAppException {
		logger.debug("Inside createGroupRestrictions");
		boolean result = false;
		HashMap hm = new HashMap();

		int rid = 0;
		int tid = 0;
		// All three beans are required. Each one supplies a column of the group's restriction row.
		if (prntFuncInfo == null || timeZoneInfo == null || groupInfo == null) {
			logger.error("Input values cannot be null");
			throw new EpsonnetAppException("UM50");
		} else {
			int groupId = groupInfo.getGroupId();
			int optionFunc = prntFuncInfo.getFunctionRestSettingBean()
					.getRestrictionSetting();
			int optionTimeZone = timeZoneInfo.getTimeZoneRestrictionSetting()
					.getRestrictionSetting();

			hm.put("gid", groupId);
			hm.put("optionFunc", optionFunc);
			// Both options go into one row with restriction type 0, the base row.
			hm.put("optTime", optionTimeZone);
			hm.put("restType", 0);

			// creates a new GroupsRestrictions Info into the
			// GROUP_RESTRICTIONS table
			createGroupsRestrcitionsInfo(hm);
			// if the option Function type is Specific
			if (optionFunc != -1) {
				// creates the Function Restrictions info into the
				// GROUP_FUNCTION_RESTRICTIONS table
				rid = createFunctionRestrictionInfo(prntFuncInfo);
				// rid is added to the same map, so the link insert gets gid, rid and restType
				// together.
				hm.put("rid", rid);
				// creates GroupFunction Restrictions into the
				// GROUP_FUNCTIONRESTRICTIONS_INFO table
				createGroupFunctionRestriction(hm);

			}

			// Time zone rows are written only for a non-default option with at least one period.
			if (optionTimeZone != -1
					&& timeZoneInfo.getTimeZones().size() != 0) {
				// creates the Time Zone Restrictions into the
				// GROUP_TIMEZONE_INFO table
				createTimeZoneRestrictionInfo(timeZoneInfo, groupId);

			}

			result = true;
			logger.debug("End of createGroupRestrictions");
			return result;
		}

	}

	/*
	 * This method is responsible to insert the group function restriction
	 * information
	 * @param HashMap
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	public boolean createGroupFunctionRestriction(HashMap hm)
			throws EpsonnetAppException {
		logger.debug("Inside createGroupFunctionRestriction");
		boolean result = false;
		// An empty map is rejected before any insert is tried.
		if (hm.size() == 0) {
			logger.error("Hash Map is empty");
			throw new EpsonnetAppException("UM50");
		}
		try {
			// Inserting the group Function restriction info into the
			// GROUP_FUNCTIONRESTRICTIONS_INFO table
			sqlMapClient.insert("insertGroupFuncRestInfo", hm);
			result = true;
		} catch (SQLException sqlExe) {
			logger
					.error(
							"DataBase querying Failed while Inserting data into "
									+ "GROUP_FUNCTION_RESTRICTION_INFO table",
							sqlExe);
			throw new EpsonnetAppException("UM50", sqlExe);
		}
		logger.debug("End of createGroupFunctionRestriction");
		return result;

	}


	/*
	 * This method is responsible to insert the group restrictions record
	 * @param HashMap
	 * @return boolean
	 * @throws com.epson.epsonnet.webapp.common.EpsonnetAppException
	 */
	
	private boolean createGroupsRestrcitionsInfo(HashMap hm)
			throws EpsonnetAppException {
		boolean result = false;
		// An empty map throws instead of inserting a row with no values.
		if (hm.size() != 0) {
			try {
				sqlMapClient.insert("insertGroupRestrictions", hm);
				result = true;
			} catch (SQLException sqlExe) {
				logger
						.error("Failed to insert the Restrictions for the Group id ");
				throw new EpsonnetAppException("UM50", sqlExe);
			}
		} else {
			logger.error("INput cannot be null");
			throw new EpsonnetAppException("UM50");
		}
		return result;
	}

}
