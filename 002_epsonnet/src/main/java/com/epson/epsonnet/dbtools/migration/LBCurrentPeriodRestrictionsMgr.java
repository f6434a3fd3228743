/*
 * Moves current-period print restrictions from a legacy database into the web application's
 * restriction managers. The native getCPRestrictionsUser, from the LBCPJNI library, fills a
 * RestrictionSettings object for a legacy id and database file. Only when its current-period flag
 * is 1 do the create methods build a PrintFunctionRestrictionBean and save it: for a user through
 * UserRestrictionManager, for a group through GroupRestrictionsManager. getPDGroupId finds the
 * user's group for the user path. EpsonnetAppException is logged and swallowed; other exceptions
 * reach the caller.
 */
package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.dbtools.migration.VO.RestrictionSettings;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.group.GroupRestrictionsManager;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;

import java.util.List;

import org.apache.log4j.Logger;

public class LBCurrentPeriodRestrictionsMgr {

	private Logger logger = Logger.getLogger(LBCurrentPeriodRestrictionsMgr.class);

	static{
		// Runs once when the class is loaded; if the library is not on java.library.path, class
		// initialisation fails with UnsatisfiedLinkError.
		System.loadLibrary("LBCPJNI");
	}

	/**
	 * Get restriction settings and current period restrictions
	 * @param idLB
	 * @param dbFileELU
	 * @param restSettings
	 */
	public native void getCPRestrictionsUser(int idLB, String dbFileELU, RestrictionSettings restSettings);
	
	/**
	 * Create User Current period Restrictions
	 * @param idLB
	 * @param userIdPD
	 * @param dbFileELU
	 */
	public void createUserCurrentPeriodRestriction(int idLB, String userIdPD, String dbFileELU){
		try{
			logger.info("Parameters passed : idLB ="+idLB+" userIdPD ="+userIdPD+"dbFileELU :"+dbFileELU);
			// A fresh settings object is filled in place by the native call; its values are read
			// only after that call returns.
			RestrictionSettings prSettings = new RestrictionSettings();
			// getting legacy properties data
			getCPRestrictionsUser(idLB, dbFileELU, prSettings);
			logger.info("prSettings.getCurrentPeriod() ="+prSettings.getCurrentPeriod());
			// Settings with any other current-period value are not moved, and nothing is written.
			if(prSettings != null && prSettings.getCurrentPeriod() == 1){
				// get group id where PD user belongs to
				int pdGroupId = getPDGroupId(userIdPD);
				PrintFunctionRestrictionBean printFuntionRestrictionBean = new PrintFunctionRestrictionBean();
				UserRestrictionManager userRestrMgr = new UserRestrictionManager();
				// Setting 0 copies the legacy limits as the user's own restrictions, 1 ties the
				// user to a group, and any other value writes nothing.
				switch(prSettings.getSetting()){
				case 0: // user settings
					{
						printFuntionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(1);
						printFuntionRestrictionBean.getPagesInfo().setTotalPages(prSettings.getTotal());
						printFuntionRestrictionBean.getPagesInfo().setMonoPages(prSettings.getMono());
						printFuntionRestrictionBean.getPagesInfo().setColorPages(prSettings.getColor());
						// Bit 0 of the copies field turns copy printing off and bit 1 turns
						// repetitive printing off; for example copies = 2 gives copies "Y" and
						// repetitive "N", and 3 gives "N" for both.
						printFuntionRestrictionBean.setCopiesPrint((prSettings.getCopies() & 0x01) > 0 ?"N" : "Y");
						printFuntionRestrictionBean.setRepetitivePrint((prSettings.getCopies() & 0x02) > 0 ?"N" : "Y");
						printFuntionRestrictionBean.setCarryForward("N");
						userRestrMgr.setCurrentPeriodFunctionRestrictions(printFuntionRestrictionBean, userIdPD);
						break;
					}
				// A user in a group gets restriction setting 0 with that group's id; a user with
				// no group (0 from getPDGroupId) gets -1 instead, and no page limits are copied in
				// either case.
				case 1: // group settings
					{
						//if pdGroupId == 0 then set propagation to NONE  else GROUP and capture pdGroupId propagation ID
						if( pdGroupId == 0)
							printFuntionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(-1);
						else{
							printFuntionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(0);
							printFuntionRestrictionBean.getFunctionRestSettingBean().setGroupId(pdGroupId);
						}
						userRestrMgr.setCurrentPeriodFunctionRestrictions(printFuntionRestrictionBean, userIdPD);
						break;
					}
				}
			}
		}catch(EpsonnetAppException eaExp){
			logger.error("Error occured while creating user current period restriction ", eaExp);
		}
	}
	
