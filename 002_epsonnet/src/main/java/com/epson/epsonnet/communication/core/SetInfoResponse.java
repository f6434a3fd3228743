package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * The response class corresponds to a SNMP PDU. Responsible for the storing the
 * response got for the request corresponding to the SetInfoRequest. The
 * response gets mapped to the IINs based on the OID. The response is stored
 * based on the IINs and those can be accessed by the IINs itself using get
 * method in the response. In any case of error, it will also be mapped.
 * 
 * 
 */
public class SetInfoResponse {
	/* Stores OID/Response pairs for the current response*/
	private HashMap responseMap;

	/* Contains OIDs of all the datum that has to be modified mapped to the IIN */
	private HashMap iinOidMap;

	/* Status of the operation */
	private int status;

	/* Error code of the operation */
	private int errorCode;

	private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

	/**
	 * Returns response map. THE METHOD IS FOR INTERNAL USE OF THE FRAMEWORK
	 * 
	 * @return response map
	 */
	HashMap getResponseMap() {
		return this.responseMap;
	}

	/**
	 * Method for setting the response map.
	 */
	void setResponseMap(HashMap ResponseMap) {
		this.responseMap = ResponseMap;
	}

	/**
	 * Method to get the status of the response.
	 */
	public int getStatus() {
		return this.status;
	}

	/**
	 * Method for setting the status of the response
	 */
	void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Use to get response (value/error) for the IIN
	 * 
	 * @return the value set for the IIN
	 * @throws DCCException
	 *             if the IIN was not requested, an error was reported or no
	 *             usable response exists
	 */
	public String get(String iin, String index) throws DCCException {
		String oid;
		/*
		 * Case of an IIN which was not requested
		 */
		if (this.iinOidMap.get(iin) == null) {
			// An IIN with no mapped OID fails with 1624 before any response lookup; if
			// setIinOidMap was never called this line throws NullPointerException.
			log.error(ConfigLoader.getErrorCodeData(1624));
			throw new DCCException(
					new EpsonNetError(1624, null));
		}
		/*
		 * The IIN has a mapped OID
		 */
		else {
			oid = (String) this.iinOidMap.get(iin);
			/* Case of IIN which maps to an IIN list */
			if (!oid.startsWith("error") && !index.equals("-1")) {
				oid = oid + "." + index;
			}
		}
		/*
		 * Getting response for the OID corresponding to IIN
		 */
		Object obj = this.responseMap.get(oid);
		/*
		 * Case of a variable binding in the response
		 */
		if (obj instanceof SnmpPduVariableBinding) {
			// A nonzero binding error is mapped to a framework code via ConfigLoader; zero means
			// the set succeeded.
			SnmpPduVariableBinding varBind = (SnmpPduVariableBinding) obj;
			int error = varBind.getError();
			/*
			 * In case of device level errors, OID Level Error for eg: No Such Name
			 */
			if (error != 0) {
				int dccErrorCode = Integer.parseInt(ConfigLoader.getErrorCodeData(error));
				log.error(ConfigLoader.getErrorCodeData(dccErrorCode) + "(" + error + ")");
				throw new DCCException(new EpsonNetError(dccErrorCode, null));
			}
			/*
			 * Response corresponding to the supplied index was a success
			 */
			else {
				return varBind.getValue();
			}
		}
		/*
		 * Un-recoverable error occurred
		 */
		else if (obj instanceof DCCException) {
			int error = ((DCCException) obj).getEpsonNetError().getErrorCode();
			log.error("GOT ERROR {" + ConfigLoader.getErrorCodeData(error) + "(" + error + ")}" +
					" WHILE SETTING IIN {" + iin + "." + index+ "}");
			throw (DCCException) obj;
		}
		/*
		 * Response does not correspond to any one of the scenario. So consider it like
		 * a bad response
		 */
		else {
			// Covers a missing key in the response map as well as any value that is neither a
			// binding nor an exception.
			log.error(ConfigLoader
					.getErrorCodeData(1623));
			throw new DCCException(
					new EpsonNetError(1623, null));
		}
	}

	/**
	 * Gets map having OIDs corresponding to the IINs. THE METHOD IS FOR INTERNAL
	 * USE OF THE FRAMEWORK.
	 * 
	 * @return map containing oids for the iins
	 */
	HashMap getIinOidMap() {
		return this.iinOidMap;
	}

	/**
	 * Method for setting the IIN-OID mapping.
	 */
	void setIinOidMap(HashMap iinOidMap) {
		// Keys are IIN strings and values are OID strings; get casts each value to String.
		this.iinOidMap = iinOidMap;
	}

	/**
	 * Method for getting the error code for the response.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Method for setting the error code for the response.
	 */
	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
