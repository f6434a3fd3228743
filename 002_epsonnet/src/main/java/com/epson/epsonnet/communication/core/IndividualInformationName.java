/*
 * Carries one value read for an iin at a given index, together with its ASN type. When built from
 * an SNMP response it also keeps the variable binding it came from. ManageCache builds these from
 * cached rows through the public constructor, which leaves the binding null.
 */
package com.epson.epsonnet.communication.core;

public class IndividualInformationName {

	private String iinIndex;
	private String iinValue;
	private String iinName;
	private SnmpPduVariableBinding variableBinding;
	private String ASNType;

	public String getIinName() {
		return iinName;
	}

	public void setIinName(String iinName) {
		this.iinName = iinName;
	}

	public String getIinIndex() {
		return iinIndex;
	}

	public void setIinIndex(String iinIndex) {
		this.iinIndex = iinIndex;
	}

	public String getIinValue() {
		return iinValue;
	}

	public void setIinValue(String iinValue) {
		this.iinValue = iinValue;
	}

	public IndividualInformationName(String iinIndex, String iinValue, String iinName, String ASNType) {
		super();
		this.iinIndex = iinIndex;
		this.iinValue = iinValue;
		this.iinName = iinName;
		this.ASNType = ASNType;
	}

	IndividualInformationName(String iinIndex, SnmpPduVariableBinding varBind, String name) {
		super();
		this.iinIndex = iinIndex;
		// The value is copied only when the binding reports error 0. Otherwise iinValue stays
		// null, while the ASN type and the binding are still kept for callers to inspect.
		if (varBind.getError() == 0) {
			this.iinValue = varBind.getValue();
		}
		this.iinName = name;
		this.ASNType = varBind.getASNDatatype();
		this.variableBinding = varBind;
	}

	public String toString() {

		String data = "IIN NAME : " + iinName + ", " + "IIN INDEX :"
				+ iinIndex + ", " + "ASN TYPE :" + ASNType + ", "
				+ "IIN VALUE :" + iinValue + "\n";
		// Only objects built from a response print their binding.
		if (variableBinding != null)
			data += "VAR BIND : [" + variableBinding + "]\n";
		return data;
	}

	public String getASNType() {
		return ASNType;
	}

	public void setASNType(String type) {
		ASNType = type;
	}

	SnmpPduVariableBinding getVariableBinding() {
		return variableBinding;
	}

	void setVariableBinding(SnmpPduVariableBinding variableBinding) {
		this.variableBinding = variableBinding;
	}
}
