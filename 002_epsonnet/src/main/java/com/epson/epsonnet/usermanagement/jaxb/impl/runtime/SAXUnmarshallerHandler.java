/*
 * JAXB UnmarshallerHandler that also takes validation events, with a flag saying whether recovery
 * is possible.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler extends UnmarshallerHandler {
    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;
}
