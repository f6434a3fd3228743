package com.epson.epsonnet.webapp.ui.custom.renderer;

import com.epson.epsonnet.webapp.user.beans.GroupBean;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * The Tab Renderer for the <epson:tab> tag...
 */
public class HtmlPanelTabRenderer extends Renderer {

	//represents the ResourceBundle
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.ui.custom.resource.ImageFilePath");

	//represents the Logger
	private Logger logger = Logger.getLogger(HtmlPanelTabRenderer.class);

	/**
	 * @see Renderer#encodeBegin(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent)
	 */
	public void encodeBegin(FacesContext context, UIComponent component)
			throws IOException {
		
		logger.debug("Start of rendering <epson:tab>");

		// Each tab writes one td into the row the pane left open, and encodeEnd closes it.
		if (context != null && component != null) {

			ResponseWriter writer = null;
			// The attributes "selectedindex", "id", "indexPageURL", "label", "anchorStyle" and
			// "inactiveStyle" are all required, because each is read with toString.
			String selectedIndex = null;
			String id = null;
			HttpServletRequest servletRequest = null;
			// With context "/app", indexPageURL "/pages/x.jsf" and tab "t1", this
			// builds "/app/pages/x.jsf?tabId=t1".
			String burl = null;
			int group = -1;
			GroupBean groupbeanInfo = null;
			
			//inititates the writer
			writer = context.getResponseWriter();
			
			//gets the selected index of the current tab
			selectedIndex = component.getAttributes().get("selectedindex")
					.toString();

			//gets the id of the tab
			id = component.getAttributes().get("id").toString();

			//gets the session object
			HttpSession httpSession = (HttpSession) context.getExternalContext().getSession(true);
			// getSession(true) creates a session when none exists.

			//gets the servlet request
			servletRequest = (HttpServletRequest) context.getExternalContext().getRequest();
			
			//creates URL for the page to direct
			burl = servletRequest.getContextPath()
					+ component.getAttributes().get("indexPageURL").toString()
					+ "?tabId="
					+ component.getId();

			//check for the URL
			if (component.getAttributes().get("indexPageURL").toString()
					.equals("/pages/user/List.jsf")) {
				
				//gets the group bean
				FacesContext.getCurrentInstance();
				// Only the user list page gets a groupId. It is read from the session's
				// "groupBean", and -1 is used when that bean is absent.
				groupbeanInfo = (GroupBean) httpSession
						.getAttribute("groupBean");
				
				//checks for group bean is null
				if (groupbeanInfo == null) {
					logger.info("Group Bean is null");
					group = -1;
				} else {
					logger.info("Setting Group ID "
							+ groupbeanInfo.getGroupId());
					group = groupbeanInfo.getGroupId();
				}
				
				//creates the URL according to the groupBean
				burl = burl + "&groupId=" + group;
				logger.info("URL is :" + burl);
			}

			//check for the URL
			if (component.getAttributes().get("indexPageURL").toString()
					.equals("/pages/device/UserDefined.jsf")) {
				// The user-defined device page always gets these two extra parameters.
				burl = burl + "&refresh=refresh&fromPage=userdefined";
			}

			//creates the table data
			writer.startElement("td", component);
			
			//creates the id attribute for the tag
			writer.writeAttribute("id", component.getAttributes().get("id"),
					null);
			
			//creates valign="bottom" attribute
			writer.writeAttribute("valign", "bottom", null);

			//checks for the tab is selected or not
			if (id != null) {
				if (selectedIndex != null) {
					// The tab whose id equals selectedindex as a string is the selected one. It
					// gets activeStyle and no onClick. Every other tab navigates to burl when
					// clicked.
					if (id.equals(selectedIndex)) {

						//creates the div element
						writer.startElement("div", component);
						
						//creates height="0" attribute
						writer.writeAttribute("height", "0", null);
						
						//creates img element
						writer.startElement("img", component);
						
						//creates class attribute
						writer.writeAttribute("class", component
								.getAttributes().get("anchorStyle").toString(),
								null);
						
						//writes image attribute
						writer.writeAttribute(
								"src",
								context.getExternalContext().getRequestContextPath()
										+ bundle
												.getString("tab.tabcontent.spacer.path"),
								null);
						
						//writes height="1" attribute
						writer.writeAttribute("height", "1", null);
						
						//ends the img element
						writer.endElement("img");
						
						//ends the div element
						writer.endElement("div");

						//start new div element
						writer.startElement("div", component);
						
						//creates the class attribute
						writer.writeAttribute("class", component.getAttributes()
								.get("activeStyle"), null);
						
						//writes the label for the tag
						writer.write(component.getAttributes().get("label")
								.toString());
						
						//closes the div element
						writer.endElement("div");

					} else {
						
						//write onclick attribute
						writer
								.writeAttribute(
										"onClick",
										"document.location.href='" + burl
												+ "';",
										null);
						
						//new div element
						writer.startElement("div", component);
						
						//height="0" attribute is created
						writer.writeAttribute("height", "0", null);
						
						//img element is created
						writer.startElement("img", component);
						
						//new class attribute is created
						writer.writeAttribute("class", component
								.getAttributes().get("anchorStyle").toString(),
								null);
						
						//image path is created
						writer.writeAttribute(
								"src",
								context.getExternalContext().getRequestContextPath()
										+ bundle
												.getString("tab.tabcontent.spacer.path"),
								null);
						
						//height atribute is created
						writer.writeAttribute("height", "1", null);
						
						//ends the img element
						writer.endElement("img");
						
						//ends the div element
						writer.endElement("div");

						//starts a new div element
						writer.startElement("div", component);
						
						//new class element is created
						writer.writeAttribute("class", component
								.getAttributes().get("inactiveStyle")
								.toString(), null);
						
						//writes the label of the tag
						writer.write(component.getAttributes().get("label")
								.toString());
						//ends the div element
						writer.endElement("div");

					}
				}
			}

			logger.info("end of encodeBegin of tab renderer");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {

		logger.debug("Start of encode end in tab renderer");
		
		// This closes only the td that encodeBegin opened. The pane's row stays open.
		if (context != null && component != null) {

			ResponseWriter writer = null;

			//gets the response writer
			writer = context.getResponseWriter();

			//ends the table data.
			writer.endElement("td");
		}

		logger.info("End of rendering <epson:tab>");
	}
}
