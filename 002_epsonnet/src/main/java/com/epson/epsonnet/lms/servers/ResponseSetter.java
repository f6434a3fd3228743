/*
 * Turns a server's text reply into typed response objects. The constructor checks the reply,
 * strips its markup tags once and keeps the result. Each public method then reads that stored text
 * on its own: it splits the text into CRLF lines, takes the key and value from lines containing
 * "=", and copies values for the keys it knows into a new response object through its setters. The
 * stored text is never changed after construction, so the methods can be called in any order, or
 * more than once, and each call returns a fresh object.
 */
package com.epson.epsonnet.lms.servers;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.response.RespAcquirePrtScnLogCollStartDateTime;
import com.epson.epsonnet.lms.response.RespLogStoragePeriod;
import com.epson.epsonnet.lms.response.RespManServerSettings;
import com.epson.epsonnet.lms.response.RespNotificationSetting;
import com.epson.epsonnet.lms.response.RespPrintRestrictSettings;
import com.epson.epsonnet.lms.response.RespRefPrtScnLogFinalCollDateTime;
import com.epson.epsonnet.lms.response.RespRefreshPrintRestrictSettings;
import com.epson.epsonnet.lms.response.RespSetPrintersToMonitorServer;

import org.apache.log4j.Logger;

public class ResponseSetter {
	/**
	 * Holds the reply with its tags removed. Every parse method reads it, and none writes it after
	 * the constructor.
	 */
	private String strResponse = null;
	private static Logger logger = Logger.getLogger(ResponseSetter.class);

	/**
	 * A null reply throws LMSException with code "e120" before anything is stored. Any other
	 * string is accepted, including an empty one, which yields objects with no setters called.
	 */
	public ResponseSetter(String response) throws LMSException {
		if (response == null) {
			logger.error("response is null");
			throw new LMSException("e120",null);
		}
		this.strResponse = response;	
		// strip markup tags, keeping only the "key = value" lines
		strResponse = strResponse.replaceAll("\\<.*?\\>", ""); 		
	}
	
	/**
	 * Key matching is exact and case-sensitive. The if-tests are independent, so a key repeated
	 * later in the reply overwrites the earlier value. A line that fails to parse is logged and
	 * skipped, and the loop carries on with the next line.
	 */
	public RespLogStoragePeriod setResponseForLogStoragePeriod() {
		logger.debug("setResponseForLogStoragePeriod");

		RespLogStoragePeriod objResponse = new RespLogStoragePeriod();
		// Only CRLF ends a line. A reply using bare LF stays one element, so "Stauts = 0\nCheck =
		// 1" splits on " = " into "Stauts", "0\nCheck" and "1", and parsing "0\nCheck" fails.
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					// The separator must have a space on each side. "Check=1" stays a single
					// element, so reading line[1] throws IndexOutOfBoundsException, which is
					// caught below with key "Check=1" and value null. Extra parts are dropped:
					// "File = a = b" gives value "a".
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];

