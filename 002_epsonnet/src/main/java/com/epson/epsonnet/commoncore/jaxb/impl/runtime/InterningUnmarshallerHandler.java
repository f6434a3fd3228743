/*
 * Wraps a SAXUnmarshallerHandler so that SAX content events pass through the inherited
 * InterningXMLReader before reaching it, while validation events and the final result go straight
 * to that same handler.
 */
package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler
	extends InterningXMLReader
	implements SAXUnmarshallerHandler {
		
	private final SAXUnmarshallerHandler core;
	
	InterningUnmarshallerHandler( SAXUnmarshallerHandler core ) {
		super();
		// Registers core as the downstream content handler, so parsed content reaches it only
		// after passing through the inherited reader.
		setContentHandler(core);
        this.core = core;
	}
	
    public void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException {
        core.handleEvent(event,canRecover);
    }
    
    /**
     * Returns whatever core built from the content events forwarded to it.
     */
    public Object getResult() throws JAXBException, IllegalStateException {
        return core.getResult();
    }
}
