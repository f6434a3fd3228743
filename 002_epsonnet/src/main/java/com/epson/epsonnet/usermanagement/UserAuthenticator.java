package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * This is the Responsible for implementing the Authentication Mechanism. The deployment and
 * implementation of Authentication is carried out by Java Authentication and Authorization Service
 * (JAAS). Based on the mechanism defined in the Configuration file(internal / external), defines
 * the Authetication process.
 *
 *
 */
class UserAuthenticator {
	private static Logger	log	= EpsonNetLogger.getLogger(UserAuthenticator.class.getName());

	public UserAuthenticator() {

	}

	/**
	 * This method is used to authenticate the user by passing the user id and password. This
	 * process is carried out based on the JAAS definition and the module will be plugged on the
	 * runtime.
	 */
	public void authenticate(String userId, String password) throws UmcException {
		log.debug("authenticate");
		LoginContext loginContext = null;
		try {
			String newUserId = userId.toUpperCase();
			UserUtil.validateUserId(newUserId);

			String moduleName = UmcConfigLoader.getValidationData("AuthMode");
			loginContext = new LoginContext(moduleName, new DataCallBackHandler(newUserId, password));
			loginContext.login();
		}
		catch (LoginException loginException) {
			if (loginException.getMessage().compareTo(UmcConstant.CALLBACK_EXCEPTION) == 0) {
				log.error(EpsonNetLogger.getStackTrace(loginException));
				log.error(UmcConfigLoader.getErrorCodeData(3038));
				throw new UmcException(new EpsonNetError(3038, null));
			}
			else if (loginException.getMessage().compareTo(UmcConstant.ALGORITHM_EXCEPTION) == 0) {
				log.error(EpsonNetLogger.getStackTrace(loginException));
				log.error(UmcConfigLoader.getErrorCodeData(3036));
				throw new UmcException(new EpsonNetError(3036, null));
			}
			else {
				if (loginException.getMessage().equals("3249")) {
					log.error(UmcConfigLoader.getErrorCodeData(3249));
					throw new UmcException(new EpsonNetError(3249, null));
				}
				else if (loginException.getMessage().equals("3019")) {
					log.error(UmcConfigLoader.getErrorCodeData(3019));
					throw new UmcException(new EpsonNetError(3019, null));
				}
				else if (loginException.getMessage().equals("3201")) {
					log.error(UmcConfigLoader.getErrorCodeData(3201));
					throw new UmcException(new EpsonNetError(3201, null));
				}
				else if (loginException.getMessage().equals("3041")) {
					log.error(UmcConfigLoader.getErrorCodeData(3041));
					throw new UmcException(new EpsonNetError(3041, null));
				}
				else if (loginException.getMessage().equals("3044")) {
					log.error(UmcConfigLoader.getErrorCodeData(3044));
					throw new UmcException(new EpsonNetError(3044, null));
				}
				else {
					log.error(EpsonNetLogger.getStackTrace(loginException));
					log.error(UmcConfigLoader.getErrorCodeData(3042));
					throw new UmcException(new EpsonNetError(3042, null));
				}
			}
		}
	}
}
