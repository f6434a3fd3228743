package com.epson.epsonnet.webapp.ui.custom.component;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.user.beans.LoginBean;

import java.io.IOException;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * It is used to provide authentication to the page requested by user.
 * Redirects to login page if the user is not logged in or if the session is not valid,
 * and shows the error page if the user lacks the required privileges. <br>
 * <br>
 *  
 *
 */
public class EpsonnetSecurityManager extends UIComponentBase {

	private Logger logger = Logger.getLogger(EpsonnetSecurityManager.class);
	
	public EpsonnetSecurityManager(){
		super();
	}

	public String getFamily() {
	return null;
	}
	
	
	/**
	 * @throws IOException 
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	public void encodeBegin(FacesContext context) throws IOException {
		logger.info("Start encoding of SecurityManager component");

		// The checks run in order: logged in, then session match, then role. Each request gets at
		// most one redirect or one error page.
		HttpServletResponse response = (HttpServletResponse) context
				.getExternalContext().getResponse();
		HttpServletRequest request = (HttpServletRequest) context.getExternalContext().getRequest();
		// With getSession(false) no session is created, so session can be null here.
		HttpSession session = (HttpSession) context.getExternalContext().getSession(false);
		LoginBean loginBean = (LoginBean) context.getApplication().getVariableResolver().resolveVariable(context, "loginBean");

		// The tag must set the "redirect" attribute, or toString throws a NullPointerException.
		// Its value is appended to the context path.
		String backUrl= request.getContextPath() + getAttributes().get("redirect").toString();

		// Check whether the user is logged in
		if(loginBean != null && loginBean.getUserId()!=null) {
			// Check for invalid session
			if(session != null && !session.getId().equals(loginBean.getSessionId())) {
				logger.error("User session is not valid");
				String targetUrl=request.getContextPath()+"/pages/login.jsf";
				session.setAttribute("connectTo", request.getRequestURL().toString());
				response.sendRedirect(targetUrl);
			}
			// Check for user priviledges for the page he wants to access
			else if(loginBean.getRoleId() > new Integer(getAttributes().get("required").toString()).intValue()) {
				logger.error("User does not have sufficent priviledges to view this page");
				EpsonnetAppException eae = new EpsonnetAppException("EN1");
				ErrorMessageBean emb = (ErrorMessageBean) context.getApplication().getVariableResolver().resolveVariable(context, "errorMessageBean");
				emb.setException(eae);
				emb.setBackAction("/pages/login.jsp");
				// Both attributes are removed so that the error page's back action starts a fresh
				// login.
				session.removeAttribute("connectTo");
				session.removeAttribute("loginBean");
				EpsonnetAppUtil.gotoPage(context, "/pages/common/Error.jsf");
			}
		}
		else {
			// No "connectTo" is stored on this path, so the requested URL is not kept.
			logger.error("User is not logged in");
			String targetUrl=request.getContextPath()+"/pages/login.jsf";
			response.sendRedirect(targetUrl);
		}
	}

	/** 
	 * All the encoding is applied with encodeBegin so no code in encodeEnd */ 
	public void encodeEnd(FacesContext context) throws IOException {
		logger.info("Ending encoding the security manager");
	}

}
