/*
 * doGet only checks that did parses as an integer, discarding the value, and calls
 * TrapManager.getInstance(), printing any exception; it writes no response body.
 */
package com.epson.epsonnet.webapp.device.servlet;

import com.epson.epsonnet.device.trap.TrapManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TrapService extends HttpServlet {
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Integer.parseInt(request.getParameter("did"));
		
		try {
			TrapManager.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
