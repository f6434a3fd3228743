/*
 * Sends configuration and query requests to log, log collection and printer monitoring servers
 * over HTTP using commons-httpclient, and turns failures into LMSException. Each public method
 * rejects null arguments with "e120", asks the server object for a URL and form parameters, and
 * passes them to executeRequestbyPost, which returns the raw response text. getPrintLog and
 * getScannerLog instead call executeRequestbyGet, which reads the response line by line into the
 * caller's LogData and uses its stored offset to skip lines already collected. Both request
 * helpers read the retry count from the "RETRY_Num" property on every call and share the one
 * HttpClient held by the instance.
 */
package com.epson.epsonnet.lms.http_request;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.log_storage.LogData;
import com.epson.epsonnet.lms.servers.LogCollectionServer;
import com.epson.epsonnet.lms.servers.LogServer;
import com.epson.epsonnet.lms.servers.PrinterMonitoringServer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

public class LogServerCommunicator
{

	/**
	 * Created once in the constructor and never replaced, so every request sent by this instance
	 * goes through the same client object.
	 */
	private HttpClient httpClient = null;
	private static Logger logger = Logger.getLogger(LogServerCommunicator.class);
	
	public LogServerCommunicator ()
	{
		
	    httpClient = new HttpClient();
	    
	}

