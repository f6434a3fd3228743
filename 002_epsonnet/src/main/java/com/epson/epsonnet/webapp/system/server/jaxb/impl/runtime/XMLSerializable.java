package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * An object that can write itself to an {@link XMLSerializer}.
 */
public interface XMLSerializable extends JAXBObject {

    void serializeBody( XMLSerializer target )
        throws SAXException;

    /**
     * Kept apart from serializeBody because attributes belong to the start tag, before any
     * content.
     */
    void serializeAttributes( XMLSerializer target )
        throws SAXException;

    void serializeURIs( XMLSerializer target )
        throws SAXException;

}
