/*
 * Serializable object that names its primary interface and builds a raw validator.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public interface ValidatableObject extends XMLSerializable {
	Class getPrimaryInterface();
	DocumentDeclaration createRawValidator();
}
