/*
 * Runs on its own thread to look up a device's host name, optionally fetch more details over the
 * device channel, and then save the DeviceBean, updating the stored device if it already exists or
 * creating it if not. Data flows from DeviceManagerDelegate (lookup and validation) into
 * DeviceWrapper (storage). The bean passed to the constructor is changed in place, and may be
 * replaced by the fetched result. Failures at each step are logged and never rethrown, so the
 * thread ends quietly.
 */
package com.epson.epsonnet.device.management;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;

/**
 * This class has BackgroundCommunication thread
 * 
 *  
 */
public class BackgroundCommunication implements Runnable{
  private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());
  private DeviceBean deviceBean = null;
  private int fetchDeviceOtherInfoOption;
  /**
   * Decides whether run() makes the second network request for other device information.
   */
  private boolean channelStatus;
  
  
  /**
   * Constructor
   * 
   * @param deviceBean
   * @param fetchDeviceOtherInfoOption
   * @param channelStatus
   */
  BackgroundCommunication(DeviceBean deviceBean, int fetchDeviceOtherInfoOption, boolean channelStatus){
    super();
    this.deviceBean = deviceBean;
    this.fetchDeviceOtherInfoOption = fetchDeviceOtherInfoOption;
    this.channelStatus = channelStatus;
  }
  
  /**
   * Background thread that fetches the host name and, if the channel is available,
   * the other information of the device.
   * Validates the device and then updates it if it exists, or registers it otherwise.
   * 
   */
  public void run() {
	try {
        DeviceManagerDelegate deviceManagerDelegate = new DeviceManagerDelegate();
        
        // The host name is always looked up and set before anything else, whatever the channel
        // status.
        String IpHostName = deviceManagerDelegate.getIpHostName(deviceBean.getDeviceAddress());
        deviceBean.setIpHostName(IpHostName);
        
        // When the channel is not available the bean is saved with only the host name added;
        // otherwise the bean is replaced by the one getDeviceOtherInformation returns.
        if(channelStatus){
	       deviceBean = deviceManagerDelegate.getDeviceOtherInformation(deviceBean, fetchDeviceOtherInfoOption, channelStatus);
        }
        // A validation failure sets this to false, so an invalid bean is neither updated nor
        // created.
        boolean flag = true;
        try{ 
      	  
          DeviceWrapper deviceWrapper = new DeviceWrapper();
          try{
            // Whether the device exists picks update versus create; a DMCException from this check
            // is logged under 2213 and nothing is saved.
            if(deviceWrapper.isDeviceExist(deviceBean)){
              try{
                deviceManagerDelegate.validate(deviceBean);
              }catch(DMCException dmc) {
            	flag = false;
              	logger.error(Messages.getString("2237"));
              }
              
              try{  
                if(flag){
                  deviceWrapper.updateBackgroundCommunicationDeviceDetails(deviceBean);
                } 
              }catch(DMCException dmc) {
              	logger.error(Messages.getString("2203"));
              }
            }else{
              try{
                deviceManagerDelegate.validate(deviceBean);
              }catch(DMCException dmc) {
              	flag = false;
              	logger.error(Messages.getString("2237"));
              }
              
              try{
                if(flag){
                  deviceWrapper.createDevice(deviceBean);
                }
              }catch(DMCException dmc) {
              	logger.error(Messages.getString("2235"));
              }
            }
          }catch(DMCException dmc) {
            logger.error(Messages.getString("2213"));  
          }
        }catch(DMCException dmcException) {
          logger.error(Messages.getString("2055"));
        }
	}catch(Exception e){
		logger.error("Exception in thread");
	}
  }

}
