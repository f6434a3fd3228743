/*
 * Manages user accounts. Each public method normalizes user ids to upper case, checks its input
 * through UserUtil, then hands the work to a new UmcDbwrapper behind the IDataWrapper interface.
 * Setup runs once per class load in the constructor and is kept in static state: the logger, the
 * loaded config data, and the JAAS login config path built from the EPSON_ROOT system property.
 * Passwords given to createUser and writeAdminDataToFile are stored as a Base64 MD5 digest.
 * Factory methods return XML or CSV importers and exporters, and authenticate delegates to
 * UserAuthenticator.
 */
package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import java.util.Base64;

/**
 * Has no instance fields, and every operation builds its own data wrapper, so two instances behave
 * the same.
 */
public class UserManager
{
    /**
     * Shared by all instances and assigned only in the constructor's first-run branch, so no
     * method can log before some instance has been built.
     */
    private static Logger log = null;
    /**
     * Set only at the end of a successful setup, so when EPSON_ROOT is missing the flag stays
     * false and the next construction tries the setup again.
     */
    private static boolean isConfigDataSet = false;

    /**
     * Default Constructor
     */
    public UserManager() throws UmcException
    {
        // Later constructions skip this block, so the config is loaded and the login property is
        // set at most once after a successful setup.
        if(!isConfigDataSet)
        {
            log = EpsonNetLogger.getLogger(UserManager.class.getName());

            // Loaded before the EPSON_ROOT check, because that check reads its error text through
            // this same loader.
            UmcConfigLoader.loadData();

            String path = System.getProperty("EPSON_ROOT");
            // A null or empty property fails with error 3263, and no login config path is set.
            if(path == null || path.length() == 0)
            {
                log.error(UmcConfigLoader.getErrorCodeData(3263));
                throw new UmcException(new EpsonNetError(3263, null));
            }

            // The suffix is appended with no separator, so EPSON_ROOT must end with one:
            // "/opt/app/" gives "/opt/app/usermanagement/config/UmcJass.config".
            System.setProperty("java.security.auth.login.config", path+"usermanagement/config/UmcJass.config");

            isConfigDataSet = true;
        }
    }

    /**
     * Creates an admin only when the store reports no admin id; if one exists, for example
     * "ADMIN", it throws error 3040 and changes nothing.
     */
    public void createAdminUser() throws UmcException
    {
        log.debug("createAdminUser");
        IDataWrapper iDataWrapper = new UmcDbwrapper();

        String adminUserId = iDataWrapper.getAdminUserId();
        if(adminUserId == null)
        {
            AdminUtil adminUtil = new AdminUtil();
            adminUtil.createAdminUser();
        }
        else
        {
            log.error(UmcConfigLoader.getErrorCodeData(3040));
            throw new UmcException(new EpsonNetError(3040, null));
        }
    }

    /**
     * Checks the id as given, rejects a null or empty password with error 3047, checks and hashes
     * the password, then stores the upper-cased id with the digest.
     */
    public void writeAdminDataToFile(String strUserId, String strPassword) throws UmcException
    {
        log.debug("writeAdminDataToFile");
        String strEncryptedPassword = null;

        UserUtil.validateUserId(strUserId);

        if(strPassword == null || strPassword.length() == 0)
        {
            log.error(UmcConfigLoader.getErrorCodeData(3047));
            throw new UmcException(new EpsonNetError(3047, null));
        }

        if(strPassword != null && strPassword.length() != 0)
        {
            // validate
            UserUtil.validatePassword(strPassword);
            // encrypt password
            strEncryptedPassword = encryptPassword(strPassword);
        }

        AdminUtil adminUtil = new AdminUtil();
        adminUtil.writeAdminData(strUserId.toUpperCase(), strEncryptedPassword);
    }

