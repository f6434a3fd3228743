/*
 * Proxies a device console image to the browser. doGet checks the uriString parameter, and
 * processRequest fetches that URL only when isDeviceHost finds its host among the database's
 * device addresses. getContent then copies the remote body into the response. Failures inside
 * processRequest are rewrapped as DM111, and doGet logs any failure and answers 500.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * HTTPサーブレットクラス
 * 
 */
public class DeviceStatusDisplayServlet extends CommonServlet {

    private Logger logger = Logger.getLogger(this.getClass().getName());
    
    /**
     * Get Method.
     * 
     * @param request
     * @param response
     * 
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String uriString = request.getParameter("uriString");
        
        try {
            if (uriString == null || uriString.equals("")) {
                throw new EpsonnetAppException("DM111");
            }
            // "image/gif" goes to the device as the Content-type request header; the response's
            // own content type is not set here.
            processRequest(uriString, "image/gif", response);
        } catch (EpsonnetAppException epsonEx) {
            logger.error(epsonEx.getMessage(), epsonEx);
            // getContent may already have written and closed the output before failing, and
            // sendError on a committed response throws IllegalStateException, so the check is
            // needed.
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
            if (!response.isCommitted()) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }
    
    // ------------------------------------------------------------------------
    
    private void processRequest(String strUrl, String contentType,
            HttpServletResponse response) throws EpsonnetAppException {
        try {
            URL url = new URL(strUrl);
            // Only the web server of a device in the database is asked for its console image.
            if (!isDeviceHost(url.getHost())) {
                throw new EpsonnetAppException("DM111");
            }
            // setFollowRedirects is static, so this setting applies to every HttpURLConnection in
            // the JVM.
            HttpURLConnection.setFollowRedirects(true);
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestMethod("GET");
            urlc.setAllowUserInteraction(false);
            urlc.setRequestProperty("Content-type", contentType);
            urlc.setUseCaches(false);
            urlc.setDefaultUseCaches(false);
            urlc.setDoInput(true);
            
            // getInputStream throws IOException for error statuses such as 404, so only a
            // successful reply reaches getContent.
            InputStream is = urlc.getInputStream();
            
            try {
                getContent(is, 1024, response);
            } finally {
                is.close();
                urlc.disconnect();
            }
            
        } catch (MalformedURLException mfEx) {
            throw new EpsonnetAppException("DM111", mfEx);
        } catch (IOException ioEx) {
            throw new EpsonnetAppException("DM111", ioEx);
        } catch (DMCException dmcEx) {
            throw new EpsonnetAppException("DM111", dmcEx);
        }
    }
    
    private boolean isDeviceHost(String host) throws DMCException {
        List devices = new DeviceManager().getAllDevices();
        for (int i = 0; i < devices.size(); i++) {
            Device device = (Device) devices.get(i);
            try {
                // an IPv6 host stands in brackets in a URL
                String address = device.getDefaultCommunicationPort().getAddress().getDeviceAddress();
                if (host.equalsIgnoreCase(address) || host.equalsIgnoreCase("[" + address + "]")) {
                    return true;
                }
            } catch (DMCException dmcEx) {
                // a device without an address (2040) has no web server
            }
        }
        return false;
    }
    
    private void getContent(InputStream inputStream, int byteSize,
            HttpServletResponse response) throws IOException {
        // Copies in chunks of byteSize bytes, which is 1024 from processRequest. read returns the
        // count actually filled, so only iRead bytes of each chunk are written.
        byte[] bCommand = new byte[byteSize];
        int iRead = 0;
        ServletOutputStream sop = response.getOutputStream();
        while ((iRead = inputStream.read(bCommand, 0, bCommand.length)) != -1) {
            sop.write(bCommand, 0, iRead);
        }
        sop.flush();
        sop.close();
    }
}
