/*
 * Adds to NamespaceContext a call that declares a namespace URI, given a preferred prefix and a
 * flag saying whether a prefix is required.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public interface NamespaceContext2 extends NamespaceContext {

   String declareNamespace(String namespaceUri, String preferredPrefix, boolean requirePrefix);

}
