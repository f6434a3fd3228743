package com.epson.epsonnet.group;

import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class has the following purposes.
 * 1. Can create groups
 * 2. Delete a group given the group id
 * 3. Modify the group properties of a already existing group
 * 4. Read the properties of the group given the group id
 * 5. Add elements to a group given the group ID
 * 6. Remove the elements form a existing group
 * 7. Remove all the elements from the group.
 * 8. Move the elements from one group to another.
 * 9. Get the list of all groups on the type
 * 10. Get the list of all groups on the element type (DEVICE / USER)
 * 11. Get the list of all the groups (both Device and User/ both set and tree
 * groups)
 * 12. Get the groups in which a particular element exists
 * 13. Get the groups in a particular group, which an element exists.
 */
public class GroupManager {

	/**
	 * Logger
	 */
	private Logger logger = EpsonNetLogger.getLogger(getClass().getName());

	/**
	 * The implementation of the Singleton pattern
	 */
	private static GroupManager _instance = null;

	/**
	* Creates a new <code>GroupManager</code> instance.
	*/
	private GroupManager() {
	}

	/**
	 * This method provides the instance of the GroupManager singleton
	 * 
	 * @return the instance of the manager singleton class
	 */
	public static GroupManager getInstance() {
		// The instance is created on the first call. It holds only a logger, and each operation
		// creates its own GroupDBWrapper.
		if (_instance == null) {
			_instance = new GroupManager();
		}
		return _instance;
	}

