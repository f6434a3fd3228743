/*
 * Backs the group creation page: the constructor preloads default time-period and print-function
 * restrictions, and createGroup turns the entered name, icon, description and chosen time periods
 * into a new user group with those restrictions. createGroup checks the name, creates an empty
 * group, stores the new id in groupInfo, saves the restrictions for it, then asks the log
 * collection servers to refresh. The error code decides where gotoErrorPage sends the user: UM58
 * back to the create page, others to the user list. The page-limit properties convert between text
 * fields and int limits, where -1 means no limit.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.epson.epsonnet.webapp.user.restrictions.group.GroupRestrictionsManager;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Bean that holds the group information which is being created
 *
 */
public class CreateGroupBean
{

    /**
     * Starts as the defaults from RestrictionsManager; createGroup replaces its time zones with
     * those built from chosenItem.
     */
    private RestrictionTimePeriodBean timePeriodRestrictionBean;
    private GroupBean groupInfo;
    private PrintFunctionRestrictionBean printFunctionRestBean;
    private String timePeriods[];
    /**
     * All chosen time periods as one string; EpsonnetAppUtil.getTimePeriods converts it into the
     * list that createGroup stores.
     */
    private String chosenItem = "";
    private static Logger logger = Logger.getLogger(CreateGroupBean.class);

    /**
     *  Inititalize the Object
     *
     */
    public CreateGroupBean()
    {
        try
        {
            // If a default lookup fails, both restriction beans fall back to new empty instances,
            // and groupInfo is created in the handler only if the failure came before it was
            // assigned.
            RestrictionsManager restrMgr = new RestrictionsManager();
            this.timePeriodRestrictionBean = restrMgr.getDefaultTimeZoneRestrictions();
            this.groupInfo = new GroupBean();
            this.printFunctionRestBean = restrMgr.getDefaultPrintFunctionRestrictions();
        }
        catch (EpsonnetAppException ex)
        {
            logger.error("Error occurred while obtaining default restrictions", ex);
            this.timePeriodRestrictionBean = new RestrictionTimePeriodBean();
            this.printFunctionRestBean = new PrintFunctionRestrictionBean();
            if (this.groupInfo == null)
            {
                this.groupInfo = new GroupBean();
            }
        }

        // Runs on both paths, so the creator is set to the logged-in user whenever the bean is
        // built.
        this.groupInfo.setCreatedBy(EpsonnetAppUtil.getLoggedinUserId());
    }

    public String getChosenItem()
    {
        return chosenItem;
    }

    public void setChosenItem(String chosenItem)
    {
        this.chosenItem = chosenItem;
    }

    /**
     * @return Group information
     */
    public GroupBean getGroupInfo()
    {
        return this.groupInfo;
    }

    public void setGroupInfo(GroupBean groupInfo)
    {
        this.groupInfo = groupInfo;
    }

    public PrintFunctionRestrictionBean getPrintFunctionRestBean()
    {
        return printFunctionRestBean;
    }

    public void setPrintFunctionRestBean(PrintFunctionRestrictionBean printFunctionRestBean)
    {
        this.printFunctionRestBean = printFunctionRestBean;
    }

    public RestrictionTimePeriodBean getTimePeriodRestrictionBean()
    {
        return timePeriodRestrictionBean;
    }

    public void setTimePeriodRestrictionBean(
        RestrictionTimePeriodBean timePeriodRestrictionBean)
    {
        this.timePeriodRestrictionBean = timePeriodRestrictionBean;
    }

    public String[] getTimePeriods()
    {
        return this.timePeriods;
    }

    public void setTimePeriods(String[] timePr)
    {
        this.timePeriods = timePr;
    }

