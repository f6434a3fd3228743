package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.DeviceCommunication;
import com.epson.epsonnet.communication.core.SNMPResponse;
import com.epson.epsonnet.communication.core.SnmpPduVariableBinding;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.device.management.Address;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceFunction;
import com.epson.epsonnet.device.management.DeviceIndex;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class provides the complete trap api. Has functions to
 * set and remove SNM trap notification.Also provides functions
 * to get the listening trap port, trap server IP address,
 * network setting details and to check whether a trap is already
 * present in the device.
 * Sets or stores a network address and subnet mask on Server.
 *
 */

public class TrapManager {

	/**
	 * Status codes stored in TrapDetails: 1 when a trap is set on a device, 0 when it is removed.
	 * DMC_TRAPDISABALE is also the exit value tested by the row-walk loops below.
	 */
	private static final int DMC_TRAPENABALE = 1;
	private static final int DMC_TRAPDISABALE = 0;
	private static TrapManager trapManager = null;
	private static int port;
	private Logger logger = EpsonNetLogger.getLogger(getClass().getName());
	private static TrapConfiguration trapConfig =  null;
	/**
	 * The listeners are static, so all callers share them. Devices served by NewTrapStrategy use
	 * newListener on a port picked from the mintrapport..maxtrapport range. All other devices use
	 * oldListener on the single defaultport.
	 */
	private static TrapListener newListener = new TrapListener();
	private static TrapListener oldListener = new TrapListener();
	/**
	 * Holds the port newListener last tried. It is set before each bind attempt, so if no port in
	 * the range can be bound it is left at maxtrapport.
	 */
	private static int snmp_trap_port;
	private static int oldPort;

	/**
	 * Gets or creates a new instance of TrapManager 
	 *
	 */
	public static synchronized TrapManager getInstance() {
		// Synchronized so that concurrent first calls cannot create two instances. Each instance
		// would overwrite the shared static trapConfig.
		if(trapManager==null) {
			trapManager=new TrapManager();
			return trapManager;
		} else 
			return trapManager;
	}

	/**
	 * Private constructor to be used by the getInstance() method.
	 * 
	 */
	private TrapManager() {
		// If the configuration cannot be loaded, the failure is only logged and trapConfig keeps
		// its previous value, which is null on the first call. Only removeTrap reloads it.
		try {
			trapConfig = TrapConfiguration.getInstance();
		} catch (DMCException e) {
			this.logger.error(EpsonNetLogger.getStackTrace(e)) ;
		}
	}

	/**
	 * Sets the trap with the device. Checks whether trap is already set.If a trap is not already present it sets a trap on the device.
	 * @param deviceId The device ID of the device
	 * @return 1 if the trap was set on the device
	 * @exception DMCException if the trap is a failure and the trap is already present.
	 * @exception DCCException DeviceCommunicaion exception thrown to the calling component
	 */

	public int setTrap(int deviceId) throws DMCException, DCCException {
		int val = 0;
		// The outer try exists only for the finally block. The device row is recorded whether or
		// not the trap could be set, and val becomes 1 only when the inner block finishes without
		// throwing.
		try{
		try{

			// This and the check below throw DMCException, so the catch further down turns both
			// into 2902 before they reach the caller.
			if(deviceId<=0) {
				logger.error(Messages.getString("2901")) ;
				throw new DMCException(2901,null);
			}
			
			// A second trap entry is never added for a device that already points its traps at
			// this server.
			if(isTrapSet(deviceId)) {
				logger.error(Messages.getString("2910")) ;
				throw new DMCException(2910,null);
			}

			logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :setTrap");
			String community = trapConfig.getProperty("publiccommunity");

			TrapDetails trapDetails = new TrapDetails();
			TrapFactory factory = new TrapFactory();
			
			// The device address has the form "ip,index". It is split on the last comma into the
			// SNMP target address and the device index.
			String deviceAddress = getDeviceIpAddress(deviceId);
			String ipAddress = getIpAddress(deviceAddress);
			String deviceIdx = getIndex(deviceAddress);
			
			DeviceManager m_deviceManager = new DeviceManager();
        	Device m_device = m_deviceManager.getDevice(deviceId);
			boolean snmpStatus = m_device.getChannelStatus();
			
			// The concrete strategy type decides which listener and port are used below, so the
			// factory must see the same address, index and channel status that isTrapSet uses.
			TrapStrategy strategy = factory.getStrategy(ipAddress, deviceIdx,snmpStatus);

			String serverAddress = getTrapHostIpAddress(deviceId);

			trapDetails.setCommunityName(community);
			trapDetails.setDeviceId(deviceId);
			trapDetails.setDeviceIndex(deviceIdx);		
			trapDetails.setHostAddress(serverAddress);
			trapDetails.setTrapStatus(DMC_TRAPENABALE);
			trapDetails.setDeviceIPAddress(ipAddress);

			if(strategy instanceof NewTrapStrategy){

				// The listener is started only once. Later devices reuse the port chosen on the
				// first start. It listens on every local address, so a device whose trap host is
				// another address of this server reaches it too.
				if(!newListener.getNewThreadStatus()){
					try {
						startNewListener(serverAddress);
					} catch (UnknownHostException e) {
						logger.error(Messages.getString("2903"));
				        logger.error(EpsonNetLogger.getStackTrace(e));
				        throw new DMCException(2903,null);
					}
					// no port of the range could be bound, so no trap is set to an unbound port
					if(!newListener.getNewThreadStatus()){
						throw new DMCException(2794,null);
					}
				}
				logger.debug("Trap port is:>>>>>>>>>>"+snmp_trap_port);
				// snmp_trap_port is read after startNewListener, because that method chooses the
				// port while it searches for a free one.
				trapDetails.setTrapPort(snmp_trap_port);
				strategy.setTrap(trapDetails);

			}
			else{
				if(!oldListener.getOldThreadStatus()){
					try{
						startOldListener(serverAddress);
					}
					catch (UnknownHostException e) {
						logger.error(Messages.getString("2903"));
				        logger.error(EpsonNetLogger.getStackTrace(e));
				        throw new DMCException(2903,null);
					}
				}
				logger.debug("Trap port is:>>>>>>>>>>"+oldPort);
				trapDetails.setTrapPort(oldPort);
				strategy.setTrap(trapDetails);				

			}
		}
		catch(NumberFormatException ne){
			logger.error(Messages.getString("2905"));
	        logger.error(EpsonNetLogger.getStackTrace(ne));
	        throw new DMCException(2905,null);
		}
		catch(DMCException e){
			logger.error(Messages.getString("2902"));
	        logger.error(EpsonNetLogger.getStackTrace(e));
	        throw new DMCException(2902,null);
		}
		val = 1;
		}
		finally{
			// The finally block inserts a row with status 1 only when no row exists for the device
			// yet. An existing row is left as it is.
			TrapDBWrapper dbWrapper = new TrapDBWrapper();
			TrapDetails trapDetails = new TrapDetails();
			trapDetails.setDeviceId(deviceId);
			// If this lookup throws, for example with 2901 for a non-positive id, that exception
			// replaces whatever the try block threw.
			trapDetails.setDeviceIPAddress(trapManager.getIpAddress(getDeviceIpAddress(deviceId)));
			trapDetails.setTrapStatus(DMC_TRAPENABALE);
			if(!isDeviceExists(deviceId))
			dbWrapper.insertTrap(trapDetails);
		}
	
		return val;

	}
	
