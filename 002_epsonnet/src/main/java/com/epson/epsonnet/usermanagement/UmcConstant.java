/*
 * Holds the shared constants of the user-management code: operator and file-type codes, CSV
 * separators, role ids, user column names, file paths and the digest name. The login modules and
 * UserAuthenticator depend on these values. The indexes 0 to 9 follow the same order as the column
 * names in STATIC_PROPERTIES. Indexes 10 and 11 address the dynamic property name and value
 * columns.
 */
package com.epson.epsonnet.usermanagement;

/**
 * This is the Constant class, which consist the constant value of all the attributes of the User
 * Management Component
 */

public class UmcConstant {


	public static final int OR_OPERATOR = 1;
	public static final int AND_OPERATOR = 2;

	public static final int XML_FILE = 1;
	public static final int CSV_FILE = 2;
	public static final String AUTH_MODE = "Auth Mode";
	public static final char RECORD_SEPARATOR = '\n';
	public static final char FIELD_SEPARATOR = ',';
	/**
	 * Only these two role ids may log in through UmcExternalAuthModule; a user with any other role
	 * is refused before the password is checked.
	 */
	public static final int ADM_ROLE = 1;
	public static final int SPECIAL_USR_ROLE = 2;
	public static final String STATIC_PROPERTIES = "USR_ID,USR_PWD,USR_NAME,"
			+ "USR_NICKNAME,ROLE_ID,DESIGNATION,"
			+ "USR_CODE,EMAIL_ID,PHONE_NUMBER,DESCRIPTION";

	/**
	 * Each index matches a column's position in STATIC_PROPERTIES, e.g. ROLE_ID is the fifth name
	 * and INT_ROLE is 4, so reordering one requires reordering the other.
	 */
	static final int INT_USERID = 0;
	static final int INT_PASSWORD = 1;
	static final int INT_USERNAME = 2;
	static final int INT_NICKNAME = 3;
	static final int INT_ROLE = 4;
	static final int INT_DESIGNATION = 5;
	static final int INT_CODE = 6;
	static final int INT_EMAIL = 7;
	static final int INT_PHONENO = 8;
	static final int INT_DESCRIPTION = 9;
	static final int INT_DYNAMIC_PROPERTY_NAME = 10;
	static final int INT_DYNAMIC_PROPERTY_VALUE = 11;

	static final String USR_ID = "USR_ID";
	static final String PASSWORD = "USR_PWD";
	static final String USR_NAME = "USR_NAME";
	static final String USR_NICKNAME = "USR_NICKNAME";
	static final String USR_ROLE = "ROLE_ID";
	static final String DESIGNATION = "DESIGNATION";
	static final String USR_CODE = "USR_CODE";
	static final String EMAIL_ID = "EMAIL_ID";
	static final String PHONE_NUMBER = "PHONE_NUMBER";
	static final String DESCRIPTION = "DESCRIPTION";
	static final String PROPPERTY_NAME = "PROPERTY_NAME";
	static final String PROPPERTY_VALUE = "PROPERTY_VALUE";

	static final char FILE_EXTENSION = '.';
	static final char DIRECTORY_SEPARATOR = '\\';

	public static final String XML_FILE_EXTENSION = ".xml";
	public static final String CSV_FILE_EXTENSION = ".csv";

	public static final String UMC_JAAS_PATH = "usermanagement/config/UmcJass.config";

	static final String ADMIN_FILE = "usermanagement/config/AdminDetails.txt";
	/**
	 * Both login modules pass this name to MessageDigest.getInstance, and stored passwords must be
	 * Base64 digests made with the same algorithm.
	 */
	public static final String ALGORITHM = "MD5";
	/**
	 * This is the standard JAAS system property naming the login configuration file.
	 */
	static final String JAAS_CONFIG = "java.security.auth.login.config";
	/**
	 * UserAuthenticator compares LoginException messages exactly against this text and
	 * CALLBACK_EXCEPTION, so changing either string changes which error code it reports.
	 */
	static final String ALGORITHM_EXCEPTION = "MD5 MessageDigest not available";
	static final String CALLBACK_EXCEPTION = "Unrecognized Callback";
	static final String ACCESS_DENIED = "Access is denied";
	static final String UNSUPPORTED_ENCODING_ERROR = "unsupported encoding: ";
}
