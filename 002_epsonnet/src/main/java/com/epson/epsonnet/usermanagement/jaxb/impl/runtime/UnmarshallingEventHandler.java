/*
 * Callbacks an unmarshalling handler receives: entry to and exit from elements and attributes, and
 * text content. leaveChild carries the next state number after a child finishes, and owner returns
 * the handler's associated object.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface UnmarshallingEventHandler {
	Object owner();
	
	void enterElement( String uri, String localName, String qname, Attributes atts ) throws SAXException;
	void leaveElement( String uri, String localName, String qname ) throws SAXException;
	void text( String value ) throws SAXException;
	
	void enterAttribute(String uri, String local, String qname) throws SAXException;
	void leaveAttribute(String uri, String local, String qname) throws SAXException;
	
	void leaveChild(int nextState) throws SAXException;
}
