package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * UnmarshallerHandler that is also a ContentHandler
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
	/** Reports a validation event. */
	void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException;
}
