package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * The response class corresponds to a SNMP PDU. Responsible for the storing the
 * response got for the request. Any number of variable bindings can be present
 * in a PDU for both the request and the response. In case of response, it can
 * either results in an error or some values. The error can either be an
 * PDU-level error or an error at some variable binding(ErrorIndex).
 * 
 * 
 */
public class SNMPResponse {

	private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

	/* Stores OID/Response pairs for the current response*/
	private HashMap responseMap;

	/* Status for the response */
	private int status;

	/* Error code for the response */
	private int errorCode;

	/* Request type which has been used for this SNMPResponse */
	private int requestType;

	/* The list of OIDs which have been requested */
	private ArrayList requestedOidList;

	/**
	 * Returns hash map having the response
	 * 
	 * @return HashMap, response map
	 */
	HashMap getResponseMap() {
		return this.responseMap;
	}

	/**
	 * Sets the response map
	 */
	void setResponseMap(HashMap responseMap) {
		// Values are keyed by OID string and are either an SnmpPduVariableBinding or a
		// DCCException; get treats a missing key or any other value as error 1623.
		this.responseMap = responseMap;
	}

	/**
	 * Retrieves the status of the operation
	 */
	public int getStatus() {
		return this.status;
	}

	/**
	 * Sets the status of the operation
	 */
	void setStatus(int status) {
		this.status = status;
	}

	/**
	 * To get the value/error for the OID
	 * 
	 * @return OID value
	 * @throws DCCException
	 *             In case of any error operation
	 */
	public String get(String oid) throws DCCException {
		/*
		 * Check whether requested request contains the supplied OID
		 */
		if (this.requestedOidList.contains(oid)) {
			/*
			 * check whether response Map has a response entry for the supplied OID
			 */
			if (this.responseMap.get(oid) != null) {
				// get must only be called after setRequestedOidList and setResponseMap, since both
				// are read without a null check.
				Object obj = this.responseMap.get(oid);
				/*
				 * Case of a variable binding in the response snmp pdu for the
				 * supplied oid
				 */
				if (obj instanceof SnmpPduVariableBinding) {
					SnmpPduVariableBinding varBind = (SnmpPduVariableBinding) obj;
					int error = varBind.getError();
					/*
					 * Case of error for the supplied oid
					 */
					if (error != 0) {
						// The raw binding error is mapped through ConfigLoader to a framework code
						// string; a non-numeric mapping makes parseInt throw NumberFormatException
						// instead of DCCException.
						int dccErrorCode = Integer.parseInt(ConfigLoader
								.getErrorCodeData(error));
						log.error("GOT PDU LEVEL ERROR {"
								+ ConfigLoader
										.getErrorCodeData(dccErrorCode) + "("
								+ error + ")}" + " WHILE GETTING/SETTING OID {" + oid + "}");
						throw new DCCException(
								new EpsonNetError(dccErrorCode, null));
					} 
					/*
					 * For successful operation 
					 */
					else {
						return varBind.getValue();
					}
				}

				/*
				 * Case of un-recoverable error.
				 */
				else if (obj instanceof DCCException) {
					int error = ((DCCException) obj).getEpsonNetError().getErrorCode();
					log.error("GOT UN-RECOVERABLE ERROR {"
							+ ConfigLoader.getErrorCodeData(error) + "("
							+ error + ")}" + " WHILE GETTING/SETTING OID {" + oid + "}");
					// The stored exception instance itself is rethrown, so its stack trace shows
					// where it was created, not this call.
					throw (DCCException) obj;
				}
			}
			/*
			 * If no usable entry for the supplied OID is present in the response
			 * Map then the request attempt could not be done due to some
			 * un-recoverable errors
			 */
			log.error("API COULD NOT ATTEMPT OID {" + oid
					+ "} DUE TO UN-RECOVERABLE "
					+ " ERRORS");
			
			// Reached when the OID was requested but its entry is null or of an unexpected type.
			log.error(ConfigLoader.getErrorCodeData(1623) + "(" + 1623 + ")");
			throw new DCCException(
					new EpsonNetError(1623, null));
		} else {
			log.error("OID {" + oid + "} WAS NOT REQUESTED");
			log.error(ConfigLoader.getErrorCodeData(1624) + "(1624)");
			throw new DCCException(
					new EpsonNetError(1624, null));
		}
	}

	/**
	 * Retrieves the error code if occurred for the current response
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Method for setting the error code
	 */
	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Returns the request type of the SnmpResponse
	 * @return request type
	 */
	int getRequestType() {
		return this.requestType;
	}

	/**
	 * Sets the request type of the SnmpResponse
	 */
	void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	/**
	 * Returns the ArrayList containing the OIDs which has been requested.
	 * @return OID list
	 */
	ArrayList getRequestedOidList() {
		return requestedOidList;
	}

	/**
	 * get checks this list before the response map, so an OID missing here fails with 1624 even if
	 * the map holds a response for it.
	 */
	void setRequestedOidList(ArrayList requestedOidList) {
		this.requestedOidList = requestedOidList;
	}
}
