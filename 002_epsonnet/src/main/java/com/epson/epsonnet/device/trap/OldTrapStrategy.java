package com.epson.epsonnet.device.trap;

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

class OldTrapStrategy extends TrapStrategy {

	/**
	 * Static, so every instance shares one reference; each constructor call reassigns it from the
	 * singleton. It stays null if the first getInstance call fails, because that exception is only
	 * logged.
	 */
	private static TrapConfiguration trapConfig = null;
	/**
	 * Per-instance logger named after the runtime class.
	 */
	private Logger logger = EpsonNetLogger.getLogger(getClass().getName());
	public OldTrapStrategy() {
		try {
			trapConfig = TrapConfiguration.getInstance();
		} catch (DMCException e) {
			// The failure is logged and swallowed, so construction always completes.
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
	}

	/* (non-Javadoc)
	 * @see com.epson.epsonnet.device.trap.TrapStrategy#setTrap(com.epson.epsonnet.device.trap.TrapDetails)
	 */
	@Override
	int setTrap(TrapDetails td)throws DMCException, DCCException {
		logger.info("TRAP DETAILS:::::"+td);
		// Stays -1 only when the slot index matches neither case below and the device already has
		// a trap row; a normal return is otherwise 0 or 1.
		int result = -1;
		TrapManager trapManager = TrapManager.getInstance();
		TrapDetails trapDetails = new TrapDetails();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SNMPResponse response = new SNMPResponse();
		SnmpPduVariableBinding varBindCommunityName1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpEnable1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindCommunityName2 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress2 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpEnable2 = new SnmpPduVariableBinding();
		
		String community = td.getCommunityName();
		String address = td.getDeviceIPAddress();
		String deviceIndex = td.getDeviceIndex();
		String hostAddress = td.getHostAddress();
		logger.info("HOST ADDRESS:::"+hostAddress);
		logger.info("COMMUNITY NAME::::"+community);
		String value1 = trapConfig.getProperty("trapenable");
		logger.info("IPENABLE :::::"+value1);
		logger.info("COMMUNITY NAME::::"+trapConfig.getProperty("epsoncommunity"));
		ArrayList list = new ArrayList();
		DeviceManager deviceManager = new DeviceManager();
		int deviceId = td.getDeviceId();
		// The device lookup sits outside the try block, so an exception here propagates as thrown
		// instead of being wrapped as error 2778.
		Device device = deviceManager.getDevice(deviceId);
		// This one flag gates both the slot read in getOldTrapIndex and the set below; when it is
		// false, error 2267 is raised, but the catch below rethrows it as 2778.
		boolean snmpStatus = device.getChannelStatus();
		try
		{
			// A value other than 1 or 2 matches no case, so no SNMP set is sent.
			int index = getOldTrapIndex(address,deviceIndex,hostAddress,snmpStatus);
			logger.info("INDEX OF THE OLD TRAP TABLE::::"+index);
			// The write uses the "epsoncommunity" community, while getOldTrapIndex reads the slots
			// with "publiccommunity".
			comParams.setCommunity(trapConfig.getProperty("epsoncommunity"));
			comParams.setDeviceName(address);
			// A null or non-numeric device index makes parseInt throw, and the catch below turns
			// that into error 2778.
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));	
			// A missing key makes getProperty return "!retry!" or similar, which parseInt rejects,
			// so a bad configuration also ends as error 2778.
			comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
			comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
			comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));
			switch(index)
			{
				case 1:
				{
					String trapIpCommunityName1 = "1.3.6.1.4.1.1248.1.1.3.1.2.5.0";
					String trapIpEnable1 = "1.3.6.1.4.1.1248.1.1.3.1.2.9.0";
					String trapIpAddress1 = "1.3.6.1.4.1.1248.1.1.3.1.2.7.0";
			
					// Slot 1 receives the caller's community, the enable value and the host
					// address; all three bindings go out in a single set request.
					varBindCommunityName1.setOid( trapIpCommunityName1);
					
					varBindCommunityName1.setValue(community);
					varBindCommunityName1.setASNDatatype("OCTETSTRING");
					varBindIpEnable1.setOid(trapIpEnable1);
					
					varBindIpEnable1.setValue(trapConfig.getProperty("trapenable"));
					varBindIpEnable1.setASNDatatype("INTEGER");
					varBindIpAddress1.setOid(trapIpAddress1);
					
					varBindIpAddress1.setValue(hostAddress);
					varBindIpAddress1.setASNDatatype("IpAddress");
					
					list.add(varBindCommunityName1);
					list.add(varBindIpEnable1);
					list.add(varBindIpAddress1);
					if(snmpStatus){//if snmp is enabled set the trap
						// The response is not inspected: once set returns without an exception,
						// the trap counts as written and result becomes 0.
						response = deviceComm.set(list, comParams, 4);
						logger.info("Successfully set the trap.....");
						result = 0;
						break;	
					}
					else{
						throw new DMCException(2267,null);
					}
				}
				case 2:
				{
					// Same sequence as slot 1, using the slot 2 OIDs.
					String trapIpCommunityName2 = "1.3.6.1.4.1.1248.1.1.3.1.2.6.0";
					String trapIpEnable2 = "1.3.6.1.4.1.1248.1.1.3.1.2.10.0";
					String trapIpAddress2 = "1.3.6.1.4.1.1248.1.1.3.1.2.8.0";
			
					varBindCommunityName2.setOid(trapIpCommunityName2);
					
					varBindCommunityName2.setValue(community);
					varBindCommunityName2.setASNDatatype("OCTETSTRING");
					varBindIpEnable2.setOid(trapIpEnable2);
					
					varBindIpEnable2.setValue(trapConfig.getProperty("trapenable"));
					varBindIpEnable2.setASNDatatype("INTEGER");
					varBindIpAddress2.setOid(trapIpAddress2);
					
					varBindIpAddress2.setValue(hostAddress);
					varBindIpAddress2.setASNDatatype("IpAddress");
					
					list.add(varBindCommunityName2);
					list.add(varBindIpEnable2);					
					list.add(varBindIpAddress2);
					if(snmpStatus){//if snmp is enabled set the trap
						response = deviceComm.set(list, comParams, 4);
						result = 0;
						break;
					}
					else{
						throw new DMCException(2267,null);
					}	
				}
			}	
		}catch (Exception e){
				// Every Exception from the try block, including 2267 and error 2776 from
				// getOldTrapIndex, is logged and rethrown as DMCException 2778.
				logger.error(Messages.getString("2778"));
				logger.error(EpsonNetLogger.getStackTrace(e));		
				throw new DMCException(2778,null);				
			}finally
			{
				//checks whether the trap entry is present in the Database. if not, creates a row in the table.
				if(trapManager.isDeviceExists(td.getDeviceId()))
				{
					// The finally block runs even while 2778 is being thrown, so the row is
					// updated or inserted whether or not the device accepted the set. An exception
					// from the database call replaces the pending one.
					dbWrapper.updateTrap(td);
				}
				else
				{
					dbWrapper.insertTrap(td);
					// Inserting a new row sets result to 1, overriding the 0 from a successful
					// set.
					result = 1;
				}
				
			}
			return result;		
	}		

	/* (non-Javadoc)
	 * @see com.epson.epsonnet.device.trap.TrapStrategy#removeTrap(com.epson.epsonnet.device.trap.TrapDetails)
	 */
	@Override
	int removeTrap(TrapDetails td) throws DMCException,DCCException {
		
		// Any normal return is 1, because the finally block assigns 1 unconditionally after the
		// try has set 0 or left -1.
		int result = -1;
		TrapManager manager = TrapManager.getInstance();
		TrapDetails trapDetails = new TrapDetails();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SNMPResponse response = new SNMPResponse();
		SnmpPduVariableBinding varBindCommunityName1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpEnable1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindCommunityName2 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress2 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpEnable2 = new SnmpPduVariableBinding();
		ArrayList list = new ArrayList();
		
		int deviceId = td.getDeviceId();
		try{			
			
			String address = td.getDeviceIPAddress();
			String deviceIndex = td.getDeviceIndex();
			String community = td.getCommunityName();
					
			// Unlike setTrap, the slot is taken from TrapManager by device id rather than read
			// from the device. The channel status is fetched only after the parameters are built.
			int index = manager.getRemoveTrapIndex(deviceId);	
			comParams.setCommunity(trapConfig.getProperty("epsoncommunity"));
			comParams.setDeviceName(address);
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
			comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
			comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));
			
			DeviceManager deviceManager = new DeviceManager();
			Device device = deviceManager.getDevice(deviceId);
			boolean snmpStatus = device.getChannelStatus();
			switch(index)
			{
			
				case 1:
				{
				
					String trapIpCommunityName1 = "1.3.6.1.4.1.1248.1.1.3.1.2.5.0";
					String trapIpEnable1 = "1.3.6.1.4.1.1248.1.1.3.1.2.9.0";
					String trapIpAddress1 = "1.3.6.1.4.1.1248.1.1.3.1.2.7.0";			
					varBindCommunityName1.setOid( trapIpCommunityName1);
					varBindCommunityName1.setValue("");
					varBindCommunityName1.setASNDatatype("OCTETSTRING");
					varBindIpEnable1.setOid(trapIpEnable1);
					varBindIpEnable1.setValue(trapConfig.getProperty("trapdisable"));
					varBindIpEnable1.setASNDatatype("INTEGER");
					varBindIpAddress1.setOid(trapIpAddress1);
					varBindIpAddress1.setValue("0.0.0.0");
					varBindIpAddress1.setASNDatatype("IpAddress");				
					list.add(varBindCommunityName1);
					list.add(varBindIpEnable1);
					list.add(varBindIpAddress1);
					if(snmpStatus){//if snmp is enabled clear the trap
						response = deviceComm.set(list, comParams, 4);
						// The row is deleted only after set returns without an exception, so a
						// failed SNMP clear leaves the row in place.
						dbWrapper.deleteTrap(deviceId);
						result = 0;				
						break;
					}
					else{
						throw new DMCException(2267,null);
					}
				}
				case 2:
				{
					String trapIpCommunityName2 = "1.3.6.1.4.1.1248.1.1.3.1.2.6.0";
					String trapIpEnable2 = "1.3.6.1.4.1.1248.1.1.3.1.2.10.0";
					String trapIpAddress2 = "1.3.6.1.4.1.1248.1.1.3.1.2.8.0";
					// Same clearing values as slot 1, using the slot 2 OIDs.
					varBindCommunityName2.setOid(trapIpCommunityName2);
					varBindCommunityName2.setValue("");
					varBindCommunityName2.setASNDatatype("OCTETSTRING");
					varBindIpEnable2.setOid(trapIpEnable2);
					varBindIpEnable2.setValue(trapConfig.getProperty("trapdisable"));
					varBindIpEnable2.setASNDatatype("INTEGER");
					varBindIpAddress2.setOid(trapIpAddress2);
					varBindIpAddress2.setValue("0.0.0.0");
					varBindIpAddress2.setASNDatatype("IpAddress");				
					list.add(varBindCommunityName2);
					list.add(varBindIpEnable2);
					list.add(varBindIpAddress2);
					if(snmpStatus){//if snmp is enabled clear the trap
						response = deviceComm.set(list, comParams, 4);
						dbWrapper.deleteTrap(deviceId);
						result = 0;
					
						break;
					}
					else{
						throw new DMCException(2267,null);
					}
				}
				default:
					// An index other than 1 or 2 only logs: no request is sent, no exception is
					// raised and deleteTrap is not called.
					logger.info("No trap table index available at this time.");		
			}
		}catch(Exception e){
			// As in setTrap, every failure, including 2267, is rethrown under one code, here 2800.
			logger.error(Messages.getString("2800"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2800,null);
		}finally{
			
			if(manager.isDeviceExists(deviceId))
			{
				// On the failure and unmatched-index paths deleteTrap was never called, so an
				// existing row is refreshed with td here.
				dbWrapper.updateTrap(td);
			}
			result = 1;
		}		
		return result;
	}
	
	/**
	 * Picks the slot setTrap should write. It reads all six slot values in one get and tests them
	 * in a fixed priority order, checking slot 1 before slot 2 at each level.
	 */
	int getOldTrapIndex(String address,String deviceIndex,String hostAddress,boolean snmpStatus) throws DMCException,DCCException{
		int trapIndex = 0;
		TrapDetails trapDetails = new TrapDetails();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SNMPResponse response = new SNMPResponse();
		SnmpPduVariableBinding varBindCommunityName1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress1 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindCommunityName2 = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress2 = new SnmpPduVariableBinding();
		ArrayList arrayList = new ArrayList();
		
		// Slot communities are compared with the "publiccommunity" value, not with the community
		// the caller asked for.
		String community = trapConfig.getProperty("publiccommunity");
		try
		{
			String trapIpCommunityName1 = "1.3.6.1.4.1.1248.1.1.3.1.2.5.0";
			String trapIpCommunityName2 = "1.3.6.1.4.1.1248.1.1.3.1.2.6.0";
			String trapIpAddress1 = "1.3.6.1.4.1.1248.1.1.3.1.2.7.0";
			String trapIpAddress2 = "1.3.6.1.4.1.1248.1.1.3.1.2.8.0";
			String trapIpEnable1 = "1.3.6.1.4.1.1248.1.1.3.1.2.9.0";
			String trapIpEnable2 = "1.3.6.1.4.1.1248.1.1.3.1.2.10.0";
			
			comParams.setCommunity(trapConfig.getProperty("publiccommunity"));
			comParams.setDeviceName(address);
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
			comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
			comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));
			
			
			//ADD ALL OIDS TO AN ARRAY LIST
			arrayList.add(trapIpCommunityName1);
			arrayList.add(trapIpCommunityName2);
			arrayList.add(trapIpAddress1);
			arrayList.add(trapIpAddress2);
			arrayList.add(trapIpEnable1);
			arrayList.add(trapIpEnable2);
			if(snmpStatus){//if snmp channel is enabled do get
				// One get fetches all six OIDs; each value is then looked up in the response by
				// its OID string.
				response = deviceComm.get(arrayList, comParams, 4);
			}
			else{
				throw new DMCException(2267,null);
			}
			
			// If the response lacks a value and get returns null, the equals calls below throw
			// NullPointerException, which ends as error 2776.
			String strCommunity1 = response.get(trapIpCommunityName1);
			String strCommunity2 = response.get(trapIpCommunityName2);
			String strIpAddress1 = response.get(trapIpAddress1);
			String strIpAddress2 = response.get(trapIpAddress2);
			String strIpEnable1 = response.get(trapIpEnable1);
			String strIpEnable2 = response.get(trapIpEnable2);
			
			if(strCommunity1.equals(community) && strIpAddress1.equals(hostAddress))//case1
			{
				trapIndex = 1;
				
			}
			else if(strCommunity2.equals(community) && strIpAddress2.equals(hostAddress))//case2
			{
				trapIndex = 2;
			}
			else if(strCommunity1.equals("") && strIpAddress1.equals("0.0.0.0"))//case3
			{
				trapIndex = 1;
			}
			else if(strCommunity2.equals("") && strIpAddress2.equals("0.0.0.0"))//case4
			{
				trapIndex = 2;
			}
			else if(strIpAddress1.equals("0.0.0.0"))//case5
			{
				trapIndex = 1;
			}
			else if(strIpAddress2.equals("0.0.0.0"))//case6
			{
				trapIndex = 2;
			}
			else if(strCommunity1.equals(""))//case7
			{
				trapIndex = 1;
			}
			else if(strCommunity2.equals(""))//case8
			{
				trapIndex = 2;
			}
			else if(strIpEnable1.equals("0"))//case9
			{
				trapIndex = 1;
			}
			else if(strIpEnable2.equals("0"))//case10
			{
				trapIndex = 2;
			}else if(!strCommunity1.equals(community) && !strIpAddress1.equals("0.0.0.0"))//case 11
			{
				trapIndex = 1;				
			}
			else if(!strCommunity2.equals(community) &&  !strIpAddress2.equals("0.0.0.0"))//case 11
			{
				trapIndex = 2;				
			}
			else if(!strCommunity1.equals(community) && strIpAddress1.equals(hostAddress))//case 12
			{
				trapIndex = 1;
				
			}
			else if(!strCommunity2.equals(community) && strIpAddress2.equals(hostAddress))// case 12
			{
				trapIndex = 2;
			}
			else if(strCommunity1.equals(community) && !strIpAddress1.equals(hostAddress))//case 13
			{
				trapIndex = 1;
			}
			else if(strCommunity2.equals(community) && !strIpAddress2.equals(hostAddress))//case 13
			{
				trapIndex = 2;
			}
			
		}
		catch(Exception e)
		{
			// Any failure here, including 2267 when the SNMP channel is disabled and
			// number-parsing errors, is rethrown as DMCException 2776.
			logger.error(Messages.getString("2776"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2776,null);
		}
		
		
		return trapIndex;
	}	
}
