package com.epson.epsonnet.webapp.system.server.delegator;

import com.epson.epsonnet.lms.common.LMSConstants;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.data.CollectionServer;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.ErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;
import com.epson.epsonnet.webapp.system.server.beans.ListBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerCollectionBean;
import com.epson.epsonnet.webapp.system.server.beans.ServerSavePeriodBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Delegator Class for Server Collection Page
 */
public class ServerCollectionDelegator {
	/**
	 * These fields are reassigned on every call and hold no state the next action relies on.
	 */
	LogManagementServer lms;
	Map collectionServerMap;
	FacesContext facesContext;
	ServerCollectionBean serverCollectionBean;
	ServerSavePeriodBean serverSavePeriodBean;
	
	private static Logger logger=null;

	static{
		logger = EpsonNetLogger.getLogger("com.epson.epsonnet.webapp.system.server.delegator.ServerCollectionDelegator");
	}
	
	/**For the Collection Server Page View
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String showCollectionServerDetailsForView() throws EpsonnetAppException{
		logger.debug("showCollectionServerDetailsForView()");
		facesContext=FacesContext.getCurrentInstance();
		VariableResolver vr =facesContext.getApplication().getVariableResolver();
		serverCollectionBean = (ServerCollectionBean)vr.resolveVariable(facesContext, "serverCollectionBean");
		try {
			List serverIpAddressList=new ArrayList();
			lms = new LogManagementServer();
			//get collection server details from the database
			collectionServerMap= new TreeMap(lms.getAllLogCollectionServers());
			Set keys=collectionServerMap.keySet(); 
			Iterator iterator=null;
			//get server name and load it into ListBean objects
			if(collectionServerMap!=null&&collectionServerMap.size()>0){
				iterator=keys.iterator();
				//load into bean
				while(iterator.hasNext()){
					serverIpAddressList.add(new ListBean(collectionServerMap.get(iterator.next()).toString()));		
				}
			}
			//set the ip addresses to global bean 
			serverCollectionBean.setServerList(serverIpAddressList);
			serverCollectionBean.setStrLogSavePeriod(SystemConfigLoader.getScreenLabelData("ss.server.donotdelete"));
			serverCollectionBean.setStr_hid_ips(null);
		} catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			// Derives a screen message key from the LMS error code. If that key is not configured,
			// the generic SS516 is used.
			String error_code=ListBean.replace(abcEx.getErrorCode(),"e","SS7");
	    	EpsonnetAppException ex;
	    	if(SystemConfigLoader.isKeyPresent(error_code)){
	      		ex = new EpsonnetAppException(error_code,abcEx);
	    	}else{
	    		ex = new EpsonnetAppException("SS516",abcEx);
	    	}
	    	// Like the generic catch below, this path sets the error page before throwing.
	    	EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
	    	throw ex;
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS516",e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			throw ex;
		}
		//get the Log Collection Server and its Saving Period 
		showLogSavingPeriodDetailsForView();
		return "collectionserver";
	}
	
	/**
	 * Called from Collection Server Page when the Link is Clicked
	 * Returns to the Edit Page 
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String showCollectionServerDetailsForEdit() throws EpsonnetAppException{
		logger.debug("showCollectionServerDetailsForEdit()");
		facesContext=FacesContext.getCurrentInstance();
		VariableResolver vr =facesContext.getApplication().getVariableResolver();
		serverCollectionBean = (ServerCollectionBean)vr.resolveVariable(facesContext, "serverCollectionBean");
		try {
			ArrayList arrylistIpaddress =new ArrayList();
			lms = new LogManagementServer();
			//get collection server id and ip address from the database
			collectionServerMap= new TreeMap(lms.getAllLogCollectionServers());
			Iterator iterator=null;
			// Value is the id and label is the address. Entries whose address is null are left out
			// of the edit list.
			if(collectionServerMap!=null&&collectionServerMap.size()>0){
				Set keys=collectionServerMap.keySet();
				iterator=keys.iterator();
				while(iterator.hasNext()){
					Object key=iterator.next();
					String value=(String)collectionServerMap.get(key);
					if(value!=null){
						arrylistIpaddress.add(new SelectItem(key.toString(),value));
					}
				}
			}
			serverCollectionBean.setServerList(arrylistIpaddress);
		} catch (Exception abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			EpsonnetAppException ex = new EpsonnetAppException("SS516",abcEx);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			throw ex;
		} 
		return "editlist";
	}
	
	/**
	 * Saves edited values in the Edit page and refresh the Page again(Called when save button is clicked)
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String saveCollectionServerDetails() throws EpsonnetAppException{
		logger.debug("saveCollectionServerDetails()");
		String error_msg="";
		facesContext=FacesContext.getCurrentInstance();
		VariableResolver vr =facesContext.getApplication().getVariableResolver();
		serverCollectionBean = (ServerCollectionBean)vr.resolveVariable(facesContext, "serverCollectionBean");
		CollectionServer cols=null;
		String newLine=SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
		String hyfuns=SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
		String errorMessage = SystemConfigLoader.getScreenLabelData("ss.lcs.error");
		try {
			lms = new LogManagementServer();
			//for adding collection server get log storage period of collection server from database
			Vector lcsSaveVetor=lms.getLogStoragePeriodForCollectionServer();

			// Element 1 is the day count (element 0 is the radio option, see
			// showLogSavingPeriodDetailsForView). Every newly added server gets this period.
			int logSavePeriod=Integer.parseInt(lcsSaveVetor.elementAt(1)+"");
			//get the collection server from database
			HashMap existingCollectionServerMap= lms.getAllLogCollectionServers();
			//get the value from hidden variable having new ip list values defined in user's list
			String listNewServerIdValues=serverCollectionBean.getStr_hid_ipsForSave();
			//convert in to arryalist
			List existingServerIdList=new ArrayList();
			if(existingCollectionServerMap!=null&&existingCollectionServerMap.size()>0){
				Set keys=existingCollectionServerMap.keySet(); 
				Iterator iterator=keys.iterator();
				while(iterator.hasNext()){
					existingServerIdList.add(iterator.next().toString());
				}
			}
			//convert new ip address list into arraylist format by its ids
			List newServerIdList=new ArrayList();
			// The hidden field mixes ids of servers the user kept with newly entered entries. A
			// null field makes StringTokenizer throw, which lands in the generic catch below
			// (SS517).
			StringTokenizer strToken=new StringTokenizer(listNewServerIdValues,",");
			while(strToken.hasMoreTokens()){
				newServerIdList.add(strToken.nextToken());
			}
			//delete the collection server details which is already saved but removed from user's list
			if(existingServerIdList.size()>0){
				Iterator iterator=existingServerIdList.iterator();
				while(iterator.hasNext()){
					String token=iterator.next().toString();
					if(!newServerIdList.contains(token)){
						// Ids that exist in the database but are absent from the submitted list
						// are deleted first. An empty hidden field yields no tokens, so every
						// existing server is deleted.
						lms.deleteCollectionServer(Integer.parseInt(token));
					}
				}
			}
			//store the details into the table for new details comes from user's list
			if(newServerIdList.size()>0){
				Iterator iterator=newServerIdList.iterator();
				LMSProperties lmsProps = LMSProperties.getInstance();
				PrintRestrictionSettings prtRestSettings = lmsProps.getPrintRestrictSettings();
				while(iterator.hasNext()){
					String token=(String) iterator.next();
					// Any token that is not an existing id counts as new and is passed unchanged
					// to addCollectionServer.
					if(!existingServerIdList.contains(token)){
						// Reset on each pass so that a failure inside addCollectionServer does not
						// roll back the server added on the previous pass.
						cols=null;
						try{
							cols=lms.addCollectionServer(token);
							// The three settings calls need the id that addCollectionServer
							// assigns, so they must come after it.
							lms.setPrintRestrictionSettings(cols.getID(), prtRestSettings);
							lms.setManServerSettings(cols.getID(),cols.getServerName());
							lms.setLogStoragePeriodToCollectionServer(cols.getID(),logSavePeriod);
						}catch (LMSException abcEx){
							logger.error(EpsonNetLogger.getStackTrace(abcEx));
							// Rolls back a server that was added but not fully configured. The
							// error is recorded and the loop goes on with the next token.
							if(cols!=null)//if reconfiguration fails log and display error message to user
								lms.deleteCollectionServer(cols.getID());
							error_msg+=newLine+token+hyfuns+abcEx.getError();
						}catch (Exception e) {
							logger.error(EpsonNetLogger.getStackTrace(e));
							if(cols!=null)//if reconfiguration fails log and display error message to user
								lms.deleteCollectionServer(cols.getID());
							error_msg+=newLine+token+hyfuns+errorMessage;
						}
					}
				}
			}
		} catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			// LMS failures outside the per-server loop are shown in the detailed message instead
			// of being thrown from here. Deletes and adds already done are kept.
			error_msg+=newLine+abcEx.getError();
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex=new EpsonnetAppException("SS517",e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			throw ex;
		}
		// Any collected error ends on the error page and skips the list refresh. Changes made
		// before the failure stay in the database.
		if(error_msg.length()!=0){
			EpsonnetAppException ex=new EpsonnetAppException("SS517",null);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			ErrorMessageBean errorMessageBean=(ErrorMessageBean)vr.resolveVariable(facesContext,"errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;	
		}
		//get all the collection details from the db
		showCollectionServerDetailsForView();
		return "save";
	}
	
	/** for loading Log Saving Period in Collection Server Page
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String showLogSavingPeriodDetailsForView() throws EpsonnetAppException{
		logger.debug("showLogSavingPeriodDetailsForView()");
		try {
			lms = new LogManagementServer();
			facesContext=FacesContext.getCurrentInstance();
			VariableResolver vr =facesContext.getApplication().getVariableResolver();
			serverSavePeriodBean =(ServerSavePeriodBean)vr.resolveVariable(facesContext,"serverSavePeriodBean");
			//get collection sever details and load it global bean
			Vector lcsSaveVetor=lms.getLogStoragePeriodForCollectionServer();
			//set the values to global bean variables
			if(lcsSaveVetor!=null&&lcsSaveVetor.size()==2){
				//set the radio button selection,it may be selected or unselected
				serverSavePeriodBean.setIntRadioOptionLCS(Integer.parseInt(lcsSaveVetor.elementAt(0).toString()));
				//set the number of days log save will occur
				serverSavePeriodBean.setNoofDaysLCS(lcsSaveVetor.elementAt(1).toString());
			}else{
				serverSavePeriodBean.setIntRadioOptionLCS(0);
			}
		} catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			String error_code=ListBean.replace(abcEx.getErrorCode(),"e","SS7");
	    	EpsonnetAppException ex;
	    	if(SystemConfigLoader.isKeyPresent(error_code)){
	     		ex = new EpsonnetAppException(error_code,abcEx);
	    	}else{
	    		ex = new EpsonnetAppException("SS518",abcEx);
	    	}
	    	EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			throw ex;
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex = new EpsonnetAppException("SS518",e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			throw ex;
		} 
		// An empty outcome keeps the current view. Other methods call this one only to fill the
		// bean.
		return "";
	}
	
	/**
	 * Called from Collection Server Page when edit Link is Clicked to Edit the Saving Period Values
	 * @return
	 * @throws LMSException
	 * @throws EpsonnetAppException
	 */
	public String showLogSavingPeriodDetailsForEdit()throws LMSException,EpsonnetAppException {
		logger.debug("showLogSavingPeriodDetailsForEdit()");
		//get the values from the database and load it into Bean
		 showLogSavingPeriodDetailsForView();
		 return "edittime";
	}
	
