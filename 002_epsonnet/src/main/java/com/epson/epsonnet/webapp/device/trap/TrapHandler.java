/*
 * Keeps, per device id, the client dispatchers registered for that device and fans each incoming
 * trap event out to them. execute snapshots the registered list, logs the trap's variable
 * bindings, and starts one trap-mode PacketDispatcher thread per client. register,
 * cancelRegistration and isAlive synchronize on the class, the same lock execute takes for its
 * snapshot. Pinging dispatchers call isAlive to decide whether to keep going, and they call
 * cancelRegistration once their client stops answering.
 */
package com.epson.epsonnet.webapp.device.trap;

import com.epson.epsonnet.commoncore.IEvent;
import com.epson.epsonnet.commoncore.IEventHandler;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.CommunicationPort;
import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.trap.TrapDetails;
import com.epson.epsonnet.device.trap.TrapEvent;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.VariableBinding;

public class TrapHandler implements IEventHandler {

    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

    //Table of registered request
    //Will be used for trap notification and heart beat checking for a device
    private static Hashtable trapRegister = new Hashtable();

    private static Logger sLogger = EpsonNetLogger.getLogger("TrapHandler ");

    public void execute(IEvent iEvent) {

        logger.debug("Trap is being handled =>: " + iEvent);

        TrapEvent trapEvent = (TrapEvent)iEvent;
        TrapDetails trapDetails = trapEvent.getTrapDetails();

        String did = (new Integer(trapDetails.getDeviceId())).toString();


        ArrayList registeredAppletList;
        // The copy is taken under the class lock so the loop below can start threads without
        // holding the lock while the list changes. Dispatchers registered after this point miss
        // this trap.
        synchronized (TrapHandler.class) {
            registeredAppletList = (ArrayList)trapRegister.get(did);
            if ( registeredAppletList != null )
                registeredAppletList = new ArrayList(registeredAppletList);
        }

        //Log variable binding list
        Iterator varBindListIterator = trapDetails.getVarBindList().iterator();

        logger.debug("------------------- Variable binding list print start ------------------- ");
        while(varBindListIterator.hasNext()) {
            VariableBinding varBind = (VariableBinding)varBindListIterator.next();
            logger.debug(varBind.getOid() + "{" + AbstractVariable.getSyntaxString(varBind.getVariable().getSyntax()) + "} => " + varBind.getVariable());
        }
        logger.debug("------------------- Variable binding list print end ------------------- ");

        if ( registeredAppletList != null ) {

            for ( int i = 0; i < registeredAppletList.size(); i++ ) {

                PacketDispatcher packetDispatcher = (PacketDispatcher)registeredAppletList.get(i);

                // Each client gets a fresh trap-mode dispatcher on its own thread. The registered
                // dispatcher only supplies the client's address and port.
                Thread trapNotifier = new Thread(new PacketDispatcher(packetDispatcher.getCip(), packetDispatcher.getCudpport(), trapDetails, getMacAddress(trapDetails.getDeviceId())));
                trapNotifier.start();
            }
        }
    }


    /**
     * Add the pending request into a hash table.
     * key is did and value is instance of PacketDispatcher
     *
     * @param did
     * @param packetDispatcher
     * @see
     */
    public static synchronized void register(String did, PacketDispatcher packetDispatcher) {

        ArrayList registeredAppletList = (ArrayList)trapRegister.get(did);
        if ( registeredAppletList == null )
            registeredAppletList = new ArrayList();

        // There is no duplicate check, so registering the same dispatcher twice makes that client
        // receive each trap twice.
        registeredAppletList.add(packetDispatcher);
        trapRegister.put(did, registeredAppletList);
        sLogger.debug(packetDispatcher + " has been registered for trap notification");
    }


    /**
     * Cancells the registration
     *
     * @param did
     * @param cip
     * @param cudpport
     */
    public static synchronized void cancelRegistration(String did, String cip, int cudpport) {

        ArrayList registeredAppletList = (ArrayList)trapRegister.get(did);

        if(registeredAppletList != null) {

            sLogger.debug("Registration {" + cip + ":" + cudpport + "} is going to be cacelled");

            Iterator registeredAppletListIterator = registeredAppletList.iterator();
            while(registeredAppletListIterator.hasNext()) {
                PacketDispatcher packetDispatcher = (PacketDispatcher)registeredAppletListIterator.next();
                // Only the first entry matching both address and port is removed. The device's
                // list stays in the table even when it becomes empty.
                if(cip.equals(packetDispatcher.getCip()) && (cudpport == packetDispatcher.getCudpport())) {

                    registeredAppletListIterator.remove();

                    //Stops pinging
                    packetDispatcher.stopPinging();

                    break;
                }
            }

            sLogger.debug("Registration {" + cip + ":" + cudpport + "} got cacelled");
        }
    }

    /*
    * This is to check health of device for client(applet)
    */
    static synchronized boolean isAlive(PacketDispatcher currentPacketDispatcher) {

        ArrayList registeredAppletList = (ArrayList)TrapHandler.trapRegister.get(currentPacketDispatcher.getDid());
        if( registeredAppletList != null ) {
            // contains uses equals, which PacketDispatcher does not override, so only the same
            // instance matches.
            if( registeredAppletList.contains(currentPacketDispatcher)) {
                return true;
            }
        }
        return false;
    }

    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    private String getMacAddress(int deviceId) {
        try {
            DeviceManager deviceManager = new DeviceManager();
            Device device = deviceManager.getDevice(deviceId);

            CommunicationPort port = device.getDefaultCommunicationPort();

            return port.getPhysicalAddress();
        } catch(DMCException dmce) {

        }
        // Returned when the device manager raises DMCException, and then sent as the MAC field of
        // the trap packet.
        return "";
    }
}
