package com.epson.epsonnet.device.management;

import com.epson.epsonnet.commoncore.EventManagementException;
import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.communication.core.ChannelInfo;
import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.DeviceAccess;
import com.epson.epsonnet.communication.core.DeviceCommunication;
import com.epson.epsonnet.communication.core.DeviceDiscovery;
import com.epson.epsonnet.communication.core.GetInfoResponse;
import com.epson.epsonnet.communication.core.IinDetails;
import com.epson.epsonnet.communication.core.IndividualInformationName;
import com.epson.epsonnet.communication.core.IntegerResponse;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.DeviceConstant;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;

import edu.emory.mathcs.backport.java.util.concurrent.LinkedBlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This is the delegate class of <code>DeviceManager</code>.
 * 
 * @see DeviceManager
 *  
 */
class DeviceManagerDelegate {
	
	/**
	 * The logger for this class.
	 */
	private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

	/**
	 * The constant <code>EB_NOTFOUND</code> specifies the base value retruned 
	 * during device discover time.
	 */
	private static final int EB_NOTFOUND = -3;
	
	/**
	 * The constant <code>EB_SUCCESS</code> specifies the base value retruned 
	 * during discover process time of successful finding of device.
	 */
	private static final int EB_SUCCESS = 0;
	
	/**
	 * The constant <code>NETWORKADDRESSES_MAX</code> specifies the maximum 
	 * Network Address size.
	 */
	private static final int NETWORKADDRESSES_MAX = 5;
	
	/**
	 * The constant <code>SUBNETMASKADDRESSES_MAX</code> specifies the maximum 
	 * Submask Address size.
	 */
	private static final int SUBNETMASKADDRESSES_MAX = 5;
	
	/**
	 * The constant <code>DEVICEADDRESSES_MAX</code> specifies the maximum 
	 * Device Address size.
	 */
	private static final int DEVICEADDRESSES_MAX = 5;
	
	/**
	 * List of the devices which is used to notify the deviceid, whose device 
	 * state has been changed to "REGISTER" from "UNREGISTER". 
	 */
	private List notificationReregisterDevices = new ArrayList();
	
	/**
	 * List of the devices which is used to notify the deviceid, whose device 
	 * state has been changed to "REGISTER", "DISCOVER" and "UNREGISTER". 
	 */
	private List notificationDevices = new ArrayList();
    
    
    /**
     * List of the devices which is used to manage child devices
     */
    private ArrayList childDeviceList = new ArrayList();
	
	 /**
	  * The constant <code>DMC_INTERNETPROTOCOL</code> canstant value for
	  * Type of Internet Protocol.
	  */
	private static final String DMC_INTERNETPROTOCOL = "IP" ;
	
	/**
	 * The constant <code>DMC_PARAMCOUNT</code> count value for the parameters
	 * to get the discovery initialize id.
	 */
	private static final int DMC_PARAMCOUNT = 1;
	
	/**
	 * The constant <code>DMC_DEVICEADDRESSTYPE</code> canstant value for
	 * Device address type.
	 */
	private static final int DMC_DEVICEADDRESSTYPE = 0;						
	
	/**
	 * The constant <code>DMC_LOCALADDRESS</code> canstant value for
	 * local address.
	 */
	private static final String DMC_LOCALADDRESS = "Local";
	
	
	/**
	 * The constant <code>DMC_STATE_CONFORMATION</code> canstant value for
	 * Device State Conformation.
	 */
	private static final String DMC_STATE_CONFORMATION = "YES";
	
	/**
	 * The instance <code>threadPool</code> for Thread Pool Executor. 
	 */
	private static ThreadPoolExecutor threadPool = null ;
	
	/**
	 * <code>defaultJobPort</code> To set Default Job Port.
	 */
	private final int defaultJobPort = 1;
	
	/**
	 * <code>jobPortValue</code> For Other or Current JobPort
	 */
	private final int jobPortValue = 0;

    /* Number of matching fields for a standard communicating / non-communicating device */
    private final int standardCommuniationDevice = 13;
    /**
     * These are the match totals getStandardDevice requires: 13 fields normally, and 11 when model
     * name and device type are left out for connect info 4.
     */
    private final int standardNonCommuniationDevice = 11;
    
	/**
	 * This method to run the DISCOVER process while getting the 
	 * <code>initializeId</code>  as <code>DeviceDiscovery</code> is a static class
	 * and retrieves the Id of it. 
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @return initializeId Returns <code>initializeId</code> value.
	 * @throws DMCException if the assigned id is incorrect
	 */
	int getDiscoveryInitializeId() throws DMCException {
	
		DeviceDiscovery dccDeviceDiscovery = new DeviceDiscovery();	
		int discoveryInitializeId = dccDeviceDiscovery
										.ebDiscoveryInitialize(2);
		
		logger.info(Messages.getString("6011") 
						+ discoveryInitializeId);
		
		// Only 0 counts as success.
		if(discoveryInitializeId == 0) {
			return discoveryInitializeId;
		}else {
			
			try {
				// The native return code is looked up as a message key whose value is the DMC
				// error code. A code with no mapping (Messages gives "!code!") becomes 2241.
				int dmcErrorCode = Integer.parseInt(
						Messages.getString(
						(new Integer(discoveryInitializeId)).toString()).trim());
				
				logger.error(Messages.getString(
						(new Integer(dmcErrorCode)).toString()));
				// A DMCException is not a NumberFormatException, so it passes through the catch
				// below.
				throw new DMCException(dmcErrorCode, null);
				
			}catch(NumberFormatException e){
				throw new DMCException(2241, null);
			}		
		}		
	}
	
	/**
	 * This method executes <code>ebStartDiscovery</code> method using 
	 * <code>DeviceDiscovery</code> class object.
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @param searchParam An object of the <code>SearchParam</code> class.
	 * @return ArrayList The <code>ArrayList</code> will contain the following
	 * "discoveryContextId", "getResultBufferLength"
	 * @throws DMCException if the assigned id is incorrect
	 */
	ArrayList getDiscoveryContextId(SearchParam searchParam) 
		throws DMCException{
		
		
		String discoveryKey = getDiscoveryKey(searchParam);
		int functionType = searchParam.getFunctionType();
		String internetProtocol = searchParam.getInternetProtocol();
		IntegerResponse integerResponseSD = new IntegerResponse();
		
		// get discoveryContextId
		DeviceDiscovery dccDeviceDiscovery = new DeviceDiscovery();
		int discoveryContextId = dccDeviceDiscovery.ebStartDiscovery(
													 internetProtocol,
													 discoveryKey,
													 DMC_PARAMCOUNT,
													 functionType,
													 integerResponseSD);	
	
		logger.info(Messages.getString("6010") 
						+ discoveryContextId);
		
		ArrayList startDiscoveryResults = new ArrayList();
		
		// Only a positive context id counts as success. Zero or negative values are mapped the
		// same way, falling back to 2245.
		if (discoveryContextId > 0) {
			
			// store discoveryContextId
			startDiscoveryResults.add(0,new Integer(discoveryContextId));			
			int resultBufferLength = integerResponseSD.getIntegerResponse();
			logger.info(Messages.getString("6009") 
							+ resultBufferLength);
			
			// store ResultBufferLength
			startDiscoveryResults.add(1,new Integer(resultBufferLength));
			logger.info(Messages.getString("6014"));
			return startDiscoveryResults;
		}else {
		    
		    try {
				int dmcErrorCode = Integer.parseInt(
						Messages.getString(
						(new Integer(discoveryContextId)).toString()).trim());
				
				logger.error(Messages.getString(
						(new Integer(dmcErrorCode)).toString()));
				throw new DMCException(dmcErrorCode, null);
				
			}catch(NumberFormatException e){
				throw new DMCException(2245, null);
			}
						
		}
		
	}
	
	/**
	 * This method executes <code>ebGetDiscoveryResult</code> method of 
	 * <code>DeviceDiscovery</code> class object for getting <code>DeviceId</code>
	 * and other details of a device  for performing the 
	 * discovery process.
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @param startDiscoveryResults The <code>ArrayList</code>.
	 * @param searchParam An object of the <code>SearchParam</code> class.
	 * @return Device The <code>Device</code> object.
	 * @throws DMCException if the assigned id is incorrect
	 */
	Device discovery(
			ArrayList startDiscoveryResults, 
			SearchParam searchParam) 
		throws DMCException{
		
		int discoveryContextId = 
			((Integer)startDiscoveryResults.get(0)).intValue();
		int resultBufferLength = 
			((Integer)startDiscoveryResults.get(1)).intValue();
		// The timeout comes from DMC_DISCOVERYTIMEOUT and must parse as an int.
		int timeOut = Integer.parseInt(DeviceManager.RESOURCE_BUNDLE
				.getString("DMC_DISCOVERYTIMEOUT").toString().trim());
		
		StringBuffer stringResponseDR = new StringBuffer("");
		stringResponseDR.setLength(0);		
		IntegerResponse integerResponseDR = new IntegerResponse();
	
		// Get discoveryResult
		DeviceDiscovery dccDeviceDiscovery = new DeviceDiscovery();
		int resultStatus = dccDeviceDiscovery.ebGetDiscoveryResult(
										 discoveryContextId,
										 timeOut,
										 integerResponseDR,
										 stringResponseDR,
										 resultBufferLength); 
		logger.info(Messages.getString("6023") 
						+ resultStatus);
		
		Device device;
			// EB_NOTFOUND (-3) means no further results and ends discovery with null. Any other
			// status except EB_SUCCESS is an error, falling back to 2243.
			if (resultStatus == EB_NOTFOUND) {
				device = null;
			}
			else {
				if (resultStatus != EB_SUCCESS) {
					
					try {
						int dmcErrorCode = Integer.parseInt(
								Messages.getString(
								(new Integer(
								resultStatus)).toString()).trim());
						
						logger.error(Messages.getString(
								(new Integer(dmcErrorCode)).toString()));
						throw new DMCException(dmcErrorCode, null);
						
					}catch(NumberFormatException e){
						throw new DMCException(2243, null);
					}					
				}
				device = returnDevice(
										  integerResponseDR,
										  stringResponseDR,
										  startDiscoveryResults,
										  searchParam);
			}
		return device;
	}
	
	/**
	 * This method executes <code>ebTerminateDiscovery</code> and 
	 * <code>ebDiscoveryRelease</code>method of <code>DeviceDiscovery</code>
	 * class object for stoping the current DISCOVERY.
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @param discoveryContextId an <code>int</code> value.
	 * @throws DMCException if the assigned id is incorrect.
	 */
	void stopDiscovery(int discoveryContextId) 
		throws DMCException{
	    
		DeviceDiscovery dccDeviceDiscovery = new DeviceDiscovery();			
	
		// Terminate Discover
		int terminateId = 
			dccDeviceDiscovery.ebTerminateDiscovery(discoveryContextId);	
		logger.info(Messages.getString("6019") 
						+ terminateId);
		
		// A failed termination throws before the release is tried. Either failure without a
		// mapping falls back to 2258.
		if(terminateId != 0) {
			
			try {
				int dmcErrorCode = Integer.parseInt(
						Messages.getString(
						(new Integer(
						terminateId)).toString()).trim());
				
				logger.error(Messages.getString(
						(new Integer(dmcErrorCode)).toString()));
				throw new DMCException(dmcErrorCode, null);
				
			}catch(NumberFormatException e){
				throw new DMCException(2258, null);
			}
		}
	
		// Release Discovery
		int releaseId = dccDeviceDiscovery.ebDiscoveryRelease();
		if(releaseId != 0) {
			
			try {
				int dmcErrorCode = Integer.parseInt(
						Messages.getString(
						(new Integer(releaseId)).toString()).trim());
				
				logger.error(Messages.getString(
						(new Integer(dmcErrorCode)).toString()));
				throw new DMCException(dmcErrorCode, null);
				
			}catch(NumberFormatException e){
				throw new DMCException(2258, null);
			}
		}
	}
	
	/**
	 * This method executes the discover in background.
	 * @param searchParam an object of <code>SearchParam.java</code>
	 * @throws DMCException if the assigned id is incorrect
	 */
	void backgroundDiscovery(SearchParam searchParam) 
		throws DMCException {
				
		
		// retrieving searchParam values 
		Set setDirectAddress = searchParam.getDirectAddress();
		List listNetworkAddress = searchParam.getNetworkAddress();
		List listSubnetMask = searchParam.getSubnetMask();	
		boolean blnLocal  = searchParam.isLocal();
		String internetProtocol = searchParam.getInternetProtocol();
		int functionType = searchParam.getFunctionType();
		
		boolean blnCompare = true;
		// The copy forces the compare option on, so every result of a background run goes through
		// compareOn.
		searchParam = new SearchParam(
				blnLocal,
				blnCompare,
				internetProtocol,
				listNetworkAddress,
				listSubnetMask,
				setDirectAddress,
				functionType);
		
		//preparing and performing discovery process
		DeviceManagerDelegate deviceManagerDelegate = 
				new DeviceManagerDelegate();
		// A separate delegate runs the discovery. Devices it returns are recorded in this
		// instance's list, which is reported at the end.
		deviceManagerDelegate.getDiscoveryInitializeId();
		
		ArrayList startDiscoveryResult = 
				deviceManagerDelegate.getDiscoveryContextId(searchParam);
		
		Device device = new Device();
		// The variable starts as a non-null placeholder so the loop runs at least once. The loop
		// ends on the first null from discovery.
		try {
		while (device!=null){
		 device = deviceManagerDelegate.discovery(
						startDiscoveryResult,searchParam);
			if (device!=null){
				// log the details of the device object
				logger.info(Messages.getString("6013"));
				CommunicationPort comm = 
						device.getDefaultCommunicationPort();
				Address address = comm.getAddress();
				logger.info(Messages.getString("6001") 
								+ address.getDeviceAddress());
				logger.info(Messages.getString("6006") 
								+ comm.getPhysicalAddress());
								
					//Function information
					ArrayList list = device.getFunctions();
					for (int i=0;i<list.size();i++){
						DeviceFunction df = (DeviceFunction)list.get(i);	
						ArrayList list2 = df.getDeviceIndex();
						for(int j=0;j<list2.size();j++){
							DeviceIndex index=(DeviceIndex)list2.get(j);					
						}																	
                                logger.info(Messages.getString("6002") + device.getDeviceId());
						logger.info(Messages.getString("6016") 
								+ device.getModelName());
						logger.info(Messages.getString("6017") 
								+ device.getSerialNumber());
						logger.info(Messages.getString("6018") 
								+ device.getDeviceState());
						logger.info(Messages.getString("6003") 
								+ device.getFunctionType());
						logger.info(Messages.getString("6014"));
					
						
					}
					
				// Every device returned is recorded for the DISCOVER event, including devices that
				// already existed.
				notificationDevices.add(new Integer(device.getDeviceId()));
			}
			if (device==null){
				break;
			}			 			
			
		}
		} finally {
		int discoveryContextId = 
				((Integer)startDiscoveryResult.get(0)).intValue();
		// The context is terminated and released also when discovery fails.
		deviceManagerDelegate.stopDiscovery(discoveryContextId);	
		}
		
		if (notificationDevices.size() >=0 ){
			// The DISCOVER event is sent even when no device was found. Unlike the other events,
			// its failure is rethrown as 2262.
			sendNotification("DISCOVER");				
		}		
	
	}
	
