package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.system.display.beans.SystemOptionSettingBean;
import com.epson.epsonnet.webapp.system.display.manager.SystemDisplayManager;

import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Device Page Navigation bean
 */
public class PageNavigationBean {

    private static Logger logger =  Logger.getLogger(PageNavigationBean.class.getName());
    /**
     * The dm.list.all label from this bundle is used whenever the group id is -1.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");

    /** Constant for searchMerge*/
    public static final String SEARCH_MERGE = "searchMerge";
    /** Constant for success */
    public static final String SUCCESS = "success";
    /** Constant for failure */
    public static final String FAIL = "failure";
    /** Constant for user defined page */
    public static final String GROUP_BACK_DEFAULT_PAGE = "usrdef";
    /** Contant for constuction of back page URl */
    public static final String BACK_ACTION = "/pages/device/UserDefined.jsp";
    /** Constant for groupDetails. */
    public static final String BACK_TO_GROUP_DETAILS = "backToGroupDetails";

    /** Variable for device Id */
    private int deviceId;
    /** Variable for groupId */
    private int groupId;
    /** Variable to string the group id */
    private String grpId;
    /** Variable for group name name */
    private String groupName;
    /** Variable for list page */
    private String listPage;
    /** Variable for back page  */
    private String backPage;
    /** Variable for page name */
    private String pageName;
    /** Variable to check whether the group is edited*/
    private boolean bGrpNameEdited;
    /** Variable for time intreval */
    private int timer = -1;
    /** Variable to store the current page name */
    private String currentPageName;
    /** Variable to store list page name */
    private String listPageName;
    /** Variable to store the IP address  */
    private String ipForLoadDevice;

    /**
     * To get Device Id
     * @return int deviceId
     */

    public int getDeviceId() {
        return deviceId;
    }

    /**
     * To set Device ID
     * @param deviceId for device id
     */

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * To get group id
     * @return group id
     */

    public int getGroupId() {

        // getParams returns null outside a faces request, and this method does not check for it.
        // It therefore needs an active FacesContext.
        Map paramMap = getParams() ;
        String gId = (String) paramMap.get("groupId");

        if(gId == null || gId.trim().equals(""))
        {
            // With no groupId parameter, a positive id remembered from an earlier request is kept.
            // Otherwise -1 means no group.
            if(groupId > 0) {
                return groupId;
            }else {
                groupId = -1;
            }
        }
        else {

            // A non-numeric parameter throws NumberFormatException to the caller.
            groupId  = new Integer(gId).intValue();
            try {

                // The lookup only confirms the group exists. An unknown id becomes -1.
                GroupManager.getInstance().getGroup(groupId).getName();

            }catch (GroupException gEx) {
                groupId = -1;
            }
        }
        return groupId;
    }

    /**
     * To set group id
     * @param groupId for group id
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * To get group name
     * @return group name
     */


    public String getGroupName() {
        try {

            Map paramMap = getParams() ;
            String gName = (String) paramMap.get("groupName");

            // getGroupId also refreshes groupId from the request, so it has to run before the name
            // is resolved.
            int grpId = getGroupId();
            if (grpId == -1){
                groupName = bundle.getString("dm.list.all");

            }else if (bGrpNameEdited) {
                bGrpNameEdited = false;
            }else {

                try {

                    //get group name from groupid
                    groupName = GroupManager.getInstance().getGroup(grpId).getName();

                } catch (GroupException gEx) {
                    // A group that disappeared after getGroupId checked it falls back to the
                    // dm.list.all label and to -1.
                    groupName = bundle.getString("dm.list.all");
                    groupId = -1;
                }

            }

        }catch(Exception e){
            // Any other failure is logged, and the last stored name is returned.
            logger.error(e.getMessage(),e);
        }
        // The edited flag is cleared on every path, so it covers exactly one call.
        bGrpNameEdited = false;
        return groupName;
    }

