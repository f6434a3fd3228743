/*
 * Returns message text for a key from a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.epson.epsonnet.device.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
	{           
	private static final String BUNDLE_NAME = DeviceConstant.DMC_ERRORMSGS;
	/**
	 * If the bundle cannot be found, getBundle throws here during class initialization, and no
	 * call to getString can then succeed.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	private Messages()
		{
		}
	public static String getString(String aKey)
		{
		try
			{
			return RESOURCE_BUNDLE.getString(aKey);
			}
		catch (MissingResourceException e)
			{
			// A missing key comes back wrapped in exclamation marks, so ERR_01 gives !ERR_01! and
			// the gap shows up in the displayed text.
			return '!' + aKey + '!';
			}
		}
	}
