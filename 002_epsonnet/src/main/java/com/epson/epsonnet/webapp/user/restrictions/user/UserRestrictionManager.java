package com.epson.epsonnet.webapp.user.restrictions.user;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.TimeZoneBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionSettingBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.PrintRestrictionConstants;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.group.GroupRestrictionsManager;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The Class UserRestrictionManager.
 */
public class UserRestrictionManager
{

	/** The sql map client. */
	private SqlMapClient sqlMapClient = null;
	
	/** The logger. */
	private Logger logger = Logger.getLogger(UserRestrictionManager.class);
	
  /**
   * Instantiates a new user restriction manager.
   *
   * @throws EpsonnetAppException the epsonnet app exception
   */
  public UserRestrictionManager()
    throws EpsonnetAppException
	{
		try {
			// Any failure to obtain the SQL map surfaces as a UM50 EpsonnetAppException, so
			// callers handle a single exception type.
			sqlMapClient = EpsonNetSqlMap.getSqlMap();
		} catch (Exception exe) {
			logger.error("Epsonet SQLMap handler failed", exe);
			throw new EpsonnetAppException("UM50",
					exe);
		}
		logger.debug(" Got SqlMapClient Handler");
	}

	/**
	 * This method returns Base restrictions if user has specific Intersection
	 * or Individual restrictions. Otherwise it returns the appropriate
	 * restrictions based on the optionFunc.
	 * 
	 * @param userId
	 *            <code>String</code> user id.
	 * 
	 * @return PrintFunctionRestrictionBean <code>PrintFunctionRestrictionBean</code> object which
	 *         contains the static or runtime function restrictions of the User.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */

	public PrintFunctionRestrictionBean getBaseFunctionRestrictions(String userId) throws EpsonnetAppException {
	
		// Base means the base setting row (0) read with validity 0, so a result is always
		// produced.
		return getFunctionRestrictions(userId, 0, 0);
	}
	/**
	 * This method returns the effective user restrictions. If the User has current period restrictions, returns the current period restriction.
	 * If user does not have current period restrictions, then returns Base Effective user restrictions 
	 * @param userId
	 * @return current period restrictions or Base Effective user restrictions
	 * @throws EpsonnetAppException
	 */
	public PrintFunctionRestrictionBean getEffectiveUserRestrictions(String userId) throws EpsonnetAppException {
		
		logger.debug("Inside getEffectiveUserRestrictions ");
		// Current-period restrictions take precedence. Base restrictions are used only when that
		// lookup yields null.
		PrintFunctionRestrictionBean effectiveRestrictions = getCurrentPeriodFunctionRestrictions(userId);

		if (effectiveRestrictions == null) {
			effectiveRestrictions = getBaseFunctionRestrictions(userId);
		}
		logger.debug("***End of getEffectiveUserRestrictions ***");
		return effectiveRestrictions;
	}	
	/**
	 * This method returns Current Period restrictions if User is having it. If User has Base Restrictions and does not have CurrentPeriod restrictions 
	 * then returns Base Restrictions. 
	 * 
	 * @param userId
	 *            <code>String</code>user id.
	 * 
	 * @return PrintFunctionRestrictionBean <code>PrintFunctionRestrictionBean</code> object which
	 *         contains the static or runtime function restrictions of the User. If the User does
	 *         not have any type of restrictions of its own, method will return null value.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */

	public PrintFunctionRestrictionBean getCurrentPeriodFunctionRestrictions(String userId)
	  throws EpsonnetAppException
	{
		PrintFunctionRestrictionBean intRestrictions = null;
		logger.debug("Inside getCurrentPeriodFunctionRestrictions ");
		// A non-null result means a current-period row exists for the user in the period that
		// contains today.
		String result = validateCurrentPeriod(userId);

		if (result == null) {
			// No current-period row exists, so the base setting is read with validity 1. Only a
			// group's current-period restrictions can come back here; otherwise the result is
			// null.
			intRestrictions = getFunctionRestrictions(userId, 0, 1);
			if (intRestrictions != null) {
				intRestrictions.setEnableCurrentPeriod(false);
			}
		} else {
			// The current-period setting is read with validity 0, so this call never yields null
			// for lack of a group or record.
			intRestrictions = getFunctionRestrictions(userId, 1, 0);
			if (intRestrictions != null) {
				intRestrictions.setEnableCurrentPeriod(true);
			}
		}
	
		return intRestrictions;
	}

