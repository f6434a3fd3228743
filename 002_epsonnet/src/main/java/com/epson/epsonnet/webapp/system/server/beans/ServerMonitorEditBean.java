/*
 * Request-built JSF bean that fills the edit screen for one print monitoring server (PMS) with its
 * name, operating status, backup server choices and two printer lists. The constructor takes the
 * PMS ID, name and status from the request parameters, or else reads them from the shared
 * ServerMonitorCreateDeleteBean, and writes them back into that bean so the selection carries over
 * to later requests. With a non-empty ID, it builds the backup dropdown from the available and
 * operating monitoring servers, the monitored printers from LogManagementServer, and the
 * non-monitored printers from the registered devices that no server monitors. Unhandled failures
 * log the error, send the user to the SS100 error page and rethrow. The getters and setters then
 * expose these values to the page.
 */
package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class ServerMonitorEditBean 
{
    //Field used for storing Backup server IP address and ID
    private String  strBackupServerIP                   = "";
    private String  strBackupServerID                   = "";
    private SelectItem selectedBackupServerID;
    private String  strNewBackupServerIP;
    
    /*  Field used for storing the PMS operating type.
        0:Operate;1:Not operate
    */                                      
    private int     intOperateType                      = 0;    
    /**
     * Key of the backup server found at load time; it stays null when no operating server matches
     * the stored backup address.
     */
    private String  strOldBackupServerID;
    
    //Radio option
    private ArrayList operateTypeList;
    
    //List for storing monitoring printers and non monitoring printers
    private ArrayList monitoringPrinterList;
    private ArrayList nonMonitoringPrinterList;
    
    /*   List to store the available backup server IP addresses.
         Depending upon the PMS ID the backup server IP address list is created.
         The currently used backup server IP address is added to the drop down. 
    */
    private ArrayList backupServerIPList;
    private SelectItem select_item_tmp;
    private HashMap backupServerIPMap;
    
    // Field for storing PMS server IP address and ID
    private  String strPMSServerIP = "";
    private  String strPMSServerID = "";
    
    //LogManagement server object
    LogManagementServer lms = null;
    ServerMonitorEditBean smeb = null;
    ServerMonitorCreateDeleteBean serverMonitorCreateDeleteBean;
    /**
     * Reused by the constructor, first for all available monitoring servers and then for the
     * operating ones. As a TreeMap it yields entries in key order, which sets the dropdown order.
     */
    Map  monitorServerMap;
    
    //Variables used to get the selected primary and secondary printers
    private String[] selectedMonitorPrinters = {};
    private String[] selectedNonNMonitorPrinters = {};
    
    /**
     * Scratch fields, overwritten for each device in the non-monitored printer loop.
     */
    CommunicationPort communicationPort;
    Address deviceAddress;
    
    private String hid_moniterPrinterIDs;
    
    //added for onload call.
    private String strOnload_RadioOption;
    
    
    private static Logger logger = null;
    
    static
    {
       logger = EpsonNetLogger.getLogger(
            "com.epson.epsonnet.webapp.system.server.delegator.ServerCollectionDelegator");
    }
    
    
    //Constructor
    public ServerMonitorEditBean() throws EpsonnetAppException
    {
        
      // Any exception that is not handled inside ends in the outer catch, including an
      // EpsonnetAppException thrown by the inner error branches, which is then wrapped in a second
      // SS100 exception.
      try{
            logger.debug("ServerMonitorEditBean()");
            
            lms = new LogManagementServer();
            
            FacesContext facescontext = FacesContext.getCurrentInstance();
            
            VariableResolver vr = facescontext.getApplication().getVariableResolver();
            Map paramMap = facescontext.getExternalContext().getRequestParameterMap();
            String printerIP = "";
            String pmsid = "";
            String pmsStatus = "";
            String pmsname = "";
            
            // With no parameter map the bean keeps its defaults: null lists and operate type 0.
            if (paramMap == null)
            {
                return;
            }
            
            // If resolving the shared bean or reading a parameter fails, the constructor returns
            // quietly with default fields and does not show the error page.
            try{
            
                // Each value comes from the request when present and otherwise from the shared
                // bean. For example, a request with pmsid=3 and no pmsname uses ID 3 together with
                // the name stored earlier.
                serverMonitorCreateDeleteBean = (ServerMonitorCreateDeleteBean) vr.resolveVariable(facescontext, "serverMonitorCreateDeleteBean");
            
                /*
                 * Setting variables in ServerMonitorCreateDeleteBean, if available in 
                 * parameter map. Otherwise ServerMonitorCreateDeleteBean will  have 
                 * same values as before.
                 */
                 if (paramMap.containsKey("pmsid")) 
                 {
                     pmsid = paramMap.get("pmsid").toString();
                     serverMonitorCreateDeleteBean.setStrPMSServerID(pmsid);
                 } 
                 else 
                 {
                     pmsid = serverMonitorCreateDeleteBean.getStrPMSServerID();
                     serverMonitorCreateDeleteBean.setStrPMSServerID(pmsid);
                 }
                
                
                if (paramMap.containsKey("pmsname")) 
                {
                    pmsname = paramMap.get("pmsname").toString();
                    serverMonitorCreateDeleteBean.setStrPMSServerIP(pmsname);
                } 
                else 
                {
                    pmsname = serverMonitorCreateDeleteBean.getStrPMSServerIP();
                    serverMonitorCreateDeleteBean.setStrPMSServerIP(pmsname);
                }
                
                
                if (paramMap.containsKey("pmsstatus")) 
                {
                    pmsStatus = paramMap.get("pmsstatus").toString();
                    serverMonitorCreateDeleteBean.setStrPMSServerStatus(pmsStatus);
                } 
                else 
                {
                    pmsStatus = serverMonitorCreateDeleteBean.getStrPMSServerStatus();
                    serverMonitorCreateDeleteBean.setStrPMSServerStatus(pmsStatus);
                }
              
            }catch(Exception e){
                return;
            }
            
            
              
        
            // The lists are built only when a PMS ID is known. Otherwise they stay null and the
            // operate type stays 0.
            if (pmsid != null && !"".equals(pmsid)) {
            
                setStrPMSServerID(pmsid);
                setStrPMSServerIP(pmsname);
                // The status must be integer text (0 Operate, 1 Not operate). Null or non-numeric
                // text throws here and ends in the outer catch with SS100.
                setIntOperateType ( Integer.parseInt ( pmsStatus ) );
                
                String BackupServerIP = null;
                String serverIP = null;
                
                // The first entry has an empty value so that the dropdown can select no backup
                // server.
                ArrayList serverList = new ArrayList();
                
                //adding values detail into a temp collection
                serverList.add(new SelectItem(
                    "",
                    SystemConfigLoader.getScreenLabelData(
                        "ss.srvmonitor.notspecified")));
                
                //To get all the Available Monitoring servers.
                monitorServerMap = new TreeMap(LogManagementServer.getAllAvailableMonitoringServers());
                // Every available server except the PMS itself is added, with the key as the value
                // and the map entry as the label. The key text is compared with the PMS ID
                // ignoring case, so a server is never offered as its own backup.
                Set keys = monitorServerMap.keySet();
                Iterator iterator = keys.iterator();
                Object key = null;
                String keyStr = null;
                
                while (iterator.hasNext()) 
                {
                        key = iterator.next();
                        
                        if(!pmsid.equalsIgnoreCase(key.toString()))
                        {
                              serverList.add(new SelectItem(key.toString(),
                              monitorServerMap.get(key).toString()));
                        }
                }
                
                //To get all monitoring servers which are operational. To fill in the backupserver dropdown list.
                monitorServerMap = new TreeMap(LogManagementServer.getAllOperatingMonitoringServers());
                keys = monitorServerMap.keySet();
                iterator = keys.iterator();
                key = null;
                keyStr = null;                
                
                //To get the details of Backup server available for the PMS selected.
                
                BackupServerIP = lms.getBackupMonitorServer(Integer.parseInt(pmsid));
                
                // Null means no backup is stored for this PMS. The list then holds only "not
                // specified" and the other available servers.
                if(BackupServerIP != null)                
                {
    
                    // The stored backup comes back as address text, so it is matched against the
                    // map values rather than the keys, ignoring case. The first match is appended
                    // with its key even if that key was already added from the available servers,
                    // and the loop stops.
                    while (iterator.hasNext())
                    {                        
                        key = iterator.next();
                        serverIP = monitorServerMap.get(key).toString(); 
                              
                        if(BackupServerIP.equalsIgnoreCase(serverIP.toString()))
                                              
                        {                                  
                             serverList.add(new SelectItem(key.toString(),serverIP));                             
                             
                             // strBackupServerIP receives the server key, not its address, because
                             // the dropdown values are keys; this preselects the current backup.
                             setStrBackupServerIP(key.toString());
                             setStrOldBackupServerID(key.toString());                             
                             break;                                                    
                        }           
                    }//while  
                    
                }//if              
                
                setBackupServerIPList(serverList);
                
                List monitorPrintersList = null;
                
                // A failure here goes to the SS100 error page. The thrown exception then also
                // passes through the outer catch.
                try 
                {
                    monitorPrintersList = lms.getMonitoredPrinters(Integer.parseInt(pmsid));
                
                } 
                catch (Exception ex) 
                {
                                        
                    EpsonnetAppException epsEx = new EpsonnetAppException("SS100", ex);               
                    EpsonnetAppUtil.gotoErrorPage(epsEx, "/pages/system/SrvMonitoring.jsp");
                    throw epsEx;
                       
                }                
                
                ArrayList printerList = new ArrayList();
                 // A null result leaves the monitored list empty rather than null.
                 if (monitorPrintersList != null) 
                 {
                            
                     for (iterator = monitorPrintersList.iterator(); iterator.hasNext(); ) 
                     {
                         key = iterator.next();
                         keyStr = key.toString();
                         
                         // Each printer ID must be integer text. If the address lookup fails, the
                         // error is logged and only that printer is left out, so the list can be
                         // shorter than the ID list.
                         try{
                                                   
                            printerIP = lms.getDeviceIP(Integer.parseInt(keyStr));                                               
                            printerList.add(new SelectItem(keyStr, printerIP));  
                                           
                         }catch(Exception e){
                            logger.error(EpsonNetLogger.getStackTrace(e));
                         }
                         
                     }
                             
                  }
                                                                       
                     setMonitoringPrinterList(printerList);
                    
                // To get all the non-monitored printers for the   
                // Primary and secondary list
                      
                List allMonitoredPrintersList =  LogManagementServer.getAllMonitoredPrinters ();
                
                DeviceManager deviceManager = new DeviceManager();
                
                List listDevices = new ArrayList();
                
                try
                 {
                    listDevices =  deviceManager.getAllDevices("REGISTER");
                 }catch(DMCException abcEx){
                    
                    if(abcEx.getEpsonNetError().getErrorCode() != 2058)
                    {
                        EpsonnetAppException epsEx = new EpsonnetAppException("SS100", abcEx);               
                        EpsonnetAppUtil.gotoErrorPage(epsEx, "/pages/system/SrvMonitoring.jsp");
                        throw epsEx;
                    }
                 }                    
                
                 // With no registered devices (2058) listDevices is still the empty list created
                 // above and the loop adds nothing; any other failure aborted above with SS100.
                 int deviceSize = listDevices.size();
                 int deviceId = 0;
                 Device oneDevice = null;    
                 // printerList is replaced here so that the monitored list set above is not
                 // changed.
                 printerList = new ArrayList();             
                 int value = 0 ;
                 String IPaddress = null;
                 
                for(int list_count = 0; list_count < deviceSize; list_count++)
                {
                    oneDevice = (Device)listDevices.get(list_count);
                    deviceId = oneDevice.getDeviceId();
                    
                    // Devices monitored by any server are excluded, not only those of this PMS.
                    // The int ID is autoboxed for the contains check.
                    if (!allMonitoredPrintersList.contains(deviceId))
                    {
                        try
                        { 
                             
                             // The device is fetched again by ID to reach its default
                             // communication port and address.
                             oneDevice = deviceManager.getDevice(deviceId);    
                             communicationPort = oneDevice.getDefaultCommunicationPort();
                             deviceAddress = communicationPort.getAddress();
                             IPaddress = deviceAddress.getDeviceAddress();
                             
                             // A multi-value address keeps only the text before the first comma,
                             // so "X,Y" becomes "X". A comma at index 0 leaves the text whole, and
                             // a null or empty address is added as the label unchanged.
                             if(IPaddress != null && IPaddress.length() > 0)
                             {
                                IPaddress = IPaddress.trim();
                                value = IPaddress.indexOf(",");
                                
                                if(value > 0)
                                {
                                    IPaddress = IPaddress.substring(0,value);
                                }
                             }
                             
                             // The ID is stored as text so that it matches the String[] selection
                             // arrays bound to the lists.
                             printerList.add(new SelectItem(deviceId +"", 
                                                                 IPaddress));
                        }catch(DMCException abcEx){
                                logger.error(EpsonNetLogger.getStackTrace(abcEx));
                                
                              // Codes 2040, 2013, 2012 and 2054 are logged and skip only this
                              // device. Any other code aborts with SS100.
                              if( 
                                    (abcEx.getEpsonNetError().getErrorCode() != 2040)
                                    &&  (abcEx.getEpsonNetError().getErrorCode() != 2013)
                                    &&  (abcEx.getEpsonNetError().getErrorCode() != 2012)
                                    &&  (abcEx.getEpsonNetError().getErrorCode() != 2054)
                                )
                                {
                                    
                                    EpsonnetAppException epsEx = new EpsonnetAppException("SS100", abcEx);               
                                    EpsonnetAppUtil.gotoErrorPage(epsEx, "/pages/system/SrvMonitoring.jsp");
                                    throw epsEx;
                                }
                        } 
                    }      
                    
                }//for(int list_count = 0; list_count < deviceSize; list_count++)
                                                                
              if(printerList != null)
              {
                    setNonMonitoringPrinterList(printerList);                   
        
              }//         if(printerList != null)
                
            }//if(pmsid != null)
            
         }catch(Exception abcEx){
            // Logs the stack trace, wraps the cause as SS100, routes to the server monitoring
            // error page and rethrows to the page framework.
            logger.error(EpsonNetLogger.getStackTrace(abcEx));        
            EpsonnetAppException epsEx = new EpsonnetAppException("SS100", abcEx);               
            EpsonnetAppUtil.gotoErrorPage(epsEx, "/pages/system/SrvMonitoring.jsp");
            throw epsEx;
        } 
    }

    
    public ArrayList getBackupServerIPList() {
    
        return backupServerIPList;
    }

    
    public void setBackupServerIPList(ArrayList backupServerIPList) {
    
        this.backupServerIPList = backupServerIPList;
    }

 
    
    public HashMap getBackupServerIPMap() {
    
        return backupServerIPMap;
    }

    
    public void setBackupServerIPMap(HashMap backupServerIPMap) {
    
        this.backupServerIPMap = backupServerIPMap;
    }
    
    
       
    /**
     * To get the monitoring printers List. 
     * @return monitoringPrinterList
     */
    public ArrayList getMonitoringPrinterList() 
    {
        return monitoringPrinterList;
    }
    

    /**
     * To set the monitoring printers List to the input value. 
     * @param monitoringPrinterList
     */
    public void setMonitoringPrinterList(ArrayList monitoringPrinterList) 
    {
        this.monitoringPrinterList = monitoringPrinterList;
    }


    /**
     * To get the non-monitoring printers List. 
     * @return nonMonitoringPrinterList
     */
    public ArrayList getNonMonitoringPrinterList() 
    {
        return nonMonitoringPrinterList;
    }
    

    /**
     * To set the non-monitoring printers List to the input value. 
     * @param nonMonitoringPrinterList.
     */
    public void setNonMonitoringPrinterList(ArrayList nonMonitoringPrinterList) 
    {
        this.nonMonitoringPrinterList = nonMonitoringPrinterList;
    }
        
    
    /**
     * After construction this holds the key of the current backup server, matching the dropdown
     * values, or "" when none was found.
     */
    public String getStrBackupServerIP() {
        return strBackupServerIP;
    }

    public void setStrBackupServerIP(String string) {
        strBackupServerIP = string;
    }
    
    public String getStrNewBackupServerIP() {
        return strNewBackupServerIP;
    }

    public void setStrNewBackupServerIP(String string) {
        strNewBackupServerIP = string;
    }
    

    /**
     * Holds the pmsname parameter or the name from the shared bean.
     */
    public String getStrPMSServerIP() {
        return strPMSServerIP;
    }

    public void setStrPMSServerIP(String string) {
        strPMSServerIP = string;
    }
        

    /**
     * To get the selected PMS ID.
     * @return strPMSServerID 
     */
    public String getStrPMSServerID() 
    {
        return strPMSServerID;
    }
    

    /**
     * To set the PMS ID to input value. 
     * @param strPMSServerID
     */
    public void setStrPMSServerID(String strPMSServerID) 
    {
        this.strPMSServerID = strPMSServerID;
    }
           
       
    
    /**
     * To get the selected OperateType. 
     * @return intOperateType
     */
    public int getIntOperateType() 
    {
        return intOperateType;
    }
    

    /**
     * To set the selected OperateType to the input value.
     * @param intOperateType
     */
    public void setIntOperateType(int intOperateType) 
    {
        this.intOperateType = intOperateType;
    }
    
    
    /**
     * To get the operateTypeList which contains the operating types.
     * 0:Operate;1:Not operate
     * @return operateTypeList   
     */
    public ArrayList getOperateTypeList() 
    {
        // Rebuilt on every call, so a list passed to the setter is replaced on the next read. The
        // values are always 0 and 1; operate type 0 uses the operate/notoperate labels, and any
        // other type uses the operative/non_operative labels.
        operateTypeList = new ArrayList();
        
        if(getIntOperateType() == 0)
        {
            operateTypeList.add(new SelectItem(new Integer(0), 
                SystemConfigLoader.getScreenLabelData(
                "ss.srvmonitor.operate")));
            
            operateTypeList.add(new SelectItem(new Integer(1),
                SystemConfigLoader.getScreenLabelData(
                    "ss.srvmonitor.notoperate")));
            
        }else{
        
            operateTypeList.add(new SelectItem(new Integer(0), 
                SystemConfigLoader.getScreenLabelData(
                "ss.srvmonitor.operative")));
            
            operateTypeList.add(new SelectItem(new Integer(1),
                SystemConfigLoader.getScreenLabelData(
                    "ss.srvmonitor.non_operative")));
        }
        return operateTypeList;
    }


    /**
     * To set the operateTypeList List to the input value.
     * @param operateTypeList.
     */
    public void setOperateTypeList(ArrayList operateTypeList) 
    {
        this.operateTypeList = operateTypeList;
    }
       
            
    public SelectItem getSelect_item_tmp()
    {
        return select_item_tmp;
    }

    
    public void setSelect_item_tmp(
    SelectItem select_item_tmp) 
    {
        this.select_item_tmp = select_item_tmp;
    }

    
    public SelectItem getSelectedBackupServerID() {
        return selectedBackupServerID;
    }

    
    public void setSelectedBackupServerID(
    SelectItem selectedBackupServerID) {
        this.selectedBackupServerID = selectedBackupServerID;
    }


    /**
     * @return Returns the strBackupServerID.
     */
    public String getStrBackupServerID() {
        return strBackupServerID;
    }
    /**
     * @param strServerID The strBackupServerID to set.
     */
    public void setStrBackupServerID(String strServerID) {
        this.strBackupServerID = strServerID;
    }
    /**
     * @return Returns the hid_moniterPrinterIDs.
     */
    public String getHid_moniterPrinterIDs() {
        return hid_moniterPrinterIDs;
    }
    /**
     * @param hid_moniterPrinterIDs The hid_moniterPrinterIDs to set.
     */
    public void setHid_moniterPrinterIDs(String hid_moniterPrinterIDs) {
        this.hid_moniterPrinterIDs = hid_moniterPrinterIDs;
    }
    /**
     * @return Returns the operate type as the onload radio option.
     */
    public String getStrOnload_RadioOption() {
        
        // Derived from the operate type, so 1 gives "1". The value stored by the setter is not
        // what this getter returns.
        return getIntOperateType() + "";
    }
    /**
     * @param strOnload_RadioOption The strOnload_RadioOption to set.
     */
    public void setStrOnload_RadioOption(String strOnload_RadioOption) {
        this.strOnload_RadioOption = strOnload_RadioOption;
    }
    
     /**
     * To get the selected monitored printers. 
     * @return selectedMonitorPrinters
     */
    public String[] getSelectedMonitorPrinters() {
        // Defaults to an empty array, so the page sees no selection rather than null.
        return selectedMonitorPrinters;
    }

    /**
     * To set the selected monitored printers. 
     * @param selectedMonitorPrinters
     */
    public void setSelectedMonitorPrinters(
            String[] selectedMonitorPrinters) {
        this.selectedMonitorPrinters = selectedMonitorPrinters;
    }
    
    
    /**
     * To get the selected non-monitored printers. 
     * @return selectedNonNMonitorPrinters
     */
    public String[] getSelectedNonNMonitorPrinters() {
        return selectedNonNMonitorPrinters;
    }

    /**
     * To set the selected non-monitored printers. 
     * @param selectedNonNMonitorPrinters
     */
    public void setSelectedNonNMonitorPrinters(
            String[] selectedNonNMonitorPrinters) {
        this.selectedNonNMonitorPrinters = selectedNonNMonitorPrinters;
    }
    
    public String getStrOldBackupServerID() {
        return strOldBackupServerID;
    }

    public void setStrOldBackupServerID(String strOldBackupServerID) {
        this.strOldBackupServerID = strOldBackupServerID;
    }
}
