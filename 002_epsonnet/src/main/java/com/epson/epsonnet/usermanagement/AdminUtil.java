package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

/**
 * Admin utility class contains methods to write and read the admin details from the file to the database which is used in the user manage plugin
 *
 */
class AdminUtil {

	private static Logger log = null;

	/** File Path to store admin details */
	private static String filePath = null;

	/** Constructor of AdminUtil */
	public AdminUtil() {

		// The logger and path are static and set only by the first instance. EPSON_ROOT is joined
		// with no separator, so it must end with one: "/opt/epson/" gives
		// "/opt/epson/usermanagement/config/AdminDetails.txt".
		if (log == null) {
			log = EpsonNetLogger.getLogger(UserManager.class.getName());
			filePath = System.getProperty("EPSON_ROOT") + "usermanagement/config/AdminDetails.txt";
		}
	}

	/**
	 * Method to write the new admin introduced to userManegeMent plugin into the admin details file. It also overwrites the existing admin written in the file.
	 * 
	 * @param userId
	 *            UserId
	 * @param password
	 *            User Password
	 * @throws UmcException
	 */
	public void writeAdminData(final String userId, final String password) throws UmcException {
		log.debug("writeAdminData");
		File adminFile = null;
		try {
			adminFile = new File(filePath);
			// A non-empty file is deleted and recreated, while an existing empty file is reused as
			// is. Message 7011 is logged only when a file is created.
			if (adminFile.exists()) {
				if (adminFile.length() != 0) {
					adminFile.delete();
					adminFile.createNewFile();
					String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(7011), null);
					log.info(message);
				}
			} else {
				adminFile.createNewFile();
				String message = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(7011), null);
				log.info(message);
			}

			// The file holds one UTF-8 line, "userId,password", with no newline. createAdminUser
			// reads back exactly this format.
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(adminFile), "UTF-8");
			writer.write(userId);
			writer.write(',');
			writer.write(password);
			writer.close();
			log.info(EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(7012), null));

		} catch (IOException ex) {
			Object[] object = new Object[1];
			object[0] = adminFile.getAbsolutePath();
			log.error(UmcConfigLoader.getErrorCodeData(3204));
			log.error(EpsonNetLogger.getStackTrace(ex));
			throw new UmcException(new EpsonNetError(3204, object));
		}

	}

	/**
	 * Method to read admind details from the file and write those details into the data base.
	 * 
	 * @throws UmcException
	 */
	public void createAdminUser() throws UmcException {
		log.debug("createAdminUser");

		User user = new User();
		File adminFile = null;
		try {
			adminFile = new File(filePath);
			// A missing or zero-byte file fails with 3252 before any read is attempted.
			if (!adminFile.exists() || adminFile.length() == 0) {
				Object[] object = new Object[1];
				object[0] = adminFile.getAbsolutePath();
				String actualMessage = EpsonNetLogger.getFormatedMessage(UmcConfigLoader.getErrorCodeData(3252), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3252, object));

			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
			// Only the first line is read, and any later lines are ignored.
			String adminData;
			try {
				adminData = reader.readLine();
			} finally {
				reader.close();
			}
			if (adminData == null) {
				// Adminfile provided does not contain any admin details
				log.error(UmcConfigLoader.getErrorCodeData(3254));
				throw new UmcException(new EpsonNetError(3254, null));
			}

			Character character = new Character(',');
			// This needs exactly two tokens, so a comma inside the id or password fails with 3253.
			// split drops trailing empty strings, so "admin," gives one token and also fails.
			String[] tokens = adminData.split(character.toString());

			if (tokens.length != 2) {
				log.error(UmcConfigLoader.getErrorCodeData(3253));
				throw new UmcException(new EpsonNetError(3253, null));
			}

			String userId = tokens[0];
			String password = tokens[1];
			UserUtil.validateUserId(userId);
			UserUtil.validatePassword(password);
			user.setUserid(userId);
			user.setPassword(password);
			// The admin user is always created with role 1.
			user.setRole(UmcConstant.ADM_ROLE);

			IDataWrapper wrapper = new UmcDbwrapper();
			wrapper.createUser(user);

		} catch (UnsupportedEncodingException ex) {
			log.error(UmcConfigLoader.getErrorCodeData(3226));
			log.error(EpsonNetLogger.getStackTrace(ex));
			throw new UmcException(new EpsonNetError(3226, null));
		} catch (IOException ex) {
			Object[] object = new Object[1];
			object[0] = adminFile.getAbsolutePath();
			log.error(UmcConfigLoader.getErrorCodeData(3204));
			log.error(EpsonNetLogger.getStackTrace(ex));
			throw new UmcException(new EpsonNetError(3204, object));
		}
	}

}
