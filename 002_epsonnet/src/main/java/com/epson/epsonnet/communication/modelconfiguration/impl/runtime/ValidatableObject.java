/*
 * A serializable object that reports its primary interface and creates an MSV DocumentDeclaration
 * for validation.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

public interface ValidatableObject extends XMLSerializable {

   Class getPrimaryInterface();

   DocumentDeclaration createRawValidator();

}
