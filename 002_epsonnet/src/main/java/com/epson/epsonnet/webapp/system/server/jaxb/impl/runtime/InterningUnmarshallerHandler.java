package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * Interns the names of SAX events before passing them on to the wrapped
 * {@link SAXUnmarshallerHandler}.
 */
final class InterningUnmarshallerHandler
		extends InterningXMLReader
		implements SAXUnmarshallerHandler {

	/**
	 * Names in SAX events sent to this handler are interned before they reach core. The validation
	 * events and the result are passed straight to core.
	 */
	InterningUnmarshallerHandler(SAXUnmarshallerHandler core){
		setContentHandler(core);
		this.core = core;
	}

	/** Receives the events through this object. */
	private final SAXUnmarshallerHandler core;

	/*
	 * delegate to the same method of the wrapped handler.
	 */
	public void handleEvent( ValidationEvent event, boolean canRecover )
			throws SAXException {
		core.handleEvent(event,canRecover);
	}

	public Object getResult()
			throws JAXBException, IllegalStateException {
		// Returns whatever core built. This handler keeps no state of its own.
		return core.getResult();
	}
}
