/*
 * Backing bean for a settings page that sorts display items into shown and not-shown SelectItem
 * lists and saves the user's choice. onSave reads the logged-in user id and passes itemType and
 * the enabled string to AppUserManager.setDisplayItems. It returns sourcePage when that call
 * returns 1 and "failure" otherwise, and onCancel returns sourcePage directly. move and
 * getItemsMap shift SelectItems between lists, keyed by each item's value.
 */
package com.epson.epsonnet.webapp.user.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class DisplayItemSettingsBean {
	
	private Logger logger = Logger.getLogger(DisplayItemSettingsBean.class);

	private List itemsNotDisplayed = new ArrayList();
	private List itemsDisplayed = new ArrayList();	

	private String selectedNotDisplay[] = new String[0];
	private String selectedDisplay[] = new String[0];
	
	private List availableList = new ArrayList();
	private String availableValues[] = new String[0];
	
	private String sourcePage;
	private String status;
	
	private int itemType;
	/**
	 * Page handed to the error page on a failed save, so the user can go back there.
	 */
	private static final String PAGE_TO_BE_DIPLAYED_ONBACK = "/pages/user/MyPage.jsp";

	public List getAvailableList() {
		return availableList;
	}

	public void setAvailableList(List availableList) {
		this.availableList = availableList;
	}

	public String[] getAvailableValues() {
		return availableValues;
	}

	public void setAvailableValues(String[] availableValues) {
		this.availableValues = availableValues;
	}

	/**
	 * Passed unchanged to setDisplayItems; starts as an empty string, so a save without a bound
	 * value sends "".
	 */
	private String enabled = "";

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int selectedValue) {
		this.itemType = selectedValue;
	}

	public List getItemsDisplayed() {
		return itemsDisplayed;
	}

	public void setItemsDisplayed(List itemsDisplayed) {
		this.itemsDisplayed = itemsDisplayed;
	}

	public List getItemsNotDisplayed() {
		return itemsNotDisplayed;
	}

	public void setItemsNotDisplayed(List itemsNotDisplayed) {
		this.itemsNotDisplayed = itemsNotDisplayed;
	}

	public String getSourcePage() {
		return sourcePage;
	}

	public void setSourcePage(String sourcePage) {
		this.sourcePage = sourcePage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Always gives the fixed outcome "UserList", whatever the bean holds.
	 */
	public String save() {
		return "UserList";
	}
	
	/**
	 * With source true, each selected value is looked up and appended, and a value missing from
	 * the map adds null. With source false, the selected keys are removed and every remaining item
	 * is appended. For example, keys 1 to 3 and selection {"2"} add items 1 and 3, in HashMap
	 * order.
	 */
	public void move(Map itemsMap, String sourceValues[], List destList, boolean source) {
		if(source){
			for (int i = 0; i < sourceValues.length; i++) {
				destList.add((SelectItem) itemsMap.get(sourceValues[i]));
			}
		} else {
			for (int i = 0; i < sourceValues.length; i++) {
				itemsMap.remove(sourceValues[i]);
			}
			destList.addAll(itemsMap.values());
		}
	}

		
	private Map getItemsMap(){
		Map itemsMap = new HashMap();
		// Seeds keys "1" to "13", so only items whose value equals one of these strings are kept;
		// unmatched keys keep a null value.
		for(int i=1;i<=13;i++){
			itemsMap.put(String.valueOf(i),null);
		}
		for(int j=1; j<=itemsDisplayed.size(); j++){
			SelectItem si = (SelectItem)itemsDisplayed.get(j-1);
			if(itemsMap.containsKey(si.getValue())){
				itemsMap.put(si.getValue() ,si);
			}
		}
		// Runs after the displayed list, so an item in both lists ends up with the not-displayed
		// one.
		for(int k=1; k<=itemsNotDisplayed.size(); k++){
			SelectItem si = (SelectItem)itemsNotDisplayed.get(k-1);
			if(itemsMap.containsKey(si.getValue())){
				itemsMap.put(si.getValue(), si);
			}
		}
		return itemsMap;
	}
	
	public String onSave() throws EpsonnetAppException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		 VariableResolver vr = facesContext.getApplication().
 		 getVariableResolver();
 		 DisplayItemSettingsBean bean = (DisplayItemSettingsBean)
 								vr.resolveVariable(facesContext,"displayitems");
		int success = 0;
		String userId=null;
		try {

			AppUserManager appMgr = new AppUserManager();
			userId = EpsonnetAppUtil.getLoggedinUserId();
			success = appMgr.setDisplayItems(userId, this.getItemType(), enabled);			
			
		} catch (EpsonnetAppException epsonnetAppException) {
			logger.error( "Error occurred while saving Display Items settings of user "+ userId , epsonnetAppException);
			EpsonnetAppUtil.gotoErrorPage(	epsonnetAppException, PAGE_TO_BE_DIPLAYED_ONBACK);
			throw epsonnetAppException;
		}

		// Only a return of exactly 1 counts as success; 0, the initial value, or any other count
		// gives "failure".
		if(success==1 ) return this.sourcePage;
		else return "failure";
	}

	
	
	public String onCancel(){
		return this.sourcePage;
	}
	
	public String[] getSelectedDisplay() {
		return selectedDisplay;
	}

	public void setSelectedDisplay(String[] selectedDisplay) {
		this.selectedDisplay = selectedDisplay;
	}

	public String[] getSelectedNotDisplay() {
		return selectedNotDisplay;
	}

	public void setSelectedNotDisplay(String[] selectedNotDisplay) {
		this.selectedNotDisplay = selectedNotDisplay;
	}


	
}