    /**
     * Creates a new Group
     * @return Result Page
     * @throws EpsonnetAppException
     */
    public String createGroup() throws EpsonnetAppException
    {
        String resultPage = null;
        // Groups made here are of type DMC_SETGROUP holding User elements, and the same pair is
        // used for the duplicate-name check.
        int groupType = GroupProperties.DMC_SETGROUP;
        String timePeriods = getChosenItem();
        Group group = null;
        GroupManager grpManager = GroupManager.getInstance();
        // Stays empty, so the group is created with no members.
        List elementsList = new ArrayList();

        try
        {
            GroupRestrictionsManager groupRestMgr = new GroupRestrictionsManager();

            PrintFunctionRestrictionBean prntFuncInfo = getPrintFunctionRestBean();
            logger.debug("Print Function Restriction bean".concat(String.valueOf(
                    prntFuncInfo != null)));

            List TimeZoneList = EpsonnetAppUtil.getTimePeriods(timePeriods);
            logger.debug("Time Zone List Siae".concat(String.valueOf(TimeZoneList.size())));

            // The time zones are set on the bean before it is read back, so the restrictions saved
            // below carry the chosen periods.
            getTimePeriodRestrictionBean().setTimeZones(TimeZoneList);
            RestrictionTimePeriodBean timePeriodInfo = getTimePeriodRestrictionBean();
            logger.debug("TimePeriodBean bean".concat(String.valueOf(timePeriodInfo != null)));

            GroupBean groupBeanInfo = getGroupInfo();
            logger.debug("TimePeriodBean bean".concat(String.valueOf(timePeriodInfo != null)));

            // Duplicate name check; the UM58 thrown here is caught by the EpsonnetAppException
            // handler below, which sends the user back to the create page.
            if (grpManager.isGroupNameExists(groupBeanInfo.getGroupName(), groupType,
                    User.class.getName()))
            {
                EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM58");
                throw epsonnetEx;
            }

            // Create the group
            group = grpManager.createGroup(groupBeanInfo.getGroupName(), groupType,
                    User.class.getName(), elementsList, groupBeanInfo.getCreatedBy(),
                    groupBeanInfo.getGroupIcon(), groupBeanInfo.getDescription());

            // An id of 0 is treated as a failed creation. This exception is also caught by the
            // EpsonnetAppException handler below, which routes it to the list page again.
            if (group.getId() == 0)
            {
                EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50");
                EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/user/List.jsp");
                throw epsonnetEx;
            }

            // The new id is put on groupInfo before createGroupRestrictions is called with
            // groupInfo.
            getGroupInfo().setGroupId(group.getId());
            groupBeanInfo = getGroupInfo();
            groupRestMgr.createGroupRestrictions(prntFuncInfo, timePeriodInfo, groupBeanInfo);

            // A refresh failure is only logged; the group and its restrictions stay created and
            // the result is still groupCreation.
            try
            {
                LogManagementServer lms = new LogManagementServer();
                lms.refreshAllLCSWithPRStartDate(true);
            }
            catch (LMSException lmsEx)
            {
                logger.error("All Log Collection servers could not be updated with Refresh time",
                    lmsEx);
            }

            resultPage = "groupCreation";
        }
        catch (GroupException grpEx)
        {
            // Errors from group storage become UM50 and lead to the user list.
            EpsonnetAppException epsonnetEx = new EpsonnetAppException("UM50", grpEx);
            EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/user/List.jsp");
            throw epsonnetEx;
        }
        catch (EpsonnetAppException epsonnetEx)
        {
            if (epsonnetEx.getErrorCode().equalsIgnoreCase("UM58"))
            {
                // The group already exists, goto create group page again
                EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/user/GroupCreate.jsp");
            }
            else
                EpsonnetAppUtil.gotoErrorPage(epsonnetEx, "/pages/user/List.jsp");

            throw epsonnetEx;
        }

        // Update the Group Bean with group details
        if (group != null)
        {
            // The application's "groupBean" is pointed at the new group, so the pages reached
            // through groupCreation can use its id and name.
            FacesContext context = FacesContext.getCurrentInstance();
            GroupBean grpBean = (GroupBean) context.getApplication().getVariableResolver()
                                                   .resolveVariable(context, "groupBean");
            grpBean.setGroupId(group.getId());
            grpBean.setGroupName(group.getName());
        }

        return resultPage;
    }

    // -1 means no page limit is set
    public String getColorlPages()
    {
        if (printFunctionRestBean.getPagesInfo().getColorPages() == -1)
        {
            return "";
        }
        else
        {
            return String.valueOf(printFunctionRestBean.getPagesInfo().getColorPages());
        }
    }

    /**
     * Non-numeric text, such as an empty field, stores -1 (no limit), so "" gives -1 and "50"
     * gives 50. When getColorPagesInfo() returns "-1", the typed value is ignored and -1 is kept.
     */
    public void setColorlPages(String colorlPages)
    {
        if (printFunctionRestBean.getColorPagesInfo().equals("-1"))
        {
            printFunctionRestBean.getPagesInfo().setColorPages(-1);
        }
        else
        {
            try
            {
                int colorlPagesValue = Integer.parseInt(colorlPages);
                printFunctionRestBean.getPagesInfo().setColorPages(colorlPagesValue);
            }
            catch (NumberFormatException nfe)
            {
                printFunctionRestBean.getPagesInfo().setColorPages(-1);
            }
        }
    }

    /**
     * Returns empty text for -1, so the field shows blank when there is no limit.
     */
    public String getMonoPages()
    {
        if (printFunctionRestBean.getPagesInfo().getMonoPages() == -1)
        {
            return "";
        }
        else
        {
            return String.valueOf(printFunctionRestBean.getPagesInfo().getMonoPages());
        }
    }

    /**
     * Same rules as setColorlPages, with getMonoPagesInfo() deciding whether the typed value is
     * ignored.
     */
    public void setMonoPages(String monoPages)
    {
        if (printFunctionRestBean.getMonoPagesInfo().equals("-1"))
        {
            printFunctionRestBean.getPagesInfo().setMonoPages(-1);
        }
        else
        {
            try
            {
                int monoPagesValue = Integer.parseInt(monoPages);
                printFunctionRestBean.getPagesInfo().setMonoPages(monoPagesValue);
            }
            catch (NumberFormatException nfe)
            {
                printFunctionRestBean.getPagesInfo().setMonoPages(-1);
            }
        }
    }

    public String getTotalPages()
    {
        if (printFunctionRestBean.getPagesInfo().getTotalPages() == -1)
        {
            return "";
        }
        else
        {
            return String.valueOf(printFunctionRestBean.getPagesInfo().getTotalPages());
        }
    }

    /**
     * Same rules as setColorlPages, with getTotalPagesInfo() deciding whether the typed value is
     * ignored.
     */
    public void setTotalPages(String totalPages)
    {
        if (printFunctionRestBean.getTotalPagesInfo().equals("-1"))
        {
            printFunctionRestBean.getPagesInfo().setTotalPages(-1);
        }
        else
        {
            try
            {
                int totalPagesValue = Integer.parseInt(totalPages);
                printFunctionRestBean.getPagesInfo().setTotalPages(totalPagesValue);
            }
            catch (NumberFormatException nfe)
            {
                printFunctionRestBean.getPagesInfo().setTotalPages(-1);
            }
        }
    }
}
