/*
 * Backs the print limitation settings page. The constructor loads the base and unregistered-user
 * restrictions, time zones and notification settings through RestrictionsManager. Three update
 * methods write them back, each inside one SqlMapClient transaction. String accessors convert
 * between form fields and PagesInfoBean values, with -1 standing for an unset limit shown as an
 * empty field, and before saving the "-1" markers set by setPagesInfo override the page values.
 * After a save that did not throw, every update pushes the settings to the log management server
 * and the Log Collection Servers; a failure at that step is only logged.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.restrictions.common.CarryForwardServiceJobHandler;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This is the CoreBean class for  Print Limitation Setting
 */
public class PrintLimitationSettingBean {
	/**
	 * Logs under the RestrictionsManager category, so messages from this bean appear alongside
	 * that class's messages.
	 */
	private static Logger logger = Logger.getLogger(RestrictionsManager.class);

    /**
     * Resource-key prefixes: getSelectedWeek and getSelectedMonth append a value from
     * baseTimePeriod, so a value of 3 gives "common.week.3".
     */
    public static final String WEEK = "common.week.";
    public static final String MONTH = "common.month.";

    private DefaultRestrictionSettingsInfoBean deafultRestrictions;
    private PrintRestrictionSettings prntRestrictions;
    private TimePeriodBean unRegTimePeriod;
	private TimePeriodBean baseTimePeriod ;

    /**
     * Given a fresh bean so the unregistered page accessors work before the constructor body
     * replaces it; baseFunctionRestriction has no such default and stays null until the
     * constructor sets it.
     */
    private PrintFunctionRestrictionBean unRegFunctionRestriction = new PrintFunctionRestrictionBean();
    private PrintFunctionRestrictionBean baseFunctionRestriction;
    private RestrictionTimePeriodBean unRegTimeZone;
    private RestrictionTimePeriodBean baseTimeZone;
    private String           result;
    private String timeZones[];
    /**
     * Shared by both restriction updates: whichever one is called sends this same string as its
     * time-zone choice, so the form must set it first; it starts as "".
     */
    private String chosenItem = "";
    /**
     * Not read by getPeriodType or setPeriodType, which go straight to baseTimePeriod.
     */
    private String periodType;

	/**
	 * These six fields are not read by their accessors, which compute their values from the
	 * PagesInfoBean of the matching function restriction.
	 */
	private String baseTotalPages;
    private String baseColorlPages;
    private String baseMonoPages;
	private String unregTotalPages;
    private String unregColorlPages;
    private String unregMonoPages;

	private LogManagementServer logMgmtServer = null;

	/**
	 * Used by all three update methods for transaction control; each startTransaction is paired
	 * with endTransaction in a finally block.
	 */
	private SqlMapClient sqlMapClient = null;

