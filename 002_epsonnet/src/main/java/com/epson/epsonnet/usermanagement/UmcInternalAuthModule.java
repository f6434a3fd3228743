package com.epson.epsonnet.usermanagement;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.log4j.Logger;

import java.util.Base64;

/**
 * This is an implementation for an authentication technology, which can be plugged into a Java
 * application. According to JAAS, this class represents an internal authentication in which this
 * Authentication Module obtains the user name and password from the specified CallbackHandler and
 * performs authentication.
 * <p>
 * The configuration requires a list of Authentication Module which provides a pluggable
 * authentication framework for the Java platform. ie An application can choose a pluggable
 * Authentication Module without modifying the application itself.
 * <p>
 * When an application requires Authentication Service, it instantiates LoginContext and refers to
 * the same name in the configuration to load the configured modules
 *
 */
@SuppressWarnings("restriction")
public class UmcInternalAuthModule implements LoginModule {

	private static Logger				log										= EpsonNetLogger.getLogger(UmcInternalAuthModule.class.getName());

	private CallbackHandler		callbackHandler;
	private boolean						succeeded							= false;
	private String						userId;
	private char[]						password;

	/**
	 * Initialize this <code>LoginModule</code>
	 * <p>
	 * This method is called by the <code>LoginContext</code> immediately after loading this
	 * <code>LoginModule</code> base on the configuration. Only the callback handler is kept.
	 */
	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState,
			Map options) {
		log.debug("initialize");
		this.callbackHandler = callbackHandler;
	}

	/**
	 * This method performs the login operation. Get the userid and password from callback handler.
	 * Then retrieves the password for the corresponding userid from database and compares it with
	 * the digest of the user entered password. If both match, returns true and if they don't
	 * match, throws Login Exception.
	 */

	@Override
	public boolean login() throws LoginException {
		log.debug("login");

		try {

			Callback[] callbacks = new Callback[2];
			callbacks[0] = new NameCallback("USR_ID");
			callbacks[1] = new PasswordCallback("USR_PWD", false);
			callbackHandler.handle(callbacks);

			userId = ((NameCallback) callbacks[0]).getName();
			IDataWrapper dbWrapper = new UmcDbwrapper();
			User user = dbWrapper.getUserIdPasswordAndRoleForAuthentication(userId);
			if (user == null) {
				succeeded = false;
				throw new LoginException("3201");
			}

			user.getUserid();
			String dbPassword = user.getPassword();

			password = ((PasswordCallback) callbacks[1]).getPassword();
			if (password == null && dbPassword == null) {
				succeeded = true;
			}
			else if (password == null && dbPassword != null) {
				succeeded = false;
			}
			else if (password != null && dbPassword == null) {
				succeeded = false;
			}
			else {
				String tempPassword = new String(password);
				MessageDigest messageDigest = MessageDigest.getInstance(UmcConstant.ALGORITHM);
				Base64.Decoder base64decoder = Base64.getMimeDecoder();
				byte[] decodedDigestedPasswordBytes = base64decoder.decode(dbPassword);
				byte[] bytePassword = tempPassword.getBytes();
				byte[] digestedBytePasswordArray = messageDigest.digest(bytePassword);
				if (MessageDigest.isEqual(decodedDigestedPasswordBytes, digestedBytePasswordArray)) {
					succeeded = true;
				}
				else {
					succeeded = false;
				}

			}
			if (succeeded == false) {
				throw new LoginException("3041");
			}
			else {
				log.info(UmcConfigLoader.getErrorCodeData(3043));
			}

		} catch (IOException | IllegalArgumentException ioe) {
			log.error(EpsonNetLogger.getStackTrace(ioe));
			Integer errorCode = new Integer(3249);
			throw new LoginException(errorCode.toString());
		} catch (UnsupportedCallbackException uce) {
			log.error(EpsonNetLogger.getStackTrace(uce));
			throw new LoginException(uce.getMessage());
		} catch (NoSuchAlgorithmException exception) {
			log.error(EpsonNetLogger.getStackTrace(exception));
			throw new LoginException(exception.getMessage());
		} catch (UmcException exception) {
			Integer errorCode = new Integer(exception.getEpsonNetError().getErrorCode());
			throw new LoginException(errorCode.toString());
		}
		return succeeded;
	}

	/**
	 * This method is called if the Login method passes. It clears the stored credentials.
	 */
	@Override
	public boolean commit() throws LoginException {
		log.debug("commit");
		if (succeeded == false) {
			return false;
		}
		else {
			userId = null;
			password = null;
			return true;
		}
	}

	@Override
	public boolean abort() throws LoginException {
		log.debug("abort");
		userId = null;
		password = null;
		return true;
	}

	@Override
	public boolean logout() throws LoginException {
		log.debug("logout");
		userId = null;
		password = null;
		return true;
	}
}
