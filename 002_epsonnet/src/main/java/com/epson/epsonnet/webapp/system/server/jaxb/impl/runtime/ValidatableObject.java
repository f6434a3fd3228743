/*
 * Extends the XML-serializable contract with methods returning an MSV DocumentDeclaration and a
 * Class.
 */
package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/** Proxy for a validatable object. */
public interface ValidatableObject extends XMLSerializable {
    DocumentDeclaration createRawValidator();
    Class getPrimaryInterface();
}
