/*
 * Declares the property contract for one image entry: a model name plus small and large image
 * names, each a String.
 */
package com.epson.epsonnet.webapp.common.jaxb;

public interface Image
{


    java.lang.String getLargeImageName();

    void setLargeImageName(java.lang.String value);

    java.lang.String getModelName();

    void setModelName(java.lang.String value);

    java.lang.String getSmallImageName();

    void setSmallImageName(java.lang.String value);

}
