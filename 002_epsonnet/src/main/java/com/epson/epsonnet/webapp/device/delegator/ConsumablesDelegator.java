package com.epson.epsonnet.webapp.device.delegator;

import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.beans.ConsumablesBean;
import com.epson.epsonnet.webapp.device.beans.DeviceBean;
import com.epson.epsonnet.webapp.device.beans.MarkerBean;
import com.epson.epsonnet.webapp.device.beans.PageNavigationBean;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Backing delegator for the consumables screen. It loads consumable and marker beans for the
 * device id held in pageNavigationBean, and serves the title bar and group name for the same
 * device.
 */
public class ConsumablesDelegator {

	/** ResourceBundle objects */
	private ResourceBundle bundle = ResourceBundle
			.getBundle("com.epson.epsonnet.webapp.resources.device.Screen_Label");

	/** Local Variables */
	private List consumablesList;

	DeviceDetailsManager deviceDetailsManager;

	/** log4j the logger object */
	private Logger logger = Logger.getLogger(ConsumablesDelegator.class);

	private List markerList;

	/** flag */
	private boolean alreadyPopulateBeanListCalled = false;

	private List consumables;

	/** Variable for storing IP Address */
	private String ipAddress;

	/** Variable for storing Model Name */
	private String modelName;

	/** Variable for storing Nick Name */
	private String nickName;

	private String inkCatridge;
	
	private String toner;
	
	private String wasteToner;
	
	private String ink;
	
	private String inkRibbon;
	
	private String wasteInk;
	
	private String developer;
	
	private String oil;
	
	private String fixedWax;
	
	private String ribbonWax;
	
	private String wasteWax;
	
	private String photoConductor;
	
	/**
	 * Constructor for class ConsumablesDelegator.
	 */
	public ConsumablesDelegator() throws EpsonnetAppException {
		try {
			populateConsumablesList();
			alreadyPopulateBeanListCalled = true;
		} catch (NumberFormatException _ex) {
		} catch (EpsonnetAppException _ex) {
			logger.error("Failed to retrieve the consumable details"
					+ _ex.getMessage());
			// The error page is set before rethrowing, so the view already has its target and back
			// page when the exception leaves the constructor.
			EpsonnetAppUtil.gotoErrorPage(_ex, backPageURL());
			throw _ex;
		} catch (Exception _ex) {
			// logger
			logger.error("Failed to retrieve the consumable details "
					+ _ex.getMessage());
			// Non-application exceptions are wrapped under code DM211, the same code used across
			// this class.
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", _ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
			throw eaEx;
		}

	}

	/**
	 * This method is getting List of MarkerBean objects
	 * 
	 * @return List
	 * @throws EpsonnetAppException
	 */
	public List getConsumables() throws EpsonnetAppException {

		boolean flag = false;

		// Get Reference to Session Object
		FacesContext context = FacesContext.getCurrentInstance();
		Map paramMap = context.getExternalContext()
				.getRequestParameterMap();
		String refresh = (String) paramMap.get("refresh");
		HttpSession session = (HttpSession) context.getExternalContext()
				.getSession(false);
		String refreshAttribute = (String) session.getAttribute("refresh");
		// A session attribute "refresh" equal to "true" forces a reload. It is removed here, so it
		// triggers only one reload.
		if (refreshAttribute != null && refreshAttribute.equals("true")) {
			flag = true;
			session.removeAttribute("refresh");
		}
		if (flag) {
			populateConsumablesList();
		} else if (refresh != null && refresh.equalsIgnoreCase("refresh")) {
			// The constructor has just loaded the lists and set this flag, so the first refresh
			// request in the same cycle does not query the device twice.
			if (alreadyPopulateBeanListCalled == false) {
				populateConsumablesList();
			}
		}

		// The flag is cleared on every call, so only the first call after construction skips the
		// reload. Later calls with the refresh parameter reload each time.
		alreadyPopulateBeanListCalled = false;

		// Returns the marker beans. The consumables are read separately through getConsumableList
		// and the per-type getters.
		return getMarkerList();
	}

