/*
 * Backs the device group pages: it creates and edits groups, loads one group's details, lists all
 * groups and returns navigation outcome strings. Each action looks up session beans by name from
 * the current FacesContext, builds a new DeviceGroupManager for the data work, and writes results
 * back onto the pageNavigationBean. Errors are logged, sent through EpsonnetAppUtil.gotoErrorPage
 * (usually to the back page URL), and rethrown. gpDetails sets groupDetailsSuccess, which
 * toGroupDetails and toEditGroup read. Those two return "success" only after a details load has
 * succeeded on this instance.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceGroupBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.manager.DeviceGroupManager;
import com.epson.epsonnet.webapp.user.beans.LoginBean;
import com.epson.epsonnet.webapp.user.beans.UserBean;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.ServletRequest;

import org.apache.log4j.Logger;

/**
 * Holds per-instance state between calls: the group list is cached after its first load, and the
 * details flag stays set once a load succeeds.
 */
public class DeviceGroupDelegator

{

    FacesContext facesContext;
    VariableResolver vr;
    private DeviceGroupManager deviceGroupManager;    
    private DeviceGroupBean deviceGroupBean;
    private List listGroupBeans;
    private static Logger logger = Logger.getLogger(DeviceGroupDelegator.class.getName());
    String errorMsg = ""; //holds the error msg
    /**
     * Status string from DeviceGroupManager.editGroup; the value "failure" makes editGroup raise
     * an error.
     */
    String flag = ""; //gets the flag from manager
    PageNavigationBean pgNav;
    UserBean user; //not used
    LoginBean loginBean;
    /**
     * Text for an empty group table: the DM230 message when no groups exist, otherwise the empty
     * string.
     */
    private String tableMessage;
    /**
     * Outcome returned by editGroup; it stays null until an edit succeeds.
     */
    private String backPage;
    private List groupBeansList = new ArrayList();
    /**
     * Set on the first getLstGroups call, so the manager is queried once per instance and later
     * calls return the cached lstGroups.
     */
    private boolean isListofGroupAlreadyCalledForListPages;
    /**
     * Becomes true after gpDetails loads a group and is never set back to false.
     */
    private boolean groupDetailsSuccess;
    private List lstGroups;
    /**
     * Only written by setGpDetails; getGpDetails does not read it and reloads through gpDetails()
     * instead.
     */
    private List gpDetails;

