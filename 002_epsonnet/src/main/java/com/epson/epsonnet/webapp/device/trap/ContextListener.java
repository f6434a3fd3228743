/*
 * Servlet context hooks that start the trap machinery when the web application starts and stop it
 * when the application stops. On start they launch the acknowledgement receiver, then start the
 * new and old trap listeners on the trap IP taken from the first stored network setting, then
 * register the trap poller with the timer. On shutdown they stop the receiver and both listeners.
 * Each stage catches its own exceptions, so a failure in one stage is logged and does not stop the
 * next.
 */
package com.epson.epsonnet.webapp.device.trap;

import com.epson.epsonnet.device.trap.NetworkSettingBean;
import com.epson.epsonnet.device.trap.TrapManager;
import com.epson.epsonnet.device.trap.TrapPoller;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

public class ContextListener implements ServletContextListener {

    /**
     * Created together with the listener, so contextDestroyed stops the same receiver that
     * contextInitialized started.
     */
    AckReceiver ackReceiver = new AckReceiver();

    TrapManager trapManager = TrapManager.getInstance();

    private Logger logger = EpsonNetLogger.getLogger(this.getClass().getName());


    public void contextInitialized(ServletContextEvent event) {

        logger.debug("*** Context Initialized Event ***");

        //Start the ack receiver
        ackReceiver.start();

        try {
            List nwSettingList = trapManager.getNetworkSettings();
            // With no stored settings no trap listener is started, and when there are several
            // settings only the first entry's trap IP is used.
            if(nwSettingList != null && !nwSettingList.isEmpty()) {

                NetworkSettingBean networkSettingBean = (NetworkSettingBean)nwSettingList.get(0);

                String trapServerIp = networkSettingBean.getTrapIp();
                logger.debug("New trap listener is going to be started on ip {" + trapServerIp + "}");
                trapManager.startNewListener(trapServerIp);
                logger.debug("New trap listener got started on ip {" + trapServerIp + "}:{" + trapManager.getNewTrapPort() + "}");

                logger.debug("Old trap listener is going to be started on ip {" + trapServerIp + "}");
                trapManager.startOldListener(trapServerIp);
                logger.debug("Old trap listener got started on ip {" + trapServerIp + "}:{" + trapManager.getOldTrapPort() + "}");
            }
        } catch(Exception e) {
            logger.error("Error starting the listeners - " + EpsonNetLogger.getStackTrace(e));
        }

        // The trap poller's timer job is created on the first start; later starts find it
        // registered (2806) and the timer loads it with the other jobs.
        try {
            new TrapPoller().registWithTimer();
        } catch(Exception e) {
            // A failed poller registration is logged only at debug level and does not fail
            // application start.
            logger.debug("Trap poller not registered - " + e);
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
        logger.debug("***Context Destroyed Event ***");

        //Stop the ack receiver thread
        ackReceiver.stop();


        try {
            logger.debug("New trap listener running on ip {" + trapManager.getServerIpAddress() + "}:{" + trapManager.getNewTrapPort() + "} is going to be stopped");
            trapManager.stopNewListener();
            logger.debug("New trap listener got  stopped");

            logger.debug("Old trap listener running on ip {" + trapManager.getServerIpAddress() + "}:{" + trapManager.getOldTrapPort() + "} is going to be stopped");
            trapManager.stopOldListener();
            logger.debug("Old trap listener got  stopped");

        } catch(Exception e) {
            logger.error("Error stoping the listeners - " + EpsonNetLogger.getStackTrace(e));
        }
    }
}
