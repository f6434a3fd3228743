/*
 * Callback for each prefix-to-URI mapping; it may abort with SAXException.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import org.xml.sax.SAXException;

public interface PrefixCallback {
	void onPrefixMapping( String prefix, String uri ) throws SAXException;
}
