/*
 * Handles the server mail-notification settings page. On save, settings are written out through
 * ServerSettingManager.writeIntoXML. A NotificationSetting is then built from the shared mail
 * properties and the page bean and sent to each operating monitoring server through
 * LogManagementServer, with per-server failures gathered into one detail message. Cancel and view
 * reload settings with readXML. After a successful save or a cancel, the monitor list is refreshed
 * through the serverMonitorListDelegator bean resolved from the JSF context.
 */
package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.mail.MailSettings;
import com.epson.epsonnet.usermanagement.UmcConstant;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UmcSearchCriteria;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ServerMailSettingBean;
import com.epson.epsonnet.webapp.system.server.manager.ServerSettingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

/**
 * Delegator Class for Server Mail Setting Page.
 */
public class ServerMailSettingDelegator {
	/**
	 * Monitoring servers keyed by id, copied into a TreeMap so the updates run in key order; the
	 * values serve as the server names in error lines.
	 */
	Map monitorServerMap;
	FacesContext facesContext;
	ServerMonitorListDelegator serverMonitorListDelegator;
	/**
	 * Set in saveMailSettingDetails and cancel, then reused later in the same call to resolve the
	 * error bean and the monitor list delegator.
	 */
	VariableResolver vr ;
	
	private static Logger logger=null;

	static{
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.server.delegator.ServerMailSettingDelegator");
	}
	
	public void updateSettings(){
		
	}
	
	/**
	 *  Save operation for mail setting page calls this method
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String saveMailSettingDetails() throws EpsonnetAppException{
		logger.debug("saveMailSettingDetails()");
		String error_msg="";
		// writeIntoXML runs before the try block, so anything it throws does not reach the SS100
		// error page handling below.
		ServerSettingManager serverSettingManager=new ServerSettingManager();
		serverSettingManager.writeIntoXML();
		String newLine=SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
		String hyfuns=SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
		try{
			facesContext=FacesContext.getCurrentInstance();
			vr =facesContext.getApplication().getVariableResolver();
			NotificationSetting notificationSetting=new NotificationSetting();
			MailProperties mailProperties=MailProperties.getInstance();
			MailSettings ms= mailProperties.getMailSettings();
			notificationSetting.setReplyAddress(ms.getReplyToAddress());
			notificationSetting.setFromAddress(ms.getSenderAddress());
			ServerMailSettingBean serverMailSettingBean=(ServerMailSettingBean)vr.resolveVariable(facesContext,"serverMailSettingBean");
			notificationSetting.setSend(serverMailSettingBean.getEmailTransmission());
			
			// A UmcException from the user search lands in the generic catch and goes to the SS100
			// error page.
			String toAddress=getToAddress(serverMailSettingBean);
			notificationSetting.setToAddress(toAddress);
			notificationSetting.setCCAddress(serverMailSettingBean.getCcAddress());

			LogManagementServer lms = new LogManagementServer();
			monitorServerMap= new TreeMap(lms.getAllOperatingMonitoringServers());
			//write the details into db table using LMS by passing values set from UI 
			//for each monitoring server
			Set keys=monitorServerMap.keySet(); 
			Iterator iterator=keys.iterator();
			while(iterator.hasNext()){
				Object pmsId=iterator.next();
				// A failure on one server does not stop the loop; each adds a line of newline
				// label, server name, hyphen label and error text, so two failing servers give two
				// lines.
				try{
					lms.updatePMSWithNotificationSetting(Integer.parseInt(pmsId.toString()),notificationSetting,ms.getSmtpAddress());
				}catch (LMSException abcEx){
					logger.error(EpsonNetLogger.getStackTrace(abcEx));
					error_msg+=newLine+monitorServerMap.get(pmsId)+hyfuns+abcEx.getError();	
				}catch (Exception e) {
					logger.error(EpsonNetLogger.getStackTrace(e));
					error_msg+=newLine+monitorServerMap.get(pmsId)+hyfuns+e.getMessage();	
				}
			}
		}catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			error_msg+=newLine+abcEx.getError();
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS100",e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
			throw ex;
		}
		// Collected errors abort the save with SS100 and the detailed text. The monitor list
		// refresh below then does not run.
		if(error_msg.length()!=0){
			EpsonnetAppException ex=new EpsonnetAppException("SS100",null);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvMonitoring.jsp");
			ErrorMessageBean errorMessageBean=(ErrorMessageBean)vr.resolveVariable(facesContext,"errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;	
		}
		
		// Refreshes the monitoring server list so the page reached by the "save" outcome shows
		// current data.
		serverMonitorListDelegator=(ServerMonitorListDelegator)vr.resolveVariable(facesContext,"serverMonitorListDelegator");		
		serverMonitorListDelegator.showMonitorServerDetailsForView();
		
		return "save";
	}
	/**Cancel operation of mail setting page calls this method
	 * @return
	 * @throws EpsonnetAppException
	 * @throws LMSException
	 */
	public String cancel() throws EpsonnetAppException, LMSException{
		ServerSettingManager serverSettingManager=new ServerSettingManager();
		// Reloads the stored settings so edits made on the page are not kept after cancelling.
		serverSettingManager.readXML();
		facesContext=FacesContext.getCurrentInstance();
		vr =facesContext.getApplication().getVariableResolver();
		serverMonitorListDelegator=(ServerMonitorListDelegator)vr.resolveVariable(facesContext,"serverMonitorListDelegator");		
		serverMonitorListDelegator.showMonitorServerDetailsForView();
		return "cancel";
	}

