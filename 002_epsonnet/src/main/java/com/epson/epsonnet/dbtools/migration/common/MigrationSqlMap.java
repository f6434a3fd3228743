/*
 * Builds iBATIS SqlMapClient objects from XML config files read from the classpath. One shared
 * EpsonNet client is created once when the class loads, and a log browser client is rebuilt on
 * every call to the instance getter.
 */
package com.epson.epsonnet.dbtools.migration.common;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.Reader;

/**
 * DESCRIPTION: This class is to create sql map object
 */

public class MigrationSqlMap {

	private SqlMapClient logBrowserSqlMapClient;

	/**
	 * Final and assigned only in the static block, so every caller of getEpsonNetSqlMap shares
	 * this one client.
	 */
	private static final SqlMapClient epsonNetSqlMapClient;

	static {
		try {
			String epsonNetResource = "com/epson/epsonnet/config/EpsonNetSqlMapConfig.xml";
			Reader epsonNetReader = Resources
					.getResourceAsReader(epsonNetResource);
			epsonNetSqlMapClient = SqlMapClientBuilder
					.buildSqlMapClient(epsonNetReader);
			epsonNetReader.close();
		} catch (Exception e) {
			// Fail fast
			e.printStackTrace();
			EpsonNetLogger.getStackTrace(e);
			// Because it is thrown from a static initializer, this surfaces as
			// ExceptionInInitializerError, and the class cannot be used afterwards.
			throw new RuntimeException(
					"Error initializing MyAppSqlConfig class.  Cause: " + e);
		}
	}

	/**
	 * This method is to get SqlMap for log browser
	 *
	 * @return
	 */
	public SqlMapClient getLogBrowserSqlMap() {
		try {
			String logBrowserResource = "com/epson/epsonnet/dbtools/migration/logBrowserConfig/SqlMapConfig.xml";
			Reader logBrowserReader = Resources
					.getResourceAsReader(logBrowserResource);
			// Each call builds a fresh client and replaces whatever the field held from the
			// previous call.
			logBrowserSqlMapClient = SqlMapClientBuilder
					.buildSqlMapClient(logBrowserReader);
			logBrowserReader.close();
		} catch (Exception e) {

			EpsonNetLogger.getStackTrace(e);
			throw new RuntimeException(
					"Error initializing MyAppSqlConfig class.  Cause: " + e);
		}
		return logBrowserSqlMapClient;
	}

	/**
	 * This method is to get SqlMap for EpsonNet
	 *
	 * @return
	 */
	public static SqlMapClient getEpsonNetSqlMap() {
		return epsonNetSqlMapClient;
	}

}