	/**
	 * This method do the following.
	 * 1. Validate inputs
	 * 2. Check if device or user have groups already
	 * 3. Create group member and group data
	 *
	 * @param groupName
	 *            The name of the group
	 * @param elementType
	 *            whether it is a device type or user type
	 * @param createdBy
	 *            The user who created the group
	 * @param groupType
	 *            The type of the group (Set group / Tree group).
	 * @param elements
	 *            The elements which needs to be move to the group.
	 * @param descripton
	 *            Description is a description about the group.
	 * @param iconName
	 *            This is the name of the icon with which a group can be
	 *            represented in the UI
	 *
	 * @return The group created along with all the attributes.
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public Group createGroup(String groupName, int groupType,
			String elementType, List elements, String createdBy,
			String iconName, String descripton) throws GroupException {

		// Gird the group name
		if (groupName == null) {
			groupName = "";
		}
		validateGroupName(groupName);

		// Grid the type of the element
		validateElementType(elementType);

		// Grid the description
		if (descripton == null) {
			descripton = "";
		}
		validateGroupDescription(descripton);

		// Grid the list of the elements
		if (elements == null) {
			// A null list is rejected with 5111. An empty list is allowed and creates a group with
			// no members.
			throw new GroupException(5111);
		}

		// Grid the group type
		validateGroupType(groupType);

		// Grid the created By 
		if (createdBy == null) {
			createdBy = "";
		}
		validateCreatedBy(createdBy);

		// Grid the icon name
		if (iconName == null) {
			iconName = "";
		}
		validateIconName(iconName);

		// size counts accepted ids. It is both the append position in ids and the number of
		// members inserted later.
		int size = 0;
		ArrayList ids = new ArrayList();
		Iterator it = elements.iterator();
		Object o = null;
		while (it.hasNext() == true) {
			o = it.next();
			validateElementId(o);
			logger.debug(o.getClass().toString());
			// elementType must equal the fully qualified class name of Device or of User; any
			// other string fails with 5114. That check only runs per element, so an empty element
			// list creates the group without it.
			if (elementType.equals((new Device()).getClass().getName())) {
				try {
					DeviceManager dm = new DeviceManager();
					Device d = dm.getDevice((Integer.parseInt(o + "")));
					if (d.getDeviceState().equals("REGISTER")) {
						ids.add(size, d.getDeviceId() + "");
						logger
								.debug("Group Creation possible on Devices or Users");
					} else {
						throw new GroupException(5113);
					}
				} catch (GroupException ge) {
					throw ge;
				} catch (Exception e) {
					// A non-numeric id or any failure while loading the device is reported here as
					// 5112.
					throw new GroupException(5112);
				}
			} else if (elementType.equals((new User()).getClass().getName())) {
				// Check if the user exists
				try {
					UserManager um = new UserManager();
					um.getUserProperties(o.toString());
				} catch (UmcException umce) {
					throw new GroupException(5126);
				}
				ids.add(size, o.toString());
			} else {
				throw new GroupException(5114);
			}
			size++;
		}

		// Build the group record
		HashMap grpMap = new HashMap();
		grpMap.put("type", new Integer(groupType));
		grpMap.put("ele", elementType);
		grpMap.put("desc", descripton);
		grpMap.put("create_by", createdBy);
		grpMap.put("icon", iconName);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		
		// An element may belong to only one tree group
		if( groupType == GroupProperties.DMC_TREEGROUP ) {
			for(int x=0; x< ids.size(); x++) {
				List treeGrpById = grpDBWrapper.getTreeByEleId(ids.get(x)+"", 
						new Integer( GroupProperties.DMC_TREEGROUP ), elementType );
				if( treeGrpById.size() != 0 ) {
					throw new GroupException( 5116 );
				}
			}
		}
		
		// Allocate the id of the new group
		int grpId = grpDBWrapper.getSequenceId();
		logger.debug(grpId + "");
		grpMap.put("grpId", new Integer(grpId));

		// An empty name is replaced by the group id
		if(groupName.length() == 0) {
			grpMap.put("name", grpId + "");	
		}
		else {
			grpMap.put("name", groupName);
		}

		// This group record is added in the database table
		grpDBWrapper.startTransaction();
		try {
			grpDBWrapper.create(grpMap);

			// Here we will add members to the group created above
			// for this we take element ids from the ids array list
			for (int i = 0; i < size; i++) {
				grpDBWrapper.addElement(new Integer(grpId), ids.get(i) + "");
			}
			grpDBWrapper.commitTransaction();
		} finally {
			try {
				grpDBWrapper.closeTransaction();
			} catch (Exception e) {
				logger.error(Messages.getString("5559"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new GroupException(5559);
			}
		}
		// The record is re-read so that values set by the database, such as create_on, are
		// included. The member list comes from the ids validated above rather than from a second
		// query.
		return getGroup(grpDBWrapper.getGroup(grpId), ids);
	}

	/**
	 * This method does the following (1) Validate inputs (2) Read the type of
	 * the old group (3) Update group with the new Details
	 *
	 * @param groupId
	 *            The group id of the group which needs to be updated.
	 * @param groupName
	 *            The name of the group
	 * @param createdBy
	 *            The user who created the group
	 * @param description
	 *            Description is a description about the group.
	 * @param iconName
	 *            This is the name of the icon with which a group can be
	 *            represented in the UI
	 *
	 * @return The updated group object.
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public Group updateGroup(int groupId, String groupName, String createdBy, String iconName,
			String description) throws GroupException {
		validateGroupId(groupId);
		// Null text fields become "" so that the length checks can run, exactly as in createGroup.
		if (groupName == null) {
			groupName = "";
		}
		validateGroupName(groupName);
		if (description == null) {
			description = "";
		}
		validateGroupDescription(description);
		
		// Grid the created By
		if (createdBy == null) {
			createdBy = "";
		}
		validateCreatedBy(createdBy);

		// Grid the icon name
		if (iconName == null) {
			iconName = "";
		}
		validateIconName(iconName);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		HashMap oldDetails = grpDBWrapper.getGroup(groupId);
		// The stored group type is carried over unchanged, so a group can never switch between set
		// and tree through an update.
		Integer type = new Integer(oldDetails.get("type").toString());
		HashMap updatedDetails = new HashMap();

		// An empty name is replaced by the group id
		if(groupName.length() == 0) {
			updatedDetails.put("name", groupId + "");	
		}
		else {
			updatedDetails.put("name", groupName);
		}
		updatedDetails.put("desc", description);
		updatedDetails.put("grpId", new Integer(groupId));
		updatedDetails.put("type", type);
		updatedDetails.put("create_by", createdBy);
		updatedDetails.put("icon", iconName);
		grpDBWrapper.updateGroup(updatedDetails);
		List elements = grpDBWrapper.getAllElements(groupId);
		return getGroup(grpDBWrapper.getGroup(groupId), elements);
	}

	/**
	 * This method is used to get the group given the proper group id
	 *
	 * @param groupId
	 *            The group id of the group whose information is required.
	 *
	 * @return The group object.
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public Group getGroup(int groupId) throws GroupException {

		validateGroupId(groupId);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		HashMap grpDet = grpDBWrapper.getGroup(groupId);
		logger.debug(grpDet);
		List eleList = grpDBWrapper.getAllElements(groupId);
		return getGroup(grpDet, eleList);

	}

	/**
	 * This method is used to create a group object
	 *
	 * @param grpDet
	 *            The group Details retrieved from the database
	 * @param eleList
	 *            The list of the elements in the group
	 *
	 * @return The group object.
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	private Group getGroup(HashMap grpDet, List eleList) throws GroupException {

		Group g = null;
		// The stored type picks the concrete class. Any value other than the set or tree constant
		// fails with 5117. The record must also hold a non-null create_on.
		int grpType = Integer.parseInt(grpDet.get("type").toString());
		// Create group
		if (grpType == GroupProperties.DMC_SETGROUP) {
			g = new SetGroup(eleList, (String) grpDet.get("name"));
			g.setId(Integer.parseInt(grpDet.get("grpId") + ""));
			g.setElementType((String) grpDet.get("ele"));
			g.setDecription((String) grpDet.get("desc"));
			g.setElements(eleList);
			g.setCreatedBy((String) grpDet.get("create_by"));
			g.setCreatedOn(grpDet.get("create_on").toString());
			g.setIconName((String) grpDet.get("icon"));
		} else if (grpType == GroupProperties.DMC_TREEGROUP) {
			g = new TreeGroup(eleList, (String) grpDet.get("name"));
			g.setId(Integer.parseInt(grpDet.get("grpId") + ""));
			g.setElementType((String) grpDet.get("ele"));
			g.setDecription((String) grpDet.get("desc"));
			g.setElements(eleList);
			g.setCreatedBy((String) grpDet.get("create_by"));
			g.setCreatedOn(grpDet.get("create_on").toString());
			g.setIconName((String) grpDet.get("icon"));
		} else {
			logger.error(Messages.getString("5117"));
			throw new GroupException(5117);
		}
		return g;
	}

	/**
	 * This method is used to delete a group along with all its elements
	 *
	 * @param groupId
	 *            The group id of the group which needs to be deleted.
	 *
	 * @return always <code>true</code>; failures are reported by a
	 *         <code>GroupException</code>.
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public boolean deleteGroup(int groupId) throws GroupException {
		validateGroupId(groupId);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		// The return value is always true. Failures surface only as a GroupException.
		grpDBWrapper.deleteGroup(new Integer(groupId));
		return true;
	}

	/**
	 * This method is used to add new elements to the group
	 *
	 * @param groupId
	 *            The group id of the group to which the element is added.
	 * @param elementId
	 *            The element id which needs to be added to the group
	 * @param grpType
	 *            The Type of the group (Set/Tree group)
	 * @param eleType
	 *            The type of the element
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	void addElment(int groupId, String elementId, int grpType, String eleType) throws GroupException {
		validateGroupId(groupId);
		validateElementId(elementId);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		// Only tree groups are checked. An element already in a tree group of eleType is refused
		// with 5116, while set groups accept it regardless.
		if( grpType == GroupProperties.DMC_TREEGROUP ) {
			List treeGrpById = grpDBWrapper.getTreeByEleId( elementId, new Integer(GroupProperties.DMC_TREEGROUP), eleType );
			if( treeGrpById.size() != 0 ) {
				throw new GroupException( 5116 );
			}	
		}
		grpDBWrapper.addElement(new Integer(groupId), elementId);
	}

	/**
	 * This method is used to delete an element from the group
	 *
	 * @param groupId
	 *            The group id of the group from which the element is removed.
	 * @param elementId
	 *            The element id which needs to be deleted from the group
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	void deleteElement(int groupId, String elementId) throws GroupException {
		validateGroupId(groupId);
		validateElementId(elementId);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		grpDBWrapper.deleteElement(groupId, elementId);
	}

	/**
	 * This method is used to delete all element from the group
	 *
	 * @param groupId
	 *            The group id of the group whose elements are removed.
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	void deleteAllElements(int groupId) throws GroupException {
		validateGroupId(groupId);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		grpDBWrapper.deleteAllElements(new Integer(groupId));
	}

	/**
	 * This method is used to remove the element from one group and add it to
	 * another group
	 *
	 * @param eleId
	 *            The element id of the element which needs to be moved between
	 *            the groups.
	 * @param fromGrpId
	 *            The group id from where the element needs to be removed.
	 * @param toGrpId
	 *            The group id to which the element needs to be added
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	void moveElement(String eleId, int fromGrpId, int toGrpId)
			throws GroupException {
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		try {
			grpDBWrapper.startTransaction();
			// The target membership is added before the source one is deleted. If the add fails,
			// the delete never runs and the element stays in its original group. Both steps share
			// one transaction.
			grpDBWrapper.addElement(new Integer(toGrpId), eleId);
			grpDBWrapper.deleteElement(fromGrpId, eleId);
			grpDBWrapper.commitTransaction();
		} finally {
			try {
				grpDBWrapper.closeTransaction();
			} catch (Exception e) {
				logger.error(Messages.getString("5559"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new GroupException(5559);
			}
		}
	}

	/**
	 * This method is used to get the list of all groups on the type
	 *
	 * @param groupType
	 *            The group type of which we require the list.
	 *
	 * @return The list of the groups
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public List getGroups(int groupType) throws GroupException {
		validateGroupType(groupType);
		List grpList = new ArrayList();

		// Get the list of all Groups from DB
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		GroupManager.getInstance();
		List listIds = grpDBWrapper.getAllGroupsByType(groupType);
		HashMap grpDet = new HashMap();
		List elements = null;
		int l = listIds.size();
		for (int i = 0; i < l; i++) {
			grpDet = (HashMap) listIds.get(i);
			elements = grpDBWrapper.getAllElements(Integer.parseInt(grpDet.get(
					"grpId").toString()));
			grpList.add(getGroup(grpDet, elements));
		}
		// An empty result is reported as 5130 rather than returned as an empty list.
		if (listIds.size() == 0) {
			throw new GroupException(5130);
		}
		return grpList;
	}

	/**
	 * This method is used to get the list of all groups on the element type
	 *
	 * @param elementType
	 *            To to tell whether we need the group list of device/user whose
	 *            information is required.
	 *
	 * @return The list of the groups
	 *
	 */
	public List getGroups(String elementType) throws GroupException {
		validateElementType(elementType);
		List grpList = new ArrayList();

		// Get the list of all Groups from DB
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		List listIds = grpDBWrapper.getGroupsByElementType(elementType);
		HashMap grpDet = new HashMap();
		List elements = null;
		int l = listIds.size();
		for (int i = 0; i < l; i++) {
			grpDet = (HashMap) listIds.get(i);
			elements = grpDBWrapper.getAllElements(Integer.parseInt(grpDet.get(
					"grpId").toString()));
			grpList.add(getGroup(grpDet, elements));
		}
		// An empty result raises 5131. Two or more groups are returned sorted by name, ignoring
		// case.
		if (listIds.size() == 0) {
			throw new GroupException(5131);
		}
		if (grpList.size() > 1) {
			return getSortedGroupList(grpList);
		} else {
			return grpList;
		}
	}

