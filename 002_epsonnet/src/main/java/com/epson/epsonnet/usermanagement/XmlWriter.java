/*
 * Writes user records into one or more formatted XML files through JAXB. When there are more
 * records than the configured per-file count, the output is split across numbered files.
 * exportData pages records from the database wrapper, while exportSearchData runs one search and
 * slices the returned list. Both reset the instance's suffix counter and base name, then call
 * createFile to validate and prepare the first file. Each later chunk goes through
 * createExtensionFile, and getJaxbUser turns every User into a JAXB element. The logger and the
 * suffix limit are static and are loaded once, by the first constructor call.
 */
package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.usermanagement.jaxb.ObjectFactory;
import com.epson.epsonnet.usermanagement.jaxb.UmcUser;
import com.epson.epsonnet.usermanagement.jaxb.UmcUsers;
import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

/**
 * Export data to xml file
 *
 */
public class XmlWriter implements IDataExporter {

	/**
	 * Highest numeric suffix createExtensionFile may append, read from the validation config;
	 * shared by all instances.
	 */
	private static int maxFileExtension = 0;

	/**
	 * Suffix of the last numbered file created; reset to 0 at the start of each export, so
	 * instances running overlapping exports would share and corrupt it.
	 */
	private int suffixValue = 0;

	/**
	 * Absolute parent directory plus the file name without ".xml", set by createFile and used by
	 * createExtensionFile to build the numbered names.
	 */
	private String actualFileName = null;

	private static Logger log = null;

	/**
	 * The null check on the static logger makes the config lookup run only once per class load; a
	 * non-numeric "maxFileExtension" value makes new Integer throw NumberFormatException.
	 */
	protected XmlWriter() throws UmcException {
		if (log == null) {
			log = EpsonNetLogger.getLogger(XmlWriter.class.getName());
			maxFileExtension = new Integer(UmcConfigLoader.getValidationData("maxFileExtension")).intValue();
		}
	}

