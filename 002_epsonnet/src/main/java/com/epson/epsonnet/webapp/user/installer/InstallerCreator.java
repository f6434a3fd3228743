/*
 * Builds a client-agent installer by passing the settings from a ClientInstallerBean to a native
 * routine in the ClientInstaller library, and returns the path that routine reports. The interval
 * and transmission-setting strings are parsed to ints, the other settings pass through as they
 * are, and the locale is fixed to English.
 */
package com.epson.epsonnet.webapp.user.installer;

import com.epson.epsonnet.webapp.user.beans.ClientInstallerBean;

import org.apache.log4j.Logger;

public class InstallerCreator {
	private static Logger logger = Logger.getLogger(InstallerCreator.class);
	private static final String LOCALE_ENG = "en";
	private static final String LOCALE_JPN = "jp";

	
	static {
		// Runs once when the class is initialized; if the library cannot be found, the JVM throws
		// UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("ClientInstaller");
	}

	private native String nativeCreateInstaller(
            String selectedServer,
            boolean printRestriction,
            int transmissionSetting,
            int interval,	
            boolean outputLog, 
            boolean resident, 
            boolean epsonOnly,
            int outputFileformat,
            boolean permitUser,
            String locale
            );

	/**
	 * Creates the Client Agent Installer
	 * 
	 * @param installerInfo
	 * @return path of the created installer
	 */
	public String createInstaller(ClientInstallerBean installerInfo){
		// A null or empty interval becomes 0; a non-numeric value makes parseInt throw
		// NumberFormatException out of this method.
		int ProtocolInt = 0;
		if (installerInfo.getInterval() != null && !installerInfo.getInterval().equals("")){
			ProtocolInt =Integer.parseInt(installerInfo.getInterval());
		}
		
		int EncSettingInt = 0;
		if (installerInfo.getTransmissionSetting() != null &&
				!installerInfo.getTransmissionSetting().equals("")){
			EncSettingInt = Integer.parseInt(installerInfo.getTransmissionSetting());
		}
		
		// The argument order follows the native signature: EncSettingInt goes to
		// transmissionSetting and ProtocolInt goes to interval.
		String createdInstaller = nativeCreateInstaller(
				installerInfo.getSelectedServer(), 
				installerInfo.getPrintRestriction(), 
				EncSettingInt,
				ProtocolInt,
				installerInfo.isOutputLog(),
				installerInfo.isResident(),
				installerInfo.isEpsonOnly(),
				installerInfo.getOutputFileformat(),
				installerInfo.isPermitUser(),
				getLocale()
				);

		logger.info("Created Installer at : " + createdInstaller);
		return createdInstaller;
	}
	
	/**
	 * Returns the locale
	 * @return locale code
	 */
	private String getLocale(){
		// Always English, whatever the request.
		return LOCALE_ENG;
	}
}
