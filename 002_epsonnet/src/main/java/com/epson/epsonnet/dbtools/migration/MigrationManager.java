/*
 * Moves users, groups, devices, restriction rules, settings files and print and scan logs from the
 * LogBrowser and WebManager sources into the target database, and reports progress to a
 * MigrationProcess as it goes. There are three entry points: processLogBrowserMigration,
 * processWebManagerMigration and processBoth. Each runs a fixed sequence of private steps that
 * read through LogBrowserDataWrapper (hdw) or WebManagerDataWrapper (pdw), check values with
 * EpsonNetValidator, and write through EpsonNetDBWrapper or the group, user and device managers.
 * The steps share instance state. currentTask drives the progress bar, registeredDevices maps
 * source device ids to new ids so later steps can rewrite references, and the restriction maps and
 * parentGroupMap must be loaded before restrictions are processed. Most step failures are logged
 * and skipped so the run continues; of the MigrationExceptions caught in the entry points, only
 * those with error code 9322 are rethrown.
 */
package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.DeviceCommunication;
import com.epson.epsonnet.dbtools.migration.VO.DeviceMapSettingsBean;
import com.epson.epsonnet.dbtools.migration.VO.GroupBean;
import com.epson.epsonnet.dbtools.migration.VO.JobPortBean;
import com.epson.epsonnet.dbtools.migration.VO.OptionSettingBean;
import com.epson.epsonnet.dbtools.migration.VO.RestrictionsBean;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.dbtools.migration.ui.MigrateAction;
import com.epson.epsonnet.dbtools.migration.ui.MigrationProcess;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.reports.PeriodicProcessingManager;
import com.epson.epsonnet.webapp.reports.log.beans.PeriodicProcessingBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Logic to migrate the data from LogBrowser and WebManager into the EpsonNet database
 */

public class MigrationManager {

	/** Object for LogBrowserDataWrapper class */
	private LogBrowserDataWrapper hdw = null;
	
	/** Object for EpsonNetDBWrapper class */
	private EpsonNetDBWrapper epsonNetWrapper = null;
	
	/** EpsonNetValidator class object */
	private EpsonNetValidator validator = null;
	
	/** Map to contain the Restrictions for each Group */
	private HashMap groupRestrictionsMap = null;
	
	/** Map to contain the Restrictions for each User */
	private HashMap userRestrictionsMap = null;
	
	/** maximum of RID from FUNCTION_RESTRICTION_INFO table */
	private int func_RID = 0;
	
	/** Log4j logger */
	private Logger logger = null;
	
	/** maximum number of rows that will be fetched */
	private int getLogMaxRows = Integer.parseInt(MigrationConfigLoader.getDefaultSettings("Log_Fetch_MaxRows"));
	
	/** WebManagerDataWrapper class object */
	private WebManagerDataWrapper pdw = null;
	
	/** Map to store registered device details */
	private HashMap registeredDevices = null;
	
	/** Map to store Parent GroupIds */
	private HashMap parentGroupMap = null;
	
	/** Flag Indicating whether we have to migrated both LogBrowser and WebManager */
	private boolean migrateBoth = false;
	
	/** List of GroupIds which are common on both LogBrowser and WebManager */
	private List synchronizedDeviceList = null;   
	
	/** Flag Indicating whether we have migrated SMTP Server Settings from LogBrowser or not */
	private boolean migratedLogBrowserSMTP = false;
	
	/**
	 * Receives every progress update through setProgressValue and setCurrentTask, and stores the
	 * total task length that the progress bar is measured against.
	 */
	private MigrationProcess migrationProcess = null;
	
	/**
	 * Running progress counter shared by all steps; each step pre-increments it before passing it
	 * to setProgressValue, and the error paths jump it to an end value.
	 */
	private int currentTask = 0;
	
	/**
	 * Writes the current-period restriction records for groups and users in processCurrentPeriod.
	 */
	LBCurrentPeriodRestrictionsMgr mgr = null;	
	
	/**
	 * Source directory of the LogBrowser run; processLogBrowserMigration sets it and
	 * processCurrentPeriod later reads it to build the .ELG and .ELU file paths.
	 */
	String dirPath = "";
	
	/**
	 * Only the LogBrowser-side helpers are built here. pdw stays null until
	 * processWebManagerMigration or processBoth creates it, and the restriction maps and
	 * parentGroupMap stay null until the LogBrowser steps load them.
	 */
	public MigrationManager( MigrationProcess migrationProcess )
	{
		this.migrationProcess = migrationProcess;
		hdw = new LogBrowserDataWrapper();
		validator = new EpsonNetValidator();
		epsonNetWrapper = new EpsonNetDBWrapper();
		// Starts empty and fills as createDevices registers devices, keyed by the source device id
		// string with the new device id string as value.
		registeredDevices = new HashMap();
		mgr = new LBCurrentPeriodRestrictionsMgr();
		
		logger = EpsonNetLogger.getLogger( this.getClass().getName() );
	}
	
