package com.epson.epsonnet.usermanagement;

import java.util.List;
import java.util.Map;

/**
 * The Interface IDataWrapper. It gives access to the UMC user data.
 * 
 * 
 */
public interface IDataWrapper {

		
	/**
	 * Clears user data from the UMC Database. Deletes the records from
	 * database.
	 * 
	 */	
	public abstract void clearUsersData()throws UmcException;
	
	

	/**
	 * Fetches userid,password and role for authentication.
	 * 
	 * @throws UmcException
	 * 
	 */

	public abstract User getUserIdPasswordAndRoleForAuthentication(String userId) throws UmcException;
	
	/**
	 * Creates a user in the UMC Database.
	 * 
	 * @param usersproperty
	 *            The user properties to be changed.
	 * @throws UmcException
	 */
	public abstract void createUser(User usersproperty) throws UmcException;

	/**
	 * Updates properties for the given user.
	 * 
	 * @param usersproperty
	 *            The user properties to be changed.
	 * @throws UmcException
	 */
	public abstract void updateUserProperties(User usersproperty)
			throws UmcException;
	
	
	/**
	 * Updates specified property value for the given user.
	 * @param userID The userID of user whose property is to be modified.
	 * @param propertyName The name of the property to be modified.
	 * @param propertyValue The value of the property to be modified.
	 * @throws UmcException
	 */
	public abstract void updateUserProperty(String userID, String propertyName,
			Object propertyValue) throws UmcException;

	/**
	 * Updates the dynamic properties for the user.
	 * 
	 * @param userId
	 * @param dynamicPropertiesList
	 * @throws UmcException
	 */

	public abstract void updateUserDynamicProperties(String userId,
			List dynamicPropertiesList) throws UmcException;

	/**
	 * Adds the dynamic properties info specified in the
	 * <code> dynamicPropertiesList</code> for the user specified in
	 * <code> userId</code>
	 * 
	 * @param userId
	 *            The name of the user whose dynamic property has to be added
	 * @param dynamicPropertiesList
	 *            list containing the dynamic property object
	 * @throws UmcException
	 */

	public abstract void addDynamicProperties(String userId,
			List dynamicPropertiesList) throws UmcException;

	/**
	 * Adds a single dynamic property for the user specified in
	 * <code> userId</code>
	 * 
	 * @param userId
	 *            The name of the user whose dynamic property has to be updated
	 * @param dynamicPropertieObject
	 *            Dynamic Property Object .
	 * 
	 * @throws UmcException
	 */

	public abstract void addDynamicProperty(String userId,
			DynamicProperty dynamicPropertieObject) throws UmcException;

	/**
	 * Deletes the specified user from the UMC database.
	 * 
	 * @param userid
	 *            The name of the user to be removed.
	 * @throws UmcException
	 */
	public abstract void deleteUser(String userid) throws UmcException;

	/**
	 * Deletes all the specified dynamic properties for the specified user.
	 * 
	 * @param userid
	 *            The name of the user whose dynamic property has to be deleted
	 * @param dynamicPropertyNamesList
	 *            collection of the dynamic property names to be deleted.
	 * @throws UmcException
	 */
	public abstract void deleteDynamicProperties(String userid,
			List dynamicPropertyNamesList) throws UmcException;

	/**
	 * Deletes the specified dynamic properties for the specified user.
	 * 
	 * @param userid
	 *            The name of the user whose dynamic property has to be deleted
	 * @param dynamicPropertyName
	 *            The name of the dynamic property to be deleted.
	 * @throws UmcException
	 */
	public abstract void deleteDynamicProperty(String userid,
			DynamicProperty dynamicPropertyName) throws UmcException;

	/**
	 * Deletes all dynamic properties for the specified user.
	 * 
	 * @param userid
	 *            The name of the user whose dynamic property has to be deleted
	 * @throws UmcException
	 */
	public abstract void deleteAllDynamicProperties(String userid)
			throws UmcException;