	/**
	 * To get the IP address part of the device address
	 * ( the device address is a combination of IPAddress and DeviceIndex).
	 * @param deviceAddress The deviceAddress as the parameter
	 * @return Returns the IpAdress of the given deviceAddress
	 *
	 */
	String getIpAddress(String deviceAddress) {
		int index = deviceAddress.lastIndexOf(",");
		return deviceAddress.substring(0, (index));
	}
	/**
	 * To get the device index part of the DeviceAddress
	 * ( the device address is a combination of IPAddress and DeviceIndex)
	 * @param deviceAddress The deviceAddress as the parameter
	 * @return Returns the device index of the given deviceAddress
	 *
	 */
	String getIndex(String deviceAddress) {
		int index = deviceAddress.lastIndexOf(",");
        return deviceAddress.substring(index+1);
	}

	/**
	 * Removes the trap notification from the device.
	 * @param deviceId Device ID of the device whose trap is to be removed
	 * @return 1 if the trap was removed from the device
	 * @exception DMCException if the DeviceId is invalid or no trap is set on the device
	 * @exception DCCException DeviceCommunicaion exception thrown to the calling component	
	 */

	public int removeTrap(int deviceId) throws DMCException, DCCException{
		int val = 0;
		TrapDetails trapDetails;
		// The id is checked outside the try, so 2901 reaches the caller directly instead of being
		// mapped to 2800.
		if(deviceId>0){
			try {
				// A trap can be removed only while the device still points at this server.
				// Otherwise 2911 is raised, and the catch below turns it into 2800.
				if(!isTrapSet(deviceId)) {
					logger.error(Messages.getString("2911")) ;
					throw new DMCException(2911,null);
				}

				// The configuration singleton is fetched again here, so removeTrap also works
				// after the constructor failed to load it.
				trapConfig = TrapConfiguration.getInstance();
				trapDetails = new TrapDetails();
				TrapFactory factory = new TrapFactory();
				
				String community = trapConfig.getProperty("publiccommunity");
				String deviceAddress = getDeviceIpAddress(deviceId);
				String deviceIpAddress = getIpAddress(deviceAddress);
				String deviceIndex = getIndex(deviceAddress);
				
				DeviceManager m_deviceManager = new DeviceManager();
	        	Device m_device = m_deviceManager.getDevice(deviceId);
				boolean snmpStatus = m_device.getChannelStatus();
				
				TrapStrategy strategy = factory.getStrategy(deviceIpAddress, deviceIndex,snmpStatus);

				String serverAddress = getTrapHostIpAddress(deviceId);

				trapDetails.setCommunityName(community);
				trapDetails.setDeviceId(deviceId);
				trapDetails.setDeviceIPAddress(deviceIpAddress);
				trapDetails.setDeviceIndex(deviceIndex);
				trapDetails.setHostAddress(serverAddress);
				trapDetails.setTrapStatus(DMC_TRAPDISABALE);
				// A removed entry carries port 0 and status 0.
				trapDetails.setTrapPort(0);
				
				strategy.removeTrap(trapDetails);

				
			}
			catch(DMCException dmcException){
				logger.error(Messages.getString("2800"));
		        logger.error(EpsonNetLogger.getStackTrace(dmcException));
		        throw new DMCException(2800,null);
			}
			finally{
				TrapDBWrapper dbWrapper = new TrapDBWrapper();
				trapDetails = new TrapDetails();
				trapDetails.setDeviceId(deviceId);
				trapDetails.setDeviceIPAddress(trapManager.getIpAddress(getDeviceIpAddress(deviceId)));
				trapDetails.setTrapStatus(DMC_TRAPDISABALE);
				if(isDeviceExists(deviceId))
				dbWrapper.updateTrap(trapDetails);
			}
			
			val=1;
		}
		else {
			logger.error(Messages.getString("2901")) ;
			throw new DMCException(2901,null);
		}
		return val;

	}
	/**
	 * Gets the trap Address from the network configuration.
	 * @param deviceId Device ID of the device whose trap is to be stored
	 * @return Returns the TrapHostAddress. The Host address determines which end device traps can be sent. 
	 * @exception DMCException if the DeviceId is invalid
	 * @exception DCCException DeviceCommunicaion exception thrown to the calling component	
	 */
	public String  getTrapHostIpAddress(int deviceId) throws DMCException, DCCException {
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getTrapHostIpAddress");
		if(deviceId>0) {
			String strTrapIp = null;
			String deviceIpAddress = getDeviceIpAddress(deviceId);
			deviceIpAddress = getIpAddress(deviceIpAddress);
			String deviceSubnetMask = getDeviceSubnetMask(deviceId);
			boolean result = false;
			TrapDBWrapper dbWrapper = new TrapDBWrapper();
			// Stored network settings are checked in list order. The first one whose network
			// contains the device supplies the trap host, so the order decides which host wins
			// when networks overlap.
			ArrayList networkList = dbWrapper.getAllNetworkSettings();
			int size = networkList.size();
			if(size > 0){
           		for( int i=0;i<networkList.size();i++)
       			{
        			NetworkSettingBean networkSettingBean = (NetworkSettingBean)(networkList.get(i)) ;
			        String strNetworkAddress = networkSettingBean.getNetworkAddress();

            			String strSubnetMask = networkSettingBean.getSubnetMask();
            			strTrapIp = networkSettingBean.getTrapIp();

            			result = isInSameNetwork(strNetworkAddress,strSubnetMask,deviceIpAddress,deviceSubnetMask);

				// 2907 is thrown only after the last entry also fails to match. An empty list
				// gives 2908 instead.
				if(!result && (i == (size-1))){
						logger.error(Messages.getString("2907")) ;
					throw new DMCException(2907,null);
				}
				if(result == true) {
					return strTrapIp;
       				}
       			} 
    		}
    		else {
				logger.error(Messages.getString("2908")) ;
				throw new DMCException(2908,null);
    		}
		       return strTrapIp;
    		}
    		
		
		else {
			logger.error(Messages.getString("2901")) ;
			throw new DMCException(2901,null);
		}
	}

