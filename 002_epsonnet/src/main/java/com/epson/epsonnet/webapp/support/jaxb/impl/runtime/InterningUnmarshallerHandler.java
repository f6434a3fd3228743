package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import com.sun.xml.bind.unmarshaller.InterningXMLReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * {@link XMLReader} that decorates another {@link UnmarshallerHandler} and
 * do the string interning.
 * 
 * <p>
 * Strings passed as SAX events are not required to be interned,
 * but they do have to be identical whenever they are equal,
 * if one considers how they are passed as {@link String}s.
 * Our schema derived classes use this property aggressively for optimization.
 * 
 */
final class InterningUnmarshallerHandler
    extends InterningXMLReader
    implements SAXUnmarshallerHandler
{
    /**
     * Fall back on. In other words, this is where they will receive event.
     */
    private final SAXUnmarshallerHandler core;

    /**
     * Content events reach core through the interning reader, so equal name strings arrive as the
     * same instance. The field keeps core for the calls below, which bypass SAX.
     */
    InterningUnmarshallerHandler( SAXUnmarshallerHandler core ) {
        setContentHandler(core);
        this.core = core;
    }

    /**
     * Validation events carry no names to intern, so they go to core unchanged.
     */
    public void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException {
        core.handleEvent(event,canRecover);
    }

    public Object getResult() throws JAXBException, IllegalStateException {
        return core.getResult();
    }
}
