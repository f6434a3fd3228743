package com.epson.epsonnet.webapp.device.trap;

import com.epson.epsonnet.device.trap.TrapDetails;
import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.device.asn1.BERDef;
import com.epson.epsonnet.webapp.device.asn1.BERInteger;
import com.epson.epsonnet.webapp.device.asn1.BERObject;
import com.epson.epsonnet.webapp.device.asn1.BERObjectInterface;
import com.epson.epsonnet.webapp.device.asn1.BEROctetString;
import com.epson.epsonnet.webapp.device.asn1.BERSequence;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * One instance serves either a client's alive check (trapNotifyFlag false) or a single trap
 * delivery (true). run() sends a packet, waits for its acknowledgement and retries with doubling
 * timeouts.
 */
public class PacketDispatcher implements Runnable {

    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

    private static Logger sLogger = EpsonNetLogger.getLogger("PacketDispatcher ");

    //Client(applet) IP address
    private String cip;

    //Client(applet) UDP port
    private int cudpport;

    //Device id
    private String did;

    //Currently used for the purpose of incrementing the sequential number in the packet
    private static int tid=0;

    //End of call packet count
    private int eocPacketCount = 0;

    //User id - This is used at the time of sending trap packet
    private long usrId=getNextID();

    //Notification id
    private String notificationId;

    //If this instance is used for trap use then this needs to be true
    private boolean trapNotifyFlag = false;

    //Reference to TrapDetails
    private TrapDetails trapDetails;

    //MAC address
    private String macAddress;

    //Set this flag to true as soon as registration is cancelled. This will help us to
    //skip cancelling of registration once again if it is already cancelled
    private boolean isRegistrationCancelled = false;

    //Table of pending requests
    private static Hashtable pendingRequests = new Hashtable();

    //Resource bundle
    private static ResourceBundle trapBundle=null;

    /*******************************
     *  Static block
     ********************************/
    static {
        // If the bundle is missing, trapBundle stays null and property lookups cannot succeed.
        // isPropFileLoaded lets callers check for this first.
        try {
            sLogger.debug("Trap properties are going to be loaded");
            trapBundle = ResourceBundle.getBundle("com.epson.epsonnet.webapp.device.trap.trap");
            sLogger.debug("Trap properties got loaded successfully");
        } catch(MissingResourceException mre) {
            sLogger.error("Failed to load Trap properties file\n" + EpsonNetLogger.getStackTrace(mre));
        }
    }


    /**
     * Returns -1 instead of throwing when the property is absent or not an integer.
     */
    public static int getPropertyAsInt(String property){
        int value=-1;
        try{
            value = (Integer.parseInt(trapBundle.getString(property)));
        }catch(NumberFormatException e){
            e.printStackTrace();
        }catch(MissingResourceException e){
            e.printStackTrace();
        }catch(ClassCastException e){
            e.printStackTrace();
        }
        return value;

    }

