/*
 * JSF action handler for the monitoring-server screen: it adds a server by IP and applies a log
 * storage period to it, removes the servers ticked in a list, fills that list for the delete page,
 * and handles cancel. Each action resolves managed beans by name from the current FacesContext.
 * Save, delete and cancel refresh the server list through
 * ServerMonitorListDelegator.showMonitorServerDetailsForView and then return their navigation
 * outcome. On failure the code builds a detail message or error code, calls
 * EpsonnetAppUtil.gotoErrorPage and throws EpsonnetAppException. showMonitoringServerForDelete
 * fills the bean list that deleteMonitoringServers walks.
 */
package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.data.MonitorServer;
import com.epson.epsonnet.lms.response.RespLogStoragePeriod;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ListBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerMonitorCreateDeleteBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerMonitorListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * 
 * This Class handles the save and delete operations of Monitoring Servers
 */

public class ServerMonitorCreateDeleteDelegator {

	/**
	 * Each action creates a new instance here, and the catch blocks of saveMonitoringServer use it
	 * to undo the add.
	 */
	LogManagementServer lms = null;
	FacesContext facesContext;
	ServerMonitorCreateDeleteBean serverMonitorCreateDeleteBean;
	/**
	 * Current row of the delete loop in deleteMonitoringServers.
	 */
	ListBean severBean;
	/**
	 * Server added by saveMonitoringServer; its ID is used to set the storage period and, on the
	 * failure paths, to delete it again.
	 */
	MonitorServer ms;
	
	ServerMonitorListDelegator serverMonitorListDelegator;
	ServerMonitorListBean serverMonitorListBean;
	
	

    private static Logger logger = null;

	static {
		logger = EpsonNetLogger.getLogger(
				"com.epson.epsonnet.webapp.system.server.delegator.ServerMonitorCreateDeleteDelegator");
	}
	
