package com.epson.epsonnet.lms.log_storage;

import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.user.restrictions.common.CarryForwardService;
import com.epson.epsonnet.webapp.user.restrictions.common.CarryForwardServiceJobHandler;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 *
 * LogCollectionServiceStarter.java
 *
 * This class calls the LogStorageService with the help of the Timer class.
 *
 *
 * log4j usage:
 *
 * Log Levels
 *
 * Error : Display all critical errors that stops the operations.
 * Info  : Display all other errors and processing statistics.
 * Debug : Display all the above and internal processing statistics.
 * Trace : Display all the above and decision flow information.
 *
 */

public class LogCollectionServiceStarter implements ServletContextListener{

    private static Logger logger = Logger.getLogger(LogCollectionServiceStarter.class);

    /**
     * Creates the log storage job only when the handler reports a first run, and the carry forward
     * job only when none exists yet. If creating either job fails, the method returns before the
     * timer is started.
     */
    public void contextInitialized(ServletContextEvent event){
        logger.info("Starting log collection Service");
        try{
            try{
                LogStoreServiceJobHandler servicehandler = new LogStoreServiceJobHandler();
                if(servicehandler.isFirstTime()){
                    logger.info("Creating the Job for the first Time");
                    servicehandler.createJob (new LogStorageService ());
                }
                CarryForwardServiceJobHandler cfservicehandler = new CarryForwardServiceJobHandler();
                if(!cfservicehandler.isJobExists()){
                    logger.info("Creating Carry Forward Job for the first time");
                    cfservicehandler.createJob(new CarryForwardService());
                }
            }catch(LMSException lmsEx){
                logger.error("Error occurred while creating the Log Store job :",lmsEx);
                return;
            }catch(EpsonnetAppException eaEx){
                logger.error("Error occurred while creating the Log Store job :",eaEx);
                return;
            }
            // This point is reached only after both job checks succeed. A timer failure is logged
            // but not rethrown, so the web application still starts.
            Timer timer = Timer.getTimer();
            timer.startTimer();
        }catch (TimerException timerEx) {
            logger.error("Error occurred while starting the timer :" + timerEx.getMessage ());
        }
    }

    /**
     * Stops the same shared instance that Timer.getTimer() returned at startup. A failure here is
     * only logged.
     */
    public void contextDestroyed(ServletContextEvent event){
        try{
            Timer timer = Timer.getTimer();
            timer.stopTimer();
        }catch (TimerException timerEx) {
            logger.error("Error occurred while stopping the timer :" + timerEx.getMessage ());
        }
    }

    public static void main(String []args) throws InterruptedException {
        LogCollectionServiceStarter test = new LogCollectionServiceStarter();
        // A null event is passed because contextInitialized never reads it.
        test.contextInitialized(null);
        // The timer runs its jobs on daemon threads, so main waits for the process to be ended.
        Thread.currentThread().join();
    }
}
