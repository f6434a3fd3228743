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
 * This class is responsible for listing all the devices for addition to the selected group.
 *
 */
public class AddDeviceDelegator extends SortableList {

	 private static Logger logger = Logger.getLogger(AddDeviceDelegator.class.getName());
	 
	 //used to store the DeviceListManager object
    DeviceListManager objDeviceListManager;

    //Holds the page we have to go back 
    private String backPage;
   
    //Device list to be displayed under 'Devices not in group'
    private List listDevices;

	//list size
	private int listSize;
	 
	//device bean
    DeviceBean deviceBean;

    //List to store all the devices
    private List deviceBeanList;

    //To store message if no data is found
    private String tableMessage;

    //step count used in fast scrolling
    private int fastStep = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES, "dm.scroll.fastStep")) ;
    /**
     * These settings are read from resource bundle 3 each time a bean is built. A missing or
     * non-numeric value makes Integer.parseInt throw, and construction fails.
     */
    private int maxPages = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES, "dm.scroll.maxPages")) ;
    private int validLength = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES, "dm.search.validLength")) ;

    //used to store the selected list size
    private int selectedListSize;

    //holds the total number of records
    private int numberOfRecords;

    //holds the default row per page
    protected int rowsPerPage = Integer.parseInt(EpsonnetAppUtil
			.getResourceString(EpsonnetAppConstants.DM_RES, "dm.add.recordsPerPage")) ;
    
    /**
	 * @return fastStep
	 */
	public int getFastStep() {
		return fastStep;
	}
	
	/**
	 * @param fastStep
	 */
	public void setFastStep(int fastStep) {
		this.fastStep = fastStep;
	}

	/**
	 * @return maxPages
	 */
	public int getMaxPages() {
		return maxPages;
	}

	/**
	 * @param maxPages
	 */
	public void setMaxPages(int maxPages) {
		this.maxPages = maxPages;
	}

	/**
	 * @return validLength
	 */
	public int getValidLength() {
		return validLength;
	}

	/**
	 * @param validLength
	 */
	public void setValidLength(int validLength) {
		this.validLength = validLength;
	}

	/**
	 * @return rowsPerPage
	 */
	public int getRowsPerPage() {
		return rowsPerPage;
	}

	/**
	 * @param rowsPerPage
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	/**
     * Returns the number of selected devices.
     * @return number of selected devices
     */
    public int getSelectedListSize() {

        // The count is rebuilt from each bean's selected flag on every call, so a value set
        // through setSelectedListSize is overwritten here.
        List listSelectedDeviceId = new ArrayList();

        //loop through the list and get the DeviceId of selected devices
        if (listDevices != null && listDevices.size() > 0) {
            Iterator iterator = listDevices.iterator();
            while (iterator.hasNext()) {
                DeviceBean tempDeviceBean = (DeviceBean) iterator.next();
                if (tempDeviceBean.isSelected()) {
                    listSelectedDeviceId.add(new Integer(tempDeviceBean
                            .getDeviceId()));
                }
            }
        }
        //set the selected list size
        this.setSelectedListSize(listSelectedDeviceId.size());
        return selectedListSize;
    }

    /**
     * @param selectedListSize
     *
     */
    public void setSelectedListSize(int selectedListSize) {
        this.selectedListSize = selectedListSize;
    }
    
    
    /**
     * Retrieves the size of the list of retrieved search result
     * @return int the size of the search result list
     * @throws EpsonnetAppException throw exception if error occur
     */
    public int getListSize() throws EpsonnetAppException {

        return listSize;
    }

    /**
     * set the list size
     * @param listSize
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
    
    
    /**
	 * @return tableMessage
	 */
	public String getTableMessage() {
		return tableMessage;
	}

	/**
	 * @param tableMessage
	 */
	public void setTableMessage(String tableMessage) {
		this.tableMessage = tableMessage;
	}

	/**
	 * It return the size of the search device list.
	 * @return number of records
	 * @throws EpsonnetAppException throws when error occur
	 */
	public int getNumberOfRecords() throws EpsonnetAppException {
        // A request attribute makes sure the list is reloaded at most once per request, however
        // many times the page asks for the count; the constructor sets the same attribute, so a
        // bean created in this request does not query a second time.
        try {

        	boolean sortFlag = false;
        	FacesContext context = FacesContext.getCurrentInstance();
        	Map paramMap = context.getExternalContext()
        			.getRequestParameterMap();
        	String refresh = (String) paramMap
        			.get("refresh");
        	HttpSession session = (HttpSession) context.getExternalContext()
        			.getSession(false);
        	String refreshAttribute = (String) session
        			.getAttribute("refresh");
        	
        	HttpServletRequest request = (HttpServletRequest)FacesContext
            	.getCurrentInstance()
            	.getExternalContext().getRequest();
        	
        	String requestAttribute = (String) request
				.getAttribute("addDevice");
        	
        	if(requestAttribute == null)
        	{
            	
            	// A session flag of "true" resets sorting to deviceId ascending before the reload,
            	// and it is removed so the reset happens only once.
            	if (refreshAttribute != null
    					&& refreshAttribute.equals("true")) {
    				sortFlag = true;
    				session.removeAttribute("refresh");
    				setSort("deviceId");
    				setAscending(true);
    				populateBeanList();
    			} else if (refresh != null
    					&& refresh
    							.equalsIgnoreCase("refresh")) {
    				populateBeanList();

    			}		
            	request.setAttribute("addDevice", "addDevice");
			}
            else
            {
    			getDeviceBeanList();
            }
        }catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;

		} catch (Exception exception) {
			// Any other failure is wrapped as DM211; both kinds of failure go to the error page
			// and are then rethrown.
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
        
        // The count is always taken from listDevices after any reload, so it matches the rows just
        // fetched.
        numberOfRecords = listDevices.size();

        return numberOfRecords;
    }

    
    /**
     * set the number of records
     * @param numberOfRecords
     * 
     */
    public void setNumberOfRecords(int numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }
    
    
    /**
	 * @return the deviceBeanList
	 */
	public List getDeviceBeanList() {
		// Returns listDevices, the list that sort() reorders and the table shows.
		return listDevices;
	}

	/**
	 * @param deviceBeanList
	 *            the deviceBeanList to set
	 */
	public void setDeviceBeanList(List deviceBeanList) {
		this.deviceBeanList = deviceBeanList;
	}

    /**
     * Constructor
     * @throws EpsonnetAppException throws exception when error occur
     */
    public AddDeviceDelegator() throws EpsonnetAppException {
    	//calls parent constructor with the default sort column
		super("deviceId");
        objDeviceListManager = new DeviceListManager();
        listDevices = new ArrayList();
        deviceBean = new DeviceBean();
        try{
        	
        	FacesContext  faces = FacesContext.getCurrentInstance();
        	HttpServletRequest request = (HttpServletRequest)faces.getExternalContext().getRequest();
        	// Marks this request as already loaded before the first query, so getNumberOfRecords
        	// skips a second load in the same request.
        	request.setAttribute("addDevice", "addDevice");
            populateBeanList();
        }
        catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;

		} catch (Exception exception) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
    }

    /**
     * Used to set details of searched devices not in designated group to device table display
     * @throws EpsonnetAppException throws exception when error occur
     */
    private void populateBeanList() throws EpsonnetAppException {
        try {

            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();	

            SearchBean searchBeanObj = (SearchBean) vr.resolveVariable(
                    facesContext, "searchBean");
             PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
                    .resolveVariable(facesContext,
                            "pageNavigationBean");

            //get the groupId
            int intGroupId = pageNavigationBean.getGroupId();
            // The search runs against the group held in pageNavigationBean, using the criteria in
            // searchBean.
            listDevices = objDeviceListManager.SearchDevicesOutOfGroup(intGroupId,
                    searchBeanObj);
            // An empty result shows the DM200 message; otherwise the message is cleared, so text
            // from an earlier empty search does not remain.
            if (listDevices.isEmpty()) {
                //set the no data message in table
                setTableMessage(new EpsonnetAppException("DM200")
                        .getMessage("DM200"));
            } else {
                setTableMessage("");
            }

            //call sort function
            this.sort(this.getSort(), this.isAscending());
            //set the list size
            setListSize(listDevices.size());
            // assign the list to backing base
            setDeviceBeanList(listDevices);
                
        } catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;

		} catch (Exception exception) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
    }

    /**
     * Add selected devices to selected group.
     * Devices not associated with the selected group are added to the selected group
     * and the back page is returned for redirection.
     * @return String to get redirected to the back page
     * @throws EpsonnetAppException throws exception when error occur
     */
    public String addDevices() throws EpsonnetAppException {
        
        try {
        	 // get a handle to the faces context and the variable resolver
            FacesContext facesContext = FacesContext.getCurrentInstance();
            VariableResolver vr = facesContext.getApplication().getVariableResolver();
            // create DeviceListManager object to call the business method
            DeviceListManager objDeviceListManager = new DeviceListManager();

            //holds the ids of the selected devices
            List listSelectedDeviceId = new ArrayList();

            PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
                    .resolveVariable(facesContext,
                            "pageNavigationBean");

            //get the groupId
            int intGroupId = pageNavigationBean.getGroupId();

            // get the back page for redirection
            backPage = pageNavigationBean.toPage();
            // check to see if this is empty and assign the usrdef as default page
            if (backPage == null || backPage.trim().equals("")) {
                // With no target page set, navigation falls back to "usrdef".
                backPage = "usrdef";
            }

            //loop through the list and get the DeviceId of selected devices
            if (listDevices != null && listDevices.size() > 0) {
                Iterator iterator = listDevices.iterator();
                while (iterator.hasNext()) {
                    DeviceBean tempDeviceBean = (DeviceBean) iterator.next();
                    if (tempDeviceBean.isSelected()) {
                        listSelectedDeviceId.add(new Integer(tempDeviceBean
                                .getDeviceId()));
                    }
                }
            }
            // Ids are gathered in list order, and an empty list is still passed on when nothing is
            // selected.
            objDeviceListManager.addDevice(listSelectedDeviceId, intGroupId);
        } catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;

		} catch (Exception exception) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
        return backPage;
    }

    
    /**
     * This method is for Searching the Devices out of Group 
     *
     * @return navigation rule
     * @throws EpsonnetAppException throws exception when error occur
     */
    public String addSearchActionDelegator() throws EpsonnetAppException {
    	String target= "Success";
    	try{   		
            populateBeanList();	
    	}
    	catch (EpsonnetAppException epsonnetAppException) {
			logger.error(epsonnetAppException.getMessage());
			EpsonnetAppUtil.gotoErrorPage(epsonnetAppException, backPageURL());
			throw epsonnetAppException;

		} catch (Exception exception) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", exception);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
    	return target;
    }

    /**
     * Returns the default sort order for a column.
     *
     * @param sortColumn
     * @return default sort order for each column
     */
    @Override
    protected boolean isDefaultAscending(String sortColumn) {
        // Every column sorts ascending first.
        return true;
    }

    /**
     * Sorts the data in the devices Out of Group table.
     *
     * @param column
     * @param ascending
     */
    @Override
    protected void sort(final String column, final boolean ascending) {
    	Comparator comparator = new Comparator() {
    		@Override
    		public int compare(Object o1, Object o2) {
    			DeviceBean deviceBean1 = (DeviceBean) o1;
    			DeviceBean deviceBean2 = (DeviceBean) o2;

    			// Device types are joined to an empty string and compared as text, so numeric
    			// types sort by characters: "10" comes before "9".
    			String devType1 = deviceBean1.getDeviceType() + "";
    			String devType2 = deviceBean2.getDeviceType() + "";

    			// A null column, and any column not handled below, returns 0. Collections.sort is
    			// stable, so the current order is kept.
    			if(column == null) return 0;
    			else if (column.equals("deviceImage")) {
    				return ascending ? devType1
    						.compareToIgnoreCase(devType2) : devType2
    						.compareToIgnoreCase(devType1);
    			}
    			else if (column.equals("modelName")) {
    				// Model names, nicknames and colours are compared ignoring case, so "abc" and
    				// "ABC" count as equal.
    				return ascending ? deviceBean1.getModelName()
    						.compareToIgnoreCase(deviceBean2.getModelName())
    						: deviceBean2.getModelName().compareToIgnoreCase(
    								deviceBean1.getModelName());
    			}
    			else if (column.equals("ipAddress")) {
    				// The address is split on a literal dot (the regex is escaped) and turned into
    				// one number, so addresses are ordered by value, not as text.
    				String[] bytesIp1 = deviceBean1.getIpAddress().split("\\.");
    				long decimalIp1 = toDecimal(bytesIp1);
    				String[] bytesIp2 = deviceBean2.getIpAddress().split("\\.");
    				long decimalIp2 = toDecimal(bytesIp2);
    				// Long.compare avoids the overflow that subtracting large values could cause;
    				// descending order swaps the arguments instead of negating the result.
    				return ascending ? Long.compare(decimalIp1, decimalIp2) : Long.compare(decimalIp2, decimalIp1);
    			}
    			else if (column.equals("nickName")) {
    				return ascending ? deviceBean1.getNickName()
    						.compareToIgnoreCase(deviceBean2.getNickName())
    						: deviceBean2.getNickName().compareToIgnoreCase(
    								deviceBean1.getNickName());
    			}
    			else if (column.equals("color")) {
    				return ascending ? deviceBean1.getColor()
    						.compareToIgnoreCase(deviceBean2.getColor())
    						: deviceBean2.getColor().compareToIgnoreCase(
    								deviceBean1.getColor());
    			}
    			else if ( column.equals("deviceId") ){
    				// Ids are compared explicitly rather than subtracted, so extreme int values
    				// cannot overflow and flip the order.
    				int devid1 = deviceBean1.getDeviceId();
    				int devid2 = deviceBean2.getDeviceId();
    				int b = 0;
    				if( ascending ){
    					if( devid1 == devid2 )
    						b = 0;
    					else if( devid1 > devid2 )
    						b = 1;
    					else
    						b = -1;
    				}
    				else {
    					if (devid2 == devid1)
    						b = 0;
    					else if (devid2 > devid1)
    						b = 1;
    					else
    						b = -1;
    				}
    				return b;
    			}

    			return 0;
    		}
		};
		// listDevices is sorted in place, so whatever holds this list sees the new order.
		Collections.sort(listDevices, comparator);
    }

    
    /**
     * Returns the previous page for navigation.
     *
     * @return backPage
     */
    public String goTo() {
    	logger.debug("goTo");
        // get a handle to the faces context and the variable resolver
        FacesContext facesContext = FacesContext.getCurrentInstance();
        VariableResolver vr = facesContext.getApplication().getVariableResolver();
        //set from the page navigation bean
        PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
                .resolveVariable(facesContext,
                        "pageNavigationBean");
        // Uses the same "usrdef" fallback as addDevices when no target page is set.
        backPage = pageNavigationBean.toPage();
        if (backPage == null || backPage.trim().equals("")) {
            backPage = "usrdef";
        }
        return backPage;
    }
    
    /**
	 * Retrieves the back page.
	 * 
	 * @return backPage backPage url
	 */
	private String backPageURL() {
		// get a handle to the faces context and the variable resolver
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		// Page Navigation Bean
		PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
				.resolveVariable(facesContext, "pageNavigationBean");
		// This URL is given to the error page as the way back after a failure.
		return pageNavigationBean.getBackPageURL();
	}
}