	/**
	 * This method is used to get the list of all groups
	 *
	 * @return The list of the groups
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public List getGroups() throws GroupException {

		// Get the list of all Groups from DB
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		List listIds = grpDBWrapper.getAllGroups();
		List grpList = new ArrayList();
		HashMap grpDet = new HashMap();
		List elements = null;
		int l = listIds.size();
		for (int i = 0; i < l; i++) {
			grpDet = (HashMap) listIds.get(i);
			elements = grpDBWrapper.getAllElements(Integer.parseInt(grpDet.get(
					"grpId").toString()));
			grpList.add(getGroup(grpDet, elements));
		}
		// An empty result raises 5132. Groups come back in the order the wrapper returns them.
		if (listIds.size() == 0) {
			throw new GroupException(5132);
		}
		return grpList;
	}

	/**
	 * This method is used to get the list of all groups in which the particular
	 * elements exists
	 * 
	 * @param elementId
	 *            The element id of the element whose group list is required.
	 *
	 * @return The list of the groups
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public List getGroupByElementId(String elementId) throws GroupException {
		validateElementId(elementId);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		List listIds = grpDBWrapper.getAllGroupsByElementId(elementId);
		List grpList = new ArrayList();
		int grpId = 0;
		int l = listIds.size();
		for (int i = 0; i < l; i++) {
			// Each group is loaded again by id, which costs one record query and one member query
			// per group. No matches raises 5133.
			grpId = Integer.parseInt(listIds.get(i).toString());
			grpList.add(getGroup(grpId));
		}
		if (listIds.size() == 0) {
			throw new GroupException(5133);
		}
		return grpList;
	}

	/**
	 * This will return all the groups in which particular element is a part.
	 * This method is used to get the list of all groups in which the
	 * particular elements exists
	 * 
	 * @param elementId
	 *            The element id of the element whose group list is required.
	 * @param elementType
	 *            To to tell whether we need the group list of device/user whose
	 *            information is required.
	 *
	 * @return The list of the groups
	 *
	 * @throws GroupException
	 *             related to database.
	 */
	public List getGroupByElementId(String elementId, String elementType)
			throws GroupException {
		validateElementId(elementId);
		validateElementType(elementType);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		List listIds = grpDBWrapper.getAllGroupsByElementId(elementId, elementType);
		List grpList = new ArrayList();
		int grpId = 0;
		int l = listIds.size();
		for (int i = 0; i < l; i++) {
			// This works like the one-argument form but is limited to elementType. No matches
			// raises 5134.
			grpId = Integer.parseInt(listIds.get(i).toString());
			grpList.add(getGroup(grpId));
		}
		if (listIds.size() == 0) {
			throw new GroupException(5134);
		}
		return grpList;
	}

