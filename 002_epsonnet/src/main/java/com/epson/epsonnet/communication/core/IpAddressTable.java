/*
 * Holds one IP address table entry keyed by index, with its subnet mask and broadcast address as
 * strings. The index and mask have public setters, but the broadcast address can be set only from
 * within this package.
 */
package com.epson.epsonnet.communication.core;

public class IpAddressTable {
	String index;
	String ipSubNetMask;
	String ipBroadcastAdr;

	public String getIpBroadcastAdr() {
		return ipBroadcastAdr;
	}

	void setIpBroadcastAdr(String ipBroadcastAdr) {
		this.ipBroadcastAdr = ipBroadcastAdr;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getIpSubNetMask() {
		return ipSubNetMask;
	}

	public void setIpSubNetMask(String ipSubNetMask) {
		this.ipSubNetMask = ipSubNetMask;
	}
	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("{index : "+getIndex()+", ");
		output.append("IpBroadcastAdr : "+getIpBroadcastAdr()+", ");
		output.append("SubNetMask : "+getIpSubNetMask()+"}\n ");
		
		return output.toString();
		
	}
}
