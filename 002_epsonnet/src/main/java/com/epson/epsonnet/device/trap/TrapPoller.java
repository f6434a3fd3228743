package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.DeviceCommunication;
import com.epson.epsonnet.communication.core.SNMPResponse;
import com.epson.epsonnet.communication.core.SnmpPduVariableBinding;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * This class periodically synchronises the trap settings and trap ports
 * of the devices with the values stored in the database.
 * 
 * 
 */
public class TrapPoller implements IEventHandler {

	private Logger logger = EpsonNetLogger
			.getLogger(getClass().getName());

	private static final String pollerEvent = "DMC_POLLEREVENT";

	private TrapManager trapManager = TrapManager.getInstance();

	ArrayList differDevicesOn = new ArrayList();

	ArrayList differDevicesOff = new ArrayList();

	private TrapConfiguration trapConfig = null;

	/**
	 * Constructor
	 */
	public TrapPoller() {

		try {

			trapConfig = TrapConfiguration.getInstance();

		} catch (DMCException e) {
			logger.error(EpsonNetLogger.getStackTrace(e));
		}

	}

	/**
	 * This method registers the TrapPoller with Timer
	 * 
	 * @throws DMCException
	 * @return int eventId.
	 */
	public int registWithTimer() throws DMCException {
		
		
		//Reads poll timer interval in minutes from the properties file
		 int pollingInterval = Integer.parseInt(trapConfig.getProperty("pollingInterval"));

		logger.info("POLLING INTERVAL IS:::::" + pollingInterval);
		
		/* Checking if TrapPoller is already registered with Timer
		 * If the poller is already registered the Job is not created else Job gets created
		 */
		 	if(checkIfAlreadyRegistered()){
		 		
		 		logger.error(Messages.getString("2806"));
		 		throw new DMCException(2806,null);
		 		
		 	}
		
		
		// TimerJob created to be registered with Timer
		TimerJob job = new TimerJob();

		// eventId returned from Timer after Job is created successfully
		int timerId = 0;

		try {

			// Getting the Timer instance
			Timer timer = Timer.getTimer();

			// Setting the Job parameters
			// Setting minute for the job to run at regular time interval
			job.setMinute(pollingInterval);

			//Setting the JobType
			job.setJobType(TimerConstant.MINUTE_JOB);

			//Setting Event Type
			job.setEventType(pollerEvent);

			// Creating the new job with Timer.
			timerId = timer.createJob(job);
			
			//storing the timer ID into the database.  
			storeTimerIdInDB(timerId);
			
			logger.debug("Timer id is stored in database successfully");

		} catch (TimerException e) {
			logger.error(Messages.getString("2802"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2802,null);
		}

		// Returning the eventId
		return timerId;

	}
	
	/**
	 * This method finds differing device i.e. on or off devices .
	 * 
	 * @throws DMCException,
	 *             DCCException.
	 */
	void findDifferingDevices() throws DMCException, DCCException {
		  
		  logger.debug("INSIDE METHOD: "+getClass().getName()+" :findDifferingDevices");
		
		  try{
		   
		  		//    Arraylist to contain the trap-enabled devices
		  		ArrayList alldevices = new ArrayList();
		  		
		  		//Populating the the trap-enabled device list
		  		alldevices = findAllDevices();
		  		
		  		logger.info("After arraylist");
		  		
		  		//    Verifying that the trap-enabled device list is not null
		  		if(alldevices != null && alldevices.size() > 0){
		  
			  		for (int i = 0; i < alldevices.size(); i++) {
			
			  		 // device id
			  		  int deviceid = Integer.parseInt((alldevices.get(i)).toString());	
			  		
			  		  logger.info("Got the device id:::" + deviceid);
			  		  // getting the device status to handle
			  		  boolean deviceStatus = trapManager.isTrapSet(deviceid); 
			  		  
			  		  logger.debug(">>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<Device status is....:::" + deviceStatus); 
			  		  // getting the user status to handle
			  		  boolean userStatus = trapManager.getUserSettingStatus(deviceid);  
			  		  
			  		  logger.debug(">>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<User status is....:::" + userStatus); 
			  		  if (deviceStatus == true && userStatus == false )
			  		   differDevicesOff.add(new Integer(deviceid));   //copying to differDeviceOff list
			  		  
			  		  else
			  		   if ( deviceStatus == false && userStatus == true )
			  		    differDevicesOn.add(new Integer(deviceid));   // copying to  differDeviceOn   
			  		  
		  		 		} //End of for loop
		  		
		  		}//End of If check
		  
			  		logger.info("Devices with change of on status:::;" + differDevicesOn);
			 		logger.info("Devices with change of off status:::;" +differDevicesOff);
		  }
		  catch(Exception e)
		  {
			  logger.error(Messages.getString("2803"));
			  logger.error(EpsonNetLogger.getStackTrace(e));
			  throw new DMCException(2803,null);
		  }
 	
	}
	
	/**
	 * This method stores all the devices currently set to receive traps.
	 * 
	 * @throws DMCException.
	 */
	ArrayList findAllDevices() throws DMCException {
		
		logger.debug("INSIDE METHOD: "+getClass().getName()+" :findAllDevices");
		
		//TrapDBWrapper object for fetching trap enabled devices.
		TrapDBWrapper trapDBWrapper = new TrapDBWrapper();
		
		//This ArrayList contains the Trap enabled devices.
		ArrayList deviceArray = trapDBWrapper.getAllDevices();
		
		return deviceArray;
	} //end of findAllDevices() method.
	/**
	 * This method is an implementation for TimerEvent. This is used to handle
	 * the event posted by Timer at the polling interval.
	 * 
	 * @param iEvent.
	 */
	public void execute(IEvent iEvent) {

		// The event type is checked
		//   If the event is "DMC_POLLEREVENT" then the change of trap port is verified.
		//   else it is an erroneous event
		if (iEvent.getEventType().equals(pollerEvent)) {
			try {
				//    Devices that must have traps set
				//    Removing trap on devices that must not be trap-enabled.
				findDifferingDevices();
				
				// differDevicesOn is arrayList of differing devices
				if(differDevicesOn != null && differDevicesOn.size() > 0){
					
					for (int i = 0; i < differDevicesOn.size(); i++) {
						trapManager.setTrap(Integer.parseInt(differDevicesOn.get(i)
								.toString()));  //setting trap on the device which was originally off.
						logger.info("Device id" + differDevicesOn.get(i));
					}
				
				}
				
				// differDevicesOff is arrayList of differing devices
				if(differDevicesOff != null && differDevicesOff.size() > 0){
					
				for (int i = 0; i < differDevicesOff.size(); i++) {
					trapManager.removeTrap(Integer.parseInt(differDevicesOff.get(i)
							.toString()));
				}
				
				}
				
				logger.info("BEFORE UPDATING THE TRAP PORT::::::");
				
				//updating the trap port for the devices based on the
				//   value fetched from  the MIB object
				updateDeviceTrapPort();
				
				logger.info("TRAP PORT UPDATED SUCCESSFULLY");


			}

			catch (DMCException dmcException) {
				logger.error(Messages.getString(String.valueOf(dmcException.getEpsonNetError().getErrorCode())));
	            logger.error(EpsonNetLogger.getStackTrace(dmcException));
			}
			catch (DCCException dccException) {
				logger.error(Messages.getString(String.valueOf(dccException.getEpsonNetError().getErrorCode())));  
	            logger.error(EpsonNetLogger.getStackTrace(dccException));
			}
		}

		else {
			logger.error("Event is not defined."+getClass().getName());
		}
	}

	/**
	 * This method updates the trap port of all the existing devices if there
	 * is/are any chage.
	 * 
	 * @throws DMCException.
	 */
	void updateDeviceTrapPort() throws DMCException {

		logger.debug("INSIDE METHOD: "+getClass().getName()+" :findDifferingDevices");
		
		int bindPort =0;
		
		// Requesting the new port to be set from the TrapManager
		bindPort = TrapManager.getInstance().getNewTrapPort();
		
		// TrapDBWrapper object to get the trap port from the TrapDBWrapper.
		TrapDBWrapper trapDBWrapper = new TrapDBWrapper();
		
		//    Verifying if trap port is changed.
		if(bindPort != 0){
			try {
				ArrayList alldevices = findAllDevices();
				
				//    Verifying that the trap-enabled device list is not null
				if(alldevices != null && alldevices.size() > 0){
					
					for (int i = 0; i < alldevices.size(); i++) {
						
						// Getting the deviceId as an integer
						int deviceid = Integer.parseInt((alldevices.get(i)).toString());
						
						// Getting the trap port from the TrapDBWrapper
						int devicePort = trapDBWrapper.getTrapPort(deviceid);
						
						//    Verifying if The devices trap port is the same as the requested port
						if(devicePort != bindPort){
							
							//    Requesting trap port change 
							updateTrapPort(deviceid,bindPort);
						}
						
					}//End of for loop
					
				}//End of If check
			
				
			//    Exception Handling	
			} catch (Exception e) {
				 
				logger.error(Messages.getString("2811"));
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2811,null);

			}
			
		}

	} // End of updateDeviceTrapPort() method

