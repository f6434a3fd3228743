package com.epson.epsonnet.device.management;

/**
 * <p>
 * This class is to represent the IPV4 address of a device.
 * </p>
 * 
 */
public class IPV4 extends Address {

	public IPV4(String deviceAddress, String addressName) {
		// Both values go unchanged to Address, and this class adds nothing further.
		super(deviceAddress, addressName);
	}

}