	/**
	 * Creates a file specified by filePath
	 * @param filePath path of file
	 * @return absolute file path
	 * @throws UmcException
	 */
	private String createFile(String filePath) throws UmcException {
		log.debug("createFile");
		Object[] filepathToLog = { filePath };
		String errorMessagetoLog = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3251), filepathToLog);
		log.info(errorMessagetoLog);
		// The path is only wrapped here; nothing touches the disk until the validation below
		// passes.
		File currentFile = new File(filePath);
		try {
			String fileShortName = currentFile.getName();
			int lastIndexOfdot = fileShortName.lastIndexOf('.');
			// A result of -1 means no dot, and 0 means the name starts with a dot, such as ".xml";
			// both are rejected with 3202 before any extension check.
			if (lastIndexOfdot <= 0) {
				Object[] object = { filePath };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3202), object);
				log.info(errorMessage);
				throw new UmcException(new EpsonNetError(3202, object));
			}
			// The extension keeps its dot, so "Users.XML" yields ".XML", which the
			// case-insensitive compare accepts.
			String fileExtensionName = currentFile.getName().substring(lastIndexOfdot, currentFile.getName().length());
			if (!fileExtensionName.equalsIgnoreCase(".xml")) {
				Object[] object = { fileExtensionName };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3238), object);
				log.error(errorMessage);
				throw new UmcException(new EpsonNetError(3238, object));
			}
			String fileNameWithoutExtension = fileShortName.substring(0, lastIndexOfdot);
			if (fileNameWithoutExtension.length() == 0) {
				Object[] object = { fileExtensionName };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3258), object);
				log.error(errorMessage);
				throw new UmcException(new EpsonNetError(3258, object));
			}
			// For "out/users.xml" this becomes "<absolute path of out>/users", the stem that
			// numbered files extend.
			actualFileName = new StringBuilder(String.valueOf(currentFile.getAbsoluteFile().getParent())).append(File.separatorChar).append(
					fileNameWithoutExtension).toString();

            // File.length returns 0 both for an empty file and for one that does not exist yet, so
            // 3219 is logged in either case.
            if (currentFile.length() == 0) {
                Object[] obj = { currentFile.getAbsolutePath() };
                String errorMessage = MessageFormat.format(
                        UmcConfigLoader.getErrorCodeData(3219), obj);
                log.info(errorMessage);
            }

			// An existing non-empty file is deleted and recreated so that old content never
			// survives; an existing empty file is left as it is.
			if (!currentFile.exists()) {
				currentFile.createNewFile();
			} else {
				if (currentFile.length() > 0) {
					currentFile.delete();
					currentFile.createNewFile();
				}
			}
		} catch (IOException ioException) {

			// Only a message exactly equal to "Access is denied" maps to 3256 with the given path;
			// any other IOException message maps to 3259 with the absolute path.
			if (ioException.getMessage().equals("Access is denied")) {
				Object[] object = { filePath, null };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3256), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ioException));
				throw new UmcException(new EpsonNetError(3256, object));

			} else {
				Object[] object = { currentFile.getAbsolutePath(), null };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3259), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ioException));
				throw new UmcException(new EpsonNetError(3259, object));
			}
		}
		return currentFile.getAbsolutePath();
	}

	/**
	 * Creates multiple files when the total number of records is greater than
	 * the specified number of records for a single file
	 * @param filePath path of file
	 * @return absolute file path
	 * @throws UmcException
	 */
	private String createExtensionFile(String filePath) throws UmcException {
		log.debug("createExtensionFile");
		// Stores currentFile absolute path
		File currentFile = new File(filePath);
		// The counter is incremented before the limit check, so with a limit of 2 the files
		// users1.xml and users2.xml are allowed, and the third extra chunk (suffix 3) fails with
		// 3221.
		suffixValue++;
		if (suffixValue <= maxFileExtension) {
	
			// The name comes only from actualFileName and the counter, not from the incoming path;
			// for stem ".../users" and suffix 2 this gives ".../users2.xml".
			String newFilePath = new StringBuilder(String.valueOf(actualFileName)).append(new Integer(suffixValue).toString()).append(
					".xml").toString();
			currentFile = new File(newFilePath);
			try {
				if (!currentFile.exists()) {
					currentFile.createNewFile();
				} else {
					// As in createFile, a leftover numbered file with content is emptied by delete
					// and recreate, so a shorter export does not keep stale data.
					if (currentFile.length() > 0) {
						currentFile.delete();
						currentFile.createNewFile();
					}
				}
			} catch (IOException exception) {
				log.error(EpsonNetLogger.getStackTrace(exception));
				log.error(UmcConfigLoader.getErrorCodeData(3204));
				throw new UmcException(new EpsonNetError(3204, null));
			}
		} else {
			Object[] object = new Object[] { new Integer(suffixValue), new Integer(maxFileExtension) };
			String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3221), object);
			log.error(errorMessage);
			throw new UmcException(new EpsonNetError(3221, null));
		}
		return currentFile.getAbsolutePath();
	}

	/**
	 * Export common data to xml file
	 * @param filePath specifies path to file
	 * @param encodingType The encoding of the XML document
	 * @throws UmcException
	 */
	@Override
	public void exportData(String filePath, String encodingType) throws UmcException {
		log.debug("exportData");

		// Clearing the state here makes every export start numbering at 1 again and rebuild the
		// base name from the new path.
		suffixValue = 0;
		actualFileName = null;
		if (filePath == null) {
			log.error(UmcConfigLoader.getErrorCodeData(3255));
			throw new UmcException(new EpsonNetError(3255, null));
		}
        String currentFile = null;
        FileOutputStream fileOutputStream = null;
		// createFile runs outside the try below, so its UmcException reaches the caller directly,
		// and the target file is already created or emptied even if no records follow.
		currentFile = createFile(filePath);
		try {
			int recordsRead = 0;
			IDataWrapper dbWrapper = new UmcDbwrapper();
			int toalNumberOfRecords = dbWrapper.getTotalNumberOfRecordsForExport();
            // With zero records the method logs 7301 and returns, leaving only the empty file made
            // by createFile.
            if (toalNumberOfRecords == 0) {
                Object[] obj = { new Integer(toalNumberOfRecords) };
                String msg = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7301), obj);
                log.info(msg);
                return;
            }
			// Read on every call, so a config change affects the next export; a non-numeric value
			// throws NumberFormatException.
			int recordsPerOneFile = (Integer.valueOf(UmcConfigLoader.getValidationData("recordsPerOneFile")))
					.intValue();

			boolean notAllRecordsRead = true;
			List records = null;
			JAXBContext jaxbContext = JAXBContext.newInstance("com.epson.epsonnet.usermanagement.jaxb");
			Marshaller marshaller = jaxbContext.createMarshaller();
			// Output is indented; the encoding property is set only for a non-empty name,
			// otherwise the marshaller's default encoding is used.
			marshaller.setProperty("jaxb.formatted.output", new Boolean(true));
			if (encodingType != null && encodingType.length() > 0) {
				marshaller.setProperty("jaxb.encoding", encodingType);
			}
			ObjectFactory objFactory = new ObjectFactory();
			UmcUsers usersObject = null;
			List usersList = null;
			records = new ArrayList();
			Iterator userIterator = null;
			boolean isFirstTransaction = true;
			// Each pass builds a fresh UmcUsers root, fills it with one chunk and writes it to its
			// own file.
			while (notAllRecordsRead) {
				usersObject = objFactory.createUmcUsers();
				usersList = usersObject.getUmcUser();
				// The chunk is the last one once recordsRead plus the chunk size reaches the
				// total; for example, 25 records at 10 per file give chunks at offsets 0, 10 and
				// 20, the third being last.
				if ((recordsRead + recordsPerOneFile) >= toalNumberOfRecords) {
					records = dbWrapper.getUserProperties(recordsRead, recordsPerOneFile);
					notAllRecordsRead = false;
				} else {
					// The first non-last fetch passes recordsRead + recordsPerOneFile as the
					// second argument, and later non-last fetches pass recordsPerOneFile.
					if (isFirstTransaction) {
						records = dbWrapper.getUserProperties(recordsRead, recordsRead + recordsPerOneFile);
					} else {
						records = dbWrapper.getUserProperties(recordsRead, recordsPerOneFile);
					}
					recordsRead = recordsRead + recordsPerOneFile;
				}
				// An empty or null page ends the export early; files already written stay, and
				// this chunk's root is never marshalled.
				if (records == null || records.size() == 0) {
					return;
				}

				userIterator = records.iterator();

				while (userIterator.hasNext()) {
					User umcUser = (User) userIterator.next();
					usersList.add(getJaxbUser(umcUser, objFactory));
				}
				// The first chunk reuses the file from createFile; each later chunk gets the next
				// numbered file, so 25 records at 10 per file yield users.xml, users1.xml and
				// users2.xml.
				if (isFirstTransaction) {
					isFirstTransaction = false;
				} else {
					currentFile = createExtensionFile(currentFile);
				}
				// A stream is opened and closed for each chunk; if marshal or open throws, the
				// catch blocks close whatever stream this pass left open.
				fileOutputStream = new FileOutputStream(currentFile);
				marshaller.marshal(usersObject, fileOutputStream);
				fileOutputStream.close();

			}// end while

		} catch (MarshalException marshalException) {
			closeOutputStream(fileOutputStream);
			// MarshalException extends JAXBException, so it must be caught first; only a message
			// exactly matching "unsupported encoding: " plus the requested name maps to 3226.
			if (("unsupported encoding: " + encodingType).equals(marshalException.getMessage())) {
				Object[] object = { encodingType, null };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3226), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(marshalException));
				throw new UmcException(new EpsonNetError(3226, object));
			}
			log.error(EpsonNetLogger.getStackTrace(marshalException));
			log.error(UmcConfigLoader.getErrorCodeData(3209));
			throw new UmcException(new EpsonNetError(3209, null));
		} catch (JAXBException jaxbException) {
			closeOutputStream(fileOutputStream);
			log.error(EpsonNetLogger.getStackTrace(jaxbException));
			log.error(UmcConfigLoader.getErrorCodeData(3211));
			throw new UmcException(new EpsonNetError(3211, null));
		} catch (IOException ioException) {
			// Closing again is harmless when the stream was already closed after a completed
			// chunk, since FileOutputStream.close does nothing on a closed stream.
			closeOutputStream(fileOutputStream);
			// This branch is taken only when the message ends with "(Access is denied)", as when
			// the output file cannot be opened. Any other IOException is reported as 3204 with the
			// current file.
			if (ioException.getMessage().endsWith("(Access is denied)")) {
				Object[] object = { filePath, null };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3256), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ioException));
				throw new UmcException(new EpsonNetError(3256, object));

			} else {
				Object[] object = { currentFile };
				log.error(EpsonNetLogger.getStackTrace(ioException));
				log.error(UmcConfigLoader.getErrorCodeData(3204));
				throw new UmcException(new EpsonNetError(3204, object));
			}
		}
	}

	/*
	 * Reads common data from records and stores in jaxb user object
	 * @param umcUser records data
	 * @param objFactory JAXB object factory
	 * @return JAXB user object
	 */
	private UmcUser getJaxbUser(User umcUser, ObjectFactory objFactory) throws UmcException {
		log.debug("getJaxbUser");
		UmcUser jaxbUser = null;
		try {
			// Fields that are null on the User are skipped, so the JAXB element keeps its own
			// defaults for them instead of being set to null.
			jaxbUser = objFactory.createUmcUsersTypeUmcUser();

			if (umcUser.getUserid() != null) {
				jaxbUser.setId(umcUser.getUserid());
			}
			if (umcUser.getUsername() != null) {
				jaxbUser.setUsername(umcUser.getUsername());
			}
			if (umcUser.getNickname() != null) {
				jaxbUser.setNickname(umcUser.getNickname());
			}
			if (umcUser.getPassword() != null) {
				jaxbUser.setPassword(umcUser.getPassword());
			}
			// The role is copied without a null check, unlike the other fields.
			jaxbUser.setRole(umcUser.getRole());

			if (umcUser.getDesignation() != null) {
				jaxbUser.setDesignation(umcUser.getDesignation());
			}
			if (umcUser.getCode() != null) {
				jaxbUser.setCode(umcUser.getCode());
			}
			if (umcUser.getEmail() != null) {
				jaxbUser.setEmail(umcUser.getEmail());
			}
			if (umcUser.getPhonenumber() != null) {
				jaxbUser.setPhone(umcUser.getPhonenumber());
			}
			if (umcUser.getDescription() != null) {
				jaxbUser.setDescription(umcUser.getDescription());
			}
			// Each dynamic property becomes a new DynamicPropertyType added to the list returned
			// by getDynamicProperty, so the order follows the User's list.
			if (umcUser.getListdynamicproperties() != null) {
				List umcDynamicProperty = umcUser.getListdynamicproperties();
				Iterator iterator = umcDynamicProperty.iterator();
				List jaxbDynamicPropertyList = jaxbUser.getDynamicProperty();
				while (iterator.hasNext()) {
					DynamicProperty dynamicProperty = (DynamicProperty) iterator.next();
					UmcUser.DynamicPropertyType jaxbDynamicProp = objFactory
							.createUmcUserDynamicPropertyType();
					if (dynamicProperty.getPropertyname() != null) {
						jaxbDynamicProp.setName(dynamicProperty.getPropertyname());
					}
					if (dynamicProperty.getPropertyvalue() != null) {
						jaxbDynamicProp.setValue(dynamicProperty.getPropertyvalue());
					}
					jaxbDynamicPropertyList.add(jaxbDynamicProp);
				}
			}
		} catch (MarshalException marshalException) {
			log.error(EpsonNetLogger.getStackTrace(marshalException));
			log.error(UmcConfigLoader.getErrorCodeData(3209));
			throw new UmcException(new EpsonNetError(3209, null));
		} catch (JAXBException jaxbException) {
			log.error(EpsonNetLogger.getStackTrace(jaxbException));
			log.error(UmcConfigLoader.getErrorCodeData(3211));
			throw new UmcException(new EpsonNetError(3211, null));
		}
		return jaxbUser;
	}

	/**
	 *@see com.epson.epsonnet.usermanagement.IDataExporter#exportSearchData(java.lang.String,
	 *      java.lang.String, com.epson.epsonnet.usermanagement.UmcSearchCriteria)
	 */
	@Override
	public void exportSearchData(String filePath, String encodingType, UmcSearchCriteria searchCriteria)
			throws UmcException {

		log.debug("exportSearchData");
		// The same per-export reset as exportData, but here createFile runs inside the try; its
		// UmcException is still not caught by the catches below.
		suffixValue = 0;
		actualFileName = null;
        FileOutputStream fileOutputStream = null;
		if (filePath == null) {
			log.error(UmcConfigLoader.getErrorCodeData(3255));
			throw new UmcException(new EpsonNetError(3255, null));
		}
		String currentFile = null;
		try {
			currentFile = createFile(filePath);
			int recordsRead = 0;
			IDataWrapper dbWrapper = new UmcDbwrapper();

			// The search runs once, and all later chunking indexes into this in-memory list
			// instead of querying again.
			List searchRecords = dbWrapper.searchUser(searchCriteria, 0, 0);
			int toalNumberOfRecords = searchRecords.size();
			Object[] obj = { new Integer(toalNumberOfRecords) };
            String msg = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7301), obj);
            log.info(msg);

			// Unlike exportData, the 7301 count message is logged even when the count is non-zero;
			// zero still returns with only the empty first file in place.
			if (toalNumberOfRecords == 0) {
				return;
			}
			int recordsPerOneFile = (Integer.valueOf(UmcConfigLoader.getValidationData("recordsPerOneFile")))
					.intValue();

			boolean notAllRecordsRead = true;
            Object[] obj2 = {filePath};
            String msg2 = MessageFormat.format(UmcConfigLoader.getErrorCodeData(7302), obj2);
            log.info(msg2);

			JAXBContext jaxbContext = JAXBContext.newInstance("com.epson.epsonnet.usermanagement.jaxb");
			Marshaller marshaller = jaxbContext.createMarshaller();
			fileOutputStream = null;
			marshaller.setProperty("jaxb.formatted.output", new Boolean(true));
			if (encodingType != null && encodingType.length() > 0) {
				marshaller.setProperty("jaxb.encoding", encodingType);
			}
			ObjectFactory objFactory = new ObjectFactory();
			UmcUsers usersObject = null;
			List usersList = null;
			boolean isFirstTransaction = true;
			while (notAllRecordsRead) {
				usersObject = objFactory.createUmcUsers();
				usersList = usersObject.getUmcUser();
				// For 25 results at 10 per file: pass one copies indices 0–9, pass two copies
				// 10–19, and pass three (20 + 10 >= 25) copies 20–24 and ends the loop.
				if ((recordsRead + recordsPerOneFile) >= toalNumberOfRecords) {
					notAllRecordsRead = false;
					for (int counter = recordsRead; counter < toalNumberOfRecords; counter++) {
						User umcUser = (User) searchRecords.get(counter);
						usersList.add(getJaxbUser(umcUser, objFactory));
					}
				} else {
					// The upper bound is exclusive, so each full chunk copies exactly
					// recordsPerOneFile entries before recordsRead moves forward by that amount.
					for (int counter = recordsRead; counter < recordsRead + recordsPerOneFile; counter++) {
						User umcUser = (User) searchRecords.get(counter);
						usersList.add(getJaxbUser(umcUser, objFactory));
					}
					recordsRead = recordsRead + recordsPerOneFile;
				}

				// The numbering follows the same rule as in exportData: the first chunk uses the
				// original file, and each later one calls createExtensionFile, which can fail with
				// 3221 past the suffix limit.
				if (isFirstTransaction) {
					isFirstTransaction = false;
				} else {
					currentFile = createExtensionFile(currentFile);
				}
				fileOutputStream = new FileOutputStream(currentFile);
				marshaller.marshal(usersObject, fileOutputStream);
				fileOutputStream.close();
				if (recordsRead >= toalNumberOfRecords) {
					notAllRecordsRead = false;
				}
			}
		} catch (MarshalException marshalException) {
			closeOutputStream(fileOutputStream);
			// The error mapping matches exportData, including the exact-message test for an
			// unsupported encoding.
			if (("unsupported encoding: " + encodingType).equals(marshalException.getMessage())) {
				Object[] object = { encodingType, null };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3226), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(marshalException));
				throw new UmcException(new EpsonNetError(3226, object));
			}
			log.error(EpsonNetLogger.getStackTrace(marshalException));
			log.error(UmcConfigLoader.getErrorCodeData(3209));
			throw new UmcException(new EpsonNetError(3209, null));
		} catch (JAXBException jaxbException) {
			closeOutputStream(fileOutputStream);
			log.error(EpsonNetLogger.getStackTrace(jaxbException));
			log.error(UmcConfigLoader.getErrorCodeData(3211));
			throw new UmcException(new EpsonNetError(3211, null));
		} catch (IOException ioException) {
			closeOutputStream(fileOutputStream);
			// Here the test is endsWith "(Access is denied)", unlike createFile's exact match, so
			// a message that carries the file path as a prefix is still mapped to 3256.
			if (ioException.getMessage().endsWith("(Access is denied)")) {
				Object[] object = { filePath, null };
				String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3256), object);
				log.error(errorMessage);
				log.error(EpsonNetLogger.getStackTrace(ioException));
				throw new UmcException(new EpsonNetError(3256, object));
			} else {
				Object[] object = { currentFile };
				log.error(EpsonNetLogger.getStackTrace(ioException));
				log.error(UmcConfigLoader.getErrorCodeData(3204));
				throw new UmcException(new EpsonNetError(3204, object));
			}
		}
	}

	/**
	 *@param outputStream FileOutpuStream object
	 * @throws UmcException
	 */
	private void closeOutputStream(FileOutputStream outputStream) throws UmcException {
		log.debug("closeOutputStream");
		try {
			// A null stream means no chunk file was opened before the failure, so nothing needs
			// closing; a failed close is reported as 3257.
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException exception) {
			String errorMessage = MessageFormat.format(UmcConfigLoader.getErrorCodeData(3257), null);
			log.error(errorMessage);
			log.error(EpsonNetLogger.getStackTrace(exception));
			throw new UmcException(new EpsonNetError(3257, null));
		}
	}
}
