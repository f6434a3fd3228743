/*
 * Opens the detail page for a device chosen on the map. doPost requires an existing session and
 * looks up the device by the deviceId parameter. It reads the address of the device's default
 * communication port and probes its status, then redirects to the details page with that address.
 * When the lookup or the probe fails, it redirects to the common error page instead, after
 * setErrorMessageBean stores a session error bean whose code is "DM" plus the device error number.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class StatusAppletLoader extends HttpServlet {

    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

    /**
     * Get Method.
     * 
     * @param request
     * @param response
     * 
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    /**
     * Post Method.
     * 
     * @param request
     * @param response
     * 
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

        DeviceManager deviceManager = new DeviceManager();
        String resultPage = null;
        String backAction = request.getParameter("backPage");

        HttpSession session = request.getSession(false);
		if (session == null || session.isNew()) {
			// Without an existing session the user is sent to the login page and nothing else
			// runs.
			response.sendRedirect(request.getContextPath() + "/pages/login.jsf");
			return;
		} else {
	        logger.debug("Session has already been created");
		}
        // DeviceId
        int did = -1;
        // IP Address;
        String ip = "";
        try {
            // new Integer throws NumberFormatException for a missing or non-numeric deviceId,
            // which leads to DM418. In that case did stays -1.
            did = new Integer(request.getParameter("deviceId"));
            Device device = deviceManager.getDevice(did);

            CommunicationPort port = device.getDefaultCommunicationPort();
            ip = port.getAddress().getDeviceAddress();

            // SNMPでのコミュニケーションをチェックします。 但し、通信結果はページに反映していません。
            device.getStatus();
            resultPage = "/pages/device/Details.jsf?deviceId=" + did + "&ipAddress=" + ip + "&fromPage=map"
                    + "&refresh=refresh";
        } catch (DMCException e) {
            resultPage = "/pages/common/Error.jsf";
            int errorCode = e.getEpsonNetError().getErrorCode(); // ERROR CODE
            logger.error("errorCode {" + errorCode + "}");
            // For the four known codes 2013, 2267, 2012 and 2040, the error page keeps the
            // backPage parameter as its return action, while any other code gets none. Code 2040,
            // for instance, becomes DM2040.
            if (errorCode == 2013) {
                logger.error("{" + did + "} is no longer a valid device.");
                setErrorMessageBean(e, "DM" + errorCode, backAction, session);
            } else if (errorCode == 2267) {
                logger.error("{" + did + "} does not support SNMP.");
                setErrorMessageBean(e, "DM" + errorCode, backAction, session);
            } else if(errorCode == 2012){
                logger.error("Encountered unsupported(other than ip address) address type for {" + did + "}. ");
                setErrorMessageBean(e, "DM" + errorCode, backAction, session);
            } else if(errorCode == 2040){
                logger.error("Encountered invalid device address(null or empty string) for {" + did + "}.");
                setErrorMessageBean(e, "DM" + errorCode, backAction, session);
            } else {
                setErrorMessageBean(e, "DM" + errorCode, null, session);
            }
        } catch (NumberFormatException e) {
            resultPage = "/pages/common/Error.jsf";
            setErrorMessageBean(e, "DM418", backAction, session);
        } 

        // The success page and Error.jsf are both reached by this single redirect; runtime
        // exceptions not caught above skip it and propagate.
        response.sendRedirect(request.getContextPath() + resultPage);
    }

    /**
     * Reuses the session's errorMessageBean when one exists and overwrites only its exception,
     * wrapped with errorCode, and its back action. It creates a new bean when none is stored.
     */
    private void setErrorMessageBean(Exception e, String errorCode, String backAction, HttpSession session) {
        // エラーメッセージバッキングビーンを取得する
        ErrorMessageBean errorMessageBean = (ErrorMessageBean) session.getAttribute("errorMessageBean");

        if (errorMessageBean == null) {
            errorMessageBean = new ErrorMessageBean();
        }

        // エラーメッセージバッキングビーンの設定を行う
        errorMessageBean.setException(new EpsonnetAppException(errorCode, e));
        errorMessageBean.setBackAction(backAction);

        // エラーメッセージバッキングビーンをセッションスコープに格納する
        session.setAttribute("errorMessageBean", errorMessageBean);
    }

}
