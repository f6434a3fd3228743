/*
 * A JAXBObject that writes itself to an XMLSerializer through three separate calls, for body
 * content, attributes and namespace URIs, each of which may throw SAXException.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

public interface XMLSerializable extends JAXBObject {

   void serializeBody(XMLSerializer serializer) throws SAXException;

   void serializeAttributes(XMLSerializer serializer) throws SAXException;

   void serializeURIs(XMLSerializer serializer) throws SAXException;

}