    /**
     * When the request carries a groupId, resets the device list delegator of the page named by
     * fromPage. A null fromPage, or "list", resets deviceListDelegator. "manage", "status", and
     * "userdefined" or "usrdef" each reset their own delegator. Any other value resets nothing.
     * Values are trimmed first, so " status " matches "status".
     */
    public DeviceGroupDelegator() throws EpsonnetAppException
    {
        // Reset the device list delegator of the page the request came from
    	FacesContext context = FacesContext.getCurrentInstance();
    	ServletRequest request = (ServletRequest) context.getExternalContext().getRequest();
        if(request.getParameter("groupId") != null)
        {
            String pageName = request.getParameter("fromPage");
            // Null or "list" goes to the else branch, which resets the generic list delegator.
            if(pageName != null && !pageName.trim().equals("list"))
            {
                if (pageName.trim().equals("manage"))
                {
                    DeviceListDelegator list = (DeviceListDelegator)context.getApplication().getVariableResolver().resolveVariable(context, "deviceListManageDelegator");
                    list.reset();
                }
                else if (pageName.trim().equals("status"))
                {
                    DeviceListDelegator list = (DeviceListDelegator)context.getApplication().getVariableResolver().resolveVariable(context, "deviceListStatusDelegator");
                    list.reset();
                }
                else if (pageName.trim().equals("userdefined") || pageName.trim().equals("usrdef"))
                {
                    DeviceListDelegator list = (DeviceListDelegator)context.getApplication().getVariableResolver().resolveVariable(context, "deviceListUserDefDelegator");
                    list.reset();
                }
            }
            else
            {
                DeviceListDelegator list = (DeviceListDelegator)context.getApplication().getVariableResolver().resolveVariable(context, "deviceListDelegator");
                list.reset();
            }
        }
    }
    //creates a group
    public String createGroup() throws EpsonnetAppException
    {
        logger.debug("Create Group");
        // -1 is the failure value that the manager's createGroup return is checked against.
        int newGroupId = -1;
        try
        {
            facesContext = FacesContext.getCurrentInstance();
            vr = facesContext.getApplication().getVariableResolver();
            deviceGroupBean = (DeviceGroupBean)vr.resolveVariable(facesContext,"deviceGroupBean");
            pgNav = (PageNavigationBean)vr.resolveVariable(facesContext, "pageNavigationBean");
            loginBean = (LoginBean)vr.resolveVariable(facesContext, "loginBean");
            // The group is stamped with the logged-in user's id before it is saved.
            deviceGroupBean.setCreatedBy(loginBean.getUserId());
            // The name is trimmed before saving. A null name throws a NullPointerException here,
            // which the generic catch turns into DM211.
            deviceGroupBean.setGroupName(deviceGroupBean.getGroupName().trim());

            deviceGroupManager = new DeviceGroupManager();
            if (deviceGroupManager != null)
            {

               newGroupId = deviceGroupManager.createGroup(deviceGroupBean);
                // A -1 id is turned into a plain Exception so it reaches the DM211 handler below.
                if(newGroupId == -1)
                {
                    throw new Exception();
                }
                // The new id and the stored name go onto the navigation bean, so the "addDevice"
                // page knows which group it is filling.
                pgNav.setGroupId(newGroupId);
                pgNav.setGroupName(deviceGroupManager.getGroupName(newGroupId));
                
            }
            
            return "addDevice";
                    
        }
        catch (EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            // For DM5115 the error page returns the user to the create form, not to the generic
            // back page.
            if(epsonnetAppException.getErrorCode().equalsIgnoreCase("DM5115"))
            {
                EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/CreateGroup.jsp");
            }
            else
            {
                EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            }
            throw epsonnetAppException;
        }
        catch(Exception exeption)
        {
            // Any other exception is wrapped as DM211 and routed to the back page.
            EpsonnetAppException e = new EpsonnetAppException("DM211", exeption);
            logger.error(exeption.getMessage());
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
            throw e;
        }
    }

    // edits a group
    public String editGroup () throws EpsonnetAppException
    {
        logger.debug("Edit Group");

        try
        {
            facesContext = FacesContext.getCurrentInstance();
            vr = facesContext.getApplication().getVariableResolver();
            deviceGroupBean = (DeviceGroupBean)vr.resolveVariable(facesContext, "deviceGroupBean");

            pgNav = (PageNavigationBean)vr.resolveVariable(facesContext, "pageNavigationBean");
            // The id being edited comes from the navigation bean, not from the submitted form
            // bean.
            deviceGroupBean.setGroupId(pgNav.getGroupId());
            deviceGroupManager = new DeviceGroupManager();
            if (deviceGroupManager != null)
            {


                flag = deviceGroupManager.editGroup(deviceGroupBean.getGroupId(),deviceGroupBean.getGroupName(), deviceGroupBean.getCreatedBy(), deviceGroupBean.getImageUrl(),deviceGroupBean.getDescription());
                // An exact "failure" result is treated as an error. Any other string counts as
                // success.
                if(flag.equals("failure"))
                {
                  throw new Exception();
                }

                backPage="backToGroupDetails";
                // The navigation bean is updated with the new name so later pages show it.
                pgNav.setGroupName(deviceGroupBean.getGroupName());
				pgNav.setGroupNameEdited();

            }


        }

        catch (EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            if(epsonnetAppException.getErrorCode().equalsIgnoreCase("DM5115"))
            {
                // For DM5115 the user is sent back to the group details page.
                EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/GroupDetails.jsp");
            }
            else
            {
                EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            }
            throw epsonnetAppException;
        }
        catch(Exception exeption)
        {
            EpsonnetAppException e = new EpsonnetAppException("DM211", exeption);
            logger.error(exeption.getMessage());
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
            throw e;
        }

        return backPage;

    }