    /**
     * Returns null when the property is absent.
     */
    public static String getProperty(String property){
        String value = null;
        try{
            value = trapBundle.getString(property);
        }catch(MissingResourceException e){
            e.printStackTrace();
        }catch(ClassCastException e){
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isPropFileLoaded(){
        if(trapBundle!=null)return true;
        else return false;
    }

    /**
     *
     * @param ipAddress Applet ip address
     * @param port Applet's UDP port
     * @param deviceId is id of the device
     */
    public PacketDispatcher(String ipAddress, int port, boolean trapNotifyFlag,String deviceId) {
        cip=ipAddress;
        cudpport=port;
        did=deviceId;
        this.trapNotifyFlag=trapNotifyFlag;
    }


    /**
     *
     * @param ipAddress Applet ip address
     * @param port Applet's UDP port
     * @param trapDetails reference to TrapDetails
     */
    public PacketDispatcher(String ipAddress, int port, TrapDetails trapDetails, String macAddress) {
        // The device id becomes its decimal string, the same form TrapHandler uses as its register
        // key.
        this(ipAddress, port, true, (new Integer(trapDetails.getDeviceId()).toString()));
        this.trapDetails = trapDetails;
        this.macAddress = macAddress;
    }


    /**
     * This is to build ec packet
     * @param retry
     * @param notificationId
     * @return packet
     * @throws UnknownHostException
     */
    DatagramPacket buildEoCPacket(int retry, String notificationId) throws UnknownHostException {
        int port = getPropertyAsInt("ackReceiverPort");
        BERSequence berSequence = new BERSequence();
        // Field order must stay fixed, because AckReceiver reads the notification id back as
        // element 1. The version string carries the 1-based attempt: retry 1 sends "A" and retry 3
        // sends "AR2".
        berSequence.addBERObject(new BERInteger(eocPacketCount));

        //Add notification id
        berSequence.addBERObject(new BEROctetString(notificationId.getBytes()));

        //Add trap version
        if(retry == 1)
            berSequence.addBERObject(new BEROctetString("A".getBytes()));
        else
            berSequence.addBERObject(new BEROctetString(("AR" + (retry - 1)).getBytes()));

        //Add trap USF
        berSequence.addBERObject(new BEROctetString("1_1".getBytes()));

        //Add trap type
        berSequence.addBERObject(new BERInteger(2L));

        //Add ack receiver port
        berSequence.addBERObject(new BERInteger(port));

        logger.debug(berSequence.printDebug());

        return buildPacket(berSequence.getBEREncoding());
    }

    /**
     * This is to build trap packet
     * @param retry
     * @param notificationId
     * @return packet
     * @throws UnknownHostException
     */
    DatagramPacket buildTrapPacket(int retry, String notificationId) throws UnknownHostException {

        //Exposed via resources
        int port = getPropertyAsInt("ackReceiverPort");

        // Uses the same header layout as the EoC packet, with type 3 and version "TV1"/"TV1R2".
        // Device fields and the varbind list follow.
        BERSequence berSequence = new BERSequence();

        //Add sequential number
        berSequence.addBERObject(new BERInteger(eocPacketCount));

        //Add notification id
        berSequence.addBERObject(new BEROctetString(notificationId.getBytes()));

        //Add trap version
        if(retry == 1)
            berSequence.addBERObject(new BEROctetString("TV1".getBytes()));
        else
            berSequence.addBERObject(new BEROctetString(("TV1R" + (retry - 1)).getBytes()));

        //Add trap USF
        berSequence.addBERObject(new BEROctetString("1_1".getBytes()));

        //Add trap type
        berSequence.addBERObject(new BERInteger(3L));

        //Add ack receiver port
        berSequence.addBERObject(new BERInteger(port));

        //Add ip address
        berSequence.addBERObject(new BERObject(trapDetails.getDeviceIPAddress().getBytes()));

        // The empty model id still takes a slot, so the fields after it keep their positions.
        berSequence.addBERObject(new BEROctetString("".getBytes())); // model id

        berSequence.addBERObject(new BEROctetString(macAddress.getBytes()));

        // The device index must be a decimal integer, or NumberFormatException is thrown out of
        // send().
        berSequence.addBERObject(new BERInteger(Integer.parseInt(trapDetails.getDeviceIndex())));

        // Each binding becomes a two-element sequence of OID text and value. All of them go in one
        // list sequence, appended last.
        BERSequence varBindListSequence = new BERSequence();
        BERSequence varBindSequence = null;
        Iterator varBindListIterator = trapDetails.getVarBindList().iterator();
        while(varBindListIterator.hasNext()) {
            VariableBinding varBind = (VariableBinding)varBindListIterator.next();

            varBindSequence = new BERSequence();
            BERObject oid = new BERObject(varBind.getOid().toString().getBytes());
            varBindSequence.addBERObject(oid);

            BERObjectInterface value = generateBERObject(varBind);
            varBindSequence.addBERObject(value);
            varBindListSequence.addBERObject(varBindSequence);
        }

        berSequence.addBERObject(varBindListSequence);

        logger.debug(berSequence.printDebug());

        return buildPacket(berSequence.getBEREncoding());
    }

    BERObjectInterface generateBERObject(VariableBinding varBind) {
        // Syntax 2 and 4 are the ASN.1 INTEGER and OCTET STRING tags. Any other syntax is sent as
        // the text of its value.
        byte tag = (byte)varBind.getSyntax();
        BERObjectInterface berObjectInterface = null;
        switch(tag) {
            case BERDef.INTEGER :
                berObjectInterface = new BERInteger(((Integer32)varBind.getVariable()).getValue());
                break;
            case BERDef.OCTETSTRING :
                berObjectInterface = new BEROctetString(((OctetString)varBind.getVariable()).getValue());
                break;
            default :
                berObjectInterface = new BERObject(varBind.getVariable().toString().getBytes());
                break;
        }
        return berObjectInterface;
    }

    /**
     * this is to build udp packet
     * @param sbuf
     * @return packet
     * @throws UnknownHostException
     */
    DatagramPacket buildPacket(byte sbuf[]) throws UnknownHostException {
        // The client address is resolved for each packet. An unknown host raises
        // UnknownHostException, an IOException, which ends sendReceive.
        InetAddress destinationAddress = InetAddress.getByName(cip);

        return new DatagramPacket(sbuf, sbuf.length, destinationAddress, cudpport);
    }

    /**
     * This is to send ec packet
     * @param socket
     * @param retry
     * @throws IOException
     */
    void send(DatagramSocket socket, int retry, long timeOut) throws IOException {

        //Remove previous request
        if(notificationId != null)
            removePendingRequest(notificationId);

        //Increment end of call packet count
        eocPacketCount++;

        // Each attempt gets a new id, and the previous id was removed above, so a late
        // acknowledgement of an earlier attempt wakes nobody. For example, usrId 7, did "12" and
        // the third packet give "7_12_12_3".
        notificationId = usrId + "_" + did + "_" + did + "_" + eocPacketCount;

        // The id is registered before sending, so an acknowledgement arriving immediately can
        // still find this dispatcher.
        addPendingRequest(notificationId, this);

        DatagramPacket packet = null;
        if(trapNotifyFlag) {
            packet = buildTrapPacket(retry, notificationId);

            logger.debug("Trap packet is going to be sent to {" + packet.getAddress() + ":" + packet.getPort() + "} with timeout {" + timeOut + "} @ " + System.currentTimeMillis());

        } else {
            packet = buildEoCPacket(retry, notificationId);

            logger.debug("EC packet is going to be sent to {" + packet.getAddress() + ":" + packet.getPort() + "} with timeout {" + timeOut + "} @ " + System.currentTimeMillis());

        }
        socket.send(packet);
    }

    /**
     * Returns true once an attempt is acknowledged. Returns false after the last retry, on
     * IOException, or when a ping client has been unregistered.
     */
    boolean sendReceive() {

        int retry = 0;

        //Exposed via resources
        int aliveCheckCount = getPropertyAsInt("alivecheckcount");
        int ackTimeoutValue = getPropertyAsInt("acktimeoutvalue");
        int additionalTime = getPropertyAsInt("additionalTime") * 1000;

        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            logger.debug(" Socket creation is making use of port { " + socket.getLocalPort() + "}");
        } catch(SocketException se) {
            logger.error(" Socket creation failed due to SocketException <= " + System.currentTimeMillis());
        }

        try{
            while(true) {
                // The loop makes alivecheckcount + 1 attempts. With acktimeoutvalue 2,
                // alivecheckcount 3 and additionalTime 5, the timeouts are 2000, 4000, 8000 and
                // 16000 + 5000 ms.
                if(retry > aliveCheckCount) break;

                //Calculate the timeout
                long timeout = (Math.round(Math.pow((double)2, retry)) * ackTimeoutValue * 1000);

                //Add the additional time while doing the last retry
                if(retry == aliveCheckCount)
                    timeout = timeout + additionalTime;

                // The counter is raised before sending, so packets carry a 1-based attempt number.
                retry++;

                logger.debug("Attempt {" + retry + "} @ Timeout {" + timeout + "} start");

                send(socket, retry, timeout);

                // The wait can end through notifyReceipt, stopPinging or the timeout. The checks
                // below decide the outcome, not the way the wait ended.
                waitForAck(timeout);

                logger.debug("Attempt {" + retry + "} @ Timeout {" + timeout + "} end");

                //check whether this request for trap informer is registered or not
                if(!trapNotifyFlag && !TrapHandler.isAlive(this)) {
                    // Only ping dispatchers live in TrapHandler's register, so trap deliveries
                    // skip this check. The flag keeps ping() from cancelling a registration that
                    // is already gone.
                    logger.debug(toString() + " seems to be have been un-registered.");

                    //Set the flag
                    isRegistrationCancelled = true;
                    return false;
                }

                // AckReceiver removes the id before waking this thread. A missing entry therefore
                // means this attempt was acknowledged, and a present one means retry.
                if(getDispatcher(notificationId) == null) {
                    return true;
                }
            }

        }catch(IOException ioe){
            logger.error("IOException @ attempt {" + retry + "} <= " + System.currentTimeMillis());
        }finally {
            socket.close();
        }

        return false;
    }

    /**
     * This notifys to trap
     * @return
     */
    boolean notifyTrap() {
        return sendReceive();
    }


    /**
     * This is for ping to client
     */
    void ping() {

        // The loop pauses, checks the registration, then pings. It stops when the client is
        // unregistered or when an alive check gets no acknowledgement.
        while(true) {

            //This delay is for the next ping
            pausePinging();

            //check whether this request for trap informer is registered or not
            if(!TrapHandler.isAlive(this)) {
                logger.debug(toString() + " seems to be have been un-registered.");

                //Set the flag
                isRegistrationCancelled = true;

                //Give up now
                break;
            }

            //Ping...
            if(!sendReceive()) break;
        }

        // The registration is cancelled only when the client stopped answering, not when it was
        // already unregistered elsewhere.
        if(!isRegistrationCancelled) {
            logger.debug("Client does not seem to be up and running. Registration for trap notification needs to be cancelled.");

            //Cancelled the registration for trap informer
            TrapHandler.cancelRegistration(did, cip, cudpport);
        }
    }

    /**
     * wait() requires holding this monitor. stopPinging notifies on the same monitor to cut the
     * pause short, and an interrupt also just ends the pause early.
     */
    synchronized void pausePinging() {

        //Exposed via resources
        int alivecheckinterval = getPropertyAsInt("alivecheckinterval") * 1000;//mili seconds

        long startTime = System.currentTimeMillis();

        try {
            //this will pause execution for the alivecheckinterval
            this.wait(alivecheckinterval);
        } catch(InterruptedException ie) {
        }

        long endTime = System.currentTimeMillis();

        logger.debug("Ping delay time {" + startTime + " - " + endTime + " = " + (endTime - startTime) + "}");
    }

    /**
     * Shares the monitor with notifyReceipt. A notify that comes before this wait begins is missed
     * and the full timeout passes, but the getDispatcher check afterwards still reports success.
     */
    synchronized void waitForAck(long waitTime) {

        long startTime = System.currentTimeMillis();

        try {
            //this will wait for the ack
            this.wait(waitTime);
        } catch(InterruptedException ie) {
        }

        long endTime = System.currentTimeMillis();

        logger.debug("Acknowledgement wait time {" + startTime + " - " + endTime + " = " + (endTime - startTime) + "}");
    }

    synchronized void notifyReceipt() {

        // This runs on the AckReceiver thread.
        logger.debug("Acknowledgement receipt event got fired @ " + System.currentTimeMillis());

        //this will notify the thread which is waiting
        this.notifyAll();
    }

    //Used for health monitoring of applet
    synchronized void stopPinging() {
        logger.debug("Status applet " + toString() + " has been closed @ " + System.currentTimeMillis());
        // The woken loop then finds this dispatcher missing from TrapHandler's register and stops.
        this.notifyAll();
    }


    public void run(){

        if(trapNotifyFlag) {
            if(!notifyTrap()) {
                logger.debug("Application failed to notify trap and gave up");
            }
        } else {
            ping();
        }

        // Clears the id left by the last attempt, whatever the outcome. It is still null if ping()
        // stopped before sending anything.
        removePendingRequest(notificationId);
    }

    /**
     * Add the pending request into a hash table.
     * key is notificationId and value is instance of PacketDispatcher
     *
     * @param notificationId
     * @param packetDispatcher
     * @see
     */
    public static synchronized void addPendingRequest(String notificationId, PacketDispatcher packetDispatcher) {
        pendingRequests.put(notificationId, packetDispatcher);
        sLogger.debug("Notification Id {" + notificationId + "} got added to pending requests");
    }


    /**
     * Remove the pending request from hash table
     *
     * @param notificationId
     * @see
     */
    public static synchronized void removePendingRequest(String notificationId) {
        // Null is ignored, since a dispatcher can finish without ever having made an id.
        if ( notificationId != null ) {
            pendingRequests.remove(notificationId);
            sLogger.debug("Notification Id {" + notificationId + "} got removed from pending requests");
        }
    }


    /**
     * Get the pending request from hash table for given notification id
     *
     * @param notificationId
     * @see
     */
    public static PacketDispatcher getDispatcher(String notificationId) {
        // Not synchronized, because Hashtable locks each get itself.
        return ((PacketDispatcher)pendingRequests.get(notificationId));
    }


    /**
     * Gets the next usrId
     */
    private static synchronized int getNextID() {
        // After overflow tid restarts at 1, so ids are always positive.
        tid++;
        if(tid<=0)tid=1;

        return tid;
    }


    /**
     * Gets the client ip
     */
    public String getCip() {
        return cip;
    }

    /**
     * Gets the client udp port
     */
    public int getCudpport() {
        return cudpport;
    }

    /**
     * Gets the client device id
     */
    public String getDid() {
        return did;
    }


    public String toString() {
        return "{did :" + did + ", cip :" + cip + ", cudpport :" + cudpport + ", usrId :" + usrId + "}";
    }

    public long getUsrId() {
        return usrId;
    }
}
