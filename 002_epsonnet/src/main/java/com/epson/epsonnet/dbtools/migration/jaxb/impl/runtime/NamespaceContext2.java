/*
 * Extends the standard namespace context with a method that declares a namespace URI under a
 * preferred prefix.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import javax.xml.namespace.NamespaceContext;

public abstract interface NamespaceContext2 extends NamespaceContext {
    public abstract String declareNamespace(String namespaceUri, String preferredPrefix, boolean requirePrefix);

}
