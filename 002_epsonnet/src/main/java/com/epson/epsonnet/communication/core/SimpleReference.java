package com.epson.epsonnet.communication.core;

/**
 * Implemented by the POJO representing the datum that can be given for setting. 
 * It can be used if the datum name and the datum class name is not same. 
 * Ie, if the datum class takes the name value from setName and keeps is to 
 * display it in getName, then this interface need to be implemented. 
 * 
 *
 */

public interface SimpleReference {

	/**
	 * Implementations decide how the name is stored; the framework only calls these two methods.
	 */
	public String getName();
	public void setName(String name);

}
