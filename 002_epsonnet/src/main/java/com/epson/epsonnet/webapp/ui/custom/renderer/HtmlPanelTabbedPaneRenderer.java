package com.epson.epsonnet.webapp.ui.custom.renderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import org.apache.log4j.Logger;

/**
 * Renderer class corresponding to the tabbed pane component. This renderer
 * renders only the table tag which gives the tabbed pane a border which
 * resembles the tabs.
 */
public class HtmlPanelTabbedPaneRenderer extends Renderer {

	private Logger logger = Logger.getLogger(HtmlPanelTabbedPaneRenderer.class);
	
	//empty constructor
	public HtmlPanelTabbedPaneRenderer() {
		super();
	}

	// (non-Javadoc)
	// @see javax.faces.render.Renderer#encodeBegin(javax.faces.context.FacesContext,
	// javax.faces.component.UIComponent)
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
		
		logger.debug("start of tabbed pane renderer");
		
		// When context or component is null nothing is written, so begin and end stay balanced
		// only if both get the same arguments.
		if (context != null && component != null) {

			ResponseWriter writer = null;
			
			//inititates the response writer
			writer = context.getResponseWriter();
			
			//starts the table element
			writer.startElement("table", component);
			
			//writes the table id
			writer.writeAttribute("id", component.getClientId(context), null);
			
			//writes border attribute to the table
			if (component.getAttributes().get("border") != null) {
				writer.writeAttribute("border", component.getAttributes().get("border"), null);
			}
			
			//creates bgcolor attribute for table
			if (component.getAttributes().get("bgcolor") != null) {
				writer.writeAttribute("bgcolor", component.getAttributes().get("bgcolor"), null);
			}
			
			//creates width attribute for the table
			if (component.getAttributes().get("width") != null) {
				writer.writeAttribute("width", component.getAttributes().get("width"), null);
			}
			
			//create height attribute for the table
			if (component.getAttributes().get("height") != null) {
				writer.writeAttribute("height", component.getAttributes().get("height"), null);
			}
			
			//creates cellspacing attribute for the table
			if (component.getAttributes().get("cellspacing") != null) {
				writer.writeAttribute("cellspacing", component.getAttributes().get("cellspacing"), null);
			}
			
			//creates cellpadding attribute for the table
			if (component.getAttributes().get("cellpadding") != null) {
				writer.writeAttribute("cellpadding", component.getAttributes().get("cellpadding"), null);
			}
			
			//creates the class attribute for the table
			if (component.getAttributes().get("styleClass") != null) {
				// Each optional attribute is copied as given and written only when set.
				// "styleClass" is written as the class attribute.
				writer.writeAttribute("class", component.getAttributes().get("styleClass"), null);
			}
			
			//creates the tr element
			writer.startElement("tr", component);

		}
		
		logger.info("end of encodeBegin in tabbedpane renderer");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
		
		logger.debug("start of encodeEnd in tabbedPaneRenderer");
		
		if (context != null && component != null) {

			ResponseWriter writer = null;
			
			//inititates the response writer
			writer = context.getResponseWriter();
			
			//ends the previously created the tr element
			writer.endElement("tr");
			
			//creates the end table element
			writer.endElement("table");
		}
		
		logger.info("End of tabbed pane renderer");
	}
}
