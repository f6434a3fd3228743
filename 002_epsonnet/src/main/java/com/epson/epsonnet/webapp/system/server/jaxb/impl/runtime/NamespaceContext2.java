package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * A {@link NamespaceContext} that can also declare namespaces.
 */
public interface NamespaceContext2 extends NamespaceContext {

	/**
	 * Assigns a prefix to the specified namespace URI.
	 * 
	 * @param prefix
	 *      The prefix to be assigned.
	 * @param namespaceUri
	 *      The namespace URI to be declared.
	 * @param requirePrefix
	 *      If true, an empty string must not be returned as the prefix.
	 * 
	 * @return
	 *      The actually assigned prefix.
	 */
	String declareNamespace( String prefix, String namespaceUri, boolean requirePrefix );
}
