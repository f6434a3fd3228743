/*
 * Creates accounts for user ids that SystemUserManager supplies and records when this ran. The
 * last-run text from systemUserAutoRegistBean is parsed to a date. Then either the ids since that
 * date or a full list are fetched, depending on the bean's registFromLastRun value. Each non-blank
 * id is created through UserManager as a normal user with blank details and then given extra
 * information. When the stored text is null or empty, nothing is registered and the last-run date
 * is not moved.
 */
package com.epson.epsonnet.webapp.system.user.delegator;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.system.SystemSettingConstant;
import com.epson.epsonnet.webapp.system.user.beans.SystemUserAutoRegistBean;
import com.epson.epsonnet.webapp.system.user.manager.SystemUserManager;

import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class UserAutoRegistDelegator {
	
	private static Logger logger = Logger.getLogger(UserAutoRegistDelegator.class);
	public String autoRegistUser() throws EpsonnetAppException {

		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver variableResolver = facesContext.getApplication().getVariableResolver();
		SystemUserAutoRegistBean systemUserAutoRegistBean = (SystemUserAutoRegistBean) variableResolver.resolveVariable(facesContext, "systemUserAutoRegistBean");
		String lastRunDate=systemUserAutoRegistBean.getLastRunDateFromFile();
		Date runDate = null;
		try {
		// Text containing ":" is parsed by LMSUtil, other non-null text by the bean's own parser,
		// and null leaves runDate null. An empty string still goes through the bean's parser.
		if(lastRunDate!=null&&lastRunDate.contains(":")){
			runDate = LMSUtil.convertStringToDate(lastRunDate);
		}else if(lastRunDate!=null){
			 runDate = systemUserAutoRegistBean.convertStringToDate(lastRunDate);
		}
		}catch (LMSException exception) {
			logger.error(EpsonNetLogger.getStackTrace(exception));
			EpsonnetAppException epsonnetAppException = null;
			epsonnetAppException = new EpsonnetAppException("SS100",exception);
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
			throw epsonnetAppException;
		}
		if(lastRunDate!=null&&(!lastRunDate.equals(""))){
			SystemUserManager systemUserManager=new SystemUserManager();
			List userList = null;
			// This timestamp is taken before users are fetched and created, and it becomes the new
			// last-run date at the end.
			Date date = new Date();
			// Only "1" selects registration since runDate; any other value fetches the full list.
			if(systemUserAutoRegistBean.getRegistFromLastRun().equals("1")) 
				userList=systemUserManager.userAutoRegistFromLastRun(runDate);   			
			else
				userList = systemUserManager.userAutoRegist();
			if (userList != null && userList.size()> 0){
				try {
				UserManager userManager = new UserManager();
				// One User object is reused for every id; only the user id changes between calls
				// to createUser.
				User user = new User();
				user.setPassword(null);
				user.setUsername("");
				user.setNickname("");
				user.setEmail("");
				user.setCode("");
				user.setDesignation("");
				user.setDescription("");
				user.setPhonenumber("");
				user.setRole(SystemSettingConstant.ROLE_NORMAL_USER);
				Object userObj = null;
				String userId = null;
				for(int i=0;i<userList.size();i++){
					userObj = userList.get(i);
					if(userObj!=null){
						userId = userObj.toString();
						// Null, empty and whitespace-only ids are skipped; other ids are set
						// untrimmed.
						if (userId != null && !userId.trim().equalsIgnoreCase("")) {
							user.setUserid(userId);
							try {
							userManager.createUser(user);
							systemUserManager.insertUserExtraInformation(user.getUserid());
							}catch(UmcException exception){
								logger.error(EpsonNetLogger.getStackTrace(exception));
								EpsonnetAppException epsonnetAppException = null;
								// Error code 3212 stops the whole run with SS100. Any other code
								// is logged and the loop moves on to the next id, skipping the
								// extra information for this one.
								if (exception.getEpsonNetError().getErrorCode() == (new Integer(3212)).intValue()) {
									epsonnetAppException = new EpsonnetAppException("SS100",exception);
									EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
									throw epsonnetAppException;
								} else {
									int errorCode = 	exception.getEpsonNetError().getErrorCode();
								}
							}
						}
					}
				}				
				} catch (UmcException exception) {
					logger.error(EpsonNetLogger.getStackTrace(exception));
					EpsonnetAppException epsonnetAppException = null;
					epsonnetAppException = new EpsonnetAppException("SS100",exception);
					EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/system/UserMenuSelect.jsp");
					throw epsonnetAppException;
				}
			}
			// The last-run date is set even when no ids were returned.
			systemUserAutoRegistBean.setLastRunDate(date);
		}
		return "registerUsers";
	}
}
