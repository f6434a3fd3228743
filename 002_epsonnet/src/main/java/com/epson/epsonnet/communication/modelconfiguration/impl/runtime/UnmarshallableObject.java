/*
 * Objects that create an UnmarshallingEventHandler from a given UnmarshallingContext.
 */
package com.epson.epsonnet.communication.modelconfiguration.impl.runtime;

public interface UnmarshallableObject {

   UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context);

}
