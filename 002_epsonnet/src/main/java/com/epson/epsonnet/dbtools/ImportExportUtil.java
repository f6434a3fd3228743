package com.epson.epsonnet.dbtools;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.beans.GroupBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionSettingBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.group.GroupRestrictionsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Helper methods for importing groups and users from CSV
 *
 */
public class ImportExportUtil {

    /**
     * Logger object
     */
    private static Logger logger =
        Logger.getLogger(EpsonnetAppUtil.class);

    /**
     * Resource bundle name
     */
    private static final String BUNDLE_NAME =
        "com.epson.epsonnet.dbtools.config.ImportExportConfig"; //$NON-NLS-1$

    /**
     * Resource bundle
     */
    private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * This method creates the default restrictions of the group
     * 
     * @param groupInfo 
     * 
     * @throws ImportExportException 
     */
    private static void setRestrictionsToGroup(GroupBean groupInfo) throws ImportExportException {
        // Builds the default restrictions for a new group: a function restriction setting of -1
        // and a fresh time-period bean. Only these two beans reach createGroupRestrictions.
        try {
            GroupRestrictionsManager restrMgr = new GroupRestrictionsManager();
            //Function Restrictions
            PrintFunctionRestrictionBean functionRest = new PrintFunctionRestrictionBean();
            RestrictionSettingBean funcRestrSetting = new RestrictionSettingBean();
            funcRestrSetting.setRestrictionSetting(-1);
            functionRest.setFunctionRestSettingBean(funcRestrSetting);
            //Time Period Restrictions
            RestrictionTimePeriodBean timeRestr = new RestrictionTimePeriodBean();
            RestrictionSettingBean timezoneRestrSetting = new RestrictionSettingBean();
            timezoneRestrSetting.setRestrictionSetting(-1);
            timeRestr.setTimeZoneRestrictionSetting(timezoneRestrSetting);
            restrMgr.createGroupRestrictions(functionRest, timeRestr, groupInfo);
        } catch (EpsonnetAppException enEx) {
            // Only the code IE11 reaches the caller; the EpsonnetAppException is not attached as a
            // cause.
            throw new ImportExportException("IE11");
        }
    }

    /**
     * This method removes the element from groups
     * 
     * @param groupList The group list as param
     * @param groupType
     * @param elementType
     * @param elementId
     * 
     * @throws ImportExportException 
     */
    static void removeElementFromGroups(List groupList, int groupType, String elementType,
            String elementId) throws ImportExportException {
        // Removes elementId from every group that holds it. The id is upper-cased for both the
        // lookup and the delete, matching the upper-cased id that createGroups adds.
        try {

            GroupManager grpManager = GroupManager.getInstance();
            List listGoups = grpManager.getGroupByElementId(elementId.toUpperCase(), elementType);

            // A null or empty result means no group holds the element, and nothing is changed.
            if (listGoups != null && listGoups.size() > 0) {
                for (int j = 0; j < listGoups.size(); j++) {
                    Group group = (Group) listGoups.get(j);
                    group.deleteElement(elementId.toUpperCase());
                }
            }

        } catch (GroupException grpExp) {
            // A GroupException is logged and swallowed. Groups handled before the failure keep
            // their deletion, and the rest still hold the element.
            logger.error("Exception while removing Element from Group " + grpExp);
        }

    }

