package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * Wrappers must pass validation events on to the wrapped handler, so that aborting by SAXException
 * still ends the whole unmarshal.
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {

    /**
     * Reports a validation event. Throws a SAXException
     * when unmarshalling has to be aborted.
     */
    void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException;
}