					// Values are not trimmed here, so "Check = 1 " makes Integer.parseInt fail on
					// "1 ".
					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Check") == 0)
						objResponse.setCheck(Integer.parseInt(value));
					if (key.compareTo("SetPreservationPeriod") == 0)
						objResponse.setPreservationPeriod(Integer.parseInt(value));
				}				
			} catch (NumberFormatException exNF) {
			// When the number cannot be parsed, the setter is not called, so the object keeps
			// whatever that field held after its constructor.
			logger.info("Cannot parse " + value + " to number");
		} catch (IndexOutOfBoundsException exIOB) {
			// Catches array indexing past a split with no value part. The key may already be set
			// while the value is still null.
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;

	}

	/**
	 * Uses the same line rules as the method above, but reads the keys Result and PrintCount.
	 */
	public RespSetPrintersToMonitorServer setResponseForSettingPrintersToMonitorServer() {
		logger.debug("setResponseForSettingPrintersToMonitorServer");

		RespSetPrintersToMonitorServer objResponse = new RespSetPrintersToMonitorServer();
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];

					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Result") == 0)
						objResponse.setResult(Integer.parseInt(value));
					if (key.compareTo("PrintCount") == 0)
						objResponse.setPrintCount(Integer.parseInt(value));
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;

	}

	/**
	 * Parses both the ordinary and the Scn sets of Check, Date and File. A Date or DateScn value
	 * that LMSUtil.convertStringToDate rejects with LMSException is logged and skipped like a bad
	 * number.
	 */
	public RespAcquirePrtScnLogCollStartDateTime setResponseToAcquirePrtScnLogColStartDateTime() {
		logger.debug("setResponseToAcquirePrtScnLogColStartDateTime");

		RespAcquirePrtScnLogCollStartDateTime objResponse = new RespAcquirePrtScnLogCollStartDateTime();
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];
					
					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Check") == 0)
						objResponse.setCheck(Integer.parseInt(value));
					if (key.compareTo("Date") == 0)
						objResponse.setDate(LMSUtil.convertStringToDate(value));
					// File names are taken exactly as they stand after the first " = ", without
					// conversion.
					if (key.compareTo("File") == 0)
						objResponse.setFile(value);
					if (key.compareTo("CheckScn") == 0)
						objResponse.setCheckScn(Integer.parseInt(value));
					if (key.compareTo("DateScn") == 0)
						objResponse.setDateScn(LMSUtil.convertStringToDate(value));
					if (key.compareTo("FileScn") == 0)
						objResponse.setFileScn(value);
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		}catch (LMSException lmsEx) {
			logger.info("Cannot parse " + value + " to Date");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;

	}

	/**
	 * Unlike the other methods, this one splits on a bare "=" and trims both sides, so "Send=1"
	 * and "Send = 1" both work. An address containing "=" is cut at that sign. An empty value such
	 * as "ToAddress = " leaves one element after split drops the trailing empty string, so it
	 * reaches the index catch.
	 */
	public RespNotificationSetting setResponseToNotificationSettingForPMS() {
		logger.debug("setResponseToNotificationSettingForPMS");
		RespNotificationSetting objResponse = new RespNotificationSetting();
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					// Trimming here also removes the trailing spaces that would break parseInt in
					// the other methods.
					String[] line = res[i].split("\\=");
					key = line[0].trim();
					value = line[1].trim();
					
					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Send") == 0)
						objResponse.setSend(Integer.parseInt(value));
					if (key.compareTo("ToAddress") == 0)
						objResponse.setToAddress(value);
					if (key.compareTo("FromAddress") == 0)
						objResponse.setFromAddress(value);
					if (key.compareTo("CcAddress") == 0)
						objResponse.setCCAddress(value);
					if (key.compareTo("ReplyAddress") == 0)
						objResponse.setReplyAddress(value);
					if (key.compareTo("SMTPServer") == 0)
						objResponse.setSMTPAddress(value);
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;
	}

	/**
	 * Same line rules as the collection-start method, limited to Stauts, Check and a Date
	 * converted by LMSUtil.
	 */
	public RespRefPrtScnLogFinalCollDateTime setResponseToRefreshPrtScnLogColFinalDateTime() {
		logger.debug("setResponseToRefreshPrtScnLogColFinalDateTime");

		RespRefPrtScnLogFinalCollDateTime objResponse = new RespRefPrtScnLogFinalCollDateTime();
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];
					
					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Check") == 0)
						objResponse.setCheck(Integer.parseInt(value));
					if (key.compareTo("Date") == 0)
						objResponse.setDate(LMSUtil.convertStringToDate(value));
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		}catch (LMSException lmsEx) {
			logger.info("Cannot parse " + value + " to Date");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;

	}

	/**
	 * Reads Restriction as an int and Date through LMSUtil.convertStringToDate. A bad date leaves
	 * the date unset but keeps any fields already parsed.
	 */
	public RespRefreshPrintRestrictSettings setResponseToRefreshPrtRestrictSettingFinalChangeDateTime() {
		logger.debug("setResponseToRefreshPrtRestrictSettingFinalChangeDateTime");

		RespRefreshPrintRestrictSettings objResponse = new RespRefreshPrintRestrictSettings();
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];
					
					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Restriction") == 0)
						objResponse.setRestriction(Integer.parseInt(value));
					if (key.compareTo("Date") == 0)
						objResponse.setDate(LMSUtil.convertStringToDate(value));
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		}catch (LMSException lmsEx) {
			logger.info("Cannot parse " + value + " to Date");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;

	}

	/**
	 * Fills numeric restriction fields and up to five message strings. The section is set before
	 * parsing, so it is present even when the reply has no usable lines.
	 */
	public RespPrintRestrictSettings setResponseToPrintRestrictionSettings() {
		logger.debug("setResponseToPrintRestrictionSettings");

		RespPrintRestrictSettings objResponse = new RespPrintRestrictSettings();
		objResponse.setSection("Restrict");
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];

					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					if (key.compareTo("Mode") == 0)
						objResponse.setMode(Integer.parseInt(value));
					if (key.compareTo("PrintRefusal") == 0)
						objResponse.setPrintRefusal(Integer.parseInt(value));
					if (key.compareTo("CopyRefusalInterval") == 0)
						objResponse.setCopyRefusalInterval(Integer.parseInt(value));
					if (key.compareTo("MailWarning") == 0)
						objResponse.setMailWarning(Integer.parseInt(value));
					if (key.compareTo("WMSWarning") == 0)
						objResponse.setWmsWarning(Integer.parseInt(value));
					if (key.compareTo("NonRegistUser") == 0)
						objResponse.setNonRegistUser(Integer.parseInt(value));
					if (key.compareTo("Percent") == 0)
						objResponse.setPercent(Integer.parseInt(value));

					// Message values are stored raw: text after a second " = " is lost, and spaces
					// around the value are kept.
					if (key.compareTo("Message_0") == 0)
						objResponse.setMessage_0(value);
					if (key.compareTo("Message_1") == 0)
						objResponse.setMessage_1(value);
					if (key.compareTo("Message_2") == 0)
						objResponse.setMessage_2(value);
					if (key.compareTo("Message_3") == 0)
						objResponse.setMessage_3(value);
					if (key.compareTo("Message_4") == 0)
						objResponse.setMessage_4(value);
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;

	}

	/**
	 * Parses only the status and the server address. The address is stored as a string with no
	 * format check.
	 */
	public RespManServerSettings setResponseToManServerSettings() {
		logger.debug("setResponseToManServerSettings");

		RespManServerSettings objResponse = new RespManServerSettings();
		objResponse.setSection("Restrict");
		String[] res = strResponse.split("\\r\\n");

	    for (int i = 0; i < res.length; i ++) 
	    {
	    	String key = null;
	    	String value = null;
			
			try {
				if (res[i].indexOf("=") >= 0)
				{
					String[] line = res[i].split(" \\= ");
					key = line[0];
					value = line[1];

					if (key.compareTo("Stauts") == 0)
						objResponse.setStatusCode(Integer.parseInt(value));
					// Only the part after the first " = " is kept, so an empty or malformed
					// address line either stores that text or falls into the index catch.
					if (key.compareTo("Address") == 0)
						objResponse.setIpAddress(value);
				}				
			} catch (NumberFormatException exNF) {
			logger.info("Cannot parse " + value + " to number");
		} catch (IndexOutOfBoundsException exIOB) {
			logger
					.info("key: " + key + ", value: " + value);
		}
	    }
	    return objResponse;
	}

}
