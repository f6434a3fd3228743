/*
 * Builds a user from the form values in systemUserBean, registers it and stores its extra
 * information, then picks the next screen. If the user asked to be added to groups, it goes to the
 * group screen and hands the new id to systemBatchUserRegisterBean, whose user id list
 * addUserToGroup in UserGroupDelegator walks. Otherwise it goes to the main view. Failures are
 * mapped to SS message codes, sent to the user menu error page and then thrown.
 */
package com.epson.epsonnet.webapp.system.user.delegator;

import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.system.user.beans.SystemBatchUserRegisterBean;
import com.epson.epsonnet.webapp.system.user.beans.SystemUserBean;
import com.epson.epsonnet.webapp.system.user.manager.SystemUserManager;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * 
 * This class contains the method related to the forward action for user registration screen 
 */
public class UserRegistDelegator {
	
	
    private static Logger logger = null;
	
	static
	{		
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.user.beans.SystemUserBean");
        
	}
	
	/**
	 * It is a controller method to create a user with the system
	 * Controller method takes care of invoking flow methods and sequencing them
	 * 
	 * @param ActionEvent - Event interface
	 * @return - no return type (void)
	 * @throws EpsonnetAppException 
	 */
	public void createUser(ActionEvent event) throws EpsonnetAppException 
	{
		logger.debug("createUser");
		User user = new User(); 
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		SystemUserBean systemUserBean = (SystemUserBean) vr.resolveVariable(facesContext,"systemUserBean");
		
		// Ids are stored upper-cased, so "abc" and "ABC" both become "ABC". This runs before the
		// try block, so an exception here does not go through the error page.
		String userId=systemUserBean.getUserId().toUpperCase();
		user.setUserid(userId);
		
		// An empty password is stored as null, so "" and null are treated alike.
		if(systemUserBean.getPassword() == null || systemUserBean.getPassword().length() == 0)
		{
			user.setPassword(null);
		}
		else
		{
			user.setPassword(systemUserBean.getPassword());
		}
		user.setUsername(systemUserBean.getName());
		user.setNickname(systemUserBean.getNickName());
		user.setEmail(systemUserBean.getMailAddress());
		user.setCode(systemUserBean.getCode());
		user.setDesignation(systemUserBean.getDesignation());
		user.setDescription(systemUserBean.getDescription());
		user.setPhonenumber(systemUserBean.getTelNo());
		user.setRole(systemUserBean.getRoleId());
		
		try 
		{
			UserManager userManager = new UserManager();

			userManager.createUser(user);
			
			SystemUserManager systemUserManager = new SystemUserManager();
			// Reached only if createUser returned normally, and keyed on the upper-cased id set
			// above.
			systemUserManager.insertUserExtraInformation(user.getUserid());
			
			NavigationBean navigation = (NavigationBean)vr.resolveVariable(facesContext,"navigationBean");
			// The action value set here chooses the outcome. On the group path the batch bean's
			// list is replaced by a one-element list holding only the new id; it is not appended
			// to.
			if(systemUserBean.isAddToGroupSelected())
			{
				SystemBatchUserRegisterBean systemUserGroupBean =  (SystemBatchUserRegisterBean)vr.resolveVariable(facesContext,"systemBatchUserRegisterBean");
				List userList = new ArrayList();
				userList.add(user.getUserid());
				systemUserGroupBean.setUserIds(userList);
				navigation.setActionValue("userGroups");
			}
			else
			{
				navigation.setActionValue("mainView");
			}
		}
		catch (UmcException exception)
		{
		    logger.error(EpsonNetLogger.getStackTrace(exception));
		    EpsonnetAppException epsonnetAppException = null;
			// Error 3005 maps to SS101, 3052 to SS102 and any other code to SS100; each branch
			// shows the error page and then throws.
			if (exception.getEpsonNetError().getErrorCode() == 3005) {
			    epsonnetAppException = new EpsonnetAppException("SS101", exception);
			    EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
			    throw epsonnetAppException;
			} else if (exception.getEpsonNetError().getErrorCode() == 3052) {
			    epsonnetAppException = new EpsonnetAppException("SS102", exception);
			    EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
			    throw epsonnetAppException;
			} else {
			    epsonnetAppException = new EpsonnetAppException("SS100", exception);
			    EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
			    throw epsonnetAppException;
			}
	        
		} 
		catch (Exception exception) 
		{
		    // Any other failure lands here and is wrapped again as SS100, including an
		    // EpsonnetAppException thrown by SystemUserManager inside the try.
		    EpsonnetAppException epsonnetAppException = new EpsonnetAppException("SS100", exception);
		    EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
		    throw epsonnetAppException;
		}
	}

}