    /**
     * Changes the caller's User object: the id is upper-cased and a non-empty password is replaced
     * by its digest before the record is written.
     */
    public void createUser(User user) throws UmcException
    {
        log.debug("createUser");
        // Runs before the id is read below, so the user object is checked before its fields are
        // used.
        UserUtil.validateUser(user);

        user.setUserid(user.getUserid().toUpperCase());
        // Field checks run after upper-casing, so they see the stored form of the id.
        UserUtil.validateFields(user);

        //if adding a user with role user as admin
        if(user.getRole() == UmcConstant.ADM_ROLE)
        {
            log.error(UmcConfigLoader.getErrorCodeData(3006));
            Object[] object = new Object[1];
            object[0] = (Object)user;
            throw new UmcException(new EpsonNetError(3006, object));
        }

        if(user.getListdynamicproperties() == null || user.getListdynamicproperties().size() == 0)
        {
            //do nothing
        }
        else
        {
            UserUtil.validateDynamicProperties(user.getListdynamicproperties());
        }

        // A null or empty password is passed to storage unchanged; only a non-empty password is
        // digested.
        if(user.getPassword() == null || user.getPassword().length() == 0)
        {
            //do nothing
        }
        else
        {
            user.setPassword(encryptPassword(user.getPassword()));
        }

        IDataWrapper dbWrapper = new UmcDbwrapper();
        dbWrapper.createUser(user);
    }

    public void deleteUser(String strUserId) throws UmcException
    {
        log.debug("deleteUser");
        // A null id passes through unchanged, so validateUserId decides how to handle null; the
        // same pattern is used by each single-id method below.
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        //delete the user from the DB
        IDataWrapper iDataWrapper = new UmcDbwrapper();
        iDataWrapper.deleteUser(userId);
    }

    /**
     * A null or empty list fails with error 3008, whose arguments carry the id as passed (not
     * upper-cased) and the list.
     */
    public void deleteDynamicProperties(String strUserId, List listDynamicProperties) throws UmcException
    {
        log.debug("deleteDynamicProperties");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);

