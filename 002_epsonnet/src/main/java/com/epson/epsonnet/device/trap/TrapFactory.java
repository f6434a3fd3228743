/*
 * Chooses a trap strategy for a device by probing it over SNMP. getStrategy calls isNewTrap, which
 * builds communication parameters from TrapConfiguration properties and requests one fixed object
 * from the device. A successful request marks the device as new and yields NewTrapStrategy. A
 * DCCException during the request marks it as old and yields OldTrapStrategy. When SNMP is
 * disabled, isNewTrap throws a DMCException instead of choosing either strategy.
 */
package com.epson.epsonnet.device.trap;

import com.epson.epsonnet.communication.core.CommunicationParams;
import com.epson.epsonnet.communication.core.DCCException;
import com.epson.epsonnet.communication.core.DeviceCommunication;
import com.epson.epsonnet.communication.core.SNMPResponse;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Class Check given Device is new or old
 * 
 */
class TrapFactory {
    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());
    private TrapManager trapManager = null;

    /**
     * Constructor
     * 
     */
    TrapFactory() {
        trapManager = TrapManager.getInstance();
    }

    /**
     * Checks if the device is new or old and provides strategy object
     * accordingly
     * 
     * @param deviceAddress device address
     * @param deviceIndex device index
     * 
     * @return obj from TrapStrategy interface
     * 
     */
    TrapStrategy getStrategy(String deviceAddress, String deviceIndex,
            boolean isSNMPEnabled) throws DMCException, DCCException {
        // Failures other than a DCCException from the device request propagate out of here, so a
        // disabled SNMP flag never falls back to the old strategy.
        if (isNewTrap(deviceAddress, deviceIndex, isSNMPEnabled)) {
            return new NewTrapStrategy();
        }
        return new OldTrapStrategy();
    }

    /**
     * Returns true if new otherwise old
     * 
     * @param deviceAddress device address
     * @param deviceIndex device index
     * 
     * @return boolean
     * 
     */
    boolean isNewTrap(String deviceAddress, String deviceIndex,
            boolean isSNMPEnabled) throws DMCException, DCCException {
        boolean result = false;
        ArrayList list = new ArrayList();
        String obj = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.5.1";
        DeviceCommunication dc = DeviceCommunication.getInstance();
        CommunicationParams params = new CommunicationParams();
        SNMPResponse resp = new SNMPResponse();
        TrapConfiguration tc = TrapConfiguration.getInstance();
        String community = tc.getProperty("publiccommunity");

        // The numeric properties and deviceIndex are parsed before the try block, so a non-numeric
        // value raises NumberFormatException to the caller rather than counting as an old device.
        params.setDeviceType(Integer.parseInt(tc.getProperty("devicetype")));
        params.setDeviceName(deviceAddress);
        params.setHrDeviceIndex(Integer.parseInt(deviceIndex));
        params.setCommunity(community);
        params.setTimeOut(Integer.parseInt(tc.getProperty("timeout")));
        params.setRetry(Integer.parseInt(tc.getProperty("retry")));
        list.add(obj);
        try {
            if (isSNMPEnabled) {
                // Result becomes true only when both this request and the lookup of the object in
                // the response return without a DCCException.
                resp = dc.get(list, params, 4);
                resp.get(obj);
                logger
                        .debug(">>>>>>>>>>>>>status is checked.This is new device....<<<<<<<<");
                result = true;
            } else {
                // The DCCException handler below does not catch this, so it leaves both this
                // method and getStrategy.
                throw new DMCException(2267, null);
            }
        } catch (DCCException de) {
            logger
                    .debug(">>>>>>>>>>>>>status is not checked. This is old device....<<<<<<<<");
        }
        return result;
    }
}
