package com.epson.epsonnet.webapp.ui.custom.tag;

import com.epson.epsonnet.webapp.ui.custom.component.HtmlPanelTab;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;
import org.apache.myfaces.taglib.UIComponentTagBase;

/**
 * Tag for one tab header inside a tabbedPane. It finds the pane tag through the page attribute
 * named by parentPaneId and combines its own rendered flag with the pane's. It then adds an
 * HtmlPanelTab to the enclosing component.
 */
public class HtmlPanelTabTag extends UIComponentTagBase

{

	private String id;

	private String label;

	private String rendered;

	private String parentPaneId;

	private String width;

	private String height;

	private String act_LeftImage;

	private String act_RightImage;

	private String activeStyle;

	private String inact_LeftImage;

	private String inact_RightImage;

	private String inactiveStyle;

	private String indexPageURL;

	private String anchorStyle;

	public static final String COMPONENT_TYPE = "com.epson.epsonnet.custom.Tab";

	public static final String RENDERER_TYPE = "com.epson.epsonnet.custom.TabRenderer";

	private HtmlPanelTab tab;

	private String selectedIndex;

	private static Logger logger = Logger.getLogger(HtmlPanelTabTag.class);

	UIComponent parent;

	String render_Default = "true";

	public String getComponentType()

	{

		return COMPONENT_TYPE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.faces.webapp.UIComponentTag#getRendererType()
	 */

	public String getRendererType()

	{

		return RENDERER_TYPE;
	}

	public String getId()

	{

		return id;
	}

	public String getAnchorStyle()
	{
		return anchorStyle;
	}

	public void setAnchorStyle(String anchorStyle)
	{
		this.anchorStyle = anchorStyle;
	}

	public String getIndexPageURL()
	{
		return indexPageURL;
	}

	public void setIndexPageURL(String indexPageURL)
	{
		this.indexPageURL = indexPageURL;
	}

	public String getInact_LeftImage()
	{
		return inact_LeftImage;
	}

	public void setInact_LeftImage(String inact_LeftImage)
	{
		this.inact_LeftImage = inact_LeftImage;
	}

	public String getInact_RightImage()
	{
		return inact_RightImage;
	}

	public void setInact_RightImage(String inact_RightImage)
	{
		this.inact_RightImage = inact_RightImage;
	}

	public String getInactiveStyle()
	{
		return inactiveStyle;
	}

	public void setInactiveStyle(String inactiveStyle)
	{
		this.inactiveStyle = inactiveStyle;
	}

	public String getAct_LeftImage()
	{
		return act_LeftImage;
	}

	public void setAct_LeftImage(String act_LeftImage)
	{
		this.act_LeftImage = act_LeftImage;
	}

	public String getAct_RightImage()
	{
		return act_RightImage;
	}

	public void setAct_RightImage(String act_RightImage)
	{
		this.act_RightImage = act_RightImage;
	}

	public String getActiveStyle()
	{
		return activeStyle;
	}

	public void setActiveStyle(String activeStyle)
	{
		this.activeStyle = activeStyle;
	}

	public String getHeight()
	{
		return height;
	}

	public void setHeight(String height)
	{
		this.height = height;
	}

	public String getWidth()
	{
		return width;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	public String getParentPaneId()
	{
		return parentPaneId;
	}

	public void setParentPaneId(String parentPaneId)
	{
		this.parentPaneId = parentPaneId;
	}

	public String getRendered()
	{
		return rendered;
	}

	/**
	 * A null value falls back to "true". The field and the base class always get the same value.
	 */
	public void setRendered(String rendered)
	{
		if (rendered != null)
		{
			this.rendered = rendered;
			super.setRendered(rendered);
		} else
		{
			this.rendered = render_Default;
			super.setRendered(this.rendered);
		}
	}

	public void setId(String id)

	{

		this.id = id;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */

	public int doStartTag() throws JspException

	{
		FacesContext context = FacesContext.getCurrentInstance();

		tab = (HtmlPanelTab) context.getApplication().createComponent(getComponentType());

		tab.setRendererType(getRendererType());

		// parentPaneId must be the id under which the enclosing tabbedPane tag registered itself
		// in the page context during its doStartTag. If no attribute exists under that name, the
		// tag fails with a JspException.
		String tabRendered;
		if (pageContext.getAttribute(parentPaneId) != null
				&& pageContext.getAttribute(parentPaneId) instanceof HtmlPanelTabbedPaneTag)
			// the parent must be a TabbedPane and
			// assigned to the Tag instance
		{
			// The pane also stores the current index as the page attribute "selectedIndex". It is
			// read as text and passed to the tab as "selectedindex".
			HtmlPanelTabbedPaneTag tabPaneTag = (HtmlPanelTabbedPaneTag) pageContext
					.getAttribute(parentPaneId);

			// selectedIndex was set in th <epson:tabbedPane> as pageContext
			// property, retrieve the value
			selectedIndex = pageContext.getAttribute("selectedIndex").toString();

			/*
			 * A tab can be rendered only if its parent TabbedPane is
			 * rendered if and only if both the TabbedPane and the Tab
			 * tags rendered=true.
			 */
			tabRendered = (Boolean
					.valueOf(
							Boolean.valueOf(tabPaneTag.getRendered()).booleanValue()
									&& Boolean.valueOf(rendered != null ? rendered : render_Default).booleanValue()))
							.toString();

			// Example: pane "true" and tab "false" give "false". A tab without rendered counts as
			// "true"; any other text than "true" ignoring case counts as false. The result is always
			// "true" or "false", so the expression branch further down never applies to rendered.
			super.setRendered(tabRendered);
		}

		else
		{
			throw new JspException(" Component:" + this.getId()
					+ " is not a child of TabbedPane");
		}

		setStringProperty(tab, "id", id);
		// label must not be null. An expression is bound to the component; literal text is set
		// directly.
		if (isStringReference(label)) {
			//create a value binding, if the label attribute is used as reference in the JSP page

			ValueBinding vb = context.getApplication().createValueBinding(label);
			tab.setValueBinding("label", vb);

		}else {
			setStringProperty(tab, "label", label);
		}
		// height and width are set as integers, so they take whole numbers such as "120".
		setIntegerProperty(tab, "height", height);
		setIntegerProperty(tab, "width", width);
		setStringProperty(tab, "selectedindex", selectedIndex);
		setStringProperty(tab, "act_LeftImage", act_LeftImage);
		setStringProperty(tab, "inact_LeftImage", inact_LeftImage);
		setStringProperty(tab, "act_RightImage", act_RightImage);
		setStringProperty(tab, "inact_RightImage", inact_RightImage);
		setStringProperty(tab, "activeStyle", activeStyle);
		setStringProperty(tab, "inactiveStyle", inactiveStyle);
		setStringProperty(tab, "anchorStyle", anchorStyle);
		setStringProperty(tab, "indexPageURL", indexPageURL);

		// rendered will be true by default, and can be overwritten by being used in JSP page
		if (isStringReference(tabRendered)) {
			//create a value binding, if the rendered attribute is used as reference in the JSP page

			ValueBinding vb = context.getApplication().createValueBinding(tabRendered);
			tab.setValueBinding("rendered", vb);

		} else {
			setBooleanProperty(tab, "rendered", tabRendered);
		}

		// the UIComponentTag is the parent of the tab tag in the JSP page
		UIComponentTag parentTag = UIComponentTag.getParentUIComponentTag(pageContext);
		// Get the parent's component instance. 
		parent = parentTag.getComponentInstance();
		
	
		// next, we add this component instance to its parent's list of children, in place of the
		// tab of the restored view on a postback
		if (id != null) parent.getChildren().remove(parent.findComponent(id));
		parent.getChildren().add(tab);

		
		// An IOException from encodeBegin is only logged; the body is still evaluated.
		try
		{
			tab.encodeBegin(context);
		} catch (IOException iox)
		{
			logger.error(iox.getMessage());
		}
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException

	{
		FacesContext context = FacesContext.getCurrentInstance();
		// The pane removes its page attribute in its own doEndTag. The tab must therefore end
		// inside the pane, or this check throws.
		if (pageContext.getAttribute(parentPaneId) != null
				|| pageContext.getAttribute(parentPaneId) instanceof HtmlPanelTabbedPaneTag)
		// the parent must be a TabbedPane and
		// assigned to the Tag instance
		{

			try
			{
				tab.encodeEnd(context);

			} catch (IOException iox)
			{
				logger.error(iox.getMessage());
			}
		} else
		{
			throw new JspException(" Component:" + this.getId()
					+ " is not a child of TabbedPane");
		}
		return EVAL_PAGE;
	}

	public void release()

	{

		/* This method Release the Resource once its use is over in the Page */
		super.release();
		this.id = null;
		this.label = null;
		this.rendered = null;
		this.parentPaneId = null;
		this.width = null;
		this.height = null;
		this.act_LeftImage = null;
		this.act_RightImage = null;
		this.activeStyle = null;
		this.inact_LeftImage = null;
		this.inact_RightImage = null;
		this.inactiveStyle = null;
		this.indexPageURL = null;
		this.anchorStyle = null;
	}

	/**
	 * Nothing extra is copied here; doStartTag sets every property on the component itself.
	 */
	protected void setProperties(UIComponent component)

	{
		super.setProperties(component);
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
