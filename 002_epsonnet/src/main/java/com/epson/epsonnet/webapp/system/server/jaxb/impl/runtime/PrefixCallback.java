package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Receives prefix to namespace URI mappings.
 */
public interface PrefixCallback
{
	/**
	 * Called for each prefix mapping.
	 */
	void onPrefixMapping( String prefix, String namespaceURI )
		throws SAXException;
}