	/**
	 * This method updates the trap port for the devices using DCC
	 * 
	 * @param int deviceid, int port.
	 * @return boolean true.
	 */
	boolean updateTrapPort(int deviceid, int port) throws DMCException {
		
		try{
			
			//TrapManager to get the device attributes.
			TrapManager trapManager = TrapManager.getInstance();
			
			//    Object of DeviceCommunication class.
			DeviceCommunication deviceComm = DeviceCommunication.getInstance();
			
			//    Object of CommunicationParams Class.
			CommunicationParams comParams = new CommunicationParams();
			
			//    Object of SNMPResponse class
			SNMPResponse response = new SNMPResponse();
			
			//    Object of VarBind class for Trap port.
			SnmpPduVariableBinding varBindTrapPort = new SnmpPduVariableBinding();
			
			//    ArrayList of VarBinds
			ArrayList list = new ArrayList();
			
			//    Index of the removed trap
			int trapIndex = trapManager.getRemoveTrapIndex(deviceid);
			
			//    IP address of the deviceID in command String format
			String deviceaddress = trapManager.getDeviceIpAddress(deviceid);
	
			//    IP address of the deviceID
			String ipaddress = trapManager.getIpAddress(deviceaddress);
			
			//    Device index of the deviceID
			String deviceindex = trapManager.getIndex(deviceaddress);
			
			//    Giving the index of the trap at the respective MIB object.
			String trapport = addIndex(TrapStrategy.epsIPTrapPort, trapIndex);
			
			//Setting the Community name, the V1 device index 
			// and the device IP Address in the CommunicationParams object
			comParams.setCommunity(trapConfig.getProperty("epsoncommunity"));
			
	        comParams.setDeviceName(ipaddress);
	        
	        comParams.setHrDeviceIndex(Integer.parseInt(deviceindex));
	        
	        //Setting the retry count
	        comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
	       
	        //Setting the timeout
	        comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));

