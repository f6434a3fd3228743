/*
 * Extends the JAXB UnmarshallerHandler with a hook for reporting validation events, with a flag
 * saying whether recovery is possible.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

public interface SAXUnmarshallerHandler extends UnmarshallerHandler {

   void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;

}
