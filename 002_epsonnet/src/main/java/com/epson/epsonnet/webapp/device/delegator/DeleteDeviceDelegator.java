package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.beans.SearchBean;
import com.epson.epsonnet.webapp.device.manager.DeviceListManager;
import com.epson.epsonnet.webapp.device.util.SortableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 *
 * <p>Title: Epson Ent Net Web Application </p>
 * <p>Description: This class is responsible for the displaying devices in
 * the delete device screen and also implements delete device functionality.</p>
 */
public class  DeleteDeviceDelegator extends SortableList
{
    /** Logger used to log messages*/
    private static Logger logger = Logger.getLogger(DeleteDeviceDelegator.class.getName());
    /**The backPage String*/
    private String backPage;
    /**An Instance of the DeviceListManager */
    DeviceListManager objDeviceListManager;
    /** The String List to hold the deviceBeans */
    private List listDevices;
    private int listSize;
    /** An instance object of DeviceBean */
    DeviceBean deviceBean;
    /** The list of device beans */
    private List deviceBeanList;
    /**Variable tableMessage*/
    private String tableMessage;
    /**Variable selectedListSize*/
    private int selectedListSize;
    /**Data scroller variable*/
    protected int rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,"dm.delete.recordsPerPage"));
    /**Number of record s*/
    private int numberOfRecords;
    /**Fast step*/
    private int fastStep=Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,"dm.scroll.fastStep"));
	/**Max pages*/
	private int maxPages=Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,"dm.scroll.maxPages"));
	/**ValidLength*/
	private int validLength=Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,"dm.search.validLength"));
    /**
     * Gets the rows per page to be displayed.
     * @return Integer rowsPerPage
     */
    public int getRowsPerPage()
    {
        return rowsPerPage;
    }
    /**
     * Sets the rows per page.
     *
     * @param rowsPerPage
     */
    public void setRowsPerPage(int rowsPerPage)
    {
        this.rowsPerPage = rowsPerPage;
    }

    /**
     * Returns selectedListSize.
     * @return int selectedListSize
     */
    public int getSelectedListSize()
    {
        // The count is rebuilt from the isSelected flags on every call and then stored, so a value
        // passed to setSelectedListSize only lasts until the next get. It is 0 when the list is
        // null or empty.
        ArrayList listSelectedDeviceId = new ArrayList();
        if(listDevices != null && listDevices.size() > 0)
        {
            DeviceBean tempDeviceBean = null;
            Iterator iterator = listDevices.iterator();
            while (iterator.hasNext())
            {
                tempDeviceBean = (DeviceBean)iterator.next();
                if(tempDeviceBean.isSelected())
                {
                    listSelectedDeviceId.add(new Integer(tempDeviceBean.getDeviceId() ) );
                }
            }
        }
        setSelectedListSize(listSelectedDeviceId.size());
        return selectedListSize;
    }
    /**
     * Sets the selectedListSize variable.
     * @param selectedListSize
     */
    public void setSelectedListSize(int selectedListSize)
    {
        this.selectedListSize = selectedListSize;
    }

    /**
     * Gets the list size.
     *
     * @return Integer listSize
     */
    public int getListSize()
    {
        return listSize;
    }

    /**
     * Sets the size of list.
     *
     * @param listSize
     */
    public void setListSize(int listSize)
    {
        this.listSize = listSize;
    }

    /**
     * Returns tableMessage.
     * @return String tableMessage
     */
    public String getTableMessage()
    {
        return tableMessage;
    }

    /**
     * Sets the tableMessage variable.
     * @param tableMessage
     */
    public void setTableMessage(String tableMessage)
    {
        this.tableMessage = tableMessage;
    }

    /**
     * Returns the validLength.
     * @return
     */
    public int getValidLength() {
		return validLength;
	}
	/**
     * Sets the validLength.
     * @param validLength
     */
	public void setValidLength(int validLength) {
		this.validLength = validLength;
	}
        
       /**
     * Returns the fast Step.
     * @return
     */
    public int getFastStep() {
		return fastStep;
	}
	/**
     * Sets the fastStep.
     * @param fastStep
     */
	public void setFastStep(int fastStep) {
		this.fastStep = fastStep;
	}
	/**
     * Gets the maximum pages to be displayed in the scroller.
     * @return
     */
	public int getMaxPages() {
		return maxPages;
	}
	/**
     * Sets the maximum pages to be displayed in the scroller.
     * @param maxPages
     */
	public void setMaxPages(int maxPages) {
		this.maxPages = maxPages;
	}
	
    /**
     * Returns numberOfRecords.
     * @return int numberOfRecords
     * @throws EpsonnetAppException The EpsonnetAppException object.
     */
    public int getNumberOfRecords() throws EpsonnetAppException
    {
        try {
        	// Reloads happen at most once per request. The "deleteDevice" request attribute, set
        	// here or by the constructor, makes every later call in the same request only count
        	// the current list.
        	boolean flag = false;
            FacesContext context = FacesContext.getCurrentInstance();
            Map paramMap = context.getExternalContext().getRequestParameterMap();
            String refresh = (String) paramMap.get("refresh");
            HttpSession session = (HttpSession)context.getExternalContext().getSession(false); 
            String refreshAttribute = (String) session.getAttribute("refresh"); 
            
            HttpServletRequest request = (HttpServletRequest) context.getExternalContext().getRequest();   
            String requestAttribute = (String) request.getAttribute("deleteDevice");
            
            if(requestAttribute == null){
            	// The session "refresh" flag is one-shot. It is removed so only this request
            	// reacts to it, and the sort is reset to deviceId ascending before the reload.
            	if((refreshAttribute != null) && (refreshAttribute.equals("true"))){
            		flag = true;
            		// Remove session variable
            		session.removeAttribute("refresh");
            		setSort("deviceId");
            		setAscending(true);

            		populateBeanList();
            	}else if((refresh != null) && (refresh.equalsIgnoreCase("refresh"))){
            		populateBeanList();
            
            	}
            	// When neither refresh signal is present the list is left as it is, but the
            	// request is still marked.
            	request.setAttribute("deleteDevice", "deleteDevice");
            }else{
            	getDeviceBeanList();
            }
        }
            //Exception because of App Server or Database has occured
        catch(EpsonnetAppException epsonnetAppException)
        {
            // Application errors are logged, sent to the error page and rethrown unchanged. Any
            // other exception is wrapped under code DM211.
            logger.error(epsonnetAppException.getMessage());                  
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exception)
        {
            EpsonnetAppException eaException = new EpsonnetAppException("DM211",exception);
            EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
            throw eaException;
        }
        // This is the size of the whole list, not of the page shown by the scroller.
        numberOfRecords=listDevices.size();
        return numberOfRecords;
    }

    /**
     * Sets the number of records.
     *
     * @param numberOfRecords
     */
    public void setNumberOfRecords(int numberOfRecords)
    {
        this.numberOfRecords = numberOfRecords;
    }

    /**
     * Gets the list of beans of the devices.
     *
     * @return List deviceBeanList
     */
    public List getDeviceBeanList()
    {
        return listDevices;
    }

    /**
     * Sets the list of beans of the devices.
     *
     * @param deviceBeanList
     */
    public void setDeviceBeanList(List deviceBeanList)
    {
        this.deviceBeanList = deviceBeanList;
    }

    /** The constructor. */
    public DeleteDeviceDelegator() throws EpsonnetAppException
    {
        // Field initializers run right after this super call, before the body below. They parse
        // the scroller settings from resources, so a missing or non-numeric entry makes
        // construction fail with NumberFormatException. "deviceId" is the starting sort column.
        super("deviceId");
        objDeviceListManager = new DeviceListManager();
        listDevices = new ArrayList();
        deviceBean = new DeviceBean();
        try
        {
        	FacesContext faces = FacesContext.getCurrentInstance();
            
            HttpServletRequest request = (HttpServletRequest) faces.getExternalContext().getRequest();   
            
            // Marking the request before loading means a getNumberOfRecords call later in the same
            // request counts this list and does not load it again.
            request.setAttribute("deleteDevice", "deleteDevice");
            populateBeanList();
        }
        //Exception because of Application server or Database has occured.
        catch(EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exception)
        {
            EpsonnetAppException eaException = new EpsonnetAppException("DM211",exception);
            EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
            throw eaException;
        }

    }

    /**
     * Function which populates the BeanList with all the details from a corresponding group table.
     * @throws EpsonnetAppException The EpsonnetAppException object.
     */
    private void populateBeanList() throws EpsonnetAppException
    {
        try
        {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            SearchBean searchBeanObj = (SearchBean) vr.resolveVariable(facesContext,"searchBean");
            PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
            int intGroupId = pageNavigationBean.getGroupId();
            // The group comes from the navigation bean and the filter from the "searchBean"
            // variable, so both must resolve in the current FacesContext.
            listDevices = objDeviceListManager.searchDevicesFromGroup(intGroupId, searchBeanObj);
            // An empty result shows the DM200 message. A non-empty one clears the message so an
            // earlier "no devices" text does not stay on screen.
            if(listDevices.isEmpty())
            {
                EpsonnetAppException epsonnetAppException = new EpsonnetAppException("DM200");
                setTableMessage(epsonnetAppException.getMessage("DM200"));

            }
            else
                setTableMessage("");
            // Sorting comes before the size and list are published, so a reload always keeps the
            // column and direction the user last chose.
            this.sort(getSort(), isAscending());
            setListSize(listDevices.size());
            setDeviceBeanList(listDevices);
        }

        //Exception because of Application server or Database has occured.
        catch(EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exception)
        {
            EpsonnetAppException eaException = new EpsonnetAppException("DM211",exception);
            EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
            throw eaException;
        }
    }
    /**
     * This function calls the deleteDevice method of the
     * corresponding Manger class and allows deletion of one or more than one
     * device based on the input.
     * @throws EpsonnetAppException The EpsonnetAppException object.
     * @return backPage
     */

    public String deleteDevices() throws EpsonnetAppException
    {
        try
        {
                FacesContext facesContext = FacesContext.getCurrentInstance();
                VariableResolver vr = facesContext.getApplication().getVariableResolver();
                PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(facesContext,"pageNavigationBean");
                int intGroupId = pageNavigationBean.getGroupId();
                backPage = pageNavigationBean.toPage();
                // With no target page from navigation, the outcome falls back to "usrdef".
                if (backPage == null || backPage.trim().equals("")) {
                   backPage = "usrdef";
                }
            // Only rows whose checkbox is set are collected, as Integer ids. With nothing
            // selected, an empty list is still passed to the manager.
            ArrayList listSelectedDeviceId = new ArrayList();
            if(listDevices != null && listDevices.size() > 0)
            {
                DeviceBean tempDeviceBean = null;
                Iterator iterator = listDevices.iterator();
                while (iterator.hasNext())
                {
                    tempDeviceBean = (DeviceBean)iterator.next();
                    if(tempDeviceBean.isSelected())
                    {
                        listSelectedDeviceId.add(new Integer(tempDeviceBean.getDeviceId() ) );
                    }
                }
            }
       
           	// Deletion is scoped to the group currently held in the navigation bean.
           	objDeviceListManager.deleteDevice(listSelectedDeviceId, intGroupId);
        }
        //Exception because of Application server or Database has occured.
        catch(EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exception)
        {
            EpsonnetAppException eaException = new EpsonnetAppException("DM211",exception);
            EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
            throw eaException;
        }

        return backPage;
    }

    /**
     * This function populates the devices in the list when search button is clicked.
     * @return The string "Success".
     * @throws EpsonnetAppException The EpsonnetAppException object.
     */

    public String deleteSearchActionDelegator() throws EpsonnetAppException
    {
        try
        {
            String target = "Success";
            populateBeanList();
            return target;
        }
        //Exception because of Application server or Database has occured.
        catch(EpsonnetAppException epsonnetAppException)
        {
            logger.error(epsonnetAppException.getMessage());
            EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
            throw epsonnetAppException;
        }
        catch(Exception exception)
        {
            EpsonnetAppException eaException = new EpsonnetAppException("DM211",exception);
            EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
            throw eaException;
        }
    }

    /**
     * Function to set the default sort order.
     *
     * @param sortColumn
     * @return boolean
     */

	@Override
	protected boolean isDefaultAscending(String sortColumn)
	{
		// Every column starts out ascending the first time it is chosen.
		return true;
	}
	/**
    * Function to sort the table.
    *
    * @param column
    * @param ascending
    */

	@Override
	protected void sort(final String column, final boolean ascending) 
	{
		Comparator comparator = new Comparator() 
		{
			@Override
			public int compare(Object o1, Object o2) 
			{
				DeviceBean deviceBean1 	= (DeviceBean) o1;
				DeviceBean deviceBean2	= (DeviceBean) o2;
				
				// Appending "" turns the device type into text, so a null becomes "null" instead
				// of throwing. The types also compare as text: if the type is numeric, "10" sorts
				// before "9".
				String devType1 = deviceBean1.getDeviceType() + "";
				String devType2 = deviceBean2.getDeviceType() + "";
				
                int devid1;
                int devid2;
				
				int a=0;
				// With a null column every pair is equal. Collections.sort is stable, so the list
				// keeps its order; an unrecognised column name has the same effect because a stays
				// 0.
				if (column == null)
					return 0;
				
				else if (column.equals("deviceImage"))
					a = ascending ? devType1.compareToIgnoreCase(devType2) : devType2.compareToIgnoreCase(devType1);
				
				else if (column.equals("modelName"))
					a = ascending ? deviceBean1.getModelName().compareToIgnoreCase(deviceBean2.getModelName()) : deviceBean2.getModelName().compareToIgnoreCase(deviceBean1.getModelName());
				
				else if (column.equals("ipAddress")) {
					
					// The dot is escaped because split takes a regular expression, and a bare "."
					// would match every character.
					String [] bytesIp1 = deviceBean1.getIpAddress().split("\\.");  
					long decimalIp1 = toDecimal(bytesIp1);
					String [] bytesIp2 = deviceBean2.getIpAddress().split("\\.");  
					long decimalIp2 = toDecimal(bytesIp2);
					
					// The two values are compared with Long.compare, so the result does not depend
					// on subtracting them.
					a = ascending ? Long.compare(decimalIp1, decimalIp2) : Long.compare(decimalIp2, decimalIp1);
				}
				else if (column.equals("nickName"))
					a = ascending ? deviceBean1.getNickName().compareToIgnoreCase(deviceBean2.getNickName()) : deviceBean2.getNickName().compareToIgnoreCase(deviceBean1.getNickName());
				
				else if (column.equals("color"))
					a = ascending ? deviceBean1.getColor().compareToIgnoreCase(deviceBean2.getColor()) : deviceBean2.getColor().compareToIgnoreCase(deviceBean1.getColor());
                else if (column.equals("deviceId"))
                    {
                        devid1 = deviceBean1.getDeviceId();
                        devid2 = deviceBean2.getDeviceId();
                        
                        a=0;
                            // Explicit comparisons are used rather than devid1 - devid2, which can
                            // overflow when the ids are far apart. For example, MIN_VALUE minus 1
                            // would wrap to a positive result.
                            if(ascending == true)
                                if(devid1==devid2)a=0;
                                else if(devid1 > devid2)a=1;
                                else a=-1;
                            else
                                if(devid2==devid1)a=0;
                                else if(devid2 > devid1)a=1;
                                else a=-1;       
                     }

				return a;
			}
		};
		// This sorts listDevices in place, so any holder of that list reference sees the new
		// order.
		Collections.sort(listDevices, comparator);
	}

        /**
         *  This function returns the control to the back page url if user clicks module name in the breadcrumb.  
         * @return back page .
         */
        public String goTo(){
            logger.debug("goTo");
            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
            // Only the outcome string is kept. The fallback "usrdef" matches the one in
            // deleteDevices.
            backPage = pageNavigationBean.toPage();
            
            if (backPage == null || backPage.trim().equals("")) {
                   backPage = "usrdef";
            }
           
            return backPage;
        }
   
       /**
	     * Function to get the back page url and the corresponding navigation value
	     * @return backPageURL
	     * 
	     */
	     private  String backPageURL(){
	      
	      // The navigation bean is resolved each time, so the error page gets whichever back URL
	      // is current when the failure happens.
	      FacesContext facesContext = FacesContext.getCurrentInstance();
	      //Get a reference to the VariableResolver
	      VariableResolver vr = facesContext.getApplication().getVariableResolver();
	      PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(facesContext, "pageNavigationBean");
	      
	      return pageNavigationBean.getBackPageURL();
	     }
}
