/*
 * Loads and saves the server's settings, which live in properties files whose paths are resolved
 * through LMSUtil.getAbsolutePath. The main settings file is read once into memory when
 * getInstance first creates the single shared instance, and setProperty changes that copy and then
 * writes all of it back. The print-restriction and storage files are instead reread from disk on
 * every get or set call through the shared logStoreProp field. Each set call loads the file first,
 * applies its changes and rewrites the whole file, so keys it does not touch are kept. File
 * failures surface as LMSException with codes e102 or e103.
 */
package com.epson.epsonnet.lms.common;

import com.epson.epsonnet.lms.data.PrintRestrictionSettings;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class provides methods for handling properties file containing data.
 * 
  */
public class LMSProperties {

	/** Helper class variables */
	private String configFile = LMSConstants.LMS_PROP_FILE;
	/**
	 * Contents of the main settings file, loaded once by the constructor; getProperty reads it and
	 * setProperty both changes it and persists it.
	 */
	private Properties properties = null;
	/**
	 * Replaced by a fresh Properties on every restriction or storage call, so it holds whichever
	 * file the most recent of those calls loaded.
	 */
	private Properties logStoreProp = null;
	
	private static Logger logger = Logger.getLogger(LMSProperties.class);

	/** LMSProperty instance */
	private static LMSProperties lmsProps = null;