	/**
	 * Create Group Current period Restrictions
	 * @param idLB
	 * @param groupIdPD
	 * @param dbFileELG
	 * @param parentId
	 */
	public void createGroupCurrentPeriodRestriction(int idLB, int groupIdPD, String dbFileELG,int parentId){
		try{
			logger.info("Parameters passed : idLB ="+idLB+" userIdPD ="+groupIdPD+"dbFileELU :"+dbFileELG);
			RestrictionSettings prSettings = new RestrictionSettings();
			// getting legacy properties data
			getCPRestrictionsUser(idLB, dbFileELG, prSettings);
			logger.info("prSettings.getCurrentPeriod() ="+prSettings.getCurrentPeriod());
			if(prSettings != null && prSettings.getCurrentPeriod() == 1){
				PrintFunctionRestrictionBean printFuntionRestrictionBean = new PrintFunctionRestrictionBean();
				GroupRestrictionsManager groupRestrMgr = new GroupRestrictionsManager();
				switch(prSettings.getSetting()){
				case 0: // individual settings
					{
						printFuntionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(1);
						printFuntionRestrictionBean.getPagesInfo().setTotalPages(prSettings.getTotal());
						printFuntionRestrictionBean.getPagesInfo().setMonoPages(prSettings.getMono());
						printFuntionRestrictionBean.getPagesInfo().setColorPages(prSettings.getColor());
						printFuntionRestrictionBean.setCopiesPrint((prSettings.getCopies() & 0x01) > 0 ?"N" : "Y");
						printFuntionRestrictionBean.setRepetitivePrint((prSettings.getCopies() & 0x02) > 0 ?"N" : "Y");
						printFuntionRestrictionBean.setCarryForward("N");
						groupRestrMgr.updateCurrentPeriodFunctionRestrictions(printFuntionRestrictionBean, groupIdPD);
						break;
					}
				// Unlike the user path, group settings also copy the legacy limits with setting 1,
				// unless groupIdPD or parentId is 0, which writes -1 without limits.
				case 1: // group settings
					{ 
						//if groupIdPD or parentId is 0 then set propagation to NONE, else copy the page limits
						if(groupIdPD == 0 || parentId ==0){
							printFuntionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(-1);
						}else{
							printFuntionRestrictionBean.getFunctionRestSettingBean().setRestrictionSetting(1);
							printFuntionRestrictionBean.getPagesInfo().setTotalPages(prSettings.getTotal());
							printFuntionRestrictionBean.getPagesInfo().setMonoPages(prSettings.getMono());
							printFuntionRestrictionBean.getPagesInfo().setColorPages(prSettings.getColor());
							printFuntionRestrictionBean.setCopiesPrint((prSettings.getCopies() & 0x01) > 0 ?"N" : "Y");
							printFuntionRestrictionBean.setRepetitivePrint((prSettings.getCopies() & 0x02) > 0 ?"N" : "Y");
							printFuntionRestrictionBean.setCarryForward("N");
						} 					
						// Called in both branches, so a group whose id or parent is 0 still gets a
						// bean with setting -1 saved.
						groupRestrMgr.updateCurrentPeriodFunctionRestrictions(printFuntionRestrictionBean, groupIdPD);
						break;
					}
				}
			}
		}catch(EpsonnetAppException eaExp){
			logger.error("Error occured while creating group current period restriction ", eaExp);
		}
	}
	
	/**
	 * Get the groupId to which user belongs to, returns 0 if, user doesn't belong to any group
	 * @param userIdPD
	 * @return
	 */
	private int getPDGroupId(String userIdPD){
		// Takes the first group returned for the user id and the User class name, so a user in
		// several groups is mapped to whichever group the manager lists first.
		GroupManager grpMgr = GroupManager.getInstance();
		try {
			List groups = grpMgr.getGroupByElementId(userIdPD, User.class.getName());
			Group pdGroup = (Group) groups.get(0);
			return pdGroup.getId();
		} catch (GroupException grpEx) {
			
			// A GroupException counts as "no group": it is logged and 0 is returned, which the
			// user path turns into setting -1.
			logger.error("User '" + userIdPD + "' may not belong to any group. So, setting Base Restrictions for current period", grpEx);
		}
		return 0;
	}
	
}
