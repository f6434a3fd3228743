/*
 * Receives unmarshalling callbacks: element start (with attributes) and end, text, attribute start
 * and end, and leaveChild with a next-state number. owner() returns the object the handler is
 * associated with.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface UnmarshallingEventHandler {

   Object owner();

   void enterElement(String uri, String localName, String qName, Attributes attributes) throws SAXException;

   void leaveElement(String uri, String localName, String qName) throws SAXException;

   void text(String value) throws SAXException;

   void enterAttribute(String uri, String localName, String qName) throws SAXException;

   void leaveAttribute(String uri, String localName, String qName) throws SAXException;

   void leaveChild(int nextState) throws SAXException;

}
