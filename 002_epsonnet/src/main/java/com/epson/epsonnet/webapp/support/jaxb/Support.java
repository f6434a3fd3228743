package com.epson.epsonnet.webapp.support.jaxb;

/**
 * Java content class for Support element declaration.
 */
public interface Support
        extends javax.xml.bind.Element, com.epson.epsonnet.webapp.support.jaxb.SupportType {


}
