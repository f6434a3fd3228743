package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * CsvReader class is useful to perform the Import data operation for csv file.
 * It is implementing IDataImporter interface, by reading the csv file data it is used to perform import operation.
 * It is a final class, so it cannot be extended.
 * 
 * 
 */
public final class CsvReader implements IDataImporter {

	private static Logger log = null;

	/**
	 * The logger is static and set only by the first instance.
	 */
	protected CsvReader() throws UmcException {
		if (log == null) {
			log = EpsonNetLogger.getLogger(CsvReader.class.getName());
		}
	}

	/**
	 * Method to read the data from csv file and perform the import operation.
	 * It is implementing <code>importData</code> method implemented from <code>IDataImporter</code> interface.
	 * 
	 * 
	 * @param filePath
	 *            Absolute filepath from which data should be imported
	 * @param encodingType
	 *            Encoding type of the file from which data should be imported
	 * @param overWriteFlag
	 *            The boolean value if true will overwrite the file data with database and inserts the new data and incase of false it will inserts only non matching data from file
	 * @return Map Returns the user importing details
	 * @throws UmcException
	 *             Throws this exception in following cases <li> if filePath is not provided <li> if the file path length is 0 <li> if file is not found <li> if encoding type is wrong <li> if file is used by another
	 *             operation at that time
	 */
	public Map importData(final String filePath, final String encodingType, final boolean overWriteFlag) throws UmcException {
		log.debug("importData");
		Map importInfo = null;
		try {

			/** Throws if the file path is null */
			if (filePath == null) {
				log.error(UmcConfigLoader.getErrorCodeData(3255));
				throw new UmcException(new EpsonNetError(3255, null));
			}
			/** Throws if file path length is 0 */
			if (filePath.length() == 0) {
				log.error(UmcConfigLoader.getErrorCodeData(3258));
				throw new UmcException(new EpsonNetError(3258, null));
			}
			Object[] obj = new Object[1];
			obj[0] = filePath;
			String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3250), obj);
			log.info(errorMessage);
			List csvUsersList = getUsersFromCsvFile(filePath, encodingType);

			/** returns if there is no data in the file */
			if (csvUsersList == null || csvUsersList.size() == 0) {
				return new HashMap();
			}

			IDataWrapper dbWrapper = new UmcDbwrapper();
			importInfo = new HashMap();

			if (overWriteFlag) {
				// Every id in the file is deleted before the insert, so file rows replace matching
				// database rows.
				deleteExistingUsers(csvUsersList);
				importInfo = dbWrapper.insertUsersForImport(csvUsersList);
			} else {
				List existingUserIds = dbWrapper.getExistingUserIdsForImport();
				// With no existing ids, every row is inserted without per-row filtering.
				if (existingUserIds == null || existingUserIds.size() == 0) {
					importInfo = dbWrapper.insertUsersForImport(csvUsersList);
				} else {
					importInfo = writeUsersWithFlagFalse(csvUsersList, existingUserIds);
				}
			}

