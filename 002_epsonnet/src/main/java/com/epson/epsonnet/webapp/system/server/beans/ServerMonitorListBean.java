package com.epson.epsonnet.webapp.system.server.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.server.delegator.ServerMonitorListDelegator;

import java.util.List;

/**
 * Bean for the monitoring-server list page.
 */
public class ServerMonitorListBean {

    
    private List    monitorServerList;                  
    private String strLogSavePeriod;
    private String errorMsg = "";
    private int serverSize = 0;
        
    /**
     * Every call runs the delegator's view loading first, then returns the field. In this class
     * the field is set only through setMonitorServerList.
     */
    public List getMonitorServerList()throws EpsonnetAppException {
        
        ServerMonitorListDelegator serverMonitorListDelegator = new ServerMonitorListDelegator();
        serverMonitorListDelegator.showMonitorServerDetailsForView();
        return monitorServerList;
    }

    public void setMonitorServerList(List list) {
        monitorServerList = list;
    }

    public String getStrLogSavePeriod() {
        return strLogSavePeriod;
    }

    public void setStrLogSavePeriod(String string) {
        strLogSavePeriod = string;
    }

    /**
     * @return Returns the errorMsg.
     */
    public String getErrorMsg() {
        return errorMsg;
    }
    /**
     * @param errorMsg The errorMsg to set.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
    /**
     * @return Returns the size of the monitor server list.
     */
    public int getServerSize() {
        // Computed from the list when it is set; otherwise the serverSize field is returned.
        if (monitorServerList == null) {
            return serverSize;
        }
        return monitorServerList.size();
    }
    /**
     * @param serverSize The serverSize to set.
     */
    public void setServerSize(int serverSize) {
        this.serverSize = serverSize;
    }
}
