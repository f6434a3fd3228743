/*
 * Static logging helpers. getLogger configures log4j from a properties file and loads the config
 * bundles on its first call, then returns a named logger. The other two render a stack trace to a
 * string and fill a MessageFormat pattern.
 */
package com.epson.epsonnet.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

  public abstract class EpsonNetLogger {
	  
	private static boolean isConfigDataLoaded = false;
	  
	public static Logger getLogger (String className){
		Logger logger = null;
		if (!isConfigDataLoaded){
			String path=System.getProperty("EPSON_ROOT");
			// EPSON_ROOT is joined without a separator, so it must end in one; "/opt/x/" gives
			// "/opt/x/config/EpsonNetLog4j.properties".
			path+=EpsonNetConstant.LOG4J_CONFIG_FILE_PATH;
			PropertyConfigurator.configure(path);
			isConfigDataLoaded = true;
			EpsonNetConfigLoader.loadData();
		}
		logger = Logger.getLogger(className);
		return logger;
	}

		public static String getStackTrace(Exception exception) {
			String trace = null;
			ByteArrayOutputStream byte_os = new ByteArrayOutputStream();
			PrintWriter pw = new PrintWriter(byte_os);
			exception.printStackTrace(pw);
			pw.flush();
			trace = byte_os.toString();
			pw.close();
			try {
				byte_os.close();
			} catch (IOException ioe) {
				
				Logger log=EpsonNetLogger.getLogger("com.epson.util.EpsonNetLogger");
				log.error(EpsonNetConfigLoader.getErrorCodeData(615));
			}
			return trace;
		}
		
		public static String getFormatedMessage(String message,Object[] object){
			String errorMessage = null;
			// For example, the pattern "{0} failed" with {"load"} gives "load failed".
			errorMessage=MessageFormat.format(message, object);
			return errorMessage;
		}

  }
