package com.epson.epsonnet.dbtools;

/**
 * The name of one group that a user or a device belongs to, as read from a CSV
 * column or filled by the export statements.
 */
public class GroupInfo {

    /**
     * group name
     */
    private String groupName = "";

    /**
     * Creates an empty group info, to be filled through setGroupName.
     */
    public GroupInfo() {
    }

    /**
     * Creates a group info for the given group name.
     *
     * @param groupName String
     */
    public GroupInfo(String groupName) {
        this.groupName = groupName;
    }

    /**
     * @return the group name
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @param groupName String
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
