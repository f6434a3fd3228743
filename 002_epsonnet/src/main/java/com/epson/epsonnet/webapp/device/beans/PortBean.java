package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.device.delegator.DeviceInformationDelegator;
import com.epson.epsonnet.webapp.device.manager.DeviceDetailsManager;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

/**
 * This bean is used for the Port Page
 *
 */

public class PortBean	{	
	
	/**DeviceDetailsManager instance. */    
    DeviceDetailsManager deviceDetailsManager = new DeviceDetailsManager(getDeviceID());
          
	/**
	 * This method is used by JSP to reload the device details.
	 * @return result value based on the result operation.
	 */
	public String reloadDevice() throws EpsonnetAppException	{
		
		String result = "";
        
		try	{			
			
			FacesContext facesContext = FacesContext.getCurrentInstance();
        	VariableResolver vr = facesContext.getApplication().getVariableResolver();
			DeviceInformationDelegator informationDelegator = (DeviceInformationDelegator)vr.resolveVariable(facesContext,"deviceInformationDelegator");        	
        	
        	// The device is reloaded first, and the runtime information is fetched afterwards so
        	// that it reflects the reload.
        	deviceDetailsManager.reloadDevice();			
			result = "success";
			informationDelegator.getInformationList(); //Get runtime information details
			
		} catch (EpsonnetAppException ex) {			
			// The error page is prepared with the back page URL, and the exception is then
			// rethrown so callers still see the failure.
			EpsonnetAppUtil.gotoErrorPage(ex,backPageURL());
			throw ex;
		}catch (Exception ex) {			
			// Any other exception is wrapped with code DM211 and handled the same way.
			EpsonnetAppException eaEx = new EpsonnetAppException("DM211",ex);
			EpsonnetAppUtil.gotoErrorPage(eaEx,backPageURL());
			throw eaEx;
		   }
		
		return result;

	} 
	
	/**
	 * This method  is used to get the Device Id
	 * @return device Id.
	 */	
    
	public int getDeviceID(){
		// Parses the id text from pageNavigationBean, which is "-1" when no id is known. This also
		// runs from the field initializer, so a FacesContext must exist when this bean is built.
		int deviceId = Integer.parseInt(getObject().getDeviceID());
		return deviceId;
	}
	
	/**
	 * This method gets the back page url
	 * @return the back page url
	 */
	private String backPageURL(){
		String backPage = getObject().getBackPageURL();
		return backPage;
	}
	
	/**
	 * This method gets the PageNavigationBean
	 *@return PageNavigationBean
	 */
	private PageNavigationBean getObject(){
		FacesContext facesContext = FacesContext.getCurrentInstance();
		VariableResolver vr = facesContext.getApplication()
				.getVariableResolver();
		PageNavigationBean pageNavBean = (PageNavigationBean)vr.resolveVariable(facesContext,"pageNavigationBean");	
		return pageNavBean;
	}
}
