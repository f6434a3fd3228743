/*
 * Registers a host address as an SNMP trap destination on a device, and clears it again, by
 * writing four columns of one row in a device-side table named for community, enable, address and
 * port. A matching record is kept through TrapDBWrapper. setTrap first calls getNewTrapTableIndex,
 * which walks the enable column with getNext until a row reads 0. It then builds each column OID
 * with addIndex and sends all four bindings in one set call. removeTrap takes its row from
 * TrapManager and writes blank values to the same columns, and both methods report any failure as
 * a DMCException with their own code.
 */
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

class NewTrapStrategy extends TrapStrategy
{
	/**
	 * Shared by all instances and reloaded by every constructor call. A failed load is logged
	 * as an error and leaves the previous value, which is null if no load ever succeeded.
	 */
	private static TrapConfiguration trapConfig = null;

	private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

	public NewTrapStrategy()
	{
		try
		{
			trapConfig = TrapConfiguration.getInstance();
		}
		catch (DMCException e)
		{
			logger.error(EpsonNetLogger.getStackTrace(e));
		}
	}

	int setTrap(TrapDetails td) throws DMCException, DCCException
	{
		int index = 0, result = -1;
		TrapDetails tdInfo = new TrapDetails();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SNMPResponse response = new SNMPResponse();
		SnmpPduVariableBinding varBindCommunityName = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpEnable = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindTrapPort = new SnmpPduVariableBinding();
		
		int deviceId = td.getDeviceId();

		try
		{
			ArrayList list = new ArrayList();

			String address = td.getDeviceIPAddress();

			String deviceIndex = td.getDeviceIndex();

			String community = td.getCommunityName();

			int snmpPort = td.getTrapPort();

			String serverAddress = td.getHostAddress();
			
			// checking for the channel stateus 
           DeviceManager deviceManager = new DeviceManager();
           Device device = deviceManager.getDevice(deviceId);
           boolean snmpStatus = device.getChannelStatus();

			// The free row must be found before any OID can be built; a failure there is caught
			// below and reported as 2778.
			index = getNewTrapTableIndex(address, deviceIndex,snmpStatus);

			// Each OID is the column prefix with the row number appended, so row 3 gives
			// ...16.1.2.3 for the community column.
			String trapIpCommunityName = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.2.{0}", index);
			String trapIpEnable  = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3.{0}", index);
			String trapIpAddress = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.{0}", index);
			String trapPort = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.8.{0}", index);
 
			// Writes use the epsoncommunity property, while getNewTrapTableIndex reads with
			// publiccommunity; retry, timeout and devicetype must be numeric strings, or parseInt
			// throws and the call ends in 2778.
			comParams.setCommunity(trapConfig.getProperty("epsoncommunity"));
			comParams.setDeviceName(address);
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
			comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
			comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));

			varBindCommunityName.setOid(trapIpCommunityName);
			varBindCommunityName.setValue(community);
			varBindCommunityName.setASNDatatype("OCTETSTRING");

			varBindIpEnable.setOid(trapIpEnable);
			varBindIpEnable.setValue(trapConfig.getProperty("trapenable"));
			varBindIpEnable.setASNDatatype("INTEGER");

			varBindIpAddress.setOid(trapIpAddress);
			varBindIpAddress.setValue(serverAddress);
			varBindIpAddress.setASNDatatype("IpAddress");

			varBindTrapPort.setOid(trapPort);
			varBindTrapPort.setValue(Integer.toString(snmpPort));
			varBindTrapPort.setASNDatatype("INTEGER");

			list.add(varBindCommunityName);
			list.add(varBindIpEnable);
			list.add(varBindIpAddress);
			list.add(varBindTrapPort);
			
			// The channel check comes after the bindings are built; a closed channel throws 2267,
			// so no set is sent, and the catch below turns it into 2778.
			if(!snmpStatus)
			{
				throw new DMCException(2267, null);	
			}
			
