package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import com.sun.msv.verifier.DocumentDeclaration;

/**
 * getPrimaryInterface lets several implementation classes stand for one interface. Match objects
 * by that interface, not by getClass.
 */
public interface ValidatableObject extends XMLSerializable
{
    /**
     * create a new DocumentDeclaration object that validates this
     * validatable object. The implementation doesn't have to be thread
     * safe as it won't be called from multiple threads simultaneously.
     */
    public DocumentDeclaration createRawValidator();
    
    /**
     * returns the interface class ostensibly implemented by this class.
     * this will allow us to create multiple implementation classes for one interface.
     */
    public Class getPrimaryInterface();
}
