/*
 * Handles a click on a display-item link. It reads a link id and an item name from the clicked
 * component's parameters and maps the name to a UserManagementConstants item index. It then loads
 * the logged-in user's display settings for that item into the "displayitems" bean through
 * AppUserManager, and records the source page and item type on the same bean.
 */
package com.epson.epsonnet.webapp.user.listeners;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.user.beans.DisplayItemSettingsBean;
import com.epson.epsonnet.webapp.user.common.UserManagementConstants;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;

import javax.faces.component.UIParameter;
import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import org.apache.log4j.Logger;

public class DisplayItemActionListener implements ActionListener {

	private static Logger logger = Logger.getLogger(DisplayItemActionListener.class);

	@Override
	public void processAction(ActionEvent event)
			throws AbortProcessingException {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		// The component must have at least two UIParameter children, the link id first and the
		// item name second; fewer children, or children of another type, cause
		// IndexOutOfBoundsException or ClassCastException.
		String linkId = ((UIParameter) event.getComponent().getChildren().get(0)).getValue().toString();
		String itemId = ((UIParameter) event.getComponent().getChildren().get(1)).getValue().toString();
		// Any unrecognised item name falls back to the print log index 0.
		int itemType = UserManagementConstants.PRINT_LOG_ITEM;
		if(itemId.equals("printLog")){
			itemType = UserManagementConstants.PRINT_LOG_ITEM;
		}
		else if(itemId.equals("scanLog")){
			itemType = UserManagementConstants.SCAN_LOG_ITEM;
		}
		else if(itemId.equals("userList")){
			itemType = UserManagementConstants.USER_LIST_ITEM;
		}
		else if(itemId.equals("deviceList")){
			itemType = UserManagementConstants.DEVICE_LIST_ITEM;
		}

		VariableResolver vr = facesContext.getApplication().getVariableResolver();
		DisplayItemSettingsBean displayItemsBean = 
			(DisplayItemSettingsBean)vr.resolveVariable(facesContext, "displayitems");
		String userId = null;
		try{
			AppUserManager um = new AppUserManager();
			userId = EpsonnetAppUtil.getLoggedinUserId();
			// Fills displayItemsBean in place rather than returning a new bean.
			um.getDisplayItems(userId, itemType, displayItemsBean);
		}
		catch(EpsonnetAppException ex){
			logger.error("Error occurred while getting Display items of " +itemType + " for user "+userId, ex);
			throw new AbortProcessingException();
		}
		// Reached only when loading succeeded, so a failed load leaves the bean's previous source
		// page and item type unchanged.
		displayItemsBean.setSourcePage(linkId.toString());
		displayItemsBean.setItemType(itemType);
	}
}