    //grp details
    public List gpDetails() throws EpsonnetAppException
    {
        try
        {
            facesContext = FacesContext.getCurrentInstance();
            vr = facesContext.getApplication().getVariableResolver();
            pgNav = (PageNavigationBean)vr.resolveVariable(facesContext, "pageNavigationBean");
            // -1 means no group is selected; this raises DM5131 before any manager call.
            int grpId = pgNav.getGroupId();
            if(grpId == -1)
            {
                throw new EpsonnetAppException("DM5131");
            }
            deviceGroupManager = new DeviceGroupManager();
            if (deviceGroupManager != null)
            {
                // deviceGroupBean is replaced with the freshly loaded group rather than reusing
                // the session bean.
                deviceGroupBean = deviceGroupManager.groupDetails(grpId);

            }
            groupDetailsSuccess = true;
            // The single loaded bean is wrapped in a one-element list so callers receive a List.
            ArrayList ar = new ArrayList();
            ar.add(deviceGroupBean);
             return ar;

        }

        catch (EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exeption)
        {
            EpsonnetAppException e = new EpsonnetAppException("DM211", exeption);
            logger.error(exeption.getMessage());
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
            throw e;
        }
    }

    //for go To navigation
    public String goTo()
    {
        logger.debug("goTo");
        facesContext = FacesContext.getCurrentInstance();
        vr = facesContext.getApplication().getVariableResolver();
        pgNav = (PageNavigationBean)vr.resolveVariable(facesContext, "pageNavigationBean");
        // This local variable hides the backPage field, so goTo never changes editGroup's outcome.
        String backPage = pgNav.toPage();
        // A null or blank target page falls back to the "usrdef" outcome.
        if(backPage == null || backPage.trim().equals(""))
        {
            backPage = "usrdef";
        }
        return backPage;
    }
    public String toGroupDetails()
    {
        if(this.groupDetailsSuccess)
        {
            return "success";
        }
        else
        {
            return "failure";
        }

    }
    public String backToGroupDetails()
    {
        return "backToGroupDetails";
    }

    public String getTableMessage()
    {
        return tableMessage;
    }
    public void setTableMessage(String tableMessage)
    {
        this.tableMessage = tableMessage;
    }
    //go to edit group
    public String toEditGroup()
    {
        if(this.groupDetailsSuccess)
        {
            return "success";
        }
        else
        {
            return "failure";
        }
    }
    //gets the list of groups
    public List getLstGroups() throws EpsonnetAppException
    {
        logger.debug("getLstGroups");
        try
        {    
            // Only the first call does any work. After that the cached list is returned even if
            // groups have changed.
            if(!isListofGroupAlreadyCalledForListPages)
            {
                isListofGroupAlreadyCalledForListPages = true;
                lstGroups = new ArrayList();
                deviceGroupManager = new DeviceGroupManager();
                if (deviceGroupManager != null)
                {
                   groupBeansList = deviceGroupManager.getGroups();
                   // An empty result leaves lstGroups as the new empty list and sets the DM230
                   // message. A non-empty result clears the message.
                   if(groupBeansList.isEmpty())
                   {
                      // A new EpsonnetAppException is created here only to fetch the DM230 message
                      // text; it is never thrown.
                      setTableMessage(new EpsonnetAppException("DM230").getMessage("DM230"));      
                   }
                   else
                   {
                      setTableMessage("");
                      lstGroups = groupBeansList;
                   }
                }
            }
        }
        catch (EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exeption)
        {
            EpsonnetAppException e = new EpsonnetAppException("DM211", exeption);
            logger.error(exeption.getMessage());
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
            throw e;
        }
        // Returns null if the flag was set by a call that failed before lstGroups was assigned.
        // Otherwise returns the cached list.
        return lstGroups;
    }
    public void setLstGroups(List lstGroups)
    {
        this.lstGroups = lstGroups;
    }
    //get grp details
    public List getGpDetails() throws EpsonnetAppException
    {
        try
        {
            // gpDetails already logs and routes its own errors. A rethrown exception then goes
            // through these handlers too, so it is logged and routed again.
            return gpDetails();
        }
        catch (EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exeption)
        {
            EpsonnetAppException e = new EpsonnetAppException("DM211", exeption);
            logger.error(exeption.getMessage());
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
            throw e;
        }
    }
    public void setGpDetails(List gpDetails)
    {
        this.gpDetails = gpDetails;
    }
    /**
     * Looks up the navigation bean fresh from the current context rather than using the pgNav
     * field. This lets catch blocks call it before pgNav has been assigned.
     */
    private String backPageURL()
    {
        FacesContext facesContext = FacesContext.getCurrentInstance();
	    VariableResolver vr = facesContext.getApplication().getVariableResolver();
        PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
       return pageNavigationBean.getBackPageURL();
    }
}
