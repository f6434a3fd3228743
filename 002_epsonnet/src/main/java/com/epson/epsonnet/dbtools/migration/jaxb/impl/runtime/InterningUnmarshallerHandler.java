/*
 * Wraps a SAXUnmarshallerHandler so that SAX content events go through the InterningXMLReader base
 * to the core handler. Validation events and the final result are passed straight to the same core
 * handler.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

final class InterningUnmarshallerHandler extends InterningXMLReader implements SAXUnmarshallerHandler {
    private final SAXUnmarshallerHandler core;

    InterningUnmarshallerHandler(SAXUnmarshallerHandler core) {
        this.setContentHandler(core);
        this.core = core;
    }

    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        this.core.handleEvent(event, canRecover);
    }

    public Object getResult() throws JAXBException, IllegalStateException {
        return this.core.getResult();
    }
}
