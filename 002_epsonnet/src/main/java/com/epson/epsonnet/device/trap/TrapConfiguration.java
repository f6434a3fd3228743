package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.device.common.DMCException;

import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Singleton giving access to the values of the TrapConfiguration resource bundle.
 */
class TrapConfiguration {
	
	private static TrapConfiguration config = null;
	private static Properties trapConfig = new Properties();
	private final static String TRAP_PROP = "com.epson.epsonnet.device.common.TrapConfiguration";
	/**
	 * Loaded at class initialization. A missing bundle fails there with MissingResourceException
	 * wrapped in ExceptionInInitializerError, not inside getInstance.
	 */
	private final static ResourceBundle TRAP_RESOURCE_BUNDLE = ResourceBundle.getBundle(TRAP_PROP);

	/**Singleton pattern followed. Creates the TrapConfiguration instance.
	 * @return TrapConfiguration
	 * @throws DMCException
	 */
	public static synchronized TrapConfiguration getInstance() throws DMCException {
		// Synchronized, so concurrent first calls still create only one instance.
		if (config == null) {
			config = new TrapConfiguration();	
			return config;		
		}
		return config;
	}

	/**Returns the configured value for the given key, or the key
	 * enclosed in '!' when the key is missing.
	 */
	String getProperty(String key) {
		try {
			return TRAP_RESOURCE_BUNDLE.getString(key);
		} catch (java.util.MissingResourceException e) {
			// Callers that parse numbers get a NumberFormatException from this marker, e.g.
			// "!timeout!".
			return '!' + key + '!';
		}
	}
}
