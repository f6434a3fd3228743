/*
 * Root EventHandler element: an XML element carrying EventHandlerType's event list.
 */
package com.epson.epsonnet.commoncore.jaxb;

import javax.xml.bind.Element;

public interface EventHandler extends Element, EventHandlerType {
}