	/**
	 * Saves a new Monitoring Server and sets the Log retention period
	 * @return String	The location of next page in navigation rule of faces config file
	 * @throws EpsonnetAppException
	 */
	public String saveMonitoringServer() throws EpsonnetAppException {
		logger.debug("saveMonitoringServer()");
		// An empty string means success; any appended text sends the action to the error page
		// instead of the "save" outcome.
		String error_msg = "";
		
		// Get the facesContext
		facesContext = FacesContext.getCurrentInstance();
		// Get the variableResolver
		javax.faces.el.VariableResolver vr = facesContext.getApplication().getVariableResolver();
		RespLogStoragePeriod rsp = null;
		
		// Label fragments that form the detail message, joined as newline + server IP + hyphen +
		// space + error label.
		String newLine = SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
		String hyfuns = SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
		String space = SystemConfigLoader.getScreenLabelData("ss.unicode.space");
		String errorMonitor = SystemConfigLoader.getScreenLabelData("ss.error.addmonitoringserver");
		
		try{
			lms = new LogManagementServer();
			serverMonitorCreateDeleteBean = (ServerMonitorCreateDeleteBean)vr.resolveVariable(facesContext,"serverMonitorCreateDeleteBean");
			
			// The ID of the new server is needed by the storage-period call below.
			ms = lms.addAvailableMonitorServer(serverMonitorCreateDeleteBean.getStrServerIP());

			// Reads the current storage-period settings and applies the element at index 1 to the
			// new server. The value is turned into an int through string concatenation and
			// parseInt, so a non-numeric value throws here and falls to the generic catch.
			Vector pmsSaveVetor = lms.getLogStoragePeriodForMonitoringServer();
			rsp = lms.setLogStoragePeriodToMonitoringServer(ms.getID(), Integer.parseInt(""+pmsSaveVetor.elementAt(1)));

			// A status other than 200, or a check flag other than 1, counts as failure. The server
			// that was just added is then deleted so it is not left without a storage period.
			if(rsp.getStatusCode() != 200 || rsp.getCheck() != 1 ){
				logger.debug("Error while adding New Monitor Server");
				if(ms != null){
					lms.deleteAvailableMonitorServer(ms.getID());
					error_msg = error_msg + newLine+ serverMonitorCreateDeleteBean.getStrServerIP()+
					hyfuns+space+errorMonitor;
				}
			}
		}
		catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			// Errors from this rollback delete are swallowed so that the message reported is the
			// one for the original failure.
			try{
				//if error deletes the monitoring Server
				if(ms != null)
					lms.deleteAvailableMonitorServer(ms.getID());
			}catch(LMSException e){}
			// For an LMSException the detail text comes from getError() rather than from the
			// generic add-server label.
			error_msg = error_msg + newLine+ serverMonitorCreateDeleteBean.getStrServerIP()+
			hyfuns+abcEx.getError();
		}
		catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			try{
				//if error deletes the monitoring Server
					if(ms != null)
						lms.deleteAvailableMonitorServer(ms.getID());
			}catch(LMSException e1){}
			error_msg = error_msg + newLine+ serverMonitorCreateDeleteBean.getStrServerIP()+
			hyfuns+space+errorMonitor;
		}

		// The error page is set up first, and the detail text then goes into errorMessageBean.
		// Throwing skips the list refresh and the "save" outcome.
		if(!(error_msg.length() == 0)){
			EpsonnetAppException ex = new EpsonnetAppException("SS522", null);
			// go to the error page
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMonitoring.jsp");
			ErrorMessageBean errorMessageBean = (ErrorMessageBean) vr.resolveVariable(facesContext,
					"errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;
		}
		// On success the list delegator reloads its data so the view shows the new server.
		serverMonitorListDelegator = (ServerMonitorListDelegator)vr.resolveVariable(facesContext, "serverMonitorListDelegator");
		serverMonitorListDelegator.showMonitorServerDetailsForView();
		return "save";
	}

	
	/**
	 * Deletes the Monitoring Servers selected in the list
	 * @return "delete"
	 * @throws EpsonnetAppException
	 */
	public String deleteMonitoringServers() throws EpsonnetAppException {
		logger.debug("deleteMonitoringServers()");
		// Get the facesContext
		facesContext = FacesContext.getCurrentInstance();
		// Get the variableResolver
		javax.faces.el.VariableResolver vr = facesContext.getApplication().getVariableResolver();

		String newLine = SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
		String hyfuns = SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
		
		String error_msg = "";
		try {
			serverMonitorCreateDeleteBean = (ServerMonitorCreateDeleteBean) vr.resolveVariable(facesContext,
			"serverMonitorCreateDeleteBean");
			 List serverList = new ArrayList();
			 // Rows are ListBean objects, filled by showMonitoringServerForDelete, that carry a
			 // selection flag and a server ID.
			 serverList = serverMonitorCreateDeleteBean.getMonitorServerList();
		
			int location = 0;
			lms = new LogManagementServer();

			int size = serverList.size();
			int serverID = 0;
			// Deletes the selected rows one at a time. If a delete throws, the loop stops and the
			// deletions already made stay in place.
			for (int i= location; i < size; i++) {
				severBean = (ListBean)serverList.get(i);
				if (severBean.isMonitorServerselected()) { 				
				// The ID is held as a string in the row, so it is parsed before it is passed to
				// the server call.
				serverID = Integer.parseInt(severBean.getMonitorServerID());
				lms.deleteAvailableMonitorServer(serverID);
				}
			}
			
		} catch (LMSException abcEx) {
			// An LMS failure only adds to the detail message, which is reported after the try
			// block.
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			error_msg = error_msg + newLine+ serverMonitorCreateDeleteBean.getStrServerIP()+
			hyfuns+abcEx.getError();
		} catch (Exception e) {
			// Any other failure, including a non-numeric ID, goes to the error page at once with
			// code SS521 and no detail message.
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS521", e);
			// go to the error page
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMonitoring.jsp");
			throw ex;
		}

		if(!(error_msg.length() == 0)){
			EpsonnetAppException ex = new EpsonnetAppException("SS521", null);
			// go to the error page
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMonitoring.jsp");
			ErrorMessageBean errorMessageBean = (ErrorMessageBean) vr.resolveVariable(facesContext,
					"errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;
		}
		ServerMonitorListDelegator serverMonitorListDelegator = (ServerMonitorListDelegator) vr
				.resolveVariable(facesContext, "serverMonitorListDelegator");
		serverMonitorListDelegator.showMonitorServerDetailsForView();
		return "delete";
	}
	
	
	/**
	 * Retrieves all the registered MONITORING servers
	 * @return "delete"
	 * @throws EpsonnetAppException
	 */
	public String showMonitoringServerForDelete() throws EpsonnetAppException {
		logger.debug("showMonitoringServerForDelete()");
		try {
			lms = new LogManagementServer();
			ServerMonitorCreateDeleteBean serverMonitorCreateDeleteBean = (ServerMonitorCreateDeleteBean) FacesContext
					.getCurrentInstance().getApplication().getVariableResolver().resolveVariable(FacesContext.getCurrentInstance(),
							"serverMonitorCreateDeleteBean");
			 // Copying into a TreeMap sorts the servers by key. Each entry becomes an unselected
			 // row, with the key as the ID and the value as its second field.
			 Map monitorServerMap = new TreeMap(LogManagementServer.getAllAvailableMonitoringServers());

			Set keys = monitorServerMap.keySet();
			Iterator iterator = keys.iterator();
			Object key = null;
			List serverList = new ArrayList();
			while (iterator.hasNext()) {
				key = iterator.next();
				serverList.add(new ListBean(Boolean.valueOf(false), key.toString(), monitorServerMap.get(key).toString()));
			}
			serverMonitorCreateDeleteBean.setMonitorServerList(serverList);			

		}
		catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			// The LMS error code is passed through ListBean.replace with "e" and "SS7" to form a
			// config key. That key is used only if SystemConfigLoader has it; otherwise the
			// generic code SS520 is used.
			String error_code = ListBean.replace(abcEx.getErrorCode(), "e", "SS7");
			EpsonnetAppException ex;
			if (SystemConfigLoader.isKeyPresent(error_code)){
				ex = new EpsonnetAppException(error_code, abcEx);
			} else {
				ex = new EpsonnetAppException("SS520", abcEx);
			}
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMonitoring.jsp");
			throw ex;
		}
		catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS520", e);
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMonitoring.jsp");
			throw ex;
		}

		return "delete";
	}	
	
	
	/**
	 * Cancel explicit navigation
	 * @return "cancel"   
	 * @throws EpsonnetAppException
	 * @throws LMSException
	 */
    public String cancel()
            throws EpsonnetAppException, LMSException {
       
    	// Cancel changes nothing on the server; it only reloads the list and returns the "cancel"
    	// outcome.
    	logger.debug("cancel()");
        // Get the facesContext
        facesContext = FacesContext.getCurrentInstance();
        // Get the variableResolver
        VariableResolver vr = facesContext.getApplication().getVariableResolver();
       
        ServerMonitorListDelegator serverMonitorListDelegator = (ServerMonitorListDelegator) vr
                                .resolveVariable(facesContext, "serverMonitorListDelegator");
        serverMonitorListDelegator.showMonitorServerDetailsForView();
        
        return "cancel";
    }
	
}