	/**
	 * This method is setting List of ConsumablesBean objects
	 * 
	 * @param consumables
	 */
	public void setConsumables(List consumables) {
		this.consumables = consumables;
	}

	/**
	 * This method is for getting consumables List.
	 * 
	 * @throws EpsonnetAppException
	 */
	public void populateConsumablesList() throws EpsonnetAppException {

		// New lists are built on every load, so lists returned by earlier calls are not changed by
		// a reload.
		List consumObjList = new ArrayList();
		List markerObjList = new ArrayList();

		try {
			// calling device details manager object
			deviceDetailsManager = new DeviceDetailsManager(getDeviceID());

			// manager object call for consumable details
			List tempList = deviceDetailsManager.consumableDetails();
			setConsumableList(consumObjList);
			setMarkerList(markerObjList);

			for (int i = 0; i < tempList.size(); i++) {
				Object obj = tempList.get(i);
				// check for instance of obj
				if (obj instanceof ConsumablesBean) {
					ConsumablesBean consumBeanObj = (ConsumablesBean) tempList
							.get(i);
					consumObjList.add(consumBeanObj);
					// The list is stored and re-sorted after every addition, so it is sorted by
					// index whenever it is read. The stored field is replaced on every load,
					// even when no ConsumablesBean arrives.
					setConsumableList(consumObjList);
					consumablesListSort(consumablesList);
				} else if(obj instanceof MarkerBean){
					MarkerBean markerBeanObj = (MarkerBean) tempList
					.get(i);
					markerObjList.add(markerBeanObj);
					// As with consumables, markerList is replaced on every load. Elements of
					// any other type are ignored.
					setMarkerList(markerObjList);
				}
			}
		} catch (EpsonnetAppException _ex) {
			logger.error("Failed to retrieve the consumable details"
					+ _ex.getMessage());
			EpsonnetAppUtil.gotoErrorPage(_ex, backPageURL());
			throw _ex;
		} catch (NumberFormatException _ex) {
			logger.error("Failed to retrieve the consumable details "
					+ _ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", _ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
			throw eaEx;
		} catch (Exception _ex) {
			// logger
			logger.error("Failed to retrieve the consumable details "
					+ _ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", _ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
			throw eaEx;
		}
	}

	/**
	 * This method is for getting consumables bean List.
	 * 
	 * @return consumablesList
	 */
	public List getConsumableList() {
		return consumablesList;
	}

	/**
	 * This method is for setting the consumables bean objects as a List
	 * 
	 * @param consumableList
	 */
	public void setConsumableList(List consumableList) {
		this.consumablesList = consumableList;
	}

	public List getMarkerList() {
		return markerList;
	}

	public void setMarkerList(List markerList) {
		this.markerList = markerList;
	}

	/**
	 * This method is for getting the deviceId from parameter bean
	 * 
	 * @return devID int
	 */
	public int getDeviceID() {

		VariableResolver vr = getVariableResolver();
		PageNavigationBean pageNavBean = (PageNavigationBean) vr
				.resolveVariable(getContext(), "pageNavigationBean");
		// Integer.parseInt throws NumberFormatException for a null or non-numeric id.
		// populateConsumablesList and displayTitleName log it and report it as DM211 with an
		// error page.
		int deviceId = Integer.parseInt(pageNavBean.getDeviceID());
		return deviceId;
	}

	/**
	 * This method is for getting the IpAddress.
	 * 
	 * @return ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * This method is for setting the IpAddress
	 * 
	 * @param ipAddress
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * This method is for getting the modelName
	 * 
	 * @return modelName
	 */
	public String getModelName() {
		return modelName;
	}

	/**
	 * This method is for setting the modelName
	 * 
	 * @param modelName
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * This method is for getting the nickName
	 * 
	 * @return nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * This method is for setting the nickName
	 * 
	 * @param nickName
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * This method loads the current device details by calling the
	 * displayTitleName() method of this class.
	 * 
	 * @return modelName String.
	 * @throws EpsonnetAppException
	 */
	public String getTitleName() throws EpsonnetAppException {

		try {
			displayTitleName();
		} catch (EpsonnetAppException _ex) {
			logger.error("Error occurs while changing the standard device"
					+ _ex.getMessage());
			EpsonnetAppUtil.gotoErrorPage(_ex, backPageURL());
			throw _ex;
		} catch (Exception _ex) {
			// logger
			logger.error("Error occurs while changing the standard device"
					+ _ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", _ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
			throw eaEx;
		}
		// Returns the model name set by displayTitleName. If the device id was not numeric, an
		// error is reported instead.
		return modelName;
	}

	/**
	 * This method is for displaying the current device name and IpAddress in
	 * the title bar.
	 */
	private void displayTitleName() throws EpsonnetAppException {

		try {
			// Call the getTitleName() method in
			// DeviceDetailsManager class
			deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
			// The model name, nick name and IP address are all set from one DeviceBean, so the
			// title bar fields always come from the same device.
			DeviceBean deviceBeanObj = deviceDetailsManager.getTitleName();

			// After success call the mutators
			setModelName(deviceBeanObj.getModelName());
			setNickName(deviceBeanObj.getNickName());
			setIpAddress(deviceBeanObj.getIpAddress());

		} catch (EpsonnetAppException _ex) {
			logger.error("Error occurs while changing the standard device"
					+ _ex.getMessage());
			EpsonnetAppUtil.gotoErrorPage(_ex, backPageURL());
			throw _ex;
		} catch (NumberFormatException _ex) {
			logger.error("Error occurs while changing the standard device"
					+ _ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", _ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
			throw eaEx;
		} catch (Exception _ex) {
			// logger
			logger.error("Error occurs while changing the standard device"
					+ _ex.getMessage());
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211", _ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx, backPageURL());
			throw eaEx;
		}
	}

	/**
	 * This method is for navigating the properties pages
	 * 
	 * @return backPage or default.(direct main DM first page Device List)
	 */
	public String goTo() {
		logger.debug("goTo");

		VariableResolver vr = getVariableResolver();
		PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
				.resolveVariable(getContext(), "pageNavigationBean");

		String backPage = pageNavigationBean.toPage();

		// A null or blank page from the navigation bean falls back to the "usrdef" outcome.
		if (backPage == null || backPage.trim().equals("")) {
			backPage = "usrdef";
		}

		return backPage;
	}

	/**
	 * This method is getting Faces Context
	 * 
	 * @return FacesContext
	 */
	private FacesContext getContext() {

		return FacesContext.getCurrentInstance();
	}

	/**
	 * This method is getting Variable Resolver
	 * 
	 * @return VariableResolver
	 */
	private VariableResolver getVariableResolver() {
		return getContext().getApplication().getVariableResolver();
	}

	/***************************************************************************
	 * This method is getting the groupName for display into text box name This
	 * method is getting the group id from PageNavigationBean. Based on the
	 * group id this method will return the message or group name.
	 * 
	 * @return groupName
	 */

	public String getGroupName() throws EpsonnetAppException {

		// It is initially set as empty
		String groupName = "";
		// Access the navigation bean to get the group id.
		VariableResolver vr = getVariableResolver();
		PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
				.resolveVariable(getContext(), "pageNavigationBean");

		// get the group id from backing bean
		String gId = pageNavigationBean.getGrpId();
		int intgId;
		try {
			// A missing group id and an id of "-1" both show the "all" label from the screen
			// bundle.
			if (gId == null) {
				if (groupName == null || groupName.trim().equals("")) {

					// set default message as All is the text box
					groupName = bundle.getString("dm.list.all");
				}
			} else if (gId.trim().equals("-1")) {
				groupName = bundle.getString("dm.list.all");
			} else {
				// A non-numeric id, or any failure while looking up the group, is caught below and
				// leaves the name as the empty string.
				intgId = (new Integer(gId)).intValue();
				// manager call to get the Name
				groupName = GroupManager.getInstance().getGroup(intgId)
						.getName();
			}
		} catch (Exception _ex) {
		}
		// Never null: the result is the "all" label, the group name, or "" after a caught
		// exception. A null group name from the lookup is the one case that can still give null.
		return groupName;
	}

	/**
	 * This method to perform comparison of sorting columns without case
	 * sensitive
	 * 
	 * @param consumablesList
	 * @throws EpsonnetAppException
	 */
	private static void consumablesListSort(List consumablesList)
			throws EpsonnetAppException {
		try {
			// Using Comparator to perform the sort operation
			Comparator comparator = new Comparator() {

				public int compare(Object o1, Object o2) {
					ConsumablesBean dgb1 = (ConsumablesBean) o1;
					ConsumablesBean dgb2 = (ConsumablesBean) o2;
					// Sorting is by index, ignoring case. For example, indexes "b", "A", "c" sort
					// to "A", "b", "c". A null index on the first bean, or an element that is not
					// a ConsumablesBean, throws and is rethrown as DM211.
					return (dgb1.getIndex()).compareToIgnoreCase(dgb2
							.getIndex());
				}
			};
			Collections.sort(consumablesList, comparator);
		} catch (Exception exception) {
			EpsonnetAppException epsonnetEx = new EpsonnetAppException(
					"DM211", exception);
			// This method is static and cannot reach the instance back page, so the
			// navigation bean is resolved directly from the faces context.
			FacesContext context = FacesContext.getCurrentInstance();
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
					((PageNavigationBean) context.getApplication()
							.getVariableResolver().resolveVariable(context,
									"pageNavigationBean")).getBackPageURL());
			throw epsonnetEx;
		}
	}

	/**
	 * @return inkCatridge
	 */
	public String getInkCatridge() {
		
		// Returns the name from the first bean, in index order, whose name and quantity are both
		// non-null. For example, with beans (null, "2") and ("K", "5"), it returns "K". The field
		// is left holding the last name examined. A null or empty list gives null.
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
			ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
			inkCatridge = consumableBeanObj.getInkCatridge();
			String inkCatridgeQty = consumableBeanObj.getInkCatridgeQuantity();
			if(inkCatridge!=null && inkCatridgeQty!=null) {
				return inkCatridge;
			}
		}
			return null;
		}
		return null;
	}

	/**
	 * @param inkCatridge
	 */
	public void setInkCatridge(String inkCatridge) {
		this.inkCatridge = inkCatridge;
	}

	/**
	 * @return toner
	 */
	public String getToner() {
		// Same rule as getInkCatridge: the first bean in index order with both toner and toner
		// quantity set.
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
			ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				toner = consumableBeanObj.getToner();
			String tonerQty = consumableBeanObj.getTonerQty();
				if(toner!=null && tonerQty!=null) {
					return toner;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param toner
	 */
	public void setToner(String toner) {
		this.toner = toner;
	}

	/**
	 * @return wasteToner
	 */
	public String getWasteToner() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
			ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				wasteToner = consumableBeanObj.getWasteToner();
				String wasteTonerQty = consumableBeanObj.getWasteTonerQty();
				
				if(wasteToner!=null && wasteTonerQty!=null) {
					return wasteToner;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param wasteToner
	 */
	public void setWasteToner(String wasteToner) {
		this.wasteToner = wasteToner;
	}

	/**
	 * @return ink
	 */
	public String getInk() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
			ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
			ink = consumableBeanObj.getInk();
			String inkQty = consumableBeanObj.getInkQty();
				if(ink!=null && inkQty!=null) {
					return ink;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param ink
	 */
	public void setInk(String ink) {
		this.ink = ink;
	}

	/**
	 * @return inkRibbon
	 */
	public String getInkRibbon() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
			ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
			inkRibbon = consumableBeanObj.getInkRibbon();
			String inkRibbonQty = consumableBeanObj.getInkRibbonQty();
			if(inkRibbon!=null && inkRibbonQty!=null) {
				return inkRibbon;
			}
		}
			return null;
		}
		return null;
	}

	/**
	 * @param inkRibbon
	 */
	public void setInkRibbon(String inkRibbon) {
		this.inkRibbon = inkRibbon;
	}

	/**
	 * @return wasteInk
	 */
	public String getWasteInk() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				wasteInk = consumableBeanObj.getWasteInk();
				String wasteInkQty = consumableBeanObj.getWasteInkQty();
				if(wasteInk!=null && wasteInkQty!=null) {
					return wasteInk;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param wasteInk
	 */
	public void setWasteInk(String wasteInk) {
		this.wasteInk = wasteInk;
	}

	/**
	 * @return developer
	 */
	public String getDeveloper() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				developer = consumableBeanObj.getDeveloper();
				String dvpQty = consumableBeanObj.getDeveloperQty();
				if(developer!=null && dvpQty!=null) {
					return developer;
				}
			}
			return null;
		}
		
		return null;
	}