    public PrintLimitationSettingBean() throws EpsonnetAppException,
			 IOException {

		// The sources are read one after another, and any exception is rethrown, so construction
		// either loads everything or yields no bean.
		try {
			logMgmtServer = new LogManagementServer();
			sqlMapClient = EpsonNetSqlMap.getSqlMap();

			PrintFunctionRestrictionBean basePrntFunc=null;
			PrintFunctionRestrictionBean unRegPrntFunc=null;
			RestrictionsManager mgr = new RestrictionsManager();
			setBaseTimePeriod(mgr.getRestrictionTimePeriod());
			setDeafultRestrictions(mgr.getDefaultRestrictionsInfo());
			basePrntFunc = mgr.getDefaultPrintFunctionRestrictions();
			//Mark which of the owner's Total, Color and Mono limits are
			//unset (-1) and which are set (0).
			basePrntFunc = setPagesInfo(basePrntFunc);
			setBaseFunctionRestriction(basePrntFunc);
			RestrictionTimePeriodBean restTimePeriodInfo = mgr.getDefaultTimeZoneRestrictions();
			// Only the base time zone gets a fallback: an empty bean replaces a null result from
			// the manager.
			if(restTimePeriodInfo ==null)
			{
				restTimePeriodInfo = new RestrictionTimePeriodBean();
				}


			setBaseTimeZone(restTimePeriodInfo);
			unRegPrntFunc = mgr.getUnregisteredPrintFunctionRestrictions();
			//Mark which of the unregistered user's Total, Color and Mono limits
			//are unset (-1) and which are set (0).
			unRegPrntFunc = setPagesInfo(unRegPrntFunc);
			setUnRegFunctionRestriction(unRegPrntFunc);
			setUnRegTimeZone(mgr.getUnregisteredTimeZoneRestrictions());
			setPrntRestrictions(mgr.getNotificationSettings());


		}  catch (EpsonnetAppException exe) {
			// Sends the user to the error page and still rethrows, so the caller also sees the
			// failure.
			logger.error("Error while Retrieving the Restrictions Info", exe);
			EpsonnetAppUtil.gotoErrorPage(exe,null);
			throw exe;
		} catch (LMSException lmsEx) {
			logger.error("Unable to create instance for LogMgmtServer", lmsEx);
			// The LMSException is wrapped in an EpsonnetAppException with code UM50, so callers
			// handle a single exception type.
			EpsonnetAppException exe = new EpsonnetAppException("UM50", lmsEx);
			EpsonnetAppUtil.gotoErrorPage(exe, null);
			throw exe;
		}
    }

    /**
	 * The  method will set the default values for the Total, Color and Mono
	 * For each PagesInfo page value = -1, set the matching <totalPagesInfo, colorPagesInfo 
	 * or monoPagesInfo> to -1 else 0
	 * @param prnt		To populate a data
	 * @return the same bean
	 */
	public PrintFunctionRestrictionBean setPagesInfo(PrintFunctionRestrictionBean prnt)
	{
		// Changes prnt in place and returns it; prnt and its PagesInfoBean must not be null. For
		// example, page values total 100, color -1 and mono 0 give the markers "0", "-1" and "0",
		// because 0 counts as a set limit.
		if (prnt.getPagesInfo().getTotalPages()==-1)
                prnt.setTotalPagesInfo("-1");
		else
		      prnt.setTotalPagesInfo("0");//for reset button display

				if (prnt.getPagesInfo().getColorPages()==-1)
                prnt.setColorPagesInfo("-1");
				else
		        prnt.setColorPagesInfo("0");//for reset button display

				if (prnt.getPagesInfo().getMonoPages()==-1)
                prnt.setMonoPagesInfo("-1");
				else
		       prnt.setMonoPagesInfo("0");//for reset button display

	    		return prnt;
    }
    public DefaultRestrictionSettingsInfoBean getDeafultRestrictions() {
		return deafultRestrictions;
	}
	public void setDeafultRestrictions(
					DefaultRestrictionSettingsInfoBean deafultRestrictions) {
		this.deafultRestrictions = deafultRestrictions;
	}
	public PrintRestrictionSettings getPrntRestrictions()	{
    	return prntRestrictions;
	}
	/**
	 * This method sets the print restriction information
	 * @param prntRestrictions
	 */
	public void setPrntRestrictions(PrintRestrictionSettings prntRestrictions) {
		this.prntRestrictions = prntRestrictions;
	}

