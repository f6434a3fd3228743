/*
 * Authenticates a login form's user ID and password and prepares the HTTP session for that user.
 * loginUser upper-cases the ID, authenticates through UserManager, reads the role and login status
 * through AppUserManager, records the session id and stores the start page under the session
 * attribute "URL". getStartPage picks that page from a connectTo session attribute, the user's
 * bookmark or the role. Authentication errors are turned into EpsonnetAppException codes and shown
 * on the login error page before being rethrown. The remaining members are form-bound properties.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class LoginBean {

    private String userId;

    private String password;

    private String target;

    /**
     * Role read from AppUserManager after authentication; getStartPage switches on it, so it must
     * be set before that call.
     */
    private int roleId;
    
    private String userName;

    private String sessionId;
    
    private long remainDays;

    private boolean trial = false;

    private Logger logger = Logger.getLogger(LoginBean.class);

    /**
     * Role ids matched in getStartPage; 1 and 2 share the device list page.
     */
    private static final int SYSADMIN = 1;

    private static final int ADMIN = 2;

    private static final int REPORTS_USER = 3;

    private static final int NORMAL_USER = 4;

    private static final String DEVICE_LIST = "/pages/device/UserDefined.jsf";

    private static final String REPORT_SELECTION =
        "/pages/reports/ReportSelection.jsf";

    private static final String MYPAGE = "/pages/user/MyPage.jsf";
    /**
     * This method is called when user tries to login into the application by
     * validating the user against User Managment Component. If validation of the
     * user is successful then the user role id and session id are kept and the
     * start page URL is put in the session.
     */
    public String loginUser() throws Exception
    {
        logger.debug("Entry of Login action");
        String flg = "Y";
        target ="success";
        try
        {
            UserManager user = new UserManager();
            AppUserManager appUserManager = new AppUserManager();
            // IDs are compared in upper case, so "jdoe" and "JDOE" log in as the same user, and
            // the upper-cased value stays in the bean.
            userId = userId.toUpperCase();
            // An empty password is passed to authenticate as null rather than as an empty string.
            if (password.equals(""))
            {
                password = null;
            }
            user.authenticate(userId, password);
            roleId = appUserManager.getUser(userId).getRoleId();
            
            HttpSession httpSession = (HttpSession) FacesContext
                    .getCurrentInstance().getExternalContext().getSession(true);
            sessionId = httpSession.getId();
            // Order matters: roleId is set above, and getStartPage falls back on it when neither
            // connectTo nor a bookmark gives a URL.
            String startPage = getStartPage(httpSession);
            // The status stays "Y" unless this call succeeds; "N" leads to the changePassword
            // outcome below.
            flg = appUserManager.getLoginStatus(userId);
            logger.info("User " + userId + " logged in successfully");
            httpSession.setAttribute("URL", startPage);
        }
        catch (UmcException umcEx)
        {
            // The rejected credentials are cleared from the bean before the error page is shown.
            userId = "";
            password = "";
            EpsonnetAppException umEx;
            // Error codes 3041 and 3201 are reported as an invalid ID or password with UM1; any
            // other authentication error becomes UM50.
            if (umcEx.getEpsonNetError().getErrorCode() == 3041 || umcEx.getEpsonNetError().getErrorCode() == 3201)
            {
                logger.error("Invalid user ID or password", umcEx);
                umEx = new EpsonnetAppException("UM1",umcEx);
            }
            else
            {
            	logger.error("Error occrred while autheticating user", umcEx);
                umEx = new EpsonnetAppException("UM50",umcEx); 
            }
            
            EpsonnetAppUtil.gotoErrorPage(umEx,
                    "/pages/login.jsp");
            
            throw umEx;
        }
        catch (EpsonnetAppException umEx)
        {
            logger.error("Failed to Login with the given user name and password ", umEx);
            
            EpsonnetAppUtil.gotoErrorPage(umEx,
            "/pages/login.jsp");
            
            throw umEx;
        }
        if (flg.equals("N"))
        {
        	return "changePassword";
        } 
        else
        {
        	throw new Exception();
        }
    }

    private String getStartPage(HttpSession httpSession)
    {
        // A non-empty connectTo attribute takes precedence over both the bookmark and the role
        // default.
        String url = (String) httpSession.getAttribute("connectTo");
        if (url != null  && !url.toString().equals(""))
        {
            return url.toString();
        }

        AppUserManager appUserMgr = new AppUserManager();

        try
        {
            url = appUserMgr.getBookmarkUrl(userId);
            if (url != null && !url.equals(""))
            {
                return url;
            }
        }
        catch (EpsonnetAppException e)
        {
            // A bookmark lookup failure is only logged; the page then falls back to the role
            // default.
            logger.error(
                    "Error occurred while getting bookmark URL for user "
                            + userId, e);
            logger.info("Returnging default Page "
                    + "for user role");
        }
        // Example: a role 3 user with no connectTo attribute and no bookmark starts at the report
        // selection page; role ids outside 1 to 4 get MyPage.
        switch (roleId)
        {
            case SYSADMIN:
            case ADMIN:
                return DEVICE_LIST;
            case REPORTS_USER:
                return REPORT_SELECTION;
            case NORMAL_USER:
                return MYPAGE;
        }

        return MYPAGE;
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public int getRoleId()
    {
        return roleId;
    }

    public void setRoleId(int roleId)
    {
        this.roleId = roleId;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    /**
     * @return Returns the userName.
     */
    public String getUserName()
    {
        return userName;
    }

	/**
	 * @param userName The userName to set.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return Returns the remainDays.
	 */
	public long getRemainDays() {
		return remainDays;
	}

	/**
	 * @param remainDays The remainDays to set.
	 */
	public void setRemainDays(long remainDays) {
		this.remainDays = remainDays;
	}

	/**
	 * @return Returns the trial.
	 */
	public boolean getTrial() {
		return this.trial;
	}

	/**
	 * @param trial The trial to set.
	 */
	public void setTrial(boolean trial) {
		this.trial = trial;
	}

}
