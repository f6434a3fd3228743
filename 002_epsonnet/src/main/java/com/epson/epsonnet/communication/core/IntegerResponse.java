package com.epson.epsonnet.communication.core;

/**
 * This class is used <br>
 * for getting the integer response
 *
 */
public class IntegerResponse {
	private Integer response;

	public void setIntegerResponse(int i) {
		response = new Integer(i);
	}

	/**
	 * response starts null, so calling this before setIntegerResponse throws NullPointerException.
	 */
	public int getIntegerResponse() {
		return response.intValue();
	}

}
