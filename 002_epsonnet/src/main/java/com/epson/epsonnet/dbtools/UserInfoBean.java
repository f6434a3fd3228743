package com.epson.epsonnet.dbtools;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class UserInfoBean.
 */
public class UserInfoBean implements IImportExportBean {

    /**
     * user id
     */
    String userId = "";

    /**
     * password
     */
    String password = "";

    /**
     * user name
     */
    String userName = "";

    /**
     * nick name
     */
    String nickName = "";

    /**
     * role id
     */
    int roleId;

    /**
     * email-id
     */
    String mailAddress = "";

    /**
     * field 1
     */
    String field1 = "";

    /**
     * field 2
     */
    String field2 = "";

    /**
     * field 3
     */
    String field3 = "";

    /**
     * field 4
     */
    String field4 = "";

    /**
     * reserved field 1
     */
    String reservedField1 = "";

    /**
     * reserved field 2
     */
    String reservedField2 = "";

    /**
     * group name list
     */
    List groupNames;

    String line = "";

    /** The error value. */
    int errorValue = 0;

    /**
     * Constructor
     */
    public UserInfoBean() {
        //default constructor
    }

    /**
     * Constructor
     * 
     * @param csv String
     * @throws ImportExportException if the CSV line is invalid
     */
    public UserInfoBean(String csv) throws ImportExportException {

        // Trailing empty columns are kept, so a line of eleven commas still gives 12
        // tokens. Fewer than 12 tokens fails with IE41, and columns from index 12 on are group
        // names. A quoted value keeps its commas in one column.
        String[] tokens = ImportExportUtil.split(csv);
        if (tokens.length < 12) {
            throw new ImportExportException("IE41");
        }
        // split never yields null tokens, so the check that matters is a blank id, which fails
        // with IE42. The id is stored untrimmed.
        if (tokens[0] == null || tokens[0].trim().equals("")) {
            throw new ImportExportException("IE42");
        }
        userId = tokens[0];

        // An id equal to the configured createdBy value, ignoring case, is refused with IE68. Only
        // the configured value is trimmed, so an id with surrounding spaces does not match it.
        if (userId.equalsIgnoreCase(ImportExportUtil.getKeyValue("createdBy").trim())) {
            throw new ImportExportException("IE68");
        }
        password = tokens[1];
        userName = tokens[2];
        nickName = tokens[3];
        if (tokens[4] == null || tokens[4].trim().equals("")) {
            // An empty or blank role column defaults to role 4.
            roleId = 4;
        } else {

            try {
                // Accepted roles are 2, 3 and 4. Values above 4 or below 1 fail with IE69, and 1
                // fails with IE70. Non-integer text, including padded text like " 3", fails with
                // IE68.
                roleId = Integer.parseInt(tokens[4]);
                if (roleId > 4 || roleId <= 0) {
                    throw new ImportExportException("IE69");
                }
                if (roleId == 1) {
                    throw new ImportExportException("IE70");
                }

            } catch (NumberFormatException nfExp) {
                throw new ImportExportException("IE68");
            }
        }
        // The remaining fixed columns are copied as they are, untrimmed and unvalidated.
        mailAddress = tokens[5];
        field1 = tokens[6];
        field2 = tokens[7];
        field3 = tokens[8];
        field4 = tokens[9];
        reservedField1 = tokens[10];
        reservedField2 = tokens[11];

        // Empty group columns are skipped, so ",G1,,G2" at the end gives two groups. A column
        // holding only spaces is kept.
        groupNames = new ArrayList();
        for (int i = 12; i < tokens.length; i++) {
            if (tokens[i] != null && !tokens[i].toString().equals("")) {
                groupNames.add(new GroupInfo(tokens[i]));
            }
        }

    }

