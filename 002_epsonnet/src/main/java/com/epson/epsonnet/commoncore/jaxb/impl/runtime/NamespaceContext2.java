package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import javax.xml.namespace.NamespaceContext;

/**
 * Adds to the standard read-only NamespaceContext lookups a way to create bindings during
 * marshalling. When a prefix is allowed, the returned prefix may be new.
 */
public interface NamespaceContext2 extends NamespaceContext {
    /**
     * Declares a new namespace binding.
     * 
     * This method can be only used during marshalling.
     * This method returns a prefix string bound to the specified
     * namespace URI. If no prefix is available and the 
     * <code>canAddNewPrefix</code> is true, the implementation
     * can allocate a new prefix on the fly, returning it.
     * 
     * If <code>uri</code> is the default namespace, this method
     * always return "".
     * 
     * To make the interaction easy, implementations are allowed to
     * return a prefix that is being bound to a default namespace
     * (in which case the method should act as if it returned null.)
     * 
     * <p>
     * If a new prefix is needed, the preferred prefix should be 
     * used.
     */
    String declareNamespace( String uri, String preferedPrefix, boolean requirePrefix );
}
