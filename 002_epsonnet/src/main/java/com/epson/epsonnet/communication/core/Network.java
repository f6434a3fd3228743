/*
 * Collects network statistics as plain Strings, plus two raw lists of table rows, and renders them
 * as grouped text. Values pass through unparsed, so counters are never converted or compared here.
 * Most setters are package-private, so only code in this package can fill an instance;
 * setIpAddressTable is the one public setter. Getters hand back the stored references unchanged,
 * and toString reads every field through its getter.
 */
package com.epson.epsonnet.communication.core;

import java.util.ArrayList;

public class Network {

	/**
	 * Raw ArrayLists, so the element type is not enforced and callers must cast what they read.
	 */
	ArrayList IfTable;
	ArrayList IpAddressTable;
	/**
	 * Each counter field stays null until its setter runs, and toString then prints "null" for it.
	 */
	String ipDelevers;
	String ipReceives;
	String icmpInMsgs;
	String icmpInErrors;
	String icmpInDestUnreachs;
	String icmpOutMsgs;
	String icmpOutErrors;
	String icmpOutDestUnreachs;
	String tcpCurrConnections;
	String tcpInSegs;
	String tcpOutSegs;
	String tcpReturnSegs;
	String udpInDatagrams;
	String udpOutDatagrams;
	String snmpInPkts;
	String snmpOutPkts;
	String snmpInTotalReqVars;
	String snmpInTotalSetVars;

	public String getIcmpInDestUnreachs() {
		return icmpInDestUnreachs;
	}

	/**
	 * Package-private, like the other counter setters: code outside this package can read these
	 * values but cannot change them.
	 */
	void setIcmpInDestUnreachs(String icmpInDestUnreachs) {
		this.icmpInDestUnreachs = icmpInDestUnreachs;
	}

	public String getIcmpInErrors() {
		return icmpInErrors;
	}

	void setIcmpInErrors(String icmpInErrors) {
		this.icmpInErrors = icmpInErrors;
	}

	public String getIcmpInMsgs() {
		return icmpInMsgs;
	}

	void setIcmpInMsgs(String icmpInMsgs) {
		this.icmpInMsgs = icmpInMsgs;
	}

	public String getIcmpOutDestUnreachs() {
		return icmpOutDestUnreachs;
	}

	void setIcmpOutDestUnreachs(String icmpOutDestUnreachs) {
		this.icmpOutDestUnreachs = icmpOutDestUnreachs;
	}

	public String getIcmpOutErrors() {
		return icmpOutErrors;
	}

	void setIcmpOutErrors(String icmpOutErrors) {
		this.icmpOutErrors = icmpOutErrors;
	}

	public String getIcmpOutMsgs() {
		return icmpOutMsgs;
	}

	void setIcmpOutMsgs(String icmpOutMsgs) {
		this.icmpOutMsgs = icmpOutMsgs;
	}

	public String getIpDelevers() {
		return ipDelevers;
	}

	void setIpDelevers(String ipDelevers) {
		this.ipDelevers = ipDelevers;
	}

	public String getIpReceives() {
		return ipReceives;
	}

	void setIpReceives(String ipReceives) {
		this.ipReceives = ipReceives;
	}

	public String getSnmpInPkts() {
		return snmpInPkts;
	}

	void setSnmpInPkts(String snmpInPkts) {
		this.snmpInPkts = snmpInPkts;
	}

	public String getSnmpInTotalReqVars() {
		return snmpInTotalReqVars;
	}

	void setSnmpInTotalReqVars(String snmpInTotalReqVars) {
		this.snmpInTotalReqVars = snmpInTotalReqVars;
	}

	public String getSnmpInTotalSetVars() {
		return snmpInTotalSetVars;
	}

	void setSnmpInTotalSetVars(String snmpInTotalSetVars) {
		this.snmpInTotalSetVars = snmpInTotalSetVars;
	}

	public String getSnmpOutPkts() {
		return snmpOutPkts;
	}

