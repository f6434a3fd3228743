package com.epson.epsonnet.dbtools.migration;

import com.epson.epsonnet.dbtools.migration.VO.GroupBean;
import com.epson.epsonnet.dbtools.migration.VO.JobPortBean;
import com.epson.epsonnet.dbtools.migration.VO.RestrictionsBean;
import com.epson.epsonnet.dbtools.migration.VO.TimeZoneRestrictions;
import com.epson.epsonnet.dbtools.migration.common.MigrationConfigLoader;
import com.epson.epsonnet.dbtools.migration.common.MigrationSqlMap;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.lms.data.ScannerLog;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
 * This class fetch the LogBrowser data from the LogBrowser database.
 *
 */
class LogBrowserDataWrapper implements IDeviceImport
{	
	private Logger logger = null;
	SqlMapClient sqlMap = null;
	EpsonNetValidator epsonNetValidator = null;
	int listLength =0;
	/**
	 * al, hm and listLength are overwritten by nearly every method. Calls on one instance must
	 * therefore not overlap.
	 */
	HashMap hm = null;
	ArrayList al = null;
	List groupList = null;
	MigrationSqlMap migrationSqlMap = null;
	HashMap allUsersMap = null;
	HashMap allDevicesMap = null;
	

	//Maps the LogBrowser user name to the LogBrowser user id
	public static HashMap userId_userNameMap = null;
	public int totalNoOfDevices = 0;

	//Constructor of this class
	public LogBrowserDataWrapper() 
	{	
		epsonNetValidator = new EpsonNetValidator();
		logger = EpsonNetLogger.getLogger(this.getClass().getName());
		migrationSqlMap = new MigrationSqlMap();
		sqlMap = migrationSqlMap.getLogBrowserSqlMap();
		hm = new HashMap();
		al = new ArrayList();
		allUsersMap = new HashMap();
		allDevicesMap = new HashMap();
		// This map is static, so each new instance clears the map shared by all instances.
		userId_userNameMap = new HashMap();
	}

