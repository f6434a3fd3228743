/*
 * Holds configuration data for a wireless interface: five tables kept as raw ArrayLists and three
 * values kept as strings. The getters are public and the setters are package-private, so only code
 * in this package can fill an instance. Each setter stores the reference it is given, and each
 * getter returns that same reference, so the caller and this object share the same list objects.
 */
package com.epson.epsonnet.communication.core;

import java.util.ArrayList;

public class Wireless {

	/**
	 * The fields have no access modifier, so code in the same package can also read or replace
	 * them without the setters. The raw ArrayList type leaves the element type of each table
	 * unchecked.
	 */
	ArrayList Dot11OperationTable;
	ArrayList Dot11StationConfigTable;
	ArrayList Dot11AuthenticationAlgorthmsTable;
	ArrayList Dot11PrivacyTable;
	String bssType;
	String dot11MaxRxRates;
	String dot11MaxTxRates;
	ArrayList EpsWLanConfTable;
 
	public String getBssType() {
		return bssType;
	}
	void setBssType(String bssType) {
		this.bssType = bssType;
	}
	public String getDot11MaxRxRates() {
		return dot11MaxRxRates;
	}
	void setDot11MaxRxRates(String dot11MaxRxRates) {
		this.dot11MaxRxRates = dot11MaxRxRates;
	}
	public String getDot11MaxTxRates() {
		return dot11MaxTxRates;
	}
	void setDot11MaxTxRates(String dot11MaxTxRates) {
		this.dot11MaxTxRates = dot11MaxTxRates;
	}        
	/**
	 * The returned list is the stored instance, so adding or removing entries through it changes
	 * this object's table.
	 */
	public ArrayList getDot11AuthenticationAlgorthmsTable() {
		return Dot11AuthenticationAlgorthmsTable;
	}
	void setDot11AuthenticationAlgorthmsTable(
			ArrayList dot11AuthenticationAlgorthmsTable) {
		Dot11AuthenticationAlgorthmsTable = dot11AuthenticationAlgorthmsTable;
	}
	public ArrayList getDot11OperationTable() {
		return Dot11OperationTable;
	}
	void setDot11OperationTable(ArrayList dot11OperationTable) {
		Dot11OperationTable = dot11OperationTable;
	}
	public ArrayList getDot11PrivacyTable() {
		return Dot11PrivacyTable;
	}
	void setDot11PrivacyTable(ArrayList dot11PrivacyTable) {
		Dot11PrivacyTable = dot11PrivacyTable;
	}
	public ArrayList getDot11StationConfigTable() {
		return Dot11StationConfigTable;
	}
	void setDot11StationConfigTable(ArrayList dot11StationConfigTable) {
		Dot11StationConfigTable = dot11StationConfigTable;
	}
	public ArrayList getEpsWLanConfTable() {
		return EpsWLanConfTable;
	}
	void setEpsWLanConfTable(ArrayList epsWLanConfTable) {
		EpsWLanConfTable = epsWLanConfTable;
	}
}
