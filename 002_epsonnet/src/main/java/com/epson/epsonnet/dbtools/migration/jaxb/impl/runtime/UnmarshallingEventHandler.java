/*
 * Receives element, attribute and text events during unmarshalling, and owner() returns the object
 * the handler belongs to. Every event method may throw SAXException to stop processing, and
 * leaveChild is given a state number as an int.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract interface UnmarshallingEventHandler {
    public abstract Object owner();

    public abstract void enterElement(String uri, String localName, String qName, Attributes attributes) throws SAXException;

    public abstract void leaveElement(String uri, String localName, String qName) throws SAXException;

    public abstract void text(String value) throws SAXException;

    public abstract void enterAttribute(String uri, String localName, String qName) throws SAXException;

    public abstract void leaveAttribute(String uri, String localName, String qName) throws SAXException;

    public abstract void leaveChild(int nextState) throws SAXException;

}