	/**
	 * To get details of the selected record and forward to next page
	 * @return
	 */
	public String viewMailSettingDetails()throws EpsonnetAppException, LMSException{
		logger.debug("viewMailSettingDetails()");
		ServerSettingManager serverSettingManager=new ServerSettingManager();
		serverSettingManager.readXML();
		return "editmail";
	}
	
	/**
	 * Builds the To address in comma separated format
	 * @return
	 * @throws UmcException
	 */
	public String getToAddress(ServerMailSettingBean serverMailSettingBean) throws UmcException{
		UserManager userManager = new UserManager();
		UmcSearchCriteria umcSearchCriteria = null;
		List emailAddressList =new ArrayList();
		User user =null;
		
		// Only the first user returned for the administrator role is used, and only if that user's
		// e-mail is non-empty.
		if(serverMailSettingBean.getSendSMU()==1){
			umcSearchCriteria = new UmcSearchCriteria();
			umcSearchCriteria.setRole(UmcConstant.ADM_ROLE);
			List listAdminUser = userManager.searchUser(umcSearchCriteria);			
			if(listAdminUser!=null&&listAdminUser.size()>0){
				user= (User)listAdminUser.get(0);
				String emailId=user.getEmail();
				if(emailId!=null&&emailId.length()>0)
					emailAddressList.add(emailId);
			}			
		}
		// Every special-role user with a non-empty e-mail is added, in search order.
		if(serverMailSettingBean.getSendMU() ==1){
			umcSearchCriteria = new UmcSearchCriteria();
			umcSearchCriteria.setRole(UmcConstant.SPECIAL_USR_ROLE);
			List listManagementUsers = userManager.searchUser(umcSearchCriteria);
			if(listManagementUsers!=null&&listManagementUsers.size()>0){
				Iterator iterator=listManagementUsers.iterator();
				while(iterator.hasNext()){
					user= (User)iterator.next();
					String emailId=user.getEmail();
					if(emailId!=null&&emailId.length()>0)
						emailAddressList.add(emailId);
				}
			}
		}
		// The address typed on the page comes first; the collected e-mails are appended after it.
		String tOAddress =serverMailSettingBean.getSendToAddress();
		if(emailAddressList!=null&&emailAddressList.size()>0){
			Iterator iterator=emailAddressList.iterator();
			// With no typed address, the first collected e-mail starts the string so it has no
			// leading comma. For example, typed "A" with list [B, C] gives "A,B,C", and typed ""
			// with the same list gives "B,C".
			boolean isFirstAddress=false;
			if(tOAddress==null || tOAddress.length()==0){
				isFirstAddress=true;
			}
			while(iterator.hasNext()){
				if(isFirstAddress){
					tOAddress=iterator.next().toString();
					isFirstAddress=false;
				}else{
					tOAddress+=","+iterator.next();	
				}
			}
		}
		// When no user e-mail was collected, the typed value is returned unchanged, null included.
		return tOAddress;
	}
}
