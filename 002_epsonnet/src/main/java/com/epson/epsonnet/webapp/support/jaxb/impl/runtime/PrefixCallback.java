package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Marker interface. Implemented by classes that expect to
 * get notifications only if prefix mappings exists on their
 * element.
 * 
 * <p>
 * If implemented, these classes will receive
 * {@link #onPrefixMapping(String, String)} callback
 * for each time new prefix is declared.
 * 
 */
public interface PrefixCallback {
    /**
     * Called once for each newly declared prefix, with that prefix and the URI it is bound to.
     */
    void onPrefixMapping( String prefix, String uri )
        throws SAXException;
}
