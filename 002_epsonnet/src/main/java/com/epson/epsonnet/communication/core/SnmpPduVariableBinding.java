package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import org.apache.log4j.Logger;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * The OID/Value pair representation in the snmp pdu. Used to get the OID-value
 * information from the response corresponding to a request.For USER USE,
 * POJO(Plain Old Java Object concept) object will be created for user called.
 * The user can create the object for any supported object and set the OID and
 * value  
 * 
 * 
 */

public class SnmpPduVariableBinding {

	/* The OID corresponding to the value */
	/* NEED NOT BE USED FOR API which returns a SnmpPduVariableBinding, 
     * it can be used for APIs which uses SnmpPduVariableBinding in request. */
	private String oid;

	/* The value corresponding to the OID. For an OID representing an octet string,
	 * it will have the value as a String and the actual value as OctetString in bytes. */
	private String value;

	/* Error code which will be available with this object */
	private int error = 0;

	/* Type of the data corresponding to the String. */
	private String ASNDatatype;

	/**
	 * Set only by the VariableBinding constructor for OCTETSTRING values; null otherwise.
	 */
	private byte[] bytes;

	private Logger log = EpsonNetLogger.getLogger(this.getClass().getName());

	public SnmpPduVariableBinding() {
	}

	/**
	 * The public constructors leave bytes null and error at 0.
	 */
	public SnmpPduVariableBinding(String oid, String value, String ASNDatatype) {
		this.value = value;
		this.oid = oid;
		this.ASNDatatype = ASNDatatype;
	}

	/**
	 * Gets the OID and value corresponding to the OID.
	 * 
	 * @param vb
	 *            the actual variable binding from the response
	 * 
	 * @throws DCCException
	 */
	SnmpPduVariableBinding(VariableBinding vb) throws DCCException {
		this.oid = vb.getOid().toString();
		Variable variable = vb.getVariable();
		// value is the library's string form of the variable, whatever its type.
		this.value = variable.toString();
		this.ASNDatatype = getType(variable.getSyntax());
		/*
		 * If the data type is OCTETSTRING the variable has to be an OctetString;
		 * the bytes corresponding to the value will be kept with the object
		 */
		if (this.ASNDatatype.equalsIgnoreCase("OCTETSTRING")) {
			if (variable instanceof OctetString) {
				OctetString os = (OctetString) variable;
				this.bytes = os.getValue();
			} else {
				log.error("Incompatible type-value pair encountered "
						+ ConfigLoader
								.getErrorCodeData(1417)
						+ "(1417)");
				throw new DCCException(
						new EpsonNetError(1417, null));
			}
		}
	}

	/**
	 * Returns the OID associated with the object
	 * 
	 * @return OID
	 */
	public String getOid() {
		return this.oid;
	}

	/**
	 * Sets the OID.
	 * 
	 * @param oid
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * Returns the value associated with the object
	 * 
	 * @return value 
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Sets the value for the object
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * returns the error if any for the OID/value
	 * 
	 * @return ErrorCode
	 */
	int getError() {
		// 0 means no error; the response classes throw a DCCException for any nonzero value.
		return this.error;
	}

	/**
	 * Sets the error
	 * 
	 * @param error
	 *            to be set
	 */
	void setError(int error) {
		this.error = error;
	}

	/**
	 * Returns the datatype associated with the object.
	 * 
	 * @return type
	 */
	public String getASNDatatype() {
		return this.ASNDatatype;
	}

	/**
	 * Sets the type of the object.
	 * 
	 * @param datatype
	 */
	public void setASNDatatype(String datatype) {
		this.ASNDatatype = datatype;
	}

	/**
	 * Finds the type of the object.
	 * 
	 * @return the type
	 */
	private String getType(int syntax) {
		// Syntax codes are ASN.1 and SMI tag values; any tag not listed here yields "UNKNOWN".
		switch (syntax) {
		case 0x02:
			return "INTEGER";
		case 0x04:
			return "OCTETSTRING";
		case 0x05:
			return "NULL";
		case 0x06:
			return "OBJECT IDENTIFIER";
		case 0x40:
			return "IPADDRESS";
		case 0x41:
			return "COUNTER";
		case 0x42:
			return "GAUGE";
		case 0x43:
			return "TIMETICKS";
		case 0x44:
			return "OPAQUE";
		default:
			return "UNKNOWN";
		}

	}

	/**
	 * Returns the string containing details of the object
	 */
	public String toString() {
		return "OID : " + this.oid + ", " + "ERROR : " + this.error
				+ ", " + "VALUE : " + this.value + ", " + "ASN TYPE : "
				+ this.ASNDatatype;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	byte[] getBytes() {
		return this.bytes;
	}

}
