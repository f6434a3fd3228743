package com.epson.epsonnet.webapp.system.device.beans;

import com.epson.epsonnet.webapp.system.device.delegator.DiscoveryThread;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/***********************************************************************************************
 * Class	 :	ResultBean.
 * Purpose	 :	This class holds the bean object data for device discovery result.
 ***********************************************************************************************/
public class ResultBean {

	/**
	 * This starts as an empty list and is replaced, not copied, by the setter.
	 */
	private List listDeviceBean = new ArrayList();

	private boolean status = true;

	private Exception platinumException;

	private boolean exception = false;

	/**
	 * currentSize and previousSize start at 0 and hold only what callers set; this class never
	 * derives them from listDeviceBean.
	 */
	private int currentSize = 0;

	private int previousSize = 0;

	/** Logger instance for this class */
	private static Logger logger =
		Logger.getLogger(ResultBean.class);

	private DiscoveryThread discoveryThread = null;

	public DiscoveryThread getDiscoveryThread() {
		return discoveryThread;
	}

	/**
	 * Method to set the discovery thread and start it.
	 * @param discoveryThread
	 */
	public void setDiscoveryThread(DiscoveryThread discoveryThread) {
		// Setting the thread also starts it, so pass a new, unstarted thread. Starting a thread
		// twice throws IllegalThreadStateException, and a null argument throws
		// NullPointerException.
		this.discoveryThread = discoveryThread;
		this.discoveryThread.start();
	}

	public List getListDeviceBean() {
		return listDeviceBean;
	}

	public void setListDeviceBean(List listDeviceBean) {
		this.listDeviceBean = listDeviceBean;
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		logger.debug("Status set to : " + status);
		this.status = status;
	}

	public Exception getPlatinumException() {
		return platinumException;
	}

	public void setPlatinumException(Exception platinumException) {
		// Storing an exception also raises the exception flag. setException(false) clears the flag
		// but leaves the stored exception in place.
		this.exception = true;
		this.platinumException = platinumException;
	}

	/**
	 * Method to get Exception status.
	 * @return Returns the exception.
	 */
	public boolean isException() {
		return exception;
	}

	/**
	 * Method to set Exception status.
	 * @param bException
	 */
	public void setException(boolean bException) {
		this.exception = bException;
	}

    /**
     * Method to get currentSize.
     * @return Returns the currentSize.
     */
	public int getCurrentSize() {
		return currentSize;
	}

	/**
	 * @param currentSize The currentSize to set.
	 */
	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}

	/**
	 * Method to get previousSize.
	 * @return Returns the previousSize.
	 */
	public int getPreviousSize() {
		return previousSize;
	}

	/**
	 * Method to set previousSize.
	 * @param intPreviousSize
	 */
	public void setPreviousSize(int intPreviousSize) {
		this.previousSize = intPreviousSize;
	}
}
