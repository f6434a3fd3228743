package com.epson.epsonnet.webapp.support.beans;

import com.epson.epsonnet.usermanagement.UmcConstant;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UmcSearchCriteria;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.support.SupportConstant;
import com.epson.epsonnet.webapp.support.jaxb.Support;
import com.epson.epsonnet.webapp.support.manager.SupportManager;
import com.epson.epsonnet.webapp.system.SystemConfigLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

/**
 * The Bean for Support Object
 */
public class SupportBean {
	
	/** Data Variables- to get and store values of the fields from the XML.  */
	private String  installaltionDate;
	private String  toolVersion;
	private String  epsonNetLinkURL;
	private String  copyRightInfo;
	private String  epsonFaqURL;
	private String  driverDownloadPage;
	private String  epsonNetHomePage;
	
	/** Contains links data information*/
	private List linkList;
	
	/** No of rows in the links list.*/
	private int linkRowCount;
	
	/** toggle for cell content to be displayed in system administrator table. */
	private boolean adminName;

	/** toggle for cell content to be displayed in system administrator table. */
	private boolean email;
	
	/** toggle for cell content to be displayed in system administrator table. */
	private boolean userId;
	
	// adminData is the list of Support Link Bean Objects.
	private List adminData;
	
	//sysAdminData is the administrator Information.	
	private String sysAdminData;
	
	//sysAdminEmail is the administrator Email.
	private String sysAdminEmail;
	
