/*
 * Backs the screens that show and change how long monitoring-server logs are kept, moving values
 * between a ServerSavePeriodBean resolved from the current FacesContext and a new
 * LogManagementServer. The view and edit loaders read a two-element period vector from the log
 * management server into the bean. The save path writes the bean's day count first as the PMS
 * storage period and then to each operating monitoring server, gathering per-server failures into
 * one message. Each public method resolves its beans through the JSF variable resolver on every
 * call, so the fields hold only the last call's objects. Each method returns a navigation outcome
 * string, or sets up an error page and throws EpsonnetAppException.
 */
package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ListBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerSavePeriodBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * This class is a delegator class
 *
 */
public class ServerMonitorSavePeriodDelegator {
	/**
	 * Created anew at the start of each load or save call; an instance from an earlier call is not
	 * reused.
	 */
	LogManagementServer lms;
	/**
	 * This map stores the server name and server ID
	 */
	Map monitorServerMap;
	/**
	 * Faces Context
	 */
	FacesContext facesContext;
	
	/**
	 * Instance of ServerSavePeriodBean
	 */
	ServerSavePeriodBean serverSavePeriodBean;
	/**
	 * Server Monitoring List Delegator Object
	 */
	ServerMonitorListDelegator serverMonitorListDelegator;

	 /** 
     * Logger instance
     */
    private static Logger logger = null;

	 static {
	        logger = EpsonNetLogger
	                .getLogger("com.epson.epsonnet.webapp.system.server.delegator.ServerMonitorSavePeriodDelegator");
	    }


	/**
	 * This method is used to get the details from LMS
	 * and set it to the UIComponents to be displayed in
	 * Edit the Server Monitoring Log Saving Period screen
	 *
	 */
	public String showLogSavingPeriodDetailsForView() throws EpsonnetAppException{
	 logger.debug("showLogSavingPeriodDetailsForView");
	 try {
		lms = new LogManagementServer();
		facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
    	 // The bean comes from the JSF variable resolver, so the values written below land in the
    	 // instance the page renders.
    	 serverSavePeriodBean = (ServerSavePeriodBean) vr
    	 .resolveVariable(facesContext, "serverSavePeriodBean");
    	Vector pmsSaveVetor = lms.getLogStoragePeriodForMonitoringServer();
    	pmsSaveVetor.elementAt(0);
    	// Element 0 of the vector is the radio option, parsed from its string form as an int;
    	// element 1 is the day count, kept as text. A shorter vector or a non-numeric option
    	// throws and is handled by the generic catch with code SS518.
    	serverSavePeriodBean.setIntRadioOptionPMS(Integer.parseInt((pmsSaveVetor.elementAt(0)).toString()));
    	serverSavePeriodBean.setNoofDaysPMS((pmsSaveVetor.elementAt(1)).toString());
    
	 }catch(LMSException abcEx){
		 logger.error(EpsonNetLogger.getStackTrace(abcEx));
		 // Maps the LMS error code to a message key by replacing "e" with "SS7"; when the config
		 // has no such key, SS518 is used instead.
		 String error_code = ListBean.replace(abcEx.getErrorCode(), "e", "SS7");
		 EpsonnetAppException ex ;
		 if(SystemConfigLoader.isKeyPresent(error_code)){
			ex = new EpsonnetAppException(error_code,abcEx);
		}else{
			ex = new EpsonnetAppException("SS518",abcEx);
		 }
		 // Passes the monitoring screen path along with the exception, then rethrows so the JSF
		 // action ends here.
		 EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
		 throw ex;
	}catch(Exception e){
		logger.error(EpsonNetLogger.getStackTrace(e));
		EpsonnetAppException ex = new EpsonnetAppException("SS518", e);
		EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
		throw ex;
	}
	// Outcome for the JSF navigation rules; the edit action below reuses this load and returns the
	// same outcome.
	return "edittime";
}

