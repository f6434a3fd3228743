/*
 * Keeps a named set of registered devices or existing users, with each id checked before it is
 * added or moved. Adding looks the id up through the device or user manager picked by elementType,
 * rejects an id already in the cached elements list, then stores it through GroupManager. Moving
 * also requires a destination of the same group type that does not already hold the id. Both read
 * elementType and elements directly, so these must be set first.
 */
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

public class SetGroup extends Group
{

    private Logger logger;

    /**
     * elementType is not set here; it stays null until setElementType is called, and addElement
     * and moveElement read it.
     */
    public SetGroup(List eleList, String name) {
        this.elements = eleList;
        this.name = name;
        groupType = GroupProperties.DMC_SETGROUP;
        logger = EpsonNetLogger.getLogger(getClass().getName());
    }

    /**
     * Returns the type of this group.
     */
    public int getGroupType() {
        return groupType;
    }

    /**
     *Moves the element from this group to target group
     */
    public synchronized void moveElement(String elementId, Group destination) throws GroupException {
        Device d = null;

        if ((elementId != null) && (destination != null)) {
            logger.debug("........Moving element: " + elementId + " From :" + groupId + " To :" + destination.getId());


            // A move is allowed only between groups whose getGroupType values are equal; otherwise
            // 5154 is thrown before any lookup.
            if (destination.getGroupType() != getGroupType()) {
                logger.debug(GroupProperties.getString("5154"));
                throw new GroupException(5154);
            }

            // elementType is compared with the fully qualified class name of Device or User; any
            // other value ends in 5114.
            if (elementType.equals(new Device().getClass().getName())) {
                try {
                    int deviceId = Integer.parseInt(elementId);
                    DeviceManager deviceMng = new DeviceManager();
                    d = deviceMng.getDevice(deviceId);
                    // Only a device in state "REGISTER" may join, and a failed device lookup is
                    // reported with the same code, 5155.
                    if (!d.getDeviceState().equals("REGISTER")) {
                        throw new GroupException(5155);
                    }
                } catch (DMCException dmce) {
                    logger.debug("Not a valid Device " + dmce.getEpsonNetError().getErrorCode());
                    throw new GroupException(5155);
                }

            } else if (elementType.equals(new User().getClass().getName())) {
                try {
                    UserManager um = new UserManager();
                    // The returned properties are not used; the call only checks that the user
                    // exists, since a UmcException becomes 5155.
                    um.getUserProperties(elementId);
                } catch (UmcException umce) {
                    throw new GroupException(5155);
                }
            } else {
                throw new GroupException(5114);
            }


            List destElements = destination.getElements();
            // The destination's cached list is checked so that the element cannot be placed in it
            // twice.
            if (destElements.contains(elementId)) {
                logger.debug(GroupProperties.getString("5150"));
                throw new GroupException(5150);
            }
            GroupManager gm = GroupManager.getInstance();
            // The store is updated first, so the element leaves the local list only if
            // GroupManager.moveElement returns without throwing.
            if (this.elements.contains(elementId)) {
                gm.moveElement(elementId, getId(), destination.getId());
                elements.remove(elementId);
            } else {
                throw new GroupException(5151);
            }
        } else {
            // A null element id or destination gives 5153, the same code addElement uses for a
            // null id.
            throw new GroupException(5153);
        }

    }


    /**
     * Adds the element to the group after checking that it is a registered device or an existing user
     */
    public synchronized void addElement(String elementId) throws GroupException {

        if (elementId == null) {
            throw new GroupException(5153);
        }
        //Checking Element Type 
        if (elementType.equals(new Device().getClass().getName())) {
            Device d = null;
            try {
                int deviceId = Integer.parseInt(elementId);
                DeviceManager deviceMng = new DeviceManager();
                d = deviceMng.getDevice(deviceId);
                if (!d.getDeviceState().equals("REGISTER")) {
                    throw new GroupException(5155);
                }
            } catch (DMCException dmce) {
                logger.debug("Not a valid Device " + dmce.getEpsonNetError().getErrorCode());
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


        //        check element already exists in the list
        if (elements.contains(elementId)) {
            Object o[] = new Object[1];
            o[0] = elementId;
            throw new GroupException(5150, o);
        } else {
            GroupManager gm = GroupManager.getInstance();
            // The element is stored with this group's id, the set-group type and the element type.
            gm.addElment(this.getId(), elementId, GroupProperties.DMC_SETGROUP, elementType);
        }
    }


    /**
     * removes the particular element from the group
     */
    public void deleteElement(String elementId) throws GroupException {
        // No checks run here: the store removal comes first, and removing an id that is absent
        // from the list leaves it unchanged.
        GroupManager gm = GroupManager.getInstance();
        gm.deleteElement(this.getId(), elementId);
        elements.remove(elementId);
    }


}
