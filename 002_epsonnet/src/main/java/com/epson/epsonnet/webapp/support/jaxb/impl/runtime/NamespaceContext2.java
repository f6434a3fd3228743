package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Namespace context that is implemented by JAXB's {@link XMLSerializer},
 * which also has additional methods so that it can be implemented more
 * efficiently. JAXB object's marshaller is given an instance of
 * this interface to control the XML output.
 * 
 * <p>
 * Application can use {@link #declareNamespace(String, String, boolean)}
 * to declare additional namespace URIs.
 * 
 */
public interface NamespaceContext2 extends NamespaceContext
{
    /**
     * Instructs the JAXB runtime to use the specified prefix
     * for the specified namespace URI.
     * 
     * @param namespaceUri
     *      namespace URI. Must be parseable as AttVal.
     *      Must be non-null (This method can't set the default namespace.)
     * @param requirePrefix
     *      If true, the JAXB runtime will choose a qualified
     *      prefix to the namespaceURI. For example, you might get
     *      <tt>my000:foo</tt> instead of <tt>foo</tt>.
     *      Otherwise it will be a suggestion, and the JAXB
     *      RI will use your preferred prefix if it doesn't cause
     *      any conflict, otherwise might follow your preferred
     *      prefix (and pick qualified one.)
     * @return
     *      Can be different from the prefix given by the caller,
     *      if there's a conflict with other preferred prefixes.
     */
    String declareNamespace( String namespaceUri, String preferedPrefix, boolean requirePrefix );

}
