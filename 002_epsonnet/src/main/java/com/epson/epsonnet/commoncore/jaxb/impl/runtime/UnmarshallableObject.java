package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

/**
 * Interface implemented by ValidatableObjects that can unmarshall themselves.
 * 
 * The intended users of this class are code in jaxb.runtime.
 * 
 * <p>
 * This concept makes it easier to create special attributes
 * and elements.
 */
public interface UnmarshallableObject {
	/**
	 * Obtains the unmarshaller object that performs unmarshalling.
	 */
	UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
