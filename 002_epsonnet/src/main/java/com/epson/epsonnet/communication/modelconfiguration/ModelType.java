/*
 * Content interface holding a model name string and an untyped list returned by getIin.
 */
package com.epson.epsonnet.communication.modelconfiguration;

public abstract interface ModelType
{

    public abstract java.lang.String getModelName();

    public abstract void setModelName(java.lang.String value);

    public abstract java.util.List getIin();

}
