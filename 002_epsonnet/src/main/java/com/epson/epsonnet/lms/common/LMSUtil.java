package com.epson.epsonnet.lms.common;

import com.epson.epsonnet.util.EpsonNetSqlMap;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Utility class for all LMS specific Utility functions.
 * 
 */
public class LMSUtil {
  
  private static Logger logger = Logger.getLogger(LMSUtil.class);
  
  
  /**
   * Convert Date to Date String.
   * Uses the DateFormat property, or a default format if none is set.
   * @param date Date object to be converted
   * @return  Date String
   * @throws LMSException
   */
  public static String convertDateToString(Date date) throws LMSException{
    // Reads the same DateFormat property and fallback as convertStringToDate, so a string produced
    // here parses back there; change the two together.
    logger.debug("convertDateToString: " + date);
    String pattern    = null;
    SimpleDateFormat dateFormat = null;
    String strDate    = null;

    if(date == null){
      logger.error("Date object is null");
      throw new LMSException("e120", null);
    }
    
    
    //    Get the DateFormat already defined in the property file
    pattern = LMSProperties.getInstance().getProperty("DateFormat");
    // The fallback pattern must stay identical to the one in convertStringToDate.
    if(pattern == null || pattern.equals("")){
      pattern = "yyyy/MM/dd HH:mm:ss";    
    }  
    
    // A new formatter is built on every call because SimpleDateFormat is not thread-safe and this
    // method is static. An invalid pattern in the property makes this constructor throw
    // IllegalArgumentException, not LMSException.
    dateFormat = new SimpleDateFormat(pattern);
    if(dateFormat == null){
      logger.error("Cannot format the date format");
      throw new LMSException("e111", null);
    }
    
    strDate = dateFormat.format(date);
    if(strDate == null){
      logger.error("Cannot convert Date to String");
      throw new LMSException("e111", null);
    }            
    
    return strDate;
  }
  
  
  /**
   *  Verify the IP Address passed.
   *  If Port Number not present, attach it to IP Address.
   * @param ip  IP address String
   * @return  IP address with port String
   * @throws LMSException
   */
  public static String checkIP(String ip) throws LMSException{
    logger.debug("checkIP: " + ip);
    
    String port       = null;
    
    if( ip == null){
      logger.error("IP is null");      
      throw new LMSException("e120", null);
    }
    
    // Input with text after a colon is taken to carry a port already and is returned as is; its
    // range is not checked here (see isIPAddress).
    if(ip.indexOf(":") != -1){
      String[] array = ip.split(":");        
      if(array.length > 1){
        return ip;
      }
      // Nothing follows the colon: drop it so the port below is attached once.
      ip = ip.substring(0, ip.indexOf(":"));
    }
    
    //    Get the Server port already defined in the property file
    port = LMSProperties.getInstance().getProperty("CONFIG.ServerPort");
    if(port == null || port.equals("")){
      port = "8090";    
    }
    
    ip += ":" + port;
    return ip;    
  }
  
  
  /** Verify weather the given IP String is valid.
   * Returns FALSE if the IP String passed is a machine name
   *           FALSE for invalid port
   *           TRUE  for Valid IP with port
   * @param ip  IP String
   * @return  TRUE or FALSE
   */
  public static boolean isIPAddress(String ip){
    logger.debug("IsIPAddress :" + ip);
    
    int i = 0;
    
    if(ip == null){
      logger.error("IP is null");
      return false;
    }
    
    String[] ip_ = ip.split("\\.");
    if(ip_.length != 4){
      logger.error("Invalid IP address " + ip);
      return false;     // Invalid IP or Machine Name
    }
    
    try{
      if(ip_[3].indexOf(":") != -1){
        String[] port = ip_[3].split(":");
        if(port.length != 2){
          logger.error("Invalid IP address " + ip);
          return false;
        }
        ip_[3] = port[0];
        if( Integer.parseInt(port[1]) < 0
            || Integer.parseInt(port[1]) > 65535){
          logger.error("Invalid Port " + ip);
          return false;
        }
      }
      
      // Each part must parse as an int from 0 to 255. An empty part, as in "10..0.1", throws
      // NumberFormatException and yields false.
      for(i = 0; i < ip_.length; i++){
        if( Integer.parseInt(ip_[i]) < 0
            || Integer.parseInt(ip_[i]) > 255){
          logger.error("Invalid IP address " + ip);
          return false;
        }
      }
      
    }catch(NumberFormatException exNF){
      // A non-numeric part or port counts as "not an address" rather than as an error.
      logger.error("Cannot parse String to Number");      
      return false;
    }
    return true;
  }
  
  
  /**
   * Convert Date String to Date Object
   * Uses the DateFormat property, or a default format if none is set.
   * @param strDate String Date 
   * @return Date object
   * @throws LMSException
   */
  public static Date convertStringToDate(String strDate) throws LMSException{
    logger.debug("convertStringToDate: " + strDate);
    String pattern  = null;
    SimpleDateFormat dateFormat = null;
    Date date       = null;

    if(strDate == null){
      logger.error("Date string is null");
      throw new LMSException("e120", null);
    }
    
    //    Get the DateFormat already defined in the property file
    pattern = LMSProperties.getInstance().getProperty("DateFormat");
    // Must stay in step with the pattern and fallback in convertDateToString.
    if(pattern == null || pattern.equals("")){
      pattern = "yyyy/MM/dd HH:mm:ss";    
    }  
    try{
      dateFormat = new SimpleDateFormat(pattern);
      if(dateFormat == null){
        logger.error("Cannot format the date format");
        throw new LMSException("e111", null);
      }        
      // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
      // failing. Text after a matching prefix is ignored.
      date = dateFormat.parse(strDate);   
      if(date == null){
        logger.error("Cannot parse string to date");
        throw new LMSException("e107", null);
      }
      
      return date;

    }catch(ParseException exParse){
      logger.error("Cannot parse String to Date");                  
      // The ParseException is kept as the cause of the e107 error.
      throw new LMSException("e107", exParse);
    }
  }
  
  
  /**
   * Returns the maximum id available for a particular SQLQuery.
   * If no record present in the table returns 1.
   * 
   * @param sqlQueryName name of the sql query to fetch the maximum id.
   * @return maximum id +1 for the query
   */
  public static int getNextID(String sqlQueryName) throws LMSException{
    logger.debug("getNextID for: " + sqlQueryName);
    int nextID    = 0;
    Integer maxID   = null;       // Get the MAX ID to add
    
    try{
      // The named query must return an Integer, or null for an empty table. Any other result type
      // throws ClassCastException.
      maxID = (Integer)EpsonNetSqlMap.getSqlMap().queryForObject(sqlQueryName, null);
      if( maxID == null){       
        nextID = 1;            // If no data in Table then start with 1
      }else{
        // A maximum of 41 yields 42. A maximum of Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        nextID = (maxID).intValue();
        nextID++;
      }
      logger.info("Next ID: " + nextID);
      
    }catch(SQLException sqlEx){
      logger.error("Database related error: " + sqlEx.getMessage());
      throw new LMSException("e101", sqlEx);
    }
    return nextID;
    
  }
  
  
  /**
   * Trim the String to the maximum specified size and return the trimmed string.
   * @param Field String to be trimmed.
   * @param size  size of the trimmed string
   * @return  String at specified size.
   */
  public static String trimField(String field, int size){
    logger.debug("trimField: " + field);
    String value = null;
    
    // Null becomes an empty string, so the result is never null.
    if(field == null){
      field = "";
      return field;
    }
    // Whitespace is trimmed before the cut: "  abcdef " with size 4 gives "abcd". A negative size
    // makes substring throw StringIndexOutOfBoundsException.
    value = field.trim();
    if(value.length() > size){
      value = value.substring(0,size);
    }      
    return value;
  }
  
  
  /**
   * Returns the absolute path of the relative path passed as argument.
   * Checks for the root directory in the system property EPSONNET_ROOT 
   * and prepends it to the passed relative path.
   * @param path  Relative path
   * @return  absolute path
   */
  public static String getAbsolutePath(String path){
    logger.debug("getAbsolutePath for : " + path);
    String rootPath   = null;
    
    // No separator is inserted: root "app/" and path "conf" give "app/conf", so either
    // EPSONNET_ROOT must end with one or the path must start with one. When the property is unset,
    // the path is returned unchanged.
    rootPath = getRootPath();
    if(rootPath == null){
      logger.info("AbsolutePath: " + path);
      return path;
    }else{
      logger.info("AbsolutePath: " + rootPath+path);
      return rootPath+path;
    }
  }
  
  /**
   * Returns the system property EPSONNET_ROOT.
   * @return EPSONNET_ROOT value.
   */
  private static String getRootPath(){
    logger.debug("getRootPath");
    // The property is read on each call, so a later System.setProperty takes effect at once.
    return System.getProperty("EPSONNET_ROOT");
  }
  
  /**
   * Gets the log date string in the format "yyyyMMdd"
   * @throws LMSException
   */
  public static String getLogDate(Date date) throws LMSException{
    logger.debug("getLogDate: " + date);
    SimpleDateFormat dateFormat = null;
    String strDate    = null;

    if( date == null){
      logger.error("Date object is null");
      throw new LMSException("e120", null);
    }
    
    // A fixed eight-digit pattern, independent of the DateFormat property, so these strings sort
    // in date order.
    dateFormat = new SimpleDateFormat("yyyyMMdd");
    if(dateFormat == null){
      logger.error("Cannot format the date format");
      throw new LMSException("e111", null);
    }
    
    strDate = dateFormat.format(date);
    if(strDate == null){
      logger.error("Cannot convert Date to String");
      throw new LMSException("e111", null);
    }    
    return strDate;
  }  
}
