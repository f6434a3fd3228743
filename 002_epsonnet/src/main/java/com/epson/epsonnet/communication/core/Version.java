package com.epson.epsonnet.communication.core;

/**
 * The mapping class for the Version MIB.
 * This contains the information corresponds to the OID and the INDEX
 */
public class Version {
	/*
	 * Character strings which act as the getter and setter for the variable
	 * bindings in the SNMP PDU.
	 */
	String index;

	String versionDescription;

	String versionNumber;

	/**
	 * All values are kept as raw strings from the bindings; nothing is parsed or checked.
	 */
	String versionUpdatable;

	/**
	 * Method for getting Version Updatable
	 * 
	 * @return versionUpdatable
	 */
	public String getVersionUpdatable() {
		// Getters are public, setters package-private, so only classes in this package fill the
		// object.
		return this.versionUpdatable;
	}

	/**
	 * Method for setting the Version Updatable
	 * 
	 * @param versionUpdatable
	 */
	void setVersionUpdatable(String versionUpdatable) {
		this.versionUpdatable = versionUpdatable;
	}

	/**
	 * Method for getting the Version Description
	 * 
	 * @return versionDescription
	 */
	public String getVersionDescription() {
		return this.versionDescription;
	}

	/**
	 * Method for setting the Version Description
	 * 
	 * @param versionDescription
	 */
	void setVersionDescription(String versionDescription) {
		this.versionDescription = versionDescription;
	}

	/**
	 * Method for getting the versionNumber
	 * 
	 * @return versionNumber
	 */
	public String getVersionNumber() {
		return this.versionNumber;
	}

	/**
	 * Method for setting the versionNumber
	 * 
	 * @param versionNumber
	 */
	void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	/**
	 * toString implentation
	 */
	public String toString() {
		// Fields are printed as index, description, number, updatable; a null field prints as
		// "null".
		StringBuffer sb = new StringBuffer();
		sb.append("{ index : " + this.getIndex() + ", ");
		sb.append("{ versionDescription : " + this.getVersionDescription()
				+ ", ");
		sb.append("versionNumber : " + this.getVersionNumber() + ", ");
		sb.append("versionUpdatable : " + this.getVersionUpdatable() + "}\n ");
		return sb.toString();
	}

	public String getIndex() {
		return this.index;
	}

	/**
	 * The index identifies which version row the values belong to.
	 */
	void setIndex(String index) {
		this.index = index;
	}

}
