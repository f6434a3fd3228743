/*
 * Describes one iin as defined by an OID: its name, ASN type, full OID string, and whether it is
 * model dependent, read/write or specific. It also holds state filled in later, such as the
 * dynamic OID parts, the values read, and the cached and complete flags. The OID constructor
 * copies the attributes and creates a WriteDetails whose write flag matches the read/write flag.
 * The no-argument constructor leaves every reference field, writeDetails included, null. Most
 * setters are package-private, so only code in this package changes an instance.
 */
package com.epson.epsonnet.communication.core;

import java.util.ArrayList;

public class IinDetails {
	private String iin;
	private boolean modelDependent;
	private String oid;
	/**
	 * Raw list; toString prints each element through its toString, so elements must be non-null
	 * when printed.
	 */
	private ArrayList oidParts;
	private ArrayList values;
	private boolean cached;
	private boolean writeEnabled;
	private WriteDetails writeDetails;
	private String ASNType;
	private boolean complete;
	private boolean specific;

	public IinDetails() {
		
	}

	public IinDetails(OID oid) {
		super();
		this.iin = oid.getName();
		this.ASNType = oid.getASNType();
		this.modelDependent = oid.isModelDependent();
		this.writeEnabled = oid.isReadWrite();
		this.oid = oid.getOIDComplete();
		this.specific = oid.isSpecific();
		// The read/write flag is copied into both writeEnabled and writeDetails; calling
		// setWriteEnabled later does not update the copy held by writeDetails.
		this.writeDetails=new WriteDetails();
		this.writeDetails.setWriteEnabled(oid.isReadWrite());
	}

	public boolean isCached() {
		return cached;
	}

	void setCached(boolean cached) {
		this.cached = cached;
	}

	public String getIin() {
		return iin;
	}

	void setIin(String iin) {
		this.iin = iin;
	}

	public boolean isModelDependent() {
		return modelDependent;
	}

	void setModelDependent(boolean modelDependent) {
		this.modelDependent = modelDependent;
	}

	String getOid() {
		return oid;
	}

	void setOid(String oid) {
		this.oid = oid;
	}

	public ArrayList getOidParts() {
		return oidParts;
	}

	public void setOidParts(ArrayList oidParts) {
		this.oidParts = oidParts;
	}

	public ArrayList getValues() {
		return values;
	}

	void setValues(ArrayList values) {
		this.values = values;
	}

	boolean isWriteEnabled() {
		return writeEnabled;
	}

	void setWriteEnabled(boolean writeEnabled) {
		this.writeEnabled = writeEnabled;
	}

	public WriteDetails getWriteDetails() throws DCCException {
		return this.writeDetails;
	}

	void setWriteDetails(WriteDetails writeDetails) {
		this.writeDetails = writeDetails;
	}

	public String getASNType() {
		return ASNType;
	}

	void setASNType(String type) {
		ASNType = type;
	}

	public String toString() {
		String data = "NAME : " + getIin() + ", " + "ASN TYPE : "
				+ getASNType() + ", " + "CACHE : " + isCached() + ", "
				+ "READ/WRITE : " + isWriteEnabled() + ", "
				+ "MODEL DEPENDENT : " + isModelDependent() + ", " + "OID : "
				+ getOid() + "\n";
		// Parts are listed only when the list is present and non-empty. The loop stops one short
		// so that the last entry has no trailing comma: three parts print "[a],", "[b]," and then
		// "[c]".
		if (getOidParts() != null && !getOidParts().isEmpty()) {
			data += "########### Dynamic sub identifiers ########### \n";
			for (int i = 0; i < getOidParts().size() - 1; i++) {
				data += "[" + getOidParts().get(i).toString() + "],\n";
			}
			data += "[" + getOidParts().get(getOidParts().size() - 1).toString() + "]\n";
			return data;
		}
		return data;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean isSpecific() {
		return specific;
	}

	public void setSpecific(boolean specific) {
		this.specific = specific;
	}
}