			response = deviceComm.set(list, comParams, 4);
			result = 0;
		}
		catch (Exception e)
		{
			// Any exception, including DMCException codes from the index search or the channel
			// check, is logged and replaced by 2778, so the original code is not passed on.
			logger.error(Messages.getString("2778"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2778, null);
		}
		finally
		{
			// Runs whether or not the set succeeded, so the database record is written even when
			// the device was not changed. On normal exit the result is 0 if TrapManager already
			// knew the device and its record was updated, or 1 if a new record was inserted. A
			// propagating exception still propagates after the write.
			TrapManager manager = TrapManager.getInstance();

			if (manager.isDeviceExists(deviceId))
			{
				dbWrapper.updateTrap(td);

			}

			else
			{
				dbWrapper.insertTrap(td);
				result = 1;
			}
		}
		return result;
	}

	int removeTrap(TrapDetails td) throws DMCException, DCCException
	{
		int result = -1;
        TrapManager manager = TrapManager.getInstance();		
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SNMPResponse response = new SNMPResponse();
		SnmpPduVariableBinding varBindCommunityName = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpAddress = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindIpEnable = new SnmpPduVariableBinding();
		SnmpPduVariableBinding varBindTrapPort = new SnmpPduVariableBinding();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		String address = td.getDeviceIPAddress();
		String deviceIndex = td.getDeviceIndex();
		String serverAddress = td.getHostAddress();
		int snmpPort = td.getTrapPort();
		int deviceId = td.getDeviceId();
		ArrayList list = new ArrayList();

		try
		{

            int index = manager.getRemoveTrapIndex(deviceId);           
			String trapIpCommunityName = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.2.{0}", index);
			String trapIpEnable  = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3.{0}", index);
			String trapIpAddress = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.{0}", index);
			String trapPort = addIndex("1.3.6.1.4.1.1248.1.1.3.1.2.16.1.8.{0}", index);
 
			comParams.setCommunity(trapConfig.getProperty("epsoncommunity"));
			comParams.setDeviceName(address);
			comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
			// Unlike setTrap, retry, timeout and device type are fixed here at 5, 1000 and 0
			// rather than read from trapConfig.
			comParams.setRetry(5);
			comParams.setTimeOut(1000);
			comParams.setDeviceType(0);

			varBindCommunityName.setOid(trapIpCommunityName);
			varBindCommunityName.setValue("");
			varBindCommunityName.setASNDatatype("OCTETSTRING");

			varBindIpEnable.setOid(trapIpEnable);
			varBindIpEnable.setValue(trapConfig.getProperty("trapdisable"));
			varBindIpEnable.setASNDatatype("INTEGER");

			varBindIpAddress.setOid(trapIpAddress);
			varBindIpAddress.setValue("0.0.0.0");
			varBindIpAddress.setASNDatatype("IpAddress");

			varBindTrapPort.setOid(trapPort);
			varBindTrapPort.setValue("0");
			varBindTrapPort.setASNDatatype("INTEGER");

			list.add(varBindCommunityName);
			list.add(varBindIpEnable);
			list.add(varBindIpAddress);
			list.add(varBindTrapPort);
			
            DeviceManager deviceManager = new DeviceManager();
            Device device = deviceManager.getDevice(deviceId);
            boolean snmpStatus = device.getChannelStatus();
            
			if(!snmpStatus)
			{
				throw new DMCException(2267, null);	
			}
					
			response = deviceComm.set(list, comParams, 4);
			// The database record is deleted only after the set call returns; if set throws, the
			// record stays and the catch reports 2800.
			dbWrapper.deleteTrap(deviceId);
			result = 0;
		}
		catch (Exception e)
		{
			logger.error(Messages.getString("2800"));
			logger.error(EpsonNetLogger.getStackTrace(e));
			throw new DMCException(2800, null);
		}
		finally
		{
			// Runs on success and failure alike: if TrapManager still reports the device, its
			// record is updated from td, even after the delete above.
			if (manager.isDeviceExists(deviceId))
			{
				dbWrapper.updateTrap(td);

			}
		}
		return result;
	}

	/**
	 * Keeps everything before the first "{0}" and appends the index in decimal. Any text after the
	 * placeholder is dropped, and an objectId without "{0}" makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private String addIndex(String objectId, int index)
	{
		int id = objectId.indexOf("{0}");
		String sub = objectId.substring(0, id);
		String idx = new String(index + "");
		return sub.concat(idx);
	}

	int getNewTrapTableIndex(String address, String deviceIndex, boolean snmpStatus) throws DMCException, DCCException
	{
		DeviceCommunication deviceComm = DeviceCommunication.getInstance();
		CommunicationParams comParams = new CommunicationParams();
		SnmpPduVariableBinding varBindIndex = new SnmpPduVariableBinding();
		TrapDBWrapper dbWrapper = new TrapDBWrapper();
		ArrayList arrayList = new ArrayList();
		int index = -1;
		String strOid = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.3";
		// The loop ends through the break on a free row or through an exception; for example, if
		// rows 1 and 2 return 1 and row 3 returns 0, the result is 3.
		while (index != 0)
		{
			try
			{
				comParams.setCommunity(trapConfig.getProperty("publiccommunity"));
				comParams.setDeviceName(address);
				comParams.setHrDeviceIndex(Integer.parseInt(deviceIndex));
				comParams.setRetry(Integer.parseInt(trapConfig.getProperty("retry")));
				comParams.setTimeOut(Integer.parseInt(trapConfig.getProperty("timeout")));
				comParams.setDeviceType(Integer.parseInt(trapConfig.getProperty("devicetype")));
				arrayList.add(strOid);
				
				if(!snmpStatus)
				{
					throw new DMCException(2267, null);	
				}
				
				varBindIndex = deviceComm.getNext(strOid, comParams, 4);
				String strValue = varBindIndex.getValue();
				int value = Integer.parseInt(strValue);
				String oidValue = varBindIndex.getOid();
				int lastIndex = oidValue.lastIndexOf(".");
				String str = oidValue.substring((lastIndex + 1), oidValue.length());
				int rowCount = Integer.parseInt(str);
				// The row number is the last part of the returned OID. A row of 4 or more whose
				// value is 1 means no free row was found, and the 2775 thrown here is caught by
				// the handler below and reported as 2776.
				if ((rowCount >= 4) && value == 1)
				{
					logger.error("NO FREE SPACE IN THE TRAP TBALE");
					throw new DMCException(2775, null);

				}
				else if (value == 0)
				{
					index = rowCount;
					break;
				}
				// In any other case, such as value 1 on a row below 4, the walk continues from the
				// OID just returned.
				strOid = oidValue;
			}
			catch (Exception e1)
			{
				logger.error(Messages.getString("2776"));
				logger.error(EpsonNetLogger.getStackTrace(e1));
				throw new DMCException(2776, null);
			}
		}
		return index;
	}
}
