/*
 * Callback interface that receives prefix-to-namespace-URI mappings and may throw SAXException.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import org.xml.sax.SAXException;

public abstract interface PrefixCallback {
    public abstract void onPrefixMapping(String prefix, String namespaceUri) throws SAXException;

}
