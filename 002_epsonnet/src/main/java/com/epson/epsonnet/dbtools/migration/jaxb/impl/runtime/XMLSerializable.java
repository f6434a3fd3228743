/*
 * JAXB object that writes itself to an XMLSerializer in separate calls for body content,
 * attributes and namespace URIs, and each call can throw SAXException.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public abstract interface XMLSerializable extends JAXBObject {
    public abstract void serializeBody(XMLSerializer serializer) throws SAXException;

    public abstract void serializeAttributes(XMLSerializer serializer) throws SAXException;

    public abstract void serializeURIs(XMLSerializer serializer) throws SAXException;
}