	/** Logger for this class. */
	private static Logger logger = Logger.getLogger(SupportBean.class);
	
	
	/**
	 * Method requests Support Manager to fetch the Links information from the database and
	 * Usermanager to fetch System administrators / User managers details corresponding to the
	 * user management console, parses the row data, does the validation based on the toggle
	 * flags and stores the SupportLinkBean List in the SupportBean.
	 */
	private void setAdminAndManagementUsersData() throws EpsonnetAppException{
		logger.debug("setAdminAndManagementUsersData");
		try{
			SupportManager supportManager = new SupportManager();
			List linksData = supportManager.getLinksData();
			setLinkList(linksData);
			
			UmcSearchCriteria umcSearchCriteria = new UmcSearchCriteria();
			UserManager userManager = new UserManager();
			// Role 1 is searched as the system administrator and role 2 as the user managers,
			// following the search comments below.
			umcSearchCriteria.setRole(UmcConstant.ADM_ROLE);
			//Search for the SysAdmin User Details
			List sysAdminList = userManager.searchUser(umcSearchCriteria);
			
			// Only the first role-1 user is shown as system administrator. An empty search result
			// throws here and is reported as SS100.
			User adminUser = (User)sysAdminList.get(0);
			String adminUserId = adminUser.getUserid();
			String adminUserName = adminUser.getUsername();
			String adminEmailId = adminUser.getEmail();
			
			umcSearchCriteria = new UmcSearchCriteria();
			umcSearchCriteria.setRole(UmcConstant.SPECIAL_USR_ROLE);
			//Search for the User Managers Details
			List managementUsersListFromDB = userManager.searchUser(umcSearchCriteria);
			List managementUsersList = new ArrayList();
			int size  = managementUsersListFromDB.size();
			
			SupportLinkBean supportLinkBean = null;
			String sysAdmin = ""; 
			String strDefaultMailto = "mailto:";
			String email = "";
			
			Character tempChar = new Character(',');
			String space = SystemConfigLoader.getScreenLabelData("ss.unicode.space");
			//Field Seperator.
			String fieldSeperator = tempChar.toString() + space ;
			
			//From here on Valdiation is done for various toggle conditions
			//checks if atleast  UserId or(/And) AdminName Toggle is selected .
			if(isUserId() || isAdminName()){
				//case 1:-> if userId and AdminName are selected
				if(isUserId() && isAdminName() && !isEmail()){
					// The display form is "id(name)", for example "u01" and "Admin" give
					// "u01(Admin)". A null or empty name shows the ID alone.
					if (adminUserName != null && adminUserName.length() > 0) {
						sysAdmin = adminUserId + "(" + adminUserName + ")";
					} else {
						sysAdmin = adminUserId;
					}
					
					//sets the Admin Data as String With Admin Name and User Id.
					this.setSysAdminData(sysAdmin);
					//sets the User Management Console Details 
					for(int i=0; i<size; i++){
						supportLinkBean = new SupportLinkBean();
						User user = (User)managementUsersListFromDB.get(i);
						String adminData = "";
						if (user.getUsername() != null && user.getUsername().length() > 0) {
							adminData = user.getUserid() + "(" + user.getUsername() + ")";
						} else {
							adminData = user.getUserid();
						}
						
						//If we have more than one administrator or user management console.
						if(i>0){
							supportLinkBean.setFieldSeperator(fieldSeperator);
						}
						supportLinkBean.setAdminInfo(adminData);
						managementUsersList.add(supportLinkBean);
					}
					this.setAdminData(managementUsersList);
					
					return;

				}
				
				//Case 2:-> if UserId,AdminName and Email Toggle are selected.
				else if(isUserId() && isAdminName() && isEmail()){
					if (adminUserName != null && adminUserName.length() > 0) {
						sysAdmin = adminUserId + "(" + adminUserName + ")";
					} else {
						sysAdmin = adminUserId;
					}
					
					//sets the Admin Data as String With Admin Name and UserId.
					this.setSysAdminData(sysAdmin);
					// A null or empty address still yields the bare "mailto:" prefix, so
					// sysAdminEmail is never null in this case.
					if (adminEmailId != null && adminEmailId.length() > 0) {
						setSysAdminEmail(strDefaultMailto + adminEmailId);
					} else {
						setSysAdminEmail(strDefaultMailto);
					}
					
					//sets the User Management Console Details 
					for(int i=0; i<size; i++){
						supportLinkBean = new SupportLinkBean();
						User user = (User)managementUsersListFromDB.get(i);
						String adminData = "";
						if (user.getUsername() != null && user.getUsername().length() > 0) {
							adminData = user.getUserid() + "(" + user.getUsername() + ")";
						} else {
							adminData = user.getUserid();
						}
						
						//If we have more than one administrator or user management console.
						if(i>0){
							supportLinkBean.setFieldSeperator(fieldSeperator);
						}
						supportLinkBean.setAdminInfo(adminData);
						
						// Each manager gets the same "mailto:" prefix, bare when the user has no
						// address.
						email = user.getEmail();
						if (email != null && email.length() > 0) {
							supportLinkBean.setEmail(strDefaultMailto+ email);
						} else {
							supportLinkBean.setEmail(strDefaultMailto);
						}
						managementUsersList.add(supportLinkBean);
					}
					this.setAdminData(managementUsersList);
					return;
					

				}
				
				//Case 3:-> if UserId toggle Alone is Selected
				else if(isUserId() && !isAdminName() && !isEmail()){
					//sets the Admin Data as String With UserId.
					this.setSysAdminData(adminUserId);
					//sets the User Management Console Details 
					for(int i=0; i<size; i++){
						supportLinkBean = new SupportLinkBean();
						User user = (User)managementUsersListFromDB.get(i);
						String adminData = "";
						adminData = user.getUserid();
						
						//If we have more than one administrator or user management console.
						if(i>0){
							supportLinkBean.setFieldSeperator(fieldSeperator);
						}
						supportLinkBean.setAdminInfo(adminData);
						managementUsersList.add(supportLinkBean);
					}
					this.setAdminData(managementUsersList);
					return;


					
				}
				//Case 4:if UserId and Email Toggle are Selected.
				else if(isUserId() && !isAdminName() && isEmail()){
					//sets the Admin Data as String With UserId.
					this.setSysAdminData(adminUserId);
					if (adminEmailId != null && adminEmailId.length() > 0) {
						setSysAdminEmail(strDefaultMailto + adminEmailId);
					} else {
						setSysAdminEmail(strDefaultMailto);
					}
					//sets the User Management Console Details 
					for(int i=0; i<size; i++){
						supportLinkBean = new SupportLinkBean();
						User user = (User)managementUsersListFromDB.get(i);
						String adminData = "";
						adminData = user.getUserid();
						
						//If we have more than one administrator or user management console.
						if(i>0){
							supportLinkBean.setFieldSeperator(fieldSeperator);
						}
						supportLinkBean.setAdminInfo(adminData);
						email = user.getEmail();
						if (email != null && email.length() > 0) {
							supportLinkBean.setEmail(strDefaultMailto + email);
						} else {
							supportLinkBean.setEmail(strDefaultMailto);
						}
						managementUsersList.add(supportLinkBean);
					}
					this.setAdminData(managementUsersList);
					return;
					

					
				}
				//Case 5:-> if AdminName Toggle alone is selected.
				else if(isAdminName() && !isUserId() && !isEmail()){
					//sets the Admin Data as String With Admin Name Alone.
					this.setSysAdminData(adminUserName);
					boolean isAtleastOneUserAdded = false;
					//sets the User Management Console Details 
					for(int i=0; i<size; i++){
						User user = (User)managementUsersListFromDB.get(i);
						String userName = user.getUsername();
						// Users without a name are skipped, so the separator follows
						// isAtleastOneUserAdded rather than the index; otherwise the first shown
						// entry could begin with a comma.
						if(userName != null && userName.length() > 0){
							supportLinkBean = new SupportLinkBean();
							//If we have more than one administrator or user management console.
							if(isAtleastOneUserAdded){
								supportLinkBean.setFieldSeperator(fieldSeperator);
							}
							supportLinkBean.setAdminInfo(userName);
							managementUsersList.add(supportLinkBean);
							isAtleastOneUserAdded = true;
						}
					}
					this.setAdminData(managementUsersList);
					return;
					
				}
				//Case 6:-> if AdminName, Email Toggle is selected
				else if(isAdminName() && !isUserId() && isEmail()){
					int flag = 0;
					// The admin email is set only when the admin has a name; with no name,
					// sysAdminEmail stays null.
					if (adminUserName != null && adminUserName.length() > 0) {
						if (adminEmailId != null && adminEmailId.length() > 0) {
							setSysAdminEmail(strDefaultMailto + adminEmailId);
						} else {
							setSysAdminEmail(strDefaultMailto);
						}
					}
					//sets the Admin Data as String With Admin Name.
					this.setSysAdminData(adminUserName);
					
					boolean isAtleastOneUserAdded = false;
					//sets the User Management Console Details 
					for(int i=0; i<size; i++){
						User user = (User)managementUsersListFromDB.get(i);
						String userName = user.getUsername();
						if(userName != null && userName.length() > 0){
							supportLinkBean = new SupportLinkBean();
							email = user.getEmail();
							if (email != null && email.length() > 0) {
								supportLinkBean.setEmail(strDefaultMailto + email);
							} else {
								supportLinkBean.setEmail(strDefaultMailto);
							}
							//If we have more than one administrator or user management console.
							if(isAtleastOneUserAdded){
								supportLinkBean.setFieldSeperator(fieldSeperator);
							}
							supportLinkBean.setAdminInfo(userName);
							managementUsersList.add(supportLinkBean);
							isAtleastOneUserAdded = true;
						}
					}
					this.setAdminData(managementUsersList);
					return;
				}
			}
		}
		catch(UmcException ex){
			// Search failures map to SS100 with the cause, after routing to the support selection
			// page. The thrown exception is caught again by the constructor and wrapped once more
			// as SS100.
			logger.error("UmcException Occurred ", ex);			
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}
		catch(Exception ex){
			logger.error("Exception Occurred ", ex);			
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}
	}//end of method setAdminAndManagementUsersData
	
	
	
