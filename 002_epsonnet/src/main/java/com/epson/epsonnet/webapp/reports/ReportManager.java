/*
 * Builds report data for device and user print totals, error and consumable logs, print-limit
 * figures and custom reports. It runs named iBATIS SQL map queries and shapes the rows into
 * insertion-ordered maps keyed by a device or user identifier bean. Most report methods branch on
 * a selected group string: "-1" takes every device or user, and any other value is parsed as a
 * group id whose elements are resolved one at a time. Device print reports gather rows per job
 * port of each unmerged device, then merge them by day or month before ReportUtil prepares them.
 * The consumable and error paginated lookups store a record count in the datasetSize field before
 * returning their page list, and closing day and month settings round-trip through a properties
 * file.
 */
package com.epson.epsonnet.webapp.reports;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.management.JobPort;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupException;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsConstant;
import com.epson.epsonnet.webapp.reports.custom.beans.ConditionBean;
import com.epson.epsonnet.webapp.reports.custom.beans.TotalBean;
import com.epson.epsonnet.webapp.reports.log.beans.ConsumableLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ErrorLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.PrintLogBean;
import com.epson.epsonnet.webapp.reports.log.beans.ScanLogBean;
import com.epson.epsonnet.webapp.reports.standard.beans.ClosingSettingsBean;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableDeviceIdentifier;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableMonthlyReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.ConsumableStatusInfo;
import com.epson.epsonnet.webapp.reports.standard.beans.DeviceIdentifier;
import com.epson.epsonnet.webapp.reports.standard.beans.ErrorMonthlyReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintAnnualDeviceReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintAnnualUserReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintLimitReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintMonthlyDeviceReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintMonthlyUserReportBean;
import com.epson.epsonnet.webapp.reports.standard.beans.PrintRestrictionInfo;
import com.epson.epsonnet.webapp.reports.standard.beans.StandardPrintReport;
import com.epson.epsonnet.webapp.reports.standard.beans.UserIdentifier;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;
import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.log4j.Logger;

/**
 * Holds one SQL map client, taken when the instance is built, and one mutable datasetSize value.
 * The Calendar overloads of getConsumableInformation and getErrorInformation overwrite datasetSize
 * on every call, so callers that share one instance see whichever count was written last. Every
 * report method builds its own parameter map and its own result map, so apart from datasetSize no
 * state carries over between calls.
 */
public class ReportManager
{

    public static final int DEFAULT_LOG_PAGE_SIZE=5000;
    /**
     * End-of-day time set on each "to" calendar built from a form's year, month and day fields, so
     * a range ending on a given day includes everything up to 23:59:59 of that day. Calendar.set
     * with six arguments leaves the millisecond field as Calendar.getInstance filled it, so the
     * bound carries the current clock's milliseconds.
     */
    private static final int TO_SELECTED_HOUR = 23;
    private static final int TO_SELECTED_MINUTE = 59;
    private static final int TO_SELECTED_SECOND = 59;
    private SqlMapClient client=null;
    private static Logger logger = Logger.getLogger(ReportManager.class);
    /**
     * Total number of matching records found by the most recent consumable or error paginated
     * lookup (the Calendar overloads). It stays 0 until one of them runs, and the print and scan
     * paginated lookups never change it.
     */
    private int datasetSize;
    
    /**
	 * @return Returns the datasetSize.
	 */
	public int getDatasetSize() {
		return datasetSize;
	}
	
	/**
	 * @param datasetSize The datasetSize to set.
	 */
	public void setDatasetSize(int datasetSize) {
		this.datasetSize = datasetSize;
	}

    public ReportManager()
    {
        // Every query in this class goes through this one client, so its configuration decides
        // which statements such as getMonthlyPrintSheetsDevice or getErrorInfo exist.
        client = EpsonNetSqlMap.getSqlMap();
    }

    /**
     * Returns a map, in processing order, from a DeviceIdentifier to the prepared per-day rows of
     * one device for the bean's From..To range. limit caps how many non-empty job-port result
     * lists are accepted, counted across all devices together, and -1 turns the cap off. Example
     * with limit 2: a device whose three job ports each return rows has two lists accepted, and
     * the third non-empty list throws RT146. Devices with a non-zero parent merge id, devices
     * without job ports, and devices whose merged list is empty get no entry.
     */
    public Map getMonthlyPrintSheetsForDevice(PrintMonthlyDeviceReportBean monthlyDevReportBean, int limit) throws EpsonnetAppException
    {
        logger.info("Monthly Print Sheets Device");
        // ListOrderedMap keeps keys in insertion order, so iterating the result follows the order
        // in which devices were processed, not any sort of the identifiers.
        Map monthlyPrintListPerDay = new ListOrderedMap();

        //get the group id
        String strSelectedDevGroup = monthlyDevReportBean.getSelectedGroup().trim();
        
        // Only SQL failures reach the outer catch, where they become RT127; device and group
        // failures are mapped inside each branch.
        try
        {
            //check for all by default
            if(strSelectedDevGroup.equals("-1"))
            {
                logger.info("Device Group is All");
                DeviceManager objDevMgr = new DeviceManager();
                try
                {
                	List lstDevices = null;
                	try
                	{
                		// getAllDevices signals an empty store by throwing. The inner catch turns
                		// that into RT101, and because it throws an app exception, the outer
                		// DMCException catch, with its RT139, never sees it.
                		lstDevices = objDevMgr.getAllDevices();
                	}
                	catch(DMCException dmcEx)
                	{
                		//DMC excpetion will be caught in case no devices exist in the database.
                		logger.info("No Device exist", dmcEx);
                        throw new EpsonnetAppException("RT101");
                	}
                	
                    if(lstDevices == null)
                    {
                        logger.error("Device List is null");
                        throw new EpsonnetAppException("RT144");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        // The date range stays the same for the whole loop. Only DeviceId is
                        // replaced for each job port, so one parameter map serves every query.
                        fieldParams.put("FromDay", monthlyDevReportBean.getFrom().getTime());
                        fieldParams.put("ToDay", monthlyDevReportBean.getTo().getTime());
                        
                        // Counts accepted job-port result lists, not rows and not devices. It is
                        // boxed as an Integer, and ++ unboxes and reboxes it on each increment.
                        Integer ilDataSize=0;
                        
                        //now iterate through each device
                        for(int i =0; i< lstDevices.size(); i++)
                        {
                            Device objDevice = (Device) lstDevices.get(i);
                            // Only devices whose parent merge id is zero produce an entry; any
                            // other device is skipped here and gets no identifier of its own.
                            if(objDevice.getParentMergeDeviceId() == 0)
                            {
                                //we will consider only job ports for the device.
                                LinkedHashSet jobPorts = getJobPorts(objDevice);
                                if (jobPorts.size() > 0)
                                {
                                	List printSheetMonthlyList = new ArrayList();
                                    Iterator itJobPort = jobPorts.iterator();
                                    while(itJobPort.hasNext())
                                    {
                                    	JobPort jobPort = (JobPort)itJobPort.next();
                    	                // DeviceId holds the job port name, a string, so this
                    	                // query is keyed by port. The error and consumable reports
                    	                // put an Integer device id under the same key.
                    	                fieldParams.put("DeviceId", jobPort.getPortName());
                    	                
                    	                //get the print sheets report for the period using fieldParams
                    	                List printSheetList = client.queryForList("getMonthlyPrintSheetsDevice", fieldParams);
                    	                if (printSheetList.size() > 0)
                    	                {
                    	                    // The check runs before the add, so limit N admits
                    	                    // exactly N non-empty lists and the (N+1)th throws.
                    	                    // With limit 0, the first non-empty list throws.
                    	                    if(ilDataSize >=limit && limit !=-1)
                    	                    {
                    	                        logger.error("DataSet size is greater than the permissible file size");
                    	                        monthlyPrintListPerDay.clear();
                    	                        throw new EpsonnetAppException("RT146");
                    	                    }
                    	                    else
                    	                    {
                    	                    	printSheetMonthlyList.addAll(printSheetList);
                        	                    ilDataSize++;
                    	                    }
                    	                }
                                    }

                                    // Ports of one device can report the same day, and merging
                                    // folds them into one report per day. The merged list comes
                                    // back in HashMap iteration order, not sorted by day.
                                    printSheetMonthlyList = mergePrintSheetListPerDay(printSheetMonthlyList);
                                    if (printSheetMonthlyList.size() > 0)
                                    {
                                        DeviceIdentifier devId = new DeviceIdentifier();
                                        devId.setModelName(objDevice.getModelName());
                                        // In case of merged devices, consider only job port of first device
                                        devId.setIpAddress(((JobPort)jobPorts.iterator().next()).getPortName());
                                        // With "All" selected, the label lists every group the
                                        // device belongs to, as ReportUtil builds it from the
                                        // device id.
                                        String strDeviceGroupName = ReportUtil.getAllDeviceGroupNames(objDevice.getDeviceId());
                                        devId.setDeviceGroup(strDeviceGroupName);
                                        DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                        //we will set the required information here
                                        devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                        devId.setSelectedYear(new Integer(monthlyDevReportBean.getSelectedYear()).toString());
                                        devId.setSelectedMonth(new Integer(monthlyDevReportBean.getSelectedMonth()).toString());
                                        // Month and year both come from the To calendar.
                                        // Calendar.MONTH is zero-based, so a range that ends in
                                        // the third month passes 2.
                                        List repData = ReportUtil.prepareStandardPrintReport(printSheetMonthlyList, EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE, monthlyDevReportBean.getTo().get(Calendar.MONTH), monthlyDevReportBean.getTo().get(Calendar.YEAR));
                                        monthlyPrintListPerDay.put(devId, repData);
                                    }
                                }
                                else
                                {
                                    logger.error("Device " + objDevice.getDeviceId() + " does not have job ports. Ignoring this device");
                                }
                            }
                        }
                    }
                }
                catch(DMCException dmcEx)
                {
                    logger.error("Failed to get device information" + dmcEx.getMessage());
                    throw new EpsonnetAppException("RT139", dmcEx);
                }
            }
            else
            {
                logger.info("Device Group is " + monthlyDevReportBean.getSelectedGroup());
                GroupManager grpMgr = GroupManager.getInstance();
                DeviceManager objDevMgr = new DeviceManager();
                try
                {
                    // new Integer parses the trimmed id. Non-numeric text throws
                    // NumberFormatException, which the catch below maps to RT143.
                    Group objGrp = grpMgr.getGroup(new Integer(strSelectedDevGroup));
                    // Group elements are id strings rather than Device objects, so each one is
                    // parsed and looked up with getDevice inside the loop.
                    List lstDevices = objGrp.getElements();
                    if(lstDevices == null)
                    {
                        logger.error("Device List is null");
                        throw new EpsonnetAppException("RT144");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", monthlyDevReportBean.getFrom().getTime());
                        fieldParams.put("ToDay", monthlyDevReportBean.getTo().getTime());
                        
                        Integer ilDataSize=0;
                        
                        //now iterate through each device
                        for(int i =0; i< lstDevices.size(); i++)
                        {
                            // The cast to String means any element that is not a String fails with
                            // ClassCastException, which none of the catches here handle.
                            Device objDevice = objDevMgr.getDevice(new Integer((String)lstDevices.get(i)).intValue());
                            if(objDevice.getParentMergeDeviceId() == 0)
                            {
                                //we will consider only job ports for the device.
                                LinkedHashSet jobPorts = getJobPorts(objDevice);
                                if (jobPorts.size() > 0)
                                {
                                	List printSheetMonthlyList = new ArrayList();
                                    Iterator itJobPort = jobPorts.iterator();
                                    while(itJobPort.hasNext())
                                    {
                                    	JobPort jobPort = (JobPort)itJobPort.next();
                    	                fieldParams.put("DeviceId", jobPort.getPortName());
                    	                
                    	                //get the print sheets report for the period using fieldParams
                    	                List printSheetList = client.queryForList("getMonthlyPrintSheetsDevice", fieldParams);
                    	                if (printSheetList.size() > 0)
                    	                {
                    	                    if(ilDataSize >=limit && limit !=-1)
                    	                    {
                    	                        logger.error("DataSet size is greater than the permissible file size");
                    	                        monthlyPrintListPerDay.clear();
                    	                        throw new EpsonnetAppException("RT146");
                    	                    }
                    	                    else
                    	                    {
                    	                    	printSheetMonthlyList.addAll(printSheetList);
                        	                    ilDataSize++;
                    	                    }
                    	                }
                                    }

                                    printSheetMonthlyList = mergePrintSheetListPerDay(printSheetMonthlyList);
                                    if (printSheetMonthlyList.size() > 0)
                                    {
                                        DeviceIdentifier devId = new DeviceIdentifier();
                                        devId.setModelName(objDevice.getModelName());
                                        // In case of merged devices, consider only job port of first device
                                        devId.setIpAddress(((JobPort)jobPorts.iterator().next()).getPortName());
                                        // In this branch every device is labelled with the
                                        // selected group's name, fetched again for each device,
                                        // instead of all the groups the device belongs to.
                                        devId.setDeviceGroup(grpMgr.getGroup(new Integer(strSelectedDevGroup)).getName());
                                        DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                        //we will set the required information here
                                        devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                        devId.setSelectedYear(new Integer(monthlyDevReportBean.getSelectedYear()).toString());
                                        devId.setSelectedMonth(new Integer(monthlyDevReportBean.getSelectedMonth()).toString());
                                        List repData = ReportUtil.prepareStandardPrintReport(printSheetMonthlyList, EpsonnetReportConstants.MONTHLY_PRINT_REPORT_DEVICE_FILETYPE, monthlyDevReportBean.getTo().get(Calendar.MONTH), monthlyDevReportBean.getTo().get(Calendar.YEAR));
                                        monthlyPrintListPerDay.put(devId, repData);
                                    }
                                }
                                else
                                {
                                    logger.error("Device " + objDevice.getDeviceId() + " does not have job ports. Ignoring this device");
                                }

                            }
                        }
                    }
                }
                catch(NumberFormatException numEx)
                {
                    logger.error("Id is not a number" + numEx.getMessage());
                    throw new EpsonnetAppException("RT143", numEx);
                }
                catch(GroupException groupEx)
                {
                    logger.error("Failed to get group information" + groupEx.getMessage());
                    throw new EpsonnetAppException("RT140", groupEx);
                }
                catch(DMCException dmcEx)
                {
                    logger.error("Failed to get device information" + dmcEx.getMessage());
                    throw new EpsonnetAppException("RT139", dmcEx);
                }
            }
        }
        catch(SQLException dbex)
        {
            logger.error("Error occured while retriving data for monthly report", dbex );
            throw new EpsonnetAppException("RT127", dbex);
        }
        logger.info("Annual information Map is returned for the selected group");
        return monthlyPrintListPerDay;
    }

