/*
 * Shared string constants: the database type key and names, the error descriptions returned for
 * SQL failures, and resource paths for log4j, iBATIS SQL maps and the config bundles.
 */
package com.epson.epsonnet.util;

public final class EpsonNetConstant {
	
	//Database type
	public static final String KEY_DB_TYPE = "dbtype";
	/**
	 * Compared case-insensitively with the configured "dbtype" value by EpsonNetErrorDescriptor.
	 */
	public static final String DB_ORACLE = "ORACLE";
	public static final String DB_SQL = "MSSQL";
	public static final String DB_FIREBIRD = "FIREBIRD";
	
	// Error Message
	public static final String PK_ERR = "PRIMARY KEY ERROR";
	public static final String FK_ERR = "FOREIGN KEY ERROR";
	public static final String NOT_NULL_ERR = "NOT NULL ERROR";
	public static final String DATA_TRUNC_ERR = "DATA TRUNCATION ERROR";
	public static final String SQL_EXCEPTION = "SQL EXCEPTION ERROR";
	
	// LOG4J Configuration File
	public static final String LOG4J_CONFIG_FILE_PATH = "config/EpsonNetLog4j.properties";
	
	//SQLMap Configuratuion File
	public static final String SQLMAP_CONFIG_FILE_PATH = "com/epson/epsonnet/config/EpsonNetSqlMapConfig.xml";
	
	/**
	 * Dotted bundle base names for ResourceBundle.getBundle, unlike the slash-separated file paths
	 * above.
	 */
	public static final String CONFIG_FILE_PATH="com.epson.epsonnet.config.EpsonNetConfig";
	public static final String ERROR_CODE_FILE_PATH="com.epson.epsonnet.config.EpsonNetErrorCodes";
	
}
