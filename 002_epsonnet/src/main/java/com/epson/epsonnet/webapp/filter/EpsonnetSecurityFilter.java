package com.epson.epsonnet.webapp.filter;

import com.epson.epsonnet.webapp.user.beans.LoginBean;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Simple security filter to authenticate every incoming request. This filter checks if there is 
 * a userId stored in the session and then assumes the user is logged in and goes on the merry way.
 * If the session doesn't have the user bean then it redirects to login page.
 */
public class EpsonnetSecurityFilter implements Filter 
{
	private static final String FILTER_APPLIED = "_filter_applied";

	public void init(FilterConfig filterConfig) throws ServletException {}

	public void doFilter(ServletRequest request, ServletResponse response,	FilterChain chain) throws IOException, ServletException 
	{		
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;

		String requestURL = req.getRequestURL().toString();
		String pathInfo = req.getPathInfo();
		String loginPath = req.getServletPath() + (pathInfo != null ? pathInfo : "");
		HttpSession session = req.getSession();
		String contextPath = req.getContextPath();

		if(loginPath.endsWith("/pages/support/SupportSelect.jsf") || loginPath.endsWith("/pages/support/VersionInfo.jsf"))
		{
			chain.doFilter(req, res);
		}
		else
		{
			// Check whether the login.jsf is called.
			if ( (request.getAttribute(FILTER_APPLIED) == null) && (!loginPath.endsWith("login.jsf")) &&
	        	 (!loginPath.endsWith("index.jsf"))  && (loginPath.endsWith(".jsf"))) 
			{
				request.setAttribute(FILTER_APPLIED, Boolean.TRUE);
				LoginBean loginBean = (LoginBean)session.getAttribute("loginBean");
				
				if ((loginBean == null) || (loginBean.getUserId() == null) ) 
				{
					if (loginPath.endsWith("/pages/device/Details.jsf"))
						session.setAttribute("connectTo", requestURL + "?deviceId="+ req.getParameter("deviceId"));
	
					res.sendRedirect(contextPath + "/pages/login.jsf");
					return;
				}
			}
	        
			// If the user id is present then do the forwarding the way you were supposed to.
	    	chain.doFilter(req, res);
		}
	}
	
	public void destroy() 
	{		
	}
}