	/**
	 * This method is for validating the group id
	 *
	 * @param groupId
	 *            The group id of a particular group
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateGroupId(int groupId) throws GroupException {
		// Group ids must be positive. Zero and negative values fail with 5118.
		if (groupId <= 0) {
			throw new GroupException(5118);
		}
		return true;
	}

	/**
	 * This method is for validating the element id
	 *
	 * @param eleId
	 *            The id of a particular element
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateElementId(Object eleId) throws GroupException {
		if (eleId == null || "".equals(eleId)) {
			// For a null id, the message parameter is the string "null".
			Object pObject[] = { eleId + "" };
			throw new GroupException(5119,
					pObject);
		}
		// The limit is the GRP_ELEID field length and applies to the id's toString().
		if (eleId.toString().length() > GroupProperties
				.getFieldLength("GRP_ELEID")) {
			logger.error(GroupProperties.getString("5120"));
			throw new GroupException(5120);
		}
		return true;
	}

	/**
	 * This method is for validating the element type
	 *
	 * @param elementType
	 *            The type of a particular element
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateElementType(String elementType)
			throws GroupException {
		// This checks only for null and for the GRP_ELETYPE length. It does not check which type
		// is named.
		if (elementType == null) {
			throw new GroupException(5121);
		}
		if (elementType.length() > GroupProperties
				.getFieldLength("GRP_ELETYPE")) {
			logger.error(GroupProperties.getString("5122"));
			throw new GroupException(5122);
		}
		return true;
	}

	/**
	 * This method is for validating the group type
	 *
	 * @param groupType
	 *            The group type of a group
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateGroupType(int groupType) throws GroupException {
		// Only the set and tree constants from GroupProperties are accepted. Any other value fails
		// with 5123.
		if ((groupType != GroupProperties.DMC_SETGROUP)
				&& (groupType != GroupProperties.DMC_TREEGROUP)) {
			logger.error(GroupProperties.getString("5123"));
			throw new GroupException(5123);
		}
		return true;
	}

	/**
	 * This method is for validating the group name
	 *
	 * @param groupName
	 *            The group name
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateGroupName(String groupName) throws GroupException {
		// Callers replace null with "" before calling, because length() would throw on null.
		if (groupName.length() > GroupProperties.getFieldLength("GRP_NAME")) {
			logger.error(GroupProperties.getString("5124"));
			throw new GroupException(5124);
		}
		return true;
	}

	/**
	 * This method is for validating the group Description
	 *
	 * @param description
	 *            The group Description
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateGroupDescription(String description)
			throws GroupException {
		// The GRP_DESC length is the limit. Callers pass "" in place of null.
		if (description.length() > GroupProperties.getFieldLength("GRP_DESC")) {
			logger.error(GroupProperties.getString("5125"));
			throw new GroupException(5125);
		}
		return true;
	}

	
	/**
	 * This method is for validating the CreatedBy
	 *
	 * @param createdBy
	 *            The group CreatedBy
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateCreatedBy(String createdBy)
			throws GroupException {
		// The limit is GRP_CRTEDBY. Callers pass "" in place of null.
		if (createdBy.length() > GroupProperties.getFieldLength("GRP_CRTEDBY")) {
			logger.error(GroupProperties.getString("5125"));
			throw new GroupException(5125);
		}
		return true;
	}
	
	/**
	 * This method is for validating the CreatedOn
	 *
	 * @param createdOn
	 *            The group creation date
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	@SuppressWarnings("unused")
	private boolean validateCreatedOn(String createdOn)
			throws GroupException {
		if (createdOn.length() > GroupProperties.getFieldLength("GRP_CRTEDON")) {
			logger.error(GroupProperties.getString("5125"));
			throw new GroupException(5125);
		}
		return true;
	}
	
	/**
	 * This method is for validating the iconName
	 *
	 * @param iconName
	 *            The group iconName
	 *
	 * @return true if needed inputs are valid
	 *
	 * @throws GroupException
	 *             related to database and user inputs
	 */
	private boolean validateIconName(String iconName)
			throws GroupException {
		// The limit is GRP_ICNAME. Callers pass "" in place of null.
		if (iconName.length() > GroupProperties.getFieldLength("GRP_ICNAME")) {
			logger.error(GroupProperties.getString("5125"));
			throw new GroupException(5125);
		}
		return true;
	}


