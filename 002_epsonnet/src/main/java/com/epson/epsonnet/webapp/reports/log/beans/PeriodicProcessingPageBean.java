/*
 * Builds the page model for the periodic-processing settings screen of one log type. The
 * constructor reads the type code from the "logType" session attribute, removing it so it is used
 * only once, or else from the request parameter of the same name, and parses it as an int. It then
 * loads that type's settings from PeriodicProcessingManager, stamps the type on them and marks
 * them unchanged. On a load failure it routes to the error page with a way back to log selection
 * and rethrows.
 */
package com.epson.epsonnet.webapp.reports.log.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.EpsonnetReportConstants;
import com.epson.epsonnet.webapp.reports.PeriodicProcessingManager;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class PeriodicProcessingPageBean {
    private PeriodicProcessingBean ppInfo;
    private static Logger logger = Logger.getLogger(PeriodicProcessingPageBean.class);
    public PeriodicProcessingPageBean() throws EpsonnetAppException{
        FacesContext context = FacesContext.getCurrentInstance();
        int fileType=0;
        HttpSession session = (HttpSession)context.getExternalContext().getSession(false);
        String fileId = (String)session.getAttribute("logType");
        // The session value wins over the request parameter; with neither present, parseInt
        // receives null and throws NumberFormatException.
        if(fileId != null)
        {
			fileType = Integer.parseInt(fileId);
            session.removeAttribute("logType");
		}
        else
        {
            fileType = Integer.parseInt((String)context.getExternalContext().
                                                    getRequestParameterMap().get("logType"));            
        }
        logger.debug("filetype in page bean "+ fileType);
		PeriodicProcessingManager ppm = new PeriodicProcessingManager();
        try{
            ppInfo = ppm.getPeriodicSettings(fileType);
            ppInfo.setFileType(fileType);
            ppInfo.setChangeFlag(EpsonnetReportConstants.INTERVAL_CHANGEFLAG_OFF);
        }
        catch(EpsonnetAppException epnx){
            logger.error("Failed to get Periodic Processing information for file type"
                    +fileType);        
            String backActionURL = "/pages/reports/LogSelection.jsp";
            EpsonnetAppUtil.gotoErrorPage(epnx, backActionURL);
            throw epnx;
        }        
	}
    public PeriodicProcessingBean getPpInfo() {
        return ppInfo;
    }
    public void setPpInfo(PeriodicProcessingBean ppInfo) {
        this.ppInfo = ppInfo;
    }
}
