package com.epson.epsonnet.usermanagement;

import java.security.SecureRandom;

/**
 * Generates the random password that <code>UserManager.initializePassword</code> gives a user.
 * The password is made of letters and digits, so it can be typed on the login screen, and is
 * no longer than the configured maximum password length ("userPassword").
 */
class RandomPasswordGenerator {

	private static final String CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

	private static final int PASSWORD_LENGTH = 8;

	private static SecureRandom random = new SecureRandom();

	public String getRandomPassword() {
		int length = Math.min(PASSWORD_LENGTH,
				Integer.parseInt(UmcConfigLoader.getValidationData("userPassword")));
		StringBuffer password = new StringBuffer(length);
		for (int i = 0; i < length; i++) {
			password.append(CHARACTERS.charAt(random.nextInt(CHARACTERS.length())));
		}
		return password.toString();
	}
}
