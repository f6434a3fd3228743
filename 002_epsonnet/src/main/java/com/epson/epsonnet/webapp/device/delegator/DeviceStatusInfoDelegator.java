/*
 * Backs the device status screen. The constructor reads the device id from the
 * "pageNavigationBean", builds a DeviceInfoManager for that device and fills the title fields:
 * group, model, nickname and IP address. getErrorLogsInfoFromDB then loads the device's error logs
 * through the same manager and records a row count and a table message, which the page reads
 * afterwards. goTo, getDeviceID and backPageURL each resolve the navigation bean again, so they
 * see its current values. Most failures become EpsonnetAppException: the error page is prepared
 * with the bean's back URL and the exception is rethrown.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.manager.DeviceInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.VariableResolver;

import org.apache.log4j.Logger;

public class DeviceStatusInfoDelegator {

    /**
     * Parsed from the bean's string id, both in the constructor and again in getDeviceID.
     */
    private int deviceId = 0;
    private static Logger logger = Logger.getLogger(DeviceStatusInfoDelegator.class);
    private String ipAddress = "";
    private String modelName = "";
    private String nickName = "";
    private String groupName = "";
    /**
     * Size of the list from the last getErrorLogsInfoFromDB call; stays 0 until that method runs.
     */
    private int numberOfRows = 0;
    /**
     * Set to "1" when the last log fetch found no rows and "0" when it found some; null before any
     * fetch.
     */
    private String tableMessage;
    /**
     * Stays null if the constructor fails before creating the manager; getErrorLogsInfoFromDB then
     * returns an empty list.
     */
    private DeviceInfoManager devInfoMgr = null;
    private PageNavigationBean pageNavBean = null;
    private FacesContext facesContext = null;
    /**
     * Resolved once at construction and reused by goTo and getDeviceID.
     */
    private VariableResolver vr = null;

    /**
     * The order of steps matters: pageNavBean must be set before displayTitleName, because
     * setGroupName reads the group id from it.
     */
    public DeviceStatusInfoDelegator() throws EpsonnetAppException {
        try {
            facesContext = getContext();
            vr = getVariableResolver();
            pageNavBean =
                (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
            logger.debug("Get Device Id:::::::" + pageNavBean.getDeviceID());

            // For example, "12" gives 12. A null or non-numeric id throws NumberFormatException,
            // which is caught below, so devInfoMgr stays null and the title fields keep their
            // empty defaults.
            deviceId = Integer.parseInt((pageNavBean.getDeviceID()));

            devInfoMgr = new DeviceInfoManager(deviceId);

            if (devInfoMgr != null) {
                displayTitleName(devInfoMgr);
            }
        } catch (EvaluationException e) {
            logger.error("evaluation exception occurred.");
        } catch (NumberFormatException e) {
            logger.error("device id is null.");
        } catch (EpsonnetAppException e) {

            // The error page is prepared before the rethrow so that its Back button points at the
            // navigation bean's back URL.
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());

            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with code "DM211", so callers only ever see
            // EpsonnetAppException.
            EpsonnetAppException ep = new EpsonnetAppException("DM211", e);

            EpsonnetAppUtil.gotoErrorPage(ep, backPageURL());
            throw ep;
        }
    }

    /**
     * Returns error logs for the device to be displayed on error log screen.
     * @return
     * @throws EpsonnetAppException
     */
    public List getErrorLogsInfoFromDB() throws EpsonnetAppException {
        // Starts as an empty list, so a missing manager returns an empty list instead of null.
        List errorLogsInfo = new ArrayList();

        try {
            if (devInfoMgr != null) {
                errorLogsInfo = devInfoMgr.getErrorLogsFromDB();
                // Side effect that the page relies on: getNumberOfRows and getTableMessage are
                // only meaningful after this call. For example, 3 logs give numberOfRows 3 and
                // tableMessage "0".
                numberOfRows = errorLogsInfo.size();
                logger.debug("number of rows : " + numberOfRows);
                if (errorLogsInfo.isEmpty()) {
                    setTableMessage("1");
                } else {
                    setTableMessage("0");
                }
                logger.debug("got the error logs: " + errorLogsInfo.toString());
            }
        } catch (EpsonnetAppException e) {
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());

            throw e;
        }

        return errorLogsInfo;
    }

    public String getTableMessage() {
        return tableMessage;
    }

    public void setTableMessage(String tableMessage) {
        this.tableMessage = tableMessage;
    }

    /**
     * @return Back Page
     */
    public String goTo() {
        logger.debug("goTo");
        String backPage;
        // Resolves the bean again instead of using the one cached at construction, so it reads the
        // current toPage value.
        pageNavBean = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
        backPage = pageNavBean.toPage();

        // A null or blank target falls back to the "usrdef" outcome; for example, "  " trims to ""
        // and yields "usrdef".
        if ((backPage == null) || (backPage.trim().equals(""))) {
            backPage = "usrdef";
        }
        logger.debug("Device Status Info Delegator :::goTo:::::Back Page:::;" + backPage);
        return backPage;
    }

    /**
     * Returns the configured error log duration (property ERROR_LOG_DURATION).
     * @return
     * @throws EpsonnetAppException
     */
    public int getConfiguredDuration() throws EpsonnetAppException {
        // A static property lookup that does not depend on the device loaded in this instance.
        return DeviceInfoManager.getPropertyAsInt("ERROR_LOG_DURATION");
    }

    /**
     * Get the device Id from the page navigation bean
     */
    public int getDeviceID() {
        // Uses a fresh FacesContext but the cached resolver. It overwrites deviceId, and a
        // non-numeric id throws NumberFormatException straight to the caller.
        pageNavBean =
            (PageNavigationBean) vr.resolveVariable(getContext(), "pageNavigationBean");

        logger.debug("Get Device Id:::::::" + pageNavBean.getDeviceID());

        deviceId = Integer.parseInt((pageNavBean.getDeviceID()));

        return deviceId;
    }

    /**
     * Retrieve the ip address of the device
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the ip address of the device
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Retrieve the modelName of the device
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * Sets the modelName of the device
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Retrieve the nickName of the device
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * Sets the nickName of the device
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Loads the device into the manager and assigns the group name, model name,
     * nickname and ip address for display in the title
     * @param devInfoManager
     * @throws EpsonnetAppException
     */
    private void displayTitleName(DeviceInfoManager devInfoManager)

                                   throws EpsonnetAppException {
        try {
            // Loads the device into the manager first, so the getters below read that device's
            // data.
            devInfoManager.setDeviceForManager();
            // Reads pageNavBean, which the constructor has already set before calling this method.
            setGroupName();
            setModelName(devInfoManager.getCurrentModelName());
            setNickName(devInfoManager.getNickName());

            setIpAddress(devInfoManager.getIpAddress());
            logger.debug("in display tile name method >>>group name :" + getGroupName()
                         + ">>>>>>model name : " + getModelName() + "  nickname :: " + getNickName()
                         + "  ip address ::" + getIpAddress());

        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs " + ex.getMessage());

            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());

            throw ex;
        } catch (Exception ex) {
            // Other failures are logged, wrapped as "DM211", sent to the error page and rethrown,
            // matching the constructor.
            logger.error("Error occurs " + ex.getMessage());

            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);

            EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
            throw eaEx;
        }
    }

    /**
     * To get  the FacesContext instance in order to use functionality
     * provided by FacesContext to access Request parameters etc.
     */
    private FacesContext getContext() {
        return FacesContext.getCurrentInstance();
    }

    /**
     * To get VariableResolver object from thefacesContext application
     */
    private VariableResolver getVariableResolver() {
        return getContext().getApplication().getVariableResolver();
    }

    /**
     * To get GroupName for the instance variable
     */
    public String getGroupName() {

        return groupName;
    }

    /**
     * setGroupName() method is to set group name for displaying on screen
     */
    public void setGroupName() throws EpsonnetAppException {

        String gId = pageNavBean.getGrpId();

        ResourceBundle bundle = null;

        try {
            bundle = ResourceBundle.getBundle
                ("com.epson.epsonnet.webapp.resources.device.Screen_Label");

            // With no group id, an existing non-blank name is kept. Because the field starts as
            // "", the first call sets the "dm.list.all" label.
            if (gId == null) {
                if ((groupName == null) || groupName.trim().equals("")) {
                    groupName = bundle.getString("dm.list.all");
                }
            } else if (gId.trim().equals("-1")) {
                groupName = bundle.getString("dm.list.all");
            } else {
                // For example, "5" looks up group 5 and takes its name. A non-numeric id throws
                // NumberFormatException, which is caught as a RuntimeException below, and
                // groupName keeps its previous value.
                int intgId = new Integer(gId).intValue();
                groupName = GroupManager.getInstance().getGroup(intgId).getName();

            }

        } catch (MissingResourceException msrEx) {
            // A missing bundle or key becomes an EpsonnetAppException with code "DM";
            // displayTitleName sends it to the error page.
            throw new EpsonnetAppException("DM", msrEx);
        } catch (RuntimeException e) {
            // A runtime failure is only logged, and the previously displayed group name stays.
            logger.error("Runtime exception occurred.");
        } catch (Exception e) {
        }

    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    public void setNumberOfRows(int numberOfRows) {
        this.numberOfRows = numberOfRows;
    }

    /**
     * To get back page url for displaying the Back button in the error page
     */
    private String backPageURL() {
        // Resolves everything afresh instead of using the fields, so it also works while the
        // constructor is still setting them.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        VariableResolver vr = facesContext.getApplication().getVariableResolver();
        PageNavigationBean pageNavigationBean =
            (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
        return pageNavigationBean.getBackPageURL();
    }

}