	/**
	 * To know whether the device and the server are in the same network address
	 * @param networkAddress The networkAddress parameter
	 * @param networkSubnetMask The NetworkSubnetMask parameters
	 * @param deviceAddress The DeviceAddress parameter
	 * @param deviceSubnetMask The DevieSubnetMask parameter
	 * @return True if same or false if not same network
	 *
	 */
    private boolean isInSameNetwork(String networkAddress,String networkSubnetMask,String deviceAddress,String deviceSubnetMask ) throws DMCException{
    	// Each dotted string fills up to four octets. Missing octets stay 0, so a short address
    	// compares as if padded with zeros.
    	int sourceInt[] = new int[4];
		int destinationInt[] = new int[4];
		int sourceNetmaskInt[] = new int[4];
		int destinationNetmaskInt[] = new int[4];
		int result[] = new int[4];
		
		StringTokenizer sourceTokens = new StringTokenizer(networkAddress, ".");
		StringTokenizer destinationTokens = new StringTokenizer(deviceAddress, ".");
		StringTokenizer sourceNetmaskTokens = new StringTokenizer(networkSubnetMask, ".");
		StringTokenizer destinationNetmaskTokens = new StringTokenizer(deviceSubnetMask, ".");

		int i = 0;
		try {
		while(sourceTokens.hasMoreTokens()){
			sourceInt[i]=Integer.parseInt(sourceTokens.nextToken());
			i++;
		}
		i=0;

		while(destinationTokens.hasMoreTokens()) {
			destinationInt[i]=Integer.parseInt(destinationTokens.nextToken());
			i++;
		}

		i=0;
		while(sourceNetmaskTokens.hasMoreTokens()) {
			sourceNetmaskInt[i]=Integer.parseInt(sourceNetmaskTokens.nextToken());
			i++;
		};

		i=0;
		while(destinationNetmaskTokens.hasMoreTokens()) {
			destinationNetmaskInt[i]=Integer.parseInt(destinationNetmaskTokens.nextToken());
			i++;
		}
		}
		catch(NumberFormatException ne) {
			// A non-numeric octet in any of the four strings is reported as 2916.
			logger.error(Messages.getString("2916"));
	        logger.error(EpsonNetLogger.getStackTrace(ne));
	        throw new DMCException(2916,null);
		}
		
		i = 0;
		int count = 0;
		while(i<4) {
			result[i]=(sourceInt[i]&sourceNetmaskInt[i])^(destinationInt[i]&destinationNetmaskInt[i]);
			if(result[i]!=0) {
				count++;
			}
			i++;
		}
		if(result[0]==0 && result[1] ==0 && result[2]==0 && result[3]==0) {
			return true;
		}
		else {
			return false;
		}
    }

   	
	/**
	 * Sets trap with multiple devices. Checks whether trap is already set.If a trap is not already present it sets a trap on the device.
	 * @param deviceIdList An array of Device IDs
	 * @return Returns 1 if trap is set for all the devices.
	 * @exception DMCException if the traps for all the devices are already present.
	 * @exception DCCException DeviceCommunicaion exception thrown to the calling component
	 * @exception UnknownHostException thrown if server/device is unknown host.
	 */
	
