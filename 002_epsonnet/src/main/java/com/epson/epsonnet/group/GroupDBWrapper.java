package com.epson.epsonnet.group;

import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * GroupDBWrapper interacts with the Database using the Ibatis. Intended as wrapper over the db.Groups uses this class
 * to get the list of elements, add, delete, move
 * the elements. This class is intended to provide any additional operations supported by the db
 * like transactions etc.,
 * 
 */
class GroupDBWrapper
{
    /**
     * External connection to the database
     */
    private SqlMapClient grpSqlMap = null;

    /**
     * Logger object associated with class
     */
    private Logger logger = null;

    /**
     * Last group sequence id handed out
     */
    private static int sequenceId = 0;

    /**
     * Constructor of the class
     * @throws GroupException when the logger or the sql map cannot be obtained
     */
    GroupDBWrapper() throws GroupException {
        // Any failure while getting the logger or the sql map is reported as GroupException 5001.
        try {
            logger = EpsonNetLogger.getLogger(getClass().getName());
            grpSqlMap = EpsonNetSqlMap.getSqlMap();
        } catch (Exception e) {
            logger.error(Messages.getString("5001"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5001);

        }
    }

    /**
     * Returns the group sequence id. The value is read from the database when available,
     * otherwise the local counter is incremented.
     * @return int object
     * @throws GroupException
     */
    int getSequenceId() throws GroupException {
        synchronized (GroupDBWrapper.class) {

        try {
            // Both branches behave the same way. When the query returns a value, the database
            // value replaces the counter. When it returns null, the counter is incremented. For
            // example, a query result of 42 gives 42, while null with a counter of 5 gives 6.
            if (sequenceId == 0) {
                if (grpSqlMap.queryForObject("grp_getSequenceId", null) != null) {
                    // The query runs a second time, and the value used is from this second call. A
                    // result that is not numeric throws NumberFormatException, which is not caught
                    // here.
                    int seqGroupId = Integer.parseInt(grpSqlMap.queryForObject("grp_getSequenceId", null).toString());
                    sequenceId = seqGroupId;
                } else {
                    // The counter is static, so this fallback value is shared by every instance of
                    // the wrapper.
                    sequenceId++;
                }
            } else {
                if (grpSqlMap.queryForObject("grp_getSequenceId", null) != null) {
                    int seqGroupId = Integer.parseInt(grpSqlMap.queryForObject("grp_getSequenceId", null).toString());
                    sequenceId = seqGroupId;
                } else {
                    sequenceId++;
                }
            }
        } catch (SQLException sqle) {
            logger.error(Messages.getString("5002"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5002);
        }
        return sequenceId;
        }
    }

    /**
     * Creates the group in database
     * @param grpMap
     *            group details
     * @throws GroupException
     */
    void create(HashMap grpMap) throws GroupException {
        try {
            grpSqlMap.insert("grp_createDetails", grpMap);

        } catch (SQLException sqle) {
            logger.error(Messages.getString("5003"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5003, null);
        }
    }

    /**
     * Updates the group name and description based on group id
     * @param groupDetails HashMap containing group Name, Description and group id
     * @throws GroupException
     *             throws exception when database fails
     */
    void updateGroup(HashMap groupDetails) throws GroupException {
        try {
            grpSqlMap.update("grp_updateByGrpId", groupDetails);
        } catch (SQLException sqle) {
            logger.error(Messages.getString("5004"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5004);
        }
    }

    /**
     * Deletes the group based on the group id passed
     * @param grpId group id of the group to be deleted
     * @throws GroupException
     *             SQLException
     */
    void deleteGroup(Integer grpId) throws GroupException {
        try {
            grpSqlMap.delete("grp_delGrpId", grpId);

        } catch (SQLException sqle) {
            logger.error(Messages.getString("5005"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5005);
        }
    }

    /**
     * Returns the list of all the group names based on group type
     * @param grpType
     *            type of the groups whose names are returned
     * @return List list of all group names based on group type(group names and
     *         their respective ids are returned)
     * @throws GroupException
     *             SQLException
     */
    List getAllGroupNames(Integer grpType) throws GroupException {
        List listNames = null;
        try {
            listNames = grpSqlMap.queryForList("grp_getAllGrpNames", grpType);
        }

        catch (SQLException sqle) {
            logger.error(Messages.getString("5006"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5006);
        }

        return listNames;
    }

    /**
     * Returns the list of element ids for a particular group id
     * @param grpId
     *            The id of the group whose element list is to be returned
     * @return List object containing list of element id
     * @throws GroupException
     */
    List getAllElements(int grpId) throws GroupException {
        List listGroup = null;
        try {
            listGroup = grpSqlMap.queryForList("grp_findEleByGrpId", new Integer(grpId));

        } catch (SQLException e) {
            logger.error(Messages.getString("5007"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5007, null);
        }

        return listGroup;
    }

    /**
     * Returns the list of groups of a particular group type
     * @param grpType
     *            The type of the groups to be returned
     * @return List object containing the groups
     * @throws GroupException
     */
    List getAllGroupsByType(int grpType) throws GroupException {
        List listGroup = null;
        try {
            listGroup = grpSqlMap.queryForList("grp_findGroupsByType", new Integer(grpType));
        } catch (SQLException e) {
            logger.error(Messages.getString("5008"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5008, null);
        }
        return listGroup;
    }


    /**
     * Returns the list of groups for a particular element type
     * @param eleType String
     * 
     * @return List object containing the groups
     * @throws GroupException
     */
    List getGroupsByElementType(String eleType) throws GroupException {
        List listGroup = null;
        try {
            listGroup = grpSqlMap.queryForList("grp_findGroupsByEleType", eleType);

        } catch (SQLException e) {
            logger.error(Messages.getString("5009"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5009);
        }
        return listGroup;
    }

    /**
     * Returns the details of a particular group id
     * @param grpId
     *            The id of the group whose details are to be returned
     * @return HashMap object containing group details
     * @throws GroupException
     */
    HashMap getGroup(int grpId) throws GroupException {
        HashMap grpDetails = null;
        try {
            List queryDetails = grpSqlMap.queryForList("grp_getDetailsById", new Integer(grpId));
            // An empty result raises 5010 without logging. Only the first row is returned when
            // several match.
            if (queryDetails.size() == 0)
                throw new GroupException(5010);
            else {
                grpDetails = (HashMap) queryDetails.get(0);
            }

        } catch (SQLException e) {
            // Database failures also map to 5010, but only the stack trace is logged.
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5010, null);
        }

        return grpDetails;
    }

    /**
     * Gets all group details from db
     * @return List list containing group details
     * @throws GroupException
     */
    List getAllGroups() throws GroupException {
        try {
            return grpSqlMap.queryForList("grp_getAllGroups", null);
        } catch (SQLException e) {
            logger.error(Messages.getString("5011"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5011, null);
        }
    }

    /**
     * Returns the list containing the groups to which an epson element
     * belongs
     * @param eleId
     *            String object specifying the element unique id (useful for device and user objects
     *            )
     * @return List object all grps to which elements belongs to
     */
    List getAllGroupsByElementId(String eleId) throws GroupException {

        try {
            List grpIds = grpSqlMap.queryForList("grp_findGrpsByEleId", eleId);
            // The count logged is the number of rows returned.
            logger.debug("Total columns :" + grpIds.size());
            return grpIds;
        } catch (SQLException e) {
            logger.error(Messages.getString("5012"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5012);
        }
    }

    /**
     * Returns the list containing the groups to which an epson element
     * belongs to by element type
     * @param eleId
     *            String object specifying the element unique id (useful for device and user objects
     *            )
     * @param eleType
     *            String object specifying the element Type
     * 
     * @return List object all grps to which elements belongs to
     */
    List getAllGroupsByElementId(String eleId, String eleType) throws GroupException {
        HashMap hashMap = new HashMap();
        try {
            // The map keys must match the parameter names used by the sql map statement.
            hashMap.put("eleId", eleId);
            hashMap.put("eleType", eleType);

            List grpIds = grpSqlMap.queryForList("grp_findGrpsByEleIdAndEleType", hashMap);
            logger.debug("Total columns :" + grpIds.size());
            return grpIds;
        } catch (SQLException e) {
            logger.error(Messages.getString("5013"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5013);
        }
    }

    /**
     * Sets the element in the particular group
     * @param grpId group id
     * @param eleId element id
     * @throws GroupException
     *             Sql Exception
     */
    void addElement(Integer grpId, String eleId) throws GroupException {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("grpId", grpId);
            hashMap.put("eleId", eleId);

            grpSqlMap.insert("grp_addEleByGrpId", hashMap);

        } catch (SQLException sqle) {
            logger.error(Messages.getString("5014"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5014, null);
        }

    }

    /**
     * Returns the group tree entries for the element with the given group type and element type
     */
    List getTreeByEleId(String eleId, Integer grpType, String eleType) throws GroupException {

        HashMap hashMap = new HashMap();

        // These keys use underscores, unlike the camel-case keys of the other statements. They
        // must match this statement's parameter names.
        hashMap.put("ele_id", eleId);
        hashMap.put("grp_type", grpType);
        hashMap.put("ele_type", eleType);

        try {
            return grpSqlMap.queryForList("grp_isTreeExitsByEle", hashMap);
        } catch (SQLException sqle) {
            logger.error(Messages.getString("5099"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5099, null);
        }

    }

    /**
     * Deletes the element in group
     * @param grpId group id
     * @param eleId element id
     * @throws GroupException
     *             Sql Exception
     */
    void deleteElement(int grpId, String eleId) throws GroupException {
        HashMap hm = new HashMap();
        hm.put("grpId", new Integer(grpId));
        hm.put("eleId", eleId);
        try {
            grpSqlMap.delete("grp_delEleById", hm);

        } catch (SQLException sqle) {
            logger.error(Messages.getString("5015"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5015);
        }
    }

    /**
     * Deletes all the elements in group
     * @param grpId
     *            group id
     * @throws GroupException
     *             Sql Exception
     */
    void deleteAllElements(Integer grpId) throws GroupException {
        try {
            grpSqlMap.delete("grp_delAllEle", grpId);

        } catch (SQLException sqle) {
            logger.error(Messages.getString("5019"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5019);
        }
    }


    /**
     * Starts a transaction at the beginning of the operation if so ever
     * @throws GroupException
     *             when Starting a transaction failed
     */
    void startTransaction() throws GroupException {
        try {
            grpSqlMap.startTransaction();
        } catch (SQLException e) {
            logger.error(Messages.getString("5016"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5016);
        }
    }

    /**
     * Close the transaction at the end of the operation if so ever
     * @throws GroupException
     *             when Ending the last transaction failed
     */
    void closeTransaction() throws GroupException {
        // Call this after commitTransaction. Ending a transaction without a prior commit leaves
        // its work uncommitted.
        try {
            grpSqlMap.endTransaction();
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("5017"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5017);
        }
    }


    /**
     * Commit the transaction before the end of the operation if so ever
     * @throws GroupException
     *             when Commiting a transaction failed
     */
    void commitTransaction() throws GroupException {
        try {
            grpSqlMap.commitTransaction();
        } catch (SQLException e) {
            logger.debug(e.getMessage());
            logger.error(Messages.getString("5018"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5018);
        }
    }


    /**
     * Stores the input dynamic keys along with their values.
     * @param grpMap
     *            Object which accepts the input parameters related to the
     *            dynamic properties
     * @throws GroupException
     *             AddDynamicProprty failures
     */
    void addDynamicProperties(HashMap grpMap) throws GroupException {
        try {
            Integer grpId = null;
            // The key is checked before the insert, and an existing key raises 5551. The map must
            // contain both "key" and "grpId", because both are used for the message arguments.
            // GroupException is not caught by the SQLException handler, so it reaches the caller
            // unchanged.
            if (isDynamicKeyExits(grpMap)) {
                String key = grpMap.get("key").toString();
                Object objList[] = { key, grpMap.get("grpId") };
                throw new GroupException(5551, objList);
            }
            grpId = (Integer) grpSqlMap.insert("grp_insertDynamicProperties", grpMap);

        } catch (SQLException e) {
            logger.error(Messages.getString("5554"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5554, null);
        }
    }


    /**
     * Removes(i.e., deletes) the dynamic keys for the input logical group.
     * @param grpId
     *            Removes the dynamic properties for the input logical group
     * @throws GroupException
     *             RemoveDynamicProperty failures
     */
    void removeDynamicProperties(int grpId) throws GroupException {

        try {
            grpSqlMap.delete("grp_deleteDynamicProperties", new Integer(grpId));
        } catch (SQLException e) {
            logger.error(Messages.getString("5555"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5555, null);
        }
    }


    /**
     * This method helps in updating the existing dynamic properties
     * @param grpMap
     *            Object which accepts the input parameters related to the
     *            dynamic properties
     * @throws GroupException
     *             UpdateDynamicProperty failures
     */
    void updateDynamicProperties(HashMap grpMap) throws GroupException {
        try {
            // Only existing keys can be updated; an absent key raises 5552.
            if (!isDynamicKeyExits(grpMap)) {
                Object objList[] = { grpMap.get("key").toString(), grpMap.get("grpId") };
                throw new GroupException(5552, objList);
            }
            grpSqlMap.update("grp_updateDynamicProperties", grpMap);

        } catch (SQLException e) {
            logger.error(Messages.getString("5556"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5556, null);
        }
    }


    /**
     * Removes(i.e., deletes) a particular dynamic key for the logical group.
     * @param grpMap
     *            object holding the group id and the dynamic property key to be removed
     * @throws GroupException
     *             RemoveDynamicProperty failures
     */
    void removeDynamicProperties(HashMap grpMap) throws GroupException {

        try {

            // Only existing keys can be removed; an absent key raises 5552 instead of deleting
            // nothing silently.
            if (!isDynamicKeyExits(grpMap)) {
                Object objList[] = { grpMap.get("key").toString(), grpMap.get("grpId") };
                throw new GroupException(5552, objList);
            }
            grpSqlMap.delete("grp_removeDynamicProperties", grpMap);
        } catch (SQLException e) {
            logger.error(Messages.getString("5555"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5555, null);
        }
    }


    /**
     * Returns the key, value pairs for the dynamic properties of the logical
     * group
     * @param grpId
     *            the id of the group whose dynamic properties are requested
     * @return ArrayList with keys and respective values representing dynamic properties
     * @throws GroupException
     *             GetDynamicProperty failures
     */
    ArrayList getDynamicProperites(int grpId) throws GroupException {
        ArrayList list = new ArrayList();
        try {
            // This throws 5553 for an unknown group, so a missing id fails instead of giving an
            // empty list.
            isGroupIdExists(grpId);
            // The cast expects the query to return an ArrayList. Any other List type raises
            // ClassCastException.
            list = (ArrayList) grpSqlMap.queryForList("grp_getDynamicProperties", new Integer(grpId));

        } catch (SQLException e) {
            logger.error(Messages.getString("5558"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5558, null);
        }
        return list;
    }


    /**
     * Check for existence of the dynamic key in the dynamic property table for the group.
     * 
     *          @return `true` if the dynamic key is present in the property table,
     *          `false` if the key is absent from the property table.
     *         **/

    boolean isDynamicKeyExits(HashMap grpMap) throws GroupException {
        boolean flag = false;
        int count = 0;
        try {
            // The count query must return a value. Its string form is parsed as an int, and any
            // count above zero means the key exists.
            count = Integer.parseInt(grpSqlMap.queryForObject("grp_isDynamicKeyExits", grpMap).toString());
            if (count > 0) {
                flag = true;
            } else {
                flag = false;
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("5557"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5557, null);
        }
        return flag;

    }

    /**
     * This method checks for the existence of the input group id
     * @param grpId
     *            the group id to be checked for
     *            existence
     * @return boolean the existence status of the group id 
     * @throws GroupException throws exception when database fails or the group id does not exist
     */
    boolean isGroupIdExists(int grpId) throws GroupException {
        boolean flag = false;
        int count = 0;
        try {
            // This method never returns false. An unknown group id raises 5553 with the id as
            // argument, so the result is always true when it returns.
            count = Integer.parseInt(grpSqlMap.queryForObject("grp_isGroupIdExists", new Integer(grpId)).toString());
            if (count == 0) {
                flag = false;
            } else {
                flag = true;
            }
            if (!flag) {
                Object objList[] = { String.valueOf(grpId) };
                throw new GroupException(5553, objList);
            }

        } catch (SQLException e) {
            logger.error(Messages.getString("5557"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5557, null);
        }

        return flag;
    }

    /**
     * Returns those of the given group ids that exist
     * @param listGroupIds
     * @return arraylist
     * @throws GroupException
     */
    ArrayList getExistGroups(List listGroupIds) throws GroupException {

        ArrayList listExistGroupIds = new ArrayList();
        try {

            // The whole id list is passed as the statement parameter. Only ids found in the
            // database come back.
            listExistGroupIds = (ArrayList) grpSqlMap.queryForList("grp_existsGroups", listGroupIds);

        } catch (SQLException e) {
            logger.error(Messages.getString("5557"));
            logger.error(EpsonNetLogger.getStackTrace(e));
            throw new GroupException(5557, null);
        }

        return listExistGroupIds;
    }


    /**
     * Checks whether group name exists with given name(Group name should be unique)
     * @param grpMap
     *            grpMap contains group name, description, group type
     * @return `true`  if exist
     *         `false` if not exist
     * @throws GroupException
     *             GetGroupId failures
     */

    boolean isGroupNameExists(HashMap grpMap) throws GroupException {
        boolean flag = false;
        try {
            // This uses error code 5006, the same as getAllGroupNames. The count result is
            // expected to be an Integer.
            Integer groupNameExist = (Integer) grpSqlMap.queryForObject("groupExists", grpMap);
            if (groupNameExist.intValue() > 0) flag = true;
        } catch (SQLException sqle) {
            logger.error(Messages.getString("5006"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5006, null);
        }
        return flag;
    }

    /**
     * Checks whether group name exists with given name and elementId in the group(Group name and groupElementId should be unique)
     * @param grpMap
     *            contains group name, description, group type
     * @return `true`  if exist
     *         `false` if not exist
     * @throws GroupException
     *             GetGroupId failures
     */

    boolean isGroupElementIdExists(HashMap grpMap) throws GroupException {
        boolean flag = false;
        try {
            Integer isGrpEleIdExists = (Integer) grpSqlMap.queryForObject("grp_isGrpEleIdExists", grpMap);
            if (isGrpEleIdExists.intValue() > 0) flag = true;
        } catch (SQLException sqle) {
            logger.error(Messages.getString("5006"));
            logger.error(EpsonNetLogger.getStackTrace(sqle));
            throw new GroupException(5006, null);
        }
        return flag;
    }

}
