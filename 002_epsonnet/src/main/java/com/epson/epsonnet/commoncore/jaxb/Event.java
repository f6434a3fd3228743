package com.epson.epsonnet.commoncore.jaxb;

import java.util.List;

public interface Event {
    void setType(java.lang.String value);

    java.lang.String getType();

    /**
     * Gets the value of the handlername property.
     */
    List getHandlername();
}
