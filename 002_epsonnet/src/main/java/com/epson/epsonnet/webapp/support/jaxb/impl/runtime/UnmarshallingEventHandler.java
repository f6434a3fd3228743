package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Callback for handling SAX events for unmarshalling.
 * 
 * <p>
 * This object can do further callback.
 * 
 */
public interface UnmarshallingEventHandler {

    /**
     * Gets the unmarshalled object owned by this {@link UnmarshallingEventHandler}.
     *
     * @return return the owned object.
     */
    Object owner();

    /**
     * Enters a child object.
     */
    void enterElement( String uri, String local, String qname, Attributes atts ) throws SAXException;

    /**
     * Leaves this child object. The object should consume the
     * SAX event associated with the exit.
     */
    void leaveElement( String uri, String local, String qname ) throws SAXException;

    /**
     * Text event. Same semantics as in SAX.
     */
    void text( String pcdata ) throws SAXException;

    /**
     * Attribute counterpart of enterElement. It takes the same namespace URI, local name and
     * qualified name, but no attribute list.
     */
    void enterAttribute( String uri, String local, String qname ) throws SAXException;

    /**
     * Counterpart of enterAttribute for the same names, as leaveElement is for enterElement.
     */
    void leaveAttribute( String uri, String local, String qname ) throws SAXException;

    /**
     * Creates a new child of the <code>i</code>-th property of the
     * {@link #owner()}.
     *
     * <p>
     * When leaveChild is called back, this has the same number of
     * {@link #leaveElement(String,String,String)} and
     * {@link #enterElement(String,String,String,Attributes)}.
     */
    void leaveChild( int i ) throws SAXException;
}
