/*
 * Declares a name and three boolean flags with accessors; ObjectIdentifier's constructor copies
 * all four from an implementation.
 */
package com.epson.epsonnet.communication.core;

public interface OIDPart 
{

    public abstract boolean isAccessable();

    public abstract void setAccessable(boolean flag);

    public abstract boolean isComplex();

    public abstract void setComplex(boolean flag);

    public abstract boolean isDynamic();

    public abstract void setDynamic(boolean flag);

    public abstract String getName();

    public abstract void setName(String s);
}
