package com.epson.epsonnet.webapp.servlet;

import com.epson.epsonnet.webapp.system.device.delegator.DeviceDiscoveryServlet;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the servlets that run outside the Faces servlet but use managed beans. GET and POST
 * both go to processRequest; getFacesContext gives the request a FacesContext, which is released
 * when processRequest ends so that the thread keeps no context of a finished request.
 */
public abstract class AbstractFacesServlet extends HttpServlet {

	/**
	 * Handles one GET or POST request.
	 */
	protected abstract void processRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		handleRequest(request, response);
	}

	private void handleRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			processRequest(request, response);
		} finally {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if (facesContext != null) {
				facesContext.release();
			}
		}
	}

	/**
	 * Returns the existing FacesContext, or creates one for this request.
	 */
	protected FacesContext getFacesContext(HttpServletRequest request, HttpServletResponse response) {
		return DeviceDiscoveryServlet.getFacesContext(request, response);
	}
}
