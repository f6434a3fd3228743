package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

/**
 * Objects that can create an {@link UnmarshallingEventHandler}.
 * It can create handlers on the fly by recycling the given context.
 * 
 * @see UnmarshallingContext
 * 
 */
public interface UnmarshallableObject {
    /**
     * Creates a new {@link UnmarshallingEventHandler} for
     * a new demand of unmarshalling.
     * 
     * <p>
     * The created object can be cached by {@link UnmarshallingContext}.
     * 
     * @param context
     *      The context fo the unmarshalling. Can be used to retrieve stateful information,
     *      such as previously created objects, or to create a new child
     *      {@link UnmarshallingEventHandler}.
     */
    public UnmarshallingEventHandler createUnmarshaller( UnmarshallingContext context );
}