	/**
	 * This will invoke all logicial classes to migrate the data from LogBrowser and save in the database 
	 * @throws MigrationException
	 */	
	public void processLogBrowserMigration(String dirPath) throws MigrationException
	{
		//To calculate TASK lengths
		
		int taskLength_LB = MigrationConstants.taskLength_LogBrowser;
		
		try{
			logger.info( "Inside processLogBrowserMigration() :" );
			
			// Stored before any step runs, because processCurrentPeriod reads this field rather
			// than a parameter.
			this.dirPath = dirPath;
			
			//Calculating taskLengths for LogBrowser Migration	
			migrationProcess.getTaskLength_ProgressBar();
			
			// When called from processBoth, migrateBoth is true: the users and devices were
			// already fetched and the combined task length was already set there, so both are
			// skipped here.
			if(!migrateBoth)
			{
				hdw.getUsers();
				hdw.getDevices();
				// The estimate uses integer arithmetic: one tick per page of print and scan log
				// rows (page size from the Log_Fetch_MaxRows setting), one per three devices, plus
				// a fixed count. For example, 2500 print rows, 0 scan rows, 1000 rows per page and
				// 7 devices give 2 + 0 + 2 + taskLength_LogBrowser.
				taskLength_LB = ( ( (hdw.getLogCount( "getPrintLogCount" ) / getLogMaxRows) +
							 (hdw.getLogCount( "getScannerLogCount" ) / getLogMaxRows) +
							 (hdw.totalNoOfDevices / 3) + MigrationConstants.taskLength_LogBrowser ) );
							// 18 + total number of progress value updation
				
				migrationProcess.setTaskLength_ProgressBar(taskLength_LB);
			}
			
			logger.info( "Getting Max func_RID from FUNCTION_RESTRICTION_INFO table" );			
			// This is only a first read; processGroupRestrictions and processUserRestrictions read
			// the maximum again before each insert.
			func_RID = epsonNetWrapper.getMaxFunc_RID();
			
			migrationProcess.setProgressValue(++currentTask);						
			
			logger.info( "Getting Group Restrictions" );			
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_CONNECT_LOGBROWSER"));
			
			// Must be loaded before processUnregisteredUser and logBrowserUserMigration, which
			// look up entries by LogBrowser group id, with key "0" for users outside any group.
			groupRestrictionsMap = hdw.getGroupRestrictions();
			
			migrationProcess.setProgressValue(++currentTask);
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_RESTRICTIONS"));
			
			logger.info( "Getting User Restrictions" );
			// Keyed by LogBrowser user id; processUserRestrictions reads it for each created user.
			userRestrictionsMap = hdw.getUserRestrictions();
								
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start LogBrowserDeviceMigration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_DEVICES_LOGBROWSER"));	
			// Devices go first so that registeredDevices is filled before migrateSamePrinterInfo
			// and, in processBoth, before the map is rekeyed for WebManager devices.
			logBrowserDeviceMigration();
			
			migrationProcess.setProgressValue(++currentTask);
			
			// Runs after the group restrictions map is loaded, because it reads entry "0" from it.
			processUnregisteredUser(dirPath);
			
			logger.info( "Start LogBrowser User Migration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_USERS"));
			// Creates groups, users, their restrictions and current-period records; it also sets
			// parentGroupMap, which processGroupRestrictions needs.
			logBrowserUserMigration();			
			
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start Unit Price Settings Migration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_UNITPRICE"));			
			processUnitPriceSettings(dirPath);
			
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start SMTP Server Settings Migration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_SMTP_LOGBROWSER"));
			// Sets migratedLogBrowserSMTP on success, which later stops processBoth from also
			// writing the WebManager SMTP settings.
			processSMTPServerSettings(dirPath);				
			
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start Periodic Report Settings Migration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_PERIODIC"));
			processPeriodicReportSettings(dirPath);	
			
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start PrintLog Migration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_PRINTLOG"));
			logBrowserPrintLogMigration();
			
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start ScannerLog Migration" );
			migrationProcess.setCurrentTask(MigrationConfigLoader.getUIData("UI_TASK_SCANNERLOG"));
			logBrowserScannerLogMigration();
			
			migrationProcess.setProgressValue(++currentTask);
			// No progress tick follows this last step.
			processCurrencySymbolMigraion(dirPath);
		}catch(MigrationException epsonNetExp)
		{
			// On a caught failure, the bar and the counter jump to the LogBrowser end value. The
			// exception is logged and swallowed unless its code is 9322, which is rethrown as a
			// new MigrationException carrying only that code.
			migrationProcess.setProgressValue(hdw.totalNoOfDevices + MigrationConstants.taskLength_LogBrowser);
			currentTask = hdw.totalNoOfDevices + MigrationConstants.taskLength_LogBrowser;
			logger.error(EpsonNetLogger.getStackTrace( epsonNetExp ));
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9308 );
			logger.error( errorMsg );
			if(epsonNetExp.getEpsonNetError().getErrorCode() == 9322 )
			throw new MigrationException(new EpsonNetError( 9322,null) );	
		}
		finally{
			// Runs after success, after a swallowed failure and when 9322 is rethrown, so hdw's
			// transaction is ended on every one of these paths.
			hdw.endTransaction();
		}
	}
	
	/**
	 * To Migrate LogBrowser Users from existing database to EpsonNet database
	 *
	 */
	private void logBrowserUserMigration()
	{
		logger.info( "Inside logBrowserUserMigration() :" );
		
		List grpList			= null;
		List userList			= null;
		GroupBean gb			= null;
		Group grp				= null;
		List ids				= null;
		int listLength			= 0;
		
		try{						
			// parentGroupMap maps each LogBrowser group id to its parent id; it is kept in the
			// field for processGroupRestrictions.
			grpList = hdw.getUserGroups();			
			parentGroupMap = hdw.getParentGroupMap();			
			listLength = grpList.size();
			
			//Migrating empty group ( users not in any group )
			userList = hdw.getUsersInGroup( "0" );
			// Users outside any group (LogBrowser group id "0") are created with target group id 0
			// and get no group relation; their current period is written with all three ids set to
			// 0.
			if( (userList != null) && (userList.size() > 0) )
			{
				ids = createUsers( userList,0 );
				//migrating currentPeriod for UnRegisteredUsers [Empty group ]
				processCurrentPeriod( userList,0,0,0 );				
			}
			
			// One tick after the ungrouped users, whatever their count.
			migrationProcess.setProgressValue(++currentTask);
			
			for( int i=0; i<listLength; i++ )
			{
				gb = (GroupBean)grpList.get( i );
				grp = createGroup( gb );				
				// Group restrictions are written right after the group exists, because they need
				// its new id as a string.
				processGroupRestrictions( gb.getGroupId(),grp.getId()+"" );
				
				// A group with no users still reaches processCurrentPeriod, which treats a null or
				// empty list as zero users and writes only the group record.
				userList = hdw.getUsersInGroup( gb.getGroupId() );
				if( (userList != null) && (userList.size() > 0) )
				{
					//create group relation
					ids = createUsers( userList,grp.getId() );
					// Only users that createUsers actually created are linked; users skipped as
					// duplicates are left out of ids.
					createGroupElementRelation( ids,grp );
					
					logger.info( "LogBrowser GroupId :" + gb.getGroupId() + 
								" EpsonNet GroupId :" + grp.getId() );									
				}				
				int parentId_Group = -1;
				// The parent defaults to -1 when the LogBrowser group has no entry in
				// parentGroupMap; an entry of "4" yields 4.
				if(parentGroupMap.get(gb.getGroupId())!=null)parentId_Group = Integer.parseInt(parentGroupMap.get(gb.getGroupId()).toString());
				//method call to migrate currentPeriod
				processCurrentPeriod( userList,Integer.parseInt(gb.getGroupId()),grp.getId(),parentId_Group );
			} 
			logger.info( "LogBrowser user Migration completed " );
		}catch( MigrationException e )
		{
			// A MigrationException here ends the remaining groups and is only logged, so the
			// LogBrowser run goes on with the unit price settings.
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9309 );
			logger.error( errorMsg );					
		}
	}
	
	/**
	 * Writes the group current-period restriction from the .ELG file under dirPath, then one user
	 * record per user from the .ELU file; idLB is the LogBrowser group id and groupIdPD is the new
	 * group id.
	 */
	private void processCurrentPeriod( List userList, int idLB, int groupIdPD, int parentId_Group )
	{
		/** Variable declaration */
		int listLength = (userList == null) ? 0 : userList.size();
		User user = null;
		
		mgr.createGroupCurrentPeriodRestriction( idLB, groupIdPD, dirPath + "/EpsonNet LogManagement Server/database/" + MigrateAction.dbName + ".ELG",parentId_Group );
		/** Loop to set Current Period of each user */
		for(int i=0; i<listLength; i++)
		{
			user = (User)userList.get( i );
			// userId_userNameMap is a static map on LogBrowserDataWrapper; users without an entry
			// in it get no current-period record.
			Object id = LogBrowserDataWrapper.userId_userNameMap.get( user.getUserid() );
			
			if( id != null )
			{
				// A failure for one user is logged and the loop moves on to the next user.
				try{
					mgr.createUserCurrentPeriodRestriction( Integer.parseInt( id.toString() ), 
															user.getUserid(),
															dirPath + "/EpsonNet LogManagement Server/database/" +
															MigrateAction.dbName + ".ELU" );
				}catch(Exception e){
					logger.error( "Exception while migrating current period for user :" + user.getUserid() );
					logger.error( EpsonNetLogger.getStackTrace(e) );
				}
			}
		}
	}
	
	/**
	 * To Migrate LogBrowser Devices from existing database to EpsonNet database
	 * @throws MigrationException
	 */
	private void logBrowserDeviceMigration() throws MigrationException
	{
		// Mirrors the user migration for devices: ungrouped devices first, then one new group per
		// LogBrowser device group with its devices linked. No restrictions or current periods are
		// written for device groups.
		logger.info( "Inside logBrowserDeviceMigration() :" );
		
		List grpList			= new ArrayList();
		List devList			= new ArrayList();
		GroupBean gb			= new GroupBean();
		Group grp				= null;
		List ids				= new ArrayList();
		int listLength			= 0;
		
		try
		{
			grpList = hdw.getDeviceGroups();		
			
			// A null group list means that no devices are migrated at all, not even ungrouped
			// ones.
			if( grpList != null )
			{
				try{
					// Brings up the DeviceCommunication singleton before registration; any failure
					// is only logged and migration continues.
					DeviceCommunication.getInstance();
				}catch(DCCException dccex){
					logger.error("Exception occred in deviceCommunicaion");
				}catch(Exception e){
					logger.error("Exception occred in deviceCommunicaion");
				}
				
				listLength = grpList.size();			
				//migrating device which are does not belongs to a group
				devList = hdw.getDevicesInGroup( "0" );
				if( devList != null)
				{				
					ids = createDevices( devList );
				}
				
				// One tick after the ungrouped devices; createDevices adds its own ticks.
				migrationProcess.setProgressValue(++currentTask);
				
				for( int i=0; i<listLength; i++ )
				{
					gb = (GroupBean)grpList.get( i );
					grp = createGroup( gb );				
					// Reset for each group, so a group with a null device list gets an empty
					// relation call instead of the previous group's ids.
					ids = new ArrayList();
					devList = hdw.getDevicesInGroup( gb.getGroupId() );
					if( devList != null)
					{
						ids = createDevices( devList );
					}	
					createGroupElementRelation( ids,grp );
				}
				
				logger.info( "LogBrowser Device Migration completed" );
				
				// Runs only after all groups, so every source device id it looks up has already
				// been put into registeredDevices.
				migrateSamePrinterInfo();
			}else
			{
				logger.info( "No DeviceGroups are exist" );
			}
		}catch(MigrationException e)
		{
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9307 );
			logger.error( errorMsg );
			// Only error code 9322 leaves this method; any other failure stops the remaining
			// groups and is logged.
			if( e.getEpsonNetError().getErrorCode() == 9322 )
			{
				throw new MigrationException(new EpsonNetError(9322,null) );
			}
		}		
	}
	
	/**
	 * To migrate the same printer information of the registered devices
	 */
	private void migrateSamePrinterInfo()
	{
		// Each JobPortBean still carries its LogBrowser device id. That id is replaced with the
		// new id from registeredDevices before writing; for example, source id 15 registered as
		// 203 is written with 203.
		ArrayList samePrinterInfo = hdw.getSamePrinterInfo();
		
		if( samePrinterInfo != null )
		{
			JobPortBean jobPortBean = null;
			String oldDeviceId 		= "";
			String newDeviceId 		= "";
			for( int count=0;count<samePrinterInfo.size();count++)
			{
				jobPortBean = (JobPortBean)samePrinterInfo.get( count );
				oldDeviceId = jobPortBean.getDeviceId()+"";
				newDeviceId = (String) registeredDevices.get( oldDeviceId );
				jobPortBean.setDeviceId( newDeviceId );
				epsonNetWrapper.migrateSamePrinterInfo( jobPortBean );
			}
		}
	}
	
	/**
	 * To insert GroupInformation into epsonNet table
	 * @param gb
	 * @return Group
	 * @throws MigrationException
	 */
	private Group createGroup( GroupBean gb ) throws MigrationException
	{
		// Creates the group and retries with a numbered name while the name is taken. The original
		// name is tried first, then original+1, original+2 and so on, each checked with
		// isGroupNameExists for the same element type.
		logger.debug( "Inside createGroup(GroupBean gb) method " +
					  "Parameters Passed :" + gb );
		/** Local variable declaration */
		Group grp				= null;	
		List emptyList			= new ArrayList();
		String icon				= "";
		boolean groupMigrated = false;
		/** Counter for group name */
		int count = 1;
		/** Original Group Name */
		String groupName_Original = gb.getGroupName();
				
		while( !groupMigrated )
		{
			try{
				GroupManager grpManager = GroupManager.getInstance();
				// Only the user and device element type strings are handled, each with its own
				// default icon setting; the owner name comes from the EPSONNET_ADMINISTRATOR_NAME
				// setting.
				if( "com.epson.epsonnet.usermanagement.User".equals(gb.getElementType()) ){
					int groupType = GroupProperties.DMC_SETGROUP;
					if( grpManager.isGroupNameExists( gb.getGroupName(),
										 groupType,
										 gb.getElementType() ) ){
						
						groupMigrated = false;
						
					}else{
						
						icon = MigrationConfigLoader.getDefaultSettings( "USER_GROUP_DEFAULT_ICON" );
						
						grp = grpManager.createGroup(gb.getGroupName(),
												 GroupProperties.DMC_SETGROUP,
												 gb.getElementType(),
												 emptyList,
												 MigrationConfigLoader.getDefaultSettings( "EPSONNET_ADMINISTRATOR_NAME" ),
												 icon,
												 gb.getDescription() );
						logger.info( "Created Group '" + gb.getGroupName() +
									 "' with EpsonNet id '" + grp.getId() +
									 "', Old LogBrowser ID '" + gb.getGroupId() + "'" );
						groupMigrated = true;
					}

				}
				
				if( "com.epson.epsonnet.device.management.Device".equals(gb.getElementType()) ){
							
					int groupType = GroupProperties.DMC_SETGROUP;
					if( grpManager.isGroupNameExists( gb.getGroupName(),
										 groupType,
										 gb.getElementType() ) ){
						
						groupMigrated = false;
						
					}else{
						
						icon = MigrationConfigLoader.getDefaultSettings( "DEVICE_GROUP_DEFAULT_ICON" );
						
						grp = grpManager.createGroup(gb.getGroupName(),
										   GroupProperties.DMC_SETGROUP,
										   gb.getElementType(),
										   emptyList,
										   MigrationConfigLoader.getDefaultSettings( "EPSONNET_ADMINISTRATOR_NAME" ),
										   icon,
										   gb.getDescription() );
						logger.info( "Created Group '" + gb.getGroupName() +
									 "' with EpsonNet id '" + grp.getId() +
									 "', Old LogBrowser ID '" + gb.getGroupId() + "'" );
											   
						groupMigrated = true;					   
									   
					}	 
				}
			}catch(GroupException grpEx){
				// Any GroupException, 5115 or otherwise, leaves groupMigrated false, so the group
				// is renamed and tried again; any other exception ends the loop with 9106.
				if( grpEx.getEpsonNetError().getErrorCode() == 5115 )						
					groupMigrated = false;
			}catch(Exception e){
				logger.error( EpsonNetLogger.getStackTrace( e ));
				throw new MigrationException( new EpsonNetError( 9106,null) );
			}
			//Changing the group name if the group already exists
			if( !groupMigrated )
			{
				/** To change group name */
				String groupName 			= groupName_Original;			
				boolean tilde_found			= false;
				
				// The suffix is always added to the original name, not to the last attempt, so the
				// names run Sales1, Sales2 rather than Sales12.
				int length = groupName.length();
				
				/** If groupName exceeds maximum limit i.e 20 when we append counter no to that groupName then cut the groupName */
				if( (length > 19)||
					( (groupName+count ).length() > 20) )
				{
					// Names are kept to 20 characters by cutting the name to make room for the
					// counter. A 20-letter name with count 1 is cut to 19 letters, plus "1"; a
					// 19-letter name is left whole for count 1 but cut to 18 letters for count 10.
					String strCount = count + "";
					// If the name contains the configured separator, one more character is cut and
					// the separator is put back before the counter; for example, count 1 gives the
					// first 18 characters, then the separator, then 1.
					if( groupName.contains( MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR_TILD") ) )
					{
						groupName = groupName.substring( 0,20 - ( strCount.length() + 1 ) );
						groupName = groupName+MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");
					}
					else
						groupName = groupName.substring( 0,20 - strCount.length() );
				}						
				gb.setGroupName( groupName+count );
			}
			// count is bumped after each pass, so the next rename uses the next number.
			count++;
		}
		return grp;
	}
	
	/**
	 * To create the users in EpsonNet
	 * @param userList
	 * @return List
	 * @throws MigrationException
	 */
	private List createUsers( List userList,int groupId ) throws MigrationException
	{
		// Creates each user with UserManager, then adds its extra-info row and its restrictions;
		// groupId is the new group id passed on to processUserRestrictions, and it is 0 for
		// ungrouped users.
		logger.debug( "Inside createUsers(List userList) method " +
					  "Parameters Passed " + userList );
		
		// A null list is a hard error (9101), unlike an empty list, which returns an empty id
		// list.
		if( userList == null )
		{
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9101 );
			logger.error( errorMsg );
			throw new MigrationException(new EpsonNetError( 9101,null) );
		}
		
		/** Local variable declaration */
		User user				= new User();
		List userIds			= new ArrayList();
		int listLength			= userList.size();
		
		try {
			UserManager manager = new UserManager();
			
			
			for( int i=0; i<listLength; i++ )
			{
				user = (User)userList.get( i );
				
				try {
					
					// Order matters: the user row must exist before the extra info and the
					// restrictions keyed by its id are written.
					manager.createUser( user );
					epsonNetWrapper.insertUserExtraInfo( user.getUserid() );
					
					processUserRestrictions( user.getUserid(),groupId );				
					
					logger.info( "Created User with ID "+user.getUserid() );
					userIds.add( user.getUserid() );					
				} catch (UmcException umc) {
					
					// A UmcException for one user skips only that user, and its id is not
					// returned; only code 3005 is logged.
					if( umc.getEpsonNetError().getErrorCode() == 3005 )
						logger.error( "User Id Already Exists "+user.getUserid() );
				}
			}
					
		} catch (UmcException umc ) {			
			
			logger.error( "Error while creating users. Error Code : "+umc.getEpsonNetError().getErrorCode() );
			logger.error( EpsonNetLogger.getStackTrace(umc) );
			
			// Reached by a UmcException outside the per-user try, that is, from creating the
			// UserManager: 3005 maps to 9104 and anything else to 9105. Any other exception, even
			// one from a single user, ends the whole list with 9105.
			if( umc.getEpsonNetError().getErrorCode() == 3005 )
			{
				String errorMsg = MigrationConfigLoader.getErrorCodeData( 9104 );
				logger.error( errorMsg );
				throw new MigrationException(new EpsonNetError( 9104,null) );
			}			
			
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9105 );
			logger.error( errorMsg );
			throw new MigrationException(new EpsonNetError( 9105,null) );
		} catch( Exception e ){
			logger.error("Error while creating users");
			
			throw new MigrationException(new EpsonNetError( 9105,null) );
		}
		logger.info("User Ids returned :"+userIds);
		return userIds;
	}
	
	
	
	/**
	 * Migrates the rules for users outside any group, from restrictions entry "0" and the
	 * restrictions file under dirPath; groupRestrictionsMap must already be loaded.
	 */
	private void processUnregisteredUser( String dirPath )
	{
		logger.debug( "Start restrictions.ini file settings migration" );
		
		Properties restrictions_LB	= null;
		RestrictionsBean unReg_UserBean = null;
		
		try{
			unReg_UserBean = (RestrictionsBean)groupRestrictionsMap.get( "0" );
			restrictions_LB = hdw.getProperties( dirPath + MigrationConstants.restrictions_FilePath );
			
			if(unReg_UserBean != null)
			{
				// The base record gets fixed values for repetitive printing, copies and carry
				// forward, and func RID "-1", before it is validated and written with the
				// "default_TimeZones" key.
				unReg_UserBean.setRepetitive_Printing( MigrationConstants.REPETITIVE_PRINTING_NO );
				unReg_UserBean.setCopies( MigrationConstants.COPIES_NO );
				unReg_UserBean.setCarry_Farward( MigrationConstants.CARRY_FARWARD );
				unReg_UserBean.setFunc_RID( "-1" );
				
				validator.validateBaseSettings( unReg_UserBean );
												
				epsonNetWrapper.migrateUnregisteredUserData( unReg_UserBean, "default_TimeZones" );							
				// The restriction settings read from the file are written in the same step as the
				// base record.
				epsonNetWrapper.migrateRestrictionSettings( restrictions_LB );
				logger.info( "Migrated Default restrictions file data" );
			}
			
			// With the file present, entry "0" is read again and merged with the file by
			// validateUnregisteredUserData; a null result skips this second write, which uses the
			// "unreg_Timezones" key.
			if( restrictions_LB != null )
			{
				unReg_UserBean = (RestrictionsBean)groupRestrictionsMap.get( "0" );
				
				unReg_UserBean = validator.validateUnregisteredUserData( unReg_UserBean,restrictions_LB );
				
				if( unReg_UserBean == null ) return;
				
				epsonNetWrapper.migrateUnregisteredUserData( unReg_UserBean, "unreg_Timezones" );
				logger.info( "Migrated restrictions.ini file data" );
			}
			else
			{
				logger.info( "restrictions.ini file data  not migrated" );
			}
		}catch(MigrationException e)
		{
			// Failures are only logged; the LogBrowser run goes on with user migration.
			logger.error( EpsonNetLogger.getStackTrace( e ) );
		}
	}
	
	/**
	 * To insert device Information into Epsonnet table
	 * @param devList
	 * @return List
	 * @throws MigrationException
	 */
	private List createDevices( List devList ) throws MigrationException
	{
		// Registers devices one at a time. It reuses new ids already in registeredDevices, records
		// new ones there, and returns the new ids of this list in order of registration.
		logger.info( "Inside createDevices(List devList) method " +
					 "Parameters Passed " + devList );
		
		if( devList == null )
		{
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9101 );
			logger.error( errorMsg );
			throw new MigrationException(new EpsonNetError( 9101,null) );
		}
		
		/** Local variable declaration */
		Map map					= new HashMap();
		DeviceManager manager	= new DeviceManager();
		DeviceBean deviceBean	= null;
		String newDeviceId		= "";
		String oldDeviceId		= "";
		Object[] ids			= (Object[])null;
		List deviceIds			= new ArrayList();
		
		/** Flag to check whether the IP address is valid or not */
		boolean validIpAddress	= true;
		
		/** Variable to store Original IP Address */
		String originalIp		= "";	
		
		int deviceCount			= 0;
		
		try{
			// An empty list returns an empty id list without any registration.
			if( devList.size() > 0 )
			{
			
			
				Iterator itrdevice = devList.iterator();
				// A one-element list reused for each device, because registerDeviceDetails takes a
				// list; it is cleared at the end of every pass.
				ArrayList device = new ArrayList();
				
				while( itrdevice.hasNext() )
				{
					deviceBean = (DeviceBean)itrdevice.next();
					
					oldDeviceId = deviceBean.getDeviceId()+"";
					
					// Known source ids keep their assigned new id, so in processBoth a WebManager
					// device mapped to 203 is registered as 203; unknown ones go in with id 0.
					newDeviceId = (String)registeredDevices.get( oldDeviceId );
					
					if( newDeviceId == null )
					{
						deviceBean.setDeviceId( 0 );
						// A tick happens only for an unknown device whose position deviceCount is
						// a multiple of three (0, 3, 6 and so on), in line with the
						// one-per-three-devices share of the task length.
						if(deviceCount%3==0)
							migrationProcess.setProgressValue(++currentTask);
					}
					else
					{
						deviceBean.setDeviceId( Integer.parseInt(newDeviceId) );
					}
					
					/** Adding device to the ArrayList passed to registerDeviceDetails */
					device.add( deviceBean );			
					
					try{
										
						// The original address is kept because an invalid one is blanked below and
						// later stored as a job port instead.
						originalIp = deviceBean.getDeviceAddress();
						
						/** Method call to validate the IP address */
						validIpAddress = validator.validateIpAddress( deviceBean.getDeviceAddress() );
						// An address that fails validateIpAddress is cleared together with the
						// device index, so the device is registered without a network address.
						if( !validIpAddress )
						{
							deviceBean.setDeviceAddress( "" );
							deviceBean.setDeviceIndex( "" );	
						}
						
						// The keys of the returned map are taken as the new device ids, and each
						// one is recorded against the source id.
						map = manager.registerDeviceDetails( device );
						Set set  = map.keySet();
						ids		 = set.toArray();	
										
						int counter = ids.length;					
						for( int i=0; i<counter; i++ )
						{
							newDeviceId = (String) ids[i];
							logger.info( "Created Device with ID "+newDeviceId );
							registeredDevices.put( oldDeviceId,newDeviceId );
							deviceIds.add( newDeviceId );
						}
						// Looks the device up under newDeviceId, which after the loop holds the
						// last key read from the map; the job port for an invalid address is
						// attached to this device.
						Device nonCommunicationDevice = manager.getDevice( Integer.parseInt(newDeviceId) );
						
						/** Add Non Communication Device */
						if( !validIpAddress )
						{
							// The original address, fitted to the DM_PORTNAME field length,
							// becomes a job port of the function type set by FUNCTION_TYPE_I.
							originalIp = validator.validateFieldLength(originalIp, "DM_PORTNAME");
							nonCommunicationDevice.addJobPort( Integer.parseInt( MigrationConfigLoader.getDefaultSettings("FUNCTION_TYPE_I") ),
																originalIp );
						}
					}catch(DMCException dmc)
					{
						logger.error( "Error while creating devices. Error Code : "+ dmc.getEpsonNetError().getErrorCode() );
						logger.error( EpsonNetLogger.getStackTrace(dmc) );
						
						String errorMsg = MigrationConfigLoader.getErrorCodeData( 9102 );
						logger.error( errorMsg );
						
						// Registration error 2223 is turned into 9322 and ends the whole list;
						// other DMCException codes and other exceptions are logged, and the next
						// device is tried.
						if( dmc.getEpsonNetError().getErrorCode() == 2223 )
						{
							
							throw new MigrationException(new EpsonNetError( 9322,null) );
						}						
					}catch(Exception exec){
						logger.error( EpsonNetLogger.getStackTrace(exec) );
					}
					
					// Cleared so the next registerDeviceDetails call sees only the next device.
					device.clear();
					deviceCount++;
					
				}// end of while loop
			}
		}catch(MigrationException exec)
		{
			// Only 9322 propagates; any other MigrationException ends the list, and the ids
			// gathered so far are returned.
			if( exec.getEpsonNetError().getErrorCode() == 9322 )
			{
				throw new MigrationException(new EpsonNetError(9322,null) );
			}
		}
		catch(Exception exception)
		{
			logger.error( "Error while creating devices. ");
			throw new MigrationException(new EpsonNetError( 9102,null) );
		}
		logger.info( "Device Ids returned "+deviceIds );
		return deviceIds;
	}
	
	/**
	 * To migrate Group information into EpsonNet table
	 * @param ids
	 * @param grp
	 * @throws MigrationException
	 */
	private void createGroupElementRelation( List ids, Group grp ) throws MigrationException
	{
		logger.debug( "Inside createGroupElementRelation(List ids,Group grp) method " +
					  "Parameters Passed : " + ids + " : " + grp );
		
		// A null id list is an error (9101); an empty one links nothing.
		if( ids == null )
		{
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9101 );
			logger.error( errorMsg );
			throw new MigrationException(new EpsonNetError( 9101,null) );
		}			
		
		/** Local variable declaration */
		int counter = ids.size();
		
		try {
			for( int i=0; i<counter; i++ )
			{
				// Each element id is added to the group; a GroupException here maps to 9103 and
				// ends the remaining ids.
				if(grp != null)grp.addElement( (String) ids.get( i ) );
				logger.info("Mapped To Group "+grp.getId()+" Element ID "+(String) ids.get( i ));
			}
		} catch( GroupException e ) {
			logger.error( "Error While Relating Element To Group." +
						  "Error Code : "+e.getEpsonNetError().getErrorCode() );
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9103 );
			logger.error( errorMsg );
			throw new MigrationException(new EpsonNetError( 9103,null) );
		} catch ( Exception exception ) {
			logger.error( "Error While Relating Element To Group");
			throw new MigrationException(new EpsonNetError( 9103,null) );
		}
	}
	
	
	/**
	 * This will invoke all logicial classes to migrate the data from WebManager and save in the database 
	 * @throws MigrationException
	 */
	public void processWebManagerMigration(String filePath) throws MigrationException
	{
		logger.info( "Inside processWebManagerMigration()" );
		
		try{
		
			//created obj for WebManagerDataWrapper
			pdw = new WebManagerDataWrapper(filePath);		
			// In a standalone WebManager run, the task length is one tick per three devices plus
			// taskLength_WebManager; for example, 10 devices give 3 plus that constant.
			if(!migrateBoth)
			{
				migrationProcess.setTaskLength_ProgressBar( ( ( (pdw.getTotalNoOfDevices() / 3) + MigrationConstants.taskLength_WebManager ) ) );
			}
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_DEVICES_WEB" ) );			
			logger.info( "Start device Migration from WEBMANAGER" );
			// Devices go before the device map settings, which are validated against
			// registeredDevices.
			processDeviceMigration_WEBMANAGER();		
			
			migrationProcess.setProgressValue(++currentTask);
			
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_DEVICEMAP" ) );
			logger.info( "Start Device Map Settings Migration from WEBMANAGER" );
			processDeviceMapSettings( filePath );
			
			migrationProcess.setProgressValue(++currentTask);
			
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_SMTP_WEB" ) );
			logger.info( "Start SMTP Settings migration from WEBMANAGER" );
			processSMTPSettings_WEBMANAGER(filePath);
			
			migrationProcess.setProgressValue(++currentTask);
			logger.info( "WEBMANAGER migration completed successfully" );
		}catch(MigrationException e)
		{
			// The bar and the counter jump to the WebManager end value taken from pdw; only code
			// 9322 is rethrown.
			migrationProcess.setProgressValue((pdw.getTotalNoOfDevices() + MigrationConstants.taskLength_WebManager));
			currentTask = (pdw.getTotalNoOfDevices() + MigrationConstants.taskLength_WebManager);
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9310 );
			logger.error( errorMsg );
			
			if(e.getEpsonNetError().getErrorCode() == 9322 )
				throw new MigrationException(new EpsonNetError( 9322,null));
		}
	}
	
	/**
	 * This will invoke all logicial classes to migrate the data from both WebManager and LogBrowser
	 * @throws MigrationException
	 */
	public void processBoth(String dirPath) throws MigrationException
	{
		logger.info( "Inside processBoth()" );
		
		try{
			logger.info( "Inside processBoth()" );
			// Setting migrateBoth first makes processLogBrowserMigration skip its own fetching and
			// task length, and makes processDeviceMigration_WEBMANAGER skip the synchronized
			// groups.
			migrateBoth = true;
			
			//fetching users information
			hdw.getUsers();
			//fetching device information
			hdw.getDevices();
			
			//created obj for WebManagerDataWrapper
			pdw = new WebManagerDataWrapper(dirPath);
			
			// The combined estimate is LogBrowser log pages, plus LogBrowser devices/3, plus 15,
			// plus WebManager devices/3, plus 15, all in integer division; for example, 2 + 0 + 2
			// + 15 + 3 + 15 = 37.
			migrationProcess.setTaskLength_ProgressBar
			((	(hdw.getLogCount( "getPrintLogCount" ) / getLogMaxRows ) + //LogBrowser PrintLog
				(hdw.getLogCount( "getScannerLogCount" ) / getLogMaxRows ) + //LogBrowser ScanLog
				(hdw.totalNoOfDevices / 3) +  //For LogBrowser - device migration 1/3 time of total deviceCount
		  		15 + //for LogBrowser - group,devicemap,SMTPServers and all other settings updation 
				(pdw.getTotalNoOfDevices() / 3) + //For WeBManager - device migration 1/3 time of total deviceCount
				15 )); //for WebManager - group,devicemap,SMTPServers and all other settings updation
		
			// A failure inside is swallowed there unless it carries 9322, so the WebManager part
			// also runs after a partial LogBrowser run.
			processLogBrowserMigration(dirPath);
			//here Migration of devices will begin
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_GETDEVICES_WEB" ) );	
			migrationProcess.setProgressValue(++currentTask);
			//Fecthing synchronized device list
			synchronizedDeviceList = hdw.getSynchronizedDevicesGroups();
			
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_DEVICES_WEB" ) );
			migrationProcess.setProgressValue(++currentTask);
			if( synchronizedDeviceList == null || synchronizedDeviceList.size() == 0 )
			{
				// With no synchronized groups, registeredDevices is replaced by an empty map, so
				// every WebManager device is registered as new rather than matched by a LogBrowser
				// id.
				registeredDevices = new HashMap();
				logger.info( "Start device Migration from WEBMANAGER" );
				processDeviceMigration_WEBMANAGER();				
			}
			else
			{
				//details of device which are synchronised in both LogBrowser & WEBMANAGER
				HashMap webManagerDeviceMap = hdw.getSynchronizedDeviceMap();
				
				// Rekeys the map for WebManager. The synchronized map links a LogBrowser device id
				// to a WebManager id, and the new map links that WebManager id to the new id; for
				// example, LB 15 to WM 8 plus 15 to 203 gives 8 to 203.
				Set s = webManagerDeviceMap.keySet();
				Iterator itr = s.iterator();
				Object logBrowserDeviceId = null, epsonNetDeviceId = null;
				HashMap temp = new HashMap();
				
				while( itr.hasNext() )
				{
					logBrowserDeviceId = itr.next();
					epsonNetDeviceId = registeredDevices.get( logBrowserDeviceId );
					
					temp.put( webManagerDeviceMap.get( logBrowserDeviceId),epsonNetDeviceId );
				}
				// After this only synchronized devices are known, so WebManager devices outside
				// the pairing are registered as new.
				registeredDevices = temp;
				logger.info( "Start device Migration from WEBMANAGER" );
				processDeviceMigration_WEBMANAGER();
			}
			
			logger.info( "Start Device Map Settings Migration from WEBMANAGER" );
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_DEVICEMAP" ) );
			migrationProcess.setProgressValue(++currentTask);
			// Device map settings are validated against the rekeyed registeredDevices, which is
			// now keyed by WebManager device id.
			processDeviceMapSettings( dirPath );
			
			migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "Start SMTP Settings migration from WEBMANAGER" );
			migrationProcess.setCurrentTask( MigrationConfigLoader.getUIData( "UI_TASK_SMTP_WEB" ) );
			// WebManager SMTP settings are written only if the LogBrowser SMTP settings were not;
			// otherwise an extra tick keeps the count in step.
			if(!migratedLogBrowserSMTP)processSMTPSettings_WEBMANAGER( dirPath );
			else migrationProcess.setProgressValue(++currentTask);
			
			logger.info( "WEBMANAGER migration completed successfully" );
			// Reset only on the success path; a caught failure leaves the flag set.
			migrateBoth = false;
		}catch(MigrationException migrationEx)
		{
			// Fills the bar to the stored total; only 9322 is rethrown.
			migrationProcess.setProgressValue(migrationProcess.getTaskLength_ProgressBar());
			logger.error( EpsonNetLogger.getStackTrace( migrationEx ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9311 );
			logger.error( errorMsg );
			if(migrationEx.getEpsonNetError().getErrorCode() == 9322 )
				throw new MigrationException(new EpsonNetError( 9322,null));
		}
	}
	
	/**
	 * To process WEBMANAGER SMTP settings 
	 * @param filePath
	 */
	private void processSMTPSettings_WEBMANAGER( String filePath )
	{
		try {
			logger.info( "In processSMTPSettings_WEBMANAGER() method" );
			
			String settings = pdw.getSMTPServerSettings( filePath );
			
			logger.info( "Value of SMTPServer Settings_WEBMANAGER : "+settings );
			
			
			migrationProcess.setProgressValue(++currentTask);
			// A null result means there are no settings; the tick above happens before this check,
			// so it counts either way.
			if( settings == null ) return;
			
			epsonNetWrapper.migrateSMTPServerSettings( settings );
			logger.info( "SMTP Server settings from WEBMANAGER migrated successfully " );
			
		} catch (MigrationException e) {
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9312 );
			logger.error( errorMsg );
		}
	}
	
	/**
	 * To process DeviceMapSettings from WEBMANAGER ini files and store it on EpsonNet DataBase
	 * @param directoryPath
	 */
	private void processDeviceMapSettings( String directoryPath )
	{
		try {
			String filePath = directoryPath + MigrationConstants.webManager_DeviceMapSettings_FilePath;
			
			File directory = new File( filePath );
			// Each entry in the device map directory is read as one group; File.list returns null
			// when the path is not a readable directory, and then nothing is migrated.
			String[] fileList = directory.list();
			
			if(fileList == null)return;
			
			int size = fileList.length;
			File subDirectory		= null;
			String groupId			= "";
			String groupName		= "";
			DeviceMapSettingsBean deviceMapSettingsBean = null;
			for( int count=0;count<size;count++)
			{
				subDirectory = new File( fileList[count] );
				groupName = subDirectory.getName();
				deviceMapSettingsBean = pdw.getDeviceMapSettings( filePath + groupName );
				
				// Entries for which getDeviceMapSettings returns null are skipped without touching
				// images.
				if(deviceMapSettingsBean == null)continue;
				
				// The group id is the part of the name after the first underscore, so "grp_12"
				// gives "12"; a name without an underscore is used whole.
				groupId = subDirectory.getName().substring( groupName.indexOf( "_" )+1 );				
				// Validation receives registeredDevices, so devices must be migrated before this
				// step.
				validator.validateDeviceMapSettings( deviceMapSettingsBean,registeredDevices );
				epsonNetWrapper.migrateDeviceMapSettings( deviceMapSettingsBean );
				
				String bgImage = deviceMapSettingsBean.getBgImage();
				if( (bgImage!=null) && (bgImage.trim().length() > 0) )
				{
					// The extension is the last three characters of the stored image name, so
					// "floor.jpg" gives "jpg"; the source file is looked up as grp_<id>_bg.<ext>,
					// not by the stored name.
					String ext = bgImage.substring( bgImage.length()-3 );				
					processImages_DeviceMapSettings(directoryPath+MigrationConstants.webManager_ImagePath_Source + "grp_" + groupId + "_bg."+ext, groupId,ext);
				}
			}
		} catch (MigrationException e) {
			logger.error( EpsonNetLogger.getStackTrace(e) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9313 );
			logger.error( errorMsg );
		}
	}
	
	/**
	 * To migrate the image files
	 * @param filePath
	 */
	private void processImages_DeviceMapSettings( String filePath, String groupId, String ext )
	{
		File source = new File( filePath );
		// The target name is built from the group id; group 12 with "jpg" becomes mapImage_12.jpg
		// in the destination folder.
		File dest = new File( MigrationConstants.webManager_ImagePath_Destination + 
							  "mapImage_" + groupId +
							  "."+ext );
		epsonNetWrapper.migrateImage_DeviceMapSettings( source,dest );
	}

	/**
	 * To insert WEBMANAGER Device Information into Epsonnet table
	 * @throws MigrationException
	 */
	private void processDeviceMigration_WEBMANAGER() throws MigrationException
	{
		try
		{
			logger.info( "Inside processDeviceMigration_WEBMANAGER() :" );
			
			List grpList			= new ArrayList();
			List devList			= new ArrayList();
			GroupBean gb			= new GroupBean();
			Group grp				= null;
			List ids				= new ArrayList();
			int listLength			= 0;
			
			
			
			grpList = pdw.getDeviceGroups();
			
			// The tick is counted whether or not any groups were found.
			migrationProcess.setProgressValue(++currentTask);		
			
			if( grpList != null )
			{
				try{
					// Brings up the DeviceCommunication singleton first; any failure is only
					// logged.
					DeviceCommunication.getInstance();
				}catch(Exception e){
					logger.error("Exception occred in deviceCommunicaion");
				}
				
				listLength = grpList.size();			
				
				/* Group Id 1 is the default group, so no group is created for it */
				for( int i=0; i<listLength; i++ )
				{
					gb = (GroupBean)grpList.get( i );
					// In a combined run, groups listed in synchronizedDeviceList are skipped
					// whole; their devices were registered in the LogBrowser step and are found
					// through the rekeyed registeredDevices.
					if( migrateBoth )
					{
						if( synchronizedDeviceList == null || !synchronizedDeviceList.contains( gb.getGroupId() ) )
						{
							// No group is created for id "1", so its devices are registered
							// without a group relation.
							if( !(gb.getGroupId().equals("1")))
							{
								grp = createGroup( gb );				
							}
							devList = pdw.getDevicesInGroup( gb.getGroupId() );
							if( devList != null)
							{
								ids = createDevices( devList );
								if( !gb.getGroupId().equals("1") )
									createGroupElementRelation( ids,grp );
							}		
							
						}
					}
					else
					{
						if( !(gb.getGroupId().equals("1")))
						{
							grp = createGroup( gb );				
						}
						devList = pdw.getDevicesInGroup( gb.getGroupId() );
						if( devList != null)
						{
							ids = createDevices( devList );
							if( !gb.getGroupId().equals("1") )
								createGroupElementRelation( ids,grp );
						}
					}
				}
				logger.info( "Device Migration from WEBMANAGER successfully completed." );
			}else
			{
				logger.info( "Device Groups not exist in WEBMANAGER " );
			}
		}catch(MigrationException e)
		{
			logger.error( EpsonNetLogger.getStackTrace(e) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9313 );
			logger.error( errorMsg );
			if(e.getEpsonNetError().getErrorCode() == 9322 )
				throw new MigrationException(new EpsonNetError( 9322,null));
		}		
	}
	
	/**
	 * To process and update EpsonNet SMTP Server settings
	 * @param filePath
	 */
	private void processSMTPServerSettings( String filePath )
	{
		logger.info( "Inside processSMTPServerSettings(String filePath)" +
					 "Parameters Passed " + filePath );
		logger.debug( "SMTP Server Settings migration Started " );
		
		try {
			// Reads the [SMTPSERVER] section of the LogBrowser settings file; validateSMTPSettings
			// returns null when there is nothing to migrate.
			ArrayList arr = hdw.fetchINIData( filePath + MigrationConstants.SMTPSettings_FilePath, "[SMTPSERVER]",null );
			
			migrationProcess.setProgressValue(++currentTask);
			String settings = validator.validateSMTPSettings( arr );
			
			if(  settings == null ) 
			{
				logger.info( "SMTP Server settings are not available " + settings );
				return;
			}
			
			epsonNetWrapper.migrateSMTPServerSettings( settings );
			logger.debug( "SMTP Server settings migrated successfully " );
			 
			// Set only after a successful write, which is the condition processBoth checks.
			migratedLogBrowserSMTP = true; 
		} catch (MigrationException e) {
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9314 );
			logger.error( errorMsg );
		}
	}
	
	/**
	 * To process Group Restrictions 
	 * @param logBrowserGroupId
	 * @param epsonNetGroupId
	 */
	private void processGroupRestrictions( String logBrowserGroupId,String epsonNetGroupId )
	{
		try{
			logger.debug( "Inside processGroupRestrictions(String logBrowserGroupId,String epsonNetGroupId)" +
					  	  " method :Parameters Passed : " + logBrowserGroupId + " : " + epsonNetGroupId );
		
			logger.debug( "Group Restrictions migration Started " );
		
			// A missing or empty map skips the restrictions for every group.
			if( groupRestrictionsMap == null || groupRestrictionsMap.size() == 0 ) 
			{
				logger.info( "Group Restrictions for LogBrowserGroupId is null " + logBrowserGroupId );
				return;
			}
										
			// The maximum RID is read again for each group and incremented, so each written record
			// takes the next RID above the current maximum; a maximum of 41 gives 42.
			func_RID = epsonNetWrapper.getMaxFunc_RID();
			func_RID++;		
			
			RestrictionsBean restrictionsBean = (RestrictionsBean)groupRestrictionsMap.get( logBrowserGroupId );				
			// parentGroupMap must already be set by logBrowserUserMigration; the parent is passed
			// as the raw map value, which is null for a group without a parent entry.
			validator.validateGroupRestrictions( restrictionsBean,func_RID,epsonNetGroupId,parentGroupMap.get(logBrowserGroupId) );
			
			epsonNetWrapper.migrateGroupRestrictions( restrictionsBean );
			logger.debug( "Group Restrictions migrated successfully for logBrowserGroupId"+logBrowserGroupId );
		}catch(MigrationException e){
			Object[] obj = new Object[1];
			obj[0] = logBrowserGroupId;
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9315 );
			String errorMsg1 = EpsonNetLogger.getFormatedMessage( errorMsg,obj );
			logger.error( errorMsg1 );
		}
	}
	
	/**
	 * To process User Restrictions
	 * @param logBrowserUserId
	 * @param epsonNetGroupId
	 */
	private void processUserRestrictions( String logBrowserUserId, int epsonNetGroupId )
	{
		try {
			logger.info( "Inside processUserRestrictions(String logBrowserUserId,String epsonNetUserId)" +
					 	 " method :Parameters passed : " + logBrowserUserId );
			
			logger.debug( "Start User Restrictions migration" );
			
			// Same next-RID rule as for groups, read fresh for each user.
			func_RID = epsonNetWrapper.getMaxFunc_RID();
					
			func_RID++;		 	
		 	
			RestrictionsBean restrictionsBean = (RestrictionsBean)userRestrictionsMap.get( logBrowserUserId );			
			
			// Users absent from userRestrictionsMap get no restrictions and no group info rows.
			if( restrictionsBean != null )
			{
				validator.validateUserRestrictions( restrictionsBean, func_RID,logBrowserUserId );
				
				epsonNetWrapper.migrateUserRestrictions( restrictionsBean );

				// An option value of "0" for the function setting adds a group info row with flag
				// 0, and one for the timezone setting adds a row with flag 1; both can apply to
				// the same user.
				if( "0".equals( restrictionsBean.getOption_Function() ) )
					epsonNetWrapper.addUserGroupInfo( logBrowserUserId,epsonNetGroupId, 0 );
				
				if( "0".equals( restrictionsBean.getOption_Timezone() ) )
					epsonNetWrapper.addUserGroupInfo( logBrowserUserId,epsonNetGroupId, 1 );
				
				logger.debug( "User Restrictions migrated successfully for logBrowserUserId"+logBrowserUserId );
			}
			else
			{
				logger.info( "User Restrictions not available for LogBrowser User "+logBrowserUserId );
			}
			
		}catch(MigrationException e){
			Object[] obj = new Object[1];
			obj[0] = logBrowserUserId;
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9316 );
			String errorMsg1 = EpsonNetLogger.getFormatedMessage( errorMsg,obj );
			logger.error( errorMsg1 );
		}
	}
	
	/**
	 * Migrating UnitPrice Settings from LogBrowser 
	 * @param dirPath
	 */
	private void processUnitPriceSettings( String dirPath )
	{
		logger.debug( "Start UnitPriceSettings Migration:"  );
		
		try{
			// Passes the [Default] section name and the ;MonochromeLaserPrinter marker to
			// fetchINIData, and loads the media id map that validateUnitPriceSettings uses with
			// those entries.
			ArrayList arr = hdw.fetchINIData( dirPath + MigrationConstants.UnitPriceSettings_FilePath, "[Default]",
																   ";MonochromeLaserPrinter" );
			HashMap mediaIdMap = hdw.getMediaIdMap( dirPath + MigrationConstants.MediaIDMap_FilePath );
			
			migrationProcess.setProgressValue(++currentTask);
			// A null or empty result writes nothing; the tick is counted before this check.
			if(arr != null && arr.size() > 0)
			{
				epsonNetWrapper.migrateUnitPriceSettings( validator.validateUnitPriceSettings( arr,mediaIdMap ) );
				logger.debug( "Unit Price Settings migrated successfully " );
			}else
			{
				logger.info( "Unit Price Settings are not available" );
			}
		}catch(MigrationException e)
		{
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9317 );
			logger.error( errorMsg );
		}
	}
	
	/**
	 * To Process Periodic Report Settings
	 * @param dirPath
	 */
	private void processPeriodicReportSettings( String dirPath )
	{
		logger.debug( "Start Periodic Report Settings migration" );
		
		Properties properties = null;
		PeriodicProcessingBean periodicSettings = null;
		// The print log and scan log settings sit in separate try blocks, so a failure in the
		// first does not stop the second.
		PeriodicProcessingManager periodicManager = new PeriodicProcessingManager();		
		
		try{
			properties = hdw.getPeriodicReportSettings( dirPath + MigrationConstants.PeriodicSettings_PrintLog_FilePath );
			
			// Only the print log part ticks the progress; the scan log part below does not.
			migrationProcess.setProgressValue(++currentTask);
			if( properties != null )
			{
				// The file type constant tells the validator which log the settings belong to.
				periodicSettings = validator.validatePeriodicReportSettings( properties,
																			 Integer.parseInt(MigrationConstants.PeriodicSettings_PrintLog_FileType) );
				periodicManager.savePeriodicSettings( periodicSettings );
				logger.info( "Periodic Report Settings from PERIODPROC.INI migrated successfully " );
			}else
			{
				logger.info( "Periodic Report Settings not migrated" );
			}
		}catch(MigrationException e){
			Object[] obj = new Object[1];
			obj[0] = "PERIODPROC.INI";
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9318 );
			String errorMsg1 = EpsonNetLogger.getFormatedMessage( errorMsg,obj );
			logger.error( errorMsg1 );
		}catch(EpsonnetAppException ax1){
			logger.error( "Periodic Report Settings not migrated",ax1 );
		}
		try{
			/** Periodic Settings for Scan Log */		
			properties = hdw.getPeriodicReportSettings( dirPath + MigrationConstants.PeriodicSettings_ScanLog_FilePath );
			if( properties != null )
			{
				periodicSettings = validator.validatePeriodicReportSettings( properties,
																			 Integer.parseInt(MigrationConstants.PeriodicSettings_ScanLog_FileType) );
				
				periodicManager.savePeriodicSettings( periodicSettings );
				logger.debug( "Periodic Report Settings from SLPERIODPROC.INI migrated successfully " );
			}else
			{
				logger.info( "Periodic Report Settings from SLPERIODPROC.INI have not been migrated " );
			}
		}catch(MigrationException e){
			Object[] obj = new Object[1];
			obj[0] = "SLPERIODPROC.INI";
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9318 );
			String errorMsg1 = EpsonNetLogger.getFormatedMessage( errorMsg,obj );
			logger.error( errorMsg1 );
		}catch(EpsonnetAppException ax1){
			logger.error( "Periodic Report Settings not migrated",ax1 );
		}	
	}

	/**
	 * To Migrate LogBrowser PrintLogs
	 */
	private void logBrowserPrintLogMigration()
	{
		logger.info( "In logBrowserPrintLogMigration() method" );
		
		List printLogList = new ArrayList();
				
		try{						
			int count = hdw.getLogCount( "getPrintLogCount" );
			logger.info( "Print Log Count :" + count );
			// Reads the log in pages of getLogMaxRows rows from offset i, ticking once per page
			// and once more at the end; 2500 rows with pages of 1000 read offsets 0, 1000 and 2000
			// and tick four times.
			for( int i=0;i<count;i=i+getLogMaxRows )
			{
				migrationProcess.setProgressValue(++currentTask);
				printLogList = hdw.getPrintLogData( i,getLogMaxRows );
				epsonNetWrapper.migratePrintLog( printLogList );
			}
			migrationProcess.setProgressValue(++currentTask);
			// updateLogFile runs only when the source has print log rows.
			if( count > 0 )
			epsonNetWrapper.updateLogFile( "getMinLogDate_PRINTLOG","PRINT_LOG" );
			logger.info( "LogBrowser PrintLog Migration completed" );
		}catch(MigrationException e)
		{
			// A failed page stops the remaining pages and is only logged.
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9319 );
			logger.error( errorMsg );
		}
	}
	
	/**
	 * To Migrate LogBrowser ScannerLogs
	 */
	private void logBrowserScannerLogMigration()
	{
		logger.info( "Inside logBrowserScannerLogMigration()" );
		
		List scannerLogList = new ArrayList();
		
		try{			
			
			int count = hdw.getLogCount( "getScannerLogCount" );
			
			logger.info( "Scanner Log Count :" + count );
			
			// Same paging and ticking as the print log, with the scanner log queries.
			for( int i=0;i<count; i = i+getLogMaxRows )
			{
				migrationProcess.setProgressValue(++currentTask);
				scannerLogList = hdw.getScannerLogData( i,getLogMaxRows );
				epsonNetWrapper.migrateScannerLog( scannerLogList );
			}
			migrationProcess.setProgressValue(++currentTask);
			if( count > 0 )
			epsonNetWrapper.updateLogFile( "getMinLogDate_SCANNERLOG","SCAN_LOG" );
			
			logger.info( "LogBrowser Scanner Log Migration completed" );
		}catch(MigrationException e)
		{
			logger.error( EpsonNetLogger.getStackTrace( e ) );
			String errorMsg = MigrationConfigLoader.getErrorCodeData( 9320 );
			logger.error( errorMsg );
		}
	}

	/**
	 * To Migrate the Currency Symbol settings
	 * @param dirPath
	 */
	private void processCurrencySymbolMigraion( String dirPath )
	{
		Properties currency_Properties = null;
		OptionSettingBean currencySymbolSettings = null;
		try {
			// A missing currency file writes nothing, and no progress tick belongs to this step.
			currency_Properties = hdw.getProperties(dirPath + MigrationConstants.currencySymbol_FilePath);
			if(currency_Properties != null)
			{
				currencySymbolSettings = validator.validateCurrencySymbolSettings( currency_Properties );
				epsonNetWrapper.migrateCurrencySymbol( currencySymbolSettings );
			}
		} catch (MigrationException e) {
			logger.error( EpsonNetLogger.getStackTrace( e ) );
		}
	}

}