	/**
	 * This method adds dynamic property to particular group
	 * 
	 * @param groupIds
	 *            The list of groups
	 * @param hashMapDynamicProperites
	 *            The dynamic properties to be added
	 * 
	 * @throws GroupException
	 *             if failed to add dynamic properties to groups or if group is
	 *             empty or if group id is invalid or if group does not exist or
	 *             if there is empty key <br>
	 *             if key is invalid or if any key-value pair is empty or if
	 *             there is an empty dynamic value.
	 */
	public void addDynamicProperties(Set groupIds,
			HashMap hashMapDynamicProperites) throws GroupException {
		GroupDBWrapper groupDBWrapper = new GroupDBWrapper();
		// The transaction is opened before validation, so a validation error still passes through
		// the finally block and closeTransaction. Every key/value pair is written to every group,
		// which is groups times keys calls. grpHashMap is reused, and its key and value entries
		// are overwritten for each call.
		groupDBWrapper.startTransaction();
		try {
			ArrayList arrayGroupIds = validateGroupIds(groupIds);
			arrayGroupIds = getNonExistingGroups(arrayGroupIds);
			validateDynamicProperties(hashMapDynamicProperites);
			int len = arrayGroupIds.size();
			for (int i = 0; i < len; i++) {
				HashMap grpHashMap = new HashMap();
				String grpId = arrayGroupIds.get(i).toString();
				grpHashMap.put("grpId", new Integer(grpId));

				Set keys = hashMapDynamicProperites.keySet();
				Iterator iteratorKey = keys.iterator();
				while (iteratorKey.hasNext()) {
					String key = (String) iteratorKey.next();
					grpHashMap.put("key", key);
					String value = (String) hashMapDynamicProperites.get(key);
					grpHashMap.put("value", value);
					groupDBWrapper.addDynamicProperties(grpHashMap);
				}
			}
			groupDBWrapper.commitTransaction();
		} finally {
			try {
				groupDBWrapper.closeTransaction();
			} catch (Exception e) {
				logger.error(Messages.getString("5559"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new GroupException(5559, null);
			}
		}
	}

	/**
	 * This method remove dynamic properties from particular group
	 * 
	 * @param setGroupIds
	 *            The list of groups
	 * @param keyList
	 *            The keys to removed
	 * 
	 * @throws GroupException
	 *             if failed to remove dynamic properties from groups or if
	 *             group is empty or if group id is invalid or if group does not
	 *             exist <br>
	 *             if key is invalid or if any key-value pair is empty.
	 */
	public void removeDynamicProperties(Set setGroupIds, Set keyList)
			throws GroupException {
		GroupDBWrapper groupDBWrapper = new GroupDBWrapper();
		// Group ids are checked first, then existence, then the key set. Each key is removed from
		// each listed group.
		groupDBWrapper.startTransaction();
		try {
			ArrayList arrayGroupIds = validateGroupIds(setGroupIds);
			arrayGroupIds = getNonExistingGroups(arrayGroupIds);
			ArrayList arrayKeyList = validateDynamicPropertyKey(keyList);
			int len = arrayGroupIds.size();
			for (int i = 0; i < len; i++) {
				HashMap grpHashMap = new HashMap();
				String grpId = arrayGroupIds.get(i).toString();
				grpHashMap.put("grpId", new Integer(grpId));
				int length = arrayKeyList.size();
				for (int j = 0; j < length; j++) {
					String key = arrayKeyList.get(j).toString();
					grpHashMap.put("key", key);
					groupDBWrapper.removeDynamicProperties(grpHashMap);
				}
			}
			groupDBWrapper.commitTransaction();
		} finally {
			try {
				groupDBWrapper.closeTransaction();
			} catch (Exception e) {
				logger.error(Messages.getString("5559"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new GroupException(5559, null);
			}
		}
	}

	/**
	 * This method remove all dynamic properties from particular group
	 * 
	 * @param listGroupIds
	 *            The list of groups
	 * 
	 * @throws GroupException
	 *             if failed to remove dynamic properties from groups or if each
	 *             group is empty or if group id is invalid or if group does not
	 *             exist
	 */
	public void removeDynamicProperties(Set listGroupIds)
			throws GroupException {
		GroupDBWrapper groupDBWrapper = new GroupDBWrapper();
		// This overload clears every dynamic property of each listed group instead of taking a key
		// set.
		groupDBWrapper.startTransaction();
		try {
			ArrayList arrayGroupIds = validateGroupIds(listGroupIds);
			arrayGroupIds = getNonExistingGroups(arrayGroupIds);
			int len = arrayGroupIds.size();
			for (int i = 0; i < len; i++) {
				int grpId = ((Integer) arrayGroupIds.get(i)).intValue();
				groupDBWrapper.removeDynamicProperties(grpId);
			}
			groupDBWrapper.commitTransaction();
		} finally {
			try {
				groupDBWrapper.closeTransaction();
			} catch (Exception e) {
				logger.error(Messages.getString("5559"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new GroupException(5559);
			}
		}
	}

	/**
	 * This method updates dynamic properties of particular group
	 * 
	 * @param listGroupIds
	 *            The list of group
	 * @param hashMapDynamicProperites
	 *            The dynamic properties to be updated
	 * 
	 * @throws GroupException
	 *             if failed to update dynamic properties of groups or if any
	 *             group is empty or if group id is invalid or if group does not
	 *             exist <br>
	 *             if key is invalid or if any key-value pair is empty or if any
	 *             key is null.
	 */
	public void updateDynamicProperties(Set listGroupIds,
			HashMap hashMapDynamicProperites) throws GroupException {
		GroupDBWrapper groupDBWrapper = new GroupDBWrapper();
		// This follows the same order as addDynamicProperties: ids, then existence, then
		// properties. Each group gets one update call per key.
		groupDBWrapper.startTransaction();
		try {
			ArrayList arrayGroupIds = validateGroupIds(listGroupIds);
			arrayGroupIds = getNonExistingGroups(arrayGroupIds);
			validateDynamicProperties(hashMapDynamicProperites);
			int len = arrayGroupIds.size();
			for (int i = 0; i < len; i++) {
				String grpId = arrayGroupIds.get(i).toString();
				HashMap grpHashMap = new HashMap();
				grpHashMap.put("grpId", new Integer(grpId));
				Set keys = hashMapDynamicProperites.keySet();
				Iterator iteratorKey = keys.iterator();
				while (iteratorKey.hasNext()) {
					String key = (String) iteratorKey.next();
					grpHashMap.put("key", key);
					String value = (String) hashMapDynamicProperites.get(key);
					grpHashMap.put("value", value);
					groupDBWrapper.updateDynamicProperties(grpHashMap);
				}
			}
			groupDBWrapper.commitTransaction();
		} finally {
			try {
				groupDBWrapper.closeTransaction();
			} catch (Exception e) {
				logger.error(Messages.getString("5559"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new GroupException(5559);
			}
		}
	}

	/**
	 * This method retrieves dynamic properties of particular group
	 * 
	 * @param grpId
	 *            The group id
	 * 
	 * @return The HashMap with key-value pair
	 * 
	 * @throws GroupException
	 *             if failed to retrieve dynamic properties of particular group
	 *             or if group does not exist.
	 */
	public HashMap getDynamicProperties(int grpId) throws GroupException {
		GroupDBWrapper groupDBWrapper = new GroupDBWrapper();
		ArrayList list = groupDBWrapper.getDynamicProperites(grpId);
		HashMap dynamicProperties = new HashMap();

		// A group with no dynamic properties produces 5560 carrying the group id, so this method
		// never returns an empty map. Keys and values are returned as strings.
		if (list != null && list.size() > 0) {
			int len = list.size();
			for (int i = 0; i < len; i++) {
				HashMap hashMap = (HashMap) list.get(i);
				dynamicProperties.put(hashMap.get("key").toString(), hashMap
						.get("value").toString());
			}
		} else {
			Object[] objList = new Object[1];
			objList[0] = grpId + "";
			throw new GroupException(5560,
					objList);
		}
		return dynamicProperties;
	}

	/*
	 * This method compares the group ID's passed from UI with the ones in the
	 * database. This method returns the ArrayList which contains valid group
	 * id's
	 */
	private ArrayList getNonExistingGroups(ArrayList listGroupIds)
			throws GroupException {

		// Despite its name, this returns only the ids the database reports as existing, and throws
		// 5561 if any requested id is missing. For example, a request for [3, 7, 9] where only 3
		// and 9 exist fails with the parameter "7". The caller's list is modified in place.
		GroupDBWrapper groupDBWrapper = new GroupDBWrapper();
		String nonExists = "";
		ArrayList existGroupIds = groupDBWrapper.getExistGroups(listGroupIds);
		int length = existGroupIds.size();
		for (int i = 0; i < length; i++) {
			if (listGroupIds.contains(existGroupIds.get(i))) {
				// This uses remove(Object), not remove(int), because get() returns Object. An id
				// is dropped only when the wrapper returns a value equal to the Integer stored by
				// validateGroupIds.
				listGroupIds.remove(existGroupIds.get(i));
			}
		}
		int nonExistslength = listGroupIds.size();

		if (nonExistslength > 0) {
			for (int j = 0; j < nonExistslength; j++) {
				if (j == nonExistslength - 1)
					nonExists += listGroupIds.get(j).toString();
				else
					nonExists += listGroupIds.get(j).toString() + ",";
			}
			if (!nonExists.equalsIgnoreCase("")) {
				Object[] objList = new Object[1];
				objList[0] = nonExists;
				throw new GroupException(5561,
						objList);
			}
			return existGroupIds;
		} else {
			return existGroupIds;
		}
	}

	/*
	 * This method validates the keys passed from the UI. If all keys are valid
	 * it will return the ArrayList, which is a collection of the keys. Else
	 * throws GroupException.
	 */
	private ArrayList validateDynamicPropertyKey(Set keyList)
			throws GroupException {
		ArrayList arrayKeyList = new ArrayList();
		// A null or empty key set fails with 5563. A null key, an empty key, or a key made only of
		// spaces fails with 5562.
		if (keyList != null && keyList.size() > 0) {
			Iterator iteratorKeys = keyList.iterator();
			Object value;
			while (iteratorKeys.hasNext()) {
				value = iteratorKeys.next();
				if (value == null) {
					throw new GroupException(5562);
				} else {
					String key = value.toString();
					if (key.trim().equalsIgnoreCase("")) {
						throw new GroupException(5562, null);
					}
					arrayKeyList.add(key);
				}
			}
		} else {
			throw new GroupException(5563);
		}
		return arrayKeyList;
	}

	/*
	 * This method checks for valid Keys and their corresponding values.If all
	 * are valid it proceeds.Else throws Group Exception
	 */
	private void validateDynamicProperties(HashMap hashMapDynamicProperites)
			throws GroupException {
		// A null or empty map fails with 5563. Keys follow the same rules as
		// validateDynamicPropertyKey. A null value fails with 5564 naming its key, but an
		// empty-string value is accepted.
		if (hashMapDynamicProperites != null
				&& hashMapDynamicProperites.size() > 0) {

			Set keys = hashMapDynamicProperites.keySet();
			Iterator iteratorKey = keys.iterator();
			Object key;
			Object value;

			while (iteratorKey.hasNext()) {
				key = iteratorKey.next();
				if (key == null) {
					throw new GroupException(5562);
				}
				if (key.toString().trim().equalsIgnoreCase("")) {
					throw new GroupException(5562);
				}

				value = hashMapDynamicProperites.get(key.toString());

				if (value == null) {
					Object[] objList = new Object[1];
					objList[0] = key;
					throw new GroupException(5564,
							objList);
				}
			}
		} else {
			throw new GroupException(5563);
		}
	}

	/*
	 * This method validates the group ID's passed from the UI. If all id's are
	 * valid it will return the ArrayList, which is a collection of the group
	 * id's. Else throws Group Exception.
	 */
	private ArrayList validateGroupIds(Set listGroupIds) throws GroupException {
		ArrayList list = new ArrayList();
		ArrayList invalidList = new ArrayList();
		String strGroupId = "";
		String invalidGroupId = "";
		// A null or empty set fails with 5565. All bad entries are collected and then reported
		// together in a single 5566. For example, {"a", -2, 5} gives "a,-2", in set iteration
		// order.
		if (listGroupIds != null && listGroupIds.size() > 0) {
			Iterator iterator = listGroupIds.iterator();
			while (iterator.hasNext()) {
				boolean flag = true;
				Object value = iterator.next();
				if (value != null) {
					strGroupId = value.toString();
					try {
						// Every entry is parsed from its toString(). Non-numeric values are kept
						// in their original form for the error text.
						list.add(new Integer(Integer.parseInt(strGroupId)));
					} catch (NumberFormatException nfe) {
						invalidList.add(value);
						flag = false;
					}
					// Zero and negative ids are rejected as well. The flag avoids re-parsing a
					// value that has already failed.
					if ((flag) && (Integer.parseInt(strGroupId)) <= 0) {
						invalidList.add(value);
					}
				} else {
					// A null entry appears in the error text as "null".
					invalidList.add(value + "");
				}
			}
			int length = invalidList.size();
			if (length > 0) {
				for (int j = 0; j < length; j++) {
					if (j == length - 1)
						invalidGroupId += invalidList.get(j);
					else
						invalidGroupId += invalidList.get(j) + ",";
				}
				if (!invalidGroupId.equalsIgnoreCase("")) {
					Object[] objList = new Object[1];
					objList[0] = invalidGroupId;
					throw new GroupException(5566,
							objList);
				}
				return list;
			} else {
				return list;
			}
		} else {
			throw new GroupException(5565);
		}
	}

	/*
	 * This method checks whether the group name already exists or not.
	 */
	public boolean isGroupNameExists(String groupName, int groupType,
			String elementType) throws GroupException {

		// A name counts as taken only within the same group type and element type.
		HashMap grpMap = new HashMap();
		grpMap.put("type", new Integer(groupType));
		grpMap.put("ele", elementType);
		grpMap.put("name", groupName);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		return grpDBWrapper.isGroupNameExists(grpMap);
	}

	public boolean isGroupElementIdExists(int groupId, String elementId,
			String grpType) throws GroupException {
		HashMap grpMap = new HashMap();
		grpMap.put("grpId", groupId);
		grpMap.put("eleId", elementId);
		grpMap.put("groupType", grpType);
		GroupDBWrapper grpDBWrapper = new GroupDBWrapper();
		return grpDBWrapper.isGroupElementIdExists(grpMap);
	}
	
	/*
	 * Sorts the groups by name, ignoring case.
	 */
	private List getSortedGroupList(List listGroups) {
		Comparator comparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				Group group1 = (Group)o1;
				Group group2 = (Group)o2;
				return group1.getName().compareToIgnoreCase(group2.getName());
			}
		};
		// The list is sorted in place and the same list is returned. Every group must have a
		// non-null name.
		Collections.sort(listGroups,comparator);
		return listGroups;
	}
}
