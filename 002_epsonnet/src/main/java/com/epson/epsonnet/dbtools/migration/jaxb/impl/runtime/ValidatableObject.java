/*
 * Serializable JAXB object that can build a raw MSV validator and report its primary interface
 * class.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public abstract interface ValidatableObject extends XMLSerializable {
    public abstract DocumentDeclaration createRawValidator();

    public abstract Class getPrimaryInterface();

}