    /**
     * Sets group name.
     * @param groupName for group name.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * To get list page name.
     * @return String of list page name.
     */
    public String toPage(){

        try{
            Map paramMap = getParams() ;

            // With no request, the remembered back page or the usrdef default is returned, and
            // nothing is stored.
            if(paramMap == null) {
                if(backPage != null) {
                    return backPage;
                }else{
                    return GROUP_BACK_DEFAULT_PAGE;// when no back page is selected then default page is selected
                }
            }

            String toPage = (String) paramMap.get("fromPage");//get param from jsp

            // A non-blank fromPage parameter becomes the remembered back page. A blank one keeps
            // the previous back page, or stores usrdef on first use.
            if(toPage == null || toPage.trim().equals(""))
            {
                if(backPage != null) {
                    return backPage;
                }else{
                    backPage = GROUP_BACK_DEFAULT_PAGE;
                }
            } else {
                backPage = toPage;
            }
            return backPage;

        }catch(Exception e){
            // On failure the default is returned but not stored.
            logger.debug(e.getMessage());
        }
        return GROUP_BACK_DEFAULT_PAGE;
    }

    /**
     * To get list page name
     * @return listPageName
     */
    public String getListPageName(){

        listPageName = toPage();
        // map is not accepted as a list page, so it falls back to usrdef.
        if(listPageName == null || listPageName.equalsIgnoreCase("map")) {
            listPageName = GROUP_BACK_DEFAULT_PAGE;
        }
        return listPageName;
    }

    /**
     * To set list page name
     * @param listPageName for pagename
     */
    public void setListPageName(String listPageName) {
        this.listPageName = listPageName;
    }

    /**
     * To get Device Id
     * @return Stirng deviceId
     */
    public String getDeviceID(){

        Map paramMap = getParams() ;
        String devId = (String) paramMap.get("deviceId");

        // Same rule as getGroupId, except that the device's existence is not checked. The result
        // is the id as text, or "-1" when none is known.
        if(devId == null || devId.trim().equals(""))
        {
            if(deviceId > 0) {
                return "" + deviceId;
            }else {
                deviceId = -1;
            }

        }
        else {
            deviceId = new Integer(devId).intValue();
        }

        return ""+deviceId;
    }

    /**
     * Sets device id.
     * @param deviceId for deivce id.
     */
    public void setDeviceID(String deviceId) {
        String s = deviceId;
    }

    /**
     * To get Hash Map
     * @return Hash Map of objects
     */

    private Map getParams() {
        /** Obtain the request parameters: */
        FacesContext context = FacesContext.getCurrentInstance();
        if(context != null) {
            Map paramMap = context.getExternalContext().
                                getRequestParameterMap();
            return paramMap;
        }
        return null;
    }

    /**
     * To get list page 
     * @return String
     */
    public String getListPage() {
        if(listPage == null || listPage.trim().equals(""))
            return "UserDefined";
        else {
            return listPage;
        }
    }
	/**
	 * To set list page.
	 * @param listPage for list page
	 */
    public void setListPage(String listPage) {
        this.listPage = listPage;
    }
	/**
	 * To get Back page name.
	 * @return String of back page.
	 */
    public String getBackPage() {
        return toPage();
    }
    /**
	 * To set back page name.
	 *  @param backPage for back page.
	 */
    public void setBackPage(String backPage) {
        this.backPage = backPage;
    }