    /**
     * To csv string
     * 
     * @return String
     */
    public String toCSVString() {
        // A value with a comma is quoted, and the fixed part always ends with a comma. A user
        // with no groups ends in ",\n", and roleId is written as a number.
        String csvString =
            ImportExportUtil.toCSVValue(userId) + "," + ImportExportUtil.toCSVValue(password) + "," + ImportExportUtil.toCSVValue(userName) + ","
                + ImportExportUtil.toCSVValue(nickName) + "," + roleId + "," + ImportExportUtil.toCSVValue(mailAddress) + ","
                + ImportExportUtil.toCSVValue(field1) + "," + ImportExportUtil.toCSVValue(field2) + ","
                + ImportExportUtil.toCSVValue(field3) + "," + ImportExportUtil.toCSVValue(field4) + ","
                + ImportExportUtil.toCSVValue(reservedField1) + "," + ImportExportUtil.toCSVValue(reservedField2) + ",";

        if (groupNames != null) {
            for (int i = 0; i < groupNames.size(); i++) {
                // Groups with a null or blank name are left out of the output.
                if (((GroupInfo) groupNames.get(i)).getGroupName() != null
                    && !((GroupInfo) groupNames.get(i)).getGroupName().trim().equals("")) {

                    csvString =
                        csvString + ImportExportUtil.toCSVValue(((GroupInfo) groupNames.get(i)).getGroupName())
                            + ",";
                }
            }
        }

        return csvString + "\n";
    }

    /**
     * get field 1
     * 
     * @return String
     */
    public String getField1() {
        return field1;
    }

    /**
     * set field 1
     * 
     * @param field1 String
     */
    public void setField1(String field1) {
        this.field1 = field1;
    }

    /**
     * get field 2
     * 
     * @return String
     */
    public String getField2() {
        return field2;
    }

    /**
     * set field 2
     * 
     * @param field2 String
     */
    public void setField2(String field2) {
        this.field2 = field2;
    }

    /**
     * get field 3
     * 
     * @return String
     */
    public String getField3() {
        return field3;
    }

    /**
     * set field 3
     * 
     * @param field3 String
     */
    public void setField3(String field3) {
        this.field3 = field3;
    }

    /**
     * get field 4
     * 
     * @return String
     */
    public String getField4() {
        return field4;
    }

    /**
     * set field 4
     * 
     * @param field4 String
     */
    public void setField4(String field4) {
        this.field4 = field4;
    }

    /**
     * get reserved field 1
     * 
     * @return String reservedFileld
     */
    public String getReservedField1() {
        return reservedField1;
    }

    /**
     * set reserved field 1
     * 
     * @param reservedField String
     */
    public void setReservedField(String reservedField) {
        reservedField1 = reservedField;
    }

    /**
     * get reserved field 2
     * 
     * @return String
     */
    public String getReservedField2() {
        return reservedField2;
    }

    /**
     * set reserved field 2
     * 
     * @param reservedField2 String
     */
    public void setReservedField2(String reservedField2) {
        this.reservedField2 = reservedField2;
    }

    /**
     * get group names
     * 
     * @return List
     */
    public List getGroupNames() {
        return groupNames;
    }

    /**
     * set group names
     * 
     * @param groupNames List
     */
    public void setGroupNames(List groupNames) {
        this.groupNames = groupNames;
    }

    /**
     * get mail address
     * 
     * @return String
     */
    public String getMailAddress() {
        return mailAddress;
    }

    /**
     * set mail address
     * 
     * @param mailAddress String
     */
    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    /**
     * get nick name
     * 
     * @return String
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * set nick name
     * 
     * @param nickName String
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * get user id
     * 
     * @return String
     */
    public String getUserId() {
        return userId;
    }

    /**
     * set user id
     * 
     * @param userId String
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * get user name
     * 
     * @return String
     */
    public String getUserName() {
        return userName;
    }

    /**
     * set user name
     * 
     * @param userName String
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * get password
     * 
     * @return String
     */
    public String getPassword() {
        return password;
    }

    /**
     * set password
     * 
     * @param password String
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets the role id.
     * 
     * @return the role id
     */
    public int getRoleId() {
        return roleId;
    }

    /**
     * Sets the role id.
     * 
     * @param roleId the new role id
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Sets the line.
     * 
     * @param line the new line
     */
    public void setLine(String line) {
        this.line = line;
    }

    /** {@inheritDoc} */
    public String getLine() {
        return line;
    }

    /**
     * Sets the error value.
     * 
     * @param errorValue The errorValue to set.
     */
    public void setErrorValue(int errorValue) {
        this.errorValue = errorValue;
    }

    /** {@inheritDoc} */
    public int getErrorValue() {
        return this.errorValue;
    }

    /** {@inheritDoc} */
    public String toCSVColumnHeaders() {
        // A missing csvUserHeader key gives "!csvUserHeader!" as the header line.
        String csvColumnHeaders = ImportExportUtil.getKeyValue("csvUserHeader");

        return csvColumnHeaders + "\n";
    }

}