    /**
     * Copies the device's job ports for argument 1 into an insertion-ordered set. Any DMCException
     * is swallowed and yields an empty set, which every caller treats as a device without job
     * ports and logs before skipping it.
     */
    private LinkedHashSet getJobPorts(Device device)
    {
        LinkedHashSet jobPorts = new LinkedHashSet();
        try
        {
            Collection jPorts = device.getJobPort(1);
            jobPorts.addAll(jPorts);
        }
        catch (DMCException dmcExcep)
        {
            //no job ports, the empty set is returned
        }
        return jobPorts;
    }
    /**
     * Folds reports that share a getDay() value into the first report seen for that day by calling
     * add on it. The first object is changed in place, and the later ones are not in the result.
     * Example: ports A and B both reporting day 5 give one day-5 entry, which is A's report after
     * B's report has been passed to its add.
     */
    private List mergePrintSheetListPerDay(List printSheetListPerDay)
    {
        HashMap repDayResultMap = new HashMap();
        Iterator itPrintPerMonth = printSheetListPerDay.iterator();
        while(itPrintPerMonth.hasNext())
        {
        	StandardPrintReport sheetReport = (StandardPrintReport)itPrintPerMonth.next();
        	StandardPrintReport mergedSheetReport = (StandardPrintReport)repDayResultMap.get(sheetReport.getDay());
        	if (mergedSheetReport == null)
        	{
        		repDayResultMap.put(sheetReport.getDay(), sheetReport);
        	}
        	else
        	{
        		mergedSheetReport.add(sheetReport);
        	}
        }
        // An empty input gives an empty list. Otherwise there is one report per distinct day, in
        // HashMap iteration order.
        return new ArrayList(repDayResultMap.values());
    }
    /**
     * Returns users mapped to their prepared per-day print rows for From..To, in processing order.
     * Here limit counts users whose query returned rows, one each: with limit 3 the fourth such
     * user throws RT146, and -1 turns the cap off. Users with no rows get no entry. No merging is
     * needed because each user has a single query.
     */
    public Map getMonthlyPrintSheetsForUser(PrintMonthlyUserReportBean monthlyUsrReportBean, int limit) throws EpsonnetAppException
    {
        logger.debug("Monthly Print sheets User");
        Map monthlyPrintListPerDayUser = new ListOrderedMap();

        //get the group id
        String strUsrGrp = monthlyUsrReportBean.getSelectedGroup().trim();

        try
        {
            if(strUsrGrp.equals("-1"))
            {
                logger.info("User Group is All");
                try
                {
                    UserManager objUsrMng = new UserManager();
                    // The returned elements are cast to User below, so this list holds full user
                    // objects, unlike group elements, which are ids.
                    List lstUsers = objUsrMng.getMultipleUsersProperties(null);
                    if(lstUsers == null)
                    {
                        logger.error("User List is null");
                        throw new EpsonnetAppException("RT145");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", monthlyUsrReportBean.getFrom().getTime());
                        fieldParams.put("ToDay", monthlyUsrReportBean.getTo().getTime());
                        
                        int ilDataSize=0;
                        
                        //now iterate through each Users
                        for(int i =0; i< lstUsers.size(); i++)
                        {
                            // Only UserId changes per user; the From and To dates set above are
                            // shared by every query.
                            fieldParams.put("UserId", ((User)lstUsers.get(i)).getUserid());
                            UserIdentifier usrId  = new UserIdentifier();
                            usrId.setUserId(((User)lstUsers.get(i)).getUserid());
                            usrId.setUserName(((User)lstUsers.get(i)).getUsername());
                            usrId.setSelectedYear(new Integer (monthlyUsrReportBean.getSelectedYear()).toString());
                            usrId.setSelectedMonth(new Integer (monthlyUsrReportBean.getSelectedMonth()).toString());
                            //get the print sheets report for the period using fieldParams
                            List printSheetListPerDay = client.queryForList("getMonthlyPrintSheetsUser", fieldParams);
                            if (printSheetListPerDay.size() > 0)
                            {
                                
                                if(ilDataSize >=limit && limit !=-1)
                                {
                                    logger.error("DataSet size is greater than the permissible file size");
                                    monthlyPrintListPerDayUser.clear();
                                    throw new EpsonnetAppException("RT146");
                                }
                                else
                                {
                                    // As in the device report, the month passed is the zero-based
                                    // month of To and the year is To's year.
                                    List repData = ReportUtil.prepareStandardPrintReport(printSheetListPerDay, EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE, monthlyUsrReportBean.getTo().get(Calendar.MONTH), monthlyUsrReportBean.getTo().get(Calendar.YEAR));
                                    monthlyPrintListPerDayUser.put(usrId, repData);
                                    ilDataSize++;
                                }
                            }
                        }
                    }
                }
                catch(UmcException umcEx)
                {
                    logger.error("Failed to get user information" + umcEx.getMessage());
                    throw new EpsonnetAppException("RT141", umcEx);
                }
          }
          else
          {
                logger.info("User Group is " + monthlyUsrReportBean.getSelectedGroup());
                GroupManager grpMgr = GroupManager.getInstance();
                try
                {
                    Group objGrp = grpMgr.getGroup(new Integer(strUsrGrp));
                    List lstUsers = objGrp.getElements();
                    if(lstUsers == null)
                    {
                        logger.error("User List is null");
                        throw new EpsonnetAppException("RT145");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", monthlyUsrReportBean.getFrom().getTime());
                        fieldParams.put("ToDay", monthlyUsrReportBean.getTo().getTime());
                        
                        int ilDataSize=0;
                        
                        //now iterate through each Users
                        for(int i =0; i<lstUsers.size(); i++)
                        {
                            // The raw group element goes into the query as UserId, while its
                            // toString form is used to load the user's id and name for the
                            // identifier.
                            fieldParams.put("UserId", lstUsers.get(i));
                            UserIdentifier usrId  = new UserIdentifier();
                            UserManager objUsrMng = new UserManager();
                            User usr = objUsrMng.getUserProperties(lstUsers.get(i).toString());
                            usrId.setUserId(usr.getUserid());
                            usrId.setUserName(usr.getUsername());
                            usrId.setSelectedYear(new Integer(monthlyUsrReportBean.getSelectedYear()).toString());
                            usrId.setSelectedMonth(new Integer(monthlyUsrReportBean.getSelectedMonth()).toString());
                            //get the print sheets report for the period using fieldParams
                            List printSheetListPerDay = client.queryForList("getMonthlyPrintSheetsUser", fieldParams);
                            if (printSheetListPerDay.size() > 0)
                            {
                                
                                if(ilDataSize >= limit && limit !=-1)
                                {
                                    logger.error("DataSet size is greater than the permissible file size");
                                    monthlyPrintListPerDayUser.clear();
                                    throw new EpsonnetAppException("RT146");
                                }
                                else
                                {
                                    List repData = ReportUtil.prepareStandardPrintReport(printSheetListPerDay, EpsonnetReportConstants.MONTHLY_PRINT_REPORT_USER_FILETYPE, monthlyUsrReportBean.getTo().get(Calendar.MONTH), monthlyUsrReportBean.getTo().get(Calendar.YEAR));
                                    monthlyPrintListPerDayUser.put(usrId, repData);
                                    ilDataSize++;
                                }
                            }
                        }
                    }
                }
                catch(NumberFormatException numEx)
                {
                    logger.error("Id is not a number" + numEx.getMessage());
                    throw new EpsonnetAppException("RT143", numEx);
                }
                catch(GroupException groupEx)
                {
                    logger.error("Failed to get group information" + groupEx.getMessage());
                    // Group failures here map to RT142, while the device reports use RT140 for the
                    // same kind of failure.
                    throw new EpsonnetAppException("RT142", groupEx);
                }
                catch(UmcException umcEx)
                {
                    logger.error("Failed to get user information" + umcEx.getMessage());
                    throw new EpsonnetAppException("RT141", umcEx);
                }
            }
        }
        catch(SQLException dbex)
        {
            logger.error("Error occured while retriving data for monthly report"+ dbex);
            throw new EpsonnetAppException("RT127", dbex);
        }
        logger.info("Monthly information Map is returned for the selected group");
        return monthlyPrintListPerDayUser;
    }
    /**
     * Builds annual rows per device. For each job port of each unmerged device it collects up to
     * twelve monthly totals starting at From, then merges them by month across ports. The cap
     * counts non-empty job-port lists across all devices, and -1 disables it. There is no SQL
     * catch here because getAnnualPrintReportForDevice already turns SQL failures into RT128.
     */
    public Map getAnnualPrintSheetsForDevice(PrintAnnualDeviceReportBean annualDevReportBean, int limit) throws EpsonnetAppException
    {
        logger.debug("Annual Print Sheets Device");
        Map devicePrintSheetList = new ListOrderedMap();

        //get the groupe id
        String strGroup = annualDevReportBean.getSelectedGroup().trim();
        
        if(strGroup.equals("-1"))
        {
            logger.info("Device Group is All");
            DeviceManager objDevMgr = new DeviceManager();
            try
            {
            	List lstDevices = null;
            	try
            	{
            		lstDevices = objDevMgr.getAllDevices();
            	}
            	catch(DMCException dmcEx)
            	{
            		//DMC excpetion will be caught in case no devices exist in the database.
            		logger.error("No Devices exist");
                    // Both a thrown DMCException and a null list give RT101 in this method, while
                    // the monthly reports use RT144 for a null list.
                    throw new EpsonnetAppException("RT101");
            	}
            	
                if(lstDevices == null)
                {
                    logger.error("Device List is null");
                    throw new EpsonnetAppException("RT101");
                }
                else
                {
                    int ilDataSize=0;
                    //now iterate through each device
                    for(int i =0; i< lstDevices.size(); i++)
                    {
                        Device objDevice = (Device) lstDevices.get(i);
                        if(objDevice.getParentMergeDeviceId() == 0)
                        {
                            //we will consider only job ports for the device.
                            LinkedHashSet jobPorts = getJobPorts(objDevice);
                            if (jobPorts.size() > 0)
                            {
                            	List printSheetList = new ArrayList();
                                Iterator itJobPort = jobPorts.iterator();
                                while(itJobPort.hasNext())
                                {
                                	JobPort jobPort = (JobPort)itJobPort.next();
                	                //get the print sheets report for the selected year.
                	                List deviceRepPerYearList = getAnnualPrintReportForDevice(jobPort.getPortName(), annualDevReportBean.getFrom(), annualDevReportBean.getTo());
                	                if (deviceRepPerYearList.size() > 0)
                	                {
                	                    if(ilDataSize >=limit && limit !=-1)
                	                    {
                	                        logger.error("DataSet size is greater than the permissible file size");
                	                        devicePrintSheetList.clear();
                	                        throw new EpsonnetAppException("RT146");
                	                    }
                	                    else
                	                    {
                	                    	printSheetList.addAll(deviceRepPerYearList);
                    	                    ilDataSize++;
                	                    }
                	                }
                                }
                                
                                // Months from different ports are folded into one report per month
                                // number before the report is prepared.
                                printSheetList = mergePrintSheetListPerMonth(printSheetList);
                                if (printSheetList.size() > 0)
                                {
                                    DeviceIdentifier devId = new DeviceIdentifier();
                                    devId.setModelName(objDevice.getModelName());
                                    // In case of merged devices, consider only job port of first device
                                    devId.setIpAddress(((JobPort)jobPorts.iterator().next()).getPortName());
                                    DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                    devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                    devId.setDeviceGroup(ReportUtil.getAllDeviceGroupNames(objDevice.getDeviceId()));
                                    devId.setSelectedYear(new Integer (annualDevReportBean.getSelectedYear()).toString());
                                    // Month argument 0 goes with the annual file type, and the
                                    // year is taken from To.
                                    List repData = ReportUtil.prepareStandardPrintReport(printSheetList, EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE, 0,annualDevReportBean.getTo().get(Calendar.YEAR));
                                    devicePrintSheetList.put(devId, repData);
                                }
                            }
                            else
                            {
                                logger.error("Device " + objDevice.getDeviceId() + " does not have job ports. Ignoring this device");
                            }

                        }
                    }
                }
            }
            catch(DMCException dmcEx)
            {
                logger.error("Failed to get device information" + dmcEx.getMessage());
                throw new EpsonnetAppException("RT139", dmcEx);
            }
        }
        else
        {
            logger.info("Device Group is " + annualDevReportBean.getSelectedGroup());
            GroupManager grpMgr = GroupManager.getInstance();
            DeviceManager objDevMgr = new DeviceManager();
            int ilDataSize= 0;
            try
            {
                Group objGrp = grpMgr.getGroup(new Integer(strGroup));
                List lstDevices = objGrp.getElements();
                if(lstDevices == null)
                {
                    logger.error("Device List is null");
                    throw new EpsonnetAppException("RT144");
                }
                else
                {
                    //now iterate through each device
                    for(int i =0; i< lstDevices.size(); i++)
                    {
                        // Group elements are parsed as int device ids. A non-numeric element
                        // throws NumberFormatException, which is mapped to RT143.
                        Device objDevice = objDevMgr.getDevice(new Integer((String)lstDevices.get(i)).intValue());
                        if(objDevice.getParentMergeDeviceId() == 0)
                        {
                            //we will consider only job ports for the device.
                            LinkedHashSet jobPorts = getJobPorts(objDevice);
                            if (jobPorts.size() > 0)
                            {
                            	List printSheetList = new ArrayList();
                                Iterator itJobPort = jobPorts.iterator();
                                while(itJobPort.hasNext())
                                {
                                	JobPort jobPort = (JobPort)itJobPort.next();
                                	
                	                //get the print sheets report for the selected year.
                	                List deviceRepPerYearList = getAnnualPrintReportForDevice(jobPort.getPortName(), annualDevReportBean.getFrom(), annualDevReportBean.getTo());
                	                if (deviceRepPerYearList.size() > 0)
                	                {
                	                    if(ilDataSize >= limit && limit !=-1)
                	                    {
                	                        logger.error("DataSet size is greater than the permissible file size");
                	                        devicePrintSheetList.clear();
                	                        throw new EpsonnetAppException("RT146");
                	                    }
                	                    else
                	                    {
                	                    	printSheetList.addAll(deviceRepPerYearList);
                    	                    ilDataSize++;
                	                    }
                	                }
                                }
                                printSheetList = mergePrintSheetListPerMonth(printSheetList);
                                if (printSheetList.size() > 0)
                                {
                                    DeviceIdentifier devId = new DeviceIdentifier();
                                    devId.setModelName(objDevice.getModelName());
                                    // In case of merged devices, consider only job port of first device
                                    devId.setIpAddress(((JobPort)jobPorts.iterator().next()).getPortName());
                                    DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                    devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                    // As in the monthly group branch, the label is the selected
                                    // group's name, looked up again for each device.
                                    devId.setDeviceGroup(grpMgr.getGroup(new Integer(strGroup)).getName());
                                    devId.setSelectedYear(new Integer (annualDevReportBean.getSelectedYear()).toString());
                                    List repData = ReportUtil.prepareStandardPrintReport(printSheetList, EpsonnetReportConstants.ANNUAL_PRINT_REPORT_DEVICE_FILETYPE, 0,annualDevReportBean.getTo().get(Calendar.YEAR));
                                    devicePrintSheetList.put(devId, repData);
                                }
                            }
                            else
                            {
                                logger.error("Device " + objDevice.getDeviceId() + " does not have job ports. Ignoring this device");
                            }
                        }
                    }
                }
            }
            catch(NumberFormatException numEx)
            {
                logger.error("Id is not a number" + numEx.getMessage());
                throw new EpsonnetAppException("RT143", numEx);
            }
            catch(GroupException groupEx)
            {
                logger.error("Failed to get group information" + groupEx.getMessage());
                throw new EpsonnetAppException("RT140", groupEx);
            }
            catch(DMCException dmcEx)
            {
                logger.error("Failed to get device information" + dmcEx.getMessage());
                throw new EpsonnetAppException("RT139", dmcEx);
            }
                
            
           
        }
        logger.info("Annual information Map is returned for the selected group");
        return devicePrintSheetList;
    }