	/**
	 * This method checks whether User has Current Period Restrictions
	 * 
	 * @param userId
	 *           <code>String</code> User Id.
	 * 
	 * @return <code>String</code> User Id or null value.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public String validateCurrentPeriod(String userId)
	  throws EpsonnetAppException
	{
		String uid = null;
		logger.debug(" Inside validateCurrentPeriod ");
		new RestrictionsUtil();
		StartAndEndDateBean restrictionPeriod = new StartAndEndDateBean();

		Date sysDate = new Date(); // current system date

		HashMap hm = new HashMap();

		int optionType = 1;
		// The start and end of the period are derived from the current system time. The query only
		// matches rows whose period falls within them.
		restrictionPeriod = RestrictionsUtil.getRestrictionPeriod(sysDate);
		Date strDate = restrictionPeriod.getStartDate();
		logger.debug("Start Date is " + strDate);
		Date endDate = restrictionPeriod.getEndDate();
		logger.debug("End Date is " + endDate);
		hm.put("stDate", strDate);
		hm.put("endDate", endDate);
		hm.put("optionType", new Integer(optionType));
		hm.put("uid", userId);

		try {
			// queryForObject yields null when no row matches, which callers read as "no
			// current-period restrictions".
			uid = (String) sqlMapClient.queryForObject("validateUserCurrentDate", hm);
			logger.debug("User Id returned is " + uid);
		} catch (SQLException sqlExe) {
			logger.error("Failed to retrieve the CurrentPeriod record for UserId" + userId, sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}
		logger.debug("End of validateCurrentPeriod");
		return uid;
	}

	/**
	 * This method returns the user static or dynamic function restrictions
	 * based on the optionType.
	 * 
	 * @param uid
	 *            <code>String</code> user id.
	 * @param restrType
	 *            <code>int</code> static or dynamic type. 1 for dynamic type
	 *            and 0 for static type
	 * @param validity
	 *            <code>int</code> restriction validity.
	 * 
	 * @return PrintFunctionRestrictionBean <code>PrintFunctionRestrictionBean</code> object which
	 *         contains group function restrictions.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public PrintFunctionRestrictionBean getFunctionRestrictions(String uid,
			int restrType, int validity) throws EpsonnetAppException
	{
		// restrType picks which settings row is read: 0 for base, 1 for current period. With
		// validity 0 the method falls back to default restrictions wherever nothing more specific
		// applies. With a nonzero validity it returns null in those cases, so the caller can fall
		// back to base restrictions instead.
		logger.debug("Inside getFunctionRestrictions() method ");
		PrintFunctionRestrictionBean prntFuncRestInfo = null;
		
		StartAndEndDateBean datesInfo = null;
		RestrictionSettingBean restSettingInfo = null;
		
		Date curDate = new Date();
		GroupRestrictionsManager groupMgr = new GroupRestrictionsManager();
		

		RestrictionsManager restMgr = new RestrictionsManager();
		new RestrictionsUtil();

		Integer groupId = 0;
		HashMap hm = new HashMap();
		HashMap combinedRestInfo = new HashMap();
		try {
			logger.debug("SQL Transaction started ");
			// A null user id is rejected before any query. The catch below handles only
			// SQLException, so this exception reaches the caller unchanged.
			if (uid == null) {
				logger.error("User id cannot be null");
				throw new EpsonnetAppException("UM50");
			}

			restSettingInfo = getFunctionRestrictionSettings(uid, restrType);
			// The setting is -1 for defaults, 0 to inherit from a group and 1 for the user's own
			// restrictions.
			int optionFunc = restSettingInfo.getRestrictionSetting();
			logger.debug("Restriction Type Value is " + optionFunc);
			/**
			 * if the optionFunction is -1 then, User has base or current period
			 * default restrictions
			 */
			if (optionFunc == PrintRestrictionConstants.DEFAULT_RESTRICTION) {
				logger.debug("User has Default Restrictions");
				// For current-period lookups, null lets the caller fall back to base restrictions
				// instead of the defaults.
				if (validity == 0) {
					logger.debug("************** User is having Default Restrictions *********** ");
					prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();
				} else {
					return null;
				}
			}

			else if (optionFunc == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION) {
				logger.debug("User is inheriting Groups Restrictiopns");
				hm.put("uid", uid);
				hm.put("optionType", new Integer(restrType));
				// A restriction value of 0 selects the function-restriction group link. The
				// time-zone path uses 1 in the same query.
				hm.put("restriction", new Integer(0));
				restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION);

