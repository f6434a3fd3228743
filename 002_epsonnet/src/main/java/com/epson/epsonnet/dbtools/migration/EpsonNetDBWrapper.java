package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.dbtools.migration.VO.ColumnBean;
import com.epson.epsonnet.dbtools.migration.VO.DeviceIdsBean;
import com.epson.epsonnet.dbtools.migration.VO.DeviceMapSettingsBean;
import com.epson.epsonnet.dbtools.migration.VO.JobPortBean;
import com.epson.epsonnet.dbtools.migration.VO.OptionSettingBean;
import com.epson.epsonnet.dbtools.migration.VO.PeriodicProcessingBean;
import com.epson.epsonnet.dbtools.migration.VO.PrintUnitPriceBean;
import com.epson.epsonnet.dbtools.migration.VO.RestrictionsBean;
import com.epson.epsonnet.dbtools.migration.VO.TimeZoneRestrictions;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.dbtools.migration.common.MigrationSqlMap;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.lms.data.ScannerLog;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.ibatis.common.jdbc.exception.NestedSQLException;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.firebirdsql.jdbc.field.TypeConvertionException;

/**
 * This class is Java Wrapper for DB operations While Migrating data from LogBrowser to EpsonNet
 * <br>
 *
 */
public class EpsonNetDBWrapper {

	/**
	 * The Logger Object
	 */
	private Logger logger = null;
	
	/**
	 * Set once in the constructor and used for every statement in this class.
	 */
	private SqlMapClient sqlMap = null;

	/**
	 * Constructor
	 */
	public EpsonNetDBWrapper(){
		// The logger is named after the runtime class. Every mapped statement in this class goes
		// through the client from MigrationSqlMap.getEpsonNetSqlMap().
		logger = EpsonNetLogger.getLogger(this.getClass().getName());
		sqlMap = MigrationSqlMap.getEpsonNetSqlMap();
		logger.info("EpsonNetDBWrapper constructor called ");
	}
	