	/**
	 * This method validates the search parameters of the discovery.
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @param searchParam an Object of <code>SearchParam</code> class.
	 * @throws DMCException if the assigned id is incorrect
	 */	
	void validateSearchParam (SearchParam searchParam) 
	    throws DMCException {
		
		boolean local = searchParam.isLocal();
		List listNetworkAddress = searchParam.getNetworkAddress();
		List listSubnetMask = searchParam.getSubnetMask();			
		Set directAddress = searchParam.getDirectAddress();		
		
		// At least one source must be given: local, network and mask lists, or direct addresses;
		// otherwise 2264 is thrown.
		if(
		(listNetworkAddress == null) && 
		(listSubnetMask == null) && 
		(directAddress == null) &&
		(local == false)) {
			throw new DMCException(2264, null);
		}
		
		validateNetworkAddress(listNetworkAddress,listSubnetMask);
		validateDirectAddress(directAddress);		
		
		int functionType = searchParam.getFunctionType(); 
		// Only function type 1 is accepted for discovery.
		if (functionType != DeviceConstant.DMC_PRINTER_FUNCTION) {			
			logger.error(Messages.getString("2247"));
			throw new DMCException(2247, null);
		}
		
		String internetProtocol = searchParam.getInternetProtocol();
		if ((internetProtocol == null) || 
				(internetProtocol.trim().equalsIgnoreCase(""))) {
			logger.error(Messages.getString("2242"));
			throw new DMCException(2242, null);
		}else if (!internetProtocol.equalsIgnoreCase(DMC_INTERNETPROTOCOL)) {
			logger.error(Messages.getString("2240"));
			throw new DMCException(2240, null);
		}
	}
	
	
	/**
	 * This method performs validation and construction of the discovery key.
	 * @param searchParam an object of <code>SearchParam</code>
	 * @return discoveryKey the <code>discoveryKey</code> to perform discover
	 * @throws DMCException if the assigned constarint is incorrect
	 */	
	private String getDiscoveryKey(SearchParam searchParam) 
		throws DMCException {	
		
		StringBuffer sbDiscoveryKey = new StringBuffer("");		
		boolean local = searchParam.isLocal(); 
		if (local) {
			sbDiscoveryKey.append(DMC_LOCALADDRESS);			
			sbDiscoveryKey.append(";");
		}
		List listNetworkAddress = searchParam.getNetworkAddress();
		List listSubnetMask = searchParam.getSubnetMask();			
		Set directAddress = searchParam.getDirectAddress();		
		
		// Pairs are added only when both lists are present.
		if ((listNetworkAddress != null) && (listSubnetMask != null)) {																						
			sbDiscoveryKey = processNetworkAddress(
									   listNetworkAddress, 
									   listSubnetMask,  
									   sbDiscoveryKey);												
		}		
		if (directAddress != null) {			
			sbDiscoveryKey = processDirectAddress(
									  directAddress,
									  sbDiscoveryKey);							
		}		
		String discoveryKey = sbDiscoveryKey.toString(); 

		logger.info(Messages.getString("6012") +  discoveryKey);
                
		// An empty key leaves nothing to search and is rejected with 2072.
		if(discoveryKey.equals("")) {
			logger.error(Messages
							.getString(
								"2072"));
			throw new DMCException(2072, null);
		}									
		return discoveryKey;
	}
	
	/**
	 * This method performs validation of the network address and subnet mask 
	 * address.
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @param listNetworkAddress List containing the Network Address
	 * @param listSubnetMask List containing the Subnet Mask
	 * @throws DMCException if the assigned constarint is incorrect
	 */
	private void validateNetworkAddress(
			List listNetworkAddress, 
			List listSubnetMask) 
		throws DMCException {
		
		if ((listNetworkAddress == null) && 
				(listSubnetMask == null)) {
			
			return;
		}							
		// Supplying exactly one of the two lists is rejected with 2263.
		if (((listNetworkAddress == null) && (listSubnetMask != null)) || 
				((listNetworkAddress != null) && (listSubnetMask == null))) { 
			logger.error(Messages.getString("2074"));
			throw new DMCException(2263, null);
		}			
		int listNetworkAddressLength = listNetworkAddress.size(); 
		int listSubnetMaskLength = listSubnetMask.size();					
		// At most 5 networks and 5 masks are allowed, and the counts must match, so each network
		// pairs with the mask at the same position.
		if (listNetworkAddressLength > NETWORKADDRESSES_MAX ) {			 
			logger.error(Messages.getString("2075")); 			
			throw new DMCException(2075, null);
		}											
		if (listSubnetMaskLength > SUBNETMASKADDRESSES_MAX) {			
			logger.error(Messages.getString("2076"));			
			throw new DMCException(2076, null);
		}							
		if (listNetworkAddressLength != listSubnetMaskLength) {			
			logger.error(Messages.getString("2074"));		
			throw new DMCException(2074, null);
		}
		
		Iterator iNetworkAddress = listNetworkAddress.iterator();
		Iterator iSubnetMaskAddress = listSubnetMask.iterator();
		
		String networkAddressValue ;
		String subnetMaskAddressValue;
		
		// The sizes were checked equal above, so the mask iterator advances in step without
		// running out.
		while (iNetworkAddress.hasNext()) {
			networkAddressValue = (String) iNetworkAddress.next();
			subnetMaskAddressValue = (String) iSubnetMaskAddress.next();					
			if((networkAddressValue == null) || 
				(networkAddressValue.trim().equalsIgnoreCase(""))) { 
				logger.error(Messages.getString("2259"));			
				throw new DMCException(2259, null);
			}													
			if((subnetMaskAddressValue == null) || 
				(subnetMaskAddressValue.trim().equalsIgnoreCase(""))) { 
				logger.error(Messages.getString("2260"));			
				throw new DMCException(2260, null);
			}
		}
		return;
	}
	
	/**
	 * This method validates the directAddress.
	 * Any  error will throw an corresponding <code>DMCException</code>.
	 * @param directAddress Set containing directAddress
	 * @throws DMCException if the assigned constarint is incorrect
	 */
	private void validateDirectAddress(Set directAddress)
		throws DMCException {		
			
		if (directAddress != null) {
			// At most 5 direct addresses are allowed, each non-blank.
			if ((directAddress.size()) > DEVICEADDRESSES_MAX) {								
				logger.error(Messages.getString("2073"));			
				throw new DMCException(2073, null);
			}
			Iterator idirectAddress = directAddress.iterator();
			String directAddressValue;
			while (idirectAddress.hasNext()) {
				directAddressValue = (String) idirectAddress.next();
				if((directAddressValue == null) || 
					(directAddressValue.trim().equalsIgnoreCase(""))) {											
					logger.error(Messages.getString("2261"));			
					throw new DMCException(2261, null);
				}
			}
		}
		
		return;
	}	
	
	/**
	 * This method constructs the search parameters of the discovery.
	 * @param listNetworkAddress List containing the Network Address
	 * @param listSubnetMask List containing the Subnet Mask
	 * @param sbDiscoveryKey StringBuffer having discovery Key information
	 * @return StringBuffer discoveryKey
	 */		
	private StringBuffer processNetworkAddress(
									   List listNetworkAddress, 
									   List listSubnetMask, 
									   StringBuffer sbDiscoveryKey) {
		// Precondition: both lists have the same length, as validateNetworkAddress checks. A
		// shorter mask list would make next() throw NoSuchElementException.
		Iterator iNetworkAddress = listNetworkAddress.iterator();
		Iterator iSubnetMaskAddress = listSubnetMask.iterator();
		
		String networkAddressValue;
		String subnetMaskAddressValue;
				
		while (iNetworkAddress.hasNext()) {
			networkAddressValue = (String) iNetworkAddress.next();
			subnetMaskAddressValue = (String) iSubnetMaskAddress.next();
			sbDiscoveryKey.append(networkAddressValue);
			sbDiscoveryKey.append("|");
			sbDiscoveryKey.append(subnetMaskAddressValue);
			sbDiscoveryKey.append(";");
		}
		return sbDiscoveryKey;
	}
	
	/**
	 * This method constructs the directAddress.
	 * @param directAddress containing directAddress
	 * @param sbDiscoveryKey StringBuffer having discovery Key information
	 * @return StringBuffer  discoveryKey
	 */	
	private  StringBuffer processDirectAddress(
			Set directAddress,
			StringBuffer sbDiscoveryKey) {
						
			// Addresses are appended in the Set's iteration order.
			Iterator idirectAddress = directAddress.iterator();
			String directAddressValue;					
			while (idirectAddress.hasNext()) {
				directAddressValue = (String) idirectAddress.next();
				sbDiscoveryKey.append(directAddressValue);
				sbDiscoveryKey.append(";");
			}
			return sbDiscoveryKey;									
	}
	
	/**
	 * This method is to return the <code>Device</code> to the caller.
	 * @param integerResponseDR <code>integerResponseDR</code> value.
	 * @param stringResponseDR A <code>StringBuffer</code> value.
	 * @param startDiscoveryResults The <code>ArrayList</code>.
	 * @param searchParam An object of the <code>SearchParam</code> class.
	 * @return Device The <code>Device</code> object.
	 * @throws DMCException if the assigned id is incorrect	
	 */
	private Device returnDevice(
			IntegerResponse integerResponseDR,
			StringBuffer stringResponseDR, 
			ArrayList startDiscoveryResults, 
			SearchParam searchParam) 
			throws DMCException {
	    
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		Device device = new Device();
		boolean isdeviceExist;
		// The integer part of the discovery result carries the function type.
		int functionType = integerResponseDR.getIntegerResponse();
		String stringResponseValue = stringResponseDR.toString();			
		
		DeviceBean deviceBean = returnSingleDeviceDetails(stringResponseValue);		
		BackgroundCommunication background = null;
		// A blank index defaults to "1", the same default used when building SNMP device names.
		if(deviceBean.getDeviceIndex().equalsIgnoreCase("")){
		    deviceBean.setDeviceIndex("1");
		}
		deviceBean.setFunctionType(functionType);
		deviceBean.setDeviceState("DISCOVER");		
		
		if (!(isdeviceExist = deviceWrapper.isDeviceExist(deviceBean) )) {   			    			 
			deviceWrapper.createDevice(deviceBean);						 
		}
		else{
			// The stored record replaces the bean, but the physical address just reported by
			// discovery is kept.
			String physicalAddress = deviceBean.getPhysicalAddress();
			deviceBean = deviceWrapper.getDeviceInformation(deviceBean);
			deviceBean.setPhysicalAddress(physicalAddress);
		}
		
		// Without the compare option every result is probed. With it, only devices whose stored
		// state is still DISCOVER are probed, so registered and unregistered devices keep their
		// stored channel data and get no background task.
		if (!searchParam.isCompareOption() || 
				(deviceBean.getDeviceState().equalsIgnoreCase("DISCOVER"))) {
			
			boolean channelStatus = false;
			try {
				// An existing device reuses its stored channel bit instead of asking the device
				// again. A new device is probed, and the result is written into its channel
				// information before use.
				if (isdeviceExist) {
					channelStatus = isSNMPChannel(deviceBean.getChannelInfo());									
				} else {					
					// communication						
					char[] binaryArrayString =  createBynaryString();
					
					if(getSNMPChannel(deviceBean.getDeviceAddress(), deviceBean.getDeviceIndex())){
						// Only the last of the 32 characters is ever set, so the parsed channel
						// information is 1 with SNMP and 0 without. Setting the first character
						// instead would exceed the int range, and Integer.parseInt(..., 2) would
						// throw NumberFormatException.
						binaryArrayString[binaryArrayString.length - 1] = '1';
						channelStatus = true;
					}
					String binaryString =  new String(binaryArrayString);
					deviceBean.setChannelInfo(Integer.parseInt(binaryString, 2));						
					
				}		

				if (channelStatus) {
					// communication						
					deviceBean.setConnectInfo(1);
					deviceBean.setManagedState("Y"); 
					// Option 2 fetches only model name and marker type now. Serial number,
					// description, colour mode and paper sizes are requested with option 4 by the
					// background task queued below.
					deviceBean = getDeviceOtherInformation(
											   deviceBean,
											   DeviceConstant.DMC_FETCH_MODELNAME_DEVTYPE,
											   channelStatus);																						
				} else {
					//Non-communication							
					deviceBean.setConnectInfo(3);
					deviceBean.setManagedState("N");
				}
			} catch (DCCException e) {
				// A communication failure is only logged. The device then continues with whatever
				// channel status and connect state were set before the failure.
				logger.error(Messages.getString("2268"));																	
			}  

			// The task is queued whether or not the device answered SNMP, and the channel status
			// is passed along with it. It starts after the compare step below has written the
			// device's row, so that the two writes of one row do not meet.
			background = new BackgroundCommunication(
												 deviceBean,
												 DeviceConstant.DMC_FETCH_BACKGROUND_DETAILS,
												 channelStatus);
		}
	    logger.info(Messages.getString("6001")  + deviceBean.getDeviceAddress());
		logger.info(Messages.getString("6008") + deviceBean.getDeviceIndex());
		logger.info(Messages.getString("6008") + deviceBean.getPhysicalAddress());
		logger.info(Messages.getString("6016") + deviceBean.getModelName());	
		logger.info(Messages.getString("6021") + deviceBean.getDeviceType());
	    
		boolean compareOption = searchParam.isCompareOption();		
		if (!compareOption) {
			device = compareOff(
								deviceBean,
								startDiscoveryResults,
								searchParam);
		}else {
			device = compareOn(
								deviceBean,
								startDiscoveryResults,
								searchParam);				
		}
		if (background != null) {
			discoveryThreadPoolConfig();
			threadPool.execute(background);
		}
		return device;
	}
	
	
	/**
	 * This method returns the  singleDeviceDetails from discovery result.
	 * @param stringResponseValue the Discovery String result 
	 * @return DeviceBean object.
	 */
	private DeviceBean returnSingleDeviceDetails(String stringResponseValue) {
			   
		DeviceBean deviceBean = new DeviceBean();
		StringTokenizer SingleDeviceDetails = new StringTokenizer(stringResponseValue, ";");
		String strValue = null;
		ArrayList deviceDetails = new ArrayList();
		while (SingleDeviceDetails.hasMoreTokens()){
			strValue = SingleDeviceDetails.nextToken();							
			deviceDetails.add(strValue);
		}	
		
		if(deviceDetails.size() > 0){
			
			String val;
			for (int j =0;j<deviceDetails.size();j++){
				val = deviceDetails.get(j).toString();
				// Tokens after the third are ignored. With fewer than three tokens, the missing
				// fields keep the bean's defaults.
				if(j == 0){
					deviceBean.setDeviceAddress(val.trim());					
				}else if(j == 1){
					deviceBean.setPhysicalAddress(val.trim());
				}else if(j==2){
					deviceBean.setDeviceIndex(val.trim());
				}
			}
			return deviceBean;
		}else{			
			return deviceBean;
		}
				
	}	
	
	
	/**
	 * This method executes communication in background.
	 * @param deviceBean An object of <code>DeviceBean</code>.
	 * @param setDeviceOtherInfoOption an <code>int</code> value.
	 * @param deviceChannelStatus an <code>boolean</code> value to know 
	 * whether the device has SNMP Channel or not.
	 * @return GetInfoResponse A <code>GetInfoResponse</code>.
	 */
	private GetInfoResponse backgroundCommunication(	
	    DeviceBean deviceBean,
		int setDeviceOtherInfoOption, 
		boolean deviceChannelStatus){
	   
		GetInfoResponse getInfoResponse;
		String community = "public";
		ArrayList listOtherDeviceDetails;			
		
		listOtherDeviceDetails = setOtherDeviceDetails(
				setDeviceOtherInfoOption);
	    //communication
		Printer printer = new Printer(
				deviceBean.getDeviceId(),
				deviceBean.getFunctionType(),
				deviceChannelStatus);
		CommunicationParams commParams = getCommunicationParams(
				deviceBean.getDeviceAddress(),
				deviceBean.getDeviceIndex(),
				community);
		
		try{
			getInfoResponse = printer.getInformations(
		    		listOtherDeviceDetails,
		    		commParams);	
		}catch (DCCException dcc){   
		    logger.error("Unable to fetch Other information of Device");
		    getInfoResponse =null;
		}catch (DMCException dmc){  
		    logger.error("AvailableChannel is not supported");
		    getInfoResponse = null;
		}   
		return getInfoResponse;	     		
	}
	
	
	
