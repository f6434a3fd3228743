package com.epson.epsonnet.webapp.system.server.jaxb.impl.runtime;

/**
 * An object that can be unmarshalled.
 */
public interface UnmarshallableObject
{
	/**
	 * Creates an event handler that unmarshals this object.
	 */
	UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);
}
