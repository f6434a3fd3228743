/*
 * Root element type that joins the element marker with the image-list contract.
 */
package com.epson.epsonnet.webapp.common.jaxb;

public interface Images
    extends javax.xml.bind.Element, ImagesType
{


}
