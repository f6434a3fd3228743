/*
 * Constants for the notification code: type codes that NotificationFactory.getNotifier checks,
 * plus bundle names and a file path that NotificationConfigLoader loads.
 */
package com.epson.epsonnet.commoncore;

/**
 * Contains notification config constants. Constants are self explanatory.
 * 
 */
public class NotificationConstant {

	public static final String NOT_MAX_ADDRESS_LENGTH = "max_length_of_address";

	public static final String NOT_MAX_NO_OF_ADDRESSES = "total_no_of_addresses_max";

	public static final String NOT_MIN_NO_OF_ADDRESSES = "total_no_of_addresses_min";

	public static final String NOT_MAX_SIZE_SUBJECT = "maximum_size_of_subject";

	public static final String NOT_MAX_SIZE_BODY = "maximum_size_of_body";

	public static final String NOT_MAX_SIZE_ATTACHMENTS = "maximum_size_of_total_attachments";

	public static final String NOT_MAX_NO_ATTACHMENTS = "maximum_number_of_attachments";

	public static final String NOT_MAX_IPADDRESS_LENGTH = "max_length_of_ipaddress";

	/**
	 * Any notType other than this or NOT_WND_MSG makes getNotifier throw error 3719.
	 */
	public static final int NOT_EMAIL = 1;

	public static final int NOT_WND_MSG = 2;

	public static final double ATTCH_CONST = 0.65;

	public static  final String ENC_EXCPT = "java.io.UnsupportedEncodingException";

	public static final char	LINE_SEPERATOR = 20;

	public static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * This and ERROR_CODE_FILE are ResourceBundle base names, resolved on the classpath, not as
	 * file paths.
	 */
	public static final String CONFIG_DATA_FILE = "com.epson.epsonnet.commoncore.config.NotificationConfig";

	public static final String ERROR_CODE_FILE = "com.epson.epsonnet.commoncore.config.NotificationErrorCodes";

	public static final String HOST = "smtp";
	
	/**
	 * Appended to the EPSON_ROOT system property with no separator added, so EPSON_ROOT must end
	 * with one.
	 */
	public static final String AUTH_CONFIG_PATH = "commoncore/config/SMTPAuthConfig.properties";

}