			return importInfo;

		} catch (IOException ex) {
			Object[] object = new Object[1];
			object[0] = filePath;
			log.error(UmcConfigLoader.getErrorCodeData(3204));
			log.error(EpsonNetLogger.getStackTrace(ex));
			throw new UmcException(new EpsonNetError(3204, object));
		}
	}

	/**
	 * Writes the User to data base, by avoiding existing user ids.
	 * 
	 * @param List
	 *            CsvUsersList
	 * @param List
	 *            DataBaseIdsList
	 * @return Map Returns the user Importing details
	 * 
	 * @throws UmcException
	 */
	private Map writeUsersWithFlagFalse(final List csvUsersList, final List dataBaseIdsList) throws UmcException {
		log.debug("writeUsersWithFlagFalse");
		Iterator userIterator = csvUsersList.iterator();
		ArrayList usersListToInsert = new ArrayList();

		/**
		 * Finds out users with no id conflict and add them to insert list
		 */
		while (userIterator.hasNext()) {
			User user = (User) userIterator.next();
			String userId = user.getUserid();
			// Ids already in the database are skipped. Duplicate ids within the file itself are
			// not removed here.
			if (!dataBaseIdsList.contains(userId)) {
				usersListToInsert.add(user);
			}
		}

		if (usersListToInsert == null || usersListToInsert.size() == 0) {
			return new HashMap();
		}

		IDataWrapper dbWrapper = new UmcDbwrapper();
		return dbWrapper.insertUsersForImport(usersListToInsert);

	}

	/**
	 * Reads data from csv file and creates user objects
	 * 
	 * @param String
	 *            FilePath
	 * @param String
	 *            EncodingType
	 * @return List Returns List<User>
	 * 
	 * @throws UmcException
	 * @throws IOException
	 */
	private List getUsersFromCsvFile(final String filePath, final String encodingType) throws UmcException, IOException {

		log.debug("getUsersFromCsvFile");
		List usersList = new ArrayList();
		BufferedReader inputStreamReader = null;

		try {

			// Path, extension, existence and size are checked before the file is opened.
			checkFile(filePath);
			/** if file is not found throws exception */
			if (encodingType == null) {
				// A null encoding falls back to the platform default charset.
				inputStreamReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
			} else {
				inputStreamReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), encodingType));
			}

			boolean dataFound = true;
			boolean isFirstLine = true;
			User dbUser = null;

			while (dataFound) {
				dbUser = new User();
				IbatisDynamicProperty ibatisDynamicProperty = null;
				ArrayList dynamicPropertyList = new ArrayList();

				String line = inputStreamReader.readLine();

				/**
				 * Reads only second line in the first time
				 */
				if (isFirstLine) {
					// On the first pass two lines are read, so line one is always discarded as a
					// header.
					line = null;
					line = inputStreamReader.readLine();
					isFirstLine = false;
				}

				// Reading stops at end of file or at the first empty line, so rows after a blank
				// line are ignored.
				if (line == null || line.length() == 0) {
					dataFound = false;
				} else {

					Character character = new Character(',');
					// This is a plain comma split with no quoting. Trailing empty fields are
					// dropped, so "u1,pw,,," gives two tokens.
					String[] properties = line.split(character.toString());

					// This is the last column index, not the column count: "u1,pw,Name" has three
					// tokens, so 2, which sets password and username.
					int propertiesLength = properties.length - 1;

					dbUser.setUserid(properties[UmcConstant.INT_USERID]);
					if (propertiesLength >= UmcConstant.INT_DESCRIPTION) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);
						// Role must be numeric; otherwise NumberFormatException propagates
						// uncaught from this method.
						dbUser.setRole(new Integer(properties[UmcConstant.INT_ROLE]));
						dbUser.setDesignation(properties[UmcConstant.INT_DESIGNATION]);
						dbUser.setCode(properties[UmcConstant.INT_CODE]);
						dbUser.setEmail(properties[UmcConstant.INT_EMAIL]);
						dbUser.setPhonenumber(properties[UmcConstant.INT_PHONENO]);
						dbUser.setDescription(properties[UmcConstant.INT_DESCRIPTION]);

					} else if (propertiesLength >= UmcConstant.INT_PHONENO) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);
						dbUser.setRole(new Integer(properties[UmcConstant.INT_ROLE]));
						dbUser.setDesignation(properties[UmcConstant.INT_DESIGNATION]);
						dbUser.setCode(properties[UmcConstant.INT_CODE]);
						dbUser.setEmail(properties[UmcConstant.INT_EMAIL]);
						dbUser.setPhonenumber(properties[UmcConstant.INT_PHONENO]);

					} else if (propertiesLength >= UmcConstant.INT_EMAIL) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);
						dbUser.setRole(new Integer(properties[UmcConstant.INT_ROLE]));
						dbUser.setDesignation(properties[UmcConstant.INT_DESIGNATION]);
						dbUser.setCode(properties[UmcConstant.INT_CODE]);
						dbUser.setEmail(properties[UmcConstant.INT_EMAIL]);

					} else if (propertiesLength >= UmcConstant.INT_CODE) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);
						dbUser.setRole(new Integer(properties[UmcConstant.INT_ROLE]));
						dbUser.setDesignation(properties[UmcConstant.INT_DESIGNATION]);
						dbUser.setCode(properties[UmcConstant.INT_CODE]);

					} else if (propertiesLength >= UmcConstant.INT_DESIGNATION) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);
						dbUser.setRole(new Integer(properties[UmcConstant.INT_ROLE]));
						dbUser.setDesignation(properties[UmcConstant.INT_DESIGNATION]);

					} else if (propertiesLength >= UmcConstant.INT_ROLE) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);
						dbUser.setRole(new Integer(properties[UmcConstant.INT_ROLE]));

					} else if (propertiesLength >= UmcConstant.INT_NICKNAME) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);
						dbUser.setNickname(properties[UmcConstant.INT_NICKNAME]);

					} else if (propertiesLength >= UmcConstant.INT_USERNAME) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);
						dbUser.setUsername(properties[UmcConstant.INT_USERNAME]);

					} else if (propertiesLength >= UmcConstant.INT_PASSWORD) {

						dbUser.setPassword(properties[UmcConstant.INT_PASSWORD]);

					}

					// Columns from index 10 onward are read as name/value pairs. With last index
					// 12, the pairs are (10,11) and (12, no value), so the second property has
					// only a name.
					int dynamicPropertiesCounter = UmcConstant.INT_DYNAMIC_PROPERTY_NAME;

					/**The below code reads the dynamic properties of the user from csv file*/
					while (propertiesLength >= dynamicPropertiesCounter) {
						ibatisDynamicProperty = new IbatisDynamicProperty();
						ibatisDynamicProperty.setUserid(dbUser.getUserid());

						if (propertiesLength >= dynamicPropertiesCounter) {									
							ibatisDynamicProperty.setPropertyname(properties[dynamicPropertiesCounter]);
							}

						// The pre-increment moves to the value column, and the increment below
						// moves on to the next name.
						if (propertiesLength >= ++dynamicPropertiesCounter) {
							ibatisDynamicProperty.setPropertyvalue(properties[dynamicPropertiesCounter]);
							}
						dynamicPropertiesCounter++;
						dynamicPropertyList.add(ibatisDynamicProperty);
					}
					dbUser.setListdynamicproperties(dynamicPropertyList);
					if (dbUser.getUserid() != null) {
					usersList.add(dbUser);
					}
				}
			}
			inputStreamReader.close();

			return usersList;

		} catch (FileNotFoundException ex) {
			Object[] object = new Object[1];
			object[0] = filePath;
			log.error(EpsonNetLogger.getStackTrace(ex));
			// a file that exists but may not be read gives the path followed by "(Access is denied)"
			if (ex.getMessage().endsWith("(Access is denied)")) {
				log.error(MessageFormat.format(UmcConfigLoader.getErrorCodeData(3256), object));
				throw new UmcException(new EpsonNetError(3256, object));
			}
			String actualMessage = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(3203), object);
			log.error(actualMessage);
			throw new UmcException(new EpsonNetError(3203, object));

		} catch (IOException ex) {
			/**
			 * Inside try block File unlock is takes place if it is possible
			 */
			try {
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}

			} catch (IOException exception) {

				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3257), null);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(exception));
				throw new UmcException(new EpsonNetError(3257, null));
			}

			// The failure is classified only by message text: the encoding name gives 3226, the
			// path followed by "Access is denied" gives 3256, and anything else gives 3203.
			if (ex.getMessage().equals(encodingType)) {

				Object[] object = new Object[2];
				object[0] = encodingType;
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3226), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ex));
				throw new UmcException(new EpsonNetError(3226, object));
				/**
				 * if unsupporting encoding type is provided
				 */

			} else if (ex.getMessage().equals(filePath + "Access is denied")) {

				Object[] object = new Object[2];
				object[0] = filePath;
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3256), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ex));
				throw new UmcException(new EpsonNetError(3256, object));
				/**
				 * if file is used by other operation at that time
				 */

			} else {

				Object[] object = new Object[2];
				object[0] = filePath;
				log.error(UmcConfigLoader.getErrorCodeData(3203));
				log.error(EpsonNetLogger.getStackTrace(ex));
				throw new UmcException(new EpsonNetError(3203, object));
			}

		} finally {
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException closeEx) {
					log.error(EpsonNetLogger.getStackTrace(closeEx));
				}
			}
		}
	}

	/**
	 * checkFile method checks whether the file is valid or not
	 * 
	 * @param String
	 *            FilePath
	 * @throws UmcException
	 */
	private void checkFile(final String filePath) throws UmcException {

		log.debug("checkFile");
		// The limit is re-read from validation config on each call and compared against the file
		// length in bytes.
		Long maxFileSize = Long.valueOf(UmcConfigLoader.getValidationData("maxFileSize"));
		File currentFile = new File(filePath);
		String actualMessage = null;

		// A bare file name with no directory part is rejected with 3237, even if that file exists.
		if (currentFile.getParent() == null) {
			/**
			 * Throws if directory path is not provided
			 */
			Object[] object = new Object[1];
			object[0] = currentFile.getAbsolutePath();
			log.error(UmcConfigLoader.getErrorCodeData(3237));
			throw new UmcException(new EpsonNetError(3237, object));
		}

		/**
		 * Extensions of the file
		 */
		String fileShortName = currentFile.getName();
		// The extension starts at the last dot: "users.backup.csv" passes, but "users.csv.bak"
		// fails with 3240. The comparison ignores case, so ".CSV" passes.
		int lastIndexOfdot = fileShortName.lastIndexOf('.');
		String fileExtensionName;
		if (lastIndexOfdot < 0) {
			Object[] object = new Object[1];
			object[0] = filePath;
			actualMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3202), object);
			log.info(actualMessage);
			log.error(UmcConfigLoader.getErrorCodeData(3202));
			throw new UmcException(new EpsonNetError(3202, object));

		} else {
			actualMessage = fileShortName.substring(0, lastIndexOfdot);
			fileExtensionName = currentFile.getName().substring(lastIndexOfdot, currentFile.getName().length());
		}

		if (!fileExtensionName.equalsIgnoreCase(".csv")) {
			/**
			 * Entered wrong extension
			 */
			Object[] object = new Object[1];
			object[0] = fileExtensionName;
			log.error(UmcConfigLoader.getErrorCodeData(3240));
			throw new UmcException(new EpsonNetError(3240, object));

		}
		// The checks run in a fixed order, so a wrong extension is reported before a missing file.
		if (!currentFile.exists()) {

			Object[] object = new Object[1];
			object[0] = currentFile.getAbsolutePath();
			actualMessage = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(3203), object);
			log.error(actualMessage);
			throw new UmcException(new EpsonNetError(3203, object));
		}

		// A zero-byte file is rejected here, while a header-only file passes and yields no users.
		if (currentFile.length() == 0) {
			/**
			 * Throws if the file is empty
			 */
			Object[] object = new Object[1];
			object[0] = currentFile.getAbsolutePath();
			log.error(UmcConfigLoader.getErrorCodeData(3242));
			throw new UmcException(new EpsonNetError(3242, object));
		}

		/**
		 * validates the upper limit of the file
		 */
		if (currentFile.length() > maxFileSize) {
			Object[] object = new Object[1];
			object[0] = currentFile.getAbsolutePath();
			log.error(UmcConfigLoader.getErrorCodeData(3234));
			throw new UmcException(new EpsonNetError(3234, object));
		}

	}

	/**
	 * Deletes the existing users whom we are trying to override
	 * 
	 * @param List
	 *            CsvUsersList
	 * @throws UmcException
	 */
	private void deleteExistingUsers(final List usersList) throws UmcException {
		log.debug("deleteExistingUsers");
		ArrayList listUsersToDelete = new ArrayList();
		Iterator idsListIerator = usersList.iterator();

		while (idsListIerator.hasNext()) {
			User user = (User) idsListIerator.next();
			String userId = user.getUserid();
			// Ids are collected from every file row, including duplicates.
			listUsersToDelete.add(userId);
		}
		if ((listUsersToDelete != null) && (listUsersToDelete.size() > 0)) {
			IDataWrapper dbWrapper = new UmcDbwrapper();
			dbWrapper.deleteUsersForImport(listUsersToDelete);
		}
	}

}
