/*
 * Extends the JAXB UnmarshallerHandler with a method that reports a validation event and whether
 * processing can recover from it.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public abstract interface SAXUnmarshallerHandler extends UnmarshallerHandler {
    public abstract void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;

}
