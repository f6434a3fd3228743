/*
 * Imports users from an XML file into the user database. importData checks the path and then calls
 * getUsersFromXMLFile, which runs checkFile, unmarshals the file through JAXB with a SAX reader
 * that loads no external entities or DTDs, and turns each JAXB user into a User through
 * getUmcUser. With the overwrite flag set, deleteExistingUsers removes every stored user whose id
 * appears in the file and then all file users are inserted. Otherwise writeUsersWithFlagFalse
 * inserts only users whose ids are not yet stored. The stream that getUsersFromXMLFile opens is
 * kept in the inputStream field so that its success path and its catch blocks can close it through
 * closeStream.
 */
package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.usermanagement.jaxb.UmcUser;
import com.epson.epsonnet.usermanagement.jaxb.UmcUsers;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>
 * <b>XmlReader</b> implements {@link IDataImporter} provides the necessary
 * functionality for importing the data in XML File Format.
 * <b>importData</b> method shall be used to import the data.
 * </p>
 * 
 */
public class XmlReader implements IDataImporter {

	/**
	 * <code>Logger</code> instance.
	 */
	private static Logger log = null;
	
	/**
	 * Stays null until getUsersFromXMLFile opens a file; a failed open leaves whatever value it
	 * held before.
	 */
	private FileInputStream inputStream=null;

	/**
	 * Constructor used to initialize Logger object
	 * 
	 * @throws UmcException
	 *             No exception is thrown
	 */
	protected XmlReader() throws UmcException {
		// The logger is static, so the first instance built creates it and later instances reuse
		// it.
		if (log == null) {
			log = EpsonNetLogger.getLogger(XmlReader.class.getName());
		}
	}

