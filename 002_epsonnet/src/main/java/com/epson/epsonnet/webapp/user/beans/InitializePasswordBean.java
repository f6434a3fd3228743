package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Managed bean that initializes the password of the selected user
 * after the manager password has been verified.
 */
public class InitializePasswordBean {
	
	/** Manager Password entered by the user.*/
	private String mgrPassword;
	
	/** Selected User Id*/
	private String userId;
	
	/** Initialized user password obtained from the user manager */
	private String userPassword;
	
	/** Logger*/
	private Logger logger = Logger.getLogger(InitializePasswordBean.class);
	
	/**
	 *Default constructor. Obtains the selected user Id from the userInfo bean.
	 */
	public InitializePasswordBean(){
		FacesContext context = FacesContext.getCurrentInstance();
		// userId is fixed here, from "userInfo", when the bean is created.
		UserInfo userInfo =(UserInfo)context.getApplication().getVariableResolver().resolveVariable(context,"userInfo");
		userId = userInfo.getUserId();
	}

	/**
	 * This method is invoked  when Initialize
		Password button is clicked .It first obtains the logged in User Id. If Manager Password is
		incorrect an invalid password message will be shown else the password will be initialized.
	 *
	 * @throws EpsonnetAppException
	 * @return string
	 */
	public String initializePassword() throws EpsonnetAppException{
		
		try{
			logger.info("Initializing password of user "+ userId);
			UserManager userMgr = new UserManager();
			//Obtains the logged in userID.
			String adminUserId = EpsonnetAppUtil.getLoggedinUserId();
			//Validate the entered password.
			try{
				// An empty manager password is passed to authenticate as null.
				if(mgrPassword.equals(""))
				{
					mgrPassword = null;
				}
				userMgr.authenticate(adminUserId,mgrPassword);
				//If Manager Password is wrong.
			}catch (UmcException umcEx) {
				// Only error code 3041 is reported as an invalid password (UM52) and routed to an
				// error page for the reset page. Other errors fall through to UM50.
				if(umcEx.getEpsonNetError().getErrorCode() == 3041) {
					logger.error("Invalid Password", umcEx);
					EpsonnetAppException ex = new EpsonnetAppException("UM52" ,umcEx);
					EpsonnetAppUtil.gotoErrorPage(ex, "/pages/user/ResetPassword.jsp");
					// This exception is not a UmcException, so it passes the outer handler
					// unchanged.
					throw ex;
				}
				throw umcEx;
			}
			//Initialize the password.
			userPassword = userMgr.initializePassword(userId);

       }catch(UmcException umcEx) {
    	   logger.error("Error occurred while initializing password of user "+ userId );
    	   EpsonnetAppException ex = new EpsonnetAppException("UM50" ,umcEx);
    	   // Unlike the invalid-password case, no error page is set up here.
    	   throw ex;
        }
		return "success";

	}
	/**
	 * @return Returns the mgrPassword.
	 */
	public String getMgrPassword() {
		return mgrPassword;
	}
	/**
	 * @param mgrPassword The mgrPassword to set.
	 */
	public void setMgrPassword(String mgrPassword) {
		this.mgrPassword = mgrPassword;
	}

	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return Returns the userPassword.
	 */
	public String getUserPassword() {
		return userPassword;
	}

	/**
	 * @param userPassword The userPassword to set.
	 */
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	
}
