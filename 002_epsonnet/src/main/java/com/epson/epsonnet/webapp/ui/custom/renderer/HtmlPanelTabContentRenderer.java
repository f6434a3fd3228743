package com.epson.epsonnet.webapp.ui.custom.renderer;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

/**
 * This renderer is created for the tag &lt;epson:tabContent&gt;. The tag represents content to be rendered inside the tabbed pane.
 * It closes the tr and table elements opened before it and starts a new table for the content. <br>
 * <br>
 * The closing tr and table tags of the content table are left to the markup after this tag.
 */
import org.apache.log4j.Logger;

/**
 * Renders the content area in three parts: a thin dark strip with a spacer, a white cell holding a
 * div for the content, and the start of a bottom strip.
 */
public class HtmlPanelTabContentRenderer extends Renderer {


	//represents the ResourceBundle
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.ui.custom.resource.ImageFilePath");

	//represents the logger
	private Logger logger = Logger.getLogger(HtmlPanelTabContentRenderer.class);

	/**
	 * @see Renderer#encodeBegin(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent)
	 */
	public void encodeBegin(FacesContext context, UIComponent component)
			throws IOException {
		
		logger.debug("Start rendering of tag <epson:tabContent>");

		ResponseWriter writer = context.getResponseWriter();
	
		//ends the table and tr present in front of this tag
		writer.endElement("tr");
		writer.endElement("table");

		//creates a new table for the content
		writer.startElement("table", component);
		writer.writeAttribute("id", component.getClientId(context), null);

		if (component.getAttributes().get("border") != null)
			writer.writeAttribute("border", component.getAttributes().get(
					"border"), null);

		if (component.getAttributes().get("width") != null)
			writer.writeAttribute("width", component.getAttributes().get(
					"width"), null);

		if (component.getAttributes().get("height") != null)
			writer.writeAttribute("height", component.getAttributes().get(
					"height"), null);

		if (component.getAttributes().get("styleClass") != null)
			writer.writeAttribute("class", component.getAttributes().get(
					"styleClass"), null);

		if (component.getAttributes().get("cellspacing") != null)
			writer.writeAttribute("cellspacing", component.getAttributes().get(
					"cellspacing"), null);

		if (component.getAttributes().get("cellpadding") != null)
			writer.writeAttribute("cellpadding", component.getAttributes().get(
					"cellpadding"), null);
		
		// defines table row
		writer.startElement("tr", component);
		
		//defines table data
		writer.startElement("td", component);
		
		//writes the height="0"
		writer.writeAttribute("height", "0", null);

		//writes the bgcolor="#000099"
		writer.writeAttribute("bgcolor", "#000099", null);

		//checks whether any properties are available for the image path
		if (bundle.getString("tab.tabcontent.spacer.path") != null) {
			writer.startElement("img", component);
			// The src is the context path plus the bundle path, so "/ctx" and "/img/s.gif" give
			// "/ctx/img/s.gif".
			writer.writeAttribute("src", context.getExternalContext().getRequestContextPath()
					+ bundle.getString("tab.tabcontent.spacer.path"), null);
			writer.writeAttribute("width", "5", null);
			writer.writeAttribute("height", "3", null);

			//ends the image element
			writer.endElement("img");
		}
		
		// ends the table data element
		writer.endElement("td");
		
		//ends the table row element
		writer.endElement("tr");

		//creates a table row
		writer.startElement("tr", component);

		//writes the align="left"
		writer.writeAttribute("align", "left", null);

		//writes the valign="top"
		writer.writeAttribute("valign", "top", null);

		//creates the table data
		writer.startElement("td", component);

		//writes the bgcolor="#FFFFFF"
		writer.writeAttribute("bgcolor", "#FFFFFF", null);


		//creates the div element
		writer.startElement("div", component);
		
		//creates the class attribute
		writer.writeAttribute("class", component.getAttributes().get("style"), null);

		logger.info("end of encodeBegin in tab content renderer");
	}

	/**
	 * 
	 * @see Renderer#encodeEnd(javax.faces.context.FacesContext,
	 *      javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {

		
		logger.debug("start of encodeEnd in tab content renderer");
		
		ResponseWriter writer = context.getResponseWriter();
		
		//ends the div element
		writer.endElement("div");

		//ends the table data element
		writer.endElement("td");
		
		//ends the table row element
		writer.endElement("tr");

		//starts the table row element
		writer.startElement("tr", component);
		
		//starts the table data
		writer.startElement("td", component);
		
		//creates the height="0" attribute
		writer.writeAttribute("height", "0", null);
		
		//creates the bgcolor="#000099" attribute
		writer.writeAttribute("bgcolor", "#000099", null);

		//checks whether any properties are available for the image path
		if (bundle.getString("tab.tabcontent.spacer.path") != null) {
			writer.startElement("img", component);
			writer.writeAttribute("src", context.getExternalContext().getRequestContextPath()
					+ bundle.getString("tab.tabcontent.spacer.path"), null);
			writer.writeAttribute("width", "5", null);
			writer.writeAttribute("height", "3", null);
			writer.endElement("img");
		}
		
		//ends the table data element
		writer.endElement("td");
		
		// the closing tr and table elements are expected after this tag
		
		logger.info("End of tab content rendering of <epson:tabContent>");
	}
}
