/*
 * JAXB object that writes itself to an XMLSerializer in three separate calls: body, attributes and
 * namespace URIs.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public interface XMLSerializable extends JAXBObject {
	void serializeBody( XMLSerializer target ) throws SAXException;
	void serializeAttributes( XMLSerializer target ) throws SAXException;
	void serializeURIs( XMLSerializer target ) throws SAXException;
}
