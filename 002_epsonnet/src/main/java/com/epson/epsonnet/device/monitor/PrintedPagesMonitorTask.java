package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * This class gets executed in the thread pool to handle remote communication to a 
 * Printer to retrieve the printed pages log details and to intimate the caller.
 * 
 *
 */
class PrintedPagesMonitorTask extends MonitorTask

{
	private PrintedPagesLogs printerLogs;
	private MonitoringHandler monitorHandler;
	private int deviceID;
	
	private Logger logger = null;
	
	/**
	 * Constructs a new PrintedPagesMonitorTask object with the specified parameters.
	 * @param deviceID
	 * @param monitorHandler
	 */
	PrintedPagesMonitorTask(int deviceID,MonitoringHandler monitorHandler)
	{
		logger = EpsonNetLogger.getLogger(getClass().getName());
		this.deviceID = deviceID;
		this.monitorHandler = monitorHandler;	
	}
	
	/**
	 * Retrieve's the printed pages log and update's the local buffer.
	 * The scheduler pull's out the log from this buffer and intimates the 
	 * callers.
	 */
     void collectLogs() throws DMCException
     
	 {
                        
            // Stays null unless a qualifying function is found with a non-empty index and address;
            // in that case nothing is added to the buffer.
            ArrayList deviceLogs =null;	   
          try 
          {   
              DeviceManager deviceManager = new DeviceManager();      
              MonitorManager monitorManager = MonitorManager.getInstance();      
              DeviceCommunication dc = new DeviceCommunication();
              
              logger.debug("PrintedPagesMonitorTask device ID ="+deviceID);
              
              // checking for the channel stateus 
              Device device = deviceManager.getDevice(deviceID);
              // The channel status is not checked here; it is handed to getPrintedPages.
              boolean snmpStatus = device.getChannelStatus();
              
              logger.debug("PrintedPagesMonitorTask device Obj ="+device);
              
              
              ArrayList deviceFunctionList = device.getFunctions();
              
              logger.debug("PrintedPagesMonitorTask deviceFunctionList ="+deviceFunctionList.size());
              
              DeviceFunction df;              
              
       		  for  (int i = 0 ; i < deviceFunctionList.size() ; i++)
              {
                  logger.debug("PrintedPagesMonitorTask before DeviceFunction ="); 
                  df = (DeviceFunction) deviceFunctionList.get(i);
                  int fctType = df.getFunctionType();  
              
                  
                  // Only the first function of type 1 is used. The loop breaks after it whether or
                  // not the device was queried.
                  if (fctType == 1)
			          {
			              
                      logger.debug("PrintedPagesMonitorTask DeviceFunction ="+ df);
                      ArrayList deviceIndex = df.getDeviceIndex();
                      logger.debug("PrintedPagesMonitorTask deviceIndex ="+ deviceIndex.size());
                      
                      CommunicationPort cp = df.getDefaultCommunicationPort();
                      Address add = cp.getAddress();
                      // Only the first device index is consulted. An empty index list throws an
                      // unchecked exception, which the DCCException handler below does not catch.
                      DeviceIndex di = (DeviceIndex) deviceIndex.get(0);
                      logger.debug("device Index ="+ di.getDeviceIndex()+"-- IpAddress ="+add.getDeviceAddress());
                      // need to query the device fot the log only if it has a proper device index and IpAddress
                      if(di.getDeviceIndex()==null || di.getDeviceIndex().equals("") || add.getDeviceAddress()==null || add.getDeviceAddress().equals(""))
                      {
                          logger.error("DeviceIndex for " + add.getDeviceAddress() + " is not present");                          
                      }
                      // when we have a valid device index and IP
                      else
                      {
                          deviceLogs = dc.getPrintedPages(deviceID,add.getDeviceAddress(),di.getDeviceIndex(),snmpStatus);
                      }
                      break;
                 	}
              }
              
    		  // The buffer entry is keyed by device ID and 'P', matching the printed-pages monitor
    		  // type.
    		  if (deviceLogs!=null )
              {
      			monitorHandler.addToBuffer
    		        	(deviceID, 'P', new Notification (deviceID,deviceLogs ));
      		  }
    		  
          }
          catch(DCCException ex)
	      {
				// Communication failures are only logged, so that run adds nothing to the buffer.
				// DMCException and unchecked exceptions still reach the caller.
				Object[] obj = new Object[]{"" + deviceID};
				logger.error(Messages.getString("2563"));
				logger.error(EpsonNetLogger.getStackTrace(ex));
			
	      }
         
    }
}
