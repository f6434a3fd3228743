package com.epson.epsonnet.group;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * EpsonNet Group implementation as a tree of nested groups.
 * 
 * 
 */
public class TreeGroup extends Group {

    /**
     * instance of Logger class
     */
    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

    /**
     * Method to create a Tree Group with the given elements and name.
     * 
     * @param eleList
     *            List of elements in this group
     * @param name
     *            Name of group
     */
    public TreeGroup(List eleList, String name) {
        // The list is stored by reference, so later removals through this group change the
        // caller's list.
        this.elements = eleList;
        this.name = name;

    }

    /**
     * Move the element from group(this object) to the destination group. The
     * groups have to be of the same group type and the destination group must
     * not contain the element. Grpah or the nested elements table will be
     * modified.
     * 
     * @param elementId
     *            Id of Element to be moved.
     * @param destination
     *            Destination group.
     * @see com.epson.epsonnet.group.Group#moveElement(String, Group)
     * @throws GroupException
     *             if moving cannot be finished.
     */
    @Override
    public void moveElement(String elementId, Group destination) throws GroupException {
        Device d = null;
        // A null id or destination throws 5153 before logging.
        if (elementId == null || destination == null) {
            throw new GroupException(5153);
        }

        logger.debug("........Moving element: " + elementId + " From :" + groupId + " To :"
                + destination.getId());

        // Both groups must report the same type, or the method throws 5154.
        if (destination.getGroupType() != getGroupType()) {
            logger.debug(GroupProperties.getString("5154"));//$NON-NLS-1$
            throw new GroupException(5154);
        }

        // The type name is compared against the Device and User class names. Any other type throws
        // 5114.
        if (elementType.equals(new Device().getClass().getName())) {
            try {
                // The id must be numeric. A parse failure is not caught here. A device outside
                // state REGISTER throws 5155.
                int deviceId = Integer.parseInt(elementId);
                DeviceManager deviceMng = new DeviceManager();
                d = deviceMng.getDevice(deviceId);

                if (!d.getDeviceState().equals("REGISTER")) {//$NON-NLS-1$
                    throw new GroupException(5155);
                }

            } catch (DMCException dmce) {
                logger.debug("Not a valid Device " + dmce.getEpsonNetError().getErrorCode());//$NON-NLS-1$
                throw new GroupException(5155);
            }
        } else if (elementType.equals(new User().getClass().getName())) {
            try {
                UserManager um = new UserManager();
                // The call only checks that the user exists, and a failure is reported as 5155.
                um.getUserProperties(elementId);
            } catch (UmcException umce) {
                throw new GroupException(5155);
            }

        } else {
            throw new GroupException(5114);
        }

        List destElements = destination.getElements();
        // An element already in the destination throws 5150.
        if (destElements.contains(elementId)) {
            logger.debug(GroupProperties.getString("5150"));//$NON-NLS-1$
            throw new GroupException(5150);
        }

        GroupManager gm = GroupManager.getInstance();
        // The database update comes first, and the cached list is trimmed only after it succeeds.
        // An element not in this group throws 5151.
        if (elements.contains(elementId)) {
            gm.moveElement(elementId, getId(), destination.getId());
            // update the cache with the new information
            // update source element
            elements.remove(elementId);
        } else {
            throw new GroupException(5151);
        }
    }

    /**
     * Add an element to the group. Element is added as new element to the tree.
     * Graph is modified.
     * 
     * @param elementId
     *            Id of Element to be added.
     * @throws GroupException
     *             if element is already part of the group.
     * @see com.epson.epsonnet.group.Group#addElement(String)
     */
    @Override
    public void addElement(String elementId) throws GroupException {
        if (elementId == null) {
            throw new GroupException(5153);
        }
        if (elementType.equals(new Device().getClass().getName())) {
            Device d = null;
            try {
                int deviceId = Integer.parseInt(elementId);
                DeviceManager deviceMng = new DeviceManager();
                d = deviceMng.getDevice(deviceId);

                if (!d.getDeviceState().equals("REGISTER")) {//$NON-NLS-1$
                    throw new GroupException(5155);
                }

            } catch (DMCException dmce) {
                logger.debug("Not a valid Device " + dmce.getEpsonNetError().getErrorCode());//$NON-NLS-1$
                throw new GroupException(5155);
            }
        } else if (elementType.equals(new User().getClass().getName())) {
            try {
                UserManager um = new UserManager();
                um.getUserProperties(elementId);
            } catch (UmcException umce) {
                throw new GroupException(5155);

            }

        } else {
            throw new GroupException(5114);
        }
        // A duplicate throws 5150 with the id as the message argument. Otherwise this group's own
        // groupType is passed on.
        if (elements.contains(elementId)) {
            Object[] o = { elementId };
            throw new GroupException(5150, o);
        } else {
            GroupManager gm = GroupManager.getInstance();
            gm.addElment(getId(), elementId, groupType,elementType);
        }
    }

    /**
     * Get the group type. Returns either the DMC_TREEGROUP or the
     * DMC_SETGROUP.
     * 
     * @see com.epson.epsonnet.group.Group#getGroupType()
     */
    @Override
    public int getGroupType() {
        return groupType;
    }

    /**
     * Delete one element from the given group.
     * 
     * @param elementId
     *            Id of Element to be deleted.
     * @exception GroupException
     *                if deleting cannot be finished.
     * @see com.epson.epsonnet.group.Group#deleteElement(String)
     */
    @Override
    public void deleteElement(String elementId) throws GroupException {

        GroupManager gm = GroupManager.getInstance();
        // The id is neither checked for null nor for membership before the database delete.
        gm.deleteElement(getId(), elementId);
        // remove(Object) is selected for the String id. Removing an id that is not present changes
        // nothing.
        elements.remove(elementId);
    }

}
