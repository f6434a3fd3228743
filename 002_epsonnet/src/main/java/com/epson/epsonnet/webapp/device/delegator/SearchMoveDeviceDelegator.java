/*
 * Backs a JSF page that searches devices and moves the selected ones into another group. The
 * constructor loads the list through populateBeanList. That method reads the search criteria from
 * searchBean and the current group from pageNavigationBean, fetches devices from
 * DeviceListManager, sets the empty-result message and reapplies the current sort.
 * getNumberOfRecords reloads only when a session flag or request parameter asks for it, and at
 * most once per request, using a request attribute as a marker. getGroupList builds the
 * destination choices without the current group, and moveDevices sends the ids of the ticked rows,
 * the destination name and the source group to the manager. Every loading and action method except
 * goTo sends failures to an error page using backPageURL and rethrows them, wrapping
 * non-application exceptions in code DM211.
 */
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
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Passes deviceId to SortableList as the initial sort column; sort and isDefaultAscending are the
 * overridden hooks, and listDevices is the list they order.
 */
public class SearchMoveDeviceDelegator extends SortableList {

	
	private static Logger logger = Logger.getLogger(DeleteDeviceDelegator.class.getName());
	/**
	 * Created in the constructor and used for every search, group lookup and move in this bean.
	 */
	DeviceListManager objDeviceListManager;
	private String backPage; 
	/**
	 * Current search result of DeviceBean rows; each populateBeanList call replaces it, sort
	 * reorders it in place, and the selection count and move read it.
	 */
	private List listDevices;
	private int listSize;
	DeviceBean deviceBean;
	/**
	 * Receives the same list reference as listDevices after each load; getDeviceBeanList returns
	 * listDevices, not this field.
	 */
	private List deviceBeanList;
    /**
     * Holds the DM200 message text when a search finds nothing, and an empty string otherwise.
     */
    private String tableMessage;
    //Attribute for number of records per page. 
    protected int rowsPerPage = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
        "dm.search.recordsPerPage"));
    private int selectedListSize;
    //Represents the fast forward and rewind step for scrolling the records
    private int fastStep = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
        "dm.scroll.fastStep"));
    //Represents the maximum number of pages to be displayed. 
    private int maxPages = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
        "dm.scroll.maxPages"));
    /**
     * Like the paging values above, parsed from the DM resource bundle when the bean is built; a
     * non-integer entry makes Integer.parseInt throw before the constructor's try block runs.
     */
    private int validLength = Integer.parseInt(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.DM_RES,
        "dm.search.validLength"));
    /**
     * Cached by getNumberOfRecords from the size of listDevices.
     */
    private int numberOfRecords;
    /**
     * SelectItem choices of destination groups, filled by getGroupList.
     */
    private List groupList;
    private String destinationGroup;
    /**
     * Becomes true after the first load without a refresh flag, so later getGroupList calls return
     * the cached list.
     */
    private boolean groupFlag = false;
    
	/**
	 * @return Returns the rowsPerPage.
	 */
	public int getRowsPerPage() {
		return rowsPerPage;
	}

	/**
	 * @param rowsPerPage The rowsPerPage to set.
	 */
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	/**
	 * @return Returns the selectedListSize.
	 */
	public int getSelectedListSize() {
		// Recounts ticked rows on every call by collecting their ids, so the value follows
		// checkbox changes; a null or empty list gives 0, which is also stored through the setter.
		List listSelectedDeviceId = new ArrayList();
		DeviceBean tempDeviceBean;
		if (listDevices != null && listDevices.size() > 0) {
			Iterator iterator = listDevices.iterator();
			while (iterator.hasNext()) {
				tempDeviceBean = (DeviceBean)(iterator.next());
				if (tempDeviceBean.isSelected()) {
					listSelectedDeviceId.add(new Integer(tempDeviceBean.getDeviceId()));
				}
			}
		}
		setSelectedListSize(listSelectedDeviceId.size());
		return selectedListSize;
	}

	/**
	 * @param selectedListSize
	 *            The selectedListSize to set.
	 */
	public void setSelectedListSize(int selectedListSize) {
		this.selectedListSize = selectedListSize;
	}

	/**
	 * @return Returns the listSize.
	 */
	public int getListSize() {
		return listSize;
	}

	/**
	 * @param listSize The listSize to set.
	 */
	public void setListSize(int listSize) {
		this.listSize = listSize;
	}


	/**
	 * @return Returns the tableMessage.
	 */
	public String getTableMessage() {
		return tableMessage;
	}

	/**
	 * @param tableMessage The tableMessage to set.
	 */
	public void setTableMessage(String tableMessage) {
		this.tableMessage = tableMessage;
	}

	/**
	 * @return Returns the validLength.
	 */
	public int getValidLength() {
		return validLength;
	}

	/**
	 * @param validLength The validLength to set.
	 */
	public void setValidLength(int validLength) {
		this.validLength = validLength;
	}

	/**
	 * @return Returns the fastStep.
	 */
	public int getFastStep() {
		return fastStep;
	}

	/**
	 * @param fastStep The fastStep to set.
	 */
	public void setFastStep(int fastStep) {
		this.fastStep = fastStep;
	}

	/**
	 * @return Returns the maxPages.
	 */
	public int getMaxPages() {
		return maxPages;
	}

	/**
	 * @param maxPages The maxPages to set.
	 */
	public void setMaxPages(int maxPages) {
		this.maxPages = maxPages;
	}
	
	/**
     * This method is invoked to set group list with group names
     * 
     * @param groupList Names of the groups.
     */
    public void setGroupList(List groupList) {
        this.groupList = groupList;
    }  
	/**
	 * @return Returns the destinationGroup.
	 */
	public String getDestinationGroup() {
		return destinationGroup;
	}

	/**
	 * @param destinationGroup The destinationGroup to set.
	 */
	public void setDestinationGroup(String destinationGroup) {
		this.destinationGroup = destinationGroup;
	}

	/**
     * Reloads the device list when a refresh is requested and returns its size.
     * 
     * @return the number of devices in the list
     * @throws EpsonnetAppException
     */
	public int getNumberOfRecords() throws EpsonnetAppException {
        
		try {
			boolean refreshFlag = false;
			
			FacesContext context = FacesContext.getCurrentInstance();
			Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
	        // Reloading from the request happens only for the parameter value "refresh", compared
	        // ignoring case.
	        String refresh = (String)requestParameterMap.get("refresh");
	        
	        HttpSession newSession = (HttpSession) context.getExternalContext().getSession(false);
	        // Session attribute whose value "true" requests a full reload with the default sort.
	        String refreshFromBean = (String)newSession.getAttribute("refresh");
	        HttpServletRequest req = (HttpServletRequest)context.getExternalContext().getRequest();
	        
	        // The marker is set by the constructor and by the first call here, so later calls in
	        // the same request skip the search.
	        String searchDeviceObj = (String) req.getAttribute("searchDevice");
	        if(searchDeviceObj == null){
	        	// Session-flag reload: the flag is removed first so it fires once, sorting is
	        	// reset to ascending device id, then the list is reloaded.
	        	if((refreshFromBean != null) &&  refreshFromBean.equals("true")){
	        		refreshFlag = true;
	        		newSession.removeAttribute("refresh");
					
					setSort("deviceId");
					setAscending(true);
					
					populateBeanList();
			        
	        }else{
	        	// Without the session flag, reload only when the request parameter asks;
	        	// populateBeanList then reapplies the sort column and direction already chosen.
	        	if (refresh != null && refresh.equalsIgnoreCase("refresh")) {
	    			populateBeanList();
	        	}   		 
	        	
	        }
	        	// Marks the request so repeated getter calls while the page renders do not search
	        	// again.
	        	req.setAttribute("searchDevice", "searchDevice");
	        	
	        }else{
				 // Already loaded in this request; the returned list is not used, so listDevices
				 // stays as it is.
				 getDeviceBeanList();				 
		        } 
	        
		} catch (EpsonnetAppException eae) {
			logger.error(eae.getMessage());
			EpsonnetAppUtil.gotoErrorPage(eae, backPageURL());
			throw eae;
		} catch (Exception e) {
			// Any other failure is wrapped with code DM211 after the user is sent to the error
			// page.
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", e);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
        
        // Counted after any reload; for example three matching devices make this method return 3.
        this.numberOfRecords = listDevices.size();
        return this.numberOfRecords;
    }

    /**
     * @param numberOfRecords
     */
    public void setNumberOfRecords(int numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }
	    
    public List getDeviceBeanList() {
    	return listDevices;
    }

    /**
	 * @param list The deviceBeanList to set.
	 */
	public void setDeviceBeanList(List list) {
		this.deviceBeanList = list;
	}
    
	
	/**
	 * Contructor - Populates the table.
	 * @throws EpsonnetAppException 
	 */
	public SearchMoveDeviceDelegator() throws EpsonnetAppException {
		// Makes deviceId the starting sort column before the list is first loaded and sorted.
		super("deviceId");
		objDeviceListManager = new DeviceListManager();
		listDevices = new ArrayList();
		deviceBean = new DeviceBean();
	
		try {
			FacesContext context = FacesContext.getCurrentInstance();
			HttpServletRequest req = (HttpServletRequest)context.getExternalContext().getRequest();
			// Sets the per-request marker so a getNumberOfRecords call later in the same request
			// does not search a second time.
			req.setAttribute("searchDevice", "searchDevice");
			
			populateBeanList();
			
		} catch (EpsonnetAppException eae) {
			logger.error(eae.getMessage());
			EpsonnetAppUtil.gotoErrorPage(eae, backPageURL());
			throw eae;
		} catch (Exception e) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", e);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
	}
	
	/**
     * Searches the devices of the current group, or all devices when no group
     * is selected, and sorts the result.
     * 
     * @throws EpsonnetAppException
     */	
    private void populateBeanList() throws EpsonnetAppException {
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			VariableResolver vResolver = facesContext.getApplication().getVariableResolver();
			// Search criteria come from the searchBean managed bean; the group comes from
			// pageNavigationBean.
			SearchBean searchBeanObj = (SearchBean) vResolver.resolveVariable(facesContext, "searchBean");
						
			PageNavigationBean pageNavigationBean = (PageNavigationBean) vResolver
					.resolveVariable(facesContext, "pageNavigationBean");
			int intGroupId = pageNavigationBean.getGroupId();
			// A positive group id limits the search to that group, while zero or below searches
			// all devices; for example group 4 calls searchDevicesFromGroup(4, criteria).
			if (intGroupId > 0) {
				listDevices = objDeviceListManager.searchDevicesFromGroup(intGroupId, searchBeanObj);
				
				if (listDevices.isEmpty()) {
					// The DM200 text shown in the table when nothing matched is built through an
					// EpsonnetAppException instance's getMessage.
					setTableMessage(new EpsonnetAppException(
							"DM200")
							.getMessage("DM200"));
				} else {
					setTableMessage("");
				}

			} else {
				listDevices = objDeviceListManager.searchAllDevices(searchBeanObj);

				if (listDevices.isEmpty()) {
					setTableMessage(new EpsonnetAppException(
							"DM200")
							.getMessage("DM200"));
				} else {
					setTableMessage("");
				}

			}

		    // Reapplies the current column and direction to the new list, so a reload keeps the
		    // user's ordering.
		    sort(getSort(), isAscending());
			setListSize(listDevices.size());  
			// Stores the same reference, so later sorting of listDevices also reorders this
			// field's list.
			setDeviceBeanList(listDevices);
			
		} catch (EpsonnetAppException eae) {
			logger.error(eae.getMessage());
			EpsonnetAppUtil.gotoErrorPage(eae, backPageURL());
			throw eae;
		} catch (Exception e) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", e);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
	}


    /**
     * Action for the search button: reloads with the current criteria and group, keeps the current
     * sort, and returns the Success outcome for navigation.
     */
    public String searchActionDelegator() throws EpsonnetAppException {
		try {
			String action = "Success";
			populateBeanList();
			return action;
		} catch (EpsonnetAppException eae) {
			logger.error(eae.getMessage());
			EpsonnetAppUtil.gotoErrorPage(eae, backPageURL());
			throw eae;
		} catch (Exception e) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", e);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
	}
    
    /**
	 * Moves the selected devices to the destination group.
	 * 
	 * @return the name of the page to go to
	 * @throws EpsonnetAppException
	 */
	public String moveDevices() throws EpsonnetAppException {
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			VariableResolver vResolver = facesContext.getApplication().getVariableResolver();
			PageNavigationBean pageNavigationBean = (PageNavigationBean) vResolver.resolveVariable(facesContext, "pageNavigationBean");
			// The source group is read through getGrpId and unboxed to an int for the move call.
			int sourceGroupId =  new Integer(pageNavigationBean.getGrpId()); 
			// Outcome returned after the move; a null or blank page falls back to usrdef.
			backPage = pageNavigationBean.toPage();
			
			if (backPage == null || backPage.trim().equals("")){
				backPage = "usrdef";
			}
			List listSelectedDeviceId = new ArrayList();
			String strDestinationGroupName = destinationGroup;
			DeviceBean tempDeviceBean;
			// Collects the ids of ticked rows; with no rows or no ticks, an empty list is passed
			// to moveDevice.
			if (listDevices != null && listDevices.size() > 0) {
				Iterator iterator = listDevices.iterator();
				while (iterator.hasNext()) {
					tempDeviceBean = (DeviceBean)(iterator.next());
					if (tempDeviceBean.isSelected()) {
						listSelectedDeviceId.add(new Integer(tempDeviceBean.getDeviceId()));
					}
				}
			}

			// The destination is passed by group name, as chosen in the drop-down, together with
			// the numeric source group.
			objDeviceListManager.moveDevice(listSelectedDeviceId,strDestinationGroupName,sourceGroupId);
		} catch (EpsonnetAppException eae) {
			logger.error(eae.getMessage());
			EpsonnetAppUtil.gotoErrorPage(eae, backPageURL());
			throw eae;            
	    } catch (Exception e) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", e);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
        // Reached only when the move did not throw, so navigation happens only after a completed
        // move.
        return this.backPage;
	}
	
	 //gets the list of group Names
    public List getGroupList() throws EpsonnetAppException {

		try {

			FacesContext facesContext = FacesContext.getCurrentInstance();
			HttpSession newSession = (HttpSession) facesContext.getExternalContext().getSession(false);
			String refreshFromBean = (String)newSession.getAttribute("refresh");
			
			VariableResolver vResolver = facesContext.getApplication().getVariableResolver();
			PageNavigationBean pageNavigationBean = (PageNavigationBean) vResolver
					.resolveVariable(facesContext, "pageNavigationBean");
			int groupId = pageNavigationBean.getGroupId();
			boolean newGroupFlag = false;
			// getNumberOfRecords also removes this attribute, so whichever of the two getters runs
			// first in a request is the only one that sees the flag.
			if((refreshFromBean != null) && refreshFromBean.equals("true")){
				newGroupFlag = true;
				groupList = objDeviceListManager.getGroupNames();
				if (groupId > 0 && groupList != null && groupList.size() > 0) {
					// When a current group is set and it is the only group, DM5131 is raised
					// instead of offering a list.
					if (groupId > 0 && groupList != null && groupList.size() == 1) {
						throw new EpsonnetAppException("DM5131");
					} else {
						for (int i = 0; i < groupList.size(); i++) {
							SelectItem selectItem = (SelectItem) groupList.get(i);
							// Drops the current group by comparing its id as text with each
							// SelectItem value; for example groupId 7 removes the item whose value
							// is "7".
							if (selectItem.getValue().equals(new Integer(groupId).toString())) {
								groupList.remove(selectItem);
							}
						}
					}
				}
				// Consumed after the rebuild, so the next call falls through to the cached or
				// first-load path.
				newSession.removeAttribute("refresh");				
			}			
			else if (!groupFlag) { 
				groupList = objDeviceListManager.getGroupNames();
				if (groupId > 0 && groupList != null && groupList.size() > 0) {
					if (groupId > 0 && groupList != null && groupList.size() == 1) {
						throw new EpsonnetAppException("DM5131");
					} else {
						for (int i = 0; i < groupList.size(); i++) {
							SelectItem selectItem = (SelectItem) groupList.get(i);
							if (selectItem.getValue().equals(new Integer(groupId).toString())) {
								groupList.remove(selectItem);
							}
						}
					}
				}
			groupFlag = true;				
			}			
		} catch (EpsonnetAppException eae) {
			logger.error(eae.getMessage());
			EpsonnetAppUtil.gotoErrorPage(eae, backPageURL());
			throw eae;
		} catch (Exception e) {
			EpsonnetAppException eaException = new EpsonnetAppException(
					"DM211", e);
			EpsonnetAppUtil.gotoErrorPage(eaException, backPageURL());
			throw eaException;
		}
		return groupList;
	}

	@Override
	protected boolean isDefaultAscending(String sortColumn) {
		// Returns true for every column, so ascending is the default direction for each column.
		return true;
	}

	/**
	 * This method sorts the list based on sort column.
	 */
	@Override
	protected void sort(final String column, final boolean ascending) {

		// Picks the comparison by column name; a null or unknown column treats all rows as equal,
		// and since Collections.sort is stable the order then stays unchanged.
		Comparator comparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DeviceBean deviceBean1 = (DeviceBean) o1;
                DeviceBean deviceBean2 = (DeviceBean) o2;
                // The device type is turned into text through StringBuilder so it can be compared
                // case-insensitively, whatever its type.
                String devType1 = new StringBuilder().append(deviceBean1.getDeviceType()).toString();
                String devType2 = new StringBuilder().append(deviceBean2.getDeviceType()).toString();
                if (column == null) {
                    return 0;
                } else if (column.equals("deviceImage")) {
                    return ascending ? devType1.compareToIgnoreCase(devType2)
                            : devType2.compareToIgnoreCase(devType1);
                } else if (column.equals("modelName")) {
                    return ascending ? deviceBean1.getModelName().compareToIgnoreCase(
                            deviceBean2.getModelName()) : deviceBean2.getModelName()
                            .compareToIgnoreCase(deviceBean1.getModelName());
                } else if (column.equals("ipAddress")) {
                    String[] bytesIp1 = deviceBean1.getIpAddress().split("\\.");
                    long decimalIp1 = toDecimal(bytesIp1);
                    String[] bytesIp2 = deviceBean2.getIpAddress().split("\\.");
                    long decimalIp2 = toDecimal(bytesIp2);
                    // IP addresses are compared by their numeric value
                    return ascending ? Long.compare(decimalIp1, decimalIp2)
                            : Long.compare(decimalIp2, decimalIp1);
                } else if (column.equals("nickName")) {
                    return ascending ? deviceBean1.getNickName().compareToIgnoreCase(
                            deviceBean2.getNickName()) : deviceBean2.getNickName()
                            .compareToIgnoreCase(deviceBean1.getNickName());
                } else if (column.equals("color")) {
                    return ascending ? deviceBean1.getColor().compareToIgnoreCase(
                            deviceBean2.getColor()) : deviceBean2.getColor().compareToIgnoreCase(
                            deviceBean1.getColor());
                } else if (column.equals("deviceId")) {
                    // Device ids compare numerically, with the operands swapped for descending
                    // order; for example ids 5 and 3 give 1 ascending and -1 descending.
                    int devid1 = deviceBean1.getDeviceId();
                    int devid2 = deviceBean2.getDeviceId();
                    int sortValue = 0;
                    if (ascending) {
                        if (devid1 == devid2) {
                            sortValue = 0;
                        } else {
                            if (devid1 > devid2) {
                                sortValue = 1;
                            } else {
                                sortValue = -1;
                            }
                        }
                    } else {
                        if (devid2 == devid1) {
                            sortValue = 0;
                        } else {
                            if (devid2 > devid1) {
                                sortValue = 1;
                            } else {
                                sortValue = -1;
                            }
                        }
                    }
                    return sortValue;
                }
                return 0;
            }
		};
		// Sorts listDevices in place, so the rows bound to the table change order without a
		// reload.
		Collections.sort(listDevices, comparator);
	}

    /**
     * Method that returns the name of the page. This method enables the pagelink
     * that is clicked to be taken to a given location
     * 
     * @return page - name of the web page where the application has to go.
     */
    public String goTo() {
        // Resolves the target page the same way as moveDevices, falling back to usrdef when none
        // is set.
        logger.debug("goTo");
        // Got the PageNavigationBean from the session.
        FacesContext fc = FacesContext.getCurrentInstance();
        VariableResolver vr = fc.getApplication().getVariableResolver();
        PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(fc,
                "pageNavigationBean");
        this.backPage = pageNavigationBean.toPage();
        if (backPage == null || backPage.trim().equals("")) {
            backPage = "usrdef";
        }
        return this.backPage;
    }

    /**
     * @return the URL of the page to go back to.
     */
    private String backPageURL() {
        FacesContext fc = FacesContext.getCurrentInstance();
        VariableResolver vr = fc.getApplication().getVariableResolver();
        PageNavigationBean pageNavigationBean = (PageNavigationBean) vr.resolveVariable(fc,
                "pageNavigationBean");
        // Passed to gotoErrorPage in every error path of this bean.
        return pageNavigationBean.getBackPageURL();
    }
 
}
