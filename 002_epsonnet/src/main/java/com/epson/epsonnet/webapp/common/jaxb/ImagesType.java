/*
 * Exposes a raw List through getImage, plus a nested element-typed form of Image.
 */
package com.epson.epsonnet.webapp.common.jaxb;

public interface ImagesType
{


    java.util.List getImage();

    interface Image
        extends javax.xml.bind.Element, com.epson.epsonnet.webapp.common.jaxb.Image
    {


    }

}
