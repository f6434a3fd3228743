package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * @see TimerTask, such a TimerTask must in the time 
 * specified reap the old data in the cache 
 */
class CacheReaper extends TimerTask
{
	/** # for logging */
	private Logger log = EpsonNetLogger.getLogger(getClass().getName());
	
	/**
	 * default constructor, nothing to do
	 */
	public CacheReaper(){
	}
	
	
	/**
	 * @see TimerTask, just calls the ManageCache for removing
	 * old records from cache.
	 */
	public void run ()
	{
		// Only DCCException is caught. Any other exception escapes run, which ends the Timer
		// thread and stops all later reaps.
		try {
			log.debug("Cache reaper got run at " + System.currentTimeMillis());
			// A fresh ManageCache is made on every run, so no state is kept between runs.
			ManageCache manageCache = new ManageCache();
			manageCache.cleanUpCache();
		} catch (DCCException dcc) {
			log.error("REAPER ERROR");
			log.error(EpsonNetLogger.getStackTrace(dcc));
		}
	}
}
