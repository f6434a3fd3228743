package com.epson.epsonnet.usermanagement;

/**
 * A <code>DynamicProperty</code> together with the id of the user it belongs to, as one row of
 * the dynamic property table is passed to and read from the iBatis statements.
 */
public class IbatisDynamicProperty extends DynamicProperty {

	/** The id of the user owning the property. */
	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