	/**
	 * Changes the password for specified user to the specified new password.
	 * 
	 * @param userid
	 *            The name of the user whose password is to be modified.
	 * @param oldpassword
	 *            old password of the user
	 * @return String Empty string if information is valid, include error string
	 *         if information is not valid.
	 * @throws UmcException
	 */
	public abstract String changePassword(String userid, String oldpassword)
			throws UmcException;

	/**
	 * Initializes password for specified user to the specified new password.
	 * 
	 * @param userid
	 *            The name of the user whose password is to be modified.
	 * @param newPassword
	 *            new password of the user
	 * @return String Empty string if information is valid, include error string
	 *         if information is not valid.
	 * @throws UmcException
	 */

	public abstract String initializePassword(String userid, String newPassword)
			throws UmcException;

	/**
	 * Gets the multiple users properties for the specified users in the
	 * <code> userIdsList </code>
	 * 
	 * @param userIdsList
	 * @throws UmcException
	 */

	public abstract List getMultipleUsersProperties(List userIdsList)
			throws UmcException;

	/**
	 * Get UMC User object for given userid.
	 * 
	 * @param userid
	 *            The userid whose properties are to be fetched.
	 * @return oMCUsers properties of the user for the given userid.
	 * @throws UmcException
	 */
	public abstract User getUserProperties(String userid) throws UmcException;

	/**
	 * Get UMC User object for specified records (No : thStartValue to
	 * NoofRecords)
	 * 
	 * @param thStartValue
	 *            : Start value of userid
	 * @param NoofRecords
	 *            Number of records
	 * @return list of UMC Users
	 * @throws UmcException
	 */
	public abstract List getUserProperties(int thStartValue, int NoofRecords)
			throws UmcException;

	/**
	 * This method return the number of record to exported.
	 * 
	 * @return integer number of record for export
	 * @throws UmcException
	 * 
	 */
	public abstract int getTotalNumberOfRecordsForExport() throws UmcException;

	/**
	 * This method return the Existing user ids
	 * 
	 * @return List existing userids
	 * @throws UmcException
	 * 
	 */
	public abstract List getExistingUserIdsForImport() throws UmcException;

	/**
	 * This method search for the record to exported.
	 * 
	 * @param searchCriteria
	 *            SearchCriteria object contains the search criteria for the
	 *            record to search.
	 * @param firstIndex
	 *            Index from where the records are to fetched
	 * @param maxrecords
	 *            the number of records to be fetched
	 * @return List list containing UMC User objects to be used for export to
	 *         file
	 * @throws UmcException
	 * 
	 */

	public abstract List searchUser(UmcSearchCriteria searchCriteria,
			int firstIndex, int maxrecords) throws UmcException;

	/**
	 * This method insert user to UMC database during import.
	 * 
	 * @param listofupdateuser
	 *            UMC User objects list to be inserted in UMC database.
	 * @return Map containing the users added and users updated.
	 * 
	 * @throws UmcException
	 * 
	 */
	public abstract Map insertUsersForImport(List listofupdateuser)
			throws UmcException;

	/**
	 * This method delete user from UMC database during import if user is
	 * selected for for remove during import.
	 * 
	 * @param lstusersfordelete
	 *            UMC User objects list to be used for deletion from UMC
	 *            database.
	 * @throws UmcException
	 * 
	 */

	public abstract void deleteUsersForImport(List lstusersfordelete)
			throws UmcException;

	/**
	 * This method get the maximum number of dynamic property count for any of
	 * the user.
	 * 
	 * @return Integer maximum count of dynamic property for any of the user.
	 * 
	 * @throws UmcException
	 * 
	 */

	public abstract int getMaximumDynamicPropertyCountForExport()
			throws UmcException;
	
	/**
	 * Gets the user id of the administrator.
	 * 
	 * @return the admin user id
	 * @throws UmcException
	 */
	public abstract String getAdminUserId() throws UmcException;
	

	

	
}
