package com.epson.epsonnet.communication.core;

/**
 * IIN_OID_FILEPATH is a slash path for a classpath resource lookup. The other values are dotted
 * names for ResourceBundle or JAXB context lookup. Keep each constant in its own form.
 */
class DCCConstant {

	/** # iin oid file path */
	static final String IIN_OID_FILEPATH = "/com/epson/epsonnet/communication/core/IIN-OID.xml";

	/** # Context Path for iin_oid */
	static final String IIN_OID_JAXB_CONTEXT_PATH = "com.epson.epsonnet.communication.core";

	/** # ResourceBundles File For Errors */
	static final String ERROR_CODE_FILE_PATH = "com.epson.epsonnet.communication.core.ErrorCodes";

	/** # ResourceBundles File For Operation Code */
	static final String OPERATION_CODE_FILE_PATH = "com.epson.epsonnet.communication.core.Operation-Code";

	/** # DccConfiguration Parameters File */
	static final String DCC_CONFIG_FILE_PATH = "com.epson.epsonnet.communication.core.DccConfiguration";

	/** # model configuration files path */
	static final String MODELCONFIG_JAXB_CONTEXT_PATH = "com.epson.epsonnet.communication.modelconfiguration";
		
	/** # Character Encoding Types File */
	static final String CHAR_ENCODING_FILE_PATH = "com.epson.epsonnet.communication.core.CharEncodingTypes";
	
}
