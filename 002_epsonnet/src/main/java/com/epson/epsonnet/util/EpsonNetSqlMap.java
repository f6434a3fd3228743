/*
 * Builds one iBATIS SqlMapClient from the classpath XML config when the class loads, then hands
 * out that shared instance. Any failure is logged with error code 613 when the logger exists and
 * rethrown as a RuntimeException, which fails class initialization.
 */
package com.epson.epsonnet.util;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.Reader;

import org.apache.log4j.Logger;

public abstract class EpsonNetSqlMap  {


    private static final SqlMapClient sqlMapClient;
    private static Logger logger;

    static {
      try {
    	 EpsonNetConfigLoader.loadData();
    	 logger = EpsonNetLogger.getLogger("com.epson.epsonnet.util.EpsonNetSqlMap");
    	 String resource = EpsonNetConstant.SQLMAP_CONFIG_FILE_PATH;
    	 Reader reader = Resources.getResourceAsReader (resource);
         try {
           sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(reader);
         } finally {
           reader.close();
         }
        
      } catch (Exception e) {
    	String errorMessage=EpsonNetLogger.getStackTrace(e);
    	// The logger is still null if config loading or getLogger itself failed, so the logging
    	// step is skipped.
    	if (logger != null) {
    	  logger.error(errorMessage);
    	  logger.error(EpsonNetConfigLoader.getErrorCodeData(613));
    	}
        throw new RuntimeException("Error initializing MyAppSqlConfig class.  Cause: " + e);
      }
    }

    public static SqlMapClient getSqlMap() {
        return sqlMapClient;
    }
  
}
