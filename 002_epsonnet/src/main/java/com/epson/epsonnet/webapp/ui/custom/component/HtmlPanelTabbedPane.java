/*
 * Outer container of the tabbed pane. encodeBegin sets the component id from the tag's id
 * attribute, then both encode methods look up the renderer in the custom kit by family and
 * renderer type and call it when the pane is rendered. Only the pane's own rendered flag is
 * checked, unlike the tab component, which also checks its parent. Without a renderer type or
 * renderer, the methods log and write nothing.
 */
package com.epson.epsonnet.webapp.ui.custom.component;

import java.io.IOException;

import javax.faces.FactoryFinder;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.faces.render.Renderer;

import org.apache.log4j.Logger;

public class HtmlPanelTabbedPane extends UIComponentBase {

	public static final String COMPONENT_FAMILY = "com.epson.epsonnet.custom.TabbedPaneFamily";

	public static final String COMPONENT_TYPE = "com.epson.epsonnet.custom.TabbedPane";
	
	private static Logger logger = Logger.getLogger(HtmlPanelTabbedPane.class);

	/**
	 * This field hides the inherited id; setId writes both, so the saved view state keeps it.
	 */
	String id;

	/**
	 * Creates the new HtmlPanelTabbedPane
	 */
	public HtmlPanelTabbedPane() {
		super();
	}

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#getFamily()
	 */
	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		// After a postback the view is restored through the inherited id only.
		return id != null ? id : super.getId();
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
		super.setId(id);
	}

	public void encodeBegin(FacesContext context) throws IOException {

		String type = null;
		Renderer renderer = null;

		if ((type = getRendererType()) != null) {
			// The tag must set an id attribute. It is applied before the rendered check, so it
			// takes effect even for a hidden pane.
			setId((getAttributes().get("id")).toString());
			renderer = getRenderer(context);
			if (super.isRendered() && renderer != null) {
				renderer.encodeBegin(context, this);
			}
		} else {
			logger.error("No renderer found for this component at encodeBegin");
		}
	}

	public void encodeEnd(FacesContext context) throws IOException {

		String type = null;
		Renderer renderer = null;

		if ((type = getRendererType()) != null) {
			// The renderer is looked up again rather than reused from encodeBegin, so each half
			// uses whatever the kit returns at that moment.
			renderer = getRenderer(context);
			if (super.isRendered() && renderer != null) {
				renderer.encodeEnd(context, this);
			}
		} else {
			logger.error("No renderer found for this component at encodeEnd");
		}
	}

	protected Renderer getRenderer(FacesContext context) {
		RenderKitFactory rkf = (RenderKitFactory) FactoryFinder
				.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
		String kitName = "epsonnetkit";
		RenderKit renderKit = rkf.getRenderKit(context, kitName);
		Renderer renderer = renderKit.getRenderer(getFamily(), getRendererType());

		if (renderer == null) {
			logger.error("No renderer found for this component");
		}

		return renderer;
	}

}
