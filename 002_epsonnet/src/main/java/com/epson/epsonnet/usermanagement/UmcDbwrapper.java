package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetErrorDescriptor;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import java.util.Base64;

/**
This class handles all the functions related to User management
 */

class UmcDbwrapper implements IDataWrapper {
    private SqlMapClient sqlMap = null;
    private static Logger log = null;
    private int errorCount = 0; //index to count the consecutive error codes
    private int maxErrorCount = 0;
    private boolean isTransactionStarted = false;
    /*
    * Used in import functionality.
    * returns true, if the user is sucessfully inserted to database
    */
    private boolean isInserted = false;
    /*
    * HashMap is used to store the import user information.
    * UserId is used as the key and error code is used as value
    */
    private HashMap importInfoMap = null;

    /**Default constructor initializes UMCresources
     */
    public UmcDbwrapper() {
        if (log == null) {
            log = EpsonNetLogger.getLogger(UmcDbwrapper.class.getName());
        }
        // get the max error count from the configured properties
        maxErrorCount = Integer.valueOf(UmcConfigLoader.getValidationData("maxErrorCount")).intValue();
        sqlMap= EpsonNetSqlMap.getSqlMap();
    }

    /**
     * Creates a new user with its static and dynamic properties
     * @param user
     * @exception UmcException
     */

    public void createUser(User user) throws UmcException {
        log.debug("createUser");
        try {
            isTransactionStarted = true;
            sqlMap.startTransaction();
            // insert static properties
            insertStaticProperties(user);
            // check whether dynamic properties are available
            if (user.getListdynamicproperties() != null && user.getListdynamicproperties().size() != 0) {
                addDynamicProperties(user.getUserid(), user.getListdynamicproperties());
            }
            isTransactionStarted = false;
            sqlMap.commitTransaction();
            sqlMap.endTransaction();
        }
        catch (SQLException sqlException) {
            // handled for to end the transaction if error occurs
            isTransactionStarted = false;
            endTransaction();

            String errorMessage = EpsonNetErrorDescriptor.getErrorDescription(sqlException);

            log.error(errorMessage);
            throw new UmcException(new EpsonNetError(3212, null));
        }
    }

