/*
 * Represents one tab header inside the tabbed pane and passes its markup to a renderer from the
 * custom render kit. encodeBegin first copies the tag's id attribute into the component id. Both
 * encode methods then look up the renderer again through getRenderer and call it only when this
 * tab and its parent are both rendered. A missing renderer type or renderer only produces a log
 * entry and no output.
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

public class HtmlPanelTab extends UIComponentBase {
	
	/**
	 * The pane and tab-content components declare the same family string, so getRenderer tells
	 * them apart only by renderer type.
	 */
	public static final String COMPONENT_FAMILY = "com.epson.epsonnet.custom.TabbedPaneFamily";
	
	public static final String COMPONENT_TYPE = "com.epson.epsonnet.custom.Tab";
	
	private static Logger logger = Logger.getLogger(HtmlPanelTab.class);
	
	/**
	 * This field hides the inherited id; setId writes both, so the saved view state keeps it.
	 */
	String id;
	
	public HtmlPanelTab() {
		super();
		
	}

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#getFamily()
	 */
	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	public void encodeBegin(FacesContext context) throws IOException {
		
		String type = null;
		Renderer renderer = null;
		
		if((type = getRendererType()) != null){
			
			// This runs before the rendered check, so the id is taken from the tag even for a
			// hidden tab; the tag must set an id attribute or toString throws
			// NullPointerException.
			setId((getAttributes().get("id")).toString());
			renderer = getRenderer(context);
			
			// Both checks are needed: a tab whose parent pane is not rendered writes nothing, even
			// if the tab itself is rendered.
			if (super.isRendered() && this.getParent().isRendered()) {
				
				if (renderer != null) {
					renderer.encodeBegin(context, this);
				}
			}
		}
		else{
			logger.error("No renderer found for this component at encodeBegin");
		}
	}

	public void encodeEnd(FacesContext context) throws IOException {
		
		String type = null;
		Renderer renderer = null;
		
		if((type = getRendererType()) != null){

			renderer = getRenderer(context);
			
			if (super.isRendered() && this.getParent().isRendered()) {
				if (renderer != null) {
					renderer.encodeEnd(context, this);
				}
			}
		}
		else{
		
			logger.error("No renderer found for this component at encodeEnd");
		}
	}
	
	protected Renderer getRenderer(FacesContext context) {
		RenderKitFactory rkf = (RenderKitFactory) FactoryFinder
				.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
		// The lookup always uses this named kit, not the view's current render kit.
		String kitName = "epsonnetkit";
		RenderKit renderKit = rkf.getRenderKit(context, kitName);
		Renderer renderer = renderKit.getRenderer(getFamily(), getRendererType());
		
		if (renderer == null) {
			logger.error("No renderer found for this component");
		}
		
		return renderer;
	}
	
	/**
	 * @return the id
	 */
	public String getId() {
		// After a postback the view is restored through the inherited id only.
		return id != null ? id : super.getId();
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
		super.setId(id);
	}

}