	 /**
	 * This method is used to get the details from LMS
	 * and set it to the UIComponents to be displayed in
	 * Edit the Server Monitoring Log Saving Period screen
	 *
	 */
	public String showLogSavingPeriodDetailsForEdit() throws EpsonnetAppException{
		logger.debug("showLogSavingPeriodDetailsForEdit()");
		// Edit and view read the same stored values, so the edit screen starts from the current
		// period.
		this.showLogSavingPeriodDetailsForView();
		return "edittime";
	}	 
	 /**
	  * This method is used to save the details in LMS
	  *	  
	  */
	 public String saveLogSavingPeriodDetails() throws EpsonnetAppException{
		logger.debug("saveLogSavingPeriodDetails()");
		// Gets one entry per failure; a non-empty value after the try sends the user to the error
		// page instead of the list.
		String error_msg = "";
		VariableResolver vr = null;

		/* Newline to be appended  for separating error messages */
		String newLine = SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
		/* Hyphen to be appended between server name and error message */
		String hyfuns = SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
		
		try{
			lms = new LogManagementServer();
			facesContext = FacesContext.getCurrentInstance();
			vr = facesContext.getApplication().getVariableResolver();
			serverMonitorListDelegator = (ServerMonitorListDelegator) vr
	         .resolveVariable(facesContext, "serverMonitorListDelegator");
			serverSavePeriodBean = (ServerSavePeriodBean) vr
	         .resolveVariable(facesContext, "serverSavePeriodBean");
			// Option 0 means no day count applies, so "0" is stored over whatever the text field
			// held; this must happen before the parses below.
			if(serverSavePeriodBean.getIntRadioOptionPMSForSave() == 0){
				serverSavePeriodBean.setNoofDaysPMS("0");
			}
			// Copying into a TreeMap orders the servers by key, so updates and error entries
			// follow that order; keys are server IDs parsed as int, values are the names used in
			// error text.
			monitorServerMap = new TreeMap(LogManagementServer
  	                .getAllOperatingMonitoringServers());
	 		Set keys = monitorServerMap.keySet();
			Iterator ite = keys.iterator();
	 		Object pmsId = null;
			// The PMS-wide period is written before any server; if it throws LMSException, the
			// outer catch skips every per-server update. A non-numeric day count fails here and
			// goes to the SS519 error page.
			lms.updateLogStoragePeriod(LMSConstants.PMS, Integer.parseInt(serverSavePeriodBean.getNoofDaysPMS()));
			while (ite.hasNext()) {
				pmsId =  ite.next();
				// Each server's failure is caught on its own so the rest still get updated;
				// failures on servers A and B give newLine + A + hyfuns + errA + newLine + B +
				// hyfuns + errB.
				try{
					lms.setLogStoragePeriodToMonitoringServer(Integer.parseInt(pmsId.toString()),(Integer.parseInt(serverSavePeriodBean.getNoofDaysPMS())));
				}catch(LMSException abcEx){
					logger.error(EpsonNetLogger.getStackTrace(abcEx));
					error_msg = error_msg + newLine +monitorServerMap.get(pmsId)  + hyfuns
					+ abcEx.getError();
				}catch(Exception e){
					logger.error(EpsonNetLogger.getStackTrace(e));
					error_msg = error_msg + newLine+monitorServerMap.get(pmsId) + hyfuns + e.getMessage();
				}
			}
		}catch(LMSException abcEx){
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			// Unlike the per-server entries, this entry carries no server name.
			error_msg = error_msg +  newLine + abcEx.getError();
		}catch(Exception e){
				logger.error(EpsonNetLogger.getStackTrace(e));
				EpsonnetAppException ex = new EpsonnetAppException("SS519", e);
				EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
				throw ex;
		}
		// Any collected failure ends in the SS519 error page with the combined text as the
		// detailed message, and the list screen is not refreshed.
		if (error_msg.length() != 0) {
			EpsonnetAppException ex = new EpsonnetAppException("SS519", null);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
			ErrorMessageBean errorMessageBean = (ErrorMessageBean)vr.resolveVariable(facesContext, "errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;
		}
		
		// Reached only without errors: reloads the server list so the "save" outcome shows current
		// data.
		serverMonitorListDelegator.showMonitorServerDetailsForView();
		return "save";
 	 }


	/**
	 * This method is used to navigate from
	 * Change Server Monitoring Configuration Screen to
	 * Server Monitoring List Screen
	 *
	 */
	public String cancel() throws EpsonnetAppException{
		 try{
			 facesContext = FacesContext.getCurrentInstance();
			 VariableResolver vr = facesContext.getApplication()
					.getVariableResolver();
				serverMonitorListDelegator = (ServerMonitorListDelegator) vr
			.resolveVariable(facesContext, "serverMonitorListDelegator");
			// Reloads the list data before leaving so the list screen shows current values; any
			// failure becomes SS100.
			serverMonitorListDelegator.showMonitorServerDetailsForView();
		 }catch(Exception abcEx){
	        logger.error("Exception:" +abcEx.getMessage());
	        EpsonnetAppException ex = new EpsonnetAppException("SS100",abcEx);
	        EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
	        throw ex;
		}
		return "cancel";
	}
}
