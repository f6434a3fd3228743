/*
 * Wraps the content area of the tabbed pane and drives its renderer from the custom render kit.
 * Unlike the tab and pane components, it keeps the renderer found in encodeBegin in a field, and
 * encodeEnd reuses it without a new lookup, so encodeBegin must run first on the same instance. A
 * missing renderer type or renderer makes either method throw IOException instead of only logging.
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

public class HtmlPanelTabContent extends UIComponentBase {
	
	public static final String COMPONENT_FAMILY = "com.epson.epsonnet.custom.TabbedPaneFamily";
	
	public static final String COMPONENT_TYPE = "com.epson.epsonnet.custom.tabbedPaneContent";
	
	private String id;
	
	private static Logger logger = Logger.getLogger(HtmlPanelTabContent.class);
	
	/**
	 * getRenderer writes this during encodeBegin and encodeEnd reads it; it stays null until then.
	 */
	Renderer renderer;
	
	public HtmlPanelTabContent() {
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
		
		if((type = getRendererType()) != null){
			
			renderer = getRenderer(context);
			
			// The id is copied from the tag only when the component is rendered and a renderer
			// exists, but the renderer call below runs whether or not the component is rendered.
			if (super.isRendered()) {
				
				if (renderer != null) {
					setId((getAttributes().get("id")).toString());
				}
			}
			if (renderer == null) {
				throw new IOException("Renderer not found");
			}
			renderer.encodeBegin(context,this);
		}
		else{
			logger.error("No renderer found for this component at encodeBegin");
			throw new IOException("Renderer not found");
		}
	}

	public void encodeEnd(FacesContext context) throws IOException {
		
		// If encodeBegin stored no renderer, or the component is not rendered, this branch throws
		// rather than writing nothing.
		if (super.isRendered() && renderer != null) {
			renderer.encodeEnd(context, this);
		}
		else{
		
			logger.error("No renderer found for this component at encodeEnd");
			throw new IOException("Renderer not found");
		}
	}
	
	protected Renderer getRenderer(FacesContext context) {
		RenderKitFactory rkf = (RenderKitFactory) FactoryFinder
				.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
		String kitName = "epsonnetkit";
		RenderKit renderKit = rkf.getRenderKit(context, kitName);
		// Each call replaces the field as a side effect, which changes the renderer that encodeEnd
		// will use.
		renderer = renderKit.getRenderer(getFamily(), getRendererType());
		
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
