package com.epson.epsonnet.commoncore.jaxb;

import java.util.List;

import javax.xml.bind.Element;

public interface EventHandlerType {
    interface Event extends Element, com.epson.epsonnet.commoncore.jaxb.Event {
    }

    /**
     * Gets the value of the event property.
     */
    List getEvent();
}
