/*
 * Backs the device information screen of a JSF application. It reads the current device id from
 * the pageNavigationBean managed bean and builds a new DeviceDetailsManager for that id before
 * each load or update. It then exposes the device's details, status, ports, merge candidates,
 * title and group name as bean properties. The constructor loads the information list and status
 * once, and getInformationList reloads them only when a session or request refresh signal is
 * present. Merge candidates flow from mergeDevices into mergeSelect, which updateMerge later
 * compares against each candidate's element id to pick the device to merge. Failures are logged,
 * sent through EpsonnetAppUtil.gotoErrorPage with a back page or the Information page, and
 * rethrown as EpsonnetAppException, with DM211 wrapping unexpected errors.
 */
package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.beans.PortBean;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DeviceInformationDelegator {

    /* Shared variable: Device Information's Value. */

    DeviceDetailsManager deviceDetailsManager;
    /**
     * Receives the list loaded by populateInformationList through setInformationList, alongside
     * listDevices.
     */
    private List informationList;
    private List mergeList;
    /**
     * Id of the selected merge device as a decimal string. mergeDevices presets it to the device's
     * standard device id, and updateMerge compares it against each candidate's element id, so both
     * sides must use the same plain decimal form.
     */
    public String mergeSelect;
    /**
     * Status text from DeviceDetailsManager.getStatus, filled by setConnectInfo1; setConnectInfo
     * only stores the value it is given.
     */
    private String connectInfo;
    private String ipAddress;
    private String modelName;
    private String nickName;
    private String selectDeviceId;
    boolean flag = true;
    private SelectItem selectedIP;
    /**
     * Resolved once per instance. Its DEVICE_TYPE entries seed the laser, inkJet and sidm fields
     * below, and Java runs field initializers in declaration order, so this field must stay above
     * them.
     */
    private ResourceBundle rs = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.config.DeviceDetails");
    /**
     * Labels for the three device types, read once at construction from fixed keys; the setters
     * can replace them per instance.
     */
    private String laser = rs.getString("DEVICE_TYPE_4");
    private String inkJet = rs.getString("DEVICE_TYPE_30");
    private String sidm = rs.getString("DEVICE_TYPE_20");
    private List portList;
    private ArrayList addList = new ArrayList();
    private ArrayList editList = new ArrayList();
    private String str_hid_ips;
    /**
     * Screen label bundle; getGroupName takes the dm.list.all label from it when no specific group
     * is chosen.
     */
    private ResourceBundle bundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");
    private Logger logger = Logger.getLogger(DeviceInformationDelegator.class);
    /**
     * True only between the constructor's initial load and the next getInformationList call, which
     * resets it. While true, a refresh request parameter does not trigger a second load.
     */
    private boolean alreadyPopulateBeanListCalled = false; 
    /**
     * Last list returned by DeviceDetailsManager.deviceInformation. getInformationList hands it
     * back, which may be the result of an earlier load when no refresh signal applies.
     */
    private List listDevices;
    /**
     * Size of the last merge candidate list, updated by setMergeList.
     */
    private int listSize;
    private String portName;
    /**
     * Empty when merge candidates exist, otherwise the DM200 message text; set by both
     * mergeDevices and getMergedDevices.
     */
    private String tableMessage;
    private boolean isSelected;
    
    /**
     * Loads the device information and status up front so the first render has data. It then marks
     * the load as done so that a refresh parameter in the same cycle does not repeat it.
     */
    public DeviceInformationDelegator()throws EpsonnetAppException{

    	// populateInformationList and setConnectInfo1 already log, redirect and wrap their own
    	// failures, so what reaches these handlers is normally an EpsonnetAppException.
    	try {
            populateInformationList();
            setConnectInfo1(connectInfo);
            alreadyPopulateBeanListCalled = true;
        } catch (NumberFormatException e) {
        } catch (EpsonnetAppException ex) {
            logger.error("Failed to retrieve the device information"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());
            throw ex;
        } catch (Exception ex) {
                // Anything that is not already an application exception is wrapped with code DM211
                // before redirecting to the back page.
                EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
                EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
                throw eaEx;
        }
    
    }    

    // Getter - setter methods

    public List getInformationList() throws EpsonnetAppException {

        // This local shadows the field of the same name and only records whether the session asked
        // for a refresh.
        boolean flag = false;          
        FacesContext context = FacesContext.getCurrentInstance();
        Map paramMap = context.getExternalContext().getRequestParameterMap();
        // Request parameter from the refresh control; only the value "refresh", in any letter
        // case, counts.
        String refresh = (String)paramMap.get("refresh");
        HttpSession session = (HttpSession) context.getExternalContext().getSession(false);

        String refreshAttribute = (String) session.getAttribute("refresh");

        // A session attribute "refresh" equal to "true" forces a reload and is removed so it acts
        // only once. getPortList consumes the same attribute, so whichever of the two getters runs
        // first in a request takes it.
        if(refreshAttribute != null && refreshAttribute.equals("true")){

            flag = true;
            session.removeAttribute("refresh");
        }

        if(flag){
            populateInformationList();
            setConnectInfo1(connectInfo);
            
        }else {
                // Example: the constructor has just loaded and the page sends refresh=REFRESH, so
                // the still-true flag suppresses a second load. On the next call the flag is
                // false, and refresh=refresh reloads.
                if ( refresh != null && refresh.equalsIgnoreCase("refresh") && !alreadyPopulateBeanListCalled) { //to populate bean list, if refresh is clicked
                    populateInformationList();
                    setConnectInfo1(connectInfo);
                } 
        }
        
        // Resetting here limits the constructor's suppression to a single getInformationList call.
        alreadyPopulateBeanListCalled = false;
        
        return listDevices;
    }
    public void setInformationList(List informationList) {
        
        this.informationList = informationList;
    }

    //populate bean object list
    public void populateInformationList() throws EpsonnetAppException {

        // Builds the manager for the current device id and loads its information list. Any failure
        // is logged, sent to the back page through gotoErrorPage and rethrown.
        try {

            // getDeviceID may throw NumberFormatException; it is reported as DM211 below.
            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            // The same list object is stored in both listDevices and informationList.
            listDevices = deviceDetailsManager.deviceInformation();
            setInformationList(listDevices);

        } catch (EpsonnetAppException ex) {
            logger.error("Failed to retrieve the device information"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());
            throw ex;
        } catch (Exception ex) {
            logger.error("Failed to retrieve the device information"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
            throw eaEx;
        }
    }

    /**
     * Every read recomputes the merge list by going through setMergeList.
     */
    public List getMergeList() throws EpsonnetAppException {

        setMergeList(mergeList);
        return mergeList;
    }

    public void setMergeList(List mergeList) throws EpsonnetAppException {

        // The passed list is replaced; mergeDevices supplies the value and listSize follows its
        // size. For example, three candidates give listSize 3.
        mergeList = mergeDevices();
        setListSize(mergeList.size());
        this.mergeList = mergeList;
    }
    /* Merge Devices */

    public List mergeDevices()throws EpsonnetAppException {

        // Returns a new list of DeviceBean merge candidates for the current device, never null. A
        // null or empty result from getMergeDetails gives an empty list plus the DM200 table
        // message.
        List listDeviceBean = new ArrayList();
        String result = "";
        try {

            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            /* getting the DeviceInformationDelegator handler instance */
            DeviceInformationDelegator mergeDeviceDelegator = (DeviceInformationDelegator) vr.resolveVariable(facesContext,
                    "deviceInformationDelegator");
            // If the manager cannot be built here, the field keeps whatever manager it held
            // before, and the calls below use that one.
            try { 
                deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            } catch (Exception e) {
            }
                
            /* Getting Device from DB */
            DeviceManager deviceManager = new DeviceManager();
            // The stored device is read so that its standard device id can be matched against the
            // candidates.
            Device device = deviceManager.getDevice(getDeviceID());
            // Getting Merge Details
            List listDeviceObj = deviceDetailsManager.getMergeDetails();

            if (listDeviceObj == null || listDeviceObj.isEmpty()) {
                /* If no device is found, a message is set to be displayed in the UI */
                setTableMessage((new EpsonnetAppException("DM200")).getMessage("DM200"));
            } else {
                setTableMessage("");
            }

            if ( listDeviceObj  != null && listDeviceObj.size() > 0) {

                DeviceBean tempDeviceBean;

                for (Iterator iterator = listDeviceObj.iterator(); iterator.hasNext();) {

                    tempDeviceBean = (DeviceBean) iterator.next();
                        // Ids are compared as ints, and a match fills mergeSelect so the page
                        // preselects the current standard device. Example: standard device 12 and
                        // a candidate with id 12 give mergeSelect "12".
                        if (device.getStandardDevice() == tempDeviceBean.getDeviceId()) {
                            mergeSelect = tempDeviceBean.getDeviceId()+"";
                        }
                        // elementId is the decimal string of the device id, which is the form
                        // updateMerge compares mergeSelect against.
                        tempDeviceBean.setElementId(tempDeviceBean.getDeviceId()+"");
                    listDeviceBean.add(tempDeviceBean);
                }
                return listDeviceBean;
            } else {
                return listDeviceBean;
            }
        } catch (Exception exception) {

            logger.info(exception.getMessage());
            // Any failure, including an application exception from the manager, is rewrapped with
            // an empty code and sent to the Information page.
            EpsonnetAppException epsonnetAppException = new EpsonnetAppException("", exception);
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/Information.jsp");
            throw epsonnetAppException;
        }
    }
/** get Merged devices from the db */    
    public List getMergedDevices()throws EpsonnetAppException {

        // Performs the same load as mergeDevices but does not preset mergeSelect, so a selection
        // submitted by the user stays intact; updateMerge iterates this list.
        List listDeviceBean = new ArrayList();
        String result = "";
        try {

            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            /* getting the DeviceInformationDelegator handler instance */
            DeviceInformationDelegator mergeDeviceDelegator = (DeviceInformationDelegator) vr.resolveVariable(facesContext,
                    "deviceInformationDelegator");
            try { 
                deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            } catch (Exception e) {
            }
                
            DeviceManager deviceManager = new DeviceManager();
            deviceManager.getDevice(getDeviceID());
            // Getting Merge Details
            List listDeviceObj = deviceDetailsManager.getMergeDetails();

            if (listDeviceObj == null || listDeviceObj.isEmpty()) {
                // Sets the same DM200 message as mergeDevices when there are no candidates.
                setTableMessage((new EpsonnetAppException("DM200")).getMessage("DM200"));
            } else {
                setTableMessage("");
            }

            if ( listDeviceObj  != null && listDeviceObj.size() > 0) {

                DeviceBean tempDeviceBean;

                for (Iterator iterator = listDeviceObj.iterator(); iterator.hasNext();) {

                    tempDeviceBean = (DeviceBean) iterator.next();
                        tempDeviceBean.setElementId(tempDeviceBean.getDeviceId()+"");
                    listDeviceBean.add(tempDeviceBean);
                }
                return listDeviceBean;
            } else {
                return listDeviceBean;
            }
        } catch (Exception exception) {

            logger.info(exception.getMessage());
            EpsonnetAppException epsonnetAppException = new EpsonnetAppException("", exception);
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, "/pages/device/Information.jsp");
            throw epsonnetAppException;
        }
    }    
    /* Updating Device into DB */

    public String updateDevice()throws EpsonnetAppException {

        // Saves the form's deviceBean through editDevice and returns editDevice's result as the
        // navigation outcome.
        String result = "";   
        
        try {
            // The inner rethrow passes construction errors on to the outer handlers: an
            // application exception unchanged, anything else wrapped as DM211.
            try { 
                deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            } catch (Exception e) {
                throw e;
            }
            result = deviceDetailsManager.editDevice(getDeviceObject());
        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs while updating the device"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/Information.jsp");
            throw ex;
        } catch (Exception ex) {
            logger.error("Error occurs while updating the device"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Information.jsp");
            throw eaEx;
        }
        return result;
    }
    /* Change the standard device to the selected one */

    public String updateMerge()throws EpsonnetAppException {

        // Kept for resolving the managed beans below.
        FacesContext facesContext = FacesContext.getCurrentInstance();
        String target = "";
        try { 
            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
        } catch (Exception e) {
        }
        try {
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            /* getting the DeviceInformationDelegator handler instance */
            DeviceInformationDelegator mergeDeviceDelegator = (DeviceInformationDelegator) vr.resolveVariable(facesContext,
                    "deviceInformationDelegator");
            DeviceBean tempDeviceBean = (DeviceBean) vr.resolveVariable(facesContext, "deviceBean");

            // get id of merge / standard device
            for (Iterator iterator = getMergedDevices().iterator(); iterator.hasNext();) {

                tempDeviceBean = (DeviceBean) iterator.next();
                // mergeSelect is read from the managed bean instance named
                // deviceInformationDelegator, where the form submitted it. Each candidate whose
                // element id equals it is merged. Example: selection "7" with candidates "5" and
                // "7" calls mergeDevice(7) for the second.
                if (mergeDeviceDelegator.getMergeSelect().compareTo(tempDeviceBean.getElementId()) == 0) {
                    // The element id was built from an int device id, so it parses back to the
                    // same number.
                    int id = Integer.parseInt(tempDeviceBean.getElementId());
                    deviceDetailsManager.mergeDevice(id);
                }
            }
            // After the merge, the information list is read again before returning "success". It
            // reloads only if a session or request refresh signal applies.
            target = "success";
            getInformationList();
        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs while changing the standard device"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/Information.jsp");
            throw ex;
        } catch (Exception ex) {
            logger.error("Error occurs while changing the standard device"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Information.jsp");
            throw eaEx;
        }
        return target;
    }
    // get deviceId from Pagenavigation bean    
    public int getDeviceID() {

        // Reads the id string from pageNavigationBean on every call, so each manager built in this
        // class targets whatever device that bean holds at that moment.
        VariableResolver vr = getVariableResolver();
        PageNavigationBean pageNavBean = (PageNavigationBean) vr.resolveVariable(getContext(), "pageNavigationBean");
        // Throws NumberFormatException for a null or non-numeric id; callers report it as DM211.
        int deviceId = Integer.parseInt(pageNavBean.getDeviceID());
        return deviceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    /* Displays Titlename */

    public String getTitleName()throws EpsonnetAppException {

        try {
            // displayTitleName sets modelName, nickName and ipAddress together from one manager
            // call. This getter returns the model name, and getSettingPage returns the IP address
            // from the same kind of load.
            displayTitleName();    
        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs while displaying the title "+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());
            throw ex;
        } catch (Exception ex) {
            logger.error("Error occurs while displaying the title"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
            throw eaEx;
        }
        // Holds the model name set by displayTitleName.
        return modelName;
    }

    // Setting value for the title    
    private void displayTitleName() throws EpsonnetAppException{

        try {
            // One getTitleName call on the manager supplies all three title fields.
            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            DeviceBean deviceBeanObj = deviceDetailsManager.getTitleName();
            setModelName(deviceBeanObj.getModelName());
            setNickName(deviceBeanObj.getNickName());
            setIpAddress(deviceBeanObj.getIpAddress());
        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs while displaying the title"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());
            throw ex;
        } catch (Exception ex) {
            logger.error("Error occurs while displaying the title"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
            throw eaEx;
        }
    }

    // getting IP address for Go To Page    
    public String getSettingPage() throws EpsonnetAppException {

        try {
            displayTitleName();    
        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs while getting the ipaddress"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());
            throw ex;
        } catch (Exception ex) {
            logger.error("Error occurs while getting the ipaddress"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
            throw eaEx;
        }
        // The IP address loaded by displayTitleName is the result.
        return ipAddress;
    }
    /* Changing Default port*/

    public String updatePort()throws EpsonnetAppException {
        // Returns "success" once the manager's updatePort has run and the information list has
        // been read again.
        String result = "";
        try {
            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            // Called with no argument.
            deviceDetailsManager.updatePort();
            result = "success";
            getInformationList();
        } catch (EpsonnetAppException ex) {
            logger.error("Error occurs while updating the port information"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, "/pages/device/Information.jsp");
            throw ex;
        } catch (Exception ex) {
            logger.error("Error occurs while updating the port information"+ex.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
            EpsonnetAppUtil.gotoErrorPage(eaEx, "/pages/device/Information.jsp");
            throw eaEx;
        }
        return result;
    }

    // Getting Connection Information
    public String getConnectInfo() throws EpsonnetAppException {
        // Returns the cached status, which changes only when setConnectInfo1 or setConnectInfo
        // runs.
        return connectInfo;
    }

    public void setConnectInfo(String connectInfo) {
        this.connectInfo = connectInfo;
    }

    /**
     * Ignores its argument and stores the status string fetched from a new manager for the current
     * device, redirecting to the back page on failure.
     */
    public void setConnectInfo1(String connectInfo) throws EpsonnetAppException {

        try {
            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            connectInfo = deviceDetailsManager.getStatus();
            this.connectInfo = connectInfo;
        }catch (EpsonnetAppException ex) {
            logger.error("Failed to retrieve the status information"+ex.getMessage());
            EpsonnetAppUtil.gotoErrorPage(ex, backPageURL());
            throw ex;
       } catch (Exception ex) {
               logger.error("Failed to retrieve the status information"+ex.getMessage());
               EpsonnetAppException eaEx = new EpsonnetAppException("DM211", ex);
               EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
               throw eaEx;
    }
    }
    
    /* navigation target from the page navigation bean, "usrdef" if none is set */
    public String goTo() {
    
         logger.debug("goTo");
         FacesContext facesContext = FacesContext.getCurrentInstance();
         VariableResolver vr = facesContext.getApplication().getVariableResolver();
         PageNavigationBean pageNavigationBean = (PageNavigationBean)vr.resolveVariable(facesContext, "pageNavigationBean");
         String backPage = pageNavigationBean.toPage();
         // Because of trim, a whitespace-only result also falls back.
         if(backPage == null || backPage.trim().equals("")) {
        	 backPage = "usrdef"; 
         }
         return backPage;
    }

    // get context of FacesCOntext
    
    private FacesContext getContext() {
        return FacesContext.getCurrentInstance();
    }

    // get variableResolver in FacesCOntext    
    private VariableResolver getVariableResolver() {
        return getContext().getApplication().getVariableResolver();
    }

    // get DeviceBean in VariableResolver
    
    private DeviceBean getDeviceObject() {
        // Returns the deviceBean managed bean, whose fields updateDevice passes to editDevice.
        DeviceBean deviceBean = (DeviceBean) getVariableResolver().resolveVariable(getContext(), "deviceBean");
        return deviceBean;
    }

    // Get Port Bean Object    
    public PortBean getPort() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        VariableResolver vr = facesContext.getApplication().getVariableResolver();
        // Looked up by name in the variable resolver on each call.
        PortBean portObj = (PortBean) vr.resolveVariable(facesContext, "portBean");
        return portObj;
    }

    public String getMergeSelect() {
        return mergeSelect;
    }

    public void setMergeSelect(String mergeSelect) {
        this.mergeSelect = mergeSelect;
    }
    /* method to get all ports for corresponding device */

    public List getPortList() throws EpsonnetAppException {

        // The list is rebuilt on every read from getJobList of a new manager for the current
        // device.
        portList = new ArrayList();

        try {

            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
            HttpSession session = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
            String refreshAttribute = (String) session.getAttribute("refresh");
            // Consumes the session refresh attribute shared with getInformationList and sets the
            // flag field.
            if(refreshAttribute != null && refreshAttribute.equals("true")){
                flag = true;
                session.removeAttribute("refresh");
                portList = deviceDetailsManager.getJobList();
            }
            portList = deviceDetailsManager.getJobList();
        } catch (EpsonnetAppException e) {
            logger.error("Failed to retrieve the port information"+e.getMessage());
            EpsonnetAppUtil.gotoErrorPage(e, backPageURL());
            throw e;
        }
        return portList;
    }

    public void setPortList(List portList) {
        this.portList = portList;
    }

    public ArrayList getAddList() {
        return addList;
    }

    public void setAddList(ArrayList addList) {
        this.addList = addList;
    }
    /* creating editlist with port informations */
    public ArrayList getEditList() throws EpsonnetAppException {
        // Each port name becomes both the value and the label of a SelectItem, in getPortList
        // order. For example, ports P1 and P2 give two items.
        editList = new ArrayList();
        portList = getPortList();

        for (int i=0;i<portList.size();i++) {
            DeviceBean lb = (DeviceBean)portList.get(i);
            editList.add(new SelectItem(lb.getPortName(), lb.getPortName()));
        }
        return editList;
    }

    public void setEditList(ArrayList editList) {
        this.editList = editList;
    }

    public String getStr_hid_ips() {
        return str_hid_ips;
    }

    public void setStr_hid_ips(String str_hid_ips) {
        this.str_hid_ips = str_hid_ips;
    }

    public String getSelectDeviceId() {
        return selectDeviceId;
    }

    public void setSelectDeviceId(String selectDeviceId) {
        this.selectDeviceId = selectDeviceId;
    }

    public SelectItem getSelectedIP() {
        return selectedIP;
    }

    public void setSelectedIP(SelectItem selectedIP) {
        this.selectedIP = selectedIP;
    }
    public String getGroupName() {
        String groupName = "";
        VariableResolver vr = getVariableResolver();
        PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(getContext(), "pageNavigationBean");
        // A missing group id or "-1" shows the localized all-devices label; any other value is
        // parsed as an int and looked up in GroupManager.
        String gId = pageNavigationBean.getGrpId();
        try {
            if (gId == null) {
                if (groupName == null || groupName.trim().equals("")) {
                	groupName = bundle.getString("dm.list.all");
                }
            } else if(gId.trim().equals("-1")){ // All Devices
            	groupName = bundle.getString("dm.list.all");
            } else {
                // Example: "3" becomes 3 and shows that group's name. A non-numeric id or a failed
                // lookup is caught below and leaves the empty string.
                int intgId = new Integer(gId);
                groupName = GroupManager.getInstance().getGroup(intgId).getName();
            }
        } catch (Exception e) {
        }
        return groupName;
    }
    public boolean isAlreadyPopulateBeanListCalled() {
        return alreadyPopulateBeanListCalled;
    }

    public void setAlreadyPopulateBeanListCalled(boolean alreadyPopulateBeanListCalled) {
        this.alreadyPopulateBeanListCalled = alreadyPopulateBeanListCalled;
    }

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
    /* Getting message if no devices available for merging*/
    public String getTableMessage() {
  
        return tableMessage;
    }
    public void setTableMessage(String tableMessage) {
    
        this.tableMessage = tableMessage;
    }
     /*method to get default port name of the device*/
    public String getPortName()throws EpsonnetAppException {

        // Only building the manager is guarded here; errors from the getPortName call below reach
        // the caller unwrapped.
        try { 
            deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
        } catch (Exception e) {
            logger.error("Failed to retrieve the port name"+e.getMessage());
            EpsonnetAppException eaEx = new EpsonnetAppException("DM211", e);
            EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
            throw eaEx;
        }
        String defaultPortName =  deviceDetailsManager.getPortName();
        // A null default port name becomes an empty string, so the page always gets text.
        if( defaultPortName != null) {
               portName = defaultPortName;
        }else {
               portName = "";
        }
        return portName;
    }
    
    public void setPortName(String portName) {
        this.portName = portName;
    }
    
    public String getLaser() {
        
        return laser;
    }

    public void setLaser(String laser) {
     
        this.laser = laser;
    }

    public String getInkJet() {
    
        return inkJet;
    }

    public void setInkJet(String inkJet) {
    
        this.inkJet = inkJet;
    }

    public String getSidm() {
    
        return sidm;
    }

    public void setSidm(String sidm) {
    
        this.sidm = sidm;
    }
    /**
     * Supplies the return target for error pages raised by the loading and title methods; the
     * update and merge methods use /pages/device/Information.jsp instead.
     */
    private String backPageURL() {

        VariableResolver vr = getVariableResolver();
        PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(getContext(), "pageNavigationBean");
        String backPage =pageNavigationBean.getBackPageURL();
        return backPage;
    }

}
