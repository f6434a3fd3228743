package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the events of an unmarshalling operation.
 */
public interface UnmarshallingEventHandler
{
	/**
	 * The owner value.
	 */
	Object owner();

	/**
	 * When a child element starts.
	 */
	void enterElement(String nsUri,String localName,String qname,Attributes atts)
		throws SAXException;
	
	/**
	 * When an element ends.
	 */
	void leaveElement(String nsUri,String localName,String qname)
		throws SAXException;
	
	/**
	 * The characters.
	 */
	void text( String text )
		throws SAXException;

	/** entering an attribute. */
	void enterAttribute(String nsUri,String localName,String qname)
		throws SAXException;
	/** leaving an attribute. */
	void leaveAttribute(String nsUri,String localName,String qname)
		throws SAXException;
	
	
	/**
	 * When the child is finished parsing.
	 * 
	 * @param fieldIndex
	 *		The index of the property in which the child value appears.
	 */
	void leaveChild( int fieldIndex )
		throws SAXException;
}