	/**
	 * @param developer
	 */
	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	/**
	 * @return oil
	 */
	public String getOil() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				oil = consumableBeanObj.getOil();
				String oilQty = consumableBeanObj.getOilQty();
				if(oil!=null && oilQty!=null) {
					return oil;
				}
			}
			return null;
		}
		
		return null;
	}

	/**
	 * @param oil
	 */
	public void setOil(String oil) {
		this.oil = oil;
	}

	/**
	 * @return fixedWax
	 */
	public String getFixedWax() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				fixedWax = consumableBeanObj.getFixedWax();
				String fixedWaxQty = consumableBeanObj.getFixedWaxQty();
				if(fixedWax!=null && fixedWaxQty!=null) {
					return fixedWax;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param fixedWax
	 */
	public void setFixedWax(String fixedWax) {
		this.fixedWax = fixedWax;
	}

	/**
	 * @return ribbonWax
	 */
	public String getRibbonWax() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				ribbonWax = consumableBeanObj.getRibbonWax();
				String ribbonWaxQty = consumableBeanObj.getRibbonWaxQty();
				if(ribbonWax!=null && ribbonWaxQty!=null) {
					return ribbonWax;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param ribbonWax
	 */
	public void setRibbonWax(String ribbonWax) {
		this.ribbonWax = ribbonWax;
	}

	/**
	 * @return wasteWax
	 */
	public String getWasteWax() {
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				wasteWax = consumableBeanObj.getWasteWax();
				String wasteWaxQty = consumableBeanObj.getWasteWaxQty();
				if(wasteWax!=null && wasteWaxQty!=null) {
					return wasteWax;
				}
			}
			return null;
		}
		
		return null;
	}

	/**
	 * @param wasteWax
	 */
	public void setWasteWax(String wasteWax) {
		this.wasteWax = wasteWax;
	}

	/**
	 * @return photoConductor
	 */
	public String getPhotoConductor() {
		// Same rule as getInkCatridge, using the photo conductor name and its quantity.
		if(consumablesList != null && consumablesList.size() > 0) {
			for(int i=0;i<consumablesList.size();i++){
				ConsumablesBean consumableBeanObj = (ConsumablesBean) consumablesList.get(i);
				photoConductor = consumableBeanObj.getPhotoConductor();
				String photoQty = consumableBeanObj.getPhotoQuantity();
				if(photoConductor!=null && photoQty!=null) {
					return photoConductor;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * @param photoConductor
	 */
	public void setPhotoConductor(String photoConductor) {
		this.photoConductor = photoConductor;
	}

	/**
	 * This method is for getting backPageURL.
	 */
	private String backPageURL() {
		// Access the navigation bean to get the back page url.
		VariableResolver vr = getVariableResolver();
		PageNavigationBean pageNavigationBean = (PageNavigationBean) vr
				.resolveVariable(getContext(), "pageNavigationBean");

		// get the back page url from backing bean
		String backPageURL = pageNavigationBean.getBackPageURL();
		// Used as the back target of every error page here. The navigation bean must already be
		// resolvable when an error is reported.
		return backPageURL;
	}
}
