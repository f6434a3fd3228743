/*
 * Registers or cancels a client for device trap forwarding. doPost decodes the client address from
 * hex. With processing "0" it creates a PacketDispatcher, registers it with TrapHandler under the
 * device id and runs it on its own thread. Any other value cancels the registration for that
 * device, address and port.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.webapp.device.trap.PacketDispatcher;
import com.epson.epsonnet.webapp.device.trap.TrapHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * HTTPサーブレットクラス
 * 
 */
public class TrapRegistrar extends CommonServlet {
    
    /**
     * Post Method.
     * 
     * @param request
     * @param response
     * 
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        
        HashMap parameterMap = extractRequestParams(request);
        // cudpport must be a decimal integer, or parseInt throws.
        String cip = changeIpHexToDec(getParameter("cip", parameterMap));
        int cudpport = Integer.parseInt(getParameter("cudpport", parameterMap));
        String processing = getParameter("processing", parameterMap);
        String did = getParameter("did", parameterMap);
        
        // PacketDispatcherインスタンス作成
        if (processing.equals("0")) {
            PacketDispatcher packetDispatcher =
                new PacketDispatcher(cip, cudpport, false, did);
            TrapHandler.register(did, packetDispatcher);
            Thread pingService = new Thread(packetDispatcher);
            // The dispatcher runs on a new thread, so the request returns while the dispatcher
            // keeps working.
            pingService.start();
        } else {
            TrapHandler.cancelRegistration(did, cip, cudpport);
        }
        
        flushResponse(response, getResponse(did, processing));
    }
    
    String changeIpHexToDec(final String hexValue) {
        if (hexValue.length() < 8) {
            return hexValue;
        }
        
        String returnIP = "";
        returnIP += changeHexToDec(hexValue.substring(0, 2));
        returnIP += "."; // Dot
        returnIP += changeHexToDec(hexValue.substring(2, 4));
        returnIP += "."; // Dot
        returnIP += changeHexToDec(hexValue.substring(4, 6));
        returnIP += "."; // Dot
        returnIP += changeHexToDec(hexValue.substring(6, 8));
        
        return returnIP;
    }

    int changeHexToDec(final String hexValue) {
        int len = hexValue.length();
        int num = 0;
        // Sums each digit times 16 to the power of its distance from the right: "A8" gives 8*1 +
        // 10*16 = 168. A non-hex character makes parseInt throw NumberFormatException.
        for (int i = len - 1; i >= 0; --i) {
            num += (int) (Integer.parseInt(hexValue.substring(i, i + 1), 16)
                    * Math.pow(16, (len - 1 - i)));
        }
        return num;
    }
    
    String getResponse(String did, String processing) {
        StringBuffer sb = new StringBuffer();
        sb.append("\"did=" + did + "\",");
        sb.append("\"processing=" + processing + "\",");

        
        // If PacketDispatcher's property file is not loaded, errorcode 1 is reported and no
        // settings are sent.
        if (!PacketDispatcher.isPropFileLoaded()) {
            sb.append("\"errorcode=1\",");
            sb.append("\"errormessage=Internal Server Error\"");
        } else {
            if (processing.equals("0")) {
                sb.append("\"alivecheckinterval=" + 
                        PacketDispatcher.getProperty("alivecheckinterval") + "\",");
                sb.append("\"alivecheckcount=" + 
                        PacketDispatcher.getProperty("alivecheckcount") + "\",");
                sb.append("\"acktimeoutvalue=" + 
                        PacketDispatcher.getProperty("acktimeoutvalue") + "\",");
                sb.append("\"divide=" + 
                        PacketDispatcher.getProperty("divide") + "\",");
            }
            
            // An empty errorcode and errormessage mark success. For did "5" and processing "1",
            // the reply is "did=5","processing=1","errorcode=","errormessage=" with each pair
            // quoted.
            sb.append("\"errorcode=\",");
            sb.append("\"errormessage=\"");
        }
        
        return sb.toString();
    }
    
}