				try {
					groupId = (Integer) sqlMapClient.queryForObject("getUserFuncGroupID", hm);
					GroupManager grpManager = GroupManager.getInstance();
					/**
					 * If user has no Group to be assigned in
					 * USER_RESTRICTIONS, so itselft is a group
					 **/
					if ((groupId == null)
							|| (groupId.intValue() == 0)) {
						if (validity == 0) {
							/** Base Restrictions **/
							groupId = restSettingInfo.getGroupId();
						}
						if (groupId == null) {
							try {

								// Only a single group membership resolves unambiguously. Zero or
								// several groups lead to defaults (base) or to null.
								List listGroups = grpManager.getGroupByElementId(uid,User.class.getName());

								if (listGroups.size() == 1) {
									groupId = ((Group) listGroups.get(0)).getId();

								} else {
									if (validity == 0) {
										prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();

									} else {
										if (groupId == null) {
											return null;
										}

										prntFuncRestInfo = groupMgr
												.getCurrentPeriodFunctionRestrictions(groupId);

										if (prntFuncRestInfo == null) {
											return null;
										}
									}
									// The setting is rewritten as -1 so the caller sees that
									// defaults were returned, not inherited ones.
									restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
									prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
									return prntFuncRestInfo;
								}

							}// ENd of try block
							catch (GroupException grpEx) {
								logger.error("User does not belong to any group", grpEx);
								if (validity == 0) {
									prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();

								} else {
									if (groupId == null) {
										return null;
									}

									prntFuncRestInfo = groupMgr
											.getCurrentPeriodFunctionRestrictions(groupId);
									if (prntFuncRestInfo == null) {
										return null;
									}
								}
								restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
								prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
								return prntFuncRestInfo;
							} // End of catch block
						}

					}
					/*
					 * check whether the group Id exists with maps to elementId
					 */
					try {
						// If the stored group no longer contains this user, the id is re-resolved
						// from the user's own memberships. When there is not exactly one, the
						// stored id is kept as it is.
						if (!grpManager.isGroupElementIdExists(groupId, uid, User.class.getName())) {
							List listGroups = grpManager.getGroupByElementId(uid);
							if (listGroups.size() == 1) {
								groupId = ((Group) listGroups.get(0)).getId();
							}
						}
					} catch (GroupException grpEx) {
						logger.error("User does not belong to any group", grpEx);
						if (validity == 0) {
							prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();

						} else {
							if (groupId == null) {
								return null;
							}

							prntFuncRestInfo = groupMgr.getCurrentPeriodFunctionRestrictions(groupId);
							if (prntFuncRestInfo == null) {
								return null;
							}
						}

						restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
						prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
						return prntFuncRestInfo;
					}

				} catch (SQLException sqlExe) {
					logger.error("Error while Retrieving the Group ID", sqlExe);
					throw new EpsonnetAppException("UM50",sqlExe);
				}
				logger.debug("Group id from which user is inheriting Restrictions is" + groupId);
				// For a usable group: a base read takes the group's base restrictions for validity
				// 0, and for validity 1 the group's current-period restrictions or null. A
				// current-period read takes the group's current-period restrictions and falls back
				// to the group's base restrictions.
				if ((groupId != null)
						&& (groupId.intValue() != 0)) {
					if (restrType == 0) {
						if (validity == 0) {
							logger.debug("Validity is " + validity);
							prntFuncRestInfo = groupMgr.getBaseFunctionRestrictions(groupId);

							restSettingInfo.setGroupId(groupId);
							prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);

						} else if (validity == 1) {
							logger.debug("Validity is " + validity);
							prntFuncRestInfo = groupMgr.getCurrentPeriodFunctionRestrictions(groupId);

							if (prntFuncRestInfo != null) {
								restSettingInfo.setGroupId(groupId);
								prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);

							} else {
								return null;
							}

						}
					}

					else if (restrType == 1) {
						prntFuncRestInfo = groupMgr.getCurrentPeriodFunctionRestrictions(groupId);
						if (prntFuncRestInfo == null) {
							prntFuncRestInfo = groupMgr.getBaseFunctionRestrictions(groupId);
						}
						restSettingInfo.setGroupId(groupId);
						prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);

					}
				}

				else {
					// No usable group: base lookups get defaults marked -1, and every other lookup
					// returns null.
					if (validity != 0) {
						return null;
					} else {
						prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();
						restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
						prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
					}
				}

				/**** user that is having the user defined restrictions **/

			} else if (optionFunc == PrintRestrictionConstants.USER_SPECIFIC_RESTRICTION) {
				logger.debug("User has his own Specific Restrictions");
				if (validity != 0) {
					// Individual restrictions are only served for validity 0. Other lookups return
					// null so the caller falls back to base restrictions.
					return null;
				}

				logger.debug("User has Specific  Restrictions");

				hm.put("uid", uid);
				hm.put("optionType", new Integer(restrType));

				// Individual restrictions carry group id 0, because they belong to no group.
				restSettingInfo.setGroupId(groupId);

				/**
				 * Retrieve the user specific restriction information from
				 * database
				 */
				prntFuncRestInfo = (PrintFunctionRestrictionBean) sqlMapClient
						.queryForObject("getUserRestrictionInfo", hm);
				// A user marked as individual but with no stored record gets the defaults, while
				// the setting stays at 1.
				if (prntFuncRestInfo == null) {
					prntFuncRestInfo = restMgr.getDefaultPrintFunctionRestrictions();
				}

				prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);
			}// End of optionFunc if block
			// The setting bean is attached here as well, because the default branch above does not
			// attach it itself.
			prntFuncRestInfo.setFunctionRestSettingBean(restSettingInfo);

			logger.debug("End of getBaseFunctionRestrictions() method ");

			logger.debug("END SQL TRANSACTION");
		} catch (SQLException sqlExe) {
			logger.error("Error in executing sql Query", sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}
		logger.debug("End of getFunctionRestrictions");
		return prntFuncRestInfo;
	}

	/**
	 * This method returns user static or dynamic function restrictions type
	 * from USER_RESTRICTIONS table based on the input user id and option type.
	 * 
	 * @param uid
	 *            <code>String</code> user id.
	 * @param restType
	 *            <code>int</code> static or dynamic type. 1 for dynamic type
	 *            and 0 for static type
	 * 
	 * @return RestrictionSettingBean <code>RestrictionSettingBean</code> object which
	 *         contains Print Function option type.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	private RestrictionSettingBean getFunctionRestrictionSettings(final String uid, final int restType) throws EpsonnetAppException {
		logger.debug("Inside getFunctionRestrictionSettings");
		RestrictionSettingBean restSettingInfo = null;
		GroupManager userMgr = GroupManager.getInstance();
		HashMap hm = new HashMap();
		hm.put("restType", new Integer(restType));
		hm.put("uid", uid);
		List groupList = null;
		try {
			restSettingInfo = (RestrictionSettingBean) sqlMapClient.queryForObject("getUserRestrictionSetting", hm);
			
			// A missing row and a setting of -2 are handled alike. The -2 is written when the row
			// was first created by a time-zone save that carried no function setting.
			if (restSettingInfo == null || restSettingInfo.getRestrictionSetting() == -2) {
				
				restSettingInfo = new RestrictionSettingBean();
				try {

					groupList = userMgr.getGroupByElementId(uid, User.class.getName());

				} catch (GroupException grpExe) {
					/*
					 * if elementId is greater than one, then its not a valid
					 * data. So solution is to set DEFAULT value in
					 * RestrictionSetting.
					 */

					logger.info("User" + uid
							+ "does not belong to any Group");
					groupList = null;
				}

				// Exactly one group lets the user inherit (setting 0 with that group id). No
				// group, several groups, or a failed lookup all fall back to the default setting
				// -1.
				if ((groupList == null) || (groupList.size() == 0)
						|| (groupList.size() > 1)) {
					restSettingInfo
							.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
					
				} else {
					restSettingInfo.setGroupId(((Group) groupList.get(0)).getId());
					restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION);
					logger.info("User" + uid + "belongs to the Group"
									+ restSettingInfo.getGroupId());
				}

				
			}

			logger.info("Option Function for the user "
					+ restSettingInfo.getRestrictionSetting());

		}// End of try block
		catch (SQLException sqlExe) {
			logger.error("Error occured while retrieving the Option_Function", sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}
		logger.debug("End of getFunctionRestrictionSettings");

		return restSettingInfo;
	}	
	
	/**
	 * This method updates the user base function
	 * restrictions.
	 * 
	 * @param functionRestrictions
	 *            <code>PrintFunctionRestrictionBean</code> contains user function
	 *            restrictions information.
	 * @param uid
	 *            <code>String</code> user id.
	 * 
	 * @return boolean <code>true</code> if user base function restrictions are
	 *         updated successfully, Otherwise <code>false</code>.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public boolean setBaseFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestrictions, final String uid)
			throws EpsonnetAppException {
		logger.debug("Inside setBaseFunctionRestrictions method");
		return updateFunctionRestrictions(functionRestrictions, uid,
				0);
	}

	/**
	 * This method updates the user current period function restrictions.
	 * 
	 * @param functionRestrictions
	 *            <code>PrintFunctionRestrictionBean</code> contains user function
	 *            restrictions information.
	 * @param uid
	 *            <code>String</code> user id.
	 * @return boolean <code>true</code> if user current period function
	 *         restrictions are updated successfully, Otherwise <code>false</code>.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public boolean setCurrentPeriodFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestrictions, final String uid)
			throws EpsonnetAppException {
		logger.debug("Inside setCurrentPeriodFunctionRestrictions method");
		return updateFunctionRestrictions(functionRestrictions, uid,
				1);
	}

	/**
	 * This method updates the user function restrictions .
	 * 
	 * @param functionRestrictions
	 *            <code>PrintFunctionRestrictionBean</code> contains user function
	 *            restrictions information.
	 * @param userId
	 *            <code>String</code> user id.
	 * @param restType
	 *            <code>int</code> Restriction type.
	 * 
	 * @return boolean <code>true</code> if user function restrictions and user
	 *         group information are updated successfully, Otherwise <code>false</code>.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public boolean updateFunctionRestrictions(
			PrintFunctionRestrictionBean functionRestrictions, final String userId,
			final int restType) throws EpsonnetAppException {
		boolean result = false;
		RestrictionSettingBean funcRestSettings = new RestrictionSettingBean();
		int groupId = 0;
		int gid = 0;
		logger.debug("SQL Transaction Started");
		HashMap hm = new HashMap();
		if ((functionRestrictions != null) && (userId != null)) {
			// The caller must supply a setting bean. Its value decides which of the writes below
			// happen, and -1 writes only the settings row.
			int optionType = functionRestrictions.getFunctionRestSettingBean().getRestrictionSetting();
			logger.info("option type val is " + optionType);
			hm.put("optionFunc", new Integer(optionType));
			hm.put("uid", userId);
			hm.put("restType", new Integer(restType));

			// The settings row is written before any group link or restriction record.
			result = setFunctionRestrictionSettings(hm);

			
			if (optionType == 0) {
				// A restriction value of 0 marks this as the function-restriction group link.
				// Time-zone saves use 1.
				hm.put("restriction", new Integer(
						0));

				if (result) {
					gid = functionRestrictions.getFunctionRestSettingBean().getGroupId();
					hm.put("gid", new Integer(gid));
					groupId = gid;

					/**
					 * Inheriting Restrictions from the Group Check whether the
					 * user is having the entry in GROUP_USERS table
					 */
					try {
						// The group link is inserted when none exists for this key and updated
						// otherwise.
						Integer usrGroupId = (Integer) sqlMapClient.queryForObject("getUserGroupId", hm);
						if (usrGroupId == null) {
							sqlMapClient.insert("insertUserGroupInfo", hm);
							result = true;
						} else {
							sqlMapClient.update("updateUserGroupInfo", hm);
							result = true;
						}
					} catch (SQLException sqlExe) {
						result = false;
						logger.error("Error while Executing the SQL Query for UserGrpoup info",sqlExe);
						throw new EpsonnetAppException("UM50",
								sqlExe);
					}
				}

			} else if (optionType == 1) {
				/*
				 * Since it is individual, no need to set the groupId while
				 * inserting a record in to database
				 */
				if (result) {
					Integer restID = new Integer(0);

					try {
						// The key includes restType, so base and current-period restrictions have
						// separate records.
						restID = (Integer) sqlMapClient.queryForObject("getUserFuncRestID", hm);
						logger.debug("rid is" + restID);
					} catch (SQLException sqlExe) {
						logger.error("Query failed while retrieving the FunctionRestriction Id for User" + userId +sqlExe);
						throw new EpsonnetAppException("UM50",
								sqlExe);
					}
					// With no record yet, a new record is created and linked to the user. An
					// existing record is updated in place and keeps its id.
					if (restID == null) {
						HashMap restInfo = new HashMap();
						/*
						 * Create New FUNCTION_RESTRICTION record for current or
						 * base restrictions
						 */
						int restrictionID = createGroupFuncRestrictionInfo(functionRestrictions);

						restInfo.put("uid", userId);
						restInfo.put("rid", new Integer(restrictionID));
						restInfo.put("restType", new Integer(restType));

						try {
							sqlMapClient.insert("insertUserFuncRestInfo",
									restInfo);
							result = true;
						} catch (SQLException sqlExe) {
							result = false;
							logger.error("Error occurred in creating Restriction Record", sqlExe);
							throw new EpsonnetAppException("UM50",
									sqlExe);
						}

					} else { 
						Map hm1 = new HashMap();
						hm1.put("prntFuncInfo", functionRestrictions);
						hm1.put("rid", restID);

						try {

							sqlMapClient.update("saveRestSetting", hm1);
							result = true;

						}// End of try block
						catch (SQLException sqlExe) {
							result = false;
							logger.error("Error occurred while updating the UserFunction Restrictions", sqlExe);
							throw new EpsonnetAppException("UM50",
									sqlExe);
						}

					}
				}
			}
		} else {
			logger.error("Input values cannot be null");
			throw new EpsonnetAppException("UM50");
		}
		return result;
	}

	/**
	 * This method inserts and updates the user option function information in
	 * USER_RESTRICTIONS table.
	 * 
	 * @param hm
	 *            <code>HashMap</code>
	 * 
	 * @return boolean <code>true</code> if option function restrictions
	 *         updated successfully in USER_RESTRICTIONS table, Otherwise
	 *         <code>false</code>.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	private boolean setFunctionRestrictionSettings(HashMap hm)
			throws EpsonnetAppException {
		logger.debug("Inside setFunctionRestrictionSettings method ");
		boolean result = false;

		try {
			// A null or empty map is rejected before any statement runs.
			if ((hm == null) || (hm.size() == 0)) {
				logger.error("Not a valid Hash map");
				throw new EpsonnetAppException("UM50");
			}
			// The settings row is updated first, and exactly one updated row counts as an existing
			// row. Otherwise a new row is inserted with the time-zone setting set to -2, which the
			// time-zone settings reader treats like a missing row, so that half of the row keeps
			// being derived from group membership.
			int updated = sqlMapClient.update("saveUserFuncInfo", hm);

			if (updated == 1) {
				result = true;
			} else {
				try {
					hm.put("optionTimeZone", new Integer(
							-2));
					sqlMapClient.insert("createUserRestrictions", hm);
					result = true;
				}// End of try block
				catch (SQLException sqlExe) {
					logger.error("Error while Insering a new Record in USER_RESTRICTIONS table for user Id" + hm.get("uid"), sqlExe);
					throw new EpsonnetAppException("UM50",
							sqlExe);
				}

			}
		} // End of try block
		catch (SQLException sqlExe) {

			logger.error("Error while updating the OPTION_FUNCTION ", sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}
		return result;
	}

	/**
	 * This method creates new user function restrictions in the
	 * FUNCTION_RESTRICTION table.
	 * 
	 * @param prntFuncInfo
	 *            <code>PrintFunctionRestrictionBean</code> contains user function
	 *            restrictions information.
	 * 
	 * @return int <code>restriction Id</code>.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	private int createGroupFuncRestrictionInfo(
			PrintFunctionRestrictionBean prntFuncInfo)
			throws EpsonnetAppException {

		Integer rid = new Integer(0);
		HashMap hm = new HashMap();

		synchronized (UserRestrictionManager.class) {
		try {
			// This query yields the current highest restriction id. On an empty table it yields
			// null, which is treated as 0, so the first new id is 1.
			rid = (Integer) sqlMapClient.queryForObject("getSequencer", "");

			if (rid == null) {
				rid = new Integer(0);
			}

		}// End of try block
		catch (SQLException sqlExe) {
			logger.error("Error while getting the Max of Restriction ID ", sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}

		if (prntFuncInfo != null) {

			// The new id is the highest id plus one, for example 41 becomes 42.
			rid = new Integer(rid.intValue() + 1);
			hm.put("prntFuncInfo", prntFuncInfo);
			hm.put("rid", rid);

			try {
				sqlMapClient.insert("insertRestBasicInfo", hm);
			} // End of try block
			catch (SQLException sqlExe) {
				logger.error("Error while inserting into FunctionRestriction table", sqlExe);
				throw new EpsonnetAppException(
						"UM50", sqlExe);
			}

		} else {
			logger.error("FunctionRestrictionInfo is null");
			throw new EpsonnetAppException("UM50");
		}
		}

		return rid.intValue();
	}

	/**
	 * This method returns the user base time zone restrictions based on input user id and
	 * optionType.
	 * 
	 * @param userId
	 *            <code>String</code> object, contains user id information.
	 * 
	 * @return RestrictionTimePeriodBean <code>RestrictionTimePeriodBean</code> object which contains
	 *         the user base time zone restrictions.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public RestrictionTimePeriodBean getBaseTimeZoneRestrictions(String userId)
	  throws EpsonnetAppException
	{
		logger.debug("Inside getTimeZoneRestrictions() method ");
		RestrictionTimePeriodBean timeZoneInfo = null;
		RestrictionSettingBean restSettingInfo = null;
	
		GroupRestrictionsManager groupMgr = new GroupRestrictionsManager();
		PrintFunctionRestrictionBean prntFuncRestInfo = new PrintFunctionRestrictionBean();
		RestrictionsManager restMgr = new RestrictionsManager();
	
		HashMap hm = new HashMap();
		Integer groupId = 0;
		// This method always reads the base (0) time-zone setting.
		int optionType = 0;

		try {
			if (userId == null) {
				logger.error("User id cannot be null");
				throw new EpsonnetAppException("UM50");
			}
			restSettingInfo = getTimeZoneRestrictionSettings(userId, optionType);
			int restType = restSettingInfo.getRestrictionSetting();
			logger.info("Restriction Type Value is " + restType);
			/*
			 * User is having default restrictions
			 */

			if (restType == PrintRestrictionConstants.DEFAULT_RESTRICTION) {
				// Default restrictions carry group id 0.
				restSettingInfo.setGroupId(groupId);
				logger.debug(" Group is having Default Restrictions");
				timeZoneInfo = restMgr.getDefaultTimeZoneRestrictions();
			}

			else if (restType == PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION) {

				hm.put("uid", userId);
				hm.put("optionType", new Integer(optionType));
				// A restriction value of 1 selects the time-zone group link. The function path
				// uses 0 in the same query.
				hm.put("restriction", new Integer(1));

				try {
					groupId = (Integer) sqlMapClient.queryForObject("getUserFuncGroupID", hm);
					GroupManager grpManager = GroupManager.getInstance();
					/*
					 * If user has no Group to be assigned in USER_RESTRICTIONS,
					 * so itselft is a group
					 */
					if (groupId == null || groupId.intValue() == 0) {
						// Unlike the function path, this fallback to the derived group id applies
						// to every lookup, because this method only reads base settings.
						groupId = restSettingInfo.getGroupId();
						
						if (groupId == null) {
							try {

								List listGroups = grpManager.getGroupByElementId(userId, User.class.getName());
								if (listGroups.size() == 1) {
									groupId = ((Group) listGroups.get(0)).getId();

								} else {
									// Zero or several groups cannot be resolved, so defaults are
									// returned and marked -1.
									restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
									timeZoneInfo = restMgr.getDefaultTimeZoneRestrictions();
									timeZoneInfo.setTimeZoneRestrictionSetting(restSettingInfo);
									return timeZoneInfo;
								}

							}// End of try block
							catch (GroupException grpEx) {
								logger.error("User does not belong to any group", grpEx);
								restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
								timeZoneInfo = restMgr.getDefaultTimeZoneRestrictions();
								timeZoneInfo.setTimeZoneRestrictionSetting(restSettingInfo);
								return timeZoneInfo;

							} // End of catch block
						}

					}
					/*
					 * check whether the group Id exists with maps to elementId
					 */
					try {
						// If the stored group no longer contains this user, the id is re-resolved
						// from the user's own memberships. When there is not exactly one, the
						// stored id is kept as it is.
						if (!grpManager.isGroupElementIdExists(groupId,userId, User.class.getName())) {
							List listGroups = grpManager.getGroupByElementId(userId);
							if (listGroups.size() == 1) {
								groupId = ((Group) listGroups.get(0)).getId();
							}
						}
					} catch (GroupException grpEx) {
						logger.error("User does not belong to any group",grpEx);
						restSettingInfo
								.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
						timeZoneInfo = restMgr.getDefaultTimeZoneRestrictions();
						timeZoneInfo
								.setTimeZoneRestrictionSetting(restSettingInfo);
						return timeZoneInfo;
					}
					restSettingInfo.setGroupId(groupId);
					// A group id that is still missing or 0 means no group could be used, so
					// defaults marked -1 are returned.
					if (groupId == null
							|| groupId.intValue() == 0) {
						/** Group ID is null or 0 then return default restrictions */
						timeZoneInfo = restMgr.getDefaultTimeZoneRestrictions();
						restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
					} else {
						/** If group ID is not null or 0 then return base restrictions of the group */
						timeZoneInfo = groupMgr.getBaseTimeZoneRestrictions(groupId);
					}

				}// End of try block

				catch (SQLException sqlEx) {
					logger.error("Error occured while Retrieving the TimeZones list for the user" + userId);
					throw new EpsonnetAppException("UM50",
							sqlEx);
				}
			} 
			/** User Has his own specific restrictions */
			else if (restType == PrintRestrictionConstants.USER_SPECIFIC_RESTRICTION) {
			
				logger.debug("Group has Specific  Restrictions");
				timeZoneInfo = new RestrictionTimePeriodBean();
				try {
					// Individual time zones: an empty result yields a bean with no zones, not the
					// default restrictions.
					List restrictionTimeBean = sqlMapClient.queryForList("getUserTimeZoneList", userId);
					if ((restrictionTimeBean != null)
							&& (restrictionTimeBean.size() != 0)) {
						List timeZonesList = new ArrayList();
						TimeZoneBean timeZonesInfo = new TimeZoneBean();
						Iterator itr = restrictionTimeBean.iterator();
						while (itr.hasNext()) {
							timeZonesInfo = (TimeZoneBean) itr.next();
							timeZonesList.add(timeZonesInfo);

						}
						timeZoneInfo.setTimeZones(timeZonesList);
					} else {
						logger.error("Time Zones Record does not exists for user id" + userId);
						timeZoneInfo = new RestrictionTimePeriodBean();
					}
	
				} catch (SQLException sqlExe) {
					logger.error("Error occured while Retrieving the TimeZones list for the user" + userId, sqlExe);
					throw new EpsonnetAppException("UM50",
							sqlExe);
				}
				logger.debug("End of getTimeZoneRestrictions() method");

			}
			
			timeZoneInfo.setTimeZoneRestrictionSetting(restSettingInfo);

			logger.debug("END SQL TRANSACTION");

		} // End of try block
		catch (Exception sqlExe) {
			logger.error("Error occurred while retrieving Timezone Restrictions", sqlExe);

			throw new EpsonnetAppException("UM50",
					sqlExe);
		}

		return timeZoneInfo;
	}

	/**
	 * This method returns the user time zone restrictions type. If the user does
	 * not have an entry in USER_RESTRICTIONS table, then this method derives
	 * the restrictions type from the user's group membership.
	 * 
	 * @param userId
	 *            <code>String</code> object, contains user id information.
	 * @param optFuncType
	 *            <code>int</code> 1 for current period and 0 for base.
	 * 
	 * @return RestrictionSettingBean <code>RestrictionSettingBean</code> object which contains
	 *         user time zone restrictions type.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	private RestrictionSettingBean getTimeZoneRestrictionSettings(String userId, int optFuncType) throws EpsonnetAppException {
		logger.debug("Inside getTimeZoneRestrictionSettings");
		RestrictionSettingBean restSettingInfo = null;
		GroupManager grpMgr = GroupManager.getInstance();
		HashMap hm = new HashMap();
		List groupList = new ArrayList();
		if (userId == null) {
			logger.error("User Id is null");
			throw new EpsonnetAppException(
					"UM50");
		}
		hm.put("uid", userId);
		hm.put("restType", new Integer(optFuncType));
		try {
			restSettingInfo = (RestrictionSettingBean) sqlMapClient.queryForObject("getUserTimeZoneRestrSetting", hm);
			// A missing row and a setting of -2 are handled alike. The -2 is written when the row
			// was first created by a function save that carried no time-zone setting.
			if (restSettingInfo == null || restSettingInfo.getRestrictionSetting() == -2)
			{
				restSettingInfo = new RestrictionSettingBean();
				/**
				 * User is not having the entry in USER_RESTRICTIONS table for
				 * Time Zone. So get the user Group ID from Group_USERS
				 * TABLE
				 */
				
				try {

					groupList = grpMgr.getGroupByElementId(userId, User.class.getName());

				} catch (GroupException grpEx) {
					groupList = null;

				}

				// Exactly one group lets the user inherit (setting 0 with that group id). No
				// group, several groups, or a failed lookup all fall back to the default setting
				// -1.
				if (((groupList == null) || (groupList.size() == 0) || (groupList
						.size() > 1))) {

					restSettingInfo
							.setRestrictionSetting(PrintRestrictionConstants.DEFAULT_RESTRICTION);
					
				} else {
					restSettingInfo.setGroupId(((Group) groupList.get(0)).getId());
					restSettingInfo.setRestrictionSetting(PrintRestrictionConstants.INHERIT_GROUP_RESTRICTION);
					logger.info("User" + userId + "belongs to the Group"
									+ restSettingInfo.getGroupId());
				}
			}

			logger.debug("The OPTION_TIME_ZONE value for the user is "
					+ restSettingInfo);

		}// End of try block
		catch (SQLException sqlExe) {
			logger.error("Error while retrieving the OPTION_TIME_ZONE for the User ID" +userId, sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}
		logger.debug("End of  getTimeZoneRestrictionSettings");
		return restSettingInfo;

	}	

	/**
	 * This method stores the user base time zone restrictions.
	 * 
	 * @param timezoneRestrictions
	 *            <code>RestrictionTimePeriodBean</code> contains user time zone
	 *            restrictions information.
	 * @param userId
	 *            <code>String</code> user id.
	 * 
	 * @return boolean <code>true</code> if time zone
	 *         restrictions information are stored successfully. Otherwise,
	 *         this method returns <code>false</code> value.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	public boolean setTimeZoneRestrictions(
			RestrictionTimePeriodBean timezoneRestrictions, final String userId)
			throws EpsonnetAppException {
		logger.debug("Inside setTimeZoneRestrictions");
		boolean result = false;
		Integer groupId = 0;
		// Time-zone restrictions are only ever stored as base (0).
		int restType = 0;
		RestrictionSettingBean timeZoneSettings = new RestrictionSettingBean();

		HashMap hm = new HashMap();
		hm.put("uid", userId);
		hm.put("restType", new Integer(restType));
		if (timezoneRestrictions == null) {
			logger.error("TimeZoneFunction info is null");
			throw new EpsonnetAppException("UM50");
		}
		if (userId == null) {
			logger.error("User id cannot be null");
			throw new EpsonnetAppException("UM50");
		}
		// The caller must supply a setting bean. Its group id is used only when the setting is 0.
		int optionType = timezoneRestrictions.getTimeZoneRestrictionSetting().getRestrictionSetting();
		groupId = timezoneRestrictions.getTimeZoneRestrictionSetting().getGroupId();
		logger.info("option type val is " + optionType);
		hm.put("optionTimeZone", new Integer(optionType));
		// A restriction value of 1 marks this as the time-zone group link. Function saves use 0.
		hm.put("restriction", new Integer(1));
		hm.put("gid", groupId);
		// The settings row is written before the group link or the zone list.
		result = updateTimeZoneRestrictionSettings(userId, hm);
		if (optionType == 0) {
			if (result) {
				try {
							
					// Inheriting requires a group id. A null id is rejected only after the
					// settings row has already been written.
					if (groupId == null) {
						throw new EpsonnetAppException("UM53");
					}
					
					// The group link is updated first and inserted only when no row matched. The
					// function path instead queries first.
					int updatedRecord = sqlMapClient.update("updateUserGroupInfo", hm);
					if (updatedRecord == 0) {
						sqlMapClient.insert("insertUserGroupInfo", hm);
					}
					result = true;
				}// End of try block
				catch (SQLException sqlExe) {
					logger.info("Failed to execute the DataBase Query", sqlExe);
					throw new EpsonnetAppException("UM50",
							sqlExe);
				}

			}

		}

		else if (optionType == 1) {
			if (result) {
				List timeZonesInfo = new ArrayList();
				try {
					timeZonesInfo = sqlMapClient.queryForList(
							"getUserTimeZoneList", userId);

					if (timeZonesInfo == null || timeZonesInfo.size() == 0) {	
						result = createTimeZoneRestrictionInfo(
								timezoneRestrictions, userId);

					}

					else {
						// Existing zones are deleted and the whole list is inserted again, so the
						// stored list replaces the old one rather than merging with it. An empty
						// list leaves no zones and makes the method return false.
						sqlMapClient.delete("deleteUserTimeZoneInfo", userId);
						result = createTimeZoneRestrictionInfo(
								timezoneRestrictions, userId);

					}

				}// End of try block
				catch (SQLException sqlExe) {
					result = false;
					logger.error("Failed while executing the DataBase query", sqlExe);
					throw new EpsonnetAppException("UM50",
							sqlExe);
				}

			}
		}

		logger.debug("End of  setTimeZoneRestrictions");
		return result;

	}

	/**
	 * This method creates the user time zone restrictions in TIME_ZONE
	 * table.
	 * 
	 * @param timeZoneInfo
	 *            <code>RestrictionTimePeriodBean</code> contains user time zone restrictions
	 *            information.
	 * @param uid
	 *            <code>String</code> user id.
	 * 
	 * @return boolean <code>true</code> if user time zone restrictions
	 *         information are created successfully. Otherwise, returns <code>false</code>
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */

	private boolean createTimeZoneRestrictionInfo(
			RestrictionTimePeriodBean timeZoneInfo, final String uid)
			throws EpsonnetAppException {
		logger.debug("Inside createTimeZoneRestrictionInfo");
		boolean result = false;
	
		HashMap hm = new HashMap();
		if (uid == null) {
			logger.error("Userid is null");
			throw new EpsonnetAppException("UM50");
		}

		// timeZoneInfo and its zone list must be non-null.
		List timePeriodList = timeZoneInfo.getTimeZones();
		
		try {

			for (int i = 0; i < timePeriodList.size(); i++) {
				TimeZoneBean restTimeInfo = (TimeZoneBean) timeZoneInfo.getTimeZones().get(i);

				// One map is reused for every row, and each key is overwritten on every pass, so
				// no value carries over from a previous zone.
				hm.put("uid", uid);
				hm.put("startTimeHour", restTimeInfo.getStartTimeHour());
				hm.put("endTimeHour", restTimeInfo.getEndTimeHour());
				hm.put("startTimeMin", restTimeInfo.getStartTimeMin());
				hm.put("endTimeMin", restTimeInfo.getEndTimeMin());
				sqlMapClient.insert("insertUserTimeZoneInfo", hm);

				// The result is true only if at least one zone was inserted.
				result = true;
			}

		}// End of try block
		catch (SQLException sqlEx) {
			logger.error("Error occured while retrieving the TimeZOne id", sqlEx);

			throw new EpsonnetAppException("UM50",
					sqlEx);
		}
		logger.debug("******End of createTimeZoneRestrictionInfo**********");
		return result;
	}

	/**
	 * This method updates the user time zone restrictions type.
	 * 
	 * @param userId
	 *            <code>String</code> user id.
	 * @param hm
	 *            <code>HashMap</code> contains time zone restrictions
	 *            information.
	 * 
	 * @return boolean <code>true</code> if user time zone
	 *         restrictions type are updated successfully. Otherwise, this
	 *         method returns <code>false</code> value.
	 * 
	 * @throws EpsonnetAppException the epsonnet app exception
	 */
	private boolean updateTimeZoneRestrictionSettings(String userId, HashMap hm)
			throws EpsonnetAppException {
		logger.debug("Inside updateTimeZoneRestrictionSettings ");
		boolean result = false;
		if (userId == null) {
			logger.error("User id cannot be empty");
			throw new EpsonnetAppException("UM50");
		}
		try {
			// Only when no existing settings row is updated is a new row created. Its function
			// setting is then written as -2, which the function-settings reader treats like a
			// missing row, so the user's function setting is still derived from group membership.
			int updated = sqlMapClient.update("updateOptTimeZoneSettings", hm);

			if (updated == 1) {
				result = true;
			} else {

				hm.put("optionFunc", new Integer(
						-2));
				sqlMapClient.insert("createUserRestrictions", hm);
				result = true;
			}

		}// End of try block
		catch (SQLException sqlExe) {
			logger.error("Error while updating the OPTION_TIMEZONE info", sqlExe);
			throw new EpsonnetAppException("UM50",
					sqlExe);
		}
		logger.debug("End of  updateTimeZoneRestrictionSettings");
		logger.debug("Result is " + result);
		return result;
	}
	
}
