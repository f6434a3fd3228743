package com.epson.epsonnet.communication.core;

/**
 * To generate the request id of the snmp pdu. This implements singleton
 * pattern.So only one instance of the class is created.
 * 
 * 
 */

class RequestIdGenerator {
	private static RequestIdGenerator reqObject;

	private int requestId = 0;

	/**
	 * constructor of RequestIdGenerator
	 */
	private RequestIdGenerator() {
	}

	/**
	 * for getting the current instance of the RequestIdGenerator
	 */
	static synchronized RequestIdGenerator getInstance() {
		if (reqObject == null) {
			reqObject = new RequestIdGenerator();
		}
		return reqObject;
	}

	/**
	 * Used to get the request id. If the current request id is 127 starts from
	 * 1 else increments the request id by 1.
	 * 
	 * @return requrest id
	 */
	synchronized int getRequestID() {

		// Ids run from 1 to 127 and then wrap back to 1, so 0 is never returned and ids repeat
		// after every 127 calls.
		this.requestId = requestId + 1;

		if (this.requestId > 127) {
			this.requestId = 1;
		}
		return this.requestId;
	}
}