    /**
     * Sets groupNameEdited.
     */
    public void setGroupNameEdited()
    {
        this.bGrpNameEdited = true;
    }
    /**
     * To get string group id.
     * @return String group id.
     */
    public String getGrpId() {

        // Built from getGroupId, so it follows the request rather than the grpId field.
        return ""+getGroupId();
    }
    /**
     * To set group id.
     * @param grpId to set
     */
    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }
	/**
	 * To get page name.
	 * @return String page name.
	 */
    public String getPageName() {
        return pageName;
    }

	/**
	 * To set page name.
	 * @param pageName for page name.
	 */

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * To get reload interval.
     * @return int timer value in milliseconds, or -1.
     * @throws EpsonnetAppException
     */
    public int getReloadInterval() throws EpsonnetAppException {

      int timeInSec = -1;

        // Settings are loaded again on each call, so a changed interval applies on the next call.
        SystemOptionSettingBean systemOptionSettingBean = new SystemOptionSettingBean();
        SystemDisplayManager systemDisplayManager = new SystemDisplayManager();
        systemDisplayManager.setOptionsSettingsForView(systemOptionSettingBean);


        String interval = systemOptionSettingBean.getReloadInterval();
        String intervalTime = "";
        int iCtr = 0;
        
        // take the leading digits (minutes) of the interval text
        while (iCtr < interval.length()) {
            try {
                String character = interval.substring(iCtr, iCtr + 1);
                Integer.parseInt(character);
                intervalTime += character;
                iCtr++;
            } catch (Exception ex) {
                break;
            }
        }

        try {
            // Minutes are converted to milliseconds, so "15 min" gives 15 * 60 * 1000 = 900000.
            // Text with no leading digit leaves an empty string, which yields -1. More than 35791
            // minutes overflows int.
            timeInSec = Integer.parseInt(intervalTime.trim()) * 60 * 1000;
        } catch (Exception ex) {
            timeInSec = -1;
        }
        
        return timeInSec;
    }

    /**
	 * To get the timer value
	 * @return int
	 * @throws EpsonnetAppException
	 */
    public int getTimer() throws EpsonnetAppException {
        // The stored timer is not consulted. The interval is read from the settings every time.
        return getReloadInterval();
    }

	/**
	 * To set timer value
	 * @param timer the value to set
	 * @throws EpsonnetAppException
	 */
    public void setTimer(int timer) throws EpsonnetAppException {
        this.timer = timer;
    }

    /**
	 * To get Ip address for loading device 
	 * @return ipForLoadDevice
	 */
    public String getIpForLoadDevice() {
    	Map paramMap = getParams() ;
        // Read from the request on each call, and null when the parameter is absent.
        ipForLoadDevice = (String) paramMap.get("ipAddress");//get param from jsp
    	return ipForLoadDevice;
    }

	/**
	 * To set Ip address for loading device
	 * @param ipForLoadDevice the value to set
	 */
    public void setIpForLoadDevice(String ipForLoadDevice) {
        this.ipForLoadDevice = ipForLoadDevice;
    }

	/**
	 * To get current page name. 
	 * @return String of current page name.
	 */
	public String getCurrentPageName() {
		Map paramMap = getParams() ;
        currentPageName = (String) paramMap.get("currentPageName");//get param from jsp
		// Falls back to toPage, which can also update the remembered back page.
		if(currentPageName == null || currentPageName.trim().equals("")) {
			currentPageName = toPage();			
		}
		return currentPageName;
	}

	/**
	 * To set current page name.
	 * @param currentPageName for current page name.
	 */
	public void setCurrentPageName(String currentPageName) {
		this.currentPageName = currentPageName;
	}

	/**
	 * To get the URL of the back page.
	 * @return String of back page URL.
	 */
	public String getBackPageURL(){
		String backPage = getBackPage();
		String backPageUrl = null;
		// The comparison is case-insensitive. Any other value, usrdef included, leads to
		// BACK_ACTION.
		if(backPage.equalsIgnoreCase("list")) {
			backPageUrl = "/pages/device/List.jsp";
		} else if(backPage.equalsIgnoreCase("manage")) {
			backPageUrl = "/pages/device/Manage.jsp";
		} else if(backPage.equalsIgnoreCase("status")) {
			backPageUrl = "/pages/device/Status.jsp";
		} else if(backPage.equalsIgnoreCase("map")) {
			backPageUrl = "/pages/device/Map.jsp";
		}else{
			backPageUrl = BACK_ACTION;
		}
		return backPageUrl;
	}
	
}