    /**
     * Same fold as the per-day merge, but keyed on getMonth(), which the annual helpers set to a
     * value from 1 to 12. Example: port A with months 4 and 5 and port B with month 5 give two
     * entries, and the month-5 entry is A's report after B's has been added to it. The output
     * order is HashMap order.
     */
    private List mergePrintSheetListPerMonth(List printSheetListPerDay)
    {
        HashMap repMonthResultMap = new HashMap();
        Iterator itPrintPerMonth = printSheetListPerDay.iterator();
        while(itPrintPerMonth.hasNext())
        {
        	StandardPrintReport sheetReport = (StandardPrintReport)itPrintPerMonth.next();
        	StandardPrintReport mergedSheetReport = (StandardPrintReport)repMonthResultMap.get(sheetReport.getMonth());
        	if (mergedSheetReport == null)
        	{
        		repMonthResultMap.put(sheetReport.getMonth(), sheetReport);
        	}
        	else
        	{
        		mergedSheetReport.add(sheetReport);
        	}
        }
        return new ArrayList(repMonthResultMap.values());
    }

    /**
     * Runs one aggregate query for each of twelve consecutive monthly windows starting at fromDate
     * and keeps only months whose total page count is positive. The window count is fixed at 12
     * whatever toDate says. A From on the 1st gives windows from the 1st to the last day of each
     * of twelve months. A From on the 15th gives windows running from the 15th to the 14th of the
     * next month.
     */
    private List getAnnualPrintReportForDevice(String devname, Calendar fromDate, Calendar toDate) throws EpsonnetAppException
    {
        Map fieldParams = new HashMap();
        List deviceRepPerYearList = new ArrayList();
        logger.info("Getting data for Annual Report for Device " + devname + " for duration From:" + fromDate.getTime() + " To :" + toDate.getTime());
        
        fieldParams.put("DeviceId", devname);

        // Copying into a new Calendar keeps the caller's fromDate unchanged while the loop moves
        // dateFrom forward.
        Calendar dateFrom = Calendar.getInstance();
        dateFrom.setTime(fromDate.getTime());
        Calendar dateTo = Calendar.getInstance();
        
        int count = 12;
        for(int i=0; i<count; i++)
        {
            //calculate the time-span to be considered
           dateTo.setTime(dateFrom.getTime());
           // Adding a month and then subtracting a day gives the window's last day. Calendar
           // clamps to month length: starting from the 31st, a 28-day month lands on the 28th, and
           // the window then ends on the 27th. dateTo also keeps fromDate's time of day, so the
           // window ends at that clock time on its last day.
           dateTo.add(Calendar.MONTH,1);
           dateTo.add(Calendar.DAY_OF_MONTH,-1);

           fieldParams.put("FromDay", dateFrom.getTime());
           fieldParams.put("ToDay", dateTo.getTime());

           //query the database to check for mnthly data
            try
            {
                // The statement returns a single aggregate report or null. Null and zero-page
                // months are both dropped, so the list can hold fewer than twelve entries, or
                // none.
                StandardPrintReport dataForMonth = (StandardPrintReport) client.queryForObject("getAnnualPrintSheetsDevice", fieldParams);
                if (dataForMonth!=null && dataForMonth.getTotalPageCount() > 0)
                {
                    // The month is labelled from the window end, plus one to turn zero-based
                    // Calendar.MONTH into 1–12. For a From on the 1st, that is the window's own
                    // month. For a From on the 15th of month 3, the window ending on the 14th is
                    // labelled 4.
                    dataForMonth.setMonth(dateTo.get(Calendar.MONTH) + 1);
                    deviceRepPerYearList.add(dataForMonth);
                }
            }
            catch(SQLException sqlEx)
            {
                logger.error("Error occurred while obtaining printed pages data for Device " + devname, sqlEx);
                throw new EpsonnetAppException("RT128", sqlEx);
            }

            // Each start is recomputed from fromDate plus i+1 months instead of being chained from
            // the previous window. A short month's clamping therefore does not push later windows
            // off the original day: from the 31st, the window two months on starts on the 31st
            // again where that month has one.
            dateFrom.setTime(fromDate.getTime());
            dateFrom.add(Calendar.MONTH,i+1);
        }
        return deviceRepPerYearList;
    }