    /**
	 * This method updates the print restriction settings for base user
	 * @return String
	 * @throws 	EpsonnetAppException,
			 	SQLException
	 */
	public String updateBaseSettings() throws EpsonnetAppException, SQLException
	{
		PrintLimitationSettingBean prntInfo= this;
		RestrictionsManager restMgr=new RestrictionsManager();
		// Works on the live fields of this bean, so the values the form has bound are the ones
		// that get saved.
		TimePeriodBean timePeriod = baseTimePeriod;
		DefaultRestrictionSettingsInfoBean defaultInfo= prntInfo.getDeafultRestrictions();

		try{

			CarryForwardServiceJobHandler cfJobHandler = new CarryForwardServiceJobHandler();
			// Every write from here up to commitTransaction belongs to one transaction.
			sqlMapClient.startTransaction();
			restMgr.updateRestrictionTimePeriod(timePeriod);

			//If change period flag is set then modify the schedule
			if(restMgr.getChangePeriodFlag() == 1){

				cfJobHandler.changeSchedule();
			}

			restMgr.updateDefaultRestrictionsInfo(defaultInfo);
	        // A "-1" marker wins over the page value: pages 50 with totalPagesInfo "-1" are saved
	        // as -1, which clears the limit, while any other marker leaves the value as is.
	        if (baseFunctionRestriction.getTotalPagesInfo().equals("-1"))
				baseFunctionRestriction.getPagesInfo().setTotalPages(-1);

            if (baseFunctionRestriction.getColorPagesInfo().equals("-1"))
		        baseFunctionRestriction.getPagesInfo().setColorPages(-1);

            if (baseFunctionRestriction.getMonoPagesInfo().equals("-1"))
			    baseFunctionRestriction.getPagesInfo().setMonoPages(-1);

			restMgr.updateDefaultPrintFunctionRestrictions(baseFunctionRestriction);
			// The same chosenItem string is sent by updateUnregisteredUser, so it must hold the
			// base choice when this method runs.
			String choosenTimeZones = prntInfo.getChosenItem();
			restMgr.updateDefaultTimeZoneRestrictions(choosenTimeZones);
			sqlMapClient.commitTransaction();
			// Assigned to the field, so getResult() reflects the last base update.
			result="baseSuccess";
		} catch(EpsonnetAppException ex){
			// Set before the rethrow, so getResult() reads "baseFail" after a failed update.
			result = "baseFail";
			logger.error("Updation of BaseRestriction Settings Failed", ex);
			EpsonnetAppException epsonnetExe= new EpsonnetAppException("UM50", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetExe,null);
			throw epsonnetExe;
		} finally{

				// Runs on success and on failure, SQLException included; in iBATIS a transaction
				// that is not committed by this point is rolled back, so the writes above are kept
				// all together or not at all.
				sqlMapClient.endTransaction();
		}

		// Notify the log management server and all Log Collection Servers of the changes.
		// Reached only if the update did not throw.
		try {
			// An LMSException here does not change the returned outcome, because the database
			// changes are already committed.
			logMgmtServer.refreshAllLCSWithPRStartDate(true);

			logMgmtServer.setPrintRestrictionSettingsToAllLCS(true);

		} catch (LMSException lmsEx) {
			logger.error("Not all Log Collection Servers could be updated with changes", lmsEx);
		}

		return result;
	}
	/**
	 * Splits on commas; StringTokenizer skips empty pieces, so "1,,3," yields ["1", "3"] and ""
	 * yields an empty list. The token count is fixed before the loop, which calls nextToken
	 * exactly that many times.
	 */
	public static List getTimeZonesList(String timeZones)
	{
		List timeList=new ArrayList();
		StringTokenizer st=new StringTokenizer(timeZones,",");
		int count=st.countTokens();
		for(int token = 0;token < count ;token++)
			{
				timeList.add(st.nextToken());
			}
		return timeList;
	}