	        //Setting the device type.
	        comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));
	        
	        //Setting the OID, value and the datatype in the SNMPVariableBinding object
	        varBindTrapPort.setOid(trapport);
	 
	        varBindTrapPort.setValue(Integer.toString(port));
	        
	        varBindTrapPort.setASNDatatype("INTEGER");
	
	        // Adding the SNMPVarBind object
	        list.add(varBindTrapPort);
	
	        //Getting the device from DM
	       	DeviceManager deviceManager = new DeviceManager();
	       	Device device = deviceManager.getDevice(deviceid);
	      
	        //Getting the channelStatus 
	       	boolean snmpStatus = device.getChannelStatus();
	       	
	       	if(!snmpStatus){
	       		throw new DMCException(2267,null);
        	}
	       	
			
	        //    Setting the Trap port using DCC.
	        response = deviceComm.set(list, comParams, 4);
	        
	        // updating the database with the new trap port.
	        TrapDBWrapper trapDBWrapper = new TrapDBWrapper();
	        
	        //   Updating the trap port for the device.
		    trapDBWrapper.updateTrapPort(deviceid, port);
	        
	        return true;
	        
		} catch (Exception e) {
			 
			logger.error(Messages.getString("2788"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2788,null);
		}		
		
	}

	/*
	 * This method is used to append the index value to the MIB Object.
	 * 
	 * @param String MIB object, int index value.
	 * @return String MIB Object with index value added
	 */
	private String addIndex(String MIBObject, int value) {

		int id = MIBObject.indexOf("{0}");
		String subName = MIBObject.substring(0, id);
		String variableValue = new StringBuilder(String.valueOf(value)).toString();
		String finalName = subName.concat(variableValue);

		// Returning the MIB Object with index value appended
		return finalName;
	}

	/**
	 * This method is used to override the clone method provided by the Object
	 * class. It will throw a CloneNotSupportedException exception.
	 * 
	 * @throws CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	/**
	 * This method checks if TrapPoller is already registered with Timer
	 * It invokes the used DB function to get the timerID.
	 * 
	 * @return boolean status
	 * @throws DMCException
	 */
	private boolean checkIfAlreadyRegistered() throws DMCException{
		
		//Object of the TrapDbWrapper class
		TrapDBWrapper trapDBWrapper = new TrapDBWrapper();
		
		//boolean status
		boolean status = false;
		
		//count of records in the configuration table
		int count = trapDBWrapper.getTimerID();
		
		if(count > 0){
			
			status = true;
		}
		
		//Status is returned as true or false based on the count of records in the configuration table
		return status;
	}
	
	/**
	 * This method is used to store the TimerID into the database.
	 * This method invokes the used DB function
	 * @param timerID 
	 *  
	 * @throws DMCException
	 */
	private void storeTimerIdInDB(int timerID) throws DMCException{
		
		//Object of the TrapDbWrapper class.
		TrapDBWrapper trapDBWrapper= new TrapDBWrapper();
		
		//Inserting the timer id into the configuration table
    	trapDBWrapper.insertTimerID(timerID);				
    	    		
		
	}
	
}