	/**
	 * This method excutes continuation operation incase the <code>CompareOption</code>
	 * is set to false.
	 * @param deviceBean An object of <code>deviceBean</code>.
	 * @param startDiscoveryResults The <code>ArrayList</code>.
	 * @param searchParam An object of <code>searchParam</code>.
	 * @return Device <code>Device</code> Object.
	 * @throws DMCException if the assigned id is incorrect
	 */
	private Device compareOff(
			DeviceBean deviceBean,			
			ArrayList startDiscoveryResults,
			SearchParam searchParam) 
			throws DMCException {
			
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		Device device;
		// The stored serial number, description, paper sizes, colour mode and host name are
		// carried into the bean before it is written back.
		if(deviceWrapper.isDeviceExist(deviceBean)){
			
			validate(deviceBean);
			
			DeviceBean deviceBeanObj = deviceWrapper
					.getDeviceInformation(deviceBean);
			deviceBean.setSerialNumber(
									deviceBeanObj.getSerialNumber());
			deviceBean.setStaticDescription(
					deviceBeanObj.getStaticDescription());
			deviceBean.setAllPaperSize(
										deviceBeanObj.getAllPaperSize());
			deviceBean.setColorMono(
					deviceBeanObj.getColorMono());
			deviceBean.setIpHostName(
					deviceBeanObj.getIpHostName());
			
			deviceWrapper.changeMergeDefaultCommunication(deviceBean);
    				
			// The record is reloaded so the returned Device shows what was stored.
			deviceBean = deviceWrapper
					.getDeviceInformation(deviceBean);								
			device = getDevice(deviceBean);
		}else {
							 
			 validate(deviceBean);
			 
			 // A new device is created from the discovered bean and returned as read back by its
			 // new id.
			 int deviceId = deviceWrapper.createDevice(deviceBean);				
			
			 deviceBean = deviceWrapper.getDevice(deviceId);
			 device = getDevice(deviceBean);
		}
		return device;
	}
	
	/**
	 * This method excutes continuation operation incase the <code>CompareOption</code>
	 * is set to true.
	 * @param deviceBean An object of <code>deviceBean</code>.
	 * @param startDiscoveryResults The <code>ArrayList</code>.
	 * @param searchParam An object of <code>searchParam</code>.
	 * @return Device <code>Device</code> Object.
	 * @throws DMCException if the assigned id is incorrect
	 */
	
	private Device compareOn(
			DeviceBean deviceBean,
			ArrayList startDiscoveryResults,
			SearchParam searchParam) 
			throws DMCException {
		
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		Device device;
		if(deviceWrapper.isDeviceExist(deviceBean)){
			
			validate(deviceBean);
			
			DeviceBean deviceBeanObj = deviceWrapper.getDeviceInformation(deviceBean);
			
			deviceBean.setSerialNumber(deviceBeanObj.getSerialNumber());
			deviceBean.setStaticDescription(deviceBeanObj.getStaticDescription());
			deviceBean.setAllPaperSize(deviceBeanObj.getAllPaperSize());
			deviceBean.setColorMono(deviceBeanObj.getColorMono());
			deviceBean.setIpHostName(deviceBeanObj.getIpHostName());
			
			deviceWrapper.changeMergeDefaultCommunication(deviceBean);
			
			if(!deviceWrapper.isDiscoverDeviceIdExist(deviceBean)){
				// Under the compare option, a stored device whose id is not in the discover set is
				// skipped. The next result is fetched from the same context by calling discovery
				// again, recursively. Each skipped result adds a stack frame, and a null at the
				// end of the results is passed straight back to the caller.
				return discovery(	 						 
						startDiscoveryResults,
						searchParam);						
			}else{
				deviceBean = deviceWrapper.getDevice(deviceBean);
				device = getDevice(deviceBean);
			}								
		}else {
			
			 validate(deviceBean);
			 int deviceId = deviceWrapper.createDevice(deviceBean);
			 deviceBean = deviceWrapper.getDevice(deviceId);
			 device = getDevice(deviceBean);
		}
		return device;
	}	
	
