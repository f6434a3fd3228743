/*
 * Answers the device page's background calls for one device with a plain-text body. doPost insists
 * on an existing, non-new session, then reads pid and did. It prepares a DeviceInfoManager for
 * that device and picks the work by pid: result data, option images, or running a command. Results
 * and error text both go out through flushResponse, and errors are also stored in the session.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.manager.DeviceInfoManager;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * HTTPサーブレットクラス
 * 
 */
public class DeviceStatusInfoServlet extends CommonServlet {

    private Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * Get Method.
     * 
     * @param request
     * @param response
     * 
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST are handled identically.
        doPost(request, response);
    }

    /**
     * Post Method.
     * 
     * @param request
     * @param response
     * 
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        
        String output = "";
        
        HttpSession session = request.getSession(false);
        // With a missing or just-created session, DM421 error text is returned without touching
        // the device.
        if (session == null || session.isNew()) {
            output = getErrorInfo(new EpsonnetAppException("DM421"));
            logger.debug("output :: " + output);
            flushResponse(response, output);
            return;
        }else {
            logger.debug("Session has already been created");
        }
        
        try {
            logger.debug("Session has already been created");
            
            HashMap parameterMap = extractRequestParams(request);
            String action = getParameter("pid", parameterMap);
            // A non-numeric did throws here and ends in the Exception branch as DM111.
            int deviceId = Integer.parseInt(getParameter("did", parameterMap));
            
            DeviceInfoManager devInfo = new DeviceInfoManager(deviceId);
            // The manager must load the device and then its communication settings before any of
            // the three actions runs.
            devInfo.setDeviceForManager();
            devInfo.setCommunicationParams();
            if (action.equals("ja/15")) {
                output = devInfo.prepareResultData(request);
            }else if (action.equals("ja/6")) {
// Option Images
                output = devInfo.listOfOptionImages(request);
            }else if (action.equals("ja/10")) {
                String commandNo = getParameter("commanno", parameterMap);
                boolean executeStatus = devInfo.executeOperation(commandNo);
                if (executeStatus) {
                    // The caller receives "0" when executeOperation reports success and "1"
                    // otherwise.
                    output = "0";
                }else {
                    output = "1";
                }
            }
            // A pid other than the three handled ones sends an empty body.
            flushResponse(response, output);
        
        } catch (EpsonnetAppException e) {
            output = getErrorInfo(e);
            logger.error(e.getMessage(), e);
            // session cannot be null here, because that case returned before the try block.
            setErrorMessageBean(e, session);
            logger.debug("output :: " + output);
            flushResponse(response, output);
            return;
            
        } catch (Exception ex) {
            // Any other failure, including NumberFormatException, gets the generic DM111 code,
            // while an EpsonnetAppException keeps its own code.
            EpsonnetAppException e = new EpsonnetAppException("DM111");
            output = getErrorInfo(e);
            logger.error(ex.getMessage(), ex);
            setErrorMessageBean(e, session);
            logger.error("output :: " + output);
            flushResponse(response, output);
            return;
            
        } catch (Throwable t) {
            EpsonnetAppException e = new EpsonnetAppException("DM111");
            output = getErrorInfo(e);
            logger.error(t);
            setErrorMessageBean(e, session);
            logger.error("output :: " + output);
            flushResponse(response, output);
            return;
        }
    }
    
    @Override
    protected void setErrorMessageBean(EpsonnetAppException e, HttpSession session) {
        // Uses the back-page URL of the session's PageNavigationBean as the error page's return
        // target, or null when no such bean is stored.
        PageNavigationBean pageNavigationBean =
            (PageNavigationBean) session.getAttribute("pageNavigationBean");
        
        setErrorMessageBean(e, session, pageNavigationBean == null ? null : pageNavigationBean.getBackPageURL());
    }
}