	String checkNull(String temp){
		if (temp == null)
			return "";
		else
			return temp;
	}

	
	/** 
	 * This method reads the group information from the group table 
	 * and stores it into the different beans and then into the list.
	 * 
	 * List returned by this method contains the devices groups information of the LogBrowser.
	 * @throws MigrationException 
	 */
	public List getDeviceGroups() throws MigrationException
	{	
		List list = new ArrayList();
		try
		{
			al = (ArrayList) sqlMap.queryForList("showPrinterGroups", null);
			listLength = al.size();
			
			// The composed path name is used when one exists. The raw Group column is used only
			// when getSubGroupNames produced nothing for that ID.
			HashMap groupNameMap = getSubGroupNames(al);
			String groupId = "";
			String groupName = "";
			for (int count = 0; count < listLength; count++)
			{
				GroupBean gb = new GroupBean();
				hm = (HashMap) al.get(count);
				groupId = hm.get("ID").toString();
				gb.setGroupId(groupId);
				
				if(groupNameMap.get(groupId) != null){
					groupName = epsonNetValidator.validateFieldLength(groupNameMap.get(groupId).toString(), "GRP_NAME");
					gb.setGroupName(epsonNetValidator.replaceSpecialChars(groupName));	
				}
				else{
					groupName = epsonNetValidator.validateFieldLength(hm.get("Group").toString(), "GRP_NAME");
					gb.setGroupName(epsonNetValidator.replaceSpecialChars(groupName));	
				}
				gb.setElementType("com.epson.epsonnet.device.management.Device");
				gb.setCreatedBy(MigrationConfigLoader.getDefaultSettings("EPSONNET_ADMINISTRATOR_NAME"));
				String description = epsonNetValidator.validateFieldLength((String) hm.get("Comment"), "GRP_DESCRIPTION");
				gb.setDescription(epsonNetValidator.replaceSpecialChars(description));
				list.add(gb);
			}
		}
		catch (SQLException e)
		{		
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100, null));
			
		}
		logger.info("List of the DeviceGroups : "+list);
		return list;
	}

	
	/** 
	 * This method reads the user information from the user table
	 * and groups the rows by their user group id.
	 * @throws MigrationException 
	 */
	public void getUsers() throws MigrationException
	{
		// The transaction opened here stays open after this method returns. endTransaction closes
		// it.
		try
		{
			// start the transaction
			sqlMap.startTransaction();
			al = (ArrayList) sqlMap.queryForList("showUsersInAllGroups", null);
			listLength = al.size();
			String temp = "";
			String oldGroupId = "";
			List groupList = new ArrayList();
			// Rows are grouped by runs of equal GroupID, so the query must return each group's
			// rows next to each other. A GroupID that shows up again later replaces its earlier
			// list. The first row also stores an empty list under the key "", unless its own
			// GroupID is "".
			for (int count = 0; count < listLength; count++)
			{
				hm = (HashMap) al.get(count);
				if(!oldGroupId.equals(hm.get("GroupID").toString()))
				{
					allUsersMap.put(oldGroupId,groupList);
					groupList = new ArrayList();
				} 
				groupList.add(hm);
				oldGroupId = hm.get("GroupID").toString();
				
				// The last run has no following change of GroupID, so it is stored here. An empty
				// result stores nothing.
				if(count == (listLength-1))
				{
					allUsersMap.put(oldGroupId,groupList);
				}
			}
		}
		catch (SQLException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9322);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9322,null)); 
		}	
	}
	
	
	
	/** 
	 * This method reads the device information from the printer tabel 
	 * and groups the rows by their device group id.
	 * @throws MigrationException 
	 */
	public void getDevices() throws MigrationException
	{
		
		try
		{
			al = (ArrayList) sqlMap.queryForList("showAllPrinters", null);
			totalNoOfDevices = al.size();
			String temp = "";
			String oldGroupId = "";
			List groupList = new ArrayList();
			// Uses the same run-based grouping as getUsers, so rows must come ordered by GroupID.
			// totalNoOfDevices keeps the row count of the latest call.
			for (int count = 0; count < totalNoOfDevices; count++)
			{
				hm = (HashMap) al.get(count);
				if(!oldGroupId.equals(hm.get("GroupID").toString()))
				{
					allDevicesMap.put(oldGroupId,groupList);
					groupList = new ArrayList();
				} 
				groupList.add(hm);
				oldGroupId = hm.get("GroupID").toString();
				
				if(count == totalNoOfDevices-1)
				{
					allDevicesMap.put(oldGroupId,groupList);
				}
			}
		}
		catch (SQLException sqlException)
		{
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = MigrationConfigLoader.getErrorCodeData(9322);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9322,null));
		} 
	}
	
	
	/**
	 * This method gets the printers.
	 * List which is returned from this function contains the devices associated with a group of the LB.
	 * @param oldGroupId id of the group whose devices are to be fetched
	 */
	public List getDevicesInGroup(String oldGroupId) throws MigrationException 
	{
		logger.info("Inside getDevicesInGroup method");
		List list = new ArrayList();	
		if(oldGroupId == null)
			return list;
		
		// Reads the map built by getDevices. Before that call, or for an unknown group, the list
		// is empty.
		al = (ArrayList) allDevicesMap.get(oldGroupId);
		if(al != null)
			listLength = al.size();
		else
			listLength = 0;
		for (int count = 0; count < listLength; count++)
		{
			DeviceBean dev = new DeviceBean();
			hm = (HashMap) al.get(count);
			String port = (String) hm.get("Port");
			if(port == null)
				port = "";
			dev.setDeviceAddress(port);
			String printer = (String) hm.get("Printer");
			if(printer == null)
				printer = "";
			dev.setModelName(epsonNetValidator.validateFieldLength(printer,"DM_MODELNAME"));
			dev.setModelName(epsonNetValidator.replaceSpecialChars(dev.getModelName()));
			try{
				// The device type comes from the config key DEVICETYPE_LB_ plus the trimmed Type
				// column. A missing key is logged and the type is left unset, but a non-numeric
				// value still throws.
				dev.setDeviceType(Integer.parseInt(MigrationConfigLoader.getDefaultSettings("DEVICETYPE_LB_"+hm.get("Type").toString().trim())));
			} catch (MissingResourceException m){
				logger.error("DeviceType not found for key :DEVICETYPE_LB_"+hm.get("Type").toString().trim());
			}
			if(hm.get("Comment") != null)
			{
				dev.setDynamicDescription(epsonNetValidator.validateFieldLength((String) hm.get("Comment"),"DM_DYNAMICDESCRIPTION"));	
				dev.setDynamicDescription(epsonNetValidator.replaceSpecialChars(dev.getDynamicDescription()));
			}
			dev.setChannelInfo(Integer.parseInt(MigrationConfigLoader.getDefaultSettings("CHANNEL_INFO_I")));
			dev.setFunctionType(Integer.parseInt(MigrationConfigLoader.getDefaultSettings("FUNCTION_TYPE_I")));
			dev.setManagedState(MigrationConfigLoader.getDefaultSettings("MANAGED_STATE"));
			dev.setDeviceId(Integer.parseInt((hm.get("ID")).toString()));	
			dev.setDeviceIndex(MigrationConfigLoader.getDefaultSettings("LOGBROWSER_DEFAULT_DEVICE_INDEX"));
			list.add(dev);
			logger.info("Got LogBrowser Device ID "+hm.get("ID").toString());
		}
		logger.info("List of the Devices In Group : "+list);
		return list;
	}

	
	
	/**
	 * This method reads the user group information from the UserGroups table
	 * and stores it into the different beans and then into the list.
	 * 
	 * List returned by this method contains the user groups information of the LogBrowser.
	 * @throws MigrationException 
	 */
	public List getUserGroups()  throws MigrationException 
	{
		logger.info("Inside getUserGroups method");
		List list = new ArrayList();
		try
		{
			al = (ArrayList) sqlMap.queryForList("showUserGroups", null);
			listLength = al.size();
			// Full names are built from the getParentGroups rows. A user group missing from those
			// rows falls back to its own Group column.
			ArrayList groupList = (ArrayList) sqlMap.queryForList("getParentGroups", null);
			HashMap groupNameMap = getSubGroupNames(groupList);
			String groupID = "";
			for (int count = 0; count < listLength; count++)
			{
				GroupBean gb = new GroupBean();
				hm = (HashMap) al.get(count);
				groupID = hm.get("ID").toString();
				gb.setGroupId(groupID);
				if(groupNameMap.get(groupID) != null){
					gb.setGroupName(epsonNetValidator.validateFieldLength(groupNameMap.get(groupID).toString(), "GRP_NAME"));
					gb.setGroupName(epsonNetValidator.replaceSpecialChars(gb.getGroupName()));
				}
				else{
					gb.setGroupName(epsonNetValidator.validateFieldLength((String) hm.get("Group"), "GRP_NAME"));
					gb.setGroupName(epsonNetValidator.replaceSpecialChars(gb.getGroupName()));
				}
				gb.setElementType("com.epson.epsonnet.usermanagement.User");
				gb.setCreatedBy(MigrationConfigLoader.getDefaultSettings("EPSONNET_ADMINISTRATOR_NAME"));
				

				gb.setDescription(epsonNetValidator.validateFieldLength((String) hm.get("Comment"), "GRP_DESCRIPTION"));
				gb.setDescription(epsonNetValidator.replaceSpecialChars(gb.getDescription()));

				list.add(gb);
			}
		}
		catch (SQLException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100, null));
		}
		catch (Exception e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100, null));
		}
		logger.info("List of the Users In Group : "+list);
		return list;
	}	
	
	
	/**
	 * This method gets the user bean of the particular group.
	 * List which is returned from this function contains the users associated with a group of the LB.
	 * @param oldGroupId id of the group whose uses are to be fetched
	 */
	public List getUsersInGroup(String oldGroupId) throws MigrationException
	{
		logger.info("Inside getUsersInGroup method");
		List<User> list = new ArrayList<User>();
		if(oldGroupId == null)
			return list;
		// Reads the map built by getUsers. Before that call every group yields an empty list.
		al = (ArrayList) allUsersMap.get(oldGroupId);
		if(al != null)
			listLength = al.size();
		else
			listLength = 0;
		String temp = "";
		for (int count = 0; count < listLength; count++)
		{
			User user = new User();
			hm = (HashMap) al.get(count);
			//Avoid user whose name is blank space
			if((hm.get("User") != null) && (hm.get("User").toString().trim().length() == 0))
				continue;
			
			temp = epsonNetValidator.validateFieldLength((String) hm.get("No"), "USR_CODE");
			user.setCode(epsonNetValidator.replaceSpecialChars(temp));
			
			temp = epsonNetValidator.validateFieldLength((String) hm.get("Comment"), "USR_DESCRIPTION");
			user.setDescription(epsonNetValidator.replaceSpecialChars(temp));
			
			temp = epsonNetValidator.validateFieldLength((String) hm.get("Post"), "USR_DESIGNATION");
			user.setDesignation(epsonNetValidator.replaceSpecialChars(temp));
			
			user.setEmail(EpsonNetValidator.validateMailAddress((String) hm.get("Mail"),true));
			user.setNickname("");
			
			// The password is the LogBrowser user name in lower case.
			temp = epsonNetValidator.validateFieldLength(((String) hm.get("User")).toLowerCase(), "USR_PWD");
			user.setPassword(epsonNetValidator.replaceSpecialChars(temp));
			
			user.setPhonenumber("");
			
			user.setRole(Integer.parseInt(MigrationConfigLoader.getDefaultSettings("USER_DEFAULT_ROLE_I")));
			
			temp = epsonNetValidator.validateFieldLength((String) hm.get("User"), null);
			temp = temp.trim();
			//Skip user with userId empty or too large
			if(temp.length() == 0 || temp.length() > MigrationConfigLoader.getFieldLength("USR_ID"))
				continue;
			temp = epsonNetValidator.replaceSpecialChars(temp);	
			user.setUserid(temp);
			// Only users that passed the ID check above are added to this static map. The key is
			// the final user ID, upper-cased as createUser stores it, and the value is the LogBrowser
			// ID column. A user skipped at that check leaves no entry, even though its other fields
			// were already built.
			userId_userNameMap.put(temp.toUpperCase(), String.valueOf(hm.get("ID")));
			temp = epsonNetValidator.validateFieldLength((String) hm.get("Name"), "USR_NAME");
			user.setUsername(epsonNetValidator.replaceSpecialChars(temp));
			
			list.add(user);
			logger.info("Got LogBrowser User ID "+hm.get("ID").toString());
		}
		logger.info("List of the Users In Group : "+list);
		return list;
	}

	
	/**
	 * This method gets the group restrictions
	 * Return value is a Map object Whose key is Group Id of LB and value is RestrictionsBean
	 * @return
	 * @throws MigrationException
	 */
	HashMap getGroupRestrictions() throws MigrationException
	{
		List restrictList = null;
		logger.debug("Inside getGroupRestrictions() :");
		HashMap restrictionsMap = new HashMap();
		try 
		{
			restrictList = (ArrayList) sqlMap.queryForList("getGroupRestrictions_LB", null);
			logger.info("Group Restrictions List "+restrictList);
			RestrictionsBean bean = null;			
			for(int i=0;i<restrictList.size();i++){
				new TimeZoneRestrictions();
				bean = (RestrictionsBean)restrictList.get(i);
				// One extra query per group loads its time restrictions. A later row with the same
				// ID replaces the earlier bean.
				ArrayList timezoneList = (ArrayList) sqlMap.queryForList("getTimeZoneRestrictions_Group", bean.getId());
				bean.setTimeRestrictions(timezoneList);
				restrictionsMap.put(bean.getId(),bean);
				logger.info("Group Id in LogBrowser"+bean.getId());
			}
		} 
		catch (SQLException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9322);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9322,null)); 
		}
		catch (Exception e)
		{
			// Any other failure is reported with the same code as a SQL error.
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9322);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9322,null));
		}
		logger.info("Map object of the Group Restrictions : "+restrictionsMap);
		return restrictionsMap;
	}
	
	
	/**
	 * This method gets the user restrictions
	 * Return value is a MAP object ,Each object is RestrctionsBean indexed by user
	 * @return HashMap
	 * @throws MigrationException
	 */
	HashMap getUserRestrictions() throws MigrationException
	{
		List userRestrictions = null;
		HashMap restrictionsMap = new HashMap();
		RestrictionsBean bean = null;
		try 
		{
			userRestrictions = (ArrayList) sqlMap.queryForList("getUserRestrictions", null);
			int size = userRestrictions.size();
			for(int count=0; count<size; count++){
				new TimeZoneRestrictions();	
				bean = (RestrictionsBean)userRestrictions.get(count);
				ArrayList timeList = (ArrayList) sqlMap.queryForList("getTimeZoneRestrictions_User", bean.getId());
				bean.setTimeRestrictions(timeList);
				// Keyed by user rather than by ID, so when two rows share a user only the last one
				// is kept. The name is upper-cased as UserManager.createUser stores the user id.
				bean.setUser(bean.getUser().toUpperCase());
				restrictionsMap.put(bean.getUser(), bean);
				logger.info("User Id in LogBrowser :"+bean.getId());
			}
		} 
		catch (SQLException sqle)
		{
			logger.error(EpsonNetLogger.getStackTrace(sqle));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100,null));
		}
		logger.info("Map object of the User Restrictions : "+restrictionsMap);
		return restrictionsMap;
	}
	
	/**Returns a Map object whose keys are Group ID and values are ParentID of LB UserGroups
	 * Key : Group ID
	 * Value : ParentID
	 * @return parentGroupMap
	 * @throws MigrationException
	 */
	HashMap getParentGroupMap() throws MigrationException 
	{
		HashMap parentGroupMap = null;
		ArrayList list = null;
		try 
		{
			// all the parent Groups in the LogBrowser database
			list = (ArrayList) sqlMap.queryForList("getParentGroups", null);
			HashMap temp = new HashMap();
			parentGroupMap = new HashMap();
			for (int count = 0; count<list.size(); count++) 
			{
				temp = (HashMap) list.get(count);
				// ID and ParentID must be non-null for every row.
				parentGroupMap.put(temp.get("ID").toString(), temp.get("ParentID").toString());	
			}
		
		} 
		catch (SQLException e) 
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100,null));	
		}
		catch (Exception e) 
		{
			// Non-SQL failures are only logged. The map then holds the rows read so far, or is
			// null if the query itself failed this way.
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		return parentGroupMap;
	}
	
	
	/**
	 * This method accepts list of groups and returns HashMap
	 * 
	 * Key : Group ID
	 * Value : Complete Group Name(List of parents' Group Name + current Group Name)
	 * @param Group List from DB
	 * @return HashMap containing Group Name
	 */
	private HashMap getSubGroupNames(ArrayList groupList) throws MigrationException
	{
		// Builds each group's full path name by putting its ancestors' names in front, joined by
		// GROUPNAME_SEPERATOR, and caps the result at about 20 characters. Every row needs a
		// non-null ID, ParentID and Group. Every parent chain must end at ParentID "0", and each
		// parent on the way must also be in groupList. A chain that loops back on itself never
		// ends.
		HashMap parentGroupMap = null;
		HashMap groupNameMap = new HashMap();
		//Contain sub group name in proper order
		HashMap tempMap = new HashMap();
		
		try 
		{
			HashMap temp = new HashMap();
			parentGroupMap = new HashMap();
			for (int count = 0; count<groupList.size(); count++) 
			{
				temp = (HashMap) groupList.get(count);
				parentGroupMap.put(temp.get("ID").toString(), temp.get("ParentID").toString());
				groupNameMap.put(temp.get("ID").toString(),temp.get("Group").toString());
			}
		
			String id = "";
			String parentId = "";
			String groupName = "";
			Set s = parentGroupMap.keySet();
			Iterator itr = s.iterator();
			String originalGroup = "";
			String rootParent = "";
			boolean isParent = true;
			while (itr.hasNext())
			{
				isParent = true;
				id = itr.next().toString();
				parentId = parentGroupMap.get(id).toString();
				groupName = groupNameMap.get(id).toString();
				originalGroup = groupName;
				// Example: C has parent B, B has parent A, and A has parent "0". C then becomes A,
				// separator, B, separator, C. rootParent ends as A's ID, the topmost ancestor.
				while (!parentId.equals("0"))
				{
					isParent = false;
					groupName = groupNameMap.get(parentId).toString() + MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR") + groupName;
					//Used to get root parent Name to be concatenated if group name size goes beyond MAX_GRPNAME_LENGTH(20)
					if(!parentId.equals("0"))
						rootParent = parentId;
					parentId = parentGroupMap.get(parentId).toString();
				}
				//If length is more than MAX_GRPNAME_LENGTH(20), trim it
				if(groupName.length() > 20){
					if(isParent == false){
						groupName = groupNameMap.get(rootParent).toString() + MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR") 
								+ originalGroup + MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");
						if(groupName.length() > 20){
							groupName = groupName.substring(0,19) + MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");
						}	
					}
					else{
						groupName = groupName.substring(0,19) + MigrationConfigLoader.getDefaultSettings("GROUPNAME_SEPERATOR_TILD");
					}
				}
				
				tempMap.put(id, groupName);
			}
		} 
		catch (Exception e) 
		{
			// Any failure here, such as a parent ID missing from groupList, is only logged. The
			// caller gets the names resolved so far and falls back to the raw Group column for the
			// rest.
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		return tempMap;
	}	
	
	
	/**
	 *	This method gets the properties(from where the configuration of printers and scanners instances should be done)
	 */
	public Properties getProperties(String filePath) throws MigrationException 
	{
		logger.info("Inside getProperties method");
		// Returns an empty Properties for a null or empty path, and null when the file cannot be
		// opened or read.
		Properties properties = new Properties();
		BufferedReader br= null;
		String line = null;
		String temp = "";
		String token1 = "";
		String token2 = "";
		String[] tokens = null;
		String encodingType ="";
		try 
		{
			if (filePath != null && filePath.length() != 0) 
			{
				encodingType = "UTF-8";
				// The file is read as Shift-JIS when the default locale's language is "ja", and as
				// UTF-8 otherwise.
				if (Locale.getDefault().getLanguage().equals("ja")) 
				{
					encodingType = "Shift-JIS";
				}
				br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encodingType));
				while((line =br.readLine())!=null) 
				{
					temp = "";
					// Every "=" is dropped, so "a=b=c" gives key "a" and value "bc". A line
					// without "=", or one ending in "=", gives an empty value. A blank line adds
					// the key "".
					tokens = line.split("=");
					if(tokens != null) 
					{
						if(tokens.length == 1) 
						{
							properties.setProperty(tokens[0],"");
							continue;
						}
						// Keys and values are kept as decoded from the file with encodingType.
						token1 = tokens[0];
						for(int count=1; count<(tokens.length); count++) 
						{
							token2 = tokens[count];
							temp += token2;
						}
						properties.setProperty(token1,temp);
					}
				}
				logger.info("Got Properties : "+properties);
			} 
		} 
		catch (FileNotFoundException fileExec) 
		{
			logger.error("FileNotFoundException occured in getPeriodicReportSettings method");
			properties = null;
		}
		catch(IOException e) 
		{
			logger.error("IOException occured in getPeriodicReportSettings method");
			properties = null;
		}
		finally
		{
			try
			{
				if(br != null){
					br.close();
				}
			}
			catch(Exception e){
				;
			}
		}
		return properties;
	}	
							
	/* This method gets the Periodic Report Settings and returns a Properties object
	 * @return Properties
	 */
	public Properties getPeriodicReportSettings(String filePath)	throws MigrationException 
	{	
		logger.info("Inside getPeriodicReportSettings method");
		Properties properties = new Properties();
		BufferedReader br= null;
		String line = null;
		String temp = "";
		String[] tokens = null;
		try 
		{
			if (filePath != null && filePath.length() != 0) 
			{
				// Reads with the platform default charset, unlike getProperties. Lines are split
				// on "=" in the same way.
				br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
				while((line =br.readLine())!=null) 
				{
					temp = "";
					tokens = line.split("=");
					if(tokens != null) 
					{
						if(tokens.length == 1) 
						{
							properties.setProperty(tokens[0],"");
							continue;
						}
						for(int count=1; count<(tokens.length); count++) 
						{
							temp += tokens[count];
						}
						properties.setProperty(tokens[0],temp);
					}
				}
				logger.info("Got Periodic Report Settings : "+properties);
			}	
		} 
		catch (FileNotFoundException fileExec) 
		{
			logger.error("FileNotFoundException occured in getPeriodicReportSettings method");
			properties = null;
		}
		catch(IOException e) 
		{	
			logger.error("IOException occured in getPeriodicReportSettings method");
			properties = null;
		}
		finally
		{
			try
			{
				if(br != null){
					br.close();
				}
			}
			catch(Exception e){
				;
			}
		}
		return properties;
	}						

	/**
	 * This method fetches the non-blank lines between the marker lines first and second
	 * from the given ini file.
	 * @param first - line after which the data starts
	 * @param second - line at which the data ends
	 * @return list of the lines found between first and second
	 * @throws MigrationException
	 */
	public ArrayList fetchINIData(String fileName, String first , String second) throws MigrationException
	{
		logger.debug("Inside fetchINIData method");
		ArrayList arr = new ArrayList();
		String line = null;
		BufferedReader inputStreamReader = null;
		try
		{
			// Markers must equal whole lines, with no trimming. Lines before first are skipped. If
			// second never appears, everything after first up to the end of the file is returned.
			inputStreamReader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			boolean dataFound = true;
			boolean found = false;
			
			//Now read the ini file line per line
			
			while(dataFound)
			{
				line = inputStreamReader.readLine();
				  if(line == null){
					  dataFound = false; 
					  break;
				  }
				  if(line.equals(first))
				  {
					  found = true;
				  }
				  else if(line.equals(second))
				  {
					  found = false;
					  break; 
				  } else if(found&line.trim().length() > 0) //and not a blank line
					  arr.add(line);
			}	
		}
		catch (FileNotFoundException e)
		{
			Object[] obj = new Object[1];
			obj[0] = fileName;
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9207), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9207, obj));
		}
		catch (IOException e)
		{
			Object[] obj = new Object[1];
			obj[0] = fileName;
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9202), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9202, obj));
		}
		catch(Exception exec)
		{
			Object[] obj = new Object[1];
			obj[0] = fileName;
			logger.error(EpsonNetLogger.getStackTrace(exec));
			String message = EpsonNetLogger.getFormatedMessage(MigrationConfigLoader.getErrorCodeData(9202), obj);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9202, obj));
		}
		finally
		{
			try
			{
				if(inputStreamReader != null){
					inputStreamReader.close();
				}
			}
			catch(Exception e){
				;
			}
		}
		logger.debug("The List of the Settings : "+arr);
		return arr;
	}
	
	
	/**
	 * This method gets the log count(PrintLog or ScannerLog count) based on the filter string passed to it.
	 * @param typeOfLog
	 * @return the count of the log ie scannerLog or printLog
	 * @throws MigrationException
	 */
	int getLogCount(String typeOfLog) throws MigrationException
	{
		int count = 0;
		// Only these two statement names are run. Any other name returns 0 without a query, and a
		// null result also counts as 0.
		if(!"getPrintLogCount".equals(typeOfLog) && !"getScannerLogCount".equals(typeOfLog)){
			return count;
		}
		Integer maxID = null;
		try
		{
			maxID = (Integer) sqlMap.queryForObject(typeOfLog, null);
			if(maxID == null)
			{
				count = 0;
			}
			else
			{
				count = maxID.intValue();
			}
		}
		catch (SQLException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100, null));
		}
		return count;
	}
	
	
	
	/**
	 * This method gets the printlog data.
	 * @return list of PrintLog
	 */
	List getPrintLogData(int startRow, int maxRow) throws MigrationException
	{
		// startRow is zero-based, so startRow 0 with maxRow 500 logs rows 1 to 500.
		logger.info("Getting PrintLog rows "+(startRow+1)+ " to "+ (startRow+maxRow));
		List list = new ArrayList();
		try 
		{
			// retrieve only the PrintLog rows of the given range
			al = (ArrayList) sqlMap.queryForList("getPrintLog", null, startRow, maxRow);
			if(al == null || al.size()==0){
				return list;
			}else{
				listLength = al.size();
			}
			// New IDs run consecutively from the value getNextID returns on this call, one per row
			// in result order.
			int id = LMSUtil.getNextID("getMaxIDPrintLog");
			for (int count = 0; count < listLength; count++)
			{
				PrintLog pl = new PrintLog();
				hm = (HashMap) al.get(count);
				pl = epsonNetValidator.validatePrintLog(hm,id++);
				list.add(pl);
			}	
		}
		catch (SQLException sqlException)
		{
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100,null));
		}
		catch(LMSException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9301);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9301,null)); 
		}
		logger.info("Got "+list.size()+ " PrintLog entries from LogBrowser");
		return list;
	}
	
	
	/*
	 * This method gets the Scannerlog data
	 */
	List getScannerLogData(int startRow, int maxRow) throws MigrationException 
	{
		logger.info("Getting ScannerLog rows "+(startRow+1)+" to "+(startRow+maxRow));
		List list = new ArrayList();
		try
		{
			al = (ArrayList) sqlMap.queryForList("getScannerLog", null, startRow, maxRow);
			if(al == null || al.size()==0){
				return list;
			}else{
				listLength = al.size();
			}
			// Scanner log IDs are numbered the same way, starting from the value fetched on each
			// call.
			int id = LMSUtil.getNextID("getMaxIDScannerLog");
			for (int count = 0; count < listLength; count++)
			{
				ScannerLog sl = new ScannerLog();	
				hm = (HashMap) al.get(count);
				sl = epsonNetValidator.validateScannerLog(hm,id++);
				list.add(sl);
			}							
		}
		catch (SQLException sqlException)
		{
			logger.error(EpsonNetLogger.getStackTrace(sqlException));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100,null));
		}
		catch(LMSException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
			String message = MigrationConfigLoader.getErrorCodeData(9302);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9302,null)); 
		}
		logger.info("Got "+list.size()+ "  ScannerLog entries from LogBrowser");
		return list;
	}
	
	
	/*
	 * This method returns the list of Groups are Synchronized by LogBrowser and WebManager.
	 */
	List getSynchronizedDevicesGroups() throws MigrationException
	{
		logger.info("Inside getSynchronizedDevicesGroups()");
		List list = new ArrayList();
		try 
		{
			al = (ArrayList) sqlMap.queryForList("showPrinterGroups", null);
			
			//If no data found return empty list. This may occur if LogBrowser has no data inserted 
			if(al == null || al.size()==0){
				return list;
			}else{
				listLength = al.size();
			}
			for (int count = 0; count < listLength; count++)
			{
				String id = new String();																																			
				hm = (HashMap) al.get(count);
				// ReserveN must be an Integer. A value of 0 marks a group that is not
				// synchronized, and such a group is left out.
				if(hm.get("ReserveN") != null){
					id = ((Integer)hm.get("ReserveN")).toString();
					if( !id.equals("0") ){
						list.add(id);
					}
				}
			}	
		}
		catch (SQLException sqle)
		{
			logger.error(EpsonNetLogger.getStackTrace(sqle));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100,null));	
		}
		
		if(list.size() > 0){
			logger.info("Got List of Synchronized Groups"+list);
		}
		else{
			logger.info("LogBrowser & WebManager not synchronized");
		}
		
		return list;
	}
	
	
	/*
	 * This method returns the list of devices are Synchronized by LogBrowser and WebManager.
	 */
	HashMap getSynchronizedDeviceMap() throws MigrationException
	{
		logger.info("Inside getSynchronizedDevices()");
		HashMap list = new HashMap();
		try 
		{
			al = (ArrayList) sqlMap.queryForList("showAllPrinters", null);
			
			//If no data found return empty list. This may occur if LogBrowser has no data inserted 
			if(al == null || al.size()==0){
				return list;
			}else{
				listLength = al.size();
			}
			for (int count = 0; count < listLength; count++)
			{
				String webManagerId = new String();
				String logBrowserId = new String();
				hm = (HashMap) al.get(count);
				if(hm.get("ReserveN") != null){
					webManagerId = ((Integer)hm.get("ReserveN")).toString();
					logBrowserId = ((Integer)hm.get("ID")).toString();
					// Devices whose ReserveN is 0 or -1 are left out. The map goes from the
					// LogBrowser ID to the ReserveN value, and ID must also be an Integer.
					if( !webManagerId.equals("0") && !webManagerId.equals("-1")){
						list.put(logBrowserId,webManagerId);
					}
				}
			}	
		}
		catch (SQLException sqle)
		{
			logger.error(EpsonNetLogger.getStackTrace(sqle));
			String message = MigrationConfigLoader.getErrorCodeData(9100);
			logger.error(message);
			throw new MigrationException(new EpsonNetError(9100,null));	
		}
		
		if(list.size() > 0){
			logger.info("Got List of Synchronized Devices");
		}
		return list;
	}
	
	
	/**
	 *	This Method returns the List containing JobPortBean 
	 *	Each JobPortBean contains NOJ port name and DeviceId of LB DB. 
	 */
	ArrayList getSamePrinterInfo() 
	{
		ArrayList samePrinterList = new ArrayList();
		try
		{
			ArrayList al = (ArrayList) sqlMap.queryForList("getSamePrinterInfo", null);
			if(al != null && al.size() != 0) 
			{
				listLength = al.size();
				JobPortBean jobPortBean = null;
				for(int count=0; count<listLength; count++) 
				{
					hm = (HashMap) al.get(count);
					jobPortBean = new JobPortBean();
					jobPortBean.setDeviceId(((hm.get("PrinterID").toString())));
					// A null Port leaves the port name unset. PrinterID and Attribute must be
					// non-null.
					if(hm.get("Port") != null)
					{
						String port = hm.get("Port").toString();
						port = epsonNetValidator.validateFieldLength(port,"DM_PORTNAME");
						jobPortBean.setPortName(port);
					}
					jobPortBean.setDefault_JobPort(((hm.get("Attribute")).toString()));
					samePrinterList.add(jobPortBean);
				}
			} 
		} 
		catch(SQLException e) 
		{
			// SQL errors are only logged, so callers get an empty list instead of an exception.
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		return samePrinterList;
	}
	
	
	/**
	 * This method reads the media id map from the given file (value=key lines)
	 */
	HashMap getMediaIdMap(String filePath) 
	{
		HashMap mediaMap = new HashMap();
		BufferedReader br= null;
		String line = null;
		String[] tokens = null;
		try 
		{
			if (filePath != null && filePath.length() != 0) 
			{
				br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
				while((line =br.readLine())!=null) 
				{
					tokens = line.split("=");
					if(tokens != null && tokens.length > 1) 
					{
						// Lines are value=key, so the second token becomes the key and "a=b" maps
						// b to a. Fields after the second are ignored, and a later duplicate key
						// wins.
						mediaMap.put(tokens[1],tokens[0]);
					} 
				}
			}	
		} 
		catch (Exception e) 
		{
			// Errors are only logged, and the entries read so far are returned.
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
		finally
		{
			try
			{
				if(br != null){
					br.close();
				}
			}
			catch(Exception e){
				;
			}
		}
		return mediaMap;
	}

	
	
	/**
	 * This method ends the Transaction
	 */
	public void endTransaction()
	{
		try
		{
			sqlMap.endTransaction();
		}
		catch (SQLException e)
		{
			// Failures are logged, not thrown, so ending the transaction never fails the caller.
			logger.error("Error occured while ending the transaction",e);
		}
	}
}
