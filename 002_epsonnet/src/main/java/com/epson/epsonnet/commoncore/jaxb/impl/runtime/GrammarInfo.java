package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import com.sun.msv.grammar.Grammar;

import javax.xml.bind.JAXBException;

/**
 * Implementations answer lookups by namespace URI and local name. Both casts are declared to
 * return the runtime's own interfaces.
 */
public interface GrammarInfo {
	UnmarshallingEventHandler createUnmarshaller( String uri, String local, UnmarshallingContext context );
	
	Class getRootElement( String nsUri, String localName );
	
	String[] getProbePoints();
	
	boolean recognize( String nsUri, String localName );
	
	/**
	 * If the given class cannot be interface, return its default implementation.
	 * Otherwise return null.
	 */
	Class getDefaultImplementation( Class _interface );
	
	/**
	 * Building the grammar can fail, so callers must handle JAXBException here.
	 */
	Grammar getGrammar() throws JAXBException;
		
	// jaxb casting methods
	public XMLSerializable castToXMLSerializable( Object o );
	public ValidatableObject castToValidatableObject( Object o );
}
