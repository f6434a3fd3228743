package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.AbortProcessingException;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * @brief
 *		Bean class for handling the change password and initialize password.
 */
public class ChangePasswordBean {
	
	private Logger logger = Logger.getLogger(LoginBean.class);
	/**
     * @brief String variable to hold old password
     */
	private String oldPassword;		
	/**
     * @brief String variable to hold new password
     */
	private String newPassword;	
	/**
     * @brief when true, passwordChange skips changing the password
     */
	private boolean changePassword = false;
	/**
     * @brief : holds the navigation rule name
     */
	private String target;
	
	
	/**
	 * @brief
	 *		gets the forward chain for navigation.
	 */
	public String getTarget() {
		return target;
	}
	
	/**
	 * @brief
	 *		sets the forward chain for navigation.
	 */
	public void setTarget(String target) {
		this.target = target;
	}
	
	/**
	 * @brief
	 *		gets the new password.
	 */
	public String getNewPassword() {
		return newPassword;
	}
	
	/**
	 * @brief
	 *		sets the new password from the calling jsp.
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	/**
	 * @brief
	 *		gets the old password.
	 */
	public String getOldPassword() {
		return oldPassword;
	}
	
	/**
	 * @brief
	 *		sets the old password.
	 */
	public void setOldPassword(String oldPassword) {
			
		this.oldPassword = oldPassword;
	}	
	
	/**
	 * @brief 
	 * 		called from the action on the button event 
	 * 		of the ChagePassword jsp.
	 * @return id the target forward name
	 * @exception EpsonnetAppException
	 */
	public String passwordChange() throws EpsonnetAppException  {
		
		HttpSession session = 
			(HttpSession) (FacesContext.getCurrentInstance().getExternalContext().getSession(true));	
		String userId = EpsonnetAppUtil.getLoggedinUserId();
		if(!changePassword)
		{
			try {
				changePassword(userId);
			} catch (EpsonnetAppException ex) {
				EpsonnetAppUtil.gotoErrorPage(ex, "/pages/ChangePassword.jsp");
				if (session.getAttribute("URL")!= null){
					session.setAttribute("oldURL",session.getAttribute("URL"));
					session.setAttribute("URL",null);
				}
				throw ex;
			}
		}
		
		if (session.getAttribute("URL")==null){
			session.setAttribute("URL",
					session.getAttribute("oldURL"));
		}
		
		String url =(String) session.getAttribute("URL");
		
		if(url!=null && !(url.equals(""))){
			throw new EpsonnetAppException("", null);		
		}
		
		return target;
	}
	
	/**
	 * @brief 
	 * 		Method updates the password for a existing user 
	 * 
	 * @param userId
	 * @throws EpsonnetAppException
	 */
	protected void changePassword(String userId) throws EpsonnetAppException {
		EpsonnetAppException epsonnetEx;
		String newPassword;
		newPassword = getNewPassword();
		try {
			UserManager userManager;
			userManager = new UserManager();
			AppUserManager um = new AppUserManager();
			try{
				if(oldPassword.equals(""))oldPassword = null;
				userManager.authenticate(userId,oldPassword);
			}
			catch(UmcException umcEx)
			{
				logger.error("Error occurred while authenticating user "+ userId, umcEx);
				if( umcEx.getEpsonNetError().getErrorCode() == 3041 || umcEx.getEpsonNetError().getErrorCode() == 3201 ){
					logger.error("Invalid user ID or password", umcEx);
					epsonnetEx = new EpsonnetAppException("UM51", umcEx);
				} else {
					epsonnetEx = new EpsonnetAppException("UM50",umcEx);
				}
				throw epsonnetEx;
			}
			if(newPassword.equals("")) newPassword = null;
			userManager.changePassword(userId, newPassword);
			um.updateLoginStatus(userId,"Y");
		} catch (UmcException umcEx) {
			logger.error("Error occurred while changing password of user "+ userId);
			epsonnetEx = new EpsonnetAppException("UM51",umcEx);
			throw epsonnetEx;
		}
		
	}
	
	/**
	 * @brief 
	 * 		Method called to initialize the new Password
     * @throws EpsonnetAppException 
	 */
	public String initializePassword() throws UmcException, EpsonnetAppException  {
		
		FacesContext context = FacesContext.getCurrentInstance();
		VariableResolver vr = context.getApplication().getVariableResolver();	
		LoginBean logBean =(LoginBean)vr.resolveVariable(context,"login");
		try {
			UserManager userManager = new UserManager();
			newPassword =userManager.initializePassword(logBean.getUserId());
			target = "confirm";
		}
		catch (UmcException eaEx){
			logger.error("Failed to Initialize  the user Password "+eaEx.getMessage());
			EpsonnetAppException epsonAppExcep = new EpsonnetAppException("UM50",eaEx);
			EpsonnetAppUtil.gotoErrorPage(epsonAppExcep,"/pages/login.jsp");
			throw epsonAppExcep;
		} catch (AbortProcessingException ae) {
			logger.error(ae);
			EpsonnetAppException epsonAppExcep = new EpsonnetAppException("UM50",ae);
			EpsonnetAppUtil.gotoErrorPage(epsonAppExcep,"/pages/login.jsp");
			throw epsonAppExcep;	
		}
		
		return target;
	}
	
	/**
	 * @brief 
	 * 		Method will return the changePassword boolean value
	 * @return
	 */
	
	public boolean getChangePassword() {
		return changePassword;

	}

	/**
	 * @brief 
	 * 		Method will set the changePassword boolean value received from the pages
	 * @param changePassword
	 */
	public void setChangePassword(boolean changePassword) {
		this.changePassword = changePassword;

	}
	

	/**
	 * @brief
	 * 		getting the cancel the password change.
	 * @return id
	 */
	public String cancelPassword() {
		return "cancel";
	}
	
	
	
}
