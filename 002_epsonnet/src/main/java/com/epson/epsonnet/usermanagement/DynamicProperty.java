package com.epson.epsonnet.usermanagement;

/**
 * A user-defined property of a user: a name and its value. The user's list of these is held by
 * <code>User.getListdynamicproperties()</code>.
 */
public class DynamicProperty {

	/** The name of the property. */
	private String propertyname;

	/** The value of the property. */
	private String propertyvalue;

	public String getPropertyname() {
		return propertyname;
	}

	public void setPropertyname(String propertyname) {
		this.propertyname = propertyname;
	}

	public String getPropertyvalue() {
		return propertyvalue;
	}

	public void setPropertyvalue(String propertyvalue) {
		this.propertyvalue = propertyvalue;
	}
}
