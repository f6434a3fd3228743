/*
 * Builds the server monitoring table for the JSF page. showMonitorServerDetailsForView copies the
 * operating servers into a TreeMap, so they come out in key order. It drops any server that
 * another server uses as its backup and joins each remaining server's monitored printer IPs into
 * one text column. It then appends the registered servers that are not operating. Afterwards it
 * stores the rows in the list bean, clears the create/delete bean's IP and refreshes the
 * log-period view. The private helper reads the lms field, so it only works after the view method
 * has assigned that field.
 */
package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ListBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerMonitorCreateDeleteBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerMonitorListBean;
import com.epson.epsonnet.webapp.system.server.manager.ServerSettingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class ServerMonitorListDelegator {

	ServerMonitorListBean serverMonitorListBean;
	ListBean lb;

	/**
	 * Replaced by a new LogManagementServer on each call to showMonitorServerDetailsForView;
	 * isThisServerExistsAsBackupServer depends on this instance being set first.
	 */
	LogManagementServer lms = null;

	private static Logger logger=null;
	static{
	    logger = EpsonNetLogger.getLogger(ServerMonitorListDelegator.class.getName());
	}

	/**
	 * Builds the monitoring table: operating servers sorted by key, minus those acting as another
	 * server's backup, then the registered servers not operating. LMS errors map to an SS7 key
	 * when one is configured, else to SS520.
	 */
	public String showMonitorServerDetailsForView() throws EpsonnetAppException{
	    logger.debug("showMonitorServerDetailsForView()");

        // These hold per-row scratch state and are reset for every server key in the loop below.
        List moniteredPrintersList = null;
	    Set printerKeys = null;
	    Iterator printerIte = null;
	    String printerNames = "";

        FacesContext facesContext = FacesContext.getCurrentInstance();
        VariableResolver vr = facesContext.getApplication().getVariableResolver();

		try{
		    lms = new LogManagementServer();

		    serverMonitorListBean = (ServerMonitorListBean)vr.resolveVariable(facesContext,"serverMonitorListBean");
		    // Copying into a TreeMap orders the rows by the natural order of the map keys, which
		    // are later parsed as integer server IDs.
		    Map monitorServerMap = new TreeMap(LogManagementServer.getAllOperatingMonitoringServers());
		    Set keys = monitorServerMap.keySet();
		    Iterator iterator = keys.iterator();
		    List serverList = new ArrayList();
		    if(monitorServerMap!=null && monitorServerMap.size()>0){
		    while(iterator.hasNext()){
		    	Object key = iterator.next();
		    	// The "printerNames" string is used for viewing in the JSP page as "MonitoredPrinters"
		    	printerNames = "";
		    	String backup_server_id = null;
            // Each row's lookups sit in their own try, so a failure is only logged. The row is
            // still added with whatever was gathered, and backup_server_id stays null if the
            // failure comes before it is read.
            try {
                // to get all printers from the PMS.
                moniteredPrintersList = null;
                moniteredPrintersList = lms.getMonitoredPrinters(Integer.parseInt(key.toString()));
                // The map value, not the key, is matched against other servers' backup IDs. A
                // match skips the row entirely, so a backup server never appears as its own
                // operating row.
                if(isThisServerExistsAsBackupServer(monitorServerMap.get(key).toString(),monitorServerMap))
			    	{
			    	    continue;
			    	}
			    //create one printerNames string to add to the PMS DataTable
			    backup_server_id = lms.getBackupMonitorServer(Integer.parseInt(key.toString()));
				 // A missing backup is shown as an empty column rather than null.
				 if(backup_server_id==null) backup_server_id = "";
			    if(moniteredPrintersList!=null && moniteredPrintersList.size()>0){
			    	printerIte = moniteredPrintersList.iterator();
			    	while(printerIte.hasNext()){
			    	    String printerIP = lms.getDeviceIP(Integer.parseInt(printerIte.next().toString()));
			    		// The separator is appended only when another printer follows. For
			    		// example, two printers with IPs A and B give "A, B", and a single printer
			    		// gives just "A".
			    		if(printerIte.hasNext()){
			    		    printerNames = printerNames+printerIP+", ";
			    		}else{
			    		    printerNames = printerNames+printerIP;
			    		}
			    	}
			    }
            } catch (Throwable e) {
                logger.error("Throwable block in showMonitorServerDetailsForView() ", e);
            }
			    // The row holds the operating label, the server value, the backup ID, the printer
			    // text and the server key.
			    serverList.add(new ListBean(SystemConfigLoader.getScreenLabelData("ss.srvmonitor.operating"),monitorServerMap.get(key).toString(),backup_server_id,printerNames,key.toString()));
		   	}
		    }
		    // The other registered servers are not operative: empty backup and printer columns.
		    Map operatingServerMap = monitorServerMap;
		    monitorServerMap = new TreeMap(LogManagementServer.getAllAvailableMonitoringServers());
		    // removeAll on the keySet view removes those entries from this TreeMap copy. For
		    // example, available keys {1,2,3} with operating keys {1,3} leave only {2}.
		    monitorServerMap.keySet().removeAll(operatingServerMap.keySet());
		    if(monitorServerMap!=null && monitorServerMap.size()>0){
			    keys = monitorServerMap.keySet();
			    iterator = keys.iterator();
			    while(iterator.hasNext()){
			    	Object key = iterator.next();
			    	// non-operative servers show empty backup server and printer columns in the PMS dataTable
			    	serverList.add(new ListBean(SystemConfigLoader.getScreenLabelData("ss.srvmonitor.non_operative"),monitorServerMap.get(key).toString(),"","",key.toString()));
			   	}
		    }

		    serverMonitorListBean.setMonitorServerList(serverList);

		    // These beans are resolved only after the list is stored, so a resolution failure
		    // falls into the generic SS520 handler.
		    ServerMonitorCreateDeleteBean serverMonitorCreateDeleteBean = (ServerMonitorCreateDeleteBean)vr.resolveVariable(facesContext,"serverMonitorCreateDeleteBean");
   		    ServerMonitorSavePeriodDelegator serverMonitorSavePeriodDelegator = (ServerMonitorSavePeriodDelegator)vr.resolveVariable(facesContext,"serverMonitorSavePeriodDelegator");

   		    serverMonitorCreateDeleteBean.setStrServerIP("");
   		    serverMonitorSavePeriodDelegator.showLogSavingPeriodDetailsForView();

   		    ServerSettingManager serverSettingManager = new ServerSettingManager();
   		    serverSettingManager.readXML();

	        return "monitorserver";
		} catch (LMSException abcEx) {
		    logger.error(EpsonNetLogger.getStackTrace(abcEx));
		    String error_code = ListBean.replace(abcEx.getErrorCode(),"e","SS7");
		    EpsonnetAppException ex;
		    // The rewritten code is used only when SystemConfigLoader has a key for it.
		    if(SystemConfigLoader.isKeyPresent( error_code))
		        ex = new EpsonnetAppException(error_code,abcEx);
		    else
		        ex = new EpsonnetAppException("SS520",abcEx);
			// List errors send the user to the menu page, not to the monitoring page.
			EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMenuSelect.jsp");
			throw ex;
		} catch (Exception e) {
		    logger.error(EpsonNetLogger.getStackTrace(e));
		    EpsonnetAppException ex = new EpsonnetAppException("SS520",e);
	 	    EpsonnetAppUtil.gotoErrorPage(ex, "/pages/system/SrvMenuSelect.jsp");
		    throw ex;

		}

	}



	//returns true if this Server exists as Backup server ,
	//false otherwise.

	private Boolean isThisServerExistsAsBackupServer(String mainServer,Map monitorServerMap){

	    // Any exception during the scan, including a non-numeric key, is logged and yields false,
	    // so the server stays listed as operating.
	    try{
	    Set keys = monitorServerMap.keySet();
	    Iterator iterator = keys.iterator();
	    String backup_server;
	    while(iterator.hasNext()){
	    	Object key = iterator.next();
	    	// Each operating server's backup is fetched, and the match is case-insensitive.
	    	backup_server =  lms.getBackupMonitorServer(Integer.parseInt(key.toString()));
	    	if((backup_server!=null) && (backup_server.equalsIgnoreCase(mainServer)))
	    		return true;


    	}

	    }catch(Exception e){
	        logger.error(EpsonNetLogger.getStackTrace(e));
	    }


	    // Also reached when the map is empty.
	    return false;
	}
}
