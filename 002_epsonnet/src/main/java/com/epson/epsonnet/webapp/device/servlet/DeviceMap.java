/*
 * Handles requests from the device map page, over GET or POST, and requires an existing session
 * that is not new. Each request loads the map named by gid and copies its id, name and description
 * into the session's selectedMap. It then dispatches on pid: ja/13 returns map information, ja/4
 * saves arrangement, table-column and agnification settings in one transaction, and ja/1 returns a
 * device's requested attributes. Failures are answered as wm-error XML and also stored in the
 * session. For error DM419, the map held in the session is blanked, and the error's back action
 * points to the map page.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.ArrangementBean;
import com.epson.epsonnet.webapp.device.beans.MapBean;
import com.epson.epsonnet.webapp.device.beans.TableColumnBean;
import com.epson.epsonnet.webapp.device.manager.MapManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DeviceMap extends CommonServlet {

	/** Instance of the Logger **/
	private Logger logger = EpsonNetLogger.getLogger(getClass().getName());
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String output = "";
		// getSession(false) never creates a session. A missing or brand-new session is answered
		// with error DM421.
		HttpSession session = request.getSession(false);
		// Session validation
		if ((session != null) && (!session.isNew())) {
			logger.debug("Session has already been created");
			String contextName = request.getContextPath();
			logger.debug("Context Name :" + contextName);
			HashMap parameterMap = extractRequestParams(request);
			String action = getParameter("pid", parameterMap);
			// gid must be present and numeric; otherwise NumberFormatException escapes doPost.
			int mapId = Integer.parseInt(getParameter("gid", parameterMap));
			MapManager mdb = new MapManager();
			try {
				MapBean selectedMap = mdb.getMap(mapId);
				updateSessionedMap(session, selectedMap);
			} catch (EpsonnetAppException e) {
				if (e.getErrorCode().equals("DM419"))
					cleanUpSessionedMap(session);
				output = getErrorInfo(e);
				logger.error(EpsonNetLogger.getStackTrace(e));
				setErrorMessageBean(e, session);
				logger.debug("output :: " + output);
				flushResponse(response, output);
				return;
			}			 

			// When pid is absent, nothing is written to the response. An unrecognised pid writes
			// an empty body.
			if (action != null) {
				if (action.equals("ja/13")) { // Open map 
					try {
						output = mdb.getMapInfo(mapId, contextName);
					} catch (EpsonnetAppException e) {
						output = getErrorInfo(e);
						logger.error(EpsonNetLogger.getStackTrace(e));
						setErrorMessageBean(e, session);
					} catch (Exception e) {
						EpsonnetAppException ex = new EpsonnetAppException("DM420", e);
						output = getErrorInfo(ex);
						logger.error(EpsonNetLogger.getStackTrace(e));
						setErrorMessageBean(ex, session);					
					}
				} else if (action.equals("ja/4")) { // Update map
					try {
						// The transaction starts before any write. endTransaction runs in finally,
						// whether or not the commit was reached.
						mdb.startTransaction();
						ArrayList paramValueList = getParameterValues("param", parameterMap);
						ArrayList deviceArrangementList = new ArrayList();
						ArrayList tableColumnDataList = new ArrayList();
						// Each param value is routed by its prefix. 1,... becomes a device
						// arrangement; 2,1,... or 3,1,... becomes a table column; 4,x updates
						// agnification to x at once. All other values are ignored.
						for (int i = 0; i < paramValueList.size(); i++) {
							String value = (String) paramValueList.get(i);
							if (value.startsWith("1,")) {
								ArrangementBean deviceArrangement = new ArrangementBean(value);
								deviceArrangement.setMapId(mapId);
								deviceArrangementList.add(deviceArrangement);
							} else if (value.startsWith("2,1,") || value.startsWith("3,1,")) {
								TableColumnBean columnData = new TableColumnBean(value);
								columnData.setMapId(mapId);
								tableColumnDataList.add(columnData);
							} else if (value.startsWith("4,")) {
								// Takes everything after the first comma, so 4,150 gives
								// agnification 150.
								String agnification = value.substring(value.indexOf(",")+1);
								mdb.updateAgnification(mapId, agnification);
							}
						}
						logger.debug("deviceArrangementList :: " + deviceArrangementList);
						logger.debug("tableColumnDataList :: " + tableColumnDataList);
						// Table columns are written before arrangements. output becomes 0 only
						// when both writes succeed, just before the commit.
						mdb.updateTableColumnData(mapId, tableColumnDataList);
						mdb.updateDeviceArrangement(deviceArrangementList);
						output = "0";
						mdb.commitTransaction();
					} catch (EpsonnetAppException e) {
						if (e.getErrorCode().equals("DM419"))
							cleanUpSessionedMap(session);
						output = getErrorInfo(e);
						logger.error(EpsonNetLogger.getStackTrace(e));
						setErrorMessageBean(e, session);
					} catch (Exception e) {
						EpsonnetAppException ex = new EpsonnetAppException("DM420", e);
						output = getErrorInfo(ex);
						logger.error(EpsonNetLogger.getStackTrace(e));
						setErrorMessageBean(ex, session);					
					} finally {
						try {
							mdb.endTransaction();
						} catch (EpsonnetAppException e) {
							// A failure while ending the transaction replaces any earlier output,
							// including the success value 0.
							output = getErrorInfo(e);
							logger.error(EpsonNetLogger.getStackTrace(e));
							setErrorMessageBean(e, session);							
						}						
					}
				} else if (action.equals("ja/1")) { // Fetch arranged devices and its attributes
					// This action also needs a numeric did.
					int deviceId = Integer.parseInt(getParameter("did", parameterMap));
					ArrayList paramValueList = getParameterValues("param", parameterMap);
					// Always add connectinfo attribute
					paramValueList.add("connectinfo");
					try {
						output = mdb.getDevice(deviceId, paramValueList, contextName);
					} catch (EpsonnetAppException e) {
						output = getErrorInfo(e);
						logger.error(EpsonNetLogger.getStackTrace(e));
						setErrorMessageBean(e, session);
					} catch (Exception e) {
						EpsonnetAppException ex = new EpsonnetAppException("DM420", e);
						output = getErrorInfo(ex);
						logger.error(EpsonNetLogger.getStackTrace(e));
						setErrorMessageBean(ex, session);						
					}
				}						
				logger.debug("output :: " + output);
				flushResponse(response, output);
			}
		} else {
			output = getErrorInfo(new EpsonnetAppException("DM421"));
			logger.debug("output :: " + output);
			flushResponse(response, output);		
		}
	}

	/**
	 * Keeps the session bean but resets it to map id -1 with an empty name and description. Does
	 * nothing when no selectedMap is stored.
	 */
	private void cleanUpSessionedMap(HttpSession session) {
		MapBean sessionedMap = (MapBean) session.getAttribute("selectedMap");
		logger.debug("Enter  cleanUpSessionedMap@servlet");
		logger.debug("Pre-updation sessioned map :: " + (MapBean) session.getAttribute("selectedMap"));
		if (sessionedMap != null) {
			sessionedMap.setMapId(-1);
			sessionedMap.setMapName("");
			sessionedMap.setMapDescription("");			
		}
		logger.debug("Post-updation sessioned map :: " + (MapBean) session.getAttribute("selectedMap"));
		logger.debug("Exit  cleanUpSessionedMap@servlet");
	}
	
	/**
	 * Copies the loaded map's fields into the existing session bean instead of replacing it. When
	 * no selectedMap is stored, nothing is saved.
	 */
	private void updateSessionedMap(HttpSession session, MapBean selectedMap) {
		MapBean sessionedMap = (MapBean) session.getAttribute("selectedMap");
		logger.debug("Pre-updation sessioned map :: " + (MapBean) session.getAttribute("selectedMap"));
		if (sessionedMap != null) {
			sessionedMap.setMapId(selectedMap.getMapId());
			sessionedMap.setMapName(selectedMap.getMapName());
			sessionedMap.setMapDescription(selectedMap.getMapDescription());
		}
		logger.debug("Post-updation sessioned map :: " + (MapBean) session.getAttribute("selectedMap"));
	}
	
	
	/**
	 * Every two-argument call in this servlet comes here. DM419 errors get the map page as their
	 * back action, and all other errors get null.
	 */
	@Override
	protected void setErrorMessageBean(EpsonnetAppException e, HttpSession session) {
		if (e.getErrorCode().equals("DM419"))
			setErrorMessageBean(e, session, "/pages/device/Map.jsf");
		else
			setErrorMessageBean(e, session, null);
	}	
}