	/**
	 * This method updates the print restriction settings for unregisteredUsers
	 * @return String
	 * @throws 	EpsonnetAppException,
			 	SQLException
	 */
	public String updateUnregisteredUser() throws EpsonnetAppException, SQLException
	{
		// This local hides the result field, so getResult() is not updated by this method.
		String result="";
		PrintLimitationSettingBean prntInfo= this;
		DefaultRestrictionSettingsInfoBean defaultInfo= prntInfo.getDeafultRestrictions();
		TimePeriodBean timePeriod = unRegTimePeriod;
		RestrictionsManager restMgr=new RestrictionsManager();
		PrintFunctionRestrictionBean prntBean =null;
		try{

			sqlMapClient.startTransaction();
			// Of the default settings, only the unregistered print setting is written here.
			restMgr.updateUnregisteredPrintSetting(defaultInfo.getUnRegisteredPrintSetting());
			prntBean = prntInfo.getUnRegFunctionRestriction();

			// Same marker rule as in updateBaseSettings, applied to the unregistered restrictions:
			// a "-1" marker forces the page value to -1.
			if (unRegFunctionRestriction.getTotalPagesInfo().equals("-1"))
			     unRegFunctionRestriction.getPagesInfo().setTotalPages(-1);

			if (unRegFunctionRestriction.getColorPagesInfo().equals("-1"))
		         unRegFunctionRestriction.getPagesInfo().setColorPages(-1);

			if (unRegFunctionRestriction.getMonoPagesInfo().equals("-1"))
			     unRegFunctionRestriction.getPagesInfo().setMonoPages(-1);

			restMgr.updateUnregisteredPrintFunctionRestrictions(unRegFunctionRestriction);
			String choosenTimeZones = prntInfo.getChosenItem();
			restMgr.updateUnregisteredTimeZoneRestrictions(choosenTimeZones);
			sqlMapClient.commitTransaction();
			result="unRegsuccess";
		} catch(EpsonnetAppException ex){
			result = "unRegfail";
			logger.error("Updation of UnRegistered Restriction Settings Failed", ex);
			// Unlike the base update, no error page is shown; the exception is wrapped with code
			// UM50 and thrown.
			throw new EpsonnetAppException("UM50", ex);
		} finally{

				// Ends the transaction on every path, as in updateBaseSettings.
				sqlMapClient.endTransaction();
		}

		// Notify the log management server and all Log Collection Servers of the changes.
		// Reached only if the update did not throw.
		try {
			logMgmtServer.refreshAllLCSWithPRStartDate(true);

			logMgmtServer.setPrintRestrictionSettingsToAllLCS(true);

		} catch (LMSException lmsEx) {
			logger.error("Not all Log Collection Servers could be updated with changes", lmsEx);
		}

		return result;
	}
	/**
	 * Writes the notification settings held in prntRestrictions in one transaction, then notifies
	 * the servers in the same way as the other updates.
	 */
	public String updateNotificationSettingsInfo() throws EpsonnetAppException, SQLException
	{
		String result="";
		PrintLimitationSettingBean prntInfo= this;
		RestrictionsManager restMgr=new RestrictionsManager();
		PrintRestrictionSettings printRestInfo = prntInfo.getPrntRestrictions();
		try{
			sqlMapClient.startTransaction();
			restMgr.updateNotificationSettings(printRestInfo);
			sqlMapClient.commitTransaction();
			result="notifysuccess";
		} catch(EpsonnetAppException ex){
			// Assigned only to the local result, which the throw below discards.
			result = "notifyfail";
			logger.error("Updation of NotificationSettingsInfo Failed", ex);
			throw new EpsonnetAppException("UM50", ex);
		} finally{

				sqlMapClient.endTransaction();
		}

		// Notify the log management server and all Log Collection Servers of the changes.
		// Reached only if the update did not throw.
		try {
			logMgmtServer.refreshAllLCSWithPRStartDate(true);

			logMgmtServer.setPrintRestrictionSettingsToAllLCS(true);

		} catch (LMSException lmsEx) {
			logger.error("Not all Log Collection Servers could be updated with changes", lmsEx);
		}

		return result;
	}
	/**
	 * Returns the fixed outcome "cancel"; the settings fetched through the manager are not stored
	 * in this bean.
	 */
	public String resetRestrictionData() throws EpsonnetAppException
	{
		PrintRestrictionSettings printRestInfo = null;
		RestrictionsManager restMgr=new RestrictionsManager();
		printRestInfo = restMgr.getNotificationSettings();
		return "cancel";
	}
	public PrintFunctionRestrictionBean getBaseFunctionRestriction() {
		return baseFunctionRestriction;
	}
	public void setBaseFunctionRestriction(
			PrintFunctionRestrictionBean baseFunctionRestriction) {
		this.baseFunctionRestriction = baseFunctionRestriction;
	}
	public TimePeriodBean getBaseTimePeriod() {
		return baseTimePeriod;
	}
	public void setBaseTimePeriod(TimePeriodBean baseTimePeriod) {
		this.baseTimePeriod = baseTimePeriod;
	}
	public PrintFunctionRestrictionBean getUnRegFunctionRestriction() {
		return unRegFunctionRestriction;
	}
	public void setUnRegFunctionRestriction(
			PrintFunctionRestrictionBean unRegFunctionRestriction) {
		this.unRegFunctionRestriction = unRegFunctionRestriction;
	}
	public TimePeriodBean getUnRegTimePeriod() {
		return unRegTimePeriod;
	}
	public void setUnRegTimePeriod(TimePeriodBean unRegTimePeriod) {
		this.unRegTimePeriod = unRegTimePeriod;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
	public RestrictionTimePeriodBean getBaseTimeZone() {
		return baseTimeZone;
	}
	public void setBaseTimeZone(RestrictionTimePeriodBean baseTimeZone) {
		this.baseTimeZone = baseTimeZone;
	}
	public RestrictionTimePeriodBean getUnRegTimeZone() {
		return unRegTimeZone;
	}
	public void setUnRegTimeZone(RestrictionTimePeriodBean unRegTimeZone) {
		this.unRegTimeZone = unRegTimeZone;
	}
	public String[] getTimeZones() {
		return timeZones;
	}
	public void setTimeZones(String[] timeZones) {
		this.timeZones = timeZones;
	}

	public String getChosenItem() {
		return chosenItem;
	}

	public void setChosenItem(String chosenItem) {
		 this.chosenItem = chosenItem;
	}

	public String getPeriodType() {
		// Derived from baseTimePeriod, which must not be null; concatenating with "" turns the
		// period type into text, so 2 gives "2".
		return baseTimePeriod.getRestrictionPeriodType()+"";
	}

	public void setPeriodType(String periodType) {
		// Text that is not an int throws NumberFormatException, which is not caught here, unlike
		// in the page setters.
		baseTimePeriod.setRestrictionPeriodType(Integer.parseInt(periodType));
	}

	public String getBaseColorlPages() {
			// An unset limit (-1) is shown as an empty field; any other value, including 0, is
			// shown as its number.
			if (baseFunctionRestriction.getPagesInfo().getColorPages() ==-1)
				return "";
			return (baseFunctionRestriction.getPagesInfo().getColorPages())+"";
	}


	public void setBaseColorlPages(String baseColorlPages) {

				// The empty string and text that is not an int, such as "abc" or "5.5", both
				// become -1, while "40" becomes 40; null input throws NullPointerException at
				// equals.
				if (baseColorlPages.equals("")) {
					baseFunctionRestriction.getPagesInfo().setColorPages(-1);
				}else
				{
					try {
						// The parsed number is stored unchecked, so "-1" also clears the limit and
						// other negative values are kept as they are.
						int colorlPagesValue = Integer.parseInt(baseColorlPages);
						baseFunctionRestriction.getPagesInfo().setColorPages(colorlPagesValue);
					} catch (NumberFormatException nfe) {
						 baseFunctionRestriction.getPagesInfo().setColorPages(-1);
					}
				}
	}

	public String getBaseMonoPages() {
			// Same mapping as getBaseColorlPages, applied to mono pages.
			if (baseFunctionRestriction.getPagesInfo().getMonoPages()==-1)
			   	return "";
			return (baseFunctionRestriction.getPagesInfo().getMonoPages())+"";
	}


	public void setBaseMonoPages(String baseMonoPages) {

				// Same parsing rule as setBaseColorlPages: "" or text that is not an int becomes
				// -1.
				if (baseMonoPages.equals("")) {
					baseFunctionRestriction.getPagesInfo().setMonoPages(-1);
				}else
				{
					   try {
					   	   int monoPagesValue = Integer.parseInt(baseMonoPages);
						   baseFunctionRestriction.getPagesInfo().setMonoPages(monoPagesValue);
					   } catch (NumberFormatException nfe) {
					   	   baseFunctionRestriction.getPagesInfo().setMonoPages(-1);
					   }
				}
	}

	public String getBaseTotalPages() {

			 // Same mapping as getBaseColorlPages, applied to total pages.
			 if (baseFunctionRestriction.getPagesInfo().getTotalPages()==-1)
				return "";
			 return (baseFunctionRestriction.getPagesInfo().getTotalPages())+"";
	}


	public void setBaseTotalPages(String baseTotalPages) {
				// Same parsing rule as setBaseColorlPages, applied to total pages.
				if (baseTotalPages.equals("")) {
					baseFunctionRestriction.getPagesInfo().setTotalPages(-1);
				}else
				{
					   try {
							int totalPagesValue = Integer.parseInt(baseTotalPages);
							baseFunctionRestriction.getPagesInfo().setTotalPages(totalPagesValue);
					   } catch (NumberFormatException nfe) {
							 baseFunctionRestriction.getPagesInfo().setTotalPages(-1);
					   }
				}
	}

	public String getUnregColorlPages() {
			// The same -1 to empty mapping, read from the unregistered restrictions.
			if (unRegFunctionRestriction.getPagesInfo().getColorPages()==-1)
			   return "";
			return (unRegFunctionRestriction.getPagesInfo().getColorPages())+"";
	}


	public void setUnregColorlPages(String unregColorlPages) {

				// Same parsing rule as the base setters, written to the unregistered restrictions.
				if (unregColorlPages.equals("")) {
					unRegFunctionRestriction.getPagesInfo().setColorPages(-1);
				}else
				{
					   try {
							int colorlPagesValue = Integer.parseInt(unregColorlPages);
							unRegFunctionRestriction.getPagesInfo().setColorPages(colorlPagesValue);
					   } catch (NumberFormatException nfe) {
							unRegFunctionRestriction.getPagesInfo().setColorPages(-1);
					   }
				}
	}

	public String getUnregMonoPages() {
			// The same mapping for the unregistered mono limit.
			if (unRegFunctionRestriction.getPagesInfo().getMonoPages()== -1)
			   	return "";
			return (unRegFunctionRestriction.getPagesInfo().getMonoPages())+"";
	}


	public void setUnregMonoPages(String unregMonoPages) {
				// The same parsing rule for the unregistered mono limit.
				if (unregMonoPages.equals("")) {
					unRegFunctionRestriction.getPagesInfo().setMonoPages(-1);
				}else
				{
					   try {
					        int monoPagesValue = Integer.parseInt(unregMonoPages);
					        unRegFunctionRestriction.getPagesInfo().setMonoPages(monoPagesValue);
					   } catch (NumberFormatException nfe) {
					        unRegFunctionRestriction.getPagesInfo().setMonoPages(-1);
					   }
				}
	}

	public String getUnregTotalPages() {
			// The same mapping for the unregistered total limit.
			if (unRegFunctionRestriction.getPagesInfo().getTotalPages()==-1)
			   return "";
			return (unRegFunctionRestriction.getPagesInfo().getTotalPages())+"";
	}


	public void setUnregTotalPages(String unregTotalPages) {
				// The same parsing rule for the unregistered total limit.
				if (unregTotalPages.equals("")) {
					unRegFunctionRestriction.getPagesInfo().setTotalPages(-1);
				}else
				{
					   try {
							int totalPagesValue = Integer.parseInt(unregTotalPages);
							unRegFunctionRestriction.getPagesInfo().setTotalPages(totalPagesValue);
					   } catch (NumberFormatException nfe) {
							unRegFunctionRestriction.getPagesInfo().setTotalPages(-1);
					   }
				}
	}

	public String getSelectedWeek() {
		String key = null;
		// Builds a key such as "common.week." followed by the base period's week day and looks up
		// its text in the UM_RES resources.
		key = WEEK + getBaseTimePeriod().getWeek_day();
		return  EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, key);
	}
	public String getSelectedMonth() {
		String key = null;
		key = MONTH + getBaseTimePeriod().getYear_Month();
		// Appending "" gives the text "null" if the lookup returns null.
		return EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.UM_RES, key)+"";
	}

}
