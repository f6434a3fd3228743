package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * Interface exposed by the concrete implementation of the {@link UnmarshallerHandler}
 * implemented in the runtime library. Used by content tree objects.
 * 
 * 
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {

    /**
     * Pushes a new event to {@link UnmarshallerHandler}.
     * 
     * This method is used to callback from the content tree
     * to notify an unmarshaling event.
     * 
     * @param event
     *      The new event. must not be null.
     * @param canRecover
     *      if this event is an error, this flag indicates whether the
     *      error is recoverable. This is used by {@link UnmarshallingContextImpl} to
     *      tell the {@link ValidationEventHandler} the severity of error.
     */
    void handleEvent( ValidationEvent event, boolean canRecover ) throws SAXException;
}