    /**
     * Maps each user who has data to prepared annual rows built from up to twelve monthly totals
     * starting at From. limit counts users with data, so limit N lets N users in and the next one
     * with data throws RT146; -1 disables it. Each user has one query per month, so no merge step
     * is needed.
     */
    public Map getAnnualPrintSheetsForUser(PrintAnnualUserReportBean annualUsrReportBean, int limit) throws EpsonnetAppException
    {
        logger.debug("Annual Print Sheets User");
        Map userPrintSheetsList = new ListOrderedMap();

        //get the group id
        String strUsrGroup = annualUsrReportBean.getSelectedGroup().trim();
        if(strUsrGroup.equals("-1"))
        {
            logger.info("User Group is  All");
            try
            {
                UserManager objUsrMng = new UserManager();
                List lstUsers = objUsrMng.getMultipleUsersProperties(null);
                if(lstUsers == null)
                {
                    logger.error("User List is null");
                    throw new EpsonnetAppException("RT145");
                }
                else
                {
                    //create the custom parameter map
                    Map fieldParams = new HashMap();
                    fieldParams.put("FromDay", annualUsrReportBean.getFrom().getTime());
                    fieldParams.put("ToDay", annualUsrReportBean.getTo().getTime());

                    int ilDataSize=0;
                    //now iterate through each user
                    for(int i=0; i< lstUsers.size(); i++)
                    {
                        fieldParams.put("UserId", ((User)lstUsers.get(i)).getUserid());
                        UserIdentifier usrId  = new UserIdentifier();
                        usrId.setUserId(((User)lstUsers.get(i)).getUserid());
                        usrId.setUserName(((User)lstUsers.get(i)).getUsername());
                        usrId.setSelectedYear(new Integer(annualUsrReportBean.getSelectedYear()).toString());

                        //get the print sheets report for the selected year
                        List printSheetList = getAnnualPrintReportForUser(((User)lstUsers.get(i)).getUserid(), annualUsrReportBean.getFrom(), annualUsrReportBean.getTo());
                        if (printSheetList.size() > 0)
                        {
                            if(ilDataSize >= limit && limit !=-1)
                            {
                                logger.error("DataSet size is greater than the permissible file size");
                                userPrintSheetsList.clear();
                                throw new EpsonnetAppException("RT146");
                            }
                            else
                            {
                                List repData = ReportUtil.prepareStandardPrintReport(printSheetList, EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE, 0, annualUsrReportBean.getTo().get(Calendar.YEAR));
                                userPrintSheetsList.put(usrId, repData);
                                ilDataSize++;
                            }
                        }
                    }
                }
            }
            catch(UmcException umcEx)
            {
                logger.error("Failed to get user information" + umcEx.getMessage());
                throw new EpsonnetAppException("RT141", umcEx);
            }
        }
        else
        {
            logger.info("User Group is " + annualUsrReportBean.getSelectedGroup());
            GroupManager grpMgr = GroupManager.getInstance();
            int ilDataSize=0;
            try
            {
                Group objGrp = grpMgr.getGroup(new Integer(strUsrGroup));
                List lstUsers = objGrp.getElements();
                if(lstUsers == null)
                {
                    logger.error("User List is null");
                    throw new EpsonnetAppException("RT145");
                }
                else
                {
                    //create the custom parameter map
                    Map fieldParams = new HashMap();
                    fieldParams.put("FromDay", annualUsrReportBean.getFrom().getTime());
                    fieldParams.put("ToDay", annualUsrReportBean.getTo().getTime());
                    
                    //now iterate through each user
                    for(int i=0; i< lstUsers.size(); i++)
                    {
                        fieldParams.put("UserId", lstUsers.get(i));
                        UserIdentifier usrId  = new UserIdentifier();
                        UserManager objUsrMng = new UserManager();
                        // getUserProperties receives the element's toString form, and the loaded
                        // user's id is what the monthly helper queries with.
                        User usr = objUsrMng.getUserProperties(lstUsers.get(i).toString()) ;
                        usrId.setUserId(usr.getUserid());
                        usrId.setUserName(usr.getUsername());
                        usrId.setSelectedYear(new Integer(annualUsrReportBean.getSelectedYear()).toString());

                        //get the print sheets report for the selected year
                        List printSheetList = getAnnualPrintReportForUser(usr.getUserid(), annualUsrReportBean.getFrom(), annualUsrReportBean.getTo());
                        if (printSheetList.size() > 0)
                        {
                            
                            if(ilDataSize >= limit && limit !=-1)
                            {
                                logger.error("DataSet size is greater than the permissible file size");
                                userPrintSheetsList.clear();
                                throw new EpsonnetAppException("RT146");
                            }
                            else
                            {
                                List repData = ReportUtil.prepareStandardPrintReport(printSheetList, EpsonnetReportConstants.ANNUAL_PRINT_REPORT_USER_FILETYPE, 0, annualUsrReportBean.getTo().get(Calendar.YEAR));
                                userPrintSheetsList.put(usrId, repData);
                                ilDataSize++;
                            }
                        }
                    }
                }
            }
            catch(NumberFormatException numEx)
            {
                logger.error("Id is not a number" + numEx.getMessage());
                throw new EpsonnetAppException("RT143", numEx);
            }
            catch(GroupException groupEx)
            {
                logger.error("Failed to get group information" + groupEx.getMessage());
                throw new EpsonnetAppException("RT142", groupEx);
            }
            catch(UmcException umcEx)
            {
                logger.error("Failed to get user information" + umcEx.getMessage());
                throw new EpsonnetAppException("RT141", umcEx);
            }
        }
        logger.info("Annual information Map is returned for the selected group");
        return userPrintSheetsList;
    }

    /**
     * Same twelve-window walk as the device helper, keyed by UserId instead of a port name. It
     * labels months from the window end the same way, skips null or zero-page months, and maps SQL
     * failures to RT128.
     */
    private List getAnnualPrintReportForUser(String usrId, Calendar fromDate, Calendar toDate) throws EpsonnetAppException
    {
        Map fieldParams = new HashMap();
        List userRepPerYearList = new ArrayList();
    
        fieldParams.put("UserId", usrId);

        Calendar dateFrom = Calendar.getInstance();
        dateFrom.setTime(fromDate.getTime());
        Calendar dateTo = Calendar.getInstance();

        int count = 12;
        for(int i=0; i<count; i++)
        {
            //calculate the time-span to be considered
           dateTo.setTime(dateFrom.getTime());
           dateTo.add(Calendar.MONTH,1);
           dateTo.add(Calendar.DAY_OF_MONTH,-1);

           fieldParams.put("FromDay", dateFrom.getTime());
           fieldParams.put("ToDay", dateTo.getTime());

           //query the database to check for monthly data
            try
            {
                StandardPrintReport dataForMonth = (StandardPrintReport) client.queryForObject("getAnnualPrintSheetsUser", fieldParams);
                if (dataForMonth!=null && dataForMonth.getTotalPageCount() > 0)
                {
                    dataForMonth.setMonth(dateTo.get(Calendar.MONTH) + 1);
                    userRepPerYearList.add(dataForMonth);
                }
            }
            catch(SQLException sqlEx)
            {
                logger.error("Error occurred while obtaining printed pages data for user " + usrId, sqlEx);
                throw new EpsonnetAppException("RT128", sqlEx);
            }

            dateFrom.setTime(fromDate.getTime());
            dateFrom.add(Calendar.MONTH,i+1);
        }
        return userRepPerYearList;
    }

