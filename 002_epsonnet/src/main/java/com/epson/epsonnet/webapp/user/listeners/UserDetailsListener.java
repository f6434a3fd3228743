/*
 * Saves the print function restrictions for the user held in the "userDetailsBean" managed bean.
 * If that bean carries a base restriction set, the set is saved as base restrictions; otherwise
 * its current-period set is saved instead. Any failure is logged, converted to an
 * EpsonnetAppException, sent to the error page, and ends event processing.
 */
package com.epson.epsonnet.webapp.user.listeners;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.beans.UserBean;
import com.epson.epsonnet.webapp.user.beans.UserDetailsBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class UserDetailsListener implements ActionListener{

	/**
	 * Each call overwrites these fields, so one listener instance holds the objects of the last
	 * request it handled.
	 */
	FacesContext context;
	Logger logger = Logger.getLogger(UserDetailsListener.class);
	UserRestrictionManager usrManager;
	/** Bean for Received Details */
    private UserDetailsBean userDetails;
    private UserBean userBean;
    private PrintFunctionRestrictionBean prntFuncInfo;

	public void processAction(ActionEvent event) throws AbortProcessingException {
		context = FacesContext.getCurrentInstance();
		
		userDetails = (UserDetailsBean)context.getApplication().getVariableResolver().resolveVariable(context, "userDetailsBean");

		prntFuncInfo = userDetails.getBaseFunctionRestrictionBean();
		userBean = userDetails.getUserInfo();
		
		try{
			usrManager = new UserRestrictionManager();

			// A null base bean selects the current-period path.
			if(prntFuncInfo == null)
			{
				prntFuncInfo = userDetails.getCurrentFunctionRestrictionBean();
				usrManager.setCurrentPeriodFunctionRestrictions(prntFuncInfo,userBean.getUserId());
			}
			else
			{
				usrManager.setBaseFunctionRestrictions(prntFuncInfo,userBean.getUserId());
			}
		

		}catch(Exception e)
		{
			logger.error("Failed to save print function restrictions", e);
			// Keeps an EpsonnetAppException as it is and wraps anything else under code UM50.
			EpsonnetAppException epEx = (e instanceof EpsonnetAppException)
					? (EpsonnetAppException) e : new EpsonnetAppException("UM50", e);
			// Navigation to the error page is set before the abort and is given the bean's
			// fromPage.
			EpsonnetAppUtil.gotoErrorPage(context, epEx, userDetails.getFromPage());
			throw new AbortProcessingException(e);
		}

	}

}
