package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.device.beans.ResultBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceBean;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.FactoryFinder;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * This class is mainly responsible for handling the periodical request
 * raised from AJAX.This class obtains a Device discovery Result from
 * <code>resultBean</code> and sends the same to the AJAX function
 * in the corresponding XML format.
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DeviceDiscoveryServlet extends HttpServlet {
	
	
	/**
	 * <code>xml</code>.This string buffer contains list of discovered devices
	 * details in XML format.
	 */
	StringBuffer xml = null;
	
	/**
	 * <code>out</code> This is where prints output stream.
	 */
	PrintWriter out = null;

	/**
	 * <code>context</code> The FacesContext instance for the current request.
	 */
	FacesContext context = null;

	/**
	 * <code>session</code> The HttpSession of the current request.
	 */
	HttpSession session = null;

	/**
	 * <code>resultList</code> List of SystemDeviceBeans containing list of
	 * discovered printer details.
	 */
	List resultList = null;

	/**
	 * log4j is used for log purpose.
	 */
	private static Logger logger =Logger.getLogger(DeviceDiscoveryServlet.class);
		
	
	/**
	 * This method calls all the other required methods for getting the
	 * discovery result and prints the same in the xml format.It also handles
	 * exceptions if any after discovery.After that it prints the
	 * STOP INDICATOR.
	 *
	 * @param request request object.
	 * @param response response object.
	 * @throws IOException IOException.
	 * @throws ServletException ServletException.
	 */
	public synchronized void service(final HttpServletRequest request,final HttpServletResponse response)throws IOException,ServletException {
	
		logger.debug("Service Method");
		context = getFacesContext(request, response);
		try {
		session = (HttpSession) context.getExternalContext().getSession(false);
		ResultBean resultBean = (ResultBean) context.getApplication().getVariableResolver().resolveVariable(context,"resultBean");
		// The size is captured once here, so devices the discovery thread adds after this point
		// are reported on the next poll, not this one.
		resultBean.setCurrentSize(resultBean.getListDeviceBean().size());
		response.setContentType("application/xml");
		out = response.getWriter();
		// On a discovery error no XML is written: the error page is prepared and the poll gets
		// HTTP 500.
		if (resultBean.isException()) {
			setErrorMessageBean(resultBean);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} else {
			xml = new StringBuffer();
			xml.append("<?xml version=\"1.0\"?>\n");
			xml.append("<devices>\n");
			// Only entries added since the last poll are sent. With no new entries, a single
			// placeholder device whose running flag tells the client whether to keep polling is
			// sent instead.
			if (resultBean.getCurrentSize() > resultBean.getPreviousSize()) {
				getListData(resultBean);
			} else {
				// A false status means discovery has ended, so the placeholder carries
				// running=false.
				if (!resultBean.getStatus()) {
					xml.append("<device>\n");
					xml.append("<deviceId>0</deviceId>\n");
					xml.append("<deviceType>0</deviceType>\n");
					xml.append("<modelName>0</modelName>\n");
					xml.append("<ipAddress>0</ipAddress>\n");
					xml.append("<macAddress>0</macAddress>\n");
					xml.append("<imageURL>0</imageURL>\n");
					xml.append("<running>false</running>\n");
					xml.append("</device>\n");
					// The collected devices are dropped once the finished state has been reported.
					resultBean.setListDeviceBean(new ArrayList<SystemDeviceBean>());
				} else {
					// Discovery is still running but found nothing new, so running=true keeps the
					// client polling.
					xml.append("<device>\n");
					xml.append("<deviceId>0</deviceId>\n");
					xml.append("<deviceType>0</deviceType>\n");
					xml.append("<modelName>0</modelName>\n");
					xml.append("<ipAddress>0</ipAddress>\n");
					xml.append("<macAddress>0</macAddress>\n");
					xml.append("<imageURL>0</imageURL>\n");
					xml.append("<running>true</running>\n");
					xml.append("</device>\n");
				}
			}
			xml.append("</devices>\n");
			// The whole document is built in the shared buffer first and written in one call.
			out.println(xml.toString());
		}
		} finally {
		// Unbinds the context from the thread, so the next request served by it gets its own.
		context.release();
		}
	}
	
	/**
	 * This method gets the list of discovery results from the resultBean.
	 * XML data is formed for each discovered Device.
	 *
	 * @param resultBean resultBean object which contains discovery results.
	 */
	private synchronized void getListData(final ResultBean resultBean) {
		logger.debug("Inside getListData Method");
		resultList = new ArrayList<SystemDeviceBean>();
		// This copies the range [previousSize, currentSize). For example, previous 3 and current 5
		// sends entries 3 and 4.
		for (int i = resultBean.getPreviousSize(); i < resultBean.getCurrentSize(); i++) {
			resultList.add(resultBean.getListDeviceBean().get(i));
		}
		// Advancing the mark ensures each device is sent exactly once across polls.
		resultBean.setPreviousSize(resultBean.getCurrentSize());
		Iterator iterResultList = resultList.iterator();
		SystemDeviceBean systemDeviceBean = null;
		while (iterResultList.hasNext()) {
			systemDeviceBean = (SystemDeviceBean) iterResultList.next();
			xml.append("<device>\n");
			// Device-reported values are escaped because they are placed inside element text.
			xml.append("<deviceId>" + escapeXml(systemDeviceBean.getDeviceId())+ "</deviceId>\n");
			xml.append("<deviceType>" + escapeXml(systemDeviceBean.getDeviceType())	+ "</deviceType>\n");
			xml.append("<modelName>" + escapeXml(systemDeviceBean.getModelName())	+ "</modelName>\n");
			xml.append("<ipAddress>" + escapeXml(systemDeviceBean.getIpAddress())+ "</ipAddress>\n");
			xml.append("<macAddress>" + escapeXml(systemDeviceBean.getMacAddress())+ "</macAddress>\n");
			xml.append("<imageURL>" + escapeXml(systemDeviceBean.getImagePath())+ "</imageURL>\n");
			xml.append("<running>true</running>\n");
			xml.append("</device>\n");
		}
	}

	/**
	 * Escapes the XML special characters of a value reported by a device.
	 *
	 * @param value value to escape.
	 *
	 * @return the escaped text.
	 */
	private static String escapeXml(final Object value) {
		// A null value becomes the text "null". For example, "A&B" is returned as "A&amp;B".
		String text = String.valueOf(value);
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
	
	/**
	 * Returns the existing FacesContext, or create a new one. AbstractFacesServlet uses it too.
	 *
	 * @param request request object.
	 * @param response response object.
	 *
	 * @return context returns the FacesContext.
	 */
	public static synchronized FacesContext getFacesContext(final HttpServletRequest request,final HttpServletResponse response) {

		// An existing context is reused. Otherwise one is built, since this servlet runs outside
		// the Faces request cycle.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			FacesContextFactory contextFactory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
			LifecycleFactory lifecycleFactory = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
			Lifecycle lifecycle = lifecycleFactory.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE);
			facesContext = contextFactory.getFacesContext(request.getSession().getServletContext(), request, response, lifecycle);
			// FacesContext.setCurrentInstance is protected, so it is reached through the nested
			// subclass.
			InnerFacesContext.setFacesContextAsCurrentInstance(facesContext);
			// Set using our inner class
			UIViewRoot view = facesContext.getApplication().getViewHandler().createView(facesContext, "");
			facesContext.setViewRoot(view);
		}
		return facesContext;
	}

	/**
	 * This is inner class for FacesContext.
	 */
	private static abstract class InnerFacesContext extends FacesContext {
		
		/**
		 * Sets the FacesContext as instance for current request.
		 *
		 * @param facesContext FacesContext.
		 */
		protected static void setFacesContextAsCurrentInstance(final FacesContext facesContext) {
			// A subclass can call this protected static setter, which is the only reason this
			// class exists.
			FacesContext.setCurrentInstance(facesContext);
		}
	}

	/**
	 * This method is used for setting the errorMessageBean for failure case.
	 *
	 * @param resultBean object which contains attributes with its values and
	 * 	its respective setter and getter methods.
	 */
	private void setErrorMessageBean(final ResultBean resultBean) {
		logger.debug("Inside setErrorMessageBean Method");
		// The stored exception is cast to DMCException to read its error code.
		DMCException exception = (DMCException) resultBean.getPlatinumException();
		// Error code 2105 maps to SS213, 2102 to SS214, and every other code to SS100. All three
		// return to the device menu page.
		int errorCode = exception.getEpsonNetError().getErrorCode();		
		if (errorCode == 2105) {
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException("SS213",exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");
		}
		else if (errorCode == 2102){
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException("SS214",exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");			
		}
		else {
			EpsonnetAppException epsonnetEx =
			new EpsonnetAppException("SS100",exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,"/pages/system/DevMenuSelect.jsp");			
		}
	}
}
