package com.epson.epsonnet.group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * This abstract class represents the base group object. A group holds a list of element ids
 * and the type of elements it contains.
 * 
 */
public abstract class Group
{
    /**
     * Identity of the group; every GroupManager call below uses this id, so it has to be set
     * before dynamic properties or deleteAllElements are used.
     */
    int groupId;

    int groupType;

    /**
     * specifies what type of elements it can contain.
     */
    String elementType;

    /**
     * Name of the group
     */
    String name;


    /**
     * A brief information about the group
     */
    String description;

    /**
     * Information about the user who created the group
     */
    String createdBy;

    /**
     * Group Creation date
     */
    String createdOn;

    /**
     * Name of the icon to be shown
     */
    String iconName;

    public HashMap properties = new HashMap();

    /**
     * A group contains list of elements
     */
    List elements;


    /**
     * Returns the type of this group.
     */
    public abstract int getGroupType();

    /**
     * Adds the element with the given id to the group.
     */
    public abstract void addElement(String string) throws GroupException;

    /**
     * Removes the element with the given id from the group.
     */
    public abstract void deleteElement(String string) throws GroupException;

    /**
     * Moves the element with the given id from this group to the given group.
     */
    public abstract void moveElement(String string, Group group) throws GroupException;

    /**
     * @return Returns the groupId.
     */
    public int getId() {
        return groupId;
    }


    /**
     * @param grpId The groupId to set.
     */
    void setId(int grpId) {
        groupId = grpId;
    }

    /**
     * @return Returns the groupName.
     */
    public String getName() {
        return name;
    }

    /**
     * @return Return group element Type
     * */
    public String getElementType() {
        return elementType;
    }

    /**
     * @param type The group Element Type to set .
     */
    void setElementType(String type) {
        elementType = type;
    }


    /**
     * @return Returns the elements.
     */
    public List getElements() {
        return elements;
    }

    void setElements(List eleList) {
        elements = eleList;
    }

    /**
     * @param createdBy The createdBy to set.
     */
    void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return Returns the createdBy.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdOn The createdOn to set.
     */
    void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * @return Returns the createdOn.
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     * @param iconName The IconName to set.
     */
    void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * @return Returns the IconName.
     */
    public String getIconName() {
        return iconName;
    }


    /**
     * The stored elements are deleted before the local list is replaced. If the manager throws,
     * the old list stays as it was. Lists obtained earlier through getElements are not cleared; a
     * new empty list takes their place.
     */
    public void deleteAllElements() throws GroupException {

        GroupManager gm = GroupManager.getInstance();
        gm.deleteAllElements(getId());
        List l = new ArrayList();
        setElements(l);
    }

    /**
     * Only the field changes; nothing is written to the database here.
     */
    public void setName(String groupName) throws GroupException {
        name = groupName;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param desc The description to set.
     */
    void setDecription(String desc) {
        // A null description is stored as an empty string, so after this call getDescription never
        // returns null.
        if (desc == null) {
            desc = "";
        }
        description = desc;
    }

    /**
     * Returns the value of a Dynamic(User defined) Property
     * @param key
     * @return the value, or an empty string when the group has no dynamic properties
     * @throws GroupException
     */
    public String getDynamicProperty(String key) throws GroupException {

        // Returned unchanged when the group has no dynamic properties at all.
        String keyValue = "";

        GroupManager groupManager = GroupManager.getInstance();
        HashMap hashMapDynamicProperties = groupManager.getDynamicProperties(groupId);

        // A missing key is only an error when the group has at least one property. A null or empty
        // property map gives "" for any key. Otherwise an absent key raises 5552, with the key and
        // group id as message arguments.
        if (hashMapDynamicProperties != null && (hashMapDynamicProperties.size() > 0)) {
            if (hashMapDynamicProperties.get(key) == null) {
                Object objList[] = { key, String.valueOf(groupId) };
                throw new GroupException(5552, objList);
            } else {
                // Values come back as their string form, whatever type is stored.
                keyValue = hashMapDynamicProperties.get(key).toString();
            }
        }
        return keyValue;
    }

    /**
     * This Method returns Dynamic(User defined) Properties
     * @return HashMap
     * @throws GroupException
     */
    public HashMap getDynamicProperties() throws GroupException {

        GroupManager groupManager = GroupManager.getInstance();
        return groupManager.getDynamicProperties(groupId);

    }

    /**
     * This Method adds Dynamic(User defined) Properties
     * @param keyValuePairs
     * @throws GroupException
     */
    public void setDynamicProperties(HashMap keyValuePairs) throws GroupException {

        GroupManager groupManager = GroupManager.getInstance();
        // The manager takes a set of group ids, so this single id is wrapped in a one-element set.
        Set setGroup = new HashSet();
        setGroup.add(new Integer(groupId));
        groupManager.addDynamicProperties(setGroup, keyValuePairs);
    }

    /**
     * This Method adds a Dynamic(User defined) Property
     * @param key,value
     * @throws GroupException
     */
    public void setDynamicProperty(String key, String value) throws GroupException {

        GroupManager groupManager = GroupManager.getInstance();
        Set setGroup = new HashSet();
        setGroup.add(new Integer(groupId));

        // A single pair goes through the same path as setDynamicProperties.
        HashMap keyValuePairs = new HashMap();
        keyValuePairs.put(key, value);

        groupManager.addDynamicProperties(setGroup, keyValuePairs);
    }


    /**
     * This Method deletes a Dynamic(User defined) Properties
     * @param key
     * @throws GroupException 
     */
    public void deleteDynamicProperty(String key) throws GroupException {

        GroupManager groupManager = GroupManager.getInstance();
        Set setGroup = new HashSet();
        setGroup.add(new Integer(groupId));

        // The key is wrapped in a set to match the manager's removal signature, like the group id
        // above.
        Set setKey = new HashSet();
        setKey.add(key);

        groupManager.removeDynamicProperties(setGroup, setKey);
    }

}