	/** 
	* Constructor reads the xml and creates the support bean object. 
	* Constructor parses the xml data returned by the jaxb and sets that in 
	* support bean object which will be used in the Jsp page.
	* Constructor updates the flags and validates the Toggle Flags.
    */
	public SupportBean() throws EpsonnetAppException {
		logger.debug("Inside SupportBean Constructor");
		try {
			// Read System property EPSONNET_ROOT to get the root path
			// for the data directory.
			
			String rootPath = System.getProperty("EPSONNET_ROOT");
			// A Japanese default locale reads SupportInfo_ja.xml; every other language reads
			// SupportInfo.xml. EPSONNET_ROOT is joined without a separator, so "root/" gives
			// "root/data/system/SupportInfo.xml".
			if (Locale.getDefault().getLanguage().equals("ja")) {
				rootPath = rootPath + "data/system/SupportInfo_ja.xml";
			} else {
				rootPath = rootPath + "data/system/SupportInfo.xml";
			}
			
			File fileObj = new File(rootPath);
			//gets the JAXB Context Path of the Generated Sources.
			JAXBContext jaxbContext = JAXBContext.newInstance(SupportConstant.JAXB_CONTEXT_PATH);
			Unmarshaller unMarshaller = jaxbContext.createUnmarshaller();
			FileInputStream inputStream = new FileInputStream(fileObj);
			Support support;
			try {
				support = (Support)unMarshaller.unmarshal(inputStream);
			} finally {
				inputStream.close();
			}
			//sets the values from the xml file jaxb generated object to the local bean data variable 
			this.setEpsonFaqURL(support.getEpsonFaqURL());
			this.setEpsonNetHomePage(support.getEpsonNetHomePage());
			this.setDriverDownloadPage(support.getDriverDownloadPage());
			this.setEpsonNetLinkURL(support.getEpsonNetLinkURL());
			this.setInstallaltionDate(support.getInstallaltionDate());
			this.setToolVersion(support.getToolVersion());
			this.setCopyRightInfo(support.getCopyRightInfo());
			// The three toggles must be set before setAdminAndManagementUsersData runs, since it
			// reads them to choose a display case.
			this.setAdminName(support.isAdminName());
			this.setUserId(support.isUserId());
			this.setEmail(support.isEmail());
			setAdminAndManagementUsersData();
			
		
		}
		catch (JAXBException ex) {
			logger.error("JAXBException Occurred ", ex);
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/support/SupportSelect.jsp");
			
			throw epsonnetEx;
			
		} catch(FileNotFoundException ex){
			logger.error("FileNotFoundException Occurred ", ex);			
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS206");
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}
		catch(Exception ex){
			logger.error("Exception Occurred ", ex);			
			EpsonnetAppException epsonnetEx = new EpsonnetAppException("SS100", ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/support/SupportSelect.jsp");
			throw epsonnetEx;
		}
	}



	public String getCopyRightInfo() {
		return copyRightInfo;
	}


	public void setCopyRightInfo(String copyRightInfo) {
		this.copyRightInfo = copyRightInfo;
	}


	public String getDriverDownloadPage() {
		return driverDownloadPage;
	}


	public void setDriverDownloadPage(String driverDownloadPage) {
		this.driverDownloadPage = driverDownloadPage;
	}


	public List getAdminData() {
		return adminData;
	}


	public void setAdminData(List adminData) {
		this.adminData = adminData;
	}


	public String getSysAdminData() {
		return sysAdminData;
	}


	public void setSysAdminData(String sysAdminData) {
		this.sysAdminData = sysAdminData;
	}


	public String getEpsonFaqURL() {
		return epsonFaqURL;
	}


	public void setEpsonFaqURL(String epsonFaqURL) {
		this.epsonFaqURL = epsonFaqURL;
	}


	public String getEpsonNetHomePage() {
		return epsonNetHomePage;
	}


	public void setEpsonNetHomePage(String epsonNetHomePage) {
		this.epsonNetHomePage = epsonNetHomePage;
	}


	public String getEpsonNetLinkURL() {
		return epsonNetLinkURL;
	}


	public void setEpsonNetLinkURL(String epsonNetLinkURL) {
		this.epsonNetLinkURL = epsonNetLinkURL;
	}


	public String getInstallaltionDate() {
		return installaltionDate;
	}


	public void setInstallaltionDate(String installaltionDate) {
		this.installaltionDate = installaltionDate;
	}


	public String getToolVersion() {
		return toolVersion;
	}


	public void setToolVersion(String toolVersion) {
		this.toolVersion = toolVersion;
	}

	public boolean isAdminName() {
		return adminName;
	}

	public void setAdminName(boolean adminName) {
		this.adminName = adminName;
	}

	public boolean isEmail() {
		return email;
	}

	public void setEmail(boolean email) {
		this.email = email;
	}

	public boolean isUserId() {
		return userId;
	}

	public void setUserId(boolean userId) {
		this.userId = userId;
	}
	
	public List getLinkList() {
		return linkList;
	}

	public void setLinkList(List linkList) {
		this.linkList = linkList;
	}
	
	/**
	 * The count is recomputed from linkList on every read, so a value passed to setLinkRowCount is
	 * overwritten here.
	 */
	public int getLinkRowCount() {
		linkRowCount = linkList.size();
		return linkRowCount;
	}

	public void setLinkRowCount(int linkRowCount) {
		this.linkRowCount = linkRowCount;
	}
	
	public String getSysAdminEmail() {
		return sysAdminEmail;
	}
	
	public void setSysAdminEmail(String sysAdminEmail) {
		this.sysAdminEmail = sysAdminEmail;
	}

	
}