        if(listDynamicProperties != null && listDynamicProperties.size() != 0)
        {
            UserUtil.validateDynamicProperties(listDynamicProperties);
            IDataWrapper iDataWrapper = new UmcDbwrapper();
            iDataWrapper.deleteDynamicProperties(userId, listDynamicProperties);
        }
        else
        {
            log.error(UmcConfigLoader.getErrorCodeData(3008));
            Object[] object = new Object[2];
            object[0] = (Object)strUserId;
            object[1] = (Object)listDynamicProperties;
            EpsonNetError epsonNetError = new EpsonNetError(3008, object);
            throw new UmcException(epsonNetError);
        }
    }

    /**
     * Digests the bytes in the platform default charset and Base64-encodes the 16-byte result into
     * a 24-character string, so equal input always gives the same stored value.
     */
    private String encryptPassword(String strPassword) throws UmcException
    {
        log.debug("encryptPassword");
        String strEncodedPassword = null;
        MessageDigest messageDigest = null;

        try
        {
            messageDigest  = MessageDigest.getInstance("MD5");
            byte[] bytePassword = strPassword.getBytes();
            byte[] digestedByteArray = messageDigest.digest(bytePassword);
            Base64.Encoder base64encoder = Base64.getEncoder();
            strEncodedPassword =  base64encoder.encodeToString(digestedByteArray);
        }
        catch(NoSuchAlgorithmException exception)
        {
            log.error(UmcConfigLoader.getErrorCodeData(3036));
            log.error(EpsonNetLogger.getStackTrace(exception));
            throw new UmcException(new EpsonNetError(3036, null));
        }
        return strEncodedPassword;
    }

    /**
     * Checks the id and the single property before deleting that property for the upper-cased
     * user.
     */
    public void deleteDynamicProperty(String strUserId, DynamicProperty dynamicProperty) throws UmcException
    {
        log.debug("deleteDynamicProperty");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        UserUtil.validateDynamicProperty(dynamicProperty);
        IDataWrapper iDataWrapper = new UmcDbwrapper();
        iDataWrapper.deleteDynamicProperty(userId, dynamicProperty);
    }

    /**
     * Only the id is checked; the wrapper removes every dynamic property of that user.
     */
    public void deleteAllDynamicProperties(String strUserId) throws UmcException
    {
        log.debug("deleteAllDynamicProperties");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        IDataWrapper iDataWrapper = new UmcDbwrapper();
        iDataWrapper.deleteAllDynamicProperties(userId);
    }

    /**
     * Checks the id and the property before storing it for the upper-cased user.
     */
    public void addDynamicProperty(String strUserId, DynamicProperty dynamicProperty) throws UmcException
    {
        log.debug("addDynamicProperty");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        UserUtil.validateDynamicProperty(dynamicProperty);
        IDataWrapper iDataWrapper = new UmcDbwrapper();
        iDataWrapper.addDynamicProperty(userId, dynamicProperty);
    }

    /**
     * Like deleteDynamicProperties, a null or empty list fails with error 3008 and nothing is
     * written.
     */
    public void addDynamicProperties(String strUserId, List listDynamicProperties) throws UmcException
    {
        log.debug("addDynamicProperties");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        DynamicProperty dynamicProperty = new DynamicProperty();
        if(listDynamicProperties != null && listDynamicProperties.size() != 0)
        {
            UserUtil.validateDynamicProperties(listDynamicProperties);
            IDataWrapper iDataWrapper = new UmcDbwrapper();
            iDataWrapper.addDynamicProperties(userId, listDynamicProperties);
        }
        else
        {
            log.error(UmcConfigLoader.getErrorCodeData(3008));
            Object[] object = new Object[2];
            object[0] = (Object)strUserId;
            object[1] = (Object)dynamicProperty;
            EpsonNetError epsonNetError = new EpsonNetError(3008, object);
            throw new UmcException(epsonNetError);
        }
    }

    /**
     * Same normalization and checks as createUser, but with no admin-role rejection and no
     * password digest; the changed User goes straight to storage.
     */
    public void updateUserProperties(User user) throws UmcException
    {
        log.debug("updateUserProperties");
        UserUtil.validateUser(user);
        String userId = user.getUserid().toUpperCase();
        user.setUserid(userId);
        UserUtil.validateFields(user);
        if(user.getListdynamicproperties() != null && user.getListdynamicproperties().size() != 0)
        {
            UserUtil.validateDynamicProperties(user.getListdynamicproperties());
        }

        IDataWrapper iDataWrapper = new UmcDbwrapper();
        iDataWrapper.updateUserProperties(user);
    }

    /**
     * Replaces the listed dynamic properties after checking them; a null or empty list fails with
     * error 3008.
     */
    public void updateUserDynamicProperties(String strUserId, List listDynamicProperties) throws UmcException
    {
        log.debug("updateUserDynamicProperties");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        if(listDynamicProperties != null && listDynamicProperties.size() != 0)
        {
            UserUtil.validateDynamicProperties(listDynamicProperties);
            IDataWrapper iDataWrapper = new UmcDbwrapper();
            iDataWrapper.updateUserDynamicProperties(userId, listDynamicProperties);
        }
        else
        {
            log.error(UmcConfigLoader.getErrorCodeData(3008));
            Object[] object = new Object[2];
            object[0] = (Object)strUserId;
            object[1] = (Object)listDynamicProperties;
            EpsonNetError epsonNetError = new EpsonNetError(3008, object);
            throw new UmcException(epsonNetError);
        }
    }

    /**
     * Updates one column or dynamic property by name, running the check that fits the name before
     * writing.
     */
    public void updateUserProperty(String strUserId, String strPropertyName, Object strPropertyValue) throws UmcException
    {
        log.debug("updateUserProperty");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        if(strPropertyName == null || strPropertyName.length() == 0)
        {
            String error = UmcConfigLoader.getErrorCodeData(3021);
            Object[] object = null;
            // With a null argument array the message text is formatted with no arguments and
            // logged as is.
            String actualMessage = MessageFormat.format(error, object);
            log.error(actualMessage);
            throw new UmcException(new EpsonNetError(3021, object));
        }
        // A null value, or one whose toString is empty, skips every name-specific check, including
        // the USR_PWD rejection below.
        if(strPropertyValue == null || strPropertyValue.toString().length() == 0)
        {
            // an empty value is stored without validation
            IDataWrapper iDataWrapper = new UmcDbwrapper();
            iDataWrapper.updateUserProperty(userId, strPropertyName, strPropertyValue);
        }
        else
        {
            // A non-empty value for USR_PWD is always rejected with error 3009; passwords change
            // through changePassword or initializePassword.
            if(strPropertyName.equals("USR_PWD"))
            {
                log.error(UmcConfigLoader.getErrorCodeData(3009));
                throw new UmcException(new EpsonNetError(3009, null));
            }
            else if(strPropertyName.equals("ROLE_ID"))
            {
                Integer roleInteger = null;
                // An Integer is used directly; any other value is parsed from its text and then
                // replaces the value, so storage always receives an Integer for ROLE_ID, for
                // example "2" becomes 2.
                if(strPropertyValue instanceof Integer)
                {
                    roleInteger = (Integer)strPropertyValue;
                }
                else
                {
                    try
                    {
                        roleInteger = Integer.valueOf(strPropertyValue.toString());
                    }
                    catch(NumberFormatException exception)
                    {
                        // text that is no number fails the role range check below
                        roleInteger = new Integer(0);
                    }
                    strPropertyValue = roleInteger;
                }
                UserUtil.validateRole(roleInteger);
            }
            else if(strPropertyName.equals("DESIGNATION"))
            {
                UserUtil.validateDesignation(strPropertyValue.toString());
            }
            else if(strPropertyName.equals("USR_NAME"))
            {
                UserUtil.validateUserName(strPropertyValue.toString());
            }
            else if(strPropertyName.equals("USR_NICKNAME"))
            {
                UserUtil.validateNickName(strPropertyValue.toString());
            }
            else if(strPropertyName.equals("USR_CODE"))
            {
                UserUtil.validateCode(strPropertyValue.toString());
            }
            else if(strPropertyName.equals("EMAIL_ID"))
            {
                UserUtil.validateEmail(strPropertyValue.toString());
            }
            else if(strPropertyName.equals("PHONE_NUMBER"))
            {
                UserUtil.validatePhoneNumber(strPropertyValue.toString());
            }
            else if(strPropertyName.equals("DESCRIPTION"))
            {
                UserUtil.validateDescription(strPropertyValue.toString());
            }
            else
            {
                // Any name outside the fixed columns is treated as a dynamic property holding the
                // value's text, and it is checked as one.
                DynamicProperty dynamicProperty = new DynamicProperty();
                dynamicProperty.setPropertyname(strPropertyName);
                dynamicProperty.setPropertyvalue(strPropertyValue.toString());

                UserUtil.validateDynamicProperty(dynamicProperty);
            }
            IDataWrapper iDataWrapper = new UmcDbwrapper();
            iDataWrapper.updateUserProperty(userId, strPropertyName, strPropertyValue);
        }
    }

    /**
     * A non-empty new password is checked first; a null or empty one goes to the wrapper
     * unchecked, and the wrapper's returned string is passed back to the caller.
     */
    public String changePassword(String strUserId, String strNewPassword) throws UmcException
    {
        log.debug("changePassword");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        if(strNewPassword == null || strNewPassword.length() == 0)
        {
            //do nothing
        }
        else
        {
            UserUtil.validatePassword(strNewPassword);
        }
        IDataWrapper iDataWrapper = new UmcDbwrapper();
        return iDataWrapper.changePassword(userId, strNewPassword);
    }

    /**
     * Generates a random password, stores it for the upper-cased id, and returns the same plain
     * text so the caller can hand it on.
     */
    public String initializePassword(String strUserId) throws UmcException
    {
        log.debug("initializePassword");
        IDataWrapper iDataWrapper = null;
        String strRandomPassword = null;

        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        RandomPasswordGenerator randomPasswordGenerator = new RandomPasswordGenerator();
        strRandomPassword = randomPasswordGenerator.getRandomPassword();

        iDataWrapper = new UmcDbwrapper();
        iDataWrapper.initializePassword(userId, strRandomPassword);
        return strRandomPassword;
    }

    /**
     * The id list is checked only when the criteria and its list are both non-null, and the ids
     * are not upper-cased here; the record range is always checked.
     */
    public List searchUser(UmcSearchCriteria umcSearchCriteria,int intFromRecord,int intNumberOfRecords)throws UmcException
    {
        log.debug("searchUser");
        IDataWrapper iDataWrapper = null;
        if(umcSearchCriteria != null && umcSearchCriteria.getUserlist() != null)
        {
            UserUtil.validateUserIdList(umcSearchCriteria.getUserlist());
        }
        UserUtil.validateRecordNumber(intFromRecord, intNumberOfRecords);

        iDataWrapper = new UmcDbwrapper();
        return iDataWrapper.searchUser(umcSearchCriteria,intFromRecord,intNumberOfRecords);
    }

    /**
     * Replaces the criteria's user list with an upper-cased copy, so the caller's criteria object
     * is changed; ["abc", "Def"] becomes ["ABC", "DEF"].
     */
    public List searchUser(UmcSearchCriteria umcSearchCriteria) throws UmcException
    {
        log.debug("searchUser");
        IDataWrapper iDataWrapper = null;
        if(umcSearchCriteria != null && umcSearchCriteria.getUserlist() != null)
        {
            ArrayList newList = new ArrayList();
            Iterator iterator = umcSearchCriteria.getUserlist().iterator();
            while(iterator.hasNext())
            {
               String userId = iterator.next().toString().toUpperCase();
               newList.add(userId);
            }
            umcSearchCriteria.setUserList(newList);
            UserUtil.validateUserIdList(umcSearchCriteria.getUserlist());
        }
        iDataWrapper = new UmcDbwrapper();

        // Passes 0 and 0 as the record range, which this overload never checks.
        return iDataWrapper.searchUser(umcSearchCriteria,0,0);
    }

    /**
     * A null or empty set yields an empty list that is still checked; ids that differ only in
     * case, such as "abc" and "ABC", both become "ABC" in the list.
     */
    public List getMultipleUsersProperties(Set setUserId) throws UmcException
    {
        log.debug("getMultipleUsersPropertis");
        List listUserId        = new ArrayList();
        IDataWrapper iDataWrapper = null;
        if(setUserId == null || setUserId.size() ==0)
        {
            //do nothing
        }
        else
        {
            Iterator userIdIterator = setUserId.iterator();
            while(userIdIterator.hasNext())
            {
                listUserId.add(userIdIterator.next().toString().toUpperCase());
            }
        }
        UserUtil.validateUserIdList(listUserId);
        iDataWrapper = new UmcDbwrapper();
        return iDataWrapper.getMultipleUsersProperties(listUserId);
    }

    /**
     * Returns the stored User for the upper-cased id, after the id is checked.
     */
    public User getUserProperties(String strUserId) throws UmcException
    {
        log.debug("getUserProperties");
        String userId = strUserId == null ? null : strUserId.toUpperCase();
        UserUtil.validateUserId(userId);
        IDataWrapper iDataWrapper = null;
        iDataWrapper = new UmcDbwrapper();
        return iDataWrapper.getUserProperties(userId);
    }

    /**
     * Checks the record range before asking the wrapper for that page of users.
     */
    public List getUserProperties(int intFromRecord,int numberOfRecords) throws UmcException
    {
        log.debug("getUserProperties");
        IDataWrapper iDataWrapper = null;

        UserUtil.validateRecordNumber( intFromRecord,numberOfRecords);

        iDataWrapper = new UmcDbwrapper();
        return iDataWrapper.getUserProperties(intFromRecord,numberOfRecords);
    }

    /**
     * Runs with no checks, leaving the whole operation to the wrapper.
     */
    public void clearUsersData() throws UmcException
    {
        log.debug("clearUsersData");
        IDataWrapper iDataWrapper = new UmcDbwrapper();
        iDataWrapper.clearUsersData();
    }

    /**
     * Returns a new writer on each call: XML_FILE gives XmlWriter, CSV_FILE gives CsvWriter, and
     * any other type fails with error 3246.
     */
    public IDataExporter getExporter(int type) throws UmcException
    {
        log.debug("getExporter)");
        IDataExporter exportDataIntr = null;
        if(type == UmcConstant.XML_FILE)
        {
            exportDataIntr = new XmlWriter();
        }
        else if(type == UmcConstant.CSV_FILE)
        {
            exportDataIntr = new CsvWriter();
        }
        else
        {
            log.error(UmcConfigLoader.getErrorCodeData(3246));
            throw new UmcException(new EpsonNetError(3246, null));
        }
        return exportDataIntr;
    }

    /**
     * Returns a new reader on each call for the same two types; any other type fails with error
     * 3247.
     */
    public IDataImporter getImporter(int type) throws UmcException
    {
        log.debug("getImporter");
        IDataImporter dataImporterIntr = null;
        if(type == UmcConstant.XML_FILE)
        {
            dataImporterIntr = new XmlReader();
        }
        else if(type == UmcConstant.CSV_FILE)
        {
            dataImporterIntr = new CsvReader();
        }
        else
        {
            log.error(UmcConfigLoader.getErrorCodeData(3247));
            throw new UmcException(new EpsonNetError(3247, null));
        }
        return dataImporterIntr;
    }

    /**
     * Passes the id and password unchanged, with no upper-casing; UserAuthenticator depends on the
     * login config path set by the constructor.
     */
    public void authenticate(String userId, String password) throws UmcException
    {
        log.debug("authenticate");
        UserAuthenticator authenticator = new UserAuthenticator();
        authenticator.authenticate(userId, password);
    }

    /**
     * Looks up the configured text for an error key, the same lookup every method here uses before
     * it throws.
     */
    public String getErrorDescription(int key)
    {
        return UmcConfigLoader.getErrorCodeData(key);
    }
}
