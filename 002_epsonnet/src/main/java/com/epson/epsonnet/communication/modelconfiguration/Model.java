/*
 * JAXB root element type pairing the Element marker with ModelType's accessors.
 */
package com.epson.epsonnet.communication.modelconfiguration;

public abstract interface Model extends javax.xml.bind.Element, com.epson.epsonnet.communication.modelconfiguration.ModelType
{

}
