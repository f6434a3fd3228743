/*
 * Listens on a fixed UDP port for acknowledgements that clients send back after an EC or trap
 * packet, and wakes the dispatcher thread waiting for each one. start binds the socket and runs
 * the receive loop on a new thread. stop closes the socket, which makes the blocked receive throw
 * and ends that loop. Each datagram is decoded as a BER sequence whose second element is the
 * notification id, the key PacketDispatcher uses in its pending-request table.
 */
package com.epson.epsonnet.webapp.device.trap;

import com.epson.epsonnet.util.EpsonNetLogger;
import com.epson.epsonnet.webapp.device.asn1.BEROctetString;
import com.epson.epsonnet.webapp.device.asn1.BERSequence;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

import org.apache.log4j.Logger;

public class AckReceiver implements Runnable{

    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());

    /**
     * Set by start and never reset to null, so the loop in run ends only through the exception
     * raised when stop closes it.
     */
    DatagramSocket socket = null;


    //Start the ack receiver in a seperate thread
    public void start() {
        int serverPort = PacketDispatcher.getPropertyAsInt("ackReceiverPort");
        try {
            socket = new DatagramSocket(serverPort);
            new Thread(this).start();
            logger.debug("Waiting for reception of acknowledgement");
        } catch(IOException ioe) {
            logger.error("Failed to start listener on port {" + serverPort + "}\n" + EpsonNetLogger.getStackTrace(ioe));
        }

    }


    //Stop the thread
    public void stop() {
        if(socket != null) {
            socket.close();
        }
    }


    public void run() {
        try {
            byte rbuf[] = new byte[1024];

            while(socket != null) {
                DatagramPacket packet = new DatagramPacket(rbuf, rbuf.length);
                logger.debug("Waiting for reception of acknowledgement");
                socket.receive(packet);

                rbuf = packet.getData();
                String notificationId;
                try {
                    BERSequence berSequence = new BERSequence(rbuf);
                    BEROctetString berOctet1 = (BEROctetString)berSequence.getBERObject(1);
                    notificationId = new String(berOctet1.toByteArray());
                } catch(RuntimeException re) {
                    logger.error("Ignoring malformed acknowledgement from port {" + packet.getAddress() + ":" + packet.getPort() + "}\n" + EpsonNetLogger.getStackTrace(re));
                    continue;
                }

                PacketDispatcher pd = PacketDispatcher.getDispatcher(notificationId);


                logger.debug("Received  acknowledgement from port {" + packet.getAddress() + ":" + packet.getPort() + "} with notification id {" + notificationId + "} and dispatcher {" + pd + "}");


                //Remove the notificationId from pending requests
                PacketDispatcher.removePendingRequest(notificationId);

                // pd is null when the id is unknown or was already replaced by a newer send, so
                // the removal above does nothing.
                if(pd != null) {
                    pd.notifyReceipt();
                }
            }
        } catch(IOException ioe) {
            logger.error("Context might have been destroyed :- \n" + EpsonNetLogger.getStackTrace(ioe));
        }
    }
}
