package com.epson.epsonnet.webapp.device.asn1;

/**
 * <p>Description: BER Definition </p>
 */
public interface BERDef {
	
/** エンコード不明 */
	public static final byte UNKNOWNOBJECT			= 0x00;
	
	/** エンコード：INTEGER */
	public static final byte INTEGER				= 0x02;

/** エンコード：OCTETSTRING */
	public static final byte OCTETSTRING			= 0x04;

/** エンコード：SEQUENCE */
	public static final byte SEQUENCE				= 0x30;
	
	
}
