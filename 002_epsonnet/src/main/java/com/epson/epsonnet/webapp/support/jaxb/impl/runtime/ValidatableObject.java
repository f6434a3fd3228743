package com.epson.epsonnet.webapp.support.jaxb.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * Interface used by the runtime to validate an object against
 * restrictions that are specified in schemas except \b{minOccurs} and
 * \b{maxOccurs} constraints.
 *
 * This interface is meant to be used by generated classes.
 */
public interface ValidatableObject extends XMLSerializable
{
    /**
     * Creates a new validator object that can validate
     * all the attached restrictions.
     * 
     * This method creates a new object every time it is called.
     * Calling the method can be expensive.
     * 
     * @return
     *      Returned validator must not be null.
     */
    DocumentDeclaration createRawValidator();

    /**
     * Returns the primary interface, which is also
     * the class that will be used for loading validator.
     * All the implementations of a content interface must
     * return exactly the same value.
     * 
     * @return
     *      non-null object if the validator loading is
     *      to be supported (which is the normal case)
     */
    Class getPrimaryInterface();
}
