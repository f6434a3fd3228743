package com.epson.epsonnet.webapp.common;

import java.io.IOException;

import javax.faces.webapp.FacesServlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Wraps the JSF Servlet and redirects to the stored URL or to the
 * error page when processing a request fails.
 */
public class ErrorNavigatorServlet extends HttpServlet {
	private static final String INIT_PARAM_ERROR_PAGE = "errorPage";

	// delegate servlet to be set via init() of this servlet
	private FacesServlet delegate;
	/**
	 * Never reassigned, so redirects always use the common error page.
	 */
	private String errorPage = EpsonnetAppConstants.ERROR_PAGE_PATH;

	public void init(ServletConfig servletConfig_p) throws ServletException {
		// instantiate a JSF Servlet delegate
		delegate = new FacesServlet();
		// The delegate gets this servlet's config; getServletConfig and getServletInfo return the
		// delegate's values.
		delegate.init(servletConfig_p);
		

	}

	public void destroy() {
		delegate.destroy();
	}

	/** 
	 * Just call from the delegate JSF Servlet
	 */
	public ServletConfig getServletConfig() {
		return delegate.getServletConfig();
	}

	/** 
	 * Just call from the delegate JSF Servlet
	 */
	public String getServletInfo() {
		return delegate.getServletInfo();
	}

	/** Run the service as from the JSF Servlet, along with Exception Handling
	 */
	public void service(ServletRequest req, ServletResponse res) throws javax.servlet.ServletException, java.io.IOException {
		// Any Throwable from JSF becomes a redirect instead of reaching the container. If the
		// response is already committed, sendRedirect throws IllegalStateException.
		try {
			 // attempt to invoke the delegate/JSF Servlet
			 delegate.service(req, res);			
		} catch (Throwable e) {
            HttpServletRequest request=(HttpServletRequest)req;
            HttpServletResponse response=(HttpServletResponse)res;
			// getSession creates a session if none exists. A stored URL takes priority over the
			// error page and is removed first, so it is used once.
			String url = (String) request.getSession().getAttribute("URL");
			if (url == null || url.equals("")) {
				checkErrorBean(e, request.getSession());
				redirectToErrorPage(request, response);
			} else {
				request.getSession().removeAttribute("URL");
				if (url.indexOf(request.getContextPath()) >= 0)
					response.sendRedirect(url);
				else
					response.sendRedirect(request.getContextPath() + url);
			}
		}
	}
	
    /**
     * Redirect to the error page using context path of the request.
     * @param request Request the request having the current context path.
     * @param response Response the response to send the redirect.
     * @throws IOException
     */
    private void redirectToErrorPage(HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        if (!"".equals(errorPage))
		{
            if (errorPage.indexOf(request.getContextPath()) >= 0)
                response.sendRedirect(errorPage);
            else
                response.sendRedirect(request.getContextPath() + errorPage);
        }        
    }
	
	/**
	 * Stores an error message bean in the session, setting the root cause
	 * of a ServletException when no exception is set yet.
	 * @param ex
	 * @param sess
	 */
    private void checkErrorBean(Throwable ex, HttpSession sess) {
		// An exception already set on the session bean is kept. Only a ServletException adds one,
		// wrapping its root cause as UM50.
		ErrorMessageBean errorMessageBean = (ErrorMessageBean) sess
			.getAttribute("errorMessageBean");
		if (errorMessageBean == null) {
			errorMessageBean = new ErrorMessageBean();
		}
		if (errorMessageBean.getException() == null) {
			if (ex instanceof ServletException) {
				Throwable e = ((ServletException) ex).getRootCause();
				errorMessageBean.setException(new EpsonnetAppException(
					"UM50", (e == null || e instanceof Exception) ? (Exception) e : (ServletException) ex));
			}

		}
	
		// Stored back every time, so a newly created bean reaches the error page.
		sess.setAttribute("errorMessageBean", errorMessageBean);
        
    }

}