	/**
	 * Private so that instances come only from getInstance; fails with e102 when the file is
	 * missing and e103 on other read errors.
	 */
	private LMSProperties() throws LMSException {
		logger.debug("LMSProperties");
		String path = null;
		FileInputStream fis = null;
		try {
			path = LMSUtil.getAbsolutePath(configFile);
			fis = new FileInputStream(path);
			properties = new Properties();
			try {
				// The stream is closed in finally so it is released even when load throws.
				properties.load(fis);
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException exFNF) {
			// FileNotFoundException is a subclass of IOException, so this catch has to come before
			// the IOException one for e102 to be reported separately from e103.
			logger.fatal(configFile+" file not found");
			throw new LMSException("e102", exFNF);
		} catch (IOException exIO) {
			logger.fatal("Error in opening the '" + configFile + "' file");
			throw new LMSException("e103", exIO);
		}

	}

	/** To get an instance of LMSProperties */
	public static LMSProperties getInstance() throws LMSException {
		logger.debug("getInstance");
		// Built on the first call and reused afterwards; if the constructor throws, lmsProps stays
		// null and the next call tries to load again.
		if (lmsProps == null)
			lmsProps = new LMSProperties();
		return lmsProps;
	}

	/** To get properties values. */
	public String getProperty(String key) throws LMSException {
		logger.debug("getProperty");
		String value = null;

		value = properties.getProperty(key);
		// A missing or empty value is only logged, so the caller receives null or "" and must
		// check it; no LMSException is thrown here.
		if (value == null || value.equals("")) {
			logger.error("Failure in getting value for the key: " + key);
		} 
		logger.info("key: " + key + ", value: " + value);

		return value;
	}

	/** To set properties values. */
	public void setProperty(String key, String value) throws LMSException {
		logger.debug("setProperty");
		FileOutputStream fos = null;
		// Memory is updated before the write, so if writing fails with e103 the in-memory value is
		// already the new one while the file keeps the old one.
		properties.setProperty(key, value);
		try {
			fos = new FileOutputStream(LMSUtil.getAbsolutePath(configFile));
			try {
				properties.store(fos, "");
			} finally {
				fos.close();
			}
		} catch (IOException exIO) {
			logger.fatal(" Cannot open " + configFile);
			throw new LMSException("e103", exIO);
		}
	}

	/**
	 * To get all the print restricts parameters (limitation policies to print
	 * under restricts option).
	 * 
	 * @return PrintRestrictionSettings
	 * @throws LMSException
	 *             If an error occurs
	 */
	public PrintRestrictionSettings getPrintRestrictSettings()
			throws LMSException {
		logger.debug("getPrintRestrictSettings");
		FileInputStream fis = null;
		PrintRestrictionSettings prs = null;
		try {
			// The restrictions file is read fresh on each call, so changes made to it on disk are
			// picked up without a restart.
			fis = new FileInputStream(LMSUtil.getAbsolutePath(LMSConstants.RESTRICTIONS_FILE));
			logStoreProp = new Properties();
			try {
				logStoreProp.load(fis);
			} finally {
				fis.close();
			}
			prs = new PrintRestrictionSettings();
			
			// Absent text settings become "" rather than null, so callers of the returned settings
			// need not check for null.
			String ccAddress = logStoreProp.getProperty("RESTRICTION.ccAddress");
			if(ccAddress==null)
				ccAddress = "";
			prs.setCcAddress(ccAddress);
			
			String collectInterval = logStoreProp.getProperty("RESTRICTION.collectInterval");
			if(collectInterval==null)
				collectInterval = "";
			prs.setCollectInterval(collectInterval);
			
			String collectIntervalInfo = logStoreProp.getProperty("RESTRICTION.collectIntervalInfo");
			if(collectIntervalInfo==null)
				collectIntervalInfo = "";
			prs.setCollectIntervalInfo(collectIntervalInfo);
			
			int copyRefusalInterval = 0;
			try{
				// Integer.parseInt throws NumberFormatException for null as well as for
				// non-numeric text, so a missing key and a bad value both give 0; for example "12"
				// gives 12 and "abc" gives 0. The same pattern is used for every numeric key
				// below.
				copyRefusalInterval = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.copyInterval"));	
			}catch (NumberFormatException nfEx){
				copyRefusalInterval = 0;
			}
			prs.setCopyRefusalInterval(copyRefusalInterval);
			
			String fromAddress = logStoreProp.getProperty("RESTRICTION.fromAddress");
			if(fromAddress==null)
				fromAddress = "";
			prs.setFromAddress(fromAddress);
			
			String mailTitle = logStoreProp.getProperty("RESTRICTION.mailTitle");
			if(mailTitle==null)
				mailTitle = "";
			prs.setMailTitle(mailTitle);
			
			int sendMail = 0;
			try{
				sendMail = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.sendMail"));
			}catch (NumberFormatException nfEx){
				sendMail = 0;
			}
			prs.setMailWarning(sendMail);
			
			int mailToSystemAdmin = 0;
			try{
				mailToSystemAdmin = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.mailToSystemAdmin"));
			}catch (NumberFormatException nfEx){
				mailToSystemAdmin = 0;
			}
			prs.setMailToSystemAdmin(mailToSystemAdmin);
			
			int mailToAdmin = 0;
			try{
				mailToAdmin = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.mailToAdmin"));
			}catch (NumberFormatException nfEx){
				mailToAdmin = 0;
			}			
			prs.setMailToAdmin(mailToAdmin);
			
			int maxCountDisplay = 0;
			try{
				maxCountDisplay = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.maxCountDisplay"));
			}catch (NumberFormatException nfEx){
				maxCountDisplay = 0;
			}	
			prs.setMaxCountDisplay(maxCountDisplay);
			
			String warningUnderNumberMessage = logStoreProp.getProperty("RESTRICTION.warningUnderNumberMessage");
			if(warningUnderNumberMessage==null)
				warningUnderNumberMessage = "";
			prs.setWarningUnderNumberMessage(warningUnderNumberMessage);
			
			String warningNumberMessage = logStoreProp.getProperty("RESTRICTION.warningNumberMessage");
			if(warningNumberMessage==null)
				warningNumberMessage = "";
			prs.setWarningNumberMessage(warningNumberMessage);
			
			String warningTimerMessage = logStoreProp.getProperty("RESTRICTION.warningTimerMessage");
			if(warningTimerMessage==null)
				warningTimerMessage = "";
			prs.setWarningTimerMessage(warningTimerMessage);
			
			String warningQuantityMessage = logStoreProp.getProperty("RESTRICTION.warningQuantityMessage");
			if(warningQuantityMessage==null)
				warningQuantityMessage = "";
			prs.setWarningQuantityMessage(warningQuantityMessage);
			
			String warningRepeatMessage = logStoreProp.getProperty("RESTRICTION.warningRepeatMessage");
			if(warningRepeatMessage==null)
				warningRepeatMessage = "";
			prs.setWarningRepeatMessage(warningRepeatMessage);
			
			int overPrint = 0;
			try{
				overPrint = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.overPrint"));
			}catch (NumberFormatException nfEx){
				overPrint = 0;
			}	
			prs.setMode(overPrint);
			
			int unRegistUser = 0;
			try{
				unRegistUser = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.unRegistUser"));
			}catch (NumberFormatException nfEx){
				unRegistUser = 0;
			}
			prs.setNonRegistUser(unRegistUser);
			
			int percent = 0;
			try{
				percent = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.percent"));
			}catch (NumberFormatException nfEx){
				percent = 0;
			}
			prs.setPercent(percent);
			
			int registUser = 0;
			try{
				registUser = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.registUser"));
			}catch (NumberFormatException nfEx){
				registUser = 0;
			}			
			prs.setPrintRefusal(registUser);
			
			String replyAddress = logStoreProp.getProperty("RESTRICTION.replyAddress");
			if(replyAddress==null)
				replyAddress = "";
			prs.setReplyAddress(replyAddress);
			
			// An absent or empty setting day falls back to the current time; otherwise the stored
			// text is parsed by LMSUtil.convertStringToDate.
			String settingDate = logStoreProp.getProperty("RESTRICTION.settingDay");
			if(settingDate==null||settingDate.equals("")){
				prs.setSettingDay(new Date());
			}else
				prs.setSettingDay(LMSUtil.convertStringToDate(logStoreProp.getProperty("RESTRICTION.settingDay")));
					
			int sendWms = 0;
			try{
				sendWms = Integer.parseInt(logStoreProp.getProperty("RESTRICTION.sendWms"));
			}catch (NumberFormatException nfEx){
				sendWms = 0;
			}
			prs.setWmsWarning(sendWms);		

		} catch (FileNotFoundException exFNF) {
			logger.fatal(configFile+" file not found");
			throw new LMSException("e102", exFNF);
		} catch (IOException exIO) {
			logger.fatal("Error in opening the '" + configFile + "' file");
			throw new LMSException("e103", exIO);
		} catch (NullPointerException exNP) {
			// A NullPointerException raised while building the settings is reported as e117 rather
			// than as a file error.
			logger.error("Error in reading the '" + configFile + "' file");
			throw new LMSException("e117", exNP);
		}
		return prs;
	}

	/** To set all the print restricts parameters */
	public void setPrintRestrictSettings(PrintRestrictionSettings prtRestrictSettings) throws LMSException{
		logger.debug("setPrintRestrictSettings");
		
		// A null argument is rejected with e120 before the file is opened, so the stored settings
		// stay untouched.
		if(prtRestrictSettings == null){ 
			logger.error("prtRestrictSettings is null");
			throw new LMSException("e120", null);
		}
		
		FileInputStream fis = null;
		try {
			// The current file is loaded first so that keys not set below keep their stored values
			// when the file is rewritten.
			fis = new FileInputStream(LMSUtil.getAbsolutePath(LMSConstants.RESTRICTIONS_FILE));
			logStoreProp = new Properties();
			try {
				logStoreProp.load(fis);
			} finally {
				fis.close();
			}
			
			// Text fields are written only when non-null, so a null field keeps the previous
			// stored value; numeric fields are always overwritten.
			if(prtRestrictSettings.getCollectInterval()!=null)
				logStoreProp.setProperty("RESTRICTION.collectInterval", prtRestrictSettings.getCollectInterval());
			if(prtRestrictSettings.getCollectIntervalInfo()!=null)
				logStoreProp.setProperty("RESTRICTION.collectIntervalInfo",prtRestrictSettings.getCollectIntervalInfo());
			// Mode is stored under the overPrint key, print refusal under registUser and the
			// non-registered user value under unRegistUser, the same keys getPrintRestrictSettings
			// reads them back from.
			logStoreProp.setProperty("RESTRICTION.overPrint",prtRestrictSettings.getMode()+"");
			logStoreProp.setProperty("RESTRICTION.registUser", prtRestrictSettings.getPrintRefusal()+"");
			logStoreProp.setProperty("RESTRICTION.unRegistUser", prtRestrictSettings.getNonRegistUser()+"");
			logStoreProp.setProperty("RESTRICTION.maxCountDisplay", prtRestrictSettings.getMaxCountDisplay()+"");
			logStoreProp.setProperty("RESTRICTION.sendMail", prtRestrictSettings.getMailWarning()+"");
			if(prtRestrictSettings.getFromAddress()!=null)
				logStoreProp.setProperty("RESTRICTION.fromAddress", prtRestrictSettings.getFromAddress());
			if(prtRestrictSettings.getCcAddress()!=null)
				logStoreProp.setProperty("RESTRICTION.ccAddress", prtRestrictSettings.getCcAddress());
			if(prtRestrictSettings.getReplyAddress()!=null)
				logStoreProp.setProperty("RESTRICTION.replyAddress", prtRestrictSettings.getReplyAddress());
			if(prtRestrictSettings.getMailTitle()!=null)
				logStoreProp.setProperty("RESTRICTION.mailTitle", prtRestrictSettings.getMailTitle());			 		
			logStoreProp.setProperty("RESTRICTION.sendWms", prtRestrictSettings.getWmsWarning()+"");
			logStoreProp.setProperty("RESTRICTION.percent", prtRestrictSettings.getPercent()+"");			
			if(prtRestrictSettings.getWarningTimerMessage()!=null)
				logStoreProp.setProperty("RESTRICTION.warningTimerMessage", prtRestrictSettings.getWarningTimerMessage());
			if(prtRestrictSettings.getWarningNumberMessage()!=null)
				logStoreProp.setProperty("RESTRICTION.warningNumberMessage", prtRestrictSettings.getWarningNumberMessage());
			if(prtRestrictSettings.getWarningUnderNumberMessage()!=null)
				logStoreProp.setProperty("RESTRICTION.warningUnderNumberMessage", prtRestrictSettings.getWarningUnderNumberMessage());
			// The setting day is always stamped with the current time; the day held in the
			// argument is not written.
			logStoreProp.setProperty("RESTRICTION.settingDay", LMSUtil.convertDateToString(new Date()));
			logStoreProp.setProperty("RESTRICTION.copyInterval", prtRestrictSettings.getCopyRefusalInterval()+"");
			if(prtRestrictSettings.getWarningQuantityMessage()!=null)
				logStoreProp.setProperty("RESTRICTION.warningQuantityMessage", prtRestrictSettings.getWarningQuantityMessage());
			if(prtRestrictSettings.getWarningRepeatMessage()!=null)
				logStoreProp.setProperty("RESTRICTION.warningRepeatMessage", prtRestrictSettings.getWarningRepeatMessage());
			logStoreProp.setProperty("RESTRICTION.mailToSystemAdmin",prtRestrictSettings.getMailToSystemAdmin()+"");
			logStoreProp.setProperty("RESTRICTION.mailToAdmin",prtRestrictSettings.getMailToAdmin()+"");
			
			
			// The whole property set is stored, replacing the file's previous content.
			FileOutputStream fos = new FileOutputStream(LMSUtil.getAbsolutePath(LMSConstants.RESTRICTIONS_FILE));
			try {
				logStoreProp.store(fos, "");
			} finally {
				fos.close();
			}
		} catch (IOException exIO) {
			logger.fatal("Cannot open "+configFile);
			throw new LMSException("e103", exIO);
		}
		
	}
	
	
	
	
	/**
	 * To get the PMS or LCS storage period
	 */
	public Vector getStoragePeriod(int type) throws LMSException {	
		logger.debug("getStoragePeriod");
		Vector vecStoragePeriod = null;
		FileInputStream fis = null;
		String delete = null;
		String poolDays = null;

		try {
			vecStoragePeriod = new Vector();
			fis = new FileInputStream(LMSUtil.getAbsolutePath(LMSConstants.STORAGE_PROP_FILE));
			logStoreProp = new Properties();
			try {
				logStoreProp.load(fis);
			} finally {
				fis.close();
			}
			// Only PMS and LCS are recognised; each reads its own key prefix, MONSERVER for PMS
			// and LOGSERVER for LCS.
			if(type == LMSConstants.PMS){
				delete = logStoreProp.getProperty("MONSERVER.Delete");
				if (delete == null || delete.equals("")) {
					logger.error("Failure in getting 'Delete' parameter for Monitor Server");
					// LMSException is not an IOException, so this e117 passes straight through the
					// catch blocks below to the caller.
					throw new LMSException("e117", null);
				} 
				poolDays = logStoreProp.getProperty("MONSERVER.PoolDays");
				if (poolDays == null || poolDays.equals("")) {
					logger.error("Failure in getting 'PoolDays' parameter for Monitor Server");
					throw new LMSException("e117", null);
				} 
				// Delete goes at index 0 and pool days at index 1, both as strings; for example
				// Delete=1 and PoolDays=30 give ["1", "30"].
				vecStoragePeriod.add(delete);
				vecStoragePeriod.add(poolDays);
			}
			else if(type == LMSConstants.LCS){
				delete = logStoreProp.getProperty("LOGSERVER.Delete");
				if (delete == null || delete.equals("")) {
					logger.error("Failure in getting 'Delete' parameter for Collection Server");
					throw new LMSException("e117", null);
				} 
				poolDays = logStoreProp.getProperty("LOGSERVER.PoolDays");
				if (poolDays == null || poolDays.equals("")) {
					logger.error("Failure in getting 'PoolDays' parameter for Collection Server");
					throw new LMSException("e117", null);
				} 
				vecStoragePeriod.add(delete);
				vecStoragePeriod.add(poolDays);
			}

			logger.info("Pool Days: " + vecStoragePeriod.get(1) + ", Delete: "
					+ vecStoragePeriod.get(0));

		} catch (FileNotFoundException exFNF) {
			logger.error("data/Storage.properties file not found");
			throw new LMSException("e102", exFNF);
		} catch (IOException exIO) {
			logger.error("data/Storage.properties file not found");
			throw new LMSException("e103", exIO);
		}
		return vecStoragePeriod;
	}
	
	/** To set the PMS or LCS storage period */
	public void setStoragePeriod(int type, int poolDays, int delete) throws LMSException {	
		// The parameters come as poolDays then delete, the reverse of the order getStoragePeriod
		// returns them in.
		logger.debug("setStoragePeriod");
		FileInputStream fis = null;
		FileOutputStream fos = null;

		try {
			fis = new FileInputStream(LMSUtil.getAbsolutePath(LMSConstants.STORAGE_PROP_FILE));
			logStoreProp = new Properties();
			try {
				logStoreProp.load(fis);
			} finally {
				fis.close();
			}
							
			// For any other type no key is changed, but the loaded properties are still written
			// back to the file.
			if(type == LMSConstants.PMS){
				logStoreProp.setProperty("MONSERVER.Delete", delete+"");
				logStoreProp.setProperty("MONSERVER.PoolDays", poolDays+"");
			}else if(type == LMSConstants.LCS){
				logStoreProp.setProperty("LOGSERVER.Delete", delete+"");
				logStoreProp.setProperty("LOGSERVER.PoolDays", poolDays+"");
				
			}
			// The output stream is opened only after the input stream has been closed, so the file
			// is not open for reading and writing at once.
			fos = new FileOutputStream(LMSUtil.getAbsolutePath(LMSConstants.STORAGE_PROP_FILE));
			try {
				logStoreProp.store(fos, "");
			} finally {
				fos.close();
			}
			
		} catch (FileNotFoundException exFNF) {
			logger.error("data/Storage.properties file not found");
			throw new LMSException("e102", exFNF);
		} catch (IOException exIO) {
			logger.error("data/Storage.properties file not found");
			throw new LMSException("e103", exIO);
		}
	}
		
}