	/**
	 * Posts the storage period to the log server's common URL. The server object turns period into
	 * form fields, and the response text is returned unparsed. A null server, or a null parameter
	 * array from it, fails with "e120" before anything is sent.
	 */
	public String setLogStoragePeriod(LogServer ls, int period) throws LMSException
	{
		logger.debug("setLogStoragePeriod");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (ls == null)
		{
			logger.error("Log server object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for setting property
		url = ls.getCommonURL();
		
		//Getting parameters required for the HTTP request
		params = ls.getParamsForLogStorage(period);
		
		if (params == null)
		{
			logger.error("ParamsForLogStorage object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}

	/**
	 * Same flow as setLogStoragePeriod, but the form fields carry no caller input. The returned
	 * string is the server's raw reply, which this method does not parse.
	 */
	public String acquirePrintLogCollectionStartDateTime(LogServer ls) throws LMSException
	{
		logger.debug("acquirePrintLogCollectionStartDateTime");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (ls == null)
		{
			logger.error("Log server object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for setting property
		url = ls.getCommonURL();
		
		//Getting parameters required for the HTTP request
		params =ls.getParamsForPrintLogCollectionStartDateTime();
		
		if (params == null)
		{
			logger.error("ParamsForPrintLogCollectionStartDateTime object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}

	/**
	 * Posts notification settings to the monitoring server's notification URL. The server object
	 * and the settings are required, but a missing SMTP address is only logged and replaced.
	 */
	public String updatePMSWithNotificationSetting(PrinterMonitoringServer pms, NotificationSetting notificationSetting, String smtpAddress)throws LMSException
	{
		logger.debug("updatePMSWithNotificationSetting");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (pms == null)
		{
			logger.error("PrinterMonitoringServer object is null");
			throw new LMSException("e120", null);
		}

		if (notificationSetting == null)
		{
			logger.error("notificationSetting is null");
			throw new LMSException("e120", null);
		}

		// Null becomes the empty string, so the parameter builder always receives a non-null
		// address.
		if (smtpAddress == null) {
			logger.info("smtpAddress is null");
			smtpAddress = "";
		}
		
		//Getting URL for setting property
		url = pms.getNotificationURL();
		
		//Getting parameters required for the HTTP request
		params =pms.getParamsForPMSNotificationSetting(notificationSetting, smtpAddress);

		if (params == null)
		{
			logger.error("ParamsForPMSNotificationSetting object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}

	/**
	 * Uses the same notification URL as the update call; only the parameters built by pms differ.
	 */
	public String deleteNotificationSettingForPMS (PrinterMonitoringServer pms) throws LMSException
	{
		logger.debug("deleteNotificationSettingForPMS");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (pms == null)
		{
			logger.error("PrinterMonitoringServer object is null");
			throw new LMSException("e120", null);
		}
		
		//Getting URL for setting property
		url = pms.getNotificationURL();
		
		//Getting parameters required for the HTTP request
		params =pms.getParamsForDeletingPMSNotificationSetting();

		if (params == null)
		{
			logger.error("ParamsForDeletingPMSNotificationSetting object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}

	/**
	 * Like updatePMSWithNotificationSetting, a null SMTP address is replaced with the empty string
	 * instead of failing.
	 */
	public String updateSMTPAddressForPMS (PrinterMonitoringServer pms, String smtpAddress) throws LMSException
	{
		logger.debug("updateSMTPAddressForPMS");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (pms == null)
		{
			logger.error("PrinterMonitoringServer object is null");
			throw new LMSException("e120", null);
		}

		if (smtpAddress == null) {
			logger.info("smtpAddress is null");
			smtpAddress = "";
		}

		//Getting URL for setting property
		url = pms.getNotificationURL();
		
		//Getting parameters required for the HTTP request
		params =pms.getParamsForUpdatingSMTPAddressForPMS(smtpAddress);

		if (params == null)
		{
			logger.error("ParamsForUpdatingSMTPAddressForPMS object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}
	
	/**
	 * Posts to the log server's common URL with parameters that take no caller input, and returns
	 * the raw reply.
	 */
	public String refreshPrintLogFinalCollectionDateTime(LogServer ls) throws LMSException
	{
		logger.debug("refreshPrintLogFinalCollectionDateTime");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (ls == null)
		{
			logger.error("Log server object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for refresh property
		url = ls.getCommonURL();
		
		//Getting parameters required for the HTTP request
		params =ls.getParamsForRefreshPrintLogFinalCollectionDateTime();
		
		if (params == null)
		{
			logger.error("ParamsForRefreshPrintLogFinalCollectionDateTime object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}

	/**
	 * Same flow as refreshPrintLogFinalCollectionDateTime, but against a log collection server,
	 * with parameters for scanner logs.
	 */
	public String refreshScannerLogFinalCollectionDateTime(LogCollectionServer lcs) throws LMSException
	{
		logger.debug("refreshScannerLogFinalCollectionDateTime");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (lcs == null)
		{
			logger.error("Log collection server object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for refresh property
		url = lcs.getCommonURL();
		
		//Getting parameters required for the HTTP request
		params =lcs.getParamsForRefreshScannerLogFinalCollectionDateTime();
		
		if (params == null)
		{
			logger.error("Params object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
		
		return strResponse;
	}

	/**
	 * Same pattern again, with parameters for the print restriction change time.
	 */
	public String refreshPrintRestrictFinalChangeDateTime(LogCollectionServer lcs) throws LMSException
	{
		logger.debug("refreshPrintRestrictFinalChangeDateTime");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (lcs == null)
		{
			logger.error("Log collection server object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for refresh property
		url = lcs.getCommonURL();
		
		//Getting parameters required for the HTTP request
		params =lcs.getParamsForRefreshPrintRestrictFinalChangeDateTime();
		
		if (params == null)
		{
			logger.error("Params object is null");
			throw new LMSException("e120", null);
		}

		strResponse = executeRequestbyPost (url, params);
		
		return strResponse;
	}

	/**
	 * Fetches print log lines for date and appends them to the caller's logData rather than to a
	 * new object. The offset already stored in logData decides how many leading lines are skipped,
	 * so reusing one LogData across calls continues from the previous position.
	 */
	public LogData getPrintLog(LogServer ls, Date date, LogData logData) throws LMSException
	{
		logger.debug("getPrintLog");
		
		String 			url = null;
		
		if (ls == null)
		{
			logger.error("Log server object is null");
			throw new LMSException("e120", null);
		}

		if (logData == null)
		{
			logger.error("logData object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for getting print log
		url = ls.getURLForGettingPrintLog(date);
				
		// Returns the same LogData object that was passed in, now updated.
		logData = executeRequestbyGet (url, logData);
		
		return logData;
	}

	/**
	 * Scanner-log counterpart of getPrintLog, with the same offset and append behaviour on the
	 * supplied logData.
	 */
	public LogData getScannerLog(LogCollectionServer lcs, Date date, LogData logData) throws LMSException
	{
		logger.debug("getScannerLog");
		
		String 			url = null;
		
		if (lcs == null)
		{
			logger.error("Log collection server object is null");
			throw new LMSException("e120", null);
		}

		if (logData == null)
		{
			logger.error("logData object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for getting Scanner log
		url = lcs.getURLForGettingScannerLog(date);
				
		logData = executeRequestbyGet (url, logData);
		
		return logData;
	}
	
	/**
	 * Unlike most methods here, builds the parameters before fetching the URL. A null settings
	 * object fails with "e120" before either step.
	 */
	public String setPrintRestrictionSettings(LogCollectionServer lcs, PrintRestrictionSettings prtRestSettings) throws LMSException
	{
		logger.debug("setPrintRestrictionSettings");
		
		String 			url = null;
		NameValuePair[] params =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (lcs == null)
		{
			logger.error("Log collection server object is null");
			throw new LMSException("e120", null);
		}

		if (prtRestSettings == null) 
		{
			logger.error("Print restriction setting object is null");
			throw new LMSException("e120", null);
		}
		
		//Getting parameters required for the HTTP request
		params =lcs.getParamsForSetPrintRestrictSettings(prtRestSettings);
		
		if (params == null)
		{
			logger.error("Params object is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for setting print restriction
		url = lcs.getURLForSetPrintRestrictSettings();
		
		strResponse = executeRequestbyPost (url, params);
							
		return strResponse;
	}

	/**
	 * Posts the server IP to the same URL that setPrintRestrictionSettings uses; only the
	 * parameter set differs.
	 */
	public String setManServerSettings(LogCollectionServer lcs, String serverIP) throws LMSException
	{
		logger.debug("setManServerSettings");
		
		String 			url = null;
		NameValuePair[] paramsForManServerSettings =(NameValuePair[]) null;
		String		    strResponse = null;
				
		if (lcs == null)
		{
			logger.error("Log collection server object is null");
			throw new LMSException("e120", null);
		}

		if (serverIP == null) 
		{
			logger.error("serverIP is null");
			throw new LMSException("e120", null);
		}
		
		//Getting parameters required for the HTTP request
		paramsForManServerSettings =lcs.getParamsForManServerSettings(serverIP);
		
		if (paramsForManServerSettings == null)
		{
			logger.error("paramsForManServerSettings is null");
			throw new LMSException("e120", null);
		}

		//Getting URL for setting print restriction
		url = lcs.getURLForSetPrintRestrictSettings();
		
		strResponse = executeRequestbyPost (url, paramsForManServerSettings);
							
		return strResponse;
	}

	/**
	 * Posts one parameter set to every URL the monitoring server reports and collects the replies
	 * in the same order as the URLs.
	 */
	public Vector setPrintersToMonitorServer (PrinterMonitoringServer pms, List printersList) throws LMSException
	{
		logger.debug("setPrintersToMonitorServer");
		
		Vector vecResponse = null;
		Vector vecPath=null;
		String strResponse = null;
		NameValuePair[] paramsForSettingPrinters =(NameValuePair[]) null;
				
		if (pms == null)
		{
			logger.error("printer monitoring server object is null");
			throw new LMSException("e120", null);
		}

		// An empty or null list is only logged, and the request still goes out with whatever
		// parameters pms builds for it.
		if (printersList == null || printersList.size() == 0) 
		{
			logger.info("No Printers exist for monitoring");
		}
		
		//Getting parameters required for the HTTP request
		paramsForSettingPrinters =pms.getParamsForSettingPrintersToMonitorServer(printersList);
		
		if (paramsForSettingPrinters == null)
		{
			logger.error("paramsForSettingPrinters is null");
			throw new LMSException("e120", null);
		}

		//Getting URLs for setting printers to the monitoring server
		vecPath = pms.getURLForSetPrintersToMonitorServer();
		// Having no target URLs counts as a failure, so a successful call always returns at least
		// one response.
		if ((vecPath == null) || (vecPath.size() == 0)) {
			logger.error("Failure in getting Path");
			throw new LMSException("e120", null);
		}
		else {
			vecResponse = new Vector();
			for (int i = 0; i < vecPath.size(); i++) {
				// If one reply is empty, the loop throws "e105" and the replies collected so far
				// are discarded. Posts that already reached earlier URLs are not undone.
				strResponse = executeRequestbyPost (vecPath.elementAt(i).toString(), paramsForSettingPrinters);
				if ((strResponse == null) || (strResponse == "")) {
					logger.error("Failure in getting response for HTTP request: "+vecPath.elementAt(i).toString());
					throw new LMSException("e105", null);
				}
				vecResponse.add(strResponse);
			}
		}		
							
		return vecResponse;
	}

	/**
	 * Sends a form POST and returns the response body. The call succeeds only with a non-empty
	 * body and a status below 300; any other outcome, including transport errors, becomes
	 * LMSException "e105".
	 */
	public String executeRequestbyPost (String url, NameValuePair[] params) throws LMSException
	{
		logger.debug("executeRequestbyPost");
		
		PostMethod httpMethod = null;
		String strResponse = null;
		String strRetryNum = null;
		int retryNum = 1;
		
		if (url == null)
		{
			logger.error("url is null");
			throw new LMSException("e120", null);
		}

		if (params == null)
		{
			logger.error("params object is null");
			throw new LMSException("e120", null);
		}

		logger.info("URL: "+url);
		
		// Read on every call, so a property change takes effect on the next request. A missing,
		// empty or non-numeric value falls back to LMSConstants.HTTP_RETRY_NUM; for example "3"
		// allows three retries and "abc" uses the constant.
		strRetryNum = LMSProperties.getInstance().getProperty("RETRY_Num");
		if (strRetryNum == null || strRetryNum == "") {
			retryNum = LMSConstants.HTTP_RETRY_NUM;
		}
		else {
			try {
				retryNum = Integer.parseInt(strRetryNum);
			}
			catch (NumberFormatException exNF) {
				logger.error("Cannot parse String to Number");
				retryNum = LMSConstants.HTTP_RETRY_NUM;
			}
		}

		//Execute the HTTP method
		httpMethod = new PostMethod(url);
		try {
			// With the second argument false, the handler does not retry a request whose body has
			// already been fully sent. It retries only recoverable I/O failures, up to retryNum
			// times.
			httpMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
					new DefaultHttpMethodRetryHandler(retryNum, false));
			// Makes the form parameters go out UTF-8 encoded, whatever the client's default
			// charset is.
			httpMethod.getParams().setParameter(
			    HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");
			httpMethod.setRequestBody(params);
			
			int statusCode = httpClient.executeMethod(httpMethod);
			strResponse = httpMethod.getResponseBodyAsString();
			
			/* 正常に処理できたかチェック */
			if ((strResponse == null) || (strResponse.equals("")) || (statusCode >= 300)) {
				logger.error("Failure in getting response for HTTP request: "+url);
				// The status text is logged only for codes of 300 and above other than 404.
				if ((statusCode >= 300) && (statusCode != 404)) {
					logger.debug(url+" : "+HttpStatus.getStatusText(statusCode));
				}
				throw new LMSException("e105", null);
			}
			logger.info("Response: "+strResponse);
			httpMethod.releaseConnection();
		}
	    catch (HttpException httpEx) {
	    	logger.error("Failure in getting Response");
	    	throw new LMSException("e105", httpEx);
		}
	    catch (IOException ioEx) {
	    	logger.error("Failure in getting Response");	    	
			throw new LMSException("e105", ioEx);
		}
		finally {
			// Runs on success and on every exception path, so the connection returns to the client
			// whether or not the body was read.
			httpMethod.releaseConnection();
		}
		return strResponse;
}

	/**
	 * Sends a GET and appends each response line past logData's offset to its list, then stores
	 * the total number of lines read as the new offset.
	 */
	private LogData executeRequestbyGet (String url, LogData logData) throws LMSException
	{
		logger.debug("executeRequestbyGet");
		
		BufferedInputStream buffInputStream = null;
		BufferedReader buffReader = null;
		GetMethod httpMethod = null;
		int offset, number;
		int statusCode = 0;
		String strRetryNum = null;
		int retryNum = 1;
		
		if (url == null)
		{
			logger.error("url is null");
			throw new LMSException("e120", null);
		}

		if (logData == null)
		{
			logger.error("logData object is null");
			throw new LMSException("e120", null);
		}

		logger.info("URL: "+url);
		
		strRetryNum = LMSProperties.getInstance().getProperty("RETRY_Num");
		if (strRetryNum == null || strRetryNum == "") {
			retryNum = LMSConstants.HTTP_RETRY_NUM;
		}
		else {
			try {
				retryNum = Integer.parseInt(strRetryNum);
			}
			catch (NumberFormatException exNF) {
				logger.error("Cannot parse String to Number");
				retryNum = LMSConstants.HTTP_RETRY_NUM;
			}
		}

		//Execute the HTTP method
		httpMethod = new GetMethod(url);
		try {
			httpMethod.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
					new DefaultHttpMethodRetryHandler(retryNum, false));
			/* 2つ目のリクエスト以降の実行時にOffsetを引き継いで、
			   前回取得したレコードの続きからログを取得する。
			   引数のlogDataにはオフセットが格納されている。 */
			offset = logData.getOffset();
			number = 0;

			statusCode = httpClient.executeMethod(httpMethod);
			//Obtain a Reader on the result
			if (statusCode == HttpStatus.SC_OK) {
				buffInputStream = new BufferedInputStream(httpMethod.getResponseBodyAsStream());
				buffReader = new BufferedReader(new InputStreamReader(buffInputStream));	
				String strLine;
				while ((strLine = buffReader.readLine()) != null) {
					number += 1;
					if (number > offset) {
						logger.info("Log Record: "+strLine);
						logData.getLogData().addElement(strLine);
					}
				}
			}
			// Runs whatever the status. After the example above the offset becomes 5. A non-200
			// reply resets it to 0, and a reply shorter than the old offset lowers it to the
			// number of lines received.
			logData.setOffset(number);
			
			httpMethod.releaseConnection();
			logger.info("No of Records: "+logData.getLogData().size());
			logger.info("Offset: "+logData.getOffset());
		}
	    catch (HttpException httpEx) {
	    	logger.error("Failure in getting Response");
	    	throw new LMSException("e105", httpEx);
		}
	    catch (IOException ioEx) {
	    	logger.error("Failure in getting Response");  	
			throw new LMSException("e105", ioEx);
		}
		finally {
			httpMethod.releaseConnection();
		}
		
		return logData;
	}
}
