/*
 * Registers the devices the user picked from a discovery result list. registerDevice may first
 * save the search conditions through DeviceDiscoveryDelegator, then parses the selection string
 * into DeviceBeans and registers them in one DeviceManager call. It adds hydro ports to each
 * device that registered, then picks the next page through the navigation bean: a batch error page
 * when any device failed, otherwise the add-to-group or register outcome.
 */
package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.system.BatchErrorMessageBean;
import com.epson.epsonnet.webapp.system.SystemSettingConstant;
import com.epson.epsonnet.webapp.system.device.beans.DeviceDiscoveryBean;
import com.epson.epsonnet.webapp.system.device.beans.DeviceDiscoveryResultBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupRegistrationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Implementation of the Delegator pattern that interacts with DeviceDiscoveryResultScreen.
 * Decouples the Device Discovery Result screen from the JSF code.
 */
public class DeviceDiscoveryResultDelegator
{
	/**
	* Brings the <code>Logger</code> object associated with this class.				
	*/
	private static Logger logger = Logger
				.getLogger(DeviceDiscoveryResultDelegator.class);

	/**
	 * This method registers the devices selected from the Discovery List.
	 * @param ae - action event that is passed on from the managed bean classes.
     * @throws EpsonnetAppException.
	 */
	public void registerDevice(ActionEvent ae) throws EpsonnetAppException
	{
	
		logger.debug("Inside registerDevice method");
		FacesContext context = FacesContext.getCurrentInstance();
		VariableResolver vr = context.getApplication().getVariableResolver();

		DeviceDiscoveryBean deviceDiscoveryBean = (DeviceDiscoveryBean) vr.resolveVariable(context, "deviceDiscoveryBean");
		DeviceDiscoveryResultBean deviceDiscoveryResultBean = (DeviceDiscoveryResultBean) vr.resolveVariable(context,"deviceDiscoveryResultBean");
		DeviceDiscoveryDelegator deviceDiscoveryDelegator = new DeviceDiscoveryDelegator();
		SystemDeviceGroupRegistrationBean systemDeviceGroupRegistrationBean =(SystemDeviceGroupRegistrationBean)vr.resolveVariable(context,"systemDeviceGroupRegistrationBean");
		/*
		 * Setting the  action value for the Navigation bean
		 */
		NavigationBean navBean = ( NavigationBean ) vr.resolveVariable( context, "navigationBean" );
		DeviceManager deviceManager = new DeviceManager();
		ArrayList<DeviceBean> deviceDetails = new ArrayList<DeviceBean>();
		// The selection is a comma-separated list of id=nickname pairs, such as
		// "12=Front,15=Back".
		String deviceToRegister = deviceDiscoveryResultBean.getSelectedDevices();
		Map<String , String> errorDeviceMap = new HashMap<String , String>();

		try
		{
			// Saving uses index 1 of showDiscoveryResult, which stores the conditions without
			// starting a new search.
			if(deviceDiscoveryResultBean.isSaveSearchCondition())
			{
				this.saveSpecifiedSearch(deviceDiscoveryBean);
			}
			String token = "";
			// With "12=Front,15=Back" this loop builds two beans, ids 12 and 15 with nicknames
			// Front and Back. A token with no '=' has no element 1, and a non-numeric id fails
			// parseInt; both end in the generic catch below.
			StringTokenizer strToken = new StringTokenizer(deviceToRegister, ",");
			while ( strToken.hasMoreTokens() )
			{
				token = "" + strToken.nextToken();
				String[] deviceDetais = token.split("=");
					
				DeviceBean deviceBean = new DeviceBean();
				Object deviceId = deviceDetais[0];
				deviceBean.setDeviceId(Integer.parseInt(deviceDetais[0]
						.toString()));
					
				if(deviceDetais[1] != null && deviceDetais[1] != "")
					deviceBean.setNickName(deviceDetais[1].trim());
					
				deviceBean.setFunctionType(SystemSettingConstant.FUNCTION_TYPE);
					
				deviceDetails.add(deviceBean);
			}
			List listDeviceIds = new ArrayList();
			deviceManager = new DeviceManager();
		    // An empty selection registers nothing, leaves both the id list and error map empty,
		    // and falls through to the add-to-group or register outcome.
		    if(deviceDetails != null && deviceDetails.size()>0)
		    {
				// The returned map links each device id to an error code, where "0" means it
				// registered.
				Map mapDetails =  deviceManager.registerDeviceDetails(deviceDetails);
				String errorDescription = "";
				Set set = mapDetails.keySet();
				for (Iterator it = set.iterator(); it.hasNext();) 
				{
					Object deviceId = it.next();
					String errorCode = mapDetails.get(deviceId).toString();
					if(errorCode.equals("0"))
					{
						listDeviceIds.add(deviceId);
						try
						{					
							int id = Integer.parseInt( deviceId.toString() );
							addHydroPorts( id );
						}
						catch( NumberFormatException e )
						{
							// Device ids that are not numeric get no hydro ports
							;
						}
					}
					else
					{
						// Failed devices are collected with a readable description for the batch
						// error page.
						errorDescription = BatchDeviceRegistrationDelegator.getErrorDescription(errorCode);
						errorDeviceMap.put(deviceId.toString(), errorDescription);
					}		
				}
		    }
			BatchErrorMessageBean batchErrorMessageBean = (BatchErrorMessageBean)vr.resolveVariable(context,"batchErrorMessageBean");
		    // Any failure sends the user to the batch error page, even if other devices
		    // registered.
		    if(errorDeviceMap.size() > 0)
		    {	
		    	systemDeviceGroupRegistrationBean.setDeviceIds(listDeviceIds);
		    	batchErrorMessageBean.setFromScreen("BatchDeviceRegistration");
		    	// Adding to a group is offered there only when at least one device registered.
		    	if(listDeviceIds.size() > 0)
		    	{
		    		batchErrorMessageBean.setIsAddtoGrpSelected(deviceDiscoveryResultBean.isAddToGroup());
		    	}
		    	else
		    	{
		    		batchErrorMessageBean.setIsAddtoGrpSelected(false);
		    	}
		    	batchErrorMessageBean.setDetailedErrorMessage(errorDeviceMap);
		    	navBean.setActionValue("batchErrorPage");
		    	return;
		    }
			// With no failures, the registered ids go to the group registration bean when
			// add-to-group is chosen.
			if(deviceDiscoveryResultBean.isAddToGroup())
			{
				systemDeviceGroupRegistrationBean.setDeviceIds(listDeviceIds);
				navBean.setActionValue( "addToGroup" );
			}
			else
			{
				navBean.setActionValue( "register" );
			}		
		}
		catch(DMCException e)
		{
			// Device management failures and any other exception get the same handling: log, set
			// the device menu error page, rethrow with code SS100.
			logger.error( "Error Occurred ", e );
			EpsonnetAppException epsonnetAppExc = new EpsonnetAppException( "SS100", e );
			EpsonnetAppUtil.gotoErrorPage( epsonnetAppExc, "/pages/system/DevMenuSelect.jsp" );
			throw epsonnetAppExc;			
		}
		catch ( Exception e )
		{
			logger.error( "Error Occurred ", e );
			EpsonnetAppException epsonnetAppExc = new EpsonnetAppException( "SS100", e );
			EpsonnetAppUtil.gotoErrorPage( epsonnetAppExc, "/pages/system/DevMenuSelect.jsp" );
			throw epsonnetAppExc;
		}
	}
	 
	/**
	 * Looks up the registered device and adds its hydro ports; a DMCException is ignored, so one
	 * device's failure here neither stops the loop in registerDevice nor changes its outcome.
	 */
	private void addHydroPorts( int deviceID )
	{
		try
		{
			DeviceManager dm = new DeviceManager();
			Device deviceObj = dm.getDevice( deviceID );
			deviceObj.addHydroPorts();
		}
		catch( DMCException e )
		{
			;
		}
	}

	/**
	 * This method saves the search conditions.
	 * @param deviceDiscoveryBean
	 * @throws EpsonnetAppException
	 */
	private void saveSpecifiedSearch( DeviceDiscoveryBean deviceDiscoveryBean ) throws EpsonnetAppException
	{
		logger.debug("Inside saveSpecifiedSearch Method" );
		DeviceDiscoveryDelegator deviceDiscoveryDelegator = new DeviceDiscoveryDelegator();
		// Index 1 makes showDiscoveryResult save the conditions through SystemDeviceManager
		// without building search parameters or a thread.
		deviceDiscoveryDelegator.showDiscoveryResult(deviceDiscoveryBean,1 );
	}
}
