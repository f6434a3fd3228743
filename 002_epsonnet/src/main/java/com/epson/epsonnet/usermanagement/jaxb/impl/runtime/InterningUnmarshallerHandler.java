/*
 * Wraps another SAXUnmarshallerHandler: SAX events reach the inherited reader, which has core set
 * as its content handler, while validation events and result retrieval go straight to core.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler extends InterningXMLReader
	implements SAXUnmarshallerHandler {
	
	private final SAXUnmarshallerHandler core;
	
	InterningUnmarshallerHandler( SAXUnmarshallerHandler core ) {
		setContentHandler(core);
		this.core = core;
	}
	
	public void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException {
		core.handleEvent(event,canRecover);
	}
	
	public Object getResult()
		throws JAXBException, IllegalStateException {
		return core.getResult();
	}
}
