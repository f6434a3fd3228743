package com.epson.epsonnet.webapp.ui.custom.tag;

import com.epson.epsonnet.webapp.ui.custom.component.HtmlPanelTabbedPane;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;
import org.apache.myfaces.taglib.UIComponentTagBase;

/**
 * Outer tag of a tab set. It builds an HtmlPanelTabbedPane and publishes the selected index and
 * itself in the page context for nested tab and tabContent tags. doEndTag removes both again.
 */
public class HtmlPanelTabbedPaneTag

extends UIComponentTagBase

{

	private String id;

	private String border;

	private String bgcolor;

	private String cellspacing;

	private String width;

	private String height;

	private String cellpadding;

	private String selectedTabIndex;

	private String rendered;

	private String enabledOnUserRole;

	private String activeTabStyle;

	private String inactiveTabStyle;

	private String styleClass;

	private String tabChangeListener;

	private String visibleOnUserRole;

	String render_Default = "true";

	public static final String COMPONENT_TYPE = "com.epson.epsonnet.custom.TabbedPane";

	public static final String RENDERER_TYPE = "com.epson.epsonnet.custom.TabbedPaneRenderer";

	private HtmlPanelTabbedPane tabbedPane;

	private static Logger logger = Logger.getLogger(HtmlPanelTabbedPaneTag.class);

	private HttpSession session;

	public String getComponentType()
	{
		return COMPONENT_TYPE;
	}

	public String getRendererType()
	{
		return RENDERER_TYPE;
	}

	public String getActiveTabStyle()
	{
		return activeTabStyle;
	}

	public String getCellpadding()
	{
		return cellpadding;
	}

	public void setCellpadding(String cellpadding)
	{
		this.cellpadding = cellpadding;
	}

	public String getCellspacing()
	{
		return cellspacing;
	}

	public void setCellspacing(String cellspacing)
	{
		this.cellspacing = cellspacing;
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

	public String getBgcolor()
	{
		return bgcolor;
	}

	public void setBgcolor(String bgcolor)
	{
		this.bgcolor = bgcolor;
	}

	public String getBorder()
	{
		return border;
	}

	public void setBorder(String border)
	{
		this.border = border;
	}

	public void setActiveTabStyle(String activeTabStyle)
	{
		this.activeTabStyle = activeTabStyle;
	}

	public String getEnabledOnUserRole()
	{
		return enabledOnUserRole;
	}

	public void setEnabledOnUserRole(String enabledOnUserRole)
	{
		this.enabledOnUserRole = enabledOnUserRole;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getInactiveTabStyle()
	{
		return inactiveTabStyle;
	}

	public void setInactiveTabStyle(String inactiveTabStyle)
	{
		this.inactiveTabStyle = inactiveTabStyle;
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

	public String getSelectedTabIndex()
	{
		return selectedTabIndex;
	}

	public void setSelectedTabIndex(String selectedTabIndex)
	{
		this.selectedTabIndex = selectedTabIndex;
	}

	public String getStyleClass()
	{
		return styleClass;
	}

	public void setStyleClass(String styleClass)
	{
		this.styleClass = styleClass;
	}

	public String getTabChangeListener()
	{
		return tabChangeListener;
	}

	public void setTabChangeListener(String tabChangeListener)
	{
		this.tabChangeListener = tabChangeListener;
	}

	public void release()

	{

		/* This method Release the Resource once its use is over in the Page */
		super.release();
		this.id = null;
		this.selectedTabIndex = null;
		this.rendered = null;
		this.enabledOnUserRole = null;
		this.activeTabStyle = null;
		this.inactiveTabStyle = null;
		this.styleClass = null;
		this.tabChangeListener = null;

		this.width = null;
		this.height = null;
		this.cellpadding = null;
		this.cellspacing = null;
		this.border = null;
		this.bgcolor = null;
		this.visibleOnUserRole = null;

		this.rendered = null;

	}

	protected void setProperties(UIComponent component)

	{
		super.setProperties(component);
	}

	public String getVisibleOnUserRole() {
		return visibleOnUserRole;
	}

	public void setVisibleOnUserRole(String visibleOnUserRole) {
		this.visibleOnUserRole = visibleOnUserRole;
	}

	public int doStartTag() throws JspException

	{
		FacesContext context = FacesContext.getCurrentInstance();

		// create UIComponent by using MyFaces API
		tabbedPane = (HtmlPanelTabbedPane)
		context
				.getApplication()
				.createComponent(getComponentType());

		// A null component ends the tag with a JspException instead of rendering a pane.
		if (tabbedPane != null)
		{
			tabbedPane.setRendererType(getRendererType());

			/*
			 * the java component need to find the selected index from he page
			 * context property "selectedIndex" that will be used to track which
			 * tab is currently active. We set this property either to the value
			 * stored in the session when "preselect" was specified or to the
			 * value passed in the JSP tag.
			 */

			if (selectedTabIndex.equals("preselect"))
			{
				// the preselected tab index is taken from the HttpSession
				session = (HttpSession) context.getExternalContext().getSession(true);
				// selectedTabIndex must not be null. With "preselect", the session must hold
				// "selectedTab", or toString throws NullPointerException. The attribute is removed
				// after reading, so a preselection applies to one rendering only.
				pageContext.setAttribute("selectedIndex", session.getAttribute("selectedTab")
						.toString());
				// session data is not needed anymore.
				session.removeAttribute("selectedTab");

			} else if (isStringReference(selectedTabIndex)) {
				// The expression is evaluated once, here, and stored as text. Its result must not
				// be null.
				ValueBinding vb = context.getApplication().createValueBinding(selectedTabIndex);
				pageContext
				.setAttribute("selectedIndex", vb.getValue(context).toString());
			} else {
				// Any other value, e.g. "1", is stored unchanged.
				pageContext.setAttribute("selectedIndex", selectedTabIndex);
			}

			//register this tag instance as attribute of the current JSP page under its id.
			pageContext.setAttribute(getId(), this);

			// Nested tab tags look up the page attribute registered just above under id. Their
			// parentPaneId must match this id.
			setStringProperty(tabbedPane, "id", id);
			setStringProperty(tabbedPane, "styleClass", styleClass);
			setStringProperty(tabbedPane, "border", border);
			setStringProperty(tabbedPane, "bgcolor", bgcolor);
			setStringProperty(tabbedPane, "cellspacing", cellspacing);
			setStringProperty(tabbedPane, "cellpadding", cellpadding);
			// width and height are set as integers, so they take whole numbers such as "300".
			setIntegerProperty(tabbedPane, "width", width);
			setIntegerProperty(tabbedPane, "height", height);
			// rendered will be true by default, and can be overwritten by being used in JSP page
			if (rendered == null) setRendered(render_Default);
			if (isStringReference(rendered)) {
				//create a value binding, if the rendered property is used as reference in the JSP page

				ValueBinding vb = context.getApplication().createValueBinding(rendered);
				tabbedPane.setValueBinding("rendered", vb);

			} else {
				setBooleanProperty(tabbedPane, "rendered", rendered);
			}
			
			
			// The tag attribute enabledOnUserRole is stored under the component property
			// "enableOnUserRole". Both role flags are set as booleans.
			setBooleanProperty(tabbedPane, "enableOnUserRole", enabledOnUserRole);
			setStringProperty(tabbedPane, "activeTabStyle", activeTabStyle);
			setStringProperty(tabbedPane, "inactiveTabStyle", inactiveTabStyle);
			setBooleanProperty(tabbedPane, "visibleOnUserRole", visibleOnUserRole);
			setStringProperty(tabbedPane, "styleClass", styleClass);
			setStringProperty(tabbedPane, "tabChangeListener", tabChangeListener);

			// the UIComponentTag is the parent of the tabbedPane tag in the JSP page
			UIComponentTag parentTag = UIComponentTag.getParentUIComponentTag(pageContext);
			// Get the parent's component instance. 
			UIComponent parent = parentTag.getComponentInstance();
			
			//add the tabbedPane component as child of it's parent, in place of the pane of the
			//restored view on a postback
			if (id != null) parent.getChildren().remove(parent.findComponent(id));
			parent.getChildren().add(tabbedPane);


			// An IOException from encodeBegin is only logged; the body is still evaluated.
			try
			{
				tabbedPane.encodeBegin(context);
			} catch (IOException iox)
			{
				logger.error(iox.getMessage());
			}
			
		} else
		{
			throw new JspException("Component instance missing for HtmlPanelTabbedPane");
		}
		return (EVAL_BODY_INCLUDE);
	}

	public int doEndTag() throws JspException
	{
		FacesContext context = FacesContext.getCurrentInstance();

		try
		{
			// encodeEnd runs after all nested tabs have ended. If it throws, both page attributes
			// stay in place, because their removal is inside the try.
			tabbedPane.encodeEnd(context);

			// After this, later tags on the page can no longer find the index or this pane.
			pageContext.removeAttribute("selectedIndex");
			pageContext.removeAttribute(getId());
		} catch (IOException iox)
		{
			logger.error(iox.getMessage());
		}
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