    /**
     * Gets the value of the specified key
     * 
     * @param key The value of the specified key
     * 
     * @return The value
     */
    static String getKeyValue(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key does not throw. The key comes back wrapped in '!', so "groupName"
            // becomes "!groupName!". A caller that parses the value as a number then gets a
            // NumberFormatException.
            return '!' + key + '!';
        }
    }

    /**
     * This method builds the log message for the given user
     * 
     * @param userId 
     * @param message 
     * 
     * @throws ImportExportException 
     */
    static void printLogInformation(String userId, String message) throws ImportExportException {
        String logMessage = null;
        Character tabChar = '\t';

        if (userId != null) {
            // The message must equal "SUCCESS" exactly, with the same case, to pick
            // successMessage; any other value picks failMessage. A null message throws
            // NullPointerException when userId is non-null.
            if (message.compareTo("SUCCESS") == 0) {
                logMessage =
                    userId.concat(" :")
                        .concat(new Character(tabChar).toString())
                        .concat(ImportExportConfigLoader.getValidationData("successMessage"));

            } else {
                logMessage =
                    userId.concat(" :")
                        .concat(new Character(tabChar).toString())
                        .concat(ImportExportConfigLoader.getValidationData("failMessage"));

            }
            logger.info(logMessage);

        }

    }

    /**
     * This method creates the group
     * 
     * @param groupList Group list to be created
     * @param groupType 
     * @param elementType 
     * @param elementId 
     * 
     * @throws ImportExportException 
     */
    static void createGroups(List groupList, int groupType, String elementType, String elementId)
            throws ImportExportException {

        // A null or empty list does nothing. A GroupException for one group is logged and the loop
        // goes on. An ImportExportException from the name checks (IE44, IE43) propagates and stops
        // the loop, and groups already handled stay as they are.
        if (groupList != null && groupList.size() > 0) {
            GroupManager grpManager = GroupManager.getInstance();
            ImportManager importManager = new ImportManager();

            // The same empty list is passed to every createGroup call, so new groups start with no
            // elements. The element is added afterwards through ImportManager.
            List elementsList = new ArrayList();
            String groupIcon = "";
            // Only the User class name gets the user group icon; every other element type gets the
            // device group icon.
            if (elementType.trim().equals(User.class.getName())) {
                groupIcon = getKeyValue("userGroupIcon").trim();
            } else {
                groupIcon = getKeyValue("deviceGroupIcon").trim();
            }
            String groupDescription = null;
            String createdBy = getKeyValue("createdBy").trim();

            for (int i = 0; i < groupList.size(); i++) {

                try {
                    GroupInfo groupInfo = (GroupInfo) groupList.get(i);
                    String groupName = groupInfo.getGroupName();

                    if (!Validator.validateForSpecialChars(groupName)) {
                        throw new ImportExportException("IE44");
                    }

                    // The name is checked before any lookup. A comma, double quote or backslash
                    // fails with IE44, and a name longer than the configured groupName limit fails
                    // with IE43. The limit is read on every pass, and a non-numeric value throws
                    // NumberFormatException.
                    if (!Validator.validateLength(groupName,
                        Integer.parseInt(getKeyValue("groupName").trim()))) {
                        throw new ImportExportException("IE43");
                    }

                    // An existing group with the same name, type and element type is reused. The
                    // element is only added to it, and its restrictions are left unchanged.
                    if (!grpManager.isGroupNameExists(groupName, groupType, elementType)) {

                        Group group =
                            grpManager.createGroup(groupName, groupType, elementType,
                                elementsList, createdBy, groupIcon, groupDescription);

                        // The element is added only when the new group has a non-zero id.
                        if (group.getId() != 0) {
                            try {
                                importManager.addElement(group.getId(), elementId.toUpperCase());
                                // Default restrictions come after the element is added. If
                                // addElement fails, the new user group is left without them.
                                if (elementType.trim().equals(User.class.getName())) {
                                    GroupBean groupBean = new GroupBean();
                                    groupBean.setGroupId(group.getId());
                                    setRestrictionsToGroup(groupBean);
                                }
                            } catch (ImportExportException ieExp) {
                                // Failures from addElement or the restrictions are logged by code
                                // only, and the loop moves to the next group.
                                logger.error("Exception while creating element in Group "
                                    + ieExp.getCode());
                            }

                        }
                    } else {
                        int groupId =
                            importManager.getGroupIdByGroupName(groupName, groupType, elementType);
                        try {
                            importManager.addElement(groupId, elementId.toUpperCase());
                        } catch (ImportExportException ieExp) {
                            logger.error("Exception while creating element in Group "
                                + ieExp.getCode());
                        }
                    }
                } catch (GroupException grpExp) {
                    logger.error("Exception while creating Group or adding Element to Group "
                        + grpExp);
                }

            }
        }

    }

    /**
     * Returns a value for one CSV column. A value with a comma is put in quotes, with each quote in
     * it doubled, so that split reads it back as one column. Other values are written as they are.
     */
    static String toCSVValue(String value) {
        if (value == null || value.indexOf(',') < 0) {
            return value;
        }
        return "\"" + value.replaceAll("\"", "\"\"") + "\"";
    }

    /**
     * Splits a CSV line into its columns, keeping empty ones. A column that starts with a quote
     * runs to its closing quote, commas included, and a doubled quote in it stands for one.
     */
    static String[] split(String csv) {
        List columns = new ArrayList();
        StringBuilder column = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < csv.length(); i++) {
            char c = csv.charAt(i);
            if (quoted && c == '"' && i + 1 < csv.length() && csv.charAt(i + 1) == '"') {
                column.append(c);
                i++;
            } else if (c == '"' && (quoted || column.length() == 0)) {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                columns.add(column.toString());
                column.setLength(0);
            } else {
                column.append(c);
            }
        }
        columns.add(column.toString());
        return (String[]) columns.toArray(new String[columns.size()]);
    }

}
