/*
 * Registers a device entered by hand on a form and then picks the next page. registerDevice copies
 * the device type, the trimmed model and nick names and a fixed function type into a DeviceBean,
 * and registers it through DeviceManager.registerDeviceDetails. From the returned map of device id
 * to error code it reads the first entry: a code other than "0" fails, otherwise the form's port
 * name is added as a job port on that device. If the form asks to add the device to a group, the
 * new id is placed in the registration bean and the action becomes "addToGroup", otherwise
 * "register".
 */
package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.common.NavigationBean;
import com.epson.epsonnet.webapp.system.SystemSettingConstant;
import com.epson.epsonnet.webapp.system.device.beans.NonCommunicationDeviceBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceGroupRegistrationBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * NonCommunicationDeviceDelegator This class is used for register the Device.
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class NonCommunicationDeviceDelegator {
	/**
	 * log4j is used for log purpose.
	 */
	private static Logger logger =
Logger.getLogger(NonCommunicationDeviceDelegator.class);

	/**
	 * This method will register the device with the following parameters
	 * namely deviceType, model name,nick name and port name with in 
	 * <code>deviceDetails</code>.
	 * After registration it will append the device to a group if selected.
	 *
	 * @param event event.
	 *
	 * @throws EpsonnetAppException If the device registration fails.
	 */
	public void  registerDevice(final ActionEvent event) throws EpsonnetAppException  {
		logger.debug("Inside registerDevice method");
		final FacesContext facesContext = FacesContext.getCurrentInstance();
		final VariableResolver vr =
			facesContext.getApplication().getVariableResolver();
		final NonCommunicationDeviceBean nonCommucationDeviceBean;
		final SystemDeviceGroupRegistrationBean systemDeviceGroupRegistrationBean;
		final ArrayList deviceDetails = new ArrayList();
		final NavigationBean navigation;
		
		nonCommucationDeviceBean =
		(NonCommunicationDeviceBean) vr.resolveVariable(facesContext,
		"nonCommucationDeviceBean");
		systemDeviceGroupRegistrationBean = (SystemDeviceGroupRegistrationBean)
											vr.resolveVariable(facesContext,
											"systemDeviceGroupRegistrationBean");
		
		navigation = (NavigationBean) vr.resolveVariable(facesContext,
															"navigationBean");
		
		DeviceBean deviceBean = new DeviceBean();
		
		// Runs before the try block, so a non-numeric device type (NumberFormatException) or a
		// null model or nick name leaves the method without any error page being set.
		deviceBean.setDeviceType(Integer.parseInt(
								nonCommucationDeviceBean.getDeviceType()));
		deviceBean.setModelName(nonCommucationDeviceBean.getModelName().trim());
		deviceBean.setNickName(nonCommucationDeviceBean.getNickName().trim());
		deviceBean.setFunctionType(SystemSettingConstant.FUNCTION_TYPE);
		deviceDetails.add(deviceBean);
		logger.debug("AddToGroup Selected");
		
		List deviceIds = new ArrayList();
		
		try {
			DeviceManager deviceManager = new DeviceManager();
			Map mapDetails = deviceManager.registerDeviceDetails(deviceDetails);
			Set set = mapDetails.keySet();
			Iterator iterator = set.iterator();
			// Only the first map entry is examined; an empty map leaves deviceIds empty and adds
			// no port.
			if(iterator.hasNext())
			{
				Object deviceId = iterator.next();
				String errorCode = mapDetails.get(deviceId).toString();
				// The error code is compared as text, so only the exact string "0" counts as
				// success.
				if(!errorCode.equals("0"))
				{
					EpsonnetAppException epsonnetEx =
								new EpsonnetAppException("SS100");
					EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
						"/pages/system/DevUnComRegist.jsp");
					throw epsonnetEx;
				}
				// The map key is converted through its text form to the int id that getDevice
				// expects.
				Device device = deviceManager.getDevice(Integer.parseInt(
								deviceId.toString()));
				device.addJobPort(deviceBean.getFunctionType(),
				nonCommucationDeviceBean.getPortName());
				deviceIds.add(deviceId);
			}
						
			if(nonCommucationDeviceBean.isAddToGroup()) {
				// deviceIds holds at most one id here, the device just registered, for
				// DeviceGroupRegistrationDelegator to read later.
				systemDeviceGroupRegistrationBean.setDeviceIds(deviceIds);
				navigation.setActionValue("addToGroup");
			}
			
			else {
				navigation.setActionValue("register");
			}	
		
		}catch(DMCException ex) {
			logger.error("Error Occurred ",ex);
			int errorcode = ex.getEpsonNetError().getErrorCode();
			// Error code 2048 maps to message SS211; every other DMC error code maps to SS100.
			// Both cases return to DevMenuSelect.jsp, while a non-zero registration code returns
			// to DevUnComRegist.jsp.
			if(errorcode == 2048) {
				EpsonnetAppException epsonnetEx =
					new EpsonnetAppException("SS211",ex);
				EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
												"/pages/system/DevMenuSelect.jsp");
				throw epsonnetEx;
			}
			
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
			"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
		catch(EpsonnetAppException ex) {
			// This catch comes before the generic one, so the exception thrown for a non-zero code
			// keeps its SS100 code and its DevUnComRegist.jsp error page instead of being wrapped
			// again.
			throw ex;
		}catch (Exception ex) {
			logger.error("Error Occurred ",ex);
			EpsonnetAppException epsonnetEx =
				new EpsonnetAppException("SS100",ex);
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx,
			"/pages/system/DevMenuSelect.jsp");
			throw epsonnetEx;
		}
	}
}