	/**
	 * This method will perform migration of Unit Price settings to EpsonNet PAPERUNITCOST table
	 * @param	List	:	List of PrintUnitPriceBean objects
	 * @return	void
	 */
	void migrateUnitPriceSettings(List listUnitPriceBean) throws MigrationException{
		logger.info(new StringBuilder("Inside migrateUnitPriceSettings(List listUnitPriceBean): Parameters Passed :").append(listUnitPriceBean).toString());
		PrintUnitPriceBean unitPriceBean = null;
		int listSize = listUnitPriceBean.size();
		for(int count = 0; count < listSize; count++){
			// Each bean has its own try, so a failing bean is logged as 9208 and the loop moves on
			// to the next; nothing is thrown.
			try{
				unitPriceBean = (PrintUnitPriceBean)listUnitPriceBean.get(count);
				Integer recCount = (Integer)sqlMap.queryForObject("isRecordExist_PAPERUNITCOST",unitPriceBean);
				// When the existence query counts a row, that row is updated instead of inserted,
				// so repeating the migration does not add a second row for the same bean.
				if(recCount.intValue() > 0){
					sqlMap.update("update_PAPERUNITCOST", unitPriceBean);
				}else{
					sqlMap.insert("insert_PAPERUNITCOST", unitPriceBean);
				}
			}catch(SQLException sqle){
				Object[] obj = new Object[1];
				obj[0] = "UnitPriceSettings";
				logger.error(EpsonNetLogger.getStackTrace(sqle));
				String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9208),obj);
				logger.error(message);
			}
		}
		logger.info("Unit Price Settings from LogBrowser have been migrated successfully");
	}
	
	/**
	 * This method will perform migration of Periodic Report settings to EpsonNet DB table PERIODICPROCESSING
	 * @param	PeriodicProcessingBean	: Bean Ojbect
	 * @return	void
	 */
	void migratePeriodicReportSettings(PeriodicProcessingBean ppBean) throws MigrationException{
		logger.info(new StringBuilder("Inside migratePeriodicReportSettings(PeriodicProcessingBean ppBean): Parameters Passed :").append(ppBean).toString());
		try{
			sqlMap.insert("insert_PERIODICPROCESSING", ppBean);
			logger.info("Successfully inserted into PERIODICPROCESSING table");
		}catch(TypeConvertionException conversionExec){
			Object[] objList = new Object[1];
			objList[0] = "PeriodicReportSettings";
			logger.error(EpsonNetLogger.getStackTrace(conversionExec));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9208),objList);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9208,objList));
		}catch(SQLException sqlException){
			Object[] objList = new Object[1];
			objList[0] = "PeriodicReportSettings";
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9208),objList);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9208,objList));
		}
	}
	
	/**
	 * This method migrates the restriction settings for unregistered users
	 * @param	RestrictionsBean	:	RestrictionsBean
	 * @param	String				:	Key in the default time restrictions file which has to be updated
	 * @return	void
	 * @throws	MigrationException
	 */
	void migrateUnregisteredUserData(RestrictionsBean restrictionsBean, String reqdText) throws MigrationException{
		try{
			sqlMap.update("update_FUNCTION_RESTRICTION_INFO", restrictionsBean);
			// Runs only after the FUNCTION_RESTRICTION_INFO update succeeded; an SQL failure skips
			// the file step.
			migrateDefaultTimeRestrictions(restrictionsBean.getTimeRestrictions(), reqdText);
		}catch(SQLException exception){
			// SQL failures are only logged, so no MigrationException reaches the caller from this
			// method.
			logger.error(EpsonNetLogger.getStackTrace(exception));
		}
		
	}
		
	/**
	 * This method migrates the Restriction Settings From Restrictions.properties file of
	 * LogBrowser to Restrictions.properties and printrestrictions.properties file of Epson Net 
	 * @param restrictions_LB		: Properties Object containing Restriction Settings of Log Browser
	 */
	void migrateRestrictionSettings(Properties restrictions_LB){
		Properties osmium_Restrictions = new Properties();
		Properties osmium_PrintRestrictions = null;
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try{
			inputStream = new FileInputStream(MigrationConstants.default_Restrictions_FilePath);
			osmium_Restrictions.load(inputStream);
			if(restrictions_LB.getProperty("copy_interval") != null){
				osmium_Restrictions.setProperty("RESTRICTION.copyInterval", restrictions_LB.getProperty("copy_interval"));
			}
			String collect_interval = restrictions_LB.getProperty("collect_interval");
			String collect_interval_info = restrictions_LB.getProperty("collect_interval_info");
			String settingDay = restrictions_LB.getProperty("setting_day");
			// printrestrictions.properties is read and rewritten only when both collect_interval
			// and collect_interval_info exist. With either missing, neither that file nor the
			// collect keys in Restrictions.properties change.
			if(collect_interval!=null && collect_interval_info!=null){
				osmium_PrintRestrictions = new Properties();
				FileInputStream fileInputStream = new FileInputStream(MigrationConstants.default_printrestrictions_FilePath);
				try {
					osmium_PrintRestrictions.load(fileInputStream);
				} finally {
					fileInputStream.close();
				}
				if(settingDay != null){
					// setting_day gets " 00:00:00" appended, turning a year/month/day value into
					// midnight of that day. It is written only when both collect keys are present.
					osmium_Restrictions.setProperty("RESTRICTION.settingDay", new StringBuilder(String.valueOf(settingDay)).append(" 00:00:00").toString());
				}
				// DAYS
				if(collect_interval.compareTo("day")==0){
					if(settingDay != null){
						String tokens[] = settingDay.split("/");
						// The start date keys are set only when setting_day splits on "/" into
						// exactly three parts, taken as year, month and day; otherwise the
						// existing keys stay.
						if(tokens != null && tokens.length == 3){
							osmium_PrintRestrictions.setProperty("start_Date_year",tokens[0]);
							osmium_PrintRestrictions.setProperty("start_Date_month",tokens[1]);
							osmium_PrintRestrictions.setProperty("start_Date_day",tokens[2]);
						}
					}
					osmium_PrintRestrictions.setProperty("interval_days",collect_interval_info);
					// period_Type codes used here: "day" gives 4, "month" gives 2, and any other
					// collect_interval is treated as weekly with 1.
					osmium_PrintRestrictions.setProperty("period_Type","4");
				// MONTHLY
				}else if(collect_interval.compareTo("month")==0){
					osmium_PrintRestrictions.setProperty("month_Date",collect_interval_info);
					osmium_PrintRestrictions.setProperty("period_Type","2");
				// WEEKLY
				}else{
					try{
						int interval = Integer.parseInt(collect_interval_info);
						// The weekly value is stored one higher, so "0" becomes week_day 1 and "6"
						// becomes 7. A non-numeric value leaves week_day as it was in the file,
						// but the period is still set to weekly.
						osmium_PrintRestrictions.setProperty("week_day",new StringBuilder(String.valueOf(++interval)).toString());
					}catch(Exception exec){
						
					}
					osmium_PrintRestrictions.setProperty("period_Type","1");
				}
				osmium_PrintRestrictions.setProperty("periodChanged","1");
				// The input was closed after load, before the same path is opened for output, since
				// FileOutputStream truncates the file on open.
				outputStream = new FileOutputStream(MigrationConstants.default_printrestrictions_FilePath);
				osmium_PrintRestrictions.store(outputStream,"");
				outputStream.close();
				osmium_Restrictions.setProperty("RESTRICTION.collectInterval",collect_interval);
				osmium_Restrictions.setProperty("RESTRICTION.collectIntervalInfo",collect_interval_info);
			}
			if(restrictions_LB.getProperty("over_print") != null){
				osmium_Restrictions.setProperty("RESTRICTION.overPrint", restrictions_LB.getProperty("over_print"));
			}
			if(restrictions_LB.getProperty("warning_timer_message") != null){
				osmium_Restrictions.setProperty("RESTRICTION.warningTimerMessage", restrictions_LB.getProperty("warning_timer_message"));
			}
			if(restrictions_LB.getProperty("warning_number_message") != null){
				osmium_Restrictions.setProperty("RESTRICTION.warningNumberMessage", restrictions_LB.getProperty("warning_number_message"));
			}
			if(restrictions_LB.getProperty("warning_under_number_message") != null){
				osmium_Restrictions.setProperty("RESTRICTION.warningUnderNumberMessage",restrictions_LB.getProperty("warning_under_number_message"));
			}
			if(restrictions_LB.getProperty("un_regist_user") != null){
				osmium_Restrictions.setProperty("RESTRICTION.unRegistUser", restrictions_LB.getProperty("un_regist_user"));
			}
			if(restrictions_LB.getProperty("warning_repeat_message") != null){
				osmium_Restrictions.setProperty("RESTRICTION.warningRepeatMessage", restrictions_LB.getProperty("warning_repeat_message"));
			}
			if(restrictions_LB.getProperty("send_mail") != null){
				osmium_Restrictions.setProperty("RESTRICTION.sendMail", restrictions_LB.getProperty("send_mail"));
			}
			if(restrictions_LB.getProperty("reply_address") != null){
				// Mail addresses pass through EpsonNetValidator.validateMailAddress before being
				// stored. Reply and from addresses use true as the second argument, cc uses false.
				osmium_Restrictions.setProperty("RESTRICTION.replyAddress",EpsonNetValidator.validateMailAddress(restrictions_LB.getProperty("reply_address"),true));
			}
			if(restrictions_LB.getProperty("mail_title") != null){
				osmium_Restrictions.setProperty("RESTRICTION.mailTitle", restrictions_LB.getProperty("mail_title"));
			}
			if(restrictions_LB.getProperty("send_wms") != null){
				osmium_Restrictions.setProperty("RESTRICTION.sendWms", restrictions_LB.getProperty("send_wms"));
			}
			if(restrictions_LB.getProperty("warning_quantity_message") != null){
				osmium_Restrictions.setProperty("RESTRICTION.warningQuantityMessage", restrictions_LB.getProperty("warning_quantity_message"));
			}
			if(restrictions_LB.getProperty("warning_percent") != null){
				osmium_Restrictions.setProperty("RESTRICTION.percent", restrictions_LB.getProperty("warning_percent"));
			}
			if(restrictions_LB.getProperty("cc_address") != null){
				osmium_Restrictions.setProperty("RESTRICTION.ccAddress",EpsonNetValidator.validateMailAddress(restrictions_LB.getProperty("cc_address"),false));
			}
			if(restrictions_LB.getProperty("from_address") != null){
				osmium_Restrictions.setProperty("RESTRICTION.fromAddress",EpsonNetValidator.validateMailAddress(restrictions_LB.getProperty("from_address"),true));
			}
			if(restrictions_LB.getProperty("maxcount_display") != null){
				osmium_Restrictions.setProperty("RESTRICTION.maxCountDisplay", restrictions_LB.getProperty("maxcount_display"));
			}
			if(restrictions_LB.getProperty("regist_user") != null){
				osmium_Restrictions.setProperty("RESTRICTION.registUser", restrictions_LB.getProperty("regist_user"));
			}
			// All changes to Restrictions.properties are made in memory and the file is
			// overwritten once, here. Keys absent from the LogBrowser settings keep the values
			// already in the file.
			inputStream.close();
			outputStream = new FileOutputStream(MigrationConstants.default_Restrictions_FilePath);
			osmium_Restrictions.store(outputStream,"");
			outputStream.close();
		}catch(FileNotFoundException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}catch(IOException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}catch(Exception e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}finally{
			try{
				if(inputStream != null){
					inputStream.close();
				}
				if(outputStream != null){
					outputStream.close();
				}
			}catch(IOException e){
				// Donothing
			}
		}
	}

	/**
	 * Builds the default time zone restrictions string and writes it for the given key
	 * into the default time restrictions file, if the key is present there
	 * @param arrTimeZone	:	List of TimeZoneRestrictions objects
	 * @param reqdText		:	Key of the line to be replaced
	 */
	private void migrateDefaultTimeRestrictions(ArrayList arrTimeZone, String reqdText) {
		if (arrTimeZone != null) {
			TimeZoneRestrictions timeZoneRestrictions = null;
			int size = arrTimeZone.size();
			// Both literals are kept as escape text, not as the characters they name; whoever
			// reads the file as properties decodes them.
			String default_Timezone_Restrictions = "", timeSeparator = "\\uFF5E";
			for (int count = 0;count < size; count++) {
				timeZoneRestrictions = (TimeZoneRestrictions)arrTimeZone.get(count);
				// A range whose start or end hour is "-1" is left out of the string entirely.
				if(!"-1".equals(timeZoneRestrictions.getSt_Hour()) && !"-1".equals(timeZoneRestrictions.getEnd_Hour())){
					// The delimiter is added before a kept range when an earlier range has already
					// been kept.
					if(default_Timezone_Restrictions.length() > 0){
						default_Timezone_Restrictions = new StringBuilder(String.valueOf(default_Timezone_Restrictions)).append(MigrationConfigLoader.getDefaultSettings("TIMEZONE_DELIM")).toString();
					}
					default_Timezone_Restrictions = new StringBuilder(String.valueOf(default_Timezone_Restrictions)).append(timeZoneRestrictions.getSt_Hour()).append("\\:").append(timeZoneRestrictions.getSt_Minute()).append(timeSeparator).append(timeZoneRestrictions.getEnd_Hour()).append("\\:").append(timeZoneRestrictions.getEnd_Minute()).toString();
				}
			}
			BufferedReader br = null;
			OutputStreamWriter outputStreamWriter = null;
			FileOutputStream outputStream = null;
			PrintWriter out = null;
			String fileName = MigrationConstants.default_timeRestrictions_FilePath;
			Vector vec = new Vector();
			try {
				// This file is read and rewritten with the platform default charset.
				br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
				boolean found =false;
				String line = null;
				while ((line = br.readLine()) != null ){
					line = line.trim();
					// Matching is by prefix on the trimmed line, so every line starting with
					// reqdText, including a longer key with that prefix, becomes reqdText=value.
					// All other lines are kept, but trimmed.
					if (line.startsWith(reqdText)){
						found =true;
						vec.add(new StringBuilder(String.valueOf(reqdText)).append("=").append(default_Timezone_Restrictions).toString());
					}
					else{
						vec.add(line);
					}
				}
				// The whole file is held in vec before the same path is reopened, because opening
				// with append false truncates it. When the key is absent the file is left
				// untouched.
				if(found){
					outputStream = new FileOutputStream(fileName,false);
					outputStreamWriter = new OutputStreamWriter(outputStream);
					out = new PrintWriter(outputStreamWriter,true);
					Iterator it = vec.iterator();
					while(it.hasNext()){
						out.println(it.next());
					}
				}
			}catch (FileNotFoundException e){
				logger.error(EpsonNetLogger.getStackTrace(e));
			}catch (IOException e){
				logger.error(EpsonNetLogger.getStackTrace(e));
			}finally{
				try{
					if(br!=null){
						br.close();
					}
					if(outputStreamWriter!=null){
						outputStreamWriter.close();
					}
					if(outputStream!=null){
						outputStream.close();
					}
					if(out!=null){
						out.close();
					}
				}catch(IOException e){
					logger.error(EpsonNetLogger.getStackTrace(e));
				}
			}
		}
		
	}

	/**
	 * This method migrates the User specific Restriction Settings for a user
	 * @param	RestrictionsBean	:	RestrictionsBean Object
	 * @return	void
	 * @throws	MigrationException
	 */
	void migrateUserRestrictions(RestrictionsBean groupRestrictions) throws MigrationException{
		logger.info(new StringBuilder("Inside migrateUserRestrictions(RestrictionsBean groupRestrictions): Parameters Passed :").append(groupRestrictions).toString());
		try{
			// The order is USER_RESTRICTIONS, the user's function restriction info,
			// FUNCTION_RESTRICTION_INFO, then the time zones. The first SQL failure skips the rest
			// and is raised as 9208.
			sqlMap.insert("insert_USER_RESTRICTIONS", groupRestrictions);
			logger.info("Successfully inserted into USER_RESTRICTIONS table");
			sqlMap.insert("insert_USER_FUNCTION_RESTRICTION_INFO", groupRestrictions);
			logger.info("Successfully inserted into GROUP_FUNCTION_RESTRICTION_INFO table");
			sqlMap.insert("insert_FUNCTION_RESTRICTION_INFO", groupRestrictions);
			logger.info("Successfully inserted into FUNCTION_RESTRICTION_INFO table");
			ArrayList arrTimeZone = groupRestrictions.getTimeRestrictions();
			if(arrTimeZone != null){
				TimeZoneRestrictions timeZoneRestrictions = null;
				int size = arrTimeZone.size();
				for(int count = 0; count < size; count++){
					timeZoneRestrictions = (TimeZoneRestrictions)arrTimeZone.get(count);
					// User time zone rows are keyed by the user name, while the group variant uses
					// the group id. The beans in the list are changed in place.
					timeZoneRestrictions.setId(groupRestrictions.getUser());
					// Ranges with a "-1" start or end hour are not inserted.
					if(!"-1".equals(timeZoneRestrictions.getSt_Hour()) && !"-1".equals(timeZoneRestrictions.getEnd_Hour())){
						sqlMap.insert("insert_USER_TIMEZONE_INFO",timeZoneRestrictions);
					}
					logger.info("Successfully inserted into USER_TIMEZONE_INFO table");
				}
			}
		}catch(SQLException sqlException){
			Object[] objList = new Object[1];
			objList[0] = "User Restrictions";
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9208),objList);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9208,objList));
		}
		logger.info("User Restrictions from LogBrowser migrated successfully");
	}
	
	/**
	 * This method migrates the Group specific Restriction Settings
	 * @param	RestrictionsBean	:	RestrictionsBean Object
	 * @return	void
	 * @throws	MigrationException	When there is an error during migration
	 */
	void migrateGroupRestrictions(RestrictionsBean groupRestrictions) throws MigrationException{
		logger.info(new StringBuilder("Inside migrateGroupRestrictions(RestrictionsBean groupRestrictions): Parameters Passed :").append(groupRestrictions).toString());
		try{
			sqlMap.insert("insert_GROUP_RESTRICTIONS", groupRestrictions);
			logger.info("Successfully inserted into GROUP_RESTRICTIONS table");
			sqlMap.insert("insert_GROUP_FUNCTION_RESTRICTION_INFO", groupRestrictions);
			logger.info("Successfully inserted into GROUP_FUNCTION_RESTRICTION_INFO table");
			sqlMap.insert("insert_FUNCTION_RESTRICTION_INFO",groupRestrictions);
			logger.info("Successfully inserted into FUNCTION_RESTRICTION_INFO table");
			ArrayList arrTimeZone = groupRestrictions.getTimeRestrictions();
			if(arrTimeZone != null){
				TimeZoneRestrictions timeZoneRestrictions = null;
				int size = arrTimeZone.size();
				for(int count = 0; count < size; count++){
					timeZoneRestrictions = (TimeZoneRestrictions)arrTimeZone.get(count);
					// Group time zone rows take the id of groupRestrictions. The beans in the list
					// are changed in place.
					timeZoneRestrictions.setId(groupRestrictions.getId());
					if(!"-1".equals(timeZoneRestrictions.getSt_Hour()) && !"-1".equals(timeZoneRestrictions.getEnd_Hour())){
						sqlMap.insert("insert_GROUP_TIMEZONE_INFO",timeZoneRestrictions);
					}
					logger.info("Successfully inserted into GROUP_TIMEZONE_INFO table");
				}
			}
		}catch(SQLException sqlException){
			Object[] objList = new Object[1];
			objList[0] = "Group Restrictions";
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9208),objList);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9208,objList));
		}
		logger.info("Migration of Group Restrictions completed successfully");
	}
	
	/**
	 * This method migrates the SMTP server settings to Epson Net. The settings
	 * are updated in Mail.properties
	 * @param settings				:	The SMTP server settings to be written
	 * @throws MigrationException	:	If error while migration
	 */
	void migrateSMTPServerSettings(String settings) throws MigrationException{
	    BufferedReader br = null;
		OutputStreamWriter outputStreamWriter = null;
		FileOutputStream outputStream = null;
		PrintWriter out = null;
		// A null setting is a no-op and leaves Mail.properties unchanged.
		if(settings == null){
			logger.info("SMTP Server Settings Dont Exist");
			return;
		}
		String fileName = new StringBuilder(String.valueOf(MigrationConstants.mailProperties_FilePath)).append("Mail.properties").toString();
		String reqdText = "epsonnet.mail.SMTP";
		Vector vec = new Vector();
		try {
			// Mail.properties is read and written as UTF-8, unlike the other files this class
			// rewrites, which use the platform charset.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"UTF-8"));
			boolean found =false;
			String line = null;
			while ((line = br.readLine()) != null ){
				line = line.trim();
				// Prefix match: every trimmed line starting with epsonnet.mail.SMTP is replaced by
				// the new setting.
				if (line.startsWith(reqdText)){
					found =true;
					vec.add(new StringBuilder(String.valueOf(reqdText)).append("=").append(settings).toString());
				}
				else{
					vec.add(line);
				}
			}
			// A missing key fails with 9304 before the file is opened for writing, so the file
			// stays intact.
			if(!found){
				String message = MigrationConfigLoader.getErrorCodeData(9304);
				logger.error(message);
				throw new MigrationException(new EpsonNetError(9304,null));
			}
			// Opening with append false truncates the file, which is safe only because every line
			// is already in vec.
			outputStream = new FileOutputStream(fileName,false);
			outputStreamWriter = new OutputStreamWriter(outputStream,"UTF-8");
			out = new PrintWriter(outputStreamWriter,true);
			Iterator it = vec.iterator();
			while(it.hasNext()){
				out.println(it.next());
			}
		}catch (FileNotFoundException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9303);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9303,null));
		}catch (IOException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9305);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9305,null));
		}finally{
			try{
				if(br!=null){
					br.close();
				}
				if(outputStreamWriter!=null){
					outputStreamWriter.close();
				}
				if(outputStream!=null){
					outputStream.close();
				}
				if(out!=null){
					out.close();
				}
			}catch(IOException e){
				logger.error(EpsonNetLogger.getStackTrace(e));
				String message = MigrationConfigLoader.getErrorCodeData(9305);
				logger.error(message);
				throw new MigrationException(new EpsonNetError(9305,null));
			}
		}
		logger.info("SMTP Server Settings Written To Mail.properties File");
	}
	
	/**
	 * This Method gets the max Func_RID from EpsonNet. This will help for new records from Log Browser which will be
	 * written in EpsonNet with Records having FUNC_RID as auto increment number
	 * @param None
	 * @return		int	: Max FUNC_RID, or 0 if none found
	 * @throws MigrationException	: When Query fails
	 */
	int getMaxFunc_RID()	throws MigrationException{
		logger.info("Inside getMaxFunc_RID() :");
		Integer max = null;
		try{
			Object obj  = null;
			// A null result, as with no rows, is returned as 0.
			obj = sqlMap.queryForObject("getMaxFunc_RID",null);
			if(obj != null){
				max = (Integer)obj;
			}else{
				return (0);
			}
			logger.info(new StringBuilder("Max Value of FUNC_RID :").append(max).toString());
		}catch(SQLException sqlException){
			Object[] objList = new Object[1];
			objList[0] = "getMaxFunc_RID";
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9322),objList);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9322,objList));
		}
		// max is non-null here and is unboxed on return.
		return max;
	}
	
	/**
	 * This method will update the Print Log Data in EpsonNet DB table
	 * @param printLogList	:	List of PrintLog Objects
	 * @return void
	 * @throws MigrationException	:	When Print Log cant be written
	 */
	void migratePrintLog(List printLogList)	throws MigrationException{
		// printLogList must not be null, since its size is read before the try.
		logger.info(new StringBuilder("In migratePrintLog() method parameters passed is list of ").append(printLogList.size()).append(" print logs").toString());
		PrintLog pl = new PrintLog();
		int listLength = 0;
		try{
			// The first failing insert ends the loop. Rows inserted before it are not removed
			// here, and the error is raised as 9300.
			listLength = printLogList.size();
			for(int i=0;i<listLength ; i++){
				pl = (PrintLog)(printLogList.get(i));
				sqlMap.insert("insertPrintLog", pl);
			}
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9300);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9300,null));
		}
		logger.info(new StringBuilder("Written ").append(listLength).append(" records in EpsonNet PrintLog").toString());
	}
	
	/**
	 * Queries the max log date with the given statement and writes its date part
	 * into Log.properties for the given log type
	 * @param method	:	Name of the query statement
	 * @param logType	:	Key in Log.properties to be updated
	 */
	void updateLogFile(String method, String logType) throws MigrationException{
		logger.info("Inside updateLogFile() ");
		String maxLogDate = null;
		Object obj = null;
		try{
			// method names a mapped statement. A null result leaves Log.properties unchanged.
			obj = sqlMap.queryForObject(method,null);
			if(obj != null){
				maxLogDate = obj.toString();
			}else{
				return;
			}
			// Only the text before the first space is kept, so a value printed as date, space,
			// time keeps just the date.
			String tokens[] = maxLogDate.split(" ");
			// The date comes first and the key second, the reverse of this method's own
			// parameters.
			updateMaxLogDate(tokens[0], logType);
		}catch(SQLException e){
			// SQL failures are only logged; nothing is thrown.
			logger.error("Error while updating the Log.properties file ");
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
	}
	
	/**
	 * This method will update the Log.properties file with the Max date
	 * for the given log type
	 * @param logType :		String value defining whether it is MaxPrintLog or MaxScannerLog
	 * @param maxDate :		The Max date from Print or Scanner Log
	 */
	private void updateMaxLogDate(String maxDate, String logType){
		BufferedReader br = null;
		PrintWriter pw = null;
		if(maxDate == null){
			logger.info("Max Log Date Dont Exist");
			return;
		}
		// Every "-" becomes "/", so yyyy-MM-dd becomes yyyy/MM/dd.
		maxDate = maxDate.replaceAll("-","/");
		String fileName = MigrationConstants.log_FilePath;
		Vector vec = new Vector();
		try{
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			boolean found = false;
			String line = null;
			while ((line = br.readLine()) != null ){
				line = line.trim();
				if (line.startsWith(logType)){
					found = true;
					vec.add(new StringBuilder(String.valueOf(logType)).append("=").append(maxDate).toString());
				}else{
					vec.add(line);
				}
			}
			// A missing key is logged with the 9304 text and the file is left as it was; no
			// exception is raised.
			if(!found){
				String message = MigrationConfigLoader.getErrorCodeData(9304);
				logger.error(message);
			}else{
				// FileWriter truncates the file and uses the platform charset. pw has no
				// autoflush, so the lines reach the file when pw is closed in finally.
				pw = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
				Iterator it = vec.iterator(); 
				while(it.hasNext()){
					pw.println(it.next());
				}
			}
		}catch (FileNotFoundException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}catch (IOException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}finally{
			try{
				if(br!=null){
					br.close();
				}
				if(pw!=null){
					pw.close();
				}
			}catch(IOException e){
				logger.error(EpsonNetLogger.getStackTrace(e));
			}
		}
		logger.info("Max Log Date Written To Log.properties File");
	}
	
	
	/**
	 * This method will update the Scanner Log Data in EpsonNet DB table
	 * @param scannerLogList	:	List of ScannerLog Objects
	 * @return void
	 * @throws MigrationException	:	When Scanner Log cant be written
	 */
	void migrateScannerLog(List scannerLogList)						throws MigrationException{
		logger.info(new StringBuilder("In migrateScannerLog() method parameters passed is list of ").append(scannerLogList.size()).append(" scanner logs").toString());
		ScannerLog sl = new ScannerLog();
		int listLength = 0;
		try{
			listLength = scannerLogList.size();
			for(int i = 0; i < listLength ; i++){
				sl = (ScannerLog)(scannerLogList.get(i));
				sqlMap.insert("insertScannerLog", sl);
			}
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9300);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9300,null));
		}
		logger.info(new StringBuilder("Written ").append(listLength).append(" records in EpsonNet ScannerLog").toString());
	}
	
	/**
	 * Inserts the record into User Extra Info Table. The record contains details about the user
	 * added through migration.
	 * @param	userID					:	The Migrated User's name
	 * @throws	MigrationException		:	When Insertion fails
	 */
	void insertUserExtraInfo(String userID) throws MigrationException{
		// A null user id is ignored without error.
		if(userID == null){
			return;
		}
		try{
			sqlMap.insert("insert_USER_EXTRA_INFO",userID);
		}catch(NestedSQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9306);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9306,null));
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9300);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9300,null));
		}
		logger.info(new StringBuilder("Inserted record in USER_EXTRA_INFO table for User ").append(userID).toString());
	}
	
	/**
	 * Writes map Settings to DM_MAP,DM_MAP_DEVICE and 
	 * DM_MAP_TABLECOLUMNDATA tables
	 * @param	deviceMapSettingsBean	:	Map Settings Data
	 * @return	void	
	 * @throws	MigrationException		:	If writing to EpsonNet tables fails
	 */
	void migrateDeviceMapSettings(DeviceMapSettingsBean deviceMapSettingsBean) throws MigrationException{
		if(deviceMapSettingsBean == null){
			logger.info("DeviceMapSettings are not available");
			return;
		}
		ArrayList devicesList = deviceMapSettingsBean.getArrDeviceIds();
		ArrayList columnsList = deviceMapSettingsBean.getArrColumns();
		try{
			// The map row goes in first, then its devices, then its columns. A device insert
			// failure is logged and skipped, while a column failure aborts with 9300.
			sqlMap.insert("insert_DM_MAP",deviceMapSettingsBean);
			if(devicesList != null){
				migrateDeviceIds(devicesList);
			}
			if(columnsList != null){
				migrateColumns(columnsList);
			}
		}catch(NestedSQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9300);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9300,null));
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9300);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9300,null));
		}
	}
	
	/**
	 * This method copies the map image file from the source to the destination file
	 * @param	from	:	File Path of the source file
	 * @param	to		:	File Path of the destination file
	 * @return 	void
	 */
	void migrateImage_DeviceMapSettings(File from, File to)	{
		logger.info(new StringBuilder("Inside migrateImage_DeviceMapSettings method Parameters passed ").append(from.getPath()).append(" and ").append(to.getPath()).toString());
		FileChannel srcChannel = null;
		FileChannel dstChannel = null;		
		try{
			srcChannel = new FileInputStream(from).getChannel();
			dstChannel = new FileOutputStream(to).getChannel();
			// Copies srcChannel.size() bytes into the destination from position 0. The destination
			// was already truncated when its FileOutputStream opened.
			dstChannel.transferFrom(srcChannel,0,srcChannel.size());
			// The channels are closed here and again in finally; closing a closed channel has no
			// effect.
			srcChannel.close();
			dstChannel.close();
		}catch(FileNotFoundException exec){
			Object[] objList = new Object[1];
			objList[0] = from.getPath();
			logger.error(EpsonNetLogger.getStackTrace(exec));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9207),objList);
			logger.error(message);
		}catch(IOException exec){
			Object[] objList = new Object[1];
			objList[0] = from.getPath();
			// The 9321 message argument is the destination path.
			objList[0] = to.getPath();
			logger.error(EpsonNetLogger.getStackTrace(exec));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9321),objList);
			logger.error(message);
		}finally{
			try{
				if(srcChannel != null){
					srcChannel.close();
				}
				if(dstChannel != null){
					dstChannel.close();
				}				
			}catch(IOException exec){
				logger.error("Exception occured while closing the file");
			}			
		}		
	}
	
	/**
	 * Writes DeviceIDs for the map whose settings are defined to DM_MAP_DEVICE table of EpsonNet.
	 * Failed inserts are logged and skipped.
	 * @param	arrDeviceIds		:	ArrayList of Device Ids
	 * @return	void
	 */
	void migrateDeviceIds(ArrayList arrDeviceIds) {
		logger.info("Inside migrateDeviceIds()");
		Iterator itrDevices = arrDeviceIds.iterator();
		DeviceIdsBean deviceIdBean = null;
		// Each device is inserted on its own. A failure is logged with the 9300 text and the loop
		// continues, so this method never throws.
		while(itrDevices.hasNext()){
			try{
				deviceIdBean = (DeviceIdsBean)itrDevices.next();
				sqlMap.insert("insert_DM_MAP_DEVICE",deviceIdBean);
			}catch(SQLException e){
				logger.error(EpsonNetLogger.getStackTrace(e));
				String message = MigrationConfigLoader.getErrorCodeData(9300);
				logger.error(message);
			}
		}
	}
	
	/**
	 * Writes Column Ids and related information of the Map to DM_MAP_TABLECOLUMNDATA of EpsonNet 
	 * @param	arrColumns			:	ArrayList of Column Bean Objects
	 * @return	void
	 * @throws	MigrationException	:	When Update to EpsonNet table fails
	 */
	void migrateColumns(ArrayList arrColumns) throws MigrationException{
		logger.info("Inside migrateColumns()");
		Iterator itrColumns = arrColumns.iterator();
		ColumnBean columnBean = null;
		// Unlike migrateDeviceIds, the first failing column stops the loop and is raised as 9300.
		while(itrColumns.hasNext()){
			try{
				columnBean = (ColumnBean)itrColumns.next();
				sqlMap.insert("insert_DM_MAP_TABLECOLUMNDATA",columnBean);
			}catch(SQLException e){
				logger.error(EpsonNetLogger.getStackTrace(e));
				String message = MigrationConfigLoader.getErrorCodeData(9300);
				logger.error(message);
				throw new MigrationException(new EpsonNetError(9300,null));
			}
		}
	}	

	/**
	 * Adds entry into USER_GROUP_INFO table of EpsonNet to which the user belongs
	 * @param	userID				:	User Name
	 * @param	groupID				:	Group ID to which user belongs
	 * @param	restriction
	 * @return 	void
	 * @throws	MigrationException	:	When record cant be written to DB
	 */
	void addUserGroupInfo(String userID, int groupID, int restriction) throws MigrationException{
		logger.info("Inside addUserGroupInfo()");
		// Invalid input returns silently: a null user, groupID 0, or a restriction other than 0 or
		// 1. Negative group ids pass this check.
		if(userID == null || groupID == 0 || (restriction>1) || (restriction<0)){
			logger.info("Incorrect parameters passed to addUserGroupInfo()");
			return;
		}
		try{
			RestrictionsBean restrictionsBean = new RestrictionsBean();
			restrictionsBean.setUser(userID);
			// The group id and restriction are stored as decimal strings, so 12 becomes "12".
			restrictionsBean.setId(new StringBuilder(String.valueOf(groupID)).toString());
			restrictionsBean.setRestriction_Type(new StringBuilder(String.valueOf(restriction)).toString());
			sqlMap.insert("insert_USER_GROUP_INFO",restrictionsBean);
		}catch(NestedSQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9306);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9306,null));
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9300);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9300,null));
		}
		logger.info(new StringBuilder("Inserted Record in USER_GROUP_INFO table of EpsonNet for UserId ").append(userID).toString());
		
	}
	
	/**
	 * Checks whether there is some data present in the user, device, device map,
	 * periodic processing and groups tables. Returns true if it finds data
	 * atleast in one table
	 * @param	none
	 * @return 	boolean			:		Returns true if data exist in one of the DB Tables otherwise false 
	 */
	public boolean isDataFound_Startup(){
		logger.debug("Inside dataCheck_Startup()");
		try{
			// USER TABLE
			Integer recCount = (Integer)sqlMap.queryForObject("dataCheck_User",null);
			if(recCount.intValue()>0){
				return (true);
			}
			// DEVICE TABLE
			recCount = (Integer)sqlMap.queryForObject("dataCheck_Device",null);
			if(recCount.intValue()>0){
				return (true);
			}
			// DEVICEMAP TABLE
			recCount = (Integer)sqlMap.queryForObject("dataCheck_DeviceMap",null);
			if(recCount.intValue()>0){
				return (true);
			}
			// PERIODICPROCESSING TABLE
			recCount = (Integer)sqlMap.queryForObject("dataCheck_PeriodicProcessing",null);
			if(recCount.intValue()>0){
				return (true);
			}
			// GROUPS TABLE
			recCount = (Integer)sqlMap.queryForObject("dataCheck_Groups",null);
			if(recCount.intValue()>0){
				return (true);
			}
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
			// returning false though the exception occured
		}
		return (false);
	}
	
	/**
	 * Migrates the Currency symbol settings to EpsonNet DB
	 * @see		com.epson.epsonnet.dbtools.migration.VO.OptionSettingBean
	 * @param	OptionSettingBean	currencySymbolSettings
	 * @return 	void
	 */
	void migrateCurrencySymbol(OptionSettingBean currencySymbolSettings){
		// A failure is only logged, so the caller cannot tell whether the row was written.
		try{
			sqlMap.insert("insert_OPTION_SETTING",currencySymbolSettings);
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		return;
	}
	
	/**
	 * Migrates the JOBPORT Settings to EpsonNet DB Table
	 * @param	JobPortBean 	: Bean Object
	 * @return 	void
	 */
	void migrateSamePrinterInfo(JobPortBean jobPortBean){
		// A failure is only logged, so the caller cannot tell whether the row was written.
		try{
			sqlMap.insert("insert_DMC_JOBPORT", jobPortBean);
		}catch(SQLException e){
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		return;
	}
}