	public int setTrap(ArrayList deviceIdList) throws DMCException, DCCException, UnknownHostException{
		int val = 0;

		// Devices are processed in list order, and the first failure stops the loop. Traps already
		// set for earlier devices stay set, and an empty list gives 2902.
		if(deviceIdList.size() > 0 ){
			for(Iterator iter=deviceIdList.iterator(); iter.hasNext();) {
			
			
				// Elements must be Strings holding decimal ids. Other element types fail the cast,
				// and a non-numeric string throws NumberFormatException, which this method does
				// not catch.
				int deviceId = new Integer((String)iter.next()).intValue();
				setTrap(deviceId);
				val =1;
			}
		}
		else{
			logger.error(Messages.getString("2902")) ;
			throw new DMCException(2902,null);
		}
		return val;
	}
	 /**
	  * Removes Trap notification for the list of devices
	  * @param deviceId An array of Device IDs
	  * @return 1 if the trap was reset for all the devices.
	  * @exception DMCException if the device is not registered at all 
	  * @exception DCCException DeviceCommunicaion exception thrown to the calling component
	  */
    
	public int removeTrap(ArrayList deviceId) throws DMCException, DCCException{
		int val = 0;

		if(deviceId.size()>0) {
			for(int i=0;i<deviceId.size();i++){
				// String.valueOf lets the list hold either Integer or String ids. As in the set
				// variant, the first failure stops the loop and earlier removals stay done.
				int ID = Integer.parseInt(String.valueOf(deviceId.get(i)));
				removeTrap(ID);
				val = 1;
			}
		}
		else {
			logger.error(Messages.getString("2902")) ;
			throw new DMCException(2902,null);
		}
		return val;

	}

	/**
	 * Gets all the IP address of the local machine configured NIC(Network Interface Card)
	 * @return Returns the all IP address of the machine which is having multiple IP address
	 * @exception DMCException if the host is unknown
	 */
	
