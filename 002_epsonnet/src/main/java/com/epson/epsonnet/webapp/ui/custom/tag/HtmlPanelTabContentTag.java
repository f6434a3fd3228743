package com.epson.epsonnet.webapp.ui.custom.tag;

import com.epson.epsonnet.webapp.ui.custom.component.HtmlPanelTabContent;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;
import org.apache.myfaces.taglib.UIComponentTagBase;

/**
 * Tag for one tab's content panel. It builds an HtmlPanelTabContent and adds it to the enclosing
 * component tag's component. It writes the start in doStartTag and the end in doEndTag, and the
 * body is rendered in between.
 */
public class HtmlPanelTabContentTag extends UIComponentTagBase {

	private String border;

	private String cellspacing;

	private String cellpadding;

	private String style;

	private String width;

	private String height;

	private String styleClass;

	private String forTab;

	private String rendered;

	private String id;

	private String align;

	private final String render_Default = "true";

	public static final String COMPONENT_TYPE = "com.epson.epsonnet.custom.tabbedPaneContent";

	public static final String RENDERER_TYPE = "com.epson.epsonnet.custom.tabbedPaneContentRenderer";

	private HtmlPanelTabContent content;

	private Logger logger = Logger.getLogger(HtmlPanelTabContent.class);

	public String getComponentType() {

		return COMPONENT_TYPE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.faces.webapp.UIComponentTag#getRendererType()
	 */
	public String getRendererType() {

		return RENDERER_TYPE;
	}

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {

		// Free all the Resources, so that the resources can be reused again.
		logger.info("Releasing all attribute value");
		super.release();

		this.border = null;
		this.cellspacing = null;
		this.cellpadding = null;
		this.style = null;
		this.width = null;
		this.height = null;
		this.styleClass = null;
		this.forTab = null;
		this.rendered = null;
		this.id = null;
		this.align = null;

		logger.info("All attributes are released");
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getBorder() {
		return border;
	}

	public void setBorder(String border) {
		this.border = border;
	}

	public String getCellpadding() {
		return cellpadding;
	}

	public void setCellpadding(String cellpadding) {
		this.cellpadding = cellpadding;
	}

	public String getCellspacing() {
		return cellspacing;
	}

	public void setCellspacing(String cellspacing) {
		this.cellspacing = cellspacing;
	}

	public String getForTab() {
		return forTab;
	}

	public void setForTab(String forTab) {
		this.forTab = forTab;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRendered() {
		return rendered;
	}

	/**
	 * A null value falls back to "true", so the content is shown unless the page says otherwise.
	 * The field and the base class always get the same value.
	 */
	public void setRendered(String rendered) {
		if (rendered != null) {
			this.rendered = rendered;
			super.setRendered(rendered);
		} else {
			this.rendered = render_Default;
			super.setRendered(this.rendered);
		}
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Nothing extra is copied here; doStartTag sets every property on the component itself.
	 */
	public void setProperties(UIComponent component) {
		super.setProperties(component);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */

	public int doStartTag() throws JspException {

		logger.debug("Start of <epson:tabContent> ");
		FacesContext context = FacesContext.getCurrentInstance();

		// create a instance for the passed component type
		content = (HtmlPanelTabContent) context.getApplication().
												createComponent(getComponentType());

		// assign the renderer type that will be used to render the component
		content.setRendererType(getRendererType());

		// forTab must not be null. "preselect" takes the index that the enclosing tabbedPane tag
		// stored as the page attribute "selectedIndex", e.g. "2". That tag's doStartTag must
		// already have run. The index goes into a local, so a reused tag keeps "preselect".
		String forTabValue = forTab;
		if (forTabValue.equals("preselect")) {
			forTabValue = pageContext.getAttribute("selectedIndex").toString();
		}

		// An expression such as "#{bean.tab}" is bound and evaluated by the component. A literal
		// index is stored as text.
		if (isStringReference(forTabValue)) {
			// create a value binding, if the forTab attribute is used as reference in the JSP page
			ValueBinding vb = context.getApplication().createValueBinding(forTabValue);
			content.setValueBinding("forTab", vb);
		} else {
			setStringProperty(content, "forTab", forTabValue);
		}

		setStringProperty(content, "id", id);
		setStringProperty(content, "border", border);
		setStringProperty(content, "cellspacing", cellspacing);
		setStringProperty(content, "cellpadding", cellpadding);
		setStringProperty(content, "width", width);
		setStringProperty(content, "height", height);
		setStringProperty(content, "align", align);
		setStringProperty(content, "style", style);
		setStringProperty(content, "styleClass", styleClass);

		// rendered will be true by default, and can be overwritten by being used in JSP page
		if (rendered == null) {
			rendered = render_Default;
		}
		if (isStringReference(rendered)) {
			//create a value binding, if the rendered attribute is used as reference in the JSP page

			ValueBinding vb = context.getApplication().createValueBinding(rendered);
			content.setValueBinding("rendered", vb);

		} else {
			setBooleanProperty(content, "rendered", rendered);
		}

		// the UIComponentTag is the parent of the tabContent tag in the JSP page
		UIComponentTag parentTag = getParentUIComponentTag(pageContext);
		// Get the parent's component instance. 
		UIComponent parent = parentTag.getComponentInstance();
		
		//add the tabContent component as child of it's parent, in place of the content of the
		//restored view on a postback
		if (id != null) parent.getChildren().remove(parent.findComponent(id));
		parent.getChildren().add(content);
				
		// The component is added to its parent's children before encoding, so this tag must be
		// nested inside another JSF component tag.
		try {

			content.encodeBegin(context);
		} catch (IOException iox) {
			logger.error("Error in <epson:tabContent" + iox);
			throw new JspException("Exception in encode begin:"+ iox.getMessage());
		}
		logger.info("end of doStarTag");
		
		// EVAL_BODY_INCLUDE writes the body straight into the output between encodeBegin and
		// encodeEnd.
		return EVAL_BODY_INCLUDE;

	}

	public int doEndTag() throws JspException {

		logger.debug("End of <epson:tabContent> ");
		FacesContext context = FacesContext.getCurrentInstance();
		// encodeEnd is skipped when doStartTag never assigned a component.
		if (content != null) {

			try {
				content.encodeEnd(context); // component visited
											// hierarchically.
			} catch (IOException iox) {
				logger.error("Error in <epson:tabContent>");
				throw new JspException("Exception in encode end:"+ iox.getMessage());
			}
		}

		logger.info("Leaving <epson:tabContent>");
		return EVAL_PAGE;
	}

	/**
	 * True only for text starting with "#{". A null value throws NullPointerException.
	 */
	public boolean isStringReference(String value) {
		// tests whether the value is a value-binding expression
		if (value.startsWith("#{")) {
			return true;
		} else {
			return false;
		}
	}
}