	/**
	 * Called on Cancel Button Click in the Log Saving Period Edit Page
	 * @return
	 * @throws EpsonnetAppException
	 * @throws LMSException
	 */
	public String cancel()throws EpsonnetAppException,LMSException{
		// Navigation only: nothing is read or saved.
		return "cancel";	
	}
	
	/**
	 * Called when user Clicks Save button in the Log Saving Period Edit Page
	 * @return
	 * @throws EpsonnetAppException
	 */
	public String saveLogSavePeriodDetails() throws EpsonnetAppException{
		logger.debug("saveLogSavePeriodDetails()");
		String error_msg="";
		facesContext=FacesContext.getCurrentInstance();
		VariableResolver vr =facesContext.getApplication().getVariableResolver();
		String newLine=SystemConfigLoader.getScreenLabelData("ss.unicode.newline");
		String hyfuns=SystemConfigLoader.getScreenLabelData("ss.unicode.hyfun");
		try {
			serverCollectionBean = (ServerCollectionBean)vr.resolveVariable(facesContext,"serverCollectionBean");
			serverSavePeriodBean = (ServerSavePeriodBean)vr .resolveVariable(facesContext,"serverSavePeriodBean");
			//numberof days is set to zero, if clicked radio option is 0(not selected);otherwise no operation
			if (serverSavePeriodBean.getIntRadioOptionLCSForSave() == 0) {
				//set default value 0
				serverSavePeriodBean.setNoofDaysLCS("0");
			} 
			lms = new LogManagementServer();
			//update the log storage period in the database by using Log Management Server
			lms.updateLogStoragePeriod(LMSConstants.LCS,Integer.parseInt(serverSavePeriodBean.getNoofDaysLCS()));
			//get all the collection server from the log management server
			collectionServerMap=lms.getAllLogCollectionServers();
			if(collectionServerMap!=null&&collectionServerMap.size()>0){
					Set keys=collectionServerMap.keySet(); 
					Iterator iterator=keys.iterator();
					while(iterator.hasNext()){
						Object lcsId=iterator.next();
						try{
							//set the auto deletion period of corresponding collection server in the database
							lms.setLogStoragePeriodToCollectionServer( Integer.parseInt(lcsId.toString()),Integer.parseInt(serverSavePeriodBean.getNoofDaysLCS()));
						}catch (LMSException abcEx){
							logger.error(EpsonNetLogger.getStackTrace(abcEx));
							// A per-server LMS failure is collected under that server's address
							// and the loop goes on. Any other exception stops the remaining
							// servers at once.
							error_msg+=newLine+collectionServerMap.get(lcsId)+hyfuns+abcEx.getError();	
						}catch (Exception e) {
							logger.error(EpsonNetLogger.getStackTrace(e));
							EpsonnetAppException ex=new EpsonnetAppException("SS519",e);
							EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
							throw ex;
						}
					}
			}
		} catch (LMSException abcEx) {
			logger.error(EpsonNetLogger.getStackTrace(abcEx));
			error_msg+=newLine+abcEx.getError();
		} catch (Exception e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
			EpsonnetAppException ex=new EpsonnetAppException("SS519",e);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			throw ex;
		}
		if(error_msg.length()!=0){
			EpsonnetAppException ex=new EpsonnetAppException("SS519",null);
			EpsonnetAppUtil.gotoErrorPage(ex,"/pages/system/SrvCollection.jsp");
			ErrorMessageBean errorMessageBean=(ErrorMessageBean)vr.resolveVariable(facesContext,"errorMessageBean");
			errorMessageBean.setDetailedErrorMessage(error_msg);
			throw ex;				
			
		}
		return "savelogperiod";
	}
}
