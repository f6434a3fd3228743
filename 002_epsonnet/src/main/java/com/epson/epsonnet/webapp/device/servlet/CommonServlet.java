/*
 * Base servlet with helpers shared by the device servlets. extractRequestParams turns a GET query
 * or a form-encoded request body into a map from each parameter name to an ArrayList of its String
 * values, and getParameter and getParameterValues read from that map. Errors are reported in two
 * ways: getErrorInfo renders an EpsonnetAppException as a small wm-error XML fragment for the
 * response, and setErrorMessageBean stores the exception in the session under errorMessageBean.
 * flushResponse closes the writer, so it must be the last write of a request.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class CommonServlet extends HttpServlet {

	/** Instance of the Logger **/
	private Logger logger = EpsonNetLogger.getLogger(getClass().getName());

	/**
	 * Sends the text as UTF-8 HTML and then closes the writer, so nothing can be written to this
	 * response afterwards.
	 */
	protected void flushResponse(HttpServletResponse response, String output) throws IOException {
        response.setContentType("text/html; charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        PrintWriter out = response.getWriter();
        out.write(output);
        out.flush();
        out.close();
	}

	/**
	 * Returns only the first value of a multi-valued key, or null when the key is absent. An empty
	 * list would throw IndexOutOfBoundsException, but the body-parsing branch only creates a list
	 * when it adds a value to it.
	 */
	protected String getParameter(String key, HashMap map) {
		ArrayList valueList = (ArrayList) map.get(key);
		if (valueList != null) {
			return (String) valueList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the list stored in the map itself, so a caller that adds to it also changes the map.
	 * Returns null when the key is absent.
	 */
	protected ArrayList getParameterValues(String key, HashMap map) {
		return (ArrayList) map.get(key);
	}

	protected HashMap extractRequestParams(HttpServletRequest request) throws IOException {
		HashMap parameterMap = new HashMap();
		// Only the exact method name GET uses the container's parameter parsing. Every other
		// method has its raw body read and parsed as form-encoded text.
		if (request.getMethod().equals("GET")) {
			Enumeration paramEnum = request.getParameterNames();
			while (paramEnum.hasMoreElements()) {
				String key = (String) paramEnum.nextElement();
				String[] values = request.getParameterValues(key);
				ArrayList valueList = new ArrayList();
				for (int i = 0; i < values.length; i++) {
					valueList.add(values[i]);
				}
				parameterMap.put(key, valueList);
			}
		} else {
			InputStream is = request.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF8"));
			String encodedInput =  "";
			String line = "";
			// readLine drops line terminators, so a body split over several lines is joined with
			// no separators.
			while((line = br.readLine()) != null) {
				encodedInput += line;
			}
			logger.debug("Encoded Form :: " + encodedInput);
			// decodedInput is only logged. Parsing below works on the still-encoded text, so an
			// encoded & or = inside a value does not split a pair.
			String decodedInput = URLDecoder.decode(encodedInput, "UTF-8");
			logger.debug("Decoded Form :: " + decodedInput);
			// Example: the body a=1&b=x%26y&a=2 gives a -> [1, 2] and b -> [x&y]. Repeated names
			// keep their order of arrival.
			StringTokenizer st = new StringTokenizer(encodedInput, "&");
			while (st.hasMoreTokens()) {
			    String keyValuePair = st.nextToken();
			    int separatorIndex = keyValuePair.indexOf("=");
			    // Tokens with no = are skipped. Only the first = splits, so k=a=b gives key k and
			    // value a=b.
			    if (separatorIndex != -1) {
				    String key = URLDecoder.decode(keyValuePair.substring(0, separatorIndex), "UTF-8");
				    String value = URLDecoder.decode(keyValuePair.substring(separatorIndex + 1), "UTF-8");
				    ArrayList valueList = null;
				    if (parameterMap.containsKey(key)) {
				    	valueList = (ArrayList) parameterMap.get(key);
				    } else {
				    	valueList = new ArrayList();
				    }
			    	valueList.add(value);
			    	parameterMap.put(key, valueList);
			    }
			}
		}
		// Logs every key and value at debug level before returning.
		printMap(parameterMap);
		return parameterMap;
	}

	protected void printMap(HashMap map) {
		Iterator mapIter = map.keySet().iterator();		
		while (mapIter.hasNext()) {
			String key = (String) mapIter.next();
			ArrayList valueList = (ArrayList) map.get(key);
			for (int i = 0; i < valueList.size(); i++) {
				logger.debug("{" + key +"} => {" + valueList.get(i) + "}");
			}
		}		
	}

	/**
	 * For an exception with code DM421, this gives a wm-error element holding errorCode DM421 and
	 * the message that getMessage returns for that code.
	 */
	protected String getErrorInfo(EpsonnetAppException e) {
		return new StringBuilder(
			"<wm-error>\n\t <errorCode>").append(e.getErrorCode()).append(
			"</errorCode>\n\t <errorMessage>").append(e.getMessage(e.getErrorCode())).append(
			"</errorMessage>\n</wm-error>").toString();
	}

	protected void setErrorMessageBean(EpsonnetAppException e, HttpSession session) {
		setErrorMessageBean(e, session, null);
	}
	
	/**
	 * Reuses the bean already in the session, so each session keeps one bean, and each call
	 * overwrites its exception and back action.
	 */
	protected void setErrorMessageBean(EpsonnetAppException e, HttpSession session, String backPage) {
		ErrorMessageBean errorMessageBean = (ErrorMessageBean) session.getAttribute("errorMessageBean");
		if (errorMessageBean == null) {
			errorMessageBean = new ErrorMessageBean();
		}
		errorMessageBean.setException(e);
		errorMessageBean.setBackAction(backPage);
		session.setAttribute("errorMessageBean", errorMessageBean);
	}
	
}