	void setSnmpOutPkts(String snmpOutPkts) {
		this.snmpOutPkts = snmpOutPkts;
	}

	public String getTcpCurrConnections() {
		return tcpCurrConnections;
	}

	void setTcpCurrConnections(String tcpCurrConnections) {
		this.tcpCurrConnections = tcpCurrConnections;
	}

	public String getTcpInSegs() {
		return tcpInSegs;
	}

	void setTcpInSegs(String tcpInSegs) {
		this.tcpInSegs = tcpInSegs;
	}

	public String getTcpOutSegs() {
		return tcpOutSegs;
	}

	void setTcpOutSegs(String tcpOutSegs) {
		this.tcpOutSegs = tcpOutSegs;
	}

	public String getTcpReturnSegs() {
		return tcpReturnSegs;
	}

	void setTcpReturnSegs(String tcpReturnSegs) {
		this.tcpReturnSegs = tcpReturnSegs;
	}

	public String getUdpInDatagrams() {
		return udpInDatagrams;
	}

	void setUdpInDatagrams(String udpInDatagrams) {
		this.udpInDatagrams = udpInDatagrams;
	}

	public String getUdpOutDatagrams() {
		return udpOutDatagrams;
	}

	void setUdpOutDatagrams(String udpOutDatagrams) {
		this.udpOutDatagrams = udpOutDatagrams;
	}

	/**
	 * Groups the counters into brace-wrapped blocks separated by ",\n ", so the output spans
	 * several lines. For example, setting only tcpInSegs to "5" gives "TcpInSegs : 5" inside the
	 * TCP block and "null" for every other field.
	 */
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// The two table lists come first and are not wrapped in braces; each prints through the
		// list's own toString.
		sb.append("IfTable : "+getIfTable()+", ");
		sb.append("IpAddressTable : "+getIpAddressTable()+", ");
		sb.append("{IpDelevers : "+getIpDelevers()+", ");
		sb.append("IpReceives : "+getIpReceives()+"},\n ");
		sb.append("{IcmpInMsgs : "+getIcmpInMsgs()+", ");
		sb.append("IcmpInErrors : "+getIcmpInErrors()+", ");
		sb.append("IcmpInDestUnreachs : "+getIcmpInDestUnreachs()+", ");
		sb.append("IcmpOutMsgs : "+getIcmpOutMsgs()+", ");
		sb.append("IcmpOutErrors : "+getIcmpOutErrors()+", ");
		sb.append("IcmpOutDestUnreachs : "+getIcmpOutDestUnreachs()+"},\n ");
		sb.append("{TcpCurrConnections : "+getTcpCurrConnections()+", ");
		sb.append("TcpInSegs : "+getTcpInSegs()+", ");
		sb.append("TcpOutSegs : "+getTcpOutSegs()+", ");
		sb.append("TcpReturnSegs : "+getTcpReturnSegs()+"},\n ");
		sb.append("{UdpInDatagrams : "+getUdpInDatagrams()+", ");
		sb.append("UdpOutDatagrams : "+getUdpOutDatagrams()+"},\n ");
		sb.append("{SnmpInPkts : "+getSnmpInPkts()+", ");
		sb.append("SnmpOutPkts : "+getSnmpOutPkts()+", ");
		sb.append("SnmpInTotalReqVars : "+getSnmpInTotalReqVars()+", ");
		sb.append("SnmpInTotalSetVars : "+getSnmpInTotalSetVars()+"}\n ");
		return sb.toString();
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object.
	 */
	public ArrayList getIfTable() {
		return IfTable;
	}

	void setIfTable(ArrayList ifTable) {
		IfTable = ifTable;
	}

	public ArrayList getIpAddressTable() {
		return IpAddressTable;
	}

	/**
	 * Public, unlike setIfTable, so code outside this package can replace this list.
	 */
	public void setIpAddressTable(ArrayList ipAddressTable) {
		IpAddressTable = ipAddressTable;
	}
}
