package com.epson.epsonnet.webapp.system.device.delegator;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.webapp.common.DeviceImageConfigLoader;
import com.epson.epsonnet.webapp.system.device.beans.DeviceDiscoveryBean;
import com.epson.epsonnet.webapp.system.device.beans.ResultBean;
import com.epson.epsonnet.webapp.system.device.beans.SystemDeviceBean;

import org.apache.log4j.Logger;

/**
 * 
 * This class provides the operations that are related to discovery result.
 * It discovers the device based on the search param provided by
 * <code>DeviceDiscoveryBean</code> and sets the results in resultBean.
 * 
 */
public class DiscoveryThread extends Thread {
	/**
	 * DeviceDiscoveryBean which contains the search param for discovery.
	 */
	private DeviceDiscoveryBean deviceDiscoveryBean;/**
	 * Represents the DeviceManager object.
	 */
	private DeviceManager deviceManager;/**
	 * ResultBean which contains the result of discovery results.
	 */
	private ResultBean resultBean;/**
	 * log4j is used for log purpose.
	 */
	private static Logger logger =Logger.getLogger(DiscoveryThread.class);/**
	 * Indicates the termination status .It initially set as false.
	 */
	private volatile boolean terminationStatus = false;
	
    
	/**
	 * This method is used to set the ResultBean which contains the 
	 * status values and DeviceDiscoveryBean attributes.
	 * 
	 * @param deviceDiscoveryBean deviceDiscoveryBean Object.
	 * @param resultBean resultBean Object.
	 */
	public void setResultBean(final DeviceDiscoveryBean deviceDiscoveryBean,
					final ResultBean resultBean) {
		this.deviceDiscoveryBean = deviceDiscoveryBean;
		// The manager comes from the discovery bean, so the thread searches with the same manager
		// that holds the search param.
		deviceManager = deviceDiscoveryBean.getDeviceManager();
		this.resultBean = resultBean;
	}
	
	/**
	 * It will add the devices details with in the 
	 * <code>devicemanager</code> to the resultBean.
	 * It will check the termination
	 * status to terminate the discovery.This class uses the DeviceManager API.
	 * 
	 * @see Thread#run()
	 * 
	 */
	@Override
	public void run() {
		logger.debug("Enter into DiscoveryThread : run() Method");
		int functionType;
		String deviceType = "";
		try {
			logger.debug("Start Device Discovery");
			CommunicationPort comm = null;
			Address address = null;
			boolean isException = false;
			deviceManager.startDiscovery(deviceDiscoveryBean.getSearchParam());
			while(!terminationStatus && deviceManager.hasMoreDevices()) { 
				isException = false;
				// Once termination is set, the loop stops and no longer reads or records
				// devices.
				if (!terminationStatus) {
					Device device = deviceManager.getDevice();
	                try
	                {
	                	// A device whose function type, device type or port cannot be read is
	                	// skipped. The remaining devices are still processed.
	                	functionType = device.getFunctionType();
						deviceType
								= String.valueOf(device.getFunction(functionType).getDeviceType());
						comm = device.getDefaultCommunicationPort();
						address = comm.getAddress();
	                }
	                catch(DMCException dmcException)
	                {
	                	logger.debug("DeviceType is not available");
	                	isException = true;
	                }
	                if(isException){
	                	continue;
	                }
				    SystemDeviceBean systemDeviceBean = new SystemDeviceBean();
					systemDeviceBean.setDeviceId(device.getDeviceId());
					systemDeviceBean.setModelName(device.getModelName());
					String imagePath = DeviceImageConfigLoader.getImageName(
										device.getModelName(),deviceType);
					systemDeviceBean.setImagePath("/images/device/"+ imagePath);
					systemDeviceBean.setDeviceType(deviceType);
					// The device address may list several values separated by commas, and only the
					// first is kept. For example, "a,b" gives "a".
					String[] ipAddress= address.getDeviceAddress().split(",");
					systemDeviceBean.setIpAddress(ipAddress[0]);
					systemDeviceBean.setMacAddress(comm.getPhysicalAddress());
					// This is the same list the servlet polls by size, so each add becomes visible
					// to a later poll.
					resultBean.getListDeviceBean().add(systemDeviceBean);
					logger.debug("device Id::"+ device.getDeviceId()
					    + ":ipAddress::" + ipAddress[0]
					    + "ModelName::" + device.getModelName()
					    + "Device Type::::::::" +
					    deviceType);
					logger.debug("listDeviceBean size::::::" 
					    + resultBean.getListDeviceBean().size());
				}
			}
			// A false status tells the servlet that discovery has finished. It is set only when
			// the run was not terminated.
			if (!terminationStatus) {
				resultBean.setStatus(false);
			}
			logger.debug("DiscoveryThread : terminateDiscovery");
			// Discovery is ended here only on the normal path. The catch blocks below do not call
			// it.
			deviceManager.terminateDiscovery();
		} catch (DMCException e) {
			logger.error("DMCException Occurred ",e);
			logger.debug("Error Code::"
					+ e.getEpsonNetError().getErrorCode());
			// The servlet checks the stored exception on its next poll and shows the error page.
			resultBean.setStatus(false);
			resultBean.setPlatinumException(e);
		} catch (Exception e) {
			logger.error("Exception Occurred ", e);
			resultBean.setStatus(false);
			resultBean.setPlatinumException(e);
		}
	}
	
	/**
	 * This method is used to get the termination status.
	 * 
	 * @return terminationStatus tells whether thread is terminated or not.
	 */
	public boolean setTerminationStatus() {
		// This method returns the flag despite its name.
		return terminationStatus;
	}
	
	/**
	 * This method is used to set the termination status.
	 * 
	 * @param terminationStatus Sets the terminationStatus to the given value.
	 */
	public void setTerminationStatus(final boolean terminationStatus) {
		this.terminationStatus = terminationStatus;
	}
}
