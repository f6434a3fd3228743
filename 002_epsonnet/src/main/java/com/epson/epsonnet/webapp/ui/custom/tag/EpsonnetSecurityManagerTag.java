package com.epson.epsonnet.webapp.ui.custom.tag;

import com.epson.epsonnet.webapp.ui.custom.component.EpsonnetSecurityManager;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;
import org.apache.myfaces.taglib.UIComponentTagBase;

/**
 * JSP tag with no body. It creates an EpsonnetSecurityManager component and writes it completely
 * inside doStartTag.
 */
public class EpsonnetSecurityManagerTag extends UIComponentTagBase {

	private String redirect;
	private String required;
	private String id;

	public static final String COMPONENT_TYPE = "com.epson.epsonnet.SecurityManager";

	private static Logger logger = Logger.getLogger(EpsonnetSecurityManagerTag.class);

	private EpsonnetSecurityManager securityManager;

	public String getComponentType() {                      
		return null;                   
	 }
	     
	 

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.faces.webapp.UIComponentTag#getRendererType()
	 */
	public String getRendererType() {   
		return null;    
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRedirect() {
		return redirect;
	}

	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}

	public String getRequired() {
		return required;
	}
	
	public void setRequired(String required) {
		this.required = required;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
		super.release();
		this.id = null;
		this.redirect = null;
		this.required = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// Starting of the Tag so get the current FacesContext instance
		FacesContext context = FacesContext.getCurrentInstance();

		// Now create the Instance of the component with the Component type,
		// from the Component type we can get the Instance of the component.
		securityManager = (EpsonnetSecurityManager) context.getApplication().createComponent(COMPONENT_TYPE);

		// A null component ends the tag with a JspException before any property is set on it.
		if (securityManager == null) {
			logger.error("Component Instance does not exist for the SecurityManager tag");
			throw new JspException("Component Instance does not exist for the SecurityManager tag");
		}

		// Now Pass the Object with the ID, to set the Unique ID for it
		setStringProperty(securityManager, "id", this.id);

		setStringProperty(securityManager, "redirect", this.redirect);

		// required must not be null, because isStringReference calls startsWith on it. A "#{...}"
		// value is bound and resolved by the component. Any other text is set as a plain string.
		if (isStringReference(required)) {
			
			ValueBinding vb = context.getApplication().createValueBinding(required);
			securityManager.setValueBinding("required", vb);
			
		} else {
			
			setStringProperty(securityManager, "required", required);
		}

		try {
			// Both encode calls run here, so the whole component is written before doStartTag
			// returns and doEndTag has nothing left to write.
			securityManager.encodeBegin(context); // for setting the begining
			securityManager.encodeEnd(context); // for setting the end
		} catch (IOException ioEx) {
			logger.error("IO Exception occured in SecurityManger");
			throw new JspException();
		}

		return SKIP_BODY;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		// SKIP_PAGE tells the container not to evaluate the rest of the page after this tag.
		return SKIP_PAGE;
	}
	
	/**
	 * True only for text starting with "#{", e.g. "#{bean.flag}". A null value throws
	 * NullPointerException.
	 */
	public boolean isStringReference(String value) {
		if (value.startsWith("#{")) {
			return true;
		} else {
			return false;
		}
	}
	
}