	public String[] getServerIpAddress() throws DMCException{
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getServerIpAddress");
		String serverIpAddress[] = (String[]) null;
		try {
			// The local host name is resolved again, so the result holds whatever addresses the
			// resolver returns for that name, possibly more than one per interface.
			InetAddress inetAddress  = InetAddress.getLocalHost();
			String localHostName = inetAddress.getHostName();
			InetAddress address[] = InetAddress.getAllByName(localHostName);
			serverIpAddress = new String[address.length];

			for(int i=0;i<address.length;i++) {
				serverIpAddress[i] = address[i].getHostAddress();
			}
			
			return serverIpAddress;
			 
		}catch(UnknownHostException e){
			logger.error (Messages.getString("2903")) ;
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2903,null);
		}
		 
	}
	
	
	/***		
	 * This is a function to get the trap devices.
	 * @param trapStatus  The trap status of the devices.
	 * @return List of traps present in the db.
	 *
	 */	

	public List getAllTrapDevices(int trapStatus) throws DMCException {
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getAllTrapDevices");
		List devicesList = new ArrayList();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		devicesList = (List)dbWrapper.getTrapDevices(trapStatus);
       		return devicesList;
	}

	// Strips the "{0}" placeholder and the trailing dot to get the table column OID.
	private String lastIndex(String objectId) {
		// Example: "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.{0}" gives
		// "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4". The input must contain "{0}", otherwise indexOf
		// returns -1 and substring throws.
		int id = objectId.indexOf("{0}");
		String objStr = objectId.substring(0,id);
		return objStr.substring(0,objStr.lastIndexOf("."));
	}
	
	/**
	 * This function checks whether is trap already set 
	 * @param deviceId device ID of the device
	 * @return true if the trap is already present or false if not present.
	 *
	 * @exception DMCException if the deviceId is invalid
	 * @exception DCCException DeviceCommunicaion exception thrown to the calling component
	 */

	public boolean isTrapSet(int deviceId) throws DMCException, DCCException{
		// The device is looked up before the id is checked, so for a non-positive id the lookup
		// runs first and 2901 comes only after it.
		DeviceManager deviceManager = new DeviceManager();
        Device device = deviceManager.getDevice(deviceId);
		boolean snmpStatus = device.getChannelStatus();
		if(deviceId>0 ){
			logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :isTrapSet");

			
			DeviceCommunication deviceComm = DeviceCommunication.getInstance();
			CommunicationParams comParams = new CommunicationParams();
			SNMPResponse response = new SNMPResponse();
			SnmpPduVariableBinding varIndex = new SnmpPduVariableBinding();
			SnmpPduVariableBinding varAddress = new SnmpPduVariableBinding();
			TrapFactory factory = new TrapFactory();
			ArrayList arrayList = new ArrayList();
			int index = -1;
			
			String deviceAddress = getDeviceIpAddress(deviceId);
	
			String deviceIpAddress = getIpAddress(deviceAddress);
			String deviceIndex = getIndex(deviceAddress);
			
			String serverAddress = getTrapHostIpAddress(deviceId);

		    	boolean trapType = true;
			boolean result = false;
			int value = -1;

			String trapIpAddress  = lastIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.{0}");
		    	String trapIpEnable = lastIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3.{0}");

		    	String trapIpAddress1 = "1.3.6.1.4.1.1248.1.1.3.1.2.7.0";
		    	String trapIpEnable1 = "1.3.6.1.4.1.1248.1.1.3.1.2.9.0";
		    	String trapIpAddress2 = "1.3.6.1.4.1.1248.1.1.3.1.2.8.0";
			String trapIpEnable2 = "1.3.6.1.4.1.1248.1.1.3.1.2.10.0";
			 
			// Devices of the newer type are walked row by row through a table. All others expose
			// exactly two fixed trap slots, which are read in one request.
			trapType = factory.isNewTrap(deviceIpAddress,deviceIndex,snmpStatus);

			comParams.setCommunity(trapConfig.getProperty("publiccommunity"));
			comParams.setDeviceName(deviceIpAddress );
			// The device index must be numeric. A NumberFormatException here is not caught in this
			// method.
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
			comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
			comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));

			if(trapType){
				arrayList.add(trapIpEnable);
				arrayList.add(trapIpAddress);

				// value is never changed, so the loop ends only through a return. It returns true
				// when a row is enabled ("1") and holds the server address, and false once the row
				// number passes 4.
				while(value!=DMC_TRAPDISABALE) {
					if(snmpStatus)
					varIndex = deviceComm.getNext(trapIpEnable,comParams,4);
					else
						throw new DMCException(2267,null);

					
					if(snmpStatus)
					varAddress = deviceComm.getNext(trapIpAddress,comParams,4);
					else
						throw new DMCException(2267,null);

					// The match is tested before the row limit, so a matching row 5 still counts.
					// getRemoveTrapIndex tests the limit first.
					String strValue = varIndex.getValue();
					String address = varAddress.getValue();

					if((strValue.equals("1")) && (address.equals(serverAddress))){
						logger.info("Trap is already set on the device with the server.");
                	    				result = true;

                				return result;
					}
            	
					String oidValue = varIndex.getOid();
           					 String oidAddressValue = varAddress.getOid();
		    
		    			int lastIndex = oidValue.lastIndexOf(".");
		    			String str = oidValue.substring(lastIndex+1,oidValue.length());
		    
		    			// The row number is the last OID part. Example: a getNext on the enable
		    			// column may return an OID ending in ".1", so rowCount is 1.
		    			int rowCount = Integer.parseInt(str);
		    
		    			if(rowCount>4){
		        			return result;
		    			}
		    			// Both columns advance to the row just read, so the next getNext calls
		    			// return the following row of each column.
		    			trapIpEnable = oidValue;
		    			trapIpAddress = oidAddressValue;

		    		}
		    		return result;
			}
		   	else{
		    		
		    		arrayList.add(trapIpEnable1);
				arrayList.add(trapIpAddress1);
				arrayList.add(trapIpAddress2);
				arrayList.add(trapIpEnable2);

				// Without an active SNMP channel the device is not queried, and 2267 is raised
				// instead.
				if(snmpStatus)	
					response = deviceComm.get(arrayList,comParams,4);
				else
					throw new DMCException(2267,null);
			
				String ipAddress1 = response.get(trapIpAddress1);
				String ipAddress2 = response.get(trapIpAddress2);
				String ipEnable1 = response.get(trapIpEnable1);
				String ipEnable2 = response.get(trapIpEnable2);

		    		// Slot 1 is checked before slot 2, and either slot being enabled with the
		    		// server address is enough.
		    		if(ipEnable1.equals("1") && ipAddress1.equals(serverAddress)){
		    			logger.info("Trap is already set on the device with the server.");
		    			result = true;
		    		}
		    		else if(ipEnable2.equals("1") && ipAddress2.equals(serverAddress)) {
		    			logger.info("Trap is already set on the device with the server.");
		    			result = true;
		    		}
					return result;
	    			 
			}
       	}
		else {
			logger.error(Messages.getString("2901")) ;
			throw new DMCException(2901,null);
		}
	}
			

	/**
	 * Gets the network setting  details.
	 * @return Returns all the NetworkConfigBeans containing the NetworkAddress, Subnetmask and TrapHost.
	 * @exception DMCException if there are no network details set for the server.
	 */
	
	public List getNetworkSettings() throws DMCException {
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getNetworkSettings");
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		return dbWrapper.getAllNetworkSettings();
	}

	/**
	 * Takes a list of NetworkConfigBeans with network address, subnetmask and host address details for storing them in the database.
	 * @param networkSettings A list of NetworkConfigBean
	 * @exception DMCException if the parameter is null or invalid
	 */

	public void setNetworkSettings(List networkSettings) throws DMCException{
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :setNetworkSettings");
		//Validates each network setting and stores it for the server.
		if(networkSettings!= null && networkSettings.size() > 0) {
			Iterator iter = networkSettings.iterator();
			TrapDBWrapper dbWrapper = new TrapDBWrapper();
			NetworkSettingBean networkSettingBean=new NetworkSettingBean();
			while(iter.hasNext()) {
				networkSettingBean = (NetworkSettingBean)iter.next();
				validateColumns("Network Address",networkSettingBean.getNetworkAddress(),"tm_networkaddress");
				validateColumns("SubnetMask",networkSettingBean.getSubnetMask(),"tm_subnetmask");
				validateColumns("TrapIp",networkSettingBean.getTrapIp(),"tm_trapip");
				dbWrapper.createNetworkSettings(networkSettingBean);
			}
		}
		else {
			logger.error(Messages.getString("2904")) ;
			throw new DMCException(2904,null);
		}
	}

	/**
	 * Delete the network details of the server.
	 * @exception DMCException if there are not network Details to be deleted.
	 */

	public void deleteNetworkSettings() throws DMCException{
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :deleteNetworkSettings");
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		dbWrapper.deleteNetworkSettings();
	}
	/**
	 * validate all columns with their maximum length
	 * @param columnName which column
	 * @param value value to be inserted
	 * @param key key of the maximum length in the field details bundle
	 * @exception DMCException if the value is longer than the maximum length.
	 */

	private void validateColumns(String columnName,String value,String key) throws DMCException{
		ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.epson.epsonnet.device.common.FieldDetails");
        	// Null or blank values skip the length check.
        	if (isValid(value)){
            		if(value.length()>Integer.parseInt(RESOURCE_BUNDLE.getString(key).toString())) {
				Object[] objList = new Object[2];
				objList[0]=columnName;
				objList[1]=RESOURCE_BUNDLE.getString(key).toString();
            			throw new DMCException(2237,objList);
			}
       	}
    	}

	/**
	 * check whether a string is valid or invalid
	 * @param validString String to be validated
	 * @return boolean True or False
	 */

	private boolean isValid(String validString)
    	{
        	// A string of only whitespace counts as invalid, just like null.
        	if (validString != null &&
            		!validString.trim().equalsIgnoreCase(""))
        	{
            		return true;
        	}
        	return false;
    	}


	/**
	 * Give the status of trap notification for the device(UserSetting set or not set)
	 * @param deviceId id of the device for which UserSetting to be checked.
	 * @return boolean True if user defined for the specified deviceId else false
	 * @exception DMCException if the deviceID is invalid.
	 */	

	public boolean getUserSettingStatus(int deviceId) throws DMCException{
		logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getUserSettingStatus");
		if(deviceId>0) {
			TrapDBWrapper dbWrapper = new TrapDBWrapper();
			int val = dbWrapper.getUserStatus(deviceId);
			// Only a stored status of exactly 1 counts as a user setting. Any other value gives
			// false.
			if(val==1) 
				return true;
			else 
				return false;
		}
		else {
			logger.error(Messages.getString("2901")) ;
			throw new DMCException(2901,null);
		}
	}

	/**
	 * Gets IP address of a device from the dmc database.
	 * @param deviceId A device ID of the device
	 * @return Returns the device address of a given deviceId  
	 * @exception DMCException if the database query fails.
	 */
	
	String getDeviceIpAddress(int deviceId) throws DMCException{
		
		// the device address is built from the IP address and the device index
		String deviceAddress = "";
		if(deviceId>0) {
			logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getDeviceIpAddress");
			DeviceManager deviceManager = new DeviceManager();
			
			Device device = deviceManager.getDevice(deviceId);
					
			// Only devices in state "REGISTER" have a usable address. All other states give 2786.
			if(device.getDeviceState().equals("REGISTER")){


				ArrayList deviceFunctions;
				DeviceFunction df;
				CommunicationPort cp;
				DeviceIndex di;
				Address add=null;
				deviceFunctions = device.getFunctions();
				// Only the first function of type 1 is used, and only its first device index.
				for(int i=0;i<deviceFunctions.size();i++){
					df=(DeviceFunction)deviceFunctions.get(i);
					// primary function
					if(df.getFunctionType()==DeviceConstant.DMC_PRINTER_FUNCTION)
					{
						ArrayList deviceIndex=df.getDeviceIndex();
						cp=df.getDefaultCommunicationPort();
						add=cp.getAddress();
						di=(DeviceIndex)deviceIndex.get(0);
						logger.debug("device Index ="+di.getDeviceIndex()+"-- IpAddress ="+add.getDeviceAddress());
						// When the index or the address is missing or empty, the empty string is
						// returned. Callers that split it on a comma then fail.
						if(di.getDeviceIndex()!=null&&!di.getDeviceIndex().equals("")&&add.getDeviceAddress()!=null&&!add.getDeviceAddress().equals(""))
						{
							deviceAddress  =add.getDeviceAddress() +"," +di.getDeviceIndex();
						}
						else{
                            logger.error("DeviceIndex for "+add.getDeviceAddress()+" is not present");
						}
						break;
					}
				}
				return deviceAddress;
			}
			else {
				logger.error(Messages.getString("2786")) ;
				throw new DMCException(2786,null);
			}
		}

		else {
			logger.error(Messages.getString("2901")) ;
			throw new DMCException(2901,null);
		}
	}
	/**
	 * Gets the device subnet mask using snmp get method.
	 * @param deviceId Device ID of the device
	 * @return Returns the submask of the device
	 * @exception DMCException if the Device ID is invalid
	 * @exception DCCException DeviceCommunicaion exception thrown to the calling component
	 */
	
	String getDeviceSubnetMask(int deviceId) throws DMCException, DCCException{
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SNMPResponse response = new SNMPResponse();
		String subnetOid;
		String subnetMask= null;
		
		// These calls run before the try, so their failures are not mapped to 2905.
		String deviceAddress = getDeviceIpAddress(deviceId);

		String deviceIpAddress = getIpAddress(deviceAddress);
		String deviceIndex = getIndex(deviceAddress);
	
		ArrayList subnetList = new ArrayList();
		try {
			if(deviceId>0) {
				logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getDeviceSubnetMask");
				
				subnetOid = "1.3.6.1.4.1.1248.1.1.3.1.1.23.0";
				subnetList.add(subnetOid);
				comParams.setDeviceName(deviceIpAddress);
				comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
				comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));
				comParams.setCommunity(trapConfig.getProperty("publiccommunity"));
				comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
				comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
				DeviceManager deviceManager = new DeviceManager();
				
				Device device = deviceManager.getDevice(deviceId);
				boolean snmpStatus = device.getChannelStatus();

				// The subnet mask is fetched over SNMP only while the device channel is up.
				// Otherwise 2267 is raised.
				if(snmpStatus)
				response = deviceComm.get(subnetList,comParams,4);
				else
					throw new DMCException(2267,null);

				logger.debug("INSIDE DEVICE COMMUNICATION"+response.get(subnetOid));
				subnetMask= response.get(subnetOid);
			
				return subnetMask;
			}
			else {
				logger.error(Messages.getString("2901")) ;
				throw new DMCException(2901,null);
			}
		}
	    catch(NumberFormatException nfe) {
	    	Object[] objList = new Object[1];
		objList[0] = subnetMask+"";
			throw new DMCException(2905,objList);
	    }
	}
	/**
	 * Starts the listener on the server if a device having traps enabled sends the trap to it.
	 * @param trapServerAddress Server IP address
	 * @exception DMCException if the IP address provided is not set for the server.
	 * @exception UnknownHostException thrown if server/device is unknown host.
	 */
    
	public void startNewListener(String trapServerAddress) throws DMCException, UnknownHostException{

			// The server name is resolved before any port is tried, so an unknown host fails
			// without touching the listener.
			InetAddress address = InetAddress.getByName(trapServerAddress);
            try{
                int minPort = Integer.parseInt(trapConfig.getProperty("mintrapport"));
                int maxPort = Integer.parseInt(trapConfig.getProperty("maxtrapport"));

                // tries each port in the configured range until one can be bound
                for(int i=minPort;i<=maxPort;i++){
                    snmp_trap_port = i;
                    try{
                        newListener.startListening(snmp_trap_port,address);
                        logger.info("Listener started on port :::"+snmp_trap_port);
                        break;
                    }
                    catch(DMCException e){
                        logger.error(Messages.getString("2794"));
                    }
                }
            }
            catch(NumberFormatException ne){
            	logger.error(Messages.getString("2905"));
		        logger.error(EpsonNetLogger.getStackTrace(ne));
		        throw new DMCException(2905,null);
            }

	}
	/**
	 * This stops the listening server on the trap port.
	 * @exception DMCException thrown by the listener.
	 */
	
	public void stopNewListener() throws DMCException{
		// The socket is closed first if it is open. The listener thread is then stopped in every
		// case.
		if(newListener.getNewSocketStatus()){
			logger.info("BEFORE CLOSING THE SOCKET:::::");
            newListener.closeSocket();
            logger.info("SOCKET CLOSED");
        }
		logger.info("LISTENER IS ALIVE::::::");
        newListener.stopListening();
        logger.info("LISTENER IS STOPPED");
	}

	/**
	 * The old listener uses one fixed port with no fallback. A failure to bind reaches the caller.
	 */
	public void startOldListener(String trapServerAddress) throws DMCException,UnknownHostException {
		InetAddress address = InetAddress.getByName(trapServerAddress);
	try{
		oldPort = Integer.parseInt(trapConfig.getProperty("defaultport"));
	    oldListener.startListening(oldPort,address);
	}
	catch(NumberFormatException ne) {
		logger.error(Messages.getString("2905"));
	        logger.error(EpsonNetLogger.getStackTrace(ne));
	        throw new DMCException(2905,null);
	}
	}

	public void stopOldListener() throws DMCException{
		if(oldListener.getOldSocketStatus())
            		oldListener.closeSocket();
		oldListener.stopListening();
	}

	public boolean getNewListenerStatus() {
    	    return newListener.getNewThreadStatus();
        }

        public boolean getOldListenerStatus() {
            return oldListener.getOldThreadStatus();
        }

    public int getOldTrapPort() {
            return oldPort;
        }
    public int getNewTrapPort() {
            return snmp_trap_port;
        }

	public boolean getNewSocketStatus() {
		return newListener.getNewSocketStatus();
	}

     public void closeNewSocket() {

		if(newListener.getNewSocketStatus()) {
			newListener.closeSocket();
			logger.info("socket is closed::");
		}
		else {
			logger.info("Socket Already closed for Old Listner.");
		}
       }
     public boolean getOldSocketStatus() {
		return oldListener.getOldSocketStatus();
     }

        public void closeOldSocket() {

		if(oldListener.getNewSocketStatus()) {
                   oldListener.closeSocket();
		}
		else {
		   logger.info("Socket Already closed for Old Listner.");
		}
        }

	// Returns the trap row index on the device that points to this server, or -1 if none is found.
	int getRemoveTrapIndex(int deviceId)  throws DMCException, DCCException {

		// The result is the table row number for newer devices, 1 or 2 for the fixed slots, or -1
		// when no enabled entry matches the server. A device with no trap set gives 2911.
		if(deviceId>0){
			DeviceManager deviceManager = new DeviceManager();
			Device device = deviceManager.getDevice(deviceId);
			boolean snmpStatus = device.getChannelStatus();
			logger.debug("INSIDE METHOD: "+this.getClass().getName()+" :getRemoveTrapIndex");
			if(isTrapSet(deviceId)) {
				DeviceCommunication deviceComm = DeviceCommunication.getInstance();
				CommunicationParams comParams = new CommunicationParams();
				SNMPResponse response = new SNMPResponse();
				SnmpPduVariableBinding varIndex = new SnmpPduVariableBinding();
				SnmpPduVariableBinding varAddress = new SnmpPduVariableBinding();
				SnmpPduVariableBinding varNextIndex = new SnmpPduVariableBinding();
				SnmpPduVariableBinding varNextAddress = new SnmpPduVariableBinding();
				SnmpPduVariableBinding varTempIndex = new SnmpPduVariableBinding();
				SnmpPduVariableBinding varTempAddress = new SnmpPduVariableBinding();
				TrapFactory factory = new TrapFactory();
				ArrayList arrayList = new ArrayList();
				int index = -1;
				String deviceAddress = getDeviceIpAddress(deviceId);

				String deviceIpAddress = getIpAddress(deviceAddress);
				String deviceIndex = getIndex(deviceAddress);

				String serverAddress = getTrapHostIpAddress(deviceId);

		    	boolean trapType = true;
			boolean result = false;
			int value = -1;

			String trapIpAddress  = lastIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.{0}");
		    	String trapIpEnable = lastIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3.{0}");

		    	String trapIpAddress1 = "1.3.6.1.4.1.1248.1.1.3.1.2.7.0";
		    	String trapIpEnable1 = "1.3.6.1.4.1.1248.1.1.3.1.2.9.0";
		    	String trapIpAddress2 = "1.3.6.1.4.1.1248.1.1.3.1.2.8.0";
			String trapIpEnable2 = "1.3.6.1.4.1.1248.1.1.3.1.2.10.0";
			trapType = factory.isNewTrap(deviceIpAddress, deviceIndex,snmpStatus);

			comParams.setCommunity(trapConfig.getProperty("publiccommunity"));
			comParams.setDeviceName(deviceIpAddress );
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
			comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
			comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));

			if(trapType){
				arrayList.add(trapIpEnable);
				arrayList.add(trapIpAddress);

				while(value!=DMC_TRAPDISABALE) {
					if(snmpStatus)
					varIndex = deviceComm.getNext(trapIpEnable,comParams,4);
					else
						throw new DMCException(2267,null);

					if(snmpStatus)
					varAddress = deviceComm.getNext(trapIpAddress,comParams,4);
					else
						throw new DMCException(2267,null);

					String oidValue = varIndex.getOid();
           				String oidAddress = varAddress.getOid();

		    			int lastIndex = oidValue.lastIndexOf(".");
		    			String str = oidValue.substring(lastIndex+1,oidValue.length());

		    			int rowCount = Integer.parseInt(str);

		    			// Here the row limit is tested before the match, so a matching row above 4
		    			// is never returned.
		    			if(rowCount>4){
		        			return index;
		    			}

					String strValue = varIndex.getValue();
					String address = varAddress.getValue();

					if((strValue.equals("1")) && (address.equals(serverAddress))){

					logger.info("Trap is already set on the device with the server.");
                	    			result = true;
						index = rowCount;
                				return index;
					}

		    			trapIpEnable = oidValue;
		    			trapIpAddress = oidAddress;

		    		}

		    		return index;
			}
		   	else{


		    		arrayList.add(trapIpEnable1);
				arrayList.add(trapIpAddress1);
				arrayList.add(trapIpEnable2);
				arrayList.add(trapIpAddress2);
				if(snmpStatus)
				response = deviceComm.get(arrayList,comParams,4);
				else
					throw new DMCException(2267,null);

				String ipAddress1 = response.get(trapIpAddress1);
				String ipAddress2 = response.get(trapIpAddress2);
				String ipEnable1 = response.get(trapIpEnable1);
				String ipEnable2 = response.get(trapIpEnable2);

		    		if(ipAddress1.equals(serverAddress) && ipEnable1.equals("1"))
		    			index = 1;
		    		else if(ipAddress2.equals(serverAddress) && ipEnable2.equals("1"))
		    			index = 2;

					return index;

        		}
    		}
   		
		else {
			logger.error(Messages.getString("2911")) ;
			throw new DMCException(2911,null);
		}
	}
	else {
			logger.error(Messages.getString("2901")) ;
			throw new DMCException(2901,null);
		}
  }

  /**
   * setTrap and removeTrap use this to decide between inserting a new trap row and updating an
   * existing one.
   */
  boolean isDeviceExists(int deviceId) throws DMCException{
  	TrapDBWrapper dbWrapper = new TrapDBWrapper();
  	return dbWrapper.isDeviceExists(deviceId);
  }

     
}
