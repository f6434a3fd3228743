package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * Serialization is split into URI, attribute and body passes that share one XMLSerializer. Any
 * pass may abort by throwing SAXException.
 */
public interface XMLSerializable extends JAXBObject
{
    /**
     * serializes start and end tag of this object.
     *
     * If the object being asked is a valid element, it must
     * first fire enterElement, serializeBody, and then leaveElement
     * event in this order.
     *
     * @param out
     *      The XMLSerializer object to be used.
     */
    void serializeBody( XMLSerializer out ) throws SAXException;

    /**
     * marshall attributes of this object by calling
     * out.present() and/or out.attribute(), This only applies
     * to those who can take attributes.
     *
     * @param out
     *      The XMLSerializer object to be used.
     */
    void serializeAttributes( XMLSerializer out ) throws SAXException;

    /**
     * declares namespaces by calling out.namespace(uri,prefix,isLocal).
     */
    void serializeURIs( XMLSerializer out ) throws SAXException;
}
