package com.epson.epsonnet.webapp.device.beans;

import com.epson.epsonnet.device.management.Device;

/**
 * 
 * Wraps the two beans ArrangementBean & Device together
 *
 */
public class MapDeviceDetailsBean {

	/**
	 * toString() reads every field from arrangement, so arrangement must be set before printing.
	 * The device is not part of the output.
	 */
	ArrangementBean arrangement;
	Device device;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return new StringBuilder("{Map ID ").append(":: " )
		.append(arrangement.getMapId()).append(", Device ID ").append(" :: " ).append(arrangement
				.getDeviceId()).append(", X co-ordrdinate ").append("::  " ).append(arrangement
						.getXcoord()).append(", Y co-ordrdinate ").append("::  " ).append(arrangement
								.getYcoord()).append("}").toString(); 
	}
	
	
	/**
	 * @return the arrangement
	 */
	public ArrangementBean getArrangement() {
		return arrangement;
	}
	/**
	 * @param arrangement the arrangement to set
	 */
	public void setArrangement(ArrangementBean arrangement) {
		this.arrangement = arrangement;
	}
	/**
	 * @return the device
	 */
	public Device getDevice() {
		return device;
	}
	/**
	 * @param device the device to set
	 */
	public void setDevice(Device device) {
		this.device = device;
	}
	
	

}
