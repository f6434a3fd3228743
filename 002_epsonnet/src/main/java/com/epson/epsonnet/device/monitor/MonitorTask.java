package com.epson.epsonnet.device.monitor;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.common.Messages;
import com.epson.epsonnet.util.EpsonNetLogger;

import edu.emory.mathcs.backport.java.util.concurrent.Callable;

import org.apache.log4j.Logger;

/**
 * This is the Base class for monitors. All specific classes (Instance type log
 * monitor, Error monitor, Notification monitor, Status monitor and Trap
 * monitor) inherits this class.
 */
abstract class MonitorTask implements Callable {
    /** device ID. */
    private int deviceID;

    /** For the error output log object. */
    private Logger logger = null;

    /**
     * This is the abstract method. This method collects the log from log POV.
     * 
     * @exception DMCException handle this exception
     */
    abstract void collectLogs() throws DMCException;

    /**
     * Runs the task by collecting the logs. Called by the executor; not meant
     * to be called explicitly.
     * 
     * @return always null
     */
    public Object call() {
        // The logger is created only when the task runs. A DMCException from collectLogs is logged
        // and swallowed, so the result is always null. Other runtime exceptions reach the
        // executor.
        try {
            this.logger = EpsonNetLogger.getLogger(this.getClass().getName());
            collectLogs();
        } catch (DMCException mExp) {
            logger.error(Messages.getString("2562") + deviceID);
            logger.error(EpsonNetLogger.getStackTrace(mExp));
        }
        return null;
    }
}
