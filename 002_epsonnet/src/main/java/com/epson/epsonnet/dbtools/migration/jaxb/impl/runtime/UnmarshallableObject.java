/*
 * Objects that create an unmarshalling event handler for a given unmarshalling context.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime;

public abstract interface UnmarshallableObject {
    public abstract UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);

}
