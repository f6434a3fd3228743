/*
 * Callback that receives a namespace prefix and its URI, and may throw SAXException.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {

   void onPrefixMapping(String prefix, String uri) throws SAXException;

}