	/**
     * This method will be used to register device. Deviceid, assetmanagementid
     * and Channelinformation will be received while discovering the devices. 
     * Devicestate will be set as "REGISTER" and register time will be updated
     * in the database.
     * @param uploadRegisterDevices ArrayList of <code>DeviceBean</code> objects
     * @return Map  an object of <code>mapDeviceIds</code>. 
     * @throws DMCException if the assigned id is incorrect.
     */
    Map setRegisterUploadDevices(ArrayList uploadRegisterDevices)
    	throws DMCException{
    	
    	DeviceWrapper deviceWrapper = new DeviceWrapper();
    	Map mapDeviceIds = new HashMap();		    	
    	int len = uploadRegisterDevices.size();
	  
    	for(int i = 0; i< len ;i++) {
	    	
    		DeviceBean deviceBean = 
    			(DeviceBean)uploadRegisterDevices.get(i);    		
    		if(deviceBean != null) { 					    	   		    		
    			deviceBean.setDeviceState("REGISTER");
    			// There are three paths. A nonzero id updates that stored device. A blank address
    			// or index creates a non-communicating device. Otherwise the device is matched by
    			// its details, or created after a communication check.
    			if (deviceBean.getDeviceId() !=0) {	    				    				
    				try {
    					// Any DMCException from this id check or the load below is reported as
    					// "2013" for the requested id. Validation failures further in are caught
    					// first by the inner handler and reported as "2237".
    					deviceWrapper.isDeviceIdExists(deviceBean.getDeviceId());    					
    					DeviceBean deviceBeanObject = deviceWrapper.getDevice(deviceBean.getDeviceId());
    					
    					// When the upload carries an address, the job port under the stored
    					// address is removed first, because the merge below may replace that
    					// address.
    					if(!deviceBean.getDeviceAddress().trim().equalsIgnoreCase("")){
    						deviceBean.setPortName(deviceBeanObject.getDeviceAddress().trim());
    						deviceWrapper.removeJobPort(deviceBean);
    					} 						
    					    					    					
    					// The stored bean is passed first and the uploaded one second. Any field
    					// the upload supplies overwrites the stored value; stored values stay
    					// where the upload is empty or zero.
    					deviceBeanObject = validateDeviceDetails(deviceBeanObject,deviceBean);    					
    					deviceBeanObject.setDeviceState("REGISTER");    
    					try{
    						validate(deviceBeanObject);
    						deviceWrapper.changeUploadRegisterDevice(deviceBeanObject);    					
    						mapDeviceIds.put((deviceBeanObject.getDeviceId())+"", "0");
    						
    						notificationDevices.add(new Integer(deviceBeanObject.getDeviceId()));
    						
    						/*update and set job port starts*/    						
    						try {
								// The port name is the device address, and a blank address skips
								// job port handling. Failures in this block are only logged and
								// leave this device's "0" entry in the result map.
								if(!deviceBeanObject.getDeviceAddress().trim().equalsIgnoreCase("")){													
										
									deviceBeanObject.setPortName(deviceBeanObject.getDeviceAddress());	
									deviceBeanObject.setDefaultJobPort(defaultJobPort);
									
									if(deviceWrapper.isDefaultJobPort(deviceBeanObject)){											     	
										if(deviceWrapper.isJobPortExists(deviceBeanObject)){
											// Both wrapper calls read the default flag from the
											// same bean. So the flag is written as 0 for
											// updateAllJobPort and reset to 1 before
											// updateDefaultJobPort; without the reset both calls
											// would get 0.
											deviceBeanObject.setDefaultJobPort(jobPortValue);
											deviceWrapper.updateAllJobPort(deviceBeanObject);
											deviceBeanObject.setDefaultJobPort(defaultJobPort);
											deviceWrapper.updateDefaultJobPort(deviceBeanObject);	
										}else{
											deviceWrapper.setJobPort(deviceBeanObject);
										} 
									}else if(deviceWrapper.isJobPortExists(deviceBeanObject)){
										deviceBeanObject.setDefaultJobPort(jobPortValue);
										deviceWrapper.updateAllJobPort(deviceBeanObject);
										deviceBeanObject.setDefaultJobPort(defaultJobPort);
										deviceWrapper.updateDefaultJobPort(deviceBeanObject);																										
									}else{
										deviceWrapper.setJobPort(deviceBeanObject);										 
									}
								}						    						
							} catch (DMCException dmc) {
								logger.error("DMC Error Code is :: " + dmc.getEpsonNetError().getErrorCode());	    						
						    }
    						/*update and set job port ends*/
    						
    					}catch (DMCException dmc) {
    						// The key is the requested id, so the failure is reported against the
    						// device the caller asked for.
    						mapDeviceIds.put((deviceBean.getDeviceId())+"","2237");						
    					}							  							
    				}catch (DMCException dmc) {
    					mapDeviceIds.put(
    							(deviceBean.getDeviceId())+"","2013");	    					
    				}
    			}else if(!this.isValid(deviceBean.getDeviceAddress()) || 
    					!this.isValid(deviceBean.getDeviceIndex())){
    			    
    			    /* This case is only for Non-Communicate Devices 
    			     * 
    			     * If device has both deviceAddress and deviceIndex 
    			     * devices will be treated as Network Devices 
    			     *  
    			     *  */     			 
    				deviceBean.setManagedState("N");
    				// Connect info 4 marks devices registered without a usable address or index;
    				// getStandardDevice compares fewer fields for them.
    				deviceBean.setConnectInfo(4);
    				try {
    					validate(deviceBean);
    					int deviceId = deviceWrapper.createDevice(deviceBean);					
    					mapDeviceIds.put((deviceId)+"","0");
    					
    					notificationDevices.add(new Integer(deviceId));						
    					    					
    					try {
	    					if(!deviceBean.getDeviceAddress().equalsIgnoreCase("")){					
								
								deviceBean.setDeviceId(deviceId);					
								deviceBean.setPortName(deviceBean.getDeviceAddress());
								deviceBean.setDefaultJobPort(defaultJobPort);
								
								if(deviceWrapper.isDefaultJobPort(deviceBean)){		
								     	
									if(deviceWrapper.isJobPortExists(deviceBean)) {
										deviceBean.setDefaultJobPort(jobPortValue);
										deviceWrapper.updateAllJobPort(deviceBean);
										deviceBean.setDefaultJobPort(defaultJobPort);
										deviceWrapper.updateDefaultJobPort(deviceBean);	
									} else {
										deviceWrapper.setJobPort(deviceBean);
									} 
								}else if(deviceWrapper.isJobPortExists(deviceBean)) {
									deviceBean.setDefaultJobPort(jobPortValue);
									deviceWrapper.updateAllJobPort(deviceBean);
									deviceBean.setDefaultJobPort(defaultJobPort);
									deviceWrapper.updateDefaultJobPort(deviceBean);
									
									
								} else {
									deviceWrapper.setJobPort(deviceBean);
									
								}
							}						    						
						} catch (DMCException dmc) {
							logger.error(
									"DMC Error Code is :: " + 
									dmc.getEpsonNetError().getErrorCode());	    										    						
					    }
					    							  							
					} catch (DMCException dmc) {											 	    										    					
						// A device that fails before creation has no id, so its failure is
						// reported under key "0". Several such failures in one call share that key
						// and leave a single entry.
						mapDeviceIds.put("0", "2237");						
					}					
					
				} else {
					
					// No id was supplied, so isDeviceExist decides from the bean's other details.
					if(deviceWrapper.isDeviceExist(deviceBean)) {
    					    						    					
    					DeviceBean deviceBeanObject = deviceWrapper.getDevice(deviceBean);    					
    					
    					deviceBeanObject = validateDeviceDetails(
    										   deviceBeanObject,
    										   deviceBean);

    					try {	    					    						 							    						
							// Managed state and connect info are recomputed from the uploaded
							// address and index. On DCCException, the values already in the merged
							// bean are kept.
							if (getCommunicationStatus(
									deviceBean.getDeviceAddress(),
									deviceBean.getDeviceIndex())) {
								
								deviceBeanObject.setManagedState("Y");
								deviceBeanObject.setConnectInfo(1);
							} else {								
								deviceBeanObject.setManagedState("N");
								deviceBeanObject.setConnectInfo(3);
							}
						} catch (DCCException e) {							
							logger.error(Messages.getString(
												"2268"));																	
						}
						deviceBeanObject.setDeviceState("REGISTER");    							
    					try {
							
    						validate(deviceBeanObject);
    						deviceWrapper.changeUploadRegisterDevice(
    																deviceBeanObject);    					
        					mapDeviceIds.put(
        							(deviceBeanObject.getDeviceId())+"", "0");
        					
        					notificationDevices
        								.add(new Integer(
        										deviceBeanObject.getDeviceId()));
        					/*update and set job port starts*/										
        					try {
								if(!deviceBeanObject.getDeviceAddress().trim().equalsIgnoreCase("")){													
										
									deviceBeanObject.setPortName(deviceBeanObject.getDeviceAddress());	
									deviceBeanObject.setDefaultJobPort(defaultJobPort);
									
									if(deviceWrapper.isDefaultJobPort(deviceBeanObject)){											     	
										if(deviceWrapper.isJobPortExists(deviceBeanObject)){
											deviceBeanObject.setDefaultJobPort(jobPortValue);
											deviceWrapper.updateAllJobPort(deviceBeanObject);
											deviceBeanObject.setDefaultJobPort(defaultJobPort);
											deviceWrapper.updateDefaultJobPort(deviceBeanObject);	
										}else{
											deviceWrapper.setJobPort(deviceBeanObject);
										} 
									}else if(deviceWrapper.isJobPortExists(deviceBeanObject)){
										deviceBeanObject.setDefaultJobPort(jobPortValue);
										deviceWrapper.updateAllJobPort(deviceBeanObject);
										deviceBeanObject.setDefaultJobPort(defaultJobPort);
										deviceWrapper.updateDefaultJobPort(deviceBeanObject);																										
									}else{
										deviceWrapper.setJobPort(deviceBeanObject);										 
									}
								}						    						
							} catch (DMCException dmc) {
								logger.error(
										"DMC Error Code is :: " + 
										dmc.getEpsonNetError().getErrorCode());	    										    						
						    }
        					/*update and set job port ends */					        					        						        					
						} catch (DMCException dmc) {
							mapDeviceIds.put(
									(deviceBeanObject.getDeviceId())+"","2237");
						}
    				} else {
    					try {														    						
    						
    						if (getCommunicationStatus(
    								deviceBean.getDeviceAddress(),
    								deviceBean.getDeviceIndex())) {
    							try {
    								boolean channelStatus = isSNMPChannel(
    											 deviceBean.getChannelInfo());									
    								// A channel bit already set in the upload is used as is. Only
    								// when the bit is clear is the device probed and the bit
    								// rewritten.
    								if(!channelStatus) {
										// communication						
										char[] binaryArrayString =  createBynaryString();
										if(getSNMPChannel(
												deviceBean.getDeviceAddress(),
												deviceBean.getDeviceIndex())) {											
											binaryArrayString[
											      binaryArrayString.length - 1
											      ] = '1';
											channelStatus = true;											
										}
										String binaryString =  
												new String(binaryArrayString);
										deviceBean.setChannelInfo(
												Integer.parseInt(
												binaryString, 2));											
									}
    								
									// Option 3 fetches every field, plus the MAC address and the
									// host name.
									if (channelStatus) { 
										deviceBean = getDeviceOtherInformation(
												deviceBean,
												DeviceConstant.DMC_FETCH_ALL_DETAILS,
												channelStatus);																								
									}
								} catch (DCCException e) {									
									logger.error(Messages.getString(
														"2268"));																	
								}  
								deviceBean.setManagedState("Y");
		    					deviceBean.setConnectInfo(1);
							} else {								
								deviceBean.setManagedState("N");
								deviceBean.setConnectInfo(3);
							}
						} catch (DCCException e) {							
							logger.error(Messages.getString(
												"2268"));																	
						} 
						
    					// only function type 1 devices are managed
						if (deviceBean.getFunctionType() != DeviceConstant.DMC_PRINTER_FUNCTION) {						
							// This overrides the communication check above: a device that answered
							// SNMP still ends up unmanaged, with connect info 0.
							deviceBean.setManagedState("N");
							deviceBean.setConnectInfo(0);
						}															
    					try {							
    						validate(deviceBean);
    						int deviceId = deviceWrapper.createDevice(deviceBean);
    						mapDeviceIds.put((deviceId)+"","0");												
    						notificationDevices.add(new Integer(deviceId));						
    						/*Create and set job port starts*/							    						
    						try {
								if(!deviceBean.getDeviceAddress().trim()
										.equalsIgnoreCase("")){					
									deviceBean.setDeviceId(deviceId);
									deviceBean.setPortName(
											deviceBean.getDeviceAddress());
									deviceBean.setDefaultJobPort(defaultJobPort);
									
									if(deviceWrapper.isDefaultJobPort(deviceBean)){		
									     	
										if(deviceWrapper.isJobPortExists(deviceBean)){
											deviceBean.setDefaultJobPort(jobPortValue);
											deviceWrapper.updateAllJobPort(deviceBean);
											deviceBean.setDefaultJobPort(defaultJobPort);
											deviceWrapper.updateDefaultJobPort(deviceBean);	
										} else {
											deviceWrapper.setJobPort(deviceBean);
										} 
									}else if(deviceWrapper.isJobPortExists(deviceBean)){
										deviceBean.setDefaultJobPort(jobPortValue);
										deviceWrapper.updateAllJobPort(deviceBean);
										deviceBean.setDefaultJobPort(defaultJobPort);
										deviceWrapper.updateDefaultJobPort(deviceBean);
										
										
									} else {
										deviceWrapper.setJobPort(deviceBean);
										
									}
								}						    						
							} catch (DMCException dmc) {
								logger.error(
										"DMC Error Code is :: " + 
										dmc.getEpsonNetError().getErrorCode());	    										    						
						    }
						/*Create and set job port ends*/							    										    					
						} catch (DMCException dmc) {
    						mapDeviceIds.put(0+"","2237");
    						
						}
					}// End of else
    			}
    		}else {// End of if		    			    			    	
				/* Discard the null DeviceBean */
				logger.error(Messages.getString("6024"));
			}    		    			    			    			    			    			    		
    	} // End of Loop
    	
    	// The event is sent once, after all entries are processed. Each entry succeeds or fails on
    	// its own, and only successes were added to the list.
    	sendNotification("REGISTER");
    	return mapDeviceIds;
    }//End of setRegisterUploadDevices
    
	
	/**
     * This method will be used to register device. Deviceids will be stored in 
     * an arraylist and DeviceBean will be initialized for the purpose of device 
     * registration.Devicestate will be set as "REGISTER" and register time   
     * will be updated in the database.
     * @param arrayRegisterDevices a list of device ids.     
     * @throws DMCException if the assigned id is incorrect.
     */
    void setRegisterDevices(ArrayList arrayRegisterDevices) throws DMCException{
		//calls DeviceWrapper to insert into database.
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		// All ids change inside one transaction, and the event is sent only after commit.
		deviceWrapper.startTransaction();
		try {
			// One bean is reused for every id. changeState reloads the stored record into its own
			// local variable, so only id and state carry over.
			DeviceBean deviceBean = new DeviceBean();
			int len = arrayRegisterDevices.size();
			//get devicestate as "REGISTER" for each device
			for(int i = 0; i< len ;i++){
			    int deviceId = ((Integer)arrayRegisterDevices.get(i)).intValue();
				deviceBean.setDeviceId(deviceId);			
				deviceBean.setDeviceState("REGISTER");
				changeState(deviceBean,deviceWrapper);												
			}
			deviceWrapper.commitTransaction();
			// Notification Section Starts Here
			sendNotification("REGISTER");
			// Notification Section Ends Here
		}			
		finally{
			try {
				// An exception thrown here replaces any exception already leaving the try block.
				deviceWrapper.endTransaction();
			}catch(Exception e){ 
				logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2234,null);    					
			}    			    			     			
		}						
    }

    /**
     * This method is used to merge multiple devices into a single device and 
     * insert into the merge table.The parentDeviceId will be already registered
     * in the database.
     * @param arrayListDevices   An object of <code>arrayListDevices</code>.
     * @param parentDeviceId an <code>int</code> value.
     * @throws DMCException if the assigned id is incorrect.
     */        
    void setMergeDevices(ArrayList arrayListDevices,int parentDeviceId) 
    	throws DMCException{
        
        DeviceWrapper deviceWrapper = new DeviceWrapper();
        deviceWrapper.startTransaction();
        try {
            int deviceId;
            DeviceBean deviceBean;	   
            boolean flag = true;
            int deviceIdValue = 0;
            
            /* Getting deviceId from the ArrayList*/
            int len = arrayListDevices.size();	   
            
            for(int i=0;i<len;i++) {
                deviceId =  ((Integer)arrayListDevices.get(i)).intValue();		    
                
                // To get the complete deviceBean
                deviceBean = deviceWrapper.getDevice(deviceId); 
                
                /* if the deviceState does not match "REGISTER" throw the exception*/	    
                if(!deviceBean.getDeviceState().equalsIgnoreCase("REGISTER")) {
                    // Every listed device must be registered and not already merged; the first
                    // failure ends the call before commit.
                    Object [] objList = new Object[1];
                    objList[0] = deviceId+"";
                    throw new DMCException(2036,objList);
                }
                
                /* To check Device merge Status */
                validateMergeStatus(deviceBean.getMergeParentDeviceId(),deviceId);	    
                
                /*  To create a new deviceId for the merged device and   
                 * update the new Id to the merge table*/
                 
                if(flag) {
                    // The merged parent is created once, on the first pass, as a copy of
                    // parentDeviceId's record. Later passes only attach children to it.
                    deviceBean = deviceWrapper.getDevice(parentDeviceId);
                    validateMergeStatus(deviceBean.getMergeParentDeviceId(),deviceId);
                    
                    deviceIdValue = deviceWrapper.createDevice(deviceBean);
                    String defaultAddress = deviceBean.getDeviceAddress();
                    ArrayList listDynamicProp = deviceWrapper.selectDynamicProperites(parentDeviceId);
                    
                    // Dynamic Properties !!!
                    if((listDynamicProp != null) && (listDynamicProp.size() > 0)) {
                        int length = listDynamicProp.size();
                        for(int k=0;k<length;k++) {
                            deviceBean = (DeviceBean)listDynamicProp.get(k);
                            deviceBean.setDeviceId(deviceIdValue);
                            deviceWrapper.insertDynamicProperties(deviceBean);
                        }
                    } // End of Dynamic Properties !!!
                    
                    // JobPort Insertion !!!
                    ArrayList listJobPorts = deviceWrapper.getJobPortsByDevice(arrayListDevices);
                    if((listJobPorts !=null) && (listJobPorts.size()>0)) {
                        
                        int length = listJobPorts.size();
                        
                        for(int p=0;p<length;p++) {
                            DeviceBean deviceBeanObj1 = (DeviceBean)listJobPorts.get(p);
                            // Each existing port's default flag is cleared, and the port is copied
                            // to the new parent id. Only the port whose name equals the parent's
                            // address, ignoring case and surrounding spaces, becomes default
                            // there.
                            deviceBeanObj1.setDefaultJobPort(jobPortValue); //To update all JobPort value as false
                            deviceWrapper.updateAllJobPort(deviceBeanObj1);
                            deviceBeanObj1.setDeviceId(deviceIdValue);
                            
                            // To Set the default Job port
                            if((!defaultAddress.trim().equalsIgnoreCase("")) && (defaultAddress.trim().equalsIgnoreCase(deviceBeanObj1.getPortName().trim())))
                                deviceBeanObj1.setDefaultJobPort(defaultJobPort);
                            
                            deviceWrapper.setMergeJobPort(deviceBeanObj1);
                        }
                    } // End of JobPort Insertion !!!
                    
                    flag = false;
                }
                
                deviceBean.setDeviceId(deviceId);
                deviceBean.setMergeParentDeviceId(deviceIdValue);
                deviceBean.setDeviceState("REGISTER");
                
		validate(deviceBean);
                deviceWrapper.updateDeviceMergeDefaultCommunication(deviceBean);  				
                
                // Job ports of merged children are deleted after they were copied to the parent
                // above.
                deviceWrapper.deleteAllJobPort(deviceBean);
            }
            // The commit comes before the event, so listeners never hear of a merge that was
            // rolled back. An event failure is only logged.
            deviceWrapper.commitTransaction();
            
            // Notification Logic Starts here
            try {
                                
                DeviceMergeEvent deviceMergeEvent = new DeviceMergeEvent();			
                // The new id is appended to the caller's list. Listeners receive the merged
                // children followed by the new parent id, and the caller sees its list grow by
                // one.
                arrayListDevices.add(new Integer(deviceIdValue));				
                deviceMergeEvent.setList(arrayListDevices);
                deviceMergeEvent.setEventType("MERGEEVENT");
                EventManager eventManager = new EventManager();
                eventManager.processEvent(deviceMergeEvent);
                    
            }catch(EventManagementException emc) {
                logger.error("MERGEEVENT is failed");  
            }
            //Notification Logic Ends here
        } 
        finally{
            try {
                deviceWrapper.endTransaction();
            }catch(Exception e) {
                logger.error(Messages.getString("2234"));
                //stack trace
                logger.error(EpsonNetLogger.getStackTrace(e));
                throw new DMCException(2234,null);    					
            }
        }
    }
    
    /**
     * This method is used to mereg multiple dupilicate devices into a 
     * single device after DISCOVERY with the help of serial number.
     * @throws DMCException if the assigned id is incorrect.
     */    
    void setAutoMergeDevices() throws DMCException {
        
        DeviceWrapper deviceWrapper = new DeviceWrapper();
        deviceWrapper.startTransaction();
        try {
	        DeviceBean deviceBeanMaster = new DeviceBean();
	        ArrayList allSameRegisterDevice = new ArrayList();
	        // Each entry carries a serial number shared by more than one stored device.
	        allSameRegisterDevice = deviceWrapper.getAllDuplicateSerialNumbers();	       	   	   
	        
	        if((allSameRegisterDevice != null) && (allSameRegisterDevice.size()>0)) {
	            int len = allSameRegisterDevice.size();	   
	            
	            for(int i=0;i<len;i++) {
	            	int parentDeviceId = 0;
	                deviceBeanMaster = (DeviceBean)allSameRegisterDevice.get(i);	    
	                
	                if (isValid(deviceBeanMaster.getSerialNumber())) {
		                ArrayList dupSerialDevices = deviceWrapper.getDuplicateSerialNumberDevices(deviceBeanMaster.getSerialNumber());	       
		                
		                if((dupSerialDevices != null) && (dupSerialDevices.size()>1)) {
		                    
		                    /* To get the parent id for a merged device */
		                    ArrayList listDeviceIds = new ArrayList();
		                    
		                    // adding all the deviceIds to an inmemory array list to delete JobPort
		                    for(int m =0; m < dupSerialDevices.size();m++){
		                        DeviceBean deviceBeanObject = ((DeviceBean)dupSerialDevices.get(m)); 
		                        listDeviceIds.add(deviceBeanObject.getDeviceId()+"");
		                    }
		                    
		                    // To get the lowest all duplicate devices
		                    int regDeviceId = deviceWrapper.getLowestRegisterDevice(deviceBeanMaster.getSerialNumber());
		                    
		                    // The new parent copies the lowest registered device of the group.
		                    // When no such id is returned, the group is left unmerged and the loop
		                    // goes on with the next group.
		                    if(regDeviceId > 0){
		                        
		                        // To get complete deviceBean of that lowest device 
		                        DeviceBean deviceBeanObj = deviceWrapper.getDevice(regDeviceId);
		                        validate(deviceBeanObj);
		                        
		                        /* To create a new deviceId for the merged device and   
		                         * update the new Id to the merge table*/
		                        parentDeviceId = deviceWrapper.createDevice(deviceBeanObj);	
		                        String defaultAddress = deviceBeanObj.getDeviceAddress();
		                        ArrayList listDynamicProp = deviceWrapper.selectDynamicProperites(regDeviceId);
		                        
		                        if((listDynamicProp != null) && (listDynamicProp.size() > 0)) {
			                        int length = listDynamicProp.size();
			                        for(int k=0;k<length;k++) {
			                        	DeviceBean objectDeviceBean = new DeviceBean();
			                            objectDeviceBean = (DeviceBean)listDynamicProp.get(k);
			                            objectDeviceBean.setDeviceId(parentDeviceId);
			                            deviceWrapper.insertDynamicProperties(objectDeviceBean);
			                        }
			                    }
		                        
		                        // If the JobPort address is activated it will be inserted into JobPort table
		                       
		                        ArrayList listJobPorts = deviceWrapper.getJobPortsByDevice(listDeviceIds);
		                        if((listJobPorts !=null) && (listJobPorts.size()>0)) {
		                            
		                            int length = listJobPorts.size();
		                            
		                            for(int p=0;p<length;p++) {
		                            	DeviceBean objectDeviceBean = (DeviceBean)listJobPorts.get(p); 
		                            	objectDeviceBean.setDefaultJobPort(jobPortValue); //To update all JobPort value as false
		                            	deviceWrapper.updateAllJobPort(objectDeviceBean);
		                            	objectDeviceBean.setDeviceId(parentDeviceId);
				                        
				                        // To Set the default Job port
				                        if((!defaultAddress.trim().equalsIgnoreCase(""))&&
				                                (defaultAddress.trim().equalsIgnoreCase(objectDeviceBean.getPortName().trim())))
				                        	objectDeviceBean.setDefaultJobPort(defaultJobPort);				                        
				                        deviceWrapper.setMergeJobPort(objectDeviceBean);
		                            }
		                        } // End of JobPort Insertion !!!	
		                    }	
		                    
		                    if(parentDeviceId > 0){	
		                    	// The list is replaced for each group, so each merge event lists
		                    	// only that group's children and its new parent id.
		                    	notificationDevices = new ArrayList();
		                        int length = dupSerialDevices.size();		                        
		                        for(int j=0;j<length;j++) {
		                        	DeviceBean deviceBeanObj = (DeviceBean)dupSerialDevices.get(j);
		                        	
		                        	// deleting JobPort Entry
		                        	deviceWrapper.deleteAllJobPort(deviceBeanObj);		                        	
		                            
		                            // Devices that are already merged keep their parent and are
		                            // neither updated nor reported. Every device in the group
		                            // loses its job ports regardless.
		                            if(deviceBeanObj.getMergeParentDeviceId() == 0) {
		                    	
				                        //Updating the merge parent deviceId
			                        
				                        if(isValid(deviceBeanObj.getDeviceState()) && 
				                                ((deviceBeanObj.getDeviceState().equalsIgnoreCase("REGISTER"))
		                                || (deviceBeanObj.getDeviceState().equalsIgnoreCase("DISCOVER"))
		                                || (deviceBeanObj.getDeviceState().equalsIgnoreCase("UNREGISTER"))
		                        			)
				                        ){
		                        
				                        // deviceBeanMaster is reused to carry the update; its id,
				                        // parent id and state are overwritten for each child.
				                        deviceBeanMaster.setDeviceId(deviceBeanObj.getDeviceId());
				                        deviceBeanMaster.setMergeParentDeviceId(parentDeviceId);
				                        deviceBeanMaster.setDeviceState("REGISTER");
				                        validate(deviceBeanMaster);
				                        deviceWrapper.updateDeviceMergeDefaultCommunication(deviceBeanMaster);
				                        }
		                            notificationDevices.add(new Integer(deviceBeanObj.getDeviceId()));
		                            }
		                        }   
		                        notificationDevices.add(new Integer(parentDeviceId));
		                            								
		                        // Notification Logic Starts here
		                            try {
		                                
		                                // The event for each group is sent inside the loop, before
		                                // the transaction is committed at the end of the method.
		                                DeviceMergeEvent deviceMergeEvent = new DeviceMergeEvent();			
		                                deviceMergeEvent.setList(notificationDevices);
		                                deviceMergeEvent.setEventType("MERGEEVENT");
		                                EventManager eventManager = new EventManager();
		                                eventManager.processEvent(deviceMergeEvent);
		                                    
		                            }catch(EventManagementException emc) {
		                                logger.error("MERGEEVENT is failed");  
		                            }
		                            //Notification Logic Ends here
		                    }	                    
		                }	                
	                }
	            } // End of For Loop
            }else {
            	
            	// With no duplicate serial numbers the call fails with 2038 and nothing is
            	// committed.
            	throw new DMCException(2038, null);
            }
            
             deviceWrapper.commitTransaction();           
        } 
        finally{
            try {
                deviceWrapper.endTransaction();
            }catch(Exception e) {
                logger.error(Messages.getString("2234"));
                //stack trace
                logger.error(EpsonNetLogger.getStackTrace(e));
                throw new DMCException(2234,null);    					
            }
        }
    }
    
    /**
     * This method is used to get all the merged devices in that perticular 
     * parent device.
     * @param deviceId an <code>int</code> value.
     * @return ArrayList a list of <code>Device</code> objects.
     * @throws DMCException if the assigned id is incorrect.
     */    
      ArrayList getMergeDevices(int deviceId) throws DMCException{
    	

    	ArrayList arrDeviceBean = new ArrayList();
    	
    	DeviceWrapper deviceWrapper = new DeviceWrapper();    	
    	arrDeviceBean = deviceWrapper.getMergeDevices(deviceId);
    	
    	return getDeviceList(arrDeviceBean);
    	
    }
      
    /**
     * This method is used to get all the merged devices.
     * @return ArrayList a list of <code>Device</code> objects.
     * @throws DMCException if the assigned id is incorrect.
     */     
      ArrayList getAllMergeDevices() throws DMCException{

    	ArrayList arrDeviceBean = new ArrayList();
    	
    	DeviceWrapper deviceWrapper = new DeviceWrapper();    	
    	arrDeviceBean = deviceWrapper.getAllMergeDevices();
    	
    	return getDeviceList(arrDeviceBean);
    }
    
	/**
     * This method will be used to change device state from "REGISTER" to 
     * "UNREGISTER" or "UNREGISTER" to "REGISTER".
     * @param arrayDeviceIds a list of device ids.
     * @param strDeviceState the new device state.
     * @throws DMCException if the assigned id is incorrect.
     */
    void changeDeviceState(ArrayList arrayDeviceIds,
    					   String strDeviceState) 
		throws DMCException {
		
    	DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceWrapper.startTransaction();
		try {
			int len = arrayDeviceIds.size();
			int deviceId ;
			DeviceBean deviceBean ;
			
			for(int i=0; i<len ;i++){
				deviceId = ((Integer)arrayDeviceIds.get(i)).intValue();
				// A fresh bean per id keeps nothing from the previous device.
				deviceBean = new DeviceBean();
				deviceBean.setDeviceId(deviceId);
				//to set the requested devicestate
				deviceBean.setDeviceState(strDeviceState);				
				changeState(deviceBean,deviceWrapper);								
			}
			deviceWrapper.commitTransaction();
			
			// Notification Section Starts Here
			sendNotification(strDeviceState);
			// Notification Section Ends Here
		}
		finally{
			try {
				deviceWrapper.endTransaction();
			}catch(Exception e) {
				logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				deviceWrapper.endTransaction();
				throw new DMCException(2234,null);    					
			}
		}						
	}	
    
    /**
     * This method will be used insert the dynamic properties into database tables
     * @param arrayDeviceIds a list of device ids.
     * @param hashMapDynamicProperites the dynamic properties.
     * @throws DMCException if the assigned id is incorrect.
     */
    void insertDynamicProperties(ArrayList arrayDeviceIds,HashMap hashMapDynamicProperites)
    	throws DMCException {
    				
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceWrapper.startTransaction();
		try {
		    int deviceId;
			int len = arrayDeviceIds.size();
			DeviceBean deviceBean;//construct DeviceBean			
			for(int i = 0; i< len ;i++){
			    
			    deviceId = ((Integer)arrayDeviceIds.get(i)).intValue();			    					
				deviceBean = new DeviceBean();
				deviceBean.setDeviceId(deviceId);
				
			    // Every key/value pair is validated and inserted for each device. A failure stops
			    // before commit, so no device keeps any of them.
			    Set keys = hashMapDynamicProperites.keySet();
				Iterator iteratorKey = keys.iterator();
				while(iteratorKey.hasNext()){
		           String key = (String)iteratorKey.next();  
		           deviceBean.setKeyType(key);
		           String value = (String)hashMapDynamicProperites.get(key);
		           deviceBean.setKeyValue(value);
		           
		           validate(deviceBean);
		           deviceWrapper.insertDynamicProperties(deviceBean);
				}																		
			}						
			deviceWrapper.commitTransaction();
		}			
		finally{
			try {				
			deviceWrapper.endTransaction();
			}catch(Exception e) {
				logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2234,null);    					
			}    			    			     			
		}    				
	}
    
    /**
     * This method will be used remove the dynamic properties from database tables
     * @param arrayDeviceIds a list of device ids.
     * @param arrayKeyList a list of key types.
     * @throws DMCException if the assigned id is incorrect.
     */
    void removeDynamicProperties(ArrayList arrayDeviceIds,ArrayList arrayKeyList)
    	throws DMCException {
    				
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceWrapper.startTransaction();
		try {
		    int deviceId;
			int len = arrayDeviceIds.size();
			DeviceBean deviceBean;//construct DeviceBean			
			for(int i = 0; i< len ;i++){
			    			    
			    deviceId = ((Integer)arrayDeviceIds.get(i)).intValue();			    					
				deviceBean = new DeviceBean();
				deviceBean.setDeviceId(deviceId);
				
				int length = arrayKeyList.size();
				String key;				
				for (int j=0; j<length; j++){
				    key = arrayKeyList.get(j).toString();
				    deviceBean.setKeyType(key);
				    validate(deviceBean);
				    deviceWrapper.removeDynamicProperties(deviceBean);
				}			           
			}						
			deviceWrapper.commitTransaction();
		}			
		finally{
			try {			
			    deviceWrapper.endTransaction();
			}catch(Exception e) {
				logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2234,null);    					
			}    			    			     			
		}    				
	}
    
    /**
     * This method will be used remove the dynamic properties from database tables
     * @param arrayDeviceIds a list of device ids.
     * @throws DMCException if the assigned id is incorrect.
     */
    void removeDynamicProperties(ArrayList arrayDeviceIds)
    	throws DMCException {
    				
		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceWrapper.startTransaction();
		try {
		    int deviceId;
			int len = arrayDeviceIds.size();
			
			for(int i = 0; i< len ;i++){			    
			    deviceId = ((Integer)arrayDeviceIds.get(i)).intValue();		
			    deviceWrapper.removeDynamicProperties(deviceId);
			}						
			deviceWrapper.commitTransaction();
		}			
		finally{
			try {			
			    deviceWrapper.endTransaction();
			}catch(Exception e) {
				logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2234,null);    					
			}    			    			     			
		}    				
	}
    
    /**
     * This method will be used update dynamic properties 
     * @param arrayDeviceIds a list of device ids.
     * @param hashMapDynamicProperites the dynamic properties.
     * @throws DMCException if the assigned id is incorrect.
     */
    void updateDynamicProperties(ArrayList arrayDeviceIds,HashMap hashMapDynamicProperites)
    	throws DMCException {

		DeviceWrapper deviceWrapper = new DeviceWrapper();
		deviceWrapper.startTransaction();
		try {
			// One bean is reused; its id, key and value are overwritten before each update.
			DeviceBean deviceBean = new DeviceBean();
			int len = arrayDeviceIds.size();
			for(int i = 0; i< len ;i++){				
			    int deviceId = ((Integer)arrayDeviceIds.get(i)).intValue();			     					
				deviceBean.setDeviceId(deviceId);							
			    Set keys = hashMapDynamicProperites.keySet();
				Iterator iteratorKey = keys.iterator();
				while(iteratorKey.hasNext()){
				    String key = (String)iteratorKey.next();  
				    deviceBean.setKeyType(key);
				    // To check the Dynamic Property Type existance in Device
    				boolean isDynamicKeyExits = deviceWrapper.isDynamicKeyExits(deviceBean);
    				// Each key must already exist for the device; otherwise 2035 is thrown with
    				// that key and nothing is committed.
    				if(!isDynamicKeyExits) {				   
    				    Object[] objList = new Object[1];
    				    objList[0] = deviceBean.getKeyType();
    				    throw new DMCException(2035, 
    				       			objList);    			    
    				}
					String value= (String)hashMapDynamicProperites.get(key);
					deviceBean.setKeyValue(value);
					validate(deviceBean);
					deviceWrapper.updateDynamicProperties(deviceBean);				
				}									
			}						
			deviceWrapper.commitTransaction();
		}			
		finally{
			try {
				deviceWrapper.endTransaction();
			}catch(Exception e) {
				logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2234,null);    					
			}    			    			     			
		}						
	}	

    /**
     * This method is used to get all the devices 
     * @return ArrayList a list of <code>Device</code> objects.
     * @throws DMCException if the assigned id is incorrect.
     */      
    ArrayList getAllDevices() throws DMCException{
    	
		//calls DeviceWrapper to get all the devices 
    	DeviceWrapper deviceWrapper = new DeviceWrapper();    	
    	ArrayList arrDeviceBean = deviceWrapper.getAllDevices();
    	
    	return getDeviceList(arrDeviceBean);
    }

    /**
     * This method is used to get all the devices for different states.
     * @param deviceState the <code>String</code> value.
     * @return ArrayList a list of <code>Device</code> objects.
     * @throws DMCException if the assigned id is incorrect.	
     */     
    ArrayList getAllDevices(String deviceState) throws DMCException{
		
			//calls DeviceWrapper to get all the devices with device state
    		DeviceWrapper deviceWrapper = new DeviceWrapper();    	
    		ArrayList arrDeviceBean = 
    			deviceWrapper.getAllDevicesByState(deviceState);
    		
    		return getDeviceList(arrDeviceBean);					
	}    
    
	/**
	 * This method is used to publish the event information.
	 * @param deviceState The <code>String</code> value to be sent.
	 * @throws DMCException if the assigned id is incorrect.
	 */
    void sendNotification(String deviceState) throws DMCException{
        
        // The lists belong to this instance and are not cleared after sending.
        if (deviceState.equalsIgnoreCase("DISCOVER")) {
			try{				
				DeviceDiscoveryEvent deviceDiscoveryEvent = 
								new DeviceDiscoveryEvent();
				deviceDiscoveryEvent.setList(notificationDevices);
				deviceDiscoveryEvent.setEventType("DISCOVEREVENT");
				EventManager eventManager = new EventManager();
				eventManager.processEvent(deviceDiscoveryEvent);				
			}catch(EventManagementException emc){							
				logger.error(Messages.getString("2262"));
				logger.error("DISCOVER is failed :: ");
				throw new DMCException(2262,null);
			}
        }
		if (deviceState.equalsIgnoreCase("REGISTER")) {
			// REGISTER sends re-registrations and new registrations as two events, each only when
			// its list is not empty. Their failures are only logged.
			if(notificationReregisterDevices.size() > 0) {
				try{				
					DeviceReregisterEvent deviceReregisterEvent = 
						new DeviceReregisterEvent();
					deviceReregisterEvent.setList(notificationReregisterDevices);
					deviceReregisterEvent.setEventType("REREGISTEREVENT");
					EventManager eventManager = new EventManager();
					eventManager.processEvent(deviceReregisterEvent);
				}catch(EventManagementException emc){							
					logger.error("REREGISTEREVENT is failed :: ");
				}
			}
			if(notificationDevices.size() > 0) {
				try{				
					DeviceRegisterEvent deviceRegisterEvent = 
								new DeviceRegisterEvent();
					deviceRegisterEvent.setList(notificationDevices);
					deviceRegisterEvent.setEventType("REGISTEREVENT");					
					EventManager eventManager = new EventManager();
					eventManager.processEvent(deviceRegisterEvent);
				}catch(EventManagementException emc){							
					logger.error("REGISTEREVENT is failed :: ");					
				}
			}	
		}
		if (deviceState.equalsIgnoreCase("UNREGISTER")) {
			if(notificationDevices.size() > 0) {
				try{				
					DeviceDeregisterEvent deviceDeregisterEvent = 
								new DeviceDeregisterEvent();
					deviceDeregisterEvent.setList(notificationDevices);
					deviceDeregisterEvent.setEventType("UNREGISTEREVENT");
					EventManager eventManager = new EventManager();
					eventManager.processEvent(deviceDeregisterEvent);					
				}catch(EventManagementException emc){							
					logger.error("UNREGISTEREVENT is failed :: ");											
				}
			}
		}		
		if (deviceState.equalsIgnoreCase("DELETE")) {
			if(notificationDevices .size() > 0) {
				try{				
					DeviceDeleteEvent deviceDeleteEvent = 
								new DeviceDeleteEvent();
					deviceDeleteEvent.setList(notificationDevices);
					deviceDeleteEvent.setEventType("DELETEEVENT");
					EventManager eventManager = new EventManager();
					eventManager.processEvent(deviceDeleteEvent);
				}catch(EventManagementException emc){							
					logger.error("DELETEEVENT is failed :: ");									
				}
			}
		}
	}
    
    /**
     * This method is used to get all the devices that belongs to the connectType(Communicate or NonCommunicate)
     * @param connectType an <code>int</code> value.
     * @return ArrayList a list of <code>Device</code> objects.
     * @throws DMCException if the assigned id is incorrect.
     */
    ArrayList getAllDeviceWithConnectType(int connectType) throws DMCException{
    	
    	DeviceWrapper deviceWrapper = new DeviceWrapper();    	
    	ArrayList arrDeviceBean = deviceWrapper.getAllDeviceWithConnectType(connectType);
    	
    	return getDeviceList(arrDeviceBean);
    }

    /**
     * This method is to set the connectType for the devices that are in ArrayList
     * @param listOfDeviceIds <code>arrayList</code>
     * @param connectType an <code>int</code> value.
     * @throws DMCException if the assigned id is incorrect.
     */    
    void setDeviceConnectInfo(ArrayList listOfDeviceIds, int connectType) throws DMCException{
    	
    	DeviceWrapper deviceWrapper = new DeviceWrapper();
    	deviceWrapper.startTransaction();
    	try{
	    	int len = listOfDeviceIds.size();
	    	for(int i=0; i< len ; i++){
		    	int deviceId = ((Integer)listOfDeviceIds.get(i)).intValue();
		    	DeviceBean deviceBean = new DeviceBean();
		    	deviceBean.setDeviceId(deviceId);
		    	deviceBean.setConnectInfo(connectType);
		    	validate(deviceBean);
		    	deviceWrapper.setDeviceConnectInfo(deviceBean);
	    	}
	    	deviceWrapper.commitTransaction();
    	}
    	finally{
    		try{
    			deviceWrapper.endTransaction();
    		}catch(Exception e){
    			logger.error(Messages.getString("2234"));
				//stack trace
				logger.error(EpsonNetLogger.getStackTrace(e));
				throw new DMCException(2234,null);    					
			}
    	}
    }
    
   /**
     * This method is to validate the fields max length.
     * @param deviceBean <code>DeviceBean</code>.
     * @throws DMCException.
     */    
	void validate(DeviceBean deviceBean) throws DMCException {
		
	    // Each field is checked against a maximum length from the resource bundle; null or blank
	    // fields are not checked. Numbers are checked by their decimal text, so device id 12345
	    // counts as 5 characters.
	    validateColumns(
				"Asset Management Number",deviceBean.getAssetMgmtNumber(),
				"dm_assetmgmtno");
	    
	    validateColumns(
				"Device Address",deviceBean.getDeviceAddress(),
				"dm_deviceaddress");	    
	    
	    validateColumns(
				"Physical Address",deviceBean.getPhysicalAddress(),
				"dm_physicaladdress");	
	    
	    validateColumns(
				"Device Index",deviceBean.getDeviceIndex(),
				"dm_deviceindex");
	    
	    validateColumns(
				"Device Type",deviceBean.getDeviceType()+"",
				"dm_devicetype");
	    
	    validateColumns(
				"Finction Type",deviceBean.getFunctionType()+"",
				"dm_functiontype");
	    
	    validateColumns(
				"Channel Information",deviceBean.getChannelInfo()+"",
				"dm_channelinformation");	 
	    
	    validateColumns(
				"Device State",deviceBean.getDeviceState(),
				"dm_devicestate");
	    
	    validateColumns(
				"Parent Device Id",deviceBean.getMergeParentDeviceId()+"",
				"dm_mergeparentdeviceid");
	    
	    validateColumns(
				"Managed State",deviceBean.getManagedState(),
				"dm_managedstate");
	    
	    validateColumns(
				"Model Name",deviceBean.getModelName(),
				"dm_modelname");  
	    
	    validateColumns(
				"Serial Number",deviceBean.getSerialNumber(),
				"dm_serialnumber");

	    validateColumns(
				"Static Description",deviceBean.getStaticDescription(),
				"dm_staticdescription");	    	    

	    validateColumns(
				"HR Device Id",deviceBean.getHrDeviceId(),
				"dm_hrdeviceid");
	    
	    validateColumns(
				"Nick Name",deviceBean.getNickName(),
				"dm_nickname");
	    
	    validateColumns(
				"Location",deviceBean.getLocation(),
				"dm_location");
	    
	    validateColumns(
				"Dynamic Description",deviceBean.getDynamicDescription(),
				"dm_dynamicdescription");
	    
	    validateColumns(
				"Device Id",deviceBean.getDeviceId()+"",
				"dm_deviceid");
	    
	    validateColumns(
				"Connect Type",deviceBean.getConnectInfo()+"",
				"dm_connecttype");
	    
	    validateColumns(
				"Dynamic Property Key",deviceBean.getKeyType(),
				"dm_key");
	    
	    validateColumns(
				"Dynamic Property Value",deviceBean.getKeyValue(),
				"dm_value");    
	    
	    validateColumns(
				"Port Name",deviceBean.getPortName(),
				"dm_portname");
	    
	    validateColumns(
				"All Paper Size",deviceBean.getAllPaperSize(),
				"dm_allpapersize");
	    
	    validateColumns(
				"Color Mono",deviceBean.getColorMono(),
				"dm_colormono");
	    
	    validateColumns(
				"IP Host Name",deviceBean.getIpHostName(),
				"dm_iphostname");	    
	}    
	
	/**
	 * This method is to set and check the fields size.
	 * @param columnName an <code>String</code> value.
	 * @param columnValue an <code>String</code> value.
	 * @param bundleKey an <code>String</code> value.
	 * @throws DMCException.
	 */	
	private void validateColumns(
			String columnName, String columnValue, String bundleKey) 
		throws DMCException {
		
		// For example, a "dm_nickname" limit of 20 rejects a 21-character nick name with 2237,
		// reporting the column label and the limit.
		if(isValid(columnValue)) {		    					
			if (columnValue.length() > Integer.parseInt(
					DeviceManager.RESOURCE_BUNDLE
						.getString(bundleKey).toString())) {
								 				
				Object[] objList = new Object[2];
				objList[0] = columnName;				
				objList[1] = 
					DeviceManager.RESOURCE_BUNDLE.getString(bundleKey).toString();
				throw new DMCException(2237, objList);
			}						
		}
	}
	
	/**
     * This method is used to get a device for a perticular deviceId 
     * @param deviceId <code>deviceId</code>
     * @return Device the <code>Device</code> object.
     * @throws DMCException if the assigned id is incorrect.
     */	
	Device getDevice(int deviceId)
	    throws DMCException {
	    
	    DeviceWrapper deviceWrapper = new DeviceWrapper();
	    DeviceBean deviceBean = deviceWrapper.getDevice(deviceId);
	    return getDevice(deviceBean);	   
	}

	/**
	 * This method is used to populate the DeviceBean java object to 
	 * create a Device object.
	 * @param deviceBean DeviceBean <code>deviceBean</code>
	 * @return Device the <code>Device</code> object.
	 */
	Device getDevice(DeviceBean deviceBean) throws DMCException{
		
		Device device = new Device();
		device.setDeviceId(deviceBean.getDeviceId());
		device.setAssetMgmtNumber(deviceBean.getAssetMgmtNumber());
		device.setDeviceState(deviceBean.getDeviceState());
		device.setFunctionType(deviceBean.getFunctionType());
		device.setDynamicDescription(deviceBean.getDynamicDescription());
		device.setLocation(deviceBean.getLocation());
		device.setParentMergeDeviceId(deviceBean.getMergeParentDeviceId());
		device.setModelName(deviceBean.getModelName());
		device.setNickName(deviceBean.getNickName());
		device.setSerialNumber(deviceBean.getSerialNumber());
		device.setHrDeviceId(deviceBean.getHrDeviceId());
		device.setStaticDescription(deviceBean.getStaticDescription());
		device.setManagedState(deviceBean.getManagedState());
		device.setConnectInfo(deviceBean.getConnectInfo());
		device.setAllPaperSize(deviceBean.getAllPaperSize());
		device.setColorMono(deviceBean.getColorMono());
		device.setChannelStatus(deviceBean.getChannelInfo());
				
		return device;	
	}
	
	/**
     * This method will be used to change device state from "REGISTER" to 
     * "UNREGISTER" or "REGISTER","DISCOVER"-to "REGISTER"[Any Childs are merges ? 
     * YES time] and it validate the DeviceBean.
     * @param deviceBean an object of <code>deviceBean</code>.
     * @param deviceWrapper the <code>DeviceWrapper</code> in use.
     * @throws DMCException if the assigned id is incorrect.
     */	
    private void changeState(DeviceBean deviceBean,
    						 DeviceWrapper deviceWrapper)
		throws DMCException {

    		// The stored state is read first; the requested state must be reachable from it.
    		int deviceId = deviceBean.getDeviceId();
    		String userState = deviceBean.getDeviceState();
			
    		String dbDeviceState = deviceWrapper.getDeviceIdState(deviceId);
    		boolean flagParent = deviceWrapper.isParent(deviceId);    		
    		validateChangeDeviceState(userState,dbDeviceState,deviceId);
    		
			if(!flagParent){
			     			    
			    if (userState.equalsIgnoreCase("REGISTER")) {
			        
				    if (dbDeviceState.equalsIgnoreCase("UNREGISTER")){ 
				        // Devices moving from UNREGISTER to REGISTER go to the reregister list,
				        // which sendNotification reports as an event separate from ordinary
				        // registrations.
				        notificationReregisterDevices.add(new Integer(deviceId));
				    }else {			        
				        notificationDevices.add(new Integer(deviceId));
				    }
				}
				else {			    
				    notificationDevices.add(new Integer(deviceId));
				}		    
			}else{
				
			    // For a merged parent, the requested state is applied to every child found. Each
			    // child's own transition is checked first, so one disallowed child stops the
			    // change with an exception. The list is emptied first, so the children of a parent
			    // handled earlier on this instance are not handled again.
			    childDeviceList.clear();
			    ArrayList listDevices = getChildDevices(deviceId);
				if((listDevices != null) && (listDevices.size() > 0)){
				    
					int len = listDevices.size();		
					for(int i = 0;i < len ; i++ ){						
						DeviceBean deviceBeanObject = (DeviceBean)listDevices.get(i);
						validateChangeDeviceState(userState,deviceBeanObject.getDeviceState(),deviceBeanObject.getDeviceId());						
						// For REGISTER, only children coming from UNREGISTER are recorded, in the
						// reregister list. Other children, and the parent itself, go into neither
						// list.
						if (userState.equalsIgnoreCase("REGISTER")){ 
						    
							if (deviceBeanObject.getDeviceState().
									equalsIgnoreCase("UNREGISTER")){
								notificationReregisterDevices.add(
										new Integer(
												deviceBeanObject.getDeviceId())); 
							}
						}else {							
							notificationDevices.add(new Integer(deviceBeanObject.getDeviceId()));																					
						}						
						//updating device state for the perticular devices.
						deviceBeanObject.setDeviceState(userState);    					
						deviceWrapper.changeDeviceState(deviceBeanObject);
						                    					    						
						/* Code for Setting and deleting job port starts here */
						try {
						    if(userState.equalsIgnoreCase("REGISTER")){						        						        
						        if(!deviceBeanObject.getDeviceAddress().equalsIgnoreCase("")) {
						               						            						            
						            deviceBeanObject.setPortName(deviceBeanObject.getDeviceAddress());	
						            deviceBeanObject.setDefaultJobPort(jobPortValue);//0
						            deviceWrapper.removeJobPort(deviceBeanObject);
						            
						            // The child's port is removed under the child's id and
						            // inserted again under the parent id. The id on the child bean
						            // is changed only after its state was written above.
						            deviceBeanObject.setDeviceId(deviceId);
						            deviceWrapper.setJobPort(deviceBeanObject);
						        }						        
						    }else{						        
						        deviceWrapper.deleteAllJobPort(deviceBeanObject);
						    }												
						} catch (DMCException dmc) {
						    logger.error("DMC Error Code is :: " + 
						    		    	dmc.getEpsonNetError().getErrorCode());						    
					    }
					    /* Code for Setting and deleting job port ends here */								
					}				
				}
			}
			
			/*  Code for Setting and deleting job port starts here */ 
			try {
			    // The device is reloaded so the job port uses the stored address; the callers'
			    // beans carry only id and state.
			    deviceBean = deviceWrapper.getDevice(deviceId);
			    
				if(userState.equalsIgnoreCase("REGISTER")){

				    if(!deviceBean.getDeviceAddress().trim().equalsIgnoreCase("")) {													
															
						deviceBean.setPortName(deviceBean.getDeviceAddress());	
						deviceBean.setDefaultJobPort(defaultJobPort);
						
						if(deviceWrapper.isDefaultJobPort(deviceBean)){											     	
							if(deviceWrapper.isJobPortExists(deviceBean)){
								deviceBean.setDefaultJobPort(jobPortValue);
								deviceWrapper.updateAllJobPort(deviceBean);
								deviceBean.setDefaultJobPort(defaultJobPort);
								deviceWrapper.updateDefaultJobPort(deviceBean);	
							}else{
								deviceWrapper.setJobPort(deviceBean);
							} 
						}else if(deviceWrapper.isJobPortExists(deviceBean)){
							deviceBean.setDefaultJobPort(jobPortValue);
							deviceWrapper.updateAllJobPort(deviceBean);
							deviceBean.setDefaultJobPort(defaultJobPort);
							deviceWrapper.updateDefaultJobPort(deviceBean);										
							
							
						}else{
							deviceWrapper.setJobPort(deviceBean); 
						}						        
					}					   
				} else {					    
				    deviceWrapper.deleteAllJobPort(deviceBean);
				}
			
			} catch (DMCException dmc) {
				 logger.error("Job Port " + deviceBean.getDeviceAddress() +
						     " is already exists for this Device Id "+ deviceBean.getDeviceId());				 				
		    }
		    /* Code for Setting and deleting job port ends here */		    
		    deviceBean.setDeviceState(userState);				
			// The state is written last, after job port handling. A job port failure above is only
			// logged, so it never blocks the state change.
			deviceWrapper.changeDeviceState(deviceBean);				
	}

    /**
     * This method is to set the otherDevice Details.
     * @param setDeviceOtherInfoOption an <code>int</code> value.
     * @return ArrayList  <code>deviceOtherDetails</code>
     */    
    ArrayList setOtherDeviceDetails(int setDeviceOtherInfoOption){
    	
    	ArrayList deviceOtherDetails = new ArrayList();		    	
		
    	if(setDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_OTHER_DETAILS || setDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_ALL_DETAILS){
    			//all information is needed.
    			
    			deviceOtherDetails.add("ModelName"); 
    			deviceOtherDetails.add("Serial");
			deviceOtherDetails.add("SysDesc");
			deviceOtherDetails.add("MarkerType");
    			deviceOtherDetails.add("ColorMono");
			deviceOtherDetails.add("AllPaperSize");
			deviceOtherDetails.add("macAddress");

		}else if(setDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_MODELNAME_DEVTYPE){
			
			deviceOtherDetails.add("ModelName");
			deviceOtherDetails.add("MarkerType");
			
		}else if(setDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_BACKGROUND_DETAILS){
			
			deviceOtherDetails.add("Serial");
			deviceOtherDetails.add("SysDesc");
			deviceOtherDetails.add("ColorMono");
			deviceOtherDetails.add("AllPaperSize");
		}		
		return deviceOtherDetails;
	}    
    
    /**
     * This method is to set the Communication parameter.
     * @param deviceAddress an <code>string</code> value.
     * @param deviceIndex an <code>string</code> value.
     * @param community an <code>string</code> value.
     * @return CommunicationParams  <code>commParams</code>
     */	
    CommunicationParams  getCommunicationParams(
    		String deviceAddress,
    		String deviceIndex,
    		String community){
    	
    		CommunicationParams commParams = new CommunicationParams();
			// Address type 0 is used for IPv4 text and 2 for anything else.
			int addressType = this.getAddressType(deviceAddress);
			
			if(this.isValid(deviceIndex)) {
			
				commParams.setDeviceName(
							deviceAddress + "," + deviceIndex);
			commParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			}else{
				
				commParams.setDeviceName(
										 deviceAddress + "," + "1");
			commParams.setHrDeviceIndex(Integer.parseInt("1"));
			}
			commParams.setDeviceType(addressType);
			// Timeout and retry come from the DMC_TIEMOUT and DMC_RETRY keys, spelled as in the
			// bundle.
			commParams.setTimeOut(
								   Integer.parseInt(
										DeviceManager.RESOURCE_BUNDLE
										.getString("DMC_TIEMOUT")
										.toString()
										.trim()));
			
			commParams.setRetry(
								 Integer.parseInt(
										DeviceManager.RESOURCE_BUNDLE
										.getString("DMC_RETRY")
										.toString()
										.trim()));
			commParams.setCache(false);		
			commParams.setCommunity(community);
		
			return commParams;
	}
    
    /**
     * This method is to get the Individual Information from Get Info Response
     * @param getInfoResponse <code>getInfoResponse</code>
     * @param key an <code>string</code> value.
     * @return individualInfo an <code>string</code> value.
     */	   
    String getIndividualInformation(
    	GetInfoResponse getInfoResponse,
		String key) {	    
	    
    		ArrayList individualInfo = new ArrayList();
    		String value = "";
			
    		try {
    		    
	    		IinDetails iinDetails = getInfoResponse.get(key);
				if (iinDetails != null) {
					individualInfo = iinDetails.getValues();		
					
					if((individualInfo!=null) && (individualInfo.size() > 0)) {
						
						String strValue;
						int len = individualInfo.size();
						for (int i = 0; i < len; i++) {
							IndividualInformationName iin = 
								(IndividualInformationName) individualInfo.get(i);
							strValue = iin.getIinValue();
							
							// A missing value becomes an empty segment, so "A", null, "B" gives
							// "A//B".
							if (strValue == null) {
								strValue = "";
							}
							
							if(i == (len-1)){
							    value = value + strValue;
							}else{
							    	// Values are joined with '/', so "A4", "Letter" and "Legal"
							    	// give "A4/Letter/Legal". For AllPaperSize, each value except
							    	// the last is cut to DM_ALL_PAPER_SIZE characters; the last
							    	// one is never cut.
							    	if(key.equalsIgnoreCase("AllPaperSize")){
							    		strValue = validateValue(strValue);
							    	}
							    value = value + strValue +"/";
							}																					                                				                
						}
					}
				}				
			}
			catch (DCCException e){			    		    			    
			    // On failure the method returns whatever was built before the failure, normally an
			    // empty string. Callers treat an empty string as no value.
			    logger.error("Unble to fetch the " + key + " Information");			    
			}
			return value;	
	}
    
    /**
     * This method is to get the Communication Status.
     * @param deviceAddress an <code>string</code> value.
     * @param deviceIndex an <code>string</code> value.
     * @return channelStatus an <code>boolean</code> value.
     */      
    boolean getCommunicationStatus(String deviceAddress, String deviceIndex) 
    	throws DCCException{
    	
    	boolean flag;
    	// Communication status here is exactly the availability of the SNMP channel.
    	flag = getSNMPChannel(deviceAddress,deviceIndex);	
    	return flag;
	}
    
	/**
     * This method is to validate the device status 
     * @param strUserState <code>String</code>
     * @param strDBstate <code>String</code>
     * @param deviceId <code>int</code>
     * @throws DMCException if the assigned id is incorrect.
     */	
	private void validateChangeDeviceState(String strUserState,
								   		  String strDBstate,
								   		  int deviceId)
				throws DMCException {	    	    					    
		
		if(!isValid(strUserState) || !isValid(strDBstate)) {
    		    
    		Object[] objList = new Object[3];
			objList[0] = strDBstate;				
			objList[1] = deviceId +"";
			objList[2] = strUserState;
    		    
    		throw new DMCException(2060, 
    								objList);    		    
    	}
    	
		// The change is allowed only when the bundle entry "<stored state>,<requested state>"
		// reads "YES" in any case, e.g. key "UNREGISTER,REGISTER". A blank state on either side
		// has already been rejected with 2060, carrying the stored state, the id and the requested
		// state.
		String key = strDBstate +","+ strUserState;
       	
       	//get the confirmation property from the resource bundle
       	String strConfirmation = DeviceManager.RESOURCE_BUNDLE.getString(key).toString();    	
       	if((strConfirmation == null) || ("".equalsIgnoreCase(strConfirmation.trim()))) {
		    
       		Object[] objList = new Object[1];
			objList[0] = "com.epson.epsonnet.device.common.FieldDetails";
    		    
    		throw new DMCException(2061, objList);   		    		    
    	}        
       	
       	if(!strConfirmation.equalsIgnoreCase(DMC_STATE_CONFORMATION)){
			
    	    Object[] objList = new Object[3];
			objList[0] = strDBstate;				
			objList[1] = deviceId +"";
			objList[2] = strUserState;
    		    
    		throw new DMCException(2060, objList);   		    		    
    	}
    		    	
	}
	
	/**
	 * This method is to populate the DeviceBean Objects to Device Objects
     * @param arrDeviceBean a list of <code>DeviceBean</code> objects
     * @return arrayDeviceBean a list of <code>Device</code> objects.
     * @throws DMCException if the assigned id is incorrect.
     */
    private ArrayList getDeviceList(ArrayList arrDeviceBean)throws DMCException{
    	
    	ArrayList arrayDeviceBean = new ArrayList();
    	// Null or empty input gives an empty list, never null.
    	if ((arrDeviceBean != null)&&(arrDeviceBean.size()>0)){    	    
    	    
    		DeviceBean deviceBean;
    		Device device;
    		int len = arrDeviceBean.size();
    		
    		for(int i = 0 ; i < len ; i++){
    	
    		    deviceBean = (DeviceBean)arrDeviceBean.get(i);    	 
    			device = getDevice(deviceBean);	    			
    			arrayDeviceBean.add(device);	    			
    		}    		
    		return arrayDeviceBean;    		
    	} else {
    	    return arrayDeviceBean;
    	}    	
    }
    
    /**
     * This method is to validate the merge status
     * @param parentDeviceId <code>int</code>
     * @param deviceId <code>int</code>
     * @throws DMCException if the assigned id is incorrect.
     */    
	private void validateMergeStatus(int parentDeviceId,int deviceId) 
		throws DMCException {	    	    					    
		
		// A positive parent id means the device is already merged; 2037 reports the id passed in.
		if(parentDeviceId > 0) {
		    
		    Object [] objList = new Object[1];
			objList[0] = deviceId+"";
		    throw new DMCException(2037, objList);
		}
	}
	
	/**
     * This method is to get the other information for devices
     * when such information is not available in Then discover result.
	 * @param deviceBean an <code>deviceBean</code> object.
	 * @param fetchDeviceOtherInfoOption an <code>int</code> value.
	 * @param devicechannelStatus an <code>boolean</code>.
	 * @return deviceBean an <code>deviceBean</code> object.
     */	
    DeviceBean getDeviceOtherInformation(
    	DeviceBean deviceBean,
		int fetchDeviceOtherInfoOption,
		boolean devicechannelStatus) {
      
      GetInfoResponse getInfoResponse = null;		
      boolean channelStatus = devicechannelStatus;
      
      // Option 5 sends no SNMP request and only resolves the host name below.
      if (fetchDeviceOtherInfoOption != DeviceConstant.DMC_FETCH_IPHOSTNAME){
      	getInfoResponse = backgroundCommunication(
								  deviceBean,
								  fetchDeviceOtherInfoOption,
								  channelStatus);
      }
      
		if (getInfoResponse != null) {		    
		    
			String strModelName = "";
			String strSerialNumber = "";
			String strDeviceType = "";
			String strSystemDescription = "";
			String strAllPaperSize = "";
			String strColorMono = "";
			String strMacAddress = "";
			
			if ((fetchDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_OTHER_DETAILS) || 
					(fetchDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_ALL_DETAILS)) {
				
				if (fetchDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_ALL_DETAILS ){
					strMacAddress = getIndividualInformation(
						getInfoResponse, "macAddress");	
					// To remove ':' seperator from mac address
					if((strMacAddress != null) && (strMacAddress.contains(":"))){
						// Separators are removed so the physical address is stored bare, e.g.
						// "00:1B:A9:01:02:03" becomes "001BA9010203". Multiple values were joined
						// with '/', which is removed too, so the values run together.
						strMacAddress = strMacAddress.replaceAll(":","");
					}
					// To remove '/' seperator from mac address
					if((strMacAddress != null) && (strMacAddress.contains("/"))){
						strMacAddress = strMacAddress.replaceAll("/","");
					}
				}

				strModelName = getIndividualInformation(
											 getInfoResponse,
											 "ModelName");
				strSerialNumber = getIndividualInformation(
											 getInfoResponse,
											 "Serial");
				strDeviceType = getIndividualInformation(
											 getInfoResponse,
											 "MarkerType");
				strSystemDescription = getIndividualInformation(
											 getInfoResponse,
											 "SysDesc");
				strAllPaperSize = getIndividualInformation(
						 getInfoResponse,
						 "AllPaperSize");
				strColorMono = getIndividualInformation(
						 getInfoResponse,
						 "ColorMono");

			} else if (fetchDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_MODELNAME_DEVTYPE) {				
				strModelName = getIndividualInformation(
											getInfoResponse,
											"ModelName");				
				strDeviceType = getIndividualInformation(
											getInfoResponse,
											"MarkerType");				

			} else if (fetchDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_BACKGROUND_DETAILS) {
				
				strSerialNumber = getIndividualInformation(
											getInfoResponse,
											"Serial");
				strSystemDescription = getIndividualInformation(
											getInfoResponse,
											"SysDesc");
				strAllPaperSize = getIndividualInformation(
						 					getInfoResponse,
						 					"AllPaperSize");
				strColorMono = getIndividualInformation(
									getInfoResponse,
									"ColorMono");
			}
			
			// Only non-blank results overwrite the bean, so fields the device did not report keep
			// their earlier values.
			if (!"".equalsIgnoreCase(strModelName.trim())){
				deviceBean.setModelName(strModelName);
			}
			if (!"".equalsIgnoreCase(strSerialNumber.trim())){
				deviceBean.setSerialNumber(strSerialNumber);
			}
			if (!"".equalsIgnoreCase(strDeviceType.trim())){	
				// Several marker types are joined with '/'; the first one is taken. A type that is
				// not numeric leaves the earlier value, as a blank one does.
				try {
					int deviceTypeValue = Integer.parseInt(strDeviceType.split("/")[0].trim());
					deviceBean.setDeviceType(deviceTypeValue);
				} catch (NumberFormatException e) {
					logger.error(EpsonNetLogger.getStackTrace(e));
				}
			}
			if (!"".equalsIgnoreCase(strSystemDescription.trim())){
				deviceBean.setStaticDescription(strSystemDescription);
			}
			if (!"".equalsIgnoreCase(strAllPaperSize.trim())){
				deviceBean.setAllPaperSize(strAllPaperSize);
			}
			if (!"".equalsIgnoreCase(strColorMono.trim())){
				deviceBean.setColorMono(strColorMono);
			}
			if (!"".equalsIgnoreCase(strMacAddress.trim())){
				deviceBean.setPhysicalAddress(strMacAddress);
			}
	    }
		
		// The host name is resolved only for options 3 and 5, through a name lookup that can wait
		// on the network.
		if(fetchDeviceOtherInfoOption == DeviceConstant.DMC_FETCH_ALL_DETAILS || fetchDeviceOtherInfoOption ==DeviceConstant.DMC_FETCH_IPHOSTNAME){
			String IpHostName = getIpHostName(deviceBean.getDeviceAddress());
			deviceBean.setIpHostName(IpHostName);			
		}		
		
		return deviceBean;
    }
	
	/**
	 * Blank means null or only whitespace.
	 */
	private boolean isValid(String validString) {
		if((validString == null) || (validString.trim().equalsIgnoreCase(""))) {
			return false;
		}
		return true;
	}
	
	/**
     * This method is to check the device Type
	 * @param deviceAddress  deviceIP.
     * @return addressType the <code>int</code> value.
     */	
	private int getAddressType(String deviceAddress) {
			
			int addressType = 0;	    					
			if(!isIp4(deviceAddress)) {				
			    addressType = 2;
			}else{
			    addressType = 0;
			}
			return addressType;
		}
	
	/**
	 * This method is to get the exist devices for a perticular deviceIds list.
     * @param listDeviceIds a list of <code>deviceIds</code> .
     * @return ArrayList a list of <code>deviceIds</code>.
     * @throws DMCException if the assigned id is incorrect.
     */  
	ArrayList getExistingDevices(ArrayList listDeviceIds) throws DMCException {
	    
	    DeviceWrapper deviceWrapper = new DeviceWrapper();
	    return deviceWrapper.getExistDevices(listDeviceIds);
	}

	/**
     * This method is to set the existing device Information
     * @param deviceBean <code>deviceBean</code>
     * @param deviceBeanObject <code>deviceBeanObject</code>
     * @return deviceBeanObject the <code>deviceBeanObject</code> object.
     */	
	private DeviceBean validateDeviceDetails(
			DeviceBean deviceBean, DeviceBean deviceBeanObject) {
	    
	    // isValidate does not trim, so a whitespace-only upload value still counts as supplied and
	    // overwrites the stored one. Numeric fields use 0 to mean "not supplied".
	    if(isValidate(deviceBeanObject.getAllPaperSize())){
	        deviceBean.setAllPaperSize(deviceBeanObject.getAllPaperSize());
	    }
	    
	    if(isValidate(deviceBeanObject.getDeviceAddress())){
	        deviceBean.setDeviceAddress(deviceBeanObject.getDeviceAddress());
	    }	   
	    
	    if(isValidate(deviceBeanObject.getPhysicalAddress())){
	        deviceBean.setPhysicalAddress(deviceBeanObject.getPhysicalAddress());
	    }	    
	    
	    if(isValidate(deviceBeanObject.getDeviceIndex())){
	        deviceBean.setDeviceIndex(deviceBeanObject.getDeviceIndex());
	    }
	    
	    if(deviceBeanObject.getDeviceType() != 0){
	    	deviceBean.setDeviceType(deviceBeanObject.getDeviceType());
	    }
	    
	    if(deviceBeanObject.getFunctionType() != 0){
	    	deviceBean.setFunctionType(deviceBeanObject.getFunctionType());
	    }
	    
	    if(deviceBeanObject.getChannelInfo() != 0){
	        deviceBean.setChannelInfo(deviceBeanObject.getChannelInfo());
	    }	    
	    
	    if(isValidate(deviceBeanObject.getDeviceState())){
	        deviceBean.setDeviceState(deviceBeanObject.getDeviceState());
	    }
	    
	    if(isValidate(deviceBeanObject.getModelName())){
	        deviceBean.setModelName(deviceBeanObject.getModelName());
	    }
	    
	    if(isValidate(deviceBeanObject.getSerialNumber())){
	        deviceBean.setSerialNumber(deviceBeanObject.getSerialNumber());
	    }
	    
	    if(isValidate(deviceBeanObject.getStaticDescription())){
	        deviceBean.setStaticDescription(deviceBeanObject.getStaticDescription());
	    }
	    
	    if(isValidate(deviceBeanObject.getHrDeviceId())){
	        deviceBean.setHrDeviceId(deviceBeanObject.getHrDeviceId());
	    }
	    
	    if(isValidate(deviceBeanObject.getNickName())){
	        deviceBean.setNickName(deviceBeanObject.getNickName());
	    }
	    
	    if(isValidate(deviceBeanObject.getLocation())){
	        deviceBean.setLocation(deviceBeanObject.getLocation());
	    }
	    
	    if(isValidate(deviceBeanObject.getAssetMgmtNumber())){
	        deviceBean.setAssetMgmtNumber(deviceBeanObject.getAssetMgmtNumber());
	    }
	    
	    if(isValidate(deviceBeanObject.getDynamicDescription())){
	        deviceBean.setDynamicDescription(deviceBeanObject.getDynamicDescription());
	    }
	    
	    if(isValidate(deviceBeanObject.getIpHostName())){
	        deviceBean.setIpHostName(deviceBeanObject.getIpHostName());
	    }	    

	    if(isValidate(deviceBeanObject.getColorMono())){
	        deviceBean.setColorMono(deviceBeanObject.getColorMono());
	    }	 
	    
	    return deviceBean;
	}
	
	/**
     * This method is to check the device host name 
	 * @param deviceAddress  deviceIP.
     * @return addressType the <code>String</code> value.
     */	
	String getIpHostName(String deviceAddress){
		
		String addressName = "";
		
		if(isValid(deviceAddress)){
			try{
		
				// Any lookup failure yields an empty host name instead of an exception. For an IP
				// literal, getHostName does a reverse lookup and falls back to the textual
				// address.
				InetAddress inetAddress = InetAddress.getByName(deviceAddress.trim());
				addressName = inetAddress.getHostName();
			
			}catch(Exception e){
				addressName = "";
			}			
			
		}else{
			addressName = "";
		}
		
		return addressName;		
		
	}

	/**
	 * Check object is valid or not
	 * @param validString as Sting
	 * @return validString the <code>Sting</code> value.
	 */
	private boolean isValidate(String validString) {
	    // Unlike isValid there is no trim, so a string of spaces counts as valid here.
	    if((validString == null) || (validString.equalsIgnoreCase(""))) {
	        return false;
	    }
	    return true; 
	}
	
	/**
	 * This method creates the Thread Pool used for background
	 * communication during discovery.
	 */
	private  void discoveryThreadPoolConfig() throws DMCException {
			
		// The pool is created once and shared by all instances through the static field. Sizes
		// come from the bundle; invalid values make the constructor throw
		// IllegalArgumentException, reported as 2266.
		if( threadPool == null) {
			
			try{
				
				// The queue is unbounded, so tasks beyond the core threads wait in it instead of
				// starting threads up to the maximum size.
				LinkedBlockingQueue listQueue = new LinkedBlockingQueue();
				int DMC_CORE_POOL_SIZE = Integer.parseInt(
						DeviceManager.RESOURCE_BUNDLE
									 .getString("DM_DISCOVERY_COREPOOL_SIZE")
									 .toString()
									 .trim());
				int DMC_MAX_POOL_SIZE = Integer.parseInt(
						DeviceManager.RESOURCE_BUNDLE
									 .getString("DM_DISCOVERY_MAXPOOL_SIZE")
									 .toString()
									 .trim());
				int DMC_KEEP_ALIVE_TIME = Integer.parseInt(
						DeviceManager.RESOURCE_BUNDLE
									 .getString("DM_DISCOVERY_KEEP_ALIVE_TIME")
									 .toString()
									 .trim());
				
				threadPool = new ThreadPoolExecutor(
											DMC_CORE_POOL_SIZE,
											DMC_MAX_POOL_SIZE,
											DMC_KEEP_ALIVE_TIME,
											TimeUnit.SECONDS,
											listQueue);						                                                                               
				// Idle core threads exit after the keep-alive time in seconds, so an idle pool
				// holds no threads.
				threadPool.allowCoreThreadTimeOut(true);
				logger.info("Thread Pool Created ");								
			} 
			catch(IllegalArgumentException illegalArgumentException) {
				throw new DMCException(2266 , null);
			}
		}
	}
	
	/**
	 * This method will be helpful to limit the length of the value
	 * @param value input value to be validated
	 * @return String The value
	 */
	private String validateValue(String value) {

		// Longer values are cut to DM_ALL_PAPER_SIZE characters; with a limit of 10,
		// "A4,A5,Letter" becomes "A4,A5,Lett".
		int valueLimit = Integer.parseInt(
																						DeviceManager.RESOURCE_BUNDLE
																						.getString("DM_ALL_PAPER_SIZE")
																						.toString()
																						.trim());

		if(value.length() >  valueLimit){
			value = value.substring(0, valueLimit);
			return value;
		}
		return value;
	}
    boolean getSNMPChannel(String deviceAddress, String deviceIndex) 
	throws DCCException{
    	// The result is true only when the device reports channel code 4, which the code marks as
    	// SNMP. A blank index is sent as 1.
    	DeviceAccess deviceAccess = new DeviceAccess();
		IntegerResponse integerResponse = new IntegerResponse();
		boolean channelStatus = false;
		
		DeviceCommunication.getInstance();
		int addressType = getAddressType(deviceAddress);
		
		String deviceName = "";
		if (this.isValid(deviceIndex)){
		    deviceName = deviceAddress + "," + deviceIndex;
		}else{
		    deviceName = deviceAddress + "," + "1";
		}
		
		Object[] object = deviceAccess.ebGetAvailableChannels(
				addressType, deviceName, integerResponse);
		int availChannelInfo = 0;
		
		// A positive response value means channels were returned; each one is checked for code 4,
		// and the first match returns at once.
		if (integerResponse.getIntegerResponse() > 0) {
			for(int i=0;i<object.length;i++){
				ChannelInfo channelInfo = (ChannelInfo)object[i];
				availChannelInfo = channelInfo.getSuppChannel();				
				if(availChannelInfo == 4) {/* 4- SNMP Communication*/
					channelStatus = true;
					return channelStatus;
				}
			}
		}else{
		    // The mapping is looked up only so that an unmapped code can be logged as 2269. Either
		    // way the result is false.
		    try{
				Integer.parseInt(
						Messages.getString(
								(new Integer(integerResponse.getIntegerResponse())
										.toString())).trim());
			}		    
			catch(NumberFormatException e){
				logger.error(
						Messages.getString(
										(new Integer(2269)
														.toString())));
		    	channelStatus = false;
			}
		}
		return channelStatus;
    }
    
    boolean isSNMPChannel(int channelInfo){
		
		boolean flag = false;
		String s = Integer.toBinaryString(channelInfo);															
		// Only bit 0 of the stored channel information is read, and a set bit 0 marks an SNMP
		// channel. For example, 5 ("101") gives true and 4 ("100") gives false. A negative value
		// still ends in bit 0, so it is read the same way.
		if (s.charAt(s.length() - 1) == '1') {
		    flag = true;
		}
		return flag;
	}
	
	static char[] createBynaryString(){
		
		// Thirty-two '0' characters, one per bit of an int. The last character is bit 0, which
		// isSNMPChannel reads back.
		char[] binaryArrayString = new char[32];
		for(int i=0;i<binaryArrayString.length;i++){
			binaryArrayString[i]='0';
		}
		return binaryArrayString;		
	}
	
	/**
	 * Collects the child devices of a parent device recursively.
	 * @param parentId an <code>Integer</code> value.
	 * @return Device <code>childDeviceList</code>List of Child Devices
	 * @throws DMCException if the assigned id is incorrect.
	 */
	private ArrayList  getChildDevices(int parentId) throws DMCException{
	    
	    DeviceWrapper deviceWrapper = new DeviceWrapper();
	    DeviceBean deviceBean = deviceWrapper.getDevice(parentId);
	    DeviceBean deviceBeanObject2;
	    
	    ArrayList childDevices2 = deviceWrapper.getMergeDevices(deviceBean.getDeviceId());
	    
	    // The walk is depth-first: each child is added before its own children, so the list holds
	    // the whole subtree but not the parent. The list returned is the instance field itself, which
	    // the caller empties before the first call.
	    for (int j=0;j<childDevices2.size();j++ ){
	        deviceBeanObject2 = (DeviceBean)childDevices2.get(j);
	        childDeviceList.add(deviceBeanObject2);
	        getChildDevices(deviceBeanObject2.getDeviceId());	        
		}
	    return childDeviceList;	    
	}
	
	/**
     * This method returns the id of the merged child device whose details
     * match the parent device.
     * @param parentDeviceId <code>int</code>.
     * @return the matching child device id, or 0 if none matches.
     * @throws DMCException if the parent has no merged devices.
     */	  
    int  getStandardDevice(int parentDeviceId) throws DMCException {
        
        int deviceId = 0;
        DeviceBean parentDeviceBean, deviceBean;
     
        DeviceWrapper deviceWrapper = new DeviceWrapper();
        parentDeviceBean = deviceWrapper.getDevice(parentDeviceId);
        ArrayList listChildDevice = deviceWrapper.getMergeDevices(parentDeviceId);
        // A parent without merged children is an error (2044), not a result of 0. A result of 0
        // means children exist but none matches every field.
        if((listChildDevice != null) && (listChildDevice.size() > 0)) {
            
            int len = listChildDevice.size();
            for(int i=0;i<len;i++) {
                int checkValue = 0;
                deviceBean = (DeviceBean)listChildDevice.get(i);              
            
                if(deviceBean.getDeviceAddress().equals(parentDeviceBean.getDeviceAddress())) 
                    checkValue++;
                if(deviceBean.getDeviceIndex().equals(parentDeviceBean.getDeviceIndex())) 
                    checkValue++;
                if(deviceBean.getPhysicalAddress().equals(parentDeviceBean.getPhysicalAddress())) 
                    checkValue++;
                if(deviceBean.getFunctionType() == parentDeviceBean.getFunctionType()) 
                    checkValue++;
                if(deviceBean.getDeviceState().equals(parentDeviceBean.getDeviceState())) 
                    checkValue++;
                if(deviceBean.getStaticDescription().equals(parentDeviceBean.getStaticDescription())) 
                    checkValue++;
                if(deviceBean.getHrDeviceId().equals(parentDeviceBean.getHrDeviceId())) 
                    checkValue++;
                if(deviceBean.getLocation().equals(parentDeviceBean.getLocation())) 
                    checkValue++;
                if(deviceBean.getAllPaperSize().equals(parentDeviceBean.getAllPaperSize())) 
                    checkValue++;
                if(deviceBean.getColorMono().equals(parentDeviceBean.getColorMono())) 
                    checkValue++;
                if (deviceBean.getIpHostName().equals(parentDeviceBean.getIpHostName())) 
                    checkValue++;
                                
                
                // Eleven fields are compared for every child. Model name and device type are
                // compared as well only when the parent's connect info is not 4.
                if (parentDeviceBean.getConnectInfo() != 4) {
	    			if(deviceBean.getModelName().equals(parentDeviceBean.getModelName())) 
	    				checkValue++;
	    			if(deviceBean.getDeviceType() == parentDeviceBean.getDeviceType()) 
	    				checkValue++;		    				
	    		}
                
                // To get the deviceId 
                if (parentDeviceBean.getConnectInfo() != 4) {
	    			// A child is taken only when every compared field matches (13 of 13, or 11 of
	    			// 11), and the first such child wins.
	    			if(checkValue == standardCommuniationDevice) {
	    				deviceId = deviceBean.getDeviceId();
	    				break;
	    			}
	    		} else{
	    			if(checkValue == standardNonCommuniationDevice) {
	    				deviceId = deviceBean.getDeviceId();
	    				break;
	    			}
	    		}
            } // End of if
        }else {                  
            Object[] objList = new Object[1];
            objList[0] = parentDeviceId+"";            
            throw new DMCException(2044,
                    objList);   
        }
        return deviceId;
    } // End of getStandardDevice
    
    /**
     * checks the input string is IP4 Format or Not
     * @param deviceAddress the address to check
     * @return true if the address is in IPv4 format
     */
    boolean isIp4(String deviceAddress) {
        
    	try {
    		
    		boolean flag = true;
            StringTokenizer st = new StringTokenizer(deviceAddress, ".");
            int count = 0;
            
            while (st.hasMoreTokens()) {
                if(++count > 4) return false;
                String quod = st.nextToken();
                int i = Integer.parseInt( quod );
                if ( i < 0 || i > 255 ) {
                    return false;  
                }
            }
            if ( count != 4 ) {
                flag = false;
            }
            return flag;
            
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