	/**
	 * 
	 * This Method identifies the valid user's found in the xml file and imports
	 * them into the database. When overWriteFlag is true then the existing
	 * users with the same ids are deleted before all users are imported, and
	 * when overWriteFlag is false then it calls the writeUsersWithFlagFalse
	 * function to import only users not yet in the database.
	 * 
	 */
	public Map importData(String filePath, String encodingType,
			boolean overWriteFlag) throws UmcException {
		log.debug("importData");
		// A null path and an empty path give separate codes, 3255 and 3258, before the file is
		// touched.
		if(filePath == null){
			log.error(UmcConfigLoader.getErrorCodeData(3255));
			throw new UmcException(new EpsonNetError(3255, null));
		}
		if(filePath.length() == 0){
			log.error(UmcConfigLoader.getErrorCodeData(3258));
			throw new UmcException(new EpsonNetError(3258, null));
		}
		// The path fills slot 0 of message 3250, which is logged at info level.
		Object[] obj = {filePath};
		String errorMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3250), obj);
		log.info(errorMessage);
		List xmlUsersList = getUsersFromXMLFile(filePath);
		// A file that holds no users returns an empty map without any database call.
		if (xmlUsersList == null || xmlUsersList.size() == 0) {
			Map mapImportedUsersInfo = new HashMap();
			return mapImportedUsersInfo;
		}
		
		IDataWrapper dbWrapper = new UmcDbwrapper();
		Map mapImportedUsersInfo = new HashMap();
		// Deleting must come before inserting, so that file users whose ids already exist replace
		// the stored rows instead of clashing with them.
		if (overWriteFlag) {
			deleteExistingUsers(xmlUsersList);
			mapImportedUsersInfo = dbWrapper.insertUsersForImport(xmlUsersList);
		} else {
			List listUserIdDB = dbWrapper.getExistingUserIdsForImport();
			// When the database holds no ids at all, the whole list is inserted at once and the
			// per-user comparison is skipped.
			if (listUserIdDB == null || listUserIdDB.size() == 0) {
				mapImportedUsersInfo = dbWrapper
						.insertUsersForImport(xmlUsersList);
			} else {
				mapImportedUsersInfo = writeUsersWithFlagFalse(xmlUsersList,
						listUserIdDB);
			}
		}
		return mapImportedUsersInfo;
	}
	
	/**
	 * This Method identifies the valid user's found in the xml file and
	 * imports them into the database when overWriteFlag is False.
	 * 
	 */
	private Map writeUsersWithFlagFalse(List xmlUsersList, List dataBaseIdsList) throws UmcException
			 {
		log.debug("writeUsersWithFlagFalse");
		Iterator userIterator = xmlUsersList.iterator();
		User user = null;
		ArrayList usersListToInsert = new ArrayList();
		String userId = null;
		while (userIterator.hasNext()) {
			user = (User) userIterator.next();
			userId = user.getUserid();
			// Only ids already in the database are filtered out. If the file repeats an id that
			// the database lacks, both users are passed on.
			if (!dataBaseIdsList.contains(userId)) {
				usersListToInsert.add(user);
				
			} 
		}
		// If every file user already exists, an empty map is returned and no insert is made.
		if(usersListToInsert!= null && usersListToInsert.size()!=0){
			IDataWrapper dbWrapper = new UmcDbwrapper();
			return dbWrapper.insertUsersForImport(usersListToInsert);
		}
		else{
			Map mapImportedUsersInfo = new HashMap();
			return mapImportedUsersInfo;}
	}
	
	/**
	 * 
	 * @param filePath
	 * @throws UmcException
	 */
	private void checkFile(String filePath) throws UmcException {
		log.debug("checkFile");
		// The limit comes from the validation setting "maxFileSize"; a value that is not a number
		// makes Long.valueOf throw NumberFormatException.
		Long maxFileSize = Long.valueOf(UmcConfigLoader.getValidationData("maxFileSize"));
		File currentFile = new File(filePath);
		// The path must contain a parent directory
		
		if(currentFile.getParent() == null)
		{
			// A bare name such as "users.xml" has no parent, so it fails with 3237 even if it sits
			// in the working directory.
			Object[] object = {currentFile.getAbsolutePath() };
			log.error(UmcConfigLoader.getErrorCodeData(3237));
			throw new UmcException(new EpsonNetError(3237, object));
		}
		String fileShortName = currentFile.getName();
		// The extension starts at the last dot, so "data.backup.XML" gives ".XML", which passes
		// because the comparison ignores case.
		int lastIndexOfdot = fileShortName.lastIndexOf('.');
		// A name without a dot has no extension
		String fileExtensionName = lastIndexOfdot < 0 ? "" : ((currentFile.getName())
				.substring(lastIndexOfdot, (currentFile.getName()).length()));

		if (!fileExtensionName.equalsIgnoreCase(".xml")) {
			Object[] object = {fileExtensionName };
			log.error(UmcConfigLoader.getErrorCodeData(3238));
			throw new UmcException(new EpsonNetError(3238, object));
		}
		
		else{
			// The extension is checked before existence, so a missing "users.txt" reports 3238,
			// not 3203.
			if (!currentFile.exists()) {
				Object[] object = {filePath};
				String errorMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3203), object);
				log.info(errorMessage);
				throw new UmcException(new EpsonNetError(3203, object));
			}
			else 
			{
				// An empty file is rejected with 3242. With a limit of 1000, a 1000-byte file
				// passes and a 1001-byte file fails with 3234.
				if (currentFile.length() == 0) {
					Object[] object = {currentFile.getAbsolutePath()};
					log.error(UmcConfigLoader.getErrorCodeData(3242));
					throw new UmcException(new EpsonNetError(3242, object));
				}
				else if (currentFile.length() > maxFileSize) {
					Object[] object = {currentFile.getAbsolutePath()};
					log.error(UmcConfigLoader.getErrorCodeData(3234));
					throw new UmcException(new EpsonNetError(3234, object));
				}
			}
		}
	}
	
	private void deleteExistingUsers(List usersList) throws UmcException {
		log.debug("deleteExistingUsers");
		IDataWrapper dbWrapper = new UmcDbwrapper();
		Iterator idsListIerator;
		String userId = null;
		User user = null;
		
		// Every user's id, null ids included, is collected so that all of them can be deleted in
		// one batch call.
		ArrayList listUsersToDelete = new ArrayList();
		idsListIerator = usersList.iterator();
		while (idsListIerator.hasNext()) {
			user = (User) idsListIerator.next();  
			userId = user.getUserid();
			listUsersToDelete.add(userId);	
		}
		if(listUsersToDelete!= null && listUsersToDelete.size()!=0){
		dbWrapper.deleteUsersForImport(listUsersToDelete);
		}
	}

	/**
	 * This Method is used to convert the user's in the format available jaxb to
	 * user's in the format available in jdbc layer.
	 * 
	 */

	private User getUmcUser(UmcUser jaxbUser) throws UmcException {
		log.debug("getUmcUser");
		User user = new User();
		// A null JAXB field leaves the User's own initial value in place instead of setting it to
		// null.
		if (jaxbUser.getId() != null) {
			user.setUserid(jaxbUser.getId());
		}
		if (jaxbUser.getUsername() != null) {
			user.setUsername(jaxbUser.getUsername());
		}
		if (jaxbUser.getNickname() != null) {
			user.setNickname(jaxbUser.getNickname());
		}
		if (jaxbUser.getPassword() != null) {
			user.setPassword(jaxbUser.getPassword());
		}
	
		// The role is copied without a null check, unlike the string fields.
		user.setRole(jaxbUser.getRole());
		if (jaxbUser.getDesignation() != null) {
			user.setDesignation(jaxbUser.getDesignation());
		}
		if (jaxbUser.getCode() != null) {
			user.setCode(jaxbUser.getCode());
		}
		if (jaxbUser.getPhone() != null) {
			user.setPhonenumber(jaxbUser.getPhone());
		}
		if (jaxbUser.getEmail() != null) {
			user.setEmail(jaxbUser.getEmail());
		}
		if (jaxbUser.getDescription() != null) {
			user.setDescription(jaxbUser.getDescription());
		}
		IbatisDynamicProperty iBatisynamicProperty = null;
		List jaxbDynamicProperties = jaxbUser.getDynamicProperty();
		// Each JAXB dynamic property becomes an IbatisDynamicProperty that carries the owning
		// user's id.
		Iterator dynamicPropertyIterator = jaxbDynamicProperties.iterator();
		List dynamicPropertyList = new ArrayList();
		while (dynamicPropertyIterator.hasNext()) {
			iBatisynamicProperty = new IbatisDynamicProperty();
			UmcUser.DynamicPropertyType jaxbDynamicProperty = (UmcUser.DynamicPropertyType) dynamicPropertyIterator
					.next();
			// Set user id into IbatisDynamicProperty
			if (user.getUserid() != null) {
				iBatisynamicProperty.setUserid(user.getUserid());
			}
			// The name is copied even when it is null; the value only when it is present.
			iBatisynamicProperty.setPropertyname(jaxbDynamicProperty.getName());
			if (jaxbDynamicProperty.getValue() != null) {
			iBatisynamicProperty
					.setPropertyvalue(jaxbDynamicProperty.getValue());}

			dynamicPropertyList.add(iBatisynamicProperty);
		}

		// This variable is set only if the loop ran at least once, so a user with no dynamic
		// properties never has its property list set.
		if (iBatisynamicProperty != null) {
			user.setListdynamicproperties(dynamicPropertyList);
		}

		return user;
	}

	/**
	 * This method gets the users from the XML file
	 * 
	 */
	private List getUsersFromXMLFile(String filePath) throws UmcException {
		log.debug("getUsersFromXMLFile");
		File currentFile = new File(filePath);
		// The file is checked before any stream is opened, so path, extension and size problems
		// surface with checkFile's codes.
		checkFile(filePath);
		List usersList = new ArrayList();
		List idsList;
		JAXBContext jc;
		Unmarshaller unMarshaller;
		UmcUsers users_read = null;
		User user = null;
		UmcUser jaxbUser;
		List jaxbUsersList;
		
		try {

			jc = JAXBContext
					.newInstance("com.epson.epsonnet.usermanagement.jaxb");
			unMarshaller = jc.createUnmarshaller();
			inputStream = new FileInputStream(currentFile);
			// Parse without resolving external entities or external DTDs
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// The reader must report namespaces because JAXB matches the file's elements by
			// namespace.
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(),
					new InputSource(inputStream));
			// The cast assumes that the root element maps to UmcUsers; any other root raises
			// ClassCastException, which the RuntimeException branch rethrows after closing the
			// stream.
			users_read = (UmcUsers) unMarshaller.unmarshal(source);
			if (users_read != null) {
				jaxbUsersList = users_read.getUmcUser();
				if (jaxbUsersList != null) {

					int totalNumberOfRecords = jaxbUsersList.size();
					idsList = new ArrayList();
					int count = 0;
					user = null;
					// Users are kept in file order, one User for each JAXB record.
					for (count = 0; count < totalNumberOfRecords; count++) {
						user = new User();
						jaxbUser = (UmcUser) jaxbUsersList.get(count);
						user = getUmcUser(jaxbUser);
						if (user != null) {
							idsList.add(user.getUserid());
							usersList.add(user);
						}
					}
				}
			}
			// The stream is closed before returning on success, as it is in each catch block
			// below.
			closeStream(inputStream);
			return usersList;
		} catch (JAXBException jaxbException) {
			closeStream(inputStream);
			log.error(UmcConfigLoader.getErrorCodeData(3211));
			log.error(EpsonNetLogger.getStackTrace(jaxbException));
			throw new UmcException(new EpsonNetError(3211, null));
		} catch (ParserConfigurationException | SAXException parserException) {
			closeStream(inputStream);
			log.error(UmcConfigLoader.getErrorCodeData(3211));
			log.error(EpsonNetLogger.getStackTrace(parserException));
			throw new UmcException(new EpsonNetError(3211, null));
		} catch (RuntimeException runtimeException) {
			// Runtime exceptions are passed on unchanged, only after the stream has been closed.
			closeStream(inputStream);
			throw runtimeException;
		} catch (FileNotFoundException exception) {
			// Access denial is told apart only by an exact match of the exception message with the
			// path followed by " (Access is denied)". Any other message, including one for a missing
			// file, gives 3203.
			if(exception.getMessage().equals(currentFile.getPath() + " (Access is denied)")){
				// The message arguments have two slots, and the second one is left null.
				Object[] object = {filePath, null };
				String errorMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3256), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(exception));
				throw new UmcException(new EpsonNetError(3256, object));
			}else{
				Object[] object = {filePath, null };
				String errorMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3203), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(exception));
				throw new UmcException(new EpsonNetError(3203, object));
			}
		}

	}

	/**
	 * This method closes the stream, after processing file.
	 * 
	 * @param inputStream
	 * @throws UmcException
	 */
	private void closeStream(FileInputStream inputStream) throws UmcException{
		log.debug("closeStream");
		try {
			if(inputStream != null){
				inputStream.close();
			}
			} catch (IOException ioexception) {
				// With null arguments MessageFormat leaves placeholders such as {0} in the text as
				// they are. When this runs inside a catch block, this 3257 exception replaces the
				// exception being handled.
				String errorMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3257), null);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ioexception));
				throw new UmcException(new EpsonNetError(3257, null));
			}
		
	}
}