    /************************************************************************
	 *	Name            : getErrorInformation
	 *	Description     : This method is used for retrieving information for
	 *						error information report
	 *	Input           : ErrorLogBean: Error Log reports form bean
	 *	Return Value    : PaginatedList
	 *	Exception       : EpsonnetAppException
	 **************************************************************************/
    public PaginatedList  getErrorInformation(ErrorLogBean errorLogBean, int pageSize) throws EpsonnetAppException
    {
    	logger.info("Retrieving paginated list for error information log");
        Calendar calFrom = Calendar.getInstance();
        Calendar calTo = Calendar.getInstance();
        // Form months are 1-based, so one is subtracted for Calendar. From starts at 00:00:00 and
        // To ends at the end-of-day constants, so both days are fully covered.
        calFrom.set(errorLogBean.getFromSelectedYear(),errorLogBean.getFromSelectedMonth() - 1 , errorLogBean.getFromSelectedDay(), 0, 0, 0);
        calTo.set(errorLogBean.getToSelectedYear(),errorLogBean.getToSelectedMonth() - 1 , errorLogBean.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
        // The group string must be an integer, with -1 meaning all groups. parseInt throws an
        // unchecked NumberFormatException here rather than an app exception, and the Calendar
        // overload records the total in datasetSize.
        int groupId = Integer.parseInt(errorLogBean.getSelectedDeviceGroup());
        return  getErrorInformation(calFrom, calTo, groupId, pageSize);
    }

    /**
     * Maps each device whose connect info equals COMMUNICATION to its error rows for From..To,
     * queried by numeric device id. Here limit counts rows: the sum of the earlier list sizes is
     * checked before each non-empty list is stored. Example with limit 100: lists of 60 and 50
     * rows are both stored, because 0 and then 60 are below 100, and the next non-empty list
     * throws RT146 since 110 ≥ 100. Parent merge ids are not checked in this report.
     */
    public Map getErrorInformation(ErrorMonthlyReportBean errorMonthlyRep, int limit) throws EpsonnetAppException
    {
        logger.debug("Error Information");
        Map errorLogInformation = new ListOrderedMap();

        //getGroupId
        String strGroup = errorMonthlyRep.getSelectedGroup().trim();
        
        try
        {
            if(strGroup.equals("-1"))
            {
                logger.info("Device Group is All");
                DeviceManager objDevMgr = new DeviceManager();
                try
                {
                	List lstDevices = null;
                	try
                	{
                		lstDevices = objDevMgr.getAllDevices();
                	}
                	catch(DMCException dmcEx)
                	{
                		//in DMC excepton will be raise in a case there is no devices exist in database.
                		logger.info("No Device exist", dmcEx);
                        // The empty-store DMCException becomes RT101. Because an app exception is
                        // thrown, the RT139 catch below does not handle it.
                        throw new EpsonnetAppException("RT101");
                	}
                    
                    if(lstDevices == null)
                    {
                        logger.error("Device List is null");
                        throw new EpsonnetAppException("RT144");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", errorMonthlyRep.getFrom().getTime());
                        fieldParams.put("ToDay", errorMonthlyRep.getTo().getTime());
                        int ilDataSize=0;
                        //now iterate through each device
                        for(int i =0; i< lstDevices.size(); i++)
                        {
                            Device objDevice = (Device) lstDevices.get(i);
                            // Devices with any other connect info value are skipped and do not
                            // count towards the limit.
                            if(objDevice.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION)
                            {
                                DeviceIdentifier devId = new DeviceIdentifier();
                                devId.setModelName(objDevice.getModelName());
                                // The address falls back to a single space when either the default
                                // communication port or its address is null, so the identifier
                                // always carries some address text.
                                CommunicationPort commPort = objDevice.getDefaultCommunicationPort();
                                if (commPort != null)
                                {
                                    Address addr = commPort.getAddress();
                                    if (addr != null)
                                    {
                                        // ReportUtil trims the port part from the device address
                                        // before it is shown.
                                        devId.setIpAddress(ReportUtil.getTrimmedPort(addr.getDeviceAddress()));
                                    }
                                    else
                                    {
                                        devId.setIpAddress(" ");
                                    }

                                }
                                else
                                {
                                    devId.setIpAddress(" ");
                                }
                                DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                String deviceGroupNames = ReportUtil.getAllDeviceGroupNames(objDevice.getDeviceId());
                                devId.setDeviceGroup(deviceGroupNames);
                                devId.setSelectedYear(new Integer (errorMonthlyRep.getSelectedYear()).toString());
                                devId.setSelectedMonth(new Integer (errorMonthlyRep.getSelectedMonth()).toString());
                                //create the custom parameter map
                                fieldParams.put("DeviceId", new Integer(objDevice.getDeviceId()));
                                
                                // DeviceId is an Integer device id here, whereas the print reports
                                // put a port-name string under the same key.
                                List errorInfoList = client.queryForList("getErrorInfo", fieldParams);
                                if (errorInfoList.size() > 0)
                                {
                                    if(ilDataSize >= limit && limit !=-1)
                                    {
                                        logger.error("DataSet size is greater than the permissible file size");
                                        throw new EpsonnetAppException("RT146");
                                    }
                                    else
                                    {
                                        errorLogInformation.put(devId, errorInfoList);
                                        ilDataSize = ilDataSize+errorInfoList.size();
                                    }
                                }
                            }
                        }
                    }
                }
                catch(DMCException dmcEx)
                {
                    logger.error("Failed to get device information" + dmcEx.getMessage());
                    throw new EpsonnetAppException("RT139", dmcEx);
                }
            }
            else
            {
                logger.info("Device Group is " + errorMonthlyRep.getSelectedGroup());
                GroupManager grpMgr = GroupManager.getInstance();
                int ilDataSize=0;
                DeviceManager objDevMgr = new DeviceManager();
                try
                {
                    Group objGrp = grpMgr.getGroup(new Integer(strGroup));
                    List lstDevices = objGrp.getElements();
                    if(lstDevices == null)
                    {
                        logger.error("Device List is null");
                        throw new EpsonnetAppException("RT144");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", errorMonthlyRep.getFrom().getTime());
                        fieldParams.put("ToDay", errorMonthlyRep.getTo().getTime());
                        //now iterate through each device
                        for(int i =0; i< lstDevices.size(); i++)
                        {
                            // Each group element is parsed and looked up as a device. A
                            // non-numeric element gives RT143, and a failed lookup gives RT139.
                            Device objDevice = objDevMgr.getDevice(new Integer((String)lstDevices.get(i)).intValue());
                            if(objDevice.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION)
                            {
                                DeviceIdentifier devId = new DeviceIdentifier();
                                devId.setModelName(objDevice.getModelName());
                                CommunicationPort commPort = objDevice.getDefaultCommunicationPort();
                                if (commPort != null)
                                {
                                    Address addr = commPort.getAddress();
                                    if (addr != null)
                                    {
                                        devId.setIpAddress(ReportUtil.getTrimmedPort(addr.getDeviceAddress()));
                                    }
                                    else
                                    {
                                        devId.setIpAddress(" ");
                                    }

                                }
                                else
                                {
                                    devId.setIpAddress(" ");
                                }
                                DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                devId.setDeviceGroup(grpMgr.getGroup(new Integer(strGroup)).getName());
                                devId.setSelectedYear(new Integer (errorMonthlyRep.getSelectedYear()).toString());
                                devId.setSelectedMonth(new Integer (errorMonthlyRep.getSelectedMonth()).toString());
                                //create the custom parameter map
                                fieldParams.put("DeviceId", new Integer(objDevice.getDeviceId()));

                                List errorInfoList = client.queryForList("getErrorInfo", fieldParams);
                                if (errorInfoList.size() > 0)
                                {
                                    if(ilDataSize >= limit && limit !=-1)
                                    {
                                        logger.error("DataSet size is greater than the permissible file size");
                                        throw new EpsonnetAppException("RT146");
                                    }
                                    else
                                    {
                                        errorLogInformation.put(devId, errorInfoList);
                                        ilDataSize = ilDataSize+errorInfoList.size();
                                    }
                                }
                            }
                        }
                    }
                }
                catch(NumberFormatException numEx)
                {
                    logger.error("Id is not a number" + numEx.getMessage());
                    throw new EpsonnetAppException("RT143", numEx);
                }
                catch(GroupException groupEx)
                {
                    logger.error("Failed to get group information" + groupEx.getMessage());
                    throw new EpsonnetAppException("RT140", groupEx);
                }
                catch(DMCException dmcEx)
                {
                    logger.error("Failed to get device information" + dmcEx.getMessage());
                    throw new EpsonnetAppException("RT139", dmcEx);
                }
            }
        }
        catch(SQLException dbex)
        {
            // SQL failures in this report map to RT130, unlike the RT127 of the print reports.
            logger.error("Failed to get data for the error log:" + dbex.getMessage());
            throw new EpsonnetAppException("RT130",dbex);
        }
        logger.info("Error information Map is returned for the selected group");
        return errorLogInformation;
    }
    
    /************************************************************************
	 *	Name            : getErrorLogCount
	 *	Description     : This method is used for counting the error log
	 *						records for the selected device group and period
	 *	Input           : ErrorLogBean: Error Log reports form bean
	 *	Return Value    : int
	 * 	Excpetion       : EpsonnetAppException
	 **************************************************************************/
	public int getErrorLogCount(ErrorLogBean errorLogBean) throws EpsonnetAppException
	{
		// Counts error records for the form's range with the same 00:00:00 and 23:59:59 bounds
		// that the paginated error query uses. With -1 it runs countErrorRecordAll; otherwise it
		// runs countErrorRecord with GroupId. The group string is compared and parsed without
		// trimming in this method.
		int recordCount = 0;
		logger.info("Retrieving record count for consumable log");
		Calendar calFrom = Calendar.getInstance();
		Calendar calTo = Calendar.getInstance();
		calFrom.set(errorLogBean.getFromSelectedYear(),
				errorLogBean.getFromSelectedMonth() - 1, errorLogBean.getFromSelectedDay(), 0, 0, 0);
		calTo.set(errorLogBean.getToSelectedYear(), errorLogBean.getToSelectedMonth() - 1, errorLogBean
				.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
		//if Device Group is all, fetch records for all the groups
		if (errorLogBean.getSelectedDeviceGroup().equals("-1"))
		{
			try
			{
				//create the custom parameter map
				Map fieldParams = new HashMap();
				fieldParams.put("FromDay", calFrom.getTime());
				fieldParams.put("ToDay", calTo.getTime());
				// The statement's result is cast to Integer and unboxed, so the mapping must
				// return an integer count.
				recordCount = ((Integer)client.queryForObject("countErrorRecordAll", fieldParams)).intValue();
				logger.info("List is retrieved for all device groups");
			}
			// If Database excpetion occurred
			catch (SQLException sqlEx)
			{
				logger.error("Database operation failed while preparing the error log:"	+ sqlEx.getMessage());
				throw new EpsonnetAppException("RT122", sqlEx);
			}
		}
		//proceed for the selected group id
		else
		{
			try
			{
				//create the custom parameter map
				Map fieldParams = new HashMap();
				// A non-numeric group string throws NumberFormatException, which is not caught
				// here because only SQLException is handled.
				fieldParams.put("GroupId",new Integer(errorLogBean.getSelectedDeviceGroup()));
				fieldParams.put("FromDay", calFrom.getTime());
				fieldParams.put("ToDay", calTo.getTime());
				recordCount = ((Integer)client.queryForObject("countErrorRecord", fieldParams)).intValue();
				logger.info("List is retrieved for selected device group");
			}
			// If Database excpetion occurred
			catch (SQLException sqlEx)
			{
				logger.error("Database operation failed while preparing the error  log:" + sqlEx.getMessage());
				throw new EpsonnetAppException("RT122", sqlEx);
			}
		}
		return recordCount;
	}
	
	public int getConsumableLogCount(ConsumableLogBean consumableBean) throws EpsonnetAppException
	{
		// Same counting pattern as getErrorLogCount, using the consumable statements. Here the
		// group string is trimmed before both the -1 test and the parse, so " -1 " also selects
		// all groups.
		int recordCount = 0;
        logger.info("Retrieving record count for consumable log");
        Calendar calFrom = Calendar.getInstance();
        Calendar calTo = Calendar.getInstance();
        calFrom.set(consumableBean.getFromSelectedYear(),consumableBean.getFromSelectedMonth() - 1 , consumableBean.getFromSelectedDay(), 0, 0, 0);
        calTo.set(consumableBean.getToSelectedYear(),consumableBean.getToSelectedMonth() - 1 , consumableBean.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
        //if Device Group is all, fetch records for all the groups
        if (consumableBean.getSelectedDeviceGroup().trim().equals("-1"))
        {
            try
            {
                //create the custom parameter map
                Map fieldParams = new HashMap();
                fieldParams.put("FromDay",calFrom.getTime());
                fieldParams.put("ToDay", calTo.getTime());
                recordCount = ((Integer)client.queryForObject("countConsumableRecordAll", fieldParams)).intValue();
                logger.info("List is retrieved for all device groups");
            }
            // If Database excpetion occurred
            catch (SQLException sqlEx)
            {
                logger.error("Database operation failed while preparing the consumable log:" + sqlEx.getMessage());
                throw new EpsonnetAppException("RT122", sqlEx);
            }
        }
        //proceed for the selected group id
        else
        {
            try
            {
                //create the custom parameter map
                Map fieldParams = new HashMap();
                fieldParams.put("GroupId",new Integer(consumableBean.getSelectedDeviceGroup().trim()));
                fieldParams.put("FromDay",calFrom.getTime());
                fieldParams.put("ToDay", calTo.getTime());
                recordCount = ((Integer)client.queryForObject("countConsumableRecord", fieldParams)).intValue();
                logger.info("List is retrieved for selected device group");
            }
            // If Database excpetion occurred
            catch (SQLException sqlEx)
            {
                logger.error("Database operation failed while preparing the consumable log:" + sqlEx.getMessage());
                throw new EpsonnetAppException("RT122", sqlEx);
            }
        }
        return recordCount;
	}
    
    /************************************************************************
	 *	Name            : getConsumableInformation
	 *	Description     : This method is used for retrieving information for
	 *						consumbable log report
	 *	Input           : ConsumableLogBean: Consumable Log report form bean
	 * 	Excpetion       : EpsonnetAppException
	 **************************************************************************/
    public PaginatedList getConsumableInformation(ConsumableLogBean consumableBean, int pageSize) throws EpsonnetAppException
    {
    	// Builds whole-day bounds as the other log methods do and delegates to the Calendar
    	// overload, which also sets datasetSize. The group string is not trimmed before parseInt
    	// here, unlike in getConsumableLogCount.
    	logger.info("Retrieving the paginated list for consumable log");
        Calendar calFrom = Calendar.getInstance();
        Calendar calTo = Calendar.getInstance();
        calFrom.set(consumableBean.getFromSelectedYear(),consumableBean.getFromSelectedMonth() - 1 , consumableBean.getFromSelectedDay(), 0, 0, 0);
        calTo.set(consumableBean.getToSelectedYear(),consumableBean.getToSelectedMonth() - 1 , consumableBean.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
        int groupId = Integer.parseInt(consumableBean.getSelectedDeviceGroup());
        return  getConsumableInformation(calFrom, calTo, groupId, pageSize);
    }
    
    /************************************************************************
	 *	Name            : getConsumableInformation
	 *	Description     : This method is used for retrieving information for
	 *						consumbable log report monthly report
	 *	Input           : ConsumableMonthlyReportBean
	 * 	Excpetion       : EpsonnetAppException
	 **************************************************************************/
    public Map getConsumableInformation(ConsumableMonthlyReportBean consumableBean, int limit) throws EpsonnetAppException
    {
        // Maps each communication-connected device to its consumable rows for From..To and stores
        // on its identifier the latest row per supplier index as the current status. In the
        // all-devices branch, limit counts rows the same way as the monthly error report. In the
        // group branch, the cap comes instead from ReportUtil.getDataSize on the parameter map
        // before each device. On the first pass that map holds only the dates; on later passes it
        // also holds the DeviceId left by the previous device.
        logger.debug("Consumable Information");
        String strSelectedGroup = consumableBean.getSelectedGroup().trim();
        Map consumableLogInfo = new ListOrderedMap();

        try
        {
            if(strSelectedGroup.equals("-1"))
            {
                logger.info("Device Group is All");
                DeviceManager objDevMgr = new DeviceManager();
                try
                {
                	List lstDevices = null;
                	try
                	{
                		lstDevices = objDevMgr.getAllDevices();
                	}
                	catch(DMCException dmcEx)
                	{
                		//exception is raised when no devices are exist in the database.
                		logger.info("No Device exist", dmcEx);
                        throw new EpsonnetAppException("RT101");
                	}
                	
                    if(lstDevices == null)
                    {
                        logger.error("Device List is null");
                        throw new EpsonnetAppException("RT144");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", consumableBean.getFrom().getTime());
                        fieldParams.put("ToDay", consumableBean.getTo().getTime());
                        int ilDataSize = 0;
                        //now iterate through each device
                        for(int i =0; i< lstDevices.size(); i++)
                        {
                            Device objDevice = (Device) lstDevices.get(i);
                            if(objDevice.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION)
                            {
                                ConsumableDeviceIdentifier devId = new ConsumableDeviceIdentifier();
                                devId.setModelName(objDevice.getModelName());
                                CommunicationPort commPort = objDevice.getDefaultCommunicationPort();
                                if (commPort != null)
                                {
                                    Address addr = commPort.getAddress();
                                    if (addr != null)
                                    {
                                        devId.setIpAddress(ReportUtil.getTrimmedPort(addr.getDeviceAddress()));
                                    }
                                    else
                                    {
                                        devId.setIpAddress(" ");
                                    }

                                }
                                else
                                {
                                    devId.setIpAddress(" ");
                                }
                                DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                String deviceGroupNames = ReportUtil.getAllDeviceGroupNames(objDevice.getDeviceId());
                                devId.setDeviceGroup(deviceGroupNames);
                                devId.setSelectedYear(new Integer (consumableBean.getSelectedYear()).toString());
                                devId.setSelectedMonth(new Integer (consumableBean.getSelectedMonth()).toString());
                                //create the custom parameter map
                                fieldParams.put("DeviceId", new Integer(objDevice.getDeviceId()));                                
                                
                                    List consumableList = client.queryForList("getConsumableInfo", fieldParams);
                                    if (consumableList.size() > 0)
                                    {
                                    	// Names are suffixed before the cap check and before the
                                    	// current-status list is built, so both the stored rows
                                    	// and the status rows carry the suffixed names.
                                    	updatePhotorecptorNameForConsumableStatusInfo(consumableList);
                                        if(ilDataSize >=limit && limit !=-1)
                                        {
                                            logger.error("DataSet size is greater than the permissible file size");
                                            throw new EpsonnetAppException("RT146");
                                        }
                                        else
                                        {
                                            // The current-status list holds the same row objects
                                            // as consumableList, already suffixed, so the second
                                            // suffix pass groups them by their new names.
                                            List actualConsumableList = getCurrentConsumableInfo(consumableList);
                                            updatePhotorecptorNameForConsumableStatusInfo(actualConsumableList);
                                            devId.setCurrentStatus(actualConsumableList);
                                            // ilDataSize grows by row count, so the next non-empty
                                            // device is rejected once the rows stored so far reach
                                            // limit.
                                            consumableLogInfo.put(devId, consumableList);
                                            ilDataSize = ilDataSize + consumableList.size();
                                        }
                                  }                                
                            }
                        }
                    }
                }
                catch(DMCException dmcEx)
                {
                    logger.error("Failed to get device information" + dmcEx.getMessage());
                    throw new EpsonnetAppException("RT139", dmcEx);
                }
            }
            else
            {
                logger.info("Device Group is " + strSelectedGroup);
                GroupManager grpMgr = GroupManager.getInstance();
                int ilDataSize=0;
                DeviceManager objDevMgr = new DeviceManager();
                try
                {
                    Group objGrp = grpMgr.getGroup(new Integer(strSelectedGroup));
                    List lstDevices = objGrp.getElements();
                    if(lstDevices == null)
                    {
                        logger.error("Device List is null");
                        throw new EpsonnetAppException("RT144");
                    }
                    else
                    {
                        //create the custom parameter map
                        Map fieldParams = new HashMap();
                        fieldParams.put("FromDay", consumableBean.getFrom().getTime());
                        fieldParams.put("ToDay", consumableBean.getTo().getTime());
                        //now iterate through each device
                        for(int i =0; i< lstDevices.size(); i++)
                        {
                            //fetching the data size to compare it with the limit
                            ilDataSize = ReportUtil.getDataSize(fieldParams);
                            // Here the test is strictly greater than limit, and any negative limit
                            // disables it. The other branch rejects once the count equals limit
                            // and disables the cap only at -1.
                            if(limit >-1 && ilDataSize >limit)
                            {
                                logger.error("DataSet size is greater than the permissible file size");
                                throw new EpsonnetAppException("RT146");
                            }

                            Device objDevice = objDevMgr.getDevice(Integer.parseInt((String)lstDevices.get(i)));
                            if(objDevice.getConnectInfo() == DeviceDetailsConstant.COMMUNICATION)
                            {
                                ConsumableDeviceIdentifier devId = new ConsumableDeviceIdentifier();
                                devId.setModelName(objDevice.getModelName());
                                CommunicationPort commPort = objDevice.getDefaultCommunicationPort();
                                if (commPort != null)
                                {
                                    Address addr = commPort.getAddress();
                                    if (addr != null)
                                    {
                                        devId.setIpAddress(ReportUtil.getTrimmedPort(addr.getDeviceAddress()));
                                    }
                                    else
                                    {
                                        devId.setIpAddress(" ");
                                    }

                                }
                                else
                                {
                                    devId.setIpAddress(" ");
                                }
                                DeviceFunction devFunc = objDevice.getFunction(objDevice.getFunctionType());
                                devId.setDeviceType(ReportUtil.getDeviceColorType(objDevice.getColorMono()) + " " + ReportUtil.getDeviceType(devFunc.getDeviceType()));
                                devId.setDeviceGroup(grpMgr.getGroup(new Integer(strSelectedGroup)).getName());
                                devId.setSelectedYear(new Integer (consumableBean.getSelectedYear()).toString());
                                devId.setSelectedMonth(new Integer (consumableBean.getSelectedMonth()).toString());
                                //create the custom parameter map
                                fieldParams.put("DeviceId", new Integer(objDevice.getDeviceId()));

                                List consumableList = client.queryForList("getConsumableInfo", fieldParams);
                                if (consumableList.size() > 0)
                                {
                                	updatePhotorecptorNameForConsumableStatusInfo(consumableList);
                                	consumableLogInfo.put(devId, consumableList);
                                }
                                if (consumableList.size() > 0)
                                {
                                	// Current status is computed from the suffixed rows and set on
                                	// the identifier after the identifier has already been stored
                                	// as a key. The same identifier object is put again with the
                                	// same list.
                                	List actualConsumableList = getCurrentConsumableInfo(consumableList);
                                	updatePhotorecptorNameForConsumableStatusInfo(actualConsumableList);
                                    devId.setCurrentStatus(actualConsumableList);
                                    consumableLogInfo.put(devId, consumableList);
                                }
                            }
                        }
                    }
                }
                catch(NumberFormatException numEx)
                {
                    logger.error("Id is not a number" + numEx.getMessage());
                    throw new EpsonnetAppException("RT143", numEx);
                }
                catch(GroupException groupEx)
                {
                    logger.error("Failed to get group information" + groupEx.getMessage());
                    throw new EpsonnetAppException("RT140", groupEx);
                }
                catch(DMCException dmcEx)
                {
                    logger.error("Failed to get device information" + dmcEx.getMessage());
                    throw new EpsonnetAppException("RT139", dmcEx);
                }
            }
        }
        catch(SQLException dbex)
        {
            logger.error("Error while getting the consumable information" + dbex.getMessage());
            throw new EpsonnetAppException("RT129",dbex);
        }
        logger.info("Comsumable information Map is returned for the selected group");
        return consumableLogInfo;
    }
    /**
     * Appends "(colour)" to the item information of each classification "9" entry whose item
     * information appears with two or more distinct non-empty colours. The change is made in place
     * on the entries. Example: entries named X with colours C and M become X(C) and X(M), while a
     * name seen with only one colour stays unchanged however many rows it has. Entries whose item
     * information is empty are never renamed, and entries with an empty colour are never grouped.
     */
    private void updatePhotorecptorNameForConsumableStatusInfo(List consumableList) {
    	HashMap photorecptorNameMap = makeUpdatePhotorecptorNameListForConsumableStatusInfo(consumableList);
    	Iterator itPhotorecptor = photorecptorNameMap.keySet().iterator();
    	while(itPhotorecptor.hasNext()) 
    	{
    		HashMap colorVariationMap = (HashMap)photorecptorNameMap.get(itPhotorecptor.next());
            // A colour map with more than one key means the name occurs with several colours,
            // which is the only case that gets a suffix.
            if(colorVariationMap != null && colorVariationMap.size()>1) 
    		{
        		Iterator itColorVariation = colorVariationMap.keySet().iterator();
            	while(itColorVariation.hasNext()) 
            	{
            		ArrayList objList = (ArrayList)colorVariationMap.get(itColorVariation.next());
                	if(objList != null) 
            		{
                    	Iterator itObjList = objList.iterator();
                    	while(itObjList.hasNext()) 
                    	{
                    		ConsumableStatusInfo consumableStatusInfo = (ConsumableStatusInfo)itObjList.next();
                        	if(!"".equals(consumableStatusInfo.getItemInformation())) 
                        	{
                        		consumableStatusInfo.setItemInformation(consumableStatusInfo.getItemInformation()+"("+consumableStatusInfo.getColor()+")");
                        	}
                    
                		}
                	}
        		}
    		}
    	}
	}

	/**
	 * Builds a map from item information to a map of colour to entries. Only entries whose
	 * classification equals the string "9" and whose colour is non-empty are included; all other
	 * rows are left out. Two rows with the same name and colour land in the same list, so they
	 * count as one colour.
	 */
	private HashMap makeUpdatePhotorecptorNameListForConsumableStatusInfo(List consumableList) {
		HashMap photorecptorNameMap = new HashMap();
		for( int index = 0; index< consumableList.size();index++)
		{
			ConsumableStatusInfo consumableStatusInfo = (ConsumableStatusInfo)consumableList.get(index);
	    	if("9".equals(consumableStatusInfo.getClassification()))
	    	{
	    		HashMap colorVariationMap = (HashMap)photorecptorNameMap.get(consumableStatusInfo.getItemInformation());
	        	if(colorVariationMap == null) 
	        	{
	        		colorVariationMap = new HashMap();
	        	}
	        	if(!"".equals(consumableStatusInfo.getColor()))
	        	{
	        		ArrayList objList = (ArrayList)colorVariationMap.get(consumableStatusInfo.getColor());
	            	if(objList == null) 
	            	{
	            		objList = new ArrayList();
	            	}
	            	objList.add(consumableStatusInfo);
	            	colorVariationMap.put(consumableStatusInfo.getColor(), objList);
	            	// The same inner map object is stored again on each add; this put only matters
	            	// the first time a name is seen.
	            	photorecptorNameMap.put(consumableStatusInfo.getItemInformation(), colorVariationMap);
	        	}
	    	}
		}
		return photorecptorNameMap;
	}

	/************************************************************************
	 *	Name            : getPrintLimitationReport
	 *	Description     : This method is used for retrieving print restriction
	 *						information for the provided group
	 *	Input           : PrintLimitReportBean: Print limission reports query bean
	 *	Return Value    : Map
	 *	Exception       : EpsonnetAppException
	 **************************************************************************/
	public Map getPrintLimitationReport(PrintLimitReportBean printLimReportBean, int limit) throws EpsonnetAppException
	{
		// Returns a one-entry map: an identifier carrying the group name (or the all-group name)
		// and the period bounds, mapped to one PrintRestrictionInfo per user comparing pages
		// printed in the period with page limits. The selected period string is an index into the
		// restriction periods built from ReportUtil's period count and year-limit date. A
		// non-numeric or out-of-range index fails with an unchecked exception. More than limit
		// users throws RT146, and -1 disables the cap.
		logger.debug("Retrieving print restriction data");
		Map printRestrictionInfo = new ListOrderedMap();
		List lstUsers = null;
		// list to save the user wise information of each group.
		List lstPrintRestictionInfo = new ArrayList();
		GroupManager grpManager =  GroupManager.getInstance();
		PrintRestrictionInfo printRestInfo = null;
		UserRestrictionManager userRestMgr = new UserRestrictionManager();
		PrintFunctionRestrictionBean funcRestBean = null;
		PagesInfoBean baseFuncPageInfo = null;
		PagesInfoBean effectivePages = null;
		AppUserManager appUsrMgr = new AppUserManager();
		String strSelectedRestPeriod = printLimReportBean.getSelectedPeriod();
		//restriction period can go maximum upto one year 
		String strLargestDate = null;
		// The limit date string must match yyyy/MM/dd, otherwise parse throws ParseException,
		// which is mapped to RT123.
		strLargestDate = ReportUtil.getRestrictionPeriodYearLimit();
		String patternFormat = "yyyy/MM/dd";
		SimpleDateFormat formatter = new SimpleDateFormat(patternFormat);
		Date datesLimit = null;
		try
		{
			datesLimit = formatter.parse(strLargestDate);
		}
		catch (ParseException pEx)
		{
			logger.error("specified string cannot be parsed."+pEx.getMessage());
			throw new EpsonnetAppException("RT123",pEx);
		}
		//number of period that a year consit of
		int numberOfPeriods = ReportUtil.getNumberOfPeriodsLimit();
		//get the list of all periods of 1 year limit.
		List startAndEndData = RestrictionsUtil.getRestrictionPeriods(numberOfPeriods,datesLimit);
		// The list is indexed by the selected period, so period 0 is the first period that
		// RestrictionsUtil returns.
		StartAndEndDateBean bean = (StartAndEndDateBean)startAndEndData.get(Integer.parseInt(strSelectedRestPeriod));
		Calendar calStartDate=Calendar.getInstance();
		Calendar calEndDate=Calendar.getInstance();
		calStartDate.setTime(bean.getStartDate());
		calEndDate.setTime(bean.getEndDate());

		UserIdentifier usrId  = new UserIdentifier();
	    //Start date and end date of the limitation periods
		Calendar todayDatewithoutTime =  ReportUtil.trimTime(calEndDate.getTime()); 
		todayDatewithoutTime.set(Calendar.MILLISECOND, 0);
		Calendar todayWithoutTime = Calendar.getInstance();
		Calendar todayTime = Calendar.getInstance();
		todayWithoutTime.set(todayTime.get(Calendar.YEAR), todayTime.get(Calendar.MONTH), todayTime.get(Calendar.DAY_OF_MONTH), 0,0,0);
		todayWithoutTime.set(Calendar.MILLISECOND, 0);
		//we take todays user restrictions for now and previous
		//date user restrictions for earlier periods.
		if(!printLimReportBean.getSelectedGroup().equals("-1"))
		{
			try
			{
			    // parseInt failures map to RT143, group lookup failures to RT142 and user lookup
			    // failures to RT141.
			    Group objGrp = grpManager.getGroup(Integer.parseInt(printLimReportBean .getSelectedGroup()));
		        List lstGrpUsers = objGrp.getElements();
		        usrId.setUserName(objGrp.getName());
		        lstUsers = new ArrayList();
		        UserManager usrMgr = new UserManager();
		        for(int i=0; i<lstGrpUsers.size(); i++)
		        {
		        	// Group elements are user ids; each is loaded as a full User so both branches
		        	// hand the loop the same element type.
		        	User usr = usrMgr.getUserProperties(lstGrpUsers.get(i).toString());
		        	lstUsers.add(usr);
		        }
	        }
			catch(NumberFormatException numEx)
	        {
	            logger.error("Unable to parse the group id" +numEx);
	            throw new EpsonnetAppException("RT143", numEx);
	        }
	        catch(GroupException grpEx)
	        {
	            logger.error("Unable to get user list" +grpEx);
	            throw new EpsonnetAppException("RT142", grpEx);
	        }
			catch(UmcException umcEx)
			{
			    logger.error("Unable to create user manager " +umcEx);
			    throw new EpsonnetAppException("RT141",umcEx);
			}
		}
		else
		{
			try
			{
				UserManager usrManager = new UserManager();
				lstUsers = usrManager.getMultipleUsersProperties(null);
				usrId.setUserName(ReportUtil.getAllGroupName());

			}
			catch(UmcException umcEx)
		    {
		        logger.error("Unable to create user manager " +umcEx);
		        throw new EpsonnetAppException("RT141",umcEx);
		    }
		}
		// The cap compares the number of users, not rows. Because the test is strictly greater,
		// limit N allows exactly N users.
		if (limit>-1 && lstUsers!=null && lstUsers.size()>limit)
		{
			logger.error("DataSet size is greater than the permissible file size");
			throw new EpsonnetAppException("RT146");			
		}
		//report data set
        usrId.setStartRepDate(bean.getStartDate());
        usrId.setEndRepDate(bean.getEndDate());
        //iterate the resultset
		ListIterator itLst = lstUsers.listIterator();
		while(itLst.hasNext())
		{
			User usr = (User)itLst.next();
			//bean which will be added to the collection
			printRestInfo = new PrintRestrictionInfo();
			//if the end date of the time period is present day then fetch the restrictions from User
			if(todayWithoutTime.compareTo(todayDatewithoutTime)==0)
				funcRestBean = userRestMgr.getEffectiveUserRestrictions(usr.getUserid());
			else//else fetch the base function restrictions.
				funcRestBean = userRestMgr.getBaseFunctionRestrictions(usr.getUserid());
			baseFuncPageInfo = funcRestBean.getPagesInfo();
			//get the user's print details
			effectivePages = appUsrMgr.getPrintedPagesForUser(usr.getUserid(),calStartDate.getTime(), calEndDate.getTime());
			printRestInfo.setUserId(usr.getUserid());
			printRestInfo.setUserName(usr.getUsername());
			printRestInfo.setTotalColorPages(effectivePages.getColorPages());
			printRestInfo.setTotalColorRestriction(baseFuncPageInfo.getColorPages());
			printRestInfo.setTotalMonoPages(effectivePages.getMonoPages());
			printRestInfo.setTotalMonoRestriction(baseFuncPageInfo.getMonoPages());
			printRestInfo.setTotalPrintedPages(effectivePages.getTotalPages());
			printRestInfo.setTotalRestriction(baseFuncPageInfo.getTotalPages());
			//add the print info to the collection
			lstPrintRestictionInfo.add(printRestInfo);
            
		}
		// All users share the single identifier key, so the map always holds exactly one entry on
		// success.
		printRestrictionInfo.put(usrId, lstPrintRestictionInfo);
		logger.info("Safely exiting getPrintLimitationReport()");
		return printRestrictionInfo;
	}
	
	/**
     * 
     * Name:      getPrintInformationLog
     *
     * @param printLog
     * @param pageSize
     * @return
     * @throws EpsonnetAppException
     * 
     */
    public PaginatedList getPrintInformationLog(PrintLogBean printLog,int pageSize) throws EpsonnetAppException
    {
    	// Covers whole days from 00:00:00 on From to 23:59:59 on To, with no group filter. Unlike
    	// the consumable and error paginated lookups, this path does not update datasetSize, so
    	// the count comes from getPrintInformationLogCount.
    	logger.debug("PrintLog Information");
    	
    	Calendar calFrom = Calendar.getInstance();
    	
    	Calendar calTo = Calendar.getInstance();
    	calFrom.set(printLog.getFromSelectedYear(),printLog.getFromSelectedMonth() - 1 , printLog.getFromSelectedDay(), 00, 0, 0);
    	calTo.set(printLog.getToSelectedYear(),printLog.getToSelectedMonth() - 1 , printLog.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
    	
    	return getPrintInformationLog(calFrom, calTo, pageSize);
    	
    }
    
    /**
     * 
     * Name:      getPrintInformationLogCount
     *
     * @param printLog
     * @return
     * @throws EpsonnetAppException
     * 
     */
    public int getPrintInformationLogCount(PrintLogBean printLog) throws EpsonnetAppException
    {
    	logger.debug("Counting available records in Print log");
    	// Uses the same whole-day bounds as getPrintInformationLog, so this count matches the rows
    	// that the paginated query can return.
    	int recordCount = 0;
    	Calendar calFrom = Calendar.getInstance();
    	Calendar calTo = Calendar.getInstance();
    	calFrom.set(printLog.getFromSelectedYear(),printLog.getFromSelectedMonth() - 1 , printLog.getFromSelectedDay(), 0, 0, 0);
    	calTo.set(printLog.getToSelectedYear(), printLog.getToSelectedMonth() - 1, printLog.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
    	try
    	{
    		//create the custom parameter map
    		Map fieldParams = new HashMap();
    		fieldParams.put("FromDay",calFrom.getTime());
    		fieldParams.put("ToDay", calTo.getTime());

    		// countPrintLogRecord must return an Integer, because the result is cast and unboxed;
    		// SQL failures become RT122.
    		recordCount = ((Integer)client.queryForObject("countPrintLogRecord", fieldParams)).intValue();
    	}
    	catch(SQLException sqlEx)
        {
            logger.error("Error in counting available records in Print log" + sqlEx.getMessage());
            throw new EpsonnetAppException("RT122",sqlEx);
        }
    	//get the count set for that date
    	return recordCount;		
    }
    
    /**
     * 
     * Name:      getScanInformationLogCount
     *
     * @param scanLog
     * @return
     * @throws EpsonnetAppException
     * 
     */
    public int getScanInformationLogCount(ScanLogBean scanLog) throws EpsonnetAppException
    {
    	logger.debug("Counting available records in scan log");
    	// Mirrors the print log count with countScanLogRecord and the same whole-day bounds as
    	// getScannerUsageLog.
    	int recordCount = 0;
    	Calendar calFrom = Calendar.getInstance();
    	Calendar calTo = Calendar.getInstance();
    	calFrom.set(scanLog.getFromSelectedYear(),scanLog.getFromSelectedMonth() - 1 , scanLog.getFromSelectedDay(), 0, 0, 0);
    	    	
    	
    	calTo.set(scanLog.getToSelectedYear(),scanLog.getToSelectedMonth() - 1 , scanLog.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
    	
    	try
    	{
    		//create the custom parameter map
    		Map fieldParams = new HashMap();
    		fieldParams.put("FromDay",calFrom.getTime());
    		fieldParams.put("ToDay", calTo.getTime());

    		recordCount = ((Integer)client.queryForObject("countScanLogRecord", fieldParams)).intValue();
    	}
    	catch(SQLException sqlEx)
        {
            logger.error("Error occured while getting the record count for scanlog" + sqlEx.getMessage());
            throw new EpsonnetAppException("RT122",sqlEx);
        }
    	//get the count for the from and to date
    	
    	return recordCount;	
    }
    
    /**
     * 
     * Name:      getScannerUsageLog
     *
     * @param scanLog
     * @param pageSize
     * @return
     * @throws EpsonnetAppException
     * 
     */
    public PaginatedList getScannerUsageLog(ScanLogBean scanLog,int pageSize) throws EpsonnetAppException
    {
    	// Builds whole-day bounds and delegates. As with the print log, datasetSize is left
    	// unchanged.
    	logger.debug("ScanLog Information");
    	
    	Calendar calFrom = Calendar.getInstance();
    	
    	Calendar calTo = Calendar.getInstance();
    	calFrom.set(scanLog.getFromSelectedYear(),scanLog.getFromSelectedMonth() - 1 , scanLog.getFromSelectedDay(), 0, 0, 0);
    	calTo.set(scanLog.getToSelectedYear(),scanLog.getToSelectedMonth() - 1 , scanLog.getToSelectedDay(), TO_SELECTED_HOUR, TO_SELECTED_MINUTE, TO_SELECTED_SECOND);
    	
    	return getScannerUsageLog(calFrom, calTo, pageSize);
    	
    }

	/**
	 * getClosingSettings this method will return a ClosingSettingsBean containing the
	 * values for the monthly report closing settings  (day and months)
	 * @return
	 * @throws EpsonnetAppException
	 */
    public ClosingSettingsBean getClosingSettings() throws EpsonnetAppException {
		logger.debug("getClosingSettings");
		// The path is resolved through LMSUtil.getAbsolutePath. The stream is closed in finally
		// even when load fails, and every IOException, including a missing file, becomes RT138.
		String filename = LMSUtil
				.getAbsolutePath("data/reports/Closing_Setting.properties");
		Properties prop = new Properties();
		try {
			InputStream in = new FileInputStream(filename);
			try {
				prop.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			logger.error("Error occured while getting the closing settings "
					+ e.getMessage());
			throw new EpsonnetAppException("RT138", e);
		}
		ClosingSettingsBean closingSettingsBean = new ClosingSettingsBean();
		// Both keys must be present and numeric. A missing key makes getProperty return null, so
		// trim throws NullPointerException, and a non-number throws NumberFormatException; neither
		// is wrapped into an app exception.
		closingSettingsBean.setClosingDay(Integer.parseInt(prop.getProperty(
				"Closing_Day").trim()));
		closingSettingsBean.setClosingMonth(Integer.parseInt(prop.getProperty(
				"Closing_Month").trim()));
		logger.info("Closing Settings bean is returned");
		return closingSettingsBean;
	}
	
    /**
     * saveClosingSettings this method allows to save the closing settings for the report
	 * in "data/reports/Closing_Setting.properties"
     * @param closingDay : Day of the closing
     * @param closingMonth : Month of the closing
     * @throws EpsonnetAppException
     */
    public void saveClosingSettings(int closingDay, int closingMonth) throws EpsonnetAppException {
		// Replaces the whole properties file with exactly the two keys. Properties.store writes
		// the comment and a timestamp line before them, and any failure, including unchecked ones,
		// becomes RT137.
		logger.debug("Saving Closing Settings");
		try {
			String filename = LMSUtil
					.getAbsolutePath("data/reports/Closing_Setting.properties");
			// FileOutputStream creates the file or truncates it to zero length before anything is
			// written, so a failure partway through leaves a shortened file.
			FileOutputStream out = new FileOutputStream(filename);
			try {
				Properties prop = new Properties();
				prop.setProperty("Closing_Month", String.valueOf(closingMonth));
				prop.setProperty("Closing_Day", String.valueOf(closingDay));
				prop.store(out, "Closing settings for Reports");
			} finally {
				out.close();
			}
		} catch (FileNotFoundException fileEx) {
			fileEx.printStackTrace();
			logger.error("Error occured while saving the closing settings "
					+ fileEx.getMessage());
			throw new EpsonnetAppException("RT137", fileEx);
		} catch (IOException e) {
			logger.error("Error occured while saving the closing settings "
					+ e.getMessage());
			throw new EpsonnetAppException("RT137", e);
		} catch (Exception exe) {
			logger.error("Error occured while saving the closing settings "
					+ exe.getMessage());
			throw new EpsonnetAppException("RT137", exe);
		}
		logger.info("Closing Settings are saved");
	}

    /**
     * 
     * Name:      getDataForCustomReport
     *
     * @param totalBean
     * @return
     * @throws EpsonnetAppException
     * 
     */
    public List getDataForCustomReport(TotalBean totalBean) throws EpsonnetAppException
    {

    	// Turns a saved condition into parameters for getformatInfo. deviceCondition is 0 when
    	// both device group and device type are "-1", 2 when only a type is set, 3 when only a
    	// group is set and 4 when both are set. A set device group or user group must resolve to
    	// an existing group. With a null condition, groups and type stay -1 and the condition id
    	// and flags stay 0. Every failure is rewrapped as RT136.
    	logger.debug("getData for custom Report");
    	
    	List list = null;
    	
    	ConditionManager condMgr = new ConditionManager();
    	
    	Map paramMap = new HashMap();
    	int deviceCondition=0;
        int usrGrpId=-1;
        int conditionId=0;
        int timeEnabled = 0;
        
        String deviceGroupId =null;
        String deviceTypeId = null;
                   
        try
        {
        	ConditionBean cBean = condMgr.getCondition(totalBean.getSelectedCondition());
        	            
            if(cBean != null)
            {
            	GroupManager grpMgr = GroupManager.getInstance();
            	
            	conditionId=cBean.getConditionId();
            	
            	deviceGroupId = cBean.getDeviceGroupId().trim();
            	
            	deviceTypeId = cBean.getDeviceType().trim();
	            
	            if(cBean.getDeviceGroupId().trim().equals("-1"))
	            {
	            	if(!cBean.getDeviceType().trim().equals("-1"))
		            
	            			deviceCondition=2;
	            }
	            
	            else
	            {
	            	try
	            	{
	            		// The group is looked up only to validate the id; the result is discarded,
	            		// and the id itself is sent later as deviceGrpId.
	            		grpMgr.getGroup(Integer.parseInt(deviceGroupId));	            				            		
	            	}
	            	catch(NumberFormatException nfExe)
	            	{	            		
	            		 logger.error("Invalid device group Id" + nfExe.getMessage()); 
	            		 throw new EpsonnetAppException("RT136", nfExe);	            		
	            	}
	            	catch(GroupException grpEx)
	            	{
	            		logger.error("Invalid device group id "+ grpEx.getMessage()); 
	            		 throw new EpsonnetAppException("RT136", grpEx);	            		
	            	}
	            	
	                logger.info("Setting device condition flag");	                
	                if(cBean.getDeviceType().trim().equals("-1"))
			                deviceCondition=3;
			            else
			                deviceCondition =4;
	            }
	            
	            if(cBean.getUsergroupId().trim().equals("-1"))
	            {
	            	usrGrpId=-1;
	            }
	            else
	            {
	            	// A non-numeric user group id throws NumberFormatException here. It is not
	            	// caught locally and reaches the final Exception catch, which turns it into
	            	// RT136.
	            	usrGrpId=Integer.parseInt(cBean.getUsergroupId().trim());	            	
	            	try
	            	{
	            		grpMgr.getGroup(usrGrpId);	            	
	            	}
	            	catch(GroupException grpEx)
	            	{	            		
	            		 logger.error("Invalid user group id " + grpEx.getMessage()); 
	            		 throw new EpsonnetAppException("RT136", grpEx);	            		
	            	}
	            }
                
                                
                // timeEnabled becomes 1 only for an "N" or "n" flag; any other value, including
                // "Y", leaves it at 0.
                if(cBean.getTimeZoneConsidered().trim().equals("N") ||
                   cBean.getTimeZoneConsidered().trim().equals("n"))
                {
                    logger.info("Setting time enabled flag"); 
                    timeEnabled=1;
                    
                 }
            }
            Calendar from = Calendar.getInstance();
            // From is set to 00:00:00 on the chosen day, with the form's 1-based month shifted
            // down by one.
            from.set(totalBean.getFromYear(), totalBean.getFromMonth()-1, totalBean.getFromDay(),0,0,0);
            paramMap.put("userGrpId",new Integer(usrGrpId));
            paramMap.put("deviceCondition",new Integer(deviceCondition));
            if(deviceGroupId==null)
            	paramMap.put("deviceGrpId",new Integer(-1));
            else
            	paramMap.put("deviceGrpId",new Integer(Integer.parseInt(deviceGroupId)));
            
            if(deviceTypeId==null)
            	paramMap.put("deviceType",new Integer(-1));
            else
            	paramMap.put("deviceType",new Integer(Integer.parseInt(deviceTypeId)));
            paramMap.put("timeEnabled",new Integer(timeEnabled));
            paramMap.put("conditionId",new Integer(conditionId));
            paramMap.put("FromDay", from.getTime());
            // The same calendar is reused for To, also at 00:00:00. getTime returned a new Date
            // for From, so the value already in the map does not change when the calendar moves.
            from.set(totalBean.getToYear(), totalBean.getToMonth()-1, totalBean.getToDay(),0,0,0);        
        	paramMap.put("ToDay", from.getTime());
        	// The sort order is read from the report resource bundle under
        	// "report.format.sortorder." followed by the selected format, so format 2 reads key
        	// report.format.sortorder.2.
        	paramMap.put("SortOrder",EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES, "report.format.sortorder." +totalBean.getSelectedFormat()));
        	
        	list = client.queryForList("getformatInfo", paramMap);
        	logger.debug("End of method");        
        }
        catch(EpsonnetAppException exe)
        {
        	logger.error("Error occured while getting data for custom Report "+ exe.getMessage()); 
        	 throw new EpsonnetAppException("RT136", exe);
        }
        catch(SQLException exe)
        {
        	logger.error("Error occured while getting data for custom Report "+ exe.getMessage()); 
        	 throw new EpsonnetAppException("RT136", exe);
        }
        catch(Exception exe)
        {
        	logger.error("Error occured while getting data for custom Report "+ exe.getMessage()); 
        	 throw new EpsonnetAppException("RT136", exe);
        }
        
        logger.debug("Data List of size "+ list.size()+ " is returned");
        
        return list;
    	
    }
    
    
    public List getDeviceGroups(String IP) throws EpsonnetAppException
    {
        // Looks up the groups of the device at the given IP through getDeviceGroupsForIP. On
        // success the query result replaces the empty starting list, and SQL failures become
        // RT122.
        logger.debug("Retrieving device group information for ip :" + IP);
        List lstDevGroup = new ArrayList();
        Map paramMap = new HashMap();
        try
        {
            paramMap.put("ipAddress", IP);
            lstDevGroup = client.queryForList("getDeviceGroupsForIP", paramMap);
        }
        catch(SQLException sqlEx)
        {
            logger.error("Error occured while retrieving the group information for ip: " + IP , sqlEx);
            throw new EpsonnetAppException("RT122", sqlEx);
        }
        logger.info("Device group list is retrieved for ip :" + IP);
        return lstDevGroup;
    }
    
    
     public HashMap getPaperSizeMap()  throws EpsonnetAppException
    {
        
        HashMap map = null;
        // queryForMap keys each row by its paperSize property and uses its mapValue property as
        // the value. The cast assumes the returned map is a HashMap, and SQL failures map to UM50.
        logger.debug("Getting paper sizes list");
        try
        {
            map=(HashMap) client.queryForMap("getPaperSizeMap",null,"paperSize","mapValue");
            
        }
        catch(SQLException sqlEx)
        {
            logger.error("Error occurred while getting Paper Sizes list", sqlEx);
            throw new EpsonnetAppException("UM50", sqlEx);
        }
        logger.info("Paper sizes list is returned");
        return map;
    }

	/**
	 * @param consumableStatusList
	 * @return Current Status of Consumable List
	 */
	private List getCurrentConsumableInfo(List consumableStatusList) {

		// Walks the list from the end and keeps the first entry met for each supplier index,
		// inserting it at the front. The result holds the last occurrence of each supplier index,
		// in the order those occurrences appear. Example: supplier indexes [1,2,1,3] give [2,1,3],
		// taken from positions 1, 2 and 3, while position 0 is dropped as an earlier duplicate of
		// index 1.
		ArrayList actualList = new ArrayList();
		ConsumableStatusInfo consumableStatusInfo = null;
		int addIndex = 0;

		for (int index = consumableStatusList.size() - 1; index >= 0; index--) {
			consumableStatusInfo = ((ConsumableStatusInfo) (consumableStatusList
					.get(index)));

			for (addIndex = actualList.size() - 1; addIndex >= 0; addIndex--) {
				if (consumableStatusInfo.getSupplierIndex() == ((ConsumableStatusInfo) actualList
						.get(addIndex)).getSupplierIndex()) {
					break;
				}
			}

			// addIndex reaches -1 only when the inner scan found no entry with the same supplier
			// index.
			if (addIndex < 0) {
				// Add to the actual consumable item list
				actualList.add(0, consumableStatusInfo);
			}
		}

		return actualList;
	}
	
	/**
	 * getPrintInformationLog 
	 * @param calFrom : Calendar from date
	 * @param calTo   : Calendar to date
	 * @param pageSize
	 * @return
	 * @throws EpsonnetAppException
	 */
	public PaginatedList getPrintInformationLog(Calendar calFrom, Calendar calTo, int pageSize) throws EpsonnetAppException
    {
    	// Uses the calendars' instants exactly as given, so callers decide the time of day. The
    	// list loads rows from getPrintInfo in pages of pageSize as the caller moves through
    	// pages. There is no group filter, and datasetSize is not updated.
    	PaginatedList printInfo = null;
        //create the custom parameter map
        Map fieldParams = new HashMap();

        fieldParams.put("FromDay", calFrom.getTime());
        fieldParams.put("ToDay" , calTo.getTime());
        
        try
        {
            
            printInfo = client.queryForPaginatedList("getPrintInfo", fieldParams, pageSize);
            if (printInfo != null)
            {
                logger.info("printlog data found for the selected criteria");
            }
            else
            {
                logger.info("printlog data not found for the selected criteria");
            }
        }
        catch (SQLException sqlx)
        {
            logger.error("Error in getting the printlog information" + sqlx);
            throw new EpsonnetAppException("RT122", sqlx);
        }
		return printInfo;
    	
    }
	
	public PaginatedList  getScannerUsageLog(Calendar calFrom, Calendar calTo, int pageSize) throws EpsonnetAppException
    {
    	// Same shape as the Calendar print log with getScanInfo: the dates are used as given,
    	// there is no group filter, and datasetSize is not touched.
    	PaginatedList scanInfo = null;
        //create the custom parameter map
        Map fieldParams = new HashMap();

        fieldParams.put("FromDay", calFrom.getTime());
        fieldParams.put("ToDay" , calTo.getTime());
        	
        try
        {
            
            scanInfo = client.queryForPaginatedList("getScanInfo", fieldParams, pageSize);
            if (scanInfo != null)
            {
                logger.info("scanlog data found for the selected criteria" + scanInfo.size());
            }
            else
            {
                logger.info("scanlog data not found for the selected criteria");
            }
        }
        catch (SQLException sqlx)
        {
            logger.error("Error occured while getting scanlog information" + sqlx.getMessage());
            throw new EpsonnetAppException("RT122",sqlx);
        }
		return scanInfo;
    	
    }
	
	
	
	/**
	 * getConsumableInformation
	 * @param calFrom : Calendar from date
	 * @param calTo   : Calendar to date
	 * @param groupId : Device Group Id
	 * @param pageSize
	 * @return
	 * @throws EpsonnetAppException
	 */
	
	public PaginatedList getConsumableInformation(Calendar calFrom, Calendar calTo, int groupId, int pageSize) throws EpsonnetAppException
	{
		// Stores the matching row count in datasetSize first, then opens the paginated query with
		// the same parameters, so a caller reads getDatasetSize after this returns. groupId -1
		// selects the All statements; any other value adds GroupId, autoboxed to Integer. SQL
		// failures in either query become RT122.
		PaginatedList consumableList = null;
		//Map to set parameter for queries
	    Map fieldParams = new HashMap();
	    //set date range in the parameter map
	    fieldParams.put("FromDay", calFrom.getTime());
	    fieldParams.put("ToDay", calTo.getTime());

	    try
	    {
	    	//if group id is '-1' i.e. All, then fetch the records for all groups
	        if (groupId == -1)
	        {
	        	//save the data size
	        	setDatasetSize(((Integer)client.queryForObject("countConsumableRecordAll", fieldParams)).intValue());
	        	consumableList = client.queryForPaginatedList("getConsumableLogInfoAll", fieldParams, pageSize);	        			
				logger.info("Paginated List is retrieved for all device groups");
	        }
	        //fetch records for the selected group by the user
	        else
	        {
	        	fieldParams.put("GroupId",groupId);
	        	setDatasetSize(((Integer)client.queryForObject("countConsumableRecord", fieldParams)).intValue());
	        	consumableList = client.queryForPaginatedList("getConsumableLogInfo", fieldParams, pageSize);	        			
				logger.info("Paginated List is retrieved for selected device group");	        	
	        }
	    }
	    catch (SQLException sqlEx)
	    {
	        logger.error("Database operation failed while preparing the consumable log:" + sqlEx.getMessage());
	        throw new EpsonnetAppException("RT122", sqlEx);
	    }
	    
		return consumableList;
		
	}
	
	public PaginatedList getErrorInformation(Calendar calFrom, Calendar calTo, 
			int groupId, int pageSize) throws EpsonnetAppException
	{
		// Same count-then-paginate order as the consumable lookup, using the error statements.
		// groupId -1 selects countErrorRecordAll and getErrorLogInfoAll; any other value filters
		// by GroupId. If the count query fails, datasetSize keeps its previous value.
		PaginatedList errorList = null;
        //Map to set parameter for queries
        Map fieldParams = new HashMap();
        //set date range in the parameter map
        fieldParams.put("FromDay", calFrom.getTime());
        fieldParams.put("ToDay", calTo.getTime());

        try
        {
        	//if group id is '-1' i.e. All, then fetch the records for all groups
            if (groupId==-1)
            {
            	//save the data size
            	setDatasetSize(((Integer)client.queryForObject("countErrorRecordAll", fieldParams)).intValue());
            	errorList = client.queryForPaginatedList("getErrorLogInfoAll", fieldParams, pageSize);
            	logger.info("Paginated List is retrieved for all device groups");
            }
            //fetch records for the selected group by the user
            else
            {
            	fieldParams.put("GroupId",groupId);
            	setDatasetSize(((Integer)client.queryForObject("countErrorRecord", fieldParams)).intValue());
            	errorList = client.queryForPaginatedList("getErrorLogInfo", fieldParams, pageSize);
            	logger.info("Paginated List is retrieved for selected device group");
            }
        }
        
        catch (SQLException sqlEx)
        {
            logger.error("Database operation failed while preparing the error log:"	+ sqlEx.getMessage());
            throw new EpsonnetAppException("RT122", sqlEx);
        }
        return errorList;
	}
}