    /**
     * Creates a new user with static properties
     * @param user
     * @throws UmcException
     */
    private void insertStaticProperties(User user)
        throws UmcException
    {
        log.debug("insertStaticProperties");
        try
        {
            sqlMap.insert("insertStaticProperties", user);
            Object obj[] = new Object[1];
            obj[0] = user.getUserid();
            log.info(MessageFormat.format(UmcConfigLoader.getErrorCodeData(
                7005), obj));
        }
        catch (SQLException sqlException)
        {
            isTransactionStarted = false;
            endTransaction();
            // get the exception type
            String errorMessage = EpsonNetErrorDescriptor.getErrorDescription(sqlException);
            if (errorMessage.compareTo("PRIMARY KEY ERROR")==0)
            {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(
                    3005));
                throw new UmcException(new EpsonNetError(
                    3005, null));
            }
            else if (errorMessage.compareTo("FOREIGN KEY ERROR")==0)
            {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(
                    3260));
                throw new UmcException(new EpsonNetError(
                    3260, null));
            }
            else if (errorMessage.compareTo("NOT NULL ERROR")==0)
            {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(
                    3261));
                throw new UmcException(new EpsonNetError(
                    3261, null));
            }
            else if (errorMessage.compareTo("DATA TRUNCATION ERROR")==0)
            {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(
                    3262));
                throw new UmcException(new EpsonNetError(
                    3262, null));
            }
            else
            {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(
                    3212));
                throw new UmcException(new EpsonNetError(
                    3212, null));
            }
        }
    }

    /**
     * add dynamic property to a user
     * @param String
     * @param List
     * @exception UmcException
     */
    public void addDynamicProperties(String strUserId, List listDynamicProperties) throws UmcException {
        log.debug("addDynamicProperties");
        try {
            // start transaction if it is not started
            if (!isTransactionStarted) {
                sqlMap.startTransaction();
            }

            // get the user entered dynamic properties
            // fail if a property already exists for the user, otherwise insert it
            Iterator iteratorDynamicProperty = listDynamicProperties.iterator();

            while (iteratorDynamicProperty.hasNext()) {
                DynamicProperty property= new DynamicProperty();
                property =(DynamicProperty) iteratorDynamicProperty.next();

                //check for duplication
                IbatisDynamicProperty duplicatesearchDynamicProperty=new IbatisDynamicProperty();
                duplicatesearchDynamicProperty.setUserid(strUserId);
                duplicatesearchDynamicProperty.setPropertyname(property.getPropertyname());

                //get the duplicate entry if exist in db
                duplicatesearchDynamicProperty=(IbatisDynamicProperty) sqlMap.queryForObject("getPropertyNameBasedOnUserId",duplicatesearchDynamicProperty);
                if (duplicatesearchDynamicProperty != null) {
                    isTransactionStarted = false;
                    endTransaction();
                    log.error(UmcConfigLoader.getErrorCodeData(
                        3023));
                    throw new UmcException(new EpsonNetError (3023,null));
                }

                IbatisDynamicProperty ibatisProperty= new IbatisDynamicProperty();
                ibatisProperty.setPropertyname(property.getPropertyname());
                ibatisProperty.setPropertyvalue(property.getPropertyvalue());
                ibatisProperty.setUserid(strUserId);

                sqlMap.insert("addDynamicProperty", ibatisProperty);
            }
            if (!isTransactionStarted) {
                sqlMap.commitTransaction();
                sqlMap.endTransaction();
            }
            Object obj[] = new Object[1];
            obj[0] = strUserId;
            String message = EpsonNetLogger.getFormatedMessage
                                         (UmcConfigLoader.getErrorCodeData
                                          (7007),obj);
            log.info(message);
        } catch (SQLException sqlException) {
            // handled for to end the transaction if error occurs
            isTransactionStarted = false;
            endTransaction();

            // get the exception type
            String errorMessage = EpsonNetErrorDescriptor.getErrorDescription(sqlException);
            if (errorMessage.compareTo("FOREIGN KEY ERROR") == 0) {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(3004));
                throw new UmcException(new EpsonNetError(3004, null));
            } else if (errorMessage.compareTo("NOT NULL ERROR") == 0) {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(3261));
                throw new UmcException(new EpsonNetError(3261, null));
            } else if (errorMessage.compareTo("DATA TRUNCATION ERROR") == 0) {
                log.error(EpsonNetLogger.getStackTrace(sqlException));
                log.error(UmcConfigLoader.getErrorCodeData(3262));
                throw new UmcException(new EpsonNetError(3262, null));
            } else {
                Object obj[] = new Object[1];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3212),obj);
                log.error(message);
                throw new UmcException(new EpsonNetError(3212, obj));
            }
        }
    }

    /**
     * add a dynamic property to a user
     * @param String
     * @param DynamicProperty
     * @exception UmcException
     */
    public void addDynamicProperty(String strUserId, DynamicProperty dynamicProperty) throws UmcException {
        /* get the user entered dynamic property
        -- if the property is already available in the table, fail
        -- Otherwise insert it in the table */
        log.debug("addDynamicProperty");
        try {
            // get the USR_ID based on given userID
            String sqlUserId = getUserId(strUserId);
            // Is UserId available in DB
            if (sqlUserId == null) {
                Object obj[] = new Object[1];
                obj[0] = strUserId;
                String message=EpsonNetLogger.getFormatedMessage
                                            (UmcConfigLoader.getErrorCodeData
                                             (3004),
                                             obj);
                log.error(message);
                throw new UmcException(new EpsonNetError(3004, obj));
            }

            //check for duplication
            IbatisDynamicProperty duplicatesearchDynamicProperty=new IbatisDynamicProperty();
            duplicatesearchDynamicProperty.setUserid(strUserId);
            duplicatesearchDynamicProperty.setPropertyname(dynamicProperty.getPropertyname());

            //get the duplicate entry if exist in db
            duplicatesearchDynamicProperty=(IbatisDynamicProperty) sqlMap.queryForObject("getPropertyNameBasedOnUserId",duplicatesearchDynamicProperty);
            if (duplicatesearchDynamicProperty != null) {
                log.error(UmcConfigLoader.getErrorCodeData(3023));
                throw new UmcException(new EpsonNetError (3023,null));
            }

            // for inserting a dynamic property

            IbatisDynamicProperty ibatisProperty= new IbatisDynamicProperty();
            ibatisProperty.setPropertyname(dynamicProperty.getPropertyname());
            ibatisProperty.setPropertyvalue(dynamicProperty.getPropertyvalue());
            ibatisProperty.setUserid(strUserId);

            sqlMap.insert("addDynamicProperty", ibatisProperty);

            Object obj[] = new Object[1];
            obj[0] = strUserId;
            String message = EpsonNetLogger.getFormatedMessage
                                         (UmcConfigLoader.getErrorCodeData
                                          (7007), obj);
            log.info(message);
        } catch (SQLException sqlException) {
            // get the exception type
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            log.error(UmcConfigLoader.getErrorCodeData(
                3019));
            throw new UmcException(
                new EpsonNetError(3019,null));
        }
    }

    /**
     * update the static and dynamic properties of a user
     * @param user
     * @exception UmcException
     */
    public void updateUserProperties(User user) throws UmcException {
        log.debug("updateUserProperties");
        try {
            // get the USR_ID based on given userID
            String sqlUserId = getUserId(user.getUserid());
            // Is UserId available in DB
            if (sqlUserId == null) {
                Object obj[] = new Object[1];
                obj[0] = user.getUserid();
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }
            // the admin user must keep the admin role and nobody else may get it
            String strAdminUserId = getAdminUserId();
            boolean isAdminUser = false;
            if ((strAdminUserId != null) &&
                (strAdminUserId.compareTo(sqlUserId) == 0)) {
                isAdminUser = true;
            }
            if (isAdminUser && user.getRole() != UmcConstant.ADM_ROLE) {
                log.error(UmcConfigLoader.getErrorCodeData(3025));
                throw new UmcException(new EpsonNetError(3025, null));
            }
            if (!isAdminUser && user.getRole() == UmcConstant.ADM_ROLE) {
                log.error(UmcConfigLoader.getErrorCodeData(3006));
                throw new UmcException(new EpsonNetError(3006, null));
            }
            sqlMap.startTransaction();
            isTransactionStarted = true;
            sqlMap.update("updateUserStaticProperties", user);
            String message = EpsonNetLogger.getFormatedMessage
                                          (UmcConfigLoader.getErrorCodeData
                                           (7001), null);
            log.info(message);

            // check whether dynamic properties are available
            if (user.getListdynamicproperties() != null && user.getListdynamicproperties().size() != 0) {
                updateUserDynamicProperties(user.getUserid(), user.getListdynamicproperties());
            }
            sqlMap.commitTransaction();
            sqlMap.endTransaction();
            isTransactionStarted = false;
        } catch (SQLException sqlException) {
            // handled for to end the transaction if error occurs
            isTransactionStarted = false;
            endTransaction();
            // get the exception type
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            log.error(UmcConfigLoader.getErrorCodeData(
                3019));
            throw new UmcException(new EpsonNetError(
                3019, null));
        }
    }

    /**
     * update the Dynamic Property based on Usr_id
     * @param strUserId
     * @param listDynamicProperties
     * @exception UmcException
     */
    public void updateUserDynamicProperties(String strUserId, List listDynamicProperties) throws UmcException {
        log.debug("updateUserDynamicProperties");
        DynamicProperty dynamicProperty = null;
        try {
            // get the USR_ID based on given userID
            String sqlUserId = getUserId(strUserId);
            // Is UserId available in DB
            if (sqlUserId == null) {
                if (isTransactionStarted) {
                    isTransactionStarted = false;
                    endTransaction();
                }
                Object obj[] = new Object[3];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }
            // get the user entered dynamic properties
            Iterator iteratorDynamicProperty = listDynamicProperties.iterator();

            if (!isTransactionStarted) {
                sqlMap.startTransaction();
            }
            while (iteratorDynamicProperty.hasNext()) {
                IbatisDynamicProperty ibatisProperty = new IbatisDynamicProperty();
                dynamicProperty =
                        (DynamicProperty) iteratorDynamicProperty.next();
                ibatisProperty.setPropertyname(dynamicProperty.getPropertyname());
                ibatisProperty.setPropertyvalue(dynamicProperty.getPropertyvalue());
                ibatisProperty.setUserid(strUserId);
                int retVal =
                        sqlMap.update("updateUserDynamicProperties",
                                      ibatisProperty);
                if (retVal == 0) {
                    Object obj[] = new Object[1];
                    obj[0] = dynamicProperty.getPropertyname();
                    String message = EpsonNetLogger.getFormatedMessage
                                                 (UmcConfigLoader.getErrorCodeData
                                                  (3011), obj);
                    log.error(message);
                    isTransactionStarted = false;
                    sqlMap.endTransaction();
                    throw new UmcException(new EpsonNetError(3011, obj));
                }
            }
            if (!isTransactionStarted) {
                sqlMap.commitTransaction();
                sqlMap.endTransaction();
            }
            String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(
                7001), null);
            log.info(message);

        } catch (SQLException sqlException) {
            // handled for to end the transaction if error occurs
            endTransaction();

            isTransactionStarted = false;
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData(
                3019));
            throw new UmcException(new EpsonNetError(
                3019, null));
        }
    }

    /**
     * update the single property
     * @param String
     * @param String
     * @param Object
     * @exception UmcException
     */
    public void updateUserProperty(String strUserId, String strPropertyName, Object strPropertyValue) throws UmcException {
        log.debug("updateUserProperty");
        try {
            // get the USR_ID based on given userID
            String sqlUserId = getUserId(strUserId);
            // Is UserId available in DB
            if (sqlUserId == null) {
                Object obj[] = new Object[3];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData
                        (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }
            // For non update of password
            if (strPropertyName.equals("USR_PWD")) {
                log.error(UmcConfigLoader.getErrorCodeData(
                    3009));
                Object obj[] = new Object[3];
                obj[0] = strUserId;
                obj[1] = strPropertyName;
                obj[2] = strPropertyValue;
                throw new UmcException(
                        new EpsonNetError(
                            3009, obj));
            }
            //Admin USER has the role property exempted
            String strAdminUserId = getAdminUserId();
            boolean isAdminUser = false;
            if ((strAdminUserId != null) &&
                (strAdminUserId.compareTo(sqlUserId) == 0)) {
                isAdminUser = true;
            }
            if (UserUtil.isStaticProperty(strPropertyName)) {
                if (isAdminUser && strPropertyName.equals("ROLE_ID")) {
                    log.error(UmcConfigLoader.getErrorCodeData(
                            3025));
                    Object obj[] = new Object[3];
                    obj[0] = strUserId;
                    obj[1] = strPropertyName;
                    obj[2] = strPropertyValue;
                    throw new UmcException(
                            new EpsonNetError(
                                3025, obj));
                }
                // For update of role
                if (strPropertyName.equals("ROLE_ID") &&
                    !isAdminUser) {
                    // a role value is required
                    if (strPropertyValue == null) {
                        log.error(UmcConfigLoader.getErrorCodeData(
                            3028));
                        throw new UmcException(
                            new EpsonNetError(
                                3028, null));
                    }
                    else {
                        Integer roleInteger = (Integer)strPropertyValue;
                        int role = roleInteger.intValue();
                        if (role == UmcConstant.ADM_ROLE) {
                            log.error(UmcConfigLoader.getErrorCodeData(
                                3006));
                            Object obj[] = new Object[3];
                            obj[0] = strUserId;
                            obj[1] = strPropertyName;
                            obj[2] = strPropertyValue;
                            throw new UmcException(
                                new EpsonNetError(
                                    3006,
                                    obj));
                        }
                    }
                }
                Map prop = new HashMap();
                if (strPropertyValue != null) {
                    String propertyValue = strPropertyValue.toString();
                    // for updation in User Static property
                    prop.put(strPropertyName, propertyValue);
                }
                else {
                    prop.put(strPropertyName, strPropertyValue);
                }
                prop.put("USR_ID", strUserId);
                sqlMap.update("updateUserProperty", prop);

                String message = EpsonNetLogger.getFormatedMessage
                                              (UmcConfigLoader.getErrorCodeData
                                               (7001), null);
                log.info(message);
            }
            else {
                // for updation in based on user entered Dynamic property
                List propertyList = new ArrayList();
                DynamicProperty dynamicProperty = new DynamicProperty();
                // set the entered Property value
                dynamicProperty.setPropertyname(strPropertyName);
                dynamicProperty.setPropertyvalue(strPropertyValue.
                                                 toString());
                propertyList.add(dynamicProperty);
                updateUserDynamicProperties(strUserId,
                                            propertyList);
            }
        } catch (SQLException sqlException) {
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            // get the exception type
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            throw new UmcException(
                new EpsonNetError(3019,
                                  null));
        }
    }

    /**
     * delete the dynamic property of user
     * @param strUserId
     * @param listDynamicProperty
     * @exception UmcException
     */
    public void deleteDynamicProperties(String strUserId, List listDynamicProperty) throws UmcException {
        log.debug("deleteDynamicProperties");
        DynamicProperty dynamicProperty = null;
        try {
            // get the USR_ID based on given userID
            String strsqlUserId = getUserId(strUserId);
            // check whether userId is available in sql table
            if (strsqlUserId == null) {
                Object obj[] = new Object[3];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData
                        (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }
            // Delete based on property name and value
            sqlMap.startTransaction();
            // get the user entered dynamic properties
            Iterator iteratorDynamicProperty = listDynamicProperty.iterator();
            while (iteratorDynamicProperty.hasNext()) {
                IbatisDynamicProperty ibatisProperty = new IbatisDynamicProperty();
                dynamicProperty =
                        (DynamicProperty) iteratorDynamicProperty.next();
                ibatisProperty.setPropertyname(dynamicProperty.getPropertyname());
                ibatisProperty.setPropertyvalue(dynamicProperty.getPropertyvalue());
                ibatisProperty.setUserid(strUserId);
                int retValue =
                        sqlMap.delete("deleteDynamicProperty", ibatisProperty);
                // if retVal is zero than mean it is not available as property
                if (retValue == 0) {
                    sqlMap.endTransaction();
                    Object obj[] = new Object[2];
                    obj[0] = dynamicProperty.getPropertyname();
                    String message = EpsonNetLogger.getFormatedMessage
                                                 (UmcConfigLoader.getErrorCodeData
                                                  (3011), obj);
                    log.error(message);
                    throw new UmcException(
                            new EpsonNetError(
                                3011, obj));
                }
            }
            sqlMap.commitTransaction();
            sqlMap.endTransaction();
        } catch (SQLException sqlException) {
            // handled for to end the transaction if error occurs
            endTransaction();
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(
                        3019, null));
        }
    }

    /**
     * delete the single dynamic property of user
     * @param strUserId
     * @param dynamicProperty
     * @exception UmcException
     */
    public void deleteDynamicProperty(String strUserId, DynamicProperty dynamicProperty) throws UmcException {
        log.debug("deleteDynamicProperty");
        try {
            // get the USR_ID based on given userID
            String strsqlUserId = getUserId(strUserId);
            // check whether userId is available in sql table
            if (strsqlUserId == null) {
                Object obj[] = new Object[2];
                obj[0] = strUserId;
                String message=EpsonNetLogger.getFormatedMessage
                                           (UmcConfigLoader.getErrorCodeData
                                            (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            } else {
                // Delete based on property name and value
                IbatisDynamicProperty ibatisProperty = new IbatisDynamicProperty();
                ibatisProperty.setPropertyname(dynamicProperty.getPropertyname());
                ibatisProperty.setPropertyvalue(dynamicProperty.getPropertyvalue());
                ibatisProperty.setUserid(strUserId);
                int retValue =
                        sqlMap.delete("deleteDynamicProperty", ibatisProperty);
                if (retValue == 0) {
                    Object obj[] = new Object[1];
                    obj[0] = dynamicProperty.getPropertyname();
                    String message = EpsonNetLogger.getFormatedMessage
                                                 (UmcConfigLoader.getErrorCodeData
                                                  (3011), obj);
                    log.error(message);
                    throw new UmcException(
                            new EpsonNetError(
                                3011, obj));
                }
                Object obj[] = new Object[2];
                obj[0] = strUserId;
                obj[1] = dynamicProperty.getPropertyname();
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (7008), obj);
                log.info(message);
            }

        } catch (SQLException sqlException) {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(
                        3019, null));
        }
    }

    /**
     * delete the user
     * @param strUserId
     * @exception UmcException
     */
    public void deleteUser(String strUserId) throws UmcException {
        log.debug("deleteUser");
        try {
            // check whether userId is available and it is a valid user (Not admin user)
            Integer roleFromDB = (Integer) sqlMap.queryForObject("getRoleBasedOnUserId", strUserId);
            if (roleFromDB == null) {
                Object obj[] = new Object[1];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }

            // Check if the user is admin user. If role == 1, it is a admin user.
            if (roleFromDB.intValue() == UmcConstant.ADM_ROLE) {
                Object obj[] = new Object[1];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3024), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3024,
                                          obj));
            }

            // id exists and delete it.

            User user = new User();
            user.setUserid(strUserId);
            sqlMap.delete("deleteUser", user);

            Object obj[] = new Object[1];
            obj[0] = strUserId;
            String message = EpsonNetLogger.getFormatedMessage
                                         (UmcConfigLoader.getErrorCodeData
                                          (7006), obj);
            log.info(message);
        } catch (SQLException sqlException) {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
    }

    /**
     * delete all the dynamic property of the user
     * @param strUserId
     * @exception UmcException
     */
    public void deleteAllDynamicProperties(String strUserId) throws UmcException {
        log.debug("deleteAllDynamicProperties");
        try {
            // get the USR_ID based on given userID
            String strsqlUserId = getUserId(strUserId);
            // check whether userId is available in sql table
            if (strsqlUserId == null) {
                Object obj[] = new Object[1];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }
            sqlMap.startTransaction();
            // Delete all dynamic properties of the user
            IbatisDynamicProperty ibatisProperty = new IbatisDynamicProperty();
            ibatisProperty.setUserid(strUserId);
            int retValue =
                    sqlMap.delete("deleteDynamicProperties", ibatisProperty);
            if (retValue == 0) {
                Object obj[] = new Object[1];
                obj[0] = strUserId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3029), obj);
                log.error(message);
                sqlMap.endTransaction();
                throw new UmcException(
                        new EpsonNetError(
                            3029, obj));
            }
            String message = EpsonNetLogger.getFormatedMessage
                                          (UmcConfigLoader.getErrorCodeData
                                           (7010), null);
            log.info(message);
            sqlMap.commitTransaction();
            sqlMap.endTransaction();
        } catch (SQLException sqlException) {
            // handled for to end the transaction if error occurs
            endTransaction();
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            throw new UmcException(
                    new EpsonNetError(
                        3019, null));
        }
    }


    /**
     * change Password of a given user
     * @param userId
     * @param newPassword
     * @return String
     * @exception UmcException
     */
    public String changePassword(String userId, String newPassword) throws UmcException {
        log.debug("changePassword");
        // get the old password for userId
        // if the new password equals the old one, throw an error
        // else update the new password for corresponding userId
        String encodedNewPass = null;
        try {
            // get user object from DB corresponding to UserId
            User olduser = (User) sqlMap.queryForObject("UMCpassword", userId);

            // check whether the given UserId is available in db
            if (olduser == null) {
                Object obj[] = new Object[1];
                obj[0] = userId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            }
            // get  old password corresponding to userId
            String oldPass = olduser.getPassword();

            User userobj = new User();
            userobj.setUserid(userId);
            // if old password is NULL and given new password is NULL
            if (oldPass == null && newPassword == null) {
                log.error(UmcConfigLoader.getErrorCodeData(
                    3003));
                throw new UmcException(new EpsonNetError(
                    3003, null));
            }
            else if (oldPass == null && newPassword != null) {
                // create a digest message digest.
                MessageDigest messageDigest = MessageDigest.
                                              getInstance("MD5");

                // get the bytes of new password and digest the bytes
                byte[] newPaswordbytes = newPassword.getBytes();
                byte[] dig = messageDigest.digest(newPaswordbytes);

                // encode the digest bytes using base64encoded format
                Base64.Encoder b64en = Base64.getEncoder();
                encodedNewPass = b64en.encodeToString(dig);
                userobj.setPassword(encodedNewPass);
                sqlMap.update("changeUMCPassword", userobj);

                String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(
                    7002), null);
                log.info(message);
            }
            else if (oldPass != null && newPassword == null) {
                // store the null password in DB

                userobj.setPassword(newPassword);
                sqlMap.update("changeUMCPassword", userobj);

                String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(
                    7002), null);
                log.info(message);
            }
            else { // oldPass != null && newPassword != null
                   // decode the string to the original bytes
                Base64.Decoder b64decoder = Base64.getMimeDecoder();
                byte[] oldPassbytes = b64decoder.decode(oldPass);

                // get the bytes from new password
                byte[] newPaswordbytes = newPassword.getBytes();

                // create message digest object
                MessageDigest msgDigest = MessageDigest.getInstance("MD5");

                // digest the bytes fom new password
                byte[] digested = msgDigest.digest(newPaswordbytes);

                if (MessageDigest.isEqual(oldPassbytes, digested)) {
                    log.error(UmcConfigLoader.getErrorCodeData(
                        3003));
                    throw new UmcException(new EpsonNetError(
                        3003, null));
                } else {
                    Base64.Encoder base64encoder = Base64.getEncoder();
                    encodedNewPass = base64encoder.encodeToString(digested);
                    userobj.setPassword(encodedNewPass);
                    sqlMap.update("changeUMCPassword", userobj);
                    String message = EpsonNetLogger.getFormatedMessage
                                                  (UmcConfigLoader.getErrorCodeData
                                                   (7002), null);
                    log.info(message);
                }
            }
        } catch (SQLException sqlException) {
            // get the exception type
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            log.error(UmcConfigLoader.getErrorCodeData(3019));
            throw new UmcException(new EpsonNetError(3019, null));
        } catch (NoSuchAlgorithmException algorithmException) {
            log.error(UmcConfigLoader.getErrorCodeData(
                3036));
            log.error(EpsonNetLogger.getStackTrace(algorithmException));
            throw new UmcException(new EpsonNetError(
                3036,
                null));
        } catch (IllegalArgumentException ioException) {
            log.error(UmcConfigLoader.getErrorCodeData(
                3037));
            log.error(EpsonNetLogger.getStackTrace(ioException));
            throw new UmcException(new EpsonNetError(
                3037, null));
        }

        return encodedNewPass;
    }

    /**
     * initialize Password of a given user
     * @param userId
     * @param newPassword
     * @return String
     * @exception UmcException
     */
    public String initializePassword(String userId, String newPassword) throws UmcException {
        log.debug("initializePassword");
        // check whether userId is in DB
        try {
            // get the USR_ID based on given userID
            String sqlUserId = getUserId(userId);
            // check whether userId is available in sql table
            if (sqlUserId == null) {
                Object obj[] = new Object[1];
                obj[0] = userId;
                String message = EpsonNetLogger.getFormatedMessage
                                             (UmcConfigLoader.getErrorCodeData
                                              (3004), obj);
                log.error(message);
                throw new UmcException(
                        new EpsonNetError(3004, obj));
            } else {
                User userobj = new User();
                userobj.setUserid(userId);
                // create a digest message digest.
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");


                // get the bytes of new password and digest the bytes
                byte[] newPaswordbytes = newPassword.getBytes();
                byte[] dig = messageDigest.digest(newPaswordbytes);
                // encode the digest bytes using base64encoded format
                Base64.Encoder b64en = Base64.getEncoder();
                String encodedNewPass = b64en.encodeToString(dig);
                userobj.setPassword(encodedNewPass);
                sqlMap.update("changeUMCPassword", userobj);
                String message = EpsonNetLogger.getFormatedMessage
                                              (UmcConfigLoader.getErrorCodeData
                                               (7002), null);
                log.info(message);
            }
        } catch (SQLException sqlException) {
            // get the exception type
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            log.error(UmcConfigLoader.getErrorCodeData(3019));
            throw new UmcException(new EpsonNetError(3019, null));
        } catch (NoSuchAlgorithmException algorithmException) {
            log.error(UmcConfigLoader.getErrorCodeData(
                3036));
            log.error(EpsonNetLogger.getStackTrace(algorithmException));
            throw new UmcException(new EpsonNetError(
                3036,
                null));
        }
        return newPassword;
    }

    /**
     * search for multiple user properties
     * @param listUserId
     * @return List
     * @exception UmcException
     */
    public List getMultipleUsersProperties(List listUserId) throws UmcException {
        log.debug("getMultipleUsersProperties");
        List multipleUserList = null;
        try {
            // check for empty of the user list
            if (listUserId == null || listUserId.size() == 0) {
                multipleUserList =
                        sqlMap.queryForList("getMultipleUsersPropertiesWithNull",
                                            null);
            } else {
                multipleUserList =
                        sqlMap.queryForList("getMultipleUsersProperties",
                                            listUserId);
            }
            Object obj[] = new Object[1];
            obj[0] = new Integer(multipleUserList.size());
            String message = EpsonNetLogger.getFormatedMessage
                                         (UmcConfigLoader.getErrorCodeData
                                          (7003), obj);
            log.info(message);
        } catch (SQLException sqlException) {
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            // get the exception type
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
        return multipleUserList;
    }

    /**
     * returns userid from Db based on given user inoput id
     * @param strUserId
     * @return String
     * @exception UmcException.
     */
    private String getUserId(String strUserId) throws UmcException {
        log.debug("getUserId");
        String strSqlUserId = null;
        try {
            // get userId from DB
            strSqlUserId =
                    (String) sqlMap.queryForObject("getUserIdBasedOnUserId",
                                                   strUserId);
        } catch (SQLException sqlException) {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
        return strSqlUserId;
    }

    /**
     * returns list of users based on user input search parameters
     * @param userSearchCriteria
     * @param fromRecord
     * @param numberOfRecords
     * @return List
     * @exception UmcException.
     */
    public List searchUser(UmcSearchCriteria userSearchCriteria,
        int fromRecord, int numberOfRecords)
        throws UmcException {
        log.debug("searchUser");
        int criteriaCount = 0;
        List listObtainedUserId = null;
        try {
            // returns true if the userList list is null
            boolean isListNull = false;
            // Handled null object passing
            if ((userSearchCriteria != null &&
                    userSearchCriteria.getUserlist() == null) ||
                (userSearchCriteria != null &&
                    userSearchCriteria.getUserlist() != null &&
                    userSearchCriteria.getUserlist().size() == 0))
                isListNull = true;

            // returns the no of search criterias
            criteriaCount =
                    getSearchCriteriaCount(userSearchCriteria);
            if (userSearchCriteria == null ||
                (isListNull && criteriaCount == 0)) {
                // get the list of all user Ids if search parameters are not specified
                if(numberOfRecords > 0){
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("getMultipleUsersPropertiesWithNullFromAndTo",null,
                             fromRecord, numberOfRecords);
                }
                else{
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("getMultipleUsersPropertiesWithNull", null);
                }
            } else if (isListNull && criteriaCount == 1) {

                // get the list of user Id's based on the user search property value
                if(numberOfRecords > 0){
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithOneCriteriaUserListNullFromAndTo",
                             userSearchCriteria, fromRecord, numberOfRecords);
                }
                else{
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithOneCriteriaUserListNull",userSearchCriteria);
                }
            } else if (isListNull && criteriaCount > 1) {
                // get matching user Id list
                if(numberOfRecords > 0){
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithManyCriteriasUserListNullFromAndTo",
                             userSearchCriteria, fromRecord, numberOfRecords);
                }
                else{
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithManyCriteriasUserListNull",userSearchCriteria);
                }
            }
            else if (!isListNull && criteriaCount==0){
                // User search with user Id
                if(numberOfRecords > 0){
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithUserListFromAndTo",
                             userSearchCriteria, fromRecord, numberOfRecords);
                }
                else{
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithUserList", userSearchCriteria);
                }
            }
            else if ((!isListNull) && (criteriaCount == 1)) {
                // get matching userIdList
                if(numberOfRecords > 0){
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithUserListAndOneCriteriaFromAndTo",
                             userSearchCriteria, fromRecord, numberOfRecords);
                }
                else{
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithUserListAndOneCriteria", userSearchCriteria);
                }
            }
            else if (!isListNull && criteriaCount > 1) {
                // get matching userIdList
                if(numberOfRecords > 0){
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithUserListAndManyCriteriasFromAndTo",
                             userSearchCriteria, fromRecord, numberOfRecords);
                }
                else{
                    listObtainedUserId =
                        sqlMap.queryForList
                            ("searchWithUserListAndManyCriterias", userSearchCriteria);
                }
            }
            else {
                String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData
                    (7004), null);
                log.info(message);
            }
        } catch (SQLException sqlException) {
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
        return listObtainedUserId;
    }

    /**
     * total no of search criterias for searchUser method
     * @param UmcSearchCriteria
     * @return int
     * @exception UmcException
     */
    private int getSearchCriteriaCount(UmcSearchCriteria userSearchCriteria) throws UmcException {
        log.debug("getSearchCriteriaCount");
        int count = 0;
        if (userSearchCriteria != null) {
            //check for user name.
            if (userSearchCriteria.getUsername() != null &&
                userSearchCriteria.getUsername().length() > 0) {
                count++;
            }
            //check for nick name.
            if (userSearchCriteria.getNickname() != null &&
                userSearchCriteria.getNickname().length() > 0) {
                count++;
            }
            //check for emailID
            if (userSearchCriteria.getEmail() != null &&
                userSearchCriteria.getEmail().length() > 0) {
                count++;
            }
            //check for code
            if (userSearchCriteria.getCode() != null &&
                userSearchCriteria.getCode().length() > 0) {
                count++;
            }
            //check for phone number
            if (userSearchCriteria.getPhonenumber() != null &&
                userSearchCriteria.getPhonenumber().length() >
                0) {
                count++;
            }
            //check for designation
            if (userSearchCriteria.getDesignation() != null &&
                userSearchCriteria.getDesignation().length() >
                0) {
                count++;
            }
            //check for role
            if (userSearchCriteria.getRole() > 0) {
                count++;
            }
            /** Check for valid operator, the operator is only needed when
            * more than one search criteria is given.
            */
            if (count > 1) {
                int operator = userSearchCriteria.getOperator();
                // check for valid operator value
                if ((operator != UmcConstant.OR_OPERATOR) &&
                    (operator != UmcConstant.AND_OPERATOR)) {
                    log.error(UmcConfigLoader.getErrorCodeData(
                        3033));
                    throw new UmcException(new EpsonNetError(
                        3033, null));
                }
            }
        } // end of userSearchCriteria null check
        return count;
    }

    /**
     * search for single user properties
     * @param strUserId
     * @return User
     * @exception UmcException
     */
    public User getUserProperties(String strUserId) throws UmcException {
        log.debug("getUserProperties");
        User user = null;
        try {
            user =
                    (User) sqlMap.queryForObject("getSingleUserProperties",
                                                 strUserId);

        } catch (SQLException sqlException) {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
        return user;
    }

    /**
     * get  admin user Id
     * @return String
     * @exception UmcException
     */
    public String getAdminUserId()
        throws UmcException {
        log.debug("getAdminUserId");
        String strUserId = null;
        try {
            // fetch  admin user id from DB
            strUserId =
                    (String) sqlMap.queryForObject("getUserIdBasedOnRole",
                                                   new Integer(1));
        } catch (SQLException sqlException) {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
        return strUserId;
    }

    /**
     * This method fetches only 'USR_ID', 'USR_PWD' and 'ROLE_ID' from the User table based on USR_ID
     * @param String
     * @return User
     * @exception UmcException
     */
    public User getUserIdPasswordAndRoleForAuthentication(String userId) throws UmcException {
        log.debug("getUserIdPasswordAndRoleForAuthentication");
        User user = null;

        try {
            user =
                    (User) sqlMap.queryForObject("selectUserIdPasswordAndRole",
                                                 userId);
        } catch (SQLException sqlException) {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData
                      (3019));
            throw new UmcException(
                    new EpsonNetError(3019,
                                      null));
        }
        return user;
    }


    /**
     * for the table content deletion in User/user table
     * @exception UmcException
     */
    public void clearUsersData() throws UmcException
    {
        log.debug("clearUsersData");
        try
        {
            User user=new User();
            sqlMap.delete("clearUsers", user);

            String message = EpsonNetLogger.getFormatedMessage
                                          (UmcConfigLoader.getErrorCodeData
                                           (7009), null);
            log.info(message);
        }
        catch (SQLException sqlException)
        {
            // get the exception type
            log.error(UmcConfigLoader.getErrorCodeData(
                3019));
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            throw new UmcException(new EpsonNetError(
                3019, null));
        }
    }
    /**
     * search for multiple user properties for a given range
     * @param int
     * @param int
     * @return List
     * @exception UmcException
     */
    public List getUserProperties(int fromRecord, int numberOfRecords) throws UmcException

    {
        log.debug("getUserProperties");
        List multipleUserList = null;
        try
        {
            multipleUserList = sqlMap.queryForList("getMultipleUsersPropertiesWithNullFromAndTo",
                  null, fromRecord, numberOfRecords);
            //log message
            Object obj[] = new Object[1];
            obj[0] = new Integer(multipleUserList.size());
            String message=EpsonNetLogger.getFormatedMessage
                                        (UmcConfigLoader.getErrorCodeData
                                         (7003), obj);
            log.info(message);

        }
        catch (SQLException sqlException)
        {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            String message = MessageFormat.format
                                          (UmcConfigLoader.getErrorCodeData
                                           (3212), null);
            log.error(message);
            throw new UmcException(new EpsonNetError(3212,
                                                     null));
        }

        return multipleUserList;
    }


    /**
     * Internal private API for
     * ending the current transaction
     * @exception UmcException
     */
    private void endTransaction() throws UmcException {
        log.debug("endTransaction");
        try
        {
            sqlMap.endTransaction();
        }
        catch (SQLException exception)
        {
            log.error(UmcConfigLoader.getErrorCodeData(
                3036));
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(
                3036, null));
        }
    }

    /*****************Start of Import API**********************/

    /*
    * This method is used to fetch the existing UserIDs list
    * from database.
    * @return List of existing UserIds
    * @exception UmcException
    */
    public List getExistingUserIdsForImport() throws UmcException
    {
        log.debug("getExistingUserIdsForImport");
        List existingUserIds= new ArrayList();
        try
        {
            //fetch existing userIds from database
            existingUserIds= sqlMap.queryForList
                                            ("selectUserIds", null);
        }
        catch (SQLException sqlException)
        {
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            String message = MessageFormat.format
                                          (UmcConfigLoader.getErrorCodeData
                                           (3212), null);
            log.error(message);
            throw new UmcException(new EpsonNetError(3212,null));
        }

        return existingUserIds;
    }

    /**
    * Deletes all the existing list of UserIDs passed.
    * @param List of UserIDs
    * @throw UmcException
    */
    public void deleteUsersForImport(List toDelete) throws UmcException
    {
        log.debug("deleteUsersForImport");
        try
        {
            sqlMap.startTransaction();
            sqlMap.startBatch();
            Iterator forDeletionItr = toDelete.iterator();
            while(forDeletionItr.hasNext()){
                String deleteId = (String) forDeletionItr.next();
                sqlMap.delete("deleteUserForImport",deleteId);
            }
            sqlMap.executeBatch();
            sqlMap.commitTransaction();
            sqlMap.endTransaction();
        }
        catch (SQLException sqlException)
        {
            endTransaction();
            log.error(EpsonNetLogger.getStackTrace(sqlException));
            String message = MessageFormat.format
                                          (UmcConfigLoader.getErrorCodeData
                                           (3212),null);
            log.error(message);
            throw new UmcException(new EpsonNetError(3212,null));
        }
    }

    /**
    * This method is used to insert the
    * user properties into database
    * @param List
    * @return MAP object consists error information
    * @throws UmcException
    */
    public Map insertUsersForImport(List listUsers) throws UmcException {
        log.debug("insertUsersForImport");
        importInfoMap  = new HashMap();
        // intial user object
        User user = new User();
        try {
            Iterator iterateUser = listUsers.iterator();
            while (iterateUser.hasNext()) {
                // get the user object
                user = (User)iterateUser.next();

                String userUpper = user.getUserid().toUpperCase();
                user.setUserid(userUpper);

                if (!importInfoMap.containsKey(user.getUserid())) {
                    // set the transaction to true
                    isTransactionStarted = true;
                    sqlMap.startTransaction();
                    insertStaticPropertiesForImport(user);
                    // check whether dynamic properties are available
                    if ((user.getListdynamicproperties() != null &&
                         user.getListdynamicproperties().size() != 0) &&
                        isInserted) {
                        addDynamicPropertiesForImport(user.getListdynamicproperties());
                    }
                    if (isTransactionStarted) {
                        isTransactionStarted = false;
                        sqlMap.commitTransaction();
                        // end the transaction
                        sqlMap.endTransaction();
                    }
                    if (!importInfoMap.containsKey(user.getUserid())) {
                        // set succees code for key if the errorMap does not contain key
                        importInfoMap.put(user.getUserid(), "0");
                    }
                } // if ends for user exists checking
            } // while ends
        } catch (SQLException sqlException) {
            handleException(sqlException, user.getUserid());
        }
        return importInfoMap;
    }

    /**
     * Creates a new user with static properties
     * @param user
     * @throws UmcException
     */
    private void insertStaticPropertiesForImport(User user) throws UmcException {
        log.debug("insertStaticPropertiesForImport");
        try {
            sqlMap.insert("insertStaticProperties", user);
            isInserted = true;
            Object obj[] = new Object[1];
            obj[0] = user.getUserid();
            log.info(MessageFormat.format(UmcConfigLoader.getErrorCodeData
                                          (7005),
                                          obj));
        } catch (SQLException sqlException) {
            isInserted = false;
            handleException(sqlException, user.getUserid());
        }
    }

    /**
     * add dynamic property to a user
     * @param List
     * @exception UmcException
     */
    private void addDynamicPropertiesForImport(List listDynamicProperties)
        throws UmcException {
        log.debug("addDynamicPropertiesForImport");
        String strUserId = null;
        try {
            Iterator iteratorDynamicProperty = listDynamicProperties.iterator();
            while (iteratorDynamicProperty.hasNext()) {
                IbatisDynamicProperty property = null;
                property = (IbatisDynamicProperty)iteratorDynamicProperty.
                           next();
                strUserId = property.getUserid().toUpperCase();
                property.setUserid(strUserId);
                sqlMap.insert("addDynamicProperty", property);
            }
        } catch (SQLException sqlException) {
            isTransactionStarted = false;
            endTransaction();
            handleException(sqlException, strUserId);
        }
    }

    /**
    * This method finds the error code of exception and records it for the user.
    * Primary key, not null and data truncation errors are recorded and counted;
    * when the count reaches the maximum, or on any other error,
    * an UmcException is thrown.
    * @param SQLException
    * @throws UmcException
    */
    public void handleException(SQLException finalException, String userId) throws UmcException {
        if (isTransactionStarted) {
            endTransactionForImport();
        }
        String errorType = EpsonNetErrorDescriptor.getErrorDescription(finalException);
        if (errorType.compareTo("PRIMARY KEY ERROR")
            == 0) {
            // increase the error counter
            errorCount++;
            log.error(EpsonNetLogger.getStackTrace(finalException));
            // put the error entry in map
            importInfoMap.put(userId,
                              "3051");
            // check is the error counter reached to max error
            if (errorCount == maxErrorCount) {
                // reset the index
                errorCount = 0;
                Object[] obj = new Object[1];
                obj[0] = importInfoMap;
                log.error(UmcConfigLoader.getErrorCodeData(3050));
                throw new UmcException(new EpsonNetError(3050, obj));
            }
        } else
        if (errorType.compareTo("NOT NULL ERROR") == 0) {
            // increase the error counter
            errorCount++;
            log.error(EpsonNetLogger.getStackTrace(finalException));
            // put the error entry in map
            importInfoMap.put(userId,
                              "3261");
            if (errorCount == maxErrorCount) {
                // reset the index
                errorCount = 0;
                log.error(UmcConfigLoader.getErrorCodeData(3050));
                Object[] obj = new Object[1];
                obj[0] = importInfoMap;
                throw new UmcException(new EpsonNetError(3050, obj));
            }
        } else if (errorType.compareTo("DATA TRUNCATION ERROR") == 0) {
            // increase the error counter
            errorCount++;
            log.error(EpsonNetLogger.getStackTrace(finalException));
            // put the error entry in map
            importInfoMap.put(userId, "3262");
            // check is the error counter reached to max error
            if (errorCount == maxErrorCount) {
                // reset the index
                errorCount = 0;
                Object[] obj = new Object[1];
                obj[0] = importInfoMap;
                log.error(UmcConfigLoader.getErrorCodeData(3050));
                throw new UmcException(new EpsonNetError(3050, obj));
            }
        } else {
            // reset the index as error comes for other code
            errorCount = 0;
            log.error(EpsonNetLogger.getStackTrace(finalException));
            Object[] obj = new Object[1];
            obj[0] = importInfoMap;
            // any other error aborts the import
            String message = EpsonNetLogger.getFormatedMessage
                                          (UmcConfigLoader.getErrorCodeData
                                           (3050), null);
            log.error(message);
            throw new UmcException(new EpsonNetError(3050, obj));
        }
    }

    /**
     * Internal private API for
     * committing and ending the import transaction
     * @exception UmcException
     */
    private void  endTransactionForImport() throws UmcException
    {
        try
        {
            isTransactionStarted = false;
            sqlMap.commitTransaction();
            sqlMap.endTransaction();

        } catch (SQLException exception)
        {
            log.error(UmcConfigLoader.getErrorCodeData(3035));
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(3035, null));
        }
    }
    /*******************************End of Import API********************************************/

    /*****************************Start of Export API*****************************************/

    /**
     * This method is used
     * to get the total number
     * of records available in USER table
     * @return int
     * @exception UmcException
     */

    public int getTotalNumberOfRecordsForExport() throws UmcException{

         log.debug("getTotalNumberOfRecordsForExport");
         int totalNumberUser=0;
         try
         {
        //fetch the total number of users from Ibatis
        Integer totalNumberOfRecords= (Integer)sqlMap.queryForObject("selectUsersCount", null);
            if (totalNumberOfRecords== null)
                return 0;
            else
              totalNumberUser= totalNumberOfRecords.intValue();

         }
         catch (SQLException sqlException)
         {
             // get the exception type
             log.error(EpsonNetLogger.getStackTrace(sqlException));
             String message = MessageFormat.format
                                           (UmcConfigLoader.getErrorCodeData
                                            (3212), null);
             log.error(message);
             throw new UmcException(new EpsonNetError(3212,null));
         }
         return totalNumberUser;
    }

    /**
     * This method is used
     * to find out the maximum dynamic count
     * among the all users.
     * @return int
     * @throws UmcException
     */

    public int getMaximumDynamicPropertyCountForExport() throws UmcException{

        log.debug("getMaximumDynamicPropertyCountForExport");

          int maxDynamicCount=0;

          try{
          //fetch the maximum dynamic property count from Ibatis
            Integer dynamicCount= (Integer)sqlMap.queryForObject("MaxDynamicPropertiesCountList",null);

            if (dynamicCount!= null)
              maxDynamicCount= dynamicCount.intValue();


        }
         catch (SQLException sqlException)
         {
             // get the exception type
             log.error(EpsonNetLogger.getStackTrace(sqlException));
             String message = MessageFormat.format
                                           (UmcConfigLoader.getErrorCodeData
                                            (3212), null);
             log.error(message);
             throw new UmcException(new EpsonNetError(3212,null));
         }
        return   maxDynamicCount;
    }

    /*****************************End of Export API*****************************************/
}
