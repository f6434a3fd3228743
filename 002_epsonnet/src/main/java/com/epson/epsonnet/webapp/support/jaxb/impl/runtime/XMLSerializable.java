package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.SAXException;

/**
 * Interface used by the runtime for marshalling a JAXB object.
 * 
 * This interface is meant to be used by generated classes.
 */
public interface XMLSerializable extends JAXBObject
{
    /**
     * Serializes its attributes.
     * 
     * <p>
     * See {@link XMLSerializer#startElement(String, String)} for
     * more details on how to serialize attributes.
     * 
     * Note that the SAX2 event model doesn't allow CDATA events
     * in the attribute value, so all the C0 control characters
     * such as CR, LF, and TAB will be escaped.
     */
    void serializeAttributes( XMLSerializer w ) throws SAXException;

    /**
     * Serializes its inner elements.
     * 
     * <p>
     * See {@link XMLSerializer#startElement(String, String)} for
     * more details on how to serialize elements.
     */
    void serializeBody( XMLSerializer w ) throws SAXException;

    /**
     * Optional. Lists up namespace URIs that are used in this object.
     * This allows the runtime library to chose reasonable short prefixes
     * for namespaces in the dump.
     */
    void serializeURIs( XMLSerializer wr ) throws SAXException;
}
