/*
 * Hands the stored user id and password to the name and password callbacks that a login module
 * requests, once for each call to handle.
 */
package com.epson.epsonnet.usermanagement;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * The JAAS <code>CallbackHandler</code> through which the login modules get the user id and the
 * password given to <code>UserAuthenticator.authenticate</code>. A null password stays null.
 */
class DataCallBackHandler implements CallbackHandler {

	private String userId;

	private String password;

	public DataCallBackHandler(String userId, String password) {
		this.userId = userId;
		this.password = password;
	}

	/**
	 * Callbacks are filled in array order, so when an unsupported one is met, the earlier ones are
	 * already filled. Each password request gets its own new char array.
	 */
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (int i = 0; i < callbacks.length; i++) {
			if (callbacks[i] instanceof NameCallback) {
				((NameCallback) callbacks[i]).setName(userId);
			}
			else if (callbacks[i] instanceof PasswordCallback) {
				((PasswordCallback) callbacks[i]).setPassword(password == null ? null : password.toCharArray());
			}
			else {
				throw new UnsupportedCallbackException(callbacks[i], UmcConstant.CALLBACK_EXCEPTION);
			}
		}
	}
}
