/*
 * A JAAS login module that takes a user id and password from the callback handler and looks up the
 * stored digest and role. It admits only the admin or special-user role and accepts the password
 * when its MD5 digest equals the Base64-decoded stored value. initialize must run first to keep
 * the handler. login sets the succeeded flag, which commit then reports. Every failure leaves as a
 * LoginException whose message is a numeric code string, and UserAuthenticator turns that code
 * into an UmcException.
 */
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
 * This class represents an external authentication. This class obtains the user name and password
 * from the specified callback handler and authenticates it, allowing only users with the
 * administrator or special user role.
 *
 */
@SuppressWarnings("restriction")
public class UmcExternalAuthModule implements LoginModule {

	private static Logger				log										= EpsonNetLogger.getLogger(UmcInternalAuthModule.class.getName());

	private CallbackHandler		callbackHandler;
	/**
	 * Set only by login and read by commit, so commit returns false unless the last login matched.
	 */
	private boolean						succeeded							= false;
	private String						userId;
	private char[]						password;

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState,
			Map options) {
		log.debug("initialize");
		this.callbackHandler = callbackHandler;
	}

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
			// A UmcException from this lookup is caught below and rethrown with its error code as
			// the message.
			User user = dbWrapper.getUserIdPasswordAndRoleForAuthentication(userId);
			if (user == null) {
				succeeded = false;
				throw new LoginException("3201");
			}
			else if (user.getRole() != UmcConstant.ADM_ROLE && user.getRole() != UmcConstant.SPECIAL_USR_ROLE) {
				succeeded = false;
				throw new LoginException("3044");
			}

			user.getUserid();
			String dbPassword = user.getPassword();

			password = ((PasswordCallback) callbacks[1]).getPassword();
			// The entered password is trimmed, so "abc " matches a stored digest of "abc"; the
			// internal module does not trim.
			String tempPassword = password == null ? null : new String(password);
			if (tempPassword != null) {
				tempPassword = tempPassword.trim();
			}
			// When both passwords are null the login succeeds, and when only one is null it fails.
			if (tempPassword == null && dbPassword == null) {
				succeeded = true;
			}
			else if (tempPassword != null && dbPassword == null) {
				succeeded = false;
			}
			else if (tempPassword == null && dbPassword != null) {
				succeeded = false;
			}
			else {
				MessageDigest messageDigest = MessageDigest.getInstance(UmcConstant.ALGORITHM);
				Base64.Decoder base64decoder = Base64.getMimeDecoder();
				// The MIME decoder skips line breaks in the stored value, and invalid Base64
				// throws IllegalArgumentException, which the first catch reports as code 3249.
				byte[] decodedDigestedPasswordBytes = base64decoder.decode(dbPassword);
				// getBytes uses the platform default charset, so a non-ASCII password digests
				// differently on platforms with different defaults.
				byte[] bytePassword = tempPassword.getBytes();
				byte[] digestedBytePasswordArray = messageDigest.digest(bytePassword);
				if (MessageDigest.isEqual(decodedDigestedPasswordBytes, digestedBytePasswordArray)) {
					succeeded = true;
				}
				else {
					succeeded = false;
				}
			}
			// Every mismatch throws, so login never returns false; it either returns true or
			// raises a coded exception.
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
			// The error code carried by the database layer's exception is passed on unchanged as
			// the message string.
			Integer errorCode = new Integer(exception.getEpsonNetError().getErrorCode());
			throw new LoginException(errorCode.toString());
		}
		return succeeded;
	}

	@Override
	public boolean commit() throws LoginException {
		log.debug("commit");
		// Credentials are cleared only when the login succeeded; after a failure, abort is
		// expected to clear them.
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
		// abort and logout both drop the held id and password and always report true.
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
