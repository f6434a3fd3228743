/*
 * Objects that supply an event handler bound to a given unmarshalling context.
 */
package com.epson.epsonnet.usermanagement.jaxb.impl.runtime;

public interface UnmarshallableObject {
	UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
