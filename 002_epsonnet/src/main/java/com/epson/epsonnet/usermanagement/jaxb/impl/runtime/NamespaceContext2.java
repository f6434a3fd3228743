/*
 * Extends standard namespace lookup with declaring a URI from a suggested prefix.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public interface NamespaceContext2 extends NamespaceContext {

	String declareNamespace(String namespaceUri, String suggestion, boolean canBeDefaultNamespace);
}
