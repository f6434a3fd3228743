package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import org.xml.sax.SAXException;

/**
 * Callback notified about the namespace prefixes used by the serializer.
 */
public interface PrefixCallback {
	/**
	 * This method will be fired to notify the callback that the
	 * given namespace and its prefix will be used.
	 * 
	 * <p>
	 * This method will give a best value to tell the callback
	 * about prefixes that will be ued by the serializer.
	 * 
	 * <p>
	 * A prefix is an appropriate string that
	 * fits into xmlns:?="namespaceUri".
	 * 
	 * <p>
	 * It is not necesarily unique because some prefixes may have
	 * already been declared. Therefore, callback needs something
	 * like "Map" to store these Strings.
	 */
	void onPrefixMapping( String prefix, String namespaceUri ) throws SAXException;
}
