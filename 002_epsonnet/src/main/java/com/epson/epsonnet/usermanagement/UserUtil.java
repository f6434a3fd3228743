package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Static validators for user fields. Each reads its limit from UmcConfigLoader on every call, logs
 * the formatted message and throws UmcException with the error code and the message arguments.
 * Lengths are String.length(), so they count UTF-16 chars.
 */
class UserUtil {
	private static Logger log = EpsonNetLogger.getLogger(UserUtil.class
			.getName());

	/**
	 * Validates the <code>User</code> <br>
	 * 
	 * @param user The <code>User</code> object to be validated.
	 * @throws UmcException Thrown if User is null
	 */
	public static void validateUser(User user) throws UmcException {
		log.debug("validateUser");
		if (user == null) {
			log.error(UmcConfigLoader.getErrorCodeData(3007));
			throw new UmcException(new EpsonNetError(3007,null));
		}
		// Only the id is checked here; the other fields are checked by validateFields.
		validateUserId(user.getUserid());
	}

	/**
	 * Validates the user id <br>
	 * 
	 * @param strUserId
	 *            The user id to be validated.
	 * @throws UmcException
	 *             Thrown if user is null or invalid
	 */
	public static void validateUserId(String strUserId)
			throws UmcException {
		log.debug("validateUserId");
		// The limit is parsed before the null check, so a non-numeric config value throws
		// NumberFormatException even for a null id.
		int userIdMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userIdLength")); 
		// Unlike the other fields, the id is mandatory: null and "" both fail with 3001.
		if (strUserId == null || strUserId.length() == 0) {
			log.error(UmcConfigLoader.getErrorCodeData(3001));
			throw new UmcException(new EpsonNetError(3001, null));
		} else if (strUserId.length() > userIdMaxValue) {
			Object[] object = {new Integer(userIdMaxValue)};
			String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3017),object);
			log.error(actualMessage);
			// The logged message and the thrown error both carry the limit in the same slot.
			// For example, with a limit of 20 both the log and the caller receive 20.
			object[0]=new Integer(userIdMaxValue);
			throw new UmcException(new EpsonNetError(3017, object));
		}
		
	}

	/**
	 * Validates the password <br>
	 * 
	 * @param strPassword
	 *            The password to be validated.
	 * @throws UmcException
	 *             Thrown if <code>strPassword</code> is invalid. <br>
	 *             Thrown if <code>strPassword</code> size is exceeding max
	 *             length
	 */
	public static void validatePassword(String strPassword)
			throws UmcException {
		log.debug("validatePassword");
		int passwordMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userPassword")); 
		// Null or empty means the field is optional and is accepted. Only a length above the limit
		// fails, so a length equal to the limit passes.
		if (strPassword != null && strPassword.length() != 0) {
			if ((strPassword.length() > passwordMaxValue)) {
				Object[] object = {new Integer(passwordMaxValue)};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3013), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3013, object));
			}
		}
	}

	/**
	 * Validates the user name <br>
	 * 
	 * @param strUserName
	 *            The user name to be validated.
	 * @throws UmcException
	 *             Thrown if <code>strUserName</code> is invalid Thrown if
	 *             <code>strUserName</code> size is exceeding max length
	 */
	public static void validateUserName(String strUserName) throws UmcException {
		log.debug("validateUserName");
		int userNameMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userName"));
		if (strUserName != null && strUserName.length() != 0) {
			if (strUserName.length() > userNameMaxValue) {
				Object[] object = {new Integer(userNameMaxValue)};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3012), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3012, object));
			}
		}
	}
	
	/**
	 * Validates the nick name <br>
	 * 
	 * @param nickName
	 *            The nick name to be validated.
	 * @throws UmcException
	 *             Thrown if <code>nickName</code> is invalid Thrown if
	 *             <code>nickName</code> size is exceeding max length
	 */
	public static void validateNickName(String nickName) throws UmcException {
		log.debug("validateNickName");
		int nickNameMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("nickName"));
		if (nickName != null && nickName.length() != 0) {
			if (nickName.length() > nickNameMaxValue) {
				Object[] object = {new Integer(nickNameMaxValue)};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3048),object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3048, object));
			}
		}
	}

	/**
	 * Validates the role <br>
	 * 
	 * @param intRole
	 *            The role to be validated.
	 * @throws UmcException
	 *             Thrown if <code>role</code> is not in the permissible range
	 */
	public static void validateRole(int intRole) throws UmcException {
		log.debug("validateRole");
		int roleMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userMaxRole"));
		int roleMinValue = Integer.parseInt(UmcConfigLoader.getValidationData("userMinRole"));
		// The range is inclusive at both ends. With min 1 and max 3, roles 1 to 3 pass, while 0 or
		// 4 fail with both bounds as arguments.
		if (intRole < roleMinValue || intRole > roleMaxValue) {
			Object[] object = {new Integer(roleMinValue), new Integer(roleMaxValue)};
			String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3020), object);
			log.error(actualMessage);
			throw new UmcException(new EpsonNetError(3020, object));
		}
	}
	
	/**
	 * Validates the designation <br>
	 * 
	 * @param designation The designation to be validated.
	 * @throws UmcException Thrown if <code>designation</code> is invalid
	 * Thrown if <code>designation</code> size is exceeding max length
	 */
	public static void validateDesignation(String designation) throws UmcException {
		log.debug("validateDesignation");
		int designationMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("designation"));
			if (designation != null && designation.length() != 0) {
			if (designation.length() > designationMaxValue) {
				Object[] object = { new Integer(designationMaxValue) };
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3049), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3049, object));
			}
		}
	}
	
	/**
	 * Validates the code <br>
	 * 
	 * @param strCode The code to be validated.
	 * @throws UmcException Thrown if <code>strCode</code> is invalid
	 * Thrown if <code>strCode</code> size is exceeding max length
	 */
	public static void validateCode(String strCode) throws UmcException {
		log.debug("validateCode");
		int codeMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userCode"));
			if (strCode != null && strCode.length() != 0) {
			if (strCode.length() > codeMaxValue) {
				Object[] object = { new Integer(codeMaxValue) };
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3018), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3018, object));
			}
		}
	}

	/**
	 * Validates the phone number <br>
	 * 
	 * @param strPhoneNumber ,The phone number to be validated.
	 * @throws UmcException Thrown if <code>strPhoneNumber</code> is invalid
	 * Thrown if <code>strPhoneNumber</code> size is exceeding max length
	 */
	public static void validatePhoneNumber(String strPhoneNumber) throws UmcException {
		log.debug("validatePhoneNumber");
		int phoneNumberMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userPhoneNumber"));
		if (strPhoneNumber != null && strPhoneNumber.length() != 0) {
			if (strPhoneNumber.length() > phoneNumberMaxValue ) {
				Object[] object = {new Integer(phoneNumberMaxValue)};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3014), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3014, object));
			}
		}
	}
	
	/**
	 * Validates the E-mail  <br>
	 * 
	 * @param strEmail
	 *            The E-mail  to be validated.
	 * @throws UmcException
	 *             Thrown if <code>strEmail</code> is invalid Thrown if
	 *             <code>strEmail</code> size is exceeding max length
	 */
	public static void validateEmail(String strEmail) throws UmcException {
		log.debug("validateEmail");
		int emailMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userEmail"));
		if (strEmail != null && strEmail.length() != 0) {
			if (strEmail.length() > emailMaxValue) {
				Object[] object = {new Integer( emailMaxValue)};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3015), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3015, object));
			}
		}
	}

	/**
	 * Validates the description <br>
	 * 
	 * @param strDescription
	 *            The description to be validated.
	 * @throws UmcException
	 *             Thrown if <code>strDescription</code> is invalid Thrown if
	 *             <code>strDescription</code> size is exceeding max length
	 */
	public static void validateDescription(String strDescription)
			throws UmcException {
		log.debug("validateDescription");
		int descriptionMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userDescription"));
		if (strDescription != null && strDescription.length() != 0) {
			if (strDescription.length() > descriptionMaxValue) {
				Object[] object = {new Integer(descriptionMaxValue)};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3016), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3016, object));
			}
		}
	}

	/**
	 * Validates the <code>DynamicProperty</code>
	 * 
	 * @param dynamicProperty
	 *            The <code>DynamicProperty</code> to be validated.
	 * @throws UmcException
	 */
	public static void validateDynamicProperty(DynamicProperty dynamicProperty)
			throws UmcException {
		log.debug("validateDynamicProperty");
			// Checks run in a fixed order: null property, empty name, reserved name, name length,
			// value length. The first failure decides which code the caller sees.
			if (dynamicProperty == null) {
				log.error(UmcConfigLoader.getErrorCodeData(3007));
				throw new UmcException(new EpsonNetError(3007, null));
			} else if (dynamicProperty.getPropertyname() == null
					|| dynamicProperty.getPropertyname().length() == 0) {
				log.error(UmcConfigLoader.getErrorCodeData(3021));
				throw new UmcException(new EpsonNetError(3021, null));
			} else if (isStaticProperty(dynamicProperty.getPropertyname())) {
				log.error(UmcConfigLoader.getErrorCodeData(3010));
				throw new UmcException(new EpsonNetError(3010, null));
			}
			int propertyNameMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("dynamicPropertyName"));
			if (dynamicProperty.getPropertyname() != null
					&& dynamicProperty.getPropertyname().length() > propertyNameMaxValue) {
				Object[] object = { new Integer( propertyNameMaxValue )};
				String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3026), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3026, object));
			}
			int propertyValueMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("dynamicPropertyValue"));
			// A null value is allowed; only its length is limited.
			if (dynamicProperty.getPropertyvalue() != null
					&& dynamicProperty.getPropertyvalue().length() > propertyValueMaxValue) {
				Object[] object = { new Integer(propertyValueMaxValue)};
				String actualMessage=	MessageFormat.format(UmcConfigLoader.getErrorCodeData(3027), object);
				log.error(actualMessage);
				throw new UmcException(new EpsonNetError(3027, object));
			} 
		
	}

	/**
	 * Validates the <code>List</code> of <code>DynamicProperty</code> 
	 */
	public static void validateDynamicProperties(List dynamicPropertyList)
			throws UmcException {
		log.debug("validateDynamicProperties");
		// A null or empty list is accepted without reading any config value.
		if (dynamicPropertyList == null || dynamicPropertyList.size() == 0) {
			return;
		}
		int listSizeMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("dynamicPropertyListSize"));
		// The size limit is checked before any element, so an oversized list fails with 3030 even
		// if its entries are also bad.
		if (dynamicPropertyList.size() > listSizeMaxValue) {
			Object[] object = { new Integer(listSizeMaxValue )};
			String actualMessage=MessageFormat.format(UmcConfigLoader.getErrorCodeData(3030), object);
			log.error(actualMessage);
			throw new UmcException(new EpsonNetError(3030, object));
		}
		List listPropertyNames = new ArrayList();
		Iterator listDynamicPropertiesIterator = dynamicPropertyList.iterator();
		DynamicProperty dynamicProperty = null;
		// Every element must be a DynamicProperty. Each is fully validated before the duplicate
		// scan, so every collected name is non-null and non-empty.
		while (listDynamicPropertiesIterator.hasNext()) {
			dynamicProperty = (DynamicProperty) listDynamicPropertiesIterator
					.next();
			validateDynamicProperty(dynamicProperty);
			listPropertyNames.add(dynamicProperty.getPropertyname());
		}
		// Both names refer to the same list. The nested loop compares each name with every other
		// index and skips only the pairing of an index with itself.
		List tempListPropertyNames = listPropertyNames;
		//check for duplicate property names
		int size= listPropertyNames.size();
		String propertyName=null;
		String tempPropertyName=null;
		for(int elementCard =0; elementCard<size;elementCard++){
			propertyName=(String)listPropertyNames.get(elementCard);
			for (int nextElement=0 ;nextElement<size;nextElement++){
				tempPropertyName=(String)tempListPropertyNames.get(nextElement);
				if(elementCard!=nextElement){
					// Names are compared case-sensitively, so "Dept" and "dept" are not
					// duplicates. The first equal pair found throws 3002.
					if(propertyName.compareTo(tempPropertyName) == 0){
						log.error(UmcConfigLoader.getErrorCodeData(3002));
						throw new UmcException(new EpsonNetError(3002, null));
					}
				}
			}
					
		}
	
	
	}
	/**
	 * Validates the <code>list</code> of user ids<br>
	 */
	public static void validateUserIdList(List listUserId)
			throws UmcException {
		log.debug("validateUserIdList");
		int userIdListMaxValue = Integer.parseInt(UmcConfigLoader.getValidationData("userIdListSize"));
		// listUserId must not be null; an empty list passes.
		if (listUserId.size() > userIdListMaxValue) {
			Object[] object = { new Integer( userIdListMaxValue )};
			String actualMessage =MessageFormat.format(UmcConfigLoader.getErrorCodeData(3034),object);
			log.error(actualMessage);
			throw new UmcException(new EpsonNetError(3034, object));
		}
	}

	/**
	 * Validates if the <code>fromRecord</code> is valid or not <br>
	 * Validates if the <code>numberOfRecords</code> is valid or not <br>
	 * 
	 * @param intFromRecord
	 *            record number from which the details need to be fetched
	 * @param intNumberOfRecords
	 *            number of records to be fetched
	 * @throws UmcException
	 *             Thrown if <code>fromRecord</code> is lesser than Zero or
	 *             <code>numberOfRecords</code> is lesser than one.
	 */
	public static void validateRecordNumber(int intFromRecord,
			int intNumberOfRecords) throws UmcException {
		log.debug("validateRecordNumber");
		// fromRecord is checked first and may be 0; numberOfRecords must be at least 1.
		if (intFromRecord < 0) {
			log.error(UmcConfigLoader.getErrorCodeData(3031));
			throw new UmcException(new EpsonNetError(3031, null));
		} else if (intNumberOfRecords < 1) {
			log.error(UmcConfigLoader.getErrorCodeData(3032));
			throw new UmcException(new EpsonNetError(3032, null));
		}
	}

	/**
	 * Validates the standard fields of the <code>User</code> <br>
	 * 
	 * @param user
	 *            The <code>User</code> object to be validated.
	 * @throws UmcException
	 */
	public static void validateFields(User user) throws UmcException {
		// user must not be null. Fields are checked in this order and the first failure stops the
		// rest. The user id and the dynamic properties are not checked here.
		log.debug("validateFields");
		validateUserName(user.getUsername());
		validateNickName(user.getNickname());
		validatePassword(user.getPassword());
		validateRole(user.getRole());
		validateDesignation(user.getDesignation());
		validateCode(user.getCode());
		validatePhoneNumber(user.getPhonenumber());
		validateEmail(user.getEmail());
		validateDescription(user.getDescription());
	}

	/**
	 * Validates if the given input property name exists in the static property
	 * list
	 * 
	 * @param staticProperty
	 *            property name to be validated
	 * @throws UmcException
	 */
	public static boolean isStaticProperty(String staticProperty)
			throws UmcException {
		log.debug("isStaticProperty");
		Character character = new Character(',');
		// The match is exact and case-sensitive against this fixed list, so "usr_id" is not
		// reserved. staticProperty must be non-null, since compareTo dereferences its argument.
		StringTokenizer stringTokenizer = new StringTokenizer(
				"USR_ID,USR_PWD,USR_NAME,USR_NICKNAME,ROLE_ID,DESIGNATION,USR_CODE,EMAIL_ID,PHONE_NUMBER,DESCRIPTION",
				character.toString());// Separator
		String token = null;
		while (stringTokenizer.hasMoreTokens()) {
			token = stringTokenizer.nextToken();
			if (token.compareTo(staticProperty) == 0) {
				return true;
			}
		}
		return false;
	}
}
